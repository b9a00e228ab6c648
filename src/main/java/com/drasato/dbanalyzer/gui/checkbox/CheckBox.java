/*
 * Builds an SWT check button whose state is bound by reflection to a named boolean field of
 * another object. The constructor registers the control with the ControlMapper for its shell,
 * reads the field, builds the widgets with that value selected, then attaches a listener that
 * writes each click back into the field. refresh rereads the field and pushes its value into the
 * button, so the field and the button are kept in step in both directions.
 */
package com.drasato.dbanalyzer.gui.checkbox;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.interfaces.IUpdateable;
import com.drasato.dbanalyzer.system.logging.Loggerx;

import java.lang.reflect.Field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class CheckBox implements IUpdateable
{
	public Composite composite = null;
	
	public Button button = null;
	
	/**
	 * Binding state: the target object, the field name, the Field looked up for it and the last
	 * value read from it; bindingFieldValue stays false until a boolean has been read.
	 */
	Object bindingObject = null;
	String bindingFieldName = null;
	boolean bindingFieldValue = false;
	Field bindingField = null;
	
	/**
	 * Right and bottom edges of the control in parent coordinates, set in initGeometry so callers
	 * can place neighbouring controls.
	 */
	public int x_end = 0;
	public int y_end = 0;
	
	public CheckBox(Composite _parentComposite, int _x, int _y, int _width, String _buttonText, Object _bindingObject, String _bindingFieldName)
	{
		// Register with the controls mapper
		ControlMapper cm = ControlMapper.getInstance(_parentComposite.getShell().hashCode());
		cm.addControl(this);
		
		bindingObject = _bindingObject;
		bindingFieldName = _bindingFieldName;
		
		// Must run before initGeometry, which selects the button from bindingFieldValue;
		// addListeners comes last because the button only exists once initGeometry has run.
		analyzeBiningField();

		initGeometry(_parentComposite, _x, _y, _width, _buttonText, bindingFieldValue);
		addListeners();
	}

	private void analyzeBiningField()
	{
		try
		{
			Class c = bindingObject.getClass();

			// getDeclaredField finds only fields declared on the object's own class, not inherited
			// ones.
			bindingField = c.getDeclaredField(bindingFieldName);
			
            Class typeClass = bindingField.getType();
            String fieldType = typeClass.getName();

            // Only the primitive type is named "boolean"; a java.lang.Boolean field is reported as
            // unsupported and bindingFieldValue is left as it was.
            if(fieldType.equalsIgnoreCase("boolean"))
            {
            	bindingFieldValue = bindingField.getBoolean(bindingObject);
            }
            else
            {
    			Loggerx.log("WARNING! Unsupported binding data type: " + fieldType);
    			Loggerx.log("Binding type has to be \"boolean\"");
            }
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e1)
		{
			e1.printStackTrace();
		}
		catch (IllegalAccessException e1)
		{
			e1.printStackTrace();
		}
	}

	private void addListeners()
	{
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				try
				{
					bindingField.setBoolean(bindingObject, button.getSelection());
				}
				catch (IllegalArgumentException e1)
				{
					e1.printStackTrace();
				}
				catch (IllegalAccessException e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}

	private void initGeometry(Composite _parentComposite, int _x, int _y, int _width, String _buttonText, boolean initValue)
	{
		int height = GuiConstants.BUTTON_HEIGHT;
		
		composite = new Composite(_parentComposite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.heightHint = height;
		gridData.widthHint = _width;
		
		composite.setLayoutData(gridData);
		
		composite.setBounds(_x, _y, _width, height);

		button = new Button (composite, SWT.CHECK);
		button.setBounds(0, 0, _width, GuiConstants.BUTTON_HEIGHT);
		button.setText(_buttonText);
		button.setSelection(bindingFieldValue);

		// For example, x 10 and width 120 give x_end 130.
		x_end = _x + _width;
		y_end = _y + GuiConstants.BUTTON_HEIGHT;
	}
	
	public void refresh()
	{
		analyzeBiningField();
		button.setSelection(bindingFieldValue);
	}
}
