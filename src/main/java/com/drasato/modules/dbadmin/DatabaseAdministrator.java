/*
 * Runs the analysis for each configuration file found in a fixed directory relative to the working
 * directory. For each file it loads a DatabaseMonitoringConfiguration, opens a JDBC connection
 * through DatabaseConnectionFactory using the configured description, URL, user, password and
 * driver, passes that connection to AnalyzeDatabasePerformances, then closes it. Files are handled
 * one at a time in the order File.list returns them, which is not guaranteed to be sorted.
 */
package com.drasato.modules.dbadmin;

import com.drasato.dbanalyzer.system.db.DatabaseConnectionFactory;
import com.drasato.modules.dbadmin.core.AnalyzeDatabasePerformances;
import com.drasato.modules.dbadmin.core.DatabaseMonitoringConfiguration;
import com.drasato.modules.dbadmin.util.CfgFileNameFilter;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Reads every configuration file in the configuration directory, connects to
 * the configured database and runs the performance analysis for it.
 */
public class DatabaseAdministrator {

    static final Logger log = Logger.getLogger(DatabaseAdministrator.class.getName());

    private final static String CONFIG_DIR = "conf/dbadmin";
    private final static String CONFIG_FILE_EXT = "txt";


    public static void main(String[] args) {
        new DatabaseAdministrator().start();
    }

    public void start() {
        // Never null: an unreadable directory gives an empty array, so the loop below simply runs
        // zero times.
        String[] fileList = getConfigFileList(CONFIG_DIR, CONFIG_FILE_EXT);

        log.info("Using config files in directory: + " + CONFIG_DIR);

            for (int i = 0; i < fileList.length; i++) {
                log.info("Processing Config file[" + (i + 1) + "]=" + fileList[i]);

                // File.list returns bare names, so the directory is prefixed again to locate the
                // file.
                File configFile = new File(CONFIG_DIR + "/" + fileList[i]);

                DatabaseMonitoringConfiguration dmc = new DatabaseMonitoringConfiguration(configFile);
                // Each configuration gets its own connection, used only for this one analysis and
                // closed right after it.
                Connection connection = getConnection(dmc);
                AnalyzeDatabasePerformances analyzeDatabasePerformances = new AnalyzeDatabasePerformances(dmc);
                analyzeDatabasePerformances.analyze(connection);
                // A failed close is printed and the loop carries on with the next file.
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
    }


    public Connection getConnection(DatabaseMonitoringConfiguration dmc) {
        return getConnection
            (dmc.description,
            dmc.db_jdbc_url,
            dmc.db_username,
            dmc.db_password,
            dmc.db_jdbc_driver);
    }
    public Connection getConnection (String description, String dbURL, String username, String password, String dbDriver) {
        Connection connection = null;
        DatabaseConnectionFactory dcf = new DatabaseConnectionFactory();
        connection = dcf.getConnection(description, dbURL, username, password, dbDriver);
        return connection;
    }


    /**
     * File.list returns null when the location is not a readable directory; turning that into an
     * empty array spares callers a null check, e.g. a missing conf/dbadmin logs one error and
     * yields zero entries.
     */
    public String[] getConfigFileList (String location, String extension ) {
        final File directoryFile = new File(location);
        final String[] fileList = directoryFile.list (new CfgFileNameFilter(extension));
        if (fileList == null) {
            log.error("Cannot read config directory " + location);
            return new String[0];
        }

        return fileList;
    }
    /**
     * Lists the same files start would process, numbered from 1, e.g. two files print "Config
     * file[1]=..." and "Config file[2]=...".
     */
    public void showConfigFileList () {
        String[] fileList = getConfigFileList
                (CONFIG_DIR, CONFIG_FILE_EXT );
        for (int i = 0; i < fileList.length; i++) {
            print("Config file[" + (i + 1) + "]=" + fileList[i]);
        }
    }
    /**
     * Goes through System.out, so while LightweightConsoleView is open the lines appear in its
     * text widget.
     */
    private void print (String text) {
        System.out.println (text);
    }

}
