/*
 * Builds request URLs for the quote, chart-image, news and log endpoints. Most builders put their
 * parameters in a map and pass it to buildQueryUrl. buildQueryUrl picks a host from the server
 * code, joins the parameters and calls appendCommonParams, which adds a timestamp and a signature
 * made with DesEncryptor. The quote and widget builders call DeviceInfo.reportLogin before
 * building. The log builders assemble their URL themselves.
 */
package com.drateto.finance.resources.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.drateto.finance.resources.constants.DeviceCodes;
import com.drateto.finance.resources.constants.TradeCodes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

public class UrlBuilder {
    /**
     * CHT and FET select their own hosts, and null or any other value selects the default host.
     * Keys and values are joined as given with no encoding. Callers pass a HashMap, so parameter
     * order is not fixed.
     */
    public static String buildQueryUrl(Context context, String server, String pageName, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();

        if (server != null) {
            if (server.equals("CHT")) {
                builder.append("http://query.carrier-one.example/");
            } else if (server.equals("FET")) {
                builder.append("http://query.carrier-two.example/");
            } else {
                builder.append("http://query.quotes.example/");
            }
        } else {
            builder.append("http://query.quotes.example/");
        }

        builder.append(pageName);

        // A null map adds no '?', so appendCommonParams adds it. An empty map adds a bare '?',
        // which gives a URL of the form page?&old=1&...
        if (params != null) {
            ArrayList<String> strParams = new ArrayList<String>();

            for (Iterator<Entry<String, String>> i = params.entrySet().iterator(); i.hasNext();) {
                Entry<String, String> e = i.next();
                strParams.add(String.format("%s=%s", e.getKey(), e.getValue()));
            }

            builder.append("?");
            builder.append(TextUtils.join("&", strParams));
        }

        return appendCommonParams(context, builder.toString());
    }

    /**
     * Reports a login first, then always sends both stks and fields as comma-joined lists; for
     * example, codes {A, B} give stks=A,B.
     */
    public static String buildStockQuoteUrl(Context context, String server, String[] codes, String[] fields, String userInput) {
        DeviceInfo.reportLogin(
                context,
                DeviceCodes.WIDGET,
                TradeCodes.WIDGET_TYPE,
                server,
                userInput,
                ""
        );

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stks", TextUtils.join(",", codes));
        params.put("fields", TextUtils.join(",", fields));

        return buildQueryUrl(context, server, "SpStks_mtk", params);
    }

    /**
     * Makes no login report; fields is left out when it is null or empty.
     */
    public static String buildStockListUrl(Context context, String server, String[] codes, String[] fields) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stks", TextUtils.join(",", codes));

        if (fields != null && fields.length > 0) {
            params.put("fields", TextUtils.join(",", fields));
        }

