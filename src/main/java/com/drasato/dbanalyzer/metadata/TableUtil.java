/*
 * Analyses database tables and views through JDBC metadata and queries, filling in each Table
 * object's columns, row count, view status and key links. `initialize` runs the steps in a fixed
 * order. First come the structure data from `getColumns`, then the view validity check and the row
 * count, then constraint data, then per-column analysis through `ColumnUtil`, and last
 * `serializeDbObject`. Flags on the Table stop a step from running twice. The foreign-key methods
 * link columns across tables through `getImportedKeys` and `getExportedKeys`, and `isTableOrphan`
 * reads those links afterwards. One shared instance and the session parameters are kept in static
 * fields.
 */
package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.db.DatabaseUtilities;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.shared.util.format.FormatUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Singleton helper for Table objects; the private constructor means `getInstance` is the only way
 * to obtain it.
 */
public class TableUtil extends BaseDbObjectUtil<Table> {
	final static Logger log = Logger.getLogger(TableUtil.class.getName());
	private static TableUtil instance = null;
	/**
	 * Set only on the first `getInstance` call; `isInitializeVolumetrics` reads it, which works
	 * because no instance exists before that call.
	 */
	private static SessionParameters parameters = null;

	private TableUtil() {
	}

	public static TableUtil getInstance() {
		if (instance == null) {
			instance = new TableUtil();
			parameters = SessionParameters.getInstance();
		}
		return instance;
	}

	/**
	 * Prefixes the schema and a dot only when the schema name is not blank after trimming. For
	 * example, schema "HR" with table "EMP" gives "HR.EMP", and schema "  " gives "EMP". The
	 * untrimmed schema name is what gets prepended.
	 */
	public String getSchemaTableName(Table table) {
		return ((table.getSchemaName().trim().length() > 0) ? (table
				.getSchemaName() + ".") : "")
				+ table.getName();
	}

	/**
	 * Structure data means the column list; it is read from JDBC metadata and attached to the
	 * table as children.
	 */
	@Override
	public void initializeColumnStructureData(Table table)
			throws DBAException {
		checkStopFlag();
		log.debug("Analyzing structure data for " + table.getTableType() + " " + table.getFullTableName());
		createAllColumnns(table);
	}
	
	/**
	 * A failed row count is logged and swallowed here. `initialize` then still marks volumetric
	 * data as initialized. The table keeps its previous row count, because `setRowCount` throws
	 * before storing a value.
	 */
	@Override
	public void initializeColumnVolumetricData(Table table)
			throws DBAException {
		checkStopFlag();

		log.debug("Analyzing volumetric data for " + table.getTableType() + " " + table.getFullTableName());
		try {
			setRowCount(table);
		} catch (DBAException be) {
			log.error(be.getMessage());
		}
	}

	/**
	 * Only checks the stop flag and logs; no constraint data is gathered in this method.
	 */
	@Override
	public void initializeConstraintData(Table table)
	throws DBAException {
		checkStopFlag();

		log.debug("Analyzing constraint data for " + table.getTableType() + " " + table.getFullTableName());
	}
	/**
	 * Runs only after the structure step, since the columns exist only then. Each column is passed
	 * to `ColumnUtil.analyzeColumn` in the table's child order.
	 */
	public void initializeChildren(Table table) throws DBAException {
		checkStopFlag();

		if (!table.structureDataInitialized) {
			return;
		}

		log.debug("Analyzing columns for " + table.getTableType() + " " + table.getFullTableName());
		Iterator<Column> iterator = getChildrenIterator(table);
		ColumnUtil util = ColumnUtil.getInstance();
		while (iterator.hasNext()) {
			Column column = iterator.next();
			util.analyzeColumn(column);
		}

	}

