/*
 * Response to a set-value request that carries only the reply packet's header, paired with the
 * originating request.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;

public class SetValueResponse
    extends Response
{
    public SetValueResponse(Request request,
                            AbstractPacket setvalue)
    {
        super(request,setvalue.getHeader());
    }
}
