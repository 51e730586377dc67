/*
 * Keeps a set of sockets to one host and serves queued requests with them on the RequestProcessor
 * thread. A LoginRequest must succeed first; it opens the first socket and is then kept so more
 * sockets can be opened on demand, up to MAX_SOCKETS. For every other request it takes an idle
 * socket, borrows a SocketIOThread from the shared ThreadPool and hands both over; the socket
 * comes back through returnSocket. When SocketManager stops running, it waits for lent sockets to
 * return, closes them all and ends its thread.
 */
package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.ClientErrorMessage;
import com.fendevex.armtech.gui.socketfeeders.RequestProcessor;
import com.fendevex.armtech.gui.util.HostInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * SocketBlock instantiates a socket connection to a specified hostinfo
 *
 */

public class SocketBlock extends RequestProcessor implements ResponseReceiver, ThreadBorrower {

    /** 
     * This is the max number of sockets per host.
     */
   
    public static int MAX_SOCKETS = 7;
    /**
     * Counts every open socket, including those lent out, while mySockets holds only idle ones, so
     * total minus available gives the number in use.
     */
    private int mySocketCount;
    private Vector mySockets;
    private ThreadPool myThreadPool; 
    private SocketIOThread myReceivedSocketIOThread;
    private int myBorrowedCount;
    /**
     * Stays null until the first login succeeds, and processRequest uses that null to choose
     * between logging in and serving requests.
     */
    private LoginRequest myLoginRequest;
    private HostInfo myHostInfo;
    private boolean myGiveUpThisRequest;

    public SocketBlock (HostInfo theHostInfo) {
	super ("SocketBlock");

	myReceivedSocketIOThread = null;
	myBorrowedCount = 0;
	myLoginRequest = null;
	myHostInfo = theHostInfo;
	myGiveUpThisRequest = false;

	mySockets = new Vector (MAX_SOCKETS);
	myThreadPool = SocketManager.ourManager.getThreadPool();
    }

    public void addRequest(Request theRequest) {

	// The queue holds requests as Object, so this goes to RequestProcessor.addRequest(Object).
	// Calling super keeps this overload from calling itself.
	super.addRequest(theRequest);
    }

    private void attemptSocketBlockLogin () {

	Request aRequest = (Request) getNextRequest();

	if (aRequest != null) {
	    // check the request to see if it is a login request
	    if (aRequest instanceof LoginRequest) {

		createAdditionalSocket ((LoginRequest)aRequest);
		
	    } else {
		// The request has already left the queue, so its receiver gets no response.
		System.out.println ("Non Login Request before login has occured" + aRequest.getResponseReceiver().toString());
	    }
	}
    }

    private boolean attemptToEstablishNewSocket () {
 	boolean isNewSocketEstablished = false;
	
	// If the current # of sockets is less than the max # of sockets go 
	if (mySocketCount < MAX_SOCKETS) {

	    // The stored login request now has this block as its receiver, so a failed extra socket
	    // sends its BadResponse to receiveResponse, which ignores it.
	    createAdditionalSocket (myLoginRequest);
	}

	//needed to update the state of the GUI
	fireChangeEvent();

	return isNewSocketEstablished;
    }


    private void createAdditionalSocket (LoginRequest theRequest) {

	Socket aSocket;

	try {

	    // Every exception below leaves the socket null, which leads to an UNABLE_TO_CREATE_SOCKET
	    // response.
	    aSocket = SocketCreator.getInstance().createSocket(theRequest.getLoginInfo());

	} catch (UnknownHostException e1) {

	    aSocket = null;

	} catch (ConnectException e2) {

	    aSocket = null;

	} catch (IOException e) {

	    aSocket = null;
	}

	// check if the socket was created
	if (aSocket != null) {

	    // try to login and if login works keep the connection

	    Response aResponse = 
		SocketIO.getInstance().processRequest (theRequest, 
						       aSocket); 

	    // The login is sent synchronously on the new socket, and the socket is kept only if the
	    // reply is not a BadResponse.
	    if (aResponse instanceof BadResponse) {

		try {
		    aSocket.close();
		} catch (IOException e) {
		}

		theRequest.getResponseReceiver().receiveResponse (aResponse);

	    } else {

		mySockets.add (aSocket);

		mySocketCount++;

		// Only the first successful login reaches the caller; sockets opened later from the stored
		// request report nothing.
		if (myLoginRequest == null) {

		    myLoginRequest = theRequest;

		    theRequest.getResponseReceiver().receiveResponse (aResponse);

		    myLoginRequest.setResponseReceiver (this);
		} 
	    }
	} else {

	    BadResponse aResponse = 
		new BadResponse (theRequest, 
				 ClientErrorMessage.UNABLE_TO_CREATE_SOCKET);

	    theRequest.getResponseReceiver().receiveResponse (aResponse);

	}
    }

