package com.drateto.finance.chart;

import android.graphics.Canvas;

/**
 * Renders one chart. drawOverlay and layoutRange take the same kinds of area, cursor and value
 * range arguments as drawChart.
 */
public abstract interface ChartRenderer
{
  //繪製圖表
  public abstract void drawChart(Canvas paramCanvas, ChartArea paramChartArea, ChartCursor paramChartCursor, ValueRange paramValueRange);
  
  //設定繪製位置
  public abstract void setPosition(int paramInt);

  public abstract String getTitle();

  //對每個圖表繪製做排版規劃
  public abstract void layoutRange(ChartArea paramChartArea1, ChartArea paramChartArea2, ChartCursor paramChartCursor, ValueRange paramValueRange);
  
  public abstract void drawOverlay(Canvas paramCanvas, ChartArea paramChartArea, ChartCursor paramChartCursor, ValueRange paramValueRange);

  //資料來源
  public abstract void setData(ChartData paramChartData);

  public abstract void setDataAt(ChartData paramChartData, int paramInt);
  
}
