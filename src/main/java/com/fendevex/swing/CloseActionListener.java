/*
 * Declares a single no-argument callback for a close action.
 */
package com.fendevex.swing;

public interface CloseActionListener
{
  public void onClose();
}
