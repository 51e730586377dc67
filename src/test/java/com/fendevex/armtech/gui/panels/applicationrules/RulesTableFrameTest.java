/*
 * Drives the application rules window through OfflineSession: it logs in as root, opens the
 * screen, answers its rule read, adds a rule on the EDT, then checks the queued AddElement fields
 * and the refreshed table row. Requests are matched in two ways: by waiting for one whose fields
 * hold the apprule node, or by their place in the queue counted from before the clicks. The order
 * of add, acknowledgement, then re-read therefore matters.
 */
package com.fendevex.armtech.gui.panels.applicationrules;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.packet.T_String;
import com.fendevex.armtech.gui.socketapi.AddElementResponse;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.socketmanager.Request;

import java.util.Arrays;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The application rules window: a rule added through its entry panel is sent to the
 * daemon, and the table shows it once the daemon's rules are read again.
 */
class RulesTableFrameTest
{
    /**
     * One rule record whose rule, appl, path and command values are the ones the table's first row
     * is expected to show.
     */
    private static final String WEB_RULE = "rule:7\npath:/usr/sbin/httpd\ncommand:httpd\nappl:5\n\n";

    @Test
    void aRuleAddedThroughTheWindowIsSentAndShown() throws Exception
    {
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt( () -> manager.getWindowManager().showRulesScreen() );
        // The request is captured before it is answered, so the frame is still waiting for its
        // rules when the answer arrives.
        Request refresh = OfflineSession.awaitRequest( f -> Arrays.asList( f ).contains( "armtech.system.apprule" ) );
        RulesTableFrame frame = ( RulesTableFrame )OfflineSession.awaitWindow( w -> w instanceof RulesTableFrame );
        // No rules yet and a single application, web, numbered 5, which the add request later
        // carries.
        answer( refresh, "", "web:5:Web_server\n" );

        // The queue length before the clicks lets sentAfter pick the first request these clicks
        // queue.
        int sent = OfflineSession.queued().length;
        onEdt( () -> {
            frame.myBaseButtons.getAddButton().doClick();
            frame.myRuleEntryPanel.myPathNameTextField.setText( "/usr/sbin/httpd" );
            frame.myRuleEntryPanel.myCommandTextField.setText( "httpd" );
            frame.myEnterButton.doClick();
        } );
        // AddElement: node, application number, path, command, rule and process strength, kernel/file option.
        Request add = OfflineSession.sentAfter( sent );
        // Fields are turned into text with String.valueOf, so numeric fields compare against
        // strings.
        assertEquals( Arrays.asList( "armtech.system.apprule", "5", "/usr/sbin/httpd", "httpd", "0", "0", "2" ),
                Arrays.stream( OfflineSession.fields( add ) ).map( String::valueOf ).toList() );

        // Acknowledging the add makes the frame read its rules again, which is the request right
        // after the add.
        add.getResponseReceiver().receiveResponse( new AddElementResponse( add, OfflineSession.header( 8, 0 ) ) );
        answer( OfflineSession.sentAfter( sent + 1 ), WEB_RULE, "web:5:Web_server\n" );
        JTable table = frame.myRulesTable.myRuleTable;
        // The check runs on the EDT so it reads the table after the model update has been applied.
        onEdt( () -> assertEquals( Arrays.asList( "7", "5", "/usr/sbin/httpd", "httpd" ), Arrays.asList(
                table.getValueAt( 0, 0 ), table.getValueAt( 0, 1 ), table.getValueAt( 0, 2 ), table.getValueAt( 0, 3 ) ) ) );
    }

    /** The daemon's GetValue reply: the rules, then the applications, both read. */
    private static void answer( Request request, String rules, String applications )
    {
        request.getResponseReceiver().receiveResponse(
                OfflineSession.values( request, new T_String( rules ), new T_String( applications ) ) );
    }

}
