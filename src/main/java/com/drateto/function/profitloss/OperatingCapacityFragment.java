/*
 * Builds a stock screen that shows operating-capacity ratios under three tabs labeled growth rate,
 * turnover rate and cash-conversion rate. It also has a period selector popup, a quarter-range
 * popup, a trend area that can be toggled off, and a list bound to a four-season adapter that is
 * given the chart view. onCreate restores the stock id and stored choices, and onCreateView wires
 * each control to a small listener class built with this fragment. refresh re-applies the current
 * tab by performing a click on its button. Replies to requestBalanceSheet and requestOperatingList
 * arrive through two response handlers. getDisplayItems then picks one of six lists from the
 * NativeBalanceSheet by tab and period, and queued view updates go through a Handler that
 * onDestroyView empties.
 */
package com.drateto.function.profitloss;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.ProfitLossModeChart;

import java.util.ArrayList;

/**
 * The listener classes below, from GrowTabClick to the response handlers, are each constructed
 * with this fragment, and the package-private fields are what they can reach within this package.
 */
public class OperatingCapacityFragment extends NativeAfterBaseFragment {
    /**
     * TAG comes from getSimpleName and prefixes most stored-preference keys read in onCreate, so
     * renaming the class changes those keys and earlier stored choices are no longer found.
     */
    static String TAG = OperatingCapacityFragment.class.getSimpleName();
    static boolean DEBUG = false;
    String stkId;
    RelativeLayout iconBackground;
    View arrowIcon;
    ImageView switchIcon;
    private LinearLayout listItemLayout;
    LinearLayout itemQListLayout;
    TextView q1Text;
    TextView q2Text;
    TextView itemQListText;
    private TextView subjectText;
    ListView listView;
    LinearLayout contentLayout;
    private View rootView;
    private LinearLayout quarterItemLayout;
    LinearLayout trendLayout;
    ProfitLossModeChart chartView;
    FourSeasonAdapter chartAdapter;
    /**
     * Defaults 0, 1 and 2, replaced in onCreate by values stored under TAG-prefixed keys; q1Text,
     * q2Text and itemQListText get the Item1, Item2 and Item3 selector listeners.
     */
    int item1Index = 0;
    int item2Index = 1;
    int item3Index = 2;
    private int defaultItemIndex = 0;

    /**
     * True hides trendLayout and gives the switch icon the list image; false shows trendLayout
     * with the chart image. Read in onCreate from the TAG + isShowChart key.
     */
    boolean showChart = false;
    private boolean defaultShowChart = false;
    /**
     * Selected tab, 0 to 2: it picks the highlighted button, the row of tableColors, the column
     * titles set in updateSeasonTitles and the list pair returned by getDisplayItems.
     */
    int tabIndex = 0;
    private int defaultTabIndex = 0;
    /**
     * Passed as the cap argument when tabIndex is read in onCreate.
     */
    private int tabCount = 2;
    ProfitLossAdapter ratioAdapter;
    int selectedSeason;
    PopupWindow popupWindow;
    ListPopupWindow periodPopup;
    ListPopupWindow seasonPopup;
    NativeBalanceSheet balanceSheet;
    int selectedChartIndex = -1;
    private String[] percentSubjects;
    /**
     * Stored under a key without the TAG prefix, unlike the others here, and read again on every
     * refresh so a value stored under that shared key takes effect.
     */
    protected int fourSeasonTimeIndex = 0;
    /**
     * onCreateView writes these same three color values as literals, so editing these fields alone
     * leaves the views it styles unchanged.
     */
    private final int colorInactive = -6050126;
    private final int colorActive = -1973791;
    private final int colorSecondary = -8946047;

    Drawable openDrawable;
    Drawable closeDrawable;
    View seasonArrowIcon;
    int lastTabIndex;
    TextView spinnerItemText;
    private LinearLayout fourSeasonTitleLayout;
    private RelativeLayout seasonTitleLayout;
    private TextView seasonTitle;
    private LinearLayout seasonContentTitleLayout;
    private TextView seasonContentTitle1;
    private TextView seasonContentTitle2;
    private TextView seasonContentTitle3;
    private TextView seasonContentTitle4;
    private TextView seasonContentTitle5;
    private String[] seasonItems;

