/*
 * Opens an on-top shell sized to the splash picture, centers it, paints the picture once and then
 * blocks the calling thread for 3.5 seconds. dispose frees the shell and the image that show
 * created, so it must follow show.
 */
package com.drasato.dbanalyzer.gui.windows;

import com.drasato.dbanalyzer.gui.GuiConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SplashScreen2 {
	private Shell splashShell = null;
	private Image splashImage = null;
	Display display = null;
		
	public void show() {
		Display display = Display.getDefault();
		splashShell = new Shell(SWT.ON_TOP);
		splashImage = new Image(display, GuiConstants.PICTURE_SPLASH);
		ImageData imdata = splashImage.getImageData();
		splashShell.setSize(imdata.width, imdata.height);
		ShellUtil.openCentered(splashShell);
		// The picture is drawn once through a GC after the shell is open and is not redrawn by any
		// paint listener.
		GC gc = new GC(splashShell);
		gc.drawImage(splashImage, 0, 0);
		try {
			// Blocks the caller for 3500 ms, so show returns only after the splash has been
			// visible for at least that long.
			Thread.sleep(3500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void dispose()	{
		splashShell.close();
		splashShell.dispose();
		splashImage.dispose();
	}
}
