/*
 * Shows broker net buy and sell figures for one stock in a two-tab layout, with a day-range
 * spinner and a column-title popup. onCreate restores the stock id and reads the remembered tab,
 * day and title indices from preferences. onCreateView then builds every view and popup from
 * config properties. Data is fetched in onResume only when seeMore is set, or in refresh, which
 * re-runs the active tab's click handler. Replies come through two ResponseHandler callbacks and a
 * Handler whose pending messages are cleared in onDestroyView, and selecting another stock drops
 * both cached dealer results.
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
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeSpNewDealer;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

/**
 * NativeAfter基本面
 * 買賣超
 */
public class NativeBrokerageFragment extends NativeAfterBaseFragment {

    /**
     * TAG also prefixes every preference key below, so changing it means previously saved choices
     * are no longer found.
     */
    static String TAG = ProfitLossFragment.class.getSimpleName();
    static boolean debugEnabled = false;

    private TextView item1Label;
    protected TextView dateLabel;
    private TextView item3Label;
    private TextView item4Label;

    private TextView subjectLabel;
    TextView q1Label;
    TextView q2Label;
    TextView q3Label;
    TextView q4Label;
    private final int colorSelectedTitle = 0xFFA3AEB2;
    private final int colorUnselectedTitle = 0xFFE1E1E1;
    private final int colorDimmedTitle = 0xFF777E81;

    int subjectIndex; // 會改變的subject index
    private int subjectDefault = 0; // 會改變的subject index 預設值
    /**
     * Inclusive cap passed to getIntCapped for subjectIndex: a stored 0 or 1 is kept, anything
     * larger resets to subjectDefault.
     */
    private int subjectCount = 1; // 會改變的subject index 數目
    int selectFunctionIndex; // 會改變的select function index
    private int functionDefault = 0; // 會改變的select function index 預設值
    /**
     * Inclusive cap for selectFunctionIndex, so stored values 0 through 3 are accepted and the day
     * list from config must have an entry for each of them.
     */
    private int functionCount = 3; // 會改變的select function index 數目

    /**
     * Both popups are created in onCreateView, so the listeners that show or dismiss them work
     * only after that has run.
     */
    ListPopupWindow dayPopup, subjectPopup;
    LinearLayout quarterItemLayout, contentLayout;
    protected ListView listView;
    protected View rootView;

    DratetoButton incomeButton, yearButton;
    protected boolean incomeMode = true; // 會改變的mode的預設值
    private boolean incomeDefault = true; // 會改變的mode的預設值

    protected String stockId;
    private int[] tabColors = new int[]{0xFF0C8BCF, 0xFFE44736, 0xFFFFAF00};

    private final int modeIncome = 0; // 收益
    private final int modeYear = 1; // 年
    private View notSupportView;

    //Properties
    private String[] dealerInoutTitles;
    /**
     * Day-range labels split on commas from config; selectFunctionIndex picks the one shown on the
     * spinner.
     */
    String[] dealerDays;
    private int itemWidth = 0;

    //Drawable
    Drawable dayOpenIcon, dayCloseIcon, quarterOpenIcon, quarterCloseIcon;

    //View
    TextView daySpinnerText;

    //Adapter
    protected DealerAdapter listAdapter;

    /**
     * Cached results for the two tabs; onItemSelected sets both to null when the stock changes.
     */
    protected NativeSpNewDealer incomeDealer, yearDealer;

    Handler handler;
    private ResponseHandler dealerInoutCallback = new DealerCallback(this);
    private ResponseHandler dealerSummaryCallback = new DealerResponseCallback(this);


