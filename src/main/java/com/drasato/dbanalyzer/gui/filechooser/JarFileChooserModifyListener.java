/*
 * Reacts to an edit of the jar-file text box by reloading the given drop-down with the driver
 * class names that the session parameters report, then selecting and focusing the first entry.
 */
package com.drasato.dbanalyzer.gui.filechooser;

import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.gui.lists.DropDownList;
import com.drasato.dbanalyzer.gui.textbox.TextBoxModifyListenerBase;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.eclipse.swt.widgets.Text;

public class JarFileChooserModifyListener extends TextBoxModifyListenerBase {

  Text         source            = null;
  Object       bindingObject     = null;
  String       bindingFieldName  = null;
  DropDownList ddl               = null;
  
  public JarFileChooserModifyListener(Object bindingObject, String bindingFieldName, DropDownList ddl) {
    super(bindingObject, bindingFieldName);
    // Used without a null check when the listener fires.
    this.ddl = ddl;
  }
  
  public void executeAfterChangeLogic() {
    SessionParameters sp = SessionParameters.getInstance();
    String[] classNames = sp.getDatabaseDriverClassesNamesArray();
    GuiUtil.loadDropDownList(ddl, classNames);
    // With an empty class list, SWT ignores index 0 and nothing is selected.
    ddl.combo.select(0); // select the first element
    ddl.combo.forceFocus();
    ddl.combo.setFocus();
  }
}
