/*
 * An action that saves the current parameters under a new name. It fetches the session's
 * DatabaseAnalyzerView50 and passes the configuration profile field's text member, together with
 * the window's shell, to GuiUtil.saveAsParameters.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.ICommandIds;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerView50;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class SaveAsConfigurationFileAction extends Action {
    private final IWorkbenchWindow window;

    public SaveAsConfigurationFileAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        setId(ICommandIds.SAVE_AS_CONFIGURATION_FILE);
        setActionDefinitionId(ICommandIds.SAVE_AS_CONFIGURATION_FILE);
        setImageDescriptor(DatabaseAnalyzerPlugin.getImageDescriptor(GuiConstants.ICON_SAVEAS));
    }
    public void run() {
    	// As in OpenConfigurationFileAction, the view must already be stored in SessionParameters,
    	// or the next line fails with a NullPointerException.
    	DatabaseAnalyzerView50 dba = SessionParameters.getInstance().databaseAnalyzerView50;
    	// Unlike SaveConfigurationFileAction, this call also receives a member of the view's
    	// profile field alongside the shell.
    	GuiUtil.saveAsParameters(window.getShell(), dba.getFcConfigurationProfile().text);
    }

}
