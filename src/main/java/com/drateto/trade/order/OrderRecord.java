package com.drateto.trade.order;

import android.os.Bundle;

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
    Bundle extras;
    String marketType = "";
    String month = "";
    // The item type DateOrderAdapter copies into its quote view; nothing sets it
    String itemType = "";

    OrderRecord(EoOrderFragment page) {
        this.page = page;
    }
}
