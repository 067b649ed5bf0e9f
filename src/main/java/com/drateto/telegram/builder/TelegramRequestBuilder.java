package com.drateto.telegram.builder;

import com.drateto.variable.object.FunctionGroup;
import com.drateto.variable.object.FunctionInfo;
import com.drateto.variable.object.WarrantParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;

/**
 * Builds the text of query telegrams. A socket query is "FUN=GFQS;UTF8=N;QS=<query>;stk=<stock>",
 * sent with PublishTelegram.query; its RDX form is the path "<query>?stk=<stock>", sent with
 * PublishTelegram.queryHttp (the same two forms StockBaseDataFragment writes by hand). The other
 * requests follow the same forms, one key=value pair for each argument; the query name is named
 * after the request.
 */
public class TelegramRequestBuilder {

    private static TelegramRequestBuilder instance;

    public static synchronized TelegramRequestBuilder getInstance() {
        if (instance == null) {
            instance = new TelegramRequestBuilder();
        }
        return instance;
    }

    /** Socket query: e.g. ("SpNewCashFlow", "2330") gives "FUN=GFQS;UTF8=N;QS=SpNewCashFlow;stk=2330". */
    public String buildQuery(String query, String stockId) {
        return "FUN=GFQS;UTF8=N;QS=" + query + ";stk=" + stockId;
    }

    /** RDX query: e.g. ("SpNewCashFlow", "2330") gives "SpNewCashFlow?stk=2330". */
    public String buildRdxQuery(String query, String stockId) {
        return query + "?stk=" + stockId;
    }

    /** Socket query with a report type, e.g. "...;stk=2330;Type=1". */
    public String getQueryCommand(String query, String stockId, String type) {
        return buildQuery(query, stockId) + ";Type=" + type;
    }

