/*
 * Shows a stock's profit-and-loss items on two tab pages: one uses chartAdapter and the pic_
 * lists, the other uses listAdapter and the list_ lists, with popups for the figure set, the
 * subject option, the season span and three selected rows. onCreate restores the stock code and
 * the saved indexes, and onCreateView then uses them as array indexes while it sizes widgets from
 * the screen width and wires the popups. The listener classes in this package keep a reference to
 * the fragment and read or change its package-private fields directly. requestProfitLoss and
 * subscribeProfitLoss send queries through PublishTelegram, replies go to
 * ProfitLossTelegramCallback or ProfitLossTelegramCheckCallback, and messageHandler passes
 * messages to ProfitLossMessageHandler.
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
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.object.IntArrayListener;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.TripleProfitLossChart;

import java.util.ArrayList;

/**
 * Most per-screen state sits in package-private fields, so the helper listener classes, which each
 * receive this fragment, can read and update it.
 */
public class ProfitLossFragment extends NativeAfterBaseFragment {

	static String TAG = ProfitLossFragment.class.getSimpleName();
	static boolean DEBUG = false;

	RelativeLayout iconBackground;		// 切換圖型/清單的按鈕
	ImageView switchIcon;				// 切換圖型/清單的按鈕的圖

	DratetoButton incomeButton, yearButton;

	LinearLayout trendLayout;			// 圖形LAYOUT

	TripleProfitLossChart trendChart;			// 獲利走勢圖

	/**
	 * Entries of the STOCK_PROFIT_LOSS_ITEM config value; functionIndex picks the spinner label
	 * from them.
	 */
	String[] profitLossItems;

	/**
	 * Entries of STOCK_PERCENT_SUBJECT; percentIndex picks the subject header text from them, and
	 * they also fill subjectPopup.
	 */
	String[] subjectItems;

	String[] subjectSampleItems;

	PopupWindow dropdownPopup;				// 點選數字後跳出來的PopupWindow
	PopupWindow.OnDismissListener dismissListener = new ProfitLossDismissListener(this);	// 當上列的PopupWindow關閉時所要執行的動作

	String stkId;

	TextView spinnerItemText;			// 項目選單的spinner
	ListPopupWindow spinnerPopup;		// 項目選單的popup物件
	Drawable spinnerOpenDrawable;		// 尚未展開的箭頭圖形
	Drawable spinnerCloseDrawable;		// 展開後的箭頭圖形

	ListPopupWindow subjectPopup;		// 科目PopupWindow物件
	Drawable subjectOpenDrawable;		// 科目尚未展開的箭頭圖形
	Drawable subjectCloseDrawable;		// 科目展開後的箭頭圖型

	ListView listView;					// 數字清單的ListView
	private View rootView;				// 檢視主畫面
	private LinearLayout quarterItemLayout;
	LinearLayout listItemLayout;	// 數字清單上方標題layout
	LinearLayout contentLayout;		// 整個主要內容(數字清單或是列表)

	NativeProfitLoss profitLossFirst, profitLossSecond;	// 依百分比選項分開的損益資料
	FourSeasonAdapter chartAdapter; // 走勢圖的listAdapter

	ProfitLossAdapter2 listAdapter; // 數字清單的ListAdapter

	LinearLayout itemQListLayout;
	TextView itemQList, subjectItem, q1Item, q2Item;
	View arrowIcon;

	LinearLayout fourSeasonTitleLayout;
	private RelativeLayout seasonTitleLayout;
	TextView seasonTitle;
	View fourSeasonTimeArrow, fourSeasonEndArrow;

	private LinearLayout seasonContentTitleLayout;
	private TextView seasonContentTitle1, seasonContentTitle2, seasonContentTitle3;

	ListPopupWindow seasonPopup;

	private String seasonSelectItems[];

	private final int colorBlue = 0xFFA3AEB2;
	private final int colorWhite = 0xFFE1E1E1;
	private final int colorGray = 0xFF777E81;
	/**
	 * A value of 0 selects profitLossFirst and request code "1", and 1 selects profitLossSecond
	 * and code "2"; onCreate restores it within percentMin..percentMax.
	 */
	int percentIndex;
	/**
	 * 0 selects the unit_q lists and 1 the total lists; it also indexes profitLossItems for the
	 * spinner label.
	 */
	int functionIndex;
	int item1Index = 0;			// 用来记录目前所选的三个item
	int item2Index = 1;
	int item3Index = 2;

