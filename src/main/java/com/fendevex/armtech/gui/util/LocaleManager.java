package com.fendevex.armtech.gui.util;

import java.awt.Image;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Manages current locale for the GUI
 */
public class LocaleManager
{
    // locale for the GUI
    private static Locale myLocale = new Locale("en", "AU");
    // bundles and images, cached
    private static ResourceBundle myLoginBundle;
    private static ResourceBundle myGeneralBundle;
    private static ResourceBundle myButtonBundle;
    private static ResourceBundle myGraphBundle;
    private static ResourceBundle myHelpBundle;
    private static ResourceBundle myJTreeBundle;
    private static ResourceBundle myMenuBundle;
    private static ResourceBundle myResourceConfigurationBundle;
    private static ResourceBundle myTreeTableBundle;
    private static ResourceBundle myAppRulesBundle;
    private static ResourceBundle myAttributeBundle;

    private static Image mySmallFendevexImage;

    // loads a class by name, turning a missing class into an error
    static Class loadClass(String name)
    {
        try {
            // Uses the class loader of LocaleManager. The checked ClassNotFoundException becomes
            // an Error, so callers need no catch clause; the original exception is not attached as
            // a cause.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * @return ResourceBundle containing the ApplicationRules strings
     */
    public static ResourceBundle getApplicationRulesBundle() throws MissingResourceException
    {
        // Loaded once, with whatever locale is current at the first call. Later setLocale calls do
        // not reload it. The check is unsynchronised, so two threads may both load it and the last
        // assignment is kept.
        if (myAppRulesBundle == null) {
            myAppRulesBundle =
                ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.ApplicationRulesBundle", getLocale());
        }
        return myAppRulesBundle;
    }

    /**
     * @return ResourceBundle containing the Attribute strings
     */
    public static ResourceBundle getAttributeBundle() throws MissingResourceException
    {
        if (myAttributeBundle == null) {
            myAttributeBundle =
                ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.AttributeBundle", getLocale());
        }
        return myAttributeBundle;
    }

    /**
     * @return ResourceBundle containing the internationalised button text strings
     */
    public static ResourceBundle getButtonBundle() throws MissingResourceException
    {
        if (myButtonBundle == null) {
            myButtonBundle = ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.ButtonBundle", getLocale());
        }
        return myButtonBundle;
    }

    /**
     * @return ResourceBundle containing the internationalised const text strings
     */
    public static ResourceBundle getGeneralBundle() throws MissingResourceException
    {
        // If getBundle throws MissingResourceException, nothing is cached and the next call tries
        // again.
        if (myGeneralBundle == null) {
            myGeneralBundle = ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.GeneralBundle", getLocale());
        }
        return myGeneralBundle;
    }

    /**
     * @return ResourceBundle containing the internationalised Graph text strings.
     */
    public static ResourceBundle getGraphBundle() throws MissingResourceException
    {
        if (myGraphBundle == null) {
            myGraphBundle = ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.GraphBundle", getLocale());
        }
        return myGraphBundle;
    }

    /**
     * @return ResourceBundle containing the help text strings
     */
    public static ResourceBundle getHelpBundle() throws MissingResourceException
    {
        if (myHelpBundle == null) {
            myHelpBundle = ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.HelpBundle", getLocale());
        }
        return myHelpBundle;
    }

    /**
     * @return ResourceBundle containing the JTree text strings
     */
    public static ResourceBundle getJTreeBundle() throws MissingResourceException
    {
        if (myJTreeBundle == null) {
            myJTreeBundle = ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.JTreeBundle", getLocale());
        }
        return myJTreeBundle;
    }

    /**
     * Bundles already cached keep the locale they were loaded with, whatever this returns now.
     */
    public static Locale getLocale()
    {
        return myLocale;
    }

    /**
     * @return ResourceBundle containing the login text strings
     */
    public static ResourceBundle getLoginBundle() throws MissingResourceException
    {
        if (myLoginBundle == null) {
            myLoginBundle = ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.LoginBundle", getLocale());
        }
        return myLoginBundle;
    }

    /**
     * @return ResourceBundle containing the menu text strings
     */
    public static ResourceBundle getMenuBundle() throws MissingResourceException
    {
        if (myMenuBundle == null) {
            myMenuBundle = ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.MenuBundle", getLocale());
        }
        return myMenuBundle;
    }

    /**
     * @return ResourceBundle containing the Resource Configuration strings
     */
    public static ResourceBundle getResourceConfigurationBundle() throws MissingResourceException
    {
        if (myResourceConfigurationBundle == null) {
            myResourceConfigurationBundle =
                ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.ResourceConfigurationBundle", getLocale());
        }
        return myResourceConfigurationBundle;
    }

    /**
     * @return Image the ARMTech small Fendevex logo
     */
    public static Image getSmallFendevexImage()
    {
        // The image and imageClass are each resolved once. getResource looks up "fendevex.gif"
        // relative to the package of the loaded Image class, so the file must sit beside it.
        if (mySmallFendevexImage == null) {
            mySmallFendevexImage =
                new ImageIcon((imageClass != null ? imageClass : (imageClass =
                    loadClass("com.fendevex.armtech.gui.panels.images.Image"))).getResource("fendevex.gif")).getImage();
        }
        return mySmallFendevexImage;
    }

    /**
     * @return ResourceBundle containing the TreeTable text strings
     */
    public static ResourceBundle getTreeTableBundle() throws MissingResourceException
    {
        if (myTreeTableBundle == null) {
            myTreeTableBundle = ResourceBundle.getBundle("com.fendevex.armtech.gui.internationalisation.TreeTableBundle", getLocale());
        }
        return myTreeTableBundle;
    }

    /**
     * Initializes the locale from the environment variables
     */
    public static void initLocaleFromEnvironment()
    {
        // Must be called before any bundle getter; bundles fetched earlier stay in the earlier
        // locale.
        if (Locale.getDefault() != null)
            setLocale(Locale.getDefault());
    }

    /**
     * Sets the locale for the GUI. Note that the methods for getting any of the bundles will only use the locale once -- they
     * cache the bundle -- so do not change the locale frequently.
     * 
     * @param loc Locale
     */
    public static void setLocale(Locale loc)
    {
        // Stored as given, including null. A null locale makes the next uncached getBundle call
        // throw NullPointerException.
        myLocale = loc;
    }

    // cached class used to locate the image resources
    static Class imageClass;
}
