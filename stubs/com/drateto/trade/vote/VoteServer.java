package com.drateto.trade.vote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the e-vote server (m.stockvote.com.tw, POST /MVCAPI/AppApi/tdcc&lt;key&gt;), which can't
 * be had: a small replacement that answers on this machine from the meetings it is given. Each
 * request is {"requestHeader":{"txId":..},"requestBody":{"data":"&lt;JSON text&gt;"}}; each answer
 * {"responseHeader":{"txId":&lt;the request's&gt;,"returnCode","returnMsg"[,"sessionId"]},
 * "responseBody":{"data":"&lt;JSON text&gt;"}}, as BaseRSTel reads it. TDCC001 opens a session; the
 * meeting list (TDCC002, or data with PAGE_INDEX) pages the shareholder's meetings ten a page;
 * TDCC003 (and TDCC005, a voted meeting's record) answers one meeting's matters; a vote (TDCC004, or
 * data with MATTER) is kept for that meeting and account and marks it voted, and is answered with its
 * time, the server's message and the meeting's lottery fields (LOTTERY, LOTTERY_MSG; blank where it
 * has none). Anything else is refused (9999). The data of each kind's last request is kept (requests).
 * The JVM's hosts file points the app at it: m.stockvote.com.tw resolves to 127.0.0.1 (see README).
 */
class VoteServer {
    private static final int PAGE_SIZE = 10;
    private final HttpServer server;
    /** The meetings of each shareholder (ID_NO): list fields and matters in one object. */
    private final Map<String, List<JSONObject>> meetings = new HashMap<String, List<JSONObject>>();
    /** The votes cast, by STOCK_ID/MEETING_DATE/ACCOUNT_NO: the MATTER object sent. */
    final Map<String, JSONObject> votes = new HashMap<String, JSONObject>();
    /** The data of the last request of each txId, as sent. */
    final Map<String, JSONObject> requests = new HashMap<String, JSONObject>();

    VoteServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/MVCAPI/AppApi", this::answer);
        server.start();
    }

    void putMeeting(String idNo, JSONObject meeting) {
        if (!meetings.containsKey(idNo)) {
            meetings.put(idNo, new ArrayList<JSONObject>());
        }
        meetings.get(idNo).add(meeting);
    }

    void stop() {
        server.stop(0);
    }

    private static String key(JSONObject data) {
        return data.optString("STOCK_ID") + "/" + data.optString("MEETING_DATE") + "/" + data.optString("ACCOUNT_NO");
    }

    private JSONObject find(JSONObject data) {
        for (List<JSONObject> list : meetings.values()) {
            for (JSONObject meeting : list) {
                if (key(meeting).equals(key(data))) {
                    return meeting;
                }
            }
        }
        return null;
    }

    private synchronized void answer(HttpExchange exchange) throws java.io.IOException {
        JSONObject header = new JSONObject();
        JSONObject out = new JSONObject();
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String txId = request.getJSONObject("requestHeader").optString("txId");
            JSONObject data = new JSONObject(request.getJSONObject("requestBody").optString("data", "{}"));
            requests.put(txId, data);
            header.put("txId", txId).put("returnCode", "0000").put("returnMsg", "OK");
            if (txId.equals("TDCC001")) {
                header.put("sessionId", UUID.randomUUID().toString());
            } else if (txId.equals("TDCC002") || data.has("PAGE_INDEX")) {
                out = page(data);
            } else if (txId.equals("TDCC003") || txId.equals("TDCC005")) {
                JSONObject meeting = find(data);
                if (meeting == null) {
                    header.put("returnCode", "0001").put("returnMsg", "查無股東會資料");
                } else {
                    out = meeting;
                }
            } else if (txId.equals("TDCC004") || data.has("MATTER")) {
                JSONObject meeting = find(data);
                if (meeting == null) {
                    header.put("returnCode", "0001").put("returnMsg", "查無股東會資料");
                } else {
                    votes.put(key(data), data.getJSONObject("MATTER"));
                    String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
                    meeting.put("LAST_VOTE_TIME", now).put("VOTE_STATUS", "1");
                    out.put("VOTE_TIME", now).put("MESSAGE", meeting.optString("COMPANY_SHORT_NAME") + " "
                            + meeting.optString("TITLE") + " 投票完成").put("LOTTERY", meeting.optString("LOTTERY"))
                            .put("LOTTERY_MSG", meeting.optString("LOTTERY_MSG"));
                }
            } else {
                header.put("returnCode", "9999").put("returnMsg", "不支援的交易 " + txId);
            }
            JSONObject answer = new JSONObject().put("responseHeader", header)
                    .put("responseBody", new JSONObject().put("data", out.toString()));
            send(exchange, answer.toString());
        } catch (Exception e) {
            send(exchange, "{\"responseHeader\":{\"txId\":\"\",\"returnCode\":\"9999\",\"returnMsg\":\"" + e + "\"}}");
        }
    }

    /** The shareholder's meetings (VOTE_STATUS filters when given), page PAGE_INDEX of ten. */
    private JSONObject page(JSONObject data) throws Exception {
        List<JSONObject> all = new ArrayList<JSONObject>();
        List<JSONObject> own = meetings.get(data.optString("ID_NO"));
        for (JSONObject meeting : own == null ? new ArrayList<JSONObject>() : own) {
            String status = data.optString("VOTE_STATUS");
            if (status.isEmpty() || status.equals(meeting.optString("VOTE_STATUS"))) {
                all.add(meeting);
            }
        }
        int index = Math.max(1, Integer.parseInt(data.optString("PAGE_INDEX", "1").isEmpty() ? "1" : data.optString("PAGE_INDEX")));
        JSONArray list = new JSONArray();
        for (int i = (index - 1) * PAGE_SIZE; i < Math.min(all.size(), index * PAGE_SIZE); i++) {
            list.put(all.get(i));
        }
        return new JSONObject().put("TOTAL_COUNT", String.valueOf(all.size())).put("PAGE_INDEX", String.valueOf(index))
                .put("PAGE_SIZE", String.valueOf(PAGE_SIZE))
                .put("TOTAL_PAGE", String.valueOf((all.size() + PAGE_SIZE - 1) / PAGE_SIZE))
                .put("OVERLAP_MEETING_MSG", "").put("LIST", list.toString());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
