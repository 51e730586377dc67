/*
 * Adds data and status vectors to a V_GetValue so that a simulated reply can carry values. The
 * setters replace the stored reference without copying, so later changes to the passed vector show
 * through the getters.
 */
package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.packet.V_GetValue;

import java.util.Vector;

class V_GetValueModifiable extends V_GetValue
{
    Vector myDataCollection = new Vector();
    Vector myStatusCollection = new Vector();
    
    public V_GetValueModifiable( String [] _fullAttributeNames )
    {
        super(_fullAttributeNames);
    }
    
    public Vector getDataCollection()
    {
	return myDataCollection;
    }
    
    public Vector getStatusCollection()
    {
	return myStatusCollection;
    }
    
    public void setDataCollection(Vector newData)
    {
	myDataCollection = newData;
    }
    
    public void setStatusCollection(Vector newData)
    {
	myStatusCollection = newData;
    }
}
