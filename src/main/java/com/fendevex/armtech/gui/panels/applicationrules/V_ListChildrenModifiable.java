/*
 * Lets a caller replace the inherited myChildNodeList with a given list, which is stored by
 * reference, not copied.
 */
package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.packet.V_ListChildren;

import java.util.ArrayList;

class V_ListChildrenModifiable extends V_ListChildren
{
    public V_ListChildrenModifiable( String nodeName, long nodePrimaryKey )
    {
        super(nodeName,nodePrimaryKey);
    }
    
    public void setChildren( ArrayList data )
    {
	myChildNodeList = data;
    }
}
