/*
 * Turns a bar series into one line that averages four simple moving averages of the bar highs, one
 * for each period in FourPeriodSettings. setParams, setData and setDataAt each end in
 * computeValues, which rebuilds the whole values array. That means a change of series or periods
 * shows up straight away. formatValue, getTrend, layoutRange and drawChart only read that array,
 * at the cursor's selected index or, when it is -1, at the last bar. One Paint object is reused
 * for the frame, the grid, the line and the marker.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BullBearIndexIndicator extends AbstractIndicator {
	public static String NAME = "BBI";
	private BarSeries series;
	
	private DecimalFormat valueFormat = new DecimalFormat("0.00");
	private DecimalFormat overlayFormat = new DecimalFormat("0.00");
	
	private FourPeriodSettings settings;
	
	private int count = 1;
	private int[] periods;
	/**
	 * Holds one entry per bar, sized by getLastIndex(). Entries below the smallest period stay 0.
	 */
	private double[] values;
	
	private int dataSize;
	// Paint
	private Paint chartPaint = new Paint();
	private int gridLines = 4;
	
	public BullBearIndexIndicator() {
		series = null;
		setParams(new FourPeriodSettings());
	}
	
	private synchronized void computeValues() {
		// Reset first so that, with no series, every reader sees dataSize 0 and skips the values
		// array.
		this.dataSize = 0;
		if (this.series != null) {
			this.dataSize = this.series.getLastIndex();	
			this.values = new double[dataSize];
			
			// 最小期間
			int period = Math.min(Math.min(this.periods[0], this.periods[1]), Math.min(this.periods[2], this.periods[3]));
			
			float[] averages = new float[4];
			
			// Example: with periods 3, 6, 12 and 24 at i = 5, only the 3-bar average (highs 5, 4,
			// 3) passes its check. The other three stay 0, so values[5] is that average divided by
			// 4.
			for (int i=period; i < dataSize; i++) {
				averages[0] = 0f;
				averages[1] = 0f;
				averages[2] = 0f;
				averages[3] = 0f;					
				
				if (i >= this.periods[0]) {
					
					// Sums exactly periods[0] highs, from i down to i-periods[0]+1.
					for (int k=i; k > i-this.periods[0]; k--) {
						averages[0] += this.series.getHigh(k);
					}
					
					averages[0] /= this.periods[0];
				}
				
				if (i >= this.periods[1]) {
					
					for (int k=i; k > i-this.periods[1]; k--) {
						averages[1] += this.series.getHigh(k);
					}
					
					averages[1] /= this.periods[1];
				}
				
				if (i >= this.periods[2]) {
					
					for (int k=i; k > i-this.periods[2]; k--) {
						averages[2] += this.series.getHigh(k);
					}
					
					averages[2] /= this.periods[2];
				}
				
				if (i >= this.periods[3]) {
					
					for (int k=i; k > i-this.periods[3]; k--) {
						averages[3] += this.series.getHigh(k);
					}
					
					averages[3] /= this.periods[3];
				}			
				
				this.values[i] = (averages[0] + averages[1] + averages[2] + averages[3]) / 4;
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
		text.append("BBI:");
		if ((this.series != null) && (this.dataSize > 0)) {
			// -1 means no bar is selected, so the latest value is shown.
			int index = (cursor.selectedIndex==-1)?(this.dataSize-1):cursor.selectedIndex;
			double value = this.values[index];
			text.append(this.valueFormat.format(value));
		}
		
		return text.toString();
	}


	@Override
	public int getTrend(int lineIndex, ChartCursor cursor) {
		if ((this.series != null) && (this.dataSize > 0)) {
			int index = (cursor.selectedIndex==-1)?(this.dataSize-1):cursor.selectedIndex;
			double value = this.values[index];
			// Index 0 has no predecessor, so it reports 0.
			if (index > 0) {
				double prevValue  = this.values[index-1];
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
		if ((this.series != null) && (this.dataSize > 0)) {
			
			// Example: width 300 and barWidth 6 give 50 bars, so startIndex 10 scans 10 through
			// 61, clamped to dataSize-1.
			int maxBars = bottomArea.width / cursor.barWidth;
			
			int max = Math.max(0, cursor.startIndex);
			int min = Math.min(dataSize-1, cursor.startIndex+maxBars+1);
			
			// These sentinels seed the search; if the loop leaves them untouched, the range falls
			// back to 0..100 below.
			range.maxValue = Double.MIN_VALUE;
			range.minValue = Double.MAX_VALUE;
			for (int i=max; i<=min; i++) {
				range.maxValue = Math.max(range.maxValue, this.values[i]);
				range.minValue = Math.min(range.minValue, this.values[i]);
			}
			if (range.maxValue==Double.MIN_VALUE){
				range.maxValue=100;
			}
			if (range.minValue==Double.MAX_VALUE){
				range.minValue=0;
			}
			
		}			
	}
	
	@Override
	public IndicatorParams createParams() {
		return new FourPeriodSettings();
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
		// draw grid
		Paint gridPaint = chartPaint;
		// chartPaint is shared by every drawing step, so it is reset here to drop settings left
		// from the previous draw.
		gridPaint.reset();
		//默認外框顏色
		gridPaint.setColor(0xFF3A3A3A);
		gridPaint.setStyle(Paint.Style.STROKE);
		chart.drawRect(0, 0, bottomArea.width-1, bottomArea.height-1, this.chartPaint);
		// 虛線
		gridPaint.setPathEffect(new DashPathEffect(new float[] {2,2}, 0));

		// Integer division: height 101 and 4 grid lines give a step of 20, with lines at 20, 40,
		// 60 and 80.
		float valueStep = (bottomArea.height-1) / (gridLines+1);
		
		for (int i=1; i<=gridLines; i++) {
			chart.drawLine(0, valueStep*i, bottomArea.width, valueStep*i, gridPaint);
		}
		
		// draw line
		if ((this.series != null) && (this.dataSize > 0)) {
			Paint linePaint = chartPaint;
			linePaint.reset();
			
			int period = Math.min(Math.min(this.periods[0], this.periods[1]), Math.min(this.periods[2], this.periods[3]));
			ChartPainter.drawLineSeries(chart, ChartPainter.getColor(0), bottomArea.width, bottomArea.height, cursor, range, values, period);
			// draw selected mark
			if (cursor.selectedIndex != -1) {
				int fromX = (cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth*2);
				// Integer arithmetic centres the marker on the bar: offset 3 with barWidth 6 gives
				// fromX 36 and x = 41 / 2 = 20, inside the bar's pixels 18..23.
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
			// Axis labels round half up to two decimals.
			overlayFormat.setRoundingMode(RoundingMode.HALF_UP);
			ChartPainter.drawAxisLabels(chart, bottomArea, cursor, range, this.textSize, this.gridLines, overlayFormat);
		}	
	}

	@Override
	public void setParams(IndicatorParams params) {
		// Any other IndicatorParams type throws ClassCastException here.
		this.settings = (FourPeriodSettings)params;
		
		// Refers to the settings' own array rather than a copy, so edits to it take effect only on
		// the next computeValues.
		this.periods = this.settings.periods;
		
		computeValues();
	}

	@Override
	public void setGridLineCount(int lines) {
		this.gridLines = lines;
	}

}
