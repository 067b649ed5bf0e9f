/*
 * Charts a one-column history as a single line with a marker at the selected index. setData and
 * setDataAt parse HistoryData rows into values the same way. Each stores 0 for a cell that fails
 * to parse and sets hidden when that cell is in the last row. layoutRange then fits the caller's
 * ValueRange to the visible window, and drawChart and drawOverlay paint from values and that
 * range. The two loaders differ on null: setData clears the rows, while setDataAt ignores null and
 * any non-HistoryData and keeps what was loaded.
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

public class MonthlyIncreaseIndicator extends AbstractIndicator {
	public static String title=config.getProperty("MonthlyIncrease");
	
	public static String firstLabel=config.getProperty("MonthlyIncreaseLabel1");
	
	/**
	 * Null until a HistoryData is loaded; layoutRange and both draw methods test it first.
	 */
	private HistoryData data16 = null;
	private double maxValue = 0.0d;
	private double minValue = 0.0d;
	private int rowCount;
	private double[][] values;
	private Paint paint23 = new Paint();

	private int columnCount = 1;
	private int gridLines = 4;

	
	private DecimalFormat formatter = new DecimalFormat("0.00");
	
	@Override
	public int getLineCount() {
		return columnCount;
	}

	public MonthlyIncreaseIndicator() {

		formats = new String[]{
				firstLabel+":%s",
				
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
			if (data16 != null&&rowCount > 0) {
				// Capping min at rowCount-2 keeps the last two rows in a window scrolled past the
				// end. With one row, min is 0.
				int min = Math.max(0, Math.min(rowCount-2, cursor.startIndex));
				int max = Math.min(rowCount-1, (cursor.startIndex + (area.width / cursor.barWidth)) + 1);
				// Opposite extremes as start values, so the first counted value replaces each of
				// them.
				range.maxValue = Long.MIN_VALUE;
				range.minValue = Long.MAX_VALUE;
				for(int i=min;i<=max;++i){
					for(int j=0;j<columnCount;++j){
					if (range.maxValue < values[i][j]) {
						range.maxValue = values[i][j];
					}
					
					// a zero last row is left out of the minimum
					if(range.minValue>values[i][j]){
						if(i!=rowCount-1||values[i][0]!=0)
						range.minValue=values[i][j];
					}
				}
				}
				// With a single row holding 0, max becomes 0 but min is never set, so it falls
				// back to 0.
				if(range.minValue==Long.MAX_VALUE)
					range.minValue=0;
				// max stays unset only if no row was visited, as with startIndex -100, width 200
				// and barWidth 10: max is -79, below min 0, so the range becomes 0..1.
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
	public void setDataAt(ChartData data, int position) {
		// position is not read; each call rebuilds every row from data.
		if (data instanceof HistoryData) {
			data16 = (HistoryData) data;
			maxValue = 0.0d;
			minValue = 0.0d;
			rowCount = data16.getLastIndex();
			values = new double[rowCount][columnCount];
			hidden = false;
			for (int j = 0; j < rowCount; ++j) {
				for (int i = 0; i < columnCount; ++i) {
					try{
				values[j][i] = Double.parseDouble(data16.getValue(j, i));
					}catch(Exception e)
					{
						values[j][i]=0;
						// Only a bad cell in the last row sets hidden, which drawChart passes to
						// the line painter.
						if(j==rowCount-1)
						hidden=true;
					}
				if(i==0&&maxValue < values[j][i]) {
					maxValue = values[j][i];
				}
				if(i==0&&minValue > values[j][i]) {
					minValue= values[j][i];
				}
				}
			}
		}	
	}

	@Override
	public void setData(ChartData data) {
		// Unlike setDataAt, null clears the rows, so the chart falls back to its bare grid.
		if (data == null) {
			data16 = null;
			maxValue = 0.0d;
			rowCount = 0;
			values = null;
		} else if (data instanceof HistoryData) {
			data16 = (HistoryData) data;
			maxValue = 0.0d;
			rowCount = data16.getLastIndex();
			values = new double[rowCount][columnCount];
			hidden = false;
			for (int j = 0; j < rowCount; ++j) {
				for (int i = 0; i < columnCount; ++i) {
					try{
				values[j][i] = Double.parseDouble(data16.getValue(j, i));
					}catch(Exception e)
					{
						values[j][i]=0;
						if(j==rowCount-1)
						hidden=true;
					}
				if(i==0&&maxValue < values[j][i]) {
					maxValue = values[j][i];
				}
				if(i==0&&minValue > values[j][i]) {
					minValue= values[j][i];
				}
				}
			}

		}
	}

	@Override
	public void drawChart(Canvas g, ChartArea a, ChartCursor c, ValueRange r) {
		ChartPainter.drawDashedGrid(g, a,gridLines);
		if (data16 != null&&rowCount > 0&&values!=null) {
			paint23.reset();
			
			ChartPainter.drawLineSeriesColumnOpenEnd(g,ChartPainter.getColor(0), a.width, a.height, c, r, values,0,hidden);
			float x;
			x = ((rowCount-1 - c.startIndex) * (c.barWidth * 2) + c.barWidth - 1) / 2;

			if (c.selectedIndex != -1) {
				// A selectedIndex before startIndex gives a negative x, left of the area.
				x = ((c.selectedIndex - c.startIndex) * (c.barWidth * 2) + c.barWidth - 1) / 2;
				paint23.setColor(-18944);
				paint23.setStrokeWidth(ChartPainter.markerWidth);
				g.drawLine(x, 0, x, a.height, paint23);
			}

		}
	}

	@Override
	public void drawOverlay(Canvas g, ChartArea a, ChartCursor c, ValueRange r) {
		if (data16 == null) {
			return;
		}
		ChartPainter.drawAxisLabels(g,a,c,r,textSize,gridLines,formatter);

	}
	@Override
	public void setGridLineCount(int lines){
		// The same count feeds drawAxisLabels, so grid lines and labels change together.
		gridLines = lines;
	
	}
}
