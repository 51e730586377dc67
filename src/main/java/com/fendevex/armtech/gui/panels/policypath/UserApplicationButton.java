package com.fendevex.armtech.gui.panels.policypath;

/**
 * The UserApplicationButton subclasses Button and contains the specific button
 * settings for the user+application button in the PolicyPathPanel.
 */
public class UserApplicationButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param tooltip tooltip to set for this button
	 * @param isSelected initial selected state; the mediator sets the state from its model
	 */
	public UserApplicationButton(ButtonMediator mediator, String tooltip, boolean isSelected) {
		super(mediator, isSelected);
		setToolTipText(tooltip);
		setDisabledIcon(getIconMgr().getUserApplicationIcon());
		setSelectedIcon(getIconMgr().getUserApplicationSelectedIcon());
		setIcon(getIconMgr().getUserApplicationIcon());
		initializeButtonSize();
	}
}
