package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketField
implements PacketTypes
{
	static final int  FIELD_HEADER_SIZE = 8; //4 bytes Type + 4 bytes Size
	protected int    myType;
	public PacketFieldData myData;
	protected int    myPaddings;

	PacketField (int type,PacketFieldData data)
	{
		myType = type;
		myData = data;
		myPaddings = (myData.size() % 4 == 0 ? 0 : 4-(myData.size()%4)); // paddings will be as per the data size
	}

	public PacketFieldData data(){return myData;}
	public int getPadding(){return myPaddings;}

	
	public static PacketField read(DataInputStream inStream, PacketFieldData data) throws IOException{
		PacketField pfield = null;

		int ftype = inStream.readInt();
		int fsize = inStream.readInt();
		
		// end of table marker
		if(ftype == 0x0000000E){
			return pfield;
		}
		data = data.read(fsize-FIELD_HEADER_SIZE, inStream);			
		
		pfield = new PacketField(ftype,data);
		if(fsize-FIELD_HEADER_SIZE >= 0){
			for(int i=0;i<pfield.getPadding();i++)
				inStream.readByte();
			return pfield;
		}
		return pfield;
	}

//	 *	Returns Size of the Field inclusive of Paddings Bytes and Field header (T-L)
	
	public int size(){
		return FIELD_HEADER_SIZE + myData.size() + myPaddings; // type + len + data + paddings
	}
	
//	 * Returns the Node Type of the Field
	
	public int type(){
		return myType;
	}

	public void write(DataOutputStream os) throws IOException{
		os.writeInt(myType);
		os.writeInt(FIELD_HEADER_SIZE + myData.size());

		myData.write(os);
		for (int i = 0; i < myPaddings; i++)
			os.writeByte(0);
	}
}
