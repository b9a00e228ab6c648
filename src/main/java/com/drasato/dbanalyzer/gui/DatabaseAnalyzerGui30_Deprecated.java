/*
 * Builds a tabbed SWT form for editing database-analysis settings, where each widget is tied by
 * field name to a parameter object. run opens the log and loads ParametersDefault (pd) from the
 * default configuration file. It then loads SessionParameters (p) from the file that pd names,
 * creates a Shell if no parent was given, and calls createTabs. createTabs lays out one Group per
 * tab inside a TabFolder, filling it with FileChooser, TextBox, CheckBox and DropDownList helpers
 * that receive p or pd plus a field name. It ends by creating the TabItems that show those groups.
 * pd and p must be loaded before createTabs, because the widgets read their starting values from
 * them.
 */
package com.drasato.dbanalyzer.gui;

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
import com.drasato.dbanalyzer.gui.windows.SplashScreen2;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.io.FileInputStream;

import org.eclipse.swt.SWT;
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

public class DatabaseAnalyzerGui30_Deprecated {

	/**
	 * Session parameters loaded in run from the file named by pd; most widgets below are bound to
	 * its fields by name.
	 */
	private SessionParameters p = null;
	
	// System parameters per application.
	private ParametersDefault pd = null;

	/**
	 * Pixel sizes; a full-width group is SHELL_WIDTH - MARGIN_LEFT - MARGIN_RIGHT = 770 - 10 - 20
	 * = 740, the same width as the tab folder.
	 */
	private static final int SHELL_WIDTH = 770;
	private static final int SHELL_HEIGHT = 400;
	private static final int MARGIN_LEFT = 10;
	private static final int MARGIN_RIGHT = 20;
	private static final int MARGIN_TOP = 10;
	private static final int MARGIN_BOTTOM = 10;
	private static final int BUTTON_WIDTH = 100;

	/**
	 * GROUP_MARGIN_TOP and GROUP_TOP_MARGIN are both 20 and are used alike as the y of the first
	 * row inside a group.
	 */
	private static final int GROUP_MARGIN_TOP = 20;
	private static final int GROUP_VERT_DIST = 10;
	private static final int GROUP_TOP_MARGIN = 20;
	private static final int GROUP_HEIGHT = 280;

	/**
	 * Kept as a field so getFcConfigurationProfile can hand it out after createTabs has run.
	 */
	private FileChooser fcConfigurationProfile = null;

	/**
	 * Null until run(Composite) supplies a parent or run() creates its own Shell.
	 */
	private Composite shell = null;

	/**
	 * Starts with no parent composite, so run creates a standalone Shell.
	 */
	public static void main(String[] args) {
		DatabaseAnalyzerGui30_Deprecated dbag = new DatabaseAnalyzerGui30_Deprecated();
		dbag.run();
	}

	/**
	 * Lets a caller embed the tabs in an existing composite; the field must be set before run()
	 * because run only creates a Shell when it is null.
	 */
	public void run(Composite shell) {
		this.shell = shell;
		run();
	}
	
	public void run() {
		// Opened first so the log messages written during start-up have a file to go to.
		Loggerx.openLogFile();
		SplashScreen2 splashScreen = null;
		Loggerx.log("Starting application...");
		System.out.println("Current dir: "+System.getProperty("user.dir"));

		// Read serialized application parameters.
		pd = ParametersDefault.getInstance(GuiConstants.getFileName(ParametersDefault.DEFAULT_CONFIGURATION_FILE_NAME));

		// Check which parameters has been used last.
		p = SessionParameters.getInstance(pd.getConfig_file_name());
		
		// Only the no-argument entry path reaches here with a null shell; an embedded parent is
		// used as given and not resized.
		if(shell == null){
			// Create Shell - main application window.
			shell = new Shell();
			shell.setSize(SHELL_WIDTH, SHELL_HEIGHT);
		}

		// Must follow loading pd and p, since createTabs reads values such as p.include_all_tables
		// and p.getVendorNamesArray() while building widgets.
		createTabs(shell);

		System.out.println("OK I am here...what now?");
		Loggerx.log("OK I am here...what now?");
	}


