package com.fendevex.armtech.gui.socketapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.SocketCreator;
import com.fendevex.armtech.gui.socketmanager.SocketManager;
import com.fendevex.armtech.gui.util.LoginInfo;

import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The login job against the daemon stand-in (stubs/StandInDaemon.java), which this test starts on
 * a free port with key stores made by stubs/keys.sh. The client side is joined as
 * GuiManagerFeeder joins it: the SSL context from the key folder, then SocketAPI.login through the
 * socket manager, the answer coming back to a ResponseReceiver.
 */
class LoginTest {

    private static Process myDaemon;
    private static int myPort;

    @BeforeAll
    static void startStandIn() throws Exception {
        Path keys = Paths.get("target", "standin-keys");
        Redirect log = Redirect.appendTo(Paths.get("target", "standin.log").toFile());
        Process keyScript = new ProcessBuilder("bash", "stubs/keys.sh", keys.toString())
                .redirectErrorStream(true).redirectOutput(log).start();
        assertEquals(0, keyScript.waitFor(), "stubs/keys.sh failed");
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            myPort = probe.getLocalPort();
        }
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        myDaemon = new ProcessBuilder(java, "stubs/StandInDaemon.java", "--port", String.valueOf(myPort),
                "--plain-port", "0", "--keys", keys.toString()).redirectErrorStream(true).redirectOutput(log).start();
        waitUntilListening();
        assertTrue(SocketCreator.getInstance().initSSLContext(keys.resolve("client").toString()));
    }

    @AfterAll
    static void stopStandIn() throws Exception {
        // The daemon goes first: a pool thread still reading from it comes back, and stop waits for it.
        if (myDaemon != null) {
            myDaemon.destroy();
            if (!myDaemon.waitFor(10, TimeUnit.SECONDS)) {
                myDaemon.destroyForcibly();
            }
        }
        SocketManager.getInstance().stop();
    }

    @Test
    void theSuperUserLogsInWithUidZero() throws Exception {
        Response response = login("root", "rootpass");
        assertTrue(response instanceof LoginResponse && response.isResponseValid(), "login refused: " + response);
        assertTrue(((LoginResponse) response).getPermissionLevel().isSuperUser());
    }

    @Test
    void aWrongPasswordGivesTheAuthenticationError() throws Exception {
        Response response = login("root", "not-the-password");
        assertTrue(response instanceof BadResponse, "login accepted: " + response);
        assertEquals(ClientErrorMessage.AUTHENTIFICATION_UNSUCCESSFUL, ((BadResponse) response).getErrorMessage());
    }

    private static Response login(String loginId, String password) throws InterruptedException {
        BlockingQueue<Response> responses = new LinkedBlockingQueue<>();
        SocketAPI.login(responses::add, new LoginInfo("localhost", myPort, loginId, password));
        Response response = responses.poll(40, TimeUnit.SECONDS);
        assertNotNull(response, "no answer to the login");
        return response;
    }

    /** The source launcher compiles the stand-in before it listens, which takes a few seconds. */
    private static void waitUntilListening() throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end && myDaemon.isAlive()) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), myPort)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(200);
            }
        }
        throw new AssertionError("the stand-in daemon did not start listening on port " + myPort);
    }
}
