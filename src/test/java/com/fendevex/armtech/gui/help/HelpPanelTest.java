package com.fendevex.armtech.gui.help;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * A topic chosen in the contents tree of the help window shows its page, and Back returns to the
 * page before.
 */
class HelpPanelTest {

    @Test
    void contentsTreeTopicLoadsItsPageAndBackReturns() throws Exception {
        HelpFrame[] frame = new HelpFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new HelpFrame("", "help.html"));
        HelpPanel panel = frame[0].myHelpPanel;
        waitFor(panel, "help.html");

        SwingUtilities.invokeAndWait(() -> panel.myTree.setSelectionPath(
            new TreePath(panel.myConfigLicensingNode.getPath())));
        waitFor(panel, "licensing_window.html");

        Document page = panel.myHelpPanel.getDocument();
        assertTrue(page.getText(0, page.getLength()).contains("Licensing Window"));

        SwingUtilities.invokeAndWait(frame[0].myBackItem::doClick);
        waitFor(panel, "help.html");
        SwingUtilities.invokeAndWait(frame[0]::dispose);
    }

    private static void waitFor(HelpPanel panel, String file) throws Exception {
        for (int i = 0; i < 100; i++) {
            String[] shown = new String[1];
            SwingUtilities.invokeAndWait(() -> shown[0] = String.valueOf(panel.myHelpPanel.getPage())
                + (panel.myPageLoading ? " loading" : ""));
            if (shown[0].endsWith(file)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(file + " was not shown");
    }
}
