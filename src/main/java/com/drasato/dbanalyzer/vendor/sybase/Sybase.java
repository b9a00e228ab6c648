/*
 * Fills the Vendor type maps for Sybase, mapping lower-case column type names to Java class names.
 * It marks text and image as types that cannot be grouped, filtered or used with DISTINCT. As with
 * Oracle, getInstance hands out one lazily created object, and init must run before the maps hold
 * entries.
 */
package com.drasato.dbanalyzer.vendor.sybase;

import com.drasato.dbanalyzer.vendor.Vendor;

public class Sybase extends Vendor {
	
	private static Sybase instance = null;

	private Sybase() {
		// Sybase sets a 500-character string limit on the inherited field; the Oracle constructor
		// leaves that field untouched.
		this.maxSupportedStringLenght = 500;
	}
	
	public static Sybase getInstance() {
		if (instance == null) {
			instance = new Sybase();
		}
		return instance;
	}
	
	/**
	 * Keys are lower case, unlike Oracle's upper-case keys, so each lookup must use the case its
	 * vendor stores.
	 */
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
		
		dataTypeMapping.put("bit", "java.lang.Boolean");
		dataTypeMapping.put("tinyint", "java.lang.Byte");
		dataTypeMapping.put("smallint", "java.math.BigDecimal");
		dataTypeMapping.put("int", "java.math.BigDecimal");
		dataTypeMapping.put("real", "java.math.BigDecimal");
		dataTypeMapping.put("float", "java.math.BigDecimal");
		dataTypeMapping.put("double precision", "java.math.BigDecimal");
		// Both the full and the cut-short spelling of the type name resolve to BigDecimal.
		dataTypeMapping.put("double precis", "java.math.BigDecimal");
		dataTypeMapping.put("binary", "byte[ ]");
		dataTypeMapping.put("varbinary", "byte[ ]");
		// Image columns map to a stream class rather than a byte array.
		dataTypeMapping.put("image", "java.io.InputStream");
		dataTypeMapping.put("datetime", "java.sql.Timestamp");
		dataTypeMapping.put("date", "java.sql.Timestamp");
		dataTypeMapping.put("time", "java.sql.Timestamp");
		// Sybase timestamp maps to a byte array, unlike datetime, date and time, which map to
		// Timestamp.
		dataTypeMapping.put("timestamp", "byte[ ]");
		dataTypeMapping.put("sysname", "java.lang.String");
		
		// TODO check all other data types for special Sybase columns
		dataTypeCannotGroupBy.put("image", "PLACEHOLDER");
		dataTypeCannotGroupBy.put("text", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("image", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("text", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("image", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("text", "PLACEHOLDER");
	}
}
