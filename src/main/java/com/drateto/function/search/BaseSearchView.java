/*
 * Builds a tabbed search screen with one search page per market tab, shown in a ViewPager under a
 * sliding tab strip. The constructor must call loadProperties, then initLayoutSizes, then
 * initViews, because the tab list is read from the config properties and the pages are built from
 * that list. Tab titles, pages and per-tab content option rows share one index, fixed by the order
 * in which getMarketMenuInfo appends entries. When the view is opened with search text and entry
 * mode 1, the first onTabSelected skips refreshing the pages, and the text is then placed on page
 * 0.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.R;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Properties;

public class BaseSearchView extends View {
	final private boolean showSearchHint = false;
	private ArrayList<View> pageViews;
	private final String viewTag = "BaseSearchViewV3";
	private final int initialTab = 0;
	final private int requestDelay = 200;
	private final String pageIndex = "100";
	private final String maskColor = "#77000000";

	private ViewPager viewPager;
	private PageAdapter pagerAdapter;
	private PopupSearchView[] searchPages;
	/**
	 * Page whose edit box onTabSelected clears on the next switch; it moves to the new tab only
	 * after that clearing.
	 */
	private int currentTab;
	private View rootView;
	/**
	 * Index of the highlighted tab label; reset sets it to 0 before restyling, so tab 0 ends up
	 * highlighted.
	 */
	private int selectedTab = 0;
	private int tabScrollPosition = 0;
	private ArrayList<String> tabTitles;
	private LinearLayout tabContainer;

	private int tabHeight;
	private int quarterWidth;
	private int contentWidth;
	private int marginWidth;

	// additional menu items
	private String[] marketNames;
	/**
	 * Parallel to marketNames; its length sets how many content option rows initLayoutSizes reads.
	 */
	private String[] marketCodes;
	/**
	 * One row per market tab; each row holds the comma-split options from the matching "@" group
	 * of the config string.
	 */
	private String[][] contentNames;
	private String[][] contentCodes;

	// default value
	private String requestType;
	private String marketType;
	private String autoSearchFlag;
	private String sortOrder;
	boolean initialized;
	private boolean searching;

	// result
	private String filterText = "";
	boolean hasResults = false;

	// mode
	private int viewMode = 0;
	/**
	 * A one-shot flag that is false only between constructing with prefilled text and the first
	 * onTabSelected, which then sets it back to true.
	 */
	boolean isDefaultMode = true;
	private final int MSG_HIDE_CLEAR = 0;
	private final int MSG_SHOW_CLEAR = 1;
	private final int MODE_DEFAULT = 1;
	private final int STATE_READY = 0;
	private final int FLAG_ENABLED = 1;
	private final int MSG_RESERVED_3 = 3;
	private final int MSG_INIT_TABS = 4;
	private final int MSG_SHOW_LIST = 8;
	private final int MSG_HIDE_LIST = 9;;
	private final int MSG_CLEAR_DATA = 10;
	private final int MSG_UPDATE_TABS = 12;
	private final int MSG_ENABLE_BUTTON = 16;
	private final int MSG_SPEECH_RESULT = 17;

	// handler
	private int entryMode = 0;
	private Handler uiHandler;

	// references
	Activity activity;
	Bundle arguments;
	FragmentPageView userInfo;
	private Properties settings;
	private Properties stringResources;

	DratetoButton clearButton;
	ImageView clearImage;

	FrameLayout frameContainer;

	public BaseSearchView(Context context, FragmentPageView userInfo,
			Bundle args, String searchText, int entryMode) {
		super(context);

		uiHandler = new Handler(new MessageHandler2(this));

		activity = (Activity) context;
		arguments = args;
		this.userInfo = userInfo;
		this.entryMode = entryMode;

		// keep the given search text on the first page instead of resetting it
		if ((searchText != null) && !searchText.isEmpty()
				&& this.entryMode == 1) {
			this.isDefaultMode = false;
		}

		loadProperties();
		initLayoutSizes();
		initViews();

		// Runs after initViews so that searchPages exists; the earlier check could only set the
		// flag, because the pages were not built yet.
		if ((searchText != null) && !searchText.isEmpty()
				&& this.entryMode == 1) {
			searchPages[0].setsearchCommond(searchText);
		}
	}

	/**
	 * Restyles the tab labels found by the tag "tab_<index>" in tabContainer. Every label gets
	 * colour keyA04 and a hidden underline, then the selected label gets keyA16 and a visible
	 * underline. Styling happens only in view mode 0, but tabScrollPosition is cleared in every
	 * mode.
	 */
	final void updateTabStyles() {
		if (this.viewMode == 0) {
			for (int index = 0, num = marketNames.length; index < num; ++index) {
				View tabButton = tabContainer.findViewWithTag("tab_"+ index);
				((TextView) tabButton.findViewById(R.id.text))
						.setTextColor(SkinUtility
								.getSkinColor(ThemeKeys.keyA04));
				((TextView) tabButton.findViewById(R.id.underline))
						.setVisibility(View.INVISIBLE);
			}

			View tabButton = tabContainer.findViewWithTag("tab_"+ this.selectedTab);
			((TextView) tabButton.findViewById(R.id.text))
					.setTextColor(SkinUtility
							.getSkinColor(ThemeKeys.keyA16));
			((TextView) tabButton.findViewById(R.id.underline))
					.setVisibility(View.VISIBLE);
		}
		tabScrollPosition = 0;
	}

	/**
	 * Restores the defaults that initLayoutSizes also sets, scrolls the tab row back to its start,
	 * hides the clear image and drops the filter and result state. It then highlights tab 0 the
	 * same way updateTabStyles does, but without the view-mode check.
	 */
	final void reset() {
		this.selectedTab = 0;
		this.tabScrollPosition = 0;
		requestType = "1";
		marketType = "A";
		autoSearchFlag = "1";
		sortOrder = pageIndex;
		searching = false;

		// reset tab scroll position
		((HorizontalScrollView) rootView
				.findViewById(R.id.search_horizontalScrollView1)).scrollTo(0, 0);

		clearImage.setVisibility(View.GONE);
		filterText = "";
		hasResults = false;
		for (int index = 0; index < marketNames.length; ++index) {
			View tabButton = tabContainer.findViewWithTag("tab_"+ index);
			((TextView) tabButton.findViewById(R.id.text))
					.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			((TextView) tabButton.findViewById(R.id.underline))
					.setVisibility(View.INVISIBLE);
		}

		View tabButton = tabContainer.findViewWithTag("tab_"+ this.selectedTab);
		((TextView) tabButton.findViewById(R.id.text))
				.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
		((TextView) tabButton.findViewById(R.id.underline))
				.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the comma-joined market tab names and codes from five config slots, appended in slot
	 * order. Entry mode 1 offers only slot 0. Otherwise slot 0 comes first, then slots 1 to 4
	 * unless FromInvestAdd is set. Each of slots 2 to 4 needs its AppState type to be non-null and
	 * not "0", and, when the view is opened from alert settings, also its alert resource flag.
	 * Example: a market string holding "01" and "03", only usType set to "1", not from alert
	 * settings: three tabs, from slots 0, 1 and 2.
	 */
	private void getMarketMenuInfo() {
		boolean isHSF = arguments.getBoolean("IsFromAlertSetting");
		boolean isMSP212Add = arguments.getBoolean("FromInvestAdd", false);

		String names = "";
		String codes = "";
		String usmarketType = AppState.usType;
		String cnmarketType = AppState.cnType;
		String hkmarketType = AppState.hkType;
		// Shadows the field marketType; the field is left unchanged here.
		String marketType = AppState.getMarketString();

		String[] secondNames = stringResources.getProperty(
				"BASE_COMMON_SEARCH_VIEW_V2_SEARCH_SECOND_NAMES").split(",");
		String[] secondCodes = stringResources.getProperty(
				"BASE_COMMON_SEARCH_VIEW_V2_SEARCH_SECOND_CODES").split(",");
		switch (entryMode) {
		case 1:
			if (marketType.contains("01") || marketType.contains("02")
					|| marketType.contains("06")) {
				if (names.length() == 0) {
					names += secondNames[0];
					codes += secondCodes[0];
				} else {
					names += "," + secondNames[0];
					codes += "," + secondCodes[0];
				}
			}
			break;
		default:
			if (marketType.contains("01") || marketType.contains("02")
					|| marketType.contains("06")) {
				if (names.length() == 0) {
					names += secondNames[0];
					codes += secondCodes[0];
				} else {
					names += "," + secondNames[0];
					codes += "," + secondCodes[0];
				}
			}
			// 市場指數增加依序 美股指數/滬深指數/香港指數
			if (!isMSP212Add) {
				if (marketType.contains("03") || marketType.contains("04")) {
					if (names.length() == 0) {
						names += secondNames[1];
						codes += secondCodes[1];
					} else {
						names += "," + secondNames[1];
						codes += "," + secondCodes[1];
					}
				}

				if ((!isHSF || activity.getResources().getBoolean(
						R.bool.IsAlertEnableUS))
						&& usmarketType!=null && !usmarketType.equals("0")) {
					if (names.length() == 0) {
						names += secondNames[2];
						codes += secondCodes[2];
					} else {
						names += "," + secondNames[2];
						codes += "," + secondCodes[2];
					}
				}
				if ((!isHSF || activity.getResources().getBoolean(
						R.bool.IsAlertEnableCN))
						&& cnmarketType!=null && !cnmarketType.equals("0")) {
					if (names.length() == 0) {
						names += secondNames[3];
						codes += secondCodes[3];
					} else {
						names += "," + secondNames[3];
						codes += "," + secondCodes[3];
					}
				}
				if ((!isHSF || activity.getResources().getBoolean(
						R.bool.IsAlertEnableHK))
						&& hkmarketType!=null && !hkmarketType.equals("0")) {
					if (names.length() == 0) {
						names += secondNames[4];
						codes += secondCodes[4];
					} else {
						names += "," + secondNames[4];
						codes += "," + secondCodes[4];
					}
				}
			}
			break;
		}

		// If no slot was added, splitting the empty string gives one empty name, so one tab is
		// still built.
		marketNames = names.split(",");
		marketCodes = codes.split(",");
	}

	public View getView() {
		return rootView;
	}

	private void loadProperties() {
		settings = ConfigLoader.loadMessageProperties(activity);
		stringResources = ConfigLoader.loadConfigProperties(activity);
	}

	/**
	 * Takes the screen width minus six 5dp gaps and splits it into a quarter column and the
	 * remainder less a 30dp margin. Example: width 1080 px, with scaleDp returning 15 for 5 and 90
	 * for 30, gives size 990, quarterWidth 247, marginWidth 90 and contentWidth 653.
	 */
	private void initLayoutSizes() {
		// calculating sizes
		int size = (int) (DimensionTextUtility.getScreenWidth(activity) - (DimensionTextUtility
				.scaleDp(activity, 5) * 6));
		tabHeight = (int) DimensionTextUtility.scaleDp(activity, 48);
		quarterWidth = size / 4;
		marginWidth = (int) DimensionTextUtility.scaleDp(activity, 30);
		contentWidth = size - quarterWidth - marginWidth;

		// default values
		getMarketMenuInfo();

		// getMarketMenuInfo must run first. Both content config strings need at least one "@"
		// group per tab, or the loop indexes past the end of the array.
		int menuCount = marketCodes.length;
		contentNames = new String[menuCount][];
		contentCodes = new String[menuCount][];

		String[] tabNameGroups = stringResources.getProperty(
				"BASE_COMMON_SEARCH_VIEW_V2_SEARCH_CONTENT_TAB_NAMES").split(
				"@");
		String[] tabCodeGroups = stringResources.getProperty(
				"BASE_COMMON_SEARCH_VIEW_V2_SEARCH_CONTENT_TAB_CODES").split(
				"@");

		for (int idx = 0; idx < menuCount; ++idx) {
			contentNames[idx] = tabNameGroups[idx].split(",");
			contentCodes[idx] = tabCodeGroups[idx].split(",");
		}

		// These are the same defaults that reset restores; sortOrder takes pageIndex.
		requestType = "1";
		marketType = "A";
		autoSearchFlag = "1";
		sortOrder = pageIndex;
		initialized = false;
		searching = false;
	}

	/**
	 * Inflates the layout with no parent and creates one PopupSearchView per tab, passing in its
	 * page index. It hands the page views and the tab names to the pager adapter, attaches the tab
	 * strip, and selects the initial tab, which also resets that page.
	 */
	private void initViews() {
		rootView = activity.getLayoutInflater().inflate(
				R.layout.search_content_v3, null);

		int[] length_array = new int[marketNames.length];
		for (int i = 0; i < marketNames.length; i++) {
			length_array[i] = marketNames[i].length();
		}
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		
		pageViews = new ArrayList<View>();
		searchPages = new PopupSearchView[marketNames.length];
		for (int i = 0; i < searchPages.length; i++) {
			searchPages[i] = new PopupSearchView(activity, userInfo, arguments, i);
			View v = searchPages[i].getView();
			pageViews.add(v);
		}
		
		tabTitles = new ArrayList<String>();
		for (int i = 0; i < marketNames.length; i++) {
			tabTitles.add(marketNames[i]);
		}

		pagerAdapter = new PageAdapter(BaseSearchView.this, pageViews, tabTitles);
		viewPager.setAdapter(pagerAdapter);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView .findViewById(R.id.tabs);
		tabs.setViewPager(viewPager);
		tabs.setTextSize(14);
		tabs.setOnPageChangeListener(new PageChangeListener(BaseSearchView.this));
		onTabSelected(initialTab);
	}

	/**
	 * Clears and focuses the edit box of the page that was current before the switch, then resets
	 * the newly selected page and moves currentTab to it. currentTab must be read before it is
	 * overwritten; otherwise the new page's box would be cleared instead.
	 */
	final void onTabSelected(int tabIndex) {
		View contentView = viewPager.getChildAt(currentTab);
		if (contentView != null) {
			DratetoEditText DratetoEditText = ((DratetoEditText) contentView
					.findViewById(R.id.edittext_search));
			DratetoEditText.setText("");
			DratetoEditText.requestFocus();
			DratetoEditText.invalidate();
			// Posted with zero delay so ShowInputTask runs after this call returns, once focus has
			// been requested.
			new Handler().postDelayed(new ShowInputTask(BaseSearchView.this, DratetoEditText), 0);
		}
		
		// Refreshes every page, except on the first call after a prefilled search, which only
		// re-arms the flag.
		if(isDefaultMode){
			refreshTabs();
		}else{
			isDefaultMode = true;
		}

		searchPages[tabIndex].resetPage(tabIndex);
		currentTab = tabIndex;
		searchPages[currentTab].initVoiceButton();
	}
	
	/**
	 * searchPages has one entry per market name, so this refreshes every page.
	 */
	public void refreshTabs(){
		for(int i=0; i<marketNames.length; i++){
			searchPages[i].refresh();
		}
	}

}
