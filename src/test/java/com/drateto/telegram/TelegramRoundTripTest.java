package com.drateto.telegram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drateto.network.NetworkManager;
import com.drateto.network.Packet;
import com.drateto.network.PacketDecoder;
import com.drateto.network.PacketUtil;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A query telegram built by TelegramRequestBuilder goes through PublishTelegram and NetworkManager
 * to a quote server on 127.0.0.1 (the route table points "S" there), which answers in the
 * "%9(@" frame format; PacketDecoder and ParserTelegram read the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TelegramRoundTripTest {

    private static final String REPLY_JSON =
            "{\"root\":{\"rc\":\"000\",\"tcnts\":\"2\",\"cnts\":\"2\",\"list\":[{\"sid\":\"2330\"},{\"sid\":\"2317\"}]}}";

    @Test
    public void queryTelegramIsSentToLocalServerAndItsAnswerParsed() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        AtomicReference<String> received = new AtomicReference<>();
        Thread quoteServer = new Thread(() -> serveOneQuery(server, received));
        quoteServer.start();

        NetworkManager manager = NetworkManager.getInstance();
        try {
            manager.resetTimer();
            TimeUnit.MILLISECONDS.sleep(400);
            manager.parseRouteTable("S@127.0.0.1:" + server.getLocalPort() + ",");
            manager.connect2("S");
            for (int i = 0; i < 100 && !manager.isConnected("S"); i++) {
                TimeUnit.MILLISECONDS.sleep(50);
            }
            assertTrue(manager.isConnected("S"));

            String telegram = TelegramRequestBuilder.getInstance().buildQuery("SpNewStockList", "2330");
            CountDownLatch answered = new CountDownLatch(1);
            AtomicReference<ResponsePacket> reply = new AtomicReference<>();
            int sequence = PublishTelegram.getInstance().query("S", telegram, new ResponseHandler() {
                @Override
                public void onMessage(ResponsePacket packet) {
                    reply.set(packet);
                    answered.countDown();
                }

                @Override
                public void onClose() {
                    answered.countDown();
                }
            });
            assertTrue("sequence " + sequence, sequence > 0);
            assertTrue(answered.await(10, TimeUnit.SECONDS));

            assertEquals(telegram, received.get());
            ResponsePacket packet = reply.get();
            assertNotNull(packet);
            assertEquals(sequence, packet.type);
            assertEquals(0, packet.code);
            assertEquals(0, packet.errorCode);
            assertEquals("GFQS", packet.errorMessage);

            StockPage page = ParserTelegram.parseStockList(packet.payload);
            assertEquals(2, page.total);
            assertEquals(2, page.stocks.size());
            assertEquals("2330", page.stocks.get(0).code);
            assertEquals("2317", page.stocks.get(1).code);
        } finally {
            manager.destroy();
            server.close();
            quoteServer.join(5000);
        }
    }

    @Test
    public void brokenAnswersGiveErrorsNotData() throws Exception {
        // a server-side failure code: the text after it becomes the topic
        Packet failed = new Packet();
        failed.header = new int[] {7, 0, 100000};
        failed.data = concat(le(-3), "busy".getBytes(StandardCharsets.UTF_8));
        ResponsePacket busy = new PacketDecoder().decodeResponse(failed);
        assertEquals(7, busy.type);
        assertEquals(-3, busy.code);
        assertEquals("(-3)busy", busy.topic);
        assertNull(busy.payload);

        // a body that is not zlib data cannot be inflated
        Packet corrupt = new Packet();
        corrupt.header = new int[] {8, 0, 100000};
        byte[] body = replyBody("GFQS", REPLY_JSON);
        corrupt.data = concat(concat(le(0), le(body.length)), body);
        ResponsePacket broken = new PacketDecoder().decodeResponse(corrupt);
        assertEquals(-8888, broken.errorCode);
        assertNull(broken.payload);

        // a reply whose rc is not "000", and one cut off mid-way, give no stock page
        assertNull(ParserTelegram.parseStockList(
                "{\"root\":{\"rc\":\"901\"}}".getBytes(StandardCharsets.UTF_8)));
        byte[] json = REPLY_JSON.getBytes(StandardCharsets.UTF_8);
        byte[] half = new byte[json.length / 2];
        System.arraycopy(json, 0, half, 0, half.length);
        assertNull(ParserTelegram.parseStockList(half));
    }

    /**
     * Reads "%9(@" frames (sequence, length and code as little-endian ints, then the body) until
     * the query (code 100000) comes, records its telegram text and answers it under its sequence.
     */
    private static void serveOneQuery(ServerSocket server, AtomicReference<String> received) {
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
                // 11-byte header, the zero-terminated device name, then the deflated telegram
                int nameLength = body[1];
                int rawLength = PacketUtil.readInt(body, 2);
                byte[] text = PacketUtil.inflate(
                        PacketUtil.copyRange(body, 11 + nameLength, body.length - 11 - nameLength), rawLength);
                received.set(PacketUtil.bytesToString(text));

                byte[] replyBody = replyBody("GFQS", REPLY_JSON);
                byte[] data = concat(concat(le(0), le(replyBody.length)), PacketUtil.deflate(replyBody));
                out.write(concat(concat("%9(@".getBytes(StandardCharsets.US_ASCII),
                        concat(concat(le(sequence), le(data.length)), le(100000))), data));
                out.flush();
                // keep the connection open until the client closes it
                InputStream rest = socket.getInputStream();
                while (rest.read() != -1) {
                    // drain
                }
                return;
            }
        } catch (Exception e) {
            // the socket closes when the test ends
        }
    }

    /** A reply body: the function name in 10 bytes, a non-zero data flag, then the data. */
    private static byte[] replyBody(String function, String data) {
        byte[] name = new byte[11];
        byte[] fun = function.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(fun, 0, name, 0, fun.length);
        name[10] = 1;
        return concat(name, data.getBytes(StandardCharsets.UTF_8));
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
