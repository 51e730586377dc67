/*
 * Carries a signed 64-bit packet field, written and read as a big-endian long by the data streams
 * and copied into arrays by ByteArray. read ignores its size argument and returns a new instance.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Int_S64 extends Number implements PacketFieldData {

	static final int SIZE = 8;
	static final int TYPE = 7;

	static final long MAX_VALUE = Long.MAX_VALUE;
	static final long MIN_VALUE = Long.MIN_VALUE;

	long myValue;

	public T_Int_S64() {
	}

	public T_Int_S64(long value) {
		this.myValue = value;
	}

	public byte byteValue(){
		return (byte)myValue;
	}

	public double doubleValue(){
		return myValue;
	}

	public void fillData(byte[] data, int offset) {
		ByteArray.writeLong(data, offset, myValue);
	}

	public float floatValue(){
		return myValue;
	}

	public Object getValue(){
		return new Long(myValue);
	}

	/**
	 * Keeps only the low 32 bits: 4294967301, which is 2^32 + 5, gives 5.
	 */
	public int intValue(){
		return (int)myValue;
	}

	public long longValue(){
		return myValue;
	}

	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		long l = 0;
		l = is.readLong();

		return new T_Int_S64(l);
	}

	/**
	 * Requires a Long; an Integer argument throws ClassCastException even though its value would
	 * fit.
	 */
	public void setValue(Object value){
		myValue = ((Long)value).longValue();
	}

	/**
	 * Throws NumberFormatException on text that is not a decimal long.
	 */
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

		os.writeLong(myValue);
	
	}
}
