package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.socketapi.BadResponse;

import java.net.Socket;

/**
 * SocketIOThread allows the socket I/O process to run in a separate thread.
 **/
public class SocketIOThread implements Runnable {
  private Socket mySocket;
  private Request myRequest;
  private SocketBlock mySocketBlock;
  private Response myResponse;
  private boolean myRunThread = true;

  private long myLastRequestTime = 0;
  private boolean myRequestInProgress = false;
  /**
   * Process the request and hand the response to the request's receiver.
   */
  private void processRequest() {
    // The measured time also covers the receiver callback and returning the socket.
    myLastRequestTime = System.currentTimeMillis();
	myResponse = SocketIO.getInstance().processRequest(myRequest, mySocket);
	myRequest.getResponseReceiver().receiveResponse(myResponse);
    // A socket that gave a BadResponse is dropped instead of reused, because a failed or timed-out
    // exchange may leave unread data on it.
    if (myResponse instanceof BadResponse)
      mySocketBlock.removeSocket(mySocket);
    else
      mySocketBlock.returnSocket(mySocket);
	
	SocketManager.getInstance().submitResponseTime(System.currentTimeMillis() - myLastRequestTime);
	myRequest.setResponseReceiver(null);
	mySocket = null;
	mySocketBlock.returnSocketIOThread(this);
  }

  /**
   * @see Runnable
   */
  public void run() {
	
	Thread.currentThread().setName(new StringBuffer("IO Thread-").
      append(System.currentTimeMillis()).toString());
	// Runs until stopThread() is called
	while (myRunThread) {
	  if (mySocket != null) {
		processRequest();
	  }
      if (myRunThread) {
   	    // setParams() and stopThread() call notify() on this same monitor to wake the loop after
   	    // they change its fields.
   	    synchronized (this) {
 	      try {
  	        while (mySocket == null && myRunThread)
  	          wait();
		  } catch (InterruptedException ex) {
	        // Interrupted while waiting; loop again
	      } // catch
	    }
      } // if
	} // while
  }

  /**
   * @param socket socket to use in processing the request
   * @param req the request being processed
   * @param socketBlock the socketblock to return the socket to when done
   */
  public synchronized void setParams(Socket socket, Request req, SocketBlock socketBlock) {
   	 mySocket = socket;
	 myRequest = req;
	 mySocketBlock = socketBlock;
     notify();
  }

  /**
   * Causes the thread to stop running
   */
  public synchronized void stopThread() {
    myRunThread = false;
    notify();
  }
}
