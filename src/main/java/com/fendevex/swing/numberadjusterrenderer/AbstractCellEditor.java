package com.fendevex.swing.numberadjusterrenderer;
// SKELETON: compile shape only, to be replaced by the real class.
public abstract class AbstractCellEditor extends javax.swing.AbstractCellEditor implements javax.swing.table.TableCellEditor {
    protected Object myValue;
    public Object getCellEditorValue() { return myValue; }
}
