/*
 * Read-only view of a parent node's children, as a list, by position and by count, plus the
 * parent's name.
 */
package com.fendevex.armtech.gui.socketapi;

import java.util.ArrayList;

public interface ChildList {

//---------------------------------- Accessors -----------------------------------------

  public ArrayList getChildList();
  public ChildInfo getChildInfoAtIndex(int index);
  public int getNumberOfChildren();
  public String getParentNode();
  
}
