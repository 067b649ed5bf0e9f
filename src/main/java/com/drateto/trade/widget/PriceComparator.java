/*
 * Orders StrikeRow objects by strikeLabel read as a decimal number.
 */
package com.drateto.trade.widget;

import java.math.BigDecimal;
import java.util.Comparator;

class PriceComparator implements Comparator {

	final PopOption popOption;
	
	PriceComparator(
		final PopOption popOption) 
	{
		this.popOption = popOption;
	}
	
	@Override
	public int compare(Object first, Object second) {
		return compareByPrice((StrikeRow) first, (StrikeRow) second);
	}

	/**
	 * The comparison is numeric, so "9" sorts before "10", and BigDecimal.compareTo treats "1.0"
	 * and "1" as equal. A label that is not a number throws NumberFormatException.
	 */
	public int compareByPrice(StrikeRow row1, StrikeRow row2) {
		BigDecimal bd1 = new BigDecimal(row1.strikeLabel);
		BigDecimal bd2 = new BigDecimal(row2.strikeLabel);
		return bd1.compareTo(bd2);
	}
}
