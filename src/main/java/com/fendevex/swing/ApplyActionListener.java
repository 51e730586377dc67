/*
 * Declares a single no-argument callback for an apply action.
 */
package com.fendevex.swing;

public interface ApplyActionListener
{
  public void onApply();
}
