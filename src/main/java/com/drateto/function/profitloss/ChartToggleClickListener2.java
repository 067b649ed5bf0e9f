/*
 * Flips the fragment's chart/list flag and saves it under the logTag-prefixed isShowChart key. It
 * then posts ChartToggleRunnable2 to the UI thread to update the icon and the layouts.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChartToggleClickListener2 implements View.OnClickListener {
    final ProfitAbilityFragment owner;

    ChartToggleClickListener2(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showChart = (!owner.showChart);
        owner.setBoolean(owner.logTag + "isShowChart", owner.showChart);
        owner.activity.runOnUiThread(new ChartToggleRunnable2(this));
    }
}
