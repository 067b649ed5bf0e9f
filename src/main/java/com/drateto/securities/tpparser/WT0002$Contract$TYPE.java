package com.drateto.securities.tpparser;

/**
 * Set from the C tag: "B" gives BID, any other non-empty flag gives ASK, and an empty flag gives
 * NA.
 */
public enum WT0002$Contract$TYPE {
		BID, ASK, NA //BID=買方, ASK=賣方, NA=無BS方向
}
