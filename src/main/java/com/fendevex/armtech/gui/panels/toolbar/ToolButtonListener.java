package com.fendevex.armtech.gui.panels.toolbar;

import java.awt.event.ActionEvent;
import java.util.EventListener;

//respective listener for the events fired.


public interface ToolButtonListener extends EventListener{
  /**
   * Called with the action event of the pressed button.
   */
  public void buttonPressed(ActionEvent e);

}
