/*
 * Decodes a count and then, for each item, a type code, the value read through the matching
 * PacketDataTypes prototype, and a status word. Items and statuses are kept in two parallel
 * arrays. write emits only the items' own payloads, with no count, type codes or status words, and
 * size() sums the items' sizes.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class T_Value implements PacketFieldData {
	protected static final int TYPE = 14;
	protected PacketFieldData myData = null;
	/**
	 * getLength, getValueAt, toStringAt, size and write all use this array, so they fail on
	 * instances built by the no-argument or single-value constructor.
	 */
	private PacketFieldData[] myDataArray = null;
	private boolean[] myDataStatusArray = null;

public T_Value (){
}

public T_Value (PacketFieldData aPacketFieldData) {
	this();
	myData = aPacketFieldData;
}

public T_Value (PacketFieldData[] a_PacketFieldDataArray) {
	this();
	myDataArray = a_PacketFieldDataArray;
}

public T_Value (PacketFieldData[] a_PacketFieldDataArray, boolean[] a_PacketFieldDataStatusArray) {
	this();
	myDataArray = a_PacketFieldDataArray;
	myDataStatusArray = a_PacketFieldDataStatusArray;
}

public int getLength() {
	return myDataArray.length;
}
/**
 * getStatus : ステータスは単体で出力するとTrue					：内部的にはFalse （0）とする
 * ステータスが異常になる（ブランクなど）時はFalse	　：内部的にはTrue　（1）とする
 */
public Object getStatus()  {
	return myDataStatusArray;
}
/**
 * Returns the status of the value at the given index.
 */
public boolean getStatusAt(int a_Index) {
	return myDataStatusArray[a_Index];
}

public Object getValue() {
	return myDataArray;
}

/**
 * Returns the element's own getValue, such as the String held by a T_String, not the element
 * object.
 */
public Object getValueAt(int a_Index) {
	return  myDataArray[a_Index].getValue();
}

public PacketFieldData read (int anInt, DataInputStream aInputStream) throws IOException {

	int dataCount = aInputStream.readInt();
	if (dataCount < 0){
		throw new IOException("Invalid value count: " + dataCount);
	}
	ArrayList dataList = new ArrayList();
	ArrayList statusList = new ArrayList();
	int type;
	
	for (int i=0;i<dataCount;i++){
		type =  aInputStream.readInt();
		// Rejects codes outside the table or at empty slots, as T_Table does.
		if (type < 0 || type >= PacketDataTypes.dataTypes.length || PacketDataTypes.dataTypes[type] == null){
			throw new IOException("Unknown field type: " + type);
		}
		dataList.add(PacketDataTypes.dataTypes[type].read(-1, aInputStream));
		// A status word of 0 is stored as true, and any other value as false.
		statusList.add(Boolean.valueOf(aInputStream.readInt()==0));
	}
	PacketFieldData[] a_PacketFieldDataArray = (PacketFieldData[])dataList.toArray(new PacketFieldData[dataList.size()]);
	// Unboxes the gathered Booleans into a primitive array the same length as the value array.
	boolean[] a_PacketFieldDataStatusArray = new boolean[statusList.size()];
	for (int i=0;i<a_PacketFieldDataStatusArray.length;i++){
		a_PacketFieldDataStatusArray[i] = ((Boolean)statusList.get(i)).booleanValue();
	}
	return new T_Value(a_PacketFieldDataArray, a_PacketFieldDataStatusArray);
}

public void setValue(Object object) {
}

public void setValue(String value) {
}

public int size() {
	int sum = 0;
	for (int i=0;i<myDataArray.length;i++){
		sum = sum + myDataArray[i].size();
	}	
	return sum;
}

public String toStringAt(int a_Index) {
	
	return myDataArray[a_Index].toString();
}

public int type() {
	return TYPE;
}

public void write (DataOutputStream aDataOut)  throws IOException{	
	for (int i=0;i<myDataArray.length;i++){
		myDataArray[i].write(aDataOut);
	}
}
}
