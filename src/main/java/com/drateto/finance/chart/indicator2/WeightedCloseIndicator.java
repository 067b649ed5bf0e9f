/*
 * Computes a weighted close for each bar, (2 × high + low + close) / 4, into a single-row values
 * table. Range, text and drawing are left to inherited helpers and ChartPainter. setData and
 * setDataAt store the series and rebuild the table. The indicator has no parameters, so
 * createParams returns null and setParams ignores its argument.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.lang.reflect.Array;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class WeightedCloseIndicator extends AbstractIndicator {
	public static String NAME = "WC";
	
	private double[][] values;
	
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	
	public WeightedCloseIndicator() {
		this.lineCount = 1;
		this.format = priceFormat;
		// One text template per line, with the formatted value in place of %s.
		this.formats = new String[]{"WC:%s"};
	}
	
	@Override
	public String getTitle() {
		return NAME;
	}
	
	@Override
	public void layoutRange(ChartArea mainArea, ChartArea bottomArea,
			ChartCursor cursor, ValueRange range) {
		computeRange(mainArea, bottomArea, cursor, range, values);
	}
	
	public synchronized void computeValues() {
		this.size = 0;
		if (data != null) {
			BarSeries barSeries = (BarSeries)data;
			this.size = barSeries.getLastIndex();
			// One row per line; lineCount is 1, so only row 0 is filled.
			int[] dims = {this.lineCount, barSeries.getLastIndex()};
			this.values = (double[][])Array.newInstance(double.class, dims);
			
			for (int i=0; i < barSeries.getLastIndex(); i++) {
				// Example: high 10, low 8 and close 9 give (20 + 8 + 9) / 4 = 9.25.
				this.values[0][i] = (barSeries.getHigh(i)*2 + barSeries.getLow(i) + barSeries.getClose(i)) / 4;
			}
		}
	}
	
	@Override
	public void setDataAt(ChartData data, int seconds) {
		if (data instanceof BarSeries) {
			this.data = (BarSeries)data;
			computeValues();
		}
	}
	
	@Override
	public void setData(ChartData data) {
		if (data instanceof BarSeries) {
			this.data = (BarSeries)data;
			computeValues();
		}
	}
	
	@Override
	public void drawChart(Canvas chart, ChartArea bottomArea,
			ChartCursor cursor, ValueRange range) {
		
		// draw grid
		ChartPainter.drawDashedGrid(chart, bottomArea, gridLineCount);
		
		// draw line
		if (this.data != null) {
			paint.reset();
			
			for (int j=0; j<this.lineCount; j++) {
				// Every bar from index 0 has a value, so this passes 0 where the other indicators
				// pass the period before which their values stay zero.
				ChartPainter.drawLineSeries(chart, ChartPainter.getColor(j), bottomArea.width, bottomArea.height, cursor, range, values[j], 0);
			}
			
			// draw selected mark
			ChartPainter.drawVerticalMarker(chart, bottomArea, cursor);
		}
	}

	@Override
	public String formatValue(int lineIndex, ChartCursor cursor) {
		return formatLine(lineIndex, cursor, values);
	}
	
	@Override
	public IndicatorParams createParams() {
		return null;
	}
	
	@Override
	public void setParams(IndicatorParams params) {}
	
	@Override
	public void drawOverlay(Canvas chart, ChartArea bottomArea, ChartCursor cursor, ValueRange range) {
		// draw labels
		if (this.data != null) {
			// Axis labels round half up to two decimals.
			decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
			ChartPainter.drawAxisLabels(chart, bottomArea, cursor, range, textSize, gridLineCount, decimalFormat);
		}
	}
}
