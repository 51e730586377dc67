package com.fendevex.armtech.gui.panels.toolbar;

import java.util.EventObject;

// in order to register the appopriate events.
public class ToolButtonEvent extends EventObject{

  /**
   * Source is the object that fired the event. EventObject rejects null with
   * IllegalArgumentException.
   */
  public ToolButtonEvent(Object source){
    super(source);
  }
}
