/*
 * Scans the connection spec file for the line whose first comma-separated field equals the
 * requested id, copies its six fields into the caller's DatabaseConnectionParameters, and stops at
 * the first match. afterFileProcess then keeps the whole matched line in a list, so
 * getDbConnections holds at most that one line after a run, and none when no line matched.
 */
package com.drasato.modules.dbconnloader;

import com.drasato.modules.flatfileloader.base.FlatFileLoaderBase;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderException;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class DBConnectionsLoader extends FlatFileLoaderBase {
    static final Logger log = Logger.getLogger(DBConnectionsLoader.class.getName());

    private String dbConnection = "";
    private ArrayList<String> dbConnectionsArray = new ArrayList<String>();

    public ArrayList<String> getDbConnections() {
        return dbConnectionsArray;
    }

    public DBConnectionsLoader(String inputFileName) throws FlatFileLoaderException {
        super(inputFileName);
        log.info("Processing DB Connection file: [" + inputFileName + "]");
    }

    @Override
    protected void afterFileProcess(Object... parameters) throws FlatFileLoaderException {
        if (dbConnection.trim().length() > 0) {
            dbConnectionsArray.add(dbConnection);
        }
    }

    @Override
    protected void beforeFileProcess(Object... parameters) throws FlatFileLoaderException {
    }

    @Override
    protected void processLine(Object... parameters) throws FlatFileLoaderException {
        String thisLine = getInputLine().trim();
        // The line is trimmed first, so comment markers may be indented; fields are still split
        // from the untrimmed line and trimmed one by one.
        if (thisLine.startsWith("--") || thisLine.startsWith("//") || thisLine.startsWith("#")) {
            log.debug("Skipping this line as a comment.");
        } else {
            String connectionId = getInputLineField(0, ",").trim();
            log.debug("connectionId=[" + connectionId + "]");
            // For the line 'A, Dev, url, u, p, drv' and id 'A', fields 0 to 5 become name A,
            // description Dev, URL url, user u, password p and driver drv; a matching line needs
            // at least six fields.
            if (parameters[0].toString().equals(connectionId)) {
                log.info("***** Found a match!: " + connectionId + " ******");
                // The base loop checks this flag only after reading the next line, so that line is
                // read but never processed.
                setStopReadingInputLines(true);
                dbConnection = thisLine;
                ((DatabaseConnectionParameters) parameters[1]).setConnectionName(getInputLineField(0, ",").trim());
                ((DatabaseConnectionParameters) parameters[1]).setConnectionDescription(getInputLineField(1, ",").trim());
                ((DatabaseConnectionParameters) parameters[1]).setDatabaseURL(getInputLineField(2, ",").trim());
                ((DatabaseConnectionParameters) parameters[1]).setUsername(getInputLineField(3, ",").trim());
                ((DatabaseConnectionParameters) parameters[1]).setPassword(getInputLineField(4, ",").trim());
                ((DatabaseConnectionParameters) parameters[1]).setDatabaseDriver(getInputLineField(5, ",").trim());
           }
        }

    }

}