    /** RDX query with a report type, e.g. "SpNewProfit?stk=2330&Type=1". */
    public String getSubscribeCommand(String query, String stockId, String type) {
        return buildRdxQuery(query, stockId) + "&Type=" + type;
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=SubscriptionList". */
    public String build() {
        return socketQuery("SubscriptionList");
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Stock;stk=<hedgeId>": the hedged warrant's quote (RiskHedgingResultFragment reads it as GETSTK). */
    public String build(String hedgeId) {
        return buildStockQuery(hedgeId);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Warrant;sec=<..>;stk=<..>;market=<..>;type=<..>;side=<..>;days=<..>;leverage=<..>;ratio=<..>;page=<..>;count=<..>". */
    public String build(WarrantParameter p) {
        return socketQuery("Warrant", "sec", p.getSecurities(), "stk", p.getQueryStockName(), "market", p.getProductMarketType(), "type", p.getType(), "side", p.getSide(), "days", p.getDays(), "leverage", p.getLeverage(), "ratio", p.getRatio(), "page", p.getPage(), "count", p.getPCNT());
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=ChartHistory;stk=<code>;paramCode=<paramCode>;period=<period>;firstDate=<firstDate>;lastDate=<lastDate>". */
    public String buildHistoryRequest(String code, String paramCode, String period, String firstDate, String lastDate) {
        return socketQuery("ChartHistory", "stk", code, "paramCode", paramCode, "period", period, "firstDate", firstDate, "lastDate", lastDate);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=PrefectureAlert". */
    public String buildAlertQuery() {
        return socketQuery("PrefectureAlert");
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertCondition;stk=<code>". */
    public String buildAlertRequest(String code) {
        return socketQuery("AlertCondition", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=PrefectureAlertUpdate;type=<type>;fun=<ids>;act=<actions>". */
    public String buildAlertRequest(String type, ArrayList<FunctionInfo> functions) {
        return socketQuery("PrefectureAlertUpdate", "type", type, "fun", functionValues(functions), "act", functionActions(functions));
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertAdd;stk=<code>;prodId=<prodId>;condition=<condition>;name=<name>". */
    public String buildAlertRequest(String code, String prodId, String condition, String name) {
        return socketQuery("AlertAdd", "stk", code, "prodId", prodId, "condition", condition, "name", name);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertAddE;stk=<code>;prodId=<prodId>;condition=<condition>;name=<name>;market=<market>;quantity=<quantity>". */
    public String buildAlertRequest(String code, String prodId, String condition, String name, String market, String quantity) {
        return socketQuery("AlertAddE", "stk", code, "prodId", prodId, "condition", condition, "name", name, "market", market, "quantity", quantity);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertStatus;stk=<code>". */
    public String buildAlertStatus(String code) {
        return socketQuery("AlertStatus", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertConditionList;stk=<code>". */
    public String buildConditionList(String code) {
        return socketQuery("AlertConditionList", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=FuturesAlertConditionList;stk=<code>". */
    public String buildFuturesConditionList(String code) {
        return socketQuery("FuturesAlertConditionList", "stk", code);
    }

    /** RDX query "AlertConditionList?stk=<code>&phone=<phone>". */
    public String queryAlertHttp(String code, String phone) {
        return rdxQuery("AlertConditionList", "stk", code, "phone", phone);
    }

    /** RDX query "AlertSet?stk=<code>&condition=<condition>&phone=<phone>". */
    public String setAlert(String code, String condition, String phone) {
        return rdxQuery("AlertSet", "stk", code, "condition", condition, "phone", phone);
    }

    /** RDX query "AlertClear?stk=<code>&phone=<phone>". */
    public String clearAlert(String code, String phone) {
        return rdxQuery("AlertClear", "stk", code, "phone", phone);
    }

    /** RDX query "AlertDelete?stk=<codes>&phone=<phone>". */
    public String deleteAlertSettings(String codes, String phone) {
        return rdxQuery("AlertDelete", "stk", codes, "phone", phone);
    }

    /** RDX query "AlertDeleteAll?prodId=<prodId>&phone=<phone>". */
    public String deleteAllAlert(String prodId, String phone) {
        return rdxQuery("AlertDeleteAll", "prodId", prodId, "phone", phone);
    }

    /** RDX query "AlertList?stk=<code>&phone=<phone>". */
    public String getAlertList(String code, String phone) {
        return rdxQuery("AlertList", "stk", code, "phone", phone);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertList;stk=<code>". */
    public String getAlertItems(String code) {
        return socketQuery("AlertList", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=TextAlertList;stk=<code>". */
    public String createTextAlertListQuery(String code) {
        return socketQuery("TextAlertList", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertDeleteAll;stk=<code>;subId=<subId>;prodId=<prodId>;condition=<condition>;name=<name>". */
    public String createCommand(String code, String subId, String prodId, String condition, String name) {
        return socketQuery("AlertDeleteAll", "stk", code, "subId", subId, "prodId", prodId, "condition", condition, "name", name);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertAddE;stk=<code>;condition=<condition>;prodId=<prodId>;name=<name>;market=<market>;e3=<e3>;quantity=<quantity>". */
    public String buildRequest(String code, String condition, String prodId, String name, String market, String e3, String quantity) {
        return socketQuery("AlertAddE", "stk", code, "condition", condition, "prodId", prodId, "name", name, "market", market, "e3", e3, "quantity", quantity);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Auth;phone=<phone>;token=<token>;restoreId=<restoreId>;restoreKey=<restoreKey>". */
    public String buildAuthRequest(Activity activity, String phone, String token, String restoreId, String restoreKey) {
        return socketQuery("Auth", "phone", phone, "token", token, "restoreId", restoreId, "restoreKey", restoreKey);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AuthCode;deviceId=<deviceId>". */
    public String buildPhoneRequest(Activity activity, String deviceId) {
        return socketQuery("AuthCode", "deviceId", deviceId);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=PushRegister;prodId=<prodId>;regId=<regId>;active=<active>;network=<network>". */
    public String buildPushRegister(Context context, String prodId, String regId, String active, String network) {
        return socketQuery("PushRegister", "prodId", prodId, "regId", regId, "active", active, "network", network);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=PushClear;stk=<code>". */
    public String buildPushClear(String code) {
        return socketQuery("PushClear", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=CustomList;prodId=<prodId>;key=<key>;group=<group>;unused=<unused>". */
    public String buildCustomListUpdate(Activity activity, String prodId, String key, String group, String unused) {
        return socketQuery("CustomList", "prodId", prodId, "key", key, "group", group, "unused", unused);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Stock;stk=<code>". */
    public String buildStockQuery(String code) {
        return socketQuery("Stock", "stk", code);
    }

    /** RDX query "Stock?stk=<code>". */
    public String buildQuoteRequest(String code) {
        return rdxQuery("Stock", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Stock;stk=<codes>;fields=<fields>". */
    public String buildStockQuery(String codes, String fields) {
        return socketQuery("Stock", "stk", codes, "fields", fields);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Stock;stk=<codes>". */
    public String buildStockQuery(String[] codes) {
        return socketQuery("Stock", "stk", codes);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Stock;stk=<codes>;fields=<fields>". */
    public String buildStockQuery(String[] codes, String fields) {
        return socketQuery("Stock", "stk", codes, "fields", fields);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=StockTick;stk=<code>;count=<count>". */
    public String getStockQuery(String code, int count) {
        return socketQuery("StockTick", "stk", code, "count", count);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Range;id=<id>;start=<start>;count=<count>". */
    public String buildRangeQuery(String id, int start, int count) {
        return socketQuery("Range", "id", id, "start", start, "count", count);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Range;id=<id>;start=<start>;count=<count>;filter=<filter>". */
    public String buildRangeQuery(String id, int start, int count, String filter) {
        return socketQuery("Range", "id", id, "start", start, "count", count, "filter", filter);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Range;id=<id>;fields=<fields>;start=<start>;count=<count>". */
    public String buildFieldRequest(String id, String fields, int start, int count) {
        return socketQuery("Range", "id", id, "fields", fields, "start", start, "count", count);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Search;keyword=<keyword>;fields=<fields>;start=<start>;market=<market>". */
    public String buildSearchQuery(String keyword, String fields, int start, String market) {
        return socketQuery("Search", "keyword", keyword, "fields", fields, "start", start, "market", market);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Search;market=<market>;keyword=<keyword>;sort=<sort>;page=<page>;size=<size>". */
    public String getSearchData(String market, String keyword, String sort, String page, String size) {
        return socketQuery("Search", "market", market, "keyword", keyword, "sort", sort, "page", page, "size", size);
    }

    /** RDX query "Search?type=<type>&keyword=<keyword>&market=<market>&sort=<sort>&page=<page>&size=<size>". */
    public String getRdxSearchData(String type, String keyword, String market, String sort, String page, String size) {
        return rdxQuery("Search", "type", type, "keyword", keyword, "market", market, "sort", sort, "page", page, "size", size);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Related;type=<type>;stk=<code>;kind=<kind>;page=<page>;size=<size>". */
    public String buildRelatedQuery(String type, String code, String kind, String page, String size) {
        return socketQuery("Related", "type", type, "stk", code, "kind", kind, "page", page, "size", size);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Interrelated;productType=<productType>;stk=<code>;tab=<tab>;market=<market>;count=<count>". */
    public String buildInterrelatedQuery(String productType, String code, String tab, String market, String count) {
        return socketQuery("Interrelated", "productType", productType, "stk", code, "tab", tab, "market", market, "count", count);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Nc;detail=<detail>;stk=<code>;market=<market>;tags=<tags>;name=<name>;groupId=<groupId>;key=<key>". */
    public String buildNcQuery(boolean detail, String code, String market, String tags, String name, String groupId, String key) {
        return socketQuery("Nc", "detail", detail, "stk", code, "market", market, "tags", tags, "name", name, "groupId", groupId, "key", key);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=ChartExtended;detail=<detail>;stk=<code>;market=<market>;index=<index>;date=<date>;period=<period>;type=<type>". */
    public String buildExtendedQuery(boolean detail, String code, String market, String index, String date, String period, String type) {
        return socketQuery("ChartExtended", "detail", detail, "stk", code, "market", market, "index", index, "date", date, "period", period, "type", type);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=ChartFutures;stk=<code>;market=<market>;detail=<detail>;index=<index>;date=<date>;period=<period>;type=<type>". */
    public String buildFuturesQuery(String code, String market, boolean detail, String index, String date, String period, String type) {
        return socketQuery("ChartFutures", "stk", code, "market", market, "detail", detail, "index", index, "date", date, "period", period, "type", type);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Tick;fun=<fun>;market=<market>;stk=<code>;start=<start>;count=<count>". */
    public String buildTickQuery(String fun, String market, String code, int start, int count) {
        return socketQuery("Tick", "fun", fun, "market", market, "stk", code, "start", start, "count", count);
    }

    /** RDX query "Tick?stk=<code>&count=<count>&start=<start>". */
    public String buildTickHttpQuery(String code, int count, int start) {
        return rdxQuery("Tick", "stk", code, "count", count, "start", start);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Deal;stk=<code>;market=<market>;sort=<sort>". */
    public String buildDealQuery(String code, String market, String sort) {
        return socketQuery("Deal", "stk", code, "market", market, "sort", sort);
    }

    /** RDX query "Deal?stk=<code>&sort=<sort>". */
    public String buildDealHttpQuery(String code, String sort) {
        return rdxQuery("Deal", "stk", code, "sort", sort);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=MinutePrice;stk=<code>;market=<market>;type=<type>". */
    public String getRequestWithMarketType(String code, String market, String type) {
        return socketQuery("MinutePrice", "stk", code, "market", market, "type", type);
    }

    /** RDX query "MinutePrice?stk=<code>&type=<type>". */
    public String getRequestWithType(String code, String type) {
        return rdxQuery("MinutePrice", "stk", code, "type", type);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=File;name=<name>;version=<version>;path=<path>;ext=<ext>". */
    public String buildFileQuery(String name, String version, String path, String ext) {
        return socketQuery("File", "name", name, "version", version, "path", path, "ext", ext);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Chart;stk=<code>;market=<market>;range=<range>;flag=<flag>;date=<date>;count=<count>;detail=<detail>". */
    public String buildChartQuery(String code, String market, String range, String flag, String date, String count, boolean detail) {
        return socketQuery("Chart", "stk", code, "market", market, "range", range, "flag", flag, "date", date, "count", count, "detail", detail);
    }

    /** RDX query "Chart?stk=<code>&type=<type>&revert=<revert>&date=<date>&count=<count>&detail=<detail>". */
    public String buildRdxQuery(String code, String type, String revert, String date, String count, boolean detail) {
        return rdxQuery("Chart", "stk", code, "type", type, "revert", revert, "date", date, "count", count, "detail", detail);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=ChartHistory;stk=<code>;market=<market>;symbol=<symbol>;revert=<revert>;bar=<bar>;path=<path>". */
    public String buildQuery(String code, String market, String symbol, String revert, String bar, String path) {
        return socketQuery("ChartHistory", "stk", code, "market", market, "symbol", symbol, "revert", revert, "bar", bar, "path", path);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Trend;stk=<code>;market=<market>;type=<type>;second=<second>;first=<first>;count=<count>". */
    public String buildTrendQuery(String code, String market, String type, String second, String first, String count) {
        return socketQuery("Trend", "stk", code, "market", market, "type", type, "second", second, "first", first, "count", count);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AA5DTrend;stk=<code>". */
    public static String buildTrendQuery(String code) {
        return socketQuery("AA5DTrend", "stk", code);
    }

    /** RDX query "TrendAnalysis?stk=<code>". */
    public String buildTrendAnalysisQuery(String code) {
        return rdxQuery("TrendAnalysis", "stk", code);
    }

    /** RDX query "FinanceAnalysis?tab=<tab>&stk=<code>". */
    public String buildFinanceAnalysisRequest(String tab, String code) {
        return rdxQuery("FinanceAnalysis", "tab", tab, "stk", code);
    }

    /** RDX query "Fund?mode=<mode>". */
    public String buildFundRequest(String mode) {
        return rdxQuery("Fund", "mode", mode);
    }

    /** RDX query "BuySellAbility?queryId=<queryId>". */
    public String createRequest(String queryId) {
        return rdxQuery("BuySellAbility", "queryId", queryId);
    }

    /** RDX query "LegalPerson?stk=<code>". */
    public String createLegalPersonTelegram(String code) {
        return rdxQuery("LegalPerson", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertStatus;stk=<code>". */
    public String createAltRequest(String code) {
        return socketQuery("AlertStatus", "stk", code);
    }

    /** RDX query "JiangBo?type=<type>". */
    public String buildJiangBoHttpQuery(String type) {
        return rdxQuery("JiangBo", "type", type);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=JiangBo;time=<time>;market=<market>". */
    public String buildJiangBoQuery(String time, String market) {
        return socketQuery("JiangBo", "time", time, "market", market);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Hedge;hedgeId=<hedgeId>;strategy=<strategy>;product=<product>;maturity=<maturity>;contract=<contract>;count=<count>;page=<page>": a page (from 0) of count rows. */
    public String buildHedgeQuery(String hedgeId, String strategy, String product, String maturity, String contract, String count, String page) {
        return socketQuery("Hedge", "hedgeId", hedgeId, "strategy", strategy, "product", product, "maturity", maturity, "contract", contract, "count", count, "page", page);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=WarrantCalc;stk=<code>;price=<price>;ratio=<ratio>;underlying=<underlying>;volatility=<volatility>;days=<days>". */
    public String buildRequest(String code, String price, String ratio, String underlying, String volatility, String days) {
        return socketQuery("WarrantCalc", "stk", code, "price", price, "ratio", ratio, "underlying", underlying, "volatility", volatility, "days", days);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=StockInfo;stk=<code>;type=<type>;version=<version>;date=<date>;functionId=<functionId>;flag=<flag>". */
    public String buildStockInfoQuery(String code, String type, String version, String date, String functionId, String flag) {
        return socketQuery("StockInfo", "stk", code, "type", type, "version", version, "date", date, "functionId", functionId, "flag", flag);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Entry;entry=<entry>". */
    public String buildEntryQuery(String entry) {
        return socketQuery("Entry", "entry", entry);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Function;function=<function>". */
    public String buildFunctionQuery(String function) {
        return socketQuery("Function", "function", function);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=NewsList;type=<type>;stk=<code>". */
    public String getNewsList(String type, String code) {
        return socketQuery("NewsList", "type", type, "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=NewsList;stk=<code>;suffix=<suffix>;count=<count>". */
    public String getNewsList(String code, String suffix, String count) {
        return socketQuery("NewsList", "stk", code, "suffix", suffix, "count", count);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=NewsList;type=<type>;stk=<code>;subClass=<subClass>". */
    public String getSubClassNewsList(String type, String code, String subClass) {
        return socketQuery("NewsList", "type", type, "stk", code, "subClass", subClass);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=NewsContent;type=<type>;id=<id>". */
    public String getNewsContent(String type, String id) {
        return socketQuery("NewsContent", "type", type, "id", id);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=News;prodId=<prodId>;type=<type>;market=<market>;category=<category>;count=<count>". */
    public String buildNewsRequest(String prodId, String type, String market, String category, String count) {
        return socketQuery("News", "prodId", prodId, "type", type, "market", market, "category", category, "count", count);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Ranking;stk=<codes>;sort=<sort>". */
    public String buildRequest(String codes, String sort) {
        return socketQuery("Ranking", "stk", codes, "sort", sort);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Sot;config=<config>;keyword=<keyword>;prodId=<prodId>". */
    public String buildRequest(String config, String keyword, String prodId) {
        return socketQuery("Sot", "config", config, "keyword", keyword, "prodId", prodId);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=AlertAdd;stk=<code>;condition=<condition>;prodId=<prodId>;name=<name>;market=<market>". */
    public String buildRequest(String code, String condition, String prodId, String name, String market) {
        return socketQuery("AlertAdd", "stk", code, "condition", condition, "prodId", prodId, "name", name, "market", market);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=MessageList;prodId=<prodId>;stk=<code>;start=<start>;size=<size>;deviceId=<deviceId>". */
    public String buildMessageList(String prodId, String code, String start, String size, String deviceId) {
        return socketQuery("MessageList", "prodId", prodId, "stk", code, "start", start, "size", size, "deviceId", deviceId);
    }

    /** RDX query "MessageList?stk=<code>&page=<page>&size=<size>&deviceId=<deviceId>". */
    public String buildMessageListHttp(String code, String page, String size, String deviceId) {
        return rdxQuery("MessageList", "stk", code, "page", page, "size", size, "deviceId", deviceId);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=MessageReadAll;uid=<uid>;org=<org>;prodId=<prodId>;os=<os>;deviceId=<deviceId>;gkey=<gkey>;app=<app>;version=<version>;type=<type>". */
    public String buildSetAllReadCommand(String uid, String org, String prodId, String os, String deviceId, String gkey, String app, String version, String type) {
        return socketQuery("MessageReadAll", "uid", uid, "org", org, "prodId", prodId, "os", os, "deviceId", deviceId, "gkey", gkey, "app", app, "version", version, "type", type);
    }

    /** RDX query "MessageUpdate?serial=<serial>&act=<act>&phone=<phone>". */
    public String buildMessageUpdate(String serial, String act, String phone) {
        return rdxQuery("MessageUpdate", "serial", serial, "act", act, "phone", phone);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=MessageDelete;appName=<appName>;id=<id>;ids=<ids>;deviceId=<deviceId>". */
    public String buildDeleteRequest(String appName, String id, String ids, String deviceId) {
        return socketQuery("MessageDelete", "appName", appName, "id", id, "ids", ids, "deviceId", deviceId);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=Message;prodId=<prodId>;act=<act>;serial=<serial>". */
    public String getPersonalMessage(String prodId, String act, String serial) {
        return socketQuery("Message", "prodId", prodId, "act", act, "serial", serial);
    }

    /** RDX query "Message?serial=<serial>&phone=<phone>". */
    public String getPersonalMessageById(String serial, String phone) {
        return rdxQuery("Message", "serial", serial, "phone", phone);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=SubscriptionDetail;stk=<code>". */
    public String getSubscriptionDetail(String code) {
        return socketQuery("SubscriptionDetail", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=SubscriptionStatus;stk=<code>". */
    public String getSubscriptionStatus(String code) {
        return socketQuery("SubscriptionStatus", "stk", code);
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=SubscriptionSave;stk=<code>;fun=<checked ids>". */
    public String getSubscriptionSave(String code, FunctionGroup group) {
        return socketQuery("SubscriptionSave", "stk", code, "fun", checkedFunctions(group));
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=StockList;id=<id>;page=<page>;function=<function>;extend=<extend>". */
    public String createQuery(String id, String page, String function, String extend) {
        return socketQuery("StockList", "id", id, "page", page, "function", function, "extend", extend);
    }

    /** Socket query with no query name: "FUN=GFQS;UTF8=N;QS=". */
    public String createEmptyRequest() {
        return socketQuery("");
    }

    /** Socket query "FUN=GFQS;UTF8=N;QS=<query>;k1=v1;k2=v2..." from key, value pairs. */
    private static String socketQuery(String query, Object... keyValues) {
        StringBuilder sb = new StringBuilder("FUN=GFQS;UTF8=N;QS=").append(query);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(';').append(keyValues[i]).append('=').append(text(keyValues[i + 1]));
        }
        return sb.toString();
    }

    /** RDX query "<query>?k1=v1&k2=v2..." from key, value pairs, the values URL-encoded. */
    private static String rdxQuery(String query, Object... keyValues) {
        StringBuilder sb = new StringBuilder(query);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            sb.append(i == 0 ? '?' : '&').append(keyValues[i]).append('=');
            try {
                sb.append(URLEncoder.encode(text(keyValues[i + 1]), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(text(keyValues[i + 1]));
            }
        }
        return sb.toString();
    }

    /** A value as sent: null as "", a boolean as "Y"/"N", an array as its items joined with ",". */
    private static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "Y" : "N";
        }
        if (value instanceof String[]) {
            StringBuilder sb = new StringBuilder();
            for (String item : (String[]) value) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item == null ? "" : item);
            }
            return sb.toString();
        }
        return String.valueOf(value);
    }

    /** The function ids of the alerts (value, or column2 of a row parsed by parseQuoteTable), joined with ",". */
    private static String functionValues(ArrayList<FunctionInfo> functions) {
        String[] values = new String[functions.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = functions.get(i).value != null ? functions.get(i).value : functions.get(i).column2;
        }
        return text(values);
    }

    /** The actions of the alerts (action, or the status column3 of a parsed row), joined with ",". */
    private static String functionActions(ArrayList<FunctionInfo> functions) {
        String[] actions = new String[functions.size()];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = functions.get(i).action != null ? functions.get(i).action : functions.get(i).column3;
        }
        return text(actions);
    }

    /** The ids of FunctionGroup.FUNCTION_ID_LIST whose flag is on in group.extras, joined with ",". */
    private static String checkedFunctions(FunctionGroup group) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < FunctionGroup.FUNCTION_ID_LIST.length; i++) {
            if (group.extras != null && group.extras.getBoolean(FunctionGroup.FUNCTION_ID_LIST[i])) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(FunctionGroup.FUNCTION_ID_LIST[i]);
            }
        }
        return sb.toString();
    }
}
