package com.fendevex.armtech.gui.util;

/**
 * Contains information on the permission level associated with a login.
 * This is just user id information for now.
 */
public class PermissionLevel {
  
  /**
   * -1 means unknown. Any negative id makes both isUser and isSuperUser false, so toString gives
   * "unknown".
   */
  private long myUID = -1;
  
  public PermissionLevel() {}
  
  public PermissionLevel(long uid) {
    this();
    myUID = uid;
  }
  
  /**
   * Gets the user id (UID).
   * @return long UID
   */
  public long getUID() {
    return myUID;
  }
  
  /**
   * Checks if superuser/root.
   * @return boolean true if superuser
   */
  public boolean isSuperUser() {
    // Only UID 0 counts as root. Positive ids are ordinary users.
    return myUID == 0;
  }
  
  /**
   * Checks if level is an ordinary (non-root) user.
   * @return boolean true if ordinary user
   */
  public boolean isUser() {
    return myUID > 0;
  }
  
  /**
   * Sets id.
   * @param uid to set
   */
  public void setUID(long uid) {
    myUID = uid;
  }
  
  /**
   * Returns String version: "user", "root" or "unknown"
   */
  public String toString() {
    String str = "unknown";
    if (isUser()) {
      str = "user";
    } else if (isSuperUser()) {
      str = "root";
    }
    return str;
  }
}
