/*
 * A JFace action that, when run, asks GuiUtil to produce an ordered table list, using the
 * workbench window's shell as the parent for any dialogs.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.ICommandIds;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;

public class CreateOrderedListAction extends Action {
    private final IWorkbenchWindow window;

    public CreateOrderedListAction(String text, IWorkbenchWindow window) {
        super(text);
        this.window = window;
        // The action id and the command definition id share one constant, so a key binding for
        // that command triggers this action.
        setId(ICommandIds.RUN_CREATE_TABLE_LIST);
        setActionDefinitionId(ICommandIds.RUN_CREATE_TABLE_LIST);
        setImageDescriptor(GuiUtil.getImageDescriptor(GuiConstants.ICON_ORDERED_LIST));
    }
    public void run() {
        GuiUtil.produceOrderedTableList(window.getShell());
    }

}
