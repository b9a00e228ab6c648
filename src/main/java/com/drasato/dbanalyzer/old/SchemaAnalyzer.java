/*
 * Builds an HTML report on a database's tables and columns from JDBC metadata and from SQL queries
 * run against each table. The constructor gets the session parameters, connection and metadata,
 * opens the output file and writes the header, connection details and legend. analyzeDatabase then
 * lists the tables of the configured types and keeps those the parameters select. For each kept
 * table it writes a header block and one row per column with nullability, distinct-value count and
 * the most frequent values. The connection, metadata, writer and the table and column counters are
 * instance state shared by these steps. The constructor must run before analyzeDatabase, which
 * closes the connection and the writer at the end, so each instance yields one report.
 */
package com.drasato.dbanalyzer.old;

import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.Database;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.metadata.SampleData;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.db.DatabaseUtilities;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.shared.util.time.TimestampUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;

public class SchemaAnalyzer {

    /**
     * Used by every count, cardinality and sample query; analyzeDatabase closes it in its finally
     * block.
     */
    private Connection   conn                 = null;
    /**
     * Report output opened by the constructor and written by every print helper; it is created
     * without automatic line flushing, and analyzeDatabase flushes and closes it at the end.
     */
    private PrintWriter                  destination           = null;
    /**
     * Source of the table list, the column lists and the connection details printed in the header.
     */
    private DatabaseMetaData             databaseMetaData      = null;
    private SessionParameters       parameters            = null;
    /**
     * Start time captured once in the constructor with the session's timestamp format, printed
     * later in the connection table.
     */
    private String    timeStarted           = "";

    /**
     * Number printed for the next table; it starts at 1 and is post-incremented for each processed
     * table, so after the loop it is one past the count, for example 3 processed tables leave it
     * at 4.
     */
    long                         tableNumber           = 1;
    /**
     * Running count of column rows written across all tables, reported in the summary.
     */
    long                         totalNumberOfColumns  = 0;

                                 Database        db                    = null;

    /**
     * Static, so it holds the product name read by the most recently constructed instance and is
     * shared by all of them; getSampleData compares it to the string ACCESS to decide whether to
     * quote column names.
     */
    private static String productName = "";

