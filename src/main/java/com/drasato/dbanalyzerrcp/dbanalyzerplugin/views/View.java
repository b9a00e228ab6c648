/*
 * Builds a view with a two-column banner of bold header labels beside their values, a link in the
 * banner that opens an information dialog, and a multi-line text area filling the rest of the
 * view. The widgets are laid out by two nested grid layouts, and no field keeps a widget after
 * creation.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.views;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public class View extends ViewPart {

    /**
     * The ID of the view as specified by the extension.
     */
    public static final String ID =
            "DatabaseAnalyzerPlugin.view"; //$NON-NLS-1$


    /**
     * Builds a banner with sample message headers and a text area below it.
     */
    public void createPartControl(Composite parent) {
        // The outer composite has no margins, so the banner and the text sit flush against the
        // view edges; a default GridLayout has one column, so the banner and the text stack
        // vertically.
        Composite top = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        top.setLayout(layout);

        Composite banner = new Composite(top, SWT.NONE);
        // The banner fills the width and takes extra width but no extra height, which leaves all
        // spare vertical space to the text area below it.
        banner.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL, GridData.VERTICAL_ALIGN_BEGINNING, true, false));
        layout = new GridLayout();
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        // Two columns pair each header with its value; the grid places children row by row in
        // creation order, so adding or removing one widget shifts every later pair.
        layout.numColumns = 2;
        banner.setLayout(layout);
        // The bold font comes from the shared JFace font registry, which manages its lifetime, so
        // it is not disposed here.
        Font boldFont = JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT);

        Label l = new Label(banner, SWT.WRAP);
        l.setText("Subject:");
        l.setFont(boldFont);
        l = new Label(banner, SWT.WRAP);
        l.setText("This is a message about the cool Eclipse RCP!");
        l = new Label(banner, SWT.WRAP);
        l.setText("From:");
        l.setFont(boldFont);
        // A Link rather than a Label, so the anchor text can be clicked and raise a selection
        // event.
        Link link = new Link(banner, SWT.NONE);
        link.setText("<a>someone@mail.example</a>");
        link.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                // Parented on the view site's shell, so the dialog is modal to the workbench
                // window holding this view.
                MessageDialog.openInformation(getSite().getShell(), "Not Implemented",
                        "Imagine the address book or a new message being created now.");
            }
        });
        l = new Label(banner, SWT.WRAP);
        l.setText("Date:");
        l.setFont(boldFont);
        l = new Label(banner, SWT.WRAP);
        l.setText("10:34 am");
        // Created in the outer composite after the banner, so it becomes the second row of the
        // single-column grid.
        Text text = new Text(top, SWT.MULTI | SWT.WRAP);
        text.setText("zz This RCP Application was generated from the PDE Plug-in Project wizard. "
                + "This sample shows how to:\n"
                + "- add a top-level menu and toolbar with actions\n"
                + "- add keybindings to actions\n"
                + "- create views that can't be closed and\n  multiple instances of the same view\n"
                + "- perspectives with placeholders for new views\n"
                + "- use the default about dialog\n"
                + "- create a product definition\n");
        // FILL_BOTH lets the text take all remaining space in both directions.
        text.setLayoutData(new GridData(GridData.FILL_BOTH));
    }

    /**
     * Left empty, so activating the view does not move keyboard focus to any of its widgets.
     */
    public void setFocus() {
    }
}
