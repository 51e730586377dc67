/*
 * Declares a single no-argument callback for an edit action.
 */
package com.fendevex.swing;

public interface EditActionListener
{
  public void onEdit();
}
