/*
 * Builds set-value requests and wraps their replies. Each setting becomes three fields in a row:
 * its name, an index field holding the data index PacketUtilities reports for the value, and the
 * value's converted data. The constructors differ only in the mode written into the header and in
 * whether one setting or a whole table is sent. Each refreshes the size after its last field. read
 * wraps the reply header without reading any fields, and getStatus reports that header's status.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Set the value of an object to the supplied value.
 */
public class V_SetValue
extends AbstractPacket {
   
   public V_SetValue() {
      super();
   }
   
   /**
    * Used by read and by subclasses that choose their own header and then add their own fields.
    */
   protected V_SetValue(PacketHeader rHeader) {
      super(rHeader);
   }
   
   public V_SetValue(String aSettingName, Object aSettingValue) {
      super(new PacketHeader(
         32, 
         5, 
         0, 
         0, 
         255, 
         0, 
         0L));
      
      myFieldList.add(new PacketField(37, new T_String(aSettingName)));
      
      PacketUtilities utilities = new PacketUtilities();
      PacketUtilities.Data settingValue = utilities.getPacketData(aSettingValue);

      myFieldList.add(new PacketField(42, new T_Int_S32(settingValue.getDataIndex())));
      myFieldList.add(new PacketField(46, settingValue.getPacketFieldData()));
      revalidateSize();
   }

   /**
    * Same as the two-argument form, except that mode goes into the header's fourth argument
    * instead of 0.
    */
   public V_SetValue(String aSettingName, Object aSettingValue, int mode) {
      super(new PacketHeader(
         32, 
         5, 
         0, 
         mode, 
         255, 
         0, 
         0L));
      
      myFieldList.add(new PacketField(37, new T_String(aSettingName)));
      
      PacketUtilities utilities = new PacketUtilities();
      PacketUtilities.Data settingValue = utilities.getPacketData(aSettingValue);

      myFieldList.add(new PacketField(42, new T_Int_S32(settingValue.getDataIndex())));
      myFieldList.add(new PacketField(46, settingValue.getPacketFieldData()));
      revalidateSize();
   }

   public V_SetValue(Hashtable settings) {
      super(new PacketHeader(
         32, 
         5, 
         0, 
         0, 
         255, 
         0, 
         0L));
      
      // Hashtable key order is unspecified, so the name, index and data triples come out in no
      // fixed order, but each triple stays together. An empty table yields a packet with no
      // fields.
      Enumeration enumeration = settings.keys();
      while (enumeration.hasMoreElements()) {
         String child = (String) enumeration.nextElement();
         myFieldList.add(new PacketField(37, new T_String(child)));
         Object settingValue = settings.get(child);
         PacketUtilities utilities = new PacketUtilities();
         PacketUtilities.Data data = utilities.getPacketData(settingValue);
         myFieldList.add(new PacketField(42, new T_Int_S32(data.getDataIndex())));
         myFieldList.add(new PacketField(46, data.getPacketFieldData()));
      }
      revalidateSize();
   }
  
   public String getResponseClass() {
      return new String("com.fendevex.armtech.gui.socketapi.SetValueResponse");
   }
   
   public int getStatus() {
      return myHeader.getStatus();
   }
   
   protected AbstractPacket read(PacketHeader rHeader, DataInputStream rIn) {
      return new V_SetValue(rHeader);
   }
}
