/*
 * Charts a two-column monthly history as bars from column 1 over a line from column 0, with a
 * marker at the selected index. setData parses each HistoryData cell into values, and setDataAt
 * reaches it too. layoutRange scales the visible window, and drawChart and drawOverlay paint from
 * those values. Two scales are kept: the ValueRange passed to layoutRange holds column 0 from zero
 * up, and the range field holds column 1's own minimum and maximum. Until rows are loaded,
 * layoutRange leaves its range alone and drawChart draws only the grid.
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

public class MonthlyIncomeIndicator extends AbstractIndicator {
	public static String title=config.getProperty("MonthlyIncome");
	
	
	public static String firstLabel=config.getProperty("MonthlyIncomeLabel1");
	public static String secondLabel=config.getProperty("MonthlyIncomeLabel2");
	
	
	private HistoryData data15 = null;
	private double maxValue = 0.0d;
	private int rowCount;
	private double[][] values;
	private Paint paint22 = new Paint();

	private int columnCount = 2;
	private int gridLines = 4;

	/**
	 * Column 1 scale used for the bars; layoutRange fills it separately from the caller's
	 * ValueRange.
	 */
	private ValueRange range = new ValueRange();
	
	private DecimalFormat formatter = new DecimalFormat("0.00");
	
	@Override
	public int getLineCount() {
		return columnCount;
	}

	public MonthlyIncomeIndicator() {

		formats = new String[]{
				firstLabel+":%s",
				secondLabel+":%s",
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
			if (data15 != null&&rowCount > 0) {
				// With a single row, min is 0. For example, startIndex 10, width 300 and barWidth
				// 10 give max 41, capped at rowCount-1.
				int min = Math.max(0, Math.min(rowCount-2, cursor.startIndex));
				int max = Math.min(rowCount-1, (cursor.startIndex + (area.width / cursor.barWidth)) + 1);

				// Here range is the parameter and this.range the field; both start from the
				// window's first row, so the loop from min+1 only has to widen them.
				range.maxValue = values[min][0];
				this.range.maxValue = values[min][1];
				this.range.minValue = values[min][1];
				
				for(int i=min+1; i<=max; ++i) {
					
					if (range.maxValue < values[i][0]) {
						range.maxValue = values[i][0];
					}
					
					if (this.range.maxValue < values[i][1]) {
						this.range.maxValue = values[i][1];
					}

					// an all-zero last row is left out of the minimum
					if(this.range.minValue>values[i][1]){
						if(i!=rowCount-1||values[i][0]!=0||values[i][1]!=0)
							this.range.minValue=values[i][1];
					}		
				}
				// The column 0 scale starts at zero whatever the data holds; only its top comes
				// from the window.
				range.minValue = 0.0;
				
			}
		} catch (Exception e) {
			// A zero cursor.barWidth throws on the division and lands here; this.range keeps
			// whatever was set before the throw.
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

	/**
	 * pos is not read. As in setData, a value that fails to parse is stored as 0.
	 */
	@Override
	public void setDataAt(ChartData d, int pos) {
		// A later reply holds the whole history again, parsed as setData parses it.
		if (d instanceof HistoryData)
			setData(d);
	}

	@Override
	public void setData(ChartData d) {
		if(d == null) {
			data15 = null;
			maxValue = 0.0d;
			rowCount = 0;
			values = null;
		} else if (d instanceof HistoryData) {
			data15 = (HistoryData) d;
			maxValue = 0.0d;
			
			rowCount = data15.getLastIndex();
			values = new double[rowCount][columnCount];
			hidden = false;

			for (int j = 0; j < rowCount; ++j) {
				for (int i = 0; i < columnCount; ++i) {
					try{
					values[j][i] = Double.parseDouble(data15.getValue(j, i));
					}catch(Exception e)
					{
						values[j][i]=0;
						// Only a bad cell in the last row sets hidden; bad cells in earlier rows
						// just become 0.
						if(j==rowCount-1)
						hidden=true;
					}	
					if (i == 0 && maxValue < values[j][i]) {

						maxValue = values[j][i];
					}
				}
			}

		}
	}

	@Override
	public void drawChart(Canvas g, ChartArea a, ChartCursor c, ValueRange r) {
		ChartPainter.drawDashedGrid(g, a,gridLines);
		if (data15 != null&&rowCount > 0&&values!=null) {
			paint22.reset();
			float x;
			// Bars use column 1 and this.range, the line uses column 0 and r, so each series has
			// its own vertical scale.
			ChartPainter.drawCenteredBars(g, a.width, a.height, c, range, values,1);
			ChartPainter.drawLineSeriesColumnOpenEnd(g,ChartPainter.getColor(0), a.width, a.height, c, r, values,0,hidden);
			
				x = ((rowCount-1 - c.startIndex) * (c.barWidth * 2) + c.barWidth - 1) / 2;

			if (c.selectedIndex != -1) {
				// Centre of the selected slot: with selectedIndex 13, startIndex 10 and barWidth
				// 10 this is (60 + 9) / 2, about 34.
				x = ((c.selectedIndex - c.startIndex) * (c.barWidth * 2) + c.barWidth - 1) / 2;
				paint22.setColor(-18944);
				paint22.setStrokeWidth(ChartPainter.markerWidth);
				g.drawLine(x, 0, x, a.height, paint22);
			}

		}
	}

	@Override
	public void drawOverlay(Canvas g, ChartArea a, ChartCursor c, ValueRange r) {
		if (data15 == null) {
			return;
		}
		// Labels follow r with two decimals, so they show the line's scale, not the bars'.
		ChartPainter.drawAxisLabels(g,a,c,r,textSize,gridLines,formatter);

	}
	@Override
	public void setGridLineCount(int lines){
		gridLines = lines;
	
	}
}
