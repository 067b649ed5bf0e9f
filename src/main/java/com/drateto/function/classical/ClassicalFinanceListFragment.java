package com.drateto.function.classical;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ScrollerCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.DimenIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.function.audio.StockVoicePlayer;
import com.drateto.function.kernal.TradeMainActivity;
import com.drateto.function.object.SharedState;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.function.util.AddCustomDialog;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.publish.PublishTelegram.MarketName;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.EnumSet.CustomListType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.MyStockStore;
import com.drateto.variable.object.trade.TradeMessageListener;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.object.trade.TradeSessionProvider;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoViewPagerFinance;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Paged stock list. The left column shows names, and each page of the ViewPager shows
 * columnsPerPage data columns. It runs either as a custom group list (config "Custom") or as a
 * market list fetched one page at a time.
 */
public class ClassicalFinanceListFragment extends BaseFragment implements ValueSource, TradeMessageListener {

    private final String logTag = "FinanceListManagerViewPager";
    private final boolean debugLog = false;

    View actionBarView;
    protected View rootView;

    protected ArrayList<View> pageViews;
    protected DratetoViewPagerFinance viewPager;
    protected PageAdapter pagerAdapter;
    protected LinearLayout dotLayout;
    protected LinearLayout headerLayout;
    protected int currentPage = 0;
    protected final int columnsPerPage = 3;
    private final int delayMillis = 3000;
    protected final int scrollDurationMs = 1500;
    protected final int delayTextMillis = 3000;
    private final int requestCodeEdit = 100;
    private final int pageDelayMs = 1500;
    int lastScrollState = 0;
    boolean pageScrolling = false;
    private final int animDurationMs = 250;
    protected int menuOffset;
    protected boolean leftMenuOpen = false;
    protected boolean pullDownEnabled = false;
    protected int titleTapCount = 0;

    private boolean pausedByChild = false;

    // data variables.
    protected int columnWidth;
    protected int twoColumns;
    protected int arrowSize;
    protected int threeColumns;
    int nameBoxWidth;
    int dataBarHeight;
    protected String titleSortTag;
    protected ScrollerCompat scroller;
    private int lastColumnStart = 0;

    // financial variables.
    protected final int valueKind0 = 0;
    protected final int valueKind4 = 4;
    protected final int valueKind5 = 5;
    protected final int valueKind6 = 6;
    protected final int valueKind7 = 7;
    protected final int valueKind8 = 8;
    protected final int valueKind9 = 9;
    protected final int valueKind12 = 12;
    protected final int valueKind13 = 13;
    protected final int valueKind14 = 14;
    protected final int valueKind15 = 15;
    protected final int valueKind16 = 16;
    protected final int valueKind18 = 18;
    protected final int valueKind19 = 19;
    protected final int valueKind20 = 20;
    protected final int valueKind21 = 21;
    protected final int valueKind22 = 22;

    // UI variables.
    protected float screenWidth;
    protected float screenHeight;
    protected float sizeSmall;
    protected float sizeTiny;
    protected float sizeMicro;
    protected float listFontSize;
    protected float listTitleHeight;
    protected float listTwoLineFontSize;
    protected float listDataHeight;
    protected float alertPicSize;

    // refresh variables.
    protected boolean loading;
    protected boolean refreshingList = false;
    protected boolean pendingRequest;
    protected boolean suspended;
    protected boolean subscribed;
    protected boolean dataUpdated = false;

    // Handlers.
    protected Handler mainHandler = new Handler(new MessageHandler(this));
    Handler quoteHandler = new Handler(new QuoteUpdateCallback(this));
    Handler pushHandler = new Handler(new PushDataCallback(this));
    Handler resultHandler = new ResultHandler(this);

    private ResponseHandler responseHandler = new ListQueryCallback(this);
    protected DataListener dataListener = new PushMessageCallback(this);

    private ExpandableListView.OnGroupClickListener groupClickListener = new IgnoreGroupClickListener(this);
    private ExpandableListView.OnChildClickListener childClickListener = new GroupSelectListener(this);

    // Data.
    protected ArrayList<STKItem> stockItems;
    private ArrayList<STKItem> sortedItems;
    protected ArrayList<STKItem> filteredItems;
    protected ArrayList<STKItem> originalItems;

    Bundle customItemData;
    Bundle positionBundle;
    private Bundle positionTwBundle;

    ArrayList<STKItem> soundData;
    protected String[] columnKeys;
    String[] columnNames;
    String[] titleParts;
    String[] stockCodes;
    String[] stockCodesBackup;
    String[] customNames;
    String[] customCodes;

    ArrayList<StockListAdapter> itemAdapters;

    // others.
    protected int maxPullDown = 0;
    protected int changeTextDistance = 0;
    protected int scrollYPos = 0;
    protected int scrollYTop = 0;
    StockVoicePlayer customListHelper;
    private double lowRatio = 0.0;
    private double highRatio = 2.0;
    boolean resetFlag = true;
    boolean stopFlag = true;

    boolean flashingItemName = true;
    boolean pendingSearch = false;
    // Touch guard of the name column (LeftNameClickListener), the redraw delay of a changed row
    // (QuoteUpdateCallback), whether quotes of the current group have arrived, and the special-mode
    // row layout; nothing here turns the last one on.
    boolean clickEnabled = true;
    int delayMs = 0;
    boolean dataLoaded = false;
    boolean usingSpecialMode = false;
    boolean descriptionTagEnabled = true;

    String titleTag = "";
    String titleText = "";
    TextView[] titleViews = new  TextView[5];
    String groupId;

    int pageCount = 0;
    int totalPage = 0;
    int startIndex = 0;
    String marketType;
    String[][] subscriptions;
    MarketName telegramMarket;
    int pageLength = 0;
    int totalCount = 0;
    String pendingCodes = "";
    String myStocks;
    Bundle customNameBundle;

    boolean searchMode;

    private final int requestCodeAddList = 101;
    private final int requestCodeDetail = 102;
    private final int refreshNone = 0;
    private final int refreshReload = 1;
    private final int refreshUpdate = 2;

    ActionDialog progressDialog;
    MyStockStore tradeCallback;
    private boolean overSea = false;
    boolean usQuote = false;
    private boolean cnQuote = false;
    private boolean hkQuote = false;

    int bubbleWidth;
    int bubbleHeight;
    boolean crossExchangeEnabled = false;
    private boolean crossExchangeMarket = false;
    View zoomLeftView;
    View zoomRightView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = DimensionTextUtility.getScreenWidth(activity);
        screenHeight = DimensionTextUtility.getScreenHeight(activity);
        FinanceRowLayout.initRowHeights(activity, screenWidth, screenHeight);
        FinanceDataLayout.initDimensions(activity, screenWidth, screenHeight);
        FinanceTextView.initSizes(activity, screenWidth, screenHeight);
        sizeSmall = DimensionTextUtility.scaleValue(screenWidth, screenHeight,
                12, true);
        sizeTiny = DimensionTextUtility.scaleValue(screenWidth, screenHeight,
                10, true);
        sizeMicro = DimensionTextUtility.scaleValue(screenWidth, screenHeight,
                3, true);
        listFontSize = DimensionTextUtility.scaleValue(screenWidth,
                screenHeight,
                getResources().getInteger(DimenIds.list_font_size), true);
        listTitleHeight = DimensionTextUtility.scaleValue(screenWidth,
                screenHeight,
                getResources().getInteger(DimenIds.list_title_height), true);
        listTwoLineFontSize = DimensionTextUtility.scaleValue(screenWidth,
                screenHeight,
                getResources()
                        .getInteger(DimenIds.list_two_line_font_size), true);
        listDataHeight = DimensionTextUtility.scaleValue(screenWidth,
                screenHeight,
                getResources().getInteger(DimenIds.list_data_height2), true);
        alertPicSize = DimensionTextUtility.scaleValue(screenWidth,
                screenHeight,
                getResources().getInteger(DimenIds.list_Alert_Pic_size), true);
        this.props = ConfigLoader.loadMessageProperties(activity);
        this.configProps = ConfigLoader.loadConfigProperties(activity);

