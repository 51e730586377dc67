/*
 * Wraps a get-value reply: the constructor casts the packet to V_GetValue and takes its data and
 * status collections, which the accessors then read by index.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.V_GetValue;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;

import java.util.Vector;

public class GetValuesResponse 
    extends Response
{
    private Vector myValues = new Vector();
    private Vector myStatusValues = new Vector();

    public GetValuesResponse(Request request,
                             AbstractPacket responsePacket)
    {
        super(request,responsePacket.getHeader());
        // The cast throws ClassCastException unless the packet is a V_GetValue; the empty vectors
        // set at declaration are replaced here.
        myValues =  ((V_GetValue) responsePacket).getDataCollection();
        myStatusValues = ((V_GetValue) responsePacket).getStatusCollection();
    }
    
    public int getNumValues() { return myValues.size(); }

    public boolean getStatusAt(int index) 
    {
        // Each status element is cast to Boolean, and an index outside the vector throws
        // ArrayIndexOutOfBoundsException.
        return ((Boolean) myStatusValues.get(index)).booleanValue();
    }
    
    public Object getValueAt(int index)
    {
        return myValues.get(index);
    }

    public Vector getValues()
    {
        return myValues;
    }
}
