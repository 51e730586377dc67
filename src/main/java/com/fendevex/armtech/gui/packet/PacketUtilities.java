/*
 * Converts between boxed Java values and packet field objects tagged with a numeric type code, and
 * maps type codes back to DataType values. getPacketData picks the field class from the runtime
 * class of its argument and returns it paired with a code in a Data holder. getPrimitiveData takes
 * such a code back to a DataType.
 */
package com.fendevex.armtech.gui.packet;

import com.fendevex.armtech.gui.util.DataType;

public class PacketUtilities {
	
	// Type code of string field data
	private static final int STRING_TYPE = 10;
	
	/**
	 * Holds a field object together with its type code; despite its name, the index field carries
	 * the code. Being an inner class, it is created through a PacketUtilities instance.
	 */
	class Data{
		private PacketFieldData myPacketFieldData;
		private int myDataIndex;
		
		Data(PacketFieldData _myPacketFieldData, int _myDataIndex){
			setPacketFieldData(_myPacketFieldData);
			setDataIndex(_myDataIndex);
		}
		
		int getDataIndex(){
			return myDataIndex;
		}
		
		PacketFieldData getPacketFieldData(){
			return myPacketFieldData;
		}
		
		void setDataIndex(int _myDataIndex){
			myDataIndex = _myDataIndex;
		}
		
		void setPacketFieldData(PacketFieldData _myPacketFieldData){
			myPacketFieldData = _myPacketFieldData;
		}
	}
	
	/**
	 * A Boolean is stored as a T_Int_S32 holding 1 or 0, but it is tagged with T_Boolean's code.
	 * Null or any other class, such as Byte or BigInteger, yields a Data with a null field and
	 * code -1, after printing a message.
	 */
	public Data getPacketData(Object value){
		PacketFieldData myPacketFieldData;
		int myDataType = -1;
		// Setting String value.
		if (value instanceof String) {
			myPacketFieldData = new T_String(((String)value).toString());
			myDataType = STRING_TYPE;
		}
		// Setting Integer value.
		else if (value instanceof Integer) {
			myPacketFieldData = new T_Int_S32(((Integer)value).intValue());
			myDataType = T_Int_S32.TYPE;
		}
		// Setting Short value.
		else if (value instanceof Short) {
			myPacketFieldData = new T_Int_S16(((Short)value).shortValue());
			myDataType = T_Int_S16.TYPE;
		}
		// Setting Long value.
		else if (value instanceof Long) {
			myPacketFieldData = new T_Int_S64(((Long)value).longValue());
			myDataType = T_Int_S64.TYPE;
		}
		// Setting Float value.
		else if (value instanceof Float) {
			myPacketFieldData = new T_Float_S(((Float)value).floatValue());
			myDataType = T_Float_S.TYPE;
		}
		// Setting Double value.
		else if (value instanceof Double) {
			myPacketFieldData = new T_Float_D(((Double)value).doubleValue());
			myDataType = T_Float_D.TYPE;
		}
		// setting Boolean Value
		else if (value instanceof Boolean) {
			myPacketFieldData = new T_Int_S32(((Boolean)value).booleanValue()?1:0);
			myDataType = T_Boolean.TYPE;
		}
		// Data Type does not match
		else {
			myPacketFieldData = null;
			myDataType = -1;
			System.out.println("Error in SocketAPI::setValue()");
		}
		Data data = new Data(myPacketFieldData, myDataType);
		return data;
	}
	
	
	/**
	 * Code -1 matches no branch, so a failed getPacketData result maps to UNKNOWN; the codes are
	 * all distinct, so branch order does not change the result.
	 */
	public DataType getPrimitiveData(int dataType){
		
		if(dataType == STRING_TYPE){
			return DataType.STRING;
		}else if(dataType == T_Int_S64.TYPE){
			return DataType.LONG;
		}else if(dataType == T_Int_S32.TYPE){
			return DataType.INTEGER;
		}else if(dataType == T_Int_S16.TYPE){
			return DataType.SHORT;
		}else if(dataType == T_Float_D.TYPE){
			return DataType.DOUBLE;
		}else if(dataType == T_Float_S.TYPE){
			return DataType.FLOAT;
		}else if(dataType == T_Boolean.TYPE){
			return DataType.BOOLEAN;
		}else{
			return DataType.UNKNOWN;
		}
		
	}

}
