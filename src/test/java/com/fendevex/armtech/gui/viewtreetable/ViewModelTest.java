package com.fendevex.armtech.gui.viewtreetable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.util.DefaultPolicyPathModel;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathModel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * Tree views: the ViewModel filled from GetTable replies and shown by a ViewTreeTable,
 * each step as ViewTreeTableFeeder takes it.
 */
class ViewModelTest
{
    private ViewModel myModel;
    private ViewTreeTable myTable;

    /** Builds a view as the feeder does: model, frame's table, ticked columns, first rebuild. */
    private void openView( boolean users, String... columns ) throws Exception
    {
        GuiManager manager = OfflineSession.logInAsRoot();
        PolicyPathModel path = new DefaultPolicyPathModel( "path" );
        path.setEditable( true );
        path.setTierTwoEnabled( users );
        path.setSelectedTierTwoEntity( "users" );
        path.setTierProcessEnabled( true );
        myModel = new ViewModel( new ViewNode( "TREE ROOT", null ), path, manager );
        myTable = new ViewTreeTable( myModel, 0 );
        for( String column : columns )
        {
            myModel.setColumnDisplayed( column, true );
        }
        myModel.rebuildEntireModel();
    }

    /** What the feeder does with the reply for a node: update, more-info node, expand. */
    private void receive( ViewNode node, TableResponse reply )
    {
        myModel.updateModelWithTableData( reply, node );
        myModel.updateMoreInfoNode( node, 10, true );
        myTable.getJTree().expandPath( new TreePath( myModel.getPathToRoot( node ) ) );
    }

    private List<Object> column( int column )
    {
        Object[] values = new Object[myTable.getRowCount()];
        for( int row = 0; row < values.length; row++ )
        {
            values[row] = myTable.getValueAt( row, column );
        }
        return Arrays.asList( values );
    }

    /** The text the cells of a plain (not tree) column show. */
    private List<String> shown( int column )
    {
        String[] texts = new String[myTable.getRowCount()];
        for( int row = 0; row < texts.length; row++ )
        {
            texts[row] = ( ( JLabel )myTable.prepareRenderer(
                    myTable.getCellRenderer( row, column ), row, column ) ).getText();
        }
        return Arrays.asList( texts );
    }

    private List<String> header()
    {
        String[] names = new String[myTable.getColumnCount()];
        for( int i = 0; i < names.length; i++ )
        {
            names[i] = myTable.getColumnName( i );
        }
        return Arrays.asList( names );
    }

    @Test
    void topTenProcessesFollowEachSampleAndSurviveAHeaderClick() throws Exception
    {
        openView( false, "cpu.accrued", "proc.args", "cpu.usage", "cpu.shares" );
        ViewNode root = ( ViewNode )myModel.getRoot();
        assertEquals( Arrays.asList( "key", "cpu.accrued", "cpu.usage", "cpu.shares", "proc.args" ), header() );

        int[] types = { 10, 10, 10, 10, 2, 10 }; // key, then the five columns
        receive( root, OfflineSession.table( types,
                new Object[] { "11", "11", "5.25", "40.5", 16, "init" },
                new Object[] { "12", "12", "3.5", "20.126", 8, "sshd" },
                new Object[] { "13", "13", "1", null, 4, "bash" } ) );
        assertEquals( Arrays.asList( "11", "12", "13" ), column( 0 ) );
        assertEquals( Arrays.asList( "40.50", "20.13", " - " ), shown( 2 ) );

        // The next sample has one row: the rows left over go, the first takes the new values.
        receive( root, OfflineSession.table( types, new Object[] { "12", "12", "3.75", "60", 8, "sshd" } ) );
        assertEquals( Arrays.asList( "12" ), column( 0 ) );
        assertEquals( Arrays.asList( "60.00" ), shown( 2 ) );

        // A header click re-sorts through nodeStructureChanged(root): columns and rows stay.
        myModel.nodeStructureChanged( root );
        assertEquals( 5, header().size() );
        assertEquals( Arrays.asList( "sshd" ), column( 4 ) );
    }

    @Test
    void untickedColumnGoesWhenTheViewIsRebuilt() throws Exception
    {
        openView( false, "cpu.accrued", "cpu.usage", "cpu.shares" );
        myModel.setColumnDisplayed( "cpu.usage", false );
        myModel.rebuildEntireModel();
        assertEquals( Arrays.asList( "key", "cpu.accrued", "cpu.shares" ), header() );
    }

    @Test
    void expandedUserShowsItsProcessesBelowIt() throws Exception
    {
        openView( true, "cpu.usage" );
        ViewNode root = ( ViewNode )myModel.getRoot();
        int[] types = { 10, 10, 10 }; // key, key, cpu.usage
        receive( root, OfflineSession.table( types,
                new Object[] { "alice", "alice", "30" }, new Object[] { "bob", "bob", "10" } ) );
        assertEquals( Arrays.asList( "alice", "bob" ), column( 0 ) );

        // A click just right of alice's turner selects her row and leaves her collapsed.
        Rectangle cell = myTable.getCellRect( 0, 0, true );
        int turner = new DefaultTreeCellRenderer().getClosedIcon().getIconWidth();
        myTable.editCellAt( 0, 0, new MouseEvent( myTable, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + turner + 2, cell.y + 2, 1, false ) );
        assertEquals( Arrays.asList( "alice", "bob" ), column( 0 ) );

        // A click on alice's turner shows her "gathering data" row; the feeder fetches her processes.
        myTable.expandRow( 0 );
        assertEquals( Arrays.asList( "alice", LocaleManager.getTreeTableBundle().getString( "gathering_data" ), "bob" ),
                column( 0 ) );
        ViewNode alice = ( ViewNode )myModel.getChild( root, 0 );
        receive( alice, OfflineSession.table( types,
                new Object[] { "101", "101", "25" }, new Object[] { "102", "102", "5" } ) );

        assertEquals( Arrays.asList( "alice", "101", "102", "bob" ), column( 0 ) );
        assertEquals( Arrays.asList( "30", "25", "5", "10" ), column( 1 ) );
        assertEquals( alice, ( ( ViewNode )myTable.getTableModelProxy().getObjectAt( 2 ) ).getParent() );

        // A user new in the next sample is inserted below alice's processes: bob stays selected.
        myTable.setRowSelectionInterval( 3, 3 );
        receive( root, OfflineSession.table( types, new Object[] { "alice", "alice", "30" },
                new Object[] { "bob", "bob", "10" }, new Object[] { "carol", "carol", "1" } ) );
        assertEquals( Arrays.asList( "alice", "101", "102", "bob", "carol" ), column( 0 ) );
        assertEquals( "bob", myTable.getValueAt( myTable.getSelectedRow(), 0 ) );

        // A sample for collapsed alice changes no shown row: bob stays selected.
        myTable.getJTree().collapseRow( 0 );
        myTable.setRowSelectionInterval( 1, 1 );
        myModel.updateModelWithTableData( OfflineSession.table( types, new Object[] { "101", "101", "20" } ), alice );
        myModel.updateMoreInfoNode( alice, 10, true );
        assertEquals( "bob", myTable.getValueAt( myTable.getSelectedRow(), 0 ) );
    }
}
