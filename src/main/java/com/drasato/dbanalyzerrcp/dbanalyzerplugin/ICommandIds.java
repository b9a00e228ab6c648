/*
 * String ids for the plugin's perspectives and commands, kept as constants so code can refer to
 * them by name.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin;

/**
 * Important ICommandID for view run 
 */

public interface ICommandIds {

	/**
	 * The first four values end in ".perspective"; the constant names do not match the ids they
	 * hold, so go by the value.
	 */
	public static final String CMD_OPEN_DBA_WITH_OLD_VIEW = "TestDaemon_Plugin.perspective";

	public static final String CMD_OPEN_DBA_WITH_TREE_VIEW = "CodeGenerator_Plugin.perspective";

	public static final String CMD_OPEN_DBA = "Dba_Plugin.perspective";

	public static final String CMD_OPEN_TESTING_PERSPECTIVE = "Testing.perspective";

	public static final String CMD_OPEN_MESSAGE = "DatabaseAnalyzerPlugin.openMessage";

	

	/**
	 * The remaining ids share the "DatabaseAnalyzerPlugin." prefix with the open-message command
	 * above.
	 */
	public static final String RUN_DATABASE_ANALYSIS = "DatabaseAnalyzerPlugin.runDatabaseAnalysis";
		
	public final static String SAVE_CONFIGURATION_FILE = "DatabaseAnalyzerPlugin.saveConfigurationFile";
	
	public final static String SAVE_AS_CONFIGURATION_FILE = "DatabaseAnalyzerPlugin.saveAsConfigurationFile";

	// run code generator
	public static final String RUN_GENERATE_CODE = "DatabaseAnalyzerPlugin.runGenerateCode";
	
	// run Reports
	public static final String RUN_REPORTS = "DatabaseAnalyzerPlugin.runReports";

	// create table list
	public static final String RUN_CREATE_TABLE_LIST = "DatabaseAnalyzerPlugin.runCreateTableList";
	
	
}
