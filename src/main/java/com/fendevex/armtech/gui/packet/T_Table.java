/*
 * Decodes a table of typed cells from the stream: column and row counts, then one type code per
 * column, then for each row every cell's value followed by a status word. The column type codes
 * pick prototype readers from PacketDataTypes.dataTypes, and each cell is read through its
 * column's prototype with length -1. The result keeps the cells and a parallel boolean status
 * grid; size() is 0, and setValue and write do nothing.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class T_Table implements PacketFieldData {
	protected static final int TYPE = 13;
	protected int myColumnCount = 0;	//列
	protected int myRowCount = 0;		//行
	protected PacketFieldData[][] myTable;
	protected boolean[][] myStatus;

public T_Table (){}

protected T_Table (PacketFieldData[] anArrayData, PacketFieldData[][] aTableData){
	myColumnCount = anArrayData.length;
	myRowCount = aTableData.length;
	myTable = aTableData;
}

/**
 * Only this constructor sets myStatus, so on a table from the two-argument constructor getStatus
 * throws NullPointerException and getStatusTable returns null.
 */
protected T_Table (PacketFieldData[] anArrayData, PacketFieldData[][] aTableData, boolean[][] aStatusData){
	myColumnCount = anArrayData.length;
	myRowCount = aTableData.length;
	myTable = aTableData;
	myStatus = aStatusData;
}

public int getColumnCount() {
	return myColumnCount;
}

public int getRowCount() {
	return myRowCount;
}

public boolean getStatus(int aRow, int aColumn) {
	return myStatus[aRow][aColumn];
}

public boolean[][] getStatusTable() {
	return myStatus;
}

public PacketFieldData[][] getTable() {
	return myTable;
}

public Object getValue() {
	return myTable;
}

public Object getValue(int aRow, int aColumn) {
	return myTable[aRow][aColumn];
}

public PacketFieldData read (int anInt, DataInputStream aInputStream) throws IOException {

	int columnCount = aInputStream.readInt();
	int rowCount = aInputStream.readInt();
	// Negative counts are rejected before any array is sized from them.
	if (columnCount < 0 || rowCount < 0){
		throw new IOException("Invalid table dimensions: " + rowCount + " x " + columnCount);
	}
	ArrayList columnTypes = new ArrayList();
	
	for (int i=0;i<columnCount;i++){
		int type =  aInputStream.readInt();
		columnTypes.add(dataType(type));
	}
	PacketFieldData[] arrayData = (PacketFieldData[])columnTypes.toArray(new PacketFieldData[columnTypes.size()]);

	ArrayList rows = new ArrayList();
	ArrayList statusRows = new ArrayList();
	for (int i=0;i<rowCount;i++){
		PacketFieldData[] row = new PacketFieldData[columnCount];
		boolean[] status = new boolean[columnCount];
		for (int j=0;j<columnCount;j++){
			// The status is true when the word after the cell is 0. For 2 columns and 1 row, the
			// stream holds value, status, value, status.
			row[j] = arrayData[j].read(-1, aInputStream);
			status[j] = aInputStream.readInt()==0;
		}
		rows.add(row);
		statusRows.add(status);
	}
	PacketFieldData[][] tableData = (PacketFieldData[][])rows.toArray(new PacketFieldData[rows.size()][]);
	boolean[][] statusData = (boolean[][])statusRows.toArray(new boolean[statusRows.size()][]);
	return new T_Table(arrayData, tableData, statusData);
}

private static PacketFieldData dataType(int type) throws IOException {
	// Rejects codes outside the dataTypes table or at empty slots, so a bad code becomes an
	// IOException instead of an index or null error.
	if (type < 0 || type >= PacketDataTypes.dataTypes.length || PacketDataTypes.dataTypes[type] == null){
		throw new IOException("Unknown field type: " + type);
	}
	return PacketDataTypes.dataTypes[type];
}

public void setValue(Object object) {
}

public void setValue(String value) {
}

public int size() {
	return 0;
}

public int type() {
	return TYPE;
}

public void write (DataOutputStream aDataOut) throws IOException {
		
}
}
