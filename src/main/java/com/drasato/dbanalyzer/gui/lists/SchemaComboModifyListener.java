package com.drasato.dbanalyzer.gui.lists;

/**
 * Modify listener for a database schema combo box.
 */
public class SchemaComboModifyListener extends ComboModifyListenerBase {

    /**
     * @param bindingObject
     * @param bindingFieldName
     */
    public SchemaComboModifyListener(Object bindingObject, String bindingFieldName) {
        super(bindingObject, bindingFieldName);
    }

    @Override
    public void executeAfterChangeLogic() {
    }


}
