package com.drasato.codegenerator.classgenerator.sybase;

/**
 * The class <code>SybaseConstants</code> defines the constants that are used by
 * the Sybase applications.
 */

public class SybaseConstants

{
	/** Indicates an error. */
	public static final int ERROR = -1;

	/** Indicates a success. */
	public static final int SUCCESS = 0;
	
	/** Defines the file separator. */
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");

	/** Defines the maximum number of characters allowed in a template. */
	public static final int MAX_TEMPLATE_FILE_SIZE = 32768; 

	/** Defines the directory for all templates. */
	public static final String TEMPLATES_DIR = "/templates";
	
	/** Defines the sample Sybase template file. */
	public static final String SAMPLE_SYBASE_TEMPLATE = TEMPLATES_DIR + "/Sybase/SampleSybaseTemplate.txt";
	
	/** Defines the base Sybase template file. */
	public static final String BASE_SYBASE_TEMPLATE = TEMPLATES_DIR + "/Sybase/BaseSybaseTemplate.txt";

	/** Defines the base Sybase template file containing methods to convert Sybase DB entity to TO and vice versa. */
	public static final String TO_SYBASE_TEMPLATE = TEMPLATES_DIR + "/Sybase/ToSybaseTemplate.txt";
	
	/** Defines the working Sybase template file. */
	public static final String WORKING_SYBASE_TEMPLATE = TEMPLATES_DIR + "/Sybase/WorkingSybaseTemplate.txt";

	/** Defines the version of the template. */
	public static final String TEMPLATE_VERSION = "1.0.0.";
	
	/** Defines the date when the template was created. */
	public static final String TEMPLATE_DATE = "September 19, 2011";
	
	/** Defines the base database entity bean for Sybase. */
	public static final String BASE_DB_ENTITY_CLASS = "BaseSybaseDbEntityClass";
	
	/** Defines the base transfer object bean for Sybase. */
	public static final String BASE_TO_CLASS = "BaseSybaseToClass";
	
	/** Defines the database connection file. */
	public static final String DB_CONNECTIONS_FILE = "conf/dbconnections/dbconnections.txt";
	
	/** The package that GDAO uses to report Sybase Code Generator Exceptions.*/
	public static final String GDAO_CODE_GEN_EXCEPTIONS_PACKAGE = "com.drasato.codegenerator.exceptions";

	/** The GDAO superclass representing an Sybase-based GDAO exception.*/
	public static final String GDAO_EXCEPTION_CLASS = "GDAOException";
	
	/** Defines the database. */
	public static final String DATABASE_SYBASE = "Sybase";
	
	/** The author of the template. */
	public static final String AUTHOR = "Alex Doe";

	/** New line char. */
	private static final String NL = "\n";
	
	/** Two subsequent new line characters. */
	private static final String NL2 = NL + NL;  // New Line 2 times for the method space ... 
	
	/** A white space. */
	private static final String SPACE = " ";
	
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
