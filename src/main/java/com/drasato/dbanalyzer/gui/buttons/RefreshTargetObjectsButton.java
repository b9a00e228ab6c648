/*
 * Asks GuiUtil to refresh the target objects of two given drop-down lists. The button is disabled
 * and labelled "Refreshing..." during the call. A DbAnalyzerThreadException is shown in an
 * information box instead of propagating, and execute returns 0 either way.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.gui.lists.DropDownList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class RefreshTargetObjectsButton extends PushButtonBase 
{
	Composite parentComposite = null;
	DropDownList ddl1;
	DropDownList ddl2;
	
	public RefreshTargetObjectsButton(Composite _parentComposite, int _x, int _y, int _width, String _buttonText, DropDownList _ddl1, DropDownList _ddl2)
	{
		super(_parentComposite, _x, _y, _width, _buttonText);
		
		parentComposite = _parentComposite;
		ddl1 = _ddl1;
		ddl2 = _ddl2;
	}
	
	@Override
	public int execute()
	{
		button.setText("Refreshing...");
		button.setEnabled(false);
		
		try
		{
			GuiUtil.refreshTargetObjects(ddl1, ddl2);
		}
		catch (DbAnalyzerThreadException e)
		{
			MessageBox mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Information");
			mb.setMessage(e.getMessage());
			mb.open(); 
			return 0;
		}
		finally
		{
			// Runs on success, after the caught exception and on any unchecked exception, so the
			// button is not left disabled.
			button.setText("Refresh");
			button.setEnabled(true);
		}
		
		
		return 0;
	}
}
