package com.fendevex.armtech.gui.panels.policypath;
// SKELETON: compile shape only, to be replaced by the real class.
class UserGroupApplicationButton extends Button {
    UserGroupApplicationButton(ButtonMediator m, String tooltip, boolean selected) { super(m, selected); }
}
