/*
 * Opens a save file dialog on the button's shell. If the user picks a file, it hands the related
 * text widget and the parent's shell to GuiUtil.saveAsParameters, then returns 0.
 */
package com.drasato.dbanalyzer.gui.buttons;

import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.system.logging.Loggerx;

import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

public class SaveAsButton extends PushButtonBase
{
	InputStream is = null;
	Composite parentComposite = null;
	Text relatedText = null;
	
	public SaveAsButton(
			Composite _parentComposite,
			int _x, 
			int _y, 
			int _width, 
			String _buttonText,
			Text _relatedText,
			InputStream _is)
	{
		super(_parentComposite, _x, _y, _width, _buttonText);
		parentComposite = _parentComposite;
		is = _is;
		relatedText = _relatedText;
	}
	
	@Override
	public int execute()
	{
		FileDialog fileDialog = new FileDialog(composite.getShell(), SWT.SAVE);
		// FileDialog.open returns null when the dialog is cancelled, so saveAsParameters is
		// skipped; the log line then reads "null".
		String selectedFile = fileDialog.open();
		Loggerx.log("Save as file:" + selectedFile);
		if (selectedFile != null)
		{
			GuiUtil.saveAsParameters(parentComposite.getShell(), relatedText);
		}
		return 0;
	}
}
