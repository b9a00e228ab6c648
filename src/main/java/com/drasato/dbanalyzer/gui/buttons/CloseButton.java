/*
 * Push button whose execute closes the shell that holds the parent composite and returns 0.
 */
package com.drasato.dbanalyzer.gui.buttons;

import org.eclipse.swt.widgets.Composite;

public class CloseButton extends PushButtonBase {

	Composite parentComposite = null;

	public CloseButton(Composite parentComposite, int x, int y, int width, String buttonText) {
		super(parentComposite, x, y, width, buttonText);
		
		this.parentComposite = parentComposite;
	}
	
	public int execute() {
		parentComposite.getShell().close();
		
		return 0;
	}

}
