/*
 * Profiles one database column at a time: it runs SQL against the column's parent table to count
 * NULLs, distinct values and blank strings, collects grouped sample values, checks uniqueness,
 * reads primary key metadata through JDBC, and maps the column to a Java type and initial value.
 * analyzeColumn drives the work. It checks the stop flag, refreshes the SWT progress widgets, then
 * runs the structure, volumetric and constraint steps, each guarded by a flag on the Column, and
 * finally sets the Java values. The singleton instance, the static SessionParameters and the
 * Vendor chosen on the first getInstance call are shared by every method. Each query takes a
 * connection from DatabaseManager, prepares a forward-only, read-only statement, and closes its
 * result set and statement in a finally block; SQL failures are rethrown as DBAException.
 */
package com.drasato.dbanalyzer.metadata;

import com.drasato.codegenerator.mapping.InitialValuesMap;
import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.db.DatabaseUtilities;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.dbanalyzer.vendor.Vendor;
import com.drasato.shared.util.time.TimestampUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Column Util<br>
 * This is a singleton class.<br>
 * Utility class for Column objects.<br>
 */
public class ColumnUtil extends BaseDbObjectUtil<Column> {
	
	/** Log4j Instance */
	static final Logger log = Logger.getLogger(ColumnUtil.class);
	
	/** Instance of ColumnUtil - this program uses Singleton Design Pattern */
	private static ColumnUtil instance = null;
	
	/** instance of SessionParameters object */
	private static SessionParameters parameters = null;
	
	/** Vendor specific methods */
	private Vendor vendor = null;
	
	/** Mapping used to initialize Java's initial values */
	private HashMap<String,String> initialValuesMapping;
	
	/** Constructor - forcing Singleton Pattern */
	private ColumnUtil() {
		// The map is keyed by Java type name and is looked up in getJavaInitialValue with the
		// string the vendor returns for a column.
		initialValuesMapping = new InitialValuesMap();
	}

	/**
	 * Singleton method used to get the instance of ColumnUtil 
	 * @return ColumnUtil instance
	 */
	public static ColumnUtil getInstance() {
		// The first call creates the instance and also captures SessionParameters and the vendor,
		// so parameters.db_vendor_name must be set before that call; the vendor field is assigned
		// only here.
		if (instance == null) {
			instance = new ColumnUtil();
			parameters = SessionParameters.getInstance();
			// Every SQL-support check (GROUP BY, DISTINCT, WHERE use) and every Java type lookup
			// in this class goes through this vendor object.
			instance.vendor = instance.getVendor(parameters.db_vendor_name);
		}
		return instance; 
	}
	
	/**
	 * Collects basic column data
	 * @param column Column object containing metadata to analyze
	 * @throws DBAException Wrapper exception
	 */
	@Override
	public void initializeColumnStructureData(Column column) throws DBAException {
		// Beyond the stop check and a log line, no structure data is gathered here; analyzeColumn
		// still marks the step as done afterwards.
		checkStopFlag();
		log.debug("Analyzing structure data for Database Column " + column.getTableColumnName());		
	}
	
	/**
	 * Collects volumetric column data
	 * @param column
	 */
	@Override
	public void initializeColumnVolumetricData(Column column) throws DBAException {
		checkStopFlag();
		log.debug("Analyzing volumetric data for Database Column " + column.getTableColumnName());

		// Runs in a fixed order: NULL count, distinct count, then blank-string count. Each may
		// return early when the vendor does not support the operation for this column, and a
		// DBAException from one skips the ones after it.
		setNullCount(column);
		setDistinctValuesCount(column);
		setEmptyStringCount(column);
		
	}
	
	/**
	 * Collect constraint information 
	 * @param column
	 */
	@Override
	public void initializeConstraintData(Column column) throws DBAException {
		checkStopFlag();

		log.debug("Initializing constraint data for column " + column.getTableColumnName());
		
		if (initializeDbObjectVolumetricData) {
			if (column.volumetricDataInitialized == false) {
				if ( !(getParentTable(column).isView() == true && 
						parameters.initializeViewVolumetricData == false) ) {
					if (getParentTable(column).isTable() == true && parameters.initializeTableVolumetricData == true) {
					} 
				}
			}
		}
		// Primary key number and name come from JDBC metadata and are read whatever the volumetric
		// settings above are.
		setPrimaryKeySequenceNumber(column);
	}
	
	/**
	 * Analyze sample data for column
	 * @param column
	 */
	public void analyzeSampleData(Column column) throws DBAException {
		checkStopFlag();

		// Only the grouped sample list is filled here; the per-length sample list is filled by
		// setSampleDataByStringLength.
		log.debug("Initializing sample data for column " + column.getTableColumnName());
		
		// set sample data information for a data type supported by Group By
		setSampleData(column);
		
	}
	
	/**
	 * Analyzes JAva related data type mapping
	 * 
	 * @param column
	 * @throws DBAException
	 */
	public void initializeJavaRelatedValues(Column column) throws DBAException {
		
		// Java data type
		column.javaDataType = this.getJavaDataType(column);
		
		// Java initial value
		column.javaInitialValue = this.getJavaInitialValue(column);
	
	}
	
