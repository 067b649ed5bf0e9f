/*
 * Splits one encoded record on its separators and stores each token, minus its leading marker
 * letter, in the field named after that letter.
 */
package com.drateto.securities.object;

import android.text.TextUtils;

/**
 * 解析 Record 的類別<br>
 * 欄位以 "|>" 分隔，每個欄位的第一個字元標示欄位種類 (S, B, P, I, V, N, O, A)
 */
public class ParsedRecord {
    public boolean valid;

    public String sValue;

    public String bValue;

    public String pValue;

    public String iValue;

    public String vValue;

    public String nValue;

    public String oValue;

    public String aValue;

    /**
     * 解析 Record 的Constructor
     * @param encoded 待解析的 record 字串
     */
    public ParsedRecord(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            valid = false;

        } else {
            String[] tokens = encoded.split("\\|>");
            // Still false for input made only of separators, such as "|>|>", because split then
            // drops every empty token.
            valid = tokens != null && tokens.length > 0;
            for (String token : tokens) {
                // Markers are case-sensitive, unknown ones are skipped and a repeated marker keeps
                // its last value, e.g. "SABC|>P12.5" sets sValue to ABC and pValue to 12.5.
                if (token.startsWith("S")) {
                    this.sValue = token.substring(1);

                } else if (token.startsWith("B")) {
                    this.bValue = token.substring(1);

                } else if (token.startsWith("P")) {
                    this.pValue = token.substring(1);

                } else if (token.startsWith("I")) {
                    this.iValue = token.substring(1);

                } else if (token.startsWith("V")) {
                    this.vValue = token.substring(1);

                } else if (token.startsWith("N")) {
                    this.nValue = token.substring(1);

                } else if (token.startsWith("O")) {
                    this.oValue = token.substring(1);

                } else if (token.startsWith("A")) {
                    this.aValue = token.substring(1);

                }
            }
        }
    }
}
