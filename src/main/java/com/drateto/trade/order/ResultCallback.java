/*
 * Passes a selected code on to the owner's selectProduct, always with 0 as the first argument.
 */
package com.drateto.trade.order;

/**
 * 選取值後轉交給 FuturesOrderFragment3 處理的回呼。
 */
class ResultCallback implements ValueSelectListener {

    final FuturesOrderFragment3 owner;

    ResultCallback(FuturesOrderFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onValueSelected(String code) {
        this.owner.selectProduct(0, code);
    }
}
