/*
 * Runs a database analysis on a worker thread for the SWT GUI and reports the outcome through the
 * display thread. On success it shows an information box and closes the progress dialog. An
 * ExitThreadException, which the code logs as a user stop, clears the stop flag, closes the dialog
 * and calls SystemUtil.stop. A DbAnalyzerThreadException calls SystemUtil.stop, then shows its
 * message and closes the dialog if one exists. The constructors only forward to Thread.
 */
package com.drasato.dbanalyzer;

import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.exceptions.ExitThreadException;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Thread performing DB Analysis operations 
 *
 */
public class DatabaseAnalyzerThread extends Thread {
	static final Logger log = Logger.getLogger(DatabaseAnalyzerThread.class.getName()); 

	public DatabaseAnalyzerThread() {
		super();
	}

	public DatabaseAnalyzerThread(Runnable target) {
		super(target);
	}

	public DatabaseAnalyzerThread(Runnable target, String name) {
		super(target, name);
	}

	public DatabaseAnalyzerThread(String name) {
		super(name);
	}

	public DatabaseAnalyzerThread(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	public DatabaseAnalyzerThread(ThreadGroup group, Runnable target,
			String name) {
		super(group, target, name);
	}

	public DatabaseAnalyzerThread(ThreadGroup group, Runnable target,
			String name, long stackSize) {
		super(group, target, name, stackSize);
	}

	public DatabaseAnalyzerThread(ThreadGroup group, String name) {
		super(group, name);
	}

	public void run() {
		final SessionParameters p = SessionParameters.getInstance();
		// This constructor loads no configuration, so SessionParameters must already hold the GUI
		// session; analyzeDatabase takes whichever branch its batch flag selects.
		DatabaseAnalyzer da = new DatabaseAnalyzer();
		
		try {
			// Run Database Analyzer
			da.analyzeDatabase();

			// Notify the user of successful completion
			p.getDisplay().syncExec(new Runnable() {
				public void run() {
					MessageBox mb = new MessageBox(p.progressDialogShell, SWT.ICON_INFORMATION | SWT.OK);
					mb.setText("Information");
					mb.setMessage("Processing completed successfully.");
					mb.open();
					
					p.progressDialogShell.close();
				}
			});
		} catch (ExitThreadException e) {
			log.info("User clicked on 'Stop' button. Caught ExitThreadException - exiting thread. ");
		
			p.getDisplay().syncExec(new Runnable() {
				public void run() {
					// Cleared so the next analysis begins without a pending stop request.
					p.stopFlag = false;
					p.progressDialogShell.close();
					
					// Shut-down
					SystemUtil.stop();
				}
			});
		} catch (final DbAnalyzerThreadException e) {
			log.error(e.getMessage() + " -> Caught ExitThreadException - exiting thread.");

			p.getDisplay().syncExec(new Runnable() {
				public void run() {
					// Shut-down
					SystemUtil.stop();

					MessageBox mb = new MessageBox(p.progressDialogShell, SWT.ICON_INFORMATION | SWT.OK);
					mb.setText("Information");
					mb.setMessage(e.getMessage());
					mb.open();

					// The shell may be null at this point, so it is closed only when present.
					if (p.progressDialogShell != null) {
						p.progressDialogShell.close();
					}
				}
			});
		}
	}

	/**
	 * Has no body, so calling it does not stop the thread.
	 */
	public void stopThread() {
	}
}
