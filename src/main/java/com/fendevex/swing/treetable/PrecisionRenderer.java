package com.fendevex.swing.treetable;
// SKELETON: compile shape only, to be replaced by the real class.
public class PrecisionRenderer extends javax.swing.table.DefaultTableCellRenderer {
    public PrecisionRenderer() {}
}
