/*
 * Turns table and column metadata into fragments of Java and SQL text for an Oracle-oriented code
 * generator. It produces class, instance and package names, field declarations, getters and
 * setters, key predicates, JDBC result-set readers, Excel and token readers and writers, and
 * logging statements. Almost every generator walks the table's columns through TableUtil's
 * children iterator and appends one line or block per column, so the emitted positions line up
 * across methods: JDBC indexes, Excel column numbers, token indexes and bind markers. The shared
 * naming helpers keep a name written by one generator equal to the name another generator
 * references; for example, setters emitted by getToSetters are the ones called by
 * getSetThisFromTo.
 */
package com.drasato.codegenerator.classgenerator.oracle;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.ColumnUtil;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.metadata.TableUtil;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Every member is static, and the only shared state is the logger and the whitespace constants.
 * Each result therefore depends only on the arguments and on what the TableUtil and ColumnUtil
 * singletons report.
 */
public class OracleCodeGeneratorUtil {
   static final Logger log = Logger.getLogger(OracleCodeGeneratorUtil.class.getName());

   private static final String NL = "\n";
   private static final String NL2 = "\n\n";
   private static final String SPACE = " ";
   /**
    * TAB is three spaces, and TAB2 to TAB5 are its multiples, so generated code is indented in
    * three-space steps (TAB3 is nine spaces).
    */
   private static final String TAB = "   ";
   private static final String TAB2 = "      ";
   private static final String TAB3 = "         ";
   private static final String TAB4 = "            ";
   private static final String TAB5 = "               ";

   /**
    * NLI ends a generated line and indents the next one by one step. Emitters that end every line
    * with it leave the cursor indented for whatever the caller appends next.
    */
   private static final String NLI = NL + TAB;

   public static void main(String[] args) {
   }

   /** Takes table name and combines parts of it using underscore as delimiter, 
    * like this: SUPPLIER_LEVEL_CODE is transformed to SupplierLevelCode 
    * 
    * Then add 'Base' to the class name. 
    * 
    * @param table
    * @return
    */
   public static String getBaseClassName(Table table) {
      // Delegates to getClassNameRoot, so runs of underscores collapse first: a table named
      // ORDER__ITEM also yields OrderItemBase.
      String finalName = getClassNameRoot(table.getName());
      finalName += "Base";
      return finalName;
   }

   /** Takes table name and combines parts of it using underscore as delimiter, 
    * like this: SUPPLIER_LEVEL_CODE is transformed to SupplierLevelCode 
    * 
    * Then add 'Tab' to the class name. 
    * 
    * @param entityName
    * @return
    */
   public static String getWorkingClassName(String entityName) {
      // Takes a bare name instead of a Table. The generators below call it with table.getName()
      // and lower its first letter to form the variable name used in generated statements:
      // SUPPLIER becomes SupplierTab, then supplierTab.
      String finalName = getClassNameRoot(entityName);
      finalName += "Tab";
      return finalName;
   }

   /** Takes table name and combines parts of it using underscore as delimiter, 
    * like this: SUPPLIER_LEVEL_CODE is transformed to SupplierLevelCode 
    * 
    * Then add 'Tab' to the object name. 
    * 
    * @param entityName
    * @return
    */
   public static String getWorkingClassInstanceName(String entityName) {
      // Lowers the first letter before adding the suffix. SUPPLIER_LEVEL gives supplierLevelTab,
      // the same text the generators get from lowerFirstLetter(getWorkingClassName(...)).
      String finalName = getClassNameRoot(entityName);
      finalName = lowerFirstLetter(finalName);
      finalName += "Tab";
      return finalName;
   }

   /** Takes table name and combines parts of it using underscore as delimiter, 
    * like this: SUPPLIER_LEVEL_CODE is transformed to SupplierLevelCode 
    * 
    * Then add 'To' to the class name. 
    * 
    * @param entityName
    * @return
    */
   public static String getTransferObjectClassName(String entityName) {
      String finalName = getClassNameRoot(entityName);
      finalName += "To";
      return finalName;
   }

   /** Takes table name and combines parts of it using underscore as delimiter, 
    * like this: SUPPLIER_LEVEL_CODE is transformed to SupplierLevelCode 
    * 
    * Then add 'To' to the object name. 
    * 
    * @param entityName
    * @return
    */
   public static String getTransferObjectInstanceName(String entityName) {
      // This variable name is what the generated code uses to read or write the transfer object in
      // getPKValuesString, getSetThisFromTo, getCopyData2To, getPKColumnsList and getPrintToData;
      // SUPPLIER_LEVEL gives supplierLevelTo.
      String finalName = getClassNameRoot(entityName);
      finalName = lowerFirstLetter(finalName);
      finalName += "To";
      return finalName;
   }

   /** Takes table name and combines parts of it using underscore as delimiter, 
    * like this: SUPPLIER_LEVEL_CODE is transformed to SupplierLevelCode 
    * 
    * Then add 'ToArray' to the object name. 
    * 
    * @param entityName
    * @return
    */
   public static String getTransferObjectArrayName(String entityName) {
      // Same root as the transfer-object instance name, so SUPPLIER_LEVEL gives
      // supplierLevelToArray.
      String finalName = getClassNameRoot(entityName);
      finalName = lowerFirstLetter(finalName);
      finalName += "ToArray";
      return finalName;
   }

   /** Takes any text and put it inside of the comment wrapper. 
    * 
    * @param comment
    * @return
    */
   public static String commentMethod(String comment) {
      // Every line ends with NLI, so the block starts on a fresh line indented one step and leaves
      // the cursor indented for the code that follows. A comment that contains its own newlines
      // does not get " * " added to its later lines.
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
    * Create local variable name using column name by keeping first word  
    * lower cast, similar to Java variable. 
    * 
    * For example incoming columnName: SUPPLIER_LEVEL_CODE will generate 
    * supplierLevelCode. 
    * 
    * @param columnName
    * @return
    */
   public static String getColumnVariableName(String columnName) {
      // Example: "Supplier Level__CODE" becomes "supplier level__code", then "supplier
      // level_code", then "supplier_level_code", which splits into supplier, level and code and is
      // joined as supplierLevelCode. An empty token throws StringIndexOutOfBoundsException from
      // lowerFirstLetter or upperFirstLetter. A leading underscore, or a space beside an
      // underscore, produces one: "a _b" ends up as "a__b". Trailing empty tokens are dropped by
      // split.
      String variableName = columnName;
      variableName = variableName.toLowerCase();
      String finalVariableName = "";
      // Underscores are collapsed before spaces are replaced, so a space that sits next to an
      // underscore still yields a double underscore and an empty token.
      variableName = variableName.replaceAll("_+", "_");
      variableName = variableName.replaceAll(" +", "_");

      String token = null;
      String[] tokens = variableName.split("_");
      for (int i = 0; i < tokens.length; i++) {
         // All tokens are already lower case from the earlier toLowerCase, so the first one is
         // kept as is and each later one only gets its first letter capitalised.
         if (i == 0) {
            token = lowerFirstLetter(tokens[i]);
         } else {
            token = upperFirstLetter(tokens[i]);
         }
         finalVariableName += token;
      }
      log.debug("finalVariableName=" + finalVariableName);
      return finalVariableName;
   }

   /**
    * Get String representation of the Java code with assignment of the 
    * column names to the recently saved table entity. 
    * 
    * @param table
    * @return
    */
   public static String getTableAssignments(Table table) {
      String tableAssignments = "";
      // Passing false makes BLOB and CLOB columns get file-reading code rather than a
      // commented-out setter line.
      tableAssignments = getTableAssignments(table, false);
      return tableAssignments;
   }

   /**
    * Determine if the table has columns of type BLOB/CLOB. 
    * @param table
    * @return
    */
   public static boolean tableHasBlobs(Table table) {

      // The type test is an exact, case-sensitive match on "BLOB" or "CLOB", and the loop stops at
      // the first match. A table with no columns returns false. getBlobImports, getBlobVariables
      // and getBlobCatch all gate on this result, so their three pieces of text are either all
      // emitted or all empty.
      boolean ret = false;
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         if (column.getColumnDataType().equals("BLOB") || column.getColumnDataType().equals("CLOB")) {
            ret = true;
            break;
         }
      }
      return ret;
   }

