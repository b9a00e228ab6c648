/*
 * Base class for the push buttons: the constructor places a child Composite at the given position,
 * holding an SWT Button of the given width and fixed height, and wires the button's selection to
 * the subclass's execute. x_end and y_end record where the button ends, so callers can place
 * controls next to it.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.gui.GuiConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

abstract public class PushButtonBase {

	public Composite composite = null;
	public String buttonText = null; 
	public Button button = null;
	
	public int x_end = 0;
	public int y_end = 0;

	public PushButtonBase(Composite parentComposite, int x, int y, int width, String buttonText) {
		// Assigned before initGeometry, which uses it as the button label.
		this.buttonText = buttonText;
		
		initGeometry(parentComposite, x, y, width);
		
	}
	
	private void initGeometry(Composite parentComposite, int x, int y, int width) {
	    composite = new Composite(parentComposite, SWT.NONE);
	    GridData gridData = new GridData();
	    gridData.heightHint = GuiConstants.BUTTON_HEIGHT;
	    gridData.widthHint = width;
	    composite.setLayoutData(gridData);
	    // Both GridData hints and explicit bounds are set, so the size holds whether or not the
	    // parent uses a grid layout.
	    composite.setBounds(x, y, width, GuiConstants.BUTTON_HEIGHT);
	    
	    button = new Button(composite, SWT.NONE);
	    button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// Runs on the UI thread in response to the click; the returned int is not used.
				execute();
				
			}
		});
	    button.setEnabled(true);
	    button.setBounds(0, 0, width, GuiConstants.BUTTON_HEIGHT);
	    button.setText(buttonText);
		
	    // E.g. x=10 and width=100 give x_end 110; y_end adds the fixed button height to y.
	    x_end = x + width;
	    y_end = y + GuiConstants.BUTTON_HEIGHT;
	}
	
	/**
	 * Action each subclass performs when its button is selected.
	 */
	abstract int execute();
	
}
