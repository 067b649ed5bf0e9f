package com.drateto.function;

/**
 * One stock row of the index funds-flow screen: its change rate, turnover and share of the index
 * turnover, as text for the table and as numbers for the bars and the sort.
 */
class ExchangeItem {
    final IndexFundsFlowFragment owner;
    String code;
    String name;
    /** Change rate with sign and "%", later with the rank appended, e.g. "+1.25%(03)". */
    String percent;
    /** Turnover in units of 1e8 with the BILLION suffix. */
    String amount;
    /** Share of the index turnover, e.g. "2.50%". */
    String ratio;
    /** Change rate times 100, e.g. 125 for 1.25%. */
    int percentValue;
    /** Turnover in units of 1e8. */
    int amountValue;
    /** Text and bar colour: red up, green down, white unchanged. */
    int color;

    ExchangeItem(IndexFundsFlowFragment owner) {
        this.owner = owner;
    }
}
