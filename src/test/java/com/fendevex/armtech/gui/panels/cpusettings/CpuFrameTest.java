package com.fendevex.armtech.gui.panels.cpusettings;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.packet.T_Float_D;
import com.fendevex.armtech.gui.packet.V_SetValue;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.ClientErrorMessage;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.NumberTextField;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class CpuFrameTest {

    /**
     * General settings: the window shows the daemon's half-life and quantum values, and
     * Apply sends the two the user changed, and only those.
     */
    @Test
    void generalWindowShowsTheDaemonsValuesAndAppliesTheChangedOnes() throws Exception {
        GuiManager manager = OfflineSession.logInAsRoot();
        // The server's permission level is the one its login was given.
        assertTrue(manager.getPrimaryServer().isSuperUser());
        onEdt(() -> manager.getWindowManager().showGeneralSettingScreen());
        Request request = OfflineSession.awaitRequest(
            f -> Arrays.asList(f).contains("armtech.entities.globals.0.cpu.halflife"));
        CpuFrame frame = (CpuFrame) Arrays.stream(Window.getWindows())
            .filter(w -> w instanceof CpuFrame && w.isShowing()).findFirst().get();
        String apply = LocaleManager.getButtonBundle().getString("Apply");
        // Apply before the daemon's values arrive has nothing to compare against and sends nothing.
        onEdt(() -> find(frame.getContentPane(), JButton.class, b -> apply.equals(b.getText())).doClick());
        // The reply, in the order asked: half-life, quantum min, quantum max.
        request.getResponseReceiver().receiveResponse(OfflineSession.values(request,
            new T_Float_D(5.0), new T_Float_D(0.01), new T_Float_D(0.1)));
        List<NumberTextField> boxes = new ArrayList<>();
        onEdt(() -> find(frame.getContentPane(), NumberTextField.class, b -> !boxes.add(b)));
        onEdt(() -> {
            assertEquals(List.of("5.000", "0.010000", "0.100000"),
                List.of(boxes.get(0).getText(), boxes.get(1).getText(), boxes.get(2).getText()));
            // The user types a new half-life and maximum quantum, each ended by Enter, and applies.
            boxes.get(0).setText("10");
            boxes.get(0).postActionEvent();
            boxes.get(2).setText("0.2");
            boxes.get(2).postActionEvent();
            find(frame.getContentPane(), JButton.class, b -> apply.equals(b.getText())).doClick();
        });
        List<List<Object>> sets = new ArrayList<>();
        for (Request queued : OfflineSession.queued()) {
            if (queued.getRequestPacket() instanceof V_SetValue) {
                Object[] f = OfflineSession.fields(queued);
                sets.add(List.of(f[0], f[2]));
            }
        }
        assertEquals(List.of(List.of("armtech.knownentities.globals.0.cpu.halflife", 10.0),
            List.of("armtech.knownentities.globals.0.cpu.quantum.max", 0.2)), sets);
        // A failed re-read ends the update: Refresh can be pressed again.
        Request reread = OfflineSession.sentAfter(OfflineSession.queued().length - 1);
        reread.getResponseReceiver().receiveResponse(new BadResponse(reread, ClientErrorMessage.UNKNOWN));
        String refresh = LocaleManager.getButtonBundle().getString("Refresh");
        onEdt(() -> assertTrue(find(frame.getContentPane(), JButton.class, b -> refresh.equals(b.getText())).isEnabled()));
        // Text that is no number is told to the format listeners.
        onEdt(() -> {
            boolean[] told = new boolean[1];
            boxes.get(1).addFormatExceptionListener(event -> told[0] = true);
            boxes.get(1).setText(".");
            boxes.get(1).postActionEvent();
            assertTrue(told[0]);
        });
        onEdt(frame::dispose);
    }
}
