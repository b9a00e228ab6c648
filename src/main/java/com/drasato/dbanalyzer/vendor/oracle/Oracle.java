/*
 * Fills the type maps inherited from Vendor for Oracle. Each column type name gets a Java class
 * name, and LONG, BLOB and CLOB go into the three maps of types that cannot be grouped, filtered
 * in a WHERE clause or selected with DISTINCT. getInstance lazily creates one shared object. The
 * maps stay empty until init has been called on it.
 */
package com.drasato.dbanalyzer.vendor.oracle;

import com.drasato.dbanalyzer.vendor.Vendor;

public class Oracle extends Vendor {
	
	/**
	 * Stays null until the first getInstance call creates the shared object.
	 */
	private static Oracle instance = null;

	private Oracle() {
	}
	
	public static Oracle getInstance() {
		if (instance == null) {
			instance = new Oracle();
		}
		return instance;
	}
	
	public void init() {
		dataTypeMapping.put("NUMBER", "java.math.BigDecimal");
		dataTypeMapping.put("FLOAT", "java.math.BigDecimal");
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
		dataTypeMapping.put("RAW", "byte[]");
		// The key includes the precision, so plain "TIMESTAMP" has no entry here.
		dataTypeMapping.put("TIMESTAMP(6)", "java.sql.Timestamp");
		
		dataTypeCannotGroupBy.put("LONG", "PLACEHOLDER");
		dataTypeCannotGroupBy.put("BLOB", "PLACEHOLDER");
		dataTypeCannotGroupBy.put("CLOB", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("LONG", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("BLOB", "PLACEHOLDER");
		dataTypeCannotUseInWhereClause.put("CLOB", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("LONG", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("BLOB", "PLACEHOLDER");
		dataTypeCannotUseDistinct.put("CLOB", "PLACEHOLDER");
				
	}


}
