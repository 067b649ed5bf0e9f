/*
 * One leg's chosen contract month: row index, code, label name and extra text, starting as 0 and
 * empty strings.
 */
package com.drateto.trade.order;

class OrderInfo {

    String code;
    String extra;
    int index;
    String name;
    final FuturesOrderFragment owner;

    OrderInfo(FuturesOrderFragment fragment) {
        this.owner = fragment;
        this.index = 0;
        this.code = "";
        this.name = "";
        this.extra = "";
    }
}
