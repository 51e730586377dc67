/*
 * Declares a number's value, step and bounds, along with registration for change and bound-reached
 * listeners; precision, increment and decrement are added by NumberAdjusterBoxAbstractModel.
 */
package com.fendevex.swing;

public interface NumberAdjusterBoxModel
{
  public void addBoundReachedListener(BoundReachedListener aListener);

  public void addNumberAdjusterBoxModelListener(NumberAdjusterBoxModelListener aListener);

  public Number getDelta();

  public Number getMaximum();

  public Number getMinimum();

  public Number getValue();

  public void removeBoundReachedListener(BoundReachedListener aListener);

  public void removeNumberAdjusterBoxModelListener(NumberAdjusterBoxModelListener aListener);

  public void setValue(Number aValue);
}
