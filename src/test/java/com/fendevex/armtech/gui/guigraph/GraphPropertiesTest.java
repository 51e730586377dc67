package com.fendevex.armtech.gui.guigraph;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.ClientErrorMessage;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.util.LocaleManager;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Graph properties: a changed consumer type is applied with an attribute of that type.
 */
class GraphPropertiesTest {

    @Test
    void newConsumerTypeIsAppliedWithItsAttribute() throws Exception {
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt(() -> manager.getWindowManager().plotTopTenUsers());
        OfflineSession.answer(OfflineSession.awaitRequest(f -> "armtech.entities.users".equals(f[0])),
            new int[] {10, 10}, new Object[] {"alice", "alice"});
        GraphFrame frame = (GraphFrame) OfflineSession.awaitWindow(w -> w instanceof GraphFrame);
        JButton open = find(frame.getContentPane(), JButton.class, b -> LocaleManager.getGraphBundle()
            .getString("graph_properties").equals(b.getToolTipText()));
        // The dialog is modal, so it is opened without waiting for it.
        SwingUtilities.invokeLater(open::doClick);
        JDialog dialog = (JDialog) OfflineSession.awaitWindow(w -> w instanceof JDialog && w.getOwner() == frame);
        // A failed read of the consumer list leaves the graph's consumers chosen.
        ManualSelectionPanel consumers = find(dialog.getContentPane(), ManualSelectionPanel.class, p -> true);
        // The panel's own list asks for the key column alone, where the graph's samples ask for
        // cpu.usage.
        OfflineSession.answer(OfflineSession.awaitRequest(
            f -> f.length > 2 && "key".equals(f[2]) && "key".equals(f[f.length - 1])),
            new int[] {10, 10}, new Object[] {"alice", "alice"});
        onEdt(() -> consumers.receiveResponse(new BadResponse(null, ClientErrorMessage.UNKNOWN)));
        onEdt(() -> assertEquals(List.of("alice"), List.of(consumers.getConsumerNames())));
        String process = LocaleManager.getGraphBundle().getString("consumer_type_p");
        onEdt(() -> find(dialog.getContentPane(), JRadioButton.class, b -> b.getText().equals(process)).doClick());
        // The attribute list is filled for the new type on a later turn of the event thread.
        onEdt(() -> find(dialog.getContentPane(), GraphProperties.class, p -> true).onApply());
        assertEquals("processes", frame.getGraphInfo().getConsumerType());
        assertEquals("cpu.usage", frame.getGraphInfo().getConsumerAttribute());
        onEdt(dialog::dispose);
    }
}
