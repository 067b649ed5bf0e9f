package com.drateto.trade;

/**
 * Trade style resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeStyleIds {
	public static final int phone_Animation_Dialog_BottomIn300 = R.style.phone_Animation_Dialog_BottomIn300;
}