	/**
	 * Initialize this column's data as speciged in SessionParameters
	 * @param column
	 */
	public void analyzeColumn(Column column)  {			

		log.info("Analyzing column " + column.getTableColumnName());
		
		// A DBAException from any step ends the remaining steps for this column, is logged and is
		// not rethrown, so the caller can go on to the next column; flags set before the failure
		// stay set. AbstractMethodError, raised when a called implementation lacks the method, is
		// handled the same way.
		try {
		
			checkStopFlag();
			
			// update GUI window with information about the parent table and current column
			updateGui(column);
			
			// Called before the initializeDbObject flags are tested below.
			getInitializingParameters(column);
	
			if (initializeDbObjectStructureData == true) {
				
				// The per-column flag makes the step run once: a second analyzeColumn on the same
				// Column skips it.
				if (column.structureDataInitialized == false) {
					log.debug("Analyzing initializeStructureData...");
					initializeColumnStructureData(column); 
					column.setStructureDataInitialized(true);
				}
				
			}
				
			// Volumetric analysis runs only for a view with view volumetrics enabled or a table
			// with table volumetrics enabled, as ifInitializeVolumetrics decides.
			if (ifInitializeVolumetrics(column)  == true) {
				
				showColumnInfo(column);
				
				if (column.volumetricDataInitialized == false) {
					
					// A row count of zero or less skips both the sample and the count queries and
					// leaves volumetricDataInitialized false, so a later call tries again.
					if (this.getParentTable(column).getRowCount() <= 0)
					{
						
						log.debug("There are no records in table " + this.getParentTable(column).name + ". Skipping volumetric data analysis.");
						
					} else {					
						
						// Sample data is read before the counts; if it throws, the counts are not
						// run and the volumetric flag stays false.
						analyzeSampleData(column);
						
						initializeColumnVolumetricData(column); 
						
						column.setVolumetricDataInitialized(true);
						
					}				
				}	
			}
			
			// Unlike the volumetric step, this one does not depend on the table's row count.
			if (initializeDbObjectConstraintData == true) {			
				if (column.constraintDataInitialized == false) {
					log.debug("Initializing initializeConstraintData...");
					initializeConstraintData(column);
					column.setConstraintDataInitialized(true);
				}		
			}
				
			// Java data type & initial value
			initializeJavaRelatedValues(column);
			
	
			// A second stop check after the last step lets a stop request raised during this
			// column's queries surface before the next column.
			checkStopFlag();
			
		} catch (DBAException e) {
			
			log.error("Problem while analyzing column \"" + column.tableColumnName + "\" ");
			log.error(e.getMessage());
		
		} catch (java.lang.AbstractMethodError e) {
			
			log.error("Problem while analyzing column \"" + column.tableColumnName + "\" ");
			log.error(e.getMessage());
		}
		
		
	}
	
	/**
	 * Method updates data on the SWT GUI 
	 * @param column
	 */
	private void updateGui(final Column column) {
		
		// The widgets are touched only when a progress bar is registered, so without a GUI this
		// method does nothing.
		if (parameters.getProgressBar() != null) {
			
			// The values are copied into final locals before the Runnable is built, because an
			// anonymous class can only read final locals and the Runnable runs on the display
			// thread.
			final String name = column.name;
			final String nameT = this.getParentTable(column).getName();
			final long rowCount = this.getParentTable(column).getRowCount();
			
			// syncExec runs the Runnable on the SWT display thread and blocks the analyzing thread
			// until it finishes, so widget updates stay ordered with the analysis.
			parameters.getDisplay().syncExec ( new Runnable() { 
				public void run () { 
					DecimalFormat df = new DecimalFormat("#,###");
					parameters.getColumnNameGui().setText(name);
					parameters.getTableNameGui().setText(nameT);
					// DATA_UNAVAILABLE is shown as "N/A"; any other count is grouped, e.g. 1234567
					// is shown as "1,234,567".
					parameters.getRowCountGui().setText( rowCount == DBAnalyzerConstants.DATA_UNAVAILABLE ? "N/A" : df.format(rowCount));
					
			        /* increment the size by 1 */
					parameters.getProgressBar().setSelection(parameters.getProgressBar().getSelection() + 1);
			        // The bar moves forward one step for each analyzeColumn call that reaches
			        // updateGui.
			        parameters.getProgressBar().redraw();
				}
			});
			
		}
		
	}
	
