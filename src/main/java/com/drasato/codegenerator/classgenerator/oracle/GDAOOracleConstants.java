package com.drasato.codegenerator.classgenerator.oracle;

import org.eclipse.osgi.util.NLS;

/**
 * The Class GDAOOracleConstants defines the resource bundle for the templates.gdao_oracle properties file.
 */
public class GDAOOracleConstants extends NLS  {
	
	/** The bundle name. */
	private static final String BUNDLE_NAME = "templates.gdao_oracle"; //$NON-NLS-1$
	
	/** The directory where templates are stored. */
	public static String templates_directory;
	
	/** The name of the base Oracle template file. */
	public static String base_template_file;
	
	/** The name of Oracle template file containing methods to convert Oracle DB entity to TO and vice versa. */
	public static String to_template_file;
	
	/** The name of the working Oracle template file. */
	public static String working_template_file;
	
	/** The name of the generated Oracle OLTP sample file. */
	public static String sample_oltp_template_file;
	
	/** The name of the generated Oracle EXCEL sample file. */
	public static String sample_excel_template_file;
	
	/** The name of the generated Oracle Flat File sample file. */
	public static String sample_flat_file_template_file;
	
	/** The name of the generated Oracle Database Administration Sample file. */
	public static String sample_dbadmin_template_file;
	
	/** The name of the generated Oracle Data Warehouse Sample file. */
	public static String sample_data_warehouse_template_file;
	
	/** The name of the generated Oracle ETL Sample file. */
	public static String sample_etl_template_file;
	
	/** The name of the generated Serialized Objects sample file. */
	public static String sample_serialized_objects_template_file;
	
	/** The directory for Oracle OLTP generated sample files. */
	public static String oltp_sample_dir;
	
	/** The directory for Oracle Excel generated sample files. */
	public static String excel_sample_dir;
	
	/** The directory for Oracle Flat Files generated sample files. */
	public static String flat_file_sample_dir;
	
	/** The directory for Oracle DB Admin generated sample files. */
	public static String dbadmin_sample_dir;
	
	/** The directory for Oracle Data Warehouse generated sample files. */
	public static String data_warehouse_sample_dir;
	
	/** The directory for Oracle ETL generated sample files. */
	public static String etl_sample_dir;
	
	/** The directory for Serialized Objects generated sample files. */
	public static String serialized_sample_dir;
	
	/** The copyright text to be copied to the generated Oracle method library. */
	public static String copyright_text;
	
	/** The version of the template. */
	public static String template_version;
	
	/** The date the template was created for the first time. */
	public static String template_create_date;
	
	/** The DAO Guys superclasses package in Oracle for generic access and manipulation of Oracle database. */
	public static String gdao_superclasses_package;
	
	/** The GDAO superclass representing an Oracle-based base generic database entity bean (DB). */
	public static String base_oracle_dbentity_class;
	
	/** The GDAO superclass representing an Oracle-based generic transfer object (TO). */
	public static String base_oracle_to_class;
	
	/** The GDAO superclass representing an Oracle-based generic transfer object column. */
	public static String oracle_db_column_class;
	
	/** The file that contains database connection information for Oracle schema.*/
	public static String database_connection_file;
	
	/** The package that GDAO uses to report Oracle Code Generator Exceptions.*/
	public static String gdao_exceptions_package;
	
	/** The GDAO superclass representing an Oracle-based GDAO exception.*/
	public static String gdao_exception;
	
	/** Indicates the ORACLE database. */
	public static String database_version;
	
	/** The author of the template. */
	public static String author;
	
	/** New schema name. */
	public static String new_schema_name;
	
	/** The String representing a New Line character in a generated document. */
	public static String new_line;
	
	/** The name of the system property holding the file separator. */
	public static String file_separator;
	
	/** The String representing a Space character in a generated document. */
	public static String space;
	
	static {
	      // Initialize bundle message array.
	      NLS.initializeMessages(BUNDLE_NAME, GDAOOracleConstants.class);
	}
	
	/**
	 * Instantiates a new GDAOOracleConstants object.
	 */
	private GDAOOracleConstants() {
	}
}
