package com.fendevex.swing.treetable;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A TreeTableNode holding one value per column, an icon and an editable flag. The children, the
 * parent and the level come from DefaultMutableTreeNode, so a child index past the end throws
 * ArrayIndexOutOfBoundsException.
 * <p>
 * The root of a DefaultTreeTableModel holds the model's column objects as its column values.
 *
 * @see DefaultTreeTableModel
 */
public class DefaultTreeTableNode extends DefaultMutableTreeNode implements TreeTableNode
{
    /**
     * The column values, in column order.
     */
    protected Vector myColumns = new Vector();

    /**
     * The icon shown in the tree column, or null for none.
     */
    private Icon myIcon;

    /**
     * Returned by isColumnAtEditable for every column.
     */
    private boolean myColumnsEditable = true;

    /**
     * Creates a node without an icon.
     */
    public DefaultTreeTableNode()
    {
        super();
    }

    /**
     * Creates a node shown with the given icon.
     *
     * @param icon the icon of the node
     */
    public DefaultTreeTableNode( Icon icon )
    {
        super();
        myIcon = icon;
    }

    /**
     * Returns the value of a column, or null for a column the node does not have.
     *
     * @param index the column number
     */
    public Object getColumnAt( int index )
    {
        if( index >= 0 && index < myColumns.size() )
        {
            return( myColumns.get( index ) );
        }
        return( null );
    }

    /**
     * Returns the number of column values the node holds.
     */
    public int getColumnCount()
    {
        return( myColumns.size() );
    }

    /**
     * Returns the icon given to the constructor, or null.
     */
    public Icon getIcon()
    {
        return( myIcon );
    }

    /**
     * Returns the flag set by setColumnsEditable, true by default, whatever the column.
     *
     * @param index the column number
     */
    public boolean isColumnAtEditable( int index )
    {
        return( myColumnsEditable );
    }

    /**
     * Removes every column value, so the node has no columns.
     */
    public void removeAllColumnObjects()
    {
        myColumns.removeAllElements();
    }

    /**
     * Stores the value of a column. A column past the end first grows the node with empty (null)
     * columns.
     *
     * @param index the column number
     * @param value the new value
     */
    public void setColumnAt( int index, Object value )
    {
        if( index >= myColumns.size() )
        {
            myColumns.setSize( index + 1 );
        }
        myColumns.set( index, value );
    }

    /**
     * Sets whether the columns of this node can be edited.
     *
     * @param editable true to allow editing
     */
    public void setColumnsEditable( boolean editable )
    {
        myColumnsEditable = editable;
    }
}
