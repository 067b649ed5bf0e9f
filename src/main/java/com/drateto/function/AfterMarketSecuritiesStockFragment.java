/*
 * Builds an after-market securities screen: a row of four top tabs and four panels, A to D, each
 * with its own four period sub-tabs, a chart, a legend row and a list. Settings come from message
 * properties on a fresh start and from the saved Bundle on recreation, and chosen tab indexes are
 * written to encrypted preferences. Tab and visibility changes are not applied inline.
 * setTabIndex, the save*TabIndex methods and the hide*Tab methods update fields and then post a
 * message code to messageHandler, whose handler object acts on it. In composite mode the fragment
 * listens for window-change and window-touch events on ObserverBus and routes touches into a
 * gesture detector; onDestroyView undoes both and drops pending messages.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.ObserverBus;
import com.drateto.function.object.ObserverListener;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DepthData;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.AfterMarketSecuritiesInOut;
import com.drateto.widget.AfterMarketSecuritiesOffset;
import com.drateto.widget.AfterMarketSecuritiesOver;
import com.drateto.widget.AfterMarketSecuritiesProportion;
import com.drateto.widget.AfterMarketSecuritiesStock;
import com.drateto.widget.DratetoButton;

/**
 * Implements ObserverListener so ObserverBus can deliver WINDOW_CHANGE and WINDOW_TOUCH events to
 * onNotify. Every view field below stays null until onCreateView has run, so no method that
 * touches views may be called before that.
 */
public class AfterMarketSecuritiesStockFragment extends BaseFragment implements ObserverListener {
    /**
     * Selected top tab, 0 to 3, matching the ids that onCreateView gives the four top buttons. It
     * is persisted under SECURITIES_STOCK_TOP_TAB_INDEX each time setTabIndex runs.
     */
    int tabIndex;
    /**
     * Picks the list or diagram image for listSwitchIcon in onCreateView. onNotify resets it to
     * true, and each hide*Tab method passes its current value as msg.obj.
     */
    boolean isListIcon;
    DepthData quoteItem;
    /**
     * Created only in composite mode, so it stays null when the fragment is not composite.
     */
    GestureDetector gestureDetector;
    /**
     * Set to false on a fresh start and restored from the Bundle otherwise. onActivityCreated may
     * overwrite it from the config flags, but that runs after onCreateView, so the panels built
     * there use the earlier value.
     */
    boolean isFullScreen;
    /**
     * Period sub-tab index for panel B, used as an index into
     * AfterMarketSecuritiesStock.periodOptions when the fragment is full screen.
     */
    int bTabIndex;
    int cTabIndex;
    int dTabIndex;
    /**
     * At least four comma-separated entries are needed, because every panel reads indexes 0 to 3
     * for its period button labels.
     */
    private String[] subTitleNames; //Tab名稱
    private String[] subTitleCodes; //Tab的 機能代碼
    private int subTopTabTextSize; //Tab字體大小
    /**
     * Row height in pixels for all four list adapters, scaled from itemHeightDefault on a fresh
     * start.
     */
    private int itemHeight;
    /**
     * Usable height computed by layoutWindows: the root height minus a 24 dp margin, the top tab
     * row and bottomTitleHeight. It is 0 until layoutWindows first runs.
     */
    private int lastHeight;
    /**
     * Upper and lower shares of lastHeight. When zoomed they split it in half; otherwise the upper
     * share takes all of it and the lower is 0.
     */
    int upWindowHeight;
    int downWindowHeight;
    /**
     * Legend height subtracted in layoutWindows: 30 dp scaled when zoomed, 0 otherwise.
     */
    int bottomTitleHeight;
    private final boolean isEnabled = false;
    private final String screenName = "SecuritiesStcok";
    /**
     * The same four values become the view ids of the period sub-tab buttons in every panel, so an
     * id tells the period position, not the panel.
     */
    public final int indexTwenty = 0;
    public final int indexSixty = 1;
    public final int indexOneTwenty = 2;
    public final int indexTwoFourty = 3;
    View rootView;
    /**
     * Must hold at least four comma-separated entries, since onCreateView reads indexes 0 to 3 for
     * the top buttons.
     */
    private String[] titleNames;
    private String[] titleCodes; //Tab對應的功能代碼
    /**
     * In onCreateView these get ids 0 to 3, which replace their layout ids, so after that they can
     * only be reached through these fields.
     */
    DratetoButton tabButtonA;
    DratetoButton tabButtonB;
    DratetoButton tabButtonC;
    DratetoButton tabButtonD;
    private int topTabTextSize; //Tab字體大小
    /**
     * Sized to a tabHeight square. It is shown only in the full-screen or zoomed layout, and
     * layoutWindows switches it on or off.
     */
    ImageView listSwitchIcon;
    /**
     * Taken from config key STATUS in composite mode, then replaced by AFTER_STATUS on every
     * WINDOW_CHANGE event.
     */
    private int windowStatus;
    /**
     * Stock code sent in the quote request. It starts as an empty string and changes only in
     * onItemSelected.
     */
    private String idCode;

    //A區
    private int aItemWidth;
    /**
     * The A legend loop treats indexes 1 to 4 as icon items, so up to five entries fill a row of
     * five aItemWidth cells.
     */
    private String[] aBottomTitles; //下方標籤
    DratetoButton aTabTwenty;
    DratetoButton aTabSixty;
    DratetoButton aTabOneTwenty;
    DratetoButton aTabTwoFourty;

    /**
     * Period index for panel A, read from preferences or the Bundle and written back by
     * saveATabIndex.
     */
    int aTabIndex;
    LinearLayout aTitleLayout;
    RelativeLayout aDiagramLayout;
    AfterMarketSecuritiesInOut aDiagram;
    ListView aListView;
    /**
     * Starts with a null model; rows appear only once the adapter receives data elsewhere.
     */
    SecuritiesLeftAdapter2 aAdapter;

    //B區
    int bItemWidth;
    private String[] bBottomTitles; //下方標籤
    DratetoButton bTabTwenty;
    DratetoButton bTabSixty;
    DratetoButton bTabOneTwenty;
    DratetoButton bTabTwoFourty;

    LinearLayout bTitleLayout;
    RelativeLayout bDiagramLayout;
    AfterMarketSecuritiesOver bDiagram;
    ListView bListView;
    AfterMarketCenterAdapter bAdapter;

    //C區
    private int cItemWidth;
    private String[] cBottomTitles; //下方標籤
    DratetoButton cTabTwenty;
    DratetoButton cTabSixty;
    DratetoButton cTabOneTwenty;
    DratetoButton cTabTwoFourty;

    LinearLayout cTitleLayout;
    RelativeLayout cDiagramLayout;
    AfterMarketSecuritiesOffset cDiagram;
    ListView cListView;
    SecuritiesCenterAdapter2 cAdapter;

    //D區
    int dItemWidth;
    private String[] dBottomTitles; //下方標籤
    DratetoButton dTabTwenty;
    DratetoButton dTabSixty;
    DratetoButton dTabOneTwenty;
    DratetoButton dTabTwoFourty;

    LinearLayout dTitleLayout;
    RelativeLayout dDiagramLayout;
    AfterMarketSecuritiesProportion dDiagram;
    ListView dListView;
    SecuritiesRightAdapter2 dAdapter;

    /**
     * Refers to the same static array the panels receive through setPeriodArray. Every stored
     * sub-tab index has to be a valid index into it.
     */
    public final int[] periodArray = AfterMarketSecuritiesStock.periodOptions;
    /**
     * Used for the top row height, for the switch icon's width and height, and as the tab height
     * subtracted in layoutWindows.
     */
    public final int tabHeight = 34; // dp
    public final int tabTextSize = 14; // dp縮放
    public final int tabTextSizeSub = 14; // dp縮放
    public final int itemHeightDefault = 40;
    /**
     * Legend height in dp that layoutWindows reserves only when zoomed.
     */
    public final int bottomTitleHeightDefault = 30;

