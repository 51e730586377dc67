package com.fendevex.armtech.gui.guigraph;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.SortOrder;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.graph.RTGraph;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

/**
 * Graph windows, opened by the window manager as the tree's graph nodes open them and
 * answered as the daemon would.
 */
class GraphFrameTest {

    /** "Graph Top 10 Processes" asks for the ten busiest processes and plots the rows it gets back. */
    @Test
    void topTenProcessesGraphPlotsTheBusiestProcesses() throws Exception {
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt(() -> manager.getWindowManager().plotTopTenProcesses());
        Request request = OfflineSession.awaitRequest(f -> "armtech.entities.processes".equals(f[0]) && f[1].equals(10));
        assertArrayEquals(new Object[] {"armtech.entities.processes", 10, "cpu.usage",
            SortOrder.DESCENDING.getSortOrder()}, Arrays.copyOf(OfflineSession.fields(request), 4));
        // key, proc.comm
        OfflineSession.answer(request, new int[] {10, 10}, new Object[] {"42", "sleep"}, new Object[] {"7", "java "});
        JTable series = find(frameFor(request).getConsumerTable(), JTable.class, t -> true);
        assertEquals(List.of("sleep [42]", "java [7]"), List.of(series.getValueAt(0, 2), series.getValueAt(1, 2)));
    }

    /**
     * Play after Stop asks for samples again, Pause and Play stop and restart the plot following them,
     * and Hide in the consumer table's popup hides that series in the plot.
     */
    @Test
    void playPauseAndHideASeries() throws Exception {
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt(() -> manager.getWindowManager().plotTopTenUsers());
        Request request = OfflineSession.awaitRequest(f -> "armtech.entities.users".equals(f[0]) && f[1].equals(10));
        OfflineSession.answer(request, new int[] {10, 10}, new Object[] {"alice", "alice"}, new Object[] {"bob", "bob"});
        GraphFrame frame = frameFor(request);
        RTGraph graph = frame.getGraph();
        // The feeder's first sample request; the next is due a sampling interval (10 s) later.
        OfflineSession.awaitRequest(f -> "armtech.entities.users".equals(f[0]) && f[1].equals(0));
        onEdt(() -> button(frame, "graph_stop").doClick());
        long asked = samplesAsked();
        onEdt(() -> button(frame, "graph_play").doClick());
        for (int i = 0; i < 40 && samplesAsked() == asked; i++) {
            Thread.sleep(50);
        }
        assertEquals(asked + 1, samplesAsked());

        onEdt(() -> button(frame, "graph_pause").doClick());
        assertFalse(graph.isTracking());
        onEdt(() -> button(frame, "graph_play").doClick());
        assertTrue(graph.isTracking());

        JTable table = find(frame.getConsumerTable(), JTable.class, t -> true);
        onEdt(() -> {
            // The user selects bob's row, then right-clicks it for the popup.
            OfflineSession.press(table, 1, 2, false);
            OfflineSession.press(table, 1, 2, true);
        });
        String hide = LocaleManager.getMenuBundle().getString("Hide");
        onEdt(() -> find((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0], JMenuItem.class,
            item -> hide.equals(item.getText())).doClick());
        // What the plot draws: alice's series, not bob's.
        assertEquals(List.of(true, false), List.of(graph.getModel().getSeries(0).isVisible(),
            graph.getModel().getSeries(1).isVisible()));
    }

    /** The graph window the reply to the request opened. */
    private static GraphFrame frameFor(Request request) {
        return (GraphFrame) Arrays.stream(Window.getWindows()).filter(w -> w instanceof GraphFrame && w.isShowing()
            && ((GraphFrame) w).getGraphInfo() == request.getResponseReceiver()).findFirst().get();
    }

    private static JButton button(GraphFrame frame, String tooltipKey) {
        String tooltip = LocaleManager.getGraphBundle().getString(tooltipKey);
        return find(frame.getContentPane(), JButton.class, b -> tooltip.equals(b.getToolTipText()));
    }

    /** The users graph feeder's sample requests (no crop) queued so far. */
    private static long samplesAsked() {
        return Arrays.stream(OfflineSession.queued()).map(OfflineSession::fields)
            .filter(f -> "armtech.entities.users".equals(f[0]) && f[1].equals(0)).count();
    }
}
