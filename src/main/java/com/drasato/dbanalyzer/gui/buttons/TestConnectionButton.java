/*
 * Tests database access by asking DatabaseManager for connection 0, closing it at once and
 * reporting the outcome in an information box. While the attempt runs, the button is disabled and
 * shows "Connecting..."; the finally block restores "Test Connection" and re-enables it whatever
 * happens.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.sql.Connection;
import java.sql.SQLException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class TestConnectionButton extends PushButtonBase
{
	Composite parentComposite = null;

	public TestConnectionButton(Composite _parentComposite, int _x, int _y, int _width, String _buttonText)
	{
		super(_parentComposite, _x, _y, _width, _buttonText);
		parentComposite = _parentComposite;
	}
	
	@Override
	public int execute()
	{
		String messageText = "";
		SessionParameters.getInstance();
		
		button.setText("Connecting...");
		button.setEnabled(false);
		
		try
		{
			Connection connection = DatabaseManager.getConnection(0);
			// A null connection counts as a failed attempt and is reported as text, not as an
			// exception.
			if(connection == null)
			{
				messageText = "Connection failed!";
			}
			else
			{
				messageText = "Connection successful.";
				try
				{
					connection.close();
				}
				catch (SQLException e)
				{
					// A failed close is only logged, so the user still sees the success message.
					Loggerx.log("Failed to close test connection");
				}
			}
			MessageBox mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Information");
			mb.setMessage(messageText);
			mb.open(); 
		}
		catch (DbAnalyzerThreadException e)
		{
			MessageBox mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Information");
			mb.setMessage(e.getMessage());
			mb.open(); 
			// This path skips the result box, shows the exception's message instead and returns 0
			// like the normal path.
			return 0;
		}
		finally
		{
			button.setText("Test Connection");
			button.setEnabled(true);
		}
		
		return 0;
	}
}
