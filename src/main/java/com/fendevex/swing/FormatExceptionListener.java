/*
 * Declares one callback that receives a FormatExceptionEvent.
 */
package com.fendevex.swing;

import java.util.EventListener;

public interface FormatExceptionListener extends EventListener
{
  public void numberFormatException(FormatExceptionEvent event);
}
