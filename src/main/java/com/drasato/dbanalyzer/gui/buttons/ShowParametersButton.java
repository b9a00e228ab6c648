/*
 * Shows an information box with two values from the given session parameters, the database URL and
 * the override_subclasses flag. It returns the value MessageBox.open gives back.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class ShowParametersButton extends PushButtonBase
{
	SessionParameters parameters = null;
	Composite parentComposite = null;
	
	public ShowParametersButton(Composite _parentComposite, int _x, int _y, int _width, String _buttonText, SessionParameters _parameters)
	{
		super(_parentComposite, _x, _y, _width, _buttonText);
		parentComposite = _parentComposite;
		parameters = _parameters;
	}
	
	@Override
	public int execute()
	{
		MessageBox mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
		mb.setText("Information");
		// The URL and the flag go on separate lines, with the boolean written as "true" or
		// "false".
		mb.setMessage(parameters.db_url + "\n" + (parameters.override_subclasses ? "true" : "false"));
		int rc = mb.open(); 
		return rc;
	}
}
