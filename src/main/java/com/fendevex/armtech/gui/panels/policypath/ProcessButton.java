package com.fendevex.armtech.gui.panels.policypath;
// SKELETON: compile shape only, to be replaced by the real class.
class ProcessButton extends Button {
    ProcessButton(ButtonMediator m, String tooltip, boolean selected) { super(m, selected); }
}
