/*
 * Builds a modal dialog for producing an ordered list of tables, whose inputs are bound by name to
 * fields of the SessionParameters singleton: a command template, the analysis input file, the
 * output list file and a reversed-list option. Controls are stacked top to bottom, each placed
 * from the y_end of the one above, with Create and Close buttons in a row at the bottom. The
 * dialog is centred on the primary monitor, and open blocks in an event loop until the shell is
 * disposed.
 */
package com.drasato.dbanalyzer.gui.dialogs;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.bars.ProgressBarZ;
import com.drasato.dbanalyzer.gui.buttons.CloseButton;
import com.drasato.dbanalyzer.gui.buttons.ProduceOrderedTablesListButton;
import com.drasato.dbanalyzer.gui.checkbox.CheckBox;
import com.drasato.dbanalyzer.gui.filechooser.DbaOutputFileListener;
import com.drasato.dbanalyzer.gui.filechooser.FileChooser;
import com.drasato.dbanalyzer.gui.textbox.TextBox;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class OrderedTablesListDialog extends Dialog
{
	Double value;
	Display display = null;
	TextBox table = null;
	TextBox column = null;
	TextBox rows = null;
	Shell shell = null;
	ProgressBarZ progressBar = null;
	int reportType = DBAnalyzerConstants.REPORT_TYPE_CLASSIC;

	public OrderedTablesListDialog(Shell parent)
	{
		super(parent);
	}

	public OrderedTablesListDialog(Shell parent, int style)
	{
		super(parent, style);
	}

	public Double open()
	{
		SessionParameters p = SessionParameters.getInstance();
		
		display = Display.getDefault();
		Shell parent = getParent();
		
		shell = new Shell(parent, 
				SWT.TITLE | SWT.APPLICATION_MODAL);
		
		shell.setText("Ordered Tables List");
		shell.setSize(550, 250);

		shell.addDisposeListener(new DisposeListener()
		{
			public void widgetDisposed(DisposeEvent e)
			{
				// Controls such as CheckBox register in the ControlMapper under their shell's hash
				// code; the check box here lives in a group of this shell, so its entry falls
				// under the mapping released here.
				ControlMapper cm = ControlMapper.getInstance(shell.hashCode());
				cm.disposeMapping();
				Loggerx.log("Disposing mapping for screen " + shell.hashCode());
			}
		});
		
		Composite radioComposite = new Composite(shell, SWT.NONE);
		GridData gridData = new GridData();
		gridData.heightHint = 120;
		gridData.widthHint = 300;
   
		radioComposite.setLayoutData(gridData);

		// Positioned 5 pixels below radioComposite's current bounds; the controls after it are
		// chained off each predecessor's y_end with 5 or 10 pixel gaps.
		TextBox listTitle = new TextBox(shell, 10, radioComposite.getBounds().y + radioComposite.getBounds().height + 5, shell.getBounds().width - 50, "Command template", p, "templateCommand");
		
		FileChooser fcDbaOutput = new FileChooser(shell, 
				10, 
				listTitle.y_end + 5, 
				shell.getBounds().width - 20, "Analysis file", p, "serializedFile1", "../config", new String[]{"*.dba"}, new String[]{"Database Analyzer Output File (*.dba)"});
		// The listener gets the same SessionParameters object and field name as the chooser and is
		// notified of every change to the chooser's text.
		DbaOutputFileListener dbaOfl = new DbaOutputFileListener(p, "serializedFile1");
		fcDbaOutput.text.addModifyListener(dbaOfl);

		FileChooser fcOrderedTablesLIstOutputFile = new FileChooser(shell, 
				10, 
				fcDbaOutput.y_end + 5, 
				shell.getBounds().width - 20, "Ordered tables list file", p, "orderedTablesListFileName", "../output", new String[]{"*.txt"}, new String[]{"Ordered tables list file (*.txt)"});
		
		Group reportOptionsGroup = new Group(shell, SWT.NONE);
		reportOptionsGroup.setBounds(10, fcOrderedTablesLIstOutputFile.y_end + 10, 400, 40);
		reportOptionsGroup.setText("Report options");
		// The check box coordinates are relative to the group, placing it inside the group's
		// 40-pixel-high frame.
		new CheckBox(reportOptionsGroup, 10, 15, 120, "Create reversed list", p, "creatReversedList");

		ProduceOrderedTablesListButton produceOrderedTablesListButton = new ProduceOrderedTablesListButton(shell, 10, reportOptionsGroup.getBounds().y + reportOptionsGroup.getBounds().height + 10, 100, "Create");

		new CloseButton(shell, produceOrderedTablesListButton.x_end + 10, reportOptionsGroup.getBounds().y + reportOptionsGroup.getBounds().height + 10, 100, "Close");

		Monitor primary = display.getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();

		// Centres on the primary monitor; a 1920 by 1080 monitor at the origin with the 550 by 250
		// shell gives x 685 and y 415.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		shell.setLocation(x, y);

		shell.layout();
		shell.open();

		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		return value;
	}
}
