/*
 * Shared constants: code generator run modes, four report-type codes, default schema and catalog
 * names, sentinel values with display text for missing data, view status values and table type
 * names.
 */
package com.drasato.dbanalyzer.util;

public class DBAnalyzerConstants {

	/**
	 * Code generator runs in Command Line modus
	 */
	public static final String CODE_GEN_RUN_MODE_BATCH = "BATCH";

	/**
	 * Code generator runs in GUI modus
	 */
	public static final String CODE_GEN_RUN_MODE_GUI = "GUI";

	public final static int REPORT_TYPE_CLASSIC = 1;
	public final static int REPORT_TYPE_CONTINUOUS = 2;
	public final static int REPORT_TYPE_REFERENCE = 3;
	public final static int REPORT_TYPE_PAGES = 4;

	public static final String DEFAULT_SCHEMA_NAME = "DEFAULT_SCHEMA";
	public static final String DEFAULT_CATALOG_NAME = "DEFAULT_DATABASE";
	public static final String SOFTWARE_VERSION = "6.0";

	public static final boolean DEMO_VERSION = false;

	/**
	 * Equals Short.MIN_VALUE, the same number as ViewStatus.INVALID, so the two can't be told
	 * apart by value alone.
	 */
	public static final short DATA_UNAVAILABLE = -32768;
	public static final String DATA_UNAVAILABLE_STRING = "Information not available";

	/**
	 * One above Short.MIN_VALUE, so it stays distinct from DATA_UNAVAILABLE.
	 */
	public static final short DATA_COUND_NOT_BE_OBTAINED = -32767;
	public static final String DATA_COUND_NOT_BE_OBTAINED_STRING = "Data could not be obtained";

	public class ViewStatus {
		/**
		 * VALID is Short.MAX_VALUE and INVALID is Short.MIN_VALUE, the two ends of the short
		 * range.
		 */
		public static final short VALID = 32767;
		public static final short INVALID = -32768;
	}

	public class TableTypes {
		/**
		 * Spellings match the usual table type names of JDBC DatabaseMetaData.getTables, including
		 * the spaces.
		 */
		public static final String TABLE = "TABLE";
		public static final String VIEW = "VIEW";
		public static final String SYSTEM_TABLE = "SYSTEM TABLE";
		public static final String GLOBAL_TEMPORARY = "GLOBAL TEMPORARY";
		public static final String LOCAL_TEMPORARY = "LOCAL TEMPORARY";
		public static final String ALIAS = "ALIAS";
		public static final String SYNONYM = "SYNONYM";
	}
}
