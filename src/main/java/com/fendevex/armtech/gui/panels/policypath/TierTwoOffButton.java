package com.fendevex.armtech.gui.panels.policypath;
// SKELETON: compile shape only, to be replaced by the real class.
class TierTwoOffButton extends Button {
    TierTwoOffButton(ButtonMediator m, boolean selected) { super(m, selected); }
}