    /**
     * Height in dp applied to each panel's period sub-tab row.
     */
    private final int tabHeightSub = 34; // dp
    private final int tabTextSizeAlt = 14; // dp縮放
    private final int tabTextSizeAlt2 = 14; // dp縮放
    private final int itemHeightAlt = 40;

    //message
    private final int msgSelectTab = 0;
    /**
     * Message codes read by TabVisibilityHandler through messageHandler. Each value must stay
     * distinct, because the handler can tell requests apart only by msg.what.
     */
    private final int msgTouch= 1;
    private final int msgSaveATab = 2;
    private final int msgAdapterReady = 3;
    private final int msgHideATab = 4;
    private final int msgSaveBTab = 5;
    private final int msgShowBTab = 6;
    private final int msgHideBTab = 7;
    private final int msgSaveCTab = 8;
    private final int msgSubscribeC = 9;
    private final int msgHideCTab = 10;
    private final int msgSaveDTab = 11;
    private final int msgSubscribeD = 12;
    private final int msgHideDTab = 13;

    /**
     * Built with a Callback and no Looper, so it binds to the looper of the thread creating the
     * fragment. Messages posted to it run only after the posting method has returned, in the order
     * they were sent.
     */
    Handler messageHandler = new Handler(new TabVisibilityHandler(this));
    /**
     * Receives the result of the quote request made in subscribeStock.
     */
    private ResponseHandler publishCallback = new ExchangeDataListener(this);

