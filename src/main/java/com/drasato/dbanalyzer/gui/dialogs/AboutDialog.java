/*
 * Shows a modal About window with the splash image drawn at the top and a text label beneath it,
 * and blocks in its own event loop until the window is closed. When the shell is disposed, the
 * ControlMapper mapping keyed by the shell's hash code is released.
 */
package com.drasato.dbanalyzer.gui.dialogs;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.windows.ShellUtil;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AboutDialog extends Dialog
{
	Double value;
	Display display = null;
	Shell shell = null;

	public AboutDialog(Shell parent)
	{
		super(parent);
	}

	public AboutDialog(Shell parent, int style)
	{
		super(parent, style);
	}

	public Double open()
	{
		SessionParameters.getInstance();

		display = Display.getDefault();
		Shell parent = getParent();
		
		shell = new Shell(parent, 
				SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		
		shell.setText("About Database Analyzer");

		final Image splashImage = new Image(display, GuiConstants.PICTURE_SPLASH);
		
		// The shell takes the image's width and adds 170 pixels of height for the label; a 400 by
		// 300 image gives a 400 by 470 shell, with the label starting at y 310.
		shell.setSize(splashImage.getBounds().width, splashImage.getBounds().height+170);
		
		Label aboutTextLabel = new Label(shell, SWT.NONE);
		aboutTextLabel.setBounds(10, splashImage.getBounds().height + 10, splashImage.getBounds().width - 10, splashImage.getBounds().height + 160);
		aboutTextLabel.setText("Database Anlayzer\nAcme Software Co.");

		shell.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				ControlMapper cm = ControlMapper.getInstance(shell.hashCode());
				cm.disposeMapping();
				Loggerx.log("Disposing mapping for screen " + shell.hashCode());
			}
		});
		
		splashImage.getImageData();
		
		ShellUtil.openCentered(shell);

		// drawn on each paint of the shell, so that a repaint does not erase it
		shell.addPaintListener(new PaintListener()
		{
			public void paintControl(PaintEvent e)
			{
				e.gc.drawImage(splashImage, 0, 0);
			}
		});
		// Forces a first paint now that the listener exists, since the shell was opened before the
		// listener was added.
		shell.redraw();

		// Dispatches events until the shell is disposed, so open does not return while the dialog
		// is showing.
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		return value;
	}
}
