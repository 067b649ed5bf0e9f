/*
 * Builds a securities index screen made of a top tab bar and three sections, A, C and D, each with
 * its own sub-tab row, chart, legend row and list. onCreate fills titles, tab indexes and pixel
 * sizes either from comma-separated message properties and EncryptedPreferences, or from the
 * saved-state Bundle that onSaveInstanceState writes with the same keys. onCreateView inflates the
 * layout and builds sections A, C and D in that order. Each tab or section change first updates a
 * field and saves it, then posts a message to messageHandler, so the visible update runs later
 * from the message queue and not inline. In composite mode the fragment registers for
 * window-change and window-touch notifications, sends touches to gesture listeners, and
 * unregisters in onDestroyView. Quote data is requested over HTTP, with telegramCallback as the
 * receiver.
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.ObserverManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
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
import com.drateto.widget.AfterMarketSecuritiesIndex;
import com.drateto.widget.AfterMarketSecuritiesOffset;
import com.drateto.widget.AfterMarketSecuritiesProportion;
import com.drateto.widget.AfterMarketSecuritiesStock;
import com.drateto.widget.DratetoButton;

/**
 * Gets window notifications through ObserverListener.onNotify, but only after onCreateView has
 * registered it, which happens only when composite is set.
 */
public class SecuritiesIndexFragment extends BaseFragment implements ObserverListener {

    private final boolean isFirstCreate = false;

    private final String screenName = "SecuritiesIndex";

    // tab button
    private String[] titleNames, titleCodes;
    /**
     * Pixel text size for the three top tabs, cast to int from scaleDp applied to
     * tabTextSizeSmall. It is stored in the saved-state Bundle so that it survives recreation.
     */
    private int topTabTextSize;
    private final int tabTextSizeLarge = 30;
    private final int tabTextSizeMedium = 14;
    private final int tabTextSizeSmall = 14;
    private final int tabTextSizeXSmall = 30;
    /**
     * Pixel text size shared by the A, C and D sub-tab buttons. It is not saved and is worked out
     * again on both onCreate paths.
     */
    private int subTopTabTextSize;
    /**
     * These four indexes serve two purposes: they index the title arrays, and they are assigned
     * with setId to the buttons. Each section therefore reuses view ids 0 to 3, and the buttons
     * must be reached through their fields, not through findViewById.
     */
    public final int TAB_INDEX_0 = 0; // display a
    public final int TAB_INDEX_1 = 1; // display b
    public final int TAB_INDEX_2 = 2; // display c
    public final int TAB_INDEX_3 = 3; // display d
    /**
     * Selected top tab. It is saved in preferences under SECURITIES_INDEX_TOP_TAB_INDEX and in the
     * Bundle under "tabIndex", and setTabIndex posts it to the handler.
     */
    int tabIndex;
    /**
     * Code of the last item passed to onItemSelected. It is set to "" when the item has no code,
     * and it is saved under "idCode".
     */
    private String idCode;
    /**
     * When true, the chart label methods blank the first label of each pair, the charts take their
     * period from the section's sub-tab index instead of entry 0, and the list/diagram switch icon
     * is shown. It starts false on both onCreate paths, and onActivityCreated may change it.
     */
    boolean isSimpleMode;
    DepthData itemInfo;

    // a section
    private String[] subTopTitleNames, subTopTitleCodes;
    /**
     * Sub-tab index for section A. In simple mode it indexes
     * AfterMarketSecuritiesIndex.PERIOD_OPTIONS, so it must stay within that array's bounds.
     */
    int aTabIndex;
    /**
     * One fifth of the value from getScreenWidth, cast to int. It is kept across recreation under
     * "aitemWidth".
     */
    private int aItemWidth;
    private String[] aBottomTitleNames;

    // c section
    private int cItemWidth;
    int cTabIndex;
    private String[] cBottomTitleNames;

    // diagram sizes
    public final int[] aColors = AfterMarketSecuritiesIndex.PERIOD_OPTIONS;
    public final int aDiagramTextSize = 34;
    private int aDiagramHeight;
    /**
     * Height used both for section A list cells and for the b-diagram height in layoutDiagrams:
     * three times the scaled tab text size plus a scaled 10. For example, if scaleDp doubled its
     * input, the result would be 28 × 3 + 20 = 104.
     */
    int aBottomTitleHeight;
    /**
     * Set only by layoutDiagrams from the root view height. Read them only after the root view has
     * been laid out, because getHeight is 0 before that.
     */
    int tabBarHeight, aDiagramTop, aDiagramBottom;

    public final int bTextSize = 14;
    /**
     * Scaled 30, used as the cell height for the C and D adapters. It is not saved and is worked
     * out again on both onCreate paths.
     */
    private int subTitleHeight;
    /**
     * Root height less the button strip, a scaled 30 and, when the diagrams are shown,
     * aBottomTitleHeight. layoutDiagrams splits it into bDiagramTop and bDiagramBottom.
     */
    private int bDiagramTotalHeight;
    int bDiagramTop, bDiagramBottom;

    public final int cTextSize = 14;

    // d section
    public final int dTextSize = 40;
    int dTabIndex;
    /**
     * One third of the screen width. It is the width of the D legend cells and of the D adapter
     * cells.
     */
    int dItemWidth;
    public final int dItemHeight = 30;
    private String[] dBottomTitleNames;

    View rootView;

    GestureDetector gestureDetector;

    /**
     * Starts from the config int "STATUS" in composite mode and is replaced by "AFTER_STATUS" on
     * each WINDOW_CHANGE notification.
     */
    private int status;
    ImageView listSwitchIcon;
    /**
     * Chooses icon_list (true) or icon_diagram (false) for the switch icon. Each show*Section
     * method puts it, boxed, into its message's obj. onNotify resets it to true.
     */
    boolean isListIcon;

    DratetoButton tabButtonA, tabButtonB, tabButtonC;
    DratetoButton subTabButtonA0, subTabButtonA1, subTabButtonA2, subTabButtonA3;
    RelativeLayout aDiagramLayout;
    AfterMarketSecuritiesIndex aDiagram;
    LinearLayout aTitleLayout;
    ListView aListView;
    SecuritiesLeftAdapter aAdapter;

    DratetoButton cTabButtonA0, cTabButtonA1, cTabButtonA2, cTabButtonA3;
    RelativeLayout cDiagramLayout;
    AfterMarketSecuritiesOffset cDiagram;
    LinearLayout cTitleLayout;
    ListView cListView;
    SecuritiesCenterAdapter cAdapter;

