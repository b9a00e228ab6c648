/*
 * Builds an HTML report from a serialized tree of database-server metadata and writes it to the
 * output file named in the session parameters. createReport runs a fixed sequence. It loads the
 * metadata root and the helper singletons, then opens the writer. It then emits the document
 * start, server details, per-database schema lists, per-schema table lists, and per-table
 * summaries with column structure, then the document end. Every print helper writes through the
 * shared destinationFile, so openFile must run before any output and closeFile must run last.
 * Traversal goes server, databases, schemas, tables, columns through the getChildrenIterator
 * helpers, and detail sections cover only nodes whose structure data is initialized.
 */
package com.drasato.dbanalyzer.old;

import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.ColumnUtil;
import com.drasato.dbanalyzer.metadata.Database;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.metadata.DatabaseUtil;
import com.drasato.dbanalyzer.metadata.SampleData;
import com.drasato.dbanalyzer.metadata.Schema;
import com.drasato.dbanalyzer.metadata.SchemaUtil;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.metadata.TableUtil;
import com.drasato.dbanalyzer.system.html.HtmlUtil;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.shared.util.time.TimestampUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class DatabaseAnalyzerReportBuilder_Old {

	/**
	 * Lazily created shared instance; getInstance fills it on the first call and returns the same
	 * object on every later call.
	 */
	public static DatabaseAnalyzerReportBuilder_Old instance = null;

	/**
	 * Read once in getInstance; supplies the serialized input path, output file name, header
	 * colour, time format and the label used for null sample values.
	 */
	private SessionParameters sessionParameters = null;
	/**
	 * Root of the metadata tree, set by loadSerializedObject; every traversal starts here, so it
	 * must be loaded before any print method runs.
	 */
	private DatabaseServer databaseServer = null;
	/**
	 * Helper singletons used to iterate children at each level; they stay null until
	 * loadSerializedObject assigns them.
	 */
	private DatabaseServerUtil databaseServerUtil = null;
	private DatabaseUtil databaseUtil = null;
	private SchemaUtil schemaUtil = null;
	private TableUtil tableUtil = null;
	private ColumnUtil columnUtil = null;

	/**
	 * Running table number shown in each table summary; it is pre-incremented in printTableSummary
	 * and never reset, so a second createReport on the same instance continues the numbering.
	 */
	private long tableNumber = 0;
	/**
	 * Counts every column printed across all tables, while the per-table ordinal restarts for each
	 * table.
	 */
	private long columnNumber = 0;

	private String timeStarted = "";
	private String timeFinished = "";

	/**
	 * Output writer for the report, assigned by openFile and closed by closeFile; println and
	 * print write to it, so they may only be called between those two steps.
	 */
	private PrintWriter destinationFile = null;

	public static DatabaseAnalyzerReportBuilder_Old getInstance() {
		if (instance == null) {
			instance = new DatabaseAnalyzerReportBuilder_Old();
			instance.sessionParameters = SessionParameters.getInstance();

			// The start time is taken once, when the instance is first created, not when
			// createReport is called, and is formatted with the session's time format.
			instance.timeStarted = TimestampUtility.getCurrentFormattedTimestamp(instance.sessionParameters.current_time_format);
		}
		return instance;
	}

	/**
	 * Private constructor of the singleton.
	 */
	private DatabaseAnalyzerReportBuilder_Old() {
	}

	public void createReport() {
		Loggerx.log("Starting create report.");

		// Must come first: every later step reads databaseServer and the helper fields that this
		// call assigns.
		loadSerializedObject();
		openFile();

		beginReport();

		printSettingsInfo();

		printDatabaseServerInfo();

		printDatabaseInfo();

		printSchemaInfo();

		printTablesSection();

		printSummary();

		finishReport();

		// Flushes and closes the writer; until then report text may sit in the writer's buffer.
		closeFile();

		Loggerx.log("Finished creating report.");
	}

	private void loadSerializedObject() {
		// The loaded object is cast to DatabaseServer, so the serialized file must hold that type
		// or the cast throws ClassCastException.
		databaseServer = (DatabaseServer) DatabaseServerUtil.load(sessionParameters.serializedFile1);
		databaseServerUtil = DatabaseServerUtil.getInstance();
		databaseUtil = DatabaseUtil.getInstance();
		schemaUtil = SchemaUtil.getInstance();
		tableUtil = TableUtil.getInstance();
		columnUtil = ColumnUtil.getInstance();
	}

	private void openFile() {
		// Reads the file name through the static instance, which is this same object when it was
		// created by getInstance.
		destinationFile = getPrintWriter(instance.sessionParameters.dbanalyzer_output_file);
	}

	private void beginReport() {
		println(HtmlUtil.htmlBeginDocumnet());
	}

	private void finishReport() {
		println(HtmlUtil.htmlEndDocumnet());
	}

	private void printSettingsInfo() {
		println(HtmlUtil.htmlBeginTable());
		println(HtmlUtil.htmlFinishTable());
	}

	private void printDatabaseServerInfo() {
		printDatabaseServerGeneralInfo();
		makeSpace();
		printListOfDatabases();
		printInitializedDatabaseInfo();
	}

	/**
	 * For each database with initialized structure data, writes a 30%-wide table listing its
	 * schemas with 1-based ordinals; databases without that data are skipped entirely rather than
	 * shown empty.
	 */
	private void printInitializedDatabaseInfo() {
		// for all databases that were initialized
		// print list of schemas for each

		for (Iterator dbIterator = databaseServerUtil.getChildrenIterator(databaseServer); dbIterator.hasNext();) {
			Database database = (Database) dbIterator.next();
			if (database.isStructureDataInitialized()) {
				makeSpace();

				println(HtmlUtil.htmlBeginTable(30));	// only 30% of width
				println(HtmlUtil.htmlBeginTableRow(sessionParameters.tableHeaderColor));
				// Header widths 10 and 90 match the rows below, where printTableRow is given 10
				// and derives 100 - 10 = 90 for the second cell, so the columns line up.
				println(HtmlUtil.htmlTableCell("Database " + database.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT, 10));	// 10%
				println(HtmlUtil.htmlTableCell("Schema", HtmlUtil.ALIGNMENT_HOR_LEFT, 90));	// 90%
				println(HtmlUtil.htmlEndTableRow());

				// Reset for each database, so schema numbering restarts at "1." in every table.
				int i = 0;
				for (Iterator schemaIterator = databaseUtil.getChildrenIterator(database); schemaIterator.hasNext();) {
					Schema schema = (Schema) schemaIterator.next();
					i++;
					printTableRow(ordinalNumber(i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 10, schema.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT);
				}

				println(HtmlUtil.htmlFinishTable());

			}

		} // for all databases
	}

	/**
	 * A schema is detailed only when both it and its database are initialized; each qualifying
	 * schema gets a two-line spacer followed by its printSchemaStructure table.
	 */
	private void printInitializedSchemaInfo() {
		// for all initialized schemas of initialized databases print list of tables info

		for (Iterator dbIterator = databaseServerUtil.getChildrenIterator(databaseServer); dbIterator.hasNext();) {
			Database database = (Database) dbIterator.next();
			if (database.isStructureDataInitialized()) {

				for (Iterator schemaIterator = databaseUtil.getChildrenIterator(database); schemaIterator
						.hasNext();) {
					Schema schema = (Schema) schemaIterator.next();

					if (schema.isStructureDataInitialized()) {
						makeSpace();
						printSchemaStructure(schema);
					}

				} // for all schemas in 'database'
			}

		} // for all databases
	}

	/**
	 * Five header cells sized 10 + 40 + 30 + 10 + 10 = 100 percent, followed by one row per table
	 * of the schema with a 1-based ordinal.
	 */
	private void printSchemaStructure(Schema schema) {
		println(HtmlUtil.htmlBeginTable(80));
		println(HtmlUtil.htmlBeginTableRow(sessionParameters.tableHeaderColor));
		println(HtmlUtil.htmlTableCell("Schema " + schema.getName(), HtmlUtil.ALIGNMENT_HOR_CENTER, 10));
		println(HtmlUtil.htmlTableCell("Table", HtmlUtil.ALIGNMENT_HOR_CENTER, 40));
		println(HtmlUtil.htmlTableCell("Type", HtmlUtil.ALIGNMENT_HOR_CENTER, 30));
		println(HtmlUtil.htmlTableCell("Rows", HtmlUtil.ALIGNMENT_HOR_CENTER, 10));
		println(HtmlUtil.htmlTableCell("Columns", HtmlUtil.ALIGNMENT_HOR_CENTER, 10));
		println(HtmlUtil.htmlEndTableRow());

		int i = 0;
		for (Iterator tableIterator = schemaUtil.getChildrenIterator(schema); tableIterator.hasNext();) {
			Table table = (Table) tableIterator.next();
			i++;
			println(HtmlUtil.htmlBeginTableRow());
			println(HtmlUtil.htmlTableCell(ordinalNumber(i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 10));
			println(HtmlUtil.htmlTableCell(table.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT, 40));
			println(HtmlUtil.htmlTableCell(table.getTableType(), HtmlUtil.ALIGNMENT_HOR_LEFT, 30));
			// Row count is shown only when volumetric data was gathered; a table with structure
			// loaded but no row count shows "N/A" here and its column count in the next cell.
			println(HtmlUtil.htmlTableCell(table.isVolumetricDataInitialized() ? Long.toString(table.getRowCount()) : "N/A",
					HtmlUtil.ALIGNMENT_HOR_RIGHT, 10));
			println(HtmlUtil.htmlTableCell(table.isStructureDataInitialized() ? Integer.toString(tableUtil.getChildrenCount(table)) : "N/A",
					HtmlUtil.ALIGNMENT_HOR_RIGHT, 10));
			println(HtmlUtil.htmlEndTableRow());
		}

		println(HtmlUtil.htmlFinishTable());
	}

	/**
	 * Writes a 40%-wide key/value table with 30/70 cell widths; the header colour is applied to
	 * each label cell rather than to the whole row.
	 */
	private void printTableSummary(Table table) {
		println(HtmlUtil.htmlBeginTable(40));

		int firstColumnWidth = 30;
		int copyColumnWidth = 70;

		println(HtmlUtil.htmlBeginTableRow());
		println(HtmlUtil.htmlTableCell("#", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, sessionParameters.tableHeaderColor));
		// Pre-increment on a counter that starts at 0, so the first table summarized shows "1".
		println(HtmlUtil.htmlTableCell(Long.toString(++tableNumber), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth));
		println(HtmlUtil.htmlEndTableRow());

		println(HtmlUtil.htmlBeginTableRow());
		println(HtmlUtil.htmlTableCell("Table Name", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, sessionParameters.tableHeaderColor));
		println(HtmlUtil.htmlTableCell(table.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth));
		println(HtmlUtil.htmlEndTableRow());

		println(HtmlUtil.htmlBeginTableRow());
		println(HtmlUtil.htmlTableCell("Owner", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, sessionParameters.tableHeaderColor));
		println(HtmlUtil.htmlTableCell(table.getSchemaName(), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth));
		println(HtmlUtil.htmlEndTableRow());

		println(HtmlUtil.htmlBeginTableRow());
		println(HtmlUtil.htmlTableCell("Type", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, sessionParameters.tableHeaderColor));
		println(HtmlUtil.htmlTableCell(table.getTableType(), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth));
		println(HtmlUtil.htmlEndTableRow());

		println(HtmlUtil.htmlBeginTableRow());
		println(HtmlUtil.htmlTableCell("Row Count", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, sessionParameters.tableHeaderColor));
		println(HtmlUtil.htmlTableCell(Long.toString(table.getRowCount()), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth));
		println(HtmlUtil.htmlEndTableRow());

		println(HtmlUtil.htmlFinishTable());
	}

	/**
	 * Seven header cells sized 5 + 20 + 10 + 5 + 5 + 30 + 25 = 100 percent. Each column then adds
	 * its ordinal, name, type with size, key position, nullability, a nested sample-data table and
	 * remarks.
	 */
	private void printTableStructure(Table table) {
		println(HtmlUtil.htmlBeginTable());

		// table columns information
		println(HtmlUtil.htmlBeginTableRow(sessionParameters.tableHeaderColor));

		println(HtmlUtil.htmlTableCell("#", HtmlUtil.ALIGNMENT_HOR_CENTER, 5));
		println(HtmlUtil.htmlTableCell("Column", HtmlUtil.ALIGNMENT_HOR_CENTER, 20));
		println(HtmlUtil.htmlTableCell("Type", HtmlUtil.ALIGNMENT_HOR_CENTER, 10));
		println(HtmlUtil.htmlTableCell("PK", HtmlUtil.ALIGNMENT_HOR_CENTER, 5));
		println(HtmlUtil.htmlTableCell("Allow NULLs", HtmlUtil.ALIGNMENT_HOR_CENTER, 5));
		println(HtmlUtil.htmlTableCell("Sample Data", HtmlUtil.ALIGNMENT_HOR_CENTER, 30));
		println(HtmlUtil.htmlTableCell("Comment", HtmlUtil.ALIGNMENT_HOR_CENTER, 25));

		println(HtmlUtil.htmlEndTableRow());

		// for each column of the table print attributes
		int i = 0;
		for (Iterator columnIterator = columnUtil.getChildrenIterator(table); columnIterator.hasNext();) {
			// Counts across the whole report: tables with 3 and 4 columns give per-table ordinals
			// up to 3 and then 4, while columnNumber ends at 7.
			columnNumber++;
			Column column = (Column) columnIterator.next();

			// Shows the column's position in the primary key when it is positive, otherwise blank;
			// the second column of a composite key shows "2".
			String pkInfo = (column.getPkSequenceNumber() > 0) ? Integer.toString(column.getPkSequenceNumber()) : "";

			i++;
			println(HtmlUtil.htmlTableCell(ordinalNumber(i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 5));
			println(HtmlUtil.htmlTableCell(column.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT, 20));
			// Data type and size are joined as type[size]; a type VARCHAR with size 40 renders as
			// "VARCHAR[40]".
			println(HtmlUtil.htmlTableCell(column.getColumnDataType() + "[" + column.getColumnSize() + "]", HtmlUtil.ALIGNMENT_HOR_LEFT, 10));
			println(HtmlUtil.htmlTableCell(pkInfo, HtmlUtil.ALIGNMENT_HOR_CENTER, 5));
			println(HtmlUtil.htmlTableCell(column.getIsNullable(), HtmlUtil.ALIGNMENT_HOR_CENTER, 5));

			println(HtmlUtil.htmlTableCell(getFormattedSampleData(column), HtmlUtil.ALIGNMENT_HOR_CENTER, 30));
			// Null remarks are replaced by an empty string before reaching htmlTableCell.
			println(HtmlUtil.htmlTableCell((column.getRemarks() == null ? "" : column.getRemarks()), HtmlUtil.ALIGNMENT_HOR_CENTER, 25));

			println(HtmlUtil.htmlEndTableRow());
		}

		println(HtmlUtil.htmlFinishTable());
	}

	private void printDatabaseServerGeneralInfo() {

		// Two-column attribute/value table whose rows pass the 40% attribute width to
		// printTableRow, which gives the value cell the remaining 60.
		println(HtmlUtil.htmlBeginTable(60));	// table width is only 60%

		int Column1Width = 40;	// attribute
		int Column2Width = 60;	// value

		println(HtmlUtil.htmlBeginTableRow(sessionParameters.tableHeaderColor));
		println(HtmlUtil.htmlTableCell("Feature", HtmlUtil.ALIGNMENT_HOR_CENTER, Column1Width));
		println(HtmlUtil.htmlTableCell("Value", HtmlUtil.ALIGNMENT_HOR_CENTER, Column2Width));
		println(HtmlUtil.htmlEndTableRow());

		printTableRow("Product Name", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.getDatabaseServerProductName(),
				HtmlUtil.ALIGNMENT_HOR_LEFT);

		printTableRow("Database product name: ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.databaseServerProductName, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Catalog term: ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.catalogTerm, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Schema term: ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.schemaTerm, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Identifier Quote String: ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.identifierQuoteString, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Search String Escape: ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.searchStringEscape, HtmlUtil.ALIGNMENT_HOR_LEFT);

		printTableRow("Database Major Version : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.databaseMajorVersion, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Database Minor Version : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.databaseMinorVersion, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Database Product Version : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.databaseProductVersion, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Driver Major Version : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.driverMajorVersion, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Driver Name : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.driverName, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Driver Version : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.driverVersion, HtmlUtil.ALIGNMENT_HOR_LEFT);
		// Numeric limits are converted with Integer.toString because printTableRow takes strings;
		// the version and name fields are passed directly.
		printTableRow("Max Row Size : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, Integer.toString(databaseServer.maxRowSize), HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Max Table Name Length : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, Integer.toString(databaseServer.maxTableNameLength), HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Numeric Functions : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.numericFunctions, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Max User Name Length : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, Integer.toString(databaseServer.maxUserNameLength), HtmlUtil.ALIGNMENT_HOR_LEFT);

		printTableRow("Max Tables In Select : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, Integer.toString(databaseServer.maxTablesInSelect), HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("String Functions : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.stringFunctions, HtmlUtil.ALIGNMENT_HOR_LEFT);

		printTableRow("Database URL : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.databaseUrl, HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("User name : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.userName, HtmlUtil.ALIGNMENT_HOR_LEFT);
		// The boolean read-only flag is rendered as "Yes" or "No".
		printTableRow("Database is read only : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, (databaseServer.readOnly ? "Yes" : "No"), HtmlUtil.ALIGNMENT_HOR_LEFT);
		printTableRow("Database is case sensitive : ", HtmlUtil.ALIGNMENT_HOR_LEFT, Column1Width, databaseServer.supportsMixedCaseIdentifiers, HtmlUtil.ALIGNMENT_HOR_LEFT);

		println(HtmlUtil.htmlFinishTable());
	}

	/**
	 * Two left-aligned cells with no width given, leaving sizing to HtmlUtil.
	 */
	private void printTableRow(String val1, String val2) {
		println(HtmlUtil.htmlBeginTableRow());
		println(HtmlUtil.htmlTableCell(val1, HtmlUtil.ALIGNMENT_HOR_LEFT));
		println(HtmlUtil.htmlTableCell(val2, HtmlUtil.ALIGNMENT_HOR_LEFT));
		println(HtmlUtil.htmlEndTableRow());
	}

	/**
	 * The second cell's width is derived as 100 - percentWidth1, so the two cells always total 100
	 * percent; passing 40 gives 60.
	 */
	private void printTableRow(String val1, String alignment1, int percentWidth1, String val2, String alignment2) {
		println(HtmlUtil.htmlBeginTableRow());
		println(HtmlUtil.htmlTableCell(val1, alignment1, percentWidth1));
		println(HtmlUtil.htmlTableCell(val2, alignment2, 100 - percentWidth1));
		println(HtmlUtil.htmlEndTableRow());
	}

	/**
	 * Lists every database of the server, initialized or not, in a 40%-wide table with 1-based
	 * ordinals.
	 */
	private void printListOfDatabases() {
		// print list of all Databases of the Server

		println(HtmlUtil.htmlBeginTable(40));
		println(HtmlUtil.htmlBeginTableRow(sessionParameters.tableHeaderColor));
		println(HtmlUtil.htmlTableCell("#", HtmlUtil.ALIGNMENT_HOR_CENTER, 10));
		println(HtmlUtil.htmlTableCell("Database", HtmlUtil.ALIGNMENT_HOR_CENTER, 90));
		println(HtmlUtil.htmlEndTableRow());

		int i = 0;
		for (Iterator iterator = databaseServerUtil.getChildrenIterator(databaseServer); iterator.hasNext();) {
			Database database = (Database) iterator.next();
			i++;
			printTableRow(ordinalNumber(i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 10, database.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT);
		}

		println(HtmlUtil.htmlFinishTable());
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
	 * Deepest traversal: a table is printed only when its database, its schema and the table
	 * itself all have structure data initialized.
	 */
	private void printTablesSection() {
		// for all initialized tables of initialized schemas and databases
		// print summary and structure of each table

		for (Iterator dbIterator = databaseServerUtil.getChildrenIterator(databaseServer); dbIterator.hasNext();) {
			Database database = (Database) dbIterator.next();
			if (database.isStructureDataInitialized()) {
				for (Iterator schemaIterator = databaseUtil.getChildrenIterator(database); schemaIterator.hasNext();) {
					Schema schema = (Schema) schemaIterator.next();
					if (schema.isStructureDataInitialized()) {
						for (Iterator tableIterator = schemaUtil.getChildrenIterator(schema); tableIterator.hasNext();) {
							Table table = (Table) tableIterator.next();
							if (table.isStructureDataInitialized()) {
								// A two-line spacer before each table's block and a one-line
								// spacer between its summary and its column structure.
								makeSpace();
								{
									printTableSummary(table);
									makeSpace(1);
									printTableStructure(table);
								}
							} // if table properly initalized
						}	// iterate over tables

					} // if schema is properly initialized
				}	// iterate over schemas
			} // if database is properly initialized
		}	// iterate over database
	}

	private void printColumnInformation() {
	}

	private void printColumnInformationTableHeader() {
	}

	private void printSummary() {
		return;
	}

	private void closeFile() {
		// Flush before close pushes any buffered HTML to the file.
		destinationFile.flush();
		destinationFile.close();
	}

	/**
	 * FileOutputStream creates the file or truncates an existing one. If it cannot be opened, the
	 * stack trace is printed and SystemUtil.terminate is called. The PrintWriter is built without
	 * auto-flush, so text reaches the file only on flush or close.
	 */
	public PrintWriter getPrintWriter(String fileName) {
		PrintWriter printWriter = null;
		try {
			File htmlPage = new File(fileName);
			printWriter = new PrintWriter(new FileOutputStream(htmlPage));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			SystemUtil.terminate();
		}
		return printWriter;
	}

	private void println(String text) {
		// Each HTML fragment is written on its own line.
		destinationFile.println(text);
	}

	private void print(String text) {
		destinationFile.print(text);
	}

	private void makeSpace() {
		// Default spacer of two lines, used between major sections.
		println(HtmlUtil.skipLines(2));
	}

	private void makeSpace(int lines) {
		println(HtmlUtil.skipLines(lines));
	}

	/*
	 * methods to format strings to be printed
	 */

	private String ordinalNumber(int num) {
		// Formats a 1-based position for display; 3 becomes "3.".
		return Integer.toString(num) + ".";
	}

	/**
	 * Returns a self-contained nested HTML table for one column's sample values. A non-empty list
	 * gives an 8pt table with one row per non-null sample: value at 60%, string length at 20% and
	 * occurrence count at 20%. A null or empty list gives a 10pt table holding a single centered
	 * "N/A".
	 */
	private String getFormattedSampleData(Column column) {
		String formattedSampleData = "";

		ArrayList sampleData = columnUtil.getSampleDataList(column);
		if ((sampleData != null) && (!sampleData.isEmpty())) {
			formattedSampleData = formattedSampleData + "<table width=\"100%\" border=0 cellspacing=0 cellpadding=2" + " style='font-family: Verdana; font-size: 8pt; border-collapse:collapse'>";

			for (int i = 0; i < sampleData.size(); i++) {
				// Null entries produce no row, so the nested table can have fewer rows than the
				// list has elements.
				if (sampleData.get(i) != null) {
					SampleData sd = (SampleData) sampleData.get(i);
					String dataItem = sd.getData();
					if (dataItem == null) {
						// A null sample value is shown as the session's null label, which is
						// inserted as given without escaping.
						dataItem = sessionParameters.nullSampleDataLabel;
					} else {
						dataItem = escapeHtml(dataItem);
					}
					long occurrence = sd.getOccurrence();
					// A negative length yields an empty cell; a length of 5 yields "5".
					String stringLength = (sd.getStringLength() < 0) ? "" : Integer.toString(sd.getStringLength());
					formattedSampleData = formattedSampleData + "<tr>";
					// An empty value is replaced by a single space so the cell is not written with
					// empty content.
					formattedSampleData = formattedSampleData + "<td width=\"60%\">" + (dataItem.length() == 0 ? " " : dataItem) + "</td>";
					formattedSampleData = formattedSampleData + "<td width=\"20%\" align=\"right\">" + stringLength + "</td>";
					formattedSampleData = formattedSampleData + "<td width=\"20%\" align=\"right\">" + occurrence + "</td>";
					formattedSampleData = formattedSampleData + "</tr>";
				}
			}
		} else {
			formattedSampleData = formattedSampleData + "<table width=\"100%\" border=0 cellspacing=0 cellpadding=2" + " style='font-family: Arial; font-size: 10pt; border-collapse:collapse'>";
			formattedSampleData = formattedSampleData + "<tr><td><p align=\"center\">N/A</p></td></tr>";
		}

		// Both branches open a table, so the closing tag is appended once here for either case.
		formattedSampleData = formattedSampleData + "</table>";

		return formattedSampleData;
	}

	// sample values come from the database and must not be interpreted as markup
	private String escapeHtml(String text) {
		// The ampersand is replaced first so the entities produced for angle brackets are not
		// escaped again; "a<b&c" becomes "a&lt;b&amp;c".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
