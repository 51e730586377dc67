package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.packet.PacketHeader;
import com.fendevex.armtech.gui.socketapi.DaemonErrorMessage;

/**
 * This class represents the response to a socket request created by 
 * SocketManager.
 *
 */

public class Response {

    public final static int VALID_STATUS = 0;

    private Request myRequest;
    private long myResponseTime;
    private int myResponseStatus;

    /**
     * Instantiates a newResponse with null values.
     */
    public Response () {
	myRequest = null;
	myResponseTime = 0;
	// -1 marks a status that was never set. With it, isResponseValid() is false and
	// getDaemonMessage() returns null.
	myResponseStatus = -1;
    }
    /**
     * Instantiates a new Response with the request.
     * 
     * @param theRequest original request packet that was sent as well
     * as information pertaining to it: requester, response receiver,
     * hostinfo...
     */
    public Response (Request theRequest) {
	this ();
	myRequest = theRequest;
    }

    /**
     * Instantiate a new Response.
     * 
     * @param theRequest original request packet that was sent as well
     * as information pertaining to it: requester, response receiver,
     * hostinfo...
     * @param thePacketHeader the packet header that is built from the
     * response packet
     */
    public Response (Request theRequest, PacketHeader thePacketHeader) {
	this ();

	myRequest = theRequest;
	// Time and status come from the header. The other constructors leave the time at 0 and the
	// status at -1.
	myResponseTime = thePacketHeader.getTimeStamp();
	myResponseStatus = thePacketHeader.getStatus();
    }

    /* (non-Javadoc)
     * @see	DaemonErrorMessage
     */
    public DaemonErrorMessage getDaemonMessage() {
	// Any nonnegative status is used directly as an index into DaemonErrorArray, so it must be
	// below that array's length.
	return (myResponseStatus >= 0) ? DaemonErrorMessage.DaemonErrorArray[myResponseStatus] : null;
    }
    
    /**
     * Gets the request that this responses is associated with.
     *
     * @return the request associated with this response.
     */
    public Request getRequest () {
	return myRequest;
    }
   

    /**
     * Returns an array of the request args that is saved in the
     * response object
     *
     * @return Object[] containing values of what was originally sent
     */
    public Object[] getRequestArgs () {
	// The order is fixed: packet, receiver, host info. This needs a request to be set, or the
	// first call throws NullPointerException.
	Object anArray[] = new Object[3];
	anArray[0] = myRequest.getRequestPacket();
	anArray[1] = myRequest.getResponseReceiver();
	anArray[2] = myRequest.getHostInfo();

	return anArray;
    }
    
    /**
     * Gets the responseTime
     *
     * @return the response time.
     */
    public long getResponseTime() {
	return myResponseTime;
    }

    /**
     * This returns true if the data stream is about to follow otherwise
     * it is a return status of packet only...
     *
     * @return a <code>boolean</code> value
     */
    public boolean isResponseValid () {
	// Only status 0 counts as valid. Both -1 and any error code give false.
	return (myResponseStatus == VALID_STATUS) ? true : false;
    }
   
    /**
     * Sets the originating request.
     *
     * @param theRequest the request that this response is associated
     * with.
     */
    public void setRequest (Request theRequest) {
	myRequest = theRequest;
    }

    /**
     * Sets the response time.
     *
     * @param theResponseTime the response's time stamp.
     */
    public void setResponseTime (long theResponseTime) {
	myResponseTime = theResponseTime;
    }

    /**
     * Sets if the response is valid with data coming or if it is an 
     * error to the request.
     *
     */

    public void setResponseValidity (int theValue) {
	myResponseStatus = theValue;
    }
}
