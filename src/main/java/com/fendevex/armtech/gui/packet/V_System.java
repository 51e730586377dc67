/*
 * Sends a named value as a system request and reads values and statuses out of the reply. The
 * constructor writes name, index and data fields, the same way a set-value request does, while
 * read keeps only the header.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.util.Vector;

public class V_System
extends AbstractPacket {

   public V_System() {
      super();
   }
   
   protected V_System(PacketHeader rHeader) {
      super(rHeader);
   }
   
   public V_System(String aName, Object aValue) {
      super(new PacketHeader(
         32, 
         7, 
         0, 
         0, 
         255, 
         0, 
         0L));
      
      myFieldList.add(new PacketField(37, new T_String(aName)));
      PacketUtilities utilities = new PacketUtilities();
      PacketUtilities.Data pathData = utilities.getPacketData(aValue);

      myFieldList.add(new PacketField(42, new T_Int_S32(pathData.getDataIndex())));
      myFieldList.add(new PacketField(46, pathData.getPacketFieldData()));
      revalidateSize();
   }

   /**
    * Expects field 0 to hold a T_Value, and both collection getters go through this cast.
    */
   private T_Value getData() {
      return (T_Value) ((PacketField) myFieldList.get(0)).data();            
   }

   /**
    * A fresh Vector is built on each call, with one entry per position from 0 to getLength minus
    * one.
    */
   public Vector getDataCollection() {
      Vector data = new Vector();
      T_Value value = this.getData();
      for (int i = 0; i < value.getLength(); i++) {
	 data.add(value.getValueAt(i));
      }
      return data;
   }

   public String getResponseClass() {
      return new String("com.fendevex.armtech.gui.socketapi.SystemResponse");
   }

   /**
    * Returns one Boolean per value position, in the same order as getDataCollection.
    */
   public Vector getStatusCollection() {
      Vector data = new Vector();
      T_Value value = this.getData();
      for (int i = 0; i < value.getLength(); i++) {
	 data.add(new Boolean(value.getStatusAt(i)));
      }
      return data;
   }
   
   protected AbstractPacket read(PacketHeader rHeader, DataInputStream rIn) {
      return new V_System(rHeader);
   }
}
