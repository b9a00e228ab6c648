/*
 * Push button that writes the tables of a serialized database structure to a text file, one line
 * per table, in the order RelationshipAnalyzer returns. execute checks the input and output file
 * names held in SessionParameters, loads the structure, reverses the order if asked, and writes
 * each table name either alone or placed into a template command. While it runs, the shell and the
 * button are disabled and the label changed; all three are restored at the end, after either the
 * success message or the warning.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.RelationshipAnalyzer;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class ProduceOrderedTablesListButton extends PushButtonBase {

	Composite parentComposite = null;

	public ProduceOrderedTablesListButton(Composite parentComposite, int x, int y, int width, String buttonText) {
		super(parentComposite, x, y, width, buttonText);
		
		this.parentComposite = parentComposite;
	}

	public int execute() {
		PrintWriter printWriter = null;
		
		// The shell and the button are disabled while the work runs, which blocks further input
		// until the end of execute.
		parentComposite.getShell().setEnabled(false);
		button.setEnabled(false);
		// The original label is kept so it can be restored when execute finishes.
		String text = button.getText();
		button.setText("Creating list...");
		
		SessionParameters p = SessionParameters.getInstance();
		File dbaFile = null;
		File orderedTablesListFile = null;
		String errorMessageText = null;
		ArrayList orderedTablesList = null;
		
		if (p.serializedFile1 == null  || p.serializedFile1.trim().length() == 0 ) {
			errorMessageText = "Input file name is mandatory.";
		}

		// Both checks always run, and the second overwrites the first, so when both names are
		// blank the output-file message is the one shown.
		if (p.orderedTablesListFileName == null  || p.orderedTablesListFileName.trim().length() == 0 ) {
			errorMessageText = "Output file name is mandatory.";
		}
		
		//if there are no errors, continue checks
		if (errorMessageText == null) {
			try {
				dbaFile = new File(p.serializedFile1 );
				// The absolute form makes getParentFile return the containing directory even for a
				// bare name such as "list.txt".
				orderedTablesListFile = new File(p.orderedTablesListFileName).getAbsoluteFile();
				
				if (dbaFile == null) {
					errorMessageText = "Input file name is mandatory.";
				} else if (! dbaFile.exists()) {
					errorMessageText = "Input file " + p.serializedFile1 + " does not exist.";
				} else if (! dbaFile.canRead()) {
					errorMessageText = "Cannot read from input file " + p.serializedFile1 + ".";
				} else {
					if (orderedTablesListFile == null) {
						errorMessageText = "Output file name is mandatory.";
					} else if (! orderedTablesListFile.getParentFile().canWrite()) {
						errorMessageText = "Directory " + orderedTablesListFile.getParent() + " is not writeable.\nCheck path and file permissions.";
					} else if (orderedTablesListFile.exists() && ! orderedTablesListFile.canWrite()) {
						errorMessageText = "Output file " + orderedTablesListFile.getAbsolutePath() + " is not writeable.\nCheck path and file permissions.";
					}
				}
			} catch (RuntimeException e) {
				errorMessageText = "Could not open input or output file";
			}
		}
		
		if (errorMessageText == null) {
		
			Loggerx.log("Creating ordered tables list file  " + orderedTablesListFile.getAbsolutePath());
			
			// serializedFile1 is tried first, and serializedFile2 is used when load returns null.
			DatabaseServer databaseServer = (DatabaseServer) DatabaseServerUtil.load(p.serializedFile1);
			if (databaseServer == null) {
				databaseServer = (DatabaseServer) DatabaseServerUtil.load(p.serializedFile2);
			}
			
			// If neither file gives a structure, the cause is logged and SystemUtil.terminate is
			// called.
			if (databaseServer == null) {
		    	Loggerx.log("Cound not read datatbase structure from files " + p.serializedFile1 
		    			+ " and " + p.serializedFile2);
		    	Loggerx.log("Files are either corrupted, missing or produced with different and incompatible version of this software.");
		    	SystemUtil.terminate();
			}

			RelationshipAnalyzer ra = new
			RelationshipAnalyzer(databaseServer);
			
			orderedTablesList = ra.getOrderedTableList();

			if (p.creatReversedList) {
				orderedTablesList = ra.getReverseOrderTableList(orderedTablesList);
			}

			try {
				// If the output file cannot be opened, the message is set, so writing is skipped
				// and the warning box is shown instead.
				printWriter = new PrintWriter(new FileOutputStream(orderedTablesListFile));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				errorMessageText = "Could not open output file " + orderedTablesListFile.getAbsolutePath() + " for writing.";
			}
		}

		if (errorMessageText == null) {

			Iterator tableNamesIter = orderedTablesList.iterator();
			while (tableNamesIter.hasNext()) {
				Table table = (Table) tableNamesIter.next();
				String outputLine = "";
				// Each "<T>" in the template is replaced by the table name; a blank template, or
				// one without "<T>", writes the bare name. E.g. "DROP TABLE <T>;" and table ORDERS
				// give "DROP TABLE ORDERS;".
				if (p.templateCommand == null || p.templateCommand.trim().length() == 0 || p.templateCommand.indexOf("<T>") == -1) {
					outputLine = table.getName();
				} else {
					outputLine = p.templateCommand.replace("<T>", table.getName());
				}
				printWriter.println(outputLine);
			}
			
			printWriter.flush();
			printWriter.close();

		 	MessageBox mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Information");
			mb.setMessage("Created ordered tables list in " + orderedTablesListFile.getAbsolutePath());
			mb.open();
		} else {
		 	MessageBox mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Warining");
			mb.setMessage(errorMessageText);
			mb.open();
		}
		
		// The label, the button and the shell are restored on both the success and the warning
		// path.
		button.setText(text);
		button.setEnabled(true);
		parentComposite.getShell().setEnabled(true);

		return 0;
	}

}
