package com.drasato.dbanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.drasato.TestDatabase;
import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.Schema;
import com.drasato.dbanalyzer.metadata.Table;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseAnalyzerBatchTest {

	/**
	 * A new folder for each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void analysisWritesTheSchemaIntoTheDbaFile() throws Exception {
		TestDatabase.createSchema("dba_batch");
		File profile = TestDatabase.writeProfile(folder.getRoot(), "dba_batch");
		File log = folder.newFile("run.log");

		// Arguments: profile, run mode A and a directory.
		int exitCode = TestDatabase.runProgram(log, DatabaseAnalyzerBatch.class.getName(), profile.getPath(), "A", ".");

		// The log is the failure message, so a failing run shows the program's output.
		assertEquals(new String(Files.readAllBytes(log.toPath())), 0, exitCode);
		assertTrue(new File(folder.getRoot(), "dba_batch.bak").exists());
		assertTrue(new File(folder.getRoot(), "dba_batch.log").exists());

		Schema schema = TestDatabase.findSchema(new File(folder.getRoot(), "dba_batch.dba"), "dba_batch");
		// Table and row counts come from createSchema.
		assertEquals(3, schema.getTableCount());
		Map<String, Table> tables = new HashMap<String, Table>();
		for (Table table : schema.getChildObjectList()) {
			tables.put(table.getName(), table);
		}
		assertEquals(3, tables.get("customers").getRowCount());
		assertEquals(5, tables.get("order_items").getRowCount());
		// order_id, customer_id, order_date and amount.
		assertEquals(4, tables.get("orders").getColumnCount());
		Column customerId = tables.get("orders").getColumn("customer_id");
		assertEquals("numeric", customerId.getColumnDataType());
		// A foreign key name and the referenced table show that the key to customers was analysed.
		assertNotEquals("", customerId.getFkConstraintName());
		assertEquals("customers", customerId.getReferencedPkColumn().getTableName());
	}

	@Test
	public void viewOfTheAnalysedSchemaIsValid() throws Exception {
		TestDatabase.createSchema("dba_views");
		try (Connection connection = TestDatabase.connect(); Statement statement = connection.createStatement()) {
			statement.execute("create view dba_views.london_customers as select * from dba_views.customers where city = 'London'");
		}
		// Views are analysed only with VIEW among the table types and both view flags set.
		File profile = TestDatabase.writeProfile(folder.getRoot(), "dba_views", "db_include_table_types", "TABLE,VIEW",
				"include_views", "true", "initializeViewVolumetricData", "true");

		assertEquals(0, TestDatabase.runProgram(folder.newFile("run.log"), DatabaseAnalyzer.class.getName(), profile.getPath()));
		Table view = TestDatabase.findTable(new File(folder.getRoot(), "dba_views.dba"), "dba_views", "london_customers");
		assertTrue(view.isView());
		assertNotEquals(-32768, view.status);
	}

	@Test
	public void wrongModeOrMissingArgumentsEndWithAnError() throws Exception {
		File log = folder.newFile("run.log");
		// Only two arguments: the run must fail.
		assertNotEquals(0, TestDatabase.runProgram(log, DatabaseAnalyzerBatch.class.getName(), "x.cfg", "A"));
		assertNotEquals(0, TestDatabase.runProgram(log, DatabaseAnalyzerBatch.class.getName(), "x.cfg", "D", "."));
		// Both runs write the same log and each overwrites it, so this text comes from the run
		// with mode D.
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Invalid run run_mode: [D]"));
	}

	@Test
	public void missingMandatoryProfileKeyIsReported() throws Exception {
		File profile = TestDatabase.writeProfile(folder.getRoot(), "dba_batch");
		// (?m) makes ^ and $ match at each line, so only the db_url line is emptied.
		String text = new String(Files.readAllBytes(profile.toPath())).replaceAll("(?m)^db_url=.*$", "");
		Files.write(profile.toPath(), text.getBytes());
		File log = folder.newFile("run.log");

		assertNotEquals(0, TestDatabase.runProgram(log, DatabaseAnalyzer.class.getName(), profile.getPath()));
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Mandatory parameter db_url is missing."));
	}

	@Test
	public void missingProfileFallsBackToTheDefaultProfile() throws Exception {
		File log = folder.newFile("run.log");

		// Only the log is checked, not the exit code.
		TestDatabase.runProgram(log, DatabaseAnalyzer.class.getName(), "conf/no_such.cfg");
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text, text.contains("being loaded from file conf/dbacfg/default/default_profile_oracle.cfg"));
		assertFalse(text, text.contains("NullPointerException"));
	}

	@Test
	public void databaseAnalyzerAnalysesTheSchemaOfItsProfile() throws Exception {
		TestDatabase.createSchema("dba_single");
		File profile = TestDatabase.writeProfile(folder.getRoot(), "dba_single");

		assertEquals(0, TestDatabase.runProgram(folder.newFile("run.log"), DatabaseAnalyzer.class.getName(), profile.getPath()));
		// Only that a file was written; its contents are not checked.
		assertTrue(new File(folder.getRoot(), "dba_single.dba").length() > 0);
	}
}
