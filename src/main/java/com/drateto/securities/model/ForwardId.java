/*
 * Identifies the targets passed to ForwardDispatcher.onForward, covering several order kinds plus
 * menu, quotation, account and back navigation entries.
 */
package com.drateto.securities.model;

/**
 * forward Id for account service
 *
 */
public enum ForwardId {
    StockOrder,
    StockDayTradeOrder,
    StockDayTradeDefaultPriceOrder,
    FuturesOptionsOrder,
    SubBrokerageOrder,
    OverseasFuturesOrder,
    OverseasOptionsOrder,
    MainMenu,
    RtDiagram,
    StockQuotation,
    account, back, historyBack
}