    /**
     * 建構子
     */
    public NativeBrokerageFragment() {
        // The Handler binds to the constructing thread's Looper, and DealerMessageHandler
        // processes its messages there.
        handler = new Handler(new DealerMessageHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // On first creation a missing stkID argument becomes an empty id; after recreation the
            // saved value is used.
            stockId = getArguments().getString("stkID", "");
        } else {
            stockId = savedInstanceState.getString("stkID");
        }
        // The tab flag and both indices come from TAG-prefixed preference keys, and each index is
        // capped by its count so an out-of-range stored value falls back to index 0.
        incomeMode = getBoolean3(TAG + "income_or_year", incomeDefault);
        selectFunctionIndex = getIntCapped(TAG + "select_function_item", functionDefault, functionCount);
        subjectIndex = getIntCapped(TAG + "change_subject_percent", subjectDefault, subjectCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is requested unless seeMore is set. On the Rdx path a stock not matching code
        // 100054 gets the not-supported view instead of a request; the other path calls
        // requestDealerSummary without that check.
        if (seeMore) {
            if (AppState.isUseRdx()) {
                //依據股票ID 判斷是否有買賣超
                boolean hasBrokerage = AppHelper.isCodeInList(activity, stockItem, "100054");
                if (hasBrokerage) {
                    contentLayout.setVisibility(View.VISIBLE);
                    notSupportView.setVisibility(View.GONE);
                    requestDealerDetail();
                } else {
                    contentLayout.setVisibility(View.GONE);
                    notSupportView.setVisibility(View.VISIBLE);
                }
            } else {
                requestDealerSummary();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("stkID", stockId);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded here unconditionally because onCreateView runs before onResume, whose once-only
        // load would come too late for the labels built below.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        itemWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;
        // Each semicolon-separated entry is one title set; its comma-separated parts fill the
        // column headers, and subjectIndex picks the set.
        dealerInoutTitles = configProps.getProperty("STOCK_DEALER_INOUT_TITLE", "").split(";");

        rootView = inflater.inflate(LayoutIds.native_brokerage_buy_sell, container, false);
        rootView.setBackgroundColor(0xFF111416);

        //tab
        int btnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 30) - 10.0F) / 3;
        LinearLayout tabLayout = (LinearLayout) rootView.findViewById(ViewIds.tab_layout);
        tabLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        daySpinnerText = (TextView) rootView.findViewById(ViewIds.spinner_item_text);
        daySpinnerText.setBackgroundColor(colorBackground);
        daySpinnerText.setTextColor(colorText);
        daySpinnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        daySpinnerText.getLayoutParams().width = btnWidth;
        daySpinnerText.setOnClickListener(new DaySpinnerClickListener(this));
        // Explicit bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, relies on bounds already set on each drawable.
        dayOpenIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        dayOpenIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        dayCloseIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        dayCloseIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        dayPopup = new ListPopupWindow(activity);
        dayPopup.setWidth(((int) DimensionTextUtility.getScreenWidth(activity)) * 1 / 2);
        dayPopup.setModal(true);
        dayPopup.setAnchorView(daySpinnerText);
        dayPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(activity, 12));

        // dealerDays must have an entry at selectFunctionIndex, or the setText just after this
        // throws.
        dealerDays = configProps.getProperty("STOCK_DEALER_INOUT_DAYS", "").split(",");
        daySpinnerText.setText(dealerDays[selectFunctionIndex]);
        daySpinnerText.setCompoundDrawables(null, null, dayOpenIcon, null);
        //選單數字
        dayPopup.setAdapter(new SubjectPopupAdapter(this, dealerDays, true));
        dayPopup.setOnDismissListener(new DaySpinnerDismissListener(this));

        quarterItemLayout = (LinearLayout) rootView.findViewById(ViewIds.quarter_item);
        incomeButton = (DratetoButton) rootView.findViewById(ViewIds.the_income);
        yearButton = (DratetoButton) rootView.findViewById(ViewIds.the_year);


        incomeButton.setText("\u8cb7\u8d85\u5238\u5546");
        incomeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        incomeButton.getLayoutParams().width = btnWidth;
        incomeButton.setTextColor(colorText);
        incomeButton.setOnClickListener(new IncomeTabClick(this));

        yearButton.setText("\u8ce3\u8d85\u5238\u5546");
        yearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 13));
        yearButton.setTextColor(colorSelectedTitle);
        yearButton.getLayoutParams().width = btnWidth;
        yearButton.setOnClickListener(new YearTabClick(this));

        // Buttons are painted from the restored incomeMode: the active tab gets the pressed
        // background and colorText, and the other gets the plain background and
        // colorSelectedTitle.
        if (incomeMode) {
            incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            incomeButton.setTextColor(colorText);
            yearButton.setTextColor(colorSelectedTitle);
            yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        } else {
            yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            yearButton.setTextColor(colorText);
            incomeButton.setTextColor(colorSelectedTitle);
            incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        }

        //買賣15
        item1Label = (TextView) rootView.findViewById(ViewIds.lab_item1);
        item1Label.setVisibility(View.GONE);

        dateLabel = (TextView) rootView.findViewById(ViewIds.lab_item2);
        // The date label spans half the screen width.
        dateLabel.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F);
        dateLabel.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 16);
        dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 14));
        dateLabel.setTextColor(0xFFFFB600);

        item3Label = (TextView) rootView.findViewById(ViewIds.lab_item3);
        item3Label.setVisibility(View.GONE);


        //listview
        item4Label = (TextView) rootView.findViewById(ViewIds.lab_item4);
        item4Label.setVisibility(View.GONE);
        ((LinearLayout) rootView.findViewById(ViewIds.list_item)).setBackgroundColor(colorRowBackground);
        subjectLabel = (TextView) rootView.findViewById(ViewIds.item_subject);
        subjectLabel.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        subjectLabel.setTextColor(colorGrey);

        // The chosen title set must have at least three parts; whether it has a fourth decides the
        // column layout further down.
        String[] inoutItem = dealerInoutTitles[subjectIndex].split(",");

        q1Label = (TextView) rootView.findViewById(ViewIds.item_q1);
        q1Label.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        q1Label.setText(inoutItem[0]);
        q1Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
        q1Label.setTextColor(colorGrey);
        q1Label.setBackgroundColor(colorGroupBackground);
        q1Label.setGravity(Gravity.RIGHT);


        q2Label = (TextView) rootView.findViewById(ViewIds.item_q2);
        q2Label.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        q2Label.setText(inoutItem[1]);
        q2Label.setTextColor(colorGrey);
        q2Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
        q2Label.setBackgroundColor(colorGroupBackground);
        q2Label.setGravity(Gravity.RIGHT);


        q3Label = (TextView) rootView.findViewById(ViewIds.item_q3);
        q3Label.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        q3Label.setText(inoutItem[2]);
        q3Label.setTextColor(colorGrey);
        q3Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
        q3Label.setBackgroundColor(colorGroupBackground);
        q3Label.setGravity(Gravity.RIGHT);


        q4Label = (TextView) rootView.findViewById(ViewIds.item_q4);
        q4Label.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 18);
        q4Label.setGravity(Gravity.RIGHT);
        // With four titles all four columns show. With three, q3 is hidden and its title goes to
        // q4, so "a,b,c" shows a, b and c in q1, q2 and q4, and the icon column always holds the
        // last title.
        if (inoutItem.length > 3) {
            q3Label.setVisibility(View.VISIBLE);
            q4Label.setText(inoutItem[3]);
        } else {
            q3Label.setVisibility(View.GONE);
            q4Label.setText(inoutItem[2]);
        }
        q4Label.setTextColor(colorGrey);
        q4Label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 12));
        q4Label.setBackgroundColor(colorGroupBackground);
        // Taps on the whole header row go to ShowPopupClick; q4 is given the quarter icon pair.
        quarterItemLayout.setOnClickListener(new ShowPopupClick(this));
        quarterOpenIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        quarterOpenIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));
        quarterCloseIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        quarterCloseIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 12));

        subjectLabel.setText("\u5238\u5546");
        q4Label.setCompoundDrawables(null, null, quarterOpenIcon, null);
        q4Label.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));

        subjectPopup = new ListPopupWindow(activity);
        // For example, a 1080 px screen gives an 864 px wide popup shifted right by 216 - 10 = 206
        // px from the subject label.
        subjectPopup.setWidth(((int) DimensionTextUtility.getScreenWidth(activity)) * 8 / 10);
        subjectPopup.setModal(true);
        subjectPopup.setAnchorView(subjectLabel);
        subjectPopup.setHorizontalOffset(((int) DimensionTextUtility.getScreenWidth(activity)) * 2 / 10 - 10);
        // Built from the same title sets as the column headers, and PopupDismissListener handles
        // its closing.
        subjectPopup.setAdapter(new TabPopupAdapter(this, dealerInoutTitles, false));
        subjectPopup.setOnDismissListener(new PopupDismissListener(this));

        //ListView
        listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
        listAdapter = new DealerAdapter(this);
        listView.setAdapter(listAdapter);


        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);

        noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

        notSupportView = rootView.findViewById(ViewIds.view_not_support);
        notSupportView.setBackgroundColor(0xFF000000);
        ((TextView)notSupportView.findViewById(ViewIds.text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        ((TextView)notSupportView.findViewById(ViewIds.text)).setText(props.getProperty("FUNCTION_NOT_SUPPORT_2"));
        
        return rootView;
    }

    @Override
    public void refresh() {
        super.refresh();
        //依據股票ID 判斷是否有買賣超
        boolean hasBrokerage = AppHelper.isCodeInList(activity, stockItem, "100054");
        if (hasBrokerage) {
            contentLayout.setVisibility(View.VISIBLE);
            notSupportView.setVisibility(View.GONE);
            if (incomeMode) {
                incomeButton.performClick();
            } else {
                yearButton.performClick();
            }
        } else {
            contentLayout.setVisibility(View.GONE);
            notSupportView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every pending message and callback so nothing queued runs against the destroyed
        // views.
        handler.removeCallbacksAndMessages(null);
    }

    final void requestDealerDetail() {
        // Query type 1 means the income tab and 2 the year tab, passed as a string argument.
        int queryType = incomeMode ? 1 : 2;
        String path = TelegramRequestBuilder.getInstance().getSubscribeCommand("SpNewDealer", stockId, String.valueOf(queryType));
        int errorCode = PublishTelegram.getInstance().queryHttp(path, dealerInoutCallback);
        // A negative code is reported by toast, and this path also calls host.clearData, which the
        // summary request does not.
        if (errorCode < 0) {
            ToastUtility.showToast(activity, getResString(errorCode));
            host.clearData();
        }
    }

    /**
     * Uses the query command over channel "S" rather than the HTTP subscription; the reply goes to
     * dealerSummaryCallback.
     */
    final void requestDealerSummary() {
        int queryType = incomeMode ? 1 : 2;
        String path = TelegramRequestBuilder.getInstance().getQueryCommand("SpNewDealer", stockId, String.valueOf(queryType));
        int errorCode = PublishTelegram.getInstance().query("S", path, dealerSummaryCallback);
        if (errorCode < 0) {
            ToastUtility.showToast(activity, getResString(errorCode));
        }
    }

    public void showDealerDate(NativeSpNewDealer dealer) {
        dateLabel.setText("\u8cb7\u8ce3\u8d8515\u5927  " +dealer.date);
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        super.onItemSelected(stkItem);
        if (debugEnabled)
            Log.d(TAG, "setSTKItem");
        // A null code becomes an empty id, and both cached dealers are dropped so the old stock's
        // results are not reused.
        if (stkItem.code != null) {
            stockId = stkItem.code;
        } else {
            stockId = "";
        }
        incomeDealer = null;
        yearDealer = null;
    }

}
