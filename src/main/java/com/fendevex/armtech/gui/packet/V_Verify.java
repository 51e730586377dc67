/*
 * Carries a username to be verified and reads back a reply whose single field is parsed as a
 * 64-bit UID. The outgoing packet's field 0 is the username string, so getUID applies only to
 * packets returned by read.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Verify a user for access to the system. 
 */
public class V_Verify
extends AbstractPacket {
   
   protected static final String myResponseClass = 
						      "com.fendevex.armtech.gui.socketapi.LoginResponse";
   
   public V_Verify() {
      super();
   }
   
   protected V_Verify(PacketHeader rHeader) {
      super(rHeader);
   }
   
   public V_Verify(String aUsername) {
      super(new PacketHeader(
         32, 
         2, 
         0, 
         0, 
         255, 
         0, 
         0L));
      myFieldList.add(new PacketField(35, new T_String(aUsername)));
      revalidateSize();
   }
   
   public String getResponseClass() {
      return myResponseClass;
   }
   
   public int getStatus() {
      return myHeader.getStatus();
   }
   
   public long getUID() {
      return ((T_Int_S64)((PacketField)myFieldList.get(0)).data()).longValue();
   }

   protected AbstractPacket read(PacketHeader aHeader, DataInputStream in)
   throws IOException {
      V_Verify read_packet = new V_Verify(aHeader);

      // Exactly one field is read after the header, and getUID later casts it to T_Int_S64.
      PacketField field = PacketField.read(in, PacketDataTypes.dataTypes[7]);
      read_packet.myFieldList.add(field);
      return read_packet;
   }
}
