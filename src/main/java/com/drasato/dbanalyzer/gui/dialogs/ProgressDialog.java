/*
 * Shows an application-modal window with Table, Column and Row Count text boxes, a progress bar
 * and a Stop button while a DatabaseAnalyzerThread runs. open builds the widgets, centres the
 * window on the primary monitor and hands the display and widgets to the SessionParameters
 * singleton. It then starts the thread and runs an event loop until the shell is disposed. The
 * thread can reach the widgets through SessionParameters, which also holds the shell in
 * progressDialogShell. Disposing the shell removes the ControlMapper mapping keyed by its hash
 * code.
 */
package com.drasato.dbanalyzer.gui.dialogs;

import com.drasato.dbanalyzer.DatabaseAnalyzerThread;
import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.bars.ProgressBarZ;
import com.drasato.dbanalyzer.gui.buttons.StopButton;
import com.drasato.dbanalyzer.gui.textbox.TextBox;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class ProgressDialog extends Dialog
{
	static final Logger log = Logger.getLogger(ProgressDialog.class.getName());

	Double value;
	Display display = null;
	TextBox table = null;
	TextBox column = null;
	TextBox rows = null;
	Shell shell = null;
	ProgressBarZ progressBar = null;

	public ProgressDialog(Shell parent)
	{
		super(parent);
	}

	public ProgressDialog(Shell parent, int style)
	{
		super(parent, style);
	}

	public Double open()
	{
		display = Display.getDefault();
		Shell parent = getParent();
		
		shell = new Shell(parent, 
				SWT.TITLE | SWT.APPLICATION_MODAL);
		
		shell.setText("Database analysis progress");
		shell.setSize(650, 150);
		
		// Cleanup is tied to disposal, so the mapping is removed however the window closes.
		shell.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				ControlMapper cm = ControlMapper.getInstance(shell.hashCode());
				cm.disposeMapping();
				log.info("Disposing mapping for screen " + shell.hashCode());
			}
		});
		
		SessionParameters parameters = SessionParameters.getInstance();
		
		// All three text boxes are bound to the emptyString parameter, so resetting it first makes
		// them start blank.
		parameters.emptyString = "";
		table = new TextBox(shell, 10, 10, 250, "Table", parameters, "emptyString");
		// Each box starts 10 pixels right of the previous box's x_end, and the progress bar sits
		// under the first box at its y_end.
		column = new TextBox(shell, table.x_end + 10, 10, 250, "Column", parameters, "emptyString");
		rows = new TextBox(shell, column.x_end + 10, 10, 100, "Row Count", parameters, "emptyString");
		progressBar = new ProgressBarZ(shell, 10, table.y_end, 620);
		// The shell is 650 wide after setSize, so (650 - 100) / 2 = 275 centres the 100-wide Stop
		// button.
		StopButton stop = new StopButton(shell, (shell.getBounds().width - 100)/2, table.y_end + 30, 100, "Stop");
		stop.button.setFocus();
		
		Monitor primary = display.getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();

		// For example, a 1920x1080 primary monitor at the origin gives x = (1920 - 650) / 2 = 635
		// and y = (1080 - 150) / 2 = 465.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		shell.setLocation(x, y);

		// The thread is started before the shell is laid out and opened, so it may begin running
		// before the widgets are visible.
		startProcess();
		
		shell.layout();
		shell.open();

		// open blocks in this loop and returns only after the shell is disposed.
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}

		return value;
	}

	// Hands the progress widgets to the session and starts the analysis thread
	private void startProcess()
	{
		SessionParameters parameters = SessionParameters.getInstance();
		parameters.setDisplay(display);
		parameters.setTableNameGui(table.text);
		parameters.setColumnNameGui(column.text);
		parameters.setRowCountGui(rows.text);
		parameters.setProgressBar(progressBar.progressBar);
		parameters.progressDialogShell = shell;

		log.info("Starting to analyze the database...");
		log.info("Output file: " + parameters.dbanalyzer_output_file);
		DatabaseAnalyzerThread dbaThread = new DatabaseAnalyzerThread();
		dbaThread.start();
	}
}
