package com.drasato.dbanalyzer.gui.textbox;

import com.drasato.dbanalyzer.gui.ControlMapper;
import com.drasato.dbanalyzer.gui.interfaces.IUpdateable;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.lang.reflect.Field;
import java.sql.Timestamp;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * A labeled text box, optionally bound to a public field of an object. It registers itself
 * with the shell's ControlMapper and implements IUpdateable so that it can be refreshed
 * from the bound field.
 */
public abstract class TextBoxBase implements IUpdateable {
    static final Logger log = Logger.getLogger(TextBoxBase.class.getName());

    public static final int FORMAT_INTEGER = 10000001;
    public static final int FORMAT_STRING = 10000002;
    public static final int FORMAT_DECIMAL = 10000003;
    public Composite composite = null;
    public Label label = null;
    public Text text = null;
    Object bindingObject = null;
    String bindingFieldName = null;
    String bindingFieldValue = "";

    int style = 0;
    int format = 0;

    public int x_end = 0;
    public int y_end = 0;

    /**
     * TextBox Constructor - INTERNAL USE ONLY -- not intended to be used by developer
     * 
     * @param parentComposite Always required
     * @param x Always required
     * @param y Always required
     * @param width Always required
     * @param labelText Required and Optional
     * @param style Style of the unbound text control
     */
    public TextBoxBase(Composite parentComposite, int x, int y, int width, String labelText, int style) {

        // register this control with the Managed Shell's Control Mapper
        ControlMapper cm = ControlMapper.getInstance(parentComposite.getShell().hashCode());
        cm.addControl(this);

        this.style = style;

        initGeometry(parentComposite, x, y, width, labelText, bindingFieldValue); // bindingFieldValue is "" in this case
    }

    /**
     * TextBox Constructor - INTERNAL USE ONLY -- not intended to be used by developer
     * 
     * @param parentComposite Always required
     * @param x Always required
     * @param y Always required
     * @param width Always required
     * @param labelText Required and Optional
     * @param bindingObject
     * @param bindingFieldName
     */
    public TextBoxBase(Composite parentComposite, int x, int y, int width, String labelText, Object bindingObject,
            String bindingFieldName) {

        // register this control with the Managed Shell's Control Mapper
        ControlMapper cm = ControlMapper.getInstance(parentComposite.getShell().hashCode());
        cm.addControl(this);

        this.bindingObject = bindingObject;
        this.bindingFieldName = bindingFieldName;

        // order of execution matters: the binding field sets the value, style and format used below
        analyzeBindingField();

        initGeometry(parentComposite, x, y, width, labelText, bindingFieldValue);

        ModifyListener ml = new TextBoxModifyListener(bindingObject, bindingFieldName);
        text.addModifyListener(ml);

        addListeners(format);
    }

    /**
     * TextBox Constructor - INTERNAL USE ONLY -- not intended to be used by developer
     * 
     * @param parentComposite Always required
     * @param x Always required
     * @param y Always required
     * @param width Always required
     * @param labelText Required and Optional
     * @param labelWidth Width of the label placed to the left of the text
     * @param bindingObject
     * @param bindingFieldName
     */
    public TextBoxBase(Composite parentComposite, int x, int y, int width, String labelText, int labelWidth, Object bindingObject,
            String bindingFieldName) {

        // register this control with the Managed Shell's Control Mapper
        ControlMapper cm = ControlMapper.getInstance(parentComposite.getShell().hashCode());
        cm.addControl(this);

        this.bindingObject = bindingObject;
        this.bindingFieldName = bindingFieldName;
        analyzeBindingField();

        initGeometry(parentComposite, x, y, width, labelText, labelWidth, bindingFieldValue);

        ModifyListener ml = new TextBoxModifyListener(bindingObject, bindingFieldName);
        text.addModifyListener(ml);

        addListeners(format);
    }

    /**
     * Reads the bound field's value and derives the text style and input format from its type.
     */
    private void analyzeBindingField() {
        try {
            Class c = bindingObject.getClass();
            Field field = c.getField(bindingFieldName); // must be public for getField to work
            Class typeClass = field.getType();
            String fieldType = typeClass.getName();

            if (fieldType.equalsIgnoreCase("java.lang.String")) {
                bindingFieldValue = (String) field.get(bindingObject);
                style = SWT.LEFT | SWT.BORDER;
                format = FORMAT_STRING;
            } else if (fieldType.equalsIgnoreCase("int")) {
                bindingFieldValue = Integer.toString(field.getInt(bindingObject));
                style = SWT.RIGHT | SWT.BORDER;
                format = FORMAT_INTEGER;
            } else if (fieldType.equalsIgnoreCase("double")) {
                bindingFieldValue = Double.toString(field.getDouble(bindingObject));
                style = SWT.RIGHT | SWT.BORDER;
                format = FORMAT_DECIMAL;
            } else if (fieldType.equalsIgnoreCase("java.math.BigDecimal")) {
                Object number = field.get(bindingObject);
                bindingFieldValue = number != null ? number.toString() : "null";
                style = SWT.RIGHT | SWT.BORDER;
                format = FORMAT_STRING;
            } else if (fieldType.equalsIgnoreCase("java.sql.Timestamp")) {
                Timestamp ts = (Timestamp) field.get(bindingObject);
                bindingFieldValue = ts != null ? ts.toString() : "null";
                style = SWT.CENTER | SWT.BORDER;
                format = FORMAT_STRING;
            } else {
                log.info("WARNING! Unsupported data type: " + fieldType);
                System.exit(0);
            }
            if (bindingFieldName.equals("db_username")) {
                SessionParameters.getInstance();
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
        switch (format) {
            case FORMAT_STRING:
                break;
            case FORMAT_INTEGER:
                Listener il = new TextBoxIntegerListener();
                text.addListener(SWT.Verify, il);
                break;
            case FORMAT_DECIMAL:
                Listener dl = new TextBoxDecimalListener();
                text.addListener(SWT.Verify, dl);
                break;
            default:
                log.info("WARNING: Unsupported format type.");
                break;
        }
    }

    /**
     * @param parentComposite
     */
    protected abstract void initGeometry(Composite parentComposite, int x, int y, int width, String labelText, String initValueText);

    /**
     * @param parentComposite
     */
    protected abstract void initGeometry(Composite parentComposite, int x, int y, int width, String labelText, int labelWidth,
            String initValueText);

    /* (non-Javadoc)
     * @see com.drasato.dbanalyzer.gui.interfaces.IUpdateable#refresh()
     */
    public void refresh() {
        log.debug("Analyzing binding field for field \"" + bindingFieldName + "\" ...");
        this.analyzeBindingField();
        log.info("Setting " + label.getText() + " to " + this.bindingFieldValue);
        text.setText(bindingFieldValue == null ? "null" : bindingFieldValue); // must not allow null to be assigned to a formatted field!
    }

}
