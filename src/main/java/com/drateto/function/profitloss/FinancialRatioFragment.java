/*
 * Shows a stock's financial-ratio data as a season title bar, a line chart and a list, all driven
 * by one telegram query per stock id. onCreate restores stockId and stored view settings,
 * onCreateView builds the views, both popups and the listener objects, and refresh sends the query
 * through the RDX HTTP path or the alternative query path, depending on AppState.
 * ProfitLossCallback2 parses the RDX response into profitLoss and profitLossCopy and posts
 * messages to handler, and onDestroyView empties that queue. Popups, the chart and the listeners
 * share this fragment's fields directly.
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
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.object.IntArrayListener;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.ProfitLossChart;

import java.util.ArrayList;

/**
 * View references, popups and selection state are package-private fields so that the small
 * listener classes in this package, each constructed with this fragment, can read and change them
 * directly.
 */
public class FinancialRatioFragment extends NativeAfterBaseFragment {

    /**
     * Also prefixes the preference keys read in onCreate, so each of those keys is scoped by this
     * class's simple name.
     */
    static String TAG = FinancialRatioFragment.class.getSimpleName();
    /**
     * Switch for debug logging, read here and by ProfitLossCallback2 and TrendTouchListener2.
     */
    static boolean DEBUG = false;
    /**
     * Telegram name sent by both requestFinRatio and requestFinRatioAlt; only the builder method
     * and the transport call differ.
     */
    private static final String QUERY_TELEGRAM_NAME_ALT = "SpNewFinRatio2";
    /**
     * Color values are assigned once in the constructor; SubjectDismissListener2 writes the same
     * values as colorBackgroundDark and colorText2, but as literals.
     */
    private final int colorText2;
    private final int colorTextLight;
    private final int colorBackgroundDark;
    private final int colorTextMuted;
    LinearLayout contentLayout;
    Handler handler;
    private View rootView;
    ListView listView;
    PopupWindow dropdownPopup;
    TextView selectorText;
    private RelativeLayout switchBackground;
    ImageView switchIcon;
    LinearLayout qListLayout;
    LinearLayout seasonTitleLayout;
    LinearLayout listItemLayout;
    private TextView subjectText;
    ProfitAbilityAdapter listAdapter;
    FourSeasonAdapter trendAdapter;
    View arrowView;
    TextView q1Text;
    TextView q2Text;
    TextView qListText;
    View seasonArrow;
    ListPopupWindow seasonPopup;
    String[] profitLossItems;
    String[] solvencyItems;
    ListPopupWindow subjectPopup;
    PopupWindow.OnDismissListener subjectDismissListener;
    private DratetoButton incomeButton;
    LinearLayout trendLayout;
    ProfitLossChart trendView;
    Drawable openIcon;
    Drawable closeIcon;
    private String[] seasonItems;
    private String[] percentItems;
    /**
     * The three item indexes default to 0, 1 and 2 in the constructor, and onCreate then
     * overwrites them from preferences using the same defaults.
     */
    int item1Index;
    int item2Index;
    int item3Index;
    /**
     * Time index read from a key without the TAG prefix, both in onCreate and again on every
     * refresh, through getIntCapped with the arguments 0 and 4.
     */
    protected int seasonIndex;
    /**
     * Default and upper argument passed to getIntCapped for functionItemIndex, which later indexes
     * profitLossItems and selects the list in getDisplayItems.
     */
    private int defaultFunctionIndex = 0;
    private int maxFunctionIndex = 1;
    /**
     * Set in onCreateView to one fifth of the screen width; for example, 1080 px gives 216.
     */
    private int itemWidth = 0;
    private boolean defaultShowChart = false;
    /**
     * Read under TAG + isShowChart; onCreateView chooses both the switch icon and the trendLayout
     * visibility from it.
     */
    boolean showChart = false;
    /**
     * Selects between the pic_ lists and the list_ lists in getDisplayItems; starts true.
     */
    boolean picMode = true;
    /**
     * A value of -1 means no chart item is chosen; TrendTouchListener2 and TrendSelectListener2
     * store the chosen index here.
     */
    int selectedTrendIndex = -1;
    int[] trendColors = new int[]{-16744245, -1684162, -20736};// line colors
    IntArrayListener dataListener;
    /**
     * Filled by ProfitLossCallback2 from separate parse calls on the same response text, and set
     * back to null in onItemSelected when the stock changes.
     */
    NativeProfitLoss profitLoss;
    NativeProfitLoss profitLossCopy;
    private LinearLayout quarterLayout;
    private RelativeLayout seasonTitleBar;
    private TextView seasonTitle;
    private LinearLayout seasonContentLayout;
    private TextView seasonTitle1;
    private TextView seasonTitle2;
    private TextView seasonTitle3;
    int lastSeasonIndex;
    int functionItemIndex;
    private int pendingAction = 0;
    /**
     * Message codes: ProfitLossCallback2 sends 0 on every outcome, and TrendTouchListener2 sends 2
     * after a chart hit.
     */
    private final int msgDone = 0;
    private final int msgSelect = 1;
    private final int msgRefresh = 2;
    /**
     * Stock id sent in each query; restored in onCreate, saved in onSaveInstanceState and replaced
     * in onItemSelected.
     */
    String stockId;
    private ResponseHandler profitCallback;
    private ResponseHandler fallbackCallback;

