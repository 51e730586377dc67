/*
 * Declares a single no-argument callback for a next action.
 */
package com.fendevex.swing;

public interface NextActionListener
{
  public void onNext();
}
