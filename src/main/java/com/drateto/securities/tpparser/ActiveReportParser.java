/*
 * Turns an active report reply into an ActiveReportGroup on the response. The first CRLF-separated
 * line is a header whose tagged fields fill the counts, a stop flag and message, and the server
 * check code on ACCInfo. Each further line becomes one ActiveReport, with every value run through
 * SecurityUtil.decodeField before it is stored. Blank lines are skipped, unknown tags are only
 * logged, and unparsable numbers fall back to 0.
 */
package com.drateto.securities.tpparser;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.finance.sqlite.table.ActiveReportTable.ActiveReport;
import com.drateto.finance.sqlite.table.ActiveReportTable.ActiveReport.ActionType;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;

public class ActiveReportParser extends AbstractTpParser
{

    @Override
    protected boolean parseText(Context context, TpResponse tpResponse, String tpContent)
    {
        String[] contentArray = tpContent.split("\r\n");
        if (contentArray != null && contentArray.length > 0) {
            // A group is assigned even for an empty reply, because parseHeader returns a fresh
            // group for an empty or untagged header, so callers can read activeReportGroup without
            // a null check.
            tpResponse.activeReportGroup = parseHeader(contentArray[0]);
            DratetoLog.debug("=========== WTMSG parseTelegram()-> start parse ActiveReport ==========");
            // Lines from index 1 on are reports; a reply with no CRLF gives a header only and an
            // empty report list.
            for (int i = 1; i < contentArray.length; i++) {
                String strActiveReport = contentArray[i];
                DratetoLog.debug(strActiveReport);
                ActiveReport activeReport = parseReport(strActiveReport);
                // parseReport returns null only for an empty line, so blank lines are dropped
                // rather than added as empty reports.
                if (activeReport != null) {
                    tpResponse.activeReportGroup.addReport(activeReport);
                }

            }
            DratetoLog.debug("=========== WTMSG parseTelegram()-> end parse ActiveReport ==========");
        }

        tpResponse.result = tpResponse.source;
        return true;
    }

    private ActiveReportGroup parseHeader(String headerStr) {
        ActiveReportGroup result = new ActiveReportGroup();

        if (TextUtils.isEmpty(headerStr)) {
            return result;
        }

        // "[|]>" matches the literal separator "|>"; the character class keeps the pipe from
        // acting as regex alternation.
        String[] items = headerStr.split("[|]>");
        if (items == null || items.length <= 0) {
            return result;
        }

        for (String item : items) {
            if (TextUtils.isEmpty(item))
                continue;

            // Trimming before the tag check lets a field with leading spaces still be matched by
            // its first character.
            item = item.trim();
            if (item.startsWith("0")) {
                try {
                    // The tag character is removed and the rest parsed, so "012" gives count 12,
                    // while "0x" throws and is reset to 0.
                    result.count = Integer.parseInt(item.substring(1));
                } catch (Exception e) {
                    e.printStackTrace();
                    result.count = 0;
                }
            } else if (item.startsWith("1")) {
                try {
                    result.total = Integer.parseInt(item.substring(1));
                } catch (Exception e) {
                    e.printStackTrace();
                    result.total = 0;
                }
            } else if (item.startsWith("2")) {
                String temp = item.substring(1);
                // Only Y or y sets the flag; an empty value or any other text leaves it false.
                result.isForceStop = (!TextUtils.isEmpty(temp) && temp.equalsIgnoreCase("Y"));
            } else if (item.startsWith("3")) {
                result.stopMsg = item.substring(1);
            } else if (item.startsWith("U")) {
                // Tag U, not a digit, carries the check code in the header; it is stored trimmed
                // on the shared ACCInfo instance.
                ACCInfo.getInstance().ServerCHKCODE = item.substring(1).trim();
            } else {
                DratetoLog.debug("WTMSG == tag [" + item + "] not define!!");
            }

        }
        return result;
    }
    /**
     * Returns null for an empty line. Otherwise it returns a report even if no tag matches, and
     * unmatched tags are only logged.
     */
    private ActiveReport parseReport(String activeReport) {
        ActiveReport result = null;

        if (TextUtils.isEmpty(activeReport)) {
            return result;
        }
        result = new ActiveReport();
        String[] items = activeReport.split("[|]>");
        if (items == null) {
            return result;
        }

        for (String item : items) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }

            item = item.trim();

            if (item.startsWith("A")) {
                // Only the value after the tag goes through decodeField; the tag character itself
                // is never decoded.
                String temp = SecurityUtil.decodeField(item.substring(1));
                if (!TextUtils.isEmpty(temp)) {
                    // The action is replaced only when the decoded code is non-empty, so an empty
                    // A field keeps the report's default action.
                    result.action = ActionType.fromCode(temp);
                }
            } else if (item.startsWith("B")) {
                result.bsMode = SecurityUtil.decodeField(item.substring(1));
            } else if (item.startsWith("C")) {
                result.type = SecurityUtil.decodeField(item.substring(1));
            } else if (item.startsWith("I")) {
                String temp = SecurityUtil.decodeField(item.substring(1));
                try {
                    // Unlike tag V, an empty order volume leaves the field untouched; only a value
                    // that fails to parse resets it to 0.
                    if(!TextUtils.isEmpty(temp)) {
                        result.orderVolume = Integer.parseInt(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.orderVolume = 0;
                }
            } else if (item.startsWith("N")) {
                result.bookNo = SecurityUtil.decodeField(item.substring(1));
            } else if (item.startsWith("O")) {
                result.serial = SecurityUtil.decodeField(item.substring(1));
            } else if (item.startsWith("P")) {
                String temp = SecurityUtil.decodeField(item.substring(1));
                // Once tag P appears, price is never null, because a null decode becomes "".
                if (temp == null)
                    temp = "";
                result.price = temp;
            } else if (item.startsWith("S")) {
                result.idCode = SecurityUtil.decodeField(item.substring(1));
            } else if (item.startsWith("V")) {
                String temp = SecurityUtil.decodeField(item.substring(1));
                try {
                    // An empty decoded volume and one that is not a decimal integer both end as 0.
                    if (!TextUtils.isEmpty(temp)) {
                        result.volume = Integer.parseInt(temp);
                    } else {
                        result.volume = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.volume = 0;
                }
            } else if (item.startsWith("F")) {
                String temp = SecurityUtil.decodeField(item.substring(1));
                if (!TextUtils.isEmpty(temp)) {
                    // Time, like the transaction type below, becomes "" for both a null and an
                    // empty decoded value.
                    result.time = temp;
                } else {
                    result.time = "";
                }
            } else if (item.startsWith("M")) {
                String temp = SecurityUtil.decodeField(item.substring(1));
                // Order type keeps an empty decoded string as it is and turns only null into "".
                if (temp != null) {
                    result.orderType = temp;
                } else {
                    result.orderType = "";
                }
            } else if (item.startsWith("T")) {
                String temp = SecurityUtil.decodeField(item.substring(1));
                if (!TextUtils.isEmpty(temp)) {
                    result.transactionType = temp;
                } else {
                    result.transactionType = "";
                }
            } else {
                DratetoLog.debug("ActiveReport == tag [" + item + "] not define!!");
            }
        }
        return result;
    }
}
