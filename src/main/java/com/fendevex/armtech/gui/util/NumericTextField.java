package com.fendevex.armtech.gui.util;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field limits input to integer text and to an optionally supplied
 * maximum length. Floating point is not supported.
 */
public class NumericTextField extends JTextField {

  private int myLimit = -1; // max length (no limit if -1)

  /**
   * Integer input of any length is allowed.
   */
  public NumericTextField() {
  }

  /**
   * Only digits up to length provided are allowed.
   */
  public NumericTextField(int limit) {
    myLimit = limit;
  }

  protected Document createDefaultModel() {
    return new NumericDocument();
  }

  class NumericDocument extends PlainDocument {

    public void insertString(int offset, String str, AttributeSet attr)
        throws BadLocationException {
      if (str == null) {
        return;
      }
      try {
        // Only the inserted piece is parsed, not the resulting text. A typed "-" alone fails and
        // is dropped, a pasted "-5" passes, and a paste beyond int range such as "3000000000" is
        // rejected whole.
        Integer.parseInt(str); // throws exception if not int
      } catch (Exception e) {
        return;
      }
      // The sign counts toward the length. An insert that would pass the limit is dropped
      // entirely, not truncated.
      if (myLimit < 0 || getLength() + str.length() <= myLimit) {
        super.insertString(offset, str, attr);
      }
    }
  }
}
