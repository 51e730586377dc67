/*
 * Logs in as root with no daemon, opens the tree wizard on the event thread, and checks that the
 * sort box on its sampling page starts on cpu.usage.
 */
package com.fendevex.armtech.gui.viewtreetable;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * Tree wizard: the sampling page opens on the settings the window manager gives the view.
 */
class ViewWizardTest {

    @Test
    void samplingPageShowsTheViewsSortAttribute() throws Exception {
        // In the offline session, processes and users both list cpu.usage among their attributes,
        // so the sort box can hold it.
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt(() -> manager.getWindowManager().newViewTreeTableWizard());
        // The wizard window is polled for up to five seconds (100 tries, 50 ms apart), because it
        // may appear only after invokeAndWait returns.
        ViewWizard wizard = (ViewWizard) OfflineSession.awaitWindow(w -> w instanceof ViewWizard);
        // The first combo box under the sampling panel whose list holds cpu.usage is taken as the
        // sort box.
        JComboBox sort = find(wizard.mySamplingWizardPanel, JComboBox.class,
            box -> box.getModel() instanceof DefaultComboBoxModel
                && ((DefaultComboBoxModel) box.getModel()).getIndexOf("cpu.usage") >= 0);
        assertEquals("cpu.usage", sort.getSelectedItem());
    }
}