	protected int fourSeasonTimeIndex = 0;		// 用来记录四季的index

	private int seasonIndexDefault = 0;

	/**
	 * Restored from preferences in onCreate; decides which switch icon onCreateView draws.
	 */
	boolean showChart;
	private boolean defaultShowChart = false;
	/**
	 * True for the page that uses chartAdapter and the pic_ lists, false for listAdapter and the
	 * list_ lists; refresh also uses it to decide which tab button to click.
	 */
	boolean upTabSelected = true;
	private boolean defaultUpTab = true;
	int selectedItemIndex = -1;

	int[] chartColors = new int[]{0xFF0C8BCF, 0xFFE44736, 0xFFFFAF00}; // 線的顏色
	private final int TYPE_ONE = 0;	// 營業毛利
	private final int TYPE_TWO = 1; // 營業淨利
	private final int TYPE_THREE = 2; // 稅後淨利


	/*百分比(%)的數字位置*/
	private int percentMin = 0;
	private int percentMax = 1;

	/*單季(單季)的數字位置*/
	private int functionMin = 0;
	private int functionMax = 1;

	/**
	 * A fifth of the screen width in pixels, set in onCreateView; a 1080 px screen gives 216.
	 */
	private int columnWidth = 0;

	/**
	 * Passed as the IntArrayListener to each showProfitLossPopup call that Q1ClickListener2 and
	 * Q2ClickListener2 make.
	 */
	IntArrayListener profitLossCallback = new ColumnsChangeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On a fresh creation the code comes from the arguments, which must be present then; on
		// recreation it comes from the copy that onSaveInstanceState saved under the same key.
		if (savedInstanceState == null) {
			stkId = getArguments().getString("stkID", "");
		} else {
			stkId = savedInstanceState.getString("stkID");
		}

		// These preference keys are prefixed with TAG, the simple class name, so they stay apart
		// from keys stored under other prefixes.
		showChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
		upTabSelected = getBoolean3(TAG + "upTabIndex", defaultUpTab);

		functionIndex = getIntCapped(TAG + "selectFunctionItemIndex", functionMin, functionMax);
		percentIndex = getIntCapped(TAG + "changeSubjectPercent", percentMin, percentMax);

		// This key has no prefix, so any screen that reads commonFourSeasonTimeIndex sees the same
		// value; refresh reads it again.
		fourSeasonTimeIndex = getIntCapped("commonFourSeasonTimeIndex", 0, 4);

