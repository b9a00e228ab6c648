/*
 * Wraps an SWT smooth progress bar placed on the parent's shell and draws its completion
 * percentage over it in red bold text. The constructor creates and sizes the bar, then attaches a
 * paint listener. Each repaint recomputes the text from the bar's current selection and range, so
 * callers only update the selection on progressBar.
 */
package com.drasato.dbanalyzer.gui.bars;

import java.text.DecimalFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;

public class ProgressBarZ {

/**
 * Home grown ProgressBar in order to draw "%" over it
 *
 */
	
	public ProgressBar progressBar = null;
	Display display = null;
	private Composite parentComposite = null;
	
	public ProgressBarZ(Composite parentComposite, int x, int y, int width) {
		
		display = parentComposite.getDisplay();
		this.parentComposite = parentComposite;
		
		initGeometry(parentComposite, x, y, width);		

		addListeners();
		
	}


	private void addListeners() {

		progressBar.addPaintListener(new PaintListener() {
			
			public void paintControl(PaintEvent e) {

				DecimalFormat decimalFormat = new DecimalFormat("##0.00");
				// Multiplying by 1.0 forces floating division; e.g. selection 25 with range 0..200
				// gives 25/200*100 = 12.5, formatted as "12.50%".
				String formattedString = decimalFormat.format(progressBar.getSelection() * 1.0 / (progressBar.getMaximum() - progressBar.getMinimum()) * 100);
				String string = formattedString + "%";
				
				Point point = progressBar.getSize();
				Font font = new Font(display, "Courier", 10, SWT.BOLD); // small monospaced
				
				e.gc.setFont(font);
				e.gc.setForeground(display.getSystemColor(SWT.COLOR_RED));
				FontMetrics fontMetrics = e.gc.getFontMetrics();

				// Width is estimated as average character width times length, e.g. "12.50%" at 8
				// px per char is 48 px, so on a 200 px bar the text starts at x = 76.
				int stringWidth = fontMetrics.getAverageCharWidth() * string.length();
				int stringHeight = fontMetrics.getHeight();
				e.gc.drawString(string, (point.x - stringWidth) / 2, (point.y - stringHeight) / 2, true);
				
				font.dispose();
				
			}
		});
	}

	private void initGeometry(Composite parentComposite, int x, int y, int width) {

		// The bar's parent is the shell, not the composite, so x and y are shell coordinates;
		// height is fixed at 20.
		progressBar = new ProgressBar(parentComposite.getShell(), SWT.SMOOTH);
		progressBar.setToolTipText("Database analysis progress bar");
	    progressBar.setBounds(x, y, width, 20);
		
	}
}
