/*
 * Push button that builds a report of type SessionParameters.reportType from the serialized
 * database file. execute checks that the input file is readable and the output location writable.
 * It then shows a wait window, creates the report through the builder the factory returns for that
 * type, and disposes the window. The single MessageBox field holds either the warning or the
 * result and is opened once at the end, after which the disabled shell and button are restored.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.dbareportbuilder.DatabaseAnalyzerReportBuilderFactory;
import com.drasato.dbanalyzer.dbareportbuilder.IDatabaseAnalyzerReportBuilder;
import com.drasato.dbanalyzer.gui.windows.PleaseWaitWindow;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class ProduceReportButton extends PushButtonBase {

	Composite parentComposite = null;
	/**
	 * Set on every path through execute before it is opened near the end of that method.
	 */
	MessageBox mb = null;

	public ProduceReportButton(Composite parentComposite, int x, int y, int width, String buttonText) {
		super(parentComposite, x, y, width, buttonText);
		
		this.parentComposite = parentComposite;
	}

	/*
	 * create database analyzer report 
	 */
	public int execute() {
		
		parentComposite.getShell().setEnabled(false);
		button.setEnabled(false);
		String text = button.getText();
		button.setText("Creating report...");
		
		
		SessionParameters p = SessionParameters.getInstance();
		File dbaFile = new File(p.serializedFile1);
		// The absolute form makes getParentFile return the containing directory even for a bare
		// name such as "report.html".
		File reportFile = new File(p.dbanalyzer_output_file).getAbsoluteFile();
		String errorMessageText = null;
		
		if (! dbaFile.exists()) {
			errorMessageText = "Input file " + p.serializedFile1 + " does not exist.";
		} else if (! dbaFile.canRead()) {
			errorMessageText = "Cannot read from input file " + p.serializedFile1 + ".";
		} else if (! reportFile.getParentFile().canWrite()) {
			errorMessageText = "Directory " + reportFile.getParent() + " is not writeable.\nCheck path and file permissions.";
		} else if (reportFile.exists() && ! reportFile.canWrite()) {
			errorMessageText = "Output file " + p.dbanalyzer_output_file + " is not writeable.\nCheck path and file permissions.";
		}

		if (errorMessageText != null) {
		 	mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Warining");
			mb.setMessage(errorMessageText);
		} else {
		
		Loggerx.log("Creating report of type " + p.reportType);
		
		
		
		final PleaseWaitWindow pww = new PleaseWaitWindow();
		// The default Display is stored in the session so the show and dispose calls run on the UI
		// thread.
		p.setDisplay(Display.getDefault());
		p.getDisplay().syncExec(new Runnable() {
			public void run() {
				pww.show("Generating report, please wait.");
			}
		});

		IDatabaseAnalyzerReportBuilder databaseAnalyzerReportBuilder =
			DatabaseAnalyzerReportBuilderFactory.getDatabaseAnalyzerReportBuilder(p.reportType);

		try {
		// Runtime failures are caught and the exception text goes into the warning; the wait
		// window is disposed after the try block, so it closes on both paths.
		databaseAnalyzerReportBuilder.createReport();
		
	 	mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
		mb.setText("Information");
		mb.setMessage("Created report in " + SessionParameters.getInstance().dbanalyzer_output_file);
		} catch (RuntimeException e) {
			e.printStackTrace();
		 	mb = new MessageBox(parentComposite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Warining");
			mb.setMessage("Could not create report of type " + p.reportType + ":\n" + e);
		}
		
		p.getDisplay().syncExec(new Runnable() {
			public void run() {
				pww.dispose();
			}
		});

		
		}
		
	 	// Opened only after the wait window has been disposed, for whichever message was prepared.
	 	mb.open();
		
		button.setText(text);
		button.setEnabled(true);
		parentComposite.getShell().setEnabled(true);
		
		return 0;
	}
}
