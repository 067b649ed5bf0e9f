package com.drateto.telegram.builder;

/**
 * Builds the text of query telegrams. A socket query is "FUN=GFQS;UTF8=N;QS=<query>;stk=<stock>",
 * sent with PublishTelegram.query; its RDX form is the path "<query>?stk=<stock>", sent with
 * PublishTelegram.queryHttp (the same two forms StockBaseDataFragment writes by hand).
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
}