   /**
    * The tables with BLOBs need more imports to read data from a selected file. 
    * @param table
    * @return
    */
   public static String getBlobImports(Table table) {

      String ret = "";

      // These imports cover the names used by the LOB branch of getTableAssignments(table, false)
      // and by the catch clauses from getBlobCatch.
      if (tableHasBlobs(table)) {
         ret =
               "import java.io.File;" + NL + 
               "import java.io.FileInputStream;" + NL + 
               "import java.io.IOException;" + NL + 
               "import java.io.InputStream;" + NL + 
               "import com.drasato.shared.util.file.FileUtilities;" + NL + 
               "import java.io.FileNotFoundException;" + NL + 
               "import com.drasato.shared.exceptions.GenericException;" + NL;
      }
      return ret;
   }

   /**
    * The tables with BLOBs need more code to read data from selected file. 
    * 
    * @param table
    * @return
    */
   public static String getBlobVariables(Table table) {

      String ret = "";

      // Declares the three variables that the LOB block in getTableAssignments assigns. The
      // generated method must contain this text before that block.
      if (tableHasBlobs(table)) {
         ret = 
               "int fileLength = 0;" + NL + 
               "InputStream is = null;" + NL + 
               "File inputFile = null;" + NL;

      }
      return ret;
   }
   
   
   /**
    * The tables with BLOBs need more catches for reading a file into BLOB column. 
    * 
    * @param table
    * @return
    */
   public static String getBlobCatch(Table table) {

      String ret = "";

      // The text starts with "catch", so the caller must have emitted a try block that ends
      // immediately before it. FileNotFoundException is a subclass of IOException, so it has to be
      // caught first; swapping the two would make the generated code fail to compile with an
      // unreachable catch.
      if (tableHasBlobs(table)) {
         ret = 
                "   catch (GenericException e) {" + NL +
                    "// TODO Auto-generated catch block" + NL +
                    "e.printStackTrace();" + NL +
                "} catch (FileNotFoundException e) {" + NL +
                    "// TODO Auto-generated catch block" + NL +
                    "e.printStackTrace();" + NL +
                "} catch (IOException e) {" + NL +
                    "// TODO Auto-generated catch block" + NL +
                    "e.printStackTrace();" + NL +
                "}" + NL;

      }
      return ret;
   }
   

