package com.drasato.dbanalyzer.system.parameters;

import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.file.FileUtilities;
import com.drasato.shared.util.parameters.ParametersBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Stores and provides access to base parameters.
 */
public class ParametersDefault extends ParametersBase
{
	private static final long serialVersionUID	= 1L;
	static final Logger log	= Logger.getLogger(ParametersDefault.class.getName());
	private static ParametersDefault parametersDefault = null;
	
	public String		config_file_name		= "";	// parameter: "cfg_file"
	public String 		fileName 				= "";
	public boolean 		show_splash_screen		= true;	// parameter: "show_splash_screen" {true / false}
	public boolean 		save_parameters_on_exit	= true;	// parameter: "save_parameters_on_exit" {true / false}

	public static final String DEFAULT_CONFIGURATION_FILE_NAME = "conf/dbacfg/default/default.cfg";
	public static final String DEFAULT_PROFILE_FILE_NAME = "conf/dbacfg/default/default_profile.cfg";

	/**
	 * Will use <i>cfgFileName</i> to build a new parameters object and keep it as the current instance.
	 * @param cfgFileName Base parameters file name.
	 */
	public static ParametersDefault getInstance(String cfgFileName)
	{
		// Always builds a new object and replaces the shared instance, so later no-argument calls
		// return this one instead of one built from the default file.
		parametersDefault = new ParametersDefault(cfgFileName);	
		
		return parametersDefault;
	}
	
	public static ParametersDefault getInstance()
	{
		// Built from the default configuration file only when no instance exists yet.
		if (parametersDefault == null)
			parametersDefault = new ParametersDefault(DEFAULT_CONFIGURATION_FILE_NAME);

		return parametersDefault;	
	}
	
	/**
	 * Base parameters file constructor.
	 */
	private ParametersDefault(String fileName)
	{
		try
		{
			// A failed check is only printed; loading still goes on, and loadProperties decides
			// whether the program exits.
			FileUtilities.checkFile(new File(fileName));		
		}
		catch (GenericException e)
		{
			e.printStackTrace();
		}
		
		// Must exist before loadProperties and loadValues, which both work on it.
		this.properties = new Properties();
		loadProperties(fileName);
		loadValues();
		
		// Set last; save() with no argument writes back to this file.
		this.fileName = fileName;
	}
	
	/** 
	 * Load base parameters file into <code>Properties</code> object.
	 *  
	 * @param fileName Base parameters file name.
	 */
	public void loadProperties(String fileName)
	{
		// Any read failure, including a missing file, ends the whole process with exit code 1.
		try (FileInputStream in = new FileInputStream(fileName))
		{
			properties.load(in);
		} 
		catch (IOException e) 
		{
			System.out.println(e.getMessage());
			System.out.println("Cannot find base configuration file " + fileName);
			System.exit(1);
		}
	}
		
	/**
	 * Read base parameters from loaded <code>Properties</code> object and save them in
	 * variables of the same or similar names.
	 */
	@Override
	protected void loadValues()
	{
		try 
		{
			this.config_file_name 			= this.getStringParameter("cfg_file",null,MANDATORY);
			this.show_splash_screen 		= this.getBooleanParameter("show_splash_screen",null,OPTIONAL);
			this.save_parameters_on_exit 	= this.getBooleanParameter("save_parameters_on_exit",null,OPTIONAL);
		}
		catch (GenericException e1) 
		{
			log.error(e1.getMessage());
			// Fields not yet assigned keep their current values; for example, both flags stay true
			// if cfg_file is missing.
			showErrorMessageAndReturn(e1.getMessage());
		}
	}
	
	/**
	 * Save base parameters using provided parameters file name.
	 * @param fileName Parameters file name.
	 */
	@Override
    public void save(String fileName)
    {
		// Copies the public fields back into the properties before writing, so changes made
		// through them or the setters are saved. Other loaded keys are written unchanged.
		this.setParameter("cfg_file",config_file_name);
		this.setParameter("show_splash_screen",String.valueOf(this.show_splash_screen));
		this.setParameter("save_parameters_on_exit",String.valueOf(this.save_parameters_on_exit));
        
        try (FileOutputStream out = new FileOutputStream(fileName))
        {            
        	// A null comment writes no header text, though store still adds a timestamp comment
        	// line.
        	properties.store(out,null);
        	log.info("Saved base configuration file " + fileName);
        }
        catch (IOException e1)
        {        	
        	// Write failures are only logged; the caller gets no exception.
        	log.error("Problem creating base configuration file " + fileName);
        }        
    }
	
	/**
	 * Save parameters using parameters file name stored as local default.
	 */
    public void save() {
    	
    	this.save(fileName);
    }
	
	/**
	 * Set value of provided parameter. If no parameter with such name is found,
	 * add it as new parameter.    
	 * 
	 * @param param Parameter name.
	 * @param value Parameter value.
	 */
	@Override
	public void setParameter(String param, String value)
	{
		// Replaces any value already stored under this name.
		properties.setProperty(param,value);
	}

	public String getConfig_file_name() 
	{
		return config_file_name;
	}

	public void setConfig_file_name(String config_file_name) 
	{
		this.config_file_name = config_file_name;
	}
}
