/*
 * Parses a list reply. Its first line carries a record count (tag 0) and an optional check code
 * (tag 4), and each following line carries one record's code, name and value (tags 1, 2, 3).
 * Results go into a SizedRecord on the response, whose title joins the distinct names with ";" in
 * first-seen order.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.SizedRecord;

import java.util.ArrayList;
import java.util.List;

public class ParseListResponse extends AbstractTpParser {

    @Override
    public boolean parseText(Context context, TpResponse response, String value) {
        SizedRecord sizedRecord = new SizedRecord();
        String[] lines = value.split("\r\n");
        String[] s = lines[0].split("[|]>");
        for (int i = 0; i < s.length; i++) {
            if (s[i].startsWith("0")) {
                int count = Integer.parseInt(s[i].replaceFirst("0", ""));
                // The count is clamped to the record lines actually present. For example, count
                // "05" in a three-line reply gives size 2, and a negative count gives 0.
                // Non-numeric text makes parseInt throw NumberFormatException.
                sizedRecord.size = Math.max(0, Math.min(count, lines.length - 1));
                sizedRecord.allocateArrays();
            }
            else if(s[i].startsWith("4"))
            {
                // CHKCODE
                ACCInfo.getInstance().ServerCHKCODE = s[i].replaceFirst("4", "");
            }

        }

        List<String> page_titlelist = new ArrayList<String>();

        // Record lines start at index 1, so line i+1 fills slot i of each array.
        for (int i = 0; i < sizedRecord.size; i++) {
            s = lines[i + 1].split("[|]>");
            for (int j = 0; j < s.length; j++) {
                if (s[j].startsWith("1")) {
                    sizedRecord.codes[i] = s[j].replaceFirst("1", "");
                } else if (s[j].startsWith("2")) {
                    sizedRecord.names[i] = s[j].replaceFirst("2", "");
                } else if (s[j].startsWith("3")) {
                    sizedRecord.values[i] = s[j].replaceFirst("3", "");
                }
                // This check runs after every field rather than once per line, but contains()
                // keeps the title list free of duplicates, and null names are skipped.
                if (page_titlelist.contains(sizedRecord.names[i]) == false) {
                    if(null != sizedRecord.names[i])
                    page_titlelist.add(sizedRecord.names[i]);
                }
            }
        }
        String page_title = "";
        for (int i = 0; i < page_titlelist.size(); i++) {
            if (i == 0) {
                page_title = page_titlelist.get(i);
            } else {
                page_title = page_title + ";" + page_titlelist.get(i);
            }
        }
        sizedRecord.title = page_title;
        response.sizedRecord = sizedRecord;
        return true;
    }
}
