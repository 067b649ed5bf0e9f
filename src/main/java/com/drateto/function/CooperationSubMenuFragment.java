/*
 * Builds a cooperation-area sub menu: a custom action bar with a back button and title, then a tab
 * strip over a pager. The tabs come from config properties keyed by the incoming "Code".
 * onCreateView fills menuCodes and menuNames before it creates the pager adapter, because that
 * adapter reads them for page count and titles. Tab selection goes to SubMenuTabListener, which
 * onDestroyView detaches.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTabLayout;
import com.drateto.widget.DratetoTextView;

/**
 * 【功能】合作區域次選單
 */
public class CooperationSubMenuFragment extends BaseFragment {

	/**
	 * Tab codes split on commas from COOP_MENU_CODE_<menuCode>; stays null when the key is absent
	 * or empty, which gives the pager zero pages.
	 */
	String[] menuCodes;
	/**
	 * Tab titles matched to menuCodes by index; the pager reads it without a bounds check, so it
	 * needs an entry for each code.
	 */
	String[] menuNames;
	String menuCode;			///< 上個頁面傳入的參數

	DratetoTabLayout tabLayout;
	private View contentView;
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	/**
	 * Kept in a field so onDestroyView can remove the same instance that was added.
	 */
	private TabLayout.OnTabSelectedListener tabSelectedListener = new SubMenuTabListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// 設置 actionbar 的樣子，左邊放個返回鍵，中間品個標題文字  
		configProps = ConfigLoader.loadConfigProperties(activity);
		// Supplies the back button label; a missing "BACK" key gives empty text.
		props = ConfigLoader.loadMessageProperties(activity);
		View v = inflater.inflate(R.layout.actionbar_style_simple, container, false);
		DratetoActionBarButton leftItem = (DratetoActionBarButton) v.findViewById(R.id.actionbar_left);
		leftItem.setText(props.getProperty("BACK", ""));
		leftItem.setOnClickListener(new BackClickListener49(this));
		DratetoTextView title = (DratetoTextView) v.findViewById(R.id.actionbar_title);
		title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		title.setGravity(Gravity.CENTER);
		title.setText(config.getString("Title"));
		// Showing only the custom flag replaces the standard title and home areas with the view
		// inflated above.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(v);

		host.setEnabled(false);

		// 主版面  
		contentView = inflater.inflate(R.layout.fragment_cooperation_sub_menu, container, false);

		// Picks which keys are read, e.g. Code "A" reads COOP_MENU_CODE_A and COOP_MENU_NAME_A.
		menuCode = config.getString("Code");	///< 上個頁面傳入的參數
		if (configProps.containsKey("COOP_MENU_CODE_" + menuCode)) {
			String line = configProps.getProperty("COOP_MENU_CODE_" + menuCode);
			// An empty value leaves the array null instead of the one-element [""] that split
			// would return.
			if (line.length() > 0) {
				menuCodes = line.split(",");
			} // end if
		}

		if (configProps.containsKey("COOP_MENU_NAME_" + menuCode)) {
			String line = configProps.getProperty("COOP_MENU_NAME_" + menuCode);
			if (line.length() > 0) {
				menuNames = line.split(",");
			} // end if
		}

		viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
		// Created after both arrays are filled, since the adapter reads them.
		pagerAdapter = new SubMenuPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);

		tabLayout = (DratetoTabLayout) contentView.findViewById(R.id.tab);

		// 合作批次版面中的分頁是否要滑動以及滑動的寬度
		boolean isScrollable = getConfigProps(activity).getProperty("COOP_SUBMENU_SCROLLABLE", "N").equals("Y") ? true : false;
		// Tabs scroll only when COOP_SUBMENU_SCROLLABLE is exactly "Y"; any other value, or none,
		// gives fixed tabs.
		tabLayout.setTabMode(isScrollable ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
		if (tabLayout.getTabMode() == TabLayout.MODE_SCROLLABLE) {
			// Minimum tab width is screen width over COOP_SUBMENU_SCROLLABLE_WIDTH (default 1),
			// e.g. 1080 / 4 = 270; a non-numeric value throws NumberFormatException.
			tabLayout.setMinWidth((int) (DimensionTextUtility.getScreenWidth(activity) / Integer.parseInt(getConfigProps(activity).getProperty("COOP_SUBMENU_SCROLLABLE_WIDTH", "1"))));
		}

		tabLayout.addOnTabSelectedListener(tabSelectedListener);
		// Tab titles come from the pager's getPageTitle; autoRefresh true rebuilds tabs when the
		// adapter's data changes.
		tabLayout.setupWithViewPager(viewPager, true);
		tabLayout.setTabTextSize(DimensionTextUtility.scaleDp(activity, 18));
		// Marks the first tab at start; later changes go through SubMenuTabListener.
		tabLayout.highlightTab(0);

		LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		// Tab strip height is 40 scaled dp; the cast requires a LinearLayout parent.
		tabParams.height = (int) DimensionTextUtility.scaleDp(activity, 40);

		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the listener so the old tab layout no longer calls into this fragment.
		tabLayout.removeOnTabSelectedListener(tabSelectedListener);
	}
}
