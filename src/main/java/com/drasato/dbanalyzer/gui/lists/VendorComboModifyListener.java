/*
 * Binds a combo's text to a named declared field of an object. After each write, it calls
 * setDatabaseDriver() on the SessionParameters instance.
 */
package com.drasato.dbanalyzer.gui.lists;

import com.drasato.dbanalyzer.system.parameters.SessionParameters;

public class VendorComboModifyListener extends ComboModifyListenerBase {

    /**
     * @param bindingObject
     * @param bindingFieldName
     */
    public VendorComboModifyListener(Object bindingObject, String bindingFieldName) {
        super(bindingObject, bindingFieldName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drasato.dbanalyzer.gui.lists.ComboModifyListenerBase#executeAfterChangeLogic()
     */
    @Override
    public void executeAfterChangeLogic() {
        // Runs only after the base listener has written the bound field, because modifyText calls
        // the hook last.
        SessionParameters p = SessionParameters.getInstance();
        p.setDatabaseDriver();
    }

}
