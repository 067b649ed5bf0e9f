/*
 * Shows profit-ability data for one stock. onCreate restores the stock id and the persisted
 * choices, and onCreateView builds tabs, two dropdown popups, two ProfitLossRatioChart views and a
 * list. Small package classes hold this fragment and change its package-visible fields directly,
 * then post messages to uiHandler: the network callbacks, touch listeners, trend select listener
 * and item picker. Parsed replies are cached in unitProfitLoss or totalProfitLoss, depending on
 * subjectPercentIndex. Both caches are cleared when another stock is selected.
 */
package com.drateto.function.profitloss;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.finance.chart.FourSeasonAdapter;
import com.drateto.function.object.IntArrayListener;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.ProfitLossRatioChart;

import java.util.ArrayList;

/**
 * 獲利能力 native
 */
public class ProfitAbilityFragment extends NativeAfterBaseFragment {

	/**
	 * The simple class name serves as the log tag and as the prefix of this screen's preference
	 * keys. Renaming the class therefore changes those keys, and previously saved choices are no
	 * longer found.
	 */
	static String logTag = ProfitAbilityFragment.class.getSimpleName();
	/**
	 * Gates the Log.d calls here and in the listener classes.
	 */
	static boolean debug = false;

	LinearLayout trendLayout, profitRateLayout;

	private LinearLayout quarterItemLayout;
	private LinearLayout fourSeasonTitleLayout;

	private RelativeLayout seasonTitleLayout;

	private TextView seasonTitle;
	TextView seasonContentTitle1, seasonContentTitle2,
			seasonContentTitle3, seasonContentTitle4, seasonContentTitle5,
			seasonContentTitle6, seasonContentTitle7;

	private LinearLayout seasonContentTitleLayout;

	DratetoButton incomeRateButton, yearRateButton;

	RelativeLayout switchLayout;
	ImageView switchIcon;
	ListView basedataListView;
	TextView profitItemText;
	LinearLayout contentLayout;

	Drawable openIcon, closeIcon;

	View seasonArrowIcon;
	ListPopupWindow profitItemPopup, seasonPopup;
	PopupWindow popupWindow;

	/** 趨勢圖及獲利率圖 */
	ProfitLossRatioChart trendChart, profitRateChart;
	/** 獲利基本資料 */
	AbilityListAdapter basedataAdapter;
	/** 在picture顯示的adapter */
	FourSeasonAdapter trendAdapter;

	/** 四季時間選項 */
	private String[] seasonTimeItems;
	/** 獲利能力選項 */
	String[] profitLossItems;
	/** 從configProps讀取的獲利架構 */
	String[] profitAbilityNames;
	/** 主題選項 */
	private String[] percentSubjects;
	/** 股票代碼 */
	String stockId;
	/** 主題選項索引 */
	int subjectPercentIndex;
	/** 功能選單(下拉選) */
	int functionItemIndex;

	/** 未選中的文字顏色 */
	private final int colorTextActive = 0xFFA3AEB2;
	/** 選中的文字顏色 */
	private final int colorTextSelected = 0xFFE1E1E1;
	private final int colorBgDark = 0xFF182125;
	private final int colorBgLight = 0xFF777E81;

	/** list第一項 */
	int item1Index = 0;
	/** list第二項 */
	int item2Index = 1;
	/** list第三項 */
	int item3Index = 2;
	/** 四季時間 */
	protected int fourSeasonTimeIndex = 0;

	/** 主題選項最小值, 0 */
	private int subjectPercentMin = 0;
	/** 主題選項最大值, 1 */
	private int subjectPercentMax = 1;

	/** 功能選單(下拉選)最小值, 0 */
	private int functionItemMin = 0;
	/** 功能選單(下拉選)最大值, 1 */
	private int functionItemMax = 1;

	private int seasonIndex = 0;
	
	/** 螢幕寬度的五分之一 */
	private int tabWidth = 0;

	/** 是否為picture */
	boolean showChart = false;
	/** 預設為false(list) */
	private boolean showChartDefault = false;
	/** 上欄或下欄是否被選中 */
	boolean upTabSelected = true;
	/** 預設為true(上欄) */
	private boolean upTabDefault = true;

	/** 圖上選則的座標 */
	int selectedChartIndex = -1;
	
