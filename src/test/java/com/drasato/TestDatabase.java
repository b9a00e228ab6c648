package com.drasato;

import com.drasato.dbanalyzer.metadata.Database;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.metadata.Schema;
import com.drasato.dbanalyzer.metadata.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: a schema of the local PostgreSQL server (customers, orders -> customers,
 * order_items -> orders), a profile that points at it, and the command line programs run as their
 * users start them.
 */
public class TestDatabase {

	public static final String URL = "jdbc:postgresql://127.0.0.1:5432/postgres";

	public static Connection connect() throws SQLException {
		return DriverManager.getConnection(URL, "postgres", "");
	}

	public static void createSchema(String schema) throws SQLException {
		try (Connection connection = connect(); Statement statement = connection.createStatement()) {
			// Dropped with cascade first, so every run starts from the same tables and rows. The
			// schema name goes into the SQL as it is.
			statement.execute("drop schema if exists " + schema + " cascade");
			statement.execute("create schema " + schema);
			statement.execute("create table " + schema + ".customers (customer_id numeric(10) primary key, "
					+ "name varchar(40) not null, city varchar(30))");
			// Created in reference order: orders needs customers, order_items needs orders.
			statement.execute("create table " + schema + ".orders (order_id numeric(10) primary key, customer_id numeric(10) "
					+ "not null references " + schema + ".customers, order_date date, amount numeric(12,2))");
			statement.execute("create table " + schema + ".order_items (item_id numeric(10) primary key, order_id numeric(10) "
					+ "not null references " + schema + ".orders, product varchar(40), quantity numeric(5))");
			// 3 customers, 3 orders, 5 order items; the tests count on these numbers. Customer 3
			// has no city and no orders.
			statement.execute("insert into " + schema + ".customers values (1,'Ada','London'),(2,'Brian','Paris'),(3,'Chen',null)");
			statement.execute("insert into " + schema + ".orders values (10,1,'2024-01-05',120.50),(11,1,'2024-02-07',80.00),"
					+ "(12,2,'2024-03-01',15.25)");
			statement.execute("insert into " + schema + ".order_items values (100,10,'Pen',3),(101,10,'Book',1),(102,11,'Lamp',2),"
					+ "(103,12,'Pen',5),(104,12,'Ink',1)");
		}
	}

	/**
	 * Writes a copy of the example profile that analyses the given schema into the directory.
	 */
	public static File writeProfile(File directory, String schema, String... overrides) throws IOException {
		Properties profile = new Properties();
		// A relative path: the tests run from the project root.
		try (FileInputStream in = new FileInputStream("conf/dbacfg/default/default_profile.cfg")) {
			profile.load(in);
		}
		// Every output file shares this base, such as <directory>/dba_gen.dba and .html, so tests
		// find them by schema name.
		String base = directory.getAbsolutePath() + "/" + schema;
		profile.setProperty("db_include_schema", schema);
		profile.setProperty("db_db_structure_file_1", base + ".dba");
		profile.setProperty("db_db_structure_file_2", base + ".bak");
		profile.setProperty("db_dbanalyzer_output_file", base + ".html");
		profile.setProperty("db_log_file", base + ".log");
		profile.setProperty("orderedTablesListFileName", base + "_tables.txt");
		profile.setProperty("application_root_dir", directory.getAbsolutePath() + "/gdao");
		// overrides are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < overrides.length; i += 2) {
			profile.setProperty(overrides[i], overrides[i + 1]);
		}
		File file = new File(directory, schema + ".cfg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			profile.store(out, null);
		}
		return file;
	}

	/**
	 * @return the schema in an analysis file; null when it holds none
	 */
	public static Schema findSchema(File dbaFile, String schemaName) {
		DatabaseServer server = DatabaseServerUtil.load(dbaFile.getPath());
		// Every child of a database is cast to Schema.
		for (Database database : server.getChildObjectList()) {
			for (Object schema : database.getChildObjectList()) {
				if (((Schema) schema).getName().equals(schemaName)) {
					return (Schema) schema;
				}
			}
		}
		return null;
	}

	/**
	 * @return the table of the schema in an analysis file; null when it holds none
	 */
	public static Table findTable(File dbaFile, String schemaName, String tableName) {
		// An absent schema makes findSchema return null and this loop throw NullPointerException.
		for (Table table : findSchema(dbaFile, schemaName).getChildObjectList()) {
			if (table.getName().equals(tableName)) {
				return table;
			}
		}
		return null;
	}

	/**
	 * Runs a main class in a JVM of its own, from the project root; the output goes to the log file.
	 * @return its exit code
	 */
	public static int runProgram(File log, String mainClass, String... arguments) throws Exception {
		return runProgramIn(null, log, mainClass, arguments);
	}

	/**
	 * Runs a main class in a JVM of its own, from the given working folder (null: the project root).
	 * @return its exit code
	 */
	public static int runProgramIn(File directory, File log, String mainClass, String... arguments) throws Exception {
		String[] command = new String[arguments.length + 4];
		// The test JVM's Java and class path, so the program sees the same classes and drivers.
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = mainClass;
		System.arraycopy(arguments, 0, command, 4, arguments.length);
		// A null directory leaves the test JVM's working folder. Output and errors go to the one
		// log file, which is overwritten.
		Process process = new ProcessBuilder(command).directory(directory).redirectErrorStream(true).redirectOutput(log)
				.start();
		// A hanging program is killed after five minutes and fails the test instead of blocking
		// it.
		if (!process.waitFor(5, TimeUnit.MINUTES)) {
			process.destroyForcibly();
			throw new AssertionError(mainClass + " did not end, see " + log);
		}
		return process.exitValue();
	}
}
