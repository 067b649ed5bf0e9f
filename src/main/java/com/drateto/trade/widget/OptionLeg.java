/*
 * Holds one leg's display values and the selection state that MonthColumn.refresh turns into
 * button states: an enabled flag plus left and right states of 0, 1 or 2.
 */
package com.drateto.trade.widget;

class OptionLeg {
    final PopOption option;

    boolean isCall;
    boolean enabled;
    int leftState;
    int rightState;
    String price;
    String symbol;
    String code;

    public OptionLeg(
            PopOption option,
            String price,
            String symbol,
            String code,
            boolean isCall) {
        this.option = option;
        this.price = price;
        this.symbol = symbol;
        this.code = code;
        this.isCall = isCall;
    }
}
