/*
 * Builds a four-tab stock picker: search, custom list, type and record, each in its own layout
 * inside one inflated root view. The constructor loads the message and config properties, derives
 * sizes, tab labels, custom lists and the saved record, and then inflates the layout. Only the
 * search tab's content is built at that point. Custom and type content are built on the first
 * click of their tab, and record content by initRecordContent. Tab listeners in the package set
 * currentTab and post codes to messageHandler, whose callback redraws the tabs and the progress
 * overlay. sendSearchRequest turns the current tab's stock codes into a query, and filterByMarket
 * trims a reply by market type.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.search.BaseSearchView;
import com.drateto.function.search.StockListView;
import com.drateto.function.search.TabbedCustomView;
import com.drateto.function.search.TabbedQuoteView;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;
import java.util.Properties;

public class CommonSearchView extends View
{
    private final boolean dismissOnTap;
    private DratetoButton actionBarBack;
    private TextView actionBarTitle;
    Activity activity;
    private final String viewName;
    private Properties config;
    private final int delayMillis;
    private boolean busy;
    private TabbedCustomView customContentView;
    private Bundle customListBundle;
    private String[] customListKeys;
    private String[] customListTitles;
    private String[][] customListItems;
    /**
     * Screen width left after one tab width and one tab height are taken; set in loadConfig.
     */
    int remainingWidth;
    FrameLayout progressBarLayout;
    LinearLayout customContentLayout;
    LinearLayout typeContentLayout;
    LinearLayout recordContentLayout;
    private final int defaultPage;
    private View contentBackgroundView;
    /**
     * Index of the visible tab: 0 search, 1 custom, 2 type, 3 record. It also indexes topTabCodes
     * and topTabNames, and the package's tab listeners change it directly.
     */
    int currentTab;
    /**
     * Selects which custom list tab 1 queries; it indexes customListItems and customListTitles.
     */
    private int currentSubTab;
    Bundle arguments;
    private final int tabCustomIndex;
    int actionBarHeight;
    private final int tabSearchIndex;
    private final int tabRecordIndex;
    private final int tabTypeIndex;
    SearchResultAdapter recordAdapter;
    ListView recordListView;
    private final String PERCENT_LIMIT;
    /**
     * Stock codes from the saved search record, or null when none is saved; tab 3 queries these.
     */
    private String[] savedStockCodes;
    private BaseSearchView searchContentView;
    private final int secondPage;
    /**
     * Posts UI work to SearchViewMessageHandler. Tab listeners also post to it and clear its queue
     * when switching tabs.
     */
    Handler messageHandler;
    /**
     * The caller's listener for a chosen stock. The search and custom tab forwarders set it to
     * null after their first event.
     */
    ItemListener itemListener;
    private String[] searchSecondNames;
    private String[] searchSecondCodes;
    /**
     * One row per second-level search code, each row split from one '@' group of the config.
     */
    private String[][] searchContentNames;
    private String[][] searchContentCodes;
    /**
     * Static, so one listener is shared by every instance and is not tied to any single view.
     */
    static StockSelectListener baseListener;
    private LinearLayout searchContentLayout;
    private DratetoButton tabSearchButton;
    private DratetoButton tabCustomButton;
    private DratetoButton tabTypeButton;
    private DratetoButton tabRecordButton;
    FragmentPageView quoteSource;
    int tabWidth;
    int tabHeight;
    private String[] topTabNames;
    private String[] topTabCodes;
    Properties labels;
    private final int initialTab;
    private final String progressBackgroundColor;
    private final int progressSize;
    private TabbedQuoteView typeContentView;
    /**
     * These constants hold the same what codes that the code sends as literals.
     * SearchViewMessageHandler acts on 2, 6, 7, 8 and 9.
     */
    private final int MSG_REFRESH_VIEW;
    private final int MSG_CLEAR;
    private final int MSG_UPDATE_RECORDS;
    private final int MSG_SCROLL_TOP;
    private final int MSG_SHOW_PROGRESS;
    private final int MSG_HIDE_PROGRESS;
    private final int MSG_STOP_REQUEST;
    int mode = 0;
    private String keyword;
    /**
     * The inflated layout that holds every tab; getView hands it to callers.
     */
    protected View rootView;

    public CommonSearchView(Context context, FragmentPageView pageView, Bundle args, ItemListener listener)
    {
        super(context);
        this.viewName = "BaseCommonSearchViewV3";
        this.dismissOnTap = false;
        this.progressSize = 36;
        this.delayMillis = 200;
        this.progressBackgroundColor = "#77000000";
        this.PERCENT_LIMIT = "100";
        this.tabSearchIndex = 0;
        this.tabCustomIndex = 1;
        this.tabTypeIndex = 2;
        this.tabRecordIndex = 3;
        this.defaultPage = 0;
        this.secondPage = 1;
        this.initialTab = 1;
        this.busy = false;
        this.currentTab = 0;
        this.currentSubTab = 0;
        this.customContentLayout = null;
        this.typeContentLayout = null;
        this.recordContentLayout = null;
        this.MSG_REFRESH_VIEW = 2;
        this.MSG_CLEAR = 4;
        this.MSG_UPDATE_RECORDS = 6;
        this.MSG_SCROLL_TOP = 7;
        this.MSG_SHOW_PROGRESS = 8;
        this.MSG_HIDE_PROGRESS = 9;
        this.MSG_STOP_REQUEST = 10;
        this.mode = 0;
        // Handler(Callback) binds to the calling thread's Looper, so the view must be built on a
        // thread that has one, such as the UI thread.
        this.messageHandler = new Handler(new SearchViewMessageHandler(this));
        // The context must be an Activity; any other context fails this cast.
        this.activity = ((Activity)context);
        this.arguments = args;
        this.quoteSource = pageView;
        this.itemListener = listener;
        // Order matters. loadConfig reads the config that loadProperties fills, and initViews
        // needs the tab codes and names that loadConfig derives.
        loadProperties();
        loadConfig();
        initViews();
    }

    /**
     * Same setup as the first constructor, but keyword and mode are passed on to the tab contents;
     * the first constructor leaves keyword null and mode 0.
     */
    public CommonSearchView(Context context, FragmentPageView pageView, Bundle args, ItemListener listener, String keyword, int mode)
    {
        super(context);
        this.viewName = "BaseCommonSearchViewV3";
        this.dismissOnTap = false;
        this.progressSize = 36;
        this.delayMillis = 200;
        this.progressBackgroundColor = "#77000000";
        this.PERCENT_LIMIT = "100";
        this.tabSearchIndex = 0;
        this.tabCustomIndex = 1;
        this.tabTypeIndex = 2;
        this.tabRecordIndex = 3;
        this.defaultPage = 0;
        this.secondPage = 1;
        this.initialTab = 1;
        this.busy = false;
        this.currentTab = 0;
        this.currentSubTab = 0;
        this.customContentLayout = null;
        this.typeContentLayout = null;
        this.recordContentLayout = null;
        this.MSG_REFRESH_VIEW = 2;
        this.MSG_CLEAR = 4;
        this.MSG_UPDATE_RECORDS = 6;
        this.MSG_SCROLL_TOP = 7;
        this.MSG_SHOW_PROGRESS = 8;
        this.MSG_HIDE_PROGRESS = 9;
        this.MSG_STOP_REQUEST = 10;
        this.mode = 0;
        this.messageHandler = new Handler(new SearchViewMessageHandler(this));
        this.activity = ((Activity)context);
        this.arguments = args;
        this.quoteSource = pageView;
        this.itemListener = listener;
        // Assigned before initViews, since initSearchContent passes both to BaseSearchView.
        this.keyword = keyword;
        this.mode = mode;
        loadProperties();
        loadConfig();
        initViews();
    }

    /**
     * Writes the static baseListener, replacing any earlier one for all instances.
     */
    public static void setBaseCommonSearchViewV3Listener(StockSelectListener listener)
    {
        baseListener = listener;
    }

    /**
     * setLayoutVisible skips the null layouts of tabs not yet built.
     */
    final void showCurrentTab()
    {
        // Each branch shows one layout and hides the other three; a currentTab outside 0 to 3
        // changes nothing.
        if (this.currentTab == 0)
        {
            setLayoutVisible(this.searchContentLayout, View.VISIBLE);
            setLayoutVisible(this.customContentLayout, View.GONE);
            setLayoutVisible(this.typeContentLayout, View.GONE);
            setLayoutVisible(this.recordContentLayout, View.GONE);
            this.messageHandler.sendEmptyMessage(6);
        }
        else if (this.currentTab == 1)
        {
            setLayoutVisible(this.searchContentLayout, View.GONE);
            setLayoutVisible(this.customContentLayout, View.VISIBLE);
            setLayoutVisible(this.recordContentLayout, View.GONE);
            setLayoutVisible(this.typeContentLayout, View.GONE);
        }
        else if (this.currentTab == 2)
        {
            setLayoutVisible(this.searchContentLayout, View.GONE);
            setLayoutVisible(this.customContentLayout, View.GONE);
            setLayoutVisible(this.recordContentLayout, View.GONE);
            setLayoutVisible(this.typeContentLayout, View.VISIBLE);
        }
        else if (this.currentTab == 3)
        {
            setLayoutVisible(this.searchContentLayout, View.GONE);
            setLayoutVisible(this.customContentLayout, View.GONE);
            setLayoutVisible(this.recordContentLayout, View.VISIBLE);
            setLayoutVisible(this.typeContentLayout, View.GONE);
        }
    }

    private void setLayoutVisible(LinearLayout layout, int visibility)
    {
        if (layout != null)
            layout.setVisibility(visibility);
    }

    /**
     * Finds buttons by the tags that initTabButtons set from topTabCodes, so it must run after
     * that method, and each code must tag a button in rootView. Every button is reset to the
     * normal background, then the one at currentTab gets the pressed background.
     */
    final void updateTabBackgrounds()
    {
        int i = 0;
        int j = this.topTabCodes.length;
        while (i < j)
        {
            ((DratetoButton)this.rootView.findViewWithTag(this.topTabCodes[i])).setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            ++i;
        }
        ((DratetoButton)this.rootView.findViewWithTag(this.topTabCodes[this.currentTab])).setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
    }

    /**
     * Callers put this inflated layout on screen; the CommonSearchView object itself is not part
     * of it.
     */
    public View getView()
    {
        return this.rootView;
    }

    /**
     * labels holds display text and config holds the tab and list setup; both must be loaded
     * before loadConfig runs.
     */
    private void loadProperties()
    {
        this.labels = ConfigLoader.loadMessageProperties(this.activity);
        this.config = ConfigLoader.loadConfigProperties(this.activity);
    }

    private void loadConfig()
    {
        // This is the width left after six 5dp gaps, split across four tabs. Example: at 1080 px
        // wide with scaleDp(5) = 15, contentWidth is 990 and tabWidth is 247. With tabHeight 90,
        // remainingWidth is 653.
        int contentWidth = (int)(DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.scaleDp(this.activity, 5) * 6.0F);
        this.actionBarHeight = ((int)DimensionTextUtility.scaleDp(this.activity, 48));
        this.tabWidth = (contentWidth / 4);
        this.tabHeight = ((int)DimensionTextUtility.scaleDp(this.activity, 30));
        this.remainingWidth = (contentWidth - this.tabWidth - this.tabHeight);
        // Comma lists in config. Entry i of the names and codes belongs to tab i, and
        // initTabButtons reads four of each.
        this.topTabNames = this.config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_TOP_TAB_NAMES").split(",");
        this.topTabCodes = this.config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_TOP_TAB_CODES").split(",");
        this.searchSecondNames = this.config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_SECOND_NAMES").split(",");
        this.searchSecondCodes = this.config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_SECOND_CODES").split(",");
        // The number of second-level codes decides how many '@' groups are read below.
        int secondCount = this.searchSecondCodes.length;
        this.searchContentNames = new String[secondCount][];
        this.searchContentCodes = new String[secondCount][];
        // Groups are '@'-separated and each group is comma-separated. Example: 'A,B@C' with two
        // second codes gives rows [A,B] and [C]. Fewer groups than second codes throws
        // ArrayIndexOutOfBoundsException.
        String[] nameGroups = this.config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_CONTENT_TAB_NAMES").split("@");
        String[] codeGroups = this.config.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_CONTENT_TAB_CODES").split("@");
        for (int k = 0; k < secondCount; ++k)
        {
            this.searchContentNames[k] = nameGroups[k].split(",");
            this.searchContentCodes[k] = codeGroups[k].split(",");
        }
        // Titles come from a Bundle keyed by list code, and the code list fixes the order of both
        // titles and items.
        this.customListBundle = CustomListManager.buildNameBundle(this.activity, EnumSet.CustomListType.ALL);
        ArrayList listCodes = CustomListManager.getListCodes(this.activity, EnumSet.CustomListType.ALL);
        this.customListKeys = ((String[])listCodes.toArray(new String[listCodes.size()]));
        int listCount = this.customListKeys.length;
        this.customListTitles = new String[listCount];
        this.customListItems = new String[listCount][];
        for (int n = 0; n < listCount; ++n)
        {
            this.customListTitles[n] = this.customListBundle.getString(this.customListKeys[n]);
            // getStringArray returns null for a code absent from the bundle, which
            // sendSearchRequest treats as a list with no data.
            this.customListItems[n] = CustomStockUtility.toBundle(this.activity).getStringArray(this.customListKeys[n]);
        }
        EncryptedPreferences prefs = new EncryptedPreferences(this.activity);
        prefs.openDefault();
        // The record is one comma-joined string of stock codes kept in encrypted preferences.
        String record = prefs.getString(PreferenceKeys.BASE_COMMON_SEARCH_VIEW_RECORD, "");
        // An empty record becomes null rather than a one-element array holding "", so tab 3
        // reports no data instead of querying an empty code. Example: 'A,B' gives [A,B] and 'A'
        // gives [A].
        if (record.equals(""))
        {
            this.savedStockCodes = null;
        }
        else if (record.contains(","))
        {
            this.savedStockCodes = record.split(",");
        }
        else
        {
            this.savedStockCodes = new String[1];
            this.savedStockCodes[0] = record;
        }
    }

    private void initViews()
    {
        // Inflated with no parent, so whoever calls getView decides where it is attached.
        this.rootView = this.activity.getLayoutInflater().inflate(LayoutIds.popupwindow_common_search_view_v3, null);
        this.rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.BACKGROUND_COLOR));
        this.progressBarLayout = ((FrameLayout)this.rootView.findViewById(ViewIds.progress_bar_layout));
        // Translucent dark overlay behind a 36dp square progress bar; messages 8 and 9 toggle its
        // visibility.
        this.progressBarLayout.setBackgroundColor(Color.parseColor("#77000000"));
        this.progressBarLayout.findViewById(ViewIds.progress_bar).getLayoutParams().width = ((int)DimensionTextUtility.scaleDp(this.activity, 36));
        this.progressBarLayout.findViewById(ViewIds.progress_bar).getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 36));
        initActionBar();
        initTabButtons();
        // Must follow initTabButtons, which sets the tags this call looks up.
        updateTabBackgrounds();
        this.contentBackgroundView = this.rootView.findViewById(ViewIds.content_background_color_view);
        this.contentBackgroundView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.BACKGROUND_COLOR));
        // Only the search content is built here; the custom and type tabs build theirs on their
        // first click.
        initSearchContent();
    }

    final void initTypeContent()
    {
        // Setting this field marks the tab as built; TypeTabClickListener checks it for null
        // before calling this method.
        this.typeContentLayout = ((LinearLayout)this.rootView.findViewById(ViewIds.type_contentv3));
        this.typeContentView = new TabbedQuoteView(this.activity, this.quoteSource, this.arguments, this.mode);
        View view = this.typeContentView.getView();
        this.typeContentLayout.addView(view);
        // The forwarder is set through a static method of StockListView. With no caller listener,
        // null is passed, so the list gets no forwarder.
        if (this.itemListener != null)
            StockListView.setListener(new ForwardingItemListener(this));
        else
            StockListView.setListener(null);
    }

    final void initRecordContent()
    {
        this.recordContentLayout = ((LinearLayout)this.rootView.findViewById(ViewIds.record_content));
        // Title is fitted to the full screen width at 16dp.
        DimensionTextUtility.setFittedTextColor((TextView)this.rootView.findViewById(ViewIds.record_title), this.labels.getProperty("BASE_COMMON_SEARCH_VIEW_V2_RECORD"), (int)DimensionTextUtility.getScreenWidth(this.activity), DimensionTextUtility.scaleDp(this.activity, 16), SkinUtility.getSkinColor(ThemeKeys.TITLE_TEXT_COLOR));
        this.recordAdapter = new SearchResultAdapter(this);
        this.recordListView = ((ListView)this.rootView.findViewById(ViewIds.record_listview));
        // A transparent cache hint keeps the list background from turning solid while it scrolls.
        this.recordListView.setCacheColorHint(Color.TRANSPARENT);
        // The adapter starts empty and is filled later by message 6 with a StockPage's stocks.
        this.recordListView.setAdapter(this.recordAdapter);
    }

    final void initCustomContent()
    {
        // Setting this field marks the tab as built; CustomTabClickListener checks it for null
        // before calling this method.
        this.customContentLayout = ((LinearLayout)this.rootView.findViewById(ViewIds.custom_contentv3));
        this.customContentView = new TabbedCustomView(this.activity, this.quoteSource, this.arguments, this.mode);
        View view = this.customContentView.getView();
        this.customContentLayout.addView(view);
        // With a caller listener, custom items go through the one-shot CustomTabItemListener;
        // otherwise the callback is cleared.
        if (this.itemListener != null)
            CustomItemAdapter.setCallback(new CustomTabItemListener(this));
        else
            CustomItemAdapter.setCallback((ItemListener) null);
    }

    private void initSearchContent()
    {
        this.searchContentLayout = ((LinearLayout)this.rootView.findViewById(ViewIds.search_contentv3));
        // Receives keyword, so a keyword given to the second constructor reaches the search view
        // at once; with the first constructor it is null.
        this.searchContentView = new BaseSearchView(this.activity, this.quoteSource, this.arguments, this.keyword, this.mode);
        View view = this.searchContentView.getView();
        this.searchContentLayout.addView(view);
        // With a caller listener, search results go through the one-shot SearchTabItemListener;
        // otherwise the listener is cleared.
        if (this.itemListener != null)
            SearchListManager.setItemListener(new SearchTabItemListener(this));
        else
            SearchListManager.setItemListener(null);
    }

    private void initTabButtons()
    {
        // All four buttons get the same setup: the normal background, a tag and a label taken from
        // topTabCodes and topTabNames at their own index, text fitted to a quarter of the screen
        // width at 14dp, a 30dp height, and a click listener.
        this.tabSearchButton = ((DratetoButton)this.rootView.findViewById(ViewIds.tab_search));
        this.tabSearchButton.setContentDescription("搜尋tab");
        this.tabSearchButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.tabSearchButton.setTag(this.topTabCodes[0]);
        DimensionTextUtility.setFittedTextColor(this.tabSearchButton, this.topTabNames[0], (int)(DimensionTextUtility.getScreenWidth(this.activity) / 4.0F), DimensionTextUtility.scaleDp(this.activity, 14), SkinUtility.getSkinColor(ThemeKeys.TAB_TEXT_COLOR));
        this.tabSearchButton.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 30));
        this.tabSearchButton.setOnClickListener(new SearchTabClickListener(this));
        this.tabCustomButton = ((DratetoButton)this.rootView.findViewById(ViewIds.tab_custom));
        this.tabCustomButton.setContentDescription("自選tab");
        this.tabCustomButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.tabCustomButton.setTag(this.topTabCodes[1]);
        DimensionTextUtility.setFittedTextColor(this.tabCustomButton, this.topTabNames[1], (int)(DimensionTextUtility.getScreenWidth(this.activity) / 4.0F), DimensionTextUtility.scaleDp(this.activity, 14), SkinUtility.getSkinColor(ThemeKeys.TAB_TEXT_COLOR));
        this.tabCustomButton.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 30));
        this.tabCustomButton.setOnClickListener(new CustomTabClickListener(this));
        this.tabTypeButton = ((DratetoButton)this.rootView.findViewById(ViewIds.tab_type));
        this.tabTypeButton.setContentDescription("類股tab");
        this.tabTypeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.tabTypeButton.setTag(this.topTabCodes[2]);
        DimensionTextUtility.setFittedTextColor(this.tabTypeButton, this.topTabNames[2], (int)(DimensionTextUtility.getScreenWidth(this.activity) / 4.0F), DimensionTextUtility.scaleDp(this.activity, 14), SkinUtility.getSkinColor(ThemeKeys.TAB_TEXT_COLOR));
        this.tabTypeButton.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 30));
        this.tabTypeButton.setOnClickListener(new TypeTabClickListener(this));
        this.tabRecordButton = ((DratetoButton)this.rootView.findViewById(ViewIds.tab_record));
        this.tabRecordButton.setContentDescription("紀錄tab");
        this.tabRecordButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.tabRecordButton.setTag(this.topTabCodes[3]);
        DimensionTextUtility.setFittedTextColor(this.tabRecordButton, this.topTabNames[3], (int)(DimensionTextUtility.getScreenWidth(this.activity) / 4.0F), DimensionTextUtility.scaleDp(this.activity, 14), SkinUtility.getSkinColor(ThemeKeys.TAB_TEXT_COLOR));
        this.tabRecordButton.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 30));
        // The record tab is wired to SearchConfirmListener, while the other three use tab-switch
        // listeners.
        this.tabRecordButton.setOnClickListener(new SearchConfirmListener(this));
    }

    private void initActionBar()
    {
        View actionBar = this.rootView.findViewById(ViewIds.actionbar);
        this.actionBarTitle = ((TextView)actionBar.findViewById(ViewIds.actionbar_title));
        // The title fits half the screen width; the close button fits a quarter, the same width as
        // the tab labels.
        DimensionTextUtility.setFittedTextColor(this.actionBarTitle, this.labels.getProperty("BASE_COMMON_SEARCH_VIEW_V2_TITLE"), (int)(DimensionTextUtility.getScreenWidth(this.activity) / 2.0F), DimensionTextUtility.scaleDp(this.activity, 16), SkinUtility.getSkinColor(ThemeKeys.TITLE_TEXT_COLOR));
        this.actionBarBack = ((DratetoButton)actionBar.findViewById(ViewIds.actionbar_back));
        DimensionTextUtility.setFittedTextColor(this.actionBarBack, this.labels.getProperty("CLOSE"), (int)(DimensionTextUtility.getScreenWidth(this.activity) / 4.0F), DimensionTextUtility.scaleDp(this.activity, 14), SkinUtility.getSkinColor(ThemeKeys.TITLE_TEXT_COLOR));
        this.actionBarBack.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.activity, 30));
    }

    /**
     * Posts message 8 instead of setting visibility directly, so the overlay changes in queue
     * order with the other UI messages.
     */
    private void showProgress()
    {
        this.messageHandler.sendEmptyMessage(8);
    }

    final void hideProgressNow()
    {
        hideProgress(false);
    }

    /**
     * With delayed set, message 9 is posted after 200 ms. A tab switch's
     * removeCallbacksAndMessages cancels a pending delayed hide.
     */
    void hideProgress(boolean delayed)
    {
        if (delayed)
            this.messageHandler.sendEmptyMessageDelayed(9, 200L);
        else
            this.messageHandler.sendEmptyMessage(9);
    }

    // Queries the stocks of the custom list (tab 1) or of the saved record (tab 3).
    final void sendSearchRequest()
    {
        // Progress shows first. Every path that sends no query hides it again, and a failed send
        // hides it too.
        showProgress();
        String[] codes = null;
        // Tabs 0 and 2 leave codes null, so they only hide the progress, with no toast.
        if (this.currentTab != 0)
        {
            if (this.currentTab == 1)
            {
                // Tab 1 needs both the list array and the selected list's codes; a missing list
                // leaves codes null and leads to the no-data toast.
                if ((this.customListItems != null) && (this.customListItems[this.currentSubTab] != null))
                    codes = this.customListItems[this.currentSubTab];
            }
            else if (this.currentTab != 2 && this.currentTab == 3)
            {
                codes = this.savedStockCodes;
            }
        }
        if (codes != null)
        {
            // A negative result means the query was not sent, and AppHelper turns the code into a
            // message. Otherwise this method leaves the progress showing.
            int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildStockQuery(codes), new SearchQueryCallback2(this));
            if (result < 0)
            {
                ToastUtility.showToast(this.activity, AppHelper.getErrorMessage(this.activity, result));
                hideProgressNow();
            }
        }
        else
        {
            if (this.currentTab != 0)
            {
                if (this.currentTab == 1)
                {
                    // Example: a list titled X produces a toast of X followed by the NO_DATA
                    // label.
                    ToastUtility.showToast(this.activity, this.customListTitles[this.currentSubTab] + this.labels.getProperty("BASE_COMMON_SEARCH_VIEW_V2_NO_DATA"));
                }
                else if (this.currentTab != 2 && this.currentTab == 3)
                {
                    ToastUtility.showToast(this.activity, this.topTabNames[3] + this.labels.getProperty("BASE_COMMON_SEARCH_VIEW_V2_NO_DATA"));
                }
            }
            hideProgressNow();
        }
    }

    // Keeps only the stocks whose market type contains "01", "02" or "06".
    StockPage filterByMarket(StockPage page)
    {
        // contains matches anywhere in the string, so a type such as '0106' is kept once; null
        // types are dropped. The input page is left unchanged.
        int count = page.stocks.size();
        ArrayList kept = new ArrayList();
        for (int j = 0; j < count; ++j)
        {
            if ((page.stocks.get(j).marketType != null) && ((page.stocks.get(j).marketType.contains("01")) || (page.stocks.get(j).marketType.contains("02")) || (page.stocks.get(j).marketType.contains("06"))))
                kept.add(page.stocks.get(j));
        }
        StockPage filtered = new StockPage();
        filtered.stocks = kept;
        // total and pageIndex both take the kept count. Example: 5 stocks, of which 2 have a null
        // type and 1 has '03', leave 2 stocks, so both fields are 2.
        filtered.total = kept.size();
        filtered.pageIndex = kept.size();
        return filtered;
    }
}
