/*
 * Maps database column type names to Java type names; an instance initializer fills the HashMap,
 * so every new instance starts with these entries and lookups must match the keys' exact case.
 */
package com.drasato.codegenerator.mapping;

import java.util.HashMap;

public class DataTypeMapSybase1250 extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;
	{
		put("char", "String");
		put("text", "String");
		put("varchar", "String");
		put("int", "int");
		put("smallint", "int");
		put("datetime", "Timestamp");
		put("date", "Timestamp");
		put("time", "Timestamp");
		put("real", "double");
		put("decimal", "double");
		put("float", "double");
		put("numeric", "long");
		put("money", "double");
		put("double precis", "double");
		// Later replaced by the byte[] entry, because HashMap keeps only the last value put for a
		// key.
		put("image", "double");
		put("tinyint", "int");
		put("bit", "int");
		put("image", "byte[]");
		
		
	}
}
