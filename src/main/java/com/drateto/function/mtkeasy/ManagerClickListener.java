/*
 * Handles the news screen's manager button by putting the current news list under the key InfoSort
 * and sending it in an EditEasyManager event to EventManager.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.View;

class ManagerClickListener implements View.OnClickListener {
	final EasySelfFragment fragment;

	ManagerClickListener(EasySelfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("InfoSort", fragment.chooseNewsList.toString());
		fragment.sendFunctionEventTo("EventManager",
			"EditEasyManager", bundle, false, 0, null);
	}
}
