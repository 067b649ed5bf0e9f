/*
 * Performs one HTTP or HTTPS request on the calling thread over HttpURLConnection and returns a
 * Response that it also reports to the request's listener. performGet picks the connection type by
 * the URL prefix, applies the method, timeouts and headers, and has writeRequestBody send the body
 * for POST. It then reads the status, the headers and the whole body into memory, undoes deflate
 * or gzip encoding, and stores the result as text or bytes according to responseType. Any
 * exception becomes code -10001, and createSslContext supplies the TLS context used for HTTPS.
 */
package com.drateto.network;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpConnectionClient {

    public Response performGet(HttpRequest request) {
        // Lowers the priority of whichever thread calls performGet; the priority is not restored
        // before returning.
        android.os.Process.setThreadPriority(10);

        // The prefix test is case-sensitive, so only a URL starting with lowercase "https:" takes
        // the HTTPS branch.
        boolean secure = request.url.indexOf("https:") == 0;

        InputStream is = null;

        String contentEncoding = null;

        Log.d("ExampleHttp", "ExampleHttpGet:" + request.url);

        Response response = new Response();

        if (request.tag != null) {
            response.tag = request.tag;
        }

        ByteArrayOutputStream baos = null;
        HttpURLConnection con = null;
        HttpsURLConnection cons = null;
        URLConnection conn = null;

        try {
            URL connURL = new URL(request.url);
            if (!secure) {
                con = (HttpURLConnection) connURL.openConnection();
                // label is the HTTP method name; an unknown method makes setRequestMethod throw,
                // and that surfaces as code -10001.
                con.setRequestMethod(request.label);
                conn = con;
            } else {
                cons = (HttpsURLConnection) connURL.openConnection();
                cons.setRequestMethod(request.label);
                SSLContext sc = createSslContext();
                // When createSslContext returns null, the connection keeps its default socket
                // factory and hostname verifier.
                if (sc != null) {
                    cons.setSSLSocketFactory(sc.getSocketFactory());
                    cons.setHostnameVerifier(
                            HttpsURLConnection.getDefaultHostnameVerifier());
                }
                conn = cons;
            }

            // A zero or negative value leaves the platform's default timeout in place.
            if (request.connectTimeout > 0) {
                conn.setConnectTimeout(request.connectTimeout);
            }

            if (request.readTimeout > 0) {
                conn.setReadTimeout(request.readTimeout);
            }
            // A gzip Content-Encoding request header means the body is compressed before sending.
            boolean setGzip = false;
            // Each header row is a {name, value} pair; setRequestProperty replaces earlier values,
            // so a repeated name keeps its last value.
            if (request.headers != null) {
                for (int i = 0; i < request.headers.length; i++) {
                    conn.setRequestProperty(request.headers[i][0],
                            request.headers[i][1]);
                    if (request.headers[i][0]
                            .equalsIgnoreCase("Content-Encoding")
                            && request.headers[i][1].equalsIgnoreCase("gzip")) {
                        setGzip = true;
                    }
                }
            }

            // Only the exact string "POST" sends a body; the body must be written before
            // getResponseCode starts reading the response.
            if ("POST".equals(request.label)) {
                writeRequestBody(request, conn, secure, setGzip);
            }

            // getInputStream throws for statuses of 400 and above, so the error stream is read
            // instead; that stream can be null, which is replaced by an empty stream.
            int status = ((HttpURLConnection) conn).getResponseCode();
            InputStream raw = status >= 400
                    ? ((HttpURLConnection) conn).getErrorStream()
                    : conn.getInputStream();
            is = new BufferedInputStream(raw != null ? raw
                    : new ByteArrayInputStream(new byte[0]));
            Map<String, List<String>> headers = conn.getHeaderFields();
            if (headers != null) {
                // One row per header name, and each row keeps only the first value of that
                // header's list.
                response.rows = new String[headers.size()][2];
                int cnt = 0;
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    // A null key holds the status line.
                    if (entry.getKey() == null) {
                        // Both columns get the status line, e.g. {"HTTP/1.1 200 OK", "HTTP/1.1 200
                        // OK"}, so the name column can never match Content-Encoding.
                        response.rows[cnt][0] = entry.getValue().get(0);
                        response.rows[cnt][1] = response.rows[cnt][0];
                    } else {
                        response.rows[cnt][0] = entry.getKey();
                        response.rows[cnt][1] = entry.getValue().get(0);
                    }

                    if (response.rows[cnt][0]
                            .equalsIgnoreCase("Content-Encoding")) {
                        contentEncoding = response.rows[cnt][1];
                    }
                    cnt++;
                }
            }

            byte[] buffer = new byte[1024];
            baos = new ByteArrayOutputStream();

            int bytesRead = -1;

            // The whole body is buffered before the status is checked, including error bodies that
            // are later discarded.
            while ((bytesRead = is.read(buffer, 0, buffer.length)) > -1) {
                baos.write(buffer, 0, bytesRead);
            }

            int code;
            String message;
            if (!secure) {
                // A second getResponseCode call returns the status already read; it does not send
                // a new request.
                code = ((HttpURLConnection) conn).getResponseCode();
                message = ((HttpURLConnection) conn).getResponseMessage();
            } else {
                code = ((HttpsURLConnection) conn).getResponseCode();
                message = ((HttpsURLConnection) conn).getResponseMessage();
            }

            // Only exactly 200 counts as success; 201 or 204 go to onError with their status
            // message.
            if (code == 200) {
                response.code = 200;

                int pos = -1;

                if (contentEncoding != null
                        && contentEncoding.equalsIgnoreCase("deflate")) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(
                            baos.toByteArray());
                    // The compressed bytes were copied into bais first, so baos can be cleared and
                    // reused as the output buffer.
                    baos.reset();
                    // Inflater(true) expects raw deflate data with no zlib header; a zlib-wrapped
                    // body fails to inflate and is reported as -10001.
                    InflaterInputStream iis = new InflaterInputStream(bais,
                            new Inflater(true), 256);
                    buffer = new byte[1024];
                    while ((pos = iis.read(buffer)) != -1) {
                        baos.write(buffer, 0, pos);
                    }
                    iis.close();
                    bais.close();
                } else if (contentEncoding != null
                        && contentEncoding.equalsIgnoreCase("gzip")) {
                    ByteArrayInputStream bais = new ByteArrayInputStream(
                            baos.toByteArray());
                    baos.reset();
                    GZIPInputStream gzip = new GZIPInputStream(bais);
                    buffer = new byte[1024];
                    while ((pos = gzip.read(buffer)) >= 0) {
                        baos.write(buffer, 0, pos);
                    }
                    gzip.close();
                    bais.close();
                }

                // responseType 2 stores text and 3 stores raw bytes; any other value leaves both
                // fields unset, but onResult is still called.
                if (2 == request.responseType) {
                    response.service = PacketUtil.bytesToString(
                            baos.toByteArray());
                } else if (3 == request.responseType) {
                    response.payload = baos.toByteArray();
                }
                if (request.listener != null) {
                    // The listener runs on this thread before performGet returns; if it throws,
                    // the catch below also calls onError for the same request.
                    request.listener.onResult(response);
                }

            } else {
                response.code = code;
                response.message = message;
                if (request.listener != null) {
                    request.listener.onError(code, message);
                }
            }
        } catch (Exception ex) {
            // Every failure, including malformed URLs, I/O errors and a null body, collapses to
            // -10001 with the exception's message, which may be null.
            response.code = -10001;
            response.message = ex.getMessage();

            if (request.listener != null) {
                request.listener.onError(response.code, response.message);
            }
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Disconnecting in finally releases the connection on success and on failure alike.
            if (conn != null) {
                if (!secure) {
                    ((HttpURLConnection) conn).disconnect();
                } else {
                    ((HttpsURLConnection) conn).disconnect();
                }
            }
        }

        return response;
    }

    /**
     * Sets the connection up for output, builds the body, gzips it when asked, and writes it; this
     * must run before any response call, because output settings cannot change once the connection
     * is open.
     */
    private void writeRequestBody(HttpRequest request, URLConnection conn,
                                    boolean secure, boolean setGzip) throws IOException {
        if (secure) {
            HttpsURLConnection connection = (HttpsURLConnection) conn;
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // A chunk length of 0 selects the default chunk size, so the body streams without a
            // Content-Length header.
            connection.setChunkedStreamingMode(0);
        } else {
            HttpURLConnection connection = (HttpURLConnection) conn;
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(0);
        }
        // With bodyType 0, params are joined as key=value pairs without URL-encoding; e.g. {a=1,
        // b=2} becomes "a=1&b=2", in the map's iteration order.
        if (request.bodyType == 0) {
            if (request.params != null) {
                StringBuilder contentBuffer = new StringBuilder();
                for (Map.Entry<String, String> entry : request.params
                        .entrySet()) {
                    contentBuffer.append(entry.getKey()).append("=")
                            .append(entry.getValue()).append("&");
                }
                // Drop the trailing '&'.
                if (contentBuffer.length() > 0) {
                    contentBuffer.setLength(contentBuffer.length() - 1);
                }

                // request.body is overwritten, so the caller's request object is changed; when
                // params is null, the existing body is sent as given.
                request.body = contentBuffer.toString().getBytes("UTF-8");
            }
        }

        // The compressed bytes replace request.body, so sending the same request again would gzip
        // an already compressed body.
        if (setGzip) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(bos);

            gos.write(request.body);
            // finish writes the gzip trailer into bos without closing the stream, so the byte
            // array read next is complete.
            gos.finish();

            request.body = bos.toByteArray();
        }

        BufferedOutputStream bos = new BufferedOutputStream(
                conn.getOutputStream());
        bos.write(request.body);
        // Flushing pushes the buffered bytes to the connection; the response is read afterwards in
        // performGet.
        bos.flush();

    }

    /**
     * Initialising with null key and trust managers makes the TLS context use the installed
     * providers' defaults; any failure is printed and null is returned, so the caller keeps the
     * connection's default factory.
     */
    private static SSLContext createSslContext() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new java.security.SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sc;
    }

}
