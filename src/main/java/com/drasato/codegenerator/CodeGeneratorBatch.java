package com.drasato.codegenerator;

import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import org.apache.log4j.Logger;

/**
 * Console entry point for generating code 
 * from a given config file.
 */ 
public class CodeGeneratorBatch {

    static final Logger log = Logger.getLogger(CodeGeneratorBatch.class.getName());
    
    /**
     * @param args arguments list. The first argument is the name of the config file.
     */
	public static void main(String[] args)  {
		String configFileName = null;
		// With no arguments the run stops here with a non-zero exit status, before any parameters
		// are loaded.
		if (args.length < 1) {
			log.error("Missing input parameter: dba_configuration_file_name");
			System.exit(-1);
		}
		
		// Getting config file name parameter
        configFileName = args[0];
		
		SessionParameters p = SessionParameters.getInstance(configFileName);
		// Batch mode makes generateCode log failures and exit instead of opening an SWT message
		// box.
		p.run_mode = DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH;
		
		log.info("Configuration file:" + configFileName);
        ICodeGenerator codeGenerator = OracleCodeGenerator.getInstance(configFileName);
        // Generate the code for the database structure
		codeGenerator.generateCode(); 
		log.info("Completed code generation.");
		// Reached only when generateCode returns, so status 0 marks a run without a handled
		// failure.
		System.exit(0);
	}
}
