/*
 * Opens the users and processes tree views, gives the users view a red glass pane and hides it
 * behind the processes view. It then checks screen pixels to see that choosing the users view from
 * the Window menu brings it to the front. Robot reads the real screen, so the test needs a
 * display, and the delays give the window system time to repaint.
 */
package com.fendevex.armtech.gui.panels.mainwindow;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableFrame;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * Switching windows: the main window's Window menu lists the open tree views, and
 * choosing one brings it to the front.
 */
class WindowMenuTest {

    @Test
    void windowMenuListsTheViewsAndBringsTheChosenOneToTheFront() throws Exception {
        GuiManager manager = OfflineSession.logInAsRoot();
        onEdt(() -> manager.getWindowManager().newViewTreeTableUsers());
        onEdt(() -> manager.getWindowManager().newViewTreeTableProcesses());
        ViewTreeTableFrame[] views = new ViewTreeTableFrame[0];
        // Polls up to about five seconds until both views are showing.
        for (int i = 0; i < 100 && views.length < 2; i++) {
            Thread.sleep(50);
            views = Arrays.stream(Window.getWindows()).filter(w -> w instanceof ViewTreeTableFrame && w.isShowing())
                .toArray(ViewTreeTableFrame[]::new);
        }
        // The users view, listed first, is painted red and put behind the processes view.
        ViewTreeTableFrame users = views[0].getTitleString().startsWith("(U)") ? views[0] : views[1];
        ViewTreeTableFrame processes = views[0] == users ? views[1] : views[0];
        MainFrame main = (MainFrame) Arrays.stream(Window.getWindows()).filter(w -> w instanceof MainFrame)
            .findFirst().get();
        onEdt(() -> {
            JPanel red = new JPanel();
            red.setBackground(Color.RED);
            users.setGlassPane(red);
            red.setVisible(true);
            // Equal bounds make the middle point fall inside both windows.
            users.setBounds(processes.getBounds());
            processes.toFront();
        });
        Point middle = new Point(processes.getX() + processes.getWidth() / 2, processes.getY() + processes.getHeight() / 2);
        Robot robot = new Robot();
        robot.delay(500);
        // No red at the middle proves the processes view covers the users view before the menu is
        // used.
        assertNotEquals(Color.RED, robot.getPixelColor(middle.x, middle.y));
        onEdt(() -> {
            main.myWindowMenu.setPopupMenuVisible(true);
            // The menu holds three items; item 1 is the users view, labelled with its number and
            // title.
            assertEquals(3, main.myWindowMenu.getItemCount());
            assertEquals("1 " + users.getTitleString(), main.myWindowMenu.getItem(1).getText());
            main.myWindowMenu.getItem(1).doClick();
        });
        robot.delay(500);
        // Red at the same point means the users view is now in front.
        assertEquals(Color.RED, robot.getPixelColor(middle.x, middle.y));
    }
}
