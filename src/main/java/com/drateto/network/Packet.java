/*
 * Holds one parsed data packet as public fields and provides helpers that pull key=value settings
 * out of text. parseChkCode stores the CHKCODE value found by getParamValue. getParamValue splits
 * the text on semicolons, or on commas if there are none, matches keys exactly, and returns the
 * value with spaces removed by trimSpaces.
 */
package com.drateto.network;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class Packet {

    public byte[] data;
    public int count;
    public int[] counts;
    public ResponseInfo info;
    public String chkCode;
    public String text;
    public String key;
    public String serverName;
    public String serverType;
    public int[] header;
    public int topic;
    public CellItem cell;
    public String market;

    public String parseChkCode(String echo) {
        if (TextUtils.isEmpty(echo))
            return "";
        // This is a substring test, e.g. "XCHKCODE=1" passes, but getParamValue finds no exact key
        // and "" is stored in chkCode.
        if (echo.contains("CHKCODE")) {
            this.chkCode = getParamValue(echo, "CHKCODE");
            return this.chkCode;
        }
        return "";
    }

    public static String getParamValue(String text, String param) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(param)) {
            String[] fields = null;
            // Semicolons take precedence, so in "a=1;b=2,c=3" the field "b=2,c=3" gives b the
            // value "2,c".
            if (text.contains(";")) {
                fields = text.split(";");
            } else if (text.contains(",")) {
                fields = text.split(",");
            } else {
                // no separator: the whole text is a single field
                fields = new String[] { text };
            }

            List<String> fieldList = Arrays.asList(fields);
            for (String field : fieldList) {
                // Splitting on every "=" cuts values containing one ("K=a=b" gives "a"), and keys
                // are not trimmed, so in "A=1; CHKCODE=5" the field " CHKCODE=5" never matches;
                // the first matching field wins.
                String[] keyValue = field.split("=");
                if (keyValue.length > 0 && keyValue[0].equals(param)) {
                    if (keyValue.length > 1) {
                        return trimSpaces(keyValue[1]);
                    } else {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Strips leading spaces, then trim() removes remaining whitespace at both ends; null or empty
     * input is returned unchanged.
     */
    public static String trimSpaces(String str) {
        if (!TextUtils.isEmpty(str)) {
            int pos = 0;
            while (pos < str.length() && str.charAt(pos) == ' ') {
                pos++;
            }

            if (pos > 0) {
                str = str.substring(pos);
            }

            str = str.trim();
        }
        return str;
    }
}
