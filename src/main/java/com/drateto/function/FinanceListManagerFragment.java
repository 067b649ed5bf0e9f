/*
 * Shows a paged list of stock quotes in one of three modes chosen by the config bundle: custom
 * groups ("Custom"), international markets ("Internation", with market tabs read from configProps)
 * and hot sub-groups ("Hot"). In any other mode the tab strip is hidden. onCreate restores paging,
 * scroll and item state from the saved bundle or sets it up fresh. onCreateView then reads config
 * and builds the header, tabs, action bar, left button and list view, and posts message codes to
 * mainHandler, whose callback objects receive this fragment and act on its fields. Quote data is
 * requested through PublishTelegram queries whose callbacks also hold the fragment. Switching tabs
 * in Hot or international mode rebuilds the screen by handing a new Config bundle to
 * host.restoreState, while a custom group switch reloads in place. The handlers and push listener
 * share the fragment's fields and are emptied in onDestroyView, loadGroupItems and on the back
 * key, so nothing queued runs against a torn-down view.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.audio.StockVoicePlayer;
import com.drateto.function.object.SharedState;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.skin.theme.ModeThemes;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;

// 報價列表：自選群組、國際市場、熱門
public class FinanceListManagerFragment extends BaseFragment {
    // Debug
    private final String logTag = "FinanceListManagerBigQuoteV3";
    private final boolean debugMode = false;

    // Tab
    private final int requestCodeTab = 101;
    private final int requestCodeAdd = 102;
    TextView[] tabViews = new TextView[5];
    /**
     * Resolved once, when the field is initialised, from skin key A16; selected tab text and the
     * underline under the selected international tab are drawn with it.
     */
    final int selectedColor = com.drateto.variable.utility.SkinUtility.getSkinColor(ModeThemes.keyA16); //選中狀態顏色
    /**
     * Set in onCreate from skin key A04; unselected international tab labels use it, and selectTab
     * switches labels between it and selectedColor.
     */
    private int textColor;

    // Handler Message
    private final int msgNone = 0;
    /**
     * Message codes posted to the handlers below; what each code triggers is decided by the
     * handler callback objects, not here. In the methods shown, msgOne follows a failed detail
     * request, msgSix comes 500 ms after bulk requests, msgTen comes after list setup, msgEleven
     * drives the custom load, msgFourteen ends onCreateView and msgTwentyOne comes from
     * onActivityCreated.
     */
    private final int msgOne = 1;
    private final int msgTwo = 2;
    private final int msgThree = 3;
    private final int msgFour = 4;
    private final int msgFive = 5;
    private final int msgSix = 6;
    private final int msgSeven = 7;
    private final int msgEight = 8;
    private final int msgTen = 10;
    private final int msgEleven = 11;
    private final int msgThirteen = 13;
    private final int msgFourteen = 14;
    private final int msgFifteen = 15;
    private final int msgSixteen = 16;
    private final int msgSeventeen = 17;
    private final int msgEighteen = 18;
    private final int msgNineteen = 19;
    private final int msgTwenty = 20;
    private final int msgTwentyOne = 21;
    private final int textSizeDp = 14;
    // Handler Delay
    private final int delayShort = 3 * 1000; // 3 sec
    /**
     * Delays are in milliseconds, so 60 * 1000 is 60 000 ms; the short and retry delays are both 3
     * 000 ms.
     */
    private final int delayLong = 60 * 1000; // 1 min
    private final int delayRetry = 3 * 1000; // 3 sec

    // Count
    private final int pageSize = 100;

    /**
     * Stock codes of the custom group shown now; loadGroupItems and selectTab set it together with
     * stockCodes.
     */
    String[] groupStockCodes;

    /**
     * Becomes true in loadGroupItems as soon as any group item satisfies AppState.isSpecialItem,
     * and then stays true for that load; selectTab clears it before reloading. It is kept across
     * re-creation through the saved bundle.
     */
    boolean enablePullDown = false; // 是否可下拉
    /**
     * Written to the saved bundle under "titleTapCount".
     */
    private int titleTapCount = 0;
    // Layout
    View rootView; // 畫面最外面層
    /**
     * Custom action bar view inflated by setupActionBar for the active mode; enableRightButtons,
     * the zoom button methods, onResume and selectTab look up its children by id or tag, so it
     * must exist before any of them run.
     */
    View actionBarView;
    /**
     * Pull-down header found by setupHeader; setupListView passes its layout params to the list,
     * so setupHeader must run first.
     */
    LinearLayout headerLayout; // 下拉刷新 header
    TextView titleView; // title
    /**
     * Main quote list, bound in setupListView; loadGroupItems only updates its pull-down flag when
     * it is already non-null, because onCreateView calls loadGroupItems before the list exists.
     */
    com.drateto.widget.FinanceListExpanableListView quoteListView;
    StockGroupAdapter quoteListAdapter; // listview adapter
    // GroupChange
    private ExpandableListView groupListView;
    private CustomGroupListAdapter groupAdapter;
    /**
     * Maps each custom group id to its display name; the action bar title and custom tab labels
     * read from it by groupId.
     */
    Bundle customGroupNames;
    /**
     * Custom group ids in tab order, so tab index i in selectTab and setupTabs selects
     * customGroupIds[i].
     */
    String[] customGroupIds;
    // Pop Window
    com.drateto.widget.ActionDialog popupWindow;

    /**
     * Reset to false on every onCreate.
     */
    boolean sortEnabled;
    /**
     * Half of the screen width in pixels, computed in onCreateView before setupHeader and
     * setupListView use it. For a 1080 px screen it is 540: the list column width, header width
     * 540 * 2 = 1080, and progress bar side 540 / 2 = 270.
     */
    int halfScreenWidth;
    /**
     * Set in onCreate to screen height / 15, so a 1920 px screen allows a 128 px pull.
     */
    int maxPullDownDistance = 0;
    /**
     * Set in onCreate to screen height / 24, for example 1920 / 24 = 80 px.
     */
    int itemHeight = 0;
    // Scroll Position of listview
    int scrollY = 0;
    /**
     * Saved and restored under "scrollYTop"; scrollY uses the key "scrollYPos".
     */
    int scrollYTop = 0;
    /**
     * Saved and restored; starts false on a fresh create.
     */
    private boolean isScrollTo = false;
    // Tabs
    LinearLayout tabContainer;
    /**
     * Horizontal strip holding the tabs; setupTabs hides it when no mode flag is set, and
     * setupActionBar makes it visible in international mode.
     */
    HorizontalScrollView tabScrollView;
    private RelativeLayout tabLayout;
    /**
     * Both flags are set back to true in onDestroyView, so the next view starts from a reset
     * state.
     */
    boolean needsReset = true;
    boolean isReloadPending = true;
    /**
     * Bundle from stock code to the STKItem built for it in loadGroupItems; saved as
     * "mCustomItemData".
     */
    Bundle customItemData; // 含序號
    /**
     * Voice helper that exists only in Custom mode; onCreateView starts it and onDestroyView stops
     * it and clears its items.
     */
    StockVoicePlayer customListHelper;
    // Search
    String searchText = "";
    /**
     * Quotes of the current non-custom list; onCreateView empties it, and onActivityResult treats
     * null as "still loading" before passing it on to add a custom list.
     */
    ArrayList<STKItem> itemSet;
    ArrayList<STKItem> stockItems;
    ArrayList<STKItem> updatedItems;
    /**
     * Created only in Custom mode on a fresh create; cleared in onDestroyView.
     */
    ArrayList<STKItem> soundData; // 聲音
    /**
     * Kept across re-creation under "PositionTW".
     */
    private Bundle positionTW;
    /**
     * Bundle from stock code to its index in the group, filled in loadGroupItems; saved under
     * "Position".
     */
    Bundle positions;
    /**
     * onDestroyView sets it false; while false, onPause turns the toolbar manager off.
     */
    private boolean keepAlive = false;
    /**
     * Read in onCreateView from the cached "FlashingItemNameSetting" string.
     */
    boolean flashingEnabled = true;

    // 國際&熱門
    int tabCount = 0;
    /**
     * Cleared by unsubscribeAll and at the start of a custom group switch.
     */
    boolean isRequesting = false;
    private boolean isVisibleTab = true;
    boolean showDescriptionTag = true;
    boolean isLoading = false;
    /** Set by a long pull on the list; the header keeps its height until the refresh ends. */
    boolean headerLocked;
    // 國際版
    String[] showInternationalList;
    /**
     * Comma-split from a cached string whose key depends on the selected international market;
     * left unchanged when the cache returns null.
     */
    String[] customerInternationalList;
    private String[] internationCodes;
    private String[] internationNames;
    /**
     * Read from config "isOverSea"; in loadQuotes and onResume an overseas list uses the "E"
     * connection.
     */
    private boolean isOverseas = false; // 配置檔有 isOverSea 則是海外
    /**
     * Each market flag is set in onCreateView when the code of the current international tab
     * equals it, and it decides which action bar layout and buttons setupActionBar builds.
     */
    boolean isMarket0501 = false;
    boolean isMarket0502 = false;
    boolean isMarket0504 = false;
    String customerListText;
    private String showListText;
    /**
     * From configProps "CROSS_EXCHANGE_DEFAULT_SWITCH"; only together with isMarket0501 does it
     * add the cross-exchange button and the long-button layout.
     */
    private boolean crossExchangeEnabled = false;
    // Zoom Buttons
    DratetoButton pageUpButton;
    DratetoButton pageDownButton;
    /**
     * Index of the international tab on show; onCreate takes it from config "tabIndex" when that
     * is zero or more, otherwise 0.
     */
    private int currentTab = 0;
    // Request & Callback
    private ResponseHandler listCallback = new ExchangeDataCallback(this);
    private ResponseHandler telegramCallback = new QueryResponseHandler(this);
    /**
     * Push listener removed in onDestroyView and loadGroupItems after the subscriptions are
     * cleared.
     */
    com.drateto.network.DataListener networkListener = new PushDataListener(this);

    // Handler
    Handler mainHandler = new Handler(new ListMessageHandler(this));
    Handler refreshHandler = new Handler(new PushUpdateHandler(this));
    Handler delayHandler = new Handler(new VolumeUpdateHandler(this));
    Handler tabHandler = new Handler(new FlatListUpdateCallback(this));
    private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickBlocker(this);
    private ExpandableListView.OnChildClickListener childClickListener = new ChildItemSelectListener(this);
    /**
     * Unlike the others, it is a Handler subclass rather than a Handler with a callback.
     */
    Handler pageHandler = new PageRefreshHandler(this);
    Handler retryHandler = new Handler(new ItemUpdateHandler(this));

    // Pagination
    private boolean isSortedRequest = true;
    /**
     * Paging state, saved and restored with the instance; loadQuotes requests from offset
     * pageStart * pageLength.
     */
    int total = 0; // 總數
    int count = 0; // 顯示數
    int totalPage = 0; // 總頁數
    int pageStart = 0; // 當前頁
    /**
     * Page size parsed from configProps "ListCount" on a fresh create.
     */
    int pageLength = 0; // 單頁顯示筆數
    boolean isRefreshing = true;
    /**
     * Split from configProps in setupTabs and selectTab; both arrays are indexed by tab position.
     */
    String[] hotSubCodes = null;
    String[] hotSubNames = null;
    String[] marketCodes;

    boolean isTabChanged = false;
    boolean isFetching = false;
    private boolean isCustomActive = false;
    private boolean isHotActive = false;
    /**
     * Starts at -999; requestItemDetail stores the id returned by the detail query, and a negative
     * id means the query was not sent.
     */
    private int pendingRequestId = -999;
    String[] stockCodes;
    /**
     * Rows returned by groupByMarket for stockCodes. Column 0 is passed to resolveMarketCode,
     * column 1 is the code string for the query, and onDetach and onDestroyView write "NO" into
     * column 2.
     */
    String[][] itemStatus;
    /**
     * Comma-separated codes that unsubscribeAll walks to clear pushes; starts empty.
     */
    String subscribedCodes = "";
    // Types
    String marketType;
    /**
     * Detail data kept across re-creation under "NcData"; requestItemDetail builds its query from
     * tags, name, groupId and the last key.
     */
    NCData ncData;
    ArrayList<NCData> ncDataList;
    /**
     * Cleared on pause, on destroy and at the start of every tab switch.
     */
    Bundle pendingBundle;
    private String hotTab;
    /**
     * Custom group id read from the cache key "GID_" + prodId + "_" + uniqueId; selectTab writes
     * that key before reloading.
     */
    String groupId;
    boolean isUSQuote = false;

    /**
     * Grows by label length × 14 dp for each custom tab built in setupTabs.
     */
    int customTabWidth = 0;
    /**
     * Index of the custom tab whose id matches groupId, found while setupTabs builds the tabs.
     */
    int selectedCustomIndex = 0; // 當前選取的自選群組 tab
    /**
     * groupId parsed as an integer minus one, so group "3" gives 2.
     */
    int groupIndex = 0; // 當前群組索引
    String selectedMarketCode = null;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so state comes
     * from onCreate and config rather than from constructor arguments.
     */
    public FinanceListManagerFragment() {
    }

    /**
     * Runs before onCreateView; it fixes the paging, scroll and list state that the view setup and
     * the handlers read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Message and config properties are reloaded on every create and are used throughout view
        // setup for labels, market codes and the page size.
        props = com.drateto.variable.utility.ConfigLoader.loadMessageProperties((Context) activity);
        configProps = com.drateto.variable.utility.ConfigLoader.loadConfigProperties((Context) activity);
        // 紀錄第幾個 tab 為目前顯示的
        currentTab = (config != null && config.getInt("tabIndex") >= 0) ? config.getInt("tabIndex") : 0;
        // A fresh create starts from empty bundles and zeroed counters; otherwise each value comes
        // back from the keys written in onSaveInstanceState.
        if (null == savedInstanceState) {
            positionTW = new Bundle();
            positions = new Bundle();
            customItemData = new Bundle();
            // The voice player and its item list exist only for the Custom mode.
            if (config.getBoolean("Custom", false)) {
                soundData = new ArrayList<>();
                customListHelper = new StockVoicePlayer(activity);
            }
            isScrollTo = false;
            scrollY = 0;
            scrollYTop = 0;
            enablePullDown = false;
            total = 0;
            count = 0;
            totalPage = 0;
            String strLen;
            try {
                // If getProperty throws, the raw map value is cast to String instead.
                strLen = configProps.getProperty("ListCount");
            } catch (Exception e) {
                strLen = (String) configProps.get("ListCount");
            }
            // With "ListCount" "20", pageLength is 20 and the first request starts at offset 0 *
            // 20 = 0. A missing or non-numeric value throws NumberFormatException here.
            pageLength = Integer.parseInt(strLen);
            pageStart = 0;
            // 判斷 美國股市
            isUSQuote = config.getBoolean("isUSQuote");
            ncDataList = new ArrayList<>();
        } else {
            // On re-creation the voice player is rebuilt only in Custom mode and only when none
            // exists.
            if (config.getBoolean("Custom", false) && customListHelper == null) {
                customListHelper = new StockVoicePlayer(activity);
            }
            soundData = savedInstanceState.getParcelableArrayList("SoundData");
            positionTW = savedInstanceState.getBundle("PositionTW");
            positions = savedInstanceState.getBundle("Position");
            customItemData = savedInstanceState.getBundle("mCustomItemData");
            isScrollTo = savedInstanceState.getBoolean("isScrollTo");
            scrollY = savedInstanceState.getInt("scrollYPos");
            scrollYTop = savedInstanceState.getInt("scrollYTop");
            enablePullDown = savedInstanceState.getBoolean("enablePullDown");
            total = savedInstanceState.getInt("total");
            count = savedInstanceState.getInt("count");
            pageLength = savedInstanceState.getInt("len");
            pageStart = savedInstanceState.getInt("startIndex");
            totalPage = savedInstanceState.getInt("totalPage");
            isUSQuote = savedInstanceState.getBoolean("isUSQuote");
            // ncData is stored only when it was non-null, so the key is checked before it is read.
            if (savedInstanceState.containsKey("NcData")) {
                ncData = (NCData) savedInstanceState.getParcelable("NcData");
            }
            ncDataList = savedInstanceState.getParcelableArrayList("ncDatas");
        }
        // These values are recomputed on every create instead of being restored.
        sortEnabled = false;
        // With a 1920 px tall screen this gives 1920 / 15 = 128 px of pull and an item height of
        // 1920 / 24 = 80 px.
        maxPullDownDistance = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenHeight(activity) / 15.0f);
        itemHeight = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenHeight(activity) / 24.0f);
        // 排序參數
        isSortedRequest = true;
        // 描述標籤開關
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
        // The description tag switch is read from encrypted preferences and defaults to false when
        // the key is absent.
        encryptedPreferences.openDefault();
        showDescriptionTag = encryptedPreferences.getBoolean2("StockDescriptionTagSetting", false);
        textColor = com.drateto.variable.utility.SkinUtility.getSkinColor(ModeThemes.keyA04);
    }

    /**
     * The keys here must match those read in onCreate ("len", "startIndex", "scrollYPos",
     * "Position", "mCustomItemData" and so on); renaming only one side loses the value when the
     * fragment is restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("PositionTW", positionTW);
        outState.putBundle("mCustomItemData", customItemData);
        outState.putBundle("Position", positions);
        outState.putSerializable("SoundData", soundData);
        outState.putBoolean("isScrollTo", isScrollTo);
        outState.putInt("scrollYPos", scrollY);
        outState.putInt("scrollYTop", scrollYTop);
        outState.putBoolean("enablePullDown", enablePullDown);
        outState.putInt("titleTapCount", titleTapCount);
        outState.putInt("total", total);
        outState.putInt("count", count);
        outState.putInt("len", pageLength);
        outState.putInt("startIndex", pageStart);
        outState.putInt("totalPage", totalPage);
        outState.putBoolean("isUSQuote", isUSQuote);
        // Written only when present, which is why onCreate checks containsKey before reading it.
        if (ncData != null) {
            outState.putParcelable("NcData", ncData);
        }
        outState.putParcelableArrayList("ncDatas", ncDataList);
    }

    /**
     * Marks the status column of every bulk-query row as "NO"; onDestroyView does the same.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (itemStatus != null) {
            for (int i = 0; i < itemStatus.length; i++) {
                itemStatus[i][2] = "NO";
            }
        }
    }

    /**
     * Teardown order: disable the host, stop the voice player, clear subscriptions and the push
     * listener, then empty every handler queue before the host data is cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView enables the host again on the next view.
        host.setEnabled(false);
        keepAlive = false;
        // Voice playback and sound data are cleaned up only in Custom mode, where they were
        // created.
        if (config.getBoolean("Custom")) {
            com.drateto.variable.object.AppState.isSoundSettingChanged = false;
            if (customListHelper != null) {
                customListHelper.stop();
                customListHelper.setItems((ArrayList) null);
            }
            if (soundData != null) {
                soundData.clear();
            }
        }
        // onCreateView sets IS_CUSTOM to true in Custom mode; it is reset here so other screens
        // that read the shared state do not see a stale flag.
        SharedState.stateBundle.putBoolean("IS_CUSTOM", false);

        // Clear Listener
        unsubscribeAll();
        // The subscriptions were just cleared by unsubscribeAll; removing the listener as well
        // stops push data from reaching the destroyed views.
        com.drateto.network.NetworkManager.getInstance().removePushListener(networkListener);
        delayHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);

        if(pendingBundle!= null ){
            pendingBundle.clear();
        }

        pageHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
        tabHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);

        // Both flags and isRefreshing return to true so that the next onCreateView starts with a
        // full reload.
        needsReset = true;
        isReloadPending = true;
        if (itemStatus != null) {
            for (int i = 0; i < itemStatus.length; i++) {
                itemStatus[i][2] = "NO";
            }
        }
        isRefreshing = true;
        host.clearData();
    }

    /**
     * Posts msgTwentyOne once the activity exists; the handler processes it after this lifecycle
     * callback returns.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainHandler.sendEmptyMessage(msgTwentyOne);
    }

    /**
     * Builds the whole screen. The order matters: halfScreenWidth before setupHeader,
     * loadGroupItems and customGroupIds before setupTabs and setupActionBar, setupActionBar before
     * setupLeftButton, and setupHeader before setupListView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // needRefresh is set before the base class view setup runs.
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        host.initBottomMenu();
        host.setEnabled(true);
        // These market flags and the sort flag are reset for each new view before config is read
        // again.
        isMarket0502 = false;
        isMarket0504 = false;
        isSortedRequest = true;
        // 國際版 tab 切換,改動 config
        if (config.getBoolean("Internation", false)) {
            // The code and name lists are split by comma and indexed by currentTab; with codes
            // "A,B" and currentTab 1, MarketType becomes "B". A tab index beyond the list throws
            // ArrayIndexOutOfBoundsException.
            internationCodes = configProps.getProperty("INTERNATIONAL_Code").split(",");
            internationNames = configProps.getProperty("INTERNATIONAL_Name").split(",");
            // 將資料 存進 config bundle
            config.putString("MarketType", internationCodes[currentTab]);
            config.putString("FunctionName", internationNames[currentTab]);
            // The market flags and selectedMarketCode come from the code of the current tab and
            // decide which cached lists and action bar buttons are used.
            if (internationCodes[currentTab].equals("0502")) {
                isMarket0502 = true;
                selectedMarketCode = "0502";
            } else {
                isMarket0502 = false;
            }

            if (internationCodes[currentTab].equals("0504")) {
                isMarket0504 = true;
                selectedMarketCode = "0504";
            } else {
                isMarket0504 = false;
            }

            if (internationCodes[currentTab].equals("0501")) {
                isMarket0501 = true;
                selectedMarketCode = "0501";
            }
        }
        // Needed by setupHeader and setupListView, so it is computed before either is called.
        halfScreenWidth = (int) (com.drateto.variable.utility.DimensionTextUtility
                .getScreenWidth(activity) / 2.0f);
        // Inflate the Layout
        rootView = inflater.inflate(LayoutIds.fragment_finance_list_manager_big_quote_v3,
                container, false);
        /** Setup Head */
        this.setupHeader();

        // The main layout is pinned to the full screen width in pixels.
        rootView.findViewById(ViewIds.finance_list_manager_main_layout).getLayoutParams().width =
                (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity));
        rootView.setBackgroundColor(
                com.drateto.variable.utility.SkinUtility.getSkinColor(ModeThemes.keyA03));
        // In Custom mode the group items and the tab id list must be loaded here, because
        // setupActionBar reads groupId and setupTabs reads customGroupIds.
        if (config.getBoolean("Custom", false)) {
            SharedState.stateBundle.putBoolean("IS_CUSTOM", true);
            loadGroupItems();
            customGroupNames = com.drateto.function.util.CustomListManager.buildNameBundle(activity, EnumSet.CustomListType.ALL);
            ArrayList<String> tabList = com.drateto.function.util.CustomListManager.getListCodes(activity, EnumSet.CustomListType.ALL);
            // The id list is copied into an array in the same order as the tabs.
            customGroupIds = new String[tabList.size()];
            customGroupIds = tabList.toArray(customGroupIds);
            if (customListHelper != null) {
                customListHelper.start();
            }
        } else { // init 國際 &熱門
            this.host.refreshContent();
            // 如果是國際版 匯入資料
            if (isMarket0502) {
                // Each international market has its own pair of cache keys; a null value leaves
                // the list array as it was.
                customerListText = com.drateto.variable.utility.SqliteCacheUtility.getString(activity, "CUSTOMERINTERNATIONLIST");
                showListText = com.drateto.variable.utility.SqliteCacheUtility.getString(activity, "SHOWINTERNATIONLIST");
                if (customerListText != null) {
                    customerInternationalList = customerListText.split(",");
                }
                if (showListText != null) {
                    showInternationalList = showListText.split(",");
                }
            } else if (isMarket0501) {
                customerListText = com.drateto.variable.utility.SqliteCacheUtility.getString(activity, "CUSTOMERINTERNATIONLIST0501");
                showListText = com.drateto.variable.utility.SqliteCacheUtility.getString(activity, "SHOWINTERNATIONLIST0501");
                if (customerListText != null) {
                    customerInternationalList = customerListText.split(",");
                }
                if (showListText != null) {
                    showInternationalList = showListText.split(",");
                }
            } else if (isMarket0504) {
                customerListText = com.drateto.variable.utility.SqliteCacheUtility.getString(activity, "CUSTOMERINTERNATIONLIST0504");
                showListText = com.drateto.variable.utility.SqliteCacheUtility.getString(activity, "SHOWINTERNATIONLIST0504");
                if (customerListText != null) {
                    customerInternationalList = customerListText.split(",");
                }
                if (showListText != null) {
                    showInternationalList = showListText.split(",");
                }
            }

            // itemSet is reused across views and emptied so quotes from a previous market are not
            // shown.
            if (this.itemSet == null) {
                itemSet = new ArrayList<>();
            }
            if (itemSet.size() > 0) {
                itemSet.clear();
            }

            // 設定電文市場別
            if (config.containsKey("MarketType")) {
                // getString is tried first; if it throws, the raw value is cast to String.
                try {
                    marketType = config.getString("MarketType");
                } catch (Exception e) {
                    marketType = (String) config.get("MarketType");
                }
            }
            // 國內海外判斷
            if (config.containsKey("isOverSea")) {
                // isOverseas keeps its previous value when config has no "isOverSea" entry.
                isOverseas = config.getBoolean("isOverSea");
            }
            // 是否顯示交叉盤 => 是否初始化按鈕
            String isCrossExchangeStr;
            try {
                // If the stored value is not a String, the cast throws and getProperty returns it
                // with a default of "false"; a null value turns the switch off.
                isCrossExchangeStr = (String) configProps.get("CROSS_EXCHANGE_DEFAULT_SWITCH");
            } catch (Exception e) {
                isCrossExchangeStr = configProps.getProperty("CROSS_EXCHANGE_DEFAULT_SWITCH", "false");
            }
            if (isCrossExchangeStr == null) {
                crossExchangeEnabled = false;
            }
            else {
                // Only "true", in any letter case, turns the cross-exchange button on.
                crossExchangeEnabled = Boolean.parseBoolean(isCrossExchangeStr);
            }
            this.host.refreshContent();
        }

        // 判斷是否開流水燈
        String isFlashing = com.drateto.variable.utility.SqliteCacheUtility.getString(activity, "FlashingItemNameSetting");
        // Boolean.parseBoolean returns false for null or any text other than "true", so a missing
        // setting turns the flashing off.
        try {
            flashingEnabled = Boolean.parseBoolean(isFlashing);
        } catch (Exception e) {
            flashingEnabled = false;
        }
        // Setup tabs on top
        this.setupTabs();
        // Setup action bar
        this.setupActionBar(inflater, container);

        // back button setup
        this.setupLeftButton();

        // Set listview and pull down header layout parameters
        setupListView();
        // 自選 設定群組小畫面 popup
        if (config.getBoolean("Custom", false) && groupListView == null) {

            // The group picker and its dialog are built once per fragment instance and reused when
            // the view is created again.
            groupListView = new ExpandableListView(activity);
            groupAdapter = new CustomGroupListAdapter(this);
            groupListView.setGroupIndicator(null);
            groupListView.setOnGroupClickListener(groupClickListener);
            groupListView.setCacheColorHint(Color.TRANSPARENT);
            groupListView.setOnGroupExpandListener(null);
            groupListView.setOnChildClickListener(childClickListener);
            // Child rows are separated by a light grey divider.
            groupListView.setChildDivider(new ColorDrawable(0xffcccccc));
            groupListView.setAdapter(groupAdapter);
            groupListView.setBackgroundColor(Color.WHITE);
            if (popupWindow == null) {
                // The dialog hosts the group list with one negative button labelled from the
                // "BACK" property.
                popupWindow = (com.drateto.widget.ActionDialog) com.drateto.widget.text.DialogUtils.createDialogBuilder(activity)
                        .setCustomView(groupListView)
                        .setNegativeButton(props.getProperty("BACK", ""), null)
                        .create();
            }
        }

        // Add Toolbar Manager
        if (com.drateto.variable.object.AppState.prodId.equalsIgnoreCase("MTK") && config.getBoolean("Custom")
                && com.drateto.variable.object.AppState.videoShow) {
            // The toolbar manager is attached only for one product id, in Custom mode, and when
            // AppState.videoShow is set.
            com.drateto.function.toolbar.ToolbarManager.getInstance().attach(activity);
        }

        // Posted last, after every view and listener above has been set up.
        mainHandler.sendEmptyMessage(msgFourteen);
        return rootView;
    }

    // 設定 listview 及 下拉刷新 header
    private void setupListView() {
        // Needs rootView inflated and headerLayout set by setupHeader, because the header's layout
        // params are passed to the list.
        quoteListView = (com.drateto.widget.FinanceListExpanableListView) rootView.findViewById(ViewIds.expanablelistview);
        quoteListView.setPullDownHeaderLayoutParams((RelativeLayout.LayoutParams) this.headerLayout.getLayoutParams());
        quoteListView.setColumnNameWidth(halfScreenWidth);
        // Pull-to-refresh events go to a PullRefreshListener that holds this fragment; the maximum
        // pull distance comes from onCreate.
        quoteListView.initialize(activity, new PullRefreshListener(this));
        quoteListView.setMaxPullDownDistance(maxPullDownDistance);
        // Pull-down starts in whatever state loadGroupItems or the restored instance left
        // enablePullDown.
        quoteListView.setPullDownEnable(enablePullDown);
        quoteListView.setOnScrollListener(new ListScrollListener(this));
        quoteListView.setGroupIndicator(null);
        quoteListView.setCacheColorHint(Color.TRANSPARENT);
        quoteListView.setOnGroupExpandListener(null);
        // Posted once the list is configured.
        mainHandler.sendEmptyMessage(msgTen);
    }

    // 管理 ActionBar -> 標題、左右按鈕
    private void setupActionBar(LayoutInflater inflater, ViewGroup container) {
        // The action bar shows only the custom view set at the end of this method, with no home
        // icon and no background drawable.
        this.getActionBar().show();
        this.getActionBar().setDisplayShowCustomEnabled(true);
        this.getActionBar().setDisplayShowHomeEnabled(false);
        this.getActionBar().setBackgroundDrawable(null);

        // Each mode inflates a layout and wires its own listeners. All right-side buttons start
        // disabled; enableRightButtons turns them on later.
        if (config.getBoolean("Custom", false)) { // 自選
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            actionBarView.setBackgroundColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ModeThemes.keyA03));

            titleView = (TextView) actionBarView.findViewById(ViewIds.text);
            // The title is the name of the current group, so groupId must already be set by
            // loadGroupItems.
            titleView.setText(this.customGroupNames.getString(groupId));
            // A 16 dp down-arrow sits to the right of the title with 5 dp of padding.
            Drawable drawable = activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            drawable.setBounds(0, 0, (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 16),
                    (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 16));
            titleView.setCompoundDrawablePadding((int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 5));
            titleView.setCompoundDrawables(null, null, drawable, null);
            titleView.setTextColor(Color.WHITE);
            actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableRes.icon_big_quote);
            actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
            actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
            // In Custom mode right_two shows the quote icon and right shows the gear, and tapping
            // the title toggles the group picker.
            actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new ViewIdClickListener(this));
            // Group list edit "Gear"
            ((Button) actionBarView.findViewById(ViewIds.right)).setBackgroundResource(DrawableRes.btn_actionbar_setting);
            ((Button) actionBarView.findViewById(ViewIds.right)).setVisibility(View.VISIBLE);
            ((Button) actionBarView.findViewById(ViewIds.right)).setEnabled(false);
            ((Button) actionBarView.findViewById(ViewIds.right)).setOnClickListener(new GroupEditSaveClickListener(this));
            // Toggle group up/down
            titleView.setOnClickListener(new HeaderToggleClickListener(this));
            titleView.setOnTouchListener(new HeaderTouchColorListener(this));
        } else if (config.getBoolean("Hot", false)) { // 熱門
            // Hot mode uses the same layout, but its gear button stays invisible and the title
            // comes from config "FunctionName".
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            actionBarView.setBackgroundColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ModeThemes.keyA03));
            titleView = (TextView) actionBarView.findViewById(ViewIds.text);
            titleView.setText(config.getString("FunctionName"));
            titleView.setTextColor(Color.WHITE);
            Drawable drawable = activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            drawable.setBounds(0, 0, (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 16),
                    (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 16));
            titleView.setCompoundDrawablePadding((int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 5));
            titleView.setCompoundDrawables(null, null, drawable, null);
            actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableRes.icon_big_quote);
            actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
            actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
            actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new GroupEditSaveClickListenerTwo(this));
            // Group list edit "Gear"
            ((Button) actionBarView.findViewById(ViewIds.right)).setBackgroundResource(DrawableRes.btn_actionbar_setting);
            ((Button) actionBarView.findViewById(ViewIds.right)).setVisibility(View.INVISIBLE);
            ((Button) actionBarView.findViewById(ViewIds.right)).setEnabled(false);
            ((Button) actionBarView.findViewById(ViewIds.right)).setOnClickListener(new ReloadClickListener2(this));
            // Toggle group up/down
            titleView.setOnClickListener(new GroupHeaderToggleListener(this));
            titleView.setOnTouchListener(new TextColorTouchListener(this));
        } else { // 國際
            // The long-button layout is used only for market 0501 with cross exchange on; all
            // other international cases inflate the normal layout.
            if (isMarket0501 && crossExchangeEnabled) {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);
            }
            else if (isMarket0502 || isMarket0504) {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            }
            else {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            }

            titleView = (TextView) actionBarView.findViewById(ViewIds.text);
            // The tab strip is shown for international and other non-custom, non-hot lists.
            rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.VISIBLE);
            if (config.getBoolean("Internation", false)) {
                // Every international market shares one title from the "INTERNATIONAL_TITLE"
                // property.
                titleView.setText(props.getProperty("INTERNATIONAL_TITLE"));
            }
            else {
                titleView.setText(config.getString("FunctionName"));
            }
            // For market 0501 the right button is hidden and right_two takes the settings role, so
            // the right id is free to become the cross-exchange button below.
            int rightButtonId = ViewIds.right;
            Button rightButton = (Button) actionBarView.findViewById(rightButtonId);
            if (isMarket0501) {
                rightButton.setVisibility(View.GONE);
                rightButtonId = ViewIds.right_two;
                rightButton = (Button) actionBarView.findViewById(rightButtonId);
                rightButton.setVisibility(View.VISIBLE);
            }
            //交叉盤
            if (isMarket0501) {
                if (crossExchangeEnabled) {
                    Button crossExchangeButton = (Button) actionBarView.findViewById(ViewIds.right);
                    crossExchangeButton.setVisibility(View.VISIBLE);
                    crossExchangeButton.setEnabled(false);
                    // The cross-exchange button takes its label from the "CrossExchangeFragment"
                    // property, with "交叉匯率" as the default.
                    crossExchangeButton.setBackgroundResource(com.drateto.variable.utility.SkinUtility.getSkinColor(ModeThemes.crossExchangeButtonKey));
                    crossExchangeButton.setText(props.getProperty("CrossExchangeFragment", "交叉匯率"));
                    crossExchangeButton.setOnClickListener(new CrossExchangeClickListener(this));
                }

                // In market 0501 the gear edits the list, and right_three takes the quote icon.
                rightButton.setBackgroundResource(DrawableRes.btn_actionbar_setting);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setEnabled(false);
                rightButton.setOnClickListener(new InternationalListEdit0501ClickListener(this));
                actionBarView.findViewById(ViewIds.right_three).setBackgroundResource(DrawableRes.icon_big_quote);
                actionBarView.findViewById(ViewIds.right_three).setVisibility(View.VISIBLE);
                actionBarView.findViewById(ViewIds.right_three).setEnabled(false);
                actionBarView.findViewById(ViewIds.right_three).setOnClickListener(new ReloadClickListener(this));

            } else if (isMarket0502) {
                // Markets 0502 and 0504 share the layout but use different edit listeners on the
                // gear, and right_two carries the quote icon.
                rightButton.setBackgroundResource(DrawableRes.btn_actionbar_setting);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setEnabled(false);
                rightButton.setOnClickListener(new InternationalListEditClickListener(this));
                actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableRes.icon_big_quote);
                actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
                actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
                actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new CancelClickListener(this));
            } else if (isMarket0504) {
                rightButton.setBackgroundResource(DrawableRes.btn_actionbar_setting);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setEnabled(false);
                rightButton.setOnClickListener(new InternationalListEdit0504ClickListener(this));
                actionBarView.findViewById(ViewIds.right_two).setBackgroundResource(DrawableRes.icon_big_quote);
                actionBarView.findViewById(ViewIds.right_two).setVisibility(View.VISIBLE);
                actionBarView.findViewById(ViewIds.right_two).setEnabled(false);
                actionBarView.findViewById(ViewIds.right_two).setOnClickListener(new RefreshClickListener(this));
            } else {
                // Other international markets get only the quote icon on the right button.
                rightButton.setBackgroundResource(DrawableRes.icon_big_quote);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setEnabled(false);
                rightButton.setOnClickListener(new DismissClickListener(this));
            }
        }

        // The custom view is installed after all its buttons have been configured.
        this.getActionBar().setCustomView(actionBarView);
    }

    // 初始化 下拉刷新 header
    private void setupHeader() {
        // The header is one eighth of the screen height and full width; a 1920 × 1080 screen gives
        // 240 px by 540 * 2 = 1080 px.
        headerLayout = (LinearLayout) rootView.findViewById(ViewIds.finance_list_manager_header);
        headerLayout.getLayoutParams().height =
                (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenHeight(activity) / 8F);
        headerLayout.getLayoutParams().width = halfScreenWidth * 2;
        ProgressBar volumnView = (ProgressBar) headerLayout
                .findViewById(ViewIds.finance_list_maamger_header_progressbar);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) volumnView.getLayoutParams();
        // The progress bar is a square of half of halfScreenWidth, 270 px on a 1080 px wide
        // screen.
        param.width = halfScreenWidth / 2;
        param.height = halfScreenWidth / 2;
        volumnView.setLayoutParams(param);
        TextView headerTextView = (TextView) headerLayout
                .findViewById(ViewIds.finance_list_maamger_header_text);
        // The hint text is fitted into the full header width starting from 14 dp, taking
        // "PULL_REFRESH_HEADER_PULL_TO_UPDATE" with a default label.
        com.drateto.variable.utility.DimensionTextUtility.setFittedText(headerTextView, this.props.getProperty(
                "PULL_REFRESH_HEADER_PULL_TO_UPDATE", "下拉可刷新"), halfScreenWidth * 2, com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 14));
    }

    // 切換列表模式後重新開啟畫面
    final void toggleListMode() {
        // Steps the stored list mode 0 → 1 → 2 → 0; any other stored value also goes back to 0.
        // The screen is then reopened with the same config.
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
        encryptedPreferences.openDefault();
        int mode = encryptedPreferences.getInt("FinanceListMode", 0);
        if (mode == 0) {
            encryptedPreferences.putInt("FinanceListMode", 1);
        } else if (mode == 1) {
            encryptedPreferences.putInt("FinanceListMode", 2);
        } else {
            encryptedPreferences.putInt("FinanceListMode", 0);
        }

        Bundle data = new Bundle();
        data.putString("FunctionType", "EventManager");
        data.putString("FunctionEvent", "FinanceListManager");
        // The config bundle is created when missing, so the restore request always carries one.
        if (config == null) {
            config = new Bundle();
        }
        config.putBoolean("Back", false);
        // The Custom flag is written back explicitly so the reopened screen stays in the same
        // mode.
        config.putBoolean("Custom", config.getBoolean("Custom", false));
        data.putBundle("Config", config);
        // The host receives a FinanceListManager event with Back false and the current config.
        host.restoreState(data);
    }

    /**
     * Reloads quotes on each resume. In Custom mode the load is unconditional; otherwise it needs
     * a market type and a live connection.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.drateto.function.toolbar.ToolbarManager.getInstance().setEnabled(true);
        if (config.getBoolean("Custom", false)) {
            loadQuotes();
        } else if (marketType != null) {
            // An overseas list uses connection "E"; if that is down, the market-specific
            // connection is tried next.
            if (isOverseas && com.drateto.network.NetworkManager.getInstance().isConnected("E")) {
                loadQuotes();
            } else if (com.drateto.network.NetworkManager.getInstance().isConnected(
                    PublishTelegram.getInstance().resolveMarketCode(marketType, true))) {
                loadQuotes();
            }
        }
        // The guide window is shown only in Custom mode and when the trade settings enable guides.
        if (com.drateto.variable.object.trade.TradeRegistry.settings.isGuideEnabled() && config.getBoolean("Custom", false)) {
            showTipsWindow();
        }
        // Tip targets are rebuilt each resume: index 0 is the left button and index 1 is the tab
        // strip, so both views must exist already.
        this.tipViews = new ArrayList<>();
        this.tipViews.add(0, actionBarView.findViewById(ViewIds.left));
        this.tipViews.add(1, rootView.findViewById(ViewIds.finance_list_manager_header_group));
        this.showTips("FinanceListManagerBigQuoteV3");
    }

    // Load quotes from server
    final void loadQuotes() {
        // 自選群組展開
        if (groupListView != null) {
            // All groups of the custom group picker are expanded before data is loaded.
            for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
                groupListView.expandGroup(i);
            }
        }

        // Custom data is loaded through msgEleven after 100 ms instead of a direct query.
        if (config.getBoolean("Custom", false)) {
            mainHandler.sendEmptyMessageDelayed(msgEleven, 100);
        } else if (marketType != null) {
            this.host.refreshContent();
            PublishTelegram telegram = PublishTelegram.getInstance();
            int requestId;
            // Three request forms share one callback. The sorted form adds the field list, and the
            // other two are range queries sent on "E" or on the market's connection. All start at
            // pageStart * pageLength, so page 2 with a length of 20 starts at offset 40.
            if (isSortedRequest) {
                requestId = telegram.query(telegram.resolveMarketCode(marketType, true),
                        com.drateto.telegram.builder.TelegramRequestBuilder.getInstance()
                        .buildFieldRequest(marketType,
                                "012345abcdefghijklmnopqtyBCDEFGKLMWRSTUVN",
                                pageStart * pageLength,
                                pageLength),
                        telegramCallback);
            } else if (isOverseas) { // 海外
                requestId = PublishTelegram.getInstance().query(
                        "E",
                        com.drateto.telegram.builder.TelegramRequestBuilder.getInstance()
                                .buildRangeQuery(marketType, pageStart * pageLength, pageLength),
                        telegramCallback);
            } else { // 國內
                requestId = PublishTelegram.getInstance().query(
                        telegram.resolveMarketCode(marketType, true),
                        com.drateto.telegram.builder.TelegramRequestBuilder.getInstance()
                                .buildRangeQuery(marketType, pageStart * pageLength, pageLength),
                        telegramCallback);
            }
            // A negative id means the query was not sent; the toast text comes from getResString
            // for that id and the host data is cleared.
            if (requestId < 0) {
                com.drateto.variable.utility.ToastUtility.showToast(activity, getResString(requestId));
                this.host.clearData();
            }
        }
    }

    // 讀取自選
    final void loadGroupItems() {
        // Pending pushes and messages for the previous group are dropped first so they cannot run
        // against the new group's data.
        unsubscribeAll();
        com.drateto.network.NetworkManager.getInstance().removePushListener(networkListener);
        delayHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        pageHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
        tabHandler.removeCallbacksAndMessages(null);
        // The group id is read from the same cache key that selectTab writes, so selectTab must
        // store the new id before it calls this method.
        groupId = com.drateto.variable.utility.SqliteCacheUtility.getString(activity,
                "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId);
        com.drateto.function.util.BehaviorUtility.getInstance().addEventWithParam("FinanceListManagerD", "grp_id", groupId);
        // Group "3" gives groupIndex 2; a null or non-numeric id throws NumberFormatException.
        groupIndex = Integer.parseInt(groupId) - 1;
        // Without cached custom data stockCodes is null, and the group shows no items.
        if (com.drateto.function.util.CustomStockUtility.getCachedData(activity) != null) {
            stockCodes = com.drateto.function.util.CustomStockUtility.toBundle(activity).getStringArray(groupId);
        } else {
            stockCodes = null;
        }
        groupStockCodes = stockCodes;

        // With no codes the existing item bundle is emptied; in every other case, including a null
        // bundle, a new bundle replaces it.
        if (stockCodes == null && customItemData != null) {
            customItemData.clear();
        } else {
            customItemData = new Bundle();
        }
        if (positions != null) {
            positions.clear();
        } else {
            positions = new Bundle();
        }
        if (stockCodes != null) {
            // Display names come from getGroupStockCodes and English names from
            // getGroupStockNames; both are indexed like stockCodes.
            String[] names = com.drateto.function.util.CustomListManager.getGroupStockCodes(activity, groupId);
            String[] englishNames = com.drateto.function.util.CustomListManager.getGroupStockNames(activity, groupId);
            // One NCData placeholder is added per code below, so the list is emptied first to keep
            // it the same length as the group.
            if (this.ncDataList != null && !this.ncDataList.isEmpty()) {
                this.ncDataList.clear();
            }
            for (int i = 0; i < stockCodes.length; i++) {
                STKItem stockData = new STKItem();
                stockData.code = stockCodes[i];
                // The pull-down switch turns on at the first special item and stays on for the
                // rest of the loop.
                if (!this.enablePullDown
                        && com.drateto.variable.object.AppState.isSpecialItem(stockData)) {
                    this.enablePullDown = true;
                }
                if (this.quoteListView != null) {
                    this.quoteListView.setPullDownEnable(enablePullDown);
                }
                // Without names, each item shows its code as its name.
                if (names == null) {
                    stockData.name = stockCodes[i];
                } else {
                    try {
                        stockData.name = names[i];
                        if(englishNames != null) {
                            stockData.aliases = com.drateto.variable.utility.ConfigLoader.splitStockName(names[i], englishNames[i], stockData);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        stockData.aliases = null;
                        names = null;
                    }
                }
                // 存入序號
                customItemData.putParcelable(stockCodes[i], stockData);
                positions.putInt(stockCodes[i], i);
                ncDataList.add(new NCData());
            }
        }
    }

    // Turn off background quote updating
    @Override
    public void onPause() {
        // Quote updates driven by delayHandler stop while the screen is paused; the other handlers
        // keep their queues.
        super.onPause();
        if (delayHandler.hasMessages(msgNone)) {
            delayHandler.removeMessages(msgNone);
        }
        delayHandler.removeCallbacksAndMessages(null);
        if(pendingBundle!= null ){
            pendingBundle.clear();
        }
        // The toolbar manager stays enabled only while keepAlive is true.
        if (!keepAlive) {
            com.drateto.function.toolbar.ToolbarManager.getInstance().setEnabled(false);
        }
    }

    /**
     * Sends one quote query per market row that has codes. When restartFlato is true, msgSix is
     * posted 500 ms later.
     */
    void requestBulkQuotes(boolean restartFlato) {
        if (stockCodes != null) {
            PublishTelegram telegramBulk;
            telegramBulk = PublishTelegram.getInstance();
            // groupByMarket splits stockCodes into rows of market, code string and status.
            itemStatus = telegramBulk.groupByMarket(stockCodes);
            int id = 0;
            for (int i = 0; i < itemStatus.length; i++) {
                // Rows with an empty code string are skipped; each query's callback carries its
                // row index i.
                if (itemStatus[i][1].length() > 0) {
                    id = telegramBulk.query(
                            telegramBulk.resolveMarketCode(itemStatus[i][0], true),
                            com.drateto.telegram.builder.TelegramRequestBuilder.getInstance()
                                .buildStockQuery(itemStatus[i][1], (true == isSortedRequest) ? "012345abcdefghijklmnopqtyBCDEFGKLMWRSTUVN" : null),
                            new QueryTelegramCallback(this, i));
                }
            }
            // id holds the result of the last query sent, or 0 when no row had codes, so the toast
            // shows only when that last query returns a negative id.
            if (id < 0) {
                com.drateto.variable.utility.ToastUtility.showToast(activity, getResString(id));
                this.host.clearData();
            }
        }
        else {
            // With no stock codes there is nothing to request and the host data is cleared.
            this.host.clearData();
        }
        if (true == restartFlato) {
            mainHandler.sendEmptyMessageDelayed(msgSix, (long) 500);
        }
    }

    /**
     * Requests detail data for one item; a null item does nothing.
     */
    void requestItemDetail(STKItem data) {
        if (data != null) {

            String req;
            // With detail keys present, the tags are joined without separators (tags "A" and "B"
            // give "AB") and sent with the name, group id and last key; otherwise every extra
            // field is empty.
            if (ncData != null && !ncData.keys.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < this.ncData.tags.size(); i++) {
                    sb.append(this.ncData.tags.get(i));
                }
                req = com.drateto.telegram.builder.TelegramRequestBuilder.getInstance()
                        .buildNcQuery(true, data.code, data.marketType,
                                String.valueOf(sb), ncData.name,
                                String.valueOf(this.ncData.groupId),
                                String.valueOf(this.ncData.keys.get(this.ncData.keys.size() - 1)));
            } else {
                req = com.drateto.telegram.builder.TelegramRequestBuilder.getInstance()
                        .buildNcQuery(true, data.code, data.marketType, "",
                                "", "", "");
            }
            PublishTelegram telegramData;
            telegramData = PublishTelegram.getInstance();
            // The market code comes from the item code's suffix, and the callback receives the
            // item the request was made for.
            pendingRequestId = telegramData.query(telegramData.getSuffixMarketCode(data.code, true),
                    req, new NCDataCallback(this, data));
            if (pendingRequestId < 0) {
                com.drateto.variable.utility.ToastUtility.showToast(activity, getResString(pendingRequestId));
                // On failure the composite view gets msgOne, while the others clear the host data.
                if (composite) {
                    mainHandler.sendEmptyMessage(msgOne);
                } else {
                    this.host.clearData();
                }
            }
        }
    }

    // 啟用 ActionBar 右側按鈕
    final void enableRightButtons() {
        // Layouts differ in which buttons they contain, so each tag and id is checked for null
        // before the button is enabled.
        if (this.actionBarView.findViewWithTag("BtnRight") != null) {
            this.actionBarView.findViewWithTag("BtnRight").setEnabled(true);
        }
        if (this.actionBarView.findViewWithTag("ImgBtnRight") != null) {
            this.actionBarView.findViewWithTag("ImgBtnRight").setEnabled(true);
        }
        if (this.actionBarView.findViewById(ViewIds.right) != null) {
            this.actionBarView.findViewById(ViewIds.right).setEnabled(true);
        }
        if (this.actionBarView.findViewById(ViewIds.right_two) != null) {
            this.actionBarView.findViewById(ViewIds.right_two).setEnabled(true);
        }
        if (this.actionBarView.findViewById(ViewIds.right_two) != null) {
            this.actionBarView.findViewById(ViewIds.right_two).setEnabled(true);
        }
        if (this.actionBarView.findViewById(ViewIds.right_three) != null) {
            this.actionBarView.findViewById(ViewIds.right_three).setEnabled(true);
        }
    }

    /**
     * Needs the zoom views tagged "ZoomBtnRight", "BtnZoomDown" and "BtnZoomUp" in actionBarView;
     * when one is missing, findViewWithTag returns null and the calls below throw.
     */
    final void setupZoomButtons() {
        this.actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.VISIBLE);

        this.pageUpButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomDown");
        // Each page button is one tenth of the screen width.
        this.pageUpButton.getLayoutParams().width = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity) / 10.0F);
        this.pageUpButton.setText(StringIds.BtnPageUp);
        this.pageUpButton.setOnClickListener(new PrevPageClickListener(this));

        this.pageDownButton = (DratetoButton) this.actionBarView.findViewWithTag("BtnZoomUp");
        this.pageDownButton.getLayoutParams().width = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity) / 10.0F);
        this.pageDownButton.setText(StringIds.BtnPageDown);
        this.pageDownButton.setOnClickListener(new NextPageClickListener(this));
        // Both buttons start disabled; updatePageButtons enables them from the paging state.
        this.pageUpButton.setEnabled(false);
        this.pageDownButton.setEnabled(false);
    }

    final void hideZoomButtons() {
        this.actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.GONE);
    }

    /**
     * With an empty back stack, the manager receives a "Menu" event with Back false; otherwise the
     * top entry is popped.
     */
    final void goBack() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle data = new Bundle();
            data.putBoolean("Back", false);
            this.sendManagerEvent("Menu", data);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // The back key is always consumed; other keys go to the base class.
        boolean consumed = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Pushes and queued messages are cleared before leaving, so no callback runs on
                // the way out.
                unsubscribeAll();
                mainHandler.removeCallbacksAndMessages(null);
                refreshHandler.removeCallbacksAndMessages(null);
                tabHandler.removeCallbacksAndMessages(null);
                delayHandler.removeCallbacksAndMessages(null);
                retryHandler.removeCallbacksAndMessages(null);
                goBack();
                break;
            default:
                consumed = super.onKey(keyCode, event);
        }
        return consumed;
    }

    /**
     * Three cases: outside Custom mode, request 101 opens the add-custom-list event with the
     * current items; request 100 redraws the list; any other result, including 101 in Custom mode,
     * shows the add-custom dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Add custom list
        if (!config.getBoolean("Custom") && requestCode == requestCodeTab) {
            // A null itemSet means quotes have not arrived yet, so the user is asked to wait.
            if (this.itemSet == null) {
                // Data is still loading, show waiting message
                com.drateto.variable.utility.ToastUtility.showToast(activity, props.getProperty("DATA_LOADING_PLEASE_WAIT"));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "AddCustomList");
                // Pass the current stock list
                Bundle extras = new Bundle();
                extras.putParcelableArrayList("ItemSet", this.itemSet);
                bundle.putBundle("Config", extras);
                host.restoreState(bundle);
            }
        } else if (requestCode == 100) {
            // quoteListAdapter must be set by then, or this call throws.
            quoteListAdapter.notifyDataSetChanged();
        } else {
            com.drateto.function.util.AddCustomDialog.show(activity, new EventManagerCallback(this));
        }
    }

    // Tab 切換
    public boolean selectTab(int index) {
        // Switches tabs. Custom groups reload in place, while Hot and international tabs rebuild
        // the screen through the host; the method always returns true.
        if(pendingBundle!= null ){
            pendingBundle.clear();
        }
        if (config.getBoolean("Custom", false)) { // 自選 切換不同群組
            isRequesting = false;
            // index selects the group id in tab order and must be less than customGroupIds.length.
            groupId = customGroupIds[index];
            // 將切換目標寫入cache
            com.drateto.variable.utility.SqliteCacheUtility.putString(activity,
                    "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId, groupId);
            ((TextView) actionBarView.findViewById(ViewIds.text)).setText(customGroupNames
                    .getString(groupId));
            EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
            encryptedPreferences.openDefault();
            // Stores a title offset: tab 0 gives 0, and otherwise name length × (index − 1) × 14
            // dp. A 4-letter name at index 3 with 14 dp = 42 px gives 4 × 2 × 42 = 336.
            if (index == 0) {
                encryptedPreferences.putInt(com.drateto.variable.object.PreferenceKeys.FINANCE_LIST_GROUP_TITLE, 0);
            } else {
                encryptedPreferences.putInt(com.drateto.variable.object.PreferenceKeys.FINANCE_LIST_GROUP_TITLE,
                        (int) ((customGroupNames.getString(groupId).length() * (index - 1)) * com.drateto.variable.utility.DimensionTextUtility.scaleDp(
                                activity, 14)));
            }

            // The codes are fetched again here, but loadGroupItems below sets stockCodes once more
            // from the group id just cached.
            stockCodes = com.drateto.function.util.CustomStockUtility.toBundle(activity).getStringArray(groupId);
            groupStockCodes = com.drateto.function.util.CustomStockUtility.toBundle(activity).getStringArray(groupId);
            enablePullDown = false;
            quoteListView.setPullDownEnable(enablePullDown);
            // Loading runs after the cache write, because loadGroupItems reads groupId back from
            // the cache.
            loadGroupItems();
            // The bulk request follows the reload, and its true argument posts msgSix afterwards.
            requestBulkQuotes(true);

            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
        else if (config.getBoolean("Hot", false)) { // 熱門 切換不同族群
            // The market type joins "HT", the hot tab and the sub-code at index, so hot tab "1"
            // and sub-code "05" give "HT105".
            hotTab = config.getString("HotTab");
            Bundle data = new Bundle();
            data.putString("FunctionType", "EventManager");
            hotSubCodes = configProps.getProperty("HOT_SUB_Code").split(",");
            hotSubNames = configProps.getProperty("HOT_SUB_Name").split(",");

            Bundle tabConfig = new Bundle();
            tabConfig.putString("MarketType", "HT" + hotTab + hotSubCodes[index]);
            tabConfig.putString("FunctionName", hotSubNames[index]);
            tabConfig.putString("HotTab", hotTab);
            tabConfig.putBoolean("Hot", true);

            data.putString("FunctionEvent", "FinanceListManager");
            data.putBundle("Config", tabConfig);
            tabConfig.putBoolean("Back", false);
            host.restoreState(data);
        }
        else { // 國際股市 切換市場別
            // The chosen index is stored in preferences, and the labels and underlines are updated
            // through the tags "tabindex1" + i and "tabindex2" + i set in setupTabs.
            currentTab = index;
            EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
            encryptedPreferences.openDefault();
            encryptedPreferences.putInt("INTERNATION_TAB_INDEX", currentTab);
            TextView text;
            View line;
            for (int i = 0; i < internationNames.length; i++) {
                if (i == index) {
                    text = ((TextView) this.rootView.findViewWithTag("tabindex1" + i));
                    text.setTextColor(selectedColor);
                    line = rootView.findViewWithTag("tabindex2" + i);
                    line.setVisibility(View.VISIBLE);
                } else {
                    text = ((TextView) this.rootView.findViewWithTag("tabindex1" + i));
                    text.setTextColor(textColor);
                    line = rootView.findViewWithTag("tabindex2" + i);
                    line.setVisibility(View.INVISIBLE);
                }
            }
            this.host.refreshContent();
            Bundle data = new Bundle();
            data.putString("FunctionType", "EventManager");
            Bundle tabConfig = new Bundle();
            tabConfig.putString("MarketType", internationCodes[index]);
            tabConfig.putString("FunctionName", internationNames[index]);
            tabConfig.putBoolean("Internation", true);
            tabConfig.putInt("tabIndex", currentTab);
            // Only market 0502 adds the "Global" flag to the new config.
            if (internationCodes[index].equals("0502")) {
                tabConfig.putBoolean("Global", true);
            }
            data.putString("FunctionEvent", "FinanceListManager");
            tabConfig.putBoolean("Back", false);
            data.putBundle("Config", tabConfig);
            host.restoreState(data);
        }
        return true;
    }

    /**
     * Status 0 triggers a reload; any other status clears the host data.
     */
    @Override
    protected void onResponse(final com.drateto.network.StatusEvent event) {
        if (event.state == 0) {
            loadQuotes();
        } else {
            host.clearData();
        }
    }

    @Override
    protected void setupTipsView() {
        // The tip image uses alpha 120 out of 255 and is placed at the top right, 960 px down.
        this.tipsImage.setImageResource(DrawableRes.tendy_info);
        this.tipsImage.setAlpha(120);
        this.tipsImage.setOnClickListener(new TradeOrderClickListener(this));
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = 960;
    }

    private void setupTabs() {
        tabCount = 0;
        // The custom list codes give the item count in each custom tab label.
        ArrayList<String> tabList = com.drateto.function.util.CustomListManager.getListCodes(activity, EnumSet.CustomListType.ALL);

        tabScrollView = ((HorizontalScrollView) this.rootView.findViewById(ViewIds.finance_list_manager_header_group));
        // A global layout listener on the strip receives the fragment, so it can act once the tabs
        // have been laid out.
        tabScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollRestoreLayoutListener(this));
        // The tab count follows the first mode flag set; with none, the strip is hidden and no tab
        // is built.
        if (config.getBoolean("Custom", false)) { // 自選
            tabCount = this.customGroupIds.length;
        } else if (config.getBoolean("Internation", false)) { // 國際
            tabCount = this.internationNames.length;
        } else if (config.getBoolean("Hot", false)) { // 熱門
            hotSubCodes = configProps.getProperty("HOT_SUB_Code").split(",");
            hotSubNames = configProps.getProperty("HOT_SUB_Name").split(",");
            tabCount = this.hotSubCodes.length;
        } else {
            tabScrollView.setVisibility(View.GONE);
        }
        // International tabs are a third of the screen width each and hold a 48 dp label plus a 3
        // dp underline aligned to the bottom; the tags set here are the ones selectTab looks up.
        if (config.getBoolean("Internation", false)) {
            for (int i = 0; i < tabCount; i++) {
                // The container is looked up again on each pass; all tabs go into the same
                // LinearLayout.
                LinearLayout tabs = (LinearLayout) this.rootView
                        .findViewById(ViewIds.finance_list_manager_header_group2);
                tabs.setPadding(0, 5, 0, 0);
                tabLayout = new RelativeLayout(activity);
                tabLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        (int) ((com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity)) / 3.0f),
                        (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 48)));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                TextView tab = new TextView(activity);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 18));
                tab.setGravity(Gravity.CENTER);
                tab.setHeight((int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 18));
                tab.setWidth((int) ((com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity)) / 3.0f));
                // The view id is the tab index, which the click listener can use to tell tabs
                // apart.
                tab.setId(i);
                tab.setTag("tabindex1" + i);
                tab.setTextColor(textColor);
                tab.setBackgroundColor(0xff1d2225);
                LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                        (int) ((com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity)) / 3.0f),
                        (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 48)));
                // The label shows the item count over 30 only when Custom is also set; otherwise
                // it is the market name.
                if (config.getBoolean("Custom", false)) {
                    tab.setText(customGroupNames.getString(customGroupIds[i])
                            + "(" + String.valueOf(com.drateto.function.util.CustomStockUtility.countItems(tabList.get(i))) + "/30)");
                } else {
                    tab.setText(internationNames[i]);
                }
                tab.setOnTouchListener(new HighlightTouchListener(this));
                tab.setOnClickListener(new InternationalTabClickListener(this));

                RelativeLayout.LayoutParams subtabparam = new RelativeLayout.LayoutParams(
                        (int) ((com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity)) / 3.0f),
                        (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 3)));
                subtabparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                View subtab = new View(activity);
                subtab.setBackgroundColor(selectedColor);
                subtab.setTag("tabindex2" + i);

                // Only the tab at currentTab gets the highlight color and a visible underline.
                if (currentTab == i) {
                    subtab.setVisibility(View.VISIBLE);
                    tab.setTextColor(selectedColor);
                } else {
                    subtab.setVisibility(View.INVISIBLE);
                    tab.setTextColor(textColor);
                }

                tabLayout.addView(tab, layoutParams);
                tabLayout.addView(subtab, subtabparam);
                tabs.addView(tabLayout, tabParams);
            }

        } else {  // 自選 / 熱門
            // Custom and Hot tabs wrap their text, are 36 dp tall, and have a 10 dp left margin;
            // the last one also gets a 10 dp right margin.
            for (int i = 0; i < tabCount; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 36)));
                params.leftMargin = (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 10));
                tabContainer = (LinearLayout) this.rootView
                        .findViewById(ViewIds.finance_list_manager_header_group2);

                TextView tab = new TextView(activity);
                tab.setSingleLine(true);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 14));
                tab.setGravity(Gravity.CENTER);
                tab.setId(i);
                tab.setTag("Custom" + i);
                tab.setTextColor(com.drateto.variable.utility.SkinUtility.getSkinColor(ModeThemes.keyA04));
                tab.setClickable(true);

                // The tab whose id equals groupId is highlighted and its index recorded; groupId
                // must be set by loadGroupItems first.
                if(config.getBoolean("Custom", false) && groupId.equals(customGroupIds[i])) {
                    tab.setTextColor(selectedColor);
                    selectedCustomIndex = i;
                }
                new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 48)));
                if (config.getBoolean("Custom", false)) {
                    // A group "Tech" with 5 items is labelled "Tech(5/30)", and its 10 characters
                    // add 10 × 14 dp to customTabWidth.
                    tab.setText(customGroupNames.getString(customGroupIds[i])
                            + "(" + String.valueOf(com.drateto.function.util.CustomStockUtility.countItems(tabList.get(i))) + "/30)");
                    // 累計自選 tab 寬度
                    customTabWidth = customTabWidth + (tab.getText().length() * (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 14)));

                } else if(config.getBoolean("Hot", false)) { // 熱門
                    tab.setText(hotSubNames[i]);
                }
                else {
                    tab.setText(internationNames[i]);
                }
                // Every Custom or Hot tab shares one click listener class that receives the
                // fragment.
                tab.setOnClickListener(new TabSelectClickListener(this));
                if (i == tabCount - 1) {
                    params.rightMargin = (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 10));
                    tabContainer.addView(tab, params);
                } else {
                    tabContainer.addView(tab, params);
                }
            }
        }
    }

    /**
     * Custom and international modes show a 30 dp menu button with a 5 dp left margin; the other
     * modes show a back button.
     */
    private void setupLeftButton() {
        Button backButton = (Button) actionBarView.findViewById(ViewIds.left);
        if (config.getBoolean("Custom", false) || config.getBoolean("Internation", false)) {
            // 自選、國際：左上改為 Menu
            backButton.setBackgroundResource(DrawableRes.btn_menu);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).leftMargin = (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 5));
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).width = (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 30));
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).height = (int) (com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 30));
            backButton.setOnClickListener(new ServiceActionClickListener(this));
        }
        else {
            backButton.setBackgroundResource(DrawableRes.btn_back_2);
            backButton.setOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * With totalPage 3: page 0 enables only next, page 2 enables only previous, page 1 enables
     * both. With a single page, page 0 still enables next, because the first check wins.
     */
    final void updatePageButtons() {
        if (this.pageStart == 0) {
            this.pageUpButton.setEnabled(false);
            this.pageDownButton.setEnabled(true);
        } else if (this.pageStart == this.totalPage - 1) {
            this.pageUpButton.setEnabled(true);
            this.pageDownButton.setEnabled(false);
        } else {
            this.pageUpButton.setEnabled(true);
            this.pageDownButton.setEnabled(true);
        }
    }

    // 取消訂閱
    final void unsubscribeAll() {
        // An empty subscribedCodes splits to one empty entry, which the length check skips, so no
        // push is cleared.
        this.isRequesting = false;
        if (subscribedCodes != null) {
            String[] stockCodes = subscribedCodes.split(",");
            for (int i = 0; i < stockCodes.length; i++) {
                if (stockCodes[i].length() > 0) {
                    PublishTelegram telegramUnsub;
                    telegramUnsub = PublishTelegram.getInstance();
                    // Each code is mapped to its market code before its push is cleared.
                    telegramUnsub.clearPush(telegramUnsub.resolveMarketCode(stockCodes[i], false));
                }
            }
        }
    }

    /**
     * Joins stockCodes with commas and no trailing comma, so ["A","B"] gives "A,B" and an empty
     * array gives ""; stockCodes must not be null.
     */
    final String joinStockCodes() {
        String stockCodeList = "";
        for (int i = 0; i < stockCodes.length; i++) {
            stockCodeList = stockCodeList + stockCodes[i];
            if (i != stockCodes.length - 1) {
                stockCodeList += ",";
            }
        }
        return stockCodeList;
    }

    /**
     * Always reports that add-custom requests are handled here.
     */
    @Override
    public boolean handlesAddCustomRequest() {
        return true;
    }
}
