/*
 * Computes on-balance volume as a running total of volume, signed by each bar's change in high. It
 * draws the result as a single line with a dashed grid, a selection marker and axis labels.
 * Setting data, or calling setParams, rebuilds obvValues, which formatValue, getTrend, layoutRange
 * and drawChart read by bar index. The indicator takes no parameters, so getParams and
 * createParams give null.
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
import com.drateto.variable.utility.PriceFormatter;

import java.text.DecimalFormat;

public class OnBalanceVolumeIndicator extends AbstractIndicator {
	
	public static String title = "OBV";
	private BarSeries data = null;
	private double[] obvValues;
	private int dataCount;
	private DecimalFormat f = new DecimalFormat("0");
	private Paint p = new Paint();
	private int gridLines = 4;

	/**
	 * Bar 0 stays 0; each later bar adds its volume when the high rose, subtracts it when the high
	 * fell, and repeats the previous total when the high is equal. Highs 10, 11, 11 and 9 with
	 * volumes 5, 7, 3 and 4 give 0, 7, 7 and 3.
	 */
	private synchronized void computeValues() {
		dataCount = 0;
		if (this.data != null) {
			dataCount = data.getLastIndex();
			obvValues = new double[dataCount];
			for (int i=1; i<dataCount; i++) {
				if (data.getHigh(i) > data.getHigh(i-1)) {
					obvValues[i] = obvValues[i-1] + data.getVolume(i);
				} else if (data.getHigh(i) < data.getHigh(i-1)) {
					obvValues[i] = obvValues[i-1] - data.getVolume(i);
				} else if (data.getHigh(i) == data.getHigh(i-1)) {
					obvValues[i] = obvValues[i-1];
				}
			}
		}
	}
	
	@Override
	public int getLineCount() {
		return 1;
	}

	@Override
	public String formatValue(int lineIndex, ChartCursor cursor) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("OBV");
		buffer.append(":");
		if (data != null && dataCount > 0) {
			int index = cursor.selectedIndex;
			if (index == -1) index = dataCount - 1;
			double value = obvValues[index];
			// The inherited format renders the value, and PriceFormatter abbreviates it by the
			// stock's market type, so stock must be set before any readout.
			buffer.append(PriceFormatter.abbreviateNumber(
					stock.marketType, format.format(value)));
		}
		return buffer.toString();
	}

	@Override
	public int getTrend(int lineIndex, ChartCursor cursor) {
		if (data != null && dataCount > 0) {
			int index = cursor.selectedIndex;
			if (index == -1) index = dataCount - 1;
			double value = obvValues[index];
			// Gives -1 for a fall from the previous bar, 1 for a rise, and 0 when flat or at the
			// first bar.
			if (index > 0) {
				double prevValue = obvValues[index - 1];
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
		return title;
	}

	@Override
	public IndicatorParams getParams() {
		return null;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea dataArea, ChartCursor cursor,
			ValueRange rangeToFill) {
		if (data != null && dataCount > 0) {
			int startIndex = Math.max(0, cursor.startIndex);
			int range = area.width / cursor.barWidth;
			// Covers the bars that fit in the area width plus one, clamped to the last bar.
			int endIndex = Math.min(dataCount-1, cursor.startIndex + range + 1);
			rangeToFill.maxValue = -Double.MAX_VALUE;
			rangeToFill.minValue = Double.MAX_VALUE;
			// Unlike momentum, the range is not centred on zero; it follows the visible minimum
			// and maximum directly.
			for (int i=startIndex; i<=endIndex; i++) {
				rangeToFill.maxValue = Math.max(rangeToFill.maxValue, obvValues[i]);
				rangeToFill.minValue = Math.min(rangeToFill.minValue, obvValues[i]);
			}
			// Used only when startIndex lies past endIndex, so no bar was read.
			if (rangeToFill.maxValue == -Double.MAX_VALUE) rangeToFill.maxValue = 100.0;
			if (rangeToFill.minValue == Double.MAX_VALUE) rangeToFill.minValue = 0.0;
		}
	}

	@Override
	public IndicatorParams createParams() {
		return null;
	}

	@Override
	public void setDataAt(ChartData data, int index) {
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
	public void drawChart(Canvas canvas, ChartArea dataArea, ChartCursor cursor,
			ValueRange range) {
		p.reset();
		p.setColor(0xFF3A3A3A);
		p.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0,0,dataArea.width-1,dataArea.height-1,p);
		p.setPathEffect(new DashPathEffect(new float[]{2,2}, 0));
		// Splits the height minus one into gridLines plus 1 equal gaps; a height of 101 with 4
		// lines gives a spacing of 20.
		float y0 = (dataArea.height-1)/(gridLines+1);
		for (int l=1; l<=gridLines; l++) {
			canvas.drawLine(0, y0*l, dataArea.width, y0*l, p);
		}
		//line
		if (data != null && dataCount > 0) {
			p.reset();
			ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(0), 
					dataArea.width, dataArea.height, cursor, 
					range, obvValues, 1);
			//marker line
			if (cursor.selectedIndex != -1) {
				// x sits at the centre of the selected bar, offset from startIndex in whole bar
				// widths.
				float x0 = (2 * (cursor.selectedIndex-cursor.startIndex) * cursor.barWidth + cursor.barWidth - 1) / 2;
				p.setColor(0xFFFFB600);
				p.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(x0, 0, x0, dataArea.height, p);
			}
		}
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea dataArea, ChartCursor cursor,
			ValueRange range) {
		if (data != null) {
			// Axis labels use the whole-number format f.
			ChartPainter.drawAxisLabels(canvas, dataArea, cursor, range, textSize, gridLines, f);
		}
	}

	@Override
	public void setParams(IndicatorParams params) {
		// The params argument is ignored; the values are only recomputed.
		computeValues();
	}

	@Override
	public void setGridLineCount(int lines) {
		gridLines = lines;
	}
}
