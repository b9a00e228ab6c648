/*
 * Push button whose execute passes the shell that holds the parent composite to GuiUtil.exit and
 * returns 0.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.gui.GuiUtil;

import org.eclipse.swt.widgets.Composite;

public class ExitButton extends PushButtonBase {

	Composite parentComposite = null;

	public ExitButton(Composite parentComposite, int x, int y, int width, String buttonText) {
		super(parentComposite, x, y, width, buttonText);
		
		this.parentComposite = parentComposite;
	}
	
	public int execute() {
		GuiUtil.exit(parentComposite.getShell());
		
		return 0;
	}

}
