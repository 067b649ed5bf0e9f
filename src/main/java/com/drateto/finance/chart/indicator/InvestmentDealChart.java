/*
 * Plots one series from a history data set as bars around a zero line, on a vertical range that is
 * symmetric about zero. setData, or setDataAt given a HistoryData, parses each row into a
 * one-column array and tracks its extremes. layoutRange finds the largest absolute value M among
 * the visible rows and sets marketRange to -M..M. drawChart draws the bars and drawOverlay draws
 * the labels against that range. A null data set clears the values, and only the grid is drawn.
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

public class InvestmentDealChart extends AbstractIndicator {

	public static String investmentDealName = config.getProperty("InvestmentDeal");
	public static String investmentDealLabel1 = config.getProperty("InvestmentDealLabel1");

	/**
	 * Non-null only after a HistoryData was loaded; the draw methods and layoutRange test it.
	 */
	private HistoryData dataSet = null;
	/**
	 * Extremes of column 0 from the latest load; both start at 0, so maxValue is never below 0 and
	 * minValue never above 0.
	 */
	private double maxValue = 0;
	private double minValue = 0;
	private double[][] values;
	private Paint paint18 = new Paint();
	/**
	 * One column; rowCount stays 0 until setData runs.
	 */
	private int rowCount, columnCount = 1;
	private int gridLines = 4;
	/**
	 * Two-decimal pattern for the axis labels, so -2.5 prints as -2.50.
	 */
	private DecimalFormat formatter = new DecimalFormat("0.00");
	
	@Override
	public int getLineCount(){
		return columnCount;
	}

	@Override
	public String formatValue(int index, ChartCursor cursor) {
		return formatCurrent(index, cursor, values);
	}

	/**
	 * Both formatValue and getTrend pass the parsed array to inherited helpers.
	 */
	@Override
	public int getTrend(int index, ChartCursor cursor) {
		return compareTrend(index, cursor, values);
	}

	public InvestmentDealChart() {
		super();
		this.formats = new String[]{
				investmentDealLabel1 + ":%s"
			};
	}

	@Override
	public String getTitle() {
		return investmentDealName;
	}

	/**
	 * No parameters: getParams and createParams return null and setParams ignores its input.
	 */
	@Override
	public IndicatorParams getParams() {
		return null;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea volumeArea, ChartCursor cursor, ValueRange marketRange) {
		try{
			if(dataSet != null && rowCount > 0){
				int start = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
				// start is kept in 0..rowCount-2 and end at most rowCount-1, so values[start]
				// below is always a valid row.
				int end = Math.min(rowCount - 1, cursor.startIndex + (area.width / cursor.barWidth) + 1);
				// symmetric range around zero from the largest absolute value
				marketRange.maxValue = Math.abs(values[start][0]);
				// The scan starts from values[start]; if end is below start, that single row alone
				// sets the range.
				for(int index = start + 1; index <= end; index++) {
					if(marketRange.maxValue < Math.abs(values[index][0])) {
						marketRange.maxValue = Math.abs(values[index][0]);
					}
				}
				// Visible values -3, 5 and -8 give a maxValue of 8 and a range of -8..8; if every
				// visible value is 0, the range is 0..0.
				marketRange.minValue = marketRange.maxValue * -1.0;
			}
		}catch(Exception ex){
			// Any exception during the scan falls back to 0..1, which is no longer symmetric.
			marketRange.minValue = 0;
			marketRange.maxValue = 1;
		}
	}

	@Override
	public IndicatorParams createParams() {
		return null;
	}

	/**
	 * The index is not used; a ChartData of another type is dropped and the current values stay.
	 */
	@Override
	public void setDataAt(ChartData dataSet, int index) {
		// A later reply holds the whole history again, parsed as setData parses it.
		if (dataSet instanceof HistoryData)
			setData(dataSet);
	}

	@Override
	public void setParams(IndicatorParams params) {
	}

	@Override
	public void setData(ChartData dataSet) {
		// After a clear, only the grid is drawn and layoutRange leaves marketRange unchanged.
		if(dataSet == null){
			this.dataSet = null;
			maxValue = 0;
			minValue = 0;
			rowCount = 0;
			values = null;
		}else if(dataSet instanceof HistoryData){
			this.dataSet = (HistoryData)dataSet;
			maxValue = 0;
			minValue = 0;
			// getLastIndex is used as the row count, so rows 0 to lastIndex-1 are parsed.
			rowCount = this.dataSet.getLastIndex();
			values = new double[rowCount][columnCount];
			for(int row = 0; row < rowCount; row++){
				for (int column = 0; column < columnCount; column++) {
					try {
						values[row][column] = Double.parseDouble(this.dataSet.getValue(row, column));
					} catch (Exception ex) {
						// A non-numeric cell is stored as 0 and draws as an empty bar at the zero
						// line.
						values[row][column] = 0;
					}
					// With a single column these checks always apply; they keep the largest and
					// smallest values, bounded by 0.
					if(column == 0 && maxValue < values[row][column]) {
						maxValue = values[row][column];
					}
					if(column == 0 && minValue > values[row][column]) {
						minValue = values[row][column];
					}
				}
			}
		}
	}

	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange marketRange) {
		
		float mpos = 0;
		float mlen = 0;

		// The grid is drawn before the data check, so it appears even with no data.
		ChartPainter.drawDashedGrid(canvas, area, gridLines);
		if(this.dataSet != null && rowCount > 0 && values != null){
			// Resetting clears the previous frame's color and stroke before the cursor line sets
			// them.
			paint18.reset();
			//draw bars
			ChartPainter.drawCenteredBars(canvas, area.width, area.height, cursor, marketRange, values, 0);
			// mlen is the offset of the last row from startIndex, in the same units as mpos.
			mlen = ( (rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1 ) / 2;
			//draw Cursor
			if(cursor.selectedIndex != -1){
				// With barWidth 5, selected 12 and start 10, the cursor x is (2 * 10 + 4) / 2 =
				// 12.
				mpos = ( (cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1 ) / 2;
				paint18.setColor(-18944);
				paint18.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(mpos, 0, mpos, area.height, paint18);
			}
        }
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange marketRange) {
		if(this.dataSet != null){
			// Labels the symmetric range with the two-decimal formatter, and only once data is
			// loaded.
			ChartPainter.drawAxisLabels(canvas, area, cursor, marketRange, textSize, gridLines, formatter);
		}
	}

	@Override
	public void setGridLineCount(int lines) {
		// The grid and label painters read the new count on the next draw.
		this.gridLines = lines;
	}

}