	/**
	 * Builds every group as a child of tabFolder, then creates the TabItems at the end; tab order
	 * follows TabItem creation order, not group creation order.
	 */
	private void createTabs(Composite shell) {

		FileInputStream fis = null;
			TabFolder tabFolder = new TabFolder(shell, SWT.NONE);
			// The tab folder sits 40 px down in the parent and is 740 × 300.
			tabFolder.setBounds(10, 40, 740, 300);

			Group groupConfigFile = new Group(tabFolder, SWT.NONE);
			groupConfigFile.setBounds(MARGIN_LEFT, MARGIN_TOP, SHELL_WIDTH
					- MARGIN_LEFT - MARGIN_RIGHT, GROUP_HEIGHT);
			groupConfigFile.setText("");

			// Bound to pd's config_file_name rather than p, starting in ./conf; the filter
			// patterns pair with the descriptions by index.
			fcConfigurationProfile = new FileChooser(groupConfigFile,
					MARGIN_LEFT, GROUP_TOP_MARGIN, groupConfigFile.getBounds().width
							- MARGIN_RIGHT,
					"Configuration file", pd, "config_file_name", "./conf",
					new String[] { "*.cfg", "*.xml" }, new String[] {
							"DBA Configuration Files [*.cfg]", "XML Files" });
			
			// Typing is blocked, so the path changes only through the chooser's own code, which
			// then fires the ModifyListener added next.
			fcConfigurationProfile.text.setEditable(false);
			
			ConfigFileChooserModifyListener ml = new ConfigFileChooserModifyListener(pd, "config_file_name");
			fcConfigurationProfile.text.addModifyListener(ml);

			// ------------------- CONNECTION TAB ------------------------
			Group connectionGroup = new Group(tabFolder, SWT.NONE);
			// y = MARGIN_TOP + 280 + GROUP_VERT_DIST = 10 + 280 + 10 = 300.
			connectionGroup.setBounds(MARGIN_LEFT, MARGIN_TOP
					+ groupConfigFile.getBounds().height + GROUP_VERT_DIST,
					SHELL_WIDTH - MARGIN_LEFT - MARGIN_RIGHT, GROUP_HEIGHT);

			// Width comes from groupConfigFile: 740 - MARGIN_RIGHT = 720, the same as the other
			// file choosers.
			FileChooser fcJarFile = new FileChooser(
					connectionGroup,
					MARGIN_LEFT,
					GROUP_TOP_MARGIN,
					groupConfigFile.getBounds().width
							- MARGIN_RIGHT,
					"Java JDBC library file (*.jar, *.zip)",
					p,
					"jar_zip_file",
					".",
					new String[] { "*.jar", "*.zip" },
					new String[] { "Jar archives [*.jar]",
							"Zip archives [*.zip]" });

			fcJarFile.text.setEditable(false);
			
			// x = BUTTON_WIDTH/10 = 10, equal to MARGIN_LEFT; placed under the jar chooser via
			// fcJarFile.y_end, with items from p's driver class names.
			DropDownList driverClass = new DropDownList(connectionGroup, BUTTON_WIDTH/10, fcJarFile.y_end, 300, "Driver Class", p, "db_driver", p
					.getDatabaseDriverClassesNamesArray(), new DriverClassNameComboModifyListener(p, "db_driver"));

			// Created after driverClass because it is handed that list along with p.
			JarFileChooserModifyListener jarMl = new JarFileChooserModifyListener(p, "jar_zip_file", driverClass);
			fcJarFile.text.addModifyListener(jarMl);

			// Vendor and URL share one row under the driver list: the URL box starts 10 px right
			// of vendor.x_end.
			DropDownList vendor = new DropDownList(connectionGroup, MARGIN_LEFT, driverClass.y_end, 140, "Database Vendor" , p, "db_vendor_name", p.getVendorNamesArray(), new VendorComboModifyListener(p, "db_vendor_name"));

			TextBox urlTxtBox = new TextBox(connectionGroup, vendor.x_end + 10, driverClass.y_end, 460, "Database Url", p, "db_url");
			// Full-width row: 740 - 10 - 20 = 710.
			TextBox description = new TextBox(connectionGroup, MARGIN_LEFT, vendor.y_end, connectionGroup.getBounds().width - MARGIN_LEFT	- MARGIN_RIGHT, "Connection description" ,p, "dbanalyzer_connection_description");
			TextBox username = new TextBox(connectionGroup, MARGIN_LEFT, description.y_end, 100, "Username", p, "db_username");
			// Password sits GROUP_VERT_DIST right of the username box on the same row.
			TextBox password = new TextBox(connectionGroup, username.x_end + GROUP_VERT_DIST, description.y_end, 100, "Password", p, "db_password");
			// Masks the typed password.
			password.text.setEchoChar('*');

			// y = password.y_end - BUTTON_HEIGHT - 8 lifts the button back up so it sits level
			// with the password box rather than below it.
			TestConnectionButton testConnectionButton = new TestConnectionButton(connectionGroup,
					password.x_end + GROUP_VERT_DIST, password.y_end - GuiConstants.BUTTON_HEIGHT - 8,
					100,
					"Test Connection");

			// Placed under the username and password row.
			CheckBox rememberPassword = new CheckBox(connectionGroup, MARGIN_LEFT, username.y_end, 150, "Remember password", p, "remember_password");
			rememberPassword.button.setToolTipText("If checked, password is stored in the configuration file.\nBe aware that password is stored in plain format.\nAnyone with read access to configuration file can see the password.");

			// ---------- INITIALIZATION PARAMS TAB --------------------
			Group initGroup = new Group(tabFolder, SWT.NONE);
			// y = 10 + connectionGroup y (300) + 280 = 590.
			initGroup.setBounds(MARGIN_LEFT, MARGIN_TOP + connectionGroup.getBounds().y + connectionGroup.getBounds().height, SHELL_WIDTH	- MARGIN_LEFT - MARGIN_RIGHT, GROUP_HEIGHT);
			initGroup.setText("Initialization SessionParameters");
			
			// Sizes for the three small sub-groups, which sit side by side separated by
			// GROUP_VERT_DIST.
			int INIT_GROUP_WIDTH = 110;
			int INIT_GROUP_HEIGHT = 80;
			int INIT_GROUP_GAP = 10;
			int INIT_FIELD_WIDTH = 80;
			
			// Sub-group x positions come to 10, then 10 + 110 + 10 = 130, then 130 + 110 + 10 =
			// 250.
			Group initTable = new Group(initGroup, SWT.NONE);
			initTable.setBounds(MARGIN_LEFT, GROUP_MARGIN_TOP, INIT_GROUP_WIDTH, INIT_GROUP_HEIGHT);
			initTable.setText("Tables");

			CheckBox tableConstraints = new CheckBox(initTable, MARGIN_LEFT, GROUP_MARGIN_TOP, INIT_FIELD_WIDTH, "Constraints", p, "initializeTableConstraintData");
			CheckBox tableVolumetrics = new CheckBox(initTable, MARGIN_LEFT, tableConstraints.y_end, INIT_FIELD_WIDTH, "Volumetrics", p, "initializeTableVolumetricData");
			
			Group initColumn = new Group(initGroup, SWT.NONE);
			initColumn.setBounds(initTable.getBounds().x + initTable.getBounds().width + GROUP_VERT_DIST, GROUP_MARGIN_TOP, INIT_GROUP_WIDTH, INIT_GROUP_HEIGHT);
			initColumn.setText("Columns");

			CheckBox columnConstraints = new CheckBox(initColumn, MARGIN_LEFT, GROUP_MARGIN_TOP, INIT_FIELD_WIDTH,"Constraints",p, "initializeColumnConstraintData");
			CheckBox columnVolumetrics = new CheckBox(initColumn, MARGIN_LEFT, tableConstraints.y_end, INIT_FIELD_WIDTH,"Volumetrics", p, "initializeColumnVolumetricData");


			Group initView = new Group(initGroup, SWT.NONE);
			initView.setBounds(initColumn.getBounds().x + initColumn.getBounds().width + GROUP_VERT_DIST, GROUP_MARGIN_TOP, INIT_GROUP_WIDTH, INIT_GROUP_HEIGHT);
			initView.setText("Views");

			CheckBox viewVolumetrics = new CheckBox(initView, MARGIN_LEFT, GROUP_MARGIN_TOP, INIT_FIELD_WIDTH, "Volumetrics", p, "initializeViewVolumetricData");

			Group sampleData = new Group(initGroup, SWT.NONE);
			
			// Starts 10 px right of the Views group and is taller (110 vs 80) so it fits three
			// stacked text rows, 6 px apart.
			sampleData.setBounds(GuiUtil.getXend(initView) + GROUP_VERT_DIST, GROUP_MARGIN_TOP, INIT_FIELD_WIDTH*2, 110);
			sampleData.setText("Sample Data");
			
			TextBox tb = new TextBox(sampleData, 10, 20, 130, "Records", 85, p, "sample_data_size");
			TextBox binaryDataLength = new TextBox(sampleData, 10, tb.y_end + 6, 130, "Binary Data Size", 85, p, "sample_binary_field_data_size");
			TextBox textDataLength = new TextBox(sampleData, 10, binaryDataLength.y_end + 6, 130, "Text Data Size", 85, p, "sample_string_field_data_size");

			// ---------- DATABASE OBJECTS TAB --------------------
			Group targetObjectsGroup = new Group(tabFolder, SWT.NONE);
			// Fixed y of 110 instead of one derived from the group above.
			targetObjectsGroup.setBounds(MARGIN_LEFT, 110, SHELL_WIDTH - MARGIN_LEFT - MARGIN_RIGHT, GROUP_HEIGHT);
			targetObjectsGroup.setText("Target Objects");

			// Database DDL.
			DropDownList databaseDdl = new DropDownList(targetObjectsGroup, MARGIN_LEFT, 20, 120, "Database" , p, "include_database",  new String[]{}, new DatabaseComboModifyListener(p, "include_database"));

			// Schema DDL
			DropDownList schemaDdl = new DropDownList(targetObjectsGroup, databaseDdl.x_end + 20, 20, 160, "Schema",  p, "include_schema",  new String[]{}, new SchemaComboModifyListener(p, "include_schema"));
			// Shows up to 8 schemas before the list scrolls; both lists start with no items.
			schemaDdl.combo.setVisibleItemCount(8);
			// Stored on p so code that holds the session parameters can reach this schema list.
			p.schemaDropDownList = schemaDdl;

			// Refresh Button.
			RefreshTargetObjectsButton refreshButton = new RefreshTargetObjectsButton(	targetObjectsGroup, schemaDdl.x_end + 20, 34, 100, "Refresh", databaseDdl, schemaDdl);

			Label line = new Label (targetObjectsGroup, SWT.HORIZONTAL | SWT.SEPARATOR);

			// Separator 15 px below the database list, 740 - 20 - 10 = 710 wide.
			line.setBounds(10, databaseDdl.y_end + 15, targetObjectsGroup.getBounds().width - 20 - MARGIN_LEFT, 10);

			Button allRadioButton = new Button (targetObjectsGroup, SWT.RADIO);

			allRadioButton.setText("All");
			allRadioButton.setBounds(MARGIN_LEFT, line.getBounds().y + 15, 60, 20);
			// Initial radio state comes from p.include_all_tables, and the second radio gets the
			// opposite value, so one of the pair starts selected.
			allRadioButton.setSelection(p.include_all_tables);

			// x = 60 + 10 = 70, just right of the "All" radio on the same row.
			CheckBox includeViews = new CheckBox(targetObjectsGroup, allRadioButton.getBounds().width + 10, allRadioButton.getBounds().y, 150, "Include views", p, "include_views");
			
			Button selectedTablesRadioButton = new Button (targetObjectsGroup, SWT.RADIO);
			selectedTablesRadioButton.setText("Selected entities:");
			// Directly below "All": y = all.y + 20 + MARGIN_LEFT, width 60 + 80 = 140.
			selectedTablesRadioButton.setBounds(allRadioButton.getBounds().x, allRadioButton.getBounds().y + allRadioButton.getBounds().height + MARGIN_LEFT, allRadioButton.getBounds().width + 80, allRadioButton.getBounds().height);
			selectedTablesRadioButton.setSelection(!p.include_all_tables);
			
			// Entity list box with an empty label, 5 px below the second radio and 710 wide.
			TextBox listOfEntities = new TextBox(targetObjectsGroup, MARGIN_LEFT, selectedTablesRadioButton.getBounds().y + 5, targetObjectsGroup.getBounds().width - MARGIN_LEFT - MARGIN_RIGHT, "", p, "entities_to_be_analyzed_gui");

			// The two listeners keep p.include_all_tables in step with the radios and switch which
			// of includeViews and listOfEntities is enabled; the anonymous classes use those
			// locals, which are never reassigned.
			Listener selectionAllRadioButton = new Listener() {
				public void handleEvent(Event event) {
					includeViews.button.setEnabled(true);
					listOfEntities.text.setEnabled(false);
					p.include_all_tables = true;
				}
			};
			allRadioButton.addListener(SWT.Selection, selectionAllRadioButton);

			Listener selectionSelectedTablesRadioButton = new Listener() {
				public void handleEvent(Event event) {
					includeViews.button.setEnabled(false);
					listOfEntities.text.setEnabled(true);
					p.include_all_tables = false;
				}
			};
			selectedTablesRadioButton.addListener(SWT.Selection, selectionSelectedTablesRadioButton);


			// setSelection does not send Selection events, so the enabled state the listeners
			// would set is applied here by hand for the starting value.
			if (p.include_all_tables) {
				listOfEntities.text.setEnabled(false);
			} else {
				includeViews.button.setEnabled(false);
			}
			
			// --------------- OUTPUT TAB -----------------------------------
			Group groupOutputFile = new Group(tabFolder, SWT.NONE);
			// Placed MARGIN_TOP below the end of initGroup as reported by GuiUtil.getYend.
			groupOutputFile.setBounds(MARGIN_LEFT, MARGIN_TOP + GuiUtil.getYend(initGroup), SHELL_WIDTH	- MARGIN_LEFT - MARGIN_RIGHT, GROUP_HEIGHT);
			groupOutputFile.setText("Output Files");

			// Bound to p's serializedFile1, starting in ../config and filtered to *.dba.
			FileChooser fcOutput = new FileChooser(groupOutputFile,
					MARGIN_LEFT,
					GROUP_TOP_MARGIN,
					groupConfigFile.getBounds().width
							- MARGIN_RIGHT,
					"Output file",
					p,
					"serializedFile1",
					"../config",
					new String[] { "*.dba"},
					new String[] { "Database Analyzer Output File (*.dba)"});

			DbaOutputFileListener dbaOfl = new DbaOutputFileListener(p, "serializedFile1");
			fcOutput.text.addModifyListener(dbaOfl);
			
			// Bound to reuseSerializedFile, 5 px below the output chooser.
			CheckBox reuseOutput = new CheckBox(groupOutputFile, MARGIN_LEFT, fcOutput.y_end + 5, 210, "Continue from point of interruption", p, "reuseSerializedFile");
			reuseOutput.button.setToolTipText("If checked it will continue analysis from the point where it stopped last time.");
			
			Label line1 = new Label (groupOutputFile, SWT.HORIZONTAL | SWT.SEPARATOR);

			// Separator 7 px under the checkbox and 10 px tall, so it ends 17 px under it.
			line1.setBounds(MARGIN_LEFT, reuseOutput.y_end + 7, groupOutputFile.getBounds().width - 20 - MARGIN_LEFT, 10);

			// Starts 21 px under the checkbox, clearing the separator that ends at +17.
			FileChooser fcLogOutput = new FileChooser(groupOutputFile,
					MARGIN_LEFT,
					reuseOutput.y_end + 21,
					groupConfigFile.getBounds().width
							- MARGIN_RIGHT,
					"Log file",
					p,
					"logFilePath",
					"../output",
					new String[] { "*.log"},
					new String[] { "DBA Log File (*.log)"});
			
			// ---------- APPLICATION SETTINGS TAB --------------------

			// ---------- PARAMETER DEFAULT TAB --------------------
			
			Group groupApplicationSettings = new Group(tabFolder, SWT.NONE);
			groupApplicationSettings.setBounds(MARGIN_LEFT, MARGIN_TOP + GuiUtil.getYend(initGroup), SHELL_WIDTH	- MARGIN_LEFT - MARGIN_RIGHT, GROUP_HEIGHT);
			
			// Records the log path read from p.
			Loggerx.log("Log file is "+p.logFilePath);
			
			// Both checkboxes here are bound to pd, so they are stored with the application
			// defaults rather than the session file.
			Group groupSettings = new Group(tabFolder, SWT.NONE);
			
			CheckBox showSplashScreen = new CheckBox(groupSettings, MARGIN_LEFT, GuiUtil.getYend(groupSettings)+10, 210, "Show splash screen", pd, "show_splash_screen");
			CheckBox saveParamsOnExit = new CheckBox(groupSettings, MARGIN_LEFT, showSplashScreen.y_end, 210, "Save parameters on exit", pd, "save_parameters_on_exit");
			showSplashScreen.button.setToolTipText("Show splash screen as application startup.");

			Group groupCodeGenerator = new Group(tabFolder, SWT.NONE);
			groupCodeGenerator.setBounds(MARGIN_LEFT, MARGIN_TOP + GuiUtil.getYend(initGroup), SHELL_WIDTH	- MARGIN_LEFT - MARGIN_RIGHT, GROUP_HEIGHT);
			
			
			// Bound to application_root_dir and given its current value from p as the starting
			// directory.
			DirectoryChooser appRootDirectoryChooser = new DirectoryChooser(
					groupCodeGenerator,
					MARGIN_LEFT,
					GROUP_TOP_MARGIN,
					groupCodeGenerator.getBounds().width - MARGIN_RIGHT,
					"Generated files root directory",
					p,
					"application_root_dir",
					p.application_root_dir);
			
			AppRootChooserModifyListener arml = new AppRootChooserModifyListener(p, "application_root_dir");
			appRootDirectoryChooser.text.addModifyListener(arml);
			
			// Four package-name boxes, each 550 wide, stacked 5 px apart.
			TextBox baseClassesPackage = new TextBox(groupCodeGenerator, MARGIN_LEFT, appRootDirectoryChooser.y_end + 5, 550, "Base classes package", 125, p, "base_classes_package");

			TextBox workingClassesPackage = new TextBox(groupCodeGenerator, MARGIN_LEFT, baseClassesPackage.y_end + 5, 550, "Working classes package", 125, p, "working_classes_package");
			
			TextBox toClassesPackage = new TextBox(groupCodeGenerator, MARGIN_LEFT, workingClassesPackage.y_end + 5, 550, "TO classes package", 125, p, "to_classes_package");
			
			TextBox superClassesPackage = new TextBox(groupCodeGenerator, MARGIN_LEFT, toClassesPackage.y_end + 5, 550, "Super-classes package", 125, p, "supeclasses_package");

			// Each row of three checkboxes is chained left to right, each starting at the previous
			// box's x_end.
			CheckBox createSubclasses = new CheckBox(groupCodeGenerator, MARGIN_LEFT, superClassesPackage.y_end + 10, 210, "Create base classes", p, "create_subclasses");
			CheckBox createWorkingClasses = new CheckBox(groupCodeGenerator, createSubclasses.x_end, superClassesPackage.y_end + 10, 210, "Create working classes", p, "create_working_classes");
			CheckBox createToClasses = new CheckBox(groupCodeGenerator, createWorkingClasses.x_end, superClassesPackage.y_end + 10, 210, "Create TO classes", p, "create_toclasses");
			
			CheckBox overrideSubclasses = new CheckBox(groupCodeGenerator, MARGIN_LEFT, createToClasses.y_end + 5, 210, "Override base classes", p, "override_subclasses");
			CheckBox overrideWorkingClasses = new CheckBox(groupCodeGenerator, overrideSubclasses.x_end, createToClasses.y_end + 5, 210, "Override working classes", p, "override_working_classes");
			CheckBox overrideToClasses = new CheckBox(groupCodeGenerator, overrideWorkingClasses.x_end, createToClasses.y_end + 5, 210, "Override TO classes", p, "override_toclasses");

			CheckBox codeGenIncludeViews = new CheckBox(groupCodeGenerator, MARGIN_LEFT, overrideToClasses.y_end + 5, 210, "Include views", p, "code_gen_include_views");
			
			CheckBox codeGenEraseTargetDirs = new CheckBox(groupCodeGenerator, MARGIN_LEFT, codeGenIncludeViews.y_end + 5, 210, "Erase target dirs", p, "code_gen_erase_target_dirs");
			CheckBox codeGenCreateDirectories = new CheckBox(groupCodeGenerator, codeGenEraseTargetDirs.x_end, codeGenIncludeViews.y_end + 5, 210, "Create directories", p, "code_gen_create_target_dirs");
			
			// Tabs appear in this creation order: Configuration, Connection, Analysis, Target
			// Objects, Output, Settings, Code Generator.
			TabItem tabItemConfiguration = new TabItem(tabFolder, SWT.NONE);
			TabItem tabItemConnection = new TabItem(tabFolder, SWT.NONE);
			TabItem tabItemInitialization = new TabItem(tabFolder, SWT.NONE);
			TabItem tabItemTargetObjects = new TabItem(tabFolder, SWT.NONE);
			TabItem tabItemOutput = new TabItem(tabFolder, SWT.NONE);
			TabItem tabItemSettings = new TabItem(tabFolder, SWT.NONE);
			TabItem tabItemCodeGenerator = new TabItem(tabFolder, SWT.NONE);

			// setControl decides which group a tab shows, so the order of these blocks does not
			// change the tab order.
			tabItemConnection.setControl(connectionGroup);
			tabItemConnection.setText("Connection  ");
			// Each tab icon is a new Image read from a stream supplied by GuiConstants on the
			// shell's display.
			tabItemConnection.setImage(new Image(shell.getDisplay(),GuiConstants.getImageInputStream("connection.gif")));
			
			tabItemConfiguration.setControl(groupConfigFile);
			tabItemConfiguration.setText("Configuration  ");
			tabItemConfiguration.setImage(new Image(shell.getDisplay(),GuiConstants.getImageInputStream("config.gif")));

			tabItemInitialization.setControl(initGroup);
			tabItemInitialization.setText("Analysis      ");
			tabItemInitialization.setImage(new Image(shell.getDisplay(),GuiConstants.getImageInputStream("initialize.gif")));

			tabItemTargetObjects.setControl(targetObjectsGroup);
			tabItemTargetObjects.setText("Target Objects  ");
			tabItemTargetObjects.setImage(new Image(shell.getDisplay(),GuiConstants.getImageInputStream("target_objects1.gif")));

			tabItemOutput.setControl(groupOutputFile);
			tabItemOutput.setText("Output    ");
			tabItemOutput.setImage(new Image(shell.getDisplay(),GuiConstants.getImageInputStream("output.gif")));

			tabItemSettings.setControl(groupSettings);
			tabItemSettings.setText("Settings   ");
			tabItemSettings.setImage(new Image(shell.getDisplay(),GuiConstants.getImageInputStream("appsetting.gif")));

			tabItemCodeGenerator.setControl(groupCodeGenerator);
			tabItemCodeGenerator.setText("Code Generator");
			// Uses the same icon file as the Settings tab.
			tabItemCodeGenerator.setImage(new Image(shell.getDisplay(),GuiConstants.getImageInputStream("appsetting.gif")));
	}

	/**
	 * Null until createTabs has run.
	 */
	public FileChooser getFcConfigurationProfile() {
		return fcConfigurationProfile;
	}

	/**
	 * Composite.getShell returns the enclosing Shell, so this also works when the tabs are
	 * embedded in a caller's composite; shell is null until run is called.
	 */
	public Shell getShell() {
		return shell.getShell();
	}
}
