/*
 * Parses the first column of a HistoryData into a double table and draws it as bars centred on
 * zero. setData fills values and rowCount. layoutRange scans the rows in view for the largest
 * value and mirrors it, so the range is symmetric. drawChart draws the grid, bars and selection
 * marker, and drawOverlay draws the axis labels, both using that range. While data2 is null,
 * layout skips its work and drawing stops after the grid.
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

/**
 * Indicator drawing the first column of the history data as bars
 * in a range symmetric around zero.
 */
public class BearishDealIndicator extends AbstractIndicator {
	/**
	 * Title and label text are read from the inherited config properties when the class loads.
	 */
	public static String bearishDealName = config.getProperty("BearishDeal");
	public static String bearishDealLabel = config.getProperty("BearishDealLabel1");
	private HistoryData data2 = null;
	private double maxValue = 0;
	private Paint paint2 = new Paint();
	/**
	 * Only column 0 of the history is parsed and shown.
	 */
	private int columnCount = 1;
	private int rowCount;
	private double[][] values;
	private int gridLines = 4;
	private DecimalFormat formatter = new DecimalFormat();
	public BearishDealIndicator() {
		formatter.setMaximumFractionDigits(2);
		// There is a single format entry, matching the single line, with the label in front of the
		// value.
		formats = new String[]{bearishDealLabel + ":%s"};
	}
	@Override
	public int getLineCount() {
		return columnCount;
	}
	@Override
	public String formatValue(int line, ChartCursor cursor) {
		return formatLine(line, cursor, values);
	}
	@Override
	public IndicatorParams createParams() {
		return null;
	}
	@Override
	public int getTrend(int line, ChartCursor cursor) {
		// With no selection, the last parsed row is used. The result is 1 if the value rose from
		// the previous row, -1 if it fell, and 0 if it is equal, at row 0, or when there is no
		// data. For example, rows 3.0 then 5.0 with nothing selected give 1.
		int index = cursor.selectedIndex;
		if (index == -1)	{
			index = rowCount-1;
		}
		// index >= rowCount stops a selection that lies past the parsed rows.
		if (data2 == null || rowCount <= 0 || index >= rowCount) return 0;
		double value2 = values[index][line];
		if (index > 0) {
			double value1 = values[index-1][line];
			if (value1 > value2) return -1;
			if (value1 < value2) return 1;
		}
		return 0;

	}
	@Override
	public String getTitle() {
		return bearishDealName;
	}
	@Override
	public IndicatorParams getParams() {
		return null;
	}
	@Override
	public void layoutRange(ChartArea rc, ChartArea viewport, ChartCursor cursor, ValueRange range) {
		try {
			if (data2 == null || rowCount <= 0) {
				// In-valid data..skip layout
				return;
			}
			// Clamped so that one row lies after startIndex; with rowCount 1 this gives 0.
			int startIndex = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
			// Covers the bars that fit in rc.width plus one, capped at the last row. For example,
			// width 300, barWidth 6, startIndex 10 and 100 rows give 10 + 50 + 1 = 61.
			int endIndex = Math.min(rowCount - 1, cursor.startIndex + (rc.width / cursor.barWidth) + 1);
			// Starting from the first visible row's value means no sentinel is needed.
			range.maxValue = values[startIndex][0];
			for(int i = startIndex + 1; i <= endIndex; ++i) {
				if (range.maxValue < values[i][0]) {
					range.maxValue = values[i][0];
					}
				}
			// Mirrored so that zero sits in the middle: a visible maximum of 8 gives a range of
			// -8..8.
			range.minValue = range.maxValue * -1.0;
		} catch (Exception ex) {
			// Any failure, such as barWidth 0 dividing by zero, falls back to a range of 0..1.
			range.minValue = 0;
			range.maxValue = 1;
		}
	}
	@Override
	public void setData(ChartData data) {
		if (data == null) {
			data2 = null;
			maxValue = 0;
			rowCount = 0;
			values = null;
		}
		else if (data instanceof HistoryData) {
			data2 = (HistoryData) data;
			maxValue = 0;
			// getLastIndex is used as the row count, so rows 0 to rowCount-1 are parsed.
			rowCount = data2.getLastIndex();
			
			values = new double[rowCount][columnCount];
			for(int i = 0; i < rowCount; ++i) {
				for(int j = 0; j < columnCount; ++j) {
					try {
						// A cell that is missing or cannot be parsed becomes 0 instead of stopping
						// the parse.
						values[i][j] = Double.parseDouble(data2.getValue(i, j));
					} catch (Exception ex) {
						values[i][j] = 0;
					}
					if (j == 0 && maxValue < values[i][j]) {
						maxValue = values[i][j];
					}
				}
			}
		} 
		
	}
	@Override
	public void setDataAt(ChartData data, int offset) {
		// A later reply holds the whole history again, parsed as setData parses it.
		if (data instanceof HistoryData)
			setData(data);
	}
	@Override
	public void drawChart(Canvas canvas, ChartArea rc, ChartCursor cursor, ValueRange range) {
		// The grid is drawn before the data check, so an empty panel still shows it.
		ChartPainter.drawDashedGrid(canvas, rc, gridLines);
		if (data2 == null || rowCount <=0 || values==null) return;
		paint2.reset();
		// Bars use column 0 and the range that layoutRange filled.
		ChartPainter.drawCenteredBars(canvas, rc.width, rc.height, cursor, range, values, 0);
		float x = ((rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
		// x2 is worked out in integer arithmetic before it becomes a float. With barWidth 6,
		// selected index 12 and start 10: ((2 * 12) + 5) / 2 = 14.
		if (cursor.selectedIndex != -1) {
			// Marker line at the selected bar
			float x2 = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
			paint2.setColor(0xFFFFB600);
			paint2.setStrokeWidth(ChartPainter.markerWidth);
			canvas.drawLine(x2, 0, x2, rc.height, paint2);
		}
	}
	@Override
	public void drawOverlay(Canvas canvas, ChartArea rc, ChartCursor cursor, ValueRange range) {
		// Labels are skipped until data is set, unlike the grid in drawChart.
		if (data2 == null)return;
		// Labels pass through formatter, which allows at most two fraction digits.
		ChartPainter.drawAxisLabels(canvas, rc, cursor, range, textSize, gridLines, formatter);
	}
	@Override
	public void setGridLineCount(int lines) {
		// The new count applies to the next drawChart and drawOverlay calls.
		gridLines = lines;
	}
	@Override
	public void setParams(IndicatorParams params) {
	}
}
