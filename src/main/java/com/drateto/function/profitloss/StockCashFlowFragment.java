/*
 * Cash-flow screen for one stock, keyed by stkId. onCreate restores saved choices, onCreateView
 * builds the tabs, header, popups, chart and list, and the request methods send queries whose
 * replies go to response handlers that post to the shared Handler. The chart-or-table flag
 * isUpTab, together with selectFunctionItemIndex and changeSubjectPercent, chooses which
 * NativeProfitLoss series is shown and where replies are stored, and the package's listeners read
 * and write these package-private fields directly. onItemSelected switches the stock and drops
 * cached results; refresh resets the percent flag and replays the current tab's click.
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
import com.drateto.function.object.IntArrayListener;
import com.drateto.function.finance.chart.FourSeasonAdapter;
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
import com.drateto.widget.chart.QuarterSummaryChart;

import java.util.ArrayList;

public class StockCashFlowFragment extends NativeAfterBaseFragment {

	/**
	 * Also the prefix of the saved-preference keys, so renaming the class changes those keys and
	 * earlier saved choices are no longer read.
	 */
	static String TAG = StockCashFlowFragment.class.getSimpleName();
	/**
	 * Gates the debug logs here and in the listeners of this package.
	 */
	static boolean DEBUG = false;
	
	//颜色
	private final int colorTextNormal = 0xFFA3AEB2;
	private final int colorTextSelected = 0xFFE1E1E1;
	/**
	 * Background given to the Q1, Q2 and item list header at creation and restored when the item
	 * popup closes.
	 */
	private final int colorBgSelected = 0xFF182125;
	private final int colorTextDim = 0xFF777E81;
	
	/**
	 * The Alt values are passed as the third argument to getIntCapped when the matching setting is
	 * read in onCreate.
	 */
	private int defaultSelectFunctionItemIndex = 0; // 选择 某种 QUARTER 函数
	private int defaultSelectFunctionItemAlt = 1;
	private int defaultChangeSubjectPercent = 0; // 是否转换成百分比
	private int changeSubjectPercentAlt = 1;
	
	/**
	 * A fifth of the screen width, set in onCreateView.
	 */
	private int chartWidth = 0;
	private boolean defaultShowChart = false;
	private boolean defaultUpTab = true;
	RelativeLayout iconBackground;
	ImageView chartSwitchIcon;
	boolean isShowChart = defaultShowChart;
	LinearLayout fourSeasonTitleLayout;
	private LinearLayout seasonContentTitleLayout;
	private RelativeLayout seasonTitleLayout;
	private TextView seasonTitle;
	View seasonArrowIcon;
	private TextView businessTitle;
	private TextView financingTitle;
	private TextView investTitle;
	private TextView cashFlowTitle;
	LinearLayout listItemLayout;
	private TextView subjectText; //左上角 科目 字段
	TextView q1Text;//左上角Q1
	TextView q2Text;//左上角Q2
	LinearLayout itemQListLayout;
	TextView itemQList; //右上角 某种 QUATER 函数说明字段名
	LinearLayout trendLayout;
	QuarterSummaryChart chartView;
	ListView listView;
	CashFlowListAdapter listAdapter;
	FourSeasonAdapter chartAdapter;
	LinearLayout contentLayout;
	
	private View rootView;
	
	DratetoButton yearButton;
	DratetoButton incomeButton;
	View arrowIcon;
	
	/**
	 * True for the trend-chart tab (incomeButton, pic_ series) and false for the data-table tab
	 * (yearButton, list_ series); saved under the upTabIndex key.
	 */
	boolean isUpTab = defaultUpTab;
	private final int tabIndexIncome = 0;
	private final int tabIndexYear = 1; 
	private final int tabIndexAll = 2;
	
	ListPopupWindow itemPopup;
	TextView itemSpinnerText;
	
	private LinearLayout quarterItemLayout;
	
	Drawable openDrawable;
	Drawable closeDrawable;
	
	String[] itemSubjects;
	private String[] percentSubjects;
	private String[] seasonTimeItems;
	
	String stkId;
	
	/**
	 * Filled by CashFlowTelegramListener while changeSubjectPercent is 0; profitLossAlt gets the
	 * reply otherwise. Both are set to null when another stock is selected.
	 */
	NativeProfitLoss profitLoss;
	NativeProfitLoss profitLossAlt;
	
	ListPopupWindow seasonPopup;
	/**
	 * Set by the Q1 and Q2 listeners from PopupWindowHelper; it is null when the helper returned
	 * no popup.
	 */
	PopupWindow chartPopup;
	
	int selectSubjectIndex;
	/**
	 * 0 picks a unit_q series and 1 a total series, as resolved in getDisplayList.
	 */
	int selectFunctionItemIndex = defaultSelectFunctionItemIndex;
	int changeSubjectPercent = defaultChangeSubjectPercent;
	/**
	 * Read from a key with no TAG prefix, unlike the other saved settings, and read again in
	 * refresh.
	 */
	protected int fourSeasonTimeIndex = 0;
	
	
	/**
	 * -1 means no bar is selected, the same value findTouchedItem returns for a miss.
	 */
	int selectedChartIndex = -1;
	
	String[] cashFlowPics;
	
	/**
	 * The last three equal the colours given to the operating, investing and financing titles in
	 * onCreateView.
	 */
	int[] chartColors = { 0xFF0080CB, 0xFFE64D3E, 0xFFFFAF00, 0xFF7A50A4 };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// On first creation the stock id comes from the arguments, defaulting to an empty string;
		// a re-created fragment uses the id saved in onSaveInstanceState.
		if(null == savedInstanceState) {
			stkId = getArguments().getString("stkID", "");
		} else {
			stkId = savedInstanceState.getString("stkID");
		}
		
		//判断是否显示图表 True:显示 False:不显示
		isShowChart = getBoolean3(TAG+"isShowChart", defaultShowChart);
		
		// The upTabIndex key holds the tab flag as a boolean.
		isUpTab = getBoolean3(TAG+"upTabIndex", defaultUpTab);
		
		selectFunctionItemIndex = getIntCapped(TAG+"selectFunctionItemIndex", defaultSelectFunctionItemIndex, defaultSelectFunctionItemAlt);
		changeSubjectPercent = getIntCapped(TAG+"changeSubjectPercent", defaultChangeSubjectPercent, changeSubjectPercentAlt);
		fourSeasonTimeIndex = getIntCapped("commonFourSeasonTimeIndex", 0, 4);
		// Defaults 0, 1 and 2 pick the first three entries of the displayed series.
		item1Index = getInt2(TAG+"item1Index", 0);
		item2Index = getInt2(TAG+"item2Index", 1);
		item3Index = getInt2(TAG+"item3Index", 2);
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putString("stkID", stkId);
	}
	
	/**
	 * Positions of the three picked items in the displayed series. The values set here are
	 * overwritten from saved settings in onCreate, and clampSelectedIndexes pulls them back inside
	 * a shorter list.
	 */
	int item1Index = 0;
	int item2Index = 1;
	int item3Index = 2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Both property sets are reloaded on every view creation; the config lists split below
		// come from configProps.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		
		chartWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;		
		
		percentSubjects = configProps.getProperty("STOCK_PERCENT_SUBJECT", "").split(",");
		cashFlowPics = configProps.getProperty("STOCK_CASH_FLOW_PIC", "").split(",");
		
		rootView = inflater.inflate(LayoutIds.native_case_flow_list_layout, container, false);
		rootView.setBackgroundColor(0xFF111416);
		
		// Splits the width left after a 30 dp margin and 10 px into three columns using integer
		// division: with a 1080 px screen and 30 dp scaling to 90 px, (1080 - 90 - 10) / 3 = 326.
		int functionItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 30) - 10) / (2+1);
		
		LinearLayout tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
		tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		
		itemSpinnerText = (TextView) rootView.findViewById(ViewIds.spinner_item_text);
		itemSpinnerText.getLayoutParams().width = functionItemWidth;
		itemSpinnerText.setBackgroundColor(0xFF2C3235);
		itemSpinnerText.setTextColor(colorTextSelected);
		itemSpinnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		itemSpinnerText.setOnClickListener(new ShowSubjectPopupListener(this));
		
		openDrawable = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		openDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
		
		closeDrawable = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
		closeDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
		
		
		itemPopup = new ListPopupWindow(activity);
		// Half the screen width; for example, 1080 px gives 540.
		itemPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) * (1) / (1+1));
		itemPopup.setModal(true);
		itemPopup.setAnchorView(itemSpinnerText);
		itemPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));
		
		itemSubjects = configProps.getProperty("STOCK_PROFIT_LOSS_ITEM", "").split(",");
		// Indexes into the configured item names, so STOCK_PROFIT_LOSS_ITEM needs more entries
		// than the saved selectFunctionItemIndex.
		itemSpinnerText.setText(itemSubjects[selectFunctionItemIndex]);
		itemSpinnerText.setCompoundDrawables(null, null, openDrawable, null);
		itemSpinnerText.setHeight((int) (DimensionTextUtility.scaleDp(activity, 14) * 4.7));
		
		itemPopup.setAdapter(new FunctionPopupAdapter(this, itemSubjects, true));
		itemPopup.setOnDismissListener(new SubjectPopupDismissListener(this));
		
		quarterItemLayout = (LinearLayout) rootView.findViewById(ViewIds.quarter_item);
		
		incomeButton = (DratetoButton) rootView.findViewById(ViewIds.the_income);
		yearButton = (DratetoButton) rootView.findViewById(ViewIds.the_year);
		
		// incomeButton acts as the trend-chart tab ("走勢圖") and yearButton as the data-table tab
		// ("資料表"); the isUpTab block below corrects the pressed styling set next.
		incomeButton.setText("走勢圖");
		incomeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		incomeButton.getLayoutParams().width = functionItemWidth;
		
		incomeButton.setTextColor(colorTextSelected);
		incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		incomeButton.setOnClickListener(new PicTabClickListener(this));
		
		yearButton.setText("資料表");
		yearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		yearButton.setTextColor(colorTextNormal);
		yearButton.getLayoutParams().width = functionItemWidth;
		yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		yearButton.setOnClickListener(new ListTabClickListener(this));
		
		DratetoButton theAllButton = (DratetoButton) rootView.findViewById(ViewIds.the_all);
		theAllButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		theAllButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);		
		theAllButton.setText(getProps(activity).getProperty("BTN_ALL"));
		theAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		theAllButton.setTextColor(colorTextNormal);
		theAllButton.setOnClickListener(new CashFlowSheetClickListener(this));
		
		iconBackground = (RelativeLayout) rootView.findViewById(ViewIds.icon_background);
		iconBackground.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		iconBackground.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		iconBackground.setBackgroundColor(0xFF2C3235);
		
		chartSwitchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
		chartSwitchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
		chartSwitchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);
		
		if(isShowChart) {
			chartSwitchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
		} else {
			chartSwitchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
		}
		
		iconBackground.setOnClickListener(new ChartToggleClickListener(this));
		
		// Reflects the saved tab. The chart-switch icon only shows on the chart tab, and INVISIBLE
		// keeps its space in the row.
		if(isUpTab) {
			incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			incomeButton.setTextColor(colorTextSelected);
			yearButton.setTextColor(colorTextNormal);
			yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
			
			iconBackground.setVisibility(View.VISIBLE);
		} else {
			yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			yearButton.setTextColor(colorTextSelected);
			
			incomeButton.setTextColor(colorTextNormal);
			incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
			iconBackground.setVisibility(View.INVISIBLE);
		}
		
		listItemLayout = (LinearLayout) rootView.findViewById(ViewIds.list_item);
		
		arrowIcon = rootView.findViewById(ViewIds.icon_arrow);
		arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		// Integer halving of the scaled 18 dp; for example, 54 px becomes 27.
		arrowIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18)/2;
		arrowIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 18)/2;
		
		// This local shadows the field of the same name but looks up the same id, so the
		// background lands on the view the field holds.
		LinearLayout listItemLayout = (LinearLayout) rootView.findViewById(ViewIds.list_item);
		listItemLayout.setBackgroundColor(0xFF090A0B);
		
		subjectText = (TextView) rootView.findViewById(ViewIds.item_subject);
		subjectText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		subjectText.setTextColor(colorTextDim);
		
		
		q1Text = (TextView) rootView.findViewById(ViewIds.item_q1);
		q1Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		q1Text.setText("--");
		q1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		q1Text.setTextColor(colorTextDim);

		q2Text = (TextView) rootView.findViewById(ViewIds.item_q2);
		q2Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		q2Text.setText("--");
		q2Text.setTextColor(colorTextDim);
		q2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		
		
		itemQListLayout = (LinearLayout) rootView.findViewById(ViewIds.item_q_list_layout);
		itemQList = (TextView) rootView.findViewById(ViewIds.item_q_list);
		itemQList.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		itemQList.setText("--");
		itemQList.setTextColor(colorTextDim);
		itemQList.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		itemQList.setOnClickListener(new ChartPopupClickListener(this));
		
		q1Text.setOnClickListener(new Q1ClickListener(this));
		
		q2Text.setOnClickListener(new Q2ClickListener(this));
		
		q1Text.setBackgroundColor(colorBgSelected);
		q2Text.setBackgroundColor(colorBgSelected);
		itemQListLayout.setBackgroundColor(colorBgSelected);
		itemQList.setBackgroundColor(colorBgSelected);
		
		fourSeasonTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.four_season_title_layout);
		fourSeasonTitleLayout.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 18);
		seasonTitleLayout = (RelativeLayout) rootView.findViewById(ViewIds.season_title_layout);
		seasonTitle = (TextView) rootView.findViewById(ViewIds.season_title);
		seasonArrowIcon = rootView.findViewById(ViewIds.four_season_time_arrow_icon);
		seasonArrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		seasonArrowIcon.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 8);
    	seasonArrowIcon.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(activity, 8);
		seasonTitleLayout.setOnClickListener(new SeasonTitleClickListener(this));
		seasonContentTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.season_content_title_layout);
		
		cashFlowTitle = (TextView) rootView.findViewById(ViewIds.season_content_title1);		
		DimensionTextUtility.setFittedTextColor(cashFlowTitle, "淨現金流", cashFlowTitle.getWidth(), DimensionTextUtility.scaleDp(activity, 12), 0xFF0C8BCF);
		businessTitle = (TextView) rootView.findViewById(ViewIds.season_content_title2);
		DimensionTextUtility.setFittedTextColor(businessTitle, "營業活動", businessTitle.getWidth(), DimensionTextUtility.scaleDp(activity, 12), 0xFFE64D3E);
		investTitle = (TextView) rootView.findViewById(ViewIds.season_content_title3);;
		DimensionTextUtility.setFittedTextColor(investTitle, "投資活動", investTitle.getWidth(), DimensionTextUtility.scaleDp(activity, 12), 0xFFFFAF00);
		financingTitle = (TextView) rootView.findViewById(ViewIds.season_content_title4);
		DimensionTextUtility.setFittedTextColor(financingTitle, "融資活動", financingTitle.getWidth(), DimensionTextUtility.scaleDp(activity, 12), 0xFF7A50A4);
		
		// The screen starts with the season title row visible and the list_item row hidden.
		fourSeasonTitleLayout.setVisibility(View.VISIBLE);
		listItemLayout.setVisibility(View.GONE);
		
		seasonTimeItems =  configProps.getProperty("FOUR_SEASON_TIME_SELECT_CONTENT", "").split(",");
		
		seasonPopup = new ListPopupWindow(activity);
		// A quarter of the screen width; for example, 1080 px gives 270.
		seasonPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) * (1) / (1+3));
		seasonPopup.setModal(true);
		seasonPopup.setAnchorView(seasonTitle);
		seasonPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));
		seasonPopup.setAdapter(new PeriodPopupAdapter(this, seasonTimeItems, false));
		seasonPopup.setOnDismissListener(new SeasonPopupDismissListener(this));
		
		// Reads percentSubjects[0], so the STOCK_PERCENT_SUBJECT split above must come first.
		subjectText.setText(percentSubjects[0]);
		subjectText.setCompoundDrawables(null, null, null, null);
		subjectText.setCompoundDrawablePadding((int)DimensionTextUtility.scaleDp(activity, 5));
		
		trendLayout = (LinearLayout) rootView.findViewById(ViewIds.trend_layout);
		// A third of the screen height minus twice the scaled 14 dp; for example, 1920 / 3 - 2 *
		// 42 = 556 px.
		trendLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3 - (int) DimensionTextUtility.scaleDp(activity, 14)*2 ;
		
		
		
		// Built in code and added to trendLayout; its touch listener selects bars and then
		// forwards the event to the chart.
		chartView = new QuarterSummaryChart(activity);
		chartView.setOnTouchListener(new ChartTouchListener(this));
		
		trendLayout.addView(chartView);
		
		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
		listAdapter = new CashFlowListAdapter(this);
		
		// Wraps the same chart, and ChartSelectListener copies its selections back into the chart
		// and selectedChartIndex.
		chartAdapter = new FourSeasonAdapter(activity, chartView);
		chartAdapter.setSelectListener(new ChartSelectListener(this));
		
		listView.setAdapter(listAdapter);

		contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
		
		// noDataLabel is inherited; its text comes from the message properties.
		noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
		
		return rootView;
	}
	
	/**
	 * Resets the percent flag to 0 and saves it, reads the season index again, then replays the
	 * current tab's button click so its listener runs with the reset state.
	 */
	@Override
	public void refresh() {

		super.refresh();
		
		// With the flag at 0, the next cash-flow reply is stored in profitLoss rather than
		// profitLossAlt.
		changeSubjectPercent = 0;	
		setInt(TAG+"changeSubjectPercent", changeSubjectPercent);
		
		fourSeasonTimeIndex = getIntCapped("commonFourSeasonTimeIndex", 0, 4);
		
		
		if(isUpTab) incomeButton.performClick();
		else yearButton.performClick();
	}

	@Override
	public void onDestroyView() {
		
		
		super.onDestroyView();
		// Drops messages already queued for the Handler, so none of them reach the torn-down
		// views; this runs after the base teardown.
		handler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Sends the SpNewCashFlow query for stkId over HTTP, with the reply going to
	 * CashFlowTelegramListener. A negative status code is shown as a toast via getResString and
	 * host data is cleared.
	 */
	final void requestCashFlow() {

		String paramFields = "SpNewCashFlow";
		String telegramString = TelegramRequestBuilder.getInstance().buildRdxQuery(paramFields, stkId);
		
		int statusCode = PublishTelegram.getInstance().queryHttp(telegramString, cashFlowRequestListener);
		
		if (statusCode < 0) {
			ToastUtility.showToast(activity, getResString(statusCode));
			host.clearData();
		}
	}
	
	/**
	 * Sends the same field name as a plain query with "S" as the first argument, and the reply
	 * goes to ProfitLossCallback. On a negative status only the toast is shown, and host data is
	 * kept.
	 */
	final void requestCashFlowSummary() {

		String paramFields = "SpNewCashFlow";
		String telegramString =  TelegramRequestBuilder.getInstance().buildQuery(paramFields, stkId);
		int statusCode = PublishTelegram.getInstance().query("S", telegramString, profitLossRequestListener);
		
		if (statusCode < 0) {
			ToastUtility.showToast(activity, getResString(statusCode));
		}
	}

	/**
	 * A null code becomes an empty id, and both cached results are dropped so the previous stock's
	 * data is not reused.
	 */
	@Override
	public void onItemSelected(STKItem stkItem) {
		
		super.onItemSelected(stkItem);
		if(DEBUG) Log.d(TAG, "setSTKItem");
		if (stkItem.code != null) {
			stkId = stkItem.code;
		} else {
			stkId = "";
		}
		profitLoss = null;
		profitLossAlt = null;
	}
	
	/**
	 * Returns whether the list has entries. For a non-empty list, each pick at or past the end is
	 * reset to min(its default, size - 1) and saved. For example, size 2 turns picks 0, 1, 2 into
	 * 0, 1, 1, and size 1 turns them into 0, 0, 0. An empty list leaves the picks untouched.
	 */
	boolean clampSelectedIndexes(ArrayList<NativeProfitLossItem> profitLossList) {
		boolean profitLossListNoEmpty = profitLossList.size() != 0;
		if(profitLossListNoEmpty) {
			
			if(profitLossList.size() <= item1Index) {
				item1Index = Math.min(0, profitLossList.size() - 1);
				setInt(TAG+"item1Index", item1Index);
			}
			if(profitLossList.size() <= item2Index) {
				item2Index = Math.min(1, profitLossList.size() - 1);
				setInt(TAG+"item2Index", item2Index);
			}
			if(profitLossList.size() <= item3Index) {
				item3Index = Math.min(2, profitLossList.size() - 1);
				setInt(TAG+"item3Index", item3Index);
			}
		}
		return profitLossListNoEmpty;
	}
	
	/**
	 * Returns a cloned list of one of the four series, chosen from isUpTab and
	 * selectFunctionItemIndex. As in the Q1 and Q2 listeners, the chart tab with an index other
	 * than 0 or 1 falls through to list_total. Reordering the returned list leaves the stored one
	 * alone.
	 */
	public ArrayList<NativeProfitLossItem> getDisplayList(NativeProfitLoss profitLoss) {
		return isUpTab && selectFunctionItemIndex == 0 ?
				(ArrayList<NativeProfitLossItem>) profitLoss.pic_unit_q.clone() :
					isUpTab && selectFunctionItemIndex == 1 ?
							(ArrayList<NativeProfitLossItem>) profitLoss.pic_total.clone() :
								!isUpTab && selectFunctionItemIndex == 0 ?
										(ArrayList<NativeProfitLossItem>) profitLoss.list_unit_q.clone() :
											(ArrayList<NativeProfitLossItem>) profitLoss.list_total.clone();
	}
	
	

	
	/**
	 * Shared by the Q1 and Q2 listeners, so every item chart popup restores the header on dismiss.
	 */
	PopupWindow.OnDismissListener popupDismissListener = new ItemPopupDismissListener(this);
	
	/**
	 * Passed to each item chart popup opened from the header.
	 */
	IntArrayListener chartListener = new ItemIndexListener(this);
	
	/**
	 * Receives replies to requestCashFlow.
	 */
	private ResponseHandler cashFlowRequestListener = new CashFlowTelegramListener(this);
	
	/**
	 * Receives replies to requestCashFlowSummary.
	 */
	private ResponseHandler profitLossRequestListener = new ProfitLossCallback(this);
	
	/**
	 * Handler(Callback) binds to the Looper of the thread that constructs the fragment. The
	 * listeners here post what codes 0 and 2 to it, and onDestroyView clears its queue.
	 */
	Handler handler = new Handler(new CashFlowMessageHandler(this));
}
