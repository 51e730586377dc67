/*
 * Holds and serializes the fixed 32-byte header that starts every packet: total size, verb, sense,
 * options, sequence and status as big-endian ints, then an 8-byte timestamp. read and write use
 * the same field order, so a header written by one is parsed back by the other. AbstractPacket
 * sets the total size through setBodySize before writing, and it compares a reply header's
 * sequence and status with the request's. The E_ constants name values of the status field.
 */
package com.fendevex.armtech.gui.packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketHeader
implements PacketTypes
{
	// Protocol error codes
	public static final int E_SUCCESSFUL                      = 0;
	public static final int E_MH_INVALID_VERB                 = 1;
	public static final int E_MH_INVALID_STATE                = 2;
	/**
	 * AbstractPacket.read reports every code from 3 through 9, the ID and VE codes, as an
	 * authentication error.
	 */
	public static final int E_ID_BAD_IDENT                    = 3;
	public static final int E_ID_BAD_AUTH                     = 4;
	public static final int E_ID_ALREADY_AUTH                 = 5;
	public static final int E_ID_CREATE_AUTH_FAILED           = 6;
	public static final int E_VE_BAD_AUTH                     = 7;
	public static final int E_VE_ALREADY_AUTH                 = 8;
	public static final int E_VE_UID_RETRIEVAL_FAILED         = 9;
	/**
	 * Codes run consecutively in groups sharing a prefix: LC 10–11, GT 12–29, GV 30–44, SV 45–60
	 * and IV 61–63.
	 */
	public static final int E_LC_BAD_NODE                     = 10;
	public static final int E_LC_BAD_ENTITY_NAME              = 11;

	public static final int E_GT_BAD_NODE                     = 12;
	public static final int E_GT_BAD_ENTITY_NAME              = 13;
	public static final int E_GT_BAD_RSPTABLE_ENTRY           = 14;
	public static final int E_GT_REQ_PARSE_ERROR              = 15;
	public static final int E_GT_NULL_POPULATION              = 16;
	/**
	 * AbstractPacket.read checks this code, 17, as a zero population, while the similarly named 33
	 * and 49 fall through to body parsing.
	 */
	public static final int E_GT_ZERO_POPULATION              = 17;
	public static final int E_GT_BAD_ATTRIB                   = 18;
	public static final int E_GT_ARM_NO_ATTR_EXCEPTION        = 19;
	public static final int E_GT_ARM_GET_VALUE_EXCEPTION      = 20;
	public static final int E_GT_ARM_SET_VALUE_EXCEPTION      = 21;
	public static final int E_GT_ARM_SET_VALUE_BAD_DATATYPE   = 22;
	public static final int E_GT_BAD_ATTRIB_VALUE             = 23;
	public static final int E_GT_BAD_ATTRIBUTE                = 24;
	public static final int E_GT_BAD_DATATYPE                 = 25;
	public static final int E_GT_UNSUPPORTED_DATA_TYPE        = 26;
	public static final int E_GT_SELECTOR_TOKENIZE_FAILURE    = 27;
	public static final int E_GT_DATATYPE_RETRIEVAL_FAILED    = 28;
	public static final int E_GT_BAD_ENTITY_TYPE              = 29;

	public static final int E_GV_BAD_NODE                     = 30;
	public static final int E_GV_BAD_ENTITY_NAME              = 31;
	public static final int E_GV_BAD_KEY_NAME                 = 32;
	public static final int E_GV_ZERO_POPULATION              = 33;
	public static final int E_GV_BAD_ATTRIB_NAME              = 34;
	public static final int E_GV_ARM_NO_ATTR_EXCEPTION        = 35;
	public static final int E_GV_ARM_GET_VALUE_EXCEPTION      = 36;
	public static final int E_GV_ARM_SET_VALUE_EXCEPTION      = 37;
	public static final int E_GV_ARM_SET_VALUE_BAD_DATATYPE   = 38;
	public static final int E_GV_DATATYPE_RETRIEVAL_FAILED    = 39;
	public static final int E_GV_BAD_ENTITY_TYPE              = 40;
	public static final int E_GV_NULL_POPULATION              = 41;
	public static final int E_GV_LICENSE_FORK                 = 42;
	public static final int E_GV_PIPE_CREATION_FAILED         = 43;
	public static final int E_GV_BAD_PARSE_ERROR              = 44;

	public static final int E_SV_BAD_PARSE_ERROR              = 45;
	public static final int E_SV_BAD_ENTITY_NAME              = 46;
	public static final int E_SV_INVALID_ENTITY_NAME          = 47;
	public static final int E_SV_BAD_KEY_NAME                 = 48;
	public static final int E_SV_ZERO_POPULATION              = 49;
	public static final int E_SV_BAD_ATTRIB_NAME              = 50;
	public static final int E_SV_ARM_NO_ATTR_EXCEPTION        = 51;
	public static final int E_SV_ARM_GET_VALUE_EXCEPTION      = 52;
	public static final int E_SV_ARM_SET_VALUE_EXCEPTION      = 53;
	public static final int E_SV_ARM_SET_VALUE_BAD_DATATYPE   = 54;
	public static final int E_SV_EMPTY_COMPULSORY_FIELD       = 55;
	public static final int E_SV_PIPE_CREATION_FAILED         = 56;
	public static final int E_SV_LICENSE_FORK                 = 57;
	public static final int E_SV_BAD_ENTITY_TYPE              = 58;
	public static final int E_SV_PERMISSIONS                  = 59;
	public static final int E_SV_BAD_LICENSE                  = 60;

	public static final int E_IV_SET_PIPE_CREATION_FAILED     = 61;
	public static final int E_IV_SET_NON_ZERO_EXIT_CODE       = 62;
	public static final int E_IV_SET_FORK                     = 63;

	public static final int E_IO_ERROR = 64;


	/**
	 * Integer.SIZE is in bits, so 6 × 32 / 8 = 24 bytes of ints plus 8 for the long timestamp
	 * gives 32, the same as AbstractPacket.HEADER_SIZE.
	 */
	final static int SIZE = 8 + 6*Integer.SIZE/8; //32 bytes

	/**
	 * Size of the whole packet in bytes, this header included; it is read from the wire or set
	 * through setBodySize.
	 */
	protected int  myTotalSize;
	protected int  myVerb;
	protected int  mySense;
	protected int  myOptions;
	protected int  mySequence;
	protected int  myStatus;
	protected long myTimeStamp;

	/**
	 * Stores the values as given; read uses it to rebuild a received header, including the
	 * sender's total size.
	 */
	public PacketHeader (int tSize, int verb, int sense, int options, int sequence, int status, long ts)
	{
		myVerb = verb;
		myTotalSize = tSize;
		mySense = sense;
		myOptions = options;
		mySequence = sequence;
		myStatus = status;
		myTimeStamp = ts;
	}

	/**
	 * The client doesn't care about the total size of the packet it is sending
	 * The verb, sense, options and status will probably be one of a hand full
	 * of values - this constructor creates those headers.
	 */
	public PacketHeader (int verb, int sense, int o, int sequence, int status, long ts) {
		// Create a packetHeader and set values.  The total size will be filled in later
		this(SIZE, verb, sense, o, sequence, status, ts);
	}

	public int getOptions(){return myOptions;}
	public int getSense(){return mySense;}
	public int getSequence() { return mySequence; }
	public int getStatus(){return myStatus;}
	public long getTimeStamp(){return myTimeStamp;}
	public int getTotalSize(){return myTotalSize;}
	public int getVerb(){return myVerb;}

	/**
	 * Reads 32 bytes in the order write uses; DataInputStream blocks until they arrive and throws
	 * EOFException if the stream ends mid-header.
	 */
	public static PacketHeader read(DataInputStream is) throws IOException{
		int gtotalSize = is.readInt();
		int gverb = is.readInt();
		int  gsense = is.readInt();
		int goptions = is.readInt();
		int gsequence = is.readInt();
		int  gstatus = is.readInt();
		long gtimeStamp = is.readLong();
		return new PacketHeader(gtotalSize, gverb, gsense, goptions, gsequence, gstatus, gtimeStamp);
		
	}

	/**
	 * Total size counts the header itself: a body of 16 bytes gives 32 + 16 = 48.
	 */
	public void setBodySize(int size){myTotalSize = (PacketHeader.SIZE)+size;}	
	public void setOptions(int o){myOptions = o;}
	public void setSense(int s){mySense = s;}
	public void setSequence(int s){mySequence = s;}
	public void setStatus(int s){myStatus = s;}
	/**
	 * The int argument is widened into the long field, so only values in int range can be set
	 * here.
	 */
	public void setTimestamp(int ts){myTimeStamp = ts;}
	public void setVerb(int v){myVerb = v;}

	/**
	 * One labelled line per field, in wire order.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer(256);
		buffer.append("TotalSize : " + myTotalSize + "\n");
		buffer.append("Verb      : " + myVerb + "\n");
		buffer.append("Sense     : " + mySense + "\n");
		buffer.append("Options   : " + myOptions + "\n");
		buffer.append("Sequence  : " + mySequence + "\n");
		buffer.append("Status    : " + myStatus + "\n");
		buffer.append("TimeStamp : " + myTimeStamp + "\n");
		return buffer.toString();
	}

	/**
	 * Writes 32 bytes without flushing; with a buffered stream the caller flushes before waiting
	 * for a reply.
	 */
	public void write(DataOutputStream socketOut) throws IOException{
		socketOut.writeInt(myTotalSize);
		socketOut.writeInt(myVerb);
		socketOut.writeInt(mySense);
		socketOut.writeInt(myOptions);
		socketOut.writeInt(mySequence);
		socketOut.writeInt(myStatus);
		socketOut.writeLong(myTimeStamp);		

	}
}
