package com.fendevex.armtech.gui.guimanager;

import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.PermissionLevel;

/**
 * Login details, logged-in state and permission level for one server connection.
 */
public class ServerInfo {

	private PermissionLevel myPermissionLevel;

	/**
	 * This is the LoginInfo used for this server.
	 */
	private LoginInfo myLoginInfo;
	/**
	 * Stays false until a login gets a valid LoginResponse.
	 */
	private boolean myLoggedIn = false;

	public ServerInfo(LoginInfo someLoginInfo) {
		myLoginInfo = someLoginInfo;
	}

	// Get methods
	public LoginInfo getLoginInfo() {
		return myLoginInfo;
	}

	public long getUID() {
		return myPermissionLevel.getUID();
	}

	public boolean isLoggedIn() {
		return myLoggedIn;
	}

	public boolean isSuperUser() {
		return myPermissionLevel.isSuperUser();
	}

	public boolean isUser() {
		return myPermissionLevel.isUser();
	}

	public void setLoggedInStatus(boolean isLoggedIn) {
		myLoggedIn = isLoggedIn;
	}
	
	public void setLoginInfo(LoginInfo someLoginInfo) {
		// setting any login returns the status to not logged in
		myLoggedIn = false;
		myLoginInfo = someLoginInfo;
	}
}
