/*
 * Shows monthly income data for one stock id, either as a list or as month and year charts, with
 * tabs, popups and a year-title header built in onCreateView. The stock id comes from the
 * arguments or from saved state, and the display flags are restored in onCreate before any view is
 * built. requestIncomeStatement or requestIncomeStatementAlt sends a query whose listener fills
 * incomeList and incomeItems and then posts message 0 to handler, where the RefreshHandler
 * callback takes over. The small listener classes in this package hold the fragment as owner and
 * read or write its package-private fields directly, so those fields are the state they share.
 */
package com.drateto.function.profitloss;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.finance.chart.TwelveMonthAdapter;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncome;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncomeItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.MonthIncomeChart;
import com.drateto.widget.chart.MonthIncomeYearChart;

import java.util.ArrayList;

public class MonthlyIncomeFragment extends NativeAfterBaseFragment
{
	/**
	 * Log tag, and also the prefix of the keys that onCreate uses to read the restored flags.
	 */
	static String TAG = MonthlyIncomeFragment.class.getSimpleName();
	static boolean DEBUG = false;
	/**
	 * Gates the debug logging in this class and in its listeners.
	 */
	static boolean debugEnabled = false;
	LinearLayout monthLayout, yearLayout;
	MonthIncomeChart monthChartView;
	MonthIncomeYearChart yearChartView;
	TextView monthYearText, yearText, incomeText, rateText, priceText;
	ListView listView;
	MonthIncomeListAdapter incomeListAdapter;
	PortfolioItemAdapter titleAdapter;
	TwelveMonthAdapter chartAdapter;
	String stockId;
	final int[] chartColors = {0xffffaf00, 0xff7a50a4, 0xffe64d3e, 0xff00c0ba, 0xffa9c413};
	/**
	 * One fifth of the screen width, set in onCreateView.
	 */
	private int itemWidth = 0;
	private View rootView;
	private LinearLayout tabLayout;
	private final int colorInactive = 0xffa3aeb2;
	private final int colorActive = 0xffe1e1e1;
	private final int colorSecondary = 0xff777e81;
	Drawable statementOpenIcon;
	ListPopupWindow statementPopup;
	TextView statementText;
	DratetoButton incomeButton, yearButton;
	/**
	 * True when incomeButton is the active tab. It decides the button styling, which header row is
	 * visible and which button refresh clicks.
	 */
	boolean upTabSelected = true;
	ImageView switchIcon;
	/**
	 * Restored in onCreate. It picks the switch icon and, when true, hides both chart containers
	 * as the view is built.
	 */
	boolean showChart = false;
	private TextView yearTitle1;
	private TextView yearTitle2;
	private TextView yearTitle3;
	private TextView yearTitle4;
	private RelativeLayout monthEndLayout;

