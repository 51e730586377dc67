/*
 * Adapts a GraphModel to a three-column table: column 0 holds each series' visibility as a
 * Boolean, column 1 its Color and column 2 its name, with one row per series. setModel must be
 * called before the table queries it, because it stores the model and subscribes to its events.
 * Property changes and series additions or removals then fire a full table refresh. Only column 0
 * is ever written back to a series.
 */
package com.fendevex.armtech.gui.guigraph;

import com.fendevex.swing.event.GraphChangeEvent;
import com.fendevex.swing.event.GraphModelListener;
import com.fendevex.swing.graph.GraphModel;

import javax.swing.table.AbstractTableModel;

public class ConsumerTableModel extends AbstractTableModel implements GraphModelListener {

    GraphModel myModel;

    public void ConsumerTableModel() {}

    /**
     * Loads the named class, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class loadClass(String className)
    {
        Class classReference = null;
        try {
            classReference = Class.forName(className);
        }
        catch(ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
        return classReference;
    }

    public void dataChanged(GraphChangeEvent e) {}

    static Class booleanClass;
    static Class colorClass;
    static Class labelClass;
    /**
     * The column classes let JTable choose a check-box renderer for column 0 and the registered
     * ColorRenderer for column 1; each Class is looked up once and cached.
     */
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return booleanClass != null ? booleanClass : (booleanClass = loadClass("java.lang.Boolean"));
            case 1:
                return colorClass != null ? colorClass : (colorClass = loadClass("java.awt.Color"));
            case 2:
                return labelClass != null ? labelClass : (labelClass = loadClass("javax.swing.JLabel"));
            default:
                return null;
        }
    }

    public int getColumnCount() {
        return 3;
    }

    public String getConsumerId(int row) {
        // The row index is used directly as the series index, so rows follow the graph model's
        // series order.
        return (String)myModel.getSeries(row).getSeriesIdentifier();
    }
    
    public int getRowCount() {
        return myModel.getSeriesCount();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return new Boolean(myModel.getSeries(rowIndex).isVisible());
            case 1:
                return myModel.getSeries(rowIndex).getColor();
            case 2:
                return myModel.getSeries(rowIndex).getSeriesName();
            default:
                return null;
        }
    }

    // This is a hack to get our check boxes to look updated.
    public boolean isCellEditable(int row, int column) {
        // Returns false for every cell, so no editor opens; for column 0, each call also flips the
        // series' visibility through setValueAt and fires a cell update.
        if (column == 0) {
            // Forces a cell to be updated when the checkbox changes value.
            Boolean v = (Boolean) this.getValueAt(row, 0);
            this.setValueAt(new Boolean(!v.booleanValue()), row, 0);
        }
        return false;
    }

    public void originChanged(GraphChangeEvent e) {}

    public void propertyChanged(GraphChangeEvent e) {
        // Refreshes every row, since nothing in the event is inspected.
        this.fireTableDataChanged();
    }

    public void seriesAdded(GraphChangeEvent e) {
        System.out.println("tablemodel: seriesAdded().  We now have " + this.getRowCount() + " series.");
        this.fireTableDataChanged();
    }

    public void seriesRemoved(GraphChangeEvent e) {
        System.out.println("tablemodel: seriesRemoved().  We now have " + this.getRowCount() + " series.");
        this.fireTableDataChanged();
    }

    public void setModel(GraphModel model) {
        this.myModel = model;
        myModel.addGraphModelListener(this);
    }

    public void setValueAt(Object value, int row, int column) {
        if (column == 0) {
            // Column 0 sets the series' visibility directly; other columns store nothing here, but
            // every call fires a cell update so the cell repaints.
            myModel.getSeries(row).setVisible(((Boolean) value).booleanValue());
        }
        this.fireTableCellUpdated(row, column);
    }

}
