/*
 * Standalone test window for the parameter-bound widgets: main loads the SessionParameters
 * singleton, builds a fixed-size shell and places a check box, text boxes, a file chooser and
 * buttons at absolute coordinates. It then centres the shell on the primary monitor and runs the
 * SWT event loop until the shell is disposed. The check box, file chooser and text boxes each
 * receive the parameters object together with a field name. The Execute button logs four of those
 * fields as they are at the moment of the click.
 */
package com.drasato.dbanalyzer.gui;

import com.drasato.dbanalyzer.gui.buttons.SaveAsButton;
import com.drasato.dbanalyzer.gui.buttons.ShowParametersButton;
import com.drasato.dbanalyzer.gui.buttons.ShowTextButton;
import com.drasato.dbanalyzer.gui.checkbox.CheckBox;
import com.drasato.dbanalyzer.gui.filechooser.FileChooser;
import com.drasato.dbanalyzer.gui.textbox.TextBox;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GuiPlay
{

  /**
   * None of these static widget fields is assigned or read in this class; the annotations silence
   * the unused-field warnings.
   */
  @SuppressWarnings("unused")
  private static Text textSchema;
  @SuppressWarnings("unused")
  private static Text textTableTypesList;
  @SuppressWarnings("unused")
  private static Text textTablesList;
  @SuppressWarnings("unused")
  private static Text textDatabaseConnectionDescription;
  @SuppressWarnings("unused")
  private static Text textPassword;
  @SuppressWarnings("unused")
  private static Text textUsername;
  @SuppressWarnings("unused")
  private static Text textSampleData;
  @SuppressWarnings("unused")
  private static Combo comboDbVendorName;
  @SuppressWarnings("unused")
  private static Text textDbName;
  @SuppressWarnings("unused")
  private static Text textPort;
  @SuppressWarnings("unused")
  private static Text textIpAddress;
  @SuppressWarnings("unused")
  private static Text cfgFileName_1_1;
  @SuppressWarnings("unused")
  private static Text cfgFileName_1;
  @SuppressWarnings("unused")
  private static Text rowCountGui;
  @SuppressWarnings("unused")
  private static Text columnNameGui;
  @SuppressWarnings("unused")
  private static Text tableNameGui;
  @SuppressWarnings("unused")
  private static Text cfgFileName;
  /**
   * Set once at the start of main, then passed to the bound widgets and read by the Execute
   * listener.
   */
  private static SessionParameters p = null;

  public static void main(String[] args)
      {
    Loggerx.log("Starting application");
    p = SessionParameters.getInstance();

    // Display.getDefault creates the display on first use, binding it to this thread, which must
    // then run the event loop at the end of main.
    final Display display = Display.getDefault();
    final Shell shell = new Shell();
    // The absolute bounds below fit this size: buttons at x 482 with width 100 end at 582, inside
    // the 596-pixel width.
    shell.setSize(596, 500);
    shell.setText("Database Analyzer 2.2.1 - Acme Software");

    final Button executeButton = new Button(shell, SWT.NONE);
    executeButton.setEnabled(true);
    executeButton.setBounds(482, 13, 100, 22);
    executeButton.setText("Execute");
    executeButton.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e) {
        // Logs four parameter fields; override_subclasses is a boolean written out as the text
        // true or false.
        Loggerx.log("Patameters tmp_files_location : " + p.tmp_files_location);
        Loggerx.log("Patameters initializeDatabaseServerStructureData : " + p.initializeDatabaseServerStructureData);
        Loggerx.log("New db_url : " + p.db_url);
        Loggerx.log("New override_subclasses : " + (p.override_subclasses ? "true" : "false"));
              }
    });

    Button exitButton = new Button(shell, SWT.NONE);
    exitButton.setToolTipText("Exit DB Analyzer (terminates any active process).");
    exitButton.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e) {
        // Disposing the shell makes the loop condition in main false; SystemUtil.terminate is then
        // called right after, still inside this listener.
        shell.close();
        shell.dispose();
        SystemUtil.terminate();
        }
      });
    exitButton.setBounds(482, 75, 100, 22);
    exitButton.setText("Exit");

    // If the file cannot be opened, fis stays null, the stack trace is printed and setup
    // continues, so SaveAsButton receives null.
    FileInputStream fis = null;
    try {
      fis = new FileInputStream("c:/M/New computers.xls");
    } catch (FileNotFoundException e1) {
      e1.printStackTrace();
    }
    @SuppressWarnings("unused")
    CheckBox checkBox = new CheckBox(shell, 20, 50, 100, "Show Text", p, "override_subclasses");
    @SuppressWarnings("unused")
    ShowTextButton showTextButton = new ShowTextButton(shell, 20, 100, 100, "Show Text", p.override_subclasses ? "true" : "false");
    @SuppressWarnings("unused")
    ShowParametersButton showParametersButton = new ShowParametersButton(shell, 150, 100, 100, "Show Params", p );
    // The two string arrays pair each filter pattern with the description at the same index, so
    // *.cfg goes with the configuration-file label.
    FileChooser fc1 = new FileChooser(shell, 20, 150, 400, "Temp file location", p, "tmp_files_location", "../config", new String[]{"*.cfg", "*.xml"}, new String[]{"DBA Configuration Files", "XML Files"});
    @SuppressWarnings("unused")
    TextBox textBox = new TextBox(shell, 20, 200, 200, "DB url", p, "db_url");
    @SuppressWarnings("unused")
    TextBox textBox1 = new TextBox(shell, 20, 250, 100, "Temp file location", p, "tmp_files_location");
    @SuppressWarnings("unused")
    TextBox textBox2 = new TextBox(shell, 20, 300, 100, "Init server", p, "initializeDatabaseServerStructureData");
    @SuppressWarnings("unused")
    TextBox textBox3 = new TextBox(shell, 20, 350, 100, "Test only double", p, "test_only");
    // Receives the chooser's text widget and the stream opened above, which may be null.
    @SuppressWarnings("unused")
    SaveAsButton saveAsButton= new SaveAsButton(shell, 150, 50, 100, "SaveAs", fc1.text, fis);

    // Make the dialog appear in the middle of the screen
    Monitor primary = display.getPrimaryMonitor();
    Rectangle bounds = primary.getBounds();
    Rectangle rect = shell.getBounds();

    // Centres the shell on the primary monitor. For a 1920x1080 monitor at the origin and this
    // 596x500 shell, x = (1920-596)/2 = 662 and y = (1080-500)/2 = 290; adding the bounds offsets
    // keeps this correct when the primary monitor does not start at 0,0.
    int x = bounds.x + (bounds.width - rect.width) / 2;
    int y = bounds.y + (bounds.height - rect.height) / 2;

    shell.setLocation (x, y);
    shell.layout();
    shell.open();
    // Dispatches pending events and sleeps when there are none, until the shell is disposed; the
    // display is disposed only after that.
    while (!shell.isDisposed())
    {
      if (!display.readAndDispatch())
        display.sleep();
      }
    display.dispose();

  }

}
