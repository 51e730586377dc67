package com.fendevex.swing;

import java.util.EventListener;

/**
 * NumberTextField implements this, and NumberAdjusterBox registers it so its text stays in step
 * with the model.
 */
public interface NumberAdjusterBoxModelListener extends EventListener
{
  /**
   * modelChanged is fired whenever the model's value is set, including when
   * a bound is reached.
   */
  public void modelChanged(NumberAdjusterBoxModelEvent event);
}
