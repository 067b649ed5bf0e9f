/*
 * Draws price bars from a BarSeries: for each bar, a vertical stroke from low to close, a left
 * tick at open and a right tick at high. setData rescans the whole series for its extremes, while
 * setDataAt only folds one bar into them. layoutRange sets the visible value range, which
 * drawChart and drawOverlay then map to pixels. The indicator has no editable parameters, so
 * getParams and createParams return null.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.text.DecimalFormat;

public class OhlcIndicator extends AbstractIndicator
{
	private BarSeries dataSeries = null;
	private DecimalFormat formatter = new DecimalFormat("0.00");
	/**
	 * Running largest getLow and smallest getClose over the series, kept by recalculateRange and
	 * setDataAt.
	 */
	private double maxValue = 0;
	private double minValue = 0;
	private Paint paint = new Paint();
	private int dataCount;
	
	private int gridLines = 3;
	
	public static String formulaName;

	static
	{
		formulaName = config.getProperty("FORMULA_NAME_OHLC");
	}
	
	private synchronized void recalculateRange()
	{
		// Reset first so that a null series leaves dataCount at 0, which the draw methods test
		// before reading bars.
		dataCount = 0;
		
		if(dataSeries != null)
		{
			dataCount = dataSeries.getLastIndex();
			
			// Seeds both extremes from bar 0 and then scans the rest, which is why the loop starts
			// at 1.
			maxValue = dataSeries.getLow(0);
			minValue = dataSeries.getClose(0);
			
			double temp;
			
			for(int i = 1; i < dataCount; i++)
			{
				temp = dataSeries.getLow(i);				
				if(maxValue < temp)
				{
					maxValue = temp;
				}
				
				temp = dataSeries.getClose(i);				
				if(minValue > temp)
				{
					minValue = temp;
				}
			}
		}
	}
	
	public int getLineCount()
	{
		return 0;
	}

	public String formatValue(int line, ChartCursor cursor)
	{
		return "";
	}

	public int getTrend(int line, ChartCursor cursor)
	{		
		return 0;
	}
	
	public String getTitle()
	{
		return formulaName;
	}

	public IndicatorParams getParams()
	{
		return null;
	}

	public void layoutRange(ChartArea body_area, ChartArea indicator_area,
			ChartCursor cursor, ValueRange leftRange)
	{		
		if(dataSeries != null && dataCount > 0)
		{
			// A throwaway TextPaint measures one text line's height at the current textSize.
			TextPaint paint = new TextPaint();
			paint.setTextSize(textSize);
			Paint.FontMetrics fm = paint.getFontMetrics();
			float textHeight = fm.bottom - fm.top;
			
			int start = Math.max(0, cursor.startIndex);
			// Last visible bar is one past what fits in the width, clamped to the series end;
			// startIndex 10, width 300 and barWidth 10 give 41 when the series is long enough.
			int end = Math.min(dataCount - 1, cursor.startIndex + (body_area.width) / cursor.barWidth + 1);
			leftRange.maxValue = dataSeries.getLow(start);
			leftRange.minValue = dataSeries.getClose(start);
			
			double temp;
			
			for(int i = start + 1; i <= end; i++)
			{
				 temp = dataSeries.getLow(i);
				 leftRange.maxValue = Math.max(leftRange.maxValue, temp);
				
				 temp = dataSeries.getClose(i);
				 leftRange.minValue = Math.min(leftRange.minValue, temp);
			}
			
			// Leave room for one text line above and below the bars.
			double yUnit = (leftRange.maxValue - leftRange.minValue) / (body_area.height - 2 * textHeight);
			// yUnit is value per pixel over the height minus two text lines, so padding each side
			// by one text height lets the bars fill the rest. For example, a range of 100 to 110
			// with height 220 and text height 10 gives yUnit 0.05 and a final range of 99.5 to
			// 110.5.
			leftRange.maxValue += textHeight * yUnit;
			leftRange.minValue -= textHeight * yUnit;
		}
	}

	public IndicatorParams createParams()
	{
		return null;
	}

	public void setDataAt(ChartData data, int index)
	{
		if(data == null)
		{
			this.dataSeries = null;
			recalculateRange();
		}
		else if(data instanceof BarSeries)
		{
			// The reference is replaced only when a different series arrives, and the extremes are
			// widened with this one bar instead of being rescanned.
			if(this.dataSeries != data)
			{
				this.dataSeries = (BarSeries)data;
			}
			
			double temp = dataSeries.getLow(index);
			if(maxValue < temp)
			{
				maxValue = temp;
			}
			
			temp = dataSeries.getClose(index);
			if(minValue > temp)
			{
				minValue = temp;
			}
			
			dataCount = dataSeries.getLastIndex();
		}
	}

	public void setData(ChartData data)
	{
		if(data == null)
		{
			this.dataSeries = null;
			recalculateRange();
		}
		else if(data instanceof BarSeries)
		{
			this.dataSeries = (BarSeries)data;
			recalculateRange();
		}
	}
	
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range)
	{
		// Reset clears the dash effect and the marker stroke width left over from the previous
		// call.
		paint.reset();
		paint.setColor(0xff3a3a3a);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, 0, area.width-1, area.height-1, paint);
		
		paint.setPathEffect(new
                DashPathEffect(new float[]{2,2}, 0));
		
		// gridLines dashed lines split the height into gridLines + 1 bands. For example, bottom 201
		// with gridLines 3 gives lines at 50, 100 and 150.
		float gridWidth = (area.height-1)/(gridLines+1);
        for(int i=1; i<=gridLines; i++)
        {
        	canvas.drawLine(0, gridWidth*(i), area.width, gridWidth*i, paint);
        }
        
        if(dataSeries != null && dataCount > 0)
		{
        	// Reset again so that the bars are drawn solid, without the grid's dash effect.
        	paint.reset();
        	paint.setTextSize(textSize);
        	
        	// Here yUnit is pixels per value unit, the inverse of the yUnit in layoutRange.
        	double yUnit = area.height / (range.maxValue - range.minValue);
        	
        	double maxH = Double.MIN_VALUE;
        	float maxX = 0;
        	
        	double minL = Double.MAX_VALUE;
        	float minX = 0;
        	
        	int start = Math.max(0, cursor.startIndex);
			int end = Math.min(dataCount - 1, cursor.startIndex + (area.width) / cursor.barWidth + 1);
			double open, high, low, close;
			float x, right, centerX;
			int oy, hy, ly, cy;
			
			for(int i = start; i <= end; i++)
			{
				// Each bar owns barWidth pixels starting at x; for barWidth 10 and a bar two
				// places after startIndex, x is 20, right is 29 and centerX is 24.5.
				x = (i - cursor.startIndex) * cursor.barWidth;
				right = (i - cursor.startIndex + 1) * cursor.barWidth - 1;
				centerX = (x + right) / 2;
				
				open  = dataSeries.getOpen(i);
				// Screen y is flipped: range.minValue maps to area.height and range.maxValue maps
				// to 0.
				oy = (int)(area.height - (open - range.minValue) * yUnit);
				high  = dataSeries.getHigh(i);
				hy = (int)(area.height - (high - range.minValue) * yUnit);
				low   = dataSeries.getLow(i);
				ly = (int)(area.height - (low - range.minValue) * yUnit);
				close = dataSeries.getClose(i);
				cy = (int)(area.height - (close - range.minValue) * yUnit);

				// Colour comes from comparing open with high: red when open is below, green when
				// above, white when they are equal.
				if(open < high)
				{
					paint.setColor(0xffff0000);
				}
				else if(open > high)
				{
					paint.setColor(0xff00ff00);
				}
				else
				{
					paint.setColor(0xffffffff);
				}
						
				canvas.drawLine(centerX, ly, centerX, cy, paint);
				canvas.drawLine(x, oy, centerX, oy, paint);
				canvas.drawLine(centerX, hy, right, hy, paint);
				

				// Tracks the largest low and the smallest close among the visible bars, with their
				// x positions, for the two labels drawn after the loop.
				if(maxH < low)
				{
					maxH = low;
					maxX = centerX;
				}
				
				if(minL > close)
				{
					minL = close;
					minX = centerX;
				}
			}
			
			Rect bounds = getBounds(area);
			
			ChartDrawUtil.drawTextLabel(canvas, paint, 4, 0xffff0000, 0,
					formatter.format(maxH), 0, maxX, 1,
					0, bounds, null);
			
			ChartDrawUtil.drawTextLabel(canvas, paint, 4, 0xff00ff00, 0,
					formatter.format(minL), 0, minX, 2,
					area.height, bounds, null);
			
			x = ((dataCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
			
			// Draw horizontal line at the last bar's value.
			high = dataSeries.getHigh(dataCount - 1);
			hy = (int)(area.height - (high - range.minValue) * yUnit);
			
			paint.setColor(0xffb8b8b8);
			canvas.drawLine(0, hy, area.width, hy, paint);
			
			// Draw selected marker.
			if(cursor.selectedIndex != -1)
			{
				// Centre of the selected bar, the same point as centerX in the loop.
				x = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
				
				high = dataSeries.getHigh(cursor.selectedIndex);
				hy = (int)(area.height - (high - range.minValue) * yUnit);
				
				paint.setColor(0xffffb600);
				// Thicker stroke for the selection; it stays on paint until the next drawChart
				// resets it.
				paint.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(0, hy, area.width, hy, paint);
				canvas.drawLine(x, 0, x, area.height, paint);
			}
		}
	}

	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range)
	{
		if(dataSeries != null)
		{
			// Axis labels are drawn whenever a series is set, even when it has no bars.
			ChartPainter.drawAxisLabels(canvas, area, cursor, range,
		    		textSize, gridLines, formatter);
			
			TextPaint paint = new TextPaint();
			paint.setTextSize(textSize);
			
			if(dataCount > 0)
			{
				double yUnit = area.height / (range.maxValue - range.minValue);
				
				if(dataSeries != null && dataCount > 0)
				{
					double v;
					String value;
					int y;
					
					// Tags the last bar's high at the right edge, at the height of the grey line
					// drawn in drawChart.
					v = dataSeries.getHigh(dataCount - 1);
					value = formatter.format(v);
					y = (int)(area.height - (v - range.minValue) * yUnit);
					
					Rect[] holes = {
						new Rect(0, -1, area.width, -2),
						new Rect(0, area.height + 1, area.width, area.height + 2)
					};
					
					ChartDrawUtil.drawTextLabelBounded(canvas, paint, 4,
							0xff000000, 0xffb8b8b8, value, 2, area.width, 0,
							y, getBounds(area), holes, ChartDrawUtil.defaultPrecision, true);
						
					// The selected bar gets a second tag in the marker colour.
					if(cursor.selectedIndex != -1)
					{
						v = dataSeries.getHigh(cursor.selectedIndex);
						value = formatter.format(v);
						y = (int)(area.height - (v - range.minValue) * yUnit);
						
						ChartDrawUtil.drawTextLabelBounded(canvas, paint, 4,
								0xff000000, 0xffffb600, value, 2, area.width, 0,
								y, getBounds(area), null, ChartDrawUtil.defaultPrecision, true);
					}
				}
			}
		}
	}

	public void setParams(IndicatorParams params)
	{
		// Ignores the argument, since there are no parameters, and only rescans the series.
		recalculateRange();
	}

	public void setGridLineCount(int lines)
	{
		// Takes effect on the next drawChart and drawOverlay.
		gridLines = lines;		
	}
	
	public void setPrecision(int precision)
	{
		// Precision 3 to 6 gives that many decimals, and any other value falls back to two.
		this.precision = precision;
		
		if(this.precision == 3)
		{
			formatter = new DecimalFormat("0.000");
		}
		else if(this.precision == 4)
		{
			formatter = new DecimalFormat("0.0000");
		}
		else if(this.precision == 5)
		{
			formatter = new DecimalFormat("0.00000");
		}
		else if(this.precision == 6)
		{
			formatter = new DecimalFormat("0.000000");
		}
		else
		{
			formatter = new DecimalFormat("0.00");
		}
	}
}
