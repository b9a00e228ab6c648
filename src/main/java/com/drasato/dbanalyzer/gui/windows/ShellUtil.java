package com.drasato.dbanalyzer.gui.windows;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class ShellUtil {

	/**
	 * Make the shell appear in the middle of the primary monitor.
	 */
	public static void center(Shell shell) {
		Monitor primary = shell.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();

		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		shell.setLocation(x, y);
	}

	/**
	 * Center the shell, lay out its widgets and open it.
	 */
	public static void openCentered(Shell shell) {
		center(shell);
		shell.layout();
		shell.open();
	}
}
