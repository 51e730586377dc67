package com.fendevex.armtech.gui.panels.consumerproperties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.panels.toolbar.ToolBarButton;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableFrame;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The consumer properties window: one process's attributes, grouped by category,
 * filled from the GetTable reply it asks for.
 */
class ConsumerFrameTest
{
    @Test
    void attributesOfAProcessAreListedByCategoryWithTheirValues() throws Exception
    {
        GuiManager manager = OfflineSession.logInAsRoot();
        ConsumerFrame frame = new ConsumerFrame();
        try
        {
            frame.setResourceConsumer( OfflineSession.ROOT, manager.getResourceConsumerType( "processes" ), "42" );
            // The reply to its request: key, cpu.accrued, cpu.usage, cpu.shares, proc.args, proc.comm.
            frame.receiveResponse( OfflineSession.table( new int[] { 10, 10, 10, 2, 10, 10 },
                    new Object[] { "42", "1.5", null, 16, "sleep 60", "sleep" } ) );

            JTable table = OfflineSession.find( frame.getContentPane(), JTable.class, t -> true );
            assertEquals( Arrays.asList( "key", "", "key", "42", "cpu", "", "cpu.accrued", "1.5",
                    "cpu.usage", " - ", "cpu.shares", "16", "proc", "" ), cells( table ) );
        }
        finally
        {
            frame.dispose();
        }
    }

    /** Tree view toolbar: its Consumer Properties button opens the chosen row's window. */
    @Test
    void treeViewToolbarButtonOpensTheChosenRowsProperties() throws Exception
    {
        GuiManager manager = OfflineSession.logInAsRoot();
        OfflineSession.onEdt( () -> manager.getWindowManager().newViewTreeTableUsers() );
        Request request = OfflineSession.awaitRequest( f -> "armtech.entities.users".equals( f[0] ) );
        // key, key, cpu.accrued, cpu.usage, cpu.shares
        OfflineSession.answer( request, new int[] { 10, 10, 10, 10, 2 }, new Object[] { "alice", "alice", "1.5", "3.75", 16 } );
        ViewTreeTableFrame view = ( ViewTreeTableFrame )Arrays.stream( Window.getWindows() )
                .filter( w -> w instanceof ViewTreeTableFrame && w.isShowing() ).findFirst().get();
        for( int i = 0; i < 100 && view.getTreeTable().getRowCount() < 1; i++ )
        {
            Thread.sleep( 50 );
        }
        OfflineSession.onEdt( () -> {
            ToolBarButton button = OfflineSession.find( view.getContentPane(), ToolBarButton.class,
                    b -> b.isShowing() && b.getToolTipText().equals( LocaleManager.getTreeTableBundle().getString( "Consumer_tooltip" ) ) );
            // A row chosen from the keyboard enables the button.
            view.getTreeTable().setRowSelectionInterval( 0, 0 );
            assertTrue( button.isEnabled() );
            // The user clicks the row, which selects it and enables the button.
            OfflineSession.press( view.getTreeTable(), 0, 1, false );
            button.doClick();
        } );
        OfflineSession.awaitRequest( f -> Arrays.asList( f ).contains( "key==\"alice\"" ) );
        assertTrue( Arrays.stream( Window.getWindows() ).anyMatch( w -> w instanceof ConsumerFrame && w.isShowing() ) );
    }

    /** Every row's name and value, as text; null (a category's value) as "". */
    private static List<String> cells( JTable table )
    {
        String[] cells = new String[table.getRowCount() * 2];
        for( int i = 0; i < cells.length; i++ )
        {
            Object value = table.getValueAt( i / 2, i % 2 );
            cells[i] = value == null ? "" : value.toString();
        }
        return Arrays.asList( cells );
    }
}
