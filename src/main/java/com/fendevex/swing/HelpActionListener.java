/*
 * Declares a single no-argument callback for a help action.
 */
package com.fendevex.swing;

public interface HelpActionListener
{
  public void onHelp();
}
