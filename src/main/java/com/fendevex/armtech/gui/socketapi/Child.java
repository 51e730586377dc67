/*
 * Read-only view of one child node's metadata: names and display titles, description, units, the
 * index that maps to its data type, and integer value-type and node-type codes.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.util.DataType;

public interface Child {

//---------------------------------- Accessors -----------------------------------------

  public int getDataIndex();
  public DataType getDataType();
  public String getDescription();
  public String getName();
  public String getShortTitle();
  public String getTitle();
  public String getUnits();
  public int getValueType();
  public int getNodeType();

}
