/*
 * Reacts to an edit of the application-root text box by re-deriving the package directories in the
 * shared session parameters, then refreshing the ControlMapper registered under the hash code of
 * the box's shell. The process exits if the source widget or its shell is absent.
 */
package com.drasato.dbanalyzer.gui.filechooser;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.textbox.TextBoxModifyListenerBase;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

public class AppRootChooserModifyListener extends TextBoxModifyListenerBase {


  public AppRootChooserModifyListener(Object bindingObject, String bindingFieldName) {
    super(bindingObject, bindingFieldName);
  }
  
  public void executeAfterChangeLogic() {
    SessionParameters sp = SessionParameters.getInstance();
    sp.derivePackageDirectories();
    
    if (source == null) {
      Loggerx.log("source is null!!!!!");
      System.exit(1);
    }
    
    if (source.getShell() == null) {
      Loggerx.log("source.shell() is null, terminating the program.");
      System.exit(1);
    }

    // Derivation runs first so the refreshed controls show the new directories.
    ControlMapper cm = ControlMapper.getInstance(source.getShell().hashCode());
    cm.refresh();

  }
}
