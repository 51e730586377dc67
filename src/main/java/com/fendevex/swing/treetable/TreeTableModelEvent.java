package com.fendevex.swing.treetable;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

public class TreeTableModelEvent extends TreeModelEvent
{
    public static final String CVS_TREETABLEMODELEVENT =
    "@(#)$Header: /wrk/CVSROOT/ARMTech/src/user/java/com/fendevex/swing/treetable/TreeTableModelEvent.java,v 1.5 2001/02/12 03:55:39 devuser2 Exp $\n" +
    "@(#)$Name:  $";

    /**
     * Stored in myType and returned by getType. The short constructors always use UPDATE.
     */
    public static final int INSERT = 1;
    public static final int UPDATE = 0;
    public static final int DELETE = -1;

    /**
     * The column sentinel meaning the event is not tied to one column. Both short constructors use
     * it.
     */
    public static final int ALL_COLUMNS = -1; 
    
    /**
     * Only stored and returned by isHeaderRow. How it is read is up to the listener.
     */
    public static final boolean HEADER_ROW = true;
    public static final boolean NOT_HEADER_ROW = false;
    
    /**
     * A null parent path. The source-only constructor produces exactly this.
     */
    public static final TreePath ALL_ROWS = null;
    
    protected int myType;
    protected int myColumn;
    protected boolean myHeaderRow;    
    
    /**
     * Builds an UPDATE over all columns for one path, with no child indices or children.
     */
    public TreeTableModelEvent( TreeTableModel treeTableModel, TreePath treePath )
    {
        this( treeTableModel, ALL_COLUMNS, UPDATE, NOT_HEADER_ROW, treePath, null, null );
    }
    
    /**
     * Builds an UPDATE over all columns with a null path, which is the same as ALL_ROWS.
     */
    public TreeTableModelEvent( Object source )
    {
        this( source, ALL_COLUMNS, UPDATE, NOT_HEADER_ROW, null, null, null );
    }
    
    /**
     *
     * Constructor for a TreeTableModelEvent. Calls TreeModelEvent with all 
     * arguments to the normal Listener method, and adds extra arguments to 
     * help the TreeTable event handler.
     *
     * @param  Object source: the Object firing the event
     *
     * @param  int column: the affected column
     *
     * @param  int UPDATE INSERT or DELETE depending on the event type
     * 
     * @param  boolean headerRow: specifies whether the event is affecting rows
     * 			or a single row
     *
     * @param  TreePath parentPath: specifies the path to the parent in the tree
     *
     * @param  int[] indices: specifies the indices of event
     *
     * @param  Object[] Children: The children immediately affected
     *
     */
    public TreeTableModelEvent( Object source, 
    				int column,
    				int type,
    				boolean headerRow,
    				TreePath parentPath, 
    				int[] indices, 
    				Object[] children )
    {
        super( source, parentPath, indices, children );
        myColumn = column;
        myType = type;
        myHeaderRow = headerRow;
    }
    
    /**
     *
     * Returns the column whith which the event is associated
     *
     */
    public int getColumn()
    {
        return( myColumn );
    }
    
    /**
     *
     * Returns the type of event i.e. UPDATE, INSERT or DELETE
     *
     */
    public int getType()
    {
        return( myType );
    }
    
    /**
     *
     * Returns whether the event is headerRow or singleRow
     *
     */
    public boolean isHeaderRow()
    {
        return( myHeaderRow );
    }

}
