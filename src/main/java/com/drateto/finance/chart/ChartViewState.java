package com.drateto.finance.chart;

public class ChartViewState
{
  final ChartView view;
  public int borderWidth;
  public int lineWidth;
  public int scaleLines;
  public boolean timeLineVisible;
  public boolean timeUnitVisible;

  /**
   * Starts with the time lines shown and the time unit hidden, with border width, line width and
   * scale lines at zero.
   */
  public ChartViewState(ChartView chartView)
  {
    this.view = chartView;

    this.borderWidth = 0;
    this.lineWidth = 0;

    this.scaleLines = 0;

    this.timeLineVisible = true;
    this.timeUnitVisible = false;
  }
}