	/**
	 * Determines uniqueness of the column and sets the value accordingly
	 * @param column
	 */
	public void setUniqueIndicator(Column column) throws DBAException {
	
		// Unlike setSampleData, which can only clear the unique flag, this query sets it to true
		// or false.
		log.debug("Determining uniqueness for column " + column.getTableColumnName());
		
		// When GROUP BY is not supported for this column, isDataUnique is left unchanged.
		if (vendor.isGroupBySupported(column) == false) {
			log.warn("Could not obtain uniquenss information - vendor doe snot support 'GROUP BY'.");
			return;
		}
		
		ResultSet resultSetUnique = null;		
		PreparedStatement pstmtCheckUniqueness = null;
		
		// Built by concatenation, e.g. column ID in table S.T gives "SELECT ID FROM S.T GROUP BY
		// ID HAVING COUNT(*) > 1"; any returned row means some value occurs more than once, and
		// under GROUP BY two NULLs also form such a group.
		String sqlCheckUniqueness = "SELECT " + column.getName();
		
		sqlCheckUniqueness += " FROM " + this.getParentTable(column).getFullTableName();		
		sqlCheckUniqueness += " GROUP BY " + column.getName();
		sqlCheckUniqueness += " HAVING COUNT(*) > 1";
		
		try {

			// Only the result set and the statement are closed here; the connection comes from
			// DatabaseManager and is left open.
			Connection connection = DatabaseManager.getConnection();
			
			// prepare a statement
			pstmtCheckUniqueness = connection.prepareStatement(sqlCheckUniqueness, 
					ResultSet.TYPE_FORWARD_ONLY, 
					ResultSet.CONCUR_READ_ONLY);
			
			// query database
			resultSetUnique = pstmtCheckUniqueness.executeQuery();

	        // check if data is unique 
	        if (resultSetUnique.next()) {	
	            log.debug("---> data is NOT unique - " + column.getName());
	            column.setIsDataUnique( false );
	        }  else {
	        	log.debug("---> data is unique - " + column.getName());
	            log.debug("Column is unique - There are no records in result set for uniquenes for column: " + column.getTableColumnName() );
	            column.setIsDataUnique( true );
	        }
	        
			
		} catch (SQLException e) {
			
			log.error("Problem obtaining uniqueness for column: " + column.getTableColumnName());
            log.error(e.getMessage());
            log.debug("SQL=" + sqlCheckUniqueness);
			// The new DBAException receives the SQLException's cause rather than the SQLException
			// itself; the message and SQL are logged just before.
			throw new DBAException("Could not get uniquenes for column: " + column.getTableColumnName(), e.getCause());
		
		} finally {
						
			DatabaseUtilities.closeResultSet(resultSetUnique);
			DatabaseUtilities.closePreparedStatement(pstmtCheckUniqueness);
			
		}
		
	}
	
	
	/**
	 * Method allows for verifying NULLS information for a column
	 *  
	 * @param column Column object
	 * @throws DBAException Wrapper exception
	 */
	private void setNullCount(Column column) throws DBAException {

		// Column types the vendor cannot place in a WHERE clause keep whatever null count they
		// already had.
		if (vendor.isUseInWhereClauseSupported(column) == false) {
			// SET NULLS NOT SUPPORTED FOR TEXT, IMAGE DATA TYPES
			return ;
		}
		
		log.debug("Calculating NULL values count for column " + column.getTableColumnName());
		
		long nullsCount = 0;
		
		ResultSet resultSetNulls = null;
				
		String sqlGetNullsCount = "select count(*) ";
		sqlGetNullsCount += " from " + this.getParentTable(column).getFullTableName();
		// E.g. column NAME in table S.T gives "select count(*)  from S.T where NAME is NULL".
		sqlGetNullsCount += " where " + column.getName() + " is NULL";
		
		PreparedStatement pstmtGetNullsCount = null;
		
        try {
        	
        	Connection connection = DatabaseManager.getConnection();

        	// prepare a statement
        	pstmtGetNullsCount = connection.prepareStatement(sqlGetNullsCount, 
        				ResultSet.TYPE_FORWARD_ONLY, 
        				ResultSet.CONCUR_READ_ONLY);
        	
        	// query database
        	resultSetNulls = pstmtGetNullsCount.executeQuery();        	

        	// An aggregate without GROUP BY returns one row, so the else branch is reached only if
        	// the driver returns none.
        	if (resultSetNulls.next()) {
        		// The count is read as an int and widened to long before it is stored.
        		nullsCount = resultSetNulls.getInt(1);
            	column.setNullCount(nullsCount);
        		
            } else {            	
                log.debug("There are no records in result set for getNullsCount for column: " + column.getTableColumnName());
            }

        } catch (SQLException e) {
        	
            log.error("Problem obtaining NULL values count.", e);
			throw new DBAException("Could not getNullsCount table.column: " + column.getTableColumnName(), e.getCause());
        	

        } finally {
			// release result set
			DatabaseUtilities.closeResultSet(resultSetNulls);
			DatabaseUtilities.closePreparedStatement(pstmtGetNullsCount);
        }
      
	}
	
	/**
	 * Method allows for verifying DISTINCT values information for a column
	 * 
	 * @param column Column object
	 * @throws DBAException Wrapper exception 
	 */
	@SuppressWarnings("unused")
	private void setDistinctValuesCount(Column column) throws DBAException {

		log.debug("Calculating distinct values for column " + column.getTableColumnName());
		
		long distinctCount = 0;		
		
		String sqlGetDistictCount = "";
			
		ResultSet resultSetUnique = null;		
		
		// When DISTINCT is not supported for this column type, the distinct count is left
		// unchanged.
		if (vendor.isDistinctSupported(column) == false) {
			// DISTINCT OPERATION NOT SUPPORTED FOR TEXT, IMAGE DATA TYPES
			return;
		}
		
		// ACCESS and DB2 count the rows of a grouped subquery;
		// other databases use select count(count(*)) ... group by column
		DatabaseServer databaseServer = DatabaseServer.getInstance();
		
		// The product name decides the SQL form, so DatabaseServer must already hold the product
		// name when this runs.
		if ( databaseServer.getDatabaseServerProductName().startsWith("ACCESS") || databaseServer.getDatabaseServerProductName().startsWith("DB2") ) {
			
			// Counts the rows of a grouped subquery, one row per distinct value; e.g. values A, A,
			// B give subquery rows with CNT 2 and 1, so the result is 2. The column name is
			// double-quoted here and not in the other branch.
			sqlGetDistictCount = "SELECT COUNT(\"CNT\") "; 
			sqlGetDistictCount += " FROM (SELECT count( \"" + column.getName() +"\" )";
			sqlGetDistictCount += " AS \"CNT\" FROM " + this.getParentTable(column).getFullTableName();		
			sqlGetDistictCount += " GROUP BY \"" + column.getName() +"\" )";		
			
		} else {
			
			// A nested aggregate: count(*) per group, then count over the groups, giving the
			// number of groups as one row. In both forms a NULL group counts as one distinct
			// value.
			sqlGetDistictCount = "select count(count(*)) ";
			sqlGetDistictCount += " from " + this.getParentTable(column).getFullTableName();		
			sqlGetDistictCount += " group by " + column.getName();
			
		}
		
		PreparedStatement pstmtGetDistinctCount = null;
		
        try {

        	Connection connection = DatabaseManager.getConnection();
        	// prepare a statement
        	pstmtGetDistinctCount = connection.prepareStatement(sqlGetDistictCount, 
        			ResultSet.TYPE_FORWARD_ONLY, 
        			ResultSet.CONCUR_READ_ONLY);
        	
        	// query database
        	resultSetUnique = pstmtGetDistinctCount.executeQuery();        	

        	// The count is read as a long here, unlike the int read of the NULL count.
        	if (resultSetUnique.next()) {
        		distinctCount = resultSetUnique.getLong(1);
        		column.setDistinctValuesCount(distinctCount);
        	
            } else {                
                log.debug("There are no records in result set for getDistinctValuesCount for column: " + column.getTableColumnName());
            }            
        
        } catch (SQLException e) {
        	
            log.error("Problem obtaining DISTINCT values count.", e);
            log.error("SQL=" + sqlGetDistictCount);
			throw new DBAException("Could not get Distinct Values Count for table.column: " + column.getTableColumnName(), e.getCause());

        } finally {

			DatabaseUtilities.closeResultSet(resultSetUnique);
			DatabaseUtilities.closePreparedStatement(pstmtGetDistinctCount);
			
        }
        
	}
	
	
	/**
	 * Method allows for verifying Blank Strings count information for a column
	 *  
	 * @param column Column object
	 * @throws DBAException Wrapper exception
	 */
	private void setEmptyStringCount(Column column) throws DBAException {

		// Reached for every column that gets volumetric analysis; only String-typed columns are
		// queried.
		long emptyStringsCount = 0;
		
		String sqlGetDistictCount = "";
			
		ResultSet resultSetUnique = null;		
		
		// Blank string calculation applies only to strings - skip it if this is not a String
		if ( !vendor.getJavaDataType(column).equals("java.lang.String") )  {
			log.info("This calculation applies only to strings");
			return;
		}
		
		
		log.debug("Calculating empty string count for column " + column.getTableColumnName());
		
		
		// Counts values that are not empty but become NULL after trim, i.e. whitespace-only values
		// on databases that treat an empty string as NULL; e.g. '   ' has length 3 and trims to an
		// empty string.
		sqlGetDistictCount = "select count(*) ";
		sqlGetDistictCount += " from " + this.getParentTable(column).getFullTableName();		
		sqlGetDistictCount += " where trim(" + column.getName() + ") is null ";		
		sqlGetDistictCount += "    and length(" + column.getName() + ") > 0";
		
		PreparedStatement pstmtGetDistinctCount = null;
		
        try {

        	Connection connection = DatabaseManager.getConnection();
        	// prepare a statement
        	pstmtGetDistinctCount = connection.prepareStatement(sqlGetDistictCount, 
        			ResultSet.TYPE_FORWARD_ONLY, 
        			ResultSet.CONCUR_READ_ONLY);
        	
        	// query database
        	resultSetUnique = pstmtGetDistinctCount.executeQuery();        	

        	if (resultSetUnique.next()) {
        		emptyStringsCount = resultSetUnique.getLong(1);
        		column.setEmptyStringsCount(emptyStringsCount);
        	
            } else {                
                log.debug("There are no records in result set for getEmptyStringCount for column: " + column.getTableColumnName());
            }            
        
        } catch (SQLException e) {
        	
            log.error("Problem obtaining empty string  count.", e);
            log.error("SQL=" + sqlGetDistictCount);
			throw new DBAException("Could not get empty string count for table.column: " + column.getTableColumnName(), e.getCause());

        } finally {

			DatabaseUtilities.closeResultSet(resultSetUnique);
			DatabaseUtilities.closePreparedStatement(pstmtGetDistinctCount);
			
        }
        
	}
	
