/*
 * Handles a tap on a range button, whose view id is taken as the range index. Show mode 2 with a
 * composite child forces index 0. Show mode 3 with the Simple config or a composite child also
 * forces index 0. Any other tap on a new index clears both diagrams and reloads.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.AppState;

class PeriodClickListener implements View.OnClickListener {
    final RtDiagramFragment2 owner;

    PeriodClickListener(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if(AppState.showMode == 2 && this.owner.compositeChild) {
            this.owner.rangeIndex = 0;
        }
        else if(AppState.showMode == 3 && (this.owner.config.getBoolean("Simple") || this.owner.compositeChild)) {
            this.owner.rangeIndex = 0;
        }
        else if(view.getId() != this.owner.rangeIndex) {
            this.owner.rangeIndex = view.getId();
            this.owner.ncDiagram.setNCData(null);
            this.owner.chartDiagram.setChartData(null);
            this.owner.showSelectedRange();
            this.owner.highlightRangeButton();
            this.owner.refresh();
        }
    }
}
