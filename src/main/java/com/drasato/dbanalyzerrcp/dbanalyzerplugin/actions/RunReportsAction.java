/*
 * An action that runs the reports through GuiUtil.runReports with the window's shell, bound to the
 * RUN_REPORTS command id and shown with the GuiConstants reports icon.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.ICommandIds;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class RunReportsAction extends Action {
    private final IWorkbenchWindow window;

    public RunReportsAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        setId(ICommandIds.RUN_REPORTS);
        setActionDefinitionId(ICommandIds.RUN_REPORTS);
        setImageDescriptor(GuiUtil.getImageDescriptor(GuiConstants.ICON_REPORTS));
    }
    /**
     * JFace calls this when the menu item, toolbar button or bound key fires, and it returns once
     * runReports returns.
     */
    public void run() {
        GuiUtil.runReports(window.getShell());
    }

}
