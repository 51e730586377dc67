package com.fendevex.armtech.gui.panels.policypath;

/**
 * The GroupButton subclasses Button and contains the specific button
 * settings for the group button in the PolicyPathPanel.
 */
public  class GroupButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param tooltip tooltip to set for this button
	 * @param isOffButton true if the button is to label for off states of tiers
	 */
	public GroupButton(ButtonMediator mediator, String tooltip, boolean isOffButton) {
		// The base class must be constructed first.
		super(mediator, isOffButton);

		   // Set other display characteristics
		setToolTipText(tooltip);
		// The disabled icon is the plain icon, so a disabled, unselected button looks the same as
		// an enabled one.
		setDisabledIcon(this.getIconMgr().getGroupIcon());
		setSelectedIcon(this.getIconMgr().getGroupSelectedIcon());
		setIcon(this.getIconMgr().getGroupIcon());

		// Sizing runs after all the icons are set.
		super.initializeButtonSize();
	}
}
