/*
 * Declares a single no-argument callback for a cancel action.
 */
package com.fendevex.swing;

public interface CancelActionListener
{
  public void onCancel();
}