	/**
	 * Statistical analysis of sample data using "GROUP BY" construct
	 * @param column
	 */
	public void setSampleData(Column column) throws DBAException {
		
		// class variables
		ResultSet resultSetSampleData = null;
		
		PreparedStatement pstmtGetSampleData = null;
		
		// Counts rows read so far, compared with sample_data_size in the loop.
		int i = 0;
		
		String sqlGetSampleData = "";
		boolean firstTime = true;
		

		// Columns the vendor cannot group keep an empty sample list.
		if (vendor.isGroupBySupported(column) == false) {
			return ;
		}
		
		log.debug("Getting sample data for: " + column.getTableColumnName());
		
		// For MS Access the column name is double-quoted; other vendors get it bare.
		if (parameters.db_vendor_name.startsWith(GuiConstants.VENDOR_MS_ACCESS)) {
			
			sqlGetSampleData = " SELECT  \"" + column.getName() + "\""
					+ " , count(*) ";
			sqlGetSampleData += " FROM " + this.getParentTable(column).getFullTableName();		
			sqlGetSampleData += " GROUP BY \"" + column.getName() + "\" ";
			// Most frequent values come first and ties are broken by value ascending, e.g. counts
			// B:5, A:5, C:2 give A, B, C.
			sqlGetSampleData += " ORDER BY count(*) DESC, \"" + column.getName() + "\" ASC ";
			
		} else {
		
			sqlGetSampleData = "SELECT " + column.getName() + " "
					+ " , count(*) ";
			sqlGetSampleData += " FROM " + this.getParentTable(column).getFullTableName();		
			sqlGetSampleData += " GROUP BY " + column.getName() ;
			sqlGetSampleData += " ORDER BY count(*) DESC, "	+ column.getName() + " " + " ASC ";

		}
        
		try {
    	
			Connection connection = DatabaseManager.getConnection();
        	
			// prepare a statement
			pstmtGetSampleData = connection.prepareStatement(sqlGetSampleData, 
	        			ResultSet.TYPE_FORWARD_ONLY, 
	        			ResultSet.CONCUR_READ_ONLY);
			
			// query database
			resultSetSampleData = pstmtGetSampleData.executeQuery();
			
			// The Java type is looked up once, and the same value picks the conversion for every
			// row.
			String javaDataType = vendor.getJavaDataType(column);
			
			// next() runs before the limit check, so at most sample_data_size rows are added; e.g.
			// with a size of 3, rows 1 to 3 pass with i at 0, 1 and 2, and the fourth row stops
			// the loop with i at 3. A size of 0 adds nothing.
			while (resultSetSampleData.next() && i++ < parameters.sample_data_size) {

				String sampleString = getStringFromResultSet( javaDataType, resultSetSampleData);
							
				SampleData sd = new SampleData(sampleString, resultSetSampleData.getLong(2));
				
				// Rows are sorted by count descending, so only the first row matters: a count
				// above 1 there means some value repeats. The flag is only ever set to false here,
				// never to true.
				if (firstTime && resultSetSampleData.getLong(2) > 1) {
					column.setIsDataUnique( false );
					firstTime = false;
				}
						
				// set string length for Java Strings
				if (javaDataType.equals("java.lang.String")) {
					// The length is that of the possibly truncated sample string; e.g. with
					// sample_string_field_data_size 10, a 15-character value becomes 10 characters
					// plus "...", so the length stored is 13. A NULL value gets length 0.
					sd.setStringLength( sampleString == null ? 0 : sampleString.length() );
				}
				
				// Entries are appended to the column's list, which is not cleared here.
				column.sampleDataList.add(sd);
				
			}
		
		} catch (Exception e) {		
		        
				log.error("Problem obtaining SAMPLE data.", e);            
				log.error(e.getMessage());
				// Catches every exception, including a DBAException from getStringFromResultSet,
				// and rethrows with that exception's cause.
				throw new DBAException("Problem retrieving sample data for table.column " 
							+ column.getTableColumnName(), e.getCause());
		
		} finally {
        	
			DatabaseUtilities.closeResultSet(resultSetSampleData);
			DatabaseUtilities.closePreparedStatement(pstmtGetSampleData);
				
		}
			
		log.debug("Finished getting sample data for " + column.getTableColumnName());
	
		
	}
	
