/*
 * Keeps one shared, mutable set of session settings for the analyzer and code generator. The
 * settings are read from a key/value configuration file into public fields and written back by
 * save. The static getInstance methods create that shared object on first use, taking the
 * requested file or falling back to a default one. Every constructor fills the vendor-to-driver
 * table first, then loads the file's properties, then copies them into fields through loadValues.
 * The same object also carries SWT widget references, a stop flag and counters that other code
 * reads and sets directly, and it can scan a JDBC jar for classes of type java.sql.Driver.
 */
package com.drasato.dbanalyzer.system.parameters;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.lists.DropDownList;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerView50;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.classes.ClassFinder;
import com.drasato.shared.util.parameters.ParametersBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Extends ParametersBase, which provides the properties object and the load, get*Parameter,
 * setParameter and showErrorMessageAndReturn members used below.
 */
public class SessionParameters extends ParametersBase {
	private static final long serialVersionUID = 1L;

	static final Logger log = org.apache.log4j.Logger.getLogger(SessionParameters.class.getName());

	public static final int MAX_CONN_TYPES = 100;

	// CONSTANTS
	private static final String DEFAULT_CONFIGURATION_FILE_NAME = "conf/default/default.cfg";

	/**
	 * Shared instance handed out by both getInstance methods and replaced by recreateInstance; it
	 * stays null until one of them first runs.
	 */
	private static SessionParameters parameters = null;

	/**
	 * Maps a vendor name to its JDBC driver class name. It is filled by initDbDrivers in each
	 * constructor, and as a LinkedHashMap it keeps insertion order, which getVendorNamesArray
	 * relies on.
	 */
	private LinkedHashMap<String, String> supportedDatabases = new LinkedHashMap<String, String>();

	private LinkedHashMap<String, String> sampledatabaseURLs = new LinkedHashMap<String, String>();

	public DatabaseAnalyzerView50 databaseAnalyzerView50;

	public String jar_zip_file = "";
	public int dbanalyzer_connection_id = 0;

	public String db_vendor_name = "";
	public String db_username = "";
	public String db_password = "";
	public String db_rdbms_ver = "";
	public String db_driver = ""; // be careful, this might be overriden if none
									// found
	public ArrayList<String> db_driver_list = new ArrayList<String>(); // to load all available drivers

	public String db_url_params = "";
	public String db_url = "";
	/**
	 * db_ip_address and db_port are written by save but not read by loadValues, so after a load
	 * they keep these initial values unless code assigns them.
	 */
	public String db_ip_address = "127.0.0.1";
	public int db_port = 1521;
	public boolean remember_password = false;
	public String run_mode = DBAnalyzerConstants.CODE_GEN_RUN_MODE_GUI;

	public String dbanalyzer_connection_description = "Sample description for this connection...";

	public String include_database = "";
	public String include_schema = "";

	public boolean include_all_tables = true;

	public String entities_to_be_analyzed_gui = "";
	public ArrayList<String> entities_to_be_analyzed = new ArrayList<String>();

	public String skipTableNameBeginsWith = "";
	public String dbanalyzer_output_file = "";

	public String include_table_types_list = "";
	/**
	 * This 20-slot array is replaced in loadValues by the split of include_table_types_list, so
	 * after a load its length equals the number of comma-separated entries.
	 */
	public String include_table_types[] = new String[20];
	public int sample_data_size = 0;
	public int sample_binary_field_data_size = 100;
	public int sample_string_field_data_size = 500;
	public String sample_data_timestamp_format = "";
	public String current_time_format = "";
	public String report_title = "Sample Report";
	public boolean include_views = true;

	public boolean initializeDatabaseServerStructureData = true;

	public boolean initializeDatabaseServerVolumetricData = true;

	public boolean initializeDatabaseServerConstraintData = true;

	public boolean initializeDatabaseStructureData = true;
	public boolean initializeDatabaseVolumetricData = true;
	public boolean initializeDatabaseConstraintData = true;

	public boolean initializeSchemaStructureData = true;
	public boolean initializeSchemaVolumetricData = true;
	public boolean initializeSchemaConstraintData = true;

