/*
 * Simulates the socket API's getValues, listChildren and setValues calls from an in-memory table
 * of five sample application rules, so rule data can be answered without a socket. init fills the
 * static tables and must run before the other calls, since ruleData and ruleNodes stay null until
 * then. getValues parses each attribute name into a field label and a rule number, looks the value
 * up in ruleData and wraps it in a GetValuesResponse. listChildren returns the nine field nodes
 * for the rule-level node. Each call hands its response straight to the receiver before returning.
 */
package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketapi.ListChildrenResponse;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.util.HostInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/*
 * This class is the Socket Application Protocol Interface Simulator (SAPIS).
 * It is meant to mimic the commands that are used in the socket api.
 * So we don't need the socket to simulate data.
 */

class SAPIS
{
    /**
     * Only this exact node name makes getChildrenData return the field nodes; any other name gets
     * an empty list.
     */
    private static final String RULE_LEVEL_NODE = "armtech.entities.apprules";
    private static final String APP_RULE_PREFIX = "apprule";
    private static final String FIELD_LEVEL_BASE = "armtech.entities.apprules.apprule";
    
    private static final int RULE_NUMBER_I = 0;
    private static final int PATH_I = 1;
    private static final int APPLICATION_I = 2;
    private static final int PROCESS_STRENGTH_I = 3;
    private static final int RULE_STRENGTH_I = 4;
    private static final int COMMAND_I = 5;
    private static final int LOCALE_I = 6;
    private static final int ENVIRONMENT_I = 7;
    private static final int ARGUMENTS_I = 8;
    
    private static final String RULE_NUMBER = "RULE_NUMBER";
    private static final String PATH = "PATH";
    private static final String APPLICATION = "APPLICATION";
    private static final String PROCESS_STRENGTH = "PROCESS_STERNGTH";
    private static final String RULE_STRENGTH = "RULE_STRENGTH";
    private static final String COMMAND = "COMMAND";
    private static final String LOCALE = "LOCALE";
    private static final String ENVIRONMENT = "ENVIRONMENT";
    private static final String ARGUMENTS = "ARGUMENTS";

    /**
     * numFields is the row count and is also the character offset that getAttributeData adds to
     * the position of "apprules".
     */
    private static int numRules = 5;
    private static int numFields = 9;

    /**
     * Indexed as [field][rule]: column 0 holds the field's label and columns 1 to numRules hold
     * the rule values.
     */
    private static String [][] ruleData;
    
    private static T_NodeModifiable[] ruleNodes;
    
    private static Vector getAttributeData(String [] inputs)
    {
	Vector ret = new Vector();
	for ( int i =0; i < inputs.length; i++ )
	{
	    // The field label is whatever follows the last dot, and the rule number runs from nine
	    // characters past the start of "apprules" up to that dot. For
	    // "armtech.entities.apprules.3.PATH" this gives "PATH" and "3", so the value returned is
	    // ruleData[1][3], "/bin/".
	    String dataString = inputs[i].substring(inputs[i].lastIndexOf(".")+1,inputs[i].length());
	    String ruleNumber = inputs[i].substring(inputs[i].indexOf("apprules") + numFields,inputs[i].lastIndexOf("."));
	    int index = getIndexIntoDataFrom(dataString);
	    // Rule 0 yields the field's own label from column 0. A non-numeric rule part throws
	    // NumberFormatException, and a number above numRules throws
	    // ArrayIndexOutOfBoundsException.
	    ret.add(ruleData[index][Integer.parseInt(ruleNumber)]);
	}
	return ret;
    }
    
    private static java.util.ArrayList getChildrenData(String requestedLevel)
    {
	java.util.ArrayList ret = new java.util.ArrayList();
	if ( requestedLevel.equals(RULE_LEVEL_NODE) )
	{
	    // Nodes are added in ruleNodes order, so the children come back as RULE_NUMBER through
	    // ARGUMENTS.
	    for ( int i=0; i < numFields; i++ )
		ret.add(ruleNodes[i]);
	}
	return ret;
    }
    
    private static int getIndexIntoDataFrom( String label )
    {
	// Labels are matched by exact string value against the constants above, and any label that
	// matches none falls through to ARGUMENTS_I instead of failing.
	if ( label.equals(RULE_NUMBER) )
	    return RULE_NUMBER_I;
	else if ( label.equals(PATH) )
	    return PATH_I;
	else if ( label.equals(APPLICATION) )
	    return APPLICATION_I;
	else if ( label.equals(PROCESS_STRENGTH) )
	    return PROCESS_STRENGTH_I;
	else if ( label.equals(RULE_STRENGTH) )
	    return RULE_STRENGTH_I;
	else if ( label.equals(COMMAND) )
	    return COMMAND_I;
	else if ( label.equals(LOCALE) )
	    return LOCALE_I;
	else if ( label.equals(ENVIRONMENT) )
	    return ENVIRONMENT_I;
	else
	    return ARGUMENTS_I;
    }
    
