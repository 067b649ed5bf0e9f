/*
 * Name/value entry with a selection flag that starts false; all three fields are public and
 * mutable.
 */
package com.drateto.trade.order;

class PendingOrderItem {
    final NewOrderFrame frame;
    public String name;
    public String value;
    public boolean selected;

    public PendingOrderItem( NewOrderFrame frame, String name, String value ) {
        this.frame = frame;
        this.name = name;
        this.value = value;
        this.selected = false;
    }

}
