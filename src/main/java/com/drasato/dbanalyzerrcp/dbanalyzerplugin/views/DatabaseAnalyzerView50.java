/*
 * Builds an Eclipse workbench view that lays out the Database Analyzer settings as tabbed groups
 * of SWT widgets, each widget given either the session parameters singleton or the defaults
 * singleton plus a key string. createPartControl fetches both singletons, registers this view on
 * the session parameters, centers and retitles the workbench shell, then hands all widget building
 * to createTabs. createTabs creates every Group as a child of one tab folder with absolute pixel
 * bounds and wires modify and selection listeners that carry user edits back into the parameters.
 * At the end it creates seven TabItems, attaches one group to each, and frees their icon images
 * when the tab folder is disposed.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.views;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.gui.buttons.RefreshTargetObjectsButton;
import com.drasato.dbanalyzer.gui.buttons.TestConnectionButton;
import com.drasato.dbanalyzer.gui.checkbox.CheckBox;
import com.drasato.dbanalyzer.gui.filechooser.AppRootChooserModifyListener;
import com.drasato.dbanalyzer.gui.filechooser.ConfigFileChooserModifyListener;
import com.drasato.dbanalyzer.gui.filechooser.DbaOutputFileListener;
import com.drasato.dbanalyzer.gui.filechooser.DirectoryChooser;
import com.drasato.dbanalyzer.gui.filechooser.FileChooser;
import com.drasato.dbanalyzer.gui.filechooser.JarFileChooserModifyListener;
import com.drasato.dbanalyzer.gui.lists.DatabaseComboModifyListener;
import com.drasato.dbanalyzer.gui.lists.DriverClassNameComboModifyListener;
import com.drasato.dbanalyzer.gui.lists.DropDownList;
import com.drasato.dbanalyzer.gui.lists.SchemaComboModifyListener;
import com.drasato.dbanalyzer.gui.lists.VendorComboModifyListener;
import com.drasato.dbanalyzer.gui.textbox.TextBox;
import com.drasato.dbanalyzer.gui.windows.ShellUtil;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.part.ViewPart;

public class DatabaseAnalyzerView50 extends ViewPart {
    /**
     * The ID of the view as specified by the extension.
     */
    public static final String ID = "com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerView50";

    /**
     * Shared log4j logger, used here only for debug traces of startup and widget creation.
     */
    final static Logger log = Logger.getLogger(DatabaseAnalyzerView50.class);

    /**
     * Session parameters singleton; null until createPartControl assigns it, and createTabs reads
     * it throughout, so createTabs must not run before that assignment.
     */
    private SessionParameters p = null;
    /**
     * Defaults singleton; the configuration file chooser and the Settings tab checkboxes are built
     * against this object instead of the session parameters.
     */
    private ParametersDefault pd = null;

    // Constants
    static private final int SHELL_WIDTH = 870;
    /**
     * Nominal view size from which the tab folder and group bounds are derived, e.g. the tab
     * folder becomes 840 x 300 (870 - 30 by 400 - 100) and every top-level group is 840 wide.
     */
    static private final int SHELL_HEIGHT = 400;
    static private final int MARGIN_LEFT = 10;
    static private final int MARGIN_RIGHT = 20;
    static private final int MARGIN_TOP = 10;
    static private final int MARGIN_BOTTOM = 10;
    static private final int BUTTON_WIDTH = 100;
    static private final int GROUP_MARGIN_TOP = 20;
    static private final int GROUP_VERT_DIST = 10;
    static private final int GROUP_TOP_MARGIN = 20;
    /**
     * Height given to each top-level group; later groups add it to earlier groups' y to compute
     * their own positions, e.g. the connection group lands at y 10 + 280 + 10 = 300.
     */
    static private final int GROUP_HEIGHT = 280;
    // Widgets
    private FileChooser fcConfigurationProfile = null;
    /**
     * Parent composite passed to createPartControl, not a real Shell; getShell walks up from it to
     * the enclosing shell.
     */
    private Composite shell = null;

    public void setFocus() {
    }

    /**
     * Entry point called by the workbench to build the view's widgets; order matters, because both
     * parameter singletons are assigned before createTabs builds widgets that use them.
     */
    public void createPartControl(Composite composite) {
        log.debug("Starting DatabaseAnalyzerView50.createPartControl()");

        log.debug("Current dir: " + System.getProperty("user.dir"));

        // Read the parameters
        pd = ParametersDefault.getInstance();
        // Publishing this view on the session parameters gives any code holding that singleton a
        // route back to this view's getters.
        p = SessionParameters.getInstance();
        p.databaseAnalyzerView50 = this;
        shell = composite;


        // Center dialog box
        ShellUtil.center(composite.getShell());
        // Sets the title on the workbench window's top-level shell, so it applies to the whole
        // window rather than to this view's tab.
        composite.getShell().setText("Database Analyzer 6.0");


        // All widgets are built in one pass here; nothing is created lazily later.
        createTabs(composite);


    }

    /**
     * Returns the registered console whose name equals the argument, or creates and registers a
     * new MessageConsole with that name. A match is cast to MessageConsole, so a console of
     * another type with the same name throws ClassCastException; a null name throws
     * NullPointerException on the equals call.
     */
    private MessageConsole findConsole(String name) {
        ConsolePlugin plugin = ConsolePlugin.getDefault();
        IConsoleManager conMan = plugin.getConsoleManager();
        IConsole[] existing = conMan.getConsoles();
        for (int i = 0; i < existing.length; i++)
            if (name.equals(existing[i].getName()))
                return (MessageConsole) existing[i];
        //no console found, so create a new one
        MessageConsole myConsole = new MessageConsole(name, null);
        // Registering the new console makes later calls with the same name find it, so repeated
        // calls reuse one console instead of adding duplicates.
        conMan.addConsoles(new IConsole[]{myConsole});
        return myConsole;
    }

    /**
     * Creates tabs Configuration, Connection, ..., and all configuration groups in them
     *
     * @param shell parent composite of the tab folder
     */
    private void createTabs(Composite shell) {
        // Tab folder for main operations
        final TabFolder tabFolder = new TabFolder(shell, SWT.NONE);
        // Tab folder placed at (10, 40) and sized 840 x 300 from the shell constants.
        tabFolder.setBounds(10, 40, SHELL_WIDTH - 30, SHELL_HEIGHT - 100);


        // ****************** CONFIGURATION FILE ****************************
        // Group for configuration file select and options
        Group groupConfigFile = new Group(tabFolder, SWT.NONE);
        // Groups are children of the tab folder and only appear once a TabItem attaches them
        // below; this group's bounds are still read later to size the file choosers in other
        // groups.
        groupConfigFile.setBounds(MARGIN_LEFT, MARGIN_TOP, SHELL_WIDTH - 30, GROUP_HEIGHT);
        groupConfigFile.setText("");

        // Configuration file chooser works against the defaults object with key config_file_name,
        // starting in ./conf with .cfg and .xml filters; its width is 840 - 20 = 820.
        fcConfigurationProfile = new FileChooser(groupConfigFile, MARGIN_LEFT, GROUP_TOP_MARGIN, groupConfigFile.getBounds().width - MARGIN_RIGHT,
                "Configuration file", pd, "config_file_name",
                "./conf", new String[]{"*.cfg", "*.xml"},
                new String[]{"DBA Configuration Files [*.cfg]", "XML Files"});
        // The text field cannot be typed into, so its value changes only programmatically, such as
        // through the chooser.
        fcConfigurationProfile.text.setEditable(false);

        // The listener receives the same defaults object and key as the chooser so it can react to
        // each change of the shown file.
        ConfigFileChooserModifyListener ml = new ConfigFileChooserModifyListener(pd, "config_file_name");
        fcConfigurationProfile.text.addModifyListener(ml);



        // ****************** CONNECTION PARAMETERS ************************
        // Group for connection parameters
        Group connectionGroup = new Group(tabFolder, SWT.NONE);
        // Stacked below the configuration group: y = 10 + 280 + 10 = 300.
        connectionGroup.setBounds(MARGIN_LEFT,
                MARGIN_TOP + groupConfigFile.getBounds().height + GROUP_VERT_DIST,
                SHELL_WIDTH - 30, GROUP_HEIGHT);
        // JAR/ZIP file
        FileChooser fcJarFile = new FileChooser(connectionGroup, 10, GROUP_TOP_MARGIN,
                groupConfigFile.getBounds().width - 20, "Java JDBC library file (*.jar, *.zip)", p,
                "jar_zip_file", ".", new String[]{"*.jar", "*.zip"}, new String[]{"Jar archives [*.jar]", "Zip archives [*.zip]"});
        // Read-only like the configuration chooser, so the jar path is only changed
        // programmatically.
        fcJarFile.text.setEditable(false);
        // Drop down list for target jdbc driver class names
        log.debug("Creating DropDownList driverClass...");
        // Driver class list starts just below the jar chooser via its y_end and is filled from the
        // session parameters' known driver class names.
        DropDownList driverClass = new DropDownList(connectionGroup, MARGIN_LEFT, fcJarFile.y_end, 300, "Driver Class", p,
                "db_driver", p.getDatabaseDriverClassesNamesArray(), new DriverClassNameComboModifyListener(p, "db_driver"));
        // The jar listener is handed the driver class list, so the list must be created first;
        // changing the jar file can then act on that list.
        JarFileChooserModifyListener jarMl = new JarFileChooserModifyListener(p, "jar_zip_file", driverClass);
        fcJarFile.text.addModifyListener(jarMl);

        log.debug("Creating DropDownList vendor...");
        // Vendor list and URL box share one row: the URL box starts 10 pixels right of the vendor
        // list's x_end, both at the driver list's y_end.
        DropDownList vendor = new DropDownList(connectionGroup, MARGIN_LEFT, driverClass.y_end, 140, "Database Vendor", p,
                "db_vendor_name", p.getVendorNamesArray(), new VendorComboModifyListener(p, "db_vendor_name"));
        log.debug("Creating TextBox dbUrl...");
        new TextBox(connectionGroup, vendor.x_end + MARGIN_LEFT, driverClass.y_end, 460, "Database Url", p,
                "db_url");
        // Description spans the group width minus both margins: 840 - 10 - 20 = 810.
        TextBox description = new TextBox(connectionGroup, MARGIN_LEFT, vendor.y_end,
                connectionGroup.getBounds().width - MARGIN_LEFT - MARGIN_RIGHT,
                "Connection description", p, "dbanalyzer_connection_description");
        TextBox username = new TextBox(connectionGroup, MARGIN_LEFT, description.y_end, 100, "Username", p,
                "db_username");
        TextBox password = new TextBox(connectionGroup, username.x_end + MARGIN_LEFT, description.y_end, 100, "Password", p,
                "db_password");
        // Masks typed characters so the password is not shown on screen.
        password.text.setEchoChar('*');
        // Button y is password.y_end - BUTTON_HEIGHT - 8, so its bottom edge sits 8 pixels above
        // the password field's bottom edge.
        new TestConnectionButton(connectionGroup, password.x_end + MARGIN_LEFT, password.y_end - GuiConstants.BUTTON_HEIGHT - 8, 100, "Test Connection");
        // Remember password
        CheckBox rememberPassword = new CheckBox(connectionGroup, MARGIN_LEFT, username.y_end, 150, "Remember password", p,
                "remember_password");
        // Tooltip spells out that the remember_password option writes the password in plain form
        // to the configuration file.
        rememberPassword.button.setToolTipText("If checked, password is stored in the configuration file.\n" +
                "Be aware that password is stored in plain format.\n" +
                "Anyone with read access to configuration file can see the password.");


        // ***************** INITIALIZATION PARAMETERS ************************
        // Group for initialization parameters
        Group initGroup = new Group(tabFolder, SWT.NONE);
        // Stacked below the connection group: y = 10 + 300 + 280 = 590.
        initGroup.setBounds(10, (10 + connectionGroup.getBounds().y + connectionGroup.getBounds().height),
                SHELL_WIDTH - 30, GROUP_HEIGHT);
        initGroup.setText("Initialization SessionParameters");
        // Local layout sizes for the three small sub-groups: each 110 wide and 80 tall with a 10
        // pixel gap.
        final int INIT_GROUP_WIDTH = 110;
        final int INIT_GROUP_HEIGHT = 80;
        final int INIT_GROUP_GAP = 10;
        final int INIT_FIELD_WIDTH = 80;
        Group initTable = new Group(initGroup, SWT.NONE);
        initTable.setBounds(MARGIN_LEFT, GROUP_TOP_MARGIN, INIT_GROUP_WIDTH, INIT_GROUP_HEIGHT);
        initTable.setText("Tables");
        CheckBox tableConstraints = new CheckBox(initTable, 10, 20, INIT_FIELD_WIDTH, "Constraints", p,
                "initializeTableConstraintData");
        new CheckBox(initTable, 10, tableConstraints.y_end, INIT_FIELD_WIDTH, "Volumetrics", p,
                "initializeTableVolumetricData");
        Group initColumn = new Group(initGroup, SWT.NONE);
        // Placed right of the Tables group: x = 10 + 110 + 10 = 130; the Views group follows the
        // same rule at x = 250.
        initColumn.setBounds(initTable.getBounds().x + initTable.getBounds().width + INIT_GROUP_GAP, GROUP_TOP_MARGIN,
                INIT_GROUP_WIDTH, INIT_GROUP_HEIGHT);
        initColumn.setText("Columns");
        new CheckBox(initColumn, 10, GROUP_TOP_MARGIN, INIT_FIELD_WIDTH, "Constraints", p,
                "initializeColumnConstraintData");
        // Reuses the Tables group's tableConstraints.y_end for y, so the second row in Columns
        // lines up with the second row in Tables.
        new CheckBox(initColumn, 10, tableConstraints.y_end, INIT_FIELD_WIDTH, "Volumetrics", p,
                "initializeColumnVolumetricData");
        Group initView = new Group(initGroup, SWT.NONE);
        initView.setBounds(initColumn.getBounds().x + initColumn.getBounds().width + INIT_GROUP_GAP, GROUP_TOP_MARGIN,
                INIT_GROUP_WIDTH, INIT_GROUP_HEIGHT);
        initView.setText("Views");
        new CheckBox(initView, 10, GROUP_TOP_MARGIN, INIT_FIELD_WIDTH, "Volumetrics", p,
                "initializeViewVolumetricData");
        // Group for sample data parameters
        Group sampleData = new Group(initGroup, SWT.NONE);
        final int SAMPLE_DATA_INIT_GROUP_ADJUSTMENT = 30;
        // Sample data group sits one gap right of the Views group and is 160 x 110, wider and 30
        // pixels taller than the others to fit three stacked text boxes.
        sampleData.setBounds(GuiUtil.getXend(initView) + INIT_GROUP_GAP, GROUP_TOP_MARGIN, INIT_GROUP_WIDTH + 50, INIT_GROUP_HEIGHT + SAMPLE_DATA_INIT_GROUP_ADJUSTMENT);
        sampleData.setText("Sample Data");
        final TextBox tb = new TextBox(sampleData, 10, GROUP_TOP_MARGIN, INIT_FIELD_WIDTH + 50, "Records", INIT_FIELD_WIDTH + 5,
                p, "sample_data_size");
        // Each sample-data box starts 6 pixels below the previous box's y_end.
        final TextBox binaryDataLength = new TextBox(sampleData, 10, tb.y_end + 6, INIT_FIELD_WIDTH + 50, "Binary Data Size",
                INIT_FIELD_WIDTH + 5, p, "sample_binary_field_data_size");
        new TextBox(sampleData, 10, binaryDataLength.y_end + 6, INIT_FIELD_WIDTH + 50, "Text Data Size",
                INIT_FIELD_WIDTH + 5, p, "sample_string_field_data_size");
        final Label lineCodeGenerator = new Label(initGroup, SWT.HORIZONTAL);
        // Note label placed well below the sample-data fields inside the analysis group, at
        // binaryDataLength.y_end + 90.
        lineCodeGenerator.setBounds(GROUP_TOP_MARGIN - 5, binaryDataLength.y_end + INIT_GROUP_HEIGHT + 10,
                initGroup.getBounds().width - GROUP_TOP_MARGIN - 10,  binaryDataLength.y_end + INIT_GROUP_HEIGHT + 40);
        lineCodeGenerator.setText("Note:\n"
                +"Constraints have to be analyzed if you want to generate Java code.");

        // **************** TARGET OBJECTS ************************
        Group targetObjectsGroup = new Group(tabFolder, SWT.NONE);
        // Target objects group placed at a fixed y of 110 rather than derived from other groups.
        targetObjectsGroup.setBounds(MARGIN_LEFT, 110,
                SHELL_WIDTH - 30, GROUP_HEIGHT);
        targetObjectsGroup.setText("Target Objects");


        // Drop down list for target database
        DropDownList databaseDdl = new DropDownList(targetObjectsGroup, MARGIN_LEFT, GROUP_TOP_MARGIN, 120, "Database", p,
                "include_database", new String[0], new DatabaseComboModifyListener(p, "include_database"));
        // Drop down list for target schema
        DropDownList schemaDdl = new DropDownList(targetObjectsGroup, databaseDdl.x_end + GROUP_TOP_MARGIN, GROUP_TOP_MARGIN, 160, "Schema", p,
                "include_schema", new String[0], new SchemaComboModifyListener(p, "include_schema"));
        // Limits the schema drop-down to showing 8 entries at once before scrolling.
        schemaDdl.combo.setVisibleItemCount(8);
        // Stores the schema list on the session parameters so code holding that singleton can
        // reach it.
        p.schemaDropDownList = schemaDdl;

        new RefreshTargetObjectsButton(targetObjectsGroup, schemaDdl.x_end + GROUP_TOP_MARGIN, GROUP_TOP_MARGIN + 14, BUTTON_WIDTH, "Refresh",
                databaseDdl, schemaDdl);

        // Middle line
        Label line = new Label(targetObjectsGroup, SWT.SEPARATOR | SWT.HORIZONTAL);
        line.setBounds(MARGIN_LEFT, databaseDdl.y_end + 15,
                targetObjectsGroup.getBounds().width - 30, 10);
        // All the database objects
        Button allRadioButton = new Button(targetObjectsGroup, SWT.RADIO);
        allRadioButton.setText("All");
        allRadioButton.setBounds(MARGIN_LEFT, line.getBounds().y + 15, 60, 20);
        // Both radio buttons take their initial state from include_all_tables; SWT groups radio
        // buttons sharing one parent, so selecting one deselects the other.
        allRadioButton.setSelection(p.include_all_tables);
        CheckBox includeViews = new CheckBox(targetObjectsGroup, allRadioButton.getBounds().width + MARGIN_LEFT,
                allRadioButton.getBounds().y, 150, "Include views", p, "include_views");
        // Included objects only
        Button selectedTablesRadioButton = new Button(targetObjectsGroup, SWT.RADIO);
        selectedTablesRadioButton.setText("Selected entities:");
        selectedTablesRadioButton.setBounds(allRadioButton.getBounds().x, allRadioButton.getBounds().y + allRadioButton.getBounds().height + 10,
                allRadioButton.getBounds().width + 80, allRadioButton.getBounds().height);
        // Inverse of the All button, so exactly one of the two starts selected.
        selectedTablesRadioButton.setSelection(!p.include_all_tables);

        final TextBox listOfEntities = new TextBox(targetObjectsGroup, MARGIN_LEFT, selectedTablesRadioButton.getBounds().y + 5,
                targetObjectsGroup.getBounds().width - MARGIN_LEFT*3, "", p, "entities_to_be_analyzed_gui");
        // Choosing All enables the include-views checkbox, disables the entity list and sets
        // include_all_tables to true.
        Listener selectionAllRadioButton = new Listener() {
            public void handleEvent(Event event) {
                includeViews.button.setEnabled(true);
                listOfEntities.text.setEnabled(false);
                p.include_all_tables = true;
            }
        };
        // Listener runs on SWT.Selection, which only fires on user interaction, not on the
        // setSelection calls above.
        allRadioButton.addListener(SWT.Selection, selectionAllRadioButton);

        // Choosing Selected entities is the mirror case: views checkbox disabled, entity list
        // enabled, include_all_tables false.
        Listener selectionSelectedTablesRadioButton = new Listener() {
            public void handleEvent(Event event) {
                includeViews.button.setEnabled(false);
                listOfEntities.text.setEnabled(true);
                p.include_all_tables = false;
            }
        };
        selectedTablesRadioButton.addListener(SWT.Selection, selectionSelectedTablesRadioButton);
        // Sets the starting enabled state to match the flag, since the listeners do not run until
        // the user clicks a radio button.
        if(p.include_all_tables){
            listOfEntities.text.setEnabled(false);
        } else {
            includeViews.button.setEnabled(false);
        }

        // ****************** OUTPUT FILES ************************
        // Group for output files
        Group groupOutputFile = new Group(tabFolder, SWT.NONE);
        // Output group is positioned MARGIN_TOP below the analysis group's bottom edge as returned
        // by GuiUtil.getYend.
        groupOutputFile.setBounds(MARGIN_LEFT, MARGIN_TOP + GuiUtil.getYend(initGroup), SHELL_WIDTH - 30, GROUP_HEIGHT);
        groupOutputFile.setText("Output Files");

        // File chooser for dba output file
        FileChooser fcOutput = new FileChooser(groupOutputFile, MARGIN_LEFT, GROUP_TOP_MARGIN,
                groupConfigFile.getBounds().width - 20, "Output file", p, "serializedFile1",
                "../config", new String[]{"*.dba"}, new String[]{"Database Analyzer Output File (*.dba)"});
        // Listener is bound to the same key, serializedFile1, as the output chooser so it reacts
        // to changes of the chosen .dba file.
        DbaOutputFileListener dbaOfl = new DbaOutputFileListener(p, "serializedFile1");
        fcOutput.text.addModifyListener(dbaOfl);

        // Check box - continue from point of the previous interruption
        CheckBox reuseOutput = new CheckBox(groupOutputFile, 10, fcOutput.y_end + 5, 210, "Continue from point of interruption", p,
                "reuseSerializedFile");
        // Tooltip explains that reuseSerializedFile continues analysis from where it last stopped.
        reuseOutput.button.setToolTipText("If checked it will continue analysis from the point where it stopped last time.");

        // Center line
        Label line1 = new Label(groupOutputFile, SWT.SEPARATOR | SWT.HORIZONTAL);
        // Separator placed 7 pixels below the checkbox; the log file chooser below starts 21
        // pixels below it, leaving room for this line.
        line1.setBounds(MARGIN_LEFT, reuseOutput.y_end + 7,
                groupOutputFile.getBounds().width - 30, 10);

        // File chooser for log file
        new FileChooser(groupOutputFile, MARGIN_LEFT, reuseOutput.y_end + 21,
                groupConfigFile.getBounds().width - 20, "Log file", p, "logFilePath",
                "../output", new String[]{"*.log"}, new String[]{"DBA Log File (*.log)"});

        // ****************** APPLICATION SETTINGS ************************
        // Group for application settings
        Group groupApplicationSettings = new Group(tabFolder, SWT.NONE);
        groupApplicationSettings.setBounds(MARGIN_LEFT, MARGIN_TOP + GuiUtil.getYend(initGroup), SHELL_WIDTH - 30, GROUP_HEIGHT);
        log.debug("Log file is " + p.logFilePath);
        Group groupSettings = new Group(tabFolder, SWT.NONE);
        // Settings checkboxes use the defaults object rather than the session parameters, unlike
        // most other tabs.
        CheckBox showSplashScreen = new CheckBox(groupSettings, 10, GuiUtil.getYend(groupSettings) + 10, 210, "Show splash screen", pd,
                "show_splash_screen");
        new CheckBox(groupSettings, 10, showSplashScreen.y_end, 210, "Save parameters on exit", pd,
                "save_parameters_on_exit");
        showSplashScreen.button.setToolTipText("Show splash screen as application startup.");


        // ****************** CODE GENERATOR ************************
        // Group for code generator
        Group groupCodeGenerator = new Group(tabFolder, SWT.NONE);
        groupCodeGenerator.setBounds(MARGIN_LEFT, GuiUtil.getYend(initGroup) + MARGIN_TOP, SHELL_WIDTH - 30, GROUP_HEIGHT);

        // Directory chooser starts from the session parameters' current application_root_dir
        // value, with the same key used by its modify listener below.
        final DirectoryChooser appRootDirectoryChooser = new DirectoryChooser(groupCodeGenerator, MARGIN_LEFT, GROUP_TOP_MARGIN,
                groupCodeGenerator.getBounds().width - MARGIN_RIGHT, "Generated files root directory", p,
                "application_root_dir", p.application_root_dir);
        final AppRootChooserModifyListener arml = new AppRootChooserModifyListener(p, "application_root_dir");
        appRootDirectoryChooser.text.addModifyListener(arml);
        // Four package boxes are stacked 5 pixels apart, each starting below the previous box's
        // y_end.
        TextBox baseClassesPackage = new TextBox(groupCodeGenerator, MARGIN_LEFT, appRootDirectoryChooser.y_end + 5, 550, "Base classes package", 125, p, "base_classes_package");
        TextBox workingClassesPackage = new TextBox(groupCodeGenerator, MARGIN_LEFT, baseClassesPackage.y_end + 5, 550, "Working classes package", 125, p,
                "working_classes_package");
        TextBox toClassesPackage = new TextBox(groupCodeGenerator, MARGIN_LEFT, workingClassesPackage.y_end + 5,
                550, "TO classes package", 125, p, "to_classes_package");
        TextBox superClassesPackage = new TextBox(groupCodeGenerator, MARGIN_LEFT, toClassesPackage.y_end + 5, 550,
                "Super-classes package", 125, p, "supeclasses_package");
        // The three create checkboxes share one row, each starting at the previous checkbox's
        // x_end.
        CheckBox createSubclasses = new CheckBox(groupCodeGenerator, MARGIN_LEFT, superClassesPackage.y_end + MARGIN_TOP, 210,
                "Create base classes", p, "create_subclasses");
        CheckBox createWorkingClasses = new CheckBox(groupCodeGenerator, createSubclasses.x_end, superClassesPackage.y_end + MARGIN_TOP, 210,
                "Create working classes", p, "create_working_classes");
        CheckBox createToClasses = new CheckBox(groupCodeGenerator, createWorkingClasses.x_end, superClassesPackage.y_end + MARGIN_TOP, 210,
                "Create TO classes", p, "create_toclasses");

        // Override checkboxes form the next row, 5 pixels below the create row, with the same
        // horizontal chaining.
        CheckBox overrideSubclasses = new CheckBox(groupCodeGenerator, MARGIN_LEFT, createToClasses.y_end + 5, 210,
                "Override base classes", p, "override_subclasses");
        CheckBox overrideWorkingClasses = new CheckBox(groupCodeGenerator, overrideSubclasses.x_end, createToClasses.y_end + 5, 210,
                "Override working classes", p, "override_working_classes");
        CheckBox overrideToClasses = new CheckBox(groupCodeGenerator, overrideWorkingClasses.x_end, createToClasses.y_end + 5, 210,
                "Override TO classes", p, "override_toclasses");

        CheckBox codeGenIncludeViews = new CheckBox(groupCodeGenerator, MARGIN_LEFT, overrideToClasses.y_end + 5, 210,
                "Include views", p, "code_gen_include_views");

        CheckBox codeGenEraseTargetDirs = new CheckBox(groupCodeGenerator, MARGIN_LEFT, codeGenIncludeViews.y_end + 5, 210,
                "Erase target dirs", p, "code_gen_erase_target_dirs");

        // Sits to the right of Erase target dirs on the same row.
        new CheckBox(groupCodeGenerator, codeGenEraseTargetDirs.x_end, codeGenIncludeViews.y_end + 5, 210, "Create directories", p, "code_gen_create_target_dirs");



        // ****************** TABS ****************************
        // Tabs for group
        TabItem tabItemConfiguration = new TabItem(tabFolder, SWT.NONE);
        TabItem tabItemConnection = new TabItem(tabFolder, SWT.NONE);
        TabItem tabItemInitialization = new TabItem(tabFolder, SWT.NONE);
        TabItem tabItemTargetObjects = new TabItem(tabFolder, SWT.NONE);
        TabItem tabItemOutput = new TabItem(tabFolder, SWT.NONE);
        TabItem tabItemSettings = new TabItem(tabFolder, SWT.NONE);
        TabItem tabItemCodeGenerator = new TabItem(tabFolder, SWT.NONE);



        // Set groups for tabs
        tabItemConnection.setControl(connectionGroup);
        tabItemConnection.setText("Connection  ");
        // Each tab icon is a new Image loaded from a stream; these are freed by the dispose
        // listener at the end.
        tabItemConnection.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("connection.gif")));
        tabItemConfiguration.setControl(groupConfigFile);
        tabItemConfiguration.setText("Configuration  ");
        tabItemConfiguration.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("config.gif")));
        tabItemInitialization.setControl(initGroup);
        tabItemInitialization.setText("Analysis      ");
        tabItemInitialization.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("initialize.gif")));
        tabItemTargetObjects.setControl(targetObjectsGroup);
        tabItemTargetObjects.setText("Target Objects  ");
        tabItemTargetObjects.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("target_objects1.gif")));
        tabItemOutput.setControl(groupOutputFile);
        tabItemOutput.setText("Output    ");
        tabItemOutput.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("output.gif")));

        tabItemSettings.setControl(groupSettings);
        tabItemSettings.setText("Settings   ");
        // This icon is loaded through getImageInputStream2 with a named constant instead of a file
        // name like the other tabs.
        tabItemSettings.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream2(GuiConstants.ICON_SETTINGS)));
        tabItemCodeGenerator.setControl(groupCodeGenerator);
        tabItemCodeGenerator.setText("Code Generator");
        tabItemCodeGenerator.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("col_obj.gif")));
        // SWT images hold native resources that garbage collection does not free, so each tab's
        // image is disposed when the tab folder goes away; every tab got an image above, so
        // getImage returns one for each item.
        tabFolder.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                for (TabItem tabItem : tabFolder.getItems()) {
                    tabItem.getImage().dispose();
                }
            }
        });
    }

    /**
     * Returns the configuration file chooser; null before createPartControl has run.
     */
    public FileChooser getFcConfigurationProfile() {
        return fcConfigurationProfile;
    }


    /**
     * Resolves the enclosing Shell from the stored parent composite; it throws
     * NullPointerException if called before createPartControl.
     */
    public Shell getShell() {
        return shell.getShell();
    }


}
