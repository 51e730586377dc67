package com.fendevex.armtech.gui.guimanager;

import com.fendevex.armtech.gui.util.LoginInfo;

/**
 * Login details, logged-in state and permission level for one server connection.
 */
public class ServerInfo {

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
		return myLoginInfo.getPermissionLevel().getUID();
	}

	public boolean isLoggedIn() {
		return myLoggedIn;
	}

	public boolean isSuperUser() {
		return myLoginInfo.getPermissionLevel().isSuperUser();
	}

	public boolean isUser() {
		return myLoginInfo.getPermissionLevel().isUser();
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