	/**
	 * Step order matters: columns must exist before child analysis, and a view's status must be
	 * set before the volumetric and constraint checks read it. Any DBAException stops the
	 * remaining steps for this table and is only logged.
	 */
	public void initialize(Table table) {
		log.info("Analyzing " + table.getTableType() + " " + table.getFullTableName() + (isInitializeVolumetrics(table) ? " with volumetrics." : "without volumetrics."	));
		try {
			checkStopFlag();
			getInitializingParameters(table);
			
			// The flag comes from `getInitializingParameters`; the table's own flag keeps columns
			// from being created twice on a repeat call.
			if (initializeDbObjectStructureData && !table.structureDataInitialized) {
				initializeColumnStructureData(table);
				table.setStructureDataInitialized(true);
			}

			if (isInitializeVolumetrics(table)) {

				// This runs every time volumetrics are enabled for a view, even when its
				// volumetric data is already initialized, so `status` is refreshed.
				if (table.isView) {
					checkIsViewInvalid(table);
				}
				
				if (!table.volumetricDataInitialized) {
					// Equivalent to "not an invalid view": tables always pass, and views pass
					// unless `checkIsViewInvalid` set them to INVALID.
					if ((table.isView && table.status != DBAnalyzerConstants.ViewStatus.INVALID) || !table.isView) {
						initializeColumnVolumetricData(table);
						table.setVolumetricDataInitialized(true);
					}
				}
			}

			if (initializeDbObjectConstraintData && !table.constraintDataInitialized) {
				// In this class `status` becomes INVALID only through `checkIsViewInvalid`, which
				// acts only on views.
				if (table.status != DBAnalyzerConstants.ViewStatus.INVALID) {
					initializeConstraintData(table);
					table.setConstraintDataInitialized(true);
				}
			}
			// Called whatever the flags are; `initializeChildren` itself returns early when
			// structure data is not initialized.
			initializeChildren(table);

			serializeDbObject();
		} catch (DBAException be) {
			log.error(be.getMessage());
		} catch (java.lang.AbstractMethodError ae) {
			log.error(ae.getMessage());
			System.exit(1);
		}

	}

	private void setRowCount(Table table) throws DBAException {
		// Stays DATA_UNAVAILABLE when the count query returns no row; that value is then stored on
		// the table.
		long rowCount = DBAnalyzerConstants.DATA_UNAVAILABLE;
		Connection connection = DatabaseManager.getConnection();
		ResultSet rsRowCount = null;
		PreparedStatement pstmtRowCount = null;
		String sqlRowCount = "SELECT COUNT(1) FROM " +table.getFullTableName();
		
		try {
		pstmtRowCount = connection.prepareStatement(sqlRowCount);
		rsRowCount = pstmtRowCount.executeQuery();
		// COUNT returns a single row, so only the first row is read.
		if (rsRowCount.next()) {
			rowCount = rsRowCount.getInt(1);
			log.info("Record count: " + FormatUtil.getFormattedInteger(rowCount));
		}else {
			log.error("There are no records in RowCount ResultSet for " + table.getTableType() + " " + table.getFullTableName());
			}
		} catch (SQLException e) {
			log.error("Executed SQL:" + sqlRowCount);
			log.error("Could not get total number of records for " + table.getTableType() + " " + table.getFullTableName());
			log.error("Error message: " + e.getMessage());
			log.error("Error code: " + e.getErrorCode());
			log.error("SQL state: " + e.getSQLState());
			log.error(e.getCause() != null? "Cause Error message: " + e.getCause().getMessage() : "No cause exception exist.");
			throw new DBAException("Could not calculate row count for " + table.getTableType() + " " + table.getFullTableName(), e.getCause());
		}finally{
			// Only the result set and statement are closed here; the connection obtained from
			// DatabaseManager is left open.
			DatabaseUtilities.closeResultSet(rsRowCount);
			DatabaseUtilities.closePreparedStatement(pstmtRowCount);
		}
		
		table.setRowCount(rowCount);
	}

	/**
	 * Counts the columns with a positive `pkSequenceNumber`; zero or negative values mean the
	 * column is not part of the primary key.
	 */
	public int getPkColumnsCount(Table table) {
		int pkColumnsCount = 0;
		Iterator columnIterator = getChildrenIterator(table);
		while (columnIterator.hasNext()) {
			Column column = (Column) columnIterator.next();
			if (column.pkSequenceNumber > 0) {
				pkColumnsCount++;
			}
		}
		return pkColumnsCount;
	}