    public static void getValues( com.fendevex.armtech.gui.socketmanager.ResponseReceiver receiver, HostInfo server, String[] attributeNames, boolean async )
    {	
	Vector data = getAttributeData(attributeNames);
	Vector status = new Vector();
	// One true status is added per value, in the same order, so the data and status vectors stay
	// parallel.
	for ( int i=0; i < data.size(); i++ )
	    status.add( new Boolean( true ) );
	
	V_GetValueModifiable packet = new V_GetValueModifiable(attributeNames);
	packet.setDataCollection(data);
	packet.setStatusCollection( status );
	Request request = new Request( packet, receiver, server );
	GetValuesResponse response = new GetValuesResponse( request, packet );
	// The response is delivered synchronously by a direct call, and the async flag is never read.
	receiver.receiveResponse( response );		
    }
    
    public static void init()
    {
	// The extra column beyond numRules holds the labels, so rules are numbered 1 to 5. Calling
	// init again discards the old tables and rebuilds the same data.
	ruleData = new String[numFields][numRules+1];
	ruleNodes = new T_NodeModifiable[numFields];

	ruleNodes[0] = new T_NodeModifiable("",RULE_NUMBER);
	ruleNodes[1] = new T_NodeModifiable("",PATH);
	ruleNodes[2] = new T_NodeModifiable("",APPLICATION);
	ruleNodes[3] = new T_NodeModifiable("",PROCESS_STRENGTH);
	ruleNodes[4] = new T_NodeModifiable("",RULE_STRENGTH);
	ruleNodes[5] = new T_NodeModifiable("",COMMAND);
	ruleNodes[6] = new T_NodeModifiable("",LOCALE);
	ruleNodes[7] = new T_NodeModifiable("",ENVIRONMENT);
	ruleNodes[8] = new T_NodeModifiable("",ARGUMENTS);

	ruleData[0][0] = RULE_NUMBER;
	ruleData[1][0] = PATH;
	ruleData[2][0] = APPLICATION;
	ruleData[3][0] = PROCESS_STRENGTH;
	ruleData[4][0] = RULE_STRENGTH;
	ruleData[5][0] = COMMAND;
	ruleData[6][0] = LOCALE;
	ruleData[7][0] = ENVIRONMENT;
	ruleData[8][0] = ARGUMENTS;

	ruleData[0][1] = "1"; 	ruleData[0][2] = "2"; 	ruleData[0][3] = "3";   ruleData[0][4] = "4"; 	ruleData[0][5] = "5";
	ruleData[1][1] = "/bin/"; 	ruleData[1][2] = "/bin/"; 	ruleData[1][3] = "/bin/";   ruleData[1][4] = "/usr/bin/"; 	ruleData[1][5] = "/usr/local/bin/";
	ruleData[2][1] = "5"; 	ruleData[2][2] = "4"; 	ruleData[2][3] = "3";   ruleData[2][4] = "2"; 	ruleData[2][5] = "1";
	ruleData[3][1] = "0"; 	ruleData[3][2] = "0"; 	ruleData[3][3] = "0";   ruleData[3][4] = "0"; 	ruleData[3][5] = "0";
	ruleData[4][1] = "10"; 	ruleData[4][2] = "10"; 	ruleData[4][3] = "10";   ruleData[4][4] = "10"; 	ruleData[4][5] = "10";
	ruleData[5][1] = "echo"; 	ruleData[5][2] = "cp"; 	ruleData[5][3] = "mv";   ruleData[5][4] = "netscape"; 	ruleData[5][5] = "rm";
	ruleData[6][1] = "";    ruleData[6][2] = "";   ruleData[6][3] = ""; 	   ruleData[6][4] = "";	ruleData[6][5] = ""; 
	ruleData[7][1] = "";    ruleData[7][2] = "";   ruleData[7][3] = ""; 	   ruleData[7][4] = "";	ruleData[7][5] = ""; 
	ruleData[8][1] = "";    ruleData[8][2] = "";   ruleData[8][3] = ""; 	   ruleData[8][4] = "";	ruleData[8][5] = ""; 
    }
    
    public static void listChildren( com.fendevex.armtech.gui.socketmanager.ResponseReceiver receiver, HostInfo server, String nodeName, boolean _async )
    {
	ArrayList data = getChildrenData(nodeName);
	
	// The current time in milliseconds is passed as the node primary key.
	V_ListChildrenModifiable packet = new V_ListChildrenModifiable(nodeName,System.currentTimeMillis());
	packet.setChildren(data);
	
	Request request = new Request( packet, receiver, server );
	ListChildrenResponse response = new ListChildrenResponse( request, packet );
	receiver.receiveResponse( response );
    }
    
    public static void setValues( ResponseReceiver receiver, HostInfo server, Hashtable attributeNameValuePairs )
    {
	// The name-value pairs are ignored and ruleData is left unchanged; the receiver just gets an
	// empty Response.
	receiver.receiveResponse( new Response() );
    }
    
}