		// The defaults 0, 1 and 2 match the field initializers; ensureValidIndexes later pulls
		// them back if the data has fewer rows.
		item1Index = getInt2(TAG + "item1Index", 0);
		item2Index = getInt2(TAG + "item2Index", 1);
		item3Index = getInt2(TAG + "item3Index", 2);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current code, which onItemSelected may have changed since creation, so
		// onCreate can read it back on recreation.
		outState.putString("stkID", stkId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		// The float screen width is cast to int before the integer division, so 1080 px gives 216.
		columnWidth = ((int) DimensionTextUtility.getScreenWidth(activity)) / 5;

		// A missing property falls back to the empty string, which split turns into a one-element
		// array holding an empty string, so any index above 0 would then be out of range.
		subjectItems = configProps.getProperty("STOCK_PERCENT_SUBJECT", "").split(",");
		subjectSampleItems = configProps.getProperty("STOCK_SUBJECT_SAMPLE_ITEM", "").split(",");
		// 主畫面
		rootView = inflater.inflate(LayoutIds.native_profit_loss_list_layout, container, false);
		rootView.setBackgroundColor(0xFF111416);

		/*計算tab bar上面spinner與兩個tabButton的寬度*/
		int tabWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 30) - 10.0f) / 3;
		// tabWidth, computed just above, divides by three what remains after subtracting
		// scaleDp(30) and 10 px; on a 1080 px screen where scaleDp(30) is 90, it is (1080 - 90 -
		// 10) / 3 = 326.
		LinearLayout tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
		tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);

		spinnerItemText = (TextView) rootView.findViewById(ViewIds.spinner_item_text);
		spinnerItemText.getLayoutParams().width = tabWidth;
		spinnerItemText.setBackgroundColor(0xFF2C3235);
		spinnerItemText.setTextColor(colorWhite);
		spinnerItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		spinnerItemText.setOnClickListener(new TitleMenuShowListener(this));

		// Bounds are set by hand because setCompoundDrawables draws a drawable at its own bounds
		// and not at its intrinsic size; the open and close arrows get the same 15 by 12 dp box.
		spinnerOpenDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		spinnerOpenDrawable.setBounds(0, 0
				, (int) DimensionTextUtility.scaleDp(activity, 15)
				, (int) DimensionTextUtility.scaleDp(activity, 12));

		spinnerCloseDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_close);
		spinnerCloseDrawable.setBounds(0, 0
				, (int) DimensionTextUtility.scaleDp(activity, 15)
				, (int) DimensionTextUtility.scaleDp(activity, 12));

		// This popup is half the screen wide, modal and anchored to the spinner text;
		// TitleMenuDismissListener2 is called when it closes.
		spinnerPopup = new ListPopupWindow(activity);
		spinnerPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) * 1 / 2);
		spinnerPopup.setModal(true);
		spinnerPopup.setAnchorView(spinnerItemText);
		spinnerPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));

		profitLossItems = configProps.getProperty("STOCK_PROFIT_LOSS_ITEM", "").split(",");
		// functionIndex must be below the entry count of STOCK_PROFIT_LOSS_ITEM, or this line
		// throws ArrayIndexOutOfBoundsException.
		spinnerItemText.setText(profitLossItems[functionIndex]);
		spinnerItemText.setCompoundDrawables(null, null, spinnerOpenDrawable, null);

		spinnerPopup.setAdapter(new SelectionAdapter(this, profitLossItems, true));
		spinnerPopup.setOnDismissListener(new TitleMenuDismissListener2(this));

		quarterItemLayout = (LinearLayout)rootView.findViewById(ViewIds.quarter_item);

		incomeButton = (DratetoButton) rootView.findViewById(ViewIds.the_income);
		yearButton = (DratetoButton) rootView.findViewById(ViewIds.the_year);
		incomeButton.setText("走勢圖");
		incomeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		incomeButton.getLayoutParams().width = tabWidth;
		incomeButton.setTextColor(colorWhite);
		incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		incomeButton.setOnClickListener(new QuarterTabClickListener(this));

		yearButton.setText("資料表");
		yearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		yearButton.setTextColor(colorBlue);
		yearButton.getLayoutParams().width = tabWidth;
		yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		yearButton.setOnClickListener(new DetailTabClickListener(this));

		DratetoButton allBtn = (DratetoButton) rootView.findViewById(ViewIds.the_all);
		allBtn.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		allBtn.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		allBtn.setText(getProps(activity).getProperty("BTN_ALL"));
		allBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		allBtn.setTextColor(colorBlue);
		allBtn.setOnClickListener(new FinancialStatementClickListener(this));

		iconBackground = (RelativeLayout) rootView.findViewById(ViewIds.icon_background);
		iconBackground.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		iconBackground.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		iconBackground.setBackgroundColor(0xFF2C3235);

		switchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
		switchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
		switchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);
		if (showChart) {
			switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
		} else {
			switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
		}
		iconBackground.setOnClickListener(new ChartToggleClickListener3(this));

		// Restyles both tabs from the restored upTabSelected, which overrides the defaults set
		// above, and shows the switch icon's background only on the upper tab; INVISIBLE keeps its
		// space in the layout.
		if (upTabSelected) {
			incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			incomeButton.setTextColor(colorWhite);
			yearButton.setTextColor(colorBlue);
			yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

			iconBackground.setVisibility(View.VISIBLE);
		} else {
			yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			yearButton.setTextColor(colorWhite);
			incomeButton.setTextColor(colorBlue);
			incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

			iconBackground.setVisibility(View.INVISIBLE);
		}

		listItemLayout = (LinearLayout) rootView.findViewById(ViewIds.list_item);

		arrowIcon = rootView.findViewById(ViewIds.icon_arrow);
		arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		// The arrow is half of an 18 dp cell, which is the header row height used below.
		arrowIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18) / 2;
		arrowIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 18) / 2;

		subjectItem = (TextView) rootView.findViewById(ViewIds.item_subject);
		subjectItem.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		subjectItem.setTextColor(0xFF777E81);
		subjectItem.setBackgroundColor(0xFF182125);

		q1Item = (TextView) rootView.findViewById(ViewIds.item_q1);
		q1Item.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		q1Item.setText("--");
		q1Item.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		q1Item.setTextColor(0xFF777E81);

		q2Item = (TextView) rootView.findViewById(ViewIds.item_q2);
		q2Item.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		q2Item.setText("--");
		q2Item.setTextColor(0xFF777E81);
		q2Item.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

		itemQListLayout = (LinearLayout) rootView.findViewById(ViewIds.item_q_list_layout);

		itemQList = (TextView) rootView.findViewById(ViewIds.item_q_list);
		itemQList.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		itemQList.setText("--");
		itemQList.setTextColor(0xFF777E81);
		itemQList.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		// Each of the three header cells gets its own listener; Q1 and Q2 highlight themselves
		// while their popup is open.
		itemQList.setOnClickListener(new ChartPreviewClickListener(this));

		q1Item.setOnClickListener(new Q1ClickListener2(this));
		q2Item.setOnClickListener(new Q2ClickListener2(this));

		// These backgrounds use the same colour that ProfitLossDismissListener restores when the
		// row popup closes.
		q1Item.setBackgroundColor(0xFF182125);
		q2Item.setBackgroundColor(0xFF182125);
		itemQListLayout.setBackgroundColor(0xFF182125);
		itemQList.setBackgroundColor(0xFF182125);

		fourSeasonTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.four_season_title_layout);
		fourSeasonTitleLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);

		seasonTitleLayout = (RelativeLayout) rootView.findViewById(ViewIds.season_title_layout);

		seasonTitle = (TextView) rootView.findViewById(ViewIds.season_title);

		fourSeasonTimeArrow = rootView.findViewById(ViewIds.four_season_time_arrow_icon);
		fourSeasonTimeArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		fourSeasonTimeArrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 8);
		fourSeasonTimeArrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 8);

		seasonTitleLayout.setOnClickListener(new SeasonArrowClickListener(this));

		seasonContentTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.season_content_title_layout);

		seasonContentTitle1 = (TextView) rootView.findViewById(ViewIds.season_content_title1);
		DimensionTextUtility.setFittedTextColor(seasonContentTitle1
				, "營業毛利"
				, seasonContentTitle1.getWidth()
				, DimensionTextUtility.scaleDp(activity, 12), 0xFF0C8BCF);

		seasonContentTitle2 = (TextView) rootView.findViewById(ViewIds.season_content_title2);
		DimensionTextUtility.setFittedTextColor(seasonContentTitle2
				, "營業淨利"
				, seasonContentTitle2.getWidth()
				, DimensionTextUtility.scaleDp(activity, 12), 0xFFE64D3E);

		seasonContentTitle3 = (TextView) rootView.findViewById(ViewIds.season_content_title3);
		DimensionTextUtility.setFittedTextColor(seasonContentTitle3
				, "稅後淨利"
				, seasonContentTitle3.getWidth()
				, DimensionTextUtility.scaleDp(activity, 12), 0xFFFFAF00);

		fourSeasonEndArrow = rootView.findViewById(ViewIds.four_season_end_arrow_icon);
		fourSeasonEndArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		fourSeasonEndArrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 8);
		fourSeasonEndArrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 8);

		// At creation the season header row is shown and the list header row is hidden.
		fourSeasonTitleLayout.setVisibility(View.VISIBLE);

		listItemLayout.setVisibility(View.GONE);

		seasonContentTitleLayout.setOnClickListener(new MoreButtonShowListener(this));

		// The same split rule as above applies; these entries fill seasonPopup through
		// PopupItemAdapter2.
		seasonSelectItems = configProps.getProperty("FOUR_SEASON_TIME_SELECT_CONTENT", "").split(",");

		seasonPopup = new ListPopupWindow(activity);
		// This popup is a quarter of the screen wide and anchored to seasonTitle;
		// SeasonArrowClickListener opens it, and MoreButtonDismissListener is called when it
		// closes.
		seasonPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) * 1 / 4);
		seasonPopup.setModal(true);
		seasonPopup.setAnchorView(seasonTitle);
		seasonPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));
		seasonPopup.setAdapter(new PopupItemAdapter2(this, seasonSelectItems, false));
		seasonPopup.setOnDismissListener(new MoreButtonDismissListener(this));


		subjectOpenDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		subjectOpenDrawable.setBounds(0, 0
				, (int) DimensionTextUtility.scaleDp(activity, 15)
				, (int) DimensionTextUtility.scaleDp(activity, 12));

		subjectCloseDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_close);
		subjectCloseDrawable.setBounds(0, 0
				, (int) DimensionTextUtility.scaleDp(activity, 15)
				, (int) DimensionTextUtility.scaleDp(activity, 12));

		// Fits subjectItems[percentIndex] into a sixth of the screen width, so percentIndex must
		// also be below the entry count of STOCK_PERCENT_SUBJECT.
		DimensionTextUtility.setFittedText(subjectItem
				, subjectItems[percentIndex]
				, (int)(DimensionTextUtility.getScreenWidth(activity) / 6.0f)
				, DimensionTextUtility.scaleDp(activity, 12));
		subjectItem.setCompoundDrawables(null, null, subjectOpenDrawable, null);
		subjectItem.setCompoundDrawablePadding((int)DimensionTextUtility.scaleDp(activity, 5));
		subjectItem.setOnClickListener(new QuarterSelectorShowListener(this));

		// This popup is also anchored to seasonTitle but is shifted right by 0.6 of the screen
		// width (648 px on a 1080 px screen), and it is a third of the screen wide.
		subjectPopup = new ListPopupWindow(activity);
		subjectPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) / 3);
		subjectPopup.setModal(true);
		subjectPopup.setAnchorView(seasonTitle);
		subjectPopup.setHorizontalOffset((int)(DimensionTextUtility.getScreenWidth(activity) * 0.6));
		subjectPopup.setAdapter(new SelectionAdapter(this, subjectItems, false));
		subjectPopup.setOnDismissListener(new QuarterSelectorDismissListener(this));

		trendLayout = (LinearLayout) rootView.findViewById(ViewIds.trend_layout);

		// The height is a third of the screen height minus twice scaleDp(14); a 1920 px screen
		// where scaleDp(14) is 42 gives 640 - 84 = 556.
		trendLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3 - (int) DimensionTextUtility.scaleDp(activity, 14) * 2;

		// The chart is created in code, added to trendLayout, and the same instance is handed to
		// chartAdapter below.
		trendChart = new TripleProfitLossChart(activity);
		trendChart.setOnTouchListener(new LayoutTouchListener2(this));
		trendLayout.addView(trendChart);

		if (showChart)
			trendLayout.setVisibility(View.GONE);
		else
			trendLayout.setVisibility(View.VISIBLE);


		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);

		// Both adapters are built once here; refresh only changes which one listView shows.
		listAdapter = new ProfitLossAdapter2(this);

		chartAdapter = new FourSeasonAdapter(activity, trendChart);
		chartAdapter.setSelectListener(new ChartBarSelectListener(this));

		contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);

		// noDataLabel is declared in the base class; its text comes from LISTVIEW_NO_DATA in the
		// message properties.
		noDataLabel = (TextView)rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

		return rootView;
	}

	@Override
	public void refresh() {
		super.refresh();

		// Reads the shared season index again before the page is rebuilt.
		fourSeasonTimeIndex = getIntCapped("commonFourSeasonTimeIndex", 0, 4);

		// Attaches the adapter for the current page before the tab listener runs below.
		if (upTabSelected) {
			listView.setAdapter(chartAdapter);
		} else {
			listView.setAdapter(listAdapter);
		}

		// performClick runs the tab button's registered listener, QuarterTabClickListener or
		// DetailTabClickListener, the same way a user tap would.
		if (upTabSelected) {
			incomeButton.performClick();
		} else {
			yearButton.performClick();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes every pending message and callback, so ProfitLossMessageHandler does not run
		// against views that have been destroyed.
		messageHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Telegram name used by both request methods below.
	 */
	private final String PROFIT_LOSS_TELEGRAM = "SpNewProfit";

	/**
	 * Picks code "1" or "2" from percentIndex; any other value leaves the empty string, which is
	 * passed on unchanged. A negative result shows the text from getResString and tells host to
	 * clear its data, and replies arrive at requestCallback.
	 */
	final void requestProfitLoss() {
		String request = "";
		if (percentIndex == 0) {
			request = TelegramRequestBuilder.getInstance().getSubscribeCommand(
					PROFIT_LOSS_TELEGRAM, stkId, "1");
		} else if (percentIndex == 1) {
			request = TelegramRequestBuilder.getInstance().getSubscribeCommand(
					PROFIT_LOSS_TELEGRAM, stkId, "2");
		}
		int result = PublishTelegram.getInstance().queryHttp(request,
				requestCallback);

		if (result < 0) {
			ToastUtility.showToast(activity,
					getResString(result));
			host.clearData();
		}
	}

	/**
	 * Chooses the code the same way as requestProfitLoss, then sends it through query with "S" and
	 * subscribeCallback; a negative result only shows a toast and leaves the host data in place.
	 */
	final void subscribeProfitLoss() {

		String request = "";
		if (percentIndex == 0) {
			request = TelegramRequestBuilder.getInstance().getQueryCommand(
					PROFIT_LOSS_TELEGRAM, stkId, "1");
		} else if (percentIndex == 1) {
			request = TelegramRequestBuilder.getInstance().getQueryCommand(
					PROFIT_LOSS_TELEGRAM, stkId, "2");
		}

		int result = PublishTelegram.getInstance().query("S", request,
				subscribeCallback);
		if (result < 0) {
			ToastUtility.showToast(activity,
					getResString(result));
		}
	}

	/**
	 * Instance field initializers run at construction, so both handlers exist before any request
	 * method can run, even though they are declared after those methods.
	 */
	private ResponseHandler requestCallback = new ProfitLossTelegramCallback(
			this);

	private ResponseHandler subscribeCallback = new ProfitLossTelegramCheckCallback(
			this);

	@Override
	public void onItemSelected(STKItem item) {
		super.onItemSelected(item);

		if (DEBUG)
			Log.d(TAG, "setSTKItem");

		// A null code becomes the empty string, so this path never stores null in stkId.
		if (item.code != null) {
			stkId = item.code;
		} else {
			stkId = "";
		}

		// Both cached datasets belong to the previous stock, so they are dropped; Q1ClickListener2
		// and Q2ClickListener2 need them loaded again before use.
		profitLossFirst = null;
		profitLossSecond = null;
	}

	/**
	 * The Handler(Callback) constructor binds it to the looper of the thread that constructs the
	 * fragment, and each message goes to ProfitLossMessageHandler.
	 */
	Handler messageHandler = new Handler(new ProfitLossMessageHandler(this));

	/**
	 * Returns false for an empty list; otherwise it moves each of the three selected indexes back
	 * inside the list and saves any index it changes.
	 */
	boolean ensureValidIndexes(ArrayList<NativeProfitLossItem> items) {
		if (items.size() == 0) {
			return false;
		}

		// Each fallback is the default index capped at the last position; with 2 items, item3Index
		// 2 becomes min(2, 1) = 1, while item1Index 0 and item2Index 1 stay as they are.
		if (items.size() <= item1Index) {
			item1Index = Math.min(0, items.size() - 1);
			setInt(TAG + "item1Index", item1Index);
		}

		if (items.size() <= item2Index) {
			item2Index = Math.min(1, items.size() - 1);
			setInt(TAG + "item2Index", item2Index);
		}

		if (items.size() <= item3Index) {
			item3Index = Math.min(2, items.size() - 1);
			setInt(TAG + "item3Index", item3Index);
		}

		return true;
	}

	/**
	 * Chooses one of four lists by page and functionIndex; any functionIndex other than 0 or 1
	 * falls through to list_total on either page. profitLoss must not be null.
	 */
	public ArrayList<NativeProfitLossItem> getProfitLossList(NativeProfitLoss profitLoss) {
		if (upTabSelected && functionIndex == 0) {
			// clone makes a shallow copy, so callers can add, remove or reorder entries without
			// changing profitLoss, but the item objects are still shared.
			return ((ArrayList<NativeProfitLossItem>) profitLoss.pic_unit_q.clone());
		} else if (upTabSelected && functionIndex == 1) {
			return ((ArrayList<NativeProfitLossItem>) profitLoss.pic_total.clone());
		} else if (!upTabSelected && functionIndex == 0) {
			return ((ArrayList<NativeProfitLossItem>) profitLoss.list_unit_q.clone());
		} else {
			return ((ArrayList<NativeProfitLossItem>) profitLoss.list_total.clone());
		}
	}
}
