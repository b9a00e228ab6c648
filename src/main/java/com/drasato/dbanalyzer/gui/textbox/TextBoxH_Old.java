package com.drasato.dbanalyzer.gui.textbox;

import com.drasato.dbanalyzer.gui.GuiConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Places the label left of the text on one row, replacing TextBox's stacked layout for this
 * initGeometry form.
 */
public class TextBoxH_Old extends TextBox {

    private int labelWidth;

    public TextBoxH_Old(Composite parentComposite, int x, int y, int width, String labelText, int labelWidth, Object bindingObject,
            String bindingFieldName) {
        super(parentComposite, x, y, width, labelText, bindingObject, bindingFieldName);
        this.labelWidth = labelWidth;
    }

    /* (non-Javadoc)
     * @see com.drasato.dbanalyzer.gui.textbox.TextBox#initGeometry(org.eclipse.swt.widgets.Composite, int, int, int, java.lang.String, java.lang.String)
     */
    @Override
    protected void initGeometry(Composite parentComposite, int x, int y, int width, String labelText, String initValueText) {
        // horizontally place label to left of text
        int height = GuiConstants.TEXT_BOX_HEIGHT;
        // The composite is only one text row high, so label and text share a row.
        composite = new Composite(parentComposite, SWT.NONE);
        GridData gridData = new GridData();
        gridData.heightHint = height;
        gridData.widthHint = width;
        composite.setLayoutData(gridData);
        composite.setBounds(x, y, width, height); // moves and sizes

        label = new Label(composite, SWT.NONE);
        // Unlike TextBox's horizontal form, the label here is not shifted down.
        label.setBounds(1, 0, labelWidth, GuiConstants.LABEL_HEIGHT);
        label.setText(labelText);

        text = new Text(composite, style);
        // Text width is what remains after the label: width 250 and labelWidth 80 give x=81, width
        // 170.
        text.setBounds(labelWidth + 1, 0, width - labelWidth, GuiConstants.TEXT_BOX_HEIGHT);
        text.setText(initValueText);

        // in this case -- the top left corner is the start point (x,y)
        // the bottom right corner is the end point (x_end, y_end)
        x_end = x + width;
        y_end = y + height;
    }
}
