package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.PacketHeader;
import com.fendevex.armtech.gui.packet.V_Identify;
import com.fendevex.armtech.gui.packet.V_Invalid;
import com.fendevex.armtech.gui.packet.V_Login;
import com.fendevex.armtech.gui.packet.V_Verify;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.ClientErrorMessage;
import com.fendevex.armtech.gui.socketapi.DaemonErrorMessage;
import com.fendevex.armtech.gui.socketapi.LoginResponse;
import com.fendevex.armtech.gui.util.LoginInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.net.SocketException;

/**
 * SocketIO encapsulates socket communication. It writes a request packet
 * to a socket, reads the reply and turns it into a response.
 **/
public class SocketIO {
  
  // Turn on/off Comments for debugging purposes
  private static final boolean COMMENTS = false;
  /**
   * The single instance, created lazily by getInstance().
   */
  private static SocketIO theSocketIO = null;
  
  
  private SocketIO() {
	  
  }
  
  static Class requestClass;
  static Class abstractPacketClass;
  /**
   * Converts the checked ClassNotFoundException into an Error so the lookup can sit inside the
   * array initializer in createResponse. The results are cached in the two static fields above.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Builds the response type that the reply packet names. That class needs a public constructor
   * taking (Request, AbstractPacket). A null packet or any reflection failure yields a BadResponse
   * with UNKNOWN, so no checked exception reaches the caller.
   */
  protected Response createResponse(Request request, AbstractPacket requestPacket) {
    Response response = null;
    Constructor constructor = null;
    Class [] initargs = new Class [] {  requestClass != null ? requestClass
                                      : (requestClass = classForName("com.fendevex.armtech.gui.socketmanager.Request")),
                                        abstractPacketClass != null ? abstractPacketClass
                                      : (abstractPacketClass = classForName("com.fendevex.armtech.gui.packet.AbstractPacket"))};
    Object [] args = new Object [] { request, requestPacket };

    if (requestPacket == null) {
	    return new BadResponse(request, ClientErrorMessage.UNKNOWN);
    }
    try {
      // getConstructor finds only public constructors whose parameter types match exactly.
      constructor= Class.forName(requestPacket.getResponseClass()).
	    getConstructor(initargs);  
      response = (Response) constructor.newInstance(args);
      return(response);
    } catch (InstantiationException e) {
      return new BadResponse(request, ClientErrorMessage.UNKNOWN);
    } catch (IllegalAccessException e) {
      return new BadResponse(request, ClientErrorMessage.UNKNOWN);
    } catch (IllegalArgumentException e) {
      return new BadResponse(request, ClientErrorMessage.UNKNOWN);
    } catch (InvocationTargetException e) {
      // An exception thrown inside the response constructor arrives wrapped here and is also
      // reported as UNKNOWN.
      return new BadResponse(request, ClientErrorMessage.UNKNOWN);
    } catch (ClassNotFoundException e) {
      return new BadResponse(request, ClientErrorMessage.UNKNOWN);
    } catch (NoSuchMethodException e) {
      return new BadResponse(request, ClientErrorMessage.UNKNOWN);
    }
  }

