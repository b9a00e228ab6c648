/*
 * Under command id ICommandIds.CMD_OPEN_MESSAGE, shows an information dialog over the window's
 * shell whose message is the action's own label.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzerrcp.dbanalyzerplugin.ICommandIds;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Shows a test message in a pop-up dialog.
 */
public class MessagePopupAction extends Action {

	private final IWorkbenchWindow window;

	public MessagePopupAction(String text, IWorkbenchWindow window) {
		super(text);
		this.window = window;
		setId(ICommandIds.CMD_OPEN_MESSAGE);
	}

	public void run() {
		// getText() returns the label passed to the constructor unless setText has changed it
		// since.
		MessageDialog.openInformation(window.getShell(), "Message", getText());
	}
}