	public boolean initializeTableStructureData = true;
	public boolean initializeTableVolumetricData = true;
	public boolean initializeTableConstraintData = true;
	public boolean initializeColumnStructureData = true;
	public boolean initializeColumnVolumetricData = true;
	public boolean initializeColumnConstraintData = true;
	public boolean initializeViewVolumetricData = true;

	public boolean showWarnings = true;
	public boolean showSuggestions = true;
	public boolean appendColumnDetailsSection = true;

	public int pk_fields_treshold_warning = 3;
	public String serializedFile1 = "";
	public String serializedFile2 = "";
	public boolean reuseSerializedFile = false;

	/**
	 * Held only for the accessors below; neither loadValues nor save touches it.
	 */
	private DatabaseServer objectToSerialize = null;

	public String fontFamily = "Arial";
	public String fontSize = "10pt";
	public int tablePercentageWidth = 100;
	public int tableBorder = 2;
	public int tableCellPadding = 3;
	public String tableBorderColor = "111111";
	public String tableHeaderColor = "C0C0C0";
	public String tableBodyColor = "C0C0C0";
	public String nullSampleDataLabel = "null";

	public String logFilePath = "";

	/**
	 * Static, so every instance shares it, including one built later by recreateInstance.
	 */
	public static PrintWriter logFileWriter = null;

	public int reportType = DBAnalyzerConstants.REPORT_TYPE_CLASSIC;

	/**
	 * These widget fields are package-private and stay null until a caller sets them through the
	 * setters further down.
	 */
	ProgressBar progressBar = null;
	Text tableNameGui = null;

	Text columnNameGui = null;
	Text rowCountGui = null;
	Display display = null;
	public Shell progressDialogShell = null;
	public DropDownList schemaDropDownList = null;

	public boolean stopFlag = false;
	public long totalTablesCount = 0;
	public long totalColumnsCount = 0;
	public double test_only = 0;
	public String emptyString = "";
	public int testInt = 0;

	public String application_root_dir = "";
	public String base_classes_location = "";
	public String working_clasess_location = "";
	public String to_classes_location = "";
	public String sample_classes_location = "";
	public String base_classes_package = "";
	public String working_classes_package = "";
	public String to_classes_package = "";

	public String supeclasses_package = "";
	public boolean create_subclasses = true;
	public boolean create_toclasses = true;
	public boolean override_subclasses = false;
	public boolean override_toclasses = false;
	public boolean code_gen_include_views = false;
	public boolean code_gen_erase_target_dirs = false;
	public boolean code_gen_create_target_dirs = false;
	public boolean create_working_classes = false;
	public boolean override_working_classes = false;

	public String sampleGDAOClassTemplateFileName = null;
	public String orderedTablesListFileName = "";
	public String templateCommand = "";
	public boolean creatReversedList = false;
	public String tmp_files_location = "";

	/**
	 * Creates the shared instance lazily on the first call, loading the file chosen by
	 * getConfigFileName. Later calls return the same object and do not reread any file.
	 */
	public static SessionParameters getInstance() {
		if (parameters == null) {
			log.debug("SessionParameters are being instantiated...");
			parameters = new SessionParameters();
		}

		return parameters;
	}