  //  Authenticates an administrator on the designated host.  Returns a LoginResponse
  // if successful, or BadResponse otherwise.
  synchronized Response doAuthenticate(Request req,
                                       DataOutputStream out,
                                       DataInputStream in)
									   	throws IOException {

	Response theResponse = null;
	AbstractPacket replyPacket = null;
	LoginInfo hostInfo = (LoginInfo) req.getHostInfo();
	// Two-step exchange: IDENTIFY carries the login id, and VERIFY is sent only after IDENTIFY is
	// accepted. The V_Login packet itself is never written.
	AbstractPacket request1 = new V_Identify(hostInfo.getLoginId());
										   
	// Authentication sequence consists of sending an Identify
	// using the administrator id and then completing the authorization
	// with a verify containing the administrator's password.																				   	
	
	// Send IDENTIFY packet and wait for reply
	writeData(request1, out);
	replyPacket = readData(in, request1.getHeader());
	
	// This must be tested before the success check. isAuthenitificationSuccessful also accepts the
	// already-authenticated status, so testing it first keeps ID_ALREADY_AUTH from being treated
	// as success and followed by VERIFY.
	if (isAlreadyAuthenticated(replyPacket)) {
		// Every path through this method updates exactly one counter: one failure or one success.
		SocketManager.getInstance().submitFailedRequest();

		if (replyPacket == null) {
		  theResponse = new BadResponse(req, DaemonErrorMessage.ID_ALREADY_AUTH);
		} else {
		  theResponse = new BadResponse(req, replyPacket,
		                              DaemonErrorMessage.ID_ALREADY_AUTH);
	    }
	 } else if (!isAuthenitificationSuccessful(replyPacket)) {
		SocketManager.getInstance().submitFailedRequest();

		if (replyPacket == null) {
		   theResponse = new BadResponse(req, ClientErrorMessage.AUTHENTIFICATION_UNSUCCESSFUL);
		} else {
		    theResponse = new BadResponse(req, replyPacket,
		                              ClientErrorMessage.AUTHENTIFICATION_UNSUCCESSFUL);
	    }
	 } else {
		// Send VERIFY packet and wait for reply
		AbstractPacket request2 = new V_Verify(hostInfo.getPassword());
		writeData(request2, out);
		replyPacket = readData(in, request2.getHeader());											  
													  
		// A rejected VERIFY is reported without the reply packet, even when one was read.
		if (!isAuthenitificationSuccessful(replyPacket)) {
		    SocketManager.getInstance().submitFailedRequest();
            theResponse = new BadResponse(req, ClientErrorMessage.AUTHENTIFICATION_UNSUCCESSFUL);
		} else {
		   // Authentication successful
		   SocketManager.getInstance().submitSuccessfulRequest();
		   // The LoginResponse is built from the VERIFY reply, not from the IDENTIFY reply.
		   theResponse = new LoginResponse(req, replyPacket);
	    }
	
	 }
	 return theResponse;
    }
    
  /** 
   * @return the Singleton instance for SocketIO.
   */
  public static SocketIO getInstance() {
	if (theSocketIO == null) {
	   theSocketIO = new SocketIO();
	}
															
	return theSocketIO;
  }

  /** 
   * Determines whether there was an error code associated with
   * the packet that specifically indicated that an administrator
   * has already been authenticated.
   * @param replyPacket response packet to check
   * @return whether the administrator is already authenticated
   */
  protected boolean isAlreadyAuthenticated(AbstractPacket replyPacket) {
   boolean alreadyAuthenticated = false;		
   int statusCode = 0;
   
   // A null packet counts as not already authenticated.
   if (replyPacket != null) {
		 statusCode = replyPacket.getHeader().getStatus();
		 // The status indexes DaemonErrorArray, so it is range-checked first. An unknown code
		 // counts as false.
		 alreadyAuthenticated = isKnownStatus(statusCode) &&
		 DaemonErrorMessage.DaemonErrorArray [statusCode].isAlreadyAuthenticated();
	} else {
	  // No reply packet was received from the daemon
	  System.out.println("Daemon error.");
	}
   return alreadyAuthenticated; 
  }
  /** 
  * Determines whether the authentication attempt was successful
  * @return success status code
  * @param replyPacket response packet to check
  */
    protected boolean isAuthenitificationSuccessful(AbstractPacket replyPacket) {	   
   boolean authenticationSuccess = false;		
   int statusCode = 0;
   
   if (replyPacket != null) {
	  statusCode = replyPacket.getHeader().getStatus();
	  // An already-authenticated status also counts as success here. Callers that need to tell the
	  // two apart must call isAlreadyAuthenticated first.
	  authenticationSuccess = isKnownStatus(statusCode) &&
		  (DaemonErrorMessage.DaemonErrorArray [statusCode].isSuccessful() ||
		  DaemonErrorMessage.DaemonErrorArray [statusCode].isAlreadyAuthenticated());
	} else {
	  // No reply packet was received from the daemon
	  System.out.println("Daemon error.");
	}
  return authenticationSuccess; 
  }

  private static boolean isKnownStatus(int statusCode) {
    // Stops negative codes, or codes at or beyond the table length, from throwing
    // ArrayIndexOutOfBoundsException. For a table of 10 entries, only 0 to 9 pass.
    return statusCode >= 0 && statusCode < DaemonErrorMessage.DaemonErrorArray.length;
  }
  
