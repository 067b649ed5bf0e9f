/*
 * Handles a period button tap: clears the cursor, selects only the tapped button among the first
 * eight, then asks the existing loader for data.
 */
package com.drateto.function;

import android.view.View;
import android.widget.Button;

class PeriodClickListener2 implements View.OnClickListener {

	final ChartController host;

	PeriodClickListener2(ChartController ref) {
		host = ref;
	}

	@Override
	public void onClick(View v) {
		host.setCursorIndex(-1);
		for(int i = 0; i < 8; ++i) {
			((Button) host.periodLayout.getChildAt(i)).setSelected(false);
		}
		v.setSelected(true);
		host.dataLoader.requestData();
	}
}// end of class
