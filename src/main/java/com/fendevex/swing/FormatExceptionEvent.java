/*
 * Carries only its source object and no other data.
 */
package com.fendevex.swing;

import java.util.EventObject;

public class FormatExceptionEvent extends EventObject
{
  public FormatExceptionEvent(Object source)
  {
    super(source);
  }
}
