/*
 * An action that saves the current parameters by calling GuiUtil.saveParameters with only the
 * window's shell; unlike the save-as action, it reads nothing from the view.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.ICommandIds;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class SaveConfigurationFileAction extends Action {
    private final IWorkbenchWindow window;

    public SaveConfigurationFileAction(String text, IWorkbenchWindow window) {
    super(text);
    this.window = window;
    setId(ICommandIds.SAVE_CONFIGURATION_FILE);
    setActionDefinitionId(ICommandIds.SAVE_CONFIGURATION_FILE);
    // The icon is resolved through DatabaseAnalyzerPlugin from the GuiConstants save key.
    setImageDescriptor(DatabaseAnalyzerPlugin.getImageDescriptor(GuiConstants.ICON_SAVE));
    }
    public void run() {
    	GuiUtil.saveParameters(window.getShell());
    }

}
