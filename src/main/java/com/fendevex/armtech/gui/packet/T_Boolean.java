/*
 * Carries a boolean packet field as a four-byte integer: write sends 1 or 0, and read treats any
 * non-zero integer as true and returns a new instance rather than filling this one.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class T_Boolean implements PacketFieldData {

	static final int SIZE = 4;
	static final int TYPE = 1;

	boolean myValue;

	public T_Boolean() {
	}

	public T_Boolean(boolean value) {
		this.myValue = value;
	}


	public Object getValue(){
		return new Boolean(myValue);
	}

	public PacketFieldData read(int size, DataInputStream is) throws IOException {
	
		int i = 0;
		i = is.readInt();

		return new T_Boolean(i != 0);
	}

	public void setValue(Object value){
		myValue = ((Boolean)value).booleanValue();
	}

	/**
	 * Only the text true, in any letter case, gives true; anything else, null included, gives
	 * false.
	 */
	public void setValue(String value){
		myValue = (new Boolean(value)).booleanValue();
	}

	public int size(){
		return SIZE;
	}

	/**
	 * Converts the PacketFieldData value into a String object and returns it
	 */
	public String toString() {
		return new Boolean(myValue).toString();
	}
	
	public int type(){
		return TYPE;
	}

	public void write(DataOutputStream os) throws IOException {

		os.writeInt(myValue ? 1 : 0);
	
	}
}
