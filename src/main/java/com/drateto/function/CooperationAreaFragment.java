/*
 * Fragment that shows the cooperation area menu. It sets a custom action bar with a back button
 * and a title, reads the entry codes and titles from comma-separated config properties, and lists
 * them through CooperationListAdapter. Taps go to CooperationItemClickListener, and the adapter
 * fills the icon cache kept here. The codes and titles arrays run in parallel: index i of each
 * describes the same row.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class CooperationAreaFragment extends BaseFragment {
	
	private ListView listView;
	
	private CooperationListAdapter adapter;
	
	/**
	 * Entry codes from COOP_CODE; this stays null when the property is absent or empty, which
	 * leaves the list empty.
	 */
	String[] codes;
	
	/**
	 * Row labels from COOP_NAME, matched to codes by index.
	 */
	String[] titles;
	
	/**
	 * Row icons keyed by list position, filled lazily by the adapter.
	 */
	LruCache<Integer, Drawable> iconCache;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * 建立該 Fragment 使用者介面
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The LruCache sizes each entry as 1 because sizeOf is not overridden, so this is an entry
		// limit equal to the max heap in KB; for example, a 256 MB heap gives 262144.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
		iconCache = new LruCache<Integer, Drawable>(cacheSize);
		
		// Both property sets must be loaded before the action bar reads its BACK and title texts.
		configProps = ConfigLoader.loadConfigProperties(activity);
		props = ConfigLoader.loadMessageProperties(activity);
		
		View v = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
		DratetoActionBarButton btn = (DratetoActionBarButton) v.findViewById(ViewIds.actionbar_left);
		btn.setText(props.getProperty("BACK", ""));
		btn.setOnClickListener(new ActionBarBackListener4(this));
		
		DratetoTextView title = (DratetoTextView) v.findViewById(ViewIds.actionbar_title);
		title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		title.setGravity(Gravity.CENTER);
		title.setText(props.getProperty("COOPERATION_AREA_MENU_TITLE"));
		
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(v);
		
		host.setEnabled(false);
		
		// Splitting keeps empty items between commas, so "A,,B" gives three codes, the middle one
		// empty.
		if(configProps.containsKey("COOP_CODE"))
		{
			String list = configProps.getProperty("COOP_CODE");
			if(list.length() > 0)
				codes = list.split(",");
		}
		if(configProps.containsKey("COOP_NAME"))
		{
			String list = configProps.getProperty("COOP_NAME");
			if(list.length() > 0)
				titles = list.split(",");
		}
		
		listView = new ListView(activity);
		listView.setCacheColorHint(Color.TRANSPARENT);
		
		adapter = new CooperationListAdapter(this);
		// Either array may be null; the adapter counts rows from codes alone.
		adapter.setCodes(codes);
		adapter.setTitles(titles);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new CooperationItemClickListener(this));
		
		return listView;
	}
}
