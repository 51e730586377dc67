/*
 * Holds the description of one tree node decoded from a packet: a name suffix, node type, titles,
 * description, data-type index, and optional units and value type. read pulls six fixed fields and
 * up to two optional ones from the stream into a list. The protected list constructor unpacks that
 * list by the FIELD_ positions and sums the field sizes. The full name is the parent name joined
 * to the suffix; setParentName and toString store it, while getName rebuilds it on each call.
 * Values and writing are not handled here: getValue returns null, and the setters and write do
 * nothing.
 */
package com.fendevex.armtech.gui.packet;

import com.fendevex.armtech.gui.socketapi.Child;
import com.fendevex.armtech.gui.util.DataType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class T_Node implements PacketFieldData, Child {
	protected static final int TYPE = 12;
	
	/**
	 * Sum of the sizes of the packet fields the node was decoded from; it stays 0 for nodes built
	 * by the public constructors.
	 */
	protected int mySize;
	
	/**
	 * Positions of each value in the list given to the list constructor, matching the order in
	 * which read adds the fields.
	 */
	protected int FIELD_SUFFIX = 0;
	protected int FIELD_TYPE = 1;
	protected int FIELD_TITLE = 2;
	protected int FIELD_SHORT_TITLE = 3;
	protected int FIELD_DESCRIPTION = 4;
	protected int FIELD_DATATYPE = 5;
	protected int FIELD_UNITS = 6;
	protected int FIELD_VALUE_TYPE = 7;
	
	protected String myFullName = new String("");
	protected String myParent = new String("");
	protected String mySuffix = new String("");
	protected int myNodeType;
	protected String myTitle = new String("");
	protected String myShortTitle = new String("");
	protected String myDescription = new String("");
	protected int myDataType;
	protected String myUnits = new String("");
	protected int myValueType;
	
	protected PacketField[] myFields;

public T_Node (){}

/**
 * Only myFullName is set here. getName still builds its result from myParent and mySuffix, which
 * stay empty, and setParentName or toString overwrite myFullName.
 */
public T_Node (String aName){
	myFullName = aName;
}

public T_Node (String aName, int aType, String aTitle, String aShortTitle, String aDescription, int aDataType, String aUnit){
	this.myFullName = aName;
	this.myNodeType = aType;
	this.myTitle = aTitle;
	this.myShortTitle = aShortTitle;
	this.myDescription = aDescription;
	this.myDataType = aDataType;
	this.myUnits = aUnit;
}

/**
 * Needs at least six PacketField entries in read order, or an ArrayIndexOutOfBoundsException is
 * thrown. Entries 0, 2, 3, 4 and 6 must carry T_String data and entries 1, 5 and 7 T_Int_S32 data,
 * or the casts throw ClassCastException.
 */
protected T_Node (ArrayList anArrayList){

	
	Object [] arrary = anArrayList.toArray();
	myFields = null;
	
	mySuffix = ((T_String)((PacketField)arrary[FIELD_SUFFIX]).data()).toString();
	myNodeType = ((T_Int_S32)((PacketField)arrary[FIELD_TYPE]).data()).intValue();
	myTitle = ((T_String)((PacketField)arrary[FIELD_TITLE]).data()).toString();
	myShortTitle = ((T_String)((PacketField)arrary[FIELD_SHORT_TITLE]).data()).toString();
	myDescription = ((T_String)((PacketField)arrary[FIELD_DESCRIPTION]).data()).toString();
	myDataType = ((T_Int_S32)((PacketField)arrary[FIELD_DATATYPE]).data()).intValue();
	// With only the six fixed fields, units becomes null and value type 0; a seventh field fills
	// units and an eighth the value type.
	myUnits = (arrary.length <= FIELD_UNITS? null:((T_String)((PacketField)arrary[FIELD_UNITS]).data()).toString());

	myValueType = (arrary.length <= FIELD_VALUE_TYPE? 0:((T_Int_S32)((PacketField)arrary[FIELD_VALUE_TYPE]).data()).intValue());

	mySize = 0;
	// Every field counts, the optional ones included; for example, six fields of sizes 4, 4, 8, 8,
	// 12 and 4 give mySize 40.
	for (int i=0;i<arrary.length;i++){
		mySize += ((PacketField)arrary[i]).size();
	}
}

public int getDataIndex() {
	return myDataType;
}

public DataType getDataType() {
		
	// Each call creates a new PacketUtilities to map the stored data-type index to a DataType.
	return (new PacketUtilities()).getPrimitiveData(myDataType);		
}

public String getDescription() {
	return myDescription;
}

public String getName() {

	// Concatenates parent and suffix, so parent "root." and suffix "x" give "root.x"; a null
	// parent becomes the text "null" through String.valueOf.
	return (new StringBuffer(String.valueOf(myParent))).append(mySuffix).toString();
}

public int getNodeType() {
	return myNodeType;
}

public String getShortTitle() {
	return myShortTitle;
}

public String getTitle() {
	return myTitle;
}

public String getUnits() {
	return myUnits;
}

public Object getValue() {
	return null;
}

public int getValueType() {
	return myValueType;
}

public PacketFieldData read (int anInt, DataInputStream aInputStream) throws IOException {
	//Fixed fields: suffix, type, title, short title, description, data type
	//Optional fields: units, value type

	ArrayList arrayList = new ArrayList();
	PacketField pField;
	
	// The six fixed fields are read in the order the FIELD_ positions expect: suffix, type, title,
	// short title, description, data type. The constructor casts the entries read with table entry
	// 10 to T_String and those read with entry 2 to T_Int_S32.
	arrayList.add(PacketField.read(aInputStream, PacketDataTypes.dataTypes[10]));
	arrayList.add(PacketField.read(aInputStream, PacketDataTypes.dataTypes[2]));
	arrayList.add(PacketField.read(aInputStream, PacketDataTypes.dataTypes[10]));
	arrayList.add(PacketField.read(aInputStream, PacketDataTypes.dataTypes[10]));
	arrayList.add(PacketField.read(aInputStream, PacketDataTypes.dataTypes[10]));
	arrayList.add(PacketField.read(aInputStream, PacketDataTypes.dataTypes[2]));
	
	pField = null;
	// A null from PacketField.read ends the optional part, and the node is built from the fields
	// gathered so far.
	if ((pField = PacketField.read(aInputStream, PacketDataTypes.dataTypes[10])) == null) return new T_Node(arrayList);
	arrayList.add(pField);
	if ((pField = PacketField.read(aInputStream, PacketDataTypes.dataTypes[2])) == null) return new T_Node(arrayList);
	arrayList.add(pField);
	if ((pField = PacketField.read(aInputStream, PacketDataTypes.dataTypes[10])) == null) return new T_Node(arrayList);
	
	return new T_Node(arrayList);
}

public void setParentName(String aName) {

	this.myParent = aName;
	// Updates the stored full name at once so it agrees with getName; the suffix must already be
	// set, normally by the list constructor.
	myFullName = (new StringBuffer(String.valueOf(myParent))).append(mySuffix).toString();
}

public void setValue(Object object) {
}

public void setValue(String value) {
}

/**
 * Returns the byte count fixed by the list constructor, not a value computed from the current
 * strings.
 */
public int size() {
	return mySize;
	}

public String toString() {

	// Refreshes myFullName before printing, so calling toString also changes object state.
	myFullName = (new StringBuffer(String.valueOf(myParent))).append(mySuffix).toString();
	
	StringBuffer string = new StringBuffer("\nT_Node:: name       : ");
	string.append(myFullName);
	string.append("\nT_Node:: type       : ");
	string.append(myNodeType);
	string.append("\nT_Node:: title      : ");
	string.append(myTitle);
	string.append("\nT_Node:: short title: ");
	string.append(myShortTitle);
	string.append("\nT_Node:: desc       : ");
	string.append(myDescription);
	string.append("\nT_Node:: datatype   : ");
	string.append(myDataType);
	string.append("\nT_Node:: unit       : ");
	string.append(myUnits);
	string.append("\nT_Node:: valuetype  : ");
	string.append(myValueType);
	string.append("\n");
	return string.toString();
	}

public int type() {
	return TYPE;
}

public void write (DataOutputStream aDataOut) throws IOException{
}
}
