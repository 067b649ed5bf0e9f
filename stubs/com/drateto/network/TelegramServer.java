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
 * quotes it holds for those codes (and "QS=StockTick;stk=..." with its one, ticks in tag x, and
 * "QS=AlertStatus;stk=...", the alert pages' quote of their stock, with its one), in
 * the tagged form TelegramResponseParser2.parsePacket reads, only the asked tags when fields names
 * them; "QS=Range;id=...;start=...;count=..." with a page of the quotes of a group it holds, in
 * the same form; "QS=ChartHistory;stk=...;symbol=..." with the bars it holds for that stock and
 * time frame ("count=N", then "time,open,high,low,close,volume" a line, as ChartController and
 * ChartFragment read them); "QS=Nc;stk=..." with the day chart it holds for that stock, in the form
 * TelegramResponseParser2.parseNcData reads; "QS=Search;keyword=...[;start=...]" with the quotes
 * whose code starts with the keyword or whose name holds it (with page and size instead of start:
 * the search popup's text form, TelegramResponseParser2.parseDataBlock's);
 * "QS=CustomList;prodId=...;group=..." keeping the watch-list groups the app sends (customLists)
 * and answering them; "QS=AlertAdd;stk=...;condition=..." keeping the stock's price alerts
 * (alerts), and "QS=AlertConditionList;stk=..." and "QS=AlertList;stk=" listing them, in the form
 * TelegramResponseParser2.parseConditionBundle reads; "QS=File;name=...;path=...;ext=..." with a
 * file it holds (putFile), a folder's FILES.txt listing them; "QS=SubscriptionList" with the rows
 * it holds (putSubscription), a count line then one "_"-separated row a line; "QS=Hedge;hedgeId=...;count=...;page=..."
 * with a page of the warrant's hedge rows it holds (putHedge), named WRNTHEDGE as the hedge table's
 * reader checks; "QS=JiangBo;time=...;market=..." with the market's 江波 rows it holds (putJiangBo)
 * after the time, one a line; a query named in answers with the
 * bytes given. Any other query gets an error reply. Stock and Range replies are named GETSTK and
 * GETRANGE, the names the app's readers of them check. On the same port it answers the RDX
 * connection (route RDXQueryPush, see serveRdx).
 */
public class TelegramServer {
    private static final int ECHO = 1999;
    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
    /** Each stock's quote: its field tags (as parsePacket reads them) and values, by code. */
    private final Map<String, Map<String, String>> quotes = new ConcurrentHashMap<String, Map<String, String>>();
    /** Each stock's day chart (Nc): its date, session and minute records, by code. */
    private final Map<String, String[]> charts = new ConcurrentHashMap<String, String[]>();
    /** Each group's stock codes (Range), by group id. */
    private final Map<String, String> groups = new ConcurrentHashMap<String, String>();
    /** Each stock's bars (ChartHistory), "time,open,high,low,close,volume" oldest first, by code and symbol. */
    private final Map<String, String[]> bars = new ConcurrentHashMap<String, String[]>();
    /** The files the start-up flow downloads (File), by folder and name, e.g. "PCOMS/FUTCAT.txt". */
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** Each product's watch-list groups as the app last sent them (CustomList), by prodId. */
    public final Map<String, String> customLists = new ConcurrentHashMap<String, String>();
    /** Each stock's price alerts as the app last set them (AlertAdd): type, value, count, set date. */
    public final Map<String, List<String[]>> alerts = new ConcurrentHashMap<String, List<String[]>>();
    /** The lines a login is answered with, e.g. CODE=0, MARKET=TW. */
    public final Map<String, String> login = new LinkedHashMap<String, String>();
    /** Other queries' answers by query name (QS), in the form the app's parser of that query reads. */
    public final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
    /** The fund page's rows (Fund) by the query's mode, each "name,weight,amount,ratio". */
    private final Map<String, String[]> funds = new ConcurrentHashMap<String, String[]>();
    /** The subscription list's rows (SubscriptionList), each its fields joined with "_". */
    private final List<String> subscriptions = new CopyOnWriteArrayList<String>();
    /** Each warrant's risk hedging rows (Hedge), by hedgeId. */
    private final Map<String, String[]> hedges = new ConcurrentHashMap<String, String[]>();
    /** Each market's 江波 rows (JiangBo), oldest first, by market (POW, OTC). */
    private final Map<String, String[]> jiangBo = new ConcurrentHashMap<String, String[]>();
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

    /**
     * A stock's day chart: its date (yyyyMMdd), its session (HHmmHHmm) and its records, each
     * "minute,price,volume" (or "minute,open,high,low,close,volume"), the minute counted from
     * the session's start.
     */
    public void putChart(String code, String date, String session, String... records) {
        String[] chart = new String[records.length + 2];
        chart[0] = date;
        chart[1] = session;
        System.arraycopy(records, 0, chart, 2, records.length);
        charts.put(code, chart);
    }

    /** A group's stocks, e.g. ("TSE01", "1101", "1102"): Range with id=TSE01 lists their quotes. */
    public void putGroup(String id, String... codes) {
        groups.put(id, String.join(",", codes));
    }

    /** A file of a folder, e.g. ("PCOMS", "FUTCAT.txt", text): File answers it, and the folder's FILES.txt lists it. */
    public void putFile(String folder, String name, byte[] content) {
        files.put(folder + "/" + name, content.clone());
    }

    /** A stock's bars of one time frame (the query's symbol), each "time,open,high,low,close,volume", oldest first. */
    public void putBars(String code, String symbol, String... lines) {
        bars.put(code + ";" + symbol, lines.clone());
    }

    /** The fund page's rows for a mode (the RDX query's mode=), each "name,weight,amount,ratio". */
    public void putFund(String mode, String... rows) {
        funds.put(mode, rows.clone());
    }

    /**
     * A row of the subscription list: code, name, sell price, count one may buy, price difference,
     * deal, total sold count, status, date and premium, as TelegramResponseParser2.parseRowTable reads them.
     */
    public void putSubscription(String... fields) {
        subscriptions.add(String.join("_", fields));
    }

    /**
     * A warrant's risk hedging rows, each its fields joined with "_" (number, warrant, lots, delta,
     * price) as RiskHedgingFragment and RiskHedgingResultFragment read them: Hedge pages them.
     */
    public void putHedge(String hedgeId, String... rows) {
        hedges.put(hedgeId, rows.clone());
    }

    /**
     * A market's 江波 rows, each "HHMM" then the value's total, buy and sell, the count's and the
     * ratio's (as BarChartData reads them), oldest first: JiangBo answers those after its time.
     */
    public void putJiangBo(String market, String... rows) {
        jiangBo.put(market, rows.clone());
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
            byte[] start = new byte[4];
            in.readFully(start);
            if (!new String(start, StandardCharsets.US_ASCII).equals("%9(@")) {
                serveRdx(in, out, ByteBuffer.wrap(start).order(ByteOrder.LITTLE_ENDIAN).getInt());
                return;
            }
            byte[] head = new byte[16];
            System.arraycopy(start, 0, head, 0, 4); // the first frame's marker, already read
            while (true) {
                in.readFully(head, 4, 12);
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
                in.readFully(head, 0, 4); // the next frame's marker
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    /**
     * The RDX connection (route RDXQueryPush): items "size, topic, data" (little-endian, size
     * counting the topic) as PacketUtil writes them, answered in packages as
     * SocketConnection.readBatchPacket reads them. A service's ping (topic 0x8000 + service, data 4)
     * gets the server's time; a service's open (data 2) nothing; the auth (topic 1) rc 000; a query
     * (topic 4: its sequence, then "GET /&lt;query&gt;?k=v&amp;... HTTP/1.1") the answer held under the query's
     * name, after "Func" and "Sno" lines (as PacketDecoder.parseTextPacket reads it), or nothing;
     * a Fund query is answered with the rows held for its mode (putFund); a telegram on the push
 * services (topic 2 or 3) with the socket's answer to it (pushQueryReply).
     */
    private void serveRdx(DataInputStream in, OutputStream out, int size) throws Exception {
        while (true) {
            byte[] item = new byte[size];
            in.readFully(item);
            int topic = (item[0] & 0xFF) | (item[1] & 0xFF) << 8;
            byte[] reply = null;
            if (topic >= 0x8000 && item[2] == 4) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                reply = ("\u0004t\u0003" + format.format(new Date())).getBytes(StandardCharsets.US_ASCII);
            } else if (topic == 1) {
                reply = "{\"root\":{\"rc\":\"000\"}}".getBytes(StandardCharsets.UTF_8);
            } else if (topic == 2 || topic == 3) {
                reply = pushQueryReply(item);
            } else if (topic == 4) {
                int sequence = ByteBuffer.wrap(item, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                String request = new String(item, 6, item.length - 6, StandardCharsets.UTF_8);
                String query = request.substring(request.indexOf('/') + 1, request.indexOf(" HTTP/"));
                received.add(query);
                String name = query.contains("?") ? query.substring(0, query.indexOf('?')) : query;
                String mode = query.replaceFirst(".*[?&]mode=([^&]*).*", "$1");
                byte[] answer = name.equals("Fund") && funds.containsKey(mode) ? fund(funds.get(mode)) : answers.get(name);
                if (answer != null) {
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    text.write(("Func: " + name + "\r\nSno: " + sequence + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    text.write(answer);
                    reply = text.toByteArray();
                }
            }
            if (reply != null) {
                ByteArrayOutputStream pack = new ByteArrayOutputStream();
                pack.write(le(reply.length + 6));
                pack.write(le(reply.length + 2));
                pack.write(new byte[] {(byte) topic, (byte) (topic >> 8)});
                pack.write(reply);
                out.write(pack.toByteArray());
                out.flush();
            }
            byte[] next = new byte[4];
            in.readFully(next);
            size = ByteBuffer.wrap(next).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
    }

    /**
     * A telegram on the push services (topic 2 or 3: its sequence, then the telegram, as
     * PacketUtil.wrapPacketFlagged writes it), answered as PacketDecoder.decodeRawPacket reads it:
     * the sequence with its top bit set, then the socket reply's data deflated; nothing when the
     * socket would answer an error.
     */
    private byte[] pushQueryReply(byte[] item) throws Exception {
        int sequence = ByteBuffer.wrap(item, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        byte[] framed = answer(new String(item, 6, item.length - 6, StandardCharsets.UTF_8));
        Inflater inflater = new Inflater();
        inflater.setInput(framed, 8, framed.length - 8);
        byte[] body = new byte[ByteBuffer.wrap(framed, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()];
        inflater.inflate(body);
        inflater.end();
        if (body[10] == 0) {
            return null;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(body, 11, body.length - 11);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(le(sequence | 0x80000000));
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /** The fund reply: {"root":{"rc":"000","list":[{"name":..,"weight":..,"amount":..,"ratio":..},..]}}. */
    private static byte[] fund(String[] rows) {
        try {
            org.json.JSONArray list = new org.json.JSONArray();
            for (String row : rows) {
                String[] values = row.split(",", -1);
                list.put(new org.json.JSONObject().put("name", values[0]).put("weight", values[1])
                        .put("amount", values[2]).put("ratio", values[3]));
            }
            return new org.json.JSONObject().put("root", new org.json.JSONObject().put("rc", "000").put("list", list))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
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
        return answer(new String(text, StandardCharsets.UTF_8).replace("\u0000", ""));
    }

    /** The reply to a telegram, e.g. "FUN=GFQS;UTF8=N;QS=Stock;stk=2330", as the socket frames it (see wrap). */
    private byte[] answer(String telegram) throws Exception {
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
        if ("Stock".equals(fields.get("QS")) || "StockTick".equals(fields.get("QS")) || "AlertStatus".equals(fields.get("QS"))) {
            return reply("Stock".equals(fields.get("QS")) ? "GETSTK" : function, stocks(fields.get("stk"), fields.get("fields")));
        }
        if ("Search".equals(fields.get("QS")) && !fields.containsKey("page")) {
            return reply(function, stocks(search(fields.get("keyword"), fields.get("market"), Integer.parseInt(fields.getOrDefault("start", "0"))),
                    fields.get("fields")));
        }
        if ("Search".equals(fields.get("QS")) && fields.containsKey("page")) {
            return reply(function, searchPage(fields.get("keyword"), Integer.parseInt(fields.get("page")),
                    Integer.parseInt(fields.get("size"))));
        }
        if ("AlertAdd".equals(fields.get("QS"))) {
            keepAlerts(fields.get("stk"), fields.get("condition"));
            return reply(function, "OK".getBytes(StandardCharsets.UTF_8));
        }
        if ("AlertConditionList".equals(fields.get("QS")) || "AlertList".equals(fields.get("QS"))) {
            return reply(function, alertList(fields.get("stk")).getBytes(StandardCharsets.UTF_8));
        }
        if ("CustomList".equals(fields.get("QS"))) {
            customLists.put(fields.get("prodId"), fields.get("group"));
            return reply(function, fields.get("group").getBytes(StandardCharsets.UTF_8));
        }
        if ("Range".equals(fields.get("QS")) && groups.containsKey(fields.get("id"))) {
            String[] codes = groups.get(fields.get("id")).split(",");
            int start = Math.min(Integer.parseInt(fields.get("start")), codes.length);
            int end = Math.min(start + Integer.parseInt(fields.get("count")), codes.length);
            byte[] page = stocks(String.join(",", java.util.Arrays.copyOfRange(codes, start, end)), fields.get("fields"));
            System.arraycopy(le(codes.length), 0, page, 0, 4); // the group's count, then the page's
            return reply("GETRANGE", page);
        }
        if ("ChartHistory".equals(fields.get("QS")) && bars.containsKey(fields.get("stk") + ";" + fields.get("symbol"))) {
            return reply(function, history(bars.get(fields.get("stk") + ";" + fields.get("symbol")), fields.get("bar")));
        }
        if ("Nc".equals(fields.get("QS")) && charts.containsKey(fields.get("stk"))) {
            return reply(function, chart(fields.get("stk"), fields.get("key")));
        }
        if ("Hedge".equals(fields.get("QS")) && hedges.containsKey(fields.get("hedgeId"))) {
            return reply("WRNTHEDGE", hedge(hedges.get(fields.get("hedgeId")), Integer.parseInt(fields.get("page")),
                    Integer.parseInt(fields.get("count"))));
        }
        if ("JiangBo".equals(fields.get("QS")) && jiangBo.containsKey(fields.get("market"))) {
            StringBuilder rows = new StringBuilder();
            for (String row : jiangBo.get(fields.get("market"))) {
                if (fields.get("time").length() == 0 || row.substring(0, 4).compareTo(fields.get("time")) > 0) {
                    rows.append(rows.length() == 0 ? "" : "\n").append(row);
                }
            }
            return reply(function, rows.toString().getBytes(StandardCharsets.UTF_8));
        }
        if ("SubscriptionList".equals(fields.get("QS"))) {
            String rows = subscriptions.size() + "\n" + String.join("\n", subscriptions);
            return reply(function, rows.getBytes(StandardCharsets.UTF_8));
        }
        if (fields.get("QS") != null && answers.containsKey(fields.get("QS"))) {
            return reply(function, answers.get(fields.get("QS")));
        }
        if ("File".equals(fields.get("QS"))) {
            return reply(function, file(fields.get("path"), fields.get("name") + fields.get("ext")));
        }
        byte[] message = ("QS=" + fields.get("QS") + " is not served here").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream error = new ByteArrayOutputStream();
        error.write(name(function, 0));
        error.write(le(-1));
        error.write(le(message.length));
        error.write(message);
        return wrap(error.toByteArray());
    }

    /**
     * A File answer as TelegramResponseParser2.parseHeader reads it: the name (21 bytes), the version
     * (15), the size, the status (1 with the data, 0 no list, 2 missing) and the data. A folder's
     * FILES.txt lists its held files, "version;folder;name" a line, after a header line with "@".
     */
    private byte[] file(String folder, String name) throws IOException {
        byte[] data = files.get(folder + "/" + name);
        boolean list = name.equals("FILES.txt");
        if (list) {
            StringBuilder text = new StringBuilder("FILES@" + folder);
            for (String held : new java.util.TreeSet<String>(files.keySet())) {
                if (held.startsWith(folder + "/") && held.indexOf('/', folder.length() + 1) < 0) {
                    text.append("\r\n1;").append(folder).append(';').append(held.substring(folder.length() + 1));
                }
            }
            data = text.indexOf("\r\n") < 0 ? null : text.toString().getBytes(StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(java.util.Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), 21));
        out.write(java.util.Arrays.copyOf("1".getBytes(StandardCharsets.US_ASCII), 15));
        out.write(le(data == null ? 0 : data.length));
        out.write(data != null ? 1 : list ? 0 : 2);
        out.write(data == null ? new byte[0] : data);
        return out.toByteArray();
    }

    /**
     * The codes of the held quotes whose code starts with the keyword or whose name (tag 3) holds
     * it, in the asked markets (two-digit market types, tag 1; all when none is named so), from start.
     */
    private String search(String keyword, String market, int start) {
        // two-digit market types filter; a market named otherwise (TW, the invest calculator's) takes all
        String markets = market == null || !market.matches("[0-9,]*") ? "" : market.replace(",", "");
        StringBuilder codes = new StringBuilder();
        int found = 0;
        for (Map.Entry<String, Map<String, String>> quote : new java.util.TreeMap<String, Map<String, String>>(quotes).entrySet()) {
            String name = quote.getValue().get("3"), type = quote.getValue().get("1");
            boolean inMarket = markets.length() == 0;
            for (int i = 0; i + 2 <= markets.length() && !inMarket; i += 2) {
                inMarket = markets.substring(i, i + 2).equals(type);
            }
            if (inMarket && (quote.getKey().startsWith(keyword) || (name != null && name.contains(keyword))) && found++ >= start) {
                codes.append(quote.getKey()).append(',');
            }
        }
        return codes.toString();
    }

    /**
     * A page of the search popup (page counted from 1): the header "Search,page,size,found", then
     * "code,name,market and type" a line, as TelegramResponseParser2.parseDataBlock reads it.
     */
    private byte[] searchPage(String keyword, int page, int size) {
        String[] codes = search(keyword, "", 0).split(",");
        int found = codes[0].length() == 0 ? 0 : codes.length;
        StringBuilder text = new StringBuilder("Search," + page + "," + size + "," + found);
        for (int i = (page - 1) * size; i < Math.min(found, page * size); i++) {
            Map<String, String> quote = quotes.get(codes[i]);
            text.append('\n').append(codes[i]).append(',').append(quote.get("3")).append(',')
                    .append(quote.get("1")).append(quote.get("2"));
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * An AlertAdd's condition holds all of the stock's alerts, each "STX type STX value STX count
     * STX [date STX]" and ETX: they replace the kept ones, a new one dated today.
     */
    private void keepAlerts(String code, String condition) {
        List<String[]> kept = new CopyOnWriteArrayList<String[]>();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        for (String entry : condition.split("\u0003")) {
            String[] parts = entry.replaceFirst("^\u0002", "").split("\u0002");
            if (parts.length >= 3 && parts[0].length() > 0) {
                kept.add(new String[] {parts[0], parts[1], parts[2], parts.length > 3 && parts[3].length() > 0 ? parts[3] : today});
            }
        }
        if (kept.isEmpty()) {
            alerts.remove(code);
        } else {
            alerts.put(code, kept);
        }
    }

    /**
     * The kept alerts of a stock (all stocks when none is named), as TelegramResponseParser2's
     * parseConditionBundle reads them: a line of the stocks ("code STX name", ETX between), then
     * each alert "STX code STX type STX value STX count STX date" ETX.
     */
    private String alertList(String code) {
        StringBuilder stocks = new StringBuilder(), entries = new StringBuilder();
        for (Map.Entry<String, List<String[]>> stock : new java.util.TreeMap<String, List<String[]>>(alerts).entrySet()) {
            if (code != null && code.length() > 0 && !code.equals(stock.getKey())) {
                continue;
            }
            Map<String, String> quote = quotes.get(stock.getKey());
            stocks.append(stocks.length() == 0 ? "" : "\u0002").append(stock.getKey()).append('\u0002')
                    .append(quote == null ? stock.getKey() : quote.get("3")).append('\u0003');
            for (String[] alert : stock.getValue()) {
                entries.append('\u0002').append(stock.getKey());
                for (String field : alert) {
                    entries.append('\u0002').append(field);
                }
                entries.append('\u0003');
            }
        }
        return stocks + "\r\n" + entries;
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

    /**
     * The count, then "S=code" STX "D=date" STX "B=1session" STX "C=records" ETX, the records one a
     * line (as TelegramResponseParser2.parseNcData reads them): all of them, or those after the
     * minute key when the query names the last one it holds.
     */
    private byte[] chart(String code, String key) throws IOException {
        String[] chart = charts.get(code);
        StringBuilder records = new StringBuilder();
        for (int i = 2; i < chart.length; i++) {
            int minute = Integer.parseInt(chart[i].substring(0, chart[i].indexOf(',')));
            if (key == null || key.length() == 0 || minute > Integer.parseInt(key)) {
                records.append(records.length() == 0 ? "" : "\n").append(chart[i]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(le(1));
        out.write(("S=" + code + "\u0002D=" + chart[0] + "\u0002B=1" + chart[1] + "\u0002C=" + records + "\u0003")
                .getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    /**
     * A page (counted from 0) of a warrant's hedge rows, as the hedge readers read it: a name and
     * flag head (11 bytes, which they skip), the count of all rows, then the page's rows a line.
     */
    private static byte[] hedge(String[] rows, int page, int count) throws IOException {
        int start = Math.min(page * count, rows.length);
        String[] shown = java.util.Arrays.copyOfRange(rows, start, Math.min(start + count, rows.length));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(name("WRNTHEDGE", 1));
        out.write((rows.length + "\r\n" + String.join("\r\n", shown)).getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    /** "count=N", then the bars a line: all of them, or those before the time the query names (an older page). */
    private static byte[] history(String[] lines, String before) {
        StringBuilder page = new StringBuilder();
        int count = 0;
        for (String line : lines) {
            if (before == null || before.length() == 0 || Long.parseLong(line.substring(0, line.indexOf(','))) < Long.parseLong(before)) {
                page.append(line).append('\n');
                count++;
            }
        }
        return ("count=" + count + "\n" + page).getBytes(StandardCharsets.UTF_8);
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
