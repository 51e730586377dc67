package com.fendevex.swing;

/**
 * Receives spin button press events.
 */
public interface SpinButtonListener
 {
   public void buttonPressed(SpinButtonEvent e);
}
