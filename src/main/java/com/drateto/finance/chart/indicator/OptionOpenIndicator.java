/*
 * Charts four series from a history as four lines sharing one vertical scale, with a marker at the
 * selected index. setData and setDataAt parse each HistoryData cell into values the same way,
 * storing 0 for any cell that fails. layoutRange fits the caller's ValueRange to every column in
 * the visible window. drawChart and drawOverlay then draw the lines and two-decimal axis labels
 * from values and that range. setData clears the rows on null, while setDataAt ignores null and
 * keeps what was loaded.
 */
package com.drateto.finance.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.finance.chart.indicator2.AbstractIndicator;
import com.drateto.finance.chart.indicator2.IndicatorParams;

import java.text.DecimalFormat;

public class OptionOpenIndicator extends AbstractIndicator {
	public static String title=config.getProperty("OptionOpen");
	
	
	public static String firstLabel=config.getProperty("OptionOpenLabel1");
	public static String secondLabel=config.getProperty("OptionOpenLabel2");
	public static String thirdLabel=config.getProperty("OptionOpenLabel3");
	public static String fourthLabel=config.getProperty("OptionOpenLabel4");
	
	private HistoryData data18 = null;
	private double maxValue = 0.0d;
	/**
	 * Row count from getLastIndex(); 0 before any data and after setData(null).
	 */
	private int rowCount;
	private double[][] values;
	private Paint paint24 = new Paint();

	private int columnCount = 4;
	private int gridLines = 4;
	
	private DecimalFormat formatter = new DecimalFormat("0.00");
	
	@Override
	public int getLineCount() {
		return columnCount;
	}

	public OptionOpenIndicator() {

		formats = new String[]{
				firstLabel+":%s",
				secondLabel+":%s",
				thirdLabel+":%s",
				fourthLabel+":%s"
				};
	}

	@Override
	public String formatValue(int index, ChartCursor cursor) {
		// Values come from formatLine here, and getTrend is left to the superclass.
		return formatLine(index, cursor, values);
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
			if (data18 != null&&rowCount > 0) {
				// min is capped at rowCount-2 so a window past the end still covers the last two
				// rows. With one row, min is 0.
				int min = Math.max(0, Math.min(rowCount-2, cursor.startIndex));
				int max = Math.min(rowCount-1, (cursor.startIndex + (area.width / cursor.barWidth)) + 1);
				range.maxValue = Long.MIN_VALUE;
				// Opposite extremes as start values, so the first value seen replaces each of
				// them.
				range.minValue = Long.MAX_VALUE;
				for(int i=min;i<=max;++i){
					for(int j=0;j<columnCount;++j){
					if (range.maxValue < values[i][j]) {
						range.maxValue = values[i][j];
					}
					
					// No row is left out here: a zero last row inside the window pulls the minimum
					// to 0 when the other values are positive.
					if(range.minValue>values[i][j]){
						range.minValue=values[i][j];
					}
				}
				}
				if(range.minValue==Long.MAX_VALUE)
					range.minValue=0;
				// Only hit when no row was visited; the range is then 0..1.
				if(range.maxValue==Long.MIN_VALUE)
					range.maxValue=range.minValue+1;	
			}
		} catch (Exception e) {
			// A zero cursor.barWidth throws on the division and ends here.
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
	public void setDataAt(ChartData d, int pos) {
		// pos is not read, and anything that is not a HistoryData, null included, leaves the
		// loaded rows as they are.
		if (d instanceof HistoryData) {
			data18 = (HistoryData) d;
			maxValue = 0.0d;
			rowCount = data18.getLastIndex();
			values = new double[rowCount][columnCount];
			for (int j = 0; j < rowCount; ++j) {
				for (int i = 0; i < columnCount; ++i) {
					try{
				values[j][i] = Double.parseDouble(data18.getValue(j, i));
					}catch(Exception e)
					{
						values[j][i]=0;
					}
				if(maxValue < values[j][i]) {
					maxValue = values[j][i];
				}
			}
		}
		}
	}

	@Override
	public void setData(ChartData data) {
		// Null clears the rows, so drawChart draws only the grid and drawOverlay returns at once.
		if (data == null) {
			data18 = null;
			maxValue = 0.0d;
			rowCount = 0;
			values = null;
		} else if (data instanceof HistoryData) {
			data18 = (HistoryData) data;
			maxValue = 0.0d;
			rowCount = data18.getLastIndex();
			values = new double[rowCount][columnCount];
			for (int j = 0; j < rowCount; ++j) {
				for (int i = 0; i < columnCount; ++i) {
					try{
				values[j][i] = Double.parseDouble(data18.getValue(j, i));
					}catch(Exception e)
					{
						values[j][i]=0;
					}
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
		if (data18 != null&&rowCount > 0&&values!=null) {
			paint24.reset();
			float x;
			
			
			// Each column gets its own colour index, and all four are scaled by r.
			ChartPainter.drawLineSeriesColumn(g,ChartPainter.getColor(0), a.width, a.height, c, r, values, 0);
			ChartPainter.drawLineSeriesColumn(g,ChartPainter.getColor(1), a.width, a.height, c, r, values, 1);
			ChartPainter.drawLineSeriesColumn(g,ChartPainter.getColor(2), a.width, a.height, c, r, values, 2);
			ChartPainter.drawLineSeriesColumn(g,ChartPainter.getColor(3), a.width, a.height, c, r, values, 3);
			
			x = ((rowCount-1 - c.startIndex) * (c.barWidth * 2) + c.barWidth - 1) / 2;

			if (c.selectedIndex != -1) {
				// With selectedIndex 12, startIndex 10 and barWidth 8 the marker sits at (32 + 7)
				// / 2, about 19.
				x = ((c.selectedIndex - c.startIndex) * (c.barWidth * 2) + c.barWidth - 1) / 2;
				paint24.setColor(-18944);
				paint24.setStrokeWidth(ChartPainter.markerWidth);
				g.drawLine(x, 0, x, a.height, paint24);
			}

		}
	}

	@Override
	public void drawOverlay(Canvas g, ChartArea a, ChartCursor c, ValueRange r) {
		if (data18 == null) {
			return;
		}
		// Axis labels follow r with the two-decimal formatter.
		ChartPainter.drawAxisLabels(g,a,c,r,textSize,gridLines,formatter);
	}
	@Override
	public void setGridLineCount(int lines){
		// The same count feeds drawAxisLabels, so grid lines and labels change together.
		gridLines = lines;
	}
}
