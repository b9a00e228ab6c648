package com.drasato.dbanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drasato.TestDatabase;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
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

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static File profile;

	@BeforeClass
	public static void analyseSchema() throws Exception {
		TestDatabase.createSchema("dba_reports");
		profile = TestDatabase.writeProfile(folder.getRoot(), "dba_reports");
		assertEquals(0, TestDatabase.runProgram(new File(folder.getRoot(), "analysis.log"),
				DatabaseAnalyzerBatch.class.getName(), profile.getPath(), "A", "."));
	}

	static String read(String fileName) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), fileName).toPath()), "ISO-8859-1");
	}

	@Test
	public void batchRunWritesTheThreeReports() throws Exception {
		for (String layout : new String[] { "classic", "continuous", "reference" }) {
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
		File home = folder.newFolder("home");
		new File(home, "conf/dbacfg/default").mkdirs();
		try (PrintWriter out = new PrintWriter(new File(home, "conf/dbacfg/default/default.cfg"))) {
			out.println("cfg_file=" + profile.getAbsolutePath());
		}
		File log = new File(home, "run.log");
		assertEquals(0, TestDatabase.runProgramIn(home, log, RelationshipAnalyzer.class.getName()));

		String output = new String(Files.readAllBytes(log.toPath()));
		int items = output.indexOf("drop table order_items;");
		int orders = output.indexOf("drop table orders;");
		int customers = output.indexOf("drop table customers;");
		assertTrue(output, items >= 0 && items < orders && orders < customers);
	}
}
