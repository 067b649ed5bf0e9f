/*
 * Shows a list of stock quotes in one of three setups: a whole market read page by page, a user's
 * custom or smart group, or a trade account's stock list. onCreate builds the
 * FinanceListController and restores paging state, then onCreateView picks the setup, loads the
 * group lists, builds the action bar and starts loading by posting codes to mainHandler.
 * sendQuoteTelegram and queryCustomStocks send the quote requests through PublishTelegram, and
 * their replies come back through the response handlers and Handlers held in fields. stockCodes,
 * stockCodeSnapshot, stockItems, customStockItems, customItemData and positionBundle are shared by
 * all these paths, and positionBundle maps each code to its row. onDestroyView clears the push
 * subscriptions and pending messages, and marks every market request as "NO".
 */
package com.drateto.function;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.audio.StockVoicePlayer;
import com.drateto.function.financelist.EventListener;
import com.drateto.function.financelist.FinanceListController;
import com.drateto.function.kernal.TradeMainActivity;
import com.drateto.function.mtksmart.SmartGroupData;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.function.util.AddCustomDialog;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.DebugLog;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.network.PacketCodec;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.publish.PublishTelegram.MarketName;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.builder.TelegramRequestBuilder2;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.EnumSet.CustomListType;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.variable.object.trade.ICloudSyncListener.ActionType;
import com.drateto.variable.object.trade.MyStockParams;
import com.drateto.variable.object.trade.MyStockStore;
import com.drateto.variable.object.trade.TradeFeatureFlags;
import com.drateto.variable.object.trade.TradeMessageListener;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.object.trade.TradeSessionProvider;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView;
import com.drateto.widget.ItemFilter;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Also takes call-state changes through onNotify and trade replies through handleMessage (what 1,
 * 2 or 3), and answers the cloud-sync queries isOverseas, isSingleLetterGroup and
 * isCloudListEnabled.
 */
public class FinanceListFragment extends BaseFragment implements ObserverListener, ICloudSyncListener, TradeFeatureFlags, TradeMessageListener {
    /**
     * Gates every Log.d call in this class; the value is static, so it applies to all instances.
     */
    public static boolean debugLog = false;
    /**
     * When true, a msgGroupSwitch load of an all-uppercase group does not ask the activity to
     * sync-switch the group.
     */
    public static boolean skipSwitch = false;
    /**
     * Set false when a plain market list builds its action bar, and true once a custom or my-stock
     * title gets its click listener.
     */
    public static boolean titleEditable = false;
    public static String defaultMarketScope = "both";
    private final String logTag = "FinanceListManagerV2";
    /**
     * Codes for the "what" of messages posted to mainHandler. msgGroupSwitch, msgGroupDefault and
     * msgFinishLoad are also passed to setDefaultGroup as the mode that onStockCodeBack switches
     * on, so these three values must stay distinct.
     */
    private final int msgReset = 0;
    private final int modeList = 4;
    /**
     * Compared with AppState.financeMode in onCreateView; the guide image is shown only when the
     * two are equal.
     */
    private final int modeChart = 5;
    private final int msgRefresh = 6;
    private final int msgSmartSwitch = 7;
    private final int msgSwitch = 8;
    private final int msgLoaded = 9;
    private final int msgUpdateUi = 10;
    private final int msgShowProgress = 11;
    private final int msgSwitchCustom = 13;
    private final int msgStockLoaded = 14;
    private final int msgRequestCount = 15;
    private final int msgShowError = 16;
    private final int msgClearList = 18;
    private final int msgSmartRefresh = 19;
    private final int msgCrossReady = 20;
    private final int msgCloudSync = 21;
    private final int msgGroupSwitch = 22;
    private final int msgGroupDefault = 23;
    private final int msgFinishLoad = 24;
    private final int msgUpdateTitle = 25;
    private final int msgSmartLoad = 87;
    private final int msgSmartCodes = 88;
    private final int msgSmartDone = 89;
    private final int msgRefreshTitle = 26;
    private final int msgRefreshList = 27;
    private final int pageLimit = 3000;
    /**
     * onActivityResult with this request code restores the pushed stock set from
     * AppState.stateBundle "PUSH_DATA".
     */
    private final int requestCodePush = 100;
    /**
     * Holds the request ids returned by PublishTelegram.query in queryCustomStocks;
     * queryCustomStocks creates the list again if it is null.
     */
    ArrayList<Integer> requestIds = new ArrayList<Integer>();
    String pendingGroup = "";
    /**
     * Built by loadSmartGroups as "smartN:name@" entries, one per stored smart group;
     * loadGroupLists and onCreateView split it on "@" to add the smart groups after the custom
     * groups.
     */
    private StringBuilder smartGroupBuilder;
    /**
     * Maps a smart key such as "smart0" to its display name; getGroupName reads it for any group
     * id that contains "smart".
     */
    private Hashtable<String, String> smartNames;
    /**
     * Maps a smart key to a comma-separated list of integer indexes, which requestSmartQuotes
     * parses.
     */
    private Hashtable<String, String> smartCodes;
    private boolean hasSmartGroups = false;
    /**
     * Set true by onDestroyView.
     */
    boolean isViewDestroyed = true;
    /** Set while the page has no view (from onDestroyView to the next onCreateView): replies to its edits are dropped. */
    boolean destroyed;
    TextView[] titleViews = new TextView[5];
    StockVoicePlayer soundController;
    /**
     * onActivityResult with this code, on a list that is not custom, forwards stockItems as an
     * AddCustomList event.
     */
    private final int requestCodeAdd = 101;
    private final int requestCodeEdit = 102;
    /**
     * While false, onPause disables the toolbar; onDestroyView resets it to false.
     */
    private boolean keepNetworkAlive = false;
    private boolean initialFlag = true;
    /**
     * 如果為台股的話，需要設定是否要使用交差匯率
     */
    private boolean crossExchangeEnabled = false;
    /**
     * Set when marketType is "0501". Together with crossExchangeEnabled it puts the cross-exchange
     * button in the action bar and keeps the page buttons out of showZoomButtons and
     * hideZoomButtons.
     */
    private boolean isSpecialMarket = false;
    boolean stopPending = false;
    /**
     * 目前全部的股票種類數量
     */
    int totalCount = 0;
    /**
     * Reset to 0 with totalCount and saved in the instance state under "count".
     */
    int itemCount = 0;
    /**
     * 全部的頁數
     */
    int totalPages = 0;
    /**
     * 每頁顯示的數量
     */
    int pageLength = 0;
    /**
     * 目前請求的開始位置
     */
    int startIndex = 0;
    /**
     * 是否為海外的市場資訊
     */
    boolean isOverSea = false;
    /**
     * These three market flags and isOverSea come from config on a fresh start and from the saved
     * state on recreation. onCreate uses them to choose marketName, checking HK first, then CN,
     * then US, then OSF.
     */
    private boolean isUsQuote = false;
    private boolean isCnQuote = false;
    private boolean isHkQuote = false;
    /**
     * Lets msgGroupDefault ask the activity to sync-switch only the first time it runs; afterwards
     * the stored switchResult is reused.
     */
    private boolean switchPending = true;
    /**
     * Cleared whenever a fresh set of quote requests is sent or the my-stock list is reset.
     */
    boolean dataPending = false;
    /**
     * Result of the last CloudStockSync.syncAction call. When it is true the local quote query is
     * skipped, since the switch was handed to the sync. When no new call is made, it keeps its
     * earlier value.
     */
    private boolean switchResult = false;

    /**
     * Reads "SpecialGroup" from config on every call; when it is true, onCreate shows the page
     * header.
     */
    final boolean isSpecialGroup() {
        return config.getBoolean("SpecialGroup", false);
    }

    /**
     * Zero-based page of smart-group results. requestSmartQuotes sends it as the page number, and
     * updateSmartPageButtons compares it with 0 and pageCount - 1.
     */
    int currentPage = 0;//目前page
    int pageCount = 1;
    /**
     * Number of view-mode changes, kept in preferences. Once it exceeds 9, the mode icons use the
     * plain drawables instead of the "_dot" ones.
     */
    private int viewModeCount;
    /**
     * Side length in pixels (30dp) used for the square mode, edit and refresh buttons.
     */
    int buttonSize;
    private View.OnClickListener titleClickListener = new GroupMenuClickListener(this);
    private boolean myStockMode = false;
    /**
     * Smart group key to its list of codes, filled by appendSmartGroups from the first value of
     * each StringPair.
     */
    HashMap<String, ArrayList<String>> smartGroupCodes = new HashMap<String, ArrayList<String>>();

    /**
     * Reply handler shared by the market range query and the trade-account stock queries in
     * sendQuoteTelegram.
     */
    private ResponseHandler mTelegramV2Back = new StockListQueryCallback(this);

    /**
     * True only when a trade account exists and it holds a store key, which is the comma-separated
     * code list of the my-stock list.
     */
    boolean hasTradeStocks() {
        return tradeAccount != null && tradeAccount.getStoreKey() != null;
    }