  /** 
   * Performs all of the socket I/O. If any errors occur during
   * I/O they are handled here and a BadResponse is returned.
   * @param req the request being processed
   * @param socket the socket to be used for I/O
   * @return a response to the request
   */
  public synchronized Response processRequest(Request req, Socket socket) { 
	DataInputStream dis = null;
    DataOutputStream dos = null;
	Response theResponse = null;
	
    // Set the I/O timeout in milliseconds.
	try {
    	// 20000 ms is 20 s. A blocking read that runs longer throws an InterruptedIOException,
    	// which is caught below as TIMED_OUT.
    	socket.setSoTimeout(20000);

	    // The wrappers are not closed here, because closing them would close the socket that
	    // SocketIOThread may hand back to its SocketBlock for reuse.
	    dis = new DataInputStream(new BufferedInputStream(socket.getInputStream())); 
	    dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		if (req.getRequestPacket() instanceof V_Login) {
			// Don't allow calls to authenticate other than through
			// the login process.
    		return doAuthenticate(req, dos, dis);
		} else {
			writeData(req.getRequestPacket(), dos);
			AbstractPacket replyPacket = readData(dis, req.getRequestPacket().getHeader());
			
			// An invalid reply is rejected before reflection, with its own status.
			if (replyPacket instanceof V_Invalid) {
			  SocketManager.getInstance().submitFailedRequest();
			  return new BadResponse(req, ClientErrorMessage.INVALID_RESPONSE_STATUS);
			}
			else {
			  theResponse = createResponse(req, replyPacket);
			  // Submit success or failed status
			  if (theResponse instanceof BadResponse)
			    SocketManager.getInstance().submitFailedRequest();
			  else
			    SocketManager.getInstance().submitSuccessfulRequest();
			}
		 }
	} catch (InterruptedIOException ex) {
        // The socket timed out waiting for a response.
        theResponse = new BadResponse(req, ClientErrorMessage.TIMED_OUT);

    } catch (SocketException ex) {
		// Either network failure encountered or daemon unable to
		// create new socket.
        theResponse = new BadResponse(req, ClientErrorMessage.UNABLE_TO_CREATE_SOCKET);

    } catch (EOFException ex) {
        // Response was to short or just nonexistent.
        theResponse = new BadResponse(req, ClientErrorMessage.ERROR_IN_RESPONSE_RECEIVED);
		
	} catch (IOException ex) {
		// The IOException subclasses are caught above, so this handles whatever remains. The
		// message must equal the text exactly, ignoring case.
		if ("Authentication Error".equalsIgnoreCase(ex.getMessage())) {
			theResponse = new BadResponse(req, ClientErrorMessage.AUTHENTIFICATION_UNSUCCESSFUL);
		} else {				
			// Non-specific error
        	theResponse = new BadResponse(req, ClientErrorMessage.ERROR_IN_RESPONSE_RECEIVED);
		}
    }
	// Guard so the caller never receives null. Timeouts and other exception paths do not update
	// the success or failure counters.
	if (theResponse == null) {
	    theResponse = new BadResponse(req, ClientErrorMessage.ERROR_IN_RESPONSE_RECEIVED);
	}
	return theResponse;
  }

  /**
   * Creates a packet based on the contents of DataInputStream
   * @param dis the data stream that contains the AATI packet
   * @param header the header of the request packet
   * @return the raw packet
   * @throws IOException: If an I/O error occurs
   */
  protected AbstractPacket readData(DataInputStream dis, PacketHeader header) throws IOException {
	 return(AbstractPacket.read(dis, header));
  }
  
  /**
   * Writes a packet to the data output stream. The stream is flushed
   * after the packet is written
   * @param packet the AATI packet to write
   * @param outs destination dataoutput stream
   * @throws IOException: If an I/O error occurs
   */
  protected void writeData(AbstractPacket packet, DataOutputStream outs) throws IOException {
	 packet.write(outs);
	 // The output is buffered, so without this flush the packet could stay in the buffer while
	 // readData waits for a reply until the timeout.
	 outs.flush();
  }
  
}
