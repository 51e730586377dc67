/*
 * Builds add-element request packets. Each has a header with second argument 8, a node-name field
 * with id 37, then the value fields, and revalidateSize runs after the last field is added. One
 * constructor sends an Application, one a Rule, and one any single value converted through
 * PacketUtilities.getPacketData. read ignores the stream and builds a packet with the header only.
 */
package com.fendevex.armtech.gui.packet;

import com.fendevex.armtech.gui.panels.applicationrules.Application;
import com.fendevex.armtech.gui.panels.applicationrules.Rule;

import java.io.DataInputStream;

public class V_AddElement extends AbstractPacket {

public V_AddElement (){}

protected V_AddElement (PacketHeader aPacketHeader){
	super(aPacketHeader);
}

/**
 * The application name (200) and number (101) are always sent. The description (201) is sent only
 * when non-empty, and it must not be null because compareTo is called on it.
 */
public V_AddElement (String aName, Application anApplication){
	
	super(new PacketHeader(32, 8, 0, 0, 255, 0, 0L));
	
	//Add Node Name data	
	myFieldList.add(new PacketField(37, new T_String(aName)));

	//Add Value data
	PacketUtilities.Data data;
	PacketUtilities utility = new PacketUtilities();
		
	data = utility.getPacketData(anApplication.getApplicationName());
	myFieldList.add(new PacketField(200, data.getPacketFieldData()));
		
	data = utility.getPacketData(anApplication.getApplicationNumber());
	myFieldList.add(new PacketField(101, data.getPacketFieldData()));
	
	if (anApplication.getApplicationDescription().compareTo("") != 0)
	{
		data = utility.getPacketData(anApplication.getApplicationDescription());
		myFieldList.add(new PacketField(201, data.getPacketFieldData()));
	}
	
	//Calculate the packet size	
	revalidateSize();
}

/**
 * Application (101) and path name (100) are always sent. Rule number, command, rule strength,
 * process strength (102 to 105) and kernel file option (111) are sent only when non-empty, and
 * each getter must return non-null. Arguments, environments, excluded arguments and excluded
 * environments add one field each (106 to 109) in index order, so a rule with two arguments adds
 * two 106 fields.
 */
public V_AddElement (String aNode, Rule aRule)
{
	super(new PacketHeader(32, 8, 0, 0, 255, 0, 0L));
	
	//Add Node Name data	
	myFieldList.add(new PacketField(37, new T_String(aNode)));

	//Add Value data
	PacketUtilities.Data data;
	PacketUtilities utility = new PacketUtilities();
		
	data = utility.getPacketData(aRule.getApplication());
	myFieldList.add(new PacketField(101, data.getPacketFieldData()));

	data = utility.getPacketData(aRule.getPathName());
	myFieldList.add(new PacketField(100, data.getPacketFieldData()));

	if (!aRule.getRuleNumber().equals(""))
	{
		data = utility.getPacketData(aRule.getRuleNumber());
		myFieldList.add(new PacketField(102, data.getPacketFieldData()));
	}
	
	if (!aRule.getCommand().equals(""))
	{
		data = utility.getPacketData(aRule.getCommand());
		myFieldList.add(new PacketField(103, data.getPacketFieldData()));
	}
	
	if (!aRule.getRuleStrength().equals(""))
	{
		data = utility.getPacketData(aRule.getRuleStrength());
		myFieldList.add(new PacketField(104, data.getPacketFieldData()));
	}
	
	if (!aRule.getProcessStrength().equals(""))
	{
		data = utility.getPacketData(aRule.getProcessStrength());
		myFieldList.add(new PacketField(105, data.getPacketFieldData()));
	}
		
	for (int i = 0; i < aRule.getArgumentCount(); ++i)
	{
		data = utility.getPacketData(aRule.getArgument(i));
		myFieldList.add(new PacketField(106, data.getPacketFieldData()));
	}
	
	for (int i = 0; i < aRule.getEnvironmentCount(); ++i)
	{
		data = utility.getPacketData(aRule.getEnvironment(i));
		myFieldList.add(new PacketField(107, data.getPacketFieldData()));
	}
	
	for (int i = 0; i < aRule.getExcludedArgumentCount(); ++i)
	{
		data = utility.getPacketData(aRule.getExcludedArgument(i));
		myFieldList.add(new PacketField(108, data.getPacketFieldData()));
	}
	
	for (int i = 0; i < aRule.getExcludedEnvironmentCount(); ++i)
	{
		data = utility.getPacketData(aRule.getExcludedEnvironment(i));
		myFieldList.add(new PacketField(109, data.getPacketFieldData()));
	}

	if (!aRule.getKernelFileOption().equals(""))
	{
		data = utility.getPacketData(aRule.getKernelFileOption());
		myFieldList.add(new PacketField(111, data.getPacketFieldData()));
	}

	//Calculate the packet size	
	revalidateSize();
}

public V_AddElement (String aNode, Object aValue){
	
	super(new PacketHeader(32, 8, 0, 0, 255, 0, 0L));
	
	//Add Node Name data	
	myFieldList.add(new PacketField(37, new T_String(aNode)));

	//Add Value data
	PacketUtilities.Data data = new PacketUtilities().getPacketData(aValue);
	// Any value that getPacketData accepts goes under field 46.
	myFieldList.add(new PacketField(46, data.getPacketFieldData()));

	//Calculate the packet size	
	revalidateSize();
}

public String getResponseClass() {

	// Names the response class as a fully qualified string.
	return new String("com.fendevex.armtech.gui.socketapi.AddElementResponse");
}

protected AbstractPacket read (PacketHeader aPacketHeader, DataInputStream aDataIn){

	AbstractPacket packet = new V_AddElement(aPacketHeader);
	return packet;
}
}
