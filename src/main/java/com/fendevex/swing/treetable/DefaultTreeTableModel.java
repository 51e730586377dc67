package com.fendevex.swing.treetable;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A TreeTableModel over DefaultTreeTableNodes, edited like a DefaultTreeModel.
 * <p>
 * Each column has a name and a column object. The column objects are the column values of the
 * root, so the root's column count is the model's column count, and removeAllColumnObjects on the
 * root removes every column; the next addColumn starts again from column 0.
 * <p>
 * Every change is reported as a TreeTableModelEvent carrying the path of the parent and the child
 * indices, so a TableModelProxy can work out the rows. Listeners are notified last-to-first: the
 * TreeModelProxy, registered after the TreeTable, moves its JTree's rows before the TreeTable
 * reads them.
 *
 * @see DefaultTreeTableNode
 * @see TableModelProxy
 * @see TreeModelProxy
 */
public class DefaultTreeTableModel implements TreeTableModel
{
    /**
     * The root. Its column values are the column objects.
     */
    protected DefaultTreeTableNode myRoot;

    /**
     * The column names, in column order. Names past the root's column count are left over from
     * columns the root no longer has.
     */
    protected Vector myColumnNames = new Vector();

    /**
     * The TreeTableModelListeners.
     */
    protected EventListenerList myListenerList = new EventListenerList();

    /**
     * Creates a model with the given root and no columns beyond those the root already holds.
     *
     * @param root the root node
     */
    public DefaultTreeTableModel( DefaultTreeTableNode root )
    {
        myRoot = root;
    }

    /**
     * Adds a column after the last one.
     *
     * @param name         the column name, as shown in the header
     * @param columnObject the column object
     */
    public void addColumn( String name, Object columnObject )
    {
        addColumn( getColumnCount(), name, columnObject );
    }

    /**
     * Inserts a column at the given position and tells the listeners that the header changed.
     * Nodes inserted afterwards get as many columns as the model has.
     *
     * @param index        the position of the new column
     * @param name         the column name, as shown in the header
     * @param columnObject the column object
     */
    public void addColumn( int index, String name, Object columnObject )
    {
        myColumnNames.setSize( getColumnCount() );
        myColumnNames.add( index, name );
        myRoot.myColumns.add( index, columnObject );
        fireTreeTableEvent( new TreeTableModelEvent( this, TreeTableModelEvent.ALL_COLUMNS,
                TreeTableModelEvent.UPDATE, TreeTableModelEvent.HEADER_ROW,
                TreeTableModelEvent.ALL_ROWS, null, null ), true );
    }

    public void addTreeTableModelListener( TreeTableModelListener l )
    {
        myListenerList.add( TreeTableModelListener.class, l );
    }

