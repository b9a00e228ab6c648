/*
 * Supplies the two layouts that TextBoxBase builds its label and text widget with. The
 * constructors without a label width use a vertical layout, label above text, and the constructor
 * that takes one uses a horizontal layout, label left of text. The base constructors call
 * initGeometry before this class's constructor body runs. TextBox tolerates this because it
 * declares no fields of its own.
 */
package com.drasato.dbanalyzer.gui.textbox;

import com.drasato.dbanalyzer.gui.GuiConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextBox extends TextBoxBase {

    /**
     * Unbound: the base stores the given style and shows an empty text with no listeners attached.
     */
    public TextBox(Composite parentComposite, int x, int y, int width, String labelText, int style) {
        super(parentComposite, x, y, width, labelText, style);
    }

    public TextBox(Composite parentComposite, int x, int y, int width, String labelText, Object bindingObject,
            String bindingFieldName) {
        super(parentComposite, x, y, width, labelText, bindingObject, bindingFieldName);
    }

    public TextBox(Composite parentComposite, int x, int y, int width, String labelText, int labelWidth, Object bindingObject,
            String bindingFieldName) {
        super(parentComposite, x, y, width, labelText, labelWidth, bindingObject, bindingFieldName);
    }

    /* (non-Javadoc)
     * @see com.drasato.dbanalyzer.gui.textbox.TextBoxBase#initGeometry(org.eclipse.swt.widgets.Composite, int, int, int, java.lang.String, java.lang.String)
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initGeometry(Composite parentComposite, int x, int y, int width, String labelText, String initValueText) {
        // vertically stack label above text
        int height = 44;
        // The 44-pixel height fits the label at y 0 and the text box at y 15.
        composite = new Composite(parentComposite, SWT.NONE);
        GridData gridData = new GridData();
        gridData.heightHint = height;
        gridData.widthHint = width;
        composite.setLayoutData(gridData);
        composite.setBounds(x, y, width, height); // moves and sizes

        label = new Label(composite, SWT.NONE);
        label.setBounds(1, 0, width, GuiConstants.LABEL_HEIGHT);
        label.setText(labelText == null ? "" : labelText);

        text = new Text(composite, style);
        text.setBounds(0, 15, width, GuiConstants.TEXT_BOX_HEIGHT);
        // A null value shows as empty here but as "null" in the horizontal layout.
        text.setText(initValueText == null ? "" : initValueText);

        x_end = x + width;
        y_end = y + height;

    }

    /* (non-Javadoc)
     * @see com.drasato.dbanalyzer.gui.textbox.TextBoxBase#initGeometry(org.eclipse.swt.widgets.Composite, int, int, int, java.lang.String, int, java.lang.String)
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initGeometry(Composite parentComposite, int x, int y, int width, String labelText, int labelWidth, String initValueText) {
        // horizontally place label to left of text
        int height = GuiConstants.TEXT_BOX_HEIGHT;
        composite = new Composite(parentComposite, SWT.NONE);
        GridData gridData = new GridData();
        gridData.heightHint = height;
        gridData.widthHint = width;
        composite.setLayoutData(gridData);
        composite.setBounds(x, y, width, height); // moves and sizes

        label = new Label(composite, SWT.NONE);
        // The label is offset 4 pixels down, while the text box starts at y 0.
        label.setBounds(1, 4, labelWidth, GuiConstants.LABEL_HEIGHT);
        label.setText(labelText);

        text = new Text(composite, style);
        // With width 300 and labelWidth 100, the text starts at x 101 and is 200 wide.
        text.setBounds(labelWidth + 1, 0, width - labelWidth, GuiConstants.TEXT_BOX_HEIGHT);
        text.setText(initValueText == null ? "null" : initValueText);

        // Here y_end is only one text box height below y.
        x_end = x + width;
        y_end = y + height;
    }


}