	/**
	 * 
	 * @param cfgFileName
	 *            - any available config file name
	 * 
	 */
	public static SessionParameters getInstance(String cfgFileName) {
		String defaultConfigFileName = null;
		String finalConfigFileName = null;
		File configFile = null;
		boolean settingDefaultConfigFile = false;

		configFile = new File(cfgFileName);

		// Only existence is checked here; when the file is missing, the default file named by
		// GuiConstants is used instead, and its name is recorded in ParametersDefault.
		if (!configFile.exists()) {
			log.warn("Configuration file '" + cfgFileName + "' does not exist. Using default configuration file.");

			defaultConfigFileName = GuiConstants.getFileName(GuiConstants.DEFAULT_CONFIG_FILE_NAME);

			log.info("Default configuration name is " + defaultConfigFileName);

			File defaultConfigFile = new File(defaultConfigFileName);

			if (!defaultConfigFile.exists()) {
				log.error("Default configuration file '" + defaultConfigFile + "' does not exist. Aborting the program.");
				// Ends the JVM with status 1, so nothing after this runs when neither the
				// requested file nor the default file exists.
				System.exit(1);
			} else {
				finalConfigFileName = defaultConfigFileName;

				ParametersDefault parametersDefault = ParametersDefault.getInstance();

				// Strips at most one leading slash: "/conf/a.cfg" becomes "conf/a.cfg", and a name
				// without a leading slash is kept as it is.
				parametersDefault.config_file_name = defaultConfigFileName.replaceFirst("^/", "");

				settingDefaultConfigFile = true;
			}
		} else {
			finalConfigFileName = cfgFileName;
		}

		// If an instance already exists, it is returned unchanged and finalConfigFileName is never
		// loaded; recreateInstance is the way to force a load from a given file.
		if (parameters == null) {
			log.info("SessionParameters are being loaded from file " + finalConfigFileName);
			parameters = new SessionParameters(finalConfigFileName);
		}

		// Runs even when the instance already existed. A fallback to the default configuration
		// therefore also sets jar_zip_file to the default JDBC jar name, replacing whatever
		// loadValues read from the file.
		if (settingDefaultConfigFile) {
			parameters.jar_zip_file = GuiConstants.getFileName(GuiConstants.DEFAULT_JDBC_JAR_FILE_NAME).replaceFirst("^/", "");
		}

		return parameters;
	}

	/**
	 * Always builds a new instance from cfgFileName and replaces the shared one, with no existence
	 * check and no fallback. References obtained earlier still point to the old object.
	 */
	public static SessionParameters recreateInstance(String cfgFileName) {
		parameters = new SessionParameters(cfgFileName);

		return parameters;
	}

	/**
	 * Reloads this same object in place. The new Properties drops every key from the earlier load
	 * before the file is read, and loadValues then reassigns the fields. initDbDrivers is not
	 * repeated because the vendor tables are already filled.
	 */
	public void refreshInstance(String fileName) {
		this.properties = new Properties();

		this.load(fileName);

		this.loadValues();
	}

	private SessionParameters(String fileName) {
		this.properties = new Properties();

		// Must come before loadValues, which calls setDatabaseDriver and so needs
		// supportedDatabases filled. With an empty table, every vendor would fall back to the
		// Oracle driver.
		initDbDrivers();

		this.load(fileName);

		this.loadValues();
	}

	private SessionParameters() {
		this.properties = new Properties();

		initDbDrivers();

		// Same order as the file-based constructor; only the file name differs, coming from
		// getConfigFileName.
		this.load(getConfigFileName());

		this.loadValues();
	}

	/**
	 * Returns the ParametersDefault file name when that file exists. Otherwise it returns
	 * DEFAULT_CONFIGURATION_FILE_NAME, a relative path that java.io.File resolves against the
	 * working directory. If neither exists, it calls SystemUtil.terminate.
	 */
	private static String getConfigFileName() {
		String configFileName;

		ParametersDefault parametersDefault = ParametersDefault.getInstance();

		configFileName = parametersDefault.getConfig_file_name();

		File configFile = new File(configFileName);

		if (configFile == null || !configFile.exists()) {
			log.warn("Configuration file " + configFileName + " does not exist.");
			log.info("Using default configuration file " + DEFAULT_CONFIGURATION_FILE_NAME);

			configFileName = DEFAULT_CONFIGURATION_FILE_NAME;
			configFile = new File(configFileName);
			if (configFile == null || !configFile.exists()) {
				log.fatal("Default configuration file " + configFileName + " does not exist.");
				SystemUtil.terminate();
			}
		}

		return configFileName;
	}

