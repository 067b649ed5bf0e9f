/*
 * Builds a swipeable pager of market tabs, with one CustomTypeView page per market code. The
 * market list comes from invest properties when the args flag FromInvestAdd is set, and otherwise
 * from the alert market codes; in mode 1 it is narrowed to a fixed set of codes. loadProperties
 * must run before initSizesAndTabs, which reads codeProps, and buildPager needs the final tab
 * names. Tab selections from the strip come back through selectPage to the matching page.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Pager of market type tabs, each page backed by a CustomTypeView.
 */
public class TabbedQuoteView extends View {

	Activity activity;
	FragmentPageView account;
	private Properties codeProps;
	private Properties configProps;

	private final String tag = "BaseCustomViewV3";
	@SuppressWarnings("unused")
	private final int maxCount = 200;
	@SuppressWarnings("unused")
	private final boolean lazyLoad = false;

	private View rootView;
	private ViewPager viewPager;
	private InvestPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	private ArrayList<String> pageTitles;
	private CustomTypeView[] pageHolders;
	private String[] tabNames;
	private String[] tabCodes;
	private String[][] pageNames;
	private String[][] pageCodes;
	private int tabHeight;
	private int tabWidth;
	private int iconWidth;
	private int lastTabWidth;
	private int mode = 0;
	private int currentPage;
	Bundle args;

	public TabbedQuoteView(Context context, FragmentPageView account, Bundle bundle, int mode) {
		super(context);
		this.activity = (Activity) context;
		this.args = bundle;
		this.account = account;
		this.mode = mode;
		loadProperties();
		initSizesAndTabs();
		buildPager();
	}

	public View getView() {
		return rootView;
	}

	private void initSizesAndTabs() {
		// Uses the same sizing as the group pager: the screen width minus six 5 dp gaps, a quarter
		// of that per tab, and the last tab gets what is left after one tab and a 30 dp icon.
		int availableWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 5) * 6);

		tabHeight = (int) DimensionTextUtility.scaleDp(activity, 48);
		tabWidth = availableWidth / 4;
		iconWidth = (int) DimensionTextUtility.scaleDp(activity, 30);
		lastTabWidth = availableWidth - tabWidth - iconWidth;
		
		// args must be non-null here; a missing key reads as false, so the alert-code path is the
		// default.
		if(args.getBoolean("FromInvestAdd")){
			// Only the whole property string is trimmed, so spaces around individual commas stay
			// in the codes and names.
			tabCodes = codeProps.getProperty("TW_Code_Invest").trim().split(",");
			tabNames = codeProps.getProperty("TW_Name_Invest").trim().split(",");
		}else{
			// The helper's result holds comma-separated codes at index 0 and the matching names at
			// index 1.
			String[] info = AppHelper.getAlertMarketCodes(activity, args.getBoolean("IsFromAlertSetting"));
			
			tabCodes = info[0].split(",");
			tabNames = info[1].split(",");
		}

		if (mode == 1) {
			filterTabs();
		}

		pageCodes = new String[tabCodes.length][];
		pageNames = new String[tabCodes.length][];
	}

	// Keeps only the tabs whose market code is in the allowed list.
	private void filterTabs() {
		List<String> allowed = Arrays.asList(new String[] { "01", "02", "06", "HT", "42","43","44"});

		List<String> originalCodes = Arrays.asList(tabCodes);
		List<String> originalNames = Arrays.asList(tabNames);

		List<String> filteredCodes = new ArrayList<String>();
		List<String> filteredNames = new ArrayList<String>();

		int size = originalCodes.size();

		// Codes and names are kept or dropped as pairs in their original order; codes 01,05,HT
		// with names A,B,C become 01,HT and A,C.
		for (int index = 0; index < size; ++index) {
			String currentCode = originalCodes.get(index);

			if (allowed.contains(currentCode)) {
				filteredCodes.add(originalCodes.get(index));
				filteredNames.add(originalNames.get(index));
			}
		}

		tabCodes = filteredCodes.toArray(new String[filteredCodes.size()]);
		tabNames = filteredNames.toArray(new String[filteredNames.size()]);
	}

	private void loadProperties() {
		configProps = ConfigLoader.loadMessageProperties(activity);
		codeProps = ConfigLoader.loadConfigProperties(activity);
	}

	private void buildPager() {
		this.rootView = this.activity.getLayoutInflater().inflate(LayoutIds.type_content_v3, null);

		int[] tempWidths = new int[this.tabNames.length];
		for (int i = 0; i < tempWidths.length; i++) {
			tempWidths[i] = this.tabNames[i].length();
		}

		this.viewPager = (ViewPager) this.rootView.findViewById(ViewIds.viewpager);
		this.pageViews = new ArrayList<>();
		// One type view per tab, each given its tab index with the shared args.
		this.pageHolders = new CustomTypeView[tabNames.length];
		for (int i = 0; i < tabNames.length; i++) {
			pageHolders[i] = new CustomTypeView(activity, this.account, this.args, i);
			View pageView = pageHolders[i].getView();
			pageViews.add(pageView);
		}

		this.pageTitles = new ArrayList<>();
		for (int i = 0; i < tabNames.length; i++) {
			pageTitles.add(tabNames[i]);
		}

		pagerAdapter = new InvestPagerAdapter(this, pageViews, pageTitles);
		viewPager.setAdapter(pagerAdapter);

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) this.rootView.findViewById(ViewIds.tabs);

		tabs.setViewPager(viewPager);
		tabs.setTextSize(14);
		tabs.setOnPageChangeListener(new InvestPageListener(this));

	}

	/**
	 * Forwards the selection to the page's type view and remembers it as the current page.
	 */
	final void selectPage(int page) {
		pageHolders[page].selectTab(page);
		this.currentPage = page;
	}
}
