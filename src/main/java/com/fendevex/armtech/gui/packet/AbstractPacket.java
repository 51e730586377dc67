/*
 * Base for protocol messages made of a PacketHeader followed by a list of PacketField entries.
 * Subclasses fill myFieldList, and write sets the header's total size from those fields before
 * sending the header and then each field in order. The static read takes in a reply header, checks
 * its sequence and status against the request, and hands the body to the packet type registered
 * for the reply's verb.
 */
package com.fendevex.armtech.gui.packet;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public abstract class AbstractPacket
{
	private static final boolean COMMENTS = false;
	static final boolean SYS_OUT_ON = false;
	protected PacketHeader    myHeader;
	protected int             myBytesLeft; 
	public ArrayList myFieldList;
	protected String myResponseClass = null;
	
	protected String thisClass = new String(this.getClass().getName() + ".");
	
	static final int HEADER_SIZE = 32;
	
	public AbstractPacket(){}
	
	/**
	 * Subclasses use this constructor; the no-argument one leaves the header and field list null,
	 * so bodySize, getType and write need them set first.
	 */
	protected AbstractPacket (PacketHeader theHeader)
	{
		this();
		myHeader = theHeader;
		myFieldList = new ArrayList();
    }
    
	/**
	 * Sums each field's size, which already counts its 8-byte type/length header and its padding
	 * to a multiple of 4.
	 */
	protected int bodySize()
		{
			int size = 0;
				
			for (int i = 0; i < myFieldList.size(); i++)
			{
				size += ((PacketField)myFieldList.get(i)).size();
			}
			
			return size;
		}
	
	public PacketHeader getHeader()
	{
		return myHeader;
	}
	
	public String getResponseClass()
	{
		return myResponseClass;
	}
	
	public int getType()
	{
		return myHeader.getVerb();
	}
	
	protected abstract AbstractPacket read(PacketHeader header, DataInputStream socketIn) throws IOException;

	public static AbstractPacket read(DataInputStream socketIn, PacketHeader header) throws IOException
		{
			AbstractPacket readPacket = null;
			
			PacketHeader readHeader = PacketHeader.read(socketIn);
			if( readHeader.getSequence() != header.getSequence() )
				throw(new IOException("Header Sequence Numbers Did not match"));
			
			// Status 0 goes on, 3 to 9 and 17 end with an IOException, and any other status, such
			// as 10, falls through so the body is still parsed.
			switch(readHeader.getStatus())
			{
				case 0:		
					break;
				case 3 : case 4:
				case 5:
				case 6:
				case 7:
				case 8:	case 9:
					throw new IOException ("Authentication Error");
				case 17: throw new IOException("Zero Population");			
			};
			// the verb of the reply selects the packet type that parses the body
			int verb = readHeader.getVerb();
			if( verb < 0 || verb >= PacketTypes.VerbList.length || PacketTypes.VerbList[verb] == null )
				throw(new IOException("Unknown Verb in Reply Header"));
			readPacket = PacketTypes.VerbList[verb].read(readHeader,socketIn);
			return readPacket;
		}

	protected void revalidateSize(){
		int bodySize = bodySize();
		myHeader.setBodySize(bodySize); 
	};

	public void write(DataOutputStream socketOut) throws IOException
	{
		// Runs before the header is written so that its total size, 32 plus the body, matches the
		// fields that follow.
		revalidateSize();
		myHeader.write(socketOut);

		for (int i = 0 ; i < myFieldList.size(); i++)
		{
			((PacketField)myFieldList.get(i)).write(socketOut);
			// debug echo of the field to standard output
			((PacketField)myFieldList.get(i)).write(new DataOutputStream(new BufferedOutputStream(System.out)));
		}
	}
}
