package com.fendevex.armtech.gui.panels.applicationrules;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.AddElementResponse;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.util.NumericTextField;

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
 * The applications window: it shows the daemon's list (number centred, name and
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
        ApplicationsFrame frame = ( ApplicationsFrame )OfflineSession.awaitWindow( w -> w instanceof ApplicationsFrame );
        JTable table = frame.myApplicationsTable.myApplicationTable;
        onEdt( () -> assertEquals( Arrays.asList( "5", "web", "Web_server", SwingConstants.CENTER, SwingConstants.LEFT ),
                Arrays.asList( cell( table, 0 ).getText(), cell( table, 1 ).getText(), cell( table, 2 ).getText(),
                        cell( table, 0 ).getHorizontalAlignment(), cell( table, 2 ).getHorizontalAlignment() ) ) );

        // Adding under the selected row's number is refused, and nothing is sent.
        int sent = OfflineSession.queued().length;
        SwingUtilities.invokeLater( () -> {
            table.setRowSelectionInterval( 0, 0 );
            frame.myBaseButtons.getAddButton().doClick();
            frame.myApplicationEntryPanel.myApplicationNumberField.setText( "5" );
            frame.myApplicationEntryPanel.myApplicationNameField.setText( "mail" );
            frame.myEnterButton.doClick();
        } );
        JDialog refused = ( JDialog )OfflineSession.awaitWindow( w -> w instanceof JDialog );
        assertEquals( sent, OfflineSession.queued().length );
        onEdt( () -> {
            refused.dispose();
            frame.myCancelButton.doClick();
        } );

        // The number field keeps its five digits when the login window's six-digit port field is made.
        onEdt( () -> {
            frame.myBaseButtons.getAddButton().doClick();
            new NumericTextField( 6 );
            frame.myApplicationEntryPanel.myApplicationNumberField.setText( "123456" );
            assertEquals( "", frame.myApplicationEntryPanel.myApplicationNumberField.getText() );
            frame.myCancelButton.doClick();
        } );

        // Add: the entry panel offers the first free number; the user names the application.
        onEdt( () -> {
            frame.myBaseButtons.getAddButton().doClick();
            frame.myApplicationEntryPanel.myApplicationNameField.setText( "mail" );
            frame.myApplicationEntryPanel.myApplicationDescriptionField.setText( "Mail" );
            frame.myEnterButton.doClick();
        } );
        assertEquals( Arrays.asList( "armtech.system.appl", "mail", "0", "Mail" ), fieldsOf( OfflineSession.sentAfter( sent ) ) );
        accepted( OfflineSession.sentAfter( sent ) );
        answer( OfflineSession.sentAfter( sent + 1 ), "mail:0:Mail\nweb:5:Web_server\n" );

        // Edit the second row's description.
        sent = OfflineSession.queued().length;
        onEdt( () -> {
            table.setRowSelectionInterval( 1, 1 );
            frame.myBaseButtons.getEditButton().doClick();
            frame.myApplicationEntryPanel.myApplicationDescriptionField.setText( "Web server" );
            frame.myEnterButton.doClick();
        } );
        assertEquals( Arrays.asList( "armtech.system.appl", "web", "5", "Web server" ), fieldsOf( OfflineSession.sentAfter( sent ) ) );
        accepted( OfflineSession.sentAfter( sent ) );
        answer( OfflineSession.sentAfter( sent + 1 ), "mail:0:Mail\nweb:5:Web server\n" );

        // Delete the first row, confirmed with Yes.
        sent = OfflineSession.queued().length;
        SwingUtilities.invokeLater( () -> {
            table.setRowSelectionInterval( 0, 0 );
            frame.myBaseButtons.getDeleteButton().doClick();
        } );
        JDialog dialog = ( JDialog )OfflineSession.awaitWindow( w -> w instanceof JDialog && w != refused );
        onEdt( () -> OfflineSession.find( dialog, JButton.class,
                b -> b.getText().equals( UIManager.getString( "OptionPane.yesButtonText" ) ) ).doClick() );
        assertEquals( Arrays.asList( "armtech.system.appl", "0" ), fieldsOf( OfflineSession.sentAfter( sent ) ) );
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

    /** The daemon's list, as the reply to a GetValue request. */
    private static void answer( Request request, String applications ) throws Exception
    {
        request.getResponseReceiver().receiveResponse( OfflineSession.value( applications ) );
    }

    /** The daemon accepts an AddElement request: a reply with status 0, and the list is asked again. */
    private static void accepted( Request request ) throws Exception
    {
        request.getResponseReceiver().receiveResponse( new AddElementResponse( request, OfflineSession.header( 8, 0 ) ) );
    }
}
