/*
 * Builds delete-element request packets whose header has second argument 9: the node name under
 * field 37, then the key fields, then revalidateSize. An Application is identified only by its
 * number (101). A Rule is identified by its rule number (102) and kernel file option (111), both
 * sent even when empty. Any other value goes under field 46. read returns a packet with the header
 * only.
 */
package com.fendevex.armtech.gui.packet;

import com.fendevex.armtech.gui.panels.applicationrules.Application;
import com.fendevex.armtech.gui.panels.applicationrules.Rule;

import java.io.DataInputStream;

public class V_DeleteElement extends AbstractPacket {

public V_DeleteElement (){}

protected V_DeleteElement (PacketHeader aPacketHeader){
	super(aPacketHeader);
}

public V_DeleteElement (String aNode, Application anApplication){

	super(new PacketHeader(32, 9, 0, 0, 255, 0, 0L));
	
	//Add Node Name data	
	myFieldList.add(new PacketField(37, new T_String(aNode)));

	PacketUtilities.Data data = new PacketUtilities().getPacketData(anApplication.getApplicationNumber());
	myFieldList.add(new PacketField(101, data.getPacketFieldData()));
	
	revalidateSize();
}

public V_DeleteElement (String aNode, Rule aRule){

	super(new PacketHeader(32, 9, 0, 0, 255, 0, 0L));
	
	//Add Node Name data
	myFieldList.add(new PacketField(37, new T_String(aNode)));
	PacketUtilities utility = new PacketUtilities();
	PacketUtilities.Data data = utility.getPacketData(aRule.getRuleNumber());
	myFieldList.add(new PacketField(102, data.getPacketFieldData()));

	data = utility.getPacketData(aRule.getKernelFileOption());
	myFieldList.add(new PacketField(111, data.getPacketFieldData()));
	
	revalidateSize();
}

public V_DeleteElement (String aNode, Object aValue){

	super(new PacketHeader(32, 9, 0, 0, 255, 0, 0L));
	
	//Add Node Name data	
	myFieldList.add(new PacketField(37, new T_String(aNode)));

	PacketUtilities.Data data = new PacketUtilities().getPacketData(aValue);
	myFieldList.add(new PacketField(46, data.getPacketFieldData()));
	
	revalidateSize();
}

public String getResponseClass(){
	
	return new String("com.fendevex.armtech.gui.socketapi.DeleteElementResponse");		
}

protected AbstractPacket read (PacketHeader aPacketHeader, DataInputStream aDataIn){
	
	// The stream is not read.
	AbstractPacket packet = new V_DeleteElement(aPacketHeader);
	return packet;
	}
}
