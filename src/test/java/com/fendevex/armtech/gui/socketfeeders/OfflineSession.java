package com.fendevex.armtech.gui.socketfeeders;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.guimanager.ServerInfo;
import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.PacketField;
import com.fendevex.armtech.gui.packet.PacketFieldData;
import com.fendevex.armtech.gui.packet.PacketHeader;
import com.fendevex.armtech.gui.packet.T_Boolean;
import com.fendevex.armtech.gui.packet.T_String;
import com.fendevex.armtech.gui.packet.T_Value;
import com.fendevex.armtech.gui.packet.V_GetValue;
import com.fendevex.armtech.gui.socketapi.ChildInfo;
import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.SocketManager;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.PermissionLevel;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Test helper: a root login to no daemon. The socket manager is stopped before anything is
 * sent, so every request the code makes stays in its queue, where the tests read it; table and
 * value build the daemon's replies as bytes and read them back through the client's own packet
 * classes.
 */
public final class OfflineSession {
    private OfflineSession() {}

    /** The login; no daemon answers it. */
    public static final LoginInfo ROOT = new LoginInfo("localhost", 9292, "root", "");

    /**
     * Logs in as root once, as GuiManagerFeeder leaves it (policy path answered), and opens the main window. Known
     * types: users, globals and processes, with (name, wire data type) attributes.
     */
    public static synchronized GuiManager logInAsRoot() throws Exception {
        GuiManager manager = GuiManager.getInstance();
        if (manager.getPrimaryServer() != null) {
            return manager;
        }
        SocketManager.getInstance().exitNicely();
        ROOT.setPermissionLevel(new PermissionLevel(0));
        manager.addServer(new ServerInfo(ROOT));
        manager.getResourceConsumerTypesList().add(consumer("users",
            "key", 10, "cpu.accrued", 9, "cpu.usage", 9, "cpu.shares", 2));
        manager.getResourceConsumerTypesList().add(consumer("globals", "cpu.halflife", 9));
        manager.getResourceConsumerTypesList().add(consumer("processes",
            "key", 10, "cpu.accrued", 9, "cpu.usage", 9, "cpu.shares", 2, "proc.args", 10, "proc.comm", 10));
        policyPathAnswered();
        // GuiManagerFeeder marks the setup complete once the types are read; feeders wait for it.
        Method complete = GuiManager.class.getDeclaredMethod("setResourceConsumerSetupComplete", boolean.class);
        complete.setAccessible(true);
        complete.invoke(manager, true);
        onEdt(() -> manager.getWindowManager().showMainWindow());
        return manager;
    }

    /** The daemon answers a policy path refresh: tier 0 off, tiers 1 and 2 on, UGA u+g+a. */
    public static void policyPathAnswered() {
        PolicyPathMgr manager = PolicyPathMgr.getInstance();
        manager.receiveResponse(values(null, new T_Boolean(false), new T_Boolean(true), new T_Boolean(true)));
        manager.receiveResponse(values(null, new T_String("u+g+a")));
    }

    /** The GetValue reply to a request, each value read (status true). */
    public static GetValuesResponse values(Request request, PacketFieldData... data) {
        boolean[] read = new boolean[data.length];
        Arrays.fill(read, true);
        return new GetValuesResponse(request, new V_GetValue(new T_Value(data, read)));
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

    /**
     * A GetTable reply (a T_Table in field 46) read back by the client's packet classes. Cells are
     * Strings (type 10) or Integers (type 2); a null cell is sent with a non-zero (invalid) status.
     */
    public static TableResponse table(int[] types, Object[]... rows) throws IOException {
        return table(null, types, rows);
    }

    /** The reply to a queued request, as table builds it, handed to the request's receiver. */
    public static void answer(Request request, int[] types, Object[]... rows) throws IOException {
        request.getResponseReceiver().receiveResponse(table(request, types, rows));
    }

    /** Waits up to five seconds for a request whose fields pass the test, and returns it. */
    public static Request awaitRequest(Predicate<Object[]> test) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Request request : queued()) {
                if (test.test(fields(request))) {
                    return request;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no such request was sent");
    }

    /** Waits up to five seconds for the request queued after the given number, and returns it. */
    public static Request sentAfter(int count) throws InterruptedException {
        for (int i = 0; i < 100 && queued().length <= count; i++) {
            Thread.sleep(50);
        }
        Request[] queued = queued();
        if (queued.length <= count) {
            throw new AssertionError("no request was sent");
        }
        return queued[count];
    }

    /** A bare reply of the verb with the status, as the daemon answers a change, read back. */
    public static AbstractPacket header(int verb, int status) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new PacketHeader(32, verb, 0, 0, 255, status, 0L).write(new DataOutputStream(bytes));
        return AbstractPacket.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())),
                new PacketHeader(verb, 0, 0, 255, 0, 0L));
    }

    /** A mouse press on a table cell, as the user gives it; the right button asks for a popup. */
    public static void press(JTable table, int row, int column, boolean right) {
        Rectangle cell = table.getCellRect(row, column, true);
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0,
            right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, right,
            right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
    }

    /** Waits up to five seconds for a showing window that passes the test, and returns it. */
    public static Window awaitWindow(Predicate<Window> test) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && test.test(window)) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no such window is showing");
    }

    private static TableResponse table(Request request, int[] types, Object[]... rows) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeInt(types.length);
        out.writeInt(rows.length);
        for (int type : types) {
            out.writeInt(type);
        }
        for (Object[] row : rows) {
            for (int c = 0; c < types.length; c++) {
                Object cell = row[c];
                if (types[c] == 10) {
                    string(out, cell == null ? "" : cell.toString());
                } else {
                    out.writeInt(cell == null ? 0 : ((Integer) cell).intValue());
                }
                out.writeInt(cell == null ? 1 : 0);
            }
        }
        return new TableResponse(request, reply(6, body, 0));
    }

    /** The GetValue reply carrying one String, as the daemon sends the applications list. */
    public static GetValuesResponse value(String text) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeInt(1);
        out.writeInt(10);
        string(out, text);
        out.writeInt(0);
        return new GetValuesResponse(null, reply(4, body, (4 - text.length() % 4) % 4));
    }

    /** A String inside a T_Table or T_Value (ASCII): length + 4, bytes, zeros to a multiple of 4. */
    private static void string(DataOutputStream out, String text) throws IOException {
        out.writeInt(text.length() + 4);
        out.writeBytes(text);
        out.write(new byte[(4 - text.length() % 4) % 4]);
    }

    /** Reads header, field 46 holding the body, and the extra bytes back as the client does. */
    private static AbstractPacket reply(int verb, ByteArrayOutputStream body, int extra) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        DataOutputStream p = new DataOutputStream(packet);
        new PacketHeader(32 + 8 + body.size() + extra, verb, 0, 0, 255, 0, 0L).write(p);
        p.writeInt(46);
        p.writeInt(8 + body.size());
        body.writeTo(p);
        p.write(new byte[extra]);
        return AbstractPacket.read(new DataInputStream(new ByteArrayInputStream(packet.toByteArray())),
                new PacketHeader(verb, 0, 0, 255, 0, 0L));
    }
}
