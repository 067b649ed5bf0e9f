package com.drateto.trade.order;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.function.EventNavigator;
import com.drateto.function.ViewIds;
import com.drateto.network.NetworkManager;
import com.drateto.network.PacketUtil;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TickType;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.trade.TradeLogin;
import com.drateto.variable.object.EnumSet;
import com.syterio.MyDrateto;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the order tests share: the trade login as the W7003 reply and the login processor leave
 * it, a local quote and trade server in the "%9(@" frame format (as in AlertSetTest) that keeps
 * every telegram and answers quote queries from {@link #answers}, and the app's activity, in which
 * an order page is opened by its menu event.
 */
final class OrderDesk implements AutoCloseable {
    static final String USER = "A123456789", PASSWORD = "pw1";
    final List<String> received = new CopyOnWriteArrayList<>();
    /** Quote telegrams sent back to the queries named ("Stock", "Range"). */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The replies' names where a query's differs from GETRANGE (Range) and GETSTK (the rest). */
    final Map<String, String> replyNames = new ConcurrentHashMap<>();
    final FragmentActivity activity;
    private final ActivityController<MyDrateto> started;
    private final ServerSocket socket;
    private final Thread server;

    /** Logs in with the W7003 reply rows given (account rows, then TP parameter lines). */
    OrderDesk(String... loginRows) throws Exception {
        started = Robolectric.buildActivity(MyDrateto.class).setup();
        activity = started.get();
        String[] reply = new String[loginRows.length + 1];
        reply[0] = "|>6Tester|>C" + USER + "|>1N";
        System.arraycopy(loginRows, 0, reply, 1, loginRows.length);
        TradeLogin.login(activity, reply);
        // what LoginProcessor.handleLogin adds to the parsed user, and the login dialog's choice of it
        UserInfo user = UserGroup.getInstance().getUserInfo(0);
        user.setID(USER);
        user.setMP(PASSWORD);
        UserGroup.getInstance().registerUserInfo(user, 0);
        // a broker without the new active-report setting (TPLogin.applyHelperSettings leaves it off)
        ACCInfo.getInstance().isActiveBackNew = false;
        // stock and futures price steps, lines of the price scale files the login loads (TPLogin.loadConfig)
        TickInfoUtil.getInstance().loadTicks("A", "0,10,0.01;10,50,0.05;50,100,0.1;100,500,0.5;500,1000,1;1000,99999,5",
                TickType.STOCK);
        TickInfoUtil.getInstance().loadTicks("TXF", "0,99999,1", TickType.FUTURES);

        socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server = new Thread(this::serve);
        server.start();
        NetworkManager manager = NetworkManager.getInstance();
        manager.resetTimer();
        TimeUnit.MILLISECONDS.sleep(400);
        manager.parseRouteTable("S@127.0.0.1:" + socket.getLocalPort() + ",");
        manager.connect2("S");
        waitFor(() -> manager.isConnected("S"));
    }

    /** Opens the page of a trade menu event as the app does, and returns it once shown. */
    Fragment open(EnumSet.EventType event) {
        EventNavigator.show(activity, activity.getSupportFragmentManager(), event, new Bundle(),
                ViewIds.content_frame);
        waitFor(() -> page() != null && page().getView() != null);
        return page();
    }

    private Fragment page() {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        return page instanceof AbstractOrderFragment ? page : null;
    }

    /**
     * Contracts as the quote server packs them: count and page (4 bytes each), then per contract
     * its tagged fields: code, market (futures), type, name, yesterday's close, limit up and down,
     * deal.
     */
    static String contracts(String... codes) {
        StringBuilder packet = new StringBuilder().append((char) codes.length).append("\0\0\0\1\0\0\0");
        for (String code : codes) {
            for (String field : new String[] {"0" + code, "103", "2FU", "3台指期", "g20000", "h22000", "i18000"}) {
                packet.append(field).append('\u0002');
            }
            packet.append("c20010\u0003\u0002");
        }
        return packet.toString();
    }

    /** Runs the main looper until done, for at most thirty seconds (a loaded machine is slow). */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                TimeUnit.MILLISECONDS.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The first telegram received that starts with the given text, as its KEY=value fields. */
    Map<String, String> sent(String start) {
        waitFor(() -> received.stream().anyMatch(t -> t.startsWith(start)));
        Map<String, String> fields = new HashMap<>();
        for (String field : received.stream().filter(t -> t.startsWith(start)).findFirst().get().split(";")) {
            int equals = field.indexOf('=');
            if (equals > 0) {
                fields.put(field.substring(0, equals), field.substring(equals + 1));
            }
        }
        return fields;
    }

    /** The shown dialog whose texts include the given one, once it shows. */
    static Dialog dialog(String text) {
        waitFor(() -> find(text) != null);
        return find(text);
    }

    static Dialog find(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            StringBuilder texts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), texts);
            if (texts.indexOf(text) >= 0) {
                return dialog;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Override
    public void close() throws Exception {
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
        NetworkManager.getInstance().destroy();
        UserGroup.clearInstance(); // the login and its trade parameters go with the test
        TPParameters.clearInstance();
        socket.close();
        server.join(5000);
        // an order confirmed within this interval of the last one is dropped as a double press
        // (TradeUtility.isWithinInterval, one clock for the whole app): the next test's press waits it out
        TimeUnit.MILLISECONDS.sleep(ACCInfo.getInstance().getPreventFastClickInterval());
    }

    private void serve() {
        try (Socket client = socket.accept()) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            while (true) {
                byte[] head = new byte[16];
                in.readFully(head);
                int sequence = PacketUtil.readInt(head, 4);
                byte[] body = new byte[PacketUtil.readInt(head, 8)];
                in.readFully(body);
                if (PacketUtil.readInt(head, 12) != 100000) {
                    continue; // the echo sent on connect
                }
                int nameLength = body[1];
                String telegram = PacketUtil.bytesToString(PacketUtil.inflate(PacketUtil.copyRange(body,
                        11 + nameLength, body.length - 11 - nameLength), PacketUtil.readInt(body, 2)))
                        .replace("\0", "");
                received.add(telegram);
                String query = telegram.contains(";QS=") ? telegram.split(";QS=")[1].split(";")[0] : "";
                String quote = answers.get(query);
                if (quote != null) {
                    byte[] name = new byte[11]; // the reply's name: GETRANGE to a Range query, else GETSTK
                    byte[] named = replyNames.getOrDefault(query, query.equals("Range") ? "GETRANGE" : "GETSTK")
                            .getBytes(StandardCharsets.US_ASCII);
                    System.arraycopy(named, 0, name, 0, named.length);
                    name[10] = 1;
                    byte[] reply = concat(name, quote.getBytes(StandardCharsets.UTF_8));
                    byte[] data = concat(concat(le(0), le(reply.length)), PacketUtil.deflate(reply));
                    out.write(concat(concat("%9(@".getBytes(StandardCharsets.US_ASCII),
                            concat(concat(le(sequence), le(data.length)), le(100000))), data));
                    out.flush();
                }
            }
        } catch (Exception e) {
            // the socket closes when the test ends
        }
    }

    private static byte[] le(int value) {
        return PacketUtil.intToLeBytes(value);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(a, 0, a.length);
        out.write(b, 0, b.length);
        return out.toByteArray();
    }
}
