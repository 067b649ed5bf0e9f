/*
 * Shared base for chart indicators: it holds the bar data, the per-line text formats, the number
 * format and the drawing settings, and it gives subclasses helpers that find a visible value range
 * and format or compare the value under the cursor. A subclass sets data, lineCount and formats,
 * then passes its own value arrays into computeRange, formatLine or getTrendAt. With no selection,
 * these helpers fall back to the last bar. drawOverlay writes axis labels with the current format,
 * which setPrecision replaces. Value arrays are indexed by line then bar in computeRange,
 * formatLine and getTrendAt, but by bar then line in formatCurrent and compareTrend.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ChartRenderer;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.variable.object.STKItem;

import java.text.DecimalFormat;
import java.util.Properties;

public abstract class AbstractIndicator
  implements ChartRenderer
{
  protected static Properties config = MessageProperties.getProperties();
  /**
   * Read once when the class loads, from the shared message properties; it is null if the key is
   * absent.
   */
  public static final String pageSetting = config.getProperty("PAGE");
  protected int size = 0;
  protected ChartData data;
  protected String[] formats;
  protected String[] altFormats;
  protected STKItem stock;
  protected int textSize;
  protected DecimalFormat intFormat = new DecimalFormat("0");
  protected DecimalFormat priceFormat = new DecimalFormat("0.00");
  /**
   * Starts as the same instance as priceFormat, with two decimals, until setPrecision swaps in a
   * new format.
   */
  protected DecimalFormat format = this.priceFormat;
  protected int precision = 2;
  protected Paint paint = new Paint();
  protected int padding = 4;
  protected String prefix = "";
  protected String suffix = "";
  protected int gridLineCount;
  protected double rangeMin = 0.0D;
  protected double rangeMax = 0.0D;
  protected double offsetX = 0.0D;
  protected double offsetY = 0.0D;
  protected String label = "";
  /**
   * Bounds the loops in computeRange and computeSymmetricRange, while the base getLineCount
   * reports formats.length, so a subclass sets both.
   */
  protected int lineCount = 0;
  protected IndicatorParams params = null;
  protected boolean hidden = false;
  protected boolean visible = false;
  
  public int getLineCount()
  {
    // Needs formats to be set; a null array throws here.
    return this.formats.length;
  }
  
  public int getTrend(int line, ChartCursor cursor)
  {
    // Zero is the same value getTrendAt uses for no change.
    return 0;
  }
  
  public int getLineIndex(int line)
  {
    // Identity mapping; a subclass showing a subset of lines can map each shown line to its slot
    // number.
    return line;
  }
  
  public IndicatorParams getParams()
  {
    return this.params;
  }
  
  @Override
  public void setTextSize(int fontSize)
  {
    this.textSize = fontSize;
  }
  
  public void setGridLineCount(int lines)
  {
    this.gridLineCount = lines;
  }
  
  @Override
  public void drawOverlay(Canvas g, ChartArea area, ChartCursor cursor, ValueRange range)
  {
    ChartPainter.drawAxisLabels(g, area, cursor, range, this.textSize, this.gridLineCount, this.format);
  }
  
  public void computeRange(ChartArea area, ChartArea rightArea, ChartCursor cursor, ValueRange range, double[][] values)
  {
    if (this.data == null) {
      return;
    }
    int max = Math.max(0, cursor.startIndex);
    
    int min = Math.min(values[0].length - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
    // Opposite extremes let any real value replace them; an empty window leaves the range
    // inverted.
    range.maxValue = -Double.MAX_VALUE;
    range.minValue = Double.MAX_VALUE;
    for (int iLine = 0; iLine < this.lineCount; iLine++) {
      // A failing line resets the range and the scan goes on with the next line.
      try
      {
        for (int i = max; i <= min; i++)
        {
          range.maxValue = Math.max(range.maxValue, values[iLine][i]);
          range.minValue = Math.min(range.minValue, values[iLine][i]);
        }
      }
      catch (Exception e)
      {
        range.minValue = 0.0D;
        range.maxValue = 1.0D;
      }
    }
  }
  
  public void computeSymmetricRange(ChartArea area, ChartArea rightArea, ChartCursor cursor, ValueRange range, double[][] values)
  {
    if (this.data == null) {
      return;
    }
    int max = Math.max(0, cursor.startIndex);
    
    int min = Math.min(values[0].length - 1, cursor.startIndex + area.width / cursor.barWidth + 1);
    // maxValue starts at Double.MIN_VALUE, the smallest positive double, so after the scan it is
    // never below zero.
    range.maxValue = Double.MIN_VALUE;
    range.minValue = Double.MAX_VALUE;
    for (int iLine = 0; iLine < this.lineCount; iLine++) {
      try
      {
        for (int i = max; i <= min; i++)
        {
          range.maxValue = Math.max(range.maxValue, values[iLine][i]);
          range.minValue = Math.min(range.minValue, values[iLine][i]);
        }
      }
      catch (Exception e)
      {
        range.minValue = 0.0D;
        range.maxValue = 1.0D;
      }
    }
    // Make the range symmetric around zero.
    if (Math.abs(range.minValue) > Math.abs(range.maxValue))
    {
      // The minimum has the larger magnitude: min -3 with max 2 becomes -3..3.
      range.minValue = (Math.abs(range.minValue) * -1.0D);
      range.maxValue = Math.abs(range.minValue);
    }
    else
    {
      // Otherwise the maximum wins, ties included: min -1 with max 4 becomes -4..4.
      range.minValue = (Math.abs(range.maxValue) * -1.0D);
      range.maxValue = Math.abs(range.maxValue);
    }
  }
  
  protected String formatLine(int line, ChartCursor cursor, double[][] lines)
  {
    if ((lines == null) || (lines.length == 0)) {
      // Null or empty values print the line's format with a dash in place of a number.
      return String.format(this.formats[line], new Object[] { "--" });
    }
    try
    {
      int t = cursor.hasSelection() ? cursor.selectedIndex : lines[0].length - 1;
      if (t < 0) {
        return String.format(this.formats[line], new Object[] { "--" });
      }
      double value = lines[line][t];
      
      return String.format(this.formats[line], new Object[] { this.format.format(value) });
    }
    catch (Exception e)
    {
      // Any failure, such as a selection past the array end, prints the trace and falls through to
      // the dash.
      e.printStackTrace();
    }
    return String.format(this.formats[line], new Object[] { "--" });
  }
  
  protected int getTrendAt(int line, ChartCursor cursor, double[][] lines)
  {
    try
    {
      // Compares the chosen bar with the bar before it and returns -1 for falling, 1 for rising, 0
      // for equal. At bar 0 the lookup of index -1 throws, and the catch returns 0.
      int t = cursor.hasSelection() ? cursor.selectedIndex : lines[0].length - 1;
      double thisVal = lines[line][t];
      double lastVal = lines[line][(t - 1)];
      if (lastVal > thisVal) {
        return -1;
      }
      if (lastVal < thisVal) {
        return 1;
      }
    }
    catch (Exception ignored) {}
    return 0;
  }
  
  protected String formatCurrent(int line, ChartCursor cursor, double[][] lines)
  {
    try
    {
      int selectedIndex = cursor.selectedIndex;
      // A selection of -1 means the last row; rows are bars and columns are lines here.
      selectedIndex = selectedIndex == -1 ? lines.length - 1 : selectedIndex;
      
      double value = lines[selectedIndex][line];
      // When altFormats is set and the stock code is POW00 or OTC00, the alternate pattern is
      // used.
      if ((this.altFormats != null) && (this.stock != null) && ((this.stock.code.equals("POW00")) || (this.stock.code.equals("OTC00"))))
      {
        return String.format(this.altFormats[line], new Object[] { this.format.format(value) });
      }
      return String.format(this.formats[line], new Object[] { this.format.format(value) });
    }
    catch (Exception e)
    {
      // On failure the same format choice applies, but a dash is printed.
      if ((this.altFormats != null) && (this.stock != null) && ((this.stock.code.equals("POW00")) || (this.stock.code.equals("OTC00")))) {
        return String.format(this.altFormats[line], new Object[] { "--" });
      }
      return String.format(this.formats[line], new Object[] { "--" });
    }
  }
  
  protected int compareTrend(int line, ChartCursor cursor, double[][] lines)
  {
    try
    {
      int selectedIndex = cursor.selectedIndex;
      selectedIndex = selectedIndex == -1 ? lines.length - 1 : selectedIndex;
      // The first bar has no predecessor, so it reports no trend.
      if (selectedIndex == 0) {
        return 0;
      }
      double value = lines[selectedIndex][line];
      
      double lastValue = lines[(selectedIndex - 1)][line];
      if (lastValue > value) {
        return -1;
      }
      if (lastValue < value) {
        return 1;
      }
    }
    catch (Exception ignored) {}
    return 0;
  }
  
  public void setPrecision(int precision)
  {
    this.precision = precision;
    // Precision 0 to 6 gives that many decimals; any other value falls back to two.
    if (this.precision == 0) {
      this.format = new DecimalFormat("0");
    } else if (this.precision == 1) {
      this.format = new DecimalFormat("0.0");
    } else if (this.precision == 2) {
      this.format = new DecimalFormat("0.00");
    } else if (this.precision == 3) {
      this.format = new DecimalFormat("0.000");
    } else if (this.precision == 4) {
      this.format = new DecimalFormat("0.0000");
    } else if (this.precision == 5) {
      this.format = new DecimalFormat("0.00000");
    } else if (this.precision == 6) {
      this.format = new DecimalFormat("0.000000");
    } else {
      this.format = new DecimalFormat("0.00");
    }
  }
  
  public abstract String formatValue(int index, ChartCursor cursor);
  
  public abstract void setParams(IndicatorParams params);
  
  public abstract IndicatorParams createParams();
  
  public void setVisible(Boolean vis)
  {
    // Unboxing means a null argument throws.
    this.visible = vis.booleanValue();
  }
  
  public void setStock(STKItem stk)
  {
    this.stock = stk;
  }
  
  protected Rect getBounds(ChartArea area)
  {
    if (area == null) {
      // A null area gives null; otherwise the rectangle starts at 0,0 and has the area's width and
      // height.
      return null;
    }
    return new Rect(0, 0, area.width, area.height);
  }
}
