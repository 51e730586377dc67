/*
 * StandInDaemon: a small stand-in for the resource-management daemon, which this project cannot
 * have. The GUI logs in to that daemon and reads and writes everything through it; this program
 * plays the daemon's side of the binary packet protocol that the GUI's client code defines. Its
 * code is written from the client's side of that protocol and shares no class with the GUI.
 *
 * It keeps one state, shared by every connection: the consumer types and their attribute
 * descriptors, live rows computed from this machine's processes under /proc (a background sampler
 * reads them every two seconds), rows the client created or set, the global settings, the policy
 * path, the licence and manifest texts and the application and rule lists. It also stands in for
 * the licence server, and so it refuses every licence key: it holds none and accepts none.
 *
 * Run it from the project's folder with the JDK's source launcher:
 *
 *     java stubs/StandInDaemon.java [--port N] [--plain-port N] [--keys DIR] [--accounts FILE]
 *
 *   --port        TLS port on the loopback address, as the GUI connects (default 9292)
 *   --plain-port  plain port on the loopback address, for the protocol test driver
 *                 com.fendevex.armtech.gui.packet.Client (default 9000; 0 opens none)
 *   --keys        folder made by stubs/keys.sh, holding standin.jks (default stubs/keys)
 *   --accounts    accounts file, lines "login:password:uid" (default stubs/accounts.txt)
 */

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Reads the options and the accounts, takes a first sample of the processes, then serves the TLS
 * port and the plain port with one thread a connection.
 */
public class StandInDaemon {

    /** Password of the stand-in's own key store, which stubs/keys.sh makes. */
    static final String KEY_STORE_PASSWORD = "standin";

    public static void main(String[] args) throws Exception {
        int port = 9292;
        int plainPort = 9000;
        String keys = "stubs/keys";
        String accounts = "stubs/accounts.txt";
        for (int i = 0; i < args.length; i += 2) {
            String value = i + 1 < args.length ? args[i + 1] : null;
            if (value == null) {
                usage();
            } else if (args[i].equals("--port")) {
                port = Integer.parseInt(value);
            } else if (args[i].equals("--plain-port")) {
                plainPort = Integer.parseInt(value);
            } else if (args[i].equals("--keys")) {
                keys = value;
            } else if (args[i].equals("--accounts")) {
                accounts = value;
            } else {
                usage();
            }
        }
        State state = new State(Account.readAll(Paths.get(accounts)));
        Sampler sampler = new Sampler(state);
        sampler.sample();
        start(sampler, "sampler");

        ServerSocket secure = openTls(port, Paths.get(keys, "standin.jks"));
        if (plainPort > 0) {
            ServerSocket plain = new ServerSocket(plainPort, 50, InetAddress.getLoopbackAddress());
            start(() -> serve(plain, state), "plain port");
        }
        System.out.println("stand-in daemon: TLS on localhost:" + port
                + (plainPort > 0 ? ", plain on localhost:" + plainPort : ""));
        serve(secure, state);
    }

    static void usage() {
        System.err.println("usage: java stubs/StandInDaemon.java [--port N] [--plain-port N]"
                + " [--keys DIR] [--accounts FILE]");
        System.exit(2);
    }

    /** Opens the TLS server socket with the stand-in's key; client certificates are not asked for. */
    static ServerSocket openTls(int port, Path keyStore) throws Exception {
        char[] password = KEY_STORE_PASSWORD.toCharArray();
        KeyStore store = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(keyStore.toFile())) {
            store.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server.setEnabledProtocols(new String[] {"TLSv1.3", "TLSv1.2"});
        server.setNeedClientAuth(false);
        return server;
    }

    static void serve(ServerSocket server, State state) {
        while (true) {
            try {
                Socket socket = server.accept();
                start(new Session(socket, state), "connection");
            } catch (IOException e) {
                System.err.println("stand-in daemon: accept failed: " + e.getMessage());
            }
        }
    }

    static void start(Runnable work, String name) {
        Thread thread = new Thread(work, name);
        thread.setDaemon(true);
        thread.start();
    }
}

/** One login the stand-in knows: its id, password and the UID that Verify answers (0 = super user). */
class Account {
    final String myLogin;
    final String myPassword;
    final long myUid;

    Account(String login, String password, long uid) {
        myLogin = login;
        myPassword = password;
        myUid = uid;
    }

    /** Reads lines "login:password:uid"; blank lines and lines starting with '#' are skipped. */
    static Map<String, Account> readAll(Path file) throws IOException {
        Map<String, Account> accounts = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            String[] parts = line.trim().split(":");
            if (parts.length == 3 && !line.startsWith("#")) {
                accounts.put(parts[0], new Account(parts[0], parts[1], Long.parseLong(parts[2])));
            }
        }
        return accounts;
    }
}

/**
 * Packet codes as the client numbers them: verbs, field ids, statuses, and the data type codes
 * with their encodings inside a value list or a table.
 */
class Wire {
    static final int V_INVALID = 0, V_IDENTIFY = 1, V_VERIFY = 2, V_LIST_CHILDREN = 3,
            V_GET_VALUE = 4, V_SET_VALUE = 5, V_GET_TABLE = 6, V_SYSTEM = 7, V_ADD_ELEMENT = 8,
            V_DELETE_ELEMENT = 9;

    static final int F_TAG = 14, F_IDENTITY = 33, F_CHALLENGE = 34, F_RESPONSE = 35, F_NODE = 36,
            F_DEREF_NODE = 37, F_NODE_SUFFIX = 38, F_NODE_TYPE = 39, F_TITLE = 40, F_SHORT_TITLE = 41,
            F_DATA_TYPE = 42, F_DESCRIPTION = 43, F_UNITS = 44, F_VALUE_TYPE = 45, F_VALUE = 46,
            F_SORT_ON = 47, F_SORT_ORDER = 48, F_SELECTOR = 49, F_NUMBER = 52,
            F_APP_PATH = 100, F_APP_APPL = 101, F_APP_RULE = 102, F_APP_COMM = 103, F_APP_RSTR = 104,
            F_APP_ASTR = 105, F_APP_ARG = 106, F_APP_ENV = 107, F_APP_EXARG = 108, F_APP_EXENV = 109,
            F_APP_OPT = 111, F_APP_NAME = 200, F_APP_DESC = 201;

    /** Statuses; 3 to 9 (and 17) make the client throw, so only logins use those. */
    static final int OK = 0, INVALID_VERB = 1, INVALID_STATE = 2, BAD_AUTH = 7, LC_BAD_NODE = 10,
            GT_BAD_NODE = 12, GT_PARSE_ERROR = 15, GV_BAD_NODE = 30,
            GV_BAD_KEY = 32, GV_BAD_ATTRIB = 34, SV_BAD_ENTITY = 46, SV_BAD_KEY = 48,
            SV_BAD_ATTRIB = 50, SV_REFUSED = 53, SV_BAD_DATATYPE = 54, SV_PERMISSIONS = 59,
            SV_BAD_LICENSE = 60;

    static final int BOOLEAN = 1, INT32 = 2, INT16 = 3, INT64 = 7, FLOAT = 8, DOUBLE = 9, STRING = 10,
            TABLE = 13;

