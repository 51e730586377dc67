package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.swing.treetable.TreeTable;
import com.fendevex.swing.treetable.TreeTableModel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *	concrete object implementation.
 */
public class ViewTreeTable extends TreeTable  {


    /**
     * Holds listeners from addChangeListener. It is created in the constructor, so it is never
     * null afterwards.
     */
    private EventListenerList myListenerList; // Attention: must use this to connect any method / class wishing to use it.

    public ViewTreeTable(TreeTableModel inTreeTableModel, int selectionMode) {
		super(inTreeTableModel, selectionMode);
		setShowGrid(false); // turn off grid lines.
		setRootVisible(false); // do not show root.
		myListenerList = new EventListenerList();
		// A change of the selection is the change listeners are told of.
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				fireChangeListener();
			}
		});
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
        // A missing class becomes NoClassDefFoundError, an unchecked error, so callers need no
        // throws clause.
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
     * True when any row is selected, since getSelectedRow gives -1 when none is.
     */
    public boolean isSelected() {
		// FIXME: if we have a multiple selection mode think about how to handle this.
		return (getSelectedRow() >= 0);
	}

}
