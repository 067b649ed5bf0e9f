/*
 * Shows balance-sheet figures for one stock as a trend chart with ratio and data-table tabs, with
 * pop-up lists for choosing the function, subject and season range. onCreate restores the stock id
 * and the stored tab, function, percent, season and item indexes. onCreateView reads those indexes
 * to build the buttons, pop-ups, chart and list, so it must run after onCreate. Data is requested
 * with two "SpNewAsset" telegram commands whose replies go to two callback objects, and view
 * updates go through uiHandler. tabIndex and functionIndex together choose which list
 * getSelectedList copies out of a NativeBalanceSheet.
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
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.ProfitLossQuarterChart;

import java.util.ArrayList;

/**
 * Each listener, callback and adapter created below gets this fragment as its constructor
 * argument.
 */
public class BalanceSheetFragment extends NativeAfterBaseFragment {

    /**
     * TAG is the simple class name and prefixes most stored setting keys, so renaming the class
     * changes those keys and the saved choices are no longer found.
     */
    static String TAG = BalanceSheetFragment.class.getSimpleName();
    /**
     * When true, onItemSelected writes a debug log line.
     */
    static boolean DEBUG = false;

    private View rootView;
    DratetoButton incomeButton;
    DratetoButton cashButton;
    DratetoButton yearButton;
    LinearLayout contentLayout;
    RelativeLayout iconBackground;
    LinearLayout trendLayout;
    ProfitLossQuarterChart trendChart;
    View arrowIcon;
    TextView subjectText;
    TextView itemQ1;
    TextView itemQ2;
    LinearLayout itemQListLayout;
    TextView itemQList;
    Drawable openDrawable;
    private Drawable closeDrawable;
    Drawable seasonOpenDrawable;
    Drawable seasonCloseDrawable;
    ListPopupWindow itemPopup;
    ListPopupWindow subjectPopup;
    ListPopupWindow seasonPopup;
    PopupWindow seasonPopupWindow;
    TextView seasonTitle;
    LinearLayout seasonContentTitleLayout;
    TextView contentTitle1;
    TextView contentTitle2;
    TextView contentTitle3;
    TextView contentTitle4;
    TextView contentTitle5;
    TextView contentTitle6;
    private TextView contentTitle7;
    RelativeLayout title7Layout;
    TextView spinnerText;
    LinearLayout listItemLayout;
    View seasonArrow;
    View endArrow;
    ListView listView;
    LinearLayout fourSeasonTitleLayout;
    private RelativeLayout seasonTitleLayout;
    ImageView iconSwitch;
    String stockId;

    /**
     * Both sheets are set to null in onItemSelected, so data from a previous stock is not reused.
     */
    NativeBalanceSheet balanceSheet;
    NativeBalanceSheet balanceSheetAlt;
    BalanceSheetAdapter listAdapter;
    FourSeasonAdapter fourSeasonAdapter;

    /**
     * Five ARGB colours, kept apart from the seven title colours set up in onCreateView.
     */
    final int[] chartColors = new int[]
            {0xFF0C8BCF, 0xFFFFAF00, 0xFFE64D3E, 0xFF00C0BA, 0xFFA9C413};

    /**
     * colorNormalText is used for unselected tab buttons and colorSelectedText for the current
     * tab.
     */
    private final int colorNormalText = 0xFFA3AEB2;
    private final int colorSelectedText = 0xFFE1E1E1;
    /**
     * colorDimText is used for the list-header cells (subject, Q1, Q2 and the Q list).
     */
    private final int colorDimText = 0xFF777E81;

    private final int titleHeight = 30;

    /**
     * Restored in onCreate and again in refresh from a stored value, capped with a maximum of 4.
     */
    protected int seasonTimeIndex = 0;

    /**
     * The defaults 0, 1 and 2 are the same values adjustItemIndexes falls back to when a list is
     * too short.
     */
    int item1Index = 0;
    int item2Index = 1;
    int item3Index = 2;

    int selectIndex;

    /**
     * 0 selects the *_unit_q lists in getSelectedList and 1 selects the *_total lists; it also
     * indexes profitLossItems for the spinner label.
     */
    int functionIndex;
    private int defaultItemIndex = 0;

