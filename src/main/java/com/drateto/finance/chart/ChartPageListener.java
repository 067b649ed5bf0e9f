package com.drateto.finance.chart;

/**
 * Receives chart paging events, each with a single int argument.
 */
public interface ChartPageListener
{
  void onPageScrolled(int paramInt);

  void onPageSelected(int paramInt);
}
