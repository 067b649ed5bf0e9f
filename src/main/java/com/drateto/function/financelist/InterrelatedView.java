/*
 * Builds and drives a popup that lists products related to one item, split into three top tabs
 * whose content is fetched through PublishTelegram. The constructor loads properties, then
 * settings, then views, and finishes by querying the first tab. The listener classes in this
 * package read and write the shared state directly: currentTab, warrantSubTabIndex, tabCode, the
 * adapters and the handler. After construction, progress, tab redraws and data updates are posted
 * as numbered handler messages that MessageHandler applies. The future list and the warrant list
 * share one CustomListAdapter, while the option tab uses an expandable list with its own adapter.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

import java.util.Properties;

public class InterrelatedView extends View {

	private final String tag = "BaseCommonInterrelatedView";
	private final boolean debugFlag = false;

	/**
	 * Spinner diameter in dp, scaled to pixels for both its width and its height in initViews.
	 */
	private final int progressSizeDp = 36;
	/**
	 * Delay in milliseconds used by hideProgress(true). ResponseCallback requests this delayed
	 * hide after posting its result message.
	 */
	private final int hideDelayMillis = 200;
	/**
	 * ARGB hex string for Color.parseColor. The leading byte is alpha, so the overlay is a
	 * translucent black.
	 */
	private final String overlayColor = "#77000000";
	/**
	 * Number of results asked for in each query, passed to the request builder as a string.
	 */
	private final String defaultCount = "100";

	/**
	 * Query codes for the future, option and the two warrant sub-tabs. The listener classes assign
	 * the same letters as literals, so both places must stay in step.
	 */
	private final String tabCodeA = "A";
	private final String tabCodeB = "B";
	private final String tabCodeC = "C";
	private final String tabCodeD = "D";

	/**
	 * Positions in topTabCodes and topTabNames. MessageHandler and the listeners compare
	 * currentTab with the literals 0, 1 and 2.
	 */
	private final int futureTabIndex = 0;
	private final int optionTabIndex = 1;
	private final int warrantTabIndex = 2;

	/**
	 * Positions of the left and right warrant sub-tabs in the sub-tab code and name arrays.
	 */
	private final int defaultTabIndex = 0;
	private final int secondTabIndex = 1;

	/**
	 * Message codes handled by MessageHandler, which switches on the literal numbers. In this
	 * class only the show and hide codes are sent through these fields.
	 */
	private final int msgShowProgress = 0;
	private final int msgHideProgress = 1;
	private final int msgRefreshTabs = 2;
	private final int msgRefreshList = 3;
	private final int msgSetData = 4;
	private final int msgNotifyData = 5;
	private final int msgCloseView = 6;
	private final int msgNoData = 7;

	/**
	 * Inflated layout holding all the widgets. Tabs are found in it by their code strings with
	 * findViewWithTag, and getView returns it to the caller.
	 */
	protected View rootView;

	private LinearLayout futureContent;
	private LinearLayout optionContent;
	private LinearLayout warrantContent;

	private TextView titleView;

	private DratetoButton futureTab;
	private DratetoButton optionTab;
	private DratetoButton warrantTab;

	private DratetoButton backButton;

	private ListView futureList;

	/**
	 * Package-visible because MessageHandler expands its groups once option data arrives.
	 */
	ExpandableListView optionList;

	/**
	 * Package-visible so the scroll runnables can reset its position.
	 */
	ListView warrantList;

	/**
	 * Its visibility is toggled by messages 0 and 1 in MessageHandler.
	 */
	FrameLayout progressBarLayout;

	/**
	 * Backs both the future list and the warrant list, so data loaded on one tab is seen on the
	 * other. The warrant sub-tabs call setData with true for the left tab and false for the right.
	 */
	CustomListAdapter futureAdapter;

	InterrelatedOptionAdapter optionAdapter;

	/**
	 * Message texts (no-data, timeout, close label) read here and by MessageHandler and
	 * ResponseCallback.
	 */
	Properties labels;
	private Properties config;

	/**
	 * Built in the constructor with MessageHandler as its callback. Handler(Callback) binds to the
	 * looper of the constructing thread, so the view must be built on the UI thread for
	 * MessageHandler to touch views.
	 */
	Handler handler;

	/**
	 * Pixel sizes computed once in loadSettings from the screen width and scaled dp values.
	 */
	int itemHeight, codeWidth, addButtonSize, nameWidth;

	private String[] topTabNames, topTabCodes;
	private String[] warrantSubTabNames, warrantSubTabCodes;
	private String title;
	/**
	 * currentTab is 0, 1 or 2. warrantSubTabIndex is 0 for the left sub-tab and 1 for the right.
	 */
	int currentTab, warrantSubTabIndex;
	/**
	 * Code sent with the next query. The click listeners set it before calling requestData.
	 */
	String tabCode;
	private String itemCode, productType, marketCode, requestCount;

	Activity activity;
	Bundle arguments;
	FragmentPageView marketInfo;
	/**
	 * Static, so each new view replaces the value seen by all instances.
	 */
	static ItemListener sharedParams;

	/**
	 * Static dismiss callback used by the back and close buttons. When it is null, those buttons
	 * call PopupWindowHelper.dismissAll instead.
	 */
	static AddCustomCallback listener;

	/**
	 * Order matters here. The handler must exist before initViews ends in requestData, and
	 * loadSettings needs the config and labels loaded first. context must be an Activity,
	 * otherwise the cast throws ClassCastException.
	 */
	public InterrelatedView(Context context, FragmentPageView marketInfo, Bundle arguments, ItemListener sharedParams) {
		super(context);
		handler = new Handler(new MessageHandler(this));
		activity = (Activity) context;
		this.arguments = arguments;
		this.marketInfo = marketInfo;
		InterrelatedView.sharedParams = sharedParams;
		loadProperties();
		loadSettings();
		initViews();
	}

	/**
	 * Static setter, so it affects views built both before and after the call.
	 */
	public static void setBaseCommonInterrelatedViewListener(AddCustomCallback listener) {
		InterrelatedView.listener = listener;
	}

	/**
	 * 更新權證子Tab背景
	 */
	final void refreshWarrantTabs() {
		// Resets every sub-tab button to the normal background, then marks the one at
		// warrantSubTabIndex as pressed. The buttons are found by the code tags set in
		// setupWarrantTabs.
		int size = warrantSubTabCodes.length;
		for (int i = 0; i < size; i++) {
			((DratetoButton) rootView.findViewWithTag(warrantSubTabCodes[i]))
					.setBackgroundResource(DrawableRes.tab_interrelated);
		}
		((DratetoButton) rootView.findViewWithTag(warrantSubTabCodes[warrantSubTabIndex]))
				.setBackgroundResource(DrawableRes.tab_interrelated_pressed);
	}

	public View getView() {
		return rootView;
	}

	/**
	 * 取得介面元素
	 */
	private void initViews() {
		// Inflated with no parent; the caller takes the result through getView.
		rootView = activity.getLayoutInflater().inflate(LayoutIds.popupwindow_common_interrelated_view, null);
		rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		progressBarLayout = (FrameLayout) rootView.findViewById(ViewIds.progress_bar_layout);
		progressBarLayout.setBackgroundColor(Color.parseColor(overlayColor));
		// Width and height get the same scaled value, giving a 36dp square spinner.
		progressBarLayout.findViewById(ViewIds.progress_bar).getLayoutParams().width = (int) DimensionTextUtility
				.scaleDp(activity, progressSizeDp);
		progressBarLayout.findViewById(ViewIds.progress_bar).getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, progressSizeDp);

		setupActionBar();
		setupTopTabs();

		// This must follow setupTopTabs, because it finds the buttons by the tags that method
		// sets.
		refreshTopTabs();

		// Both adapters start empty and must exist before the list setup below attaches them.
		futureAdapter = new CustomListAdapter(this);
		futureAdapter.setData(null, true);

		optionAdapter = new InterrelatedOptionAdapter(this);
		optionAdapter.setData(null);

		setupFutureView();

		setupOptionView();

		setupWarrantTabs();

		updateContentVisibility();

		// The first query uses the future tab code "A" set in loadSettings.
		requestData();

	}

	/**
	 * 送出相關商品查詢
	 */
	final void requestData() {
		// The overlay is requested before the query. The failure branch below, and every
		// ResponseCallback path, hide it again.
		showProgress();
		// productType, itemCode, marketCode and requestCount are fixed in loadSettings, so only
		// tabCode varies between queries.
		int result = PublishTelegram.getInstance().query("S",
				TelegramRequestBuilder.getInstance().buildInterrelatedQuery(productType, itemCode, tabCode, marketCode,
						requestCount),
				new ResponseCallback(this));
		// For a negative result, AppHelper turns the value into a toast text and the overlay is
		// hidden immediately.
		if (result < 0) {
			ToastUtility.showToast(activity, AppHelper.getErrorMessage(activity, result));
			dismissProgress();
		}
	}

	/**
	 * 建立權證子Tab
	 */
	private void setupWarrantTabs() {
		warrantContent = (LinearLayout) rootView.findViewById(ViewIds.warrant_content);
		((LinearLayout) rootView.findViewById(ViewIds.tab_left_right_layout)).getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 30);
		DratetoButton warrentLeftTab = (DratetoButton) rootView.findViewById(ViewIds.tabWarrentLeft);
		// The tags are the sub-tab codes, which refreshWarrantTabs uses to find these buttons
		// again. This requires at least two entries in warrantSubTabCodes.
		warrentLeftTab.setTag(warrantSubTabCodes[defaultTabIndex]);
		warrentLeftTab.setBackgroundResource(DrawableRes.tab_interrelated);
		// Label text is fitted to one sixth of the screen width at 14dp.
		DimensionTextUtility.setFittedTextColor(warrentLeftTab, warrantSubTabNames[defaultTabIndex],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 6.0F), DimensionTextUtility.scaleDp(activity, 14),
				SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		warrentLeftTab.setOnClickListener(new WarrantLeftClickListener(this));
		DratetoButton warrentRightTab = (DratetoButton) rootView.findViewById(ViewIds.tabWarrentRight);
		warrentRightTab.setTag(warrantSubTabCodes[secondTabIndex]);
		warrentRightTab.setBackgroundResource(DrawableRes.tab_interrelated);
		DimensionTextUtility.setFittedTextColor(warrentRightTab, warrantSubTabNames[secondTabIndex],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 6.0F), DimensionTextUtility.scaleDp(activity, 14),
				SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		warrentRightTab.setOnClickListener(new WarrantRightClickListener(this));

		warrantList = (ListView) rootView.findViewById(ViewIds.warrant_listview);
		warrantList.setCacheColorHint(Color.TRANSPARENT);
		// Same adapter instance as the future list.
		warrantList.setAdapter(futureAdapter);
	}

	/**
	 * 建立選擇權View
	 */
	private void setupOptionView() {
		optionContent = (LinearLayout) rootView.findViewById(ViewIds.option_content);

		optionList = (ExpandableListView) rootView.findViewById(ViewIds.option_listview);
		optionList.setCacheColorHint(Color.TRANSPARENT);
		// null removes the default expand arrow. MessageHandler expands every group after each
		// data load.
		optionList.setGroupIndicator(null);
		optionList.setAdapter(optionAdapter);
	}

	/**
	 * 建立期貨View
	 */
	private void setupFutureView() {
		futureContent = (LinearLayout) rootView.findViewById(ViewIds.future_content);
		futureList = (ListView) rootView.findViewById(ViewIds.future_listview);
		futureList.setCacheColorHint(Color.TRANSPARENT);
		futureList.setAdapter(futureAdapter);
	}

	/**
	 * 更新上方Tab背景
	 */
	final void refreshTopTabs() {
		// Top tab buttons are found by the topTabCodes tags from setupTopTabs. The one at
		// currentTab gets the pressed background.
		int size = topTabCodes.length;
		for (int i = 0; i < size; i++) {
			((DratetoButton) rootView.findViewWithTag(topTabCodes[i]))
					.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		}
		((DratetoButton) rootView.findViewWithTag(topTabCodes[currentTab]))
				.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);

	}

	/**
	 * 更新內容區域顯示狀況
	 */
	final void updateContentVisibility() {
		// Exactly one content area is visible. An index other than 0, 1 or 2 leaves the
		// visibilities unchanged.
		if (currentTab == futureTabIndex) {
			futureContent.setVisibility(View.VISIBLE);
			optionContent.setVisibility(View.GONE);
			warrantContent.setVisibility(View.GONE);
		} else if (currentTab == optionTabIndex) {
			futureContent.setVisibility(View.GONE);
			optionContent.setVisibility(View.VISIBLE);
			warrantContent.setVisibility(View.GONE);
		} else if (currentTab == warrantTabIndex) {
			futureContent.setVisibility(View.GONE);
			optionContent.setVisibility(View.GONE);
			warrantContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 建立上方Tab
	 */
	private void setupTopTabs() {
		// Each top tab is tagged with its code, fitted to a quarter of the screen width at 14dp,
		// and fixed at 30dp high.
		futureTab = (DratetoButton) rootView.findViewById(ViewIds.tab_future);
		futureTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		futureTab.setTag(topTabCodes[futureTabIndex]);
		DimensionTextUtility.setFittedTextColor(futureTab, topTabNames[futureTabIndex],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4.0F), DimensionTextUtility.scaleDp(activity, 14),
				SkinUtility.getSkinColor(ThemeKeys.keyA04));
		futureTab.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		futureTab.setOnClickListener(new FutureTabClickListener(this));
		optionTab = (DratetoButton) rootView.findViewById(ViewIds.tab_option);
		optionTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		optionTab.setTag(topTabCodes[optionTabIndex]);
		DimensionTextUtility.setFittedTextColor(optionTab, topTabNames[optionTabIndex],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4.0F), DimensionTextUtility.scaleDp(activity, 14),
				SkinUtility.getSkinColor(ThemeKeys.keyA04));
		optionTab.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		optionTab.setOnClickListener(new OptionTabClickListener(this));
		warrantTab = (DratetoButton) rootView.findViewById(ViewIds.tab_warrant);
		warrantTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		warrantTab.setTag(topTabCodes[warrantTabIndex]);
		DimensionTextUtility.setFittedTextColor(warrantTab, topTabNames[warrantTabIndex],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4.0F), DimensionTextUtility.scaleDp(activity, 14),
				SkinUtility.getSkinColor(ThemeKeys.keyA04));
		warrantTab.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		warrantTab.setOnClickListener(new WarrantTabClickListener(this));
	}

	/** 設定ActionBar樣式 */
	private void setupActionBar() {
		View actionbar = rootView.findViewById(ViewIds.actionbar);

		titleView = (TextView) actionbar.findViewById(ViewIds.actionbar_title);
		// The title is fitted to half the screen width at 16dp.
		DimensionTextUtility.setFittedTextColor(titleView, title,
				(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F), DimensionTextUtility.scaleDp(activity, 16),
				SkinUtility.getSkinColor(ThemeKeys.keyZ06));

		backButton = (DratetoButton) actionbar.findViewById(ViewIds.actionbar_back);
		backButton.setBackgroundResource(DrawableRes.btn_back_2);
		backButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		backButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		// The back and close buttons get listeners with identical dismiss behaviour.
		backButton.setOnClickListener(new BackClickListener(this));

		DratetoButton closeButton = (DratetoButton) actionbar.findViewById(ViewIds.actionbar_close);
		closeButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		// A missing CLOSE key passes null as the text.
		DimensionTextUtility.setFittedTextColor(closeButton, labels.getProperty("CLOSE"),
				(int) (DimensionTextUtility.getScreenWidth(activity) / 4.0F), DimensionTextUtility.scaleDp(activity, 14),
				SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * 讀取相對之尺寸及設定值
	 */
	private void loadSettings() {
		// Screen width minus six 5dp gaps. Example: 1080px at 3x density gives contentWidth 1080 -
		// 90 = 990, codeWidth 247, addButtonSize 90, and nameWidth 990 - 247 - 90 = 653.
		int contentWidth = (int) (DimensionTextUtility.getScreenWidth(activity)
				- DimensionTextUtility.scaleDp(activity, 5) * 6.0F);
		// Row height is 48dp. codeWidth and nameWidth split the row, with the add button's 30dp
		// square taking the remainder.
		itemHeight = (int) DimensionTextUtility.scaleDp(activity, 48);
		codeWidth = contentWidth / 4;
		addButtonSize = (int) DimensionTextUtility.scaleDp(activity, 30);
		nameWidth = contentWidth - codeWidth - addButtonSize;
		// Each config value is a comma-separated list. The tab setup reads indices 0 to 2 and 0 to
		// 1 directly, so a shorter list throws. A missing key makes getProperty return null, and
		// split then throws NullPointerException.
		topTabNames = config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_INTERRELATED_TOP_TAB_NAMES").split(",");
		topTabCodes = config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_INTERRELATED_TOP_TAB_CODES").split(",");
		warrantSubTabNames = config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_INTERRELATED_WARRANT_SUB_TAB_NAMES")
				.split(",");
		warrantSubTabCodes = config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_INTERRELATED_WARRANT_SUB_TAB_CODES")
				.split(",");
		// productType, marketCode and requestCount stay fixed for the life of the view.
		productType = tabCodeA;
		tabCode = tabCodeA;
		marketCode = "1";
		requestCount = defaultCount;
		// A missing actionbarTitleString yields null, which string concatenation renders as the
		// text "null" before the label.
		title = arguments.getString("actionbarTitleString")
				+ labels.getProperty("BASE_COMMON_INTERRELATED_VIEW_INTERRELATED_PRODUCT_TITLE");
		// With no itemCode argument, queries are sent with an empty item code.
		itemCode = arguments.getString("itemCode", "");
		currentTab = futureTabIndex;
		warrantSubTabIndex = 0;
	}

	/**
	 * 讀取訊息及設定Key Value
	 */
	private void loadProperties() {
		// Must run before loadSettings, which reads both property sets.
		labels = ConfigLoader.loadMessageProperties(activity);
		config = ConfigLoader.loadConfigProperties(activity);
	}

	private void showProgress() {
		// Posting means the visibility change runs on the handler's looper thread.
		handler.sendEmptyMessage(msgShowProgress);
	}

	final void dismissProgress() {
		// Callers that flush the handler queue first rely on this hide being queued after the
		// flush.
		hideProgress(false);
	}

	/** hide the progress layout, optionally after a delay */
	final void hideProgress(boolean delay) {
		if (delay) {
			// For example, the success path in ResponseCallback posts its result message, then
			// this hide, which fires 200ms later.
			handler.sendEmptyMessageDelayed(msgHideProgress, hideDelayMillis);
		} else {
			handler.sendEmptyMessage(msgHideProgress);
		}
	}

}
