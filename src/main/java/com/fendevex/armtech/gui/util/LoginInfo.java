/*
 * Pairs the host and port kept by HostInfo with a login id and password, both set at construction
 * and replaceable later, plus a separate permission level.
 */
package com.fendevex.armtech.gui.util;

/**
 * Host (address and port) and login information. Also tracks permission level
 * (set after login is successful).
 */
public class LoginInfo extends HostInfo {

  protected String myLoginId = null;
  protected String myPassword = null;
  /**
   * No constructor sets this, so getPermissionLevel returns null until setPermissionLevel is
   * called.
   */
  protected PermissionLevel myPermissionLevel = null;

  public LoginInfo(String host, int port, String loginId, String password) {
    super(host, port);
    myLoginId = loginId;
    myPassword = password;
  }

  public String getLoginId() {
    return myLoginId;
  }

  public String getPassword() {
    return myPassword;
  }
  
  public PermissionLevel getPermissionLevel() {
    return myPermissionLevel;
  }

  public void setLoginId(String id) {
    myLoginId = id;
  }

  public void setPassword(String password) {
    myPassword = password;
  }

  public void setPermissionLevel(PermissionLevel level) {
    myPermissionLevel = level;
  }

}
