package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.gui.windows.PleaseWaitWindow;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.db.DatabaseUtilities;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Singleton helper that builds a schema's table list from JDBC metadata, counts the columns to be
 * analyzed and then initializes each selected table.
 */
public class SchemaUtil extends BaseDbObjectUtil<Schema> {

	static final Logger log = Logger.getLogger(SchemaUtil.class.getName());

	private static SchemaUtil instance = null;

	private SchemaUtil() {
	}

	/**
	 * The single instance is created on the first call.
	 */
	public static SchemaUtil getInstance() {
		if (instance == null) {
			instance = new SchemaUtil();
		}
		return instance;
	}

	@Override
	public void initializeColumnStructureData(Schema dbObject) throws DBAException {
		log.info("Analyzing structure data for Database Schema " + dbObject.getName());
		
		this.createAllTables(dbObject);
		// Column count should be done after creatig tables.
		this.calculateColumnsCount(dbObject);

	}

	@Override
	public void initializeColumnVolumetricData(Schema dbObject) throws DBAException {
		log.info("Analyzing volumetric data for Database Schema " + dbObject.getName());
	}

	@Override
	public void initializeConstraintData(Schema dbObject) throws DBAException {
		log.info("Analyzing constraint data for Database Schema " + dbObject.getName());
	}

	/**
	 * Only tables that are included by include_all_tables, or whose exact name is in
	 * entities_to_be_analyzed, are initialized.
	 */
	public void initializeChildren(Schema parentObject) throws DBAException {
		// We intentionally initialize children only if structural data of the parent object was previously
		// initialized.
		if (parentObject.isStructureDataInitialized()) {
			log.info("Analyzing children (tebles) for Database Schema " + parentObject.getName());

			Iterator i = getChildrenIterator(parentObject);
			TableUtil tableUtil = TableUtil.getInstance();
			SessionParameters parameters = SessionParameters.getInstance();
			Table childObject;

			while (i.hasNext()) {
				childObject = (Table) i.next();
				// If include_all_tables is true then analyze all tables. If not, we will check
				// to see if this particular table was selected.
				if (parameters.include_all_tables || parameters.entities_to_be_analyzed.contains(childObject.getName())) {
					tableUtil.initialize(childObject);
				}
			}
		}
	}

	public void initialize(Schema dbObject) {
		log.info("Analyzing Database Schema " + dbObject.getName());
		try {
			this.getInitializingParameters(dbObject);

			// Each phase runs only if getInitializingParameters enabled it and it has not run
			// before. The flag is set after the phase returns, so a phase that throws stays
			// unflagged and runs again on the next call.
			if (initializeDbObjectStructureData && !dbObject.structureDataInitialized) {
				initializeColumnStructureData(dbObject);
				dbObject.setStructureDataInitialized(true);
			}

			if (initializeDbObjectVolumetricData && !dbObject.volumetricDataInitialized) {
				initializeColumnVolumetricData(dbObject);
				dbObject.setVolumetricDataInitialized(true);
			}

			if (initializeDbObjectConstraintData && !dbObject.constraintDataInitialized) {
				initializeConstraintData(dbObject);
				dbObject.setConstraintDataInitialized(true);
			}

			// Child objects should be initialized at the end after all parents data was initialized.
			initializeChildren(dbObject);

		} catch (DBAException dbae) {
			// A DBAException is logged and swallowed, and any phases and children after the
			// failing step are skipped. An AbstractMethodError, by contrast, ends the whole
			// process.
			log.error("Error is " + dbae.getMessage());
			dbae.printStackTrace();
		} catch (AbstractMethodError ame) {
			log.error("Error is " + ame.getMessage());
			ame.printStackTrace();
			System.exit(1);
		}
	}

