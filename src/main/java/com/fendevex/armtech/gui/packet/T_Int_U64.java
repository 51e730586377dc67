/*
 * Carries an unsigned 64-bit value as a BigInteger, written as exactly eight bytes, most
 * significant first. write builds those bytes with fillData, and read treats eight incoming bytes
 * as a positive magnitude, so eight FF bytes give 18446744073709551615.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public class T_Int_U64 extends Number implements PacketFieldData {

	static final int SIZE = 8;
	static final int TYPE = 6;

	static final long MAX_VALUE = 0xFFFFFFFFFFFFFFFFL;
	static final long MIN_VALUE = 0;

	BigInteger myValue;

	public T_Int_U64() {
	}

	public T_Int_U64(BigInteger value) {
		this.myValue = value;
	}

	public byte byteValue(){
		return myValue.byteValue();
	}

	public double doubleValue(){
		return myValue.doubleValue();
	}

	/**
	 * toByteArray gives a minimal two's-complement array, which is nine bytes when the top bit is
	 * set, as for 2^64-1 with its leading zero byte. Indexing from the end drops that byte and
	 * left-pads shorter arrays, so 5 fills seven zero bytes and then 05.
	 */
	public void fillData(byte[] data, int offset) {
		byte[] b = myValue.toByteArray();
		final int ByteSize = 8;

		// Take the low 8 bytes, padding with zeros when the value is shorter
		for(int i = 0; i < ByteSize; i++) {
			int source = b.length - ByteSize + i;
			data[offset + i] = source >= 0 ? b[source] : 0;
		}
	}

	public float floatValue(){
		return myValue.floatValue();
	}

	/**
	 * Returns a Double, not the BigInteger, so callers get a floating-point value.
	 */
	public Object getValue(){
		return new Double(myValue.doubleValue());
	}

	public int intValue(){
		return myValue.intValue();
	}

	public long longValue(){
		return myValue.longValue();
	}

	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		byte[] b = new byte[T_Int_U64.SIZE];

		b[0] = is.readByte();
		b[1] = is.readByte();
		b[2] = is.readByte();
		b[3] = is.readByte();
		b[4] = is.readByte();
		b[5] = is.readByte();
		b[6] = is.readByte();
		b[7] = is.readByte();

		return new T_Int_U64(new BigInteger( 1, b));
	}

	public void setValue(Object value){
		myValue = (BigInteger)value;
	}

	public void setValue(String value){
		myValue = new BigInteger(value);
	}

	public short shortValue(){
		return myValue.shortValue();
	}

	public int size(){
		return SIZE;
	}

	/**
	 * Converts the PacketFieldData value into a String object and returns it
	 */
	public String toString() {
		return myValue.toString();
	}
	
	public int type(){
		return TYPE;
	}

	public void write(DataOutputStream os) throws IOException {

		byte[] b = new byte[T_Int_U64.SIZE];
		fillData(b, 0);
		os.write(b, 0, T_Int_U64.SIZE);
	}
}
