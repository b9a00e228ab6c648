package com.drasato;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.rules.ExternalResource;

/**
 * Test helper: answers the program's message boxes as a user would, by pressing Enter on them
 * (X events through Display.post, under Xvfb).
 */
public class SwtTestSupport {

	/**
	 * Presses Enter every half second, until stop() is called.
	 */
	public static Runnable pressEnterRepeatedly(final Display display) {
		final boolean[] running = { true };
		display.timerExec(500, new Runnable() {
			public void run() {
				if (!running[0] || display.isDisposed()) {
					return;
				}
				for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
					Event event = new Event();
					event.type = type;
					event.character = SWT.CR;
					event.keyCode = SWT.CR;
					display.post(event);
				}
				display.timerExec(500, this);
			}
		});
		return () -> running[0] = false;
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
			stopPressingEnter.run();
			shell.dispose();
		}
	}
}
