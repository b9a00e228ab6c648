/*
 * When pressed, hands the parent composite's shell to GuiUtil.saveParameters and returns 0.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.gui.GuiUtil;

import java.io.InputStream;

import org.eclipse.swt.widgets.Composite;

public class SaveButton extends PushButtonBase
{
	InputStream is = null;
	Composite parentComposite = null;
	
	public SaveButton(Composite _parentComposite, int _x, int _y, int _width, String _buttonText, InputStream _is)
	{
		super(_parentComposite, _x, _y, _width, _buttonText);
		// The parent is kept so that execute can reach its shell when the button is pressed.
		parentComposite = _parentComposite;
		is = _is;
	}
	
	@Override
	public int execute()
	{
		GuiUtil.saveParameters(parentComposite.getShell());
		return 0;
	}
}
