/*
 * Declares a single no-argument callback for a delete action.
 */
package com.fendevex.swing;

public interface DeleteActionListener
{
  public void onDelete();
}
