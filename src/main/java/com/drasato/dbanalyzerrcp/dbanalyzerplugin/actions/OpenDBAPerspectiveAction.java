/*
 * Defines a menu action that, when run, asks the workbench of its window to show the perspective
 * whose id is the command id, which also serves as the action id. A failure to open the
 * perspective is shown in an error dialog instead of being thrown.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;

/**
 * Action that switches the workbench window to the perspective
 * whose id is given as the command id.
 */
public class OpenDBAPerspectiveAction extends Action {
	private final IWorkbenchWindow window;
	private int instanceNum = 0;
	private final String commandId;

	public OpenDBAPerspectiveAction(IWorkbenchWindow window, String commandId, String menuLabel) {
		this.window = window;
		this.commandId = commandId;
		setText(menuLabel);
        setId(commandId );
	}

	/**
	 * Same as the other constructor, but it also resolves menuImage through the plugin to set the
	 * action's icon.
	 */
	public OpenDBAPerspectiveAction(IWorkbenchWindow window, String commandId, String menuLabel, String menuImage) {
		this.window = window;
		this.commandId = commandId;
		setText(menuLabel);
        setId(commandId );
        setImageDescriptor(
        		DatabaseAnalyzerPlugin.getImageDescriptor(menuImage)
        		);
	}
	
	public void run() {
		// Without a window there is no workbench to ask and no shell to parent the dialog, so the
		// action does nothing.
		if (window != null) {
			try {
				IWorkbench workbench = window.getWorkbench();
	            workbench.showPerspective(commandId, window);
			} catch (WorkbenchException e) {
				MessageDialog.openError(window.getShell(), "Error", "Error opening perspective:" + e.getMessage());
			}
		}
	}
}
