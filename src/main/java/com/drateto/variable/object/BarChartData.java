/*
 * Builds three parallel bar series (value, count and ratio) for a time-of-day chart, from either a
 * comma-separated byte payload or a JSON string. Each parsed row yields one BarItem per series,
 * and the three items share the same hour and minute, so index i refers to the same row in
 * valueBars, countBars and ratioBars. While reading, the code tracks each series' maximum and the
 * range of buy minus sell. Only the JSON constructor derives ratios as value divided by count,
 * reads levels and calls accumulateTotals. The byte constructor takes ratios as given and leaves
 * every sum at 0.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drateto.variable.utility.ConfigLoader;

public class BarChartData {
	private static final String START_CHAR;
	private static final String END_CHAR;
	
	static {
		START_CHAR = String.valueOf((char) 2);
		END_CHAR = String.valueOf((char) 3);
	}
	/**
	 * Level bounds change only in the JSON constructor; because maxLevel starts at 0, it stays 0
	 * when every level is negative.
	 */
	public double maxLevel = 0;
	public double minLevel = -1;
	public int count;
	public String[] labels;
	
	/**
	 * Running sums are filled only by accumulateTotals, so they stay 0 for objects built from
	 * bytes.
	 */
	public double sumBuyValue = 0;
	public double sumSellValue = 0;
	public double sumValue = 0;
	
	public double sumBuyCount = 0;
	public double sumSellCount = 0;
	public double sumCount = 0;
	
	public double sumBuyRatio = 0;
	public double sumSellRatio = 0;
	public double sumRatio = 0;
	
	public ArrayList<BarItem> valueBars;
	public ArrayList<BarItem> countBars;
	public ArrayList<BarItem> ratioBars;
	
	/**
	 * Series maxima start at the default 0 and can only rise, so an all-negative series reports 0;
	 * the diff bounds are instead seeded from the first processed row.
	 */
	public double maxValue;
	public double maxDiff;
	public double minDiff;
	
	public double maxCount;
	public double maxCountDiff;
	public double minCountDiff;
	
	public double maxRatio;
	public double maxRatioDiff;
	public double minRatioDiff;
	public double totalAmount = 0;
	public double totalVolume = 0;
	public double avgValue = 0;
	public double avgBuy = 0;
	public double avgSell = 0;
	public double avgCount = 0;
	public double avgRatio = 0;
	public double highRatio = 0;
	public double lowRatio = 0;
	public double gapTotal;
	public double gapMax;
	public double dayCount;
	
	public BarChartData(){}
	
	/**
	 * Expects one row per line with ten comma-separated fields: an HHMM time, then total, buy and
	 * sell for value, count and ratio in that order. Null or empty content leaves count at 0 and
	 * the lists null. A short row or a non-numeric field throws out of the constructor, since
	 * nothing here catches it.
	 */
	public BarChartData(byte[] content) {
		
		if(content != null && content.length > 0){
			String value = ConfigLoader.decodeUtf8(content);
			// split drops trailing empty strings, so a final newline adds no row; a blank line in
			// the middle still counts and fails at the substring below.
			String dataArr[] = value.split("\n");
			count = dataArr.length;
			valueBars = new ArrayList<BarItem>();
			countBars = new ArrayList<BarItem>();
			ratioBars = new ArrayList<BarItem>();
			
			for (int i = 0; i < count; i++) 
			{
				BarItem vb = new BarItem();
				BarItem cb = new BarItem();
				BarItem rb = new BarItem();
				
				String rowArr[] = dataArr[i].split(",");
				// Time is read by position: "0930" gives hour 9 and minute 30.
				vb.hour = cb.hour = rb.hour = Double.parseDouble(rowArr[0].substring(0, 2));
				vb.minute = cb.minute = rb.minute = Double.parseDouble(rowArr[0].substring(2, 4));
				
				vb.total = Double.parseDouble(rowArr[1]);
				vb.buy = Double.parseDouble(rowArr[2]);
				vb.sell = Double.parseDouble(rowArr[3]);
				// Largest of the three figures in this row, e.g. total 500, buy 320, sell 180
				// gives 500.
				double max = Math.max(vb.total, Math.max(vb.buy, vb.sell));
				if (max > maxValue)
					maxValue = max;
				
				cb.total = Double.parseDouble(rowArr[4]);
				cb.buy = Double.parseDouble(rowArr[5]);
				cb.sell = Double.parseDouble(rowArr[6]);
				max = Math.max(cb.total, Math.max(cb.buy, cb.sell));
				if (max > maxCount)
					maxCount = max;
				
				rb.total = Double.parseDouble(rowArr[7]);
				rb.buy = Double.parseDouble(rowArr[8]);
				rb.sell = Double.parseDouble(rowArr[9]);
				max = Math.max(rb.total, Math.max(rb.buy, rb.sell));
				if (max > maxRatio)
					maxRatio = max;
				
				// diff is buy minus sell (320 - 180 = 140); the first row seeds both bounds so
				// they reflect real data rather than 0.
				vb.diff = vb.buy - vb.sell;
				if (i == 0)
				{
					maxDiff = vb.diff;
					minDiff = vb.diff;
				}
				if (vb.diff > maxDiff)
					maxDiff = vb.diff;
				if (vb.diff < minDiff)
					minDiff = vb.diff;
				valueBars.add(vb);
				
				cb.diff = cb.buy - cb.sell;
				if (i == 0)
				{
					maxCountDiff = cb.diff;
					minCountDiff = cb.diff;
				}
				if (cb.diff > maxCountDiff)
					maxCountDiff = cb.diff;
				if (cb.diff < minCountDiff)
					minCountDiff = cb.diff;
				countBars.add(cb);
				
				rb.diff = rb.buy - rb.sell;
				if (i == 0)
				{
					maxRatioDiff = rb.diff;
					minRatioDiff = rb.diff;
				}
				if (rb.diff > maxRatioDiff)
					maxRatioDiff = rb.diff;
				if (rb.diff < minRatioDiff)
					minRatioDiff = rb.diff;
				
				ratioBars.add(rb);
			}
		}
		
	}
	
	/**
	 * Expects an object whose "root" object holds "cnts" (row count as text) and an array "jb" of
	 * rows, and every field is read with getString. A JSONException, such as a missing "root" or
	 * fewer "jb" entries than cnts, is printed and leaves a partly filled object. A non-numeric
	 * field throws NumberFormatException, which is not caught.
	 */
	public BarChartData(String content) {
		try {
			JSONObject root = new JSONObject(content);
			JSONObject item = root.getJSONObject("root");

			// Without "cnts", count is 0, so the loop adds no rows even when "jb" has entries, and
			// the lists stay empty.
			if (item.has("cnts"))
				count = Integer.parseInt(item.getString("cnts").trim());
			else
				count = 0;
			
			if (item.has("jb")) {
				JSONArray jbList = item.getJSONArray("jb");
				valueBars = new ArrayList<BarItem>();
				countBars = new ArrayList<BarItem>();
				ratioBars = new ArrayList<BarItem>();
				// Walks the array backwards: with count 3, entries 2, 1 and 0 are appended, so
				// valueBars.get(0) holds the last JSON entry.
				for (int i = (count - 1); i >= 0; i--) {
					BarItem vb = new BarItem();
					BarItem cb = new BarItem();
					BarItem rb = new BarItem();
					if (((JSONObject) jbList.get(i)).has("t")) {
						// Expects "HH:MM": "09:30" gives hour 9 and minute 30, skipping index 2.
						// Absent keys leave the BarItem field at 0.
						vb.hour = cb.hour = rb.hour = Double.parseDouble(((JSONObject) jbList.get(i)).getString("t").trim().substring(0, 2));
						vb.minute = cb.minute = rb.minute = Double.parseDouble(((JSONObject) jbList.get(i)).getString("t").trim().substring(3, 5));
					}
					if (((JSONObject) jbList.get(i)).has("v"))
						vb.total = Double.parseDouble(((JSONObject) jbList.get(i)).getString("v").trim());
					if (((JSONObject) jbList.get(i)).has("bv"))
						vb.buy = Double.parseDouble(((JSONObject) jbList.get(i)).getString("bv").trim());
					if (((JSONObject) jbList.get(i)).has("sv"))
						vb.sell = Double.parseDouble(((JSONObject) jbList.get(i)).getString("sv").trim());
					if (((JSONObject) jbList.get(i)).has("d"))
						vb.level = Double.parseDouble(((JSONObject) jbList.get(i)).getString("d").trim());
					
					// A row without "d" has level 0, which still takes part in both bounds.
					if (maxLevel < vb.level)
						maxLevel = vb.level;
					if (minLevel > vb.level || minLevel == -1) // 第一次設定最低的level時也要吃到
						minLevel = vb.level;
					
					double max = Math.max(vb.total, Math.max(vb.buy, vb.sell));
					if (max > maxValue)
						maxValue = max;
					
					vb.diff = vb.buy - vb.sell;
					// The first processed row is index count-1, so the diff bounds are seeded
					// there.
					if (i == (count - 1))
					{
						maxDiff = vb.diff;
						minDiff = vb.diff;
					}
					if (vb.diff > maxDiff)
						maxDiff = vb.diff;
					if (vb.diff < minDiff)
						minDiff = vb.diff;
					
					valueBars.add(vb);
					
					if (((JSONObject) jbList.get(i)).has("cnt"))
						cb.total = Double.parseDouble(((JSONObject) jbList.get(i)).getString("cnt").trim());
					if (((JSONObject) jbList.get(i)).has("bcnt"))
						cb.buy = Double.parseDouble(((JSONObject) jbList.get(i)).getString("bcnt").trim());
					if (((JSONObject) jbList.get(i)).has("scnt"))
						cb.sell = Double.parseDouble(((JSONObject) jbList.get(i)).getString("scnt").trim());
					if (((JSONObject) jbList.get(i)).has("d"))
						cb.level = Double.parseDouble(((JSONObject) jbList.get(i)).getString("d").trim());
					
					max = Math.max(cb.total, Math.max(cb.buy, cb.sell));
					if (max > maxCount)
						maxCount = max;
					
					cb.diff = cb.buy - cb.sell;
					if (i == (count - 1))
					{
						maxCountDiff = cb.diff;
						minCountDiff = cb.diff;
					}
					if (cb.diff > maxCountDiff)
						maxCountDiff = cb.diff;
					if (cb.diff < minCountDiff)
						minCountDiff = cb.diff;
					
					countBars.add(cb);
					
					// Ratio is value per count on each side. With a zero count, the double
					// division gives Infinity or NaN instead of throwing; the int cast below then
					// turns NaN into 0 and Infinity into Integer.MAX_VALUE.
					rb.total = vb.total / cb.total;
					rb.buy = vb.buy / cb.buy;
					rb.sell = vb.sell / cb.sell;
					
					// Truncates toward zero to two decimals: 1234 / 500 = 2.468 becomes 246 /
					// 100.0 = 2.46, and -2.468 becomes -2.46.
					rb.total = (int)(rb.total * 100) / 100.0;
					rb.buy = (int)(rb.buy * 100) / 100.0;
					rb.sell = (int)(rb.sell * 100) / 100.0;
					
					if (((JSONObject) jbList.get(i)).has("d"))
						rb.level = Double.parseDouble(((JSONObject) jbList.get(i)).getString("d").trim());
					
					max = Math.max(rb.total, Math.max(rb.buy, rb.sell));
					if (max > maxRatio)
						maxRatio = max;
					
					rb.diff = rb.buy - rb.sell;
					if (i == (count - 1))
					{
						maxRatioDiff = rb.diff;
						minRatioDiff = rb.diff;
					}
					if (rb.diff > maxRatioDiff)
						maxRatioDiff = rb.diff;
					if (rb.diff < minRatioDiff)
						minRatioDiff = rb.diff;
					
					ratioBars.add(rb);
				}
				
				// Runs only when "jb" is present and after every row has been added, because it
				// walks the finished lists.
				accumulateTotals();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 統計 total 值
	 */
	private void accumulateTotals() {
		// Walks the three lists with one shared index, which relies on their equal length. The
		// sums add onto their current values, so a second call would double them.
		for (int i = 0; i < ratioBars.size(); i++)
		{
			// The rounding after each addition removes floating drift: a sum such as 2.46 + 1.33
			// that lands just below 3.79 rounds back to 3.79.
			sumBuyRatio += ratioBars.get(i).buy;
			// Ratio sums are rounded to two decimals after each addition; value and count sums
			// are not.
			sumBuyRatio = Math.round(sumBuyRatio * 100) / 100.0;
			sumSellRatio += ratioBars.get(i).sell;
			sumSellRatio = Math.round(sumSellRatio * 100) / 100.0;
			sumRatio += ratioBars.get(i).total;
			sumRatio = Math.round(sumRatio * 100) / 100.0;
			
			sumBuyValue += valueBars.get(i).buy;
			sumSellValue += valueBars.get(i).sell;
			sumValue += valueBars.get(i).total;
			
			sumBuyCount += countBars.get(i).buy;
			sumSellCount += countBars.get(i).sell;
			sumCount += countBars.get(i).total;
		}
	}
}
