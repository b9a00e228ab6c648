/*
 * An action wired to the RUN_DATABASE_ANALYSIS command id; running it hands the window's shell to
 * GuiUtil.runAnalysis, which carries out the analysis.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.ICommandIds;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class RunDatabaseAnalysisAction extends Action {
	/**
	 * A static log4j logger named after this class.
	 */
	static final Logger log = Logger.getLogger(RunDatabaseAnalysisAction.class.getName());

    private final IWorkbenchWindow window;

    public RunDatabaseAnalysisAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        setId(ICommandIds.RUN_DATABASE_ANALYSIS);
        setActionDefinitionId(ICommandIds.RUN_DATABASE_ANALYSIS);
        // The icon key comes from GuiConstants but is resolved by DatabaseAnalyzerPlugin, whereas
        // some sibling actions resolve their keys through GuiUtil.
        setImageDescriptor(DatabaseAnalyzerPlugin.getImageDescriptor(GuiConstants.ICON_RUN_ANALYSIS));
    }
    public void run() {
        GuiUtil.runAnalysis(window.getShell());
    }

}
