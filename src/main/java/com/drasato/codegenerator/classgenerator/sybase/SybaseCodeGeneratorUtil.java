/*
 * Generates Java source fragments as strings from a database table's metadata, for use by a code
 * generator. Most methods walk the table's columns through TableUtil.getChildrenIterator and
 * append one generated statement or block per column. Names come from getClassNameRoot and
 * getColumnVariableName, and Java types come from ColumnUtil.getJavaDataType. The fragments only
 * fit together because they use the same naming: the instance variable declared by
 * getInstantinationString, the fields from getBaseVariablesDeclarations and the locals from
 * getLocalVariablesDeclarations are the same names the other fragments refer to. Apart from the
 * constants and the logger, no state is shared between calls.
 */
package com.drasato.codegenerator.classgenerator.sybase;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.ColumnUtil;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.metadata.TableUtil;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class SybaseCodeGeneratorUtil {
	final static Logger log = Logger.getLogger(SybaseCodeGeneratorUtil.class.getName()) ;
	private static final String NL = "\n";
	private static final String NL2 = "\n\n";
	private static final String SPACE = " ";
	/**
	 * One indentation level in generated code is three spaces; TAB2 to TAB5 are two to five
	 * levels.
	 */
	private static final String TAB = "   ";
	private static final String TAB2 = "      ";
	private static final String TAB3 = "         ";
	private static final String TAB4 = "            ";
	private static final String TAB5 = "               ";
	/**
	 * A newline followed by one indentation level, so text that follows it continues at class-body
	 * depth.
	 */
	private static final String NLI = "\n   " ;
	
	public static void main(String[] args) {
	}
	
	/**
	 * Method 'getBaseClassName'
	 * Returns the table name unchanged.
	 * @param table
	 * @return
	 */
	public static String getBaseClassName(Table table) {
		String finalName = table.getName();
		return finalName;
	}
	
	/**
	 * Method 'getWorkingClassName'
	 * Example: BATCH_JOB -> BatchJobTab
	 * @param entityName
	 * @return
	 */
	public static String getWorkingClassName(String entityName) {
		String finalName = null;
		
		finalName = getClassNameRoot(entityName);
		finalName = finalName + "Tab" ;
		
		return finalName;
	}
	

	/**
	 * Method 'getWorkingClassInstanceName'
	 * Example: BATCH_JOB -> batchJobTab
	 * @param entityName
	 * @return
	 */
	public static String getWorkingClassInstanceName(String entityName) {
		String finalName = null;
		
		finalName = getClassNameRoot(entityName);
		// Lowering before appending the suffix gives the same result as lowering afterwards,
		// because the root is never empty when this line is reached.
		finalName = lowerFirstLetter(finalName) ;
		finalName = finalName + "Tab" ;	
		
		return finalName;
	}
	
	/**
	 * Method 'getTransferObjectClassName'
	 * Example: BATCH_JOB -> BatchJobTo
	 * @param entityName
	 * @return
	 */
	public static String getTransferObjectClassName(String entityName) {
		String finalName = null;
		
		finalName = getClassNameRoot(entityName);
		finalName = finalName +"To";
		
		return finalName;
	}

	/**
	 * Method 'getTransferObjectInstanceName'
	 * Example: BATCH_JOB -> batchJobTo 
	 * @param entityName
	 * @return
	 */
	public static String getTransferObjectInstanceName(String entityName) {
		String finalName = null;
		
		finalName = getClassNameRoot(entityName);
		finalName = lowerFirstLetter(finalName) ;
		finalName = finalName + "To" ;	
		
		return finalName;
	}
	
	/**
	 * Method 'getTransferObjectArrayName'
	 * Example: BATCH_JOB -> batchJobToArray 
	 * @param entityName
	 * @return
	 */
	public static String getTransferObjectArrayName(String entityName) {
		String finalName = null;
		
		finalName = getClassNameRoot(entityName);
		finalName = lowerFirstLetter(finalName) ;
		finalName = finalName + "ToArray" ;	
		
		return finalName;
	}
	
    /**
     * Method 'commentMethod'
     * @param comment
     * @return
     */
    public static String commentMethod(String comment) {
    	// Builds a framed block comment whose text is inserted verbatim; every line, including the
    	// first blank one, ends with NLI, so the block sits one indentation level in.
    	String content = "" ;
    	content = content + NLI ;
    	content = content + "/******************************************************" + NLI;
    	content = content + " * " + NLI;
    	content = content + " * "+comment + NLI;
    	content = content + " * " + NLI ;
    	content = content + " ******************************************************/" + NLI;
    	return content ;
    }
	
	/**
	 * For input 'STATUS_CODE' will return 'statusCode'.
	 * @param columnName
	 * @return
	 */
	public static String getColumnVariableName(String columnName) {
		String variableName = columnName;
		// The name is lower-cased first, so any existing camel case in it is lost. The runs of
		// underscores are then collapsed so that split yields no empty tokens between words, for
		// example STATUS__CODE becomes status_code, then [status, code], then statusCode.
		variableName = variableName.toLowerCase();
		String finalVariableName = "";

		variableName = variableName.replaceAll("_+", "_");

		String token = null;
		// split drops trailing empty tokens, so a trailing underscore is harmless. A leading
		// underscore, or an empty name, leaves an empty first token, and lowerFirstLetter throws
		// StringIndexOutOfBoundsException on it.
		String[] tokens = variableName.split("_");
		for (int i = 0; i < tokens.length; i++) {
			if (i == 0) {
				token = lowerFirstLetter(tokens[i]) ;
			} else {
				token = upperFirstLetter(tokens[i]) ;
				
			}
			finalVariableName = finalVariableName	+ token ;
		}
		log.debug("finalVariableName=" + finalVariableName);
		return finalVariableName;
	}
	

	/**
	 * BuildTableAssignments
	 * Example: batchJobTab.setJOB_ID(jobId);
	 * @param table
	 * @return
	 */
	public static String getTableAssignments(Table table) {
		String tableAssignments = "";
		TableUtil tableUtil = TableUtil.getInstance() ;

		log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());

		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			
			// The setter uses the raw column name (setJOB_ID) while the argument is the camel-case
			// local from getColumnVariableName (jobId). These names match the declarations from
			// getLocalVariablesDeclarations and the instance variable named by
			// getInstantinationString.
			tableAssignments += TAB2 
				+ lowerFirstLetter(getWorkingClassName(table.getName()))
				+ "." 
				+ "set"
				+ column.getName() + "("
				+ getColumnVariableName(column.getName())
				+ ");"
				+ NL ;
		}
		log.debug(tableAssignments);
		return tableAssignments;
	}
	
	/**
	 * BuildLocalVariablesAssignments
	 * Example: jobId = batchJobTab.getJOB_ID();
	 * @param table
	 * @return
	 */
	public static String getLocalVariablesAssignments(Table table) {
		String tableAssignments = "";
		TableUtil tableUtil = TableUtil.getInstance() ;

		log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());

		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			
			// Mirror of getTableAssignments: each camel-case local is read back from the
			// working-class instance through the raw-name getter.
			tableAssignments += TAB2 
				+ getColumnVariableName(column.getName())
				+ " = "
				+ lowerFirstLetter(getWorkingClassName(table.getName()))
				+ "." 
				+ "get"
				+ column.getName() 
				+ "();"
				+ NL ;
		}
		log.debug(tableAssignments);
		return tableAssignments;
	}

	/**
	 * getExcellCellSetters
	 * Example: writableSheet.addCell( new jxl.write.Label(column++, row, batchJobTab.getJOB_CODE()));
	 * Number for numeric data
	 * DateTime for date time data
	 * @param table
	 * @return
	 */
	public static String getExcellCellSetters(Table table) {
		String tableAssignments = "";
		TableUtil tableUtil = TableUtil.getInstance() ;

		log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());

		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			// A null type means the column type matched none of CHAR, NUMBER, DATE or TIME. The
			// column is skipped, and because the generated code advances column++ only per emitted
			// cell, no empty spreadsheet column is left.
			String exceldataType = getExcelDataType(column) ;
			if (exceldataType == null) {
				log.warn("Skipping column " + column.getName() + " due to nsupported data type:" + column.getColumnDataType()) ;
				continue ;
			}
			// For NUMBER columns, getDataTypeConversionFunction appends .doubleValue() to the
			// getter call; for all other types it appends nothing.
			tableAssignments += TAB2 
					+ "writableSheet.addCell( new "
					+ getExcelDataType(column)
					+ "(column++, row, "
					+ lowerFirstLetter(getWorkingClassName(table.getName()))
					+ "."
					+ "get"
					+ column.getName()
					+ "()" + getDataTypeConversionFunction(column) + "));"
					+ NL ;
		}
		log.debug(tableAssignments);
		return tableAssignments;
	}
	
	/**
	 * getToSetters
	 * Method 'getToSetters'
	 * 
	 * @param table
	 * @return
	 */
	public static String getToSetters(Table table) {
		// Generates one setter per column that assigns to this.<raw column name>, the field name
		// declared by getBaseVariablesDeclarations. Blocks are joined by NLI, so the first block
		// has no leading line break.
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;
		TableUtil tableUtil = TableUtil.getInstance() ;
		String toSetters = "";
		
		boolean firstTime = true;
		try {
			for (Iterator<Column> tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter
					.hasNext();) {
				Column dbColumn = tableColumnsIter.next();

				if (!firstTime) {
					toSetters += NLI;
				} else {
					firstTime = false;
				}
				toSetters += "public void ";
				toSetters += getToSetterName(dbColumn) + "( ";
				String javaDataType = columnUtil.getJavaDataType(dbColumn) ;
				toSetters += javaDataType + " " + "value"
						+ " ) {" + "\n   ";
				toSetters += "   " + "this." + dbColumn.getName()
						+ " = value;" + "\n   ";
				toSetters += "}";
			}
		} catch (DBAException e) {
			e.printStackTrace();
		}
		return toSetters;
	}
	
	/**
	 * Method 'getSetThisFromTo'
	 * 
	 * @param table
	 * @return
	 */
	public static String getSetThisFromTo(Table table) {
		TableUtil tableUtil = TableUtil.getInstance() ;
		String toSetters = "";
		
		for (Iterator<Column> tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter
				.hasNext();) {
			Column dbColumn = tableColumnsIter.next();

			// For each column this emits this.setX(to.getX()), copying every value from the
			// transfer-object instance into this object. The setter and getter names come from the
			// same capitalize rule.
			toSetters += 
					"      "
					+ "this."
					+ getToSetterName(dbColumn)
					+ "("
					+ getTransferObjectInstanceName(table.getName())
					+ "."
					+ getToGetterName(dbColumn)
					+ "());"
					+ NL ;
		}
		return toSetters;
	}

	/**
	 * Method 'getCopyData2To'
	 * 
	 * @param table
	 * @return
	 */
	public static String getCopyData2To(Table table) {
		TableUtil tableUtil = TableUtil.getInstance() ;
		String toSetters = "";
		
		for (Iterator<Column> tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter
				.hasNext();) {
			Column dbColumn = tableColumnsIter.next();

			// Reverse of getSetThisFromTo: the transfer object's setters receive this object's
			// fields, read directly rather than through getters.
			toSetters += 
					"      "
					+ getTransferObjectInstanceName(table.getName()) 
					+ "." 
					+ getToSetterName(dbColumn)
					+"("
					+ "this." + dbColumn.getName()
					+ ");"
					+ NL ;
		}
		return toSetters;
	}


	/**
	 * getPKGettersList
	 * Method 'getPKGettersList'
	 * 
	 * @param table
	 * @return
	 */
	public static String getPKGettersList(Table table) {
		TableUtil tableUtil = TableUtil.getInstance() ;
		String listOfToPkGetters = "";
		
		for (Iterator<Column> tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter
				.hasNext();) {
			Column dbColumn = tableColumnsIter.next();
			// Only primary-key columns (sequence number above zero) are emitted. A table without a
			// key yields an empty string.
			if (dbColumn.getPkSequenceNumber() > 0) {
				listOfToPkGetters += 
						"      "
						+ "this."
						+ getToSetterName(dbColumn)
						+ "("
						+ getTransferObjectInstanceName(table.getName())
						+ "." 
						+ getToGetterName(dbColumn)
						+ "());"
						+ NL ;
			}
		}
		return listOfToPkGetters;
	}
	

	/**
	 * 	Method 'getPrintBaseData'
	 * 
	 * @param table
	 * @return
	 */
	public static String getPrintBaseData(Table table) {
		TableUtil tableUtil = TableUtil.getInstance() ;
		String printBaseDataString = "";
		boolean firstTime = true ;
		
		for (Iterator<Column> tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter
				.hasNext();) {
			Column dbColumn = tableColumnsIter.next();

			// Builds one string-concatenation expression spread over several lines. For columns A
			// and B it gives this.getA() followed by + fieldDelimiter + this.getB(), so the
			// generated code must have a variable named fieldDelimiter in scope.
			printBaseDataString +=
					"      "
					+ ((firstTime) ? "" : " + fieldDelimiter + ")
					+ "this.".concat(getBaseGetterName(dbColumn))
					+ "\n"  ;
			firstTime = false ;
		}
		return printBaseDataString;
	}
	

	/**
	 * 	Method 'getPrintToData'
	 * 
	 * @param table
	 * @return
	 */
	public static String getPrintToData(Table table) {
		TableUtil tableUtil = TableUtil.getInstance() ;
		String printBaseDataString = "";
		boolean firstTime = true ;
		
		for (Iterator<Column> tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter
				.hasNext();) {
			Column dbColumn = tableColumnsIter.next();

			// Same expression as getPrintBaseData, but reads from the transfer-object instance. It
			// uses getBaseGetterName (raw column name), not the capitalized getter name, so the
			// two only agree when the column name already starts upper-case.
			printBaseDataString +=
					"      "
					+ ((firstTime) ? "" : " + fieldDelimiter + ")
					+ getTransferObjectInstanceName(table.getName()) +"."
					+ getBaseGetterName(dbColumn)
					+ "\n" ;
			firstTime = false ;
		}
		return printBaseDataString;
	}

	/**
	 * Method 'getToGetters'
	 * 
	 * @param table
	 * @return
	 */
	public static String getToGetters(Table table) {
		// Counterpart of getToSetters: each getter returns this.<raw column name>. A DBAException
		// ends the loop in the same way, possibly mid-declaration.
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;
		TableUtil tableUtil = TableUtil.getInstance() ;
		String toGetters = "";

		boolean firstTime = true;
		try {
			for (Iterator<Column> tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter
					.hasNext();) {
				Column dbColumn = tableColumnsIter.next();

				if (!firstTime) {
					toGetters += NLI;
				} else {
					firstTime = false;
				}
				toGetters += "public ";
				toGetters += columnUtil.getJavaDataType(dbColumn) + " ";
				toGetters += getToGetterName(dbColumn) + "( ) {" + "\n   ";
				toGetters += "   " + "return this." + dbColumn.getName()
						+ ";" + "\n   ";
				toGetters += "}";
			}
		} catch (DBAException e) {
			e.printStackTrace();
		}
		return toGetters;
	}
	
	/**
	 * Returns the conversion call appended to a getter for numeric columns.
	 * @param column
	 * @return
	 */
	private static String getDataTypeConversionFunction(Column column) {
		String dataTypeConversionFunction = "";
		// Only types containing NUMBER, and not CHAR, get a conversion; CHAR, DATE and all other
		// types return the empty string.
		if (column.getColumnDataType().contains("CHAR")) {
			//nothing
		} else if (column.getColumnDataType().contains("NUMBER")) {
			dataTypeConversionFunction = ".doubleValue()";
		} else if (column.getColumnDataType().contains("DATE")) {
			//nothing
		}
		return dataTypeConversionFunction;
	}

	
	/**
	 * Matching is by substring of the type name, tested in order. VARCHAR maps to Label, and
	 * TIMESTAMP misses DATE but hits the TIME branch, so it maps to DateTime. Returning null marks
	 * the type unsupported for getExcellCellSetters.
	 */
	private static String getExcelDataType(Column column) {
		String excelDataType = null;
		if (column.getColumnDataType().contains("CHAR")) {
			excelDataType = "jxl.write.Label";
		} else if (column.getColumnDataType().contains("NUMBER")) {
			excelDataType = "jxl.write.Number";
		} else if (column.getColumnDataType().contains("DATE")) {
			excelDataType = "jxl.write.DateTime";
		} else if (column.getColumnDataType().contains("TIME")) {
			excelDataType = "jxl.write.DateTime";
		} else {
			log.warn("Unsupported Excel data type: " + column.getColumnDataType());
		}
		return excelDataType;
	}

	
	/**
	 * 
	 * Method 'getLogByCallingMethods'
	 * Example: System.out.println("AREA=[" + this.getAREA()+ "]");
	 * @param table
	 * @return
	 */
	public static String getLogByCallingMethods(Table table) {
		String logByCallingMethods = "";
		TableUtil tableUtil = TableUtil.getInstance() ;

		log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());

		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			
			// For column AREA this produces System.out.println("AREA=[" + this.getAREA()+ "]");,
			// and the getter name uses the raw column name.
			logByCallingMethods += 
					TAB2 + "System.out.println(\""
					+ column.getName() + "=[\" + " + "this" + "." + "get" + column.getName() + "()" + "+ \"]\"" 
					+ ");" + NL;
		}
		log.debug(logByCallingMethods);
		return logByCallingMethods;
	}
	

	
	public static String getPrintElementsStatements(Table table) {
		String logByCallingMethods = "";
		int i = 1;
		TableUtil tableUtil = TableUtil.getInstance() ;

		log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());

		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			
			// i numbers the statements from 1, taking its value before it is incremented. The
			// doubled backslashes put \t and \n escapes into the generated source. For a second
			// column JOB_ID the output is printf("2.\t%-30s -> [%s]\n", "JOB_ID",
			// this.getJOB_ID()), which pads the name to 30 characters.
			logByCallingMethods += 
					TAB2 
					+ "System.out.printf(\""
					+ i++ + ".\\t%-30s -> [%s]\\n\", \""
					+ column.getName() 
					+ "\", "
					+ " this.get" + column.getName() + "()" 
					+ ");" 
					+ NL;
		}
		log.debug(logByCallingMethods);
		return logByCallingMethods;
	}

	
	public static String getLocalVariablesDeclarations(Table table) {
		String localVariablesDeclarations = "";
		TableUtil tableUtil = TableUtil.getInstance() ;
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;

		log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());

		// javaDataType is declared outside the loop. If getJavaDataType throws, the previous
		// column's type is reused, or null on the first column, which is then written into the
		// declaration text.
		String javaDataType = null ;
		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			try {
				javaDataType = columnUtil.getJavaDataType(column) ;
			} catch (DBAException e) {
				e.printStackTrace();
			}
			
			localVariablesDeclarations += 
					TAB2  
					+ javaDataType + " " + getColumnVariableName(column.getName())  + " = null;"
					+ NL ;
		}
		return localVariablesDeclarations;
	}
	
	
	public static String getBaseVariablesDeclarations(Table table) {
		String baseVariablesDeclarations = "";
		TableUtil tableUtil = TableUtil.getInstance() ;
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;

		log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());

		String javaDataType = null ;
		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			try {
				javaDataType = columnUtil.getJavaDataType(column) ;
			} catch (DBAException e) {
				e.printStackTrace();
			}
			
			// Fields are named with the raw column name and have no indentation prefix; the
			// generated getters, setters and copy statements refer to them as this.<name>.
			baseVariablesDeclarations += 
					"private "
					+ javaDataType 
					+ " " 
					+ column.getName() 
					+ " = null;"
					+ NL ;
					
		}
		log.debug(baseVariablesDeclarations);
		return baseVariablesDeclarations;
	}

	
	public static String getLocalVariablesNewValues(Table table) {
		String localVariablesNewValues = "";
		TableUtil tableUtil = TableUtil.getInstance() ;
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;

		log.debug("Starting \"getLocalVariablesNewValues\" for " + table.getFullTableName());

		String javaDataType = null ;
		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			try {
				javaDataType = columnUtil.getJavaDataType(column) ;
			} catch (DBAException e) {
				e.printStackTrace();
				// Unlike the declaration generators, a failed type lookup falls back to String, so
				// the column still receives a sample value.
				javaDataType = "java.lang.String" ;
			}

			// Only String, BigDecimal and Timestamp columns get a statement; columns of any other
			// type are silently omitted. For example STATUS_CODE as String yields statusCode =
			// "new statusCode";.
			if (javaDataType.equals("java.lang.String")) {
				localVariablesNewValues += 
					TAB2 
					+ getColumnVariableName(column.getName()) 
					+ " = " + "\"new " 
					+ getColumnVariableName(column.getName()) 
					+ "\";"
					+ NL ;
			} else if (javaDataType.equals("java.math.BigDecimal")) {
				localVariablesNewValues += 
						TAB2 
						+ getColumnVariableName(column.getName()) 
						+ " = " + "new BigDecimal(0);"
						+ NL ;
			} else if (javaDataType.equals("java.sql.Timestamp")) { 
				localVariablesNewValues += 
						TAB2 
						+ getColumnVariableName(column.getName()) 
						+ " = " + "TimestampUtility.getCurrentTimestamp();"
						+ NL ;
			}
		}
		return localVariablesNewValues;
	}
	
	
	public static String getLogVariables(Table table) {
		String logVariables = "";
		TableUtil tableUtil = TableUtil.getInstance() ;

		log.debug("Starting \"getLogVariables\" for " + table.getFullTableName());

		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			
			// Each statement ends with NLI. The first statement is therefore indented by TAB only,
			// while each later one starts six spaces in: NLI's three plus TAB's three.
			logVariables += 
					TAB + "log.debug(\""
					+ getColumnVariableName(column.getName()) 
					+ ":\" + " 
					+ getColumnVariableName(column.getName()) 
					+ ");"
					+ NLI ;
		}
		return logVariables;
	}

	
	
	/**
	 * Method 'getInstantinationString'
	 * Example: FinoutletTab finoutletTab = new FinoutletTab(connection);
	 * @param table
	 * @return
	 */
	public static String getInstantinationString(Table table) {
		String finalString = null;
		
		String workingClassName = getWorkingClassName(table.getName()) ;
		
		// The variable name is lowerFirstLetter of the working class name, the same expression the
		// assignment and Excel generators use to refer to the instance. The generated constructor
		// call needs a variable named connection in scope.
		finalString = 
			TAB2
			+ workingClassName 
			+ " " 
			+ lowerFirstLetter(workingClassName)
			+ " = new "
			+ workingClassName
			+ "(connection);" ; 
		
		return finalString;
	}

	/**
	 * Example: BatchJobTo -> batchJobTo
	 * @param text
	 * @return
	 */
	public static String lowerFirstLetter(String text) { 
		// substring(0, 1) throws StringIndexOutOfBoundsException on an empty string, so callers
		// must pass at least one character.
		String finalText = text.substring(0, 1).toLowerCase()
			+ text.substring(1, text.length());
		
		return finalText ;
	}
	
	/**
	 * Example: batchJobTo -> BatchJobTo
	 * @param text
	 * @return
	 */
	public static String upperFirstLetter(String text) {
		String finalText = text.substring(0, 1).toUpperCase()
			+ text.substring(1, text.length());
		
		return finalText ;
	}
	
	
	/**
	 * getSampleClassPackage
	 * @param parameters
	 * @return
	 */
	public static String getSampleClassPackage(SessionParameters parameters) {
		String sampleClassPackage = null ;
		// Replaces the last package segment with samples; for com.x.working, lastIndexOf gives 5,
		// the substring is com.x., and the result is com.x.samples. A package without a dot gives
		// -1, so the result is just samples.
		int lastIndexOfDot = parameters.working_classes_package.lastIndexOf(".") ;
		sampleClassPackage = 
			parameters.working_classes_package.substring(0,lastIndexOfDot+1)
			+ "samples" ;
		return sampleClassPackage;
	}
	

	/**
	 * getWorkingClassPackage
	 * @param parameters
	 * @return
	 */
	public static String getWorkingClassPackage(SessionParameters parameters) {
		return parameters.working_classes_package;
	}
	

	/**
	 * getTransferObjectPackage
	 * @param parameters
	 * @return
	 */
	public static String getTransferObjectPackage(SessionParameters parameters) {
		return parameters.to_classes_package;
	}
	

	/**
	 * getBaseObjectPackage
	 * @param parameters
	 * @return
	 */
	public static String getBaseObjectPackage(SessionParameters parameters) {
		return parameters.base_classes_package;
	}


	/**
	 * getSuperclassPackage
	 * @param parameters
	 * @return
	 */
	public static String getSuperclassPackage(SessionParameters parameters) {
		return parameters.supeclasses_package;
	}

	/**
	 * getSampleClassName
	 * Method 'getSampleClassName'
	 * Example: BATCH_JOB -> BatchJobSample
	 * @param table
	 * @return
	 */
	public static String getSampleClassName(Table table) {
		String finalName = null;
		
		finalName = getClassNameRoot(table);
		finalName = finalName+"Sample";
		
		return finalName;
	}
	
	/**
	 * getSampleClassInstanceName
	 * Method 'getSampleClassInstanceName'
	 * Example: BATCH_JOB -> batchJobSample
	 * @param table
	 * @return
	 */
	public static String getSampleClassInstanceName(Table table) {
		String finalName = null;
		
		finalName = getClassNameRoot(table);
		// Appending the suffix before lower-casing gives the same result as the reverse order;
		// BATCH_JOB becomes batchJobSample.
		finalName = finalName +"Sample";
		finalName = lowerFirstLetter(finalName) ;
		
		return finalName ;		
	}

	/**
	 * getClassNameRoot
	 * Method 'getClassNameRoot'
	 * Example: BATCH_JOB -> BatchJob
	 * @param tableName
	 * @return
	 */
	public static String getClassNameRoot(String tableName) {
		String workingClassName = tableName;
		// Works like getColumnVariableName but capitalizes every token. For example
		// ORDER__LINE_ITEM becomes order_line_item, then OrderLineItem. A mixed-case name such as
		// BatchJob becomes Batchjob. A leading underscore gives an empty token, and substring(0,
		// 1) throws on it.
		workingClassName = workingClassName.toLowerCase();
		String finalName = "";

		workingClassName = workingClassName.replaceAll("_+", "_");

		String[] tokens = workingClassName.split("_");
		for (int i = 0; i < tokens.length; i++) {
			String finalToken = tokens[i].substring(0, 1).toUpperCase()
					+ tokens[i].substring(1, tokens[i].length());
			finalName = finalName + finalToken;
		}
		return finalName;
	}
	
	/**
	 * getClassNameRoot
	 * Method 'getClassNameRoot'
	 * Example: BATCH_JOB -> BatchJob
	 * @param table
	 * @return
	 */
	public static String getClassNameRoot(Table table) {
		return getClassNameRoot(table.getName()) ;
	}

	/**
	 * getFirstStringColumnName
	 * Returns the name of the first column mapped to java.lang.String,
	 * or "SOME_COLUMN_NAME" if there is none.
	 * @param table
	 * @return
	 */
	public static String getFirstStringColumnName(Table table) {
		
		// Placeholder returned when no column maps to java.lang.String.
		String firstStringColumnName = "SOME_COLUMN_NAME";

		TableUtil tableUtil = TableUtil.getInstance() ;
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;
		log.debug("Starting \"getLocalVariablesNewValues\" for " + table.getFullTableName());

		String javaDataType = null ;
		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			try {
				javaDataType = columnUtil.getJavaDataType(column) ;
				if (javaDataType.equals("java.lang.String")) {
					firstStringColumnName = column.getName() ;
					// break keeps the first String column in iterator order. A column whose type
					// lookup fails is skipped by the continue in the catch, and the search goes
					// on.
					break ;
				}
			} catch (DBAException e) {
				e.printStackTrace();
				continue ;
			}
		}
		return firstStringColumnName;
	}

	public static String getToSetterName(Column dbColumn) {
		// StringUtils.capitalize upper-cases only the first character, so JOB_ID gives setJOB_ID
		// and jobId gives setJobId. The getters from getToGetterName follow the same rule, so
		// generated setter and getter pairs match.
		String setterName = "set" + StringUtils.capitalize(dbColumn.getName()) ;
		return setterName;
	}

	private static String getToGetterName(Column dbColumn) {
		String getterName = "get" + StringUtils.capitalize(dbColumn.getName()) ;
		return getterName;
	}

	private static String getBaseGetterName(Column dbColumn) {
		// The returned name already includes the parentheses, so callers append nothing after it.
		String getterName = "get" + dbColumn.getName() + "()" ;
		return getterName;
	}

	/**
	 * getColumnComaDelimitedList
	 * Method 'getColumnComaDelimitedList'
	 * @param table
	 * @return
	 */
	public static String getColumnComaDelimitedList(Table table) {
		log.debug("Starting \"getColumnComaDelimitedList\" for " + table.getFullTableName());

		String columnsCommaDelimitedList = "";
		String delimiter = " " ;

		TableUtil tableUtil = TableUtil.getInstance() ;
		boolean firstTime = true ;

		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			
			// Builds a chain of quoted literals joined by "+ ". For columns A, B and C the
			// generated expression evaluates to " A,B,C". The first literal starts with a space
			// instead of a comma, and every entry, including the last, ends with NLI.
			columnsCommaDelimitedList += ((firstTime) ? "":"+ ")
					+ "\""
					+ delimiter + column.getName() + "\""
					+ NLI 
					;
			firstTime = false ;
			delimiter = "," ;
		}
		return columnsCommaDelimitedList;
	}
	

	/**
	 * getColumnInitSection
	 * Method 'getColumnInitSection'
	 * @param table
	 * @return
	 */
	public static String getColumnInitSection(Table table) {
		log.debug("Starting \"getColumnInitSection\" for " + table.getFullTableName());

		String columnsInitSection = "";

		TableUtil tableUtil = TableUtil.getInstance() ;
		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			
			// Blocks are separated by NL2 because getDbColumnFillString ends without a newline.
			columnsInitSection +=
					getDbColumnFillString(column) + NL2 
					;
		}
		return columnsInitSection;
	}
	
	/**
	 * getDbColumnFillString
	 * @param column
	 * @return
	 */
	public static String getDbColumnFillString(Column column) {
		String dbColumnFillString = "";
		
		// Column metadata values are written inside quotes or as numeric literals exactly as
		// returned by the Column getters. The generated code refills a DbColumn object and
		// registers it with this.addDbColumn.
		dbColumnFillString +=
				   TAB + "dbColumn = new DbColumn();" 		 + NLI
				+  TAB + "dbColumn.setCOLUMN_NAME( \"" + column.getName() + "\" );" 		 + NLI
				+  TAB + "dbColumn.setORDINAL_POSITION( " + column.getOrdinalPosition() + " );" 	 + NLI
				+  TAB + "dbColumn.setTYPE_NAME( \"" + column.getColumnDataType() + "\" );" 		 + NLI
				+  TAB + "dbColumn.setIS_NULLABLE( \"" + column.getIsNullable() + "\" );" 	 + NLI
				+  TAB + "dbColumn.setREMARKS( \"" + column.getRemarks() + "\" );" 		 + NLI
				;
		// The primary-key flag line is emitted only for key columns; all other columns keep
		// whatever default DbColumn has.
		if (column.getPkSequenceNumber() > 0) {
			dbColumnFillString += TAB + "dbColumn.setPrimaryKey( true );" + NLI;
		}
		dbColumnFillString +=
				TAB + "this.addDbColumn(dbColumn);"
				;
					
		return dbColumnFillString;
	}
	

	/**
	 * Method 'getDatabaseColumnSetters'
	 * @param table
	 * @return
	 */
	public static String getDatabaseColumnSetters(Table table) {
		boolean firstTime = true;

		TableUtil tableUtil = TableUtil.getInstance() ;
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;
		String databaseColumnSetters = "";

		try {
			for (Iterator tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter
					.hasNext();) {
				Column dbColumn = (Column) tableColumnsIter.next();

				// Each setter starts after NLI; from the second one on, a doubled NLI leaves a
				// blank line between setters.
				databaseColumnSetters += (firstTime)?NLI:(NLI + NLI )  ;
				firstTime = false ;

				databaseColumnSetters += "public void "
						;
				databaseColumnSetters += getToSetterName(dbColumn) + "( "
						;
				databaseColumnSetters += (columnUtil.getJavaDataType(dbColumn)) + SPACE	+ "value"	+ " ) throws GDAOException {"	+ NLI 
						;
				// The generated setter returns early when the value is unchanged, either both null
				// or equal by equals(), unless isForceChange() is true.
				databaseColumnSetters += 
						TAB 		+ "if (!isForceChange() && " + NLI 
						+ TAB2		+ "((this." +dbColumn.getName() +" == null && value == null) || " + NLI
						+ TAB2		+ "(this." +dbColumn.getName() +" != null && this." +dbColumn.getName() +".equals(value)))) {" + NLI
						+ TAB3		+ "/* Value did not change so nothing will be done. */" + NLI
						+ TAB3		+ "return;" + NLI
						+ TAB 		+ "}" + NL + NLI
						;
				databaseColumnSetters += TAB + "/* Value is changed and column variable will be set: */" + NLI;
				databaseColumnSetters += TAB + "this." +dbColumn.getName() + " = value;" + NLI;
				// The changedColumns entry and the changed flag are set only when the column is
				// not already recorded, so repeated changes do not rewrite them.
				databaseColumnSetters +=
						TAB + "if ( this.changedColumns.get( \"" 
						+ dbColumn.getName() 
						+ "\" ) == null )  {"
						+ NLI
						;
				databaseColumnSetters +=
						TAB2 
						+ "this.changedColumns.put( \""
						+ dbColumn.getName() 
						+ "\", \"" 
						+ columnUtil.getJavaDataType(dbColumn) 
						+ "\" );"
						+ NLI
						;
				databaseColumnSetters +=
						TAB2 
						+ "this.setDbColumnChangedFlag(\""
						+ dbColumn.getName() 
						+ "\", "
						+ "true"
						+ ");"
						+ NLI
						;

				databaseColumnSetters += 
						TAB + "}" + NLI
						;
				// byte[] columns get no result-set update block; all other types push the new
				// value to the open result set when isSelectForUpdate() is true.
				if (!(columnUtil.getJavaDataType(dbColumn).equals("byte[]"))) {
					databaseColumnSetters +=
						TAB + "if (isSelectForUpdate() && this.resultSet != null) {" + NLI;
					databaseColumnSetters +=
						TAB2 + "try {" + NLI;
					// The update method name comes from getPureJavaDataType, for example
					// java.math.BigDecimal gives updateBigDecimal. The column position is looked
					// up at runtime by name through getDbColumn.
					databaseColumnSetters +=
						TAB3	
						+ "this.resultSet.update" 
						+ getPureJavaDataType(dbColumn) 
						+ "(getDbColumn(\"" 
						+ dbColumn.getName()
						+ "\").getORDINAL_POSITION(), value);"
						+ NLI
						;
					databaseColumnSetters +=
						TAB2 + "} catch (SQLException e) {" + NLI;
					databaseColumnSetters +=
						TAB3 + "e.printStackTrace();" + NLI;
					databaseColumnSetters +=
						TAB3 + "throw new GDAOException(e);" + NLI;
					databaseColumnSetters +=
						TAB2 + "}" + NLI;
					databaseColumnSetters +=
						TAB + "}" + NLI;
				}
				databaseColumnSetters += "}";
			}
		} catch (DBAException e) {
			e.printStackTrace();
		}
		return databaseColumnSetters;
	}
	
	/**
	 * Maps a Java type to the suffix of a JDBC ResultSet getter or updater name: byte[] becomes
	 * Blob, java.sql.Timestamp becomes Timestamp, and int becomes Int. A DBAException propagates
	 * to the caller.
	 */
	public static String getPureJavaDataType(Column column) throws DBAException {
		String javaDataTypeResult = ""; 
		String javaDataType = null ;
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;

		javaDataType = columnUtil.getJavaDataType(column) ;
		if (javaDataType.equals("byte[]")) {
			javaDataTypeResult += "Blob" ;
		} else if (javaDataType.contains(".")) {
			javaDataTypeResult = javaDataType.substring(javaDataType.lastIndexOf(".")+1);
		} else {
			javaDataTypeResult = StringUtils.capitalize(javaDataType);
		}
		return javaDataTypeResult;
	}
	
	/**
	 * Method 'getColumnsRetrieveList'
	 * @param table
	 * @return
	 * @throws DBAException 
	 */
	public static String getColumnsRetrieveList(Table table) throws DBAException {
		String listOfGetters = "";

		String javaDataTypeTmp = "";
		// i is the 1-based result-set position. It advances once per column, so the generated
		// reads assume the query selects the columns in the same order as this iterator, as
		// getColumnComaDelimitedList lists them.
		int i = 1 ;
		TableUtil tableUtil = TableUtil.getInstance() ;
		ColumnUtil columnUtil = ColumnUtil.getInstance() ;
		for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			Column column = columnIterator.next();
			
			// The start of the assignment is appended before the type is resolved. If
			// getJavaDataType throws, the DBAException propagates out of this method, so that
			// partial text is never returned.
			listOfGetters +=
					( TAB3 + "this." + (column.getName())
					+ " = this.resultSet.get")
					;
			String javaDataType = (columnUtil.getJavaDataType(column)) ;
			if (javaDataType.equals("byte[]") ) {
				// Binary columns are read through getBlob, whose byte positions start at 1,
				// reading its full length. Because i is used twice here, it is incremented
				// separately afterwards.
				listOfGetters +=
						"Blob(" + i + ").getBytes(1,(int)this.resultSet.getBlob(" + i + ").length()" 
						+ ");" 
						+ NLI				
						;
				i++ ;
			} else if (javaDataType.contains(".")) {
				// For dotted types the simple class name forms the getter: a third column AMOUNT
				// of java.math.BigDecimal gives this.AMOUNT = this.resultSet.getBigDecimal(3);.
				javaDataTypeTmp = javaDataType.substring(javaDataType.lastIndexOf(".")+1);
				listOfGetters 
				+= 
				(javaDataTypeTmp + "(" + (i++) + ");")
				+ NLI
				;
			} else {
				javaDataTypeTmp = StringUtils.capitalize(javaDataType);
				listOfGetters 
				+= 
				(javaDataTypeTmp + "(" + (i++) + ");")
				+ NLI
				;
			}
		}
		return listOfGetters;
	}
}
