/*
 * Shows a list of quote rows under a sortable column title, in one of several modes chosen by the
 * config bundle: a custom group ("Custom"), a hot list ("Hot"), international markets
 * ("Internation"), or a plain market list. onCreate sets up or restores paging and scroll state,
 * and onCreateView builds the tabs, action bar, title row and column headers in a fixed order.
 * onResume posts a delayed refresh message and asks for quotes through the PublishTelegram
 * singleton, using callback objects built in the constructor. Switching a custom group reloads it
 * in place, while hot and international tab changes send a "FinanceListManager" event to the host
 * with a new config. onPause and onDestroyView empty the handler queues and send an empty request
 * to end the subscription.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.ScrollerCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.audio.StockVoicePlayer;
import com.drateto.function.object.AppState;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.function.util.AddCustomDialog;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.PushListener;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeFeatureFlags;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.MultipleOrientationSlidingDrawer;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fields without the private modifier can be reached from the listener and handler objects that
 * the constructor builds with this fragment, because those classes share this package.
 */
public class FinanceListFragment2 extends BaseFragment implements TradeFeatureFlags {
    // ui
    FinanceListExpanableListView listView;
    /**
     * Adapter behind listView; updateHeaderVisibility reads STKItem groups from it, and
     * onActivityResult calls notifyDataSetChanged on it for request code 100.
     */
    FinanceListAdapter groupAdapter;
    private TextView titleNameText;
    private TextView titleDescriptionText;
    /**
     * Title strip that holds one header TextView per column key, each tagged with its key;
     * sortByColumn finds the headers by tag to set or clear the sort arrow.
     */
    FinanceDataLayout dataLayout;
    LinearLayout headerLayout;
    boolean isLoading;
    boolean isPullRefreshing;
    boolean isHeaderShown;
    /** Whether the header group under the title is shown; the title's click listener flips it. */
    boolean headerGroupExpanded;
    ImageView descriptionArrow;
    ImageView nameArrow;
    private int arrowSize;
    String[] columnTitles;
    private int textColor;
    View rootView;
    View actionBarView;
    TextView actionBarTitle;
    /**
     * Dialog that wraps customListView with a back button, built once in Custom mode; selectTab
     * dismisses it when it is showing.
     */
    ActionDialog popupWindow;
    /**
     * Built only in Custom mode; when it exists, requestQuotes expands every group of its adapter
     * before sending any request.
     */
    private ExpandableListView customListView;
    private ManagerListAdapter customListAdapter;
    DratetoButton pageUpButton;
    DratetoButton pageDownButton;
    // scroll
    ScrollerCompat titleScroller;
    /**
     * Scroller of the title row; on Back while isTouchName is set, onKey starts it for three
     * quarters of the screen width over delayMedium milliseconds.
     */
    ScrollerCompat headerScroller;
    /**
     * Voice player, created only in Custom mode; onCreateView starts it and onDestroyView stops it
     * and hands it a null item list.
     */
    StockVoicePlayer customListManager;
    /**
     * Drawer that is currently open; closeSlidingDrawer closes it and sets this back to null.
     */
    MultipleOrientationSlidingDrawer slidingDrawer;
    private String[] internationalNames;
    private String[] internationalCodes;
    /**
     * Comma-separated codes read from SqliteCacheUtility under a key chosen by market;
     * onCreateView splits it into customerCodes when it is not null.
     */
    String customerListString;
    private String showListString;
    private RelativeLayout tabLayout;
    /**
     * Display names of the custom groups, keyed by group id; read for the action bar title and the
     * tab labels.
     */
    Bundle customNames;
    /**
     * One STKItem per code of the current custom group, keyed by code and filled by
     * loadCustomGroup; its size bounds the loops in refreshItemCodes and sortItems.
     */
    Bundle customItemBundle;
    /**
     * Maps each item code to its row index; rebuilt by loadCustomGroup and again by
     * refreshItemCodes after a sort.
     */
    Bundle positionBundle;
    /**
     * Working list that sortItems fills and sorts; refreshItemCodes reads the new order from it
     * when sortState is not 0.
     */
    private ArrayList<STKItem> sortedItems;
    /**
     * Column key last handled by sortByColumn, or null when the list is unsorted; saved under
     * "titleTag".
     */
    private String sortTag;
    String[] columnNames;
    /**
     * Codes in the order now shown; customCodes keeps the group's stored order so refreshItemCodes
     * can put it back when sorting is cleared.
     */
    String[] itemCodes;
    String[] customerCodes;
    String[] showCodes;
    String[] customCodes;
    // 電文欄位
    String[] columnKeys;
    /**
     * Rows in non-custom mode; sortItems rewrites it in sorted order, and sortByColumn refills it
     * from backupItems when the sort state is back to 0.
     */
    ArrayList<STKItem> itemList;
    /**
     * In the HK market, refreshItemCodes copies these rows back into itemList when the list is
     * unsorted.
     */
    ArrayList<STKItem> internationalItems;
    ArrayList<STKItem> backupItems;
    ArrayList<STKItem> savedItems;
    int columnWidth;
    private Bundle positionTWBundle;
    // 自訂族群
    String groupId;
    /**
     * Group ids from CustomListManager in tab order; selectTab and setupTabs use the tab position
     * as the index into it.
     */
    String[] groupNames;
    String marketType;
    private String hotTab;
    Bundle pendingBundle;
    /**
     * Result of groupByMarket: per row, column 0 is passed to resolveMarketCode, column 1 holds
     * the joined codes, and column 2 is set to "NO" on detach and on view destruction.
     * requestDataRefresh reads rows 0 to 4.
     */
    String[][] telegramRows;
    LinearLayout tabHeaderGroup;
    HorizontalScrollView headerScrollView;
    Handler uiHandler;

    // setting
    private final String TAG = "FinanceListManagerV3";
    private final boolean isDebug = false;
    private final int modeNone = 0;
    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    private final int codeFive = 5;
    private final int codeSix = 6;
    private final int codeSeven = 7;
    private final int codeEight = 8;
    private final int codeNine = 9;
    private final int codeTen = 10;
    private final int codeEleven = 11;
    private final int codeTwelve = 12;
    private final int codeThirteen = 13;
    private final int codeFourteen = 14;
    private final int codeFifteen = 15;
    private final int codeSixteen = 16;
    private final int codeSeventeen = 17;
    private final int codeEighteen = 18;
    private final int codeNineteen = 19;
    private final int codeTwenty = 20;
    private final int codeTwentyOne = 21;
    private final int codeFourteenAlt = 14;
    /**
     * Of the delays, delayShort spaces out message 11 in Custom mode and delayMedium is the length
     * of the Back-key title scroll, both in milliseconds.
     */
    private final int delayLong = 3000;
    private final int delayMedium = 1500;
    private final int delayLongAlt = 3000;
    private final int delayShort = 100;
    private final int delayMediumAlt = 1500;

    int scrollIndex = 0;
    boolean isSorted = false;
    private final int swipeThreshold = 250;
    boolean isTouchName = false;
    boolean enablePullDown = false;
    int maxPullDistance = 0;
    int pullDownOffset = 0;
    /**
     * Delay in milliseconds before message 0 reaches timerHandler; onResume posts it only when
     * none is already queued.
     */
    private final int refreshInterval = 60000;
    /**
     * Columns beyond the three that the data strip shows, floored at 0; for example 5 column keys
     * give 2, and 2 keys give 0.
     */
    int hiddenColumnCount = 0;
    /**
     * Scroll position saved in onSaveInstanceState and restored in onCreate; isScrollTo decides
     * whether onCreateView applies scrollX with scrollTo or with scrollBy.
     */
    int scrollY = 0;
    int scrollTop = 0;
    int scrollX = 0;
    boolean isScrollTo = false;
    String lastSortKey = "";
    /** Market codes already subscribed, as "a,b,". */
    String sortKey = "";
    /** Set by an over-scroll past the left edge; the next scale gesture opens the row's drawer. */
    boolean pendingDrawerOpen;
    boolean isAscending = false;
    double minScale = 0.0;
    double maxScale = 2.0;
    boolean pendingRefresh = true;
    /**
     * sortByColumn treats 0 as unsorted, 1 as descending and any other value as ascending; on its
     * own it only ever sets 0 or 1.
     */
    int sortState = 0;
    boolean isDataReady = true;
    TextView[] titleTabs = new TextView[5];
    /**
     * Request code that onActivityResult checks outside Custom mode to open the add-to-custom-list
     * screen with the current rows.
     */
    private final int requestCodeA = 101;
    private final int requestCodeB = 102;
    private boolean isStopped = false;
    boolean isFlashingItemName = true;
    boolean isRefreshing = false;
    /**
     * Starts true, so the first cancelSubscription sends an empty request; requestDataRefresh sets
     * it true again each time it subscribes.
     */
    private boolean isSubscribed = true;
    boolean needsUpdate = true;
    boolean isDescriptionTagShown = true;
    boolean isEditMode = false;
    boolean isDragMode = false;
    int lastGroupIndex = -1;
    int lastColumnIndex = -1;
    private int tabIndex = 0;
    // cross Exchange
    private boolean isCrossExchangeEnabled = false;
    /**
     * These market flags come from internationalCodes[tabIndex] in onCreateView: "0501" sets
     * isSpecialMarket, "0502" sets isHKMarket and "0504" sets isMarket0504.
     */
    boolean isSpecialMarket = false;
    boolean isHKMarket = false;
    boolean isMarket0504 = false;
    int tabCount = 0;
    boolean isResumed = true;
    /**
     * Paging: requestQuotes asks for pageSize rows starting at pageIndex * pageSize, so pageIndex
     * 2 with pageSize 30 asks for rows 60 to 89.
     */
    int totalCount = 0;
    int pageCount = 0;
    int totalPage = 0;
    int pageSize = 0;
    int pageIndex = 0;
    /**
     * True when columnKeys contains "SMALL_NC"; it selects the long field list in
     * requestItemQuotes and requestDataRefresh.
     */
    boolean hasSmallNc = false;
    // 子類別代號與名稱
    String[] hotSubCodes = null;
    String[] hotSubNames = null;
    String internationalName = "";
    private boolean isOverSea = false;
    boolean isUSQuote = false;
    private boolean isCNQuote = false;
    private boolean isHKQuote = false;
    /**
     * Sum of the custom tab label lengths times 14 dp in pixels, added up by setupTabs.
     */
    int columnsWidthSum = 0;
    /**
     * Index of the custom tab whose group id equals groupId, found while setupTabs builds the
     * tabs.
     */
    int selectedCustomIndex = 0;
    String specialMarketCode = null;
    /**
     * groupId minus one, so group "3" gives index 2.
     */
    int currentGroupIndex = 0;
    private ResponseHandler pageCallback;
    private ResponseHandler quoteCallback;
    DataListener pushListener;
    Handler mainHandler;
    Handler timerHandler;
    Handler pageHandler;
    private ExpandableListView.OnGroupClickListener groupClickListener;
    private ExpandableListView.OnChildClickListener childClickListener;
    Handler delayHandler;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Config property key; a missing value leaves the cross-exchange button off.
     */
    private static final String CROSS_EXCHANGE_DEFAULT_SWITCH = "CROSS_EXCHANGE_DEFAULT_SWITCH";

