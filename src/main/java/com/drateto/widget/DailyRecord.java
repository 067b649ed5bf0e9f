/*
 * Extends LayoutMetrics with a record's date, time, and start and end price and volume strings.
 */
package com.drateto.widget;

import com.drateto.widget.object.LayoutMetrics;

public class DailyRecord extends LayoutMetrics{
	public String date;		//日期
	public String time;		//時間
	public String startPrice;
	public String startVolume;
	public String endPrice;
	public String endVolume;
}