    /**
     * On a fresh start, reads labels and codes from properties and tab indexes from preferences,
     * and computes pixel sizes from the screen. On recreation, takes every value back from the
     * Bundle, including layout heights that a fresh start leaves at 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message properties must be loaded before any getProperty call below. A missing key
        // returns null, and the following split then throws NullPointerException.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        if (savedInstanceState == null) {
            // Opened once here and used only to read the five stored tab indexes.
            EncryptedPreferences preferences = new EncryptedPreferences(activity);
            preferences.openDefault();
            titleNames = props.getProperty("SECURITIES_STOCK_TITLE_NAMES").split(",");
            titleCodes = props.getProperty("SECURITIES_STOCK_TITLE_CODES").split(",");
            topTabTextSize = (int) DimensionTextUtility.scaleDp(activity, tabTextSize);

            // If nothing is stored, the default 0 selects the first top tab.
            tabIndex = preferences.getInt(PreferenceKeys.SECURITIES_STOCK_TOP_TAB_INDEX, 0);
            isListIcon = true;
            // An empty code until onItemSelected supplies one, so an early refresh requests an
            // empty code.
            idCode = "";
            isFullScreen = false;

            subTitleNames = props.getProperty("SECURITIES_SUB_TOP_TITLE_NAMES").split(",");
            subTitleCodes = props.getProperty("SECURITIES_SUB_TOP_TITLE_CODES").split(",");
            subTopTabTextSize = (int) DimensionTextUtility.scaleDp(activity, tabTextSizeSub);
            // Scales the 40 dp row height to pixels; the B, C and D adapters receive it through
            // setSize or setCellSize.
            itemHeight = (int) DimensionTextUtility.scaleDp(activity, itemHeightDefault);

            aTabIndex = preferences.getInt(PreferenceKeys.SECURITIES_STOCK_A_TOP_TAB_INDEX, 0);
            aBottomTitles = props.getProperty("SECURITIES_STOCK_A_SUB_BOTTOM_TITLE_NAMES").split(",");
            // A legend cell is one fifth of the screen width, truncated to an int; for example,
            // 1080 px gives 216 px per cell.
            aItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 5f);

            bTabIndex = preferences.getInt(PreferenceKeys.SECURITIES_STOCK_B_TOP_TAB_INDEX, 0);
            bBottomTitles = props.getProperty("SECURITIES_STOCK_B_SUB_BOTTOM_TITLE_NAMES").split(",");
            // A third of the screen width; for example, 1080 px gives 360 px. B's legend uses this
            // for its outer cells and (width - bItemWidth) / 2 for its two middle cells.
            bItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 3f);

            cTabIndex = preferences.getInt(PreferenceKeys.SECURITIES_STOCK_C_TOP_TAB_INDEX, 0);
            cBottomTitles = props.getProperty("SECURITIES_STOCK_C_SUB_BOTTOM_TITLE_NAMES").split(",");
            // A quarter of the screen width; for example, 1080 px gives 270 px, so four C legend
            // entries fill one row.
            cItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 4f);

            dTabIndex = preferences.getInt(PreferenceKeys.SECURITIES_STOCK_D_TOP_TAB_INDEX, 0);
            dBottomTitles = props.getProperty("SECURITIES_STOCK_D_SUB_BOTTOM_TITLE_NAMES").split(",");
            // Same third-of-width rule as B; for example, 1080 px gives 360 px.
            dItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 3f);

        } else {
            // Each key here must match, character for character, the key used in
            // onSaveInstanceState, or the read returns null or 0.
            titleNames = savedInstanceState.getStringArray("titlteNames");
            titleCodes = savedInstanceState.getStringArray("titleCodes");
            topTabTextSize = savedInstanceState.getInt("topTabTextSize");
            tabIndex = savedInstanceState.getInt("tabIndex");
            isListIcon = savedInstanceState.getBoolean("isListIcon");
            idCode = savedInstanceState.getString("idCode");
            isFullScreen = savedInstanceState.getBoolean("isFullScreen");

            subTitleNames = savedInstanceState.getStringArray("subtitlteNames");
            subTitleCodes = savedInstanceState.getStringArray("subtitleCodes");
            subTopTabTextSize = savedInstanceState.getInt("subtopTabTextSize");
            itemHeight = savedInstanceState.getInt("itemHeight");
            // Unlike the fresh-start branch, the last computed layout heights are restored, so
            // they hold their old values until layoutWindows runs again.
            lastHeight = savedInstanceState.getInt("lastHeight");
            upWindowHeight = savedInstanceState.getInt("upWindowHeight");
            downWindowHeight = savedInstanceState.getInt("downWindowHeight");
            bottomTitleHeight = savedInstanceState.getInt("bottomTitleHeight");

            aTabIndex = savedInstanceState.getInt("atabIndex");
            aItemWidth = savedInstanceState.getInt("aitemWidth");
            aBottomTitles = savedInstanceState.getStringArray("abottomTitle");

            bTabIndex = savedInstanceState.getInt("btabIndex");
            bItemWidth = savedInstanceState.getInt("bitemWidth");
            bBottomTitles = savedInstanceState.getStringArray("bbottomTitle");

            cTabIndex = savedInstanceState.getInt("ctabIndex");
            cItemWidth = savedInstanceState.getInt("citemWidth");
            cBottomTitles = savedInstanceState.getStringArray("cbottomTitle");

            dTabIndex = savedInstanceState.getInt("dtabIndex");
            dItemWidth = savedInstanceState.getInt("ditemWidth");
            dBottomTitles = savedInstanceState.getStringArray("dbottomTitle");
        }
    }

    /**
     * Writes the fields that onCreate restores. Any field added to one method needs the same key
     * in the other.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The top-tab state comes first; the keys below mirror the reads in onCreate's restore
        // branch one to one.
        super.onSaveInstanceState(outState);

        // top tab
        outState.putStringArray("titlteNames", titleNames);
        outState.putStringArray("titleCodes", titleCodes);
        outState.putInt("topTabTextSize", topTabTextSize);
        outState.putInt("tabIndex", tabIndex);
        outState.putBoolean("isListIcon", isListIcon);
        outState.putString("idCode", idCode);
        outState.putBoolean("isFullScreen", isFullScreen);

        outState.putStringArray("subtitlteNames", subTitleNames);
        outState.putStringArray("subtitleCodes", subTitleCodes);
        outState.putInt("subtopTabTextSize", subTopTabTextSize);
        outState.putInt("lastHeight", lastHeight);
        outState.putInt("upWindowHeight", upWindowHeight);
        outState.putInt("downWindowHeight", downWindowHeight);
        outState.putInt("bottomTitleHeight", bottomTitleHeight);
        outState.putInt("itemHeight", itemHeight);

        outState.putInt("atabIndex", aTabIndex);
        outState.putInt("aitemWidth", aItemWidth);
        outState.putStringArray("abottomTitle", aBottomTitles);

        outState.putInt("btabIndex", bTabIndex);
        outState.putInt("bitemWidth", bItemWidth);
        outState.putStringArray("bbottomTitle", bBottomTitles);

        outState.putInt("ctabIndex", cTabIndex);
        outState.putInt("citemWidth", cItemWidth);
        outState.putStringArray("cbottomTitle", cBottomTitles);

        outState.putInt("dtabIndex", dTabIndex);
        outState.putInt("ditemWidth", dItemWidth);
        outState.putStringArray("dbottomTitle", dBottomTitles);
    }

    /**
     * Builds the top tab row and the switch icon, then the four panels, then the composite-only
     * touch wiring. setTabIndex runs before the panels exist. It only posts a message, and the
     * handler processes that after this method returns, by which time every panel field is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so the base class sees the flag during its own setup.
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false; the returned view is the one the fragment hands back.
        rootView = inflater.inflate(LayoutIds.fragment_securities_layout, container, false);

        //top title
        rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        // The tab row height is set in pixels from the 34 dp tabHeight.
        rootView.findViewById(ViewIds.tab_layout).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, tabHeight);
        rootView.findViewById(ViewIds.tab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

        tabButtonA = (DratetoButton) rootView.findViewById(ViewIds.tab_a);
        // setId replaces the layout id, so findViewById(ViewIds.tab_a) can no longer find this
        // button after this line.
        tabButtonA.setId(0);
        tabButtonA.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        // Label text is fitted into a quarter of the screen width; for example, 1080 px gives 270
        // px per top button.
        DimensionTextUtility.setFittedTextColor(tabButtonA, titleNames[0], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        tabButtonA.setOnClickListener(new TabClick0(this));

        tabButtonB = (DratetoButton) rootView.findViewById(ViewIds.tab_b);
        tabButtonB.setId(1);
        tabButtonB.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(tabButtonB, titleNames[1], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        tabButtonB.setOnClickListener(new FirstTabClickListener(this));

        tabButtonC = (DratetoButton) rootView.findViewById(ViewIds.tab_c);
        tabButtonC.setId(2);
        tabButtonC.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(tabButtonC, titleNames[2], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        tabButtonC.setOnClickListener(new SecondTabClickListener(this));

        tabButtonD = (DratetoButton) rootView.findViewById(ViewIds.tab_d);
        tabButtonD.setId(3);
        tabButtonD.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(tabButtonD, titleNames[3], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        tabButtonD.setOnClickListener(new ThirdTabClickListener(this));

        listSwitchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);

        // The switch icon starts visible only in full screen; layoutWindows later changes it with
        // the zoom flag.
        if (isFullScreen) {
            listSwitchIcon.setVisibility(View.VISIBLE);
        } else {
            listSwitchIcon.setVisibility(View.GONE);
        }
        listSwitchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, tabHeight);
        listSwitchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, tabHeight);

        // The icon image is chosen once here from isListIcon.
        if (isListIcon) {
            listSwitchIcon.setImageResource(DrawableIds.icon_list);
        } else {
            listSwitchIcon.setImageResource(DrawableIds.icon_diagram);
        }
        listSwitchIcon.setOnClickListener(new ViewToggleClickListener(this));

        // Passes storeIndex false; the preference is still written, and only the flag in msg.obj
        // differs from selectTab.
        setTabIndex(tabIndex, false);

        //sub Title
        buildATab(inflater, container);
        // The panels must all be built before the composite block below, which sets touch
        // listeners on aListView to dListView.
        buildBTab(inflater, container);
        buildCTab(inflater, container);
        buildDTab(inflater, container);

        //版面配置完成後才能取得高度
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener3(this));

        // Observers and touch listeners are added only in composite mode, and onDestroyView
        // removes them under the same condition.
        if (composite) {
            windowStatus = config.getInt("STATUS", 0);
            ObserverBus.instance.addObserver(AfterMarketSecuritiesStockFragment.this, EnumSet.ObserverType.WINDOW_CHANGE);
            ObserverBus.instance.addObserver(AfterMarketSecuritiesStockFragment.this, EnumSet.ObserverType.WINDOW_TOUCH);

            // The detector must exist before the touch listeners below, which forward events to
            // it.
            gestureDetector = new GestureDetector(activity, new QuoteGestureListener(this));
            rootView.setOnTouchListener(new GestureTouchListener4(this));
            // Each list gets its own forwarding listener. These calls throw if the matching
            // build*Tab has not run first.
            aListView.setOnTouchListener(new GestureTouchListenerAlt(this));
            bListView.setOnTouchListener(new SubViewTouchListener(this));
            cListView.setOnTouchListener(new FirstTabTouchForwarder(this));
            dListView.setOnTouchListener(new SecondTabTouchForwarder(this));
        }

        return rootView;
    }

    /**
     * In full screen the left header text is blanked; in sub-window mode both parts are shown.
     * SECURITIES_D_LEFT_TITLE must split into at least two entries, or indexing [1] throws
     * ArrayIndexOutOfBoundsException.
     */
    final void refreshDDiagramTitles() {
        if (isFullScreen) { //全螢幕
            String[] textArray = props.getProperty("SECURITIES_D_LEFT_TITLE").split(",");

            // Only the second title entry is used here, with an empty left header.
            dDiagram.setHeaderText("", textArray[1]);

            dDiagram.setFooterText(props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PRICE"), "");
        } else { //子畫面
            String[] textAry = props.getProperty("SECURITIES_D_LEFT_TITLE").split(",");

            dDiagram.setHeaderText(textAry[0], textAry[1]);

            dDiagram.setFooterText(props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PRICE"), "");
        }
    }

    /**
     * Switches C's chart between full-screen and sub-window styling. Vertical data is shown only
     * in full screen, and the two axes swap which one gets the skin color and which gets a fixed
     * ARGB color.
     */
    final void refreshCDiagramTitles() {

        if (isFullScreen) { //全螢幕
            cDiagram.setShowVerticalData(true);

            //設定垂直左軸
            cDiagram.setLeftAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), 0xFF009E99);

            //設定垂直的右軸
            cDiagram.setRightAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA00));

