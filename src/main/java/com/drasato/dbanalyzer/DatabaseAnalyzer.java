/*
 * Runs one database analysis. A constructor checks the JVM and, when given a configuration file,
 * loads the shared SessionParameters singleton and sets batch mode. analyzeDatabase then branches
 * on that singleton's batch flag. Both branches open the log writer held on SessionParameters,
 * reset and rebuild the DatabaseServer singleton, and initialize it through DatabaseServerUtil.
 * When all tables are included, they also derive primary/foreign key relationships and serialize
 * the result. The GUI branch also shows a wait window on the SWT display thread and disposes it
 * afterwards.
 */
package com.drasato.dbanalyzer;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.gui.windows.PleaseWaitWindow;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * 
 * Entry point for the DB Analyzer
 *
 */
public class DatabaseAnalyzer {
	static final Logger log = Logger.getLogger(DatabaseAnalyzer.class.getName()); 
	
	/**
	 * Default constructor - configuration file is not provided.
	 * Used when GUI is to be used. 
	 */
	public DatabaseAnalyzer() {
		SystemUtil.checkJvmVersion();
	}  
	/**
	 * Loads the session parameters from the configuration file and forces batch mode.
	 */
	public DatabaseAnalyzer(String configFileName) {
		this(configFileName, DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH);
	}
	/**
	 * Loads the session parameters from the configuration file and forces batch mode.
	 */
	public DatabaseAnalyzer(String configFileName, String run_mode) {
		
		SystemUtil.checkJvmVersion();
		
		SessionParameters sessionParameters = SessionParameters.getInstance(configFileName);
		sessionParameters.run_mode = DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH;
	}
	
	/**
	 * Logs the server's product name, then creates and lists every database through
	 * DatabaseServerUtil. A DBAException is only printed, so the caller sees the method return
	 * normally.
	 */
	public void listDatabases() {
		DatabaseServer databaseServer = DatabaseServer.getInstance();
		log.info("Database Product Name: " + databaseServer.getDatabaseServerProductName());

		DatabaseServerUtil databaseServerUtil = DatabaseServerUtil.getInstance();

		try {
			databaseServerUtil.createAllDatabases(databaseServer);
			databaseServerUtil.listAllDatabases(databaseServer);
		} catch (DBAException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Either branch reopens the log file and rebuilds the server model, so each call starts a
	 * fresh analysis.
	 */
	public void analyzeDatabase() {
		SessionParameters p = SessionParameters.getInstance();
		
		if (p.isBatchMode()) {
			analyzeDatabaseBatch();
		} else {
			analyzeDatabaseGUI();
		}
	}

	private void analyzeDatabaseBatch() {
		SessionParameters p = SessionParameters.getInstance();
		RelationshipAnalyzer relationshipAnalyzer;

		log.info("Starting Database Analyzer...");

		// Save messages into a log file
		File logFile = new File(p.logFilePath);

		try {
			// The writer is stored statically on SessionParameters so other code can write to the
			// same file; FileOutputStream overwrites any existing file. A path that cannot be
			// opened aborts the run with DbAnalyzerThreadException, which DatabaseAnalyzerThread
			// catches and shows to the user.
			SessionParameters.logFileWriter = new PrintWriter(new FileOutputStream(logFile));
		} catch (FileNotFoundException e) {
			System.out.println("Could not open log file " + p.logFilePath);
			// Pop-up a message
			throw new DbAnalyzerThreadException("Could not open log file " + p.logFilePath);
		}

		// Reset before getInstance so this run does not reuse a DatabaseServer built by an earlier
		// run.
		DatabaseServer.resetInstance();
		DatabaseServer databaseServer = DatabaseServer.getInstance();

		DatabaseServerUtil databaseServerUtil = DatabaseServerUtil.getInstance();

		databaseServerUtil.initialize(databaseServer);

		// Relationship analysis and serialization happen only when all tables are included;
		// otherwise the run ends after initialization.
		if (p.include_all_tables) {
			relationshipAnalyzer = new RelationshipAnalyzer();  
			relationshipAnalyzer.initializePkFkRelationships(databaseServer);
			
			databaseServerUtil.serializeDbObject();
		}
	}
	/**
	 * Analyze database and related structural relationships
	 */
	private void analyzeDatabaseGUI() {
		SessionParameters p = SessionParameters.getInstance();
		RelationshipAnalyzer relationshipAnalyzer;

		log.info("Starting Database Analyzer...");

		// Save messages into a log file
		File logFile = new File(p.logFilePath);

		try {
			SessionParameters.logFileWriter = new PrintWriter(new FileOutputStream(logFile));
		} catch (FileNotFoundException e) {
			System.out.println("Could not open log file " + p.logFilePath);
			// Pop-up a message
			throw new DbAnalyzerThreadException("Could not open log file " + p.logFilePath);
		}

		DatabaseServer.resetInstance();
		DatabaseServer databaseServer = DatabaseServer.getInstance();

		DatabaseServerUtil databaseServerUtil = DatabaseServerUtil.getInstance();

		databaseServerUtil.initialize(databaseServer);
		
		// The window is shown through syncExec because SWT widgets may only be used on the display
		// thread; this worker waits until the call has run there.
		final PleaseWaitWindow pww = new PleaseWaitWindow();;
		p.getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				pww.show("Analyzing relationships, please wait...");
			}
		});

		if (p.include_all_tables) {
			relationshipAnalyzer = new RelationshipAnalyzer();  
			relationshipAnalyzer.initializePkFkRelationships(databaseServer);
			
			databaseServerUtil.serializeDbObject();
		}
		
		// Reached only if the steps above return normally; an exception thrown by them leaves the
		// wait window open.
		p.getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				pww.dispose();
			}
		});
		
	}

	/**
	 * Application's entry point
	 */
	public static void main(String args[]) {

		DatabaseAnalyzer da = null;
		SessionParameters p = null;
		String cfgFileName = null;

		// First thing, parse input parameters.
		// The only parameter ie name of configuration file
		try {
			// With no arguments, args[0] throws and SystemUtil.terminate is called. If terminate
			// returns, cfgFileName stays null and the no-file constructor below is used.
			cfgFileName = args[0];
		} catch (ArrayIndexOutOfBoundsException e) {
			log.info("Missing input parameter.");
			SystemUtil.terminate();
		}
		log.info("Configuration file name: " + cfgFileName);

		// Null means no configuration file was given, so no parameters are loaded here and batch
		// mode is not set.
		if (cfgFileName == null) {
			da = new DatabaseAnalyzer();
		} else {
			da = new DatabaseAnalyzer(cfgFileName);
		}
		p = SessionParameters.getInstance();

		log.info("Starting to analyze the database...");

		log.info("Output file: " + p.dbanalyzer_output_file);

		da.analyzeDatabase();
		
		log.info("Finished database analysis.");

		SystemUtil.terminate();
	}

}
