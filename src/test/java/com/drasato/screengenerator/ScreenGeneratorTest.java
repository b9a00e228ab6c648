/*
 * Runs the whole chain inside the temporary folder: analysis of a fresh schema, code generation
 * and screen generation as separate programs. It then compiles every generated source with javac
 * and opens the Customers screen through a class loader, reading its text fields before and after
 * Next. Next, MainWindow is started as a program from another folder with a default.cfg naming the
 * same profile. A helper thread ends it through xdotool, and its log must list the generated
 * screens.
 */
package com.drasato.screengenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drasato.SwtTestSupport;
import com.drasato.TestDatabase;
import com.drasato.codegenerator.CodeGeneratorBatch;
import com.drasato.dbanalyzer.DatabaseAnalyzer;
import com.drasato.screengenerator.baseclasses.BaseTableWindow;
import com.drasato.screengenerator.baseclasses.MainWindow;
import com.drasato.screengenerator.baseclasses.Parameters;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.tools.ToolProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generates the screens of a schema made here (in a folder where ScreenGenerator's own paths resolve),
 * compiles them with the data access classes of the code generator, and opens one; MainWindow lists them.
 */
public class ScreenGeneratorTest {

	/**
	 * The application root written in the screen generator's profile; on the test's file system it
	 * is used as a relative path under the temporary folder.
	 */
	static final String CODE = "F:/Zdell/Projects/Dbalanlyzer/DatabaseAnalyzer/code";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Depth-first in child order, so the texts come back in the order the screen's widgets were
	 * added.
	 */
	static void collectTexts(Composite composite, List<String> texts) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Text) {
				texts.add(((Text) child).getText());
			} else if (child instanceof Composite) {
				collectTexts((Composite) child, texts);
			}
		}
	}

	/**
	 * Returns the first Button with exactly this label in a depth-first search, or null.
	 */
	static Button findButton(Composite composite, String label) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Button && ((Button) child).getText().equals(label)) {
				return (Button) child;
			} else if (child instanceof Composite && findButton((Composite) child, label) != null) {
				return findButton((Composite) child, label);
			}
		}
		return null;
	}

	@Test
	public void generatedScreenShowsTheRecordsOfItsTable() throws Exception {
		TestDatabase.createSchema("dba_screen");
		File home = folder.getRoot();
		new File(home, CODE + "/conf").mkdirs();
		new File(home, CODE + "/com/drasato/screengenerator/generated").mkdirs();
		// The sample profile is copied with its schema set to dba_screen and its application root
		// pointed at the matching folder under home, so the generated files land in the temporary
		// folder.
		String profileText = new String(Files.readAllBytes(new File("conf/dbacfg/screengenerator/dba_ws_fidb_real_dev.cfg").toPath()))
				.replace("currentSchema=shop", "currentSchema=dba_screen").replace("db_include_schema=shop", "db_include_schema=dba_screen")
				.replace("application_root_dir=" + CODE, "application_root_dir=" + new File(home, CODE).getAbsolutePath());
		File profile = new File(home, CODE + "/conf/dba_ws_fidb_real_dev.cfg");
		Files.write(profile.toPath(), profileText.getBytes());
		new File(home, "output").mkdir();

		// Each program reads what the one before it wrote: the analysis, then the data access
		// code, then the screens.
		assertEquals(0, TestDatabase.runProgramIn(home, new File(home, "analysis.log"), DatabaseAnalyzer.class.getName(), profile.getPath()));
		assertEquals(0, TestDatabase.runProgramIn(home, new File(home, "generate.log"), CodeGeneratorBatch.class.getName(), profile.getPath()));
		assertEquals(0, TestDatabase.runProgramIn(home, new File(home, "screens.log"), ScreenGenerator.class.getName()));

		File generated = new File(home, CODE + "/com/drasato/screengenerator/generated");
		assertTrue(new File(generated, "Order_items.java").exists());
		// Classes go to home/classes, the folder the URLClassLoader reads below; the test's class
		// path lets the generated code compile against the base classes.
		List<String> arguments = new ArrayList<String>(List.of("-nowarn", "-d", folder.newFolder("classes").getPath(), "-cp",
				System.getProperty("java.class.path")));
		arguments.addAll(Files.walk(new File(home, CODE + "/com").toPath()).map(Object::toString)
				.filter(name -> name.endsWith(".java")).collect(Collectors.toList()));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, arguments.toArray(new String[0])));

		Parameters parameters = Parameters.getInstance(profile.getPath());
		List<String> tables = new ArrayList<String>(parameters.include_only_tables);
		// Reloading the same profile must give the same table list as the first load.
		parameters.refreshInstance(profile.getPath());
		assertEquals(tables, parameters.include_only_tables);
		final Display display = Display.getDefault();
		final List<String> firstRecord = new ArrayList<String>();
		final List<String> secondRecord = new ArrayList<String>();
		// The check runs from a timer because screen.open() is expected to run the event loop
		// until the screen closes. After one second the timer reads the customers shell, clicks
		// Next, reads it again and closes it, which lets open() return.
		display.timerExec(1000, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.getText().equals("customers")) {
						collectTexts(shell, firstRecord);
						findButton(shell, "Next >").notifyListeners(SWT.Selection, null);
						collectTexts(shell, secondRecord);
						shell.close();
					}
				}
			}
		});
		// The test's loader is the parent, so the BaseTableWindow seen by the generated class is
		// the same class used in the cast.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { new File(home, "classes").toURI().toURL() },
				getClass().getClassLoader())) {
			Shell parent = new Shell(display);
			BaseTableWindow screen = (BaseTableWindow) loader.loadClass("com.drasato.screengenerator.generated.Customers")
					.getConstructor(Shell.class).newInstance(parent);
			screen.open();
			parent.dispose();
		}
		// Each list holds the screen's text fields in order, for the first customer and then for
		// the next one.
		assertEquals(List.of("1", "Ada", "London"), firstRecord);
		assertEquals(List.of("2", "Brian", "Paris"), secondRecord);

		// MainWindow, started in another folder, lists the screens of the generated folder under the application root
		// of its profile, not its dao folder, and ends from Tables > Exit
		File elsewhere = folder.newFolder("elsewhere");
		// default.cfg names the profile by absolute path and turns off the splash screen and
		// saving on exit; the icon is copied under the same relative path in the new folder.
		new File(elsewhere, "conf/dbacfg").mkdirs();
		new File(elsewhere, "resources/icons").mkdirs();
		Files.write(new File(elsewhere, "conf/dbacfg/default.cfg").toPath(),
				("cfg_file=" + profile.getAbsolutePath() + "\nshow_splash_screen=false\nsave_parameters_on_exit=false\n").getBytes());
		Files.copy(new File("resources/icons/dba.ico").toPath(), new File(elsewhere, "resources/icons/dba.ico").toPath());
		// Waits up to 60 seconds for the window title, then sends ctrl+e to it, which must end
		// MainWindow; an exception here ends only this thread.
		Thread user = new Thread(() -> {
			try {
				String window = SwtTestSupport.waitForWindow("^BATS Upgrade", 60);
				SwtTestSupport.xdotool("mousemove", "--window", window, "100", "100");
				SwtTestSupport.xdotool("key", "ctrl+e");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		user.start();
		File windowLog = new File(home, "window.log");
		// The log must name Customers.java, and no line may end in ": dao"; (?m) makes $ match at
		// each line end.
		assertEquals(0, TestDatabase.runProgramIn(elsewhere, windowLog, MainWindow.class.getName()));
		String windowText = new String(Files.readAllBytes(windowLog.toPath()));
		assertTrue(windowText, windowText.contains(": Customers.java"));
		assertFalse(windowText, Pattern.compile("(?m): dao$").matcher(windowText).find());
	}
}