    DataListener v2Push = new PushListener(this);
    /**
     * These Handlers are built with a Callback and no Looper, so they run on the thread that
     * creates the fragment. mainHandler takes the msg codes above; stockHandler receives what-0
     * messages that carry a StockPage.
     */
    Handler mainHandler = new Handler(new MessageHandler2(this));
    Handler delayHandler = new Handler(new PushDataCallback(this));
    Handler stockHandler = new Handler(new QueryDataCallback(this));
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableGroupClickBlocker(this);
    Handler timerHandler = new GroupActionHandler(this);
    EventListener listEventListener = new ActionEventListener(this);


    /**
     * Group id to display name for every custom list, rebuilt by loadGroupLists.
     */
    Bundle groupNames;
    /**
     * Left null for custom lists. cancelQuoteTelegrams then clears the pushes listed in
     * extraMarkets instead of those of one market.
     */
    private MarketName marketName;
    /**
     * Market requests, each entry:
     * [0]: market key
     * [1]: comma-separated stock codes
     * [2]: state flag
     */
    String[][] marketRequests;
    /**
     * Display names in the same order as groupIds, filled by loadGroupLists.
     */
    String[] displayNames;

    /**
     * Created once per instance in onCreate and reused; its flags are set again on every onCreate.
     */
    FinanceListController listManager;
    /**
     * Market used for the paged range query. handleMessage sets it to "01" when a trade account
     * list arrives.
     */
    String marketType;
    /**
     * Comma-separated market keys; only when marketName is null does cancelQuoteTelegrams clear
     * the pushes of each non-empty key.
     */
    String extraMarkets = "";
    String shareName = "";

