package com.fendevex.swing.numberadjusterrenderer;

import javax.swing.table.TableCellEditor;

/**
 * The base of a table cell editor that keeps the value being edited in myValue. The listener
 * handling, stopCellEditing and cancelCellEditing come from javax.swing.AbstractCellEditor; a
 * subclass supplies getTableCellEditorComponent.
 */
public abstract class AbstractCellEditor extends javax.swing.AbstractCellEditor
        implements TableCellEditor
{
    /**
     * The value being edited, set by the subclass.
     */
    protected Object myValue;

    /**
     * Returns the value being edited.
     */
    public Object getCellEditorValue()
    {
        return( myValue );
    }
}
