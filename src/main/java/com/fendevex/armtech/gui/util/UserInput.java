package com.fendevex.armtech.gui.util;

/**
 * This class contains user input for the controller.
 *
 */
public class UserInput {
    // Static variable for simplifying use the data members
    public static final int INSTANT_ACTION = 1;
    public static final int AFTER_FINISHED_CURRENT_TASK = 2;
    public static final int IF_NOTHING_ELSE_TO_DO = 3;

    int myPriority; // 1 is immediate, 2 is after next task completes, 3 if nothing else to do
    String myUserInput;	// the input text

    /**
     * UserInput constructor.
     *
     * @param input a String containing the userInput's values
     * @param priority an integer specifying the priority of the input
     */
    public UserInput(String input, int priority) {
        myUserInput = input;
        // Stored without checking it is one of the three codes; myPriority has no getter here and
        // is visible only within this package.
        myPriority = priority;
    }

    /**
     * Return the input as a String
     *
     * @return String
     */
    public String getInput() {
        return myUserInput;
    }
}
