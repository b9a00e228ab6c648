/*
 * Shows a labeled SWT combo box whose starting text is read by reflection from a named field of a
 * bound object. The constructor registers the control with the ControlMapper for the parent's
 * shell, reads the field to set the value, style and format, builds the label and combo, attaches
 * the caller's modify listener and then adds a verify listener chosen by the format. That order
 * matters: initGeometry needs the style and value from analyzeBindingField, and addListeners needs
 * the combo to exist. refresh re-reads the field and updates the combo only when the text differs.
 */
package com.drasato.dbanalyzer.gui.lists;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.gui.interfaces.IUpdateable;
import com.drasato.dbanalyzer.gui.textbox.TextBoxDecimalListener;
import com.drasato.dbanalyzer.gui.textbox.TextBoxIntegerListener;

import java.lang.reflect.Field;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * A labeled combo box bound to a field of an object. It implements IUpdateable
 * so that it can be refreshed from the bound field.
 */
public class DropDownList implements IUpdateable {
    static final Logger log = Logger.getLogger(DropDownList.class);

    /**
     * Format codes set by analyzeBindingField and switched on in addListeners; the values match
     * TextBoxBase's constants.
     */
    public static final int FORMAT_INTEGER = 10000001;
    public static final int FORMAT_STRING = 10000002;
    public static final int FORMAT_DECIMAL = 10000003;
    public Composite composite = null;
    public Label label = null;
    public Combo combo = null;
    Object bindingObject = null;
    String bindingFieldName = null;
    /**
     * Stays as the combo's text when the field's type is unsupported or the reflective read
     * throws, because analyzeBindingField then leaves it unchanged.
     */
    String bindingFieldValue = "test";

    /**
     * Both stay 0 for an unsupported type, so the combo gets no border or alignment style and
     * addListeners logs its default warning.
     */
    int style = 0;
    int format = 0;

    /**
     * Bottom-right corner of the control in parent coordinates, set by initGeometry.
     */
    public int x_end = 0;
    public int y_end = 0;
    String[] initialList;

    public DropDownList(Composite parentComposite, int x, int y, int width, String labelText, Object bindingObject,
            String bindingFieldName, String[] initialList, ComboModifyListenerBase comboModifyListenerBase) {

        // register this control with the Managed Shell's Control Mapper
        ControlMapper cm = ControlMapper.getInstance(parentComposite.getShell().hashCode());
        cm.addControl(this);

        this.initialList = initialList;

        if (bindingObject == null) {
            log.error("bindingObject cannot be null.");
            System.exit(1);
        }
        this.bindingObject = bindingObject;
        this.bindingFieldName = bindingFieldName;

        analyzeBindingField();

        initGeometry(parentComposite, x, y, width, labelText, bindingFieldValue);

        combo.addModifyListener(comboModifyListenerBase);

        addListeners(format);

        log.debug("Finished DropDownList.");
    }

    /**
     * Reads the bound field's value and derives the combo style and input format from its type.
     */
    private void analyzeBindingField() {
        try {
            Class c = bindingObject.getClass();
            log.debug("bindingFieldName=" + bindingFieldName);
            // getDeclaredField finds a field of any visibility declared on the object's own class,
            // but not an inherited one. A missing or unreadable field lands in the catch blocks
            // below, which leave value, style and format as they were.
            Field field = c.getDeclaredField(bindingFieldName);
            Class typeClass = field.getType();
            String fieldType = typeClass.getName();

            log.debug("fieldType: " + fieldType);
            // Type names are compared as strings, so only primitive int and double reach the
            // numeric branches; a java.lang.Integer field, for example, is unsupported.
            if (fieldType.equalsIgnoreCase("java.lang.String")) {
                bindingFieldValue = (String) field.get(bindingObject);

                style = SWT.LEFT | SWT.BORDER;
                format = FORMAT_STRING;
                log.debug("bindingFieldValue = " + bindingFieldValue);
            } else if (fieldType.equalsIgnoreCase("int")) {
                bindingFieldValue = Integer.toString(field.getInt(bindingObject));
                style = SWT.RIGHT | SWT.BORDER;
                format = FORMAT_INTEGER;
            } else if (fieldType.equalsIgnoreCase("double")) {
                // Double.toString turns 2.5 into "2.5" and ten million into "1.0E7".
                bindingFieldValue = Double.toString(field.getDouble(bindingObject));
                style = SWT.RIGHT | SWT.BORDER;
                format = FORMAT_DECIMAL;
            } else {
                log.warn("WARNING! Unsupported data type: " + fieldType);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * @param format
     */
    private void addListeners(int format) {
        // Strings get no input filter. Integer and decimal fields get a listener on SWT.Verify,
        // which runs before each edit is applied and can cancel it.
        switch (format) {
            case FORMAT_STRING:
                break;
            case FORMAT_INTEGER:
                Listener il = new TextBoxIntegerListener();
                combo.addListener(SWT.Verify, il);
                break;
            case FORMAT_DECIMAL:
                Listener dl = new TextBoxDecimalListener();
                combo.addListener(SWT.Verify, dl);
                break;
            default:
                log.warn("WARNING: DropDownList Unsupported format type.");
                break;
        }
    }

    /**
     * @param parentComposite
     */
    @SuppressWarnings("deprecation")
    private void initGeometry(Composite parentComposite, int x, int y, int width, String labelText, String initValueText) {
        // vertically stack label above combo
        int height = 44;
        // The composite is 44 pixels tall so it holds the label at the top and the combo starting
        // at y 15; the grid hint and the explicit bounds give the same size.
        composite = new Composite(parentComposite, SWT.NONE);
        GridData gridData = new GridData();
        gridData.heightHint = height;
        gridData.widthHint = width;
        composite.setLayoutData(gridData);
        composite.setBounds(x, y, width, height); // moves and sizes

        log.debug("initGeometry - here 1");
        label = new Label(composite, SWT.NONE);
        label.setBounds(1, 0, width, GuiConstants.LABEL_HEIGHT);

        label.setText(labelText);

        log.debug("initGeometry - here 2");

        combo = new Combo(composite, style);
        log.debug("initGeometry - here 3.");
        // SWT rejects a null items array, so initialList must not be null.
        combo.setItems(this.initialList);
        log.debug("initGeometry - here 4.");
        combo.setBounds(0, 15, width, GuiConstants.TEXT_BOX_HEIGHT);

        log.debug("initGeometry - here 5 -t will fail now.");
        // A String field holding null arrives here as null, and that ends the program instead of
        // showing anything.
        if (bindingFieldValue == null) {
            log.error("this.bindingFieldValue cannot be null..");
            System.exit(1);
        }
        combo.setText(bindingFieldValue);

        log.debug("initGeometry - here 6.");

        // For example, x 10, y 20 and width 200 give x_end 210 and y_end 64.
        x_end = x + width;
        y_end = y + height;
        log.debug("initGeometry - ending.");

    }

    /* (non-Javadoc)
     * @see com.drasato.dbanalyzer.gui.interfaces.IUpdateable#refresh()
     */
    public void refresh() {
        log.debug("Analyzing binding field...");
        // Re-reading also resets style and format, but the combo and its listeners were built at
        // construction, so only the value takes effect here.
        this.analyzeBindingField();
        log.debug("Setting " + label.getText() + " to " + this.bindingFieldValue);
        // an unchanged value is not set again: that would fire the combo's modify listener
        if (bindingFieldValue != null && !bindingFieldValue.equals(combo.getText())) {
            combo.setText(bindingFieldValue);
        }
    }

}
