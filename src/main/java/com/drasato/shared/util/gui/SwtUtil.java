package com.drasato.shared.util.gui;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class SwtUtil {
	static final Logger log                    = Logger.getLogger(SwtUtil.class.getName());

	public static void messageBox(final String message, final String header, final int style){
		final Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				MessageBox mb =  new MessageBox(display.getActiveShell(), style);
				mb.setText(header);
				mb.setMessage(message);
				mb.open();
			}
		});
	}
	
	public static void showErrorMessageAndReturn(String message) {
		log.error(message);
		messageBox(message, "Error", SWT.ICON_ERROR);
	}
}
