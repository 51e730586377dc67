package com.fendevex.armtech.gui.socketfeeders;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.guimanager.ServerInfo;
import com.fendevex.armtech.gui.packet.PacketField;
import com.fendevex.armtech.gui.socketapi.ChildInfo;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.SocketManager;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.PermissionLevel;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Test helper: a root login to no daemon. The socket manager is stopped before anything is
 * sent, so every request the code makes stays in its queue, where the tests read it.
 */
public final class OfflineSession {
    private OfflineSession() {}

    /**
     * Logs in as root once and opens the main window. Known types: users (cpu.usage,
     * cpu.shares), globals and processes (proc.comm, cpu.usage).
     */
    public static synchronized void logInAsRoot() throws Exception {
        GuiManager manager = GuiManager.getInstance();
        if (manager.getPrimaryServer() != null) {
            return;
        }
        SocketManager.getInstance().exitNicely();
        LoginInfo login = new LoginInfo("localhost", 9592, "root", "");
        login.setPermissionLevel(new PermissionLevel(0));
        manager.addServer(new ServerInfo(login));
        manager.getResourceConsumerTypesList().add(consumer("users", "cpu.usage", 9, "cpu.shares", 2));
        manager.getResourceConsumerTypesList().add(consumer("globals", "cpu.halflife", 9));
        manager.getResourceConsumerTypesList().add(consumer("processes", "proc.comm", 10, "cpu.usage", 9));
        onEdt(() -> manager.getWindowManager().showMainWindow());
    }

    /** A type with (name, wire data type) attribute pairs. */
    private static ResourceConsumer consumer(String type, Object... attributes) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(new ChildInfo(0, 0, (Integer) attributes[i + 1], "", (String) attributes[i], "", "", ""));
        }
        ResourceConsumer consumer = new ResourceConsumer(type);
        consumer.setAttributeList(list);
        return consumer;
    }

    /** The requests queued so far, oldest first. */
    public static Request[] queued() {
        return (Request[]) ((RequestProcessor) SocketManager.getInstance()).myRequestQueue.toArray(new Request[0]);
    }

    /** The values of the fields of a request's packet, in order. */
    public static Object[] fields(Request request) {
        return request.getRequestPacket().myFieldList.stream()
            .map(f -> ((PacketField) f).data().getValue()).toArray();
    }

    /** The values of the fields of the newest queued request. */
    public static Object[] lastSent() {
        Request[] requests = queued();
        return fields(requests[requests.length - 1]);
    }

    /** Runs on the event thread and waits for it. */
    public static void onEdt(Runnable step) throws Exception {
        SwingUtilities.invokeAndWait(step);
    }

    /** The first component of the given type under root that passes the test. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
