/*
 * Computes, for each of two periods, the percentage of bars within the trailing window whose high
 * beat the previous bar's high, shown on a fixed 0 to 100 scale. The periods array is the settings
 * object's own values array. setParams and both data calls rerun recalculate, and the draw, format
 * and trend methods then read from values.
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

import java.text.DecimalFormat;

public class PsyIndicator extends AbstractIndicator
{
	private BarSeries dataSeries = null;
	private DecimalFormat formatter = new DecimalFormat("0.00");
	private LongPeriodPairSettings settings;
	private int[] periods;
	private double[][] values;
	
	private int lineCount = 0;
	private Paint paint = new Paint();
	private int gridLines = 4;
	
	private int count;
	
	public static String indicatorName;

	static
	{
		indicatorName = "PSY";
	}
	
	public PsyIndicator()
	{
		// Runs recalculate while there is no series yet, which only sets count to 0.
		setParams(new LongPeriodPairSettings());
	}
	
	// Percentage of rising bars within each period.
	private synchronized void recalculate()
	{
		count = 0;
		
		if(dataSeries != null)
		{
			count = dataSeries.getLastIndex();
			// Two rows of count entries; entries before each period's first full window stay 0.
			values = new double[2][count];
			
			for(int i = 0; i < periods.length; i++)
			{
				for(int j = periods[i]; j < count; j++)
				{
					float raise = 0;
					
					// Scans the window back from j; since j starts at periods[i], k - 1 never goes
					// below 0. For period 3 and j 5, bars 5, 4 and 3 are compared with bars 4, 3
					// and 2, and two rises give 66.67.
					for(int k = j; k > j - periods[i]; k--)
					{
						if(dataSeries.getHigh(k) > dataSeries.getHigh(k - 1))
						{
							raise += 1;
						}
					}
					
					values[i][j] = (raise * 100) / periods[i];
				}
			}
		}
	}

	public int getLineCount()
	{
		return lineCount;
	}

	public String formatValue(int line, ChartCursor cursor)
	{
		StringBuffer builder = new StringBuffer();
		builder.append(periods[line]);
		builder.append("T:");
		
		if(dataSeries != null && count > 0)
		{
			int index = cursor.selectedIndex;
			
			// With no selection the last computed bar is shown, formatted after the period, as in
			// 13T:50.00.
			if(index == -1)
			{
				index = count - 1;
			}
			
			double value = values[line][index];
			builder.append(formatter.format(value));
		}
		
		return builder.toString();
	}

	public int getTrend(int line, ChartCursor cursor)
	{
		if(dataSeries != null && count > 0)
		{
			int index = cursor.selectedIndex;
			
			if(index == -1)
			{
				index = count - 1;
			}
			
			double value = values[line][index];			
			
			// Returns 1 or -1 when the value rose or fell from the previous bar, and 0 when it is
			// equal or at the first bar.
			if(index > 0)
			{
				double prevValue = values[line][index - 1];
				if(prevValue > value)
				{
					return -1;
				}
				else if(prevValue < value)
				{
					return 1;
				}
			}
		}
		
		return 0;
	}
	
	public String getTitle()
	{
		return indicatorName;
	}

	public IndicatorParams getParams()
	{
		return settings;
	}

	public void layoutRange(ChartArea body_area, ChartArea indicator_area,
			ChartCursor cursor, ValueRange leftRange)
	{		
		// The scale is fixed at 0 to 100 and is also stored in the inherited rangeMax and
		// rangeMin.
		leftRange.maxValue = 100;
		leftRange.minValue = 0;

		rangeMax = leftRange.maxValue;
		rangeMin = leftRange.minValue;
	}

	public IndicatorParams createParams()
	{
		return new LongPeriodPairSettings();
	}

	public void setDataAt(ChartData data, int index)
	{
		// The whole series is recomputed regardless of index.
		if (data instanceof BarSeries){
			dataSeries = (BarSeries) data;
			recalculate();
		}
	}

	public void setData(ChartData data)
	{
		if (data instanceof BarSeries){
			dataSeries = (BarSeries) data;
			recalculate();
		}
	}
	
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
		ChartPainter.drawDashedGrid(canvas, area, gridLines);
		
		if (dataSeries != null && count > 0){
			paint.reset();
			
			for(int i = 0; i < lineCount; i++)
			{
				ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(i), area.width, area.height,
						cursor, range, values[i], periods[i]);
			}
			
			if(cursor.selectedIndex != -1)
			{
				// Centre of the selected bar, the same formula the OHLC marker uses.
				float x = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
				
				paint.setColor(0xffffb600);
				paint.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(x, 0, x, area.height, paint);
			}
		}
	}

	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range)
	{
		if(dataSeries != null)
		{
			ChartPainter.drawMidLevelLabelsDefault(canvas, area, cursor, range,
		    		textSize, gridLines, formatter);
		}
	}

	public void setParams(IndicatorParams params)
	{
		// Throws ClassCastException for anything other than LongPeriodPairSettings; lineCount is
		// fixed at 2 to match the two rows of values.
		settings = (LongPeriodPairSettings)params;
		lineCount = 2;
		periods = settings.values;
		recalculate();
	}

	public void setGridLineCount(int lines)
	{
		gridLines = lines;
	}
}
