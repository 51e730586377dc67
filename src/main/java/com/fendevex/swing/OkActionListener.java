/*
 * Callback interface with one method that takes and returns nothing.
 */
package com.fendevex.swing;

public interface OkActionListener {
  void onOk();
}
