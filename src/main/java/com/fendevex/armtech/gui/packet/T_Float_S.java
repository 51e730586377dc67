/*
 * Carries a four-byte float packet field, sent and received by the data streams in big-endian IEEE
 * 754 form, with fillData storing the same bit pattern into an array through ByteArray. read
 * ignores its size argument and returns a new instance instead of changing this one.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Float_S extends Number implements PacketFieldData {

	static final int SIZE = 4;
	static final int TYPE = 8;

	float myValue;

	public T_Float_S() {
	}

	public T_Float_S(float value) {
		this.myValue = value;
	}

	public byte byteValue(){
		return (byte)myValue;
	}

	/**
	 * Widening to double is exact, but the decimal form can differ: 0.1f comes back as about
	 * 0.10000000149.
	 */
	public double doubleValue(){
		return myValue;
	}

	public void fillData(byte[] data, int offset) {
		int i = Float.floatToIntBits(myValue);
		
		ByteArray.writeInt(data, offset, i);
	}

	public float floatValue(){
		return myValue;
	}

	public Object getValue(){
		return new Float(myValue);
	}

	public int intValue(){
		return (int)myValue;
	}

	public long longValue(){
		return (long)myValue;
	}
	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		float f = 0;
		f = is.readFloat();
		return new T_Float_S(f);
	}

	/**
	 * Accepts only a Float; a Double or Integer throws ClassCastException.
	 */
	public void setValue(Object value){
		myValue = ((Float)value).floatValue();
	}

	public void setValue(String value){
		myValue = Float.parseFloat(value);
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
		return Float.toString(myValue);
	}
	
	public int type(){
		return TYPE;
	}

	public void write(DataOutputStream os) throws IOException {

		os.writeFloat(myValue);
	
	}
}
