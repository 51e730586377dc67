package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.utilities.ColumnData;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Table model for the application list. Each row is one Application; columns are number, name and
 * description.
 */
public class ApplicationsTableModel extends AbstractTableModel {
    // This class implements the main COS table model. It represents
    // a set of applications (collection) with descriptions displayed in
    // a table component.

    private int myNextRow = 0;

    private int myNumberOfRows = 0;

    // Contains the data objects, aggregating specific class representations
    // of table data.
    private Vector myApplicationCollection;

    // Localized resource bundle
    private static ResourceBundle myAppRuleBundle;

    // Initialise the static resource bundle for this class.
    static {
        // This block must stay above myColumns. Static initializers run in textual order, and
        // myColumns reads the bundle.
        myAppRuleBundle = LocaleManager.getApplicationRulesBundle();
    }

    // Defines the columns tha are present in the table.
    static final ColumnData myColumns[] = new ColumnData[] {
            new ColumnData (myAppRuleBundle.getString ("application_number"),
            		50, 4),
            new ColumnData (myAppRuleBundle.getString ("application_name"),
            		50, 2),
            new ColumnData(myAppRuleBundle.getString("application_description"),
                100, 2)
        };

    // Static constants identifying each of the columns.
    public static final int COL_APP_NUMBER = 0;
    /**
     * These indexes must match the order of entries in myColumns; getValueAt and getColumnClass
     * depend on it.
     */
    public static final int COL_APP_NAME = 1;
    public static final int COL_APP_DESCRIPTION = 2;

    // Cached java.lang.String class used for every column.
    static Class stringClass;


    /**
     * This is the constructor for this class
     */
    public ApplicationsTableModel() {
        super();

        myNextRow = 0;
        myNumberOfRows = 0;
        myApplicationCollection = new Vector();
    }


    /**
     * Add a new application to the collection of applications.  This is the prefered method
     * for adding new data to this table.
     * @param newApp The new application
     */
    public void addApplication(Application newApp) {
        myApplicationCollection.addElement(newApp);
        // A TableModelEvent built from only a source marks every row as changed. The JTable
        // repaints all rows and clears its selection.
        fireTableChanged(new TableModelEvent(this));
    }


    /**
     * Bulk add method for setting the collection of applications.  Presumably this is used
     * when many or all of the applications have changed.
     * @param applications This is a Vector of Applications
     */
    public void addApplications(Vector applications) {
        // No duplicate check: the same application can be added twice.
        myApplicationCollection.addAll(applications);
        fireTableChanged(new TableModelEvent(this));
    }


    /*
     * This method updates just this dataview model and is not used to commit the dataview to the socket manager.
     */
    public boolean addRules(Vector newRules) {
        // Add some Rule objects.
        return myApplicationCollection.addAll(newRules);
    }


    /*
     * Look up the class with the given name, used to set the static stringClass variable.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers need no checked-exception
            // handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * No change event is fired, so the caller must notify the table.
     */
    public boolean deleteRow(int rowIndex) {
        // Ensure that the row being deleted does exist.
        if ((rowIndex < 0) || (rowIndex >= getApplicationCollection().size())) {
            return false;
        }

        getApplicationCollection().removeElementAt(rowIndex);

        return true;
    }


    public Application getApplicationAtRow(int rowIndex) {
        // Indexes at or past the end give null. A negative index is not checked here and goes
        // straight to elementAt.
        if (myApplicationCollection.size() <= rowIndex) {
            return null;
        }
        return (Application) myApplicationCollection.elementAt(rowIndex);
    }


    /*
     * Return the collection of applications that the model is currently
     * working with.
     */
    public Vector getApplicationCollection() {
        return myApplicationCollection;
    }