	public void createAllTables(Schema schema) throws DBAException {

		ResultSet metadataRS = null;

		try {
			DatabaseMetaData metadata = DatabaseManager.getDatabaseMetaData();
			SessionParameters parameters = SessionParameters.getInstance();

			log.info("Database name is " + schema.catalogName);

			String schemaPattern = null;

			String catalogName = null;
			
            // JDBC treats a null catalog or schema pattern as "do not narrow the search", so the
            // default names stand for no restriction.
            catalogName = schema.catalogName;
            if (catalogName.equals(DBAnalyzerConstants.DEFAULT_CATALOG_NAME)) {
                catalogName = null;
            }

            schemaPattern = schema.name;
            if (schemaPattern.equals(DBAnalyzerConstants.DEFAULT_SCHEMA_NAME)) {
                schemaPattern = null;
            }
			
			String tableNamePattern = null;
			String[] table_types = null;
			// With views excluded, only include_table_types are requested. With views included,
			// null requests every type, and skipTableBasedOnType then keeps only TABLE and VIEW.
			if (!parameters.include_views) {
			    table_types = parameters.include_table_types;
			}

			log.info("Analyzing objects in Database/Schema \"" + catalogName + "/" + schemaPattern + "\"");

			metadataRS = metadata.getTables(catalogName, schemaPattern, tableNamePattern, table_types);

			// getTables columns 1-5 are TABLE_CAT, TABLE_SCHEM, TABLE_NAME, TABLE_TYPE and
			// REMARKS. The filter variables are reused to hold each row's values.
			while (metadataRS.next()) {

		        catalogName = metadataRS.getString(1);
		        schemaPattern = metadataRS.getString(2);
		        tableNamePattern = metadataRS.getString(3);
				String tableType = metadataRS.getString(4);
				String tableRemarks = metadataRS.getString(5);
				
				// Check first if we need to skip this entity (table based on type)
				if (skipTableBasedOnType(tableType)) {
					// skip this table
					continue;
				}
				
				if (skipTableBasedOnName(tableNamePattern)) {
					// skip this table
					continue;
				}

				log.info("Analyzing " + tableType + " '" + tableNamePattern + "'");

				// A null catalog from the driver is stored as DEFAULT_CATALOG_NAME, because later
				// code calls catalogName.equals() and maps it back to null. The schema name is
				// stored as returned and may be null.
				Table table = new Table(catalogName == null ? DBAnalyzerConstants.DEFAULT_CATALOG_NAME : catalogName, 
						                schemaPattern, tableNamePattern,
						                tableType);
				table.setRemarks(tableRemarks);
				
				// Save the table to the schema's collection of children.
				storeChild(schema, table);
			}

		} catch (SQLException sqe) {
			// The result set is closed and the entity count is logged even when this is thrown.
			throw new DBAException(sqe.getMessage(), sqe);
		} finally {
			DatabaseUtilities.closeResultSet(metadataRS);
			log.info("Analyzed " + schema.getTableCount() + " entities in schema \"" + schema.getFullSchemaName() + "\"");
		}
	}
	
	/**
	 * Get total number of columns we need to analyze during current analysis.
	 */
	private void calculateColumnsCount(Schema schema) {
		// GUI mode also shows a wait window and sizes the progress bar; batch mode only logs.
		SessionParameters parameters = SessionParameters.getInstance();
		if (parameters.isGUIMode()) {
			this.calculateColumnsCountGUI(schema);
		} else {
			this.calculateColumnsCountBatch(schema);
			
		}
	}
	
	private void calculateColumnsCountBatch(Schema schema) {
		log.info("--------------------------------------------------------------");
		log.info("BATCH Processing:");
		log.info("Getting column count for Database Schema " + schema.getFullSchemaName());
		log.info("--------------------------------------------------------------");
		SessionParameters parameters = SessionParameters.getInstance();
		
		ResultSet metadataRS = null;
		Iterator i = getChildrenIterator(schema);
		
		// Only the column total is reset. totalTablesCount is never reset here, so it keeps
		// growing across calls and schemas.
		parameters.totalColumnsCount = 0;
		
		// Populate the list of selected entities.
		GuiUtil.createEntityList();
		
		log.info(parameters.entities_to_be_analyzed.isEmpty() ? " entities_to_be_analyzed Array List is empty" : " entities_to_be_analyzed Array List is NOT empty" );
		while (i.hasNext()) {
			Table table = (Table) i.next();
			DatabaseMetaData metadata;
			
			// First check if we need to skip this table/view.
			if (skipTableBasedOnType(table.getTableType()) || (skipTableBasedOnName(table.getName()))) {
				log.info("Skipping " + table.getTableType() + " " + table.getName() + " based on type.");
				// skip this table
				continue;
			}
			
			if (parameters.include_all_tables || parameters.entities_to_be_analyzed.contains(table.getName())) {
				// If include_all_tables is true then analyze all tables. If not, we will check
				// to see if this particular table was selected.
				log.info(table.getTableType() + " " + table.getName() + " will be analyzed.");
				
				parameters.totalTablesCount = parameters.totalTablesCount + 1;
				
				metadata = DatabaseManager.getDatabaseMetaData();
				try {
			        // Same default-name-to-null mapping as in createAllTables, so the column
			        // lookup matches the table lookup.
			        String catalogName = schema.catalogName;
		            if (catalogName.equals(DBAnalyzerConstants.DEFAULT_CATALOG_NAME)) {
		                catalogName = null;
		            }

		            String schemaPattern = schema.name;
		            if (schemaPattern.equals(DBAnalyzerConstants.DEFAULT_SCHEMA_NAME)) {
		                schemaPattern = null;
		            }
					// First parameter is catalog name.
					// Second parameter is schemaPattern.
					// Third parameter should be a table name.
					// Fourth parameter should be column name. If column name is NULL then we will
					// get back information for all columns.
					metadataRS = metadata.getColumns(catalogName,
					                                 schemaPattern, 
				                                     table.getName(), 
				                                     null);
					while (metadataRS.next()) {
						// Each row is nwe column. So we just will be counting rows.
						parameters.totalColumnsCount = parameters.totalColumnsCount + 1;
					}
				} catch (SQLException sqe) {
					// A failure on one table leaves its columns out of the total, and counting
					// continues with the next table.
					sqe.printStackTrace();
				} finally {
					DatabaseUtilities.closeResultSet(metadataRS);
				}
			}
		}
		log.info("Total number of tables to be analyzed: " + parameters.totalTablesCount);
		log.info("Total number of columns to be analyzed: " + parameters.totalColumnsCount);
	}
	
