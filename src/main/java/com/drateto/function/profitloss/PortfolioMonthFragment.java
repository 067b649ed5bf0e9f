/*
 * Shows a stock's portfolio data, one entry per month, under a month tab and a year tab, each with
 * a chart area above a data list. onCreate restores the stock id and the saved chart and tab
 * flags. onCreateView builds and sizes the views and attaches the listener classes, which then
 * change this fragment's package-private fields directly. refresh() sends the query, either HTTP
 * or streamed depending on AppState.isUseRdx, and replays the saved tab's click. Responses arrive
 * in the two telegram listeners, which set portfolio, and redraws go through uiHandler messages.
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
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.PMPortfolio;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.chart.PortfolioChart;
import com.drateto.widget.chart.PortfolioPieView;

public class PortfolioMonthFragment extends NativeAfterBaseFragment {
    /**
     * Also prefixes the keys of the stored flags, which keeps them apart from other fragments'
     * keys.
     */
    static String TAG = PortfolioMonthFragment.class.getSimpleName();

    /**
     * True while the month tab is active; stored under TAG+"upTabIndex" and read back in onCreate.
     */
    boolean upTab = true;
    private boolean defaultUpTab = true;
    /**
     * Index into portfolio.items of the month being shown; the month tab resets it to 0 and a tap
     * on the year chart moves it.
     */
    int selectedIndex;
    private View rootView;
    private String stockId;
    DratetoButton monthButton;
    DratetoButton yearButton;
    LinearLayout monthLayout;
    PortfolioPieView monthWheel;
    LinearLayout yearLayout;
    PortfolioChart yearWheel;
    ListView dataListView;
    PortfolioAdapter dataAdapter;
    ImageView switchIcon;
    RelativeLayout listItemLayout;
    TextView monthYearLabel;
    /**
     * Chart visibility flag, flipped by ChartToggleClickListener4 and stored under
     * TAG+"isShowChart".
     */
    boolean showChart;
    private boolean defaultShowChart = false;
    Drawable openIcon;
    Drawable closeIcon;
    ListPopupWindow monthPopup;
    /**
     * Holds one formatted label per portfolio item, or a single "--" placeholder; built in
     * onCreateView.
     */
    String[] monthLabels;

    /**
     * Stays null until a response is parsed; onItemSelected clears it, and so does a failed
     * streamed response.
     */
    PMPortfolio portfolio;

    /* tab selector 與標題字的常數 */
    private final int initialIndex = 0;
    private final int unselectedTabTextColor = 0xFFA3AEB2;
    private final int selectedTabTextColor = 0xFFE1E1E1;
    private final int labelTextColor = 0xFF777E81;

    // content box
    private LinearLayout contentLayout;
    /**
     * A fifth of the screen width, e.g. 216 px on a 1080 px screen.
     */
    private int columnWidth = 0;

    /**
     * singleCallback answers the HTTP query and seriesCallback the streamed one; see refresh.
     */
    private ResponseHandler singleCallback;
    private ResponseHandler seriesCallback;
    static boolean debug = false;
    /**
     * View updates are posted here as what-0 messages handled by ViewUpdateCallback.
     */
    Handler uiHandler;

    public PortfolioMonthFragment() {
        this.singleCallback = new PortfolioTelegramListener(this);
        this.seriesCallback = new PortfolioRawTelegramListener(this);
        // Handler(Callback) binds to the looper of the thread that runs this constructor.
        this.uiHandler = new Handler(new ViewUpdateCallback(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the stock id comes from the arguments, which must be set or
        // getArguments() returns null. On recreation the id comes from what onSaveInstanceState
        // saved.
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            stockId = arguments.getString("stkID", "");
        } else {
            stockId = savedInstanceState.getString("stkID");
        }

        // Restores the flags written by the toggle and tab listeners, falling back to chart hidden
        // and month tab.
        showChart = getBoolean3(TAG + "isShowChart", defaultShowChart);
        upTab = getBoolean3(TAG + "upTabIndex", defaultUpTab);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState branch of onCreate.
        outState.putString("stkID", stockId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(activity)) / 5;
        rootView = inflater.inflate(LayoutIds.native_pm_portfolio_layout, container, false);
        rootView.setBackgroundColor(0xFF111416);

        //region 設定當月與年度tab按鈕的高寬、字體大小，觸發的功能(OnClickListener)等

        final LinearLayout bgLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
        bgLayout.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(activity, 30));

        monthButton = (DratetoButton) rootView.findViewById(ViewIds.the_month);
        yearButton = (DratetoButton) rootView.findViewById(ViewIds.the_year);

        monthButton.setText("當月");
        monthButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));

        // The two tabs share the width left after subtracting the scaled 30 and another 10 px. If
        // scaleDp(30) returns 90 on a 1080 px screen, each tab is (1080 - 90 - 10) / 2 = 490 px.
        int tabWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 30) - 10) / 2;
        monthButton.getLayoutParams().width = tabWidth;
        monthButton.setTextColor(selectedTabTextColor);

        monthButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);

        monthButton.setOnClickListener(new MonthTabClickListener2(this));

        yearButton.setText("年度");
        yearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        yearButton.setTextColor(unselectedTabTextColor);
        yearButton.getLayoutParams().width = tabWidth;
        yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        yearButton.setOnClickListener(new YearTabClickListener2(this));

        // Overrides the month-tab defaults above with the stored tab choice.
        if (upTab) {
            monthButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            monthButton.setTextColor(selectedTabTextColor);
            yearButton.setTextColor(unselectedTabTextColor);
            yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        } else {
            yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            yearButton.setTextColor(selectedTabTextColor);
            monthButton.setTextColor(unselectedTabTextColor);
            monthButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        }

        //endregion

        //region 設定圖表顯示與否的切換ON/OFF鈕按的高寬、背景顏色等

        final RelativeLayout iconBackground = (RelativeLayout) rootView.findViewById(ViewIds.icon_background);
        iconBackground.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
        iconBackground.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        iconBackground.setBackgroundColor(0xFF2C3235);

        switchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
        switchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
        switchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 12);

        if (!showChart) {
            switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }

        // A click flips showChart and then swaps this icon on the UI thread.
        iconBackground.setOnClickListener(new ChartToggleClickListener4(this));

        if (!showChart) {
            switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        } else {
            switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        }

        //endregion

        //region 設定當月與年度按鈕下面的資料標題字的高寬、字體大小、顏色，以及選擇月份的ListPopupWindow
        this.listItemLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.list_item);

        monthYearLabel = (TextView) rootView.findViewById(ViewIds.item_month_year);
        monthYearLabel.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(activity, 18));
        monthYearLabel.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 3.0f);
        monthYearLabel.setTextColor(labelTextColor);


        final TextView moneyLabel = (TextView) rootView.findViewById(ViewIds.money_item);
        moneyLabel.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 3.0f);
        moneyLabel.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(activity, 18));
        moneyLabel.setText("金額(千)");
        moneyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (DimensionTextUtility.scaleDp(activity, 10)));
        moneyLabel.setTextColor(labelTextColor);

        final TextView rateLabel = (TextView) rootView.findViewById(ViewIds.rate_item);
        rateLabel.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 3.0f);
        rateLabel.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(activity, 18));
        rateLabel.setText("比例");
        rateLabel.setTextColor(labelTextColor);
        rateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (DimensionTextUtility.scaleDp(activity, 10)));

        // setCompoundDrawables draws with the drawable's own bounds, so both arrows are sized here
        // before use.
        openIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        openIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        closeIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        closeIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        monthYearLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));

        // With data, the label shows the first date of the selected item as year and month. For
        // example "201503" becomes "2015年03月", which needs at least four characters.
        if (portfolio != null && portfolio.items != null) {
            String year = portfolio.items.get(selectedIndex).list.get(0).date;
            year = year.substring(0, 4) + "年" + year.substring(4) + "月";
            monthYearLabel.setText(year);
        } else {
            monthYearLabel.setText("--");
        }

        // Only a view built on the year tab gets the arrow and the popup opener; on the month tab
        // the label stays plain.
        if (upTab) {
            monthYearLabel.setCompoundDrawables(null, null, null, null);
        } else {
            monthYearLabel.setCompoundDrawables(null, null, openIcon, null);
            monthYearLabel.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
            monthYearLabel.setOnClickListener(new MonthPopupClickListener(this));
        }

        this.monthPopup = new ListPopupWindow(this.activity);
        // Half the screen wide and eight times the scaled 14 high, e.g. 42 * 8 = 336 px.
        this.monthPopup.setWidth((int) DimensionTextUtility.getScreenWidth(this.activity) * 1 / 2);
        this.monthPopup.setHeight((int) DimensionTextUtility.scaleDp(activity, 14) * 8);
        this.monthPopup.setModal(true);
        this.monthPopup.setAnchorView(monthYearLabel);
        this.monthPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));

        monthLabels = new String[1];
        monthLabels[0] = "--";

        // Labels use the same year-month format as the label above; with no data, the popup gets
        // the placeholder array.
        if (portfolio != null && portfolio.items != null) {
            monthLabels = new String[portfolio.items.size()];

            for (int n = 0; n < monthLabels.length; n++) {
                String year = portfolio.items.get(n).list.get(0).date;
                monthLabels[n] = year.substring(0, 4) + "年" + year.substring(4) + "月";
            }

            monthPopup.setAdapter(new DropdownAdapter(this, monthLabels));
        } else {
            monthPopup.setAdapter(new DropdownAdapter(this, monthLabels));
        }

        monthPopup.setOnDismissListener(new MonthPopupDismissListener(this));
        //endregion

        this.monthLayout = (LinearLayout) this.rootView.findViewById(ViewIds.month_layout);
        // A third of the screen height minus two scaled 14 steps, e.g. 1920 / 3 - 2 * 42 = 556 px;
        // the year area uses the same size.
        this.monthLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3 - (int) DimensionTextUtility.scaleDp(activity, 14) * 2;
        this.monthWheel = new PortfolioPieView(this.activity);
        this.monthLayout.addView(this.monthWheel);

        this.yearLayout = (LinearLayout) this.rootView.findViewById(ViewIds.year_layout);
        this.yearLayout.getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 3 - (int) DimensionTextUtility.scaleDp(activity, 14) * 2;
        this.yearWheel = new PortfolioChart(this.activity);
        this.yearLayout.addView(this.yearWheel);
        // Taps on the year chart select a month through MonthTouchListener.
        this.yearWheel.setOnTouchListener(new MonthTouchListener(this));

        //region 設定下方資料表ListView與其adapter，以及無資料時的提示文字

        this.dataListView = (ListView) this.rootView.findViewById(ViewIds.basedata_listview);

        this.dataAdapter = new PortfolioAdapter(this);

        // Binds existing data only; the telegram listeners bind later results.
        if (this.portfolio != null) {
            this.dataAdapter.setPortfolio(this.portfolio);
        }

        this.dataListView.setAdapter(this.dataAdapter);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(ViewIds.content_layout);

        // build no data text view
        this.noDataLabel = (TextView) this.rootView.findViewById(ViewIds.no_data_text);
        // The text comes from the message properties loaded at the top of this method.
        this.noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        this.noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 16));

        //endregion

        return this.rootView;
    }


    @Override
    public void refresh() {
        super.refresh();

        // Rdx mode sends one HTTP query; otherwise a streamed query is sent. Each is answered by
        // its own callback.
        if (AppState.isUseRdx()) {
            this.requestMonthRevenue();
        } else {
            this.requestMonthRevenueStreamed();
        }

        // Replaying the saved tab's click restyles the tabs, rebinds the list and posts a redraw;
        // the month tab also resets selectedIndex to 0.
        if (upTab) {
            monthButton.performClick();
        } else {
            yearButton.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued redraws so that none runs against views of the destroyed layout.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    private void requestMonthRevenue() {
        String message = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewMthRev", stockId);
        int result = PublishTelegram.getInstance().queryHttp(message, this.singleCallback);

        // A negative result is treated as failure: its resource text is toasted and the host data
        // cleared.
        if (result < 0) {
            ToastUtility.showToast(this.activity, this.getResString(result));
            this.host.clearData();
        }
    }

    private void requestMonthRevenueStreamed() {
        String message = TelegramRequestBuilder.getInstance().buildQuery("SpNewMthRev", stockId);
        int result = PublishTelegram.getInstance().query("S", message, this.seriesCallback);

        if (result < 0) {
            ToastUtility.showToast(this.activity, this.getResString(result));
            this.host.clearData();
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);

        if (debug) {
            Log.d(TAG, "setSTKItem");
        }

        // A null code falls back to an empty id, and the old portfolio is dropped until the next
        // response.
        if (item.code != null) {
            this.stockId = item.code;
        } else {
            this.stockId = "";
        }

        this.enabled = true;
        this.portfolio = null;
    }
}
