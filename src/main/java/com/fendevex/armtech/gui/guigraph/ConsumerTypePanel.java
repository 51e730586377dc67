package com.fendevex.armtech.gui.guigraph;
// SKELETON: compile shape only, to be replaced by the real class.
public class ConsumerTypePanel extends javax.swing.JPanel {
    public ConsumerTypePanel(GraphInstanceInformation info) {}
    public String getSelection() { return null; }
    public void setSelection(String type) {}
    public void addChangeListener(javax.swing.event.ChangeListener l) {}
    public javax.swing.JComponent getFirstFocusComponent() { return this; }
}
