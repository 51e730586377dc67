package com.fendevex.armtech.gui.panels.applicationrules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.socketfeeders.OfflineSession;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

/**
 * The applications window (job 19): the daemon's list shown with the number centred and the
 * name and description on the left.
 */
class ApplicationsTableTest
{
    @Test
    void applicationsAreShownNumberCentredTextLeft() throws Exception
    {
        OfflineSession.logInAsRoot();
        ApplicationsFrame frame = new ApplicationsFrame();
        try
        {
            ApplicationsTable applications = frame.myApplicationsTable;
            applications.receiveResponse( OfflineSession.value( "web:5:Web_server\n" ) );

            JLabel[] cells = new JLabel[3];
            for( int column = 0; column < 3; column++ )
            {
                cells[column] = ( JLabel )applications.myApplicationTable.prepareRenderer(
                        applications.myApplicationTable.getCellRenderer( 0, column ), 0, column );
            }
            assertEquals( Arrays.asList( "5", "web", "Web_server" ), Arrays.asList(
                    cells[0].getText(), cells[1].getText(), cells[2].getText() ) );
            assertEquals( Arrays.asList( SwingConstants.CENTER, SwingConstants.LEFT, SwingConstants.LEFT ),
                    Arrays.asList( cells[0].getHorizontalAlignment(), cells[1].getHorizontalAlignment(),
                            cells[2].getHorizontalAlignment() ) );
        }
        finally
        {
            frame.dispose();
        }
    }
}
