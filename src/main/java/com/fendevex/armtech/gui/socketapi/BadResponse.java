/*
 * A Response carrying an ErrorMessage for a failed request, whether the server answered badly or
 * no answer arrived at all; it keeps the reply packet only when one was given.
 */
package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;

public class BadResponse extends Response {

//---------------------------------- instance Variables -----------------------------------------
  ErrorMessage myErrorMessage = null;
  /**
   * Stays null when the object is built by the no-argument or request-only constructor.
   */
  AbstractPacket myResponsePacket = null;

//---------------------------------- Constructors --------------------------------------------

  public BadResponse(){
    super();
  }
  
  public BadResponse(Request request, AbstractPacket responsePacket, ErrorMessage errorMessage){
    super(request, responsePacket.getHeader());
    myResponsePacket = responsePacket;
    myErrorMessage = errorMessage;
  }

  // Use when the fault is not in the server responding badly, like for instance "cannot connect".
  public BadResponse(Request request,  ErrorMessage errorMessage) {

    // With no packet there is no header to pass up, so myResponsePacket stays null here.
    super(request);
    myErrorMessage = errorMessage;
  }

//---------------------------------- Accessors -----------------------------------------

  public ErrorMessage getErrorMessage() {
    return myErrorMessage;
  }

  public void setErrorMessage(ErrorMessage errorMessage) {
    myErrorMessage = errorMessage;
  }

}
