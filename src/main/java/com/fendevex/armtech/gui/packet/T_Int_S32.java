/*
 * Carries a signed 32-bit packet field, written and read as a big-endian int by the data streams
 * and copied into arrays by ByteArray. read ignores its size argument and returns a new instance.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Int_S32 extends Number implements PacketFieldData {

	static final int SIZE = 4;
	static final int TYPE = 2;

	static final int MAX_VALUE = Integer.MAX_VALUE;
	static final int MIN_VALUE = Integer.MIN_VALUE;

	int myValue;

	public T_Int_S32() {
	}

	public T_Int_S32(int value) {
		this.myValue = value;
	}

	public byte byteValue(){
		return (byte)myValue;
	}

	public double doubleValue(){
		return myValue;
	}

	public void fillData(byte[] data, int offset) {

		ByteArray.writeInt(data, offset, myValue);
	}

	/**
	 * A float holds 24 significant bits, so 16777217 comes back as 16777216.0.
	 */
	public float floatValue(){
		return myValue;
	}

	public Object getValue(){
		return new Integer(myValue);
	}

	public int intValue(){
		return myValue;
	}

	public long longValue(){
		return myValue;
	}

	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		int i = 0;
		i = is.readInt();

		return new T_Int_S32(i);
	}

  
	/**
	 * Requires an Integer; other Number types throw ClassCastException.
	 */
	public void setValue(Object value){
		myValue = ((Integer)value).intValue();
	}

	public void setValue(String value){
		myValue = Integer.parseInt(value);
	}

	/**
	 * Keeps the low 16 bits, so 70000 gives 4464.
	 */
	public short shortValue(){
		return (short)myValue;
	}

	public int size(){
		return SIZE;
	}

	/**
	 * Converts the PacketFieldData value into a String object and returns it
	 */
	public String toString() {
		return Integer.toString(myValue);
	}
	
	public int type(){
		return TYPE;
	}

	public void write(DataOutputStream os) throws IOException {

		os.writeInt(myValue);
	
	}
}
