/*
 * Holds one named connection definition with its description. The URL, user, password and driver
 * live in the DBConnectionParameters fields, which these getters and setters reach through the db_
 * accessors, so a value set through either set of methods is read back through both.
 * showDatabaseConnectionParameters writes every value to the log except the password.
 */
package com.drasato.modules.dbconnloader;

import com.drasato.shared.util.parameters.DBConnectionParameters;

import org.apache.log4j.Logger;

/**
 * One database connection definition of the connections file (id, description, url, user, password, driver).
 */
public class DatabaseConnectionParameters extends DBConnectionParameters {
	static final Logger log = Logger.getLogger(DatabaseConnectionParameters.class.getName());

	/**
	 * Both start empty, so logging before they are set prints blank values.
	 */
	private String connectionName = "";
	private String connectionDescription = "";

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public String getConnectionDescription() {
		return connectionDescription;
	}

	public void setConnectionDescription(String connectionDescription) {
		this.connectionDescription = connectionDescription;
	}

	public String getDatabaseURL() {
		return getDb_url();
	}

	public void setDatabaseURL(String databaseURL) {
		setDb_url(databaseURL);
	}

	public String getUsername() {
		return getDb_username();
	}

	public void setUsername(String username) {
		setDb_username(username);
	}

	public String getPassword() {
		return getDb_password();
	}

	public void setPassword(String password) {
		setDb_password(password);
	}

	public String getDatabaseDriver() {
		return getDb_driver();
	}

	public void setDatabaseDriver(String databaseDriver) {
		setDb_driver(databaseDriver);
	}

	/**
	 * Writes one info line per value with labels padded to a common colon column; nothing appears
	 * when the log4j level for this class is above INFO.
	 */
	public void showDatabaseConnectionParameters() {
		log.info("Connection name       : " + connectionName);
		log.info("Connection description: " + connectionDescription);
		log.info("Database URL          : " + getDatabaseURL());
		log.info("Username              : " + getUsername());
		log.info("Database driver       : " + getDatabaseDriver());
	}
}
