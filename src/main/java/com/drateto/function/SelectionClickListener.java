package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SelectionClickListener implements android.view.View.OnClickListener {

	final CustomListAdapter adapter;

	SelectionClickListener(CustomListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.owner.isBusy = true;
		// v.getId() is the index into selectedFlags. The toggled value is stored under the view's
		// tag.
		adapter.owner.selectedFlags[v.getId()] = !adapter.owner.selectedFlags[v.getId()];
		adapter.owner.editStocks.putBoolean(v.getTag().toString(), adapter.owner.selectedFlags[v.getId()]);
		// currentGroupSize goes up by one on true and down by one on false.
		adapter.owner.currentGroupSize = adapter.owner.selectedFlags[v.getId()] ? adapter.owner.currentGroupSize + 1 : adapter.owner.currentGroupSize - 1;
		int numericCourse = 0;
		Pattern p = Pattern.compile("^[A-Z]+$");
		Matcher m = p.matcher(adapter.owner.groupId);
		// The limit is secListCount when groupId is only A–Z uppercase, else
		// customerListCount. An empty groupId does not match.
		if (m.matches())
			numericCourse = AppState.secListCount;
		else
			numericCourse = AppState.customerListCount;
		// Going past the limit reverts the toggle and the count, then sends message 1 to uiHandler.
		if (adapter.owner.currentGroupSize > numericCourse) {
			adapter.owner.currentGroupSize--;
			adapter.owner.selectedFlags[v.getId()] = false;
			adapter.owner.editStocks.putBoolean(v.getTag().toString(), adapter.owner.selectedFlags[v.getId()]);
			adapter.owner.uiHandler.sendEmptyMessage(1);
		}
	}
}