    int[] chartColors = new int[]{-20736, -15954993, -1816778, -6112512};
    /**
     * One row per tab, indexed by tabIndex; the rows hold 5, 4 and 2 colors, exactly as many as
     * the column titles updateSeasonTitles colors for tabs 0, 1 and 2, so no row may be shorter
     * than that.
     */
    int[][] tableColors = new int[][]{
            {-20736, -5651437, -1684162, -8761180, -15954993},
            {-20736, -15954993, -1684162, -5651437},
            {-20736, -15954993}
    };

    /**
     * Named values for the three tabs; the tab branches in this class compare tabIndex against the
     * literals 0, 1 and 2, not against these names.
     */
    private final int tabIndexIncome = 0;
    private final int tabIndexYear = 1;
    private final int tabIndexCash = 2;
    String[] operatingSubjects;

    DratetoButton theIncomeButton;
    DratetoButton theYearButton;
    DratetoButton theCashButton;
    PopupWindow.OnDismissListener dismissListener = new UnitMenuDismissListener(this);
    private int itemWidth;
    /**
     * Receives the reply to requestBalanceSheet; listRequest below receives the reply to
     * requestOperatingList.
     */
    private ResponseHandler balanceRequest = new TelegramResponseListener(this);
    private ResponseHandler listRequest = new TelegramResultListener(this);
    IntArrayListener chartDataListener = new ItemIndexListener2(this);
    /**
     * Created during field initialization, so it uses the looper of the thread that constructs the
     * fragment; every message goes to ViewUpdateHandlerCallback, and all pending ones are dropped
     * in onDestroyView.
     */
    Handler handler = new Handler(new ViewUpdateHandlerCallback(this));
    /**
     * Period labels from STOCK_OPERATING_CAPACITY_ITEM, shown in periodPopup; cpacityItemIndex
     * starts at 0, and in getDisplayItems 0 selects the unit_q lists and 1 the total lists.
     */
    String[] capacityItems;
    int cpacityItemIndex;

    public OperatingCapacityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start takes the id from the arguments, empty if absent; a re-creation takes it
        // from the state written in onSaveInstanceState, which gives null if the key is missing.
        if (savedInstanceState == null) {
            this.stkId = this.getArguments().getString("stkID", "");
        } else {
            this.stkId = savedInstanceState.getString("stkID");
        }

