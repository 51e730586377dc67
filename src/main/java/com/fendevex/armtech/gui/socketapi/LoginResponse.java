/*
 * Turns a verify reply into a PermissionLevel built from the packet's UID, which callers read with
 * getPermissionLevel.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.V_Verify;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.util.PermissionLevel;

public class LoginResponse 
    extends Response 
{
    private PermissionLevel myPermissionLevel = null;

    private AbstractPacket myResponsePacket = null;
    
    public LoginResponse(Request request,
                   AbstractPacket responsePacket)
    {
        super(request,responsePacket.getHeader());
        // The cast requires a V_Verify packet; this is the only place the permission field is
        // assigned.
        myPermissionLevel = new PermissionLevel(((V_Verify) responsePacket).getUID());
    }
    
    public PermissionLevel getPermissionLevel()
    {
        return myPermissionLevel;
    }
}
