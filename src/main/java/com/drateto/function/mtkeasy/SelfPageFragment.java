/*
 * Sets up a two-page edit screen: a custom action bar with a back button, a fitted title and an
 * edit button, over a page with a sliding tab strip and a view pager. onCreateView inflates and
 * sizes these views and resets the page count and fragment list. onActivityCreated then sends
 * message 1 to a Handler, whose TabInitCallback fills the list with one EditManagerFragment per
 * page, copies tabNames into titles and attaches SelfPagerAdapter2 and the tab strip. This order
 * means viewPager, tabLayout and fragments are already set when the callback reads them.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class SelfPageFragment extends BaseFragment
{
	final private static String TAG = SelfPageFragment.class.getSimpleName();

	private View pageView;
	private Button leftButton;
	private TextView titleView;
	private RelativeLayout rightContainer;
	private DratetoButton editButton;
	SlidingTabLayout tabLayout;

	DratetoViewPager viewPager;
	SelfPagerAdapter2 pagerAdapter;
	ArrayList<Fragment> fragments;
	/**
	 * Number of pages TabInitCallback creates. The pager adapter counts titles but fetches from
	 * fragments, so pageCount must be at least tabNames.length.
	 */
	int pageCount;
	String[] tabNames;
	ArrayList<String> titles;

	private View actionBarView;

	private final boolean flagEnabled = false;
	private final int startPage = 1;

	public SelfPageFragment()
	{
		this.pageCount = 2;
	}

	/**
	 * The Handler is built as the fragment is constructed, so it uses the looper of the
	 * constructing thread.
	 */
	private Handler handler = new Handler(new TabInitCallback(this));

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.props = ConfigLoader.loadMessageProperties(this.activity);
		this.configProps = ConfigLoader.loadConfigProperties(this.activity);

		this.tabNames = new String[] { "自選一", "自選二" };

		this.actionBarView = inflater.inflate(LayoutIds.easy_homepage_actionbar_layout, container, false);
		// The inflated actionBarView replaces the home display, and the bar's background drawable
		// is cleared.
		this.getActionBar().setDisplayShowCustomEnabled(true);
		this.getActionBar().setDisplayShowHomeEnabled(false);
		this.getActionBar().setBackgroundDrawable(null);
		this.getActionBar().setCustomView(this.actionBarView);

		this.leftButton = (Button)this.actionBarView.findViewById(ViewIds.easy_left);
		this.leftButton.setOnClickListener(new BackClickListener2(this));

		this.titleView = (TextView)this.actionBarView.findViewById(ViewIds.easy_action_center_title);
		// The title is fitted into one third of the screen width from an 18 dp base size.
		DimensionTextUtility.setFittedText(this.titleView, "自選管理", (int)DimensionTextUtility.getScreenWidth(this.activity) / 3, (int)DimensionTextUtility.scaleDp(this.activity, 18));

		this.rightContainer = (RelativeLayout)this.actionBarView.findViewById(ViewIds.easy_right);
		// INVISIBLE hides the right container but keeps its space in the action bar layout.
		this.rightContainer.setVisibility(View.INVISIBLE);

		this.editButton = (DratetoButton)this.actionBarView.findViewById(ViewIds.edit_group_rightbtn);
		this.editButton.setVisibility(View.VISIBLE);
		this.editButton.setOnClickListener(new EditClickListener(this));

		this.pageView = inflater.inflate(LayoutIds.easy_selfpage_main_layout, container, false);

		this.tabLayout = (SlidingTabLayout)this.pageView.findViewById(ViewIds.easytabs_self);
		this.tabLayout.setTabViewTextSize(DimensionTextUtility.scaleDp(this.activity, 12));
		// The tabs get 16 dp horizontal and 4 dp vertical padding, and the strip is 30 dp tall.
		this.tabLayout.setTabPadding((int)DimensionTextUtility.scaleDp(this.activity, 16), (int)DimensionTextUtility.scaleDp(this.activity, 4), (int)DimensionTextUtility.scaleDp(this.activity, 16), (int)DimensionTextUtility.scaleDp(this.activity, 4));

		ViewGroup.LayoutParams tabsParams = this.tabLayout.getLayoutParams();
		tabsParams.height = (int)DimensionTextUtility.scaleDp(this.activity, 30);
		this.tabLayout.setLayoutParams(tabsParams);

		this.viewPager = (DratetoViewPager)this.pageView.findViewById(ViewIds.viewpagerCenter_self);

		this.pageCount = 2;
		// A new empty list is made each time the view is created, and TabInitCallback clears and
		// refills it.
		this.fragments = new ArrayList<>();

		return this.pageView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Pages and tabs are set up once the activity exists
		this.handler.sendEmptyMessage(1);
	}
}
