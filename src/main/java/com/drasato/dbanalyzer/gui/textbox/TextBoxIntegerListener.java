package com.drasato.dbanalyzer.gui.textbox;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * This EventListener is used to force the text box (or combo box) to only accept integer numeric input.
 */
public class TextBoxIntegerListener implements Listener {

    /* (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event e) {
        String text = e.text;
        char[] chars = new char[text.length()];
        text.getChars(0, (chars.length), chars, 0);

        for (int i = 0; i < chars.length; ++i) {
            // '0' through '9' are: 48 through 57
            if (!('0' <= chars[i] && chars[i] <= '9')) {
                e.doit = false; // do not accept it
                return;
            }
        }
    }

}
