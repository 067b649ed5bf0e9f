/*
 * Shows a tabbed news screen whose pages are built one step after the activity is created.
 * onCreateView reads the chosen news list and the tab titles and finds the pager and tab strip.
 * onActivityCreated then queues message 1, and TabSetupCallback creates the pages and the adapter.
 * The selected tab index is kept in lastTab, saved across recreation and reapplied by the
 * callback. userSelectPending marks a tab change in progress until TabPageChangeListener2 sees the
 * pager go idle.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.SlidingTabLayout;

import java.util.ArrayList;

public class EasySelfFragment extends BaseFragment {
	private static String TAG = EasySelfFragment.class.getSimpleName();
	private boolean unusedFlag = false;

	// views
	private View rootView;
	private View actionBarView;
	private TextView titleView;
	private DratetoButton managerButton;
	private RelativeLayout refreshLayout;

	SlidingTabLayout tabLayout;
	DratetoViewPager viewPager;
	TabPagerAdapter2 pagerAdapter;
	/**
	 * One NewsFragment is created per comma-separated entry in chooseNewsList, so the default list
	 * gives six.
	 */
	int pageCount;
	String chooseNewsList;

	ArrayList<Fragment> pages;
	ArrayList<String> tabTitles;
	String[] tabTitleArray;

	int lastTab = 0;
	boolean userSelectPending = false;

	/**
	 * Must equal the single case that TabSetupCallback handles (1); any other value is ignored
	 * there.
	 */
	private final int loadMessageWhat = 1;
	private Handler loadHandler = new Handler(new TabSetupCallback(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// Restored here, before the view exists, so TabSetupCallback can reselect the tab once
			// the adapter is set.
			lastTab = savedInstanceState.getInt("informationUserLastTab");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("informationUserLastTab", lastTab);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		EncryptedPreferences preferences = new EncryptedPreferences(activity);
		preferences.openDefault();

		props = ConfigLoader.getMessageProperties(activity);

		configProps = ConfigLoader.getConfigProperties(activity);

		// Its entry count, not its contents, sets pageCount here; ManagerClickListener passes the
		// raw string on unchanged.
		chooseNewsList = preferences.getString("EasyChooseNewsList",
				"N1,N2,N3,N4,N5,N6");
		pageCount = chooseNewsList.split(",").length;

		tabTitleArray = new String[] {
				props.getProperty("InfoNewest", "最新新聞"),
				props.getProperty("InfoSelfNews", "自選新聞"),
				props.getProperty("InfoDayNews", "日歷新聞"),
				props.getProperty("InfoPointNews", "重點新聞"),
				props.getProperty("InfoStockNews", "股市新聞") };

		// actionbar
		actionBarView = inflater.inflate(
				LayoutIds.easy_price_actionbar_layout, container, false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);

		managerButton = (DratetoButton) actionBarView
				.findViewById(ViewIds.manager_btn);
		managerButton.setOnClickListener(new ManagerClickListener(this));

		titleView = (TextView) actionBarView
				.findViewById(ViewIds.actionbar_price_title);
		DimensionTextUtility.setFittedText(titleView,
				"資訊", (int) DimensionTextUtility.getScreenWidth(activity) / 3,
				DimensionTextUtility.dpToPx(activity, 18));

		refreshLayout = (RelativeLayout) actionBarView
				.findViewById(ViewIds.actionbar_pricerefresh_btn);
		// INVISIBLE hides the refresh control but keeps its space in the action bar layout.
		refreshLayout.setVisibility(View.INVISIBLE);

		rootView = inflater.inflate(LayoutIds.easy_selfpage_main_layout,
				container, false);

		tabLayout = (SlidingTabLayout) rootView
				.findViewById(ViewIds.easytabs_self);
		tabLayout.setTabViewTextSize(DimensionTextUtility.dpToPx(activity, 12));
		tabLayout.setTabPadding(DimensionTextUtility.dpToPx(activity, 16),
				DimensionTextUtility.dpToPx(activity, 4),
				DimensionTextUtility.dpToPx(activity, 16),
				DimensionTextUtility.dpToPx(activity, 4));

		ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
		layoutParams.height = DimensionTextUtility
				.dpToPx(activity, 30);
		tabLayout.setLayoutParams(layoutParams);

		viewPager = (DratetoViewPager) rootView
				.findViewById(ViewIds.viewpagerCenter_self);

		// Left empty here; TabSetupCallback fills it, and the adapter holds this same list object.
		pages = new ArrayList<Fragment>();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Queued rather than run inline, so tab setup happens on a later pass of the handler's
		// message loop.
		loadHandler.sendEmptyMessage(loadMessageWhat);
	}

	/**
	 * Records the index so it can be saved, marks the change as pending, and smooth-scrolls the
	 * pager to it. Called both when restoring and on every page selection.
	 */
	void selectTab(int index) {
		lastTab = index;
		userSelectPending = true;
		viewPager.setCurrentItem(lastTab, true);
	}
}
