/*
 * Shows margin loan data for one stock in three modes, each with its own chart, column titles and
 * list columns. refresh sends one of two queries, and their callbacks store the JSON response in
 * package-level fields and post message 0 to the handler. The handler reads those fields plus
 * showMode, selectedIndex and isShowChart to redraw. The tab listeners and the chart toggle write
 * the same fields, persist them under keys prefixed with TAG, and post message 0 as well.
 * onCreateView must have run before any message 0 is handled, because the handler and refreshTabs
 * use the views it assigns.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.BchChart;
import com.drateto.widget.chart.ChangeChart;
import com.drateto.widget.chart.EfhChart;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpNewLoanFragment extends NativeAfterBaseFragment {
    /**
     * TAG is also the prefix of the stored keys for isShowChart, showMode and column4ShowMode, so
     * renaming the class changes those keys and loses the stored choices.
     */
    static String TAG = SpNewLoanFragment.class.getSimpleName();
    static boolean DEBUG = false;

    /**
     * The callbacks and handler are created here rather than in onCreateView, so they outlive view
     * recreation. This Handler constructor binds to the Looper of the thread that builds the
     * fragment.
     */
    public SpNewLoanFragment() {
        telegramCallback = new LoanTelegramCallback(this);
        parsedTelegramCallback = new LoanParsedTelegramCallback(this);
        handler = new Handler(new LoanMessageHandler(this));
    }

    /**
     * bchChart
     */
    BchChart marginChart;

    /**
     * efhChart
     */
    EfhChart collateralChart;

    /**
     * ChangeChart
     */
    ChangeChart ratioChart;

    /**
     * 股票代碼
     */
    private String stkId;
    /**
     * chart view layout
     */
    private LinearLayout chartViewLayout;

    /**
     * title layout
     */
    private LinearLayout titleLayout;

    /**
     * 第一個title
     */
    private TextView firstTitle;

    /**
     * 第二個title
     */
    private TextView secondTitle;

    /**
     * 第三個title
     */
    private TextView thirdTitle;

    /**
     * 第四個title
     */
    TextView fourthTitle;

    /**
     * 內容列表
     */
    ListView basedataListView;

    /**
     * 主要內容layout
     */
    LinearLayout contentLayout;

    /**
     * 資料來源
     */
    DealerRowAdapter listAdapter;

    /**
     * responseJson
     */
    JSONObject responseJson;

    /**
     * item array
     */
    JSONArray itemArray;

    /**
     * columnPopup
     */
    ListPopupWindow columnPopup;

    /**
     * open icon
     */
    Drawable openIcon;

    /**
     * root view
     */
    private View rootView;

    /**
     * tab layout
     */
    LinearLayout tabLayout;

    /**
     * 進出按鈕
     */
    private DratetoButton inoutButton;

    /**
     * 資券餘額按鈕
     */
    private DratetoButton holdButton;

    /**
     * 資券比按鈕
     */
    private DratetoButton ratioButton;

    /**
     * chart switch
     */
    ImageView chartSwitchIcon;

    /**
     * 圖表layout
     */
    LinearLayout chartLayout;

    /**
     * close icon
     */
    Drawable closeIcon;

    /**
     * 各模式的標題
     */
    private String[][] modeTitles;

    /**
     * 第一、第二、第三、第四欄字顏色
     */
    final int[][] modeColors = {
            {0xFF0C8BCF, 0xFFE64D3E, 0xFF777E81, 0xFFFFAF00},
            {0xFF0C8BCF, 0xFFE64D3E, 0xFFFFAF00, 0xFFFFAF00},
            {0xFF0C8BCF, 0xFFFFAF00, 0xFFFFAF00, 0xFF777E81}};

    /**
     * ratio chart bar color
     */
    final int[] ratioBarColors = {0xFF0C8BCF};

    /**
     * second color set passed to the charts
     */
    final int[] highlightColors = {0xFFFFAF00};

    /**
     * 選單字串unselected text顏色
     */
    private final int unselectedTextColor = 0xFFA3AEB2;

    /**
     * 選單字串selected text顏色
     */
    private final int selectedTextColor = 0xFFE1E1E1;

    /**
     * 選單字串title text顏色
     */
    private final int titleTextColor = 0xFF777E81;

    /**
     * 欄位寬度
     */
    private int columnWidth = 0;

    /**
     * is show chart
     */
    boolean isShowChart = true;

    /**
     * default show chart
     */
    private boolean defaultShowChart = true;

    /**
     * show mode
     */
    int showMode = 0;

    /**
     * default show mode
     */
    private int defaultShowMode = 0;

    /**
     * max show mode
     */
    private int maxShowMode = 2;

    /**
     * column 4 show mode
     */
    int column4ShowMode = 0;

    /**
     * default column 4 show mode
     */
    private int defaultColumn4ShowMode = 0;

    /**
     * max column 4 show mode
     */
    private int maxColumn4ShowMode = 1;

    /**
     * column 4 titles
     */
    private String[] column4Titles = new String[]{"股價", "股價幅度"};

    /**
     * selected index
     */
    int selectedIndex = -1;

    /**
     * mode index 0.
     */
    private final int modeIndex0 = 0;

    /**
     * mode index 1.
     */
    private final int modeIndex1 = 1;

    /**
     * mode index 2.
     */
    private final int modeIndex2 = 2;

    /**
     * max selectable items
     */
    protected int maxSelectableItems = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start takes the stock id from the arguments, with "" if it is absent. A restore
        // takes the value saved in onSaveInstanceState, and Bundle.getString returns null if that
        // key is missing.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            stkId = args.getString("stkID", "");
        } else {
            stkId = savedInstanceState.getString("stkID");
        }

        // Reads the choices persisted by the tab and toggle listeners. showMode and
        // column4ShowMode are read with maximums 2 and 1, the last valid rows of modeTitles and
        // column4Titles.
        isShowChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
        showMode = getIntCapped(TAG + "showMode", defaultShowMode, maxShowMode);
        column4ShowMode = getIntCapped(TAG + "column4ShowMode", defaultColumn4ShowMode, maxColumn4ShowMode);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // props is loaded here because noDataLabel's text and the callbacks' timeout toast both
        // read it.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // The screen width is cast to int before dividing by 5, so a 1080-pixel screen gives 216.
        // This is the same width given to columnPopup.
        columnWidth = ((int) (DimensionTextUtility.getScreenWidth(activity)) / 5);
        rootView = inflater.inflate(LayoutIds.native_sp_new_loan_layout, container, false);
        rootView.setBackgroundColor(0xFF111416);

        // Example: with a 1080-pixel screen and scaleDp(30) of 90, each tab button is (1080 - 90 -
        // 10) / 4 = 245 pixels. The 30dp matches the chart-toggle square set below.
        int tabButtonWidth = (int) (DimensionTextUtility.getScreenWidth(activity)
                - DimensionTextUtility.scaleDp(activity, 30) - 10) / 4;

        tabLayout = rootView.findViewById(ViewIds.tab_layout);
        tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);

        inoutButton = rootView.findViewById(ViewIds.inout);
        inoutButton.setText("進出");
        inoutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        // The tag is the mode index. The click listeners cast it back with (int) and store it as
        // showMode, so the tags must stay 0, 1 and 2.
        inoutButton.setTag(modeIndex0);
        inoutButton.getLayoutParams().width = tabButtonWidth;
        inoutButton.setOnClickListener(new InOutClickListener2(this));

        holdButton = rootView.findViewById(ViewIds.hold);
        holdButton.setText("資券餘額");
        holdButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        holdButton.setTag(modeIndex1);
        holdButton.getLayoutParams().width = tabButtonWidth;
        holdButton.setOnClickListener(new HoldClickListener2(this));

        ratioButton = rootView.findViewById(ViewIds.ratio);
        ratioButton.setText("資券比");
        ratioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        ratioButton.setTag(modeIndex2);
        ratioButton.getLayoutParams().width = tabButtonWidth;
        ratioButton.setOnClickListener(new RatioClickListener(this));

        // The last child is skipped and every earlier one is cast to DratetoButton. Child position
        // is compared with showMode, so the tab order in the layout must match the mode indexes.
        // LoanMessageHandler repeats this loop.
        for (int count = 0; count < tabLayout.getChildCount() - 1; count++) {
            if (count == showMode) {
                tabLayout.getChildAt(count).setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                ((DratetoButton) tabLayout.getChildAt(count)).setTextColor(selectedTextColor);
            } else {
                tabLayout.getChildAt(count).setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                ((DratetoButton) tabLayout.getChildAt(count)).setTextColor(unselectedTextColor);
            }
        }

        RelativeLayout iconBackground = rootView.findViewById(ViewIds.icon_background);
        iconBackground.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
        iconBackground.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        iconBackground.setBackgroundColor(0xFF2C3235);

        chartSwitchIcon = rootView.findViewById(ViewIds.icon_diagram_list_switch);
        chartSwitchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
        chartSwitchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);
        if (isShowChart) {
            chartSwitchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        } else {
            chartSwitchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        }

        // The whole 30dp background square takes the clicks, not just the smaller icon inside it.
        iconBackground.setOnClickListener(new ChartToggleClickListener6(this));

        chartLayout = rootView.findViewById(ViewIds.chart_layout);

        chartViewLayout = rootView.findViewById(ViewIds.chart_view_layout);
        // Example: a 1920-pixel-high screen with scaleDp(14) of 42 gives 640 - 84 = 556 pixels for
        // the charts.
        chartViewLayout.getLayoutParams().height = (int) (DimensionTextUtility.getScreenHeight(activity)) / 3
                - ((int) DimensionTextUtility.scaleDp(activity, 14)) * 2;

        // All three charts go into one container, and message 0 makes one of them visible and sets
        // the other two GONE.
        marginChart = new com.drateto.widget.chart.BchChart(activity);
        marginChart.setOnTouchListener(new LeftPaneTouchListener(this));

        chartViewLayout.addView(marginChart);

        collateralChart = new com.drateto.widget.chart.EfhChart(activity);
        collateralChart.setOnTouchListener(new MidPaneTouchListener(this));

        chartViewLayout.addView(collateralChart);

        ratioChart = new ChangeChart(activity);
        ratioChart.setOnTouchListener(new RightPaneTouchListener(this));

        chartViewLayout.addView(ratioChart);

        // The initial visibility follows the restored flag, and message 0 sets it again once data
        // arrives.
        if (isShowChart) {
            chartLayout.setVisibility(View.VISIBLE);
        } else {
            chartLayout.setVisibility(View.GONE);
        }

        String circle = activity.getResources().getString(StringIds.Circle);

        // Each row holds five entries: index 0 feeds dateTitle, 1 to 3 feed the next three titles,
        // and 4 feeds the fourth title outside mode 0.
        modeTitles = new String[3][4];
        modeTitles[modeIndex0] = new String[]{"日期", circle + "融資", circle + "融券", "資券相抵", "股價,股價幅度"};
        modeTitles[modeIndex1] = new String[]{"日期", circle + "融資餘額", circle + "融券餘額", circle + "股價", "股價幅度"};
        modeTitles[modeIndex2] = new String[]{"日期", circle + "資券比", circle + "股價", "股價幅度", ""};

        titleLayout = rootView.findViewById(ViewIds.list_view_title);
        titleLayout.setBackgroundColor(0xFF090A0B);
        TextView dateTitle = titleLayout.findViewById(ViewIds.date_title);
        dateTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        dateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));
        dateTitle.setTextColor(0xFF777E81);
        // dateTitle is set only here and refreshTabs never touches it. That works because index 0
        // is "日期" in every mode.
        dateTitle.setText(modeTitles[showMode][0]);

        firstTitle = titleLayout.findViewById(ViewIds.first_title);
        firstTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        firstTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));

        secondTitle = titleLayout.findViewById(ViewIds.second_title);
        secondTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        secondTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));

        thirdTitle = titleLayout.findViewById(ViewIds.third_title);
        thirdTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        thirdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));

        fourthTitle = titleLayout.findViewById(ViewIds.fourth_title);
        fourthTitle.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        fourthTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 11));

        // Bounds are set by hand because setCompoundDrawables draws with the drawable's own
        // bounds; here they are 10 by 8 dp.
        openIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        openIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 10), (int) DimensionTextUtility.scaleDp(activity, 8));

        closeIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        closeIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 10), (int) DimensionTextUtility.scaleDp(activity, 8));

        fourthTitle.setOnClickListener(new PopupAnchorClickListener(this));

        // refreshTabs needs modeTitles, the four title views and openIcon, all of which are
        // assigned above.
        refreshTabs();

        columnPopup = new ListPopupWindow(activity);
        columnPopup.setWidth((int) DimensionTextUtility.getScreenWidth(activity) / 5);
        columnPopup.setModal(true);
        columnPopup.setAnchorView(fourthTitle);
        // The popup lists column4Titles, the two entries that column4ShowMode indexes.
        columnPopup.setAdapter(new OptionListAdapter2(this, column4Titles));
        columnPopup.setOnDismissListener(new PopupDismissListener5(this));

        basedataListView = rootView.findViewById(ViewIds.basedata_listview);
        listAdapter = new DealerRowAdapter(this);

        // When the view is recreated the fragment still holds the last response, so the list fills
        // again without a new request.
        if (responseJson != null) {
            listAdapter.setData(responseJson, showMode);
        }

        basedataListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        basedataListView.setAdapter(listAdapter);

        contentLayout = rootView.findViewById(ViewIds.content_layout);

        noDataLabel = rootView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

        return rootView;
    }

    @Override
    public void refresh() {
        super.refresh();

        // AppState.isUseRdx picks the query path. Each path has its own callback, which reads the
        // body either from data.symbol or from the decoded payload.
        if (AppState.isUseRdx()) {
            requestLoanData();
        } else {
            requestLoanDataFallback();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping queued messages keeps pending 0, 1 and 2 messages from being handled after the
        // view is destroyed. A response that arrives later still posts a new message 0.
        handler.removeCallbacksAndMessages(null);
    }

    private ResponseHandler telegramCallback;

    private void requestLoanData() {
        String telegram = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewLoan", stkId);

        // A negative return counts as failure. Its code selects the toast text through
        // getResString, and host.clearData runs as the callback would do on a response.
        int ret = PublishTelegram.getInstance().queryHttp(telegram, telegramCallback);

        if (ret < 0) {
            ToastUtility.showToast(activity, getResString(ret));
            host.clearData();
        }
    }

    private ResponseHandler parsedTelegramCallback;

    private void requestLoanDataFallback() {
        String telegram = TelegramRequestBuilder.getInstance().getQueryCommand("SpNewLoan", stkId, "1");

        // Unlike requestLoanData, a failure here only shows the toast; host.clearData is not
        // called.
        int ret = PublishTelegram.getInstance().query("S",telegram, parsedTelegramCallback);

        if (ret < 0) {
            ToastUtility.showToast(activity, getResString(ret));
        }
    }


    @Override
    public void onItemSelected(STKItem stock) {
        super.onItemSelected(stock);

        if (DEBUG) {
            Log.d(TAG, "setSTKItem");
        }

        // A null code is stored as "".
        if (stock.code != null) {
            stkId = stock.code;
        } else {
            stkId = "";
        }

        // The previous stock's response and items are dropped and the adapter is emptied. No
        // redraw message is posted here.
        responseJson = null;
        itemArray = null;
        listAdapter.setData(responseJson, showMode);
    }

    Handler handler;

    /**
     * Applies the titles and colors for showMode to the header columns. showMode must be 0 to 2
     * and column4ShowMode 0 or 1, the bounds of modeTitles, modeColors and column4Titles. Example:
     * showMode 1 gives "融資餘額", "融券餘額" and "股價", each with the circle prefix, plus a plain "股價幅度".
     */
    final void refreshTabs() {
        firstTitle.setTextColor(modeColors[showMode][0]);
        firstTitle.setText(modeTitles[showMode][1]);
        secondTitle.setTextColor(modeColors[showMode][1]);
        secondTitle.setText(modeTitles[showMode][2]);
        thirdTitle.setTextColor(modeColors[showMode][2]);
        thirdTitle.setText(modeTitles[showMode][3]);
        fourthTitle.setTextColor(modeColors[showMode][3]);

        // Only mode 0 offers the switchable fourth column, with the open arrow on fourthTitle,
        // which also anchors columnPopup. The other modes use their fixed entry at index 4 and no
        // arrow.
        if (showMode == modeIndex0) {
            fourthTitle.setText(column4Titles[column4ShowMode]);
            fourthTitle.setCompoundDrawables(null, null, openIcon, null);
            fourthTitle.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
        } else {
            fourthTitle.setText(modeTitles[showMode][4]);
            fourthTitle.setCompoundDrawables(null, null, null, null);
        }

        // In mode 2 the fourth title is hidden, and its modeTitles entry there is the empty
        // string.
        if (showMode == modeIndex2) {
            fourthTitle.setVisibility(View.GONE);
        } else {
            fourthTitle.setVisibility(View.VISIBLE);
        }
    }
}
