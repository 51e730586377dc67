/*
 * Hands SocketIOThread workers to ThreadBorrower requests queued through the inherited
 * RequestProcessor. processRequest takes the next borrower and asks getThread for an idle worker
 * or a newly started one; when none can be had, the borrower goes back to the front of the queue.
 * Workers come back through returnThread, which pools them or stops surplus ones. stop drains the
 * pool until every counted thread is stopped.
 */
package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.socketfeeders.RequestProcessor;

import java.util.Vector;

public class ThreadPool extends RequestProcessor {
    public static int MAX_THREADS = 26;
    public static int MIN_THREADS = 7;
    private Vector myPool;
    private int myThreadCount;
    private final int REMOVE_THRESHOLD = 7;
    private int myLoopCount;
    
    public ThreadPool() {
        super("Thread Pool");
        myPool = new Vector(MAX_THREADS);
    }
    
    public int getAvailableCount() {
        return myPool.size();
    }
    
    /**
     * Reuses the oldest idle thread first. Otherwise it starts a new one while fewer than
     * MAX_THREADS exist, and it returns null at the cap.
     */
    private synchronized SocketIOThread getThread() {
        SocketIOThread thread = null;
        if (myPool.size() > 0) {
            thread = (SocketIOThread)(myPool.remove(0));
        }
        else if (myThreadCount < MAX_THREADS) {
            thread = new SocketIOThread();
            myThreadCount++;
            Thread threadHost = new Thread(thread);
            threadHost.start();
        }
        fireChangeEvent();
        return thread;
    }
    
    public int getTotalCount() {
        return myThreadCount;
    }
    
    protected void processRequest() {
        ThreadBorrower reader = (ThreadBorrower)getNextRequest();
        if (reader != null) {
            SocketIOThread thread = getThread();
            if (thread != null) {
                //The borrower was unavailable.
                //Put the thread back on the stack.
                if (!reader.receiveSocketIOThread(thread)) {
                    returnThread(thread);
                }
            }//end thread != null
            else {//thread was null
                //No threads to give out.
                //Return reader to head of waiting list.
                super.returnRequestToFrontOfQueue(reader);
            }
        }//end reader != null
    }
    
    /**
     * With the defaults, a thread is stopped instead of pooled on the eighth consecutive return
     * that finds more than seven threads and more than one idle, after which the count restarts.
     */
    public synchronized void returnThread(SocketIOThread thread) {
        //Count returns while there are surplus idle threads; past the
        //threshold the returned thread is stopped instead of pooled.
        if (myThreadCount > MIN_THREADS && myPool.size() > 1) {
            myLoopCount++;
        }
        else {
            myLoopCount = 0;
        }
        if (myLoopCount > REMOVE_THRESHOLD && myPool.size() > 1) {
            myThreadCount--;
            thread.stopThread();
            myLoopCount = 0;
        }
        else {
            myPool.add(thread);
            // Wakes stop when it is waiting for an outstanding thread to come back.
            notifyAll();
        }
        fireChangeEvent();
    }
    
    public boolean stop() {
        SocketIOThread thread = null;
        // Loops until every counted thread, including ones still lent out, has been returned and
        // stopped.
        while (myThreadCount > 0) {
            if (myPool.size() > 0) {
                thread = (SocketIOThread)(myPool.remove(0));
                synchronized(this) {
                    myThreadCount--;
                }
                thread.stopThread();
                synchronized(this) {
                    if (myThreadCount > 0 && myPool.size() == 0) {
                        try {
                            wait();
                        }
                        catch (InterruptedException ex) {
                        }
                    }
                }
            }
        }
        return true;
    }
    
}//end ThreadPool
