/*
 * Builds a sample workbench view holding a progress bar, a toolbar, a tree and a label, each
 * placed at fixed pixel bounds inside one composite. createPartControl creates the composite first
 * because the two helper methods and every widget use it as their parent.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.part.ViewPart;

/**
 * Test view with a few sample widgets.
 */

public class DatabaseAnalyzerViewTest extends ViewPart {

	/**
	 * The ID of the view as specified by the extension.
	 */
	public static final String ID = "com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerViewTest";

	private Composite top = null;
	private ProgressBar dbProgressBar = null;
	private ToolBar dbToolBar = null;
	private Tree dbTree = null;
	private Label zlabel = null;

	/**
	 * The constructor.
	 */
	public DatabaseAnalyzerViewTest() {
	}

	/**
	 * Creates the widgets of the view.
	 */
	public void createPartControl(Composite parent) {
		// Every widget below is a child of this composite, so it must exist before the helpers
		// run.
		top = new Composite(parent, SWT.NONE);
		top.setToolTipText("Database Analyzer 5.1 Tooltip form Sam");
		dbProgressBar = new ProgressBar(top, SWT.NONE);
		dbProgressBar.setBounds(new Rectangle(10, 139, 162, 18));
		createDbToolBar();
		createDbTree();
		zlabel = new Label(top, SWT.NONE);
		zlabel.setBounds(new Rectangle(195, 17, 96, 13));
		zlabel.setText("This is some test label");
	}

	public void setFocus() {
	}

	/**
	 * This method initializes dbToolBar
	 *
	 */
	private void createDbToolBar() {
		// Bordered toolbar at (37, 23) sized 110 x 77, with no items added.
		dbToolBar = new ToolBar(top, SWT.BORDER);
		dbToolBar.setToolTipText("This is test tool bar");
		dbToolBar.setBounds(new Rectangle(37, 23, 110, 77));
	}

	/**
	 * This method initializes dbTree
	 *
	 */
	private void createDbTree() {
		// Empty tree at (187, 53) sized 80 x 80.
		dbTree = new Tree(top, SWT.NONE);
		dbTree.setToolTipText("This is test tree");
		dbTree.setBounds(new Rectangle(187, 53, 80, 80));
	}
	
}
