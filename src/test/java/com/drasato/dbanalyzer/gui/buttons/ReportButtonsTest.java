/*
 * Checks the Create buttons of the ordered-tables-list and report dialogs by setting the session
 * parameters they read and firing their Selection events. One batch analysis of a fresh schema,
 * run before all tests, provides the analysis files the buttons work from. Each test reloads the
 * profile, so parameter changes made by an earlier test do not carry over; the AnsweredShell rule
 * answers the message boxes the buttons open.
 */
package com.drasato.dbanalyzer.gui.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drasato.SwtTestSupport;
import com.drasato.TestDatabase;
import com.drasato.dbanalyzer.DatabaseAnalyzerBatch;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Create buttons of the Reports and Ordered Tables List dialogs, with their message boxes answered.
 */
public class ReportButtonsTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static File profile;
	@Rule
	public SwtTestSupport.AnsweredShell window = new SwtTestSupport.AnsweredShell();

	SessionParameters p;

	@BeforeClass
	public static void analyseSchema() throws Exception {
		TestDatabase.createSchema("dba_list");
		profile = TestDatabase.writeProfile(folder.getRoot(), "dba_list");
		assertEquals(0, TestDatabase.runProgram(folder.newFile("analysis.log"), DatabaseAnalyzerBatch.class.getName(),
				profile.getPath(), "A", "."));
	}

	/**
	 * Recreating the singleton resets templateCommand, reportType, creatReversedList and the
	 * output file names that a previous test changed.
	 */
	@Before
	public void loadProfile() {
		p = SessionParameters.recreateInstance(profile.getPath());
	}

	@Test
	public void createWritesTheOrderedListWithTheCommandTemplate() throws Exception {
		ProduceOrderedTablesListButton create = new ProduceOrderedTablesListButton(window.shell, 10, 10, 100, "Create");

		// <T> is replaced by each table name, giving one command per line in drop order:
		// order_items, then orders, then customers.
		p.templateCommand = "truncate table <T>;";
		create.button.notifyListeners(SWT.Selection, null);
		assertEquals(Arrays.asList("truncate table order_items;", "truncate table orders;", "truncate table customers;"),
				Files.readAllLines(new File(p.orderedTablesListFileName).toPath()));

		// With an empty template, bare names are written; with creatReversedList the order flips,
		// so parents come first.
		p.templateCommand = "";
		p.creatReversedList = true;
		create.button.notifyListeners(SWT.Selection, null);
		assertEquals(Arrays.asList("customers", "orders", "order_items"),
				Files.readAllLines(new File(p.orderedTablesListFileName).toPath()));
	}

	@Test
	public void createReportWritesTheChosenLayoutToTheChosenFile() throws Exception {
		ProduceReportButton create = new ProduceReportButton(window.shell, 10, 10, 100, "Create Report");
		// reportType 3 is expected to give the layout with References sections, checked through
		// the tag-stripped text.
		p.reportType = 3;
		p.dbanalyzer_output_file = new File(folder.getRoot(), "chosen.html").getPath();

		create.button.notifyListeners(SWT.Selection, null);

		String report = new String(Files.readAllBytes(new File(p.dbanalyzer_output_file).toPath()), "ISO-8859-1");
		assertTrue(report.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ")
				.contains("References PK column Table Column orders order_id"));
	}

	@Test
	public void outputFileNamesWithoutDirectoryAreWrittenInTheWorkingFolder() throws Exception {
		// Bare file names are resolved against the working directory; the finally block deletes
		// both files so nothing is left there.
		File list = new File("dba_list_tables.txt");
		File report = new File("dba_list_report.html");
		try {
			p.orderedTablesListFileName = list.getName();
			new ProduceOrderedTablesListButton(window.shell, 10, 10, 100, "Create").button.notifyListeners(SWT.Selection, null);
			// Three lines, one per table of the schema.
			assertEquals(3, Files.readAllLines(list.toPath()).size());

			p.reportType = 1;
			p.dbanalyzer_output_file = report.getName();
			new ProduceReportButton(window.shell, 10, 40, 100, "Create Report").button.notifyListeners(SWT.Selection, null);
			assertTrue(report.length() > 0);
		} finally {
			list.delete();
			report.delete();
		}
	}

	@Test
	public void failuresAreReportedAndTheWindowStaysUsable() throws Exception {
		ProduceOrderedTablesListButton list = new ProduceOrderedTablesListButton(window.shell, 10, 10, 100, "Create");
		// Using a folder path as the list file name makes the write fail; after the button reports
		// it, the shell and the button must still be enabled.
		p.orderedTablesListFileName = folder.getRoot().getPath();
		list.button.notifyListeners(SWT.Selection, null);
		assertTrue(window.shell.isEnabled() && list.button.isEnabled());

		ProduceReportButton report = new ProduceReportButton(window.shell, 10, 40, 100, "Create Report");
		// reportType 0 is the second failing case; the button's label must still read "Create
		// Report" afterwards.
		p.reportType = 0;
		report.button.notifyListeners(SWT.Selection, null);
		assertTrue(window.shell.isEnabled() && report.button.isEnabled());
		assertEquals("Create Report", report.button.getText());
	}
}
