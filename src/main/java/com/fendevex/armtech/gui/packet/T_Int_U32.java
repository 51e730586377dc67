/*
 * Carries an unsigned 32-bit value held in a long, so 0 to 4294967295 stay non-negative, and
 * writes it as a four-byte int. read assembles four bytes most significant first and masks each to
 * 0 to 255, so bytes FF FF FF FE give 4294967294.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Int_U32 extends Number implements PacketFieldData {

	static final int SIZE = 4;
	static final int TYPE = 4;

	static final long MAX_VALUE = 0xFFFFFFFFL;
	static final long MIN_VALUE = 0;

	long myValue;

	public T_Int_U32() {
	}

	public T_Int_U32(long value) {
		this.myValue = value;
	}

	public byte byteValue(){
		return (byte)myValue;
	}

	public double doubleValue(){
		return myValue;
	}

	public void fillData(byte[] data, int offset) {

		ByteArray.writeInt(data, offset, (int)myValue);
	
	}

	public float floatValue(){
		return myValue;
	}

	/**
	 * Returns an Integer of the low 32 bits, so 4294967294 comes back as -2 here while longValue
	 * gives 4294967294.
	 */
	public Object getValue(){
		return new Integer((int)myValue);
	}

	public int intValue(){
		return (int)myValue;
	}

	public long longValue(){
		return myValue;
	}


	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		long i1 = ( ((long)is.readByte() << 24) & 0xFF000000L)
			| ( ((long)is.readByte() << 16) & 0x00FF0000L)
			| ( ((long)is.readByte() << 8) & 0x0000FF00L)
			| ( ( ((long)is.readByte() << 1) >> 1 ) & 0x000000FFL);

		i1 = i1 & 0xFFFFFFFFL;

		return new T_Int_U32(i1);
	}

  
	/**
	 * Masks the Integer as unsigned: -1 becomes 4294967295.
	 */
	public void setValue(Object value){
		myValue = ((Integer)value).intValue() & 0xFFFFFFFFL;
	}

	public void setValue(String value){
		myValue = Long.parseLong(value);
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
		return Long.toString(myValue);
	}
	
	public int type(){
		return TYPE;
	}

	public void write(DataOutputStream os) throws IOException {

		os.writeInt((int)myValue);
	
	}
}
