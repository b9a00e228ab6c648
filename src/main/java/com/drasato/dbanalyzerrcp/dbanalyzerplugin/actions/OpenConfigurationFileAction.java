/*
 * A JFace action that opens a configuration profile by firing a selection event on the profile
 * field's button in the session's DatabaseAnalyzerView50. The button's own listeners then do the
 * work, so this action holds no file logic of its own.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.ICommandIds;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerView50;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchWindow;

public class OpenConfigurationFileAction extends Action {
   static final Logger log = Logger.getLogger(OpenConfigurationFileAction.class.getName());

    private final IWorkbenchWindow window;

    public OpenConfigurationFileAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        setId(ICommandIds.CMD_OPEN_MESSAGE);
        setActionDefinitionId(ICommandIds.CMD_OPEN_MESSAGE);
        setImageDescriptor(DatabaseAnalyzerPlugin.getImageDescriptor("/resources/icons/icon_OpenFolder.gif"));
    }
    public void run() {
    	// The view is read from the SessionParameters singleton rather than from window, so it
    	// must be stored there before this action runs.
    	DatabaseAnalyzerView50 dba = SessionParameters.getInstance().databaseAnalyzerView50;
    	// simulate a press of the configuration profile's button
    	dba.getFcConfigurationProfile().button.notifyListeners(SWT.Selection, null);
}

}
