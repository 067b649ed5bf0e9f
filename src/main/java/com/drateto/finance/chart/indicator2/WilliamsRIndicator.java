/*
 * Builds two lines from the bar series, one for each period in the settings' values array. For
 * each bar it scans the last period bars for the highest low and the lowest close, then scales the
 * current high against them by 100. setParams, setData and setDataAt each end in computeValues,
 * which rebuilds both rows. layoutRange fixes the vertical range at -100..0 and copies those
 * bounds into offsetX and offsetY. drawChart draws a level grid, both lines and a selection
 * marker.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

public class WilliamsRIndicator extends AbstractIndicator {

	/**
	 * The display name is read from the inherited config properties when the class loads.
	 */
	public static String NAME = WilliamsRIndicator.config.getProperty("WMSR");
	private BarSeries series;
	
	private DecimalFormat valueFormat = new DecimalFormat("0.00");
	
	private ShortPeriodPairSettings settings;
	
	private int count = 0;
	private int[] periods;
	private double[][] values;
	
	private int dataSize;
	// Paint
	private Paint chartPaint = new Paint();
	private int gridLines = 4;
	
	public WilliamsRIndicator() {
		series = null;
		setParams(new ShortPeriodPairSettings());
	}
	
	private synchronized void computeValues() {
		this.dataSize = 0;
		if (this.series != null) {
			this.dataSize = this.series.getLastIndex();	
			// Two rows are allocated to match the line count of 2 that setParams sets.
			int[] dims = {2, dataSize};
			this.values = (double[][])Array.newInstance(double.class, dims);
			
			for (int j=0; j<this.periods.length; j++) {
				int period = this.periods[j];
				
				// Starts at period-1, the first index with a full window; earlier indexes stay 0.
				for (int i=period-1; i<dataSize; i++) {
					double highest = java.lang.Double.MIN_VALUE;
					double lowest = java.lang.Double.MAX_VALUE;
					
					// k runs back over period bars, from i down to i-period+1.
					for (int k=0; k<period; k++) {
						if (this.series.getLow(i-k) > highest) {
							highest = this.series.getLow(i-k);
						}
						if (this.series.getClose(i-k) < lowest) {
							lowest = this.series.getClose(i-k);
						}
					}
					
					// Example: highest 10, lowest 8 and high 9 give (9 - 10) / 2 × 100 = -50. When
					// highest is not above lowest, the entry keeps 0 instead of being divided.
					if (highest > lowest) {
						this.values[j][i] = ((this.series.getHigh(i) - highest) / (highest-lowest)) * 100;
					}
				}
			}
		}
	}
	
	@Override
	public int getLineCount() {
		return this.count;
	}
	
	@Override
	public String formatValue(int lineIndex, ChartCursor cursor) {
		StringBuffer text = new StringBuffer();
		text.append(this.periods[lineIndex]);
		text.append("T:");		
		if ((this.series != null) && (this.dataSize > 0)) {
			// -1 means no selection, so the latest bar is used.
			int index = (cursor.selectedIndex==-1)?(this.dataSize-1):cursor.selectedIndex;
			double value = this.values[lineIndex][index];
			text.append(this.valueFormat.format(value));
		}
		return text.toString();
	}
	
	@Override
	public int getTrend(int lineIndex, ChartCursor cursor) {
		if ((this.series != null) && (this.dataSize > 0)) {
			int index = (cursor.selectedIndex==-1)?(this.dataSize-1):cursor.selectedIndex;
			double value = this.values[lineIndex][index];
			
			// Index 0 has no previous value, so it reports 0.
			if (index > 0) {
				double prevValue  = this.values[lineIndex][index-1];
				
				if (prevValue > value) {
					return -1;
				} else if (prevValue < value) {
					return 1;
				}
			}
		}
	
		return 0;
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
			ChartCursor cursor, ValueRange range) {
		// The scale is fixed whatever the data holds.
		range.maxValue = 0;
		range.minValue = -100;
		this.offsetX = range.maxValue;
		this.offsetY = range.minValue;
	}
	
	@Override
	public IndicatorParams createParams() {
		return new ShortPeriodPairSettings();
	}

	@Override
	public void setDataAt(ChartData data, int seconds) {
		if (data instanceof BarSeries) {
			this.series = (BarSeries)data;
			computeValues();
		}
	}
	
	@Override
	public void setData(ChartData data) {
		if (data instanceof BarSeries) {
			this.series = (BarSeries)data;
			computeValues();
		}
	}
	
	@Override
	public void drawChart(Canvas chart, ChartArea bottomArea,
			ChartCursor cursor, ValueRange range) {
		ChartPainter.drawLevelGrid(chart, bottomArea, this.gridLines);
		
		if ((this.series != null) && (this.dataSize > 0)) {
			// draw line
			Paint linePaint = chartPaint;
			linePaint.reset();
			
			for (int j=0; j<this.count; j++) {
				// Each line is given its own period, matching the indexes that computeValues
				// leaves at 0.
				ChartPainter.drawLineSeries(chart, ChartPainter.getColor(j), bottomArea.width, bottomArea.height - 1, cursor, range, values[j], this.periods[j]);
			}
			
			// draw selected mark
			if (cursor.selectedIndex != -1) {
				int fromX = (cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth*2);
				// Integer arithmetic centres the marker: offset 3 with barWidth 6 gives x = (36 +
				// 5) / 2 = 20.
				float x = (fromX + cursor.barWidth - 1) / 2;
				
				Paint markPaint = chartPaint;
				markPaint.setColor(0xFFFFB900);
				markPaint.setStrokeWidth(ChartPainter.markerWidth);
				
				chart.drawLine(x, 0, x, bottomArea.height, markPaint);
			}
		}
	}
	
	@Override
	public void drawOverlay(Canvas chart, ChartArea bottomArea,
			ChartCursor cursor, ValueRange range) {
		// draw labels
		if (this.series != null) {	
			ChartPainter.drawLowerLevelLabels(chart, bottomArea, cursor, range, this.textSize, this.gridLines, this.valueFormat, false);
		}
	}

	@Override
	public void setParams(IndicatorParams params) {
		// Any other settings type throws ClassCastException here.
		this.settings = (ShortPeriodPairSettings)params;
		
		this.count = 2;
		// Uses the settings' own array rather than a copy.
		this.periods = this.settings.values;
		
		computeValues();
	}

	@Override
	public void setGridLineCount(int lines) {
		this.gridLines = lines;
	}

}
