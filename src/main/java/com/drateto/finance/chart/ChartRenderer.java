/*
 * Declares what a chart renderer supplies: a layout pass per chart through layoutRange, drawing of
 * the chart and an overlay onto a Canvas for a given area, cursor and value range, plus its data,
 * title and text size.
 */
package com.drateto.finance.chart;

import android.graphics.Canvas;

public abstract interface ChartRenderer
{
  //繪製圖表
  public abstract void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range);
  
  //設定文字大小
  public abstract void setTextSize(int fontSize);

  public abstract String getTitle();

  //對每個圖表繪製做排版規劃
  public abstract void layoutRange(ChartArea area, ChartArea area2, ChartCursor cursor, ValueRange range);
  
  public abstract void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range);

  //資料來源
  public abstract void setData(ChartData data);

  public abstract void setDataAt(ChartData data, int index);
  
}
