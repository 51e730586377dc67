/*
 * Carries an unsigned 16-bit value in a four-byte slot, with the value in the upper two bytes and
 * zeros below, in both write and fillData. Stored values are reduced modulo 0x10000, so 70000
 * becomes 4464.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Int_U16 extends Number implements PacketFieldData {

	static final int SIZE = 4;
	static final int TYPE = 5;

	static final int MAX_VALUE = 0xFFFF;
	static final int MIN_VALUE = 0;

	int myValue;

	public T_Int_U16() {
	}

	public T_Int_U16(int value) {
		this.myValue = value % 0x10000;
	}

	public byte byteValue(){
		return (byte)myValue;
	}

	public double doubleValue(){
		return myValue;
	}

	public void fillData(byte[] data, int offset) {
		data[offset] = (byte)( ( (myValue >>> 8) & 0xFF) );
		data[offset + 1] = (byte)( ( myValue ) & 0xFF);
		data[offset + 2] = (byte)0;
		data[offset + 3] = (byte)0;
	}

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
		return (long)myValue;
	}

	/**
	 * An unsigned shift of the upper half gives 0 to 65535 directly: 40000 is written as
	 * 0x9C400000 and read back as 40000.
	 */
	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		int i = 0;
		i = is.readInt();

		return new T_Int_U16(i >>> 16);
	}

	public void setValue(Object value){
		myValue = ((Integer)value).intValue() % 0x10000;
	}

	public void setValue(String value){
		myValue = Integer.parseInt(value) % 0x10000;
	}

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

	/**
	 * Shifting left by 16 drops any bits above the low 16, so only the stored 16-bit value reaches
	 * the stream.
	 */
	public void write(DataOutputStream os) throws IOException {

		os.writeInt(myValue << 16);
	
	}
}
