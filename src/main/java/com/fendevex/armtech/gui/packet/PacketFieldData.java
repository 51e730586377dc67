/*
 * Typed field payload; read parses fDataLen bytes, excluding the 8-byte field header, and size
 * gives the byte count before padding.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface PacketFieldData
{
  public Object getValue();
  public void   setValue(Object theValue);
	public void setValue(String stringVal);
  public void   write(DataOutputStream os) throws IOException;
  public PacketFieldData read(int fDataLen, DataInputStream is) throws IOException;
  public int    size();
  public int    type();
}
