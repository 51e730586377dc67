package com.fendevex.armtech.gui.util;

/**
 * The observer in the observer/observable model. It is notified when new
 * user input is available and can then do with it what it wants.
 *
 *
 */
public interface UserInputReceiver {
    /**
     * Call to hand over new user input
     *
     */
    public void receiveUserInput(UserInput input);
}
