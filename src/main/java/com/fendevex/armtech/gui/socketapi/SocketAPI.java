package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.V_AddElement;
import com.fendevex.armtech.gui.packet.V_DeleteElement;
import com.fendevex.armtech.gui.packet.V_GetTable;
import com.fendevex.armtech.gui.packet.V_GetValue;
import com.fendevex.armtech.gui.packet.V_ListChildren;
import com.fendevex.armtech.gui.packet.V_Login;
import com.fendevex.armtech.gui.packet.V_SetAppRule;
import com.fendevex.armtech.gui.packet.V_SetValue;
import com.fendevex.armtech.gui.packet.V_System;
import com.fendevex.armtech.gui.packet.V_Verify;
import com.fendevex.armtech.gui.panels.applicationrules.Application;
import com.fendevex.armtech.gui.panels.applicationrules.Rule;
import com.fendevex.armtech.gui.socketmanager.LoginRequest;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.socketmanager.SocketManager;
import com.fendevex.armtech.gui.util.Constants;
import com.fendevex.armtech.gui.util.HostInfo;
import com.fendevex.armtech.gui.util.LoginInfo;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * API to the Socket Manager.
 * <p>
 * This class contains the API that will be used by any GUI components
 * that want to access Socket communication.  Requests will be created
 * based on calls to the methods in this class.  Basically, an API call
 * will transform its creation parameters into a Request, and add the
 * Request to SocketManager via the addRequest() method.
 */