	public Column[] getAllColumns(Table table) throws DBAException {
		Column[] allColumns = new Column[table.columns.size()];
		allColumns = table.columns.toArray(new Column[table.columns.size()]);
		return allColumns;
	}
	
	/**
	 * Returns null when there is no primary key. Otherwise it returns an array indexed by key
	 * sequence number, with slot 0 unused. For example, a two-column key with sequences 1 and 2
	 * gives length 3: `[null, c1, c2]`.
	 */
	public Column[] getPkColumns(Table table) throws DBAException {
		int pkColumnsCount = getPkColumnsCount(table);

		if (pkColumnsCount <= 0) {
			log.info(table.getTableType() + " " + table.getFullTableName() + " does not have Primary Key.");
			return null;
		}

		Column[] pkColumns = new Column[pkColumnsCount +1];

		Iterator columnIterator = getChildrenIterator(table);
		while (columnIterator.hasNext()) {
			Column column = (Column) columnIterator.next();
			if (column.pkSequenceNumber > 0) {
				// With a count of 2 the array length is 3, so a sequence of 3 or more throws. If
				// two columns share sequence 1, the second overwrites slot 1 and slot 2 stays
				// null.
				if (column.pkSequenceNumber >= pkColumns.length) {
					throw new DBAException("Invalid sequence number for table "+table.getFullTableName()+". IT has to be <= than "+pkColumnsCount);
				}
				pkColumns[column.pkSequenceNumber] = column;
			}
		}

		return pkColumns;
	}
	
	/**
	 * Builds Column children from `DatabaseMetaData.getColumns` rows. The indexes follow the
	 * standard JDBC layout: 1 catalog, 2 schema, 3 table, 4 column name, 6 type name, 7 size, 9
	 * decimal digits, 12 remarks, 17 ordinal position and 18 is-nullable.
	 */
	private void createAllColumnns(Table table) throws DBAException {
		ResultSet columnsResultSet = null;
		
		log.debug("Starting \"createAllColumns()\" for catalog/schema/table: " + table.getCatalogName() +"/" +table.getSchemaName() +"/" + table.getName());
		DatabaseMetaData databaseMetaData;
		try {
			databaseMetaData = DatabaseManager.getDatabaseMetaData();
			
			// A null catalog tells JDBC not to narrow the search by catalog, so the default
			// catalog name is never sent to the driver.
			String catalogNameTmp = (table.getCatalogName().equals(DBAnalyzerConstants.DEFAULT_CATALOG_NAME) ? null : table.getCatalogName());

			//(String catalog, String schemaPattern, java.lang.String tableNamePattern, java.lang.String columnNamePattern)
			columnsResultSet = databaseMetaData.getColumns(
					catalogNameTmp,
					table.getSchemaName(),
					table.getName(),
					null);

			while (columnsResultSet.next()) {
				String catalogName = columnsResultSet.getString(1);
				
				// Drivers without catalogs return null, so the column inherits the table's catalog
				// name instead.
				catalogName = (catalogName ==null) ? table.getCatalogName() : catalogName;
				String schemaName = columnsResultSet.getString(2);
				String  tableName = columnsResultSet.getString(3);
				String  columnName = columnsResultSet.getString(4);
				String  dataType = columnsResultSet.getString(6);
				int  columnSize = columnsResultSet.getInt(7);
				int	decimalDigits  = columnsResultSet.getInt(9);
				int  ordinalPosition = columnsResultSet.getInt(17);
				String  isNullable = columnsResultSet.getString(18);
				String remarks = columnsResultSet.getString(12);
				Column column = new Column(catalogName, schemaName, tableName, columnName, dataType, columnSize, decimalDigits, ordinalPosition, isNullable, table);
				if (remarks != null && remarks.trim().length() > 0) {
					log.debug("Column Remarks: " + remarks);
					column.setRemarks(remarks);
				}else {
					log.debug("Column Remarks is empty");
				}
				storeChild(table, column);
				log.debug("Created column: " + columnName);
			}
		} catch (SQLException e) {
			log.error("Could create columns for " + table.getTableType() + " "+ table.getFullTableName());
			throw new DBAException("Could create columns for " + table.getTableType() + " "+ table.getFullTableName(), e.getCause());
		}finally {
			DatabaseUtilities.closeResultSet(columnsResultSet);
		}
	}