    /** The text as bytes the client can count: printable ASCII, newline and tab; others become '?'. */
    static byte[] ascii(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            char c = text.charAt(i);
            bytes[i] = (byte) ((c >= 32 && c < 127) || c == '\n' || c == '\t' ? c : '?');
        }
        return bytes;
    }

    /**
     * A value the client sets, from the type code it sends before it. A Boolean comes as a 32-bit
     * 1 or 0, a Short in the high half of 32 bits.
     */
    static Object decode(int code, byte[] data) {
        try {
            ByteBuffer in = ByteBuffer.wrap(data);
            switch (code) {
                case BOOLEAN: return in.getInt() != 0;
                case INT32: return in.getInt();
                case INT16: return (int) (short) (in.getInt() >>> 16);
                case INT64: return in.getLong();
                case FLOAT: return in.getFloat();
                case DOUBLE: return in.getDouble();
                case STRING: return new String(data, StandardCharsets.ISO_8859_1);
                default: return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The value turned into the Java type of a code, or null when it cannot be. */
    static Object coerce(int code, Object value) {
        if (code == STRING) {
            return value instanceof String ? value : null;
        }
        if (code == BOOLEAN) {
            return value instanceof Boolean ? value
                    : value instanceof Number ? (Object) (((Number) value).doubleValue() != 0) : null;
        }
        if (!(value instanceof Number)) {
            return null;
        }
        Number n = (Number) value;
        switch (code) {
            case INT32: return n.intValue();
            case INT64: return n.longValue();
            case FLOAT: return n.floatValue();
            default: return n.doubleValue();
        }
    }

    /** The value a cell of a type code holds when it has no real value. */
    static Object blank(int code) {
        switch (code) {
            case BOOLEAN: return Boolean.FALSE;
            case INT32: return 0;
            case INT64: return 0L;
            case FLOAT: return 0f;
            case DOUBLE: return 0.0;
            default: return "";
        }
    }

    /** How the client's reader counts a value when it works out the padding after a value list. */
    static int countedSize(int code, Object value) {
        return code == STRING ? ascii(value.toString()).length : code == INT64 || code == DOUBLE ? 8 : 4;
    }
}

/** One packet as the client sends it: the header's verb and sequence, and its fields in order. */
class Request {
    int myVerb;
    int mySequence;
    final List<Integer> myIds = new ArrayList<>();
    final List<byte[]> myData = new ArrayList<>();

    /** Reads one packet; null when the client has closed the connection. */
    static Request read(DataInputStream in) throws IOException {
        int total;
        try {
            total = in.readInt();
        } catch (EOFException e) {
            return null;
        }
        Request request = new Request();
        request.myVerb = in.readInt();
        in.readInt();                       // sense
        in.readInt();                       // options
        request.mySequence = in.readInt();
        in.readInt();                       // status
        in.readLong();                      // timestamp
        if (total < 32 || total > (1 << 24)) {
            throw new IOException("bad packet size " + total);
        }
        int left = total - 32;
        while (left >= 8) {
            int id = in.readInt();
            int size = in.readInt() - 8;
            if (size < 0 || size > left - 8) {
                throw new IOException("bad field size " + size);
            }
            byte[] data = new byte[size];
            in.readFully(data);
            int padding = Math.min((4 - size % 4) % 4, left - 8 - size);
            in.skipNBytes(padding);
            request.myIds.add(id);
            request.myData.add(data);
            left -= 8 + size + padding;
        }
        in.skipNBytes(left);
        return request;
    }

    String string(int id) {
        List<String> all = strings(id);
        return all.isEmpty() ? null : all.get(0);
    }

    List<String> strings(int id) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < myIds.size(); i++) {
            if (myIds.get(i) == id) {
                all.add(new String(myData.get(i), StandardCharsets.ISO_8859_1));
            }
        }
        return all;
    }

    int integer(int id, int otherwise) {
        for (int i = 0; i < myIds.size(); i++) {
            if (myIds.get(i) == id && myData.get(i).length >= 4) {
                return ByteBuffer.wrap(myData.get(i)).getInt();
            }
        }
        return otherwise;
    }
}

/** Builds the bytes of a reply: fields, value lists and tables, then the header in front. */
class Reply {
    final ByteArrayOutputStream myBytes = new ByteArrayOutputStream();

    Reply int32(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            myBytes.write(value >>> shift);
        }
        return this;
    }

    Reply int64(long value) {
        return int32((int) (value >>> 32)).int32((int) value);
    }

    Reply zeros(int count) {
        for (int i = 0; i < count; i++) {
            myBytes.write(0);
        }
        return this;
    }

    /** A field: id, length (8 + data, no padding), the data, zeros to a multiple of 4. */
    Reply field(int id, byte[] data) {
        int32(id).int32(8 + data.length);
        myBytes.writeBytes(data);
        return zeros((4 - data.length % 4) % 4);
    }

    Reply string(int id, String text) {
        return field(id, Wire.ascii(text));
    }

    Reply integer(int id, int value) {
        return field(id, new Reply().int32(value).bytes());
    }

    /** A value as it stands inside a value list or a table. */
    Reply value(int code, Object value) {
        switch (code) {
            case Wire.BOOLEAN: return int32((Boolean) value ? 1 : 0);
            case Wire.INT32: return int32(((Number) value).intValue());
            case Wire.INT64: return int64(((Number) value).longValue());
            case Wire.FLOAT: return int32(Float.floatToIntBits(((Number) value).floatValue()));
            case Wire.DOUBLE: return int64(Double.doubleToLongBits(((Number) value).doubleValue()));
            default:
                byte[] text = Wire.ascii(value.toString());
                int32(text.length + 4);
                myBytes.writeBytes(text);
                return zeros((4 - text.length % 4) % 4);
        }
    }

    /**
     * A GetValue body: one field with the count and, for each entry, its type code, value and
     * status. The client then skips padding worked out from its own count of the values' sizes
     * (string length, 8 or 4 bytes), so that many zeros follow the field.
     */
    Reply values(List<Object[]> entries) {
        Reply list = new Reply().int32(entries.size());
        int counted = 0;
        for (Object[] entry : entries) {
            int code = (Integer) entry[0];
            list.int32(code).value(code, entry[1]).int32((Integer) entry[2]);
            counted += Wire.countedSize(code, entry[1]);
        }
        return field(Wire.F_VALUE, list.bytes()).zeros((4 - counted % 4) % 4);
    }

    /** A ListChildren node: its eight fields, then the F_TAG end marker. */
    Reply node(String name, int nodeType, String title, String shortTitle, String description,
               int dataType, String units) {
        string(Wire.F_NODE_SUFFIX, name).integer(Wire.F_NODE_TYPE, nodeType).string(Wire.F_TITLE, title)
                .string(Wire.F_SHORT_TITLE, shortTitle).string(Wire.F_DESCRIPTION, description)
                .integer(Wire.F_DATA_TYPE, dataType).string(Wire.F_UNITS, units).integer(Wire.F_VALUE_TYPE, 0);
        return int32(Wire.F_TAG).int32(8);
    }

    byte[] bytes() {
        return myBytes.toByteArray();
    }

    /** The whole packet: the header (totalSize counts every byte) and this body. */
    byte[] packet(int verb, int sequence, int status) {
        Reply packet = new Reply().int32(32 + myBytes.size()).int32(verb).int32(0).int32(0)
                .int32(sequence).int32(status).int64(System.currentTimeMillis());
        packet.myBytes.writeBytes(bytes());
        return packet.bytes();
    }
}

/**
 * One connection: Identify and Verify log it in, then each request gets its reply from the shared
 * state, one at a time. The connection stays open until the client closes it.
 */
class Session implements Runnable {
    final Socket mySocket;
    final State myState;
    String myLogin;
    Account myAccount;

    Session(Socket socket, State state) {
        mySocket = socket;
        myState = state;
    }

    public void run() {
        try (Socket socket = mySocket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            for (Request request = Request.read(in); request != null; request = Request.read(in)) {
                out.write(answer(request));
                out.flush();
            }
        } catch (IOException e) {
            // a dropped connection or a failed handshake ends only this session
        }
    }

    byte[] answer(Request request) {
        Reply body = new Reply();
        int verb = request.myVerb;
        int status;
        if (verb == Wire.V_IDENTIFY) {
            myLogin = request.string(Wire.F_IDENTITY);
            myAccount = null;
            body.string(Wire.F_CHALLENGE, "ok");
            status = Wire.OK;
        } else if (verb == Wire.V_VERIFY) {
            Account account = myState.myAccounts.get(String.valueOf(myLogin));
            String password = request.string(Wire.F_RESPONSE);
            if (account != null && account.myPassword.equals(password)) {
                myAccount = account;
                body.field(Wire.F_VALUE, new Reply().int64(account.myUid).bytes());
                status = Wire.OK;
            } else {
                status = Wire.BAD_AUTH;
            }
            System.out.println("stand-in daemon: login " + myLogin + (myAccount != null ? " accepted" : " refused"));
        } else if (verb < Wire.V_LIST_CHILDREN || verb > Wire.V_DELETE_ELEMENT || verb == Wire.V_SYSTEM) {
            // system commands and unknown verbs are not served
            return body.packet(verb == Wire.V_SYSTEM ? verb : Wire.V_INVALID, request.mySequence, Wire.INVALID_VERB);
        } else if (myAccount == null) {
            status = Wire.INVALID_STATE;
            emptyBody(verb, body, request);
        } else {
            status = serve(verb, request, body);
        }
        return body.packet(verb, request.mySequence, status);
    }

