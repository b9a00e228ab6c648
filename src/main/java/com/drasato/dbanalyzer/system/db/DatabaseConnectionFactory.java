package com.drasato.dbanalyzer.system.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Opens a connection with the driver class found on the class path.
 */
public class DatabaseConnectionFactory {

	static final Logger log = Logger.getLogger(DatabaseConnectionFactory.class.getName());

	/**
	 * @return the connection, or null when it cannot be established.
	 */
	public Connection getConnection(String description, String dbURL, String username, String password, String dbDriver) {
		Connection connection = null;
		log.info("Connecting to " + description + " (" + dbURL + ") as " + username);
		try {
			Class.forName(dbDriver);
			connection = DriverManager.getConnection(dbURL, username, password);
			log.info("Connected to " + description);
		} catch (ClassNotFoundException e) {
			log.error("Database driver " + dbDriver + " not found.");
		} catch (SQLException e) {
			log.error("Could not connect to " + description + ": " + e.getMessage());
		}
		return connection;
	}
}
