package com.fendevex.armtech.gui.panels.applicationrules;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.PacketHeader;
import com.fendevex.armtech.gui.socketapi.AddElementResponse;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.socketmanager.Request;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/**
 * The applications window (job 19): it shows the daemon's list (number centred, name and
 * description on the left), and its Add, Edit and Delete send the changed applications.
 */
class ApplicationsTableTest
{
    @Test
    void applicationsAreShownAddedEditedAndDeleted() throws Exception
    {
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt( () -> manager.getWindowManager().showApplicationsScreen() );
        answer( OfflineSession.awaitRequest( f -> Arrays.asList( f ).contains( "armtech.system.appl" ) ), "web:5:Web_server\n" );
        ApplicationsFrame frame = showing( ApplicationsFrame.class );
        JTable table = frame.myApplicationsTable.myApplicationTable;
        onEdt( () -> assertEquals( Arrays.asList( "5", "web", "Web_server", SwingConstants.CENTER, SwingConstants.LEFT ),
                Arrays.asList( cell( table, 0 ).getText(), cell( table, 1 ).getText(), cell( table, 2 ).getText(),
                        cell( table, 0 ).getHorizontalAlignment(), cell( table, 2 ).getHorizontalAlignment() ) ) );

        // Add: the entry panel offers the first free number; the user names the application.
        int sent = OfflineSession.queued().length;
        onEdt( () -> {
            frame.myBaseButtons.getAddButton().doClick();
            frame.myApplicationEntryPanel.myApplicationNameField.setText( "mail" );
            frame.myApplicationEntryPanel.myApplicationDescriptionField.setText( "Mail" );
            frame.myEnterButton.doClick();
        } );
        assertEquals( Arrays.asList( "armtech.system.appl", "mail", "0", "Mail" ), fieldsOf( sentAfter( sent ) ) );
        accepted( sentAfter( sent ) );
        answer( sentAfter( sent + 1 ), "mail:0:Mail\nweb:5:Web_server\n" );

        // Edit the second row's description.
        sent = OfflineSession.queued().length;
        onEdt( () -> {
            table.setRowSelectionInterval( 1, 1 );
            frame.myBaseButtons.getEditButton().doClick();
            frame.myApplicationEntryPanel.myApplicationDescriptionField.setText( "Web server" );
            frame.myEnterButton.doClick();
        } );
        assertEquals( Arrays.asList( "armtech.system.appl", "web", "5", "Web server" ), fieldsOf( sentAfter( sent ) ) );
        accepted( sentAfter( sent ) );
        answer( sentAfter( sent + 1 ), "mail:0:Mail\nweb:5:Web server\n" );

        // Delete the first row, confirmed with Yes.
        sent = OfflineSession.queued().length;
        SwingUtilities.invokeLater( () -> {
            table.setRowSelectionInterval( 0, 0 );
            frame.myBaseButtons.getDeleteButton().doClick();
        } );
        JDialog dialog = showing( JDialog.class );
        onEdt( () -> OfflineSession.find( dialog, JButton.class,
                b -> b.getText().equals( UIManager.getString( "OptionPane.yesButtonText" ) ) ).doClick() );
        assertEquals( Arrays.asList( "armtech.system.appl", "0" ), fieldsOf( sentAfter( sent ) ) );
    }

    /** Waits for a showing window of the type. */
    private static <T extends Window> T showing( Class<T> type ) throws InterruptedException
    {
        for( int i = 0; i < 100; i++ )
        {
            for( Window window : Window.getWindows() )
            {
                if( type.isInstance( window ) && window.isShowing() )
                {
                    return type.cast( window );
                }
            }
            Thread.sleep( 50 );
        }
        throw new AssertionError( "no " + type.getSimpleName() + " is showing" );
    }

    /** The renderer's label for row 0 of a column. */
    private static JLabel cell( JTable table, int column )
    {
        return ( JLabel )table.prepareRenderer( table.getCellRenderer( 0, column ), 0, column );
    }

    private static List<String> fieldsOf( Request request )
    {
        return Arrays.stream( OfflineSession.fields( request ) ).map( String::valueOf ).toList();
    }

    /** Waits for the request queued after the given number of requests. */
    private static Request sentAfter( int count ) throws InterruptedException
    {
        for( int i = 0; i < 100 && OfflineSession.queued().length <= count; i++ )
        {
            Thread.sleep( 50 );
        }
        Request[] queued = OfflineSession.queued();
        if( queued.length <= count )
        {
            throw new AssertionError( "no request was sent" );
        }
        return queued[count];
    }

    /** The daemon's list, as the reply to a GetValue request. */
    private static void answer( Request request, String applications ) throws Exception
    {
        request.getResponseReceiver().receiveResponse( OfflineSession.value( applications ) );
    }

    /** The daemon accepts an AddElement request: a reply header with status 0, and the list is asked again. */
    private static void accepted( Request request ) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new PacketHeader( 32, 8, 0, 0, 255, 0, 0L ).write( new DataOutputStream( bytes ) );
        request.getResponseReceiver().receiveResponse( new AddElementResponse( request, AbstractPacket.read(
                new DataInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ), new PacketHeader( 8, 0, 0, 255, 0, 0L ) ) ) );
    }
}
