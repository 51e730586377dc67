package com.fendevex.swing.treetable;

import javax.swing.tree.TreePath;

/**
  *
  * TreeTableModel - a model of data containing both tree and table
  * data.
  *
  */
public interface TreeTableModel
{
    // addTreeTableModelListener( TreeTableModelListener l )
    //
    // Add a listener for changes to the model
    //
    // Param:
    //    l - the listening object
    //
    public void addTreeTableModelListener( TreeTableModelListener l );

    // getChild( Object parent, int index )
    //
    // Returns the child at the specified index from the parent. This will be
    // one of the strctured TreeNodes.
    //
    // Param:
    //    parent - the parent object
    //    index  - the index of the child object
    //
    // Returns:
    //    The child of the parent at the index position
    //
    public Object getChild( Object parent, int index );

    // getChildCount( Object parent )
    //
    // Returns the number of children of the specified parent
    //
    // Param:
    //    parent - the parent object
    //
    // Returns:
    //    The number of children the parent has
    //
    public int getChildCount( Object parent );

    // getColumnClass( int column )
    //
    // Returns the class of the object found in the specified column number
    //
    // Param:
    //    column - the column number
    //
    // Returns:
    //    The class object
    //
    public Class getColumnClass( int column );

    // getColumnCount()
    //
    // Returns the number of columns in the model
    //
    // Returns:
    //    The number of colums
    //
    public int getColumnCount();

    // getColumnName( int column )
    //
    // Returns the name of the column
    //
    // Param:
    //    column - the column number
    //
    // Returns:
    //    The name of the column
    //
    public String getColumnName( int column );

    // getColumnValueAt( Object node, in column )
    //
    // Returns the value of the node specified
    //
    // Param:
    //    node   - the node object
    //    column - the column number
    //
    // Returns:
    //    The value of the specified node
    //
    public Object getColumnValueAt( Object node, int column );

    // getIndexOfChild( Object parent, Object child )
    //
    // Returns the index within parent of the child object
    //
    // Param:
    //    parent - the parent
    //    child  - the child objects
    //
    // Returns
    //    The position of the child object within the parent object
    //
    public int getIndexOfChild( Object parent, Object child );

    // getRoot()
    //
    // Returns the root of the model
    //
    // Returns:
    //    The root of the model
    //
    public Object getRoot();

    // isColumnValueEditableAt( Object node, int column )
    //
    // Returns whether the node in the coolumn specified is editable
    //
    // Param:
    //    node   - the node object
    //    column - the column number
    //
    // Returns:
    //    True if the column is editable or false otherwise
    //
    public boolean isColumnValueEditableAt( Object node, int column );

    // isLeaf( Object node )
    //
    // Returns whether the node specified is a leaf node or not
    //
    // Param:
    //    node   - the node object
    //
    // Returns:
    //    True if the node is a leaf node or false otherwise
    //
    public boolean isLeaf( Object node );

    // removeTreeTableModelListener( TreeTableModelListener l )
    //
    // Remove a listener for changes to the model
    //
    // Param:
    //    l - the listening object
    //
    public void removeTreeTableModelListener( TreeTableModelListener l );

    // setValueAt( Object value, Object node, int column )
    //
    // Sets the value in the node and column specified to the specified value
    //
    // Param:
    //    value  - the new value
    //    node   - the node object
    //    column - the column number
    //
    public void setValueAt( Object value, Object node, int column );

    // valueForPathChanged( TreePath tp, Object newValue )
    //
    // Sets to the new value the specified value of the Object identified by path
    //
    // Param:
    //    tp       - the tree path to the object
    //    newValue - the new value of the object
    //
    public void valueForPathChanged( TreePath tp, Object newValue );

}