    /**
     * Each step depends on the one before: the timestamp needs the parameters, the product name
     * needs the metadata, and the header sections need the open writer. An SQLException anywhere
     * terminates the JVM with status -1 instead of returning a partly built instance.
     */
    public SchemaAnalyzer(int connectionId, String outputFile) {

        try {
            // get session paramters
            parameters = SessionParameters.getInstance();

            // set the time stamp, uses parameters!
            timeStarted = TimestampUtility.getCurrentFormattedTimestamp(parameters.current_time_format);

            // connection of class variables
            this.conn = DatabaseManager.getConnection();

            // query the database metadata, uses conn!
            this.databaseMetaData = DatabaseManager.getDatabaseMetaData();
            productName = databaseMetaData.getDatabaseProductName();
            // compile data about the database
            Database database = new Database(databaseMetaData.getConnection().getCatalog());
            database.catalogSeparator = databaseMetaData.getCatalogSeparator();

            // open target file, get PrintWriter associated with the file
            this.destination = getPrintWriter(outputFile);

            // new we have parameters, time, connection, meta data, file is open,
            // now we can start printing the report header section

            // print the HTML document header
            htmlBeginDocumnet(this.destination);

            // print information about database
            printDatabaseInformation(this.destination, this.databaseMetaData);

            // print line breaks after database info
            htmlLineBreaks(this.destination, 2);

            // print legend
            printLegend(this.destination);

            // print table breaks after legend
            htmlLineBreaks(this.destination, 2);

        } catch (SQLException e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Only initializes the DatabaseServerUtil singleton with the DatabaseServer singleton; it
     * writes nothing to the report and leaves the connection and writer open.
     */
    public void analyzeDatabaseTest2() {
        Loggerx.log("Executing analyzeDatabaseTest2.");

        // 1. get Database, populated
        DatabaseServer ds = DatabaseServer.getInstance();
        DatabaseServerUtil dbu = DatabaseServerUtil.getInstance();
        dbu.initialize(ds);
    }



    public void analyzeDatabase() {

        ResultSet entityResultSet = null;
        try {

            // print out the requested tables types
            for (int j = 0; j < parameters.include_table_types.length; j++) {
                Loggerx.log("Include Table Type[" + j + "]= " + parameters.include_table_types[j]);
            }

            // Catalog, schema and name pattern are all null, so tables of the requested types come
            // from every catalog and schema; selection by name happens afterwards in
            // processThisItem.
            entityResultSet = this.databaseMetaData.getTables(null, null, null, parameters.include_table_types);

            Table entityMetaData = null;
            while (entityResultSet.next()) {

                // Result columns 1 to 4 of getTables are catalog, schema, table name and table
                // type, in JDBC order.
                entityMetaData = new Table(
                                entityResultSet.getString(1),
                                entityResultSet.getString(2),
                                entityResultSet.getString(3),
                                entityResultSet.getString(4));

                Loggerx.log("Table " + entityMetaData.getCatalogName() + "." + entityMetaData.getSchemaName() +
                                "." + entityMetaData.getName() + " type = " + entityMetaData.getTableType());

                // Only tables that pass here get a number, so numbering is consecutive among
                // processed tables.
                if (processThisItem(entityMetaData.getName())) {
                    processEntityInformation(entityMetaData);
                } else {
                    Loggerx.log("Skipping table: " + entityMetaData.getName());
                }
            }

            // report table and column counts
            // table number is incremented past the last table, step back once
            tableNumber--;
            // The value passed now equals the number of processed tables; with none processed it
            // drops from 1 to 0.
            printReportSummary(this.destination, tableNumber, totalNumberOfColumns);

        } catch (SQLException e) {
            e.printStackTrace();
            System.exit(1);
        } finally {
            // Runs after the loop and summary, so the connection and writer are closed once the
            // whole report has been written.
            DatabaseUtilities.closeResultSet(entityResultSet);
            DatabaseUtilities.closeConnection(conn);
            this.destination.flush();
            this.destination.close();
        }

        Loggerx.log("-----------------------------------");
        Loggerx.log("Completed analysis of the database.");
        Loggerx.log("-----------------------------------");

    }


    /*
     * get associated column information and print it out
     */
    private void processEntityInformation(Table entityMetaData) {

        ResultSet columnResultSet = null;
        Loggerx.log("Processing Table " + entityMetaData.getCatalogName() + "." + entityMetaData.getSchemaName() +
                        "." + entityMetaData.getName() + " type = " + entityMetaData.getTableType());

        try {

            // Catalog and schema are null, so the column search is narrowed only by the table
            // name, which is passed as a name pattern.
            columnResultSet = this.databaseMetaData.getColumns(null, null, entityMetaData.getName(), null);
            // One Column object is reused for every row: each setter in the loop overwrites the
            // previous column's values, while the record count set before the loop carries over to
            // every column of this table.
            Column columnsMetaData = new Column();

            columnsMetaData.setTableName(entityMetaData.getName());
            // The count is -1 when the count query fails; it is stored on the table for the header
            // and on the column for the cardinality percentage.
            entityMetaData.setRowCount(getTotalNumberOfRecords(conn, entityMetaData.getName()));
            columnsMetaData.setTableNumberOfRecords(entityMetaData.getRowCount());

            // print table header (bold section at top of table)
            htmlLineBreaks(this.destination, 1);
            // Post-increment prints the current number and advances the counter for the next
            // table.
            printDatabaseTableInformation(this.destination, tableNumber++, entityMetaData);

            // print table header (header columns)
            htmlBeginTable(this.destination);
            htmlPrintTableHeader(this.destination);

            // print all of the columns in the table
            while (columnResultSet.next()) {

                // Indices follow the JDBC getColumns layout: 1 catalog, 2 schema, 3 table, 4
                // column name, 6 type name, 7 size, 17 ordinal position, 18 IS_NULLABLE.
                columnsMetaData.setDatabaseName(columnResultSet.getString(1));
                columnsMetaData.setSchemaName(columnResultSet.getString(2));
                columnsMetaData.setTableName(columnResultSet.getString(3));
                columnsMetaData.setName(columnResultSet.getString(4));
                columnsMetaData.setColumnDataType(columnResultSet.getString(6));
                columnsMetaData.setColumnSize(columnResultSet.getInt(7));
                columnsMetaData.setOrdinalPosition(columnResultSet.getInt(17));
                columnsMetaData.setIsNullable(columnResultSet.getString(18));

                Loggerx.log("Processing table: " + columnsMetaData.getTableName() + " column: " + columnsMetaData.getName());
                // Runs the cardinality and sample queries for this column before the next metadata
                // row is read, so each column costs two extra queries while the column result set
                // is still open.
                printColumnInformation(columnsMetaData);

                totalNumberOfColumns++;
            }

            // print close table tag
            htmlEndTable(this.destination);

            // print line breaks after table
            htmlLineBreaks(this.destination, 2);

        } catch (SQLException e) {
            // A metadata failure here terminates the JVM with status 1 rather than moving on to
            // the next table.
            e.printStackTrace();
            System.exit(1);
        } finally {
            DatabaseUtilities.closeResultSet(columnResultSet);
        }
    }

    /**
     * Print detailed information about column
     * 
     * @param columnsMetaData
     */
    private void printColumnInformation(Column columnsMetaData) {

        Loggerx.log("Printing column " + columnsMetaData.getTableName() + "." + columnsMetaData.getName() + " information...");

        // The percent pattern multiplies by 100, so 0.125 prints as 12.50%.
        DecimalFormat df = new DecimalFormat("0.00%");

        String colColumnNumber;
        String colColumnName;
        String colDataType;
        String colMandatory;
        String colCardinality;
        String colSampledata;
        String colMapping;
        String mandatory = null;
        long cardinality = 0;

        // IS_NULLABLE is inverted into a Mandatory flag: NO means a value is required and gives
        // YES, YES gives NO, and any other value, such as an empty string, gives unknown.
        if (columnsMetaData.getIsNullable().equals("NO")) {
            mandatory = "YES";
        } else if (columnsMetaData.getIsNullable().equals("YES")) {
            mandatory = "NO";
        } else {
            mandatory = "unknown";
        }

        // setCardinality and Sample data
        cardinality = getCardinality(this.conn, columnsMetaData.getTableName(), columnsMetaData.getName());
        // Filled in place by getSampleData; it stays empty when that query fails.
        ArrayList sampleData = new ArrayList();
        getSampleData(this.conn, columnsMetaData.getTableName(),
                        columnsMetaData.getName(), columnsMetaData.getColumnDataType(),
                        this.parameters.sample_data_size, sampleData);

        // build columns
        colColumnNumber = "<td width=\"4%\"><p align=\"right\">" + columnsMetaData.getOrdinalPosition() + ".</p></td>";
        colColumnName = "<td width=\"20%\">" + escapeHtml(columnsMetaData.getName()) + "</td>";
        // Shows the type name with the size in brackets, for example VARCHAR[50].
        colDataType = "<td width=\"10%\">" + columnsMetaData.getColumnDataType() + "["
                        + columnsMetaData.getColumnSize() + "]</td>";
        colMandatory = "<td width=\"7%\"><p align=\"center\">" + mandatory + "</p></td>";
        // A cardinality above zero is shown right-aligned with its share of the table's record
        // count below it, for example 25 distinct values in 200 records gives 25 and (12.50%); 0
        // or the -1 failure marker gives a centered N/A.
        colCardinality = "<td width=\"7%\">"
                        +
        // format first column
                        ((cardinality > 0) ? "<p align=\"right\">" : "<p align=\"center\">")
                        + ((cardinality > 0) ? Long.toString(cardinality) : "N/A")
                        +
        // insert a line break if cardinality coule be calculated
                        ((cardinality > 0) ? "<BR>" : "")
                        +
        // add percentage of cardinality/total records
                        ((cardinality > 0) ? "(" + df.format(Double.valueOf((double) cardinality /
                                        (double) columnsMetaData.getTableNumberOfRecords())) + ")" : "")
                        + "</p></td>";
        colSampledata = "<td width=\"30%\">" + getFormattedSampleData(sampleData) + "</td>";
        // The mapping cell is written empty.
        colMapping = "<td width=\"22%\"></td>";

        // build table 'row'
        print(this.destination, "<tr>" + colColumnNumber + colColumnName + colDataType + colMandatory +
                        colCardinality + colSampledata + colMapping + "</tr>");

        Loggerx.log("Done printing column information.");
    }

    /**
     * Runs count(*) on the unquoted table name and returns the count as a long, or -1 when the
     * query fails or returns no row; errors are logged, not rethrown.
     */
    private long getTotalNumberOfRecords(Connection connection, String tableName) {

        long totalNumberOfRecords = -1;
        ResultSet resultSetCountDataCardinality = null;

        PreparedStatement pstmtCheckTotalNumberOfRecords = null;
        String sqlCheckTotalNumberOfRecords = "SELECT count(*) FROM " + tableName;

        try {

            pstmtCheckTotalNumberOfRecords = connection.prepareStatement(sqlCheckTotalNumberOfRecords);
            resultSetCountDataCardinality = pstmtCheckTotalNumberOfRecords.executeQuery();

            if (resultSetCountDataCardinality.next()) {
                totalNumberOfRecords = resultSetCountDataCardinality.getInt(1);
            } else {
                Loggerx.log("There are no records in result set for cardinality for table: " + tableName);
            }

        } catch (SQLException e) {
            Loggerx.log("Could not get total number of records for table/column: " + tableName + ", Error message: "
                            + e.getMessage());
            return totalNumberOfRecords;
        } finally {
            DatabaseUtilities.closeResultSet(resultSetCountDataCardinality);
            DatabaseUtilities.closePreparedStatement(pstmtCheckTotalNumberOfRecords);
        }
        return totalNumberOfRecords;

    }

    // return number of distinct values in the column, -1 when it can't be calculated
    private long getCardinality(Connection connection, String tableName, String columnName) {

        // Stays -1 whenever preparing, running or reading the query throws.
        long cardinality = -1;

        ResultSet resultSetCountDataCardinality = null;
        String sqlCheckColumnDataCardinality = "";
        PreparedStatement pstmtCheckColumnDataCardinality = null;

        Loggerx.log("Getting cardinality for: " + tableName + "." + columnName);

        // compose the SQL
        sqlCheckColumnDataCardinality = "SELECT count(count(\"" + columnName + "\")) FROM " + tableName +
                        " group by \"" + columnName + "\"";
        // The inner query groups by the quoted column and counts non-null values per group; the
        // outer COUNT counts the groups, and because the null group's count is 0 rather than null
        // it is counted too. Values A, A, B, null give groups 2, 1 and 0, so the result is 3.
        sqlCheckColumnDataCardinality = "SELECT COUNT(\"CNT\")  FROM (SELECT count( \"" +
                        columnName + "\" ) AS \"CNT\" FROM " + tableName + " GROUP BY \"" + columnName + "\" )";

        // set cardinality when we can
        try {

            // For a column named notes, ignoring case, the SQL is logged one extra time before it
            // is prepared.
            if (columnName.equalsIgnoreCase("notes")) {
                Loggerx.log(sqlCheckColumnDataCardinality);
            }

            pstmtCheckColumnDataCardinality = connection.prepareStatement(sqlCheckColumnDataCardinality);

            Loggerx.log("Executing query " + sqlCheckColumnDataCardinality);

            resultSetCountDataCardinality = pstmtCheckColumnDataCardinality.executeQuery();
            // The result of next is not checked; with no row, getLong throws and the catch leaves
            // -1.
            resultSetCountDataCardinality.next();
            cardinality = resultSetCountDataCardinality.getLong(1);
            Loggerx.log("Right there cardinality is " + cardinality);
        } catch (SQLException e) {
            Loggerx.log("Could not calculate cardinality for table/column: " + tableName + "/" + columnName
                            + ", Error message: " + e.getMessage());
            cardinality = -1;
        } finally {
            DatabaseUtilities.closeResultSet(resultSetCountDataCardinality);
            DatabaseUtilities.closePreparedStatement(pstmtCheckColumnDataCardinality);
        }

        // return cardinality
        Loggerx.log("Cardinality is: " + cardinality);
        return cardinality;
    }

    /**
     * Adds up to sampleSize entries, each a value and its occurrence count, to the caller's list,
     * most frequent values first and ties broken by ascending value. Any exception clears the
     * list, so a partial sample is dropped and the cell falls back to N/A.
     */
    private void getSampleData(Connection connection, String tableName, String columnName,
                    String columnDataType, int sampleSize, ArrayList sampleData) {

        ResultSet resultSetSampleData = null;
        PreparedStatement pstmtGetSampleData = null;
        int i = 0;

        // build the query
        String sqlGetSampleData = "";

        Loggerx.log("Getting sample data for: " + tableName + "." + columnName);

        // Microsoft Access gets the column name quoted
        if (productName.equalsIgnoreCase("ACCESS")) {
            // With the product name ACCESS, ignoring case, the column name is wrapped in double
            // quotes in the select, group and order clauses; for other products it is used bare.
            sqlGetSampleData = "SELECT  \"" + columnName + "\" , count(*) FROM " + tableName + " GROUP BY \"" + columnName +
                            "\" " +
                            " ORDER BY count(*) DESC, \"" + columnName + "\" ASC ";
        } else {
            sqlGetSampleData = "SELECT " + columnName + "  , count(*) FROM " + tableName + " GROUP BY " + columnName +
                            " " +
                            " ORDER BY count(*) DESC, " + columnName + "  ASC ";
        }

        try {

            pstmtGetSampleData = connection.prepareStatement(sqlGetSampleData);
            resultSetSampleData = pstmtGetSampleData.executeQuery();

            // next runs before the counter test, so the row after the last stored one is fetched
            // but ignored. i is compared before it is incremented, so sampleSize 3 stores rows
            // while i is 0, 1 and 2, and sampleSize 0 stores none.
            while (resultSetSampleData.next() && i++ < sampleSize) {

                String sampleString = "";


                // The conversion is chosen by the metadata type name, ignoring case; unlisted
                // types fall to getLong, which returns 0 for SQL NULL.
                if (columnDataType.equalsIgnoreCase("CHAR")) {
                    sampleString = resultSetSampleData.getString(1);
                } else if (columnDataType.equalsIgnoreCase("DATETIME")) {
                    // DATETIME values are formatted with the session's sample timestamp format.
                    sampleString = TimestampUtility.getFormattedTimestamp(
                                    resultSetSampleData.getTimestamp(1),
                                    parameters.sample_data_timestamp_format);
                } else if (columnDataType.equalsIgnoreCase("VARCHAR")
                                || columnDataType.equalsIgnoreCase("VARCHAR2")
                                || columnDataType.equalsIgnoreCase("LONGCHAR")) {
                    sampleString = resultSetSampleData.getString(1);
                } else if (columnDataType.equalsIgnoreCase("DOUBLE")) {
                    // getDouble returns 0 for SQL NULL, so a null DOUBLE value appears as 0.0.
                    sampleString = Double.toString(resultSetSampleData.getDouble(1));
                } else if (columnDataType.equalsIgnoreCase("NUMERIC")) {
                    BigDecimal tmpBigDecimal = resultSetSampleData.getBigDecimal(1);
                    // NUMERIC and DATE check for null explicitly and show the - null - marker
                    // instead.
                    sampleString = (tmpBigDecimal == null) ? "- null -" : tmpBigDecimal.toString();

                } else if (columnDataType.equalsIgnoreCase("DATE")) {
                    Date tmpDate = resultSetSampleData.getDate(1);
                    sampleString = (tmpDate == null) ? "- null -" : tmpDate.toString();

                } else {
                    // this may case an exception if data is not correctly identified
                    sampleString = Long.toString(resultSetSampleData.getLong(1));
                }

                // Column 2 is the group's count(*), the number of rows holding this value.
                SampleData sd = new SampleData(sampleString, resultSetSampleData.getLong(2));
                sampleData.add(sd);

            }

        } catch (SQLException e) {
            Loggerx.log("Problem retrieving sample data for table/column:(SQLException) " + tableName + "/" + columnName);
            Loggerx.log("Error message: " + e.getMessage() + "\nclearing sampleData");
            sampleData.clear();
        } catch (NumberFormatException e) {
            Loggerx.log("Problem retrieving sample data for table/column:(NumberFormatException) "
                            + tableName + "/" + columnName + ", Error message: " + e.getMessage() + "\nclearing sampleData");
            sampleData.clear();
        } catch (NullPointerException e) {
            Loggerx.log("Problem retrieving sample data for table/column:(NullPointerException) "
                            + tableName + "/" + columnName + ", Error message: " + e.getMessage() + "\nclearing sampleData");
            sampleData.clear();
        } catch (Exception e) {
            Loggerx.log("Problem retrieving sample data for table/column:(Exception) "
                            + tableName + "/" + columnName + ", Error message: " + e.getMessage() + "\nclearing sampleData");
            sampleData.clear();
        } finally {
            DatabaseUtilities.closeResultSet(resultSetSampleData);
            DatabaseUtilities.closePreparedStatement(pstmtGetSampleData);
        }

        Loggerx.log("Finished getting sample data.");
    }

    /**
     * Renders the samples as a nested borderless table, one row per entry with the value on the
     * left and its occurrence count on the right; a null or empty list gives a single centered N/A
     * row in a larger font.
     */
    private String getFormattedSampleData(ArrayList sampleData) {

        String formattedSampleData = "";

        if (sampleData != null && !sampleData.isEmpty()) {

            formattedSampleData += "<table width=\"100%\" border=0 cellspacing=0 cellpadding=2 " +
                            "style='font-family: Verdana; " +
                            "font-size: 8pt; border-collapse:collapse'>";

            for (int i = 0; i < sampleData.size(); i++) {

                // Null elements are skipped without writing a row.
                if (sampleData.get(i) != null) {
                    SampleData sd = (SampleData) sampleData.get(i);
                    String dataItem = sd.getData();
                    long occurrence = sd.getOccurrence();

                    // A null value prints as - null -, an empty string as a single space so the
                    // cell is not blank, and any other value is HTML-escaped.
                    formattedSampleData += "<tr><td width=\"80%\">" + ((dataItem == null) ? "- null -"
                                    : (dataItem.length() == 0) ? " " : escapeHtml(dataItem)) +
                                    "</td>" + "<td width=\"20%\" align=\"right\">" + occurrence + "</td></tr>";

                }
            }

        } else {

            formattedSampleData += "<table width=\"100%\" border=0 cellspacing=0 cellpadding=2 " +
                            "style='font-family: Arial; " +
                            "font-size: 10pt; border-collapse:collapse'>";
            formattedSampleData += "<tr><td><p align=\"center\">N/A</p></td></tr>";

        }

        formattedSampleData += "</table>";

        return formattedSampleData;
    }

    /**
     * Adds one entry per primary key column to the caller's map, mapping the column name to its
     * 1-based position in the key (KEY_SEQ), and logs the name, position and key name. A metadata
     * error prints a stack trace and leaves any entries already added.
     */
    private void getPrimaryKeyInfo(DatabaseMetaData databaseMetaData, String tableName, Hashtable pkInfoMap) {

        ResultSet primaryKeysRs = null;

        try {

            primaryKeysRs = databaseMetaData.getPrimaryKeys(null, null, tableName);

            while (primaryKeysRs.next()) {
                @SuppressWarnings("unused")
				String pkColName = primaryKeysRs.getString(4);
                @SuppressWarnings("unused")
				int pkColSeq = primaryKeysRs.getInt(5);
                @SuppressWarnings("unused")
				String pkName = primaryKeysRs.getString(6);

                Loggerx.log("Column:           " + primaryKeysRs.getString(4));
                Loggerx.log("Order withing PK: " + Integer.toString(primaryKeysRs.getInt(5)));
                Loggerx.log("PK name:          " + primaryKeysRs.getString(6));

                // Result columns 4, 5 and 6 of getPrimaryKeys are column name, key sequence and
                // key name, in JDBC order.
                pkInfoMap.put(primaryKeysRs.getString(4), Integer.valueOf(primaryKeysRs.getInt(5)));

            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseUtilities.closeResultSet(primaryKeysRs);
        }

    }


    /**
     * True when the configured entity list contains the table name or the entry ALL, so ALL
     * selects every table of the requested types.
     */
    private boolean processThisItem(String tableName) {

        boolean ret = false;

        if ((this.parameters.entities_to_be_analyzed.contains(tableName)) ||
                       (this.parameters.entities_to_be_analyzed.contains("ALL"))) {
            // process this item

            ret = true;
        }
        return ret;

    }


    /**
     * Print database introduction database information
     * 
     * @param destination
     * @param databaseMetaData
     */
    private void printDatabaseInformation(PrintWriter destination, DatabaseMetaData databaseMetaData) {

        ResultSet tableTypes = null;
        // Table types are joined with a separator that is empty before the first item, giving for
        // example TABLE, VIEW.
        String availableTableTypes = "";
        String separator = "";

        // print begin table tag
        htmlBeginTable(destination, 70);

        try {
            tableTypes = databaseMetaData.getTableTypes();

            while (tableTypes.next()) {
                availableTableTypes = availableTableTypes + separator + tableTypes.getString(1).trim();
                separator = ", ";
            }

            print(destination, "<tr><TD colspan=\"2\" bgColor=#c0c0c0><B>Database Connection Information</B></TD></tr>");
            print(destination, "<tr><td>Database Decription</td><td>" +
                            this.parameters.dbanalyzer_connection_description + "</td></tr>");
            print(destination, "<tr><td>Database Product Name</td><td>" +
                            databaseMetaData.getDatabaseProductName() + "</td></tr>");
            print(destination, "<tr><td>Database Product Version</td><td>" +
                            databaseMetaData.getDatabaseProductVersion() + "</td></tr>");
            print(destination, "<tr><td>Database Driver Name</td><td>" +
                            databaseMetaData.getDriverName() + "</td></tr>");
            print(destination, "<tr><td>Database Driver Version</td><td>" +
                            databaseMetaData.getDriverVersion() + "</td></tr>");
            print(destination, "<tr><td>Database User Name</td><td>" +
                            databaseMetaData.getUserName() + "</td></tr>");

            print(destination, "<tr><td>Catalog is</td><td>" +
                            databaseMetaData.getCatalogTerm() + "</td></tr>");

            print(destination, "<tr><td>Types Analyzed</td><td>" +
                            this.parameters.include_table_types_list + "</td></tr>");
            print(destination, "<tr><td>Max number of connections</td><td>" +
                            databaseMetaData.getMaxConnections() + "</td></tr>");
            print(destination, "<tr><td>Available table types</td><td>" +
                            availableTableTypes + "</td></tr>");
            // Uses the start time fixed in the constructor.
            print(destination, "<tr><td>Analysis started on</td><td>" + timeStarted + "</td></tr>");

        } catch (SQLException e) {
            // Rows written before an SQLException stay in the file, and the end tag below is still
            // printed so the table is closed.
            e.printStackTrace();
        } finally {
            DatabaseUtilities.closeResultSet(tableTypes);
        }

        // print end table tag
        htmlEndTable(destination);
    }

    /**
     * Print reporting summary
     */
    private void printReportSummary(PrintWriter destination, long totalNumberOfTables,
                    long totalNumberOfColumns) {

        htmlLineBreaks(destination, 2);
        htmlBeginTable(destination, 40);

        print(destination, "<tr><TD colspan=\"2\" bgColor=#c0c0c0><B>Summary</B></TD></tr>");
        print(destination, "<tr><td>Total Number of Tables</td><td>" +
                        totalNumberOfTables + "</td></tr>");
        print(destination, "<tr><td>Total Number of Columns</td><td>" +
                        totalNumberOfColumns + "</td></tr>");
        // The completion time uses a fixed pattern, unlike the start time, which uses the
        // session's format.
        print(destination, "<tr><td>Completed</td><td>" +
                        TimestampUtility.getCurrentFormattedTimestamp("EEE MMM d, yyyy hh:mm:ss") + "</td></tr>");

        // print end table tag
        htmlEndTable(destination);
    }

    /**
     * Print legend used throughout report
     */
    private void printLegend(PrintWriter destination) {

        htmlBeginTable(destination, 70);

        print(destination, "<tr><TD colspan=\"2\" bgColor=#c0c0c0><B>Legend</B></TD></tr>");
        print(destination, "<tr><td>Cardinality</td><td>number of distinct values in the column</td></tr>");
        print(destination, "<tr><td>Sample data</td><td>sample data ordered by frequency of occurrence</td></tr>");

        // print end table tag
        htmlEndTable(destination);
    }

    /**
     * Print table bold header section information
     * 
     * @param entityMetaData
     */
    private void printDatabaseTableInformation(PrintWriter destination, long tableNumber,
                    Table entityMetaData) {

        htmlBeginTable(destination, 45);

        print(destination, "<tr><td width=\"20%\" bgcolor=\"#C0C0C0\"><b>Table #</b></td><td>" +
                        tableNumber + "</td></tr>");
        print(destination, "<tr><td width=\"20%\" bgcolor=\"#C0C0C0\"><b>Table name</b></td><td>" +
                        escapeHtml(entityMetaData.getName()) + "</td></tr>");
        print(destination, "<tr><td width=\"20%\" bgcolor=\"#C0C0C0\"><b>Table type</b></td><td>" +
                        entityMetaData.getTableType() + "</td></tr>");
        // -1 is the failure marker from getTotalNumberOfRecords and prints as N/A.
        print(destination, "<tr><td width=\"20%\" bgcolor=\"#C0C0C0\"><b># of records</b></td><td>" +
                        ((entityMetaData.getRowCount() == -1) ? "N/A" : Long.toString(entityMetaData.getRowCount()))
                        + "</td></tr>");
        // escapeHtml returns null for null remarks, and string concatenation turns that into the
        // text null.
        print(destination, "<tr><td width=\"20%\" bgcolor=\"#C0C0C0\"><b>Remarks</b></td><td>" +
                        escapeHtml(entityMetaData.getRemarks()) + "</td></tr>");

        htmlEndTable(destination);
        htmlLineBreaks(destination, 1);
    }

    /*
     * Generic utility methods
     */

    private void log(String text) {
        // Writes to standard output, apart from the Loggerx log used elsewhere.
        System.out.println(text);
    }

    /**
     * Replaces the five characters that are special in HTML text and attributes with entities and
     * copies everything else, so a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;; null is passed back
     * as null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Print the written label.
     * 
     * @param destination
     *            PrintWriter associated with the destination
     * @param text
     *            the string
     */
    private void print(PrintWriter destination, String text) {

        destination.println(text);
    }

    /**
     * Creates the file, or truncates an existing one, and wraps it without automatic line
     * flushing. A FileNotFoundException terminates the JVM with status -1, so no caller receives
     * null.
     */
    public PrintWriter getPrintWriter(String fileName) {

        PrintWriter printWriter = null;

        try {
            File htmlPage = new File(fileName);
            printWriter = new PrintWriter(new FileOutputStream(htmlPage));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.exit(-1);
        }

        return printWriter;
    }

    /*
     * HTML utility methods
     */
    private void htmlBeginDocumnet(PrintWriter destination) {
        // print the begin document tag
        print(destination, "<head>");
        print(destination, "</head>");
        print(destination, "<head>");
        print(destination, "<body lang=EN-US style='tab-interval:.5in'>");
    }

    /**
     * Writes the closing tags that match the body opened by htmlBeginDocumnet.
     */
    private void htmlEndDocumnet(PrintWriter destination) {
        // print the end document tag
        print(destination, "</body>");
        print(destination, "</html>");
    }

    /**
     * Full-width table, as used for each table's column listing.
     */
    private void htmlBeginTable(PrintWriter destination) {
        // print the begin table tag at full width
        htmlBeginTable(destination, 100);
    }

    /**
     * Width is a percentage of the page; every table written gets the same id attribute value.
     */
    private void htmlBeginTable(PrintWriter destination, int pctWidth) {
        // print the begin table tag
        print(destination, "<table border=\"2\" cellpadding=\"3\" cellspacing=\"0\" " +
                        "style=\"border-collapse: collapse; " +
                        "font-family: Arial; " +
                        "font-size: 10pt; " +
                        "border-style: outset; " +
                        "margin-top: 2; " +
                        "margin-bottom: 2; " +
                        "padding: 0\" bordercolor=\"#111111\" width=\"" + pctWidth + "%\" id=\"AutoNumber1\">");
    }

    private void htmlEndTable(PrintWriter destination) {
        // print the end table tag
        print(destination, "</table>");
    }

    /**
     * Seven header cells in the same order as the cells printColumnInformation builds for each
     * row: number, name, type, mandatory, cardinality, sample data and mapping.
     */
    private void htmlPrintTableHeader(PrintWriter destination) {

        // print table header columns
        print(destination,
                        "<tr bgcolor=\"#C0C0C0\"><td width=\"4%\" align=\"center\">#</td>" +
                                        "<td width=\"20%\" align=\"center\"><b>Column Name</b></td>" +
                                        "<td align=\"center\"><b>Data Type</b></td>" +
                                        "<td align=\"center\"><b>Mandatory</b></td>" +
                                        "<td align=\"center\"><b>Cardinality</b></td>" +
                                        "<td width=\"30%\" align=\"center\"><b>Sample data</b></td align=\"center\">" +
                                        "<td width=\"23%\" align=\"center\"><b>Mapping</b></td></tr>");
    }

    /**
     * Writes one BR per requested line; zero or a negative count writes nothing.
     */
    private void htmlLineBreaks(PrintWriter destination, int linesToSkip) {
        for (int i = 0; i < linesToSkip; i++) {
            print(destination, "<BR>");
        }
    }

} // end off class
