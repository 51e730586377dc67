/*
 * Opens the feedback and about windows from the main window's Help items and checks what each
 * shows. The feedback page is polled because its text can arrive after the frame and its editor
 * pane appear.
 */
package com.fendevex.armtech.gui.panels.mainwindow;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.find;
import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendevex.armtech.gui.panels.aboutscreen.AboutPanel;
import com.fendevex.armtech.gui.panels.feedback.FeedBackFrame;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.util.LocaleManager;

import javax.swing.JEditorPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/**
 * Help > Feedback shows the feedback page; Help > About shows the version and copyright
 * texts.
 */
class HelpMenuTest {

    @Test
    void feedbackAndAboutShowTheirTexts() throws Exception {
        OfflineSession.logInAsRoot();
        MainFrame main = (MainFrame) OfflineSession.awaitWindow(w -> w instanceof MainFrame);
        onEdt(main.myFeedbackItem::doClick);
        // The frame shows itself before its page is added.
        FeedBackFrame feedback = (FeedBackFrame) OfflineSession.awaitWindow(w -> w instanceof FeedBackFrame
            && find(((FeedBackFrame) w).getContentPane(), JEditorPane.class, p -> true) != null);
        JEditorPane page = find(feedback.getContentPane(), JEditorPane.class, p -> true);
        // Polls up to 100 times, 50 ms apart, about five seconds, until the page text holds the
        // word.
        for (int i = 0; i < 100 && !text(page).contains("Feedback"); i++) {
            Thread.sleep(50);
        }
        // Both the page address and its loaded text are checked, so an empty or wrong page fails.
        assertTrue(page.getPage().toString().endsWith("feedback.html") && text(page).contains("Feedback"));

        onEdt(main.myAboutItem::doClick);
        AboutPanel about = (AboutPanel) OfflineSession.awaitWindow(w -> w instanceof AboutPanel);
        String shown = find(about.getContentPane(), JTextArea.class, a -> true).getText();
        String version = LocaleManager.getGeneralBundle().getString("Version_1_0");
        String copyright = LocaleManager.getGeneralBundle().getString("Copyright_Fendevex_Pty");
        // The shown text is passed as the failure message, so a mismatch prints what the window
        // held.
        assertTrue(shown.startsWith(version) && shown.contains(copyright), shown);
    }

    private static String text(JEditorPane page) throws Exception {
        // Reads the document's whole text, from offset 0 over its full length.
        return page.getDocument().getText(0, page.getDocument().getLength());
    }
}
