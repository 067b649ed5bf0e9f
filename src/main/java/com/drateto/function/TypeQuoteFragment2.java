/*
 * Hosts a stock search screen with one grid tab per market the user is subscribed to, such as TW,
 * CN, HK (code 09) and US. loadMarkets builds the parallel marketCodes and marketNames arrays, and
 * every tab index also indexes gridViews, gridAdapters and tabItemNames. A search sends a telegram
 * query through PublishTelegram. TypeQuoteResponseListener parses the reply into resultSet and
 * posts message 9 or 10. TypeQuoteMessageCallback then fills tabItemNames for the current tab and
 * shows or hides paging. The page buttons change currentPage and call sendSearchRequest again, and
 * computeRequestOffset turns the page into a server offset.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.loginflow.SessionState;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.util.AppHelper;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

public class TypeQuoteFragment2 extends BaseFragment {

	/**
	 * Prefix of the preference key ("TypeQuoteV2TAB") that remembers the selected tab across
	 * visits.
	 */
	protected final String quoteTypeKey = "TypeQuoteV2";
	protected final boolean extendedMode = false;
	protected ViewPager viewPager;
	protected int currentTab = 0;
	private ArrayList<String> tabTitles;
	protected ArrayList<View> gridViews;
	private int requestOffset = 0;
	/**
	 * 1-based; the pager buttons and computeRequestOffset both depend on it starting at 1.
	 */
	int currentPage = 1;
	/**
	 * Per-tab labels shown by the adapters; configured names at first, overwritten by search
	 * result labels in message 9 and cleared to null when nothing matches.
	 */
	protected String[][] tabItemNames;
	protected String[] marketCodes;
	protected String[] marketNames;
	protected String[] stockCodes;
	protected String currentMarket;
	protected DratetoEditText searchEditText;
	protected boolean searchActive;
	String searchKeyword;
	protected boolean pendingSearch = false;
	private DratetoButton pageUpButton;
	private DratetoButton pageDownButton;
	/**
	 * Copied from resultSet.totalCount in message 9; drives pageCount and whether requests use a
	 * non-zero offset.
	 */
	int totalCount;
	/**
	 * Kept so sendSearchRequest can restore the keyword, because it clears the edit box after each
	 * send.
	 */
	String lastSearchKeyword;
	/**
	 * Derived in showPaging; 0 when results fit on a single page.
	 */
	private int pageCount = 0;
	StringBuilder marketIds = new StringBuilder();
	StringBuilder marketNameList = new StringBuilder();
	StockPage resultSet;
	/**
	 * Page size read from the ListCount config, defaulting to 200; also the offset step per page.
	 */
	int listCountLimit;
	private View rootView;
	protected ArrayList<MenuItemAdapter4> gridAdapters;
	TypePagerAdapter pagerAdapter;
	RelativeLayout noMatchLayout;
	private TextView pageIndicator;
	MenuItemInterceptor itemHolder;
	LinearLayout pageButtonLayout;
	/**
	 * When true, onCreateView disables the host.
	 */
	boolean isTrade = false;
	/**
	 * Together with searchNow, configures an automatic search for this id as soon as the view is
	 * built.
	 */
	private String searchId = "";
	private boolean searchNow = false;

	public TypeQuoteFragment2() {
		super();
	}

	/**
	 * Width and height of the speech button in dp, scaled to pixels in onCreateView.
	 */
	private static int speakButtonSize = 36;
	/**
	 * Codes handled by TypeQuoteMessageCallback: 1 clears data, 2 refreshes content, 4 shows
	 * paging, 5 hides paging, 6 refreshes page controls, 9 applies results, 10 shows the timeout
	 * message, 11 prompts for input, 12 places speech text.
	 */
	private final int MSG_HIDE_PROGRESS = 1;
	private final int MSG_SHOW_PROGRESS = 1;
	private final int MSG_SHOW_LIST = 2;
	private final int MSG_UPDATE_COLUMNS = 4;
	private final int MSG_PREV_PAGE = 5;
	private final int MSG_NEXT_PAGE = 6;
	private final int MSG_DATA_READY = 9;
	private final int MSG_TIMEOUT = 10;
	private final int MSG_EMPTY_INPUT = 11;
	private final int MSG_SPEECH_RESULT = 12;

	/**
	 * 更新分頁狀態
	 */
	final void refreshPageControls() {
		// Both buttons start enabled and are then disabled at the bounds. For example, page 1 of 3
		// shows "1/3" with only page-down enabled.
		pageUpButton.setEnabled(true);
		pageDownButton.setEnabled(true);

		StringBuffer pageTexts = new StringBuffer();
		pageTexts.append(Integer.toString(currentPage)).append("/").append(Integer.toString(pageCount));
		// Text is fitted into a fifth of the screen width at a 16dp base size.
		DimensionTextUtility.setFittedText(pageIndicator, pageTexts.toString(),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
				DimensionTextUtility.scaleDp(activity, 16));

		if (currentPage == 1) {
			pageUpButton.setEnabled(false);
		}
		// When pageCount is 0 and the current page is 1, neither check against pageCount matches,
		// so page-down stays enabled and only page-up is disabled.
		if (currentPage == pageCount) {
			pageDownButton.setEnabled(false);
		}

		((GridView) gridViews.get(currentTab)).setNumColumns(2);
	}

	/**
	 * 搜尋無結果
	 * 
	 * @param message
	 */
	final void showNoMatchMessage(String message) {
		// A null message leaves the no-match layout in its current visibility.
		if (message != null) {
			DimensionTextUtility.setFittedTextColor((TextView) noMatchLayout.findViewById(ViewIds.no_match_text),
					message, (int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
			noMatchLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 設定市場代碼
	 */
	private void loadMarkets() {
		// Builds marketIds and marketNameList as matching comma lists. For example, a market
		// string containing "01" with hkType "2" and usType "1" gives codes TW,09,US and the HK
		// delayed name.
		String mString = AppState.getMarketString();
		marketIds = new StringBuilder();
		marketNameList = new StringBuilder();
		// Taiwan is included when the subscribed market string contains any of the codes 01 to 04.
		if (mString.indexOf("01") > -1 || mString.indexOf("02") > -1 || mString.indexOf("03") > -1
				|| mString.indexOf("04") > -1) {
			marketIds.append("TW");
			marketNameList.append(props.getProperty("TW_MARKET"));
		}

		// A null or "0" type means not subscribed, so that market gets no tab.
		if (AppState.cnType != null && !AppState.cnType.equals("0")) {
			if (marketIds.length() > 0) {
				marketIds.append(",");
				marketNameList.append(",");
			}
			marketIds.append("CN");
			marketNameList.append(props.getProperty("CHINA_MARKET"));
		}

		if (AppState.hkType != null && !AppState.hkType.equals("0")) {
			if (marketIds.length() > 0) {
				marketIds.append(",");
				marketNameList.append(",");
			}
			// HK uses the raw market code 09 as its tab key, which sendSearchRequest and the
			// config lookups also expect.
			marketIds.append("09");
			// Type "2" selects the delayed-quote label.
			marketNameList.append(props.getProperty(AppState.hkType.equalsIgnoreCase("2") ? "HK_MARKET_DELAY" : "HK_MARKET"));
		}

		if (AppState.usType != null && !AppState.usType.equals("0")) {
			if (marketIds.length() > 0) {
				marketIds.append(",");
				marketNameList.append(",");
			}
			marketIds.append("US");
			marketNameList.append(props.getProperty(AppState.usType.equalsIgnoreCase("2") ? "US_MARKET_DELAY" : "US_MARKET"));
		}
		// Split after building so that codes and names stay index-aligned for the tabs.
		marketCodes = marketIds.toString().split(",");
		marketNames = marketNameList.toString().split(",");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Markets must be loaded before the tab arrays are sized from marketCodes.length.
		loadMarkets();
		isTrade = config.getBoolean("IsTrade");
		searchId = config.getString("SearchId", "");
		searchNow = config.getBoolean("IsSearchNow", false);

		tabItemNames = new String[marketCodes.length][];
		for (int i = 0; i < marketCodes.length; i++) {
			// getProperty returns null when the stored value is not a String, so split throws and
			// the fallback reads the value as a ready-made String array.
			try {
				tabItemNames[i] = configProps.getProperty(marketCodes[i] + "_Name").split(",");
			} catch (Exception e) {
				tabItemNames[i] = (String[]) configProps.get(marketCodes[i] + "_Name");
			}
		}

		EncryptedPreferences generalPrefs = new EncryptedPreferences(activity);
		generalPrefs.openDefault();
		// Restores the last selected tab, clamped to the last index in case fewer markets are
		// subscribed now.
		currentTab = generalPrefs.getInt(quoteTypeKey + "TAB", 0);
		if (currentTab > marketCodes.length - 1) {
			currentTab = marketCodes.length - 1;
		}
		currentMarket = marketCodes[currentTab];

		gridAdapters = new ArrayList<MenuItemAdapter4>();
		// Integer.valueOf throws if ListCount is not numeric.
		listCountLimit = Integer.valueOf(configProps.getProperty("ListCount", "200"));

		if (props == null) {
			props = ConfigLoader.loadMessageProperties(activity);
		}

		// Created here so that restored items have an owner; the response listener later replaces
		// the whole object.
		if (resultSet == null) {
			resultSet = new StockPage();
		}
		if (savedInstanceState != null) {
			resultSet.items = savedInstanceState.getParcelableArrayList("ItemSet");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		AppHelper.hideSoftKeyboard(activity, pageButtonLayout);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("ItemSet", resultSet.items);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume re-sends the current keyword, if any, so returning to the screen refreshes
		// results.
		sendSearchRequest();
	}

	/**
	 * Created with the fragment, so callbacks run on the looper of the thread that constructed it;
	 * network replies reach the UI through it.
	 */
	Handler messageHandler = new Handler(new TypeQuoteMessageCallback(this));

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int i;

		// In trade mode the host is disabled while this screen is shown.
		if (isTrade) {
			host.setEnabled(false);
		} else {
			host.setEnabled(true);
		}
		// After a recreate, the market and tab arrays are rebuilt the same way as in onCreate,
		// without the clamp.
		if (savedInstanceState != null) {
			loadMarkets();

			tabItemNames = new String[marketCodes.length][];
			for (i = 0; i < marketCodes.length; i++) {
				try {
					tabItemNames[i] = configProps.getProperty(marketCodes[i] + "_Name").split(",");
				} catch (Exception e) {
					tabItemNames[i] = (String[]) configProps.get(marketCodes[i] + "_Name");
				}
			}

			EncryptedPreferences generalPrefs = new EncryptedPreferences(activity);
			generalPrefs.openDefault();
			currentTab = generalPrefs.getInt(quoteTypeKey + "TAB", 0);
			currentMarket = marketCodes[currentTab];
		}

		// Replaces the action bar with a custom view holding a back button and the centred title.
		View actionBar = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

		DratetoActionBarButton cancelButton = (DratetoActionBarButton) actionBar.findViewById(ViewIds.actionbar_left);

		cancelButton.setText(props.getProperty("BACK", ""));
		cancelButton.setOnClickListener(new BackClickListener40(this));

		DratetoTextView actionBarTextView = (DratetoTextView) actionBar.findViewById(ViewIds.actionbar_title);
		actionBarTextView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		actionBarTextView.setGravity(Gravity.CENTER);
		actionBarTextView.setText(props.getProperty("TYPE_QUOTE_FRAME_TITLE", ""));
		this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getActionBar().setCustomView(actionBar);

		rootView = inflater.inflate(LayoutIds.fragment_common_list, container, false);

		// Hidden until showNoMatchMessage reveals it.
		noMatchLayout = (RelativeLayout) rootView.findViewById(ViewIds.no_match_result);
		noMatchLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
		noMatchLayout.setVisibility(View.GONE);

		searchEditText = (DratetoEditText) rootView.findViewById(ViewIds.search_edittext);

		searchEditText.setContentDescription("TypeQuoteEdit");
		searchEditText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
		searchEditText.setHint(props.getProperty("SEARCH_HINT", ""));
		searchEditText.setText("");
		searchEditText.setSingleLine();
		searchEditText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

		// The speech button is shown only when the config allows recognition for this carrier; the
		// edit text then uses a smaller 14dp font to make room.
		if (ConfigLoader.isSpeechRecognizerAvailable(activity, SessionState.getCarrierName())) {
			ImageButton searchSpeakButton = (ImageButton) rootView.findViewById(ViewIds.speak_now);
			searchSpeakButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.buttonBackground));
			searchSpeakButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, speakButtonSize);
			searchSpeakButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, speakButtonSize);
			searchSpeakButton.setOnClickListener(new SpeakClickListener(this));
			searchSpeakButton.setVisibility(View.VISIBLE);

			searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
			searchEditText.setPrivateImeOptions("nm"); // 根據api要將按鍵轉成No Microphone
		} else {
			searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
		}

		LinearLayout searchLayout = (LinearLayout) rootView.findViewById(ViewIds.searchLayout);
		searchLayout.setVisibility(View.VISIBLE);

		DratetoButton searchButton = (DratetoButton) rootView.findViewById(ViewIds.search_btn);
		searchButton.setContentDescription("TypeQuoteSearchBtn");
		searchButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 36);
		searchButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		searchButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.buttonBackground));
		DimensionTextUtility.setFittedText(searchButton, props.getProperty("SEARCH", ""),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
				DimensionTextUtility.scaleDp(activity, 16));

		// Tapping search reads the edit text, resets paging and sends the query.
		searchButton.setOnClickListener(new SearchClickListener5(this));

		// The page buttons and the "current/total" indicator share this layout, which hidePaging
		// hides as a whole.
		pageButtonLayout = (LinearLayout) rootView.findViewById(ViewIds.btnPageLayout);
		pageUpButton = (DratetoButton) pageButtonLayout.findViewById(ViewIds.btnUp);
		pageUpButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		pageUpButton.setText(StringIds.BtnPageUp);
		pageUpButton.setOnClickListener(new PageUpClickListener7(this));

		pageDownButton = (DratetoButton) pageButtonLayout.findViewById(ViewIds.btnDown);
		pageDownButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		pageDownButton.setText(StringIds.BtnPageDown);
		pageDownButton.setOnClickListener(new PageDownClickListener8(this));

		pageIndicator = (TextView) pageButtonLayout.findViewById(ViewIds.upTxt);
		// Placeholder until a search produces a page count.
		DimensionTextUtility.setFittedTextColor(pageIndicator, "--/--", (int) DimensionTextUtility
				.getScreenWidth(activity) / 5, DimensionTextUtility.scaleDp(activity, 16),
				SkinUtility.getSkinColor(ThemeKeys.keyZ06));

		viewPager = (ViewPager) rootView.findViewById(ViewIds.viewpager);

		gridViews = new ArrayList<View>();
		// One single-column grid and one adapter per market, each adapter told its page index, so
		// position i of the pager always matches marketCodes[i].
		for (i = 0; i < marketCodes.length; i++) {
			GridView gridView = new GridView(activity);
			gridView.setContentDescription("GridView");
			gridView.setCacheColorHint(Color.TRANSPARENT);
			MenuItemAdapter4 gridAdapter = new MenuItemAdapter4(this);
			gridAdapter.setPageIndex(i);
			gridAdapters.add(gridAdapter);
			gridView.setNumColumns(1);
			gridView.setAdapter(gridAdapter);

			gridView.setOnItemClickListener(new MenuItemClickListener10(this));

			gridViews.add(gridView);
		}

		// Restores paging controls when a search is still active after the view is rebuilt.
		if (searchActive && pendingSearch) {
			showPaging();
			refreshPageControls();
		}

		tabTitles = new ArrayList<String>();
		for (i = 0; i < marketNames.length; i++) {
			tabTitles.add(marketNames[i]);
		}
		// Tab titles come from marketNames in the same order as the grids.
		pagerAdapter = new TypePagerAdapter(this, gridViews, tabTitles);
		viewPager.setAdapter(pagerAdapter);

		PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) rootView.findViewById(ViewIds.tabs);
		pagerSlidingTabStrip.setOnTabListener(new MenuReloadListener(this));
		// The tab strip is bound to the pager after the pager has its adapter.
		pagerSlidingTabStrip.setViewPager(viewPager);
		pagerSlidingTabStrip.setOnPageChangeListener(new MenuPageChangeListener2(this));

		// Applies the stored tab: loads its codes and names, moves the pager and saves the choice.
		selectTab(currentTab);

		// An auto-search fills the box and clicks the button, which runs the normal
		// SearchClickListener5 path.
		if (searchNow && !TextUtils.isEmpty(searchId)) {
			this.searchEditText.setText(searchId);
			searchButton.performClick();
		}

		// Redraws restored results from a saved state on the current tab.
		if (resultSet != null && resultSet.items != null && resultSet.items.size() > 0) {
			if (gridAdapters != null) {
				gridAdapters.get(currentTab).notifyDataSetChanged();
			}
		}

		return rootView;
	}

	final void sendSearchRequest() {
		// Reuses the stored keyword when a pending search is resumed.
		if (pendingSearch && searchActive) {
			pendingSearch = false;
			searchActive = true;
			if (lastSearchKeyword != null) {
				searchKeyword = lastSearchKeyword;
			}
		}

		// A null keyword means no search has been made, so nothing is sent.
		if (searchKeyword != null) {
			if (searchKeyword.length() > 0) {
				this.host.refreshContent();
				// The box is cleared once the query is issued; lastSearchKeyword keeps the term
				// for later pages.
				searchEditText.setText("");
				searchActive = true;

				// The server market list follows the current tab: TW uses 01-04 plus 06 if
				// subscribed, US 11-13, CN 07-08 and HK 09.
				String market = "01,02,03,04";
				if (AppState.getMarketString().indexOf("06") > -1) {
					market += ",06";
				}
				if (marketCodes[currentTab].equals("US")) {
					market = "11,12,13";
				}
				if (marketCodes[currentTab].equals("CN")) {
					market = "07,08";
				} else if (marketCodes[currentTab].equals("09")) {
					market = "09";
				}

				// The offset is computed from currentPage and totalCount, so page buttons must
				// update currentPage before calling this.
				requestOffset = computeRequestOffset();
				// The reply arrives asynchronously through TypeQuoteResponseListener; a negative
				// return means the query was not sent and is mapped to a message string.
				int code = PublishTelegram.getInstance().query("S",
						TelegramRequestBuilder.getInstance().buildSearchQuery(searchKeyword, "0123", requestOffset, market),
						new TypeQuoteResponseListener(this));
				if (code < 0) {
					ToastUtility.showToast(activity, getResString(code));
					this.host.clearData();
				}
			} else {
				// An empty keyword only shows the input prompt through the handler.
				messageHandler.sendEmptyMessage(MSG_EMPTY_INPUT);
			}
		}
	}

	protected boolean canSearch(String key) {
		// Hook for subclasses; this class accepts every keyword.
		return true;
	}

	/**
	 * The offset steps by listCountLimit per page only when results exceed listCountLimit, e.g.
	 * page 3 gives 400 at the default 200. Otherwise it is always 0.
	 */
	private int computeRequestOffset() {
		if (totalCount > listCountLimit) {
			requestOffset = (currentPage - 1) * listCountLimit;
		} else {
			requestOffset = 0;
		}
		return requestOffset;
	}

	/**
	 * 設定欄位數量
	 */
	final void updateGridColumns() {
		// One column when browsing configured items, two while search results are shown.
		if (!searchActive) {
			((GridView) gridViews.get(currentTab)).setNumColumns(1);
		} else {
			((GridView) gridViews.get(currentTab)).setNumColumns(2);
		}
	}

	/**
	 * 隱藏分頁
	 */
	final void hidePaging() {
		pageButtonLayout.setVisibility(View.GONE);
	}

	/**
	 * 重置分頁
	 */
	final void resetPaging() {
		// Starts again at page 1 and offset 0; the paging bar is hidden only when no search is
		// active.
		requestOffset = 0;
		currentPage = 1;
		if (!searchActive) {
			hidePaging();
		}
	}

	final void showPaging() {
		// Derives pageCount by rounding up; for example, 450 results at 200 per page give 3 pages,
		// while 150 results give 0 and the bar is hidden.
		updateGridColumns();

		pageButtonLayout.setVisibility(View.VISIBLE);
		String currentPageText = Integer.toString(currentPage);
		// The zero check guards the division and sends a ListCount of 0 to the hidden branch.
		if (listCountLimit != 0 && totalCount > listCountLimit) {
			pageCount = (int) Math.ceil((double) totalCount / (double) listCountLimit);
		} else {
			pageCount = 0;
			hidePaging();
		}
		String pageCountText = Integer.toString(pageCount);

		StringBuffer pageTexts = new StringBuffer();
		pageTexts.append(currentPageText).append("/").append(pageCountText);

		DimensionTextUtility.setFittedText(pageIndicator, pageTexts.toString(),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
				DimensionTextUtility.scaleDp(activity, 16));
		// Refreshes the buttons and indicator again for the new pageCount and sets two columns.
		refreshPageControls();
	}

	/**
	 * 選擇tab
	 * 
	 * @param position
	 */
	void selectTab(int position) {
		// Switches the current tab and loads its configured stock codes and names using the same
		// String-or-array fallback as onCreate.
		currentTab = position;
		currentMarket = marketCodes[position];

		try {
			stockCodes = configProps.getProperty(marketCodes[position] + "_Code").split(",");
		} catch (Exception e) {
			stockCodes = (String[]) configProps.get(marketCodes[position] + "_Code");
		}

		String[] subNames = null;
		try {
			subNames = configProps.getProperty(marketCodes[position] + "_Name").split(",");
		} catch (Exception e) {
			subNames = (String[]) configProps.get(marketCodes[position] + "_Name");
		}
		// For the US tab, configured ETF names and codes are appended after the stock entries, and
		// the merged names replace that tab's labels.
		if (currentMarket.equals("US")) {

			// 增加美股ETF內容
			String[] etfNames = null;
			String[] etfCodes = null;
			try {
				etfNames = ((String) configProps.get("US_EXTEND_ETF_NAME")).split(",");
				etfCodes = ((String) configProps.get("US_EXTEND_ETF_CODE")).split(",");
			} catch (Exception e) {
				etfNames = (String[]) configProps.get("US_EXTEND_ETF_NAME");
				etfCodes = (String[]) configProps.get("US_EXTEND_ETF_CODE");
			}

			// The ETFs are appended only when both lists are present.
			if (etfCodes != null && etfNames != null) {

				ArrayList<String> subList = new ArrayList<String>(Arrays.asList(subNames));
				ArrayList<String> codeList = new ArrayList<String>(Arrays.asList(stockCodes));
				int len = etfNames.length;
				for (int i = 0; i < len; i++) {
					subList.add(etfNames[i]);
					codeList.add(etfCodes[i]);
				}
				// toArray returns a new array because the list is longer than the passed one.
				stockCodes = codeList.toArray(stockCodes);
				subNames = subList.toArray(subNames);
			}

			tabItemNames[position] = subNames;
		}

		viewPager.setCurrentItem(position);

		// Two columns only while a restored search is pending; otherwise the configured list uses
		// one column.
		if (searchActive && pendingSearch) {
			((GridView) gridViews.get(position)).setNumColumns(2);
		} else {
			((GridView) gridViews.get(position)).setNumColumns(1);
		}
		((GridView) gridViews.get(position)).setAdapter(gridAdapters.get(position));

		// Rebinding the adapter and notifying it refreshes the grid with the tab's current labels.
		gridAdapters.get(position).notifyDataSetChanged();

		// Persists the choice so that onCreate reopens this tab next time.
		EncryptedPreferences generalPrefs = new EncryptedPreferences(activity);
		generalPrefs.openDefault();
		generalPrefs.putInt(quoteTypeKey + "TAB", position);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the speech-recognition result; a failure or cancel shows the speech
		// error toast.
		switch (requestCode) {
		case 1: {
			// If the recognition was successful.
			if (resultCode == Activity.RESULT_OK && data != null) {
				// The recognised phrases are passed to the handler as message 12, which puts the
				// first one into the search box.
				final ArrayList<String> recognitionResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

				Message msg = Message.obtain();
				msg.what = MSG_SPEECH_RESULT;
				msg.obj = recognitionResult;
				messageHandler.sendMessage(msg);
			} else {
				ToastUtility.showToast(activity, props.getProperty("SPEECH_TO_TEXT_ERROR"));
			}
			break;
		}
		}
	}
}
