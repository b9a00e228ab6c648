/*
 * Maps lower-case database column type names to Java type names through an instance initializer,
 * so each new instance starts with the same eighteen entries; any other name or casing returns
 * null from get.
 */
package com.drasato.codegenerator.mapping;

import java.util.HashMap;

public class DataTypeMapOracle extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;
	{
		put("char", "String");
		put("varchar", "String");
		put("varchar2", "String");
		put("int", "int");
		put("smallint", "int");
		put("datetime", "Timestamp");
		put("real", "double");
		put("decimal", "double");
		put("float", "double");
		put("numeric", "long");
		put("number", "long");
		put("money", "double");
		put("double precis", "double");
		// The database type long maps to String, not to the Java long primitive.
		put("long", "String");
		put("clob", "File");
		put("tinyint", "int");
		put("bit", "int");
		put("blob", "File");
		
		
	}
}