        if (savedInstanceState == null) {
            positionTwBundle = new Bundle();
            positionBundle = new Bundle();
            customItemData = new Bundle();
            columnKeys = StockItemUtils.loadColumnsForMode(activity, 0);
            if (config.getBoolean("Custom", false)) {
                soundData = new ArrayList<STKItem>();
                customListHelper = new StockVoicePlayer(activity);
            }
            scrollYPos = 0;
            scrollYTop = 0;
            leftMenuOpen = false;
            pullDownEnabled = false;
            totalCount = pageCount = totalPage = 0;
            String listCount;
            try {
                listCount = configProps.getProperty("ListCount");
            } catch (Exception e) {
                listCount = (String) configProps.get("ListCount");
            }
            // ListCount must be an integer string. It is the page size used both for request
            // offsets and for deciding whether paging buttons appear.
            pageLength = Integer.parseInt(listCount);
            startIndex = 0;
            usQuote = config.getBoolean("isUSQuote");

            cnQuote = config.getBoolean("isCNQuote");
            hkQuote = config.getBoolean("isHKQuote");
            overSea = config.getBoolean("isOverSea");
        } else {
            // The voice player is not saved in the bundle, so it is created again when the
            // fragment is rebuilt in Custom mode.
            if (config.getBoolean("Custom", false) && customListHelper == null)
                customListHelper = new StockVoicePlayer(activity);
            // On restore, every key read here must match a key written in onSaveInstanceState.
            soundData = savedInstanceState.getParcelableArrayList("SoundData");
            columnKeys = savedInstanceState.getStringArray("ColumnName");
            positionTwBundle = savedInstanceState.getBundle("PositionTW");
            positionBundle = savedInstanceState.getBundle("Position");
            customItemData = savedInstanceState.getBundle("mCustomItemData");
            scrollYPos = savedInstanceState.getInt("scrollYPos");
            scrollYTop = savedInstanceState.getInt("scrollYTop");
            leftMenuOpen = savedInstanceState.getBoolean("isTouchName");
            pullDownEnabled = savedInstanceState.getBoolean("enablePullDown");
            totalCount = savedInstanceState.getInt("total");
            pageCount = savedInstanceState.getInt("count");
            pageLength = savedInstanceState.getInt("len");
            startIndex = savedInstanceState.getInt("startIndex");
            totalPage = savedInstanceState.getInt("totalPage");
            usQuote = savedInstanceState.getBoolean("isUSQuote");

            cnQuote = savedInstanceState.getBoolean("isCNQuote");
            hkQuote = savedInstanceState.getBoolean("isHKQuote");
            overSea = savedInstanceState.getBoolean("isOverSea");
            myStocks = savedInstanceState.getString("MyStocks");
        }
        loading = false;
        pendingRequest = false;
        suspended = false;

