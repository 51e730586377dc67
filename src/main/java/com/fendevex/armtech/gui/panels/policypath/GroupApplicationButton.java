package com.fendevex.armtech.gui.panels.policypath;

/**
 * GroupApplicationButton subclasses Button and creates a button
 * that has all the settings for displaying group application
 * in PolicyPathPanel.
 */
public  class GroupApplicationButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param tooltip tooltip to set for this button
	 * @param isOffButton true if the button is to label for off states of tiers
	 */
	public GroupApplicationButton(ButtonMediator mediator, String tooltip, boolean isOffButton) {
		// The base class must be constructed first.
		super(mediator, isOffButton);

		   // Set other display characteristics
		setToolTipText(tooltip);
		// The disabled icon is the plain icon, so a disabled, unselected button looks the same as
		// an enabled one.
		setDisabledIcon(this.getIconMgr().getGroupApplicationIcon());
		setSelectedIcon(this.getIconMgr().getGroupApplicationSelectedIcon());
		setIcon(this.getIconMgr().getGroupApplicationIcon());
		
		// Sizing runs after all the icons are set.
		super.initializeButtonSize();
	}
}
