package com.drateto.finance.chart;

/**
 * Hears a chart view's size changes and the value scale width it needs, each with a single int
 * argument.
 */
public interface ChartPageListener
{
  void onChartSizeChanged(int paramInt);

  void onValueScaleWidthChanged(int width);
}
