/*
 * Opens a database connection by the name "DEV_EDI6_52" through DBConnectionFactory, passes it to
 * showSp, then closes it. main only builds an instance and calls run, which owns the connection
 * from open to close.
 */
package com.drasato.modules.spanalyzer;

import com.drasato.modules.dbconnloader.DBConnectionFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class StoredProcedureAnalyzer {
	static final Logger log = Logger.getLogger(StoredProcedureAnalyzer.class.getName());

	public static void main(String[] args) {
		StoredProcedureAnalyzer storedProcedureAnalyzer = new StoredProcedureAnalyzer();
		storedProcedureAnalyzer.run();
	}

    private void run() {
	    DBConnectionFactory dbConnectionFactory = new DBConnectionFactory();
	    Connection connection = dbConnectionFactory.getConnection("DEV_EDI6_52");
	    try {
		    // A null or already closed connection is only logged here; control still goes on to
		    // showSp and the close step.
		    if (connection == null || connection.isClosed()) {
		    	log.error("Connection is not established. Check connection parameters.");
		    }
	    } catch (SQLException e) {
		    e.printStackTrace();
	    }
	    showSp(connection);
	    try {
		    if (connection != null) {
			    connection.close();
		    }
	    } catch (SQLException e) {
		    e.printStackTrace();
	    }
    }

    private void showSp(Connection connection) {

    }
}
