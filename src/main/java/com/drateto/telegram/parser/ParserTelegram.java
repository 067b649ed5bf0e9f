/*
 * Gives one static entry point for each reply format and passes the data to RdxParser,
 * TelegramResponseParser2 or TelegramParser. For stock pages, option data, NC data and chart data,
 * it checks AppState.isUseRdx() on every call to choose between RdxParser and
 * TelegramResponseParser2, so a change to that setting takes effect on the next call. Every other
 * entry point is fixed to one parser. The exception is parseStockList, which reads a JSON reply
 * itself. The class keeps no state apart from the separator constants.
 */
package com.drateto.telegram.parser;

import android.content.Context;
import android.os.Bundle;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.PacketUtil;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.ChartData2;
import com.drateto.variable.object.CategoryGroup;
import com.drateto.variable.object.DepthData;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.object.FunctionGroup;
import com.drateto.variable.object.ItemGroup;
import com.drateto.variable.object.ItemSection;
import com.drateto.variable.object.ListGroup;
import com.drateto.variable.object.ListItem;
import com.drateto.variable.object.MenuGroup;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.NamedGroup;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.QuoteDataSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TabGroupInfo;
import com.drateto.variable.object.TabTypeInfo;
import com.drateto.variable.object.TickData;
import com.drateto.variable.object.nativeafter.ADCompany;
import com.drateto.variable.object.nativeafter.ADJornal;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.object.nativeafter.NativeBuyTreasuryStockObject;
import com.drateto.variable.object.nativeafter.NativeDirectorQualityList;
import com.drateto.variable.object.nativeafter.NativeDividenditem;
import com.drateto.variable.object.nativeafter.NativeInvestInfo;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncome;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeRelateWarrantsList;
import com.drateto.variable.object.nativeafter.NativeSpNewDealer;
import com.drateto.variable.object.nativeafter.NativeSpNewPHold;
import com.drateto.variable.object.nativeafter.NativeSupportPress;
import com.drateto.variable.object.nativeafter.PMPortfolio;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserTelegram {
    /**
     * Callers pass this to parseBytes and parseString, where QUERY becomes the boolean true and
     * PUSH becomes false.
     */
    public static enum ParserType {
        QUERY,
        PUSH,
    }

    /**
     * Each constant is a one-character String built from an ASCII code point: space, SOH, STX,
     * ETX, EOT and tab.
     */
    public static final String spaceSeparator = Character.toString((char) 0x20);
    public static final String sohSeparator = Character.toString((char) 0x01);
    public static final String stxSeparator = Character.toString((char) 0x02);
    public static final String etxSeparator = Character.toString((char) 0x03);
    public static final String eotSeparator = Character.toString((char) 0x04);
    public static final String tabSeparator = Character.toString((char) 0x09);

    /**
     * The two paths return this package's StockPage. Any type other than QUERY, including null,
     * takes the push branch and passes false.
     */
    public static StockPage parseBytes(ParserType type, byte[] data) {
        if (type == ParserType.QUERY) {
            if(AppState.isUseRdx())
                return RdxParser.parseStockBytes(data, true);
            else
                return TelegramResponseParser2.parsePacket(data, true);
        } else {
            if(AppState.isUseRdx())
                return RdxParser.parseStockBytes(data, false);
            else
                return TelegramResponseParser2.parsePacket(data, false);
        }
    }

    /**
     * Uses RdxParser whatever AppState.isUseRdx() says, and always passes an empty third argument.
     */
    public static StockPage parseString(ParserType type, String data) {
        return RdxParser.parseStockList(data, type == ParserType.QUERY, "");
    }

    /** Reads the stock ids of a JSON "root" reply; null unless rc is "000". */
    public static StockPage parseStockList(byte[] data) {
        StockPage stockPage = null;
        // The bytes become a String first because JSONObject parses only text.
        String dataString = PacketUtil.bytesToString(data);
        try {
            JSONObject rootObject = new JSONObject(dataString);
            JSONObject rootJSONOBject = rootObject.getJSONObject("root");
            String rc = rootJSONOBject.getString("rc");
            if(rc.equals("000")) {
                // Android's getString also accepts numeric JSON values. A value that is not a
                // number makes parseInt throw NumberFormatException, which the catch below does
                // not handle, so it reaches the caller.
                int tcnts = Integer.parseInt(rootJSONOBject.getString("tcnts"));
                int cnts = Integer.parseInt(rootJSONOBject.getString("cnts"));
                JSONArray arr = rootJSONOBject.getJSONArray("list");
                // Loops over the smaller of the two counts. For example, with cnts 50 and tcnts
                // 30, only the first 30 list entries are read.
                int totalStockSize = cnts < tcnts ? cnts : tcnts;
                stockPage = new StockPage();
                // pageIndex receives cnts and total receives tcnts.
                stockPage.pageIndex = cnts;
                stockPage.total = tcnts;
                stockPage.stocks = new ArrayList<STKItem>();
                for (int i = 0; i < totalStockSize; i++) {
                    STKItem item = new STKItem();
                    JSONObject stockJSONObject = (JSONObject) arr.get(i);
                    // Only the sid of each entry is kept, and every other STKItem field keeps its
                    // default.
                    item.code = stockJSONObject.getString("sid");
                    stockPage.stocks.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            stockPage = null;
        }
        return stockPage;
    }

    public static Bundle parseBundle(byte[] data) {
        return TelegramResponseParser2.parseHeader(data);
    }

    /**
     * The Context is passed through so the login-reply parser can use it.
     */
    public static Bundle parseBundleWithContext(Context context, byte[] data) {
        return TelegramResponseParser2.parseLoginReply(context, data);
    }

    /**
     * Returns the StockPage type from variable.object. It is written fully qualified because the
     * bare name in this class means this package's StockPage.
     */
    public static com.drateto.variable.object.StockPage parseStockPage(byte[] data) {
        return TelegramResponseParser2.parseItemList(data);
    }

    /**
     * On the RdxParser path the bytes are converted to a String first, while the other path takes
     * the raw bytes.
     */
    public static OptionData parseOptionData(byte[] data) {
        if(AppState.isUseRdx())
            return RdxParser.parseOptionData(PacketUtil.bytesToString(data));
        else
            return TelegramResponseParser2.parseOptionData(data);
    }

    /**
     * These three Bundle entry points ignore AppState.isUseRdx(). parseBundleJson always uses
     * RdxParser, and the other two use TelegramResponseParser2.
     */
    public static Bundle parseBundleText(String data) {
        return TelegramResponseParser2.parseConditionBundle(data);
    }

    public static Bundle parseBundleJson(String data) {
        return RdxParser.parseConditionTerms(data);
    }

    public static Bundle parseBundleRaw(String data) {
        return TelegramResponseParser2.parseCodeNameBundle(data);
    }

    public static String[][] parseTextTable(byte[] data) {
        return TelegramResponseParser2.parseStringTable(data);
    }

    /**
     * The tick entry points do not check the setting. The byte variants go to
     * TelegramResponseParser2, and the variants that take a String and an STKItem go to RdxParser.
     */
    public static TickData parseTick(byte[] data) {
        return TelegramResponseParser2.parseTickQuotes(data);
    }

    public static TickData parseTickAlt(byte[] data) {
        return TelegramResponseParser2.parseTickQuotesWithTime(data);
    }

    public static TickData parseTickWithItem(String data, STKItem stkItem) {
        return RdxParser.parseTickData(data, stkItem);
    }

    public static TickData parseTickRaw(byte[] data) {
        return TelegramResponseParser2.parseTickItems(data);
    }

    /**
     * Returns TickData produced by RdxParser.parseDividendData.
     */
    public static TickData parseTickWithItemAlt(String data, STKItem stkItem) {
        return RdxParser.parseDividendData(data, stkItem);
    }

    public static Bundle parseBundleSpecial(String data) {
        return TelegramResponseParser2.parseKeyValueBundle(data);
    }

    public static ItemSection parseItemSection(String data) {
        return TelegramResponseParser2.parseHotList(data);
    }

    /**
     * The same setting switch as parseOptionData applies here, and only the RdxParser path
     * converts the bytes to a String.
     */
    public static ArrayList<NCData> parseNcData(STKItem stkItem, byte[] data) {
        if(AppState.isUseRdx())
            return RdxParser.parseNcDataList(stkItem, PacketUtil.bytesToString(data));
        else
            return TelegramResponseParser2.parseNcData(stkItem, data);
    }

    /**
     * When AppState.isUseRdx() is true, this gives the same result as parseChart2DataAlt.
     */
    public static Chart2Data parseChart2Data(STKItem stkItem, String data) {
        if(AppState.isUseRdx())
            return RdxParser.parseChartData(stkItem, data);
        else
            return TelegramResponseParser2.parseChart2Data(stkItem, data);
    }

    /**
     * Always uses RdxParser, whatever the setting.
     */
    public static Chart2Data parseChart2DataAlt(STKItem stkItem, String data) {
        return RdxParser.parseChartData(stkItem, data);
    }

    /**
     * From here to parseExtendedInfoWithColumns, every call goes to TelegramResponseParser2 with
     * its arguments unchanged.
     */
    public static TabTypeInfo parseTabTypeInfo(String data) {
        return TelegramResponseParser2.parseRowTable(data);
    }

    public static FunctionGroup parseFunctionGroup(String data) {
        return TelegramResponseParser2.parseFieldSchema(data);
    }

    public static MenuGroup parseMenuGroup(String data) {
        return TelegramResponseParser2.parseQuoteTable(data);
    }

    /**
     * Both flags are passed through unchanged.
     */
    public static TabGroupInfo parseTabGroupInfo(String data, boolean isFastSearch, boolean isUseAaFind) {
        return TelegramResponseParser2.parseDataBlock(data, isFastSearch, isUseAaFind);
    }

    public static ExtendedInfo parseExtendedInfoFlagged(String data, boolean retainEmpty) {
        return TelegramResponseParser2.parseSimpleTable(data, retainEmpty);
    }

    public static ExtendedInfo parseExtendedInfo(String data) {
        return TelegramResponseParser2.parseGroupedTable(data);
    }

    /**
     * The two column names are passed to the parser as given.
     */
    public static ExtendedInfo parseExtendedInfoWithColumns(String data, String col1Name, String col2Name) {
        return TelegramResponseParser2.parseOptionQuotes(data, col1Name, col2Name);
    }

    /**
     * From here to parseStringArray, every call goes to RdxParser whatever AppState.isUseRdx()
     * says.
     */
    public static ListItem parseListItem(String data) {
        return RdxParser.parseItemDetail(data);
    }

    public static ItemGroup parseItemGroup(String data) {
        return RdxParser.parseItemList(data);
    }

    public static ListGroup parseListGroup(String data) {
        return RdxParser.parseItemDetailList(data);
    }

    public static ChartData2 parseChartData2(String data) {
        return RdxParser.parseQuoteDetail(data);
    }

    public static DepthData parseDepthData(String data) {
        return RdxParser.parseDepthData(data);
    }

    public static NamedGroup parseNamedGroup(String data) {
        return RdxParser.parseRankList(data);
    }

    public static CategoryGroup parseCategoryGroup(String data) {
        return RdxParser.parseRatioResult(data);
    }

    /**
     * Returns the result code string that RdxParser extracts.
     */
    public static String parseCString(String data) {
        return RdxParser.parseResultCode(data);
    }

    public static String parseSerialNo(String data) {
        return RdxParser.parseSerialNo(data);
    }

    public static TabGroupInfo parseAaFind(String data) {
        return RdxParser.parseAaFind(data);
    }

    public static String[] parseStringArray(String data) {
        return RdxParser.parseHotStocks(data);
    }

    /**
     * Calls the String parseStockList in TelegramResponseParser2, which is a different method from
     * this class's byte-array parseStockList.
     */
    public static ArrayList<QuoteDataSet> parseQuoteDataSets(String data) {
        return TelegramResponseParser2.parseStockList(data);
    }

    public static String parseFinanceText(byte[] data) {
        // A null array yields an empty String rather than null. Non-null bytes are decoded and
        // trimmed by FileStore.
        if (data == null) return "";
        return FileStore.decodeUtf8Trimmed(data);
    }

    /**
     * This variant uses TelegramResponseParser2, while the Alt, B and C variants and both
     * balance-sheet entry points use TelegramParser.
     */
    public static NativeProfitLoss parseProfitLoss(String data) {
        return TelegramResponseParser2.parseProfitLoss(data);
    }

    /**
     * newVersion is passed through to choose the format TelegramParser expects.
     */
    public static NativeBalanceSheet parseBalanceSheet(String data, boolean newVersion) {
        return TelegramParser.parseBalanceSheetWithRatio(data, newVersion);
    }

    public static NativeProfitLoss parseProfitLossAlt(String data) {
        return TelegramParser.parseProfitLoss2(data);
    }

    public static NativeProfitLoss parseProfitLossB(String data) {
        return TelegramParser.parseProfitLossSwapped(data);
    }

    public static NativeProfitLoss parseProfitLossC(String data) {
        return TelegramParser.parseProfitLossSummary(data);
    }

    public static NativeBalanceSheet parseBalanceSheetAlt(String data) {
        return TelegramParser.parseBalanceSheetWithUnit(data);
    }

    /**
     * From here to the end, each call goes to TelegramResponseParser2 with the String unchanged.
     */
    public static ArrayList<NativeMISMonthIncome> parseMisMonthIncomeList(String data) {
        return TelegramResponseParser2.parseMonthIncome(data);
    }

    public static ADCompany parseAdCompany(String data){
        return TelegramResponseParser2.parseCompany(data);
    }

    public static PMPortfolio parsePmPortfolio(String data) {
        return TelegramResponseParser2.parsePortfolio(data);
    }

    public static NativeSupportPress parseSupportPress(String data) {
        return TelegramResponseParser2.parseSupportPress(data);
    }

    /**
     * The two dividend entry points differ only in the method they call: parseFilteredDividends
     * here and parseDividends in the Alt variant.
     */
    public static ArrayList<NativeDividenditem> parseDividendList(String data) {
        return TelegramResponseParser2.parseFilteredDividends(data);
    }

    public static ArrayList<NativeDividenditem> parseDividendListAlt(String data) {
        return TelegramResponseParser2.parseDividends(data);
    }

    public static NativeRelateWarrantsList parseRelateWarrantsList(String data) {
        return TelegramResponseParser2.parseRelateWarrants(data);
    }

    public static NativeInvestInfo parseInvestInfo(String data) {
        return TelegramResponseParser2.parseInvestInfo(data);
    }

    public static ArrayList<ADJornal> parseAdJornalList(String data) {
        return TelegramResponseParser2.parseJournal(data);
    }

    public static ArrayList<NativeBuyTreasuryStockObject> parseTreasuryStockList(String data) {
        return TelegramResponseParser2.parseBuyTreasuryStock(data);
    }

    public static ArrayList<NativeDirectorQualityList> parseDirectorQualityList(String data) {
        return TelegramResponseParser2.parseDirectorQuality(data);
    }

    /**
     * This String overload and the byte-array parseTextTable both reach parseStringTable, with
     * different argument types.
     */
    public static String[][] parseStringTable(String data) {
        return TelegramResponseParser2.parseStringTable(data);
    }

    public static NativeSpNewPHold parseSpNewPHold(String data) {
        return TelegramResponseParser2.parseSpNewPHold(data);
    }

    public static NativeSpNewDealer parseSpNewDealer(String data) {
        return TelegramResponseParser2.parseSpNewDealer(data);
    }
}
