/*
 * Holds configuration values in a Properties table and reads typed values from it. load checks the
 * file name and file, then merges the file's key/value pairs into properties; each failure is
 * logged and shown in an SWT error dialog, not thrown. The typed getters look a key up, fall back
 * to a default, and throw GenericException only when the key is absent, the default is null and
 * the caller passed MANDATORY. properties starts null, so a subclass has to assign it before load
 * or any getter runs. Subclasses supply loadValues and save.
 */
package com.drasato.shared.util.parameters;

import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.gui.SwtUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;

public abstract class ParametersBase implements Serializable{
	
	private	static final	long	serialVersionUID = 1L;
	
	static final Logger	log                    = Logger.getLogger(ParametersBase.class.getName());
	
	/**
	 * The getters compare only against MANDATORY, so any other value, OPTIONAL included, lets a
	 * missing key with no default through.
	 */
	protected	static final	int	MANDATORY	=	1001;
	protected	static final	int	OPTIONAL	=	1002;

	
	protected		Properties	properties				= null;
	protected		String		thisParametersFileName	= "";
	protected		String		childParametersFileName	= "";
	protected		ParametersBase	parentParameters		= null;
	protected		String		thisConfigurationName	= null;
	
	// ======================================================
	// Abstract methods that must be overridden in children
	// ======================================================
	protected abstract void loadValues();
	public abstract void save(String cfgFileName);

	public void load(String parameterFileName) {
		log.debug("Excuting load(String " + parameterFileName + ")");
		if (parameterFileName == null) {
			showErrorMessageAndReturn("Configuration file name is null");
			return;
		}

		// Rejects whitespace-only names as well, e.g. "   " trims to length 0.
		if (parameterFileName.trim().length() == 0) {
			showErrorMessageAndReturn("Configuration file name cannot be empty");
			return;
		}

		File parameterFile = new File(parameterFileName);
		if (parameterFile.exists() == false) {
			showErrorMessageAndReturn("Paramater file " + parameterFileName + " does not exists");
			return;
		}
		if (parameterFile.canRead() == false) {
			showErrorMessageAndReturn("Cannot read from paramater file " + parameterFileName);
			return;
		}
		log.info("Loading parameters from file " + parameterFileName);

		// Properties.load adds to the existing table: keys from the file overwrite same-named
		// entries, and entries absent from the file stay.
		if (properties == null) {
			showErrorMessageAndReturn("Properties are null");
			return;
		}

		// try-with-resources closes the stream on every path; errors are reported here, not
		// rethrown, so the caller gets no signal that loading failed.
		try (FileInputStream in = new FileInputStream(parameterFile)) {
			properties.load(in);

		} catch (IOException e) {
			log.error(e.getMessage());
			showErrorMessageAndReturn("Cannot find configuration file " + parameterFileName);
		} catch(NullPointerException e) {
			log.error(e.getMessage());
			showErrorMessageAndReturn("Error reading file " + parameterFileName);
		}

	}
	
	/**
	 * Logs, then shows a modal error box; it returns normally, so each caller adds its own return
	 * to stop.
	 */
	protected	void	showErrorMessageAndReturn(String message){
		log.error(message);
		SwtUtil.messageBox(message, "Error", SWT.ICON_ERROR);
	}

	public boolean getBooleanParameter(String parameterName, Boolean defaultValue, int manadory_or_optional_ind)
			throws GenericException {
		// A missing optional key with no default yields false.
		boolean ret = false;
		String retString = properties.getProperty(parameterName);
		if (retString == null) {
			if (defaultValue == null) {
				if (manadory_or_optional_ind == MANDATORY) {
					throw new GenericException("Mandatory parameter " + parameterName + " is missing.");
				}
			} else {
				ret = defaultValue;
			}
		} else {
			// Only "Y", "1" or "true" (case-insensitive for the words) give true; "yes", " 1" or
			// "0" all give false.
			if (retString.equalsIgnoreCase("Y") || retString.equals("1") || retString.equalsIgnoreCase("true")) {
				ret = true;
			}
		}

		log.info("Parameter " + parameterName + " is set to \"" + ret + "\"");

		return ret;
	}

	public String getStringParameter(String parameterName, String defaultValue, int manadory_or_optional_ind)
			throws GenericException {
		// A missing optional key with no default yields null.
		String ret = null;
		String retString = properties.getProperty(parameterName);
		if (retString == null) {
			if (defaultValue == null) {
				if (manadory_or_optional_ind == MANDATORY) {
					throw new GenericException("Mandatory parameter " + parameterName + " is missing.");
				}
			} else {
				ret = defaultValue;
			}
		} else {
			ret = retString;
		}
		
		log.info("Parameter " + parameterName + " is set to \"" + ret + "\"");

		return ret;
	}

	public int getIntegerParameter(String parameterName, Integer defaultValue, int manadory_or_optional_ind)
			throws GenericException {
		// A missing optional key with no default yields 0.
		int ret = 0;
		String retString = properties.getProperty(parameterName);
		if (retString == null) {
			if (defaultValue == null) {
				if (manadory_or_optional_ind == MANDATORY) {
					throw new GenericException("Mandatory parameter " + parameterName + " is missing.");
				}
			} else {
				ret = defaultValue;
			}
		} else {
			// No trimming or catch here: a value such as "12 " or "abc" makes parseInt throw
			// NumberFormatException to the caller.
			ret = Integer.parseInt(retString);
		}
		
		log.info("Parameter " + parameterName + " is set to \"" + ret + "\"");

		return ret;
	}
	
	/**
	 * Raw lookup with no default, mandatory check or logging; returns null when the key is absent.
	 */
	public String getParameter(String param) {
		String value = properties.getProperty(param);
		return value;
	}
	
	public void setParameter(String param, String value) {
		// Properties rejects null values, so null is stored as an empty string.
		properties.setProperty(param, value == null ? "" : value);
	}
	public void setParameter(String param, boolean value) {
		properties.setProperty(param, String.valueOf(value));
	}
	public void setParameter(String param, int value) {
		properties.setProperty(param, String.valueOf(value));
	}
	public void setParameter(String param, long value) {
		properties.setProperty(param, String.valueOf(value));
	}
	
	/**
	 * Plain accessors with no validation; this class itself never reads these four fields.
	 */
	public	String	getChildParametersFileName() {
		return childParametersFileName;
	}
	public	void	setChildParametersFileName(String childParametersFileName) {
		this.childParametersFileName	=	childParametersFileName;
	}
	
	public	ParametersBase	getParentParameters() {
		return	parentParameters;
	}
	public	void	setParentParameters(ParametersBase parentParameters) {
		this.parentParameters	=	parentParameters;
	}
	
	public	String	getThisConfigurationName() {
		return thisConfigurationName;
	}
	public	void	setThisConfigurationName(String thisConfigurationName) {
		this.thisConfigurationName	=	thisConfigurationName;
	}
	
	public	String	getThisParametersFileName() {
		return	thisParametersFileName;
	}
	public	void	setThisParametersFileName(String thisParametersFileName) {
		this.thisParametersFileName	=	thisParametersFileName;
	}
}
