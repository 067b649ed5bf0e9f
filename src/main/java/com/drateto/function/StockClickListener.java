/*
 * Click handler for group-2 rows. It reads the ReportDetail at the captured positions and sends
 * the host a Gubastock event whose Config holds selectItem 1 plus that item's code and name.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.ReportDetail;

class StockClickListener implements View.OnClickListener {
	final GubaHomeAdapter adapter;
	final int groupPosition;
	final int childPosition;

	StockClickListener(GubaHomeAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "Gubastock");
		Bundle configBundle = new Bundle();
		configBundle.putInt("selectItem", 1);
		// The item is looked up when the click happens, so it reflects whatever gubaData holds
		// then, not what it held when the row was bound.
		configBundle.putString("code", ((ReportDetail) adapter.getChild(groupPosition, childPosition)).code);
		configBundle.putString("name", ((ReportDetail) adapter.getChild(groupPosition, childPosition)).name);
		event.putBundle("Config", configBundle);
		adapter.fragment.host.restoreState(event);
	}
}
