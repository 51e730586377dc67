package com.fendevex.swing.treetable;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
  *
  * Creates and controls a table modelled by a TreeTableModel. It contains
  * the two models - TreeTableModel, and realises them into a model containing
  * one JTree for display (called TreeModel), and a TableModel to display the
  * other columns.
  *
  */
public class TreeTable extends JTable implements TreeTableModelListener
{
    /**
     * Kept as a static constant so the revision text is compiled into the class file.
     */
    private static final String CVS_TREETABLE =
    "@(#)$Header: /wrk/CVSROOT/ARMTech/src/user/java/com/fendevex/swing/treetable/TreeTable.java,v 1.26.2.2 2001/02/21 01:03:59 devuser1 Exp $\n" +
    "@(#)$Name:  $";

    // the TreeTableModel being represented
    private TreeTableModel myTreeTableModel;

    // the TableModel extended to model the JTree
    private TableModelProxy myTableModelProxy;

    // the JTree implementing the display
    private JTree myJTree;

    /**
     * When false, clickedOnTurner always reports false, so every click in the tree column goes to
     * normal cell editing.
     */
    private boolean myShowTree = true;
    /**
     * Created only when setColumnRenderer targets myTreeColumn, and replaced by a new instance on
     * each such call.
     */
    private TreeColumnRenderer myTreeColumnRenderer = null;
    private TreeColumnEditor myTreeColumnEditor = null;
    /**
     * Compared with a column's model index in mouseClicked but with a view index in
     * setColumnRenderer. The two agree only while the tree column keeps its model position.
     */
    private int myTreeColumn = 0;

    // These are the columns which need specific rendering knowledge.
    //
    private String [] myFloatNames = { "cpu.accrued",
                                       "cpu.entitlement",
                                       "cpu.entitlement.long",
                                       "cpu.reservation",
                                       "cpu.usage",
                                       "cpu.usage.long",
                                       "proc.pcpu" };
    /**
     * Names are matched exactly and case-sensitively against the model's column names. A column
     * whose name is in no list keeps JTable's default renderer.
     */
    private String [] myIntegerNames = { "cpu.nschedulables",
                                         "cpu.shares",
                                         "nprocs.count",
                                         "nprocs.limit",
                                         "nprocs.limit.t0.default",
                                         "nprocs.limit.t1.default",
                                         "rss.accrue",
                                         "rss.entitlement",
                                         "rss.nproc",
                                         "rss.process.owner",
                                         "rss.shares",
                                         "rss.usage",
                                         "proc.agid",
                                         "proc.appid",
                                         "proc.appidstrength",
                                         "proc.auid",
                                         "proc.gid",
                                         "proc.nice",
                                         "proc.pgrp",
                                         "proc.ppid",
                                         "proc.rgid",
                                         "proc.ruid",
                                         "proc.uid",
                                         "proc.vsz" };
    private String [] myBooleanNames = { "cpu.participating",
                                         "cpu.reservations.using",
                                         "cpu.sharing.t0.suppress",
                                         "cpu.sharing.t1.suppress",
                                         "nprocs.enforce.t0.default",
                                         "nprocs.enforce.t1.default",
                                         "rss.active",
                                         "rss.sharing",
                                         "proc.ignore.rgid",
                                         "proc.ignore.ruid" };
    private String [] myStringNames = { "proc.agroup",
                                        "proc.appname",
                                        "proc.auser",
                                        "proc.comm",
                                        "proc.etime",
                                        "proc.group",
                                        "proc.rgroup",
                                        "proc.ruser",
                                        "proc.tty",
                                        "proc.user" };
    /**
      *
      * Constructor - create a TreeTable from a TreeTableModel
      *
      */
     public TreeTable( TreeTableModel treeTableModel,
                       int column )
     {
        // The JTable constructor may already call the overridden createDefaultColumnsFromModel
        // while the column model is empty. The bounds checks in setColumnRenderer make that call
        // do nothing.
        super();

        // automatically create columns from model
        setAutoCreateColumnsFromModel( true );

        // track the column where the Tree is being displayed
        myTreeColumn = column;

        // myTreeColumn must be assigned before this, because setModel uses it to decide whether to
        // install the tree renderer.
        setModel( treeTableModel );

        setShowGrid( false );

        // set the default column resize mode
        setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );

        // This delegates to the proxy, so it must come after setModel has created the proxy.
        setRootVisible( true );
    }

    public void addTreeExpansionListener( TreeExpansionListener listener )
    {
        myTableModelProxy.addTreeExpansionListener( listener );
    }

    /**
     * The turner is the leftmost getTurnerIconWidth(row) pixels of the cell. For example, with the
     * cell starting at x=100 and a width of 16, a click at x=110 (offset 10) hits the turner, but
     * x=116 (offset 16) does not. The tree renderer must exist whenever the tree is shown.
     */
    private boolean clickedOnTurner( int row, int column, EventObject e )
    {
        boolean result = true;

        if( myShowTree == false )
        {
            result = false;
        }
        else
        {
            Rectangle rectangle = getCellRect( row, column, false );
            int turnerWidth = myTreeColumnRenderer.getTurnerIconWidth( row );

            // The cast holds because editCellAt routes only MouseEvents here.
            if( ( ( MouseEvent )e ).getX() - rectangle.x >= turnerWidth )
            {
                result = false;
            }
        }

        return( result );
    }

    public void collapsePath( TreePath path )
    {
        myTableModelProxy.collapsePath( path );
    }

    public void collapseRow( int row )
    {
        myTableModelProxy.collapseRow( row );
    }

    /**
     * Rebuilding columns creates new TableColumns and drops every renderer set on the old ones.
     * The tree renderer and the type renderers are therefore reinstalled after each rebuild.
     */
    public void createDefaultColumnsFromModel()
    {
        super.createDefaultColumnsFromModel();
        // A value of -1 resizes all columns to fit the current width.
        super.sizeColumnsToFit( -1);
        setTreeDisplayRenderer();
        setUpColumnRenderers();
    }

    // if the event is not a MouseEvent, then just pass it on as normal,
    // otherwise check for clicks on the tree turner
    public boolean editCellAt( int row, int column, EventObject e )
        throws IllegalArgumentException
    {
        if( e instanceof MouseEvent )
        {
            return( mouseClicked( row, column, e ) );
        }
        else
        {
            return( super.editCellAt( row, column, e ) );
        }

    }

    public void expandPath( TreePath path )
    {
        myTableModelProxy.expandPath( path );
    }

    public void expandRow( int row )
    {
        myTableModelProxy.expandRow( row );
    }

    public void fireTreeCollapsed( TreePath path )
    {
        myTableModelProxy.fireTreeCollapsed( path );
    }

    public void fireTreeExpanded( TreePath path )
    {
        myTableModelProxy.fireTreeExpanded( path );
    }

    /**
     * The editor is looked up by view column, and the default editor is chosen by that column's
     * class.
     */
    public TableCellEditor getCellEditor( int row, int column )
    {
        TableColumn tableColumn = getColumnModel().getColumn( column );
        TableCellEditor editor;

        editor = tableColumn.getCellEditor();
        if( editor == null )
        {
            editor = getDefaultEditor( getColumnClass( column ) );
        }

        return editor;
    }

    public TableCellRenderer getColumnRenderer( int column )
    {
        TableColumnModel tableColumnModel = super.getColumnModel();
        TableColumn tableColumn = null;

        // An out-of-range column gives null instead of an exception.
        if( column < tableColumnModel.getColumnCount() && column >= 0 )
        {
            tableColumn = tableColumnModel.getColumn( column );
            return( tableColumn.getCellRenderer() );
        }

        return( null );
    }

    public JTree getJTree()
    {
        return( myTableModelProxy.getJTree() );
    }

    /**
     * With nothing selected, this returns the root rather than null. The selected view row is used
     * directly as a proxy row.
     */
    public TreeTableNode getSelectedNode()
    {
        TreeTableNode selectedNode = null;
        int selectedRow = getSelectedRow();

        if( selectedRow != -1 )
        {
            // Assumes every row object is a TreeTableNode, otherwise a ClassCastException is
            // thrown.
            selectedNode = ( TreeTableNode )( myTableModelProxy.getObjectAt( selectedRow ) );
        }
        else
        {
            selectedNode = ( TreeTableNode )( myTreeTableModel.getRoot() );
        }

        return( selectedNode );
    }

    public TableModel getTableModel()
    {
        return( myTableModelProxy );
    }

    public TableModelProxy getTableModelProxy()
    {
        return( myTableModelProxy );
    }

    public TreeTableModel getTreeTableModel()
    {
        return( myTreeTableModel );
    }

    public boolean isCollapsed( int row )
    {
        return( myTableModelProxy.isCollapsed( row ) );
    }

    /**
     * A null name throws a NullPointerException from compareTo. The same holds for the other
     * isColumn checks.
     */
    private boolean isColumnBoolean( String name )
    {
        boolean result = false;

        for( int i =0; i < myBooleanNames.length; i++ )
        {
            if( name.compareTo( myBooleanNames[i] ) == 0 )
            {
                result = true;
                break;
            }
        }
        return( result );
    }

    private boolean isColumnFloat( String name )
    {
        boolean result = false;

        for( int i =0; i < myFloatNames.length; i++ )
        {
            if( name.compareTo( myFloatNames[i] ) == 0 )
            {
                result = true;
                break;
            }
        }
        return( result );
    }

    private boolean isColumnInteger( String name )
    {
        boolean result = false;

        for( int i =0; i < myIntegerNames.length; i++ )
        {
            if( name.compareTo( myIntegerNames[i] ) == 0 )
            {
                result = true;
                break;
            }
        }
        return( result );
    }

    private boolean isColumnString( String name )
    {
        boolean result = false;

        for( int i =0; i < myStringNames.length; i++ )
        {
            if( name.compareTo( myStringNames[i] ) == 0 )
            {
                result = true;
                break;
            }
        }
        return( result );

    }

    public boolean isExpanded( int row )
    {
        return( myTableModelProxy.isExpanded( row ) );
    }

    public boolean isRootVisible()
    {
        return( myTableModelProxy.isRootVisible() );
    }

    public boolean isTreeVisible()
    {
        return( myShowTree );
    }

    /**
     * A click on the turner in the tree column toggles expansion. Every other click falls through
     * to JTable's normal editing.
     */
    private boolean mouseClicked( int row, int column, EventObject e )
    {
        if(getColumnModel().getColumn(column).getModelIndex() == myTreeColumn)
        {
            if( clickedOnTurner( row, column, e ) )
            {
                if( isExpanded( row ) )
                {
                    collapseRow( row );
                }
                else
                {
                    expandRow( row );
                }
                // Returning false tells JTable that no editor was started, so a turner click never
                // opens one.
                return( false );
            }
	    else
	    {
                return( super.editCellAt( row, column, e ) );
	    }
        }
        else
        {
            return( super.editCellAt( row, column, e ) );
        }
    }

    public void removeTreeExpansionListener( TreeExpansionListener listener )
    {
        myTableModelProxy.removeTreeExpansionListener( listener );
    }

    public void setColumnEditor( TableCellEditor editor, int column )
    {
        TableColumnModel tableColumnModel = super.getColumnModel();
        TableColumn tableColumn = null;

        if( column < tableColumnModel.getColumnCount() && column >= 0 )
        {
            tableColumn = tableColumnModel.getColumn( column );
            tableColumn.setCellEditor( editor );
        }
    }

    public void setColumnRenderer( TableCellRenderer renderer, int column )
    {
        TableColumnModel tableColumnModel = super.getColumnModel();
        TableColumn tableColumn = null;

        if( column < tableColumnModel.getColumnCount() && column >= 0 )
        {
            tableColumn = tableColumnModel.getColumn( column );
            // Any renderer set on the tree column is wrapped rather than installed directly. The
            // tree drawing stays in place, and the given renderer draws the cell content.
            if( column != myTreeColumn )
            {
                tableColumn.setCellRenderer( renderer );
            }
            else
            {
                myTreeColumnRenderer = new TreeColumnRenderer( myTableModelProxy );
                myTreeColumnRenderer.setTreeVisible( myShowTree );
                myTreeColumnRenderer.setSubRenderer( renderer );
                tableColumn.setCellRenderer( myTreeColumnRenderer );
            }
        }
    }

    public void setModel( TreeTableModel treeTableModel )
    {
        myTreeTableModel = treeTableModel;

        //
        // add myself as a listener for events from the TreeTableModel
        //
        myTreeTableModel.addTreeTableModelListener( this );

        //
        // setup a TableModelProxy to map between the two
        //
        myTableModelProxy = new TableModelProxy( myTreeTableModel );

        //
        // setup the new proxy
        //
        super.setModel( myTableModelProxy );

        //
        // if the column which is to contain the tree exists,
        //  then add the renderer to that column
        //
        if( myTreeColumn < myTableModelProxy.getColumnCount() )
        {
            // super.setModel has already rebuilt the columns through
            // createDefaultColumnsFromModel. This installs a fresh tree renderer once more,
            // wrapping a DefaultTableCellRenderer.
            setTreeDisplayRenderer();
        }
    }

    public void setRootExpanded( boolean rootExpanded )
    {
        if( rootExpanded )
        {
            // This acts on the proxy's JTree using a path that holds only the root, so only the
            // root's own expansion changes.
            myTableModelProxy.getJTree().expandPath( new TreePath( myTableModelProxy.getRoot() ) );
        }
        else
        {
            myTableModelProxy.getJTree().collapsePath( new TreePath( myTableModelProxy.getRoot() ) );
        }
    }

    public void setRootVisible( boolean visible )
    {
        myTableModelProxy.setRootVisible( visible );
    }

    private void setTreeDisplayRenderer()
    {
        setColumnRenderer( new DefaultTableCellRenderer(), myTreeColumn ); 
    }

    public void setTreeVisible( boolean treeVisible )
    {
        myShowTree = treeVisible;

        // Before the tree renderer exists, only the flag is stored. clickedOnTurner still honours
        // it.
        if( myTreeColumnRenderer != null )
        {
            myTreeColumnRenderer.setTreeVisible( myShowTree );
            repaint();
        }
    }

    private void setUpColumnRenderers()
    {
        // Starts at 1, so column 0 never gets a type renderer. The same index is used as a model
        // index for getColumnName and as a view index for setColumnRenderer.
        for (int column = 1; column < super.getColumnModel().getColumnCount(); column++)
        {
            // We apply renderers for each of the different field
            // types, chosen by column name.
            //
            if (isColumnFloat (myTreeTableModel.getColumnName (column)) == true)
            {
                setColumnRenderer( new PrecisionRenderer(), column);
            }
            else if ( (isColumnInteger (myTreeTableModel.getColumnName (column)) == true) ||
            	      (isColumnString (myTreeTableModel.getColumnName (column))  == true) )
            {
                // String columns use the same IntegerRenderer as integer columns.
                setColumnRenderer( new IntegerRenderer(), column);
            }
            else if( isColumnBoolean( myTreeTableModel.getColumnName( column ) ) == true )
            {
	            // Boolean columns also get an IntegerRenderer rather than a checkbox renderer.
	            setColumnRenderer( new IntegerRenderer(), column);
	    }
        }
    }



    // setValueAt( Object aValue, int row, int column )
    //
    // Set the value of the model at the specified location - overrides that
    // defined in JTable
    //
    // Param:
    //  aValue  - the new valueof the object to be set
    //  row     - the row number
    //  column  - the column number
    //
    public void setValueAt( Object aValue, int row, int column )
    {
        //
        // Pass the value on to the tableModelProxy for processing
        //
        myTableModelProxy.setValueAt( aValue, row, column );
    }

    /**
      *
      * Used to determine whether the table rows in which the
      * nodes have children should be displayed as such.
      *
      * @param  showHandles set to true to show handles
      */

    public void showHandles( boolean showHandles )
    {
        myTableModelProxy.showHandles( showHandles );
    }

    /**
      *
      * Implements the method signature  required to react to
      * changes in the TreeTableModel model. Calls the appropriate
      * treeTable method to specify how the event will be realised
      * i.e. which rows removed, inserted etc.
      *
      */
    public void treeTableChanged( TreeTableModelEvent ttme )
    {
        myTableModelProxy.treeTableChanged( ttme );
        // The resize mode is reset on every whole-table change, which overrides any mode set since
        // construction.
        setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );

        // Re-lays out the table after the proxy has changed its rows.
        validate();
    }

    /**
      *
      * Implements the method signature  required to react to
      * changes in the TreeTableModel model. Calls the appropriate
      * treeTable method to specify how the event will be realised
      * i.e. which rows removed, inserted etc.
      *
      */
    public void treeTableNodesChanged( TreeTableModelEvent ttme )
    {
        myTableModelProxy.treeTableNodesChanged( ttme );
    }

    /**
      *
      * Implements the method signature  required to react to
      * changes in the TreeTableModel model. Calls the appropriate
      * treeTable method to specify how the event will be realised
      * i.e. which rows removed, inserted etc.
      *
      */
    public void treeTableNodesInserted( TreeTableModelEvent ttme )
    {
        myTableModelProxy.treeTableNodesInserted( ttme );
    }

    /**
      *
      * Implements the method signature  required to react to
      * changes in the TreeTableModel model. Calls the appropriate
      * treeTable method to specify how the event will be realised
      * i.e. which rows removed, inserted etc.
      *
      */
    public void treeTableNodesRemoved( TreeTableModelEvent ttme )
    {
        myTableModelProxy.treeTableNodesRemoved( ttme );
    }

    /**
      *
      * Implements the method signature  required to react to
      * changes in the TreeTableModel model. Calls the appropriate
      * treeTable method to specify how the event will be realised
      * i.e. which rows removed, inserted etc.
      *
      */
    public void treeTableStructureChanged( TreeTableModelEvent ttme )
    {
        myTableModelProxy.treeTableStructureChanged( ttme );
    }
}