	/**
	 * Links each foreign-key column of this table to the primary-key column it references. It also
	 * turns the update rule, delete rule and deferrability codes into descriptions. Only objects
	 * whose type matches TABLE (ignoring case) are processed.
	 */
	public void findPkReferencedByTableFks(Table table) throws DBAException {
		log.debug("Searching parent TABLE for " + table.getFullTableName());
		String catalogNameTmp = (table.getCatalogName().equals(DBAnalyzerConstants.DEFAULT_CATALOG_NAME) ? null : table.getCatalogName());
		ResultSet pkForThisFkResultSet = null;
		if(!table.getTableType().equalsIgnoreCase(DBAnalyzerConstants.TableTypes.TABLE)){
			return;
		}
		try {
			DatabaseMetaData databaseMetaData = DatabaseManager.getDatabaseMetaData();

			// Default catalog and schema names become null so the driver does not filter on them.
			// `getImportedKeys` columns are 1 to 4 for the primary-key side, 7 and 8 for the
			// foreign-key table and column, 10 and 11 for the rules, 12 and 13 for the key names,
			// and 14 for deferrability.
			pkForThisFkResultSet = databaseMetaData.getImportedKeys(catalogNameTmp, (table.getSchemaName().equals(DBAnalyzerConstants.DEFAULT_SCHEMA_NAME) ? null : table.getSchemaName()), table.getName());
			
			while (pkForThisFkResultSet.next()) {
				String pkDatabaseName    = pkForThisFkResultSet.getString(1);   
				String pkSchemaName      = pkForThisFkResultSet.getString(2);   
				String pkTableName       = pkForThisFkResultSet.getString(3); 
				String pkColumnName      = pkForThisFkResultSet.getString(4);   
				String fkTableName       = pkForThisFkResultSet.getString(7);    
				String fkColumnName      = pkForThisFkResultSet.getString(8);  
				int    seq               = pkForThisFkResultSet.getInt(9);
				String fkName            = pkForThisFkResultSet.getString(12);
				String pkName            = pkForThisFkResultSet.getString(13);
				
				short  updateRule        = pkForThisFkResultSet.getShort(10); 
				short  deleteRule        = pkForThisFkResultSet.getShort(11);
				short  deferability      = pkForThisFkResultSet.getShort(14);
				
				log.debug("Foreign Key: " + fkTableName + "." +fkColumnName + " points to this Primary Key: " + pkTableName +"." + pkColumnName);
				
				TableUtil tableUtil = TableUtil.getInstance();
				Column fkColumn = (Column) tableUtil.getChildByName(table, fkColumnName);
				// Null catalog and schema values are mapped back to the default names, so the
				// lookup uses the same names these tables are stored under.
				Column pkColumn = ColumnUtil.getInstance().getColumn(
						(pkDatabaseName != null ? pkDatabaseName : DBAnalyzerConstants.DEFAULT_CATALOG_NAME), 
						(pkSchemaName != null ? pkSchemaName : DBAnalyzerConstants.DEFAULT_SCHEMA_NAME), 
						pkTableName, 
						pkColumnName);
				fkColumn.referencedPkColumn =pkColumn; 
				fkColumn.setFkConstraintName(fkName != null ? fkName : "");
				
				// Restrict and NoAction map to the same text; an unrecognised code leaves an empty
				// string.
				switch (updateRule) {
				case DatabaseMetaData.importedKeyCascade:
					fkColumn.updateRule = "Update of the primary key updates child record(s)";
					break;
				case DatabaseMetaData.importedKeyRestrict:
					fkColumn.updateRule = "Cannot update primary key before child record(s) is deleted";
					break;
				case DatabaseMetaData.importedKeySetNull:
					fkColumn.updateRule = "Child record is set to NULL if primary key is updates";
					break;
				case DatabaseMetaData.importedKeyNoAction:
					fkColumn.updateRule ="Cannot update primary key before child record(s) is deleted";
					break;
				case DatabaseMetaData.importedKeySetDefault:
					fkColumn.updateRule = "Change imported key to default if its primary key has been updated ";
					break;
				default:
					fkColumn.updateRule = "";
				}

				switch (deleteRule) {
				case DatabaseMetaData.importedKeyCascade:
					fkColumn.deleteRule="Deletion of the primary key deletes child record(s)";
					break;
				case DatabaseMetaData.importedKeyRestrict:
					fkColumn.deleteRule="Cannot delete primary key before child record(s) is deleted";
					break;
				case DatabaseMetaData.importedKeySetNull:
					fkColumn.deleteRule="Child record is set to NULL if primary key is deleted";
					break;
				case DatabaseMetaData.importedKeyNoAction:
					fkColumn.deleteRule="Cannot delete primary key before child record(s) is deleted";
					break;
				case DatabaseMetaData.importedKeySetDefault:
					fkColumn.deleteRule="Change imported key to default if its primary key has been deleted ";
					break;
				default:
					fkColumn.deleteRule="";
				}
				
				switch (deferability) {
				case DatabaseMetaData.importedKeyInitiallyDeferred:
					fkColumn.deferrability="Initially Deferred";
					break;
				case DatabaseMetaData.importedKeyInitiallyImmediate:
					fkColumn.deferrability="Initially Immeadiate";
					break;
				case DatabaseMetaData.importedKeyNotDeferrable:
					fkColumn.deferrability="Not Deferrable";
					break;
				default:
					fkColumn.deferrability="";
				}
			}
		} catch (SQLException e) {
			log.error("Problem retrieving Primary Key for this Foreign Key: ", e);
			throw new DBAException("Could find Primary Key for FK column " + table.getFullTableName(), e.getCause());
		}catch (Exception e) {
			log.error("Problem processing Primary Key information for this Foreign Key: ", e);
			throw new DBAException("Could find Primary Key for Foreign Key column: " + table.getFullTableName(), e.getCause());
		}finally {
			DatabaseUtilities.closeResultSet(pkForThisFkResultSet);
		}
		log.debug("PK for FK information initialized.");
	}
	
