/*
 * Carries an 8-bit value in a four-byte slot, with the value in the first byte and three zero
 * bytes after it, both on a stream and in fillData. Constructors and setters store the int
 * unchanged; only the byte placement truncates it.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Int_U8 extends Number implements PacketFieldData {

	static final int SIZE = 4;
	static final int TYPE = 1000;

	static final int MAX_VALUE = 256;
	static final int MIN_VALUE = 0;

	int myValue;

	public T_Int_U8() {
	}

	public T_Int_U8(int value) {
		this.myValue = value;
	}

	public byte byteValue(){
		return (byte)myValue;
	}

	public double doubleValue(){
		return myValue;
	}

	public void fillData(byte[] data, int offset) {
		data[offset] = (byte)( myValue ) ;
		data[offset + 1] = (byte)0;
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
	 * The unsigned shift brings the first byte down as 0 to 255: 200 is written as 0xC8000000 and
	 * read back as 200.
	 */
	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		int i = 0;
		i = is.readInt();

		return new T_Int_U8(i >>> 24);
	}

	public void setValue(Object value){
		myValue = ((Integer)value).intValue();
	}

	public void setValue(String value){
		myValue = Integer.parseInt(value);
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
	 * Shifting by 24 keeps only the low eight bits, so a stored 300 is sent as 44.
	 */
	public void write(DataOutputStream os) throws IOException {

		os.writeInt(myValue << 24);
	
	}
}
