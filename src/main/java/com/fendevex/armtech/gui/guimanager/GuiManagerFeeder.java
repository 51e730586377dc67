package com.fendevex.armtech.gui.guimanager;

import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.ChildInfo;
import com.fendevex.armtech.gui.socketapi.ListChildrenResponse;
import com.fendevex.armtech.gui.socketapi.LoginResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketfeeders.AbstractFeeder;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.SocketCreator;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.PermissionLevel;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Background feeder thread that drives startup: login window, SSL setup, login, fetching resource
 * consumer data, then the main window. It also listens to its own timer to animate the SSL
 * message.
 */
public class GuiManagerFeeder extends AbstractFeeder implements ActionListener {
    /**
     * When true, debug traces are printed to standard output.
     */
    public static boolean COMMENTS = false;

	/**
	 * This says whether or not the feeder should exit.
	 */
	private volatile boolean myExit = false;

	/**
	 * Reference to gui manager.
	 */
	GuiManager myGuiManager;

	/**
	 * This is the user's inputed login information.
	 */
	private LoginInfo myLoginAttemptInfo;

	/**
	 * Do we need to request the login window be displayed.
	 */
	private boolean myLoginWindowRequested = true;

	/**
	 * Has login been requested.
	 */
	private boolean myLoginAttemptRequested = false;

	/**
	 * Loaded locale for this feeder.
	 */
	private ResourceBundle myGeneralBundle;
	private ResourceBundle myLoginBundle;
	/**
	 * Timer used to animate the SSL initialisation message.
	 */
	private Timer myTimer;

    /**
     * Toggles the animation character shown after the SSL initialisation message.
     */
    private boolean myMovementState = false;

	/**
	 * True only while the SSL context is being initialised. disposeEntireGUI uses it to exit the
	 * JVM at once, because run() is blocked inside initSSLContext and would not see myExit.
	 */
	private volatile boolean myInitializingSSL = false;
	
	/**
	 * start() comes last so the bundles and the gui manager are set before run() uses them.
	 */
	GuiManagerFeeder() {
		// create the locale bundles
		myGeneralBundle = LocaleManager.getGeneralBundle();
		myLoginBundle = LocaleManager.getLoginBundle();
		
		myGuiManager = GuiManager.getInstance();

		// start this feeder
		start();
	}

    /**
     * Each timer tick flips the suffix of the SSL message between " /" and " \".
     */
    public void actionPerformed(ActionEvent anActionEvent) {
        if (anActionEvent.getSource() == myTimer) {
            myMovementState = !myMovementState;
			if(myMovementState) {
				// move message forward
				myGuiManager.getWindowManager().setSplashScreenMessage((String) myLoginBundle.getObject("InitSSLString")+" /");
			} else {
				// move message forward
				myGuiManager.getWindowManager().setSplashScreenMessage((String) myLoginBundle.getObject("InitSSLString")+" \\");

			}
        }
    }

	/**
	 * This function is used to display an error box when certain types of errors
	 * occur that requires the user to try logging in again.
	 */
	public void displayLoginBadResponseErrorDialog(Response aResponse) {
        // A non-null response is cast to BadResponse, so callers may pass only a BadResponse or
        // null. Null means no reply arrived in time.
        String[] message = null;
		String responseMsg = null;
		myGuiManager.getWindowManager().setSplashScreenVisible(false);

		if(aResponse != null) {
			responseMsg = ((BadResponse)aResponse).getErrorMessage().toString();
		} else {
			responseMsg = new String("No response.");
		}

        message = new String[]{responseMsg,
			            " ",
                        myGeneralBundle.getString("retry_login"),
                        " "};
        // Closing the dialog or choosing No exits the whole gui. Yes clears the stored login data,
        // so the next wait for login blocks until new data is entered.
        switch(JOptionPane.showConfirmDialog(null,
                                       message,
                                       myGeneralBundle.getString("error"),
								       JOptionPane.YES_NO_OPTION,
								       JOptionPane.ERROR_MESSAGE)) {

			case JOptionPane.CLOSED_OPTION:
				myGuiManager.exitEntireGui();
				break;
			case JOptionPane.YES_OPTION:	// Retry
				myGuiManager.setLoginData(null);
				break;
			case JOptionPane.NO_OPTION:		// Cancel
				myGuiManager.exitEntireGui();
				break;
			default:
				break;
		}
	}



	/**
	 * Will exit this feeder and the entire gui.
	 */
	protected void disposeEntireGUI() {
		// Set the flag before waking the run loop, so the woken loop sees it and leaves.
		myExit = true;
		notifyOffWait();
		// kill everything in the SSL init case.
		if(myInitializingSSL) {
			System.exit(0);
		}
		
	}

