/*
 * Draws traded volume as one bar per visible position, coloured by whether the bar's high rose,
 * fell or held against the previous bar. It also keeps up to three moving averages of volume for
 * the value text and the trend. computeAt fills per-index results lazily and caches them through
 * the computed flags. setData, setDataAt and setParams allocate fresh arrays, which empties that
 * cache. drawChart ignores the range it is given: computeMax fills the private range from the
 * visible volumes and drawBars scales against it, while layoutRange and drawOverlay do nothing.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

public class VolumeStickIndicator extends AbstractIndicator {

	public static String NAME = "VOLSTICK";
	
	private BarSeries series;
	private DecimalFormat integerFormat = new DecimalFormat("0");
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	
	private MaSettings settings;
	
	private int count;
	/**
	 * Maps each enabled line to its slot in the settings; for example, enabled {false, true, true}
	 * gives {1, 2}.
	 */
	private int[] indices;
	private int[] periods;
	// double[line#][value#]
	private double[][] averages;
	// for drawing
	private double[] closes;
	private byte[] trends;
	/**
	 * Set once computeAt has filled an index, and cleared only by reallocating the array.
	 */
	private boolean[] computed;
	private int dataSize;
	private double maxValue;
	private Paint chartPaint = new Paint();
	private int gridLines = 4;

	/**
	 * Filled by computeMax and passed to drawBars in place of the caller's range.
	 */
	private ValueRange range = new ValueRange();
	
	public VolumeStickIndicator() {
		series = null;
		maxValue = 0;
		
		setParams(new MaSettings());
	}
	
	// 計算單一索引的量、漲跌與均量，已計算過則略過
	private void computeAt(int index) {
		// Negative indexes are skipped because drawChart starts one bar before the visible start,
		// which is -1 at the very beginning.
		if (index < 0 || computed[index]) {
			return;
		}
		closes[index] = series.getVolume(index);
		
		if (index == 0) {
			trends[index] = 0;
		}
		else {
			double prePrice = series.getHigh(index-1);
			double curPrice = series.getHigh(index);
			
			if (prePrice > curPrice) {
				trends[index] = -1;
			}
			else if (prePrice < curPrice) {
				trends[index] = 1;
			}
			else {
				trends[index] = 0;
			}
		}
		
		for (int i=0; i<count; i++) {
			// An average needs periods[i] bars: with period 5, index 4 averages volumes 0 through
			// 4, while indexes 0 to 3 keep 0.
			if (index >= periods[i]-1) {
				double sum = 0;
				for (int j=0; j<periods[i]; j++) {	
					sum += series.getVolume(index-j);
				}
				
				averages[i][index] = sum / periods[i];
			}
		}
		
		computed[index] = true;
	}

	@Override
	public int getLineCount() {
		return count;
	}
		

	@Override
	public String formatValue(int lineIndex, ChartCursor cursor) {
		int index = cursor.selectedIndex == -1? dataSize-1: cursor.selectedIndex;
		StringBuffer text = new StringBuffer();
		// The label is the period followed by "T:", for example "5T:" and then the rounded
		// average.
		text.append(periods[lineIndex]);
		text.append("T:");	
		if ((series != null) && (dataSize > 0)) {
			// Fills the index on demand, because drawing computes only the visible bars.
			computeAt(index);
			
			double value = averages[lineIndex][index];
			text.append(integerFormat.format(value));
		}
		
		return text.toString();
	}

	@Override
	public int getTrend(int lineIndex, ChartCursor cursor) {
		if ((series != null) && (dataSize > 0)) {
			int index = cursor.selectedIndex == -1? dataSize-1: cursor.selectedIndex;
			
			computeAt(index);
			
			double value = averages[lineIndex][index];
			
			if (index > 0) {
				// The previous bar may not have been computed yet, so it is filled here too.
				computeAt(index-1);
				double prevValue  = averages[lineIndex][index-1];
				if (prevValue > value) {
					return -1;
				}
				else if (prevValue < value) {
					return 1;
				}
			}
		}
	
		return 0;
	}

	@Override
	public int getLineIndex(int whichLine) {
		// Translates a displayed line number back to the settings slot it came from.
		return indices[whichLine];
	}

	@Override
	public String getTitle() {
		return NAME;
	}

	@Override
	public IndicatorParams getParams() {
		return settings;
	}

	@Override
	public void layoutRange(ChartArea mainArea, ChartArea bottomArea,
			ChartCursor cursor, ValueRange valueRange) {
	}
	
	// 以可見範圍內的最大量乘以 5 作為上限
	private void computeMax(ChartArea bottomArea, ChartCursor cursor) {
		if ((series != null) && (dataSize > 0)) {
			int maxBars = bottomArea.width / cursor.barWidth;
			int startIndex = Math.max(0, cursor.startIndex);
			int endIndex = Math.min(dataSize-1, cursor.startIndex+maxBars+1);
			
			range.maxValue = series.getVolume(startIndex);
			for (int i=cursor.startIndex+1; i<=endIndex; i++) {
				range.maxValue = Math.max(range.maxValue, series.getVolume(i));
			}
			
			// Example: a largest visible volume of 2000 sets the top to 10000, so the tallest bar
			// fills one fifth of the panel.
			range.maxValue *= 5;
			range.minValue = 0;
		}	
	}

	@Override
	public IndicatorParams createParams() {
		return new MaSettings();
	}

	@Override
	public void setDataAt(ChartData data, int seconds) {
		if (data instanceof BarSeries) {
			this.series = (BarSeries)data;
			
			dataSize = this.series.getLastIndex();
			closes = new double[dataSize];
			trends = new byte[dataSize];
			int[] dims = {count, dataSize};
			// Creates a rectangular count-by-dataSize array of zeros.
			averages = (double[][])Array.newInstance(double.class, dims);
			computed = new boolean[dataSize];
			
			// The arrays are reallocated even for an empty series, so values from an earlier
			// series are dropped.
			if (dataSize <= 0) {
				return;
			}
			
			maxValue = series.getVolume(0);
			for (int i=1; i<dataSize; i++) {
				maxValue = Math.max(maxValue, series.getVolume(i));
			}
		}
	}
	
	@Override
	public void setData(ChartData data) {
		if (data instanceof BarSeries) {
			this.series = (BarSeries)data;
			
			dataSize = this.series.getLastIndex();
			closes = new double[dataSize];
			trends = new byte[dataSize];
			int[] dims = {count, dataSize};
			averages = (double[][])Array.newInstance(double.class, dims);
			computed = new boolean[dataSize];
			
			if (dataSize <= 0) {
				return;
			}
			
			maxValue = series.getVolume(0);
			for (int i=1; i<dataSize; i++) {
				maxValue = Math.max(maxValue, series.getVolume(i));
			}
		}
	}

	@Override
	public void drawChart(Canvas chart, ChartArea bottomArea,
			ChartCursor cursor, ValueRange range) {
		// Must run before drawBars, which scales against the range computed here.
		computeMax(bottomArea, cursor);
		
		// draw grid
		Paint gridPaint = chartPaint;
		gridPaint.reset();

		float valueStep = (bottomArea.height-1) / (gridLines + 1);
		for (int i=1; i<=gridLines; i++) {
			chart.drawLine(0, valueStep*i, bottomArea.width, valueStep*i, gridPaint);
		}
		
		// draw bars
		if ((series != null) && (dataSize > 0)) {
			Paint barPaint = chartPaint;
			barPaint.reset();
			
			// compute averages
			int maxBars = bottomArea.width / cursor.barWidth;
			int endIndex = Math.min(dataSize-1, cursor.startIndex+maxBars+1);
			// Starts one bar early so the bar before the first visible one is also ready.
			for (int i=cursor.startIndex-1; i<=endIndex; i++) {
				computeAt(i);
			}
			// 顯示圖表
			drawBars(chart, bottomArea.width, bottomArea.height, cursor, this.range, closes, trends);
		}
	}
	
	public void drawBars(Canvas canvas, int width, int height, ChartCursor cursor, ValueRange range, double[] closes, byte[] trends) {
		
		Paint paint = new Paint();
		// 比例尺
		double heightPerValue = height / (range.maxValue - range.minValue);
		
		// draw bars
		int j = Math.max(0, cursor.startIndex);
		int endIndex = Math.min(closes.length-1, cursor.startIndex+width/cursor.barWidth+1);
		for (; j <= endIndex; j++) {
			int barIndex = j - cursor.startIndex;
			
			// 每一格長度。
			float left = cursor.barWidth * barIndex;
			// Each bar is one pixel narrower than its slot, leaving a gap: barWidth 6 at slot 2
			// spans 12..17.
			float right = cursor.barWidth*(barIndex+1) - 1;
			// Continuing the example, a volume of 2000 gives top = 200 - 40 = 160, a bar 40 pixels
			// tall.
			float top = (float)(height - (closes[j]-range.minValue)*heightPerValue);
			
			// 當漲跌為-（跌勢），顏色為綠色
			if (trends[j] == -1) {
				paint.setColor(0xFF004000);
			}
			// 當漲跌為+（漲勢），顏色為紅色
			else if (trends[j] == 1) {
				paint.setColor(0xFF540000);
			}
			// 當漲跌為0，顏色為橘色
			else {
				paint.setColor(0xFFD18401);
			}
			
			canvas.drawRect(left, top, right, height, paint);
		}
		
	}
	
	@Override
	public void drawOverlay(Canvas chart, ChartArea bottomArea,
			ChartCursor cursor, ValueRange range) {
	}

	@Override
	public void setParams(IndicatorParams params) {
		this.settings = (MaSettings)params;
		
		count = 0;
		for (boolean enable: settings.enabled) {
			if (enable) {
				count++;
			}
		}
		
		indices = new int[count];
		periods = new int[count];
		
		int j = 0;
		// Only the first three settings slots are examined.
		for (int i=0; i<3; i++) {
			if (settings.enabled[i]) {
				indices[j] = i;
				periods[j] = settings.periods[i];
				
				j++;
			}
		}
		// 初始化
		if (series != null) {
			dataSize = this.series.getLastIndex();
			closes = new double[dataSize];
			trends = new byte[dataSize];
			int[] dims = {count, dataSize};
			averages = (double[][])Array.newInstance(double.class, dims);
			computed = new boolean[dataSize];
		}
	}

	@Override
	public void setGridLineCount(int lines) {
		this.gridLines = lines;
	}

}
