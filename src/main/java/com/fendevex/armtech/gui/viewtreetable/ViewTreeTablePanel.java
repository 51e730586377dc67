package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.swing.treetable.DefaultTreeTableModel;
import com.fendevex.swing.treetable.TreeTable;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;

/**
 *	concrete object implementation of the tree table panel.
 */
public class ViewTreeTablePanel extends JPanel{

	DefaultTreeTableModel defaultTreeTableModel;
	TreeTable myTreeTable;
	JScrollPane myJScrollPane;
	
    /**
     * Created in the constructor, as in ViewTreeTable, so addChangeListener never sees null.
     */
    private EventListenerList myListenerList; // Attention: must use this to connect any method / class wishing to use it.

    public ViewTreeTablePanel(TreeTable inJTable) {
		super();
		myTreeTable = inJTable;

		// construct the JScrollPane //
		myJScrollPane = new JScrollPane();
		this.setBackground(Color.white);
		
		// setup listeners //
		myListenerList = new EventListenerList();
		
        // GUI startup //
		
        // construct the main display panel //
        this.setLayout(new BorderLayout());

        // construct the JScrollPane //
        myJScrollPane = new JScrollPane();

		// The tree table becomes the view of the scroll pane's viewport rather than a direct child
		// of the panel, so it scrolls.
		myJScrollPane.getViewport().add(myTreeTable);
        
        // add the JScrollPane to the panel //
        this.add(myJScrollPane, BorderLayout.CENTER);

		// Lays out the scroll pane added above.
		this.validate();
		
	}

	/**
	 * generic change listener support mechanism.
	 * simple change notification.
	 */
    public void addChangeListener(ChangeListener inChangeListener) {
        myListenerList.add(ChangeListener.class, inChangeListener);
	}

    // resolves a class by name
    static Class classForName(String className) {
      try {
        // A missing class becomes an unchecked NoClassDefFoundError.
        return Class.forName(className);
      } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

	/**
	 * generic change listener support mechanism.
	 * simple change notification.
	 * notify all listeners the state of this object has changed.
	 */
    private void fireChangeListener() {
        // Quick way. remember that each listener is represented by two elements, the array length is always even!
        // notify all listeners the state of this object has changed.

        Object[] listeners = myListenerList.getListenerList(); // fast read
        ChangeEvent changeEvent = new ChangeEvent(this);
        ChangeListener changeListener;

        // we step by two as we have two elements in the listener list
        for (int i = listeners.length-2; i>=0; i-=2) {
            changeListener = (ChangeListener)listeners[i+1];
            changeListener.stateChanged(changeEvent);
        }
    }

    /**
     * Reports the selection of the wrapped tree table, not of the panel.
     */
    public boolean isSelected() {
		// FIXME: if we have a multiple selection mode think about how to handle this.
		return (myTreeTable.getSelectedRow() >= 0);
	}

	/**
	 * shows a plain test table in the scroll pane.
	 */
	void testJTable() {
		// A viewport shows one view, so adding this 10x10 test table displaces the tree table in
		// the same scroll pane.
		TestTableModel tableModel = new TestTableModel();
				 
		JTable myTable = new JTable(tableModel);
		
		myJScrollPane.getViewport().add(myTable);
	}

    /**
     * test table model whose cells hold row times column.
     */
    private static final class TestTableModel extends AbstractTableModel {
        TestTableModel()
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
}
