/*
 * Supplies one constant boolean switch, currently off, for implementing classes.
 */
package com.fendevex.armtech.gui.socketapi;

public interface SystemOutSwitch
{
  /**
   * Compile-time constant, so classes using it must be recompiled after changing it.
   */
  public static final boolean SYS_OUT_ON = false;
}