    /** The body a verb's reply must have even when the request fails. */
    static void emptyBody(int verb, Reply body, Request request) {
        if (verb == Wire.V_LIST_CHILDREN) {
            body.string(Wire.F_NODE, String.valueOf(request.string(Wire.F_NODE)));
        } else if (verb == Wire.V_GET_VALUE) {
            body.values(List.of());
        } else if (verb == Wire.V_GET_TABLE) {
            body.field(Wire.F_VALUE, new Reply().int32(0).int32(0).bytes());
        }
    }

    int serve(int verb, Request request, Reply body) {
        switch (verb) {
            case Wire.V_LIST_CHILDREN:
                return myState.listChildren(request.string(Wire.F_NODE), body);
            case Wire.V_GET_VALUE:
                return myState.getValues(request.strings(Wire.F_DEREF_NODE), body);
            case Wire.V_GET_TABLE:
                return myState.getTable(request, body);
            case Wire.V_SET_VALUE:
                return setValues(request);
            default:
                return myState.changeElement(verb == Wire.V_ADD_ELEMENT, request, myAccount);
        }
    }

    /** SetValue carries one or more (name, type code, value) runs of fields; each is set in turn. */
    int setValues(Request request) {
        int status = Wire.OK;
        String name = null;
        int code = -1;
        for (int i = 0; i < request.myIds.size(); i++) {
            int id = request.myIds.get(i);
            byte[] data = request.myData.get(i);
            if (id == Wire.F_DEREF_NODE) {
                name = new String(data, StandardCharsets.ISO_8859_1);
            } else if (id == Wire.F_DATA_TYPE && data.length >= 4) {
                code = ByteBuffer.wrap(data).getInt();
            } else if (id == Wire.F_VALUE && name != null) {
                int result = myState.setValue(name, Wire.decode(code, data), myAccount);
                status = status == Wire.OK ? result : status;
            }
        }
        return name == null ? Wire.SV_BAD_ENTITY : status;
    }
}

/**
 * The attributes of the consumer types, with the client's names. Owners: E the aggregate types
 * (users to usergroupapplications), P processes, T threads, G globals; w marks what the daemon
 * stores and lets the client set. A default of '-' is computed from the live processes, '*' comes
 * from the matching tier default in globals (cpu.shares.t2.default for users, and so on).
 */
class Attr {
    static final String[] TABLE = {
        "key                        10 -        EPTG -",
        "cpu.accrued                 9 s        EPT  -",
        "cpu.entitlement             9 fraction EP   -",
        "cpu.entitlement.long        9 fraction EP   -",
        "cpu.halflife                9 s        Gw   5.0",
        "cpu.halflife.long           9 s        Gw   60.0",
        "cpu.nschedulables           2 threads  EP   -",
        "cpu.participating           1 -        EP   -",
        "cpu.quantum.max             9 s        Gw   0.1",
        "cpu.quantum.min             9 s        Gw   0.01",
        "cpu.reservation             9 fraction Ew   0.0",
        "cpu.reservations.using      1 -        Ew   false",
        "cpu.shares                  2 shares   EPw  *",
        "cpu.shares.p.default        2 shares   Gw   16",
        "cpu.shares.p.max            2 shares   Gw   255",
        "cpu.shares.t0.default       2 shares   Gw   16",
        "cpu.shares.t0.max           2 shares   Gw   255",
        "cpu.shares.t1.default       2 shares   Gw   16",
        "cpu.shares.t1.max           2 shares   Gw   255",
        "cpu.shares.t2.default       2 shares   Gw   16",
        "cpu.shares.t2.max           2 shares   Gw   255",
        "cpu.sharing.long            1 -        Gw   false",
        "cpu.sharing.t0.on           1 -        Gw   true",
        "cpu.sharing.t0.suppress     1 -        Gw   false",
        "cpu.sharing.t1.on           1 -        Gw   true",
        "cpu.sharing.t1.suppress     1 -        Gw   false",
        "cpu.sharing.t2.on           1 -        Gw   true",
        "cpu.sharing.t2.suppress     1 -        Gw   false",
        "cpu.usage                   9 fraction EPT  -",
        "cpu.usage.long              9 fraction EPT  -",
        "nprocs.count                2 count    E    -",
        "nprocs.enabled              1 -        Gw   true",
        "nprocs.enforce              2 -        Ew   *",
        "nprocs.enforce.t0.default   2 -        Gw   1",
        "nprocs.enforce.t1.default   2 -        Gw   1",
        "nprocs.enforce.t2.default   2 -        Gw   1",
        "nprocs.limit                2 count    Ew   *",
        "nprocs.limit.t0.default     2 count    Gw   1000",
        "nprocs.limit.t1.default     2 count    Gw   1000",
        "nprocs.limit.t2.default     2 count    Gw   1000",
        "proc.agid                   2 -        Pw   -",
        "proc.agroup                10 -        P    -",
        "proc.appid                  2 -        Pw   -",
        "proc.appidstrength          2 -        Pw   -",
        "proc.appname               10 -        P    -",
        "proc.auid                   2 -        Pw   -",
        "proc.auser                 10 -        PT   -",
        "proc.ignore.rgid            1 -        Pw   false",
        "proc.ignore.ruid            1 -        Pw   false",
        "proc.pgrp                   2 -        P    -",
        "proc.args                  10 -        P    -",
        "proc.comm                  10 -        PT   -",
        "proc.etime                 10 -        P    -",
        "proc.gid                    2 -        P    -",
        "proc.group                 10 -        P    -",
        "proc.nice                   2 -        P    -",
        "proc.pcpu                   9 %        P    -",
        "proc.ppid                   2 -        PT   -",
        "proc.rgid                   2 -        P    -",
        "proc.rgroup                10 -        P    -",
        "proc.ruid                   2 -        P    -",
        "proc.ruser                 10 -        P    -",
        "proc.tty                   10 -        P    -",
        "proc.uid                    2 -        P    -",
        "proc.user                  10 -        P    -",
        "proc.vsz                    2 KB       P    -",
        "rss.accrue                  7 pages*s  E    -",
        "rss.active                  1 -        E    -",
        "rss.entitlement             2 pages    E    -",
        "rss.nproc                   2 count    E    -",
        "rss.process.owner           2 -        Ew   0",
        "rss.shares                  2 shares   Ew   16",
        "rss.sharing                 1 -        E    -",
        "rss.usage                   2 pages    EP   -",
        "rss.enabled                 1 -        Gw   false",
        "rss.enforce                 1 -        Gw   false",
        "rss.interval                2 s        Gw   10",
        "rss.reservation             2 pages    Gw   1024",
        "rss.threshold               2 pages    Gw   0",
    };

    /** The consumer types: name, title, short title, and for aggregates the parts of their keys. */
    static final String[][] TYPES = {
        {"users", "Users", "U", "u"}, {"groups", "Groups", "G", "g"},
        {"applications", "Applications", "A", "a"}, {"usergroups", "User Groups", "UG", "ug"},
        {"userapplications", "User Applications", "UA", "ua"},
        {"groupapplications", "Group Applications", "GA", "ga"},
        {"usergroupapplications", "User Group Applications", "UGA", "uga"},
        {"processes", "Processes", "P", ""}, {"threads", "Threads", "T", ""},
        {"globals", "Globals", "g", ""},
    };

    static final List<Attr> ALL = new ArrayList<>();
    static {
        for (String line : TABLE) {
            String[] f = line.trim().split("\\s+");
            ALL.add(new Attr(f[0], Integer.parseInt(f[1]), f[2].equals("-") ? "" : f[2], f[3], f[4]));
        }
    }

    final String myName;
    final int myCode;
    final String myUnits;
    final String myOwners;
    final String myDefault;

