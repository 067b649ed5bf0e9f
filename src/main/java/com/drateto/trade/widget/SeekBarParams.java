package com.drateto.trade.widget;

/**
 * The price data a PriceSeekBar was bound to: product group and product, the reference price with
 * its up and down limits, the tick type, whether rule 4 applies, and the ratio of one step.
 */
class SeekBarParams {
	final PriceSeekBar owner;
	String productGroup;
	String product;
	String ratioPrice;
	String upPrice;
	String downPrice;
	String tickType;
	boolean rule;
	String ratio;

	SeekBarParams(PriceSeekBar owner) {
		this.owner = owner;
	}
}
