/*
 * An action that launches code generation through GuiUtil.runGenerateCodeNew, with the window's
 * shell as parent, and is registered under the RUN_GENERATE_CODE id.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.ICommandIds;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class RunCodeGeneratorAction extends Action {
    private final IWorkbenchWindow window;

    public RunCodeGeneratorAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        setId(ICommandIds.RUN_GENERATE_CODE);
        setActionDefinitionId(ICommandIds.RUN_GENERATE_CODE);
        // The icon is loaded by a plugin-relative path through DatabaseAnalyzerPlugin rather than
        // by a GuiConstants key.
        setImageDescriptor(DatabaseAnalyzerPlugin.getImageDescriptor("resources/icons/col_obj.gif"));
    }
    public void run() {
    		GuiUtil.runGenerateCodeNew(window.getShell());
    }
}
