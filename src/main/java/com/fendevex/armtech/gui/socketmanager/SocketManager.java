package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.ClientErrorMessage;
import com.fendevex.armtech.gui.socketfeeders.RequestProcessor;
import com.fendevex.armtech.gui.util.HostInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * SocketManager dispatches requests to the socket block of the targeted host
 * and keeps request statistics.
 **/
public class SocketManager extends RequestProcessor implements ChangeListener {
  /**
   * Once this many hosts have blocks, initializeHost() returns null and the request is answered
   * with NO_SOCKET_BLOCK_FOR_HOST.
   */
  public static final int MAX_SOCKET_BLOCKS = 10;
  private static final long TIME_OUT_PERIOD_DEFAULT = 20 * 1000;
  private static final long DEFAULT_READ_SLEEP = 10;
  private long myTimeOutPeriod = TIME_OUT_PERIOD_DEFAULT;
  private long myReadSleepInterval = DEFAULT_READ_SLEEP;
  public static SocketManager ourManager = null;
  /**
   * Keyed by host name, so HostInfo objects with the same name share one block.
   */
  private Hashtable mySocketBlocks;
  private ThreadPool myThreadPool;
  private static boolean ourRunManager = true;
  private long myLastResponseTime = 0;
  private long myAverageResponseTime = 0;
  /**
   * Smoothing factor for submitResponseTime(): each new sample contributes one quarter.
   */
  public static final int WEIGHT = 4;
  private long myRequestSuccessCount = 0;
  private long myRequestFailureCount = 0;

  /**
   * Creation of a SocketManager object is private, use the
   * static method getInstance() to obtain a
   * SocketManager instance.
   */
  private SocketManager() {
	super("SocketManager");
    mySocketBlocks = new Hashtable(MAX_SOCKET_BLOCKS);
    myThreadPool = new ThreadPool();
    myThreadPool.addChangeListener(this);
  }

  /**
   * Adds addRequest to the queue for processing.
   * @param addRequest the request to queue up for some asap processing.
   */
  public void addRequest(Request addRequest) {
	super.addRequest(addRequest);
  }


  /**
   * @return the current average request response time.
   */
  public long getAverageResponseTime() {
   return myAverageResponseTime;
  }

  /**
   * @return a list of hosts serviced by this objects manager.
   */
  public String [] getHosts() {
	// The array is sized to the current map size. Hashtable enumeration order is unspecified, so
	// the host order can change.
	String [] hostNames = new String [mySocketBlocks.size()];
    int i = 0;
	for (Enumeration e = mySocketBlocks.keys(); e.hasMoreElements();) {
	  hostNames[i++] = (String) e.nextElement();
	}
	return hostNames;
  }

  /**
   * @return the singleton manager instance
   */
  public static SocketManager getInstance() {
	if (ourManager == null) {
		ourManager = new SocketManager();
	}
	return ourManager;
  }

  /**
   * @return the last response time.
   */
  public long getLastResponseTime() {
	return myLastResponseTime;
  }

  /**
   * @return the sleep interval
   */
  public long getReadSleepInterval() {
	return myReadSleepInterval;
  }

  /**
   * @return the total count of requests rejected or failed.
   */
  public long getRequestFailureCount() {
	return myRequestFailureCount;
  }
  /**
   * @return the total count of requests with acceptable responses.
   */
  public long getRequestSuccessCount() {
	return myRequestSuccessCount;
  }

  /**
   * @return the socket block for host h.
   */
  public SocketBlock getSocketBlock(HostInfo h) {
	// The first request to a host creates its block. The result is null once MAX_SOCKET_BLOCKS is
	// reached.
	SocketBlock sB = (SocketBlock) mySocketBlocks.get(h.getHostName());
	if (sB == null) {
		sB = initializeHost(h);
	}
	return sB;
  }

  /**
   * @return the underlying I/O thread pool.
   */
  public ThreadPool getThreadPool() {
   return myThreadPool;
  }

  /**
   * @return the current timeout period.
  */
  public long getTimeOutPeriod() {
	return myTimeOutPeriod;
  }

  /**
   * If the SocketManager is not servicing the maximum number of hosts then
   * a socket block is created for the designated host.
   * @return a new socket block if available.
   * @param h host to create a socket block for.
   */
  protected SocketBlock initializeHost(HostInfo h) {
	if (mySocketBlocks.size() < MAX_SOCKET_BLOCKS) {
		SocketBlock sB = new SocketBlock(h);
		mySocketBlocks.put(h.getHostName(), sB);
        sB.addChangeListener(this);
		return sB;
	} else {
		return null;
	}
  }

  /**
   * @return is the manager running?
   */
  public static boolean isRunning() {
	return ourRunManager;
  }

  /**
   * Each request is added to the socket block for the targeted host.
   */
  protected void processRequest() {
	Request nextRequest = (Request) getNextRequest();
	SocketBlock block;
	if (nextRequest != null) {
		block = getSocketBlock(nextRequest.getHostInfo());
		if (block == null) {
		    // The request is never queued. Its receiver gets the error immediately.
		    nextRequest.getResponseReceiver().receiveResponse(new BadResponse(nextRequest, ClientErrorMessage.NO_SOCKET_BLOCK_FOR_HOST));
		} else {
		    block.addRequest(nextRequest);
		}
	}
  }

  /**
   * Method removeSocketBlock.
   * @param h the host to purge socket block for.
   */
  protected void removeSocketBlock(HostInfo h) {
	// The host must have a block. Otherwise remove() returns null and exitNicely() throws a
	// NullPointerException.
	SocketBlock sB = (SocketBlock) mySocketBlocks.remove(h.getHostName());
    sB.exitNicely();
    fireChangeEvent();
  }



  /**
   * @param time the interval inbetween socket input chekcs.
   */
  public void setReadSleepInterval(long time) {
	myReadSleepInterval = time;
  }

  /**
   * @param time the maximum time a read action will wait.
   */
  public void setTimeOutPeriod(long time) {
	myTimeOutPeriod = time;
  }

  /**
   * @see ChangeListener
   */
  public void stateChanged(ChangeEvent event) {
    fireChangeEvent();
  }

  /**
   * Methods called to cause manager to exit nicely.
   */
  public void stop() {
	// The static flag is cleared first, so isRunning() already reports false while the blocks and
	// the pool shut down.
	ourRunManager = false;
    for (Iterator i = mySocketBlocks.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry)i.next();
      ((SocketBlock)entry.getValue()).stop();   
    }
    myThreadPool.stop();
    fireChangeEvent();
    super.exitNicely();
  }

  /**
   * Method submitFailedRequest.
   */
  public void submitFailedRequest() {
    myRequestFailureCount++;
  }

  /**
   * Does a weighted average of the response times. The standard
   * weight was selected as four which will yield a reasonable
   * long term average response time.
   * @param time the most recent execution time.
   */
  public void submitResponseTime(long time) {
	synchronized (this) {
	myLastResponseTime = time;
	// new = (old*3 + last)/4 in integer arithmetic. With old 100 and last 200, the result is
	// (300+200)/4 = 125. Starting from 0, a first sample of 400 gives 100.
	myAverageResponseTime = (
	    	(myAverageResponseTime * (WEIGHT-1))
				+ myLastResponseTime ) / WEIGHT;
	}
    fireChangeEvent();
  }

  /**
   * Method submitSuccessfulRequest.
   * Each request that represents a successful interaction with the
   * server is submitted as success.
   */
  public void submitSuccessfulRequest() {
	myRequestSuccessCount++;
  }
}
