/*
 * Builds value requests and wraps value replies. A request carries either a zero 64-bit field (51)
 * followed by one field 37 per node name, or a T_Value under field 4. read parses the reply body
 * as one T_Value, and getDataCollection and getStatusCollection unpack it into Vectors of values
 * and Boolean flags in the same order.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class V_GetValue extends AbstractPacket {
	private String myResponseClass = "com.fendevex.armtech.gui.socketapi.GetValuesResponse";

public V_GetValue (){}

protected V_GetValue (PacketHeader aPacketHeader){
	super(aPacketHeader);
}

public V_GetValue (T_Value aT_Value){
	super(new PacketHeader(32, 4, 0, 0, 255, 0, 0L));
	
	//Add Node Name data	
	myFieldList.add(new PacketField(4, aT_Value));
	
	//Calculate the packet size	
	revalidateSize();
}

public V_GetValue (String[] names) {
	super(new PacketHeader(32, 4, 0, 0, 255, 0, 0L));
	
	//Add Attribute
	myFieldList.add(new PacketField(51, new T_Int_S64(0L)));
	//Add Node Name data
	for (int i=0;i<names.length;i++){
		myFieldList.add(new PacketField(37, new T_String(names[i])));
	}	
	//Calculate the packet size	
	revalidateSize();
}
/**
 * Same as V_GetValue(String[]) with the given packet kind in the header.
 */
public V_GetValue (String[] names, int kind) {
	// Uses kind as the header's second argument instead of 4.
	super(new PacketHeader(32, kind, 0, 0, 255, 0, 0L));
	
	myFieldList.add(new PacketField(51, new T_Int_S64(0L)));
	for (int i=0;i<names.length;i++){
		myFieldList.add(new PacketField(37, new T_String(names[i])));
	}	
	//Calculate the packet size	
	revalidateSize();
}

private T_Value getData() {
	// Expects field 0 to be a T_Value, as on packets from read or the T_Value constructor; on a
	// request built from names, field 0 is the 64-bit field and the cast throws
	// ClassCastException.
	return (T_Value) ((PacketField)myFieldList.get(0)).data();
}

public Vector getDataCollection() {
	
	Vector vector = new Vector();
	T_Value data = getData();
	
	for (int i=0;i<data.getLength();i++){
		// Each entry is the element's own value, not the field object.
		vector.add(data.getValueAt(i));
	}
	return vector;
}

public String getResponseClass() {
	return myResponseClass;
}

public Vector getStatusCollection() {
	
	Vector vector = new Vector();
	T_Value data = getData();
	
	for (int i=0;i<data.getLength();i++){
		vector.add(new Boolean(data.getStatusAt(i)));
	}
	return vector;	
}

protected AbstractPacket read (PacketHeader aPacketHeader, DataInputStream aDataIn) throws IOException{
	AbstractPacket packet = new V_GetValue(aPacketHeader);
	PacketField packetField;

	//Read data field
	packetField = PacketField.read(aDataIn, PacketDataTypes.dataTypes[14]);
	packet.myFieldList.add(packetField);
	
	return packet;
	}
}
