/*
 * Wraps the reply to an add-element request as a Response built from the original request and only
 * the reply packet's header; the rest of the packet is not kept.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;

public class AddElementResponse extends Response {

//---------------------------------- Constructors --------------------------------------------

  public AddElementResponse(Request request, AbstractPacket responsePacket) {

    super(request, responsePacket.getHeader());
    
  }

}
