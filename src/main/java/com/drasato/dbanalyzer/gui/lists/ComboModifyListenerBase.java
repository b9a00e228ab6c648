/*
 * Keeps a field of a bound object in step with a Combo's text through reflection. On each modify
 * event, modifyText records the widget and its text. If both binding values are set, it writes the
 * text into the named field. It then calls the subclass's executeAfterChangeLogic, which is the
 * only part subclasses supply.
 */
package com.drasato.dbanalyzer.gui.lists;

import java.lang.reflect.Field;

import org.apache.log4j.Logger;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;

public abstract class ComboModifyListenerBase implements ModifyListener {
    static final Logger log = Logger.getLogger(ComboModifyListenerBase.class.getName());

    /**
     * Set on each event before updateObjectField runs, because that method may write "0" back into
     * this widget.
     */
    Combo source = null;
    /**
     * Last text read from the combo; it is public so callers can read it after an event.
     */
    public String value = null;
    Object bindingObject = null;
    String bindingFieldName = null;

    /**
     * Private so that subclasses must call the two-argument constructor.
     */
    @SuppressWarnings("unused")
    private ComboModifyListenerBase() {
        // this constructor should not be used!
    }

    public ComboModifyListenerBase(Object bindingObject, String bindingFieldName) {
        this.bindingObject = bindingObject;
        this.bindingFieldName = bindingFieldName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // Events from any other widget type are ignored without logging, and the hook does not
        // run.
        if (e.getSource() instanceof Combo) {
            source = (Combo) e.getSource();
            value = (source.getText());

            // With a null object or field name the binding is skipped, but the hook still runs.
            if (this.bindingObject != null && this.bindingFieldName != null) {
                updateObjectField(value);
            }
            this.executeAfterChangeLogic();
            log.debug("Modify event occured for: " + source.getText());
        }
    }

    public abstract void executeAfterChangeLogic();

    /**
     * @param value
     */
    private void updateObjectField(String value) {
        try {
            Class c = bindingObject.getClass();
            // getDeclaredField finds only fields declared on the object's own class, not inherited
            // ones. An unknown name raises NoSuchFieldException, which is printed and swallowed.
            Field field = c.getDeclaredField(bindingFieldName);
            Class typeClass = field.getType();
            String fieldType = typeClass.getName();

            // Types are matched by class name, so only String, primitive int and primitive double
            // fields are written. Boxed Integer or Double fields fall through to the warning.
            if (fieldType.equalsIgnoreCase("java.lang.String")) {
                field.set(bindingObject, value);
            } else if (fieldType.equalsIgnoreCase("int")) {
                // by default, if field is empty, make it zero
                if (value.trim().length() == 0) {
                    value = "0";
                    source.setText("0");
                }
                // Example: "42" stores 42 and a blank box stores 0. "4.2" throws
                // NumberFormatException, which is an IllegalArgumentException caught below, so the
                // field keeps its old value.
                field.setInt(bindingObject, Integer.parseInt(value));
            } else if (fieldType.equalsIgnoreCase("double")) {
                // by default, if field is empty, make it zero
                if (value.trim().length() == 0) {
                    value = "0";
                    source.setText("0");
                }
                field.setDouble(bindingObject, Double.parseDouble(value));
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
}
