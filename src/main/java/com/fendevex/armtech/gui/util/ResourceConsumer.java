/*
 * Describes each kind of resource consumer in the GUI by an int type code from 0 to 10 and
 * converts it to a plural name, a short abbreviation, an icon file name and a shared Swing icon.
 * An instance gets its type either directly or by matching a name string case-insensitively, and
 * it can carry a list of attribute objects set from outside. The icons are static, so every
 * instance shares them; they are built from class-path resources the first time getIcon or
 * getIconFor runs. Two static helpers work out which single entity part separates two combined
 * types: getIconFor picks an icon for it and getParentChildDiffType returns its type code.
 */
package com.fendevex.armtech.gui.util;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Encapsulates the details of the resource consumer on the GUI level.
 *
 *
 */
public class ResourceConsumer {
    /**
     * The String constructor matches these plural names case-insensitively, getName(int) returns
     * them, and getHierarchyString adds them to its folder path.
     */
    public final static String UNKNOWN_NAME = "unknown";
    public final static String USER_NAME = "users";
    public final static String GROUP_NAME = "groups";
    public final static String APPLICATION_NAME = "applications";
    public final static String USER_GROUP_NAME = "usergroups";
    public final static String USER_APPLICATION_NAME = "userapplications";
    public final static String GROUP_APPLICATION_NAME = "groupapplications";
    public final static String USER_GROUP_APPLICATION_NAME = "usergroupapplications";
    public final static String PROCESS_NAME = "processes";
    public final static String THREAD_NAME = "threads";
    public final static String GLOBALS_NAME = "globals";

    public final static String LICENCE_NAME = "license";
    public final static String MANIFEST_NAME = "manifest";

    /**
     * Returned by getShortName. UNKNOWN and any code outside 0 to 10 both give "?", and GLOBALS
     * uses a lowercase "g" so it differs from GROUP's "G". getLetter does not use these; it takes
     * the first character of the long name instead.
     */
    public final static String SHORT_UNKNOWN_NAME = "?";
    public final static String SHORT_USER_NAME = "U";
    public final static String SHORT_GROUP_NAME = "G";
    public final static String SHORT_APPLICATION_NAME = "A";
    public final static String SHORT_USER_GROUP_NAME = "UG";
    public final static String SHORT_USER_APPLICATION_NAME = "UA";
    public final static String SHORT_GROUP_APPLICATION_NAME = "GA";
    public final static String SHORT_USER_GROUP_APPLICATION_NAME = "UGA";
    public final static String SHORT_PROCESS_NAME = "P";
    public final static String SHORT_THREAD_NAME = "T";
    public final static String SHORT_GLOBALS_NAME = "g";
    public final static String SHORT_LICENCE_NAME = "L";


    /**
     * loadIcons looks up these file names relative to the package of the image class. getIconName
     * returns them, or an empty string for UNKNOWN, GLOBALS and codes outside the range.
     */
    public static final String UNKNOWN_ICON_NAME = "unknown_16.gif";
    public static final String USER_ICON_NAME = "user_16.gif";
    public static final String GROUP_ICON_NAME = "group_16.gif";
    public static final String APPLICATION_ICON_NAME = "application_16.gif";
    public static final String USER_GROUP_ICON_NAME = "user_group_16.gif";
    public static final String USER_APPLICATION_ICON_NAME = "user_app_16.gif";
    public static final String GROUP_APPLICATION_ICON_NAME = "group_app_16.gif";
    public static final String USER_GROUP_APPLICATION_ICON_NAME = "user_group_app_16.gif";
    public static final String PROCESS_ICON_NAME = "process_16.gif";
    public static final String THREAD_ICON_NAME = "thread_16.gif";
    public static Icon UNKNOWN_ICON;
    /**
     * Shared by all instances and null until loadIcons assigns them, so code that reads them
     * directly gets null unless getIcon or getIconFor has already run.
     */
    public static Icon USER_ICON;
    public static Icon GROUP_ICON;
    public static Icon APPLICATION_ICON;
    public static Icon USER_GROUP_ICON;
    public static Icon USER_APPLICATION_ICON;
    public static Icon GROUP_APPLICATION_ICON;
    public static Icon USER_GROUP_APPLICATION_ICON;
    public static Icon PROCESS_ICON;
    public static Icon THREAD_ICON;
    /**
     * getIcon and getIconFor set this only after loadIcons returns. A direct call to loadIcons
     * leaves it false, so the next getIcon builds the icons again.
     */
    public static boolean myIconsLoaded = false;

