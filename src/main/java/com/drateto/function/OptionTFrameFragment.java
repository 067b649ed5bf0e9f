/*
 * Drives an options quote board in which a strike-price column sits between two mirrored sets of
 * twelve quote columns, with a small quote header above showing time, price and change. Data is
 * requested from server "E" through PublishTelegram, using the product chosen by selectedIndex and
 * the contract month in contractMonth, and the reply goes to OptionTFrameDataCallback. Three
 * Handlers and a push listener carry the later UI and data work, and all of them are cleared when
 * the view is destroyed or the user backs out in portrait. Portrait and landscape each have their
 * own header controls, and switching orientation rebuilds the column titles with that
 * orientation's widths. Selection, month, orientation and the cached data are saved to the
 * instance-state bundle and restored in onCreate under the same keys.
 */
package com.drateto.function;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ScrollerCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.DratetoButton;

import java.text.DecimalFormat;

/**
 * Fragment state is spread across many package-private fields, because the helper listener and
 * handler classes are built with this fragment and read those fields directly. Layout methods
 * depend on isPortrait, columnCount and the column widths, so onCreate must have run before any
 * view is built.
 */
public class OptionTFrameFragment extends BaseFragment {
    // ================== Logger ==================
    private final String logTag = "OverseaOptionTFrameV2";

    // ================== 顯示常數 ==================
    private final boolean defaultPortrait = false;
    /**
     * Background color of the scrolling middle title row, applied in layoutDataColumns.
     */
    private final int headerBackgroundColor = 0x529AB5;
    private final int upColor = 0xffffa421;
    private final int downColor = 0xffff23ff;

    private final int animationDelayMs = 1500;
    private final int smallDelayMs = 250;
    private final int longDelayMs = 800;

    /**
     * Pixel width of the landscape rotate and page buttons, set from 36 dp in onCreate; the
     * page-button text is fitted to this width minus buttonTextSize.
     */
    private int titleWidth = 0;
    /**
     * Height in pixels of the three quote-header underlines set in onCreateView.
     */
    private int underlineHeight = 3;
    /**
     * Stays null until onCreate sets the "#0.00" format, so updateQuoteHeader must not run before
     * onCreate.
     */
    private DecimalFormat priceFormat = null;
    /**
     * Passed unchanged into buildRangeQuery and shown on the landscape month button; it starts
     * empty on a fresh start and is saved under "inMonth".
     */
    String contractMonth = ""; // 合約月
    /**
     * Index into functionIds that picks the queried product; updateNavButtons clamps it to the
     * array bounds.
     */
    int selectedIndex = 0; // optionProductsIndex
    /**
     * Number of column widths the left title strip is scrolled by. It is columnCount-2 in portrait
     * and columnCount-3 in landscape, so with 12 columns it is 10 or 9.
     */
    int scrollColumn = 0;

    // ================== UI/尺寸相關 ==================
    private int titleTextSize = 0;
    private int headerTextSize = 0;
    int valueTextSize = 0;
    private int subTitleMargin = 0;
    private int buttonHeight = 0;
    int buttonTextSize = 0;
    private int rotateButtonHeight = 0;
    int subTitleTextSize = 0;

    // ================== 捲動/儲存 ==================
    int pendingIndex = 0;
    int pendingColumn = 0;
    int pendingScroll = 0;
    /**
     * Decides which header layout, which column width and which set of navigation buttons every
     * method uses; it is saved and restored across recreation.
     */
    boolean isPortrait = true;

    // ================== UI 旗標 ==================
    boolean underlineVisible = false;

    // ================== 尺寸 ==================
    int columnCount = 0;
    /**
     * One fifth of the screen width, so five columns span a portrait screen: on a 1080 px wide
     * screen each column is 216 px.
     */
    int portraitColumnWidth = 0;
    /**
     * One seventh of the screen height as read in onCreate, used as the column width while in
     * landscape; a 1920 px height gives 274 px.
     */
    int landscapeColumnWidth = 0;
    private int titleRowHeight = 0;

    // ================== 資料 ==================
    OptionData optionData;
    /**
     * Strike prices read by locateStrikeIndex, which parses every entry as a float and assumes
     * ascending order.
     */
    String[] strikePrices;

    // ---- 旗標 ----
    boolean loadingFlag = false;
    boolean refreshFlag = false;

    // ---- Bundles ----
    Bundle recordUpdateKeyBundle;
    /**
     * This bundle and the two beside it are only created, saved and restored here.
     */
    Bundle updateTimeBundle;
    private Bundle updateFlagBundle;

    // ---- Dialog ----
    ActionDialog actionDialog;

    // ---- ListAdapter ----
    OptionTFrameAdapter listAdapter;

    // ---- FinanceDataLayout ----
    FinanceDataLayout listLayoutA;
    FinanceDataLayout listLayoutB;
    /**
     * The main expandable list, set up with a ScrollGestureListener in onCreateView and hidden
     * when leaving landscape.
     */
    FinanceListExpanableListView dataListViewA;

    // ---- Touch ----
    int pageStart, pageEnd, scrollTarget;
    /**
     * scrollTarget on the line above is the row to scroll to, produced by locateStrikeIndex.
     */
    float startX, startY;

    // ---- Scroller (滑動手勢) ----
    ScrollerCompat scrollerA, scrollerB, scrollerC;

    // ================== 常數（訊息/Token） ==================
    private final int msgNone = 0;
    /**
     * Message codes for uiHandler: msgLayout is posted once from onCreateView, and msgUpdate is
     * posted after returning from landscape to portrait.
     */
    private final int msgRefresh = 2;
    private final int msgLayout = 3;
    private final int msgUpdate = 4;
    private final int msgScroll = 5;
    private final int msgTimer = 6;

    // ================== 狀態 ==================
    private boolean busyFlag = false;

    // ================== Handler / Token ==================
    Handler uiHandler = new Handler(new OptionTFrameMessageHandler(this));
    private final int uiToken = 0;

