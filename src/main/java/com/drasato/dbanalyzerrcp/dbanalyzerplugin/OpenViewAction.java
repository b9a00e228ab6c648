/*
 * Opens another view with viewId each time it runs, giving each one a new secondary id from a
 * counter so the workbench shows a new instance instead of reactivating an existing one.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * Opens one more instance of the view with the given id.
 */
public class OpenViewAction extends Action {

	private final IWorkbenchWindow window;
	/**
	 * Per-action counter that is never reset: the first run uses secondary id "0", the next "1",
	 * and so on.
	 */
	private int instanceNum = 0;
	private final String viewId;

	public OpenViewAction(IWorkbenchWindow window, String label, String viewId) {
		this.window = window;
		this.viewId = viewId;
		setText(label);
		setId(viewId);
	}

	public void run() {
		if (window != null) {
			try {
				window.getActivePage().showView(viewId, Integer.toString(instanceNum++), IWorkbenchPage.VIEW_ACTIVATE);
			} catch (PartInitException e) {
				// A view that fails to open is reported in an error dialog instead of propagating
				// the exception.
				MessageDialog.openError(window.getShell(), "Error", "Error opening view:" + e.getMessage());
			}
		}
	}
}
