/*
 * Draws a price line through each visible bar's high, colouring each segment by direction and
 * labelling the highest and lowest visible highs. The last bar and any selected bar get a
 * horizontal line and a value tag at the right edge. updateExtremes rescans all bars for the
 * overall extremes and bar count, while setDataAt folds in one bar. layoutRange pads the visible
 * high range so labels fit, and drawChart and drawOverlay map highs to pixels with that range. The
 * study has no parameters and no legend lines.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Color;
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

public class PriceRangeLine extends AbstractIndicator
{
	/**
	 * Display name read from the shared config when the class loads.
	 */
	public static String formulaName = config.getProperty("FORMULA_NAME_CLOSE_LINE");

	private BarSeries series = null;
	private DecimalFormat valueFormat = new DecimalFormat("0.00");	
	/**
	 * Highest and lowest high seen across the series.
	 */
	private double maxValue = 0;
	private double minValue = 0;	
	private int barCount;
	
	private Paint paint41 = new Paint();
	/**
	 * Number of dashed horizontal grid lines; also passed to the axis labels.
	 */
	private int gridLines = 3;
	
	/**
	 * No value lines, so the legend gets nothing from this study; getParams and createParams
	 * return null for the same reason.
	 */
	@Override
	public int getLineCount() 
	{
		return 0;
	}
	
	@Override
	public int getTrend(int lineNum, ChartCursor cursor) 
	{
		return 0;
	}

	@Override
	public String formatValue(int lineNum, ChartCursor cursor) 
	{
		return "";
	}

	@Override
	public String getTitle() 
	{
		return formulaName;
	}

	@Override
	public IndicatorParams getParams() 
	{
		return null;
	}

	/**
	 * Fits the range to the highs of the visible bars, then widens it by one text height at each
	 * end so labels at the top and bottom stay inside.
	 */
	@Override
	public void layoutRange(ChartArea area, ChartArea barArea, ChartCursor cursor, ValueRange range) 
	{
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(textSize);
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// Full text line height in pixels, from top to bottom of the font metrics.
		float textHeight = fontMetrics.bottom - fontMetrics.top;
		
		if (series != null && barCount > 0) 
		{
			// compute range for visible bars
			int leftLimit = Math.max(0, cursor.startIndex);
			// Visible bars = area.width / barWidth, plus one for a partly shown bar, clamped to
			// the last bar. Example: startIndex 10, width 300, barWidth 6 gives 61.
			int rightLimit = Math.min(barCount - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
			
			// Both bounds are seeded from the first visible bar, so the loop starts one bar later.
			range.maxValue = series.getHigh(leftLimit);
			range.minValue = series.getHigh(leftLimit);

			for (int i = leftLimit + 1; i <= rightLimit; i++) 
			{
				range.maxValue = Math.max(range.maxValue, series.getHigh(i));
				range.minValue = Math.min(range.minValue, series.getHigh(i));
			}
			
			// adjust for text height at bottom and top
			double valuePerPixel = (range.maxValue - range.minValue) / (area.height - 2f * textHeight);
			// Example: highs 100 to 110, height 220 and text height 10 give 10/200 = 0.05 per
			// pixel, so the range grows by 0.5 at each end to 99.5..110.5; equal highs give no
			// padding.
			range.maxValue += textHeight * valuePerPixel;
			range.minValue -= textHeight * valuePerPixel;
		}		
	}

	@Override
	public IndicatorParams createParams() 
	{
		return null;
	}

	/**
	 * Incremental update: null clears the series and counts, while a BarSeries folds only the high
	 * at index into the stored extremes and refreshes barCount without rescanning the other bars.
	 */
	@Override
	public void setDataAt(ChartData data, int index) 
	{
		if (data == null) 
		{
			this.series = null;
			updateExtremes();
		} 
		else if (data instanceof BarSeries) 
		{
			if (series != data) 	this.series = (BarSeries)data;

			double low = series.getHigh(index);
			if (maxValue < low) 	maxValue = low;
			if (minValue > low) 	minValue = low;
			barCount = series.getLastIndex();
		}		
	}

	@Override
	public void setData(ChartData data) 
	{
		if (data == null) 
		{
			this.series = null;
			updateExtremes();
		} 
		else if (data instanceof BarSeries) 
		{
			this.series = (BarSeries)data;
			updateExtremes();
		}
	}
	
	/**
	 * Rescans each bar's high from 0 to barCount-1; with no series barCount is 0 and the extremes
	 * keep their old values.
	 */
	private synchronized void updateExtremes() 
	{
		barCount = 0;
		
		if (series != null) 
		{
			barCount = series.getLastIndex();

			maxValue = series.getHigh(0);
			minValue = series.getHigh(0);
			
			for (int i = 1; i < barCount; i++) 
			{
				double low = series.getHigh(i);
				if (maxValue < low) maxValue = low;
				if (minValue > low) minValue = low;
			}
		}
	}

	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) 
	{
		// draw border
		paint41.reset();
		paint41.setColor(0xFF3A3A3A);
		paint41.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, 0, area.width - 1, area.height - 1, paint41);
		
		// draw gride
		paint41.setPathEffect(new DashPathEffect(new float[]{2f, 2f}, 0));
		float yStep = (area.height - 1) / (gridLines + 1);
		for (int i = 1; i <= gridLines; i++)
		{
			canvas.drawLine(0, yStep * i, area.width, yStep * i,  paint41);
		}		

		if (series != null && barCount > 0) 
		{
			paint41.reset();

			paint41.setTextSize(textSize);

			// compute and scale to pixel coordinates
			double scaleFactor = area.height / (range.maxValue - range.minValue);
			
			// draw main line
			float startX = 0, startY = 0;
			// Starts one bar left of the view so the segment entering at the left edge is drawn.
			int leftLimit = Math.max(0, cursor.startIndex - 1);
			int rightLimit = Math.min(barCount - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
			for (int i = leftLimit; i <= rightLimit; i++) 
			{
				int localIndex = i - cursor.startIndex;
				float centerX = cursor.barWidth * localIndex;	
				// x is the bar's left edge plus (barWidth-1)/2, its centre.
				float endX = centerX + (cursor.barWidth + 1 - 2) / 2f;
				// Higher values give smaller y because y grows downward from the top of the area.
				float endY = (float)(area.height - (series.getHigh(i) - range.minValue) * scaleFactor);

				// The first point only sets the start; each later point draws a segment from the
				// previous one. A smaller endY means the high went up, drawn red; a drop is green
				// and no change white.
				if (i > leftLimit) 
				{
					if (startY > endY) 			paint41.setColor(Color.RED);
					else if (startY < endY) 	paint41.setColor(Color.GREEN);
					else 						paint41.setColor(Color.WHITE);
					canvas.drawLine(startX, startY, endX, endY, paint41);					
				}
				startX = endX;
				startY = endY;
			}
			
			float maxXL = 0;
			float minXL = 0;
			// The maximum starts at the smallest positive double and the minimum at the largest,
			// so the first visible high replaces both; strict comparisons keep the leftmost bar on
			// ties.
			double maxValueL = Double.MIN_VALUE;
			double minValueL = Double.MAX_VALUE;
			
			leftLimit = Math.max(0, cursor.startIndex);
			rightLimit = Math.min(barCount - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
			for (int i = leftLimit; i <= rightLimit; i++) 
			{
				int localIndex = i - cursor.startIndex;
				float centerX = cursor.barWidth * localIndex;	
				float endX = centerX + (cursor.barWidth - 1) / 2;				
				double value = series.getHigh(i);
				
				if (maxValueL < value)
				{
					maxXL = endX;
					maxValueL = value;
				}
				
				if(minValueL > value)
				{
					minXL = endX;
					minValueL = value;
				}
			}
			
			Rect bounds = getBounds(area);
			
			// The visible maximum and minimum are labelled at their bar x positions, passing 0f
			// for the maximum and area.height for the minimum.
			ChartDrawUtil.drawTextLabel(canvas,paint41,4,-65536,0,valueFormat.format(maxValueL),0,maxXL,1,0f,bounds,null);			
			ChartDrawUtil.drawTextLabel(canvas,paint41,4,-16711936,0,valueFormat.format(minValueL),0,minXL,2,area.height,bounds,null);
				
			scaleFactor = area.height / (range.maxValue - range.minValue);			
			// draw right-most data value
			float lastLineX = (cursor.barWidth - 1 + (barCount - 1 - cursor.startIndex) * (cursor.barWidth * 2)) / 2;				
			double lastLineV = series.getHigh(barCount - 1);
			// Example: range 99.5..110.5 over height 220 gives 20 pixels per unit, so a last high
			// of 105 sits at 220 - 5.5*20 = 110.
			int lastLineY = (int)(area.height - (lastLineV - range.minValue) * scaleFactor);
			paint41.setColor(0xFFB8B8B8);
			canvas.drawLine(0, lastLineY, area.width, lastLineY, paint41);

			// highlight selected data value
			if (cursor.selectedIndex != -1) 
			{
				// Centre of the selected bar, (barWidth-1)/2 +
				// (selectedIndex-startIndex)*barWidth; the horizontal and vertical lines cross at
				// its high.
				float markerX = (cursor.barWidth - 1 + (cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2)) / 2;				
				double markerV = series.getHigh(cursor.selectedIndex);
				int markerY = (int)(area.height - (markerV - range.minValue) * scaleFactor);				
				paint41.setColor(0xFFFFB600);
				paint41.setStrokeWidth(ChartPainter.markerWidth);			
				canvas.drawLine(0, markerY, area.width, markerY, paint41);
				canvas.drawLine(markerX, 0, markerX, area.height, paint41);
			}
		}
	}

	/**
	 * Adds axis labels plus right-edge tags: the last bar's high always, and the selected bar's
	 * high when a bar is selected.
	 */
	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) 
	{
		if (series != null) 
		{
			ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, valueFormat);
			
			TextPaint textPaint = new TextPaint();
			textPaint.setTextSize(textSize);

			if (barCount > 0) 
			{
				double scaleFactor = area.height / (range.maxValue - range.minValue);

				// show value of right-most data
				if (series != null) 
				{
					double lastDataValue = series.getHigh(barCount - 1);
					String lastDataText = valueFormat.format(lastDataValue);
					int lastDataY = (int)(area.height - (lastDataValue - range.minValue) * scaleFactor);

					Rect[] boundList = new Rect[2];
					// Two rectangles just outside the top and bottom of the area are passed as
					// boundList for the last-value tag; the selected-value tag gets null.
					boundList[0] = new Rect(0, -1, area.width, -2);
					boundList[1] = new Rect(0, area.height + 1, area.width, area.height + 2);

					ChartDrawUtil.drawTextLabelBounded(canvas, textPaint, 4, Color.BLACK, 0xFFB8B8B8, lastDataText, 
														2, area.width, 0, lastDataY, getBounds(area), boundList, 
														ChartDrawUtil.defaultPrecision, true);

					if (cursor.selectedIndex != -1) 
					{
						double markerValue = series.getHigh(cursor.selectedIndex);
						String markerText = valueFormat.format(markerValue);
						int markerY = (int)(area.height - (markerValue - range.minValue) * scaleFactor);
						
						ChartDrawUtil.drawTextLabelBounded(canvas, textPaint, 4, Color.BLACK, 0xFFFFB600, markerText,
														   2, area.width, 0, markerY, getBounds(area), null, 
														   ChartDrawUtil.defaultPrecision, true);
					}
				}
			}
		}
	}

	/**
	 * Ignores the argument and rescans the series.
	 */
	@Override
	public void setParams(IndicatorParams params) 
	{
		this.updateExtremes();	
	}

	@Override
	public void setGridLineCount(int lines) 
	{
		this.gridLines = lines;
	}
	
	/**
	 * Precisions 3 to 6 give that many decimals; any other value, 0 and 1 included, gives two.
	 */
	@Override
	public void setPrecision(int precision)
	{
		this.precision = precision;
		
		if(this.precision == 3)
			valueFormat = new DecimalFormat("0.000");
		else if(this.precision == 4)
			valueFormat = new DecimalFormat("0.0000");
		else if(this.precision == 5)
			valueFormat = new DecimalFormat("0.00000");
		else if(this.precision == 6)
			valueFormat = new DecimalFormat("0.000000");
		else
			valueFormat = new DecimalFormat("0.00");		
	}
}
