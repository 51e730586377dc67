/*
 * Carries a signed 16-bit value in a four-byte slot, with the value in the upper two bytes and
 * zeros below, both when writing to a stream and in fillData. Constructors and setters cast to
 * short, so out-of-range input wraps: 40000 is stored as -25536.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Int_S16 extends Number implements PacketFieldData {

	static final int SIZE = 4;
	static final int TYPE = 3;

	static final int MAX_VALUE = Short.MAX_VALUE;
	static final int MIN_VALUE = Short.MIN_VALUE;

	int myValue;

	public T_Int_S16() {
	}

	public T_Int_S16(int value) {
		this.myValue = (short)value;
	}

	public T_Int_S16(short value) {
		this.myValue = value;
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
		return (float)myValue;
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

	/**
	 * Reading shifts the upper half down without sign, then the int constructor casts to short to
	 * restore the sign: -2 is written as 0xFFFE0000, read back as 65534 and stored as -2.
	 */
	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		int i = 0;
		i = is.readInt();

		return new T_Int_S16(i >>> 16);
	}

	public void setValue(Object value){
		myValue = (short)((Integer)value).intValue();
	}

	public void setValue(String value){
		myValue = (short)Integer.parseInt(value);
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

	public void write(DataOutputStream os) throws IOException {

		os.writeInt(myValue << 16);
	
	}
}
