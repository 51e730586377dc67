/*
 * Logs in offline as root, then drives a GraphWizard over a fresh GraphInstanceInformation on the
 * event thread, one onNext per page. It picks the process consumer type and the automatic choice
 * of the highest consumers. Between those steps it checks what the wizard wrote into the
 * information object. At the end it checks the first four fields of the last request sent: table,
 * count 10, attribute and descending order.
 */
package com.fendevex.armtech.gui.guigraph;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.socketapi.SortOrder;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.util.LocaleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

class GraphWizardTest {

    /** Graph wizard: chosen type and attribute, automatic choice of the ten highest. */
    @Test
    void wizardAsksForTheHighestConsumersOfTheChosenType() throws Exception {
        OfflineSession.logInAsRoot();
        GraphInstanceInformation info = new GraphInstanceInformation();
        // A one-element array, because the lambdas cannot assign a local variable and the wizard
        // is built inside one.
        GraphWizard[] wizard = new GraphWizard[1];
        onEdt(() -> {
            wizard[0] = new GraphWizard(info, null, "wizard", false);
            wizard[0].onNext();
            // Globals are listed by the daemon but are no consumer type.
            List<String> offered = new ArrayList<>();
            // ArrayList.add returns true, so the predicate is false for every button; the search
            // serves only to record the text of each showing radio button in the order visited.
            find(wizard[0].getContentPane(), JRadioButton.class, b -> b.isShowing() && !offered.add(b.getText()));
            assertEquals(List.of("User", "Process"), offered);
            radio(wizard[0], "consumer_type_p").doClick();
            wizard[0].onNext();
        });
        // The type is checked after the event-thread block returns, once onNext has stored the
        // chosen type.
        assertEquals("processes", info.getConsumerType());
        // The attribute list fills on a later turn of the event thread.
        onEdt(() -> wizard[0].onNext());
        assertEquals("cpu.accrued", info.getConsumerAttribute());
        onEdt(() -> {
            wizard[0].onNext();
            radio(wizard[0], "wizard_automatic_selection_highest").doClick();
            wizard[0].onNext();
        });
        Object[] sent = OfflineSession.lastSent();
        assertArrayEquals(new Object[] {"armtech.entities.processes", 10, "cpu.accrued",
            SortOrder.DESCENDING.getSortOrder()}, Arrays.copyOf(sent, 4));
    }

    /**
     * Only showing buttons match, so a hidden page with a button of the same text is not clicked.
     */
    private static JRadioButton radio(GraphWizard wizard, String key) {
        String text = LocaleManager.getGraphBundle().getString(key);
        return find(wizard.getContentPane(), JRadioButton.class, b -> b.getText().equals(text) && b.isShowing());
    }
}
