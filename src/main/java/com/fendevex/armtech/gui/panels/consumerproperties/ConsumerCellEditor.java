/*
 * Renders and edits attribute values in a resource consumer's tree table. For the edited row, the
 * editor looks up the AttributeRow through the table's model proxy. It shows a check box for
 * Boolean values and a text field for all others, and stopCellEditing parses the edit back into
 * the original value's type and stores it in that row. Rendering draws Boolean cells with a second
 * check box and hands every other value to a standard DefaultTableCellRenderer. The inherited
 * field myValue carries the starting value from getTableCellEditorComponent to stopCellEditing,
 * where its type picks the parse.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.swing.DefaultNumberAdjusterBoxModel;
import com.fendevex.swing.NumberAdjusterBox;
import com.fendevex.swing.numberadjusterrenderer.AbstractCellEditor;
import com.fendevex.swing.treetable.TreeTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * One check box, text field, label and number box are shared by every cell; rendered booleans use a
 * second check box so they do not disturb the one being edited. Each call reconfigures
 * and returns the same component, so a returned component is only valid until the next call.
 */
class ConsumerCellEditor extends AbstractCellEditor implements TableCellRenderer {
  /**
   * Used by stopCellEditing only for types it cannot parse, to reload the attribute values into
   * the model.
   */
  ConsumerFrame myFrame;
  TreeTable     myTreeTable;
  /**
   * Set by getTableCellEditorComponent and written by stopCellEditing, so an edit has to start
   * before it can stop.
   */
  AttributeRow  myAttributeRow;
  DefaultTableCellRenderer myDefaultRenderer = new DefaultTableCellRenderer();

  JCheckBox     myCheckBox;
  JCheckBox     myRendererCheckBox;
  JTextField    myTextField;
  JLabel       myLabel;
  NumberAdjusterBox myNumberDisplay;
  ResourceConsumer myResourceConsumerType;
  String           myResourceConsumerInstance;  
 
  public ConsumerCellEditor(TreeTable theTreeTable, ConsumerFrame theFrame, ResourceConsumer theType) {
    myFrame = theFrame;
    myTreeTable = theTreeTable;
    myResourceConsumerType = theType;
    super.cancelCellEditing();
    initDisplayedComponents();
  }

