/*
 * Shows a 500×130 SWT shell with a title bar and one centered bold message while work runs. show
 * builds and opens the shell, and dispose closes and frees it, so show must be called before
 * dispose.
 */
package com.drasato.dbanalyzer.gui.windows;

import com.drasato.dbanalyzer.gui.GuiConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PleaseWaitWindow {
	private Shell pleaseWaitShell = null;
	Display display = null;
		
	public void show(String text) {
		Display.getDefault();
		pleaseWaitShell = new Shell(SWT.TITLE | SWT.MIN);
		pleaseWaitShell.setSize(500, 130);
		setText(text);
		ShellUtil.openCentered(pleaseWaitShell);
	}
	
	private void setText(String text) {
		Label label = new Label(pleaseWaitShell, SWT.VERTICAL);
		// The label starts 20 px above the shell's vertical middle: with height 130 it is placed
		// at y = 45 and is 85 px tall, spanning the full 500 px width.
		label.setBounds(0, pleaseWaitShell.getBounds().height/2-20, pleaseWaitShell.getBounds().width, pleaseWaitShell.getBounds().height/2+20);
		label.setText(text);
		label.setAlignment(SWT.CENTER);
		label.setFont(new Font(pleaseWaitShell.getDisplay(),GuiConstants.FONT_TYPEFACE,14,SWT.BOLD));
	}
	
	public void dispose()	{
		pleaseWaitShell.close();
		pleaseWaitShell.dispose();
	}
}
