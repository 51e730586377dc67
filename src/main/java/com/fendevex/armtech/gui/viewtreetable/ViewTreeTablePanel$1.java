package com.fendevex.armtech.gui.viewtreetable;

import javax.swing.table.AbstractTableModel;

/**
 * test table model whose cells hold row times column.
 */
final class ViewTreeTablePanel$1 extends AbstractTableModel {
    ViewTreeTablePanel$1()
    {
    }

    public int getColumnCount()
    {
        return 10;
    }

    public int getRowCount()
    {
        return 10;
    }

    public Object getValueAt(int row, int col)
    {
        // Each cell holds row times column. Row 3, column 4 shows 12, and row or column 0 gives 0.
        return new Integer(row * col);
    }
}