	/**
	 * Reads the first column of the current result set row as a well formatted String,
	 * according to the Java data type.
	 * @param javaDataType
	 * @param rs
	 * @return
	 * @throws DBAException
	 */
	private String getStringFromResultSet(
				String javaDataType, ResultSet rs
			) throws DBAException
	{
		
		// Stays null for a SQL NULL and for a Java type with no matching branch.
		String str = null;
		
		log.debug("Vendor is " + vendor.getClass().getName() + ", javaDataType = " + javaDataType); 
		
	   	try {
			
			// The branches are tested in order and the first match wins, so a type name is handled
			// by its first branch.
			if (javaDataType.equals("java.lang.String")) {
			           
			            str = rs.getString(1);
			           
			            // Long strings are cut to the configured size plus "..."; e.g. size 5
			            // turns "ABCDEFG" into "ABCDE...". NULL stays null.
			            if (str != null && str.length() > parameters.sample_string_field_data_size) {
			            	str = str.substring(0, parameters.sample_string_field_data_size) + "..." ;
			            } 
			            		
					} else if (javaDataType.equals("java.math.BigDecimal")) {
												
						// The null check replaces wasNull because getBigDecimal itself returns
						// null for SQL NULL.
						BigDecimal tmpBigDecimal = rs.getBigDecimal(1);						
						str = tmpBigDecimal == null ? null : tmpBigDecimal.toString();
							
					} else if (javaDataType.equals("java.sql.Timestamp")) {
												
						// Formatted with the configured sample_data_timestamp_format instead of
						// Timestamp.toString.
						str = TimestampUtility.getFormattedTimestamp(rs.getTimestamp(1),
																	 parameters.sample_data_timestamp_format);
												
					} else if (javaDataType.equals("double")) {
						
						// getDouble returns 0 for SQL NULL, so wasNull is needed to tell a NULL
						// apart from a real 0; the primitive branches below follow the same
						// pattern.
						double tmpDouble = rs.getDouble(1);
						
						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Double.toString( tmpDouble );							
						}
					
					} else if (javaDataType.equals("int")) {
						
						int tmpInt = rs.getInt(1);
						
						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Integer.toString( tmpInt );							
						}
					
					} else if (javaDataType.equals("long")) {
					
						long tmpLong = rs.getLong(1);
						
						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Long.toString( tmpLong );							
						}
										
					}

			
					else if (javaDataType.equals("java.lang.Double")) {
						
						// Autoboxing the primitive result keeps the same wasNull handling as the
						// double branch.
						Double tmpDouble = rs.getDouble(1);
						
						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Double.toString( tmpDouble.doubleValue() );							
						}
					
					} else if (javaDataType.equals("java.lang.Long")) {
					
						Long tmpLong = rs.getLong(1);
						
						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Long.toString( tmpLong.longValue() );							
						}
					
					} else if (javaDataType.equals("java.lang.Integer")) {
						
						Integer tmpInteger = rs.getInt(1);
						
						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Integer.toString( tmpInteger.intValue() );							
						}
					
					}
		
					else if (javaDataType.equals("java.math.BigDecimal") || javaDataType.equals("java.math.BigInteger")) {
						
						BigDecimal tmpBigDecimal = rs.getBigDecimal(1);						

						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = tmpBigDecimal.toString();							
						}
					}
			
					else if (javaDataType.equals("java.sql.Timestamp")) {
						Timestamp tmpTimestamp = rs.getTimestamp(1);

						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = tmpTimestamp.toString();							
						}												
					}
		
					else if (javaDataType.equals("float")) { 
						float tmpFloat = rs.getFloat(1);

						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Float.toString( tmpFloat );							
						}
					}

					
					else if (javaDataType.equals("boolean")) {
					
						boolean tmpBoolean = rs.getBoolean(1);

						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Boolean.toString( tmpBoolean );							
						}
					
					}
					
					else if (javaDataType.equals("short")) {
						
						short tmpShort = rs.getShort(1);

						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Short.toString( tmpShort );							
						}
					
					}
					
			
					else if (javaDataType.equals("byte")) {
					
						byte tmpByte = rs.getByte(1);

						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							str = Byte.toString( tmpByte );							
						}
					
					}
			
					else if (javaDataType.equals("byte[ ]") ) {
					
						byte[] tmpByte = rs.getBytes(1);

						// is this value Java NULL?
						if (rs.wasNull()) {
							str = null;
						} else {
							// Binary values are shown as hex, cut to the binary sample size by the
							// helper.
							str = getHexStringFromByteArray(tmpByte);							
						}
					
					}
					
					else {
						// An unknown type is logged and yields a null sample string, not an
						// exception.
						log.error("Unsupported data type in getStringFromResultSet(): " + javaDataType);										
					
					}

		
	    } catch (SQLException e) {
			
	    	log.error("Problem retrieving sample string in getStringFromResultSet() ", e);
	    	log.error(e.getMessage());
			// Wraps the SQLException's cause, not the SQLException itself.
			throw new DBAException("Problem retrieving sample string: ", e.getCause());
		
		}

	    return str;

	}
	
	 /**
	  * Helper for getStringFromResultSet
	 * @param buf
	 * @return
	 */
	private String getHexStringFromByteArray( byte[] buf ) {

        // Two hex characters per byte, so the initial capacity matches an untruncated result
        // without the prefix.
        StringBuffer sb = new StringBuffer( buf.length * 2 );

        // An empty array yields an empty string with no "0x" prefix.
        if ( buf.length > 0 ) { sb.append( "0x" ); }

        for ( int i=0; i < buf.length; ++i ) {
            // Each byte is masked to 0-255 and padded to two lowercase hex digits, e.g. 10 becomes
            // "0a" and -1 becomes "ff".
            sb.append(
                (Integer.toHexString( 0xFF & buf[i] ).length() == 1 ? "0" : "")
                 + Integer.toHexString( 0xFF & buf[i] ) );
             // The check comes after the byte is appended, so sample_binary_field_data_size + 1
             // bytes are shown; e.g. a limit of 2 and bytes 0x0A, 0xFF, 0x01, 0x02 give
             // "0x0aff01...".
             if (i >= parameters.sample_binary_field_data_size) { sb.append("..."); break; }
        }

        return sb.toString();


	}
	
	/**
	 * Fills sampleStringDataList with values grouped by string length, longest first, so
	 * getMaxStringSize can read the longest length from index 0.
	 */
	public void setSampleDataByStringLength(Column column) throws DBAException {		
	
		// class variables
		ResultSet resultSetSampleData = null;
		
		PreparedStatement pstmtGetSampleData = null;
		
		int i = 0;
		
		String sqlGetSampleData = "";
		String getLengthSqlFunction = "";
	
		boolean dataTypeIsString = false;
		log.debug("Getting sample string length data for: " + column.getTableColumnName());
		
		// Types that cannot be grouped return before any query, leaving the list empty.
		if (column.getColumnDataType().equalsIgnoreCase("IMAGE")  || 
				column.getColumnDataType().equalsIgnoreCase("TEXT") ||
				column.getColumnDataType().equalsIgnoreCase ("BLOB") ||
				column.getColumnDataType().equalsIgnoreCase ("CLOB") ||
				column.getColumnDataType().equalsIgnoreCase ("LONG")){
		
			log.warn("Datatype " + column.getColumnDataType() + " does not support group by.");
			return;
			
		} 

		// Columns declared wider than 4000 return without a query as well.
		if (column.columnSize > 4000) {
			// columns wider than 4000 are skipped
			return;
		}
		
		
		
		if (parameters.db_vendor_name.startsWith(GuiConstants.VENDOR_MS_ACCESS)) {
							
			sqlGetSampleData = "SELECT  \"" + column.getName() + "\""
							+ " , count(*) ";
			sqlGetSampleData += "FROM " + this.getParentTable(column).getFullTableName();		
			sqlGetSampleData += " GROUP BY \"" + column.getName() + "\" ";
			sqlGetSampleData += " ORDER BY count(*) DESC, \"" + column.getName() + "\" ASC ";
			
		} else {
		
			// Outside MS Access only CHAR, VARCHAR, VARCHAR2 and TEXT get a length query; any
			// other type returns without one.
			if (column.getColumnDataType().equalsIgnoreCase("CHAR")  || 
				column.getColumnDataType().equalsIgnoreCase("VARCHAR") || 
				column.getColumnDataType().equalsIgnoreCase("VARCHAR2") || 
				column.getColumnDataType().equalsIgnoreCase("TEXT")) {
				
				// The length function is chosen by vendor name: length for Oracle, char_length for
				// Sybase, len for any other.
				if (parameters.db_vendor_name.startsWith(GuiConstants.VENDOR_ORACLE)) {
					getLengthSqlFunction = "length(" + column.getName() + ") ";
				} else if (parameters.db_vendor_name.startsWith(GuiConstants.VENDOR_SYBASE)) {
					getLengthSqlFunction = "char_length(" + column.getName() + ") ";		
				} else {
					getLengthSqlFunction = "len(" + column.getName() + ") ";
					
				}
			} else {
				
				log.debug("Column is no a characted data type - this function is not applicable");
				return;
				
			}
				
			// Tells the loop that result column 2 holds the length, so it is stored on each
			// sample.
			dataTypeIsString = true;				
			// E.g. NAME in S.T with Oracle gives "SELECT NAME ,length(NAME) , count(*)  FROM S.T
			// WHERE NAME IS NOT NULL GROUP BY length(NAME) ,NAME ORDER BY length(NAME)  DESC, NAME
			// DESC, count(*) DESC".
			sqlGetSampleData = "SELECT " + column.getName() 
					+ " ," + getLengthSqlFunction
					+ ", count(*) "; 
			sqlGetSampleData += " FROM " + this.getParentTable(column).getFullTableName();
			sqlGetSampleData += " WHERE " + column.getName() + " IS NOT NULL";			
			sqlGetSampleData += " GROUP BY " + getLengthSqlFunction + "," + column.getName();
			// Longest strings come first, then values descending, which is the order
			// getMaxStringSize depends on.
			sqlGetSampleData += " ORDER BY " + getLengthSqlFunction + " DESC, "	+ column.getName() + " DESC" + ", count(*) DESC";
	
		}
        
		try {
    	
			Connection connection = DatabaseManager.getConnection();
        	
			// prepare a statement
			pstmtGetSampleData = connection.prepareStatement(sqlGetSampleData, 
	        			ResultSet.TYPE_FORWARD_ONLY, 
	        			ResultSet.CONCUR_READ_ONLY);
			
			// query database
			resultSetSampleData = pstmtGetSampleData.executeQuery();
			
			// Same limit as setSampleData: at most sample_data_size rows are kept.
			while (resultSetSampleData.next() && i++ < parameters.sample_data_size) {
			
				String sampleString = "";
				
				// The conversion is chosen by the database type name, not by the vendor's Java
				// type as in getStringFromResultSet.
				if (column.getColumnDataType().equalsIgnoreCase("CHAR")) {

					sampleString = resultSetSampleData.getString(1);
					
				} else if (column.getColumnDataType().equalsIgnoreCase("DATETIME")) {					
					
					sampleString = TimestampUtility.getFormattedTimestamp(resultSetSampleData.getTimestamp(1),
								 parameters.sample_data_timestamp_format);
					
				} else if (column.getColumnDataType().equalsIgnoreCase("VARCHAR") || 
						column.getColumnDataType().equalsIgnoreCase("VARCHAR2") || 
						column.getColumnDataType().equalsIgnoreCase("LONGCHAR")) {
					
					sampleString = resultSetSampleData.getString(1);
					
				} else if (column.getColumnDataType().equalsIgnoreCase("DOUBLE")) {
					
					double tmpDouble = resultSetSampleData.getDouble(1);
					
					// is this value Java NULL?
					if (resultSetSampleData.wasNull()) {
						sampleString = null;
					} else {
					sampleString = Double.toString( tmpDouble );							
					}
					
				} else if(column.getColumnDataType().equalsIgnoreCase("NUMERIC")) {
					
					BigDecimal tmpBigDecimal = resultSetSampleData.getBigDecimal(1);						
					sampleString = tmpBigDecimal == null ? null : tmpBigDecimal.toString();
					
				} else if(column.getColumnDataType().equalsIgnoreCase("DATE")) {

					Date tmpDate = resultSetSampleData.getDate(1);						
					sampleString = tmpDate == null ? null : tmpDate.toString();
								
				} else {
					
					// Any other type is read as a long; getLong returns 0 for SQL NULL, so wasNull
					// resets the string to null.
					sampleString = Long.toString( resultSetSampleData.getLong(1) );

					// is this value Java NULL?
					if (resultSetSampleData.wasNull()) {
						sampleString = null;
					} 
				}
								
				// Column 3 holds count(*) in the length query.
				SampleData sd = new SampleData(sampleString, resultSetSampleData.getLong(3));
				
				if (dataTypeIsString) {
					// Column 2 is the length computed by the database, not the Java length of the
					// sample string.
					sd.setStringLength(resultSetSampleData.getInt(2));
				}
				
				column.sampleStringDataList.add(sd);
				
			}
		
		} catch (Exception e) {
            // Logs the message and the SQL, then rethrows with the caught exception's cause.
            log.error(e.getMessage());
            log.error(sqlGetSampleData);
			throw new DBAException("Problem retrieving sample string data for " 
							+ column.getTableColumnName(), e.getCause());
		
		} finally {
        	
			DatabaseUtilities.closeResultSet(resultSetSampleData);
			DatabaseUtilities.closePreparedStatement(pstmtGetSampleData);
				
		}
	
		
		log.debug("Finished getting sample data for " + column.getTableColumnName());

		
	}
	
	 
	 // setPrimaryKeySequenceNumber
	 public void setPrimaryKeySequenceNumber(Column column) throws DBAException {
		 
		// Sets pkSequenceNumber and pkName only when the column belongs to its table's primary
		// key; otherwise they are left unchanged.
		log.debug("Analyzing column's PK information " + column.getTableColumnName());

		// The default catalog name becomes null, which JDBC getPrimaryKeys treats as not narrowing
		// the search by catalog.
		String catalogNameTmp = column.getDatabaseName().equals(DBAnalyzerConstants.DEFAULT_CATALOG_NAME) ? null : column.getDatabaseName();
		
		ResultSet tablePkResultSet = null;
		
	    try {
	        
	        // get metadata 
	    	DatabaseMetaData databaseMetaData = DatabaseManager.getDatabaseMetaData();

	    	// JDBC returns one row per key column: 1 catalog, 2 schema, 3 table, 4 column name, 5
	    	// key sequence, 6 key name.
	    	tablePkResultSet = databaseMetaData.getPrimaryKeys(catalogNameTmp, 
	    			column.getSchemaName(), 
	    			column.getTableName());
	                              
	    	// fill in table's values
	    	while (tablePkResultSet.next()) {
	    	
	    		// catalog, schema and table name are read but not used
	  			tablePkResultSet.getString(1);
	  			// Catalog, schema and table are read and the values dropped.
	  			tablePkResultSet.getString(2);
	  			tablePkResultSet.getString(3);

	  			// get column name
	  			String columnName = tablePkResultSet.getString(4);
	              
	  			// get key sequence number
	  			int keySequenceNumber = tablePkResultSet.getInt(5);
              
	  			// get PKey name
	  			String pkName = tablePkResultSet.getString(6);
	              
  				// The match ignores case; e.g. for a key (ORDER_ID, LINE_NO), column line_no gets
  				// sequence number 2.
  				if (column.getName().equalsIgnoreCase(columnName)) {
  					
  					// If more than one row matched, the last match would win.
  					column.pkSequenceNumber = keySequenceNumber;
  					column.pkName = pkName;
  					log.debug("PK number is " + column.pkSequenceNumber + " and name is " + column.pkName);
  				}

	        }
	                      
	    } catch (SQLException e) {
                                           
	    	log.error("Problem retrieving Primary Key information", e);
			throw new DBAException("Could not analyze Primary Key information for database column " + column.getTableColumnName(), e.getCause());
	    
	    } finally {                     
	          
	    	// Only the result set is closed; the metadata object comes from DatabaseManager.
	    	DatabaseUtilities.closeResultSet(tablePkResultSet);
	        
	    }
		
		log.debug("PK information analyzed.");

	 }
	 
	
	/**
	 * Supportive method
	 * 
	 * @param column
	 */
	public void listColumnSampleData(Column column) {
		
		// Logs the grouped sample list only; sampleStringDataList is not listed.
		Iterator<SampleData> li = column.sampleDataList.iterator();
		
		int i=0;
		while (li.hasNext()) {
			
			SampleData sampleData = li.next();
			
			// Numbered from 1, e.g. "1. A cardinality: 5".
			log.debug((i+1) + ". " + sampleData.getData()+ " cardinality: " + sampleData.getOccurrence());
			
			i++;
			
		}
		
	}
     
	/**
	 * Retrieves database column's sample data list size
	 * @param column
	 * @return
	 */
	public long getSampleDataSize(Column column) {
		// Counts the entries setSampleData added, at most sample_data_size per call.
		return column.sampleDataList.size();
	}
	
	/**
	 * Retrieves database column's sample values list
	 * @param column
	 * @return
	 */
	public ArrayList<SampleData> getSampleDataList(Column column) {
		// Returns the column's own list, so changes through it affect the column.
		return column.sampleDataList;
	}
	
	/**
	 * Retrieves column's sample data list for length
	 * @param column
	 * @return ArrayList<SampleData> Column's sample data list for length
	 */
	public ArrayList<SampleData> getSampleStringDataList(Column column) {
		// Returns the column's own list, in length-descending order when filled by
		// setSampleDataByStringLength.
		return column.sampleStringDataList;
	}
	
	/**
	 * Return column's position in table
	 * @param column
	 * @return
	 */
	public int getOrdinalPosition(Column column) {
		// Read from the column as already set; nothing is computed here.
		return column.ordinalPosition;
	}
	
	/**
	 * Get max string length of a column
	 * 
	 * @param column
	 * @return
	 */
	public int getMaxStringSize(Column column) {
		
		// sampleStringDataList is sorted by string length in desc order 
		
		if (column.sampleStringDataList.size() > 0) {
		
			// Correct only while the list keeps the length-descending order from
			// setSampleDataByStringLength; an empty list returns DATA_UNAVAILABLE.
			return column.sampleStringDataList.get(0).getStringLength();
			
		} else {
			// value is not available
			return DBAnalyzerConstants.DATA_UNAVAILABLE;
		}
		
	}
	
   	/**
     * Retrieves column's parent table
     * @param column
     * @return
     */
    public Table getParentTable(Column column) {
        // Most methods here read the parent table through this call, so the column must have its
        // parent table set before analysis.
        return column.parentTable;
    }
    
   	/**
     * Retrieves column object
     * @param databaseName
     * @param schemaName
     * @param tableName
     * @param columnName
     * @return
     */
    public Column getColumn(String databaseName, String schemaName, String tableName, String columnName) {
        
    	// Stays null unless each lookup level succeeds.
    	Column column = null;
    	
		// Walks server, database, schema, table, then column, each by name through that level's
		// util singleton.
		DatabaseServer databaseServer = DatabaseServer.getInstance();

		try {

			DatabaseServerUtil databaseServerUtil = DatabaseServerUtil.getInstance();
			Database database = (Database) databaseServerUtil.getChildByName(databaseServer, databaseName);
	
			DatabaseUtil databaseUtil = DatabaseUtil.getInstance();
			Schema schema = (Schema)databaseUtil.getChildByName(database, schemaName);
			
			SchemaUtil schemaUtil = SchemaUtil.getInstance();
	        Table table = (Table)schemaUtil.getChildByName(schema, tableName);			
		
	        TableUtil tableUtil = TableUtil.getInstance();
			column = (Column)tableUtil.getChildByName(table, columnName);
			
		} catch (NullPointerException e) {
			log.error("Could not find column object for: " + databaseName + "." + schemaName + "."
						+ tableName + "." + columnName);
			log.error("Maybe table " + tableName + " is SYNONYM.");
			e.printStackTrace();
		} 
		
        return column;	
        
    }
	
	/**
	 * Retrieves the Java data type for the database column
	 * @param column
	 * @return
	 */
	public String getJavaDataType(Column column) throws DBAException {
		
		// Delegates to the vendor chosen in getInstance.
		return vendor.getJavaDataType(column);
		
	}
	
	/**
	 * Retrieves Java initial value for the column
	 * @param column
	 * @return
	 */
	public String getJavaInitialValue(Column column) throws DBAException {
		
		// The vendor lookup runs twice, once for this log line and once for the map key.
		log.debug("Column: " + column.getName() + " -> Java data type is " + getJavaDataType(column));
		
		// Keyed by the Java type name, not the database type.
		String initialValue = initialValuesMapping.get( getJavaDataType(column) );
		
		if (initialValue == null) {
			// The message names the database type even though the lookup key is the Java type.
			throw new DBAException(column.getColumnDataType() + " does not have initial value defined.");
		}
		
		return initialValue; 
				
	}
	
	/**
	 * E.g. NUMBER of size 10 with 2 decimal digits gives "NUMBER[10,2]", and VARCHAR of size 50
	 * with 0 digits gives "VARCHAR[50]".
	 */
	public static String getColumnDataTypeString(Column column) {
    	
		return column.getColumnDataType() + "[" + column.getColumnSize() + 
			(column.getDecimalDigits() > 0 ? "," + column.getDecimalDigits() : "")  + "]";
			
	}
	
	public boolean ifInitializeVolumetrics(Column column) {
		
		// && binds tighter than ||, so the test reads (view and view flag) or (table and table
		// flag); e.g. a table with only initializeViewVolumetricData set returns false.
		if (
				
			( this.getParentTable(column).isView() == true && 
					parameters.initializeViewVolumetricData == true ) || 
					
			this.getParentTable(column).isTable() == true && 
					parameters.initializeTableVolumetricData == true
						
		) {
			// analyzeColumn also uses this result to decide whether showColumnInfo logs the
			// inputs.
			return true;
		} else {
			return false;
		}					
			
	}
	
	/**
	 * Logs at debug the four inputs that ifInitializeVolumetrics combines.
	 */
	public void showColumnInfo(Column column) {
		
		log.debug("this.getParentTable(column).isView() = " + this.getParentTable(column).isView());
		log.debug("parameters.initializeViewVolumetricData = " + parameters.initializeViewVolumetricData  );
		log.debug("this.getParentTable(column).isTable() = " + this.getParentTable(column).isTable());
		log.debug("parameters.initializeTableVolumetricData = " + parameters.initializeTableVolumetricData  );
	}
	
}
