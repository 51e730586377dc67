/*
 * Declares a single no-argument callback for an add action.
 */
package com.fendevex.swing;

public interface AddActionListener
{
  public void onAdd();
}
