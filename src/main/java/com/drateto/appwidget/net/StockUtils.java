/*
 * Static helpers for a stock widget. One checks whether the current Taipei clock time falls inside
 * any of a market's sessions. The other shortens a numeric quote string by truncating digits and
 * appending units, chosen by a column code.
 */
package com.drateto.appwidget.net;

import android.content.Context;
import android.text.format.Time;

import com.drateto.appwidget.StringIds;

public class StockUtils {
	
	/**
	 * Created on the first call and then reused, with setToNow refreshing it on every call, so all
	 * callers share this one instance.
	 */
	private static Time taipeiTime;

	/**
	 * Each comma-separated session has 11 characters: a flag digit plus HHMM for the open, one
	 * separator that is never read, then a flag digit plus HHMM for the close. Example:
	 * "00900-01330" at 10:15 gives "0900" <= "1015" <= "1330", so the result is true. Any
	 * exception, including a null or short string, yields false.
	 */
	public static boolean isInTradingHours(String marketCode, String tradeHour){
		if (taipeiTime == null) {
			taipeiTime = new Time("Asia/Taipei");
		}
		
		try{
			String[] tradeHourArray = tradeHour.split(",");

			taipeiTime.setToNow();
			// "%H%M" gives zero-padded 24-hour text such as "0915", so String.compareTo orders it
			// correctly against the session times.
			String curTimeStr = taipeiTime.format("%H%M");

			for(int i=0; i < tradeHourArray.length; i++){ // 只要有任一個盤別是現在的盤別,就算是交易時間
				String openStr = tradeHourArray[i].substring(0, 5); // "00830"
				// A next-day close such as "10530" becomes "1" + 29 + "30" = "12930".
				String closeStr = tradeHourArray[i].substring(6, 7).equals("1")? // -- 1 08 30	加24就算了，1給隔日,例如 1 05 30 --> 1 29 30
						"1"+(Integer.parseInt(tradeHourArray[i].substring(7, 9))+24)+tradeHourArray[i].substring(9, 11) : tradeHourArray[i].substring(6, 11); // 1 14 45

				// An open flag other than "0" makes the session never count as open.
				boolean open = openStr.substring(0, 1).equals("0") && curTimeStr.compareTo(openStr.substring(1, 5)) >= 0;
				// A close flag of "1" skips the time test, so a next-day session counts as open
				// from its start time until midnight.
				boolean close = closeStr.substring(0, 1).equals("1")	|| curTimeStr.compareTo(closeStr.substring(1, 5)) <= 0;

				if(open && close){
					return true;
				}
			}
			return false;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Null or empty values, "0", and a null column return "--". Column "5" comes back unchanged.
	 */
	public static String formatAmount(Context ctx, String column, String value){

		if(value == null || value.length() == 0 || value.equals("0") || column == null)
			return "--";

		int length = value.length();

		if(column.equals("1") || column.equals("2") || column.equals("3") || column.equals("4")){
			if(length < 7){
				return value;
			}
			else if(length < 9){ // 18,708,056
				// Seven or eight digits drop the last four, so "18708056" becomes "1870" plus the
				// million string.
				value = value.substring(0, length - 4) + ctx.getResources().getString(StringIds.million);
			}
			else if(length < 10){
				// Nine digits keep three and put a point before the last two: "123456789" becomes
				// "1.23" plus the billion string.
				StringBuilder sb = new StringBuilder(value.substring(0, length - 6));
				sb.insert(sb.length()-2, ".");
				value = sb.append(ctx.getResources().getString(StringIds.billion)).toString();
			}
			else if(length < 11){
				StringBuilder sb = new StringBuilder(value.substring(0, length - 7));
				sb.insert(sb.length()-1, ".");
				value = sb.append(ctx.getResources().getString(StringIds.billion)).toString();
			}
			else{
				value = value.substring(0, length - 8) + ctx.getResources().getString(StringIds.billion);
			}
		}
		else if(column.equals("6")){
			if(length < 7 && value.length() > length && !value.endsWith(".0")){
				String temp;
				if(length < 3){
					temp = value.substring(0, value.length() - length > 4? length+4 : value.length());
					while(temp.endsWith("0")){
						temp = temp.substring(0, temp.length() - 1);
					}
					value = temp;
				}
				else if(length < 4){
					temp = value.substring(0, value.length() - length < 4? value.length() : 6);
					while(temp.endsWith("0")){
						temp = temp.substring(0, temp.length() - 1);
					}
					value = temp;
				}
				else if(length < 5){
					temp = value.substring(0, value.length() - length < 4? value.length() : 6);
					while(temp.endsWith("0")){
						temp = temp.substring(0, temp.length() - 1);
					}
					value = temp;
				}
				else{
					value = value.substring(0, length);
				}
			}
			else if(length < 7){ // 舉例 139.00
				// Only a trailing ".0" is removed, so "139.0" becomes "139".
				if(value.endsWith(".0"))
					value = value.substring(0, value.length() - 2);
			}
			else if(length < 9){
				int point = value.indexOf(".");
				// Without a point, the value is scaled like columns "1" to "4". With a point, it
				// is cut to six characters: "1234.56" becomes "1234.5".
				if(point < 0)
					value = value.substring(0, length - 4) + ctx.getResources().getString(StringIds.million);
				else
					value = value.substring(0, 6);
			}
			else if(length < 10){
				int point = value.indexOf(".");
				if(point < 0){
					StringBuffer sb = new StringBuffer(value.substring(0, length - 6));
					sb.insert(sb.length()-2, ".");
					value = sb.append(ctx.getResources().getString(StringIds.billion)).toString();
				}
				else{
					// With a point, nine or ten characters lose the fraction: "123456.78" becomes
					// "123456".
					StringBuffer sb = new StringBuffer(value.substring(0, value.indexOf(".")));
					value = sb.toString();
				}
			}
			else if(length < 11){
				int point = value.indexOf(".");
				if(point < 0){
					StringBuffer sb = new StringBuffer(value.substring(0, length - 7));
					sb.insert(sb.length()-1, ".");
					value = sb.append(ctx.getResources().getString(StringIds.billion)).toString();
				}
				else{
					StringBuffer sb = new StringBuffer(value.substring(0, value.indexOf(".")));
					value = sb.toString();
				}	
			}
			else{
				// The last eight characters are dropped without checking for a point.
				value = value.substring(0, length - 8) + ctx.getResources().getString(StringIds.billion);
			}
		}
		else{ // 成交股數
			if(!column.equals("5")){
				if(length < 5){
					return value;
				}
				else if(length < 6){
					// Other columns step by thousands: "12345" becomes "12.3K", and "123456"
					// becomes "123K".
					StringBuilder sb = new StringBuilder(value.substring(0, length - 2));
					sb.insert(sb.length()-1, ".");
					value = sb.append("K").toString();
				}
				else if(length < 7){
					value = value.substring(0, length-3) + "K";
				}
				else if(length < 8){ // 5,153,857
					// "5153857" keeps "515" and becomes "5.15M".
					StringBuilder sb = new StringBuilder(value.substring(0, length - 4));
					sb.insert(sb.length()-2, ".");
					value = sb.append("M").toString();
				}
				else if(length < 9){ // 21,858,470
					StringBuilder sb = new StringBuilder(value.substring(0, length - 5));
					sb.insert(sb.length()-1, ".");
					value = sb.append("M").toString();
				}
				else if(length < 10){
					value = value.substring(0, length - 6) + "M";
				}
				else if(length < 11){ // 1,798,913,842
					// "1798913842" keeps "179" and becomes "1.79B".
					StringBuilder sb = new StringBuilder(value.substring(0, length - 7));
					sb.insert(sb.length()-2, ".");
					value = sb.append("B").toString();
				}
				else if(length < 12){
					StringBuilder sb = new StringBuilder(value.substring(0, length - 8));
					sb.insert(sb.length()-1, ".");
					value = sb.append("B").toString();
				}
				else{
					value = value.substring(0, length - 9) + "B";
				}
			}
		}
		return value;
	}
}
