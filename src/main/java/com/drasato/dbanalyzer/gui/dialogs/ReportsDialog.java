/*
 * Shows a modal dialog where the user sets up a report from a saved analysis file and picks the
 * output file. open() builds the shell by hand with absolute bounds and wires each control to a
 * named field of the shared SessionParameters singleton, so choices go straight into session
 * state: the three layout radio buttons set reportType, and the text box, file choosers, check
 * boxes and drop-down are each given the name of the field they bind to. The file choosers
 * register with the ControlMapper keyed by this shell's hash code, and a dispose listener drops
 * that mapping when the shell closes. open() then blocks in an SWT event loop until the shell is
 * disposed.
 */
package com.drasato.dbanalyzer.gui.dialogs;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.bars.ProgressBarZ;
import com.drasato.dbanalyzer.gui.buttons.CloseButton;
import com.drasato.dbanalyzer.gui.buttons.ProduceReportButton;
import com.drasato.dbanalyzer.gui.checkbox.CheckBox;
import com.drasato.dbanalyzer.gui.filechooser.DbaOutputFileListener;
import com.drasato.dbanalyzer.gui.filechooser.FileChooser;
import com.drasato.dbanalyzer.gui.lists.DropDownList;
import com.drasato.dbanalyzer.gui.lists.EmptyComboModifyListener;
import com.drasato.dbanalyzer.gui.textbox.TextBox;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

/**
 * The inherited Dialog supplies only the owner through getParent(); the window itself is a new
 * Shell created in open().
 */
public class ReportsDialog extends Dialog {

  static final Logger  log             = Logger.getLogger(
                                           ReportsDialog.class.getName());

  Double               value;
  Display              display         = null;

  TextBox              table           = null;
  TextBox              column          = null;
  TextBox              rows            = null;
  Shell                shell           = null;
  ProgressBarZ         progressBar     = null;
  int                  reportType      = DBAnalyzerConstants.REPORT_TYPE_CLASSIC;

  public ReportsDialog(Shell parent) {
    super(parent);
  }

  public ReportsDialog(Shell parent, int style) {
    super(parent, style);
  }