        // getIntCapped receives a cap for each capped read: tabCount for the tab and 4 for the
        // four-season range.
        showChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
        tabIndex = getIntCapped(TAG + "upTabIndex", defaultTabIndex, tabCount);
        fourSeasonTimeIndex = getIntCapped("commonFourSeasonTimeIndex", 0, 4);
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
        // Must use the same stkID key that onCreate reads back from the saved state.
        outState.putString("stkID", this.stkId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both property sets are loaded again on each view creation; configProps supplies the
        // comma-separated subject, period and season lists split below.
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
        // The cast happens before the division: a 1080-pixel screen gives 1080 / 5 = 216 pixels
        // per item.
        this.itemWidth = (int) DimensionTextUtility.getScreenWidth(this.activity) / 5;
        // A missing property gives a one-element array holding an empty string, not an empty
        // array.
        this.percentSubjects = this.configProps.getProperty("STOCK_PERCENT_SUBJECT", "").split(",");
        this.operatingSubjects = this.configProps.getProperty("STOCK_OPERATING_CAPACITY_GROW", "").split(",");
        this.rootView = inflater.inflate(LayoutIds.native_operating_capacity_list_layout, container, false);
        this.rootView.setBackgroundColor(-15657962);
        // Four equal widths across the screen after a 30 dp margin and 10 more pixels: on a
        // 1080-pixel screen at 3 pixels per dp this is (1080 - 90 - 10) / 4 = 245. The spinner
        // text and the three tab buttons all use it.
        int spinnerWidth = (int) (DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.scaleDp(this.activity, 30) - 10.0F) / 4;
        LinearLayout tabLayout = (LinearLayout) this.rootView.findViewById(ViewIds.tab_layout);
        tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        this.spinnerItemText = (TextView) this.rootView.findViewById(ViewIds.spinner_item_text);
        this.spinnerItemText.getLayoutParams().width = spinnerWidth;
        this.spinnerItemText.setBackgroundColor(-13880779);
        this.spinnerItemText.setTextColor(-1973791);
        this.spinnerItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 11));
        this.spinnerItemText.setOnClickListener(new TitleMenuClick(this));
        // Both arrows get the same 15 x 12 dp bounds before use, because setCompoundDrawables
        // draws a drawable with the bounds already set on it.
        this.openDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        this.openDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.activity, 15), (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.closeDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        this.closeDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.activity, 15), (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.periodPopup = new ListPopupWindow(this.activity);
        // Half the screen width, 540 pixels on a 1080-pixel screen.
        this.periodPopup.setWidth((int) DimensionTextUtility.getScreenWidth(this.activity) * 1 / 2);
        this.periodPopup.setModal(true);
        this.periodPopup.setAnchorView(this.spinnerItemText);
        this.periodPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.capacityItems = this.configProps.getProperty("STOCK_OPERATING_CAPACITY_ITEM", "").split(",");
        // The label is capacityItems at cpacityItemIndex, which is 0 on first creation, so the
        // first configured period is shown at first.
        this.spinnerItemText.setText(this.capacityItems[this.cpacityItemIndex]);
        this.spinnerItemText.setCompoundDrawables(null, null, this.openDrawable, null);
        this.periodPopup.setAdapter(new OptionListAdapter(this, this.capacityItems, true));
        this.periodPopup.setOnDismissListener(new TitleMenuDismissListener(this));
        this.quarterItemLayout = (LinearLayout) this.rootView.findViewById(ViewIds.quarter_item);
        this.theIncomeButton = (DratetoButton) this.rootView.findViewById(ViewIds.the_income);
        this.theYearButton = (DratetoButton) this.rootView.findViewById(ViewIds.the_year);
        this.theCashButton = (DratetoButton) this.rootView.findViewById(ViewIds.the_cash);
        // All three tab buttons first get the same width and size and are then restyled below from
        // the stored tabIndex.
        this.theIncomeButton.setText("成長率");
        this.theIncomeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 13));
        this.theIncomeButton.getLayoutParams().width = spinnerWidth;
        this.theIncomeButton.setTextColor(-1973791);
        this.theIncomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.theIncomeButton.setOnClickListener(new GrowTabClick(this));
        this.theYearButton.setText("週轉率");
        this.theYearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 13));
        this.theYearButton.setTextColor(-6050126);
        this.theYearButton.getLayoutParams().width = spinnerWidth;
        this.theYearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.theYearButton.setOnClickListener(new TransTabClick(this));
        this.theCashButton.setText("變現率");
        this.theCashButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 13));
        this.theCashButton.setVisibility(View.VISIBLE);
        this.theCashButton.setTextColor(-6050126);
        this.theCashButton.getLayoutParams().width = spinnerWidth;
        this.theCashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.theCashButton.setOnClickListener(new CashTabClick(this));
        // Exactly one button gets the active text color and pressed background. The default
        // styling just above already equals the tab 0 case, so a tabIndex outside 0 to 2 leaves
        // the growth tab highlighted.
        if (this.tabIndex == 0) {
            this.theIncomeButton.setTextColor(-1973791);
            this.theIncomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            this.theYearButton.setTextColor(-6050126);
            this.theYearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.theCashButton.setTextColor(-6050126);
            this.theCashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        } else if (this.tabIndex == 1) {
            this.theIncomeButton.setTextColor(-6050126);
            this.theIncomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.theYearButton.setTextColor(-1973791);
            this.theYearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            this.theCashButton.setTextColor(-6050126);
            this.theCashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        } else if (this.tabIndex == 2) {
            this.theIncomeButton.setTextColor(-6050126);
            this.theIncomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.theYearButton.setTextColor(-6050126);
            this.theYearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.theCashButton.setTextColor(-1973791);
            this.theCashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        }

        DratetoButton theAll = (DratetoButton) this.rootView.findViewById(ViewIds.the_all);
        theAll.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        theAll.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        theAll.setText(getProps(this.activity).getProperty("BTN_ALL"));
        theAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 13));
        theAll.setTextColor(-6050126);
        theAll.setOnClickListener(new FinancialCapacityClick(this));
        this.iconBackground = (RelativeLayout) this.rootView.findViewById(ViewIds.icon_background);
        this.iconBackground.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        this.iconBackground.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        this.iconBackground.setBackgroundColor(-13880779);
        this.switchIcon = (ImageView) this.rootView.findViewById(ViewIds.icon_diagram_list_switch);
        this.switchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 16);
        this.switchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 12);
        if (this.showChart) {
            this.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            this.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }

        this.iconBackground.setOnClickListener(new ChartToggleClick(this));
        this.listItemLayout = (LinearLayout) this.rootView.findViewById(ViewIds.list_item);
        // The summary row starts hidden; listItemLayout100 below is the same view found again by
        // id, and it only receives a background color.
        this.listItemLayout.setVisibility(View.GONE);
        this.arrowIcon = this.rootView.findViewById(ViewIds.icon_arrow);
        this.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        this.arrowIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18) / 2;
        this.arrowIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 18) / 2;
        LinearLayout listItemLayout100 = (LinearLayout) this.rootView.findViewById(ViewIds.list_item);
        listItemLayout100.setBackgroundColor(-16184821);
        this.subjectText = (TextView) this.rootView.findViewById(ViewIds.item_subject);
        this.subjectText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.subjectText.setTextColor(-8946047);
        this.q1Text = (TextView) this.rootView.findViewById(ViewIds.item_q1);
        this.q1Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.q1Text.setText("--");
        this.q1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.q1Text.setTextColor(-8946047);
        this.q2Text = (TextView) this.rootView.findViewById(ViewIds.item_q2);
        this.q2Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.q2Text.setText("--");
        this.q2Text.setTextColor(-8946047);
        this.q2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.itemQListLayout = (LinearLayout) this.rootView.findViewById(ViewIds.item_q_list_layout);
        this.itemQListText = (TextView) this.rootView.findViewById(ViewIds.item_q_list);
        this.itemQListText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.itemQListText.setText("--");
        this.itemQListText.setTextColor(-8946047);
        this.itemQListText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.itemQListText.setOnClickListener(new Item3SelectorClick(this));
        this.q1Text.setOnClickListener(new Item1SelectorClick(this));
        this.q2Text.setOnClickListener(new Item2SelectorClick(this));
        this.q1Text.setBackgroundColor(-15195867);
        this.q2Text.setBackgroundColor(-15195867);
        this.itemQListLayout.setBackgroundColor(-15195867);
        this.itemQListText.setBackgroundColor(-15195867);
        this.fourSeasonTitleLayout = (LinearLayout) this.rootView.findViewById(ViewIds.four_season_title_layout);
        this.fourSeasonTitleLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.seasonTitleLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.season_title_layout);
        this.seasonTitle = (TextView) this.rootView.findViewById(ViewIds.season_title);
        this.seasonArrowIcon = this.rootView.findViewById(ViewIds.four_season_time_arrow_icon);
        this.seasonArrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        this.seasonArrowIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 8);
        this.seasonArrowIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 8);
        this.seasonTitleLayout.setOnClickListener(new MoreMenuClick(this));
        this.seasonContentTitleLayout = (LinearLayout) this.rootView.findViewById(ViewIds.season_content_title_layout);
        this.seasonContentTitle1 = (TextView) this.rootView.findViewById(ViewIds.season_content_title1);
        this.seasonContentTitle2 = (TextView) this.rootView.findViewById(ViewIds.season_content_title2);
        this.seasonContentTitle3 = (TextView) this.rootView.findViewById(ViewIds.season_content_title3);
        this.seasonContentTitle4 = (TextView) this.rootView.findViewById(ViewIds.season_content_title4);
        this.seasonContentTitle5 = (TextView) this.rootView.findViewById(ViewIds.season_content_title5);
        // Called before seasonItems and seasonPopup exist, which works because it uses only the
        // title views found just above. Before the first layout pass getWidth() returns 0, so each
        // width passed on this first call is 0.
        this.updateSeasonTitles();
        this.seasonItems = this.configProps.getProperty("FOUR_SEASON_TIME_SELECT_CONTENT", "").split(",");
        this.seasonPopup = new ListPopupWindow(this.activity);
        // A quarter of the screen width, 270 pixels on a 1080-pixel screen.
        this.seasonPopup.setWidth((int) DimensionTextUtility.getScreenWidth(this.activity) * 1 / 4);
        this.seasonPopup.setModal(true);
        this.seasonPopup.setAnchorView(this.seasonTitle);
        this.seasonPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.seasonPopup.setAdapter(new ListPopupAdapter(this, this.seasonItems, false));
        this.seasonPopup.setOnDismissListener(new MoreMenuDismissListener(this));
        this.subjectText.setText("科目");
        this.subjectText.setCompoundDrawables(null, null, null, null);
        this.subjectText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(this.activity, 5));
        this.subjectText.setGravity(Gravity.LEFT);
        this.trendLayout = (LinearLayout) this.rootView.findViewById(ViewIds.trend_layout);
        // A third of the screen height minus twice 14 dp: on a 1920-pixel screen at 3 pixels per
        // dp, 640 - 42 * 2 = 556 pixels.
        this.trendLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(this.activity) / 3 - (int) DimensionTextUtility.scaleDp(this.activity, 14) * 2;
        // The chart is created in code and placed inside trendLayout, so it is hidden along with
        // that layout when showChart is true.
        this.chartView = new ProfitLossModeChart(this.activity);
        this.chartView.setOnTouchListener(new LayoutTouchListener(this));
        this.trendLayout.addView(this.chartView);
        if (this.showChart) {
            this.trendLayout.setVisibility(View.GONE);
        } else {
            this.trendLayout.setVisibility(View.VISIBLE);
        }

        this.listView = (ListView) this.rootView.findViewById(ViewIds.basedata_listview);
        this.ratioAdapter = new ProfitLossAdapter(this);
        this.chartAdapter = new FourSeasonAdapter(this.activity, this.chartView);
        this.chartAdapter.setSelectListener(new SelectIndexListener(this));
        // The list view shows chartAdapter, a FourSeasonAdapter given the same chartView that sits
        // in trendLayout; its selections come back through SelectIndexListener.
        this.listView.setAdapter(this.chartAdapter);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(ViewIds.content_layout);

        // noDataLabel is an inherited field; its text comes from the message properties loaded at
        // the start of this method.
        this.noDataLabel = (TextView) this.rootView.findViewById(ViewIds.no_data_text);
        this.noDataLabel.setText(this.props.getProperty("LISTVIEW_NO_DATA"));
        this.noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 16));

        return this.rootView;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Resets lastTabIndex to 0 before the tab listener below runs.
        this.lastTabIndex = 0;
        this.fourSeasonTimeIndex = getIntCapped("commonFourSeasonTimeIndex", 0, 4);
        // performClick runs the button's GrowTabClick, TransTabClick or CashTabClick listener
        // right away. A tabIndex outside 0 to 2 clicks nothing.
        if (tabIndex == 0) {
            theIncomeButton.performClick();
        } else if (tabIndex == 1) {
            theYearButton.performClick();
        } else if (tabIndex == 2) {
            theCashButton.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, so no queued update reaches
        // views that have been destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends the SpNewFinRatio3 query for stkId over HTTP, with the reply going to balanceRequest.
     * A negative status means the send failed: a toast shows the message for that status, and the
     * host's data is cleared.
     */
    final void requestBalanceSheet() {
        TelegramRequestBuilder requestBuilder = TelegramRequestBuilder.getInstance();
        String request = requestBuilder.buildRdxQuery("SpNewFinRatio3", this.stkId);
        int status = PublishTelegram.getInstance().queryHttp(request, this.balanceRequest);
        if (status < 0) {
            ToastUtility.showToast(this.activity, this.getResString(status));
            this.host.clearData();
        }
    }

    /**
     * Builds the same SpNewFinRatio3 query with buildQuery and sends it with the "S" argument,
     * with the reply going to listRequest. Unlike requestBalanceSheet, a negative status only
     * shows a toast and leaves the host's data alone.
     */
    final void requestOperatingList() {
        TelegramRequestBuilder requestBuilder = TelegramRequestBuilder.getInstance();
        String request = requestBuilder.buildQuery("SpNewFinRatio3", this.stkId);
        int status = PublishTelegram.getInstance().query("S", request, this.listRequest);
        if (status < 0) {
            ToastUtility.showToast(this.activity, this.getResString(status));
        }

    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        super.onItemSelected(stkItem);
        if (DEBUG) {
            Log.d(TAG, "setSTKItem");
        }

        // A null code becomes an empty id. balanceSheet is set to null so the sheet loaded for the
        // previous stock no longer stays attached.
        if (stkItem.code != null) {
            this.stkId = stkItem.code;
        } else {
            this.stkId = "";
        }

        this.balanceSheet = null;
    }

    /**
     * Picks one of six lists by tab and period. Tab 0 uses pic_, tab 1 uses rate_ and tab 2 uses
     * list_, with period 0 giving unit_q and period 1 giving total. For example, tabIndex 1 with
     * cpacityItemIndex 0 returns rate_unit_q. Any other pairing, such as tab 0 with period 2,
     * falls to the last else and returns list_total. Each result is a shallow clone, so a caller
     * may reorder or trim it without changing balanceSheet, though the items are shared.
     * balanceSheet must not be null.
     */
    public ArrayList<NativeProfitLossItem> getDisplayItems(NativeBalanceSheet balanceSheet) {
        ArrayList items;
        if (this.tabIndex == 0 && this.cpacityItemIndex == 0) {
            items = (ArrayList) balanceSheet.pic_unit_q.clone();
        } else if (this.tabIndex == 0 && this.cpacityItemIndex == 1) {
            items = (ArrayList) balanceSheet.pic_total.clone();
        } else if (this.tabIndex == 1 && this.cpacityItemIndex == 0) {
            items = (ArrayList) balanceSheet.rate_unit_q.clone();
        } else if (this.tabIndex == 1 && this.cpacityItemIndex == 1) {
            items = (ArrayList) balanceSheet.rate_total.clone();
        } else if (this.tabIndex == 2 && this.cpacityItemIndex == 0) {
            items = (ArrayList) balanceSheet.list_unit_q.clone();
        } else {
            items = (ArrayList) balanceSheet.list_total.clone();
        }

        return items;
    }

    /**
     * Sets the quarter header and the colored column titles for the current tab. Tab 0 shows five
     * titles: operating revenue, operating income, pre-tax and after-tax net income, and EPS. Tab
     * 1 shows four: receivables, inventory, fixed assets and total assets. Tab 2 shows two:
     * average collection days and average days to sell. Text is fitted to each view's current
     * width at 12 dp, title n takes tableColors[tabIndex][n - 1], and any other tabIndex changes
     * nothing.
     */
    final void updateSeasonTitles() {
        if (this.tabIndex == 0) {
            this.seasonContentTitle1.setVisibility(View.VISIBLE);
            this.seasonContentTitle2.setVisibility(View.VISIBLE);
            this.seasonContentTitle3.setVisibility(View.VISIBLE);
            this.seasonContentTitle4.setVisibility(View.VISIBLE);
            this.seasonContentTitle5.setVisibility(View.VISIBLE);
            // The tab 0 header reads quarter/%, while tabs 1 and 2 read quarter.
            DimensionTextUtility.setFittedText(this.seasonTitle, "季/%", this.seasonTitle.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12));
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle1, "營業收入", this.seasonContentTitle1.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][0]);
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle2, "營收利益", this.seasonContentTitle2.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][1]);
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle3, "稅前淨利", this.seasonContentTitle3.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][2]);
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle4, "稅後淨利", this.seasonContentTitle4.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][3]);
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle5, "EPS(元)", this.seasonContentTitle5.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][4]);
        }

        if (this.tabIndex == 1) {
            this.seasonContentTitle1.setVisibility(View.VISIBLE);
            this.seasonContentTitle2.setVisibility(View.VISIBLE);
            this.seasonContentTitle3.setVisibility(View.VISIBLE);
            this.seasonContentTitle4.setVisibility(View.VISIBLE);
            // GONE takes the unused columns out of layout instead of leaving blank space.
            this.seasonContentTitle5.setVisibility(View.GONE);
            DimensionTextUtility.setFittedText(this.seasonTitle, "季別", this.seasonTitle.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12));
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle1, "應收帳款", this.seasonContentTitle1.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][0]);
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle2, "存貨", this.seasonContentTitle2.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][1]);
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle3, "固定資產", this.seasonContentTitle3.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][2]);
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle4, "總資產", this.seasonContentTitle4.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][3]);
        }

        if (this.tabIndex == 2) {
            this.seasonContentTitle1.setVisibility(View.VISIBLE);
            this.seasonContentTitle2.setVisibility(View.VISIBLE);
            this.seasonContentTitle3.setVisibility(View.GONE);
            this.seasonContentTitle4.setVisibility(View.GONE);
            this.seasonContentTitle5.setVisibility(View.GONE);
            DimensionTextUtility.setFittedText(this.seasonTitle, "季別", this.seasonTitle.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12));
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle1, "平均收現天數", this.seasonContentTitle1.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][0]);
            DimensionTextUtility.setFittedTextColor(this.seasonContentTitle2, "平均售貨天數", this.seasonContentTitle2.getWidth(), DimensionTextUtility.scaleDp(this.activity, 12), this.tableColors[this.tabIndex][1]);
        }

    }
}
