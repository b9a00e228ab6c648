/*
 * Loads one properties file into public string fields that DatabaseAdministrator reads for the
 * connection and AnalyzeDatabasePerformances reads for the vendor and the report file naming.
 * Reading happens once, inside the constructor; a file that cannot be read is logged and leaves
 * every field null.
 */
package com.drasato.modules.dbadmin.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DatabaseMonitoringConfiguration {


    static final Logger log = Logger.getLogger(DatabaseMonitoringConfiguration.class.getName());

    private File configurationFile = null;
    private Properties properties  = null;


    public String description               = null;

    public String report_file_location      = null;
    public String report_file_name_root     = null;
    public String report_file_name_date_mask = null;
    public String report_file_name_extension = null;
    public String report_title              = null;


    public String db_username               = null;
    public String db_password               = null;
    public String db_password_file          = null;
    public String db_jdbc_driver            = null;
    public String db_jdbc_url               = null;
    public String db_vendor                 = null;



    /**
     * The fields are filled, or left null, by the time the constructor returns; nothing reloads
     * them later.
     */
    public DatabaseMonitoringConfiguration (final File configurationFile) {
       this.configurationFile = configurationFile;
        readProperties();
    }

    private void readProperties () {
        this.properties = new Properties();
        try {
            // If the file cannot be opened or read, the error is logged and every field below
            // stays null.
            this.properties.load(new FileInputStream(configurationFile));

            // getProperty returns null for an absent key, so each field is null when its key is
            // missing from the file.
            this.description            = this.properties.getProperty("description");

            this.report_file_location   = this.properties.getProperty("report_file_location");
            this.report_file_name_root  = this.properties.getProperty("report_file_name_root");
            this.report_file_name_date_mask = this.properties.getProperty("report_file_name_date_mask");
            this.report_file_name_extension     = this.properties.getProperty("report_file_name_extension");
            this.report_title                   = this.properties.getProperty("report_title");

            this.db_username        = this.properties.getProperty("db_username");
            this.db_password        = this.properties.getProperty("db_password");
            this.db_password_file   = this.properties.getProperty("db_password_file");
            this.db_jdbc_driver     = this.properties.getProperty("db_jdbc_driver");
            this.db_jdbc_url        = this.properties.getProperty("db_jdbc_url");
            this.db_vendor          = this.properties.getProperty("db_vendor");

            // Only the description and the user name are logged; the password values are not
            // printed.
            showProperty("description");
            showProperty("db_username");
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (NullPointerException e) {
            log.error(e.getMessage());
        }
    }
    
    /**
     * The value is logged between quotes, so a missing key shows as description="null".
     */
    private void showProperty (String propertyName) {
        log.info(propertyName + "=" + "\"" + properties.getProperty(propertyName) + "\"");
    }
}
