/*
 * Maps SQL Server column type names, written in lowercase, to Java type names and marks image and
 * text as types unusable in GROUP BY, WHERE or DISTINCT. The constructor also sets the inherited
 * string-length limit to 500. getInstance builds one shared object on first use, and init fills
 * the inherited maps.
 */
package com.drasato.dbanalyzer.vendor.microsoft;

import com.drasato.dbanalyzer.vendor.Vendor;

/**
 * Description : - Contains information on data types of vendor that are different from commonly accepted standard
 */
public class MsSqlServer extends Vendor {

	private static MsSqlServer instance = null;

	private MsSqlServer() {

		// Set once, when getInstance first builds the object; the other vendors shown leave this
		// field untouched.
		maxSupportedStringLenght = 500;
	}

	/**
	 * Returns the same object after the first call and does not call init.
	 */
	public static MsSqlServer getInstance() {

		if ( instance == null ) {
			instance = new MsSqlServer();
		}
		return instance;

	}

	@Override
	public void init() {

		dataTypeMapping.put("char", "java.lang.String");
		dataTypeMapping.put("varchar", "java.lang.String");
		dataTypeMapping.put("nchar", "java.lang.String");
		dataTypeMapping.put("nvarchar", "java.lang.String");
		dataTypeMapping.put("text", "java.lang.String");

		dataTypeMapping.put("numeric", "java.math.BigDecimal");
		dataTypeMapping.put("decimal", "java.math.BigDecimal");
		dataTypeMapping.put("money", "java.math.BigDecimal");
		dataTypeMapping.put("smallmoney", "java.math.BigDecimal");

		dataTypeMapping.put("bit", "boolean");
		dataTypeMapping.put("tinyint", "byte");
		dataTypeMapping.put("smallint", "short");
		dataTypeMapping.put("int", "int");
		dataTypeMapping.put("real", "float");
		dataTypeMapping.put("float", "double");
		dataTypeMapping.put("double precision", "double");
		dataTypeMapping.put("double precis", "double");

		dataTypeMapping.put("binary", "byte[ ]");
		dataTypeMapping.put("varbinary", "byte[ ]");
		dataTypeMapping.put("image", "java.io.InputStream");

		dataTypeMapping.put("datetime", "java.sql.Timestamp");
		dataTypeMapping.put("date", "java.sql.Timestamp");
		// In SQL Server, timestamp is a row-version binary value, so it maps to a byte array
		// rather than to java.sql.Timestamp like datetime and date.
		dataTypeMapping.put("timestamp", "byte[ ]");

		// the following tables are used as sets; only the keys matter
		dataTypeCannotGroupBy.put("image", "PLACEHOLDER");
		dataTypeCannotGroupBy.put("text", "PLACEHOLDER");

		dataTypeCannotUseInWhereClause.put("image", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("text", "PLACEHOLDER");

		dataTypeCannotUseDistinct.put("image", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("text", "PLACEHOLDER");

	}

}