  /**
   * Blocks until the dialog shell is disposed, so it must run on the display's UI thread; the
   * caller gets the value field as it stands once the loop ends.
   */
  public Double open() {

    SessionParameters sessionParameters = SessionParameters.getInstance();
    display = Display.getDefault();
    Shell parent = getParent();
    // APPLICATION_MODAL blocks input to the application's other shells while this one is open, and
    // the fixed 550x555 size is the width the title box and file choosers are sized from below.
    shell = new Shell(parent, SWT.TITLE | SWT.APPLICATION_MODAL);
    shell.setText("Reports");
    shell.setSize(550, 555);
    // The key is shell.hashCode(), the same key FileChooser gets through
    // parentComposite.getShell(), so this listener removes the registrations made by the choosers
    // in this dialog.
    shell.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        // remove this form from mapping
        ControlMapper cm = ControlMapper.getInstance(shell.hashCode());
        cm.disposeMapping();
        log.info("Disposing mapping for screen " + shell.hashCode());
      }
    });

    // report layout type
    Composite radioComposite = new Composite(shell, SWT.NONE);
    GridData gridData = new GridData();
    gridData.heightHint = 120;
    gridData.widthHint = 300;
    radioComposite.setLayoutData(gridData);

    Group reportLayoutGroup = new Group(radioComposite, SWT.NONE);
    // These 430x180 bounds later decide radioComposite's size, which becomes 450x200 once 20 is
    // added on each axis.
    reportLayoutGroup.setBounds(0, 10, 430, 180);
    reportLayoutGroup.setText("Report layout");

    Button report1RadioButton = new Button(reportLayoutGroup, SWT.RADIO);
    Image image1 = new Image(radioComposite.getDisplay(), 
                             GuiConstants.getImageInputStream("report1.gif"));
    image1.setBackground(shell.getBackground());
    report1RadioButton.setImage(image1);
    report1RadioButton.setBounds(10, 15, 120, 160);
    report1RadioButton.setToolTipText("Classic report");

    Button report2RadioButton = new Button(reportLayoutGroup, SWT.RADIO);
    Image image2 = new Image(radioComposite.getDisplay(), 
                             GuiConstants.getImageInputStream("report2.gif"));
    image2.setBackground(shell.getBackground());
    report2RadioButton.setImage(image2);
    // Each button sits 20px right of the previous one with the same size: report1 is at x=10 and
    // 120 wide, so report2 lands at x=150 and report3 at x=290, ending at 410 inside the 430-wide
    // group.
    report2RadioButton.setBounds(report1RadioButton.getBounds().x + report1RadioButton.getBounds().width + 20, 
                                 report1RadioButton.getBounds().y, 
                                 report1RadioButton.getBounds().width, 
                                 report1RadioButton.getBounds().height);
    report2RadioButton.setToolTipText("Continuous report");

    Button report3RadioButton = new Button(reportLayoutGroup, SWT.RADIO);
    Image image3 = new Image(radioComposite.getDisplay(), 
                             GuiConstants.getImageInputStream("report3.gif"));
    image3.setBackground(shell.getBackground());
    report3RadioButton.setImage(image3);
    report3RadioButton.setBounds(report2RadioButton.getBounds().x + report2RadioButton.getBounds().width + 20, 
                                 report2RadioButton.getBounds().y, 
                                 report2RadioButton.getBounds().width, 
                                 report2RadioButton.getBounds().height);
    report3RadioButton.setToolTipText("Referential integrity report");
    // SWT images hold native resources that are not freed with the widgets showing them, so the
    // three images are disposed explicitly when the shell goes away.
    shell.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        image1.dispose();
        image2.dispose();
        image3.dispose();
      }
    });
    

    // This is set after the group has its size, and its bottom edge at y=10+200=210 anchors the
    // report title placed 5px below at y=215.
    radioComposite.setBounds(20, 10, reportLayoutGroup.getBounds().width + 20, reportLayoutGroup.getBounds().height + 20);

    // add listeners

    report1RadioButton.addSelectionListener(new SelectionAdapter() {
      // Selecting a layout writes its constant into sessionParameters.reportType at once, with no
      // confirm step, so the choice stays in session state even if the dialog is closed without
      // creating a report.
      public void widgetSelected(SelectionEvent e) {
        sessionParameters.reportType = DBAnalyzerConstants.REPORT_TYPE_CLASSIC;
      }
    });
    report2RadioButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        sessionParameters.reportType = DBAnalyzerConstants.REPORT_TYPE_CONTINUOUS;
      }
    });
    report3RadioButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        sessionParameters.reportType = DBAnalyzerConstants.REPORT_TYPE_REFERENCE;
      }
    });
    
    
    
    // report title
    TextBox reportTitle = new TextBox(
        shell,
        10,
        radioComposite.getBounds().y + radioComposite.getBounds().height + 5,
        shell.getBounds().width - 50,
        "Report title", sessionParameters, "report_title");
    
    // .dba file
    FileChooser fcDbaOutput = new FileChooser(
        shell,
        10,
        reportTitle.y_end + 5,
        shell.getBounds().width - 20,
        "Analysis file", sessionParameters,
        "serializedFile1",
        "../config",
        new String[] { "*.dba" },
        new String[] { "Database Analyzer Output File (*.dba)" } 
        );
    // The analysis-file text gets this listener in addition to the TextBoxModifyListener that
    // FileChooser adds itself, so every edit of that text fires both, each bound to
    // serializedFile1.
    DbaOutputFileListener dbaOfl = new DbaOutputFileListener(sessionParameters, "serializedFile1");
    fcDbaOutput.text.addModifyListener(dbaOfl);
    
    // .html output file
    FileChooser fcReportOutput = new FileChooser(
        shell,
        10,
        fcDbaOutput.y_end + 5,
        shell.getBounds().width - 20,
        "Report file", sessionParameters,
        "dbanalyzer_output_file",
        "../output",
        new String[] { "*.html" },
        new String[] { "Database Analyzer Report File (*.html)" } );


    // Like the choosers above it, the group is positioned from the previous control's y_end, so
    // moving or resizing an upper control shifts everything below it.
    Group reportOptionsGroup = new Group(shell, SWT.NONE);
    reportOptionsGroup.setBounds(10, fcReportOutput.y_end + 10, 400, 130);
    reportOptionsGroup.setText("Report options");
    
    // The check boxes chain off each other's edges: the second starts 30px right of showWarnings'
    // x_end, and showSuggestions starts on showWarnings' y_end.
    CheckBox   showWarnings = new CheckBox(reportOptionsGroup, 10, 15, 120, "Show warnings", sessionParameters, "showWarnings");
    new CheckBox(reportOptionsGroup, showWarnings.x_end + 30, 15, 200, "Append column details section", sessionParameters, "appendColumnDetailsSection");
    CheckBox   showSugestions = new CheckBox(reportOptionsGroup, 10, showWarnings.y_end, 120, "Show suggestions", sessionParameters, "showSuggestions");

    // The font sizes are a fixed list of strings, and the EmptyComboModifyListener is bound to the
    // same fontSize field as the list.
    new DropDownList(
      reportOptionsGroup,
      10,
      showSugestions.y_end + 5, 140,
      "Font Size",
      sessionParameters,
      "fontSize",
      new String[]{"6pt", "8pt", "10pt", "12pt"},
      new EmptyComboModifyListener(sessionParameters, "fontSize"));

    
    //
    // CONTROL BUTTONS
    //

    ProduceReportButton produceReportButton = new ProduceReportButton(
        shell, 10, reportOptionsGroup.getBounds().y + reportOptionsGroup.getBounds().height + 10,
        100, "Create Report");

    // Close sits 10px right of Create Report on the same row, which lies 10px below the options
    // group at the group's y plus 130 plus 10.
    new CloseButton(shell, 
        produceReportButton.x_end + 10,
        reportOptionsGroup.getBounds().y + reportOptionsGroup.getBounds().height + 10,
        100, "Close");

    // Center the dialog in the screen
    Monitor primary = display.getPrimaryMonitor();
    Rectangle bounds = primary.getBounds();
    Rectangle rect = shell.getBounds();

    // Centers on the primary monitor from the fixed shell size; for example a 1920x1080 monitor at
    // the origin gives x=(1920-550)/2=685 and y=(1080-555)/2=262 with integer division.
    int x = bounds.x + (bounds.width - rect.width) / 2;
    int y = bounds.y + (bounds.height - rect.height) / 2;

    shell.setLocation(x, y);
    // lay out the widgets and open the shell
    shell.layout();
    shell.open();
    // event loop until shell is disposed

    while (!shell.isDisposed()) 
    {
      // readAndDispatch returns false when no event is pending, so the thread sleeps until the
      // next event instead of spinning.
      if (!display.readAndDispatch())
        display.sleep();
    }

    return value;
  }
}
