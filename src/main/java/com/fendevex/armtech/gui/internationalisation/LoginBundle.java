/*
 * Provides the text for the login window and splash screen, including connection, port and SSL
 * error messages. The standard ListResourceBundle lookup reads it from the rows of myContents.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

/**
 * This Resource bundle contains all display strings used in the login window and on Splash screen
 */

public class LoginBundle extends ListResourceBundle {

  public Object[][] getContents() {
    return myContents;
  }
  
  /**
   * Unlike the other bundles in this package, these values are plain literals, so they are shared
   * interned strings rather than new objects for each instance. port_too_large_message states
   * 65535, the largest TCP port number; the range check itself is not made here.
   */
  public Object[][] myContents = {

    // Text contained in the LoginWindow
    {"LoginWindowTitle"  , "Login" },
    {"ProductName"       , "ShareExpress" },
    {"VersionString"     , "Version 1.0" },
    {"OK_String"         , "OK"    },
    {"CancelString"      , "Cancel"},
    {"HelpString"        , "Help"},
    {"LoadingString"     , "Loading . . ." },

    // SSL strings
    {"InitSSLString"     , "Initializing SSL" },
    {"InitSSLFailureString" , "SSL Failed Initialization \nARMTech GUI will Exit"},
    {"SSL_security_file_error" , "java.security file does not contain \n com.sun.net.ssl.internal.ssl.Provider" },
    {"SSL_library_error", "SSL Library Error" },
    {"SSL_certificate_error", "SSL Certificate Error" },
    {"SSL_error", "SSL Error"},

    // Control
    {"ControlString" , "GUI Manager Taking Control" },

    {"Login_title", "ARMTech Help"},
    {"LoginString", "User name:"},
    {"PasswordString", " Password:"},
    {"HostString", "ARMTech Host:"},
    {"ConnectString", "Connect"},
    {"PortString", "ARMTech Port:"},
    {"LoginFailure", "LoginFailure"},
    {"port_too_large_title", "Port too large"},
    {"port_too_large_message", "Port number cannot exceed 65535."},
    {"login_cancelled", "Login cancelled"}


  };


}
