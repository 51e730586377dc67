package com.fendevex.armtech.gui.panels.applicationrules;

import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Represents an individual Application entry in any of many application sets.
 * An Application consists of a name, a description (which may be null) and an application number.
 */
public class Application implements Comparable {

    /** Allowable values for the application number. */
    public static final int     MAX_APPLICATION_NUMBER = 32767;
    /**
     * MIN_APPLICATION_NUMBER and MAX_APPLICATION_NUMBER bound the inclusive range checked by
     * isValidApplicationNumber. The five digits of 32767 also set the width of the number field in
     * ApplicationEntryPanel.
     */
    public static final int     MIN_APPLICATION_NUMBER = 0;
    /**
     * Only toString uses this. createApplicationsFrom splits on a literal ":", so changing this
     * value alters the output format but not the parser.
     */
    public static final char    FIELD_SEPARATOR = ':';

    /** The name of this Application. */
    private String myName = "";

    /** The number of this Application. */
    private String myNumber = "1";

    /** The optional description of this Application. */
    private String myDescription = "";

    /** Creates a new Application with default values. */
    public Application() {

    }

    /**
     * Creates a new Application with given values.
     *
     * @param aName name of an Application
     * @param aNumber number of an Application
     * @param aDescription optional description of an Application
     */
    public Application(String aName, String aNumber, String aDescription) {

        // Values are stored as given, without validation, so null or non-numeric values are
        // accepted here.
        myName = aName;
        myNumber = aNumber;
        myDescription = aDescription;

    }

    /**
     * Compares two applications to determine which one is greater.
     *
     * @param another Application to compare with this Application
     * @return -1 if this Application is less than another, 0 if
     * they are the same and 1 if this Application is
     * greater than another
     */
    public int compareTo(Application another) {

        // Orders by numeric value, so "9" sorts before "10". Names and descriptions are ignored,
        // so equal numbers compare as 0. A number that does not parse as an int throws
        // NumberFormatException here, and that also aborts Collections.sort.
        Integer thisInteger = new Integer(getApplicationNumber());
        Integer anotherInteger = new Integer(another.getApplicationNumber());

        return thisInteger.compareTo(anotherInteger);

    }

    /**
     * Compares two Applications to determine which one is greater. Casts this object to
     * be an Application.
     *
     * @param another Application (Object) to compare with this Application
     * @return -1 if this Application is less than another, 0 if
     * they are the same and 1 if this Application is
     * greater than another
     */
    public int compareTo(Object another) {

        return compareTo((Application)another);

    }

    /**
     * Creates a Vector of Applications from a string of the form
     *
     * name1:number1:description1\nname2:number2:description2
     *
     * Assumes the input string consists of \n delimiters.
     * Entries that are not valid are skipped.
     * Also assumes field separator is ':' (but case where FIELD_SEPARATOR
     * equals delimiter has undefined results).
     *
     * @param aStringOfApplications argument as shown above
     * @return Vector of new Applications
     */
    public static Vector createApplicationsFrom(String aStringOfApplications) {

        // Assume \n delimiter...
        StringTokenizer delimitedStrings = new StringTokenizer(aStringOfApplications, "\n");

        // Build up Vector of Applications
        Vector applications = new Vector(delimitedStrings.countTokens());
        String str;
        // StringTokenizer skips empty tokens, so blank lines are ignored. With "\r\n" line ends
        // the '\r' stays on the last field: "app:1\r" fails the number check and "app:1:text\r"
        // fails the description check, so both lines are dropped.
        while (delimitedStrings.hasMoreTokens()) {
            str = delimitedStrings.nextToken();

            // Consecutive separators collapse. "app::text" yields the number "text", and the line
            // is dropped. Fields after the third are discarded, so "app:1:a:b" keeps only "a" as
            // its description.
            StringTokenizer fields = new StringTokenizer(str, ":");

            String name, number, description;
            // A line needs at least a name and a number; a line holding a name alone is dropped.
            if (fields.countTokens() > 1) {

                name = fields.nextToken();
                number = fields.nextToken();
                if (fields.hasMoreTokens()) {
                    description = fields.nextToken();
                } else {
                    // A missing description becomes empty, which always passes validation.
                    description = new String("");
                }

                if (isValidApplicationDescription(description) && isValidApplicationName(name) && isValidApplicationNumber(number)) {
                    applications.add(new Application(name, number, description));
                }

            }

        }

        // Sort in ascending order
        Collections.sort(applications);

        // Collections.sort is stable, so entries with the same number keep their input order.
        return applications;

    }


