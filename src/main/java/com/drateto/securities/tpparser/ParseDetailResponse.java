/*
 * Fills a new QuoteRecord from a "|>"-separated reply and attaches it to the response. Each
 * field's leading digit 0–5 selects code, name, market, open, high or low price. Tag 6 updates the
 * shared ACCInfo.ServerCHKCODE instead, and other tags are ignored.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.QuoteRecord;

public class ParseDetailResponse extends AbstractTpParser {
    @Override
    public boolean parseText(Context context, TpResponse response, String value) {
        QuoteRecord quoteRecord = new QuoteRecord();
        // The whole value is split without first splitting on CRLF, so any line breaks stay inside
        // field values.
        String[] s = value.split("[|]>");
        for (int i = 0; i < s.length; i++) {

            if (s[i].startsWith("0")) {
                quoteRecord.code = s[i].replaceFirst("0", "");
            } else if (s[i].startsWith("1")) {
                quoteRecord.name = s[i].replaceFirst("1", "");
            } else if (s[i].startsWith("2")) {
                quoteRecord.market = s[i].replaceFirst("2", "");
            } else if (s[i].startsWith("3")) {
                quoteRecord.openPrice = s[i].replaceFirst("3", "");
            } else if (s[i].startsWith("4")) {
                quoteRecord.highPrice = s[i].replaceFirst("4", "");
            } else if (s[i].startsWith("5")) {
                quoteRecord.lowPrice = s[i].replaceFirst("5", "");
            } else if (s[i].startsWith("6"))
            {// CHKCODE
                ACCInfo.getInstance().ServerCHKCODE = s[i].replaceFirst("6", "");
            }
        }
        response.quoteRecord = quoteRecord;
        return true;
    }
}
