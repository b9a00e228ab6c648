/*
 * On execute, tells the ControlMapper for the parent's shell to refresh its controls and returns
 * 0.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.gui.ControlMapper;

import org.eclipse.swt.widgets.Composite;

public class RefreshButton extends PushButtonBase
{
	Composite parentComposite = null;

	public RefreshButton(Composite _parentComposite, int _x, int _y, int _width, String _buttonText)
	{
		super(_parentComposite, _x, _y, _width, _buttonText);
		parentComposite = _parentComposite;
	}
	
	@Override
	public int execute()
	{
		// Mappers are keyed by the shell's hash code, the same key ProgressDialog uses when it
		// disposes a mapping.
		ControlMapper cm = ControlMapper.getInstance(parentComposite.getShell().hashCode());
		// Refresh all controls
		cm.refresh();

		return 0;
	}
}
