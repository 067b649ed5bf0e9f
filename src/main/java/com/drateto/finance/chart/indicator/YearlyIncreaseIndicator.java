/*
 * Parses the first column of a HistoryData into a double table and draws it as a line, over a
 * range fitted to the lowest and highest values in view. setData fills values and rowCount, and
 * sets the inherited hidden flag when the last row fails to parse. drawChart passes that flag to
 * the open-ended line painter. When layoutRange looks for the minimum, it ignores a zero in the
 * last row, so an empty last row does not pull the range down. drawChart and drawOverlay read the
 * range that layoutRange fills.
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
 * Indicator drawing the first column of the history data as a line
 * in a range fitted to the visible values.
 */
public class YearlyIncreaseIndicator extends AbstractIndicator {
	/**
	 * Title and label text are read from the inherited config properties when the class loads.
	 */
	public static String yearlyIncreaseName = config.getProperty("YearlyIncrease");
	public static String yearlyIncreaseLabel = config.getProperty("YearlyIncreaseLabel1");
	private HistoryData data2 = null;
	private double maxValue = 0;
	private double minValue = 0;
	private Paint paint = new Paint();
	private int columnCount = 1;
	private int rowCount;
	private double[][] values;
	private int gridLines = 4;
	private DecimalFormat formatter = new DecimalFormat("0.00");
	
	public YearlyIncreaseIndicator() {
		// There is a single format entry, matching the single line, with the label in front of the
		// value.
		formats = new String[]{yearlyIncreaseLabel + ":%s"};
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
		// Delegates to the inherited comparison over the parsed values.
		return compareTrend(line, cursor, values);
	}
	@Override
	public String getTitle() {
		return yearlyIncreaseName;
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
			// width 300, barWidth 6, startIndex 10 and 100 rows give 61.
			int endIndex = Math.min(rowCount - 1, cursor.startIndex + (rc.width / cursor.barWidth) + 1);
			// Sentinels: no value found yet
			range.maxValue = -9.223372036854776E18;
			range.minValue = 9.223372036854776E18;
			// For example, visible rows 2, 3 and a last row of 0 give a minimum of 2 and a maximum
			// of 3. Visible rows 1.5 and -0.5 give a range of -0.5..1.5.
			for(int i = startIndex; i <= endIndex; ++i) {
				for(int j = 0; j < columnCount; ++j) {
					if (range.maxValue < values[i][j]) {
						range.maxValue = values[i][j];
								}
					// A zero in the last row is not taken as minimum
					if (range.minValue > values[i][j] && !(i == rowCount - 1  && values[i][0] == 0)) {
						range.minValue = values[i][j];
					}
				}
			}
			// No row counted toward the minimum, for example when only a zero last row is in view,
			// so 0 is used.
			if (range.minValue == 9.223372036854776E18) range.minValue = 0;
			// No maximum was found, so the range becomes min..min+1, which keeps its height above
			// zero.
			if (range.maxValue == -9.223372036854776E18) range.maxValue = range.minValue + 1.0;
		}
		catch (Exception ex) {
			range.minValue = 0;
			// Any failure, such as barWidth 0 dividing by zero, falls back to a range of 0..1.
			range.maxValue = 1;
		}
	}
	@Override
	public void setData(ChartData data) {
		if (data == null) {
			data2 = null;
			maxValue = 0;
			minValue = 0;
			rowCount = 0;
			values = null;
		}
		else if (data instanceof HistoryData) {
			data2 = (HistoryData) data;
			maxValue = 0;
			minValue = 0;
			// getLastIndex is used as the row count, so rows 0 to rowCount-1 are parsed.
			rowCount = data2.getLastIndex();
			
			values = new double[rowCount][columnCount];
			// Reset on each load, and set again only when a cell of the last row fails to parse.
			hidden = false;
			for(int i = 0; i < rowCount; ++i) {
				for(int j = 0; j < columnCount; ++j) {
					try {
						values[i][j] = Double.parseDouble(data2.getValue(i, j));
					} catch (Exception ex) {
						values[i][j] = 0;
						// Only a bad last row marks the series hidden; bad earlier rows simply
						// read as 0, and a 0 in the last row is then kept out of the range
						// minimum.
						if (i == rowCount - 1) {
							hidden = true;
						}
					}
					if (j == 0 && maxValue < values[i][j]) {
						maxValue = values[i][j];
					}
					if (j == 0 && maxValue > values[i][j]) {
						minValue = values[i][j];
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
		paint.reset();
		// Column 0 is drawn in the first painter colour, and hidden is passed through to the
		// painter.
		ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0), rc.width, rc.height, cursor, range, values, 0, hidden);
		float x = ((rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
		// x2 is worked out in integer arithmetic before it becomes a float. With barWidth 6,
		// selected index 12 and start 10 it is 14.
		if (cursor.selectedIndex != -1) {
			// Marker line at the selected bar
			float x2 = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
			paint.setColor(0xFFFFB600);
			paint.setStrokeWidth(ChartPainter.markerWidth);
			canvas.drawLine(x2, 0, x2, rc.height, paint);
		}
	}
	@Override
	public void drawOverlay(Canvas canvas, ChartArea rc, ChartCursor cursor, ValueRange range) {
		// Labels are skipped until data is set, unlike the grid in drawChart.
		if (data2 == null)return;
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
