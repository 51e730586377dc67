package com.fendevex.armtech.gui.panels.licensingpanel;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.T_String;
import com.fendevex.armtech.gui.socketapi.SetValueResponse;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.util.LocaleManager;

import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class LicenceFrameTest {

    /**
     * Licensing: the daemon's licence and manifest texts show, and an added key that the
     * daemon refuses (status 60, bad licence, as the stand-in answers every key) is shown as refused.
     */
    @Test
    void licenceWindowShowsTheTextsAndARefusedKey() throws Exception {
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt(() -> manager.getWindowManager().showLicencingScreen());
        Request read = OfflineSession.awaitRequest(f -> Arrays.asList(f).contains("armtech.entities.license"));
        read.getResponseReceiver().receiveResponse(OfflineSession.values(read,
            new T_String("No licence key is installed."), new T_String("No licensed features.")));
        // The frame asks before it shows itself.
        LicenceFrame frame = (LicenceFrame) OfflineSession.awaitWindow(w -> w instanceof LicenceFrame);
        onEdt(() -> {
            assertEquals(List.of("No licence key is installed.", "No licensed features."),
                List.of(frame.myLicenseTextArea.getText(), frame.myManifestTextArea.getText()));
            frame.myNewLicenseField.setText("KEY-1234");
            String tip = LocaleManager.getButtonBundle().getString("Add_new_license");
            find(frame.getContentPane(), JButton.class, b -> tip.equals(b.getToolTipText())).doClick();
        });
        Request add = OfflineSession.awaitRequest(f -> f[0].equals("armtech.knownentities.license"));
        assertEquals("KEY-1234", OfflineSession.fields(add)[2]);

        // The daemon's reply: a bare SetValue with status 60.
        AbstractPacket refusal = OfflineSession.header(5, 60);
        // The error dialog is modal, so the reply is delivered on a thread of its own, as a socket thread would.
        Thread reply = new Thread(() -> add.getResponseReceiver().receiveResponse(new SetValueResponse(add, refusal)));
        reply.start();
        JOptionPane pane = find((JDialog) OfflineSession.awaitWindow(w -> w instanceof JDialog), JOptionPane.class, p -> true);
        assertEquals(LocaleManager.getGeneralBundle().getString("add_license_error"), pane.getMessage());
        onEdt(() -> find(pane, JButton.class, b -> true).doClick());
        reply.join(5000);
    }
}
