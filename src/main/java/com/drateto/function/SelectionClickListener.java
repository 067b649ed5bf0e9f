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
		adapter.owner.tvIsInTech = true;
		// v.getId() is the index into tvPageUpDown. The toggled value is stored under the view's
		// tag.
		adapter.owner.tvPageUpDown[v.getId()] = !adapter.owner.tvPageUpDown[v.getId()];
		adapter.owner.mailAct.putBoolean(v.getTag().toString(), adapter.owner.tvPageUpDown[v.getId()]);
		// gcmErrorMessage goes up by one on true and down by one on false.
		adapter.owner.gcmErrorMessage = adapter.owner.tvPageUpDown[v.getId()] ? adapter.owner.gcmErrorMessage + 1 : adapter.owner.gcmErrorMessage - 1;
		int numericCourse = 0;
		Pattern p = Pattern.compile("^[A-Z]+$");
		Matcher m = p.matcher(adapter.owner.defaultMode);
		// The limit is secListCount when defaultMode is only A–Z uppercase, else
		// customerListCount. An empty defaultMode does not match.
		if (m.matches())
			numericCourse = AppState.secListCount;
		else
			numericCourse = AppState.customerListCount;
		// Going past the limit reverts the toggle and the count, then sends message 1 to slotNine.
		if (adapter.owner.gcmErrorMessage > numericCourse) {
			adapter.owner.gcmErrorMessage--;
			adapter.owner.tvPageUpDown[v.getId()] = false;
			adapter.owner.mailAct.putBoolean(v.getTag().toString(), adapter.owner.tvPageUpDown[v.getId()]);
			adapter.owner.slotNine.sendEmptyMessage(1);
		}
	}
}