	/**
	 * The reverse direction of `findPkReferencedByTableFks`: each primary-key column of this table
	 * collects the columns in other tables that reference it. Unlike that method, the schema name
	 * is passed to `getExportedKeys` unchanged.
	 */
	public void findFkReferencedByTablePks(Table table) throws DBAException {
		log.debug("Searching children TABLE.COLUMN(S) for table " + table.getFullTableName());
		String catalogNameTmp = (table.getCatalogName().equals(DBAnalyzerConstants.DEFAULT_CATALOG_NAME) ? null : table.getCatalogName());
		ResultSet fkForThisFkResultSet = null;
		if(!table.getTableType().equalsIgnoreCase(DBAnalyzerConstants.TableTypes.TABLE)){
			return;
		}
		try {
			DatabaseMetaData databaseMetaData = DatabaseManager.getDatabaseMetaData();

			fkForThisFkResultSet = databaseMetaData.getExportedKeys(catalogNameTmp, table.getSchemaName(), table.getName());
			while (fkForThisFkResultSet.next()) {
				String pkDatabaseName    = fkForThisFkResultSet.getString(1);   
				String pkSchemaName      = fkForThisFkResultSet.getString(2);   
				String pkTableName       = fkForThisFkResultSet.getString(3); 
				String pkColumnName      = fkForThisFkResultSet.getString(4);   
				String fkTableName       = fkForThisFkResultSet.getString(7);    
				String fkColumnName      = fkForThisFkResultSet.getString(8);  
				int    seq               = fkForThisFkResultSet.getInt(9);
				String fkDatabaseName    = fkForThisFkResultSet.getString(5); 
				String fkSchemaName      = fkForThisFkResultSet.getString(6); 
				String fkName            = fkForThisFkResultSet.getString(7);
				String pkName            = fkForThisFkResultSet.getString(8);
				
				short  updateRule        = fkForThisFkResultSet.getShort(10); 
				short  deleteRule        = fkForThisFkResultSet.getShort(11);
				short  deferability      = fkForThisFkResultSet.getShort(14);
				
				log.debug("FK:" + fkTableName + "." +fkColumnName + " -> PK:" + pkTableName +"." + pkColumnName);
				
				TableUtil tableUtil = TableUtil.getInstance();
				Column pkColumn = (Column) tableUtil.getChildByName(table, pkColumnName);
				// Indexes 5 and 6 hold the referencing table's catalog and schema; nulls are
				// replaced with the default names before the lookup.
				Column fkColumn = ColumnUtil.getInstance().getColumn(
						(fkDatabaseName != null ? fkDatabaseName : DBAnalyzerConstants.DEFAULT_CATALOG_NAME), 
						(fkSchemaName != null ? fkSchemaName : DBAnalyzerConstants.DEFAULT_SCHEMA_NAME), 
						fkTableName, 
						fkColumnName);
				// Rows for which `getColumn` returns null add nothing.
				if (fkColumn != null) {
					pkColumn.referencingFkColumns.add(fkColumn);
				}
			}
		} catch (SQLException e) {
			log.error("Problem retrieving Foreign Key this column.", e);
			throw new DBAException("Could find Foreign Key for column " + table.getFullTableName(), e.getCause());
		}finally {
			DatabaseUtilities.closeResultSet(fkForThisFkResultSet);
		}
		log.debug("PK for FK information is analyzed.");
	}

