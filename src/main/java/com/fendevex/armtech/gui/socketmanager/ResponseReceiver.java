package com.fendevex.armtech.gui.socketmanager;

/**
 * An interface for entities capable of receiving responses from
 * SocketIO.
 *
 */
public interface ResponseReceiver {
    /**
     * Inform the receiver of the given response.
     *
     * @param theResponse the <code>Response</code> to be received.
     */
    public void receiveResponse (Response theResponse);
}
