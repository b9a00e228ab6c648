package com.drasato.dbanalyzer.system.db;

import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.shared.util.parameters.DBConnectionParameters;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Holds the database connection of the session. The JDBC driver class (db_driver) is loaded from the
 * driver's jar/zip file (jar_zip_file) when the profile names one, else from the class path.
 */
public class DatabaseManager {

	static final Logger log = Logger.getLogger(DatabaseManager.class.getName());

	private static Connection connection = null;

	/** The session parameters that the session connection was opened with. */
	private static String connectionSettings = null;

	/**
	 * @return the connection of the session; it is opened with the session parameters when there is none,
	 *         and opened anew when those parameters have changed since.
	 */
	public static Connection getConnection() {
		try {
			// A changed profile closes the old connection so the next step opens one with the new
			// values. A null connectionSettings, as left by setConnection or the
			// DBConnectionParameters overload, skips this check and keeps that connection.
			if (connection != null && connectionSettings != null && !connectionSettings.equals(getSessionSettings())) {
				closeConnection();
			}
			// Also reopens a connection that was closed elsewhere.
			if (connection == null || connection.isClosed()) {
				SessionParameters p = SessionParameters.getInstance();
				connection = connect(p.jar_zip_file, p.db_driver, p.db_url, p.db_username, p.db_password);
				// Recorded only once connect succeeded; a failing connect leaves the previous
				// settings in place.
				connectionSettings = getSessionSettings();
			}
		} catch (SQLException e) {
			log.error("Could not connect to " + SessionParameters.getInstance().db_url, e);
			throw new DbAnalyzerThreadException("Could not connect to the database:\n" + e.getMessage(), e);
		}
		return connection;
	}

	/**
	 * Opens a new connection with the current session parameters (Test Connection); the caller closes it.
	 * @return the connection; DbAnalyzerThreadException when it fails, also when the driver accepts no such URL
	 */
	public static Connection getConnection(int connectionNumber) {
		SessionParameters p = SessionParameters.getInstance();
		try {
			return connect(p.jar_zip_file, p.db_driver, p.db_url, p.db_username, p.db_password);
		} catch (SQLException e) {
			log.error("Connection " + connectionNumber + " failed: " + e.getMessage());
			throw new DbAnalyzerThreadException("Connection failed!\n" + e.getMessage(), e);
		}
	}

	/**
	 * Opens the connection of the session with the given parameters (driver on the class path).
	 */
	public static Connection getConnection(DBConnectionParameters parameters) {
		try {
			// The session connection is replaced. connectionSettings is nulled so getConnection()
			// keeps this connection instead of comparing it with the session profile.
			closeConnection();
			connectionSettings = null;
			connection = connect(null, parameters.getDb_driver(), parameters.getDb_url(), parameters.getDb_username(),
					parameters.getDb_password());
		} catch (SQLException e) {
			log.error("Could not connect to " + parameters.getDb_url(), e);
			throw new DbAnalyzerThreadException("Could not connect to the database:\n" + e.getMessage(), e);
		}
		return connection;
	}

	public static void setConnection(Connection newConnection) {
		connection = newConnection;
		connectionSettings = null;
	}

	public static DatabaseMetaData getDatabaseMetaData() {
		try {
			return getConnection().getMetaData();
		} catch (SQLException e) {
			throw new DbAnalyzerThreadException("Could not read the database metadata:\n" + e.getMessage(), e);
		}
	}

	public static void closeConnection() {
		DatabaseUtilities.closeConnection(connection);
		// Nulling the field makes the next getConnection() open a new connection.
		connection = null;
	}

	private static String getSessionSettings() {
		SessionParameters p = SessionParameters.getInstance();
		// Joined only to detect changes: any changed field gives a different string.
		return p.jar_zip_file + "|" + p.db_driver + "|" + p.db_url + "|" + p.db_username + "|" + p.db_password;
	}

	private static Connection connect(String jarFileName, String driverClassName, String url, String username,
			String password) throws SQLException {
		Driver driver = null;
		log.info("Connecting to " + url + " as " + username + " with driver " + driverClassName);
		try {
			ClassLoader classLoader = DatabaseManager.class.getClassLoader();
			// A jar_zip_file that is null or not an existing file falls back to this class's
			// loader, so the driver must then be on the class path.
			if (jarFileName != null && new File(jarFileName).isFile()) {
				URL[] urls = { new File(jarFileName).toURI().toURL() };
				// Parent-first delegation: classes the parent loader already sees win over those
				// in the jar.
				classLoader = new URLClassLoader(urls, classLoader);
			}
			// The driver is called directly rather than looked up through DriverManager, so the
			// one from the URLClassLoader is used.
			driver = (Driver) Class.forName(driverClassName, true, classLoader).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			// Every loading failure (unknown class, no public no-arg constructor, not a Driver)
			// becomes an SQLException, which the callers handle.
			throw new SQLException("Could not load the database driver " + driverClassName + " (" + e + ")", e);
		}

		Properties properties = new Properties();
		properties.put("user", username);
		properties.put("password", password);
		Connection newConnection = driver.connect(url, properties);
		// Driver.connect returns null rather than throwing when the URL is not of its kind.
		if (newConnection == null) {
			throw new SQLException("Driver " + driverClassName + " does not accept the URL " + url);
		}
		return newConnection;
	}
}