    /**
     * Cleared together with uiHandler and timerHandler on back in portrait and in onDestroyView.
     */
    Handler dataHandler = new Handler(new ColumnUpdateHandler(this));
    private final int dataToken = 0;

    Handler timerHandler = new Handler(new ColumnUpdateRefreshHandler(this));

    // ================== Network 監聽 ==================
    DataListener networkListener = new PushQuoteListener(this);

    /**
     * Saved under "stkItem" and restored in onCreate; a fresh STKItem is used when there is no
     * saved state.
     */
    private STKItem selectedItem;

    // ================== Helpers ==================
    private void flashUnderline(View v) {
        // The underline is shown at once and then hidden again by a HideViewRunnable posted 800 ms
        // later on the same view.
        v.setVisibility(View.VISIBLE);
        v.postDelayed(new HideViewRunnable(this, v), 800);
    }

    // 更新頁頭的時間、價格與漲跌；數值變動時閃爍底線
    void updateQuoteHeader(STKItem item) {
        // Red is the default, for a positive change. item.deal and item.yClose must both parse as
        // floats, or parseFloat throws before any view is touched.
        int changeColor = 0xFFFF0000;
        float deal = Float.parseFloat(item.deal);
        float yClose = Float.parseFloat(item.yClose);
        // Example: deal 101.5 and yClose 100 give a change of 1.5, which the branch below shows as
        // "+1.50" in red.
        float change = deal - yClose;
        String timeText = String.format("%s:%s:%s", item.prefix, item.category, item.tradeUnit);
        // Each of the three values is redrawn only when its text differs, so an underline flashes
        // only for a value that actually changed; all three are fitted into a quarter of the
        // screen width.
        if (!timeValueView.getText().equals(timeText)) {
            DimensionTextUtility.setTextFit(timeValueView, timeText, (int) DimensionTextUtility.getScreenWidth(activity) / 4, titleTextSize, 0xFFFFFFFF);
            if (underlineVisible) {
                // The underline is resized to the value's current on-screen width before it
                // flashes, replacing the quarter-screen width set in onCreateView.
                rootView.findViewById(ViewIds.option_t_frame_title_time_val_under_line).getLayoutParams().width = timeValueView.getWidth();
                flashUnderline(rootView.findViewById(ViewIds.option_t_frame_title_time_val_under_line));
            }
        }
        String priceText = PriceFormatter.formatPrice(item.marketType, item.deal);
        if (!priceValueView.getText().equals(priceText)) {
            // Price color: red above yClose, green below it, yellow when the two are equal.
            int priceColor = deal > yClose ? 0xFFFF0000 : deal < yClose ? 0xFF00FF00 : 0xFFFFFF00;
            DimensionTextUtility.setTextFit(priceValueView, PriceFormatter.formatPrice(item.marketType, item.deal), (int) DimensionTextUtility.getScreenWidth(activity) / 4, titleTextSize, priceColor);
            if (underlineVisible) {
                rootView.findViewById(ViewIds.option_t_frame_title_price_val_under_line).getLayoutParams().width = priceValueView.getWidth();
                flashUnderline(rootView.findViewById(ViewIds.option_t_frame_title_price_val_under_line));
            }
        }
        // A zero change keeps "--" and is drawn white.
        String changeText = "--";
        if (change > 0.0f) {
            changeText = "+" + priceFormat.format(change);
        } else if (change < 0.0f) {
            // DecimalFormat adds the minus sign itself, so a change of -0.75 becomes "-0.75",
            // shown in green.
            changeText = priceFormat.format(change);
            changeColor = 0xFF00FF00;
        } else {
            changeColor = 0xFFFFFFFF;
        }
        if (!upDownValueView.getText().toString().equals(changeText)) {
            DimensionTextUtility.setTextFit(upDownValueView, changeText, (int) DimensionTextUtility.getScreenWidth(activity) / 4, titleTextSize, changeColor);
            if (underlineVisible) {
                rootView.findViewById(ViewIds.option_t_frame_up_dn_price_val_under_line).getLayoutParams().width = upDownValueView.getWidth();
                flashUnderline(rootView.findViewById(ViewIds.option_t_frame_up_dn_price_val_under_line));
            }
        }
    }

    // ================== 標頭/欄位 ==================
    private String[] headerKeys;
    String[] headerKeyNames;
    String[] reversedHeaderKeys;

    // ================== 版面元件 ==================
    View rootView;
    private View actionBarView;

    // ActionBar 許多查詢/按鈕
    private DratetoButton zoomDownButton;
    private DratetoButton zoomUpButton;
    TextView centerTitleView;

    // ================== 垂直版（Portrait）區域 ==================
    private RelativeLayout verticalTitleLayout;
    TextView verticalSubTitle;
    private ImageButton verticalRotateButton;

    // ================== 水平版（Landscape）區域 ==================
    private RelativeLayout horizontalTitleLayout;
    DratetoButton changeMonthButton;
    TextView horizontalSubTitle;
    private ImageButton horizontalRotateButton;
    private Button horizontalUpButton;
    private Button horizontalDownButton;

    // ================== 資訊列 ==================
    private TextView timeValueView;                       // 時間
    private TextView priceValueView;                       // 價格
    private TextView upDownValueView;                       // 漲跌

    // ================== 其他顯示文字狀態 ==================
    String lastTimeText;
    String lastPriceText;

    // ---- 目前選定履約價所在位置(索引) ----
    int strikeIndex;
    private String selectedStrike;

    // ---------- 其他狀態 ----------
    String[] linkedCodes;
    private Bundle codePositionBundle;
    Bundle positionCodeBundle;
    String[] functionIds;
    String[] functionNames;

