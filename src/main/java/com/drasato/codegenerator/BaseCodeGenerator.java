/*
 * Reads a serialized database structure into memory on construction, prepares the output
 * directories named by the session parameters, and generates classes for the tables of one schema.
 * Either constructor binds the session parameters and then calls loadSerializedObject, which fills
 * databaseServer and the metadata helper singletons that the later methods use.
 * OracleCodeGenerator calls checkAllDirectories before generateSchemaClasses. The first creates or
 * erases the target directories and sets sample_classes_location in the shared parameters.
 * getInitializedSchema chooses the schema to pass in. Each table is handed to an
 * OracleObjectClassGenerator, and the names of the accepted tables are saved to a temporary list
 * file.
 */
package com.drasato.codegenerator;

import com.drasato.codegenerator.classgenerator.oracle.OracleConstants;
import com.drasato.codegenerator.classgenerator.oracle.OracleObjectClassGenerator;
import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.dbanalyzer.metadata.ColumnUtil;
import com.drasato.dbanalyzer.metadata.Database;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.metadata.DatabaseUtil;
import com.drasato.dbanalyzer.metadata.Schema;
import com.drasato.dbanalyzer.metadata.SchemaUtil;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.metadata.TableUtil;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.file.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class BaseCodeGenerator {

	protected static final Logger log = Logger.getLogger(BaseCodeGenerator.class);
	
	/**
	 * Session parameters taken from the SessionParameters singleton;
	 * loadSerializedObject(SessionParameters) replaces them with a given instance.
	 */
	protected SessionParameters parameters = null;

	protected DatabaseServer databaseServer = null;
	protected DatabaseServerUtil databaseServerUtil = null;
	protected DatabaseUtil databaseUtil = null;
	protected SchemaUtil schemaUtil = null;
	protected TableUtil tableUtil = null;
	protected ColumnUtil columnUtil = null;
	protected long tableNumber = 0;
	protected long columnNumber = 0;
	protected String timeStarted = "";
	protected String timeFinished = "";
	protected PrintWriter destinationFile = null;
	protected int indent = 0;
	protected int currentTableNoForDemoVersion = 0;
	public static final int maxTablesForDemoVersion = 5;
	
	/**
	 * Binds the default SessionParameters instance first, because loadSerializedObject reads the
	 * serialized file names from it.
	 */
	public BaseCodeGenerator() {
		parameters = SessionParameters.getInstance();
		loadSerializedObject();
	}

	/**
	 * Binds the parameters for the given config file name, then loads the structure from the files
	 * those parameters name.
	 */
	public BaseCodeGenerator(String cfgFileName) {
		parameters = SessionParameters.getInstance(cfgFileName);
		loadSerializedObject();
	}

	/**
	 * Tries serializedFile1 first and falls back to serializedFile2 only when the first load
	 * returns null; if both return null it logs the problem and calls SystemUtil.terminate.
	 */
	public void loadSerializedObject() {
		databaseServer = (DatabaseServer)DatabaseServerUtil.load(parameters.serializedFile1);
		if (databaseServer == null) {
			databaseServer = (DatabaseServer)DatabaseServerUtil.load(parameters.serializedFile2);
		}
		
		if (databaseServer == null) {
			log.info("Cound not read datatbase structure from files " + parameters.serializedFile1 + " and " + parameters.serializedFile2);
			log.info("Files are either corrupted, missing or produced with different and incompatible version of this software.");
			SystemUtil.terminate();
		} else {
			log.info("Loaded serialized object from file " + parameters.serializedFile1);
		}
		// The helper singletons are fetched after the structure is loaded; the other methods use
		// them to walk server, database, schema and table children.
		databaseServerUtil = DatabaseServerUtil.getInstance();
		databaseUtil = DatabaseUtil.getInstance();
		schemaUtil = SchemaUtil.getInstance();
		tableUtil = TableUtil.getInstance();
		columnUtil = ColumnUtil.getInstance();

	}

	/**
	 * Checks existence, then directory type, then write permission, and throws a GDAOException at
	 * the first check that fails; nothing is created or changed.
	 */
	public void checkExistingDirectory(String directoryName) throws GDAOException {
		File directory = new File(directoryName);
		if (!directory.exists()) {
			throw new GDAOException("Directory " + directoryName + " does not exist.");
		}
		if (!directory.isDirectory()) {
			throw new GDAOException(directoryName + " is not a directory.");
		}
		if (!directory.canWrite()) {
			throw new GDAOException(directoryName + " is not a writeable.");
		}
	}

	/**
	 * Runs the same three checks as checkExistingDirectory, but logs the reason and returns false
	 * instead of throwing.
	 */
	public boolean isDirectoryValid(String directoryName) {
		File directory = new File(directoryName);
		if (!directory.exists()) {
			log.info("Directory " + directoryName + " does not exist.");
			return false;
		}
		if (!directory.isDirectory()) {
			log.info(directoryName + " is not a directory.");
			return false;
		}
		if (!directory.canWrite()) {
			log.info(directoryName + " is not a writeable.");
			return false;
		}
		return true;
	}

	/**
	 * Creates a missing directory only when createIfDoesntExist is set, and erases an existing one
	 * only when eraseContent is set; a directory created by this call is never erased.
	 */
	public void checkDirectory(String directoryName, boolean createIfDoesntExist, boolean eraseContent) throws GDAOException {
		log.debug("Checking directory " + directoryName);
		File directory = new File(directoryName);
		if (!directory.exists()) {
			if (createIfDoesntExist) {
				if (!directory.mkdirs()) {
					throw new GDAOException("Directory " + directoryName + " cannot be created.");
				}
			}
		} else {
			if (eraseContent) {
				try {
					// cleanDirectory deletes what the directory holds but keeps the directory
					// itself.
					FileUtils.cleanDirectory(directory);
				} catch (IOException e) {
					throw new GDAOException("Directory " + directoryName + " cannot be erased.");
				}
			}
		}
		// A missing directory that was not created fails here with the "is not a directory"
		// message, because isDirectory is false for a path that does not exist.
		if (!directory.isDirectory()) {
			throw new GDAOException(directoryName + " is not a directory.");
		}
		if (!directory.canWrite()) {
			throw new GDAOException(directoryName + " is not a writeable.");
		}
	}

	/**
	 * Creates the directory and any missing parents; an existing path is left as is, even if it is
	 * a file.
	 */
	public void createDirectory(String directoryName) throws GDAOException {
		File directory = new File(directoryName);
		if (!directory.exists()) {
			if (!directory.mkdirs()) {
				throw new GDAOException("Directory " + directoryName + " could not be created.");
			}
		}
	}

	/**
	 * Only the application root is checked, and no directory is created or erased.
	 */
	public void checkExistingDirectories() throws GDAOException {
		checkExistingDirectory(parameters.application_root_dir);
	}

	/**
	 * The root directory is always checked; the base, working, TO and sample directories are
	 * checked only when their create flags are set, each with the same create and erase settings.
	 */
	public void checkAllDirectories() throws GDAOException {
		log.debug("Checking all directories...");
		
		checkDirectory(parameters.application_root_dir, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);
		if (parameters.create_subclasses) {
			checkDirectory(parameters.base_classes_location, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);
		}
		if (parameters.create_working_classes) {
			checkDirectory(parameters.working_clasess_location, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);
		}
		if (parameters.create_toclasses) {
			checkDirectory(parameters.to_classes_location, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);
		}
		
		if (parameters.create_toclasses) {
			// Sample classes go into a "samples" directory beside the TO classes directory
			int lastIndexOfSlash = parameters.to_classes_location.lastIndexOf("/");
			// Example: for a TO location of out/gen/to the last slash is at index 7, so the
			// samples directory becomes out/gen/samples; with no slash the index is -1 and the
			// result is just samples.
			parameters.sample_classes_location = parameters.to_classes_location.substring(0, lastIndexOfSlash+1) + "samples";
			// The samples directory is checked, and possibly erased, before its subdirectories, so
			// erasing it cannot remove the subdirectories created just after.
			checkDirectory(parameters.sample_classes_location, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);

			String oltpClassesDirecotry = parameters.sample_classes_location + OracleConstants.SAMPLE_OLTP_ORACLE_DEST_DIR;
			checkDirectory(oltpClassesDirecotry, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);

			String excelSamplesClassesDirecotry = parameters.sample_classes_location + OracleConstants.SAMPLE_EXCEL_ORACLE_DEST_DIR;
			checkDirectory(excelSamplesClassesDirecotry, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);
					
			String flatFilesSamplesClassesDirecotry = parameters.sample_classes_location + OracleConstants.SAMPLE_FLAT_FILES_ORACLE_DEST_DIR;
			checkDirectory(flatFilesSamplesClassesDirecotry, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);

			String dbadminSamplesClassesDirecotry = parameters.sample_classes_location + OracleConstants.SAMPLE_DBADMIN_ORACLE_DEST_DIR;
			checkDirectory(dbadminSamplesClassesDirecotry, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);

			String etlSamplesClassesDirecotry = parameters.sample_classes_location + OracleConstants.SAMPLE_ETL_ORACLE_DEST_DIR;
			checkDirectory(etlSamplesClassesDirecotry, parameters.code_gen_create_target_dirs, parameters.code_gen_erase_target_dirs);
		}
	}

	/**
	 * Replaces the bound parameters and reloads the structure from the files they name.
	 */
	public void loadSerializedObject(SessionParameters sessionParameters) {
		parameters = sessionParameters;
		loadSerializedObject();
	}

	/**
	 * Walks every database, and within those with initialized structure data, every schema; a
	 * later initialized schema overwrites an earlier one, so the last in iteration order is
	 * returned, or null when there is none.
	 */
	public Schema getInitializedSchema() {
		Schema result = null;
		Iterator<?> dbIterator = databaseServerUtil.getChildrenIterator(databaseServer);
		while (dbIterator.hasNext()) {
			Database database = (Database)dbIterator.next();
			if (database.isStructureDataInitialized()) {
				Iterator<?> schemaIterator = databaseUtil.getChildrenIterator(database);
				while (schemaIterator.hasNext()) {
					Schema schema = (Schema)schemaIterator.next();
					if (schema.isStructureDataInitialized()) {
						result = schema;
					}
					
				}
			}
		}
		return result;
	}
	
	/**
	 * Skips tables whose structure data is not initialized and tables with no columns. It also
	 * skips views when views are excluded or their names start with BIN$. Every other table gets
	 * its classes from OracleObjectClassGenerator.
	 */
	public void generateSchemaClasses(Schema schema) throws GDAOException, GenericException {
		log.debug("Strting \"generateSchemaClasses\"...");
		String globalClassContent = "";
		String workingClassJavaFileName = "";
		Iterator<Table> tableIterator = schemaUtil.getChildrenIterator(schema);
		while (tableIterator.hasNext()) {
			Table table = tableIterator.next();
			if (!table.isStructureDataInitialized()) {
				log.debug("Table " + table.getFullTableName() + " structure data is not initialized.");
				continue;
			}
			if (tableUtil.getChildrenCount(table) <= 0) {
				log.warn(table.getTableType() + " " + table.getFullTableName() + " does not have any columns.");
				continue;
			}
			log.debug(table.getTableType() + " " + table.getFullTableName() + " has " + tableUtil.getChildrenCount(table) + " columns.");
			
			if (table.getTableType().equals(DBAnalyzerConstants.TableTypes.VIEW)) {
				if (false == parameters.code_gen_include_views || table.getName().startsWith("BIN$")) {
					log.debug("Table " + table.getFullTableName() + " is a System View - skipping.");
					continue;
				}
			}
			
			OracleObjectClassGenerator objectClassGenerator = new OracleObjectClassGenerator(table);
			objectClassGenerator.createClasses();
			
		    // Each accepted table adds its name and a newline, so tables EMP and DEPT give the
		    // content EMP, newline, DEPT, newline.
		    globalClassContent += table.getName() + "\n";
		}
		workingClassJavaFileName = "Global.java.tmp";
		// The list is written under the working classes location even when no table was accepted,
		// in which case the file is empty.
		String gloabalClassFileName = parameters.working_clasess_location + "/" + workingClassJavaFileName;
		FileUtilities.saveStringToFile(globalClassContent, new File(gloabalClassFileName));
		log.debug("Finished Generate Schema Classes.");
	}
	

}