    /**
     * @return the application description
     */
    public String getApplicationDescription() {

        return myDescription;

    }

    /**
     * @return the application name
     */
    public String getApplicationName() {

        return myName;

    }

    /**
     * @return the application number
     */
    public String getApplicationNumber() {

        return myNumber;

    }

    /**
     * Returns a value to indicate whether a description is a valid identifier for an Application.
     *
     * The description must not contain whitespace other than spaces.
     *
     * @param aDescription describing an Application
     * @return true if aDescription is OK, false if not
     */
    public static boolean isValidApplicationDescription(final String aDescription) {

        char currentChar;

        // An empty description is valid; a null description throws NullPointerException.
        for (int i=0; i < aDescription.length(); i++) {

            currentChar = aDescription.charAt(i);
            if (Character.isWhitespace(currentChar)) {
                // Except spaces
                if (currentChar != ' ') {
                    return false;
                }
            }

        }

        return true;

    }

    /**
     * Returns a value to indicate whether a name is a valid identifier for an Application.
     *
     * The name consists of letters, digits and the '-' character. It starts and
     * ends with a letter or digit.
     *
     * @param aName describing an Application
     * @return true if aName is OK, false if not
     */
    public static boolean isValidApplicationName(final String aName) {

        if ((aName == null) || (aName.equals(""))) return false;

        char currentChar;
        for (int i=0; i < aName.length(); i++) {

            currentChar = aName.charAt(i);
            if (!Character.isLetterOrDigit(currentChar) && (currentChar != '-')) {

                return false;

            }

            // '-' appears, but not at the start or end of the name
            if ((currentChar == '-') && ((i == 0) || (i == aName.length() - 1))) {
                // This catches a leading or trailing '-', including a name that is just "-". Inner
                // runs such as "a--b" are accepted.
                return false;
            }

        }

        return true;

    }

    /**
     * Returns a value to indicate whether a number is a valid identifier for an Application.
     *
     * The number must be an integer from MIN_APPLICATION_NUMBER to
     * MAX_APPLICATION_NUMBER.
     *
     * @param aNumber describing an Application
     * @return true if aNumber is OK, false if not
     */
    public static boolean isValidApplicationNumber(final String aNumber) {

        int value = 0;

        try {
            // Null or non-integer text fails here. Leading zeros pass, so "007" is read as 7.
            value = Integer.parseInt(aNumber);
        } catch (NumberFormatException nfe) {

            return false;

        }

        if ((value < MIN_APPLICATION_NUMBER) || (value > MAX_APPLICATION_NUMBER))  {

            return false;

        }

        return true;

    }

    /**
     * @param aString to be used for the Application's description
     */
    public void setApplicationDescription(String aString) {

        myDescription = aString;

    }

    /**
     * @param aName to be used for the Application's name
     */
    public void setApplicationName(String aName) {

        myName = aName;

    }

    /**
     * @param aNumber to be used for the Application's number
     */
    public void setApplicationNumber(String aNumber) {

        myNumber = aNumber;

    }

    /** @return a String indicating the current state of this Application */
    public String toString() {

        StringBuffer s;

        // String.valueOf and StringBuffer.append render a null field as "null". The result reads
        // back through createApplicationsFrom only if the description holds no ':'.
        s = new StringBuffer(String.valueOf(myName)).append(FIELD_SEPARATOR).append(myNumber);
        s.append(FIELD_SEPARATOR).append(myDescription);

        return new String(s.toString());

    }

} // end of Application class
