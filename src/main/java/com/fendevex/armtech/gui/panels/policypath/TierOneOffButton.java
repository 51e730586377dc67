package com.fendevex.armtech.gui.panels.policypath;

/**
 * The TierOneOffButton is the hidden member of the tier one ButtonGroup. It is
 * selected while no tier one button is, so selecting it turns the tier off.
 * It has no icon and is never shown.
 */
public class TierOneOffButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param isSelected true if the tier starts turned off
	 */
	public TierOneOffButton(ButtonMediator mediator, boolean isSelected) {
		super(mediator, isSelected);
		setVisible(false);
	}
}
