/*
 * Uses the base listener's field binding with an empty after-change hook, so each change only
 * writes the field.
 */
package com.drasato.dbanalyzer.gui.lists;

public class EmptyComboModifyListener extends ComboModifyListenerBase {

    /**
     * @param bindingObject
     * @param bindingFieldName
     */
    public EmptyComboModifyListener(Object bindingObject, String bindingFieldName) {
        super(bindingObject, bindingFieldName);
    }

    @Override
    public void executeAfterChangeLogic() {
    }

}