	private void calculateColumnsCountGUI(Schema schema) {
		log.info("--------------------------------------------------------------");
		log.info("GUI Processing:");
		log.info("Getting column count for schema " + schema.getFullSchemaName());
		log.info("--------------------------------------------------------------");
		// Calculate the number of total columns for the progress bar.
		// It can take some time.
		final SessionParameters parameters = SessionParameters.getInstance();

		final PleaseWaitWindow pww = new PleaseWaitWindow();
		if (parameters.isGUIMode()) {
			// syncExec runs the block on the UI thread and waits for it, so the window is showing
			// before the slow metadata calls begin.
			parameters.getDisplay().syncExec(new Runnable() {
				public void run() {
					pww.show("Getting database information, please wait...");
				}
			});
		}
		
		ResultSet metadataRS = null;
		Iterator i = getChildrenIterator(schema);
		
		parameters.totalColumnsCount = 0;
		
		log.info(parameters.entities_to_be_analyzed.isEmpty() ? " entities_to_be_analyzed Array List is empty" : " entities_to_be_analyzed Array List is NOT empty" );
		while (i.hasNext()) {
			Table table = (Table) i.next();
			DatabaseMetaData metadata;
			
			if (skipTableBasedOnType(table.getTableType()) || skipTableBasedOnName(table.getName())) {
				// skip this table
				continue;
			}
			
			if (parameters.include_all_tables || parameters.entities_to_be_analyzed.contains(table.getName())) {
				// If include_all_tables is true then analyze all tables. If not, we will check
				// to see if this particular table was selected.
				parameters.totalTablesCount = parameters.totalTablesCount + 1;
				
				metadata = DatabaseManager.getDatabaseMetaData();
				try {
			        String catalogName = schema.catalogName;
		            if (catalogName.equals(DBAnalyzerConstants.DEFAULT_CATALOG_NAME)) {
		                catalogName = null;
		            }

		            String schemaPattern = schema.name;
		            if (schemaPattern.equals(DBAnalyzerConstants.DEFAULT_SCHEMA_NAME)) {
		                schemaPattern = null;
		            }
					// First parameter is catalog name.
					// Second parameter is schemaPattern.
					// Third parameter should be a table name.
					// Fourth parameter should be column name. If column name is NULL then we will
					// get back information for all columns.
					metadataRS = metadata.getColumns(catalogName,
					                                 schemaPattern, 
				                                     table.getName(), 
				                                     null);
					while (metadataRS.next()) {
						// Each row is nwe column. So we just will be counting rows.
						parameters.totalColumnsCount = parameters.totalColumnsCount + 1;
					}
				} catch (SQLException sqe) {
					sqe.printStackTrace();
				} finally {
					DatabaseUtilities.closeResultSet(metadataRS);
				}
			}
		}
		// The progress bar's maximum equals the column count, so the analysis is expected to
		// advance it once per column. The long total is cast to int.
		if (parameters.getProgressBar() != null) {
			parameters.getDisplay().syncExec(new Runnable() {
				public void run() {
					log.info("Setting column count for progress bar to " + (int) parameters.totalColumnsCount);
					parameters.getProgressBar().setMaximum((int) parameters.totalColumnsCount);
				}
			});
		}

		// Disposal also has to run on the UI thread that created the window.
		parameters.getDisplay().syncExec(new Runnable() {
			public void run() {
				pww.dispose();
			}
		});

		log.info("Total number of tables to be analyzed: " + parameters.totalTablesCount);
		log.info("Total number of columns to be analyzed: " + parameters.totalColumnsCount);
	}

	/**
	 * Only TABLE is always kept, and VIEW is kept only when include_views is set. Every other type
	 * is skipped. The match is case-sensitive and tableType must not be null.
	 */
	public boolean skipTableBasedOnType(String tableType) {
		if (tableType.equals(DBAnalyzerConstants.TableTypes.TABLE)) {
			return false;
		} else if (tableType.equals(DBAnalyzerConstants.TableTypes.VIEW) && SessionParameters.getInstance().include_views) {
			return false;
		}
		return true;
	}

	/**
	 * Tables in Oracle's recycle bin have names that start with BIN$. The vendor is matched by
	 * prefix.
	 */
	public boolean skipTableBasedOnName(String tableName) {
		// Skip tables from recycle bin for Oracle
		if (SessionParameters.getInstance().db_vendor_name.startsWith(GuiConstants.VENDOR_ORACLE)) {
			if (tableName.startsWith("BIN$")) {
				return true;
			}
		}
		return false;
	}
}
