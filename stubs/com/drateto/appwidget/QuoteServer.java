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
 * Stand-in for the widgets' quote server (query.quotes.example), which can't be had: a small
 * replacement that answers on this machine. It answers the app's own requests from what it is given:
 * GET /SpStks_mtk?stks=A,B&fields=... with {"root":{"rc":"0000","time":...,"stk":...}}, "stk" an
 * object for one code and an array for several, holding only the asked fields (plus "sid"); codes
 * it has no quote for are left out. GET /stkimg_android_mtk.asp?ID=A&W=..&H=.. with a W x H PNG
 * chart of A's price against its close. GET /SpPDANewsExport with its news, one line each.
 * The JVM's hosts file points the app at it: query.quotes.example resolves to 127.0.0.1 (see README).
 */
class QuoteServer {
    private final HttpServer server;
    private final Map<String, JSONObject> quotes = new HashMap<String, JSONObject>();
    final java.util.List<String> news = new java.util.ArrayList<String>();
    String time = "";

    QuoteServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/SpStks_mtk", this::answerQuotes);
        server.createContext("/stkimg_android_mtk.asp", this::answerChart);
        server.createContext("/SpPDANewsExport", exchange -> send(exchange, 200, String.join("\n", news)));
        server.start();
    }

    void putQuote(String sid, JSONObject quote) {
        quotes.put(sid, quote);
    }

    void stop() {
        server.stop(0);
    }

    private static Map<String, String> params(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** A flat line at the close and one at the price, red above it and green below. */
    private void answerChart(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> params = params(exchange);
        JSONObject quote = quotes.get(params.get("ID"));
        if (quote == null) {
            send(exchange, 404, "");
            return;
        }
        int width = Integer.parseInt(params.get("W"));
        int height = Integer.parseInt(params.get("H"));
        double change = Double.parseDouble(quote.optString("d", "0")) - Double.parseDouble(quote.optString("c", "0"));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            image.setRGB(x, height / 2, 0xFFFFFF);
            image.setRGB(x, change > 0 ? height / 4 : change < 0 ? height * 3 / 4 : height / 2, change >= 0 ? 0xFF0000 : 0x00FF00);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        OutputStream out = exchange.getResponseBody();
        png.writeTo(out);
        out.close();
    }

    private void answerQuotes(HttpExchange exchange) throws java.io.IOException {
        try {
            Map<String, String> params = params(exchange);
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