        return buildQueryUrl(context, server, "SpStks_mtk", params);
    }

    /**
     * Unlike buildStockQuoteUrl, fields is optional and is dropped when null or empty, while stks
     * is always sent.
     */
    public static String buildLoggedStockQuoteUrl(Context context, String server, String[] codes, String[] fields, String userInput) {
        DeviceInfo.reportLogin(
                context,
                DeviceCodes.WIDGET,
                TradeCodes.WIDGET_TYPE,
                server,
                userInput,
                ""
        );

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stks", TextUtils.join(",", codes));

        if (fields != null && fields.length > 0) {
            params.put("fields", TextUtils.join(",", fields));
        }

        return buildQueryUrl(context, server, "SpStks_mtk", params);
    }

    public static String buildNewsExportUrl(Context context, String server, String cateCode) {
        //-- 直接組網址，不經 buildQueryUrl，故不附加共用參數
        StringBuilder sb = new StringBuilder().append("http://query.quotes.example/").append("SpPDANewsExport").append("?");

        // cid is added only for a non-empty cateCode, and CateCode=NEW always comes last. cateCode
        // 5 gives ?cid=5&CateCode=NEW, and null gives ?CateCode=NEW.
        ArrayList<String> params = new ArrayList<String>();
        if (cateCode != null && cateCode.length() > 0) {
            params.add(String.format("%s=%s", "cid", cateCode));
        }
        params.add(String.format("%s=%s", "CateCode", "NEW"));

        sb.append(TextUtils.join("&", params));

        return String.valueOf(sb);
    }

    /**
     * CT, ID, W, H and BC are always sent. C is sent only when chart is non-null, and ALPHA only
     * for values 0 to 255, so a negative alpha leaves it out.
     */
    public static String buildStockImageUrl(
            Context context,
            String server,
            String ct,
            String id,
            int width,
            int height,
            String chart,
            int bgColor,
            int alpha) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CT", ct);
        params.put("ID", id);
        params.put("W", String.valueOf(width));
        params.put("H", String.valueOf(height));
        params.put("BC", String.valueOf(bgColor));

        if (chart != null) {
            params.put("C", chart);
        }

        if (alpha >= 0 && alpha <= 255) {
            params.put("ALPHA", String.valueOf(alpha));
        }

        return buildQueryUrl(context, server, "stkimg_android_mtk.asp", params);
    }

    public static String buildWidgetUrl(
            Context context,
            String server,
            String ID,
            int width,
            int height,
            String chart,
            int bgColor,
            int alpha,
            String userInput) {
        DeviceInfo.reportLogin(
                context,
                DeviceCodes.WIDGET,
                TradeCodes.WIDGET_TYPE,
                server,
                userInput,
                ""
        );

        // An out-of-range size is replaced by the maximum rather than the nearer bound: width 0
        // and width 600 both become 480, and height 0 becomes 300.
        if (width < 1 || width > 480) {
            width = 480;
        }

        if (height < 1 || height > 300) {
            height = 300;
        }

        if (chart == null) {
            chart = "DAYTICK";
        }

        // Goes through buildStockImageUrl with CT fixed to widget, so the common parameters are
        // appended on that path.
        return buildStockImageUrl(context, server, "widget", ID, width, height, chart, bgColor, alpha);
    }

    /**
     * Adds '?' or '&' depending on whether the URL already has a query. Any exception, including
     * one from DesEncryptor, is swallowed, and the URL is then returned unchanged without any
     * common parameters.
     */
    public static String appendCommonParams(Context context, String url) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));

            // The 14-character stamp is taken once in the fixed zone and used in the timestamp
            // parameter, the encrypted text and the key, so all three match.
            String timestamp = simpleDateFormat.format(new Date());
            String siv = "YOUR_PRODUCT_ID".substring(0, 2);
            String sk = "YOUR_APP_SN".substring(0, 2);
            // Characters 10 to 13 of yyyyMMddHHmmss are the minutes and seconds, so the key is 4 +
            // 2 + 2 = 8 ASCII characters, the 8-byte length a DES key uses. Passing true
            // URL-encodes the Base64 result.
            String sdx = DesEncryptor.encrypt(timestamp + "YOUR_PRODUCT_IDYOUR_APP_SN", timestamp.substring(10, 14) + siv + sk, true);

            StringBuffer sb = new StringBuffer(url);

            if (url.indexOf("?") < 0) {
                sb.append("?");
            }
            else {
                sb.append("&");
            }

            sb.append("old=1").append("&");

            sb.append("timestamp=").append(timestamp).append("&");
            sb.append("product=").append("YOUR_PRODUCT_ID").append("&");
            sb.append("SN=").append("YOUR_APP_SN").append("&");

            sb.append("SDX=").append(sdx).append("&");

            sb.append("SMX=").append("EASY").append("&");
            sb.append("KEY=").append("YOUR_API_KEY").append("&");
            sb.append("charset=utf8");

            url = sb.toString();
        } catch (Exception e) {
        }

        return url;
    }

    /**
     * Parameters are added in a fixed order. Every value except dtype and os goes through
     * encodeParam, so those two must arrive already encoded, as buildJustLogUrlWithDevice provides
     * them. Some values go out under other names: nowtype as toll_op, logindoc as toll_uid,
     * issuscription as toll_issub, timeoflogin as start_t, loggedIntime as login_t and type as
     * wttype.
     */
    public static String buildJustLogUrl(
            String org,
            String pid,
            String dtype,
            String os,
            String hid,
            String ver,
            String cpno,
            String cip,
            String mdvpn,
            String sno,
            String appid,
            String pushsno,
            String nowtype,
            String logindoc,
            String issuscription,
            String timeoflogin,
            String loggedIntime,
            String type) {

        StringBuilder builder = new StringBuilder();

        builder.append("http://log.quotes.example/stockapi/justlog.asp");

        builder.append("?org=").append(encodeParam(org)).append("&");
        builder.append("pid=").append(encodeParam(pid)).append("&");
        builder.append("dtype=").append(dtype).append("&");
        builder.append("os=").append(os).append("&");
        builder.append("hid=").append(encodeParam(hid)).append("&");
        builder.append("ver=").append(encodeParam(ver)).append("&");
        builder.append("cpno=").append(encodeParam(cpno)).append("&");
        builder.append("cip=").append(encodeParam(cip)).append("&");
        builder.append("mdvpn=").append(encodeParam(mdvpn)).append("&");
        builder.append("sno=").append(encodeParam(sno)).append("&");
        builder.append("appid=").append(encodeParam(appid)).append("&");
        builder.append("pushsno=").append(encodeParam(pushsno)).append("&");
        builder.append("toll_op=").append(encodeParam(nowtype)).append("&");
        builder.append("toll_uid=").append(encodeParam(logindoc)).append("&");
        builder.append("toll_issub=").append(encodeParam(issuscription)).append("&");
        builder.append("start_t=").append(encodeParam(timeoflogin)).append("&");
        builder.append("login_t=").append(encodeParam(loggedIntime)).append("&");
        builder.append("wttype=").append(encodeParam(type));

        return builder.toString();
    }

    /**
     * String.valueOf turns null into the text null, which is then sent. If UTF-8 encoding fails,
     * the raw value is returned unencoded.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Supplies the device model and SDK level as dtype and os, leaves sno, pushsno and
     * issuscription empty, and turns a null cpno or type into an empty string so neither is sent
     * as the text null.
     */
    public static String buildJustLogUrlWithDevice(
            String org,
            String pid,
            String hid,
            String ver,
            String cpno,
            String cip,
            String mdvpn,
            String appid,
            String nowtype,
            String logindoc,
            String timeoflogin,
            String loggedIntime,
            String type) {

        String device = "";
        String os = "";

        try {
            // If encoding fails, device or os stays an empty string and the URL is still built.
            device = java.net.URLEncoder.encode(android.os.Build.MODEL, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // ignored
        }

        try {
            os = java.net.URLEncoder.encode(String.valueOf(android.os.Build.VERSION.SDK_INT).replaceAll(";", "@"), "utf-8");
        } catch (Exception e) {
            // ignored
        }

        String sno = ""; // fixed
        String pushsno = ""; // fixed
        String issuscription = ""; // fixed

        if (cpno == null) {
            cpno = "";
        }

        if (type == null) {
            type = "";
        }

        return buildJustLogUrl(
                org,
                pid,
                device,
                os,
                hid,
                ver,
                cpno,
                cip,
                mdvpn,
                sno,
                appid,
                pushsno,
                nowtype,
                logindoc,
                issuscription,
                timeoflogin,
                loggedIntime,
                type
        );
    }
}
