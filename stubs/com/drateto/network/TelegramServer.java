package com.drateto.network;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Stand-in for the app's quote (telegram) socket server, which can't be had: a small replacement
 * that answers the app's own telegrams on this machine, from the data it is given. The route table
 * setting points the app at it (NetworkManager.parseRouteTable("S@127.0.0.1:&lt;port&gt;,"), see
 * README, Servers). It reads the "%9(@" frames that NetworkManager/PacketUtil write and answers:
 * the echo (code 1999) with the server's time, as the connection waits for it; "FUN=LOGIN" with
 * the login lines it is given ("KEY=value" a line); "QS=Stock;stk=A,B,...;fields=..." with the
 * quotes it holds for those codes, in the tagged form TelegramResponseParser2.parsePacket reads,
 * only the asked tags when fields names them; "QS=Search;keyword=..." with the held stocks whose
 * code starts with the keyword or whose name holds it, in the same form; a query named in answers
 * with the bytes given. Any
 * other query gets an error reply.
 */
public class TelegramServer {
    private static final int ECHO = 1999;
    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
    /** Each stock's quote: its field tags (as parsePacket reads them) and values, by code. */
    private final Map<String, Map<String, String>> quotes = new ConcurrentHashMap<String, Map<String, String>>();
    /** The lines a login is answered with, e.g. CODE=0, MARKET=TW. */
    public final Map<String, String> login = new LinkedHashMap<String, String>();
    /** Other queries' answers by query name (QS), in the form the app's parser of that query reads. */
    public final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
    /** Every telegram received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<String>();

    public TelegramServer() throws IOException {
        server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        new Thread(this::accept, "TelegramServer").start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** fields: tag to value, e.g. "3" name, "1" market, "c" deal, "g" yesterday's close. */
    public void putQuote(String code, Map<String, String> fields) {
        quotes.put(code, new LinkedHashMap<String, String>(fields));
    }

    public void stop() throws IOException {
        server.close();
        for (Socket socket : clients) {
            socket.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                clients.add(socket);
                new Thread(() -> serve(socket), "TelegramServer-client").start();
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] head = new byte[16];
                in.readFully(head);
                ByteBuffer header = ByteBuffer.wrap(head, 4, 12).order(ByteOrder.LITTLE_ENDIAN);
                int sequence = header.getInt();
                byte[] body = new byte[header.getInt()];
                int code = header.getInt();
                in.readFully(body);
                byte[] reply;
                if (code == ECHO) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("GMT+8")); // the zone PacketUtil reads it in
                    reply = ("T" + format.format(new Date()) + "\u0002").getBytes(StandardCharsets.US_ASCII);
                } else {
                    reply = answer(body);
                }
                out.write(frame(sequence, code, reply));
                out.flush();
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    /** Body: 11-byte head ([1] name length, [2..5] text length), the name, the deflated text. */
    private byte[] answer(byte[] body) throws Exception {
        int nameLength = body[1];
        int textLength = ByteBuffer.wrap(body, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        Inflater inflater = new Inflater();
        inflater.setInput(body, 11 + nameLength, body.length - 11 - nameLength);
        byte[] text = new byte[textLength];
        inflater.inflate(text);
        inflater.end();
        String telegram = new String(text, StandardCharsets.UTF_8).replace("\u0000", "");
        received.add(telegram);
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String pair : telegram.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String function = fields.containsKey("FUN") ? fields.get("FUN") : "";
        if (function.equals("LOGIN")) {
            StringBuilder lines = new StringBuilder();
            for (Map.Entry<String, String> line : login.entrySet()) {
                lines.append(line.getKey()).append('=').append(line.getValue()).append("\r\n");
            }
            return reply(function, lines.toString().getBytes(StandardCharsets.UTF_8));
        }
        if ("Stock".equals(fields.get("QS"))) {
            return reply(function, stocks(fields.get("stk"), fields.get("fields")));
        }
        if ("Search".equals(fields.get("QS"))) {
            return reply(function, stocks(search(fields.get("keyword")), fields.get("fields")));
        }
        if (fields.get("QS") != null && answers.containsKey(fields.get("QS"))) {
            return reply(function, answers.get(fields.get("QS")));
        }
        byte[] message = ("QS=" + fields.get("QS") + " is not served here").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream error = new ByteArrayOutputStream();
        error.write(name(function, 0));
        error.write(le(-1));
        error.write(le(message.length));
        error.write(message);
        return wrap(error.toByteArray());
    }

    /** The held stocks whose code starts with the keyword or whose name (tag 3) holds it, comma separated. */
    private String search(String keyword) {
        StringBuilder codes = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> quote : quotes.entrySet()) {
            String name = quote.getValue().get("3");
            if (keyword != null && keyword.length() > 0
                    && (quote.getKey().startsWith(keyword) || (name != null && name.contains(keyword)))) {
                codes.append(quote.getKey()).append(',');
            }
        }
        return codes.toString();
    }

    /** Count and page count, then each known stock's tags: "0code" STX "tag value" STX ... ETX STX. */
    private byte[] stocks(String codes, String wanted) throws IOException {
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        int count = 0;
        for (String code : codes == null ? new String[0] : codes.split(",")) {
            Map<String, String> quote = quotes.get(code);
            if (quote == null) {
                continue;
            }
            count++;
            StringBuilder item = new StringBuilder("0").append(code);
            for (Map.Entry<String, String> field : quote.entrySet()) {
                if (wanted == null || wanted.length() == 0 || wanted.contains(field.getKey())) {
                    item.append('\u0002').append(field.getKey()).append(field.getValue());
                }
            }
            items.write(item.append("\u0003\u0002").toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        page.write(le(count));
        page.write(le(count));
        items.writeTo(page);
        return page.toByteArray();
    }

    /** A data reply: the function name, a non-zero data flag, the data. */
    private static byte[] reply(String function, byte[] data) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(name(function, 1));
        body.write(data);
        return wrap(body.toByteArray());
    }

    /** The function name in 10 bytes, then the flag byte. */
    private static byte[] name(String function, int flag) {
        byte[] name = new byte[11];
        byte[] text = function.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, name, 0, Math.min(10, text.length));
        name[10] = (byte) flag;
        return name;
    }

    /** Code 0, the body's length, the deflated body (as PacketDecoder.decodeResponse reads it). */
    private static byte[] wrap(byte[] body) throws IOException {
        Deflater deflater = new Deflater();
        deflater.setInput(body);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(le(0));
        out.write(le(body.length));
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    private static byte[] frame(int sequence, int code, byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%9(@".getBytes(StandardCharsets.US_ASCII));
        out.write(le(sequence));
        out.write(le(data.length));
        out.write(le(code));
        out.write(data);
        return out.toByteArray();
    }

    private static byte[] le(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }
}