    public SocketIOThread getASocketIOThread () {

	boolean busyWaiting = true;
	
	// The wait is a loop because addRequest also calls notifyOffWait; it ends only once
	// receiveSocketIOThread has stored a thread.
	myThreadPool.addRequest (this);
	while (busyWaiting) {

	    if (myReceivedSocketIOThread == null) {

		waitUntilNotified ();
	    } else {

		busyWaiting = false;
	    }

	    if (myGiveUpThisRequest) {
		
		busyWaiting = false;
	    }
	}
	return myReceivedSocketIOThread;
    }

    public int getAvailableCount () {

	return mySockets.size();
    }

    public int getBorrowedCount () {

	return myBorrowedCount;
    }

    private synchronized Socket getSocket (Request theRequest) {

	Socket aSocket = null;

	if (hasSocketAvailable()) {

	    aSocket = (Socket)mySockets.remove(0);
	    fireChangeEvent();
	}

	return aSocket;
    }

    public int getTotalCount () {

	return mySocketCount; 
    }

    /**
     * With no idle socket this tries to open one more; with 7 open and all lent out it returns
     * false.
     */
    private boolean hasSocketAvailable () {
	if (mySockets.size() <= 0) {

	    attemptToEstablishNewSocket ();
	} 

	return (mySockets.size() > 0);
    }

    private synchronized void processNextNonLoginRequest () {

	SocketIOThread aSocketIOT = null;
	Socket aSocket = null;
	Request aRequest = null;
	
	// Without a socket the request stays queued and the run loop calls this again after
	// Thread.yield.
	if (hasSocketAvailable()) {

	    aRequest = (Request)getNextRequest();

	    if (aRequest != null) {

		aSocket = getSocket (aRequest);

		aSocketIOT = getASocketIOThread();

		if (aSocketIOT != null) {
		    aSocketIOT.setParams (aSocket, aRequest, this);
		    // Clearing the field lets receiveSocketIOThread accept the next thread, since it
		    // returns false while one is held.
		    myReceivedSocketIOThread = null;

		} else {

		    // The socket goes back to the idle list and the receiver gets JAVA_THREADS_TOO_BUSY.
		    returnSocket (aSocket);

		    BadResponse aResponse = 
			new BadResponse (aRequest, 
					 ClientErrorMessage.JAVA_THREADS_TOO_BUSY);
		    
		    aRequest.getResponseReceiver().receiveResponse (aResponse);
		}
	    }
	}
    }

    /**
     * Logs in first if no login has happened yet, otherwise handles the
     * next queued request. Once the socket manager stops running, all
     * sockets to the host are closed and this block exits.
     */
    public void processRequest () {
 
	if (SocketManager.isRunning()) {

	    if (myLoginRequest == null) {
		
		attemptSocketBlockLogin ();
		
	    } else {
		
		processNextNonLoginRequest ();
	    }
	} else {

	    System.out.println ("Closing all sockets to the host...");
	    removeAllSockets ();
	    System.out.println ("SocketBlock Exited");
	    exitNicely();
	}
    }
   
    public void receiveResponse (Response theResponse) {
	// do nothing
    }

    public boolean receiveSocketIOThread (SocketIOThread theSocketIOThread) {

	boolean result = false;
	if (myReceivedSocketIOThread == null) {
	    myReceivedSocketIOThread = theSocketIOThread;
	    myBorrowedCount++;
	    notifyOffWait ();
	    result = true;
	}
	return result;
    }

    public synchronized void removeAllSockets () {

	while (mySocketCount > 0) {
	    if (mySockets.size() == 0) {
		try {
		    // All remaining sockets are lent out, so this waits for the notify in returnSocket;
		    // wait releases the lock so returnSocket can run.
		    wait ();
		} catch (InterruptedException e) {
		}
	    }
	    if (mySockets.size() > 0) {
		
		Socket aSocket = (Socket) mySockets.remove (0);
		removeSocket (aSocket);
	    }
	}
    } 

    public synchronized void removeSocket (Socket theSocket) {
	// A null socket fails this test, so the count is not lowered for it.
	if (theSocket instanceof Socket) {
	    try {
		theSocket.close();
	    } catch (IOException e) {
	    }
	    mySocketCount--;
	}
	fireChangeEvent (); // update the GUI
    }

    public synchronized void returnSocket (Socket theSocket) {

	mySockets.add (theSocket);
	fireChangeEvent();
	notify ();
    }

    public void returnSocketIOThread (SocketIOThread theSocketIOThread) {

	myBorrowedCount--;
	myThreadPool.returnThread (theSocketIOThread);
    }

    public void stop () {

	// Only ends the request loop; open sockets are left as they are.
	super.exitNicely ();
    }
}