	/**
	 * Copies each key into its field through the inherited helpers, passing a key, a fallback
	 * value and OPTIONAL or MANDATORY. The steps run in sequence, so a GenericException from any
	 * lookup skips every later assignment, and those fields keep their previous values.
	 */
	@Override
	protected void loadValues() {

		try {

			this.sample_data_size = getIntegerParameter("sample_data_size", new Integer(10), OPTIONAL);
			this.sample_binary_field_data_size = getIntegerParameter("sample_binary_field_data_size", new Integer(10),
					OPTIONAL);

			this.sample_string_field_data_size = getIntegerParameter("sample_string_field_data_size", new Integer(10),
					OPTIONAL);
			this.skipTableNameBeginsWith = getStringParameter("skip_table_name_begins_with", null, OPTIONAL);

			this.sample_data_timestamp_format = getStringParameter("sample_data_timestamp_format", null, MANDATORY);
			this.current_time_format = getStringParameter("current_time_format", null, MANDATORY);

			this.application_root_dir = getStringParameter("application_root_dir", "c:/temp", OPTIONAL);
			this.base_classes_package = getStringParameter("base_classes_package", "com.drasato.base", OPTIONAL);
			this.working_classes_package = getStringParameter("working_classes_package", "com.drasato.working", OPTIONAL);
			this.to_classes_package = getStringParameter("to_classes_package", "com.drasato.to", OPTIONAL);

			// Must follow the reads of application_root_dir and the three package names, because
			// it builds the *_location fields from them; called earlier, it would use stale or
			// empty values.
			derivePackageDirectories();

			this.tmp_files_location = getStringParameter("tmp_files_location", null, OPTIONAL);

			this.supeclasses_package = getStringParameter("supeclasses_package", null, OPTIONAL);
			this.create_subclasses = getBooleanParameter("create_subclasses", null, OPTIONAL);
			this.create_toclasses = getBooleanParameter("create_toclasses", null, OPTIONAL);

			this.override_subclasses = getBooleanParameter("override_subclasses", null, OPTIONAL);
			this.override_toclasses = getBooleanParameter("override_toclasses", null, OPTIONAL);

			this.code_gen_include_views = getBooleanParameter("code_gen_include_views", null, OPTIONAL);
			this.code_gen_erase_target_dirs = getBooleanParameter("code_gen_erase_target_dirs", null, OPTIONAL);
			this.code_gen_create_target_dirs = getBooleanParameter("code_gen_create_target_dirs", null, OPTIONAL);
			this.create_working_classes = getBooleanParameter("create_working_classes", null, OPTIONAL);
			this.override_working_classes = getBooleanParameter("override_working_classes", null, OPTIONAL);

			String db_prefix = "db_";

			this.jar_zip_file = getStringParameter("jar_zip_file", "", OPTIONAL);
			this.db_vendor_name = getStringParameter(db_prefix + "vendor_name", null, MANDATORY);

			this.dbanalyzer_connection_description = getStringParameter(db_prefix + "description", null, MANDATORY);
			this.db_url = getStringParameter(db_prefix + "url", null, MANDATORY);

			this.db_username = getStringParameter(db_prefix + "username", null, MANDATORY);
			this.db_password = getStringParameter(db_prefix + "password", null, OPTIONAL);

			this.remember_password = getBooleanParameter("remember_password", null, OPTIONAL);

			// Derives a driver from db_vendor_name, which must therefore be read first, then
			// passes that driver as the fallback value for the db_driver lookup on the next line.
			setDatabaseDriver();
			this.db_driver = getStringParameter(db_prefix + "driver", db_driver, OPTIONAL);

			this.db_rdbms_ver = getStringParameter(db_prefix + "rdbms_ver", null, MANDATORY);
			this.serializedFile1 = getStringParameter(db_prefix + "db_structure_file_1", null, MANDATORY);
			this.serializedFile2 = getStringParameter(db_prefix + "db_structure_file_2", null, MANDATORY);
			this.dbanalyzer_output_file = getStringParameter(db_prefix + "dbanalyzer_output_file", null, MANDATORY);
			this.logFilePath = getStringParameter(db_prefix + "log_file", null, MANDATORY);
			this.include_database = getStringParameter(db_prefix + "include_database", null, MANDATORY);
			this.include_schema = getStringParameter(db_prefix + "include_schema", null, MANDATORY);
			this.entities_to_be_analyzed_gui = getStringParameter(db_prefix + "include_tables", null, MANDATORY);
			this.include_table_types_list = getStringParameter(db_prefix + "include_table_types", null, MANDATORY);
			this.include_all_tables = getBooleanParameter("include_all_tables", new Boolean(true), OPTIONAL);
			this.dbanalyzer_output_file = getStringParameter(db_prefix + "dbanalyzer_output_file", null, MANDATORY);
			this.include_views = getBooleanParameter("include_views", null, MANDATORY);
			// Splits on commas without trimming: "TABLE, VIEW" yields "TABLE" and " VIEW". An
			// empty list yields a one-element array holding an empty string.
			this.include_table_types = this.include_table_types_list.split(",");
			// ----------------------------------------------------

			this.initializeDatabaseServerStructureData = getBooleanParameter("initializeDatabaseServerStructureData", null,
					MANDATORY);
			this.initializeDatabaseServerVolumetricData = getBooleanParameter("initializeDatabaseServerVolumetricData", null,
					MANDATORY);
			this.initializeDatabaseServerConstraintData = getBooleanParameter("initializeDatabaseServerConstraintData", null,
					MANDATORY);

			this.initializeDatabaseStructureData = getBooleanParameter("initializeDatabaseStructureData", null, MANDATORY);
			this.initializeDatabaseVolumetricData = getBooleanParameter("initializeDatabaseVolumetricData", null, MANDATORY);
			this.initializeDatabaseConstraintData = getBooleanParameter("initializeDatabaseConstraintData", null, MANDATORY);

			this.initializeSchemaStructureData = getBooleanParameter("initializeSchemaStructureData", null, MANDATORY);
			this.initializeSchemaVolumetricData = getBooleanParameter("initializeSchemaVolumetricData", null, MANDATORY);
			this.initializeSchemaConstraintData = getBooleanParameter("initializeSchemaConstraintData", null, MANDATORY);

			this.initializeTableStructureData = getBooleanParameter("initializeTableStructureData", null, MANDATORY);
			this.initializeTableVolumetricData = getBooleanParameter("initializeTableVolumetricData", null, MANDATORY);
			this.initializeTableConstraintData = getBooleanParameter("initializeTableConstraintData", null, MANDATORY);

			this.initializeColumnStructureData = getBooleanParameter("initializeColumnStructureData", null, MANDATORY);
			this.initializeColumnVolumetricData = getBooleanParameter("initializeColumnVolumetricData", null, MANDATORY);
			this.initializeColumnConstraintData = getBooleanParameter("initializeColumnConstraintData", null, MANDATORY);

			this.initializeViewVolumetricData = getBooleanParameter("initializeViewVolumetricData", null, OPTIONAL);
			// ----------------------------------------------------
			this.showWarnings = getBooleanParameter("showWarnings", null, OPTIONAL);
			this.showSuggestions = getBooleanParameter("showSuggestions", null, OPTIONAL);
			this.appendColumnDetailsSection = getBooleanParameter("appendColumnDetailsSection", null, OPTIONAL);
			this.reuseSerializedFile = getBooleanParameter("reuseSerializedFile", null, MANDATORY);
			// ----------------------------------------------------

			// ----------------------------------------------------
			// Following are params to fine-tune html output
			// ----------------------------------------------------

			this.fontFamily = getStringParameter("fontFamily", null, MANDATORY);
			this.fontSize = getStringParameter("fontSize", null, MANDATORY);
			this.tablePercentageWidth = getIntegerParameter("tablePercentageWidth", null, MANDATORY);
			this.tableCellPadding = getIntegerParameter("tableCellPadding", null, MANDATORY);
			this.tableHeaderColor = getStringParameter("tableHeaderColor", null, MANDATORY);
			this.tableBodyColor = getStringParameter("tableBodyColor", null, MANDATORY);
			// ----------------------------------------------------

			this.report_title = getStringParameter("report_title", " - Sample Report - ", OPTIONAL);
			this.orderedTablesListFileName = getStringParameter("orderedTablesListFileName", "", OPTIONAL);
			this.templateCommand = getStringParameter("templateCommand", null, OPTIONAL);
			this.creatReversedList = getBooleanParameter("creatReversedList", null, OPTIONAL);

		} catch (GenericException e1) {
			log.fatal(e1.getMessage());
			log.fatal("Probem retrieving configuration parameters.");
			log.fatal("Terminating application.");
			showErrorMessageAndReturn(e1.getMessage());
		}

	}

