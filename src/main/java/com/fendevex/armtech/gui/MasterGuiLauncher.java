package com.fendevex.armtech.gui;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.panels.splashscreen.ASplash;
import com.fendevex.armtech.gui.util.LocaleManager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** MasterGuiLauncher is the initial application entry point.
 *  It takes care about displaying the ASplash Screen to provide
 *  some feedback to the user that the application is starting up.
 *  Later on the window manager takes over control of the splash screen.
 *
 *  The command line arguments are passed on to the GuiManager.
 *
 *  @see com.fendevex.armtech.gui.panels.splashscreen.ASplash
 *  @see com.fendevex.armtech.gui.guimanager.WindowManager
 */
public class MasterGuiLauncher extends Thread   {

  private ASplash theSplashScreen;

  private GuiManager myGuiManager;

  private String[] myCommandLineArgs;

  private ResourceBundle myLoginBundle;
  private ResourceBundle myGeneralBundle;

  /** Creates and starts an instance of the MasterGuiLauncher Thread.
   *  @param args Represents the arguments passed in via the command line.
   */
  public MasterGuiLauncher(String args[]) {
    myCommandLineArgs=args;
    // The thread starts from the constructor, so all startup work runs on it and main returns as
    // soon as it is launched.
    start();
  }

  /** starts the application from command line.
   *  @param args Represents the arguments passed in via the command line.
   */
  public static void main (String args[]) {
    new MasterGuiLauncher(args);
  }

  public void run() {
    try {
      theSplashScreen=new ASplash("armtech.gif","SLogo.gif");
      theSplashScreen.show();
    }
    catch (InternalError e) {
      System.err.println("ARMTech: "+e.getMessage());
      // Without a splash screen nothing else is started, so startup ends here.
      return;
    }

    // The locale is set before any bundle is fetched, because the bundles are loaded for it.
    LocaleManager.initLocaleFromEnvironment();

    try {
      myGeneralBundle = LocaleManager.getGeneralBundle();
      myLoginBundle = LocaleManager.getLoginBundle();
      theSplashScreen.setMessage(myGeneralBundle.getString("Finish_loading"));
    }
    catch (MissingResourceException e) {
      theSplashScreen.setMessage(myGeneralBundle != null ? myGeneralBundle.getString("missing_bundle") : "ARMTech: "+e.getMessage());
      System.err.println("ARMTech: "+e.getMessage());
      // Without the resource bundles nothing else is started, so startup ends here.
      return;
    }

    System.out.print("starting ARMtech GUI");
    theSplashScreen.setMessage(myGeneralBundle.getString("Loading"));
    theSplashScreen.setMessage(myGeneralBundle.getString("Create_guimanager"));
    System.out.print(".");
    myGuiManager=GuiManager.getInstance();
    myGuiManager.passCommandLineArguments(myCommandLineArgs);
    theSplashScreen.setMessage(myLoginBundle.getString("ControlString"));
    // Ownership of the splash screen passes to the window manager here. The field is cleared so
    // this thread no longer touches it.
    myGuiManager.getWindowManager().takeOverSplashScreen(theSplashScreen);
    theSplashScreen=null;
    // The feeder starts only after the command line arguments and the splash screen have been
    // handed over.
    myGuiManager.startGuiManagerFeeder();
    System.out.print(".");
  }
}
