/*
 * Builds a labelled text field with a folder button that edits a String field of an object, found
 * by name through reflection. The constructor registers the chooser with the ControlMapper for its
 * shell, reads the field's current value, builds the widgets showing that value, and only then
 * adds a TextBoxModifyListener for typed edits. Choosing a directory through the button writes it
 * both to the text and straight to the field. refresh() re-reads the field so the widget follows
 * changes made elsewhere, and callers place the next control from the public x_end and y_end.
 */
package com.drasato.dbanalyzer.gui.filechooser;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.interfaces.IUpdateable;
import com.drasato.dbanalyzer.gui.textbox.TextBoxModifyListener;
import com.drasato.dbanalyzer.system.logging.Loggerx;

import java.lang.reflect.Field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DirectoryChooser implements IUpdateable  {

	public Composite                  composite          = null;
	public Label                      label              = null;
	public Text                       text               = null;
    public Button                     button             = null;
    public int                        x_end              = 0;
    public int                        y_end              = 0;
    
    Object  							bindingObject      = null;
    String								bindingFieldName   = null;
    String								bindingFieldValue   = "";
    String								fileExtention      = null;

    public DirectoryChooser(Composite parentComposite, int x, int y, int width, String labelText, Object bindingObject, String bindingFieldName, String filterPath) {

    	// register with control mapper
    	ControlMapper cm = ControlMapper.getInstance(parentComposite.getShell().hashCode());
    	// Registration is keyed by the shell's hash code, so disposing that shell's mapping
    	// removes this control along with the rest.
    	cm.addControl(this);

    	
		this.bindingObject = bindingObject;
    	this.bindingFieldName   = bindingFieldName;
    	
    	// deduce the value of the field
    	analyzeBiningField();

		// This must follow analyzeBiningField, whose result becomes the initial text, and must
		// come before the listener setup because it creates text.
		initGeometry(parentComposite, x, y, width, labelText, bindingFieldValue, filterPath);
	       
		// add listeners
		TextBoxModifyListener ml = new TextBoxModifyListener(
		        bindingObject, bindingFieldName);
		// The listener is added after the initial setText, so filling the text at construction
		// does not fire it.
		text.addModifyListener(ml);
		
	    // add rest of the listeners
		addListeners();
	}

   	/**
   	 * Copies the bound field into bindingFieldValue only when it is declared as String on the
   	 * object's own class, because getDeclaredField does not search superclasses. On a wrong type
   	 * or a caught reflection error the previous value stays, which is the initial empty string on
   	 * the first call.
   	 */
   	private void analyzeBiningField() {
    	try {
    		Class c = bindingObject.getClass();
			Field field = c.getDeclaredField(bindingFieldName);
    		Class typeClass = field.getType();
    		String fieldType = typeClass.getName();
    		if(fieldType.equalsIgnoreCase("java.lang.String")) {
    			bindingFieldValue = (String)field.get(bindingObject);
    		} else {
    			Loggerx.log("WARNING! Binding field cannot be " + fieldType);
    			Loggerx.log("Only \"java.lang.String\" is supported for directory name.");
    		}
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Compares before setting, so an unchanged value leaves the text and its modify listeners
     * untouched.
     */
    public void refresh() {
    	// get the new value	
    	analyzeBiningField();
    	if(!bindingFieldValue.equals(text.getText())) {
    		// if changed,place the value in the widget
    		text.setText(bindingFieldValue);
    	}
    }
    
	private void addListeners() {}

	/**
	 * Places a 35px-high composite at absolute bounds, with the label on top, the text at y=15 and
	 * the button at the right; with width 500 the text is 447 wide and the button starts at x=450,
	 * leaving 3px between them.
	 */
	private void initGeometry(Composite parentComposite, int x, int y, int width, String labelText, String initValueText, String filterPath) {
		int height = 35;
		int buttonWidth = 50;
		int textWidth = width - buttonWidth - 3;
		
		composite = new Composite(parentComposite, SWT.NONE);
		GridData gridData = new GridData();
		gridData.heightHint = height;
		gridData.widthHint = width;
		composite.setLayoutData(gridData);
		composite.setBounds(x, y, width, height);
		
		// label
		label = new Label(composite, SWT.NONE);
		label.setBounds(1, 0, width, GuiConstants.LABEL_HEIGHT);
		label.setText(labelText);
		
		int yText = 15;

		// add a text control - so user can type in the directory
		text = new Text(composite, SWT.BORDER | SWT.LEFT);
		text.setBounds(0, yText, textWidth, GuiConstants.TEXT_BOX_HEIGHT);
		text.setText(initValueText);
		
		// button
		button = new Button(composite, SWT.NONE);
		
		// add button listener
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				DirectoryDialog directoryDialog = new DirectoryDialog(composite.getShell(), SWT.OPEN);

				// set the filter
				directoryDialog.setFilterPath(filterPath);
					
				// show directory dialog
				String selectedDirectory = directoryDialog.open();
				
				// refresh the text
				if(selectedDirectory != null) {
					// DirectoryDialog.open returns null on cancel, so the text and field change
					// only on a real choice; the field is also written directly here, not only
					// through the modify listener.
					text.setText(selectedDirectory);

					// also update the bound field
					if(bindingObject != null && bindingFieldName != null) {
						Class c = bindingObject.getClass();
						
						Field field;
						try {
							field = c.getDeclaredField(bindingFieldName);
							field.set(bindingObject, selectedDirectory);
						} catch (SecurityException e1) {
							e1.printStackTrace();
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						}
					}
				}
				// Focus returns to the text whether or not a directory was chosen.
				text.setFocus();
			}
		});	
		button.setEnabled(true);		

		// The icon is disposed together with the button, since SWT does not free images with the
		// widgets that show them.
		Image image = new Image(parentComposite.getDisplay(), GuiConstants.getImageInputStream("icon_OpenFolder.gif"));
		image.setBackground(button.getBackground());
		button.setImage(image);
		button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				image.dispose();
			}
		});
		// The button's width follows the icon, its width plus 6, while buttonWidth only fixes the
		// button's x offset from the right edge.
		button.setBounds(width - buttonWidth, yText, image.getBounds().width + 6, 20);

		x_end = x + width;
		// y_end is y plus 37 (14 + 1 + 22), two pixels past the bottom of the 35px composite, and
		// callers use it as the start of the next row.
		y_end = y + 14 + 1 + 22;
	}
}