	/**
	 * Joins application_root_dir with each package name turned into a path. For example, root
	 * "c:/temp" and package "com.drasato.base" give "c:/temp/com/drasato/base". replaceAll takes a
	 * regex, hence the escaped dot. The method is public, so callers that change the root or a
	 * package can recompute the locations.
	 */
	public void derivePackageDirectories() {
		this.base_classes_location = this.application_root_dir + "/" + this.base_classes_package.replaceAll("\\.", "/");
		this.working_clasess_location = this.application_root_dir + "/" + this.working_classes_package.replaceAll("\\.", "/");
		this.to_classes_location = this.application_root_dir + "/" + this.to_classes_package.replaceAll("\\.", "/");
	}

	public DatabaseServer getObjectToSerialize() {
		return objectToSerialize;
	}

	public void setObjectToSerialize(DatabaseServer objectToSerialize) {
		this.objectToSerialize = objectToSerialize;
	}

	/**
	 * Writes fields back under the same keys that loadValues reads, db_ prefix included, then
	 * stores the whole properties object. Keys that were loaded from the file but are not set here
	 * are therefore written out unchanged.
	 */
	@Override
	public void save(String fileName) {
		setParameter("jar_zip_file", jar_zip_file);
		setParameter("db_vendor_name", db_vendor_name);
		setParameter("db_description", this.dbanalyzer_connection_description);
		setParameter("db_url", db_url);
		setParameter("db_driver", db_driver);

		setParameter("db_ip_address", db_ip_address);
		setParameter("db_port", String.valueOf(db_port));
		setParameter("db_username", db_username);

		// The password is persisted only when remember_password is true; otherwise an empty value
		// overwrites any stored password.
		if (this.remember_password) {
			setParameter("db_password", db_password);
		} else {
			setParameter("db_password", "");
		}

		setParameter("remember_password", String.valueOf(remember_password));

		setParameter("db_rdbms_ver", db_rdbms_ver);
		setParameter("db_db_structure_file_1", serializedFile1);
		setParameter("db_db_structure_file_2", serializedFile2);
		setParameter("db_dbanalyzer_output_file", dbanalyzer_output_file);
		setParameter("db_log_file", logFilePath);
		setParameter("db_include_database", include_database);
		setParameter("db_include_schema", include_schema);
		setParameter("db_include_tables", entities_to_be_analyzed_gui);
		setParameter("db_include_table_types", include_table_types_list);

		setParameter("include_all_tables", String.valueOf(include_all_tables));
		setParameter("include_views", String.valueOf(include_views));

		setParameter("sample_data_size", String.valueOf(sample_data_size));
		setParameter("sample_binary_field_data_size", String.valueOf(sample_binary_field_data_size));
		setParameter("sample_string_field_data_size", String.valueOf(sample_string_field_data_size));
		setParameter("initializeDatabaseStructureData", String.valueOf(initializeDatabaseStructureData));

		setParameter("initializeTableStructureData", String.valueOf(initializeTableStructureData));
		setParameter("initializeTableVolumetricData", String.valueOf(initializeTableVolumetricData));
		setParameter("initializeTableConstraintData", String.valueOf(initializeTableConstraintData));

		setParameter("initializeColumnStructureData", String.valueOf(initializeColumnStructureData));
		setParameter("initializeColumnVolumetricData", String.valueOf(initializeColumnVolumetricData));
		setParameter("initializeColumnConstraintData", String.valueOf(initializeColumnConstraintData));
		setParameter("initializeViewVolumetricData", String.valueOf(initializeViewVolumetricData));

		setParameter("showWarnings", String.valueOf(showWarnings));
		setParameter("showSuggestions", String.valueOf(showSuggestions));
		setParameter("appendColumnDetailsSection", String.valueOf(appendColumnDetailsSection));

		setParameter("reuseSerializedFile", String.valueOf(reuseSerializedFile));
		setParameter("report_title", report_title);

		setParameter("application_root_dir", application_root_dir);
		setParameter("base_classes_package", base_classes_package);
		setParameter("working_classes_package", working_classes_package);
		setParameter("to_classes_package", to_classes_package);
		setParameter("tmp_files_location", tmp_files_location);

		setParameter("supeclasses_package", supeclasses_package);
		setParameter("create_subclasses", String.valueOf(create_subclasses));
		setParameter("create_toclasses", String.valueOf(create_toclasses));

		setParameter("override_subclasses", String.valueOf(override_subclasses));
		setParameter("override_toclasses", String.valueOf(override_toclasses));

		setParameter("code_gen_include_views", String.valueOf(code_gen_include_views));
		setParameter("code_gen_erase_target_dirs", String.valueOf(code_gen_erase_target_dirs));
		setParameter("code_gen_create_target_dirs", String.valueOf(code_gen_create_target_dirs));
		setParameter("override_working_classes", String.valueOf(override_working_classes));
		setParameter("create_working_classes", String.valueOf(create_working_classes));
		setParameter("orderedTablesListFileName", orderedTablesListFileName);
		setParameter("templateCommand", templateCommand);
		setParameter("creatReversedList", creatReversedList);

		// try-with-resources closes the stream whether or not store succeeds. An IOException is
		// only logged, so the caller cannot tell that the file was not written. Properties.store
		// with a null comment still writes its timestamp line first.
		try (FileOutputStream outputStream = new FileOutputStream(fileName)) {
			properties.store(outputStream, null);
		} catch (IOException e) {
			log.error("Problem creating configuration file " + fileName);
		}
	}

