/*
 * Displays the fixed text given at construction in an information box with a single OK button, and
 * returns the value MessageBox.open gives back.
 */
package com.drasato.dbanalyzer.gui.buttons;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class ShowTextButton extends PushButtonBase
{
	String text = null;
	Composite parentComposite = null;
	
	public ShowTextButton(
			Composite _parentComposite,
			int _x, 
			int _y, 
			int _width, 
			String _buttonText, 
			String _text)
	{
		super(_parentComposite, _x, _y, _width, _buttonText);
		parentComposite = _parentComposite;
		text = _text;
	}
	
	@Override
	public int execute()
	{
		MessageBox mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
		mb.setText("Information");
		mb.setMessage(text);
		// open blocks until the user closes the box.
		int rc = mb.open();
		return rc;
	}
}
