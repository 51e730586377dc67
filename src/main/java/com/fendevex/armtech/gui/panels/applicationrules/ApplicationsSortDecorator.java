package com.fendevex.armtech.gui.panels.applicationrules;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A class which implements a wrapper decorator for a tablemodel which adds sorting functionality. This implementation of
 * sorting uses an additional layer of indexing into the underlying tablemodel.
 */
public class ApplicationsSortDecorator implements TableModel, TableModelListener {

    /** Reference to the real underlying model.*/
    private TableModel myRealModel;

    /**
     * The indexes of the sort. Each entry is the row of the underlying model shown at that position.
     */
    private int[] myTableIndexes;

    /**
     * Lazily filled by getColumnClass and reused after that.
     */
    static Class stringClass;

    /**
     * Constructs a decorator around the given TableModel, which must not be null.
     */
    public ApplicationsSortDecorator(TableModel model) {

        super();

        // Rejected before registering as a listener, so a null model is never touched.
        if (model == null) {
            throw new IllegalArgumentException("Null TableModels not allowed");
        }

        // Setup the underlying tablemodel.
        myRealModel = model;

        // Add oneself as a listener to changes in the model.
        myRealModel.addTableModelListener(this);

        // Allocate the table indexes to the same length as the table.
        allocate();
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Adds a listener to this object stream thats is to be notified of any changes. Since this is just a wrapper
     * this function adds nothing the list.
     */
    public void addTableModelListener(TableModelListener listener) {
    }

    /**
     * Allocates the memory for the decorated tablemodel. Currently this is an array of integers - each integer
     * represents the linked row of the real tablemodel.
     */
    private void allocate() {
        // Make the table indexes length equal to the model
        // so that each model index has a corresponding
        // table index
        myTableIndexes = new int[getRowCount()];

        // Identity mapping: view row i shows model row i, for example [0, 1, 2].
        for (int i = 0; i < myTableIndexes.length; i++) {
            myTableIndexes[i] = i;
        }
    }

    /**
     * Currently always returns 0.
     */
    public int compare() {

        return 0;
    }

    /**
     * Gets the class of the objects in a sepcified column. Always returns the String class.
     */
    public Class getColumnClass(int column) {

        return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
    }

    /**
     * Gets the count of columns. Currently always returns 0.
     */
    public int getColumnCount() {

        return 0;
    }

    /**
     * Gets the name of the specified column. Currently always returns an empty string.
     */
    public String getColumnName(int column) {

        return new String("");
    }

    /**
     * Gets the count of rows. Currently always returns 0.
     */
    public int getRowCount() {

        return 0;
    }

    /**
     * Gets the object at the value specified. Uses the indrected version of the index provided.
     */
    public Object getValueAt(int src, int column) {
        // Indirect lookup. With indexes [2, 0, 1], view row 0 reads model row 2.
        return myRealModel.getValueAt(myTableIndexes[src], column);
    }

    /**
     * Returns whether the real model allows editing of the indirected cell.
     */
    public boolean isCellEditable(int row, int column) {
        return myRealModel.isCellEditable(myTableIndexes[row], column);
    }

    /**
     * This does nothing; this wrapper keeps no listeners.
     */
    public void removeTableModelListener(TableModelListener lis) {
    }

    /**
     * Sets the value at a specified location. This uses the indrected model just as the getValue method.
     */
    public void setValueAt(Object value, int row, int column) {
        myRealModel.setValueAt(value, myTableIndexes[row], column);
    }

    /**
     * Sorts the ApplicationSortDecorator. Currently does nothing.
     */
    public void sort(int col) {
    }

    /**
     * Swaps two indexes.
     */
    public void swap(int src, int target) {
        // With indexes [0, 1, 2], swap(0, 2) gives [2, 1, 0]; the model itself is not changed.
        int temp = myTableIndexes[src];
        myTableIndexes[src] = myTableIndexes[target];
        myTableIndexes[target] = temp;
    }

    /**
     * The tablemodel this class is listening to has changed so the decorator must reallocate.
     */
    public void tableChanged(TableModelEvent event) {
        // Any change in the model resets the mapping to identity, discarding earlier swaps.
        allocate();
    }

}
