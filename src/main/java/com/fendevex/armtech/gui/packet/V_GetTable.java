/*
 * Builds table requests and parses table replies. A request carries, in order, the node name, a
 * crop limit, key name, sort kind, selector, a zero 64-bit field, and one field 38 per path. read
 * parses the reply as a single T_Table field, which getTable returns.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.IOException;

public class V_GetTable extends AbstractPacket {
	protected static final String myResponseClass = "com.fendevex.armtech.gui.socketapi.TableResponse";

	static final int ASCENDING = 1;
	static final int DECENDING = 2;
	static final int NO_SORT = 0;
	static final int NO_CROP = 0;

public V_GetTable (){}

protected V_GetTable (PacketHeader aPacketHeader){
	super(aPacketHeader);
}

/**
 * A null name, key or selector becomes "", "key" or "selector"; paths must not be null.
 */
public V_GetTable (String aName, String[] paths, int crop_max, int sort_kind, String key_name, String selector) {
	super(new PacketHeader(32, 6, 0, 0, 255, 0, 0L));
	//Add Node Name data
	myFieldList.add(new PacketField(37, new T_String(aName == null? new String(""):aName)));
	
	myFieldList.add(new PacketField(52, new T_Int_S32(crop_max)));
	myFieldList.add(new PacketField(47, new T_String(key_name==null?new String("key"):key_name)));
	myFieldList.add(new PacketField(48, new T_Int_S32(sort_kind)));
	myFieldList.add(new PacketField(49, new T_String(selector==null?new String("selector"):selector)));
	myFieldList.add(new PacketField(51, new T_Int_S64(0L)));

	//Add all Field data
	for (int i=0;i<paths.length;i++){
		myFieldList.add(new PacketField(38, new T_String(paths[i])));
	}	
	//Calculate the packet size	
	revalidateSize();
}

public V_GetTable (String aName, String[] fields, String key, boolean acsending, int limit) {
	// true maps to ASCENDING (1) and false to DECENDING (2); the selector is fixed to "ALL".
	this(aName, fields, limit, acsending? ASCENDING:DECENDING, key, "ALL");
}

public V_GetTable (String aName, String[] keys, String[] fields) {
	// Sends no crop and no sort (both 0), with the default key and selector.
	this(aName, fields, NO_CROP, NO_SORT, null, null);
}

public String getResponseClass() {
	return myResponseClass;
}

public T_Table getTable() {

	// Valid only on a packet from read; on a request, field 0 is the name string and this cast
	// throws ClassCastException.
	return (T_Table)((PacketField)myFieldList.get(0)).data();
}

protected AbstractPacket read (PacketHeader aPacketHeader, DataInputStream aDataIn) throws IOException{

	AbstractPacket packet = new V_GetTable(aPacketHeader);
	packet.myFieldList.add(PacketField.read(aDataIn, PacketDataTypes.dataTypes[13]));

	return packet;
	}
}