    DratetoButton dTabButtonA0, dTabButtonA1, dTabButtonA2, dTabButtonA3;
    RelativeLayout dDiagramLayout;
    AfterMarketSecuritiesProportion dDiagram;
    LinearLayout dTitleLayout;
    ListView dListView;
    SecuritiesRightAdapter dAdapter;

    /**
     * The "what" codes handled by TabMessageHandler. setTabIndex, onNotify, saveATabIndex and
     * showASection send 0, 1, 2 and 4, while saveCTabIndex, showCSection, saveDTabIndex and
     * showDSection send 8, 10, 11 and 13.
     */
    private final int MSG_SELECT_TAB_0 = 0;
    private final int MSG_SELECT_TAB_1 = 1;
    private final int MSG_SELECT_TAB_2 = 2;
    private final int MSG_SELECT_TAB_3 = 3;
    private final int MSG_SELECT_TAB_4 = 4;

    private final int MSG_SHOW_C = 8;
    private final int MSG_SHOW_D = 9;
    private final int MSG_SHOW_E = 10;
    private final int MSG_SHOW_F = 11;
    private final int MSG_SHOW_G = 12;
    private final int MSG_SHOW_H = 13;

    /**
     * A Handler without an explicit Looper attaches to the Looper of the thread that builds the
     * fragment. Every message posted here is handled after the current call returns, and
     * onDestroyView clears any that are still pending.
     */
    Handler messageHandler = new Handler(new TabMessageHandler(SecuritiesIndexFragment.this));

    /**
     * Receiver passed to queryHttp in requestQuote. onResponse below is empty, so reply data
     * reaches the fragment through this object.
     */
    private ResponseHandler telegramCallback = new SecuritiesDataCallback(SecuritiesIndexFragment.this);

