/*
 * Computes a parabolic stop-and-reverse series from a bar series and hands it to the painter as
 * ticks. recalculate rebuilds the whole array whenever the data or settings change. Bars before
 * the seed bar are 0; the seed bar sets direction, extreme and starting value from the first bars;
 * each later bar continues the previous direction or flips when the prior high crosses the prior
 * value. formatValue, getTrend and layoutRange only read the stored array, and settings.value is
 * the step added to the acceleration factor.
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

public class SarIndicator
  extends AbstractIndicator
{
  public static String name = "SAR";
  private int barCount;
  private BarSeries series = null;
  /**
   * One value per bar; indexes below warmupBars - 1 hold 0.
   */
  private double[] sarValues;
  
  private DecimalFormat valueFormat = new DecimalFormat("0.00");
  private DecimalFormat integerFormat = new DecimalFormat("0");
  /**
   * Bar index warmupBars - 1, which is 3, seeds the calculation, and bars 0 to 2 only feed it.
   */
  private int warmupBars = 4;
  private ParabolicSarSettings settings;
  Paint linePaint = new Paint();
  
  public SarIndicator()
  {
    // The series is null at construction, so this only stores the settings.
    setParams(new ParabolicSarSettings());
  }
  
  // Parabolic SAR: the acceleration factor starts at 0.02, grows by the configured step and is capped at 0.2.
  private synchronized void recalculate()
  {
    this.barCount = 0;
    if (this.series == null) {
      return;
    }
    this.barCount = this.series.getCount();
    this.sarValues = new double[this.barCount];
    // Working arrays for acceleration factor, direction and extreme point; each step reads them at
    // i - 1.
    double[] af = new double[this.barCount];
    boolean[] trendUp = new boolean[this.barCount];
    double[] extremes = new double[this.barCount];
    for (int i = 0; i < this.barCount; i++) {
      if (i > this.warmupBars - 1)
      {
        if (trendUp[(i - 1)])
        {
          // An uptrend holds while the previous high stays at or above the previous value.
          if (this.series.getHigh(i - 1) < this.sarValues[(i - 1)]) {
            trendUp[i] = false;
          } else {
            trendUp[i] = true;
          }
          if (trendUp[i] != trendUp[(i - 1)])
          {
            // On a flip, the value jumps to the last extreme and the factor restarts at 0.02.
            extremes[i] = this.series.getClose(i - 1);
            af[i] = 0.02D;
            this.sarValues[i] = extremes[(i - 1)];
          }
          else
          {
            // While rising, the extreme is the larger of the previous low and the old extreme, and
            // the factor grows only when this bar's low is higher.
            extremes[i] = Math.max(this.series.getLow(i - 1), extremes[(i - 1)]);
            if (this.series.getLow(i) > this.series.getLow(i - 1))
            {
              af[i] = (af[(i - 1)] + this.settings.value);
              if (af[i] > 0.2D) {
                af[i] = 0.2D;
              }
            }
            else
            {
              af[i] = af[(i - 1)];
            }
            // The value moves toward the extreme by the previous factor: 10 + 0.02 * (12 - 10) =
            // 10.04.
            this.sarValues[i] = (this.sarValues[(i - 1)] + af[(i - 1)] * (extremes[(i - 1)] - this.sarValues[(i - 1)]));
          }
        }
        else
        {
          // A downtrend flips up when the previous high goes above the previous value.
          if (this.series.getHigh(i - 1) > this.sarValues[(i - 1)]) {
            trendUp[i] = true;
          } else {
            trendUp[i] = false;
          }
          if (trendUp[i] != trendUp[(i - 1)])
          {
            extremes[i] = this.series.getLow(i - 1);
            af[i] = 0.02D;
            this.sarValues[i] = extremes[(i - 1)];
          }
          else
          {
            // While falling, the extreme is the smaller of the previous close and the old extreme,
            // and the factor grows only when this bar's close is lower.
            extremes[i] = Math.min(this.series.getClose(i - 1), extremes[(i - 1)]);
            if (this.series.getClose(i) < this.series.getClose(i - 1))
            {
              af[i] = (af[(i - 1)] + this.settings.value);
              if (af[i] > 0.2D) {
                af[i] = 0.2D;
              }
            }
            else
            {
              af[i] = af[(i - 1)];
            }
            this.sarValues[i] = (this.sarValues[(i - 1)] + af[(i - 1)] * (extremes[(i - 1)] - this.sarValues[(i - 1)]));
          }
        }
      }
      else if (i == this.warmupBars - 1)
      {
        af[i] = 0.02D;
        // Direction compares the high of bar 2 with the high of bar 0; equal counts as up.
        if (this.series.getHigh(i - 1) - this.series.getHigh(0) >= 0.0D) {
          trendUp[i] = true;
        } else {
          trendUp[i] = false;
        }
        // hp becomes the largest low and lp the smallest close over bars 0 to 2; lows 10, 11 and
        // 12 give hp 12.
        double hp = this.series.getLow(0);
        double lp = this.series.getClose(0);
        for (int j = 1; j < this.warmupBars - 1; j++)
        {
          hp = Math.max(hp, this.series.getLow(j));
          lp = Math.min(lp, this.series.getClose(j));
        }
        if (trendUp[i])
        {
          // Up starts from the lowest close with hp as the target; down swaps the two.
          extremes[i] = hp;
          this.sarValues[i] = lp;
        }
        else
        {
          extremes[i] = lp;
          this.sarValues[i] = hp;
        }
      }
      else
      {
        // With fewer than warmupBars bars, every value stays 0.
        this.sarValues[i] = 0.0D;
      }
    }
  }
  
  @Override
  public int getLineCount()
  {
    return 1;
  }
  
  @Override
  public String formatValue(int line, ChartCursor cursor)
  {
    StringBuffer buffer = new StringBuffer();
    if ((this.series == null) || (this.barCount <= 0)) {
      return buffer.toString();
    }
    int selected = cursor.selectedIndex == -1 ? this.barCount - 1 : cursor.selectedIndex;
    
    double value = this.sarValues[selected];
    if (value < 10000.0D) {
      buffer.append(this.valueFormat.format(value));
    } else {
      // Both branches use valueFormat, so large values keep their decimals.
      buffer.append(this.valueFormat.format(value));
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
    
    double thisVal = this.sarValues[selected];
    // Bar 0 reports no trend.
    if (selected > 0)
    {
      double lastVal = this.sarValues[(selected - 1)];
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
  public void layoutRange(ChartArea area, ChartArea rightArea, ChartCursor cursor, ValueRange range)
  {
    if ((this.series == null) || (this.barCount <= 0)) {
      return;
    }
    // Starts at warmupBars so the zero warmup values are skipped. maxValue is raised and minValue lowered here.
    // The last visible bar is startIndex + width / barWidth + 1; for example, start 50, width 300
    // and barWidth 10 give 81, clamped to the last bar.
    int max = Math.max(this.warmupBars, cursor.startIndex);
    int min = Math.min(this.barCount - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
    for (int i = max; i <= min; i++) {
      range.maxValue = Math.max(range.maxValue, this.sarValues[i]);
      range.minValue = Math.min(range.minValue, this.sarValues[i]);
    }
  }
  
  @Override
  public IndicatorParams createParams()
  {
    return new ParabolicSarSettings();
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
  public void drawChart(Canvas g, ChartArea area, ChartCursor cursor, ValueRange range)
  {
    if ((this.series == null) || (this.barCount <= 0)) {
      return;
    }
    ChartPainter.drawHorizontalTicks(g, area.width, area.height, cursor, range, this.sarValues);
  }
  
  @Override
  public void drawOverlay(Canvas g, ChartArea area, ChartCursor cursor, ValueRange range) {}
  
  @Override
  public void setParams(IndicatorParams params)
  {
    this.settings = ((ParabolicSarSettings)params);
    // Recalculating at once applies a new step value across all bars.
    recalculate();
  }
}
