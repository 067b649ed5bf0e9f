/*
 * Mutable holder for one selectable entry (index, suffix, label and value) tied to a
 * StopOrderFragment. Each field starts as 0 or an empty string, so reading it before assignment
 * yields no null.
 */
package com.drateto.trade.order;

public class OrderParams4 {
    final StopOrderFragment owner;
    public int index;
    public String suffix;
    public String label;
    public String value;

    public OrderParams4(StopOrderFragment fragment) {
        this.owner = fragment;
        this.index = 0;
        this.suffix = "";
        this.label = "";
        this.value = "";
    }
}
