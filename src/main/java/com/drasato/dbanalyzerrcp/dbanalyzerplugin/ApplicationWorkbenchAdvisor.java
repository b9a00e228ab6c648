/*
 * Sets up the workbench: it supplies the window advisor, names the perspective for the first
 * window, and prepares logging and configuration in initialize. initialize sets the log path, logs
 * JVM properties, then loads the default parameters before session parameters, because the
 * defaults name the configuration file.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {
	
	private static final String TEST_DAEMON_PERSPECTIVE_ID = ICommandIds.CMD_OPEN_DBA_WITH_OLD_VIEW;

	private static final String DBA_PERSPECTIVE_ID = ICommandIds.CMD_OPEN_DBA;

	private static final String CODE_GENERATOR_PERSPECTIVE_ID = ICommandIds.CMD_OPEN_DBA_WITH_TREE_VIEW;

	private static final String TESTING_PERSPECTIVE_ID = ICommandIds.CMD_OPEN_TESTING_PERSPECTIVE;

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
			IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	/**
	 * The first workbench window opens in the CMD_OPEN_DBA perspective, which
	 * getDbaWindowPerspectiveId also returns.
	 */
	public String getInitialWindowPerspectiveId() {
        return ApplicationWorkbenchAdvisor.DBA_PERSPECTIVE_ID;
	}

	public String getDbaWindowPerspectiveId() {
		return ApplicationWorkbenchAdvisor.DBA_PERSPECTIVE_ID;
	}

	public void initialize(IWorkbenchConfigurer configurer) {

		// The concatenation adds no separator, so the path is only well formed when the instance
		// path ends in a slash; for example, /ws/ gives /ws/log/dbanalyzer.log.
		System.out.println(
			"Log file location:" + 
			Platform.getInstanceLocation().getURL().getPath()+"log/dbanalyzer.log"
		);

		// Log file lives under the instance location
			System.setProperty("log4j_log_file", 
			Platform.getInstanceLocation().getURL().getPath()					
				+ "log/dbanalyzer.log");
		// The log4j_log_file property is set above before this method fetches its logger.
		showSystemEnvironmentVariables();
		ParametersDefault pd = ParametersDefault.getInstance(GuiConstants.getFileName(ParametersDefault.DEFAULT_CONFIGURATION_FILE_NAME));
		// The returned object is not kept here; the call only passes on the configuration file
		// name taken from the defaults.
		SessionParameters.getInstance(pd.getConfig_file_name());
	}

	/**
	 * Reads JVM system properties, not environment variables, at debug level, so nothing appears
	 * unless debug is enabled for this logger. An unset property is printed as null.
	 */
	private void showSystemEnvironmentVariables() {

		Logger log = Logger.getLogger(ApplicationWorkbenchAdvisor.class.getName()); 
		log.debug("Current directory: " + System.getProperty("user.dir"));
		log.debug("User's current working directory: " + System.getProperty("user.dir"));
		log.debug("User's home directory: " + System.getProperty("user.home"));
		log.debug("Path of extension directory or directories: " + System.getProperty("java.ext.dirs"));
		log.debug("Default temp file path: " + System.getProperty("java.io.tmpdir"));
		log.debug("List of paths to search when loading libraries: " + System.getProperty("java.library.path"));
		log.debug("Java class path: " + System.getProperty("java.class.path"));
	}
}
