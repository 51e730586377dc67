package com.fendevex.armtech.gui.panels.consumerproperties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.guimanager.GuiManager;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The consumer properties window (jobs 8 and 9): one process's attributes, grouped by category,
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

            JTable table = tableIn( frame.getContentPane() );
            assertEquals( Arrays.asList( "key", "", "key", "42", "cpu", "", "cpu.accrued", "1.5",
                    "cpu.usage", " - ", "cpu.shares", "16", "proc", "" ), cells( table ) );
        }
        finally
        {
            frame.dispose();
        }
    }

    private static JTable tableIn( Container container )
    {
        for( Component component : container.getComponents() )
        {
            JTable table = component instanceof JTable ? ( JTable )component
                    : component instanceof Container ? tableIn( ( Container )component ) : null;
            if( table != null )
            {
                return table;
            }
        }
        return null;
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
