/*
 * Resolves a database connection by id: getConnection(String) reads the connection spec file
 * through DBConnectionsLoader, which fills a DatabaseConnectionParameters from the matching line,
 * logs those parameters, then passes them to the parameters overload. That overload and the
 * five-string one both hand the description, URL, username, password and driver to a new
 * DatabaseConnectionFactory on each call, so no connection state is kept between calls. main is a
 * manual check that asks for one fixed id.
 */
package com.drasato.modules.dbconnloader;

import com.drasato.dbanalyzer.system.db.DatabaseConnectionFactory;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderException;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DBConnectionFactory {
    static final Logger log = Logger.getLogger(DBConnectionFactory.class.getName());
    /**
     * Relative path, so it is resolved against the process working directory, which the loader
     * logs when it opens the file.
     */
    private static final String DB_CONNECTION_SPEC_FILE = "conf/dbconnections/dbconnections.txt";

    public static void main(String[] args) {
        DBConnectionFactory dbConnectionFactory = new DBConnectionFactory();
        try {
            Connection connection =dbConnectionFactory.getConnection("DEV_EDI6_52");
            // Treats both a null result and an already closed connection as failure.
            if( connection == null || connection.isClosed()) {
                log.error("Connection is not established. Check connection parameters.");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }    
    /** 
     * /conf/dbconnections/dbconnections.txt file will be used to get and display database connection parameters.<br/> 
     * @param connectionId - unique identification of database connection.
     * @return database connection of <b>null</b> if connection cannot be established.
     */    
    public Connection getConnection(String connectionId) {
        Connection connection = null;
        DatabaseConnectionParameters databaseConnectionParameters = new DatabaseConnectionParameters();
        try {
            // The constructor opens the file and throws FlatFileLoaderException if it is missing,
            // unreadable or not a regular file.
            DBConnectionsLoader dbConnectionsLoader = new DBConnectionsLoader(DB_CONNECTION_SPEC_FILE);
            // Argument order matters: processLine compares the first argument to each line's id
            // and casts the second to DatabaseConnectionParameters to fill it.
            dbConnectionsLoader.processInputFile(connectionId, databaseConnectionParameters);
        } catch (FlatFileLoaderException e) {
            e.printStackTrace();
            // Still null here, so a missing or unreadable spec file yields null rather than an
            // exception.
            return connection;
        }
        databaseConnectionParameters.showDatabaseConnectionParameters();
        connection = getConnection(databaseConnectionParameters);
        return connection;
    }
    public Connection getConnection(String description, String dbURL, String username, String password, String dbDriver) {
        Connection connection = null;
        DatabaseConnectionFactory dcf = new DatabaseConnectionFactory();
        connection = dcf.getConnection(description,dbURL,username,password,dbDriver);
        return connection;
    }
    public Connection getConnection(DatabaseConnectionParameters databaseConnectionParameters) {
        Connection connection = null;
        DatabaseConnectionFactory dcf = new DatabaseConnectionFactory();
        connection = dcf.getConnection(databaseConnectionParameters.getConnectionDescription(), databaseConnectionParameters.getDatabaseURL(), 
                                       databaseConnectionParameters.getUsername(), databaseConnectionParameters.getPassword(), databaseConnectionParameters.getDatabaseDriver());
        return connection;
    }
}