	// ================================================
	// ---------- Getters & Setters(Start)-----------
	// ================================================

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public Text getColumnNameGui() {
		return columnNameGui;
	}

	public void setColumnNameGui(Text columnNameGui) {
		this.columnNameGui = columnNameGui;
	}

	public Text getRowCountGui() {
		return rowCountGui;
	}

	public void setRowCountGui(Text rowCountGui) {
		this.rowCountGui = rowCountGui;
	}

	public Text getTableNameGui() {
		return tableNameGui;
	}

	public void setTableNameGui(Text tableNameGui) {
		this.tableNameGui = tableNameGui;
	}

	public Display getDisplay() {
		return display;
	}

	public void setDisplay(Display display) {
		this.display = display;
	}

	public boolean isStopFlag() {
		return stopFlag;
	}

	public void setStopFlag(boolean stopFlag) {
		this.stopFlag = stopFlag;
	}

	// ================================================
	// ---------- Getters & Setters(End)-----------
	// ================================================

	public void setDatabaseDriver() {
		log.debug("Setting database driver...");

		db_driver = supportedDatabases.get(db_vendor_name);

		if (db_driver == null) {
			log.warn("Vendor " + db_vendor_name + " does not have a matching driver.");
			log.warn("Setting driver to default value: oracle.jdbc.driver.OracleDriver");
			db_driver = "oracle.jdbc.driver.OracleDriver";
		} else {
			log.info("Database driver is set to " + db_driver);
		}
	}

