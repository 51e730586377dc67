/*
 * Test driver that opens a socket on port 9000 to the host given as the only argument, or to a
 * default host, and runs a fixed exchange: identify, verify, list-children and get-table requests,
 * each followed by a wait for its reply. Each request is written to the socket, flushed, and
 * written again to a file s1.raw to s4.raw. The first two replies are also written to r1.raw and
 * r2.raw. AbstractPacket.read gets the sent header so that each reply's sequence number is checked
 * against its request.
 */
package com.fendevex.armtech.gui.packet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.Socket;

//This is a TEST DRIVER Class .. for running client for socket and
//reading-writing different type of Packet s
public class Client
{
	static final int PORT = 9000;
	static final String HOST = "armhost.example";
	static final String USERNAME = "testuser", PASSWORD = "PASSWORD_PLACEHOLDER";

	public static void main(String []args) throws Exception
	{
		Socket s;
		DataInputStream socketIn;
		DataOutputStream socketOut;
		
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		
		//start the connection .... 
		try
		{
			System.out.println("\n******** STARTING NETWORK CONNECTION *******");
			if(args.length == 1) {
				System.out.println("******** Connecting to <" + args[0] + "> at port : " + PORT + "\n");
				s = new Socket(args[0], PORT);
			} else {
				System.out.println("******** Connecting to <" + HOST + "> at port : " + PORT + "\n");
				s = new Socket(HOST, PORT);
			}
		}
		catch (Exception e)
		{
			// Any connection failure ends the process, so s is not null after this block.
			s = null;
			System.out.println("Error:  Connection refused by server\n");
			System.exit(1);
		}

		// mobulize the data streams
		socketIn = new DataInputStream(new BufferedInputStream(s.getInputStream()));
		socketOut = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));

		AbstractPacket pkt = new V_Identify(USERNAME);
		pkt.write(socketOut);
		// Both streams are buffered, so without this flush the request could sit in the buffer
		// while read blocks waiting for its reply.
		socketOut.flush();
		DataOutputStream outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream("s1.raw")));
		System.out.println("+++++ Sending packet 1...");
		// The file copy is written after the socket send; write also echoes each field to standard
		// output.
		pkt.write(outStream);

		outStream.flush();
		outStream.close();

		System.out.println("+++++ Waiting for reply...");

		// The cast works only if the reply's verb maps to a V_Identify in PacketTypes.VerbList;
		// otherwise it throws ClassCastException.
		V_Identify rv = (V_Identify)AbstractPacket.read(socketIn, pkt.getHeader());

		outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream("r1.raw")));

		rv.write(outStream);
		outStream.flush();
		outStream.close();

		System.out.println("+++++ Reply Data : " + rv.getFieldData());
		
		
		pkt = new V_Verify(PASSWORD);

		System.out.println("+++++ Sending packet 2...");

		pkt.write(socketOut);
		socketOut.flush();

		outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream("s2.raw")));
		pkt.write(outStream);
		outStream.flush();
		outStream.close();

		System.out.println("Waiting for reply...");

		V_Verify rv2 = (V_Verify)AbstractPacket.read(socketIn, pkt.getHeader());

		outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream("r2.raw")));

		rv2.write(outStream);
		outStream.flush();
		outStream.close();

		System.out.println("+++++ Reply Status : " + rv2.getStatus());
		System.out.println("Press Enter to continue...");
		console.readLine();

		pkt = new V_ListChildren(new String("armtech.entitytypes.processes"), 0L);

		
		pkt.write(socketOut);
		socketOut.flush();

		outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream("s3.raw")));
		pkt.write(outStream);
		outStream.flush();
		outStream.close();

		System.out.println("Waiting for reply...");

		V_ListChildren rv3 = (V_ListChildren)AbstractPacket.read(socketIn, pkt.getHeader());

		System.out.println("Reply read....");
		System.out.println("Press Enter to continue...");
		console.readLine();


		String[] columnName = new String[2];
		columnName[0] = "key";
		columnName[1] = "accrued";

		pkt = new V_GetTable(new String("armtech.entitytypes.processes"), columnName, "abc", true, 0);

		outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream("s4.raw")));

		pkt.write(socketOut);
		pkt.write(outStream);
		socketOut.flush();
		outStream.flush();
		outStream.close();


		// Reads get-table replies until read throws, pausing for Enter between them; each reply is
		// checked against the one request header.
		while(true) 
		{
			System.out.println("Waiting for reply ...");
			V_GetTable rv4 = (V_GetTable)AbstractPacket.read(socketIn, pkt.getHeader());
			System.out.println("Press Enter to continue...");
			console.readLine();

		}		
	}
}
