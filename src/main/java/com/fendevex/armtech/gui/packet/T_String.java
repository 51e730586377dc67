/*
 * Carries a string as a packet field: write emits one byte per character with no length prefix,
 * while read takes either a given byte count or a length-prefixed, four-byte-padded string. size()
 * is the character count, kept in step by the constructor and both setters.
 */
package com.fendevex.armtech.gui.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_String implements PacketFieldData {
	
	static final int myType = 10;
	int mySize = 0;
	String myString = null;

public T_String (){}

/**
 * aString must not be null, because its length is taken at once.
 */
public T_String (String aString){
	myString = aString;	
	mySize = myString.toCharArray().length;
}

/**
 * Casting each char to byte keeps only its low 8 bits; byteData needs room for index plus the
 * string length.
 */
public void fillData (byte[] byteData, int index){
	char[] ca = myString.toCharArray();
	
	for (int i=0;i<ca.length;i++){
		byteData[i+index] = (byte)ca[i];
	}
}

public Object getValue() {
	return myString;
}

public PacketFieldData read (int length, DataInputStream aInputStream) throws IOException {//a negative length reads a length prefix and padding from the stream
	
	int fullPadding = 0;	
	if (length<0){
		// The prefix is four more than the text length, and padding rounds the text up to a
		// multiple of four, so a prefix of 9 gives 5 text bytes and then 3 skipped bytes. A prefix
		// below 4 yields a negative length, which readBytes rejects.
		length = aInputStream.readInt() - 4;
		fullPadding = (length%4 == 0)? 0:4-length%4;
		}
	byte[] bt = readBytes(aInputStream, length);

	//Cropping
	for (int i=0;i<fullPadding;i++){
		aInputStream.readByte();
	}
		
	return new T_String(new String(bt));
}

private static byte[] readBytes(DataInputStream aInputStream, int length) throws IOException {
	if (length < 0){
		throw new IOException("Invalid string length: " + length);
	}
	// Chunks of at most 8192 bytes keep the buffer small whatever length is declared; readFully
	// throws EOFException if the stream ends early.
	byte[] buffer = new byte[Math.min(length, 8192)];
	ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
	int remaining = length;
	while (remaining > 0){
		int n = Math.min(remaining, buffer.length);
		aInputStream.readFully(buffer, 0, n);
		out.write(buffer, 0, n);
		remaining -= n;
	}
	return out.toByteArray();
}

public void setValue(Object aValue) {
	myString = (String)aValue;
	mySize = (myString == null) ? 0 : myString.toCharArray().length;
}

public void setValue(String aValue) {
	myString = aValue;
	mySize = (myString == null) ? 0 : myString.toCharArray().length;
}

public int size() {
	return mySize;
}

public String toString() {
	return myString;
}

public int type() {
	return myType;
}

public void write (DataOutputStream aDataOut) throws IOException {

	byte[] byteData = new byte[mySize];
	fillData(byteData, 0);
	
	aDataOut.write(byteData, 0 , byteData.length);
	
}
}