   /**
    * Get String representation of the Java code with assignment of the 
    * column names to the recently saved table entity. 
    * 
    * @param table
    * @param skipBlob - if it is true then BLOB/CLOB column assignments will be commented out. 
    * @return
    */
   public static String getTableAssignments(Table table, boolean skipBlob) {
      // Columns are handled in iterator order. commentString is set to "//" only for a LOB column
      // when skipBlob is true and is reset after that column's line, so only LOB setter lines end
      // up commented out.
      String tableAssignments = "";
      String commentString = "";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getTableAssignments\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         try {
            
            // The match is case-sensitive, so a type reported as lower-case "blob" is handled as
            // an ordinary column.
            if (column.getColumnDataType().equals("BLOB") || column.getColumnDataType().equals("CLOB")) {
               log.info("skipBlob=" + skipBlob + " " + column.getTableColumnName() + " ****[" + column.getColumnDataType()
                     + "]**** comment=" + commentString);
               
               // With skipBlob true, no file-reading block is written; only the setter line is
               // prefixed with "//".
               if (skipBlob) {
                  commentString = "//";
               } else {
                  // Reads a whole file into a new byte array named after the column, for example
                  // documentBody for DOCUMENT_BODY. The generated code depends on the declarations
                  // from getBlobVariables, the imports from getBlobImports and a surrounding try
                  // block closed by getBlobCatch.
                  tableAssignments +=
                        "inputFile = new File(\"c:/tmp/developer.docx\");" + NL +
                        "FileUtilities.checkFile(inputFile);" + NL + 
                        "is = new FileInputStream(inputFile);" + NL + 
                        "fileLength = (int) inputFile.length();" + NL +
                        
                        getColumnVariableName(column.getName()) + " = new byte[(int) fileLength];" + NL + 
                        "is.read(" + getColumnVariableName(column.getName()) + ", 0, fileLength);" + NL + 
                        NL;
               
               }
            }

            // Produces a line of the form supplierTab.setX(levelCode);  // java type. " -
            // Mandatory" is appended unless getIsNullable is exactly "YES", so a null nullability
            // counts as mandatory.
            tableAssignments += TAB2 +
                  commentString +
                  lowerFirstLetter(getWorkingClassName(table.getName())) + "." +
                  getToSetterName(column) +
                  "(" + getColumnVariableName(column.getName()) + ");" + "  // " + 
                  ColumnUtil.getInstance().getJavaDataType(column) +
                  ((column.getIsNullable() != null && column.getIsNullable().equals("YES")) ? "" : " - Mandatory") +
                  NL;
            commentString = "";
         } catch (DBAException e) {
            e.printStackTrace();
         }
      }
      log.debug(tableAssignments);
      return tableAssignments;
   }
   

   public static String getTableTokenAssignments(Table table) {
      // Passing false means no token line is commented out.
      return getTableTokenAssignments(table, false);
   }
   
   /**
    * Generates setter calls that read consecutive entries of a tokens array. Every branch
    * increments i exactly once, so token k (counted from zero) always feeds the k-th column, even
    * when a LOB line is commented out. Example: ID NUMBER, NAME VARCHAR2 and CREATED DATE give
    * getNumber((tokens[0])), getString((tokens[1])) and getTimestamp((tokens[2])).
    */
   public static String getTableTokenAssignments(Table table, boolean skipBlob) {

      String tableAssignments = "";
      String commentString = "";
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      int i = 0;
      String getBytesString = "";

      log.debug("Starting \"getTableTokenAssignments\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);

      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();

         String simpleJavaDataType = getSimpleJavaDataType(column);
         try {
            String javaDataType = columnUtil.getJavaDataType(column);
            // Reset for each column so that a byte[] column does not switch the following columns
            // to the raw getBytes form.
            getBytesString = "";
            if (javaDataType.equals("byte[]")) {
               getBytesString = ".getBytes()";
            }
         } catch (DBAException e) {
            e.printStackTrace();
         }
         String dataGetter = null;
         if (simpleJavaDataType == null) {
            // A column that ColumnUtil maps to byte[] passes the raw token's bytes straight to the
            // setter. Other columns go through a getString, getNumber or getTimestamp helper,
            // which the generated class must define.
            if (getBytesString.equals(".getBytes()")) {
               dataGetter = "(tokens[" + i++ + "])" + getBytesString;
            } else {
               dataGetter = "getString((tokens[" + i++ + "]))";
            }
         } else if (simpleJavaDataType.equals("BigDecimal")) {
            dataGetter = "getNumber((tokens[" + i++ + "]))";
         } else if (simpleJavaDataType.equals("Timestamp")) {
            dataGetter = "getTimestamp((tokens[" + i++ + "]))";
         } else {
            if (getBytesString.equals(".getBytes()")) {
               dataGetter = "(tokens[" + i++ + "])" + getBytesString;
            } else {
               dataGetter = "getString((tokens[" + i++ + "]))";
            }
         }

         // Only the line is commented out; the token index has already advanced, so later columns
         // keep their positions.
         if (skipBlob) {
            if (column.getColumnDataType().equals("BLOB") || column.getColumnDataType().equals("CLOB")) {
               commentString = "//";
            }
         }

         tableAssignments += TAB2 +
               commentString +
               lowerFirstLetter(getWorkingClassName(table.getName())) + "." +
               getToSetterName(column) +
               "( " + dataGetter + " );" +
               NL;
         commentString = "";
      }
      log.debug(tableAssignments);
      return tableAssignments;

   }
   
   /**
    * Returns String representation of the PK columns' values. 
    * @param table
    * @return
    */
   public static String getPKValuesString(Table table) {
      // The result starts with a space, and each primary-key column adds + "NAME=" +
      // supplierTo.getX() and a newline, so the text is meant to continue an existing string
      // expression. Key columns appear in iterator order, not in key-sequence order. A table
      // without key columns returns just " ".
      String pkValuesString = " ";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getPKValuesString\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         // A positive key sequence number marks a column as part of the primary key. Zero or a
         // negative value means it is not.
         if (column.getPkSequenceNumber() > 0) {
            pkValuesString += 
                  " + \"" +column.getNameNoSpaces() + "=\" + " +
                             getTransferObjectInstanceName(table.getName()) + "." + getToGetterName(column) + "(" + ")" +
                  " " + 
                  NL;
         }
      }
      log.debug(pkValuesString);
      return pkValuesString;
   }

   /**
    * Get the variables values with assignment similar to below: 
    * 
    * type geoDesc1 = loginTab.getGeoDesc1();
    * 
    * @param table
    * @return
    */
   public static String getLocalVariablesAssignments(Table table) {
      String tableAssignments = "";
      // Passing false means every column's line is left active.
      tableAssignments = getLocalVariablesAssignments(table, false);
      return tableAssignments;

   }

   /**
    * Get the variables values with assignment similar to below: 
    * 
    * type geoDesc1 = loginTab.getGeoDesc1();
    * 
    * @param table
    * @param skipBlob - true - comment out BLOB/CLOB columns - false - include BLOB/CLOB columns 
    * @return
    */
   public static String getLocalVariablesAssignments(Table table, boolean skipBlob) {
      // Here "//" goes before the indentation, unlike getTableAssignments where it follows TAB2.
      // Variable names come from getColumnVariableName, so they match the declarations written by
      // getLocalVariablesDeclarations.
      String tableAssignments = "";
      String commentString = "";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getLocalVariablesAssignments\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         log.info(column.getTableColumnName() + " **** " + column.getColumnDataType() + " **** ");
         if (skipBlob) {
            if (column.getColumnDataType().equals("BLOB") || column.getColumnDataType().equals("CLOB")) {
               commentString = "//";
            }
         }
         tableAssignments += commentString + TAB2 +
               getColumnVariableName(column.getName()) + " = " +
               lowerFirstLetter(getWorkingClassName(table.getName())) + "." +
               getToGetterName(column) +
               "();" + NL;
         commentString = "";
      }
      log.debug(tableAssignments);
      return tableAssignments;
   }

   /**
    * Get the Java code to assign the value from the object columm to the Excel cell. 
    * 
    * @param table
    * @return
    */
   public static String getExcellCellSetters(Table table) {

      // Advances the generated column counter once per column, including columns that are skipped.
      // This keeps each value under the header that getExcelHeader writes for every column.
      // Example: NAME VARCHAR2, PHOTO BLOB and CREATED DATE give addStringCell at 0, a bare
      // column++, then addTimestampCell at 2.
      String excelText = "";
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getExcellCellSetters\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);

      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();

         String exceldataType = getExcelDataType(column);
         if (exceldataType == null) {
            log.warn("Skipping column " + column.getName() + " due to unsupported data type:" + column.getColumnDataType());
            // its header stays: leave its cell empty
            excelText += "column++;" + NL;
            continue;
         }
         // The helper name comes from getExcelDataType, so only addStringCell, addNumberCell and
         // addTimestampCell can appear. The generated class must define them along with
         // writableSheet, column and row.
         excelText += "add" + exceldataType + "Cell(writableSheet, column++, row, " +
               lowerFirstLetter(getWorkingClassName(table.getName())) + "." +
               getToGetterName(column) + "()" +
               ");" +
               NL;
      }
      log.debug(excelText);
      return excelText;
   }
   
   /**
    * Get Java code that adds headers to the Excel spreadsheet. 
    * 
    * @param table
    * @return
    */
   public static String getExcelHeader(Table table) {

      // Writes one header label per column, in row 0, at positions 0 to n-1, with no type filter.
      // These are the positions the cell setters and getters count through. The generated code
      // must define cellFormat.
      String excelText = "";
      TableUtil tableUtil = TableUtil.getInstance();
      int columnNumber = 0;
      log.debug("Starting \"getExcelHeader\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);

      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();

         excelText += "writableSheet.addCell(new jxl.write.Label(" + columnNumber++ + ", 0," + "\"" +
               column.getNameNoSpaces() + "\"" + ", cellFormat" + ")" + ");" +
               NL;
      }
      log.debug("Ending \"getExcelHeader\" for " + table.getFullTableName());
      return excelText;

   }
   
   /**
    * Get statements to set size of Excel columns. 
    * 
    * @param table
    * @return
    */
   public static String getAutosizeSet(Table table) {

      // Emits one setColumnView call per column with the same indexes as the header, all sharing a
      // cv variable that the generated code must define.
      String excelText = "";
      TableUtil tableUtil = TableUtil.getInstance();
      int columnNumber = 0;
      log.debug("Starting \"getAutosizeSet\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);

      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();

         excelText += "writableSheet.setColumnView(" + columnNumber++ + ", cv);" +
               NL;
      }
      log.debug("Ending \"getAutosizeSet\" for " + table.getFullTableName());
      return excelText;

   }

   /**
    * Get statements that convert Excel data into Java objects. 
    * 
    * @param table
    * @return
    */
   public static String getExcellCellGetters(Table table) {

      // columnNumber is advanced for skipped columns as well as written ones, so reading positions
      // match the writing positions used by getExcellCellSetters. Columns whose Excel type is
      // unsupported get no setter call.
      String excelText = "";
      String dataGetter = null;
      int columnNumber = 0;
      TableUtil tableUtil = TableUtil.getInstance();
      log.debug("Starting \"getExcellCellGetters\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);

      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();

         // Which columns are skipped depends on getExcelDataType's contains tests. The getter,
         // however, comes from getSimpleJavaDataType's prefix tests. FLOAT is skipped here even
         // though it would map to BigDecimal, while TIMESTAMP(6) passes both tests and uses
         // getTimestamp.
         String exceldataType = getExcelDataType(column);
         if (exceldataType == null) {
            log.warn("Skipping column " + column.getName() + " due to unsupported data type:" + column.getColumnDataType());
            columnNumber++;
            continue;
         }
         String javaDataType = getSimpleJavaDataType(column);
         if (javaDataType == null) {
            dataGetter = "getString(" + "sheet.getCell(" + columnNumber + ", row))";
         } else if (javaDataType.equals("BigDecimal")) {
            dataGetter = "getNumber(" + "sheet.getCell(" + columnNumber + ", row))";
         } else if (javaDataType.equals("Timestamp")) {
            dataGetter = "getTimestamp(" + "sheet.getCell(" + columnNumber + ", row))";
         } else {
            dataGetter = "getString(" + "sheet.getCell(" + columnNumber + ", row))";
         }

         excelText += TAB2 +
               lowerFirstLetter(getWorkingClassName(table.getName())) + "." +
               getToSetterName(column) +
               "(" + dataGetter
               + ");" +
               NL;
         columnNumber++;
      }
      log.debug(excelText);
      return excelText;

   }

   /**
    * Maps the column data type to BigDecimal, Timestamp or java.lang.String. 
    */
   private static String getSimpleJavaDataType(Column column) {
      // Uppercases the type and matches prefixes. NUMBER, NUMERIC and FLOAT map to BigDecimal;
      // DATE and TIMESTAMP(6) map to Timestamp; VARCHAR2, BLOB and every other type map to the
      // fully qualified java.lang.String. Callers compare the result only with the short names
      // "BigDecimal" and "Timestamp".
      String javaDataTpe = "java.lang.String";
      if (column.getColumnDataType().toUpperCase().startsWith("NUM") ||
            column.getColumnDataType().toUpperCase().startsWith("FLOAT")) {
         javaDataTpe = "BigDecimal";
      } else if (column.getColumnDataType().toUpperCase().startsWith("DATE") ||
            column.getColumnDataType().toUpperCase().startsWith("TIME")) {
         javaDataTpe = "Timestamp";
      }
      return javaDataTpe;
   }

   /**
    * Returns string that is a block of code used to set data members from the incoming object. 
    * 
    * @param table
    * @return
    */
   public static String getToSetters(Table table) {
      // Emits one setter per column. Blocks after the first are preceded by a newline and TAB; the
      // caller indents the first one. A DBAException ends the loop, and the text built so far is
      // returned.
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      TableUtil tableUtil = TableUtil.getInstance();
      String toSetters = "";
      boolean firstTime = true;
      try {
         Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
         while (tableColumnsIter.hasNext()) {
            Column dbColumn = (Column) tableColumnsIter.next();
            if (!firstTime) {
               toSetters += NL + // extra new line
                     TAB;
            } else {
               firstTime = false;
            }
            toSetters += "public void ";
            // public void setMessageParameter( java.lang.String value ) {
            toSetters += getToSetterName(dbColumn) + "( ";
            String javaDataType = columnUtil.getJavaDataType(dbColumn);
            toSetters += javaDataType + " " + "value" + " ) {" + NLI;
            // this.accountControlSegmentCode = value;
            if (javaDataType.contains("[")) {
               toSetters += "   if (value != null) {";
               toSetters += "   this." + dbColumn.getNameNoSpaces() + 
                     " = Arrays.copyOf(value, value.length);" + NLI;
               toSetters += "   }";
            } else {
               toSetters += "   this." + dbColumn.getNameNoSpaces() + " = value;" + NLI;
            }
            toSetters += "}";

         }
         return toSetters;
      } catch (DBAException e) {
         e.printStackTrace();
      }
      return toSetters;
   }

   /**
    * Each column gives this.setX(supplierTo.getX()); so the generated method copies every column
    * from the transfer object into the current object through its setters.
    */
   public static String getSetThisFromTo(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String toSetters = "";
      Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
      while (tableColumnsIter.hasNext()) {
         Column dbColumn = (Column) tableColumnsIter.next();
         // this.setSampleStatusCode(sampleStatusTo.getSampleStatusCode());
         toSetters += TAB2 +
               "this." + getToSetterName(dbColumn) +
               "(" + getTransferObjectInstanceName(table.getName()) + "." + getToGetterName(dbColumn) + "());" + NL;
      }
      return toSetters;
   }

   /**
    * The reverse of getSetThisFromTo: it reads the fields directly as this.<name>, using the names
    * that getBaseVariablesDeclarations declares.
    */
   public static String getCopyData2To(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String toSetters = "";
      Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
      while (tableColumnsIter.hasNext()) {
         Column dbColumn = (Column) tableColumnsIter.next();
         toSetters += TAB2 +
               getTransferObjectInstanceName(table.getName()) + "." + getToSetterName(dbColumn) + "(" + "this." + dbColumn.getNameNoSpaces() + ");" + NL;
      }
      return toSetters;
   }

   /**
    * Despite the name, it emits setter calls like getSetThisFromTo, but only for columns with a
    * positive key sequence number, so only the key values are copied.
    */
   public static String getPKGettersList(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String listOfToPkGetters = "";

      Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
      while (tableColumnsIter.hasNext()) {
         Column dbColumn = (Column) tableColumnsIter.next();
         if (dbColumn.getPkSequenceNumber() > 0) {
            listOfToPkGetters += "      this." + getToSetterName(dbColumn) +
                  "(" + getTransferObjectInstanceName(table.getName()) + "." + getToGetterName(dbColumn) + "());" + NL;
         }
      }
      return listOfToPkGetters;
   }

   /**
    * Builds a SQL predicate from the raw column names. Key columns A and B give "A = ? " followed
    * by " AND B = ? ". The bind markers follow iterator order, which is the same order
    * getPKColumnsList uses for its arguments. A table without key columns returns "".
    */
   public static String getPKComparisonList(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String listOfToPkGetters = "";
      boolean firstTime = true;

      Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
      while (tableColumnsIter.hasNext()) {
         Column dbColumn = (Column) tableColumnsIter.next();
         if (dbColumn.getPkSequenceNumber() > 0) {
            listOfToPkGetters += (firstTime ? "" : " AND ") + dbColumn.getName() + " = ? ";
            firstTime = false;
         }
      }
      return listOfToPkGetters;
   }

   /**
    * Columns A and B give supplierTo.getA(), supplierTo.getB(). This is the argument list that
    * fills the markers from getPKComparisonList, in the same order.
    */
   public static String getPKColumnsList(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String listOfToPkGetters = "";
      boolean firstTime = true;

      Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
      while (tableColumnsIter.hasNext()) {
         Column dbColumn = (Column) tableColumnsIter.next();
         if (dbColumn.getPkSequenceNumber() > 0) {
            listOfToPkGetters += (firstTime ? "" : ", ") +
                  getTransferObjectInstanceName(table.getName()) + "." + getToGetterName(dbColumn) + "()";
            firstTime = false;
         }
      }
      return listOfToPkGetters;
   }

   /**
    * Builds a concatenation expression: the first line is this.getA(), and later lines read +
    * fieldDelimiter + this.getB(). Each line is indented six spaces and ends with a newline. The
    * generated class must define fieldDelimiter.
    */
   public static String getPrintBaseData(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String printBaseDataString = "";
      boolean firstTime = true;

      Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
      while (tableColumnsIter.hasNext()) {
         Column dbColumn = (Column) tableColumnsIter.next();
         printBaseDataString += "      " + (firstTime ? "" : " + fieldDelimiter + ") +
               "this." + getBaseGetterName(dbColumn) + NL;
         firstTime = false;
      }
      return printBaseDataString;
   }

   /**
    * Same expression as getPrintBaseData, except that every getter is called on the
    * transfer-object variable instead of this.
    */
   public static String getPrintToData(Table table) {
      TableUtil tableUtil = TableUtil.getInstance();
      String printBaseDataString = "";
      boolean firstTime = true;

      Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
      while (tableColumnsIter.hasNext()) {
         Column dbColumn = (Column) tableColumnsIter.next();
         printBaseDataString += "      " + (firstTime ? "" : " + fieldDelimiter + ") +
               getTransferObjectInstanceName(table.getName()) + "." + getBaseGetterName(dbColumn) + NL;
         firstTime = false;
      }
      return printBaseDataString;
   }

   /**
    * Emits one getter per column that returns the field named by getNameNoSpaces. The separators
    * match getToSetters, and so does the handling of a DBAException.
    */
   public static String getToGetters(Table table) {
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      TableUtil tableUtil = TableUtil.getInstance();
      String toGetters = "";
      boolean firstTime = true;
      try {
         Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
         while (tableColumnsIter.hasNext()) {
            Column dbColumn = (Column) tableColumnsIter.next();
            if (!firstTime) {
               toGetters += NL + // extra new line
                     TAB;
            } else {
               firstTime = false;
            }
            //public type getCreationTimeDatabaseTime( ) {
            toGetters += "public " + columnUtil.getJavaDataType(dbColumn) + " ";
            toGetters += getToGetterName(dbColumn) + "( ) {" + NLI;
            //return this.creationTimeDatabaseTime;
            toGetters += "   return this." + dbColumn.getNameNoSpaces() + ";" + NLI;
            toGetters += "}";

         }
         return toGetters;
      } catch (DBAException e) {
         e.printStackTrace();
      }
      return toGetters;
   }

   private static String getDataTypeConversionFunction(Column column) {
      // Only a type containing NUMBER gets ".doubleValue()". CHAR and DATE types, and every other
      // type, get an empty string.
      String dataTypeConversionFunction = "";
      if (column.getColumnDataType().toUpperCase().contains("CHAR")) {
      } else if (column.getColumnDataType().toUpperCase().contains("NUMBER")) {
         dataTypeConversionFunction = ".doubleValue()";
      } else if (column.getColumnDataType().toUpperCase().contains("DATE")) {
      }
      return dataTypeConversionFunction;
   }

   private static String getExcelDataType(Column column) {
      // The contains tests run in order. VARCHAR2 maps to String, NUMBER to Number, DATE and
      // TIMESTAMP(6) to Timestamp. BLOB or FLOAT gives null plus a warning, and callers use that
      // null to skip the column.
      String excelDataType = null;
      if (column.getColumnDataType().toUpperCase().contains("CHAR")) {
         excelDataType = "String";

      } else if (column.getColumnDataType().toUpperCase().contains("NUMBER")) {
         excelDataType = "Number";

      } else if (column.getColumnDataType().toUpperCase().contains("DATE")) {
         excelDataType = "Timestamp";
      } else if (column.getColumnDataType().toUpperCase().contains("TIME")) {
         excelDataType = "Timestamp";
      } else {
         log.warn("Unsupported Excel data type: " + column.getColumnDataType());
         excelDataType = null;
      }
      return excelDataType;
   }

   public static String getLogByCallingMethods(Table table) {
      String logByCallingMethods = "";

      TableUtil tableUtil = TableUtil.getInstance();

      log.debug("Starting \"getLogByCallingMethods\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();

         // Each column gives System.out.println("NAME=[" + this.getX()+ "]"); the label uses the
         // raw column name.
         logByCallingMethods += "      System.out.println(" +
               "\"" + column.getName() + "=[\"" +
               " + " +
               "this" + "." + getToGetterName(column) + "()" +
               "+ \"]\"" +
               ");" + NL;
      }
      log.debug(logByCallingMethods);
      return logByCallingMethods;
   }

   public static String getPrintElementsStatements(Table table) {
      String logByCallingMethods = "";

      int i = 1;

      TableUtil tableUtil = TableUtil.getInstance();

      log.debug("Starting \"getPrintElementsStatements\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();

         // Lines are numbered from 1. The doubled backslashes put \t and \n escapes inside the
         // generated literal. For a second column CODE the output is printf("2.\t%-30s -> [%s]\n",
         // "CODE",  this.getX()), which pads the name to 30 characters.
         logByCallingMethods += "      System.out.printf(" +
               "\"" + i++ + ".\\t%-30s -> [%s]\\n\", " + "\"" + column.getName() + "\"," +
               "  " +
               "this." + getToGetterName(column) + "()" +
               ");" +
               NL;
      }
      log.debug(logByCallingMethods);
      return logByCallingMethods;
   }

   
   /**
    * Get Java code with variables declarations with no values assigned. 
    *  
    * @param table
    * @return
    */
   public static String getLocalVariablesDeclarations(Table table) {
      // Declares every column as a local variable set to null, with names from
      // getColumnVariableName. These are the names that getLocalVariablesAssignments and
      // getLocalVariablesNewValues later assign.
      String localVariablesDeclarations = "";

      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      log.debug("Starting \"getLocalVariablesDeclarations\" for " + table.getFullTableName());
      String javaDataType = null;
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         try {
            javaDataType = columnUtil.getJavaDataType(column);
         } catch (DBAException e) {
            e.printStackTrace();

         }
         localVariablesDeclarations += 
               TAB2 +
               javaDataType + " " +
               getColumnVariableName(column.getName()) + " = null;" +
               NL;

      }
      log.debug(localVariablesDeclarations);
      return localVariablesDeclarations;

   }

   /**
    * Get Java code with private variables declarations with no values assigned. 
    *  
    * @param table
    * @return
    */
   public static String getBaseVariablesDeclarations(Table table) {
       // Declares public fields with no indentation, named by getNameNoSpaces. These are the names
       // that the generated setters, getters, getCopyData2To and getColumnsRetrieveList reach
       // through this.
       String baseVariablesDeclarations = "";

       TableUtil tableUtil = TableUtil.getInstance();
       ColumnUtil columnUtil = ColumnUtil.getInstance();

       log.debug("Starting \"getBaseVariablesDeclarations\" for " + table.getFullTableName());
       String javaDataType = null;
       Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
       while (columnIterator.hasNext()) {
          Column column = (Column) columnIterator.next();
          try {
             javaDataType = columnUtil.getJavaDataType(column);
          } catch (DBAException e) {
             e.printStackTrace();

          }
          baseVariablesDeclarations +=
                "public " +
                javaDataType + " " +
                column.getNameNoSpaces() + " = null;" +
                NL;

       }
       log.debug(baseVariablesDeclarations);
       return baseVariablesDeclarations;

    }


   /**
    * Get Java code with variables declarations with values assigned. 
    * 
    * accountNumber = new BigDecimal(0);
    * sampleStatusCode = "new sampleStatusCode";
    * changeDateTime = TimestampUtility.getCurrentTimestamp();
    *
    * @param table
    * @return
    */
   public static String getLocalVariablesNewValues(Table table) {
      // Picks sample values by exact, fully qualified type. For example, SAMPLE_STATUS_CODE gives
      // sampleStatusCode = "new sampleStatusCode";. Any other type, such as byte[], gets no line.
      String localVariablesNewValues = "";

      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      log.debug("Starting \"getLocalVariablesNewValues\" for " + table.getFullTableName());
      String javaDataType = null;
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         try {
            javaDataType = columnUtil.getJavaDataType(column);
         } catch (DBAException e) {
            e.printStackTrace();
            // After a failed lookup the column is treated as a String, so it still gets a sample
            // value.
            javaDataType = "java.lang.String";
         }

         if (javaDataType.equals("java.lang.String")) {
            localVariablesNewValues += 
                  TAB2 +
                  getColumnVariableName(column.getName()) + " = " +
                  "\"new " + getColumnVariableName(column.getName()) + "\";" +
                  NL;
         } else if (javaDataType.equals("java.math.BigDecimal")) {
            localVariablesNewValues += 
                  TAB2 +
                  getColumnVariableName(column.getName()) + " = " +
                  "new BigDecimal(0);" +
                  NL;
         } else if (javaDataType.equals("java.sql.Timestamp")) {
            localVariablesNewValues += 
                  TAB2 +
                  getColumnVariableName(column.getName()) + " = " +
                  "TimestampUtility.getCurrentTimestamp();" +
                  NL;
         }

      }
      return localVariablesNewValues;

   }

   public static String getLogVariables(Table table) {
      String logVariables = "";

      TableUtil tableUtil = TableUtil.getInstance();

      log.debug("Starting \"getLogVariables\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         // Each line starts with TAB and ends with NLI. The first line therefore gets one indent
         // step on top of whatever the caller wrote, and each later line gets six spaces.
         logVariables += 
               TAB +
               "log.debug" +
               "(" +
               "\"" + getColumnVariableName(column.getName()) + ":\" + " +
               getColumnVariableName(column.getName()) +
               ");" +
               NLI;
      }
      return logVariables;

   }

   public static String getFormattedLogVariables(Table table) {
      String logVariables = "";

      // With this format, a variable name is padded to 30 characters and its value follows in
      // brackets.
      String formatString = "\"%-30s [%s]\"";

      TableUtil tableUtil = TableUtil.getInstance();

      log.debug("Starting \"getFormattedLogVariables\" for " + table.getFullTableName());
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         logVariables +=
               TAB +
               "log.debug" +
               "(" +
               "String.format" +
               "(" +
               formatString + ", " + "\"" + getColumnVariableName(column.getName()) + "\"," +
               " " + getColumnVariableName(column.getName()) + ")" +
               ")" +
               ";" +
               NLI;
      }
      return logVariables;

   }

   public static String getInstantinationString(Table table) {
      String finalString = null;
      String workingClassName = getWorkingClassName(table.getName());
      // SUPPLIER gives "      SupplierTab supplierTab = new SupplierTab(connection);" with no
      // trailing newline. The generated scope must provide connection.
      finalString = TAB2 + workingClassName + " " + lowerFirstLetter(workingClassName) + " = new " + workingClassName +
            "(connection);";
      return finalString;

   }

   public static String lowerFirstLetter(String text) {
      // Only the first character changes. An empty string throws StringIndexOutOfBoundsException
      // and null throws NullPointerException. The same holds for upperFirstLetter.
      String finalText = text.substring(0, 1).toLowerCase() + text.substring(1, text.length());
      return finalText;
   }

   public static String upperFirstLetter(String text) {
      String finalText = text.substring(0, 1).toUpperCase() + text.substring(1, text.length());
      return finalText;
   }

   /**
    * Package of the sample classes, derived from the working classes package. 
    * 
    * @param parameters
    * @return
    */
   public static String getSampleClassPackage(SessionParameters parameters) {
      String sampleClassPackage = null;
      // Replaces the last package segment: "a.b.working" becomes "a.b.samples". A name without a
      // dot gives an index of -1, so the prefix is empty and the result is just "samples".
      int lastIndexOfDot = parameters.working_classes_package.lastIndexOf(".");
      sampleClassPackage =
            parameters.working_classes_package.substring(0, lastIndexOfDot + 1) +
                  "samples";
      return sampleClassPackage;
   }

   /**
    * Package of the OLTP sample classes. 
    * 
    * @param parameters
    * @return
    */
   public static String getOLTPSampleClassPackage(SessionParameters parameters) {
      String sampleClassPackage = null;
      // Each sample package below appends a fixed suffix to the samples package. For example,
      // "a.b.samples" gives "a.b.samples.oltp", and the serialized package is
      // "a.b.samples.oltp.serialized".
      sampleClassPackage =
            getSampleClassPackage(parameters) + "." +
                  "oltp";
      return sampleClassPackage;
   }

   public static String getSerializedObjectsClassPackage(SessionParameters parameters) {
      String sampleClassPackage = null;
      sampleClassPackage =
            getSampleClassPackage(parameters) + "." +
                  "oltp.serialized";
      return sampleClassPackage;
   }

   public static String getExcelSampleClassPackage(SessionParameters parameters) {
      String sampleClassPackage = null;
      sampleClassPackage =
            getSampleClassPackage(parameters) + "." +
                  "excel";
      return sampleClassPackage;
   }

   public static String getFlatFileSampleClassPackage(SessionParameters parameters) {
      String sampleClassPackage = null;
      sampleClassPackage =
            getSampleClassPackage(parameters) + "." +
                  "flatfile";
      return sampleClassPackage;
   }

   public static String getDBAdminSampleClassPackage(SessionParameters parameters) {
      String sampleClassPackage = null;
      sampleClassPackage =
            getSampleClassPackage(parameters) + "." +
                  "dbadmin";
      return sampleClassPackage;
   }

   public static String getETLSampleClassPackage(SessionParameters parameters) {
      String sampleClassPackage = null;
      sampleClassPackage =
            getSampleClassPackage(parameters) + "." +
                  "etl";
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
      // A null or whitespace-only setting falls back to the built-in superclass package. Otherwise
      // the configured value is returned unchanged.
      if (parameters.supeclasses_package == null ||
            parameters.supeclasses_package.trim().length() == 0) {
         return "com.drasato.codegenerator.superclasses.oracle";
      } else {
         return parameters.supeclasses_package;
      }
   }

   public static String getSampleClassName(Table table) {
      // Uses the same root as the other class names, so SUPPLIER_LEVEL gives SupplierLevelSample.
      String finalName = getClassNameRoot(table);
      finalName += "Sample";
      return finalName;
   }

   public static String getSerializedClassName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "Serialized";
      return finalName;
   }

   public static String getExcelSampleClassName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "ExcelSample";
      return finalName;
   }

   public static String getFlatFileSampleClassName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "FlatFileSample";
      return finalName;
   }

   public static String getDBAdminSampleClassName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "DBAdminSample";
      return finalName;
   }

   public static String getSampleClassInstanceName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "Sample";
      // Lowering after appending gives the same result as lowering before, because only the first
      // character changes: supplierLevelSample.
      finalName = lowerFirstLetter(finalName);
      return finalName;
   }

   public static String getFlatFileSampleClassInstanceName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "FlatFileSample";
      finalName = lowerFirstLetter(finalName);
      return finalName;
   }

   public static String getExcelSampleClassInstanceName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "ExcelSample";
      finalName = lowerFirstLetter(finalName);
      return finalName;
   }
   
   public static String getDBAdminSampleClassInstanceName(Table table) {
      String finalName = getClassNameRoot(table);
      finalName += "DBAdminSample";
      finalName = lowerFirstLetter(finalName);
      return finalName;
   }

   public static String getClassNameRoot(String tableName) {
      // Example: "SUPPLIER__LEVEL_CODE" becomes "supplier_level_code" and then SupplierLevelCode.
      // Unlike getColumnVariableName, spaces are kept, so "ORDER ITEM" gives "Order item". An
      // empty token, for example from a leading underscore, throws StringIndexOutOfBoundsException
      // at the substring call.
      String workingClassName = tableName;
      workingClassName = workingClassName.toLowerCase();
      String finalName = "";
      workingClassName = workingClassName.replaceAll("_+", "_");

      String[] tokens = workingClassName.split("_");
      for (int i = 0; i < tokens.length; i++) {
         String finalToken = tokens[i].substring(0, 1).toUpperCase() + tokens[i].substring(1, tokens[i].length());
         finalName += finalToken;
      }
      return finalName;
   }

   public static String getClassNameRoot(Table table) {
      return getClassNameRoot(table.getName());
   }

   
   
   /**
    * Returns first string column in the given table. 
    * @param table
    * @return
    */
   public static String getFirstStringColumnName(Table table) {
      // Returns the raw name of the first column whose Java type is exactly java.lang.String. A
      // column whose type lookup fails is skipped. If no column matches, the placeholder name is
      // returned.
      String firstStringColumnName = "SOME_COLUMN_NAME";
      
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();

      log.debug("Starting \"getLocalVariablesNewValues\" for " + table.getFullTableName());
      String javaDataType = null;
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         try {
            javaDataType = columnUtil.getJavaDataType(column);
            if (javaDataType.equals("java.lang.String") ) {
               firstStringColumnName = column.getName();
               break;
            }
         } catch (DBAException e) {
            e.printStackTrace();
            continue;
         }
      }
      return firstStringColumnName;
   }

   public static String getToSetterName(Column dbColumn) {
      // setCreationTimeDatabaseTime
      String setterName = "set" + StringUtils.capitalize(dbColumn.getNameNoSpaces());
      return setterName;
   }

   private static String getToGetterName(Column dbColumn) {
      // getCreationTimeDatabaseTime
      String getterName = "get" + StringUtils.capitalize(dbColumn.getNameNoSpaces());
      return getterName;
   }

   private static String getBaseGetterName(Column dbColumn) {
      // getCreationTimeDatabaseTime()
      String getterName = getToGetterName(dbColumn) + "()";
      return getterName;
   }

   public static String getColumnComaDelimitedList(Table table) {
      log.debug("Starting \"getColumnComaDelimitedList\" for " + table.getFullTableName());

      String columnsCommaDelimitedList = "";
      String delimiter = " ";
      TableUtil tableUtil = TableUtil.getInstance();
      boolean firstTime = true;
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);

      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         // Builds a chain of Java string literals, one per column. A, B and C give " A", then +
         // ",B" and + ",C", each followed by a newline and TAB; joined at run time this reads "
         // A,B,C". The order is the iterator order that getColumnsRetrieveList's indexes rely on.
         columnsCommaDelimitedList += (firstTime ? "" : "+ ") +
               "\"" + delimiter + column.getName() + "\"" +
               NL +
               TAB;
         firstTime = false;
         // Only the first literal starts with a space; every later one starts with a comma.
         delimiter = ",";

      }

      return columnsCommaDelimitedList;
   }

   public static String getColumnInitSection(Table table) {

      log.debug("Starting \"getColumnInitSection\" for " + table.getFullTableName());

      String columnsInitSection = "";
      TableUtil tableUtil = TableUtil.getInstance();
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);

      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();
         columnsInitSection += getDbColumnFillString(column);

         // getDbColumnFillString ends without a newline, so the blank-line separator is added here
         // after each block.
         columnsInitSection += NL2;
      }

      return columnsInitSection;
   }

   /**
    * The <DB_COLUMN_CLASS> placeholder is copied into the output unchanged. A null nullability is
    * concatenated as the text null, giving "null" inside the quotes. setPrimaryKey(true) is
    * written only for key columns.
    */
   public static String getDbColumnFillString(Column column) {
      String dbColumnFillString = "";
      dbColumnFillString +=
            "   dbColumn = new <DB_COLUMN_CLASS>();" + NL +
                  TAB;
      dbColumnFillString +=
            "   dbColumn.setCOLUMN_NAME( \"" + column.getName() +
            "\" );" +
            NL +
            TAB;
      dbColumnFillString +=
            "   dbColumn.setORDINAL_POSITION( " + column.getOrdinalPosition() + " );" +
            NL +
            TAB;
      dbColumnFillString +=
            "   dbColumn.setTYPE_NAME( \"" + column.getColumnDataType() +
            "\" );" +
            NL +
            TAB;
      dbColumnFillString +=
            "   dbColumn.setIS_NULLABLE( \"" + column.getIsNullable() +
            "\" );" +
            NL +
            TAB;
      dbColumnFillString +=
            "   dbColumn.setREMARKS( null );" + NL +
                  TAB;
      if (column.getPkSequenceNumber() > 0) {
         dbColumnFillString +=
               "   dbColumn.setPrimaryKey( true );" + NL +
                     TAB;
      }
      dbColumnFillString +=
            "   this.addDbColumn(dbColumn);";

      return dbColumnFillString;
   }

   /**
    * Each generated setter returns early when force-change is off and the value is unchanged,
    * meaning both are null or they are equal by equals or by Arrays.equals for arrays. Otherwise
    * it stores the value, copying arrays, and records the column in changedColumns and its changed
    * flag. When selected for update with an open result set, it also writes the value through
    * resultSet.update<Type> at the column's ordinal position. Blocks after the first are separated
    * by a blank line.
    */
   public static String getDatabaseColumnSetters(Table table) {

      boolean firstTime = true;
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      String databaseColumnSetters = "";
      try {
         Iterator<?> tableColumnsIter = tableUtil.getChildrenIterator(table);
         while (tableColumnsIter.hasNext()) {
            Column dbColumn = (Column) tableColumnsIter.next();
            databaseColumnSetters += firstTime ? (NL + // extra new line
                  TAB) : (
                        NL + // extra new line
                              NL +
                              TAB);
            firstTime = false;
            databaseColumnSetters += "public void ";
            // public void setMessageParameter( java.lang.String value ) {
            databaseColumnSetters += getToSetterName(dbColumn) + "( ";
            databaseColumnSetters += columnUtil.getJavaDataType(dbColumn) + " " + "value" + " ) throws GDAOException {" + NLI;

            if (columnUtil.getJavaDataType(dbColumn).contains("[")) {
               databaseColumnSetters +=
                     "   if (!isForceChange() && " + NL + 
                     "         (" +
                     "(this." + dbColumn.getNameNoSpaces() + " == null && value == null) || " + NLI +
                     "      (this." + dbColumn.getNameNoSpaces() + " != null && " + NLI + 
                     "         Arrays.equals(this." + dbColumn.getNameNoSpaces() + ", value))" + 
                     ")) {" + NLI +
                     "         /* Value did not change so nothing will be done. */" + NLI +
                     "         return;" + NLI +
                     "   }" + NL + NLI;


            } else {
               databaseColumnSetters +=
                     "   if (!isForceChange() && " + NL + 
                     "         (" +
                     "(this." + dbColumn.getNameNoSpaces() + " == null && value == null) || " + NLI +
                     "      (this." + dbColumn.getNameNoSpaces() + " != null && this." + dbColumn.getNameNoSpaces() + ".equals(value))" + 
                     ")) {" + NLI +
                     "         /* Value did not change so nothing will be done. */" + NLI +
                     "         return;" + NLI +
                     "   }" + NL + NLI;

            }

            databaseColumnSetters += "   /* Value is changed and column variable will be set: */" + NL + "   ";

            if (columnUtil.getJavaDataType(dbColumn).contains("[")) {
               databaseColumnSetters += "   if (value != null) {";
               databaseColumnSetters += "   this." + dbColumn.getNameNoSpaces() + 
               " = Arrays.copyOf(value, value.length);" + NLI;
               databaseColumnSetters += "   }";
            } else {
               databaseColumnSetters += "   this." + dbColumn.getNameNoSpaces() + " = value;" + NLI;
            }

            // The type is stored and the changed flag set only on a column's first change. Later
            // changes still update the field.
            databaseColumnSetters +=
                  // Fill changedColumns hash map.
                  "   if ( this.changedColumns.get( \"" + dbColumn.getNameNoSpaces() + "\" ) == null )  {" + NL + TAB +
                  "      this.changedColumns.put( \"" + dbColumn.getNameNoSpaces() + "\", \"" +
                  columnUtil.getJavaDataType(dbColumn) +
                  "\" );" + NL + TAB +
                  "      this.setDbColumnChangedFlag(\"" +
                  dbColumn.getNameNoSpaces() + "\", true);" + NL + TAB +
                  "   }\n   ";

            // byte[] columns skip the result-set update, because JDBC's ResultSet.updateBlob takes
            // a Blob or a stream, not a byte array.
            if (!columnUtil.getJavaDataType(dbColumn).equals("byte[]")) {

               databaseColumnSetters += "   if (isSelectForUpdate() && this.resultSet != null) {" + NL +
                     TAB3 + "try {" + NL +
                     TAB3 + "   this.resultSet.update" + getPureJavaDataType(dbColumn) + "(getDbColumn(\"" + dbColumn.getName()
                     + "\").getORDINAL_POSITION(), value);" + NL +
                     TAB3 + "} catch (SQLException e) {" + NL +
                     TAB3 + "   e.printStackTrace();" + NL +
                     TAB3 + "   throw new GDAOException(e);" + NL +
                     TAB3 + "}" + NL +
                     TAB2 + "}" + NL +
                     "   ";
            }
            databaseColumnSetters += "}";

         }
         return databaseColumnSetters;
      } catch (DBAException e) {
         e.printStackTrace();
      }
      return databaseColumnSetters;
   }

   public static String getPureJavaDataType(Column column) throws DBAException {
      String javaDataTypeResult = "";
      String javaDataType = null;
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      javaDataType = columnUtil.getJavaDataType(column);
      // Maps a Java type to the suffix of JDBC's ResultSet getter and updater names: byte[] gives
      // Blob, java.math.BigDecimal gives BigDecimal, and int gives Int.
      if (javaDataType.equals("byte[]")) {
         javaDataTypeResult += "Blob";
      } else if (javaDataType.contains(".")) {
         javaDataTypeResult = javaDataType.substring(javaDataType.lastIndexOf(".") + 1);
      } else {
         javaDataTypeResult = StringUtils.capitalize(javaDataType);
      }
      return javaDataTypeResult;
   }

   public static String getColumnsRetrieveList(Table table) throws DBAException {
      String listOfGetters = "";
      String javaDataTypeTmp = "";
      // JDBC column indexes start at 1. Every branch increments i exactly once, so index k reads
      // the k-th column of the select list built from the same iterator.
      int i = 1;
      TableUtil tableUtil = TableUtil.getInstance();
      ColumnUtil columnUtil = ColumnUtil.getInstance();
      Iterator<?> columnIterator = tableUtil.getChildrenIterator(table);
      while (columnIterator.hasNext()) {
         Column column = (Column) columnIterator.next();

         String javaDataType = columnUtil.getJavaDataType(column);

         listOfGetters += "         this." + column.getNameNoSpaces() + " = " +
               (javaDataType.equals("byte[]") ?
                     "(this.resultSet.getBlob(" + i + ") == null)? null :" :
                     "") + "this.resultSet.get";
         
         // Example: a byte[] column at index 2 is read as null when getBlob(2) is null. Otherwise
         // it is read with getBlob(2).getBytes(1, length); Blob positions also start at 1.
         if (javaDataType.equals("byte[]")) {
            listOfGetters +=
                  "Blob(" + i + ").getBytes(1,(int)this.resultSet.getBlob(" + i + ").length()" + ");" +
                        NL +
                        TAB;
            i++;
         } else if (javaDataType.contains(".")) {
            javaDataTypeTmp = javaDataType.substring(javaDataType.lastIndexOf(".") + 1);
            listOfGetters += 
                  javaDataTypeTmp + "(" + i++ + ");" + NL + TAB;
         } else {
            javaDataTypeTmp = StringUtils.capitalize(javaDataType);
            listOfGetters +=
                  javaDataTypeTmp + "(" + i++ + ");" + NL + TAB;
         }

      }
      return listOfGetters;

   }

}