  private Component getBooleanEditor(Boolean theBoolean) {
    return getBooleanRenderer(theBoolean);
  }
  private Component getBooleanRenderer(Boolean theBoolean) {
    // checkbox is already inited
    myCheckBox.setSelected(theBoolean.booleanValue());
    return myCheckBox;
  }
  /**
   * theNumber must be a Double, since myValue is cast to Double. The box steps by 1.0 with a lower
   * bound of 0.0.
   */
  private Component getNumberEditor(Number theNumber) {
    this.myValue = theNumber;
    myNumberDisplay.getModel().setDelta(new Double(1.0));
    myNumberDisplay.getModel().setMinimum(new Double(0.0));    
    myNumberDisplay.getModel().setValue((Double) myValue);
    return myNumberDisplay;
  }
  /**
   * Each wrapper type is passed on as its own type. A Number of any other kind leaves the box
   * showing its previous value.
   */
  private Component getNumberRenderer(Number theNumber) {
    if (theNumber instanceof Integer) {
      myNumberDisplay.getModel().setValue((Integer) theNumber);
    }
    else if (theNumber instanceof Long) {
      myNumberDisplay.getModel().setValue((Long) theNumber);
    }
    else if (theNumber instanceof Float) {
      myNumberDisplay.getModel().setValue((Float) theNumber);
    }
    else if (theNumber instanceof Double) {
      myNumberDisplay.getModel().setValue((Double) theNumber);
    }
    return myNumberDisplay;
  }
  private Component getStringEditor(String theString) {
    myTextField.setText(theString);
    return myTextField;
  }
  private Component getStringRenderer(String theString) {
    myLabel.setText(theString);
    return myLabel;
  }
  /**
   * A Boolean gets the shared check box; every other value, numbers included, is shown as text in
   * the shared text field. Because toString is called on it, argValue must be non-null for
   * non-Boolean cells.
   */
  public Component getTableCellEditorComponent(JTable argTable, Object argValue, boolean argIsSelected, int argRow, int argColumn) {
    System.out.println("My Editor is being used");
    // The table row index is looked up in the tree table's proxy, and the object found there is
    // expected to be an AttributeRow.
    myAttributeRow = (AttributeRow) myTreeTable.getTableModelProxy().getObjectAt(argRow);
    this.myValue = argValue;
    if (argValue instanceof Boolean) {
      // booleans are edited with a checkbox
      if (argValue == null) {
        System.out.println("argValue == null");
      }
      return getBooleanEditor((Boolean) argValue);
    }
    else {
      myTextField.setText(argValue.toString());
      return myTextField;
    }
  }
  public Component getTableCellRendererComponent(JTable argTable, Object argValue, boolean argIsSelected, boolean argHasFocus, int argRow, int argColumn) {
    if (argValue instanceof Boolean) {
     // Booleans are drawn with the renderer check box on white. All other values use the default
     // renderer.
     myRendererCheckBox.setBackground(Color.white);
     myRendererCheckBox.setSelected(((Boolean) argValue).booleanValue());
     return myRendererCheckBox;
    }
    // The shared default renderer supplies the usual selection and focus colouring for all
    // non-Boolean cells.
    Component myComponent = myDefaultRenderer.getTableCellRendererComponent(argTable, argValue, argIsSelected, argHasFocus, argRow, argColumn);

    return myComponent;
  }
  private void initBooleanDisplay() {
    myCheckBox = new JCheckBox();
    myCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
    myCheckBox.setSelected(false);
    myRendererCheckBox = new JCheckBox();
    myRendererCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
  }
  private void initDisplayedComponents() {
    // initialize all displayed components
    initStringDisplay();
    initBooleanDisplay();
    initNumberDisplay();
  }
  private void initNumberDisplay() {
    myNumberDisplay = new NumberAdjusterBox(new DefaultNumberAdjusterBoxModel());
  }
  private void initStringDisplay() {
    myTextField = new JTextField();
    myLabel = new JLabel();
  }
  public void setResourceConsumerInstanceString(String theInstance) {
    myResourceConsumerInstance = theInstance;
  }
  public void setResourceConsumerType(ResourceConsumer theType) {
    myResourceConsumerType = theType;
  }
  /**
   * Parses the text field into the type of the value that editing started with. Example: editing
   * started on Integer 5; the text "12" stores Integer 12, while "abc" throws
   * NumberFormatException, which is swallowed, so the row keeps its value. Booleans are read from
   * the check box. For strings and other types the text is not stored; the frame reloads the
   * values instead.
   */
  public boolean stopCellEditing() {
    // first, update the model with the values in the cell box
      System.out.println("stop cell editing");
      if (myValue instanceof Double) {
        try {
        Double value = new Double(myTextField.getText());
        myAttributeRow.setValue(value);
        } catch (NumberFormatException e) {}
        }
      else if (myValue instanceof Float) {
        try {
        Float value = new Float(myTextField.getText());
        myAttributeRow.setValue(value);
        } catch (NumberFormatException e) {}
        }
      else if (myValue instanceof Integer) {
        try {
        Integer value = new Integer(myTextField.getText());
        myAttributeRow.setValue(value);
        } catch (NumberFormatException e) {}
        }
      else if (myValue instanceof Long) {
        try {
        Long value = new Long(myTextField.getText());
        myAttributeRow.setValue(value);
        } catch (NumberFormatException e) {}
        }
      else if (myValue instanceof Boolean) {
        Boolean value = new Boolean(myCheckBox.isSelected());
        myAttributeRow.setValue(value);
      }
        else {
        // other types: re-read the attribute values into the model
        myFrame.obtainAttributeValuesAndUpdateModelWithThem();
      }


     // Editing ends through the base class whether or not parsing succeeded.
     return super.stopCellEditing();
  }
}