    /**
     * Sends an event to the listeners, the one added last first. A structure event goes to
     * treeTableStructureChanged; any other goes by its type to the inserted, removed or changed
     * method.
     */
    private void fireTreeTableEvent( TreeTableModelEvent event, boolean structure )
    {
        Object[] listeners = myListenerList.getListenerList();
        for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
            if( listeners[i] == TreeTableModelListener.class )
            {
                TreeTableModelListener listener = ( TreeTableModelListener )listeners[i + 1];
                if( structure )
                {
                    listener.treeTableStructureChanged( event );
                }
                else if( event.getType() == TreeTableModelEvent.INSERT )
                {
                    listener.treeTableNodesInserted( event );
                }
                else if( event.getType() == TreeTableModelEvent.DELETE )
                {
                    listener.treeTableNodesRemoved( event );
                }
                else
                {
                    listener.treeTableNodesChanged( event );
                }
            }
        }
    }

    /**
     * Returns a child of the parent. An index past the last child throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getChild( Object parent, int index )
    {
        return( ( ( TreeNode )parent ).getChildAt( index ) );
    }

    public int getChildCount( Object parent )
    {
        return( ( ( TreeNode )parent ).getChildCount() );
    }

    public Class getColumnClass( int column )
    {
        return( Object.class );
    }

    /**
     * Returns the number of columns, which is the root's column count.
     */
    public int getColumnCount()
    {
        return( myRoot.getColumnCount() );
    }

    /**
     * Returns the name the column was added with.
     */
    public String getColumnName( int column )
    {
        return( ( String )myColumnNames.get( column ) );
    }

    public Object getColumnValueAt( Object node, int column )
    {
        return( ( ( TreeTableNode )node ).getColumnAt( column ) );
    }

    public int getIndexOfChild( Object parent, Object child )
    {
        if( parent == null || child == null )
        {
            return( -1 );
        }
        return( ( ( TreeNode )parent ).getIndex( ( TreeNode )child ) );
    }

    /**
     * Returns the nodes from the root down to the given node.
     *
     * @param node the last node of the path
     */
    public TreeNode[] getPathToRoot( TreeNode node )
    {
        ArrayList path = new ArrayList();
        TreeNode pathNode = node;
        while( pathNode != null )
        {
            path.add( 0, pathNode );
            pathNode = ( pathNode == myRoot ) ? null : pathNode.getParent();
        }
        return( ( TreeNode[] )path.toArray( new TreeNode[path.size()] ) );
    }

    public Object getRoot()
    {
        return( myRoot );
    }

    /**
     * Asks the node; false when there is no node, such as for a row outside the tree.
     */
    public boolean isColumnValueEditableAt( Object node, int column )
    {
        if( node == null )
        {
            return( false );
        }
        return( ( ( TreeTableNode )node ).isColumnAtEditable( column ) );
    }

    public boolean isLeaf( Object node )
    {
        return( ( ( TreeNode )node ).getChildCount() == 0 );
    }

    /**
     * Tells the listeners that the values of a node changed.
     *
     * @param node the changed node
     */
    public void nodeChanged( TreeNode node )
    {
        TreeNode parent = node.getParent();
        if( parent != null )
        {
            fireTreeTableEvent( new TreeTableModelEvent( this, TreeTableModelEvent.ALL_COLUMNS,
                    TreeTableModelEvent.UPDATE, TreeTableModelEvent.NOT_HEADER_ROW,
                    new TreePath( getPathToRoot( parent ) ), new int[] { parent.getIndex( node ) },
                    new Object[] { node } ), false );
        }
        else if( node == myRoot )
        {
            fireTreeTableEvent( new TreeTableModelEvent( this, new TreePath( myRoot ) ), false );
        }
    }

    /**
     * Inserts a node under a parent and tells the listeners. A DefaultTreeTableNode with fewer
     * columns than the model is first given the missing columns, empty.
     *
     * @param child  the new node
     * @param parent the parent
     * @param index  the position among the parent's children
     */
    public void insertNodeInto( MutableTreeNode child, MutableTreeNode parent, int index )
    {
        parent.insert( child, index );
        if( child instanceof DefaultTreeTableNode &&
                ( ( DefaultTreeTableNode )child ).getColumnCount() < getColumnCount() )
        {
            ( ( DefaultTreeTableNode )child ).setColumnAt( getColumnCount() - 1, null );
        }
        fireTreeTableEvent( new TreeTableModelEvent( this, TreeTableModelEvent.ALL_COLUMNS,
                TreeTableModelEvent.INSERT, TreeTableModelEvent.NOT_HEADER_ROW,
                new TreePath( getPathToRoot( parent ) ), new int[] { index },
                new Object[] { child } ), false );
    }

    /**
     * Tells the listeners that everything below a node may have changed.
     *
     * @param node the node whose descendants changed
     */
    public void nodeStructureChanged( TreeNode node )
    {
        fireTreeTableEvent( new TreeTableModelEvent( this, TreeTableModelEvent.ALL_COLUMNS,
                TreeTableModelEvent.UPDATE, TreeTableModelEvent.NOT_HEADER_ROW,
                new TreePath( getPathToRoot( node ) ), null, null ), true );
    }

    /**
     * Removes a node from its parent and tells the listeners.
     *
     * @param node the node to remove
     */
    public void removeNodeFromParent( TreeTableNode node )
    {
        MutableTreeNode parent = ( MutableTreeNode )node.getParent();
        int index = parent.getIndex( node );
        parent.remove( index );
        fireTreeTableEvent( new TreeTableModelEvent( this, TreeTableModelEvent.ALL_COLUMNS,
                TreeTableModelEvent.DELETE, TreeTableModelEvent.NOT_HEADER_ROW,
                new TreePath( getPathToRoot( parent ) ), new int[] { index },
                new Object[] { node } ), false );
    }

    public void removeTreeTableModelListener( TreeTableModelListener l )
    {
        myListenerList.remove( TreeTableModelListener.class, l );
    }

    /**
     * Stores the value in the node's column and tells the listeners.
     */
    public void setValueAt( Object value, Object node, int column )
    {
        ( ( DefaultTreeTableNode )node ).setColumnAt( column, value );
        nodeChanged( ( TreeNode )node );
    }

    /**
     * Sets the user object of the node at the end of the path, as a DefaultTreeModel does.
     */
    public void valueForPathChanged( TreePath tp, Object newValue )
    {
        MutableTreeNode node = ( MutableTreeNode )tp.getLastPathComponent();
        node.setUserObject( newValue );
        nodeChanged( node );
    }
}
