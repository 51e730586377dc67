/*
 * Checks the range test of the confirmation screen for a user's attribute. apply opens the screen
 * for user 1000 on the EDT, types the text and calls onApply, then returns either the value of the
 * queued SetValue or the status bar message. An unchanged queue length means nothing was sent, so
 * the status text is returned instead.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.swing.StatusBar;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ConfirmationScreenTest {

    /**
     * Changing a value: the screen sends a value inside the attribute's range and refuses one
     * outside it.
     */
    @Test
    void applySendsValuesInRangeAndRefusesOthers() throws Exception {
        OfflineSession.logInAsRoot();
        // 256 is refused and 255 sent for cpu.shares, so 255 is the highest value the screen
        // applies; a fractional attribute is checked as well.
        assertEquals("Value Out Of Bound", apply("cpu.shares", 16, "256"));
        assertEquals("255", apply("cpu.shares", 16, "255"));
        assertEquals("Value Out Of Bound", apply("cpu.quantum.max", 0.1, "0.6"));
    }

    /** Applies the text on a user's attribute; returns the value sent, or the status text. */
    private static String apply(String attribute, Object current, String text) throws Exception {
        int before = OfflineSession.queued().length;
        // One-element arrays let the lambdas run on the EDT hand the screen and the status text
        // back to the test thread.
        ConfirmationScreen[] screen = new ConfirmationScreen[1];
        onEdt(() -> {
            GuiManager.getInstance().getWindowManager().showConfirmationScreen(
                () -> {}, new ResourceConsumer("users"), "1000", attribute, current);
            // The first open ConfirmationScreen among all frames is taken.
            screen[0] = (ConfirmationScreen) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof ConfirmationScreen).findFirst().get();
            find(screen[0].getContentPane(), JTextField.class, f -> true).setText(text);
            screen[0].onApply();
        });
        // The status text is read in a second EDT task, after the one that applied has finished.
        String[] result = new String[1];
        onEdt(() -> result[0] = find(screen[0].getContentPane(), StatusBar.class, b -> true)
            .getInformationLabel().getText().trim());
        if (OfflineSession.queued().length == before) {
            return result[0];
        }
        Object[] sent = OfflineSession.lastSent();
        assertEquals("armtech.knownentities.users.1000." + attribute, sent[0]);
        // Field 0 is the attribute's node and field 2 the value sent.
        return sent[2].toString();
    }
}
