/*
 * Builds the request for listing the children of a named node, and parses the reply. The outgoing
 * constructor puts the parent name first and the 64-bit UID second, then refreshes the size. read
 * splits the reply body into the parent field and a list of child data items, bounded by the
 * header's total size. getParentNode reads field 0 in both cases.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Obtain a collection of children nodes. 
 */
public class V_ListChildren
extends AbstractPacket {
   
   /**
    * Stays null on packets built by the public constructors; only read and the protected
    * constructor fill it, so getChildNodes returns null on an outgoing packet.
    */
   protected ArrayList myChildNodeList;
   protected int myChildCount = 0;
   
   protected static final String myResponseClass = "com.fendevex.armtech.gui.socketapi.ListChildrenResponse";
   
   public V_ListChildren() {
      super();
   }
   
   protected V_ListChildren(PacketHeader rHeader) {
      super(rHeader);
      myChildNodeList = new ArrayList();
   }
   
   public V_ListChildren(String aParentName, long aUID) {
      super(new PacketHeader(
         32, 
         3, 
         0, 
         0, 
         255, 
         0, 
         0L));
      myFieldList.add(new PacketField(
         36, 
         new T_String(aParentName)));
      myFieldList.add(new PacketField(
         51, 
         new T_Int_S64(aUID)));
      revalidateSize();
   }
   
   public ArrayList getChildNodes() {
      return myChildNodeList;
   }
   
   public String getParentNode() {
      T_String lParentNode = (T_String)((PacketField)myFieldList.get(0)).data();
      return lParentNode.toString();
   }
   
   public String getResponseClass() {
      return myResponseClass;
   }
   
   protected AbstractPacket read(PacketHeader aHeader, DataInputStream in)
   throws IOException {
      V_ListChildren read_packet = new V_ListChildren(aHeader);
      
      read_packet.myFieldList.add(
         PacketField.read(in, PacketDataTypes.dataTypes[10]));
      
      // everything after the 32-byte header and the parent node field is child data
      int remaining_data_size =
         read_packet.myHeader.getTotalSize()
            - 32
            - ((PacketField)(read_packet.myFieldList.get(0))).size();

      // A total size too small to hold the header and the parent field would give a negative
      // budget, so the parse stops here rather than returning a packet with no children.
      if (remaining_data_size < 0) {
         throw new IOException("Packet size " + read_packet.myHeader.getTotalSize()
            + " is smaller than its header and parent node field");
      }

      read_packet.myChildNodeList = new ArrayList();

      while (remaining_data_size > 0) {
         PacketFieldData fd = 
            PacketDataTypes.dataTypes[12].read(0, in);
         // each child also carries an 8-byte label
         int child_size = fd.size() + 8;
         // Example: a total of 100 and a 20-byte parent field leave 48. Two children with a data
         // size of 16 each use 24 apiece and end the loop at exactly 0. A negative size or a child
         // that overshoots the remaining budget aborts the parse.
         if (fd.size() < 0 || child_size > remaining_data_size) {
            throw new IOException("Child node data exceeds the packet size");
         }
         remaining_data_size -= child_size;
         read_packet.myChildNodeList.add(fd);
      }
      return read_packet;
   }
}
