package com.fendevex.armtech.gui.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Class that can be used to limit the number of characters input in a TextField
 *
 */
public class TextFieldLimiter extends PlainDocument {
        private int myLimit;

        public TextFieldLimiter(int limit) {
            super();
            myLimit = limit;
        }
        
        public void insertString (int offset, String  str, AttributeSet attr) throws BadLocationException {
            if (str == null) return;

            // An insert that would pass the limit is dropped whole, not truncated: limit 5, length
            // 3, pasting "abc" inserts nothing.
            if((getLength() + str.length()) <= myLimit) {
                super.insertString(offset, str, attr);
            }
        }
}
