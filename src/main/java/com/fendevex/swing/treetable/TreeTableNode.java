package com.fendevex.swing.treetable;

import javax.swing.tree.TreeNode;

/**
 *
 * TreeTableNode - represents a container for tree nodes. If the container
 * contains children, then it is a non-leaf node - it has children.
 *
 */
public interface TreeTableNode extends TreeNode
{

    /**
     *
     * getColumnAt( int index )
     *
     * Get the data in the column at the specified index
     *
     * @param  index - the column number
     *
     * @return the object at the specified column index.
     *
     */
    public Object getColumnAt( int index );

    /**
     *
     * getColumnCount()
     *
     * Get the number of columns
     *
     * @return the number of columns
     */
    public int getColumnCount();

    /**
     *
     * isColumnAtEditable( int index )
     *
     * Determine whether the data in the column is editable at the specified
     * index
     *
     * @param  index - the column number
     *
     * @return true if the index column is editable or false otherwise.
     *
     */
     public boolean isColumnAtEditable( int index );
}
