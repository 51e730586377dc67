package com.fendevex.armtech.gui.panels.policypath;

/**
 * The ProcessButton subclasses Button and contains the specific button
 * settings for the process button in the PolicyPathPanel.
 */
public class ProcessButton extends Button {
	/**
	 * Class constructor
	 * <p>&nbsp;
	 * @param mediator mediator for buttons in the panel
	 * @param tooltip tooltip to set for this button
	 * @param isSelected initial selected state; the mediator sets the state from its model
	 */
	public ProcessButton(ButtonMediator mediator, String tooltip, boolean isSelected) {
		super(mediator, isSelected);
		setToolTipText(tooltip);
		setDisabledIcon(getIconMgr().getProcessIcon());
		setSelectedIcon(getIconMgr().getProcessSelectedIcon());
		setIcon(getIconMgr().getProcessIcon());
		initializeButtonSize();
	}
}
