/*
 * Packet type whose read ignores the stream and only wraps the already parsed header in a new
 * V_Invalid with no fields.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;

/**
 * Invalid packet.
 */
public class V_Invalid
extends AbstractPacket {
   
   public V_Invalid() {
      super();
   }
   
   public V_Invalid(PacketHeader rHeader) {
      super(rHeader);
   }
   
   protected AbstractPacket read(PacketHeader rHeader, DataInputStream rIn) {
      return new V_Invalid(rHeader);
   }
}
