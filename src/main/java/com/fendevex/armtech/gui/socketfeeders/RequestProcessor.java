package com.fendevex.armtech.gui.socketfeeders;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Queues requests and processes them one by one on its own thread.
 *
 */

public abstract class RequestProcessor implements Runnable {

    private Thread myThread;
    private volatile boolean exit;
    int myMaxQueueLength = 1000;
    protected EventListenerList listenerList = new EventListenerList();
    Vector myRequestQueue;
    static Class changeListenerClass;

    /**
     * Creates a new <code>RequestProcessor</code> instance.
     * Uses default name of RequestProcessor for the thread.
     *
     */
    public RequestProcessor () {
	this("RequestProcessor");
    }

    /**
     * Creates a new <code>RequestProcessor</code> instance.
     *
     * @param theName a <code>String</code> value that is used to name
     * the new <code> RequestProcessor </code> thread.
     */
    public RequestProcessor (String theName) {
        exit = false;

        myRequestQueue = new Vector ();
   
        myThread = new Thread (this);
        // The name gets the current time in milliseconds appended, for example "SocketBlock-"
        // followed by the clock value, to tell processors apart.
        myThread.setName (theName + "-" + System.currentTimeMillis());
        // The thread starts inside this constructor, so run() and processRequest() may execute
        // before a subclass constructor has assigned its own fields.
        myThread.start();
    }

    /**
     * Register to receive <code>ChangeEvent</code> notifications from
     * this <code>RequestProcessor</code>.  <code>ChangeEvent</code>s
     * are sent when requests are added to or removed from the request
     * queue.
     *
     * @param theListener a <code>ChangeListener</code> that will be
     * fired when <code> ChangeEvent </code> messages are received.
     */
    public void addChangeListener(ChangeListener theListener) {
	// The ChangeListener class is looked up by name once and cached in the static field. It is the
	// key under which listeners are stored and matched.
	listenerList.add(changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName("javax.swing.event.ChangeListener")), theListener);
    }

    /**
     * Add a request to the queue and call notify() method
     *
     * @param theObject is the request to be queued.
     */
    public void addRequest(Object theObject) {
	// Once 1000 requests are queued, a new request is discarded and only the drop hook runs. A
	// change event and a notify follow in both cases.
	if (myRequestQueue.size() >= myMaxQueueLength) {
	    callWhenDroppingRequests();
	} else {
	    myRequestQueue.add(theObject);
	}
	fireChangeEvent();
	notifyOffWait();
    }

    /**
     * This method notifies concrete subclasses of potential problems
     * with queued requests growing too large.  Subclasses should override
     * this method in order to handle this scenario appropriately.
     * This default implementation merely fires a <code>ChangeEvent</code>
     * to the listener list.
     */
    protected void callWhenDroppingRequests() {
	fireChangeEvent();
    }

    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch(ClassNotFoundException classNotFoundException) {
	    // A failed lookup is rethrown as an Error so callers need no throws clause.
	    throw new NoClassDefFoundError(classNotFoundException.getMessage());
	}
    }

    /**
     * This method provides a means of cleanly exiting the thread.
     */

    public void exitNicely () {
        // run() reads the flag on its own thread. The notify wakes it from an empty-queue wait so
        // the loop can see the flag and end.
        exit = true;
        notifyOffWait ();
    }

    /**
     * Fires <code>ChangeEvent</code> to <code>ChangeListeners</code>
     */
    protected void fireChangeEvent() {
	Object[] listeners = listenerList.getListenerList();

	// EventListenerList holds class and listener pairs side by side. Stepping by two from the end
	// visits each listener, the last one added first.
	for(int i = listeners.length - 2; i >= 0; i -= 2) {
	    if(listeners[i] == (changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName("javax.swing.event.ChangeListener")))) {
		( (ChangeListener)listeners[i + 1] ).stateChanged(new ChangeEvent(this));
	    }
	}
    }

    /**
     * This method returns the next request in the queue and removes it from
     * the queue.
     * @return Object - the next request in the queue
     */

    protected Object getNextRequest () {
        // Vector.remove(0) throws on an empty queue, so callers must check hasRequest() or the
        // size first.
        Object aRequest = myRequestQueue.remove(0);
	fireChangeEvent();
        return aRequest;
    }

    /**
     * This method returns the number of requests in the queue.
     * @return int - the number of requests in the queue
     */

    protected int getRequestCount () {
	return myRequestQueue.size();
    }

    /**
     * This method tells us whether we have any requests queued
     * @return boolean indicating whether we have any requests
     */

    protected boolean hasRequest () {
        return (!myRequestQueue.isEmpty());
    }

    /**
     * This method notifies an object waiting for notification from this 
     * interface...
     */

    public void notifyOffWait () {
        synchronized (this) {
            notify();
        }
    }

    /**
     * This is method that actually does all the destination-specific work
     */

    protected abstract void processRequest ();

    /**
     * Unregister from <code>ChangeEvent</code> notifications from
     * this <code>RequestProcessor</code>. 
     *
     * @param theListener a <code>ChangeListener</code> that will no
     * longer be fired when <code>ChangeEvents</code> are received.
     */
    public void removeChangeListener(ChangeListener theListener) {
	listenerList.remove(changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName("javax.swing.event.ChangeListener")), theListener);
    } 

    /**
     * Places request at the top of the request queue.
     * @param theObject is the <code>Request</code> to be placed
     * at the front of the queue.
     */
    protected void returnRequestToFrontOfQueue(Object theObject) {
	// Index 0 makes this request the next one handled, ahead of anything added in the meantime.
	myRequestQueue.add(0, theObject);
	fireChangeEvent();
    }

    public void run () {
	while (!exit) {
	    if (myRequestQueue.size() == 0) {
		synchronized (this) {
		    if (myRequestQueue.size() == 0 && !exit) {
			waitUntilNotified ();
		    }
		}

	    } else {
		processRequest ();
	    }
	    // Yielding gives other threads a turn between requests.
	    Thread.yield ();
	}

    }

    /**
     * Call waitUntilNotified(long) with 0 value, meaning it will wait
     * "forever".
     */

    protected void waitUntilNotified () {
        waitUntilNotified (0);
    }

    /**
     * Wait the maximum amount of time until the object is notified
     * via notifyOffWait().
     * @param theWaitTime is the maximum amount of time to wait
     */

    protected void waitUntilNotified (long theWaitTime) {
        synchronized (this) {
            try {
                wait (theWaitTime);

	    } catch (InterruptedException e) {
	    }
	}
    }
}
