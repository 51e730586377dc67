package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.util.LoginInfo;

/**
 * Holds a login request. 
 *
 */

public class LoginRequest extends Request {

    /**
     * Instantiate a new LoginRequest.
     * 
     * @param theRequest original request packet that was sent
     * @param theResponseReceiver the responseReceiver that is waiting
     * for the reponse
     * @param theLoginInfo that contains the login information for the host
     */

    public LoginRequest(AbstractPacket theRequest,
			ResponseReceiver theResponseReceiver,
			LoginInfo theLoginInfo) {

	// The login info is stored as the request's host info.
	super (theRequest, theResponseReceiver, theLoginInfo);
    }

    /**
     * Gets the loginInfo for the request
     *
     * @return LoginInfo the login information
     */
    public LoginInfo getLoginInfo() {
	// The cast holds because the only constructor stores a LoginInfo.
	return (LoginInfo) getHostInfo();
    }
}
