/*
 * Holds one shared set of settings for the database analyzer and class generator, read from a
 * properties configuration file into public fields. The instance is built lazily through
 * getInstance, which picks the file (falling back to a default path), fills a vendor-to-driver
 * map, loads the properties and copies them into fields through loadValues. Other code reads and
 * writes the fields directly, registers SWT widgets for progress display, and may call save to
 * write the fields back under the same keys. The JDBC driver class is taken from the vendor map
 * and may be overridden from the file. Driver classes can also be found by scanning a jar or zip
 * file.
 */
package com.drasato.screengenerator.baseclasses;

import com.drasato.codegenerator.superclasses.BaseDbEntityClass;
import com.drasato.dbanalyzer.gui.lists.DropDownList;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.log.Logger;
import com.drasato.shared.util.classes.ClassFinder;
import com.drasato.shared.util.parameters.DBConnectionParameters;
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

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Parameters extends ParametersBase {

	private static final long serialVersionUID = 1L;

	/**
	 * In this class it only sets the starting size of include_only_tables_arr_tmp, 100*5 = 500
	 * slots, and loadValues replaces that array with its split result.
	 */
	public static final int MAX_CONN_TYPES = 100; //maximum number of connections that the analyzer can hadle

	/**
	 * A relative path, so java.io.File resolves it against the process working directory.
	 * getConfigFileName uses it only when the file named by ParametersDefault does not exist.
	 */
	private static final String DEFAULT_CONFIGURATION_FILE_NAME = "conf/dbacfg/default/dba_default.cfg";
	

	/**
	 * Singleton class - only one instance of this class can or should exists at any time.
	 */
	private static Parameters parameters = null;
	
	/**
	 * Held for other code through its getter and setter; nothing in this class reads it.
	 */
	private BaseDbEntityClass baseDbEntityClass = null;
	
	/**
	 * Path of the jar or zip that setDatabaseDriverClassesNamesArray scans for java.sql.Driver
	 * classes; an empty or missing path leaves the driver list empty.
	 */
	public String jar_zip_file = "";
	public int dbanalyzer_connection_id =0;

	public String db_vendor_name = "";
	public String db_username 	= ""; //user
	public String db_password = ""; //password
 
	public String db_rdbms_ver = "";
	public String db_driver = ""; //driver class
	/**
	 * Refilled by each driver scan and handed on unchanged by getDatabaseConnectionParameters.
	 */
	public ArrayList<String> db_driver_list = new ArrayList<String>();
	
	public String db_url_params		= ""; //additional database url parameters
 	public String db_url			= "";
	/**
	 * loadValues does not read db_ip_address or db_port, so they keep these initial values unless
	 * code sets them; save still writes both under db_ip_address and db_port.
	 */
	public String db_ip_address		= "127.0.0.1"; //database hostname or ip address
	public int db_port				= 1521; // database tcp/ip port

	public boolean remember_password = false;
	public int debug_level = Logger.DEBUG_LEVEL_HIGH; // 0 - no debug, 1 - minimum debug, 2 - full debug, 3 - trace statements
	
	public String dbanalyzer_connection_description = "Sample description for this connection...";
	
	public String include_database				= ""; //cataloag
	public String include_schema					= ""; //schema
	public boolean include_all_tables	= true;	
	public String include_only_tables_list = ""; // ex: EMPLOYEE, COURSE, SCHEDULE
	/**
	 * The initial 500-slot array is only a placeholder; loadValues assigns the array returned by
	 * split, whose length is the number of comma-separated parts.
	 */
	public String[] include_only_tables_arr_tmp = new String[MAX_CONN_TYPES*5]; //do not know the exact number yet
	
	/**
	 * Rebuilt by loadValues from include_only_tables_list. Entries are not trimmed, so "EMPLOYEE,
	 * COURSE" yields "EMPLOYEE" and " COURSE" with a leading space.
	 */
	public ArrayList<String> include_only_tables	= new ArrayList<String>();
	public String skipTableNameBeginsWith	= ""; //skip tables that begin with this text

	public String dbanalyzer_output_file 	= "";  //the output html file for this connection
	
	public String include_table_types_list = "";
	/**
	 * Likewise replaced by the split of include_table_types_list, so its length is not limited to
	 * 20 after loading.
	 */
	public String[] include_table_types	= new String[20];
	
	public int sample_data_size = 0;
	public int sample_binary_field_data_size = 100;
	public int sample_string_field_data_size = 500;
	public String sample_data_timestamp_format = ""; //ex: yyyy-MM-dd HH:mm:ss (2009-07-20 08:03:36)
	public String current_time_format = ""; //ex: MM/dd/yy hh:mm:ss a (07/22/09 5:01:28 PM)
	public String report_title = "Sample Report";
	public boolean include_views = true;
	
	/**
	 * The fifteen flags from here down to initializeColumnConstraintData are read as MANDATORY
	 * keys by loadValues; initializeViewVolumetricData is read as OPTIONAL.
	 */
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

	/** If true then the column details (tables details) will be appended to the report even 
	 * if there is no data. This is useful in case of reuse of serialized file*/
	public boolean appendColumnDetailsSection = true;
	
	/** Trerhold to display warning message when a table does not have a PK or the PK has
	 * number of columns larger than this value. We do that because in general a table 
	 * that has a large number of columns composing the PK is not a good design*/
	public int pk_fields_treshold_warning = 3;
	
	
	/** Used to serialize and Unserialize the DatabaseServer Object*/
	public String serializedFile1 = "";
	/**
	 * Both file names come from the keys db_db_structure_file_1 and db_db_structure_file_2, the
	 * prefix "db_" followed by names that begin with "db_" again.
	 */
	public String serializedFile2 = "";
	public boolean reuseSerializedFile = false;
	
	/**
	 * Set and read only through its getter and setter; this class neither serializes nor reads it.
	 */
	private DatabaseServer objectToSerialize = null;
	
	/** HTML Document Properties*/
	public String fontFamily	= "Arial";
	public String fontSize		= "10pt";
	public int tablePercentageWidth	= 100;
	public int tableBorder		= 2;
	public int tableCellPadding	= 3;
	/**
	 * Colours are six hex digits with no leading "#".
	 */
	public String tableBorderColor	= "111111";
	public String tableHeaderColor	= "C0C0C0";
	public String tableBodyColor	= "C0C0C0";

	public String nullSampleDataLabel 	= "NULL";
	
	public String logFilePath	= ""; //full path of the log file
	/**
	 * Static, so it is shared across any instance created by recreateInstance; this class never
	 * assigns it.
	 */
	public static PrintWriter logFileWriter = null;	

	public int reportType = DBAnalyzerConstants.REPORT_TYPE_CLASSIC; 
	
	/**
	 * These widgets are registered by other code through the setters below so that scanning code
	 * can update progress; this class never creates or reads them itself.
	 */
	ProgressBar progressBar 	= null;
	Text tableNameGui 			= null;
	Text columnNameGui 			= null;
	Text rowCountGui 			= null;
	Display display 			= null;
	public Shell progressDialogShell 			= null;
	public DropDownList schemaDropDownList 		= null;
	

	/**
	 * Set through setStopFlag and read through isStopFlag; this class only stores it.
	 */
	public boolean stopFlag	= false; // flag used to stop database scan when user hits stop button
	public long totalTablesCount = 0;
	public long totalColumnsCount = 0;
	public double test_only = 0.0;
	public String emptyString = "";
	public int testInt = 0;
	
	public String application_root_dir = "";
	/**
	 * Derived in loadValues rather than read from the file; see the example there.
	 */
	public String base_classes_location = ""; //application_root_dir/base_classes_package
	public String working_clasess_location = ""; //application_root_dir/working_classes_package
	public String to_classes_location = ""; //application_root_dir/to_classes_package
	
	public String base_classes_package = "";
	public String working_classes_package = "";
	public String to_classes_package = "";
	public String supeclasses_package = "";
	public boolean create_subclasses = true;
	public boolean create_toclasses = true;
	public boolean override_subclasses = false;
	public boolean override_toclasses = false;
	
	public String tmp_files_location = "";
	
	/**
	 * Returns Singleton instance of this class; if the instance does not exists, it will
	 * be created. This method should be always used to get access to this class
	 */
	public static Parameters getInstance() {
		
		if (parameters == null) {
			parameters = new Parameters();
		}
		return parameters;
	}

	/**
	 * Returns Singleton instance of this class; if the instance does not exists, it will
	 * be created. This method should be always used to get access to this class
	 * @param cfgFileName - the name of the configuration file
	 */
	public static Parameters getInstance(String cfgFileName) {
		
		// cfgFileName is used only when no instance exists yet; once one exists, the argument is
		// ignored and the existing instance is returned, whatever file it was built from.
		if (parameters == null) {
			parameters = new Parameters(cfgFileName);
		}
		return parameters;
	}
	
	/**
	 * Destroys and recreates the singleton instance
	 */
	public static Parameters recreateInstance(String cfgFileName) {

		// Replaces the shared instance unconditionally. Callers that kept a reference to the
		// previous object still see its old values.
		parameters = new Parameters(cfgFileName);
		return parameters;
	}
	
	/**
	 * Re-reads and re-initializes the object instance with new values
	 * @param cfgFileName - the name of the configuration file
	 */
	public void refreshInstance(String cfgFileName) {

		// A fresh Properties object is put in place before load, so values copied into fields
		// afterwards come from cfgFileName and not from the earlier file. initDbDrivers is not
		// called again because supportedDatabases was already filled by the constructor.
		properties = new Properties();
		load(cfgFileName);
		loadValues();
	}
	
	/**
	 * The class constructor
	 */   
	private Parameters(String cfgFileName) {

		properties = new Properties();
		// initDbDrivers must run before loadValues, because loadValues calls setDatabaseDriver,
		// which looks vendors up in supportedDatabases; with an empty map every vendor would get a
		// null driver and a warning.
		initDbDrivers();
		load(cfgFileName);
		loadValues();
	}
	
	/**
	 * The class constructor
	 */
	private Parameters() {

		properties = new Properties();
		initDbDrivers();
		// Same sequence as the other constructor, but the file name comes from getConfigFileName,
		// which may fall back to DEFAULT_CONFIGURATION_FILE_NAME.
		load(getConfigFileName());
		loadValues();
		System.out.println("-----Starting now----------");
		System.out.println("***Ending now******");
	}


	/**
	 * Returns the configuration file name taken from the default parameters.
	 * If that file does not exist then the default configuration file is used;
	 * if that one does not exist either, the application is terminated.
	 */
	private static String getConfigFileName() {
		
		/**get the configuration file name from the default parameters*/
		String configFileName = ParametersDefault.getInstance().getConfig_file_name();
		// Two-step fallback: if ParametersDefault names "my.cfg" and that file is absent, the
		// default path is tried; if that is absent as well, SystemUtil.terminate is called.
		File configFile = new File(configFileName);
		if (configFile == null || !configFile.exists()) {
			Logger.log("Configuration file " + configFileName + " does not exist.");
			Logger.log("Using default configuration file " + DEFAULT_CONFIGURATION_FILE_NAME);
			configFileName = DEFAULT_CONFIGURATION_FILE_NAME;
			configFile = new File(configFileName);
			if (configFile == null || !configFile.exists()) {
				Logger.log("Default configuration file " + configFileName + " does not exist.");
				SystemUtil.terminate();
			}
		}
		return configFileName;
	}
	
	/**
	 * Loads the individual properties into the fields of this object
	 */
	@Override
	protected void loadValues() { //TODO - no GUI available here
		
		try {
			// Each call here passes 10 as the default argument for an OPTIONAL key.
			sample_data_size							= getIntegerParameter("sample_data_size", new Integer(10), OPTIONAL);
			sample_binary_field_data_size				= getIntegerParameter("sample_binary_field_data_size", new Integer(10), OPTIONAL);
			sample_string_field_data_size				= getIntegerParameter("sample_string_field_data_size", new Integer(10), OPTIONAL);
			
			Logger.log("Conn is "+dbanalyzer_connection_id);
			// Reads the skip prefix, passing null as the default argument for this OPTIONAL key.
			skipTableNameBeginsWith				= getStringParameter("skip_table_name_begins_with", null, OPTIONAL);
			
			sample_data_timestamp_format = getStringParameter("sample_data_timestamp_format",null, MANDATORY); //ex: yyyy-MM-dd HH:mm:ss (2009-07-20 08:03:36)
			current_time_format = getStringParameter("current_time_format", null, MANDATORY);  //ex: MM/dd/yy hh:mm:ss a (07/22/09 5:01:28 PM)

			application_root_dir					= getStringParameter("application_root_dir", "c:/temp", OPTIONAL);
			base_classes_package					= getStringParameter("base_classes_package", "com.drasato.base", OPTIONAL); 
			working_classes_package					= getStringParameter("working_classes_package", "com.drasato.working", OPTIONAL);
			to_classes_package						= getStringParameter("to_classes_package", "com.drasato.to", OPTIONAL);
			// The regex "\\." matches a literal dot, so application_root_dir "c:/temp" and package
			// "com.drasato.base" give "c:/temp/com/drasato/base". These lines must follow the
			// package reads above them, since they use those fields.
			base_classes_location					= application_root_dir + "/" + base_classes_package.replaceAll("\\.", "/");
			working_clasess_location				= application_root_dir + "/" + working_classes_package.replaceAll("\\.", "/");
			to_classes_location						= application_root_dir + "/" + to_classes_package.replaceAll("\\.", "/");
			tmp_files_location						= getStringParameter("tmp_files_location", null, OPTIONAL);
			supeclasses_package						= getStringParameter("supeclasses_package", null, OPTIONAL);
			// These four boolean keys are OPTIONAL and are read with a null default argument.
			create_subclasses						= getBooleanParameter("create_subclasses", null, OPTIONAL);
			create_toclasses						= getBooleanParameter("create_toclasses", null, OPTIONAL);
			override_subclasses						= getBooleanParameter("override_subclasses", null, OPTIONAL);
			override_toclasses						= getBooleanParameter("override_toclasses", null, OPTIONAL);

			
			//database connection parameters
			String prefix = "db_";

			jar_zip_file							= getStringParameter("jar_zip_file", "", OPTIONAL);
			db_vendor_name							= getStringParameter(prefix + "vendor_name", null, MANDATORY);
			dbanalyzer_connection_description		= getStringParameter(prefix+"description", null, MANDATORY);
			db_url									= getStringParameter(prefix+"url", null, MANDATORY);
			db_username 							= getStringParameter(prefix+"username", null, MANDATORY);
			// db_password is OPTIONAL, unlike the other connection keys read here; save writes it
			// back empty unless remember_password is true.
			db_password								= getStringParameter(prefix+"password", null, OPTIONAL);
			remember_password						= getBooleanParameter("remember_password", null, OPTIONAL);   
			// db_driver is first derived from db_vendor_name through the vendor map, so this call
			// must come after the vendor read. The next line passes that value as the default for
			// the db_driver key, so an explicit key in the file can replace it. For example,
			// vendor "ORACLE 10.0.X" gives oracle.jdbc.driver.OracleDriver unless db_driver is set
			// in the file.
			setDatabaseDriver();
			db_driver								= getStringParameter(prefix+"driver", db_driver, OPTIONAL);
			db_rdbms_ver							= getStringParameter(prefix+"rdbms_ver", null, MANDATORY);

			serializedFile1							= getStringParameter(prefix+"db_structure_file_1", null, MANDATORY);
			serializedFile2							= getStringParameter(prefix+"db_structure_file_2", null, MANDATORY);
			dbanalyzer_output_file    				= getStringParameter(prefix+"dbanalyzer_output_file", null, MANDATORY);

			logFilePath								= getStringParameter(prefix+"log_file", null, MANDATORY);
			
			include_database			 			= getStringParameter(prefix+"include_database",  null, MANDATORY);
			include_schema							= getStringParameter(prefix+"include_schema" ,  null, MANDATORY);
			include_only_tables_list				= getStringParameter(prefix+"include_tables",  null, MANDATORY);
			include_table_types_list				= getStringParameter(prefix + "include_table_types", null, MANDATORY);
			include_all_tables 						= getBooleanParameter("include_all_tables",  new Boolean(true), OPTIONAL);       
			dbanalyzer_output_file   				= getStringParameter(prefix+"dbanalyzer_output_file", null, MANDATORY);
			include_views 							= getBooleanParameter("include_views",  null, MANDATORY);       

			// String.split on "," gives "A,B" as 2 entries; an empty list string gives one empty
			// entry, so include_only_tables then holds a single "".
			include_only_tables_arr_tmp = include_only_tables_list.split(",");
			// Clearing first keeps refreshInstance from adding the new table names to those of a
			// previous load.
			include_only_tables.clear();
			for (int j=0; j<include_only_tables_arr_tmp.length; j++) {
				include_only_tables.add(include_only_tables_arr_tmp[j]);
			}
			// Same splitting rule as the table list: no trimming, and an empty string gives one
			// empty element.
			include_table_types = include_table_types_list.split(",");

			
			initializeDatabaseServerStructureData 		= getBooleanParameter("initializeDatabaseServerStructureData", null, MANDATORY);
			initializeDatabaseServerVolumetricData 		= getBooleanParameter("initializeDatabaseServerVolumetricData", null, MANDATORY);
			initializeDatabaseServerConstraintData 		= getBooleanParameter("initializeDatabaseServerConstraintData", null, MANDATORY);
			
			initializeDatabaseStructureData 			= getBooleanParameter("initializeDatabaseStructureData", null, MANDATORY);
			initializeDatabaseVolumetricData 			= getBooleanParameter("initializeDatabaseVolumetricData", null, MANDATORY);
			initializeDatabaseConstraintData 			= getBooleanParameter("initializeDatabaseConstraintData", null, MANDATORY);
			
			initializeSchemaStructureData 				= getBooleanParameter("initializeSchemaStructureData", null, MANDATORY);
			initializeSchemaVolumetricData 				= getBooleanParameter("initializeSchemaVolumetricData", null, MANDATORY);
			initializeSchemaConstraintData 				= getBooleanParameter("initializeSchemaConstraintData", null, MANDATORY);
			
			initializeTableStructureData 				= getBooleanParameter("initializeTableStructureData", null, MANDATORY);
			initializeTableVolumetricData 				= getBooleanParameter("initializeTableVolumetricData", null, MANDATORY);
			initializeTableConstraintData 				= getBooleanParameter("initializeTableConstraintData", null, MANDATORY);
			
			initializeColumnStructureData 				= getBooleanParameter("initializeColumnStructureData", null, MANDATORY);
			initializeColumnVolumetricData 				= getBooleanParameter("initializeColumnVolumetricData", null, MANDATORY);
			initializeColumnConstraintData 				= getBooleanParameter("initializeColumnConstraintData", null, MANDATORY);
			
			// The view flag and the three flags below are OPTIONAL and are read with a null
			// default argument.
			initializeViewVolumetricData 				= getBooleanParameter("initializeViewVolumetricData", null, OPTIONAL);
			
			showWarnings 								= getBooleanParameter("showWarnings", null, OPTIONAL);
			showSuggestions 							= getBooleanParameter("showSuggestions", null, OPTIONAL);
			appendColumnDetailsSection 					= getBooleanParameter("appendColumnDetailsSection", null, OPTIONAL);
			
			// MANDATORY like the flags above; save writes it back under the same key.
			reuseSerializedFile		 					= getBooleanParameter("reuseSerializedFile", null, MANDATORY);

			fontFamily									= getStringParameter("fontFamily", null, MANDATORY);
			fontSize				 					= getStringParameter("fontSize", null, MANDATORY);

			// Both integer keys are MANDATORY and have no default argument.
			tablePercentageWidth 	= getIntegerParameter("tablePercentageWidth", null, MANDATORY);
			tableCellPadding 		= getIntegerParameter("tableCellPadding", null, MANDATORY);
			
			tableHeaderColor 		= getStringParameter("tableHeaderColor", null, MANDATORY);
			tableBodyColor 			= getStringParameter("tableBodyColor", null, MANDATORY);
			
			nullSampleDataLabel							= getStringParameter("nullSampleDataLabel", null, MANDATORY);

			report_title								= getStringParameter("report_title", " - Sample Report - ", OPTIONAL);
		}
		catch (GenericException e) {
			Logger.log(e.getMessage());
			Logger.log("Probem retrieving configuration parameters.");
			Logger.log("Terminating application.");
			System.exit(-1);
		}
	}

	public DatabaseServer getObjectToSerialize() {
		return objectToSerialize;
	}

	public void setObjectToSerialize(DatabaseServer objectToSerialize) {
		this.objectToSerialize = objectToSerialize;
	}
	
	/**
	 * Saves the parameter values to the configuration file - will save password if 
	 * remember password is true
	 * @param filename
	 */
	@Override
	public void save(String filename) {
		
		setParameter("jar_zip_file", jar_zip_file);
		
		setParameter("db_vendor_name", db_vendor_name);
		setParameter("db_description", dbanalyzer_connection_description);
		setParameter("db_url", db_url);
		setParameter("db_ip_address", db_ip_address);
		setParameter("db_port", String.valueOf(db_port));
		setParameter("db_username", db_username);
		// Writing an empty password when remember_password is false keeps a password from the file
		// or the GUI out of the saved file.
		if (remember_password) {
			setParameter("db_password", db_password);
		}
		else {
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
		setParameter("db_include_tables", include_only_tables_list);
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

		// try-with-resources closes the stream even when store fails. An IOException is only
		// logged, so the caller gets no sign that the file was not written.
		try (FileOutputStream out = new FileOutputStream(filename)) {
			properties.store(out, null);
		}
		catch (IOException e) {
			Logger.log("Problem creating configuration file " + filename);
		}
	}
	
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
	
	/**
	 * LinkedHashMap keeps insertion order, so getVendorNamesArray lists vendors in the order
	 * initDbDrivers adds them. Keys are exact vendor names as stored in db_vendor_name.
	 */
	LinkedHashMap<String, String> supportedDatabases = new LinkedHashMap<String, String>();
	
	public void setDatabaseDriver() {
		// The lookup is exact and case-sensitive. "IBM DB2" maps to an empty string, which is not
		// null, so it logs "Database driver is set to " with an empty name instead of the warning.
		db_driver = supportedDatabases.get(db_vendor_name);
		if (db_driver == null) {
			Logger.log("WARNING: vendor " + db_vendor_name + " does not have a matching driver.");
		}
		else {
			Logger.log("Database driver is set to " + db_driver);
		}
	}
	
	/**
	 * put replaces existing keys, so calling this again leaves the map the same size; the
	 * constructors each call it once.
	 */
	public void initDbDrivers() {
		supportedDatabases.put("ORACLE 9.0.X", "oracle.jdbc.driver.OracleDriver");
		supportedDatabases.put("ORACLE 9.2.X", "oracle.jdbc.driver.OracleDriver");
		supportedDatabases.put("ORACLE 10.0.X", "oracle.jdbc.driver.OracleDriver");		
		supportedDatabases.put("SYBASE 12.0.X", "com.sybase.jdbc2.jdbc.SybDriver");
		supportedDatabases.put("SYBASE 12.5.0.X", "com.sybase.jdbc2.jdbc.SybDriver");
		supportedDatabases.put("SYBASE 12.5.1.X", "com.sybase.jdbc2.jdbc.SybDriver");		
		supportedDatabases.put("IBM DB2", "");
		supportedDatabases.put("MS SQL SERVER 2000", "sun.jdbc.odbc.JdbcOdbcDriver");		
		supportedDatabases.put("ACCESS 97", "sun.jdbc.odbc.JdbcOdbcDriver");		
		supportedDatabases.put("ACCESS 2000", "sun.jdbc.odbc.JdbcOdbcDriver");
	}
	
	/**
	 * Returns an array of Supported Vendor Names
	 */
	public String[] getVendorNamesArray() {
	
		// Sized exactly to the map, so toArray fills this array instead of allocating a new one.
		String[] vendorNamesArray = new String[supportedDatabases.size()];
	
		vendorNamesArray = supportedDatabases.keySet().toArray(vendorNamesArray);

		return vendorNamesArray;
	}
	
	/**
	 * Returns an array of the JDBC driver class names found in the zip/jar file
	 */
	public String[] getDatabaseDriverClassesNamesArray() {

		// Rescans the jar or zip on every call, so the result follows the current value of
		// jar_zip_file.
		setDatabaseDriverClassesNamesArray();

		String[] databaseDriverClassNamesArray = new String[db_driver_list.size()];
		
		databaseDriverClassNamesArray = db_driver_list.toArray(new String[databaseDriverClassNamesArray.length]);

		return databaseDriverClassNamesArray;
	}
	
	/**
	 * Fills db_driver_list with the database driver names that live inside the zip/jar file
	 */
	private void setDatabaseDriverClassesNamesArray() {
		
		URL url = null;
		// The list is cleared before the checks, so a missing file returns an empty list, while a
		// failure building the URL leaves the single entry "No drivers found.".
		String fileName = jar_zip_file;
		db_driver_list.clear();
		
		try {
			File file = new File(fileName);
			if (!file.exists()) {
				Logger.log(Logger.DEBUG_LEVEL_LOW, "File " + fileName + " does not exists.");
				return;
			}
			url = file.toURL();
		}
		catch (Exception e) {
			Logger.log(Logger.DEBUG_LEVEL_LOW, "Could not create URL for file " + fileName);
			db_driver_list.add("No drivers found.");
			e.printStackTrace();
			return;
		}
		
		// ClassFinder is given the URL of the jar or zip and asked for classes of type
		// java.sql.Driver found there.
		ClassFinder classFinder = new ClassFinder(url);
		
		Class[] driverClasses = classFinder.getClassesByType(Driver.class, url);

		Logger.log(Logger.DEBUG_LEVEL_MEDIUM, "Found the following JDBC driver classes:");
		Logger.log(Logger.DEBUG_LEVEL_MEDIUM, "----------------------------------------");
		
		// Names are added in the order of the returned array, and each is logged at the high debug
		// level.
		for (int i=0; i<driverClasses.length; i++) {
			Logger.log(Logger.DEBUG_LEVEL_HIGH, driverClasses[i].getName());
			db_driver_list.add(driverClasses[i].getName());
		}
		
		Logger.log(Logger.DEBUG_LEVEL_MEDIUM, "----------------------------------------");
	}

	public BaseDbEntityClass getBaseDbEntityClass() {
		return baseDbEntityClass;
	}

	public void setBaseDbEntityClass(BaseDbEntityClass baseDbEntityClass) {
		this.baseDbEntityClass = baseDbEntityClass;
	}
	
    /**
     * Builds a new DBConnectionParameters object from the current field values on each call, so
     * later changes to these fields do not reach an object returned earlier, except through
     * db_driver_list, which is passed as the same list reference. db_port is not passed.
     */
    public DBConnectionParameters getDatabaseConnectionParameters() {
    	
    	DBConnectionParameters databaseConnectionParameters = new DBConnectionParameters();
    	databaseConnectionParameters.setDb_driver(db_driver);
    	databaseConnectionParameters.setDb_ip_address(db_ip_address);
    	databaseConnectionParameters.setDb_password(db_password);
    	databaseConnectionParameters.setDb_url(db_url);
    	databaseConnectionParameters.setDb_username(db_username);
    	databaseConnectionParameters.setDb_rdbms_ver(db_rdbms_ver);
    	databaseConnectionParameters.setDb_driver_list(db_driver_list);
    	databaseConnectionParameters.setDb_vendor_name(db_vendor_name);
    	databaseConnectionParameters.setDb_url_params(db_url_params);

    	return databaseConnectionParameters;
    	
    }
    
    
}
