package com.drateto.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.network.NetworkManager;
import com.drateto.network.PacketUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A price alert set on the alert page is noted, sent to the server that keeps it, and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlertSetTest {
    private static final char STX = '\u0002', ETX = '\u0003';

    @Test
    public void alertIsSentKeptAndReadBack() throws Exception {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        List<String> received = new CopyOnWriteArrayList<>();
        Thread server = new Thread(() -> serveAlerts(socket, received));
        server.start();
        NetworkManager manager = NetworkManager.getInstance();
        String uniqueId = AppState.uniqueId;
        try {
            manager.resetTimer();
            TimeUnit.MILLISECONDS.sleep(400);
            manager.parseRouteTable("S@127.0.0.1:" + socket.getLocalPort() + ",");
            manager.connect2("S");
            for (int i = 0; i < 100 && !manager.isConnected("S"); i++) {
                TimeUnit.MILLISECONDS.sleep(50);
            }
            assertTrue(manager.isConnected("S"));

            AppState.prodId = "P1";
            AppState.uniqueId = "A123";
            STKItem stock = new STKItem();
            stock.code = "2330";
            stock.name = "TSMC";
            stock.marketType = "01";
            stock.type = "01";
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            AlertNotificationFragment page = new AlertNotificationFragment();
            page.activity = activity;
            page.config = new Bundle();
            page.config.putParcelable("stkItem", stock);
            page.onCreate(null);
            page.fractionSupported = false; // as onCreateView leaves it without OPEN_OSF_ALERT
            // the add row as the user filled it: "price at or above" 650, once
            page.conditionSelectText = new TextView(activity);
            page.conditionSelectText.setText("股價大於");
            page.selectedConditionCode = "0";
            page.valueInput = new EditText(activity);
            page.valueInput.setText("650");
            page.timeButton = new Button(activity);
            page.timeButton.setVisibility(View.GONE);
            page.numeratorInput = new EditText(activity);
            page.numeratorInput.setVisibility(View.GONE);
            page.countSelectText = new TextView(activity);
            page.countSelectText.setText("1次");
            page.countCodes = new String[] {"1"};
            page.selectedCountIndex = 0;
            List<Message> shown = new ArrayList<>();
            page.uiHandler = new Handler(Looper.getMainLooper(), m -> shown.add(Message.obtain(m)));

            new AlertSubmitClickListener(page).onClick(null);
            Message list = null;
            for (int i = 0; i < 200 && list == null; i++) {
                TimeUnit.MILLISECONDS.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                for (Message m : shown)
                    if (m.what == 0)
                        list = m;
            }

            String condition = "" + STX + "0" + STX + "650" + STX + "1" + STX + ETX;
            assertEquals(TelegramRequestBuilder.getInstance().buildAlertRequest("2330", "P1", condition, "TSMC"),
                    received.get(0));
            assertEquals(TelegramRequestBuilder.getInstance().buildConditionList("2330"), received.get(1));
            assertEquals("", page.pendingText);
            assertNotNull(list);
            Bundle alert = ((ArrayList<Bundle>) list.obj).get(0);
            assertEquals("0", alert.getString("ConditionType"));
            assertEquals("650", alert.getString("ConditionValue"));
            assertEquals("1", alert.getString("ConditionCount"));

            ArrayList<Encryptable> notes = new FinanceDatabaseHelper(activity).getNotes("P1", "A123", "2330", true);
            assertEquals(1, notes.size());
            assertEquals("股價大於650元", ((ListRecord) notes.get(0)).getSource());
        } finally {
            AppState.uniqueId = uniqueId; // the account as this test found it
            manager.destroy();
            socket.close();
            server.join(5000);
        }
    }

    /**
     * A quote server in the "%9(@" frame format (as in TelegramRoundTripTest) that keeps the
     * conditions of each AlertAdd and lists a stock's kept conditions for AlertConditionList.
     */
    private static void serveAlerts(ServerSocket server, List<String> received) {
        StringBuilder kept = new StringBuilder();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try (Socket socket = server.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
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
                byte[] text = PacketUtil.inflate(PacketUtil.copyRange(body, 11 + nameLength,
                        body.length - 11 - nameLength), PacketUtil.readInt(body, 2));
                String telegram = PacketUtil.bytesToString(text);
                received.add(telegram);
                String answer = "OK";
                if (telegram.contains("QS=AlertAdd;")) {
                    String stk = field(telegram, "stk");
                    for (String c : field(telegram, "condition").split(String.valueOf(ETX)))
                        kept.append(STX).append(stk).append(c).append(today).append(ETX); // the set date
                } else if (telegram.contains("QS=AlertConditionList;")) {
                    answer = "0" + STX + "price" + STX + "Value" + "\r\n" + kept;
                }
                byte[] replyBody = concat(functionName(), answer.getBytes(StandardCharsets.UTF_8));
                byte[] data = concat(concat(le(0), le(replyBody.length)), PacketUtil.deflate(replyBody));
                out.write(concat(concat("%9(@".getBytes(StandardCharsets.US_ASCII),
                        concat(concat(le(sequence), le(data.length)), le(100000))), data));
                out.flush();
            }
        } catch (Exception e) {
            // the socket closes when the test ends
        }
    }

    private static String field(String telegram, String key) {
        String start = ";" + key + "=";
        int from = telegram.indexOf(start) + start.length();
        int to = telegram.indexOf(';', from);
        return telegram.substring(from, to < 0 ? telegram.length() : to);
    }

    /** "GFQS" in 10 bytes and a non-zero data flag. */
    private static byte[] functionName() {
        byte[] name = new byte[11];
        System.arraycopy("GFQS".getBytes(StandardCharsets.US_ASCII), 0, name, 0, 4);
        name[10] = 1;
        return name;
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
