/*
 * Builds a labelled text field with a browse button for picking a file, bound by reflection to a
 * named String field of an object. The constructor registers the chooser with the ControlMapper
 * for its shell, derives a default extension from the first filter pattern, reads the field's
 * current value, builds the widgets around it and then adds a TextBoxModifyListener for typed
 * edits. Choosing a file through the button writes the resulting path both to the text and
 * straight to the field. refresh() re-reads the field and shows null as empty text, and x_end and
 * y_end let callers place the next control.
 */
package com.drasato.dbanalyzer.gui.filechooser;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.gui.interfaces.IUpdateable;
import com.drasato.dbanalyzer.gui.textbox.TextBoxModifyListener;

import java.lang.reflect.Field;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FileChooser implements IUpdateable  {

  static final Logger log = Logger.getLogger(
      FileChooser.class.getName());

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

    public FileChooser(Composite parentComposite, int x, int y, int width, String labelText, Object bindingObject, String bindingFieldName, String filterPath, String [] filterExtensions, String [] filterNames) {

    	// register with the mapper
    	ControlMapper cm = ControlMapper.getInstance(parentComposite.getShell().hashCode());
    	cm.addControl(this);


		this.bindingObject = bindingObject;
    	this.bindingFieldName   = bindingFieldName;
    	
    	// filterExtensions must hold at least one entry, and its first pattern gives the default
    	// extension, so "*.dba" becomes "dba" while a pattern with no dot yields an empty string.
    	String fullExt = filterExtensions[0];
    	this.fileExtention = StringUtils.substringAfterLast(fullExt, ".");
       	// This runs before initGeometry so that the field's current value becomes the initial
       	// text.
       	analyzeBiningField();

	
		initGeometry(parentComposite, x, y, width, labelText, bindingFieldValue, filterPath, filterExtensions, filterNames);
		
		// add listeners
			
		TextBoxModifyListener ml = new TextBoxModifyListener(
		        bindingObject, bindingFieldName);
		// The listener is added after initGeometry has filled the text, so the initial value does
		// not pass through it.
		text.addModifyListener(ml);

	       
	    // add rest of the listeners
		addListeners();
	}


    /**
     * Reads the bound field only when it is declared as String on the object's own class, since
     * getDeclaredField skips superclasses. A type mismatch logs a warning and a caught reflection
     * error prints a stack trace, and in both cases bindingFieldValue keeps its earlier value. A
     * String field holding null sets it to null, which refresh and initGeometry show as empty
     * text.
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
    			log.warn("Binding field cannot be " + fieldType);
    			log.warn("Only \"java.lang.String\" is supported");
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
     * Compares before setting, so an unchanged value does not rewrite the text or fire its modify
     * listeners.
     */
    public void refresh() {
    	// get the new value	
    	analyzeBiningField();
    	// an unset field is shown as empty text
    	String newValue = bindingFieldValue == null ? "" : bindingFieldValue;
    	if(!newValue.equals(text.getText())) {
    		// if changed,place the value in the widget
    		text.setText(newValue);
    	}
    }
	private void addListeners() {

	}

	/**
	 * Uses the same layout as the directory chooser: a 35px composite with the label on top, the
	 * text at y=15 and the button at the right, so width 500 gives a 447px text and a button at
	 * x=450.
	 */
	private void initGeometry(Composite parentComposite, int x, int y, int width, String labelText, String initValueText, String filterPath, String[] filterExtensions, String [] filterNames) {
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
		
		// add a text control - so user can type in the file name
		text = new Text(composite, SWT.BORDER | SWT.LEFT);
		text.setBounds(0, yText, textWidth, GuiConstants.TEXT_BOX_HEIGHT);
		
		text.setText(initValueText == null ? "" : initValueText);
		
		// button
		button = new Button(composite, SWT.NONE);
		
		// add button listener
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				FileDialog fileDialog = new FileDialog(composite.getShell(), SWT.OPEN);

				// set the filter
				
				String dir = text.getText().length()==0 ? filterPath : text.getText(); 
				// The dialog starts where the text points when it holds anything and otherwise at
				// filterPath; an empty text with filterPath "../config" starts there.
				fileDialog.setFilterPath(dir);
				fileDialog.setFilterExtensions(filterExtensions);
				fileDialog.setFilterNames(filterNames);
					
				// Open the File Dialog
				String selectedFileName = fileDialog.open();
				
				// refresh the text
				if(selectedFileName != null) {
					// The chosen name is first passed through GuiUtil with the default extension
					// taken from the first filter.
					String targetFile = GuiUtil.getTargetConfigurationFileName(selectedFileName, fileExtention);
					// a file of any of the filters keeps its own extension
					for (String filterExtension : filterExtensions) {
						// substringAfterLast on "*" turns "*.html" into ".html", so a picked
						// "out.html" matches and is kept exactly as chosen.
						if (selectedFileName.endsWith(StringUtils.substringAfterLast(filterExtension, "*"))) {
							targetFile = selectedFileName;
						}
					}
					
					log.debug("File chooser - trimmed selected file " + StringUtils.substringBeforeLast(selectedFileName, "."));
					log.debug("File chooser - file extention " + fileExtention);
					log.debug("File chooser - target file is " + targetFile);
					// Setting the text also fires the TextBoxModifyListener, and the field is then
					// written directly with the same targetFile.
					text.setText(targetFile);

					// also update the bound field
					if(bindingObject != null && bindingFieldName != null) {
						Class c = bindingObject.getClass();
						
						Field field;
						try {
							field = c.getDeclaredField(bindingFieldName);
							field.set(bindingObject, targetFile);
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
			}
		});	
		button.setEnabled(true);		
		
		Image image = new Image(parentComposite.getDisplay(), GuiConstants.getImageInputStream("icon_OpenFolder.gif"));
		// match the button background
		image.setBackground(button.getBackground());
		button.setImage(image);
		// The icon is disposed with the button, since SWT does not free images together with the
		// widgets that show them.
		button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				image.dispose();
			}
		});
		// The button's width is the icon width plus 6, and buttonWidth only sets its x offset from
		// the right edge.
		button.setBounds(width - buttonWidth, yText, image.getBounds().width + 6, 20);

		x_end = x + width;
		// y_end is y plus 37 (14 + 1 + 22), two pixels below the 35px composite, and ReportsDialog
		// adds 5 or 10 to it to start the next row.
		y_end = y + 14 + 1 + 22;
	}
}
