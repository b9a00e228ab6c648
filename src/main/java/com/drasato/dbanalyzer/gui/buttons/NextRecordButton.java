/*
 * Push button that moves the given entity to its next record, then refreshes the ControlMapper
 * fetched by the hash code of the parent composite's shell.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.codegenerator.superclasses.BaseDbEntityClass;
import com.drasato.dbanalyzer.gui.ControlMapper;

import org.eclipse.swt.widgets.Composite;

public class NextRecordButton extends PushButtonBase {

	Composite parentComposite = null;
	BaseDbEntityClass bec = null; 

	public NextRecordButton(Composite parentComposite, int x, int y, int width, String buttonText, BaseDbEntityClass bec) {
		super(parentComposite, x, y, width, buttonText);
		
		this.bec = bec;
		this.parentComposite = parentComposite;
	}
	
	public int execute() {
		try {
			bec.next();
		} catch (GDAOException e) {
			e.printStackTrace();
		}

		// Runs even when next() fails, since the exception is only printed, so the refresh shows
		// whatever state the entity still holds.
		ControlMapper cm = ControlMapper.getInstance(parentComposite.getShell().hashCode());
		cm.refresh();
		
		return 0;
	}

}
