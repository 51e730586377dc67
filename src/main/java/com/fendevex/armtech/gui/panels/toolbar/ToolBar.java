package com.fendevex.armtech.gui.panels.toolbar;

import java.util.ArrayList;

import javax.swing.JToolBar;

//combine all the ToolBarButton objects to the JToolBar
public class ToolBar extends JToolBar{
  boolean myFloatable;
  /**
   * Holds the buttons in the order added, beside the toolbar's own child list.
   */
  ArrayList myButtons; 

  public ToolBar(){
    super();
    myFloatable = true;
    myButtons = new ArrayList();
  }


  public void addButton(ToolBarButton button){
    //add a button to  JToolBar and its ArrayList
    myButtons.add(button);
    add(button);
  }

  public boolean isFloatable(){
    return myFloatable;
  }


  /**
   * The flag lives in this class's own field, which isFloatable returns.
   */
  public void setFloatable(boolean myFloatable){
    if (this.myFloatable != myFloatable) 
      this.myFloatable = myFloatable;
  }


}
