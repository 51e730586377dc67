package com.fendevex.armtech.gui.panels.policypath;
import com.fendevex.armtech.gui.util.PolicyPathModel;
// SKELETON: compile shape only, to be replaced by the real class.
public class PolicyPathPanel extends javax.swing.JPanel {
    public PolicyPathPanel(ButtonMediator m) {}
    public PolicyPathPanel(PolicyPathModel model, boolean drawUGABorder, boolean configurationMode) {}
    public void refreshDisplayedToMatchModel() {}
}
