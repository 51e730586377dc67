/*
 * Holds a licence state as a one-byte code plus a display name, and tests the code against the
 * three known states.
 */
package com.fendevex.armtech.gui.panels.licensingpanel;

public class Licence 
{
  public Licence()
  {
    super();
  }

  protected Licence(byte theLicence, String theLicenceName)
  {
    this();
    myLicenceName = theLicenceName;
    myLicence = theLicence;
  }

  public boolean isExpiredLicence()
  {
    // A code outside the listed constants makes all three tests return false, and so does the
    // default unknown code.
    return (myLicence == EXPIRED_LICENCE);
  }

  public boolean isFullLicence()
  {
    return (myLicence == FULL_LICENCE);
  }

  public boolean isTrialLicence()
  {
    return (myLicence == TRIAL_LICENCE);
  }

  public void setLicence(byte theLicence)
  {
    // Changes only the code; the display name stays as the constructor set it.
    myLicence = theLicence;
  }

  public String toString()
  {
    // Null when the public no-argument constructor was used.
    return myLicenceName;
  }

  public static final byte UNKNOWN_LICENCE = 0x00;
  public static final byte FULL_LICENCE = 0x01;
  public static final byte TRIAL_LICENCE = 0x02;
  public static final byte EXPIRED_LICENCE = 0x03;

  private byte myLicence = UNKNOWN_LICENCE;
  private String myLicenceName = null;
}
