/*
 * Drives each module the way its callers do: the connection factory by id, the SQL executor over a
 * list of script files, the SQL parser on one script, and schema comparison between two schemas.
 * It also runs the administrator and the flat-file loader as separate programs, and tests field
 * extraction in the loader base class. Input files are written by write into the per-test
 * temporary folder, and the database tests use the local PostgreSQL server through TestDatabase.
 */
package com.drasato.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drasato.TestDatabase;
import com.drasato.modules.dbadmin.DatabaseAdministrator;
import com.drasato.modules.dbcompare.DBCompare;
import com.drasato.modules.dbconnloader.DBConnectionFactory;
import com.drasato.modules.flatfileloader.FlatFileLoader;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderBase;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderException;
import com.drasato.modules.sqlexecutor.SQLExecutor;
import com.drasato.modules.sqlexecutor.SQLParser;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The modules through their callers' entry points, on files written here and the local PostgreSQL.
 */
public class ModulesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each argument becomes one line, written with Files.write's UTF-8 and line separators.
	 */
	File write(String name, String... lines) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	@Test
	public void connectionFactoryConnectsByIdFromTheDefinitionsFile() throws Exception {
		// LOCAL_PG must be defined in the factory's definitions file; an unknown id gives null,
		// not an exception.
		DBConnectionFactory factory = new DBConnectionFactory();
		try (Connection connection = factory.getConnection("LOCAL_PG")) {
			assertNotNull(connection);
			assertTrue(connection.isValid(5));
		}
		assertNull(factory.getConnection("NO_SUCH_ID"));
	}

	@Test
	public void sqlExecutorRunsEveryStatementOfTheListedScriptsAndStopsAtAFailure() throws Exception {
		// The scripts mix block, line and hash comments, statements split over lines, and a slash
		// and a semicolon inside a string; the list file adds a comment and a blank line.
		File first = write("first.sql", "/* create the table", "   of the test */", "drop table if exists dba_sqlexec;",
				"create table dba_sqlexec (id numeric(5),", "  name varchar(10));", "-- a comment");
		File second = write("second.sql", "# two rows", "insert into dba_sqlexec values (1, 'one');",
				"insert into dba_sqlexec values (4 / 2,", "'a/b;c');");
		// third.sql fails on its first statement, and the executor must stop there with the
		// failing text in its message; the row with id 3 is therefore never inserted.
		File third = write("third.sql", "insert into no_such_table values (1);", "insert into dba_sqlexec values (3, 'three');");
		File list = write("scripts.txt", "# the scripts", first.getPath(), "", second.getPath(), third.getPath());

		try (Connection connection = TestDatabase.connect()) {
			try {
				new SQLExecutor(list.getPath(), connection).processInputFile();
				fail("no_such_table does not exist");
			} catch (FlatFileLoaderException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("insert into no_such_table values (1)"));
			}
			try (Statement statement = connection.createStatement();
					ResultSet rows = statement.executeQuery("select count(*), max(name) from dba_sqlexec")) {
				// Two rows are expected, 'one' and 'a/b;c'; max(name) is 'one' because 'o' sorts
				// after 'a'.
				rows.next();
				assertEquals(2, rows.getInt(1));
				assertEquals("one", rows.getString(2));
			}
			try (Statement statement = connection.createStatement();
					ResultSet rows = statement.executeQuery("select name from dba_sqlexec where id = 2")) {
				assertTrue(rows.next());
				// The database evaluated 4 / 2 to 2, and the string kept its slash and semicolon,
				// so neither split the statement.
				assertEquals("a/b;c", rows.getString(1));
			}
		}
	}

	@Test
	public void sqlParserSplitsStatementsAtTerminatorsAndSkipsComments() throws Exception {
		// Expected split: the lines of a statement are joined with "\n" after leading blanks are
		// trimmed ("  from dual;" becomes "from dual;"). Block and // comment lines are dropped,
		// and a semicolon inside a line or quotes does not end a statement. A line holding only
		// "/" ends the statement before it and is kept in it, while "6 / 3" inside a line is not a
		// terminator. The last statement needs no terminator.
		File script = write("script.sql", "select 1", "  from dual;", "/* one", "two */", "// note", "begin null; end;",
				"select 2 from dual", "/", "select 6 / 3, 'a;b'", "from dual;", "select 3 from dual");
		SQLParser parser = new SQLParser(script.getPath());
		parser.processInputFile();
		assertEquals(Arrays.asList("select 1\nfrom dual;", "begin null; end;", "select 2 from dual\n/", "select 6 / 3, 'a;b'\nfrom dual;",
				"select 3 from dual"), parser.getSqlStatements());
	}

	@Test
	public void dbCompareComparesTableAndRowCountsOfTwoSchemas() throws Exception {
		TestDatabase.createSchema("dba_cmp1");
		TestDatabase.createSchema("dba_cmp2");
		try (Connection connection = TestDatabase.connect(); Statement statement = connection.createStatement()) {
			// Deleting item 104 from the second schema makes the order_items counts 5:4, and
			// only_here exists in the first schema only. The twenty empty tables t101 to t120 are
			// in both.
			statement.execute("delete from dba_cmp2.order_items where item_id = 104");
			statement.execute("create table dba_cmp1.only_here (id numeric(5))");
			for (int i = 1; i <= 20; i++) {
				statement.execute("create table dba_cmp1.t" + (100 + i) + " (id numeric(5))");
				statement.execute("create table dba_cmp2.t" + (100 + i) + " (id numeric(5))");
			}
		}
		File report = new File(folder.getRoot(), "compare.txt");
		DBCompare compare = new DBCompare();
		// Each compare call gets its own connections and writes to the same report file; the
		// assertions expect both outputs in that one file.
		compare.compareSchemaTablesRowCount(TestDatabase.connect(), "dba_cmp1", TestDatabase.connect(), "dba_cmp2", report.getPath());
		compare.compareSchemaTablesCount(TestDatabase.connect(), "dba_cmp1", TestDatabase.connect(), "dba_cmp2", report.getPath());

		String text = new String(Files.readAllBytes(report.toPath()));
		// (?s) lets .* span lines; each expected line reads "TABLE name -> count1:count2 status",
		// with one or more spaces between the parts.
		assertTrue(text, text.matches("(?s).*TABLE customers +-> +3:3 +OK.*"));
		assertTrue(text, text.matches("(?s).*TABLE order_items +-> +5:4 +NO MATCH!.*"));
		assertTrue(text, text.matches("(?s).*TABLE only_here +-> +0:NOT FOUND +NO MATCH!.*"));
		assertTrue(text, text.matches("(?s).*TABLE t120 +-> +0:0 +OK.*"));
		// A pattern spanning the whole text keeps only the captured number; schema 1 must have
		// exactly one table more, only_here.
		int tables1 = Integer.parseInt(text.replaceAll("(?s).*Schema 1,# of tables,(\\d+).*", "$1"));
		int tables2 = Integer.parseInt(text.replaceAll("(?s).*Schema 2,# of tables,(\\d+).*", "$1"));
		assertEquals(tables2 + 1, tables1);
	}

	@Test
	public void databaseAdministratorConnectsAndWritesTheReportFileOfEachConfiguration() throws Exception {
		// Names already in the output folder are removed from the list taken after the run,
		// leaving only the new report. It must be named tablespaces_ with 8 digits, an underscore
		// and 6 digits, and it is deleted afterwards.
		File output = new File("output");
		List<String> before = Arrays.asList(output.list());
		// The exit code is not checked; the log must show both the connection and the end of the
		// Oracle analysis.
		TestDatabase.runProgram(folder.newFile("run.log"), DatabaseAdministrator.class.getName());
		String log = new String(Files.readAllBytes(new File(folder.getRoot(), "run.log").toPath()));
		assertTrue(log, log.contains("Connected to Local PostgreSQL"));
		assertTrue(log, log.contains("Ending Oracle Analysis"));
		List<String> reports = new ArrayList<String>(Arrays.asList(output.list()));
		reports.removeAll(before);
		assertTrue(reports.toString(), reports.size() == 1 && reports.get(0).matches("tablespaces_\\d{8}_\\d{6}\\.txt"));
		new File(output, reports.get(0)).delete();
	}

	@Test
	public void flatFileLoaderReadsTheFileLineByLine() throws Exception {
		File data = write("data.txt", "a|b", "c|d");
		File log = folder.newFile("run.log");
		// With the data file the program exits 0 and logs the processing time; with no argument it
		// must exit non-zero.
		assertEquals(0, TestDatabase.runProgram(log, FlatFileLoader.class.getName(), data.getPath()));
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("data.txt' is processed in: "));
		assertNotEquals(0, TestDatabase.runProgram(log, FlatFileLoader.class.getName()));
	}

	@Test
	public void fieldsAreReadByDelimiterAndByPosition() throws Exception {
		// Delimited fields count from 0, so "id,,name," gives field 1 "", field 2 "name" and field
		// 3 "" after the trailing comma. Positions are 1-based and inclusive, so (1, 3) on
		// "ABC12345" is "ABC", (4, END_OF_LINE) is "12345", and (5, 4), whose end lies before its
		// start, is "".
		File data = write("fields.txt", "id,,name,", "ABC12345");
		final List<String> fields = new ArrayList<String>();
		new FlatFileLoaderBase(data.getPath()) {
			protected void processLine(Object... parameters) throws FlatFileLoaderException {
				// Line numbers count from 1, so the first line is the delimited one.
				if (getCurrentLineNumber() == 1) {
					fields.addAll(Arrays.asList(getInputLineField(1, ","), getInputLineField(2, ","), getInputLineField(3, ",")));
				} else {
					fields.addAll(Arrays.asList(getInputLineField(1, 3), getInputLineField(4, END_OF_LINE), getInputLineField(5, 4)));
				}
			}
			protected void beforeFileProcess(Object... parameters) {
			}
			protected void afterFileProcess(Object... parameters) {
			}
		}.processInputFile();
		assertEquals(Arrays.asList("", "name", "", "ABC", "12345", ""), fields);
	}
}
