/*
 * Builds an HTML analysis report from a database structure tree read back from one of two
 * serialized files. Shared state is the session parameters, the loaded DatabaseServer tree, the
 * utility singletons that walk it, and one PrintWriter that every print method writes to.
 * loadSerializedObject must run first, because nearly every other method reads p or the utilities,
 * and openFile must run before any output, with closeFile at the end. Methods named print* write
 * directly to the file, while get* methods return HTML fragments that callers embed in table
 * cells. appendToRemarks and printTableSummary add warnings and suggestions to column and table
 * remarks from the collected statistics, and printTableSummary prints the table remarks right
 * after its checks.
 */
package com.drasato.dbanalyzer.dbareportbuilder;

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
import com.drasato.dbanalyzer.system.html.HtmlColumn;
import com.drasato.dbanalyzer.system.html.HtmlTable;
import com.drasato.dbanalyzer.system.html.HtmlUtil;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.shared.util.format.FormatUtil;
import com.drasato.shared.util.time.TimestampUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds report state and HTML-writing helpers. Its members are protected, so extending code can
 * call the steps in its own order and read or replace the shared fields.
 */
public class BaseReportBuilder
	{
	/* Session parameters */
	protected SessionParameters p = null;

	/**
	 * Root of the loaded structure, null until loadSerializedObject succeeds; its children are
	 * databases, then schemas, tables and columns, as printColumnsSection walks them.
	 */
	protected DatabaseServer databaseServer = null;
	/**
	 * Utility singletons that iterate and query the tree; all five stay null until
	 * loadSerializedObject assigns them.
	 */
	protected DatabaseServerUtil databaseServerUtil = null;
	protected DatabaseUtil databaseUtil = null;
	protected SchemaUtil schemaUtil = null;
	protected TableUtil tableUtil = null;
	protected ColumnUtil columnUtil = null;
	/**
	 * Running table counter that printTableSummary pre-increments, so the first summary shows 1;
	 * nothing here resets it, so numbering continues across schemas and databases.
	 */
	protected long tableNumber = 0;
	protected long columnNumber = 0;
	protected String timeStarted = "";
	protected String timeFinished = "";
	/**
	 * Null until openFile; print, println and closeFile dereference it, so calling them earlier
	 * throws a NullPointerException.
	 */
	protected PrintWriter destinationFile = null;
	/**
	 * Indentation depth used only by print; println writes without indentation.
	 */
	protected int indent = 0;
	private static final String SPACE = " ";
	/**
	 * One indent level is three spaces, so an indent of 2 writes six spaces before the text.
	 */
	private static final String TAB = "   ";
	/**
	 * Reset to 0 at the start of each schema in printColumnsSection.
	 */
	protected int currentTableNoForDemoVersion = 0;

	/**
	 * Matches the "first 5 tables" wording hard-coded in getDemoInformationText; changing one does
	 * not update the other.
	 */
	public static final int maxTablesForDemoVersion = 5;

	/**
	 * Loads serialized object.
	 */
	public void loadSerializedObject()
		{
		// The first file is tried first, and the second is read only when the first load gives
		// null.
		databaseServer = (DatabaseServer)DatabaseServerUtil.load( p.serializedFile1 );
		if( databaseServer == null )
			{
			databaseServer = (DatabaseServer)DatabaseServerUtil.load( p.serializedFile2 );
			}
		// When neither file yields a structure, both file names and the likely causes are logged
		// and SystemUtil.terminate is called.
		if( databaseServer == null )
			{
			Loggerx.log( "Cound not read datatbase structure from files " + p.serializedFile1 + " and " + p.serializedFile2 );
			Loggerx.log( "Files are either corrupted, missing or produced with different and incompatible version of this software." );
			SystemUtil.terminate();
			}
		// The utilities are fetched only after a structure has been loaded, and every later tree
		// walk goes through them.
		databaseServerUtil = DatabaseServerUtil.getInstance();
		databaseUtil = DatabaseUtil.getInstance();
		schemaUtil = SchemaUtil.getInstance();
		tableUtil = TableUtil.getInstance();
		columnUtil = ColumnUtil.getInstance();
		}
	

	/**
	 * Loads serialized object.
	 * @param p Session parameters.
	 */
	public void loadSerializedObject( final SessionParameters p )
		{
		// p has to be stored before delegating, because the no-argument overload reads the
		// serialized file names from it.
		this.p = p;
		loadSerializedObject();
		}


	/**
	 * Prints single line.
	 *
	 * @param text Text to print.
	 */
	protected void print( String text )
		{
		// Indentation is written first on the same line, then the text and a line break.
		indent();
		destinationFile.println( text );
		}


	/**
	 * Indents output.
	 */
	protected void indent()
		{
		int i = 0;
		// Writes one TAB per level without a line break; an indent of 0 writes nothing.
		for(i = 0; i < indent; i++ )
			{
			destinationFile.print( TAB );
			}
		}
	

	protected void openFile()
		{
		// FileOutputStream opened without append, so an existing report file with this name is
		// truncated and overwritten.
		destinationFile = getPrintWriter( p.dbanalyzer_output_file );
		}
	
	protected void beginReport()
		{
		// Pairs with finishReport; together they wrap everything written between them in one HTML
		// document.
		println( HtmlUtil.htmlBeginDocumnet() );
		}

	protected void finishReport()
		{
		println( HtmlUtil.htmlEndDocumnet() );
		}
	
	protected void printLegend()
		{
		// A line break precedes the legend so it does not join the previous element.
		println( "<BR>" + getLegendText() );
		}
	
	protected void println( String text )
		{
		// Writes raw text with a newline and ignores indent, unlike print.
		destinationFile.println( text );
		}
	
	protected void makeSpace()
		{
		// The default spacing is two skipped lines.
		println( HtmlUtil.skipLines( 2 ) );
		}

	protected void makeSpace( int lines )
		{
		println( HtmlUtil.skipLines( lines ) );
		}

	protected String ordinalNumber( int num )
		{
		// Formats a row number as a list ordinal, for example 3 becomes "3.".
		return( Integer.toString( num ) + "." );
		}
	
	protected void closeFile()
		{
		// Flushes buffered output to disk and releases the file; call it once, after the last
		// write.
		destinationFile.flush();
		destinationFile.close();
		}
	

	/**
	 * Returns PrintWriter to the file.
	 *
	 * @param fileName Name of the file.
	 * @return PrintWriter to the file.
	 */
	public PrintWriter getPrintWriter( final String fileName )
		{
		// Stays null if the file cannot be opened.
		PrintWriter printWriter = null;
		try
			{
			File htmlPage = new File( fileName );
			// PrintWriter over a raw stream encodes with the platform default charset.
			printWriter = new PrintWriter( new FileOutputStream( htmlPage ) );
			}
		catch (FileNotFoundException e)
			{
			// A missing directory or no write permission ends here: the stack trace is printed and
			// SystemUtil.terminate is called.
			e.printStackTrace();
			SystemUtil.terminate();
			}
		return printWriter;
		}
	


	
	/**
	 * Prints text to divide sections of the report.
	 * @param title Section title.
	 */
	protected void printSectionDivider( final String title )
		{
		// Two line breaks, then a full-width gray outset box with the title centered; the title is
		// inserted unescaped, so callers may pass markup.
		String textToPrint = "<BR>" + "<BR>";
		textToPrint += "<div style=\"width: 100%; font-family: Arial; height: 35; border-style: outset; background-color: #C0C0C0\">";
		textToPrint += "<p align=\"center\"><b><font size=\"5\">" + title + "</font></b></div>" ;
		println( textToPrint );
		}

	
	/**
	 * Prints information about tables in schema, at the beginning of the report.
	 * @param schema Schema for which the information will be printed.
	 */
	protected void printSchemaStructure( final Schema schema )
		{
		// Summary grid, 40% of the page wide, with five columns at 5/40/10/10/10 percent.
		HtmlTable t = new HtmlTable();
		t.setWidthPct( 40 );
		t.setFontSize( p.fontSize );
		
		// The schema name sits in the first column's header, escaped, while that column's body
		// cells carry each table's ordinal number.
		HtmlColumn c1 = new HtmlColumn( "Schema" + "<BR>" + StringEscapeUtils.escapeHtml4( schema.getName() ), HtmlUtil.ALIGNMENT_HOR_RIGHT, 5 );
		HtmlColumn c2 = new HtmlColumn( "Table", HtmlUtil.ALIGNMENT_HOR_LEFT, 40 );
		HtmlColumn c3 = new HtmlColumn( "Type", HtmlUtil.ALIGNMENT_HOR_LEFT, 10 );
		HtmlColumn c4 = new HtmlColumn( "Rows", HtmlUtil.ALIGNMENT_HOR_RIGHT, 10 );
		HtmlColumn c5 = new HtmlColumn( "Columns", HtmlUtil.ALIGNMENT_HOR_RIGHT, 10 );
		
		t.addColumn( c1 );
		t.addColumn( c2 );
		t.addColumn( c3 );
		t.addColumn( c4 );
		t.addColumn( c5 );
		
		// Counting starts at 0 and is incremented before use, so the first table is numbered "1.".
		Iterator<Table> tableIterator = schemaUtil.getChildrenIterator( schema );
		Table table = null;
		int i = 0;		//table index
		
		t.beginTable();
		t.appendHeaderRow();

		// Every iteration sets all five columns' body data before appending the row, so no value
		// from the previous table carries over.
		while( tableIterator.hasNext() )
			{
			table = tableIterator.next();
			i++;
			c1.setBodyData( ordinalNumber( i ) );
			// Only tables whose structure was loaded become in-page links; the others show their
			// escaped name as plain text.
			if( table.isStructureDataInitialized() )
				{
				c2.setBodyData( getTableHtmlLink( table ));		//create link
				}
			else
				{
				c2.setBodyData( StringEscapeUtils.escapeHtml4( table.getName() ) );
				}
			c3.setBodyData( StringEscapeUtils.escapeHtml4( table.getTableType() ) );
			// An unknown row count prints "N/A"; any other count goes through FormatUtil.
			c4.setBodyData( table.getRowCount() == DBAnalyzerConstants.DATA_UNAVAILABLE ? "N/A" : FormatUtil.getFormattedInteger( table.getRowCount() ) );
			// The column count comes from the table's children and is shown only when the
			// structure was loaded.
			c5.setBodyData( table.isStructureDataInitialized() ? FormatUtil.getFormattedInteger( tableUtil.getChildrenCount( table ) ) : "N/A" );

			t.appendBodyRow();
			}
		println( t.getHtml() );
		}

	
	/**
	 * Returns HTML link code for the table of a Column.
	 * @param column Column.
	 * @return HTML link code.
	 */
	protected String getTableHtmlLink( Column column )
		{
		// Target and visible text are both the escaped table name, the same format as the Table
		// overload, so both produce the same href for one name.
		String tableName = StringEscapeUtils.escapeHtml4( column.getTableName() );
		String link = "<a href=\"#" + tableName + "\" style=\"text-decoration: none\">" + tableName + "</a>" ;
		return link;
		}

	
	/**
	 * Returns HTML link code for a Table.
	 * @param table Table.
	 * @return HTML link code.
	 */
	protected String getTableHtmlLink( Table table )
		{
		String tableName = StringEscapeUtils.escapeHtml4( table.getName() );
		String link = "<a href=\"#" + tableName + "\" style=\"text-decoration: none\">" + tableName + "</a>" ;
		return link;
		}

	
	/**
	 * Returns HTML link code for a Column.
	 * @param column Column.
	 * @return HTML link code.
	 */
	protected String getColumnHtmlLink( Column column )
		{
		// The href uses the escaped table-qualified column name, which matches the anchor names
		// printColumnsSection writes, while the visible text is only the column name.
		String link = "<a href=\"#" + StringEscapeUtils.escapeHtml4( column.getTableColumnName() ) + "\" style=\"text-decoration: none\">" + StringEscapeUtils.escapeHtml4( column.getName() ) + "</a>" ;
		return link;
		}

	
	/**
	 * Prints detailed column information section.
	 */
	protected void printColumnsSection()
		{
		// Writes nothing, not even the divider, when the column details flag is off.
		if( !p.appendColumnDetailsSection )
			{
			return;
			}
		
		printSectionDivider( "Detailed Column Information" );
		// Walks databases, schemas, tables and columns in nesting order; a level whose structure
		// was not loaded is skipped with everything below it.
		Iterator<Database> dbIterator = databaseServerUtil.getChildrenIterator( databaseServer );
		Database database = null;
		Schema schema = null;
		Table table = null;
		Column column = null;
		while( dbIterator.hasNext() )
			{
			database = dbIterator.next();

			if( database.isStructureDataInitialized() == true )
				{
				Iterator<Schema> schemaIterator = databaseUtil.getChildrenIterator( database );
				while( schemaIterator.hasNext() )
					{
					schema = schemaIterator.next();
					if( schema.isStructureDataInitialized() == true )
						{
						Iterator<Table> tableIterator = schemaUtil.getChildrenIterator( schema );
						// Reset once per schema, before that schema's tables are visited.
						currentTableNoForDemoVersion = 0;

						while( tableIterator.hasNext() )
							{
							table = tableIterator.next();

							if( table.isStructureDataInitialized() == true )
								{
								Iterator<Column> columnIterator = tableUtil.getChildrenIterator( table );
								while( columnIterator.hasNext() )
									{
									column = columnIterator.next();
	
									if( table.isStructureDataInitialized() == true )
										{
										// Emits the anchor that getColumnHtmlLink points at, named
										// by the escaped table-qualified column name.
										println( "<BR>" + "<a name=\"" + StringEscapeUtils.escapeHtml4( column.getTableColumnName() ) + "\"></a>" + "<BR>" );
										makeSpace( 1 );
										// Each column gets its own detail table below its anchor
										// and a blank line.
										printColumnDetailInfo( table, column );
										}
									}
								}
							}
						}
					}
				}
			}
		}

	
	/**
	 * Prints detailed column information.
	 * @param table Table containing column.
	 * @param column Column to print information about.
	 */
	protected void printColumnDetailInfo( Table table, Column column )
		{
		// A 70%-wide two-column table with no header row; the label column is shaded light gray.
		HtmlTable t = new HtmlTable();
		t.setWidthPct( 70 );
		t.setFontSize( p.fontSize );
		t.beginTable();
		
		HtmlColumn c1 = new HtmlColumn( "Feature", HtmlUtil.ALIGNMENT_HOR_LEFT, 20 );
		HtmlColumn c2 = new HtmlColumn( "Value", HtmlUtil.ALIGNMENT_HOR_LEFT, 80 );
		c1.setBodyBgColor( HtmlUtil.BGCOLOR_LIGHT_GRAY );
		t.addColumn( c1 );
		t.addColumn( c2 );

		t.appendBodyRow( "Column Name", StringEscapeUtils.escapeHtml4( column.getName() ) );
		// The row count is appended as a plain long, without FormatUtil grouping and without an
		// N/A substitution.
		t.appendBodyRow( "Table Name", getTableHtmlLink( column ) + "   " + "( " + table.getRowCount() + " records" + " )" );
		t.appendBodyRow( "Allow NULL", column.getIsNullable() );
		t.appendBodyRow( "Ordinal Position", Integer.toString( ColumnUtil.getInstance().getOrdinalPosition( column ) ) );
		t.appendBodyRow( "Data Type", ColumnUtil.getColumnDataTypeString( column ) );
		// Shows the primary key position only when it is positive; non-key columns get an empty
		// cell.
		t.appendBodyRow( "Primary Key Sequence", column.getPkSequenceNumber() > 0 ? Integer.toString( column.getPkSequenceNumber() ) : "" );
		t.appendBodyRow( "Unique", column.isDataUnique() ? "YES" : "NO" );
		t.appendBodyRow( "NULL count", Long.toString( column.getNullCount() ) );
		// Comes back as "N/A", "0", or the distinct count with a percentage below it.
		t.appendBodyRow( "Cardinality", getCardinality( table, column ) );

		t.appendBodyRow( "Distinct values count", Long.toString( column.getDistinctValuesCount() ) );
		t.appendBodyRow( "Sample Data", getFormattedSampleData( column ) );
		// An unknown maximum string size prints "N/A"; otherwise the number of characters.
		t.appendBodyRow( "Max String Length", columnUtil.getMaxStringSize( column ) == DBAnalyzerConstants.DATA_UNAVAILABLE ? "N/A" : Integer.toString( columnUtil.getMaxStringSize( column ) ));

		// The constraint data is a nested HTML table built by getFormattedConstraintInformation.
		t.appendBodyRow( "Constraint Information", getFormattedConstraintInformation( column ));
		// Remarks are inserted without escaping, so the font markup added by getWarning and
		// getSuggestion renders; a null remark becomes an empty cell.
		t.appendBodyRow( "Remarks", column.getRemarks() == null ? "" : column.getRemarks() );

		println( t.getHtml() );
		}
	
	
	/**
	 * Returns HTML code with formatted constraint information.
	 * @param column Column of interest.
	 * @return HTML code with formatted constraint information.
	 */
	protected String getFormattedConstraintInformation( Column column )
		{
		// Builds a full-width bordered table as a string, so it can be placed inside the Value
		// cell of the column detail table.
		HtmlTable t = new HtmlTable();
		t.setWidthPct( 100 );
		t.setFontSize( p.fontSize );
		t.setBorder( 1 );
		t.setBorderColor( "" );
		t.beginTable();
		
		HtmlColumn c1 = new HtmlColumn( "Feature", HtmlUtil.ALIGNMENT_HOR_LEFT, 20 );
		HtmlColumn c2 = new HtmlColumn( "Value", HtmlUtil.ALIGNMENT_HOR_LEFT, 80 );
		c1.setHeaderBgColor( HtmlUtil.BGCOLOR_LIGHTER_GRAY );
		c1.setBodyBgColor( HtmlUtil.BGCOLOR_LIGHTER_GRAY );
		t.addColumn( c1 );
		t.addColumn( c2 );

		t.appendBodyRow( "Constraint name", StringEscapeUtils.escapeHtml4( column.getFkConstraintName() ) );
		// The referenced column becomes a link to its own detail anchor; a column with no
		// referenced key gets an empty cell.
		t.appendBodyRow( "Referenced column", column.getReferencedPkColumn() != null ? getColumnHtmlLink( column.getReferencedPkColumn() ) : "" );
		t.appendBodyRow( "Update rule", column.getUpdateRule() );
		t.appendBodyRow( "Delete rule", column.getDeleteRule() );
		t.appendBodyRow( "Deferrability", column.getDeferrability() );
		
		return( t.getHtml() );
		}
	
	
	/**
	 * Returns HTML code with formatted sample data items.
	 * @param column Column of interest.
	 * @return HTML code with formatted sample data manifested as table.
	 */
	protected String getFormattedSampleData( Column column )
		{
		String formattedSampleData = "";
		// The list holds SampleData items; null entries are skipped, and a null or empty list
		// takes the N/A branch.
		ArrayList sampleData = columnUtil.getSampleDataList( column );
		if( sampleData != null && !sampleData.isEmpty() )
			{
			// Header row shaded lighter gray with Value, Length and Count at 60/20/20 percent.
			formattedSampleData += "<table id=\"sampledata\" border=\"1\">";
			formattedSampleData += "<tr bgColor=\"" + HtmlUtil.BGCOLOR_LIGHTER_GRAY + "\">";
			formattedSampleData += "<td width=\"60%\" align=\"left\">" + "Value" + "</td>";
			formattedSampleData += "<td width=\"20%\" align=\"right\">" + "Length" + "</td>";
			formattedSampleData += "<td width=\"20%\" align=\"right\">" + "Count" + "</td>";
			formattedSampleData += "</tr>";

			for( int i = 0; i < sampleData.size(); i++ )
				{
				if( sampleData.get( i ) != null )
					{
					SampleData sd = (SampleData) sampleData.get( i );
					String dataItem = sd.getData();
					if( dataItem == null )
						{
						// A null value is replaced by the configured label, which keeps it apart
						// from an empty string; getSampleDataElement renders an empty string as a
						// space.
						dataItem = p.nullSampleDataLabel;
						}
					long occurrence = sd.getOccurrence();
					// A negative length leaves the Length cell blank.
					String stringLength = sd.getStringLength() < 0 ? "" : Integer.toString( sd.getStringLength() );

					formattedSampleData += "<tr>";
					formattedSampleData += "<td width=\"60%\">" + getSampleDataElement( dataItem ) + "</td>";
					formattedSampleData += "<td width=\"20%\" align=\"right\">" + stringLength + "</td>";
					// The count is formatted through FormatUtil.
					formattedSampleData += "<td width=\"20%\" align=\"right\">" + FormatUtil.getFormattedInteger( occurrence ) + "</td>";
					formattedSampleData += "</tr>";
					}
				}
			
			}
		else
			{
			// With no samples, a single centered "N/A" cell is written instead of the value grid.
			formattedSampleData += "<table id=\"nosampledata\">";
			formattedSampleData += "<tr><td><p align=\"center\">" + "N/A" + "</p></td></tr>";
			}
		// Both branches open a table, and this line closes it.
		formattedSampleData += "</table>";
		return( formattedSampleData );
		}


	/**
	 * Returns HTML code with formatted sample string data items.
	 * @param column Column of interest.
	 * @return HTML code with formatted sample data manifested as table.
	 */
	protected String getFormattedSampleStringData( Column column )
		{
		// Same layout as getFormattedSampleData, but it reads the string sample list, sets the
		// table name through a style attribute instead of id, and prints counts unformatted.
		String formattedSampleData = "";
		ArrayList sampleData = columnUtil.getSampleStringDataList( column );
		if( sampleData != null && !sampleData.isEmpty() )
			{
			formattedSampleData += "<table style=\"sampledata\">";
			formattedSampleData += "<tr bgColor=\"" + HtmlUtil.BGCOLOR_LIGHTER_GRAY + "\">";
			formattedSampleData += "<td width=\"60%\" align=\"left\">" + "Value" + "</td>";
			formattedSampleData += "<td width=\"20%\" align=\"right\">" + "Length" + "</td>";
			formattedSampleData += "<td width=\"20%\" align=\"right\">" + "Count" + "</td>";
			formattedSampleData += "</tr>";

			for( int i = 0; i < sampleData.size(); i++ )
				{
				if( sampleData.get( i ) != null )
					{
					SampleData sd = (SampleData) sampleData.get( i );
					String dataItem = sd.getData();
					if( dataItem == null )
						{
						dataItem = p.nullSampleDataLabel;
						}
					long occurrence = sd.getOccurrence();
					String stringLength = sd.getStringLength() < 0 ? "" : Integer.toString( sd.getStringLength() );

					formattedSampleData += "<tr>";
					formattedSampleData += "<td width=\"60%\">" + getSampleDataElement( dataItem ) + "</td>";
					formattedSampleData += "<td width=\"20%\" align=\"right\">" + stringLength + "</td>";
					// The occurrence count is concatenated directly, so 12345 appears without
					// grouping.
					formattedSampleData += "<td width=\"20%\" align=\"right\">" + occurrence + "</td>";
					formattedSampleData += "</tr>";
					}
				}
			
			}
		else
			{
			formattedSampleData += "<table style=\"nosampledata\">";
			formattedSampleData += "<tr><td><p align=\"center\">" + "N/A" + "</p></td></tr>";
			}
		formattedSampleData += "</table>";
		return( formattedSampleData );
		}


	/**
	 * Returns element of sample data with angle brackets escaped. If it is empty string then space will be used.
	 * @param dataItem Data element to add.
	 * @return String to for sample data.
	 */
	private String getSampleDataElement( final String dataItem )
		{
		// An empty value becomes one space so the cell still has content; then only angle brackets
		// are turned into entities, for example "a<b" becomes "a&lt;b", while ampersands and
		// quotes stay unchanged.
		String ret = dataItem.length() == 0 ? SPACE : dataItem;
		ret = ret.replaceAll( "<", "&lt;" ).replaceAll( ">", "&gt;" );
		ret = ret.replaceAll( "<", "&lt;" ).replaceAll( ">", "&gt;" );
		return ret;
		}


	/**
	 * Calculates and returns cardinality for the column.
	 * @param table Table containing column.
	 * @param column Column for which cardinality will be returned.
	 * @return String cardinality information to included in the report.
	 */
	protected String getCardinality( Table table, Column column )
		{
		// The percentage uses two decimals, for example 0.25 formats as "25.00%".
		DecimalFormat df = new DecimalFormat( "0.00%" );
		String cardinality = "";
		// Any negative row count or distinct count, such as an unknown value, gives "N/A".
		if( table.getRowCount() >= 0 && column.getDistinctValuesCount() >= 0 )
			{
			// An empty table prints "0" and avoids dividing by zero.
			if( table.getRowCount() == 0 )
				{
				cardinality = "0";
				}
			else
				{
				// For example, 250 distinct values in 1000 rows give the formatted 250, a line
				// break, then "(25.00%)".
				cardinality = FormatUtil.getFormattedInteger( column.getDistinctValuesCount() )
						+ "<BR>" 
						+ (table.getRowCount() > 0 ? "(" + df.format( (double)column.getDistinctValuesCount() / (double)table.getRowCount() ) + ")" : "");
				}
			}
		else
			{
			cardinality = "N/A";
			}
		return cardinality;
		}


	/**
	 * Calculates and returns cardinality for the column.
	 * @param column Column for which cardinality will be returned.
	 * @return Ratio of distinct values to table rows, or DBAnalyzerConstants.DATA_UNAVAILABLE if not known.
	 */
	protected double getCardinality( final Column column )
		{
		// Unlike the String overload, this one tests equality with DATA_UNAVAILABLE rather than
		// the sign, and it returns the raw ratio that appendToRemarks compares to a threshold.
		double cardinality = DBAnalyzerConstants.DATA_UNAVAILABLE;
		// The parent table comes from columnUtil, so the column must belong to a loaded table.
		Table table = columnUtil.getParentTable( column );
		
		long tableRowCount = table.getRowCount();
		if( tableRowCount != DBAnalyzerConstants.DATA_UNAVAILABLE && column.getDistinctValuesCount() != DBAnalyzerConstants.DATA_UNAVAILABLE )
			{
			if( tableRowCount == 0 )
				{
				// A table with no rows reports 0 rather than dividing by zero.
				cardinality = 0;
				}
			else
				{
				// For example, 30 distinct values over 200 rows give 0.15.
				cardinality = ( (double)column.getDistinctValuesCount() / (double)tableRowCount);
				}
			}
		else
			{
			cardinality = DBAnalyzerConstants.DATA_UNAVAILABLE;
			}
		return cardinality;
		}
	
	
	/**
	 * Generates section with general info about database server.
	 */
	protected void printDatabaseServerGeneralInfo()
		{
		// A 60%-wide two-column table with a header row; the values are read straight from
		// databaseServer's public fields.
		HtmlTable t = new HtmlTable();
		t.setWidthPct( 60 );
		t.setFontSize( p.fontSize );
		t.beginTable();
		
		HtmlColumn c1 = new HtmlColumn( "Feature", HtmlUtil.ALIGNMENT_HOR_LEFT, 30 );
		HtmlColumn c2 = new HtmlColumn( "Value", HtmlUtil.ALIGNMENT_HOR_LEFT, 70 );
		c1.setHeaderBgColor( HtmlUtil.BGCOLOR_LIGHT_GRAY );
		t.addColumn( c1 );
		t.addColumn( c2 );
		t.appendHeaderRow();
		
		t.appendBodyRow( "Connection Description", databaseServer.connectionDescription );
		// The analysis timestamp is shown on a 12-hour clock with an AM/PM marker and the time
		// zone name.
		t.appendBodyRow( "Analysis date", TimestampUtility.getFormattedTimestamp( databaseServer.analysisDatetime, "yyyy-MM-dd hh:mm:ss a z" ) );
		t.appendBodyRow( "DB Analyzer software version", databaseServer.databaseAnalyzerVersion );
		t.appendBodyRow( "DB Analyzer software demo version", databaseServer.databaseAnalyzerDemoVersion ? "Yes" : "No" );

		t.appendBodyRow( "Product Name", databaseServer.getDatabaseServerProductName() );
		t.appendBodyRow( "Database product name:", databaseServer.databaseServerProductName );
		t.appendBodyRow( "Catalog term:", databaseServer.catalogTerm );
		t.appendBodyRow( "Schema term:", databaseServer.schemaTerm );
		t.appendBodyRow( "Identifier Quote String:", databaseServer.identifierQuoteString );
		t.appendBodyRow( "Search String Escape:", databaseServer.searchStringEscape );
		t.appendBodyRow( "\"Extra\" characters that can be used in unquoted identifier names (those beyond a-z, A-Z, 0-9 and _):", databaseServer.extraNameCharacters );
		t.appendBodyRow( "Database Major Version:", databaseServer.databaseMajorVersion );
		t.appendBodyRow( "Database Minor Version:", databaseServer.databaseMinorVersion );
		t.appendBodyRow( "Database Product Version:", databaseServer.databaseProductVersion );
		t.appendBodyRow( "Driver Major Version:", databaseServer.driverMajorVersion );
		t.appendBodyRow( "Driver Name:", databaseServer.driverName );
		t.appendBodyRow( "Driver Version:", databaseServer.driverVersion );
		// A space is added after each comma so long function lists can wrap, for example
		// "ABS,ACOS" becomes "ABS, ACOS"; both function fields must be non-null here.
		t.appendBodyRow( "Numeric Functions:", databaseServer.numericFunctions.replaceAll( ",", ", " ) );
		t.appendBodyRow( "String Functions", databaseServer.stringFunctions.replaceAll( ",", ", " ) );
		t.appendBodyRow( "Database URL", databaseServer.databaseUrl );
		t.appendBodyRow( "User name used for this connection", databaseServer.userName );
		// The read-only flag is shown as Yes or No.
		t.appendBodyRow( "Database is read only", databaseServer.readOnly == true ? "Yes" : "No" );


		t.appendBodyRow( "Database is case sensitive", databaseServer.supportsMixedCaseIdentifiers );
		t.appendBodyRow( "Data definition statement within a transaction forces the transaction to commit", databaseServer.dataDefinitionCausesTransactionCommit );
		t.appendBodyRow( "Database ignores a data definition statement within a transaction", databaseServer.dataDefinitionIgnoredInTransactions );
		t.appendBodyRow( "String used to quote SQL identifiers", databaseServer.identifierQuoteString );

		println( t.getHtml() );
		}

	
	/**
	 * Generates section with maximum size of database objects.
	 */
	protected void printDatabaseServerMaxInfo()
		{
		// The feature column is the wide one here at 70%, because its labels are long sentences.
		HtmlTable t = new HtmlTable();
		t.setWidthPct( 60 );
		t.setFontSize( p.fontSize );
		t.beginTable();
		
		HtmlColumn c1 = new HtmlColumn( "Feature", HtmlUtil.ALIGNMENT_HOR_LEFT, 70 );
		// The header note follows the JDBC metadata rule that a maximum of zero means no limit or
		// an unknown limit.
		HtmlColumn c2 = new HtmlColumn( "Value\n(zero means that there is no limit or the limit is not known)", HtmlUtil.ALIGNMENT_HOR_LEFT, 30 );
		c1.setHeaderBgColor( HtmlUtil.BGCOLOR_LIGHT_GRAY );
		t.addColumn( c1 );
		t.addColumn( c2 );
		t.appendHeaderRow();
		
		// Each numeric limit is converted with Integer.toString, so 0 appears literally rather
		// than as "unlimited".
		t.appendBodyRow( "Max Row Size:", Integer.toString( databaseServer.maxRowSize ) );
		t.appendBodyRow( "Max Row Size includes BLOB(s)\n(includes the SQL data types LONGVARCHAR and LONGVARBINARY)", databaseServer.maxRowSizeIncludeBlobs );
		t.appendBodyRow( "Max Table Name Length:", Integer.toString( databaseServer.maxTableNameLength ) );
		t.appendBodyRow( "Max User Name Length:", Integer.toString( databaseServer.maxUserNameLength ) );
		t.appendBodyRow( "Max Tables In Select", Integer.toString( databaseServer.maxTablesInSelect ) );
		t.appendBodyRow( "Maximum length (in hex characters) for a binary literal", Integer.toString( databaseServer.maxBinaryLiteralLength ) );
		t.appendBodyRow( "Maximum number of characters allowed in a catalog name", Integer.toString( databaseServer.maxCatalogNameLength ) );
		t.appendBodyRow( "Maximum number of characters allowed for a character literal", Integer.toString( databaseServer.maxCharLiteralLength ) );
		t.appendBodyRow( "Maximum number of characters this database allows for a column name", Integer.toString( databaseServer.maxColumnNameLength ) );
		t.appendBodyRow( "Maximum number of columns this database allows in a GROUP BY clause", Integer.toString( databaseServer.maxColumnsInGroupBy ) );
		t.appendBodyRow( "Maximum number of columns this database allows in an index", Integer.toString( databaseServer.maxColumnsInIndex ) );
		t.appendBodyRow( "Maximum number of columns this database allows in an ORDER BY clause", Integer.toString( databaseServer.maxColumnsInOrderBy ) );
		t.appendBodyRow( "Maximum number of columns this database allows in a SELECT list", Integer.toString( databaseServer.maxColumnsInSelect ) );
		t.appendBodyRow( "Maximum number of columns this database allows in a table", Integer.toString( databaseServer.maxColumnsInTable ) );
		t.appendBodyRow( "Maximum number of concurrent connections to this database that are possible", Integer.toString( databaseServer.maxConnections ) );
		t.appendBodyRow( "Maximum number of characters that this database allows in a cursor name", Integer.toString( databaseServer.maxCursorNameLength ) );
		t.appendBodyRow( "Maximum number of bytes that this database allows for an index", Integer.toString( databaseServer.maxIndexLength ) );
		t.appendBodyRow( "Maximum number of characters that this database allows in a procedure name", Integer.toString( databaseServer.maxProcedureNameLength ) );
		t.appendBodyRow( "Maximum number of characters that this database allows in a schema name", Integer.toString( databaseServer.maxSchemaNameLength ) );
		t.appendBodyRow( "Maximum number of characters this database allows in an SQL statement", Integer.toString( databaseServer.maxStatementLength ) );
		t.appendBodyRow( "Maximum number of active statements to this database that can be open at the same time", Integer.toString( databaseServer.maxStatements ) );
		
		println( t.getHtml() );
		}

	
	/**
	 * Generates section with supported features.
	 */
	protected void printDatabaseServerSupportedFeatures()
		{
		// A 40%-wide table with one row per capability flag from the loaded server metadata.
		HtmlTable t = new HtmlTable();
		t.setWidthPct( 40 );
		t.setFontSize( p.fontSize );
		t.beginTable();
		
		HtmlColumn c1 = new HtmlColumn( "Feature", HtmlUtil.ALIGNMENT_HOR_LEFT, 60 );
		HtmlColumn c2 = new HtmlColumn( "Supported", HtmlUtil.ALIGNMENT_HOR_LEFT, 40 );
		c1.setHeaderBgColor( HtmlUtil.BGCOLOR_LIGHT_GRAY );
		t.addColumn( c1 );
		t.addColumn( c2 );
		t.appendHeaderRow();
		
		t.appendBodyRow( "Mixed Case Identifiers", databaseServer.supportsMixedCaseIdentifiers );
		t.appendBodyRow( "Mixed Case Quoted Identifiers", databaseServer.supportsMixedCaseQuotedIdentifiers );

		t.appendBodyRow( "Alter Table With Add Column", databaseServer.supportsAlterTableWithAddColumn );
		t.appendBodyRow( "Alter Table With Drop Column", databaseServer.supportsAlterTableWithDropColumn );
		t.appendBodyRow( "Column Aliasing", databaseServer.supportsColumnAliasing );
		t.appendBodyRow( "Convert", databaseServer.supportsConvert );
		t.appendBodyRow( "Table Correlation Names", databaseServer.supportsTableCorrelationNames );
		t.appendBodyRow( "Different Table Correlation Names", databaseServer.supportsDifferentTableCorrelationNames );
		t.appendBodyRow( "Expressions in Order By", databaseServer.supportsExpressionsInOrderBy );
		t.appendBodyRow( "Order By Unrelated", databaseServer.supportsOrderByUnrelated );
		t.appendBodyRow( "Group by", databaseServer.supportsGroupBy );
		t.appendBodyRow( "Group by Unrelated", databaseServer.supportsGroupByUnrelated );
		t.appendBodyRow( "Group by Beyond Select", databaseServer.supportsGroupByBeyondSelect );
		t.appendBodyRow( "Like Escape Clause", databaseServer.supportsLikeEscapeClause );
		t.appendBodyRow( "Multiple Result Sets", databaseServer.supportsMultipleResultSets );
		t.appendBodyRow( "Multiple Transactions", databaseServer.supportsMultipleTransactions );
		t.appendBodyRow( "Non Nullable Columns", databaseServer.supportsNonNullableColumns );
		t.appendBodyRow( "Minimum SQL Grammar", databaseServer.supportsMinimumSQLGrammar );
		t.appendBodyRow( "Core SQL Grammar", databaseServer.supportsCoreSQLGrammar );
		t.appendBodyRow( "Extended SQL Grammar", databaseServer.supportsExtendedSQLGrammar );
		t.appendBodyRow( "ANSI 92 Entry Level SQL", databaseServer.supportsANSI92EntryLevelSQL );
		t.appendBodyRow( "ANSI 92 Intermediate SQL", databaseServer.supportsANSI92IntermediateSQL );
		t.appendBodyRow( "ANSI 92 Full SQL", databaseServer.supportsANSI92FullSQL );
		t.appendBodyRow( "Integrity Enhancement Facility", databaseServer.supportsIntegrityEnhancementFacility );
		t.appendBodyRow( "Outer Joins", databaseServer.supportsOuterJoins );
		t.appendBodyRow( "Full Outer Joins", databaseServer.supportsFullOuterJoins );
		t.appendBodyRow( "Limited Outer Joins", databaseServer.supportsLimitedOuterJoins );
		t.appendBodyRow( "Schemas in Data Manipulation", databaseServer.supportsSchemasInDataManipulation );
		t.appendBodyRow( "Schemas in Procedure Calls", databaseServer.supportsSchemasInProcedureCalls );
		t.appendBodyRow( "Schemas in Table Definitions", databaseServer.supportsSchemasInTableDefinitions );
		t.appendBodyRow( "Schemas in Index Definitions", databaseServer.supportsSchemasInIndexDefinitions );
		t.appendBodyRow( "Schemas in Privilege Definitions", databaseServer.supportsSchemasInPrivilegeDefinitions );
		t.appendBodyRow( "Catalogs in Data Manipulation", databaseServer.supportsCatalogsInDataManipulation );
		t.appendBodyRow( "Catalogs in Procedure Calls", databaseServer.supportsCatalogsInProcedureCalls );
		t.appendBodyRow( "Catalogs in Table Definitions", databaseServer.supportsCatalogsInTableDefinitions );
		t.appendBodyRow( "Catalogs in Index Definitions", databaseServer.supportsCatalogsInIndexDefinitions );
		t.appendBodyRow( "Catalogs in Privilege Definitions", databaseServer.supportsCatalogsInPrivilegeDefinitions );
		t.appendBodyRow( "Positioned Delete", databaseServer.supportsPositionedDelete );
		t.appendBodyRow( "Positioned Update", databaseServer.supportsPositionedUpdate );
		t.appendBodyRow( "Select for Update", databaseServer.supportsSelectForUpdate );
		t.appendBodyRow( "Stored Procedures", databaseServer.supportsStoredProcedures );
		t.appendBodyRow( "Subqueries in Comparisons", databaseServer.supportsSubqueriesInComparisons );
		t.appendBodyRow( "Subqueries in Exists", databaseServer.supportsSubqueriesInExists );
		t.appendBodyRow( "Subqueries in In Expressions", databaseServer.supportsSubqueriesInIns );
		t.appendBodyRow( "Subqueries in Quantifieds", databaseServer.supportsSubqueriesInQuantifieds );
		t.appendBodyRow( "Correlated Subqueries", databaseServer.supportsCorrelatedSubqueries );
		t.appendBodyRow( "Union", databaseServer.supportsUnion );
		t.appendBodyRow( "Union All", databaseServer.supportsUnionAll );
		t.appendBodyRow( "Open Cursors Across Commit", databaseServer.supportsOpenCursorsAcrossCommit );
		t.appendBodyRow( "Open Cursors Across Rollback", databaseServer.supportsOpenCursorsAcrossRollback );
		t.appendBodyRow( "Open Statements Across Commit", databaseServer.supportsOpenStatementsAcrossCommit );
		t.appendBodyRow( "OpenStatements Across Rollback", databaseServer.supportsOpenStatementsAcrossRollback );
		t.appendBodyRow( "Transactions", databaseServer.supportsTransactions );
		t.appendBodyRow( "Transaction Isolation Level", databaseServer.supportsTransactionIsolationLevel );
		t.appendBodyRow( "Data Definition and Data Manipulation Transactions", databaseServer.supportsDataDefinitionAndDataManipulationTransactions );
		t.appendBodyRow( "Supports only data manipulation statements within a transaction", databaseServer.supportsDataManipulationTransactionsOnly );
		t.appendBodyRow( "Batch Updates", databaseServer.supportsBatchUpdates );
		t.appendBodyRow( "Savepoints", databaseServer.supportsSavepoints );
		t.appendBodyRow( "Named SessionParameters", databaseServer.supportsNamedParameters );
		t.appendBodyRow( "Multiple Open Results", databaseServer.supportsMultipleOpenResults );
		t.appendBodyRow( "Get Generated Keys", databaseServer.supportsGetGeneratedKeys );
		t.appendBodyRow( "Statement Pooling", databaseServer.supportsStatementPooling );
		t.appendBodyRow( "Result Set Type: Forward Only", databaseServer.supportsResultSetTypeForwardOnly );
		t.appendBodyRow( "Result Set Type: Scroll Insensitive", databaseServer.supportsResultSetTypeScrollInsensitive );
		t.appendBodyRow( "Result Set Type: Scroll Sensitive", databaseServer.supportsResultSetTypeScrollSensitive );
		t.appendBodyRow( "Result Set Type: Forward Only Read Only", databaseServer.supportsResultSetTypeForwardOnlyReadOnly );
		t.appendBodyRow( "Result Set Type: Forward Only Updateable", databaseServer.supportsResultSetTypeForwardOnlyUpdateable );
		t.appendBodyRow( "Result Set Type: Scroll Insensitive Read Only", databaseServer.supportsResultSetTypeScrollInsensitiveReadOnly );
		t.appendBodyRow( "Result Set Type: Scroll Insensitive Updateable", databaseServer.supportsResultSetTypeScrollInsensitiveUpdateable );
		t.appendBodyRow( "Result Set Concurrency: Scroll Sensitive Read Only", databaseServer.supportsResultSetConcurrencyScrollSensitiveReadOnly );
		t.appendBodyRow( "Result Set Concurrency: Scroll Sensitive Updateable", databaseServer.supportsResultSetConcurrencyScrollSensitiveUpdateable );

		t.appendBodyRow( "Batch Updates", databaseServer.supportsBatchUpdates );
		t.appendBodyRow( "Named SessionParameters", databaseServer.supportsNamedParameters );
		t.appendBodyRow( "Multiple Open Results", databaseServer.supportsMultipleOpenResults );
		t.appendBodyRow( "Get Generated Keys", databaseServer.supportsGetGeneratedKeys );
		// The two holdability rows report whether cursors stay open or are closed when a
		// transaction commits.
		t.appendBodyRow( "Result Set Holdability: Hold Cursor Over Commit", databaseServer.supportsResultSetHoldabilityHoldCursosOverCommit );
		t.appendBodyRow( "Result Set Holdability: Close Cursors At Commit", databaseServer.supportsResultSetHoldabilityCloseCursorsAtCommit );

		println( t.getHtml() );
		}

	
	/**
	 * Prints demo information text.
	 */
	protected void printDemoInformationText()
		{
		// The notice is padded with a line break before and after.
		println( "<BR>" + getDemoInformationText() + "<BR>" );
		}

	
	/**
	 * Returns text to be used by demo version. It includes limitations of the demo version.
	 */
	protected String getDemoInformationText()
		{
		// A fixed HTML block; its table count is literal text and does not read
		// maxTablesForDemoVersion.
		String text = "" +
				"<div align=\"center\">\r\n" +
				"<table id=\"demo\">\r\n" +
				"<tr>\r\n" +
				"<td width=\"100%\">\r\n" +
				"<p align=\"center\"><font face=\"Arial\" size=\"2\">This report is produced with demo" + 
				"\r\nversion of the DB Analyzer. </font></p>\r\n" +
				"<p align=\"center\"><font face=\"Arial\" size=\"2\">Only information for first 5 tables is" + 
				"\r\nshown on the report.&nbsp; </font></p>\r\n" +
				"<p align=\"center\"><font face=\"Arial\" size=\"2\">Please purchase full version" + 
				"\r\nof the software in order to produce complete report. </font></p>\r\n" +
				"<p align=\"center\"><font face=\"Arial\" size=\"2\">NOTE: You can re-use &quot;dba&quot;" + 
				"\r\nfiles produced by demo version of the software - you don't have to re-run" + 
				"\r\ndatabase analysis in order to produce full report with licensed version of" + 
				"\r\nDB Analyzer.&nbsp;&nbsp; </font>" + 
				"\r\n<p align=\"center\"><font face=\"Arial\" size=\"2\">" + 
				"\r\n<a href=\"http://www.vendor.example\" style=\"text-decoration: none\">" +
				"\r\nwww.vendor.example</a></font></td>" + 
				"\r\n</tr>" + 
				"\r\n</table>" + 
				"\r\n</div>";
		return( text );
		}

	
	
	/**
	 * Returns text for legend to be included in the report.
	 */
	protected String getLegendText()
		{
		// Explains the terms the table checks put in remarks: orphan table, invalid view and
		// missing primary key.
		String text = "" +
				"<table id=\"legend\" border=\"1\">\r\n" +
				"<tr>\r\n" +
				"<td width=\"30%\">Orphan table</td><td>This is table with no relationships</td></tr>\r\n" +
				"<tr>\r\n" +
				"<td width=\"30%\">Invalid view</td><td>SQL Query that creates this view is invalid.<BR>Tables or columns referenced in this view don't exist.</td></tr>\r\n" +
				"<tr>\r\n" +
				"<td width=\"30%\">No primary key</td><td>If table does not have a primary key then records cannot be uniquely identified.<BR>Operations like update and delete cannot be safely performed record.<BR>Unique index is not reliable way to uniquely identify records if any column of that index is not mandatory field.</td></tr>\r\n" +
				"</table>\r\n";
		return( text );
		}


	/**
	 * Appends warnings and suggestions about the column to its remarks.
	 * @param table Table containing the column.
	 * @param column Column to analyze.
	 */
	protected void appendToRemarks( final Table table, final Column column )
		{
		// A primary key column marked nullable "YES", in any letter case, is flagged;
		// getIsNullable must not return null here.
		if( column.getPkSequenceNumber() > 0 && column.getIsNullable().equalsIgnoreCase( "YES" ))
			{
			columnUtil.appendToRemarks( column, getWarning( "Field is part of the Primary Key but it allows NULL!" ) );
			}
		// Uniqueness is required only for single-column keys, because the values of one part of a
		// compound key may repeat.
		if( column.getPkSequenceNumber() > 0 && tableUtil.getPkColumnsCount( table ) == 1 )
			{
			if( !column.isDataUnique() )
				{
				columnUtil.appendToRemarks( column, getWarning( "Field is Primary Key but data is not unique. Data in this field have to be unique or field has to be a part of the compound Primary Key." ) );
				}
			}
		// A single distinct value is flagged only for tables with more than 5 rows, so tiny tables
		// do not trigger it.
		if( column.getDistinctValuesCount() == 1 && table.getRowCount() > 5 )
			{
			columnUtil.appendToRemarks( column, getSuggestion( "All rows have the same data value in this column. Consider normalizing." ) );
			}
		// Any positive empty-string count gets a suggestion that states the exact number.
		if( column.getEmptyStringsCount() > 0 )
			{
			columnUtil.appendToRemarks( column, getSuggestion( "There are " + column.getEmptyStringsCount() + " records with empty string stored in this column. Avoid storing empty strings in the database" ) );
			}
		// For example, a longest value of 40 characters in a column of size 100 gives 40, which is
		// below 80 and triggers the warning; the int cast truncates, so 79.9 becomes 79.
		if( columnUtil.getMaxStringSize( column ) >= 0 )
			{
			int usageRatio = 0;
			// With a column size of 0 and a positive maximum, the division gives Infinity, which
			// casts to Integer.MAX_VALUE and so raises no warning.
			usageRatio = (int)( ( (double)columnUtil.getMaxStringSize( column ) / (double)column.getColumnSize() ) * 100.0 );
			if( usageRatio < 80 )		// threshold value
				{
				columnUtil.appendToRemarks( column, getWarning( "Data in this column does not exceed " + usageRatio + "% of the column capacity." ) );
				}
			}
		// Only values longer than 2 characters are checked; for example, 20 distinct values in 100
		// rows gives 0.2, which is below 0.3, so a suggestion is added.
		if( columnUtil.getMaxStringSize( column ) > 2 )
			{
			double cardinality = getCardinality( column );
			if( cardinality != DBAnalyzerConstants.DATA_UNAVAILABLE && cardinality < 0.3 )		// threshold value
				{
				columnUtil.appendToRemarks( column, getSuggestion( "Consider normalizing, cardinality is very low." ) );
				}
			}
		}

	
	
	/**
	 * Returns text with red warning label.
	 * @param text Text of the warning.
	 * @return String with warning label included in the text with appropriate format.
	 */
	protected String getWarning( final String text )
		{
		String ret = "";
		// When warnings are turned off, an empty string is returned and callers still append it.
		if( p.showWarnings )
			{
			// The text is wrapped in a red font tag with a "WARNING: " prefix, and it is not
			// escaped.
			ret = "<font color=\"#" + HtmlUtil.BGCOLOR_RED + ("\">" + "WARNING: ") + text + "</font>";
			}
		return ret;
		}

	
	/**
	 * Returns text with suggesition (SUGGESTION) label.
	 * @param text Text of the warning.
	 * @return String with suggestion label included in the text with appropriate format.
	 */
	protected String getSuggestion( final String text )
		{
		String ret = "";
		// Same rule as getWarning, gated by showSuggestions and colored blue with a "SUGGESTION: "
		// prefix.
		if( p.showSuggestions )
			{
			ret = "<font color=\"#" + HtmlUtil.BGCOLOR_BLUE + ("\">" + "SUGGESTION: ") + text + "</font>";
			}
		return ret;
		}

	
	/**
	 * Returns literal for number of rows. In case the number is not known, the literal N/A
	 * will be returned.
	 * @param table Table for which the rows count literal will be returned.
	 * @return Literal for number of rows.
	 */
	protected String getRowCountLiteral( final Table table )
		{
		String rowCountLiteral = "";
		// An unknown count prints "N/A", and any other count goes through FormatUtil.
		if( table.getRowCount() == DBAnalyzerConstants.DATA_UNAVAILABLE )
			{
			rowCountLiteral = "N/A";		// not available
			}
		else
			{
			rowCountLiteral = FormatUtil.getFormattedInteger( table.getRowCount() );
			}
		return rowCountLiteral;
		}


	/**
	 * Prints information about the table.
	 * @param table Table in question.
	 */
	protected void printTableSummary( final Table table )
		{
		// All checks run before the summary table is written, so their remarks appear in the
		// Remarks row in this order; the missing key check applies only to type TABLE, in any
		// letter case.
		if( tableUtil.getPkColumnsCount( table ) == 0 && table.getTableType().equalsIgnoreCase( DBAnalyzerConstants.TableTypes.TABLE ) )
			{
			tableUtil.appendToRemarks( table, getWarning( "Table does not have Primary Key." ) );
			}
		// Flags keys whose column count reaches the configured threshold, for example 4 key
		// columns with a threshold of 4.
		if( tableUtil.getPkColumnsCount( table ) >= p.pk_fields_treshold_warning )
			{
			tableUtil.appendToRemarks( table, getWarning( "Primary Key consists of " + tableUtil.getPkColumnsCount( table ) + " columns. This may not be efficient if those " +
					"fields are propageted to child tables as a Foreign Key." ) );
			}
		// The message uses the table type lowercased and then capitalized, so type "VIEW" gives
		// "View is empty."
		if( table.getRowCount() == 0 )
			{
			tableUtil.appendToRemarks( table, getWarning( StringUtils.capitalize( table.getTableType().toLowerCase() ) + " is empty." ) );
			}
		if( tableUtil.isTableOrphan( table ) )
			{
			tableUtil.appendToRemarks( table, getWarning( StringUtils.capitalize( table.getTableType().toLowerCase() ) + " is orphan." ) );
			}
		if( tableUtil.getChildrenCount( table ) == 1 )
			{
			tableUtil.appendToRemarks( table, getWarning( "Table has only one column. Consider redesign unless table is used for special puspose." ) );
			}
		if( table.status == DBAnalyzerConstants.ViewStatus.INVALID )
			{
			tableUtil.appendToRemarks( table, getWarning( StringUtils.capitalize( table.getTableType().toLowerCase() ) + " is invalid." ) );
			}
		// The check is a case-insensitive substring match, so a name such as "REVIEWS" also
		// triggers it.
		if( table.getName().toUpperCase().contains( "VIEW" ) )
			{
			tableUtil.appendToRemarks( table, getWarning( "Table name contans key word VIEW which may cause problems in some programs.<BR>For example there is a problem is with Sybase JDBC driver, in some cases SQL statements are not parsed properly." ) );
			}
		// A 40%-wide table is written row by row with HtmlUtil instead of HtmlTable.
		println( HtmlUtil.htmlBeginTable( 40 ) );

		// The label cell takes 30% and the value cell takes the remaining 70%.
		int firstColumnWidth = 30;
		int copyColumnWidth = 100 - firstColumnWidth;

		/* Table no */
		println( HtmlUtil.htmlBeginTableRow() );
		println( HtmlUtil.htmlTableCell( "#", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, p.tableHeaderColor ) );
		// Pre-increment, so tableNumber goes up before it is printed and the first table shows 1.
		println( HtmlUtil.htmlTableCell( Long.toString( ++tableNumber ), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth ) );
		println( HtmlUtil.htmlEndTableRow() );

		/* Table name */
		println( HtmlUtil.htmlBeginTableRow() );
		println( HtmlUtil.htmlTableCell( "Table Name", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, p.tableHeaderColor ) );
		// The table name and owner are escaped because they come from the database.
		println( HtmlUtil.htmlTableCell( StringEscapeUtils.escapeHtml4( table.getName() ), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth ) );
		println( HtmlUtil.htmlEndTableRow() );

		/* Table owner */
		println( HtmlUtil.htmlBeginTableRow() );
		println( HtmlUtil.htmlTableCell( "Owner", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, p.tableHeaderColor ) );
		println( HtmlUtil.htmlTableCell( StringEscapeUtils.escapeHtml4( table.getSchemaName() ), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth ) );
		println( HtmlUtil.htmlEndTableRow() );

		/* Table type */
		println( HtmlUtil.htmlBeginTableRow() );
		println( HtmlUtil.htmlTableCell( "Type", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, p.tableHeaderColor ) );
		println( HtmlUtil.htmlTableCell( StringEscapeUtils.escapeHtml4( table.getTableType() ), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth ) );
		println( HtmlUtil.htmlEndTableRow() );

		/* Row count */
		println( HtmlUtil.htmlBeginTableRow() );
		println( HtmlUtil.htmlTableCell( "Row Count", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, p.tableHeaderColor ) );
		println( HtmlUtil.htmlTableCell( getRowCountLiteral( table ), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth ) );
		println( HtmlUtil.htmlEndTableRow() );

		/* Remarks */
		println( HtmlUtil.htmlBeginTableRow() );
		println( HtmlUtil.htmlTableCell( "Remarks", HtmlUtil.ALIGNMENT_HOR_LEFT, firstColumnWidth, p.tableHeaderColor ) );
		// Remarks are written unescaped so the warning markup added above renders; null becomes an
		// empty cell.
		println( HtmlUtil.htmlTableCell( table.getRemarks() == null ? "" : table.getRemarks(), HtmlUtil.ALIGNMENT_HOR_LEFT, copyColumnWidth ) );
		println( HtmlUtil.htmlEndTableRow() );

		println( HtmlUtil.htmlFinishTable() );
		}
	

	}