	/**
	 * Sends a login request and waits up to 40 seconds (20000 * 2 ms), measured from when the
	 * request was sent. The flag is cleared and the login screen hidden on every outcome.
	 */
	private void login(ServerInfo serverInfo) {
		Response aResponse;
		boolean responseReceived = false;
		boolean stillWaiting = true;

		SocketAPI.login(this, serverInfo.getLoginInfo());
		long time = System.currentTimeMillis();
		// awaiting response from server waiting maximum of 40 seconds

		while (stillWaiting) {
			myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("awaiting_response"));

			// The wait can end early on notify, so the deadline is checked separately below.
			waitUntilNotified(20000 * 2);
			if (hasResponse()) {
				myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("login_response"));

				responseReceived = true;
				stillWaiting = false;
			} else {
				myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("no_response_yet"));
			}
			// Checked after hasResponse(), so a response that arrives on the last wake still
			// counts.
			if (time + (20000 * 2) < System.currentTimeMillis()) {
				myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("timed_out"));
				stillWaiting = false;
			}
		}
		if (responseReceived) {
			aResponse = getResponse();
			// A reply that is neither a valid LoginResponse nor a BadResponse gets the no-response
			// dialog, and the server is not added.
			if (aResponse instanceof LoginResponse && aResponse.isResponseValid()) {
				// Valid response received

				myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("valid_response"));
				serverInfo.setLoggedInStatus(true);
				myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("obtaining"));
				PermissionLevel lvl = ((LoginResponse) aResponse).getPermissionLevel();
				serverInfo.getLoginInfo().setPermissionLevel(lvl);
				myGuiManager.addServer(serverInfo);
			} else {
				// Bad response received
				displayLoginBadResponseErrorDialog(aResponse instanceof BadResponse ? aResponse : null);
			}
		} else {
			// Display No Response dialog
			displayLoginBadResponseErrorDialog(null);
		}
		// tell login gui we are done with the request
		myLoginAttemptRequested = false;
		myGuiManager.getWindowManager().hideLoginScreen();
	}

	/**
	 * Types must be fetched first, because the attribute loop walks the list that
	 * obtainResourceConsumerTypes stores. Setup is marked complete even if some requests failed or
	 * timed out.
	 */
	private void obtainAllResourceConsumerInformation() {
		// get RC types
		obtainResourceConsumerTypes(myGuiManager.getPrimaryServer());
		// loop through all types and get the attributes for them.
		ArrayList alst = myGuiManager.getResourceConsumerTypesList();
		ResourceConsumer currentType = null;
		for (int ind = 0; ind < alst.size(); ind++) {
			currentType = (ResourceConsumer) alst.get(ind);
			if(COMMENTS) {
                System.out.println("$$$$ about to get attribute for '" + currentType.getName()+ "'");
			}
			obtainAttributes(currentType, myGuiManager.getPrimaryServer());
		}
		myGuiManager.setResourceConsumerSetupComplete(true);
	}

		/**
		 * Waits up to 20 seconds for the child list of this type. On a bad, wrong-type or missing
		 * reply, the type still gets an attribute list, but it is empty.
		 */
		private void obtainAttributes(ResourceConsumer argType, ServerInfo serverInfo) {
		if(COMMENTS) {
			System.out.println("$$$$ getAttributes");
		}
		Response aResponse;
		boolean responseReceived = false;
		boolean stillWaiting = true;
		long time = System.currentTimeMillis();

		myGuiManager.getWindowManager().setSplashScreenMessage(argType.getName());

		ArrayList lst = new ArrayList();
		LoginInfo loginNow = serverInfo.getLoginInfo();
		time = System.currentTimeMillis();

		if(COMMENTS) {
			System.out.println("argType.getHierarchyString() = "+argType.getHierarchyString());
		}
		SocketAPI.listChildren(this, serverInfo.getLoginInfo(), argType.getHierarchyString(), true);
		if(COMMENTS) {
			System.out.println("$$$$ Returned from socketAPI.listChildren request");
		}
		stillWaiting = true;
		responseReceived = false;

		while (stillWaiting) {
			if(COMMENTS) {
				System.out.println("### Awaiting List Children Response");
			}
			waitUntilNotified(20000);
			if(COMMENTS) {
				System.out.println("### Awoke from wait state");
			}
			if (hasResponse()) {
				responseReceived = true;
				stillWaiting = false;
				if(COMMENTS) {
					System.out.println("### has Response");
				}
			} else {
				if(COMMENTS) {
					System.out.println("### No Response was received yet");
				}
			}
			if (time + 20000 < System.currentTimeMillis()) {
				stillWaiting = false;
				if(COMMENTS) {
					System.out.println("### No Response was received so timed out");
				}
			}
		}
		if (responseReceived) {
			if(COMMENTS) {
				System.out.println("### Response Received");
			}
			aResponse = getResponse();
			if (aResponse instanceof BadResponse) {
				if(COMMENTS) {
					System.out.println("### Bad Response received");
				}
			} else {
				if(COMMENTS) {
					System.out.println("### Communication was successful");
				}
				if (aResponse instanceof ListChildrenResponse) {
					int numberOfChildren = ((ListChildrenResponse) aResponse).getNumberOfChildren();

					for (int ind = 0; ind < numberOfChildren; ind++) {
						ChildInfo chInf = ((ListChildrenResponse) aResponse).getChildInfoAtIndex(ind);
						lst.add(chInf);
						if(COMMENTS) {
							System.out.println("### Attribute Name = " + chInf.getName());
							System.out.println("DataType = " + chInf.getDataType());
							System.out.println("ValueType = " + chInf.getValueType());
							System.out.println("Units = " + chInf.getUnits());
							System.out.println("Title = " + chInf.getTitle());
							System.out.println("ShortTitle = " + chInf.getShortTitle());
							System.out.println("Description = " + chInf.getDescription());
						}
					}
				} else {
					if(COMMENTS) {
						System.out.println("### Wrong type of Response Received");
					}
				}
				if(COMMENTS) {
					System.out.println("### Child List processed");
				}
			}
		} else {
			if(COMMENTS) {
				System.out.println("### NO Response");
			}
		}
		// Always replaces the attribute list, even when it is empty.
		argType.setAttributeList(lst);

	}

	/**
	 * Requests the resource consumer types from the server and stores them
	 * in the gui manager.
	 */
	private void obtainResourceConsumerTypes(ServerInfo serverInfo) {
		if(COMMENTS) {
			System.out.println("$$$$ get Resource consumer types");
		}
		Response aResponse;
		boolean responseReceived = false;
		boolean stillWaiting = true;
		long time = System.currentTimeMillis();

		ArrayList lst = new ArrayList();
		LoginInfo loginNow = serverInfo.getLoginInfo();
		time = System.currentTimeMillis();
		myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("obtain_RC_types"));

		if(COMMENTS) {
			System.out.println("asking for = armtech.entities");
		}
		// Each child of this hierarchy path becomes one ResourceConsumer named after the child.
		SocketAPI.listChildren(this, serverInfo.getLoginInfo(), "armtech.entities", true);

		if(COMMENTS) {
			System.out.println("$$$$ Returned from socketAPI.listChildren request");
		}
		stillWaiting = true;
		responseReceived = false;

		while (stillWaiting) {
			if(COMMENTS) {
				System.out.println("### Awaiting List Children Response");
			}
			waitUntilNotified(20000);
			if(COMMENTS) {
				System.out.println("### Awoke from wait state");
			}
			if (hasResponse()) {
				responseReceived = true;
				stillWaiting = false;
				if(COMMENTS) {
					System.out.println("### has Response");
				}
			} else {
				if(COMMENTS) {
					System.out.println("### No Response was received yet");
				}
			}
			if (time + 20000 < System.currentTimeMillis()) {
				stillWaiting = false;
				if(COMMENTS) {
					System.out.println("### No Response was received so timed out");
				}
			}
		}
		if (responseReceived) {
			if(COMMENTS) {
				System.out.println("### Response Received");
			}
			aResponse = getResponse();
			if (aResponse instanceof BadResponse) {
				if(COMMENTS) {
					System.out.println("### Bad Response received");
				}
			} else {
				if(COMMENTS) {
					System.out.println("### Communication was successful");
				}
				if (aResponse instanceof ListChildrenResponse) {
					int numberOfChildren = ((ListChildrenResponse) aResponse).getNumberOfChildren();

					for (int ind = 0; ind < numberOfChildren; ind++) {
						ChildInfo chInf = ((ListChildrenResponse) aResponse).getChildInfoAtIndex(ind);
						lst.add(new ResourceConsumer(chInf.getName()));
						if(COMMENTS) {
							System.out.println("### Attribute Name = " + chInf.getName());
						}
					}
					// For 3 children this shows the bundle text followed by " = 3".
					myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("number_of_RC") + " = " + numberOfChildren);
				} else {
					if(COMMENTS) {
						System.out.println("### Wrong type of Response Received");
					}
				}
				if(COMMENTS) {
					System.out.println("### Child List processed");
				}
			}
		} else {
			if(COMMENTS) {
				System.out.println("### NO Response");
			}
		}
		myGuiManager.setResourceConsumerTypesList(lst);

	}

	/**
	 * Clears the setup flag and wakes the run loop, which is blocked after showing the main
	 * window. The loop then fetches resource consumer data and the policy path again.
	 */
	public void reSetup() {
		myGuiManager.setResourceConsumerSetupComplete(false);
		notifyOffWait();
	}


	/**
	 * Stores the login data provided and flags that a login attempt
	 * with that information is requested.
	 */
	protected synchronized void requestLoginAttemptWith(LoginInfo someLoginInfo) {
		myLoginAttemptInfo = someLoginInfo;
		myLoginAttemptRequested = true;
	}

	/**
	 * Each pass handles the first pending stage: no primary server, pending login attempt, primary
	 * server not logged in, setup incomplete. Once all are done it shows the main window and
	 * blocks until notified.
	 */
	public void run() {
		myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("ARMTech_running"));

		while (!myExit) {
			if (!myExit && myGuiManager.getPrimaryServer() == null) {
				// Obtain the user's login information

				// we need to see the login window
				myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("loading_login"));
				myGuiManager.getWindowManager().setSplashScreenVisible(false);
				System.out.print(".");
				myGuiManager.getWindowManager().showLoginScreen();
				myInitializingSSL = true;
				myGuiManager.getWindowManager().setSplashScreenMessage((String) myLoginBundle.getObject("InitSSLString"));

				startMovementThread();
				SocketCreator sc = SocketCreator.getInstance();
				System.out.println(".");
				// This can block for a while. The timer keeps the splash message moving meanwhile.
				boolean ok = sc.initSSLContext(myGuiManager.mySecurityPath);			
				stopMovementThread();				
				// The JVM exits when the SSL context cannot be initialised.
				if(!ok) {	// could not init for some reason						
					System.out.println("SSL libraries not found.");
					System.exit(0);
				}
				myInitializingSSL = false;
				waitForLoginRequest();
				if(myExit) {
					System.exit(0);
				} else {
					// process login
					myGuiManager.getWindowManager().setSplashScreenVisible(true);
					// Without SSL the warning stays visible for 2 seconds before the login
					// proceeds.
					if(!SocketCreator.getInstance().isUsingSSL()) {
						// warn the user the password is not being encrypted
						myGuiManager.getWindowManager().setSplashScreenMessage("WARNING:"+"Password not encoded");
						try {
							Thread.sleep(2000);
						} catch (InterruptedException ie) {}
					}
					requestLoginAttemptWith(myGuiManager.getLoginData());
				}
			}

			// A login runs only when a request is pending and login info was supplied.
			if (myLoginAttemptRequested && !myExit && myLoginAttemptInfo != null) {
				myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("attempt_connection"));
				login(new ServerInfo(myLoginAttemptInfo));
				myLoginAttemptRequested = false;
				myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("response_received"));
			}

			// loop check (we might have close so check again)
			if (!myExit && myGuiManager.getPrimaryServer() != null) {
				if(!myGuiManager.getPrimaryServer().isLoggedIn()) {
					myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("attempt_connection"));
					login(myGuiManager.getPrimaryServer());
					myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("response_received"));
				} else if (!myGuiManager.isResourceConsumerSetupComplete()) {
					myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("obtain_system_data"));
					obtainAllResourceConsumerInformation();
					myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("obtain_policy_path"));
					// load path from server now that we are ready
					PolicyPathMgr.getInstance().refreshData();
				} else {
					myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("setup_complete"));
					myGuiManager.getWindowManager().showMainWindow();
					myGuiManager.getWindowManager().setSplashScreenMessage(myGeneralBundle.getString("exit_splash_screen"));
					myGuiManager.getWindowManager().setSplashScreenVisible(false);

					// This waits until the feeder is notified (exit or re-setup) and then
					// continues with the next loop
					waitUntilNotified();
				}
			}
		} // end while(!exit) loop

		// the gui is going down
		shutDownEverything();
	}

	/**
	 * Will shutdown the entire gui.  This function will close all sockets and close
	 * all windows.
	 */
	private void shutDownEverything() {
		// Windows and sockets are closed before the JVM exits.
		myGuiManager.getWindowManager().closeAllWindows();
		SocketAPI.closeSockets();
		System.exit(0);
	}

	/**
	 * Starts the timer that animates the SSL initialisation message.
	 */
	private void startMovementThread() {
		// Swing timer ticking every 200 ms on the event dispatch thread. A new timer is created on
		// each call.
		myTimer = new Timer(200, this);
		myTimer.setRepeats(true);
		myTimer.start();
	}

	/**
	 * Stops the timer that animates the SSL initialisation message.
	 */
	private void stopMovementThread() {
		// Requires startMovementThread to have run first, otherwise myTimer is null.
		myTimer.stop();
	}

	

	/**
	 * Waits until the login info has been set by the login window.
	 */
	private void waitForLoginRequest() {
		if(COMMENTS) {
			System.out.println("### Waiting for user login");
		}
		// Polls every 100 ms. If the gui is disposed meanwhile, the JVM exits instead of
		// returning.
		while(myGuiManager.getLoginData() == null) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {}
			if(myExit) {
				// if myExit gets set then we need to just terminate the entire gui
				System.exit(0);
			}
		}
		if(COMMENTS) {
			System.out.println("### User login done.");
		}
	}
}
