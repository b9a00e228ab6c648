/*
 * Writes an HTML report that describes a database server's structure, walking the hierarchy from
 * server to database to schema to table to column through the inherited util objects' child
 * iterators. createReport runs its steps in a fixed order: it calls loadSerializedObject, opens
 * the file, prints the title, server details and database list, then a schema list per database,
 * schema structures, a detailed section per table and the legend, and finally finishes and closes.
 * At most levels below the server, only nodes whose structure data is initialized get detailed
 * output. The session parameters and start time are held on a lazily created singleton, so every
 * caller shares one builder, and main loads configuration and runs a single report.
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

public class DatabaseAnalyzerReportBuilderLayout1 extends BaseReportBuilder implements IDatabaseAnalyzerReportBuilder
{
    static final Logger log = Logger.getLogger(DatabaseAnalyzerReportBuilderLayout1.class.getName());

	/**
	 * Holds the one builder made by getInstance; it stays null until the first call.
	 */
	public static DatabaseAnalyzerReportBuilderLayout1 instance = null;


	/**
	 * Builds the instance on the first call and sets its session parameters and start timestamp,
	 * formatted with the session's current_time_format. Later calls return the same object
	 * untouched, so timeStarted records the first request rather than each report. main
	 * initializes SessionParameters from its config file before calling this.
	 */
	public static DatabaseAnalyzerReportBuilderLayout1 getInstance()
	{
        if (instance == null)
        {
	  	    instance = new DatabaseAnalyzerReportBuilderLayout1();
            instance.p = SessionParameters.getInstance();
            instance.timeStarted = TimestampUtility.getCurrentFormattedTimestamp(instance.p.current_time_format);
        }
        return instance;
	}
	
	
	/**
	 * Private so that instances come only from getInstance, which fills in the fields.
	 */
	private DatabaseAnalyzerReportBuilderLayout1()
	{
		
		
	}
    


	/**
	 * Every print step writes through println, so all of them sit between openFile and closeFile,
	 * and their order here is the order of sections in the output; printSummary currently writes
	 * nothing.
	 */
	public void createReport()
	{     
		log.debug("Starting create report.");
		loadSerializedObject();
		openFile();
		beginReport();
        printSettingsInfo();
		printDatabaseServerInfo();
		printDatabaseInfo();
		printSchemaInfo();
		printTablesSection();
		printColumnsSection();
		printSummary();
		printLegend();
		finishReport();
		closeFile();
		log.debug("Finished creating report.");
	} // end createReport()
	
	
	
	/**
	 * Emits a single full-width header-colored row holding the configured report title, followed
	 * by spacing.
	 */
	private void printSettingsInfo()
	{
        println(HtmlUtil.htmlBeginTable(100));
        println(HtmlUtil.htmlBeginTableRow(p.tableHeaderColor));
        println(HtmlUtil.htmlTableCell(p.report_title, HtmlUtil.ALIGNMENT_HOR_CENTER, 100, 20));
        println(HtmlUtil.htmlEndTableRow());
        println(HtmlUtil.htmlFinishTable());
        makeSpace();
        
	}
	
	
	
	
	private void printDatabaseServerInfo()
	{
        // Print out the General Info about the Server
		printDatabaseServerGeneralInfo();
        makeSpace();
        
        // Print out the Summary Info about the Server
        printDatabaseServerMaxInfo();
        makeSpace();

        // Print out the Supported Features about the Server
        printDatabaseServerSupportedFeatures();
        makeSpace();
        
        // print out list of databases for not-ordinary database servers
        printListOfDatabases();
        // After the list of every database, adds a schema list for each database whose structure
        // data is initialized.
        printInitializedDatabaseInfo();
	}    
	
	
	/**
	 * Prints, for each initialized database, a 30%-wide table headed by the database name with one
	 * numbered row per schema; databases without initialized structure data produce no output
	 * here.
	 */
	private void printInitializedDatabaseInfo()
	{	
		Iterator dbIterator = this.databaseServerUtil.getChildrenIterator(this.databaseServer);
		while (dbIterator.hasNext())
		{
			Database database = (Database)dbIterator.next();
			if (database.isStructureDataInitialized())
			{	
                makeSpace();    
                println(HtmlUtil.htmlBeginTable(30));
                println(HtmlUtil.htmlBeginTableRow(p.tableHeaderColor));
                println(HtmlUtil.htmlTableCell("Database " + database.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT, 10));
                println(HtmlUtil.htmlTableCell("Schema", HtmlUtil.ALIGNMENT_HOR_LEFT, 90));
                println(HtmlUtil.htmlEndTableRow());
                
                Iterator schemaIterator = this.databaseUtil.getChildrenIterator(database);
                // The counter restarts for each database, so schema numbering begins again at 1 in
                // every table.
                int i = 0;
                while (schemaIterator.hasNext())
                {
                    Schema schema = (Schema)schemaIterator.next();
                    ++i;
                    printTableRow(ordinalNumber(i), HtmlUtil.ALIGNMENT_HOR_RIGHT, 10, schema.getName(), HtmlUtil.ALIGNMENT_HOR_LEFT);
                }
                
                println(HtmlUtil.htmlFinishTable());
                
			} // end if
		} // end while
	}	
	
	
	
	/**
	 * Checks both levels, so a schema is printed only when it and its parent database are
	 * initialized; each printed schema is preceded by spacing.
	 */
	private void printInitializedSchemaInfo()
	{	
		Iterator dbIterator = this.databaseServerUtil.getChildrenIterator(this.databaseServer);
		while (dbIterator.hasNext())
		{
			Database database = (Database)dbIterator.next();
			if (database.isStructureDataInitialized())
			{
				Iterator schemaIterator = this.databaseUtil.getChildrenIterator(database);
				while (schemaIterator.hasNext())
				{
					Schema schema = (Schema)schemaIterator.next();
					if (schema.isStructureDataInitialized())
					{
						makeSpace();
						printSchemaStructure(schema);
					} // end if
				} // end while
			} // end if
		} // end while
	}	
	
	
	/**
	 * Lists every database on the server, initialized or not, numbered from 1 in iteration order.
	 */
	private void printListOfDatabases()
	{
		println(HtmlUtil.htmlBeginTable(40));
		println(HtmlUtil.htmlBeginTableRow(p.tableHeaderColor));
		println(HtmlUtil.htmlTableCell("#",        HtmlUtil.ALIGNMENT_HOR_CENTER, 10));
		println(HtmlUtil.htmlTableCell("Database", HtmlUtil.ALIGNMENT_HOR_CENTER, 90));
		println(HtmlUtil.htmlEndTableRow());
		
		int i=0;
		Iterator iterator = this.databaseServerUtil.getChildrenIterator(this.databaseServer);
		while (iterator.hasNext())
		{
			Database database = (Database)iterator.next();
			++i;
            
            // The number cell takes 10% and the name cell takes the remaining 90%.
            printTableRow(ordinalNumber(i), 
                          HtmlUtil.ALIGNMENT_HOR_RIGHT, 
                          10, 
                          database.getName(), 
                          HtmlUtil.ALIGNMENT_HOR_LEFT);
		}
		
		println(HtmlUtil.htmlFinishTable());
	}    

    
    
    private void printDatabaseInfo()
    {
        // print out list of schemas for not-ordinary database servers
        printListOfSchemas();
    } // end of printDatabaseInfo()
    
    
    private void printListOfSchemas()
    {
        HtmlUtil.htmlBeginTable();
        
        HtmlUtil.htmlFinishTable();
    } // end of printListOfSchemas()
    

    private void printSchemaInfo()
    {
        // print out tables for not-ordinary schemas
        printInitializedSchemaInfo();
    } // end of printSchemaInfo()
    

    
    private void printListOfTables()
    {
        HtmlUtil.htmlBeginTable();
        
        HtmlUtil.htmlFinishTable();
    }
    
    /**
     * Applies the same database and schema filters as printInitializedSchemaInfo and then also
     * skips uninitialized tables. Each remaining table gets an HTML anchor named after it, so
     * links can jump to it, followed by its summary and its column table.
     */
    private void printTablesSection()
    {
        printSectionDivider("Detailed Table Information");
        
        Iterator dbIterator = this.databaseServerUtil.getChildrenIterator(this.databaseServer);
        while (dbIterator.hasNext())
        {
            Database database = (Database)dbIterator.next();
            if (database.isStructureDataInitialized())
            {
                Iterator schemaIterator = this.databaseUtil.getChildrenIterator(database);
                while (schemaIterator.hasNext())
                {
                    Schema schema = (Schema)schemaIterator.next();
                    if (schema.isStructureDataInitialized())
                    {
                        // Iterate through all the tables :
                        // 1. Print up a Header for the Table
                        // 2. Print out Summary Table information
                        // 3. Print each column information
                        currentTableNoForDemoVersion = 0;
                        // Tables are visited in the order the schema util's iterator gives them.
                        Iterator tableIterator = this.schemaUtil.getChildrenIterator(schema);
                        while (tableIterator.hasNext())
                        {
                            Table table = (Table)tableIterator.next();
                            if (table.isStructureDataInitialized())
                            {
                                //task 1
                                println("<BR><a name=\"" + table.getName() + "\"></a><BR>");
                    
                                // task 2
                                printTableSummary(table);
                                // Separates the summary from the column table that follows.
                                makeSpace(1);
                    
                                // task 3
                                printTableStructure(table);
                            }
                        }
                    }
                }
            } // end if
        } // end while
    } // end of printTablesSection()
 
    
 
 
    /**
     * Builds a nine-column table for one database table. Each HtmlColumn object carries the
     * current body cell, so every pass of the loop sets all nine before appendBodyRow emits the
     * row. A cell that was not set would keep the previous column's value.
     */
    private void printTableStructure(Table table)
    {
        HtmlTable t = new HtmlTable();
        t.setWidthPct(100);
        t.setFontSize(p.fontSize);

        HtmlColumn c1 = new HtmlColumn("#", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
        HtmlColumn c2 = new HtmlColumn("Column", HtmlUtil.ALIGNMENT_HOR_LEFT, 20);
        HtmlColumn c3 = new HtmlColumn("Type", HtmlUtil.ALIGNMENT_HOR_CENTER, 7);
        HtmlColumn c4 = new HtmlColumn("PK", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
        HtmlColumn c5 = new HtmlColumn("Null", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
        HtmlColumn c5a = new HtmlColumn("Unique", HtmlUtil.ALIGNMENT_HOR_CENTER, 5);
        HtmlColumn c5b = new HtmlColumn("Cardinality", HtmlUtil.ALIGNMENT_HOR_RIGHT, 5);
        HtmlColumn c6 = new HtmlColumn("Sample Data", HtmlUtil.ALIGNMENT_HOR_CENTER, 30);
        HtmlColumn c7 = new HtmlColumn("Comment", HtmlUtil.ALIGNMENT_HOR_LEFT, 25);

        // The order of the addColumn calls sets the left-to-right order of both the header and the
        // body cells.
        t.addColumn(c1);
        t.addColumn(c2);
        t.addColumn(c3);
        t.addColumn(c4);
        t.addColumn(c5);
        t.addColumn(c5a);
        t.addColumn(c5b);
        t.addColumn(c6);
        t.addColumn(c7);

        
        Iterator columnIterator = this.tableUtil.getChildrenIterator(table);
        int i=0;
        
        // The header is appended only after all columns are registered and before any body rows.
        t.beginTable();
        t.appendHeaderRow();
        
        while (columnIterator.hasNext())
        {
           Column column = (Column)columnIterator.next();
           ++i;


           c1.setBodyData(ordinalNumber(i));
           c2.setBodyData(getColumnHtmlLink(column));
           c3.setBodyData(ColumnUtil.getColumnDataTypeString(column));
           // Shows the column's position in the primary key, for example 2 for the second key
           // column; a value of 0 or less leaves the cell empty.
           c4.setBodyData(column.getPkSequenceNumber() > 0 ? Integer.toString(column.getPkSequenceNumber()) : "");
           c5.setBodyData(column.getIsNullable());
           // A table with zero rows has no data to judge uniqueness from, so it shows N/A;
           // otherwise the cell shows YES or NO from isDataUnique.
           c5a.setBodyData((table.getRowCount() == 0L) ? "N/A" :
                                                        (column.isDataUnique() ? "YES" : "NO"));
           c5b.setBodyData(getCardinality(table, column));
           c6.setBodyData(getFormattedSampleData(column));
           // Must run before getRemarks is read so that the Comment cell includes anything it
           // adds; null remarks print as an empty cell.
           appendToRemarks(table, column);
           c7.setBodyData((column.getRemarks() == null) ? "" : column.getRemarks());
           
           t.appendBodyRow();
        }

        // The whole table is written in one piece, only after every column row has been appended.
        println(t.getHtml());
    } // end of printTableStructure()
 
    
    
    
    
    
    
    
    /**
     * Two left-aligned cells with no explicit widths.
     */
    private void printTableRow(String val1, String val2)
    {
        println(HtmlUtil.htmlBeginTableRow());
        println(HtmlUtil.htmlTableCell(val1, HtmlUtil.ALIGNMENT_HOR_LEFT));
        println(HtmlUtil.htmlTableCell(val2, HtmlUtil.ALIGNMENT_HOR_LEFT));
        println(HtmlUtil.htmlEndTableRow());    
    } // end of printTableRow()
    
    /**
     * The second cell takes whatever width the first leaves, for example 10 gives 90.
     */
    private void printTableRow(String val1, String alignment1, int percentWidth1, String val2, String alignment2)
    {
        println(HtmlUtil.htmlBeginTableRow());
        println(HtmlUtil.htmlTableCell(val1, alignment1, percentWidth1));
        println(HtmlUtil.htmlTableCell(val2, alignment2, 100 - percentWidth1));
        println(HtmlUtil.htmlEndTableRow());    
    } // end of printTableRow()
    
    
    private void printColumnInformation()
    {
    }

    private void printSummary()
    {
    } // end of printSummary()

    
    /**
     * Standalone entry point: it reads the default parameters file only to learn the real config
     * file name, initializes SessionParameters from that file so that getInstance picks it up,
     * builds one report and then terminates through SystemUtil.
     */
    public static void main(String[] args)
    {
        ParametersDefault pd = ParametersDefault.getInstance(ParametersDefault.DEFAULT_CONFIGURATION_FILE_NAME);
        
        String cfgFileName = pd.getConfig_file_name();
        Loggerx.log("Configuration file name: " + cfgFileName);
        SessionParameters.getInstance(cfgFileName);

        DatabaseAnalyzerReportBuilderLayout1 databaseAnalyzerReportBuilder = DatabaseAnalyzerReportBuilderLayout1.getInstance();
        databaseAnalyzerReportBuilder.createReport();
        
        SystemUtil.terminate();
    }    
    

	
	private void printColumnInformationTableHeader()
    {
	} // end printColumnInformationTableHeader()
	
} // end Class DatabaseAnalyzerReportBuilderLayout1
