/*
 * Shows a tabbed pager of stock-picking lists whose tabs, groups and entries are all read from
 * comma-separated config properties. onCreate loads the tab codes and names and, when the image
 * resource flag is set, prepares a bitmap memory cache. onCreateView then builds the action bar,
 * one expandable list page per tab code, and the tab strip. Each page is filled by initListView,
 * which turns config keys into groups through buildGroups and filterNames. Tab changes go through
 * selectTab, which moves the pager and saves the index to encrypted preferences.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SmartChooseStockFragment extends BaseFragment {
	
	/**
	 * Set from a boolean resource in onCreate; when true, the cache is created, lists lose their
	 * dividers and child clicks are swallowed.
	 */
	boolean showImage = false;
	
	private final String logTag = "SmartChooseStockV3";
	private final boolean enabled = false; 
	
	private ArrayList<ExpandableListView> listViews;
	private ArrayList<SmartChooseGroup> groups;
	private int currentTab;	
	private PagerPagesAdapter pagerAdapter;
	private ViewPager viewPager;
	private View rootView;
	private ArrayList<View> pageViews;
	private ArrayList<String> tabTitles;
	/**
	 * Tab codes, one page each; each code prefixes the _NAME2 and _CODE2 keys that describe its
	 * groups.
	 */
	private String[] itemCodes;
	/**
	 * Tab titles, paired with pages by position.
	 */
	private String[] menuNames;
	
	private final String cachePrefix = "SmartChooseStock/";
	/**
	 * Sized in kilobytes; created or emptied in onCreate and emptied in onDestroy.
	 */
	LruCache<String, Bitmap> imageCache;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();
        
		// Both lists come from comma-separated properties, so a code list of "A,B" yields two
		// pages.
		this.itemCodes = configProps.getProperty("SMART_ITEM_CODE2").split(",");
		this.menuNames = configProps.getProperty("SMART_ITEM_MENU2").split(",");
		this.currentTab = preferences.getInt("SMART_CHOOSE_STOCK_TAB_INDEX", 0);	
		this.currentTab = 0;	
		
		this.showImage = this.activity.getResources().getBoolean(BoolRes.SmartChooseStockShowImage);
		
		if(showImage) {
			if (imageCache == null) {
				// One eighth of the heap limit in kilobytes: a 256 MB limit gives 262144 KB / 8 =
				// 32768 KB.
				final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
				imageCache = new LruCache<String, Bitmap>(cacheSize) {
					@Override
					protected int sizeOf(String key, Bitmap bitmap) {
						// Entry cost in kilobytes, the same unit as the cache size: 4000 row bytes
						// times 300 rows is 1200000 bytes, or 1171 KB.
						return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
					}
				};
			} else {
				// A cache already held by this instance is reused but emptied.
				imageCache.evictAll();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(imageCache != null) {
			// Frees the cached bitmaps when the fragment is destroyed.
			imageCache.evictAll();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActionBar().show();
			    
		View actionBarLayout = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
		DratetoActionBarButton backButton = (DratetoActionBarButton)actionBarLayout.findViewById(ViewIds.actionbar_left);
		backButton.setText(this.props.getProperty("BACK", ""));
		// Back pops this fragment off the back stack.
		backButton.setOnClickListener(new BackClickListener26(this));
			    
		DratetoTextView titleView = (DratetoTextView)actionBarLayout.findViewById(ViewIds.actionbar_title);
		titleView.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
		titleView.setGravity(Gravity.CENTER);			
		titleView.setText(this.props.getProperty("SMART_CHOOSE_STOCK_TITLE", ""));			    
		// The custom view inflated above is shown.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarLayout);
		this.rootView = inflater.inflate(LayoutIds.fragment_common_list, container, false);
			    
		this.viewPager = ((ViewPager)this.rootView.findViewById(ViewIds.viewpager));
			    
		this.pageViews = new ArrayList<View>();
		
		this.listViews = new ArrayList<ExpandableListView>();
			    
		// Each list view is added before initListView runs, because that method looks the view up
		// by the same index.
		for (int i = 0; i < this.itemCodes.length; ++i) {
			View pageView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(LayoutIds.fragment_smart_choose_stock_expandablelistview, null);
			
			this.listViews.add((ExpandableListView)pageView.findViewById(ViewIds.myExpandableListView));	
			this.listViews.get(i).setContentDescription("ExpandableListView");			
			this.pageViews.add(pageView);
			initListView(i);
		}

		this.tabTitles = new ArrayList<String>();
		for (int i = 0; i < this.menuNames.length; ++i)
			this.tabTitles.add(this.menuNames[i]);

		// The page count follows itemCodes, while the title count follows menuNames.
		this.pagerAdapter = new PagerPagesAdapter(this, this.pageViews, this.tabTitles);
		this.viewPager.setAdapter(this.pagerAdapter);

		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip)this.rootView.findViewById(ViewIds.tabs);
		tabStrip.setViewPager(this.viewPager);
			    
		tabStrip.setOnPageChangeListener(new PageChangeListener3(this));
		    
		// Opens the tab held in currentTab and writes that index back to preferences.
		selectTab(this.currentTab);
		    
		return this.rootView;
	}
	
	/**
	 * Returns the entries that contain no '$', in their original order; null or empty input is
	 * returned unchanged. Example: {"A", "B$", "C"} gives {"A", "C"}.
	 */
	private String[] filterNames(String[] names) {
		
		if ((names == null) || (names.length == 0)) {
			return names;
		}
		
		ArrayList<String> selectedNames = new ArrayList<String>();
		
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			if (name.contains("$") == false) {
				selectedNames.add(name);
			}
		}
		
		String[] selectedNamesArray = selectedNames.toArray(new String[selectedNames.size()]);
		
		return selectedNamesArray;
	}
	
	/**
	 * Builds one group per key: titles[i] names it, <key>_NAME2 lists its entry names and
	 * <key>_CODE2 its entry codes, both comma-separated and filtered for '$'. titles needs at
	 * least as many entries as groupKeys. A null key array gives null.
	 */
	private ArrayList<SmartChooseGroup> buildGroups(String[] titles, String[] groupKeys) {
		
		if (groupKeys == null) {
			return null;
		}
	  
		ArrayList<SmartChooseGroup> groups = new ArrayList<SmartChooseGroup>();
	  
		for (int i = 0; i < groupKeys.length; i++) {
			String[] names = filterNames(this.configProps.getProperty(groupKeys[i] + "_NAME2").split(","));
			String[] codes = this.configProps.getProperty(groupKeys[i] + "_CODE2").split(",");
		    
			SmartChooseGroup group = new SmartChooseGroup(this);
		    group.groupName = titles[i];
		    group.functionNames = names;
		    
		    codes = filterNames(codes);
		    
		    String[] ids = new String[codes.length];
		    String[] items = new String[codes.length];
		    if (codes.length > 0) {
		    	// each code has the form "item@id"
		    	for (int j = 0; j < codes.length; j++) {
		    		String code = codes[j];
		    		// Every code must contain '@', because indexOf returns -1 otherwise and
		    		// substring(0, -1) throws. Example: "X1@42" gives item "X1" and id "42".
		    		int atIndex = code.indexOf("@");

		    		items[j] = code.substring(0, atIndex);
		    		ids[j] = code.substring(atIndex + 1);		    		
		    	}
		    }
		    group.functionIds = ids;
		    group.functionItems = items;
		    groups.add(group);
		}
		
		return groups;
}

