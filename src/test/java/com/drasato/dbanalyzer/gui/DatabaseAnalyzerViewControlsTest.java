/*
 * Builds single controls of the analyzer view on the test's shell and drives them as a user would,
 * by setting text, selecting combo items or firing Selection events. It then checks the widgets,
 * the session parameters and the files that the listeners update. Before each test the code
 * creates the schema, writes a profile for it and a default.cfg pointing to that profile, reloads
 * the ParametersDefault and SessionParameters singletons, and closes the shared connection. The
 * listeners and buttons are given p, so the test sees their changes on the same object; the
 * AnsweredShell rule supplies the shell.
 */
package com.drasato.dbanalyzer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drasato.SwtTestSupport;
import com.drasato.TestDatabase;
import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.gui.buttons.RefreshTargetObjectsButton;
import com.drasato.dbanalyzer.gui.buttons.TestConnectionButton;
import com.drasato.dbanalyzer.gui.filechooser.ConfigFileChooserModifyListener;
import com.drasato.dbanalyzer.gui.filechooser.JarFileChooserModifyListener;
import com.drasato.dbanalyzer.gui.lists.DatabaseComboModifyListener;
import com.drasato.dbanalyzer.gui.lists.DriverClassNameComboModifyListener;
import com.drasato.dbanalyzer.gui.lists.DropDownList;
import com.drasato.dbanalyzer.gui.lists.SchemaComboModifyListener;
import com.drasato.dbanalyzer.gui.lists.VendorComboModifyListener;
import com.drasato.dbanalyzer.gui.textbox.TextBox;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.LightweightConsoleView;

import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The controls of the Configuration, Connection, Target Objects and Analysis tabs of DatabaseAnalyzerView50,
 * with their listeners, and the console view, in a shell of the test (the view's file choosers need the plug-in's icons).
 */
public class DatabaseAnalyzerViewControlsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public SwtTestSupport.AnsweredShell window = new SwtTestSupport.AnsweredShell();

	File profile;
	SessionParameters p;
	Shell shell;

	/**
	 * Order matters here: ParametersDefault is loaded from defaults before SessionParameters is
	 * recreated. Closing the connection left by an earlier test makes getConnection in the next
	 * test open a new one with the current settings.
	 */
	@Before
	public void openProfileAndShell() throws Exception {
		TestDatabase.createSchema("dba_view");
		profile = TestDatabase.writeProfile(folder.getRoot(), "dba_view");
		File defaults = folder.newFile("default.cfg");
		try (PrintWriter out = new PrintWriter(defaults)) {
			out.println("cfg_file=" + profile.getPath());
		}
		ParametersDefault.getInstance(defaults.getPath());
		p = SessionParameters.recreateInstance(profile.getPath());
		DatabaseManager.closeConnection();
		shell = window.shell;
	}

	@Test
	public void chosenProfileReloadsTheFieldsAndSaveKeepsTheDriverClass() throws Exception {
		// The trailing arguments are key and value pairs written into the second profile, here a
		// description of "Other profile" and a username of "someone".
		File other = TestDatabase.writeProfile(folder.newFolder("other"), "dba_view", "db_description", "Other profile",
				"db_username", "someone");
		Text configFile = new Text(shell, SWT.BORDER);
		// Setting this text makes the listener load the named profile; the assertions that follow
		// expect the TextBox and DropDownList controls bound to p to show that profile's values.
		configFile.addModifyListener(new ConfigFileChooserModifyListener(ParametersDefault.getInstance(), "config_file_name"));
		TextBox description = new TextBox(shell, 10, 40, 300, "Connection description", p, "dbanalyzer_connection_description");
		TextBox username = new TextBox(shell, 10, 80, 100, "Username", p, "db_username");
		DropDownList vendor = new DropDownList(shell, 10, 120, 140, "Database Vendor", p, "db_vendor_name",
				p.getVendorNamesArray(), new VendorComboModifyListener(p, "db_vendor_name"));
		DropDownList driverClass = new DropDownList(shell, 10, 170, 300, "Driver Class", p, "db_driver",
				p.getDatabaseDriverClassesNamesArray(), new DriverClassNameComboModifyListener(p, "db_driver"));

		configFile.setText(other.getPath());
		assertEquals("Other profile", description.text.getText());
		assertEquals("someone", username.text.getText());
		// The vendor reads "MS SQL SERVER" while the driver is the PostgreSQL one, so the driver
		// class comes from the profile itself; the save below must keep it unchanged.
		assertEquals("MS SQL SERVER", vendor.combo.getText());
		assertEquals("org.postgresql.Driver", driverClass.combo.getText());

		description.text.setText("Edited in the window");
		// saveParameters writes the shell's controls to the profile now loaded, which is the other
		// one; reopening it shows that the edited description was saved and db_driver kept.
		GuiUtil.saveParameters(shell);
		SessionParameters reopened = SessionParameters.recreateInstance(other.getPath());
		assertEquals("Edited in the window", reopened.dbanalyzer_connection_description);
		assertEquals("org.postgresql.Driver", reopened.db_driver);
	}

	@Test
	public void chosenJarFillsTheDriverClassesAndTheVendorSetsItsDriver() throws Exception {
		// With an empty jar path, setting the text below is a real change and fires the modify
		// listener.
		p.jar_zip_file = "";
		Text jarFile = new Text(shell, SWT.BORDER);
		DropDownList driverClass = new DropDownList(shell, 10, 40, 300, "Driver Class", p, "db_driver",
				new String[0], new DriverClassNameComboModifyListener(p, "db_driver"));
		// The jar listener is given driverClass so it can fill that combo with the driver classes
		// found in the chosen jar; with the single class found here, p.db_driver is set to it as
		// well.
		jarFile.addModifyListener(new JarFileChooserModifyListener(p, "jar_zip_file", driverClass));
		DropDownList vendor = new DropDownList(shell, 10, 90, 140, "Database Vendor", p, "db_vendor_name",
				p.getVendorNamesArray(), new VendorComboModifyListener(p, "db_vendor_name"));

		// The relative path is resolved against the working directory of the test run.
		jarFile.setText(new File("libs/postgresql.jar").getAbsolutePath());
		assertEquals(Arrays.asList("org.postgresql.Driver"), Arrays.asList(driverClass.combo.getItems()));
		assertEquals("org.postgresql.Driver", p.db_driver);

		// Selecting a vendor replaces db_driver with that vendor's driver class, overriding the
		// one taken from the jar.
		vendor.combo.select(vendor.combo.indexOf("IBM DB2"));
		assertEquals("com.ibm.db2.jcc.DB2Driver", p.db_driver);
	}

	@Test
	public void testConnectionSucceedsWithGoodSettingsAndReportsBadOnes() throws Exception {
		TestConnectionButton testConnection = new TestConnectionButton(shell, 10, 10, 100, "Test Connection");
		// Firing Selection with a null event runs the button's listener as a click would.
		testConnection.button.notifyListeners(SWT.Selection, null);
		// With the profile's settings a connection opens; try-with-resources closes it.
		try (Connection connection = DatabaseManager.getConnection(0)) {
			assertNotNull(connection);
		}

		// Appending _missing to the URL names a database that does not exist; the next
		// getConnection(0) must fail with a message that begins "Connection failed!" and names
		// that database.
		p.db_url = TestDatabase.URL + "_missing";
		testConnection.button.notifyListeners(SWT.Selection, null);
		try {
			DatabaseManager.getConnection(0);
			fail("there is no database postgres_missing");
		} catch (DbAnalyzerThreadException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Connection failed!") && e.getMessage().contains("postgres_missing"));
		}

		// An Oracle thin URL is paired with the PostgreSQL driver, and the error must say that the
		// driver does not accept the URL.
		p.db_url = "jdbc:oracle:thin:@127.0.0.1:1521:orcl";
		try {
			DatabaseManager.getConnection();
			fail("the PostgreSQL driver accepts no Oracle URL");
		} catch (DbAnalyzerThreadException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("does not accept the URL"));
		}
	}

	@Test
	public void consoleViewShowsWhatAnyThreadPrints() throws Exception {
		// System.out is saved so the test can check afterwards that it is the same stream once the
		// console view exists and a thread has printed.
		PrintStream out = System.out;
		LightweightConsoleView console = new LightweightConsoleView();
		console.createPartControl(shell);
		// A one-slot array lets the lambda hand an exception back to the test thread; without it,
		// a failure inside the thread would be lost.
		final Throwable[] failure = { null };
		Thread printer = new Thread(() -> {
			try {
				System.out.print("from a thread");
				System.out.flush();
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		printer.start();
		// join lets the print finish before events are handled; readAndDispatch is looped until it
		// returns false, so updates posted by the printing thread reach the Text.
		printer.join();
		while (shell.getDisplay().readAndDispatch()) {
		}
		// The console's Text is taken as the shell's first child, and its content is read before
		// it is disposed.
		Text text = (Text) shell.getChildren()[0];
		String shown = text.getText();
		text.dispose();
		assertEquals(out, System.out);
		assertEquals(null, failure[0]);
		assertEquals("from a thread", shown);
	}

	@Test
	public void refreshListsTheDatabasesAndSchemasOfTheServer() throws Exception {
		DropDownList databases = new DropDownList(shell, 10, 10, 120, "Database", p, "include_database", new String[0],
				new DatabaseComboModifyListener(p, "include_database"));
		DropDownList schemas = new DropDownList(shell, 140, 10, 160, "Schema", p, "include_schema", new String[0],
				new SchemaComboModifyListener(p, "include_schema"));
		RefreshTargetObjectsButton refresh = new RefreshTargetObjectsButton(shell, 310, 24, 100, "Refresh", databases, schemas);

		// One click fills both combos from the server; the selected values expected are postgres
		// and dba_view, the schema of this test's profile.
		refresh.button.notifyListeners(SWT.Selection, null);
		assertTrue(Arrays.asList(databases.combo.getItems()).contains("postgres"));
		assertEquals("postgres", databases.combo.getText());
		assertTrue(Arrays.asList(schemas.combo.getItems()).contains("public"));
		assertEquals("dba_view", schemas.combo.getText());
	}

	@Test
	public void runAnalysisWritesTheAnalysisAndLogFiles() throws Exception {
		// runAnalysis writes the two serialized files and the log named in the session parameters;
		// the first file must contain a table name of the schema.
		GuiUtil.runAnalysis(shell);
		assertTrue(new File(p.serializedFile1).length() > 0);
		assertTrue(new File(p.serializedFile2).length() > 0);
		assertTrue(new File(p.logFilePath).exists());
		assertTrue(new String(Files.readAllBytes(new File(p.serializedFile1).toPath()), "ISO-8859-1").contains("order_items"));
	}
}