    /**
     * Fills every title array, index and size before onCreateView reads them. A fresh start reads
     * properties and preferences; a recreation reads the Bundle. Both branches must set every
     * field that onCreateView indexes, or building the views fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // props is needed on both branches: even the restore path reads the sub-tab titles from it
        // again.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        if (savedInstanceState == null) {

            EncryptedPreferences preferences = new EncryptedPreferences(activity);
            preferences.openDefault();

            // Each title list is one comma-separated property. onCreateView reads indexes 0 to 2
            // of titleNames, so the property needs at least three entries.
            titleNames = props.getProperty("SECURITIES_INDEX_TITLE_NAMES").split(",");
            titleCodes = props.getProperty("SECURITIES_INDEX_TITLE_CODES").split(",");
            topTabTextSize = (int) DimensionTextUtility.scaleDp(activity, tabTextSizeSmall);
            // Each saved tab index defaults to TAB_INDEX_0 when nothing has been stored yet.
            tabIndex = preferences.getInt(PreferenceKeys.SECURITIES_INDEX_TOP_TAB_INDEX, TAB_INDEX_0);
            isListIcon = true;
            idCode = "";
            isSimpleMode = false;

            // At least four entries are needed, because all three sections use subTopTitleNames[0]
            // to [3] for their sub-tab buttons.
            subTopTitleNames = props.getProperty("SECURITIES_SUB_TOP_TITLE_NAMES").split(",");
            subTopTitleCodes = props.getProperty("SECURITIES_SUB_TOP_TITLE_CODES").split(",");
		    subTopTabTextSize = (int) DimensionTextUtility.scaleDp(activity, tabTextSizeSmall);
            subTitleHeight = (int) DimensionTextUtility.scaleDp(activity, 30);

            aTabIndex = preferences.getInt(PreferenceKeys.SECURITIES_INDEX_A_TOP_TAB_INDEX, TAB_INDEX_0);
            aBottomTitleNames = props.getProperty("SECURITIES_INDEX_A_SUB_BOTTOM_TITLE_NAMES").split(",");
            // Float division followed by an int cast drops the fraction. For example, a width of
            // 1080 gives 216, and 1081 also gives 216.
            aItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 5f);
            // The cast binds to scaleDp's result before the multiply, so each term is truncated
            // separately and then added.
            aBottomTitleHeight = (int) DimensionTextUtility.scaleDp(activity, tabTextSizeSmall) * 3 + (int) DimensionTextUtility.scaleDp(activity, 10);

            // Section C's index is stored under the B preference key and section D's under the C
            // key. Those pairings must match the ones in saveCTabIndex and saveDTabIndex.
            cTabIndex = preferences.getInt(PreferenceKeys.SECURITIES_INDEX_B_TOP_TAB_INDEX, TAB_INDEX_0);
            cBottomTitleNames = props.getProperty("SECURITIES_INDEX_B_SUB_BOTTOM_TITLE_NAMES").split(",");
            cItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 4f);

            dTabIndex = preferences.getInt(PreferenceKeys.SECURITIES_INDEX_C_TOP_TAB_INDEX, TAB_INDEX_0);
            dBottomTitleNames = props.getProperty("SECURITIES_INDEX_C_SUB_BOTTOM_TITLE_NAMES").split(",");
            dItemWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 3f);

        } else { // restore state saved by onSaveInstanceState()

            // The key "titlteNames" is spelled exactly as in onSaveInstanceState; both places must
            // change together, or a restore reads null.
            titleNames = savedInstanceState.getStringArray("titlteNames");
            titleCodes = savedInstanceState.getStringArray("titleCodes");
		    topTabTextSize = savedInstanceState.getInt("topTabTextSize");
            tabIndex = savedInstanceState.getInt("tabIndex");
            isListIcon = savedInstanceState.getBoolean("isListIcon");
            idCode = savedInstanceState.getString("idCode");

            // sub tab titles and sizes are not saved, so they are read again
            subTopTitleNames = props.getProperty("SECURITIES_SUB_TOP_TITLE_NAMES").split(",");
            subTopTitleCodes = props.getProperty("SECURITIES_SUB_TOP_TITLE_CODES").split(",");
            subTopTabTextSize = (int) DimensionTextUtility.scaleDp(activity, tabTextSizeSmall);
            subTitleHeight = (int) DimensionTextUtility.scaleDp(activity, 30);

            // isSimpleMode is not among the restored values, so after recreation it holds false
            // until onActivityCreated sets it.
            aTabIndex = savedInstanceState.getInt("atabIndex");
            aItemWidth = savedInstanceState.getInt("aitemWidth");
            aBottomTitleNames = savedInstanceState.getStringArray("abottomTitle");
            aBottomTitleHeight = savedInstanceState.getInt("abottomTitleHeight");

		    cTabIndex = savedInstanceState.getInt("ctabIndex");
		    cItemWidth = savedInstanceState.getInt("citemWidth");
		    cBottomTitleNames = savedInstanceState.getStringArray("cbottomTitle");

            dTabIndex = savedInstanceState.getInt("dtabIndex");
            dItemWidth = savedInstanceState.getInt("ditemWidth");
            dBottomTitleNames = savedInstanceState.getStringArray("dbottomTitle");
        }
    }

    /**
     * Writes under the same keys that the restore branch of onCreate reads; any key added here
     * needs a matching read there. The sub-tab titles, sizes and isSimpleMode are not written.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putStringArray("titlteNames", titleNames);
        outState.putStringArray("titleCodes", titleCodes);
	    outState.putInt("topTabTextSize", topTabTextSize);
        outState.putInt("tabIndex", tabIndex);
        outState.putBoolean("isListIcon", isListIcon);
        outState.putString("idCode", idCode);

        outState.putInt("atabIndex" , aTabIndex);
        outState.putInt("aitemWidth", aItemWidth);
        outState.putStringArray("abottomTitle", aBottomTitleNames);
        outState.putInt("abottomTitleHeight", aBottomTitleHeight);

        outState.putInt("ctabIndex", cTabIndex);
        outState.putInt("citemWidth", cItemWidth);
        outState.putStringArray("cbottomTitle", cBottomTitleNames);

        outState.putInt("dtabIndex", dTabIndex);
        outState.putInt("ditemWidth", dItemWidth);
        outState.putStringArray("dbottomTitle", dBottomTitleNames);
    }

    /**
     * needRefresh is set before the super call. Top tabs are built first and section A, C and D
     * views after them. Any message posted during this method runs only once every section field
     * is assigned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing attachToRoot as false returns the inflated view itself, which the fragment
        // manager then attaches to container.
        rootView = inflater.inflate(LayoutIds.fragment_securities_index_layout, container, false);
        rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        // The top tab strip height is forced to a scaled 30, the same as tabBarHeight in
        // layoutDiagrams when the diagrams are visible.
        rootView.findViewById(ViewIds.tab_layout).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 30);
        rootView.findViewById(ViewIds.tab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

        tabButtonA = (DratetoButton) rootView.findViewById(ViewIds.tab_a);
        // Replacing the XML id with TAB_INDEX_0 means ViewIds.tab_a no longer finds this button;
        // it has to be reached through tabButtonA.
        tabButtonA.setId(TAB_INDEX_0);
        tabButtonA.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        // The title is laid out within one third of the screen width, because the three top tabs
        // share the row.
        DimensionTextUtility.setFittedTextColor(tabButtonA, titleNames[TAB_INDEX_0],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        tabButtonA.setOnClickListener(new SecuritiesModeListener0(this));

        tabButtonB = (DratetoButton) rootView.findViewById(ViewIds.tab_b);
        tabButtonB.setId(TAB_INDEX_1);
        tabButtonB.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(tabButtonB, titleNames[TAB_INDEX_1],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        tabButtonB.setOnClickListener(new SecuritiesModeListener1(this));

        tabButtonC = (DratetoButton) rootView.findViewById(ViewIds.tab_c);
        tabButtonC.setId(TAB_INDEX_2);
        tabButtonC.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(tabButtonC, titleNames[TAB_INDEX_2],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), topTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        tabButtonC.setOnClickListener(new SecuritiesModeListener2(this));

        listSwitchIcon = (ImageView) rootView.findViewById(ViewIds.icon_diagram_list_switch);
        // On a fresh create isSimpleMode is still false at this point, so the icon starts GONE.
        // layoutDiagrams shows it again later when called with true.
        if (isSimpleMode) listSwitchIcon.setVisibility(ListView.VISIBLE);
        else listSwitchIcon.setVisibility(ListView.GONE);
        listSwitchIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 30);
        listSwitchIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        if (isListIcon) listSwitchIcon.setImageResource(DrawableRes.icon_list);
        else listSwitchIcon.setImageResource(DrawableRes.icon_diagram);
        listSwitchIcon.setOnClickListener(new ViewModeToggleListener(SecuritiesIndexFragment.this));

        // reload false posts MSG_SELECT_TAB_0 with a Boolean false in obj. selectATab passes true
        // for user-driven changes.
        setTabIndex(tabIndex,false);

        // Each init method ends by saving its sub-tab index, which posts one message per section
        // after the top tab message.
        initASection(inflater, container);

        initCSection(inflater, container);

        initDSection(inflater, container);

        // Heights that depend on rootView.getHeight are only valid after layout, so a global
        // layout listener is attached here and not measured at once.
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LayoutReadyListener2(this));

        // Only in composite mode are the observers registered and the touch listeners attached.
        // onDestroyView unregisters under the same condition, so each register is paired with an
        // unregister.
        if (composite) {
            // Falls back to 0 when the config has no "STATUS" entry.
            status = config.getInt("STATUS", 0);
            ObserverManager.instance.register(this, EnumSet.ObserverType.WINDOW_CHANGE);
            ObserverManager.instance.register(this, EnumSet.ObserverType.WINDOW_TOUCH);
	        gestureDetector = new GestureDetector(activity, new DoubleTapGestureListener2(this));
            // The root and each of the three lists get their own touch listener, so a touch is
            // seen whichever of them takes it.
            rootView.setOnTouchListener(new TouchForwardListener(this));
            aListView.setOnTouchListener(new TouchForwardListenerTwo(this));
            cListView.setOnTouchListener(new TouchForwardListenerThree(this));
            dListView.setOnTouchListener(new IndexGestureTouchListener(SecuritiesIndexFragment.this));
        }

        return rootView;
    }

    /**
     * Builds the D sub-tabs, the proportion chart, the legend row and the list. The chart, legend
     * and list start INVISIBLE, so they keep their layout space until a show message reveals them.
     */
    private void initDSection(LayoutInflater inflater, ViewGroup container) {
        rootView.findViewById(ViewIds.d_main_layoyt).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        rootView.findViewById(ViewIds.dtab_layout).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 30);
        rootView.findViewById(ViewIds.dtab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

        dTabButtonA0 = (DratetoButton) rootView.findViewById(ViewIds.dtab_twenty);
        // As in the other sections, the XML id is replaced with 0 to 3, so these ids repeat the
        // ones used in A and C.
        dTabButtonA0.setId(TAB_INDEX_0);
        dTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(dTabButtonA0, subTopTitleNames[TAB_INDEX_0],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        dTabButtonA0.setOnClickListener(new PeriodTab0ClickListener(this));

        dTabButtonA1 = (DratetoButton) rootView.findViewById(ViewIds.dtab_sixty);
        dTabButtonA1.setId(TAB_INDEX_1);
        dTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(dTabButtonA1, subTopTitleNames[TAB_INDEX_1],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        dTabButtonA1.setOnClickListener(new PeriodTab1ClickListener(this));

        dTabButtonA2 = (DratetoButton) rootView.findViewById(ViewIds.dtab_one_twenty);
        dTabButtonA2.setId(TAB_INDEX_2);
        dTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(dTabButtonA2, subTopTitleNames[TAB_INDEX_2],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        dTabButtonA2.setOnClickListener(new PeriodTab2ClickListener(this));

        dTabButtonA3 = (DratetoButton) rootView.findViewById(ViewIds.dtab_two_fourty);
        dTabButtonA3.setId(TAB_INDEX_3);
        dTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(dTabButtonA3, subTopTitleNames[TAB_INDEX_3],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        dTabButtonA3.setOnClickListener(new PeriodTab3ClickListener(this));

        // d diagram
        dDiagramLayout = (RelativeLayout) rootView.findViewById(ViewIds.ddiagram_layout);
        dDiagramLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        dDiagramLayout.setVisibility(ListView.INVISIBLE);

        dDiagram = (AfterMarketSecuritiesProportion) rootView.findViewById(ViewIds.ddiagram);
        // Section D's chart is the only one built with setIsStock(true); section C's passes false.
        dDiagram.setIsStock(true);
        dDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[2], isSimpleMode);
        dDiagram.setShowVerticalData(false);
        dDiagram.setLeftAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA00));
        // The right axis colour is a fixed ARGB constant, not a skin colour, so it stays the same
        // when the skin changes.
        dDiagram.setRightAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), 0xFF8F690A);

