/*
 * Holds fixed tooltip strings for GUI controls; the tool bar reads its save, save-as, analysis,
 * reports, help and exit texts from here.
 */
package com.drasato.dbanalyzer.gui;

public class GuiTooltips {

  // ToolTips
  //----------------------------------------------------------------------------
  public static final String SAVE                       =  "Save current configuration";
  public static final String SAVEAS                     =  "Save current configuration under different name";
  public static final String RUN_ANALYSIS               =  "Run database analysis. It can be a long process";
  public static final String CREATE_REPORTS             =  "Create reports";
  public static final String HELP                       =  "Help";
  public static final String EXIT                       =  "Exit application";
  public static final String CLOSE                      =  "Close window";
  /**
   * Built from three literals joined at compile time, with newline characters placing each
   * sentence of the tooltip on its own line.
   */
  public static final String REMEMBER_PASSWORD          =  "If checked, password is stored in the configuration file."
													  +"\nBe aware that password is stored in plain format."
													  +"\nAnyone with read access to configuration file can see the password.";

  public static final String RUN_CREATE_ALBUM           =  "Creates Photo Album";

}