	/**
	 * Returns true only for an object whose type equals TABLE (case-sensitive here) and whose
	 * structure data is initialized. No column may reference another key, and no column may be
	 * referenced by one. The result depends on the two find methods having already run, since it
	 * only reads the links they set.
	 */
	public boolean isTableOrphan(Table table) {
		boolean ret = false;
		
		if (!table.tableType.equals(DBAnalyzerConstants.TableTypes.TABLE)) {
			return ret;
		}

		if (table.isStructureDataInitialized()) {
			ret = true;
			Iterator columnIterator = getChildrenIterator(table);
			while(columnIterator.hasNext()) {
				Column column = (Column) columnIterator.next();
				if (column.getReferencedPkColumn() != null) {
					log.debug("Column " + column.getName() + " is referencing other PK - table is not an orphan.");
					return false;
				}
			}
		}

		if (table.isStructureDataInitialized()) {
			ret = true;
			Iterator columnIterator = getChildrenIterator(table);
			while(columnIterator.hasNext()) {
				Column column = (Column) columnIterator.next();
				if (column.getReferencingFkColumns().size() > 0) {
					log.debug("Column " + column.getName() + " is referenced by other table - table is not an orphan.");
					return false;
				}
			}
		}

		return ret;
	}
	
//	NON_UNIQUE boolean => Can index values be non-unique. false when TYPE is tableIndexStatistic 
//	INDEX_QUALIFIER String => index catalog (may be null); null when TYPE is tableIndexStatistic 
//	INDEX_NAME String => index name; null when TYPE is tableIndexStatistic 
//	TYPE short => index type: 
//		* tableIndexStatistic - this identifies table statistics that are returned in conjuction with a table's index descriptions 
//		* tableIndexClustered - this is a clustered index 
//		* tableIndexHashed - this is a hashed index 
//		* tableIndexOther - this is some other style of index
//	ORDINAL_POSITION short => column sequence number within index; zero when TYPE is tableIndexStatistic 
//	COLUMN_NAME String => column name; null when TYPE is tableIndexStatistic 
//	ASC_OR_DESC String => column sort sequence, "A" => ascending, "D" => descending, may be null if sort sequence is not supported; null when TYPE is tableIndexStatistic 
//	CARDINALITY int => When TYPE is tableIndexStatistic, then this is the number of rows in the table; otherwise, it is the number of unique values in the index. 
//	PAGES int => When TYPE is tableIndexStatisic then this is the number of pages used for the table, otherwise it is the number of pages used for the current index. 
//	FILTER_CONDITION String => Filter condition, if any. (may be null) 
	public void createIndexInfo(Table table) {
		// Reads all indexes, not only unique ones (unique=false), and asks for exact rather than
		// approximate statistics. Unlike the other metadata calls, the catalog name is passed
		// unchanged, even when it is the default.
		DatabaseMetaData databaseMetaData = DatabaseManager.getDatabaseMetaData();
		String indexTypeDesc = null;
		try {
			ResultSet indexResultSet = databaseMetaData.getIndexInfo(table.getCatalogName(), table.getSchemaName(), table.getName(), false, false);
			while (indexResultSet.next()) {
				boolean nonUniqueIndex   = indexResultSet.getBoolean(4);
				String catalogQualifier  = indexResultSet.getString(5); 
				String indexName         = indexResultSet.getString(6); 
				short  indexType         = indexResultSet.getShort(7); 
				if (indexType == DatabaseMetaData.tableIndexStatistic) {
					continue; //table statistic; not an index
				}
				short  ordinalPosition   = indexResultSet.getShort(8);
				String columnName        = indexResultSet.getString(9);
				String sortSequence      = indexResultSet.getString(10);
				int    cardinality       = indexResultSet.getInt(11); 
				int    pages             = indexResultSet.getInt(12);
				String filterCondition   = indexResultSet.getString(13);
				 
				Column column = (Column)getChildByName(table, columnName);
						
						switch (indexType) {
						case DatabaseMetaData.tableIndexStatistic:
							indexTypeDesc = "Table statistics are returned in conjuction with a table's index descriptions.";
							break;
						case DatabaseMetaData.tableIndexClustered:
							indexTypeDesc = "Custered index.";
							break;
						case DatabaseMetaData.tableIndexHashed:
							indexTypeDesc = "Hashed index.";
							break;
						case DatabaseMetaData.tableIndexOther:
							indexTypeDesc = "Vendor Specific Index Type.";
							break;
						default:
							indexTypeDesc = "Unknown Index Type.";
							break;
						}
			}
		} catch (SQLException e) {
			// SQL errors are logged and not rethrown, so callers are not told about a failure.
			log.error(e.getMessage());
		}
	}

