/*
 * Exercises WebSocketManager against a socket.io server started in this process, and checks
 * DESUtil by capturing what its main method prints. Client and server listeners run on their own
 * threads and all feed one bounded queue. The test thread polls that queue with a ten-second
 * timeout, so each assertion both waits for the next event and checks that events arrive in order.
 * freePort supplies an unused local port, either for the server to bind or for a connection that
 * nothing answers.
 */
package com.ec.peiqi.tenders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrono.mykit.commonlibrary.socket.WebSocketManager;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.ec.peiqi.utils.secrity.DESUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** WebSocketManager against a real socket.io server, and DESUtil's round trip. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void socketConnectsListensPostsAndDisconnects() throws Exception {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        // freePort closes its probe socket before returning, which leaves the port free for the
        // server to bind here.
        config.setPort(freePort());
        SocketIOServer server = new SocketIOServer(config);
        // A capacity of 10 is more than either socket test adds. If add were called on a full
        // ArrayBlockingQueue, it would throw inside the listener thread.
        BlockingQueue<String> seen = new ArrayBlockingQueue<>(10);
        // The server echoes each "order" event back as a "feedback" event with a prefix, which
        // builds the exact string the test expects after its real post.
        server.addEventListener("order", String.class, (client, data, ack) -> client.sendEvent("feedback", "已收到：" + data));
        server.addDisconnectListener(client -> seen.add("server: disconnected"));
        server.start();
        try {
            WebSocketManager manager = new WebSocketManager();
            // This post comes before initSocket, so it must not throw. It must also never be
            // delivered later, or its echo would be the first feedback polled after the real post.
            manager.post("order", "dropped: no socket yet");
            manager.initSocket("http://127.0.0.1:" + config.getPort());
            manager.setConnectListener(args -> seen.add("connected"), args -> seen.add("failed"));
            manager.setFeedbackListener("feedback", args -> seen.add((String) args[0]));
            manager.socketConnect();
            assertEquals("connected", seen.poll(10, TimeUnit.SECONDS));
            manager.post("order", "篮球场预约");
            assertEquals("已收到：篮球场预约", seen.poll(10, TimeUnit.SECONDS));
            // The disconnect is seen through the server's own disconnect listener, which shows the
            // client really closed the connection.
            manager.socketDisconnect();
            assertEquals("server: disconnected", seen.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefusedConnectionGoesToTheDisconnectListener() throws Exception {
        BlockingQueue<String> seen = new ArrayBlockingQueue<>(10);
        WebSocketManager manager = new WebSocketManager();
        // Nothing listens on this fresh port, so the connection attempt is refused and only the
        // second listener given to setConnectListener should fire.
        manager.initSocket("http://127.0.0.1:" + freePort());
        manager.setConnectListener(args -> seen.add("connected"), args -> seen.add("failed"));
        manager.socketConnect();
        assertEquals("failed", seen.poll(10, TimeUnit.SECONDS));
        manager.socketDisconnect();
    }

    @Test
    public void desEncodesAndDecodesBack() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 stream so the Chinese labels DESUtil prints can be
        // read back. The finally block restores it for later tests.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            DESUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // trim drops the trailing newline so that split yields just the printed lines. The first
        // line must hold Base64 text and the second the decrypted plaintext.
        String[] lines = printed.toString("UTF-8").trim().split("\n");
        assertTrue(lines[0].matches("加密:[A-Za-z0-9+/]+=*"));
        assertEquals("解密:http://www.baidu.com", lines[1]);
    }

    private static int freePort() throws Exception {
        // Port 0 asks the OS for any free port. try-with-resources closes the socket at once, so
        // the port is only held for a moment.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
