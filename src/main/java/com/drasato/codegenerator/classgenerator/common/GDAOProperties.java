package com.drasato.codegenerator.classgenerator.common;

import org.eclipse.osgi.util.NLS;

/**
 * The Class GDAOProperties defines the resource bundle for the templates.gdao properties file.
 */
public class GDAOProperties extends NLS {
	
	/** The bundle name. */
	private static final String BUNDLE_NAME = "templates.gdao"; //$NON-NLS-1$
	
	/** The directory where templates are stored in the GDAO plug-in jar file. */
	public static String templates_directory;
	
	/** The template version. */
	public static String template_version;
	
	/** The template create date. */
	public static String template_date;
	
	/** The directory where database connection file is loaded for the generator run. */
	public static String db_connections_file_directory;
	
	/** The package that GDAO uses to report Oracle Code Generator Exceptions. */
	public static String exceptions_package;
	
	/** The name of exceptions class. */
	public static String exception_class;
	
	/** The database used for code generation. */
	public static String database_version;
	
	/** The name of the system property holding the file separator. */
	public static String file_separator;
	
	/** The author of a template. */
	public static String author;
	
	/** A new line character. */
	public static String new_line_char;
	
	/** A space character. */
	public static String space_char;
	
	static {
	      // Initialize bundle message array.
	      NLS.initializeMessages(BUNDLE_NAME, GDAOProperties.class);
	}
	
	/**
	 * Instantiates a new GDAOProperties object.
	 */
	private GDAOProperties() {
	}
}