    // ================== 生命週期 ==================
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Back in portrait stops the "e" push, drops every pending message on all three Handlers
        // and then leaves. Back in landscape turns the screen to portrait instead and rebuilds the
        // header and columns.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPortrait) {
                PublishTelegram.getInstance().clearPush("e");
                uiHandler.removeCallbacksAndMessages(null);
                dataHandler.removeCallbacksAndMessages(null);
                timerHandler.removeCallbacksAndMessages(null);
                activity.onBackPressed();
            } else {
                // 橫向時返回鍵先切回直向
                isPortrait = !isPortrait;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait
                // Resets the left strip offset to the portrait value, which is 10 columns with 12
                // headers.
                scrollColumn = columnCount - 2;
                layoutDataColumns();
                buildColumnTitles();
                showVerticalLayout();
                rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.GONE);
                uiHandler.sendEmptyMessage(msgUpdate);
            }
        } else {
            // Any key other than back is left to the base fragment, and its return value is passed
            // through.
            handled = super.onKey(keyCode, event);
        }
        return handled;
    }

    /**
     * onCreate reads config and saved state and derives every pixel size before onCreateView uses
     * them. Row and data-layout dimensions are set from the screen size first, ahead of any row
     * view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        float screenWidthPx = DimensionTextUtility.getScreenWidth(activity);
        float screenHeightPx = DimensionTextUtility.getScreenHeight(activity);
        FinanceRowLayout.initRowHeights(activity, screenWidthPx, screenHeightPx);
        FinanceDataLayout.initDimensions(activity, screenWidthPx, screenHeightPx);

        // ---------- 載入設定 ----------
        props = ConfigLoader.getProperties((Context) activity);
        // props supplies the localized labels read below; functionIds and functionNames come from
        // config and decide how many products can be paged through.
        configProps = ConfigLoader.getConfig((Context) activity);

        functionIds = config.getStringArray("functionIDs");
        functionNames = config.getStringArray("functionNames");

        // ---------- 恢復狀態 ----------
        if (savedInstanceState != null) {
            // Each key read here matches one written in onSaveInstanceState, so renaming a key on
            // one side breaks restore.
            codePositionBundle = savedInstanceState.getBundle("mCodePosition");
            positionCodeBundle = savedInstanceState.getBundle("mPositionCode");
            contractMonth = savedInstanceState.getString("inMonth");
            selectedIndex = savedInstanceState.getInt("optionProductsIndex");
            isPortrait = savedInstanceState.getBoolean("isPortrait");
            optionData = savedInstanceState.getParcelable("optionData");
            selectedItem = savedInstanceState.getParcelable("stkItem");
            recordUpdateKeyBundle = savedInstanceState.getBundle("recordUpdateKey");
            updateTimeBundle = savedInstanceState.getBundle("updateTime");
            updateFlagBundle = savedInstanceState.getBundle("updateFlag");
        } else {
            codePositionBundle = new Bundle();
            positionCodeBundle = new Bundle();
            contractMonth = "";
            // A fresh start takes its product index from config's "selected" entry rather than 0.
            selectedIndex = config.getInt("selected");
            isPortrait = true;
            optionData = new OptionData();
            selectedItem = new STKItem();
            recordUpdateKeyBundle = new Bundle();
            updateTimeBundle = new Bundle();
            updateFlagBundle = new Bundle();
        }

        // ---------- 初始化資料結構 ----------
        priceFormat = new DecimalFormat("#0.00");
        // Display labels come from props in a fixed column order, 0 to 11; a missing property
        // leaves a null label in that slot.
        headerKeys = new String[]{
                props.getProperty("DATE"),       // 0
                props.getProperty("YCLOSE"),       // 1
                props.getProperty("OPEN"),          // 2
                props.getProperty("LOW"),       // 3
                props.getProperty("HI"),   // 4
                props.getProperty("VOLUME"),// 5
                props.getProperty("STARTDAY"),    // 6
                props.getProperty("SELL"),               // 7
                props.getProperty("BUY"),       // 8
                props.getProperty("RANGE"),       // 9
                props.getProperty("UPDN_PRICE"),      // 10
                props.getProperty("DEAL")       // 11
        };

        // 內部欄位名稱
        headerKeyNames = new String[]{
                "DATE", "YCLOSE", "OPEN", "LOW", "HI",
                "VOLUME", "STARTDAY", "SELL", "BUY", "RANGE",
                "UPDN_PRICE", "DEAL"
        };

        // Every column loop and width calculation uses this count, which is 12 here.
        columnCount = headerKeys.length;

        // 反向排列的欄位名稱
        reversedHeaderKeys = new String[columnCount];
        // Reverses the internal names: position 0 gets "DEAL" (index 11) and position 11 gets
        // "DATE".
        for (int i = columnCount - 1, j = 0; i >= 0; i--, j++) reversedHeaderKeys[j] = headerKeyNames[i];

        // ---------- 尺寸 ----------
        portraitColumnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 5.0f);
        landscapeColumnWidth = (int) (DimensionTextUtility.getScreenHeight(activity) / 7.0f);
        // Each dp value below is turned into pixels once here and reused by the layout methods.
        titleRowHeight = DimensionTextUtility.dpToPx(activity, 36);

        // 文字大小(dp→px)
        titleTextSize = DimensionTextUtility.dpToPx(activity, 14);
        headerTextSize = DimensionTextUtility.dpToPx(activity, 14);
        valueTextSize = DimensionTextUtility.dpToPx(activity, 14);
        subTitleTextSize = DimensionTextUtility.dpToPx(activity, 14);

        // 其他排版
        subTitleMargin = DimensionTextUtility.dpToPx(activity, 14);
        rotateButtonHeight = DimensionTextUtility.dpToPx(activity, 24);
        titleWidth = DimensionTextUtility.dpToPx(activity, 36);
        buttonHeight = DimensionTextUtility.dpToPx(activity, 24);
        buttonTextSize = DimensionTextUtility.dpToPx(activity, 12);
    }

    /**
     * onCreateView inflates both header variants, hides the underlines, builds the columns and
     * list, then queues the first layout pass. needRefresh is set before the base call, which may
     * read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);

        // ActionBar 自訂畫面
        actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        // Show mode 3 swaps in a different action bar layout and discards the normal one.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        }

        // 讀取主版型
        rootView = inflater.inflate(LayoutIds.fragment_option_t_frame_v2, container, false);
        AppHelper.hideSoftKeyboard(activity, rootView);

        // 兩種頭部區（直向/橫向）
        verticalTitleLayout = (RelativeLayout) rootView.findViewById(ViewIds.option_t_frame_vertical_sub_title_main_layout);
        horizontalTitleLayout = (RelativeLayout) rootView.findViewById(ViewIds.option_t_frame_horizental_sub_title_main_layout);

        // 依方向顯示對應頭部
        if (isPortrait) {
            // The opening scroll offset depends on the restored orientation: 10 columns in
            // portrait, 9 in landscape, with 12 headers.
            scrollColumn = columnCount - 2;
            showVerticalLayout();
        } else {
            scrollColumn = columnCount - 3;
            showHorizontalLayout();
        }

        // 標籤（時/價/買賣權）
        DimensionTextUtility.setTextFit((TextView) rootView.findViewById(ViewIds.option_t_frame_title_time), "時:", isPortrait ? portraitColumnWidth : landscapeColumnWidth, DimensionTextUtility.dpToPx(activity, 16), 0xFFFFFFFF);
        // Static labels are fitted to one column width of the current orientation at 16 dp.
        DimensionTextUtility.setTextFit((TextView) rootView.findViewById(ViewIds.option_t_frame_title_price), "價:", isPortrait ? portraitColumnWidth : landscapeColumnWidth, DimensionTextUtility.dpToPx(activity, 16), 0xFFFFFFFF);
        DimensionTextUtility.setTextFit((TextView) rootView.findViewById(ViewIds.option_t_frame_call), props.getProperty("OPTION_CALL"), isPortrait ? portraitColumnWidth : landscapeColumnWidth, DimensionTextUtility.dpToPx(activity, 16), 0xFFFFFFFF);
        DimensionTextUtility.setTextFit((TextView) rootView.findViewById(ViewIds.option_t_frame_put), props.getProperty("OPTION_PUT"), isPortrait ? portraitColumnWidth : landscapeColumnWidth, DimensionTextUtility.dpToPx(activity, 16), 0xFFFFFFFF);

        // 簡式報價（時/價/漲跌）
        timeValueView = (TextView) rootView.findViewById(ViewIds.option_t_frame_title_time_val);
        // Each underline starts hidden and a quarter-screen wide; updateQuoteHeader later resizes
        // it to its value and flashes it.
        rootView.findViewById(ViewIds.option_t_frame_title_time_val_under_line).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.option_t_frame_title_time_val_under_line).setBackgroundColor(0xffff23ff);
        rootView.findViewById(ViewIds.option_t_frame_title_time_val_under_line).getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 4;
        rootView.findViewById(ViewIds.option_t_frame_title_time_val_under_line).getLayoutParams().height = underlineHeight;

        priceValueView = (TextView) rootView.findViewById(ViewIds.option_t_frame_title_price_val);
        rootView.findViewById(ViewIds.option_t_frame_title_price_val_under_line).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.option_t_frame_title_price_val_under_line).setBackgroundColor(0xffff23ff);
        rootView.findViewById(ViewIds.option_t_frame_title_price_val_under_line).getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 4;
        rootView.findViewById(ViewIds.option_t_frame_title_price_val_under_line).getLayoutParams().height = underlineHeight;

        upDownValueView = (TextView) rootView.findViewById(ViewIds.option_t_frame_up_dn_price_val);
        rootView.findViewById(ViewIds.option_t_frame_up_dn_price_val_under_line).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.option_t_frame_up_dn_price_val_under_line).setBackgroundColor(0xffff23ff);
        rootView.findViewById(ViewIds.option_t_frame_up_dn_price_val_under_line).getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 4;
        rootView.findViewById(ViewIds.option_t_frame_up_dn_price_val_under_line).getLayoutParams().height = underlineHeight;

        // 三欄資料檢視
        layoutDataColumns();        //初始化
        // Both calls need rootView and the orientation fields set; layoutDataColumns attaches the
        // scrollers and widths, and buildColumnTitles fills the title strips.
        buildColumnTitles();      //初始化

        // 主資料清單
        dataListViewA = (FinanceListExpanableListView) rootView.findViewById(ViewIds.option_t_frame_expanablelistview);
        dataListViewA.initialize(activity, new ScrollGestureListener(this));
        dataListViewA.setGroupIndicator(null);
        dataListViewA.setCacheColorHint(0x00000000);
        // No group indicator, a transparent cache color hint and no expand listener are set on the
        // list.
        dataListViewA.setOnGroupExpandListener(null);
        // 第一次佈署顯示
        uiHandler.sendEmptyMessage(msgLayout); // 3

        // The msgLayout message posted just above runs only after this method returns and the
        // Handler's looper reaches it, so it finds the view hierarchy already in place.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Action bar visibility is set again here to match the restored orientation.
        super.onActivityCreated(savedInstanceState);
        if (isPortrait) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
    }

    // ---- 橫向頭部（含換月按鈕、上一頁、下一頁、旋轉鍵） ----
    final void showHorizontalLayout() {
        // Landscape uses no action bar: it hides it along with the portrait header, binds and
        // sizes the landscape buttons, and then calls updateNavButtons to set their enabled state
        // for the current product.
        getActionBar().hide();
        verticalTitleLayout.setVisibility(View.GONE);
        horizontalTitleLayout.setVisibility(View.VISIBLE);

        changeMonthButton = (DratetoButton) horizontalTitleLayout.findViewById(ViewIds.option_t_frame_change_month_btn);
        changeMonthButton.getLayoutParams().height = buttonHeight;
        // The month button shows contractMonth fitted to one sixth of the screen width.
        DimensionTextUtility.setTextFit(changeMonthButton, contractMonth, (int) DimensionTextUtility.getScreenWidth(activity) / 6, buttonTextSize, 0xFFFFFFFF);
        changeMonthButton.setOnClickListener(new MonthDialogOpenListenerAlt(this));

        horizontalSubTitle = (TextView) horizontalTitleLayout.findViewById(ViewIds.option_t_frame_horizental_sub_title);
        DimensionTextUtility.setTextFit(horizontalSubTitle, "--", (int) (DimensionTextUtility.getScreenWidth(activity) - subTitleMargin), subTitleTextSize, 0xFFFFFF00);

        horizontalRotateButton = (ImageButton) horizontalTitleLayout.findViewById(ViewIds.option_t_frame_horizental_rotate_btn);
        horizontalRotateButton.setImageResource(DrawableRes.ic_screen_rotate);
        horizontalRotateButton.setBackgroundResource(SkinUtility.getResourceId(ThemeKeys.BUTTON_BACKGROUND));
        horizontalRotateButton.getLayoutParams().height = buttonHeight;
        horizontalRotateButton.getLayoutParams().width = titleWidth;
        horizontalRotateButton.setOnClickListener(new PortraitToggleClickListener(this));

        // Up goes to the previous product and down to the next, matching the left and right checks
        // in updateNavButtons.
        horizontalUpButton = (Button) horizontalTitleLayout.findViewById(ViewIds.option_t_frame_horizental_up_btn);
        horizontalUpButton.getLayoutParams().width = titleWidth;
        horizontalUpButton.getLayoutParams().height = buttonHeight;
        DimensionTextUtility.setTextFit(horizontalUpButton, getResources().getString(StringIds.BtnPageUp), titleWidth - buttonTextSize, buttonTextSize, 0xFFFFFFFF);
        horizontalUpButton.setVisibility(View.VISIBLE);
        horizontalUpButton.setOnClickListener(new PreviousMonthClickListenerAlt(this));

        horizontalDownButton = (DratetoButton) horizontalTitleLayout.findViewById(ViewIds.option_t_frame_horizental_dn_btn);
        horizontalDownButton.getLayoutParams().width = titleWidth;
        horizontalDownButton.getLayoutParams().height = buttonHeight;
        DimensionTextUtility.setTextFit(horizontalDownButton, getResources().getString(StringIds.BtnPageDown), titleWidth - buttonTextSize, buttonTextSize, 0xFFFFFFFF);
        horizontalDownButton.setVisibility(View.VISIBLE);
        horizontalDownButton.setOnClickListener(new PageNextClickListener(this));

        updateNavButtons(selectedIndex);
    }

    // ---- 直向頭部（ActionBar + 子標題 + 旋轉鍵 + 上下頁） ----
    final void showVerticalLayout() {
        // Portrait puts the page, rotate and month controls in the custom action bar view and the
        // portrait header. actionBarView itself is installed by updateLinkIcon, not here.
        getActionBar().show();
        verticalTitleLayout.setVisibility(View.VISIBLE);
        horizontalTitleLayout.setVisibility(View.GONE);

        Button backButton = (Button) actionBarView.findViewWithTag("BtnLeft");
        backButton.setText(props.getProperty("BACK", ""));
        // Show mode 0 gets a transparent back button background.
        if (AppState.showMode == 0) {
            backButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
        }
        backButton.setOnClickListener(new ExitClickListener2(this));

        Button rightButton = (Button) actionBarView.findViewWithTag("BtnRight");
        rightButton.setVisibility(View.GONE);

        centerTitleView = (TextView) actionBarView.findViewWithTag("Text");
        DimensionTextUtility.setTextFit(centerTitleView, "--", (int) (DimensionTextUtility.getScreenWidth(activity) / 2), subTitleTextSize, 0xFFFFFFFF);
        // Tapping the title opens the month dialog in portrait, the role changeMonthButton plays
        // in landscape.
        centerTitleView.setOnClickListener(new MonthDialogOpenListener(this));

        View mView = actionBarView.findViewWithTag("ZoomBtnRight");
        mView.setVisibility(View.VISIBLE);

        // BtnZoomDown shows the page-up text and goes to the previous product; BtnZoomUp shows the
        // page-down text and goes to the next. updateNavButtons treats them the same way.
        zoomDownButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomDown");
        zoomDownButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10);
        zoomDownButton.setText(StringIds.BtnPageUp);
        zoomDownButton.setOnClickListener(new PreviousMonthClickListener2(this));

        zoomUpButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomUp");
        zoomUpButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10);
        zoomUpButton.setText(StringIds.BtnPageDown);
        zoomUpButton.setOnClickListener(new NextMonthClickListener2(this));

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);

        verticalSubTitle = (TextView) rootView.findViewById(ViewIds.option_t_frame_vertical_sub_title);
        DimensionTextUtility.setTextFit(verticalSubTitle, "--", (int) (DimensionTextUtility.getScreenWidth(activity) - subTitleMargin), subTitleTextSize, 0xFFFFFF00);

        verticalRotateButton = (ImageButton) rootView.findViewById(ViewIds.option_t_frame_vertical_rotate_btn);
        verticalRotateButton.setImageResource(DrawableRes.ic_screen_rotate);
        verticalRotateButton.setBackgroundResource(SkinUtility.getResourceId(ThemeKeys.BUTTON_BACKGROUND));
        verticalRotateButton.getLayoutParams().height = rotateButtonHeight;
        verticalRotateButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10);
        verticalRotateButton.setOnClickListener(new LandscapeToggleClickListener(this));

        // Nav buttons are synced last, after every view they touch has been bound.
        updateNavButtons(selectedIndex);
    }

    /**
     * linkedCodes must be set before this runs. The 25 dp link icon with 5 dp padding appears only
     * when there is at least one linked code, and both branches install the custom action bar
     * view. Landscape is left untouched.
     */
    final void updateLinkIcon() {
        if (isPortrait) {
            if (linkedCodes.length > 0) {
                Drawable drawable = AppHelper.getResources(activity).getDrawable(DrawableRes.ic_link);
                drawable.setBounds(0, 0, DimensionTextUtility.dpToPx(activity, 25), DimensionTextUtility.dpToPx(activity, 25));
                centerTitleView.setCompoundDrawablePadding(DimensionTextUtility.dpToPx(activity, 5));
                centerTitleView.setCompoundDrawables(null, null, drawable, null);
                getActionBar().setCustomView(actionBarView);
            } else {
                Drawable drawable = AppHelper.getResources(activity).getDrawable(DrawableRes.ic_link);
                drawable.setBounds(0, 0, DimensionTextUtility.dpToPx(activity, 25), DimensionTextUtility.dpToPx(activity, 25));
                centerTitleView.setCompoundDrawablePadding(DimensionTextUtility.dpToPx(activity, 5));
                centerTitleView.setCompoundDrawables(null, null, null, null);
                getActionBar().setCustomView(actionBarView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // All three Handlers are cleared so no queued message runs against views that are gone;
        // the push listener and the "e" push are dropped as well.
        super.onDestroyView();
        PublishTelegram.getInstance().clearPush("e");
        NetworkManager.getInstance().removePushListener(networkListener);
        uiHandler.removeCallbacksAndMessages(null);
        dataHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * onResume disables every navigation, rotate and month control for the current orientation;
     * updateNavButtons turns them back on. The first query runs only if server "E" is already
     * connected, otherwise onResponse starts it later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPortrait) {
            // 直向模式：利用 ActionBar 與子標題的控制鍵
            zoomDownButton.setEnabled(false);
            zoomDownButton.setClickable(false);
            zoomUpButton.setEnabled(false);
            zoomUpButton.setClickable(false);
            verticalRotateButton.setEnabled(false);
            verticalRotateButton.setClickable(false);
            centerTitleView.setEnabled(false);
            centerTitleView.setClickable(false);
        } else {
            // 橫向模式：利用頭部按鈕
            horizontalUpButton.setEnabled(false);
            horizontalUpButton.setClickable(false);
            horizontalDownButton.setEnabled(false);
            horizontalDownButton.setClickable(false);
            horizontalRotateButton.setEnabled(false);
            horizontalRotateButton.setClickable(false);
            changeMonthButton.setEnabled(false);
            changeMonthButton.setClickable(false);
        }

        if (NetworkManager.getInstance().isConnected("E")) {
            requestData();
        }
    }

    // ================== 主要行為 ==================

    final void requestData() {
        // Queries product functionIds[selectedIndex] for contractMonth with the range 0 to 9999,
        // after refreshing the host and dropping pending UI messages. selectedIndex must be a
        // valid index into functionIds.
        host.refreshContent();
        uiHandler.removeCallbacksAndMessages(null);
        int result = PublishTelegram.getInstance().query(
                "E",
                TelegramRequestBuilder.getInstance().buildRangeQuery(functionIds[selectedIndex], 0, 9999, contractMonth),
                new OptionTFrameDataCallback(this)
        );
        // A negative return is an error code: its text is looked up through getResString and shown
        // as a toast, and the host's data is cleared.
        if (result < 0) {
            ToastUtility.show(activity, getResString(result));
            host.clearData();
        }
    }

    /**
     * Clamps selectedIndex into 0..functionIds.length-1 and enables previous/next only where a
     * neighbour exists. With 3 ids and index 5 it sets selectedIndex to 2, enables previous and
     * disables next. Portrait uses zoomDown/zoomUp, landscape uses the up/down buttons. A single
     * product disables both. The rotate and month controls are always re-enabled at the end,
     * undoing onResume.
     */
    void updateNavButtons(int index) {
        if (index <= 0) {
            selectedIndex = 0;
            if (isPortrait) {
                if (functionIds.length > 1) { // portrait
                    zoomDownButton.setEnabled(false);
                    zoomDownButton.setClickable(false);
                    zoomUpButton.setEnabled(true);
                    zoomUpButton.setClickable(true);
                } else {
                    zoomDownButton.setEnabled(false);
                    zoomDownButton.setClickable(false);
                    zoomUpButton.setEnabled(false);
                    zoomUpButton.setClickable(false);
                }
            } else { // landscape
                if (functionIds.length > 1) {
                    horizontalUpButton.setClickable(false);
                    horizontalUpButton.setEnabled(false);
                    horizontalDownButton.setClickable(true);
                    horizontalDownButton.setEnabled(true);
                } else {
                    horizontalUpButton.setClickable(false);
                    horizontalUpButton.setEnabled(false);
                    horizontalDownButton.setClickable(false);
                    horizontalDownButton.setEnabled(false);
                }
            }
        } else if (index >= functionIds.length - 1) {
            // Only the two end branches write selectedIndex; the middle branch is reached only
            // when the index is already in range.
            selectedIndex = functionIds.length - 1;
            if (isPortrait) { // portrait
                if (functionIds.length > 1) {
                    zoomDownButton.setClickable(true);
                    zoomDownButton.setEnabled(true);
                    zoomUpButton.setClickable(false);
                    zoomUpButton.setEnabled(false);
                } else {
                    zoomDownButton.setClickable(false);
                    zoomDownButton.setEnabled(false);
                    zoomUpButton.setClickable(false);
                    zoomUpButton.setEnabled(false);
                }
            } else { // landscape
                if (functionIds.length > 1) {
                    horizontalUpButton.setClickable(true);
                    horizontalUpButton.setEnabled(true);
                    horizontalDownButton.setClickable(false);
                    horizontalDownButton.setEnabled(false);
                } else {
                    horizontalUpButton.setClickable(false);
                    horizontalUpButton.setEnabled(false);
                    horizontalDownButton.setClickable(false);
                    horizontalDownButton.setEnabled(false);
                }
            }
        } else {
            if (isPortrait) { // portrait
                if (functionIds.length > 1) {
                    zoomDownButton.setClickable(true);
                    zoomUpButton.setClickable(true);
                    zoomDownButton.setEnabled(true);
                    zoomUpButton.setEnabled(true);
                } else {
                    zoomDownButton.setClickable(false);
                    zoomUpButton.setClickable(false);
                    zoomDownButton.setEnabled(false);
                    zoomUpButton.setEnabled(false);
                }
            } else { // landscape
                if (functionIds.length > 1) {
                    horizontalUpButton.setClickable(true);
                    horizontalUpButton.setEnabled(true);
                    horizontalDownButton.setClickable(true);
                    horizontalDownButton.setEnabled(true);
                } else {
                    horizontalUpButton.setClickable(false);
                    horizontalUpButton.setEnabled(false);
                    horizontalDownButton.setClickable(false);
                    horizontalDownButton.setEnabled(false);
                }
            }
        }

        // Re-enables the rotate control that onResume disabled for the current orientation.
        if (isPortrait) { // portrait
            verticalRotateButton.setEnabled(true);
            verticalRotateButton.setClickable(true);
        } else { // landscape
            horizontalRotateButton.setEnabled(true);
            horizontalRotateButton.setClickable(true);
        }

        if (isPortrait) { // portrait
            centerTitleView.setEnabled(true);
            centerTitleView.setClickable(true);
        } else {
            changeMonthButton.setEnabled(true);
            changeMonthButton.setClickable(true);
        }
    }

    // 傳入 true 時停用上下頁按鈕
    void setNavButtonsEnabled(boolean enabled) {
        // Only the previous/next buttons change; a false argument does nothing, and
        // updateNavButtons is what enables them again.
        if (enabled) {
            if (isPortrait) { // portrait
                zoomDownButton.setClickable(false);
                zoomDownButton.setEnabled(false);
                zoomUpButton.setClickable(false);
                zoomUpButton.setEnabled(false);
            } else { // landscape
                horizontalUpButton.setClickable(false);
                horizontalUpButton.setEnabled(false);
                horizontalDownButton.setClickable(false);
                horizontalDownButton.setEnabled(false);
            }
        }
    }

    /**
     * Sizes the three title strips for the current orientation and gives each a scroller that is
     * created once and kept across rotations. In portrait with 12 columns, each side strip is 2 ×
     * 216 = 432 px wide, and the middle row is 216 × (12 × 2 + 1) = 5400 px. The left strip is
     * then scrolled by scrollColumn widths: 10 × 216 puts its last two columns, UPDN_PRICE and
     * DEAL, in view.
     */
    final void layoutDataColumns() {
        // 左標題欄
        if (scrollerA == null) {
            scrollerA = ScrollerCompat.create((Context) activity);
        }
        this.listLayoutA = (FinanceDataLayout) rootView.findViewById(ViewIds.option_t_frame_column_left_title);
        this.listLayoutA.setScroller(scrollerA);
        // Side strips are two columns wide in portrait and three in landscape, which matches the
        // scrollColumn offsets of columnCount-2 and columnCount-3.
        this.listLayoutA.getLayoutParams().width = isPortrait ? portraitColumnWidth * 2 : landscapeColumnWidth * 3;

        // 右標題欄
        if (scrollerB == null) {
            scrollerB = ScrollerCompat.create((Context) activity);
        }
        listLayoutB = (FinanceDataLayout) rootView.findViewById(ViewIds.option_t_frame_column_right_title);
        listLayoutB.setScroller(scrollerB);
        listLayoutB.getLayoutParams().width = isPortrait ? portraitColumnWidth * 2 : landscapeColumnWidth * 3;

        // 中間標題列
        if (scrollerC == null) {
            scrollerC = ScrollerCompat.create((Context) activity);
        }
        FinanceRowLayout rowLayout = (FinanceRowLayout) rootView.findViewById(ViewIds.option_t_frame_column_main_title);
        rowLayout.setScroller(scrollerC);
        rowLayout.setIsTitle(true);
        rowLayout.applyRowStyle();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
        // The middle row spans both twelve-column sides plus the strike column: width × (2 ×
        // columnCount + 1).
        params.width = (isPortrait ? portraitColumnWidth : landscapeColumnWidth) * columnCount * 2 + (isPortrait ? portraitColumnWidth : landscapeColumnWidth);
        rowLayout.setBackgroundColor(headerBackgroundColor);
        this.listLayoutA.scrollTo((isPortrait ? portraitColumnWidth : landscapeColumnWidth) * scrollColumn, 0);
    }

    /**
     * Rebuilds the title cells; removing old children first keeps a rebuild after rotation from
     * adding duplicates. The left strip lists headers in order 0 to 11 and the right strip lists
     * them 11 down to 0, so the two sides mirror around the strike-price title. Tags hold the
     * header index, not the position, so "right_11" is the first right cell.
     */
    final void buildColumnTitles() {
        // 左標題欄：依序加入所有 headers
        FinanceDataLayout leftTitle = (FinanceDataLayout) rootView.findViewById(ViewIds.option_t_frame_column_left_title);
        if (leftTitle.getChildCount() > 0) leftTitle.removeAllViews();
        leftTitle.setIsTitle(true);
        leftTitle.updateHeight();

        // One LayoutParams object is shared by every title cell on both sides: one column wide for
        // the current orientation, and as tall as the list_title_height integer taken as dp.
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                isPortrait ? portraitColumnWidth : landscapeColumnWidth,
                DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_title_height))
        );

        for (int i = 0; i < columnCount; i++) {
            TextView tv = new TextView(activity);
            tv.setBackgroundResource(DrawableRes.bg_option_t_frame_v2_title);
            tv.setTextColor(0xffffffff);
            tv.setGravity(Gravity.CENTER); // center
            DimensionTextUtility.setTextFit(tv, headerKeys[i], isPortrait ? portraitColumnWidth : landscapeColumnWidth, headerTextSize, 0xFFFFFFFF);
            tv.setTag("left_" + i);
            tv.setOnClickListener(new PlaceholderClickListenerA(this));
            ((FinanceDataLayout) rootView.findViewById(ViewIds.option_t_frame_column_left_title)).addView(tv, tp);
        }

        // 中間標題（履約價）
        ((TextView) rootView.findViewById(ViewIds.option_t_frame_column_middle_title)).setBackgroundResource(DrawableRes.bg_option_t_frame_v2_title);
        ((TextView) rootView.findViewById(ViewIds.option_t_frame_column_middle_title)).getLayoutParams().width = isPortrait ? portraitColumnWidth : landscapeColumnWidth;
        ((TextView) rootView.findViewById(ViewIds.option_t_frame_column_middle_title)).getLayoutParams().height = DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_title_height));
        ((TextView) rootView.findViewById(ViewIds.option_t_frame_column_middle_title)).setTag("COMPLIANCE_TITLE");
        ((TextView) rootView.findViewById(ViewIds.option_t_frame_column_middle_title)).setOnClickListener(new PlaceholderClickListenerB(this));
        // The strike title falls back to "履約價" when props has no COMPLIANCE_TITLE entry.
        DimensionTextUtility.setTextFit((TextView) rootView.findViewById(ViewIds.option_t_frame_column_middle_title), props.getProperty("COMPLIANCE_TITLE", "履約價"), isPortrait ? portraitColumnWidth : landscapeColumnWidth, headerTextSize, 0xFFFFFFFF);

        // 右標題欄：反向加入 headers
        if (((FinanceDataLayout) rootView.findViewById(ViewIds.option_t_frame_column_right_title)).getChildCount() > 0) {
            ((FinanceDataLayout) rootView.findViewById(ViewIds.option_t_frame_column_right_title)).removeAllViews();
        }
        FinanceDataLayout rightTitle = (FinanceDataLayout) rootView.findViewById(ViewIds.option_t_frame_column_right_title);
        rightTitle.setIsTitle(true);
        rightTitle.updateHeight();

        for (int i = columnCount - 1; i >= 0; i--) {
            TextView tv = new TextView(activity);
            tv.setBackgroundResource(DrawableRes.bg_option_t_frame_v2_title);
            tv.setTextColor(0xffffffff);
            tv.setGravity(Gravity.CENTER); // center
            DimensionTextUtility.setTextFit(tv, headerKeys[i], isPortrait ? portraitColumnWidth : landscapeColumnWidth, headerTextSize, 0xFFFFFFFF);
            tv.setTag("right_" + i);
            tv.setOnClickListener(new PlaceholderClickListenerC(this));
            ((FinanceDataLayout) rootView.findViewById(ViewIds.option_t_frame_column_right_title)).addView(tv, tp);
        }
    }

    // 找出最接近成交價的履約價位置
    final void locateStrikeIndex() {
        // Picks the strike nearest the default item's deal. This happens only when that item
        // exists and its category2 is null; otherwise index stays 0 and selectedStrike is left as
        // it was.
        int index = 0;
        if (optionData.getDefaultItem() != null && optionData.getDefaultItem().category2 == null) {
            selectedStrike = "-1";
            float target = Float.parseFloat(optionData.getDefaultItem().deal);
            // The scan stops at the first strike that is not below the deal. With strikes 95, 100,
            // 105 and a deal of 101, it stops at 105 and compares 101-100=1 with 105-101=4, so it
            // picks 100 at index 1.
            for (int i = 0; i < strikePrices.length; i++) {
                float price = Float.parseFloat(strikePrices[i]);
                if (target == price) {
                    selectedStrike = strikePrices[i];
                    index = i;
                    break;
                } else if (target < price) {
                    // A deal below the first strike picks index 0.
                    if (i == 0) {
                        selectedStrike = strikePrices[i];
                        index = i;
                    } else {
                        float leftDiff = target - Float.parseFloat(strikePrices[i - 1]);
                        float rightDiff = price - target;
                        // A tie goes to the higher strike: a deal of 102.5 between 100 and 105
                        // gives 2.5 and 2.5, and the strict less-than picks 105.
                        if (leftDiff < rightDiff) {
                            selectedStrike = strikePrices[i - 1];
                            index = i - 1;
                        } else {
                            selectedStrike = strikePrices[i];
                            index = i;
                        }
                    }
                    // If the deal is above every strike, the loop ends without a match,
                    // selectedStrike stays "-1" and index stays 0.
                    break;
                }
            }
        }

        // strikeIndex keeps the exact row; only scrollTarget is shifted.
        strikeIndex = index;
        if (index - 3 >= 0) {
            // From index 3 upward, the target row lands 3 rows below the top in portrait and 2 in
            // landscape: index 7 scrolls to 4 in portrait and to 5 in landscape. Lower indexes
            // scroll unchanged.
            index = isPortrait ? index - 3 : index - 2;
        }
        scrollTarget = index;
    }

    // ================== 其他 Fragment 狀態 ==================
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every key here is read back in onCreate under the same name.
        outState.putBundle("mCodePosition", codePositionBundle);
        outState.putBundle("mPositionCode", positionCodeBundle);
        outState.putString("inMonth", contractMonth);
        outState.putInt("optionProductsIndex", selectedIndex);
        outState.putBoolean("isPortrait", isPortrait);
        outState.putParcelable("optionData", optionData);
        outState.putParcelable("stkItem", selectedItem);
        outState.putBundle("recordUpdateKey", recordUpdateKeyBundle);
        outState.putBundle("updateTime", updateTimeBundle);
        outState.putBundle("updateFlag", updateFlagBundle);
    }

    /**
     * Whenever a status event for server "E" reports state 0, the query is sent again; this covers
     * the case where onResume skipped it because "E" was not connected yet.
     */
    @Override
    protected void onResponse(StatusEvent event) {
        super.onResponse(event);
        if (event.state == 0) {
            if (event.serverName.equals("E")) {
                requestData();
            }
        }
    }
}
