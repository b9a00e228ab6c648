package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class CreateOrderedListAction extends Action {
    private final IWorkbenchWindow window;

    public CreateOrderedListAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        setId("DatabaseAnalyzerPlugin.runCreateTableList" );
        setActionDefinitionId("DatabaseAnalyzerPlugin.runCreateTableList");
        setImageDescriptor(GuiUtil.getImageDescriptor("resources/icons/alpha_mode.gif"));
    }
    public void run() {
        GuiUtil.produceOrderedTableList(window.getShell());
    }

}
