/*
 * Command-line batch driver taking a configuration file, a one-letter run mode and an application
 * root directory. Mode A runs the database analysis, C runs Oracle code generation, and B runs
 * both in that order. Each step loads SessionParameters from the same file and sets batch mode.
 * Reports are produced after any valid mode. The process exits with -1 for too few arguments, 1
 * for a bad mode and 0 after reporting.
 */
package com.drasato.dbanalyzer;

import com.drasato.codegenerator.ICodeGenerator;
import com.drasato.codegenerator.OracleCodeGenerator;
import com.drasato.dbanalyzer.dbareportbuilder.ProduceReports;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import org.apache.log4j.Logger;

/**
 * Database Analyzer in Batch mode Arguments: Configuration file initial run_mode
 * ['A' = Analyze, 'B' = Analyzer and Generate Code, 'C' = Generate Code] Root
 * directory of the Application
 */
public class DatabaseAnalyzerBatch {

	static final Logger log = Logger.getLogger(DatabaseAnalyzerBatch.class.getName());

	/**
	 * Entry point for batch processing
	 */
	public static void main(String[] args) {
		String configFileName = null;
		String runMode = null;
		String applicationRootDirectory = null;

		// check number of input parameters

		if (args.length < 3) {
			log.error("Missing input parameter: dba_configuration_file_name run_mode application_root_dir");
			System.exit(-1);
		}

		// First thing, parse input parameters.
		configFileName = args[0];
		runMode = args[1];
		applicationRootDirectory = args[2];
		log.info("Configuration file:" + configFileName);
		log.info("Run run_mode: " + runMode);
		log.info("Application Root Directory: " + applicationRootDirectory);

		// matches requires the whole string to match the pattern, so only the single letters A, B
		// or C pass; for example "AB" or "a" fail.
		if (!runMode.matches("[ABC]")) {
			log.error("-------------------------------------------------------------------");
			log.error("Invalid run run_mode: [" + runMode + "] Valid values are 'A', 'B' and 'C'");
			log.error("-------------------------------------------------------------------");
			
			System.exit(1);
		}

		// DB Analyze
		if (runMode.matches("[AB]")) {
			log.info("-----------> Running Database Analysis...<--------------");
			SessionParameters p = SessionParameters.getInstance(configFileName);
			p.run_mode = DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH;

			// Start DB Analyzer in batch mode
			DatabaseAnalyzerBatch databaseAnalyzerBatch = new DatabaseAnalyzerBatch();
			databaseAnalyzerBatch.run(configFileName, DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH);
			
			log.info("-----------> Finished Database Analysis. <--------------");
		}
		// Code Generate
		if (runMode.matches("[BC]")) {
			log.info("Running Code Generation...");
			SessionParameters p = SessionParameters.getInstance(configFileName);
			p.run_mode = DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH;

			// Code generation gets the configuration file name directly, in addition to the
			// SessionParameters loaded just above.
			ICodeGenerator codeGenerator = OracleCodeGenerator.getInstance(configFileName);
			codeGenerator.generateCode();
			log.info("Finished Code Generation.");
		}
		
		// Reporting
		ProduceReports produceReports = new ProduceReports();
		produceReports.createAllReports();
		
		System.exit(0);

	}

	/**
	 * The constructor loads the configuration and sets batch mode whatever run_mode is passed, so
	 * analyzeDatabase takes its batch branch.
	 */
	public void run(String configFile, String run_mode) {
		DatabaseAnalyzer databaseAnalyzer = new DatabaseAnalyzer(configFile, run_mode);
		databaseAnalyzer.analyzeDatabase();
	}

}