    /**
     * Builds each listener and handler bound to this fragment before any lifecycle call, so
     * message 21 posted in onActivityCreated already has a handler. Handlers built from a
     * Handler.Callback run on the Looper of the thread that makes them.
     */
    public FinanceListFragment2() {
        pushListener = new PushMessageListener2(this);
        mainHandler = new Handler(new ViewMessageHandler(this));
        timerHandler = new Handler(new ListRefreshHandler(this));
        pageHandler = new Handler(new ListItemUpdateHandler(this));
        delayHandler = new GroupUpdateHandler(this);
        layoutListener = new ScrollRestoreListener(this);
        quoteCallback = new QueryResponseCallback2(this);
        pageCallback = new ServerExchangeCallback(this);
        groupClickListener = new GroupClickBlocker2(this);
        childClickListener = new GroupSwitchClickListener(this);
    }

    /**
     * Sizes the row and data layouts from the screen, loads the message and config properties,
     * starts MessageLoopThread, then either sets fresh paging and scroll state or restores it from
     * the saved bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        float panelWidth = DimensionTextUtility.getScreenWidth(activity);
        float panelHeight = DimensionTextUtility.getScreenHeight(activity);
        FinanceRowLayout.initRowHeights(activity, panelWidth, panelHeight);
        FinanceDataLayout.initDimensions(activity, panelWidth, panelHeight);

        props = ConfigLoader.getMessageProperties((Context) activity);
        configProps = ConfigLoader.getConfigProperties((Context) activity);

        new MessageLoopThread(this).start();

        // Bundle.getInt returns 0 for a missing key, so with no "tabIndex" the first tab is used.
        if (config != null && config.getInt("tabIndex") >= 0) {
            tabIndex = config.getInt("tabIndex");
        } else {
            tabIndex = 0;
        }

        // First creation: empty position bundles, the column keys for mode 0, and a voice player
        // with an empty saved list in Custom mode.
        if (savedInstanceState == null) {
            positionTWBundle = new Bundle();
            positionBundle = new Bundle();
            customItemBundle = new Bundle();
            columnKeys = StockItemUtils.getColumnKeys(activity, 0);
            if (config.getBoolean("Custom", false)) {
                savedItems = new ArrayList<STKItem>();
                customListManager = new StockVoicePlayer(activity);
            }
            isScrollTo = false;
            scrollY = 0;
            scrollTop = 0;
            scrollX = 0;
            isTouchName = false;
            enablePullDown = false;

            totalCount = 0;
            pageCount = 0;
            totalPage = 0;
            String countStr;
            // Page size comes from the "ListCount" property; if reading through getProperty
            // throws, it is read again through get, and Integer.parseInt throws
            // NumberFormatException unless the text is a plain integer.
            try {
                countStr = configProps.getProperty("ListCount");
            } catch (Exception ex) {
                countStr = (String) configProps.get("ListCount");
            }
            pageSize = Integer.parseInt(countStr);
            pageIndex = 0;

            isUSQuote = config.getBoolean("isUSQuote");
            isHKQuote = config.getBoolean("isHKQuote");
            isCNQuote = config.getBoolean("isCNQuote");

        } else {
            if (config.getBoolean("Custom", false)) {
                if (customListManager == null) {
                    customListManager = new StockVoicePlayer(activity);
                }
            }
            savedItems = savedInstanceState.getParcelableArrayList("SoundData");
            columnKeys = savedInstanceState.getStringArray("ColumnName");
            positionTWBundle = savedInstanceState.getBundle("PositionTW");
            positionBundle = savedInstanceState.getBundle("Position");
            customItemBundle = savedInstanceState.getBundle("mCustomItemData");
            isScrollTo = savedInstanceState.getBoolean("isScrollTo");
            scrollY = savedInstanceState.getInt("scrollYPos");
            scrollTop = savedInstanceState.getInt("scrollYTop");
            scrollX = savedInstanceState.getInt("scrollXPos");
            isTouchName = savedInstanceState.getBoolean("isTouchName");
            enablePullDown = savedInstanceState.getBoolean("enablePullDown");

            totalCount = savedInstanceState.getInt("total");
            pageCount = savedInstanceState.getInt("count");
            pageSize = savedInstanceState.getInt("len");
            pageIndex = savedInstanceState.getInt("startIndex");
            totalPage = savedInstanceState.getInt("totalPage");

            isUSQuote = savedInstanceState.getBoolean("isUSQuote");
            isCNQuote = savedInstanceState.getBoolean("isCNQuote");
            isHKQuote = savedInstanceState.getBoolean("isHKQuote");
        }
        isLoading = false;
        isPullRefreshing = false;
        isHeaderShown = false;
        // Pull-down limits derived from screen height; on a 1920 px screen maxPullDistance is 128
        // px and pullDownOffset is 80 px.
        maxPullDistance = (int) (DimensionTextUtility.getScreenHeight(activity) / 15f);
        pullDownOffset = (int) (DimensionTextUtility.getScreenHeight(activity) / 24f);
        hasSmallNc = false;
        // Any "SMALL_NC" key sets hasSmallNc; it is cleared to false just above, so a restored key
        // list without it leaves the flag off.
        for (String smallColumnName : columnKeys) {
            if (smallColumnName.equals("SMALL_NC")) {
                hasSmallNc = true;
            }
        }
        hiddenColumnCount = columnKeys.length - 3;
        if (hiddenColumnCount < 0) {
            hiddenColumnCount = 0;
        }
        // Sort arrows are a third of 48 dp, that is 16 dp in pixels.
        arrowSize = DimensionTextUtility.dpToPx(activity, 48) / 3;

        // The description tag setting is read from the encrypted preferences and defaults to false
        // when absent.
        EncryptedPreferences storage = new EncryptedPreferences(activity);
        storage.openDefault();
        isDescriptionTagShown = storage.getBoolean2("StockDescriptionTagSetting", false);
        // Skin color used for the column titles and the tabs that are not selected.
        textColor = SkinUtility.getSkinValue(ThemeKeys.keyA04);
    }

    /**
     * Writes the scroll, paging, position and market-quote state that onCreate reads back when the
     * fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("ColumnName", columnKeys);

        outState.putBundle("PositionTW", positionTWBundle);
        outState.putBundle("mCustomItemData", customItemBundle);

        outState.putBundle("Position", positionBundle);
        outState.putSerializable("SoundData", savedItems);
        outState.putBoolean("isScrollTo", isScrollTo);
        outState.putInt("scrollYPos", scrollY);
        outState.putInt("scrollYTop", scrollTop);
        outState.putInt("scrollXPos", scrollX);

        outState.putBoolean("isTouchName", isTouchName);
        outState.putBoolean("enablePullDown", enablePullDown);

        outState.putInt("titleTapCount", sortState);
        outState.putString("titleTag", sortTag);
        // 翻頁參數
        outState.putInt("total", totalCount);
        outState.putInt("count", pageCount);
        outState.putInt("len", pageSize);
        outState.putInt("startIndex", pageIndex);
        outState.putInt("totalPage", totalPage);
        // 國際分類
        outState.putBoolean("isUSQuote", isUSQuote);
        outState.putBoolean("isCNQuote", isCNQuote);
        outState.putBoolean("isHKQuote", isHKQuote);
    }

    /**
     * Marks column 2 of every row of telegramRows as "NO" when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (telegramRows != null) {
            for (int i = 0; i < telegramRows.length; i++) {
                telegramRows[i][2] = "NO";
            }
        }
    }

    /**
     * Stops the voice player in Custom mode, clears the IS_CUSTOM state, ends the subscription,
     * unregisters the push listener and empties every handler queue, so no delayed message runs
     * against views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        host.setEnabled(false);
        isStopped = false;
        if (config.getBoolean("Custom")) {
            com.drateto.variable.object.AppState.isSoundSettingChanged = false;
            if (customListManager != null) {
                customListManager.stop();
                customListManager.setItems((ArrayList) null);
            }
            if (savedItems != null) {
                savedItems.clear();
            }
        }
        AppState.stateBundle.putBoolean("IS_CUSTOM", false);
        cancelSubscription();
        NetworkManager.getInstance().removePushListener(pushListener);

        // remove update timer handler
        if (timerHandler.hasMessages(0)) {
            // Message 0 is the refresh posted in onResume; the call that follows also drops any
            // other pending callbacks on timerHandler.
            timerHandler.removeMessages(0);
        }
        timerHandler.removeCallbacksAndMessages(null);
        if (pendingBundle != null) {
            pendingBundle.clear();
        }

        delayHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        pageHandler.removeCallbacksAndMessages(null);

        // Puts these flags back to their starting values of true for the next view.
        pendingRefresh = true;
        isDataReady = true;

        // Pairs with the addOnGlobalLayoutListener call in setupTabs, which adds the same listener
        // each time the view is built.
        headerScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (telegramRows != null) {
            for (int i = 0; i < telegramRows.length; i++) {
                telegramRows[i][2] = "NO";
            }
        }
        isResumed = true;
        host.clearData();
    }

    /**
     * Message 21 is handled by ViewMessageHandler, the callback of mainHandler.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainHandler.sendEmptyMessage(21);
    }

    /**
     * Rebuilds the whole view: column keys, the market for the selected international tab, the
     * pull header, mode-specific lists, then the tabs, action bar, left button, title and columns.
     * setupTabs needs groupNames or internationalNames loaded above, setupActionBar needs rootView
     * and customNames, and setupColumnViews uses titleNameText and dataLayout set by
     * setupTitleViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        isHKMarket = false;
        isMarket0504 = false;

        columnKeys = StockItemUtils.getColumnKeys(activity, 0);
        hasSmallNc = false;
        for (String smallColumnName : columnKeys) {
            if (smallColumnName.equals("SMALL_NC")) {
                hasSmallNc = true;
            }
        }
        hiddenColumnCount = columnKeys.length - 3;
        if (hiddenColumnCount < 0) {
            hiddenColumnCount = 0;
        }

        host.initBottomMenu();
        host.setEnabled(true);
        // Codes and names are comma-separated properties indexed by tabIndex, so tabIndex must be
        // below their length; the chosen code goes into config as MarketType and is read back into
        // marketType further down.
        if (config.getBoolean("Internation", false)) {
            internationalCodes = configProps.getProperty("INTERNATIONAL_Code").split(",");
            internationalNames = configProps.getProperty("INTERNATIONAL_Name").split(",");
            config.putString("MarketType", internationalCodes[tabIndex]);
            config.putString("FunctionName", internationalNames[tabIndex]);

            // specialMarketCode records which of "0501", "0502" or "0504" matched.
            if (internationalCodes[tabIndex].equals("0502")) {
                isHKMarket = true;
                specialMarketCode = "0502";
            } else {
                isHKMarket = false;
            }

            if (internationalCodes[tabIndex].equals("0504")) {
                isMarket0504 = true;
                specialMarketCode = "0504";
            } else {
                isMarket0504 = false;
            }

            if (internationalCodes[tabIndex].equals("0501")) {
                isSpecialMarket = true;
                specialMarketCode = "0501";
            }
        }

        // Each column is a quarter of the screen width; with 1080 px that is 270 px, the name
        // column takes one width, the description two, the data strip three and the pull header
        // four.
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 4f);
        rootView = inflater.inflate(LayoutIds.fragment_finance_list_manager_v3, container, false);
        // 整體寬度
        rootView.findViewById(ViewIds.finance_list_manager_main_layout).getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity);
        rootView.setBackgroundColor(SkinUtility.getSkinValue(ThemeKeys.keyA03));

        // 設定更新的layout
        headerLayout = (LinearLayout) rootView.findViewById(ViewIds.finance_list_manager_header);

        // pull - to - refresh
        headerLayout.getLayoutParams().height = (int) (DimensionTextUtility.getScreenHeight(activity) / 8f);
        // The pull header is a quarter of... no: the pull header is an eighth of screen height
        // tall and four column widths wide; its progress bar is a square of a quarter column, 67
        // px with 270 px columns.
        headerLayout.getLayoutParams().width = columnWidth * 4;

        ProgressBar progressBar = (ProgressBar) headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        params.width = columnWidth / 4;
        params.height = columnWidth / 4;
        progressBar.setLayoutParams(params);

        TextView tv = (TextView) headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
        // The pull hint is auto-sized to fit two column widths at up to 14 dp.
        DimensionTextUtility.setAutoSizeText(tv, props.getProperty("PULL_REFRESH_HEADER_PULL_TO_UPDATE", "下拉可刷新"), columnWidth * 2, DimensionTextUtility.dpToPx(activity, 14));

        // Custom mode loads the group named by the stored id, then the names bundle and group list
        // that setupTabs and setupActionBar read.
        if (config.getBoolean("Custom", false)) {
            AppState.stateBundle.putBoolean("IS_CUSTOM", true);
            loadCustomGroup();
            customNames = CustomListManager.buildNameBundle(activity, EnumSet.CustomListType.ALL);
            ArrayList list = CustomListManager.getListCodes(activity, EnumSet.CustomListType.ALL);
            groupNames = (String[]) list.toArray(new String[list.size()]);
            if (customListManager != null) {
                customListManager.start();
            }
        } else {
            // Non-custom mode reads the cached code lists for the selected international market
            // and makes sure itemList exists and is empty.
            host.refreshContent();
            if (isHKMarket) {
                customerListString = SqliteCacheUtility.getValue(activity, "CUSTOMERINTERNATIONLIST");
                showListString = SqliteCacheUtility.getValue(activity, "SHOWINTERNATIONLIST");
                if (customerListString != null) {
                    customerCodes = customerListString.split(",");
                }
                if (showListString != null) {
                    showCodes = showListString.split(",");
                }
            } else if (isSpecialMarket) {
                customerListString = SqliteCacheUtility.getValue(activity, "CUSTOMERINTERNATIONLIST0501");
                showListString = SqliteCacheUtility.getValue(activity, "SHOWINTERNATIONLIST0501");
                if (customerListString != null) {
                    customerCodes = customerListString.split(",");
                }
                if (showListString != null) {
                    showCodes = showListString.split(",");
                }
            } else if (isMarket0504) {
                customerListString = SqliteCacheUtility.getValue(activity, "CUSTOMERINTERNATIONLIST0504");
                showListString = SqliteCacheUtility.getValue(activity, "SHOWINTERNATIONLIST0504");
                if (customerListString != null) {
                    customerCodes = customerListString.split(",");
                }
                if (showListString != null) {
                    showCodes = showListString.split(",");
                }
            }

            if (itemList == null) {
                itemList = new ArrayList<STKItem>();
            }
            if (itemList.size() > 0) {
                itemList.clear();
            }

            // MarketType is read with getString and, if that throws, again with get and a cast.
            if (config.containsKey("MarketType")) {
                try {
                    marketType = config.getString("MarketType");
                } catch (Exception e) {
                    marketType = (String) config.get("MarketType");
                }
            }
            if (config.containsKey("isOverSea")) {
                isOverSea = config.getBoolean("isOverSea");
            }
            /*
                Cross Exchange Button
             */
            String switchStr;
            // A missing value gives false; Boolean.parseBoolean returns true only for "true",
            // ignoring case.
            try {
                switchStr = (String) configProps.get(CROSS_EXCHANGE_DEFAULT_SWITCH);
            } catch (Exception e) {
                switchStr = configProps.getProperty(CROSS_EXCHANGE_DEFAULT_SWITCH, "false");
            }