	/**
	 * Keys are the GuiConstants vendor names that setDatabaseDriver compares against
	 * db_vendor_name. Because put replaces the value on an existing key, repeated calls still
	 * leave one entry per vendor.
	 */
	public void initDbDrivers() {
		supportedDatabases.put(GuiConstants.VENDOR_ORACLE, "oracle.jdbc.driver.OracleDriver");
		supportedDatabases.put(GuiConstants.VENDOR_SYBASE, "com.sybase.jdbc2.jdbc.SybDriver");
		supportedDatabases.put(GuiConstants.VENDOR_IBM_DB2, "com.ibm.db2.jcc.DB2Driver");
		supportedDatabases.put(GuiConstants.VENDOR_MS_SQL_SVR, "com.microsoft.sqlserver.jdbc.SQLServerDriver");
		supportedDatabases.put(GuiConstants.VENDOR_MS_ACCESS, "sun.jdbc.odbc.JdbcOdbcDriver");

		sampledatabaseURLs.put("Sybase1", "url1");
		sampledatabaseURLs.put("Sybase1", "url2");
		sampledatabaseURLs.put("Sybase1", "url3");
		sampledatabaseURLs.put("Sybase1", "url4");
		sampledatabaseURLs.put("Sybase1", "url5");

	}

	/**
	 * Returns the map's keys in insertion order. toArray fills the presized array in place because
	 * it is exactly large enough.
	 */
	public String[] getSapleDatabaseURLs() {
		String[] sapmleDatabaseURLsArray = new String[sampledatabaseURLs.size()];

		sapmleDatabaseURLsArray = sampledatabaseURLs.keySet().toArray(sapmleDatabaseURLsArray);

		return sapmleDatabaseURLsArray;
	}