    /**
     * Reset to 0 by refresh before each new query is sent.
     */
    int requestState;

    /**
     * Builds every listener, callback and the handler once per instance, each holding this
     * fragment. Handler(Callback) binds to the looper of the constructing thread, so
     * ProfitLossMessageHandler2 runs on that thread.
     */
    public FinancialRatioFragment() {

        this.colorText2 = -6050126;
        this.colorTextLight = -1973791;
        this.colorBackgroundDark = -15195867;
        this.colorTextMuted = -8946047;

        this.item1Index = 0;
        this.item2Index = 1;
        this.item3Index = 2;
        this.seasonIndex = 0;
        this.subjectDismissListener = new SubjectDismissListener2(this);
        this.dataListener = new IndexSelectionListener(this);
        this.profitCallback = new ProfitLossCallback2(this);
        this.fallbackCallback = new TelegramResponseListener2(this);
        this.handler = new Handler(new ProfitLossMessageHandler2(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the id comes from the arguments, or an empty string if absent, and
        // getArguments() must not be null here; after recreation the id comes from the state
        // written by onSaveInstanceState.
        if (savedInstanceState == null) {
            this.stockId = this.getArguments().getString("stkID", "");
        } else {
            this.stockId = savedInstanceState.getString("stkID");
        }
        // Settings are read with TAG-prefixed keys, while the time index below uses a shared key
        // with no prefix.
        this.showChart = super.getBoolean3(TAG + "isShowChart", this.defaultShowChart);
        // functionItemIndex later indexes profitLossItems in onCreateView, so its value must stay
        // below the number of entries in STOCK_PROFIT_LOSS_ITEM.
        this.functionItemIndex = super.getIntCapped(TAG + "selectFunctionItemIndex", this.defaultFunctionIndex, this.maxFunctionIndex);
        this.seasonIndex = super.getIntCapped("commonFourSeasonTimeIndex", 0, 4);

        this.item1Index = super.getInt2(TAG + "item1Index", 0);
        this.item2Index = super.getInt2(TAG + "item2Index", 1);
        this.item3Index = super.getInt2(TAG + "item3Index", 2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState branch of onCreate so that stockId survives recreation
        // of the fragment.
        outState.putString("stkID", this.stockId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Properties are reloaded on every view creation; props, configProps, activity, host and
        // noDataLabel are inherited from NativeAfterBaseFragment.
        this.props = ConfigLoader.loadMessageProperties(activity);
        this.configProps = ConfigLoader.loadConfigProperties(activity);
        this.itemWidth = (int) DimensionTextUtility.getScreenWidth(this.activity) / 5;
        this.percentItems = configProps.getProperty("STOCK_PERCENT_SUBJECT", "").split(",");
        this.solvencyItems = configProps.getProperty("STOCK_SOLVENCY_ABILITY", "").split(",");
        this.rootView = inflater.inflate(LayoutIds.native_solvency_list_layout, container, false);
        this.rootView.setBackgroundColor(-15657962);
        //深色背景
        int halfWidth = ((int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 30) - 10)) / 3;

        final LinearLayout topLayout = (LinearLayout) this.rootView.findViewById(ViewIds.tab_layout);
        topLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);// 最上面有個選單的地方

        this.selectorText = (TextView) this.rootView.findViewById(ViewIds.spinner_item_text);//選單框
        // halfWidth is one third of the screen width minus 30 dp and 10 px. For example, 1080 px
        // with scaleDp(30) = 90 gives (1080 - 90 - 10) / 3 = 326, and the chart button below takes
        // twice that, 652.
        this.selectorText.getLayoutParams().width = halfWidth;
        this.selectorText.setBackgroundColor(-13880779);// 選單的底色
        this.selectorText.setTextColor(this.colorTextLight);
        this.selectorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 13));

        // Tapping the selector opens subjectPopup through PopupOpenClickListener.
        this.selectorText.setOnClickListener(new PopupOpenClickListener(this));

        //箭頭
        this.openIcon = this.getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        // setCompoundDrawables draws a drawable only within its bounds, so both arrow icons get
        // explicit 15 x 12 dp bounds before they are used.
        this.openIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.activity, 15), (int) DimensionTextUtility.scaleDp(this.activity, 12));

        this.closeIcon = this.getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        this.closeIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.activity, 15), (int) DimensionTextUtility.scaleDp(this.activity, 12));

        //tab popup
        this.subjectPopup = new ListPopupWindow(this.activity);
        // The subject popup is half the screen wide, anchored under selectorText and modal, so it
        // takes input focus while shown.
        this.subjectPopup.setWidth((int) DimensionTextUtility.getScreenWidth(this.activity) * 1 / 2);
        this.subjectPopup.setModal(true);//是否蓋在上面
        this.subjectPopup.setAnchorView(this.selectorText);
        this.subjectPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));


        this.profitLossItems = configProps.getProperty("STOCK_PROFIT_LOSS_ITEM", "").split(",");
        // functionItemIndex picks the initial label; a stored index at or past the end of
        // profitLossItems throws here.
        this.selectorText.setText(this.profitLossItems[this.functionItemIndex]);
        this.selectorText.setCompoundDrawables(null, null, this.openIcon, null);
        this.subjectPopup.setAdapter(new FunctionPopupAdapter2(this, this.profitLossItems, true));
        // PopupDismissListener3 runs each time the subject popup closes.
        this.subjectPopup.setOnDismissListener(new PopupDismissListener3(this));

        //__________________________________ 季度的部分
        this.quarterLayout = (LinearLayout) this.rootView.findViewById(ViewIds.quarter_item);//季度布局

        this.incomeButton = (DratetoButton) this.rootView.findViewById(ViewIds.the_income);

        DratetoButton yearButton = (DratetoButton) this.rootView.findViewById(ViewIds.the_year);
        // Only one mode button is used in this view, so the year button is hidden.
        yearButton.setVisibility(View.GONE);

        this.incomeButton.setText("走勢圖");
        this.incomeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 13));

        this.incomeButton.getLayoutParams().width = halfWidth * 2;
        this.incomeButton.setTextColor(this.colorTextLight);
        // Resource id 0 removes the button's background.
        this.incomeButton.setBackgroundResource(0);

        DratetoButton theAll = (DratetoButton) this.rootView.findViewById(ViewIds.the_all); //全按鈕
        theAll.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        theAll.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        theAll.setText(this.getProps(this.activity).getProperty("BTN_ALL"));
        theAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 13));
        theAll.setTextColor(this.colorText2);
        // The 30 dp square all button takes its label from the BTN_ALL message property.
        theAll.setOnClickListener(new SolvencyClickListener(this));

        this.switchBackground = (RelativeLayout) this.rootView.findViewById(ViewIds.icon_background);
        this.switchBackground.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        this.switchBackground.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        this.switchBackground.setBackgroundColor(-13880779);

        this.switchIcon = (ImageView) this.rootView.findViewById(ViewIds.icon_diagram_list_switch); //切換 圖
        this.switchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 16);
        this.switchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 12);
        // The icon here and the trendLayout visibility below are both chosen from the restored
        // showChart, so they start in step; when showChart is true, trendLayout is hidden.
        if(this.showChart) {
            this.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            this.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }

        // The tap target is the 30 dp background square around the icon, not the icon itself.
        this.switchBackground.setOnClickListener(new ChartToggleClickListener5(this));// 表 - 圖表 切換


        // _____________________________________listView 的雙 title

        this.listItemLayout = (LinearLayout) this.rootView.findViewById(ViewIds.list_item);
        this.arrowView = this.rootView.findViewById(ViewIds.icon_arrow);
        this.arrowView.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        this.arrowView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18) / 2;
        this.arrowView.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 18) / 2;

        // Looks up the same ViewIds.list_item view as listItemLayout above, so this background
        // color applies to that view.
        LinearLayout itemLayout = (LinearLayout) this.rootView.findViewById(ViewIds.list_item);
        itemLayout.setBackgroundColor(-16184821);

        this.subjectText = (TextView) this.rootView.findViewById(ViewIds.item_subject);
        this.subjectText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.subjectText.setTextColor(this.colorTextMuted);

        this.q1Text = (TextView) this.rootView.findViewById(ViewIds.item_q1);
        this.q1Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.q1Text.setText("--");
        this.q1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));//文字大小
        this.q1Text.setTextColor(this.colorTextMuted);

        this.q2Text = (TextView) this.rootView.findViewById(ViewIds.item_q2);
        this.q2Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.q2Text.setText("--");
        this.q2Text.setTextColor(this.colorTextMuted);
        this.q2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));

        this.qListLayout = (LinearLayout) this.rootView.findViewById(ViewIds.item_q_list_layout);

        this.qListText = (TextView) this.rootView.findViewById(ViewIds.item_q_list);
        this.qListText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.qListText.setText("--");
        this.qListText.setTextColor(this.colorTextMuted);
        this.qListText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        // Each of the three header cells, qListText, q1Text and q2Text, gets its own column popup
        // listener.
        this.qListText.setOnClickListener(new ColumnTwoPopupClickListener(this));

        this.q1Text.setOnClickListener(new ColumnZeroPopupClickListener(this));// 點選季度
        this.q2Text.setOnClickListener(new ColumnOnePopupClickListener(this));// 點選季度


        this.q1Text.setBackgroundColor(this.colorBackgroundDark);
        this.q2Text.setBackgroundColor(this.colorBackgroundDark);
        this.qListLayout.setBackgroundColor(this.colorBackgroundDark);
        this.qListText.setBackgroundColor(this.colorBackgroundDark);

        this.seasonTitleLayout = (LinearLayout) this.rootView.findViewById(ViewIds.four_season_title_layout);
        this.seasonTitleLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.seasonTitleBar = (RelativeLayout) this.rootView.findViewById(ViewIds.season_title_layout);

        this.seasonTitle = (TextView) this.rootView.findViewById(ViewIds.season_title);

        // ___________________________________下拉小箭頭
        this.seasonArrow = this.rootView.findViewById(ViewIds.four_season_time_arrow_icon);
        this.seasonArrow.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        this.seasonArrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 8);
        this.seasonArrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 8);

        // SeasonPopupClickListener shows seasonPopup and switches seasonArrow to its pressed
        // image; SeasonDismissListener, registered below, switches it back.
        this.seasonTitleBar.setOnClickListener(new SeasonPopupClickListener(this));

        // ______________________________圖表打開的 tab 數値
        this.seasonContentLayout = (LinearLayout) this.rootView.findViewById(ViewIds.season_content_title_layout);

        this.seasonTitle1 = (TextView) this.rootView.findViewById(ViewIds.season_content_title1);
        DimensionTextUtility.setFittedTextColor(this.seasonTitle1, "流動比率", this.seasonTitle1.getWidth(),
                DimensionTextUtility.scaleDp(this.activity, 12), -15954993);

        this.seasonTitle2 = (TextView) this.rootView.findViewById(ViewIds.season_content_title2);
        DimensionTextUtility.setFittedTextColor(this.seasonTitle2, "速動比率", this.seasonTitle2.getWidth(),
                DimensionTextUtility.scaleDp(this.activity, 12), -1684162);

        this.seasonTitle3 = (TextView) this.rootView.findViewById(ViewIds.season_content_title3);
        DimensionTextUtility.setFittedTextColor(this.seasonTitle3, "負債比率", this.seasonTitle3.getWidth(),
                DimensionTextUtility.scaleDp(this.activity, 12), -20736);

        //__________________________ Init ui place
        this.seasonTitleLayout.setVisibility(View.VISIBLE);
        // The view starts with the season title row shown and the list header row hidden.
        this.listItemLayout.setVisibility(View.GONE);

        // _______________________________________＂季＂列 popup。

        this.seasonItems = configProps.getProperty("FOUR_SEASON_TIME_SELECT_CONTENT", "").split(",");
        this.seasonPopup = new ListPopupWindow(this.activity);
        // A quarter of the screen wide, anchored under seasonTitle and filled from
        // FOUR_SEASON_TIME_SELECT_CONTENT.
        this.seasonPopup.setWidth((int) DimensionTextUtility.getScreenWidth(this.activity) * 1 / 4);
        this.seasonPopup.setModal(true);//是否蓋在上面
        this.seasonPopup.setAnchorView(this.seasonTitle);
        this.seasonPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));
        this.seasonPopup.setAdapter(new SeasonPopupAdapter(this, this.seasonItems, false));

        this.seasonPopup.setOnDismissListener(new SeasonDismissListener(this));

        // _______________________________________ 折線圖
        this.trendLayout = (LinearLayout) this.rootView.findViewById(ViewIds.trend_layout);// 折線圖布局
        // Height is one third of the screen height minus twice 14 dp, with each term truncated to
        // int first; for example, 1920 px with scaleDp(14) = 42 gives 640 - 84 = 556.
        this.trendLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(this.activity) / 3 - (int) DimensionTextUtility.scaleDp(activity, 14) * 2;

        this.trendView = new ProfitLossChart(this.activity);
        // Chart touches go to TrendTouchListener2, which also passes each event on to the chart
        // itself.
        this.trendView.setOnTouchListener(new TrendTouchListener2(this));
        this.trendLayout.addView(this.trendView);

        if(this.showChart) {
            this.trendLayout.setVisibility(View.GONE);
        } else {
            this.trendLayout.setVisibility(View.VISIBLE);
        }
        // _______________________________________ listView

        this.listView = (ListView) this.rootView.findViewById(ViewIds.basedata_listview);
        // trendAdapter shares trendView, and its selection callback TrendSelectListener2
        // highlights the chosen item in the chart; the list view is bound to trendAdapter at the
        // end of this method.
        this.listAdapter = new ProfitAbilityAdapter(this);
        this.trendAdapter = new FourSeasonAdapter(this.activity, this.trendView);
        this.trendAdapter.setSelectListener(new TrendSelectListener2(this));
        this.contentLayout = (LinearLayout) this.rootView.findViewById(ViewIds.content_layout);
        this.noDataLabel = (TextView) this.rootView.findViewById(ViewIds.no_data_text);
        this.noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        this.noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 16));

        this.listView.setAdapter(this.trendAdapter);
        return this.rootView;
    }

    @Override
    public void refresh() {
        super.refresh();

        // requestState is reset and the time index reread before each query, so a changed stored
        // value is picked up on every refresh.
        this.requestState = 0;
        this.seasonIndex = super.getIntCapped("commonFourSeasonTimeIndex", 0, 4);
        // AppState.isUseRdx chooses between the HTTP query answered by profitCallback and the "S"
        // query answered by fallbackCallback.
        if(AppState.isUseRdx()) {
            this.requestFinRatio();
        } else {
            this.requestFinRatioAlt();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending message and callback, so messages already queued are
        // not handled after the views are gone.
        this.handler.removeCallbacksAndMessages(null);
    }

    final void requestFinRatio() {
        // buildRdxQuery pairs the telegram name with stockId, and the response arrives at
        // ProfitLossCallback2.
        String telegram = TelegramRequestBuilder.getInstance().buildRdxQuery(QUERY_TELEGRAM_NAME_ALT, this.stockId);
        int returnCode = PublishTelegram.getInstance().queryHttp(telegram, this.profitCallback);
        // A negative return code is turned into a message by getResString and shown, and the
        // host's data is then cleared.
        if(returnCode < 0) {
            ToastUtility.showToast(this.activity, this.getResString(returnCode));
            this.host.clearData();
        }
    }

    final void requestFinRatioAlt() {
        String telegram = TelegramRequestBuilder.getInstance().buildQuery(QUERY_TELEGRAM_NAME_ALT, this.stockId);
        // Uses the same telegram name, built with buildQuery and sent through query with "S" as
        // the first argument; the response goes to TelegramResponseListener2.
        int returnCode = PublishTelegram.getInstance().query("S", telegram, this.fallbackCallback);

        // Unlike requestFinRatio, a negative code here only shows the toast and leaves the host's
        // data untouched.
        if(returnCode < 0) {
            ToastUtility.showToast(this.activity, this.getResString(returnCode));
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);
        if(DEBUG) {
            Log.d(TAG, "setSTKItem");
        }
        // A null code becomes an empty id rather than null, so later queries and
        // onSaveInstanceState get a non-null id from this path.
        if(item.code != null) {
            this.stockId = item.code;
        } else {
            this.stockId = "";
        }
        // Parsed data for the previous stock is dropped, and both copies stay null until the next
        // response arrives.
        this.profitLoss = null;
        this.profitLossCopy = null;
    }

    public ArrayList<NativeProfitLossItem> getDisplayItems(NativeProfitLoss profitLoss) {
        // Four cases from picMode and functionItemIndex: true/0 gives pic_unit_q, true/1 gives
        // pic_total and false/0 gives list_unit_q; every other pair, including any index other
        // than 0 or 1, gives list_total. The chosen list's clone() is returned rather than the
        // field itself, and profitLoss must not be null.
        return this.picMode && this.functionItemIndex == 0 ? (ArrayList) (profitLoss.pic_unit_q.clone()) : (this.picMode && this.functionItemIndex == 1
                ? (ArrayList) (profitLoss.pic_total.clone()) : (!this.picMode && this.functionItemIndex == 0 ? (ArrayList) (profitLoss.list_unit_q.clone()) : (ArrayList) (profitLoss.list_total.clone())));
    }
}
