/*
 * Requests a stop by setting the shared SessionParameters stop flag. The button then shows
 * "Stopping..." and stays disabled, because execute never re-enables it.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.eclipse.swt.widgets.Composite;

public class StopButton extends PushButtonBase
{
	Composite parentComposite = null;

	public StopButton(Composite _parentComposite, int _x, int _y, int _width, String _buttonText)
	{
		super(_parentComposite, _x, _y, _width, _buttonText);
		parentComposite = _parentComposite;
	}
	
	@Override
	public int execute()
	{
		SessionParameters p = SessionParameters.getInstance();
		
		button.setText("Stopping...");
		button.setEnabled(false);
		
		// Only the flag is set here; code that reads stopFlag decides when work actually ends.
		p.stopFlag = true;
		return 0;
	}
}
