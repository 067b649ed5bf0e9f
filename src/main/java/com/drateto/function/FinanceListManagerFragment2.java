/*
 * Shows a paged, sortable quote list in one of several modes picked by flags in the config bundle:
 * custom stock groups ("Custom"), hot sub-lists ("Hot"), international market tabs
 * ("Internation"), or one plain market list. onCreate sets up or restores the paging and scroll
 * state. onCreateView loads the codes for the mode, then builds tabs, action bar, fixed title row
 * and column headers, and queues messages on refreshHandler. Quotes come either from one query per
 * market for a custom group (requestGroupQuotes) or from one ranged page query (requestQuotes),
 * and callback objects built with this fragment handle the answers. Hot and international tab
 * switches hand a new event bundle to host.restoreState, while custom groups reload in place;
 * onPause, the back key and onDestroyView stop the push listener and handler queues.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.ScrollerCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.drateto.function.object.FunctionState;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.function.util.AddCustomDialog;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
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

public class FinanceListManagerFragment2 extends BaseFragment {
    private TextView descriptionText;
    FinanceDataLayout dataLayout;
    private RelativeLayout mainBody;
    String[] oldColumnName;
    LinearLayout headerLayout;
    boolean isLoading;
    boolean isRefreshing;
    boolean isPaused;
    ImageView descriptionArrow;
    ImageView nameArrow;
    private int arrowSize;
    ScrollerCompat scroller;
    int textColor;
    View rootView;
    View actionBarView;
    TextView titleText;
    ActionDialog dropDownMenu;
    private ExpandableListView customListView;
    private GroupListAdapter customListAdapter; // 自訂清單群組列表 adapter
    DratetoButton pageUpButton;
    DratetoButton pageDownButton;
    // 行情列表
    FinanceListExpanableListView expandableList;
    FinanceExpandableAdapter listAdapter;
    private TextView titleColumnName;
    StockVoicePlayer customManager;
    MultipleOrientationSlidingDrawer slidingDrawer;
    private String[] internationalNames;
    private String[] internationalCodes;
    private String[] marketCodes;
    /**
     * Raw comma-separated code list read from SqliteCacheUtility for the 0502, 0501 or 0504 tab;
     * customerCodes holds the split form, and a null read leaves both split arrays as they were.
     */
    String customerListRaw;
    private String showListRaw;
    /**
     * Group titles from CustomListManager.buildNameBundle, keyed by group id; setupActionBar,
     * setupTabs and selectTab read titles from it with groupId or customGroupIds[i].
     */
    Bundle customListNames;
    /**
     * Maps each code of the current custom group to its STKItem. Its size is the item count in
     * custom mode for rebuildItemList and sortItems, so a duplicate code (which overwrites its
     * entry) makes it smaller than codes.length.
     */
    Bundle mCustomItemData;
    /**
     * Maps each code to its row index in display order; loadCustomGroup fills it in stored group
     * order and rebuildItemList rebuilds it after sorting.
     */
    Bundle position;
    /**
     * Scratch list that sortItems clears, fills and sorts; rebuildItemList takes the display order
     * from it whenever sortState is not 0, so it must have been filled by then.
     */
    private ArrayList<STKItem> sortedItems;
    private String titleTag;
    /**
     * Codes in display order; sorting can reorder them, while groupCodes keeps the order the group
     * was stored in, and rebuildItemList copies that order back when sortState is 0.
     */
    String[] codes;
    String[] customerCodes;
    String[] showCodes;
    String[] groupCodes;
    String[] columnNames;
    ArrayList<STKItem> items;
    ArrayList<STKItem> internationalItems;
    /**
     * Unsorted copy of items; sortByColumn copies it back into items when the same column is
     * tapped again with sortState 0, but only for plain, non-international lists.
     */
    ArrayList<STKItem> backupItems;
    ArrayList<STKItem> customItems;
    /**
     * One quarter of the screen width: the name column takes one width and the data columns three,
     * so the header spans four widths.
     */
    int columnWidth;
    private Bundle positionTW;
    String groupId;
    /**
     * Custom group ids in CustomListManager.getListCodes order; a tab's position indexes this
     * array, and setupTabs reads the item counts from a fresh getListCodes list by the same index.
     */
    String[] customGroupIds;
    String marketType;
    private String hotTab;
    /**
     * Rows from PublishTelegram.groupByMarket: element 0 is a market key and element 1 the codes
     * sent to that market; onDetach and onDestroyView set element 2 of every row to "NO".
     */
    String[][] telegramHashTable;
    LinearLayout tabLayout;
    Bundle tempBundle;
    NCData ncData;
    HorizontalScrollView titleScrollView;
    StockPage parser;
    ArrayList<NCData> ncDataList;

    private final String TAG = "FinanceListManagerSimpleV3";
    private final boolean debugMode = false;
    private final int baseIndex = 0;
    private final int stepSize = 1, columnLimit = 3, rowsPerPage = 4, gapSize = 5, padSize = 6, retryCount = 7,
            headerHeight = 8, footerHeight = 9, titleRows = 10, dataRows = 11, marginSize = 12, iconSize3 = 13,
            buttonRows = 14, maxLines = 15, maxRetries = 16, pollCount = 17, timeoutSeconds = 18, bufferSize = 19,
            maxDepth = 21, minWidth = 22, tabHeightDp = 14;
    private final int scrollDurationMs = 3000,
            flingDelayMs = 1500,
            longDelayMs = 3000,
            scrollDistance = 100,
            shortDelayMs = 1500;
    int requestCount = 0;
    boolean requesting = false;
    private final int cellHeight = 250;
    boolean isTouchName = false;
    String lastKeyword = "";
    boolean enablePullDown = false;
    /**
     * Screen height / 15 (128 px on a 1920 px screen), the most the list can be pulled down;
     * pullDistanceStep is height / 24 (80 px).
     */
    int maxPullDownAreaHeight = 0;
    int pullDistanceStep = 0;
    private final int refreshIntervalMs = 60000;
    /**
     * columnCount - 3, so 0 with the default three data columns.
     */
    private int pageSizeOffset = 0;
    int scrollYPos = 0;
    int scrollYTop = 0;
    int scrollXPos = 0;
    private boolean isScrollTo = false;
    boolean scrolling = false;
    /** Delay in ms of the next row redraw that ItemUpdateHandler2 posts while values change. */
    int scrollOffset = 0;
    double minValue = 0.0, maxValue = 2.0;
    boolean firstLoad = true;
    /** Set after the first successful quote response; sorting waits for it. */
    boolean dataReady;
    /**
     * 0 means unsorted, 1 draws the down arrow and sorts with isUp false, and any other value
     * draws the up arrow and sorts with isUp true. sortByColumn only ever sets 0 or 1, and the
     * value is saved as "titleTapCount".
     */
    int sortState = 0;
    boolean needRefresh = true;
    /**
     * Number of sortable data header cells setupColumnHeaders builds; columnNames must have at
     * least this many entries.
     */
    int columnCount = 3;
    TextView[] tabViews = new TextView[5];
    /**
     * onActivityResult matches addCustomRequest (101); sortRequest is not read anywhere in this
     * class.
     */
    private final int addCustomRequest = 101, sortRequest = 102;
    /**
     * Set by openColumnSettings; the next onCreateView clears it and sets the sort column back to
     * index 2 after the column settings were opened.
     */
    private Boolean customFlag = false;
    /**
     * When true, onPause leaves the toolbar enabled; onDestroyView resets it to false.
     */
    private boolean skipPause = false;
    boolean flashingItemName = true;
    boolean subscribed = false;
    boolean pollActive = true;
    boolean stockDescriptionTag = true;
    boolean flagG = false;
    boolean flagH = false;
    int selectedIndex = -1;
    int lastIndex = -1;
    /**
     * Index into columnNames of the sort key that sortByColumn uses for every tapped column other
     * than DEAL and UPDN_PRICE.
     */
    int sortColumnIndex = 2;
    boolean listMode = true;
    /**
     * Index into marketCodes and internationalNames for the selected international tab; taken from
     * config "tabIndex" when that value is 0 or more, otherwise 0.
     */
    private int tabIndex = 0;
    private boolean crossExchangeOn = false;
    // 其他商品市場
    boolean isSpecialMarket = false;
    boolean isInternationalTab = false;
    boolean isHongKongTab = false;
    int tabCount = 0;
    boolean firstPageFlag = true;
    int totalCount = 0;
    int pageCount = 0;
    int totalPage = 0;
    /**
     * Rows per page, parsed from the ListCount property; a ranged request starts at startIndex *
     * pageLength.
     */
    int pageLength = 0;
    /**
     * Zero-based page index: with startIndex 2 and pageLength 20, requestQuotes asks for 20 rows
     * from offset 40.
     */
    int startIndex = 0;
    /**
     * True when any column is "SMALL_NC"; quote requests then add an extra field string, and
     * sorting on SMALL_NC leaves sortState at 0.
     */
    private boolean smallNcMode = false;
    String[] hotCodes = null;
    String[] hotNames = null;
    /**
     * Comma-separated codes whose push feeds unsubscribeAll clears; empty entries are skipped.
     */
    String subscribedCodes = "";
    boolean flagCm = false;
    boolean flagCn = false;
    private boolean flagCo = false;
    private boolean flagCp = false;
    /**
     * Result of the last requestItemDetail query; a negative value means the query was not sent
     * and is turned into a toast message.
     */
    private int requestId = -999;
    private boolean isOverSea = false;
    boolean isUSQuote = false;
    String selectedMarketCode = null;
    /**
     * Running estimate of custom tab widths (text length times scaleDp(14) per tab), added to each
     * time setupTabs runs.
     */
    int tabWidthSum = 0;
    int currentCustomIndex = 0;
    int currentGroupIndex = 0;
    /**
     * Each callback and handler holds this fragment. onDestroyView empties the queue of every one
     * of the six handlers, and loadCustomGroup and the back key clear most of them, so queued work
     * stops with the list.
     */
    private ResponseHandler customListCallback = new ServerResponseHandler(this);
    private ResponseHandler quoteCallback = new StockListLoadCallback(this);
    DataListener networkCallback = new PushMessageListener(this);
    Handler refreshHandler = new Handler(new MessageHandler(this));
    Handler cleanupHandler = new Handler(new ItemUpdateHandler2(this));
    Handler pollHandler = new Handler(new NcDataHandler(this));
    Handler sortHandler = new Handler(new ItemRefreshHandler(this));
    private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickConsumer(this);
    private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);
    Handler subscribeHandler = new GroupEditHandler(this);
    Handler backHandler = new Handler(new StockItemMessageHandler(this));

    @Override
    public boolean handlesAddCustomRequest() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float screenWidth = DimensionTextUtility.getScreenWidth(activity);
        float screenHeight = DimensionTextUtility.getScreenHeight(activity);
        FinanceRowLayout.initRowHeights(activity, screenWidth, screenHeight);
        FinanceDataLayout.initDimensions(activity, screenWidth, screenHeight);

        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // A negative or absent tabIndex falls back to the first tab.
        if (config != null && config.getInt("tabIndex") >= 0) {
            tabIndex = config.getInt("tabIndex");
        } else {
            tabIndex = 0;
        }

        if (savedInstanceState == null) {
            positionTW = new Bundle();
            // 建立位置儲存容器
            position = new Bundle();
            mCustomItemData = new Bundle();
            columnNames = StockItemUtils.loadColumnsForMode(activity, 1);
            // Only custom mode creates customItems and the sound player; the other modes leave
            // both null, and onDestroyView checks each for null before using it.
            if (config.getBoolean("Custom", false)) {
                customItems = new ArrayList<STKItem>();
                customManager = new StockVoicePlayer(activity);
            }

            isScrollTo = false;

            scrollYPos = 0;
            scrollYTop = 0;
            scrollXPos = 0;
            isTouchName = false;
            enablePullDown = false;
            totalCount = 0;
            pageCount = 0;
            totalPage = 0;

            String listCount;

            // getProperty is tried first and the raw table lookup is used only if it throws;
            // parseInt then throws NumberFormatException if ListCount is absent or not a whole
            // number.
            try {
                listCount = configProps.getProperty("ListCount");
            } catch (Exception e) {
                listCount = (String) configProps.get("ListCount");
            }

            pageLength = Integer.parseInt(listCount);
            startIndex = 0;
            isUSQuote = config.getBoolean("isUSQuote");

            ncDataList = new ArrayList<>();
        } else {
            // After a restore, the player is created only if the field is still null.
            if (config.getBoolean("Custom", false) && customManager == null) {
                customManager = new StockVoicePlayer(activity);
            }

            customItems = savedInstanceState.getParcelableArrayList("SoundData");
            // Column names are reloaded from settings rather than from the saved "ColumnName"
            // entry.
            columnNames = StockItemUtils.loadColumnsForMode(activity, 1);
            positionTW = savedInstanceState.getBundle("PositionTW");
            position = savedInstanceState.getBundle("Position");
            mCustomItemData = savedInstanceState.getBundle("mCustomItemData");
            isScrollTo = savedInstanceState.getBoolean("isScrollTo");
            scrollYPos = savedInstanceState.getInt("scrollYPos");
            scrollYTop = savedInstanceState.getInt("scrollYTop");
            scrollXPos = savedInstanceState.getInt("scrollXPos");
            isTouchName = savedInstanceState.getBoolean("isTouchName");
            enablePullDown = savedInstanceState.getBoolean("enablePullDown");
            // Keys "total", "count" and "len" must stay the same as the ones onSaveInstanceState
            // writes.
            totalCount = savedInstanceState.getInt("total");
            pageCount = savedInstanceState.getInt("count");
            pageLength = savedInstanceState.getInt("len");
            startIndex = savedInstanceState.getInt("startIndex");
            totalPage = savedInstanceState.getInt("totalPage");
            isUSQuote = savedInstanceState.getBoolean("isUSQuote");

            ncDataList = savedInstanceState.getParcelableArrayList("ncDatas");
        }

        isLoading = false;
        isRefreshing = false;
        isPaused = false;

        // Both distances depend only on screen height: 1920 px gives a 128 px pull limit and an 80
        // px step.
        maxPullDownAreaHeight = (int) (DimensionTextUtility.getScreenHeight(activity) / 15.0F);
        pullDistanceStep = (int) (DimensionTextUtility.getScreenHeight(activity) / 24.0F);
        pageSizeOffset = columnCount - 3;
        // One third of scaleDp(48); if that returns 144, the sort arrows are 48 px square.
        arrowSize = (int) DimensionTextUtility.scaleDp(activity, 48) / 3;

        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();

        // Read from encrypted preferences, default false.
        stockDescriptionTag = pref.getBoolean2("StockDescriptionTagSetting", false);
        textColor = SkinUtility.getSkinColor(ThemeKeys.keyA04);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putStringArray("ColumnName", columnNames);
        outState.putBundle("PositionTW", positionTW);
        outState.putBundle("mCustomItemData", mCustomItemData);
        outState.putBundle("Position", position);
        outState.putSerializable("SoundData", customItems);
        outState.putBoolean("isScrollTo", isScrollTo);
        outState.putInt("scrollYPos", scrollYPos);
        outState.putInt("scrollYTop", scrollYTop);
        outState.putInt("scrollXPos", scrollXPos);
        outState.putBoolean("isTouchName", isTouchName);
        outState.putBoolean("enablePullDown", enablePullDown);
        outState.putInt("titleTapCount", sortState);
        outState.putString("titleTag", titleTag);
        outState.putInt("total", totalCount);
        outState.putInt("count", pageCount);
        outState.putInt("len", pageLength);
        outState.putInt("startIndex", startIndex);
        outState.putInt("totalPage", totalPage);
        outState.putBoolean("isUSQuote", isUSQuote);
        outState.putParcelableArrayList("ncDatas", ncDataList);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.telegramHashTable != null) {
            for (int i = 0; i < telegramHashTable.length; i++) {
                telegramHashTable[i][2] = "NO";
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with host.setEnabled(true) in onCreateView.
        host.setEnabled(false);
        skipPause = false;
        if (config.getBoolean("Custom")) {
            AppState.isSoundSettingChanged = false;
            if (customManager != null) {
                customManager.stop();
                customManager.setItems(null);
            }
            if (customItems != null) {
                customItems.clear();
            }
        }
        // onCreateView sets IS_CUSTOM true in custom mode; it is cleared here whatever the mode.
        FunctionState.stateBundle.putBoolean("IS_CUSTOM", false);
        // Pushes are cleared before the listener is removed.
        unsubscribeAll();
        NetworkManager.getInstance().removePushListener(networkCallback);
        pollHandler.removeCallbacksAndMessages(null);
        backHandler.removeCallbacksAndMessages(null);
        if (tempBundle != null) {
            tempBundle.clear();
        }

        subscribeHandler.removeCallbacksAndMessages(null);

        refreshHandler.removeCallbacksAndMessages(null);
        cleanupHandler.removeCallbacksAndMessages(null);
        sortHandler.removeCallbacksAndMessages(null);
        pollHandler.removeCallbacksAndMessages(null);

        firstLoad = true;

        needRefresh = true;

        if (this.telegramHashTable != null) {
            for (int i = 0; i < telegramHashTable.length; i++) {
                telegramHashTable[i][2] = "NO";
            }
        }

        firstPageFlag = true;
        host.clearData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Message 22 reaches MessageHandler 200 ms later, after the view has been built.
        super.onActivityCreated(savedInstanceState);
        refreshHandler.sendEmptyMessageDelayed(22, 200L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;

        super.onCreateView(inflater, container, savedInstanceState);

        // Reset on each view build and set again below when the config selects international tabs.
        isInternationalTab = false;
        columnNames = StockItemUtils.loadColumnsForMode(activity, 1);

        // After openColumnSettings the sort key goes back to column index 2.
        if (customFlag) {
            customFlag = false;
            sortColumnIndex = 2;
        }

        smallNcMode = false;
        // Any one SMALL_NC entry turns the mode on; more than one changes nothing.
        for (String name : columnNames) {
            if (name.equals("SMALL_NC")) {
                smallNcMode = true;
            }
        }

        host.initBottomMenu();
        host.setEnabled(true);

        // tab init
        if (config.getBoolean("Internation", false)) {
            // marketCodes and internationalCodes both come from INTERNATIONAL_Code; tabIndex must
            // be below their length or indexing throws. The chosen tab's code and name are written
            // back into config, so MarketType read later comes from this tab.
            marketCodes = configProps.getProperty("INTERNATIONAL_Code")
                    .split(",");
            internationalNames = configProps
                    .getProperty("INTERNATIONAL_Name").split(",");
            internationalCodes = configProps
                    .getProperty("INTERNATIONAL_Code").split(",");
            config.putString("MarketType", marketCodes[tabIndex]);
            config.putString("FunctionName", internationalNames[tabIndex]);

            // Each of these three market codes picks one list family and records itself in
            // selectedMarketCode; any other code leaves all three flags unset for this tab.
            if (marketCodes[tabIndex].equals("0502")) {
                isInternationalTab = true;
                selectedMarketCode = "0502";

            } else {
                isInternationalTab = false;
            }

            if (marketCodes[tabIndex].equals("0504")) {
                isHongKongTab = true;
                selectedMarketCode = "0504";

            } else {
                isHongKongTab = false;
            }

            if (marketCodes[tabIndex].equals("0501")) {
                isSpecialMarket = true;
                selectedMarketCode = "0501";
            }
        }

        // On a 1080 px wide screen each column is 270 px.
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 4.0F);

        // 設定Layout中所有元件的內容
        rootView = inflater.inflate(LayoutIds.fragment_finance_list_manager_v3, container, false);

        rootView.findViewById(ViewIds.finance_list_manager_main_layout).getLayoutParams().width = (int) DimensionTextUtility
                .getScreenWidth(activity);

        // 設定背景顏色
        rootView.setBackgroundColor(Color.BLACK);
        mainBody = (RelativeLayout) rootView
                .findViewById(ViewIds.finance_list_manager_main_body);

        // 畫面頂上的標題列開始

        headerLayout = (LinearLayout) rootView
                .findViewById(ViewIds.finance_list_manager_header);
        // Header height is screen height / 8, 240 px on 1920 px.
        headerLayout.getLayoutParams().height = (int) (DimensionTextUtility
                .getScreenHeight(activity) / 8.0F);
        headerLayout.getLayoutParams().width = columnWidth * 4;

        ProgressBar pb = (ProgressBar) headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pb.getLayoutParams();
        // The spinner is a square a quarter of a column wide, 67 px when columnWidth is 270.
        lp.width = columnWidth / 4;
        lp.height = columnWidth / 4;
        pb.setLayoutParams(lp);

        DimensionTextUtility.setFittedText((TextView) headerLayout.findViewById(ViewIds.finance_list_maamger_header_text),
                props.getProperty("PULL_REFRESH_HEADER_PULL_TO_UPDATE", "下拉可刷新"), columnWidth * 2,
                DimensionTextUtility.scaleDp(activity, 14));

        // loadCustomGroup must run before customListNames and customGroupIds are read by setupTabs
        // and setupActionBar.
        if (config.getBoolean("Custom", false)) {
            FunctionState.stateBundle.putBoolean("IS_CUSTOM", true);
            loadCustomGroup();
            customListNames = CustomListManager.buildNameBundle(activity, EnumSet.CustomListType.ALL);
            ArrayList<String> s = CustomListManager.getListCodes(activity,
                    EnumSet.CustomListType.ALL);
            customGroupIds = s.toArray(new String[s.size()]);

            if (customManager != null) {
                customManager.start();
            }

        } else {
            // Each tab family reads its own pair of cache keys; plain market lists read none.
            if (isInternationalTab) {
                customerListRaw = SqliteCacheUtility.getString(activity,
                        "CUSTOMERINTERNATIONLIST");
                showListRaw = SqliteCacheUtility.getString(activity,
                        "SHOWINTERNATIONLIST");
                if (customerListRaw != null) {
                    customerCodes = customerListRaw.split(",");
                }
                if (showListRaw != null) {
                    showCodes = showListRaw.split(",");
                }
            } else if (isSpecialMarket) {
                customerListRaw = SqliteCacheUtility.getString(activity,
                        "CUSTOMERINTERNATIONLIST0501");

                showListRaw = SqliteCacheUtility.getString(activity,
                        "SHOWINTERNATIONLIST0501");

                if (customerListRaw != null) {
                    customerCodes = customerListRaw.split(",");
                }
                if (showListRaw != null) {
                    showCodes = showListRaw.split(",");
                }
            } else if (isHongKongTab) {
                customerListRaw = SqliteCacheUtility.getString(activity,
                        "CUSTOMERINTERNATIONLIST0504");
                showListRaw = SqliteCacheUtility.getString(activity,
                        "SHOWINTERNATIONLIST0504");
                if (customerListRaw != null) {
                    customerCodes = customerListRaw.split(",");
                }
                if (showListRaw != null) {
                    showCodes = showListRaw.split(",");
                }
            }

            // items is reused across view builds and emptied so the next response fills it from
            // scratch.
            if (items == null) {
                items = new ArrayList<STKItem>();
            }
            if (items.size() > 0) {
                items.clear();
            }

            // marketType stays null when the key is absent, and then onResume and requestQuotes
            // send no quote request.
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

            String crossExchange;

            // Here the raw lookup is tried first and getProperty with default "false" only if it
            // throws; null means off, and parseBoolean treats any text other than "true" (any
            // case) as false.
            try {
                crossExchange = (String) configProps.get("CROSS_EXCHANGE_DEFAULT_SWITCH");
            } catch (Exception e) {
                crossExchange = configProps.getProperty(
                        "CROSS_EXCHANGE_DEFAULT_SWITCH", "false");
            }

            if (crossExchange == null) {
                crossExchangeOn = false;
            } else {
                crossExchangeOn = Boolean.parseBoolean(crossExchange);
            }

            host.refreshContent();
        }

        String showItemName = SqliteCacheUtility
                .getString(activity, "FlashingItemNameSetting");
        // parseBoolean does not throw; a missing setting (null) gives false.
        try {
            flashingItemName = Boolean.parseBoolean(showItemName);
        } catch (Exception e) {
            flashingItemName = false;
        }

        // tab
        setupTabs();

        setupActionBar(inflater, container);

        setupLeftButton();

        setupTitleViews();

        // 建立欄位名稱
        setupColumnHeaders();

        // The drop-down list and its dialog are built once; on a later view build customListView
        // is already set and they are reused.
        if (config.getBoolean("Custom", false)
                && customListView == null) {
            customListView = new ExpandableListView(activity);

            customListAdapter = new GroupListAdapter(this);
            customListView.setGroupIndicator(null);
            customListView.setOnGroupClickListener(groupClickListener);
            customListView.setCacheColorHint(Color.TRANSPARENT);
            customListView.setOnGroupExpandListener(null);
            customListView.setOnChildClickListener(childClickListener);
            customListView.setChildDivider(new ColorDrawable(Color.LTGRAY));
            customListView.setAdapter(customListAdapter);
            customListView.setBackgroundColor(Color.WHITE);
            if (dropDownMenu == null) {
                dropDownMenu = (ActionDialog) DialogUtils.createDialogBuilder(activity).setCustomView(customListView)
                        .setNegativeButton(props.getProperty("BACK", ""), null).create();
            }
        }

        // The toolbar is attached only for this product id, in custom mode, with
        // AppState.videoShow set.
        if (AppState.prodId.equalsIgnoreCase("MTK") && config.getBoolean("Custom") && AppState.videoShow) {
            ToolbarManager.getInstance().attach(activity);
        }

        ((FinanceRowLayout) rootView.findViewById(ViewIds.finance_list_manager_main_title)).scrollTo(
                (isTouchName ? 0 : (int) (DimensionTextUtility.getScreenWidth(activity) * 3.0F / 4.0F)), 0);
        // With isScrollTo false the saved offset is added to the current scroll; otherwise the
        // header jumps to it as an absolute position.
        if (!isScrollTo) {
            dataLayout.scrollBy(scrollXPos, 0);
        } else {
            dataLayout.scrollTo(scrollXPos, 0);
        }

        // Both messages are only queued, so sortByColumnKey(null, false) has cleared the arrows
        // and sortState by the time MessageHandler handles 14 and then 3.
        refreshHandler.sendEmptyMessage(14);
        sortByColumnKey(null, false);
        refreshHandler.sendEmptyMessage(3);

        return rootView;
    }

    // 建立標題列上的按鈕
    private void setupActionBar(LayoutInflater inflater, ViewGroup container) {

        getActionBar().show();
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);

        if (config.getBoolean("Custom", false)) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            actionBarView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            titleText = (TextView) actionBarView.findViewById(ViewIds.text);
            // groupId has been set by loadCustomGroup earlier in onCreateView.
            titleText.setText(customListNames.getString(groupId));

            Drawable d = activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            // The drop-down arrow is 16 dp square and sits 5 dp right of the title text.
            d.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 16), (int) DimensionTextUtility.scaleDp(activity, 16));
            titleText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
            titleText.setCompoundDrawables(null, null, d, null);
            titleText.setTextColor(Color.WHITE);

            actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableRes.icon_simple_quote);
            actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
            actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
            actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new ForwardClickListener1(this));

            ((Button) actionBarView.findViewById(ViewIds.right)).setBackgroundResource(DrawableRes.btn_actionbar_setting);
            ((Button) actionBarView.findViewById(ViewIds.right)).setVisibility(View.VISIBLE);
            ((Button) actionBarView.findViewById(ViewIds.right)).setEnabled(false);

            actionBarView.findViewById(ViewIds.right).setOnClickListener(new FinanceListEditClickListener(this));

            titleText.setOnClickListener(new HeaderToggleClickListener2(this));
            titleText.setOnTouchListener(new TextColorOnTouch(this));

        } else if (config.getBoolean("Hot", false)) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            actionBarView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            titleText = (TextView) actionBarView.findViewById(ViewIds.text);
            titleText.setText(config.getString("FunctionName"));
            titleText.setTextColor(Color.WHITE);

            Drawable d = activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            d.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 16), (int) DimensionTextUtility.scaleDp(activity, 16));
            titleText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
            titleText.setCompoundDrawables(null, null, d, null);

            actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableRes.icon_simple_quote);
            actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
            actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
            actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new ReloadClickListener3(this));

            ((Button) actionBarView.findViewById(ViewIds.right)).setBackgroundResource(DrawableRes.btn_actionbar_setting);
            ((Button) actionBarView.findViewById(ViewIds.right)).setVisibility(View.INVISIBLE);
            ((Button) actionBarView.findViewById(ViewIds.right)).setEnabled(false);
            actionBarView.findViewById(ViewIds.right).setOnClickListener(new EditGroupClickListener(this));

            titleText.setOnClickListener(new MoreToggleClickListener(this));

            titleText.setOnTouchListener(new HeaderTextOnTouch(this));

        } else {
            // Only the special market with cross exchange on uses the long-button layout; the
            // other two branches inflate the same layout.
            if (isSpecialMarket && crossExchangeOn) {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);
            } else if (isInternationalTab || isHongKongTab) {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            } else {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            }
            // 國際/一般商品
            titleText = (TextView) actionBarView.findViewById(ViewIds.text);
            // setupTabs runs first, so for non-custom, non-hot lists this is the visibility of the
            // tab strip that stays.
            rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.VISIBLE);
            if (config.getBoolean("Internation", false)) {
                titleText.setText(props.getProperty("INTERNATIONAL_TITLE"));
            } else {
                titleText.setText(config.getString("FunctionName"));
            }

            Button rightArrowBtn = (Button) actionBarView
                    .findViewById(ViewIds.right);

            // For the special market the settings action moves to right_two; right is reused as
            // the cross exchange text button or left hidden, and the quote icon moves to
            // right_three.
            if (isSpecialMarket) {
                rightArrowBtn.setVisibility(View.GONE);
                rightArrowBtn = (Button) actionBarView.findViewById(ViewIds.right_two);
                rightArrowBtn.setVisibility(View.VISIBLE);
            }

            if (isSpecialMarket) {

                if (crossExchangeOn) {
                    Button btnCross = (Button) actionBarView.findViewById(ViewIds.right);
                    btnCross.setVisibility(Button.VISIBLE);
                    btnCross.setEnabled(false);
                    btnCross.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.crossExchangeKey));

                    btnCross.setText(props.getProperty("CrossExchangeFragment", "交叉匯率"));
                    btnCross.setOnClickListener(new CrossExchangeClickListener2(this));
                }

                rightArrowBtn.setBackgroundResource(DrawableRes.btn_actionbar_setting);
                rightArrowBtn.setVisibility(View.VISIBLE);
                rightArrowBtn.setEnabled(false);
                rightArrowBtn.setOnClickListener(new InternationalListEditClickListener0501(this));

                actionBarView.findViewById(ViewIds.right_three).setBackgroundResource(DrawableRes.icon_simple_quote);
                actionBarView.findViewById(ViewIds.right_three).setVisibility(View.VISIBLE);
                actionBarView.findViewById(ViewIds.right_three).setEnabled(false);
                actionBarView.findViewById(ViewIds.right_three).setOnClickListener(new ForwardClickListener2(this));

            } else if (isInternationalTab) {
                rightArrowBtn.setBackgroundResource(DrawableRes.btn_actionbar_setting);
                rightArrowBtn.setVisibility(View.VISIBLE);
                rightArrowBtn.setEnabled(false);

                rightArrowBtn.setOnClickListener(new InternationalListEditClickListener2(this));
                actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableRes.icon_simple_quote);
                actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
                actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
                actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new ForwardClickListener3(this));

            } else if (isHongKongTab) {
                rightArrowBtn.setBackgroundResource(DrawableRes.btn_actionbar_setting);
                rightArrowBtn.setVisibility(View.VISIBLE);
                rightArrowBtn.setEnabled(false);

                rightArrowBtn.setOnClickListener(new InternationalListEditClickListener0504(this));
                actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableRes.icon_simple_quote);
                actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
                actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
                actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new ForwardClickListener4(this));

            } else {
                rightArrowBtn.setBackgroundResource(DrawableRes.icon_simple_quote);
                rightArrowBtn.setVisibility(View.VISIBLE);
                rightArrowBtn.setEnabled(false);
                rightArrowBtn.setOnClickListener(new ForwardClickListener5(this));

            }

        }
        getActionBar().setCustomView(actionBarView);
    }

    /**
     * Cycles the stored FinanceListMode 0 → 1 → 2 → 0, and any other stored value goes to 0. It
     * then asks the host to rebuild this list with the current config, so the new mode applies on
     * the fresh view.
     */
    final void toggleListMode() {
        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();
        int mode = pref.getInt("FinanceListMode", 0);
        if (mode == 0) {
            pref.putInt("FinanceListMode", 1);
        } else if (mode == 1) {
            pref.putInt("FinanceListMode", 2);
        } else {
            pref.putInt("FinanceListMode", 0);
        }

        Bundle b = new Bundle();
        b.putString("FunctionType", "EventManager");
        b.putString("FunctionEvent", "FinanceListManager");
        if (config == null) {
            config = new Bundle();
        }
        config.putBoolean("Back", false);
        // Writes Custom explicitly, as false when it was missing, so the rebuilt list sees the
        // same mode.
        config.putBoolean("Custom", config.getBoolean("Custom", false));
        b.putBundle("Config", config);
        host.restoreState(b);
    }

    /**
     * Child views are looked up by each group's flat list position; groups off screen have no
     * view and are skipped.
     */
    final void updateRowVisibility() {
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            // Only groups whose item has category2 set are touched.
            if (((STKItem) listAdapter.getGroup(i)).category2 != null) {
                int flatPos = expandableList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
                // Child index is flat position minus the first visible position: a group at flat
                // position 12 with 9 first visible is child 3.
                View row = expandableList.getChildAt(flatPos - expandableList.getFirstVisiblePosition());
                if (row == null) {
                    continue;
                }
                ItemViewHolder2 holder = (ItemViewHolder2) row.getTag();
                if (isTouchName) {
                    holder.titleView.setVisibility(View.GONE);
                } else {
                    holder.titleView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets MutipleMode only when FinanceListMode is 0. customFlag is raised so the next
     * onCreateView sets the sort column back to index 2.
     */
    final void openColumnSettings() {
        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();
        boolean mode = pref.getInt("FinanceListMode", 0) == 0;
        customFlag = true;
        // 通知開啟欄位設定
        Bundle b = new Bundle();
        b.putString("FunctionType", "EventManager");
        b.putString("FunctionEvent", "FinanceListColumn");

        Bundle c = new Bundle();
        c.putString("functionName", props
                .getProperty("FinanceListColumn"));
        c.putString("functionID", "FinanceListColumn");
        c.putBoolean("MutipleMode", mode);
        b.putBundle("Config", c);
        host.restoreState(b);

    }

    // 建立固定標題列上的明細圖示、商品欄位文字與箭頭
    private void setupTitleViews() {
        if (scroller == null) {
            scroller = ScrollerCompat.create(activity);
        }

        FinanceRowLayout rowLayout = (FinanceRowLayout) rootView.findViewById(ViewIds.finance_list_manager_main_title);
        rowLayout.setScroller(scroller);
        rowLayout.setIsV3Version(true);
        rowLayout.setIsTitle(true);
        rowLayout.applyRowStyle();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_name_layout)
                .getLayoutParams();
        params.width = columnWidth;
        params.height = (int) DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.title_height));

        descriptionArrow = (ImageView) rootView.findViewById(ViewIds.title_column_description_arrow);

        descriptionArrow.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams descriptionArrowParams = (RelativeLayout.LayoutParams) descriptionArrow.getLayoutParams();
        // These arrow sizes are replaced by the 12 x 18 dp sizes set in setupColumnHeaders, which
        // runs next.
        descriptionArrowParams.height = (int) DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_title_height)) / 3;
        descriptionArrowParams.width = (int) DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_title_height)) / 3;

        descriptionText = (TextView) rootView.findViewById(ViewIds.title_column_description);
        descriptionText.setOnLongClickListener(new ListLongPressListener(this));
        descriptionText.setOnClickListener(new PanelToggleClickListener(this));

        nameArrow = (ImageView) rootView.findViewById(ViewIds.title_column_name_arrow);
        titleColumnName = (TextView) rootView.findViewById(ViewIds.title_column_name);

        nameArrow.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams nameArrowParams = (RelativeLayout.LayoutParams) nameArrow.getLayoutParams();
        nameArrowParams.width = (int) DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_title_height)) / 3;
        nameArrowParams.height = (int) DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_title_height)) / 3;

        titleColumnName.setOnLongClickListener(new ForwardLongClickListener2(this));
        titleColumnName.setOnClickListener(new PanelToggleClickListener2(this));

        // 依目前是否顯示股票簡稱切換箭頭
        if (isTouchName) {
            descriptionArrow.setVisibility(View.VISIBLE);
            nameArrow.setVisibility(View.GONE);
        } else {
            descriptionArrow.setVisibility(View.GONE);
            nameArrow.setVisibility(View.VISIBLE);
        }

        dataLayout = ((FinanceDataLayout) rootView.findViewById(ViewIds.title_column_data));

        dataLayout.getLayoutParams().width = columnWidth * 3;
        dataLayout.setIsTitle(true);
        dataLayout.updateHeight();

        expandableList = ((FinanceListExpanableListView) rootView.findViewById(ViewIds.expanablelistview));
        // The list reuses the header's layout params for its pull-down header and gets the pull
        // limit and enable flag computed in onCreate.
        expandableList.setPullDownHeaderLayoutParams((RelativeLayout.LayoutParams) headerLayout.getLayoutParams());
        expandableList.setColumnNameWidth(columnWidth);
        expandableList.initialize(activity, new PullHeaderListener(this));

        expandableList.setMaxPullDownDistance(maxPullDownAreaHeight);
        expandableList.setPullDownEnable(enablePullDown);

        expandableList
                .setOnScrollListener(new ListScrollListener2(this));

        expandableList.setGroupIndicator(null);
        expandableList.setCacheColorHint(Color.TRANSPARENT);
        expandableList.setOnGroupExpandListener(null);
        expandableList.setDivider(null);

        refreshHandler.sendEmptyMessage(10);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!pollHandler.hasMessages(0)) {
            pollActive = true;
            pollHandler.sendEmptyMessageDelayed(0, refreshIntervalMs);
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
    }

    /**
     * Expands every group of the custom drop-down. Custom mode then queues message 11 after 100
     * ms. Other modes send one page query of pageLength rows from startIndex * pageLength (page 1
     * of 30 rows asks from offset 30), and a negative result becomes a toast and clears the host
     * data.
     */
    final void requestQuotes() {
        if (customListView != null) {
            for (int i = 0; i < customListAdapter.getGroupCount(); i++) {
                customListView.expandGroup(i);
            }
        }
        if (config.getBoolean("Custom", false)) {
            refreshHandler.sendEmptyMessageDelayed(11, 100L);
        } else if (marketType != null) {
            host.refreshContent();
            int f;
            PublishTelegram ins = PublishTelegram.getInstance();
            // smallNcMode is checked before isOverSea, so an overseas list with a SMALL_NC column
            // still goes to the resolved market code with the field request.
            if (smallNcMode) {
                f = ins.query(ins.resolveMarketCode(marketType, true),
                        TelegramRequestBuilder.getInstance().buildFieldRequest(marketType, "012345abcdefghijklmnopqtyBCDEFGKLMWRSTUVN", startIndex * pageLength, pageLength),
                        quoteCallback);
            } else if (isOverSea) {
                // 國際商品以 E 市場查詢
                f = PublishTelegram.getInstance().query("E",
                        TelegramRequestBuilder.getInstance().buildRangeQuery(marketType, startIndex * pageLength, pageLength), quoteCallback);
            } else {
                f = PublishTelegram.getInstance().query(ins.resolveMarketCode(marketType, true),
                        TelegramRequestBuilder.getInstance().buildRangeQuery(marketType, startIndex * pageLength, pageLength), quoteCallback);
            }

            if (f < 0) {
                ToastUtility.showToast(activity, getResString(f));
                host.clearData();
            }
        }
    }

    // 取出自選股
    final void loadCustomGroup() {
        unsubscribeAll();

        NetworkManager.getInstance().removePushListener(networkCallback);
        pollHandler.removeCallbacksAndMessages(null);
        backHandler.removeCallbacksAndMessages(null);
        subscribeHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
        cleanupHandler.removeCallbacksAndMessages(null);
        sortHandler.removeCallbacksAndMessages(null);

        // The group id is stored per product and per unique id; selectTab writes the same key.
        // parseInt throws for a missing or non-numeric id, and "3" gives currentGroupIndex 2.
        groupId = SqliteCacheUtility.getString(activity, "GID_"
                + AppState.prodId
                + "_" + AppState.uniqueId);

        BehaviorUtility.getInstance().addEventWithParam("FinanceListManagerC",
                "grp_id", groupId);

        currentGroupIndex = Integer.parseInt(groupId) - 1;

        // Without cached custom data, codes and groupCodes are null and no items are built.
        if (CustomStockUtility.getCachedData(activity) != null) {
            codes = CustomStockUtility.toBundle(activity).getStringArray(groupId);
            groupCodes = codes;
        } else {
            codes = null;
            groupCodes = null;
        }

        // 清空群組資料內容，裝載新資料準備。
        if (codes == null && mCustomItemData != null) {
            mCustomItemData.clear();
        } else {
            mCustomItemData = new Bundle();
        }
        if (position != null) {
            position.clear();
        } else {
            position = new Bundle();
        }

        if (codes != null) {
            String[] names =
                    CustomListManager.getGroupStockCodes(activity, groupId);
            String[] alias =
                    CustomListManager.getGroupStockNames(activity, groupId);

            // ncDataList gets one new NCData per code below, so its indices line up with codes.
            if (ncDataList != null && !ncDataList.isEmpty()) {
                ncDataList.clear();
            }

            for (int i = 0; i < codes.length; i++) {
                STKItem stk = new STKItem();
                stk.code = codes[i];
                // Pull-down turns on once any item is special and is never turned off here;
                // selectTab sets it to false before calling this method.
                if (!enablePullDown && AppState.isSpecialItem(stk)) {
                    enablePullDown = true;
                }
                if (expandableList != null) {
                    expandableList.setPullDownEnable(enablePullDown);
                }
                // If names or alias is shorter than codes, the item at the failing index gets no
                // aliases and no name, names becomes null, and each later item uses its code as
                // its name. With 5 codes and 3 names, item 3 has no name and items 4 and 5 show
                // their codes.
                if (names == null) {
                    stk.name = codes[i];
                } else {
                    try {
                        stk.name = names[i];
                        if (alias != null) {
                            stk.aliases = ConfigLoader.splitStockName(names[i],
                                    alias[i], stk);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        stk.aliases = null;
                        names = null;
                    }
                }

                // A repeated code overwrites the earlier item and index for that code.
                mCustomItemData.putParcelable(codes[i], stk);
                position.putInt(codes[i], i);
                ncDataList.add(new NCData());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pollHandler.hasMessages(0)) {
            pollHandler.removeMessages(0);
        }
        pollHandler.removeCallbacksAndMessages(null);

        if (tempBundle != null) {
            tempBundle.clear();
        }
        if (!skipPause) {
            ToolbarManager.getInstance().setEnabled(false);
        }
    }

    /**
     * Splits codes by market and sends one stock query per market row with a non-empty code list.
     * Each answer goes to a QueryResponseHandler2 that carries its row index. f keeps the result
     * of the last query sent, and only that result is checked. requestAll queues message 6 after
     * 500 ms even when there are no codes.
     */
    void requestGroupQuotes(boolean requestAll) {
        if (codes != null) {
            PublishTelegram telegram = PublishTelegram.getInstance();
            telegramHashTable = telegram.groupByMarket(codes);
            int f = 0;
            for (int i = 0; i < telegramHashTable.length; i++) {
                if (telegramHashTable[i][1].length() > 0) {
                    f = telegram.query(telegram.resolveMarketCode(telegramHashTable[i][0], true),
                            TelegramRequestBuilder.getInstance().buildStockQuery(telegramHashTable[i][1],
                                    smallNcMode ? "012345abcdefghijklmnopqtyBCDEFGKLMWRSTUVN" : null),
                            new QueryResponseHandler2(this, i));
                }
            }
            if (f < 0) {
                ToastUtility.showToast(activity, getResString(f));
                host.clearData();
            }
        } else {
            host.clearData();
        }
        if (requestAll) {
            refreshHandler.sendEmptyMessageDelayed(6, 500L);
        }
    }

    /**
     * 建立欄位名稱
     */
    private void setupColumnHeaders() {
        RelativeLayout.LayoutParams titleNameParam = (RelativeLayout.LayoutParams) titleColumnName
                .getLayoutParams();
        titleNameParam.width = columnWidth;
        titleColumnName.setLayoutParams(titleNameParam);
        DimensionTextUtility.setFittedTextColor(titleColumnName, props.getProperty("STKITEM_PRODUCT", "商品"), columnWidth,
                DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_font_size)), textColor);

        ((LinearLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_description_layout).getLayoutParams()).width = columnWidth
                * 2;
        ((TextView) rootView.findViewById(ViewIds.title_column_description)).setText(props.getProperty("DESCRIPTION", ""));
        ((TextView) rootView.findViewById(ViewIds.title_column_description))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_font_size)));
        ((TextView) rootView.findViewById(ViewIds.title_column_description)).setPadding(5, 0, 0, 0);

        RelativeLayout.LayoutParams descriptionArrowParams = (RelativeLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_description_arrow).getLayoutParams();

        rootView.findViewById(ViewIds.title_column_description_arrow).setBackgroundResource(DrawableRes.btn_more_left);
        // Both arrows end up 12 dp wide and 18 dp tall with a 15 px left margin.
        descriptionArrowParams.leftMargin = 15;
        descriptionArrowParams.height = (int) DimensionTextUtility.scaleDp(activity, 18);
        descriptionArrowParams.width = (int) DimensionTextUtility.scaleDp(activity, 12);

        RelativeLayout.LayoutParams nameArrowParams =
                (RelativeLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_name_arrow).getLayoutParams();

        rootView.findViewById(ViewIds.title_column_name_arrow).setBackgroundResource(DrawableRes.btn_more_right);
        nameArrowParams.leftMargin = 15;
        nameArrowParams.height = (int) DimensionTextUtility.scaleDp(activity, 18);
        nameArrowParams.width = (int) DimensionTextUtility.scaleDp(activity, 12);

        ((LinearLayout.LayoutParams) rootView.findViewById(ViewIds.title_column_code).getLayoutParams()).width = columnWidth;
        ((TextView) rootView.findViewById(ViewIds.title_column_code)).setText(props.getProperty("STKITEM_CODE", ""));
        ((TextView) rootView.findViewById(ViewIds.title_column_code))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_font_size)));
        rootView.findViewById(ViewIds.title_column_code).setOnLongClickListener(new LongPressListener(this));

        // 每個資料欄位的標題，點擊排序
        for (int i = 0; i < columnCount; i++) {
            TextView dataView = new TextView(activity);
            dataView.setTextColor(textColor);
            dataView.setGravity(Gravity.CENTER);

            DimensionTextUtility.setFittedText(dataView, props.getProperty(columnNames[i], ""), columnWidth,
                    DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_font_size)));
            dataView.setTag(columnNames[i]);
            dataView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            dataView.setCompoundDrawables(null, null, null, null);
            dataView.setOnClickListener(new SortCycleClickListener(this));
            dataView.setOnLongClickListener(new ForwardLongClickListener1(this));
            dataLayout.addView(dataView);
        }
    }

    /**
     * Turns on the action bar buttons that setupActionBar created disabled, finding them by id and
     * by tag and skipping any the inflated layout lacks.
     */
    final void enableActionButtons() {

        if (actionBarView.findViewWithTag("BtnRight") != null) {
            actionBarView.findViewWithTag("BtnRight").setEnabled(true);
        }

        if (actionBarView.findViewWithTag("ImgBtnRight") != null) {
            actionBarView.findViewWithTag("ImgBtnRight").setEnabled(true);
        }
        if (actionBarView.findViewById(ViewIds.right) != null) {
            actionBarView.findViewById(ViewIds.right).setEnabled(true);
        }
        if (actionBarView.findViewById(ViewIds.right_two) != null) {
            actionBarView.findViewById(ViewIds.right_two).setEnabled(true);
        }
        if (actionBarView.findViewById(ViewIds.right_two) != null) {
            actionBarView.findViewById(ViewIds.right_two).setEnabled(true);
        }
        if (actionBarView.findViewById(ViewIds.right_three) != null) {
            actionBarView.findViewById(ViewIds.right_three).setEnabled(true);
        }

    }

    /**
     * The action bar must contain views tagged ZoomBtnRight, BtnZoomDown and BtnZoomUp, or the
     * lookups return null and the calls throw. Each button is a tenth of the screen wide (108 px
     * on 1080 px), and both start disabled until updatePageButtons runs.
     */
    final void showPageButtons() {
        actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.VISIBLE);

        pageUpButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomDown");
        pageUpButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10.0F);
        pageUpButton.setText(StringIds.BtnPageUp);
        pageUpButton.setOnClickListener(new PageDownClickListener(this));

        pageDownButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomUp");

        pageDownButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10.0F);
        pageDownButton.setText(StringIds.BtnPageDown);
        pageDownButton.setOnClickListener(new PageUpClickListener(this));

        pageUpButton.setEnabled(false);
        pageDownButton.setEnabled(false);
    }

    final void hidePageButtons() {
        actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.GONE);
    }

    /**
     * Passes the item to the host as an AlertNotification event.
     */
    void openAlertNotification(STKItem stock) {

        Bundle b = new Bundle();
        b.putString("FunctionType", "EventManager");
        b.putString("FunctionEvent", "AlertNotification");
        Bundle c = new Bundle();
        c.putParcelable("stkItem", stock);
        b.putBundle("Config", c);
        host.restoreState(b);
    }

    /**
     * Rebuilds position and codes in display order. In custom mode an existing codes array is
     * reused; otherwise a new array sized to sortedItems is made. With sortState 0 the stored
     * order comes from groupCodes, or else the sorted order: sorted items B, A, C map B→0, A→1,
     * C→2.
     */
    final void rebuildItemList() {
        if (this.position != null) {
            this.position.clear();
        }
        if (config.getBoolean("Custom", false)) {
            if (this.codes == null) {
                this.codes = new String[mCustomItemData.size()];
            }
        } else {
            this.codes = new String[this.sortedItems.size()];
        }

        if (sortState == 0) {
            // groupCodes needs at least as many entries as the item count used here.
            for (int i = 0; i < (config.getBoolean("Custom", false) ? mCustomItemData.size() : items.size()); i++) {
                position.putInt(this.groupCodes[i], i);
                codes[i] = this.groupCodes[i];
            }
            // The international tab also restores items from internationalItems in its unsorted
            // order.
            if (isInternationalTab) {
                items.clear();
                for (int i = 0; i < internationalItems.size(); i++) {
                    items.add(internationalItems.get(i));
                }
            }
        } else {
            for (int i = 0; i < sortedItems.size(); i++) {
                position.putInt(sortedItems.get(i).code, i);
                codes[i] = sortedItems.get(i).code;
            }
        }

    }

    /**
     * A null tag clears every arrow and resets sortState and titleTag. Tapping the last sorted
     * column again redraws its arrow for the current sortState. A new column starts the sort with
     * isUp false and sortState 1, unless statePreserved or skipToggle is set. For example, a first
     * tap on DEAL sorts by DEAL with the down arrow and stores DEAL as titleTag.
     */
    void sortByColumn(String tag, boolean statePreserved, boolean skipToggle) {
        if (tag == null) {
            for (int i = 0; i < dataLayout.getChildCount(); i++) {
                ((TextView) dataLayout.findViewWithTag(columnNames[i]))
                        .setCompoundDrawables(null, null, null, null);
            }
            this.sortState = 0;
            this.titleTag = null;
        } else {
            String st;
            // Any column other than DEAL and UPDN_PRICE is redirected: it sorts by
            // columnNames[sortColumnIndex] and shows its arrow on columnNames[2]. With
            // sortColumnIndex 1, a tap on columnNames[0] sorts by columnNames[1] and marks
            // columnNames[2].
            if (!tag.equals("DEAL") && !tag.equals("UPDN_PRICE")) {
                st = columnNames[sortColumnIndex];
                tag = columnNames[2];
            } else {
                st = tag;
            }

            if (this.titleTag != null && titleTag.equals(tag)) {
                for (int i = 0; i < dataLayout.getChildCount(); i++) {
                    ((TextView) dataLayout.findViewWithTag(columnNames[i]))
                            .setCompoundDrawables(null, null, null, null);
                }
                if (sortState == 0) {
                    ((TextView) dataLayout.findViewWithTag(tag))
                            .setCompoundDrawables(null, null, null, null);
                    // Going back to the unsorted order is only done for plain lists that keep
                    // backupItems.
                    if (!config.getBoolean("Custom", false) && !isInternationalTab && backupItems != null) {
                        items.clear();
                        for (int i = 0; i < backupItems.size(); i++) {
                            items.add(backupItems.get(i));
                        }
                    }
                } else if (sortState == 1) {
                    // ASC
                    if (st.equals("SMALL_NC")) {
                        ((TextView) dataLayout.findViewWithTag(tag))
                                .setCompoundDrawables(null, null, null, null);
                        sortState = 0;
                    } else {
                        Drawable d2 = activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_down);
                        d2.setBounds(0, 0, arrowSize, arrowSize);
                        ((TextView) dataLayout.findViewWithTag(tag))
                                .setCompoundDrawables(null, null, d2, null);
                        sortItems(st, false);
                    }
                } else {
                    // DSC
                    if (st.equals("SMALL_NC")) {
                        ((TextView) dataLayout.findViewWithTag(tag))
                                .setCompoundDrawables(null, null, null, null);
                        sortState = 0;
                    } else {
                        Drawable d2 = activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_up);
                        d2.setBounds(0, 0, arrowSize, arrowSize);
                        ((TextView) dataLayout.findViewWithTag(tag))
                                .setCompoundDrawables(null, null, d2, null);
                        sortItems(st, true);
                    }
                }
            } else {
                // Returns without touching the arrows, sortState or titleTag.
                if (statePreserved || skipToggle) {
                    return;
                }
                for (int i = 0; i < dataLayout.getChildCount(); i++) {
                    ((TextView) dataLayout.findViewWithTag(columnNames[i]))
                            .setCompoundDrawables(null, null, null, null);
                }
                // A SMALL_NC column is sorted once but keeps no arrow, and sortState stays 0.
                if (st.equals("SMALL_NC")) {
                    sortItems(st, false);
                    ((TextView) dataLayout.findViewWithTag(tag))
                            .setCompoundDrawables(null, null, null, null);
                    sortState = 0;
                } else {
                    sortItems(st, false);
                    sortState = 1;
                    Drawable d2 = activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_down);
                    d2.setBounds(0, 0, arrowSize, arrowSize);
                    ((TextView) dataLayout.findViewWithTag(tag))
                            .setCompoundDrawables(null, null, d2, null);
                }
            }
            titleTag = tag;
        }
    }

    /**
     * Same as sortByColumn with skipToggle false.
     */
    final void sortByColumnKey(String key, boolean statePreserved) {
        sortByColumn(key, statePreserved, false);
    }

    /**
     * Copies the current items into sortedItems (custom mode reads them from mCustomItemData in
     * codes order) and sorts them with ItemSortComparator. Only non-custom lists copy the result
     * back into items; custom mode keeps the new order in sortedItems for rebuildItemList.
     * Collections.sort is stable, so equal items keep their previous order.
     */
    public void sortItems(String columnName, boolean isUp) {
        if (sortedItems == null) {
            sortedItems = new ArrayList<STKItem>();
        } else {
            sortedItems.clear();
        }
        if (config.getBoolean("Custom", false)) {
            for (int i = 0; i < mCustomItemData.size(); i++) {
                // codes must have at least mCustomItemData.size() entries.
                sortedItems.add((STKItem) mCustomItemData.getParcelable(codes[i]));
            }

        } else {
            for (int i = 0; i < items.size(); i++) {
                sortedItems.add(items.get(i));
            }
        }

        Collections.sort(sortedItems, new ItemSortComparator(this, columnName, isUp));

        if (!config.getBoolean("Custom", false)) {
            items.clear();
            for (int i = 0; i < sortedItems.size(); i++) {
                items.add(sortedItems.get(i));
            }
        }
    }

    /**
     * 數字比較
     *
     * @param OB_1   數字 1
     * @param OB_2   數字 2
     * @param IS_Asc 升序/降序
     * @return 比較結果，轉換失敗的數字視為 0
     */
    int compareValues(String OB_1, String OB_2, boolean IS_Asc) {
        return compareNumbers(OB_1, OB_2, IS_Asc, 0);
    }

    /**
     * Parses both values, with unparseable text or null counting as 0.0, and divides by 1000
     * according to MULTIPLE: 1 scales the first value, 2 the second, 3 both, and any other value
     * neither. Example: "2500" vs "3" with MULTIPLE 1 compares 2.5 with 3, negative when ascending
     * and positive when descending.
     */
    int compareNumbers(String OB_1, String OB_2, boolean IS_Asc, int MULTIPLE) {
        try {

            Double D1 = 0.0D;
            Double D2 = 0.0D;

            try {
                D1 = Double.parseDouble(OB_1);
            } catch (Exception e) {
                /*继续执行*/
            }

            try {
                D2 = Double.parseDouble(OB_2);
            } catch (Exception e) {
                /*继续执行*/

            }

            if (MULTIPLE == 1)
                D1 = D1 / 1000;
            if (MULTIPLE == 2)
                D2 = D2 / 1000;
            if (MULTIPLE == 3) {
                D1 = D1 / 1000;
                D2 = D2 / 1000;
            }

            // Descending order just swaps the operands; Double.compareTo puts NaN above every
            // number and -0.0 below 0.0.
            return IS_Asc ? D1.compareTo(D2) : D2.compareTo(D1);


        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * With an empty back stack the host gets a "Menu" event with Back false; otherwise the top
     * entry is popped.
     */
    final void goBack() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle b = new Bundle();
            b.putBoolean("Back", false);
            sendManagerEvent("Menu", b);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // While the name column is hidden, back slides the title
            // row back (3/4 of the screen, 810 px on a 1080 px screen, over 1500 ms) instead of
            // leaving.
            case KeyEvent.KEYCODE_BACK:
                if (isTouchName) {
                    isTouchName = !isTouchName;
                    descriptionArrow.setVisibility(View.GONE);
                    nameArrow.setVisibility(View.VISIBLE);
                    scroller.startScroll(0, 0, (int) (DimensionTextUtility
                            .getScreenWidth(activity) * 3.0F / 4.0F), 0, 1500);
                    if (DeviceInfo.sdkVersion >= 17) {
                        expandableList.invalidateViews();
                    }
                } else {
                    // The back key stops pushes and five handler queues before leaving;
                    // subscribeHandler is cleared later by onDestroyView.
                    unsubscribeAll();
                    refreshHandler.removeCallbacksAndMessages(null);
                    cleanupHandler.removeCallbacksAndMessages(null);
                    sortHandler.removeCallbacksAndMessages(null);
                    pollHandler.removeCallbacksAndMessages(null);
                    backHandler.removeCallbacksAndMessages(null);

                    goBack();
                }
                // The back key is always consumed here, whether it slides the row or leaves.
                return true;
            default:
                break;
        }

        return super.onKey(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!config.getBoolean("Custom") && requestCode == addCustomRequest) {
            if (items == null) {
                ToastUtility.showToast(activity, props.getProperty("DATA_LOADING_PLEASE_WAIT"));
            } else {
                Bundle b = new Bundle();
                b.putString("FunctionType", "EventManager");
                b.putString("FunctionEvent", "AddCustomList");
                Bundle c = new Bundle();
                c.putParcelableArrayList("ItemSet", items);
                b.putBundle("Config", c);
                host.restoreState(b);
            }
        } else if (requestCode == 100) {
            listAdapter.notifyDataSetChanged();
        } else {
            AddCustomDialog.show(this.activity, new FinanceListServiceBridge(this));
        }
    }

    /**
     * Custom mode switches groups in place: it stores the new group id, retitles the bar, reloads
     * the group, requests its quotes and clears the sort. Hot and international modes hand a new
     * FinanceListManager event to the host. It always returns true.
     */
    public boolean selectTab(int index) {
        if (tempBundle != null) {
            tempBundle.clear();
        }

        if (config.getBoolean("Custom", false)) {
            currentGroupIndex = index;
            subscribed = false;
            groupId = customGroupIds[index];

            SqliteCacheUtility.putString(activity, "GID_"
                    + AppState.prodId
                    + "_" + AppState.uniqueId, groupId);

            ((TextView) actionBarView.findViewById(ViewIds.text)).setText(customListNames.getString(groupId));

            EncryptedPreferences pref = new EncryptedPreferences(activity);
            pref.openDefault();

            // The stored offset is 0 for the first group, otherwise title length × (index - 1) ×
            // scaleDp(14): a 4-letter title at index 3 with scaleDp(14) = 42 stores 336.
            if (index == 0) {
                pref.putInt(PreferenceKeys.FINANCE_LIST_GROUP_TITLE, 0);
            } else {
                pref.putInt(PreferenceKeys.FINANCE_LIST_GROUP_TITLE,
                        (int) ((customListNames.getString(groupId).length()) * (index - 1) * DimensionTextUtility.scaleDp(activity, 14)));
            }

            codes = CustomStockUtility.toBundle(activity)
                    .getStringArray(groupId);
            groupCodes = codes;
            // Pull-down is switched off first so loadCustomGroup turns it on again only if the new
            // group holds a special item.
            enablePullDown = false;
            expandableList.setPullDownEnable(enablePullDown);
            // loadCustomGroup reads the group's codes again from the cache and overwrites codes
            // and groupCodes.
            loadCustomGroup();
            requestGroupQuotes(true);
            if (dropDownMenu != null && dropDownMenu.isShowing()) {
                dropDownMenu.dismiss();
            }
            sortByColumnKey(null, false);

        } else if (config.getBoolean("Hot", false)) {
            hotTab = config.getString("HotTab");

            Bundle b = new Bundle();
            b.putString("FunctionType", "EventManager");

            hotCodes = configProps.getProperty("HOT_SUB_Code").split(",");
            hotNames = configProps.getProperty("HOT_SUB_Name").split(",");

            Bundle c = new Bundle();
            // The hot market type is "HT" + hotTab + the sub-code of the tapped tab.
            c.putString("MarketType", "HT" + hotTab + hotCodes[index]);
            c.putString("FunctionName", hotNames[index]);
            c.putString("HotTab", hotTab);
            c.putBoolean("Hot", true);
            b.putString("FunctionEvent", "FinanceListManager");
            b.putBundle("Config", c);
            // for回上一頁
            c.putBoolean("Back", false);

            host.restoreState(b);
        } else {
            this.tabIndex = index;

            EncryptedPreferences pref = new EncryptedPreferences(activity);
            pref.openDefault();
            pref.putInt("INTERNATION_TAB_INDEX", tabIndex);

            // setupTabs tags each tab label "tabindex1" + i and its underline "tabindex2" + i.
            // Hidden underlines are INVISIBLE rather than GONE, so every tab keeps its height.
            for (int i = 0; i < internationalNames.length; i++) {
                if (i == index) {
                    ((TextView) rootView.findViewWithTag("tabindex1" + i)).setTextColor(0xFF01ABFB);
                    rootView.findViewWithTag("tabindex2" + i).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) rootView.findViewWithTag("tabindex1" + i)).setTextColor(textColor);
                    rootView.findViewWithTag("tabindex2" + i).setVisibility(View.INVISIBLE);
                }
            }

            host.refreshContent();
            Bundle b = new Bundle();
            b.putString("FunctionType", "EventManager");
            Bundle c = new Bundle();
            c.putString("MarketType", marketCodes[index]);
            c.putString("FunctionName", internationalNames[index]);
            c.putBoolean("Internation", true);
            c.putInt("tabIndex", tabIndex);

            // Only the 0502 tab adds the Global flag.
            if (marketCodes[index].equals("0502")) {
                c.putBoolean("Global", true);
            }
            b.putString("FunctionEvent", "FinanceListManager");

            // for回上一頁
            c.putBoolean("Back", false);

            b.putBundle("Config", c);
            host.restoreState(b);
        }

        return true;
    }

    /**
     * Sets tabCount from the mode; plain lists hide the strip and build no tabs. International
     * tabs are each one third of the screen wide (360 px on 1080 px), with a label and a 2 dp
     * underline. The other modes get wrap-content labels tagged "Custom" + i with 10 dp margins,
     * and the custom tab for groupId is highlighted and stored in currentCustomIndex. Custom
     * labels show the group's item count out of 30.
     */
    private void setupTabs() {
        tabCount = 0;
        ArrayList<String> s = CustomListManager
                .getListCodes(activity, EnumSet.CustomListType.ALL);

        titleScrollView = (HorizontalScrollView) rootView.findViewById(ViewIds.finance_list_manager_header_group);
        titleScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToSavedPositionListener(this));

        // init tab count
        if (config.getBoolean("Custom", false)) {
            tabCount = customGroupIds.length;
        } else if (config.getBoolean("Internation", false)) {
            tabCount = internationalNames.length;
        } else if (config.getBoolean("Hot", false)) {
            hotCodes = configProps.getProperty("HOT_SUB_Code").split(",");
            hotNames = configProps.getProperty("HOT_SUB_Name").split(",");
            tabCount = hotCodes.length;
        } else {
            titleScrollView.setVisibility(View.GONE);
        }

        if (config.getBoolean("Internation", false)) {
            for (int i = 0; i < tabCount; i++) {
                LinearLayout groupLayout = (LinearLayout) rootView.findViewById(ViewIds.finance_list_manager_header_group2);
                groupLayout.setPadding(0, 5, 0, 0);

                RelativeLayout parent = new RelativeLayout(activity);
                parent.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (DimensionTextUtility
                        .getScreenWidth(activity) / 3.0F),
                        (int) DimensionTextUtility.scaleDp(activity, 40));

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                TextView mmTv = new TextView(activity);
                mmTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 18));
                mmTv.setGravity(Gravity.CENTER);
                mmTv.setHeight((int) DimensionTextUtility.scaleDp(activity, 18));
                mmTv.setWidth((int) (DimensionTextUtility.getScreenWidth(activity) / 3.0F));
                // Each tab's view id is its tab index.
                mmTv.setId(i);
                mmTv.setTag("tabindex1" + i);
                mmTv.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
                mmTv.setBackgroundColor(0xFF1D2225);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int) (DimensionTextUtility.getScreenWidth(activity) / 3.0F),
                        (int) DimensionTextUtility.scaleDp(activity, 40));

                if (config.getBoolean("Custom", false)) {
                    mmTv.setText(customListNames.getString(customGroupIds[i]) + "("
                            + String.valueOf(CustomStockUtility.countItems(s.get(i)))
                            + "/30)");
                } else if (config.getBoolean("Hot", false)) {
                    mmTv.setText(hotNames[i]);
                } else {
                    mmTv.setText(internationalNames[i]);
                }

                mmTv.setOnTouchListener(new ItemHighlightOnTouch(this));

                mmTv.setOnClickListener(new ButtonIdClickListener(this));

                RelativeLayout.LayoutParams listLine = new RelativeLayout.LayoutParams(
                        (int) (DimensionTextUtility
                                .getScreenWidth(activity) / 3.0F),
                        (int) DimensionTextUtility.scaleDp(activity, 2));

                listLine.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                // 選取中分頁下方的底線
                View listLineView = new View(activity);
                listLineView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
                listLineView.setTag("tabindex2" + i);

                if (tabIndex == i) {
                    listLineView.setVisibility(View.VISIBLE);
                    mmTv.setTextColor(0xFF01ABFB);
                } else {
                    listLineView.setVisibility(View.INVISIBLE);
                    mmTv.setTextColor(textColor);
                }
                parent.addView(mmTv, params);
                parent.addView(listLineView, listLine);
                groupLayout.addView(parent, textParams);
            }

        } else {
            for (int i = 0; i < tabCount; i++) {
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) DimensionTextUtility.scaleDp(activity, 36));
                textParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
                tabLayout = (LinearLayout) rootView.findViewById(ViewIds.finance_list_manager_header_group2);

                TextView mmTv = new TextView(activity);
                mmTv.setSingleLine(true);
                mmTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 14));
                mmTv.setGravity(Gravity.CENTER);
                mmTv.setId(i);
                mmTv.setTag("Custom" + i);
                mmTv.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                mmTv.setClickable(true);

                if (config.getBoolean("Custom", false) && groupId.equals(customGroupIds[i])) {
                    mmTv.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
                    currentCustomIndex = i;
                }

                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) DimensionTextUtility.scaleDp(activity, 48));

                if (config.getBoolean("Custom", false)) {
                    mmTv.setText(customListNames.getString(customGroupIds[i]) + "("
                            + String.valueOf(CustomStockUtility.countItems(s.get(i)))
                            + "/30)");
                    // Example: a 9-character label with scaleDp(14) = 42 adds 378.
                    tabWidthSum += mmTv.getText().length() * ((int) DimensionTextUtility.scaleDp(activity, 14));
                } else if (config.getBoolean("Hot", false)) {
                    mmTv.setText(hotNames[i]);
                } else {
                    mmTv.setText(internationalNames[i]);
                }

                mmTv.setOnClickListener(new TabColorClickListener(this));
                if (i == tabCount - 1) {
                    textParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
                    tabLayout.addView(mmTv, textParams);
                } else {
                    tabLayout.addView(mmTv, textParams);
                }
            }
        }
    }

    /**
     * Returns true after closing an open drawer, dropping the reference and unlocking list touch;
     * returns false when none is open.
     */
    final Boolean closeSlidingDrawer() {
        if (slidingDrawer != null) {
            slidingDrawer.close();
            slidingDrawer = null;
            expandableList.setUnlockTouch(false);
            return true;
        }
        return false;
    }

    // 左上角按鈕：自選股與國際市場為選單，其餘為回上一頁
    private void setupLeftButton() {
        Button b = (Button) actionBarView.findViewById(ViewIds.left);
        if (config.getBoolean("Custom", false) || config.getBoolean("Internation", false)) {
            // In custom and international modes the button is a 30 dp square with a 5 dp left
            // margin.
            b.setBackgroundResource(DrawableRes.btn_menu);
            ((ViewGroup.MarginLayoutParams) b.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);

            ((ViewGroup.MarginLayoutParams) b.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity, 30);
            ((ViewGroup.MarginLayoutParams) b.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity, 30);
            b.setOnClickListener(new ShareClickListener(this));

        } else {
            b.setBackgroundResource(DrawableRes.btn_back_2);
            b.setOnClickListener(new ExitClickListener(this));
        }
    }

    /**
     * startIndex 0 is tested first, so a single page (totalPage 1) leaves only the next-page
     * button enabled. With totalPage 5, index 4 enables only the previous-page button and indexes
     * 1 to 3 enable both.
     */
    final void updatePageButtons() {
        if (startIndex == 0) {
            pageUpButton.setEnabled(false);
            pageDownButton.setEnabled(true);
        } else if (startIndex == totalPage - 1) {
            pageUpButton.setEnabled(true);
            pageDownButton.setEnabled(false);
        } else {
            pageUpButton.setEnabled(true);
            pageDownButton.setEnabled(true);
        }
    }

    /**
     * Clears the push for the market of each listed code; a null or empty list clears nothing, and
     * empty entries from ",," are skipped.
     */
    final void unsubscribeAll() {
        subscribed = false;
        if (subscribedCodes != null) {
            String[] list = subscribedCodes.split(",");
            for (int i = 0; i < list.length; i++) {
                if (list[i].length() > 0) {
                    PublishTelegram ins = PublishTelegram.getInstance();
                    ins.clearPush(ins.resolveMarketCode(list[i], false));
                }
            }
        }
    }

    @Override
    protected void onResponse(StatusEvent e) {
        if (e.state == 0) {
            requestQuotes();
        } else {
            host.clearData();
        }
    }

    @Override
    protected void setupTipsView() {
        this.tipsImage.setImageResource(DrawableRes.tendy_info);
        this.tipsImage.setAlpha(120);
        // A tap on the tip runs ShareClickListener, the same listener as the left menu button.
        this.tipsImage.setOnClickListener(new ShareClickListener(this));
        // y is a raw pixel offset. Alpha 120 is out of
        // 255.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = 960;
    }

    /**
     * Joins codes with commas and no trailing comma: {"A","B"} gives "A,B" and an empty array
     * gives "". codes must not be null.
     */
    final String joinCodes() {
        String codes_str = "";
        for (int i = 0; i < codes.length; i++) {
            codes_str += codes[i];
            if (i != codes.length - 1) {
                codes_str += ",";
            }
        }
        return codes_str;
    }

    /**
     * Ignores a null item. With no ncData keys the detail query has empty extra fields; otherwise
     * it sends the concatenated tags (["x","y"] gives "xy"), the name, group id and last key. The
     * query goes to the market taken from the code's suffix. A negative result gives a toast, then
     * message 1 when composite is set, or else clears the host data.
     */
    void requestItemDetail(STKItem stk) {
        if (stk != null) {
            String req;
            if (ncData == null || ncData.keys.isEmpty()) {
                req = TelegramRequestBuilder.getInstance().
                        buildNcQuery(true, stk.code, stk.marketType, "", "", "", "");
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < ncData.tags.size(); i++) {
                    sb.append(ncData.tags.get(i));
                }
                req = TelegramRequestBuilder.getInstance().
                        buildNcQuery(true, stk.code, stk.marketType, String.valueOf(sb), ncData.name, String.valueOf(ncData.groupId), String.valueOf(ncData.keys.get(ncData.keys.size() - 1)));
            }

            PublishTelegram ins = PublishTelegram.getInstance();
            requestId = ins.query(ins.getSuffixMarketCode(stk.code, true), req, new StockQuoteRequestCallback(this, stk));
            if (requestId < 0) {
                ToastUtility.showToast(activity, this.getResString(requestId));

                if (composite) {
                    refreshHandler.sendEmptyMessage(1);

                } else {
                    this.host.clearData();
                }
            }
        }
    }
}
