package com.drateto.trade.order;

import com.drateto.trade.widget.PopOption;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class PopOptionData {

	public String title;
	public String key;
	public String[] items;
	public String defaultValue;
	public String hint;
	public String prefix = "";
	public String suffix = "";
	public String separator = "";
	public PopOption.StyleType styleType;
	public LinkedHashMap<String, BigDecimal[]> priceMap = new LinkedHashMap<>();
	public LinkedHashMap<String, String[]> codeMap = new LinkedHashMap<>();
	public boolean multiSelect;
	public String unit;
	public String code;
	public int selectedIndex;
	public int columnCount;
	public boolean visible;
	public boolean enabled;
	public boolean required;
	/** First leg (month in hint): strike, call or put, left (buy) half. */
	public String firstPrice;
	public boolean firstCall;
	public boolean firstLeft;
	/** Second leg (strike in key): month, call or put, left (buy) half. */
	public String secondCode;
	public boolean secondCall;
	public boolean secondLeft;

	public int indexOf ( String key ) {

		int result = -1;

		for ( int i = 0; i < this.items.length; ++i ) if ( this.items[ i ].equals( key ) ) {

			result = i;
			break;
		}
		return result;
	}
}
