package com.fendevex.armtech.gui.util;

import java.util.StringTokenizer;

/**
 *
 * Utility class for parsing and returning the selected ResourceConsumers
 * in an object and setting their states accordingly
 *
 *
 */

public class UGA {
    // An UGAString is made up of one or more of the following elements:
    // u, g and a. These signify whether or not the resource consumer is
    // the user, group or application respectively.
    public static final String USER = "u";
    public static final String GROUP = "g";
    public static final String APPLICATION = "a";
    public static final String USERGROUP = "ug";
    public static final String USERAPPLICATION = "ua";
    public static final String GROUPAPPLICATION = "ga";
    public static final String USERGROUPAPPLICATION = "uga";

    // a flag used as a separator in the UGAstring
    private static final String UGA_DELIMITER = "+";
    private String myUGAString = null;
    private String[] myUGAArray = null;
    private boolean myUser = false;
    private boolean myGroup = false;
    private boolean myApplication = false;
    private boolean myUserGroup = false;
    private boolean myUserApplication = false;
    private boolean myGroupApplication = false;
    private boolean myUserGroupApplication = false;
    /**
     * initFlags clears this flag along with the other seven.
     */
    private boolean myUnknown = false;

    /**
     * Constructor
     */
    public UGA(String entitySelection) {
        setSelectedEntities(entitySelection);
    }

    /**
     * Set all the entit(ies) flags to false
     */
    private void initFlags() {
        myUser = false;
        myGroup = false;
        myApplication = false;

        myUserGroup = false;
        myUserApplication = false;
        myGroupApplication = false;

        myUserGroupApplication = false;
        myUnknown = false;
    }

    /**
     * If the application (<app1>) is in the aggregation return true, false otherwise
     * @return boolean
     */
    public boolean isApplication() {
        return myApplication;
    }

    /**
     * If the group (<group1>) is in the aggregation return true, false otherwise
     * @return boolean
     */
    public boolean isGroup() {
        return myGroup;
    }

    /**
     * If the group_application (<group1>+<app1>) is in the aggregation return true, false otherwise
     * @return boolean
     */
    public boolean isGroupApplication() {
        return myGroupApplication;
    }
    
    /**
     * If unknown entit(ies) return true, false otherwise
     * @return boolean
     */
    public boolean isUnknown() {
        return myUnknown;
    }

    /**
     * If the user (<user1>) is in the aggregation return true, false otherwise
     * @return boolean
     */
    public boolean isUser() {
        return myUser;
    }

    /**
     * If the (user_application (<user1>+<app1>) is in the aggregation return true, false otherwise
     * @return boolean
     */
    public boolean isUserApplication() {
        return myUserApplication;
    }

    /**
     * If the (user_group (<user1>+<group1>) is in the aggregation return true, false otherwise
     * @return boolean
     */
    public boolean isUserGroup() {
        return myUserGroup;
    }

    /**
     * If the (user_group_appication (<user1>+<group1>+<app1>) is in the aggregation return true, false otherwise
     * @return boolean
     */
    public boolean isUserGroupApplication() {
        return myUserGroupApplication;
    }
    
    /**
     * Parse the UGA string. The UGA string is made up of one of more of the following fields:
     * "u", "g" and/or "a". These stand for the user, group and application respectively.
     */
    private void parseUGAString (String UGAString) {
        String token;
        // Holds the tokens read so far, joined without the delimiter.
        StringBuffer i = new StringBuffer(10);
        StringTokenizer st = new StringTokenizer(UGAString, UGA_DELIMITER);

        initFlags();

        // Parse the string; tokens accumulate, so each step sees all fields read so far
        while (st.hasMoreTokens()) {
            // "u+g+a" sets myUser, then myUserGroup, then myUserGroupApplication, since the steps
            // test "u", "ug" and "uga"; an empty string sets no flag.
            token = st.nextToken();
            i.append(token);
            // The triple test must come first, since text holding all three letters also passes
            // every pair test. Combinations are found by lower-case letters anywhere in the text,
            // so "ga" needs no delimiter and order does not matter.
            if ((i.toString().indexOf(USER.charAt(0)) != -1)
                && (i.toString().indexOf(GROUP.charAt(0)) != -1)
                && (i.toString().indexOf(APPLICATION.charAt(0)) != -1)) {

                myUserGroupApplication = true;

            } else if ((i.toString().indexOf(USER.charAt(0)) != -1)
                       && (i.toString().indexOf(GROUP.charAt(0)) != -1)) {

                myUserGroup = true;

            } else if ((i.toString().indexOf(USER.charAt(0)) != -1)
                       && (i.toString().indexOf(APPLICATION.charAt(0)) != -1)) {

                myUserApplication = true;

            } else if ((i.toString().indexOf(APPLICATION.charAt(0)) != -1)
                       && (i.toString().indexOf(GROUP.charAt(0)) != -1)) {

                myGroupApplication = true;
		
            } else if (i.toString().equalsIgnoreCase(USER)) {
                myUser = true;
	    } else if (i.toString().equalsIgnoreCase(GROUP)) {
	    	myGroup = true;
	    } else if (i.toString().equalsIgnoreCase(APPLICATION)) {
                myApplication = true;
	    } else {
	    	// Anything else, e.g. "x" or "GA", marks the selection unknown; later tokens are still
	    	// parsed.
	    	myUnknown = true;
	    }	
        }
    }

    /**
     * Set the selected entities
     *
     * @param selectedEntities a String containging the entites that are selected
     */
    void setSelectedEntities(String selectedEntities) {
        // Kept raw for toString; the flags are recomputed from it.
        myUGAString = selectedEntities;
	parseUGAString(myUGAString);
    }

    /**
     * Out the UGA string as String
     * @return String
     */
    public String toString() {
        return myUGAString;
    }
}
