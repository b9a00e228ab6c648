/*
 * Binds a combo's text to a named declared field of an object through the base listener. After
 * each change, its hook calls SessionParameters.getInstance().
 */
package com.drasato.dbanalyzer.gui.lists;

import com.drasato.dbanalyzer.system.parameters.SessionParameters;

public class DatabaseComboModifyListener extends ComboModifyListenerBase {

    /**
     * @param bindingObject
     * @param bindingFieldName
     */
    public DatabaseComboModifyListener(Object bindingObject, String bindingFieldName) {
        super(bindingObject, bindingFieldName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drasato.dbanalyzer.gui.lists.ComboModifyListenerBase#executeAfterChangeLogic()
     */
    @Override
    public void executeAfterChangeLogic() {
        SessionParameters.getInstance();
    }

}
