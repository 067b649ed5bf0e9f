/*
 * Computes and draws a three-line directional movement study for a bar series. Rows 0 and 1 of
 * values hold +DI and -DI and row 2 holds ADX, and computeDmi rebuilds all three whenever setData,
 * setDataAt or setParams changes the series or the period. layoutRange then sizes the value range
 * from the visible bars, drawChart plots each row over a dashed grid with a selection marker, and
 * drawOverlay adds axis labels. formatValue and getTrend read values at the cursor bar; an
 * unselected cursor means the last bar.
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

public class DirectionalMovementIndex extends AbstractIndicator
{
	public static String formulaName = "DMI";

	private BarSeries series = null;	
	/**
	 * Settings last passed to setParams; the period is copied out of it there, so values only
	 * follow a new period after setParams runs.
	 */
	private SinglePeriodSettings params6;
	private int period;
	/**
	 * Three rows indexed by line number (0 +DI, 1 -DI, 2 ADX), each barCount long; entries before
	 * the first computed bar keep their default 0.
	 */
	private double[][] values;
	/**
	 * Taken from series.getLastIndex() and used as the number of bars; 0 while no series is set.
	 */
	private int barCount;
	private DecimalFormat valueFormat = new DecimalFormat("0.00");
	private DecimalFormat valueFormat2 = new DecimalFormat("0.00");
	/**
	 * Also bounds the row loops in layoutRange and drawChart.
	 */
	private int lineCount9 = 3;
	
	private Paint paint42 = new Paint();
	/**
	 * Number of dashed horizontal lines inside the border; also passed to the axis labels in
	 * drawOverlay.
	 */
	private int gridLines = 4;
	
	public DirectionalMovementIndex()
	{
		// setParams runs computeDmi, which with no series yet only sets barCount to 0.
		this.setParams(new SinglePeriodSettings());
		
	}
	
	@Override
	public int getLineCount() 
	{
		return lineCount9;
	}

	/**
	 * Builds legend text such as "+DI14:25.30" from the line prefix, the period and the value at
	 * the selected bar, or at the last bar when selectedIndex is -1; without data only the prefix,
	 * period and colon are shown.
	 */
	@Override
	public String formatValue(int lineNum, ChartCursor cursor) 
	{
		int cursorIndex = cursor.selectedIndex;
		if (cursorIndex == -1) cursorIndex = barCount - 1;
		StringBuffer buffer = new StringBuffer();
		switch(lineNum) 
		{
			case 0: buffer.append("+DI");
					break;
			case 1: buffer.append("-DI");
					break;
			case 2: buffer.append("ADX");
					break;
		}
		buffer.append(period);
		buffer.append(":");
		if (series != null && barCount > 0) 
		{
			double value = values[lineNum][cursorIndex];
			buffer.append(valueFormat.format(value));
		}
		return buffer.toString();	}

	/**
	 * Returns 1 when the line rose from the previous bar to the cursor bar, -1 when it fell, and 0
	 * when unchanged, at bar 0, or without data.
	 */
	@Override
	public int getTrend(int lineNum, ChartCursor cursor) 
	{
		if (series != null && barCount > 0) 
		{
			int cursorIndex = cursor.selectedIndex;
			if (cursorIndex == -1) cursorIndex = barCount - 1;

			double currentValue = values[lineNum][cursorIndex];

			if (cursorIndex > 0) 
			{
				double lastValue = values[lineNum][cursorIndex - 1];
				if (lastValue > currentValue) return -1;
				if (lastValue < currentValue) return 1;
			}
		}
		return 0;
	}

	@Override
	public String getTitle() 
	{
		return formulaName;
	}

	@Override
	public IndicatorParams getParams() 
	{
		return params6;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea barArea, ChartCursor cursor, ValueRange range) 
	{
		if (series != null && barCount > 0) 
		{
			// compute range for visible bars
			int leftLimit = Math.max(0, cursor.startIndex);
			// Visible bars are area.width / barWidth plus one partly shown bar, clamped to the
			// last bar.
			int rightLimit = Math.min(barCount - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
			// Double.MIN_VALUE is the smallest positive double, so the maximum starts just above
			// 0; if every visible value is 0 it never changes and the check below replaces it with
			// 99.
			range.maxValue = Double.MIN_VALUE;
			range.minValue = Double.MAX_VALUE;
			for (int i = 0; i < lineCount9; i++) 
			{
				for (int j = leftLimit; j <= rightLimit; j++) 
				{
					range.maxValue = Math.max(range.maxValue, values[i][j]);
					range.minValue = Math.min(range.minValue, values[i][j]);
				}
			}
			
			if(range.maxValue == Double.MIN_VALUE)
				range.maxValue = 99;
			
			// This holds when no bar was scanned, for example when startIndex lies past the last
			// bar.
			if(range.minValue == Double.MAX_VALUE)
				range.minValue = -0.0;
			
			// The final bounds are also copied into the inherited offsetX and offsetY fields.
			offsetX = range.maxValue;
			offsetY = range.minValue;
		}
	}

	@Override
	public IndicatorParams createParams() 
	{
		return new SinglePeriodSettings();
	}

	/**
	 * The index is ignored: any BarSeries replaces the series and all three lines are recomputed
	 * from scratch; other data types are ignored.
	 */
	@Override
	public void setDataAt(ChartData data, int index) 
	{
		if (data instanceof BarSeries) 
		{
			this.series = (BarSeries)data;
			computeDmi();
		}
	}

	@Override
	public void setData(ChartData data) 
	{
		if (data instanceof BarSeries) 
		{
			this.series = (BarSeries)data;
			computeDmi();
		}
	}

	/**
	 * Fills values in one pass from bar period to barCount-1. Bar period seeds the averages over
	 * the last period bars; each later bar updates them as (old*(period-1)+new)/period. Bars j-1
	 * and i-1 are read, so period must be at least 1. ADX starts at bar 2*period.
	 */
	private synchronized void computeDmi() 
	{
		this.barCount = 0;
		if (series != null) 
		{
			this.barCount = series.getLastIndex();
			values = new double[3][barCount];
			// a holds the running averages: a[0] the range term, a[1] and a[2] the two directional
			// moves. b[0] sums DX values for the ADX seed and b[1] is the current bar's DX.
			double[] a = {0, 0, 0};
			double[] b = {0, 0};
			
			for (int i = period; i < barCount; i++) 
			{
				if (i == period)
				{
					a[0] = 0;
					a[1] = 0;
					a[2] = 0;
					for(int j = i; j > i - period; j--)
					{
						// m is the largest of 0 and three differences among this bar's low and
						// close and the previous high, so it never goes below 0.
						double m = 0;
						
						if(series.getLow(j) - series.getClose(j) > m)
							m = series.getLow(j) - series.getClose(j);
						
						if(series.getLow(j) - series.getHigh(j-1) > m)
							m = series.getLow(j) - series.getHigh(j-1);
						
						if(series.getHigh(j-1) - series.getClose(j) > m)
							m = series.getHigh(j-1) - series.getClose(j);
						
						a[0] = a[0] + m;
						
						// A bar adds to a[1] only when its low rose and that rise beats the
						// close's fall; the next test is the mirror case, so a bar adds to at most
						// one of a[1] and a[2], and to neither on a tie.
						if(series.getLow(j) - series.getLow(j-1) > 0 && series.getLow(j) - series.getLow(j-1) > series.getClose(j-1) - series.getClose(j))
							a[1] = a[1] + (series.getLow(j) - series.getLow(j-1));
						
						if(series.getClose(j-1) - series.getClose(j) > 0 && series.getLow(j) - series.getLow(j-1) < series.getClose(j-1) - series.getClose(j))
							a[2] = a[2] + (series.getClose(j-1) - series.getClose(j));
					}

					a[0] = a[0]/period;
					a[1] = a[1]/period;
					a[2] = a[2]/period;
					
					// Each DI is its average move as a percent of the average range a[0]. If a[0]
					// is 0, both DIs are 0.
					values[0][i] = a[0] == 0 ? 0 : a[1]*100/a[0];
					values[1][i] = a[0] == 0 ? 0 : a[2]*100/a[0];	
				}
				else
				{
					double m = 0;

					if(series.getLow(i) - series.getClose(i) > m)
						m = series.getLow(i) - series.getClose(i);
					
					if(series.getLow(i) - series.getHigh(i-1) > m)
						m = series.getLow(i) - series.getHigh(i-1);
					
					if(series.getHigh(i-1) - series.getClose(i) > m)
						m = series.getHigh(i-1) - series.getClose(i);
					
					// Example: period 14, old a[0] 2.0 and m 3.0 give (3 + 2*13)/14 = 29/14, about
					// 2.07.
					a[0] = (m + a[0]*(period - 1))/period;
					
					// When the test fails the average still decays by the factor
					// (period-1)/period.
					if(series.getLow(i) - series.getLow(i-1) > 0 && series.getLow(i) - series.getLow(i-1) > series.getClose(i-1) - series.getClose(i))
						a[1] = (a[1]*(period - 1) + (series.getLow(i) - series.getLow(i-1)))/period;
					else
						a[1] = (a[1]*(period - 1))/period;
					
					if(series.getClose(i-1) - series.getClose(i) > 0 && series.getLow(i) - series.getLow(i-1) < series.getClose(i-1) - series.getClose(i))
						a[2] = (a[2]*(period - 1) + series.getClose(i-1) - series.getClose(i))/period;
					else
						a[2] = (a[2]*(period - 1))/period;
					
					values[0][i] = a[0] == 0 ? 0 : a[1]*100/a[0];
					values[1][i] = a[0] == 0 ? 0 : a[2]*100/a[0];
					
					// ADX is seeded at bar 2*period with the mean of |DX| over bars period+1
					// through 2*period, all already computed; later bars smooth it the same way as
					// the averages above.
					if(i == 2*period)
					{
						b[0] = 0;
						
						for(int j = i; j > i - period; j--)
						{							
							// DX is |+DI - -DI| * 100 / (+DI + -DI), e.g. +DI 30 and -DI 10 give
							// 20*100/40 = 50; it is 0 when both DIs are 0.
							b[1] = (values[0][j] + values[1][j]) == 0 ? 0 : (values[0][j] - values[1][j])*100/(values[0][j] + values[1][j]);
							
							if(b[1] < 0)
								b[1] = -1*b[1];
							
							b[0] = b[0] + b[1];
						}
						
						values[2][i] = b[0]/period;
					}
					else if(i > 2*period)
					{
						b[1] = (values[0][i] + values[1][i]) == 0 ? 0 : (values[0][i] - values[1][i])*100/(values[0][i] + values[1][i]);
						
						if(b[1] < 0)
							b[1] = -1*b[1];
						
						values[2][i] = (values[2][i-1]*(period -1)+b[1])/period;
					}
				}

			}
		}
	}

	/**
	 * The border and dashed grid are drawn even without data; the lines and the selection marker
	 * need a series with bars.
	 */
	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) 
	{
		// draw border
		paint42.reset();
		paint42.setColor(0xFF3A3A3A);
		paint42.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, 0, area.width - 1, area.height - 1, paint42);
		
		// draw gride
		paint42.setPathEffect(new DashPathEffect(new float[]{2f, 2f}, 0));
		// gridLines lines split the height into gridLines+1 bands, e.g. 4 lines at steps of
		// (height-1)/5.
		float yStep = (area.height - 1) / (gridLines + 1);
		for (int i = 1; i <= gridLines; i++)
		{
			canvas.drawLine(0, yStep * i, area.width, yStep * i,  paint42);
		}		
		
		if (series != null && barCount > 0) 
		{
			paint42.reset();

			for (int i = 0; i < lineCount9; i++) 
			{
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i), area.width, area.height, cursor, range, values[i], period);
			}

			// highlight selected vertical data value
			if (cursor.selectedIndex != -1) 
			{
				// Centre of the selected bar, (barWidth-1)/2 +
				// (selectedIndex-startIndex)*barWidth; e.g. barWidth 7 and offset 3 give (6 +
				// 42)/2 = 24.
				float markerX = (cursor.barWidth - 1 + (cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2)) / 2;				
				paint42.setColor(0xFFFFB600);
				paint42.setStrokeWidth(ChartPainter.markerWidth);			
				canvas.drawLine(markerX, 0, markerX, area.height, paint42);
			}
		}
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) 
	{
		if (series != null) 
		{
			// Axis labels use two decimals rounded half up.
			valueFormat2.setRoundingMode(RoundingMode.HALF_UP);
			ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, valueFormat2);
		}
	}

	/**
	 * Casts to SinglePeriodSettings, so any other params type throws ClassCastException; the
	 * period is copied and all lines are recomputed.
	 */
	@Override
	public void setParams(IndicatorParams params) 
	{
		this.params6 = (SinglePeriodSettings)params;
		period = params6.period;
		this.computeDmi();
	}

	@Override
	public void setGridLineCount(int lines) 
	{
		this.gridLines = lines;
	}
}
