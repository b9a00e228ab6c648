/*
 * Builds the layout 3 HTML report of an analyzed database server as a single page, written section
 * by section through println. createReport loads the saved analysis and opens the output, then
 * calls the section printers in a fixed order before closing, so the page follows that call order.
 * The printers walk the same hierarchy of server, databases, schemas, tables and columns through
 * the children iterators, and below the server level they print only objects whose structure data
 * is initialized. Per-column details are built as nested HTML strings by getColumnBaseInfo and
 * getFormattedReferenceInfo and placed in cells of one table per database table. Reference links
 * point at anchors named after table names. A single instance, obtained through getInstance, holds
 * the session parameters and the start time.
 */
package com.drasato.dbanalyzer.dbareportbuilder;

import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.ColumnUtil;
import com.drasato.dbanalyzer.metadata.Database;
import com.drasato.dbanalyzer.metadata.Schema;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.system.html.HtmlColumn;
import com.drasato.dbanalyzer.system.html.HtmlTable;
import com.drasato.dbanalyzer.system.html.HtmlUtil;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.shared.util.time.TimestampUtility;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Web page report, layout 3.
 */
public class DatabaseAnalyzerReportBuilderLayout3 extends BaseReportBuilder implements IDatabaseAnalyzerReportBuilder {
    /**
     * Singleton pattern
     */
    public static DatabaseAnalyzerReportBuilderLayout3 instance = null;

    final static Logger log = Logger.getLogger(DatabaseAnalyzerReportBuilderLayout3.class.getName());

    /**
     * Lazily creates the single builder on the first call, binds it to the session parameters and
     * stamps timeStarted with the current time in p.current_time_format; later calls return the
     * same object without touching either field, so timeStarted keeps the time of the first call.
     */
    public static DatabaseAnalyzerReportBuilderLayout3 getInstance() {
        if (instance == null) {
            instance = new DatabaseAnalyzerReportBuilderLayout3();
            instance.p = SessionParameters.getInstance();
            instance.timeStarted = TimestampUtility.getCurrentFormattedTimestamp(instance.p.current_time_format);
        }
        return instance;
    }

    /**
     * Singleton
     */
    private DatabaseAnalyzerReportBuilderLayout3() {

    }

    /**
     * Create(build) an HTML report file per given template
     */
    public void createReport() {
        log.debug("Starting create report.");
        // Loading the saved analysis and opening the output both happen before the first section
        // is printed; every section method below writes through println, in the order it is
        // called.
        loadSerializedObject();
        openFile();

        // 1. <HTML>
        beginReport();
        // 2. Settings info
        printSettingsInfo();
        // 3. Database info
        printDatabaseServerInfo();
        // 4. Schema info
        printDatabaseInfo();
        // 5. Tables info
        printSchemaInfo();
        // 6. Table info
        printTablesSection();
        // 7. Column info
        printColumnsSection();
        // 8. Summary
        printSummary();
        // 9. Column Information Features Legend
        printLegend();

        // TODO Warnings- these are warnings based on column information
        // TODO PK Columns - list of PK columns per table
        // TODO Columns with same names and different data types
        // TODO Unreferenced columns

        // 1. </HTML>
        finishReport();

        closeFile();
        log.debug("Finished creating report.");
    }

    /**
     * Prints a one-row, full-width banner table with p.report_title in a centered cell on the
     * p.tableHeaderColor background, followed by a spacer.
     */
    private void printSettingsInfo() {
        // Table for a Title of the Report

        println(HtmlUtil.htmlBeginTable(100));
        println(HtmlUtil.htmlBeginTableRow(p.tableHeaderColor));
        // Title
        println(HtmlUtil.htmlTableCell(p.report_title, HtmlUtil.ALIGNMENT_HOR_CENTER, 100, 20));

        println(HtmlUtil.htmlEndTableRow());
        println(HtmlUtil.htmlFinishTable());

        makeSpace();
    }

    /**
     * Prints the server-level blocks with makeSpace between them, then lists every database, and
     * ends with a schema list for each initialized database only.
     */
    private void printDatabaseServerInfo() {
        printDatabaseServerGeneralInfo();
        makeSpace();
        printDatabaseServerMaxInfo();
        makeSpace();
        printDatabaseServerSupportedFeatures();
        makeSpace();
        printListOfDatabases();

        // Next level objects
        printInitializedDatabaseInfo();
    }