        // Must run after dDiagram is assigned, because it writes labels into it.
        updateDDiagramTitles();

        dDiagram.setOtherTwoLineColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
        dDiagram.setPeriodArray(AfterMarketSecuritiesStock.periodOptions);
        // In simple mode the saved dTabIndex selects the period, so it must be within
        // periodOptions. Otherwise the first period is always used.
        if (isSimpleMode) dDiagram.setPeriod(AfterMarketSecuritiesStock.periodOptions[dTabIndex]);
        else dDiagram.setPeriod(AfterMarketSecuritiesStock.periodOptions[0]);

        // D div
        dTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.dtitle_layout);
        dTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        dTitleLayout.setVisibility(ListView.INVISIBLE);

        // Scaled 5 used as the top and bottom margin of every legend item, and as the right
        // padding of item 2.
        int padFive = (int) DimensionTextUtility.scaleDp(activity, 5);
        // Index 0 and any index from 3 up become plain text cells. Only indexes 1 and 2 get an
        // icon-plus-text item. A list with fewer entries skips the missing cases.
        int length = dBottomTitleNames.length;
        for(int i =0 ; i < length ; i++)
        {
            if (i == 1) {
                // The cast applies to the difference and then integer division halves it. For
                // example, a width of 1000 gives dItemWidth 333, so (1000 − 333) / 2 = 333.
                int diagramWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - dItemWidth) / 2;

                LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
                        diagramWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsLeft.gravity = Gravity.CENTER;
                paramsLeft.setMargins(0, padFive, 0, padFive);

                View view = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                view.getLayoutParams().width = dItemWidth;
                TextView icon = (TextView) view.findViewById(ViewIds.icon);
                icon.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
                icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, bTextSize));
                icon.setGravity(Gravity.CENTER);
                icon.setText(getString(StringIds.Circle));
                TextView text = (TextView) view.findViewById(ViewIds.text);
                text.setGravity(Gravity.CENTER);
                // Item 1 shows a Circle glyph in skin colour keyA00, the same colour
                // setLeftAxisStyle uses on the chart.
                DimensionTextUtility.setFittedTextColor(text, dBottomTitleNames[i],
                        dItemWidth, DimensionTextUtility.scaleDp(activity, bTextSize), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                dTitleLayout.addView(view, paramsLeft);
            }
            else if (i == 2) {
                int diagramWidth = (int) (DimensionTextUtility.getScreenWidth(activity) - dItemWidth) / 2;

                LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(
                        diagramWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsRight.gravity = Gravity.CENTER;
                paramsRight.setMargins(0, padFive, 0, padFive);

                View view = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                view.getLayoutParams().width = dItemWidth;
                // Item 2 has 5 units of right padding, and its text fitting width below is reduced
                // by a scaled 10.
                view.setPadding(0, 0, padFive, 0);
                TextView icon = (TextView) view.findViewById(ViewIds.icon);
                icon.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
                icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, bTextSize));
                icon.setGravity(Gravity.CENTER);
                icon.setText(getString(StringIds.Dash));
                TextView text = (TextView) view.findViewById(ViewIds.text);
                text.setGravity(Gravity.CENTER);
                // Item 2 shows a Dash glyph in skin colour keyA08.
                DimensionTextUtility.setFittedTextColor(text, dBottomTitleNames[i],
                        (int) (dItemWidth - DimensionTextUtility.scaleDp(activity, 10)), DimensionTextUtility.scaleDp(activity, bTextSize), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                dTitleLayout.addView(view, paramsRight);
            }
            else
            {
                // Plain cells are a bare TextView, one dItemWidth wide, with margins but no icon.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        dItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                params.setMargins(0, padFive, 0, padFive);
                TextView text = new TextView(activity);
                text.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text, dBottomTitleNames[i],
                        dItemWidth, DimensionTextUtility.scaleDp(activity, bTextSize), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                dTitleLayout.addView(text, params);
            }
        }

        // d listview section
        dListView = (ListView) rootView.findViewById(ViewIds.dlistview);
        dListView.setVisibility(ListView.INVISIBLE);
        dAdapter = new SecuritiesRightAdapter(this);
        // The adapter starts with null data, so the list is empty until data is set later.
        dAdapter.setData(null);
        dAdapter.setCellSize(dItemWidth, subTitleHeight);
        dListView.setAdapter(dAdapter);

        // Saves the index read in onCreate again and posts MSG_SHOW_F, which refreshes section D
        // after the view is built.
        saveDTabIndex(dTabIndex);
    }

    /**
     * Reads SECURITIES_D_INDEX_LEFT_TITLE split on commas; it needs at least two entries, or
     * indexing [1] throws. In both modes the footer gets the whole right-title property as its
     * first label and "" as its second.
     */
    final void updateDDiagramTitles() {
        if (isSimpleMode) {
            String[] leftLabels = props.getProperty("SECURITIES_D_INDEX_LEFT_TITLE").split(",");
            // Simple mode clears only the first header label and keeps the second.
            dDiagram.setHeaderText("", leftLabels[1]);
            dDiagram.setFooterText(props.getProperty("SECURITIES_D_INDEX_RIGHT_TITLE"), "");
        } else {
            String[] leftLabels = props.getProperty("SECURITIES_D_INDEX_LEFT_TITLE").split(",");
            dDiagram.setHeaderText(leftLabels[0], leftLabels[1]);
            dDiagram.setFooterText(props.getProperty("SECURITIES_D_INDEX_RIGHT_TITLE"), "");
        }
    }

    /**
     * Updates dTabIndex and stores it under SECURITIES_INDEX_C_TOP_TAB_INDEX before posting. The
     * handler therefore sees the new value, and a later recreation or fresh start returns to this
     * tab.
     */
    void saveDTabIndex(int index) {
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        dTabIndex = index;
        preferences.putInt(PreferenceKeys.SECURITIES_INDEX_C_TOP_TAB_INDEX, index);
        // Message.obtain reuses a pooled Message. Only what is set, and no obj.
        Message message = Message.obtain();
        message.what = MSG_SHOW_F;
        messageHandler.sendMessage(message);
    }

    /**
     * Same structure as initDSection, but with quarter-width cells, an offset chart and four
     * legend cells. The chart, legend and list start INVISIBLE.
     */
    private void initCSection(LayoutInflater inflater, ViewGroup container) {
        rootView.findViewById(ViewIds.c_main_layoyt).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        rootView.findViewById(ViewIds.ctab_layout).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 30);
        rootView.findViewById(ViewIds.ctab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

        cTabButtonA0 = (DratetoButton) rootView.findViewById(ViewIds.ctab_twenty);
        cTabButtonA0.setId(TAB_INDEX_0);
        cTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(cTabButtonA0, subTopTitleNames[TAB_INDEX_0],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        cTabButtonA0.setOnClickListener(new SubTab0ClickListener(this));

        cTabButtonA1 = (DratetoButton) rootView.findViewById(ViewIds.ctab_sixty);
        cTabButtonA1.setId(TAB_INDEX_1);
        cTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(cTabButtonA1, subTopTitleNames[TAB_INDEX_1],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        cTabButtonA1.setOnClickListener(new SubTab1ClickListener(this));

        cTabButtonA2 = (DratetoButton) rootView.findViewById(ViewIds.ctab_one_twenty);
        cTabButtonA2.setId(TAB_INDEX_2);
        cTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(cTabButtonA2, subTopTitleNames[TAB_INDEX_2],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        // Tabs 2 and 3 use different listener classes than tabs 0 and 1.
        cTabButtonA2.setOnClickListener(new SecuritiesTab2Listener(this));

        cTabButtonA3 = (DratetoButton) rootView.findViewById(ViewIds.ctab_two_fourty);
        cTabButtonA3.setId(TAB_INDEX_3);
        cTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(cTabButtonA3, subTopTitleNames[TAB_INDEX_3],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        cTabButtonA3.setOnClickListener(new SecuritiesTab3Listener(this));

        // c diagram
        cDiagramLayout = (RelativeLayout) rootView.findViewById(ViewIds.cdiagram_layout);
        cDiagramLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        cDiagramLayout.setVisibility(ListView.INVISIBLE);

        cDiagram = (AfterMarketSecuritiesOffset) rootView.findViewById(ViewIds.cdiagram);
        // setIsStock(false) here, where section D passes true.
        cDiagram.setIsStock(false);
        cDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[1], isSimpleMode);

        updateCDiagramTitles();

        cDiagram.setOtherTwoLineColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
        // Section C takes its periods from AfterMarketSecuritiesIndex.PERIOD_OPTIONS, while
        // section D uses AfterMarketSecuritiesStock.periodOptions.
        cDiagram.setPeriodArray(AfterMarketSecuritiesIndex.PERIOD_OPTIONS);
        if (isSimpleMode) cDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[cTabIndex]);
        else cDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);

        // C div
        cTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.ctitle_layout);
        cTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        cTitleLayout.setVisibility(ListView.INVISIBLE);

        int padFive = (int) DimensionTextUtility.scaleDp(activity, 5);
        // One LayoutParams instance, cItemWidth wide with 5-unit vertical margins, is passed to
        // every legend child in the loop below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                cItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, padFive, 0, padFive);

        int length = cBottomTitleNames.length;
        for(int i =0 ; i < length ; i++)
        {
            // Index 1 gets a Square glyph in a fixed ARGB colour; index 3 gets a Circle glyph in
            // skin colour keyA00. All other indexes are plain text.
            if (i == 1) {
                View view = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                view.getLayoutParams().width = cItemWidth;
                TextView icon = (TextView) view.findViewById(ViewIds.icon);
                icon.setTextColor(0xFF009893);
                icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, bTextSize));
                icon.setGravity(Gravity.CENTER);
                icon.setText(getString(StringIds.Square));
                TextView text = (TextView) view.findViewById(ViewIds.text);
                text.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text, cBottomTitleNames[i],
                        cItemWidth, DimensionTextUtility.scaleDp(activity, bTextSize), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                cTitleLayout.addView(view, params);
            }
            else if (i == 3) {
                View view = inflater.inflate(LayoutIds.item_securities_center_bottom_title, container, false);
                view.getLayoutParams().width = cItemWidth;
                view.setPadding(0, 0, padFive, 0);
                TextView icon = (TextView) view.findViewById(ViewIds.icon);
                icon.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
                icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, bTextSize));
                icon.setGravity(Gravity.CENTER);
                icon.setText(getString(StringIds.Circle));
                TextView text = (TextView) view.findViewById(ViewIds.text);
                text.setGravity(Gravity.CENTER);
                // The fitting width subtracts the scaled text size and a scaled 5 from cItemWidth.
                // For example, if scaleDp doubled its input and cItemWidth were 270, this would be
                // 270 − 28 − 10 = 232.
                DimensionTextUtility.setFittedTextColor(text, cBottomTitleNames[i],
                        (int) (cItemWidth - DimensionTextUtility.scaleDp(activity, bTextSize) - DimensionTextUtility.scaleDp(activity, 5)), DimensionTextUtility.scaleDp(activity, bTextSize), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                cTitleLayout.addView(view, params);
            }
            else
            {
                TextView text = new TextView(activity);
                text.setGravity(Gravity.CENTER);
                DimensionTextUtility.setFittedTextColor(text, cBottomTitleNames[i],
                        cItemWidth, DimensionTextUtility.scaleDp(activity, bTextSize), SkinUtility.getSkinColor(ThemeKeys.keyA04));
                cTitleLayout.addView(text, params);
            }
        }

        // c listview section
        cListView = (ListView) rootView.findViewById(ViewIds.clistview);
        cListView.setVisibility(ListView.INVISIBLE);
        cAdapter = new SecuritiesCenterAdapter(this);
        cAdapter.setData(null);
        cAdapter.setCellSize(cItemWidth, subTitleHeight);
        cListView.setAdapter(cAdapter);

        // Saves the restored or default index again and posts MSG_SHOW_C to refresh section C.
        saveCTabIndex(cTabIndex);
    }

    /**
     * Stores section C's index under SECURITIES_INDEX_B_TOP_TAB_INDEX, and updates the field
     * before posting so the handler reads the new value.
     */
    void saveCTabIndex(int index) {
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        cTabIndex = index;
        preferences.putInt(PreferenceKeys.SECURITIES_INDEX_B_TOP_TAB_INDEX, index);
        Message message = Message.obtain();
        message.what = MSG_SHOW_C;
        messageHandler.sendMessage(message);
    }

    /**
     * Both label properties are split on commas and need at least two entries each. Both modes set
     * the same axis styles and differ only in whether the first header and footer labels are
     * blanked.
     */
    final void updateCDiagramTitles() {
        String[] valueLabels = props.getProperty("SECURITIES_B_INDEX_LEFT_TITLE").split(",");
        String[] priceLabels = props.getProperty("SECURITIES_B_INDEX_RIGHT_TITLE").split(",");
        if (isSimpleMode) {
            cDiagram.setLeftAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), 0xFF009E99);
            cDiagram.setRightAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA00));
            cDiagram.setHeaderText("", valueLabels[1]);
            cDiagram.setFooterText("", priceLabels[1]);
        } else {
            cDiagram.setLeftAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), 0xFF009E99);
            cDiagram.setRightAxisStyle((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA00));
            cDiagram.setHeaderText(valueLabels[0], valueLabels[1]);
            cDiagram.setFooterText(priceLabels[0], priceLabels[1]);
        }
    }

    /**
     * Builds section A: the sub-tabs, the index chart, a fixed legend of five TextViews from the
     * layout, and a list whose cells are aBottomTitleHeight tall. Unlike C and D, the chart layout
     * is not set INVISIBLE here.
     */
    private void initASection(LayoutInflater inflater, ViewGroup container) {
        rootView.findViewById(ViewIds.a_main_layoyt).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        rootView.findViewById(ViewIds.atab_layout).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 30);
        rootView.findViewById(ViewIds.atab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

        subTabButtonA0 = (DratetoButton) rootView.findViewById(ViewIds.atab_twenty);
        subTabButtonA0.setId(TAB_INDEX_0);
        subTabButtonA0.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        // Section A's sub-tab titles are fitted to one third of the screen width, where sections C
        // and D use one quarter.
        DimensionTextUtility.setFittedTextColor(subTabButtonA0, subTopTitleNames[TAB_INDEX_0],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        subTabButtonA0.setOnClickListener(new SecuritiesSortListener0(this));

        subTabButtonA1 = (DratetoButton) rootView.findViewById(ViewIds.atab_sixty);
        subTabButtonA1.setId(TAB_INDEX_1);
        subTabButtonA1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(subTabButtonA1, subTopTitleNames[TAB_INDEX_1],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        subTabButtonA1.setOnClickListener(new SecuritiesSortListener1(this));

        subTabButtonA2 = (DratetoButton) rootView.findViewById(ViewIds.atab_one_twenty);
        subTabButtonA2.setId(TAB_INDEX_2);
        subTabButtonA2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(subTabButtonA2, subTopTitleNames[TAB_INDEX_2],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        subTabButtonA2.setOnClickListener(new SecuritiesSortListener2(this));

        subTabButtonA3 = (DratetoButton) rootView.findViewById(ViewIds.atab_two_fourty);
        subTabButtonA3.setId(TAB_INDEX_3);
        subTabButtonA3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        DimensionTextUtility.setFittedTextColor(subTabButtonA3, subTopTitleNames[TAB_INDEX_3],
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), subTopTabTextSize, SkinUtility.getSkinColor(ThemeKeys.keyA04));
        subTabButtonA3.setOnClickListener(new SecuritiesSortListener3(this));

        // a diagram
        aDiagramLayout = (RelativeLayout) rootView.findViewById(ViewIds.adiagram_layout);
        aDiagramLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        aDiagram = (AfterMarketSecuritiesIndex) rootView.findViewById(ViewIds.adiagram);
        // At build time the symbol is LEGEND_LABELS[0]; showASection passes
        // AfterMarketSecuritiesStock.tabCodes[0] instead.
        aDiagram.setSymbol(AfterMarketSecuritiesIndex.LEGEND_LABELS[0], isSimpleMode);
        // Value text uses keyA00 and price text uses keyA01. The legend dots below use the same
        // two colours, so each dot matches its series.
        aDiagram.setValueText((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA00));
        aDiagram.setPriceText((int) DimensionTextUtility.scaleDp(activity, 10), SkinUtility.getSkinColor(ThemeKeys.keyA01));

        updateADiagramTitles();

        aDiagram.setOtherTwoLineColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
        aDiagram.setOtherThreeLineColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));
        // In simple mode aTabIndex indexes PERIOD_OPTIONS, which holds for indexes 0 to 3 coming
        // from the sub-tabs.
        if (isSimpleMode) aDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[aTabIndex]);
        else aDiagram.setPeriod(AfterMarketSecuritiesIndex.PERIOD_OPTIONS[0]);

        // A div
        aTitleLayout = (LinearLayout) rootView.findViewById(ViewIds.atitle_layout);
        aTitleLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        aTitleLayout.setVisibility(ListView.INVISIBLE);

        TextView text = (TextView) rootView.findViewById(ViewIds.adate);
        text.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        // aDiagramTextSize − 20 is 14, so all legend text here uses a scaled 14.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, aDiagramTextSize - 20));
        // aBottomTitleNames needs at least five entries, because indexes 0 to 4 are read here
        // without a length check.
        text.setText(aBottomTitleNames[0]);

        TextView leftIcon = (TextView) rootView.findViewById(ViewIds.aleft_up_dot);
        leftIcon.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, aDiagramTextSize - 20));
        leftIcon.setText(getString(StringIds.Circle));

        TextView leftText = (TextView) rootView.findViewById(ViewIds.aleft_up);
        leftText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, aDiagramTextSize - 20));
        leftText.setText(aBottomTitleNames[1]);

        // The lower dot uses keyA01, the colour of the third chart line and of the price text.
        leftIcon = (TextView) rootView.findViewById(ViewIds.aleft_down_dot);
        leftIcon.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, aDiagramTextSize - 20));
        leftIcon.setText(getString(StringIds.Circle));

        leftText = (TextView) rootView.findViewById(ViewIds.aleft_down);
        leftText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, aDiagramTextSize - 20));
        leftText.setText(aBottomTitleNames[2]);

        TextView rightText = (TextView) rootView.findViewById(ViewIds.aright_up);
        rightText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, aDiagramTextSize - 20));
        rightText.setText(aBottomTitleNames[3]);

        rightText = (TextView) rootView.findViewById(ViewIds.aright_down);
        rightText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, aDiagramTextSize - 20));
        rightText.setText(aBottomTitleNames[4]);

        // a listview section
        aListView = (ListView) rootView.findViewById(ViewIds.alistview);
        aListView.setVisibility(ListView.INVISIBLE);
        aAdapter = new SecuritiesLeftAdapter(this);
        aAdapter.setData(null);
        // aBottomTitleHeight is also subtracted from the b-diagram height in layoutDiagrams.
        aAdapter.setCellHeight(aBottomTitleHeight);
        aListView.setAdapter(aAdapter);

        // Saves the index again and posts MSG_SELECT_TAB_2.
        saveATabIndex(aTabIndex);
    }

    /**
     * Stores section A's index under SECURITIES_INDEX_A_TOP_TAB_INDEX and posts MSG_SELECT_TAB_2,
     * so the queued handler sees the new aTabIndex.
     */
    private void saveATabIndex(int index) {
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        aTabIndex = index;
        preferences.putInt(PreferenceKeys.SECURITIES_INDEX_A_TOP_TAB_INDEX, index);
        Message message = Message.obtain();
        message.what = MSG_SELECT_TAB_2;
        messageHandler.sendMessage(message);
    }

    /**
     * Simple mode blanks the first label on each side. Both properties must have at least two
     * comma-separated entries.
     */
    final void updateADiagramTitles() {
        if (isSimpleMode) {
            String[] leftLabels = props.getProperty("SECURITIES_A_INDEX_LEFT_TITLE").split(",");
            aDiagram.setLeftLabels("", leftLabels[1]);
            String[] rightLabels = props.getProperty("SECURITIES_A_INDEX_RIGHT_TITLE").split(",");
            aDiagram.setRightLabels("", rightLabels[1]);
        } else {
            String[] leftLabels = props.getProperty("SECURITIES_A_INDEX_LEFT_TITLE").split(",");
            aDiagram.setLeftLabels(leftLabels[0], leftLabels[1]);
            String[] rightLabels = props.getProperty("SECURITIES_A_INDEX_RIGHT_TITLE").split(",");
            aDiagram.setRightLabels(rightLabels[0], rightLabels[1]);
        }
    }

    // computes the diagram heights from the root view height
    private void layoutDiagrams(boolean visible) {
        // A scaled 24 is always removed from the available height, together with a scaled 30, in
        // both branches.
        int buttonHeight = (int) DimensionTextUtility.scaleDp(activity, 24);

        // visible is the simple-mode flag passed by the show*Section methods. The method only
        // stores heights in fields and sets the icon's visibility; it does not resize any view
        // itself.
        if (visible) {
            tabBarHeight = (int) DimensionTextUtility.scaleDp(activity, 30);
            // For example, if the root were 1200 tall and scaleDp doubled its input: 1200 − 48 −
            // 60 − 60 = 1032, which splits into 516 and 516.
            aDiagramHeight = (int) (rootView.getHeight() - buttonHeight -
                    DimensionTextUtility.scaleDp(activity, 30) - tabBarHeight);
            // Integer halving gives any odd remainder to the bottom part. For example, 1033 gives
            // a top of 516 and a bottom of 517.
            aDiagramTop = aDiagramHeight / 2;
            aDiagramBottom = aDiagramHeight - aDiagramTop;

            // With the same numbers and aBottomTitleHeight 104: 1200 − 48 − 60 − 104 = 988, which
            // splits into 494 and 494.
            bDiagramTotalHeight = (int) (rootView.getHeight() - buttonHeight -
                    DimensionTextUtility.scaleDp(activity, 30) - aBottomTitleHeight);
            bDiagramTop = bDiagramTotalHeight / 2;
            bDiagramBottom = bDiagramTotalHeight - bDiagramTop;

            //show
            listSwitchIcon.setVisibility(RelativeLayout.VISIBLE);
        } else {
            // With the diagrams hidden, the tab strip takes no space and the whole height goes to
            // the top part, with the bottom part set to 0.
            tabBarHeight = 0;
            aDiagramHeight = (int) (rootView.getHeight() - buttonHeight -
                    DimensionTextUtility.scaleDp(activity, 30) - tabBarHeight);
            aDiagramTop = aDiagramHeight;
            aDiagramBottom = 0;

            // The hidden case does not subtract aBottomTitleHeight, so the b height is larger than
            // in the visible case.
            bDiagramTotalHeight = (int) (rootView.getHeight() - buttonHeight -
                    DimensionTextUtility.scaleDp(activity, 30));
            bDiagramTop = bDiagramTotalHeight;
            bDiagramBottom = 0;

            //hide
            listSwitchIcon.setVisibility(RelativeLayout.GONE);
        }
    }

    /**
     * Hides every D view and the switch icon first, then recomputes heights. layoutDiagrams makes
     * the icon VISIBLE again when visible is true, so this order decides the icon's final state.
     * The posted MSG_SHOW_H carries isListIcon for the handler to restore views.
     */
    void showDSection(boolean visible) {

        rootView.findViewById(ViewIds.dtab_layout).setVisibility(LinearLayout.GONE);
        dDiagramLayout.setVisibility(RelativeLayout.GONE);
        dTitleLayout.setVisibility(RelativeLayout.GONE);
        dListView.setVisibility(ListView.GONE);
        listSwitchIcon.setVisibility(RelativeLayout.GONE);
        // The D chart's tab type is refreshed with the current flag, using the same tabCodes[2]
        // entry as in initDSection.
        dDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[2], visible);
        layoutDiagrams(visible);

        Message message = Message.obtain();
        // The boolean is autoboxed to a Boolean in obj, so the handler must read it as Boolean.
        message.obj = isListIcon;
        message.what = MSG_SHOW_H;
        messageHandler.sendMessage(message);
    }

    /**
     * Same sequence as showDSection for section C, ending with MSG_SHOW_E.
     */
    void showCSection(boolean visible) {

        rootView.findViewById(ViewIds.ctab_layout).setVisibility(LinearLayout.GONE);
        cDiagramLayout.setVisibility(RelativeLayout.GONE);
        cTitleLayout.setVisibility(RelativeLayout.GONE);
        cListView.setVisibility(ListView.GONE);
        listSwitchIcon.setVisibility(RelativeLayout.GONE);
        cDiagram.setTabType(AfterMarketSecuritiesStock.tabCodes[1], visible);
        layoutDiagrams(visible);

        Message message = Message.obtain();
        message.obj = isListIcon;
        message.what = MSG_SHOW_E;
        messageHandler.sendMessage(message);
    }

    /**
     * Same sequence for section A, posting MSG_SELECT_TAB_4 with isListIcon in obj.
     */
    void showASection(boolean visible) {

        rootView.findViewById(ViewIds.atab_layout).setVisibility(LinearLayout.GONE);
        aDiagramLayout.setVisibility(RelativeLayout.GONE);
        aTitleLayout.setVisibility(RelativeLayout.GONE);
        aListView.setVisibility(ListView.GONE);
        listSwitchIcon.setVisibility(RelativeLayout.GONE);
        aDiagram.setSymbol(AfterMarketSecuritiesStock.tabCodes[0], visible);
        layoutDiagrams(visible);

        Message message = Message.obtain();
        message.obj = isListIcon;
        message.what = MSG_SELECT_TAB_4;
        messageHandler.sendMessage(message);
    }

    /**
     * Public entry for tab selection: it always passes reload true to setTabIndex.
     */
    void selectATab(int mode) {
        setTabIndex(mode, true);
    }

    /**
     * Updates tabIndex, saves it under SECURITIES_INDEX_TOP_TAB_INDEX, and posts MSG_SELECT_TAB_0
     * with reload boxed into obj. The handler can tell the first build (false) from later
     * selections (true).
     */
    private void setTabIndex(int index,boolean reload) {
	    EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        tabIndex = index;
		preferences.putInt(PreferenceKeys.SECURITIES_INDEX_TOP_TAB_INDEX, tabIndex);
        Message message = Message.obtain();
        message.what = MSG_SELECT_TAB_0;
        message.obj = reload;
        messageHandler.sendMessage(message);
    }

    /**
     * Sends a quote request for itemCode through the PublishTelegram singleton. The returned int
     * only signals a send failure, and reply data goes to telegramCallback.
     */
    private void requestQuote(String itemCode) {
        int returnCode = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().buildQuoteRequest(itemCode), telegramCallback);
        // A negative code is turned into text by getResString and shown as a toast. Zero and
        // positive codes show nothing.
        if (returnCode < 0) {
            ToastUtility.showToast(activity, getResString(returnCode));
        }
    }

    /**
     * Removing every callback and message from messageHandler stops queued tab and section updates
     * from running against views that have been torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        host.clearData();
        messageHandler.removeCallbacksAndMessages(null);

        // Unregisters both observer types only in composite mode, mirroring the registration in
        // onCreateView.
        if (composite) {
            ObserverManager.instance.unregister(this, EnumSet.ObserverType.WINDOW_CHANGE);
            ObserverManager.instance.unregister(this, EnumSet.ObserverType.WINDOW_TOUCH);
        }
    }

    /**
     * Every notification resets the icon to the list image and re-posts all three sections with
     * the current isSimpleMode, whatever its kind. Only then is the kind-specific part handled.
     */
    @Override
    public void onNotify(EnumSet.ObserverType kind, Bundle statusBundle, Bundle opdataPackage) {
        isListIcon = true;
        showASection(isSimpleMode);
        showCSection(isSimpleMode);
        showDSection(isSimpleMode);
        if (kind == EnumSet.ObserverType.WINDOW_CHANGE) {
            // For WINDOW_CHANGE, statusBundle must be non-null, because "AFTER_STATUS" is read
            // from it at once.
            status = statusBundle.getInt("AFTER_STATUS");
        } else if (kind == EnumSet.ObserverType.WINDOW_TOUCH) {
            // A touch notification forwards opdataPackage as the message's data Bundle under
            // MSG_SELECT_TAB_1. Other kinds only perform the reshow above.
            Message message = new Message();
            message.what = MSG_SELECT_TAB_1;
            message.setData(opdataPackage);
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Runs after onCreateView, so views already built used the earlier isSimpleMode. The value set
     * here affects only later label, period and show calls.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (composite) {
            // Only when composite is set and AppState.showMode equals 3. In every other case
            // isSimpleMode is left as it is.
            if (AppState.showMode == 3) {
                if (config.getBoolean("Medium")) {
                    // The "Medium" flag sets simple mode to true and reports request code 1,
                    // result 0 to the parent fragment. "Medium" is checked before "Simple", so
                    // when both are set only this branch runs.
                    isSimpleMode = true;
                    Intent data = new Intent();
                    data.putExtra("FunctionCode", config.getString("FunctionCode"));
                    // getParentFragment must be non-null here; the call goes straight to the
                    // parent's onActivityResult with FunctionCode copied from config.
                    getParentFragment().onActivityResult(1, 0, data);
                } else if (config.getBoolean("Simple")) {
                    isSimpleMode = false;
                    Intent data = new Intent();
                    data.putExtra("FunctionCode", config.getString("FunctionCode"));
                    // The "Simple" branch clears simple mode and reports request code 111, using
                    // the config int "Area" as the result code.
                    getParentFragment().onActivityResult(111, config.getInt("Area"), data);
                }
            }
        }
    }

    /**
     * Every refresh requests a quote for the fixed code "A00", whatever idCode holds.
     */
    @Override
    public void refresh() {
        requestQuote("A00");
	}

    /**
     * Left empty; quote replies go to telegramCallback.
     */
    @Override
    protected void onResponse(StatusEvent responseStatus) {}

    /**
     * Stores the item's code, or "" when it is null, so idCode is never set to null here and can
     * be saved as a string.
     */
    @Override
    public void onItemSelected(STKItem item) {
        if (item.code != null) {
            idCode = item.code;
        } else {
            idCode = "";
        }
    }

}
