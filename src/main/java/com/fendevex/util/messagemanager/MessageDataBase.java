package com.fendevex.util.messagemanager;

import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A table model with its own listener list. The newest message is always row 0, and the list is
 * trimmed below myMaxMessages.
 */
public class MessageDataBase implements TableModel{

	Vector myMessages;
	private static final int DEFAULT_MAX_MESSAGES = 1000;
	private int myMaxMessages = DEFAULT_MAX_MESSAGES;

	/** List of listeners */
    protected EventListenerList listenerList = new EventListenerList();
        
    public MessageDataBase() {
        super();
		// Starts with room for 10 messages and grows 10 at a time.
		myMessages = new Vector(10,10);
    }
        
	/**
	 * Synchronized so that concurrent adds cannot interleave the insert and the trim. Events fire
	 * on the calling thread.
	 */
	public synchronized void addMessage(Message pMessage) {
	//
	//  Add a new message to the data base at the top of the list
	//		
		myMessages.add(0,pMessage);
		// Trimming happens after the insert, so the count settles at max-1: with max 1000, size
		// 999 becomes 1000 and then drops index 999, leaving 999. With a max of 1, the new message
		// itself would be removed.
		boolean trimmed = false;
		if (myMessages.size()==myMaxMessages) {
			myMessages.remove(myMaxMessages-1);
			trimmed = true;
		}
		// With per-message update off, no event is sent for the new row. With it on, the dropped
		// last row sends a delete event after the insert.
		if (MessageManager.inUpdatePerMessageEnabled()) {
			this.fireTableRowsInserted(0,0);
			if (trimmed)
				this.fireTableRowsDeleted(myMaxMessages-1,myMaxMessages-1);
		}
	}

	//------------------------------------------------------------------------------------------
    /**
     * Adds a <code>TableModelListener</code> to the underlying table object.
     *
     * @param l The <code>TableModelListener</code> to add.
     */
    public void addTableModelListener(TableModelListener l) {
        // The listener class is looked up once and cached in a static field. It serves as the key
        // in the listener list, so add, remove and fire must all use the same value.
        listenerList.add(tableModelListenerClass==null?tableModelListenerClass=loadClass("javax.swing.event.TableModelListener"):tableModelListenerClass, l);
    }

	//------------------------------------------------------------------------------------------
       /**
     * The method looks up the class info for a table model listener by name.
     *
     * @param name Class name
     *
     * @return The class information on the class
     *
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is turned into an Error, so callers need no
            // throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	//------------------------------------------------------------------------------------------
    /**
     * Support for firing <code>TableModelEvent</code>.
     * @see TableModelEvent
     * @see EventListenerList
     */
    public void fireTableCellUpdated(int row, int column) {
        fireTableChanged(new TableModelEvent(this, row, row, column));
    }
        
