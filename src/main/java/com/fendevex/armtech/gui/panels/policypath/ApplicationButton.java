/*
 * Application button in the policy path view, with the same icon whether or not it is enabled.
 */
package com.fendevex.armtech.gui.panels.policypath;

// Class for selecting/deselecting applications in the Policy Path view.

public class ApplicationButton extends Button {
	
	public ApplicationButton(ButtonMediator mediator, String tooltip, boolean GUSelected) {
		super(mediator, GUSelected);
		setToolTipText(tooltip);
		setIcon(getIconMgr().getApplicationIcon());
		setDisabledIcon(getIconMgr().getApplicationIcon());
		setSelectedIcon(getIconMgr().getApplicationSelectedIcon());
		// The size is set last because it is measured from the icon set just above.
		initializeButtonSize();
	}
}
