package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class RunReportsAction extends Action {
    private final IWorkbenchWindow window;

    public RunReportsAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        setId("DatabaseAnalyzerPlugin.runReports" );
        setActionDefinitionId("DatabaseAnalyzerPlugin.runReports");
        setImageDescriptor(GuiUtil.getImageDescriptor("resources/icons/icon_file.gif"));
    }
    public void run() {
        GuiUtil.runReports(window.getShell());
    }

}
