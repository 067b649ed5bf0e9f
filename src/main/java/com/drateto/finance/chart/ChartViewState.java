package com.drateto.finance.chart;

public class ChartViewState
{
  final ChartView view;
  public int startIndex;
  public int endIndex;
  public int offset;
  public boolean enabled;
  public boolean dirty;

  /**
   * Starts enabled and not dirty, with start, end and offset at zero.
   */
  public ChartViewState(ChartView chartView)
  {
    this.view = chartView;

    this.startIndex = 0;
    this.endIndex = 0;

    this.offset = 0;

    this.enabled = true;
    this.dirty = false;
  }
}
