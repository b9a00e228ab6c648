/*
 * Builds an HTML report of database structure metadata, writing its sections one after another to
 * a destination file. createReport fixes the order: load data, open the file, print the sections,
 * finish, then close. The walk always runs database server, databases, schemas, tables, columns,
 * and at each level it skips nodes whose structure data is not initialized. One shared instance
 * holds the session parameters and the start timestamp that every section reads, and main loads
 * the configuration and runs the report once.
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

public class DatabaseAnalyzerReportBuilderLayout2 extends BaseReportBuilder implements IDatabaseAnalyzerReportBuilder {

	/**
	 * Stays null until the first getInstance call and then holds the single builder for the whole
	 * run.
	 */
	public static DatabaseAnalyzerReportBuilderLayout2 instance = null;
	
	static final Logger log = 
         Logger.getLogger (DatabaseAnalyzerReportBuilderLayout2.class.getName());
	
	/**
	 * Returns the shared instance of DatabaseAnalyzerReportBuilderLayout2, creating it on first use.
	 */
	public static DatabaseAnalyzerReportBuilderLayout2 getInstance () {
		// Only the first call builds and wires the object, so p and timeStarted keep the values
		// from that first call. Every later call returns the same instance.
		if (instance == null) {
			instance = new DatabaseAnalyzerReportBuilderLayout2();
			// p must be assigned before the timestamp line because the timestamp format is read
			// from p.current_time_format.
			instance.p = SessionParameters.getInstance();
			instance.timeStarted = TimestampUtility.getCurrentFormattedTimestamp (instance.p.current_time_format);
		}
		return instance;
	}

	/**
	 * Constructor for DatabaseAnalyzerReportBuilderLayout2.
	 */
	private DatabaseAnalyzerReportBuilderLayout2() {
		super();
	}

	/**
	 * Calls the methods that print the major report sections.
	 */
	public void createReport () {
		log.debug ("Starting create report.");
		loadSerializedObject();
		// Every print method writes to the opened file, so openFile must come before beginReport,
		// and closeFile must stay last, after finishReport.
		openFile ();
		
		beginReport ();
		printSettingsInfo ();
		printDatabaseServerInfo ();
		printDatabaseInfo ();
		printSchemaInfo ();
		printTablesSection ();
		printColumnsSection ();
		printSummary ();
		printLegend ();
		finishReport ();
		closeFile();
		log.debug ("Finished creating report.");
	}
	
	private void printSettingsInfo () {
		println (HtmlUtil.htmlBeginTable (100));
		  println (HtmlUtil.htmlBeginTableRow (p.tableHeaderColor));
		    // The banner is a one-row table whose single cell spans the full width and holds the
		    // centered report title.
		    println (HtmlUtil.htmlTableCell (p.report_title, HtmlUtil.ALIGNMENT_HOR_CENTER, 100, 20));
		  println (HtmlUtil.htmlEndTableRow());
		println (HtmlUtil.htmlFinishTable ());
		makeSpace ();
	}
	
	private void printDatabaseServerInfo () {
		printDatabaseServerGeneralInfo ();
		makeSpace ();
		printDatabaseServerMaxInfo ();
		makeSpace ();
		printDatabaseServerSupportedFeatures ();
		makeSpace ();
		// No makeSpace follows the database list because printInitializedDatabaseInfo calls
		// makeSpace before each table it prints.
		printListOfDatabases ();
		printInitializedDatabaseInfo ();
	}
	
	private void printInitializedDatabaseInfo () {
		Iterator dbIterator = databaseServerUtil.getChildrenIterator (databaseServer);	
		while (dbIterator.hasNext()) {
		  Database database = (Database) dbIterator.next();
	      // Only initialized databases get a schema listing; the others still appear in the plain
	      // database list printed just before.
	      if (database.isStructureDataInitialized()) {
	    	  makeSpace();
	    	  println (HtmlUtil.htmlBeginTable (30));
	    	    println (HtmlUtil.htmlBeginTableRow (p.tableHeaderColor));
	    	      println (HtmlUtil.htmlTableCell ("Database " + database.getName (), HtmlUtil.ALIGNMENT_HOR_LEFT, 10));
	    	      println (HtmlUtil.htmlTableCell ("Schema", HtmlUtil.ALIGNMENT_HOR_LEFT, 90));
	    	    println (HtmlUtil.htmlEndTableRow());
	    	  Iterator schemaIterator = databaseUtil.getChildrenIterator (database);
	    	  // The counter restarts for each database, so schema numbering begins again at 1 in
	    	  // every table.
	    	  int i = 0;
	    	  while (schemaIterator.hasNext()) {
	    		  Schema schema2 = (Schema) schemaIterator.next();
	    		  i++;
	    		  printTableRow (ordinalNumber(i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 10, schema2.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT);
	    	  }
	    	  println (HtmlUtil.htmlFinishTable ());
	      }
		}
	}

	private void printInitializedSchemaInfo () {
		Iterator dbIterator = databaseServerUtil.getChildrenIterator (databaseServer);	
		while (dbIterator.hasNext()) {
		  Database database = (Database) dbIterator.next();
	      if (database.isStructureDataInitialized()) {
	    	  Iterator schemaIterator = databaseUtil.getChildrenIterator (database);	
		      while (schemaIterator.hasNext()) {
		  	  	Schema schema = (Schema) schemaIterator.next();
		  	  	// A schema is printed only when both it and its database are initialized.
		  	  	if (schema.isStructureDataInitialized()) {
		  	  	  makeSpace();
		  	  	  printSchemaStructure (schema);
		  	  	}
		  	  }
	      }
		}
	}
	
	private void printTableStructure (Table table, HtmlTable htmlTable) {
		Iterator databaseColumnIterator = tableUtil.getChildrenIterator (table);
		// the table anchor is written only on the table's first row
		String linkText = "<a name=\"" + table.getName() + "\"></a>";
		while (databaseColumnIterator.hasNext ()) {
			Column databaseColumn = (Column) databaseColumnIterator.next();
			// Cells are set by index 0 to 8, matching the order in which printTablesSection adds
			// the columns.
			htmlTable.getColumn(0).setBodyData (linkText + databaseColumn.getTableName());
			linkText = "";
			// The column name links to the anchor named by getTableColumnName, and the inline
			// style removes the underline.
			htmlTable.getColumn(1).setBodyData ("<a href=\"#" + databaseColumn.getTableColumnName() + "\" style=\"text-decoration: none\">" + databaseColumn.getName() + "</a>");
			htmlTable.getColumn(2).setBodyData (ColumnUtil.getColumnDataTypeString (databaseColumn));
			// The PK cell shows the key sequence number only when it is above 0. For example, the
			// second column of a composite key shows "2", and a non-key column shows an empty
			// cell.
			htmlTable.getColumn(3).setBodyData (databaseColumn.getPkSequenceNumber() > 0 ? Integer.toString(databaseColumn.getPkSequenceNumber()) : "");
			htmlTable.getColumn(4).setBodyData (databaseColumn.getIsNullable());
			// A table whose row count is 0 gets "N/A", because there is no data to judge
			// uniqueness; otherwise isDataUnique decides between YES and NO.
			htmlTable.getColumn(5).setBodyData (table.getRowCount() == 0 ? "N/A" : (databaseColumn.isDataUnique() ? "YES" : "NO"));
			htmlTable.getColumn(6).setBodyData (getCardinality (table, databaseColumn));
			htmlTable.getColumn(7).setBodyData (getFormattedSampleData (databaseColumn));
			// appendToRemarks runs before the remarks are read on the following line, so whatever
			// it adds appears in the Comment cell.
			appendToRemarks (table,  databaseColumn);
			htmlTable.getColumn(8).setBodyData (databaseColumn.getRemarks() == null ? "" : databaseColumn.getRemarks());
			htmlTable.appendBodyRow ();
		}
		// The rows gathered for this table are passed to htmlTable.flush together with
		// destinationFile, once per table.
		htmlTable.flush (destinationFile);
	}
	
	private void printTableRow (String val1, String val2) {
		println (HtmlUtil.htmlBeginTableRow());
		    println (HtmlUtil.htmlTableCell (val1, HtmlUtil.ALIGNMENT_HOR_LEFT));
		    println (HtmlUtil.htmlTableCell (val2, HtmlUtil.ALIGNMENT_HOR_LEFT));
		  println (HtmlUtil.htmlEndTableRow());
	}
	
	/**
	 * The second cell takes the remaining width. For example, a percentWidth1 of 10 gives the
	 * second cell 90.
	 */
	private void printTableRow (String val1, String alignment1, int percentWidth1, String val2, String alignment2) {
		println (HtmlUtil.htmlBeginTableRow());
		    println (HtmlUtil.htmlTableCell (val1, alignment1, percentWidth1));
		    println (HtmlUtil.htmlTableCell (val2, alignment2, 100 - percentWidth1));
		  println (HtmlUtil.htmlEndTableRow());
	}
	
	private void printListOfDatabases () {
		println (HtmlUtil.htmlBeginTable (40));
		  println (HtmlUtil.htmlBeginTableRow (p.tableHeaderColor));
		    println (HtmlUtil.htmlTableCell ("#", HtmlUtil.ALIGNMENT_HOR_CENTER, 10));
		    println (HtmlUtil.htmlTableCell ("Database", HtmlUtil.ALIGNMENT_HOR_CENTER, 90));
		  println (HtmlUtil.htmlEndTableRow());
		  int i = 0;
		  for (Iterator iterator = databaseServerUtil.getChildrenIterator (databaseServer); iterator.hasNext();) {
			  Database database = (Database) iterator.next();
			  i++;
			  printTableRow (ordinalNumber (i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 10, database.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT);
		  }
		println (HtmlUtil.htmlFinishTable ());
	}
	
	private void printDatabaseInfo () {
		printListOfSchemas ();
	}
	
	private void printListOfSchemas () {
		HtmlUtil.htmlBeginTable ();
		HtmlUtil.htmlFinishTable ();
	}
	
	private void printSchemaInfo () {
		printInitializedSchemaInfo ();
	}
	
	private void printListOfTables () {
		HtmlUtil.htmlBeginTable ();
		HtmlUtil.htmlFinishTable ();
	}
	
	/**
	 * A single HtmlTable serves every database and schema; its column set and header row are set
	 * up only once, here.
	 */
	private void printTablesSection () {
		printSectionDivider ("Detailed Table Information");
		
		HtmlTable t = new HtmlTable();
		t.setWidthPct (100);
		t.setFontSize (p.fontSize);
		
		// The order of the addColumn calls below decides the indexes that printTableStructure
		// fills, so reordering them would put values under the wrong headers.
		HtmlColumn c1 = new HtmlColumn ("Table", HtmlUtil.ALIGNMENT_HOR_LEFT, 15);
		HtmlColumn c2 = new HtmlColumn ("Column", HtmlUtil.ALIGNMENT_HOR_LEFT, 15);
		HtmlColumn c3 = new HtmlColumn ("Type", HtmlUtil.ALIGNMENT_HOR_CENTER, 7);
		HtmlColumn c4 = new HtmlColumn ("PK", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
		HtmlColumn c5 = new HtmlColumn ("Null", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
		HtmlColumn c5a = new HtmlColumn ("Unique", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
		HtmlColumn c5b = new HtmlColumn ("Cardinality", HtmlUtil.ALIGNMENT_HOR_RIGHT, 5);
		HtmlColumn c6 = new HtmlColumn ("Sample Data", HtmlUtil.ALIGNMENT_HOR_CENTER, 25);
		HtmlColumn c7 = new HtmlColumn ("Comment", HtmlUtil.ALIGNMENT_HOR_LEFT, 25);
		
		t.addColumn (c1);
		t.addColumn (c2);
		t.addColumn (c3);
		t.addColumn (c4);
		t.addColumn (c5);
		t.addColumn (c5a);
		t.addColumn (c5b);
		t.addColumn (c6);
		t.addColumn (c7);
		
		t.beginTable();
		  t.appendHeaderRow ();
		  
		Iterator dbIterator = databaseServerUtil.getChildrenIterator (databaseServer);	
		while (dbIterator.hasNext()) {
		  Database database = (Database) dbIterator.next();
	      if (database.isStructureDataInitialized()) {
	    	  Iterator schemaIterator = databaseUtil.getChildrenIterator (database);
	    	  while (schemaIterator.hasNext()) {
	    		  Schema schema = (Schema) schemaIterator.next();
	    		  if (schema.isStructureDataInitialized()) {
	    			  // Reset to 0 at the start of each initialized schema, before that schema's
	    			  // tables are walked.
	    			  currentTableNoForDemoVersion = 0;
	    			  Iterator tableIterator = schemaUtil.getChildrenIterator (schema);
	    			  while (tableIterator.hasNext()) {
	    				  Table table = (Table) tableIterator.next();
	    				  // Tables without initialized structure data add no rows to the shared
	    				  // table.
	    				  if (table.isStructureDataInitialized()) {
	    				    printTableStructure (table, t);
	    				  }
	    			  }
	    		  }
	    	  }
			// Printed once per initialized database, after all of that database's schemas and
			// tables have been processed.
			println (t.getHtml());
	      }
		}
	}
	
	private void printColumnInformationTableHeader () {
	}
	
	private void printColumnInformation () {
	}
	
	private void printSummary () {
	}
	
	/**
	 * Resolves the configuration file name from the default parameters, loads the session
	 * parameters from that file, then builds one report and ends the process.
	 */
	public static void main (String[] args) {
		// System parameters
		ParametersDefault pd = ParametersDefault.getInstance (ParametersDefault.DEFAULT_CONFIGURATION_FILE_NAME);
		SessionParameters p = SessionParameters.getInstance (pd.getConfig_file_name());
		String cfgFileName = pd.getConfig_file_name();
		
		Loggerx.log ("Configuration file name: " + cfgFileName);
		// The session parameters are loaded here, before getInstance, which reads them through
		// SessionParameters.getInstance() when it first creates the builder.
		p = SessionParameters.getInstance (cfgFileName);
		DatabaseAnalyzerReportBuilderLayout2 databaseAnalyzerReportBuilder  = 
			DatabaseAnalyzerReportBuilderLayout2.getInstance();
		databaseAnalyzerReportBuilder.createReport();
		// Runs only after createReport has closed the file, so the report is complete when the
		// process stops.
		SystemUtil.terminate();
		
	}
}
