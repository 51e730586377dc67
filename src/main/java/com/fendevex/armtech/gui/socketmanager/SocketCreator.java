package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.LoginInfo;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.util.ResourceBundle;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPermission;
import javax.swing.JOptionPane;

/**
 * This class creates sockets. It hides the details such as
 * whether SSL is used.
 *
 */
public class SocketCreator {
    SocketSSL mySocketSSL;
    /**
     * The bundles are read when the singleton is first created, so LocaleManager must be ready by
     * the first getInstance() call.
     */
    ResourceBundle myGeneralBundle = LocaleManager.getGeneralBundle();
    ResourceBundle myLoginBundle = LocaleManager.getLoginBundle();
    private static SocketCreator myInstance = null;
    private SocketCreator () {
    }

    private Socket createNormalSocket (LoginInfo theLoginInfo) throws IOException  {
        Socket aSocket = null; 

        aSocket = new Socket (theLoginInfo.getHostName (), theLoginInfo.getPortNumber ());
        return aSocket;
    }

    private Socket createSSLSocket (LoginInfo theLoginInfo) throws IOException {
        return mySocketSSL.createSSLSocket (theLoginInfo);
    }

    /**
     * Creates a socket hiding all the details about the connection.
     *
     * @param theLoginInfo a <code>LoginInfo</code>
     * @return a <code>Socket</code>
     * @exception IOException if exception with socket creation occurs
     */
    public Socket createSocket (LoginInfo theLoginInfo) throws IOException {
        // SSL is used only when a SocketSSL exists and reports that it is using SSL. Otherwise a
        // plain socket goes to the login host and port.
        if (isUsingSSL ()) {
            return createSSLSocket (theLoginInfo);
        } else {
            return createNormalSocket (theLoginInfo);
        }
    }

    /**
     * Static method returning the singleton instance of this class.
     *
     * @return a <code>SocketCreator</code>
     */
    public static synchronized SocketCreator getInstance() {
        // Synchronization makes concurrent first calls share one instance.
        if (myInstance == null) {
            myInstance = new SocketCreator();
        }
        return myInstance;
    }

    /**
     * Initializes SSL context.  This method should be called at
     * login if we have a secure client.
     *
     * @return a <code>boolean</code> value
     */
    public synchronized boolean initSSLContext (String theKeyStorePath) {
        // do we have SSL on our classpath?
        if (isSSLAvailable()) {
            // An existing SocketSSL is reused, so repeated calls reinitialize the same object.
            if (mySocketSSL == null) {
                mySocketSSL = new SocketSSL();
            }
            if (mySocketSSL != null) {
                return mySocketSSL.initSSLContext(theKeyStorePath);
            }
        }
        return false;
    }

    /**
     * Return TRUE if we have found secure socket class...
     *
     * @return a <code>boolean</code> value
     */
    public boolean isSSLAvailable () {
        boolean result;

        // we are just testing using some JSSE stuff that we need for the
        // client/server communication
        try {
            // these lines should throw NoClassDefFoundError or Exception
            // if the JSSE library isn't installed... 
            SSLException ssl = new SSLException("");
            // Constructing these JSSE classes forces them to load. A missing library shows up as
            // NoClassDefFoundError, and the objects are not used further.
            SSLPermission perm = new SSLPermission("(arbitrary_string)");
            KeyManagementException key_man = new KeyManagementException();
            result = true;
        } catch (java.lang.NoClassDefFoundError ncd) {
            // Every failure shows a modal error dialog and returns false, so each initSSLContext()
            // call without JSSE shows a dialog again.
            JOptionPane.showMessageDialog(null, myLoginBundle.getString("SSL_library_error"), myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
            result = false;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, myLoginBundle.getString("SSL_error"), myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
            result = false;
        } catch (java.lang.Error ncd) {
            JOptionPane.showMessageDialog(null, myLoginBundle.getString("SSL_error"), myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
            result = false;
        }
        return result;
    }

    /**
     * This returns TRUE if the JSSE classes are available and the keystore
     * has been read,certs initialized...
     *
     * @return a <code>boolean</code> value
     */
    public boolean isSSLReady () {
        // This stays false until initSSLContext() has created a SocketSSL.
        if (mySocketSSL != null) {
            return mySocketSSL.isSSLReady();
        } else {
            return false;
        }
    }

    /**
     * Returns <code>true</code> if the application is using SSL
     *
     * @return a <code>boolean</code> value
     */
    public final boolean isUsingSSL () {
        if (mySocketSSL != null) {
            return mySocketSSL.isUsingSSL();
        } else {
            return false;
        }
    }
}
