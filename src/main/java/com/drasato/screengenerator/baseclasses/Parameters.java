package com.drasato.screengenerator.baseclasses;

import com.drasato.codegenerator.superclasses.BaseDbEntityClass;
import com.drasato.dbanalyzer.gui.lists.DropDownList;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.util.SystemUtil;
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

	public static final int MAX_CONN_TYPES = 100; //maximum number of connections that the analyzer can hadle

	private static final String DEFAULT_CONFIGURATION_FILE_NAME = "conf/dbacfg/default/dba_default.cfg";
	

	/**
	 * Singleton class - only one instance of this class can or should exists at any time.
	 */
	private static Parameters parameters = null;
	
	private BaseDbEntityClass baseDbEntityClass = null;
	
	public String jar_zip_file = "";
	public int dbanalyzer_connection_id =0;

	public String db_vendor_name = "";
	public String db_username 	= ""; //user
	public String db_password = ""; //password
 
	public String db_rdbms_ver = "";
	public String db_driver = ""; //driver class
	public ArrayList<String> db_driver_list = new ArrayList<String>();
	
	public String db_url_params		= ""; //additional database url parameters
 	public String db_url			= "";
	public String db_ip_address		= "127.0.0.1"; //database hostname or ip address
	public int db_port				= 1521; // database tcp/ip port

	public boolean remember_password = false;
	public int debug_level = Logger.DEBUG_LEVEL_HIGH; // 0 - no debug, 1 - minimum debug, 2 - full debug, 3 - trace statements
	
	public String dbanalyzer_connection_description = "Sample description for this connection...";
	
	public String include_database				= ""; //cataloag
	public String include_schema					= ""; //schema
	public boolean include_all_tables	= true;	
	public String include_only_tables_list = ""; // ex: EMPLOYEE, COURSE, SCHEDULE
	public String[] include_only_tables_arr_tmp = new String[MAX_CONN_TYPES*5]; //do not know the exact number yet
	
	public ArrayList<String> include_only_tables	= new ArrayList<String>();
	public String skipTableNameBeginsWith	= ""; //skip tables that begin with this text

	public String dbanalyzer_output_file 	= "";  //the output html file for this connection
	
	public String include_table_types_list = "";
	public String[] include_table_types	= new String[20];
	
	public int sample_data_size = 0;
	public int sample_binary_field_data_size = 100;
	public int sample_string_field_data_size = 500;
	public String sample_data_timestamp_format = ""; //ex: yyyy-MM-dd HH:mm:ss (2009-07-20 08:03:36)
	public String current_time_format = ""; //ex: MM/dd/yy hh:mm:ss a (07/22/09 5:01:28 PM)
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

	/** If true then the column details (tables details) will be appended to the report even 
	 * if there is no data. This is useful in case of reuse of serialized file*/
	public boolean appendColumnDetailsSection = true;
	
	/** Trerhold to display warning message when a table does not have a PK or the PK has
	 * number of columns larger than this value. We do that because in general a table 
	 * that has a large number of columns composing the PK is not a good design*/
	public int pk_fields_treshold_warning = 3;
	
	
	/** Used to serialize and Unserialize the DatabaseServer Object*/
	public String serializedFile1 = "";
	public String serializedFile2 = "";
	public boolean reuseSerializedFile = false;
	
	private DatabaseServer objectToSerialize = null;
	
	/** HTML Document Properties*/
	public String fontFamily	= "Arial";
	public String fontSize		= "10pt";
	public int tablePercentageWidth	= 100;
	public int tableBorder		= 2;
	public int tableCellPadding	= 3;
	public String tableBorderColor	= "111111";
	public String tableHeaderColor	= "C0C0C0";
	public String tableBodyColor	= "C0C0C0";

	public String nullSampleDataLabel 	= "NULL";
	
	public String logFilePath	= ""; //full path of the log file
	public static PrintWriter logFileWriter = null;	

	public int reportType = 1; 
	
	ProgressBar progressBar 	= null;
	Text tableNameGui 			= null;
	Text columnNameGui 			= null;
	Text rowCountGui 			= null;
	Display display 			= null;
	public Shell progressDialogShell 			= null;
	public DropDownList schemaDropDownList 		= null;
	

	public boolean stopFlag	= false; // flag used to stop database scan when user hits stop button
	public long totalTablesCount = 0;
	public long totalColumnsCount = 0;
	public double test_only = 0.0;
	public String emptyString = "";
	public int testInt = 0;
	
	public String application_root_dir = "";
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
		
		if (parameters == null) {
			parameters = new Parameters(cfgFileName);
		}
		return parameters;
	}
	
	/**
	 * Destroys and recreates the singleton instance
	 */
	public static Parameters recreateInstance(String cfgFileName) {

		parameters = new Parameters(cfgFileName);
		return parameters;
	}
	
	/**
	 * Re-reads and re-initializes the object instance with new values
	 * @param cfgFileName - the name of the configuration file
	 */
	public void refreshInstance(String cfgFileName) {

		properties = new Properties();
		load(cfgFileName);
		loadValues();
	}
	
	/**
	 * The class constructor
	 */   
	private Parameters(String cfgFileName) {

		properties = new Properties();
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
			sample_data_size							= getIntegerParameter("sample_data_size", new Integer(10), 1002);
			sample_binary_field_data_size				= getIntegerParameter("sample_binary_field_data_size", new Integer(10), 1002);
			sample_string_field_data_size				= getIntegerParameter("sample_string_field_data_size", new Integer(10), 1002);
			
			Logger.log("Conn is "+dbanalyzer_connection_id);
			skipTableNameBeginsWith				= getStringParameter("skip_table_name_begins_with", null, 1002);
			
			sample_data_timestamp_format = getStringParameter("sample_data_timestamp_format",null, 1001); //ex: yyyy-MM-dd HH:mm:ss (2009-07-20 08:03:36)
			current_time_format = getStringParameter("current_time_format", null, 1001);  //ex: MM/dd/yy hh:mm:ss a (07/22/09 5:01:28 PM)

			application_root_dir					= getStringParameter("application_root_dir", "c:/temp", 1002);
			base_classes_package					= getStringParameter("base_classes_package", "com.drasato.base", 1002); 
			working_classes_package					= getStringParameter("working_classes_package", "com.drasato.working", 1002);
			to_classes_package						= getStringParameter("to_classes_package", "com.drasato.to", 1002);
			base_classes_location					= application_root_dir + "/" + base_classes_package.replaceAll("\\.", "/");
			working_clasess_location				= application_root_dir + "/" + working_classes_package.replaceAll("\\.", "/");
			to_classes_location						= application_root_dir + "/" + to_classes_package.replaceAll("\\.", "/");
			tmp_files_location						= getStringParameter("tmp_files_location", null, 1002);
			supeclasses_package						= getStringParameter("supeclasses_package", null, 1002);
			create_subclasses						= getBooleanParameter("create_subclasses", null, 1002);
			create_toclasses						= getBooleanParameter("create_toclasses", null, 1002);
			override_subclasses						= getBooleanParameter("override_subclasses", null, 1002);
			override_toclasses						= getBooleanParameter("override_toclasses", null, 1002);

			
			//database connection parameters
			String prefix = "db_";

			jar_zip_file							= getStringParameter("jar_zip_file", "", 1002);
			db_vendor_name							= getStringParameter(prefix + "vendor_name", null, 1001);
			dbanalyzer_connection_description		= getStringParameter(prefix+"description", null, 1001);
			db_url									= getStringParameter(prefix+"url", null, 1001);
			db_username 							= getStringParameter(prefix+"username", null, 1001);
			db_password								= getStringParameter(prefix+"password", null, 1002);
			remember_password						= getBooleanParameter("remember_password", null, 1002);   
			setDatabaseDriver();
			db_driver								= getStringParameter(prefix+"driver", db_driver, 1002);
			db_rdbms_ver							= getStringParameter(prefix+"rdbms_ver", null, 1001);

			serializedFile1							= getStringParameter(prefix+"db_structure_file_1", null, 1001);
			serializedFile2							= getStringParameter(prefix+"db_structure_file_2", null, 1001);
			dbanalyzer_output_file    				= getStringParameter(prefix+"dbanalyzer_output_file", null, 1001);

			logFilePath								= getStringParameter(prefix+"log_file", null, 1001);
			
			include_database			 			= getStringParameter(prefix+"include_database",  null, 1001);
			include_schema							= getStringParameter(prefix+"include_schema" ,  null, 1001);
			include_only_tables_list				= getStringParameter(prefix+"include_tables",  null, 1001);
			include_table_types_list				= getStringParameter(prefix + "include_table_types", null, 1001);
			include_all_tables 						= getBooleanParameter("include_all_tables",  new Boolean(true), 1002);       
			dbanalyzer_output_file   				= getStringParameter(prefix+"dbanalyzer_output_file", null, 1001);
			include_views 							= getBooleanParameter("include_views",  null, 1001);       

			include_only_tables_arr_tmp = include_only_tables_list.split(",");
			include_only_tables.clear();
			for (int j=0; j<include_only_tables_arr_tmp.length; j++) {
				include_only_tables.add(include_only_tables_arr_tmp[j]);
			}
			include_table_types = include_table_types_list.split(",");

			
			initializeDatabaseServerStructureData 		= getBooleanParameter("initializeDatabaseServerStructureData", null, 1001);
			initializeDatabaseServerVolumetricData 		= getBooleanParameter("initializeDatabaseServerVolumetricData", null, 1001);
			initializeDatabaseServerConstraintData 		= getBooleanParameter("initializeDatabaseServerConstraintData", null, 1001);
			
			initializeDatabaseStructureData 			= getBooleanParameter("initializeDatabaseStructureData", null, 1001);
			initializeDatabaseVolumetricData 			= getBooleanParameter("initializeDatabaseVolumetricData", null, 1001);
			initializeDatabaseConstraintData 			= getBooleanParameter("initializeDatabaseConstraintData", null, 1001);
			
			initializeSchemaStructureData 				= getBooleanParameter("initializeSchemaStructureData", null, 1001);
			initializeSchemaVolumetricData 				= getBooleanParameter("initializeSchemaVolumetricData", null, 1001);
			initializeSchemaConstraintData 				= getBooleanParameter("initializeSchemaConstraintData", null, 1001);
			
			initializeTableStructureData 				= getBooleanParameter("initializeTableStructureData", null, 1001);
			initializeTableVolumetricData 				= getBooleanParameter("initializeTableVolumetricData", null, 1001);
			initializeTableConstraintData 				= getBooleanParameter("initializeTableConstraintData", null, 1001);
			
			initializeColumnStructureData 				= getBooleanParameter("initializeColumnStructureData", null, 1001);
			initializeColumnVolumetricData 				= getBooleanParameter("initializeColumnVolumetricData", null, 1001);
			initializeColumnConstraintData 				= getBooleanParameter("initializeColumnConstraintData", null, 1001);
			
			initializeViewVolumetricData 				= getBooleanParameter("initializeViewVolumetricData", null, 1002);
			
			showWarnings 								= getBooleanParameter("showWarnings", null, 1002);
			showSuggestions 							= getBooleanParameter("showSuggestions", null, 1002);
			appendColumnDetailsSection 					= getBooleanParameter("appendColumnDetailsSection", null, 1002);
			
			reuseSerializedFile		 					= getBooleanParameter("reuseSerializedFile", null, 1001);

			fontFamily									= getStringParameter("fontFamily", null, 1001);
			fontSize				 					= getStringParameter("fontSize", null, 1001);

			tablePercentageWidth 	= getIntegerParameter("tablePercentageWidth", null, 1001);
			tableCellPadding 		= getIntegerParameter("tableCellPadding", null, 1001);
			
			tableHeaderColor 		= getStringParameter("tableHeaderColor", null, 1001);
			tableBodyColor 			= getStringParameter("tableBodyColor", null, 1001);
			
			nullSampleDataLabel							= getStringParameter("nullSampleDataLabel", null, 1001);

			report_title								= getStringParameter("report_title", " - Sample Report - ", 1002);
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

		try {
			properties.store(new FileOutputStream(filename), null);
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
	
	LinkedHashMap<String, String> supportedDatabases = new LinkedHashMap<String, String>();
	
	public void setDatabaseDriver() {
		db_driver = supportedDatabases.get(db_vendor_name);
		if (db_driver == null) {
			Logger.log("WARNING: vendor " + db_vendor_name + " does not have a matching driver.");
		}
		else {
			Logger.log("Database driver is set to " + db_driver);
		}
	}
	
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
	
		String[] vendorNamesArray = new String[supportedDatabases.size()];
	
		vendorNamesArray = supportedDatabases.keySet().toArray(vendorNamesArray);

		return vendorNamesArray;
	}
	
	/**
	 * Returns an array of the JDBC driver class names found in the zip/jar file
	 */
	public String[] getDatabaseDriverClassesNamesArray() {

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
		
		ClassFinder classFinder = new ClassFinder(url);
		
		Class[] driverClasses = classFinder.getClassesByType(Driver.class, url);

		Logger.log(Logger.DEBUG_LEVEL_MEDIUM, "Found the following JDBC driver classes:");
		Logger.log(Logger.DEBUG_LEVEL_MEDIUM, "----------------------------------------");
		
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