    /**
     * Print database name and list of schemas per each database
     */
    private void printInitializedDatabaseInfo() {
        // The counter is reset again for each database, so schema numbering restarts at 1 in every
        // database's table; e.g. two databases with 3 and 2 schemas print 1 to 3 and then 1 to 2.
        int i = 0;
        for (Iterator dbIterator = databaseServerUtil.getChildrenIterator(databaseServer); dbIterator
                .hasNext();) {
            Database database = (Database) dbIterator.next();
            // Databases without initialized structure data get no schema table here; they still
            // appear in the full list from printListOfDatabases.
            if (database.isStructureDataInitialized()) {

                // Table for Database Name and List of Schemas
                makeSpace();
                println(HtmlUtil.htmlBeginTable(30));
                println(HtmlUtil.htmlBeginTableRow(p.tableHeaderColor));
                println(HtmlUtil.htmlTableCell("Database "
                        + database.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT, 10));
                println(HtmlUtil.htmlTableCell("Schema", HtmlUtil.ALIGNMENT_HOR_LEFT, 90));
                println(HtmlUtil.htmlEndTableRow());

                // Schema Names
                i = 0;
                for (Iterator schemaIterator = databaseUtil.getChildrenIterator(database); schemaIterator
                        .hasNext();) {
                    Schema schema = (Schema) schemaIterator.next();
                    i++;

                    // The ordinal takes 10 percent of the row and the schema name the remaining
                    // 90, matching the header cells above.
                    printTableRow(ordinalNumber(i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 10,
                            schema.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT);
                }
                println(HtmlUtil.htmlFinishTable());
            }
        }
    }

    /**
     * Go through each schema in each database and print schema info
     */
    private void printInitializedSchemaInfo() {
        // Visits schemas only inside initialized databases and prints a spacer plus a structure
        // block for each schema whose own structure data is initialized; other schemas are skipped
        // with no output.
        for (Iterator dbIterator = databaseServerUtil.getChildrenIterator(databaseServer); dbIterator
                .hasNext();) {
            Database database = (Database) dbIterator.next();
            if (database.isStructureDataInitialized()) {
                for (Iterator schemaIterator = databaseUtil.getChildrenIterator(database); schemaIterator
                        .hasNext();) {
                    Schema schema = (Schema) schemaIterator.next();
                    if (schema.isStructureDataInitialized()) {
                        makeSpace();
                        printSchemaStructure(schema);
                    }
                }

            }
        }
    }

    /**
     * Structure = columns with descriptive information
     *
     * @param table
     *            Table whose columns are printed
     */
    private void printTableStructure(Table table) {
        // Builds one full-width table per database table, with one row per column in iterator
        // order. The column objects act as reusable cells: each loop pass sets their body data,
        // and appendBodyRow then emits a row from the current values.
        HtmlTable t = new HtmlTable();
        t.setWidthPct(100);
        t.setFontSize(p.fontSize);

        // Header Column
        HtmlColumn c1 = new HtmlColumn("#", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
        HtmlColumn c2 = new HtmlColumn("Column", HtmlUtil.ALIGNMENT_HOR_LEFT, 20);
        HtmlColumn c3 = new HtmlColumn("References", HtmlUtil.ALIGNMENT_HOR_RIGHT, 20);
        HtmlColumn c4 = new HtmlColumn("PK", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
        HtmlColumn c5 = new HtmlColumn("Null", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
        HtmlColumn c5a = new HtmlColumn("Unique", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
        HtmlColumn c5b = new HtmlColumn("Cardinality", HtmlUtil.ALIGNMENT_HOR_RIGHT, 5);
        HtmlColumn c6 = new HtmlColumn("Sample Data", HtmlUtil.ALIGNMENT_HOR_CENTER, 35);
        HtmlColumn c7 = new HtmlColumn("Comment", HtmlUtil.ALIGNMENT_HOR_LEFT, 20);
        t.addColumn(c2);
        t.addColumn(c3);
        t.addColumn(c6);
        t.addColumn(c7);

        Iterator iter = tableUtil.getChildrenIterator(table);

        // No. of Columns
        int i = 0;

        // The header row is appended once, after the columns are added and before any body row.
        t.beginTable();
        t.appendHeaderRow();

        while (iter.hasNext()) {
            Column column = (Column) iter.next();
            i++;
            c1.setBodyData(ordinalNumber(i));
            c2.setBodyData(getColumnBaseInfo(table, column));
            c2.setValignment(HtmlUtil.ALIGNMENT_VER_TOP);
            c3.setBodyData(getFormattedReferenceInfo(column));
            c3.setAlignment(HtmlUtil.ALIGNMENT_HOR_LEFT);
            c3.setValignment(HtmlUtil.ALIGNMENT_VER_TOP);
            // A PK sequence number of 0 or below means the column is not in the primary key and is
            // shown blank; e.g. 2 becomes "2".
            c4.setBodyData((column.getPkSequenceNumber() > 0) ? Integer.toString(column
                    .getPkSequenceNumber()) : "");
            c5.setBodyData(column.getIsNullable());
            // With a row count of 0 there is no data to judge uniqueness from, so N/A is shown
            // instead of YES or NO.
            c5a.setBodyData(table.getRowCount() == 0 ? "N/A"
                    : column.isDataUnique() ? "YES" : "NO");
            c5b.setBodyData(getCardinality(table, column));
            c6.setBodyData(getFormattedSampleData(column));
            c6.setValignment(HtmlUtil.ALIGNMENT_VER_TOP);
            // appendToRemarks is called before the remarks are read, so anything it adds to the
            // column's remarks shows up in the Comment cell; null remarks give an empty cell.
            appendToRemarks(table, column);
            c7.setBodyData((column.getRemarks() != null) ? column.getRemarks() : "");
            t.appendBodyRow();
        }

        // Output the table we've created
        println(t.getHtml());
    }

    /**
     * Builds the HTML describing the column's key references.
     *
     * @param column
     * @return HTML with the reference tables, or an empty string
     */
    private String getFormattedReferenceInfo(Column column) {

        // For a primary key columns print foreign key columns that reference to
        // it.
        // For a foreign key columns print primary key column it references to.

        String html = "";

        // First part, only for a column that references a primary key: a one-column caption table,
        // then a two-column table with a single row linking to the referenced table and column.
        if (column.getReferencedPkColumn() != null) {
            HtmlTable headerTable = new HtmlTable();
            headerTable.setWidthPct(100);
            headerTable.setFontSize(p.fontSize);
            headerTable.setBorder(1);
            headerTable.setBorderColor("");

            HtmlColumn headerColumn = new HtmlColumn("References PK column",
                    HtmlUtil.ALIGNMENT_HOR_CENTER, 100);
            headerColumn.setHeaderBgColor(HtmlUtil.BGCOLOR_LIGHTER_GRAY);
            headerTable.addColumn(headerColumn);
            headerTable.beginTable();
            headerTable.appendHeaderRow();

            html += headerTable.getHtml();

            HtmlTable t = new HtmlTable();
            t.setWidthPct(100);
            t.setFontSize(p.fontSize);
            t.setBorder(1);
            t.setBorderColor("");

            HtmlColumn c1 = new HtmlColumn("Table", HtmlUtil.ALIGNMENT_HOR_LEFT, 50);
            HtmlColumn c2 = new HtmlColumn("Column", HtmlUtil.ALIGNMENT_HOR_LEFT, 50);

            c1.setHeaderBgColor(HtmlUtil.BGCOLOR_LIGHTER_GRAY);
            c2.setHeaderBgColor(HtmlUtil.BGCOLOR_LIGHTER_GRAY);

            t.addColumn(c1);
            t.addColumn(c2);

            t.beginTable();
            t.appendHeaderRow();

            // The table link targets "#" plus the table name, which is the anchor name
            // printTablesSection writes before each table, so the link jumps within the page. The
            // column link's href uses getTableColumnName, while its visible text is the bare
            // column name.
            c1
                    .setBodyData("<a href=\"#"
                            + column.getReferencedPkColumn().getTableName()
                            + "\" style=\"text-decoration: none\">"
                            + column.getReferencedPkColumn().getTableName()
                            + "</a>");
            c2
                    .setBodyData("<a href=\"#"
                            + column.getReferencedPkColumn().getTableColumnName()
                            + "\" style=\"text-decoration: none\">"
                            + column.getReferencedPkColumn().getName()
                            + "</a>");
            t.appendBodyRow();
            html += t.getHtml();

        }

        // Second part: one row per referencing foreign key column. getReferencingFkColumns must
        // not return null because size() is called on it directly; an empty collection skips this
        // part.
        if (column.getReferencingFkColumns().size() > 0) {
            Iterator iter = column.getReferencingFkColumns().iterator();

            // A <BR> separates the two parts only when the first part produced output, so a column
            // with just one kind of reference gets no leading break.
            if (html.length() > 0) {
                html += "<BR>";
            }
            HtmlTable headerTable = new HtmlTable();
            headerTable.setWidthPct(100);
            headerTable.setFontSize(p.fontSize);
            headerTable.setBorder(1);
            headerTable.setBorderColor("");
            HtmlColumn headerColumn = new HtmlColumn("Referenced by FK columns",
                    HtmlUtil.ALIGNMENT_HOR_CENTER, 100);
            headerColumn.setHeaderBgColor(HtmlUtil.BGCOLOR_LIGHTER_GRAY);
            headerTable.addColumn(headerColumn);
            headerTable.beginTable();
            headerTable.appendHeaderRow();
            html += headerTable.getHtml();

            HtmlTable t = new HtmlTable();
            t.setWidthPct(100);
            t.setFontSize(p.fontSize);
            t.setBorder(1);
            t.setBorderColor("");

            HtmlColumn c1 = new HtmlColumn("Table", HtmlUtil.ALIGNMENT_HOR_LEFT, 50);
            HtmlColumn c2 = new HtmlColumn("Column", HtmlUtil.ALIGNMENT_HOR_LEFT, 50);

            c1.setHeaderBgColor(HtmlUtil.BGCOLOR_LIGHTER_GRAY);
            c2.setHeaderBgColor(HtmlUtil.BGCOLOR_LIGHTER_GRAY);

            t.addColumn(c1);
            t.addColumn(c2);

            t.beginTable();
            t.appendHeaderRow();

            while (iter.hasNext()) {
                Column fkColumn = (Column) iter.next();
                c1
                        .setBodyData("<a href=\"#"
                                + fkColumn.getTableName()
                                + "\" style=\"text-decoration: none\">"
                                + fkColumn.getTableName()
                                + "</a>");
                c2
                        .setBodyData("<a href=\"#"
                                + fkColumn.getTableColumnName()
                                + "\" style=\"text-decoration: none\">"
                                + fkColumn.getName()
                                + "</a>");
                t.appendBodyRow();
            }
            html += t.getHtml();
        }

        // Returns an empty string when the column neither references a primary key nor is
        // referenced, which leaves the References cell blank.
        return html;

    }

    /**
     * Prints a two-cell row with both cells left-aligned and no widths given.
     */
    private void printTableRow(String val1, String val2) {
        println(HtmlUtil.htmlBeginTableRow());
        println(HtmlUtil.htmlTableCell(val1,

        HtmlUtil.ALIGNMENT_HOR_LEFT));
        println(HtmlUtil.htmlTableCell(val2,

        HtmlUtil.ALIGNMENT_HOR_LEFT));
        println(HtmlUtil.htmlEndTableRow());
    }

    /**
     * The two widths always sum to 100 because the second cell gets whatever the first leaves;
     * e.g. 10 gives 90.
     */
    private void printTableRow(String val1, String alignment1, int percentWidth1, String val2, String alignment2) {
        println(HtmlUtil.htmlBeginTableRow());
        println(HtmlUtil.htmlTableCell(val1, alignment1, percentWidth1));
        println(HtmlUtil.htmlTableCell(val2, alignment2, 100 - percentWidth1));
        println(HtmlUtil.htmlEndTableRow());
    }

    /**
     * Lists every database the server iterator returns, initialized or not, numbered from 1 in a
     * table 40 percent wide.
     */
    private void printListOfDatabases() {
        println(HtmlUtil.htmlBeginTable(40));
        println(HtmlUtil.htmlBeginTableRow(p.tableHeaderColor));
        println(HtmlUtil.htmlTableCell("#", HtmlUtil.ALIGNMENT_HOR_CENTER, 10));
        println(HtmlUtil.htmlTableCell("Database", HtmlUtil.ALIGNMENT_HOR_CENTER, 90));
        println(HtmlUtil.htmlEndTableRow());

        int i = 0;
        for (Iterator iterator = databaseServerUtil.getChildrenIterator(databaseServer); iterator
                .hasNext();) {
            Database database = (Database) iterator.next();
            i++;

            // Database number, its name
            printTableRow(ordinalNumber(i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 10,
                    database.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT);
        }

        println(HtmlUtil.htmlFinishTable());
    }

    /**
     * Get a feature/value table with the column's base information
     *
     * @param table
     * @param column
     * @return Column base information as html
     */
    private String getColumnBaseInfo(Table table, Column column) {
        // Builds a bordered Feature/Value table with seven body rows and no header row. The two
        // column objects are reused: each pair of setBodyData calls followed by appendBodyRow
        // produces one row, so the order of the blocks below is the row order.
        HtmlTable t = new HtmlTable();
        t.setWidthPct(100);
        t.setFontSize(p.fontSize);
        t.setBorder(1);
        t.setBorderColor("");

        t.beginTable();

        HtmlColumn c1 = new HtmlColumn("Feature", HtmlUtil.ALIGNMENT_HOR_LEFT, 30);
        HtmlColumn c2 = new HtmlColumn("Value", HtmlUtil.ALIGNMENT_HOR_RIGHT, 70);
        c1.setHeaderBgColor(HtmlUtil.BGCOLOR_LIGHTER_GRAY);
        c1.setBodyBgColor(HtmlUtil.BGCOLOR_LIGHTER_GRAY);

        t.addColumn(c1);
        t.addColumn(c2);

        c1.setBodyData("Name");
        c2.setBodyData(getColumnHtmlLink(column));
        t.appendBodyRow();

        c1.setBodyData("Ordinal #");
        c2.setBodyData(Integer.toString(column.getOrdinalPosition()));
        t.appendBodyRow();

        c1.setBodyData("Data Type");
        c2.setBodyData(ColumnUtil.getColumnDataTypeString(column));
        t.appendBodyRow();

        c1.setBodyData("PK Seq. #");
        c2.setBodyData((column.getPkSequenceNumber() > 0) ? Integer.toString(column
                .getPkSequenceNumber()) : "");
        t.appendBodyRow();

        c1.setBodyData("Nullable");
        c2.setBodyData(column.getIsNullable());
        t.appendBodyRow();

        // Cardinality
        c1.setBodyData("Cardinality");
        c2.setBodyData(getCardinality(table, column));
        t.appendBodyRow();

        // Unique
        c1.setBodyData("Unique");
        c2.setBodyData(table.getRowCount() == 0 ? "N/A"
                : column.isDataUnique() ? "YES" : "NO");
        t.appendBodyRow();

        return t.getHtml();
    }

    private void printDatabaseInfo() {
        printListOfSchemas();
    }

    private void printListOfSchemas() {
        HtmlUtil.htmlBeginTable();

        HtmlUtil.htmlFinishTable();
    }

    private void printSchemaInfo() {

        printInitializedSchemaInfo();
    }

    private void printListOfTables() {
        HtmlUtil.htmlBeginTable();

        HtmlUtil.htmlFinishTable();
    }

    /**
     * Prints the section divider, then walks databases, schemas and tables, skipping any level
     * whose structure data is not initialized. Each remaining table gets a name anchor, its
     * summary, a one-line spacer and its column structure, in that order.
     */
    private void printTablesSection() {
        // Section BEGIN
        printSectionDivider("Detailed Table Information");

        // List of Tables IN
        for (Iterator dbIterator = databaseServerUtil.getChildrenIterator(databaseServer); dbIterator
                .hasNext();) {

            Database database = (Database) dbIterator.next();

            if (!database.isStructureDataInitialized()) {
                continue;
            }

            for (Iterator schemaIterator = databaseUtil.getChildrenIterator(database); schemaIterator
                    .hasNext();) {

                Schema schema = (Schema) schemaIterator.next();
                if (!schema.isStructureDataInitialized())
                    continue;

                // Reset to 0 at the start of every schema, before that schema's tables are
                // visited.
                currentTableNoForDemoVersion = 0;
                for (Iterator iterator = schemaUtil.getChildrenIterator(schema); iterator
                        .hasNext();) {
                    Table table = (Table) iterator.next();

                    if (!table.isStructureDataInitialized()) {
                        continue;
                    }

                    // Anchor for the table name
                    println("<BR><a name=\"" + table.getName() + "\"></a><BR>");

                    printTableSummary(table);
                    makeSpace(1);

                    // Column Data
                    printTableStructure(table);
                }
            }
        }
    }

    private void printColumnInformation() {
    }

    private void printColumnInformationTableHeader() {
    }

    private void printSummary() {
    }

    /**
     * Standalone entry point. It loads default parameters from the default configuration file,
     * gets the session parameters for the configured file name, builds this layout's report and
     * then calls SystemUtil.terminate.
     */
    public static void main(String[] args) {
        ParametersDefault pd = ParametersDefault.getInstance(ParametersDefault.DEFAULT_CONFIGURATION_FILE_NAME);
        SessionParameters p = SessionParameters.getInstance(pd.getConfig_file_name());
        String cfgFileName = pd.getConfig_file_name();

        Loggerx.log("Configuration file name: " + cfgFileName);
        p = SessionParameters.getInstance(cfgFileName);

        // Create a report
        DatabaseAnalyzerReportBuilderLayout3 databaseAnalyzerReportBuilder = DatabaseAnalyzerReportBuilderLayout3
                .getInstance();
        databaseAnalyzerReportBuilder.createReport();

        SystemUtil.terminate();
    }
}
