package com.drateto.appwidget;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small replacement for the widgets' quote server (query.quotes.example), used only by the tests.
 * It answers the app's own request, GET /SpStks_mtk?stks=A,B&fields=..., from the quotes it is
 * given: {"root":{"rc":"0000","time":...,"stk":...}}, "stk" an object for one code and an array
 * for several, holding only the asked fields (plus "sid"). Codes it has no quote for are left out.
 * The tests point the app at it by resolving query.quotes.example to 127.0.0.1 (see README).
 */
class QuoteServer {
    private final HttpServer server;
    private final Map<String, JSONObject> quotes = new HashMap<String, JSONObject>();
    String time = "";

    QuoteServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/SpStks_mtk", this::answerQuotes);
        server.start();
    }

    void putQuote(String sid, JSONObject quote) {
        quotes.put(sid, quote);
    }

    void stop() {
        server.stop(0);
    }

    private void answerQuotes(HttpExchange exchange) throws java.io.IOException {
        try {
            Map<String, String> params = new HashMap<String, String>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String[] fields = params.containsKey("fields") ? params.get("fields").split(",") : new String[0];
            JSONArray stk = new JSONArray();
            for (String code : params.containsKey("stks") ? params.get("stks").split(",") : new String[0]) {
                JSONObject quote = quotes.get(code);
                if (quote == null) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("sid", code);
                for (String field : fields) {
                    if (quote.has(field)) {
                        row.put(field, quote.get(field));
                    }
                }
                stk.put(row);
            }
            JSONObject root = new JSONObject();
            root.put("rc", "0000");
            root.put("time", time);
            root.put("stk", stk.length() == 1 ? stk.get(0) : stk);
            send(exchange, 200, new JSONObject().put("root", root).toString());
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
