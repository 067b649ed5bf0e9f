package com.drateto.loginflow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.net.URLDecoder;
import java.net.URLEncoder;

// 說明： 登入流程的工具

public class LoginFlowUtil {

    /**
     * True when any network is connected; the flow cannot start without one.
     */
    public static boolean prepare(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the connection is Wi-Fi, where the carrier cannot tell who the user is and the
     * web login is used.
     */
    public static boolean isNetworkReady(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * UTF-8 URL encoding; null becomes "".
     */
    public static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static String decodeUrl(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Reads a login answer, such as "<result>success</result><subno>0912</subno>", into a
     * Bundle with the keys result, subno, info and url. Missing tags are left out.
     */
    public static Bundle toBundle(String response) {
        Bundle bundle = new Bundle();
        for (String tag : new String[] { "result", "subno", "info", "url" }) {
            String value = tagValue(response, tag);
            if (value != null) {
                bundle.putString(tag, value);
            }
        }
        return bundle;
    }

    /**
     * The text between the first <tag> and the following </tag>, or null.
     */
    public static String tagValue(String text, String tag) {
        if (text == null) {
            return null;
        }
        int start = text.indexOf("<" + tag + ">");
        if (start < 0) {
            return null;
        }
        start += tag.length() + 2;
        int end = text.indexOf("</" + tag + ">", start);
        return end < 0 ? null : text.substring(start, end);
    }

}