	/**
	 * Vendor names come back in the order initDbDrivers inserted them, which makes the array order
	 * predictable for lists built from it.
	 */
	public String[] getVendorNamesArray() {
		String[] vendorNamesArray = new String[supportedDatabases.size()];

		vendorNamesArray = supportedDatabases.keySet().toArray(vendorNamesArray);

		return vendorNamesArray;
	}

	// rescans the jar/zip file on every call
	public String[] getDatabaseDriverClassesNamesArray() {
		// Rebuilds db_driver_list from the current jar_zip_file before copying it. The array is
		// empty if the file is missing and holds one placeholder entry if no URL could be made for
		// it.
		setDatabaseDriverClassesNamesArray();

		String[] databaseDriverClassNamesArray = new String[db_driver_list.size()];
		databaseDriverClassNamesArray = db_driver_list.toArray(new String[databaseDriverClassNamesArray.length]);

		return databaseDriverClassNamesArray;
	}

	/**
	 * Clears db_driver_list first so that names never accumulate across scans. It then asks
	 * ClassFinder for classes of type Driver at the file's URL and appends each class name in the
	 * order returned.
	 */
	private void setDatabaseDriverClassesNamesArray() {
		URL url = null;

		String fileName = jar_zip_file;

		db_driver_list.clear();

		// create a URL for the file
		try {
			File file = new File(fileName);

			// A missing file returns with the list left empty, unlike the URL failure below, which
			// adds a placeholder entry.
			if ((!file.exists())) {
				log.info("File " + fileName + " does not exists.");
				return;
			}

			url = file.toURL();
		} catch (Exception e) {
			log.error("Could not create URL for file " + fileName);
			db_driver_list.add("No drivers found.");
			return;
		}

		// Now find all the classes that implement the Driver interface
		ClassFinder classFinder = new ClassFinder(url);
		Class[] driverClasses = classFinder.getClassesByType(Driver.class, url);

		// Print out the matched classes using the getName() method
		log.info("Found the following JDBC driver classes in " + fileName);
		log.info("----------------------------------------");

		// Each name is both logged and added, so the log between the separator lines matches the
		// list contents.
		for (int i = 0; i < driverClasses.length; i++) {
			log.info(driverClasses[i].getName());
			db_driver_list.add(driverClasses[i].getName());
		}

		log.info("----------------------------------------");

	}

	/**
	 * isBatchMode and isGUIMode compare run_mode with the two mode constants. run_mode starts as
	 * the GUI constant, so isGUIMode is true until it is changed, and any other value makes both
	 * methods false. run_mode must not be null, since equals is called on it.
	 */
	public boolean isBatchMode() {
		return run_mode.equals(DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH);
	}

	public boolean isGUIMode() {
		return run_mode.equals(DBAnalyzerConstants.CODE_GEN_RUN_MODE_GUI);
	}

}