	/**
	 * Parsed response groups. Index 0 is the main group, and index 1, when present, tops up
	 * incomeItems. The field is null until a reply arrives and again after onItemSelected.
	 */
	ArrayList<NativeMISMonthIncome> incomeList;
	/**
	 * A shallow copy of the first group's items plus any filler from the second group.
	 * onCreateView passes it to incomeListAdapter when the data is already cached.
	 */
	ArrayList<NativeMISMonthIncomeItem> incomeItems;
	LinearLayout contentLayout;
	TextView monthTitle;
	LinearLayout twelveMonthTitleLayout;
	Drawable statementCloseIcon;
	LinearLayout listItemLayout;
	ListPopupWindow monthPopup;
	View monthEndArrow;
	Drawable yearOpenIcon;
	Drawable yearCloseIcon;
	ListPopupWindow yearPopup;
	/**
	 * Header titles read by updateYearTitles and listed by the month popup. At least four are
	 * needed to show them, and more than four enable the popup.
	 */
	String[] yearTitles;
	String[] statementTypes;
	int selectedMonthIndex;
	/**
	 * Index of the chosen year-chart bar, written by ChartSelectionListener and
	 * YearBarTouchListener.
	 */
	int selectedBarIndex;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// On first creation the stock id comes from the arguments, defaulting to an empty string;
		// after recreation it comes from the state written in onSaveInstanceState.
		if (savedInstanceState == null)
		{
			Bundle bundle = getArguments();
			stockId = bundle.getString("stkID", "");
		}
		else
		{
			stockId = savedInstanceState.getString("stkID");
		}
		// The default fields declared below already hold their values here, because field
		// initializers run at construction, before onCreate.
		showChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
		upTabSelected = getBoolean3(TAG + "upTabIndex", defaultUpTabSelected);
		selectedStatementIndex = getIntCapped(TAG + "selectFunctionItemIndex", defaultStatementIndex, fallbackStatementIndex);
	}

	private int defaultStatementIndex = 0;
	private int fallbackStatementIndex = 1;
	private boolean defaultShowChart = false;
	private boolean defaultUpTabSelected = true;

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only the stock id is saved. The parsed lists are not, so a recreated fragment starts
		// with null data and must query again.
		outState.putString("stkID", this.stockId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// The properties are loaded first because later steps read them, such as the statement
		// list and the no-data text. The response listeners also read props for their timeout
		// toast.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		itemWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;

		rootView = inflater.inflate(LayoutIds.native_monthly_income_statement_layout, container, false);
		rootView.setBackgroundColor(0xff111416);

		// The cast covers the whole subtraction, and integer division then splits the result in
		// three. With a 1080 px screen and scaleDp returning 90, each item is (1080 - 90 - 10) / 3
		// = 326 px. This width is used for the statement label and for both tab buttons.
		int tabItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity)-DimensionTextUtility.scaleDp(activity, 30)-10) / 3;

		tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
		tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);

		statementText = (TextView) rootView.findViewById(ViewIds.spinner_item_text);
		statementText.getLayoutParams().width = tabItemWidth;
		statementText.setBackgroundColor(0xff2c3235);
		statementText.setTextColor(colorActive);
		statementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		statementText.setOnClickListener(new StatementSpinnerClickListener(this));
		statementOpenIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		statementOpenIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
		statementCloseIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
		statementCloseIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));

		statementPopup = new ListPopupWindow(activity);

		statementPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) * 1 / 2);
		statementPopup.setModal(true);
		statementPopup.setAnchorView(statementText);
		statementPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));

		// selectedStatementIndex indexes this array, so it must be smaller than the number of
		// entries. An empty property splits into one empty entry, so only index 0 is valid then.
		statementTypes = configProps.getProperty("STOCK_INCOME_STATEMENT", "").split(",");
		statementText.setText(statementTypes[selectedStatementIndex]);
		statementText.setCompoundDrawables(null, null, statementOpenIcon, null);
		statementPopup.setAdapter(new PopupItemAdapter(this, statementTypes, true));
		// PopupResetListener runs when this popup closes, while StatementSpinnerClickListener
		// swaps in the close icon when it opens.
		statementPopup.setOnDismissListener(new PopupResetListener(this));

		listItemLayout = (LinearLayout) rootView.findViewById(ViewIds.list_item);
		((LinearLayout) rootView.findViewById(ViewIds.list_item)).setBackgroundColor(0xff090a0b);
		incomeButton = (DratetoButton) rootView.findViewById(ViewIds.the_income);
		yearButton = (DratetoButton) rootView.findViewById(ViewIds.the_year);
		incomeButton.setText("營收走勢");
		incomeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		incomeButton.getLayoutParams().width = tabItemWidth;
		incomeButton.setTextColor(colorActive);
		incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		incomeButton.setOnClickListener(new MonthTabClickListener(this));

		yearButton.setText("年度走勢");
		yearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		yearButton.setTextColor(colorInactive);
		yearButton.getLayoutParams().width = tabItemWidth;
		yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		yearButton.setOnClickListener(new YearTabClickListener(this));

		// Both branches set the background and text color of both buttons, so this block alone
		// decides how the tabs look; the calls above only preset them to the first-tab state.
		if (upTabSelected)
		{
			incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			incomeButton.setTextColor(colorActive);
			yearButton.setTextColor(colorInactive);
			yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		}
		else
		{
			yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			yearButton.setTextColor(colorActive);
			incomeButton.setTextColor(colorInactive);
			incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		}

		// The all button and the icon box are sized 30 by 30 dp, the same as the tab row height
		// set above.
		DratetoButton allButton = (DratetoButton) rootView.findViewById(ViewIds.the_all);
		allButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		allButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		allButton.setText(getProps(activity).getProperty("BTN_ALL"));
		allButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
		allButton.setTextColor(colorInactive);
		allButton.setOnClickListener(new FinancialClickListener(this));

		RelativeLayout iconLayout = (RelativeLayout) rootView.findViewById(ViewIds.icon_background);
		iconLayout.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
		iconLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
		iconLayout.setBackgroundColor(0xff2c3235);
		switchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
		switchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
		switchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);
		// The switch icon follows the restored showChart flag; ToggleChartClickListener handles
		// taps on its box.
		if (showChart)
		{
			switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
		}
		else
		{
			switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
		}
		iconLayout.setOnClickListener(new ToggleChartClickListener(this));
		// end tabLayout

		// statement row
		monthYearText = (TextView) rootView.findViewById(ViewIds.item_month_year);
		monthYearText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		monthYearText.setTextColor(colorSecondary);
		yearText = (TextView) rootView.findViewById(ViewIds.year_item);
		yearText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		yearText.setTextColor(colorSecondary);
		yearText.setVisibility(View.GONE);

		incomeText = (TextView) rootView.findViewById(ViewIds.income_item);
		incomeText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		incomeText.setTextColor(0xff0c8bcf);
		incomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		rateText = (TextView) rootView.findViewById(ViewIds.month_year_rate_item);
		rateText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		rateText.setTextColor(0xffe64d3e);
		rateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

		priceText = (TextView) rootView.findViewById(ViewIds.month_price_item);
		priceText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		priceText.setTextColor(colorSecondary);
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

		yearOpenIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
		yearOpenIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
		yearCloseIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
		yearCloseIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));

		monthYearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
		monthYearText.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
		yearText.setCompoundDrawables(null, null, yearOpenIcon, null);
		yearText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
		// Taps on the year text go through ShowPopupClickListener, and ArrowResetDismissListener
		// handles the year popup closing.
		yearText.setOnClickListener(new ShowPopupClickListener(this));

		yearPopup = new ListPopupWindow(activity);

		yearPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) * 1 / 2);
		// The cast applies to the scaled value before the multiplication, so the height is eight
		// times the truncated 14 dp value. If scaleDp returns 42.0, the height is 336 px.
		yearPopup.setHeight((int) DimensionTextUtility.scaleDp(activity, 14) * 8);
		yearPopup.setModal(true);
		yearPopup.setAnchorView(yearText);
		yearPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));

		String[] yearDirections = {"--", "++"};
		yearPopup.setAdapter(new PopupItemAdapter(this, yearDirections, false));
		yearPopup.setOnDismissListener(new ArrowResetDismissListener(this));

		monthLayout = (LinearLayout) rootView.findViewById(ViewIds.month_layout);
		// The cast binds to the screen height before the division. With a 1920 px height and
		// scaleDp(14) returning 42, the height is 640 - 84 = 556 px. The year layout below uses
		// the same formula.
		monthLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3 - (int) DimensionTextUtility.scaleDp(activity, 14) * 2;
		monthChartView = new MonthIncomeChart(activity);
		monthLayout.addView(monthChartView);
		// Each chart gets its own touch listener. The year chart's listener records the touched
		// bar in selectedBarIndex.
		monthChartView.setOnTouchListener(new ChartTouchListener3(this));

		yearLayout = (LinearLayout) rootView.findViewById(ViewIds.year_layout);
		yearLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3 - (int) DimensionTextUtility.scaleDp(activity, 14) * 2;
		yearChartView = new MonthIncomeYearChart(activity);
		yearLayout.addView(yearChartView);
		yearChartView.setOnTouchListener(new YearBarTouchListener(this));

		// When showChart is restored as true, both chart containers start hidden.
		if (showChart)
		{
			yearLayout.setVisibility(View.GONE);
			monthLayout.setVisibility(View.GONE);
		}

		twelveMonthTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.twelve_month_title_layout);
		twelveMonthTitleLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
		monthTitle = (TextView) rootView.findViewById(ViewIds.month_title);
		// The month title is fitted into one seventh of the screen width, less 2 dp.
		DimensionTextUtility.setFittedTextColor(monthTitle, "營收(年增)", (int) DimensionTextUtility.getScreenWidth(activity) / 7 - DimensionTextUtility.scaleDpToInt(activity, 2), DimensionTextUtility.scaleDp(activity, 11), colorInactive);

		yearTitle1 = (TextView) rootView.findViewById(ViewIds.year_title_1);
		// The four year titles start empty. getWidth is still 0 here because the views have not
		// been laid out yet, and updateYearTitles refills them later with their measured widths.
		DimensionTextUtility.setFittedTextColor(yearTitle1, "", yearTitle1.getWidth(), DimensionTextUtility.scaleDp(activity, 12), colorInactive);
		yearTitle2 = (TextView) rootView.findViewById(ViewIds.year_title_2);
		DimensionTextUtility.setFittedTextColor(yearTitle2, "", yearTitle2.getWidth(), DimensionTextUtility.scaleDp(activity, 12), colorInactive);
		yearTitle3 = (TextView) rootView.findViewById(ViewIds.year_title_3);
		DimensionTextUtility.setFittedTextColor(yearTitle3, "", yearTitle3.getWidth(), DimensionTextUtility.scaleDp(activity, 12), colorInactive);
		monthEndLayout = (RelativeLayout) rootView.findViewById(ViewIds.month_end_layout);
		yearTitle4 = (TextView) rootView.findViewById(ViewIds.year_title_4);
		DimensionTextUtility.setFittedTextColor(yearTitle4, "", yearTitle4.getWidth(), DimensionTextUtility.scaleDp(activity, 12), colorInactive);
		monthEndArrow = rootView.findViewById(ViewIds.month_end_arrow_icon);
		monthEndArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		monthEndArrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 8);
		monthEndArrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 8);
		// Tapping the month-end block opens the month popup through MonthEndExpandListener, but
		// only when more than four year titles exist.
		monthEndLayout.setOnClickListener(new MonthEndExpandListener(this));

		monthPopup = new ListPopupWindow(activity);

		monthPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) * 1 / 4);
		monthPopup.setModal(true);
		monthPopup.setAnchorView(monthTitle);
		// This offset of 0.6 screen widths is replaced with 0.7 each time MonthEndExpandListener
		// shows the popup.
		monthPopup.setHorizontalOffset((int) (DimensionTextUtility.getScreenWidth(activity) * 0.6));
		monthPopup.setOnDismissListener(new MonthEndDismissListener(this));

		// The first tab shows the list header row; the second tab shows the twelve-month title row
		// instead.
		if (upTabSelected)
		{
			listItemLayout.setVisibility(View.VISIBLE);
			twelveMonthTitleLayout.setVisibility(View.GONE);
		}
		else
		{
			listItemLayout.setVisibility(View.GONE);
			twelveMonthTitleLayout.setVisibility(View.VISIBLE);
		}

		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
		incomeListAdapter = new MonthIncomeListAdapter(this);
		titleAdapter = new PortfolioItemAdapter(this);
		// The twelve-month adapter drives yearChartView. ChartSelectionListener writes each
		// selection back to the chart and to selectedBarIndex.
		chartAdapter = new TwelveMonthAdapter(activity, yearChartView);

		chartAdapter.setSelectionListener(new ChartSelectionListener(this));
		// If the data from an earlier reply is still held when the view is rebuilt, the list is
		// refilled without a new query. onItemSelected clears the data so that another stock's
		// items are never shown.
		if (incomeList != null)
		{
			incomeListAdapter.setItems(incomeItems);
		}
		listView.setAdapter(incomeListAdapter);
		contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);

		noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
		noDataLabel.setText(this.props.getProperty("LISTVIEW_NO_DATA"));
		noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

		return rootView;
	}

	@Override
	public void refresh()
	{
		// This fires the click listener of the current tab again, so the tab runs its own load
		// path.
		super.refresh();
		if (upTabSelected)
		{
			incomeButton.performClick();
		}
		else
		{
			yearButton.performClick();
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Passing null removes every pending message, so the posts made by the response and touch
		// listeners are not handled after the view is gone.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Index into yearTitles for the fourth header title. It starts at 3 and is reset to 3 for each
	 * new stock.
	 */
	int titleIndex = 3;
	/**
	 * Index into statementTypes. It is restored in onCreate and must be below the array length
	 * when onCreateView reads it.
	 */
	int selectedStatementIndex = 0;
	private final int stateIdle = 0;
	private final int stateLoading = 1;
	private final int stateDone = 2;

	/**
	 * Sends the HTTP form of the query for the current stock id. The reply arrives in
	 * IncomeResponseListener, which also clears the host data.
	 */
	final void requestIncomeStatement()
	{
		String command = "SpNewRev";
		String request = TelegramRequestBuilder.getInstance().buildRdxQuery(command, stockId);
		int retCode = PublishTelegram.getInstance().queryHttp(request, telegramCallback);

		// A negative return code means the query was not sent and no reply will come. The toast
		// shows the text for that code, and the host data is cleared here instead.
		if (retCode < 0)
		{
			ToastUtility.showToast(activity, getResString(retCode));
			host.clearData();
			return;
		}
	}

	/**
	 * The field initializer passes this during construction. The listener only stores the
	 * reference and uses it when a reply arrives.
	 */
	private ResponseHandler telegramCallback = new IncomeResponseListener(this);

	/**
	 * Sends the same command through the plain query path with type "S". The reply arrives in
	 * RawIncomeResponseListener.
	 */
	final void requestIncomeStatementAlt()
	{
		String command = "SpNewRev";
		String request = TelegramRequestBuilder.getInstance().buildQuery(command, stockId);
		int retCode = PublishTelegram.getInstance().query("S", request, rawTelegramCallback);

		// On failure this path only shows the toast; unlike the HTTP path, it leaves the host data
		// as it is.
		if (retCode < 0)
		{
			ToastUtility.showToast(activity, getResString(retCode));
			return;
		}
	}

	private ResponseHandler rawTelegramCallback = new RawIncomeResponseListener(this);

	@Override
	public void onItemSelected(STKItem stkItem)
	{
		super.onItemSelected(stkItem);
		if (MonthlyIncomeFragment.debugEnabled)
		{
			android.util.Log.d(MonthlyIncomeFragment.TAG, "setSTKItem");
		}
		// A null code becomes an empty id, so the previous stock id is never kept.
		if (stkItem.code != null)
		{
			this.stockId = stkItem.code;
		}
		else
		{
			this.stockId = "";
		}
		// Resetting the title index, enabling the fragment and dropping both lists makes the next
		// reply fill fresh data. It also keeps onCreateView from reusing the old stock's items.
		titleIndex = 3;
		// reset list

		this.enabled = true;
		incomeList = null;
		incomeItems = null;
	}

	/**
	 * Writes the first three titles as given and the fourth from titleIndex. It does nothing until
	 * at least four titles exist.
	 */
	final void updateYearTitles()
	{
		if (yearTitles == null || yearTitles.length <= 3)
		{
			return;
		}
		DimensionTextUtility.setFittedTextColor(yearTitle1, yearTitles[0], yearTitle1.getWidth(), DimensionTextUtility.scaleDp(activity, 12), colorInactive);
		DimensionTextUtility.setFittedTextColor(yearTitle2, yearTitles[1], yearTitle2.getWidth(), DimensionTextUtility.scaleDp(activity, 12), colorInactive);
		DimensionTextUtility.setFittedTextColor(yearTitle3, yearTitles[2], yearTitle3.getWidth(), DimensionTextUtility.scaleDp(activity, 12), colorInactive);
		// Example: with titles A, B, C, D, E and titleIndex 4, the header reads A, B, C, E.
		// titleIndex must stay below the array length.
		DimensionTextUtility.setFittedTextColor(yearTitle4, yearTitles[titleIndex], yearTitle4.getWidth(), DimensionTextUtility.scaleDp(activity, 12), colorInactive);

		// This matches the test in MonthEndExpandListener: only with a fifth title is the arrow
		// shown and the block highlighted, as the popup has something to offer.
		if (yearTitles.length > 4)
		{
			monthEndLayout.setBackgroundColor(0xff182125);
			monthEndArrow.setVisibility(View.VISIBLE);
		}
		else
		{
			monthEndLayout.setBackgroundColor(0xff090a0b);
			monthEndArrow.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Handler(Callback) binds to the Looper of the thread that builds the fragment. The response
	 * listeners and YearBarTouchListener all post what = 0 to it.
	 */
	Handler handler = new Handler(new RefreshHandler(this));

	PopupWindow popupWindow;
}
