package com.fendevex.armtech.gui.socketfeeders;

import com.fendevex.armtech.gui.socketmanager.MessageQueue;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;

/**
 * This class is similar to RequestProcessor and provides template methods 
 * for feeding purpose.
 *
 */

public abstract class AbstractFeeder implements ResponseReceiver, Runnable {

    // thread that this feeder runs from...
    public Thread myThread;
    
    // the queue of response to be processed
    MessageQueue myResponseQueue;

    /**
     * Creates a new <code>AbstractFeeder</code> instance.
     *
     */
    public AbstractFeeder () {
        myResponseQueue = new MessageQueue();

        // The thread is created here but only started by start(), so run() cannot begin while a
        // subclass constructor is still running.
        myThread = new Thread (this);
    }

    /**
     * Gets the next response. 
     *
     * @return a <code>Response</code> value
     */
    protected Response getResponse () {
        return (Response) myResponseQueue.getNextMessage();
    }

    /**
     * Checks if there is a response in the queue.
     *
     * @return a <code>boolean</code> value
     */
    protected boolean hasResponse () {
        return myResponseQueue.hasMessage();
    }

    /**
     * This method notifies an object waiting for notification from this 
     * interface...
     *
     */
    public void notifyOffWait () {
        synchronized (this) {
            notify();
        }
    }

    /**
     * Add a response from a socketIO thread in the queue and call notify().
     *
     * @param response a <code>Response</code> value
     */
    public void receiveResponse (Response response) {
        // The response is queued before notify() so a woken run() finds it in the queue.
        myResponseQueue.addMessage (response);

        synchronized (this) {
            notify();
        }
    }

    /**
     * Empty the queue of response.
     *
     */
    public void removeAllMessages () {
        myResponseQueue.removeAllMessages ();
    }
    

    /**
     * This is the interface to implement that has the specifics.
     *
     */
    public abstract void run ();

    /**
     * Start the feeder's thread.
     *
     */
    public void start () {
        // Calling start() again while the thread is alive does nothing.
        if (!myThread.isAlive()) {
            myThread.start ();
        }
    }

    /**
     * Call waitUntilNotified(long) with 0 value, meaning it will wait
     * "forever".
     *
     */
    protected void waitUntilNotified () {
        waitUntilNotified (0);
    }

    /**
     * Wait until the object is notified via notifyOffWait().
     * @param theWaitTime is the maximum amount of time to wait
     */

    protected void waitUntilNotified (long theWaitTime) {
        synchronized (this) {
            try {
                // A wait time of 0 blocks until notify(). An interrupt ends the wait silently, so
                // callers must recheck their own condition after waking.
                wait (theWaitTime);
            }
            catch (InterruptedException e) {
            }
        }
    }
}
