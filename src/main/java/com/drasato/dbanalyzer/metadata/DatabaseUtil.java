/*
 * Runs the analysis of one Database in phases. initialize first calls getInitializingParameters,
 * then runs the structure, volumetric and constraint phases, each only if its flag allows and it
 * has not yet run, and finally analyzes child schemas. The structure phase fills the database with
 * Schema children, taken from JDBC schema metadata or, for an Access server, a single virtual
 * default schema. Schemas are analyzed only after that phase has completed, and only the included
 * schema or the default schema. A static helper returns bare schema names without building
 * objects.
 */
package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.db.DatabaseUtilities;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DatabaseUtil extends BaseDbObjectUtil<Database> {

	static final Logger log = Logger.getLogger(DatabaseUtil.class.getName());

	private static DatabaseUtil instance = null;

	/**
	 * Private constructor since this class is a singleton
	 */
	private DatabaseUtil() {
	}

	/**
	 * Creates the shared instance on the first call and returns that same instance on later calls.
	 */
	public static DatabaseUtil getInstance() {
		if (instance == null) {
			instance = new DatabaseUtil();
		}
		return instance;
	}

	@Override
	public void initializeColumnStructureData(Database database) throws DBAException {

		log.info("Analyzing structure data for database " + database.getName());

		createAllSchemas(database);
	}

	/**
	 * This phase only logs, yet initialize still marks it as done once it returns.
	 */
	@Override
	public void initializeColumnVolumetricData(Database database) throws DBAException {

		log.info("Analyzing volumetric data for database " + database.getName());

	}

	@Override
	public void initializeConstraintData(Database database) throws DBAException {
		log.info("There is no constraint data for database " + database.getName());
	}

	public void initializeChildren(Database database) throws DBAException {

		// Schema children are created only by the structure phase, so without it there is nothing
		// to walk.
		if (!database.structureDataInitialized) {
			return;
		}

		log.info("Analyzing children (schemas) for database " + database.getName());
		Iterator iterator = this.getChildrenIterator(database);
		SchemaUtil schemaUtil = SchemaUtil.getInstance();
		SessionParameters sessionParameters = SessionParameters.getInstance();

		while (iterator.hasNext()) {
			Schema schema = (Schema) iterator.next();

			// If specific schema has been specified to include or
			// "DEFAULT_SCHEMA" is schema (which may be the
			// case for MS ACCESS), then run the analyzer for that schema.
			if (schema.getName().equals(sessionParameters.include_schema) || schema.getName().equals(DBAnalyzerConstants.DEFAULT_SCHEMA_NAME)) {
				// Schemas that match neither name are kept as children but are not analyzed.
				schemaUtil.initialize(schema);
			}
		}

	}

	public void initialize(Database database) {

		log.info("Analyzing database " + database.getName());

		try {

			getInitializingParameters(database);

			// The initialized mark is set only after the phase returns without an exception. A
			// failed phase therefore stays unmarked, and a later call to initialize retries it.
			if (initializeDbObjectStructureData && !database.structureDataInitialized) {

				this.initializeColumnStructureData(database);
				database.setStructureDataInitialized(true);
			}

			if (initializeDbObjectVolumetricData && !database.volumetricDataInitialized) {

				this.initializeColumnVolumetricData(database);
				database.setVolumetricDataInitialized(true);
			}

			if (initializeDbObjectConstraintData && !database.constraintDataInitialized) {

				this.initializeConstraintData(database);
				database.setConstraintDataInitialized(true);
			}

			this.initializeChildren(database);

		} catch (DBAException e) {
			// A DBAException from any phase is logged and swallowed. The remaining phases and
			// initializeChildren are skipped for this call.
			log.error("Error is " + e.getMessage());
			e.printStackTrace();
		} catch (AbstractMethodError e) {
			log.error("Error is " + e.getMessage());
			e.printStackTrace();
			// An AbstractMethodError ends the whole process with exit status 1.
			System.exit(1);
		}
	}

	public void createAllSchemas(Database database) throws DBAException {

		Schema schema = null;
		ResultSet resultSet = null;

		// Access is detected by the product name on the DatabaseServer singleton, so that name
		// must be set before this runs. The empty default never matches and leads to the JDBC
		// branch.
		if (DatabaseServer.getInstance().getDatabaseServerProductName().equalsIgnoreCase("ACCESS")) {
			log.warn("MS ACCESS does not have concept of schemas.");
			log.info("Creating virtual schema \"DEFAULT_SCHEMA\"");
			schema = new Schema(database.getName(), DBAnalyzerConstants.DEFAULT_SCHEMA_NAME);
			this.storeChild(database, schema);
		}

		else {

			log.info("Creating schemas for database " + database.getName());

			try {
				SessionParameters sessionParameters = SessionParameters.getInstance();

				DatabaseMetaData databaseMetaData = DatabaseManager.getDatabaseMetaData();
				resultSet = databaseMetaData.getSchemas();

				// Now iterate over the schema names and create them
				while (resultSet.next()) {
					String schemaName = resultSet.getString(1); // TABLE_SCHEM

					// Only schemas of the included database are created.
					String catalogName = resultSet.getString(2); // TABLE_CATALOG
					// A driver that reports no catalog is treated as the current database. For
					// example, with database "sales" and include_database "SALES", the row matches
					// because the comparison ignores case.
					if (catalogName == null) {
						catalogName = database.getName();
					}

					if (catalogName.equalsIgnoreCase(sessionParameters.include_database)) {

						schema = new Schema(catalogName, schemaName);
						this.storeChild(database, schema);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw new DBAException("Could not create schemas for database " + database.getName(), e.getCause());
			} finally {
				// Runs both after a normal loop and when an SQLException has been rethrown as a
				// DBAException.
				DatabaseUtilities.closeResultSet(resultSet);
			}
		}

	}

	/**
	 * This method will extract all schemas. It is called by numerous other methods when needing a list of schemas.
	 * 
	 * @param catalog
	 * @return
	 * @throws DBAException
	 */
	public static ArrayList<String> getSchemaList(String catalog) throws DBAException {

		ArrayList<String> schemaList = new ArrayList<String>(1);
		log.debug("Getting list of schemas.");
		ResultSet resultSet = null;

		// Here Access is detected from the session's vendor name with startsWith, not from the
		// server product name that createAllSchemas checks.
		if (SessionParameters.getInstance().db_vendor_name.startsWith(GuiConstants.VENDOR_MS_ACCESS)) {
			schemaList.add(DBAnalyzerConstants.DEFAULT_SCHEMA_NAME);
		} else {

			try {
				DatabaseMetaData databaseMetaData = DatabaseManager.getDatabaseMetaData();
				resultSet = databaseMetaData.getSchemas();

				// Now iterate over the schema names and collect them
				while (resultSet.next()) {
					// Every schema row is added, with no filter on catalog.
					String schemaName = resultSet.getString(1); // TABLE_SCHEM
					schemaList.add(schemaName);
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw new DBAException("Could not create schema list.", e.getCause());
			} finally {
				DatabaseUtilities.closeResultSet(resultSet);
			}
		}
		log.debug("Finished creating list of schemas.");
		return schemaList;
	}

	public Iterator getSchemaIterator(Database database) {
		return database.schemas.iterator();
	}

}
