/*
 * Maps DB2 column type names to Java type names and marks the types that can't be grouped on,
 * filtered on or selected distinct. getInstance lazily builds one shared object, and init fills
 * the maps inherited from Vendor; getInstance itself does not call init.
 */
package com.drasato.dbanalyzer.vendor.ibm;

import com.drasato.dbanalyzer.vendor.Vendor;

/**
 * Description : - Contains information on data types of vendor that are different from commonly accepted standard
 */
public class DB2 extends Vendor {

	private static DB2 instance = null;

	private DB2() {

	}

	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static DB2 getInstance() {

		if ( instance == null ) {
			instance = new DB2();
		}
		return instance;

	}

	@Override
	public void init() {

		dataTypeMapping.put("NUMBER", "java.math.BigDecimal");
		dataTypeMapping.put("FLOAT", "double");
		dataTypeMapping.put("CHAR", "java.lang.String");
		dataTypeMapping.put("VARCHAR", "java.lang.String");
		dataTypeMapping.put("VARCHAR2", "java.lang.String");
		dataTypeMapping.put("LONGVARCHAR", "java.lang.String");
		dataTypeMapping.put("NCHAR", "java.lang.String");
		dataTypeMapping.put("NVARCHAR", "java.lang.String");
		dataTypeMapping.put("NVARCHAR2", "java.lang.String");
		dataTypeMapping.put("LONG", "java.lang.String");
		dataTypeMapping.put("DATE", "java.sql.Timestamp");

		dataTypeMapping.put("RAW", "byte[]");

		dataTypeMapping.put("BLOB", "byte[]");
		dataTypeMapping.put("CLOB", "byte[]");
		dataTypeMapping.put("LONG", "byte[]");
		dataTypeMapping.put("LONGRAW", "byte[]");
		dataTypeMapping.put("TIMESTAMP(6)", "java.sql.Timestamp");

		// the following tables are used as sets; only the keys matter
		dataTypeCannotGroupBy.put("LONG", "PLACEHOLDER");
		dataTypeCannotGroupBy.put("BLOB", "PLACEHOLDER");
		dataTypeCannotGroupBy.put("CLOB", "PLACEHOLDER");

		// The same three types, LONG, BLOB and CLOB, go into each of these sets, so a check
		// against any one set gives the same answer.
		dataTypeCannotUseInWhereClause.put("LONG", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("BLOB", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("CLOB", "PLACEHOLDER");

		dataTypeCannotUseDistinct.put("LONG", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("BLOB", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("CLOB", "PLACEHOLDER");
	}

}
