package com.fendevex.armtech.gui.socketmanager;

import java.util.Vector;

/**
 * MessageQueue is instantiated with a Vector of outgoing packets that this
 * thread will send to whichever BES.
 *
 */
public class MessageQueue {
    
    /**
     * A Vector that contains all the packets that are to be sent to the BES
     */
    Vector myQueue;

    /**
     * Construct a new MessageQueue object
     */
    public MessageQueue () {
	myQueue = new Vector ();
    }

    /**
     * Store an object into the queue.
     *
     * @param theObject object to store.
     */
    public synchronized void addMessage(Object theObject) {
        myQueue.add (theObject);
        // This wakes threads waiting on the queue's own monitor, not on the object that owns the
        // queue.
        notify();
    }

    /**
     * Retrieve the next object in the queue.
     * 
     * @return Object the next object to send, or null if the queue is empty. 
     */
    public synchronized Object getNextMessage() {
        Object anObject = null;

        // An empty queue yields null instead of throwing, so a queued null cannot be told apart
        // from an empty queue.
        if (myQueue.size() > 0) {
            anObject = myQueue.remove (0);
        }
        return anObject;
    }

    /**
     * This method indicates whether or not we have any messages to send
     *
     * @return boolean indicating whether or not we have messages in queue
     */

    public boolean hasMessage () {
        if (myQueue.size() > 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Removes all messages from queue.
     * 
     */
    public void removeAllMessages () {
        // Removal stops at the first null returned, which includes a stored null entry.
        while (getNextMessage () != null)
            ;
    }
}
