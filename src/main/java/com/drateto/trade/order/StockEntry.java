package com.drateto.trade.order;

/**
 * One contract month of the futures month lists (monthItems, spreadMonthItems of
 * FuturesOrderFragment): its code, last deal, previous close, and the month labels shown.
 */
class StockEntry {
    final FuturesOrderFragment owner;
    String code = "";
    String deal = "";
    String yClose = "";
    /** The month label; for a spread, the first month. */
    String label = "";
    /** The second month label of a spread. */
    String secondLabel = "";

    StockEntry(FuturesOrderFragment owner) {
        this.owner = owner;
    }
}