            // Full-screen headers take their right-hand text from AFTERMARKET_NO_TITLE and leave
            // the left empty.
            cDiagram.setHeaderText("", props.getProperty("AFTERMARKET_NO_TITLE"));
            cDiagram.setFooterText("", props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT"));
        } else { //子畫面
            cDiagram.setShowVerticalData(false);

            //設定垂直左軸
            cDiagram.setLeftAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA00));

            //設定垂直的右軸
            cDiagram.setRightAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), 0xFF8F690A);

            // Needs at least two comma-separated entries: [0] goes to the header and [1] to the
            // footer.
            String[] textAry = props.getProperty("SECURITIES_C_LEFT_TITLE").split(",");
            cDiagram.setHeaderText(textAry[0], props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT"));
            cDiagram.setFooterText(textAry[1], "");
        }
    }

    /**
     * Sets up panel D in this order: sub-tab buttons, chart, legend row, list, and finally the
     * stored period index. The chart, legend and list all start INVISIBLE, so they keep their
     * space but draw nothing until the message handler changes them.
     */
    private void buildDTab(LayoutInflater inflater, ViewGroup container) {
        //底色
        rootView.findViewById(ViewIds.d_main_layoyt).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        // The sub-tab row height uses the 34 dp tabHeightSub, converted to pixels.
        rootView.findViewById(ViewIds.dtab_layout).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, tabHeightSub);
        rootView.findViewById(ViewIds.dtab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        //D的Tab切换
        dTabTwenty = (DratetoButton) rootView.findViewById(ViewIds.dtab_twenty);
        // Every panel's first period button gets the same id 0, so a click listener cannot tell
        // panels apart by id.
        dTabTwenty.setId(indexTwenty);
        dTabTwenty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(dTabTwenty, subTitleNames[0], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        // Each period button has its own listener class, created with a reference to this
        // fragment.
        dTabTwenty.setOnClickListener(new FourthGroupTabClick0(AfterMarketSecuritiesStockFragment.this));

        dTabSixty = (DratetoButton) rootView.findViewById(ViewIds.dtab_sixty);
        dTabSixty.setId(indexSixty);
        dTabSixty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(dTabSixty, subTitleNames[1], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        dTabSixty.setOnClickListener(new FourthGroupTabClick1(AfterMarketSecuritiesStockFragment.this));

        dTabOneTwenty = (DratetoButton) rootView.findViewById(ViewIds.dtab_one_twenty);
        dTabOneTwenty.setId(indexOneTwenty);
        dTabOneTwenty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(dTabOneTwenty, subTitleNames[2], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        dTabOneTwenty.setOnClickListener(new FourthGroupTabClick2(AfterMarketSecuritiesStockFragment.this));

        dTabTwoFourty = (DratetoButton) rootView.findViewById(ViewIds.dtab_two_fourty);
        dTabTwoFourty.setId(indexTwoFourty);
        dTabTwoFourty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(dTabTwoFourty, subTitleNames[3], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        dTabTwoFourty.setOnClickListener(new FourthGroupTabClick3(AfterMarketSecuritiesStockFragment.this));

        //D圖區
        dDiagramLayout = (RelativeLayout) rootView.findViewById(ViewIds.ddiagram_layout);
        dDiagramLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        // INVISIBLE rather than GONE keeps the layout space while the panel is waiting to be
        // shown.
        dDiagramLayout.setVisibility(View.INVISIBLE);

        dDiagram = (AfterMarketSecuritiesProportion) rootView.findViewById(ViewIds.ddiagram);
        dDiagram.setIsStock(true);

        // tabCodes[3] marks this chart as the D chart, and the current isFullScreen sets its mode.
        dDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[3], isFullScreen);

        dDiagram.setShowVerticalData(false);
        dDiagram.setLeftAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA00));
        dDiagram.setRightAxisStyle((int)DimensionTextUtility.scaleDp(activity,10),0xFF8F690A);
        // Must run after dDiagram is assigned, because it writes the header and footer texts into
        // it.
        refreshDDiagramTitles(); //設置左軸與下軸 (數值)

        //設置個點的顏色(D用)
        dDiagram.setOtherTwoLineColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));

        dDiagram.setPeriodArray(AfterMarketSecuritiesStock.periodOptions);
        // Full screen starts the chart on the stored period; the sub-window always starts on
        // periodOptions[0]. Either way the data is null until a response arrives.
        if (isFullScreen) {
            dDiagram.setData(null, AfterMarketSecuritiesStock.periodOptions[dTabIndex]);
        } else {
            dDiagram.setData(null, AfterMarketSecuritiesStock.periodOptions[0]);
        }

        //D標題
        dTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.dtitle_layout);
        dTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        dTitleLayout.setVisibility(View.INVISIBLE);

        // Five dp in pixels, used as the top and bottom margin of each legend item and as the
        // right padding of the second icon item.
        int leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);

        // Entries 1 and 2 become icon-plus-text items, each (screen - dItemWidth) / 2 wide; other
        // entries are plain text dItemWidth wide. For example, with a 1080 px screen and
        // dItemWidth 360, three entries fill 360 + 360 + 360 px.
        for (int i = 0; i < dBottomTitles.length; i++) {
            // The first icon item shows a circle in skin color keyA00.
            if (i == 1) {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams((int) (DimensionTextUtility.getScreenWidth(activity) - dItemWidth) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.gravity = Gravity.CENTER;
                itemParams.setMargins(0, leftMargin, 0, leftMargin);

                View titleItem1 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem1.getLayoutParams().width = dItemWidth;
                TextView iconText1 = (TextView) titleItem1.findViewById(ViewIds.icon);
                iconText1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
                iconText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText1.setGravity(Gravity.CENTER);
                iconText1.setText(getString(StringIds.Circle));
                TextView text1 = (TextView) titleItem1.findViewById(ViewIds.text);
                text1.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text1, dBottomTitles[i], dItemWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                dTitleLayout.addView(titleItem1, itemParams);
            } else if (i == 2) {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams((int) (DimensionTextUtility.getScreenWidth(activity) - dItemWidth) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.gravity = Gravity.CENTER;
                itemParams.setMargins(0, leftMargin, 0, leftMargin);

                View titleItem2 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem2.getLayoutParams().width = dItemWidth;
                titleItem2.setPadding(0, 0, leftMargin, 0);
                TextView iconText2 = (TextView) titleItem2.findViewById(ViewIds.icon);
                iconText2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA07));
                iconText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText2.setGravity(Gravity.CENTER);
                iconText2.setText(getString(StringIds.Dash));
                TextView text2 = (TextView) titleItem2.findViewById(ViewIds.text);
                text2.setGravity(Gravity.CENTER);
                // Its text is fitted into dItemWidth minus 10 dp; for example, at 3 px per dp, 360
                // - 30 = 330 px.
                DimensionTextUtility.setFittedTextColor(text2, dBottomTitles[i], (int) (dItemWidth - DimensionTextUtility.scaleDp(activity, 10)), DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                dTitleLayout.addView(titleItem2, itemParams);
            } else {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(dItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.gravity = Gravity.CENTER;
                itemParams.setMargins(0, leftMargin, 0, leftMargin);

                TextView v = new TextView(activity);
                v.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(v, dBottomTitles[i], dItemWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                dTitleLayout.addView(v, itemParams);
            }
        }

        dListView = (ListView) rootView.findViewById(ViewIds.dlistview);
        dListView.setVisibility(View.INVISIBLE);
        // The adapter starts with null data and the shared row height, so the list is empty until
        // data is supplied.
        dAdapter = new SecuritiesRightAdapter2(AfterMarketSecuritiesStockFragment.this);
        dAdapter.setData(null);

        dAdapter.setSize(dItemWidth, itemHeight);
        dListView.setAdapter(dAdapter);

        // Writes the loaded index back to preferences and posts msgSaveDTab, so the handler sets
        // D's period state after the view is built.
        saveDTabIndex(dTabIndex);
    }

    /**
     * Builds panel C the same way as D. C uses four equal legend cells that share a single
     * LayoutParams object of width cItemWidth, with icon items at indexes 1 and 3.
     */
    private void buildCTab(LayoutInflater inflater, ViewGroup container) {
        //底色
        rootView.findViewById(ViewIds.c_main_layoyt).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        // Sub-tab row height from tabHeightSub, the same as the other panels.
        rootView.findViewById(ViewIds.ctab_layout).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, tabHeightSub);
        rootView.findViewById(ViewIds.ctab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        //C的Tab切換
        cTabTwenty = (DratetoButton) rootView.findViewById(ViewIds.ctab_twenty);
        cTabTwenty.setId(indexTwenty);
        cTabTwenty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(cTabTwenty, subTitleNames[0], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        // The listener receives the fragment, so its click can reach the save and select methods.
        cTabTwenty.setOnClickListener(new ThirdGroupTabClick0(AfterMarketSecuritiesStockFragment.this));

        cTabSixty = (DratetoButton) rootView.findViewById(ViewIds.ctab_sixty);
        cTabSixty.setId(indexSixty);
        cTabSixty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(cTabSixty, subTitleNames[1], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        cTabSixty.setOnClickListener(new ThirdGroupTabClick1(AfterMarketSecuritiesStockFragment.this));

        cTabOneTwenty = (DratetoButton) rootView.findViewById(ViewIds.ctab_one_twenty);
        cTabOneTwenty.setId(indexOneTwenty);
        cTabOneTwenty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(cTabOneTwenty, subTitleNames[2], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        cTabOneTwenty.setOnClickListener(new ThirdGroupTabClick2(AfterMarketSecuritiesStockFragment.this));

        cTabTwoFourty = (DratetoButton) rootView.findViewById(ViewIds.ctab_two_fourty);
        cTabTwoFourty.setId(indexTwoFourty);
        cTabTwoFourty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(cTabTwoFourty, subTitleNames[3], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        cTabTwoFourty.setOnClickListener(new ThirdGroupTabClick3(AfterMarketSecuritiesStockFragment.this));

        //C圖區
        cDiagramLayout = (RelativeLayout) rootView.findViewById(ViewIds.cdiagram_layout);
        cDiagramLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        // Hidden but still laid out, the same as the other panels at build time.
        cDiagramLayout.setVisibility(View.INVISIBLE);

        cDiagram = (AfterMarketSecuritiesOffset) rootView.findViewById(ViewIds.cdiagram);
        cDiagram.setIsStock(true);

        cDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[2], isFullScreen);

        // Called after cDiagram is assigned; it also sets both axis styles and the vertical-data
        // flag for the current mode.
        refreshCDiagramTitles(); //設置左軸與下軸 (數值)

        //設置個點的顏色(C用)
        cDiagram.setOtherTwoLineColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));

        cDiagram.setPeriodArray(AfterMarketSecuritiesStock.periodOptions);

        if (isFullScreen) {
            // In full screen the chart starts on the stored period, cTabIndex, which must index
            // into periodOptions.
            cDiagram.setData(null, AfterMarketSecuritiesStock.periodOptions[cTabIndex]);
        } else {
            cDiagram.setData(null, AfterMarketSecuritiesStock.periodOptions[0]);
        }


        //C標題
        cTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.ctitle_layout);
        cTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        cTitleLayout.setVisibility(View.INVISIBLE);

        int leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        // This one LayoutParams instance is passed to every addView in the loop, so all C legend
        // items share its width and margins.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(cItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.gravity = Gravity.CENTER;
        itemParams.setMargins(0, leftMargin, 0, leftMargin);

        for (int i = 0; i < cBottomTitles.length; i++) {

            // Entry 1 shows a square icon in a fixed ARGB color; its text is fitted into the full
            // cItemWidth.
            if (i == 1) {
                View titleItem1 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem1.getLayoutParams().width = cItemWidth;
                TextView iconText1 = (TextView) titleItem1.findViewById(ViewIds.icon);
                iconText1.setTextColor(0xFF009893);
                iconText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText1.setGravity(Gravity.CENTER);
                iconText1.setText(getString(StringIds.Square));
                TextView text1 = (TextView) titleItem1.findViewById(ViewIds.text);
                text1.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text1, cBottomTitles[i], cItemWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                cTitleLayout.addView(titleItem1, itemParams);

            } else if (i == 3) {
                // Entry 3 shows a circle in keyA00 and has right padding.
                View titleItem2 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem2.getLayoutParams().width = cItemWidth;
                titleItem2.setPadding(0, 0, leftMargin, 0);
                TextView iconText2 = (TextView) titleItem2.findViewById(ViewIds.icon);
                iconText2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
                iconText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText2.setGravity(Gravity.CENTER);
                iconText2.setText(getString(StringIds.Circle));
                TextView text2 = (TextView) titleItem2.findViewById(ViewIds.text);
                text2.setGravity(Gravity.CENTER);

                // Text width is cItemWidth minus 14 dp minus 5 dp; for example, at 3 px per dp,
                // 270 - 42 - 15 = 213 px.
                DimensionTextUtility.setFittedTextColor(text2, cBottomTitles[i], (int) (cItemWidth - DimensionTextUtility.scaleDp(activity, 14) - DimensionTextUtility.scaleDp(activity, 5)), DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                cTitleLayout.addView(titleItem2, itemParams);
            } else {
                TextView v = new TextView(activity);
                v.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(v, cBottomTitles[i], cItemWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                cTitleLayout.addView(v, itemParams);
            }
        }

        cListView = (ListView) rootView.findViewById(ViewIds.clistview);
        cListView.setVisibility(View.INVISIBLE);
        cAdapter = new SecuritiesCenterAdapter2(AfterMarketSecuritiesStockFragment.this);
        // A null data set keeps C's list empty until data is supplied.
        cAdapter.setData(null);

        cAdapter.setSize(cItemWidth, itemHeight);
        cListView.setAdapter(cAdapter);

        // Persists cTabIndex and posts msgSaveCTab after the panel is fully built.
        saveCTabIndex(cTabIndex);

    }

    /**
     * Builds panel B: period buttons, an overlay chart with two skinned axes, a three-cell legend
     * where the two middle cells split the leftover width, and a list. It finishes by saving and
     * posting its period index.
     */
    private void buildBTab(LayoutInflater inflater, ViewGroup container) {
        //底色
        rootView.findViewById(ViewIds.b_main_layoyt).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        // The sub-tab row is 34 dp high, converted to pixels.
        rootView.findViewById(ViewIds.btab_layout).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, tabHeightSub);
        rootView.findViewById(ViewIds.btab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        //B的Tab切換
        bTabTwenty = (DratetoButton) rootView.findViewById(ViewIds.btab_twenty);
        bTabTwenty.setId(indexTwenty);
        bTabTwenty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(bTabTwenty, subTitleNames[0], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        bTabTwenty.setOnClickListener(new SecondGroupTabClick0(AfterMarketSecuritiesStockFragment.this));

        bTabSixty = (DratetoButton) rootView.findViewById(ViewIds.btab_sixty);
        bTabSixty.setId(indexSixty);
        bTabSixty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(bTabSixty, subTitleNames[1], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        bTabSixty.setOnClickListener(new SecondGroupTabClick1(AfterMarketSecuritiesStockFragment.this));

        bTabOneTwenty = (DratetoButton) rootView.findViewById(ViewIds.btab_one_twenty);
        bTabOneTwenty.setId(indexOneTwenty);
        bTabOneTwenty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(bTabOneTwenty, subTitleNames[2], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        bTabOneTwenty.setOnClickListener(new SecondGroupTabClick2(AfterMarketSecuritiesStockFragment.this));

        bTabTwoFourty = (DratetoButton) rootView.findViewById(ViewIds.btab_two_fourty);
        bTabTwoFourty.setId(indexTwoFourty);
        bTabTwoFourty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(bTabTwoFourty, subTitleNames[3], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        bTabTwoFourty.setOnClickListener(new SecondGroupTabClick3(AfterMarketSecuritiesStockFragment.this));

        //B圖區
        bDiagramLayout = (RelativeLayout) rootView.findViewById(ViewIds.bdiagram_layout);
        bDiagramLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        // Kept INVISIBLE until the handler acts on a message.
        bDiagramLayout.setVisibility(View.INVISIBLE);

        bDiagram = (AfterMarketSecuritiesOver) rootView.findViewById(ViewIds.bdiagram);

        // tabCodes[1] identifies this as the B chart.
        bDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[1], isFullScreen);

        bDiagram.setLeftAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA00));
        bDiagram.setRightAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA01));
        // Runs after both axis styles are set, and before setShowVerticalData(false).
        refreshBDiagramTitles(); //設置左軸與下軸 (數值)

        bDiagram.setShowVerticalData(false);

        //設置個點的顏色(B用)
        bDiagram.setOtherTwoLineColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
        // B also sets a third line color, keyA01, which matches the second legend icon.
        bDiagram.setOtherThreeLineColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));

        bDiagram.setPeriodArray(AfterMarketSecuritiesStock.periodOptions);
        if (isFullScreen) {
            // Full screen uses the stored bTabIndex period; otherwise the first period.
            bDiagram.setData(null, AfterMarketSecuritiesStock.periodOptions[bTabIndex]);
        } else {
            bDiagram.setData(null, AfterMarketSecuritiesStock.periodOptions[0]);
        }


        //B標題
        bTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.btitle_layout);
        bTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        bTitleLayout.setVisibility(View.INVISIBLE);

        int leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);

        // Same width rule as D: entries 1 and 2 get (screen - bItemWidth) / 2 each; for example,
        // (1080 - 360) / 2 = 360 px.
        for (int i = 0; i < bBottomTitles.length; i++) {
            // The first icon item is a circle in keyA00, matching the chart's second line color.
            if (i == 1) {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams((int) (DimensionTextUtility.getScreenWidth(activity) - bItemWidth) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.gravity = Gravity.CENTER;
                itemParams.setMargins(0, leftMargin, 0, leftMargin);

                View titleItem1 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem1.getLayoutParams().width = bItemWidth;
                TextView iconText1 = (TextView) titleItem1.findViewById(ViewIds.icon);
                iconText1.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
                iconText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText1.setGravity(Gravity.CENTER);
                iconText1.setText(getString(StringIds.Circle));
                TextView text1 = (TextView) titleItem1.findViewById(ViewIds.text);
                text1.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text1, bBottomTitles[i], bItemWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                bTitleLayout.addView(titleItem1, itemParams);


            } else if (i == 2) {
                // The second icon item is a circle in keyA01, matching the third line color, with
                // right padding.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams((int) (DimensionTextUtility.getScreenWidth(activity) - bItemWidth) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.gravity = Gravity.CENTER;
                itemParams.setMargins(0, leftMargin, 0, leftMargin);

                View titleItem2 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem2.getLayoutParams().width = bItemWidth;
                titleItem2.setPadding(0, 0, leftMargin, 0);
                TextView iconText2 = (TextView) titleItem2.findViewById(ViewIds.icon);
                iconText2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));
                iconText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText2.setGravity(Gravity.CENTER);
                iconText2.setText(getString(StringIds.Circle));
                TextView text2 = (TextView) titleItem2.findViewById(ViewIds.text);
                text2.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text2, bBottomTitles[i], (int) (bItemWidth - DimensionTextUtility.scaleDp(activity, 10)), DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                bTitleLayout.addView(titleItem2, itemParams);
            } else {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(bItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.gravity = Gravity.CENTER;
                itemParams.setMargins(0, leftMargin, 0, leftMargin);

                TextView v = new TextView(activity);
                v.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(v, bBottomTitles[i], bItemWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                bTitleLayout.addView(v, itemParams);
            }
        }

        bListView = (ListView) rootView.findViewById(ViewIds.blistview);
        bListView.setVisibility(View.INVISIBLE);
        bAdapter = new AfterMarketCenterAdapter(AfterMarketSecuritiesStockFragment.this);

        // A null model leaves B's list empty; this adapter uses setModel and setCellSize rather
        // than setData and setSize.
        bAdapter.setModel(null);
        bAdapter.setCellSize(bItemWidth, itemHeight);
        bListView.setAdapter(bAdapter);

        // Persists the index and posts msgSaveBTab so the handler applies B's initial period.
        saveBTabIndex(bTabIndex);
    }

    /**
     * Builds panel A. Unlike the others, its period row is shown only in full screen. Its legend
     * has five equal cells sharing one LayoutParams, with icon items at indexes 1 to 4.
     */
    private void buildATab(LayoutInflater inflater, ViewGroup container) {
        //底色
        rootView.findViewById(ViewIds.a_main_layoyt).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        //可否使用Tab
        if (isFullScreen) { //全螢幕
            // Visible in full screen; GONE in the sub-window, so the row takes no space there.
            rootView.findViewById(ViewIds.atab_layout).setVisibility(View.VISIBLE);
        } else { //子視窗
            rootView.findViewById(ViewIds.atab_layout).setVisibility(View.GONE);
        }
        // Height from tabHeightSub, applied whatever the visibility.
        rootView.findViewById(ViewIds.atab_layout).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, tabHeightSub);
        rootView.findViewById(ViewIds.atab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        //A的Tab切換
        aTabTwenty = (DratetoButton) rootView.findViewById(ViewIds.atab_twenty);
        aTabTwenty.setId(indexTwenty);
        aTabTwenty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(aTabTwenty, subTitleNames[0], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        aTabTwenty.setOnClickListener(new FirstGroupTabClick0(AfterMarketSecuritiesStockFragment.this));

        aTabSixty = (DratetoButton) rootView.findViewById(ViewIds.atab_sixty);
        aTabSixty.setId(indexSixty);
        aTabSixty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(aTabSixty, subTitleNames[1], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        aTabSixty.setOnClickListener(new FirstGroupTabClick1(AfterMarketSecuritiesStockFragment.this));

        aTabOneTwenty = (DratetoButton) rootView.findViewById(ViewIds.atab_one_twenty);
        aTabOneTwenty.setId(indexOneTwenty);
        aTabOneTwenty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(aTabOneTwenty, subTitleNames[2], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        aTabOneTwenty.setOnClickListener(new FirstGroupTabClick2(AfterMarketSecuritiesStockFragment.this));

        aTabTwoFourty = (DratetoButton) rootView.findViewById(ViewIds.atab_two_fourty);
        aTabTwoFourty.setId(indexTwoFourty);
        aTabTwoFourty.setBackgroundResource(DrawableIds.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(aTabTwoFourty, subTitleNames[3], (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        aTabTwoFourty.setOnClickListener(new FirstGroupTabClick3(AfterMarketSecuritiesStockFragment.this));

        //A圖區
        aDiagramLayout = (RelativeLayout) rootView.findViewById(ViewIds.adiagram_layout);
        aDiagramLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        // Kept INVISIBLE until the handler shows it.
        aDiagramLayout.setVisibility(View.INVISIBLE);

        aDiagram = (AfterMarketSecuritiesInOut) rootView.findViewById(ViewIds.adiagram);

        // tabCodes[0] identifies this as the A chart.
        aDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[0], isFullScreen);

        // Sets A's header and footer texts for the current mode.
        refreshADiagramTitles();

        aDiagram.setPeriodArray(AfterMarketSecuritiesStock.periodOptions);

        if (isFullScreen) {
            // Full screen starts on the stored aTabIndex period.
            aDiagram.setData(null, AfterMarketSecuritiesStock.periodOptions[aTabIndex]);
        } else {
            aDiagram.setData(null, AfterMarketSecuritiesStock.periodOptions[0]);
        }

        //A標題
        aTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.atitle_layout);
        aTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        aTitleLayout.setVisibility(View.INVISIBLE);

        int leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        // Shared by all A legend items; for example, on a 1080 px screen, five cells of 216 px.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(aItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.gravity = Gravity.CENTER;
        itemParams.setMargins(0, leftMargin, 0, leftMargin);

        for (int i = 0; i < aBottomTitles.length; i++) {
            // Index 1 shows a square in a fixed ARGB color, with text across the full cell width.
            if (i == 1) {
                View titleItem1 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem1.getLayoutParams().width = aItemWidth;
                TextView iconText1 = (TextView) titleItem1.findViewById(ViewIds.icon);
                iconText1.setTextColor(0xFF009893);
                iconText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText1.setGravity(Gravity.CENTER);
                iconText1.setText(getString(StringIds.Square));
                TextView text1 = (TextView) titleItem1.findViewById(ViewIds.text);
                text1.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text1, aBottomTitles[i], aItemWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                aTitleLayout.addView(titleItem1, itemParams);

            } else if (i == 2) {
                // Index 2 shows a circle in keyA00; the text gets the cell width minus 19 dp.
                View titleItem2 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem2.getLayoutParams().width = aItemWidth;
                TextView iconText2 = (TextView) titleItem2.findViewById(ViewIds.icon);
                iconText2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
                iconText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText2.setGravity(Gravity.CENTER);
                iconText2.setText(getString(StringIds.Circle));
                TextView text2 = (TextView) titleItem2.findViewById(ViewIds.text);
                text2.setGravity(Gravity.CENTER);
                // For example, at 3 px per dp: 216 - 42 - 15 = 159 px for the text.
                DimensionTextUtility.setFittedTextColor(text2, aBottomTitles[i], (int) (aItemWidth - DimensionTextUtility.scaleDp(activity, 14) - DimensionTextUtility.scaleDp(activity, 5)), DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                aTitleLayout.addView(titleItem2, itemParams);
            } else if (i == 3) {
                View titleItem1 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem1.getLayoutParams().width = aItemWidth;
                TextView iconText1 = (TextView) titleItem1.findViewById(ViewIds.icon);
                iconText1.setTextColor(0xFFAF5426);
                iconText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText1.setGravity(Gravity.CENTER);
                iconText1.setText(getString(StringIds.Square));
                TextView text1 = (TextView) titleItem1.findViewById(ViewIds.text);
                text1.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text1, aBottomTitles[i], (int) (aItemWidth - DimensionTextUtility.scaleDp(activity, 14) - DimensionTextUtility.scaleDp(activity, 5)), DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                aTitleLayout.addView(titleItem1, itemParams);

            } else if (i == 4) {
                // Index 4 shows a circle in keyA01 and adds right padding, the same as the last
                // icon item in the other panels.
                View titleItem2 = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                titleItem2.getLayoutParams().width = aItemWidth;
                titleItem2.setPadding(0, 0, leftMargin, 0);
                TextView iconText2 = (TextView) titleItem2.findViewById(ViewIds.icon);
                iconText2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));
                iconText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
                iconText2.setGravity(Gravity.CENTER);
                iconText2.setText(getString(StringIds.Circle));
                TextView text2 = (TextView) titleItem2.findViewById(ViewIds.text);
                text2.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text2, aBottomTitles[i], (int) (aItemWidth - DimensionTextUtility.scaleDp(activity, 14) - DimensionTextUtility.scaleDp(activity, 5)), DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                aTitleLayout.addView(titleItem2, itemParams);
            } else {
                TextView v = new TextView(activity);
                v.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(v, aBottomTitles[i], aItemWidth, DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                aTitleLayout.addView(v, itemParams);
            }
        }

        aListView = (ListView) rootView.findViewById(ViewIds.alistview);
        aListView.setVisibility(View.INVISIBLE);
        aAdapter = new SecuritiesLeftAdapter2(AfterMarketSecuritiesStockFragment.this);
        // A null model keeps the list empty until data is supplied.
        aAdapter.setModel(null);
        aAdapter.setCellSize(aItemWidth, itemHeight);
        aListView.setAdapter(aAdapter);

        // Persists aTabIndex and posts msgSaveATab as the last step of A's setup.
        saveATabIndex(aTabIndex);
    }

    /**
     * In full screen both texts come from AFTERMARKET_NO_TITLE with empty left parts. In the
     * sub-window, SECURITIES_STOCK_LEFT_TITLE must split into at least two entries for [0] and
     * [1].
     */
    final void refreshBDiagramTitles() {

        if (isFullScreen) { //全螢幕
            //設定左右下軸文字
            bDiagram.setHeaderText("", props.getProperty("AFTERMARKET_NO_TITLE"));


            bDiagram.setFooterText("", props.getProperty("AFTERMARKET_NO_TITLE"));
        } else { //子畫面

            String[] textAry = props.getProperty("SECURITIES_STOCK_LEFT_TITLE").split(",");
            bDiagram.setHeaderText(textAry[0], props.getProperty("AFTERMARKET_NO_TITLE"));
            bDiagram.setFooterText(textAry[1], props.getProperty("AFTERMARKET_NO_TITLE"));
        }
    }

    /**
     * The order matters: the field is set before the message is posted, so the handler reads the
     * new dTabIndex. Preferences are opened again on each call; this happens for both build-time
     * and click-time saves.
     */
    void saveDTabIndex(int tabIndex) {

        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();

        dTabIndex = tabIndex;
        preferences.putInt(PreferenceKeys.SECURITIES_STOCK_D_TOP_TAB_INDEX, tabIndex);

        Message msg = Message.obtain();
        msg.what = msgSaveDTab;
        messageHandler.sendMessage(msg);
    }

    /**
     * Same sequence as saveDTabIndex for panel C: field, then preference, then msgSaveCTab.
     */
    void saveCTabIndex(int tabIndex) {

        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();

        cTabIndex = tabIndex;
        preferences.putInt(PreferenceKeys.SECURITIES_STOCK_C_TOP_TAB_INDEX, tabIndex);

        Message msg = Message.obtain();
        msg.what = msgSaveCTab;
        messageHandler.sendMessage(msg);
    }

    /**
     * Same sequence for panel B, ending with msgSaveBTab.
     */
    void saveBTabIndex(int tabIndex) {

        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();

        bTabIndex = tabIndex;
        preferences.putInt(PreferenceKeys.SECURITIES_STOCK_B_TOP_TAB_INDEX, tabIndex);

        Message msg = Message.obtain();
        msg.what = msgSaveBTab;
        messageHandler.sendMessage(msg);
    }

    /**
     * Same sequence for panel A, ending with msgSaveATab.
     */
    void saveATabIndex(int tabIndex) {

        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();

        aTabIndex = tabIndex;
        preferences.putInt(PreferenceKeys.SECURITIES_STOCK_A_TOP_TAB_INDEX, tabIndex);

        Message msg = Message.obtain();
        msg.what = msgSaveATab;
        messageHandler.sendMessage(msg);
    }

    /**
     * Sets A's header and footer for the current mode. Only textAry[0] is read, and split always
     * returns at least one element, so one entry is enough here.
     */
    final void refreshADiagramTitles() {

        if (isFullScreen) { //全螢幕
            //設定左右下軸文字
            aDiagram.setHeaderText("", props.getProperty("AFTERMARKET_NO_TITLE"));

            aDiagram.setFooterText("", props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT"));
        } else { //子畫面
            String[] textAry = props.getProperty("SECURITIES_STOCK_LEFT_TITLE").split(",");

            //設置左及下軸的字串
            aDiagram.setHeaderText(textAry[0], textAry[0]);

            // In the sub-window, the footer shows both the price and the percent labels.
            aDiagram.setFooterText(props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PRICE"), props.getProperty("SECURITIES_STOCK_RIGHT_BOTTOM_PERCENT"));
        }
    }

    /**
     * Stores the top tab with storeIndex true, unlike the build-time call in onCreateView, which
     * passes false.
     */
    void selectTab(int tabIndex) {
        setTabIndex(tabIndex, true);
    }

    /**
     * The preference is always written, whatever storeIndex is. The flag only travels to the
     * handler, boxed as a Boolean in msg.obj, with msgSelectTab.
     */
    private void setTabIndex(int tabIndex, boolean storeIndex) {

        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();

        this.tabIndex = tabIndex;
        preferences.putInt(PreferenceKeys.SECURITIES_STOCK_TOP_TAB_INDEX, tabIndex);

        Message msg = Message.obtain();
        msg.what = msgSelectTab;
        msg.obj = storeIndex;
        messageHandler.sendMessage(msg);
    }

    /**
     * Builds a quote request for the given code and sends it over HTTP, with publishCallback as
     * the receiver of the reply. A negative status means the request was refused, and its message
     * text is shown in a toast; other values are not checked here.
     */
    private void subscribeStock(String idCode) {
        TelegramRequestBuilder telegramBuilder = TelegramRequestBuilder.getInstance();

        int status = PublishTelegram.getInstance().queryHttp(telegramBuilder.buildQuoteRequest(idCode), publishCallback);

        if (status < 0) {
            ToastUtility.showToast(activity, getResString(status));
        }
    }

    /**
     * Re-requests quotes for the current idCode, which is an empty string if no item has been
     * selected yet.
     */
    @Override
    public void refresh() {
        subscribeStock(idCode);
    }

    /**
     * Adds nothing beyond the base class behavior.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemSelected(STKItem item) {
        // A null code is stored as an empty string, so idCode is never set to null here. A null
        // item throws.
        if (item.code != null) {
            idCode = item.code;
        } else {
            idCode = "";
        }
    }

    /**
     * Empty: status events passed here have no effect in this class.
     */
    @Override
    protected void onResponse(StatusEvent e) {
    }

    /**
     * Tears down in the reverse order of setup. removeCallbacksAndMessages(null) drops every
     * pending message so that none reaches the handler after the views are gone. Observer removal
     * uses the same composite check as registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        host.clearData();
        messageHandler.removeCallbacksAndMessages(null);

        if (composite) {
            ObserverBus.instance.removeObserver(AfterMarketSecuritiesStockFragment.this, EnumSet.ObserverType.WINDOW_CHANGE);
            ObserverBus.instance.removeObserver(AfterMarketSecuritiesStockFragment.this, EnumSet.ObserverType.WINDOW_TOUCH);
        }
    }

    /**
     * For every event, first resets isListIcon and hides all four panels using the current
     * isFullScreen. Each hide recomputes the layout heights and posts a hide message. After that,
     * WINDOW_CHANGE records the new status and WINDOW_TOUCH posts msgTouch, which the handler
     * receives after the four hide messages.
     */
    @Override
    public void onNotify(EnumSet.ObserverType observerType, Bundle scope, Bundle content) {
        isListIcon = true;
        // Each hide call ends in layoutWindows, so the heights are recalculated four times with
        // the same zoom flag.
        hideATab(isFullScreen);
        hideBTab(isFullScreen);
        hideCTab(isFullScreen);
        hideDTab(isFullScreen);


        if (observerType == EnumSet.ObserverType.WINDOW_CHANGE) {
            // A null scope would throw here; the AFTER_STATUS value replaces the STATUS value
            // taken from config.
            windowStatus = scope.getInt("AFTER_STATUS");

        } else if (observerType == EnumSet.ObserverType.WINDOW_TOUCH) {
            // The event's content Bundle is attached as the message data, so the handler reads the
            // touch details from getData().
            Message msg = new Message();
            msg.what = msgTouch;
            msg.setData(content);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Applies only in composite mode with showMode 3. Medium is checked first, so if both flags
     * are set, Medium wins. In both branches the parent fragment's onActivityResult is called with
     * the function code, and this throws if there is no parent fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (composite && AppState.showMode == 3) {
            if (config.getBoolean("Medium")) {
                isFullScreen = true;
                Intent data = new Intent();
                data.putExtra("FunctionCode", config.getString("FunctionCode"));
                // Medium mode reports request code 1 with result code 0.
                getParentFragment().onActivityResult(1, 0, data);
            } else if (config.getBoolean("Simple")) {
                isFullScreen = false;
                Intent data = new Intent();
                data.putExtra("FunctionCode", config.getString("FunctionCode"));
                // Simple mode reports request code 111, with the configured Area value passed as
                // the result code.
                getParentFragment().onActivityResult(111, config.getInt("Area"), data);
            }
        }
    }

    /**
     * Hides all of D's views, then lets layoutWindows make the switch icon visible again when zoom
     * is true. The icon change must come before layoutWindows, or the GONE would override the
     * zoomed state.
     */
    void hideDTab(boolean zoom) {
        rootView.findViewById(ViewIds.dtab_layout).setVisibility(View.GONE); //D的Tab長條
        dDiagramLayout.setVisibility(View.GONE); //D圖
        dTitleLayout.setVisibility(View.GONE); //D標題
        dListView.setVisibility(View.GONE); //D列表
        listSwitchIcon.setVisibility(View.GONE); //開關列表Icon
        // Updates the chart's mode to the zoom flag, keeping tabCodes[3] as its type.
        dDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[3], zoom);
        layoutWindows(zoom);

        Message msg = Message.obtain();
        // The current isListIcon is sent boxed as msg.obj with msgHideDTab.
        msg.obj = isListIcon;
        msg.what = msgHideDTab;
        messageHandler.sendMessage(msg);
    }

    /**
     * The same sequence for panel C: hide its views, update the chart mode, recompute the heights,
     * then post msgHideCTab.
     */
    void hideCTab(boolean zoom) {
        rootView.findViewById(ViewIds.ctab_layout).setVisibility(View.GONE); //C的Tab長條
        cDiagramLayout.setVisibility(View.GONE); //C圖
        cTitleLayout.setVisibility(View.GONE); //C標題
        cListView.setVisibility(View.GONE); //C列表
        listSwitchIcon.setVisibility(View.GONE);
        cDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[2], zoom);
        layoutWindows(zoom);

        Message msg = Message.obtain();
        msg.obj = isListIcon;
        msg.what = msgHideCTab;
        messageHandler.sendMessage(msg);
    }

    /**
     * The same sequence for panel B, ending with msgHideBTab.
     */
    void hideBTab(boolean zoom) {
        rootView.findViewById(ViewIds.btab_layout).setVisibility(View.GONE); //B的Tab長條
        bDiagramLayout.setVisibility(View.GONE); //B圖
        bTitleLayout.setVisibility(View.GONE); //B標題
        bListView.setVisibility(View.GONE); //B列表
        listSwitchIcon.setVisibility(View.GONE);
        bDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[1], zoom);
        layoutWindows(zoom);

        Message msg = Message.obtain();
        msg.obj = isListIcon;
        msg.what = msgHideBTab;
        messageHandler.sendMessage(msg);
    }

    /**
     * The same sequence for panel A. Its sub-tab row is hidden here even though buildATab may have
     * shown it in full screen.
     */
    void hideATab(boolean zoom) {

        rootView.findViewById(ViewIds.atab_layout).setVisibility(View.GONE); //A的Tab長條
        aDiagramLayout.setVisibility(View.GONE); //A圖
        aTitleLayout.setVisibility(View.GONE); //A標題
        aListView.setVisibility(View.GONE); //A列表
        listSwitchIcon.setVisibility(View.GONE);
        aDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[0], zoom);
        layoutWindows(zoom);

        Message msg = Message.obtain();
        msg.obj = isListIcon;
        msg.what = msgHideATab;
        messageHandler.sendMessage(msg);
    }

    /**
     * Splits the root height into upper and lower window heights. If called before the root has
     * been laid out, getHeight() returns 0 and lastHeight comes out negative.
     */
    private void layoutWindows(boolean zoom) {
        int marginHeight = (int) DimensionTextUtility.scaleDp(activity, 24);
        // Zoomed example at 3 px per dp with a 2000 px root: 2000 - 72 - 102 - 90 gives lastHeight
        // 1736, so up is 868 and down is 868. For an odd total such as 1737, the remainder goes to
        // the lower window: up 868, down 869.
        if (zoom) {
            bottomTitleHeight = (int) DimensionTextUtility.scaleDp(activity, bottomTitleHeightDefault);
            lastHeight = (int) (rootView.getHeight() - marginHeight - DimensionTextUtility.scaleDp(activity, tabHeight) - bottomTitleHeight);
            upWindowHeight = lastHeight / 2;
            downWindowHeight = lastHeight - upWindowHeight;

            listSwitchIcon.setVisibility(View.VISIBLE);
        } else {
            // Sub-window example with the same 2000 px root: 2000 - 72 - 102 - 0 gives 1826, all
            // of it to the upper window, and the lower window gets 0.
            bottomTitleHeight = 0;
            lastHeight = (int) (rootView.getHeight() - marginHeight - DimensionTextUtility.scaleDp(activity, tabHeight) - bottomTitleHeight);
            upWindowHeight = lastHeight;
            downWindowHeight = 0;

            listSwitchIcon.setVisibility(View.GONE);
        }
    }
}
