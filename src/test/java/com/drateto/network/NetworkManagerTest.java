package com.drateto.network;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The connection flags that the status bar shows, as the connections' states set them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Test
    public void droppedTradeConnectionSetsTheTradeFlagOnly() throws Exception {
        NetworkManager manager = NetworkManager.getInstance();
        List<StatusEvent> dropped = new CopyOnWriteArrayList<>();
        PushListener listener = event -> {
            if (event.state == 1) {
                dropped.add(event);
            }
        };
        manager.addPushListener(listener);
        try (ServerSocket tp = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            manager.parseRouteTable("p@127.0.0.1:" + tp.getLocalPort() + ",");
            manager.connect2("p");
            tp.accept().close(); // the trade server drops the connection
            for (int i = 0; i < 100 && dropped.isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals("p", dropped.get(0).serverName);
            assertEquals(4L, manager.networkFlags); // TP's flag, not the push server's (2)
        } finally {
            manager.removePushListener(listener);
            manager.destroy();
        }
    }
}
