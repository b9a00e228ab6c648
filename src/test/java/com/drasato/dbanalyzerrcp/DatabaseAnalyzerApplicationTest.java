/*
 * Launches the packaged RCP program through rcp/run.sh and waits for its main window by title. It
 * then sends keystrokes with xdotool to open Help > Help Contents and to exit through File > Exit.
 * It checks that a help window appears and that the process ends with code 0. The test is skipped
 * when the built product's launcher jar is missing.
 */
package com.drasato.dbanalyzerrcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static com.drasato.SwtTestSupport.waitForWindow;
import static com.drasato.SwtTestSupport.xdotool;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the RCP program in its Eclipse host (rcp/run.sh, after the build of rcp/), sees the window
 * that DatabaseAnalyzerView50 titles, opens Help > Help Contents and ends it with File > Exit, driven
 * through xdotool.
 */
public class DatabaseAnalyzerApplicationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void programOpensTheViewWindowAndExitsFromTheFileMenu() throws Exception {
		assumeTrue("the host is built by: mvn -f rcp/pom.xml package",
				new File("rcp/product/target/product/plugins/org.eclipse.equinox.launcher.jar").exists());
		File log = folder.newFile("rcp.log");
		ProcessBuilder builder = new ProcessBuilder("rcp/run.sh").redirectErrorStream(true).redirectOutput(log);
		builder.environment().put("SKIP_BUILD", "1");
		Process program = builder.start();
		try {
			String window = waitForWindow("^Database Analyzer 6.0", 90);
			// The program's log is the failure message, so a window that never appears shows what
			// the program printed.
			assertTrue(new String(Files.readAllBytes(log.toPath())), !window.isEmpty());

			xdotool("mousemove", "--window", window, "300", "300");
			xdotool("key", "alt+h");
			// The one-second pauses give each menu time to open before the next key is sent.
			Thread.sleep(1000);
			xdotool("key", "h");
			assertTrue("Help > Help Contents opened no help window", !waitForWindow("^Database Analyzer Help", 30).isEmpty());
			xdotool("key", "Escape");
			Thread.sleep(1000);
			xdotool("key", "alt+f");
			Thread.sleep(1000);
			xdotool("key", "x");
			assertTrue("the program did not end", program.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, program.exitValue());
		} finally {
			// Runs after a clean exit too, so a program left running by any failed step is killed.
			program.destroyForcibly();
		}
	}
}
