/*
 * Record of one child node's metadata that answers both the Child accessors and the
 * ResourceConsumerAttribute node-kind questions. Every kind test decodes bits of the node type, so
 * after construction setType is the only way a built object's answers can change.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.PacketUtilities;
import com.fendevex.armtech.gui.util.DataType;
import com.fendevex.armtech.gui.util.ResourceConsumerAttribute;

public class ChildInfo implements Child, ResourceConsumerAttribute {

//---------------------------------- instance Variables -----------------------------------------
  private int myNodeType;
  private int myDataIndex;
  private int myValueType;
  private String myUnits;
  private String myName;
  private String myTitle;
  private String myShortTitle;
  private String myDescription;

//---------------------------------- Constructors --------------------------------------------

  public ChildInfo() {
    // The default instance has every code 0, which isValueNode reports as a value node, and every
    // string null.
    myNodeType = 0;
    myDataIndex = 0;
    myValueType = 0;
    myUnits = null;
    myName = null;
    myTitle = null;
    myShortTitle = null;
    myDescription = null;
  }

  /**
   * Argument order is node type, value type, then data index; swapping the two middle ints still
   * compiles.
   */
  public ChildInfo(int nodeType, int valueType, int dataIndex,
		   String units, String name, String title,
		   String shortTitle, String description) {

    this.myNodeType = nodeType;
    this.myUnits = units;
    this.myName = name;
    this.myTitle = title;
    this.myDataIndex = dataIndex;
    this.myValueType = valueType;
    this.myShortTitle = shortTitle;
    this.myDescription = description;
  }

//---------------------------------- Manipulators -------------------------------------------

  public void setType(int nodeType) {
    myNodeType = nodeType;
  }

//---------------------------------- Accessors -----------------------------------------

  // From Child.

  public int getDataIndex() {
    return myDataIndex;
  }

  public DataType getDataType() {
    // Resolves the stored index through a fresh PacketUtilities on every call rather than caching
    // the DataType.
    PacketUtilities utils = new PacketUtilities();
    return utils.getPrimitiveData(myDataIndex);
  }

  public String getDescription() {
    return myDescription;
  }

  public String getName() {
    return myName;
  }

  public int getNodeType() {
    return myNodeType;
  }

  public String getShortTitle() {
    return myShortTitle;
  }

  public String getTitle() {
    return myTitle;
  }

  public String getUnits() {
    return myUnits;
  }

  public int getValueType() {
    return myValueType;
  }


  // From ResourceConsumerAttribute
  public boolean isFixedContentsArrayNode() {
    int mask = 2;
    // Bit 2 alone decides: node type 6 (binary 110) counts as fixed-contents and read-only but not
    // singular.
    return ( ( getNodeType() & mask ) == mask );
  }

  public boolean isMutableContentsArrayNode() {
    int mask = 3;
    // Needs both low bits set: type 3 passes here and also passes isSingularNode and
    // isFixedContentsArrayNode, while type 2 passes only the fixed-contents test.
    return ( ( getNodeType() & mask ) == mask );
  }

  public boolean isNodeReadOnly() {
    int mask = 4;
    return ( ( getNodeType() & mask ) == mask );
  }

  public boolean isSingularNode() {
    int mask = 1;
    return ( ( getNodeType() & mask ) == mask );
  }

  public boolean isValueNode() {
    int mask = 3;
    // True only when both low bits are clear, e.g. 0, or 4, which is a read-only value node.
    return ( ( getNodeType() & mask ) == 0 );
  }

}