	/**
	 * In order, the five bar colors equal the heading colors of seasonContentTitle1 to 5. The two
	 * line colors equal those of seasonContentTitle6 and 7, so a series and its heading share a
	 * color; change them together.
	 */
	int[] barColors = new int[]{0xFFFFAF00, 0xFFA9C413, 0xFFE64D3E, 0xFF7A50A4, 0xFF0C8BCF};
	int[] lineColors = new int[]{0xFFFFAF00, 0xFF0C8BCF};

	private final int modeNone = 0;
	private final int modeFirst = 1;
	private final int modeSecond = 2;

	/** 項目選擇的callback */
	IntArrayListener itemIndexListener = new ItemIndexHandler(this);
	/** HTTP電文的callback */
	private ResponseHandler unitCallback = new UnitTelegramCallback(this);
	/** 電文的callback */
	private ResponseHandler totalCallback = new TotalTelegramCallback(this);
	/** 獲利能力電文資料 */
	NativeProfitLoss totalProfitLoss, unitProfitLoss;
	/** 伺服器訊息處理 */
	Handler uiHandler = new Handler(new ProfitLossHandler(this));

	private View rootView;

	/**
	 * Runs before onCreateView, so every value restored here is ready when the views are built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 產生此fragement的bundle */
		Bundle bundle = null;

		// On first creation the stock id comes from the arguments under "stkID", defaulting to "".
		// After recreation it comes from the bundle written in onSaveInstanceState.
		if (savedInstanceState == null) {
			/** 設定bundle */
			bundle = getArguments();

			/** 設定股票代碼 */
			stockId = bundle.getString("stkID", "");
		} else {
			/** 從savedInstanceState設定股票代碼 */
			stockId = savedInstanceState.getString("stkID");
		}

		// View mode, tab, dropdown choice and subject come back from keys prefixed with logTag.
		// The dropdown and subject reads are bounded to 0..1.
		showChart = getBoolean3(logTag + "isShowChart", showChartDefault);
		upTabSelected = getBoolean3(logTag + "upTabIndex", upTabDefault);

