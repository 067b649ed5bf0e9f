/*
 * Turns JSON response text into NativeBalanceSheet and NativeProfitLoss objects built from
 * NativeProfitLossItem rows. Every method takes the same path: parse the text, step into the
 * "root" object, reject a response whose "rc" is present and not "000", read the "item" array,
 * then build one or more rows per array element from single-letter keys, writing "-" for each
 * absent key. The methods are static, share no state and can be called in any order; each call
 * allocates its own result. A null return means the response was rejected or could not be parsed,
 * while an empty "item" array yields a result whose lists are empty.
 */
package com.drateto.telegram.parser;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelegramParser
{
    /**
     * Builds three rows per element: an 18-slot row from keys "a" to "r", a 5-slot row drawn from
     * "p", "k", "a", "b" and "l" in that slot order, and a 2-slot ratio row from "c" and "d". When
     * hasRatio is true the ratio row copies "c" and "d" as given; otherwise each is computed as a
     * whole-number percentage of "b". Every element goes to the unit_q lists, with no split on
     * "t".
     */
    public static NativeBalanceSheet parseBalanceSheetWithRatio(String json, boolean hasRatio)
    {
        // The result is created before the try so the catch can replace it with null; callers must
        // check for null.
        NativeBalanceSheet r = new NativeBalanceSheet();
        try
        {
            JSONObject resJSOO = new JSONObject(json);
            // A missing "root" key makes getJSONObject throw JSONException, which the catch turns
            // into a null return, as does text that is not valid JSON.
            resJSOO = resJSOO.getJSONObject("root");
            // Only a present "rc" is checked; a response with no "rc" at all is accepted and
            // parsed.
            if(resJSOO.has("rc") && !"000".equals(resJSOO.getString("rc")))
                return null;
            JSONArray arrayResJSON = null;
            if(resJSOO.has("item"))
                arrayResJSON = resJSOO.getJSONArray("item");
            // No "item" key returns null rather than an empty sheet.
            if(arrayResJSON == null)
                return null;
            // Lists are created only after the checks pass, and each element below appends to them
            // in array order.
            r.pic_unit_q = new ArrayList<>();
            r.pic_total = new ArrayList<>();
            r.rate_unit_q = new ArrayList<>();
            r.rate_total = new ArrayList<>();
            r.list_unit_q = new ArrayList<>();
            r.list_total = new ArrayList<>();
            int arraySize = arrayResJSON.length();
            for(int i = 0; i < arraySize; i++)
            {
                // Three rows per element: the full unit row for list_unit_q, the five-value row
                // for pic_unit_q and the two-value ratio row for rate_unit_q.
                NativeProfitLossItem itemR1_unit = new NativeProfitLossItem();
                NativeProfitLossItem itemR1_total = new NativeProfitLossItem();
                NativeProfitLossItem itemR2_unit = new NativeProfitLossItem();
                itemR1_unit.data = new String[18];
                itemR1_total.data = new String[5];
                itemR2_unit.data = new String[2];
                // Each element is cast to JSONObject; a non-object element throws
                // ClassCastException, which this method's catch does not handle, so it reaches the
                // caller.
                if(((JSONObject)arrayResJSON.get(i)).has("yq"))
                {
                    // The trimmed quarter is copied into all three rows; when "yq" is absent only
                    // the unit row is given "-".
                    itemR1_unit.quarter = ((JSONObject)arrayResJSON.get(i)).getString("yq").trim();
                    itemR1_total.quarter = ((JSONObject)arrayResJSON.get(i)).getString("yq").trim();
                    itemR2_unit.quarter = ((JSONObject)arrayResJSON.get(i)).getString("yq").trim();
                } else
                {
                    itemR1_unit.quarter = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("a"))
                {
                    // Key "a" fills unit slot 0 but total slot 2; the total row's slot order
                    // differs from the unit row's, so both indexes must be changed together.
                    itemR1_unit.data[0] = ((JSONObject)arrayResJSON.get(i)).getString("a").trim();
                    itemR1_total.data[2] = ((JSONObject)arrayResJSON.get(i)).getString("a").trim();
                } else
                {
                    itemR1_unit.data[0] = "-";
                    itemR1_total.data[2] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("b"))
                {
                    itemR1_unit.data[1] = ((JSONObject)arrayResJSON.get(i)).getString("b").trim();
                    itemR1_total.data[3] = ((JSONObject)arrayResJSON.get(i)).getString("b").trim();
                } else
                {
                    itemR1_unit.data[1] = "-";
                    itemR1_total.data[3] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("c"))
                {
                    itemR1_unit.data[2] = ((JSONObject)arrayResJSON.get(i)).getString("c").trim();
                    if(hasRatio)
                    {
                        // With hasRatio the ratio text arrives ready-made, so it is copied without
                        // parsing.
                        itemR2_unit.data[0] = ((JSONObject)arrayResJSON.get(i)).getString("c").trim();
                    } else
                    {
                        // ratio not supplied: percentage of field "b"
                        String tmp1 = ((JSONObject)arrayResJSON.get(i)).getString("c").trim().replaceAll(",", "");
                        // This reads the already-filled data[1] rather than the JSON, so the "b"
                        // block must stay above the "c" and "d" blocks. If "b" was absent, data[1]
                        // is "-" and parseFloat throws NumberFormatException. That exception
                        // is caught below, and the method then returns null.
                        String tmp2 = itemR1_unit.data[1].replace(",", "");
                        // Worked example: c "1,250" and b "5,000" give 1250 * 100 / 5000 = 25,
                        // stored as "25". The int cast drops the fraction toward zero, so 33.9
                        // becomes 33 and -0.5 becomes 0. Float division by a "b" of zero does not
                        // throw: a nonzero "c" gives Infinity, which casts to Integer.MAX_VALUE,
                        // and a zero "c" gives NaN, which casts to 0.
                        int tmpInt = (int)(Float.parseFloat(tmp1) * 100F / Float.parseFloat(tmp2));
                        itemR2_unit.data[0] = String.valueOf(tmpInt);
                    }
                } else
                {
                    itemR1_unit.data[2] = "-";
                    itemR2_unit.data[0] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("d"))
                {
                    itemR1_unit.data[3] = ((JSONObject)arrayResJSON.get(i)).getString("d").trim();
                    if(hasRatio)
                    {
                        itemR2_unit.data[1] = ((JSONObject)arrayResJSON.get(i)).getString("d").trim();
                    } else
                    {
                        // Same percentage rule as for "c", again divided by the "b" value held in
                        // data[1]; for example d "750" over b "3,000" gives 25. A float keeps
                        // about seven significant digits, so very large amounts are rounded before
                        // the division.
                        String tmp1 = ((JSONObject)arrayResJSON.get(i)).getString("d").trim().replaceAll(",", "");
                        String tmp2 = itemR1_unit.data[1].replace(",", "");
                        int val = (int)(Float.parseFloat(tmp1) * 100F / Float.parseFloat(tmp2));
                        itemR2_unit.data[1] = String.valueOf(val);
                    }
                } else
                {
                    itemR1_unit.data[3] = "-";
                    itemR2_unit.data[1] = "-";
                }
                // Keys "e" to "j" map straight to unit slots 4 to 9 and appear only in the unit
                // row.
                if(((JSONObject)arrayResJSON.get(i)).has("e"))
                    itemR1_unit.data[4] = ((JSONObject)arrayResJSON.get(i)).getString("e").trim();
                else
                    itemR1_unit.data[4] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("f"))
                    itemR1_unit.data[5] = ((JSONObject)arrayResJSON.get(i)).getString("f").trim();
                else
                    itemR1_unit.data[5] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("g"))
                    itemR1_unit.data[6] = ((JSONObject)arrayResJSON.get(i)).getString("g").trim();
                else
                    itemR1_unit.data[6] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("h"))
                    itemR1_unit.data[7] = ((JSONObject)arrayResJSON.get(i)).getString("h").trim();
                else
                    itemR1_unit.data[7] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("i"))
                    itemR1_unit.data[8] = ((JSONObject)arrayResJSON.get(i)).getString("i").trim();
                else
                    itemR1_unit.data[8] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("j"))
                    itemR1_unit.data[9] = ((JSONObject)arrayResJSON.get(i)).getString("j").trim();
                else
                    itemR1_unit.data[9] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("k"))
                {
                    // Key "k" also feeds total slot 1, and "l" below feeds total slot 4.
                    itemR1_unit.data[10] = ((JSONObject)arrayResJSON.get(i)).getString("k").trim();
                    itemR1_total.data[1] = ((JSONObject)arrayResJSON.get(i)).getString("k").trim();
                } else
                {
                    itemR1_unit.data[10] = "-";
                    itemR1_total.data[1] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("l"))
                {
                    itemR1_unit.data[11] = ((JSONObject)arrayResJSON.get(i)).getString("l").trim();
                    itemR1_total.data[4] = ((JSONObject)arrayResJSON.get(i)).getString("l").trim();
                } else
                {
                    itemR1_unit.data[11] = "-";
                    itemR1_total.data[4] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("m"))
                    itemR1_unit.data[12] = ((JSONObject)arrayResJSON.get(i)).getString("m").trim();
                else
                    itemR1_unit.data[12] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("n"))
                    itemR1_unit.data[13] = ((JSONObject)arrayResJSON.get(i)).getString("n").trim();
                else
                    itemR1_unit.data[13] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("o"))
                    itemR1_unit.data[14] = ((JSONObject)arrayResJSON.get(i)).getString("o").trim();
                else
                    itemR1_unit.data[14] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("p"))
                {
                    // Key "p" is the first value of the total row.
                    itemR1_unit.data[15] = ((JSONObject)arrayResJSON.get(i)).getString("p").trim();
                    itemR1_total.data[0] = ((JSONObject)arrayResJSON.get(i)).getString("p").trim();
                } else
                {
                    itemR1_unit.data[15] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("q"))
                    itemR1_unit.data[16] = ((JSONObject)arrayResJSON.get(i)).getString("q").trim();
                else
                    itemR1_unit.data[16] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("r"))
                    itemR1_unit.data[17] = ((JSONObject)arrayResJSON.get(i)).getString("r").trim();
                else
                    itemR1_unit.data[17] = "-";
                // The three rows are appended together, so index n in list_unit_q, pic_unit_q and
                // rate_unit_q refers to the same source element.
                r.list_unit_q.add(itemR1_unit);
                r.pic_unit_q.add(itemR1_total);
                r.rate_unit_q.add(itemR2_unit);
            }

        }
        catch(JSONException | NumberFormatException e)
        {
            // NumberFormatException comes from the percentage step when "b", "c" or "d" is not
            // numeric text, including the "-" placeholder; either exception discards the whole
            // result, not just the bad element.
            r = null;
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Builds a six-slot row from "a" to "f" and a four-slot row copying "b" to "e", then files
     * both by the element's "t" value: "A" sends them to list_unit_q and pic_unit_q, any other
     * value to list_total and pic_total.
     */
    public static NativeProfitLoss parseProfitLoss2(String json)
    {
        NativeProfitLoss r = new NativeProfitLoss();
        try
        {
            // Same null-return rules as parseBalanceSheetWithRatio: invalid JSON, a missing
            // "root", an "rc" other than "000", or no "item".
            JSONObject resJSOO = new JSONObject(json);
            resJSOO = resJSOO.getJSONObject("root");
            if(resJSOO.has("rc") && !"000".equals(resJSOO.getString("rc")))
                return null;
            JSONArray arrayResJSON = null;
            if(resJSOO.has("item"))
                arrayResJSON = resJSOO.getJSONArray("item");
            if(arrayResJSON == null)
                return null;
            r.pic_unit_q = new ArrayList<>();
            r.pic_total = new ArrayList<>();
            r.list_unit_q = new ArrayList<>();
            r.list_total = new ArrayList<>();
            int arraySize = arrayResJSON.length();
            for(int i = 0; i < arraySize; i++)
            {
                NativeProfitLossItem item_unit = new NativeProfitLossItem();
                NativeProfitLossItem item_total = new NativeProfitLossItem();
                // The total row is the unit row without "a" and "f": unit slots 1 to 4 equal total
                // slots 0 to 3.
                item_unit.data = new String[6];
                item_total.data = new String[4];
                if(((JSONObject)arrayResJSON.get(i)).has("yq"))
                {
                    item_unit.quarter = ((JSONObject)arrayResJSON.get(i)).getString("yq").trim();
                    item_total.quarter = ((JSONObject)arrayResJSON.get(i)).getString("yq").trim();
                } else
                {
                    item_unit.quarter = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("a"))
                    item_unit.data[0] = ((JSONObject)arrayResJSON.get(i)).getString("a").trim();
                else
                    item_unit.data[0] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("b"))
                {
                    item_unit.data[1] = ((JSONObject)arrayResJSON.get(i)).getString("b").trim();
                    item_total.data[0] = ((JSONObject)arrayResJSON.get(i)).getString("b").trim();
                } else
                {
                    item_unit.data[1] = "-";
                    item_total.data[0] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("c"))
                {
                    item_unit.data[2] = ((JSONObject)arrayResJSON.get(i)).getString("c").trim();
                    item_total.data[1] = ((JSONObject)arrayResJSON.get(i)).getString("c").trim();
                } else
                {
                    item_unit.data[2] = "-";
                    item_total.data[1] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("d"))
                {
                    item_unit.data[3] = ((JSONObject)arrayResJSON.get(i)).getString("d").trim();
                    item_total.data[2] = ((JSONObject)arrayResJSON.get(i)).getString("d").trim();
                } else
                {
                    item_unit.data[3] = "-";
                    item_total.data[2] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("e"))
                {
                    item_unit.data[4] = ((JSONObject)arrayResJSON.get(i)).getString("e").trim();
                    item_total.data[3] = ((JSONObject)arrayResJSON.get(i)).getString("e").trim();
                } else
                {
                    item_unit.data[4] = "-";
                    item_total.data[3] = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("f"))
                    item_unit.data[5] = ((JSONObject)arrayResJSON.get(i)).getString("f").trim();
                else
                    item_unit.data[5] = "-";
                // The else belongs to the inner if, so an element with no "t" key is skipped
                // entirely, while any "t" other than "A", even an empty one, is filed as total.
                // Matching is exact and case-sensitive after trim: " A " counts, "a" does not.
                if(((JSONObject)arrayResJSON.get(i)).has("t"))
                    if("A".equals(((JSONObject)arrayResJSON.get(i)).getString("t").trim()))
                    {
                        r.list_unit_q.add(item_unit);
                        r.pic_unit_q.add(item_total);
                    } else
                    {
                        r.list_total.add(item_unit);
                        r.pic_total.add(item_total);
                    }
            }

        }
        catch(JSONException e)
        {
            // Only JSONException is caught; a non-object element's ClassCastException reaches the
            // caller.
            e.printStackTrace();
            r = null;
        }
        return r;
    }

    /**
     * Splits each element into a five-slot row from "a", "b", "c", "d" and "g" and a two-slot row
     * from "e" and "f". Unlike parseProfitLoss2, the two-slot row goes to the list_* lists and the
     * five-slot row to the pic_* lists, so code reading this result must expect those roles.
     */
    public static NativeProfitLoss parseProfitLossSwapped(String json)
    {
        NativeProfitLoss r = new NativeProfitLoss();
        try
        {
            JSONObject resJSOO = new JSONObject(json);
            resJSOO = resJSOO.getJSONObject("root");
            if(resJSOO.has("rc") && !"000".equals(resJSOO.getString("rc")))
                return null;
            JSONArray arrayResJSON = null;
            if(resJSOO.has("item"))
                arrayResJSON = resJSOO.getJSONArray("item");
            if(arrayResJSON == null)
                return null;
            r.pic_unit_q = new ArrayList<>();
            r.pic_total = new ArrayList<>();
            r.list_unit_q = new ArrayList<>();
            r.list_total = new ArrayList<>();
            int arraySize = arrayResJSON.length();
            for(int i = 0; i < arraySize; i++)
            {
                NativeProfitLossItem itemU = new NativeProfitLossItem();
                NativeProfitLossItem itemT = new NativeProfitLossItem();
                // itemU holds five values and itemT two; the letters do not follow slot order, as
                // "g" below shows.
                itemU.data = new String[5];
                itemT.data = new String[2];
                if(((JSONObject)arrayResJSON.get(i)).has("yq"))
                {
                    itemU.quarter = ((JSONObject)arrayResJSON.get(i)).getString("yq").trim();
                    itemT.quarter = ((JSONObject)arrayResJSON.get(i)).getString("yq").trim();
                } else
                {
                    itemU.quarter = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("a"))
                    itemU.data[0] = ((JSONObject)arrayResJSON.get(i)).getString("a").trim();
                else
                    itemU.data[0] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("b"))
                    itemU.data[1] = ((JSONObject)arrayResJSON.get(i)).getString("b").trim();
                else
                    itemU.data[1] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("c"))
                    itemU.data[2] = ((JSONObject)arrayResJSON.get(i)).getString("c").trim();
                else
                    itemU.data[2] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("d"))
                    itemU.data[3] = ((JSONObject)arrayResJSON.get(i)).getString("d").trim();
                else
                    itemU.data[3] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("e"))
                    itemT.data[0] = ((JSONObject)arrayResJSON.get(i)).getString("e").trim();
                else
                    itemT.data[0] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("f"))
                    itemT.data[1] = ((JSONObject)arrayResJSON.get(i)).getString("f").trim();
                else
                    itemT.data[1] = "-";
                // Key "g" fills the last slot of the five-slot row after "e" and "f" went to the
                // other row, so slot 4 holds "g", not "e".
                if(((JSONObject)arrayResJSON.get(i)).has("g"))
                    itemU.data[4] = ((JSONObject)arrayResJSON.get(i)).getString("g").trim();
                else
                    itemU.data[4] = "-";
                // Same "t" rule as parseProfitLoss2: no "t" drops the element, "A" files it as
                // quarterly, anything else as total.
                if(((JSONObject)arrayResJSON.get(i)).has("t"))
                    if("A".equals(((JSONObject)arrayResJSON.get(i)).getString("t").trim()))
                    {
                        r.list_unit_q.add(itemT);
                        r.pic_unit_q.add(itemU);
                    } else
                    {
                        r.list_total.add(itemT);
                        r.pic_total.add(itemU);
                    }
            }

        }
        catch(Exception e)
        {
            // This method catches every Exception, so a non-object element or any other runtime
            // failure also produces null instead of reaching the caller.
            e.printStackTrace();
            r = null;
        }
        return r;
    }

    /**
     * Builds one three-slot row per element from "a", "b" and "c" and files it into pic_unit_q or
     * pic_total by its "t" value.
     */
    public static NativeProfitLoss parseProfitLossSummary(String json)
    {
        NativeProfitLoss r = new NativeProfitLoss();
        try
        {
            JSONObject resJSOO = new JSONObject(json);
            resJSOO = resJSOO.getJSONObject("root");
            if(resJSOO.has("rc") && !"000".equals(resJSOO.getString("rc")))
                return null;
            JSONArray arrayResJSON = null;
            if(resJSOO.has("item"))
                arrayResJSON = resJSOO.getJSONArray("item");
            if(arrayResJSON == null)
                return null;
            r.pic_unit_q = new ArrayList<>();
            r.pic_total = new ArrayList<>();
            r.list_unit_q = new ArrayList<>();
            r.list_total = new ArrayList<>();
            int arraySize = arrayResJSON.length();
            for(int i = 0; i < arraySize; i++)
            {
                NativeProfitLossItem itemU = new NativeProfitLossItem();
                itemU.data = new String[3];
                // With "yq" absent the quarter becomes "-", so every row here has a non-null
                // quarter.
                if(((JSONObject)arrayResJSON.get(i)).has("yq"))
                    itemU.quarter = ((JSONObject)arrayResJSON.get(i)).getString("yq").trim();
                else
                    itemU.quarter = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("a"))
                    itemU.data[0] = ((JSONObject)arrayResJSON.get(i)).getString("a").trim();
                else
                    itemU.data[0] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("b"))
                    itemU.data[1] = ((JSONObject)arrayResJSON.get(i)).getString("b").trim();
                else
                    itemU.data[1] = "-";
                if(((JSONObject)arrayResJSON.get(i)).has("c"))
                    itemU.data[2] = ((JSONObject)arrayResJSON.get(i)).getString("c").trim();
                else
                    itemU.data[2] = "-";
                // An element without "t" is left out of both lists.
                if(((JSONObject)arrayResJSON.get(i)).has("t"))
                    if("A".equals(((JSONObject)arrayResJSON.get(i)).getString("t").trim()))
                        r.pic_unit_q.add(itemU);
                    else
                        r.pic_total.add(itemU);
            }

        }
        catch(JSONException e)
        {
            e.printStackTrace();
            r = null;
        }
        return r;
    }

    /**
     * Splits each element into three rows, each with a dataUnitStr array parallel to its data:
     * five values from "a" to "e", four from "f" to "i", and two from "j" and "k". Values are read
     * with optString, which returns the value's text for numbers and booleans.
     */
    public static NativeBalanceSheet parseBalanceSheetWithUnit(String json)
    {
        NativeBalanceSheet r = new NativeBalanceSheet();
        try
        {
            JSONObject resJSOO = new JSONObject(json);
            resJSOO = resJSOO.getJSONObject("root");
            if(resJSOO.has("rc") && !"000".equals(resJSOO.getString("rc")))
                return null;
            JSONArray arrayResJSON = null;
            if(resJSOO.has("item"))
                arrayResJSON = resJSOO.getJSONArray("item");
            if(arrayResJSON == null)
                return null;
            r.pic_unit_q = new ArrayList<>();
            r.pic_total = new ArrayList<>();
            r.list_unit_q = new ArrayList<>();
            r.list_total = new ArrayList<>();
            r.rate_unit_q = new ArrayList<>();
            r.rate_total = new ArrayList<>();
            int arraySize = arrayResJSON.length();
            for(int i = 0; i < arraySize; i++)
            {
                NativeProfitLossItem items_unit = new NativeProfitLossItem();
                NativeProfitLossItem items_rate = new NativeProfitLossItem();
                NativeProfitLossItem items_total = new NativeProfitLossItem();
                items_unit.data = new String[5];
                // data and dataUnitStr have the same length, so index n of one describes index n
                // of the other.
                items_unit.dataUnitStr = new String[5];
                items_rate.data = new String[4];
                items_rate.dataUnitStr = new String[4];
                items_total.data = new String[2];
                items_total.dataUnitStr = new String[2];
                if(((JSONObject)arrayResJSON.get(i)).has("yq"))
                {
                    // has() is also true for a key holding JSON null; in that case optString
                    // returns the fallback "-".
                    items_unit.quarter = ((JSONObject)arrayResJSON.get(i)).optString("yq", "-").trim();
                    items_rate.quarter = ((JSONObject)arrayResJSON.get(i)).optString("yq", "-").trim();
                    items_total.quarter = ((JSONObject)arrayResJSON.get(i)).optString("yq", "-").trim();
                } else
                {
                    items_unit.quarter = "-";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("a"))
                {
                    // Without a fallback, optString gives "" for a JSON null, so a
                    // present-but-null "a" stores an empty value still tagged "%".
                    items_unit.data[0] = ((JSONObject)arrayResJSON.get(i)).optString("a").trim();
                    // Only slots 0 to 3 of this row get the "%" unit; slot 4 and every slot of the
                    // other two rows use the empty unit, whether the key is present or not.
                    items_unit.dataUnitStr[0] = "%";
                } else
                {
                    items_unit.data[0] = "-";
                    items_unit.dataUnitStr[0] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("b"))
                {
                    items_unit.data[1] = ((JSONObject)arrayResJSON.get(i)).optString("b").trim();
                    items_unit.dataUnitStr[1] = "%";
                } else
                {
                    items_unit.data[1] = "-";
                    items_unit.dataUnitStr[1] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("c"))
                {
                    items_unit.data[2] = ((JSONObject)arrayResJSON.get(i)).optString("c").trim();
                    items_unit.dataUnitStr[2] = "%";
                } else
                {
                    items_unit.data[2] = "-";
                    items_unit.dataUnitStr[2] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("d"))
                {
                    items_unit.data[3] = ((JSONObject)arrayResJSON.get(i)).optString("d").trim();
                    items_unit.dataUnitStr[3] = "%";
                } else
                {
                    items_unit.data[3] = "-";
                    items_unit.dataUnitStr[3] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("e"))
                {
                    items_unit.data[4] = ((JSONObject)arrayResJSON.get(i)).optString("e").trim();
                    items_unit.dataUnitStr[4] = "";
                } else
                {
                    items_unit.data[4] = "-";
                    items_unit.dataUnitStr[4] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("f"))
                {
                    // Keys "f" to "i" form the four-slot row that goes to the rate_* lists.
                    items_rate.data[0] = ((JSONObject)arrayResJSON.get(i)).optString("f").trim();
                    items_rate.dataUnitStr[0] = "";
                } else
                {
                    items_rate.data[0] = "-";
                    items_rate.dataUnitStr[0] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("g"))
                {
                    items_rate.data[1] = ((JSONObject)arrayResJSON.get(i)).optString("g").trim();
                    items_rate.dataUnitStr[1] = "";
                } else
                {
                    items_rate.data[1] = "-";
                    items_rate.dataUnitStr[1] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("h"))
                {
                    items_rate.data[2] = ((JSONObject)arrayResJSON.get(i)).optString("h").trim();
                    items_rate.dataUnitStr[2] = "";
                } else
                {
                    items_rate.data[2] = "-";
                    items_rate.dataUnitStr[2] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("i"))
                {
                    items_rate.data[3] = ((JSONObject)arrayResJSON.get(i)).optString("i").trim();
                    items_rate.dataUnitStr[3] = "";
                } else
                {
                    items_rate.data[3] = "-";
                    items_rate.dataUnitStr[3] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("j"))
                {
                    // Keys "j" and "k" form the two-slot row that goes to the list_* lists.
                    items_total.data[0] = ((JSONObject)arrayResJSON.get(i)).optString("j").trim();
                    items_total.dataUnitStr[0] = "";
                } else
                {
                    items_total.data[0] = "-";
                    items_total.dataUnitStr[0] = "";
                }
                if(((JSONObject)arrayResJSON.get(i)).has("k"))
                {
                    items_total.data[1] = ((JSONObject)arrayResJSON.get(i)).optString("k").trim();
                    items_total.dataUnitStr[1] = "";
                } else
                {
                    items_total.data[1] = "-";
                    items_total.dataUnitStr[1] = "";
                }
                // Rows are filed as a set: "A" sends them to pic_unit_q, rate_unit_q and
                // list_unit_q, any other value to the *_total lists, and a missing "t" drops all
                // three, so the three lists of each group stay the same length.
                if(((JSONObject)arrayResJSON.get(i)).has("t"))
                    if("A".equals(((JSONObject)arrayResJSON.get(i)).optString("t").trim()))
                    {
                        r.pic_unit_q.add(items_unit);
                        r.rate_unit_q.add(items_rate);
                        r.list_unit_q.add(items_total);
                    } else
                    {
                        r.pic_total.add(items_unit);
                        r.rate_total.add(items_rate);
                        r.list_total.add(items_total);
                    }
            }

        }
        catch(JSONException e)
        {
            // Only JSONException is caught here, so a non-object element's ClassCastException
            // reaches the caller.
            r = null;
            e.printStackTrace();
        }
        return r;
    }

}
