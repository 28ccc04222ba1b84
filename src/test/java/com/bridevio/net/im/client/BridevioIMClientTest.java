/*
 * Runs the IM client against an IMServer started on a free port for each test. A static callback
 * turns each client event into a line of text on one queue, and await() reads that queue by
 * prefix. login() opens the socket, waits for the connected event, sends the login, and waits for
 * an acknowledgement with code 1. tearDown disconnects every client made through client() and
 * stops the server.
 */
package com.bridevio.net.im.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.net.im.client.callback.IBridevioIMCallBack;
import com.bridevio.stubs.im.IMServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The IM client library against the IM server replacement: route, login, relay, kick-out, reconnect. */
public class BridevioIMClientTest {
    private static final String APPKEY = Constants.IM_APPKEY;
    private static final String SECRET = Constants.IM_SECRET;

    /**
     * The callback is set on the class, so events from all clients of a test land in this one
     * queue; their text prefixes tell them apart.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final List<BridevioIMClient> clients = new ArrayList<>();
    private IMServer server;
    private int port;

    @Before
    public void setUp() throws Exception {
        server = new IMServer();
        // Port 0 lets the server pick a free port, and the port it returns is kept for connecting
        // and for restarting on the same port.
        port = server.start(0);
        BridevioIMClient.setCallBack(new IBridevioIMCallBack() {
            public void onConnected(Object data) { events.add("connected " + data); }
            public void onConnectedAck(JSONObject data) { events.add("ack " + data.optInt("code") + " " + data.optString("client_id")); }
            public void onDisConnected(Object data) { events.add("disconnected " + data); }
            public void onKitOut() { events.add("kickout"); }
            public void onExceptionCaught(Throwable cause) { }
            public void onMessageReceived(JSONObject data) { events.add("message " + data); }
            public void onMessageReceived(String data) { }
            public void onAckMessageReceived(JSONObject data) { events.add("read " + data); }
            public void onMessageSync(JSONObject data) { }
        });
    }

    @After
    public void tearDown() {
        for (BridevioIMClient client : clients) {
            client.disConnect();
        }
        server.stop();
    }

    private BridevioIMClient client(String clientId) {
        BridevioIMClient client = new BridevioIMClient();
        client.setClientId(clientId);
        client.setAppkey(APPKEY);
        client.setAppsecret(SECRET);
        client.setDeviceId("device" + clientId);
        client.setInterval(1);
        // Recorded so tearDown disconnects the client even when the test fails.
        clients.add(client);
        return client;
    }

    private BridevioIMClient login(String clientId) throws InterruptedException {
        BridevioIMClient client = client(clientId);
        assertTrue(client.open("127.0.0.1", port));
        assertEquals("connected " + clientId, await("connected " + clientId));
        assertTrue(client.connect());
        assertEquals("ack 1 " + clientId, await("ack"));
        return client;
    }

    /** Skips other events (such as those of earlier tests' heartbeats) until one starting with the prefix. */
    private String await(String prefix) throws InterruptedException {
        String event;
        do {
            // Each poll waits up to 5 seconds. On timeout it returns null, which ends the loop and
            // makes the caller's assertEquals fail.
            event = events.poll(5, TimeUnit.SECONDS);
        } while (event != null && !event.startsWith(prefix));
        return event;
    }

    @Test
    public void messageAndReadReceiptPassBetweenTwoClients() throws Exception {
        BridevioIMClient seller = login("100");
        BridevioIMClient buyer = login("200");

        assertTrue(seller.sendMessage("200", new JSONObject("{\"from_client_id\":\"100\",\"type\":0,\"data\":{\"content\":\"你好\"}}")));
        // The event text is "message " followed by the JSON, so the prefix is cut off before
        // parsing.
        JSONObject received = new JSONObject(await("message").substring("message ".length()));
        assertEquals("100", received.getString("from_client_id"));
        assertEquals("你好", received.getJSONObject("msg_content").getJSONObject("data").getString("content"));

        assertTrue(buyer.sendReadMessageAck("100", new JSONObject("{\"from_client_id\":\"200\",\"to_client_id\":\"100\"}")));
        JSONObject read = new JSONObject(await("read").substring("read ".length()));
        assertEquals("100", read.getJSONObject("msg_content").getString("to_client_id"));
    }

    @Test
    public void secondLoginOfSameClientKicksFirstOut() throws Exception {
        login("600");
        BridevioIMClient second = client("600");
        assertTrue(second.open("127.0.0.1", port));
        // A second login with the same client id makes the kickout event arrive through the shared
        // callback.
        assertTrue(second.connect());
        assertEquals("kickout", await("kickout"));
    }

    @Test
    public void heartbeatReportsLostServerAndReConnectLogsInAgain() throws Exception {
        BridevioIMClient client = login("700");
        server.stop();
        // After the server stops, the heartbeat detects the loss and reports it with the data
        // "timeInterval700", and the client counts itself disconnected.
        assertEquals("disconnected timeInterval700", await("disconnected timeInterval700"));
        assertFalse(client.isConnected());

        // A new server on the same port means the client's stored address still reaches it.
        server = new IMServer();
        server.start(port);
        assertTrue(client.reConnect(5000));
        // The reconnect logs in again, shown by a fresh acknowledgement with code 1 for the same
        // client id.
        assertEquals("ack 1 700", await("ack"));
    }
}
