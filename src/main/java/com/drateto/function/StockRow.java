package com.drateto.function;

/**
 * One row of the TypeQuoteFragment3 ranking: the stock, its change rate and its turnover, as text
 * for the list and as numbers for the bars.
 */
class StockRow {
    final TypeQuoteFragment3 owner;
    String code;
    String name;
    /** Change rate with sign and "%", e.g. "+1.25%". */
    String changeText;
    /** Change rate times 100, e.g. 125 for 1.25%. */
    int changeValue;
    /** Text and bar colour: red up, green down, white unchanged. */
    int color;
    /** Turnover as received. */
    double amountValue;
    /** Turnover in units of 1e8. */
    int amountBillion;
    /** Turnover in units of 1e8 with the BILLION suffix. */
    String amountText;
    /** Share of the turnover, e.g. "2.50%". */
    String percentText;

    StockRow(TypeQuoteFragment3 owner) {
        this.owner = owner;
    }
}
