/*
 * Login packet type offering only a no-argument constructor and a read override.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;

/**
 * A login packet. 
 */
public class V_Login
extends AbstractPacket {
   
   public V_Login() {
      super();
   }
   
   protected AbstractPacket read(PacketHeader rHeader, DataInputStream rIn) {
      return null;
   }
}