    /**
     * Indexes percentSubjects for the subject label and, plus one, becomes the request type
     * outside tab 0.
     */
    int percentIndex;
    private int defaultPercentIndex = 0;
    private int maxPercentIndex = 1;

    private int defaultFunctionIndex = 0;
    private int maxFunctionIndex = 1;
    private int columnWidth = 0;

    /**
     * Together with the tab, this decides whether trendLayout is shown and which switch icon is
     * drawn.
     */
    boolean isShowChart = false;
    private boolean defaultShowChart = false;
    String[] percentSubjects;
    String[] picTypes;
    private LinearLayout quarterLayout;
    String[] profitLossItems;
    private String[] seasonTimeItems;
    /**
     * Current tab: 0, 1 or 2, matching the constants below.
     */
    int tabIndex = 0;
    private int defaultTabIndex = 0;
    private int maxTabIndex = 2;
    int noSelection = -1;
    /**
     * Value 1 (tabYear) is shown as the highlighted cashButton and value 2 (tabCash) as the
     * highlighted yearButton, both in onCreateView and in refresh.
     */
    private final int tabIncome = 0;
    private final int tabYear = 1;
    private final int tabCash = 2;

    PopupWindow.OnDismissListener popupDismissListener = new MorePopupDismissListener(this);

    IntArrayListener intArrayListener = new TabIndexListener(this);

    /**
     * Receives the reply to the subscribe command sent by requestNewAsset.
     */
    private ResponseHandler balanceSheetCallback = new BalanceSheetCallback(this);

    /**
     * Receives the reply to the query command sent by requestNewAssetDetail.
     */
    private ResponseHandler balanceSheetCallback2 = new BalanceSheetCallback2(this);

