package com.fendevex.armtech.gui.panels.applicationrules;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.PacketFieldData;
import com.fendevex.armtech.gui.packet.PacketHeader;
import com.fendevex.armtech.gui.packet.T_String;
import com.fendevex.armtech.gui.packet.T_Value;
import com.fendevex.armtech.gui.packet.V_GetValue;
import com.fendevex.armtech.gui.socketapi.AddElementResponse;
import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.socketmanager.Request;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The application rules window (job 20): a rule added through its entry panel is sent to the
 * daemon, and the table shows it once the daemon's rules are read again.
 */
class RulesTableFrameTest
{
    private static final String WEB_RULE = "rule:7\npath:/usr/sbin/httpd\ncommand:httpd\nappl:5\n\n";

    @Test
    void aRuleAddedThroughTheWindowIsSentAndShown() throws Exception
    {
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt( () -> manager.getWindowManager().showRulesScreen() );
        Request refresh = OfflineSession.awaitRequest( f -> Arrays.asList( f ).contains( "armtech.system.apprule" ) );
        RulesTableFrame frame = showingRulesWindow();
        answer( refresh, "", "web:5:Web_server\n" );

        int sent = OfflineSession.queued().length;
        onEdt( () -> {
            frame.myBaseButtons.getAddButton().doClick();
            frame.myRuleEntryPanel.myPathNameTextField.setText( "/usr/sbin/httpd" );
            frame.myRuleEntryPanel.myCommandTextField.setText( "httpd" );
            frame.myEnterButton.doClick();
        } );
        // AddElement: node, application number, path, command, rule and process strength, kernel/file option.
        Request add = sentAfter( sent );
        assertEquals( Arrays.asList( "armtech.system.apprule", "5", "/usr/sbin/httpd", "httpd", "0", "0", "2" ),
                Arrays.stream( OfflineSession.fields( add ) ).map( String::valueOf ).toList() );

        accepted( add );
        answer( sentAfter( sent + 1 ), WEB_RULE, "web:5:Web_server\n" );
        JTable table = frame.myRulesTable.myRuleTable;
        onEdt( () -> assertEquals( Arrays.asList( "7", "5", "/usr/sbin/httpd", "httpd" ), Arrays.asList(
                table.getValueAt( 0, 0 ), table.getValueAt( 0, 1 ), table.getValueAt( 0, 2 ), table.getValueAt( 0, 3 ) ) ) );
    }

    private static RulesTableFrame showingRulesWindow() throws InterruptedException
    {
        for( int i = 0; i < 100; i++ )
        {
            for( Window window : Window.getWindows() )
            {
                if( window instanceof RulesTableFrame && window.isShowing() )
                {
                    return ( RulesTableFrame )window;
                }
            }
            Thread.sleep( 50 );
        }
        throw new AssertionError( "the rules window is not showing" );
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

    /** The daemon's GetValue reply: the rules, then the applications, both read. */
    private static void answer( Request request, String rules, String applications )
    {
        request.getResponseReceiver().receiveResponse( new GetValuesResponse( request, new V_GetValue( new T_Value(
                new PacketFieldData[] { new T_String( rules ), new T_String( applications ) }, new boolean[] { true, true } ) ) ) );
    }

    /** The daemon accepts an AddElement request: a reply header with status 0. */
    private static void accepted( Request request ) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new PacketHeader( 32, 8, 0, 0, 255, 0, 0L ).write( new DataOutputStream( bytes ) );
        request.getResponseReceiver().receiveResponse( new AddElementResponse( request, AbstractPacket.read(
                new DataInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ), new PacketHeader( 8, 0, 0, 255, 0, 0L ) ) ) );
    }
}
