package com.drateto.telegram.parser;

import android.os.Bundle;

import com.drateto.network.PacketUtil;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TickData;
import com.drateto.variable.object.TickItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TelegramResponseParser2 {

    public static OptionData parseOptionData(byte[] buf) {
        int rows = PacketUtil.readInt(buf, 0);
        int cols = PacketUtil.readInt(buf, 4);
        String[] optionNames = new String[cols];
        String[] callPutNames = new String[cols];
        String content = StockItemUtils.utf8DecodeRange(buf, 8, buf.length - 8);

        if (content == null)
            return null;

        String[] lines = content.split(ParserTelegram.etxSeparator);

        OptionData optData = new OptionData();
        boolean firstSelected = true;

        for (int i = 0; i < lines.length; i++) {
            String[] kvPairs = lines[i].split(ParserTelegram.stxSeparator);

            if (i == 0) {
                optData.setMonthIndex(rows * 2);
                optData.setCount(cols);

                String[] parts = lines[i].trim().split(",");
                StringBuilder header = new StringBuilder();
                for (int j = 0; j < parts.length; j++) {
                    if (j == parts.length - 1)
                        header.append("Opt").append(parts[j]);
                    else
                        header.append("Opt").append(parts[j]).append(",");
                }
                optData.setItemNames(header.toString().split(","));

            } else if (i == 1) {
                optData.setUnderlying(lines[i].trim());

            } else if (i == 2) {
                STKItem stkItem = new STKItem();
                for (int j = 0; j < kvPairs.length; j++) {
                    if (kvPairs[j].length() == 0) continue;
                    String key = kvPairs[j].substring(0, 1);
                    String val = kvPairs[j].substring(1);
                    if (key.equals("0")) stkItem.code = val;
                    else if (key.equals("1")) stkItem.marketType = val;
                    else if (key.equals("2")) stkItem.type = val;
                    else if (key.equals("3")) {
                        stkItem.name = val;
                        if (stkItem.marketType != null)
                            try {
                                if (stkItem.marketType.equals("03")) {
                                    int idx0 = val.indexOf("0");
                                    int idx1 = val.indexOf("1");
                                    if (-1 != idx0 || -1 != idx1) {
                                        if (idx0 == -1) idx0 = 9999;
                                        if (idx1 == -1) idx1 = 9999;
                                        int splitIdx = idx1 > idx0 ? idx0 : idx1;
                                        stkItem.aliases = new String[] { val.substring(0, splitIdx), val.substring(splitIdx) };
                                    }
                                } else if ((stkItem.marketType.equals("04") || stkItem.marketType.equals("10")) && val.lastIndexOf("月") > -1)
                                    stkItem.aliases = new String[] { val.substring(0, val.lastIndexOf("月")), val.substring(val.lastIndexOf("月") + 1, val.length()) };
                                else if (stkItem.marketType.equals("05") && val.indexOf("ADR") > -1)
                                    stkItem.aliases = new String[] { val.substring(0, val.indexOf("ADR")), val.substring(val.indexOf("ADR"), val.length()) };
                            } catch (Exception ex) {}
                    } else if (key.equals("4")) {
                        stkItem.date = val;
                        stkItem.subType = val.substring(0, 4);
                        stkItem.exchange = val.substring(4, 6);
                        stkItem.currency = val.substring(6, 8);
                        stkItem.prefix = val.substring(8, 10);
                        stkItem.category = val.substring(10, 12);
                        stkItem.tradeUnit = val.substring(12, 14);
                    } else if (key.equals("c")) stkItem.deal = val;
                    else if (key.equals("g")) stkItem.yClose = val;
                    else if (key.equals("h")) stkItem.extraB = val;
                    else if (key.equals("i")) stkItem.limitDown = val;
                }
                StockItemUtils.calcUpdnAndRange(stkItem);
                optData.setDefaultItem(stkItem);

            } else if (i == 3) {
                optData.setExpiryDates(lines[i].trim().split(","));

            } else {
                STKItem stkItem = new STKItem();
                for (int j = 0; j < kvPairs.length; j++) {
                    if (kvPairs[j].length() == 0) continue;
                    String key = kvPairs[j].substring(0, 1);
                    String val = kvPairs[j].substring(1);
                    if (key.equals("0")) stkItem.code = val;
                    else if (key.equals("1")) stkItem.marketType = val;
                    else if (key.equals("2")) stkItem.type = val;
                    else if (key.equals("3")) {
                        stkItem.name = val;
                        if (stkItem.marketType != null)
                            try {
                                if (stkItem.marketType.equals("03")) {
                                    int idx0 = val.indexOf("0");
                                    int idx1 = val.indexOf("1");
                                    if (-1 != idx0 || -1 != idx1) {
                                        if (idx0 == -1) idx0 = 9999;
                                        if (idx1 == -1) idx1 = 9999;
                                        int splitIdx = idx1 > idx0 ? idx0 : idx1;
                                        stkItem.aliases = new String[] { val.substring(0, splitIdx), val.substring(splitIdx) };
                                    }
                                } else if ((stkItem.marketType.equals("04") || stkItem.marketType.equals("10")) && val.lastIndexOf("月") > -1)
                                    stkItem.aliases = new String[] { val.substring(0, val.lastIndexOf("月")), val.substring(val.lastIndexOf("月") + 1, val.length()) };
                                else if (stkItem.marketType.equals("05") && val.indexOf("ADR") > -1)
                                    stkItem.aliases = new String[] { val.substring(0, val.indexOf("ADR")), val.substring(val.indexOf("ADR"), val.length()) };
                            } catch (Exception ex) {}
                    } else if (key.equals("4")) {
                        stkItem.date = val;
                        stkItem.subType = val.substring(0, 4);
                        stkItem.exchange = val.substring(4, 6);
                        stkItem.currency = val.substring(6, 8);
                        stkItem.prefix = val.substring(8, 10);
                        stkItem.category = val.substring(10, 12);
                        stkItem.tradeUnit = val.substring(12, 14);
                    } else if (key.equals("a")) stkItem.sell = val;
                    else if (key.equals("b")) stkItem.buy = val;
                    else if (key.equals("c")) stkItem.deal = val;
                    else if (key.equals("d")) stkItem.hi = val;
                    else if (key.equals("e")) stkItem.low = val;
                    else if (key.equals("f")) stkItem.volume = val;
                    else if (key.equals("g")) stkItem.yClose = val;
                    else if (key.equals("h")) stkItem.limitUp = val;
                    else if (key.equals("i")) stkItem.limitDown = val;
                    else if (key.equals("j")) stkItem.open = val;
                    else if (key.equals("p")) stkItem.startDay = val;
                    else if (key.equals("E")) stkItem.ownerCode = val;
                    else if (key.equals("R")) stkItem.productStatus = val;

                    // Bit 0x100 of the status flags marks the selected item; only the first one counts
                    if (stkItem.productStatus != null) {
                        long statusVal = -1;
                        try {
                            statusVal = Long.parseLong(stkItem.productStatus);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if ((statusVal & 0x00000100) > 0 && firstSelected) {
                            optData.selected = true;
                            firstSelected = false;
                        }
                    }
                }

                // Rows alternate between even and odd entries after the four header lines
                optData.putName(i - 4, stkItem.code);
                if ((i - 4) % 2 == 0) {
                    optData.putPosition(stkItem.code, (int) ((i - 4) / 2));
                    callPutNames[(i - 4) / 2] = stkItem.code;
                } else {
                    optData.putRanking(stkItem.code, (int) Math.floor((i - 4) / 2));
                    optionNames[(i - 4) / 2] = stkItem.code;
                }

                StockItemUtils.calcUpdnAndRange(stkItem);
                StockItemUtils.calcFlap(stkItem);
                optData.putItem(stkItem.code, stkItem);
            }
        }

        optData.setCallCodes(callPutNames);
        optData.setPutCodes(optionNames);

        return optData;
    }

    public static Bundle parseConditionBundle(String text) {
        Bundle bundle = new Bundle();

        if (text == null)
            return bundle;

        String[] parts = text.split("\r\n", 2);
        String metaPart = ParserTelegram.stxSeparator + parts[0];
        String[] types = metaPart.split(ParserTelegram.etxSeparator);

        String[] itemNames = new String[types.length];
        String[] itemTypes = new String[types.length];
        Bundle nameTypeBundle = new Bundle();

        int idx = 0;
        for (String entry : types) {
            if (entry.equals("") || entry.equals(ParserTelegram.stxSeparator))
                continue;

            String[] fields = entry.split(ParserTelegram.stxSeparator);
            itemNames[idx] = fields[1];
            itemTypes[idx] = fields[2];
            idx++;
            nameTypeBundle.putString(fields[0], fields[1]);
        }

        bundle.putStringArray("CODE", itemNames);
        bundle.putStringArray("NAME", itemTypes);
        bundle.putBundle("NAME_TABLE", nameTypeBundle);

        if (parts.length > 1) {
            types = parts[1].split(ParserTelegram.etxSeparator);
            for (String entry : types) {
                ArrayList<Bundle> condList;
                String[] fields = entry.split(ParserTelegram.stxSeparator, 10);

                if (bundle.containsKey(fields[1]))
                    condList = bundle.getParcelableArrayList(fields[1]);
                else
                    condList = new ArrayList<Bundle>();

                Bundle condBundle = new Bundle();
                condBundle.putString("ItemCode", fields[1]);
                condBundle.putString("ConditionType", fields[2]);
                condBundle.putString("ConditionValue", fields[3]);
                condBundle.putString("ConditionCount", fields[4]);
                condBundle.putString("ConditionDate", fields[5]);

                condList.add(condBundle);
                bundle.putParcelableArrayList(fields[1], condList);
            }
        }

        return bundle;
    }

    public static Bundle parseCodeNameBundle(String text) {
        Bundle bundle = new Bundle();

        if (text == null)
            return bundle;

        if (text.equals("")) {
            String[] codes = new String[1];
            String[] names = new String[1];
            Bundle nameBundle = new Bundle();
            bundle.putStringArray("CODE", codes);
            bundle.putStringArray("NAME", names);
            bundle.putBundle("NAME_TABLE", nameBundle);
            return bundle;
        }

        // Records end with 0x03; fields inside a record are separated by 0x02
        String[] conditions = text.split(String.valueOf('\u0003'));

        String[] codes = new String[conditions.length];
        String[] names = new String[conditions.length];
        Bundle nameBundle = new Bundle();
        int idx = 0;
        String remaining = text;

        for (int i = 0; i < conditions.length; i++) {
            if (remaining.indexOf(2) == 0)
                remaining = remaining.substring(remaining.indexOf(2) + 1, remaining.length());

            String[] fields = new String[4];
            String temp = remaining.substring(0, remaining.indexOf(2));
            temp = remaining.substring(remaining.indexOf(2) + 1, remaining.length());
            fields[0] = temp.substring(0, temp.indexOf(2));
            temp = temp.substring(temp.indexOf(2) + 1, temp.length());
            fields[1] = temp.substring(0, temp.indexOf(2));
            temp = temp.substring(temp.indexOf(2) + 1, temp.length());
            fields[2] = temp.substring(0, temp.indexOf(2));
            temp = temp.substring(temp.indexOf(2) + 1, temp.length());

            if (temp.indexOf(3) > -1) {
                fields[3] = temp.substring(0, temp.indexOf(3));
                temp = temp.substring(temp.indexOf(3) + 1, temp.length());
            } else
                fields[3] = temp;

            remaining = temp;

            ArrayList<Bundle> condList;
            if (bundle.containsKey(fields[0])) {
                condList = bundle.getParcelableArrayList(fields[0]);
            } else {
                condList = new ArrayList<Bundle>();
                codes[idx] = fields[0];
                names[idx] = fields[3];
                idx++;
            }

            Bundle condBundle = new Bundle();
            condBundle.putString("ItemCode", fields[0]);
            condBundle.putString("ConditionType", fields[1]);
            condBundle.putString("ConditionValue", fields[2]);
            condBundle.putString("ConditionCount", "");
            condBundle.putString("ConditionDate", "");
            condList.add(condBundle);
            bundle.putParcelableArrayList(fields[0], condList);
        }

        String[] finalCodes = new String[idx];
        String[] finalNames = new String[idx];
        for (int i = 0; i < idx; i++) {
            finalCodes[i] = codes[i];
            finalNames[i] = names[i];
            nameBundle.putString(finalCodes[i], finalNames[i]);
        }
        bundle.putStringArray("CODE", finalCodes);
        bundle.putStringArray("NAME", finalNames);
        bundle.putBundle("NAME_TABLE", nameBundle);

        return bundle;
    }

    public static String[][] parseStringTable(byte[] buf) {
        if (buf == null)
            return null;

        int rows = PacketUtil.readInt(buf, 0);
        if (rows < 0 || rows > (buf.length - 4) / 46)
            return null;
        String[][] table = new String[rows][7];
        int pos = 4;

        // Each record: 15-byte text, four length fields, 15-byte text, then four texts of those lengths
        for (int row = rows - 1; row > -1; row--) {
            if (buf.length - pos < 46)
                return null;
            table[row][0] = StockItemUtils.utf8DecodeRange(buf, pos, 15);
            pos += 15;
            int len1 = PacketUtil.readInt(buf, pos);
            pos += 4;
            int len2 = PacketUtil.readInt(buf, pos);
            pos += 4;
            int len3 = PacketUtil.readInt(buf, pos);
            pos += 4;
            int len4 = PacketUtil.readInt(buf, pos);
            pos += 4;
            if (len1 < 0 || len2 < 0 || len3 < 0 || len4 < 0
                    || (long) pos + 15 + len1 + len2 + len3 + len4 > buf.length)
                return null;
            table[row][1] = StockItemUtils.utf8DecodeRange(buf, pos, 15);
            pos += 15;
            table[row][2] = StockItemUtils.utf8DecodeRange(buf, pos, len1);
            pos += len1;
            table[row][3] = StockItemUtils.utf8DecodeRange(buf, pos, len2);
            pos += len2;
            table[row][4] = StockItemUtils.utf8DecodeRange(buf, pos, len3);
            pos += len3;
            table[row][5] = StockItemUtils.utf8DecodeRange(buf, pos, len4);
            pos += len4;
            table[row][6] = Integer.toString(rows);
        }

        return table;
    }

    public static TickData parseTickQuotes(byte[] buf) {
        if (buf == null)
            return null;

        TickData tickData = new TickData();
        tickData.count = PacketUtil.readInt(buf, 0);
        tickData.index = PacketUtil.readInt(buf, 4);
        tickData.size = PacketUtil.readInt(buf, 8);

        String body = ConfigLoader.decodeUtf8(buf, 12, buf.length - 12);
        ArrayList<String[]> rowList = new ArrayList<String[]>();

        String[] entries = body.split(";");
        for (int i = 0; i < tickData.size; i++) {
            String[] cols = new String[6 + 1];
            String[] fields = entries[i].split(ParserTelegram.spaceSeparator);
            System.arraycopy(fields, 0, cols, 0, 6);
            cols[6] = "NO";

            if (cols[0].length() == 6)
                cols[0] = new StringBuilder(cols[0]).insert(2, ":").insert(5, ":").toString();

            rowList.add(cols);
        }
        tickData.rawRows = rowList;

        return tickData;
    }

    public static TickData parseTickQuotesWithTime(byte[] buf) {
        if (buf == null)
            return null;

        TickData tickData = new TickData();
        tickData.count = PacketUtil.readInt(buf, 0);
        tickData.index = PacketUtil.readInt(buf, 4);
        tickData.size = PacketUtil.readInt(buf, 8);

        String body = ConfigLoader.decodeUtf8(buf, 12, buf.length - 12);
        ArrayList<String[]> rowList = new ArrayList<String[]>();

        String[] entries = body.split(";");
        for (int i = 0; i < tickData.size; i++) {
            String[] fields = entries[i].split(ParserTelegram.spaceSeparator);

            if (fields[0].length() == 6)
                fields[0] = new StringBuilder(fields[0]).insert(2, ":").insert(5, ":").toString();
            else if (fields[0].length() == 4)
                fields[0] = new StringBuilder(fields[0]).insert(2, ":").toString();

            rowList.add(fields);
        }
        tickData.rawRows = rowList;

        return tickData;
    }

    public static TickData parseTickItems(byte[] buf) {
        if (buf == null || buf != null && ConfigLoader.decodeUtf8(buf).isEmpty())
            return null;

        TickData tickData = new TickData();
        tickData.count = PacketUtil.readInt(buf, 0);
        tickData.total = PacketUtil.readInt(buf, 4);
        tickData.size = PacketUtil.readInt(buf, 8);

        ArrayList<String> priceList = new ArrayList<String>();
        ArrayList<String> timeList = new ArrayList<String>();
        ArrayList<String> qtyList = new ArrayList<String>();
        ArrayList<String> totalVolList = new ArrayList<String>();
        ArrayList<TickItem> tickItems = new ArrayList<TickItem>();
        long maxTime = 0;

        String metaBlock = ConfigLoader.decodeUtf8(Arrays.copyOfRange(buf, 12, buf.length));
        String[] metaEntries = metaBlock.split(";");
        for (int i = 0; i < metaEntries.length; i++) {
            TickItem item = new TickItem();
            String[] parts = metaEntries[i].split("\\s+");
            item.displayPrice = parts[0];
            item.price = parts[0];
            item.displayTime = parts[1];
            item.time = parts[1];

            if (maxTime < Long.parseLong(parts[1]))
                maxTime = Long.parseLong(parts[1]);

            tickItems.add(item);
        }
        tickData.tickItems = tickItems;

        int tokenStart = 12;
        int qtyIdx = 0;

        for (int i = 12; i < buf.length; i++) {
            if (buf[i] == 0x20) { // Space
                priceList.add(StockItemUtils.utf8DecodeRange(buf, tokenStart, i - tokenStart));
                totalVolList.add(priceList.get(qtyIdx));
                tokenStart = i + 1;
            } else if (buf[i] == 0x3B) { // Semicolon
                timeList.add(StockItemUtils.utf8DecodeRange(buf, tokenStart, i - tokenStart));
                qtyList.add(timeList.get(qtyIdx));

                if (maxTime < Long.parseLong(qtyList.get(qtyIdx)))
                    maxTime = Long.parseLong(qtyList.get(qtyIdx));

                tokenStart = i + 1;
                qtyIdx++;
            }
        }

        tickData.priceList = priceList;
        tickData.totalVolList = totalVolList;
        tickData.timeList = timeList;
        tickData.qtyList = qtyList;
        tickData.maxTime = maxTime;

        return tickData;
    }

    public static Bundle parseKeyValueBundle(String text) {
        Bundle bundle = new Bundle();
        String[] lines = text.split("\n");

        for (String line : lines) {
            String cleaned = line;
            if (line.lastIndexOf(0) != -1)
                cleaned = line.substring(line.lastIndexOf(0) + 1);

            String[] kv = cleaned.trim().split("=", 2);
            if (kv.length < 2) {
                bundle.putString(kv[0], "--");
                continue;
            }
            if (kv[1].equals(""))
                kv[1] = "--";
            bundle.putString(kv[0], kv[1]);
        }

        return bundle;
    }
}
