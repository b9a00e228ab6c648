package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class SaveConfigurationFileAction extends Action {
    private final IWorkbenchWindow window;

    public SaveConfigurationFileAction(String text, IWorkbenchWindow window) {
    super(text);
    this.window = window;
    setId("DatabaseAnalyzerPlugin.saveConfigurationFile" );
    setActionDefinitionId("DatabaseAnalyzerPlugin.saveConfigurationFile");
    setImageDescriptor(DatabaseAnalyzerPlugin.getImageDescriptor("resources/icons/save.gif"));
    }
    public void run() {
    	GuiUtil.saveParameters(window.getShell());
    }

}
