package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class RunDatabaseAnalysisAction extends Action {
	static final Logger log = Logger.getLogger(RunDatabaseAnalysisAction.class.getName());

    private final IWorkbenchWindow window;

    public RunDatabaseAnalysisAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        setId("DatabaseAnalyzerPlugin.runDatabaseAnalysis" );
        setActionDefinitionId("DatabaseAnalyzerPlugin.runDatabaseAnalysis");
        setImageDescriptor(DatabaseAnalyzerPlugin.getImageDescriptor("resources/icons/FlowContainer.gif"));
    }
    public void run() {
        GuiUtil.runAnalysis(window.getShell());
    }

}
