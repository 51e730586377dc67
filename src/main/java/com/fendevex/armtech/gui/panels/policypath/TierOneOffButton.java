package com.fendevex.armtech.gui.panels.policypath;
// SKELETON: compile shape only, to be replaced by the real class.
class TierOneOffButton extends Button {
    TierOneOffButton(ButtonMediator m, boolean selected) { super(m, selected); }
}
