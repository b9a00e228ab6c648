/*
 * Provides one lazily created generator for Oracle that runs the directory checks and schema class
 * generation of BaseCodeGenerator behind the ICodeGenerator interface. Errors from either step are
 * reported in one of two ways: in batch run mode they are logged and the process exits with status
 * 1, and otherwise they are shown in an SWT message box.
 */
package com.drasato.codegenerator;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.gui.SwtUtil;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;

public class OracleCodeGenerator extends BaseCodeGenerator implements ICodeGenerator {

	static final Logger log = Logger.getLogger(OracleCodeGenerator.class);
	
	/**
	 * Shared instance, created by the first getInstance call; both getInstance variants return it
	 * afterward.
	 */
	private static OracleCodeGenerator oracleCodeGenerator = null;
 
	private OracleCodeGenerator() {
		super();
	}
	
	private OracleCodeGenerator(String cfgFileName) {
		super(cfgFileName);
	}
	
	public static OracleCodeGenerator getInstance() {
		log.info("Getting OracleCodeGenerator instance...");
		if (oracleCodeGenerator == null) {
			log.debug("OracleCodeGenerator instance was null -> instantiating...");
			oracleCodeGenerator = new OracleCodeGenerator();
		}
		return oracleCodeGenerator;
	}
	
	/**
	 * The config file name takes effect only when this call creates the instance; once one exists,
	 * the argument is ignored.
	 */
	public static OracleCodeGenerator getInstance(String cfgFileName) {
		log.debug("Getting OracleCodeGenerator instance...");
		if (oracleCodeGenerator == null) {
			log.debug("OracleCodeGenerator instance was null -> instantiating...");
			oracleCodeGenerator = new OracleCodeGenerator(cfgFileName);
		}
		return oracleCodeGenerator;
	}

	public void generateCode() {
		try {
			log.info("Starting generateCode()...");
			checkAllDirectories();
			// Directories are checked first so that the output locations and
			// sample_classes_location are ready before any class is written.
			generateSchemaClasses(getInitializedSchema());
		} catch (GDAOException e) {
			String message = e.getMessage();
			// In batch mode the process exits with status 1; in any other run mode the message is
			// shown in a dialog and generateCode returns normally.
			if (parameters.run_mode.equals(DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH)) {
				log.error(message);
				System.exit(1);
			} else {
				int style = SWT.ICON_INFORMATION | SWT.OK;
				SwtUtil.messageBox(message, "Warning", style);
			}
		} catch (GenericException e) {
			String message = e.getMessage();
			if (parameters.run_mode.equals(DBAnalyzerConstants.CODE_GEN_RUN_MODE_BATCH)) {
				log.error(message);
				System.exit(1);
			} else {
				int style = SWT.ICON_INFORMATION | SWT.OK;
				SwtUtil.messageBox(message, "Warning", style);
			}
		}
	}
}