    /**
     * Type codes run consecutively from 0 to 10 and act as switch keys throughout the class.
     * GLOBALS has a name and a short name but no icon.
     */
    public static final int UNKNOWN = 0;
    public static final int USER = 1;
    public static final int GROUP = 2;
    public static final int APPLICATION = 3;
    public static final int USER_GROUP = 4;
    public static final int USER_APPLICATION = 5;
    public static final int GROUP_APPLICATION = 6;
    public static final int USER_GROUP_APPLICATION = 7;
    public static final int PROCESS = 8;
    public static final int THREAD = 9;
    public static final int GLOBALS = 10;
    /**
     * Set only in a constructor and never changed afterwards.
     */
    private int myType;

	/**
	 * Stays null until setAttributeList is called, so getAttribute and getNumberOfAttributes throw
	 * NullPointerException before that.
	 */
	private ArrayList myAttributes;
	/**
	 * Holds the name exactly as given to the String constructor, or stays null under the int
	 * constructor until getName fills it from the type.
	 */
	private String myName;

    /**
     * Constructor
     *
     * @param type type of resource consumer
     */
    public ResourceConsumer(int type) {
        // The value is not range-checked; a code outside 0 to 10 behaves like UNKNOWN, giving the
        // name "unknown", the short name "?" and a null icon.
        myType = type;
    }

    /**
     * Constructor
     *
     * @param name name of the resource consumer type
     */
    public ResourceConsumer(String name) {
        // The caller's spelling is kept, so new ResourceConsumer("Users") gets type USER but
        // getName returns "Users". An unmatched name such as "hosts" is also kept while the type
        // becomes UNKNOWN, and a null name throws NullPointerException at the first comparison.
        myName = name;
        if (name.equalsIgnoreCase(USER_NAME)) {
            myType = USER;
        } else if (name.equalsIgnoreCase(GROUP_NAME)) {
            myType = GROUP;
        } else if (name.equalsIgnoreCase(APPLICATION_NAME)) {
            myType = APPLICATION;
        } else if (name.equalsIgnoreCase(USER_GROUP_NAME)) {
            myType = USER_GROUP;
        } else if (name.equalsIgnoreCase(USER_APPLICATION_NAME)) {
            myType = USER_APPLICATION;
        } else if (name.equalsIgnoreCase(GROUP_APPLICATION_NAME)) {
            myType = GROUP_APPLICATION;
        } else if (name.equalsIgnoreCase(USER_GROUP_APPLICATION_NAME)) {
            myType = USER_GROUP_APPLICATION;
        } else if (name.equalsIgnoreCase(PROCESS_NAME)) {
            myType = PROCESS;
        } else if (name.equalsIgnoreCase(THREAD_NAME)) {
            myType = THREAD;
        } else if (name.equalsIgnoreCase(GLOBALS_NAME)) {
            myType = GLOBALS;
        } else {
            myType = UNKNOWN;
        }
    }


