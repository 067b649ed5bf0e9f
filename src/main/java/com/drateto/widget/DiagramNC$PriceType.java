package com.drateto.widget;

/**
 * Price mode options of DiagramNC: high/low or up/down.
 */
public enum DiagramNC$PriceType {
    PRICE_HIGH_LOW,
    PRICE_UP_DOWN
}
