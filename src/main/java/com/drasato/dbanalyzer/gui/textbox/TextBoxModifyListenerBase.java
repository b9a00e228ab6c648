/*
 * Does for Text widgets what ComboModifyListenerBase does for combos. Each modify event records
 * the widget and its text, writes the text into a named public field of the bound object by
 * reflection, then calls the subclass hook. When the bound object is a BaseDbEntityClass, it also
 * marks that field as changed. Events from non-Text sources are logged as errors instead.
 */
package com.drasato.dbanalyzer.gui.textbox;

import com.drasato.codegenerator.superclasses.BaseDbEntityClass;

import java.lang.reflect.Field;

import org.apache.log4j.Logger;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public abstract class TextBoxModifyListenerBase implements ModifyListener {
    static final Logger log = Logger.getLogger(TextBoxModifyListenerBase.class.getName());

    /**
     * These fields are protected so subclass hooks can read the widget, its text and the binding.
     */
    protected Text source = null;
    public String value = null;
    protected Object bindingObject = null;
    protected String bindingFieldName = null;

    @SuppressWarnings("unused")
    private TextBoxModifyListenerBase() {
        // this constructor should not be used!
    }

    public TextBoxModifyListenerBase(Object bindingObject, String bindingFieldName) {
        this.bindingObject = bindingObject;
        this.bindingFieldName = bindingFieldName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // A non-Text source logs an error, and neither the field update nor the hook runs.
        if (e.getSource() instanceof Text) {
            source = (Text) e.getSource();
            value = (source.getText());

            // With a null object or field name, no field is written and no changed flag is set,
            // but the hook still runs.
            if (this.bindingObject != null && this.bindingFieldName != null) {
                updateObjectField(value);
            }
            this.executeAfterChangeLogic();
        } else {
            log.error("This is not the source field!!!!!");
        }
    }

    public abstract void executeAfterChangeLogic();

    /**
     * @param value
     */
    private void updateObjectField(String value) {
        try {
            Class c = bindingObject.getClass();
            // getField finds only public fields, inherited ones included, unlike the combo
            // listener's getDeclaredField. A missing or non-public name raises
            // NoSuchFieldException, which is printed.
            Field field = c.getField(bindingFieldName);
            Class typeClass = field.getType();
            String fieldType = typeClass.getName();
            
            // The following will fail if the bindingObject is not of type BaseDbEntityClass,
            // this is ok, so the exception is ignored.
            try {
                // The changed flag is set before the type check and parse. It therefore stays set
                // even when the value is later rejected or the field type is unsupported.
                BaseDbEntityClass databaseColumn = (BaseDbEntityClass) bindingObject;
                databaseColumn.setDbColumnChangedFlag(this.bindingFieldName, true);
            }
            catch (ClassCastException e) {
                
            }

            // Only String, primitive int and primitive double fields are written; any other type
            // is logged as an error.
            if (fieldType.equalsIgnoreCase("java.lang.String")) {
                field.set(bindingObject, value);
            } else if (fieldType.equalsIgnoreCase("int")) {
                // by default, if field is empty, make it zero
                if (value.trim().length() == 0) {
                    // A blank or all-space box is shown as 0 in the widget and stored as 0.
                    value = "0";
                    source.setText("0");
                }
                field.setInt(bindingObject, Integer.parseInt(value));
            } else if (fieldType.equalsIgnoreCase("double")) {
                // by default, if field is empty, make it zero
                if (value.trim().length() == 0) {
                    value = "0";
                    source.setText("0");
                }
                // A value such as "abc" throws NumberFormatException, which is caught below as
                // IllegalArgumentException, so the field keeps its old value.
                field.setDouble(bindingObject, Double.parseDouble(value));
            } else {
                log.error("TextBoxModifyListenerBase.updateObjectField(): Unsupported data type: " + fieldType);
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
}
