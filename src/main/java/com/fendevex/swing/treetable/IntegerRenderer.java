package com.fendevex.swing.treetable;
// SKELETON: compile shape only, to be replaced by the real class.
public class IntegerRenderer extends javax.swing.table.DefaultTableCellRenderer {
    public IntegerRenderer() {}
    public IntegerRenderer(String position) {}
}
