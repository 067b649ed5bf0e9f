/*
 * Shows a holdings summary and list for the stock in stockId, with buy and sell tabs, a
 * profit-loss spinner popup and a subject popup. onCreate sets stockId and subjectIndex,
 * onCreateView builds and sizes the views, and refresh sends the query over HTTP or over the
 * socket path. Replies arrive at HoldingsResponseCallback or HoldingsStringResponseCallback, which
 * store holdingsData and post what=0 messages to uiHandler. UiUpdateCallback then fills the labels
 * and the list adapter on the handler's thread. The listener classes read and write this
 * fragment's package-private fields, so onCreateView must have run before any of them fires.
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
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeSpNewPHold;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

public class StockProfitFragment extends NativeAfterBaseFragment {
    /**
     * Gates the debug Log.d calls here and in the reply callbacks; it is off by default.
     */
    static boolean debugLogEnabled = false;
    /**
     * The tag is built from ProfitLossFragment's name and also prefixes the key read by
     * getIntCapped in onCreate.
     */
    static String logTag = ProfitLossFragment.class.getSimpleName();
    Drawable spinnerOpenIcon;
    Drawable spinnerCloseIcon;
    Drawable subjectOpenIcon;
    Drawable subjectCloseIcon;
    ListPopupWindow subjectPopup;
    ListPopupWindow spinnerPopup;
    /**
     * Entries of the STOCK_DIRECTOR_GET_STOCK config value, split on ';'. Each entry is later
     * split on ',' and must give at least three parts for the q1 to q3 headers.
     */
    String[] subjectNames;
    /**
     * Index into subjectNames; both tab listeners reset it to 0.
     */
    int subjectIndex;
    /**
     * Labels from STOCK_PROFIT_LOSS_ITEM split on ','; profitLossIndex picks the one shown on
     * spinnerText.
     */
    String[] profitLossItems;
    /**
     * The last parsed holdings reply. It is null until a reply succeeds, and again after
     * onItemSelected or a failed socket reply. When it is non-null, the sell tab re-posts it
     * instead of querying.
     */
    NativeSpNewPHold holdingsData;
    int profitLossIndex;
    private ListView listView;
    QualityItemAdapter holdingsAdapter;
    private View rootView;
    LinearLayout contentLayout;
    private TextView subjectText;
    TextView spinnerText;
    DratetoButton buyButton;
    DratetoButton sellButton;
    TextView q1Text;
    TextView q2Text;
    TextView q3Text;
    private LinearLayout quarterLayout;
    TextView labelItem1;
    TextView labelItem2;
    TextView labelItem3;
    TextView labelItem4;
    private int columnWidth;
    /**
     * True for the buy tab and false for the sell tab; UiUpdateCallback puts back q3Text's icon
     * only when it is false.
     */
    boolean buyMode;
    /**
     * Created with a UiUpdateCallback in the constructor, so it runs on the looper of the thread
     * that built the fragment. what=0 updates the holdings views and what=1 refreshes the list
     * adapter.
     */
    Handler uiHandler;
    private final int stateNone;
    private final int stateSelected;
    private String stockId;
    private final int colorAccent2;
    private final int colorNormal;
    private final int colorMuted2;
    private final int colorAccentAlt;
    private int defaultSubjectIndex;
    private int fallbackSubjectIndex;
    /**
     * Both callbacks are created once and reused for every request, the first for HTTP and the
     * second for the socket path.
     */
    private ResponseHandler telegramCallback;
    private ResponseHandler stringCallback;

    public StockProfitFragment() {
        this.colorAccent2 = -6050126;
        this.colorNormal = -1973791;
        this.colorMuted2 = -8946047;
        this.colorAccentAlt = -6050126;
        this.stateNone = 0;
        this.stateSelected = 1;
        this.telegramCallback = new HoldingsResponseCallback(this);
        this.stringCallback = new HoldingsStringResponseCallback(this);
        this.columnWidth = 0;
        this.buyMode = true;
        this.defaultSubjectIndex = 0;
        this.fallbackSubjectIndex = 1;
        this.profitLossIndex = 0;
        this.uiHandler = new Handler(new UiUpdateCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh instance reads stkID from its arguments, with an empty string if it is absent; a
        // recreated one takes the value saved by onSaveInstanceState.
        if (savedInstanceState == null) {
            this.stockId = getArguments().getString("stkID", "");
        } else {
            this.stockId = savedInstanceState.getString("stkID");
        }
        // The key is logTag + "change_subject_percent", with defaultSubjectIndex (0) and
        // fallbackSubjectIndex (1) as the extra arguments; the result indexes subjectNames in
        // onCreateView.
        this.subjectIndex = getIntCapped(logTag + "change_subject_percent", this.defaultSubjectIndex, this.fallbackSubjectIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keeps stockId across recreation so onCreate can restore it.
        bundle.putString("stkID", this.stockId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // props and configProps must load first, because subjectNames, profitLossItems and the
        // no-data text below all read from them.
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
        // One fifth of the screen width; for example, 1080 px gives 216.
        this.columnWidth = ((int) DimensionTextUtility.getScreenWidth(this.activity)) / 5;
        this.subjectNames = this.configProps.getProperty("STOCK_DIRECTOR_GET_STOCK", "").split(";");
        this.rootView = inflater.inflate(LayoutIds.native_directors_get_stock, container, false);
        this.rootView.setBackgroundColor(-15657962);
        // Three equal buttons after a 30 dp margin and 10 px more. The cast runs before the
        // integer division, so a 1080 px screen with scaleDp(30) = 90 gives (1080 - 90 - 10) / 3 =
        // 326.
        int buttonWidth = (int) (DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.scaleDp(this.activity, 30) - 10.0f) / 3;
        LinearLayout layout = (LinearLayout) this.rootView.findViewById(ViewIds.tab_layout);
        // The height set below still applies if the layout is shown later.
        layout.setVisibility(View.GONE);
        layout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        this.spinnerText = (TextView) this.rootView.findViewById(ViewIds.spinner_item_text);
        this.spinnerText.setBackgroundColor(-13880779);
        this.spinnerText.setTextColor(-1973791);
        // The spinner takes the same width as each tab button.
        this.spinnerText.getLayoutParams().width = buttonWidth;
        this.spinnerText.setOnClickListener(new SpinnerOpenListener(this));
        // The icons get explicit bounds because setCompoundDrawables draws with the bounds already
        // set on the drawable, unlike the intrinsic-bounds variant.
        this.spinnerOpenIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        this.spinnerOpenIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.activity, 15), (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.spinnerCloseIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        this.spinnerCloseIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.activity, 15), (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.spinnerPopup = new ListPopupWindow(this.activity);
        // Half the screen width; for example, 540 px on a 1080 px screen.
        this.spinnerPopup.setWidth(((int) DimensionTextUtility.getScreenWidth(this.activity)) * 1 / 2);
        this.spinnerPopup.setModal(true);
        this.spinnerPopup.setAnchorView(this.spinnerText);
        this.spinnerPopup.setHorizontalOffset((int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.profitLossItems = this.configProps.getProperty("STOCK_PROFIT_LOSS_ITEM", "").split(",");
        // STOCK_PROFIT_LOSS_ITEM needs at least profitLossIndex + 1 items; an empty property still
        // gives one empty label, because "".split(",") returns a single empty string.
        this.spinnerText.setText(this.profitLossItems[this.profitLossIndex]);
        this.spinnerText.setCompoundDrawables(null, null, this.spinnerOpenIcon, null);
        this.spinnerPopup.setAdapter(new PopupListAdapter(this, this.profitLossItems, true));
        this.spinnerPopup.setOnDismissListener(new SpinnerDismissListener(this));
        this.quarterLayout = (LinearLayout) this.rootView.findViewById(ViewIds.quarter_item);
        this.buyButton = (DratetoButton) this.rootView.findViewById(ViewIds.the_income);
        this.sellButton = (DratetoButton) this.rootView.findViewById(ViewIds.the_year);
        // The buy tab starts selected, matching buyMode = true from the constructor; the tab
        // listeners swap these styles later.
        this.buyButton.setText("買超券商");
        this.buyButton.getLayoutParams().width = buttonWidth;
        this.buyButton.setTextColor(-1973791);
        this.buyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.buyButton.setOnClickListener(new BuyTabClickListener(this));
        this.sellButton.setText("賣超券商");
        this.sellButton.setTextColor(-6050126);
        this.sellButton.getLayoutParams().width = buttonWidth;
        this.sellButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.sellButton.setOnClickListener(new SellTabClickListener(this));
        this.labelItem1 = (TextView) this.rootView.findViewById(ViewIds.lab_item1);
        // Each summary label is half the screen wide, 14 dp tall and right-aligned, with 12 dp
        // text given in pixels.
        this.labelItem1.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(this.activity) / 2.0f);
        this.labelItem1.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 14);
        // The size is in pixels from scaleDp.
        this.labelItem1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.labelItem1.setGravity(Gravity.RIGHT);
        this.labelItem2 = (TextView) this.rootView.findViewById(ViewIds.lab_item2);
        this.labelItem2.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(this.activity) / 2.0f);
        this.labelItem2.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 14);
        this.labelItem2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.labelItem2.setGravity(Gravity.RIGHT);
        this.labelItem3 = (TextView) this.rootView.findViewById(ViewIds.lab_item3);
        this.labelItem3.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(this.activity) / 2.0f);
        this.labelItem3.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 14);
        this.labelItem3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.labelItem3.setGravity(Gravity.RIGHT);
        this.labelItem4 = (TextView) this.rootView.findViewById(ViewIds.lab_item4);
        this.labelItem4.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(this.activity) / 2.0f);
        this.labelItem4.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 14);
        this.labelItem4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.labelItem4.setGravity(Gravity.RIGHT);
        ((LinearLayout) this.rootView.findViewById(ViewIds.list_item)).setBackgroundColor(-16184821);
        this.subjectText = (TextView) this.rootView.findViewById(ViewIds.item_subject);
        this.subjectText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.subjectText.setTextColor(-8946047);
        // subjectNames[subjectIndex] must split into at least three comma-separated parts, or
        // partials[2] throws ArrayIndexOutOfBoundsException.
        String[] partials = this.subjectNames[this.subjectIndex].split(",");
        this.q1Text = (TextView) this.rootView.findViewById(ViewIds.item_q1);
        this.q1Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.q1Text.setText(partials[0]);
        this.q1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.q1Text.setTextColor(-8946047);
        this.q1Text.setBackgroundColor(-15195867);
        this.q2Text = (TextView) this.rootView.findViewById(ViewIds.item_q2);
        this.q2Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.q2Text.setText(partials[1]);
        this.q2Text.setTextColor(-8946047);
        this.q2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.q2Text.setBackgroundColor(-15195867);
        this.q3Text = (TextView) this.rootView.findViewById(ViewIds.item_q3);
        this.q3Text.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 18);
        this.q3Text.setText(partials[2]);
        this.q3Text.setTextColor(-8946047);
        this.q3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.q3Text.setBackgroundColor(-15195867);
        // Tapping the header row opens the subject popup; its arrow icon sits on q3Text.
        this.quarterLayout.setOnClickListener(new SubjectOpenListener(this));
        this.subjectOpenIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_open);
        this.subjectOpenIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.activity, 15), (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.subjectCloseIcon = getResources().getDrawable(DrawableRes.stockinfo_btn_close);
        this.subjectCloseIcon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.activity, 15), (int) DimensionTextUtility.scaleDp(this.activity, 12));
        this.subjectText.setText("姓名(職稱)");
        this.q3Text.setCompoundDrawables(null, null, this.subjectOpenIcon, null);
        this.q3Text.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(this.activity, 5));
        this.subjectPopup = new ListPopupWindow(this.activity);
        // Seven tenths of the screen wide and shifted right by three tenths minus 10 px; on a 1080
        // px screen that is 756 px wide at an offset of 314.
        this.subjectPopup.setWidth((((int) DimensionTextUtility.getScreenWidth(this.activity)) * 7) / 10);
        this.subjectPopup.setModal(true);
        this.subjectPopup.setAnchorView(this.subjectText);
        this.subjectPopup.setHorizontalOffset(((((int) DimensionTextUtility.getScreenWidth(this.activity)) * 3) / 10) - 10);
        this.subjectPopup.setAdapter(new TabPopupListAdapter(this, this.subjectNames, false));
        this.subjectPopup.setOnDismissListener(new SubjectDismissListener(this));
        this.listView = (ListView) this.rootView.findViewById(ViewIds.basedata_listview);
        // The adapter gets its data through setData in UiUpdateCallback, not here.
        this.holdingsAdapter = new QualityItemAdapter(this);
        this.listView.setAdapter(this.holdingsAdapter);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(ViewIds.content_layout);
        // noDataLabel comes from the base fragment, and UiUpdateCallback toggles it against
        // contentLayout.
        this.noDataLabel = (TextView) this.rootView.findViewById(ViewIds.no_data_text);
        this.noDataLabel.setText(this.props.getProperty("LISTVIEW_NO_DATA"));
        this.noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 16));
        return this.rootView;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (AppState.isUseRdx()) {
            requestHoldingsOnline();
        } else {
            requestHoldingsOffline();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the update messages queued so far, so UiUpdateCallback does not touch views of a
        // destroyed view hierarchy.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the SpNewPHold query with buildRdxQuery for the current stockId and sends it through
     * queryHttp with telegramCallback.
     */
    final void requestHoldingsOnline() {
        String request = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewPHold", this.stockId);
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        int result = publishTelegram.queryHttp(request, this.telegramCallback);
        // A negative return is an immediate failure: its text comes from getResString, and the
        // host data is also cleared.
        if (result < 0) {
            ToastUtility.showToast(this.activity, getResString(result));
            this.host.clearData();
        }
    }

    /**
     * Socket counterpart using buildQuery and query with "S" as the first argument; on a negative
     * return it only shows a toast and leaves the host data as it is.
     */
    final void requestHoldingsOffline() {
        String request = TelegramRequestBuilder.getInstance().buildQuery("SpNewPHold", this.stockId);
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        int result = publishTelegram.query("S", request, this.stringCallback);
        if (result < 0) {
            ToastUtility.showToast(this.activity, getResString(result));
        }
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        super.onItemSelected(stkItem);
        if (debugLogEnabled) {
            Log.d(logTag, "setSTKItem");
        }
        // A null code leaves an empty stockId rather than null, so the query builders get a
        // string.
        if (stkItem.code != null) {
            this.stockId = stkItem.code;
        } else {
            this.stockId = "";
        }
        // Clearing the cache makes the next sell-tab tap fetch holdings for the new stock.
        this.holdingsData = null;
    }
}
