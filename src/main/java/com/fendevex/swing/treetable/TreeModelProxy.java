package com.fendevex.swing.treetable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A TreeTableModel needs a TreeModel for the JTree that lays out the rows of a TreeTable. This
 * class serves that purpose, as TableModelProxy does for the JTable.
 * <p>
 * The tree questions are passed to the TreeTableModel. The proxy listens to the TreeTableModel
 * and passes its events on to its own TreeModelListeners, so the JTree's rows follow every insert
 * and removal. Header events (a column added) leave the tree alone.
 *
 * @see TableModelProxy
 * @see TreeTableModel
 */
public class TreeModelProxy implements TreeModel, TreeTableModelListener
{
    /**
     * The underlying TreeTableModel
     */
    private TreeTableModel myTreeTableModel;

    /**
     * The kind passed to fireTreeModelEvent for a changed structure. The other kinds are the
     * TreeTableModelEvent types INSERT, DELETE and UPDATE.
     */
    private static final int STRUCTURE = 2;

    /**
     * The TreeModelListeners, such as the JTree
     */
    protected EventListenerList myListenerList = new EventListenerList();

    /**
     * Creates the proxy and registers it as a listener of the TreeTableModel.
     *
     * @param aTreeTableModel the underlying TreeTableModel
     */
    public TreeModelProxy( TreeTableModel aTreeTableModel )
    {
        myTreeTableModel = aTreeTableModel;
        myTreeTableModel.addTreeTableModelListener( this );
    }

    public void addTreeModelListener( TreeModelListener l )
    {
        myListenerList.add( TreeModelListener.class, l );
    }

    /**
     * Sends an event to the TreeModelListeners, the one added last first.
     *
     * @param kind INSERT, DELETE, UPDATE (changed nodes) or STRUCTURE
     */
    private void fireTreeModelEvent( TreeModelEvent event, int kind )
    {
        Object[] listeners = myListenerList.getListenerList();
        for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
            if( listeners[i] == TreeModelListener.class )
            {
                TreeModelListener listener = ( TreeModelListener )listeners[i + 1];
                switch( kind )
                {
                case TreeTableModelEvent.INSERT:
                    listener.treeNodesInserted( event );
                    break;
                case TreeTableModelEvent.DELETE:
                    listener.treeNodesRemoved( event );
                    break;
                case STRUCTURE:
                    listener.treeStructureChanged( event );
                    break;
                default:
                    listener.treeNodesChanged( event );
                }
            }
        }
    }

    public Object getChild( Object parent, int index )
    {
        return( myTreeTableModel.getChild( parent, index ) );
    }

    public int getChildCount( Object parent )
    {
        return( myTreeTableModel.getChildCount( parent ) );
    }

    public int getIndexOfChild( Object parent, Object child )
    {
        return( myTreeTableModel.getIndexOfChild( parent, child ) );
    }

    public Object getRoot()
    {
        return( myTreeTableModel.getRoot() );
    }

    public boolean isLeaf( Object node )
    {
        return( myTreeTableModel.isLeaf( node ) );
    }

    public void removeTreeModelListener( TreeModelListener l )
    {
        myListenerList.remove( TreeModelListener.class, l );
    }

    /**
     * Passed on as changed nodes, unless it only concerns the header.
     */
    public void treeTableChanged( TreeTableModelEvent e )
    {
        if( !e.isHeaderRow() )
        {
            fireTreeModelEvent( e, TreeTableModelEvent.UPDATE );
        }
    }

    public void treeTableNodesChanged( TreeTableModelEvent e )
    {
        fireTreeModelEvent( e, TreeTableModelEvent.UPDATE );
    }

    public void treeTableNodesInserted( TreeTableModelEvent e )
    {
        fireTreeModelEvent( e, TreeTableModelEvent.INSERT );
    }

    public void treeTableNodesRemoved( TreeTableModelEvent e )
    {
        fireTreeModelEvent( e, TreeTableModelEvent.DELETE );
    }

    /**
     * Passed on as a structure change, unless it only concerns the header.
     */
    public void treeTableStructureChanged( TreeTableModelEvent e )
    {
        if( !e.isHeaderRow() )
        {
            fireTreeModelEvent( e, STRUCTURE );
        }
    }

    public void valueForPathChanged( TreePath path, Object newValue )
    {
        myTreeTableModel.valueForPathChanged( path, newValue );
    }
}
