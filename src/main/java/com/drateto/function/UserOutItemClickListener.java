/*
 * Click handler for rows of group 5 and later. It reads the ForumItem at the captured positions
 * and sends the host a Gubauser_out event whose Config holds selectItem 1 plus that item's code
 * and name.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.ForumItem;

class UserOutItemClickListener implements View.OnClickListener {
	final GubaHomeAdapter adapter;
	final int groupPosition;
	final int childPosition;

	UserOutItemClickListener(GubaHomeAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "Gubauser_out");
		Bundle configBundle = new Bundle();
		configBundle.putInt("selectItem", 1);
		// Both values come from a fresh getChild call at click time, so they follow the current
		// contents of gubaData.
		configBundle.putString("code", ((ForumItem) adapter.getChild(groupPosition, childPosition)).code);
		configBundle.putString("name", ((ForumItem) adapter.getChild(groupPosition, childPosition)).name);
		event.putBundle("Config", configBundle);
		adapter.fragment.host.restoreState(event);
	}
}
