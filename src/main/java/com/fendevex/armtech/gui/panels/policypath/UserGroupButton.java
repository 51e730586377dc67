package com.fendevex.armtech.gui.panels.policypath;

/**
 * The UserGroupButton subclasses Button and contains the specific button
 * settings for the user+group button in the PolicyPathPanel.
 */
public class UserGroupButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param tooltip tooltip to set for this button
	 * @param isSelected initial selected state; the mediator sets the state from its model
	 */
	public UserGroupButton(ButtonMediator mediator, String tooltip, boolean isSelected) {
		super(mediator, isSelected);
		setToolTipText(tooltip);
		setDisabledIcon(getIconMgr().getUserGroupIcon());
		setSelectedIcon(getIconMgr().getUserGroupSelectedIcon());
		setIcon(getIconMgr().getUserGroupIcon());
		initializeButtonSize();
	}
}
