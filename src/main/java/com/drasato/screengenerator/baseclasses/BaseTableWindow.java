/*
 * Base for modal table dialogs. open() loads the application parameters and a database connection
 * into protected fields, builds a 900x800 application-modal shell with a close button and a table
 * toolbar, then calls the subclass hook runScreenImplementation() before centering and showing the
 * shell. The call blocks in its own SWT event loop until the shell is disposed. A dispose listener
 * then releases the control mapping kept under the shell's hash code. Subclasses can use shell,
 * parameters and connection from inside the hook, because all three are set before it runs.
 */
package com.drasato.screengenerator.baseclasses;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.bars.ProgressBarZ;
import com.drasato.dbanalyzer.gui.buttons.CloseButton;
import com.drasato.dbanalyzer.gui.textbox.TextBox;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.shared.log.Logger;
import com.drasato.shared.util.parameters.DBConnectionParameters;

import java.sql.Connection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public abstract class BaseTableWindow extends Dialog {

	Double value;
	Display display = null;
	TextBox table = null;
	TextBox column = null;
	TextBox rows = null;
	protected Shell shell = null;
	ProgressBarZ progressBar = null;
	int reportType = DBAnalyzerConstants.REPORT_TYPE_CLASSIC;
	
	// Custom objects
	protected CloseButton exitButton = null;
			

	// Application parameters 
	protected Parameters parameters = null;
	
	// Database connection parameters
	protected DBConnectionParameters databaseConnectionParameters = null;
	protected Connection connection = null;
	
	/**
	 * Constructor.
	 * @param parent parent shell
	 */
	public BaseTableWindow(Shell parent) {
		super(parent);
	}

	/**
	 * Constructor.
	 * @param parent parent shell
	 * @param style style of window
	 */
	public BaseTableWindow(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Opens the screen.
	 * @return data entered by user
	 */
	public Double open() {

		parameters = Parameters.getInstance();
		databaseConnectionParameters = parameters.getDatabaseConnectionParameters();

		// The connection is opened before any widget exists, so runScreenImplementation() can
		// query the database while it builds its controls.
		connection = DatabaseManager.getConnection(databaseConnectionParameters);
		
		
		display = Display.getDefault();
		Shell parent = getParent();
		shell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.TITLE);

		// Unmap controls from memory when the shell window is destroyed 
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// The mapping is looked up by shell.hashCode(), so only the mapping registered
				// under this shell's key is released when the window is closed or disposed.
				ControlMapper cm = ControlMapper.getInstance(shell.hashCode());
				cm.disposeMapping();
				Logger.log("Disposing mapping for screen " + shell.hashCode());
			}
		});

		
		
		
		
		shell.setSize(900, 800);
		// The close button is placed from the shell size, so setSize must run first; for 900x800
		// this gives x = 900 - 100 - 20 = 780, y = 800 - 22 - 35 = 743, width 100.
		exitButton = new CloseButton(shell, shell.getBounds().width - 100 - 20, shell.getBounds().height - 22 - 35, 100, "Close");
		new TableToolBar(shell);

		// The hook runs after sizing and before centering, so any size change a subclass makes is
		// included in the centered position.
		runScreenImplementation();
		
		// display window in the center of the screen
		Monitor primary = display.getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();

		// For a 1920x1080 primary monitor at (0,0) and the 900x800 shell, x = (1920 - 900) / 2 =
		// 510 and y = (1080 - 800) / 2 = 140.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		shell.setLocation(x, y);

		shell.layout();
		shell.open();
		// This nested loop keeps the caller blocked while still dispatching UI events, so open()
		// returns only after the dialog is gone.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}

		// The field is returned as it stands when the shell has been disposed.
		return value;
	}
	
	
	/**
	 * Implements the screen.
	 */
	public abstract void runScreenImplementation();
	

}
