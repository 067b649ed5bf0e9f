/*
 * Turns numeric text or floats into short display strings, and keeps per-window chart scales: the
 * highest and lowest value plus the midpoint, upper-quarter and lower-quarter levels between them.
 * Each update method takes one value and the item's position, picks a window from the position
 * (below 20, below 60, below 120, or the rest) and writes a new extreme into that window and every
 * longer one. Results therefore build up across calls, and they hold the true extremes only when
 * items are fed in ascending position order. ChartData2 arrays must already exist, while the
 * DepthData methods create zero-filled arrays on first use and bind each one to several display
 * fields, some of which other methods here rebind. computeRanges instead rebuilds the price
 * windows in one pass from the stored item list.
 */
package com.drateto.variable.utility;

import android.app.Activity;
import android.content.Context;

import com.drateto.variable.object.ChartData2;
import com.drateto.variable.object.DepthData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * All methods are static and the class has no fields; every running result lives in the ChartData2
 * or DepthData object passed in, whose window arrays use slots 0 to 3 for the windows bounded at
 * 20, 60, 120 and beyond.
 */
public class ChartMath {
	
	// Formats a numeric string for display; returns "-" for null, empty or zero input
	public static String formatNumber(Activity activity, String vol){

		// field1 gets the text before the first dot; field2 gets the text after it, or stays null
		// when there is no dot. The length of field1, with any sign counted as a character, picks
		// the display form below.
		String field1 = "";
		String field2 = null;
		// Only the exact strings "" and "0" count as zero here; "0.0" goes on to the one-digit
		// branch and comes out as "0.00".
		if(vol == null || vol.equals("") || vol.equals("0")){
			return "-";
		}

			// Fraction digits are cut, never rounded, because every branch takes a substring of
			// field2.
			if(vol.contains(".")){
				// split runs twice on the same text, and only the first two pieces are used, so
				// "1.2.3" gives field1 "1" and field2 "2".
				field1 =new StringBuilder(vol.split("\\.")[0]).toString();
				field2 =new StringBuilder(vol.split("\\.")[1]).toString();
			}else{
				field1 =new StringBuilder(vol).toString();
			}
			
			// One integer character keeps two fraction digits, padded or cut: "5" becomes "5.00",
			// "5.3" becomes "5.30" and "5.678" becomes "5.67".
			if(field1.toString().length()<2){
				if(field2!=null){
					if(field2.toString().length()<2 )
						vol= new StringBuilder(field1).append(".").append(field2.substring(0, 1).toString()).append("0").toString();
					else
						vol= new StringBuilder(field1).append(".").append(field2.substring(0, 2).toString()).toString();		
				}else
					vol= new StringBuilder(field1).append(".").append("00").toString();
			  
			}else if(field1.toString().length()>=2 && field1.toString().length()<3){
				// Two integer characters keep one fraction digit: "12.345" gives "12.3" and "12"
				// gives "12.0". A sign counts, so "-5.25" also lands here and gives "-5.2".
				if(field2!=null)
					vol= new StringBuilder(field1).append(".").append(field2.substring(0, 1).toString()).toString();
				else
					vol= new StringBuilder(field1).append(".").append("0").toString();
			}else if(field1.toString().length()>=3 && field1.toString().length()<5){
					
				// Three or four integer characters drop the fraction and return at once, so
				// "1234.56" returns "1234".
				return field1.toString();
			
			}else if(field1.toString().length()>=5 && field1.toString().length()<6){
				
				// Five integer characters become one digit, a dot, the next two digits and the
				// text of the MILLION message property: "12345" gives "1.23" followed by that
				// text. The activity is used only in this branch and the next two, and each of
				// them calls ConfigLoader.loadMessageProperties when it runs.
				vol = new StringBuilder(field1.substring(0, 1).toString()).append(".").append(field1.substring(1, 3).toString()).append(ConfigLoader.loadMessageProperties((Context) activity).getProperty("MILLION")).toString();
				
			
			}else if(field1.toString().length()>=6 && field1.toString().length()<7){
				
				// Six integer characters keep two digits, a dot and one more digit: "123456" gives
				// "12.3" plus the MILLION text.
				vol = new StringBuilder(field1.substring(0, 2).toString()).append(".").append(field1.substring(2, 3).toString()).append(ConfigLoader.loadMessageProperties((Context) activity).getProperty("MILLION")).toString();
				
				
			}else if(field1.toString().length()>=7 && field1.toString().length()<8){
				
				// Seven integer characters keep the first three digits with no dot: "1234567"
				// gives "123" plus the MILLION text.
				vol = new StringBuilder(field1.substring(0, 3).toString()).append(ConfigLoader.loadMessageProperties((Context) activity).getProperty("MILLION")).toString();
				
			}else if(field1.toString().length()>=8 && field1.toString().length()<10){
				
				// Eight or nine integer digits are shown in full with up to the first two fraction
				// digits, so "12345678.91" stays "12345678.91".
				if(field2!=null)
					vol= new StringBuilder(field1).append(".").append(field2.substring(0, Math.min(2, field2.length())).toString()).toString();
				else
					vol= field1.toString();
		
			}else if(field1.toString().length()>=10 && field1.toString().length()<11){
				
				// Ten integer characters keep one fraction digit: "1234567890.12" gives
				// "1234567890.1".
				if(field2!=null)
					vol= new StringBuilder(field1).append(".").append(field2.substring(0, 1).toString()).toString();
				else
					vol= field1.toString();
		
			}else if(field1.toString().length()>=11 && field1.toString().length()<12){
				
				// Eleven integer characters return the integer part alone, and the final else does
				// the same for twelve or more, so "12345678901.5" gives "12345678901".
				vol= field1.toString();
				
			}else{
				
				vol= field1.toString();
			}
		
		
		return vol;
	
	}
	