    /**
     * Pending messages for BalanceSheetViewHandler are all dropped in onDestroyView.
     */
    Handler uiHandler = new Handler(new BalanceSheetViewHandler(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the id comes from the fragment arguments, which must be set, with ""
        // if the key is absent. On re-creation it comes from the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            stockId = this.getArguments().getString("stkID", "");
        } else {
            stockId = savedInstanceState.getString("stkID");
        }

        // Each stored setting is keyed by TAG plus a name. getIntCapped is given the default and
        // the max constant for each index.
        this.isShowChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
        this.tabIndex = getIntCapped(TAG + "upTabIndex", defaultTabIndex, maxTabIndex);
        this.functionIndex =
                getIntCapped(TAG + "selectFunctionItemIndex", defaultFunctionIndex, maxFunctionIndex);
        this.percentIndex =
                getIntCapped(TAG + "changeSubjectPercent", defaultPercentIndex, maxPercentIndex);

        // Unlike the other keys, this one has no TAG prefix.
        this.seasonTimeIndex = getIntCapped("commonFourSeasonTimeIndex", 0, 4);
        // The item indexes are read without a cap. adjustItemIndexes pulls them back inside the
        // list once its size is known.
        this.item1Index = getInt2(TAG + "item1Index", 0);
        this.item2Index = getInt2(TAG + "item2Index", 1);
        this.item3Index = getInt2(TAG + "item3Index", 2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle incoming) {
        super.onSaveInstanceState(incoming);
        // Stores the id under the same "stkID" key that onCreate reads back.
        incoming.putString("stkID", stockId);
    }

    /**
     * Pulls the saved item indexes back inside the list; returns false when the list is empty.
     */
    boolean adjustItemIndexes(ArrayList<NativeProfitLossItem> array) {
        // An empty list leaves all three indexes untouched and returns false.
        if (array.size() != 0) {
            // Only indexes at or past the end are moved. Because size is at least 1 here, min(0,
            // size - 1) always gives 0.
            if (array.size() <= item1Index) {
                item1Index = Math.min(0, array.size() - 1);
                setInt(TAG + "item1Index", item1Index);
            }
            // Example with a list of size 2: item2Index 1 stays as it is, while item3Index 2
            // becomes min(2, 1) = 1.
            if (array.size() <= item2Index) {
                item2Index = Math.min(1, array.size() - 1);
                setInt(TAG + "item2Index", item2Index);
            }
            if (array.size() <= item3Index) {
                // Each changed index is written back so the next onCreate reads the corrected
                // value.
                item3Index = Math.min(2, array.size() - 1);
                setInt(TAG + "item3Index", item3Index);
            }
            return true;
        }
        return false;
    }

    /**
     * Tab 0 reads the pic_* lists, tab 1 the rate_* lists and tab 2 the list_* lists.
     * functionIndex 0 picks *_unit_q and 1 picks *_total.
     */
    public ArrayList<NativeProfitLossItem> getSelectedList(NativeBalanceSheet balanceSheet) {
        if (tabIndex == tabIncome && functionIndex == 0) {
            // ArrayList.clone returns a new list holding the same item objects, so callers can
            // reorder or trim it without changing the sheet, but edits to the items themselves are
            // shared.
            return (ArrayList<NativeProfitLossItem>) balanceSheet.pic_unit_q.clone();
        } else if (tabIndex == tabIncome && functionIndex == 1) {
            return (ArrayList<NativeProfitLossItem>) balanceSheet.pic_total.clone();
        } else if (tabIndex == tabYear && functionIndex == 0) {
            return (ArrayList<NativeProfitLossItem>) balanceSheet.rate_unit_q.clone();
        } else if (tabIndex == tabYear && functionIndex == 1) {
            return (ArrayList<NativeProfitLossItem>) balanceSheet.rate_total.clone();
        } else if (tabIndex == tabCash && functionIndex == 0) {
            return (ArrayList<NativeProfitLossItem>) balanceSheet.list_unit_q.clone();
        } else {
            return (ArrayList<NativeProfitLossItem>) balanceSheet.list_total.clone();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both property sets are loaded before any label below reads them.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // Example: a 1080 px wide screen gives a 216 px column width.
        this.columnWidth = ((int) DimensionTextUtility.getScreenWidth(activity)) / 5;
        // Each config value is a comma-separated list, split into one label per entry.
        this.percentSubjects = configProps.getProperty("STOCK_PERCENT_SUBJECT", "").split(",");
        this.picTypes = configProps.getProperty("STOCK_BALANCE_SHEET_PIC", "").split(",");
        rootView = inflater.inflate(LayoutIds.native_balance_sheet_layout, container, false);
        rootView.setBackgroundColor(0xFF111416);
        // The cast applies to the whole difference before integer division by 4. Example: width
        // 1080 and 30 dp = 90 px give (1080 - 90 - 10) / 4 = 245 px.
        final int tabWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 30) - 10 ) / 4;
        final LinearLayout tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
        tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        this.spinnerText = (TextView) rootView.findViewById(ViewIds.spinner_item_text);
        this.spinnerText.getLayoutParams().width = tabWidth;
        this.spinnerText.setTextColor(0xFFE1E1E1);
        this.spinnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        this.spinnerText.setOnClickListener(new EmptyClickListener2(this));
        // setCompoundDrawables draws a drawable at its own bounds, so each open/close drawable
        // gets a fixed 15 × 12 dp box here.
        this.openDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        this.openDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        this.closeDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        this.closeDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        this.itemPopup = new ListPopupWindow(activity);
        // The item pop-up is half the screen wide, the season pop-up a quarter and the subject
        // pop-up a third, each offset 12 dp from its anchor.
        this.itemPopup.setWidth(1 * ((int) DimensionTextUtility.getScreenWidth(activity)) / 2);
        // A modal ListPopupWindow takes focus, so a tap outside dismisses it and does not reach
        // the views beneath.
        this.itemPopup.setModal(true);
        this.itemPopup.setAnchorView(this.spinnerText);
        this.itemPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));
        this.profitLossItems = configProps.getProperty("STOCK_PROFIT_LOSS_ITEM", "").split(",");
        // functionIndex must be lower than the number of STOCK_PROFIT_LOSS_ITEM entries, or this
        // lookup throws.
        this.spinnerText.setText(this.profitLossItems[functionIndex]);
        // Clearing the compound drawables means the label starts without an open/close arrow.
        this.spinnerText.setCompoundDrawables(null, null, null, null);
        this.itemPopup.setAdapter(new OptionPopupAdapter(this, profitLossItems, true));
        this.itemPopup.setOnDismissListener(new PopupDismissListener6(this));
        this.quarterLayout = (LinearLayout) rootView.findViewById(ViewIds.quarter_item);
        this.incomeButton = (DratetoButton) rootView.findViewById(ViewIds.the_income);
        this.yearButton = ((DratetoButton) rootView.findViewById(ViewIds.the_year));
        // The three tab labels read "trend chart", "data table" and "liquidity ratio".
        this.incomeButton.setText("走勢圖");
        this.incomeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        this.incomeButton.getLayoutParams().width = tabWidth;
        this.incomeButton.setTextColor(colorSelectedText);
        this.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.incomeButton.setOnClickListener(new BalanceSheetPicTabListener(this));
        this.yearButton.setText("資料表");
        this.yearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        this.yearButton.setTextColor(colorNormalText);
        this.yearButton.getLayoutParams().width = tabWidth;
        this.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.yearButton.setOnClickListener(new BalanceSheetListTabListener(this));
        this.cashButton = (DratetoButton) rootView.findViewById(ViewIds.the_cash);
        this.cashButton.setText("變現比");
        this.cashButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        this.cashButton.setTextColor(colorNormalText);
        this.cashButton.getLayoutParams().width = tabWidth;
        this.cashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.cashButton.setOnClickListener(new TabClickListener2(this));
        final DratetoButton allChart = (DratetoButton) rootView.findViewById(ViewIds.the_all);
        allChart.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
        allChart.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        allChart.setText(getProps(activity).getProperty("BTN_ALL"));
        allChart.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        allChart.setTextColor(colorNormalText);
        allChart.setOnClickListener(new BalanceSheetClickListener(this));
        this.iconBackground = (RelativeLayout) rootView.findViewById(ViewIds.icon_background);
        this.iconBackground.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
        this.iconBackground.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        this.iconBackground.setBackgroundColor(0xFF2C3235);
        this.iconSwitch = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
        this.iconSwitch.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
        this.iconSwitch.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);
        // The switch icon shows the list image when isShowChart is true and the chart image
        // otherwise.
        if (isShowChart) {
            this.iconSwitch.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            this.iconSwitch.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }
        this.iconBackground.setOnClickListener(new ChartToggleListener4(this));
        // Only the button for the current tab gets the pressed background and selected colour. The
        // chart/list switch is hidden on tab 2.
        if (this.tabIndex == tabIncome) {
            this.incomeButton.setTextColor(colorSelectedText);
            this.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            this.cashButton.setTextColor(colorNormalText);
            this.cashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.yearButton.setTextColor(colorNormalText);
            this.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.iconBackground.setVisibility(View.VISIBLE);
        } else if (this.tabIndex == tabYear) {
            this.incomeButton.setTextColor(colorNormalText);
            this.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.cashButton.setTextColor(colorSelectedText);
            this.cashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            this.yearButton.setTextColor(colorNormalText);
            this.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.iconBackground.setVisibility(View.VISIBLE);
        } else if (this.tabIndex == tabCash) {
            this.incomeButton.setTextColor(colorNormalText);
            this.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.cashButton.setTextColor(colorNormalText);
            this.cashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            this.yearButton.setTextColor(colorSelectedText);
            this.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            this.iconBackground.setVisibility(View.INVISIBLE);
        }
        this.listItemLayout = (LinearLayout) rootView.findViewById(ViewIds.list_item);
        this.arrowIcon = rootView.findViewById(ViewIds.icon_arrow);
        this.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        // The arrow is half of 18 dp, with integer division after the cast. Example: 54 px becomes
        // 27 px.
        this.arrowIcon.getLayoutParams().height = ((int) DimensionTextUtility.scaleDp(activity, 18)) / 2;
        this.arrowIcon.getLayoutParams().width = ((int) DimensionTextUtility.scaleDp(activity, 18)) / 2;
        this.subjectText = (TextView) rootView.findViewById(ViewIds.item_subject);
        this.subjectText.getLayoutParams().height = ((int) DimensionTextUtility.scaleDp(activity, 18));
        this.subjectText.setTextColor(colorDimText);
        this.itemQ1 = (TextView) rootView.findViewById(ViewIds.item_q1);
        this.itemQ1.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        this.itemQ1.setText("--");
        this.itemQ1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
        this.itemQ1.setTextColor(colorDimText);
        this.itemQ2 = (TextView) rootView.findViewById(ViewIds.item_q2);
        this.itemQ2.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        this.itemQ2.setText("--");
        this.itemQ2.setTextColor(colorDimText);
        this.itemQ2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
        this.itemQListLayout = (LinearLayout) rootView.findViewById(ViewIds.item_q_list_layout);
        this.itemQList = (TextView) rootView.findViewById(ViewIds.item_q_list);
        this.itemQList.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        this.itemQList.setText("--");
        this.itemQList.setTextColor(colorDimText);
        this.itemQList.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
        this.itemQList.setOnClickListener(new PopupOpenListener(this));
        this.itemQ1.setOnClickListener(new PopupOpenListener2(this));
        this.itemQ2.setOnClickListener(new PopupMenuClickListener(this));
        this.itemQ1.setBackgroundColor(0xFF182125);
        this.itemQ2.setBackgroundColor(0xFF182125);
        this.itemQListLayout.setBackgroundColor(0xFF182125);
        this.itemQList.setBackgroundColor(0xFF182125);
        this.fourSeasonTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.four_season_title_layout);
        this.fourSeasonTitleLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        this.seasonTitleLayout = (RelativeLayout) rootView.findViewById(ViewIds.season_title_layout);
        this.seasonTitle = (TextView) rootView.findViewById(ViewIds.season_title);
        this.seasonArrow = rootView.findViewById(ViewIds.four_season_time_arrow_icon);
        this.seasonArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        this.seasonArrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 8);
        this.seasonArrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 8);
        this.seasonTitleLayout.setOnClickListener(new MoreButtonClickListener(this));
        this.seasonContentTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.season_content_title_layout);
        // The seven colours go to the seven season titles in order: equity, liabilities, assets,
        // current assets, current liabilities, cash share of current assets, and receivables
        // share.
        final int[] seasons = new int[]{0xFF0C8BCF, 0xFFA9C413, 0xFFFFAF00, 0xFF7A50A4, 0xFFE74C3B, 0xFFFFAF00, 0xFF0C8BCF};
        this.contentTitle1 = (TextView) rootView.findViewById(ViewIds.season_content_title1);
        DimensionTextUtility.setFittedTextColor(this.contentTitle1, "股東權益", this.contentTitle1.getWidth(), DimensionTextUtility.scaleDp(activity, 12), seasons[0]);
        this.contentTitle2 = (TextView) rootView.findViewById(ViewIds.season_content_title2);
        DimensionTextUtility.setFittedTextColor(this.contentTitle2, "負債", this.contentTitle2.getWidth(), DimensionTextUtility.scaleDp(activity, 12), seasons[1]);
        this.contentTitle3 = (TextView) rootView.findViewById(ViewIds.season_content_title3);
        DimensionTextUtility.setFittedTextColor(this.contentTitle3, "資產", this.contentTitle3.getWidth(), DimensionTextUtility.scaleDp(activity, 12), seasons[2]);
        this.contentTitle4 = (TextView) rootView.findViewById(ViewIds.season_content_title4);
        DimensionTextUtility.setFittedTextColor(this.contentTitle4, "流動資產", this.contentTitle3.getWidth(), DimensionTextUtility.scaleDp(activity, 12), seasons[3]);
        this.contentTitle5 = (TextView) rootView.findViewById(ViewIds.season_content_title5);
        DimensionTextUtility.setFittedTextColor(this.contentTitle5, "流動負債", this.contentTitle3.getWidth(), DimensionTextUtility.scaleDp(activity, 12), seasons[4]);
        this.contentTitle6 = (TextView) rootView.findViewById(ViewIds.season_content_title6);
        DimensionTextUtility.setFittedTextColor(this.contentTitle6, "現金佔流動資產比", this.contentTitle6.getWidth(), DimensionTextUtility.scaleDp(activity, 12), seasons[5]);
        title7Layout = (RelativeLayout) rootView.findViewById(ViewIds.season_content_title7_layout);
        this.contentTitle7 = (TextView) rootView.findViewById(ViewIds.season_content_title7);
        DimensionTextUtility.setFittedTextColor(this.contentTitle7, "應收票據及帳款佔比", this.contentTitle7.getWidth(), DimensionTextUtility.scaleDp(activity, 12), seasons[6]);
        this.endArrow = rootView.findViewById(ViewIds.four_season_end_arrow_icon);
        this.endArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        this.endArrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 8);
        this.endArrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 8);
        // Tab 0 shows the five amount titles, tab 1 shows only the two ratio titles, and tab 2
        // hides the season title row in favour of the list header.
        if (this.tabIndex == tabIncome) {
            this.fourSeasonTitleLayout.setVisibility(View.VISIBLE);
            this.listItemLayout.setVisibility(View.GONE);
            this.seasonContentTitleLayout.setBackgroundColor(0xFF090A0B);
            this.contentTitle1.setVisibility(View.VISIBLE);
            this.contentTitle2.setVisibility(View.VISIBLE);
            this.contentTitle3.setVisibility(View.VISIBLE);
            this.contentTitle4.setVisibility(View.VISIBLE);
            this.contentTitle5.setVisibility(View.VISIBLE);
            this.contentTitle6.setVisibility(View.GONE);
            title7Layout.setVisibility(View.GONE);
        } else if (this.tabIndex == tabYear) {
            this.fourSeasonTitleLayout.setVisibility(View.VISIBLE);
            this.listItemLayout.setVisibility(View.GONE);
            this.seasonContentTitleLayout.setBackgroundColor(0xFF182125);
            this.contentTitle1.setVisibility(View.GONE);
            this.contentTitle2.setVisibility(View.GONE);
            this.contentTitle3.setVisibility(View.GONE);
            this.contentTitle4.setVisibility(View.GONE);
            this.contentTitle5.setVisibility(View.GONE);
            this.contentTitle6.setVisibility(View.VISIBLE);
            title7Layout.setVisibility(View.VISIBLE);
        } else {
            this.fourSeasonTitleLayout.setVisibility(View.GONE);
            this.listItemLayout.setVisibility(View.VISIBLE);
        }
        this.seasonContentTitleLayout.setOnClickListener(new FunctionAnchorClickListener(this));
        // The season time choices come from a comma-separated config value shown in the season
        // pop-up.
        this.seasonTimeItems = this.configProps.getProperty("FOUR_SEASON_TIME_SELECT_CONTENT", "").split(",");
        this.seasonPopup = new ListPopupWindow(activity);
        this.seasonPopup.setWidth(1 * ((int) DimensionTextUtility.getScreenWidth(activity)) / 4);
        this.seasonPopup.setModal(true);
        this.seasonPopup.setAnchorView(this.seasonTitle);
        this.seasonPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));
        this.seasonPopup.setAdapter(new DaysPopupAdapter(this, this.seasonTimeItems, false));
        this.seasonPopup.setOnDismissListener(new ChartMoreDismissListener(this));
        this.seasonOpenDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        this.seasonOpenDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        this.seasonCloseDrawable = this.getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        this.seasonCloseDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        // Outside tab 0 the subject follows percentIndex. Tab 0 always shows the first subject.
        // The text is fitted to one sixth of the screen width.
        if (this.tabIndex != tabIncome) {
            DimensionTextUtility.setFittedText(this.subjectText, this.percentSubjects[percentIndex], (int) (DimensionTextUtility.getScreenWidth(activity) / 6f), DimensionTextUtility.scaleDp(activity, 12));
        } else {
            DimensionTextUtility.setFittedText(this.subjectText, this.percentSubjects[0], (int) (DimensionTextUtility.getScreenWidth(activity) / 6f), DimensionTextUtility.scaleDp(activity, 12));
        }
        this.subjectText.setCompoundDrawables(null, null, null, null);
        this.subjectText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
        this.subjectText.setOnClickListener(new PopupClickListener(this));
        this.subjectPopup = new ListPopupWindow(activity);
        this.subjectPopup.setWidth(1 * ((int) DimensionTextUtility.getScreenWidth(activity)) / 3);
        this.subjectPopup.setModal(true);
        this.subjectPopup.setAnchorView(this.subjectText);
        this.subjectPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));
        this.subjectPopup.setAdapter(new OptionPopupAdapter(this, this.percentSubjects, false));
        this.subjectPopup.setOnDismissListener(new DrawableResetListener(this));
        this.trendLayout = (LinearLayout) rootView.findViewById(ViewIds.trend_layout);
        // Example: a 1920 px tall screen with 14 dp = 42 px gives 640 - 84 = 556 px.
        this.trendLayout.getLayoutParams().height = (((int) DimensionTextUtility.getScreenHeight(activity)) / 3) - (((int) DimensionTextUtility.scaleDp(activity, 14)) * 2);
        this.trendChart = new ProfitLossQuarterChart(activity);
        this.trendChart.setOnTouchListener(new ChipTouchListener(this));
        this.trendLayout.addView(trendChart);
        // The chart area is visible only when isShowChart is false and the tab is not tab 2.
        if (!this.isShowChart && (this.tabIndex != tabCash)) {
            this.trendLayout.setVisibility(View.VISIBLE);
        } else {
            this.trendLayout.setVisibility(View.GONE);
        }
        this.listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
        this.listAdapter = new BalanceSheetAdapter(this);
        // The four-season adapter is given the chart, while the list view starts with listAdapter.
        this.fourSeasonAdapter = new FourSeasonAdapter(activity, trendChart);
        this.fourSeasonAdapter.setSelectListener(new TabSelectionListener(this));
        this.listView.setAdapter(listAdapter);
        this.contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
        // noDataLabel is not declared in this class and gets its text from the message properties.
        this.noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
        this.noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        this.noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        return this.rootView;
    }

    @Override
    public void refresh() {
        super.refresh();

        // The season index is read again because the stored value may have changed while this
        // fragment was in the background.
        seasonTimeIndex = getIntCapped("commonFourSeasonTimeIndex", 0, 4);

        // Replays a click on the button for the current tab, using the same index-to-button
        // mapping as onCreateView, so that button's listener runs again.
        if (tabIndex == tabIncome) {
            incomeButton.performClick();
        } else if (tabIndex == tabYear) {
            cashButton.performClick();
        } else if (tabIndex == tabCash) {
            yearButton.performClick();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A null token removes every pending callback and message, so none reaches the handler
        // after the views are gone.
        uiHandler.removeCallbacksAndMessages(null);
    }

    final void requestNewAsset() {

        // Tab 0 always sends type 1. Other tabs send percentIndex + 1, for example percentIndex 1
        // gives type 2.
        int page = percentIndex + 1;
        int type = tabIndex == 0 ?
                1 : page;

        String teleString = TelegramRequestBuilder.getInstance().getSubscribeCommand("SpNewAsset", stockId, String.valueOf(type));
        // A negative result from queryHttp shows the matching error text and clears the host's
        // data.
        int newAssetResult = PublishTelegram.getInstance().queryHttp(teleString, balanceSheetCallback);

        if (newAssetResult < 0) {
            ToastUtility.showToast(activity, getResString(newAssetResult));
            host.clearData();
        }
    }

    final void requestNewAssetDetail() {

        int page = percentIndex + 1;
        int type = tabIndex == 0 ?
                1 : page;

        // This variant builds a query command rather than a subscribe command and sends it through
        // query with "S" and the second callback.
        String teleString = TelegramRequestBuilder.getInstance().getQueryCommand("SpNewAsset", stockId, String.valueOf(type));
        int newAssetResult = PublishTelegram.getInstance().query("S", teleString, balanceSheetCallback2);

        // On failure only a toast is shown, and the host's data is left as it is.
        if (newAssetResult < 0) {
            ToastUtility.showToast(activity, getResString(newAssetResult));
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);
        if (DEBUG) {
            Log.d(TAG, "setSTKItem");
        }
        // Both cached sheets are dropped so the next reply fills them for the new stock.
        balanceSheet = null;
        balanceSheetAlt = null;
        // A null code becomes "", so later requests and onSaveInstanceState always have a non-null
        // id.
        if (item.code != null) {
            stockId = item.code;
        } else {
            stockId = "";
        }
    }
}
