/*
 * Parses two columns of a HistoryData series and draws them in one panel: column 1 as bars scaled
 * to a private range, and column 0 as a line scaled to the range passed in. A dashed grid,
 * plain-format axis labels and a marker at the selected bar are drawn with them. setData and
 * setDataAt both rebuild the values array and record whether the last row failed to parse.
 * layoutRange computes both ranges from the visible rows. drawChart reads the private bar range,
 * which only layoutRange updates, so the bars use whatever range the last layout left. The axis
 * labels come from the passed range and so describe the line column.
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
 * 自營商進出
 */
public class DealersIOIndicator extends AbstractIndicator {
  public static String title = config.getProperty("DealersIO");
  public static String label1 = config.getProperty("DealersIOLabel1");
  public static String label2 = config.getProperty("DealersIOLabel2");

  private HistoryData historyData = null;
  private int rowCount;
  private double[][] values;
  private double maxValue = 0;
  private Paint paint = new Paint();
  private int columnCount = 2;
  private int gridLines = 4;
  /**
   * This is the range of column 1 over the visible rows. In layoutRange and drawChart it is
   * reached as this.range, because the parameter named range hides it.
   */
  private ValueRange range = new ValueRange();
  /**
   * Set by setData and setDataAt, when the last row fails to parse. It is passed to the line drawer.
   */
  private boolean hasInvalidRow = false;

