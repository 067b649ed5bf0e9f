/*
 * Opens the detail page for a tapped sub-menu row by building an EventManager /
 * CooperationAreaDetail request that carries the row's title and URL, then passing it to the
 * fragment's host.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class SubMenuItemClickListener2 implements AdapterView.OnItemClickListener {

	final SubMenuPagerAdapter adapter;
	final String[] titles;
	final String[] urls;
	SubMenuItemClickListener2(SubMenuPagerAdapter adapter, String[] titles, String[] urls) {
		this.adapter = adapter;
		this.titles = titles;
		this.urls = urls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle coopDetailbundle = new Bundle();
		coopDetailbundle.putString("FunctionType", "EventManager");
		coopDetailbundle.putString("FunctionEvent", "CooperationAreaDetail");
		Bundle coopData = new Bundle();
		// Both arrays are indexed by row position, so each must be non-null and at least as long
		// as the list, or this throws.
		coopData.putString("Title", titles[position]);
		coopData.putString("Url", urls[position]);

		coopDetailbundle.putBundle("Config", coopData);
		adapter.fragment.host.restoreState(coopDetailbundle);
	}
}
