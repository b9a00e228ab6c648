/*
 * Holds the fixed names used for the report XML: the root, body, title, header, footer and section
 * names, the group names, the attribute or field names, and the values allowed for the data type.
 * All are public static final strings, shared by code that builds or reads reports.
 */
package com.drasato.dbanalyzer.system.parameters;

public class XMLConst {
	
	// global
	public static final String reportRootElement = "Report";

	public static final String label 		= "label";	
	public static final String id			= "id";
	public static final String name			= "name";
	// body
	public static final String body 		= "Body";	

	public static final String requestId 	= "request_id";	
	
	public static final String title 		= "Title";
	public static final String titleEnglish = "title1";
	public static final String titleFrench 	= "title2";
	
	public static final String header 		= "Header";
	public static final String headerData 	= "header";
	
	public static final String footer 		= "Footer";
	public static final String footerData 	= "footer";
	
	public static final String sectionLeft 		= "SectionLeft";
	/**
	 * Values are matched as exact strings, so the lowercase "c" here must match the XML as
	 * written.
	 */
	public static final String sectionCenter 	= "Sectioncenter";
	public static final String sectionRight 	= "SectionRight";
	
	public static final String data 	= "data";
	public static final String datatype = "datatype";
	public static final String size 	= "size";
	// Groups
	public static final String Group1 	= "Group1";
	public static final String Group2 	= "Group2";
	public static final String Group3 	= "Group3";
	public static final String Group4 	= "Group4";
	// data types
	public static final String typeString  	= "string";
	public static final String typeDecimal 	= "decimal";
	public static final String typeInteger 	= "integer";
	public static final String typePercent 	= "percent";
	public static final String typeDollar  	= "dollar";
}
