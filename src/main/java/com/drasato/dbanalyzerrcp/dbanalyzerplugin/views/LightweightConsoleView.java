package com.drasato.dbanalyzerrcp.dbanalyzerplugin.views;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows everything written to System.out in a read-only text widget and
 * restores the previous stream when the widget is disposed.
 */
public class LightweightConsoleView extends ViewPart {

    public static final String ID =
            "com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.LightweightConsoleView"; //$NON-NLS-1$

    static final Logger log = Logger.getLogger(LightweightConsoleView.class.getName());
    private Text text;

    public void createPartControl(Composite parent) {
        text = new Text(parent, SWT.READ_ONLY | SWT.MULTI);

        // Passes every byte on as one character, which is why the print stream below must encode
        // one byte per character.
        OutputStream out = new OutputStream() {

            @Override
            public void write(final int b) throws IOException {
                // if widget is disposed, do nothing
                if (text.isDisposed()) {
                    return;
                }
                // any thread may print: the widget is written in the UI thread
                text.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        // Checked again because the widget can be disposed between queueing this
                        // task and running it.
                        if (!text.isDisposed()) {
                            // Each character becomes its own UI task, so printing n characters
                            // queues n asyncExec calls.
                            text.append(String.valueOf((char) b));
                        }
                    }
                });
            }
        };
        // Kept so that disposing the widget hands System.out back to the stream that was active
        // before this view opened.
        final PrintStream oldOut = System.out;
        // one byte a character, so that each character written is shown as it is
        System.setOut(new PrintStream(out, false, StandardCharsets.ISO_8859_1));
        text.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                System.setOut(oldOut);
            }
        });
    }

    public void setFocus() {
        text.setFocus();
    }
}
