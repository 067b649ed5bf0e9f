/*
 * Forwards a picked value to FuturesOrderFragment2.selectProduct, with 0 as the first argument.
 */
package com.drateto.trade.order;

class ResultTextCallback implements ValueSelectListener {

    final FuturesOrderFragment2 owner;

    ResultTextCallback(FuturesOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onValueSelected(String value) {
        owner.selectProduct(0, value);
    }
}
