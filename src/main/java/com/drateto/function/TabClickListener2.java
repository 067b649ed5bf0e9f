/*
 * Handles range tab clicks, where each tab's view id is used as the range index. Composite
 * children in show mode 2, and Simple configs or composite children in show mode 3, only force
 * index 0. Otherwise a click on a different tab saves the index in SharedState, clears both
 * diagrams and the quote view, redraws the range buttons and refreshes. On the new stock detail
 * screen it also reports the index to the parent fragment with request code 1009.
 */
package com.drateto.function;

import android.content.Intent;
import android.view.View;

import com.drateto.function.object.SharedState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.variable.object.AppState;

class TabClickListener2 implements View.OnClickListener {
    final RtDiagramFragment host;

    TabClickListener2(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppState.showMode == 2 && host.compositeChild) {
            host.rangeIndex = 0;
        } else if (AppState.showMode == 3 && (host.config.getBoolean("Simple") || host.compositeChild)) {
            host.rangeIndex = 0;
        } else if (view.getId() != host.rangeIndex) {
            host.rangeIndex = view.getId();
            SharedState.stateBundle.putInt(ConfigKeys.rtDiagramRangeIndex, host.rangeIndex);
            host.diagramNc.setNCData(null);
            host.diagramChart.setChartData(null);
            host.quoteView.clear();
            host.updateRangeView();
            host.updateRangeButtonBackground();
            host.refresh();
            if (host.newStockDetail) {
                Intent intent = new Intent();
                intent.putExtra("index", host.rangeIndex);
                host.getParentFragment().onActivityResult(1009, 0, intent);
            }
        }
    }
}
