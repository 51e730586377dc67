/*
 * Node whose full name is the parent plus the suffix, with the inherited parent and suffix fields
 * set to the two parts.
 */
package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.packet.T_Node;

class T_NodeModifiable extends T_Node
{
    public T_NodeModifiable( String myParent, String mySuffix )
    {
        super(myParent + mySuffix );
        this.mySuffix = mySuffix;
        this.myParent = myParent;
    }
}
