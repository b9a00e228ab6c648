package com.drasato.codegenerator.mapping;

import java.util.HashMap;

/**
 * This map contains default values for Java data types, using the type names as keys The purpose of this class is to
 * allow initializing ToClasses to something acceptable if no default value is specified in the column level metadata.
 */
public class InitialValuesMap extends HashMap<String, String>
{
	{
		// Values are Java source literals, not objects. Short and fully qualified names are both
		// listed because lookups need the exact type name used in generated code.
		put("String","null");
		put("java.lang.String","null");
		put("java.lang.Integer","null");
		put("java.lang.Long","null");
		put("java.lang.Double","null");
		put("int","0");
		put("short","0");
		put("Timestamp","null");
		put("java.sql.Timestamp","null");
		put("double","0");
		put("long","0");
		put("boolean","false");
		put("File","null");
		put("byte","0");
		put("byte[]","{}");
		put("byte[]","{}");
		put("java.math.BigDecimal","null");
		put("java.math.BigInteger","null");
		put("java.sql.Blob","null");
		put("java.sql.Clob","null");
	}
	private static final long serialVersionUID = 1L;


}
