package com.drasato.codegenerator.classgenerator.common;

/**
 * The class <code>SharedConstants</code> defines the constants that are used by
 * all the GDAO generators.
 */

public class SharedConstants
{
	/** Indicates an error. */
	public static final int ERROR = -1;

	/** Indicates a success. */
	public static final int SUCCESS = 0;
	
	/** Defines the device-dependent file separator. */
	public static final String FILE_SEPARATOR = System.getProperty(GDAOProperties.file_separator);

	/** Defines the maximum number of characters allowed in a template. */
	public static final int MAX_TEMPLATE_FILE_SIZE = 32768; 

	/** Defines the directory for all templates. */
	public static final String TEMPLATES_DIR = GDAOProperties.templates_directory;
	

	/** Defines the version of the template. */
	public static final String TEMPLATE_VERSION = GDAOProperties.template_version;
	
	/** Defines the date when the template was created. */
	public static final String TEMPLATE_DATE = GDAOProperties.template_date;
	
	/** Defines the database connection file. */
	public static final String DB_CONNECTIONS_FILE = GDAOProperties.db_connections_file_directory;
	
	/** The package that GDAO uses to report Oracle Code Generator Exceptions.*/
	public static final String GDAO_CODE_GEN_EXCEPTIONS_PACKAGE = GDAOProperties.exceptions_package;

	/** The GDAO superclass representing an Oracle-based GDAO exception.*/
	public static final String GDAO_EXCEPTION_CLASS = GDAOProperties.exception_class;
	
	/** Defines the database. */
	public static final String DATABASE_ORACLE = GDAOProperties.database_version;
	
	/** The author of the template. */
	public static final String AUTHOR = GDAOProperties.author;

	/** New line char. */
	private static final String NL = GDAOProperties.new_line_char;;
	
	/** Two subsequent new line characters. */
	private static final String NL2 = NL + NL;  // New Line 2 times for the method space ... 
	
	/** A white space. */
	private static final String SPACE = GDAOProperties.space_char;
	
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
