/*
 * Records two messages, opens the message window, records a third, refreshes, and checks that the
 * table shows three rows with the newest first.
 */
package com.fendevex.util.messagemanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Robot;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Refresh shows the messages recorded since the message window opened, newest first.
 */
class MessageManagerTest {

    @Test
    void refreshShowsMessagesRecordedSinceTheWindowOpened() throws Exception {
        MessageManager.setMessageEnabled(true);
        MessageManager.createMessage("Connected", 1, Message.COMMUNICATION, "test");
        MessageManager.createMessage("Reply read", 1, Message.IO_RESPONSE, "test");
        SwingUtilities.invokeAndWait(MessageManager.getInstance()::displayMessageWindow);
        // This message is recorded after the window opens, so it is the newest, and the assertion
        // below expects it in row 0.
        MessageManager.createMessage("Bad state", 1, Message.PROGRAMMING_ERROR, "test");

        JTable table = MessageManager.getInstance().myMessageWindow.myMessagePanel.myJTable;
        SwingUtilities.invokeAndWait(MessageManager.getInstance()::refresh);
        // waitForIdle drains the pending AWT events, and the empty invokeAndWait then runs after
        // any work those events queued, so the table is laid out before its height is read.
        new Robot().waitForIdle();
        SwingUtilities.invokeAndWait(() -> { });
        // Height divided by row height counts the rows shown; for example, with a row height of
        // 16, three rows make the table 48 pixels tall.
        assertEquals(3, table.getHeight() / table.getRowHeight());
        assertEquals("Bad state", table.getValueAt(0, Message.MESSAGE));
        SwingUtilities.invokeAndWait(MessageManager.getInstance()::stopAndExit);
    }
}
