package com.drasato.codegenerator.classgenerator.oracle;

/**
 * The class <code>OracleConstants</code> defines the constants that are used by
 * the Oracle applications.
 */

public class OracleConstants

{
	/** Indicates an error. */
	public static final int ERROR = -1;

	/** Indicates a success. */
	public static final int SUCCESS = 0;

	/** Defines the file separator. */
	public static final String FILE_SEPARATOR = System.getProperty(GDAOOracleConstants.file_separator);

	/** Defines the maximum number of characters allowed in a template. */
	public static final int MAX_TEMPLATE_FILE_SIZE = 32768; 

	/** Defines the directory for all templates. */
	public static final String TEMPLATES_DIR = GDAOOracleConstants.templates_directory;
	
	/** Defines the base Oracle template file. */
	public static final String BASE_ORACLE_TEMPLATE = GDAOOracleConstants.base_template_file;

	/** Defines the base Oracle template file containing methods to convert Oracle DB entity to TO and vice versa. */
	public static final String TO_ORACLE_TEMPLATE = GDAOOracleConstants.to_template_file;
	
	/** Defines the working Oracle template file. */
	public static final String WORKING_ORACLE_TEMPLATE = GDAOOracleConstants.working_template_file;

	/** Defines the sample OLTP Oracle template file. */
	public static final String SAMPLE_OLTP_ORACLE_TEMPLATE = GDAOOracleConstants.sample_oltp_template_file;

	/** Defines the sample Excel Oracle template file. */
	public static final String SAMPLE_EXCEL_ORACLE_TEMPLATE = GDAOOracleConstants.sample_excel_template_file;

	/** Defines the sample Flat File Oracle template file. */
	public static final String SAMPLE_FLAT_FILES_ORACLE_TEMPLATE = GDAOOracleConstants.sample_flat_file_template_file;
	
	/** Defines the sample Data Base Administrator Oracle template file. */
	public static final String SAMPLE_DBADMIN_ORACLE_TEMPLATE = GDAOOracleConstants.sample_dbadmin_template_file;

	/** Defines the sample Data Warehouse Oracle template file. */
	public static final String SAMPLE_DATAWAREHOUSE_ORACLE_TEMPLATE = GDAOOracleConstants.sample_data_warehouse_template_file;
	
	/** Defines the sample ETL Oracle template file. */
	public static final String SAMPLE_ETL_ORACLE_TEMPLATE = GDAOOracleConstants.sample_etl_template_file;

	/** Defines the sample Serialized Objects Oracle template file. */
	public static final String SAMPLE_SERIALIZED_OBJECTS_TEMPLATE = GDAOOracleConstants.sample_serialized_objects_template_file;

	/** Defines the directory containing database entity beans for OLTP Oracle database schema. */
	public static final String SAMPLE_OLTP_ORACLE_DEST_DIR = GDAOOracleConstants.oltp_sample_dir;
	
	/** Defines the directory containing database entity beans for Excel Oracle database schema. */
	public static final String SAMPLE_EXCEL_ORACLE_DEST_DIR = GDAOOracleConstants.excel_sample_dir;
	
	/** Defines the directory containing database entity beans for Flat Files Oracle database schema. */
	public static final String SAMPLE_FLAT_FILES_ORACLE_DEST_DIR = GDAOOracleConstants.flat_file_sample_dir;

	/** Defines the directory containing database entity beans for Database Administation Oracle database schema. */
	public static final String SAMPLE_DBADMIN_ORACLE_DEST_DIR = GDAOOracleConstants.dbadmin_sample_dir;

	/** Defines the directory containing database entity beans for Data Warehouse Oracle database schema. */
	public static final String SAMPLE_DATAWAREHOUSE_ORACLE_DEST_DIR = GDAOOracleConstants.data_warehouse_sample_dir;

	/** Defines the directory containing database entity beans for ETL Oracle database schema. */
	public static final String SAMPLE_ETL_ORACLE_DEST_DIR = GDAOOracleConstants.etl_sample_dir;
	
	/** Defines the directory to hold serialized objects created in the samples. */
	public static final String SERIALIZED_OBJECTS_DEST_DIR = GDAOOracleConstants.serialized_sample_dir;
	
	/** Defines the copyright for the template. */
	public static final String COPYRIGHT = GDAOOracleConstants.copyright_text;

	/** Defines the version of the template. */
	public static final String TEMPLATE_VERSION = GDAOOracleConstants.template_version;
	
	/** Defines the date when the template was created. */
	public static final String TEMPLATE_DATE = GDAOOracleConstants.template_create_date;
	
	/** Defines the package of the base database entity bean for Oracle. */
	public static final String BASE_DB_ENTITY_PACKAGE = GDAOOracleConstants.gdao_superclasses_package;
	
	/** Defines the base database entity bean for Oracle. */
	public static final String BASE_DB_ENTITY_CLASS = GDAOOracleConstants.base_oracle_dbentity_class;
	
	/** Defines the base transfer object bean for Oracle. */
	public static final String BASE_TO_CLASS = GDAOOracleConstants.base_oracle_to_class;
	
	/** Defines the database column for Oracle. */
	public static final String DB_COLUMN_CLASS = GDAOOracleConstants.oracle_db_column_class;
	
	/** Defines the database connection file. */
	public static final String DB_CONNECTIONS_FILE = GDAOOracleConstants.database_connection_file;
	
	/** The package that GDAO uses to report Oracle Code Generator Exceptions.*/
	public static final String GDAO_CODE_GEN_EXCEPTIONS_PACKAGE = GDAOOracleConstants.gdao_exceptions_package;

	/** The GDAO superclass representing an Oracle-based GDAO exception.*/
	public static final String GDAO_EXCEPTION_CLASS = GDAOOracleConstants.gdao_exception;
	
	/** Defines the database. */
	public static final String DATABASE_ORACLE = GDAOOracleConstants.database_version;
	
	/** The author of the template. */
	public static final String AUTHOR = GDAOOracleConstants.author;

	/** If the new schema is involved. */
	public static final String NEW_SCHEMA_NAME = GDAOOracleConstants.new_schema_name;

	/** New line char. */
	private static final String NL = GDAOOracleConstants.new_line;
	
	/** Two subsequent new line characters. */
	private static final String NL2 = NL + NL;  // New Line 2 times for the method space ... 
	
	/** A white space. */
	private static final String SPACE = GDAOOracleConstants.space;
	
	/** The first tab at the start of line. */
	private static final String TAB = SPACE + SPACE + SPACE;
	
	/** The second tab at the start of line. */
	private static final String TAB2 = TAB + TAB;

	/** The third tab at the start of line. */
	private static final String TAB3 = TAB2 + TAB;
	
	/** The fourth tab at the start of line. */
	private static final String TAB4 = TAB2 + TAB2;
	
	/** The fifth tab at the start of line. */
	private static final String TAB5 = TAB4 + TAB;

	/** The sixth tab at the start of line. */
	private static final String TAB6 = TAB5 + TAB;
	
	/** New line tab. */
	private static final String NLI = NL + TAB;
}
