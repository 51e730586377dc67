/*
 * Carries an eight-byte double packet field, written and read by the data streams in big-endian
 * IEEE 754 form and exposed through the Number conversions. read ignores its size argument and
 * returns a new instance. fillData places the raw bit pattern in an array through ByteArray.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Float_D extends Number implements PacketFieldData {

	static final int SIZE = 8;
	static final int TYPE = 9;

	double myValue;

	public T_Float_D() {
	}

	public T_Float_D(double value) {
		this.myValue = value;
	}

	/**
	 * Narrowing follows Java casts: NaN becomes 0, and for byte and short the double is first cast
	 * to int, so 300.0 gives byte 44.
	 */
	public byte byteValue(){
		return (byte)myValue;
	}

	public double doubleValue(){
		return myValue;
	}

	public void fillData(byte[] data, int offset) {
		long l = Double.doubleToLongBits(myValue);
		ByteArray.writeLong(data, offset, l);
	}

	public float floatValue(){
		return (float)myValue;
	}

	public Object getValue(){
		return new Double(myValue);
	}

	public int intValue(){
		return (int)myValue;
	}

	public long longValue(){
		return (long)myValue;
	}

	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		double f = 0;
		f = is.readDouble();
		return new T_Float_D(f);
	}

	public void setValue(Object value){
		myValue = ((Double)value).doubleValue();
	}

	public void setValue(String value){
		myValue = Double.parseDouble(value);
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
		return Double.toString(myValue);
	}
	
	public int type(){
		return TYPE;
	}

	public void write(DataOutputStream os) throws IOException {

		os.writeDouble(myValue);
	
	}
}
