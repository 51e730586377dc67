package com.fendevex.armtech.gui.guigraph;
// SKELETON: compile shape only, to be replaced by the real class.
public class MultilineLabel extends javax.swing.JTextArea {
    public MultilineLabel(String text) { super(text); }
}
