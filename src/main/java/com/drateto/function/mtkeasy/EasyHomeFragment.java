/*
 * Builds the simple home screen. It installs a custom action bar and fills section titles and tab
 * labels from the message properties, with built-in fallbacks. It then sizes each screen block as
 * a fixed fraction of the screen height. The top pager gets its pages from HomePagerAdapter, which
 * calls back into createFragment with names taken from tabNames, so tabNames and pageCount must be
 * set before the adapter is first asked for items. The two center blocks are filled with child
 * fragments in onActivityCreated, after onCreateView has inflated the containers they are added
 * into.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoViewPager;

public class EasyHomeFragment extends BaseFragment {
	private static String TAG = EasyHomeFragment.class.getSimpleName();
	private final boolean unusedFlag = false;

	// views
	private View rootView;
	private View actionBarView;
	private Button leftButton;
	private TextView titleView;
	private RelativeLayout rightLayout;
	private DratetoViewPager viewPagerTop;
	private LinearLayout todayProductLayout;
	private FrameLayout centerFragment1Layout;
	private BaseFragment centerFragment1;
	private FrameLayout viewPagerCenter2Layout;
	private BaseFragment centerFragment2;

	private HomePagerAdapter pagerAdapter;
	/**
	 * Names of the top pager's pages, split from the EasyHomeTop property and read directly by
	 * HomePagerAdapter, so the array needs at least pageCount entries.
	 */
	String[] tabNames;
	/**
	 * Number of top pager pages; HomePagerAdapter uses it both as its count and as the modulus
	 * when it picks a name from tabNames.
	 */
	int pageCount = 2;

	/**
	 * Screen size in pixels, captured at view creation; applyLayoutHeights uses the height to
	 * split the layout.
	 */
	private int screenHeight;
	private int screenWidth;

	private TextView todayTrendTitle;
	private TextView trendTabLeft;
	private TextView trendTabCenter;
	private TextView trendTabRight;

	private TextView bargainingChipTitle;
	private TextView threePersonText;
	private TextView taiIndexText;
	private TextView taiStockText;
	private TextView financeTogetherText;
	private TextView pageTogetherText;

	private TextView pointEventTitle;
	private TextView news1Title;
	private TextView news2Title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// 取得螢幕的高度與寬度,UI layout使用
		screenHeight = (int) DimensionTextUtility.getScreenHeight(activity);
		screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);

		// config file管理
		props = ConfigLoader.getMessageProperties(activity);

		configProps = ConfigLoader.getConfigProperties(activity);

		// Falls back to Investment,Advertising when the key is missing. split does not trim, and
		// createFragment matches names exactly, so an entry written as " Advertising" with a
		// leading space would not match and would yield a plain BaseFragment.
		tabNames = props.getProperty("EasyHomeTop", "Investment,Advertising").split(",");

		// Inflated without attaching to the container; it becomes the action bar's custom view
		// below, with the home icon and background turned off.
		actionBarView = inflater.inflate(LayoutIds.easy_homepage_actionbar_layout, container, false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);

		leftButton = (Button) actionBarView.findViewById(ViewIds.easy_left);
		leftButton.setOnClickListener(new LeftButtonListener(this));

		titleView = (TextView) actionBarView.findViewById(ViewIds.easy_action_center_title);
		// The title gets a third of the screen width at 18dp. The section titles below get a third
		// at 12dp, and the row labels get a fifth at 12dp.
		DimensionTextUtility.setFittedText(titleView,"範例看盤",
			(int)DimensionTextUtility.getScreenWidth(activity)/3,
			DimensionTextUtility.dpToPx(activity, 18));

		rightLayout = (RelativeLayout) actionBarView.findViewById(ViewIds.easy_right);
		rightLayout.setOnClickListener(new RightButtonListener(this));

		rootView = inflater.inflate(LayoutIds.easy_homepage_main_layout, container, false);

		// homepage首頁分為4個部分 且layout的高度依據百分比劃分
		viewPagerTop = (DratetoViewPager) rootView.findViewById(ViewIds.viewpagerTop);
		// The child fragment manager makes the pager's pages belong to this fragment rather than
		// to the activity.
		pagerAdapter = new HomePagerAdapter(this, getChildFragmentManager());
		viewPagerTop.setAdapter(pagerAdapter);

		//今日走勢
		todayTrendTitle = (TextView) rootView.findViewById(ViewIds.homepage_today_trend);
		DimensionTextUtility.setFittedText(todayTrendTitle,"當日走勢",
			(int)DimensionTextUtility.getScreenWidth(activity)/3,
			DimensionTextUtility.dpToPx(activity, 12));

		trendTabLeft = (TextView) rootView.findViewById(ViewIds.trendtabL);
		trendTabCenter = (TextView) rootView.findViewById(ViewIds.trendtabC);
		trendTabRight = (TextView) rootView.findViewById(ViewIds.trendtabR);

		// Each label comes from the message properties and falls back to the built-in text when
		// its key is absent.
		DimensionTextUtility.setFittedText(trendTabRight,props.getProperty("SimpleA00", "加權指"),
			(int)DimensionTextUtility.getScreenWidth(activity)/5,DimensionTextUtility.dpToPx(activity, 12));

		DimensionTextUtility.setFittedText(trendTabCenter,props.getProperty("SimpleTXF", "台指近"),
			(int)DimensionTextUtility.getScreenWidth(activity)/5, DimensionTextUtility.dpToPx(activity, 12));

		DimensionTextUtility.setFittedText(trendTabLeft,props.getProperty("SimpleOTC00", "櫃買指"),
			(int)DimensionTextUtility.getScreenWidth(activity)/5,DimensionTextUtility.dpToPx(activity, 12));

		// These containers are resized by applyLayoutHeights, and the two FrameLayouts are also
		// where onActivityCreated adds the child fragments.
		todayProductLayout = (LinearLayout) rootView.findViewById(ViewIds.today_productdata);
		centerFragment1Layout = (FrameLayout) rootView.findViewById(ViewIds.fragmentLayoutCenter1);
		viewPagerCenter2Layout = (FrameLayout) rootView.findViewById(ViewIds.viewpagerCenter2);

		//大盘籌碼总览
		bargainingChipTitle = (TextView) rootView.findViewById(ViewIds.homepage_bargaining_chip);
		DimensionTextUtility.setFittedText(bargainingChipTitle,"大盤籌碼總覽",
				(int)DimensionTextUtility.getScreenWidth(activity)/3,
				DimensionTextUtility.dpToPx(activity, 12));

		threePersonText = (TextView) rootView.findViewById(ViewIds.barthree_large);
		taiIndexText = (TextView) rootView.findViewById(ViewIds.bartaiindex_never);
		taiStockText = (TextView) rootView.findViewById(ViewIds.bartaichan_never);
		financeTogetherText = (TextView) rootView.findViewById(ViewIds.barfinance_together);
		pageTogetherText = (TextView) rootView.findViewById(ViewIds.barpage_together);


		DimensionTextUtility.setFittedText(threePersonText,props.getProperty("ThreePerson", "三大法人"),
				(int)DimensionTextUtility.getScreenWidth(activity)/5,
				DimensionTextUtility.dpToPx(activity, 12));

		DimensionTextUtility.setFittedText(taiIndexText,props.getProperty("TXFnotyet", "台指未平倉"),
				(int)DimensionTextUtility.getScreenWidth(activity)/5,
				DimensionTextUtility.dpToPx(activity, 12));

		DimensionTextUtility.setFittedText(taiStockText,props.getProperty("A00notyet", "台權未平倉"),
				(int)DimensionTextUtility.getScreenWidth(activity)/5,
				DimensionTextUtility.dpToPx(activity, 12));

		DimensionTextUtility.setFittedText(financeTogetherText,props.getProperty("TogCoinMore", "融資餘額"),
				(int)DimensionTextUtility.getScreenWidth(activity)/5,
				DimensionTextUtility.dpToPx(activity, 12));

		DimensionTextUtility.setFittedText(pageTogetherText,props.getProperty("TogPaperMore", "融券餘額"),
				(int)DimensionTextUtility.getScreenWidth(activity)/5,
				DimensionTextUtility.dpToPx(activity, 12));

		//重點事件
		pointEventTitle = (TextView) rootView.findViewById(ViewIds.homepage_point_event);
		DimensionTextUtility.setFittedText(pointEventTitle,"重點事件",
				(int)DimensionTextUtility.getScreenWidth(activity)/3,
				DimensionTextUtility.dpToPx(activity, 12));

		news1Title = (TextView) rootView.findViewById(ViewIds.home_news1);
		news2Title = (TextView) rootView.findViewById(ViewIds.home_news2);

		// Must run after every view it resizes has been looked up above, since it reads those
		// fields.
		applyLayoutHeights();

		return rootView;
	}

	// 依螢幕高度設定各區塊所佔的高度比例
	private void applyLayoutHeights() {
		ViewGroup.LayoutParams layoutParams = viewPagerTop.getLayoutParams();
		layoutParams.height = screenHeight / 6;
		viewPagerTop.setLayoutParams(layoutParams);

		layoutParams = todayProductLayout.getLayoutParams();
		layoutParams.height = screenHeight / 14;
		todayProductLayout.setLayoutParams(layoutParams);

		layoutParams = centerFragment1Layout.getLayoutParams();
		// Multiplying before dividing keeps precision: for 1000 pixels this gives 7000/24 = 291,
		// whereas 1000/24*7 would give 41*7 = 287.
		layoutParams.height = screenHeight * 7 / 24;
		centerFragment1Layout.setLayoutParams(layoutParams);

		layoutParams = viewPagerCenter2Layout.getLayoutParams();
		layoutParams.height = screenHeight / 3;
		viewPagerCenter2Layout.setLayoutParams(layoutParams);

		// The row and news layouts are looked up here instead of being kept as fields, since they
		// are only resized.
		RelativeLayout rowLayout = (RelativeLayout) rootView.findViewById(ViewIds.todaytrend_rowlayout);
		layoutParams = rowLayout.getLayoutParams();
		layoutParams.height = screenHeight / 23;
		rowLayout.setLayoutParams(layoutParams);

		LinearLayout barRowLayout = (LinearLayout)rootView.findViewById(ViewIds.bargaining_row_layout);
		layoutParams = barRowLayout.getLayoutParams();
		layoutParams.height = screenHeight / 14;
		barRowLayout.setLayoutParams(layoutParams);

		RelativeLayout pointRowLayout = (RelativeLayout)rootView.findViewById(ViewIds.point_event_layout);
		layoutParams = pointRowLayout.getLayoutParams();
		layoutParams.height = screenHeight / 23;
		pointRowLayout.setLayoutParams(layoutParams);

		RelativeLayout news1Layout = (RelativeLayout)rootView.findViewById(ViewIds.news1_layout);
		layoutParams = news1Layout.getLayoutParams();
		layoutParams.height = screenHeight / 14;
		news1Layout.setLayoutParams(layoutParams);

		RelativeLayout news2Layout = (RelativeLayout)rootView.findViewById(ViewIds.news2_layout);
		layoutParams = news2Layout.getLayoutParams();
		layoutParams.height = screenHeight / 14;
		news2Layout.setLayoutParams(layoutParams);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Looks for existing child fragments by the class-name tag they are added with, so one the
		// child manager has restored after recreation is found and reused instead of a second copy
		// being added.
		centerFragment1 = (BaseFragment) getChildFragmentManager()
			.findFragmentByTag(TopAdFragment.class.getName());

		centerFragment2 = (BaseFragment) getChildFragmentManager()
			.findFragmentByTag(BargainingFragment.class.getName());

		if (centerFragment1 == null) {
			centerFragment1 = new TopAdFragment();
			centerFragment1.setArguments(new Bundle());
			// commitAllowingStateLoss lets the add go through even if state has already been
			// saved, though the transaction may then be missing when that state is restored.
			getChildFragmentManager().beginTransaction().add(
				ViewIds.fragmentLayoutCenter1, centerFragment1,
				centerFragment1.getClass().getName())
				.commitAllowingStateLoss();
		} else {
			Fragment.instantiate(
				activity, centerFragment1.getClass().getName(), new Bundle());
		}

		if (centerFragment2 == null) {
			centerFragment2 = new BargainingFragment();
			centerFragment2.setArguments(new Bundle());
			getChildFragmentManager().beginTransaction().add(
				ViewIds.viewpagerCenter2, centerFragment2,
				centerFragment2.getClass().getName())
				.commitAllowingStateLoss();
		} else {
			Fragment.instantiate(
				activity, centerFragment2.getClass().getName(), new Bundle());
		}
	}

	/**
	 * Maps a tab name to a new page by exact, case-sensitive match: Investment gives
	 * TopClFragment, Advertising gives TopAdFragment, and any other name gives a plain
	 * BaseFragment. A null name throws NullPointerException.
	 */
	final BaseFragment createFragment(String functionName) {
		BaseFragment fragment;
		if (functionName.equals("Investment")) {
			fragment = new TopClFragment();
		} else if (functionName.equals("Advertising")) {
			fragment = new TopAdFragment();
		} else {
			fragment = new BaseFragment();
		}
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
