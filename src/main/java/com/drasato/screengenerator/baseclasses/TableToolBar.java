package com.drasato.screengenerator.baseclasses;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.codegenerator.superclasses.BaseDbEntityClass;
import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.shared.log.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Record navigation of a table screen: moves the screen's data access object
 * (Parameters.getBaseDbEntityClass) to the previous or next record and refreshes the screen's controls.
 */
public class TableToolBar {

	Shell shell = null;
	public Composite composite = null;

	public TableToolBar(Shell shell) {
		this.shell = shell;
		composite = new Composite(shell, SWT.NONE);
		composite.setBounds(20, shell.getBounds().height - 22 - 35, 210, 22);
		addButton(0, "< Previous", false);
		addButton(110, "Next >", true);
	}

	private void addButton(int x, String text, final boolean forward) {
		Button button = new Button(composite, SWT.NONE);
		button.setBounds(x, 0, 100, 22);
		button.setText(text);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				move(forward);
			}
		});
	}

	/**
	 * Moves to the next (or previous) record and shows it.
	 */
	public void move(boolean forward) {
		BaseDbEntityClass bec = Parameters.getInstance().getBaseDbEntityClass();
		try {
			if (forward) {
				bec.next();
			} else {
				bec.previous();
			}
		} catch (GDAOException e) {
			Logger.log("Could not move to another record: " + e.getMessage());
		}
		ControlMapper.getInstance(shell.hashCode()).refresh();
	}
}
