/*
 * Response to a delete-element request that keeps only the reply packet's header, handed with the
 * originating request to Response.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;

public class DeleteElementResponse
    extends Response
{
    public DeleteElementResponse(Request request,
                                 AbstractPacket responsePacket)
    {
        super(request,responsePacket.getHeader());
    }
}