    /**
     * Turns the checked ClassNotFoundException into an Error, so loadIcons does not have to
     * declare or handle it.
     */
    static Class loadClass(String name) {
      try {
        return Class.forName(name);
      }
      catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    /**
     * Filled once by loadIcons and reused on later calls, so the class lookup happens only once.
     */
    private static Class imageClass;

    /**
     * Casts the list element; an index outside 0 to size minus 1 throws the list's
     * IndexOutOfBoundsException.
     */
    public ResourceConsumerAttribute getAttribute(int index) {
        return (ResourceConsumerAttribute)myAttributes.get(index);
    }

    /**
	 * @return entities folder, e.g. armtech.knownentities.applications
	 */
	public String getHierarchyString() {
        // Uses getName, so an int-built APPLICATION gives "armtech.knownentities.applications"
        // while an instance built from "Applications" keeps that capital letter.
        return new String("armtech.knownentities." + getName());
	}

    /**
     * Get the icon
     *
     * @return Icon
     */
    public Icon getIcon() {
        if (!myIconsLoaded) {
            loadIcons();
            myIconsLoaded = true;
        }
        // Gives null for UNKNOWN, GLOBALS and codes outside the range.
        return getIconNumber(myType);
    }

    /**
     * Get the icon
     *
     * @return Icon
     */
    public static Icon getIconFor(ResourceConsumer primary, ResourceConsumer other) {
        // Returns the icon for the part that other adds beyond primary. For example, primary USER
        // and other USER_APPLICATION give APPLICATION_ICON.
        if (!myIconsLoaded) {
            loadIcons();
            myIconsLoaded = true;
        }

        Icon icon = null;

        // With no other consumer there is nothing to show, so the result is null.
        if (other == null) {
            icon = null;
        } else if (primary == null) {
            // Without a primary, other is shown by its own icon.
            icon = getIconNumber(other.getType());
        } else if ((primary.getType() != ResourceConsumer.USER_GROUP_APPLICATION) && 
                   (primary.getType() != ResourceConsumer.PROCESS) &&
                   (primary.getType() != ResourceConsumer.THREAD)) {
            // A process or thread other always shows its own icon, whatever the primary is.
            if ((other.getType() != ResourceConsumer.PROCESS) && (other.getType() != ResourceConsumer.THREAD)) {
                // These six pairs cover an other that is a two-part combination containing
                // primary; the icon is for the missing part.
                if ((primary.getType() == ResourceConsumer.APPLICATION) && (other.getType() == ResourceConsumer.GROUP_APPLICATION)) {
                    icon = GROUP_ICON;
                } else if ((primary.getType() == ResourceConsumer.APPLICATION) && (other.getType() == ResourceConsumer.USER_APPLICATION)) {
                    icon = USER_ICON;
                } else if ((primary.getType() == ResourceConsumer.GROUP) && (other.getType() == ResourceConsumer.GROUP_APPLICATION)) {
                    icon = APPLICATION_ICON;
                } else if ((primary.getType() == ResourceConsumer.GROUP) && (other.getType() == ResourceConsumer.USER_GROUP)) {
                    icon = USER_ICON;
                } else if ((primary.getType() == ResourceConsumer.USER) && (other.getType() == ResourceConsumer.USER_APPLICATION)) {
                    icon = APPLICATION_ICON;
                } else if ((primary.getType() == ResourceConsumer.USER) && (other.getType() == ResourceConsumer.USER_GROUP)) {
                    icon = GROUP_ICON;
                } else if (primary.getType() == ResourceConsumer.USER_APPLICATION) {
                    icon = GROUP_ICON;
                } else if (primary.getType() == ResourceConsumer.USER_GROUP) {
                    icon = APPLICATION_ICON;
                } else if (primary.getType() == ResourceConsumer.GROUP_APPLICATION) {
                    icon = USER_ICON;
                } else if (primary.getType() == ResourceConsumer.USER) {
                    icon = GROUP_APPLICATION_ICON;
                } else if (primary.getType() == ResourceConsumer.GROUP) {
                    icon = USER_APPLICATION_ICON;
                } else if (primary.getType() == ResourceConsumer.APPLICATION) {
                    icon = USER_GROUP_ICON;
                }
            } else {
                icon = getIconNumber(other.getType());
            }

        } else {
            // When primary is USER_GROUP_APPLICATION, PROCESS or THREAD, other is shown by its own
            // icon.
            icon = getIconNumber(other.getType());
        }
        return icon;
    }


    public String getIconName() {
        String iconName = new String();
        iconName = "";
        switch (myType) {
            case UNKNOWN:
                break;
            case USER:
                iconName = USER_ICON_NAME;
                break;
            case GROUP:
                iconName = GROUP_ICON_NAME;
                break;
            case APPLICATION:
                iconName = APPLICATION_ICON_NAME;
                break;
            case USER_GROUP:
                iconName = USER_GROUP_ICON_NAME;
                break;
            case USER_APPLICATION:
                iconName = USER_APPLICATION_ICON_NAME;
                break;
            case GROUP_APPLICATION:
                iconName = GROUP_APPLICATION_ICON_NAME;
                break;
            case USER_GROUP_APPLICATION:
                iconName = USER_GROUP_APPLICATION_ICON_NAME;
                break;
            case PROCESS:
                iconName = PROCESS_ICON_NAME;
                break;
            case THREAD:
                iconName = THREAD_ICON_NAME;
                break;
            default:
        }
	return iconName;
    }

    /**
     * Get the icon
     *
     * @return Icon
     */
    private static Icon getIconNumber(int type) {
        // Reads the static icon fields, so it returns null for every type until loadIcons has run,
        // and null for UNKNOWN, GLOBALS and codes outside the range.
        Icon icon = null;
        switch (type) {
            case USER:
                icon = USER_ICON;
                break;
            case GROUP:
                icon = GROUP_ICON;
                break;
            case APPLICATION:
                icon = APPLICATION_ICON;
                break;
            case USER_GROUP:
                icon = USER_GROUP_ICON;
                break;
            case USER_APPLICATION:
                icon = USER_APPLICATION_ICON;
                break;
            case GROUP_APPLICATION:
                icon = GROUP_APPLICATION_ICON;
                break;
            case USER_GROUP_APPLICATION:
                icon = USER_GROUP_APPLICATION_ICON;
                break;
            case PROCESS:
                icon = PROCESS_ICON;
                break;
            case THREAD:
                icon = THREAD_ICON;
                break;
            case UNKNOWN:
                icon = null;
                break;
            default:
        }
        return icon;
    }

    /**
     * Get the letter
     *
     * @return String
     */
    public String getLetter() {
        // Takes the first character of getName, so "users" gives "u" and a caller-supplied "Users"
        // gives "U". An empty name from the String constructor throws
        // StringIndexOutOfBoundsException.
        return getName().substring(0, 1);
    }

    /**
     * Get the name
     *
     * @return String
     */
    public String getName() {
        // Derives the name from the type the first time and caches it; a name given to the
        // constructor is returned unchanged.
        if (myName == null) {
            myName = getName(myType);
        }
        return myName;
    }

    /**
     * Get the name
     *
     * @param type type of resource consumer
     * @return String
     */
    public static String getName(int type) {
        // UNKNOWN and any code outside 0 to 10 fall to the default and give "unknown".
        String name = new String();
        switch (type) {
            case USER:
                name = USER_NAME;
                break;
            case GROUP:
                name = GROUP_NAME;
                break;
            case APPLICATION:
                name = APPLICATION_NAME;
                break;
            case USER_GROUP:
                name = USER_GROUP_NAME;
                break;
            case USER_APPLICATION:
                name = USER_APPLICATION_NAME;
                break;
            case GROUP_APPLICATION:
                name = GROUP_APPLICATION_NAME;
                break;
            case USER_GROUP_APPLICATION:
                name = USER_GROUP_APPLICATION_NAME;
                break;
            case PROCESS:
                name = PROCESS_NAME;
                break;
            case THREAD:
                name = THREAD_NAME;
                break;
            case GLOBALS:
                name = GLOBALS_NAME;
                break;

            default:
			    name = UNKNOWN_NAME;
		}
		return name;
    }

    /**
     * Get the number of attributes associated with this resource consumer
     *
     * @return int
     */
    public int getNumberOfAttributes() {
        // Reports the size of the list passed to setAttributeList.
        return myAttributes.size();
    }

    /*
     * Return the entity component the child type adds to the parent type, or the child
     * itself when it is a single user, group or application
     */
    public static int getParentChildDiffType(int parent, int child) {
        // A single user, group or application child is returned whatever the parent is, so (USER,
        // APPLICATION) gives APPLICATION. For a combined child, the result is the part the parent
        // lacks: (APPLICATION, USER_APPLICATION) gives USER, and (USER_APPLICATION,
        // USER_GROUP_APPLICATION) gives GROUP.
        if ((child == ResourceConsumer.APPLICATION) || (child == ResourceConsumer.GROUP) || (child == ResourceConsumer.USER))
            return child;
        else if (child == ResourceConsumer.USER_APPLICATION) {
            if (parent == ResourceConsumer.APPLICATION)
                return ResourceConsumer.USER;
            if (parent == ResourceConsumer.USER)
                return ResourceConsumer.APPLICATION;
            // Any parent that is not one of the child's parts prints a message to standard output
            // and drops through to return UNKNOWN.
            System.out.println("AddChildDialog.onApply() Unknown RC type");
        } else if (child == ResourceConsumer.USER_GROUP) {
            if (parent == ResourceConsumer.GROUP)
                return ResourceConsumer.USER;
            if (parent == ResourceConsumer.USER)
                return ResourceConsumer.GROUP;
            System.out.println("AddChildDialog.onApply() Unknown RC type");
        } else if (child == ResourceConsumer.GROUP_APPLICATION) {
            if (parent == ResourceConsumer.APPLICATION)
                return ResourceConsumer.GROUP;
            if (parent == ResourceConsumer.GROUP)
                return ResourceConsumer.APPLICATION;
            System.out.println("AddChildDialog.onApply() Unknown RC type");
        } else if (child == ResourceConsumer.USER_GROUP_APPLICATION) {
            // Only a two-part parent is accepted here, so a single-type parent such as USER under
            // USER_GROUP_APPLICATION gives UNKNOWN.
            if (parent == ResourceConsumer.USER_APPLICATION)
                return ResourceConsumer.GROUP;
            if (parent == ResourceConsumer.GROUP_APPLICATION)
                return ResourceConsumer.USER;
            if (parent == ResourceConsumer.USER_GROUP)
                return ResourceConsumer.APPLICATION;
            System.out.println("AddChildDialog.onApply() Unknown RC type");
        } else
            System.out.println("AddChildDialog.onApply() Unknown RC type");

        return ResourceConsumer.UNKNOWN;
    }

    /**
     * Get the short name
     *
     * @return String
     */
    public String getShortName() {
        // Each code from 0 to 10 has its own case, and everything else maps to "?".
        String shortName = "not set";
        switch (myType) {
            case UNKNOWN:
                shortName = SHORT_UNKNOWN_NAME;
                break;
            case USER:
                shortName = SHORT_USER_NAME;
                break;
            case GROUP:
                shortName = SHORT_GROUP_NAME;
                break;
            case APPLICATION:
                shortName = SHORT_APPLICATION_NAME;
                break;
            case USER_GROUP:
                shortName = SHORT_USER_GROUP_NAME;
                break;
            case USER_APPLICATION:
                shortName = SHORT_USER_APPLICATION_NAME;
                break;
            case GROUP_APPLICATION:
                shortName = SHORT_GROUP_APPLICATION_NAME;
                break;
            case USER_GROUP_APPLICATION:
                shortName = SHORT_USER_GROUP_APPLICATION_NAME;
                break;
            case PROCESS:
                shortName = SHORT_PROCESS_NAME;
                break;
            case THREAD:
                shortName = SHORT_THREAD_NAME;
                break;
            case GLOBALS:
                shortName = SHORT_GLOBALS_NAME;
                break;
            default:
                shortName = SHORT_UNKNOWN_NAME;
        }
        return shortName;
    }

    /**
     * Get the type
     *
     * @return int
     */
    public int getType() {
        return myType;
    }

	/**
	 * Load the icons
	 */
    public static void loadIcons() {
        // Resolves the class once through loadClass and keeps it in imageClass for later calls.
        if (imageClass == null) {
            imageClass = loadClass("com.fendevex.armtech.gui.panels.images.Image");
        }
        // The names have no leading slash, so getResource looks them up in the image class's own
        // package. Each call replaces the shared icons with new ImageIcon objects.
        USER_ICON = new ImageIcon(imageClass.getResource(USER_ICON_NAME));
        GROUP_ICON = new ImageIcon(imageClass.getResource(GROUP_ICON_NAME));
        APPLICATION_ICON = new ImageIcon(imageClass.getResource(APPLICATION_ICON_NAME));
        USER_GROUP_ICON = new ImageIcon(imageClass.getResource(USER_GROUP_ICON_NAME));
        USER_APPLICATION_ICON = new ImageIcon(imageClass.getResource(USER_APPLICATION_ICON_NAME));
        GROUP_APPLICATION_ICON = new ImageIcon(imageClass.getResource(GROUP_APPLICATION_ICON_NAME));
        USER_GROUP_APPLICATION_ICON = new ImageIcon(imageClass.getResource(USER_GROUP_APPLICATION_ICON_NAME));
        PROCESS_ICON = new ImageIcon(imageClass.getResource(PROCESS_ICON_NAME));
        THREAD_ICON = new ImageIcon(imageClass.getResource(THREAD_ICON_NAME));
    }
	
	/**
	 * Set the attribute list
	 * 
	 * @param attribs
	 *            set attribute list for the resource consumer
	 */
	public void setAttributeList(ArrayList attribs) {
		// Stores the caller's list itself, so later changes to that list show up through
		// getAttribute and getNumberOfAttributes. Passing null makes both of them throw.
		myAttributes = attribs;
	}
}