    /*
     * Override the superclass method; every known column holds strings.
     */
    public Class getColumnClass(int column) {
        switch (column) {
        case COL_APP_NUMBER:
            // All three columns share one lazily cached String class. An unknown column index gets
            // null.
            if (ApplicationsTableModel.stringClass != null)
                return ApplicationsTableModel.stringClass;
            return ApplicationsTableModel.stringClass =
                classForName("java.lang.String"); //$NON-NLS-1$

        case COL_APP_NAME:
            if (ApplicationsTableModel.stringClass != null)
                return ApplicationsTableModel.stringClass;
            return ApplicationsTableModel.stringClass =
                classForName("java.lang.String"); //$NON-NLS-1$

        case COL_APP_DESCRIPTION:
            if (ApplicationsTableModel.stringClass != null)
                return ApplicationsTableModel.stringClass;
            return ApplicationsTableModel.stringClass =
                classForName("java.lang.String"); //$NON-NLS-1$
        }

        return null;
    }


    /*
     * Return the number of columns that this table contains.  This is the length of
     * the columns array that has been defined previously.
     */
    public int getColumnCount() {
        return myColumns.length;
    }


    /*
     * Return the ColumnData passed into the ApplicationsTableModel for the specified column index.
     */
    public ColumnData getColumnDataAt(int columnIndex) {
        // No bounds check: an index outside 0 to 2 throws.
        return myColumns[columnIndex];
    }


    /*
     * Returns the string representing the name of the column specified by columnIndex.
     */
    public String getColumnName(int columnIndex) {
        return myColumns[columnIndex].getTitle();
    }


    public int getIndexOfApplicationWithNumber(int appNumber) {
        for (int i = 0; i < myApplicationCollection.size(); i++) {
            Application app = getApplicationAtRow(i);
            // Compares as strings, so 5 matches "5" but not "05".
            if (app
                .getApplicationNumber()
                .equals(new Integer(appNumber).toString())) {
                return i;
            }
        }
        return -1;
    }


    /*
     * Return the number of rows that this table contains.
     */
    public int getRowCount() {
    	// Counts the live Vector; myNumberOfRows is not consulted.
    	return getApplicationCollection().size();
    }


    /*
     * Return the table model object describing the data associated with the coordinate pair [rowIndex, columnIndex].
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range columns and rows past the end give null. A negative row is not checked.
        if (columnIndex >= getColumnCount() || (columnIndex < 0) || (rowIndex >= getRowCount())) {
            return null;
        }

        Application app =
            (Application) myApplicationCollection.elementAt(rowIndex);

        switch (columnIndex) {
        case COL_APP_NUMBER:
            return app.getApplicationNumber();

        case COL_APP_NAME:
            return app.getApplicationName();

        case COL_APP_DESCRIPTION:
            return app.getApplicationDescription();

        default:
            // Reached only if myColumns grows beyond the three COL_ indexes.
            return "UNKNOWN"; //$NON-NLS-1$
        }
    }


    /**
     * Insert a new application at the given position in the list of applications
     * @param index
     * @param app
     */
    public void insertApplicationAt(int index, Application app) {
        // No change event is fired, so the caller must notify the table.
        myApplicationCollection.add(index, app);
    }


    /*
     * No cell in this table is editable.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


    /**
     * The table model should be empty, i.e. no applications in the collection. (The table itself should be
     * empty to the user.)  The easiest way of dong this is to simply create a new empty vector and 
     * notify the table that its model is up to date.
     */
    public void resetTable() {
        // Replaces the Vector rather than clearing it. A reference obtained earlier from
        // getApplicationCollection keeps the old rows.
        myApplicationCollection = new Vector();
        fireTableChanged(new TableModelEvent(this));
    }


    /**
     * Sets the application at the position index in the list of applications
     * to the new application app
     * @param index
     * @param app
     */
    public void setApplicationAt(int index, Application app) {
        // No change event is fired. index must already exist, or setElementAt throws.
        myApplicationCollection.setElementAt(app, index);
    }


    /*
     * Set the table model value associated with the coordinate pair [rowIndex, columnIndex] to be aValue.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if ((rowIndex < 0) || (rowIndex >= getRowCount())) {
            return;
        }

        Application app =
            (Application) myApplicationCollection.elementAt(rowIndex);

        switch (columnIndex) {}
    } //end of the setValueAt method
}