        // Pull-down limits scale with screen height. At 1920 px the maximum pull is 128 px, and
        // the header text changes once the pull passes 80 px.
        maxPullDown = (int) (screenHeight / 15);
        changeTextDistance = (int) (screenHeight / 24);
        // Index of the first key on the last page. With 9 keys this is 6.
        lastColumnStart = columnKeys.length - columnsPerPage;
        // A 48 dp box divided by 3. At density 3.0 that is 144/3 = 48 px for each sort arrow.
        arrowSize = (int) DimensionTextUtility.scaleDp(activity, 48) / 3;
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        descriptionTagEnabled = prefs.getBoolean2("StockDescriptionTagSetting", false);
        if (activity instanceof TradeMainActivity) {
            TradeSessionProvider tradeProvider = (TradeSessionProvider) activity;
            tradeCallback = tradeProvider.createStockParams(this);
        }
        // Quote market priority is HK, then CN, then US, then OSF, with TW as the fallback. In
        // Custom mode telegramMarket stays null, and unsubscribeQuotes relies on that to clear
        // push per code instead.
        if (!config.getBoolean("Custom", false)) {
            telegramMarket = PublishTelegram.MarketName.TW;
            if (hkQuote) {
                telegramMarket = PublishTelegram.MarketName.HK;
            } else if (cnQuote) {
                telegramMarket = PublishTelegram.MarketName.CN;
            } else if (usQuote) {
                telegramMarket = PublishTelegram.MarketName.US;
            } else if (overSea) {
                telegramMarket = PublishTelegram.MarketName.OSF;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("ColumnName", columnKeys);
        outState.putBundle("PositionTW", positionTwBundle);
        outState.putBundle("mCustomItemData", customItemData);
        outState.putBundle("Position", positionBundle);
        // soundData is written as Serializable but read back with getParcelableArrayList. Both
        // calls must agree on the same ArrayList of STKItem.
        outState.putSerializable("SoundData", soundData);
        outState.putInt("scrollYPos", scrollYPos);
        outState.putInt("scrollYTop", scrollYTop);
        outState.putBoolean("isTouchName", leftMenuOpen);
        outState.putBoolean("enablePullDown", pullDownEnabled);
        outState.putInt("titleTapCount", titleTapCount);
        outState.putString("titleTag", titleSortTag);
        outState.putInt("total", totalCount);
        outState.putInt("count", pageCount);
        outState.putInt("len", pageLength);
        outState.putInt("startIndex", startIndex);
        outState.putInt("totalPage", totalPage);
        outState.putBoolean("isUSQuote", usQuote);
        outState.putBoolean("isCNQuote", cnQuote);
        outState.putBoolean("isHKQuote", hkQuote);
        outState.putBoolean("isOverSea", overSea);
        outState.putString("MyStocks", myStocks);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Column 2 of each subscription row is a flag. Setting it to "NO" marks the market as no
        // longer subscribed for this fragment.
        if (subscriptions != null)
            for (int mkt = 0; mkt < subscriptions.length; mkt++)
                subscriptions[mkt][2] = "NO";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        host.setEnabled(false);
        pausedByChild = false;
        if (config.getBoolean("Custom")) {
            AppState.isSoundSettingChanged = false;
            if (customListHelper != null) {
                customListHelper.stop();
                customListHelper.setItems(null);
            }
            if (soundData != null)
                soundData.clear();
        }
        SharedState.bundle.putBoolean("IS_CUSTOM", false);
        // Push is cleared and all four handlers are emptied so that no queued quote or push
        // message reaches views that have just been destroyed.
        unsubscribeQuotes();
        NetworkManager.getInstance().removePushListener(dataListener);
        resultHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        quoteHandler.removeCallbacksAndMessages(null);
        pushHandler.removeCallbacksAndMessages(null);

        resetFlag = true;
        stopFlag = true;
        if (subscriptions != null)
            for (int mkt = 0; mkt < subscriptions.length; mkt++)
                subscriptions[mkt][2] = "NO";
        leftMenuOpen = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        // Group names come as one string separated by "@". Each entry can hold
        // "name<groupId>:<url-encoded title>", which the title code below uses.
        columnNames = CustomStockUtility.getCachedData(activity).getData(false).split("@");
        host.setEnabled(true);
        // The screen is split into columnsPerPage+1 equal columns: one for the name and three for
        // data. At a width of 1080 this gives columnWidth 270, menuOffset 810, twoColumns 540,
        // threeColumns 810 and nameBoxWidth 202.
        columnWidth = (int) (screenWidth / (columnsPerPage + 1));
        menuOffset = (int) (screenWidth * (columnsPerPage) / (columnsPerPage + 1));
        twoColumns = columnWidth * 2;
        bubbleWidth = columnWidth - (int) sizeSmall;
        bubbleHeight = (int) (listDataHeight - sizeMicro);
        threeColumns = columnWidth * columnsPerPage;
        nameBoxWidth = columnWidth * columnsPerPage / 4;
        dataBarHeight = (int) listDataHeight * columnsPerPage / 4;
        rootView = inflater.inflate(
                LayoutIds.fragment_finance_list_manager_viewpager_v3,
                container, false);
        rootView.findViewById(ViewIds.finance_list_manager_main_layout)
                .getLayoutParams().width = (int) screenWidth;
        rootView.setBackgroundColor(Color.BLACK);
        headerLayout = (LinearLayout) rootView
                .findViewById(ViewIds.finance_list_manager_header);
        headerLayout.getLayoutParams().height = (int) (screenHeight / 8);
        headerLayout.getLayoutParams().width = columnWidth * (columnsPerPage + 1);
        ProgressBar progressBar = (ProgressBar) headerLayout
                .findViewById(ViewIds.finance_list_maamger_header_progressbar);
        LinearLayout.LayoutParams progressBarParams = (android.widget.LinearLayout.LayoutParams) progressBar
                .getLayoutParams();
        progressBarParams.width = columnWidth / 4;
        progressBarParams.height = columnWidth / 4;
        progressBar.setLayoutParams(progressBarParams);
        DimensionTextUtility.setFittedText(
                (TextView) headerLayout
                        .findViewById(ViewIds.finance_list_maamger_header_text),
                getProps(activity).getProperty(
                        "PULL_REFRESH_HEADER_PULL_TO_UPDATE", "下拉可刷新"),
                columnWidth * (columnsPerPage - 1),
                DimensionTextUtility.scaleDp(activity, 14));
        initViewPager(inflater, container);
        if (config.getBoolean("Custom", false)) {
            SharedState.bundle.putBoolean("IS_CUSTOM", true);
            reloadList(0);
            customNameBundle = CustomListManager.buildNameBundle(activity,
                    CustomListType.ALL);
            ArrayList<String> groupIds = CustomListManager
                    .getListCodes(activity, CustomListType.ALL);
            customCodes = new String[groupIds.size()];
            groupIds.toArray(customCodes);
            if (customListHelper != null)
                customListHelper.start();
            customNames = new String[customCodes.length];
            for (int i = 0; i < customNames.length; i++)
                customNames[i] = customNameBundle.getString(customCodes[i]);
        } else {
            if (stockItems == null)
                stockItems = new ArrayList<STKItem>();
            if (stockItems.size() > 0)
                stockItems.clear();
            if (config.containsKey("MarketType")) {
                try {
                    marketType = config.getString("MarketType");
                } catch (Exception e) {
                    marketType = (String) config.get("MarketType");
                }
            }
            // Only market type "0501" can show the cross-exchange button, and only when
            // CROSS_EXCHANGE_DEFAULT_SWITCH parses as true. A missing property counts as false.
            if ("0501".equals(marketType)) {
                crossExchangeMarket = true;
            }
            String enabled;
            try {
                enabled = (String) configProps
                        .get("CROSS_EXCHANGE_DEFAULT_SWITCH");
            } catch (Exception ex) {
                enabled = configProps.getProperty(
                        "CROSS_EXCHANGE_DEFAULT_SWITCH", "false");
            }
            if (enabled == null) {
                crossExchangeEnabled = false;
            } else
                crossExchangeEnabled = Boolean.parseBoolean(enabled);
            host.refreshContent();
        }

        // Boolean.parseBoolean does not throw, and it returns false for null or any text other
        // than "true", so a missing setting turns name flashing off.
        String enabled = SqliteCacheUtility
                .getString(activity, "FlashingItemNameSetting");
        try {
            flashingItemName = Boolean.parseBoolean(enabled);
        } catch (Exception ex) {
            flashingItemName = false;
        }

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);

        if (config.getBoolean("Custom", false)) {
            View actionRight;
            TextView titleLabel;
            if (AppState.showMode == 3) {
                // style: normal
                actionBarView = inflater
                        .inflate(LayoutIds.actionbar_normal_v3, container,
                                false);
                titleLabel = (TextView) actionBarView
                        .findViewWithTag("Text");
                actionRight = actionBarView
                        .findViewWithTag("BtnRight");
            } else {
                actionBarView = inflater.inflate(
                        LayoutIds.actionbar_finance_list_manager_v1, container,
                        false);
                titleLabel = (TextView) actionBarView
                        .findViewById(ViewIds.actionbar_title);
                actionRight = actionBarView
                        .findViewById(ViewIds.actionbar_right);
            }

            if (searchMode) {
                titleLabel.setText(TradeRegistry.settings
                        .getSetting("BACK_LIST_TITLE"));
                if (AppState.showMode == 3) {
                    actionRight.setVisibility(View.GONE);
                } else
                    actionRight.setVisibility(View.INVISIBLE);
            } else if (CustomStockUtility.shouldEditGroupName(activity)) {
                for (int i = 0; i < columnNames.length; i++) {
                    int position;
                    // An entry matches when it contains "name" + groupId + ":". The text after the
                    // first colon is URL-decoded as UTF-8 and used as the title. If decoding
                    // fails, the title keeps the name from customNameBundle. When several entries
                    // match, the last one wins.
                    if (columnNames[i].indexOf("name"
                            + groupId + ":") != -1) {
                        position = columnNames[i].indexOf(":");
                        titleText = customNameBundle
                                .getString(groupId);
                        try {
                            titleText = URLDecoder.decode(columnNames[i]
                                    .substring(position + 1,
                                            columnNames[i].length()),
                                    "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                titleLabel.setText(titleText);
            } else {
                titleLabel.setText(customNameBundle
                        .getString(groupId));
            }
            Drawable rightDraw = activity.getResources().getDrawable(
                    DrawableRes.ic_link);
            if (rightDraw != null) {
                rightDraw.setBounds(0, 0,
                        (int) DimensionTextUtility.scaleDp(activity, 25),
                        (int) DimensionTextUtility.scaleDp(activity, 25));
                titleLabel
                        .setCompoundDrawablePadding((int) DimensionTextUtility
                                .scaleDp(activity, 5));
                titleLabel.setCompoundDrawables(null, null, rightDraw,
                        null);
            }
            if (AppState.showMode == 3) {
                ((Button) actionRight).setText(props.getProperty(
                        "FINANCE_LIST_MANAGER_EDIT", ""));
            } else {
                ((DratetoActionBarButton) actionRight).setText(props
                        .getProperty("FINANCE_LIST_MANAGER_EDIT", ""));
            }
            actionRight.setOnClickListener(new EditClickListener(this));
            titleLabel.setOnClickListener(new GroupMenuClickListener(this, titleLabel,
                    actionRight));
        } else {
            View zoomRight;
            if (crossExchangeMarket && crossExchangeEnabled) {
                actionBarView = inflater
                        .inflate(LayoutIds.actionbar_style_simple,
                                container, false);
                zoomRight = actionBarView
                        .findViewById(ViewIds.actionbar_right);
                zoomRight.setVisibility(View.VISIBLE);
                ((DratetoActionBarButton) zoomRight).setText(getProps(activity)
                        .getProperty("CrossExchangeFragment", "交叉匯率"));
                zoomRight
                        .setOnClickListener(new CrossExchangeClickListener(this));

            } else {
                actionBarView = inflater
                        .inflate(LayoutIds.actionbar_style_zoom,
                                container, false);
                actionBarView.findViewById(ViewIds.actionbar_zoom_left)
                        .setVisibility(View.INVISIBLE);
                actionBarView.findViewById(ViewIds.actionbar_zoom_right)
                        .setVisibility(View.INVISIBLE);
            }
            DratetoTextView title = (DratetoTextView) actionBarView
                    .findViewById(ViewIds.actionbar_title);
            title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            title.setGravity(Gravity.CENTER);
            title.setText(config.getString("FunctionName"));
        }

        DratetoActionBarButton leftButton = (DratetoActionBarButton) actionBarView
                .findViewById(ViewIds.actionbar_left);
        leftButton.setText(getProps(activity).getProperty("BACK", "返回"));
        leftButton.setOnClickListener(new BackClickListener2(this));

        getActionBar().setCustomView(actionBarView);

        // Starts with no sort: clears all header arrows and resets the tap count and sort tag.
        sortByColumn(null);

        return rootView;
    }

    protected void initViewPager(LayoutInflater inflater, ViewGroup container) {
        viewPager = (DratetoViewPagerFinance) rootView
                .findViewById(ViewIds.viewpager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.setColumnNameWidth(columnWidth);
        viewPager.setLeftMenuListener(new NoOpListener(this));
        // dot layout.
        LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dotParam.height = (int) listTitleHeight / 4;
        dotParam.width = (int) listTitleHeight / 4;
        dotParam.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 8);
        dotLayout = (LinearLayout) rootView.findViewById(ViewIds.dot_layout);
        pageViews = new ArrayList<View>();
        // Integer division means any keys beyond a multiple of columnsPerPage get no page. With 10
        // keys there are 3 pages, and key 9 is never shown. The dot and the page share id i, which
        // matches the index used for currentPage.
        int count = columnKeys.length / columnsPerPage;
        for (int i = 0; i < count; i++) {
            ImageView dotImage = new ImageView(activity);
            dotImage.setLayoutParams(dotParam);
            dotImage.setId(i);
            if (i == currentPage)
                dotImage.setImageResource(DrawableRes.ic_dot_white);
            else
                dotImage.setImageResource(DrawableRes.ic_dot_gray);
            dotLayout.addView(dotImage);
            View v = createPageView(inflater, container,
                    threeColumns, (int) listTitleHeight / 3);
            v.setId(i);
            setupPageTitle(i, v, twoColumns);
            pageViews.add(v);
        }
        pagerAdapter = new PageAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * One adapter is created per page, each bound to its own page index. Every group is expanded
     * right after binding so child rows show without a tap.
     */
    final void bindListAdapters() {
        int count = pageViews.size();
        itemAdapters = new ArrayList<StockListAdapter>();
        for (int i = 0; i < count; i++) {
            StockListAdapter adapter = new StockListAdapter(this);
            adapter.setPageIndex(i);
            adapter.setCallback(this);
            itemAdapters.add(adapter);
            ((FinanceListExpanableListView) (pageViews.get(i))
                    .findViewById(ViewIds.expanablelistview))
                    .setAdapter(adapter);
            if (pageViews.get(i).findViewById(ViewIds.expanablelistview) != null
                    && adapter != null) {
                for (int grppos = 0; grppos < adapter.getGroupCount(); grppos++) {
                    ((FinanceListExpanableListView) (pageViews.get(i))
                            .findViewById(ViewIds.expanablelistview))
                            .expandGroup(grppos);
                }
            }
        }
    }

    private void showZoomButtons() {
        // Paging buttons exist only on the zoom action bar, which is used outside Custom mode when
        // the cross-exchange button is not shown. The same test guards hideZoomButtons.
        if ((!crossExchangeMarket || (crossExchangeMarket && !crossExchangeEnabled))
                && !config.getBoolean("Custom")) {
            zoomLeftView = actionBarView.findViewById(ViewIds.actionbar_zoom_left);
            zoomRightView = actionBarView.findViewById(ViewIds.actionbar_zoom_right);
            zoomLeftView.setVisibility(View.VISIBLE);
            zoomRightView.setVisibility(View.VISIBLE);
            ((DratetoActionBarButton) zoomRightView).setText(activity
                    .getResources().getString(StringIds.BtnPageDown));
            ((DratetoActionBarButton) zoomLeftView).setText(activity
                    .getResources().getString(StringIds.BtnPageUp));
            zoomLeftView.setOnClickListener(new ResetClickListener(this));
            zoomRightView.setOnClickListener(new NextClickListener2(this));

            // Both buttons start disabled. updateZoomButtons enables them from startIndex after
            // the data arrives.
            zoomLeftView.setEnabled(false);
            zoomRightView.setEnabled(false);
        }
    }

    private void hideZoomButtons() {
        if ((!crossExchangeMarket || (crossExchangeMarket && !crossExchangeEnabled))
                && !config.getBoolean("Custom")) {
            actionBarView.findViewById(ViewIds.actionbar_zoom_left)
                    .setVisibility(View.INVISIBLE);
            actionBarView.findViewById(ViewIds.actionbar_zoom_right)
                    .setVisibility(View.INVISIBLE);
        }
    }

    final void updateItemArrows() {
        RowViewHolder rowHolder;
        int grppos = 0;
        for (grppos = 0; grppos < itemAdapters.get(currentPage).getGroupCount(); grppos++) {
            STKItem item = (STKItem) itemAdapters.get(currentPage).getGroup(grppos);
            if (item.category2 != null) {
                FinanceListExpanableListView list = (FinanceListExpanableListView) (pageViews
                        .get(currentPage).findViewById(ViewIds.expanablelistview));
                View row = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(grppos))
                        - list.getFirstVisiblePosition());
                if (row == null) {
                    continue;
                }
                rowHolder = (RowViewHolder) row.getTag();
                // While the left menu is open, the category2 text is hidden. It is shown again
                // once the menu closes.
                if (leftMenuOpen) {
                    rowHolder.errorView.setVisibility(View.GONE);
                    continue;
                }
                rowHolder.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected View createPageView(LayoutInflater inflater,
                                   ViewGroup container, int dataWidth, int arrowWidth) {
        View layout = inflater.inflate(
                LayoutIds.view_finance_list_manager_viewpager,
                container, false);
        // One ScrollerCompat is shared by the title rows of all pages, so a menu scroll started in
        // onKey moves them together.
        if (scroller == null)
            scroller = ScrollerCompat.create(activity);
        FinanceRowLayout mainrow = (FinanceRowLayout) layout
                .findViewById(ViewIds.finance_list_manager_main_title);
        mainrow.setScroller(scroller);
        mainrow.setIsTitle(true);
        mainrow.applyRowStyle();
        // Title row width is columnWidth*2 + twoColumns + threeColumns. At a screen width of 1080
        // that is 540+540+810 = 1890 px, wider than the screen, so the row can scroll
        // horizontally.
        mainrow.getLayoutParams().width = columnWidth
                * (columnsPerPage - 1)
                + twoColumns + threeColumns;
        ((LinearLayout.LayoutParams) layout
                .findViewById(ViewIds.title_column_name_layout).getLayoutParams()).width = columnWidth;
        ImageView titleArrowView = (ImageView) layout
                .findViewById(ViewIds.title_column_description_arrow);
        titleArrowView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams titleArrowParams = (android.widget.RelativeLayout.LayoutParams) titleArrowView
                .getLayoutParams();
        titleArrowParams.width = arrowWidth;
        titleArrowParams.height = arrowWidth;
        TextView descriptionLabel = (TextView) layout
                .findViewById(ViewIds.title_column_description);
        descriptionLabel.setOnClickListener(new CloseMenuClickListener(this, titleArrowView, layout));

        ImageView nameArrowView = (ImageView) layout
                .findViewById(ViewIds.title_column_name_arrow);
        TextView titleNameView = (TextView) layout
                .findViewById(ViewIds.title_column_name);
        nameArrowView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams nameArrowParams = (android.widget.RelativeLayout.LayoutParams) nameArrowView
                .getLayoutParams();
        nameArrowParams.width = arrowWidth;
        nameArrowParams.height = arrowWidth;
        titleNameView.setOnClickListener(new ToggleMenuClickListener(this, titleArrowView, layout));

        titleArrowView.setVisibility(View.GONE);
        nameArrowView.setVisibility(View.VISIBLE);

        FinanceDataLayout dataLayout = (FinanceDataLayout) layout
                .findViewById(ViewIds.title_column_data);
        dataLayout.getLayoutParams().width = dataWidth;
        dataLayout.setIsTitle(true);
        dataLayout.updateHeight();
        FinanceListExpanableListView listView = (FinanceListExpanableListView) layout
                .findViewById(ViewIds.expanablelistview);
        listView.setPullDownHeaderLayoutParams((RelativeLayout.LayoutParams) headerLayout.getLayoutParams());
        listView.setColumnNameWidth(columnWidth);
        listView.initialize(activity, new ListPullCallback(this, titleArrowView, nameArrowView, listView));
        listView.setMaxPullDownDistance(maxPullDown);
        listView.setPullDownEnable(pullDownEnabled);
        listView.setOnScrollListener(new ListScrollStateListener(this, listView));
        listView.setGroupIndicator(null);
        listView.setCacheColorHint(0x00000000);
        listView.setOnGroupExpandListener(null);
        return layout;
    }

    protected void refreshRows() {
        FinanceListExpanableListView fList = (FinanceListExpanableListView) (pageViews
                .get(currentPage).findViewById(ViewIds.expanablelistview));
        // From API 17 the list is redrawn through a Runnable posted to the UI thread. On older
        // versions each visible row layout is invalidated directly.
        if (DeviceInfo.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.runOnUiThread(new InvalidateListRunnable(this, fList));
        } else {
            for (int i = 0; i < fList.getChildCount(); i++) {
                fList.getChildAt(i)
                        .findViewById(ViewIds.finance_list_item_row_layout)
                        .postInvalidate();
            }
        }
    }

    protected void updateHeaderText(String text) {
        RelativeLayout.LayoutParams listParams = (android.widget.RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // Three bands of pull distance: past changeTextDistance, between 0 and that distance, and
        // 0 or less. At 0 or less the header is hidden and its text cleared. The spinner is hidden
        // in every band.
        if (listParams.bottomMargin > changeTextDistance) {
            headerLayout.setVisibility(View.VISIBLE);
            headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar).setVisibility(View.GONE);
            ((TextView) headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(text);
        } else if (listParams.bottomMargin <= 0) {
            headerLayout.setVisibility(View.GONE);
            headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar).setVisibility(View.GONE);
            ((TextView) headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText("");
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar).setVisibility(View.GONE);
            ((TextView) headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ToolbarManager.getInstance().setEnabled(true);
        requestQuotes();
        if (SessionState.isLoggedIn() && config.getBoolean("Custom", false))
            setupTipsView();
    }

    /**
     * Three paths. Search results query the codes in myStocks. Custom mode without a search
     * subscribes per market. Market mode requests one page at offset startIndex*pageLength; with
     * startIndex 2 and pageLength 50 the offset is 100.
     */
    final void requestQuotes() {
        if (config.getBoolean("Custom", false)) {
            if (myStocks != null) {
                // A search result that is empty or exactly two double-quote characters counts as
                // no stocks. Counts are zeroed, an empty original list is kept, and message 0 is
                // posted without any network query.
                if (myStocks.length() > 0 && !myStocks.equals("\"\"")) {
                    PublishTelegram telegram = PublishTelegram.getInstance();
                    String query = TelegramRequestBuilder.getInstance().buildStockQuery(myStocks,
                            null);
                    telegram.query("S", query, responseHandler);
                } else {
                    totalCount = 0;
                    pageCount = 0;
                    totalPage = 0;
                    filteredItems = null;
                    originalItems = new ArrayList<STKItem>();
                    host.clearData();
                    mainHandler.sendEmptyMessage(0);
                }
            } else
                subscribeQuotes(true);
        } else {
            if (marketType != null) {
                int result;
                host.refreshContent();
                PublishTelegram ptTelegram = PublishTelegram.getInstance();
                String marketCode = ptTelegram.getMarketCode(
                        telegramMarket, true);
                String query = TelegramRequestBuilder.getInstance().buildRangeQuery(marketType,
                        startIndex * pageLength, pageLength);
                result = ptTelegram.query(marketCode, query, responseHandler);
                // A negative query result is an error code. It is shown as a toast and the
                // progress indicator is dismissed, because no response will arrive to dismiss it.
                if (result < 0) {
                    ToastUtility.showToast(activity, getResString(result));
                    host.clearData();
                }
            }
        }
    }

    void reloadList(int refreshType) {
        // The active custom group id is stored per product and per unique id under
        // "GID_<prodId>_<uniqueId>".
        groupId = SqliteCacheUtility.getString(activity, "GID_"
                + AppState.prodId + "_" + AppState.uniqueId);
        Bundle codeBundle = CustomStockUtility.toBundle(activity);
        if (codeBundle != null) {
            // An existing item map is reused only when no codes are loaded yet; otherwise a new
            // Bundle replaces it. positionBundle is always emptied before it is refilled.
            if (stockCodes == null && customItemData != null) {
                customItemData.clear();
            } else
                customItemData = new Bundle();
            if (positionBundle != null) {
                positionBundle.clear();
            } else
                positionBundle = new Bundle();
            stockCodes = codeBundle.getStringArray(groupId);
            // stockCodesBackup refers to the same array as stockCodes, not to a copy.
            stockCodesBackup = stockCodes;
            rebuildItemMaps(stockCodes);
            // refreshType 0 only rebuilds the maps. Type 1 resubscribes, dismisses progressDialog
            // and resets sorting, so progressDialog must be non-null. Type 2 resubscribes and
            // redraws every page's adapter.
            switch (refreshType) {

                case 1:
                    subscribeQuotes(false);
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    sortByColumn(null);
                    break;
                case 2:
                    subscribeQuotes(false);
                    for (int i = 0; i < pageViews.size(); i++)
                        itemAdapters.get(i).notifyDataSetChanged();
                    break;
            }
        } else {
            stockCodes = null;
            stockCodesBackup = null;
            rebuildItemMaps(stockCodes);
        }
    }

    /**
     * Rebuild customItemData and positionBundle, update pullDown setting.
     *
     * @param codes stock codes to register
     */
    private void rebuildItemMaps(String[] codes) {
        if (codes != null) {
            for (int i = 0; i < codes.length; i++) {
                STKItem item = new STKItem();
                item.code = codes[i];
                // Pull-down is switched on by the first special item and is never switched off
                // here. For duplicate codes the later index overwrites the earlier one in both
                // bundles.
                if (!pullDownEnabled
                        && AppState.isSpecialItem(item)) {
                    pullDownEnabled = true;
                }
                customItemData.putParcelable(codes[i], item);
                positionBundle.putInt(codes[i], i);
            } // End of for loop.

            if ((FinanceListExpanableListView) (pageViews.get(currentPage)
                    .findViewById(ViewIds.expanablelistview)) != null) {
                int count = pageViews.size();
                for (int i = 0; i < count; i++)
                    ((FinanceListExpanableListView) (pageViews.get(i)
                            .findViewById(ViewIds.expanablelistview)))
                            .setPullDownEnable(pullDownEnabled);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When pausedByChild is set, the toolbar stays enabled across this pause.
        if (!pausedByChild)
            ToolbarManager.getInstance().setEnabled(false);
    }

    protected void subscribeQuotes(boolean initial) {
        if (stockCodes != null) {
            PublishTelegram telegram = PublishTelegram.getInstance();
            // Each subscription row holds a market key in column 0, comma-joined codes in column 1
            // and a flag in column 2. Markets with no codes are skipped.
            subscriptions = telegram.groupByMarketKey(stockCodes, true);
            subscribed = true;
            int rval = 0;
            for (int mkt = 0; mkt < subscriptions.length; mkt++) {
                if (subscriptions[mkt][1].length() > 0) {
                    String marketCode = telegram.resolveMarketCode(
                            subscriptions[mkt][0], true);
                    String query = TelegramRequestBuilder.getInstance().buildStockQuery(
                            subscriptions[mkt][1], null);
                    rval = telegram
                            .query(marketCode, query, new TabQueryCallback(this, mkt));
                }
            }
            // rval keeps the result of the last query sent, and only that value is checked for an
            // error toast.
            if (rval < 0) {
                ToastUtility.showToast(activity, getResString(rval));
                host.clearData();
            }
        } else
            host.clearData();
    }

    protected void setupPageTitle(int viewId, View v, int dataWidth) {
        TextView titleTextView = (TextView) v
                .findViewById(ViewIds.title_column_name);
        FinanceDataLayout dataLayout = (FinanceDataLayout) v
                .findViewById(ViewIds.title_column_data);
        RelativeLayout.LayoutParams packageParm = (android.widget.RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
        packageParm.width = columnWidth;
        titleTextView.setLayoutParams(packageParm);
        DimensionTextUtility.setFittedTextColor(
                titleTextView,
                props.getProperty("STKITEM_PRODUCT", ""),
                columnWidth, listFontSize, Color.WHITE);
        ((LinearLayout.LayoutParams) v.findViewById(ViewIds.title_column_description_layout)
                .getLayoutParams()).width = dataWidth;
        TextView titletdescriptionTextView = (TextView) v
                .findViewById(ViewIds.title_column_description);
        titletdescriptionTextView.setText(props.getProperty(
                "DESCRIPTION", ""));
        titletdescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                listFontSize);
        ((LinearLayout.LayoutParams) v.findViewById(ViewIds.title_column_code)
                .getLayoutParams()).width = columnWidth;
        TextView titletcodeTextView = (TextView) v
                .findViewById(ViewIds.title_column_code);
        titletcodeTextView.setText(props.getProperty("STKITEM_CODE",
                ""));
        titletcodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                listFontSize);

        TextView valueView;
        int rowHeight = dataLayout.getLayoutParams().height;
        final int fixedHeight = rowHeight;
        // Page viewId owns the column keys viewId*3 up to viewId*3+2; page 2, for example, shows
        // keys 6, 7 and 8. The literal 3 must stay equal to columnsPerPage and to the page count
        // calculation in initViewPager.
        int startKey = viewId * 3;
        int endKey = startKey + 3;
        for (int i = startKey; i < endKey; i++) {
            valueView = new TextView(activity);
            valueView.setTextColor(Color.WHITE);
            valueView.setGravity(Gravity.CENTER);
            DimensionTextUtility.setFittedText(valueView, props.getProperty(columnKeys[i], ""), columnWidth, listFontSize);
            // The column key is the tag that sortByColumn later uses with findViewWithTag to find
            // this header cell and set its arrow.
            valueView.setTag(columnKeys[i]);
            valueView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, fixedHeight));
            valueView.setCompoundDrawables(null, null, null, null);
            valueView.setOnClickListener(new RefreshClickListener3(this));
            dataLayout.addView(valueView);
        }
        // With the left menu closed, the title row is scrolled by menuOffset. onKey scrolls back
        // by the same distance when the menu is closed with the back key.
        v.findViewById(ViewIds.finance_list_manager_main_title)
                .scrollTo((leftMenuOpen ? 0 : menuOffset), 0);
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    final void updateActionBarState() {
        if (actionBarView.findViewById(ViewIds.actionbar_right) != null)
            actionBarView.findViewById(ViewIds.actionbar_right).setEnabled(true);
        // Paging buttons appear only when the market has more items than one page holds. For
        // example, 120 items with a page length of 50 shows them.
        if (totalCount > pageLength) {
            showZoomButtons();
            updateZoomButtons();
        } else {
            hideZoomButtons();
        }
    }

    private void updateZoomButtons() {
        // On the first page, Previous is off. On the last page, startIndex equals totalPage-1 and
        // Next is off. When there is a single page, the first branch applies.
        if (startIndex == 0) {
            zoomLeftView.setEnabled(false);
            zoomRightView.setEnabled(true);
        } else if (startIndex == (totalPage - 1)) {
            zoomLeftView.setEnabled(true);
            zoomRightView.setEnabled(false);
        } else {
            zoomLeftView.setEnabled(true);
            zoomRightView.setEnabled(true);
        }
    }

    void refreshItemRow(int grppos, STKItem item, int viewId) {
        try {
            // Translates the group index into a flat list position so the row can be found among
            // the views on screen. Only rows inside the visible window are updated. The cached
            // item is still merged for off-screen rows, so the row shows current data when it is
            // next bound.
            int position = ((FinanceListExpanableListView) (pageViews.get(viewId)
                    .findViewById(ViewIds.expanablelistview)))
                    .getFlatListPosition(ExpandableListView
                            .getPackedPositionForGroup(grppos));
            if (AppState.isSoundSettingChanged) {
                if (MessageRecordUtil.hasRecordFlag(activity, groupId,
                        item.code))
                    item.hasOptions = true;
            }
            // Copies the incoming fields into the STKItem stored under this code. All later reads
            // in this method go through customItemData, not through the item parameter.
            StockItemUtils.mergeItem((STKItem) customItemData
                    .getParcelable(stockCodes[grppos]), item);

            if (position >= ((FinanceListExpanableListView) (pageViews
                    .get(viewId).findViewById(ViewIds.expanablelistview)))
                    .getFirstVisiblePosition()) {
                if (position < ((FinanceListExpanableListView) (pageViews
                        .get(viewId).findViewById(ViewIds.expanablelistview)))
                        .getChildCount()
                        + ((FinanceListExpanableListView) (pageViews.get(viewId)
                        .findViewById(ViewIds.expanablelistview)))
                        .getFirstVisiblePosition()) {

                    // The child index is relative to the first visible position. For example, if
                    // the first visible position is 5 and the flat position is 7, the row is child
                    // 2.
                    int modifyPosition = position - ((FinanceListExpanableListView) (pageViews.get(viewId)
                            .findViewById(ViewIds.expanablelistview)))
                            .getFirstVisiblePosition();

                    // Get ViewHolder.
                    RowViewHolder rowHolder = (RowViewHolder) (((FinanceListExpanableListView) (pageViews.get(viewId)
                            .findViewById(ViewIds.expanablelistview)))
                            .getChildAt(modifyPosition).getTag());

                    STKItem holderItem = (STKItem) customItemData
                            .getParcelable(stockCodes[grppos]);

                    // Product status text.
                    if (((Integer) (rowHolder.descriptionView.getTag())).intValue() == grppos) {
                        if (holderItem.productStatus != null) {
                            long stateValueLong = 0;
                            try {
                                stateValueLong = Long
                                        .parseLong(holderItem.productStatus);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // productStatus is parsed as a decimal long and tested bit by bit. Bit
                            // 0x80 picks one of two sell-status messages, and bit 0x200 chooses
                            // which one. Bit 0x8 is checked only when 0x80 is clear. If parsing
                            // fails the value stays 0, so no status text is written and the row
                            // keeps its existing title.
                            if ((stateValueLong & 0x0000080L) > 0) {
                                String status;
                                if ((stateValueLong & 0x0000200L) > 0) {
                                    status = getProps(activity)
                                            .getProperty("CAN_REALTIME_SELL");
                                } else {
                                    status = getProps(activity)
                                            .getProperty("CAN_FIRST_SELL");
                                }
                                rowHolder.descriptionView.setText(status);
                                rowHolder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                        listTwoLineFontSize);
                                rowHolder.descriptionView.postInvalidate();
                            } else if ((stateValueLong & 0x0000008L) > 0) {
                                rowHolder.descriptionView.setText(getProps(activity)
                                        .getProperty("DELAY_CLOSE"));
                                rowHolder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                        listTwoLineFontSize);
                                rowHolder.descriptionView.postInvalidate();
                            }
                        }
                    }

                    if (((Integer) (rowHolder.nameView.getTag())).intValue() == grppos
                            && ((Integer) (rowHolder.nameSubView1.getTag())).intValue() == grppos
                            && ((Integer) (rowHolder.nameSubView2.getTag())).intValue() == grppos) {
                        rowHolder.nameView.setSTKItem(holderItem);
                        rowHolder.nameView.postInvalidate();
                    }

                    if (((Integer) (rowHolder.inOutBar.getTag())).intValue() == grppos)
                        StockStatusViews.updateInOutBar(activity, rowHolder.inOutBar, holderItem);

                    if (AppState.isNotifyEnabled) {
                        if (((Integer) (rowHolder.kBar.getTag())).intValue() == grppos)
                            StockStatusViews.updateStatusLayout(activity, holderItem,
                                    rowHolder.kBar, rowHolder.statusLayout, rowHolder.nameView,
                                    rowHolder.nameSubView1, rowHolder.nameSubView1,
                                    rowHolder.stateIcon2);
                    } else {
                        if (((Integer) (rowHolder.kBar.getTag())).intValue() == grppos)
                            StockStatusViews.updateFinanceKBar(activity, holderItem, rowHolder.kBar, rowHolder.statusLayout);
                        StockStatusViews.updateStatusIcons(activity, holderItem,
                                rowHolder.nameView, rowHolder.nameSubView1,
                                rowHolder.nameSubView1, rowHolder.stateIcon1,
                                rowHolder.stateIcon2, descriptionTagEnabled);
                    }

                    if (((Integer) (rowHolder.financeView.getTag())).intValue() == grppos) {
                        rowHolder.financeView
                                .setStkItem((STKItem) customItemData
                                        .getParcelable(stockCodes[grppos]));
                        rowHolder.financeView.postInvalidate();
                    }
                    // category2
                    if (((Integer) (rowHolder.errorView.getTag())).intValue() == grppos) {
                        if (holderItem.category2 != null) {
                            rowHolder.financeView.setVisibility(View.GONE);
                            rowHolder.delayBubble.setVisibility(View.GONE);
                            DimensionTextUtility.setFittedText(
                                    rowHolder.errorView, holderItem.category2,
                                    (int) screenWidth
                                            * (columnsPerPage) / 4,
                                    listFontSize);
                            rowHolder.errorView.setVisibility(View.VISIBLE);
                        } else {
                            rowHolder.financeView.setVisibility(View.VISIBLE);
                            rowHolder.financeView.setStkItem(holderItem);
                            rowHolder.financeView.invalidate();
                            rowHolder.errorView.setVisibility(View.GONE);
                            if (AppState.isSpecialItem(holderItem)
                                    && config.getBoolean("Custom", false)
                                    && myStocks == null) {
                                if (!holderItem.indexFlag) {
                                    if (rowHolder.delayBubble.getAnimation() == null)
                                        StockStatusViews.fadeText(holderItem,
                                                rowHolder.delayBubble,
                                                props.getProperty("DELAY_TEXT",
                                                        ""), delayTextMillis);
                                }
                            } else {
                                rowHolder.delayBubble.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (((Integer) (rowHolder.delayBubble.getTag())).intValue() == grppos) {
                        if (AppState.isSpecialItem(holderItem)
                                && config.getBoolean("Custom", false)
                                && myStocks == null) {
                            if (!holderItem.indexFlag) {
                                if (rowHolder.delayBubble.getAnimation() == null)
                                    StockStatusViews.fadeText(holderItem,
                                            rowHolder.delayBubble,
                                            getProps(activity).getProperty(
                                                    "DELAY_TEXT", "延遲"), delayTextMillis);
                            }
                        } else {
                            rowHolder.delayBubble.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the stockCodes array from the current sort order
     * (sortedItems) or the original order (stockCodesBackup), depending
     * on whether a sort tap is active. Also repopulates positionBundle
     * with the new code-to-index mapping.
     */
    protected void rebuildCodeOrder() {
        // 清除舊的位置對應資料
        if (positionBundle != null) {
            positionBundle.clear();
        }
        // 自選股模式或標準模式下，若 stockCodes 尚未初始化，依照資料來源建立對應長度的陣列
        if (config.getBoolean("Custom", false) && myStocks == null) {
            if (stockCodes == null || stockCodes.length == 0) {
                stockCodes = new String[customItemData.size()];
            }
        } else {
            if (stockCodes == null || stockCodes.length == 0) {
                stockCodes = new String[sortedItems.size()];
            }
        }
        // A tap count of 0 restores the order held in stockCodesBackup. Any other count copies the
        // order of sortedItems, so sortItems must have run first.
        if (titleTapCount == 0) {
            // 無排序：依原始顺序重建對應映射
            int itemCount = (config.getBoolean("Custom", false)
                    && myStocks == null) ? customItemData.size()
                    : stockItems.size();
            for (int i = 0; i < itemCount; i++) {
                positionBundle.putInt(stockCodesBackup[i], i);
                stockCodes[i] = stockCodesBackup[i];
            }
        } else {
            // 有排序：依排序後順序重建對應映射
            for (int i = 0; i < sortedItems.size(); i++) {
                positionBundle.putInt(sortedItems.get(i).code, i);
                stockCodes[i] = sortedItems.get(i).code;
            }
        }
    }

    protected void sortByColumn(String titleTag) {
        int pageindex;
        // All arrows on every page are cleared before the tapped column gets its arrow, so at most
        // one header shows an arrow.
        for (pageindex = 0; pageindex < pageViews.size(); pageindex++) {
            for (int colIndex = (pageindex * columnsPerPage); colIndex < pageindex
                    * columnsPerPage + columnsPerPage; colIndex++) {
                if (pageViews != null
                        && pageViews.get(pageindex).findViewById(ViewIds.title_column_data) != null
                        && pageViews.get(pageindex).findViewById(ViewIds.title_column_data).findViewWithTag(columnKeys[colIndex]) != null)
                    ((TextView) pageViews.get(pageindex).findViewById(ViewIds.title_column_data)
                            .findViewWithTag(columnKeys[colIndex]))
                            .setCompoundDrawables(null, null, null, null);
            }
        }
        // A null tag resets the sort state without reordering any data.
        if (titleTag == null) {
            titleTapCount = 0;
            titleSortTag = null;
        } else {
            if (titleSortTag != null && titleSortTag.equals(titleTag)) {
                // On the same column, count 0 restores the saved originalItems order, count 1
                // shows the down arrow and sorts with descending=false, and any higher count shows
                // the up arrow and sorts with descending=true.
                if (titleTapCount == 0) {
                    ((TextView) pageViews.get(currentPage).findViewById(ViewIds.title_column_data)
                            .findViewWithTag(titleTag)).setCompoundDrawables(null, null, null, null);
                    if (originalItems != null) {
                        stockItems.clear();
                        for (int i = 0; i < originalItems.size(); i++)
                            stockItems.add(originalItems.get(i));
                    }
                } else if (titleTapCount == 1) {
                    Drawable downArrowIcon = activity.getResources().getDrawable(
                            DrawableRes.ic_arrow_toward_down);
                    downArrowIcon.setBounds(0, 0, arrowSize, arrowSize);
                    ((TextView) pageViews.get(currentPage).findViewById(ViewIds.title_column_data)
                            .findViewWithTag(titleTag)).setCompoundDrawables(null, null,
                            downArrowIcon, null);
                    sortItems(titleTag, false);
                } else {
                    Drawable upArrowIcon = activity.getResources().getDrawable(
                            DrawableRes.ic_arrow_toward_up);
                    upArrowIcon.setBounds(0, 0, arrowSize, arrowSize);
                    ((TextView) pageViews.get(currentPage).findViewById(ViewIds.title_column_data)
                            .findViewWithTag(titleTag)).setCompoundDrawables(null, null,
                            upArrowIcon, null);
                    sortItems(titleTag, true);
                }
            } else {
                // A new column always starts at tap count 1 with the down arrow.
                sortItems(titleTag, false);
                titleTapCount = 1;
                Drawable downArrowIcon = activity.getResources().getDrawable(
                        DrawableRes.ic_arrow_toward_down);
                downArrowIcon.setBounds(0, 0, arrowSize, arrowSize);
                ((TextView) pageViews.get(currentPage).findViewById(ViewIds.title_column_data)
                        .findViewWithTag(titleTag)).setCompoundDrawables(null, null, downArrowIcon,
                        null);
            }
            titleSortTag = titleTag;
        }
    }

    public void sortItems(String tag, boolean descending) {
        if (sortedItems == null) {
            sortedItems = new ArrayList<STKItem>();
        } else
            sortedItems.clear();
        // In Custom mode without search results, items are read from customItemData in the current
        // stockCodes order and only sortedItems is reordered. In every other mode, stockItems is
        // rewritten in the sorted order.
        if (config.getBoolean("Custom", false) && myStocks == null) {
            for (int i = 0; i < customItemData.size(); i++) {
                sortedItems.add((STKItem) customItemData
                        .getParcelable(stockCodes[i]));
            }
        } else {
            for (int i = 0; i < stockItems.size(); i++) {
                sortedItems.add(stockItems.get(i));
            }
        }
        Collections.sort(sortedItems, new ItemComparator(this, tag, descending));
        if (!config.getBoolean("Custom", false) || myStocks != null) {
            stockItems.clear();
            for (int i = 0; i < sortedItems.size(); i++) {
                stockItems.add(sortedItems.get(i));
            }
        }
    }

    /**
     * Compares two numeric string values for ordering.
     *
     * @param left          First numeric string value
     * @param right         Second numeric string value
     * @param compareAsc    true for ascending (left smaller first), false for descending
     * @param unitDivisor   Unit scaling mode: 0 = no conversion, 1 = divide left by 1000,
     *                      2 = divide right by 1000, 3 = divide both by 1000
     * @return Comparison result consistent with Double's compareTo convention
     */
    int compareNumeric(String left, String right, boolean compareAsc, int unitDivisor) {
        // Unparseable or null text on either side counts as 0.0, so blank cells sort together with
        // real zeros. unitDivisor scales one or both sides by 1/1000 before comparing: with left
        // "1500", right "2" and mode 1, the comparison is 1.5 against 2.0, and ascending returns a
        // negative value. Descending swaps the operands instead of negating the result.
        Double leftVal = 0.0;
        Double rightVal = 0.0;
        try {
            leftVal = Double.parseDouble(left);
        } catch (Exception e) {
            leftVal = 0.0;
        }
        try {
            rightVal = Double.parseDouble(right);
        } catch (Exception e) {
            rightVal = 0.0;
        }
        try {
            // Apply unit divisor: take left or right and divide by 1000 if needed
            Double dLeftSmaller = (unitDivisor == 1) ? leftVal / 1000.0 : leftVal;
            Double dRightLarger = (unitDivisor == 2) ? rightVal / 1000.0 : rightVal;
            if (unitDivisor == 3) {
                dLeftSmaller = leftVal / 1000.0;
                dRightLarger = rightVal / 1000.0;
            }
            if (compareAsc)
                return dLeftSmaller.compareTo(dRightLarger);
            else
                return dRightLarger.compareTo(dLeftSmaller);
        } catch (Exception e) {
            // Should never reach here
        }
        return 0;
    }

    @Override
    public boolean onKey(int keyMask, KeyEvent keyEvent) {
        boolean result = true;
        switch (keyMask) {
            case KeyEvent.KEYCODE_BACK:
                // The first back press only closes the left menu: the title scrolls back by
                // menuOffset over scrollDurationMs and the event is consumed. Only a back press
                // with the menu already closed stops push and pending messages and passes the key
                // on.
                if (leftMenuOpen) {
                    leftMenuOpen = !leftMenuOpen;
                    viewPager.setIsOpenLeftMenu(leftMenuOpen);
                    pageViews.get(currentPage)
                            .findViewById(ViewIds.title_column_description_arrow)
                            .setVisibility(View.GONE);
                    pageViews.get(currentPage).findViewById(ViewIds.title_column_name_arrow)
                            .setVisibility(View.VISIBLE);
                    scroller.startScroll(0, 0, menuOffset, 0, scrollDurationMs);
                    FinanceListExpanableListView fList = (FinanceListExpanableListView) (pageViews
                            .get(currentPage).findViewById(ViewIds.expanablelistview));
                    int pos;
                    if (DeviceInfo.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        activity.runOnUiThread(new RefreshRunnable(this, fList));
                    } else {
                        for (pos = fList.getFirstVisiblePosition(); pos < fList
                                .getChildCount(); pos++) {
                            fList.getChildAt(pos)
                                    .findViewById(
                                            ViewIds.finance_list_item_row_layout)
                                    .postInvalidate();
                        }
                    }
                } else {
                    unsubscribeQuotes();
                    mainHandler.removeCallbacksAndMessages(null);
                    quoteHandler.removeCallbacksAndMessages(null);
                    pushHandler.removeCallbacksAndMessages(null);
                    result = super.onKey(keyMask, keyEvent);
                }
                break;

            default:
                result = super.onKey(keyMask, keyEvent);
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!stopped) {
            // Only the add-list request in market mode forwards the whole stockItems list to the
            // add-custom-list event. It shows a wait toast while no data has loaded yet.
            if (!config.getBoolean("Custom")
                    && requestCode == requestCodeAddList) {
                if (stockItems == null) {
                    ToastUtility.showToast(
                            activity,
                            getProps(activity).getProperty(
                                    "DATA_LOADING_PLEASE_WAIT"));
                } else {
                    Bundle event = new Bundle();
                    event.putString("FunctionType", "EventManager");
                    event.putString("FunctionEvent", "AddCustomList");

                    Bundle itemSet = new Bundle();
                    itemSet.putParcelableArrayList("ItemSet", stockItems);
                    event.putBundle("Config", itemSet);
                    host.restoreState(event);
                }
            } else if (requestCode == requestCodeEdit) {
                // Returning from the edit screen redraws every page. Any other request code opens
                // the add-custom dialog.
                for (int k = 0; k < itemAdapters.size(); k++)
                    itemAdapters.get(k).notifyDataSetChanged();
            } else
                AddCustomDialog.show(activity, new CustomListListener(this));
        }
    }

    @Override
    public boolean handlesAddCustomRequest() {
        return true;
    }

    protected void unsubscribeQuotes() {
        // telegramMarket is null only in Custom mode. There, push is cleared per code in the
        // comma-separated pendingCodes, and empty entries are skipped, including the single ""
        // that an empty string splits into.
        if (telegramMarket == null) {
            if (pendingCodes != null) {
                String[] codes = pendingCodes.split(",");
                for (int i = 0; i < codes.length; i++) {
                    if (codes[i].length() > 0) {
                        PublishTelegram telegram = PublishTelegram.getInstance();
                        String marketCode = telegram.resolveMarketCode(codes[i],
                                false);
                        telegram.clearPush(marketCode);
                    }
                }
            }
        } else {
            PublishTelegram telegram = PublishTelegram.getInstance();
            String marketCode = telegram.getMarketCode(telegramMarket, false);
            telegram.clearPush(marketCode);
        }
    }

    @Override
    protected void onResponse(StatusEvent event) {
        // State 0 means the connection is ready, so the quote request is sent again. Any other
        // state just dismisses the progress indicator.
        if (event.state == 0)
            requestQuotes();
        else
            host.clearData();
    }

    /**
     * Joins the codes with commas and no trailing comma: "A","B","C" gives "A,B,C". An empty array
     * gives "".
     */
    final String joinStockCodes() {
        String result = "";
        for (int i = 0; i < stockCodes.length; i++) {
            result += stockCodes[i];
            if (i != stockCodes.length - 1)
                result += ",";
        }
        return result;
    }

    @Override
    protected void setupTipsView() {
        tipsImage.setImageResource(DrawableRes.tendy_info);
        tipsImage.setAlpha(120);
        tipsImage.setOnClickListener(new TradeClickListener(this));
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = 960;
    }

    @Override
    public void refresh() {
        // Detaching and re-attaching the same fragment rebuilds its view. commitAllowingStateLoss
        // lets this run even after the state has been saved.
        getFragmentManager().beginTransaction().detach(selfFragment)
                .attach(selfFragment).commitAllowingStateLoss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the first visible position and that row's pixel offset so the list can be scrolled
        // back to the same place. With no children the offset is 0.
        if ((FinanceListExpanableListView) (pageViews.get(currentPage)
                .findViewById(ViewIds.expanablelistview)) != null) {
            scrollYPos = ((FinanceListExpanableListView) (pageViews.get(currentPage)
                    .findViewById(ViewIds.expanablelistview)))
                    .getFirstVisiblePosition();
            View v = ((FinanceListExpanableListView) (pageViews.get(currentPage)
                    .findViewById(ViewIds.expanablelistview))).getChildAt(0);
            scrollYTop = (v == null) ? 0 : v.getTop();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 switches to showing search results. Market type becomes "01", codes and maps
        // are cleared so requestQuotes takes the myStocks path, and pull-down is turned off on
        // every page.
        if (msg.what == 1) { // show the list returned from search
            myStocks = (String) msg.obj;
            searchMode = true;
            pendingSearch = false;
            marketType = "01";
            stockCodes = null;
            stockCodesBackup = null;
            customItemData = new Bundle();
            positionBundle = new Bundle();
            TextView cTitle = (TextView) actionBarView
                    .findViewById(ViewIds.actionbar_title);
            cTitle.setText(TradeRegistry.settings.getSetting("BACK_LIST_TITLE"));
            actionBarView.findViewById(ViewIds.actionbar_right)
                    .setVisibility(View.INVISIBLE);
            pullDownEnabled = false;
            int count = pageViews.size();
            for (int i = 0; i < count; i++)
                ((FinanceListExpanableListView) (pageViews.get(i)
                        .findViewById(ViewIds.expanablelistview)))
                        .setPullDownEnable(pullDownEnabled);
            // Message 6 is posted 500 ms after the search request starts.
            mainHandler.sendEmptyMessageDelayed(6, 500);
            requestQuotes();
        } else if (msg.what == 2) { // show error msg
            ToastUtility.showToast(activity, (String) msg.obj);
            host.clearData();
        } else if (msg.what == 3)
            host.refreshContent();
    }
}