	/**
	 * The "where 1 = 2" query returns no data rows but still needs the database to resolve the
	 * view. Any SQLException marks the view INVALID, and success marks it VALID. Non-views keep
	 * their status unchanged.
	 */
	public void checkIsViewInvalid(Table table) {
		if(table.isView()){
			log.debug("Checking if view is Valid...");
			ResultSet resultSetInvalidView = null;
			PreparedStatement pstmtCheckInvalidViews = null;
			String sqlCheckInvalidView = "select count(*) from "+table.getFullTableName()+" where 1 = 2";
			try {
				Connection connection = DatabaseManager.getConnection();
				pstmtCheckInvalidViews = connection.prepareStatement(sqlCheckInvalidView);
				resultSetInvalidView = pstmtCheckInvalidViews.executeQuery();
				resultSetInvalidView.next();
				table.status = DBAnalyzerConstants.ViewStatus.VALID;
				log.debug("View is valid.");
			} catch (SQLException e) {
				table.status = DBAnalyzerConstants.ViewStatus.INVALID;
				log.warn("View " + table.getFullTableName() +"is invalid.");
			}finally {
				DatabaseUtilities.closeResultSet(resultSetInvalidView);
				DatabaseUtilities.closePreparedStatement(pstmtCheckInvalidViews);
			}
		}else{
			log.debug("This object is not a VIEW.");
		}
	}
	
	/**
	 * Views and tables are controlled by separate session flags; an object that is neither a view
	 * nor a table always yields false.
	 */
	public boolean isInitializeVolumetrics(Table table) {
		if ((table.isView() && parameters.initializeViewVolumetricData)
				|| (table.isTable() && parameters.initializeTableVolumetricData)) {
			return true;
		}
		return false;
	}

}
