/*
 * Reads the help file named by GuiConstants.HELP_FILE as UTF-8, strips its HTML tags and entities,
 * and shows the plain text in a read-only, wrapping, scrollable text box inside an
 * application-modal, resizable shell centered on the primary monitor. open() runs its own event
 * loop until the shell is disposed, so the caller resumes only after the user closes the window.
 */
package com.drasato.dbanalyzer.gui.dialogs;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.windows.ShellUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shows the help file of the Database Analyzer.
 */
public class HelpDialog extends Dialog
{
	static final Logger log = Logger.getLogger(HelpDialog.class.getName());

	public HelpDialog(Shell parent)
	{
		super(parent);
	}

	public void open()
	{
		Display display = Display.getDefault();
		Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		shell.setText("Database Analyzer Help");
		shell.setSize(700, 500);

		String helpText;
		try
		{
			// Tags are removed before entities are unescaped, so an escaped "&lt;b&gt;" ends up as
			// a visible "<b>"; swapping the two steps would strip it as a tag.
			helpText = StringEscapeUtils.unescapeHtml4(FileUtils.readFileToString(new File(GuiConstants.HELP_FILE),
					StandardCharsets.UTF_8).replaceAll("<[^>]*>", "")).trim();
		}
		catch (IOException e)
		{
			log.error("Could not read help file " + GuiConstants.HELP_FILE);
			// On a read failure the dialog still opens and shows this message in place of the help
			// text.
			helpText = "Help file " + GuiConstants.HELP_FILE + " could not be read.";
		}

		Text text = new Text(shell, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
		text.setBounds(shell.getClientArea());
		text.setText(helpText);

		ShellUtil.openCentered(shell);

		// Blocks here, dispatching events, until the user closes the shell.
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
	}
}
