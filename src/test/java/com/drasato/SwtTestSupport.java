package com.drasato;

import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.rules.ExternalResource;

/**
 * Test helper: answers the program's message boxes as a user would, by pressing Enter on them
 * (X events through Display.post, under Xvfb), and drives programs in their own JVM through xdotool.
 */
public class SwtTestSupport {

	/**
	 * Presses Enter every half second, until stop() is called.
	 */
	public static Runnable pressEnterRepeatedly(final Display display) {
		// An array so the timer task and the returned lambda share one mutable flag.
		final boolean[] running = { true };
		display.timerExec(500, new Runnable() {
			public void run() {
				// Returning without rescheduling ends the chain; nothing is posted to a disposed
				// display.
				if (!running[0] || display.isDisposed()) {
					return;
				}
				// A press and a release, so the message box sees a whole key stroke.
				for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
					Event event = new Event();
					event.type = type;
					event.character = SWT.CR;
					event.keyCode = SWT.CR;
					display.post(event);
				}
				// timerExec runs once, so the task schedules itself again.
				display.timerExec(500, this);
			}
		});
		return () -> running[0] = false;
	}

	/**
	 * Runs xdotool, which drives the windows of a program in a JVM of its own.
	 * @return what it printed
	 */
	public static String xdotool(String... arguments) throws Exception {
		String[] command = new String[arguments.length + 1];
		command[0] = "xdotool";
		System.arraycopy(arguments, 0, command, 1, arguments.length);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		process.waitFor(30, TimeUnit.SECONDS);
		return new String(process.getInputStream().readAllBytes()).trim();
	}

	/**
	 * Waits, up to the given seconds, for a visible window whose name matches.
	 * @return its window id; empty when none appeared
	 */
	public static String waitForWindow(String name, int seconds) throws Exception {
		String window = "";
		// Sleeps before each search; at most one search per second, seconds times.
		for (int i = 0; i < seconds && window.isEmpty(); i++) {
			Thread.sleep(1000);
			window = xdotool("search", "--onlyvisible", "--name", name);
		}
		// search prints one id per line; the first is taken.
		return window.isEmpty() ? window : window.split("\\s+")[0];
	}

	/**
	 * A rule: an open shell for the test's controls, whose message boxes are answered.
	 */
	public static class AnsweredShell extends ExternalResource {
		public Shell shell;
		Runnable stopPressingEnter;

		protected void before() {
			shell = new Shell(Display.getDefault());
			shell.open();
			stopPressingEnter = pressEnterRepeatedly(shell.getDisplay());
		}

		protected void after() {
			// Stopped before dispose, so no Enter is posted once the shell is gone.
			stopPressingEnter.run();
			shell.dispose();
		}
	}
}
