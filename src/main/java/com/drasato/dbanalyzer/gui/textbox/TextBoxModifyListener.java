/*
 * Binds a text box to a public field by name through the base listener's reflection update. Its
 * after-change step does nothing, so only the field write occurs.
 */
package com.drasato.dbanalyzer.gui.textbox;

public class TextBoxModifyListener extends TextBoxModifyListenerBase {

    /**
     * @param bindingObject
     * @param bindingFieldName
     */
    public TextBoxModifyListener(Object bindingObject, String bindingFieldName) {
        super(bindingObject, bindingFieldName);
    }

    /* (non-Javadoc)
     * @see com.drasato.dbanalyzer.gui.textbox.TextBoxModifyListenerBase#executeAfterChangeLogic()
     */
    @Override
    public void executeAfterChangeLogic(){
    }

}