	public DealersIOIndicator(){
		// This format, showing up to three optional decimals, is used for the axis labels in
		// drawOverlay.
		format = new DecimalFormat("0.###");
		String[] textArrays = new String[2];
		// There is one entry per column in each set: formats append pageSetting, and altFormats
		// append the HUNDMILLION text.
		textArrays[0] = label1 + ":%s" + pageSetting;
		textArrays[1] = label2 + ":%s" + pageSetting;
		formats = textArrays;

		String[] textArrays2 = new String[2];
		textArrays2[0] = label1 + ":%s" + config.getProperty("HUNDMILLION");
		textArrays2[1] = label2 + ":%s" + config.getProperty("HUNDMILLION");
		altFormats = textArrays2;
	}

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
      if (historyData != null && rowCount > 0) {
        // fromIndex is clamped to 0..rowCount-2, and toIndex is capped at rowCount-1. For example,
        // 40 rows, startIndex 38, width 100 and barWidth 10 give 38 to 39.
        int fromIndex = Math.max(0, Math.min(rowCount-2, cursor.startIndex));
        int toIndex = Math.min(rowCount-1, cursor.startIndex + area.width / cursor.barWidth + 1);

        range.maxValue = values[fromIndex][0];

				// 計算可見範圍內兩欄的最大值和最小值
				range.maxValue = -Long.MAX_VALUE;
				range.minValue = Long.MAX_VALUE;
				// Sentinels: each maximum starts at -Long.MAX_VALUE and each minimum at
				// Long.MAX_VALUE, so the first counted row replaces them. The same start values
				// apply to the column 1 range.
				this.range.maxValue = -Long.MAX_VALUE;
				this.range.minValue = Long.MAX_VALUE;
				for (int i = fromIndex; i <= toIndex; i++) {
					if (range.maxValue < values[i][0]) {
						range.maxValue = values[i][0];
					}
					// The last row is left out of both minimums when both its columns are exactly
					// 0, as they are after an unparsable last row. This keeps it from pulling the
					// floor to zero. It still counts toward the maximums.
					if (range.minValue > values[i][0] &&
						!(i == rowCount - 1 && values[i][0] == 0 && values[i][1] == 0)) {
						range.minValue = values[i][0];
					}
					if (this.range.maxValue < values[i][1]) {
						this.range.maxValue = values[i][1];
					}
					if (this.range.minValue > values[i][1] &&
						!(i == rowCount - 1 && values[i][0] == 0 && values[i][1] == 0)) {
						this.range.minValue = values[i][1];
					}
				}

				// If every visible row was left out of the minimum, for example a single row with
				// both columns 0, the line's minimum becomes 0.
				if (range.minValue == Long.MAX_VALUE) {
					range.minValue = 0;
				}
				// If the loop visited no row, the maximum is still the sentinel, so it becomes
				// minValue plus 1, giving 0 to 1.
				if (range.maxValue == -Long.MAX_VALUE) {
					range.maxValue = range.minValue + 1;
				}
      }
    }
		catch (Exception e) {
      // On a zero barWidth, a null array or a bad index, the line range falls back to 0 to 1.
      // this.range keeps whatever the loop reached.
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
    // Data that is not HistoryData, including null, leaves all state unchanged; setData clears on
    // null instead. index is never read, and the whole array is rebuilt.
    if (data instanceof HistoryData) {
      historyData = (HistoryData) data;
      // 重置
      maxValue = 0;
      // Rows 0 to getLastIndex()-1 are read. An unparsable cell becomes 0, as in setData.
      rowCount = historyData.getLastIndex();
      values = new double[rowCount][columnCount];
      // The flag is reset before parsing, so it describes only this data set.
      hasInvalidRow = false;
      for (int i = 0; i < rowCount; i++) {
        for (int j = 0; j < columnCount; j++) {
          try {
            values[i][j] = Double.parseDouble(historyData.getValue(i, j));
          }
          catch (Exception e) {
            values[i][j] = 0;
            if (i == rowCount - 1) {
              hasInvalidRow = true;
            }
          }
          // 記錄最大值
          if (j == 0 && maxValue < values[i][j]) {
            maxValue = values[i][j];
          }
        }
      }
    }
  }

  @Override
  public void setData(ChartData data) {
    if (data == null) {
      historyData = null;
      // 重置
      maxValue = 0;
      rowCount = 0;
      values = null;
    }
    else if (data instanceof HistoryData) {
      historyData = (HistoryData) data;
      // 重置
      maxValue = 0;
      // Rows 0 to getLastIndex()-1 are read. A count of 0 leaves an empty array, and the draw
      // methods then skip the data.
      rowCount = historyData.getLastIndex();
      values = new double[rowCount][columnCount];
      hasInvalidRow = false;
      for (int i = 0; i < rowCount; i++) {
        for (int j = 0; j < columnCount; j++) {
          try {
            values[i][j] = Double.parseDouble(historyData.getValue(i, j));
						// 記錄最大值
						if (j == 0 && maxValue < values[i][j]) {
							maxValue = values[i][j];
						}
          }
          catch (Exception e) {
            values[i][j] = 0;
						// 最後一列無法解析時標記
						if(i == rowCount - 1) {
							hasInvalidRow = true;
						}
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

			// Clears the paint state from the last frame before the marker uses it.
			paint.reset();

			// 以第二欄的範圍繪製第二欄長條圖
			ChartPainter.drawCenteredBars(canvas, area.width, area.height, cursor, this.range, values, 1);

			// The line is drawn after the bars, so it sits on top of them. It takes palette color
			// 0 and the passed range, which belongs to column 0.
			int color = ChartPainter.getColor(0);

			// 繪製指標-摺線
			ChartPainter.drawLineSeriesColumnOpenEnd(canvas, color, area.width, area.height, cursor,
																					range, values, 0, hasInvalidRow);

			float dataRight = ((rowCount-1 - cursor.startIndex) * (cursor.barWidth * 2) +
												cursor.barWidth - 1) / 2;

			// 畫出選中日直線
			if (cursor.selectedIndex != -1) {
				// Gives the x pixel near the middle of the selected bar. For example, an offset of
				// 2 bars with barWidth 10 gives (2*20+9)/2, about 24.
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
    	// Labels use format and the passed range, so the axis reads in column 0 units, not in the
    	// bar units.
    	ChartPainter.drawAxisLabelsPlain(canvas, area, cursor, range, textSize, gridLines, format);
    }
  }

  @Override
  public void setParams(IndicatorParams params) {
  }

  @Override
  public void setGridLineCount(int lines) {
  	// The new count is used by both the grid and the axis labels on the next draw.
  	this.gridLines = lines;
  }
}
