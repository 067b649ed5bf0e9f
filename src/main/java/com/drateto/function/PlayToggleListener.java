/*
 * Toggles the chart's select mode on a click, first postponing the automatic refresh.
 */
package com.drateto.function;

import android.view.View;

class PlayToggleListener implements View.OnClickListener {

    final ChartFragment outer;

    PlayToggleListener(ChartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.refreshHandler.postponeRefresh();
        // In touch mode 3 select mode ends, and -1 clears the selection.
        if (outer.touchMode == 3) {
            outer.selectMode = false;
            outer.setSelectIndex(-1);
        } else {
            outer.selectMode = true;
            int selectIndex;
            // After a reset the cursor starts at the last bar, e.g. index 99 of 100 bars;
            // otherwise it resumes at lastTimeScale.
            if (outer.resetTimeScale) {
                outer.resetTimeScale = false;
                selectIndex = outer.barSeries.getCount() - 1;
            } else
                selectIndex = outer.lastTimeScale;
            // If no position is known yet (-1), the anchor of the visible time scale is selected
            // instead.
            if (selectIndex == -1)
                outer.setSelectIndex(outer.chartView.getTimeScale().anchor);
            else
                outer.setSelectIndex(selectIndex);
        }
    }
}
