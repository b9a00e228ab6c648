/*
 * Shows a modal SWT message box on the UI thread, and logs the message instead when no display can
 * be obtained or no shell is open, so the same call works with or without a window.
 */
package com.drasato.shared.util.gui;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class SwtUtil {
	static final Logger log                    = Logger.getLogger(SwtUtil.class.getName());

	public static void messageBox(final String message, final String header, final int style){
		final Display display;
		try {
			// SWT raises SWTError or a LinkageError here when it cannot start, so the message is
			// only logged.
			display = Display.getDefault();
		} catch (SWTError | LinkageError e) {
			log.error(header + ": " + message + " (no display to show it)");
			return;
		}
		// syncExec runs the block on the display thread and holds the caller until the box is
		// closed.
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				Shell[] shells = display.getShells();
				if (shells.length == 0) {
					// no window is open (batch run): the message is only logged
					log.error(header + ": " + message);
					return;
				}
				// The active shell is the preferred parent; when none has focus, the first open
				// shell is used.
				MessageBox mb =  new MessageBox(display.getActiveShell() != null ? display.getActiveShell() : shells[0], style);
				mb.setText(header);
				mb.setMessage(message);
				mb.open();
			}
		});
	}
	
	/**
	 * Logs before showing, so with no shell open the message is logged twice.
	 */
	public static void showErrorMessageAndReturn(String message) {
		log.error(message);
		messageBox(message, "Error", SWT.ICON_ERROR);
	}
}
