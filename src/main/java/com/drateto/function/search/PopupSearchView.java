/*
 * Builds a popup search panel: it inflates a layout with a search box, an optional voice button, a
 * clear button, a confirm button, two tabs with count badges, and a result list with a loading
 * footer. The constructor must run initProperties, then initTabData, then initViews, because the
 * views read labels, config values and the per-market tab names those steps fill in. The market
 * menu is built from AppState's market string and type flags, and each market gets its own group
 * of tabs from config. doSearch turns the selected market and tab into a filter and market type,
 * then sends the request over one of two PublishTelegram paths with callback objects. UI changes
 * are posted as message codes to a Handler served by MessageHandler, so the progress overlay,
 * clearing and focus are all handled in posting order.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.financelist.SearchListManager;
import com.drateto.function.kernal.BaseActivity;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.VoiceButtonListener;
import com.drateto.loginflow.SessionState;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.TabGroupInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoEditText;

import java.util.Arrays;
import java.util.Properties;
import java.util.regex.Pattern;

public class PopupSearchView extends View {

    private final boolean debugEnabled = false;
    private final String logTag = "BaseSearchViewV3";

    /** 0: left 1: right */
    private final int initialTabIndex = 0;
    /**
     * Delay in milliseconds before the progress overlay is hidden, used only on the path where
     * dismissProgress(true) is called.
     */
    private final int progressDelayMs = 200;
    /**
     * Side of the square progress bar in dp, applied to both its width and its height.
     */
    private final int progressSizeDp = 36;

    /**
     * Cast from the constructor's Context, so a non-Activity context fails there with
     * ClassCastException.
     */
    Activity activity;

    DratetoButton leftTabButton;
    DratetoButton rightTabButton;

    int scrollPosition = 0;
    /** 左右兩個tab共用 */
    DratetoButton leftCountButton;
    DratetoButton rightCountButton;

    /** 中間搜尋框和按鈕 */
    DratetoEditText searchEditText;
    DratetoButton confirmButton;

    /** content */
    SearchListManager adapter;
    /**
     * Shows the rows supplied by the adapter, with footerLayout added below them as a footer.
     */
    ListView resultListView;
    FrameLayout progressLayout;
    /**
     * Inflated separately and added as the list footer; it starts GONE.
     */
    LinearLayout footerLayout;

    /**
     * Rows per request; initTabData and resetSearch both restore pageSize to this value.
     */
    private final String defaultPageSize = "100";// 往下載要查詢的筆數
    /**
     * ARGB colour, semi-transparent black, painted behind the progress bar so it dims the panel.
     */
    private final String overlayColor = "#77000000";
    private View contentView;

    /**
     * Passed unchanged, together with args, to the SearchListManager built in initViews.
     */
    FragmentPageView searchParams;
    Bundle args;

    /**
     * Text source for the hint, the OK label, the loading footer and toast messages.
     */
    Properties labelProps;
    private Properties configProps;

    /**
     * marketNames and marketCodes are parallel and indexed by marketIndex; tabNames and tabCodes
     * are indexed [marketIndex][tab].
     */
    private String[] marketNames; // 第一排名稱
    private String[] marketCodes;
    private String[][] tabNames; // 所有市場的第二排名稱列表
    private String[][] tabCodes;

    /**
     * Set from the constructor's defaultIndex; it must be below marketCodes.length or the array
     * reads in initViews fail.
     */
    private int marketIndex = 0;
    /**
     * 0 selects the left tab and 1 the right; it drives the highlight in updateTabs and the 03/04
     * choice for futures and options in doSearch.
     */
    int tabIndex = 0;

    /**
     * Set by updateMarketType just before each request; initTabData's "A" and resetSearch's "1"
     * are only starting values.
     */
    String marketType;// 傳送封包要用到的市場編號 1:台股 2:國內期權 3:陸股 4:港股 5:美股
    String sortType;// 傳送封包要用到
    String pageNumber;// 傳送封包要用到
    String pageSize;// 傳送封包要用到
    /**
     * Holds the filter from the last request, shortened to "11" whenever the built filter contains
     * "11".
     */
    String marketFilter;// 查詢到的結果要用到
    /**
     * Read once in initViews as the confirm button's starting enabled state.
     */
    boolean confirmEnabled;// 確認按鈕是否是可按狀態

    private int headerHeight;
    private int firstTabWidth;
    private int thirdTabWidth;
    private int secondTabWidth;

    String searchText = "";/*
                            * edit text 上有字就要將ui 顯示以及將打的字記住
                            */

    boolean clearVisible = false;/*
                                 * 手動記住edittext 的清除按鈕的visible
                                 */

    private ImageView searchIcon;
    private ImageButton voiceButton;
    ImageView clearButton;

    /**
     * Paging state shared with the listener and callback objects that receive this view.
     */
    int lastResultCount = 0;
    boolean loadingMore = false;
    /**
     * Reset to false by both initTabData and resetSearch.
     */
    boolean pendingSearch;

    private final int msgNone = 0;
    private final int msgSearchResult = 1;
    private final int msgStart = 1;
    private final int msgEnd = 0;
    private final int msgUpdate = 1;
    private final int msgError = 3;
    private final int msgCancel = 4;
    private final int msgRefresh = 6;
    private final int msgClear = 7;
    private final int msgShowProgress = 8;
    private final int msgHideProgress = 9;
    private final int msgTabChanged = 10;
    private final int msgPageLoaded = 12;
    private final int msgScrollEnd = 13;
    private final int msgFocus = 14;
    private final int msgKeyboard = 15;
    private final int msgRetry = 16;
    private final int msgDone = 17;

    /**
     * UI 異動處理
     */
    Handler handler = new Handler(new MessageHandler(this));

    /**
     * tab點選事件
     */
    private View.OnClickListener tabClickListener = new ModeAClickListener(this);
    private View.OnClickListener rightTabClickListener = new ModeBClickListener(this);

    /**
     * Whole-string match via matches(): one or more digits, ASCII letters, CJK characters U+4E00
     * to U+9FA5, '*', '.' or '-'.
     */
    private final Pattern validCharPattern = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5\\*\\.\\-]+");

    /**
     * Order matters: initTabData needs configProps from initProperties, and initViews needs
     * tabNames and marketIndex from initTabData.
     */
    public PopupSearchView(Context context, FragmentPageView searchParams, Bundle args, int defaultIndex) {
        super(context);

        activity = (Activity) context;
        this.args = args;
        this.searchParams = searchParams;
        marketIndex = defaultIndex;
        initProperties();
        initTabData();
        initViews();
    }

    /**
     * Handler delivers messages in the order they are sent, so the tab-changed message is handled
     * before the clear message.
     */
    public void refresh() {
        handler.sendEmptyMessage(msgTabChanged);
        handler.sendEmptyMessage(msgClear);
    }

    /**
     * 讀入字串屬性
     */
    private void initProperties() {
        this.labelProps = ConfigLoader.loadMessageProperties(activity);
        this.configProps = ConfigLoader.loadConfigProperties(activity);
    }

    /**
     * Builds comma-joined name and code lists from the second-row config in a fixed order: index 0
     * for Taiwan markets, 1 for futures and options, 2 for US, 3 for CN, 4 for HK and 5 for market
     * "10". The config needs at least six entries. Example: a market string holding "01" and "10"
     * with usType "1" gives names [n0, n2, n5]. If no check passes, "".split(",") gives a
     * one-element array holding "", so the arrays are never empty.
     */
    private void getMarketMenuInfo() {
        String _marketStr = AppState.getMarketString();
        String _tmpName = "";
        String _tmpCode = "";
        String _searchSecondNames = this.configProps.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_SECOND_NAMES");
        String _searchSecondCodes = this.configProps.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_SECOND_CODES");
        String[] _secondNames = _searchSecondNames.split(",");
        String[] _secondCodes = _searchSecondCodes.split(",");

        // Market codes are matched as substrings of the market string with indexOf, not as
        // separate tokens.
        if (_marketStr.indexOf("01") > -1 || _marketStr.indexOf("02") > -1 || _marketStr.indexOf("06") > -1) {
            if (_tmpName.length() == 0) {
                _tmpName += _secondNames[0];
                _tmpCode += _secondCodes[0];
            }
            else {
                _tmpName += "," + _secondNames[0];
                _tmpCode += "," + _secondCodes[0];
            }
        }

        // Each block adds a comma before its entry only when the name list already has text, so
        // the result never starts with a comma.
        if (_marketStr.indexOf("03") > -1 || _marketStr.indexOf("04") > -1) {
            if (_tmpName.length() == 0) {
                _tmpName += _secondNames[1];
                _tmpCode += _secondCodes[1];
            }
            else {
                _tmpName += "," + _secondNames[1];
                _tmpCode += "," + _secondCodes[1];
            }
        }

        // The US, CN and HK entries depend on AppState type flags rather than the market string; a
        // null flag or "0" leaves the entry out.
        if (AppState.usType != null && !AppState.usType.equals("0")) {
            if (_tmpName.length() == 0) {
                _tmpName += _secondNames[2];
                _tmpCode += _secondCodes[2];
            }
            else {
                _tmpName += "," + _secondNames[2];
                _tmpCode += "," + _secondCodes[2];
            }
        }

        if (AppState.cnType != null && !AppState.cnType.equals("0")) {
            if (_tmpName.length() == 0) {
                _tmpName += _secondNames[3];
                _tmpCode += _secondCodes[3];
            }
            else {
                _tmpName += "," + _secondNames[3];
                _tmpCode += "," + _secondCodes[3];
            }
        }

        if (AppState.hkType != null && !AppState.hkType.equals("0")) {
            if (_tmpName.length() == 0) {
                _tmpName += _secondNames[4];
                _tmpCode += _secondCodes[4];
            }
            else {
                _tmpName += "," + _secondNames[4];
                _tmpCode += "," + _secondCodes[4];
            }
        }

        if (_marketStr.indexOf("10") > -1) {
            if (_tmpName.length() == 0) {
                _tmpName += _secondNames[5];
                _tmpCode += _secondCodes[5];
            }
            else {
                _tmpName += "," + _secondNames[5];
                _tmpCode += "," + _secondCodes[5];
            }
        }

        marketNames = _tmpName.split(",");
        marketCodes = _tmpCode.split(",");
    }

    /**
     * 初始化報價搜尋過程中要紀錄下來的變數<br>
     * 1. 第一排市場<br>
     * 2. 左右兩個選項<br>
     * 3. 排序欄位代號<br>
     * 4. 市場別代號
     */
    private void initTabData() {
        // Six 5 dp gaps are taken from the screen width. If scaleDp(5) is 15 px on a 1080 px
        // screen, the usable width is 990 px, so the first tab is 247 px, the third tab is
        // scaleDp(30), and the second tab gets the rest.
        final int cpt = 6;
        int screenWidth = (int) (DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.scaleDp(this.activity, 5) * cpt);
        headerHeight = (int) DimensionTextUtility.scaleDp(this.activity, 48);

        firstTabWidth = screenWidth / 4;
        thirdTabWidth = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        secondTabWidth = screenWidth - firstTabWidth - thirdTabWidth;
        getMarketMenuInfo();

        // The tab arrays get one slot per menu market, so they line up with marketCodes.
        int marketSize = marketCodes.length;
        tabNames = new String[marketSize][];
        tabCodes = new String[marketSize][];

        String _tabStr = this.configProps.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_CONTENT_TAB_NAMES");
        String _tabCodeStr = this.configProps.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_CONTENT_TAB_CODES");
        // Tab groups are separated by "@" and taken by the market's position in the second-code
        // config list. Each group needs at least two comma-separated
        // names, because updateTabs reads indices 0 and 1.
        String[] _tabNames = _tabStr.split("@");
        String[] _tabCodes = _tabCodeStr.split("@");
        String[] _allMarketCodes = this.configProps.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_SECOND_CODES").split(",");
        for (int i = 0; i < marketSize; i++) {
            // Looks up the market's position in the full second-code list, so a shortened menu
            // still picks the right "@" group. Example: menu [TW_STOCK, US_STOCK] maps to groups 0
            // and 2. A code not found, such as "", falls back to its own menu position.
            int _idx = Arrays.asList(_allMarketCodes).indexOf(marketCodes[i]);
            if (_idx < 0) {
                _idx = i;
            }
            tabNames[i] = _tabNames[_idx].split(",");
            tabCodes[i] = _tabCodes[_idx].split(",");
        }
        // Placeholders; updateMarketType replaces marketType before any request is built.
        sortType = "A"; // default
        marketType = "A";
        pageNumber = "1";
        pageSize = defaultPageSize;
        confirmEnabled = false;
        pendingSearch = false;
    }

    /**
     * Maps the selected menu code to the request's market number. A code that matches none of
     * these keeps the previous marketType. OCEAN gives the two-digit "05", while the others are
     * single digits.
     */
    private void updateMarketType() {
        if (marketCodes[marketIndex].equals("TW_STOCK")) {
            marketType = "1";
        }
        else if (marketCodes[marketIndex].equals("TW_FUTURE_OPTION")) {
            marketType = "2";
        }
        else if (marketCodes[marketIndex].equals("US_STOCK")) {
            marketType = "5";
        }
        else if (marketCodes[marketIndex].equals("CN_STOCK")) {
            marketType = "3";
        }
        else if (marketCodes[marketIndex].equals("HK_STOCK")) {
            marketType = "4";
        }
        else if (marketCodes[marketIndex].equals("OCEAN")) {
            marketType = "05";
        }
    }

    /**
     * Returns the inflated layout, not this View; callers must show this result.
     */
    public View getView() {
        return this.contentView;
    }

    /**
     * Looks up every child by id in the inflated layout and sizes it in dp through scaleDp, so
     * sizes follow screen density.
     */
    private void initViews() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        this.contentView = inflater.inflate(LayoutIds.popupwindow_search_listview_v3, null);

        // add progress bar
        progressLayout = (FrameLayout) contentView.findViewById(ViewIds.progress_bar_layout);
        progressLayout.setBackgroundColor(Color.parseColor(overlayColor));
        // The same dp size is used for width and height, so the bar is square.
        progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity,
                progressSizeDp);
        progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity,
                progressSizeDp);

        // 第一排下面的橫線
        TextView firstUnderlineTextView = (TextView) contentView.findViewById(ViewIds.search_divide_under_line);
        firstUnderlineTextView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 1);
        firstUnderlineTextView.setBackgroundResource(DrawableRes.bg_divide_under_line_v3);

        // 第一排輸入和按鈕
        searchEditText = (DratetoEditText) contentView.findViewById(ViewIds.edittext_search);
        searchEditText.setContentDescription("警示收尋輸入");
        searchEditText.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        searchEditText.setCursorColorDrawable(DrawableRes.bg_edittext_cursor_white);

        searchEditText.setHint(this.labelProps.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_HINT"));
        searchEditText.setSingleLine();
        searchEditText.setHintTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        searchEditText.setPadding((int) DimensionTextUtility.scaleDp(this.activity, 24), 0, 0, 0);
        searchEditText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        searchEditText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        searchIcon = (ImageView) contentView.findViewById(ViewIds.icon_search);
        searchIcon.setBackgroundResource(DrawableRes.tbar_search_n);
        searchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 16);
        searchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 16);

        // The voice button is set up only when a speech recognizer is available for the session's
        // carrier. Registering the activity callback sends recognition results back to this view,
        // and the text shrinks from 16 to 14 dp.
        if (ConfigLoader.isSpeechRecognizerAvailable(this.activity, SessionState.getCarrierName())) {
            BaseActivity.setActivityCallback(new SpeechRecognitionListener(this));

            // voice
            voiceButton = (ImageButton) contentView.findViewById(ViewIds.voice);
            voiceButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 35);
            voiceButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 35);
            voiceButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            voiceButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyVoice));
            voiceButton.setOnClickListener(new VoiceButtonListener(this.activity));
            voiceButton.setVisibility(View.VISIBLE);

            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            searchEditText.setPrivateImeOptions("nm");
        }
        else {
            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        }

        // clear
        clearButton = (ImageView) contentView.findViewById(ViewIds.clear_edittext);

        // clearVisible is false at construction, so the clear button starts hidden until the text
        // watcher changes it.
        if (!clearVisible) {
            clearButton.setVisibility(View.GONE);
        }

        clearButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 20);
        clearButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 20);
        clearButton.setBackgroundResource(DrawableRes.btn_clear_edittext);
        clearButton.setOnClickListener(new ClearInputClickListener(this));

        // button
        confirmButton = (DratetoButton) contentView.findViewById(ViewIds.button_search_confirm);
        confirmButton.setContentDescription("警示收尋送出");
        confirmButton.setEnabled(confirmEnabled);
        confirmButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // Labels are fitted into one sixth of the screen width; for example, 1080 / 6 = 180 px.
        final int widthDivider = 6;
        DimensionTextUtility.setFittedTextColor(confirmButton, this.labelProps.getProperty("OK"), (int) (DimensionTextUtility.getScreenWidth(this.activity) / widthDivider), DimensionTextUtility.scaleDp(this.activity, 12), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        confirmButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        confirmButton.setOnClickListener(new SearchClickListener(this));

        // 第三排tab
        leftTabButton = (DratetoButton) contentView.findViewById(ViewIds.tabSearchThirdLeft);
        leftTabButton.setBackgroundResource(DrawableRes.tab_common_search_view_v2);
        // The selected market's tab group needs at least one name here and a second one for the
        // right tab below.
        DimensionTextUtility.setFittedTextColor(leftTabButton, this.tabNames[this.marketIndex][0], (int) (DimensionTextUtility.getScreenWidth(this.activity) / widthDivider), DimensionTextUtility.scaleDp(this.activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
        leftTabButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        leftTabButton.setOnClickListener(tabClickListener);

        leftCountButton = (DratetoButton) contentView.findViewById(ViewIds.tabSearchThirdLeftCount);
        // The width and height are set in one chained assignment, so the count badge is a 22 dp
        // square.
        leftCountButton.getLayoutParams().width = leftCountButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 22);
        leftCountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        leftCountButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        leftCountButton.setBackgroundResource(DrawableRes.bg_common_search_view_v2_count);
        leftCountButton.setOnClickListener(tabClickListener);

        rightTabButton = (DratetoButton) contentView.findViewById(ViewIds.tabSearchThirdRight);
        rightTabButton.setBackgroundResource(DrawableRes.tab_common_search_view_v2);
        DimensionTextUtility.setFittedTextColor(rightTabButton, this.tabNames[this.marketIndex][1], (int) (DimensionTextUtility.getScreenWidth(this.activity) / widthDivider), DimensionTextUtility.scaleDp(this.activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
        rightTabButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 30);
        rightTabButton.setOnClickListener(rightTabClickListener);

        rightCountButton = (DratetoButton) contentView.findViewById(ViewIds.tabSearchThirdRightCount);
        rightCountButton.getLayoutParams().width = rightCountButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 22);
        rightCountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        rightCountButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        rightCountButton.setBackgroundResource(DrawableRes.bg_common_search_view_v2_count);
        rightCountButton.setOnClickListener(rightTabClickListener);

        // Runs before the adapter is created; updateTabs checks for a null adapter, so only the
        // tab styling applies here.
        this.updateTabs();

        footerLayout = (LinearLayout) this.activity.getLayoutInflater().inflate(LayoutIds.upmovefooterlayout, null);
        ((TextView) footerLayout.findViewById(ViewIds.upmove_text)).setText(this.labelProps.getProperty("DATA_LOAD"));
        footerLayout.setVisibility(View.GONE);

        // 底下
        resultListView = (ListView) contentView.findViewById(ViewIds.search_listview);
        resultListView.setCacheColorHint(Color.TRANSPARENT);
        adapter = new SearchListManager(this.activity, searchParams, args);
        // Starts with no tab group, which makes updateTabs skip its adapter refresh until a group
        // is set.
        adapter.setTabGroup((TabGroupInfo) null, true);
        resultListView.setAdapter(adapter);
        resultListView.addFooterView(footerLayout);
        resultListView.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * Restarts paging at page "1" and posts msgFocus.
     */
    public void resetPage(int tab) {
        pageNumber = "1";
        Message msg = Message.obtain();
        msg.what = msgFocus;
        handler.sendMessage(msg);
    }

    /**
     * Hides the left/right row when both tab names for the market are "-". It then resets both
     * tabs to the normal style before highlighting the one chosen by tabIndex, so only one tab
     * ever looks selected.
     */
    final void updateTabs() {
        LinearLayout leftRightTabLayout = (LinearLayout) contentView.findViewById(ViewIds.tab_left_right_layout);

        if (tabNames[marketIndex][0].equals("-") && tabNames[marketIndex][1].equals("-")) {
            leftRightTabLayout.setVisibility(View.GONE);
        }
        else {
            leftRightTabLayout.setVisibility(View.VISIBLE);
        }

        leftTabButton.setBackgroundResource(DrawableRes.tab_common_search_view_v2);
        leftTabButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        leftTabButton.setText(tabNames[marketIndex][0]);

        rightTabButton.setBackgroundResource(DrawableRes.tab_common_search_view_v2);
        rightTabButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        rightTabButton.setText(tabNames[marketIndex][1]);

        if (tabIndex == 0) {
            leftTabButton.setBackgroundResource(DrawableRes.tab_common_search_view_v2_pressed);
            leftTabButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

            // The adapter rows are re-applied only once a tab group exists: primary items for the
            // left tab and secondary items for the right.
            if (adapter != null && adapter.getTabGroup() != null) {
                adapter.setPrimaryItems(adapter.getPrimaryItems(), true);
                adapter.notifyDataSetChanged();
            }
        }
        else {
            rightTabButton.setBackgroundResource(DrawableRes.tab_common_search_view_v2_pressed);
            rightTabButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

            if (adapter != null && adapter.getTabGroup() != null) {
                adapter.setSecondaryItems(adapter.getSecondaryItems(), false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null searchText returns before the progress overlay is shown. Otherwise the edit box is
     * cleared first, and searchText still holds the term sent in the request.
     */
    final void doSearch() {
        if (searchText == null) {
            return;
        }

        this.showProgress();
        this.searchEditText.setText("");
        String marketFilter = "";
        String marketString = AppState.getMarketString();

        // Filter codes per market: Taiwan stock is "01,02", plus "06" when it is present in the
        // market string; futures and options use the tab (03 left, 04 right); CN is "07,08"; HK is
        // "09"; OCEAN is "10". For US, a market string holding 11 and 13 gives "11,13". Any other
        // code uses the whole market string.
        if (this.marketCodes[this.marketIndex].indexOf("TW_STOCK") > -1) {
            marketFilter = "01,02";

            if (marketString.indexOf("06") > -1) {
                marketFilter = "01,02" + "," + "06";
            }
        }
        else if (this.marketCodes[this.marketIndex].indexOf("TW_FUTURE_OPTION") > -1) {
            if (tabIndex == 0) {
                marketFilter = "03";
            }
            else {
                marketFilter = "04";
            }
        }
        else if (this.marketCodes[this.marketIndex].indexOf("US") > -1) {
            if (marketString.indexOf("11") > -1) {
                marketFilter = "11";
            }
            if (marketString.indexOf("12") > -1) {
                marketFilter += ",12";
            }
            if (marketString.indexOf("13") > -1) {
                marketFilter += ",13";
            }
        }
        else if (this.marketCodes[this.marketIndex].indexOf("CN") > -1) {
            marketFilter = "07,08";
        }
        else if (this.marketCodes[this.marketIndex].indexOf("HK") > -1) {
            marketFilter = "09";
        }
        else if (this.marketCodes[this.marketIndex].indexOf("OCEAN") > -1) {
            marketFilter = "10";
        }
        else {
            marketFilter = marketString.toString();
        }
        // An empty filter is treated as no usable account. It shows a toast and hides the progress
        // after the delay, without sending a request.
        if (marketFilter.equals("")) {
            ToastUtility.showToast(this.activity, this.labelProps.getProperty("A_ACCOUNT_UNAVAILBLE"));
            this.dismissProgress(true);
        }
        else {
            // Example: a US filter of "11,12,13" is stored as "11".
            if (marketFilter.contains("11")) {
                this.marketFilter = "11";
            }
            else {
                this.marketFilter = marketFilter;
            }

            this.updateMarketType();

            // Both flags are worked out after updateMarketType, so they describe the market that
            // is being requested.
            boolean isSortA = sortType.equals("A");
            boolean isStockMarket = marketType.equals("1");
            int senFlag = -1;

            // AppState selects the transport: an HTTP request built by getRdxSearchData, or the
            // "S" query built by getSearchData. Each one receives its own callback holding this
            // view.
            if (AppState.isUseRdx()) {
                String rdx = TelegramRequestBuilder.getInstance().getRdxSearchData("MTK", searchText, marketType, sortType, pageNumber, pageSize);
                senFlag = PublishTelegram.getInstance().queryHttp(rdx, new SearchResponseCallback(this));
            }
            else {
                String txnData = TelegramRequestBuilder.getInstance().getSearchData(marketType, searchText, sortType, pageNumber, pageSize);
                senFlag = PublishTelegram.getInstance().query("" + "S", txnData, new ExchangeDataCallback(this, isStockMarket, isSortA));
            }

            // A negative send result means the request was not sent. It is turned into a message
            // by AppHelper, shown as a toast, and the progress is hidden at once.
            if (senFlag < 0) {
                String msg = AppHelper.getErrorMessage(this.activity, senFlag);
                ToastUtility.showToast(this.activity, msg);
                this.onSearchError();
            }
        }
    }

    /**
     * Puts the paging, sort, tab and market defaults back, empties the adapter and the input, then
     * redraws the tabs with the left one selected.
     */
    final void resetSearch() {
        tabIndex = 0;
        marketType = "1";

        sortType = "A";
        pageNumber = "1";
        pageSize = defaultPageSize;
        pendingSearch = false;

        rightCountButton.setText("");
        // INVISIBLE hides the badges but keeps their space, so the tab row does not shift.
        rightCountButton.setVisibility(View.INVISIBLE);

        leftCountButton.setText("");
        leftCountButton.setVisibility(View.INVISIBLE);

        adapter.setTabGroup((TabGroupInfo) null, true);
        adapter.setPrimaryItems(null, true);
        adapter.setSecondaryItems(null, true);
        adapter.notifyDataSetChanged();

        clearButton.setVisibility(View.GONE);
        searchEditText.setText("");
        searchText = "";
        clearVisible = false;
        this.updateTabs();
    }

    /**
     * Posts to the handler instead of changing the overlay directly, so it is safe to call from
     * any thread.
     */
    private void showProgress() {
        handler.sendEmptyMessage(msgShowProgress);
    }

    final void onSearchError() {
        dismissProgress(false);
    }

    /**
     * true posts msgHideProgress after progressDelayMs (200 ms); false posts it at once.
     */
    void dismissProgress(boolean noPermission) {
        if (noPermission) {
            handler.sendEmptyMessageDelayed(msgHideProgress, progressDelayMs);
        }
        else {
            handler.sendEmptyMessage(msgHideProgress);
        }
    }

    /**
     * True only when the text is non-empty and every character is in U+4E00 to U+9FA5, because "+"
     * needs at least one match; "" gives false.
     */
    boolean isChineseOnly(String searchText) {
        String reg = "[\\u4E00-\\u9FA5]+";
        return searchText.matches(reg);
    }

    /**
     * Matches the voice setup in initViews, but registers SpeechResultListener as the activity
     * callback.
     */
    public void initVoiceButton() {
        if (ConfigLoader.isSpeechRecognizerAvailable(this.activity, SessionState.getCarrierName())) {
            BaseActivity.setActivityCallback(new SpeechResultListener(this));

            // voice
            voiceButton = (ImageButton) contentView.findViewById(ViewIds.voice);
            voiceButton.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 35);
            voiceButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 35);
            voiceButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            voiceButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyVoice));
            voiceButton.setOnClickListener(new VoiceButtonListener(this.activity));
            voiceButton.setVisibility(View.VISIBLE);

            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            searchEditText.setPrivateImeOptions("nm");
        }
        else {
            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        }
    }

    /**
     * Puts the text in the box and then clicks confirm, so the text watcher sees the change before
     * SearchClickListener runs as it would on a tap.
     */
    public void setsearchCommond(String strCommond) {
        searchEditText.setText(strCommond);
        confirmButton.performClick();
    }

    /**
     * 檢查使用者輸入內容的長度及字元是否合法, 長度過長時清空輸入.
     */
    final boolean validateInput(Activity activity, DratetoEditText editText, String inputText) {
        // A null or empty input returns false without a toast.
        if (!TextUtils.isEmpty(inputText)) {
            int length = 0;
            for (int i = 0; i < inputText.length(); i++) {
                int ascii = Character.codePointAt(inputText, i);
                // Counts how many 8-bit bytes each code point's value needs: 'A' (0x41) adds 1 and
                // '中' (0x4E2D) adds 2. The limit of 18 therefore allows 18 ASCII characters or 9
                // CJK characters.
                while (ascii > 0) {
                    ascii >>= 8;
                    length++;
                }
            }
            // Input that is too long is cleared from the field and rejected, even if its
            // characters are valid.
            if (length > 18) {
                ToastUtility.showToast(activity, "輸入長度過長請重新輸入!");
                editText.setText("");
            }
            else if (validCharPattern.matcher(inputText).matches()) {
                return true;
            }
            else {
                // Input of acceptable length but with characters outside validCharPattern gets a
                // toast and stays in the field.
                ToastUtility.showToast(activity, "商品名稱僅可輸入英數中文及符號 . - *");
            }
        }
        return false;
    }
}
