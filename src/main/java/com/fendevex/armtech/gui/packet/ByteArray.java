package com.fendevex.armtech.gui.packet;

class ByteArray {

  // write an int to array at byte offset in big endian format
  public static void writeInt(byte[] b, int offset, int data) {
	b[offset] = (byte)((data >>> 24) & 0xFF);
	b[offset+1] = (byte)((data >>> 16) & 0xFF);
	b[offset+2] = (byte)((data >>> 8) & 0xFF);
	b[offset+3] = (byte)((data >>> 0) & 0xFF);

  }

  // write a long to array at byte offset in big endian format
  public static void writeLong(byte[] b, int offset, long data) {
	b[offset] = (byte)((data >>> 56) & 0xFF);
	b[offset+1] = (byte)((data >>> 48) & 0xFF);
	b[offset+2] = (byte)((data >>> 40) & 0xFF);
	b[offset+3] = (byte)((data >>> 32) & 0xFF);
	b[offset+4] = (byte)((data >>> 24) & 0xFF);
	b[offset+5] = (byte)((data >>> 16) & 0xFF);
	b[offset+6] = (byte)((data >>> 8) & 0xFF);
	b[offset+7] = (byte)((data >>> 0) & 0xFF);
  }

}
