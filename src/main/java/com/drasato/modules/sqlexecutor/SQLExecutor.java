/*
 * Runs a list file in which each line names a SQL script. Each non-blank line not starting with
 * '#' is taken as a path, with backslashes turned into slashes. SQLParser splits that script into
 * statements. Each statement loses its terminator and is run on the held connection through
 * OracleSystemTab. The connection must be set, by the constructor or a setConnection overload,
 * before lines are processed, because processLine uses whatever connection is current. A failing
 * statement raises a FlatFileLoaderException that carries the statement text.
 */
package com.drasato.modules.sqlexecutor;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.codegenerator.superclasses.oracle.OracleSystemTab;
import com.drasato.dbanalyzer.system.db.DatabaseConnectionFactory;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderBase;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class SQLExecutor extends FlatFileLoaderBase {
    static final Logger log = Logger.getLogger(SQLExecutor.class.getName());
    private Connection connection = null;

	public SQLExecutor(String inputFileName, Connection connection) throws FlatFileLoaderException {
		super(inputFileName);
		log.info("Processing SQL list file: " + inputFileName);
        this.connection=connection;
	}

	@Override
	protected void afterFileProcess(Object... parameters) throws FlatFileLoaderException {
		log.info("SQL File "+getInputFileName()+" is executed.");		
	}

	@Override
	protected void beforeFileProcess(Object... parameters) throws FlatFileLoaderException {
		int parameter_no = 0;
        if (parameters != null) {
            for (Object value : parameters) {
                parameter_no++;
                log.debug("Input parameter " + parameter_no + " is: " + value);
            } //for 
        }
	}

	@Override
	protected void processLine(Object... parameters) throws FlatFileLoaderException {
        String fileName = getInputLine();

        if (fileName==null||fileName.trim().length()==0) return;        
        // Windows-style separators become forward slashes before the path is handed to the parser,
        // so "C:\sql\a.sql" is opened as "C:/sql/a.sql".
        fileName = fileName.replace("\\", "/");
        //check for commented lines with '#' sign
        if (fileName.trim().startsWith("#")) return;

        // A new parser reads the named script in full, and this call's parameters are passed on to
        // it, so each listed script yields its own statement list.
        SQLParser sqlParser = new SQLParser(fileName);
        sqlParser.processInputFile(parameters);
        ArrayList<String> sqlStatements = sqlParser.getSqlStatements();

        for (Iterator<String> iterator = sqlStatements.iterator(); iterator.hasNext();) {
        	String sqlStatement = iterator.next();
        	// only the terminator goes: the semicolon at the end, or the slash line after a block
        	sqlStatement=sqlStatement.replaceAll(";$", "");
        	// Example: the parser's "create view v as select 1 from dual\n/" has no trailing
        	// semicolon, so the line above leaves it as is and this line removes the "\n/".
        	sqlStatement=sqlStatement.replaceAll("\n?/$", "");
            executeSQLStatement (connection, sqlStatement);
        }		
       
        return;        
	}

    private void executeSQLStatement(Connection conn, String sqlStatement) throws FlatFileLoaderException {
        // A new OracleSystemTab wraps the given connection for every statement, so switching
        // connections with setConnection between lines takes effect at once.
        OracleSystemTab systemTab=new OracleSystemTab(conn);
        log.debug("Starting executeSQLStatement...\n"+sqlStatement);
        try {
			systemTab.runSQL(sqlStatement);
		} catch (GDAOException e) {
			e.printStackTrace();
			// The GDAOException is turned into the loader's exception type, and the failed
			// statement is added to the message.
			throw new FlatFileLoaderException("Could not execute statement " + sqlStatement + ": " + e.getMessage());
		}
        log.debug("Finished executeSQLStatement.");
    }

	/**
	 * Builds a connection from the given settings and replaces any connection held before.
	 */
	public void setConnection(String description, String dbURL, String username, String password, String dbDriver) {
		DatabaseConnectionFactory dcf=new DatabaseConnectionFactory();
		connection = dcf.getConnection(description, dbURL, username, password, dbDriver);
    }
	
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
	
}
