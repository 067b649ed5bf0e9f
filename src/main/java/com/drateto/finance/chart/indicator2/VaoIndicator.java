/*
 * Turns each bar of a bar series into one value that weighs the bar's high, low and close, scaled
 * by its volume. The values are stored as a single line and drawn over a dashed grid with a
 * vertical cursor marker. Setting data recomputes every bar. Range, label text and trend come from
 * the base helpers fed with that array, and axis labels use whole numbers.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.text.DecimalFormat;

public class VaoIndicator
  extends AbstractIndicator
{
  public static String name = "VAO";
  private double[][] values;
  private DecimalFormat volumeFormat = new DecimalFormat("0");
  
  public VaoIndicator()
  {
    this.format = this.priceFormat;
    // One line: recalculate, drawChart and computeRange all loop over lineCount, and formats holds
    // a plain %s pattern.
    this.lineCount = 1;
    this.formats = new String[] { "%s" };
  }
  
  @Override
  public String getTitle()
  {
    return name;
  }
  
  @Override
  public void layoutRange(ChartArea area, ChartArea rightArea, ChartCursor cursor, ValueRange range)
  {
    computeRange(area, rightArea, cursor, range, this.values);
  }
  
  @Override
  public void setDataAt(ChartData chartData, int index)
  {
    if ((chartData instanceof BarSeries))
    {
      this.data = ((BarSeries)chartData);
      recalculate();
    }
  }
  
  @Override
  public void setData(ChartData data)
  {
    if ((data instanceof BarSeries))
    {
      this.data = ((BarSeries)data);
      recalculate();
    }
  }
  
  @Override
  public void drawChart(Canvas g, ChartArea area, ChartCursor cursor, ValueRange range)
  {
    // The grid is drawn even without data.
    ChartPainter.drawDashedGrid(g, area, this.gridLineCount);
    if (this.data == null) {
      return;
    }
    this.paint.reset();
    for (int iLine = 0; iLine < this.lineCount; iLine++) {
      ChartPainter.drawLineSeries(g, ChartPainter.getColor(iLine), area.width, area.height, cursor, range, this.values[iLine], 0);
    }
    ChartPainter.drawVerticalMarker(g, area, cursor);
  }
  
  // Position of the price inside the bar's range, weighted by the bar's volume.
  private synchronized void recalculate()
  {
    this.size = 0;
    if (this.data != null)
    {
      // The cast holds because setData and setDataAt only assign BarSeries instances.
      BarSeries series = (BarSeries)this.data;
      this.size = series.getCount();
      this.values = new double[this.lineCount][series.getCount()];
      for (int i = 0; i < series.getCount(); i++)
      {
        double div = series.getLow(i) - series.getClose(i);
        // A bar whose low equals its close gets 0 rather than a division by zero.
        if (div == 0.0D) {
          this.values[0][i] = 0.0D;
        } else {
          // High 12, low 10, close 11 and volume 100 give (24 - 11 - 10) / (10 - 11) * 100 = -300.
          this.values[0][i] = ((series.getHigh(i) * 2.0D - series.getClose(i) - series.getLow(i)) / div * series.getVolume(i));
        }
      }
    }
  }
  
  @Override
  public int getLineCount()
  {
    return this.lineCount;
  }
  
  @Override
  public int getTrend(int line, ChartCursor cursor)
  {
    return getTrendAt(line, cursor, this.values);
  }
  
  @Override
  public String formatValue(int line, ChartCursor cursor)
  {
    return formatLine(line, cursor, this.values);
  }
  
  @Override
  public IndicatorParams createParams()
  {
    // This indicator has no settings: createParams gives null and setParams ignores its argument.
    return null;
  }
  
  @Override
  public void setParams(IndicatorParams params) {}
  
  @Override
  public void drawOverlay(Canvas g, ChartArea area, ChartCursor cursor, ValueRange range)
  {
    if (this.data == null) {
      return;
    }
    // Axis labels use the whole-number volumeFormat instead of the two-decimal format.
    ChartPainter.drawAxisLabels(g, area, cursor, range, this.textSize, this.gridLineCount, this.volumeFormat);
  }
}
