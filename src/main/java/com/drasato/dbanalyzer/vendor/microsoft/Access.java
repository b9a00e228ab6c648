/*
 * Maps Access column type names to Java type names and records IMAGE and TEXT as types that can't
 * be grouped on, used in a WHERE clause or used with DISTINCT. getInstance creates one shared
 * object on first use, and init loads the maps inherited from Vendor.
 */
package com.drasato.dbanalyzer.vendor.microsoft;

import com.drasato.dbanalyzer.vendor.Vendor;

/**
 * Description : - Contains information on data types of vendor that are different from commonly accepted standard
 */
public class Access extends Vendor {

	private static Access instance = null;

	private Access() {

	}

	/**
	 * Creates the instance lazily on the first call; later calls return the same object and do not
	 * call init.
	 */
	public static Access getInstance() {

		if ( instance == null ) {
			instance = new Access();
		}
		return instance;

	}

	@Override
	public void init() {

		dataTypeMapping.put("NUMBER", "java.math.BigDecimal");
		dataTypeMapping.put("FLOAT", "double");
		dataTypeMapping.put("DOUBLE", "double");
		dataTypeMapping.put("COUNTER", "int");
		dataTypeMapping.put("INTEGER", "int");

		dataTypeMapping.put("char", "java.lang.String");
		dataTypeMapping.put("VARCHAR", "java.lang.String");
		dataTypeMapping.put("VARCHAR2", "java.lang.String");
		dataTypeMapping.put("LONGVARCHAR", "java.lang.String");
		dataTypeMapping.put("NCHAR", "java.lang.String");
		dataTypeMapping.put("NVARCHAR", "java.lang.String");
		dataTypeMapping.put("NVARCHAR2", "java.lang.String");
		dataTypeMapping.put("LONG", "java.lang.String");
		dataTypeMapping.put("DATE", "java.sql.Timestamp");
		dataTypeMapping.put("DATETIME", "java.sql.Timestamp");

		dataTypeMapping.put("RAW", "byte[]");

		dataTypeMapping.put("LONGRAW", "byte[]");

		// the following tables are used as sets; only the keys matter
		dataTypeCannotGroupBy.put("IMAGE", "PLACEHOLDER");
		dataTypeCannotGroupBy.put("TEXT", "PLACEHOLDER");

		// IMAGE and TEXT go into all three sets, but init gives them no entry in dataTypeMapping.
		dataTypeCannotUseInWhereClause.put("IMAGE", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("TEXT", "PLACEHOLDER");

		dataTypeCannotUseDistinct.put("IMAGE", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("TEXT", "PLACEHOLDER");

	}

}
