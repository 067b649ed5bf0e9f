package com.drateto.trade.order;

/**
 * 選擇權下單 (second version): the option order screen of OptionOrderFragment, driven by its own
 * handlers and listeners.
 */
public class OptionOrderFragment2 extends OptionOrderFragment {

	public OptionOrderFragment2() {
		initHandler = new StockPanelHandler(this);
		dataHandler = new StockQuoteReplyHandler(this);
		uiHandler = new StockPanelEventHandler(this);
	}
}
