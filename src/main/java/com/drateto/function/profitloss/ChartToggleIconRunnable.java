/*
 * Sets the chart switch icon to match isShowChart: the list icon while the chart shows, the chart
 * icon otherwise. It then sends message 1, so the handler shows or hides the trend area and
 * refreshes the list.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class ChartToggleIconRunnable implements Runnable {
  final ChartToggleClickListener owner;

  ChartToggleIconRunnable(ChartToggleClickListener etnChartToggleClickListener)
  {
    this.owner = etnChartToggleClickListener;
  }
  @Override
  public void run() {
    if (this.owner.screen.isShowChart)
      this.owner.screen.chartSwitchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
    else {
      this.owner.screen.chartSwitchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
    }

    this.owner.screen.handler.sendEmptyMessage(1);
  }
}
