/*
 * Builds a list screen from three fixed date and deal entries. onCreateView fills items, parses
 * each deal string into the parallel values list, and then attaches a MinuteAdapter. The adapter
 * receives this fragment itself, and items and values are package-visible fields.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

public class BargainingFragment extends BaseFragment {

	private static String TAG = BargainingFragment.class.getSimpleName();
	private final boolean flag = false;

	private View rootView;
	private ListView listView;
	private MinuteAdapter adapter;
	ArrayList<STKItem> items = new ArrayList<STKItem>();
	ArrayList<Double> values = new ArrayList<Double>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		rootView = inflater.inflate(LayoutIds.bargaining_mainlayout, container, false);

		listView = (ListView) rootView.findViewById(ViewIds.bargaining_listview);
		listView.setDividerHeight(0);
		// Clearing items means a recreated view starts from an empty list instead of adding to the
		// entries from the previous view.
		items.clear();
		
		STKItem item1 = new STKItem();
		item1.date = "10/5";
		item1.deal = "70";
		items.add(item1);
		
		STKItem item2 = new STKItem();
		item2.date = "10/4";
		item2.deal = "120";
		items.add(item2);
		
		STKItem item3 = new STKItem();
		item3.date = "10/3";
		item3.deal = "-20";
		items.add(item3);
			
			for (int i=0; i<items.size(); i++) {
				// Double.valueOf parses each deal string, so "-20" becomes -20.0 and keeps its
				// index in step with items; a deal that is not numeric would throw
				// NumberFormatException here.
				values.add(Double.valueOf(items.get(i).deal));
			}
			
			adapter = new MinuteAdapter(this);
			listView.setAdapter(adapter);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	private void init() {
		
	}

}
