/*
 * Combines a right-aligned number text field with a spin button and keeps both in step through a
 * shared model. Spin presses call increment or decrement on the model, and edits to the text are
 * passed to setValue. Because the text field is registered as a model listener, every value the
 * model settles on, including a clamped one, is sent back to the display.
 */
package com.fendevex.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class NumberAdjusterBox extends JPanel implements NumberTextFieldListener, SpinButtonListener
{
  // Package access fields
  static final int DEFAULT_SPINBUTTON_WIDTH = 14;
  /**
   * BorderLayout gives the EAST spin button its preferred width of 14 and stretches its height to
   * fit the panel.
   */
  static final int DEFAULT_SPINBUTTON_HEIGHT = 26;
  static final int DEFAULT_WIDTH = 200;
  static final int DEFAULT_HEIGHT = 24; // number of pixels

  // Protected fields
  protected BorderLayout myBorderLayout = new BorderLayout();
  protected SpinButton mySpinButton = new SpinButton();
  protected NumberTextField myNumberTextfield;

  protected NumberAdjusterBoxAbstractModel myModel;

  public NumberAdjusterBox()
  {
    this(new DefaultNumberAdjusterBoxModel());
  }

  public NumberAdjusterBox(int aPrecision)
  {
    this(new DefaultNumberAdjusterBoxModel(aPrecision));
  }

  public NumberAdjusterBox(NumberAdjusterBoxAbstractModel aModel)
  {
    myModel = aModel;
    // The text field's precision is fixed from the model at construction.
    myNumberTextfield = new NumberTextField(myModel.getPrecision());

    myNumberTextfield.setBorder(null);
    myNumberTextfield.setHorizontalAlignment(JTextField.RIGHT);
    myNumberTextfield.setEditable(true);
    myNumberTextfield.setNumberText(myModel.getValue());
    myNumberTextfield.addNumberTextFieldListener(this);

    // This registration closes the loop: with the default model, typing 3.7 at precision 0 stores
    // Long 3, and the field is told to show it.
    myModel.addNumberAdjusterBoxModelListener(myNumberTextfield);

    mySpinButton.addSpinButtonListener(this);

    mySpinButton.setPreferredSize(new Dimension(DEFAULT_SPINBUTTON_WIDTH, DEFAULT_SPINBUTTON_HEIGHT));
    setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
    setLayout(myBorderLayout);

    add(myNumberTextfield, BorderLayout.CENTER);
    add(mySpinButton, BorderLayout.EAST);
  }

  public void buttonPressed(SpinButtonEvent aSpinButtonEvent)
  {
    // type 0 is the increment button
    if (aSpinButtonEvent.myType == 0)
    {
      myModel.increment();
    } else
    {
      myModel.decrement();
    }
  }

  public NumberAdjusterBoxAbstractModel getModel()
  {
    return myModel;
  }

  public SpinButton getSpinButton()
  {
    return mySpinButton;
  }

  public NumberTextField getTextField()
  {
    return myNumberTextfield;
  }

  public void setRepeat(boolean aFlag)
  {
    mySpinButton.setRepeat(aFlag);
  }

  public void textFieldChanged(NumberTextFieldEvent event)
  {
    // The typed value always reaches the model as a Double; the model applies bounds and precision
    // before notifying listeners.
    myModel.setValue(new Double(myNumberTextfield.getValue()));
  }
}
