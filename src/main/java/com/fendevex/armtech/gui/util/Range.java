/*
 * Stores a minimum and a maximum as Number values, each read and replaced on its own, with no
 * check relating the two.
 */
package com.fendevex.armtech.gui.util;

public class Range {

  private Number myMinimum;
  private Number myMaximum;
  
  public Range(Number minimum, Number maximum) {
    myMinimum = minimum;
    myMaximum = maximum;
  }

  public Number getMaximum() {
    return myMaximum;
  }

  public Number getMinimum() {
    return myMinimum;
  }
  
  public void setMaximum(Number value) {
    myMaximum = value;
  }

  public void setMinimum(Number value) {
    myMinimum = value;
  }
}
