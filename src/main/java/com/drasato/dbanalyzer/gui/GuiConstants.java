/*
 * Holds GUI layout sizes, resource paths and vendor labels, plus three lookups that locate a
 * resource inside the plugin bundle named by PLUGIN_SYMBOLIC_NAME. getImageInputStream adds the
 * icon directory unless the name already starts with it, finds the entry with Platform.find and
 * opens a stream on it. getImageInputStream2 uses the path exactly as given. getFileName turns the
 * bundle entry into a local file path string through Platform.resolve. When Platform.find returns
 * no URL, each lookup logs the path and calls System.exit(1).
 */
package com.drasato.dbanalyzer.gui;

import com.drasato.shared.util.gui.SwtUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Constants and resource lookup helpers shared by the GUI classes.
 */
public class GuiConstants
{
static final Logger log = Logger.getLogger(GuiConstants.class);



/**
 * All three lookups pass this to Platform.getBundle, so it has to equal the bundle's symbolic name
 * or every lookup takes its no-bundle branch.
 */
public static final String PLUGIN_SYMBOLIC_NAME       = "DatabaseAnalyzerPlugin";


/** Font constants. */
public static final String FONT_TYPEFACE  = "Arial";
public static final int    FONT_SIZE      = 10;

public static final int TEXT_BOX_HEIGHT  = 20;
public static final int BUTTON_HEIGHT    = 22;
public static final int BUTTON_WIDTH     = 100;
public static final int LABEL_HEIGHT     = 14;


public static final int SHELL_MARGIN_LEFT   = 10;
public static final int SHELL_MARGIN_TOP    = 10;
public static final int SHELL_MARGIN_RIGHT  = 10;

public static final String DEFAULT_CONFIG_FILE_NAME   = "conf/dbacfg/default/default_profile_oracle.cfg";
public static final String DEFAULT_JDBC_JAR_FILE_NAME = "libs/oracle/classes12.jar";

/**
 * The trailing slash matters because the icon constants are built by plain concatenation, and
 * getImageInputStream tests names against this prefix.
 */
public static final String PATH_TO_ICONS             = "resources/icons/";
public static final String ICON_SAVE                 = PATH_TO_ICONS + "save.gif";
public static final String ICON_SAVEAS               = PATH_TO_ICONS + "saveas.gif";
public static final String ICON_REPORTS              = PATH_TO_ICONS + "icon_file.gif";
public static final String ICON_ORDERED_LIST         = PATH_TO_ICONS + "alpha_mode.gif";
public static final String ICON_RUN_ANALYSIS         = PATH_TO_ICONS + "FlowContainer.gif";
public static final String ICON_SETTINGS             = PATH_TO_ICONS + "check_obj.gif";
public static final String ICON_SHELL                = PATH_TO_ICONS + "db01.ico";
public static final String HELP_FILE                 = "resources/help/Database Analyzer Help.htm";
public static final String PICTURE_SPLASH            = "resources/splash/dbanalyzer_splash.jpg";


public static final String VENDOR_ORACLE       = "ORACLE";
public static final String VENDOR_SYBASE       = "SYBASE";
public static final String VENDOR_IBM_DB2      = "IBM DB2";
public static final String VENDOR_MS_ACCESS    = "ACCESS";
public static final String VENDOR_MS_SQL_SVR   = "MS SQL SERVER";

/**
 * Given without a leading dot.
 */
public static final String CONFIG_FILE_EXTENTION = "cfg";
public static final String WINDOW_TITLE          = "Database Analyzer 6.0 - Acme Software";


public static InputStream getImageInputStream(String imageFileName)
{

  // Without the bundle this method shows an error dialog and returns null, so callers must handle
  // a null stream.
  Bundle bundle = Platform.getBundle(PLUGIN_SYMBOLIC_NAME);

  if (bundle == null)
  {
	SwtUtil.showErrorMessageAndReturn("Could not get Bundle " + PLUGIN_SYMBOLIC_NAME);
	return null;
  }


  // A bare name such as "save.gif" becomes "resources/icons/save.gif", while ICON_SAVE already
  // starts with the prefix and is used unchanged, so the directory is never doubled.
  Path path = new Path(imageFileName.startsWith(PATH_TO_ICONS) ? imageFileName : PATH_TO_ICONS + imageFileName);
  URL fileURL = Platform.find(bundle, path);
  if (fileURL == null)
  {
		log.error("path=resources/icons/" + imageFileName);
		log.error("Could not Create file URL:" + path.toString());
		System.exit(1);
  }
  else
    log.debug("Image file path: " + fileURL.getFile());

  // Stays null if openStream throws, and the caller then receives null; a stream that does open
  // belongs to the caller to close.
  InputStream in = null;
  try {
	in = fileURL.openStream();
  } catch (IOException e) {
		e.printStackTrace();
  }

  return in;
}

public static InputStream getImageInputStream2(String imageFileName)
{
	Bundle bundle = Platform.getBundle(PLUGIN_SYMBOLIC_NAME);

	if (bundle == null)
	  log.error("Could not get Bundle " + PLUGIN_SYMBOLIC_NAME);


// The path is taken relative to the bundle root with no icon prefix, which suits names such as
// PICTURE_SPLASH.
Path path = new Path(imageFileName);
	URL fileURL = Platform.find(bundle, path);
	if (fileURL == null)
	{
	  log.error("path=resources/icons/" + imageFileName);
	  log.error("Could not Create file URL:" + path.toString());
	  System.exit(1);
	}
	else
	  log.debug("Image file path: " + fileURL.getFile());

	InputStream in = null;
	try
	{
	  in = fileURL.openStream();
	}
	catch (IOException e)
	{
	  e.printStackTrace();

	  log.error( e.getMessage() );
	}

	return in;
}




public static String getFileName(String fileName)
{

  String ret = null;

  Bundle bundle = Platform.getBundle(PLUGIN_SYMBOLIC_NAME);

  if (bundle == null)
  {
	log.error("Could not get Bundle " + PLUGIN_SYMBOLIC_NAME);
	// Without a bundle the name is handed back unchanged rather than null.
	return fileName;
  }


Path path = new Path(fileName);
  URL fileURL = Platform.find(bundle, path);
  if (fileURL == null)
  {
		log.error("path=" + fileName);
		log.error("Could not Create file URL:" + path.toString());
		System.exit(1);
  }
  else
  {
		try {
			// Platform.resolve turns the bundle URL into a local file URL whose getFile() is the
			// path returned; on IOException ret stays null.
			ret = Platform.resolve(fileURL).getFile();
		} catch (IOException exception) {
			exception.printStackTrace();

		log.error( exception.getMessage() );
		}

		log.debug("File path: " + ret);
		}

		return ret;
  }
}
