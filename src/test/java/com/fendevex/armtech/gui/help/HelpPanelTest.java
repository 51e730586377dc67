/*
 * Tests the help window and a single-page help panel, building each on the event thread. After
 * each tree selection, menu click or activated link, waitFor polls until the panel's editor shows
 * the expected page and is no longer loading. The first test follows a sequence of topics and
 * Back, Forward and Home clicks, checking the page after each one. The second test checks that an
 * activated link loads its target.
 */
package com.fendevex.armtech.gui.help;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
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
        // The test reads the panel's package-visible fields directly.
        HelpPanel panel = frame[0].myHelpPanel;
        waitFor(panel, "help.html");

        // Selecting a tree path is what triggers the page load, so select waits for the page
        // before the text is read.
        select(panel, panel.myConfigLicensingNode, "licensing_window.html");

        Document page = panel.myHelpPanel.getDocument();
        assertTrue(page.getText(0, page.getLength()).contains("Licensing Window"));

        SwingUtilities.invokeAndWait(frame[0].myBackItem::doClick);
        waitFor(panel, "help.html");

        // With pages in the history twice, Back and Forward still follow the pages shown.
        select(panel, panel.myLoginNode, "login_dialog.html");
        select(panel, panel.myControlNode, "control_window.html");
        click(panel, frame[0].myBackItem, "login_dialog.html");
        click(panel, frame[0].myForwardItem, "control_window.html");
        // Home puts help.html at the end of the history, so the two Backs that follow return to
        // control_window.html and then to login_dialog.html.
        click(panel, frame[0].myHomeItem, "help.html");
        click(panel, frame[0].myBackItem, "control_window.html");
        click(panel, frame[0].myBackItem, "login_dialog.html");
        SwingUtilities.invokeAndWait(frame[0]::dispose);
    }

    @Test
    void singlePagePanelShowsItsPageAndFollowsLinks() throws Exception {
        HelpPanel[] panel = new HelpPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new HelpPanel("help.html"));
        waitFor(panel[0], "help.html");
        // The link is resolved next to HelpPanel's class, where help.html is found as well.
        URL link = HelpPanel.class.getResource("login_dialog.html");
        SwingUtilities.invokeAndWait(() -> panel[0].hyperlinkUpdate(
            new HyperlinkEvent(panel[0].myHelpPanel, HyperlinkEvent.EventType.ACTIVATED, link)));
        waitFor(panel[0], "login_dialog.html");
    }

    private static void select(HelpPanel panel, DefaultMutableTreeNode node, String file) throws Exception {
        SwingUtilities.invokeAndWait(() -> panel.myTree.setSelectionPath(new TreePath(node.getPath())));
        waitFor(panel, file);
    }

    private static void click(HelpPanel panel, JMenuItem item, String file) throws Exception {
        SwingUtilities.invokeAndWait(item::doClick);
        waitFor(panel, file);
    }

    /**
     * Polls up to 100 times, 50 ms apart, so about 5 seconds, reading the page on the event
     * thread. While myPageLoading is set, " loading" is appended, so endsWith fails until loading
     * ends; a null page reads as "null".
     */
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
