/*
 * Keeps the session's secondary serialized-file path tied to the output-file text box by appending
 * ".bak" to the entered value, so "out.dba" becomes "out.dba.bak".
 */
package com.drasato.dbanalyzer.gui.filechooser;

import com.drasato.dbanalyzer.gui.textbox.TextBoxModifyListenerBase;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.eclipse.swt.widgets.Text;

public class DbaOutputFileListener extends TextBoxModifyListenerBase {

  Text   source = null;
  Object bindingObject = null;
  String bindingFieldName = null;

  public DbaOutputFileListener(Object bindingObject, String bindingFieldName) {
    super(bindingObject, bindingFieldName);
  }
  
  public void executeAfterChangeLogic() {
    SessionParameters p = SessionParameters.getInstance();
    p.serializedFile2 = value + ".bak";
  }
 }
