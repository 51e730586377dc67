/*
 * Carries only its source, which the abstract model sets to itself.
 */
package com.fendevex.swing;

import java.util.EventObject;

public class NumberAdjusterBoxModelEvent extends EventObject
{
  public NumberAdjusterBoxModelEvent(Object source)
  {
    super(source);
  }
}
