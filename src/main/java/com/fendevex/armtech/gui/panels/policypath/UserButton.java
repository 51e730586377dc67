package com.fendevex.armtech.gui.panels.policypath;

/**
 * The UserButton subclasses Button and contains the specific button
 * settings for the user button in the PolicyPathPanel.
 */
public class UserButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param tooltip tooltip to set for this button
	 * @param isSelected initial selected state; the mediator sets the state from its model
	 */
	public UserButton(ButtonMediator mediator, String tooltip, boolean isSelected) {
		super(mediator, isSelected);
		setToolTipText(tooltip);
		setDisabledIcon(getIconMgr().getUserIcon());
		setSelectedIcon(getIconMgr().getUserSelectedIcon());
		setIcon(getIconMgr().getUserIcon());
		initializeButtonSize();
	}
}
