package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.function.IndexQuoteFrameV2Fragment;
import com.drateto.function.Menu;
import com.drateto.function.ViewIds;
import com.drateto.loginflow.FlowManager;
import com.drateto.network.NetworkManager;
import com.drateto.trade.TradeLogin;
import com.drateto.network.PushListener;
import com.drateto.network.StatusEvent;
import com.drateto.network.TelegramServer;
import com.drateto.securities.object.UserGroup;
import com.drateto.variable.object.AppState;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * The app's start-up flow against the servers on this machine: the first screen's flow asks the
 * auth server (the stored server list points at a small HTTP server here) for its auth info and
 * fetches its file lists from the quote server (the replacement in stubs/, named by the route
 * table); with nothing new to fetch it hands the login on to the trade plug-in, which asks its
 * server list over https (the stored GetServer address points at a server here) and shows the
 * broker's login form; the login it sends to the broker's TP server is answered, the quote login
 * follows and opens the main menu, where a tap opens the index quotes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartLoginTest {

    @Test
    public void startUpFlowLogsInToTheMainMenu() throws Exception {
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
        // the broker's TP server, which answers the login with an investor and a stock account
        ServerSocket tp = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        List<String> tpReceived = new CopyOnWriteArrayList<>();
        Thread tpServer = new Thread(() -> TradeLogin.serve(tp, tpReceived, "|>6Wang|>CA123456789",
                "|>8S|>9B01|>A1234567|>KWang"));
        tpServer.start();
        // the trade login's server list (its TP route "p"), over https
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        List<String> tradeAsked = new CopyOnWriteArrayList<>();
        HttpsServer tradeList = httpsServer(tradeAsked, "<ServerIP>p$127.0.0.1:" + tp.getLocalPort() + "@#$</ServerIP>");
        TelegramServer quotes = new TelegramServer();
        quotes.answers.put("File", fileHeader()); // every file list: nothing new to fetch
        NetworkManager manager = NetworkManager.getInstance();
        List<StatusEvent> events = new CopyOnWriteArrayList<>();
        PushListener listener = events::add;
        ActivityController<MyDrateto> started = null;
        try {
            FlowManager.setInstance(new FlowManager()); // a new process: the flow at its first step
            UserGroup.clearInstance(); // and no investor logged in
            Application app = RuntimeEnvironment.getApplication();
            // a mobile data network, named as a device names it (the login reports its type)
            NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
            EncryptedPreferences settings = new EncryptedPreferences(app);
            settings.openDefault();
            // the broker's settings file, as an earlier download left it: the login form's icon bar
            FileStore.saveFile(app, "INFO.txt",
                    "ICON_LIST;login_bar,login_gap,login_call,login_menu,login_open\r\n".getBytes(StandardCharsets.UTF_8));
            // the test-server setting of the trade login's GetServer address (TestServerIpDialog's)
            SqliteStore.storeBytes(app, AppState.prodId + "_GETSERVER_IP",
                    ("127.0.0.1:" + tradeList.getAddress().getPort()).getBytes(StandardCharsets.UTF_8));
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
            shown(started.get(), started.get().getWindow().getDecorView(), "the first screen");
            // the page's steps run one at a time, until the trade plug-in's login has begun (it
            // sets the flow's state 5)
            runUntil(() -> FlowManager.getInstance().getState() == 5);
            System.out.println("auth server asked: " + asked + "\nquote server asked: " + quotes.received);
            assertEquals(1, asked.size());
            String query = asked.get(0); // the flow's GetServer query
            assertTrue(query, query.startsWith("/M/s2.asp?p=DRATETO&h="));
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

            // the trade login asks its server list of the address its setting names, then shows the
            // broker's login form
            runUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals(1, tradeAsked.size());
            assertTrue(tradeAsked.get(0), tradeAsked.get(0).startsWith("/M/s2.asp?p=DRATETO&"));

            // the broker's login form: an account and its password, then its OK button
            AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(form.isShowing());
            shown(started.get(), form.getWindow().getDecorView(), "the login form");
            List<EditText> fields = new ArrayList<>();
            List<Button> buttons = new ArrayList<>();
            collect(form.getWindow().getDecorView(), fields, buttons);
            fields.get(0).setText("A1234567");
            fields.get(1).setText("pw1234");
            assertEquals("密碼", ((TextView) ((ViewGroup) fields.get(1).getParent()).getChildAt(0)).getText().toString());
            Button ok = null;
            List<String> shown = new ArrayList<>(); // its check boxes and buttons, as the user sees them
            for (Button button : buttons) {
                if (button.isShown()) {
                    shown.add(button.getText().toString());
                }
                if (button.getText().toString().equals("登入")) {
                    ok = button;
                }
            }
            assertEquals("[記住帳號, 登入, 取消, 忘記密碼]", shown.toString());
            ok.performClick();
            runUntil(() -> !tpReceived.isEmpty());
            assertEquals(tpReceived.toString(), 1, tpReceived.size());
            String login = tpReceived.get(0); // the broker's login, as the form filled it
            assertTrue(login, login.startsWith("FUN=W7003;") && login.contains(";PID=DRATETO;"));
            assertTrue(login, login.contains(";ID=A1234567;") && login.contains(";PWD=pw1234;"));

            // the broker's answer (the investor and the account) lets the quote login follow, whose
            // end opens the main menu; a tap on its index quotes opens them
            MyDrateto activity = started.get();
            runUntil(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) instanceof Menu);
            boolean quoteLogin = false;
            for (String telegram : quotes.received) {
                quoteLogin |= telegram.startsWith("FUN=LOGIN;") && telegram.contains(";ID=A1234567;");
            }
            assertTrue(quotes.received.toString(), quoteLogin);
            assertEquals(6, FlowManager.getInstance().getState()); // the flow's end: logged in
            shown(activity, activity.getWindow().getDecorView(), "the main menu");
            MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "大盤指數"));
            MainMenuTest.shown(activity, IndexQuoteFrameV2Fragment.class);
        } finally {
            if (started != null) {
                started.pause().stop().destroy(); // the app is left: it stops listening for pushes
            }
            manager.removePushListener(listener);
            manager.destroy();
            quotes.stop();
            auth.stop(0);
            tradeList.stop(0);
            tp.close();
            tpServer.join(5000);
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        }
    }

    /** Called with each screen the flow reaches: the first screen, the login form and the main menu. */
    protected void shown(MyDrateto activity, View screen, String name) throws Exception {
    }

    /**
     * An https server answering /M/s2.asp with the given body, under a new self-signed certificate
     * for 127.0.0.1 that the JVM's https connections are set to trust (their default factory).
     */
    private static HttpsServer httpsServer(List<String> asked, String answer) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=127.0.0.1");
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - 60000), new Date(now + 86400000L), name, pair.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false,
                new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        char[] password = "local".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("local", pair.getPrivate(), password, new Certificate[] {certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("local", certificate);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/M/s2.asp", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Runs the main thread's tasks one at a time (the app's steps) until done holds, for at most 10 s. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(25);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** The form's text fields and buttons, in the order they are laid out. */
    private static void collect(View view, List<EditText> fields, List<Button> buttons) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields, buttons);
            }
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
