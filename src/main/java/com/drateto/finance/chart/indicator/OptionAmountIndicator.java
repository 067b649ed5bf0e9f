/*
 * Charts four series from a history as four lines on one shared vertical scale, with a marker at
 * the selected index. setData parses each HistoryData cell into values and stores the row count in
 * the inherited size, and setDataAt reaches it too; a cell that fails to parse becomes 0.
 * layoutRange fits the caller's ValueRange to every column of the visible window. drawChart and
 * drawOverlay paint lines and axis labels from values and that range. Value labels carry
 * pageSetting after each number, and numbers use a three-decimal format.
 */
package com.drateto.finance.chart.indicator;

import android.graphics.Canvas;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.finance.chart.indicator2.AbstractIndicator;
import com.drateto.finance.chart.indicator2.IndicatorParams;

import java.text.DecimalFormat;

public class OptionAmountIndicator extends AbstractIndicator {
	public static String title=config.getProperty("OptionAmount");
	
	
	public static String firstLabel=config.getProperty("OptionAmountLabel1");
	public static String secondLabel=config.getProperty("OptionAmountLabel2");
	public static String thirdLabel=config.getProperty("OptionAmountLabel3");
	public static String fourthLabel=config.getProperty("OptionAmountLabel4");
	
	
	private HistoryData data17 = null;
	private double maxValue = 0.0d;
	private double[][] values;

	/**
	 * Four columns, matching the four labels in formats and the four lines drawChart draws.
	 */
	private int columnCount = 4;
	private int gridLines = 4;
	

	
	@Override
	public int getLineCount() {
		return columnCount;
	}

	public OptionAmountIndicator() {

		// Up to three decimals with trailing zeros dropped: 2.5 prints as 2.5 and 1.23456 as
		// 1.235.
		format = new DecimalFormat("0.###");
		formats = new String[]{
				firstLabel+":%s"+pageSetting,
				secondLabel+":%s"+pageSetting,
				thirdLabel+":%s"+pageSetting,
				fourthLabel+":%s"+pageSetting
				};
	}

	@Override
	public String formatValue(int index, ChartCursor cursor) {
		return formatCurrent(index, cursor, values);
	}

	
	@Override
	public int getTrend(int index, ChartCursor cursor) {
		return compareTrend(index, cursor, values);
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
	public void layoutRange(ChartArea area, ChartArea statusArea,
			ChartCursor cursor, ValueRange range) {
		try {
			// size is inherited and holds the row count set by setData.
			if (data17 != null&&size > 0) {
				// With startIndex 5, width 200 and barWidth 10, max is 5 + 20 + 1 = 26, capped at
				// size-1. A single row makes min 0.
				int min = Math.max(0, Math.min(size-2, cursor.startIndex));
				int max = Math.min(size-1, (cursor.startIndex + (area.width / cursor.barWidth)) + 1);
				range.maxValue = Long.MIN_VALUE;
				range.minValue = Long.MAX_VALUE;
				for(int i=min;i<=max;++i){
					// Every column in each visible row counts toward both ends, so all four lines
					// share one scale.
					for(int j=0;j<columnCount;++j){
					if (range.maxValue < values[i][j]) {
						range.maxValue = values[i][j];
					}
					
					if (range.minValue > values[i][j]) {
						range.minValue = values[i][j];
					}
				}
				}
				// Reached when no row was visited, for example a negative startIndex that puts max
				// below min; the range is then 0..1.
				if(range.minValue==Long.MAX_VALUE)
					range.minValue=0;
				if(range.maxValue==Long.MIN_VALUE)
					range.maxValue=range.minValue+1;	
			}
		} catch (Exception e) {
			// Also where a zero cursor.barWidth ends up after the division throws.
			range.minValue = 0;
			range.maxValue = 1;
		}
	}

	@Override
	public IndicatorParams createParams() {
		return null;
	}

	@Override
	public void setParams(IndicatorParams p) {
	}

	@Override
	public void setDataAt(ChartData data, int position) {
		// A later reply holds the whole history again, parsed as setData parses it.
		if (data instanceof HistoryData)
			setData(data);
	}

	@Override
	public void setData(ChartData data) {
		if (data == null) {
			data17 = null;
			maxValue = 0.0d;
			size = 0;
			values = null;
		} else if (data instanceof HistoryData) {
			data17 = (HistoryData) data;
			maxValue = 0.0d;
			size = data17.getLastIndex();
			values = new double[size][columnCount];
			for (int j = 0; j < size; ++j) {
				for (int i = 0; i < columnCount; ++i) {
					try{
				values[j][i] = Double.parseDouble(data17.getValue(j, i));
					}catch(Exception e)
					{
						values[j][i]=0;
					}
				// maxValue is taken over all four columns, not just column 0.
				if(maxValue < values[j][i]) {
					maxValue = values[j][i];
				}
			}
		}
		}
	}

	@Override
	public void drawChart(Canvas g, ChartArea a, ChartCursor c, ValueRange r) {
		ChartPainter.drawDashedGrid(g, a,gridLines);
		if (data17 != null&&size > 0&&values!=null) {
			paint.reset();
			float x;
			
			
			// Each column gets its own colour index, and all four are scaled by r.
			ChartPainter.drawLineSeriesColumn(g,ChartPainter.getColor(0), a.width, a.height, c, r, values, 0);
			ChartPainter.drawLineSeriesColumn(g,ChartPainter.getColor(1), a.width, a.height, c, r, values, 1);
			ChartPainter.drawLineSeriesColumn(g,ChartPainter.getColor(2), a.width, a.height, c, r, values, 2);
			ChartPainter.drawLineSeriesColumn(g,ChartPainter.getColor(3), a.width, a.height, c, r, values, 3);
			
			x = ((size - 1 - c.startIndex) * (c.barWidth * 2) + c.barWidth - 1) / 2;

			if (c.selectedIndex != -1) {
				x = ((c.selectedIndex - c.startIndex) * (c.barWidth * 2) + c.barWidth - 1) / 2;
				paint.setColor(-18944);
				paint.setStrokeWidth(ChartPainter.markerWidth);
				g.drawLine(x, 0, x, a.height, paint);
			}

		}
	}

	@Override
	public void drawOverlay(Canvas g, ChartArea a, ChartCursor c, ValueRange r) {
		if (data17 == null) {
			return;
		}

		// Uses the inherited format set in the constructor, so labels show up to three decimals
		// rather than a fixed two.
		ChartPainter.drawAxisLabels(g,a,c,r,textSize,gridLines,format);

	}
	@Override
	public void setGridLineCount(int lines){
		gridLines = lines;
	
	}
}
