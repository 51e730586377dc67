package com.fendevex.armtech.gui.socketmanager;

/**
 * Implemented by objects queued on ThreadPool to be handed SocketIOThreads.
 */
public interface ThreadBorrower {
    public int getBorrowedCount();
    
    //Returns false if the thread was not taken, so the
    //pool can take it back.
    public boolean receiveSocketIOThread(SocketIOThread io);
}
