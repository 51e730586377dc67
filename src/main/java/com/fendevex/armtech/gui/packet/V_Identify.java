/*
 * Builds the identification request, whose header has second argument 1 and which carries the
 * given message under field 33. The reply is parsed as one field read with dataTypes[10].
 * getFieldData and getFieldId return that field's text and id, and getFieldData's cast needs the
 * field's data to be a T_String.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.IOException;

public class V_Identify extends AbstractPacket {
	protected static final String myResponseClass = "com.fendevex.armtech.gui.socketapi.LoginResponse";

public V_Identify (){}

protected V_Identify (PacketHeader aPacketHeader){
	super(aPacketHeader);
}

public V_Identify (String specificMessage){
	
	super(new PacketHeader(32, 1, 0, 0, 255, 0, 0L));
	//Add message field for Identity verification
	myFieldList.add(new PacketField(33, new T_String(specificMessage)));
	//Calculate the packet size	
	revalidateSize();
}

public String getFieldData() {
	return ((T_String)(((PacketField)myFieldList.get(0)).data())).toString();	
}

public int getFieldId() {
	return ((PacketField)myFieldList.get(0)).type();
}

public String getResponseClass() {

	return myResponseClass;
}

protected AbstractPacket read (PacketHeader aPacketHeader, DataInputStream aDataIn) throws IOException{
		
	AbstractPacket packet = new V_Identify(aPacketHeader);

	//Add only Login ID data field
	packet.myFieldList.add(PacketField.read(aDataIn, PacketDataTypes.dataTypes[10]));	
	
	return packet;
	}
}