    /**
     * CALL_STATUS_TYPE 0 unmutes the voice player and 2 mutes it and stops playback; any other
     * value or observer type leaves it unchanged.
     */
    @Override
    public void onNotify(ObserverType type, Bundle dataSet, Bundle state) {
        if (type == ObserverType.CALL_CHANGE) {
            switch (dataSet.getInt("CALL_STATUS_TYPE")) {
                case 0:
                    if (soundController != null) soundController.muted = false;
                    break;
                case 2:
                    if (soundController != null) {
                        soundController.muted = true;
                        soundController.stopPlayback();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The resource string must hold an integer, or parseInt throws and creation fails.
        com.drateto.variable.object.AppState.financeMode = Integer.parseInt(activity.getResources().getString(StringIds.finance_list_mode));

        float screenWidth = DimensionTextUtility.getScreenWidth(activity);
        float screenHeight = DimensionTextUtility.getScreenHeight(activity);

        // The row, data and text dimension statics are set up from the screen size before any list
        // view is built.
        FinanceRowLayout.initRowHeights(activity, screenWidth, screenHeight);
        FinanceDataLayout.initDimensions(activity, screenWidth, screenHeight);
        FinanceTextView.initSizes(activity, screenWidth, screenHeight);

        props = ConfigLoader.getMessageProperties((Context) activity);
        configProps = ConfigLoader.getConfigProperties((Context) activity);

        // Only a TradeMainActivity supplies a trade account; for any other host tradeAccount stays
        // as it was.
        if (activity instanceof TradeMainActivity) {
            tradeAccount = ((TradeSessionProvider) activity).createStockParams(this);
        }

        boolean queryV2Optional = config.getBoolean("showMyStockList", false);
        boolean isCustom = config.getBoolean("Custom", false);

        // The my-stock list needs a trade account, so the config flag is overridden when there is
        // none.
        if (tradeAccount == null) queryV2Optional = false;

        // The constructor flag is true when any of the custom, my-stock or cloud-group setups is
        // active; on a later onCreate the existing controller is kept and only its flags change.
        if (listManager == null) {
            listManager = new FinanceListController(activity, isCustom || queryV2Optional || isCloudGroupMode());
        }

        listManager.setCustomList(isCustom);
        listManager.setShowMyStockList(queryV2Optional);
        listManager.setMyStockList(isCloudGroupMode());

        listManager.getPage().setListener(listEventListener);

        if (isSpecialGroup()) listManager.getPage().setHeaderVisible(true);

        // A non-zero saved list position is applied before the page's init call.
        if (config.getInt("LastPostion", 0) != 0) {
            listManager.getPage().scrollToPosition2(config.getInt("LastPostion", 0));
        }

        listManager.getPage().init(activity, icicle);

        // The activity's cloud sync is given a listener that reports trade state back to this
        // fragment.
        if (activity instanceof CloudStockSync) {
            ((CloudStockSync) activity).setListener(new TradeStateListener(this));
        }

        // A null icicle means a fresh start: the bundles and counters are created and config is
        // read. Otherwise every value comes back from the keys written by onSaveInstanceState.
        if (icicle == null) {
            positionTwBundle = new Bundle();
            positionBundle = new Bundle();
            customItemData = new Bundle();
            soundDataList = new ArrayList<>();
            soundController = new StockVoicePlayer(activity);
            totalCount = 0;
            itemCount = 0;
            totalPages = 0;
            String listCount;
            // The ListCount property is the page length. For example "20" makes page startIndex 2
            // request from offset 40; a value that is missing or not a number makes parseInt
            // throw.
            try {
                listCount = configProps.getProperty("ListCount");
            } catch (Exception e) {
                listCount = (String) configProps.get("ListCount");
            }
            pageLength = Integer.parseInt(listCount);
            startIndex = 0;
            isUsQuote = config.getBoolean("isUSQuote");
            isCnQuote = config.getBoolean("isCNQuote");
            isHkQuote = config.getBoolean("isHKQuote");
            isOverSea = config.getBoolean("isOverSea");
        } else {
            // On recreation the voice player is made only for custom or my-stock lists; for other
            // lists it stays as it was.
            if (isCustom || queryV2Optional) {
                if (soundController == null) soundController = new StockVoicePlayer(activity);
            }
            soundDataList = icicle.getParcelableArrayList("SoundData");
            positionTwBundle = icicle.getBundle("PositionTW");
            positionBundle = icicle.getBundle("Position");
            customItemData = icicle.getBundle("mCustomItemData");
            totalCount = icicle.getInt("total");
            itemCount = icicle.getInt("count");
            pageLength = icicle.getInt("len");
            startIndex = icicle.getInt("startIndex");
            totalPages = icicle.getInt("totalPage");

            isUsQuote = icicle.getBoolean("isUSQuote");
            isCnQuote = icicle.getBoolean("isCNQuote");
            isHkQuote = icicle.getBoolean("isHKQuote");
            isOverSea = icicle.getBoolean("isOverSea");
        }

        // For the my-stock list, query parameters saved in config are applied to the trade
        // account.
        if (queryV2Optional) {
            listManager.setShowMyStockList(true);
            MyStockParams params = config.getParcelable("QueryStockBackParams");
            if (params != null) {
                tradeAccount.setParams(params);
            }
        }

        // A list that is not custom picks one market. For example, with both isHkQuote and
        // isUsQuote true it gets HK, and with no flag set it stays TW.
        if (!config.getBoolean("Custom", false)) {
            marketName = MarketName.TW;
            if (isHkQuote) {
                marketName = MarketName.HK;
            } else if (isCnQuote) {
                marketName = MarketName.CN;
            } else if (isUsQuote) {
                marketName = MarketName.US;
            } else if (isOverSea) {
                marketName = MarketName.OSF;
            }
        }
    }

    /**
     * Writes under the same keys that onCreate's restore branch reads, so any new field must be
     * added in both places.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (listManager != null) {
            listManager.getPage().saveState(outState);
        }

        outState.putBundle("PositionTW", positionTwBundle);
        outState.putBundle("mCustomItemData", customItemData);
        outState.putBundle("Position", positionBundle);
        outState.putSerializable("SoundData", soundDataList);
        outState.putInt("total", totalCount);
        outState.putInt("count", itemCount);
        outState.putInt("len", pageLength);
        outState.putInt("startIndex", startIndex);
        outState.putInt("totalPage", totalPages);
        outState.putBoolean("isUSQuote", isUsQuote);
        outState.putBoolean("isCNQuote", isCnQuote);
        outState.putBoolean("isHKQuote", isHkQuote);
        outState.putBoolean("isOverSea", isOverSea);
    }

    /**
     * Every grouped market request has its state flag (entry [2]) set to "NO" once the fragment
     * leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (marketRequests != null) {
            for (int i = 0; i < marketRequests.length; i++) {
                marketRequests[i][2] = "NO";
            }
        }
    }

    /**
     * Teardown order: stop observing calls, disable the host, stop sound for custom lists, drop
     * the quote pushes and the push listener, then discard every message pending on the timer,
     * main and delay handlers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AppState.ObserverBus.unregister(this, ObserverType.CALL_CHANGE);

        host.setEnabled(false);
        keepNetworkAlive = false;
        if (listManager.isCustomList()) {
            com.drateto.variable.object.AppState.isSoundSettingChanged = false;
            if (soundController != null) {
                soundController.stop();
                soundController.setItems((ArrayList<STKItem>) null);
            }
            if (soundDataList != null) soundDataList.clear();
        }

        AppState.stateBundle.putBoolean("IS_CUSTOM", false);

        // Overseas lists clear the push under "e"; every other list clears by market through
        // cancelQuoteTelegrams.
        if (isOverSea) {
            PublishTelegram.getInstance().clearPush("e");
        } else {
            cancelQuoteTelegrams();
        }
        NetworkManager.getInstance().removePushListener(v2Push);

        timerHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);

        listManager.getPage().onDestroy();
        isViewDestroyed = true;
        destroyed = true;

        // The same "NO" marking as onDetach, so requests sent before the view went away are
        // flagged as well.
        if (marketRequests != null) {
            for (int i = 0; i < marketRequests.length; i++) {
                marketRequests[i][2] = "NO";
            }
        }
    }

    View actionBarView;
    ActionDialog actionDialog;
    Bundle positionBundle;
    private Bundle positionTwBundle;
    Bundle customItemData;
    String[] nameEntries;
    String groupId;

    String[] groupIds, marketIds;

    String[] stockCodes, stockCodeSnapshot;
    ArrayList<STKItem> stockItems;
    ArrayList<STKItem> pendingStockItems;
    ArrayList<STKItem> customStockItems;
    ArrayList<STKItem> soundDataList;

    MyStockStore tradeAccount;
    View editButton, modeButton, nextPageButton, prevPageButton, smartPrevButton, smartNextButton;
    LinearLayout contentLayout;

    HashMap<String, ArrayList<StringPair>> groupItemsMap;
    Map<String, ItemFilter> groupViewMap;
    HashMap<String, String> groupLabelMap;

    /**
     * Parses the stored string "name:codes@name:codes@" into keys smart0, smart1 and so on. For
     * example "A:1,2@B:3@" gives the builder "smart0:A@smart1:B@", smartNames smart0→A and
     * smartCodes smart0→"1,2". The maps are new on every call.
     */
    private void loadSmartGroups() {
        smartGroupBuilder = new StringBuilder();
        smartCodes = new Hashtable<>();
        smartNames = new Hashtable<>();

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        boolean containsSmartGroup = prefs.contains(SmartGroupData.selfChooseGroupKey);
        if (containsSmartGroup) {
            hasSmartGroups = true;
            String smartGroupData = prefs.getString(SmartGroupData.selfChooseGroupKey, "");
            // A trailing "@" is dropped so that split does not see it as one more group.
            if (smartGroupData.endsWith("@")) {
                smartGroupData = smartGroupData.substring(0, smartGroupData.length() - 1);
            }

            // A stored but empty value returns here with hasSmartGroups still true and an empty
            // builder, which the callers turn into no smart ids.
            if ((smartGroupData == null) || (smartGroupData.equals(""))) {
                return;
            }
            String[] groups = smartGroupData.split("@");
            String[] tmp;
            for (int i = 0; i < groups.length; i++) {
                tmp = groups[i].split(":");
                if ((tmp != null) && (tmp.length > 0)) {
                    smartGroupBuilder.append("smart" + i + ":" + tmp[0]).append("@");
                    smartNames.put("smart" + i, tmp[0]);
                    smartCodes.put("smart" + i, tmp[1]);
                }
            }
        } else {
            hasSmartGroups = false;
        }
    }

    /**
     * Decides which of the three setups is shown, loads its groups, builds the matching action bar
     * and starts loading. The view returned is the controller's content view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        // These flags are cleared first, so replies arriving while the view is built are not
        // dropped.
        destroyed = false;
        needRefresh = true;

        super.onCreateView(inflater, container, icicle);
        this.host.initBottomMenu();
        this.host.setEnabled(true);
        AppState.ObserverBus.register(this, ObserverType.CALL_CHANGE);

        // Must run before loadGroupLists, which reads smartGroupBuilder.
        loadSmartGroups();
        if (hasSmartGroups) {
            // nameEntries holds the cached custom entries followed by the "smartN:name" entries;
            // getGroupName searches it for "name<gid>:" overrides.
            String[] groupList = CustomStockUtility.getCachedData(activity).getData(false).split("@");
            String[] smartGroupIds = smartGroupBuilder.toString().equals("") ? new String[0] : smartGroupBuilder.toString().split("@");
            nameEntries = new String[groupList.length + smartGroupIds.length];
            for (int i = 0; i < groupList.length; i++) {
                nameEntries[i] = groupList[i];
            }
            for (int i = groupList.length; i < nameEntries.length; i++) {
                nameEntries[i] = smartGroupIds[i - groupList.length];
            }
        } else {
            nameEntries = CustomStockUtility.getCachedData(activity).getData(false).split("@");
        }

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        viewModeCount = prefs.getInt(PreferenceKeys.MODE_CHANGE_TIMES, 0);

        boolean isCustom = listManager.isCustomList();
        boolean queryV2Optional = listManager.isShowMyStockList();
        // Only a custom list with no trade store key can be edited in place.
        if (isCustom && !hasTradeStocks()) {
            listManager.getPage().setEditable(true);
        } else {
            listManager.getPage().setEditable(false);
        }

        listManager.getPage().onStart();

        // A market or cloud-group list goes this way; custom and my-stock lists take the else
        // branch.
        if (!isCustom && !queryV2Optional) {
            if (isCloudGroupMode()) {
                this.host.refreshContent();
                loadGroupLists();
                listManager.getPage().setSymbols(groupId, groupIds);
                marketType = config.getString("MarketType", "");
                shareName = config.getString("ShareName", "");
                listManager.getPage().setContainer(container);
                mainHandler.sendEmptyMessage(msgUpdateUi);
                // Views 3 and 4 query quotes right away; other views wait for the messages posted
                // above.
                if (listManager.getMode() == 3 || listManager.getMode() == 4) {
                    sendQuoteTelegram();
                }
            } else {
                // A market list begins each view with an empty stockItems.
                if (stockItems == null) {
                    stockItems = new ArrayList<STKItem>();
                }
                if (stockItems.size() > 0) {
                    stockItems.clear();
                }

                if (config.containsKey("MarketType")) {
                    try {
                        marketType = config.getString("MarketType");
                    } catch (Exception e) {
                        marketType = (String) config.get("MarketType");
                    }
                }
                if ("0501".equals(marketType)) {
                    isSpecialMarket = true;
                }

                // The config value is read by cast first and by getProperty as a fallback. Null
                // gives false, and Boolean.parseBoolean makes only "true", in any case, give true.
                String sp;
                try {
                    sp = (String) configProps.get("CROSS_EXCHANGE_DEFAULT_SWITCH");
                } catch (Exception e) {
                    sp = configProps.getProperty("CROSS_EXCHANGE_DEFAULT_SWITCH", "false");
                }

                if (sp == null) {
                    crossExchangeEnabled = false;
                } else {
                    crossExchangeEnabled = Boolean.parseBoolean(sp);
                }
                this.host.refreshContent();
                listManager.getPage().setContainer(container);
                mainHandler.sendEmptyMessage(msgUpdateUi);
            }
        } else {
            // A custom list restores the saved group through setDefaultGroup(msgGroupSwitch). A
            // my-stock list takes "Gid" from config only when no group is chosen yet.
            AppState.stateBundle.putBoolean("IS_CUSTOM", isCustom);
            if (isCustom) {
                setDefaultGroup(msgGroupSwitch);
            } else if (groupId == null) {
                groupId = config.getString("Gid");
            }

            // Runs after setDefaultGroup, so setSymbols below receives the freshly built groupIds.
            loadGroupLists();

            // The sound data is rebuilt with new STKItem copies of customStockItems, filled
            // through StockItemUtils.copyItem.
            soundDataList.clear();
            soundController.setItems((ArrayList<STKItem>) null);

            if (customStockItems != null) {
                for (int i = 0; i < customStockItems.size(); i++) {
                    STKItem stkItem = new STKItem();
                    StockItemUtils.copyItem(stkItem, customStockItems.get(i));
                    soundDataList.add(stkItem);
                }
            }

            listManager.getPage().setSymbols(groupId, groupIds);

            if (soundController != null) {
                soundController.start();
            }

            listManager.getPage().setContainer(container);

            // The guide is shown once: the preference defaults to true, needs Android 4.2 or later
            // and the chart mode, and is set false after it is shown.
            if (prefs.getBoolean2(PreferenceKeys.SHOW_GUIDE_VIEW, true) && DeviceInfo.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1 && com.drateto.variable.object.AppState.financeMode == modeChart) {
                showGuideImage();
                prefs.putBoolean(PreferenceKeys.SHOW_GUIDE_VIEW, false);
            }
        }

        // The action bar shows only the custom view set at the end of this method.
        getActionBar().show();
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        buttonSize = DimensionTextUtility.dpToPx(activity, 30);
        // Layouts for showMode 3 find their views by tag ("Text", "BtnRight", "BtnLeft"); the
        // other layouts use view ids.
        if (!isCustom && !queryV2Optional) {
            if (isCloudGroupMode()) {
                TextView textView;
                if (com.drateto.variable.object.AppState.showMode == 3) {
                    actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);

                    textView = (TextView) actionBarView.findViewWithTag("Text");
                    editButton = actionBarView.findViewWithTag("BtnRight");
                    modeButton = actionBarView.findViewById(ViewIds.actionbar_mode);
                } else {
                    actionBarView = inflater.inflate(LayoutIds.actionbar_finance_list_manager_v2, container, false);

                    textView = (TextView) actionBarView.findViewById(ViewIds.actionbar_title);
                    editButton = actionBarView.findViewById(ViewIds.actionbar_edit);
                    modeButton = actionBarView.findViewById(ViewIds.actionbar_mode);
                }

                // The edit button has no use in a cloud group; in showMode 3 it is GONE, elsewhere
                // INVISIBLE, so it keeps its space.
                if (com.drateto.variable.object.AppState.showMode == 3) {
                    editButton.setVisibility(View.GONE);
                } else {
                    editButton.setVisibility(View.INVISIBLE);
                }

                // A down-arrow drawable, 25dp square, sits to the right of the title, 5dp from the
                // text.
                Drawable drawable = activity.getResources().getDrawable(DrawableIds.b_btn_actionbar_down_n);
                if (drawable != null) {
                    drawable.setBounds(0, 0, DimensionTextUtility.dpToPx(activity, 25), DimensionTextUtility.dpToPx(activity, 25));
                    textView.setCompoundDrawablePadding(DimensionTextUtility.dpToPx(activity, 5));
                    textView.setCompoundDrawables(null, null, drawable, null);
                }

                if (com.drateto.variable.object.AppState.showMode == 3) {
                    textView.setText(config.getString("ShareName"));
                } else {
                    // The title is fitted to a third of the screen width, with 15dp passed to
                    // setFitText.
                    DimensionTextUtility.setFitText(textView, shareName, (int) DimensionTextUtility.getScreenWidth(activity) / 3, DimensionTextUtility.dpToPx(activity, 15));
                }

                setupModeButton();

                textView.setOnClickListener(titleClickListener);
            } else {
                // A plain market list gets a cross-exchange button only when the market is special
                // and the switch is on. Otherwise it uses the zoom layout, whose page buttons stay
                // invisible until updatePageButtons shows them.
                titleEditable = false;

                if (com.drateto.variable.object.AppState.showMode == 3) {
                    actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
                    TextView tv = (TextView) actionBarView.findViewWithTag("Text");
                    tv.setText(config.getString("FunctionName"));
                    Button right = (Button) actionBarView.findViewWithTag("BtnRight");
                    if (isSpecialMarket && crossExchangeEnabled) {
                        // 顯示交叉匯率按鈕
                        right.setVisibility(View.VISIBLE);
                        right.setEnabled(true);
                        right.setPadding(10, 0, 10, 0);
                        right.setText(props.getProperty("CrossExchangeFragment", "交叉匯率"));
                        actionBarView.findViewWithTag("BtnRight").setOnClickListener(new CrossExchangeClickListener3(this));
                    } else {
                        right.setVisibility(View.GONE);
                    }
                } else {
                    if (isSpecialMarket && crossExchangeEnabled) {
                        actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

                        DratetoActionBarButton buttonR = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_right);
                        buttonR.setVisibility(View.VISIBLE);
                        buttonR.setText(props.getProperty("CrossExchangeFragment", "交叉匯率"));
                        buttonR.setOnClickListener(new CrossExchangeSecondClickListener(this));
                    } else {
                        actionBarView = inflater.inflate(LayoutIds.actionbar_style_zoom, container, false);
                        actionBarView.findViewById(ViewIds.actionbar_zoom_left).setVisibility(View.INVISIBLE);
                        actionBarView.findViewById(ViewIds.actionbar_zoom_right).setVisibility(View.INVISIBLE);
                    }

                    DratetoTextView title = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
                    title.setTextSize(DimensionTextUtility.dpToPx(activity, 20));
                    title.setGravity(Gravity.CENTER);
                    title.setText(config.getString("FunctionName"));
                }
            }
        } else {
            // The smart page buttons exist only in the layout used outside showMode 3, so they
            // stay null in showMode 3.
            TextView textView;
            if (com.drateto.variable.object.AppState.showMode == 3) {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);

                textView = (TextView) actionBarView.findViewWithTag("Text");
                editButton = actionBarView.findViewWithTag("BtnRight");
                modeButton = actionBarView.findViewById(ViewIds.actionbar_mode);
            } else {
                actionBarView = inflater.inflate(LayoutIds.actionbar_finance_list_manager_v2, container, false);

                textView = (TextView) actionBarView.findViewById(ViewIds.actionbar_title);
                editButton = actionBarView.findViewById(ViewIds.actionbar_edit);
                modeButton = actionBarView.findViewById(ViewIds.actionbar_mode);
                smartNextButton = actionBarView.findViewById(ViewIds.actionbar_zoom_smart_right);
                smartPrevButton = actionBarView.findViewById(ViewIds.actionbar_zoom_smart_left);
                ((DratetoActionBarButton) smartNextButton).setText(activity.getResources().getString(StringIds.BtnPageDown));
                ((DratetoActionBarButton) smartPrevButton).setText(activity.getResources().getString(StringIds.BtnPageUp));
            }

            setupEditButton();

            if (queryV2Optional) {
                textView.setText(TradeRegistry.settings.getSetting("BACK_LIST_TITLE"));
                if (com.drateto.variable.object.AppState.showMode == 3) {
                    editButton.setVisibility(View.GONE);
                } else {
                    editButton.setVisibility(View.INVISIBLE);
                }
                setupRefreshButton();
            } else {
                // A saved group that is no longer in groupIds falls back to the first group, saved
                // under "GID_<prodId>_<uniqueId>" and reloaded with
                // setDefaultGroup(msgGroupDefault). For example, saved "3" with groupIds ["1","2"]
                // becomes "1".
                if (Arrays.asList(groupIds).contains(groupId)) {
                    shareName = getGroupName(groupId);
                    setTitleText(shareName);
                } else {
                    if (hasTradeStocks()) {
                        tradeAccount.clearParams();
                    }
                    listManager.setShowMyStockList(false);
                    listManager.setCustomList(true);
                    stopPending = false;
                    groupId = groupIds[0];
                    listManager.getPage().setSymbols(groupId, groupIds);
                    SqliteCacheUtility.putString(activity, "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId, groupId);
                    shareName = getGroupName(groupId);
                    setTitleText(shareName);
                    editButton.setVisibility(View.VISIBLE);
                    dataPending = false;
                    setDefaultGroup(msgGroupDefault);
                    listManager.getPage().findItems((String) null);
                }

                // Any group id containing "smart" hides edit and mode. The smart page buttons
                // appear only when there is more than one page; pageCount starts at 1, so they
                // start hidden.
                if (groupId.contains("smart")) {
                    if (pageCount > 1) {
                        editButton.setVisibility(View.GONE);
                        if (modeButton != null) modeButton.setVisibility(View.GONE);
                        if (smartNextButton != null) smartNextButton.setVisibility(View.VISIBLE);
                        if (smartPrevButton != null) smartPrevButton.setVisibility(View.VISIBLE);
                    } else {
                        editButton.setVisibility(View.GONE);
                        if (modeButton != null) modeButton.setVisibility(View.GONE);
                        if (smartNextButton != null) smartNextButton.setVisibility(View.GONE);
                        if (smartPrevButton != null) smartPrevButton.setVisibility(View.GONE);
                    }
                    updateSmartPageButtons();
                } else {
                    editButton.setVisibility(View.VISIBLE);
                    if (modeButton != null) modeButton.setVisibility(View.VISIBLE);
                    if (smartNextButton != null) smartNextButton.setVisibility(View.GONE);
                    if (smartPrevButton != null) smartPrevButton.setVisibility(View.GONE);
                }
            }

            Drawable drawable = activity.getResources().getDrawable(DrawableIds.b_btn_actionbar_down_n);
            if (drawable != null) {
                drawable.setBounds(0, 0, DimensionTextUtility.dpToPx(activity, 25), DimensionTextUtility.dpToPx(activity, 25));
                textView.setCompoundDrawablePadding(DimensionTextUtility.dpToPx(activity, 5));
                textView.setCompoundDrawables(null, null, drawable, null);
            }

            // showMode 3 shows text on the edit button; other modes show the view-mode icon
            // button.
            if (com.drateto.variable.object.AppState.showMode == 3) {
                ((Button) editButton).setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT", ""));
            } else {
                setupModeButton();
            }

            // A custom list's edit button gets the edit-manager listener instead of the group-edit
            // one set by setupEditButton.
            if (!queryV2Optional) {
                editButton.setOnClickListener(new EditManagerClickListener(this));
            }
            if (smartNextButton != null && smartPrevButton != null) {
                smartNextButton.setOnClickListener(new MessageClickListener(this));
                smartPrevButton.setOnClickListener(new EventClickListener(this));
            }

            textView.setOnClickListener(titleClickListener);
            titleEditable = true;
        }

        // In showMode 3 the back button uses the listener that also logs out; otherwise the plain
        // stop-refresh listener is used.
        if (com.drateto.variable.object.AppState.showMode == 3) {
            ((Button) actionBarView.findViewWithTag("BtnLeft")).setText(props.getProperty("BACK", "返回"));
            actionBarView.findViewWithTag("BtnLeft").setOnClickListener(new StopRefreshWithLogoutClickListener(this));
        } else {
            DratetoActionBarButton left = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
            left.setText(props.getProperty("BACK", "返回"));
            left.setOnClickListener(new StopRefreshClickListener(this));
        }

        getActionBar().setCustomView(actionBarView);

        // The toolbar is attached only for product id "MTK" (any case), custom lists and online
        // state.
        if (com.drateto.variable.object.AppState.prodId.equalsIgnoreCase("MTK") && isCustom && com.drateto.variable.object.AppState.isOnline) {
            ToolbarManager.getInstance().attach(activity);
        }

        // Rereads the my-stock flag, which the fallback branch above may have turned off, before
        // posting msgStockLoaded for lists that are not custom.
        if (!isCustom && !listManager.isShowMyStockList()) {
            mainHandler.sendEmptyMessage(msgStockLoaded);
        }

        // The trade account group "MyStock" queries at once, without waiting for a message.
        if (groupId != null && groupId.equals("MyStock")) {
            sendQuoteTelegram();
        }

        return listManager.getPage().getContentView();
    }

    /**
     * Moves the stored mode along 4→0→3→4, and any other stored value goes to 4. The icon shows
     * the new mode. The count check runs before the increment, so at 9 the "_dot" icon is still
     * used and from the next call on the plain icons appear.
     */
    void cycleModeIcon(View v) {
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        int mode = prefs.getInt("FinanceListMode", 0);
        if (mode == 4) {
            v.setBackgroundResource((viewModeCount > 9 ? DrawableIds.btn_listview : DrawableIds.btn_listview_dot));
            mode = 0;
        } else if (mode == 0) {
            v.setBackgroundResource((viewModeCount > 9 ? DrawableIds.btn_gridview : DrawableIds.btn_gridview_dot));
            mode = 3;
        } else {
            v.setBackgroundResource((viewModeCount > 9 ? DrawableIds.btn_listchartview : DrawableIds.btn_listchartview_dot));
            mode = 4;
        }

        viewModeCount++;
        prefs.putInt(PreferenceKeys.MODE_CHANGE_TIMES, viewModeCount);
        prefs.putInt("FinanceListMode", mode);
    }

    /**
     * Uses the same mode-to-icon map as cycleModeIcon (3 grid, 0 list, any other list-chart) and
     * sizes the button to buttonSize. modeButton must already be found in the action bar.
     */
    private void setupModeButton() {
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        ViewGroup.LayoutParams params = modeButton.getLayoutParams();
        params.height = params.width = buttonSize;

        int mode = prefs.getInt("FinanceListMode", 0);
        if (mode == 3) {
            modeButton.setBackgroundResource((viewModeCount > 9 ? DrawableIds.btn_gridview : DrawableIds.btn_gridview_dot));
        } else if (mode == 0) {
            modeButton.setBackgroundResource((viewModeCount > 9 ? DrawableIds.btn_listview : DrawableIds.btn_listview_dot));
        } else {
            modeButton.setBackgroundResource((viewModeCount > 9 ? DrawableIds.btn_listchartview : DrawableIds.btn_listchartview_dot));
        }
        modeButton.setOnClickListener(new OpenFinanceListClickListener(this));
    }

    final void setupEditButton() {
        editButton.setBackgroundResource(DrawableIds.btn_edit);
        ViewGroup.LayoutParams params = editButton.getLayoutParams();
        params.height = params.width = buttonSize;
        editButton.setOnClickListener(new GroupEditClickListener(this));
    }

    /**
     * Turns the edit button into the visible refresh button that syncs the my-stock list.
     */
    final void setupRefreshButton() {
        editButton.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = editButton.getLayoutParams();
        params.height = params.width = buttonSize;
        editButton.setBackgroundResource(DrawableIds.b_tbar_refresh);
        editButton.setOnClickListener(new MyStockSyncClickListener(this));
    }

    /**
     * Writes the mode into config, so isCloudGroupMode and a later onCreate see it. True keeps the
     * current marketType and shareName; false marks the list custom and blanks both.
     */
    void setMyStockMode(boolean myStockMode) {
        this.myStockMode = myStockMode;
        listManager.setMyStockList(myStockMode);
        if (myStockMode) {
            config.putBoolean("Custom", false);
            config.putBoolean("ExtraCloudGroup", true);
            config.putString("MarketType", marketType);
            config.putString("ShareName", shareName);
        } else {
            config.putBoolean("Custom", true);
            config.putBoolean("ExtraCloudGroup", false);
            config.putString("MarketType", "");
            config.putString("ShareName", "");
        }
    }

    /**
     * True while myStockMode is on, or when config has "ExtraCloudGroup" set.
     */
    final boolean isCloudGroupMode() {
        return myStockMode || config.getBoolean("ExtraCloudGroup", false);
    }

    /**
     * Returns oldIds unchanged when groupItemsMap is null or empty; otherwise a new array with
     * each map key appended, in HashMap order. For example ["1","2"] with {X:[(a,b),(c,d)]} gives
     * ["1","2","X"] and smartGroupCodes X→[a,c]. groupViewMap is rebuilt on every non-empty call.
     */
    String[] appendSmartGroups(String[] oldIds) {
        String[] newIds = oldIds;
        if (groupItemsMap != null && groupItemsMap.size() > 0) {
            ArrayList<String> dmy = new ArrayList<String>(Arrays.asList(newIds));
            groupViewMap = new HashMap<String, ItemFilter>();
            for (Map.Entry<String, ArrayList<StringPair>> entry : groupItemsMap.entrySet()) {
                String key = entry.getKey();
                ArrayList<StringPair> value = entry.getValue();
                dmy.add(key);

                ArrayList<String> smartCodeUnits = new ArrayList<String>();
                for (StringPair stringPairUnit : value) {
                    smartCodeUnits.add(stringPairUnit.first);
                }
                smartGroupCodes.put(key, smartCodeUnits);
                groupViewMap.put(key, new GroupSelectListener(this, value));
            }
            newIds = dmy.toArray(new String[dmy.size()]);
        }
        return newIds;
    }

    /**
     * The first page is checked before the last, so with one page (currentPage 0, pageCount 1)
     * previous is disabled and next enabled.
     */
    final void updateSmartPageButtons() {
        if (smartNextButton == null || smartPrevButton == null) return;

        smartPrevButton.setClickable(true);
        smartNextButton.setClickable(true);
        if (currentPage == 0) {
            smartPrevButton.setEnabled(false);
            smartNextButton.setEnabled(true);
        } else if (currentPage == (pageCount - 1)) {
            smartPrevButton.setEnabled(true);
            smartNextButton.setEnabled(false);
        } else {
            smartPrevButton.setEnabled(true);
            smartNextButton.setEnabled(true);
        }
    }

    /**
     * The argument is used only in showMode 3. Other modes show shareName, so callers set
     * shareName first.
     */
    final void setTitleText(String text) {
        if (com.drateto.variable.object.AppState.showMode == 3) {
            ((TextView) actionBarView.findViewWithTag("Text")).setText(text);
        } else {
            DimensionTextUtility.setFitText((TextView) actionBarView.findViewById(ViewIds.actionbar_title), shareName, (int) DimensionTextUtility.getScreenWidth(activity) / 3, DimensionTextUtility.dpToPx(activity, 15));
        }
    }

    /**
     * With an editable trade plugin, groupIds is the custom ids plus "MyStock" last, titled by
     * BACK_LIST_TITLE, and has no smart groups. Otherwise the smart groups follow the custom ids.
     * For example tmp ["1","2"] with builder "smart0:A@" gives groupIds ["1","2","smart0"] and
     * displayNames [name1, name2, "A"].
     */
    private void loadGroupLists() {
        groupNames = CustomListManager.buildNameBundle(activity, CustomListType.ALL);
        ArrayList<String> tmp = CustomListManager.getListCodes(activity, CustomListType.ALL);

        String[] smartGroupIds = smartGroupBuilder.toString().equals("") ? new String[0] : smartGroupBuilder.toString().split("@");
        if (TradeRegistry.plugin != null && TradeRegistry.plugin.isEditable()) {
            groupIds = new String[tmp.size() + 1];
            for (int i = 0; i < tmp.size(); i++) {
                groupIds[i] = tmp.get(i);
            }

            // Put myStock into the back list and set the label
            groupIds[groupIds.length - 1] = "MyStock";
            displayNames = new String[groupIds.length];
            for (int i = 0; i < displayNames.length - 1; i++) {
                displayNames[i] = groupNames.getString(groupIds[i]);
            }
            displayNames[displayNames.length - 1] = TradeRegistry.settings.getSetting("BACK_LIST_TITLE");
        } else {
            String[] groupList = tmp.toArray(new String[tmp.size()]);
            String[] smartNames = new String[smartGroupIds.length];
            int index = -1;
            for (int i = 0; i < smartNames.length; i++) {
                index = smartGroupIds[i].indexOf(":");
                // An entry with no ":" or with ":" first leaves its id null.
                if (index != -1) {
                    if (index > 0)
                        smartNames[i] = smartGroupIds[i].substring(0, index);
                }
            }

            groupIds = new String[groupList.length + smartNames.length];
            for (int i = 0; i < groupList.length; i++) {
                groupIds[i] = groupList[i];
            }
            for (int i = groupList.length; i < groupIds.length; i++) {
                groupIds[i] = smartNames[i - groupList.length];
            }

            displayNames = new String[groupIds.length];
            for (int i = 0; i < groupList.length; i++) {
                displayNames[i] = groupNames.getString(groupIds[i]);
            }
            for (int i = groupList.length; i < displayNames.length; i++) {
                index = smartGroupIds[i - groupList.length].indexOf(":");
                if (index != -1) {
                    displayNames[i] = smartGroupIds[i - groupList.length].substring(index + 1, smartGroupIds[i - groupList.length].length());
                }
            }
        }
    }

    /**
     * A smart id takes its name from smartNames, or "" when the key is unknown. Other ids use the
     * bundle name, which an entry "name<gid>:..." in nameEntries replaces with its URL-decoded
     * text. For example "name3:My%20List" gives "My List" for id "3".
     */
    final String getGroupName(String groupId) {
        String name = "";
        if (groupId.contains("smart")) {
            if (smartNames.containsKey(groupId))
                name = smartNames.get(groupId);
        } else {
            name = groupNames.getString(groupId);

            if (CustomStockUtility.shouldEditGroupName(activity)) {
                for (int i = 0; i < nameEntries.length; i++) {
                    if (nameEntries[i].indexOf("name" + groupId + ":") != -1) {
                        int pos = nameEntries[i].indexOf(":");

                        name = groupNames.getString(groupId);
                        // When decoding fails the bundle name is kept; when several entries match,
                        // the last one wins.
                        try {
                            name = URLDecoder.decode(nameEntries[i].substring(pos + 1, nameEntries[i].length()), "UTF-8");
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }


        }
        return name;
    }

    /**
     * In showMode 3 the tagged page buttons are each a tenth of the screen wide. Elsewhere the
     * buttons are shown only on plain market lists that lack the cross-exchange layout. Both start
     * disabled until updatePageButtonState runs.
     */
    private void showZoomButtons() {
        if (com.drateto.variable.object.AppState.showMode == 3) {
            actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.VISIBLE);
            prevPageButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomDown");
            prevPageButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10.0F);
            ((DratetoButton) prevPageButton).setText(StringIds.BtnPageUp);
            prevPageButton.setOnClickListener(new PrevPageClickListener2(this));
            nextPageButton = (DratetoButton) actionBarView.findViewWithTag("BtnZoomUp");
            nextPageButton.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 10.0F);
            ((DratetoButton) nextPageButton).setText(StringIds.BtnPageDown);
            nextPageButton.setOnClickListener(new NextPageClickListener2(this));

            prevPageButton.setEnabled(false);
            nextPageButton.setEnabled(false);
        } else if ((!isSpecialMarket || !crossExchangeEnabled) && !listManager.isCustomList() && !listManager.isShowMyStockList()) {
            prevPageButton = actionBarView.findViewById(ViewIds.actionbar_zoom_left);
            nextPageButton = actionBarView.findViewById(ViewIds.actionbar_zoom_right);
            prevPageButton.setVisibility(View.VISIBLE);
            nextPageButton.setVisibility(View.VISIBLE);
            ((DratetoActionBarButton) nextPageButton).setText(activity.getResources().getString(StringIds.BtnPageDown));
            ((DratetoActionBarButton) prevPageButton).setText(activity.getResources().getString(StringIds.BtnPageUp));
            prevPageButton.setOnClickListener(new PrevPageButtonListener(this));
            nextPageButton.setOnClickListener(new NextPageButtonListener(this));

            prevPageButton.setEnabled(false);
            nextPageButton.setEnabled(false);
        }
    }

    /**
     * Mirrors showZoomButtons: GONE in showMode 3, INVISIBLE elsewhere, each view checked for
     * null.
     */
    private void hideZoomButtons() {
        if (com.drateto.variable.object.AppState.showMode == 3) {
            actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.GONE);
        } else if ((!isSpecialMarket || !crossExchangeEnabled) && !listManager.isCustomList() && !listManager.isShowMyStockList()) {
            if (actionBarView.findViewById(ViewIds.actionbar_zoom_left) != null) {
                actionBarView.findViewById(ViewIds.actionbar_zoom_left).setVisibility(View.INVISIBLE);
            }
            if (actionBarView.findViewById(ViewIds.actionbar_zoom_right) != null) {
                actionBarView.findViewById(ViewIds.actionbar_zoom_right).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ToolbarManager.getInstance().setEnabled(true);

        listManager.getPage().onResume();

        // The guide tips appear only for custom or my-stock lists, and only when trade settings
        // enable them.
        if (TradeRegistry.settings.isGuideEnabled() && (listManager.isCustomList() || listManager.isShowMyStockList())) {
            showTipsWindow();
        }
    }

    /**
     * 发送行情请求
     */
    final void sendQuoteTelegram() {
        // Does nothing once stopped. A market list requests one page; a list with trade stocks
        // requests its codes grouped by market; any other list only shows progress after 100 ms.
        if (stopped) {
            return;
        }

        boolean isCustom = listManager.isCustomList();
        DebugLog.logNetwork("sendTelegram() == isCustomList(" + isCustom + ") , isMyStockList(" + listManager.isShowMyStockList() + ")");

        if (!isCustom && !listManager.isShowMyStockList()) {
            if (!TextUtils.isEmpty(marketType)) {
                this.host.refreshContent();
                PublishTelegram publishTelegram = PublishTelegram.getInstance();
                if (debugLog) {
                    Log.d(logTag, "startIndex * len=" + startIndex * pageLength);
                }
                // The range starts at startIndex * pageLength. For example startIndex 2 and
                // pageLength 20 request 20 items from offset 40. A negative request id is turned
                // into an error string, shown as a toast, and the host data is cleared.
                int request = publishTelegram.query(publishTelegram.getMarketCode(marketName, true), TelegramRequestBuilder.getInstance().buildRangeQuery(marketType, startIndex * pageLength, pageLength), mTelegramV2Back);
                if (request < 0) {
                    ToastUtility.showToast(activity, getResString(request));
                    this.host.clearData();
                }
            }
        } else if (hasTradeStocks()) {
            String params = tradeAccount.getStoreKey();
            // The store key only tells whether there are stocks; the requests are built from
            // stockCodes. An empty key, or one that is just two quote marks, resets the counters
            // and lists and shows the error state.
            if (params.length() > 0 && !params.equals("\"\"")) {

                PublishTelegram publishTelegram = PublishTelegram.getInstance();

                marketRequests = publishTelegram.groupByMarketKey(stockCodes, true);
                for (int i = 0; i < marketRequests.length; i++) {
                    if (marketRequests[i][1].length() > 0) {
                        PublishTelegram.getInstance().query(publishTelegram.resolveMarketCode(marketRequests[i][0], true), TelegramRequestBuilder.getInstance().buildStockQuery(marketRequests[i][1], (String) null), mTelegramV2Back);
                    }
                }
            } else {
                totalCount = 0;
                itemCount = 0;
                totalPages = 0;
                pendingStockItems = null;
                customStockItems = new ArrayList<STKItem>();
                dataPending = false;
                mainHandler.sendEmptyMessage(msgShowError);
                this.host.clearData();
                mainHandler.sendEmptyMessage(msgReset);
            }
        } else {
            mainHandler.sendEmptyMessageDelayed(msgShowProgress, 100L);
        }
    }

    /**
     * Restores the group id saved per product and user, records it as a behavior event and loads
     * its codes. Nothing more is loaded when there is no cached custom data.
     */
    void setDefaultGroup(int updateTimerCode) {
        groupId = SqliteCacheUtility.getString(activity, "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId);
        listManager.getPage().setSymbols(groupId, groupIds);

        BehaviorUtility.getInstance().addEventWithParam("FinanceListManagerA", "grp_id", groupId);

        if (CustomStockUtility.getCachedData(activity) != null) {
            DebugLog.logNetwork("setDefault(" + updateTimerCode + ")");

            // customStockItems is emptied first because setStockCodes only appends to it.
            if (customStockItems == null) {
                customStockItems = new ArrayList<STKItem>();
            } else {
                customStockItems.clear();
            }

            if (!listManager.isShowMyStockList()) {
                if (customItemData != null) {
                    customItemData.clear();
                }
                if (positionBundle != null) {
                    positionBundle.clear();
                }

                // A smart group loads its data, when the version matches, with the codec token and
                // session key, and continues through msgSmartLoad. Other groups go through
                // onStockCodeBack with the cached group→codes bundle.
                if (groupId.contains("smart")) {
                    PacketCodec codec = PacketCodec.getInstance();
                    String key = codec.getSessionKey();
                    SmartGroupData.loadIfVersionMatch(codec.getToken(), key);
                    mainHandler.sendEmptyMessage(msgSmartLoad);
                } else {
                    onStockCodeBack(CustomStockUtility.toBundle(activity), updateTimerCode);
                }
            } else {
                // The my-stock list takes its codes from the comma-separated store key and queries
                // them at once.
                if (hasTradeStocks()) {
                    stockCodes = tradeAccount.getStoreKey().split(",");
                    stockCodeSnapshot = Arrays.copyOf(stockCodes, stockCodes.length);
                } else {
                    stockCodes = null;
                    stockCodeSnapshot = null;
                }

                listManager.getPage().setFields(stockCodeSnapshot);

                setStockCodes(stockCodes);

                sendQuoteTelegram();

                mainHandler.sendEmptyMessage(msgUpdateUi);
            }
        }
    }

    /**
     * Custom lists continue only when the group has codes or is a cloud group, an all-uppercase
     * id. The mode then decides whether the activity is asked to sync-switch and whether local
     * quotes are requested. A market list queries only when its market's connection is up.
     */
    private void onStockCodeBack(Bundle content, int mode) {
        DebugLog.logNetwork("StockCodeBack(" + mode + ") == Gid is " + groupId);
        applyStockCodes(content);

        if (listManager.isCustomList()) {
            boolean isGroupIdCloud = groupId.matches("^[A-Z]+$");

            if (stockCodes != null || isGroupIdCloud)//判斷是否有股票，或是該用戶是否為雲端群組
            {
                switch (mode) {
                    case msgGroupSwitch:
                        // switchResult stays as it was when the group is not a cloud group or
                        // skipSwitch is set; local loading follows only when it is false and codes
                        // exist.
                        if (isGroupIdCloud && !skipSwitch) {
                            if (activity instanceof CloudStockSync) {
                                switchResult = ((CloudStockSync) activity).syncAction(groupId, ActionType.Switch, this);
                            } else {
                                switchResult = false;
                            }
                        }

                        if (!switchResult && stockCodes != null) {
                            mainHandler.sendEmptyMessage(msgStockLoaded);
                            mainHandler.sendEmptyMessage(msgUpdateTitle);
                        }
                        break;
                    // Sync-switches only the first time, then queries locally unless the switch
                    // was taken; the page filter is reset in either case.
                    case msgGroupDefault:
                        if (switchPending) {
                            if (activity instanceof CloudStockSync) {
                                switchResult = ((CloudStockSync) activity).syncAction(groupId, ActionType.Switch, this);
                            } else {
                                switchResult = false;
                            }

                            switchPending = false;
                        }
                        if (!switchResult) {
                            queryCustomStocks(true);
                        }
                        listManager.getPage().findItems((String) null);
                        break;
                    // Closes any open action dialog, resets the page filter and asks for a
                    // sync-switch every time, querying locally when it is refused.
                    case msgFinishLoad:
                        if (actionDialog != null && actionDialog.isShowing()) {
                            actionDialog.dismiss();
                        }
                        listManager.getPage().findItems((String) null);
                        if (activity instanceof CloudStockSync) {
                            switchResult = ((CloudStockSync) activity).syncAction(groupId, ActionType.Switch, this);
                        } else {
                            switchResult = false;
                        }
                        if (!switchResult) {
                            queryCustomStocks(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (marketType != null) {
            // Overseas lists need the "E" connection; others need the connection of the market
            // code resolved from marketType.
            if (isOverSea && NetworkManager.getInstance().isConnected("E")) {
                sendQuoteTelegram();
            } else if (NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().resolveMarketCode(marketType, true))) {
                sendQuoteTelegram();
            }
        }
    }

    /**
     * Reads the codes stored under the current group id. stockCodeSnapshot is a separate copy, so
     * a later reorder of stockCodes in updatePositionList leaves the original order intact. The
     * whole bundle rides on the msgUpdateUi message.
     */
    private void applyStockCodes(Bundle bDataSet) {
        stockCodes = bDataSet.getStringArray(groupId);
        if (stockCodes == null) {
            stockCodeSnapshot = new String[0];
            stockItems = new ArrayList<STKItem>();
        } else {
            stockCodeSnapshot = Arrays.copyOf(stockCodes, stockCodes.length);
        }

        listManager.getPage().setFields(stockCodeSnapshot);

        setStockCodes(stockCodes);

        Message msg = Message.obtain(mainHandler, msgUpdateUi);
        msg.setData(bDataSet);
        mainHandler.sendMessage(msg);
    }

    /**
     * Builds one STKItem per code and shares it among customItemData (by code), customStockItems
     * and stockItems, with positionBundle mapping code to index. For example ["X","Y"] maps X→0
     * and Y→1. A repeated code appends two items, but the bundles keep only its last index.
     * customStockItems and positionBundle must not be null.
     */
    private void setStockCodes(String[] codes) {
        if (codes != null) {
            stockItems = new ArrayList<STKItem>();
            if (customItemData == null) {
                customItemData = new Bundle();
            }
            for (int i = 0; i < codes.length; i++) {
                STKItem item = new STKItem();
                item.code = codes[i];
                customItemData.putParcelable(codes[i], item);
                customStockItems.add(item);
                stockItems.add(item);
                positionBundle.putInt(codes[i], i);
            }
        }
    }

    /**
     * The smart key's indexes are parsed as integers, and a non-numeric part makes parseInt throw.
     * Page currentPage is requested with 50 entries; for example "3,7" sends [3, 7].
     */
    final void requestSmartQuotes(String key) {
        if ((smartCodes == null) || (!smartCodes.containsKey(key))) {
            return;
        }
        String[] codes = smartCodes.get(key).split(",");
        int[] indexes = new int[codes.length];
        for (int i = 0; i < codes.length; i++) {
            indexes[i] = Integer.parseInt(codes[i]);
        }

        int pageTmp = currentPage;

        PublishTelegram.getInstance().sendSmartRequest(TelegramRequestBuilder2.buildSmartQuery(indexes, pageTmp, 50), new StockIdCallback(this));
    }

    /**
     * A column title tap put the rows in the order of items (tapCount 0 is the unsorted order):
     * pushes find their row through positionBundle, so it follows the new order.
     */
    void handleTitleTap(int tapCount, ArrayList items) {
        if (positionBundle == null || items == null)
            return;
        // Clearing first drops codes that are no longer in items.
        positionBundle.clear();
        for (int i = 0; i < items.size(); i++)
            positionBundle.putInt(((STKItem) items.get(i)).code, i);
    }

    /**
     * Like applyStockCodes, but works from the current stockCodes and posts msgUpdateUi with no
     * data; with no codes stockItems becomes null.
     */
    final void reloadStockCodes() {
        if (stockCodes == null) {
            stockCodeSnapshot = new String[0];
            stockItems = null;
        } else {
            stockCodeSnapshot = Arrays.copyOf(stockCodes, stockCodes.length);
        }
        listManager.getPage().setFields(stockCodeSnapshot);

        setStockCodes(stockCodes);

        Message msg = Message.obtain(mainHandler, msgUpdateUi);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!keepNetworkAlive) {
            ToolbarManager.getInstance().setEnabled(false);
        }
    }

    /**
     * Groups stockCodes by market and sends one quote request per non-empty group, each callback
     * carrying its group index. With no codes the host data is cleared. When check is set,
     * msgRefresh follows 500 ms later.
     */
    void queryCustomStocks(boolean check) {
        if (stockCodes != null) {
            NetworkLogger.log("queryCustomStock()");

            PublishTelegram publishTelegram = PublishTelegram.getInstance();

            marketRequests = publishTelegram.groupByMarketKey(stockCodes, true);
            dataPending = false;
            int request = 0;

            for (int i = 0; i < marketRequests.length; i++) {
                if (marketRequests[i][1].length() > 0) {
                    String marketCode = publishTelegram.resolveMarketCode(marketRequests[i][0], true);

                    // The market codes "NOCN", "NOHK" and "NOUS" send no request; their rows are
                    // built here instead.
                    if (!marketCode.equals("NOCN") && !marketCode.equals("NOHK") && !marketCode.equals("NOUS")) {
                        request = publishTelegram.query(marketCode, TelegramRequestBuilder.getInstance().buildStockQuery(marketRequests[i][1], (String) null), new QueryResultCallback(this, i));
                    } else {
                        // Market not connected: fill the items locally with a notice text
                        StockPage page = new StockPage();
                        page.stocks = new ArrayList<STKItem>();
                        String[] codes = marketRequests[i][1].split(",");
                        for (int k = 0; k < codes.length; k++) {
                            STKItem item = new STKItem();
                            item.code = codes[k];
                            if (marketCode.equals("NOCN")) {
                                item.name = ConfigLoader.getMessageProperties((Context) activity).getProperty("NO_CONNECT_CN");
                            } else if (marketCode.equals("NOHK")) {
                                item.name = ConfigLoader.getMessageProperties((Context) activity).getProperty("NO_CONNECT_HK");
                            } else if (marketCode.equals("NOUS")) {
                                item.name = ConfigLoader.getMessageProperties((Context) activity).getProperty("NO_CONNECT_US");
                            }
                            page.stocks.add(item);
                        }

                        // The local page travels to stockHandler as a what-0 message, not through
                        // a network reply.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = page;
                        stockHandler.sendMessage(msg);
                    }
                }

                // A negative id is shown as an error toast and clears the host; any other id is
                // recorded in requestIds.
                if (request < 0) {
                    ToastUtility.showToast(activity, getResString(request));
                    this.host.clearData();
                } else {
                    if (requestIds == null) {
                        requestIds = new ArrayList<Integer>();
                    }
                    requestIds.add(Integer.valueOf(request));
                }
            }
        } else {
            this.host.clearData();
        }

        if (check) {
            mainHandler.sendEmptyMessageDelayed(msgRefresh, 500L);
        }
    }

    @Override
    public boolean isOverseas() {
        return isOverSea;
    }

    @Override
    public boolean isSingleLetterGroup() {
        // Matches exactly one uppercase letter: "A" is true, "AB" and an empty or null id are
        // false.
        return !TextUtils.isEmpty(groupId) && groupId.matches("[A-Z]");
    }

    @Override
    public boolean isCloudListEnabled() {
        return CustomListManager.isCloudListEnabled(getActivity());
    }

    /**
     * Page buttons appear only when there are more items than fit on one page. For example
     * totalCount 45 with pageLength 20 shows them, and 20 with 20 hides them.
     */
    final void updatePageButtons() {
        if (actionBarView.findViewWithTag("BtnRight") != null) {
        }
        if (debugLog) {
            Log.d(logTag, totalCount + "=" + pageLength);
        }
        if (totalCount > pageLength) {
            showZoomButtons();
            updatePageButtonState();
        } else {
            hideZoomButtons();
        }
    }

    /**
     * Here startIndex is a page number compared with totalPages - 1; the first page is checked
     * first, so a single page leaves next enabled.
     */
    private void updatePageButtonState() {
        if (prevPageButton != null && nextPageButton != null) {
            prevPageButton.setClickable(true);
            nextPageButton.setClickable(true);
            if (startIndex == 0) {
                prevPageButton.setEnabled(false);
                nextPageButton.setEnabled(true);
            } else if (startIndex == totalPages - 1) {
                prevPageButton.setEnabled(true);
                nextPageButton.setEnabled(false);
            } else {
                prevPageButton.setEnabled(true);
                nextPageButton.setEnabled(true);
            }
        }
    }

    /**
     * All-uppercase group ids use the security list count; any other id uses the customer list
     * count.
     */
    final int getGroupValue() {
        return Pattern.compile("^[A-Z]+$").matcher(groupId).matches() ? AppState.secListCount : AppState.customerListCount;
    }

    /**
     * Rebuilds the code→row map. Mode 0 restores the unsorted order from copies of
     * customStockItems and stockCodeSnapshot; any other mode follows items. For example, mode 1
     * with items [Y, X] maps Y→0 and X→1 and sets stockCodes to [Y, X].
     */
    private void updatePositionList(int mode, ArrayList<STKItem> items) {
        if (debugLog) {
            Log.d(logTag, "updatePositionList");
        }

        if (positionBundle != null) {
            positionBundle.clear();
        }

        // A missing code array is made the size of items; mode 0 below can also replace an empty
        // one.
        if (stockCodes == null) {
            stockCodes = new String[items.size()];
        }

        if (mode == 0) {
            stockItems.clear();
            for (int i = 0; i < customStockItems.size(); i++) {
                STKItem temp = new STKItem();
                StockItemUtils.copyItem(temp, customStockItems.get(i));
                stockItems.add(temp);
            }

            for (int i = 0; i < stockItems.size(); i++) {
                positionBundle.putInt(stockCodeSnapshot[i], i);

                if (stockCodes.length == 0)
                    stockCodes = new String[stockItems.size()];

                stockCodes[i] = stockCodeSnapshot[i];
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                positionBundle.putInt(items.get(i).code, i);
                stockCodes[i] = items.get(i).code;
            }
        }
    }

    /**
     * 回到上個畫面
     */
    final void navigateBack() {
        // With an empty back stack, or when config marks this as the first view, a "Menu" event
        // with Back false goes to the manager; otherwise the back stack is popped.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle d = new Bundle();
            d.putBoolean("Back", false);
            sendManagerEvent("Menu", d);
        } else {
            if (config.getBoolean("firstView", false)) {
                Bundle d = new Bundle();
                d.putBoolean("Back", false);
                sendManagerEvent("Menu", d);
            } else {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The page can take the back key itself; otherwise pushes are cancelled and all
                // three handlers are emptied before leaving.
                if (listManager.getPage().onKeyDown(keyCode, event)) return handled;

                cancelQuoteTelegrams();

                mainHandler.removeCallbacksAndMessages(null);
                delayHandler.removeCallbacksAndMessages(null);
                stockHandler.removeCallbacksAndMessages(null);

                navigateBack();

                break;
            default:
                handled = super.onKey(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are ignored once stopped. A market list's add request forwards stockItems as an
        // AddCustomList event, or shows a wait toast while they are still null. The push request
        // restores the pushed set and hides the footer. Any other code shows the add-custom
        // dialog.
        if (stopped) {
            return;
        }
        if (!listManager.isCustomList() && requestCode == requestCodeAdd) {
            if (stockItems == null) {
                ToastUtility.showToast(activity, props.getProperty("DATA_LOADING_PLEASE_WAIT"));
            } else {
                Bundle result = new Bundle();
                result.putString("FunctionType", "EventManager");
                result.putString("FunctionEvent", "AddCustomList");
                Bundle config = new Bundle();
                config.putParcelableArrayList("ItemSet", stockItems);
                result.putBundle("Config", config);

                host.restoreState(result);
            }
        } else if (requestCode == requestCodePush) {
            Bundle pushStockSet = AppState.stateBundle.getBundle("PUSH_DATA");
            listManager.getPage().onRestore(pushStockSet);
            listManager.getPage().setFooterVisible(false);
        } else {
            AddCustomDialog.show(activity, new CustomListEventListener(this));
        }
    }

    @Override
    public boolean handlesAddCustomRequest() {
        return true;
    }

    /**
     * Clears the push for marketName, or, for a custom list, for each non-empty market key in
     * extraMarkets.
     */
    final void cancelQuoteTelegrams() {
        if (marketName == null) {
            if (extraMarkets != null) {
                String[] items = extraMarkets.split(",");
                for (int i = 0; i < items.length; i++) {

                    if (items[i].length() > 0) {
                        PublishTelegram publishTelegram = PublishTelegram.getInstance();
                        publishTelegram.clearPush(publishTelegram.resolveMarketCode(items[i], false));
                    }

                }
            }
        } else {
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            publishTelegram.clearPush(publishTelegram.getMarketCode(marketName, false));
        }
    }

    @Override
    protected void onResponse(StatusEvent status) {
        if (debugLog) {
            Log.d(logTag, "notifyNetworkStatusChanged=" + status.state);
        }

        // State 0 sends the quote request again; any other state clears the host data.
        if (status.state == 0) {
            sendQuoteTelegram();
        } else {
            host.clearData();
        }
    }

    /**
     * Joins stockCodes with commas: [X, Y, Z] gives "X,Y,Z" and an empty array gives "".
     */
    final String joinStockCodes() {
        String arrangedStockCode = "";
        for (int i = 0; i < stockCodes.length; i++) {
            arrangedStockCode += stockCodes[i];
            if (i != stockCodes.length - 1) {
                arrangedStockCode += ",";
            }
        }
        return arrangedStockCode;
    }

    @Override
    protected void setupTipsView() {
        tipsImage.setImageResource(DrawableIds.tendy_info);
        // ImageView alpha runs from 0 to 255, so 120 is about half opaque; the tip sits at the top
        // right, 960 px down.
        tipsImage.setAlpha(120);
        tipsImage.setOnClickListener(new TradeOrderClickListener2(this));
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = 960;
    }

    @Override
    public void refresh() {
        DebugLog.logNetwork("refreshData()");

        // Skipped when stopped, or when a trade account with parameters has already loaded.
        // Otherwise codes, groups and title are reloaded from the cache and the page and sound
        // data are rebuilt before progress shows.
        if (stopped)
            return;
        if (tradeAccount != null && tradeAccount.getParams() != null && isLoaded) {
            return;
        }

        Bundle bDataSet = CustomStockUtility.toBundle(activity);

        applyStockCodes(bDataSet);

        loadGroupLists();
        shareName = getGroupName(groupId);
        mainHandler.sendEmptyMessage(msgRefreshTitle);

        listManager.getPage().clear();
        // soundDataList and soundController must exist here; the sound data is refilled with
        // copies of customStockItems.
        soundDataList.clear();
        soundController.setItems((ArrayList<STKItem>) null);
        if (customStockItems != null) {
            for (int i = 0; i < customStockItems.size(); i++) {
                STKItem stkItem = new STKItem();
                StockItemUtils.copyItem(stkItem, customStockItems.get(i));
                soundDataList.add(stkItem);
            }
        }
        mainHandler.sendEmptyMessage(msgShowProgress);
    }

    @Override
    public void onStop() {
        super.onStop();
        listManager.getPage().onStop();
    }

    private void showGuideImage() {
        PopupWindowHelper.showGuidePopup(activity, BitmapFactory.decodeResource(activity.getResources(), DrawableIds.diagram_guide));
    }

    /**
     * what 1 brings the trade account's comma-separated codes (null or empty means none) and
     * switches to the my-stock list with marketType "01". what 2 shows the message text and clears
     * the host; what 3 refreshes the host content.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            listManager.setShowMyStockList(true);
            stopPending = false;
            String result = message.obj == null ? null : message.obj.toString();
            marketType = "01";
            if (TextUtils.isEmpty(result)) {
                stockCodes = new String[0];
            } else {
                stockCodes = result.split(",");
            }

            // The old snapshot, item map and items are dropped and a new position map is made;
            // only stockCodes carries over into sendQuoteTelegram.
            stockCodeSnapshot = null;
            listManager.getPage().setFields(stockCodeSnapshot);

            customItemData = null;
            stockItems = null;

            positionBundle = new Bundle();

            // The title is changed on the UI thread, because this message may arrive on another
            // thread.
            activity.runOnUiThread(new TitleUpdateRunnable(this));
            mainHandler.sendEmptyMessage(msgUpdateUi);

            mainHandler.sendEmptyMessageDelayed(msgRefresh, 500L);
            sendQuoteTelegram();
        } else if (message.what == 2) {
            ToastUtility.showToast(activity, (String) message.obj);
            this.host.clearData();
        } else if (message.what == 3) {
            this.host.refreshContent();
        }
    }
}
