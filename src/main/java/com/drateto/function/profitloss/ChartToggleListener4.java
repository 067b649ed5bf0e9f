/*
 * Flips the fragment between chart and list, saves the new state under the fragment TAG plus
 * "isShowChart", then updates the icon on the UI thread through ChartIconUpdater.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartToggleListener4 implements android.view.View.OnClickListener
{
    final BalanceSheetFragment owner;

    ChartToggleListener4(BalanceSheetFragment fragment)
    {
        owner = fragment;
    }

    public void onClick(View view)
    {
        owner.isShowChart = !owner.isShowChart;
        owner.setBoolean((new StringBuilder()).append(BalanceSheetFragment.TAG).append("isShowChart").toString(), owner.isShowChart);
        // The icon is updated after the flag is flipped, so ChartIconUpdater reads the new state.
        owner.activity.runOnUiThread(new ChartIconUpdater(this));
    }

}
