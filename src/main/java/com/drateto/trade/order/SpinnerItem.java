/*
 * Holds one spinner entry's four strings and a reference to its order.
 */
package com.drateto.trade.order;

class SpinnerItem {
    public String code;
    public String detail;
    public String label;
    public String note;
    final FuturesTouchOrder order;

    SpinnerItem(FuturesTouchOrder order) {
        this.order = order;
        // Every string starts empty rather than null, so unfilled fields can be read without null
        // checks.
        this.code = "";
        this.label = "";
        this.note = "";
        this.detail = "";
    }
}
