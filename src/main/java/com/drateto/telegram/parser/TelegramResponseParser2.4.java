package com.drateto.telegram.parser;
import android.os.Bundle;
import android.util.Log;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.QuoteDataSet;
import com.drateto.variable.object.TabGroupInfo;
import com.drateto.variable.object.SubItemInfo;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.StockItemUtils;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers that turn raw response text into display objects. They return null when the data
 * is missing or a header cannot be parsed.
 */
public class TelegramResponseParser2 {

    /**
     * The header is name,value,?,smallCount[,bigCount]. isSmallBI chooses which count limits the
     * rows read. A header with fewer than 4 fields returns null.
     */
    public static TabGroupInfo parseDataBlock(String rawData, boolean isFuture, boolean isSmallBI) {
        String[] data;
        TabGroupInfo result = null;

        if (rawData == null) {
            return null;
        }

        data = rawData.split("\n");

        try {
            result = new TabGroupInfo();

            // The third header field is not read.
            result.headerName = data[0].split(",")[0].trim();
            result.headerValue = Integer.parseInt(data[0].split(",")[1].trim());
            result.lineCount = data.length - 1; //標頭之後的行數
            result.smallItemCount = data[0].split(",")[3].trim();
            if(data[0].split(",").length == 5)
                result.bigItemCount = data[0].split(",")[4].trim();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        result.subItems = new ArrayList<SubItemInfo>();
        SubItemInfo subTemp;
        if (isSmallBI) {
                int total = Integer.parseInt(result.smallItemCount);
                // At most min(count, lines after the header) rows are read. With count 3 and 4
                // data lines, rows 1 to 3 are used. With count 6, all 4 are.
                if(total <= result.lineCount){
                    for (int j = 1; j < total + 1; j++) {
                        subTemp = new SubItemInfo();
                        String[] items = data[j].split(",");
                        try {
                            if (items.length == 3 && isFuture && isSmallBI) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();
                                // A 4-character value is split, its first two characters going to
                                // category and the last two to subCategory. Any other length is
                                // kept whole.
                                if(items[2].trim().length() != 4){
                                    subTemp.category = items[2].trim();
                                }else{
                                    subTemp.category = items[2].trim().substring(0,2);
                                    subTemp.subCategory = items[2].trim().substring(2,4);
                                }
                                result.subItems.add(subTemp);
                            } else if (items.length == 4) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();
                                if(items[2].trim().length() != 4){
                                    subTemp.category = items[2].trim();
                                }else{
                                    subTemp.category = items[2].trim().substring(0,2);
                                }

                                subTemp.extraInfo = items[3].trim();
                                result.subItems.add(subTemp);
                            } else if (items.length == 3) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();

                                subTemp.extraInfo = items[2].trim();
                                result.subItems.add(subTemp);
                            } else {
                                // A row with fewer than two fields throws inside the try, which
                                // discards the whole result. String.split drops trailing empty
                                // fields, so "A,B," counts as two fields.
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();

                                result.subItems.add(subTemp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }else{
                    for (int j = 1; j < result.lineCount + 1; j++) {
                        subTemp = new SubItemInfo();
                        String[] items = data[j].split(",");
                        try {
                            if (items.length == 3 && isFuture && isSmallBI) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();
                                if(items[2].trim().length() != 4){
                                    subTemp.category = items[2].trim();
                                }else{
                                    subTemp.category = items[2].trim().substring(0,2);
                                }
                                result.subItems.add(subTemp);
                            } else if (items.length == 4) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();
                                if(items[2].trim().length() != 4){
                                    subTemp.category = items[2].trim();
                                }else{
                                    subTemp.category = items[2].trim().substring(0,2);
                                }

                                subTemp.extraInfo = items[3].trim();
                                result.subItems.add(subTemp);
                            } else if (items.length == 3) {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();

                                subTemp.extraInfo = items[2].trim();
                                result.subItems.add(subTemp);
                            } else {
                                subTemp.code = items[0].trim();
                                subTemp.name = items[1].trim();

                                result.subItems.add(subTemp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }

        } else {
            // This parseInt sits outside the try, so a missing or non-numeric big item count
            // throws to the caller instead of returning null.
            int total = Integer.parseInt(result.bigItemCount);
            if(total <= result.lineCount){
                for (int j = 1; j < total + 1; j++) {
                    subTemp = new SubItemInfo();
                    String[] items;
                    try {
                        items = data[j].split(",");
                        // Fields beyond the third are ignored.
                        if (items.length > 2) {
                            subTemp.code = items[0].trim();
                            subTemp.name = items[1].trim();
                            subTemp.extraInfo = items[2].trim();
                            result.subItems.add(subTemp);
                        } else {
                            subTemp.code = items[0].trim();
                            subTemp.name = items[1].trim();
                            result.subItems.add(subTemp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }else {
                for (int j = 1; j < result.lineCount + 1; j++) {
                    subTemp = new SubItemInfo();
                    String[] items;
                    try {
                        items = data[j].split(",");
                        if (items.length > 2) {
                            subTemp.code = items[0].trim();
                            subTemp.name = items[1].trim();
                            subTemp.extraInfo = items[2].trim();
                            result.subItems.add(subTemp);
                        } else {
                            subTemp.code = items[0].trim();
                            subTemp.name = items[1].trim();
                            result.subItems.add(subTemp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }

        return result;
    }


    /**
     * Parses a header of at least 4 fields, followed by code,name rows.
     */
    public static ExtendedInfo parseSimpleTable(String rawData, boolean isList) {
        String[] data;
        ExtendedInfo result = null;

        if (rawData != null) {
            data = rawData.split("\n");
        } else {
            return result;
        }

        result = new ExtendedInfo();


        try {
            result.headerName = data[0].split(",")[0].trim();
            result.headerValue = Integer.parseInt(data[0].split(",")[1].trim());
            result.headerTotal = Integer.parseInt(data[0].split(",")[2].trim());
            result.headerType = data[0].split(",")[3].trim();
            int dataLength = data[0].split(",").length;
            // Extra and remark are read only when the header has exactly 5 or 6 fields. With more,
            // both stay unset.
            if(dataLength == 6){
                result.headerExtra = data[0].split(",")[4].trim();
                result.headerRemark = data[0].split(",")[5].trim();
            }else if(dataLength == 5){
                result.headerExtra = data[0].split(",")[4].trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        result.subItems = new ArrayList<SubItemInfo>();
        SubItemInfo subTemp;


        int size = data.length;
        // The row count comes from the lines present, not from headerTotal.
        for (int i = 1; i < size; i++) {
            subTemp = new SubItemInfo();
            // Rows are split outside the try, so a row with fewer than two fields throws to the
            // caller. A trailing newline adds no empty row because split drops trailing empty
            // strings.
            subTemp.code = data[i].split(",")[0].trim();
            subTemp.name = data[i].split(",")[1].trim();
            result.subItems.add(subTemp);
        }

        return result;
    }


	/**
	 * Parses a header line, then rows of code,name,group into per-group code and name lists kept
	 * in title order.
	 */
	public static ExtendedInfo parseGroupedTable(String rawData) {
        String[] data;
        ExtendedInfo result = null;

        if (rawData == null) {
            return null;
        }

        data = rawData.split("\n");

        result = new ExtendedInfo();

        try {
            result.headerName = data[0].split(",")[0].trim();
            result.headerValue = Integer.parseInt(data[0].split(",")[1].trim());
            result.headerTotal = Integer.parseInt(data[0].split(",")[2].trim());
            result.headerType = data[0].split(",")[3].trim();
            int dataLength = data[0].split(",").length;
            if(dataLength == 6){
                result.headerExtra = data[0].split(",")[4].trim();
                result.headerRemark = data[0].split(",")[5].trim();
            }else if(dataLength == 5){
                result.headerExtra = data[0].split(",")[4].trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //判斷類別名字
        int size = data.length;
        // The code reads a first data row outside the try, so header-only input throws
        // ArrayIndexOutOfBoundsException to the caller.
        String temp = data[1].split(",")[2].trim();
        result.nameBundle = new Bundle();
        result.codeBundle = new Bundle();
        result.titles = new ArrayList<String>();
        result.titles.add(temp);

        for (int i = 1; i < size; i++) {
            // A title is recorded only when the third field differs from the previous row's.
            // Groups must be contiguous to appear once: the sequence A,A,B,A yields the titles
            // A,B,A.
            if(temp.equals(data[i].split(",")[2].trim())){
            }else{
                temp = data[i].split(",")[2].trim();
                result.titles.add(temp);
            }
        }



        // 依類別分組
        int k = result.titles.size();
        for(int j=0;j<k;j++){
            ArrayList<String> mList= new ArrayList<String>();
            //股票代號
            ArrayList<String> cList= new ArrayList<String>();


            //下面是放值的地方
            for(int i = 1; i < size;i++){
                // Each list collects every row of its group wherever it appears, so a repeated
                // title maps to the same full list.
                if(result.titles.get(j).equals(data[i].split(",")[2].trim())){
                    cList.add(data[i].split(",")[0].trim());
                    mList.add(data[i].split(",")[1].trim());
                }
            }
            result.codeBundle.putStringArrayList(result.titles.get(j),cList);
            result.nameBundle.putStringArrayList(result.titles.get(j),mList);
        }
        return result;
    }

    /**
     * Builds call and put quote codes and display names for each option series line. There is no
     * try, so malformed input throws to the caller.
     */
    public static ExtendedInfo parseOptionQuotes(String rawData, String code, String codeText) {
        String[] data;
        ExtendedInfo result = null;

        if (rawData == null) {
            return null;
        }

        DecimalFormat formatter=new DecimalFormat("#.####");
        data = rawData.split("\r\n");

        result = new ExtendedInfo();


        result.nameBundle = new Bundle();
        result.codeBundle = new Bundle();
        result.titles = new ArrayList<String>();
        // 最後一行不解析
        int k = data.length-1;
        int[] number = new int[k];
        for(int i=0;i<k;i++){
            if(data[i].contains("=")){
                //標題
                String[] str = data[i].split("=");
                String title = str[0];
                boolean isMonth = true;
                if(i == 0){
                    //從後面往前取8碼
                    title = title.substring(title.length()-8, title.length());
                    if(title.contains("W")){
                        //W 為週選
                        isMonth = false;
                    }else{
                        title = title.substring(title.length()-6, title.length());
                    }
                }

                if(title.contains("W")){
                    //W 為週選
                    isMonth = false;
                }

                result.titles.add(title);
                number[i] = Integer.parseInt(str[1].split(",")[0]);
                //履約價有幾個
                int total = Integer.parseInt(str[1].split(",")[0]);

                ArrayList<String> cList = new ArrayList<String>();
                ArrayList<String> mList = new ArrayList<String>();
                String pairStockCode = "";
                String month = "";
                if(title.startsWith("*")){
                    // Field positions shift by one when the title starts with "*". For a title
                    // "ABCDEF", month is "D" and pairStockCode is "EF". A weekly title adds a
                    // two-character week right after the pair code.
                    month = title.substring(4, 5);
                    pairStockCode = title.substring(5, 7);
                }else{
                    month = title.substring(3, 4);
                    pairStockCode = title.substring(4, 6);
                }

                //若是週選，還需再切割週別
                String week = "";

                if(title.startsWith("*")){
                    if(!isMonth){
                        week = title.substring(7, 9);
                    }
                }else if(!isMonth){
                    week = title.substring(6, 8);
                }
                String tempPairCode = StockItemUtils.getColumnCode(pairStockCode,true);
                String tempPairPutCode = StockItemUtils.getColumnCode(pairStockCode,false);

                String[] pairArray = str[1].split(",");
                // The count before the first comma sets how many strike entries are read. Entries
                // past that count are ignored, and fewer entries than the count throw.
                for(int j=1;j<total+1;j++){
                    String[] strings = pairArray[j].split(":");
                    String resultNumber = "";
                    String showNumber = "";
                    if(strings[1].equals("0")){
                        resultNumber = strings[0];
                        showNumber = formatter.format(new BigDecimal(strings[0]));
                    }else{
                        // The query code keeps the raw digits without a decimal point. Only the
                        // display name uses the formatted value.
                        resultNumber = strings[0];
                        StringBuffer stringBuffer = new StringBuffer(strings[0]);
                        // A strike is digits:scale. "12345:2" shows as 123.45, and "1500:1"
                        // becomes 150.0, which the #.#### format shows as 150. A scale longer than
                        // the digits throws StringIndexOutOfBoundsException.
                        stringBuffer.insert(stringBuffer.length()-Integer.parseInt(strings[1]),".");
                        showNumber = formatter.format(new BigDecimal(stringBuffer.toString()));
                    }
                    //組合顯示名稱
                    StringBuilder builder = new StringBuilder();
                    StringBuilder titleBuilder = new StringBuilder();
                    // This tests the raw line, not the title. The first line's title was cut
                    // above, so the two can differ there.
                    if(data[i].startsWith("*")){
                        builder.append(codeText).append(pairStockCode).append(week).append("月全").append(showNumber);
                    }else{
                        builder.append(codeText).append(pairStockCode).append(week).append("月").append(showNumber);
                    }

                    //組合出可以直接查詢的代號
                    if(data[i].startsWith("*")){
                        if(isMonth){
                            titleBuilder.append("*").append(code);
                        }else{
                            titleBuilder.append("*").append(code.substring(0, code.length()-1));
                            titleBuilder.append(week.substring(1, week.length()));
                        }

                    }else{
                        if(isMonth){
                            titleBuilder.append(code);
                        }else{
                            // A weekly code drops the last character of code and appends the week
                            // without its first character, so code must be non-empty.
                            titleBuilder.append(code.substring(0, code.length()-1));
                            titleBuilder.append(week.substring(1, week.length()));
                        }
                    }
                    titleBuilder.append(resultNumber);
                    STKItem call = new STKItem();

                    StringBuilder codeBuilder = new StringBuilder(titleBuilder);
                    // Call and put are appended in turn, so cList and mList alternate call, put
                    // for each strike. A line with 3 strikes yields 6 entries.
                    call.code = codeBuilder.append(tempPairCode).append(month).append("").toString();
                    call.name = new StringBuilder(builder).append("C").toString();

                    mList.add(call.name);
                    cList.add(call.code);

                    STKItem put = new STKItem();
                    put.code = new StringBuilder(titleBuilder).append(tempPairPutCode).append(month).append("").toString();
                    put.name = new StringBuilder(builder).append("P").toString();

                    mList.add(put.name);
                    cList.add(put.code);
                }

                // Bundles are keyed by title, so a repeated title replaces the earlier lists.
                result.codeBundle.putStringArrayList(title, cList);
                result.nameBundle.putStringArrayList(title, mList);

            }
        }

        return result;
    }


    /**
     * Builds one QuoteDataSet per stks entry. Returns null when stks is absent or the JSON is
     * malformed.
     */
    public static ArrayList<QuoteDataSet> parseStockList(String rawData) {

        ArrayList<QuoteDataSet> result = null;

        try {
            JSONObject jsonObject = new JSONObject(rawData);
            JSONObject root = (JSONObject) jsonObject.get("root");

            if (!root.has("stks")) {
                Log.d("SmallNCdataParser error", "沒吐 stks");
                return result;
            } else {
                JSONArray jsonArray = (JSONArray) root.get("stks");

                result = new ArrayList<QuoteDataSet>();
                int dataCount = jsonArray.length();

                //一個代號 一個quoteDataSet
                for (int i = 0; i < dataCount; i++) {
                    QuoteDataSet quoteDataSet = new QuoteDataSet();

                    //stk
                    JSONObject data = (JSONObject) jsonArray.get(i);
                    quoteDataSet.stockCode = data.getString("stk");

                    //st
                    if (data.has("st")) {
                        // The first 8 characters are read as yyyyMMdd. A shorter value throws
                        // StringIndexOutOfBoundsException here, before the catches below. That
                        // exception is not a JSONException, so it leaves the method.
                        quoteDataSet.startDate = data.getString("st").substring(0, 8);

                        try {
                            quoteDataSet.year = Integer.parseInt(quoteDataSet.startDate.substring(0, 4));
                        } catch(StringIndexOutOfBoundsException e) {
                            quoteDataSet.year = 0;
                        }

                        try {
                            quoteDataSet.month = Integer.parseInt(quoteDataSet.startDate.substring(4, 6));
                        } catch(StringIndexOutOfBoundsException e) {
                            quoteDataSet.month = 0;
                        }

                        try {
                            quoteDataSet.day = Integer.parseInt(quoteDataSet.startDate.substring(6, 8));
                        } catch(StringIndexOutOfBoundsException e) {
                            quoteDataSet.day = 0;
                        }
                    } else {
                        quoteDataSet.year = 0;
                        quoteDataSet.month = 0;
                        quoteDataSet.month = 0;
                        quoteDataSet.day = 0;
                    }

                    // tt, 每段交易時間 8 碼
                    String ttTemp = null;
                    int ttSize = 8;

                    if (data.has("tt")) {
                        ttTemp = data.getString("tt");
                        // Only whole HHmmHHmm segments count and leftover characters are ignored,
                        // so a 20-character value gives two sessions.
                        quoteDataSet.tradeTimeCount = ttTemp.length()/ttSize;

                        for (int ttCount = quoteDataSet.tradeTimeCount, ttStart=0, ttEndPoint=8; ttCount > 0; ttCount--, ttStart += ttSize,ttEndPoint += ttSize) {
                            if (quoteDataSet.tradeTimes == null ) {
                                quoteDataSet.tradeTimes = new ArrayList<>();
                            }
                            quoteDataSet.tradeTimes.add(ttTemp.substring(ttStart, ttEndPoint));

                            //開始與結束的時、分
                            int startHour = Integer.parseInt(ttTemp.substring(ttStart, ttStart+2));
                            int startMinute = Integer.parseInt(ttTemp.substring(ttStart+2, ttStart+4));

                            int endHour = Integer.parseInt(ttTemp.substring(ttStart+4, ttStart+6));
                            int endMinute = Integer.parseInt(ttTemp.substring(ttStart+6, ttStart+8));
                            if (quoteDataSet.tradeDurations == null ) {
                                quoteDataSet.tradeDurations = new ArrayList<Integer>();
                            }
                            int partialgap=0;

                            //跨日時加 24 小時
                            if(endHour>startHour){
                                partialgap=(endHour-startHour)*60+(endMinute-startMinute);
                            }else if(endHour==startHour){
                                if(endMinute>=startMinute){
                                    partialgap=(endHour-startHour)*60+(endMinute-startMinute);
                                }else{
                                    partialgap=(endHour+24-startHour)*60+(endMinute-startMinute);
                                }
                            }else{
                                partialgap=(endHour+24-startHour)*60+(endMinute-startMinute);
                            }

                            quoteDataSet.tradeDurations.add(partialgap);
                            quoteDataSet.totalDuration+=partialgap;
                        }
                    }

                    //type
                    if (data.has("type")) {
                        quoteDataSet.type = data.getInt("type");
                    }

                    //h
                    if (data.has("h")) {
                        quoteDataSet.highPrice = data.getString("h");
                    }

                    //l
                    if (data.has("l")) {
                        quoteDataSet.lowPrice = data.getString("l");
                    }

                    //c
                    if (data.has("c")) {
                        quoteDataSet.price = data.getString("c");
                    }

                    // tick
                    if(quoteDataSet.tickTimes == null){
                        quoteDataSet.tickTimes = new ArrayList<Integer>();
                    }

                    if(quoteDataSet.tickPrices == null){
                        quoteDataSet.tickPrices = new ArrayList<Float>();
                    }

                    if (data.has("tick")) {
                        JSONArray tickData = data.getJSONArray("tick");
                        int tickDataLength = tickData.length();
                        for (int r = 0; r < tickDataLength; r++) {
                            JSONObject tmp = (JSONObject) tickData.get(r);

                            //時間處理
                            boolean partialflag = false;
                            //檢查當前時間是否有在範圍內 有交集 則過濾
                            if (quoteDataSet.tradeTimes.size() > 1) {
                                int endTime=0;
                                // The gap between sessions is the second session's start minus the
                                // first session's end, in minutes, with no 24-hour wrap. For
                                // sessions 08451345 and 15000500 it is (15-13)*60 + (0-45) = 75.
                                endTime=(Integer.parseInt(quoteDataSet.tradeTimes.get(1).substring(0, 2))-Integer.parseInt(quoteDataSet.tradeTimes.get(0).substring(4, 6)))*60+(Integer.parseInt(quoteDataSet.tradeTimes.get(1).substring(2, 4))-Integer.parseInt(quoteDataSet.tradeTimes.get(0).substring(6, 8)));
                                // A tick is dropped when its offset t-1 lies strictly between the
                                // first session's duration and that duration plus the gap, or past
                                // the total duration plus the gap. With a 300-minute first session
                                // and a 75-minute gap, offsets 301 to 374 are dropped.
                                if((tmp.getInt("t")-1 > quoteDataSet.tradeDurations.get(0) && tmp.getInt("t")-1 < quoteDataSet.tradeDurations.get(0)+endTime) || tmp.getInt("t")-1 > quoteDataSet.totalDuration+endTime){
                                    partialflag = true;
                                }else{
                                    partialflag = false;
                                }
                            }else{
                                if(tmp.getInt("t")-1 > quoteDataSet.tradeDurations.get(0)){
                                    partialflag = true;
                                }else{
                                    partialflag = false;
                                }
                            }

                            if(partialflag == false){
                                // 時間轉換
                                quoteDataSet.tickTimes.add(tmp.getInt("t")-1);

                                // 最新價
                                float pr = Float.parseFloat(tmp.getString("c"));
                                quoteDataSet.tickPrices.add(pr);

                                // 最高價
                                if(pr > quoteDataSet.maxTickPrice){
                                    quoteDataSet.maxTickPrice = pr;
                                }
                                // 最低價
                                if(quoteDataSet.minTickPrice == 0 || pr < quoteDataSet.minTickPrice){
                                    quoteDataSet.minTickPrice = pr;
                                }
                            }
                        }
                    }
                    result.add(quoteDataSet);
                }
                return result;

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Splits profit and loss items into a 10-column list form and a 3-column chart form. Returns
     * null on JSON errors, a rejecting rc, or a missing item array.
     */
    public static NativeProfitLoss parseProfitLoss(String rawData) {
        NativeProfitLoss result = null;

        result = new NativeProfitLoss();


        try {
            JSONObject jsonObject = new JSONObject(rawData);
            JSONObject temp1 = jsonObject.getJSONObject("root");
            boolean rcExist = true;

            // A missing rc counts as success. Only an rc other than "000" rejects the response.
            if (temp1.has("rc")) {
                String rc = temp1.getString("rc");
                if (!"000".equals(rc)) {
                    rcExist = false;
                }
            }

            if (rcExist) {
                JSONArray dataJsonArray=null;
                if (temp1.has("item")) {
                    dataJsonArray = temp1.getJSONArray("item");
                }
                // A response without "item" returns null rather than empty lists.
                if (dataJsonArray == null) {

                    return null;
                }
                result.pic_unit_q=new ArrayList<>();
                result.pic_total=new ArrayList<>();
                result.list_unit_q=new ArrayList<>();
                result.list_total=new ArrayList<>();
                for(int i=0;i<dataJsonArray.length();i++){
                    NativeProfitLossItem nativeProfitLossItem=new NativeProfitLossItem();
                    // The chart row holds only c, f and j at positions 0 to 2. Missing keys leave
                    // null there, and a missing yq leaves its quarter unset, unlike the "-" used
                    // in the list row.
                    NativeProfitLossItem nativeProfitLossItemPic=new NativeProfitLossItem();
                    // The list row holds a, b, c, e, f, g, h, i, j and k in that order. There is
                    // no d, and each missing key becomes "-".
                    nativeProfitLossItem.data=new String[10];
                    nativeProfitLossItemPic.data=new String[3];
                    if(((JSONObject)dataJsonArray.get(i)).has("yq")){
                        nativeProfitLossItem.quarter=((JSONObject)dataJsonArray.get(i)).getString("yq").trim();
                        nativeProfitLossItemPic.quarter=((JSONObject)dataJsonArray.get(i)).getString("yq").trim();
                    }else{
                        nativeProfitLossItem.quarter="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("a")){
                        nativeProfitLossItem.data[0]=((JSONObject)dataJsonArray.get(i)).getString("a").trim();
                    }else{
                        nativeProfitLossItem.data[0]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("b")){
                        nativeProfitLossItem.data[1]=((JSONObject)dataJsonArray.get(i)).getString("b").trim();
                    }else{
                        nativeProfitLossItem.data[1]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("c")){
                        nativeProfitLossItem.data[2]=((JSONObject)dataJsonArray.get(i)).getString("c").trim();
                        nativeProfitLossItemPic.data[0]=((JSONObject)dataJsonArray.get(i)).getString("c").trim();
                    }else{
                        nativeProfitLossItem.data[2]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("e")){
                        nativeProfitLossItem.data[3]=((JSONObject)dataJsonArray.get(i)).getString("e").trim();
                    }else{
                        nativeProfitLossItem.data[3]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("f")){
                        nativeProfitLossItem.data[4]=((JSONObject)dataJsonArray.get(i)).getString("f").trim();
                        nativeProfitLossItemPic.data[1]=((JSONObject)dataJsonArray.get(i)).getString("f").trim();
                    }else{
                        nativeProfitLossItem.data[4]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("g")){
                        nativeProfitLossItem.data[5]=((JSONObject)dataJsonArray.get(i)).getString("g").trim();
                    }else{
                        nativeProfitLossItem.data[5]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("h")){
                        nativeProfitLossItem.data[6]=((JSONObject)dataJsonArray.get(i)).getString("h").trim();
                    }else{
                        nativeProfitLossItem.data[6]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("i")){
                        nativeProfitLossItem.data[7]=((JSONObject)dataJsonArray.get(i)).getString("i").trim();
                    }else{
                        nativeProfitLossItem.data[7]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("j")){
                        nativeProfitLossItem.data[8]=((JSONObject)dataJsonArray.get(i)).getString("j").trim();
                        nativeProfitLossItemPic.data[2]=((JSONObject)dataJsonArray.get(i)).getString("j").trim();
                    }else{
                        nativeProfitLossItem.data[8]="-";
                    }
                    if(((JSONObject)dataJsonArray.get(i)).has("k")){
                        nativeProfitLossItem.data[9]=((JSONObject)dataJsonArray.get(i)).getString("k").trim();
                    }else{
                        nativeProfitLossItem.data[9]="-";
                    }
                    // Items without "t" are dropped. Type "A" goes to the per-quarter lists and
                    // any other value to the total lists.
                    if(((JSONObject)dataJsonArray.get(i)).has("t")){
                        String type=((JSONObject)dataJsonArray.get(i)).getString("t").trim();
                        if("A".equals(type)){
                            result.list_unit_q.add(nativeProfitLossItem);
                            result.pic_unit_q.add(nativeProfitLossItemPic);

                        }else{
                            result.list_total.add(nativeProfitLossItem);
                            result.pic_total.add(nativeProfitLossItemPic);
                        }
                    }
                }

            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return  null;
        }
        return  result ;
    }

}
