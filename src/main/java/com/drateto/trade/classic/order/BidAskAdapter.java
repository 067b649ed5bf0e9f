/*
 * Holds the Bid/Ask enum that bindColors uses to pick which side of a row it colours.
 */
package com.drateto.trade.classic.order;

public interface BidAskAdapter {
    public static enum Type {
        Bid, Ask
    }
}
