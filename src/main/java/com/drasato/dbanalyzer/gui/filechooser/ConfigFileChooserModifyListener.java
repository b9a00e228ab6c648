/*
 * Reacts to an edit of the config-file text box by rebuilding the shared session parameters from
 * the entered file name and refreshing the ControlMapper found under the hash code of the box's
 * shell. It then records that name in the stored defaults. A missing source widget or shell ends
 * the process.
 */
package com.drasato.dbanalyzer.gui.filechooser;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.textbox.TextBoxModifyListenerBase;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

public class ConfigFileChooserModifyListener extends TextBoxModifyListenerBase {


  public ConfigFileChooserModifyListener(Object bindingObject, String bindingFieldName) {
    super(bindingObject, bindingFieldName);
  }
  
  public void executeAfterChangeLogic() {
    SessionParameters sp = SessionParameters.getInstance();
    sp.refreshInstance(value);
    
    if (source == null) {
      Loggerx.log("source is nul!!!!!");
      System.exit(1);
    }
    
    if (source.getShell() == null) {
      Loggerx.log("source.shell() is null, terminating the program.");
      System.exit(1);
    }

    // Refresh follows refreshInstance so the controls read the reloaded parameters.
    ControlMapper cm = ControlMapper.getInstance(source.getShell().hashCode());
    cm.refresh();

    // save information about the config file in the defaults
    ParametersDefault pd = ParametersDefault.getInstance();
    // Saving the name here lets a later session find the same config file.
    pd.setConfig_file_name(value);
    pd.save();
    
  }
}
