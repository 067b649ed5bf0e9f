/*
 * Ties a QuotePageMarker to the stock detail fragment without adding behaviour.
 */
package com.drateto.function;

class FunctionListenerStub implements QuotePageMarker {
	
    final BaseStockDetailFragment fragment;

    FunctionListenerStub(BaseStockDetailFragment fragment) {
        this.fragment = fragment;
    }
}
