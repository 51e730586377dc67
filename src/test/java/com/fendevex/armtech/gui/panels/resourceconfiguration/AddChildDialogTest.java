/*
 * Walks the resource configuration screen from a user row to the add child dialog and checks the
 * SetValue its Apply queues. The test first registers extra consumer types and sets the policy
 * path. It then answers each table read in the order the screen asks: users when the screen opens,
 * user applications when the row expands, groups when the dialog opens. Each read is awaited by
 * node name, and rows are polled, because the tree fills in on other threads.
 */
package com.fendevex.armtech.gui.panels.resourceconfiguration;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.panels.toolbar.ToolBarButton;
import com.fendevex.armtech.gui.socketapi.ChildInfo;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableFrame;
import com.fendevex.swing.NumberAdjusterBox;
import com.fendevex.swing.treetable.TreeTable;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

/**
 * Resource consumer configuration: under a user:application row, Add group opens the
 * add child dialog, and its Apply sets the initial shares of the user:group:application key.
 */
class AddChildDialogTest
{
    @Test
    void aGroupAddedUnderAUserApplicationSetsTheSharesOfItsKey() throws Exception
    {
        GuiManager manager = OfflineSession.logInAsRoot();
        // Each extra type gets key and cpu.shares attributes from type, so the screen has a shares
        // attribute to set under it.
        for( String type : new String[] { "groups", "userapplications", "usergroupapplications" } )
        {
            manager.getResourceConsumerTypesList().add( type( type ) );
        }
        // The daemon's policy path: users, then user:application, then user:group:application.
        PolicyPathMgr.getInstance().receiveResponse( OfflineSession.value( "u+a+g" ) );

        onEdt( () -> manager.getWindowManager().showResourceScreen() );
        // A single user, alice, with shares 16; the int array gives one type code per field.
        OfflineSession.answer( OfflineSession.awaitRequest( f -> f[0].equals( "armtech.knownentities.users" ) ),
                new int[] { 10, 10, 2 }, new Object[] { "alice", "alice", 16 } );
        ViewTreeTableFrame view = ( ViewTreeTableFrame )OfflineSession.awaitWindow( w -> w instanceof ViewTreeTableFrame );
        TreeTable table = view.getTreeTable();
        // Waits for the user row before expanding it, since row 0 must exist.
        rows( table, 1 );
        onEdt( () -> table.expandRow( 0 ) );
        // The user application key is the user and the application joined by a colon.
        OfflineSession.answer( OfflineSession.awaitRequest( f -> f[0].equals( "armtech.knownentities.userapplications" ) ),
                new int[] { 10, 10, 2 }, new Object[] { "alice:web", "alice:web", 16 } );
        // Two rows: alice and, beneath it, alice:web.
        rows( table, 2 );
        onEdt( () -> {
            // Pressing row 1 selects alice:web, the row the group is added under.
            OfflineSession.press( table, 1, 1, false );
            String tooltip = LocaleManager.getResourceConfigurationBundle().getString( "add_group_tp" );
            OfflineSession.find( view.getContentPane(), ToolBarButton.class, b -> tooltip.equals( b.getToolTipText() ) ).doClick();
        } );
        // Two group rows, admin and staff, each with the key field only.
        OfflineSession.answer( OfflineSession.awaitRequest( f -> f[0].equals( "armtech.knownentities.groups" ) ),
                new int[] { 10 }, new Object[] { "admin" }, new Object[] { "staff" } );
        AddChildDialog dialog = ( AddChildDialog )OfflineSession.awaitWindow( w -> w instanceof AddChildDialog );
        onEdt( () -> {
            OfflineSession.find( dialog.getContentPane(), JList.class, l -> true ).setSelectedValue( "staff", false );
            NumberAdjusterBox shares = OfflineSession.find( dialog.getContentPane(), NumberAdjusterBox.class, b -> true );
            shares.getTextField().setText( "32" );
            // postActionEvent commits the typed 32, as Enter would.
            shares.getTextField().postActionEvent();
            String apply = LocaleManager.getButtonBundle().getString( "Apply" );
            // The key in the assertion orders user, group, application, alice:staff:web, though
            // the policy path lists application before group.
            OfflineSession.find( dialog.getContentPane(), JButton.class, b -> apply.equals( b.getText() ) ).doClick();
        } );
        // SetValue: the node, the data index of an integer (2), the shares.
        assertEquals( Arrays.asList( "armtech.knownentities.usergroupapplications.alice:staff:web.cpu.shares", 2, 32 ),
                Arrays.asList( OfflineSession.fields( OfflineSession.awaitRequest(
                        f -> f[0].toString().startsWith( "armtech.knownentities.usergroupapplications." ) ) ) ) );
    }

    /** A consumer type with the key and cpu.shares attributes, as the daemon lists them. */
    private static ResourceConsumer type( String name )
    {
        ResourceConsumer consumer = new ResourceConsumer( name );
        // The type codes match those used in the answers: 10 for the key, 2 for the shares.
        consumer.setAttributeList( new ArrayList<>( Arrays.asList( new ChildInfo( 0, 0, 10, "", "key", "", "", "" ),
                new ChildInfo( 0, 0, 2, "", "cpu.shares", "", "", "" ) ) ) );
        return consumer;
    }

    private static void rows( TreeTable table, int count ) throws InterruptedException
    {
        // Polls up to 100 times, 50 ms apart; the assertion then fails with the actual row count
        // if the rows never came.
        for( int i = 0; i < 100 && table.getRowCount() < count; i++ )
        {
            Thread.sleep( 50 );
        }
        assertEquals( count, table.getRowCount() );
    }
}
