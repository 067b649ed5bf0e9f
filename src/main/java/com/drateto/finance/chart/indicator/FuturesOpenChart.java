/*
 * Shows four series from a history data set as separate colored lines that share one vertical
 * range. setData, or setDataAt given a HistoryData, parses each row into a rowCount-by-4 double
 * array. layoutRange scans the rows in view across all four columns and stores the overall minimum
 * and maximum in marketRange. drawChart draws the lines against that range and drawOverlay labels
 * it. A null data set clears the values, and drawChart then draws just the dashed grid.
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

public class FuturesOpenChart extends AbstractIndicator {

	public static String futuresOpenName = config.getProperty("FuturesOpen");
	public static String futuresOpenLabel1 = config.getProperty("FuturesOpenLabel1");
	public static String futuresOpenLabel2 = config.getProperty("FuturesOpenLabel2");
	public static String futuresOpenLabel3 = config.getProperty("FuturesOpenLabel3");
	public static String futuresOpenLabel4 = config.getProperty("FuturesOpenLabel4");

	/**
	 * Non-null only after a HistoryData was loaded; every method that reads values checks it
	 * first.
	 */
	private 	HistoryData dataSet = null;
	/**
	 * The largest parsed value across all columns, starting at 0, so negative data leaves it at 0.
	 */
	private double maxValue = 0;
	/**
	 * rowCount by columnCount parsed numbers; failed parses are kept as 0.
	 */
	private double[][] values;
	private Paint paint17 = new Paint();
	/**
	 * rowCount defaults to 0; columnCount 4 sizes the array and is the count getLineCount reports.
	 */
	private int rowCount, columnCount = 4;
	private int gridLines = 4;
	/**
	 * Axis label pattern with two fixed decimals, so 7.5 prints as 7.50.
	 */
	private DecimalFormat formatter = new DecimalFormat("0.00");

	@Override
	public int getLineCount(){
		return columnCount;
	}

	@Override
	public String formatValue(int index, ChartCursor cursor) {
		// The inherited formatLine reads the parsed array, so it reflects the latest setData.
		return formatLine(index, cursor, values);
	}

	public FuturesOpenChart() {
		super();
		// Labels in column order, one per line, each ending in the value placeholder.
		this.formats = new String[]{
			futuresOpenLabel1 + ":%s",	futuresOpenLabel2 + ":%s",
			futuresOpenLabel3 + ":%s",	futuresOpenLabel4 + ":%s"
			};
	}

	@Override
	public String getTitle() {
		return futuresOpenName;
	}

	/**
	 * No parameters: getParams and createParams return null and setParams ignores its argument.
	 */
	@Override
	public IndicatorParams getParams() {
		return null;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea volumeArea, ChartCursor cursor, ValueRange marketRange) {
		try{
			if(dataSet != null && rowCount > 0){
				// With rowCount 30, startIndex 5, width 120 and barWidth 8, start stays 5 and end
				// is min(29, 5 + 15 + 1) = 21, so rows 5 to 21 are scanned.
				int start = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
				int end = Math.min(rowCount - 1, cursor.startIndex + (area.width / cursor.barWidth) + 1);
				// The sentinels are overwritten by the first visible value; when the loop is
				// skipped, the checks below turn them into 0..1.
				marketRange.maxValue = Long.MIN_VALUE;
				marketRange.minValue = Long.MAX_VALUE;
				for(int index = start; index <= end; index++) {
					// All four columns feed one shared minimum and maximum, with no row excluded.
					for (int column = 0; column < columnCount; column++) {
						if(marketRange.maxValue < values[index][column]) {
							marketRange.maxValue = values[index][column];
						}
						if(marketRange.minValue > values[index][column]){
							marketRange.minValue = values[index][column];
						}
					}
				}
				// With no value seen, the range falls back to a floor of 0 and a ceiling one above
				// it.
				if(marketRange.minValue == Long.MAX_VALUE){
					marketRange.minValue = 0;
				}
				if(marketRange.maxValue == Long.MIN_VALUE){
					marketRange.maxValue = marketRange.minValue + 1;
				}
			}
		}catch(Exception ex){
			// Any exception in the scan falls back to a 0..1 range.
			marketRange.minValue = 0;
			marketRange.maxValue = 1;
		}
	}

	@Override
	public IndicatorParams createParams() {
		return null;
	}

	/**
	 * The index is unused; ChartData of any other type is ignored and the old values are kept.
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
		// A null set clears everything, so only the grid is drawn and layoutRange leaves
		// marketRange unchanged.
		if(dataSet == null){
			this.dataSet = null;
			maxValue = 0;
			rowCount = 0;
			values = null;
		}else if(dataSet instanceof HistoryData){
			this.dataSet = (HistoryData)dataSet;
			maxValue = 0;
			// The row count comes from getLastIndex, so rows 0 to lastIndex-1 are parsed.
			rowCount = this.dataSet.getLastIndex();
			values = new double[rowCount][columnCount];
			for(int row = 0; row < rowCount; row++){
				for (int column = 0; column < columnCount; column++) {
					try {
						values[row][column] = Double.parseDouble(this.dataSet.getValue(row, column));
					} catch (Exception ex) {
						// Non-numeric cells are stored as 0 and take part in the range like any
						// other value.
						values[row][column] = 0;
					}
					// maxValue considers every column.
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

		// The grid is drawn first and unconditionally, so an empty chart still has its dashed
		// lines.
		ChartPainter.drawDashedGrid(canvas, area, gridLines);
		if(this.dataSet != null && rowCount > 0 && values != null){
			// Resetting drops the color and stroke from the last frame before the cursor line sets
			// new ones.
			paint17.reset();
			//draw Value Chart
			ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(0), area.width, area.height, cursor, marketRange, values, 0);
			// Each line takes the painter color whose index equals its column, and all four lines
			// are scaled by marketRange.
			ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(1), area.width, area.height, cursor, marketRange, values, 1);
			ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(2), area.width, area.height, cursor, marketRange, values, 2);
			ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(3), area.width, area.height, cursor, marketRange, values, 3);
			// mlen is the offset of the last row from startIndex, in the same units as mpos.
			mlen = ( (rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1 ) / 2;
			//draw Cursor
			if(cursor.selectedIndex != -1){
				// With barWidth 9, selected 3 and start 0, the cursor x is (3 * 18 + 8) / 2 = 31.
				mpos = ( (cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1 ) / 2;
				paint17.setColor(-18944);
				paint17.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(mpos, 0, mpos, area.height, paint17);
			}
        }
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange marketRange) {
		if(this.dataSet != null){
			// The labels use marketRange and the two-decimal formatter, and appear only once data
			// is loaded.
			ChartPainter.drawAxisLabels(canvas, area, cursor, marketRange, textSize, gridLines, formatter);
		}
	}

	@Override
	public void setGridLineCount(int lines) {
		// The grid and label painters pick up the new count on the next draw.
		this.gridLines = lines;
	}

}
