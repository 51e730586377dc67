package com.fendevex.armtech.gui.panels.policypath;

/**
 * The TierTwoOffButton is the hidden member of the tier two ButtonGroup. It is
 * selected while no tier two button is, so selecting it turns the tier off.
 * It has no icon and is never shown.
 */
public class TierTwoOffButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param isSelected true if the tier starts turned off
	 */
	public TierTwoOffButton(ButtonMediator mediator, boolean isSelected) {
		super(mediator, isSelected);
		setVisible(false);
	}
}
