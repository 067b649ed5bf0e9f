package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.AppState;

/**
 * A range button of the real-time diagram; the button's id is its range index. A new range clears
 * both diagrams and loads again, as PeriodClickListener does for RtDiagramFragment2.
 */
class RangeClickListener implements View.OnClickListener {
	final RtDiagramFragment owner;

	RangeClickListener(RtDiagramFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (AppState.showMode == 2 && owner.compositeChild) {
			owner.rangeIndex = 0;
		} else if (AppState.showMode == 3 && (owner.config.getBoolean("Simple") || owner.compositeChild)) {
			owner.rangeIndex = 0;
		} else if (view.getId() != owner.rangeIndex) {
			owner.rangeIndex = view.getId();
			owner.diagramNc.setNCData(null);
			owner.diagramChart.setChartData(null);
			owner.updateRangeView();
			owner.refresh();
		}
	}
}
