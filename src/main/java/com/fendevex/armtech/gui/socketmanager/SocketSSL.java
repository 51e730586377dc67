package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.LoginInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ResourceBundle;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.swing.JOptionPane;

/**
 * SocketSSL sets up the SSL context and creates SSL sockets to hosts.
 **/
public class SocketSSL {
	private SSLContext mySSLContext;
	private TrustManagerFactory myTmf;
	private KeyManagerFactory myKmf;
	private KeyStore myKs;
	private KeyStore myKmks;
	private SSLSocketFactory mySSLSocketFactory;
	private boolean mySSLSetUpComplete = false;
	private boolean myUsingSSL = false;
    //Localized Strings
	ResourceBundle myGeneralBundle = LocaleManager.getGeneralBundle();
    ResourceBundle myLoginBundle = LocaleManager.getLoginBundle();
	
	/**
     * Creates an SSL socket to the host.
	 * @param li the loginInfo object of the host machine
     * @return Socket representing the connection
     * @throws IOException: If an I/O error occurs
     */
	Socket createSSLSocket (LoginInfo li) throws IOException {
		Socket s = null;
			
		// initSSLContext() must have returned true first, because only then is the factory set.
		s = mySSLSocketFactory.createSocket(li.getHostName(), li.getPortNumber());
		return s;
	}
	
	/**
	 * Obtains a new, uninitialized SSL Context.
	 * @return the SSL Context, or null if SSL is not available
	 */
	public SSLContext getSSLContext() { 
		try {
			// Returns a fresh, uninitialized context. If the algorithm is missing, it shows a
			// dialog and returns null.
			return SSLContext.getInstance("SSL");
		}
		catch (java.security.NoSuchAlgorithmException ex) {
			javax.swing.JOptionPane.
				showMessageDialog (null, "SSL_security_file_error", "error", 
						JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	/**
	 * A null GuiPath selects the store directory under java.home, and otherwise GuiPath is used.
	 * Returns true only when the socket factory has been built.
	 */
	public synchronized boolean initSSLContext(String GuiPath) {
		String lcFilename = null;
		String kmFilename = null;
		if (GuiPath == null) {
			lcFilename = System.getProperty("java.home")+"/lib/security/ARMTech/armcacerts";
			kmFilename = System.getProperty("java.home")+"/lib/security/ARMTech/clientstore";
		}
		else {
			lcFilename = GuiPath + "/" + "armcacerts";
			kmFilename = GuiPath + "/" + "clientstore";
		}
		System.setProperty("javax.net.ssl.debug", "ssl:handshake");
		
		try {
			// Initialization of the trust list
			char[] lcPassword = "changeit".toCharArray();
			myKs = KeyStore.getInstance("JKS"); //another one is JCEKS
			try {
				// A missing trust store file is handled here, with the same fallback as a missing
				// provider.
				FileInputStream lcIn = new FileInputStream(lcFilename);
				try {
					myKs.load(lcIn, lcPassword);
				} finally {
					lcIn.close();
				}
			} catch (java.io.FileNotFoundException e) {
				JOptionPane.showMessageDialog (null, myLoginBundle.getString("SSL_certificate_error"), 
								myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
				myUsingSSL = false;
				mySSLSetUpComplete = true;
				return false;
			}
				
				
			myTmf = TrustManagerFactory.getInstance("SunX509");
			myTmf.init(myKs);
			
			// KeyManager Setup
			char[] kmPassword = "CLIENT_KEYSTORE_PASSWORD".toCharArray();
			KeyStore kMks = KeyStore.getInstance("JKS");
		
			try {
				FileInputStream kmIn = new FileInputStream(kmFilename);
				try {
					kMks.load(kmIn, kmPassword);
				} finally {
					kmIn.close();
				}
			} catch (java.io.FileNotFoundException e) {
				JOptionPane.showMessageDialog (null, myLoginBundle.getString("SSL_certificate_error"), 
								myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
				myUsingSSL = false;
				mySSLSetUpComplete = true;
				return false;
			}
			myKmf = KeyManagerFactory.getInstance("SunX509");
			myKmf.init(kMks, kmPassword);
			// Set Trustworthy Authorities and setup socket factory
			mySSLContext = SSLContext.getInstance("SSL");
			// The trust managers come only from the loaded trust store. The key managers come
			// from the client store, and a null random source is passed to init.
			mySSLContext.init(myKmf.getKeyManagers(), myTmf.getTrustManagers(), null);
			mySSLSocketFactory = mySSLContext.getSocketFactory();
			mySSLSetUpComplete = true;
			myUsingSSL = true;
			return true;
		} catch (java.security.KeyStoreException ex) {
			JOptionPane.showMessageDialog (null, myLoginBundle.getString("SSL_certificate_error"), 
								myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (java.io.FileNotFoundException ex) {
			JOptionPane.showMessageDialog (null, myLoginBundle.getString("SSL_certificate_error"), 
								myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (NoSuchAlgorithmException err) {
			JOptionPane.showMessageDialog (null, myLoginBundle.getString("SSL_library_error"), 
								myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (Exception e) {
			JOptionPane.showMessageDialog (null, myLoginBundle.getString("SSL_error"), 
								myGeneralBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	public boolean isSSLReady() {
		return mySSLSetUpComplete;
	}

	public final boolean isUsingSSL() {
		return myUsingSSL;
	}

	
}
