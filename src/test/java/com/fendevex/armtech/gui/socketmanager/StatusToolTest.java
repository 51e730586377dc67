package com.fendevex.armtech.gui.socketmanager;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.swing.NumberTextField;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StatusToolTest {

    /**
     * Socket status tool, from its own start: the milliseconds typed into its sleep and
     * time-out boxes become the socket manager's read sleep interval and time-out period.
     */
    @Test
    void typedSleepAndTimeOutReachTheSocketManager() throws Exception {
        StatusTool.main(new String[0]);
        StatusTool tool = (StatusTool) Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof StatusTool && w.isShowing()).findFirst().get();
        List<NumberTextField> boxes = new ArrayList<>();
        onEdt(() -> {
            find(tool.getContentPane(), NumberTextField.class, b -> !boxes.add(b));
            // Sleep box first, then time-out; each value ended by Enter.
            boxes.get(0).setText("250");
            boxes.get(0).postActionEvent();
            boxes.get(1).setText("5000");
            boxes.get(1).postActionEvent();
        });
        SocketManager manager = SocketManager.getInstance();
        assertEquals(List.of(250L, 5000L), List.of(manager.getReadSleepInterval(), manager.getTimeOutPeriod()));
        onEdt(tool::dispose);
    }
}
