/*
 * Callback interface with one method that takes and returns nothing.
 */
package com.fendevex.swing;

public interface RefreshActionListener {
  void onRefresh();
}
