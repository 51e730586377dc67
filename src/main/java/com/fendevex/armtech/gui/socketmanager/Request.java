package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.util.HostInfo;

import java.io.Serializable;

/**
 * This class contains a request packet.  Includes the original request
 * packet and the class that is waiting on the response.
 *
 */

public class Request implements Serializable {

    private AbstractPacket myRequestPacket;
    private ResponseReceiver myResponseReceiver;
    private HostInfo myHostInfo;
    private long myRequestTime;

    /**
     * Instantiates a new Request with null values.
     */
    public Request() {
	myHostInfo = null;
	myRequestPacket = null;
	myResponseReceiver = null;
	myRequestTime = 0;
    }

    /**
     * Instantiate a new Request.
     * 
     * @param theRequest original request packet that was sent
     * @param theResponseReceiver the responseReceiver that is waiting
     * for the reponse
     * @param theHostInfo the information about the machine
     */

    public Request (AbstractPacket theRequest,
		    ResponseReceiver theResponseReceiver,
		    HostInfo theHostInfo) {
	// this() sets every field to its default first, then each one is overwritten below.
	this ();

	myRequestPacket = theRequest;
	myResponseReceiver = theResponseReceiver;
	myHostInfo = theHostInfo;
	// This is the creation time in milliseconds since the epoch. Only this constructor sets it, so
	// the no-argument constructor leaves it at 0.
	myRequestTime = System.currentTimeMillis();
    }

    /**
     * Gets the hostInfo for the request
     *
     * @return HostInfo the host information
     */
    public HostInfo getHostInfo () {
	return myHostInfo;
    }

    /**
     * Gets the original request packet
     *
     * @return AbstractPacket the request packet
     */
    public AbstractPacket getRequestPacket () {
	return myRequestPacket;
    }

    /**
     * Gets the time the request was created
     *
     * @return long the request time in milliseconds
     */
    public long getRequestTime () {
	return myRequestTime;
    }

    /**
     * Gets the responseReceiver
     *
     * @return the object waiting on the response
     */
    public ResponseReceiver getResponseReceiver() {
	return myResponseReceiver;
    }
   
    /**
     * Sets the request packet.
     *
     * @param theAbstractPacket is the request packet
     */
    public void setRequestPacket(AbstractPacket theAbstractPacket) {
	myRequestPacket = theAbstractPacket;
    }

    /**
     * Sets the responsereceiver so that it can be notified when 
     * the response is back.
     *
     * @param theResponseReceiver the classe that must be notified
     */
    public void setResponseReceiver (ResponseReceiver theResponseReceiver) {
	// SocketBlock points its stored login request at itself through this setter after the first
	// login.
	myResponseReceiver = theResponseReceiver;
    }
}