            if (switchStr == null) {
                isCrossExchangeEnabled = false;
            } else {
                isCrossExchangeEnabled = Boolean.parseBoolean(switchStr);
            }
            host.refreshContent();
        }
        // 頻閃面板
        String flashingStr = SqliteCacheUtility.getValue(activity, "FlashingItemNameSetting");
        try {
            isFlashingItemName = Boolean.parseBoolean(flashingStr);
        } catch (Exception e) {
            isFlashingItemName = false;
        }

        setupTabs();
        setupActionBar(inflater, container);
        setupLeftButton();
        setupTitleViews();
        setupColumnViews();


        // The group dialog is built once: group clicks go to groupClickListener, child clicks to
        // childClickListener, and the list sits inside popupWindow with a back button.
        if (config.getBoolean("Custom", false)) {
            if (customListView == null) {
                customListView = new ExpandableListView(activity);
                customListAdapter = new ManagerListAdapter(this);
                customListView.setGroupIndicator(null);
                customListView.setOnGroupClickListener(groupClickListener);
                customListView.setCacheColorHint(Color.TRANSPARENT);
                customListView.setOnGroupExpandListener(null);
                customListView.setOnChildClickListener(childClickListener);
                customListView.setChildDivider(new ColorDrawable(Color.LTGRAY));
                customListView.setAdapter(customListAdapter);
                customListView.setBackgroundColor(Color.WHITE);

                if (popupWindow == null) {
                    popupWindow = (ActionDialog) DialogUtils.createDialogBuilder(activity).setCustomView(customListView)
                            .setNegativeButton(props.getProperty("BACK", ""), null).create();
                }
            }
        }

        // The toolbar is attached only when prodId equals "MTK" ignoring case, the list is in
        // Custom mode and videoShow is set.
        if (com.drateto.variable.object.AppState.prodId.equalsIgnoreCase("MTK") && config.getBoolean("Custom") && com.drateto.variable.object.AppState.videoShow) {
            ToolbarManager.getInstance().attach(activity);
        }
        // The title row starts at 0 when the name side is showing and otherwise at three quarters
        // of the screen width, 810 px on a 1080 px screen.
        FinanceRowLayout title = (FinanceRowLayout) rootView.findViewById(ViewIds.finance_list_manager_main_title);
        title.scrollTo(isTouchName ? 0 : (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), 0);
        if (!isScrollTo) {
            dataLayout.scrollBy(scrollX, 0);
        } else {
            dataLayout.scrollTo(scrollX, 0);
        }

        // Message 14 goes to mainHandler; sortByColumn(null) then clears every column arrow and
        // sets the list unsorted.
        mainHandler.sendEmptyMessage(14);
        sortByColumn(null);
        return rootView;
    }

    /**
     * Inflates one of three action bar styles, Custom, Hot or market, and wires its title and
     * right-hand buttons; every right button starts disabled until enableRightButtons runs.
     */
    private void setupActionBar(LayoutInflater inflater, ViewGroup container) {
        getActionBar().show();
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);

        if (config.getBoolean("Custom", false)) {
            // custom style
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            // Custom style: the title shows the current group's name with a 16 dp dropdown icon at
            // its right.
            actionBarView.setBackgroundColor(SkinUtility.getSkinValue(ThemeKeys.keyA03));
            actionBarTitle = (TextView) actionBarView.findViewById(ViewIds.text);
            actionBarTitle.setText(customNames.getString(groupId));
            Drawable drawable = activity.getResources().getDrawable(DrawableIds.btn_more_down_v3);
            drawable.setBounds(0, 0, DimensionTextUtility.dpToPx(activity, 16),
                    DimensionTextUtility.dpToPx(activity, 16));
            actionBarTitle.setCompoundDrawablePadding(DimensionTextUtility.dpToPx(activity, 5));
            actionBarTitle.setCompoundDrawables(null, null, drawable, null);
            actionBarTitle.setTextColor(Color.WHITE);

            // icon for multi-stock
            actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableIds.icon_mutiple_quote);
            // The multi-quote and edit buttons both start disabled here.
            actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
            actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
            actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new ReloadClickListener4(this));

            // icon for edit
            ((Button) actionBarView.findViewById(ViewIds.right)).setBackgroundResource(DrawableIds.btn_actionbar_setting);
            ((Button) actionBarView.findViewById(ViewIds.right)).setVisibility(View.VISIBLE);
            ((Button) actionBarView.findViewById(ViewIds.right)).setEnabled(false);
            ((Button) actionBarView.findViewById(ViewIds.right)).setOnClickListener(new FinanceListEditClickListener2(this));

            actionBarTitle.setOnClickListener(new HeaderToggleClickListener3(this));
            actionBarTitle.setOnTouchListener(new TextColorTouchListener2(this));
        } else if (config.getBoolean("Hot", false)) {
            // Hot style: like the custom bar, but the title is the function name and the edit
            // button is invisible.
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            actionBarView.setBackgroundColor(SkinUtility.getSkinValue(ThemeKeys.keyA03));
            actionBarTitle = (TextView) actionBarView.findViewById(ViewIds.text);
            actionBarTitle.setText(config.getString("FunctionName"));
            actionBarTitle.setTextColor(Color.WHITE);
            Drawable drawable = activity.getResources().getDrawable(DrawableIds.btn_more_down_v3);
            drawable.setBounds(0, 0, DimensionTextUtility.dpToPx(activity, 16),
                    DimensionTextUtility.dpToPx(activity, 16));
            actionBarTitle.setCompoundDrawablePadding(DimensionTextUtility.dpToPx(activity, 5));
            actionBarTitle.setCompoundDrawables(null, null, drawable, null);

            // icon for multi-stock
            actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableIds.icon_mutiple_quote);
            actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
            actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
            actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new RefreshClickListener5(this));

            // icon for edit
            ((Button) actionBarView.findViewById(ViewIds.right)).setBackgroundResource(DrawableIds.btn_actionbar_setting);
            ((Button) actionBarView.findViewById(ViewIds.right)).setVisibility(View.INVISIBLE);
            ((Button) actionBarView.findViewById(ViewIds.right)).setEnabled(false);
            ((Button) actionBarView.findViewById(ViewIds.right)).setOnClickListener(new EditClickListener(this));

            actionBarTitle.setOnClickListener(new MoreToggleListener(this));
            actionBarTitle.setOnTouchListener(new TextColorTouchListener3(this));
        } else {
            // Market style: the special market with cross exchange on uses the long-button layout;
            // every other case uses the normal layout.
            if (isSpecialMarket && isCrossExchangeEnabled) {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);
            } else if (isHKMarket || isMarket0504) {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            } else {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            }
            actionBarTitle = (TextView) actionBarView.findViewById(ViewIds.text);
            rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.VISIBLE);
            if (config.getBoolean("Internation", false)) {
                actionBarTitle.setText(props.getProperty("INTERNATIONAL_TITLE"));
            } else {
                actionBarTitle.setText(config.getString("FunctionName"));
            }

            // icon for edit
            Button button = (Button) actionBarView.findViewById(ViewIds.right);
            // In the special market the edit role moves to right_two, which leaves right free for
            // the cross-exchange button.
            if (isSpecialMarket) {
                button.setVisibility(View.GONE);
                button = (Button) actionBarView.findViewById(ViewIds.right_two);
                button.setVisibility(View.VISIBLE);
            }
            if (isSpecialMarket) {
                if (isCrossExchangeEnabled) {
                    Button buttonTwo = ((Button) actionBarView.findViewById(ViewIds.right));
                    buttonTwo.setVisibility(View.VISIBLE);
                    buttonTwo.setEnabled(false);
                    buttonTwo.setBackgroundResource(SkinUtility.getSkinValue(ThemeKeys.crossExchangeButtonKey));
                    buttonTwo.setText(props.getProperty("CrossExchangeFragment", "交叉匯率"));
                    buttonTwo.setOnClickListener(new CrossExchangeClickListener4(this));
                }
                // icon for edit
                button.setBackgroundResource(DrawableIds.btn_actionbar_setting);
                // The special market gets three buttons: cross exchange on right when enabled,
                // edit on right_two and sync on right_three.
                button.setVisibility(View.VISIBLE);
                button.setEnabled(false);
                button.setOnClickListener(new EditInternationalList0501ClickListener(this));

                // sync button
                actionBarView.findViewById(ViewIds.right_three).setBackgroundResource(DrawableIds.icon_mutiple_quote);
                actionBarView.findViewById(ViewIds.right_three).setVisibility(View.VISIBLE);
                actionBarView.findViewById(ViewIds.right_three).setEnabled(false);
                actionBarView.findViewById(ViewIds.right_three).setOnClickListener(new RetryClickListener(this));
            } else if (isHKMarket) {
                // icon for edit
                button.setBackgroundResource(DrawableIds.btn_actionbar_setting);
                // The HK market puts edit on right and sync on right_two.
                button.setVisibility(View.VISIBLE);
                button.setEnabled(false);
                button.setOnClickListener(new EditInternationalListClickListener(this));
                // sync button
                ( actionBarView.findViewById(ViewIds.right_two)).setBackgroundResource(DrawableIds.icon_mutiple_quote);
                ( actionBarView.findViewById(ViewIds.right_two)).setVisibility(View.VISIBLE);
                ( actionBarView.findViewById(ViewIds.right_two)).setEnabled(false);
                ( actionBarView.findViewById(ViewIds.right_two)).setOnClickListener(new SyncClickListener(this));
            } else if (isMarket0504) {
                button.setBackgroundResource(DrawableIds.btn_actionbar_setting);
                button.setVisibility(View.VISIBLE);
                button.setEnabled(false);
                button.setOnClickListener(new InternationalListEditClickListener3(this));
                ( actionBarView.findViewById(ViewIds.right_two)).setBackgroundResource(DrawableIds.icon_mutiple_quote);
                ( actionBarView.findViewById(ViewIds.right_two)).setVisibility(View.VISIBLE);
                ( actionBarView.findViewById(ViewIds.right_two)).setEnabled(false);
                ( actionBarView.findViewById(ViewIds.right_two)).setOnClickListener(new HeaderActionClickListener(this));
            } else {
                // A plain market shows only the multi-quote button on right.
                button.setBackgroundResource(DrawableIds.icon_mutiple_quote);
                button.setVisibility(View.VISIBLE);
                button.setEnabled(false);
                button.setOnClickListener(new FooterActionClickListener(this));
            }
        }
        getActionBar().setCustomView(actionBarView);

    }

    /**
     * Cycles the stored FinanceListMode 0 to 1, 1 to 2 and anything else back to 0, then hands a
     * "FinanceListManager" event with the current config to host.restoreState.
     */
    final void toggleListMode() {
        EncryptedPreferences po = new EncryptedPreferences(activity);
        po.openDefault();
        int type = po.getInt("FinanceListMode", modeNone);
        if(type == modeNone)
            po.putInt("FinanceListMode", codeOne);
        else if(type == codeOne)
            po.putInt("FinanceListMode", codeTwo);
        else
            po.putInt("FinanceListMode", modeNone);
        // fire an event

        Bundle eventData = new Bundle();
        // config is created if null, and Custom is written back with an explicit false default so
        // the key is always present in the event.
        eventData.putString("FunctionType", "EventManager");
        eventData.putString("FunctionEvent", "FinanceListManager");
        if (config == null) {
            config = new Bundle();
        }
        config.putBoolean("Back", false);
        config.putBoolean("Custom", config.getBoolean("Custom", false));
        eventData.putBundle("Config", config);

        host.restoreState(eventData);
    }

    /**
     * For each visible group row whose item has category2 set, hides the row's summary text while
     * isTouchName is set and shows it otherwise; the view tag of such a row must be a
     * NewsDetailViewHolder.
     */
    final void updateHeaderVisibility() {
        // Each visible row is mapped back to its group; rows that are not groups are skipped.
        for(int i = 0; i < listView.getChildCount(); i++) {
            // The flat position is the first visible position plus the child index, turned into a
            // packed group or child position.
            long packed = listView.getExpandableListPosition(listView.getFirstVisiblePosition() + i);
            if(ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                continue;
            }
            int group = ExpandableListView.getPackedPositionGroup(packed);
            if(((STKItem)groupAdapter.getGroup(group)).category2 != null) {
                NewsDetailViewHolder viewHolder = (NewsDetailViewHolder) listView.getChildAt(i).getTag();
                if (isTouchName) {
                    viewHolder.summaryText.setVisibility(View.GONE);
                } else {
                    viewHolder.summaryText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the column settings screen; MutipleMode is true when the stored FinanceListMode is 0.
     */
    final void showColumnSettings() {
        EncryptedPreferences po = new EncryptedPreferences(activity);
        po.openDefault();
        boolean MutipleMode = po.getInt("FinanceListMode", 0) == modeNone;
        Bundle eventData = new Bundle();
        eventData.putString("FunctionType", "EventManager");
        eventData.putString("FunctionEvent", "FinanceListColumn");

        Bundle financeListColumnConf = new Bundle();
        financeListColumnConf.putString("functionName", props.getProperty("FinanceListColumn"));
        financeListColumnConf.putString("functionID", "FinanceListColumn");
        financeListColumnConf.putBoolean("MutipleMode", MutipleMode);
        eventData.putBundle("Config", financeListColumnConf);
        host.restoreState(eventData);
    }

    /**
     * Wires the title row and data strip to their scrollers, sizes the arrows, and sets up
     * listView with its pull header, name column width, drawer callback and scroll listener.
     */
    private void setupTitleViews() {
        if (titleScroller == null) {
            titleScroller = ScrollerCompat.create(activity);
        }
        ((FinanceDataLayout) rootView.findViewById(ViewIds.title_column_data)).setScroller(titleScroller);

        if (headerScroller == null) {
            headerScroller = ScrollerCompat.create(activity);
        }
        FinanceRowLayout row = (FinanceRowLayout) rootView.findViewById(ViewIds.finance_list_manager_main_title);
        row.setScroller(headerScroller);
        row.setIsV3Version(true);
        row.setIsTitle(true);
        row.applyRowStyle();

        ((LinearLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_name_layout).getLayoutParams()).width = columnWidth;
        // These arrow sizes use a third of list_title_height; setupColumnViews, called afterwards
        // by onCreateView, sets both arrows to 12 by 18 dp.
        descriptionArrow = (ImageView) rootView.findViewById(ViewIds.title_column_description_arrow);
        descriptionArrow.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) descriptionArrow.getLayoutParams();
        arrowParams.width = DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_title_height)) / 3;
        arrowParams.height = DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_title_height)) / 3;

        titleDescriptionText = (TextView) rootView.findViewById(ViewIds.title_column_description);
        titleDescriptionText.setOnLongClickListener(new HeaderLongClickListener(this));
        titleDescriptionText.setOnClickListener(new ToggleDrawerClickListener(this));

        nameArrow = (ImageView) rootView.findViewById(ViewIds.title_column_name_arrow);
        titleNameText = (TextView) rootView.findViewById(ViewIds.title_column_name);
        nameArrow.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams nameArrowParams = (RelativeLayout.LayoutParams) nameArrow.getLayoutParams();
        nameArrowParams.width = DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_title_height)) / 3;
        nameArrowParams.height = DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_title_height)) / 3;

        titleNameText.setOnLongClickListener(new FooterLongClickListener(this));
        titleNameText.setOnClickListener(new ToggleSlideClickListener(this));

        // Only one arrow is shown: the description arrow while isTouchName is set, the name arrow
        // otherwise.
        if (isTouchName) {
            descriptionArrow.setVisibility(View.VISIBLE);
            nameArrow.setVisibility(View.GONE);
        } else {
            descriptionArrow.setVisibility(View.GONE);
            nameArrow.setVisibility(View.VISIBLE);
        }

        // The data strip is three columns wide and holds the column headers added in
        // setupColumnViews.
        dataLayout = (FinanceDataLayout) rootView.findViewById(ViewIds.title_column_data);
        dataLayout.getLayoutParams().width = columnWidth * 3;
        dataLayout.setIsTitle(true);
        dataLayout.updateHeight();

        // The pull-down header shares headerLayout's layout params, and pull-down starts as
        // enabled or not according to enablePullDown.
        listView = (FinanceListExpanableListView) rootView.findViewById(ViewIds.expanablelistview);
        listView.setPullDownHeaderLayoutParams((RelativeLayout.LayoutParams) headerLayout.getLayoutParams());
        listView.setColumnNameWidth(columnWidth);
        listView.initialize(activity, new SlidingDrawerCallback(this));
        listView.setMaxPullDownDistance(maxPullDistance);
        listView.setPullDownEnable(enablePullDown);
        listView.setOnScrollListener(new ScrollStateListener(this));
        listView.setGroupIndicator(null);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnGroupExpandListener(null);
        mainHandler.sendEmptyMessage(10);
    }

    /**
     * Posts refresh message 0 after refreshInterval unless one is pending, asks for quotes in
     * Custom mode or when the market's connection is up ("E" for overseas, otherwise the resolved
     * market code), and sets the guide tips over the left button and the tab strip.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!timerHandler.hasMessages(0)) {
            needsUpdate = true;
            timerHandler.sendEmptyMessageDelayed(0, refreshInterval);
        }
        ToolbarManager.getInstance().setEnabled(true);
        if (config.getBoolean("Custom", false)) {
            requestQuotes();
        } else if (marketType != null) {
            if (isOverSea && NetworkManager.getInstance().isConnected("E")) {
                requestQuotes();
            } else if (NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().resolveMarketCode(marketType, true))) {
                requestQuotes();
            }
        }
        if (TradeRegistry.settings.isGuideEnabled() && config.getBoolean("Custom", false)) {
            showTipsWindow();
        }
        tipViews = new ArrayList<View>();
        tipViews.add(0,  (actionBarView.findViewById(ViewIds.left)));
        tipViews.add(1, rootView.findViewById(ViewIds.finance_list_manager_header_group));
        showTips(TAG);
    }

    /**
     * Custom mode posts message 11 after delayShort; market mode sends a range query for the
     * current page with quoteCallback. Each branch sends the same buildRangeQuery request.
     */
    final void requestQuotes() {
        if(customListView != null) {
            for(int i = 0; i < customListAdapter.getGroupCount(); i++) {
                customListView.expandGroup(i);
            }
        }

        if (config.getBoolean("Custom", false)) {
            mainHandler.sendEmptyMessageDelayed(11, delayShort);
        } else if (marketType != null) {

            host.refreshContent();
            PublishTelegram.getInstance();
            int sendID = -1;
            if (hasSmallNc) {
                sendID = PublishTelegram.getInstance().queryPush(
                        TelegramRequestBuilder.getInstance().buildRangeQuery(marketType, pageIndex * pageSize, pageSize),
                        quoteCallback);

            } else {
                if (isOverSea) {
                    sendID = PublishTelegram.getInstance().queryPush(
                            TelegramRequestBuilder.getInstance().buildRangeQuery(marketType, pageIndex * pageSize, pageSize),
                            quoteCallback);

                } else {
                    sendID = PublishTelegram.getInstance().queryPush(
                            TelegramRequestBuilder.getInstance().buildRangeQuery(marketType, pageIndex * pageSize, pageSize),
                            quoteCallback);
                }
            }
            // A negative send id is turned into a message through getResString and shown as a
            // toast, and the host's data is cleared.
            if (sendID < 0) {
                ToastUtility.show(activity, getResString(sendID));
                host.clearData();
            }

        }
    }

    /**
     * Reads the stored group id, builds one STKItem per code of that group with its name and
     * market label, and records each code's row index in positionBundle.
     */
    final void loadCustomGroup() {
        groupId = SqliteCacheUtility.getValue(activity, "GID" + "_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId);
        BehaviorUtility.getInstance().addEventWithParam("FinanceListManagerB", "grp_id", groupId);
        currentGroupIndex = Integer.parseInt(groupId) - 1;
        if (CustomStockUtility.getData(activity) != null) {
            itemCodes = CustomStockUtility.toBundle(activity).getStringArray(groupId);
            customCodes = itemCodes;
        } else {
            itemCodes = null;
            customCodes = null;
        }
        // With no codes, an existing item bundle is emptied; otherwise a new bundle replaces it.
        if (itemCodes == null && customItemBundle != null) {
            customItemBundle.clear();
        } else {
            customItemBundle = new Bundle();
        }
        if (positionBundle != null) {
            positionBundle.clear();
        } else {
            positionBundle = new Bundle();
        }
        if (itemCodes != null) {
            String[] nameCodes = null, countryCodes = null;
            nameCodes = CustomListManager.getGroupStockCodes(activity, groupId);
            countryCodes = CustomListManager.getGroupStockNames(activity, groupId);

            for(int i = 0; i < itemCodes.length; i++) {
                STKItem item = new STKItem();
                item.code = itemCodes[i];
                // Pull-down is turned on by the first item that AppState.isSpecialItem accepts and
                // is not turned off in this loop.
                if(!enablePullDown) {
                    // 判斷是否啟動下拉更新功能
                    if(com.drateto.variable.object.AppState.isSpecialItem(item)) {
                        enablePullDown = true;
                    }
                }
                if (listView != null) {
                    listView.setPullDownEnable(enablePullDown);
                }
                // Names fall back to the codes when there is no name list; if the name or country
                // list is shorter, the catch drops the label and clears nameCodes, so that item
                // gets no name here and later items take their code as name.
                if(nameCodes == null) {
                    item.name = itemCodes[i];
                } else {
                    try {
                        item.name = nameCodes[i];
                        if(countryCodes != null) {
                            item.marketLabel = ConfigLoader.resolveMarketLabel(nameCodes[i], countryCodes[i], item);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        item.marketLabel = null;
                        nameCodes = null;
                    }
                }
                customItemBundle.putParcelable(itemCodes[i], item);
                positionBundle.putInt(itemCodes[i], i);
            }
        }
    }

    /**
     * Drops pending refresh messages and the pending bundle; the toolbar is disabled unless
     * isStopped is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        // remove timerHandler
        if (timerHandler.hasMessages(0)) {
            timerHandler.removeMessages(0);
        }
        timerHandler.removeCallbacksAndMessages(null);
        if (pendingBundle != null) {
            pendingBundle.clear();
        }

        if(!isStopped) {
            ToolbarManager.getInstance().setEnabled(false);
        }
    }

    /**
     * Groups the codes by market and sends one quote query per row that has codes, with
     * ExchangeResponseCallback; with flag_subScribe true, message 6 follows after 500 ms.
     * flag_subScribe is unboxed by the comparison, so null throws NullPointerException.
     */
    void requestItemQuotes(String[] stkitems, Boolean flag_subScribe) {
        if (stkitems != null) {
            PublishTelegram kService = PublishTelegram.getInstance();
            // 依據市場分類
            telegramRows = kService.groupByMarket(stkitems);
            int sendID = 0;
            // 依據電文特性送出request
            for (int i = 0; i < telegramRows.length; i++) {
                // Rows with an empty code string are skipped; the error check after the loop looks
                // at the id of the last request sent.
                if (telegramRows[i][1].length() > 0) {
                    sendID = kService.query(
                            kService.resolveMarketCode(telegramRows[i][0], true),
                            TelegramRequestBuilder
                                    .getInstance()
                                    .buildStockQuery(
                                            telegramRows[i][1],
                                            true == hasSmallNc ? "0001,0009,0005,0011,0012,0501,0502,0503,0504,0505,0506,0507,0508,0509,0510,0511,0512,0513,0514,0515,0516,0517,0518,0519,0520,0521,0522,0523,0524,0525,0526,0527,0528,0529,0530,0531,0532,0533,0534,0535,0536"
                                                    : null),
                            new ExchangeResponseCallback(this));
                }
            }
            if (sendID < 0) {
                ToastUtility.show(activity, getResString(sendID));
                host.clearData();
            }
        } else {
            needsUpdate = true;
        }
        if (true == flag_subScribe) {
            mainHandler.sendEmptyMessageDelayed(6, 500L);
        }
    }

    void requestDataRefresh(boolean flag_subScribe) {
        if (itemCodes != null) {
            // 依類別分類
            telegramRows = PublishTelegram.getInstance().groupByMarket(itemCodes);
            // Concatenates the code strings of the first five market rows into one request for all
            // items.
            String totalStr = telegramRows[0][1] + telegramRows[1][1] + telegramRows[2][1] + telegramRows[3][1]
                    + telegramRows[4][1];
            // Ends the previous subscription before pushing a new one, then marks subscribed and
            // refreshing and posts message 17.
            cancelSubscription();
            isSubscribed = true;
            isRefreshing = true;
            mainHandler.sendEmptyMessage(17);
            PublishTelegram.getInstance()
                    .queryPush(
                            TelegramRequestBuilder
                                    .getInstance()
                                    .buildStockQuery(
                                            totalStr,
                                            true == hasSmallNc ? "0009,0005,0001,0101,0102,0010,0107,0110,0104,0116,0115,0105,0106,0112,0113,0002,0003,0004,0103,0108,0111,0124,0125,0114,0206,0109,0119,0120,0121,0122,0006,0301,0302,0008,0123,0138,0139,0140,0141,0131,0130,0012,0501,0502,0503,0504,0505,0506,0507,0508,0509,0510,0511,0512,0513,0514,0515,0516,0517,0518,0519,0520,0521,0522,0523,0524,0525,0526,0527,0528,0529,0530,0531,0532,0533,0534,0535,0536"
                                                    : null), new QueryResponseCallback(this));
        } else {
            host.clearData();
        }
        if (true == flag_subScribe) {
            mainHandler.sendEmptyMessageDelayed(6, 500L);
        }
    }

    /**
     * Sizes the name, description and code headers, then adds one header TextView per column key
     * to the data strip, tagged with its key and wired with click and long-click listeners.
     */
    private void setupColumnViews() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) titleNameText.getLayoutParams();
        param.width = columnWidth;
        titleNameText.setLayoutParams(param);
        DimensionTextUtility.setAutoSizeTextWithColor(titleNameText, props.getProperty("STKITEM_PRODUCT", "商品"), columnWidth,
                DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_font_size)), textColor);
        ((LinearLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_description_layout).getLayoutParams()).width = columnWidth * 2;
        ((TextView) rootView.findViewById(ViewIds.title_column_description)).setText(props.getProperty("DESCRIPTION", "說明"));
        ((TextView) rootView.findViewById(ViewIds.title_column_description))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_font_size)));
        ((TextView) rootView.findViewById(ViewIds.title_column_description)).setPadding(5, 0, 0, 0);

        RelativeLayout.LayoutParams descriptionArrowParams = (RelativeLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_description_arrow).getLayoutParams();
        rootView.findViewById(ViewIds.title_column_description_arrow).setBackgroundResource(DrawableIds.btn_more_left);

        descriptionArrowParams.leftMargin = 15;
        descriptionArrowParams.height = DimensionTextUtility.dpToPx(activity, 18);
        descriptionArrowParams.width = DimensionTextUtility.dpToPx(activity, 12);

        RelativeLayout.LayoutParams nameArrowParams = (RelativeLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_name_arrow).getLayoutParams();
        rootView.findViewById(ViewIds.title_column_name_arrow).setBackgroundResource(DrawableIds.btn_more_right);

        nameArrowParams.leftMargin = 15;
        nameArrowParams.height = DimensionTextUtility.dpToPx(activity, 18);
        nameArrowParams.width = DimensionTextUtility.dpToPx(activity, 12);

        ((LinearLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_code).getLayoutParams()).width = columnWidth;
        ((TextView) rootView.findViewById(ViewIds.title_column_code)).setText(props.getProperty("STKITEM_CODE", ""));
        ((TextView) rootView.findViewById(ViewIds.title_column_code))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_font_size)));
        rootView.findViewById(ViewIds.title_column_code).setOnLongClickListener(new ListLongClickListener(this));
        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(columnWidth,
                DimensionTextUtility.dpToPx(activity, 18));
        columnParams.addRule(RelativeLayout.CENTER_VERTICAL);

        for (int i = 0; i < columnKeys.length; i++) {
            TextView columnTextView = new TextView(activity);

            // 佈局參數
            columnTextView.setTextColor(textColor);
            columnTextView.setGravity(Gravity.CENTER);
            DimensionTextUtility.setAutoSizeText(columnTextView, props.getProperty(columnKeys[i], ""), columnWidth,
                    DimensionTextUtility.dpToPx(activity, getResources().getInteger(DimenIds.list_font_size)));
            columnTextView.setTag(columnKeys[i]);
            columnTextView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            columnTextView.setTag(columnKeys[i]);
            columnTextView.setCompoundDrawables(null, null, null, null);
            // 點擊事件
            columnTextView.setOnClickListener(new ListItemUpdateHandler2(this));
            columnTextView.setOnLongClickListener(new ListLongClickListener2(this));
            dataLayout.addView(columnTextView);
        }
    }

    @Override
    public boolean isOverseas() {
        return isOverSea;
    }

    @Override
    public boolean isSingleLetterGroup() {
        // True only when groupId is exactly one uppercase letter A to Z: "B" gives true, "12" or
        // null give false.
        return !TextUtils.isEmpty(groupId) && groupId.matches("[A-Z]");
    }

    @Override
    public boolean isCloudListEnabled() {
        return CustomListManager.isCloudListEnabled(getActivity());
    }

    /**
     * Enables the right-hand buttons, found by tag and by id, that setupActionBar left disabled;
     * views that are missing are skipped.
     */
    final void enableRightButtons() {
        if (actionBarView.findViewWithTag("BtnRight") != null) {
            actionBarView.findViewWithTag("BtnRight").setEnabled(true);
        }
        if (actionBarView.findViewWithTag("ImgBtnRight") != null) {
            actionBarView.findViewWithTag("ImgBtnRight").setEnabled(true);
        }
        if ( actionBarView.findViewById(ViewIds.right) != null) {
            (actionBarView.findViewById(ViewIds.right)).setEnabled(true);
        }
        if ( actionBarView.findViewById(ViewIds.right_two) != null) {
            (actionBarView.findViewById(ViewIds.right_two)).setEnabled(true);
        }
        if ( actionBarView.findViewById(ViewIds.right_two) != null) {
            ( actionBarView.findViewById(ViewIds.right_two)).setEnabled(true);
        }
        if ( actionBarView.findViewById(ViewIds.right_three) != null) {
            ( actionBarView.findViewById(ViewIds.right_three)).setEnabled(true);
        }
    }

    /**
     * The views tagged "BtnZoomDown" and "BtnZoomUp" become the page up and page down buttons, a
     * tenth of the screen wide, and stay disabled until updatePageButtons; the action bar must
     * contain these tags.
     */
    final void setupZoomButtons() {
        actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.VISIBLE);
        pageUpButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomDown");
        pageUpButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10f);
        pageUpButton.setText(StringIds.BtnPageUp);
        pageUpButton.setOnClickListener(new DecrementClickListener(this));
        pageDownButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomUp");
        pageDownButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10f);
        pageDownButton.setText(StringIds.BtnPageDown);
        pageDownButton.setOnClickListener(new IncrementClickListener(this));
        pageUpButton.setEnabled(false);
        pageDownButton.setEnabled(false);
    }

    final void hideZoomButtons() {
        actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.GONE);
    }

    /**
     * Sends an "AlertNotification" event that carries the chosen item.
     */
    void openAlertNotification(STKItem item) {
        Bundle eventData = new Bundle();
        eventData.putString("FunctionType", "EventManager");
        eventData.putString("FunctionEvent", "AlertNotification");

        Bundle alarmNotificationConf = new Bundle();
        alarmNotificationConf.putParcelable("stkItem", item);
        eventData.putBundle("Config", alarmNotificationConf);
        host.restoreState(eventData);
    }

    /**
     * Rebuilds itemCodes and positionBundle from the sort result, or from customCodes when
     * unsorted; in non-custom mode sortedItems must already exist, since its size gives the array
     * length.
     */
    final void refreshItemCodes() {
        if (positionBundle != null) {
            positionBundle.clear();
        }

        if (config.getBoolean("Custom", false)) {
            if (itemCodes == null) {
                itemCodes = new String[customItemBundle.size()];
            }
        } else {
            itemCodes = new String[sortedItems.size()];
        }

        // Unsorted: codes go back to the stored order, bounded by the item bundle size in Custom
        // mode or the itemList size otherwise, and the HK market reloads itemList from
        // internationalItems.
        if (sortState == 0) {
            for (int i = 0; i < (config.getBoolean("Custom", false) ? customItemBundle.size() : itemList.size()); i++) {
                positionBundle.putInt(customCodes[i], i);
                itemCodes[i] = customCodes[i];
            }
            if (isHKMarket) {
                itemList.clear();
                for (int i = 0; i < internationalItems.size(); i++) {
                    itemList.add(internationalItems.get(i));
                }
            }
        } else {
            for (int i = 0; i < sortedItems.size(); i++) {
                positionBundle.putInt(sortedItems.get(i).code, i);
                itemCodes[i] = sortedItems.get(i).code;
            }
        }
    }

    /**
     * Clears every column arrow, then acts on key and sortState. A null key makes the list
     * unsorted. A new key sorts descending with a down arrow, except "SMALL_NC", which stays
     * unsorted. The same key again follows the sortState the caller left: 0 clears and restores
     * rows, 1 sorts descending, any other value ascending with an up arrow.
     */
    final void sortByColumn(String key) {
        // 將原始狀態復原
        for(int i = 0; i < dataLayout.getChildCount(); i++) {
            ((TextView) dataLayout.findViewWithTag(columnKeys[i])).setCompoundDrawables(null, null, null, null);
        }

        // The arrow-clearing loop above walks dataLayout's children with columnKeys[i], so it
        // needs exactly one header per key, as setupColumnViews adds.
        if(key == null) {
            sortState = 0;
            sortTag = null;
        } else {
            if(sortTag == null || !sortTag.equals(key)) {
                if(key.equals("SMALL_NC")) {
                    ((TextView) dataLayout.findViewWithTag(key)).setCompoundDrawables(null, null, null, null);
                    sortState = 0;
                } else {
                    sortItems(key, false);
                    sortState = 1;
                    Drawable drawable = activity.getResources().getDrawable(DrawableIds.ic_arrow_toward_down);
                    drawable.setBounds(0, 0, arrowSize, arrowSize);
                    ((TextView) dataLayout.findViewWithTag(key)).setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                if (sortState == 0) {
                    ((TextView) dataLayout.findViewWithTag(key)).setCompoundDrawables(null, null, null, null);
                    // Plain market lists get their rows back from backupItems; custom and HK lists
                    // are restored by refreshItemCodes instead.
                    if (!config.getBoolean("Custom", false) && !isHKMarket) {
                        if(backupItems != null) {
                            itemList.clear();
                            for (int i = 0; i < backupItems.size(); i++) {
                                itemList.add(backupItems.get(i));
                            }
                        }
                    }
                } else {
                    if (sortState == 1) {
                        if(key.equals("SMALL_NC")) {
                            ((TextView) dataLayout.findViewWithTag(key)).setCompoundDrawables(null, null, null, null);
                            sortState = 0;
                        } else {
                            Drawable drawable = activity.getResources().getDrawable(DrawableIds.ic_arrow_toward_down);
                            drawable.setBounds(0, 0, arrowSize, arrowSize);
                            ((TextView) dataLayout.findViewWithTag(key)).setCompoundDrawables(null, null, drawable, null);
                            sortItems(key, false);
                        }
                    } else {
                        Drawable drawable = activity.getResources().getDrawable(DrawableIds.ic_arrow_toward_up);
                        drawable.setBounds(0, 0, arrowSize, arrowSize);
                        ((TextView) dataLayout.findViewWithTag(key)).setCompoundDrawables(null, null, drawable, null);
                        sortItems(key, true);
                    }
                }
            }

            // The key is recorded after the branches so the next call can tell a repeated tap from
            // a new column.
            sortTag = key;
        }
    }

    /**
     * Copies the rows into sortedItems, from the item bundle in itemCodes order in Custom mode or
     * from itemList otherwise, and sorts them with StockComparator; Collections.sort is stable, so
     * equal values keep their order.
     */
    public void sortItems(final String mTag, final boolean ascending) {
        if (sortedItems == null) {
            sortedItems = new ArrayList<STKItem>();
        } else {
            sortedItems.clear();
        }
        if (config.getBoolean("Custom", false)) {
            for (int j = 0; j < customItemBundle.size(); j++) {
                sortedItems.add((STKItem) customItemBundle.getParcelable(itemCodes[j]));
            }
        } else {
            for (int j = 0; j < itemList.size(); j++) {
                sortedItems.add(itemList.get(j));
            }
        }

        Collections.sort(sortedItems, new StockComparator(this, mTag, ascending));
        // 將排序後資料重新設回itemList
        if (!config.getBoolean("Custom", false)) {
            itemList.clear();
            for (int i = 0; i < sortedItems.size(); i++) {
                itemList.add(sortedItems.get(i));
            }
        }
    }

    // 二值比較
    int compareValues(String val1, String val2, boolean ascending) {
        // Same as compareValuesByScale with scale 0, so neither value is divided.
        return compareValuesByScale(val1, val2, ascending, 0);
    }

    // 二值比較；scale 1、2、3 分別將第一、第二或兩個值除以 1000
    int compareValuesByScale(String val1, String val2, boolean ascending, int scale) {
        // Text that does not parse counts as 0. For "2500" and "3" with scale 1, 2.5 is compared
        // with 3: ascending gives a negative result, descending a positive one.
        Double d1, d2;
        try {
            d1 = Double.parseDouble(val1);
        } catch (Exception ex) {
            d1 = 0d;
        }
        try {
            try {
                d2 = Double.parseDouble(val2);
            } catch (Exception ex) {
                d2 = 0d;
            }

            if (scale == 1) {
                d1 = d1 / 1000;
            }
            if (scale == 2) {
                d2 = d2 / 1000;
            }
            if (scale == 3) {
                d1 = d1 / 1000;
                d2 = d2 / 1000;
            }
            return ascending ? d1.compareTo(d2) : d2.compareTo(d1);
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * With an empty back stack, sends a "Menu" event with Back false; otherwise pops the top
     * fragment.
     */
    final void goBack() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Back", false);
            sendManagerEvent("Menu", bundle);

        } else {
            getFragmentManager().popBackStack();
        }
    }

    // Events
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Back first scrolls the title row back when the name side is shown and consumes the key;
        // only when it is not shown does it end the subscription, clear the handlers and go back.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(isTouchName) {
                    isTouchName = !isTouchName;
                    descriptionArrow.setVisibility(View.GONE);
                    nameArrow.setVisibility(View.VISIBLE);
                    headerScroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), 0, delayMedium);
                    // On SDK 17 and above the list views are invalidated so rows redraw for the
                    // new side.
                    if(DeviceInfo.sdkInt >= 17) {
                        listView.invalidateViews();
                    }
                } else {
                    cancelSubscription();
                    mainHandler.removeCallbacksAndMessages(null);
                    uiHandler.removeCallbacksAndMessages(null);
                    pageHandler.removeCallbacksAndMessages(null);
                    goBack();
                }
                return true;
            default:
                return super.onKey(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!config.getBoolean("Custom") && requestCode == requestCodeA) {
            if (itemList == null) {
                ToastUtility.show(activity, props.getProperty("DATA_LOADING_PLEASE_WAIT"));
            } else {

                Bundle eventData = new Bundle();
                eventData.putString("FunctionType", "EventManager");
                eventData.putString("FunctionEvent", "AddCustomList");

                Bundle addCustomListConfig = new Bundle();
                addCustomListConfig.putParcelableArrayList("ItemSet", itemList);

                eventData.putBundle("Config", addCustomListConfig);
                host.restoreState(eventData);
            }
        } else if (requestCode == 100) {

            groupAdapter.notifyDataSetChanged();

        } else {
            AddCustomDialog.show(activity, new ListActionCallback(this));
        }
    }

    /**
     * Custom mode switches the group in place; Hot and market modes send a "FinanceListManager"
     * event with a new config to the host. The method always returns true.
     */
    public boolean selectTab(int position) {
        if (pendingBundle != null) {
            pendingBundle.clear();
        }
        if (config.getBoolean("Custom", false)) {
            isRefreshing = false;
            // group selection
            cancelSubscription();
            // loadCustomGroup reads groupId back from SqliteCacheUtility, so the new id must be
            // stored before it runs.
            groupId = groupNames[position];
            SqliteCacheUtility.setValue(activity, "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId, groupId);

            ((TextView) actionBarView.findViewById(ViewIds.text)).setText(customNames.getString(groupId));
            // Saves a title scroll offset: 0 for the first tab, otherwise name length times
            // (position − 1) times 14 dp, so a 4-character name at position 3 with 42 px per
            // dp-step gives 4 × 2 × 42 = 336.
            EncryptedPreferences po = new EncryptedPreferences(activity);
            po.openDefault();
            if (position == 0) {
                po.putInt(PreferenceKeys.FINANCE_LIST_GROUP_TITLE, 0);
            } else {
                po.putInt(PreferenceKeys.FINANCE_LIST_GROUP_TITLE, (customNames.getString(groupId).length() * (position - 1)) * DimensionTextUtility.dpToPx(activity, 14));
            }
            itemCodes = CustomStockUtility.toBundle(activity).getStringArray(groupId);
            customCodes = itemCodes;

            // Pull-down is reset here and turned on again by loadCustomGroup if the new group has
            // a special item.
            enablePullDown = false;
            listView.setPullDownEnable(enablePullDown);

            loadCustomGroup();
            requestDataRefresh(true);
            if(popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // default sort
            sortByColumn(null);
        } else if (config.getBoolean("Hot", false)) {
            hotTab = config.getString("HotTab");
            Bundle eventData = new Bundle();
            eventData.putString("FunctionType", "EventManager");

            hotSubCodes = configProps.getProperty("HOT_SUB_Code").split(",");
            hotSubNames = configProps.getProperty("HOT_SUB_Name").split(",");
            Bundle hotConfig = new Bundle();
            // The hot market code joins "HT", the hot tab and the sub code, so hot tab "1" with
            // sub code "05" gives "HT105".
            hotConfig.putString("MarketType", "HT" + hotTab + hotSubCodes[position]);
            hotConfig.putString("FunctionName", hotSubNames[position]);
            hotConfig.putString("HotTab", hotTab);
            hotConfig.putBoolean("Hot", true);
            eventData.putString("FunctionEvent", "FinanceListManager");
            eventData.putBundle("Config", hotConfig);
            hotConfig.putBoolean("Back", false);
            host.restoreState(eventData);
        } else {
            // marketcode selection
            tabIndex = position;

            // The chosen international tab is stored, and each tab's label and underline, found by
            // the "tabindex1" and "tabindex2" tags plus the index, are switched to selected or
            // plain.
            EncryptedPreferences po = new EncryptedPreferences(activity);
            po.openDefault();
            po.putInt("INTERNATION_TAB_INDEX", tabIndex);
            for (int i = 0; i < internationalNames.length; i++) {
                if (i == position) {
                    ((TextView)rootView.findViewWithTag("tabindex1" + i)).setTextColor(0xff01abfb);
                    rootView.findViewWithTag("tabindex2" + i).setVisibility(View.VISIBLE);
                } else {
                    ((TextView)rootView.findViewWithTag("tabindex1" + i)).setTextColor(textColor);
                    rootView.findViewWithTag("tabindex2" + i).setVisibility(View.INVISIBLE);
                }
            }

            host.refreshContent();
            Bundle eventData = new Bundle();
            eventData.putString("FunctionType", "EventManager");
            Bundle internationClass = new Bundle();
            internationClass.putString("MarketType", internationalCodes[position]);
            internationClass.putString("FunctionName", internationalNames[position]);
            internationClass.putBoolean("Internation", true);
            internationClass.putInt("tabIndex", tabIndex);
            // Only the "0502" market adds the Global flag to the new config.
            if (internationalCodes[position].equals("0502")) {
                internationClass.putBoolean("Global", true);
            }
            eventData.putString("FunctionEvent", "FinanceListManager");
            internationClass.putBoolean("Back", false);
            eventData.putBundle("Config", internationClass);
            host.restoreState(eventData);

        }
        return true;
    }

    @Override
    public boolean handlesAddCustomRequest() {
        return true;
    }

    // 初始化群集標頭
    private void setupTabs() {
        tabCount = 0;
        ArrayList groups = CustomListManager.getListCodes(activity, EnumSet.CustomListType.ALL);
        headerScrollView = (HorizontalScrollView) rootView.findViewById(ViewIds.finance_list_manager_header_group);
        // This layout listener is removed again in onDestroyView.
        headerScrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (config.getBoolean("Custom", false)) {
            tabCount = groupNames.length;
        } else if (config.getBoolean("Internation", false)) {
            tabCount = internationalNames.length;
        } else if (config.getBoolean("Hot", false)) {
            hotSubCodes = configProps.getProperty("HOT_SUB_Code").split(",");
            hotSubNames = configProps.getProperty("HOT_SUB_Name").split(",");
            tabCount = hotSubCodes.length;
        } else {
            headerScrollView.setVisibility(View.GONE);
        }

        if (config.getBoolean("Internation", false)) {
            for (int j = 0; j < tabCount; j++) {
                LinearLayout layout = (LinearLayout) rootView.findViewById(ViewIds.finance_list_manager_header_group2);
                layout.setPadding(0, 5, 0, 0);
                tabLayout = new RelativeLayout(activity);
                tabLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (DimensionTextUtility.getScreenWidth(activity) / 3f), DimensionTextUtility.dpToPx(activity, 48));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                TextView textView = new TextView(activity);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPx(activity, 18));
                textView.setGravity(Gravity.CENTER);
                textView.setHeight(DimensionTextUtility.dpToPx(activity, 18));
                textView.setWidth((int) (DimensionTextUtility.getScreenWidth(activity) / 3f));
                textView.setId(j);
                textView.setTag("tabindex1" + j);
                textView.setTextColor(textColor);
                textView.setBackgroundColor(0xff1d2225);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (DimensionTextUtility.getScreenWidth(activity) / 3f),
                        DimensionTextUtility.dpToPx(activity, 48));

                if (config.getBoolean("Custom", false)) {
                    textView.setText(customNames.getString(groupNames[j]) + "(" + String.valueOf(CustomStockUtility.countItems((String) groups.get(j))) + "/30)");
                } else {
                    textView.setText(internationalNames[j]);
                }
                textView.setOnTouchListener(new ButtonHighlightTouchListener(this));
                textView.setOnClickListener(new TabClickListener(this));

                RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams((int) (DimensionTextUtility.getScreenWidth(activity) / 3f),
                        DimensionTextUtility.dpToPx(activity, 3));
                childParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                View childView = new View(activity);
                childView.setBackgroundColor(0xff01abfb);
                childView.setTag("tabindex2" + j);
                if (tabIndex == j) {
                    childView.setVisibility(View.VISIBLE);
                    textView.setTextColor(0xff01abfb);
                } else {
                    childView.setVisibility(View.INVISIBLE);
                    textView.setTextColor(textColor);
                }

                tabLayout.addView(textView, layoutParams);
                tabLayout.addView(childView, childParams);
                layout.addView(tabLayout, param);
            }
        } else {
            for (int i = 0; i < tabCount; i++) {
                // tab view
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DimensionTextUtility.dpToPx(activity, 36));
                // Every tab gets a 10 dp left margin, and the last also gets a 10 dp right margin.
                params.leftMargin = DimensionTextUtility.dpToPx(activity, 10);

                // Custom labels read as name plus "(count/30)", for example "Tech(12/30)"; the tab
                // whose group equals groupId is drawn in the selected skin color.
                tabHeaderGroup = (LinearLayout) rootView.findViewById(ViewIds.finance_list_manager_header_group2);

                TextView textView = new TextView(activity);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPx(activity, 14));
                textView.setGravity(Gravity.CENTER);
                textView.setId(i);
                textView.setTag("Custom" + i);
                textView.setTextColor(SkinUtility.getSkinValue(ThemeKeys.keyA04));
                textView.setClickable(true);
                if (config.getBoolean("Custom", false) && groupId.equals(groupNames[i])) {
                    textView.setTextColor(SkinUtility.getSkinValue(ThemeKeys.keyA16));
                    selectedCustomIndex = i;
                }

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DimensionTextUtility.dpToPx(activity, 48));
                if (config.getBoolean("Custom", false)) {
                    textView.setText(customNames.getString(groupNames[i]) + "(" + String.valueOf(CustomStockUtility.countItems((String) groups.get(i))) + "/30)");
                    columnsWidthSum += textView.getText().length() * DimensionTextUtility.dpToPx(activity, 14);
                } else if (config.getBoolean("Hot", false)) {
                    textView.setText(hotSubNames[i]);
                } else {
                    textView.setText(internationalNames[i]);
                }
                textView.setOnClickListener(new TabSelectListener(this));
                if (i == tabCount - 1) {
                    params.rightMargin = DimensionTextUtility.dpToPx(activity, 10);
                    tabHeaderGroup.addView(textView, params);
                } else {
                    tabHeaderGroup.addView(textView, params);
                }
            }
        }
    }

    /**
     * Returns true only when a drawer was open; because the field is set to null, a second call
     * returns false.
     */
    final Boolean closeSlidingDrawer() {
        Boolean drawerClosed = false;
        if (slidingDrawer != null) {
            // close drawer

            slidingDrawer.close();
            slidingDrawer = null;
            drawerClosed = true;
            listView.setUnlockTouch(false);
        }
        return drawerClosed;
    }

    /**
     * Custom and international modes get a 30 dp menu button; every other mode gets a back button.
     */
    private void setupLeftButton() {
        Button backButton = (Button) actionBarView.findViewById(ViewIds.left);

        if (config.getBoolean("Custom", false) || config.getBoolean("Internation", false)) {
            backButton.setBackgroundResource(DrawableIds.btn_menu);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).leftMargin = DimensionTextUtility.dpToPx(activity, 5);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).width = DimensionTextUtility.dpToPx(activity, 30);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).height = DimensionTextUtility.dpToPx(activity, 30);
            backButton.setOnClickListener(new SyncClickListener2(this));
        } else {
            backButton.setBackgroundResource(DrawableIds.btn_back_2);
            backButton.setOnClickListener(new BackClickListener2(this));
        }
    }

    /**
     * For totalPage 5: page 0 disables page up, page 4 disables page down, and page 2 enables
     * both.
     */
    final void updatePageButtons() {
        if (pageIndex == 0) {
            pageUpButton.setEnabled(false);
            pageDownButton.setEnabled(true);
        } else if (pageIndex == totalPage - 1) {
            pageUpButton.setEnabled(true);
            pageDownButton.setEnabled(false);
        } else {
            pageUpButton.setEnabled(true);
            pageDownButton.setEnabled(true);
        }
    }

    /**
     * Always clears isRefreshing, but sends the empty request only once per subscription, since
     * isSubscribed drops to false.
     */
    final void cancelSubscription() {
        isRefreshing = false;
        if (isSubscribed) {
            isSubscribed = false;
            PublishTelegram.getInstance().sendRequest(
                    TelegramRequestBuilder.getInstance().createEmptyRequest(), (DataListener) null);
        }
    }

    @Override
    protected void onResponse(StatusEvent event) {
        if (event.state == 0) {
            requestQuotes();
        } else {
            host.clearData();
        }
    }

    @Override
    protected void setupTipsView() {
        tipsImage.setImageResource(DrawableIds.tendy_info);
        tipsImage.setAlpha(120);
        tipsImage.setOnClickListener(new TradeClickListener(this));
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = 960;
    }

    /**
     * Joins itemCodes with commas and no trailing comma: {"A","B","C"} gives "A,B,C", and an empty
     * array gives "".
     */
    final String joinItemCodes() {
        String joined = "";
        for (int i = 0; i < itemCodes.length; i++) {
            joined = joined + itemCodes[i];
            if (i != itemCodes.length - 1) {
                joined = joined + ",";
            }
        }
        return joined;
    }
}
