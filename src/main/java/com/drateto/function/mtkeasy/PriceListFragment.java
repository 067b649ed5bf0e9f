/*
 * Fragment that shows either a flat list or an expandable grouped list, chosen by sourceType
 * before the view is created. onCreateView hides the other list and builds a SampleStockAdapter or
 * a RankExpandableAdapter, passing this fragment to it. For groups it also expands every group and
 * installs a GroupClickConsumer. The package-visible allItems, groupNames and groupedItems lists
 * are reachable by those adapters through the fragment they receive.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

public class PriceListFragment extends BaseFragment {
	
	private static String TAG = PriceListFragment.class.getSimpleName();
	
	private View rootView;
	private boolean initialized = false;
	
	private ListView indexList;
	private ExpandableListView groupList;
	private SampleStockAdapter indexAdapter;
	private RankExpandableAdapter groupAdapter;
	ArrayList<STKItem> allItems = new ArrayList<STKItem>();
	ArrayList<String> groupNames = new ArrayList<String>();
	ArrayList<ArrayList<STKItem>> groupedItems = new ArrayList<ArrayList<STKItem>>();
	
	public enum SourceType {
		Type_Index,
		Type_Group
	}
	
	/**
	 * Defaults to Type_Index. The value is read only in onCreateView, so setSourceType must be
	 * called before the view is created to get the group list.
	 */
	private SourceType sourceType = SourceType.Type_Index;
	public void setSourceType(SourceType type) {
		sourceType = type;
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		rootView = layoutInflater.inflate(LayoutIds.price_list_mainlayout, container, false);
		
		groupList = (ExpandableListView) rootView.findViewById(ViewIds.price_expandlist);
		indexList = (ListView) rootView.findViewById(ViewIds.price_listview);
		
		switch (sourceType) {
		case Type_Index:
			groupList.setVisibility(View.GONE);
			indexList.setVisibility(View.VISIBLE);
			indexAdapter = new SampleStockAdapter(this, getContext());
			indexList.setAdapter(indexAdapter);
			break;
		case Type_Group:
			groupList.setVisibility(View.VISIBLE);
			indexList.setVisibility(View.GONE);
			groupAdapter = new RankExpandableAdapter(this, getContext());
			groupList.setAdapter(groupAdapter);
			// Expanding each group right after setting the adapter shows all children at once;
			// with zero groups the loop expands nothing.
			for (int i=0; i<groupAdapter.getGroupCount(); i++) {
				groupList.expandGroup(i);
			}
			groupList.setOnGroupClickListener(new GroupClickConsumer(this));
			break;
		default:
			break;
		}
		
		return rootView;
	}

}
