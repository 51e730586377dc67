package com.fendevex.armtech.gui.panels.policypath;

/**
 * The UserGroupApplicationButton subclasses Button and contains the specific button
 * settings for the user+group+application button in the PolicyPathPanel.
 */
public class UserGroupApplicationButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param tooltip tooltip to set for this button
	 * @param isSelected initial selected state; the mediator sets the state from its model
	 */
	public UserGroupApplicationButton(ButtonMediator mediator, String tooltip, boolean isSelected) {
		super(mediator, isSelected);
		setToolTipText(tooltip);
		setDisabledIcon(getIconMgr().getUserGroupApplicationIcon());
		setSelectedIcon(getIconMgr().getUserGroupApplicationSelectedIcon());
		setIcon(getIconMgr().getUserGroupApplicationIcon());
		initializeButtonSize();
	}
}
