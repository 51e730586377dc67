package com.fendevex.swing.treetable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.Test;

/**
 * The table rows TableModelProxy works out from the model's inserts and removals, with the root
 * hidden as in every window of the program.
 */
class TableModelProxyTest
{
    @Test
    void insertsAndRemovalsReachTheTableAsTheRowsTheyTouch()
    {
        DefaultTreeTableNode root = new DefaultTreeTableNode();
        DefaultTreeTableModel model = new DefaultTreeTableModel( root );
        model.addColumn( "name", "" );
        TreeTable table = new TreeTable( model, 0 );
        table.setRootVisible( false );
        // Each event as "type@first row/row count at that moment".
        List<String> events = new ArrayList<>();
        table.getTableModelProxy().addTableModelListener( e -> events.add(
                e.getType() + "@" + e.getFirstRow() + "/" + table.getRowCount() ) );

        DefaultTreeTableNode a = new DefaultTreeTableNode();
        DefaultTreeTableNode b = new DefaultTreeTableNode();
        DefaultTreeTableNode c = new DefaultTreeTableNode();
        DefaultTreeTableNode d = new DefaultTreeTableNode();
        model.insertNodeInto( a, root, 0 );
        table.setRootExpanded( true );
        model.insertNodeInto( b, root, 1 ); // rows: a b
        model.insertNodeInto( c, a, 0 );
        table.expandRow( 0 );               // rows: a c b
        events.clear();

        model.insertNodeInto( d, a, 1 );    // rows: a c d b
        model.removeNodeFromParent( c );    // rows: a d b
        model.removeNodeFromParent( d );    // rows: a b
        model.insertNodeInto( c, root, 0 ); // rows: c a b

        int insert = TableModelEvent.INSERT;
        int delete = TableModelEvent.DELETE;
        assertEquals( Arrays.asList( insert + "@2/4", delete + "@1/3", delete + "@1/2", insert + "@0/3" ), events );
        assertFalse( table.isCellEditable( 7, 0 ) ); // no row 7: no node, not editable
    }
}
