package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.loginflow.FlowManager;
import com.drateto.network.NetworkManager;
import com.drateto.network.PushListener;
import com.drateto.network.StatusEvent;
import com.drateto.network.TelegramServer;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start-up flow against the servers on this machine: the first screen's flow asks the
 * auth server (the stored server list points at a small HTTP server here) for its auth info and
 * fetches its file lists from the quote server (the replacement in stubs/, named by the route
 * table); with nothing new to fetch it hands the login on to the trade plug-in, whose broker login
 * comes before the quote login and the main menu (its servers have no replacement here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartLoginTest {

    @Test
    public void startUpFlowReachesTheTradeLogin() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer auth = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        auth.createContext("/M/s2.asp", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = "<HostInfo>127.0.0.1</HostInfo><Message>OK</Message>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        auth.start();
        TelegramServer quotes = new TelegramServer();
        quotes.answers.put("File", fileHeader()); // every file list: nothing new to fetch
        NetworkManager manager = NetworkManager.getInstance();
        List<StatusEvent> events = new CopyOnWriteArrayList<>();
        PushListener listener = events::add;
        ActivityController<MyDrateto> started = null;
        try {
            FlowManager.setInstance(new FlowManager()); // a new process: the flow at its first step
            Application app = RuntimeEnvironment.getApplication();
            EncryptedPreferences settings = new EncryptedPreferences(app);
            settings.openDefault();
            settings.putString("GS_ServerList_0", "{\"timeout\":5,\"serverlist\":[{\"uri\":\"http://127.0.0.1:"
                    + auth.getAddress().getPort() + "/M/s2.asp\"}]}");
            manager.resetTimer();
            Thread.sleep(400);
            manager.addPushListener(listener);
            manager.parseRouteTable("S@127.0.0.1:" + quotes.getPort() + ",");
            manager.connect2("S");
            for (int i = 0; i < 100 && !answered(events); i++) {
                Thread.sleep(50);
            }
            assertTrue("no echo answered", answered(events));

            started = Robolectric.buildActivity(MyDrateto.class).setup();
            // the page's steps run one at a time, until the trade plug-in's login has begun (it
            // sets the flow's state 5)
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            for (int i = 0; i < 400 && FlowManager.getInstance().getState() != 5; i++) {
                if (looper.isIdle()) {
                    Thread.sleep(25);
                } else {
                    looper.runOneTask();
                }
            }
            System.out.println("auth server asked: " + asked + "\nquote server asked: " + quotes.received);
            assertEquals(1, asked.size());
            String query = asked.get(0); // the flow's GetServer query
            assertTrue(query, query.startsWith("/M/s2.asp?p="));
            assertTrue(query, query.contains("&dev=phone&") && query.endsWith("&a=Android2"));
            List<String> lists = new ArrayList<>();
            for (String telegram : quotes.received) {
                if (telegram.contains("QS=File;")) {
                    lists.add(telegram);
                }
            }
            assertEquals(lists.toString(), 5, lists.size()); // version, common, agreement, shared, own
            assertTrue(lists.get(0), lists.get(0).startsWith("FUN=GFQS;UTF8=N;QS=File;name=FILES;"));
            assertTrue(lists.get(1), lists.get(1).contains(";path=PCOMS;ext=.txt"));
            assertTrue(lists.get(3), lists.get(3).contains(";path=AShare;ext=.txt"));
            assertEquals("the trade plug-in's login has not begun", 5, FlowManager.getInstance().getState());
        } finally {
            if (started != null) {
                started.pause().stop().destroy(); // the app is left: it stops listening for pushes
            }
            manager.removePushListener(listener);
            manager.destroy();
            quotes.stop();
            auth.stop(0);
        }
    }

    private static boolean answered(List<StatusEvent> events) {
        for (StatusEvent event : events) {
            if (event.serverName.equals("S") && event.state == 0) {
                return true;
            }
        }
        return false;
    }

    /** A file list's answer as the app's header parser reads it: name, version, size, status 0 (no list). */
    private static byte[] fileHeader() {
        ByteBuffer header = ByteBuffer.allocate(41).order(ByteOrder.LITTLE_ENDIAN);
        header.put("FILES".getBytes(StandardCharsets.UTF_8));
        header.position(21 + 15);
        header.putInt(0);
        header.put((byte) 0);
        return header.array();
    }
}