		functionItemIndex = getIntCapped(logTag + "selectFunctionItemIndex",
				functionItemMin, functionItemMax);
		subjectPercentIndex = getIntCapped(logTag + "changeSubjectPercent",
				subjectPercentMin, subjectPercentMax);
		// This key has no logTag prefix, unlike the others, and its bounds are 0..4.
		fourSeasonTimeIndex = getIntCapped(
				"commonFourSeasonTimeIndex", 0, 4);
		// The defaults 0, 1 and 2 match the field initializers and the keys ItemIndexHandler
		// writes.
		item1Index = getInt2(logTag + "item1Index", 0);
		item2Index = getInt2(logTag + "item2Index", 1);
		item3Index = getInt2(logTag + "item3Index", 2);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the stock id is put in the bundle. The other choices come back from preferences in
		// onCreate.
		outState.putString("stkID", stockId);
	}

	/**
	 * props and configProps must be loaded first, because the labels and popup items below read
	 * them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		/** 設定message.properties的變數 */
		props = ConfigLoader.loadMessageProperties(activity);

		/** 設定config.properties的變數 */
		configProps = ConfigLoader.loadConfigProperties(activity);

		/** 指定view顯示的區域的寬度 */
		tabWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;

		// A missing property yields an array with one empty element, not an empty array.
		percentSubjects = configProps.getProperty("STOCK_PERCENT_SUBJECT", "")
				.split(",");
		profitAbilityNames = configProps.getProperty("STOCK_PROFIT_ABILITY_PROFIT", "")
				.split(",");

		rootView = inflater.inflate(LayoutIds.native_profit_ablitity_list_layout,
				container, false);
		rootView.setBackgroundColor(0xFF111416);

		/** spinner_item_text的寬度 */
		int spinnerWidth = (int) (DimensionTextUtility
				.getScreenWidth(activity)
				- DimensionTextUtility.scaleDp(activity, 30) - 10.0f) / 3;

		/** tab_layout */
		LinearLayout tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
		/** 根據螢幕解析度設定tabLayout的高度 */
		tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);

		// spinnerWidth splits the screen, minus 30dp and 10 px, into thirds. With a 1080 px screen
		// at density 3 it is (1080 − 90 − 10) / 3 = 326 px. The dropdown text and both tab buttons
		// use this width.
		profitItemText = (TextView) rootView.findViewById(ViewIds.spinner_item_text);
		/** 設定profitItemText的寬度 */
		profitItemText.getLayoutParams().width = spinnerWidth;
		/** 設定profitItemText的背景色 */
		profitItemText.setBackgroundColor(0xFF2C3235);
		/** 設定profitItemText的文字顏色 */
		profitItemText.setTextColor(colorTextSelected);
		/** 設定profitItemText高度 */
		profitItemText.setHeight((int) (DimensionTextUtility.scaleDp(activity, 14) * 4.7));
		/** 指定字體大小 */
		profitItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 13));
		/** 設定點擊body後的動作 */
		profitItemText
				.setOnClickListener(new OpenPopupClickListener(this));

		/** 設定下拉select icon */
		openIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		/** 設定下拉select icon */
		openIcon.setBounds(0, 0,
				(int) DimensionTextUtility.scaleDp(activity, 15),
				(int) DimensionTextUtility.scaleDp(activity, 12));

		/** 設定下拉select icon */
		closeIcon = getResources().getDrawable(
				DrawableRes.stockinfo_btn_close);
		/** 設定下拉select icon */
		closeIcon.setBounds(0, 0,
				(int) DimensionTextUtility.scaleDp(activity, 15),
				(int) DimensionTextUtility.scaleDp(activity, 12));

		/** 指定獲利能力下拉選單 */
		profitItemPopup = new ListPopupWindow(activity);
		/** 指定獲利能力下拉選單寬度 */
		profitItemPopup.setWidth((int) DimensionTextUtility
				.getScreenWidth(activity) * 1 / 2);
		/** 指定獲利能力下拉選單繪圖方式 */
		profitItemPopup.setModal(true);
		/** 指定獲利能力下拉選單相對位置 */
		profitItemPopup.setAnchorView(profitItemText);
		/** 指定獲利能力下拉選單水平位置 */
		profitItemPopup.setHorizontalOffset((int) DimensionTextUtility
				.scaleDp(activity, 12));

		// functionItemIndex, bounded to 0..1 in onCreate, indexes this array. The property must
		// therefore list at least two entries, or setText throws.
		profitLossItems = configProps.getProperty("STOCK_PROFIT_LOSS_ITEM", "")
				.split(",");
		profitItemText.setText(profitLossItems[functionItemIndex]);
		/** 設定下拉icon */
		profitItemText.setCompoundDrawables(null, null, openIcon, null);
		/** 設定獲利能力adapter */
		profitItemPopup.setAdapter(new PrefixedListAdapter(this,
				profitLossItems, true));
		/** 設定獲利能力下拉選擇的功能 */
		profitItemPopup.setOnDismissListener(new PopupDismissListener2(this));

		quarterItemLayout = (LinearLayout) rootView.findViewById(ViewIds.quarter_item);

		incomeRateButton = (DratetoButton) rootView.findViewById(ViewIds.the_income);
		yearRateButton = (DratetoButton) rootView.findViewById(ViewIds.the_year);

		// The tab labels are fixed strings, not read from props.
		incomeRateButton.setText("利潤比率");

		/** 指定incomeRateButton的字體大小 */
		incomeRateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 13));

		incomeRateButton.getLayoutParams().width = spinnerWidth;
		incomeRateButton.setTextColor(colorTextSelected);
		incomeRateButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		/** 設定點擊body後的動作 */
		incomeRateButton.setOnClickListener(new PercentTabClickListener(this));

		yearRateButton.setText("報酬比率");

		/** 指定yearRateButton的字體大小 */
		yearRateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 13));

		yearRateButton.setTextColor(colorTextActive);
		yearRateButton.getLayoutParams().width = spinnerWidth;
		yearRateButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		yearRateButton.setOnClickListener(new PayTabClickListener(this));

		// Re-applies the pressed background and bright text to whichever tab upTabSelected
		// restored. incomeRateButton is the up tab and yearRateButton the down tab.
		if (upTabSelected) {
			incomeRateButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			incomeRateButton.setTextColor(colorTextSelected);

			yearRateButton.setTextColor(colorTextActive);
			yearRateButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		} else {
			yearRateButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			yearRateButton.setTextColor(colorTextSelected);

			incomeRateButton.setTextColor(colorTextActive);
			incomeRateButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		}

		/** 全部按鈕 */
		DratetoButton the_all = (DratetoButton) rootView.findViewById(ViewIds.the_all);

		// 設定按鈕大小
		the_all.getLayoutParams().width = (int) DimensionTextUtility
				.scaleDp(activity, 30);

		// the_all is a 30dp square. The same size is used for switchLayout below.
		the_all.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 30);

		// 指定名稱
		the_all.setText(getProps(activity).getProperty("BTN_ALL"));
		// 指定字體大小
		the_all.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 13));
		// 設定文字顏色
		the_all.setTextColor(colorTextActive);
		// 設定點擊body後的動作
		the_all.setOnClickListener(new FinancialProfitClickListener(this));

		/** 切換圖形或是列表 */
		switchLayout = (RelativeLayout) rootView.findViewById(ViewIds.icon_background);
		switchLayout.getLayoutParams().width = (int) DimensionTextUtility
				.scaleDp(activity, 30);
		switchLayout.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 30);
		switchLayout.setBackgroundColor(0xFF2C3235);
		
		switchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
		switchIcon.getLayoutParams().width = (int) DimensionTextUtility
				.scaleDp(activity, 16);
		switchIcon.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 12);
		/** 是否為picture */
		if (showChart) {
			// The switch icon drawable follows the restored showChart flag.
			switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
		} else {
			switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
		}
		switchLayout
				.setOnClickListener(new ChartToggleClickListener2(this));

		fourSeasonTitleLayout = (LinearLayout) rootView
				.findViewById(ViewIds.four_season_title_layout);
		fourSeasonTitleLayout.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 18);

		seasonTitleLayout = (RelativeLayout) rootView.findViewById(ViewIds.season_title_layout);

		seasonTitle = (TextView) rootView.findViewById(ViewIds.season_title);

		seasonArrowIcon = rootView.findViewById(ViewIds.four_season_time_arrow_icon);
		seasonArrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		seasonArrowIcon.getLayoutParams().height = (int) DimensionTextUtility
				.scaleDp(activity, 8);
		seasonArrowIcon.getLayoutParams().width = (int) DimensionTextUtility
				.scaleDp(activity, 8);

		/** 點擊四季時間標題的事件 */
		seasonTitleLayout.setOnClickListener(new MoreClickListener(this));

		seasonContentTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.season_content_title_layout);

		seasonContentTitle1 = (TextView) rootView
				.findViewById(ViewIds.season_content_title1);

		// The five up-tab headings each get one seventh of the screen width, and the two down-tab
		// headings one third. On a 1080 px screen that is 154 px against 360 px. Only one group is
		// visible at a time.
		DimensionTextUtility.setFittedTextColor(seasonContentTitle1, "毛利率",
				(int) DimensionTextUtility.getScreenWidth(activity) / 7,
				DimensionTextUtility.scaleDp(activity, 12), 0xFFFFAF00);

		seasonContentTitle2 = (TextView) rootView
				.findViewById(ViewIds.season_content_title2);

		DimensionTextUtility.setFittedTextColor(seasonContentTitle2, "營益率",
				(int) DimensionTextUtility.getScreenWidth(activity) / 7,
				DimensionTextUtility.scaleDp(activity, 12), 0xFFA9C413);

		seasonContentTitle3 = (TextView) rootView
				.findViewById(ViewIds.season_content_title3);

		DimensionTextUtility.setFittedTextColor(seasonContentTitle3, "稅前淨利率",
				(int) DimensionTextUtility.getScreenWidth(activity) / 7,
				DimensionTextUtility.scaleDp(activity, 12), 0xFFE64D3E);

		seasonContentTitle4 = (TextView) rootView
				.findViewById(ViewIds.season_content_title4);

		DimensionTextUtility.setFittedTextColor(seasonContentTitle4, "稅後淨利率",
				(int) DimensionTextUtility.getScreenWidth(activity) / 7,
				DimensionTextUtility.scaleDp(activity, 12), 0xFF7A50A4);

		seasonContentTitle5 = (TextView) rootView
				.findViewById(ViewIds.season_content_title5);

		DimensionTextUtility.setFittedTextColor(seasonContentTitle5, "EPS(元)",
				(int) DimensionTextUtility.getScreenWidth(activity) / 7,
				DimensionTextUtility.scaleDp(activity, 12), 0xFF0C8BCF);

		seasonContentTitle6 = (TextView) rootView
				.findViewById(ViewIds.season_content_title6);

		DimensionTextUtility.setFittedTextColor(seasonContentTitle6, "資產報酬率",
				(int) DimensionTextUtility.getScreenWidth(activity) / 3,
				DimensionTextUtility.scaleDp(activity, 12), 0xFFFFAF00);

		seasonContentTitle7 = (TextView) rootView
				.findViewById(ViewIds.season_content_title7);

		DimensionTextUtility.setFittedTextColor(seasonContentTitle7, "股東權益報酬率",
				(int) DimensionTextUtility.getScreenWidth(activity) / 3,
				DimensionTextUtility.scaleDp(activity, 12), 0xFF0C8BCF);

		// The up tab shows headings 1 to 5 and the down tab shows 6 and 7, matching the five bar
		// colors and two line colors.
		if (upTabSelected) {
			seasonContentTitle1.setVisibility(View.VISIBLE);
			seasonContentTitle2.setVisibility(View.VISIBLE);
			seasonContentTitle3.setVisibility(View.VISIBLE);
			seasonContentTitle4.setVisibility(View.VISIBLE);
			seasonContentTitle5.setVisibility(View.VISIBLE);

			seasonContentTitle6.setVisibility(View.GONE);
			seasonContentTitle7.setVisibility(View.GONE);
		} else {
			seasonContentTitle1.setVisibility(View.GONE);
			seasonContentTitle2.setVisibility(View.GONE);
			seasonContentTitle3.setVisibility(View.GONE);
			seasonContentTitle4.setVisibility(View.GONE);
			seasonContentTitle5.setVisibility(View.GONE);

			seasonContentTitle6.setVisibility(View.VISIBLE);
			seasonContentTitle7.setVisibility(View.VISIBLE);
		}

		/** 指定四季時間的選項 */
		seasonTimeItems = configProps
				.getProperty("FOUR_SEASON_TIME_SELECT_CONTENT", "").split(
						",");

		/** 指定四季時間下拉選單 */
		seasonPopup = new ListPopupWindow(activity);
		/** 指定四季時間下拉選單寬度 */
		seasonPopup.setWidth((int) DimensionTextUtility
				.getScreenWidth(activity) * 1 / 4);
		/** 指定四季時間下拉選單繪圖方式 */
		seasonPopup.setModal(true);
		/** 指定四季時間下拉選單相對位置 */
		seasonPopup.setAnchorView(seasonTitle);
		/** 指定四季時間下拉選單水平位置 */
		seasonPopup.setHorizontalOffset((int) DimensionTextUtility
				.scaleDp(activity, 12));
		/** 設定四季時間adapter */
		seasonPopup.setAdapter(new StringListAdapter(this, seasonTimeItems, false));
		/** 設定四季時間下拉選擇的功能 */
		seasonPopup.setOnDismissListener(new MoreDismissListener(this));

		profitRateLayout = (LinearLayout) rootView
				.findViewById(ViewIds.profit_rate_layout);
		// Each chart area is one third of the screen height minus twice 14dp. For a 1920 px screen
		// at density 3 that is 640 − 42 × 2 = 556 px.
		profitRateLayout.getLayoutParams().height = ((int) DimensionTextUtility
				.getScreenHeight(activity) / 3)
				- ((int) DimensionTextUtility.scaleDp(activity, 14) * 2);

		// Each chart is created in code and added to its layout. The touch listeners read the
		// charts through the owner fields, so the fields are assigned before any touch can arrive.
		profitRateChart = new ProfitLossRatioChart(activity);
		profitRateChart.setOnTouchListener(new ProfitRateTouchListener(this));
		profitRateLayout.addView(profitRateChart);

		trendLayout = (LinearLayout) rootView.findViewById(ViewIds.trend_layout);
		trendLayout.getLayoutParams().height = ((int) DimensionTextUtility
				.getScreenHeight(activity) / 3)
				- ((int) DimensionTextUtility.scaleDp(activity, 14) * 2);

		trendChart = new ProfitLossRatioChart(activity);
		trendChart.setOnTouchListener(new TrendTouchListener(this));
		trendLayout.addView(trendChart);

		basedataListView = (ListView) rootView
				.findViewById(ViewIds.basedata_listview);

		basedataAdapter = new AbilityListAdapter(this);

		// trendAdapter drives trendChart. Its selections reach TrendSelectListener, which keeps
		// both charts on the same index.
		trendAdapter = new FourSeasonAdapter(activity, trendChart);

		trendAdapter.setSelectListener(new TrendSelectListener(this));

		contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);

		noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 16));
		// The list adapter is attached last, after noDataLabel is set up.
		basedataListView.setAdapter(basedataAdapter);

		return rootView;
	}

	@Override
	public void refresh() {
		super.refresh();

		// Resets the subject to 0 and persists it, then re-reads the shared four-season index.
		subjectPercentIndex = 0;
		setInt(logTag + "changeSubjectPercent", subjectPercentIndex);

		fourSeasonTimeIndex = getIntCapped(
				"commonFourSeasonTimeIndex", 0, 4);

		// Replays a click on the current tab so that tab's listener runs again. The buttons exist
		// only after onCreateView, so refresh must not be called before it.
		if (upTabSelected) {
			incomeRateButton.performClick();
		} else {
			yearRateButton.performClick();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops every message and callback still queued on uiHandler once the views are gone.
		uiHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Sends the Rdx query over HTTP, with the reply going to unitCallback. A negative return shows
	 * a toast for that code and clears the host's data.
	 */
	final void requestUnitProfitLoss() {
		String request = TelegramRequestBuilder.getInstance().buildRdxQuery(
				"SpNewFinRatio1", stockId);
		int requestResult = PublishTelegram.getInstance().queryHttp(request,
				unitCallback);

		/* 網路無法連線 */
		if (requestResult < 0) {
			ToastUtility.showToast(activity, getResString(requestResult));
			host.clearData();
		}
	}

	/**
	 * Sends the query through query with type "S", with the reply going to totalCallback. A
	 * negative return only shows a toast.
	 */
	final void requestTotalProfitLoss() {
		String request = TelegramRequestBuilder.getInstance().buildQuery(
				"SpNewFinRatio1", stockId);
		int requestResult = PublishTelegram.getInstance().query("S", request,
				totalCallback);

		/* 網路無法連線 */
		if (requestResult < 0) {
			ToastUtility.showToast(activity, getResString(requestResult));
		}
	}

	@Override
	public void onItemSelected(STKItem stkItem) {
		super.onItemSelected(stkItem);
		if (debug)
			Log.d(logTag, "setSTKItem");

		// A null code becomes "". Both caches are cleared so that ItemIndexHandler finds nothing
		// cached and requests data for the new stock.
		if (stkItem.code != null) {
			stockId = stkItem.code;
		} else {
			stockId = "";
		}
		unitProfitLoss = null;
		totalProfitLoss = null;
	}
	
	/**
	 * Picks one of four lists from the tab and dropdown choice. Up with 0 gives pic_unit_q, up
	 * with 1 gives pic_total, and down with 0 gives list_unit_q. Any other pair, such as down with
	 * 1, gives list_total. The result is a clone, not the stored list itself.
	 */
	public ArrayList<NativeProfitLossItem> getDisplayItems(NativeProfitLoss resObj)
	{
		if(upTabSelected && functionItemIndex == 0)
		{
			return (ArrayList<NativeProfitLossItem>) resObj.pic_unit_q.clone();
		}
		else if(upTabSelected && functionItemIndex == 1)
		{
			return (ArrayList<NativeProfitLossItem>) resObj.pic_total.clone();
		}
		else if(!upTabSelected && functionItemIndex == 0)
		{
			return (ArrayList<NativeProfitLossItem>) resObj.list_unit_q.clone();
		}
		else
		{
			return (ArrayList<NativeProfitLossItem>) resObj.list_total.clone();
		}
	}
}
