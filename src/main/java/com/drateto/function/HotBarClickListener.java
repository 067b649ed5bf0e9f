/*
 * Click handler for group-3 rows. It reads the ReportField at the captured positions and sends the
 * host a Gubahotbar event whose Config holds selectItem 1 plus that item's code and name.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.ReportField;

class HotBarClickListener implements View.OnClickListener {
	final GubaHomeAdapter adapter;
	final int groupPosition;
	final int childPosition;

	HotBarClickListener(GubaHomeAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "Gubahotbar");
		Bundle configBundle = new Bundle();
		configBundle.putInt("selectItem", 1);
		// code is taken from maxValue and name from value, the same field the row shows as its
		// title; the item is read when the click happens, from the gubaData current at that
		// moment.
		configBundle.putString("code", ((ReportField) adapter.getChild(groupPosition, childPosition)).maxValue);
		configBundle.putString("name", ((ReportField) adapter.getChild(groupPosition, childPosition)).value);
		event.putBundle("Config", configBundle);
		adapter.fragment.host.restoreState(event);
	}
}
