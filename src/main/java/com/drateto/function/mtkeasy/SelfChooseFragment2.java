/*
 * Shows one list of STKItem entries both as a ListView and as a two-column GridView, with both
 * adapters reading the items list held here. onCreateView loads message and config properties,
 * binds the adapters and fills items with three identical entries. loadData sends an HTTP request
 * whose RequestCallback calls loadData again on error codes -3 and -4 and otherwise shows a toast
 * through ShowNetworkErrorRunnable.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

public class SelfChooseFragment2 extends BaseFragment{
	private static String TAG = SelfChooseFragment2.class.getSimpleName();

	private final boolean enabled = false;
	
	private View rootView;
	private ListView listView;
	private GridView gridView;
	private ListAdapter2 listAdapter;
	private GridAdapter gridAdapter;
	
	/**
	 * Package-visible so ListAdapter2 and GridAdapter can index into it directly on every getView.
	 */
	ArrayList<STKItem> items = new ArrayList<STKItem>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// ShowNetworkErrorRunnable reads its message from props, so props has to be set before any
		// request error arrives.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		
		rootView = inflater.inflate(LayoutIds.selfchoose_each_mainlayout, container, false);
		
		listView = (ListView)rootView.findViewById(ViewIds.self_group_listview);
		
		gridView = (GridView)rootView.findViewById(ViewIds.self_group_gridview);
		
		listAdapter = new ListAdapter2(this, activity);
		
		gridAdapter = new GridAdapter(this, activity);
		gridView.setNumColumns(2);
		
		gridView.setCacheColorHint(0xff1a2125);
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);
		items.clear();
		for(int i = 0;i<3;i++){
			STKItem item = new STKItem();
			item.name = "樣本";
			item.code = "Sample";
			item.marketType = "1";
			item.buy = "100";
			item.sell = "100";
			item.extraB = "10";
			item.extraC = "1";
			items.add(item);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Each call, including each retry from RequestCallback, starts its own thread and returns
	 * without waiting for the result.
	 */
	final void loadData(){

		HttpRequest request = new HttpRequest();
		request.url = "";
		request.listener = new RequestCallback(this);
		request.bodyType = 0;
		request.responseType = 2;
		HttpTask task = new HttpTask(request);
		new Thread(task).start();
	}
}
