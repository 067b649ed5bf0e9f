/*
 * Plots two series from a history data set on separate vertical scales: column 0 is a line against
 * the shared marketRange and column 1 is centered bars against a private range. setData, or
 * setDataAt given a HistoryData, parses every row into the values array and sets the inherited
 * hidden flag. layoutRange then fills both ranges from the visible rows, and drawChart and
 * drawOverlay draw and label against them, so layoutRange has to run after new data and before
 * drawing. A null data set clears the chart, and only the dashed grid is drawn.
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

public class ForeignIOChart extends AbstractIndicator {

	public static String foreignIOName = config.getProperty("ForeignIO");
	public static String foreignIOLabel1 = config.getProperty("ForeignIOLabel1");
	public static String foreignIOLabel2 = config.getProperty("ForeignIOLabel2");

	/**
	 * Holds a data set only after setData received a HistoryData; layoutRange, drawChart and
	 * drawOverlay all check it before reading values.
	 */
	private HistoryData dataSet = null;
	/**
	 * The largest column-0 value from the latest load; it starts at 0, so a series of only
	 * negative values leaves it at 0.
	 */
	private double maxValue = 0;
	/**
	 * rowCount rows by columnCount columns of parsed numbers; any cell that failed to parse holds
	 * 0.
	 */
	private double[][] values;
	private Paint paint15 = new Paint();
	/**
	 * rowCount stays 0 until setData runs; columnCount 2 sets the array width and the count
	 * getLineCount reports.
	 */
	private int rowCount, columnCount = 2;
	private int gridLines = 4;
	/**
	 * Scale for the column-1 bars, kept apart from marketRange so the bars and the line each fill
	 * the chart height.
	 */
	private ValueRange range = new ValueRange();

	@Override
	public int getLineCount(){
		return columnCount;
	}

	/**
	 * formatValue and getTrend hand the parsed values array to inherited helpers, so both read the
	 * data from the latest setData.
	 */
	@Override
	public String formatValue(int index, ChartCursor cursor) {
		return formatCurrent(index, cursor, values);
	}

	@Override
	public int getTrend(int index, ChartCursor cursor) {
		return compareTrend(index, cursor, values);
	}

	public ForeignIOChart() {
		super();
		// Number pattern for the axis labels in drawOverlay; it keeps at most three decimals, so
		// 12.3456 prints as 12.346.
		this.format = new DecimalFormat("0.###");
		this.formats = new String[]{
			foreignIOLabel1 + ":%s" + pageSetting,	foreignIOLabel2 + ":%s" + pageSetting
		};

		// The same two labels as formats, but each ends with the HUNDMILLION property text instead
		// of pageSetting.
		this.altFormats = new String[]{
				foreignIOLabel1 + ":%s" + config.getProperty("HUNDMILLION"), foreignIOLabel2 + ":%s" + config.getProperty("HUNDMILLION")
			};
	}

	@Override
	public String getTitle() {
		return foreignIOName;
	}

	/**
	 * The chart has no adjustable parameters: getParams and createParams return null and setParams
	 * ignores its argument.
	 */
	@Override
	public IndicatorParams getParams() {
		return null;
	}

	@Override
	public void layoutRange(ChartArea area, ChartArea volumeArea, ChartCursor cursor, ValueRange marketRange) {
		try{
			if(dataSet != null && rowCount > 0){
				// start clamps the cursor into 0..rowCount-2, and with rowCount 1 the inner min
				// gives -1, which max lifts to 0. end adds the bars that fit in the width, plus
				// one: rowCount 100, startIndex 90, width 400 and barWidth 10 give min(99, 131) =
				// 99.
				int start = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
				int end = Math.min(rowCount - 1, cursor.startIndex + (area.width / cursor.barWidth) + 1);
				// The sentinels are replaced by the first visible value. If the loop never runs,
				// for example when a far negative startIndex puts end below start, the checks
				// after the loop turn them into 0..1.
				marketRange.maxValue = Long.MIN_VALUE;
				marketRange.minValue = Long.MAX_VALUE;
				range.maxValue = Long.MIN_VALUE;
				range.minValue = Long.MAX_VALUE;
				for(int index = start; index <= end; index++) {
					if(marketRange.maxValue < values[index][0]) {
						marketRange.maxValue = values[index][0];
					}
					// A final row with both columns at 0 is left out of the minimum only, so it
					// cannot drag the floor to 0, but it still counts toward the maximum.
					if(marketRange.minValue > values[index][0] && !(index == rowCount - 1 && values[index][0] == 0 && values[index][1] == 0)){
						marketRange.minValue = values[index][0];
					}

					if(range.maxValue < values[index][1]) {
						range.maxValue = values[index][1];
					}
					if(range.minValue > values[index][1] && !(index == rowCount - 1 && values[index][0] == 0 && values[index][1] == 0)){
						range.minValue = values[index][1];
					}
				}
				// When no row set a minimum, the floor becomes 0 and the maximum becomes minimum +
				// 1, so the span is never zero.
				if(marketRange.minValue == Long.MAX_VALUE){
					marketRange.minValue = 0;
				}
				if(marketRange.maxValue == Long.MIN_VALUE){
					marketRange.maxValue = marketRange.minValue + 1;
				}
				if(range.minValue == Long.MAX_VALUE){
					range.minValue = 0;
				}
				if(range.maxValue == Long.MIN_VALUE){
					range.maxValue = range.minValue + 1;
				}
			}
		}catch(Exception ex){
			// Any exception in the scan resets only marketRange to 0..1, and range keeps whatever
			// it held at that point.
			marketRange.minValue = 0;
			marketRange.maxValue = 1;
		}
	}

	@Override
	public IndicatorParams createParams() {
		return null;
	}

	/**
	 * The index is not used. Any ChartData that is not a HistoryData is dropped, and the current
	 * values stay.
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
		// After a clear, the draw methods show only the grid and layoutRange leaves both ranges
		// unchanged. A non-null set that is not a HistoryData matches neither branch and changes
		// nothing.
		if(dataSet == null){
			this.dataSet = null;
			this.maxValue = 0;
			rowCount = 0;
			values = null;
		}else if(dataSet instanceof HistoryData){
			this.dataSet = (HistoryData)dataSet;
			this.maxValue = 0;
			// getLastIndex is used as the row count, so rows 0 to lastIndex-1 are read.
			rowCount = this.dataSet.getLastIndex();
			values = new double[rowCount][columnCount];
			// hidden is cleared on every load and set again only when a cell in the final row
			// fails to parse; drawChart passes it to the line painter.
			hidden = false;
			for(int row = 0; row < rowCount; row++){
				for (int column = 0; column < columnCount; column++) {
					try {
						values[row][column] = Double.parseDouble(this.dataSet.getValue(row, column));
					} catch (Exception ex) {
						// A cell that does not parse as a number is stored as 0 so that the array
						// stays fully filled.
						values[row][column] = 0;
						if(row == rowCount - 1)
							this.hidden = true;
					}
					// Only column 0 updates maxValue.
					if(column == 0 && this.maxValue < values[row][column]) {
						this.maxValue = values[row][column];
					}
				}
			}
		}
	}

	@Override
	public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange marketRange) {
		
		int color;
		float mpos = 0;
		float mlen = 0;

		// The grid is drawn before the data check, so an empty chart still shows its dashed lines.
		ChartPainter.drawDashedGrid(canvas, area, gridLines);
		if(this.dataSet != null && rowCount > 0 && values != null){
			// Resetting clears the color and stroke left from the previous frame before the cursor
			// line sets them again.
			paint15.reset();
			//draw bars
			ChartPainter.drawCenteredBars(canvas, area.width, area.height, cursor, range, values, 1);
			// The bars use column 1 with range, and the line uses column 0 with marketRange, both
			// as set by the last layoutRange.
			color = ChartPainter.getColor(0);
			ChartPainter.drawLineSeriesColumnOpenEnd(canvas, color, area.width, area.height, cursor, marketRange, values, 0, hidden);
			
			// mlen is the offset of the last row from startIndex, in the same units as mpos.
			mlen = ( (rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1 ) / 2;
			//draw Cursor
			if(cursor.selectedIndex != -1){
				// mpos is the x of the selected bar counted from startIndex, ((selected - start) *
				// 2 * barWidth + barWidth - 1) / 2; barWidth 11, selected 5 and start 2 give (66 +
				// 10) / 2 = 38.
				mpos = ( (cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1 ) / 2;
				paint15.setColor(-18944);
				paint15.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(mpos, 0, mpos, area.height, paint15);
			}
        }
	}

	@Override
	public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange marketRange) {
		if(this.dataSet != null){
			// The labels follow marketRange, so they give the scale of the column-0 line and not
			// the bars.
			ChartPainter.drawAxisLabelsPlain(canvas, area, cursor, marketRange, textSize, gridLines, format);
		}
	}

	@Override
	public void setGridLineCount(int lines) {
		// The new count is used on the next drawChart and drawOverlay, which pass gridLines to the
		// grid and label painters.
		this.gridLines = lines;
	}
	

}
