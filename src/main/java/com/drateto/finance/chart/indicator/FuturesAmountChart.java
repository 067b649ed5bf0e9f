/*
 * Draws four series from a history data set as colored lines on one shared vertical scale.
 * setData, or setDataAt given a HistoryData, copies every row into a rowCount-by-4 array of
 * doubles. layoutRange then finds the lowest and highest value across all four columns in the
 * visible rows and writes them into marketRange. drawChart plots the lines against that range and
 * drawOverlay labels it. A null data set empties the chart and leaves only the grid.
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

public class FuturesAmountChart extends AbstractIndicator {

	public static String futuresAmountName = config.getProperty("FuturesAmount");
	public static String futuresAmountLabel1 = config.getProperty("FuturesAmountLabel1");
	public static String futuresAmountLabel2 = config.getProperty("FuturesAmountLabel2");
	public static String futuresAmountLabel3 = config.getProperty("FuturesAmountLabel3");
	public static String futuresAmountLabel4 = config.getProperty("FuturesAmountLabel4");

	/**
	 * Set only by setData with a HistoryData; each drawing and range method checks it first.
	 */
	private HistoryData dataSet = null;
	/**
	 * The largest value over all four columns from the latest load, starting from 0.
	 */
	private double maxValue = 0;
	/**
	 * Parsed numbers, one row per history row and one column per line; cells that failed to parse
	 * are 0.
	 */
	private double[][] values;
	private Paint paint16 = new Paint();
	/**
	 * rowCount is 0 until data arrives; columnCount 4 sets the array width and what getLineCount
	 * returns.
	 */
	private int rowCount, columnCount = 4;
	private int gridLines = 4;
	/**
	 * Axis label pattern with two decimals, so 3.14159 is shown as 3.14.
	 */
	private DecimalFormat formatter = new DecimalFormat("0.00");

	@Override
	public int getLineCount(){
		return columnCount;
	}

	@Override
	public String formatValue(int index, ChartCursor cursor) {
		// Hands the parsed array to the inherited formatLine, so the text follows the latest
		// setData.
		return formatLine(index, cursor, values);
	}

	public FuturesAmountChart() {
		super();
		// One label per column, in column order, each followed by the value placeholder.
		this.formats = new String[]{
			futuresAmountLabel1 + ":%s",	futuresAmountLabel2 + ":%s",
			futuresAmountLabel3 + ":%s",	futuresAmountLabel4 + ":%s"
		};
	}

	@Override
	public String getTitle() {
		return futuresAmountName;
	}

	/**
	 * No parameters are used: getParams and createParams return null and setParams does nothing.
	 */
	@Override
	public IndicatorParams getParams() {
		return null;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea volumeArea, ChartCursor cursor, ValueRange marketRange) {
		try{
			if(dataSet != null && rowCount > 0){
				// With rowCount 50, startIndex 60, width 300 and barWidth 6, start is max(0,
				// min(48, 60)) = 48 and end is min(49, 60 + 50 + 1) = 49, so only the last two
				// rows are scanned.
				int start = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
				int end = Math.min(rowCount - 1, cursor.startIndex + (area.width / cursor.barWidth) + 1);
				// The sentinels give way to the first visible value; if no row is scanned, the
				// checks after the loop replace them with 0..1.
				marketRange.maxValue = Long.MIN_VALUE;
				marketRange.minValue = Long.MAX_VALUE;
				for(int index = start; index <= end; index++) {
					// Every column counts toward both the minimum and the maximum and no row is
					// skipped, so all four lines fit inside one range.
					for (int column = 0; column < columnCount; column++) {
						if(marketRange.maxValue < values[index][column]) {
							marketRange.maxValue = values[index][column];
						}
						if(marketRange.minValue > values[index][column]){
							marketRange.minValue = values[index][column];
						}
					}
				}
				// With no minimum found the floor becomes 0, and the maximum becomes floor + 1 so
				// the span is not zero.
				if(marketRange.minValue == Long.MAX_VALUE){
					marketRange.minValue = 0;
				}
				if(marketRange.maxValue == Long.MIN_VALUE){
					marketRange.maxValue = marketRange.minValue + 1;
				}
			}
		}catch(Exception ex){
			// Any exception during the scan leaves a 0..1 range.
			marketRange.minValue = 0;
			marketRange.maxValue = 1;
		}
	}

	@Override
	public IndicatorParams createParams() {
		return null;
	}

	/**
	 * The index is ignored; a ChartData of another type is dropped and the current values stay.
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
		// Clearing makes the draw methods show only the grid and makes layoutRange leave
		// marketRange unchanged.
		if(dataSet == null){
			this.dataSet = null;
			maxValue = 0;
			rowCount = 0;
			values = null;
		}else if(dataSet instanceof HistoryData){
			this.dataSet = (HistoryData)dataSet;
			maxValue = 0;
			// getLastIndex gives the row count, so rows 0 to lastIndex-1 are parsed.
			rowCount = this.dataSet.getLastIndex();
			values = new double[rowCount][columnCount];
			for(int row = 0; row < rowCount; row++){
				for (int column = 0; column < columnCount; column++) {
					try {
						values[row][column] = Double.parseDouble(this.dataSet.getValue(row, column));
					} catch (Exception ex) {
						// A non-numeric cell becomes 0, which can also pull the range minimum to
						// 0.
						values[row][column] = 0;
					}
					// All four columns update maxValue.
					if(maxValue < values[row][column]) {
						maxValue = values[row][column];
					}
				}
			}
		}
	}

	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange marketRange) {
		
		float mpos = 0;
		float mlen = 0;

		// The grid is drawn even when there is no data.
		ChartPainter.drawDashedGrid(canvas, area, gridLines);
		if(this.dataSet != null && rowCount > 0 && values != null){
			// Resetting clears any color or stroke from the previous frame before the cursor line
			// sets its own.
			paint16.reset();
			//draw Value Chart
			ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(0), area.width, area.height, cursor, marketRange, values, 0);
			// The color index equals the column index, and all four lines share marketRange.
			ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(1), area.width, area.height, cursor, marketRange, values, 1);
			ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(2), area.width, area.height, cursor, marketRange, values, 2);
			ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(3), area.width, area.height, cursor, marketRange, values, 3);
			// mlen is the offset of the last row from startIndex, in the same units as mpos.
			mlen = ( (rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1 ) / 2;
			//draw Cursor
			if(cursor.selectedIndex != -1){
				// The x of the selected bar: barWidth 7, selected 10 and start 4 give (6 * 14 + 6)
				// / 2 = 45.
				mpos = ( (cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1 ) / 2;
				paint16.setColor(-18944);
				paint16.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(mpos, 0, mpos, area.height, paint16);
			}
        }
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange marketRange) {
		if(this.dataSet != null){
			// Labels the shared range with the two-decimal formatter, and only when data is
			// loaded.
			ChartPainter.drawAxisLabels(canvas, area, cursor, marketRange, textSize, gridLines, formatter);
		}
	}

	@Override
	public void setGridLineCount(int lines) {
		// The new count is used by the grid and labels on the next draw.
		this.gridLines = lines;
	}

}