	// Formats a float for display; returns "-" for zero or on any error
	public static String formatNumber(Activity activity, float vol){
		
		// Any exception thrown during conversion or formatting is caught here and ends in the "-"
		// returned at the bottom. NaN and infinity land there as well, because the BigDecimal
		// constructor throws NumberFormatException for them.
		try {
			
			// Both 0f and -0f compare equal to 0f, so either one returns "-" before any
			// conversion.
			if(vol == 0f)  return "-";
			
			// plain notation keeps large values out of scientific format
			String volAry = new BigDecimal(vol).toPlainString();
			
			// new BigDecimal(float) widens the float to double and keeps its exact binary value.
			// So 0.1f becomes "0.100000001490116119384765625", and the string overload cuts that
			// to "0.10". 1234567f becomes "1234567" and takes the seven-digit branch.
			return formatNumber(activity, volAry.replaceAll(",", ""));
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return "-";

	}
	
	// index picks the window (below 20, 20-59, 60-119, the rest); a new extreme also widens every longer window
	public static void updateRange(ChartData2 chartData, String valueText, int index) {
		// Null or unparsable text leaves value at 0, and that 0 still takes part in the
		// comparisons below.
		float value = 0;
		
		try {
			value = Float.parseFloat(valueText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A value at index 5 belongs to all four windows, so it is written into all of them. A
		// negative index also lands in window 0. Example: rangeMax {7,7,7,7} and value 9 at index
		// 30 give {7,9,9,9}. If a short-window call comes after a long-window one, it overwrites
		// the longer windows even when they already hold a larger extreme.
		if (index < 20) {
			// rangeMax and rangeMin are not created here, so the caller must supply arrays with at
			// least four entries. Their starting contents act as the first extremes: if they start
			// at zero, the maximum never goes below 0 and the minimum never rises above 0.
			if (chartData.rangeMax[0] <= value) {
				chartData.rangeMax[0] = value;
				chartData.rangeMax[1] = value;
				chartData.rangeMax[2] = value;
				chartData.rangeMax[3] = value;
			}
			if (chartData.rangeMin[0] >= value) {
				chartData.rangeMin[0] = value;
				chartData.rangeMin[1] = value;
				chartData.rangeMin[2] = value;
				chartData.rangeMin[3] = value;
			}
		} else if (index >= 20 && index < 60) {
			// Indices 20 to 59 leave window 0 untouched and update windows 1 to 3.
			if (chartData.rangeMax[1] <= value) {
				chartData.rangeMax[1] = value;
				chartData.rangeMax[2] = value;
				chartData.rangeMax[3] = value;
			}
			if (chartData.rangeMin[1] >= value) {
				chartData.rangeMin[1] = value;
				chartData.rangeMin[2] = value;
				chartData.rangeMin[3] = value;
			}
		} else if (index >= 60 && index < 120) {
			// Indices 60 to 119 touch only windows 2 and 3.
			if (chartData.rangeMax[2] <= value) {
				chartData.rangeMax[2] = value;
				chartData.rangeMax[3] = value;
			}
			if (chartData.rangeMin[2] >= value) {
				chartData.rangeMin[2] = value;
				chartData.rangeMin[3] = value;
			}
		} else {
			// Index 120 and above affects only the longest window.
			if (chartData.rangeMax[3] <= value) {
				chartData.rangeMax[3] = value;
			}
			if (chartData.rangeMin[3] >= value) {
				chartData.rangeMin[3] = value;
			}
		}
	}
	
	/**
	 * Rebuilds the four price windows from scratch over the first 20, 60, 120 and 240 items.
	 * Unlike updateRange it needs no earlier state, and each call overwrites priceMax, priceMin
	 * and the three midpoint arrays in slots 0 to 3.
	 */
	public static void computeRanges(ChartData2 chartData){
		
		// The length passed also picks the output slot inside computeSegmentRange, so these values
		// must match its 20, 60 and 120 checks; any other length lands in slot 3.
		computeSegmentRange(20, chartData);
		computeSegmentRange(60, chartData);
		computeSegmentRange(120, chartData);
		computeSegmentRange(240, chartData);
		
	}
	
	// Highest and lowest of the three prices over the first length items, plus the levels between them
	private static void computeSegmentRange(int length, ChartData2 chartData){
		// x, y and z hold the first, second and third price of each item, one array per price so
		// that each can be sorted on its own.
		float[] x = new float[length];
		float[] y = new float[length];
		float[] z = new float[length];
		
		float temp;
		int index, total = chartData.items.size();

		for (int i = 0; i < length; i++) {
			try {
				// Slots past the end of the items list are filled with 0. A list shorter than the
				// window therefore pulls the minimum down to 0 when all prices are positive: with
				// 10 items priced 50 to 60 and length 20, priceMin[0] is 0.
				if (i >= total) {
					x[i] = 0;
					y[i] = 0;
					z[i] = 0;
				} else {
					// Commas are removed before parsing, so "1,234.5" reads as 1234.5.
					x[i] = Float.parseFloat(chartData.items.get(i).firstPrice.replace(",", ""));
					y[i] = Float.parseFloat(chartData.items.get(i).secondPrice.replace(",", ""));
					z[i] = Float.parseFloat(chartData.items.get(i).thirdPrice.replace(",", ""));
				}
			} catch (Exception e) {
				// A null price or unreadable text zeroes all three prices of that item, including
				// any already parsed for it, so one bad field drops the whole item to 0.
				e.printStackTrace();
				x[i] = 0;
				y[i] = 0;
				z[i] = 0;
			}
		}
		
		// bubble sort each array in descending order
		for (int i = 0; i < length-1; i++) {
			// Each pass moves the smallest remaining value to the end of the unsorted part.
			// Afterwards index 0 holds each array's largest value and index length-1 its smallest.
			// For length 240 this takes 28,680 inner steps per call.
			for(int j = 0; j < length - i-1 ; j++){
				
				if (x[j + 1] > x[j]) {
					temp = x[j + 1];
					x[j + 1] = x[j];
					x[j] = temp;

				}
				
				if (y[j + 1] > y[j]) {
					temp = y[j + 1];
					y[j + 1] = y[j];
					y[j] = temp;

				}
				
				if (z[j + 1] > z[j]) {
					temp = z[j + 1];
					z[j + 1] = z[j];
					z[j] = temp;

				}
			}
		}
		
		// Maps the window length to its output slot: 20 to 0, 60 to 1, 120 to 2, and anything else
		// to 3.
		if(length==20){
			index=0;
		}else if(length==60){
			index=1;
		}else if(length==120){
			index=2;
		}else{
			index=3;
		}
		
		// The overall maximum is the largest of the three sorted heads. Ties go to x first, which
		// yields the same number.
		if(x[0]>=y[0] && x[0]>=z[0]){
			chartData.priceMax[index] = x[0];
		}else if(y[0]>=x[0]&&y[0]>=z[0]){
			chartData.priceMax[index] = y[0];
		}else{
			chartData.priceMax[index] = z[0];
		}
		
		// The overall minimum is the smallest of the three sorted tails, read at index length-1.
		if(x[x.length-1]<=y[x.length-1]&&x[x.length-1]<=z[x.length-1]){
			chartData.priceMin[index] = x[x.length-1];
		}else if(y[x.length-1]<=x[x.length-1]&&y[x.length-1]<=z[x.length-1]){
			chartData.priceMin[index] = y[x.length-1];
		}else{
			chartData.priceMin[index] = z[x.length-1];
		}
		
		// The levels split the range into quarters: max 100 and min 60 give mid 80, then upper mid
		// 90 and lower mid 70. Mid must be set first because the other two read it.
		chartData.priceMid[index] = (chartData.priceMax[index] + chartData.priceMin[index])/2;
		chartData.priceUpperMid[index] = (chartData.priceMax[index] + chartData.priceMid[index])/2;
		chartData.priceLowerMid[index] = (chartData.priceMin[index] + chartData.priceMid[index])/2;
	}
	
	// a minimum of 0 counts as unset and is always replaced
	public static void updateBoundsAndMidpoints(ChartData2 chartData, String valueText, int index) {
		// Null or unparsable text leaves value at 0. With the rule below, that 0 also replaces any
		// positive minimum, and the next call then sees boundMin at 0 and replaces it again.
		float value = 0;

		try {
			value = Float.parseFloat(valueText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The bound arrays are not created here, so the caller must supply at least four entries
		// in each.
		if (index < 20) {
			if (chartData.boundMax[0] <= value) {
				chartData.boundMax[0] = value;
				chartData.boundMax[1] = value;
				chartData.boundMax[2] = value;
				chartData.boundMax[3] = value;
			}
			
			// Example: boundMax[0] 10, boundMin[0] 0 and value 4 at index 5. The maximum stays 10,
			// the minimum becomes 4, and the levels below become mid 7, upper mid 8.5 and lower
			// mid 5.5.
			if (chartData.boundMin[0] >= value || chartData.boundMin[0] == 0) {
				chartData.boundMin[0] = value;
				chartData.boundMin[1] = value;
				chartData.boundMin[2] = value;
				chartData.boundMin[3] = value;
			}

			// All four windows are recomputed here because a new extreme below index 20 may have
			// changed any of them. Mid is computed before the upper and lower levels that read it.
			chartData.boundMid[0] = (chartData.boundMax[0] + chartData.boundMin[0]) / 2;
			chartData.boundUpperMid[0] = (chartData.boundMax[0] + chartData.boundMid[0]) / 2;
			chartData.boundLowerMid[0] = (chartData.boundMin[0] + chartData.boundMid[0]) / 2;
			
			chartData.boundMid[1] = (chartData.boundMax[1] + chartData.boundMin[1]) / 2;
			chartData.boundUpperMid[1] = (chartData.boundMax[1] + chartData.boundMid[1]) / 2;
			chartData.boundLowerMid[1] = (chartData.boundMin[1] + chartData.boundMid[1]) / 2;
			
			chartData.boundMid[2] = (chartData.boundMax[2] + chartData.boundMin[2]) / 2;
			chartData.boundUpperMid[2] = (chartData.boundMax[2] + chartData.boundMid[2]) / 2;
			chartData.boundLowerMid[2] = (chartData.boundMin[2] + chartData.boundMid[2]) / 2;
			
			chartData.boundMid[3] = (chartData.boundMax[3] + chartData.boundMin[3]) / 2;
			chartData.boundUpperMid[3] = (chartData.boundMax[3] + chartData.boundMid[3]) / 2;
			chartData.boundLowerMid[3] = (chartData.boundMin[3] + chartData.boundMid[3]) / 2;
			
		} else if (index >= 20 && index < 60) {
			if (chartData.boundMax[1] <= value) {
				chartData.boundMax[1] = value;
				chartData.boundMax[2] = value;
				chartData.boundMax[3] = value;
			}
			
			if (chartData.boundMin[1] >= value || chartData.boundMin[1] == 0) {
				chartData.boundMin[1] = value;
				chartData.boundMin[2] = value;
				chartData.boundMin[3] = value;
			}

			// Window 0 is left as it was; only the windows this update could have changed are
			// recomputed.
			chartData.boundMid[1] = (chartData.boundMax[1] + chartData.boundMin[1]) / 2;
			chartData.boundUpperMid[1] = (chartData.boundMax[1] + chartData.boundMid[1]) / 2;
			chartData.boundLowerMid[1] = (chartData.boundMin[1] + chartData.boundMid[1]) / 2;
			
			chartData.boundMid[2] = (chartData.boundMax[2] + chartData.boundMin[2]) / 2;
			chartData.boundUpperMid[2] = (chartData.boundMax[2] + chartData.boundMid[2]) / 2;
			chartData.boundLowerMid[2] = (chartData.boundMin[2] + chartData.boundMid[2]) / 2;
			
			chartData.boundMid[3] = (chartData.boundMax[3] + chartData.boundMin[3]) / 2;
			chartData.boundUpperMid[3] = (chartData.boundMax[3] + chartData.boundMid[3]) / 2;
			chartData.boundLowerMid[3] = (chartData.boundMin[3] + chartData.boundMid[3]) / 2;
			
		} else if (index >= 60 && index < 120) {
			if (chartData.boundMax[2] <= value) {
				chartData.boundMax[2] = value;
				chartData.boundMax[3] = value;
			}
			
			if (chartData.boundMin[2] >= value || chartData.boundMin[2] == 0) {
				chartData.boundMin[2] = value;
				chartData.boundMin[3] = value;
			}

			chartData.boundMid[2] = (chartData.boundMax[2] + chartData.boundMin[2]) / 2;
			chartData.boundUpperMid[2] = (chartData.boundMax[2] + chartData.boundMid[2]) / 2;
			chartData.boundLowerMid[2] = (chartData.boundMin[2] + chartData.boundMid[2]) / 2;
			
			chartData.boundMid[3] = (chartData.boundMax[3] + chartData.boundMin[3]) / 2;
			chartData.boundUpperMid[3] = (chartData.boundMax[3] + chartData.boundMid[3]) / 2;
			chartData.boundLowerMid[3] = (chartData.boundMin[3] + chartData.boundMid[3]) / 2;
			
		} else {
			if (chartData.boundMax[3] <= value) {
				chartData.boundMax[3] = value;
			}
			
			// For index 120 and above only the longest window can change, so only its levels are
			// refreshed.
			if (chartData.boundMin[3] >= value || chartData.boundMin[3] == 0) {
				chartData.boundMin[3] = value;
			}

			chartData.boundMid[3] = (chartData.boundMax[3] + chartData.boundMin[3]) / 2;
			chartData.boundUpperMid[3] = (chartData.boundMax[3] + chartData.boundMid[3]) / 2;
			chartData.boundLowerMid[3] = (chartData.boundMin[3] + chartData.boundMid[3]) / 2;
		}
	}
	
	// range over the larger and smaller of two values; the minimum is mirrored below zero when not negative
	public static void updateSeriesPair(DepthData data, String strA, String strB, int index) {
		float valueA = 0, valueB = 0;
		
		// The five arrays are created together on the first call, sized by seriesLength and
		// zero-filled. Slots 0 to 3 are written, so seriesLength must be at least 4. Later calls
		// reuse the arrays, so extremes keep building up across calls on the same DepthData.
		if (data.pairMax == null) {
			data.pairMax = new float[data.seriesLength];
			data.pairHalfMax = new float[data.seriesLength];
			data.pairMin = new float[data.seriesLength];
			data.pairHalfMin = new float[data.seriesLength];
			data.pairZero = new float[data.seriesLength];
		}
		
		try {
			// Each text is parsed on its own. One that fails stays 0 while the other keeps its
			// value, so "3" and "abc" compare as 3 and 0.
			valueA = Float.parseFloat(strA);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			valueB = Float.parseFloat(strB);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		if (index < 20) {
			// The larger of the pair is tested against the maximum and the smaller against the
			// minimum. Example: 3 and 8 on fresh arrays raise pairMax to 8 in every window, while
			// pairMin stays 0 because 0 >= 3 is false.
			if (data.pairMax[0] <= (valueA <= valueB ? valueB : valueA)) {
				data.pairMax[0] = (valueA <= valueB ? valueB : valueA);
				data.pairMax[1] = (valueA <= valueB ? valueB : valueA);
				data.pairMax[2] = (valueA <= valueB ? valueB : valueA);
				data.pairMax[3] = (valueA <= valueB ? valueB : valueA);
			}
			if (data.pairMin[0] >= (valueA <= valueB ? valueA : valueB)) {
				data.pairMin[0] = (valueA <= valueB ? valueA : valueB);
				data.pairMin[1] = (valueA <= valueB ? valueA : valueB);
				data.pairMin[2] = (valueA <= valueB ? valueA : valueB);
				data.pairMin[3] = (valueA <= valueB ? valueA : valueB);
			}
			
		} else if (index >= 20 && index < 60) {
			if (data.pairMax[1] <= (valueA <= valueB ? valueB : valueA)) {
				data.pairMax[1] = (valueA <= valueB ? valueB : valueA);
				data.pairMax[2] = (valueA <= valueB ? valueB : valueA);
				data.pairMax[3] = (valueA <= valueB ? valueB : valueA);
			}
			if (data.pairMin[1] >= (valueA <= valueB ? valueA : valueB) ) {
				data.pairMin[1] = (valueA <= valueB ? valueA : valueB);
				data.pairMin[2] = (valueA <= valueB ? valueA : valueB);
				data.pairMin[3] = (valueA <= valueB ? valueA : valueB);
				
			}
		} else if (index >= 60 && index < 120) {
			if (data.pairMax[2] <= (valueA <= valueB ? valueB : valueA)) {
				data.pairMax[2] = (valueA <= valueB ? valueB : valueA);
				data.pairMax[3] = (valueA <= valueB ? valueB : valueA);
			}
			if (data.pairMin[2] >= (valueA <= valueB ? valueA : valueB)) {
				data.pairMin[2] = (valueA <= valueB ? valueA : valueB);
				data.pairMin[3] = (valueA <= valueB ? valueA : valueB);
			}
		} else {
			if (data.pairMax[3] <= (valueA <= valueB ? valueB : valueA)) {
				data.pairMax[3] = (valueA <= valueB ? valueB : valueA);
			}
			if (data.pairMin[3] >= (valueA <= valueB ? valueA : valueB)) {
				data.pairMin[3] = (valueA <= valueB ? valueA : valueB);
			}
		}
		
		// Half-maximum levels are refreshed for all windows on every call, whatever the index.
		data.pairHalfMax[0] = data.pairMax[0] / 2;
		data.pairHalfMax[1] = data.pairMax[1] / 2;
		data.pairHalfMax[2] = data.pairMax[2] / 2;
		data.pairHalfMax[3] = data.pairMax[3] / 2;
		
		// pairZero is reset to a zero baseline in every window on each call.
		data.pairZero[0] = 0;
		data.pairZero[1] = 0;
		data.pairZero[2] = 0;
		data.pairZero[3] = 0;
		// A minimum of zero or more is replaced by the negative of the maximum, giving an axis
		// symmetric around zero; in the example pairMin becomes -8. The mirrored value is stored
		// back, so later calls compare against it, and a later pair 2 and 5 leaves it at -8. A
		// real negative minimum such as -3 is kept.
		if(data.pairMin[0]>=0){
			data.pairMin[0]=-data.pairMax[0];
		}
		if(data.pairMin[1]>=0){
			data.pairMin[1]=-data.pairMax[1];
		}
		if(data.pairMin[2]>=0){
			data.pairMin[2]=-data.pairMax[2];
		}
		if(data.pairMin[3]>=0){
			data.pairMin[3]=-data.pairMax[3];
		}
		// Halves are taken after the mirroring, so they follow the final minimum: -8 gives -4.
		data.pairHalfMin[0] = data.pairMin[0] / 2;
		data.pairHalfMin[1] = data.pairMin[1] / 2;
		data.pairHalfMin[2] = data.pairMin[2] / 2;
		data.pairHalfMin[3] = data.pairMin[3] / 2;
	}

	//minimum & maximum series
	public static void updateSeriesMinMax(DepthData data, String valueText, int index) {
		float value = 0;
		
		// Creates five zero-filled arrays and gives each several names, so scaleTop,
		// secondaryRightScale1 and extremaMax are one array; a write through any name shows in the
		// others. The numbered names follow one order: 1 is the maximum, 2 the upper mid, 3 the
		// mid, 4 the lower mid and 5 the minimum. updateSeriesGroupG also assigns the scale fields
		// and rightBase, so whichever method allocates last leaves those fields on its own arrays.
		if (data.extremaMax == null) {
			data.scaleTop = data.secondaryRightScale1 = data.extremaMax = new float[data.seriesLength];
			data.scaleUpper = data.secondaryRightScale2 = data.extremaUpperMid = new float[data.seriesLength];
			data.scaleBottom = data.secondaryRightScale5 = data.extremaMin = new float[data.seriesLength];
			data.scaleLower = data.secondaryRightScale4 = data.extremaLowerMid = new float[data.seriesLength];
			data.scaleMiddle = data.secondaryRightScale3 = data.rightBase = data.extremaMid = new float[data.seriesLength];
		}

		try {
			value = Float.parseFloat(valueText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Only extremaMax and extremaMin are updated here; the three midpoint arrays created above
		// are not filled in by this method.
		if (index < 20) {
			if (data.extremaMax[0] <= value) {
				data.extremaMax[0] = value;
				data.extremaMax[1] = value;
				data.extremaMax[2] = value;
				data.extremaMax[3] = value;
			}

			// Fresh arrays start at 0, so the minimum stays 0 until a value of 0 or less arrives;
			// values 5 then 3 leave extremaMin[0] at 0.
			if (data.extremaMin[0] >= value ) {
				data.extremaMin[0] = value;
				data.extremaMin[1] = value;
				data.extremaMin[2] = value;
				data.extremaMin[3] = value;
			}
		} else if (index >= 20 && index < 60) {
			if (data.extremaMax[1] <= value) {
				data.extremaMax[1] = value;
				data.extremaMax[2] = value;
				data.extremaMax[3] = value;
			}

			if (data.extremaMin[1] >= value) {
				data.extremaMin[1] = value;
				data.extremaMin[2] = value;
				data.extremaMin[3] = value;
				
			}
		} else if (index >= 60 && index < 120) {
			if (data.extremaMax[2] <= value) {
				data.extremaMax[2] = value;
				data.extremaMax[3] = value;
			}

			if (data.extremaMin[2] >= value) {
				data.extremaMin[2] = value;
				data.extremaMin[3] = value;
			}
		} else {
			if (data.extremaMax[3] <= value) {
				data.extremaMax[3] = value;
			}
			
			if (data.extremaMin[3] >= value) {
				data.extremaMin[3] = value;
			}
		}
	}
	
	/**
	 * Tracks a running range per window for one value stream and keeps the levels that divide each
	 * window into quarters. The arrays double as the secondaryVolumeScale fields, so anything
	 * reading those sees the same numbers.
	 */
	public static void updateSeriesRange(DepthData data, String valueText, int index) {
		
		float value = 0;
		
		// Creation depends on rangeMax alone and happens once per DepthData; seriesLength must be
		// at least 4.
		if (data.rangeMax == null) {
			
			data.secondaryVolumeScale1 = data.rangeMax = new float[data.seriesLength];
			data.secondaryVolumeScale2 = data.rangeUpperMid = new float[data.seriesLength];
			data.secondaryVolumeScale5 = data.rangeMin = new float[data.seriesLength];
			data.secondaryVolumeScale4 = data.rangeLowerMid = new float[data.seriesLength];
			data.secondaryVolumeScale3 = data.rangeMid = new float[data.seriesLength];
			
		}
		
		try {
			value = Float.parseFloat(valueText);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
		
		if (index < 20) {
			if (data.rangeMax[0] <= value) {
				data.rangeMax[0] = value;
				data.rangeMax[1] = value;
				data.rangeMax[2] = value;
				data.rangeMax[3] = value;
			}
			
			//minimum
			if (data.rangeMin[0] >= value) {
				data.rangeMin[0] = value;
				data.rangeMin[1] = value;
				data.rangeMin[2] = value;
				data.rangeMin[3] = value;
			}
		} else if (index >= 20 && index < 60) {
			if (data.rangeMax[1] <= value) {
				data.rangeMax[1] = value;
				data.rangeMax[2] = value;
				data.rangeMax[3] = value;
			}
			
			//minimum
			if (data.rangeMin[1] >= value) {
				data.rangeMin[1] = value;
				data.rangeMin[2] = value;
				data.rangeMin[3] = value;
			}
		} else if (index >= 60 && index < 120) {
			if (data.rangeMax[2] <= value) {
				data.rangeMax[2] = value;
				data.rangeMax[3] = value;
			}
			
			//minimum
			if (data.rangeMin[2] >= value) {
				data.rangeMin[2] = value;
				data.rangeMin[3] = value;
			}
		} else {
			if (data.rangeMax[3] <= value) {
				data.rangeMax[3] = value;
			}
			
			//minimum
			if (data.rangeMin[3] >= value) {
				data.rangeMin[3] = value;
			}
		}

		//midPoint
		data.rangeMid[0] = (data.rangeMin[0] + data.rangeMax[0])/2;
		// Levels are refreshed for all four windows on every call, even windows the index could
		// not change. Example: min 2 and max 10 give mid 6, upper mid 8 and lower mid 4.
		data.rangeMid[1] = (data.rangeMin[1] + data.rangeMax[1])/2;
		data.rangeMid[2] = (data.rangeMin[2] + data.rangeMax[2])/2;
		data.rangeMid[3] = (data.rangeMin[3] + data.rangeMax[3])/2;
		
		//maximum midPoint
		data.rangeUpperMid[0] = (data.rangeMid[0] + data.rangeMax[0])/2;
		// These read rangeMid, so the midpoint lines above must run first.
		data.rangeUpperMid[1] = (data.rangeMid[1] + data.rangeMax[1])/2;
		data.rangeUpperMid[2] = (data.rangeMid[2] + data.rangeMax[2])/2;
		data.rangeUpperMid[3] = (data.rangeMid[3] + data.rangeMax[3])/2;
		
		//minimum midPoint
		data.rangeLowerMid[0] = (data.rangeMid[0] + data.rangeMin[0])/2;
		data.rangeLowerMid[1] = (data.rangeMid[1] + data.rangeMin[1])/2;
		data.rangeLowerMid[2] = (data.rangeMid[2] + data.rangeMin[2])/2;
		data.rangeLowerMid[3] = (data.rangeMid[3] + data.rangeMin[3])/2;
		
	}

	/**
	 * Same running range and quarter levels as updateSeriesRange, kept in the band arrays, which
	 * are also reachable through the rightLabel and leftPriceScale fields.
	 */
	public static void updateSeriesBands(DepthData data, String valueText, int index) {
		
		float value = 0;
		
		// Three names per array: a write to bandMax[0] is visible as rightLabel1[0] and
		// leftPriceScale1[0].
		if (data.bandMax == null) {
			
			data.rightLabel1 = data.leftPriceScale1 = data.bandMax = new float[data.seriesLength];
			data.rightLabel2 = data.leftPriceScale2 = data.bandUpperMid = new float[data.seriesLength];
			data.rightLabel5 = data.leftPriceScale5 = data.bandMin = new float[data.seriesLength];
			data.rightLabel4 = data.leftPriceScale4 = data.bandLowerMid = new float[data.seriesLength];
			data.rightLabel3 = data.leftPriceScale3 = data.bandMid = new float[data.seriesLength];
			
		}

		try {
			value = Float.parseFloat(valueText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Example on fresh arrays: value 12 at index 70 sets bandMax[2] and bandMax[3] to 12 and
		// leaves windows 0 and 1 at 0, while the minimum stays 0.
		if (index < 20) {
			if (data.bandMax[0] <= value) {
				data.bandMax[0] = value;
				data.bandMax[1] = value;
				data.bandMax[2] = value;
				data.bandMax[3] = value;
			}
			if (data.bandMin[0] >= value ) {
				data.bandMin[0] = value;
				data.bandMin[1] = value;
				data.bandMin[2] = value;
				data.bandMin[3] = value;
			}
		} else if (index >= 20 && index < 60) {
			if (data.bandMax[1] <= value) {
				data.bandMax[1] = value;
				data.bandMax[2] = value;
				data.bandMax[3] = value;
			}
			if (data.bandMin[1] >= value) {
				data.bandMin[1] = value;
				data.bandMin[2] = value;
				data.bandMin[3] = value;
				
			}
		} else if (index >= 60 && index < 120) {
			if (data.bandMax[2] <= value) {
				data.bandMax[2] = value;
				data.bandMax[3] = value;
			}
			if (data.bandMin[2] >= value) {
				data.bandMin[2] = value;
				data.bandMin[3] = value;
			}
		} else {
			if (data.bandMax[3] <= value) {
				data.bandMax[3] = value;
			}
			if (data.bandMin[3] >= value) {
				data.bandMin[3] = value;
			}
		}
		
		// Continuing the example, window 2 gets mid 6, upper mid 9 and lower mid 3.
		data.bandMid[0] = (data.bandMin[0] + data.bandMax[0])/2;
		data.bandMid[1] = (data.bandMin[1] + data.bandMax[1])/2;
		data.bandMid[2] = (data.bandMin[2] + data.bandMax[2])/2;
		data.bandMid[3] = (data.bandMin[3] + data.bandMax[3])/2;
		
		data.bandUpperMid[0] = (data.bandMid[0] + data.bandMax[0])/2;
		data.bandUpperMid[1] = (data.bandMid[1] + data.bandMax[1])/2;
		data.bandUpperMid[2] = (data.bandMid[2] + data.bandMax[2])/2;
		data.bandUpperMid[3] = (data.bandMid[3] + data.bandMax[3])/2;
		
		data.bandLowerMid[0] = (data.bandMid[0] + data.bandMin[0])/2;
		data.bandLowerMid[1] = (data.bandMid[1] + data.bandMin[1])/2;
		data.bandLowerMid[2] = (data.bandMid[2] + data.bandMin[2])/2;
		data.bandLowerMid[3] = (data.bandMid[3] + data.bandMin[3])/2;
		
	}
	
	/**
	 * Running range and quarter levels for a further value stream, kept in the average arrays.
	 */
	public static void updateSeriesAverages(DepthData data, String valueText, int index) {
		
		float value = 0;
		
		// ratioTop, ratioUpper, ratioBottom, ratioLower and ratioBase are also assigned by
		// updateRoundedSeriesA when its own arrays are first created. Whichever method allocates
		// later decides which arrays those ratio fields point to.
		if (data.averageMax == null) {
			data.ratioTop = data.amountTop = data.averageMax = new float[data.seriesLength];
			data.ratioUpper = data.amountUpper = data.averageUpperMid = new float[data.seriesLength];
			data.ratioBottom = data.amountBottom = data.averageMin = new float[data.seriesLength];
			data.ratioLower = data.amountLower = data.averageLowerMid = new float[data.seriesLength];
			data.ratioBase = data.amountBase = data.averageMid = new float[data.seriesLength];
								
		}

		try {
			value = Float.parseFloat(valueText);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		if (index < 20) {
			if (data.averageMax[0] <= value) {
				data.averageMax[0] = value;
				data.averageMax[1] = value;
				data.averageMax[2] = value;
				data.averageMax[3] = value;
			}
			if (data.averageMin[0] >= value ) {
				data.averageMin[0] = value;
				data.averageMin[1] = value;
				data.averageMin[2] = value;
				data.averageMin[3] = value;
			}
		} else if (index >= 20 && index < 60) {
			if (data.averageMax[1] <= value) {
				data.averageMax[1] = value;
				data.averageMax[2] = value;
				data.averageMax[3] = value;
			}
			if (data.averageMin[1] >= value) {
				data.averageMin[1] = value;
				data.averageMin[2] = value;
				data.averageMin[3] = value;
				
			}
		} else if (index >= 60 && index < 120) {
			if (data.averageMax[2] <= value) {
				data.averageMax[2] = value;
				data.averageMax[3] = value;
			}
			if (data.averageMin[2] >= value) {
				data.averageMin[2] = value;
				data.averageMin[3] = value;
			}
		} else {
			if (data.averageMax[3] <= value) {
				data.averageMax[3] = value;
			}
			if (data.averageMin[3] >= value) {
				data.averageMin[3] = value;
			}
		}
		
		// Mid first, then the upper and lower levels, for all windows: min -4 and max 4 give 0, 2
		// and -2.
		data.averageMid[0] = (data.averageMin[0] + data.averageMax[0])/2;
		data.averageMid[1] = (data.averageMin[1] + data.averageMax[1])/2;
		data.averageMid[2] = (data.averageMin[2] + data.averageMax[2])/2;
		data.averageMid[3] = (data.averageMin[3] + data.averageMax[3])/2;
		
		data.averageUpperMid[0] = (data.averageMid[0] + data.averageMax[0])/2;
		data.averageUpperMid[1] = (data.averageMid[1] + data.averageMax[1])/2;
		data.averageUpperMid[2] = (data.averageMid[2] + data.averageMax[2])/2;
		data.averageUpperMid[3] = (data.averageMid[3] + data.averageMax[3])/2;
		
		data.averageLowerMid[0] = (data.averageMid[0] + data.averageMin[0])/2;
		data.averageLowerMid[1] = (data.averageMid[1] + data.averageMin[1])/2;
		data.averageLowerMid[2] = (data.averageMid[2] + data.averageMin[2])/2;
		data.averageLowerMid[3] = (data.averageMid[3] + data.averageMin[3])/2;
	}
	
	// two independent series updated from two values
	public static void updateSeriesDualRange(DepthData data, String firstText, String secondText, int index) {
		float value1 = 0, value2 = 0;

		// Two independent sets of five arrays, one per input value, exposed as the left fields and
		// the right fields. The left fields are also assigned by updateRoundedSeriesB and the
		// right fields by updateSeriesGroupG, so the last of these to allocate decides what those
		// fields show.
		if (data.dualFirstMax == null) {
			data.leftTop = data.dualFirstMax = new float[data.seriesLength];
 			data.leftUpper = data.dualFirstUpperMid = new float[data.seriesLength];
 			data.leftBottom = data.dualFirstMin = new float[data.seriesLength];
 			data.leftLower = data.dualFirstLowerMid = new float[data.seriesLength];
 			data.leftMiddle = data.dualFirstMid = new float[data.seriesLength];

 			data.rightTop = data.dualSecondMax = new float[data.seriesLength];
 			data.rightUpper = data.dualSecondUpperMid = new float[data.seriesLength];
 			data.rightBottom = data.dualSecondMin = new float[data.seriesLength];
 			data.rightLower = data.dualSecondLowerMid = new float[data.seriesLength];
 			data.rightMiddle = data.dualSecondMid = new float[data.seriesLength];

		}
		try {
			// The two texts are parsed separately, so a failure counts as 0 for its own series
			// only.
			value1 = Float.parseFloat(firstText);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
		try {
			value2=Float.parseFloat(secondText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both series follow the same window rules independently; a new extreme in one never
		// touches the other.
		if (index < 20) {
			if (data.dualFirstMax[0] <= value1) {
				data.dualFirstMax[0] = value1;
				data.dualFirstMax[1] = value1;
				data.dualFirstMax[2] = value1;
				data.dualFirstMax[3] = value1;
			}
			if (data.dualFirstMin[0] >= value1 ) {
				data.dualFirstMin[0] = value1;
				data.dualFirstMin[1] = value1;
				data.dualFirstMin[2] = value1;
				data.dualFirstMin[3] = value1;
			}
			// Example for the second series: value2 -3 at index 10 on fresh arrays sets
			// dualSecondMin to -3 in all four windows, while dualSecondMax stays 0.
			if (data.dualSecondMax[0] <= value2) {
				data.dualSecondMax[0] = value2;
				data.dualSecondMax[1] = value2;
				data.dualSecondMax[2] = value2;
				data.dualSecondMax[3] = value2;
			}
			if (data.dualSecondMin[0] >= value2 ) {
				data.dualSecondMin[0] = value2;
				data.dualSecondMin[1] = value2;
				data.dualSecondMin[2] = value2;
				data.dualSecondMin[3] = value2;
			}
			
		} else if (index >= 20 && index < 60) {
			if (data.dualFirstMax[1] <= value1) {
				data.dualFirstMax[1] = value1;
				data.dualFirstMax[2] = value1;
				data.dualFirstMax[3] = value1;
			}
			if (data.dualFirstMin[1] >= value1 ) {
				data.dualFirstMin[1] = value1;
				data.dualFirstMin[2] = value1;
				data.dualFirstMin[3] = value1;
			}
			if (data.dualSecondMax[1] <= value2) {
				data.dualSecondMax[1] = value2;
				data.dualSecondMax[2] = value2;
				data.dualSecondMax[3] = value2;
			}
			if (data.dualSecondMin[1] >= value2) {
				data.dualSecondMin[1] = value2;
				data.dualSecondMin[2] = value2;
				data.dualSecondMin[3] = value2;
			}
		} else if (index >= 60 && index < 120) {
			if (data.dualFirstMax[2] <= value1) {
				data.dualFirstMax[2] = value1;
				data.dualFirstMax[3] = value1;
			}
			if (data.dualFirstMin[2] >= value1 ) {
				data.dualFirstMin[2] = value1;
				data.dualFirstMin[3] = value1;
			}
			if (data.dualSecondMax[2] <= value2) {
				data.dualSecondMax[2] = value2;
				data.dualSecondMax[3] = value2;
			}
			if (data.dualSecondMin[2] >= value2) {
				data.dualSecondMin[2] = value2;
				data.dualSecondMin[3] = value2;
			}
		} else {
			if (data.dualFirstMax[3] <= value1) {
				data.dualFirstMax[3] = value1;
			}
			if (data.dualFirstMin[3] >= value1 ) {
				data.dualFirstMin[3] = value1;
			}
			if (data.dualSecondMax[3] <= value2) {
				data.dualSecondMax[3] = value2;
			}
			if (data.dualSecondMin[3] >= value2) {
				data.dualSecondMin[3] = value2;
			}
		}
		// The first series' levels are rebuilt for all windows on every call.
		data.dualFirstMid[0] = (data.dualFirstMin[0] + data.dualFirstMax[0])/2;
		data.dualFirstMid[1] = (data.dualFirstMin[1] + data.dualFirstMax[1])/2;
		data.dualFirstMid[2] = (data.dualFirstMin[2] + data.dualFirstMax[2])/2;
		data.dualFirstMid[3] = (data.dualFirstMin[3] + data.dualFirstMax[3])/2;
		
		data.dualFirstUpperMid[0] = (data.dualFirstMid[0] + data.dualFirstMax[0])/2;
		data.dualFirstUpperMid[1] = (data.dualFirstMid[1] + data.dualFirstMax[1])/2;
		data.dualFirstUpperMid[2] = (data.dualFirstMid[2] + data.dualFirstMax[2])/2;
		data.dualFirstUpperMid[3] = (data.dualFirstMid[3] + data.dualFirstMax[3])/2;
		
		data.dualFirstLowerMid[0] = (data.dualFirstMid[0] + data.dualFirstMin[0])/2;
		data.dualFirstLowerMid[1] = (data.dualFirstMid[1] + data.dualFirstMin[1])/2;
		data.dualFirstLowerMid[2] = (data.dualFirstMid[2] + data.dualFirstMin[2])/2;
		data.dualFirstLowerMid[3] = (data.dualFirstMid[3] + data.dualFirstMin[3])/2;
		
		// Continuing the example, the second series gets mid -1.5, upper mid -0.75 and lower mid
		// -2.25 in every window.
		data.dualSecondMid[0] = (data.dualSecondMin[0] + data.dualSecondMax[0])/2;
		data.dualSecondMid[1] = (data.dualSecondMin[1] + data.dualSecondMax[1])/2;
		data.dualSecondMid[2] = (data.dualSecondMin[2] + data.dualSecondMax[2])/2;
		data.dualSecondMid[3] = (data.dualSecondMin[3] + data.dualSecondMax[3])/2;
		
		data.dualSecondUpperMid[0] = (data.dualSecondMid[0] + data.dualSecondMax[0])/2;
		data.dualSecondUpperMid[1] = (data.dualSecondMid[1] + data.dualSecondMax[1])/2;
		data.dualSecondUpperMid[2] = (data.dualSecondMid[2] + data.dualSecondMax[2])/2;
		data.dualSecondUpperMid[3] = (data.dualSecondMid[3] + data.dualSecondMax[3])/2;
		
		data.dualSecondLowerMid[0] = (data.dualSecondMid[0] + data.dualSecondMin[0])/2;
		data.dualSecondLowerMid[1] = (data.dualSecondMid[1] + data.dualSecondMin[1])/2;
		data.dualSecondLowerMid[2] = (data.dualSecondMid[2] + data.dualSecondMin[2])/2;
		data.dualSecondLowerMid[3] = (data.dualSecondMid[3] + data.dualSecondMin[3])/2;
	}

	// percentage input; stored values are rounded to two decimals
	public static void updateRoundedSeriesA(DepthData data, String valueText, int index) {
		
		float value = 0;
		
		// A write to percentMax is seen through ratioTop only while ratioTop still points at this
		// array.
		if (data.percentMax == null) {
			
			data.ratioTop = data.percentMax = new float[data.seriesLength];
			data.ratioUpper = data.percentUpperMid = new float[data.seriesLength];
			data.ratioBottom = data.percentMin = new float[data.seriesLength];
			data.ratioLower = data.percentLowerMid = new float[data.seriesLength];
			data.ratioBase = data.percentMid = new float[data.seriesLength];
			
		}

		try {
			// Percent signs are removed first, so "12.5%" reads as 12.5. Null text throws inside
			// the try and leaves value at 0.
			value = Float.parseFloat(valueText.replace("%", ""));
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
		
		// The pattern keeps at most two fraction digits and no grouping, and the US symbols force
		// a dot separator so Float.parseFloat can read the result back under any device locale.
		// DecimalFormat rounds half-even by default, so 3.14159 gives "3.14".
		DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		String dd = df.format(value);
		
		if (index < 20) {
			// The comparison uses the unrounded value while the stored value is rounded: with
			// percentMax[0] at 3.14, a value of 3.141 passes 3.14 <= 3.141 and stores 3.14 again.
			if (data.percentMax[0] <= value) {
				data.percentMax[0] = Float.parseFloat(dd);
				data.percentMax[1] = Float.parseFloat(dd);
				data.percentMax[2] = Float.parseFloat(dd);
				data.percentMax[3] = Float.parseFloat(dd);
			}
			if (data.percentMin[0] >= value ) {
				data.percentMin[0] = Float.parseFloat(dd);
				data.percentMin[1] = Float.parseFloat(dd);
				data.percentMin[2] = Float.parseFloat(dd);
				data.percentMin[3] = Float.parseFloat(dd);
			}
		} else if (index >= 20 && index < 60) {
			if (data.percentMax[1] <= value) {
				data.percentMax[1] = Float.parseFloat(dd);
				data.percentMax[2] = Float.parseFloat(dd);
				data.percentMax[3] = Float.parseFloat(dd);
			}
			if (data.percentMin[1] >= value) {
				data.percentMin[1] = Float.parseFloat(dd);
				data.percentMin[2] = Float.parseFloat(dd);
				data.percentMin[3] = Float.parseFloat(dd);
				
			}
		} else if (index >= 60 && index < 120) {
			if (data.percentMax[2] <= value) {
				data.percentMax[2] = Float.parseFloat(dd);
				data.percentMax[3] = Float.parseFloat(dd);
			}
			if (data.percentMin[2] >= value) {
				data.percentMin[2] = Float.parseFloat(dd);
				data.percentMin[3] = Float.parseFloat(dd);
			}
		} else {
			if (data.percentMax[3] <= value) {
				data.percentMax[3] = Float.parseFloat(dd);
			}
			if (data.percentMin[3] >= value) {
				data.percentMin[3] = Float.parseFloat(dd);
			}
		}
			
		// Each level is rounded again after its division: min 1 and max 2.5 give mid 1.75.
		data.percentMid[0] = Float.parseFloat(df.format((data.percentMin[0] + data.percentMax[0])/2));
		data.percentMid[1] = Float.parseFloat(df.format((data.percentMin[1] + data.percentMax[1])/2));
		data.percentMid[2] = Float.parseFloat(df.format((data.percentMin[2] + data.percentMax[2])/2));
		data.percentMid[3] = Float.parseFloat(df.format((data.percentMin[3] + data.percentMax[3])/2));
		
		// From that example, (1.75 + 2.5) / 2 is 2.125, stored as 2.12 by half-even rounding.
		data.percentUpperMid[0] = Float.parseFloat(df.format((data.percentMid[0] + data.percentMax[0])/2));
		data.percentUpperMid[1] = Float.parseFloat(df.format((data.percentMid[1] + data.percentMax[1])/2));
		data.percentUpperMid[2] = Float.parseFloat(df.format((data.percentMid[2] + data.percentMax[2])/2));
		data.percentUpperMid[3] = Float.parseFloat(df.format((data.percentMid[3] + data.percentMax[3])/2));
				
		
		// And (1.75 + 1) / 2 is 1.375, stored as 1.38, since half-even rounding goes to the even
		// final digit.
		data.percentLowerMid[0] = Float.parseFloat(df.format((data.percentMid[0] + data.percentMin[0])/2));
		data.percentLowerMid[1] = Float.parseFloat(df.format((data.percentMid[1] + data.percentMin[1])/2));
		data.percentLowerMid[2] = Float.parseFloat(df.format((data.percentMid[2] + data.percentMin[2])/2));
		data.percentLowerMid[3] = Float.parseFloat(df.format((data.percentMid[3] + data.percentMin[3])/2));
		
	}
	// stored values are rounded to two decimals
		public static void updateRoundedSeriesB(DepthData data, String valueText, int index) {
			
			float value = 0;
			
			// Each array also appears under a volumeScale name and a left name, numbered in the
			// same max-to-min order as the other scales.
			if (data.roundedMax == null) {
				
				data.leftTop = data.volumeScale1 = data.roundedMax = new float[data.seriesLength];
				data.leftUpper = data.volumeScale2 = data.roundedUpperMid = new float[data.seriesLength];
				data.leftBottom = data.volumeScale5 = data.roundedMin = new float[data.seriesLength];
				data.leftLower = data.volumeScale4 = data.roundedLowerMid = new float[data.seriesLength];
				data.leftMiddle = data.volumeScale3 = data.roundedMid = new float[data.seriesLength];
				
			}

			try {
				// Unlike updateRoundedSeriesA, no percent sign is stripped here, so "12.5%" fails
				// to parse and counts as 0.
				value = Float.parseFloat(valueText);
	 		} catch (Exception e) {
	 			e.printStackTrace();
	 		}
			
			// Two fraction digits, half-even, with a dot separator under any locale, as in
			// updateRoundedSeriesA.
			DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
			String dd = df.format(value);
			
			if (index < 20) {
				// Example on fresh arrays: value 7.456 at index 3 stores 7.46 in all four maxima,
				// while the minima stay 0.
				if (data.roundedMax[0] <= value) {
					data.roundedMax[0] = Float.parseFloat(dd);
					data.roundedMax[1] = Float.parseFloat(dd);
					data.roundedMax[2] = Float.parseFloat(dd);
					data.roundedMax[3] = Float.parseFloat(dd);
				}
				if (data.roundedMin[0] >= value ) {
					data.roundedMin[0] = Float.parseFloat(dd);
					data.roundedMin[1] = Float.parseFloat(dd);
					data.roundedMin[2] = Float.parseFloat(dd);
					data.roundedMin[3] = Float.parseFloat(dd);
				}
			} else if (index >= 20 && index < 60) {
				if (data.roundedMax[1] <= value) {
					data.roundedMax[1] = Float.parseFloat(dd);
					data.roundedMax[2] = Float.parseFloat(dd);
					data.roundedMax[3] = Float.parseFloat(dd);
				}
				if (data.roundedMin[1] >= value) {
					data.roundedMin[1] = Float.parseFloat(dd);
					data.roundedMin[2] = Float.parseFloat(dd);
					data.roundedMin[3] = Float.parseFloat(dd);
					
				}
			} else if (index >= 60 && index < 120) {
				if (data.roundedMax[2] <= value) {
					data.roundedMax[2] = Float.parseFloat(dd);
					data.roundedMax[3] = Float.parseFloat(dd);
				}
				if (data.roundedMin[2] >= value) {
					data.roundedMin[2] = Float.parseFloat(dd);
					data.roundedMin[3] = Float.parseFloat(dd);
				}
			} else {
				if (data.roundedMax[3] <= value) {
					data.roundedMax[3] = Float.parseFloat(dd);
				}
				if (data.roundedMin[3] >= value) {
					data.roundedMin[3] = Float.parseFloat(dd);
				}
			}
				
			// With min 0 and max 7.46 the mid is 3.73; the upper and lower levels are rounded the
			// same way.
			data.roundedMid[0] = Float.parseFloat(df.format((data.roundedMin[0] + data.roundedMax[0])/2));
			data.roundedMid[1] = Float.parseFloat(df.format((data.roundedMin[1] + data.roundedMax[1])/2));
			data.roundedMid[2] = Float.parseFloat(df.format((data.roundedMin[2] + data.roundedMax[2])/2));
			data.roundedMid[3] = Float.parseFloat(df.format((data.roundedMin[3] + data.roundedMax[3])/2));
			
			data.roundedUpperMid[0] = Float.parseFloat(df.format((data.roundedMid[0] + data.roundedMax[0])/2));
			data.roundedUpperMid[1] = Float.parseFloat(df.format((data.roundedMid[1] + data.roundedMax[1])/2));
			data.roundedUpperMid[2] = Float.parseFloat(df.format((data.roundedMid[2] + data.roundedMax[2])/2));
			data.roundedUpperMid[3] = Float.parseFloat(df.format((data.roundedMid[3] + data.roundedMax[3])/2));
					
			
			data.roundedLowerMid[0] = Float.parseFloat(df.format((data.roundedMid[0] + data.roundedMin[0])/2));
			data.roundedLowerMid[1] = Float.parseFloat(df.format((data.roundedMid[1] + data.roundedMin[1])/2));
			data.roundedLowerMid[2] = Float.parseFloat(df.format((data.roundedMid[2] + data.roundedMin[2])/2));
			data.roundedLowerMid[3] = Float.parseFloat(df.format((data.roundedMid[3] + data.roundedMin[3])/2));
			
		}

	/**
	 * Running range and quarter levels for a value stream whose arrays back several right-side and
	 * scale fields at once.
	 */
	public static void updateSeriesGroupG(DepthData data, String valueText, int index) {
		float value = 0;

		// Each array gets three extra names, and the middle one gets four. The scale fields and
		// rightBase are also set by updateSeriesMinMax, and the right fields by
		// updateSeriesDualRange, so the method that allocates last decides what those fields hold.
		if (data.groupGMax == null) {
			data.rightTop = data.scaleTop = data.rightAmountTop = data.groupGMax = new float[data.seriesLength];
			data.rightUpper = data.scaleUpper = data.rightAmountUpper = data.groupGUpperMid = new float[data.seriesLength];
			data.rightBottom = data.scaleBottom = data.rightAmountBottom = data.groupGMin = new float[data.seriesLength];
			data.rightLower = data.scaleLower = data.rightAmountLower = data.groupGLowerMid = new float[data.seriesLength];
			data.rightMiddle = data.rightBase = data.scaleMiddle = data.rightAmountBase = data.groupGMid = new float[data.seriesLength];
		}

		try {
			value = Float.parseFloat(valueText);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
		
		// The minimum is checked before the maximum here. The two tests are independent, so the
		// order does not change the result, and a value equal to both extremes passes both and
		// rewrites both.
		if (index < 20) {
			//minimum
			if (data.groupGMin[0] >= value ) {
				data.groupGMin[0] = value;
				data.groupGMin[1] = value;
				data.groupGMin[2] = value;
				data.groupGMin[3] = value;
			}
			//maximum
			if (data.groupGMax[0] <= value) {
				data.groupGMax[0] = value;
				data.groupGMax[1] = value;
				data.groupGMax[2] = value;
				data.groupGMax[3] = value;
			}
		} else if (index >= 20 && index < 60) {
			//minimum
			if (data.groupGMin[1] >= value) {
				data.groupGMin[1] = value;
				data.groupGMin[2] = value;
				data.groupGMin[3] = value;
			}
			//maximum
			if (data.groupGMax[1] <= value) {
				data.groupGMax[1] = value;
				data.groupGMax[2] = value;
				data.groupGMax[3] = value;
			}
		} else if (index >= 60 && index < 120) {
			//minimum
			if (data.groupGMin[2] >= value) {
				data.groupGMin[2] = value;
				data.groupGMin[3] = value;
			}
			//maximum
			if (data.groupGMax[2] <= value) {
				data.groupGMax[2] = value;
				data.groupGMax[3] = value;
			}
		} else {
			//minimum
			if (data.groupGMin[3] >= value) {
				data.groupGMin[3] = value;
			}
			//maximum
			if (data.groupGMax[3] <= value) {
				data.groupGMax[3] = value;
			}
		}
		
		// Example: min 20 and max 40 give mid 30, upper mid 35 and lower mid 25.
		data.groupGMid[0] = (data.groupGMin[0] + data.groupGMax[0])/2;
		data.groupGMid[1] = (data.groupGMin[1] + data.groupGMax[1])/2;
		data.groupGMid[2] = (data.groupGMin[2] + data.groupGMax[2])/2;
		data.groupGMid[3] = (data.groupGMin[3] + data.groupGMax[3])/2;
		
		data.groupGUpperMid[0] = (data.groupGMid[0] + data.groupGMax[0])/2;
		data.groupGUpperMid[1] = (data.groupGMid[1] + data.groupGMax[1])/2;
		data.groupGUpperMid[2] = (data.groupGMid[2] + data.groupGMax[2])/2;
		data.groupGUpperMid[3] = (data.groupGMid[3] + data.groupGMax[3])/2;
		
		data.groupGLowerMid[0] = (data.groupGMid[0] + data.groupGMin[0])/2;
		data.groupGLowerMid[1] = (data.groupGMid[1] + data.groupGMin[1])/2;
		data.groupGLowerMid[2] = (data.groupGMid[2] + data.groupGMin[2])/2;
		data.groupGLowerMid[3] = (data.groupGMid[3] + data.groupGMin[3])/2;
		
	}

	/**
	 * Same running range as updateSeriesGroupG, kept in the groupH arrays and shown through the
	 * rightPriceScale fields.
	 */
	public static void updateSeriesGroupH(DepthData data, String valueText, int index) {
		float value = 0;
		
		// rightPriceScale1 to 5 map to max, upper mid, min, lower mid and mid as listed here, so
		// scale 5 is the minimum and scale 3 the midpoint.
		if (data.groupHMax == null) {
			data.rightPriceScale1 = data.groupHMax = new float[data.seriesLength];
			data.rightPriceScale2 = data.groupHUpperMid = new float[data.seriesLength];
			data.rightPriceScale5 = data.groupHMin = new float[data.seriesLength];
			data.rightPriceScale4 = data.groupHLowerMid = new float[data.seriesLength];
			data.rightPriceScale3 = data.groupHMid = new float[data.seriesLength];
		}

		try {
			value = Float.parseFloat(valueText);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
		
		// Example: value -2 at index 65 on fresh arrays sets groupHMin[2] and groupHMin[3] to -2,
		// while windows 0 and 1 keep 0.
		if (index < 20) {
			//minimum
			if (data.groupHMin[0] >= value ) {
				data.groupHMin[0] = value;
				data.groupHMin[1] = value;
				data.groupHMin[2] = value;
				data.groupHMin[3] = value;
			}
			//maximum
			if (data.groupHMax[0] <= value) {
				data.groupHMax[0] = value;
				data.groupHMax[1] = value;
				data.groupHMax[2] = value;
				data.groupHMax[3] = value;
			}
		} else if (index >= 20 && index < 60) {
			//minimum
			if (data.groupHMin[1] >= value) {
				data.groupHMin[1] = value;
				data.groupHMin[2] = value;
				data.groupHMin[3] = value;
			}
			//maximum
			if (data.groupHMax[1] <= value) {
				data.groupHMax[1] = value;
				data.groupHMax[2] = value;
				data.groupHMax[3] = value;
			}
		} else if (index >= 60 && index < 120) {
			//minimum
			if (data.groupHMin[2] >= value) {
				data.groupHMin[2] = value;
				data.groupHMin[3] = value;
			}
			//maximum
			if (data.groupHMax[2] <= value) {
				data.groupHMax[2] = value;
				data.groupHMax[3] = value;
			}
		} else {
			//minimum
			if (data.groupHMin[3] >= value) {
				data.groupHMin[3] = value;
			}
			//maximum
			if (data.groupHMax[3] <= value) {
				data.groupHMax[3] = value;
			}
		}
		
		// Continuing the example, window 2 gets mid -1, upper mid -0.5 and lower mid -1.5.
		data.groupHMid[0] = (data.groupHMin[0] + data.groupHMax[0])/2;
		data.groupHMid[1] = (data.groupHMin[1] + data.groupHMax[1])/2;
		data.groupHMid[2] = (data.groupHMin[2] + data.groupHMax[2])/2;
		data.groupHMid[3] = (data.groupHMin[3] + data.groupHMax[3])/2;
		
		data.groupHUpperMid[0] = (data.groupHMid[0] + data.groupHMax[0])/2;
		data.groupHUpperMid[1] = (data.groupHMid[1] + data.groupHMax[1])/2;
		data.groupHUpperMid[2] = (data.groupHMid[2] + data.groupHMax[2])/2;
		data.groupHUpperMid[3] = (data.groupHMid[3] + data.groupHMax[3])/2;
		
		data.groupHLowerMid[0] = (data.groupHMid[0] + data.groupHMin[0])/2;
		data.groupHLowerMid[1] = (data.groupHMid[1] + data.groupHMin[1])/2;
		data.groupHLowerMid[2] = (data.groupHMid[2] + data.groupHMin[2])/2;
		data.groupHLowerMid[3] = (data.groupHMid[3] + data.groupHMin[3])/2;
		
	}

	/**
	 * Same running range and quarter levels as the groupG and groupH methods, kept only in the
	 * groupI arrays.
	 */
	public static void updateSeriesGroupI(DepthData data, String valueText, int index) {
		float value = 0;
		
		// No other field in this class refers to these arrays, so they are read only through the
		// groupI fields.
		if (data.groupIMax == null) {
			data.groupIMax = new float[data.seriesLength];
			data.groupIUpperMid = new float[data.seriesLength];
			data.groupIMin = new float[data.seriesLength];
			data.groupILowerMid = new float[data.seriesLength];
			data.groupIMid = new float[data.seriesLength];
		}

		try {
			// A failed parse counts as 0, which on fresh arrays matches the starting extremes and
			// leaves the values unchanged.
			value = Float.parseFloat(valueText);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
		
		if (index < 20) {
			//minimum
			if (data.groupIMin[0] >= value ) {
				data.groupIMin[0] = value;
				data.groupIMin[1] = value;
				data.groupIMin[2] = value;
				data.groupIMin[3] = value;
			}
			//maximum
			if (data.groupIMax[0] <= value) {
				data.groupIMax[0] = value;
				data.groupIMax[1] = value;
				data.groupIMax[2] = value;
				data.groupIMax[3] = value;
			}
		} else if (index >= 20 && index < 60) {
			//minimum
			if (data.groupIMin[1] >= value) {
				data.groupIMin[1] = value;
				data.groupIMin[2] = value;
				data.groupIMin[3] = value;
			}
			//maximum
			if (data.groupIMax[1] <= value) {
				data.groupIMax[1] = value;
				data.groupIMax[2] = value;
				data.groupIMax[3] = value;
			}
		} else if (index >= 60 && index < 120) {
			//minimum
			if (data.groupIMin[2] >= value) {
				data.groupIMin[2] = value;
				data.groupIMin[3] = value;
			}
			//maximum
			if (data.groupIMax[2] <= value) {
				data.groupIMax[2] = value;
				data.groupIMax[3] = value;
			}
		} else {
			//minimum
			if (data.groupIMin[3] >= value) {
				data.groupIMin[3] = value;
			}
			//maximum
			if (data.groupIMax[3] <= value) {
				data.groupIMax[3] = value;
			}
		}
		
		// Levels are recomputed for all four windows after the update, mid first, because the
		// upper and lower levels depend on it.
		data.groupIMid[0] = (data.groupIMin[0] + data.groupIMax[0])/2;
		data.groupIMid[1] = (data.groupIMin[1] + data.groupIMax[1])/2;
		data.groupIMid[2] = (data.groupIMin[2] + data.groupIMax[2])/2;
		data.groupIMid[3] = (data.groupIMin[3] + data.groupIMax[3])/2;
		
		data.groupIUpperMid[0] = (data.groupIMid[0] + data.groupIMax[0])/2;
		data.groupIUpperMid[1] = (data.groupIMid[1] + data.groupIMax[1])/2;
		data.groupIUpperMid[2] = (data.groupIMid[2] + data.groupIMax[2])/2;
		data.groupIUpperMid[3] = (data.groupIMid[3] + data.groupIMax[3])/2;
		
		data.groupILowerMid[0] = (data.groupIMid[0] + data.groupIMin[0])/2;
		data.groupILowerMid[1] = (data.groupIMid[1] + data.groupIMin[1])/2;
		data.groupILowerMid[2] = (data.groupIMid[2] + data.groupIMin[2])/2;
		data.groupILowerMid[3] = (data.groupIMid[3] + data.groupIMin[3])/2;
		
	}
	
	
}
