package com.drateto.loginflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The login flow's reading of a GetTPServer answer handed to ServerIpLoader (no server asked):
 * entries "key$value@#$" inside <ServerIP>, the client IP, a manually set TP host, and an answer
 * without servers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerIpLoaderTest {

    static class Client implements ClientIpListener {
        boolean remote;
        String clientIp;

        public boolean isRemote() {
            return remote;
        }

        public boolean isPrimaryServer() {
            return false;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }
    }

    static class Results implements LoginFlowListener {
        final ArrayList<Integer> codes = new ArrayList<Integer>();
        ServerIpResult last;

        public void onProxyResult(int statusCode, ProxyConfig proxy) {
        }

        public void onServerResult(int statusCode, ServerIpResult server) {
            codes.add(statusCode);
            last = server;
        }
    }

    private final Client client = new Client();
    private final Results results = new Results();

    @Before
    public void setUp() {
        SessionState.setCarrierType(0);
        FlowManager.getInstance().getSettings().context = RuntimeEnvironment.getApplication();
        // The V2 answer format, as the flow stores it for a 7.x app.
        EncryptedPreferences prefs = new EncryptedPreferences(RuntimeEnvironment.getApplication());
        prefs.openDefault();
        prefs.putString("version", "V2");
    }

    @After
    public void tearDown() {
        PopupItemClickListener.tpIp = null;
    }

    private void load(String answer) {
        ServerIpLoader loader = new ServerIpLoader(RuntimeEnvironment.getApplication(), answer, client);
        loader.setListener(results);
        loader.run();
    }

    @Test
    public void serversOfTheAnswerAreReported() {
        load("<ServerIP>HS$hs.example@#$p$tp1.example@#$p$tp2.example@#$IPB$ipb.example@#$M$master.example@#$</ServerIP>"
                + "<ClientIP>client.example</ClientIP>");

        // The handshake server is reported at once (7), the whole result at the end (5).
        assertEquals(Arrays.asList(7, 5), results.codes);
        assertEquals("hs.example", results.last.handshakeServer);
        assertEquals("master.example", results.last.masterServer);
        assertEquals(Arrays.asList("tp1.example", "tp2.example"), results.last.ipGroups.get("p"));
        assertEquals(Arrays.asList("ipb.example"), results.last.ipGroups.get("IPB"));
        assertEquals("client.example", client.clientIp);
        assertNull(results.last.noIpMessage);
    }

    @Test
    public void manuallySetTpHostReplacesTheServersOnes() {
        client.remote = true;
        PopupItemClickListener.tpIp = "test-tp.example";

        load("<ServerIP>p$tp1.example@#$M$master.example@#$</ServerIP>");

        assertEquals(Arrays.asList(5), results.codes);
        assertEquals(Arrays.asList("test-tp.example"), results.last.ipGroups.get("p"));
    }

    @Test
    public void answerWithoutServersReportsTheMessage() {
        FlowManager.getInstance().getSettings().messages.put("SERVER_NO_RETURN_ANY_IP", "No server");

        load("<Result>N</Result>");

        assertEquals(Arrays.asList(6), results.codes);
        assertEquals("No server", results.last.noIpMessage);
    }
}
