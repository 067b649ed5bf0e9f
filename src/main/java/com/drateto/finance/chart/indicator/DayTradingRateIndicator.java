/*
 * Parses one column of a HistoryData series into doubles and draws it as signed bars under a
 * dashed grid, with two-decimal axis labels and a marker line at the selected bar. setData, which
 * setDataAt also calls, rebuilds the cached values array. layoutRange fills a ValueRange from zero
 * up to the largest visible value, and drawChart and drawOverlay scale to the range they are
 * given. formatValue and getTrend pass the same array to helpers in the parent class, so they
 * always read the last data set.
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

// 當沖率
public class DayTradingRateIndicator extends AbstractIndicator {
  /**
   * Public and static, so every instance shares these texts, read from config once when the class
   * loads.
   */
  public static String title = config.getProperty("DayTradingRate");
  public static String label1 = config.getProperty("DayTradingRateLabel1");
  private HistoryData historyData = null;
  private int rowCount;
  private double[][] values;
  private double maxValue = 0;
  private Paint paint = new Paint();
  private int columnCount = 1;
  private int gridLines = 4;
  /**
   * Axis label format for drawOverlay: always two decimal places.
   */
  private DecimalFormat valueFormat = new DecimalFormat("0.00");

	public DayTradingRateIndicator(){
		String[] textArrays = new String[1];
		// One format entry, matching the single column reported by getLineCount.
		textArrays[0] = label1 + ":%s";
		this.formats = textArrays;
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
  public String getTitle(){
  	return title;
  }

	@Override
	public IndicatorParams getParams() {
		// There are no tunable parameters: getParams and createParams return null and setParams
		// ignores its argument.
		return null;
	}

  @Override
  public void layoutRange(ChartArea area, ChartArea area2, ChartCursor cursor, ValueRange range) {
    try {
      if (historyData != null && rowCount > 0) {
        // Clamped to between 0 and rowCount-2. With a single row this gives 0.
        int fromIndex = Math.max(0, Math.min(rowCount-2, cursor.startIndex));
        // The last visible row is the start plus the number of bars that fit in the width, plus
        // one, capped at the last row. For example, width 300, barWidth 10, startIndex 50 and 70
        // rows give min(69, 50+30+1) = 69.
        int toIndex = Math.min(rowCount-1, cursor.startIndex + area.width / cursor.barWidth + 1);

        if (values == null) {
          return;
        }
        // The maximum is seeded from the clamped first row. The floor stays at 0 whatever the
        // data, so the axis always starts at zero.
        range.maxValue = values[fromIndex][0];
        for (int i = cursor.startIndex + 1; i <= toIndex; i++) {
          if (range.maxValue < values[i][0]) {
            range.maxValue = values[i][0];
          }
        }
        range.minValue = 0;
      }
    } catch (Exception e) {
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
      rowCount = 0;
      values = null;
    }
    else if (data instanceof HistoryData) {
      historyData = (HistoryData) data;
      // 重置
      maxValue = 0;
      // getLastIndex is used as the row count, so rows 0 to getLastIndex()-1 are read. A count of
      // 0 gives an empty array, and the drawing methods then skip the bars.
      rowCount = historyData.getLastIndex();
      values = new double[rowCount][columnCount];
      for (int i = 0; i < rowCount; i++) {
        for (int j = 0; j < columnCount; j++) {
          try {
            values[i][j] = Double.parseDouble(historyData.getValue(i, j));
          }
          catch (Exception e) {
            // A missing or non-numeric cell is stored as 0, so one bad cell does not stop the
            // parse.
            values[i][j] = 0;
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
  public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
  	// The grid is drawn before the data check, so an empty panel still shows its lines.
  	ChartPainter.drawDashedGrid(canvas, area, gridLines);
    if (historyData != null && rowCount > 0) {
      if (values == null) {
        return;
      }

			// Clears color and stroke settings left over from the last frame before the marker
			// sets its own.
			paint.reset();
			// 繪製指標
			ChartPainter.drawSignedBars(canvas, area.width, area.height, cursor, range, values,
				0);

			float dataRight = ((rowCount-1 - cursor.startIndex) * (cursor.barWidth * 2) +
												cursor.barWidth - 1) / 2;

			// 畫出選中日直線
			if (cursor.selectedIndex != -1) {
				// Gives the x pixel near the middle of the selected bar, in doubled units then
				// halved. For example, selectedIndex 55, startIndex 50 and barWidth 10 give
				// (5*20+9)/2, about 54.
				float arrowx = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) +
					cursor.barWidth - 1) / 2;

				// The marker uses a fixed color and the painter's shared marker width, and spans
				// the full height of the panel.
				paint.setColor(0xFFFFB600);
				paint.setStrokeWidth(ChartPainter.markerWidth);
				canvas.drawLine(arrowx, 0, arrowx, area.height, paint);
			}
		}
  }

  @Override
  public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
    if (historyData != null) {
    	// Labels follow the range passed to this call and the current grid count.
    	ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, valueFormat);
    }
  }

  @Override
  public void setParams(IndicatorParams params) {
  }

  @Override
  public void setGridLineCount(int lines) {
  	// The new count takes effect on the next draw; both the grid and the axis labels read it.
  	this.gridLines = lines;
  }
}
