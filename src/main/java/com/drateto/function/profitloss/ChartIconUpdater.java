/*
 * Runs on the UI thread after the chart toggle: shows the list icon while the chart is displayed
 * and the chart icon otherwise, then sends message 1 to the fragment's handler.
 */
package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class ChartIconUpdater
    implements Runnable
{
    final ChartToggleListener4 owner;

    ChartIconUpdater(ChartToggleListener4 listener)
    {
        owner = listener;
    }

    public void run()
    {
        if(owner.owner.isShowChart)
            owner.owner.iconSwitch.setImageResource(DrawableRes.b_btn_swlist_small_n);
        else
            owner.owner.iconSwitch.setImageResource(DrawableRes.b_btn_swchart_small_n);
        owner.owner.uiHandler.sendEmptyMessage(1);
    }
}