public class SocketAPI
    extends Constants
{
  /**
   * Gates all debug printing in this class. It is public and not final, so it can be switched at
   * run time. While it is false, the host info is never read for printing.
   */
  public static boolean COMMENTS = false;

  public static boolean TEST = false;

  /**
   * Fixed node path that every system request is sent to.
   */
  private static final String HIERARCHY_SYSTEM =
                                    new String("armtech.system");

  /**
   * This is a static class, and it cannot be instantiated.
   */
  private SocketAPI() { }

  /**
   * Creates a Request of single data list.
   * 
   * @param  argRequestor  Requestor Listener.
   * @param  argHostInfo  Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @param argNode  The node name for this operation.
   * @param argValue  The value to be added to the node.
       * @return The Request.
   */
  public static Request addElement(ResponseReceiver argRequestor,
                                   HostInfo argHostInfo,
                                   String argNode,
                             Object argValue)
  {
    // Redirect paths under ".entities" to the known-entities branch.
    int loc = argNode.indexOf(".entities");
    // Everything before the first ".entities" is dropped, whatever it is. For example,
    // "armtech.entities.p1.name" becomes "armtech.knownentities.p1.name", and "a.b.entities.c"
    // becomes "armtech.knownentities.c". A path already under ".knownentities" has no ".entities"
    // match and passes unchanged. A null argNode throws NullPointerException at the indexOf call.
    if (loc > -1)
    {
        String argNodeString = argNode.substring
                        (loc + ".entities".length());
        argNode = new StringBuffer("armtech.knownentities")
                        .append(argNodeString).toString();
    }
    if (COMMENTS)
    	System.out.println(new StringBuffer("New node string=").append(argNode).toString());
        
    if (COMMENTS)
    {
      System.out.println("SocketAPI.addElement()");
      System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
      System.out.println("argNodeValues =");
      System.out.print(new StringBuffer("Key =").append(argNode).toString());
      System.out.println(new StringBuffer("Value =").append(argValue).toString());
    }

    // The request is built from the rewritten path, so adds always target the known-entity branch.
    // Unlike the read calls, there is no live flag here.
    Request tRequest=createAddElementRequest(argRequestor,
                                argHostInfo,
                                argNode,
                                argValue);
    // Queued on the single shared SocketManager. The same object is returned so the caller can
    // match the Response that later carries it as its tracking Request.
    SocketManager.getInstance().addRequest(tRequest);

    return tRequest;
  }


  /**
   * Closes all the active sockets.
   */
  public static void closeSockets()
  {
    // Acts on the one shared SocketManager instance that every method here queues on.
    SocketManager.getInstance().stop();
  }

  /**
   * The casts select the Application or Rule overload of the V_AddElement constructor; without
   * them the Object overload would be chosen at compile time. Application is tested first. A null
   * value fails both tests and takes the generic branch.
   */
  private static Request createAddElementRequest(
                                   ResponseReceiver argRequestor,
                                   HostInfo argHostInfo,
                                   String argNode,
                                   Object argValue)
  {
    if( argValue instanceof Application)
    {
      /** V_AddElement packet with Application **/
      V_AddElement packet = new V_AddElement (argNode,(Application)argValue);
      return new Request(packet,
                                    argRequestor,
                                    argHostInfo);
    }
    else if( argValue instanceof Rule)
    {
      /** V_AddElement packet with Rule **/
      V_AddElement packet = new V_AddElement (argNode,(Rule)argValue);
      return new Request(packet,
                                    argRequestor,
                                    argHostInfo);
    }
    else
    {
      /** V_AddElement packet with any other value **/
      V_AddElement packet = new V_AddElement (argNode,argValue);
      return new Request(packet,
                                    argRequestor,
                                    argHostInfo);
    }

  }

  /**
   * Same overload selection as createAddElementRequest, here for V_DeleteElement. A null value
   * takes the generic branch.
   */
  private static Request createDeleteElementRequest(
                                   ResponseReceiver argRequestor,
                                   HostInfo argHostInfo,
                                   String argNode,
                                   Object argValue)
  {
    if( argValue instanceof Application)
    {
      /** V_DeleteElement packet with Application **/
      V_DeleteElement packet = new V_DeleteElement (argNode,(Application)argValue);
      return new Request(packet,
                                    argRequestor,
                                    argHostInfo);
    }
    else if( argValue instanceof Rule)
    {
      /** V_DeleteElement packet with Rule **/
      V_DeleteElement packet = new V_DeleteElement (argNode,(Rule)argValue);
      return new Request(packet,
                                    argRequestor,
                                    argHostInfo);
    }
    else
    {
      /** V_DeleteElement packet with any other value **/
      V_DeleteElement packet = new V_DeleteElement (argNode,argValue);
      return new Request(packet,
                                    argRequestor,
                                    argHostInfo);
    }
    
    
  }

  /**
   * Creates a Request of single data list.
   * 
   * @param  argRequestor  Requestor Listener.
   * @param  argHostInfo   Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @param argNode  The node name for this operation.
   * @return The Request.
   */
  public static Request deleteElement(ResponseReceiver argRequestor,
                                      HostInfo argHostInfo,
                                      String argNode,
                                      Object argValue)
  {
    // Same rewrite as addElement, so deletes always go to the known-entity branch.
    int loc = argNode.indexOf(".entities");
    if (loc > -1)
    {
      String argNodeString = argNode.substring
                      (loc + ".entities".length());
      argNode = new StringBuffer("armtech.knownentities")
                      .append(argNodeString).toString();
    }
    if (COMMENTS)
    	System.out.println(new StringBuffer("New node string=").append(argNode).toString());
    
    if (COMMENTS)
    {
      System.out.println("SocketAPI.deleteElement()");
      System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
      System.out.println("argNodeValues =");
      System.out.print(new StringBuffer("Key =").append(argNode).toString());
      System.out.println(new StringBuffer("Value =").append(argValue).toString());
    }

    Request tRequest=createDeleteElementRequest(argRequestor,
                                       argHostInfo,
                                       argNode,
                                       argValue);
    SocketManager.getInstance().addRequest(tRequest);

    return tRequest;
  }

  /**
   * Get a table from the armtech server.
   *
   * @param  argRequestor  Object receiving responses.
   * @param  argHostInfo  Host information with host name,
   *                        port number, and password.
   * @param  argArrayNode  The array node to read the table from.
   * @param argColumnNames, names of columns to be displayed
   *                           (in order specified).
   * @param cropSize, crop size of the list.
   * @param sortColumnNames, column used to sort.
   * @param sortOrder, sort order value.
   * @param selectFormula, to include in the list.
   * @param live, true to read live entities, false for known entities.
   * @return The Request.
   */
  public static Request getTableFromArrayNode(ResponseReceiver argRequestor,
                                                      HostInfo argHostInfo,
                                                      String argArrayNode,
                                                      String[] argColumnNames,
                                                      int cropSize,
                                                      String sortColumnNames,
                                                      int sortOrder,
                                                      String selectFormula,
                                                      boolean live)
  {
    if (COMMENTS)
            System.out.println(new StringBuffer("New node string before making live or Known = \n  ").append(argArrayNode).toString());
            
    // The rewrite runs both ways here. For known entities, ".entities" becomes
    // "armtech.knownentities". For live ones, ".knownentities" becomes "armtech.entities", so live
    // "armtech.knownentities.p1" is sent as "armtech.entities.p1".
    if (! live)
    {
        int loc = argArrayNode.indexOf(".entities");
        if (loc > -1)
        {
            String argNodeString = argArrayNode.substring
                              (loc + ".entities".length());
            argArrayNode = new StringBuffer("armtech.knownentities")
                                .append(argNodeString).toString();
        }
        if (COMMENTS)
                System.out.println(new StringBuffer("New node string after making known = \n   ").append(argArrayNode).toString());
    } else {
        // This search must use ".knownentities", because ".entities" never matches inside it: the
        // character before "entities" there is 'n', not '.'.
        int loc = argArrayNode.indexOf(".knownentities");
        if (loc > -1)
        {
            String argNodeString = argArrayNode.substring
                              (loc + ".knownentities".length());
            argArrayNode = new StringBuffer("armtech.entities")
                                .append(argNodeString).toString();
        }
        if (COMMENTS)
                System.out.println(new StringBuffer("New node string after making live =  \n   ").append(argArrayNode).toString());
        
    }
    if (COMMENTS)
    {
      System.out.println("SocketAPI.getTableFromArrayNode()");
      System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
      System.out.print(new StringBuffer("argArrayNode =").append(argArrayNode).toString());
      System.out.print("attributes =");
      for (int i=0; i<argColumnNames.length; i++)
              System.out.print(new StringBuffer(",").append(argColumnNames[i]).toString());
      System.out.print(new StringBuffer("Crop size =").append(cropSize).toString());
      System.out.print(new StringBuffer("Sort Attribute =").append(sortColumnNames).toString());
      System.out.print(new StringBuffer("Sort Order =").append(sortOrder).toString());
      System.out.print(new StringBuffer("Selector =").append(selectFormula).toString());
    }

    // The constructor takes sortOrder before sortColumnNames, the reverse of this method's
    // parameter order.
    V_GetTable packet = new V_GetTable (argArrayNode, argColumnNames, cropSize, sortOrder, sortColumnNames, selectFormula);
    Request tRequest=new Request(packet, argRequestor, argHostInfo);
    SocketManager.getInstance().addRequest(tRequest);

    return tRequest;
  }

  /**
   * Creates a Request of single data list.
   * 
   * @param  argRequestor  Requestor Listener.
   * @param  argHostInfo  Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @param argNode  Node name.
   * @return The Request.
   */
  public static Request getValue(ResponseReceiver argRequestor,
                                         HostInfo argHostInfo,
                                         String argNode, boolean live)
  {
      // A live path is passed on untouched. A known path is rewritten here and again in getValues,
      // and the second pass leaves it as is because the result no longer contains ".entities".
      if (!live)
      {
        int loc = argNode.indexOf(".entities");
        if (loc > -1)
        {
          String argNodeString = argNode.substring
                          (loc + ".entities".length());
          argNode = new StringBuffer("armtech.knownentities")
                          .append(argNodeString).toString();
        }
        if (COMMENTS)
                        System.out.println(new StringBuffer("New node string=").append(argNode).toString());
        
      }
      if (COMMENTS)
      {
        System.out.println("SocketAPI.getValue()");
        System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
        System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
        System.out.print(new StringBuffer("getValue Node =").append(argNode).toString());
      }

    // A fresh one-element array is used, so the in-place rewrite in getValues touches nothing the
    // caller owns.
    String [] NameList = {argNode};
    Request tRequest=getValues(argRequestor,
                                       argHostInfo,
                                       NameList, live);
    return tRequest;
  }

  /**
   * Creates a Request of multiple data list.
   *
   * @param  argRequestor  Requestor Listener.
   * @param  argHostInfo  Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @param argNameList  Name list.
   * @return The Request.
   */
  public static Request getValues(ResponseReceiver argRequestor,
                                          HostInfo argHostInfo,
                                          String[] argNameList, boolean live)

  {
      // When not live, this rewrites the caller's array in place, so after the call argNameList
      // holds the known-entity paths. An empty array still sends a V_GetValue packet with no
      // names.
      for (int i=0; i<argNameList.length; i++)
      {
        if (!live)
        {
          int loc = argNameList[i].indexOf(".entities");
          if (loc > -1)
          {
            argNameList[i]=argNameList[i].substring
                            (loc + ".entities".length());
            argNameList[i] = new StringBuffer("armtech.knownentities")
                            .append(argNameList[i]).toString();
          }
          if (COMMENTS)
                          System.out.println(new StringBuffer("New node string=").append(argNameList[i]).toString());
        }
      }
      if (COMMENTS)
      {
        System.out.println("SocketAPI.getValues()");
        System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
        System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
        System.out.print("getValue Nodes =");
        for (int i=0; i<argNameList.length; i++)
                System.out.print(new StringBuffer(",").append(argNameList[i]).toString());
      }

    for (int i=0; i<argNameList.length; i++)
    {
    }

    /** V_GetValue packet **/
    V_GetValue packet = new V_GetValue (argNameList);
    Request tResponseRequestor=new Request(packet,
                                                  argRequestor,
                                                  argHostInfo);
    SocketManager.getInstance().addRequest(tResponseRequestor);
    return tResponseRequestor;
  }

  /**
   * Creates a Request listing children at a node.
   * 
   * @param  argRequestor  Requestor Listener.
   * @param  argHostInfo  Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @param argNodeName  Node name.
   * @return The Request.
   */
  public static Request listChildren(ResponseReceiver argRequestor,
                                             HostInfo argHostInfo,
                                             String argNodeName, boolean live)
  {
    // Only non-live reads are rewritten. A live path containing ".knownentities" is sent as given,
    // unlike in getTableFromArrayNode.
    if (!live)
    {
      int loc = argNodeName.indexOf(".entities");
      if (loc > -1)
      {
        String argNodeString = argNodeName.substring
                        (loc + ".entities".length());
        argNodeName = new StringBuffer("armtech.knownentities")
                        .append(argNodeString).toString();
      }
      if (COMMENTS)
              System.out.println(new StringBuffer("New node string=").append(argNodeName).toString());
        
    }
    if (COMMENTS)
    {
      System.out.println("SocketAPI.listChildren()");
      System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
      System.out.println(new StringBuffer("ListChildren node name =").append(argNodeName).toString());
    }

    /** V_ListChildren packet **/
    V_ListChildren packet = new V_ListChildren (argNodeName, 0L);
    Request tRequest=new Request(
                                  packet,
                                  argRequestor,
                                  argHostInfo);
    SocketManager.getInstance().addRequest(tRequest);
    return tRequest;
  }

  /**
   * Login.
   *
   * @param  argListener  Object receiving responses.
   * @param  argLoginInfo   Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @return The Request.
   */
  public static Request login(ResponseReceiver argListener,
                                      LoginInfo argLoginInfo)
  {
    if (COMMENTS)
    {
      System.out.println("SocketAPI.Login()");
      System.out.println(new StringBuffer("Login ID =").append(argLoginInfo.getLoginId()).toString());
      // Only a fixed mask is printed, so the password never reaches the console.
      System.out.println(new StringBuffer("Login Password =").append("********").toString());
      System.out.println(new StringBuffer("Login getHostName() =").append(argLoginInfo.getHostName()).toString());
      System.out.println(new StringBuffer("Login getPortNumber() =").append(argLoginInfo.getPortNumber()).toString());
    }

    // The packet is created empty; the login details travel with it in the LoginRequest.
    V_Login packet = new V_Login();
    LoginRequest tResponseRequestor=new LoginRequest(
                                     packet,
                                     argListener,
                                     argLoginInfo);
    SocketManager.getInstance().addRequest(tResponseRequestor);

    return tResponseRequestor;
  }

  public static Request setAppRule(ResponseReceiver requestor, HostInfo hostInfo,
                                           String node, Rule value)
  {
    // Rules are always written to the known-entity branch, as in setValue.
    int loc = node.indexOf(".entities");
    if (loc > -1)
    {
        String argNodeString = node.substring
                        (loc + ".entities".length());
        node = new StringBuffer("armtech.knownentities")
                        .append(argNodeString).toString();
    }
    if (COMMENTS)
    	System.out.println(new StringBuffer("New node string=").append(node).toString());
        
    if (COMMENTS)
    {
      System.out.println("SocketAPI.setApprlValue()");
      System.out.println(new StringBuffer("getHostName() =").append(hostInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(hostInfo.getPortNumber()).toString());
      System.out.println("argNodeValues =");
      System.out.print(new StringBuffer("Key =").append(node).toString());
      // A null rule throws here, but only while debug printing is on.
      System.out.println(new StringBuffer("APP Rule =").append(value.toString()).toString());
    }

      V_SetAppRule packet;
      packet = new V_SetAppRule (node, value);

    

    Request tRequest=new Request(packet,
                                 requestor,
                                 hostInfo);
    SocketManager.getInstance().addRequest(tRequest);

    return tRequest;
  }

  /**
   * Creates a Request of single data list.
   *
   * @param  argRequestor  Requestor Listener.
   * @param  argHostInfo  Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @param argNode  The node name for this operation.
   * @param value  The value to be set on the node.
       * @return The Request.
   */
  public static Request setValue(ResponseReceiver argRequestor,
                                         HostInfo argHostInfo,
                                         String argNode,
                                         Object value)
  {
    // Writes always go to the known-entity branch; there is no live option.
    int loc = argNode.indexOf(".entities");
    if (loc > -1)
    {
        String argNodeString = argNode.substring
                        (loc + ".entities".length());
        argNode = new StringBuffer("armtech.knownentities")
                        .append(argNodeString).toString();
    }
    if (COMMENTS)
    	System.out.println(new StringBuffer("New node string=").append(argNode).toString());
        
    if (COMMENTS)
    {
      System.out.println("SocketAPI.setValue()");
      System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
      System.out.println("argNodeValues =");
      System.out.print(new StringBuffer("Key =").append(argNode).toString());
      System.out.println(new StringBuffer("Value =").append(value).toString());
    }

    /** V_SetValue packet **/
    V_SetValue packet = new V_SetValue (argNode, value);
    Request tRequest=new Request(packet,
                                 argRequestor,
                                 argHostInfo);
    SocketManager.getInstance().addRequest(tRequest);

    return tRequest;
  }

  /**
   * Creates a Request of multiple data list.
   *
   * @param  argRequestor  Requestor Listener.
   * @param  argHostInfo  Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @param argNodeValues  Node and Values in Table form.
   * @return The Request.
   */
  public static Request setValues(ResponseReceiver argRequestor,
                                          HostInfo argHostInfo,
                                          Hashtable argNodeValues)
  {
    // Copy the values into a new table, mapping entity keys to known-entity keys
    Hashtable tHashtable = new Hashtable();
    // Keys must be Strings. Any other key type throws ClassCastException at the cast below.
    Enumeration KeySet = argNodeValues.keys();
    while (KeySet.hasMoreElements())
    {
      String Key = (String)KeySet.nextElement();
      if (COMMENTS)
              System.out.print(new StringBuffer("Key =").append(Key).toString());
      if (COMMENTS)
              System.out.println(new StringBuffer(" Value =").append(argNodeValues.get(Key)).toString());
      
      Object tValue = argNodeValues.get(Key);
      int loc = Key.indexOf(".entities");
      if (loc > -1)
      {
        String argNodeString = Key.substring
                        (loc + ".entities".length());
        Key = new StringBuffer("armtech.knownentities")
                        .append(argNodeString).toString();
        // Two keys that rewrite to the same path, such as "armtech.entities.p1" and
        // "armtech.knownentities.p1", collapse to one entry. The value put last wins, and
        // Hashtable enumeration order is not defined.
        tHashtable.put(Key, tValue) ;
      }
      else {
        tHashtable.put(Key, tValue) ;
      }
      if (COMMENTS)
              System.out.println(new StringBuffer("New node string=").append(Key).toString());
    }
    // Only the local reference changes; the caller's table keeps its original keys.
    argNodeValues = tHashtable;
    if (COMMENTS)
    {
      System.out.println("SocketAPI.setValues()");
      System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
      System.out.println("argNodeValues =");
      Enumeration Keys = argNodeValues.keys();
      while (Keys.hasMoreElements())
      {
        String Key = (String)Keys.nextElement();
        System.out.print(new StringBuffer("Key =").append(Key).toString());
        System.out.println(new StringBuffer(" Value =").append(argNodeValues.get(Key)).toString());
      }
    }

    /** V_SetValue packet **/
    V_SetValue packet = new V_SetValue (argNodeValues);
    Request tRequest=new Request(packet,
                                 argRequestor,
                                 argHostInfo);
    SocketManager.getInstance().addRequest(tRequest);

    return tRequest;
  }

  /**
   * Sends a system request to the armtech server.
   *
   * @param  argRequestor     Object receiving responses.
   * @param  argHostInfo      Host information with host name,
   *                          port number, and password.
   * @param  value            The value sent with the request.
   * @return The Request.
   */
  public static Request system(ResponseReceiver argRequestor,
                               HostInfo argHostInfo,
                               Object value)
  {
    if (COMMENTS)
    {
      System.out.println("SocketAPI.system()");
      System.out.println(new StringBuffer("getHostName() =").append(argHostInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(argHostInfo.getPortNumber()).toString());
      System.out.println("argNodeValues =");
      System.out.print(new StringBuffer("Key =").append(HIERARCHY_SYSTEM).toString());
      System.out.println(new StringBuffer("Value =").append(value).toString());
    }

    /** V_System packet **/
    V_System packet = new V_System (HIERARCHY_SYSTEM, value);
    // Every system request targets HIERARCHY_SYSTEM; no node path is taken or rewritten.
    Request tRequest=new Request(packet,
                                 argRequestor,
                                 argHostInfo);
    SocketManager.getInstance().addRequest(tRequest);

    return tRequest;
  }

  /**
   * Sends a verify request built from the login password.
   *
   * @param  argRequestor  Requestor Listener.
   * @param  argLoginInfo  Host informatin such as host name,
   *                        port number, passwrd, etc.
   * @param  argNodeName  Node name.
   * @return The Request.
   */
  public static Request verifyName(ResponseReceiver argRequestor,
                                   LoginInfo argLoginInfo,
                                   String argNodeName)
  {
    if (COMMENTS)
    {
      System.out.println("SocketAPI.verifyName()");
      System.out.println(new StringBuffer("getHostName() =").append(argLoginInfo.getHostName()).toString());
      System.out.println(new StringBuffer("getPortNumber() =").append(argLoginInfo.getPortNumber()).toString());
      System.out.println(new StringBuffer("argNode =").append(argNodeName).toString());
    }

    // The packet holds only the login password, and the LoginInfo is passed as the request's host
    // details.
    V_Verify packet = new V_Verify (argLoginInfo.getPassword());
    Request tRequest=new Request(packet,
                                 argRequestor,
                                 argLoginInfo);
    SocketManager.getInstance().addRequest(tRequest);

    return tRequest;
  }
}
