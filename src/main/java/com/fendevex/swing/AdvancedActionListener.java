/*
 * Declares a single no-argument callback for an advanced action.
 */
package com.fendevex.swing;

public interface AdvancedActionListener
{
  public void onAdvanced();
}
