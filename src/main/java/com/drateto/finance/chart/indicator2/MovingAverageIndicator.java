/*
 * Draws moving-average lines over a bar series, each the mean of the bar highs across that line's
 * period. setParams keeps the enabled slots among the first six settings entries and stores each
 * one's period and slot number. setData and setParams reset storage through recalculate. Values
 * are filled lazily by computeAt, called from drawChart, layoutRange, formatValue and getTrend,
 * and a per-bar flag ensures each bar is averaged once per reset. Lines are numbered among the
 * enabled ones, and getLineIndex maps each back to its settings slot, which also picks its colour.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.text.DecimalFormat;

public class MovingAverageIndicator
  extends AbstractIndicator
{
  public static String name = "MA";
  /**
   * Count of enabled averages; it sizes lineIndices, periods and the first dimension of maValues.
   */
  private int maLineCount;
  private int[] lineIndices;
  private int[] periods;
  /**
   * computed[i] becomes true once every line's value at bar i has been stored.
   */
  private boolean[] computed;
  private int barCount;
  private MultiMaSettings settings;
  /**
   * Indexed as [line][bar]; bars before a line's period minus one stay 0.
   */
  private double[][] maValues;
  private BarSeries series = null;
  
  private DecimalFormat valueFormat = new DecimalFormat("0.00");
  private DecimalFormat integerFormat = new DecimalFormat("0");
  Paint linePaint = new Paint();
  
  public MovingAverageIndicator()
  {
    // No series is set yet, so the recalculate inside setParams returns right after zeroing
    // barCount.
    setParams(new MultiMaSettings());
  }
  
  private synchronized void recalculate()
  {
    // Both arrays are rebuilt, so averages from an earlier series or period set are dropped and
    // computeAt must run before any bar is read.
    this.barCount = 0;
    if (this.series == null) {
      return;
    }
    this.barCount = this.series.getCount();
    this.maValues = new double[this.maLineCount][this.barCount];
    this.computed = new boolean[this.barCount];
  }
  
  // Averages are computed lazily, one bar at a time, when first needed.
  private void computeAt(int index)
  {
    // Negative indexes are skipped; an index at or past barCount throws because computed has
    // barCount entries.
    if ((index < 0) || (this.computed[index])) {
      return;
    }
    for (int iLine = 0; iLine < this.maLineCount; iLine++) {
      // A line needs a full window: with period 5, bar 4 averages the highs of bars 0 to 4, and
      // bars 0 to 3 keep 0.
      if (index >= this.periods[iLine] - 1)
      {
        double xTotal = 0.0D;
        for (int i = 0; i < this.periods[iLine]; i++) {
          xTotal += this.series.getHigh(index - i);
        }
        this.maValues[iLine][index] = (xTotal / this.periods[iLine]);
      }
    }
    this.computed[index] = true;
  }
  
  @Override
  public int getLineCount()
  {
    return this.maLineCount;
  }
  
  @Override
  public String formatValue(int line, ChartCursor cursor)
  {
    StringBuffer buffer = new StringBuffer();
    // The label is the period, then T:, then the value; period 20 with value 153.456 gives
    // 20T:153.46.
    buffer.append(this.periods[line]);
    buffer.append("T:");
    if ((this.series == null) || (this.barCount <= 0)) {
      return buffer.toString();
    }
    int selected = cursor.selectedIndex == -1 ? this.barCount - 1 : cursor.selectedIndex;
    // Only a selection greater than barCount returns an empty string.
    if (selected > this.barCount) {
      return "";
    }
    computeAt(selected);
    double value = this.maValues[line][selected];
    // Values of 10000 or more lose their decimals, so 12345.67 shows as 12346.
    if (value < 10000.0D) {
      buffer.append(this.valueFormat.format(value));
    } else {
      buffer.append(this.integerFormat.format(value));
    }
    return buffer.toString();
  }
  
  @Override
  public int getTrend(int line, ChartCursor cursor)
  {
    if ((this.series == null) || (this.barCount <= 0)) {
      return 0;
    }
    int selected = cursor.selectedIndex == -1 ? this.barCount - 1 : cursor.selectedIndex;
    
    computeAt(selected);
    double thisVal = this.maValues[line][selected];
    // Bar 0 has no predecessor and reports 0.
    if (selected > 0)
    {
      computeAt(selected - 1);
      double lastVal = this.maValues[line][(selected - 1)];
      if (lastVal > thisVal) {
        return -1;
      }
      if (lastVal < thisVal) {
        return 1;
      }
    }
    return 0;
  }
  
  @Override
  public int getLineIndex(int line)
  {
    return this.lineIndices[line];
  }
  
  @Override
  public String getTitle()
  {
    return name;
  }
  
  @Override
  public IndicatorParams getParams()
  {
    return this.settings;
  }
  
  @Override
  public void drawChart(Canvas g, ChartArea area, ChartCursor cursor, ValueRange range)
  {
    if ((this.series == null) || (this.barCount <= 0)) {
      return;
    }
    // The loop starts one bar before startIndex, so the segment entering the left edge has a
    // value; computeAt ignores -1.
    int min = Math.min(this.barCount - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
    for (int i = cursor.startIndex - 1; i <= min; i++) {
      computeAt(i);
    }
    this.linePaint.reset();
    this.linePaint.setStrokeWidth(2.0F);
    int lastIndex = cursor.selectedIndex == -1 ? this.barCount - 1 : cursor.selectedIndex;
    for (int line = 0; line < this.maLineCount; line++)
    {
      // The last argument is this line's period, where VaoIndicator passes 0.
      ChartPainter.drawLineSeries(g, ChartPainter.getColor(this.lineIndices[line]), area.width, area.height, cursor, range, this.maValues[line], this.periods[line]);
      
      // Marker at the bottom edge under the first bar of the current averaging window.
      int idxStart = lastIndex - this.periods[line] + 1;
      // This is the bar's screen position: selection 99, period 20 and start 70 give idxStart 80
      // and idxShow 10, so with barWidth 8 the marker spans x 80 to 87.
      int idxShow = idxStart - cursor.startIndex;
      float xStart = cursor.barWidth * idxShow;
      float x = (idxShow + 1) * cursor.barWidth - 1;
      float xCenter = (xStart + x) / 2.0F;
      // The two strokes meet half a bar width above the bottom edge and form a V.
      float yCenter = area.height - cursor.barWidth / 2;
      float yTop = area.height;
      
      this.linePaint.setColor(ChartPainter.getColor(this.lineIndices[line]));
      g.drawLine(xStart, yTop, xCenter, yCenter, this.linePaint);
      g.drawLine(x, yTop, xCenter, yCenter, this.linePaint);
    }
  }
  
  @Override
  public void drawOverlay(Canvas g, ChartArea area, ChartCursor cursor, ValueRange range) {}
  
  @Override
  public void layoutRange(ChartArea area, ChartArea rightArea, ChartCursor cursor, ValueRange range)
  {
    if ((this.series == null) || (this.barCount <= 0)) {
      return;
    }
    for (int iLine = 0; iLine < this.maLineCount; iLine++)
    {
      // The scan begins at the bar numbered by the period, so period 5 starts at bar 5; range is
      // only widened here, so the caller seeds it.
      int max = Math.max(this.periods[iLine], cursor.startIndex);
      int min = Math.min(this.barCount - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
      for (int i = max; i <= min; i++)
      {
        computeAt(i);
        range.maxValue = Math.max(range.maxValue, this.maValues[iLine][i]);
        range.minValue = Math.min(range.minValue, this.maValues[iLine][i]);
      }
    }
  }
  
  @Override
  public IndicatorParams createParams()
  {
    return new MultiMaSettings();
  }
  
  @Override
  public void setDataAt(ChartData chartData, int index)
  {
    if ((chartData instanceof BarSeries))
    {
      this.series = ((BarSeries)chartData);
      recalculate();
    }
  }
  
  @Override
  public void setData(ChartData data)
  {
    if ((data instanceof BarSeries))
    {
      this.series = ((BarSeries)data);
      recalculate();
    }
  }
  
  @Override
  public void setParams(IndicatorParams params)
  {
    // Any other parameter type throws ClassCastException.
    this.settings = ((MultiMaSettings)params);
    this.maLineCount = 0;
    for (boolean enabled : this.settings.enabled) {
      if (enabled) {
        this.maLineCount += 1;
      }
    }
    this.lineIndices = new int[this.maLineCount];
    this.periods = new int[this.maLineCount];
    int i = 0;
    // length counts filled positions while i walks the six slots; with slots 1 and 3 enabled,
    // lineIndices becomes {1, 3}.
    for (int length = 0; i < 6; i++) {
      if (this.settings.enabled[i])
      {
        this.lineIndices[length] = i;
        
        this.periods[(length++)] = this.settings.periods[i];
      }
    }
    recalculate();
  }
  
  @Override
  public void setPrecision(int precision)
  {
    this.precision = precision;
    // Precision 0 and 1 also fall back to two decimals here, and only valueFormat changes, not the
    // inherited format.
    if (this.precision == 3) {
      this.valueFormat = new DecimalFormat("0.000");
    } else if (this.precision == 4) {
      this.valueFormat = new DecimalFormat("0.0000");
    } else if (this.precision == 5) {
      this.valueFormat = new DecimalFormat("0.00000");
    } else if (this.precision == 6) {
      this.valueFormat = new DecimalFormat("0.000000");
    } else {
      this.valueFormat = new DecimalFormat("0.00");
    }
  }
}
