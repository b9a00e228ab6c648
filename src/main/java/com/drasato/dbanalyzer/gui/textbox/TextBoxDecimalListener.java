package com.drasato.dbanalyzer.gui.textbox;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * This EventListener is used to force the text box to only accept decimal numeric input.
 */
public class TextBoxDecimalListener implements Listener {

    /* (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event e) {
        boolean hasDecimalPoint = false;

        // the listener is also attached to combo boxes
        String originalValue = e.widget instanceof Combo ? ((Combo) e.widget).getText() : ((Text) e.widget).getText();
        // Looks for a point already in the current text, so at most one can ever be accepted.
        char[] charsO = new char[originalValue.length()];
        originalValue.getChars(0, (charsO.length), charsO, 0);
        for (int k = 0; k < charsO.length; ++k) {
            if ('.' == charsO[k]) {
                hasDecimalPoint = true;
            }
        }


        // e.text is the inserted text. It can be several characters when pasted, and is empty on
        // deletion, which always passes.
        String text = e.text;
        char[] chars = new char[text.length()];
        text.getChars(0, (chars.length), chars, 0);

        for (int i = 0; i < chars.length; ++i) {
            // '0' through '9' are: 48 through 57
            // '0' through '9' are: 0x30 through 0x39 (in hex)
            // if means: non-integer AND non-decimal point
            if (!('0' <= chars[i] && chars[i] <= '9') && '.' != chars[i]) {
                e.doit = false; // do not accept it
                return;
            }
            if ('.' == chars[i] && hasDecimalPoint) { // ensure 1 decimal point in the string
                e.doit = false; // do not accept it
                return;
            }
            // A second point within the same inserted text is caught on its next pass: pasting
            // "1.2.3" is refused. A minus sign or exponent is always refused.
            if ('.' == chars[i]) {
                hasDecimalPoint = true;
            }
        }
    }

}
