/*
 * Declares a single no-argument callback for a back action.
 */
package com.fendevex.swing;

public interface BackActionListener
{
  public void onBack();
}
