package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.V_System;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;

import java.util.Vector;

/**
 * Used to hold and access the System data.
 *
 */
public class SystemResponse
  extends Response
{
  private Vector myValues = new Vector();
  private Vector myStatusValues = new Vector();

  /**
   * Creates the response from a V_System packet.
   *
   * @param pTrackRequest  Tracking Request
   * @param pMessage  Protocol specific response
   */
  public SystemResponse(Request pTrackRequest, AbstractPacket pMessage)
  {
    // Throws ClassCastException if pMessage is not a V_System packet. The empty initial Vectors
    // are replaced here.
    super(pTrackRequest, pMessage.getHeader());
    myValues = ((V_System)pMessage).getDataCollection();
    myStatusValues = ((V_System)pMessage).getStatusCollection();
  }
  
  public int getNumValues()
  {
    return myValues.size();
  }
  
  /**
   * Status entries are unboxed from Boolean and line up by index with the values.
   */
  public boolean getStatusAt(int index)
  {
    return ((Boolean)myStatusValues.get(index)).booleanValue();
  }

  public Object getValueAt(int index)
  {
    return myValues.get(index);
  }
  
  /**
   * Returns the held Vector itself, so a caller's changes show through getValueAt.
   */
  public Vector getValues()
  {
    return myValues;
  }
}
