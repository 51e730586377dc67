/*
 * Carries only its source, which the abstract model sets to itself.
 */
package com.fendevex.swing;

import java.util.EventObject;

public class BoundReachedEvent extends EventObject
{
  public BoundReachedEvent(Object source)
  {
    super(source);
  }
}
