/*
 * Shows the stock option functions as swipeable tabs. onCreate reads parallel config arrays of tab
 * names and codes, plus the last tab index from encrypted preferences. onCreateView builds one
 * page fragment per recognised code, attaches them to a pager and tab strip, and reselects the
 * saved tab. Every tab change, at start or from the pager, goes through selectTab. selectTab
 * stores the index and posts a message that TabMessageCallback uses to notify the page and move
 * the pager.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class StockOptionTabsFragment extends BaseFragment {
	private String[] names;
	private String[] codes;

	public static boolean enabled = true;

	/**
	 * Built in onCreateView and set to null in onDestroyView. The adapter reports zero pages while
	 * it is null.
	 */
	ArrayList<Fragment> pages;
	/**
	 * Labels taken from names in order. The adapter looks them up by page position, so names must
	 * line up one to one with the recognised codes.
	 */
	ArrayList<String> tabTitles;
	/** current page index */
	private int savedTabIndex;
	TabPagerAdapter3 pagerAdapter;

	private View rootView;
	DratetoViewPager viewPager;

	private final int pageLimit = 16;
	private final int pageMargin = 2;
	private final int pageStep = 1;

	private TextView titleView;
	/**
	 * Tab selection is delivered through this handler, so it runs in a later pass of the handler's
	 * looper, after onCreateView has returned.
	 */
	private Handler tabHandler = new Handler(new TabMessageCallback(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		names = getConfigArray("MENU_I18_Name2");
		codes = getConfigArray("MENU_I18_Code2");

		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		prefs.openDefault();
		// Falls back to the first tab when no index is stored.
		savedTabIndex = prefs.getInt("STOCK_OPTION_TAB_INDEX", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		host.setEnabled(true);
		View actionBarView = inflater.inflate(
				LayoutIds.actionbar_normal_v2
				, viewGroup, false);
		Button back = (Button) actionBarView.findViewById(ViewIds.left);
		back.setBackgroundResource(DrawableRes.btn_menu);
		((ViewGroup.MarginLayoutParams) back.getLayoutParams()).leftMargin = (int) DimensionTextUtility
				.scaleDp(activity, 5);
		((ViewGroup.MarginLayoutParams) back.getLayoutParams()).width = (int) DimensionTextUtility
				.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams) back.getLayoutParams()).height = (int) DimensionTextUtility
				.scaleDp(activity, 30);
		back.setOnClickListener(new TabBackListener(this));
		titleView = (TextView) actionBarView.findViewById(ViewIds.text);
		titleView.setText(props.getProperty("STOCK_INFO_TITLE", ""));

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);

		rootView = inflater.inflate(
				LayoutIds.fragment_stock_option_v3,
				viewGroup, false);
		viewPager = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager);
		
		pages = new ArrayList<Fragment>();
		// Each known code adds one page; in showMode 3, the filter and ranking pages use their V3
		// variants. A code that matches no branch adds no page.
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equals("SOS")) {
				pages.add(new SosFragment());
			} else if (codes[i].equals("SOT")) {
				pages.add(new SotFragment());
			} else if (codes[i].equals("WARRANT_FILTER")) {
				if (AppState.showMode == 3) {
					pages.add(new WarrantFilterV3Fragment());
				}else {
					pages.add(new WarrantFilterFragment());
				}
			} else if (codes[i].equals("WARRANT_HOT")) {
				if (AppState.showMode == 3) {
					pages.add(new WarrantPopularRankV3Fragment());
				}else {
					pages.add(new WarrantPopularRankFragment());
				}
			} else if (codes[i].equals("WARRANT_CALCULATOR")) {
				if (AppState.showMode == 3) {
					pages.add(new WarrantCalculatorFragment());
				}else {
					pages.add(new WarrantCalculatorFragment());
				}
			}
		}

		pagerAdapter = new TabPagerAdapter3(this,getFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		tabTitles = new ArrayList<String>();
		for (int i = 0; i < names.length; i++) {
			tabTitles.add(names[i]);
		}

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView
				.findViewById(ViewIds.tabs);
		tabs.setViewPager(viewPager);
		tabs.setOnPageChangeListener(new TabPageChangeListener3(this));

		/** set init page */
		selectTab(savedTabIndex);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the list set to null, getCount returns 0, and the next onCreateView builds new page
		// fragments.
		pages = null;
		pagerAdapter = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Stores the index first so a later onCreate restores this tab. It then posts message what 1
	 * with the index in arg1 for TabMessageCallback. It runs at start and on each onPageSelected,
	 * so swiping to tab 2 writes 2 and posts setCurrentItem(2).
	 */
	void selectTab(int i) {
		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		prefs.openDefault();
		prefs.putInt("STOCK_OPTION_TAB_INDEX", i);
		savedTabIndex = i;

		Message msg = Message.obtain();
		msg.arg1 = i;
		msg.what = 1;
		tabHandler.sendMessage(msg);
	}

}
