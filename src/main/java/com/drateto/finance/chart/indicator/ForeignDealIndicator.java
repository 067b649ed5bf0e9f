/*
 * Parses one column of a HistoryData series, which may be negative, and draws it as bars on a
 * range symmetric about zero, under a dashed grid with two-decimal axis labels and a marker at the
 * selected bar. setData, which setDataAt also calls, rebuilds the values array and tracks the
 * series' lowest and highest values. layoutRange sets the range to plus and minus the largest
 * absolute value among visible rows. drawChart and drawOverlay paint with the range passed to
 * them. formatValue and getTrend pass the same array to parent-class helpers.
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

// 外資買賣超
public class ForeignDealIndicator extends AbstractIndicator {
  public static String title = config.getProperty("ForeignDeal");
  public static String label1 = config.getProperty("ForeignDealLabel1");

  private HistoryData historyData = null;
  private int rowCount;
  private double[][] values;
  private double maxValue = 0;
  /**
   * The overall extremes of the parsed series, reset to 0 whenever setData runs.
   */
  private double minValue = 0;
  private Paint paint = new Paint();
  private int columnCount = 1;
  private int gridLines = 4;
	/**
	 * One format entry, matching the single column.
	 */
	public ForeignDealIndicator(){
		String[] textArrays = new String[1];
		textArrays[0] = label1 + ":%s";
		this.formats = textArrays;
	}
  private DecimalFormat valueFormat = new DecimalFormat("0.00");

  @Override
  public int getLineCount(){
  	return columnCount;
  }

	@Override
	public String formatValue(int line, ChartCursor cursor) {
		return formatCurrent(line, cursor, values);
	}

	@Override
	public int getTrend(int line, ChartCursor cursor) {
		return compareTrend(line, cursor, values);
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
  public void layoutRange(ChartArea area, ChartArea area2, ChartCursor cursor, ValueRange range) {
    try {
      // The values check here means a cleared data set leaves the range untouched instead of
      // throwing.
      if (historyData != null && values != null && rowCount > 0) {
        // Clamped to between 0 and rowCount-2. A single row gives 0.
        int fromIndex = Math.max(0, Math.min(rowCount-2, cursor.startIndex));
        // The last visible row is the start plus the bars that fit in the width, plus one, capped
        // at rowCount-1. For example, width 240, barWidth 12, startIndex 5 and 100 rows give
        // min(99, 5+20+1) = 26.
        int toIndex = Math.min(rowCount-1, cursor.startIndex + area.width / cursor.barWidth + 1);
        // Absolute values let the largest magnitude on either side set the scale. For example,
        // visible values -80 and 120 give a maximum of 120.
        range.maxValue = Math.abs(values[fromIndex][0]);
        for (int i = cursor.startIndex + 1; i <= toIndex; i++) {
          if (range.maxValue < Math.abs(values[i][0])) {
            range.maxValue = Math.abs(values[i][0]);
          }
        }
        // The range is mirrored around zero, so the example above becomes -120 to 120.
        range.minValue = range.maxValue * -1;
      }
    } catch (Exception e) {
      // On a zero barWidth or an out-of-range index, the range falls back to 0 to 1.
      range.minValue = 0;
      range.maxValue = 1;
    }
  }

  @Override
  public IndicatorParams createParams() {
    return null;
  }


  @Override
  public void setDataAt(ChartData data, int index) {
      // A later reply holds the whole history again, parsed as setData parses it.
      if (data instanceof HistoryData)
          setData(data);
  }

  @Override
  public void setData(ChartData data) {
    if (data == null) {
      historyData = null;
      // 重置
      maxValue = 0;
      minValue = 0;
      rowCount = 0;
      values = null;
    }
    else if (data instanceof HistoryData) {
      historyData = (HistoryData) data;
      // 重置
      maxValue = 0;
      minValue = 0;
      // Rows 0 to getLastIndex()-1 are read. A count of 0 leaves an empty array, and drawChart
      // skips the data.
      rowCount = historyData.getLastIndex();
      values = new double[rowCount][columnCount];
      for (int i = 0; i < rowCount; i++) {
        for (int j = 0; j < columnCount; j++) {
          try {
            values[i][j] = Double.parseDouble(historyData.getValue(i, j));
          }
          catch (Exception e) {
            // A missing or non-numeric cell is stored as 0 and parsing goes on.
            values[i][j] = 0;
          }
          // 記錄最大值與最小值
          if (j == 0 && maxValue < values[i][j]) {
            maxValue = values[i][j];
          }
          // Both extremes start at 0, so only a negative value moves minValue, and only a positive
          // one moves maxValue.
          if (j == 0 && minValue > values[i][j]) {
            minValue = values[i][j];
          }
        }
      }
    }
  }

  @Override
  public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
  	// The grid is drawn even when there is no data.
  	ChartPainter.drawDashedGrid(canvas, area, gridLines);
    if (historyData != null && rowCount > 0) {
      if (values == null) {
        return;
      }

			// Clears settings left from the previous frame before the marker sets its own.
			paint.reset();
			// 繪製指標
			ChartPainter.drawCenteredBars(canvas, area.width, area.height, cursor, range, values,
				0);

			float dataRight = ((rowCount-1 - cursor.startIndex) * (cursor.barWidth * 2) +
												cursor.barWidth - 1) / 2;

			// 畫出選中日直線
			if (cursor.selectedIndex != -1) {
				// Gives the x pixel near the middle of the selected bar. For example, an offset of
				// 4 bars with barWidth 8 gives (4*16+7)/2, about 35.
				float arrowx = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) +
					cursor.barWidth - 1) / 2;

				paint.setColor(0xFFFFB600);
				paint.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(arrowx, 0, arrowx, area.height, paint);
			}
		}
  }

  @Override
  public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
    if (historyData != null) {
    	// Labels use the symmetric range and the current grid count.
    	ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, valueFormat);
		}
  }

  @Override
  public void setParams(IndicatorParams params) {
  }

  @Override
  public void setGridLineCount(int lines) {
  	// The new count is read by both the grid and the axis labels on the next draw.
  	this.gridLines = lines;
  }
}
