package com.fendevex.armtech.gui.panels.policypath;

import javax.swing.JToggleButton;

/**
 * PolicyButtonModel is the ToggleButtonModel that knows how to mediate
 * the state of the buttons for disabling and enabling the buttons of
 * other buttons.
 * <p>The isEditable() is used for a button to know whether its selected
 * state may be changed. While the button is not editable, calls to
 * setSelected are ignored.
 * <p>The isStateChanged() is used to tell if the state of the button has had
 * its value changed by the last call to setSelected. This feature is necessary
 * when a button press is made and if the button remains unchanged
 * then we know that the tier's OFF button should now be set to 'on'.
 */
public class PolicyButtonModel extends JToggleButton.ToggleButtonModel {
	private boolean myStateChanged = false;
	private static boolean ignoreUserInput = false;
	/**
	 * Editable defaults to true, so a new button responds to setSelected until a mediator turns
	 * editing off.
	 */
	private boolean myEditable = true;

	/**
	 * isEditable returns true if the button is available to be mediated.
	 * @return true if the button is editable
	 */
	public boolean isEditable() {
		return myEditable;
	}

	/**
	 * isStateChanged - true if the state of the button has had its value
	 * changed by the last call to setSelected.
	 * @return true if the state of the button changed
	 */
	boolean isStateChanged() {
		return this.myStateChanged;
	}

	/**
	 * setEditable allows a mediator to use one button for setting the state
	 * of another button. Sometimes this is needed in the PolicyFrame. This
	 * method controls whether the selected state may be changed.
	 * @param editable true if the button is editable
	 */
	public void setEditable(boolean editable) {
		this.myEditable = editable;
	}

	/**
	 * setSelected sets the selected state if the button is editable and
	 * records whether the state changed.
	 * @param b  the new value for selected
	 */
	public void setSelected(boolean b) {
		// If the button is editable then set its state otherwise
		// ignore the user input.
		if (this.isEditable()) {
			// The old state is kept so a press that changes nothing can be detected.
			boolean oldselected = isSelected();
			// Inside a ButtonGroup, the group may refuse a deselect, so the state can stay the
			// same.
			super.setSelected(b);
			// When not editable this line is skipped, and isStateChanged() keeps the value from
			// the last editable call.
			this.setStateChanged(oldselected != isSelected());;
		}
	}

	/**
	 * setStateChanged changes built-in value to whatever is passed.
	 * <p>&nbsp;
	 * @param stateChanged is the state of this button changed from what it was before
	 */
	private void setStateChanged(boolean stateChanged) {
		this.myStateChanged = stateChanged;
	}
}