	//------------------------------------------------------------------------------------------
   /**
     * Support for firing <code>TableModelEvent</code>.
     * @see TableModelEvent
     * @see EventListenerList
     */
    public void fireTableChanged(TableModelEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            // The list holds pairs of (class, listener), so the loop steps by 2. It runs from the
            // end, so the most recently added listener hears the event first.
            if (listeners[i]==(tableModelListenerClass==null?tableModelListenerClass=loadClass("javax.swing.event.TableModelListener"):tableModelListenerClass)) {
                ((TableModelListener)listeners[i+1]).tableChanged(e);
            }
        }
    }
        
	//------------------------------------------------------------------------------------------
  /**
     * Support for firing <code>TableModelEvent</code>.
     * @see TableModelEvent
     * @see EventListenerList
     */
    public void fireTableDataChanged() {
        fireTableChanged(new TableModelEvent(this));
    }
    //------------------------------------------------------------------------------------------
   /**
     * Support for firing <code>TableModelEvent</code>.
     * @see TableModelEvent
     * @see EventListenerList
     */
    public void fireTableRowsDeleted(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(
            this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS,
	    TableModelEvent.DELETE));
    }
	//------------------------------------------------------------------------------------------
 /**
     * Support for firing <code>TableModelEvent</code>.
     * @see TableModelEvent
     * @see EventListenerList
     */
    public void fireTableRowsInserted(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(
            this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS,
	    TableModelEvent.INSERT));
    }
	//------------------------------------------------------------------------------------------
   /**
     * Support for firing <code>TableModelEvent</code>.
     * @see TableModelEvent
     * @see EventListenerList
     */
    public void fireTableRowsUpdated(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(
            this, firstRow, lastRow, TableModelEvent.ALL_COLUMNS,
	    TableModelEvent.UPDATE));
    }
  	//------------------------------------------------------------------------------------------
   /**
     * Support for firing <code>TableModelEvent</code>.
     * @see TableModelEvent
     * @see EventListenerList
     */
    public void fireTableStructureChanged() {
        fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
    }

	//------------------------------------------------------------------------------------------
        /**
         * Returns a Class associated with the underlying table object.
         */
    public Class getColumnClass(int columnIndex){
			// Column shape is delegated to Message, so the table and the message fields come from
			// one definition.
			return Message.getColumnClass(columnIndex);
	}

	//------------------------------------------------------------------------------------------
        /**
         * Returns the number of columns in the underlying table object.
         */
    public int getColumnCount(){
			return Message.COLUMN_COUNT;
	}

	//------------------------------------------------------------------------------------------
        /**
         * Returns the name of a column in the underlying table object.
         *
         * @param columnIndex An integer indicated the column.
         */
		public String getColumnName(int columnIndex){
			return Message.getColumnName(columnIndex);
		}

	//------------------------------------------------------------------------------------------
        /**
         * Returns the number of rows in the underlying table object.
         */
    public int getRowCount(){
			return myMessages.size();
		}

	//------------------------------------------------------------------------------------------
    /**
     * Returns the value in a cell of the underlying table object.
     *
     * @param rowIndex An integer indicating the row.
     * @param columnIndex An integer indicating the column.
     *
     * @return The value at the specified row and column.
     */
    public Object getValueAt(int rowIndex, int columnIndex){
			// An out-of-range cell does not throw. It prints to standard output and shows the same
			// text in the cell.
			if ( (rowIndex < myMessages.size()) && (rowIndex >= 0) && (columnIndex < Message.COLUMN_COUNT) && (columnIndex >= 0) ) {
				return ((Message)(myMessages.get(rowIndex))).getFieldAt(columnIndex);
			} else {
				System.out.println ("MessageDataBase.getValueAt(row="+rowIndex+", col="+columnIndex+") is Out of Bounds");
				return ("MessageDataBase.getValueAt(row="+rowIndex+", col="+columnIndex+") is Out of Bounds");
			}
		}
	  //------------------------------------------------------------------------------------------
    /**
         * Returns true if a cell in the underlying table object is editable.
     *
     * @param rowIndex An integer indicating the row.
     * @param columnIndex An integer indicating the coloumn.
     *
     * @return True is the cell is editable and false otherwise.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex){
			// No cell is editable, so JTable editing never calls setValueAt.
			return false;
		}
	  //------------------------------------------------------------------------------------------
    /**
         * Removes all elements from the MessageDataBase
     */
	public void removeAllMessages() {
		myMessages.removeAllElements();
		// A full data-changed event makes the table re-read the row count after clearing.
		fireTableDataChanged();
	}
	
	 //------------------------------------------------------------------------------------------
  /**
     * Removes a <code>TableModelListener</code> from the underlying table object.
     *
     * @param l The <code>TableModelListener</code> to remove.
     */
    public void removeTableModelListener(TableModelListener l) {
        listenerList.remove(tableModelListenerClass==null?tableModelListenerClass=loadClass("javax.swing.event.TableModelListener"):tableModelListenerClass, l);
    }

	   //------------------------------------------------------------------------------------------
      /**
     * Sets the value in a cell of the underlying table object.
     *
     * @param aValue An <code>Object</code> representing the value to store.
     * @param rowIndex An integer indicating the row.
     * @param columnIndex An integer indicating the column.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex){
		System.out.println("You shouldn't have done that MessageDataBase.setValueAt()");
	}

	/**
	 * This is shared by all instances, which fill it through whichever method runs first.
	 */
	static Class tableModelListenerClass;



}
