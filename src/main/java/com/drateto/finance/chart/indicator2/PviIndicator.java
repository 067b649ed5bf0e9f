/*
 * Computes a positive volume index: a single line that starts at 100 and moves with the bar high
 * only on bars where volume rose. The series, size, lineCount and paint live in inherited
 * AbstractIndicator state. Range, trend and value text come from its computeRange, getTrendAt and
 * formatLine helpers, applied to values.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PviIndicator extends AbstractIndicator
{
	public static String indicatorName;
	
	static
	{
		indicatorName = "PVI";
	}
	
	
	
	private double[][] values;
	
	
	private DecimalFormat formatter = new DecimalFormat("0.00");
	
	public PviIndicator()
	{
		super();
		this.format = priceFormat;
		lineCount = 1;
		formats = new String[]{"%s"};
	}
	
	public String getTitle()
	{
		return indicatorName;
	}

	public void layoutRange(ChartArea body_area, ChartArea indicator_area,
			ChartCursor cursor, ValueRange leftRange)
	{
		computeRange(body_area, indicator_area, cursor, leftRange, values);
	}

	public void setDataAt(ChartData data, int index)
	{
		if (data instanceof BarSeries){			
			
			this.data = (BarSeries)data;
			recalculate();
		}
	}

	public void setData(ChartData data)
	{
		if (data instanceof BarSeries){			
			
			this.data = (BarSeries)data;
			recalculate();
		}
	}

	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range)  {
		ChartPainter.drawDashedGrid(canvas, area, gridLineCount);
		
		if(data != null) {			
			paint.reset();
			
			for(int i = 0; i < lineCount; i++) {
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i), area.width, area.height,
						cursor, range, values[i], 0);
			}
			
			ChartPainter.drawVerticalMarker(canvas, area, cursor);
		}
	}

	// Index changes only on bars whose volume rose over the previous bar.
	private synchronized void recalculate() {
		// size is reset first so that it reads 0 when there is no series.
		size = 0;
		
		if(data != null) {
			values = new double[1][((BarSeries)data).getLastIndex()];
			
			BarSeries series = (BarSeries)data;
			size = series.getLastIndex();
			
			// Bar 0 is the base of 100 when the series has any bars.
			if(series.getLastIndex() > 0) {
				values[0][0] = 100;
			}
			
			for(int i = 1; i < series.getLastIndex(); i++) {
				// A zero previous high gives 0 instead of dividing by zero, and every later value
				// then stays 0, since both branches below scale or copy the previous value.
				if(series.getHigh(i - 1) == 0) {
					values[0][i] = 0;
				}
				else if(series.getVolume(i - 1) < series.getVolume(i)) {
					// Scales the previous value by the relative change in high, so 100 with highs
					// of 50 then 55 gives 110.
					values[0][i] = values[0][i - 1] + 
						((series.getHigh(i) - series.getHigh(i - 1)) *
						values[0][i-1]) / series.getHigh(i - 1);
				}
				else {
					values[0][i] = values[0][i - 1];
				}
			}
		}
	}

	public int getLineCount()
	{
		return lineCount;
	}

	public int getTrend(int line, ChartCursor cursor)
	{
		return getTrendAt(line, cursor, values);
	}

	public String formatValue(int line, ChartCursor cursor)
	{
		return formatLine(line, cursor, values);
	}

	public IndicatorParams createParams()
	{
		return null;
	}

	public void setParams(IndicatorParams params)
	{	
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		if (data != null){
			// The rounding mode is set on every overlay draw, before the axis labels use the
			// formatter.
			formatter.setRoundingMode(RoundingMode.HALF_UP);
			ChartPainter.drawAxisLabels(canvas, area, cursor, range,
		    		textSize, gridLineCount, formatter);
		}
	}
}
