/*
 * Mutable holder pairing a host name with a port; the setters replace either value without any
 * checks on it.
 */
package com.fendevex.armtech.gui.util;

/**
 * Holds a host name and port number.
 */
public class HostInfo {
    public HostInfo(String hostName, int portNumber) {
        super();

        myHostName = hostName;
        myPortNumber = portNumber;
    }

    public String getHostName() {
        return myHostName;
    }

    public int getPortNumber() {
        return myPortNumber;
    }

    public void setHostName(String s) {
        myHostName = s;
    }

    public void setPortNumber(int s) {
        myPortNumber = s;
    }
    private String myHostName;
    private int myPortNumber;
}
