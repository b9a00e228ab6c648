/*
 * Each close method ignores a null argument and turns a SQLException from close() into a warning
 * log line, so callers can use them in a finally block without a failure escaping.
 */
package com.drasato.dbanalyzer.system.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Closes JDBC resources quietly; each method accepts null.
 */
public class DatabaseUtilities {

	static final Logger log = Logger.getLogger(DatabaseUtilities.class.getName());

	public static void closeResultSet(ResultSet resultSet) {
		try {
			if (resultSet != null) {
				resultSet.close();
			}
		} catch (SQLException e) {
			// Only the message is logged; the exception's stack trace is dropped.
			log.warn("Could not close result set: " + e.getMessage());
		}
	}

	public static void closePreparedStatement(PreparedStatement preparedStatement) {
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException e) {
			log.warn("Could not close prepared statement: " + e.getMessage());
		}
	}

	public static void closeConnection(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			log.warn("Could not close connection: " + e.getMessage());
		}
	}
}
