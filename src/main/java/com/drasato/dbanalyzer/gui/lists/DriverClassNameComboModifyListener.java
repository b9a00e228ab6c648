/*
 * A combo listener that only writes the combo text into the named declared field; its after-change
 * hook is empty.
 */
package com.drasato.dbanalyzer.gui.lists;

public class DriverClassNameComboModifyListener extends ComboModifyListenerBase {

    /**
     * @param bindingObject
     * @param bindingFieldName
     */
    public DriverClassNameComboModifyListener(Object bindingObject, String bindingFieldName) {
        super(bindingObject, bindingFieldName);
    }

    @Override
    public void executeAfterChangeLogic() {
    }

}
