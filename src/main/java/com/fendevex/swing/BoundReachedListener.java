/*
 * Receives one callback each time a model clamps a value to a bound.
 */
package com.fendevex.swing;

import java.util.EventListener;

public interface BoundReachedListener extends EventListener
{
  public void boundReached(BoundReachedEvent event);
}