    Attr(String name, int code, String units, String owners, String dflt) {
        myName = name;
        myCode = code;
        myUnits = units;
        myOwners = owners;
        myDefault = dflt;
    }

    boolean isStored() {
        return myOwners.contains("w");
    }

    /** "cpu.usage.long" becomes "Cpu Usage Long". */
    String title() {
        StringBuilder title = new StringBuilder();
        for (String part : myName.split("\\.")) {
            title.append(title.length() > 0 ? " " : "").append(Character.toUpperCase(part.charAt(0)))
                    .append(part.substring(1));
        }
        return title.toString();
    }

    static String[] type(String name) {
        for (String[] type : TYPES) {
            if (type[0].equals(name)) {
                return type;
            }
        }
        return null;
    }

    /** The owner letter of a type: P, T, G, or E for the aggregates. */
    static String owner(String type) {
        return type.equals("processes") ? "P" : type.equals("threads") ? "T" : type.equals("globals") ? "G" : "E";
    }

    static List<Attr> of(String type) {
        List<Attr> list = new ArrayList<>();
        for (Attr a : ALL) {
            if (a.myOwners.contains(owner(type))) {
                list.add(a);
            }
        }
        return list;
    }

    static Attr find(String type, String name) {
        for (Attr a : of(type)) {
            if (a.myName.equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** The tier of a type's defaults: t2 for one-part keys, t1 for pairs, t0 for triples, p for processes. */
    static String tier(String type) {
        return new String[] {"p", "t2", "t1", "t0"}[type(type)[3].length()];
    }
}

/** A node path split into its prefix, consumer type, key and attribute; parts may be null. */
class NodePath {
    boolean myKnown;
    String myType;
    String myKey;
    String myAttr;

    /**
     * Splits "armtech.entities.T[.K[.ATTR]]" (or knownentities). Attribute names hold dots, so
     * the attribute is the longest end of the path that names one of T's attributes.
     */
    static NodePath parse(String path) {
        NodePath node = new NodePath();
        String rest;
        if (path == null) {
            return null;
        } else if (path.startsWith("armtech.entities.")) {
            rest = path.substring("armtech.entities.".length());
        } else if (path.startsWith("armtech.knownentities.")) {
            node.myKnown = true;
            rest = path.substring("armtech.knownentities.".length());
        } else {
            return null;
        }
        int dot = rest.indexOf('.');
        node.myType = dot < 0 ? rest : rest.substring(0, dot);
        if (Attr.type(node.myType) == null) {
            return null;
        }
        if (dot >= 0) {
            node.myKey = rest.substring(dot + 1);
            for (Attr a : Attr.of(node.myType)) {
                if (node.myKey.endsWith("." + a.myName)
                        && (node.myAttr == null || a.myName.length() > node.myAttr.length())) {
                    node.myAttr = a.myName;
                }
            }
            if (node.myAttr != null) {
                node.myKey = node.myKey.substring(0, node.myKey.length() - node.myAttr.length() - 1);
            }
        }
        return node;
    }
}

/** An application rule as the client adds it: which processes belong to an application. */
class AppRule {
    int myNumber;
    String myAppl;
    String myPath = "";
    String myCommand = "";
    String myRuleStrength = "0";
    String myProcStrength = "0";
    String myOption = "2";
    List<String> myArgs = new ArrayList<>();
    List<String> myEnv = new ArrayList<>();
    List<String> myNotArgs = new ArrayList<>();
    List<String> myNotEnv = new ArrayList<>();

    /** The rule as a record of "label:value" lines; the kernel/file option has no label to go under. */
    String text() {
        StringBuilder text = new StringBuilder("rule:" + myNumber + "\npath:" + myPath + "\n");
        if (!myCommand.isEmpty()) {
            text.append("command:").append(myCommand).append("\n");
        }
        lines(text, "arg:", myArgs);
        lines(text, "!arg:", myNotArgs);
        lines(text, "env:", myEnv);
        lines(text, "!env:", myNotEnv);
        return text.append("appl:").append(myAppl).append("\nrule-strength:").append(myRuleStrength)
                .append("\nproc-strength:").append(myProcStrength).append("\n").toString();
    }

    static void lines(StringBuilder text, String label, List<String> values) {
        for (String value : values) {
            text.append(label).append(value).append("\n");
        }
    }

    /**
     * Whether a process falls under the rule: the path is empty or the executable's path or first
     * argument; the command is empty or the process's command name; every argument is among its
     * arguments and no excluded one is; every environment entry (NAME or NAME=VALUE) is set and
     * no excluded one is.
     */
    boolean matches(String exe, String comm, List<String> argv, List<String> environ) {
        return (myPath.isEmpty() || myPath.equals(exe) || (!argv.isEmpty() && myPath.equals(argv.get(0))))
                && (myCommand.isEmpty() || myCommand.equals(comm))
                && argv.containsAll(myArgs) && myNotArgs.stream().noneMatch(argv::contains)
                && myEnv.stream().allMatch(e -> hasEnv(environ, e))
                && myNotEnv.stream().noneMatch(e -> hasEnv(environ, e));
    }

    static boolean hasEnv(List<String> environ, String entry) {
        return environ.stream().anyMatch(e -> e.equals(entry) || e.startsWith(entry + "="));
    }
}

/**
 * A GetTable selector as the client writes them: clauses attribute=="value" joined by &&, such as
 * key=="alice:*" or proc.agroup=="staff"&&proc.auser=="*"&&proc.appname=="java". "*" stands for
 * any whole value, and for any whole part of a ':'-separated key. "NO" (or an empty, "ALL" or
 * "selector" text) selects every row. A row without the attribute does not match.
 */
class Selector {
    /** The clauses, each {attribute, value}. */
    final List<String[]> myClauses = new ArrayList<>();

    Selector(String text) {
        String rest = text == null ? "" : text.trim();
        if (rest.isEmpty() || rest.equals("NO") || rest.equals("ALL") || rest.equals("selector")) {
            return;
        }
        for (String clause : rest.split("&&")) {
            String[] parts = clause.trim().split("==", 2);
            String value = parts.length == 2 ? parts[1].trim() : "";
            if (!parts[0].trim().matches("[A-Za-z0-9_.]+") || !value.matches("\"[^\"]*\"|[^\\s\"]+")) {
                throw new IllegalArgumentException("cannot read the selector clause " + clause);
            }
            myClauses.add(new String[] {parts[0].trim(), value.replace("\"", "")});
        }
    }

    boolean matches(Map<String, Object> row) {
        return myClauses.stream().allMatch(c -> row.get(c[0]) != null && equal(c[1], row.get(c[0])));
    }

    static boolean equal(String pattern, Object value) {
        if (pattern.equals("*")) {
            return true;
        }
        if (!(value instanceof String)) {
            return State.compare(value, pattern) == 0;
        }
        String[] want = pattern.split(":", -1);
        String[] have = ((String) value).split(":", -1);
        if (want.length != have.length) {
            return false;
        }
        for (int i = 0; i < want.length; i++) {
            if (!want[i].equals("*") && !want[i].equals(have[i])) {
                return false;
            }
        }
        return true;
    }
}

/**
 * All the stand-in knows, shared by every connection: what the client stored (global settings,
 * consumers' settings, policy path, applications, rules), the accounts, and the last live sample.
 */
class State {
    static final String LICENSE = "No licence key is installed.\n"
            + "This stand-in for the resource-management daemon holds no licence key and accepts none.\n";
    static final String MANIFEST = "Stand-in daemon: no licensed features.\n"
            + "It reports this machine's processes and keeps settings, and enforces nothing.\n";

    final Map<String, Account> myAccounts;
    String myPolicy = "u+g+a";
    /** Stored attribute values by type, then key; globals live here under key "0". */
    final Map<String, Map<String, Map<String, Object>>> myStored = new HashMap<>();
    /** Applications by number: {name, description}. */
    final TreeMap<Integer, String[]> myApplications = new TreeMap<>();
    final TreeMap<Integer, AppRule> myRules = new TreeMap<>();
    /** Live rows by type, then key, as the sampler last computed them. */
    Map<String, Map<String, Map<String, Object>>> myLive = new HashMap<>();
    Set<String> mySystemUsers = new TreeSet<>();
    Set<String> mySystemGroups = new TreeSet<>();
    long myMemoryPages;

    State(Map<String, Account> accounts) {
        myAccounts = accounts;
        for (String[] type : Attr.TYPES) {
            myStored.put(type[0], new TreeMap<>());
        }
        Map<String, Object> globals = new HashMap<>();
        for (Attr a : Attr.of("globals")) {
            if (a.isStored()) {
                globals.put(a.myName, literal(a));
            }
        }
        myStored.get("globals").put("0", globals);
        myApplications.put(0, new String[] {"default", "Processes no rule claims"});
        myApplications.put(1, new String[] {"java", "Java programs"});
        AppRule java = new AppRule();
        java.myNumber = 1;
        java.myAppl = "1";
        java.myCommand = "java";
        myRules.put(1, java);
    }

    static Object literal(Attr a) {
        switch (a.myCode) {
            case Wire.BOOLEAN: return Boolean.valueOf(a.myDefault);
            case Wire.DOUBLE: return Double.valueOf(a.myDefault);
            default: return Integer.valueOf(a.myDefault);
        }
    }

    synchronized void setLive(Map<String, Map<String, Map<String, Object>>> live, Set<String> users,
                              Set<String> groups, long memoryPages) {
        myLive = live;
        mySystemUsers = users;
        mySystemGroups = groups;
        myMemoryPages = memoryPages;
        myStored.get("processes").keySet().retainAll(live.get("processes").keySet());
    }

    synchronized Object global(String name) {
        return myStored.get("globals").get("0").get(name);
    }

    synchronized Map<String, Map<String, Object>> storedCopy(String type) {
        Map<String, Map<String, Object>> copy = new HashMap<>();
        myStored.get(type).forEach((key, row) -> copy.put(key, new HashMap<>(row)));
        return copy;
    }

    synchronized List<AppRule> rules() {
        return new ArrayList<>(myRules.values());
    }

    synchronized Map<Integer, String> applicationNames() {
        Map<Integer, String> names = new HashMap<>();
        myApplications.forEach((number, app) -> names.put(number, app[0]));
        return names;
    }

    /**
     * The rows of a type: the live ones, and with known also those the client stored, the
     * system's users and groups and the listed applications. Each row holds every attribute of
     * the type: the live values, else defaults (zero for what is measured), then stored settings.
     */
    synchronized Map<String, Map<String, Object>> rows(String type, boolean known) {
        Map<String, Map<String, Object>> live = myLive.getOrDefault(type, Map.of());
        Map<String, Map<String, Object>> stored = myStored.get(type);
        Set<String> keys = new TreeSet<>(State::compare);
        keys.addAll(live.keySet());
        if (known || type.equals("globals")) {
            keys.addAll(stored.keySet());
            keys.addAll(type.equals("users") ? mySystemUsers : type.equals("groups") ? mySystemGroups : Set.of());
            if (type.equals("applications")) {
                myApplications.values().forEach(app -> keys.add(app[0]));
            }
        }
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (String key : keys) {
            Map<String, Object> row = new HashMap<>();
            for (Attr a : Attr.of(type)) {
                if (a.myDefault.equals("*")) {
                    row.put(a.myName, global(a.myName + "." + Attr.tier(type) + ".default"));
                } else if (!a.myDefault.equals("-")) {
                    row.put(a.myName, literal(a));
                } else if (Attr.owner(type).equals("E")) {
                    row.put(a.myName, Wire.blank(a.myCode));
                }
            }
            row.putAll(live.getOrDefault(key, Map.of()));
            row.putAll(stored.getOrDefault(key, Map.of()));
            row.put("key", key);
            rows.put(key, row);
        }
        shareOut(type, rows, live.keySet());
        return rows;
    }

    /**
     * Entitlements: each live consumer's shares over the sum of the shares of the live consumers
     * of its type, of the CPU and of the memory; consumers that are not live get none.
     */
    void shareOut(String type, Map<String, Map<String, Object>> rows, Set<String> live) {
        boolean cpu = Attr.find(type, "cpu.entitlement") != null;
        boolean memory = Attr.find(type, "rss.entitlement") != null;
        double cpuShares = 0;
        double rssShares = 0;
        for (String key : live) {
            Map<String, Object> row = rows.get(key);
            cpuShares += ((Number) row.getOrDefault("cpu.shares", 0)).doubleValue();
            rssShares += ((Number) row.getOrDefault("rss.shares", 0)).doubleValue();
        }
        for (Map.Entry<String, Map<String, Object>> entry : rows.entrySet()) {
            Map<String, Object> row = entry.getValue();
            boolean isLive = live.contains(entry.getKey());
            if (cpu) {
                double share = isLive && cpuShares > 0 ? ((Number) row.get("cpu.shares")).doubleValue() / cpuShares : 0;
                row.put("cpu.entitlement", share);
                row.put("cpu.entitlement.long", share);
            }
            if (memory) {
                double rss = isLive && rssShares > 0 ? ((Number) row.get("rss.shares")).doubleValue() / rssShares : 0;
                row.put("rss.entitlement", (int) (rss * myMemoryPages));
                boolean on = (Boolean) global("rss.enabled");
                row.put("rss.sharing", on);
                row.put("rss.active", on && (Boolean) global("rss.enforce"));
            }
        }
    }

    /** Orders numbers by value, keys of digits (process ids) as numbers, other text as text. */
    static int compare(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            Double x = number(a);
            Double y = number(b);
            if (x != null && y != null) {
                return Double.compare(x, y);
            }
        }
        String s = a.toString();
        String t = b.toString();
        if (s.matches("\\d{1,18}") && t.matches("\\d{1,18}")) {
            return Long.compare(Long.parseLong(s), Long.parseLong(t));
        }
        return s.compareTo(t);
    }

    static Double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String applicationText() {
        StringBuilder text = new StringBuilder();
        myApplications.forEach((number, app) -> text.append(app[0]).append(":").append(number)
                .append(app[1].isEmpty() ? "" : ":" + app[1]).append("\n"));
        return text.toString();
    }

    String ruleText() {
        StringBuilder text = new StringBuilder();
        myRules.values().forEach(rule -> text.append(rule.text()).append("\n"));
        return text.toString();
    }

    /**
     * ListChildren: the consumer types (array nodes, type 3), or the attribute descriptors of a
     * type or of one consumer (type 1, or 5 when read-only). Names are relative, as the client
     * uses them as they come.
     */
    synchronized int listChildren(String parent, Reply body) {
        body.string(Wire.F_NODE, String.valueOf(parent));
        NodePath node = NodePath.parse(parent);
        if ("armtech.entities".equals(parent) || "armtech.knownentities".equals(parent)) {
            for (String[] type : Attr.TYPES) {
                body.node(type[0], 3, type[1], type[2], type[1] + " and their attributes", Wire.TABLE, "");
            }
        } else if (node != null && node.myAttr == null
                && (node.myKey == null || rows(node.myType, true).containsKey(node.myKey))) {
            for (Attr a : Attr.of(node.myType)) {
                String title = a.title();
                body.node(a.myName, a.isStored() ? 1 : 5, title, a.myName.substring(a.myName.lastIndexOf('.') + 1),
                        title + " of a consumer", a.myCode, a.myUnits);
            }
        } else {
            return Wire.LC_BAD_NODE;
        }
        return Wire.OK;
    }

    /** GetValue: one entry per name, in order; the reply's status is the first failure's. */
    synchronized int getValues(List<String> names, Reply body) {
        List<Object[]> entries = new ArrayList<>();
        int status = Wire.OK;
        for (String name : names) {
            Object[] entry = lookUp(name);
            entries.add(entry);
            status = status == Wire.OK ? (Integer) entry[2] : status;
        }
        body.values(entries);
        return status;
    }

    /** One value: {type code, value, status}. */
    Object[] lookUp(String name) {
        String text = null;
        if (name.equals("armtech.entities.policy") || name.equals("armtech.knownentities.policy")) {
            text = myPolicy;
        } else if (name.equals("armtech.entities.license") || name.equals("armtech.knownentities.license")) {
            text = LICENSE;
        } else if (name.equals("armtech.entities.manifest") || name.equals("armtech.knownentities.manifest")) {
            text = MANIFEST;
        } else if (name.equals("armtech.system.appl")) {
            text = applicationText();
        } else if (name.equals("armtech.system.apprule")) {
            text = ruleText();
        }
        if (text != null) {
            return new Object[] {Wire.STRING, text, Wire.OK};
        }
        NodePath node = NodePath.parse(name);
        if (node == null || node.myKey == null) {
            return new Object[] {Wire.STRING, "", Wire.GV_BAD_NODE};
        }
        Map<String, Object> row = rows(node.myType, node.myKnown).get(node.myKey);
        if (row == null) {
            return new Object[] {Wire.STRING, "", Wire.GV_BAD_KEY};
        }
        Object value = node.myAttr == null ? null : row.get(node.myAttr);
        if (value == null) {
            return new Object[] {Wire.STRING, "", Wire.GV_BAD_ATTRIB};
        }
        return new Object[] {Attr.find(node.myType, node.myAttr).myCode, value, Wire.OK};
    }

    /** GetTable: the rows of a type that the selector picks, sorted and cropped, in the asked columns. */
    int getTable(Request request, Reply body) {
        NodePath node = NodePath.parse(request.string(Wire.F_DEREF_NODE));
        Selector selector;
        try {
            selector = new Selector(request.string(Wire.F_SELECTOR));
        } catch (IllegalArgumentException e) {
            body.field(Wire.F_VALUE, new Reply().int32(0).int32(0).bytes());
            return Wire.GT_PARSE_ERROR;
        }
        if (node == null || node.myKey != null) {
            body.field(Wire.F_VALUE, new Reply().int32(0).int32(0).bytes());
            return Wire.GT_BAD_NODE;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : rows(node.myType, node.myKnown).values()) {
            if (selector.matches(row)) {
                rows.add(row);
            }
        }
        String sortOn = String.valueOf(request.string(Wire.F_SORT_ON));
        int order = request.integer(Wire.F_SORT_ORDER, 2);
        if (order != 2 && Attr.find(node.myType, sortOn) != null) {
            Comparator<Map<String, Object>> bySort =
                    Comparator.comparing(row -> row.get(sortOn), Comparator.nullsLast(State::compare));
            rows.sort(order == 1 ? bySort.reversed() : bySort);
        }
        int crop = request.integer(Wire.F_NUMBER, 0);
        if (crop > 0 && rows.size() > crop) {
            rows = rows.subList(0, crop);
        }
        List<String> columns = request.strings(Wire.F_NODE_SUFFIX);
        Reply table = new Reply().int32(columns.size()).int32(rows.size());
        int[] codes = new int[columns.size()];
        for (int c = 0; c < codes.length; c++) {
            Attr a = Attr.find(node.myType, columns.get(c));
            codes[c] = a == null ? Wire.STRING : a.myCode;
            table.int32(codes[c]);
        }
        for (Map<String, Object> row : rows) {
            for (int c = 0; c < codes.length; c++) {
                Object value = row.get(columns.get(c));
                table.value(codes[c], value == null ? Wire.blank(codes[c]) : value).int32(value == null ? 1 : 0);
            }
        }
        body.field(Wire.F_VALUE, table.bytes());
        return Wire.OK;
    }

    /**
     * SetValue of one node. The policy path and the settings of globals and consumers are
     * stored (setting a consumer that is not known yet makes it known); the licence is always
     * refused, as no key passes this stand-in; what is measured cannot be set.
     */
    synchronized int setValue(String name, Object value, Account who) {
        boolean root = who.myUid == 0;
        if (name.endsWith("entities.license")) {
            return Wire.SV_BAD_LICENSE;
        }
        if (name.equals("armtech.knownentities.policy") || name.equals("armtech.entities.policy")) {
            if (!root) {
                return Wire.SV_PERMISSIONS;
            }
            if (!(value instanceof String) || !isPolicy((String) value)) {
                return Wire.SV_REFUSED;
            }
            myPolicy = (String) value;
            return Wire.OK;
        }
        NodePath node = NodePath.parse(name);
        if (node == null || node.myKey == null) {
            return Wire.SV_BAD_ENTITY;
        }
        Attr attr = node.myAttr == null ? null : Attr.find(node.myType, node.myAttr);
        if (attr == null) {
            return Wire.SV_BAD_ATTRIB;
        }
        if (!attr.isStored()) {
            return Wire.SV_REFUSED;
        }
        Object typed = value == null ? null : Wire.coerce(attr.myCode, value);
        if (typed == null) {
            return Wire.SV_BAD_DATATYPE;
        }
        if (!isKey(node.myType, node.myKey)) {
            return Wire.SV_BAD_KEY;
        }
        if (!root && !isOwnedBy(node.myType, node.myKey, who.myLogin)) {
            return Wire.SV_PERMISSIONS;
        }
        if (typed instanceof Number && ((Number) typed).doubleValue() < 0 && !attr.myName.equals("proc.appidstrength")) {
            return Wire.SV_REFUSED;
        }
        Map<String, Object> row = myStored.get(node.myType).computeIfAbsent(node.myKey, k -> new HashMap<>());
        Object before = row.put(attr.myName, typed);
        double min = ((Number) global("cpu.quantum.min")).doubleValue();
        if (min > ((Number) global("cpu.quantum.max")).doubleValue()) {
            row.put(attr.myName, before);           // the quantum's minimum stays below its maximum
            return Wire.SV_REFUSED;
        }
        return Wire.OK;
    }

    /** A policy path: empty, or one to three different letters of u, g, a joined by '+'. */
    static boolean isPolicy(String text) {
        return text.matches("([uga](\\+[uga]){0,2})?") && text.replace("+", "").chars().distinct().count()
                == text.replace("+", "").length();
    }

    /** Whether a key suits its type: "0" for globals, a live process, or the right number of parts. */
    boolean isKey(String type, String key) {
        if (type.equals("globals")) {
            return key.equals("0");
        }
        if (type.equals("processes") || type.equals("threads")) {
            return myLive.get(type).containsKey(key);
        }
        String[] parts = key.split(":", -1);
        return parts.length == Attr.type(type)[3].length()
                && Arrays.stream(parts).allMatch(p -> p.matches("[^\\s:*]+"));
    }

    /** An ordinary user may set only the consumers and processes that are theirs. */
    boolean isOwnedBy(String type, String key, String login) {
        if (type.equals("processes")) {
            return login.equals(myLive.get(type).get(key).get("proc.auser"));
        }
        return Attr.type(type)[3].startsWith("u") && key.split(":")[0].equals(login);
    }

    /** AddElement and DeleteElement on the application list and the rule list. */
    synchronized int changeElement(boolean add, Request request, Account who) {
        String node = String.valueOf(request.string(Wire.F_DEREF_NODE));
        boolean applications = node.equals("armtech.system.appl");
        if (!applications && !node.equals("armtech.system.apprule")) {
            return Wire.INVALID_STATE;
        }
        if (who.myUid != 0) {
            return Wire.SV_PERMISSIONS;
        }
        for (byte[] data : request.myData) {
            if (new String(data, StandardCharsets.ISO_8859_1).contains("\n")) {
                return Wire.INVALID_STATE;       // a line break would split the list's text
            }
        }
        if (applications) {
            return add ? addApplication(request) : remove(myApplications, request.string(Wire.F_APP_APPL));
        }
        return add ? addRule(request) : remove(myRules, request.string(Wire.F_APP_RULE));
    }

    static int remove(TreeMap<Integer, ?> list, String number) {
        Integer n = integer(number, Integer.MIN_VALUE, Integer.MAX_VALUE);
        return n != null && list.remove(n) != null ? Wire.OK : Wire.INVALID_STATE;
    }

    static Integer integer(String text, int min, int max) {
        try {
            int n = Integer.parseInt(String.valueOf(text).trim());
            return n >= min && n <= max ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Adds an application, or replaces the one with the same number or the same name. */
    int addApplication(Request request) {
        String name = String.valueOf(request.string(Wire.F_APP_NAME));
        Integer number = integer(request.string(Wire.F_APP_APPL), 0, 32767);
        String description = request.string(Wire.F_APP_DESC) == null ? "" : request.string(Wire.F_APP_DESC);
        if (number == null || !name.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?")
                || description.contains(":") || !description.replace(' ', 'x').matches("\\S*")) {
            return Wire.INVALID_STATE;
        }
        myApplications.values().removeIf(app -> app[0].equals(name));
        myApplications.put(number, new String[] {name, description});
        return Wire.OK;
    }

    /** Adds a rule under the lowest free number, or replaces the rule whose number it carries. */
    int addRule(Request request) {
        AppRule rule = new AppRule();
        String number = request.string(Wire.F_APP_RULE);
        Integer appl = integer(request.string(Wire.F_APP_APPL), 0, 32767);
        rule.myAppl = String.valueOf(appl);
        rule.myPath = or(request.string(Wire.F_APP_PATH), "");
        rule.myCommand = or(request.string(Wire.F_APP_COMM), "");
        rule.myRuleStrength = or(request.string(Wire.F_APP_RSTR), "0");
        rule.myProcStrength = or(request.string(Wire.F_APP_ASTR), "0");
        rule.myOption = or(request.string(Wire.F_APP_OPT), "2");
        rule.myArgs = request.strings(Wire.F_APP_ARG);
        rule.myEnv = request.strings(Wire.F_APP_ENV);
        rule.myNotArgs = request.strings(Wire.F_APP_EXARG);
        rule.myNotEnv = request.strings(Wire.F_APP_EXENV);
        if (appl == null || !myApplications.containsKey(appl)
                || integer(rule.myRuleStrength, -128, 127) == null || integer(rule.myProcStrength, -128, 127) == null
                || !rule.myOption.matches("[012]")) {
            return Wire.INVALID_STATE;
        }
        if (number == null) {
            rule.myNumber = 1;
            while (myRules.containsKey(rule.myNumber)) {
                rule.myNumber++;
            }
        } else if (integer(number, 1, 65535) == null) {
            return Wire.INVALID_STATE;
        } else {
            rule.myNumber = integer(number, 1, 65535);
        }
        myRules.put(rule.myNumber, rule);
        return Wire.OK;
    }

    static String or(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }
}

/**
 * Samples this machine's processes and threads under /proc every two seconds and computes the
 * live rows: the processes, their threads, and users, groups, applications and their pairs and
 * triple summed over the processes. cpu.usage is the share of the machine's CPU time used,
 * smoothed with the half-life cpu.halflife (cpu.usage.long with cpu.halflife.long).
 */
class Sampler implements Runnable {
    /** Clock ticks a second in /proc/<pid>/stat (USER_HZ, 100 on Linux). */
    static final double TICKS = 100.0;
    static final long INTERVAL_MS = 2000;

    final State myState;
    final int myCpus = Runtime.getRuntime().availableProcessors();
    long myLastTime;
    /** CPU seconds of each process and thread ("p123", "t124") at the last sample. */
    Map<String, Double> myLastCpu = new HashMap<>();
    /** Smoothed usage {short, long} of each process, thread and consumer ("type/key"). */
    Map<String, double[]> myUsage = new HashMap<>();
    /** Memory used over time (pages times seconds) by each consumer ("type/key"). */
    Map<String, Long> myRssAccrued = new HashMap<>();

    Sampler(State state) {
        myState = state;
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(INTERVAL_MS);
                sample();
            } catch (Exception e) {
                System.err.println("stand-in daemon: sampling failed: " + e);
            }
        }
    }

    void sample() throws IOException {
        long now = System.nanoTime();
        double seconds = myLastTime == 0 ? 0 : (now - myLastTime) / 1e9;
        myLastTime = now;
        double[] keep = {keep(seconds, "cpu.halflife"), keep(seconds, "cpu.halflife.long")};
        Map<String, String> users = names("/etc/passwd");
        Map<String, String> groups = names("/etc/group");
        double uptime = Double.parseDouble(read(Paths.get("/proc/uptime")).split("\\s+")[0]);
        Map<String, Map<String, Object>> overrides = myState.storedCopy("processes");
        List<AppRule> rules = myState.rules();
        Map<Integer, String> applications = myState.applicationNames();

        Map<String, Double> cpuNow = new HashMap<>();
        Map<String, Map<String, Map<String, Object>>> live = new HashMap<>();
        for (String[] type : Attr.TYPES) {
            live.put(type[0], new TreeMap<>(State::compare));
        }
        Map<String, Double> spent = new HashMap<>();     // CPU seconds spent since the last sample
        File[] entries = new File("/proc").listFiles((dir, name) -> name.matches("\\d+"));
        for (File dir : entries == null ? new File[0] : entries) {
            try {
                Map<String, Object> p = process(dir, uptime, users, groups, overrides.get(dir.getName()),
                        rules, applications);
                String pid = dir.getName();
                double cpu = (Double) p.remove("cpu");
                double used = used("p" + pid, cpu, cpuNow, seconds);
                smooth("processes/" + pid, used, seconds, keep, p);
                live.get("processes").put(pid, p);
                Map<String, String> parts = Map.of("u", (String) p.get("proc.auser"),
                        "g", (String) p.get("proc.agroup"), "a", (String) p.get("proc.appname"));
                for (String[] type : Attr.TYPES) {
                    if (!type[3].isEmpty()) {
                        StringBuilder key = new StringBuilder();
                        for (char part : type[3].toCharArray()) {
                            key.append(key.length() > 0 ? ":" : "").append(parts.get(String.valueOf(part)));
                        }
                        add(live.get(type[0]).computeIfAbsent(key.toString(), k -> new HashMap<>()), p, cpu);
                        spent.merge(type[0] + "/" + key, used, Double::sum);
                    }
                }
                threads(dir, p, cpuNow, seconds, keep, live.get("threads"));
            } catch (IOException | RuntimeException e) {
                // the process ended while it was read, or cannot be read
            }
        }
        for (String[] type : Attr.TYPES) {
            if (!type[3].isEmpty()) {
                for (Map.Entry<String, Map<String, Object>> e : live.get(type[0]).entrySet()) {
                    String id = type[0] + "/" + e.getKey();
                    smooth(id, spent.get(id), seconds, keep, e.getValue());
                    long rss = (Integer) e.getValue().get("rss.usage");
                    long accrued = myRssAccrued.getOrDefault(id, 0L) + Math.round(rss * seconds);
                    myRssAccrued.put(id, accrued);
                    e.getValue().put("rss.accrue", accrued);
                }
            }
        }
        myLastCpu = cpuNow;
        Set<String> ids = new HashSet<>();
        live.forEach((type, rows) -> rows.keySet().forEach(key -> ids.add(type + "/" + key)));
        myUsage.keySet().retainAll(ids);
        myRssAccrued.keySet().retainAll(ids);
        myState.setLive(live, new TreeSet<>(users.values()), new TreeSet<>(groups.values()), memoryPages());
    }

    /** How much of the smoothed usage stays after the given seconds, from a half-life global. */
    double keep(double seconds, String halflife) {
        double h = ((Number) myState.global(halflife)).doubleValue();
        return seconds == 0 || h <= 0 ? 0 : Math.pow(0.5, seconds / h);
    }

    /** CPU seconds used since the last sample; all of them for what started since, none the first time. */
    double used(String id, double cpu, Map<String, Double> cpuNow, double seconds) {
        cpuNow.put(id, cpu);
        Double before = myLastCpu.get(id);
        return seconds == 0 ? 0 : Math.max(0, cpu - (before == null ? 0 : before));
    }

    /** Puts the smoothed cpu.usage and cpu.usage.long of a row, from the CPU seconds just used. */
    void smooth(String id, double used, double seconds, double[] keep, Map<String, Object> row) {
        double rate = seconds == 0 ? 0 : used / (seconds * myCpus);
        double[] usage = myUsage.computeIfAbsent(id, k -> new double[] {rate, rate});
        for (int i = 0; i < 2; i++) {
            usage[i] = usage[i] * keep[i] + rate * (1 - keep[i]);
        }
        row.put("cpu.usage", usage[0]);
        row.put("cpu.usage.long", usage[1]);
        if (row.containsKey("cpu.participating")) {
            row.put("cpu.participating", usage[0] > 0.0001);
        }
    }

    /** Adds a process to a consumer's sums. */
    static void add(Map<String, Object> row, Map<String, Object> p, double cpu) {
        row.merge("cpu.accrued", cpu, (a, b) -> (Double) a + (Double) b);
        row.merge("cpu.nschedulables", p.get("cpu.nschedulables"), (a, b) -> (Integer) a + (Integer) b);
        row.merge("nprocs.count", 1, (a, b) -> (Integer) a + (Integer) b);
        row.merge("rss.nproc", 1, (a, b) -> (Integer) a + (Integer) b);
        row.merge("rss.usage", p.get("rss.usage"), (a, b) -> (Integer) a + (Integer) b);
        row.put("cpu.participating", false);
    }

    /** One process's row from /proc/<pid>: stat, status, cmdline, exe and, if a rule needs it, environ. */
    Map<String, Object> process(File dir, double uptime, Map<String, String> users, Map<String, String> groups,
                                Map<String, Object> override, List<AppRule> rules,
                                Map<Integer, String> applications) throws IOException {
        Path path = dir.toPath();
        String stat = read(path.resolve("stat"));
        String comm = stat.substring(stat.indexOf('(') + 1, stat.lastIndexOf(')'));
        String[] f = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
        String status = read(path.resolve("status"));
        String[] uid = field(status, "Uid:");
        String[] gid = field(status, "Gid:");
        List<String> argv = nulSeparated(path.resolve("cmdline"));
        String exe = "";
        try {
            exe = Files.readSymbolicLink(path.resolve("exe")).toString();
        } catch (IOException | UnsupportedOperationException e) {
            // kernel threads and other users' processes may not show it
        }
        double cpu = (Long.parseLong(f[11]) + Long.parseLong(f[12])) / TICKS;
        double elapsed = Math.max(0, uptime - Long.parseLong(f[19]) / TICKS);
        Map<String, Object> ov = override == null ? Map.of() : override;

        int appid = 0;
        int strength = 0;
        int best = Integer.MIN_VALUE;
        List<String> environ = null;
        for (AppRule rule : rules) {
            if (!rule.myEnv.isEmpty() || !rule.myNotEnv.isEmpty()) {
                environ = environ != null ? environ : nulSeparated(path.resolve("environ"));
            }
            int ruleStrength = Integer.parseInt(rule.myRuleStrength);
            if (ruleStrength > best && rule.matches(exe, comm, argv, environ == null ? List.of() : environ)) {
                best = ruleStrength;
                appid = Integer.parseInt(rule.myAppl);
                strength = Integer.parseInt(rule.myProcStrength);
            }
        }
        int auid = (Integer) ov.getOrDefault("proc.auid", Integer.parseInt(uid[0]));
        int agid = (Integer) ov.getOrDefault("proc.agid", Integer.parseInt(gid[0]));
        appid = (Integer) ov.getOrDefault("proc.appid", appid);

        Map<String, Object> p = new HashMap<>();
        p.put("cpu", cpu);
        p.put("cpu.accrued", cpu);
        p.put("cpu.nschedulables", Integer.parseInt(f[17]));
        p.put("cpu.participating", false);
        p.put("proc.comm", comm);
        p.put("proc.args", argv.isEmpty() ? "[" + comm + "]" : String.join(" ", argv));
        p.put("proc.ppid", Integer.parseInt(f[1]));
        p.put("proc.pgrp", Integer.parseInt(f[2]));
        p.put("proc.tty", tty(Integer.parseInt(f[4])));
        p.put("proc.nice", Integer.parseInt(f[16]));
        p.put("proc.vsz", (int) (Long.parseLong(f[20]) / 1024));
        p.put("rss.usage", (int) Long.parseLong(f[21]));
        p.put("proc.etime", etime((long) elapsed));
        p.put("proc.pcpu", elapsed > 0 ? 100 * cpu / elapsed : 0.0);
        p.put("proc.ruid", Integer.parseInt(uid[0]));
        p.put("proc.uid", Integer.parseInt(uid[1]));
        p.put("proc.rgid", Integer.parseInt(gid[0]));
        p.put("proc.gid", Integer.parseInt(gid[1]));
        p.put("proc.ruser", users.getOrDefault(uid[0], uid[0]));
        p.put("proc.user", users.getOrDefault(uid[1], uid[1]));
        p.put("proc.rgroup", groups.getOrDefault(gid[0], gid[0]));
        p.put("proc.group", groups.getOrDefault(gid[1], gid[1]));
        p.put("proc.auid", auid);
        p.put("proc.agid", agid);
        p.put("proc.auser", users.getOrDefault(String.valueOf(auid), String.valueOf(auid)));
        p.put("proc.agroup", groups.getOrDefault(String.valueOf(agid), String.valueOf(agid)));
        p.put("proc.appid", appid);
        p.put("proc.appidstrength", ov.getOrDefault("proc.appidstrength", strength));
        p.put("proc.appname", applications.getOrDefault(appid, "app" + appid));
        return p;
    }

    /** The threads of a process, from /proc/<pid>/task/<tid>/stat. */
    void threads(File dir, Map<String, Object> p, Map<String, Double> cpuNow, double seconds, double[] keep,
                 Map<String, Map<String, Object>> rows) {
        File[] tasks = new File(dir, "task").listFiles();
        for (File task : tasks == null ? new File[0] : tasks) {
            try {
                String stat = read(task.toPath().resolve("stat"));
                String[] f = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
                double cpu = (Long.parseLong(f[11]) + Long.parseLong(f[12])) / TICKS;
                Map<String, Object> t = new HashMap<>();
                t.put("cpu.accrued", cpu);
                t.put("proc.comm", stat.substring(stat.indexOf('(') + 1, stat.lastIndexOf(')')));
                t.put("proc.auser", p.get("proc.auser"));
                t.put("proc.ppid", Integer.parseInt(dir.getName()));
                smooth("threads/" + task.getName(), used("t" + task.getName(), cpu, cpuNow, seconds), seconds, keep, t);
                rows.put(task.getName(), t);
            } catch (IOException | RuntimeException e) {
                // the thread ended while it was read
            }
        }
    }

    /** The terminal of a tty number: pts/N, ttyN, ttySN, or "?" for none. */
    static String tty(int number) {
        int major = (number >> 8) & 0xfff;
        int minor = (number & 0xff) | ((number >> 12) & 0xfff00);
        if (major >= 136 && major <= 143) {
            return "pts/" + ((major - 136) * 256 + minor);
        }
        if (major == 4) {
            return minor < 64 ? "tty" + minor : "ttyS" + (minor - 64);
        }
        return "?";
    }

    /** Elapsed seconds as ps writes them: [[dd-]hh:]mm:ss. */
    static String etime(long s) {
        String time = String.format("%02d:%02d", s / 60 % 60, s % 60);
        if (s >= 3600) {
            time = String.format("%02d:", s / 3600 % 24) + time;
        }
        return s >= 86400 ? (s / 86400) + "-" + time : time;
    }

    static String[] field(String status, String label) {
        for (String line : status.split("\n")) {
            if (line.startsWith(label)) {
                return line.substring(label.length()).trim().split("\\s+");
            }
        }
        throw new IllegalStateException("no " + label);
    }

    static List<String> nulSeparated(Path file) {
        try {
            String text = read(file);
            return text.isEmpty() ? List.of() : Arrays.asList(text.split("\0"));
        } catch (IOException e) {
            return List.of();
        }
    }

    static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
    }

    /** Id to name from a file of /etc/passwd's or /etc/group's form. */
    static Map<String, String> names(String file) {
        Map<String, String> names = new HashMap<>();
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.ISO_8859_1)) {
                String[] f = line.split(":");
                if (f.length > 2) {
                    names.putIfAbsent(f[2], f[0]);
                }
            }
        } catch (IOException e) {
            // no such file: ids stand for themselves
        }
        return names;
    }

    /** The machine's memory in pages of 4 KB, from /proc/meminfo. */
    static long memoryPages() {
        try {
            return Long.parseLong(field(read(Paths.get("/proc/meminfo")), "MemTotal:")[0]) / 4;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
