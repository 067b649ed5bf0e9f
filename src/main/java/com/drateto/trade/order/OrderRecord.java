package com.drateto.trade.order;

import java.util.Map;

/**
 * One contract month of EoOrderFragment's item list (itemEntries), copied from the product's
 * STKItem, with the month code shown in the month list (DateOrderAdapter).
 */
class OrderRecord {
    final EoOrderFragment page;
    String code = "";
    String deal = "";
    String yClose = "";
    Object fractionBase;
    Map extras;
    String marketType = "";
    String month = "";

    OrderRecord(EoOrderFragment page) {
        this.page = page;
    }
}
