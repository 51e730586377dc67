/*
 * Presents a list-children reply as child records: the constructor keeps the packet as a
 * V_ListChildren, and each accessor reads its child node list or parent node on demand.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.T_Node;
import com.fendevex.armtech.gui.packet.V_ListChildren;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;

import java.util.ArrayList;

public class ListChildrenResponse 
    extends Response 
    implements ChildList
{
    protected V_ListChildren myListChildren = null;
    protected T_Node myNode = null;

    public ListChildrenResponse(Request request, AbstractPacket responsePacket) 
    {
        super(request,responsePacket.getHeader());
        // Throws ClassCastException unless the reply packet is a V_ListChildren.
        myListChildren = (V_ListChildren) responsePacket; 
    }
    
    public ChildInfo getChildInfoAtIndex(int childIndex)
    {
        // The looked-up node replaces whatever myNode held before, then its eight fields are
        // copied into a new ChildInfo; an index outside the child list throws
        // IndexOutOfBoundsException.
        myNode = (T_Node) myListChildren.getChildNodes().get(childIndex);

        return new ChildInfo(myNode.getNodeType(),
                             myNode.getValueType(),
                             myNode.getDataIndex(),
                             myNode.getUnits(),
                             myNode.getName(),
                             myNode.getTitle(),
                             myNode.getShortTitle(),
                             myNode.getDescription());
    }
    
    public ArrayList getChildList()
    {
        return myListChildren.getChildNodes();
    }

    public int getNumberOfChildren()
    {
        return myListChildren.getChildNodes().size();
    }
    
    public String getParentNode()
    {
        return myListChildren.getParentNode();
    }
}
