/*
 * Tabbed screen with a custom action bar whose edit, refresh, search and show-mode buttons each
 * get a listener that holds this fragment. onCreateView reads comma-separated tab titles from
 * message properties, sizes the tab strip and links a ViewPager driven by SelfPagerAdapter to a
 * SlidingTabLayout. The adapter calls createPage to build each page from its title. The selected
 * tab lives in lastTab and survives saved state, and SelfPageChangeListener uses tabPending to
 * move the pager to lastTab once scrolling goes idle.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.SlidingTabLayout;

import java.util.ArrayList;

public class SelfChooseFragment extends BaseFragment {
	
	private static String TAG = SelfChooseFragment.class.getSimpleName();
	
	private View actionBarView;
	private DratetoButton leftButton;
	private RelativeLayout refreshButton;
	private RelativeLayout showModeButton;
	private RelativeLayout searchButton;
	private TextView titleView;

	private View pageView;
	private SlidingTabLayout tabLayout;
	DratetoViewPager viewPager;
	private SelfPagerAdapter pagerAdapter;
	private ArrayList<String> tabTitleList;
	String[] tabTitles;
	private final boolean initialized = false;
	
	/**
	 * Index of the selected tab, written by selectTab and saved under SelfUserLastTab.
	 */
	int lastTab = 0;
	/**
	 * Set by selectTab; SelfPageChangeListener clears it and moves the pager once scrolling
	 * becomes idle.
	 */
	boolean tabPending = false;
	
    /**
     * SelfPagerAdapter uses this as its count and indexes tabTitles with position modulo this
     * value, so with 5 pages positions 0 to 4 map to titles 0 to 4.
     */
    int pageCount = 5;
    
    /**
     * ShowModeClickListener toggles this between 0 and 1.
     */
    int showMode = 0;
    private final int defaultMode = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			lastTab = savedInstanceState.getInt("SelfUserLastTab");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    outState.putInt("SelfUserLastTab", lastTab);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		// The default string yields five titles, which matches pageCount and the names that
		// createPage recognises.
		tabTitles = props.getProperty("BargainingTabTitle", "ThreePerson,TXFnotyet,A00notyet,TogCoinMore,TogPaperMore").split(",");
		
		actionBarView = inflater.inflate(LayoutIds.easy_selfchoose_actionbar_layout, container, false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
		
		leftButton = (DratetoButton) actionBarView.findViewById(ViewIds.BtnLeft);
		leftButton.setOnClickListener(new SelfEditClickListener(this));
		
		titleView = (TextView) actionBarView.findViewById(ViewIds.actionbar_self_title);
		DimensionTextUtility.setFittedText(titleView, "自選", (int) DimensionTextUtility.getScreenWidth(activity) / 3, (int) DimensionTextUtility.scaleDp(activity, 18));
		
		refreshButton = (RelativeLayout) actionBarView.findViewById(ViewIds.actionbar_refresh_btn);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		
		searchButton = (RelativeLayout) actionBarView.findViewById(ViewIds.actionbar_search_btn);
		searchButton.setOnClickListener(new SearchClickListener(this));
		
		showModeButton = (RelativeLayout) actionBarView.findViewById(ViewIds.actionbar_showmode_btn);
		showModeButton.setOnClickListener(new ShowModeClickListener(this));
		
		pageView = inflater.inflate(LayoutIds.easy_selfpage_main_layout, container, false);
		tabLayout = (SlidingTabLayout) pageView.findViewById(ViewIds.easytabs_self);
		
		tabLayout.setTabViewTextSize(DimensionTextUtility.scaleDp(activity, 12));
		
        tabLayout.setTabPadding((int) DimensionTextUtility.scaleDp(activity, 16), (int) DimensionTextUtility.scaleDp(activity, 4), 
        		(int) DimensionTextUtility.scaleDp(activity, 16), (int) DimensionTextUtility.scaleDp(activity, 4));
        
        // The tab strip height is set to 30dp by changing its existing layout params and setting
        // them back.
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        
        params.height = (int)DimensionTextUtility.scaleDp(activity, 30);
        tabLayout.setLayoutParams(params);
		
        pageCount = 5;
        
        viewPager = (DratetoViewPager) pageView.findViewById(ViewIds.viewpagerCenter_self);
		tabTitleList = new ArrayList<String>();
		for(int i=0; i<tabTitles.length; i++)
			tabTitleList.add(tabTitles[i]);
		
        pagerAdapter = new SelfPagerAdapter(this, getChildFragmentManager(), tabTitleList);
        viewPager.setAdapter(pagerAdapter);
		tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new SelfPageChangeListener(this));
        
		// Only a restored tab other than 0 triggers a switch, because the pager already opens on
		// page 0; selectTab also marks the tab as pending.
		if (lastTab != 0) {
			selectTab(lastTab);
			viewPager.setCurrentItem(lastTab, true);
		}

		return pageView;
	}
	
	/**
	 * The handler sends messages to SelfMessageCallback, which handles only what == 0.
	 */
	private Handler handler = new Handler(new SelfMessageCallback(this));
	
	void selectTab(int i)
	{
		lastTab = i;
		tabPending = true;
	}
	
	/**
	 * Maps a tab title to a new page on every call. ThreePerson and TXFnotyet give
	 * SelfChooseFragment2, A00notyet, TogCoinMore and TogPaperMore give NewsFragment, and any
	 * other title gives a plain BaseFragment.
	 */
	final BaseFragment createPage(String title)
	{
		if (title.equals("ThreePerson"))		return new SelfChooseFragment2();
		if (title.equals("TXFnotyet"))			return new SelfChooseFragment2();
		if (title.equals("A00notyet"))			return new NewsFragment();
		if (title.equals("TogCoinMore"))		return new NewsFragment();
		if (title.equals("TogPaperMore"))		return new NewsFragment();
		
		return new BaseFragment();
	}
	
}
