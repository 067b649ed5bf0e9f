package com.drateto.trade;

/**
 * Trade styleable attribute resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeStyleables {
	public static final int[] OrderBestBidAskView = R.styleable.OrderBestBidAskView;
	public static final int OrderBestBidAskView_dividerHeight = R.styleable.OrderBestBidAskView_dividerHeight;
	public static final int OrderBestBidAskView_enableInOutBar = R.styleable.OrderBestBidAskView_enableInOutBar;
	public static final int OrderBestBidAskView_itemCounts = R.styleable.OrderBestBidAskView_itemCounts;
}
