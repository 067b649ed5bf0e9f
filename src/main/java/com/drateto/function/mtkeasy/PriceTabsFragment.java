/*
 * Shows a market-quote screen with five swipeable pages under a sliding tab strip, plus a custom
 * action bar with a title, a manage button and a refresh button. The constructor creates the five
 * child fragments and onCreateView builds the views. onActivityCreated sets the list fragments'
 * source types and posts message 1 to a Handler whose TabSetupCallback2 fills the fragment and
 * title lists, attaches the adapter and restores the last page. lastTab is saved and restored
 * across recreation.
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

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.SlidingTabLayout;

import java.util.ArrayList;

public class PriceTabsFragment extends BaseFragment
{

	private View contentView;
	private View actionBarView;

	private TextView titleView ;

	private RelativeLayout refreshButton;

	private final boolean enabled;

	DratetoViewPager viewPager;


	/**
	 * TabSetupCallback2 fills these in matching order, five titles for five fragments.
	 */
	ArrayList<String> tabTitles;
	ArrayList<Fragment> fragments;
	/** 分頁按鈕的標題文字 */
	String[] titleArray;
	SlidingTabLayout tabLayout;
	TabPagerAdapter pagerAdapter;
	/**
	 * Page index to restore, saved under "RecordedUserLastTab"; it is 0, the first page, by
	 * default.
	 */
	int lastTab = 0;
	boolean userSelected = false;
	private final int initialTab = 1;

	/**
	 * Created once in the constructor and reused when the views are rebuilt; the page order is
	 * this one, groupPriceFragment, then the three index fragments.
	 */
	MarketFragment selfFragment2;
	PriceListFragment groupPriceFragment;
	PriceListFragment indexPriceFragment,indexPriceFragment2,indexPriceFragment3;
	private DratetoButton manageButton;

	private static String TAG = PriceTabsFragment.class.getSimpleName();
	private Handler handler;

	public PriceTabsFragment()
	{
		enabled = false;


		selfFragment2 = new MarketFragment();
		groupPriceFragment = new PriceListFragment();
		indexPriceFragment = new PriceListFragment();
		indexPriceFragment2 = new PriceListFragment();
		indexPriceFragment3 = new PriceListFragment();

		// Handler(Callback) binds to the Looper of the thread running the constructor, so messages
		// run on that thread after its current work returns.
		handler = new Handler(new TabSetupCallback2(PriceTabsFragment.this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null)
		{
			// Without saved state, lastTab stays 0.
			lastTab = savedInstanceState.getInt("RecordedUserLastTab");
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putInt("RecordedUserLastTab", lastTab);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		// Each label falls back to its default when the message key is missing, giving five
		// labels, one per page.
		titleArray = new String[] { props.getProperty("EASY_TWSTOCK","台股"),props.getProperty("EASY_RANK","排行"), props.getProperty("EASY_INTERNATIONAL","國際指數"),
				props.getProperty("EASY_EXCHANGE","外匯"), props.getProperty("EASY_ORIGINAL","原物料")};

		actionBarView = inflater.inflate(LayoutIds.easy_price_actionbar_layout,container,false);
		
		// The action bar switches to the custom view inflated above, with no home icon and no
		// background.
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);

		getActionBar().setCustomView(actionBarView);

		manageButton =(DratetoButton) actionBarView.findViewById(ViewIds.manager_btn);

		titleView = (TextView) actionBarView.findViewById(ViewIds.actionbar_price_title);
		// The title is fitted using a third of the screen width and a scaled 18 dp value.
		DimensionTextUtility.setFittedText(titleView, "行情",
				(int)DimensionTextUtility.getScreenWidth(activity)/3,
				(int)DimensionTextUtility.scaleDp(activity, 18));

		refreshButton = (RelativeLayout) actionBarView
				.findViewById(ViewIds.actionbar_pricerefresh_btn);

		refreshButton.setOnClickListener(new RefreshClickListener2(PriceTabsFragment.this));

		contentView = inflater.inflate(
				LayoutIds.easy_selfpage_main_layout, container,false);

		tabLayout = (SlidingTabLayout) contentView.findViewById(ViewIds.easytabs_self);
		tabLayout.setTabViewTextSize(DimensionTextUtility.scaleDp(activity, 12));
		tabLayout.setTabPadding((int)DimensionTextUtility.scaleDp(activity, 20),
				(int)DimensionTextUtility.scaleDp(activity, 4),
				(int)DimensionTextUtility.scaleDp(activity, 20),
				(int)DimensionTextUtility.scaleDp(activity, 4));

		// The 30 scaled-dp height is written back with setLayoutParams so the change takes effect.
		ViewGroup.LayoutParams para = tabLayout.getLayoutParams();
		para.height = (int)DimensionTextUtility.scaleDp(activity, 30);
		tabLayout.setLayoutParams(para);

		viewPager = (DratetoViewPager) contentView.findViewById(ViewIds.viewpagerCenter_self);

		// The list stays empty here; pages are added only when message 1 is handled, and that step
		// needs viewPager and tabLayout from above.
		fragments = new ArrayList<Fragment>();

		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Source types are set before the pager is built: one group list and three index lists.
		groupPriceFragment.setSourceType(PriceListFragment.SourceType.Type_Group);
		indexPriceFragment.setSourceType(PriceListFragment.SourceType.Type_Index);
		indexPriceFragment2.setSourceType(PriceListFragment.SourceType.Type_Index);
		indexPriceFragment3.setSourceType(PriceListFragment.SourceType.Type_Index);

		// Setup is queued rather than run here, so it happens after this lifecycle call returns; 1
		// is the only what value TabSetupCallback2 handles.
		handler.sendEmptyMessage(1);
	}



	/**
	 * Used to restore a saved page: it records the index, marks the choice as made by the user and
	 * smooth-scrolls the pager. Valid indexes are 0 to 4, one for each page.
	 */
	void selectTab(int index)
	{
		lastTab = index;
		userSelected = true;
		viewPager.setCurrentItem(lastTab, true);
	}





}
