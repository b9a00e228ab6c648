/*
 * Runs the batch analyzer once over a freshly created schema, then checks what it leaves in the
 * class's temporary folder: the text of three HTML report layouts, the internal anchors of the
 * continuous layout, a record count from the older schema analyzer, and the drop order from the
 * relationship analyzer. The @BeforeClass step has to succeed before any test can pass, since the
 * tests read the files it writes and reuse its static profile. The last two tests also build their
 * own tables and run their own analysis on top of that profile.
 */
package com.drasato.dbanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drasato.TestDatabase;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.old.SchemaAnalyzer;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The reports and the drop order of the tables, from the analysis file of a schema made here.
 */
public class ReportsTest {

	/**
	 * Class-level rule, so the folder and the batch output written once in analyseSchema stay
	 * readable by every test.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static File profile;

	/**
	 * Exit code 0 is asserted so that a failed analysis stops every test here, rather than letting
	 * each one fail later on a missing file.
	 */
	@BeforeClass
	public static void analyseSchema() throws Exception {
		TestDatabase.createSchema("dba_reports");
		profile = TestDatabase.writeProfile(folder.getRoot(), "dba_reports");
		assertEquals(0, TestDatabase.runProgram(new File(folder.getRoot(), "analysis.log"),
				DatabaseAnalyzerBatch.class.getName(), profile.getPath(), "A", "."));
	}

	/**
	 * ISO-8859-1 maps each byte to one char, so reading never fails whatever bytes the report
	 * holds.
	 */
	static String read(String fileName) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), fileName).toPath()), "ISO-8859-1");
	}

	@Test
	public void batchRunWritesTheThreeReports() throws Exception {
		for (String layout : new String[] { "classic", "continuous", "reference" }) {
			// Tags become spaces and runs of whitespace collapse to one space, so the cells of a
			// table row read as one line such as "order_items TABLE 5 4", whatever markup lies
			// between them.
			String report = read("dba_reports_" + layout + ".html").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
			assertTrue(layout, report.contains("Schema dba_reports"));
			assertTrue(layout, report.contains("order_items TABLE 5 4"));
			assertTrue(layout, report.contains("Brian"));
		}
		String reference = read("dba_reports_reference.html").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
		assertTrue(reference.contains("References PK column Table Column customers customer_id"));
		assertTrue(reference.contains("Referenced by FK columns Table Column order_items order_id"));
	}

	@Test
	public void continuousReportLinksEachColumnToItsDetails() throws Exception {
		String report = read("dba_reports_continuous.html");
		// Each href="#x" captures x, and the same file must hold a name="x" anchor for it; at
		// least 11 links are required, so a report with few or no links fails.
		Matcher link = Pattern.compile("href=\"#([^\"]*)\"").matcher(report);
		int links = 0;
		while (link.find()) {
			assertTrue(link.group(1), report.contains("name=\"" + link.group(1) + "\""));
			links++;
		}
		assertTrue(links >= 11);
	}

	@Test
	public void relationshipAnalyzerPrintsTheDropOrderOfTheDefaultProfile() throws Exception {
		// The default profile file points cfg_file at the shared profile; the analyzer gets no
		// argument, so it must find its profile through this file under the home folder given to
		// runProgramIn.
		File home = folder.newFolder("home");
		new File(home, "conf/dbacfg/default").mkdirs();
		try (PrintWriter out = new PrintWriter(new File(home, "conf/dbacfg/default/default.cfg"))) {
			out.println("cfg_file=" + profile.getAbsolutePath());
		}
		File log = new File(home, "run.log");
		assertEquals(0, TestDatabase.runProgramIn(home, log, RelationshipAnalyzer.class.getName()));

		String output = new String(Files.readAllBytes(log.toPath()));
		// A table missing from the log gives -1: items >= 0 catches order_items, and items <
		// orders fails if orders is missing, so all three must appear in the order children before
		// parents.
		int items = output.indexOf("drop table order_items;");
		int orders = output.indexOf("drop table orders;");
		int customers = output.indexOf("drop table customers;");
		assertTrue(output, items >= 0 && items < orders && orders < customers);
	}

	@Test
	public void schemaAnalyzerReportsTheRecordsOfEachTable() throws Exception {
		try (Connection connection = TestDatabase.connect(); Statement statement = connection.createStatement()) {
			// A table left by an earlier run is dropped first, and the finally block drops it
			// again whatever the outcome.
			statement.execute("drop table if exists public.dba_old_stock");
			statement.execute("create table public.dba_old_stock (id numeric(5), item varchar(10))");
			statement.execute("insert into public.dba_old_stock values (1, 'pen'), (2, 'ink')");
			// The profile is reloaded as the session parameters and the table name is added to the
			// entities to analyze on that instance, which SchemaAnalyzer then works from.
			SessionParameters.recreateInstance(profile.getPath()).entities_to_be_analyzed.add("dba_old_stock");
			File output = new File(folder.getRoot(), "old.html");
			new SchemaAnalyzer(0, output.getPath()).analyzeDatabase();
			// The two rows inserted above must show as the record count cell of the HTML.
			assertTrue(read("old.html").contains("<b># of records</b></td><td>2</td>"));
		} finally {
			try (Connection connection = TestDatabase.connect(); Statement statement = connection.createStatement()) {
				statement.execute("drop table public.dba_old_stock");
			}
		}
	}

	/**
	 * The timeout bounds the run in case ordering never ends on the authors-books cycle.
	 */
	@Test(timeout = 120000)
	public void tablesThatReferenceEachOtherAreOrderedToo() throws Exception {
		try (Connection connection = TestDatabase.connect(); Statement statement = connection.createStatement()) {
			// authors and books reference each other (the key from authors is added once books
			// exists), and reviews references books; reviews has no table depending on it, while
			// neither cycle table can strictly come before the other.
			statement.execute("drop schema if exists dba_cycle cascade");
			statement.execute("create schema dba_cycle");
			statement.execute("create table dba_cycle.authors (author_id numeric(5) primary key, best_book_id numeric(5))");
			statement.execute("create table dba_cycle.books (book_id numeric(5) primary key, "
					+ "author_id numeric(5) references dba_cycle.authors)");
			statement.execute("alter table dba_cycle.authors add foreign key (best_book_id) references dba_cycle.books");
			statement.execute("create table dba_cycle.reviews (review_id numeric(5) primary key, "
					+ "book_id numeric(5) references dba_cycle.books)");
		}
		File cycle = TestDatabase.writeProfile(folder.getRoot(), "dba_cycle");
		assertEquals(0, TestDatabase.runProgram(new File(folder.getRoot(), "cycle.log"), DatabaseAnalyzer.class.getName(), cycle.getPath()));

		SessionParameters.recreateInstance(cycle.getPath());
		// Loading the cycle profile first makes it the session parameters; the serialized analysis
		// dba_cycle.dba written by DatabaseAnalyzer into the temporary folder is then read back as
		// a DatabaseServer.
		DatabaseServer server = (DatabaseServer) DatabaseServerUtil.load(new File(folder.getRoot(), "dba_cycle.dba").getPath());
		List<String> names = new ArrayList<String>();
		for (Table table : new RelationshipAnalyzer(server).getOrderedTableList()) {
			names.add(table.getName());
		}
		// reviews must come first; the two cycle tables may follow in either order, so they are
		// compared as a set.
		assertEquals("reviews", names.get(0));
		assertEquals(new HashSet<String>(Arrays.asList("authors", "books")), new HashSet<String>(names.subList(1, 3)));
	}
}
