/*
 * Builds pieces of Java source text from database table metadata, so that code generators can
 * paste them into generated classes. Most methods walk a table's columns through the TableUtil
 * children iterator and add one generated statement or member for each column, indented with the
 * TAB and NL constants, then return the joined string. The naming helpers turn an underscored
 * table or column name into a camel-case root and add fixed suffixes such as "Tab", "To" or
 * "Sample". Because of this, the names emitted by different methods agree: for example, the
 * instance declared by getInstantinationString is the one getTableAssignments writes to. Every
 * method is static, and the class keeps no mutable state, so calls can be made in any order.
 */
package com.drasato.codegenerator.classgenerator.common;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.ColumnUtil;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.metadata.TableUtil;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class SharedCodeGeneratorUtil {
   /**
    * Used for debug traces of the generated text and for warnings about columns whose types cannot
    * be mapped.
    */
   static final Logger log = Logger.getLogger(SharedCodeGeneratorUtil.class.getName());

   private static final String NL = "\n";
   private static final String NL2 = NL + NL;
   /**
    * One indentation level is three spaces; NLI (newline plus one level) ends a generated line and
    * starts the next one at member indentation.
    */
   private static final String TAB = "   ";
   private static final String TAB2 = TAB + TAB;
   private static final String TAB3 = TAB2 + TAB;
   private static final String TAB4 = TAB3 + TAB;
   private static final String TAB5 = TAB4 + TAB;
   private static final String NLI = NL + TAB;

   public static void main(String[] args) {

   }

   /**
    * Returns the table name as it is, with no case change, unlike getClassNameRoot.
    */
   public static String getBaseClassName(Table table) {
      String finalName = table.getName();
      return finalName;
   }

   /**
    * Example: "CUST_ORDER" gives root "CustOrder", so the result is "CustOrderTab".
    */
   public static String getWorkingClassName(String entityName) {
      String finalName = getClassNameRoot(entityName);
      finalName += "Tab";
      return finalName;
   }

   /**
    * Example: "CUST_ORDER" gives "custOrderTab", the same name that getTableAssignments and
    * related methods build inline.
    */
   public static String getWorkingClassInstanceName(String entityName) {
      String finalName = getClassNameRoot(entityName);
      finalName = SharedCodeGeneratorUtil.lowerFirstLetter(finalName);
      finalName += "Tab";
      return finalName;
   }

   /**
    * Example: "CUST_ORDER" gives "CustOrderTo".
    */
   public static String getTransferObjectClassName(String entityName) {
      String finalName = getClassNameRoot(entityName);
      finalName += "To";
      return finalName;
   }

   /**
    * Example: "CUST_ORDER" gives "custOrderTo", the variable that getSetThisFromTo, getCopyData2To
    * and getPrintToData read from or write to.
    */
   public static String getTransferObjectInstanceName(String entityName) {
      String finalName = getClassNameRoot(entityName);
      finalName = SharedCodeGeneratorUtil.lowerFirstLetter(finalName);
      finalName += "To";
      return finalName;
   }

   /**
    * Example: "CUST_ORDER" gives "custOrderToArray".
    */
   public static String getTransferObjectArrayName(String entityName) {
      String finalName = getClassNameRoot(entityName);
      finalName = SharedCodeGeneratorUtil.lowerFirstLetter(finalName);
      finalName += "ToArray";
      return finalName;
   }

   /**
    * The block starts and every line ends with NLI, so the code that follows continues at one tab
    * level; the comment text is placed on one line as given.
    */
   public static String commentMethod(String comment) {
      String content = "";
      content += NLI;
      content += "/******************************************************" + NLI;
      content += " * " + NLI;
      content += " * " + comment + NLI;
      content += " * " + NLI;
      content += " ******************************************************/" + NLI;
      return content;
   }

   /**
    * Builds a camelCase local variable name, for example "ORDER__TOTAL_AMT" to "order_total_amt"
    * to "orderTotalAmt". Trailing underscores are dropped because split discards trailing empty
    * strings. A leading underscore gives an empty first token, and lowerFirstLetter then throws
    * StringIndexOutOfBoundsException.
    */
   public static String getColumnVariableName(String columnName) {
      String variableName = columnName;
      variableName = variableName.toLowerCase();
      String finalVariableName = "";
      // Runs of underscores are collapsed first, so split yields no empty inner tokens, which
      // upperFirstLetter could not handle.
      variableName = variableName.replaceAll("_+", "_");
      String token = null;
      String tokens[] = variableName.split("_");

      for (int i = 0; i < tokens.length; i++) {
         if (i == 0) {
            token = SharedCodeGeneratorUtil.lowerFirstLetter(tokens[i]);
         } else {
            token = SharedCodeGeneratorUtil.upperFirstLetter(tokens[i]);
         }
         finalVariableName += token;
      }
      log.debug("finalVariableName=" + finalVariableName);
      return finalVariableName;
   }

   /**
    * Emits one setter call per column on the working-class instance, passing the matching
    * camelCase local. Example: table CUST_ORDER, column ORDER_ID gives
    * "custOrderTab.setORDER_ID(orderId);". The setter name uses the raw column name.
    */
   public static String getTableAssignments(Table table) {
      String tableAssignments = "";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Column column;

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         tableAssignments += TAB2 + SharedCodeGeneratorUtil.lowerFirstLetter(getWorkingClassName(table.getName())) + "." + "set"
               + column.getName() + "(" + getColumnVariableName(column.getName()) + ");" + NL;
      }
      log.debug(tableAssignments);
      return tableAssignments;
   }

   /**
    * The reverse of getTableAssignments: "orderId = custOrderTab.getORDER_ID();". The locals it
    * assigns use the same names that getLocalVariablesDeclarations declares.
    */
   public static String getLocalVariablesAssignments(Table table) {
      String tableAssignments = "";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Column column;

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         tableAssignments += TAB2 + getColumnVariableName(column.getName()) + " = "
               + SharedCodeGeneratorUtil.lowerFirstLetter(getWorkingClassName(table.getName())) + "." + "get" + column.getName()
               + "();" + NL;
      }
      log.debug(tableAssignments);
      return tableAssignments;
   }

   /**
    * Emits one jxl addCell line per mappable column. The generated code must have writableSheet,
    * column and row in scope; column++ moves each cell one column to the right within the same
    * row. Example: a NUMBER column AMT gives "writableSheet.addCell( new
    * jxl.write.Number(column++, row, custOrderTab.getAMT().doubleValue()));".
    */
   public static String getExcellCellSetters(Table table) {
      String tableAssignments = "";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Column column;
      String exceldataType;

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         exceldataType = getExcelDataType(column);
         // A null type means getExcelDataType found no match, so the column is left out and gets
         // no cell; column++ is not emitted for it either.
         if (exceldataType == null) {
            log.warn("Skipping column " + column.getName() + " due to nsupported data type:" + column.getColumnDataType());
            continue;
         }
         tableAssignments += TAB2 + "writableSheet.addCell( new " + getExcelDataType(column) + "(column++, row, "
               + SharedCodeGeneratorUtil.lowerFirstLetter(getWorkingClassName(table.getName())) + "." + "get" + column.getName()
               + "()" + getDataTypeConversionFunction(column) + "));" + NL;
      }
      log.debug(tableAssignments);
      return tableAssignments;
   }

   /**
    * Emits one public setter per column for the transfer object. Each assigns to a field named
    * exactly as the column, with the parameter type from ColumnUtil. If the type lookup throws
    * DBAException, the stack trace is printed and the setters built so far are returned.
    */
   public static String getToSetters(Table table) {
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      TableUtil tableUtil = TableUtil.getInstance();
      String toSetters = "";
      Iterator<Column> tableColumnsIter;
      Column dbColumn;
      String javaDataType;
      boolean firstTime = true;
      try {
         for (tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter.hasNext();) {
            dbColumn = tableColumnsIter.next();
            // The separator goes before every method except the first, so no NLI trails the last
            // closing brace and the caller controls the indentation of the first.
            if (!firstTime) {
               toSetters += NLI;
            } else {
               firstTime = false;
            }
            toSetters += "public void ";
            toSetters += getToSetterName(dbColumn) + "( ";
            javaDataType = columnUtil.getJavaDataType(dbColumn);
            toSetters += javaDataType + " " + "value" + " ) {" + NLI;
            toSetters += TAB + "this." + dbColumn.getName() + " = value;" + NLI;
            toSetters += "}";
         }
         return toSetters;
      } catch (DBAException e) {
         e.printStackTrace();
      }
      return toSetters;
   }

   /**
    * Emits calls that copy each column from the transfer-object variable into this, for example
    * "this.setORDER_ID(custOrderTo.getORDER_ID());". StringUtils.capitalize only uppercases the
    * first character.
    */
   public static String getSetThisFromTo(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String toSetters = "";
      Iterator<Column> tableColumnsIter;
      Column dbColumn;

      for (tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter.hasNext();) {
         dbColumn = tableColumnsIter.next();
         toSetters += TAB2 + "this." + getToSetterName(dbColumn) + "(" + getTransferObjectInstanceName(table.getName()) + "."
               + getToGetterName(dbColumn) + "());" + NL;
      }
      return toSetters;
   }

   /**
    * The opposite direction, reading the field directly:
    * "custOrderTo.setORDER_ID(this.ORDER_ID);".
    */
   public static String getCopyData2To(Table table) {

      TableUtil tableUtil = TableUtil.getInstance();
      String toSetters = "";
      Iterator<Column> tableColumnsIter;
      Column dbColumn;

      for (tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter.hasNext();) {
         dbColumn = tableColumnsIter.next();
         toSetters += TAB2 + getTransferObjectInstanceName(table.getName()) + "." + getToSetterName(dbColumn) + "(" + "this."
               + dbColumn.getName() + ");" + NL;
      }
      return toSetters;
   }

   /**
    * Same statement form as getSetThisFromTo, but only for columns with a positive primary-key
    * sequence number; a table without a key yields an empty string.
    */
   public static String getPKGettersList(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String listOfToPkGetters = "";
      Iterator<Column> tableColumnsIter;
      Column dbColumn;

      for (tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter.hasNext();) {
         dbColumn = tableColumnsIter.next();
         if (dbColumn.getPkSequenceNumber() > 0) {
            listOfToPkGetters += TAB2 + "this." + getToSetterName(dbColumn) + "("
                  + getTransferObjectInstanceName(table.getName()) + "." + getToGetterName(dbColumn) + "());"
                  + NL;
         }
      }
      return listOfToPkGetters;
   }

   /**
    * Emits the lines of one concatenation expression: the first column stands alone, and later
    * ones are prefixed with " + fieldDelimiter + ". Example: "this.getA()" then " + fieldDelimiter
    * + this.getB()". The generated code needs a fieldDelimiter in scope, and nothing follows the
    * last line.
    */
   public static String getPrintBaseData(Table table) {

      TableUtil tableUtil = TableUtil.getInstance();
      String printBaseDataString = "";
      boolean firstTime = true;
      Iterator<Column> tableColumnsIter;
      Column dbColumn;

      for (tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter.hasNext();) {
         dbColumn = tableColumnsIter.next();

         printBaseDataString += TAB2 + (firstTime ? "" : " + fieldDelimiter + ") + "this." + getBaseGetterName(dbColumn)
               + NL;
         firstTime = false;
      }

      return printBaseDataString;
   }

   /**
    * Same expression shape as getPrintBaseData, but it reads each value from the transfer-object
    * variable, for example "custOrderTo.getA()".
    */
   public static String getPrintToData(Table table) {

      TableUtil tableUtil = TableUtil.getInstance();
      String printBaseDataString = "";
      boolean firstTime = true;
      Iterator<Column> tableColumnsIter;
      Column dbColumn;

      for (tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter.hasNext();) {
         dbColumn = tableColumnsIter.next();

         printBaseDataString += TAB2 + (firstTime ? "" : " + fieldDelimiter + ") + getTransferObjectInstanceName(table.getName())
               + "." + getBaseGetterName(dbColumn) + NL;
         firstTime = false;
      }

      return printBaseDataString;
   }

   /**
    * Mirrors getToSetters: getters return the field named as the column, are separated by NLI, and
    * a DBAException returns the getters built so far.
    */
   public static String getToGetters(Table table) {
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      TableUtil tableUtil = TableUtil.getInstance();
      String toGetters = "";
      Iterator<Column> tableColumnsIter;
      Column dbColumn;
      boolean firstTime = true;
      try {
         for (tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter.hasNext();) {
            dbColumn = tableColumnsIter.next();
            if (!firstTime) {
               toGetters += NLI;
            } else {
               firstTime = false;
            }
            toGetters += "public " + columnUtil.getJavaDataType(dbColumn) + " ";
            toGetters += getToGetterName(dbColumn) + "( ) {" + NLI;
            toGetters += TAB + "return this." + dbColumn.getName() + ";" + NLI;
            toGetters += "}";
         }
         return toGetters;
      } catch (DBAException e) {
         e.printStackTrace();
      }
      return toGetters;
   }

   /**
    * Only types containing "NUMBER" need ".doubleValue()", to match the jxl Number cell. Matching
    * is by substring, so "VARCHAR2" counts as character and returns an empty suffix, as do date
    * and any other types.
    */
   private static String getDataTypeConversionFunction(Column column) {
      String dataTypeConversionFunction = "";
      if (column.getColumnDataType().contains("CHAR")) {
         // Character columns are written as they are.
      } else if (column.getColumnDataType().contains("NUMBER")) {
         dataTypeConversionFunction = ".doubleValue()";
      } else if (column.getColumnDataType().contains("DATE")) {
         // Date columns are written as they are.
      }
      return dataTypeConversionFunction;
   }

   /**
    * Tests the type text by substring in the order CHAR, NUMBER, DATE, TIME; the first hit wins.
    * Examples: "VARCHAR2" gives Label, "TIMESTAMP" reaches the TIME branch and gives DateTime.
    * Anything else returns null.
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
    * Emits one println per column calling the raw-name getter, for example
    * System.out.println("AMT=[" + this.getAMT()+ "]"); the escaped quotes become literal quotes in
    * the generated source.
    */
   public static String getLogByCallingMethods(Table table) {
      String logByCallingMethods = "";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Column column;

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         logByCallingMethods += TAB2 + "System.out.println(\"" + column.getName() + "=[\" + this.get" + column.getName()
               + "()+ \"]\");" + NL;
      }
      log.debug(logByCallingMethods);
      return logByCallingMethods;
   }

   /**
    * The counter starts at 1 and goes up once per column, so the numbers follow iterator order.
    * Doubled backslashes put "\t" and "\n" escapes into the generated source rather than real
    * tabs, and %-30s pads the column name to 30 characters, left-justified.
    */
   public static String getPrintElementsStatements(Table table) {
      String logByCallingMethods = "";
      int i = 1;
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Column column;

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();

         logByCallingMethods += TAB2 + "System.out.printf(\"" + i++ + ".\\t%-30s -> [%s]\\n\", \"" + column.getName()
               + "\", " + " this.get" + column.getName() + "()" + ");" + NL;
      }
      log.debug(logByCallingMethods);
      return logByCallingMethods;
   }

   /**
    * Declares each camelCase local with a null initializer, using the same names that
    * getLocalVariablesAssignments and getTableAssignments reference.
    */
   public static String getLocalVariablesDeclarations(Table table) {
      String localVariablesDeclarations = "";
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Column column;
      String javaDataType = null;
      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         try {
            javaDataType = columnUtil.getJavaDataType(column);
         } catch (DBAException e) {
            e.printStackTrace();
         }
         localVariablesDeclarations += TAB2 + javaDataType + " " + getColumnVariableName(column.getName()) + " = null;"
               + NL;
      }
      return localVariablesDeclarations;
   }

   /**
    * Field declarations carry no indentation and use the raw column name. These are the fields
    * that getToSetters, getToGetters and getCopyData2To reach through "this.<COLUMN>".
    */
   public static String getBaseVariablesDeclarations(Table table) {
      String baseVariablesDeclarations = "";
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Column column;
      String javaDataType = null;
      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         try {
            javaDataType = columnUtil.getJavaDataType(column);
         } catch (DBAException e) {
            e.printStackTrace();
         }
         baseVariablesDeclarations += "private " + javaDataType + " " + column.getName() + " = null;" + NL;
      }
      log.debug(baseVariablesDeclarations);
      return baseVariablesDeclarations;
   }

   /**
    * Assigns a sample value by Java type. A String column CUST_NAME gives custName = "new
    * custName"; BigDecimal gives new BigDecimal(0); Timestamp gives
    * TimestampUtility.getCurrentTimestamp(). Any other type gets no line. The generated code names
    * BigDecimal unqualified, so it needs that import.
    */
   public static String getLocalVariablesNewValues(Table table) {
      String localVariablesNewValues = "";
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      log.debug("Starting \"getLocalVariablesNewValues\" for " + table.getFullTableName());
      Column column;
      String javaDataType = null;

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         try {
            javaDataType = columnUtil.getJavaDataType(column);
         } catch (DBAException e) {
            e.printStackTrace();
            // When the type lookup fails, the column is treated as a String and gets the
            // string-literal form below.
            javaDataType = "java.lang.String";
         }
         if (javaDataType.equals("java.lang.String")) {
            localVariablesNewValues += TAB2 + getColumnVariableName(column.getName()) + " = \"new "
                  + getColumnVariableName(column.getName()) + "\";" + NL;
         } else if (javaDataType.equals("java.math.BigDecimal")) {
            localVariablesNewValues += TAB2 + getColumnVariableName(column.getName()) + " = new BigDecimal(0);"
                  + NL;
         } else if (javaDataType.equals("java.sql.Timestamp")) {
            localVariablesNewValues += TAB2 + getColumnVariableName(column.getName()) + " = TimestampUtility.getCurrentTimestamp();"
                  + NL;
         }

      }
      return localVariablesNewValues;
   }

   public static String getLogVariables(Table table) {
      String logVariables = "";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getLogVariables\" for " + table.getFullTableName());
      Column column;

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         // Each line ends with NLI, so every line after the first is indented by NLI's tab plus
         // its own TAB. Example: log.debug("orderId:" + orderId);
         logVariables += TAB + "log.debug(\""+getColumnVariableName(column.getName()) + ":\" + "+getColumnVariableName(column.getName()) + ");" + NLI;
      }
      return logVariables;
   }
   
   /**
    * Example: CUST_ORDER gives "CustOrderTab custOrderTab = new CustOrderTab(connection);". The
    * generated code must have a connection in scope.
    */
   public static String getInstantinationString(Table table) {
      String finalString = null;
      String workingClassName =  getWorkingClassName(table.getName());
      finalString = TAB2+workingClassName + " "+lowerFirstLetter(workingClassName)+" = new "+workingClassName +"(connection);";
      return finalString;
   }

   /**
    * Only the first character changes; an empty string makes substring(0, 1) throw
    * StringIndexOutOfBoundsException.
    */
   public static String lowerFirstLetter(String text) {
      String finalText = text.substring(0, 1).toLowerCase() + text.substring(1, text.length());
      return finalText;
   }

   public static String upperFirstLetter(String text) {
      String finalText = text.substring(0, 1).toUpperCase() + text.substring(1, text.length());
      return finalText;
   }

   /**
    * Replaces the last package segment with "samples": "a.b.work" gives "a.b.samples". With no
    * dot, lastIndexOf is -1 and the result is just "samples".
    */
   public static String getSampleClassPackage(SessionParameters parameters) {
      String sampleClassPackage = null;

      int lastIndexOfDot = parameters.working_classes_package.lastIndexOf(".");
      sampleClassPackage = parameters.working_classes_package.substring(0, lastIndexOfDot + 1) + "samples";
      return sampleClassPackage;
   }
   
   public static String getWorkingClassPackage(SessionParameters parameters) {
      return parameters.working_classes_package;
   }
   
   public static String getTransferObjectPackage(SessionParameters parameters) {
      return parameters.to_classes_package;
   }
   
   public static String getBaseObjectPackage(SessionParameters parameters) {
      return parameters.base_classes_package;
   }
   
   public static String getSuperclassPackage(SessionParameters parameters) {
      return parameters.supeclasses_package;
   }

   /**
    * Example: "CUST_ORDER" gives "CustOrderSample".
    */
   public static String getSampleClassName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "Sample";
      return finalName;
   }

   /**
    * The first letter is lowered after the suffix is added, giving "custOrderSample".
    */
   public static String getSampleClassInstanceName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "Sample";
      finalName = lowerFirstLetter(finalName);
      return finalName;
   }

   /**
    * Builds PascalCase: lowercase, collapse underscores, split, then capitalize every token.
    * "CUST__ORDER" gives "CustOrder". An empty name or a leading underscore produces an empty
    * token, and substring then throws StringIndexOutOfBoundsException.
    */
   public static String getClassNameRoot(String tableName) {
      String workingClassName = tableName;
      workingClassName = workingClassName.toLowerCase();
      String finalName = "";

      workingClassName = workingClassName.replaceAll("_+", "_");
      String tokens[] = workingClassName.split("_");
      for (int i = 0; i < tokens.length; i++) {
         String finalToken = tokens[i].substring(0, 1).toUpperCase() + tokens[i].substring(1, tokens[i].length());
         finalName = finalName + finalToken;
      }
      return finalName;
   }

   public static String getClassNameRoot(Table table) {
      return (getClassNameRoot(table.getName()));
   }

   /**
    * Returns the first column whose Java type is java.lang.String, or the placeholder name when
    * there is none. A DBAException on one column is printed and the scan goes on with the next.
    */
   public static String getFirstStringColumnName(Table table) {
      String firstStringColumnName = "SOME_COLUMN_NAME";
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      log.debug("Starting \"getLocalVariablesNewValues\" for " + table.getFullTableName());
      Column column;
      String javaDataType = null;
      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         try {
            javaDataType = columnUtil.getJavaDataType(column);
            if (javaDataType.equals("java.lang.String")) {
               firstStringColumnName = column.getName();
               break;
            }
         } catch (DBAException e) {
            e.printStackTrace();
         }
      }
      return (firstStringColumnName);
   }

   /**
    * StringUtils.capitalize uppercases only the first character: "ORDER_ID" gives "setORDER_ID".
    * The generated calls depend on this matching the method names that getToSetters emits.
    */
   public static String getToSetterName(Column dbColumn) {
      String setterName = "set" + StringUtils.capitalize(dbColumn.getName());
      return (setterName);
   }

   /**
    * Same rule as getToSetterName, and must match the getters that getToGetters emits.
    */
   private static String getToGetterName(Column dbColumn) {
      String getterName = "get" + StringUtils.capitalize(dbColumn.getName());
      return (getterName);
   }

   /**
    * Returns a whole call expression with parentheses and the raw name, for example
    * "getORDER_ID()".
    */
   private static String getBaseGetterName(Column dbColumn) {
      String getterName = "get" + dbColumn.getName() + "()";
      return (getterName);
   }

   /**
    * Emits a chain of quoted literals joined with "+ ", each followed by NLI. The first literal
    * uses a leading space and later ones a comma, so columns A and B give " A" then + ",B", and
    * the generated expression evaluates to " A,B".
    */
   public static String getColumnComaDelimitedList(Table table) {
      log.debug("Starting \"getColumnComaDelimitedList\" for " + table.getFullTableName());
      Column column;
      String columnsCommaDelimitedList = "";
      String delimiter = " ";

      TableUtil tableUtil = TableUtil.getInstance();
      boolean firstTime = true;
      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         columnsCommaDelimitedList += (firstTime ? "" : "+ ") + "\"" + delimiter + column.getName() + "\"" + NLI;
         firstTime = false;
         delimiter = ",";
      }
      return (columnsCommaDelimitedList);
   }

   /**
    * Each block from getDbColumnFillString is followed by a blank line (NL2), including the last
    * one.
    */
   public static String getColumnInitSection(Table table) {
      log.debug("Starting \"getColumnInitSection\" for " + table.getFullTableName());
      Column column;
      String columnsInitSection = "";
      TableUtil tableUtil = TableUtil.getInstance();

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         columnsInitSection += getDbColumnFillString(column);
         columnsInitSection += NL2;
      }
      return (columnsInitSection);
   }

   /**
    * Emits statements that fill a DbColumn with literal metadata and register it through
    * this.addDbColumn; the generated code must have a dbColumn variable declared. Name, type,
    * nullability and remarks are quoted, and the ordinal position is not. The key flag is set only
    * when the key sequence is positive.
    */
   public static String getDbColumnFillString(Column column) {
      String dbColumnFillString = "";
      dbColumnFillString += "   dbColumn = new DbColumn();\n   ";
      dbColumnFillString += "   dbColumn.setCOLUMN_NAME( \"" + column.getName() + "\" );" + NLI;
      dbColumnFillString += "   dbColumn.setORDINAL_POSITION( " + column.getOrdinalPosition() + " );" + NLI;
      dbColumnFillString += "   dbColumn.setTYPE_NAME( \"" + column.getColumnDataType() + "\" );" + NLI;
      dbColumnFillString += "   dbColumn.setIS_NULLABLE( \"" + column.getIsNullable() + "\" );" + NLI;
      dbColumnFillString += "   dbColumn.setREMARKS( \"" + column.getRemarks() + "\" );" + NLI;
      if(column.getPkSequenceNumber() > 0) {
         dbColumnFillString += "   dbColumn.setPrimaryKey( true );\n   ";
      }
      dbColumnFillString += "   this.addDbColumn(dbColumn);";
      return (dbColumnFillString);
   }


   /**
    * Emits change-tracking setters. Each returns early when the value is unchanged (both null, or
    * equal) unless isForceChange() is true. Otherwise it stores the value, records the column and
    * its Java type in changedColumns the first time, and sets the column's changed flag. In
    * select-for-update mode with an open resultSet, it also pushes the value into the ResultSet,
    * wrapping SQLException in GDAOException.
    */
   public static String getDatabaseColumnSetters(Table table) {
      boolean firstTime = true;
      Iterator<Column> tableColumnsIter;
      Column dbColumn;
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      String databaseColumnSetters = "";

      try {
         for (tableColumnsIter = tableUtil.getChildrenIterator(table); tableColumnsIter.hasNext();) {
            dbColumn = tableColumnsIter.next();
            // The first method is prefixed with NLI and later ones with a blank line plus a tab.
            databaseColumnSetters += (firstTime ? NLI : NL2 + TAB);
            firstTime = false;
            databaseColumnSetters += "public void ";
            databaseColumnSetters += getToSetterName(dbColumn) + "( ";
            databaseColumnSetters += columnUtil.getJavaDataType(dbColumn) + " " + "value" + " ) throws " + "GDAOException {"
                  + NLI;
            databaseColumnSetters += TAB + "if (!isForceChange() && " + NLI;
            databaseColumnSetters += TAB2 + "((this." + dbColumn.getName() + " == null && value == null) || " + NLI;
            databaseColumnSetters += TAB2 + "(this." + dbColumn.getName() + " != null && this." + dbColumn.getName()
                  + ".equals(value)))) {" + NLI;
            databaseColumnSetters += TAB3 + "/* Value did not change so nothing will be done. */" + NLI;
            databaseColumnSetters += TAB3 + "return;" + NLI;
            databaseColumnSetters += TAB + "}" + NL + NLI;
            databaseColumnSetters += TAB + "/* Value is changed and column variable will be set: */" + NLI;
            databaseColumnSetters += TAB + "this." + dbColumn.getName() + " = value;" + NLI;
            databaseColumnSetters += TAB + "if ( this.changedColumns.get( \"" + dbColumn.getName() + "\" ) == null )  {" + NLI;
            databaseColumnSetters += TAB2 + "this.changedColumns.put( \"" + dbColumn.getName() + "\", \""
                  + columnUtil.getJavaDataType(dbColumn) + "\" );" + NLI;
            databaseColumnSetters += TAB2 + "this.setDbColumnChangedFlag(\""+ dbColumn.getName() + "\", true);" + NLI;
            databaseColumnSetters += TAB + "}" + NLI;
            // byte[] columns get no ResultSet update block; only the field and the change tracking
            // are set.
            if (!columnUtil.getJavaDataType(dbColumn).equals("byte[]")) {
               databaseColumnSetters += TAB + "if (isSelectForUpdate() && this.resultSet != null) {" + NLI;
               databaseColumnSetters += TAB2 + "try {" + NLI;
               // The update method suffix comes from getPureJavaDataType, for example
               // java.math.BigDecimal gives updateBigDecimal. The column index is looked up at
               // runtime by name through getDbColumn, whose entries are filled by the code
               // getColumnInitSection produces.
               databaseColumnSetters += TAB3 + "this.resultSet.update" + getPureJavaDataType(dbColumn) + "(getDbColumn(\""
                     + dbColumn.getName() + "\").getORDINAL_POSITION(), value);" + NLI;
               databaseColumnSetters += TAB2 + "} catch (SQLException e) {" + NLI;
               databaseColumnSetters += TAB3 + "e.printStackTrace();" + NLI;
               databaseColumnSetters += TAB3 + "throw new GDAOException(e);" + NLI;
               databaseColumnSetters += TAB2 + "}" + NLI;
               databaseColumnSetters += TAB + "}" + NLI;
            }
            databaseColumnSetters += "}";
         }
         return databaseColumnSetters;
      } catch (DBAException e) {
         e.printStackTrace();
      }
      return databaseColumnSetters;
   }

   /**
    * Reduces a Java type to the suffix used by JDBC get and update methods. byte[] gives "Blob", a
    * dotted class name gives its simple name ("java.sql.Timestamp" gives "Timestamp"), and
    * anything else is capitalized ("int" gives "Int"). DBAException goes to the caller.
    */
   public static String getPureJavaDataType(Column column) throws DBAException {
      String javaDataTypeResult = "";
      String javaDataType = null;
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      javaDataType = columnUtil.getJavaDataType(column);
      if (javaDataType.equals("byte[]")) {
         javaDataTypeResult += "Blob";
      } else if (javaDataType.contains(".")) {
         javaDataTypeResult = javaDataType.substring(javaDataType.lastIndexOf(".") + 1);
      } else {
         javaDataTypeResult = StringUtils.capitalize(javaDataType);
      }
      return javaDataTypeResult;
   }

   /**
    * Emits field assignments read from this.resultSet by 1-based index i. This relies on the
    * result set's column order matching the iterator order. Example: a third column AMT of
    * BigDecimal type gives "this.AMT = this.resultSet.getBigDecimal(3);". DBAException goes to the
    * caller.
    */
   public static String getColumnsRetrieveList(Table table) throws DBAException {
      String listOfGetters = "";
      Column column;
      String javaDataTypeTmp = "";
      int i = 1;
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      for (Iterator<Column> columnIterator = tableUtil.getChildrenIterator(table); columnIterator.hasNext();) {
         column = columnIterator.next();
         listOfGetters += TAB3 + "this." + column.getName() + " = this.resultSet.get";
         String javaDataType = columnUtil.getJavaDataType(column);
         if (javaDataType.equals("byte[]")) {
            // Blob positions are 1-based in JDBC, so getBytes(1, length) reads the whole value. i
            // is used twice in this expression and is advanced on its own afterward.
            listOfGetters += "Blob(" + i + ").getBytes(1,(int)this.resultSet.getBlob(" + i + ").length()" + ");" + NLI;
            i++;
            continue;
         }

         if (javaDataType.contains(".")) {
            javaDataTypeTmp = javaDataType.substring(javaDataType.lastIndexOf(".") + 1);
            listOfGetters += javaDataTypeTmp + "(" + (i++) + ");" + NLI;
            continue;
         }

         javaDataTypeTmp = StringUtils.capitalize(javaDataType);
         listOfGetters += javaDataTypeTmp + "(" + (i++) + ");" + NLI;
      }
      return (listOfGetters);
   }

}