/**
 * Fills the list on page position from <code>_NAME2 (group titles) and <code>_CODE2 (group keys),
 * then sets its adapter and click handlers and expands every group.
 */
private void initListView(int position) {
	String[] titles = filterNames(this.configProps.getProperty(this.itemCodes[position] + "_NAME2").split(","));
  	String[] groupKeys = filterNames(this.configProps.getProperty(this.itemCodes[position] + "_CODE2").split(","));
      
	// this.groups is replaced on each call, so after onCreateView it holds the last page's groups;
	// each adapter and handler gets the list current at its call.
	this.groups = buildGroups(titles, groupKeys);
      
	int groupCount = this.groups.size();
            
	List<String> groupTitlesList = new ArrayList<String>();
	List<List<String>> childTitlesList = new ArrayList<List<String>>();
	List<List<String>> childKeysList = new ArrayList<List<String>>();
            
	SmartChooseGroup group;
	for (int i = 0; i < groupCount; i++) {
		group = this.groups.get(i);            
		groupTitlesList.add(group.groupName);
            
		List<String> childTitles = new ArrayList<String>();
		List<String> childKeys = new ArrayList<String>();

		// The loop runs over the names, so each group needs at least as many codes as names after
		// filtering.
		for (int j = 0; j < group.functionNames.length; j++) {
			childTitles.add(group.functionNames[j]);
			// Rebuilds the "item@id" form that buildGroups split apart.
			childKeys.add(group.functionItems[j] + "@" + group.functionIds[j]);
		}
            
		childTitlesList.add(childTitles);
		childKeysList.add(childKeys);
	}            
      
	this.listViews.get(position).setAdapter(new SmartChooseStockAdapter(this, this.groups));  
	
	if(showImage) {
		this.listViews.get(position).setDivider(null);
		this.listViews.get(position).setDividerHeight(0);
		this.listViews.get(position).setOnChildClickListener(new ChildClickListener3(this));
	} else {
		this.listViews.get(position).setOnChildClickListener(new ChildClickHandler(this, this.groups));
	}
	
	// All groups start expanded; GroupClickListener3 then keeps them from collapsing.
	for (int i = 0; i < groupTitlesList.size(); i++) {
		this.listViews.get(position).expandGroup(i);
	}
      
	for (int i = 0; i < this.listViews.size(); i++) {
		this.listViews.get(position).setOnGroupClickListener(new GroupClickListener3(this));
	}
  }
	
	/**
	 * Moves the pager and saves the index under SMART_CHOOSE_STOCK_TAB_INDEX. It runs again
	 * through PageChangeListener3 when a page is selected, so each page change writes preferences.
	 */
	void selectTab(int index) {
		this.viewPager.setCurrentItem(index);
		
		EncryptedPreferences preferences = new EncryptedPreferences(this.activity);
		preferences.openDefault();
		preferences.putInt("SMART_CHOOSE_STOCK_TAB_INDEX", index);
	}
}
