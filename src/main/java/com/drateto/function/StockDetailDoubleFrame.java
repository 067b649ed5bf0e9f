/*
 * Shows one security as a top quote fragment, an upper and a lower tabbed pager of function pages,
 * a configurable button bar and an optional stock-info pane laid over them. windowStatus (0 upper
 * only, 1 lower only, 2 both) is turned into percent heights by updateLayoutWeights and kept in
 * AppState.stateBundle and encrypted preferences. onCreateView builds pagers and tabs from config,
 * onResume selects the saved pages with listeners detached and calls requestQuote, and a result
 * goes through updateItem into the shared items list and back-stack bundle. Observer callbacks are
 * posted to messageHandler, and onActivityResult routes request codes to child pages or the
 * stock-info pane.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.DataListener;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.theme.ThemeDrawables;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoTabLayout;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoViewPager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class StockDetailDoubleFrame extends BaseStockDetailFragment implements ObserverListener {
    /**
     * Tag under which the root view is registered with the layout debug listener when ConfigLoader
     * turns layout debugging on.
     */
    private final String frameTag = "StockDetailFrameDouble";
    /**
     * Values of windowStatus: windowUpOnly gives the upper pager all the height, windowDownOnly
     * gives it to the lower pager, and windowSplit shares it between both.
     */
    private final int windowUpOnly = 0;
    private final int windowDownOnly = 1;
    private final int windowSplit = 2;
    private final int STATUS_EXPANED = 3;
    private final int STATUS_SHRINKED = 4;
    private final int STATUS_FRAME_EXPANED = 5;
    private final int STATUS_SHOW_NATIVE_STOCKINFO = 8;
    private final int STATUS_HIDE_NATIVE_STOCKINFO = 9;
    private final int STATUS_UPDATE_ITEM = 10;
    /**
     * When true, requestQuote logs the guard state on every call; it is static, so it applies to
     * every instance at once.
     */
    public static boolean debugEnabled = false;
    /**
     * Set true in onDestroyView before the super call and back to false at the start of
     * onCreateView, so it tracks whether the current view has been torn down.
     */
    boolean destroyed = false; // flag check by fragment is destroyed
    /**
     * Set only in onNotify when a split window collapses to one pager; updateLayoutWeights reads
     * it to record a frame click and then clears it.
     */
    boolean windowChanged = false; // flag set when the window status changes
    /**
     * Passed to the frame-click record in updateLayoutWeights and reset to false there after every
     * layout pass.
     */
    boolean refreshPending = false;

    /**
     * Codes read once from the comma-separated DISABLE_BEST_FIVE config property; being a HashSet,
     * repeated codes collapse to one entry.
     */
    private HashSet<String> disabledBestFive;
    // stock code text view
    private TextView stockIdText;
    // stock time status
    TextView stockTimeText;
    // day trade icon
    ImageView dayTradeIcon;

    boolean isBestFiveShown = false;
    boolean isTradeVisible = false;
    /**
     * Keeps requestQuote from sending a second query while one is outstanding; cleared by onStop,
     * by a matching onResponse and by the no-connection branch of requestQuote.
     */
    boolean isQuerying = false;
    boolean isFrameReady = false;
    /**
     * Set in onCreate when the current item has no market type and again on every item change in
     * onItemChanged.
     */
    boolean needsRefresh = false;

    /**
     * Both are set together with needsRefresh whenever onItemChanged switches to another item.
     */
    boolean hasPendingUpdate = false;
    boolean hasPendingDetail = false;
    String lastUpFunction = "";
    String lastDownFunction = "";

    private final int maxUpTabs = 6;
    private final int maxDownTabs = 5;
    // default up and down position
    int upPosition;
    /**
     * Current page indexes of the two pagers; each is clamped to the last index of its function
     * array before it is used to select a page.
     */
    int downPosition;
    // default function and simple name
    String[] upFunctions;
    /**
     * Tab titles, built by prefixing each function code with "Simple_", so index i of a title
     * array matches index i of its function array.
     */
    String[] upSimpleFunctions;
    // default down simple function name
    String[] downSimpleFunctions;
    // default function and simple name
    String[] downFunctions;
    /**
     * Lengths of the function arrays, used to size the title arrays; downCount is recomputed when
     * a stock change reloads the lower functions.
     */
    int upCount;
    int downCount;

    // drawable
    Drawable shrinkDrawable;
    /**
     * Icon for the selected tab: the pager that alone fills the window gets shrinkDrawable and
     * every other case gets expandDrawable, as chosen at each updateTabState call.
     */
    Drawable expandDrawable;
    /**
     * Passed as the last argument of every updateTabState call, next to the selected-state icon.
     */
    Drawable shrinkNormalDrawable;

    ImageView extraIcon;
    // upper tablayout
    DratetoTabLayout upTabLayout;
    // downer tablayout
    DratetoTabLayout downTabLayout;
    // define up viewPager scroll status listener
    ViewPager.OnPageChangeListener upPageListener;
    // define down viewPager scroll status listener
    ViewPager.OnPageChangeListener downPageListener;
    // define up tab select listener
    TabLayout.OnTabSelectedListener upTabListener;
    // define down tab select listener
    TabLayout.OnTabSelectedListener downTabListener;
    // define tab
    TabLayout.Tab upTab;
    // define tab
    TabLayout.Tab downTab;
    // define up scroll to position
    int pendingUpIndex;
    // define down scroll to position
    int pendingDownIndex;
    // top fragment
    BaseFragment topFragment;
    // upper viewPager
    DratetoViewPager upViewPager;
    // upper viewPager adapter
    UpPagerAdapter upPagerAdapter;
    // downer viewPager
    DratetoViewPager downViewPager;
    // downer viewPager
    DownPagerAdapter downPagerAdapter;

    // frameWindow status
    int windowStatus = 2;
    /**
     * 12dp scaled to pixels in onCreate and applied with COMPLEX_UNIT_PX to the code and time
     * labels, so the size is not scaled a second time.
     */
    private float textSize;
    // tab icon size
    int iconSize;

    // root view
    private View rootView;

    // define default up function
    private String defaultUpFunction = "RTDiagram";
    // define default down function
    String defaultDownFunction = "BestFiveFrame";

    /**
     * -1 means no state; request code 1010 stores the TransactionState extra here and
     * onDestroyView resets it.
     */
    int transactionState = -1;
    /**
     * Set by request code 1031: the next onCreateView moves both pagers to their StockInfoMenu
     * page, and request code 1025 forwards the group and index to the new native fragment and
     * clears the flag.
     */
    private boolean isNativeBack = false;
    private int nativeBackGroup = 0;
    private int nativeBackIndex = 0;
    /**
     * Container of the stock-info pane; while it is visible the bottom bar is hidden and the back
     * key closes the pane first.
     */
    LinearLayout stockInfoLayout;
    LinearLayout secondaryLayout;
    /**
     * Copy of the extras that opened the pane under request code 1025, passed as arguments when
     * the pane is found again after view recreation, and null once closeStockInfo runs.
     */
    Bundle nativeInfoArgs;
    /**
     * Created anew on each request 1025; setupSlidingMenu removes the previous instance before the
     * new one replaces it.
     */
    private StockDetailFragment5 nativeStockInfoFragment;
    private RelativeLayout bottomBar;
    /**
     * Push listener removed in onDestroyView, on each item change and on a stock change, so pushes
     * for the old code stop arriving here.
     */
    DataListener quoteListener = new QuotePushListener(this);
    /**
     * Handler(Callback) binds to the looper of the thread that creates the fragment; onNotify and
     * onResume post what codes 0 to 3 here instead of changing views at once, and onDestroyView
     * drops all queued messages.
     */
    Handler messageHandler = new Handler(new StockDetailMessageHandler(this));

    /**
     * Turns on the inherited enabled flag only when the isLongClickTechDiagram config value is
     * true; a false value leaves the flag as it was.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean longClickSetting = config.getBoolean("isLongClickTechDiagram", false);
        // enable long click on the technique diagram
        if (longClickSetting) {
            enabled = true;
        }
    }

    @Override
    public boolean isFullScreenMode() {
        return false;
    }

    /**
     * Runs before onCreateView; a fresh start deletes both remembered page indexes so the pagers
     * fall back to their defaults, while a restore reads the function arrays back, and
     * onCreateView then assigns both again from config.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (disabledBestFive == null) {
            disabledBestFive = new HashSet<>();
            String disales = ConfigLoader.loadConfigProperties(activity).getProperty("DISABLE_BEST_FIVE", "");
            // An empty property leaves the set empty; "A,B" adds "A" and "B", and nothing is
            // trimmed, so "A, B" adds " B".
            if (disales.length() > 0) {
                String[] disal_arr = disales.split(",");
                Collections.addAll(disabledBestFive, disal_arr);
            }
        }
        if (savedInstanceState == null) {
            EncryptedPreferences enpref = new EncryptedPreferences(activity);
            enpref.openDefault();
            enpref.remove("StockDetailFrameUpCurrentPage");
            enpref.remove("StockDetailFrameDownCurrentPage");
            // Only checked when the list has entries, so items.get cannot hit an empty list; a
            // null marketType sets needsRefresh.
            if (!items.isEmpty()) {
                if (items.get(index).marketType == null)
                    needsRefresh = true;
            }
        } else {
            upFunctions = savedInstanceState.getStringArray("UpFunction");
            downFunctions = savedInstanceState.getStringArray("DownFunction");
        }
        shrinkDrawable = activity.getResources().getDrawable(R.drawable.ic_shrink_pressed);
        expandDrawable = activity.getResources().getDrawable(R.drawable.ic_expand_v3_pressed);
        shrinkNormalDrawable = activity.getResources().getDrawable(R.drawable.ic_shrink_v2_normal);
        // Sizes are converted once per creation; iconSize truncates the scaled 15dp to whole
        // pixels.
        textSize = DimensionTextUtility.scaleDp(activity, 12);
        iconSize = (int) DimensionTextUtility.scaleDp(activity, 15);
    }

    /**
     * Keeps the current function arrays across recreation; onCreate reads them back under the same
     * keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("UpFunction", upFunctions);
        outState.putStringArray("DownFunction", downFunctions);
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        super.onDestroyView();

        upTab = null;
        downTab = null;

        // Dropping queued messages keeps a layout or stock-change message posted by onNotify from
        // running against views that are being released.
        messageHandler.removeCallbacksAndMessages(null);

        // Clears the loading hint that onCreateView and onItemChanged may have turned on.
        host.setLoading(false);
        // Unregisters the same three observer types that onCreateView registers, so a recreated
        // view does not receive each notification twice.
        AppState.observerBus.removeObserver(this, EnumSet.ObserverType.STOCK_CHANGE);
        AppState.observerBus.removeObserver(this, EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE);
        AppState.observerBus.removeObserver(this, EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);

        NetworkManager.getInstance().removePushListener(quoteListener);
        transactionState = -1;

        // Detaches the listeners that onResume attaches; onResume also removes them before adding,
        // so repeated resumes do not stack copies.
        upViewPager.removeOnPageChangeListener(upPageListener);
        downViewPager.removeOnPageChangeListener(downPageListener);
        upTabLayout.removeOnTabSelectedListener(upTabListener);
        downTabLayout.removeOnTabSelectedListener(downTabListener);
    }

    /**
     * Clears the shared keys this fragment writes, so the next instance's onCreateView finds no
     * window status and starts split.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        AppState.stateBundle.remove(ConfigKeys.windowsStatus);
        AppState.stateBundle.remove(ConfigKeys.windowsHeight);
        AppState.stateBundle.remove(ConfigKeys.compositeItemTable);
        AppState.stateBundle.remove(ConfigKeys.compositeUpPage);
        AppState.stateBundle.remove(ConfigKeys.compositeDownPage);
    }

    /**
     * Releasing the query guard here lets onResume send a new query even when the last response
     * never came back.
     */
    @Override
    public void onStop() {
        super.onStop();
        isQuerying = false;
    }

    /**
     * Resets per-view flags before the super call, reads or seeds the window status, then builds
     * pagers, tabs, header, a restored stock-info pane and the bottom bar, and last applies layout
     * weights; page and tab listeners are created here but attached only in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.upTab = null;
        this.downTab = null;
        this.destroyed = false;
        this.isTablet = true;
        this.needRefresh = true;
        this.pendingUpIndex = 0;
        this.pendingDownIndex = 0;
        super.onCreateView(inflater, container, savedInstanceState);
        getActionBar().show();
        host.setMenuEnabled(false);
        // The host's delay hint shows for items that isSpecialItemAlt accepts (no push), and it is
        // turned off again in onDestroyView.
        host.setLoading(com.drateto.variable.object.AppState.isSpecialItemAlt(items.get(index)));
        // The status survives view recreation while the fragment stays attached; otherwise it
        // starts at 2 (split) and is seeded into the bundle.
        if (AppState.stateBundle.containsKey(ConfigKeys.windowsStatus)) {
            windowStatus = AppState.stateBundle.getInt(ConfigKeys.windowsStatus);
        } else {
            windowStatus = 2;
            AppState.stateBundle.putInt(ConfigKeys.windowsStatus, windowStatus);
        }
        // frame up height
        int tabWindowHeight = (int) ((DimensionTextUtility.getScreenHeight(activity)
                - DimensionTextUtility.getStatusBarHeight(activity) -
                activity.getResources().getDimensionPixelSize(R.dimen.actionbar_height)) * 0.37f);
        // 37% of the height left below the status bar and action bar, e.g. (1920 - 60 - 144) *
        // 0.37 = 634.92, truncated to 634 pixels; here it is only stored in the shared bundle.
        AppState.stateBundle.putInt(ConfigKeys.windowsHeight, tabWindowHeight);
        // Matched by the three removeObserver calls in onDestroyView.
        AppState.observerBus.addObserver(this, EnumSet.ObserverType.STOCK_CHANGE);
        AppState.observerBus.addObserver(this, EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE);
        AppState.observerBus.addObserver(this, EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // load config
        upFunctions = AppHelper.getDefaultFunctions(activity, items.get(index),
                "STOCK_DETAIL_FRAME_V2_NEW_UP_DEFAULT_FUNCTIONS");
        // load default functions in the upper frame
        upCount = upFunctions.length;
        // Both lists depend on the current item; after this only a stock change reloads the lower
        // list, while the upper list keeps its value.
        downFunctions = AppHelper.getDefaultFunctions(activity, items.get(index),
                "STOCK_DETAIL_FRAME_V2_NEW_DOWN_DEFAULT_FUNCTIONS");
        // load default functions in the downer frame
        downCount = downFunctions.length;
        // set up simple name
        upSimpleFunctions = new String[upCount];
        for (int i = 0; i < upCount; i++) {
            // E.g. the code "RTDiagram" becomes the title "Simple_RTDiagram".
            upSimpleFunctions[i] = "Simple_" + upFunctions[i];
        }
        // set down simple name
        downSimpleFunctions = new String[downCount];
        for (int i = 0; i < downCount; i++) {
            downSimpleFunctions[i] = "Simple_" + downFunctions[i];
        }
        // attachToRoot is false; the container attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_stock_detail_frame_double, container, false);
        if (ConfigLoader.isLayoutDebugEnabled(activity)) {
            ConfigLoader.addLayoutListener(frameTag, rootView);
        }
        // add for guide
        EncryptedPreferences preference = new EncryptedPreferences(activity);
        // Each creation writes false to the guide flag.
        preference.openDefault();
        preference.putBoolean(PreferenceKeys.SHOW_GUIDE_VIEW, false);

        // set up onTouchListener
        rootView.setOnTouchListener(new ConsumeTouchListener(this));
        // setup viewPager
        upViewPager = (DratetoViewPager) rootView.findViewById(R.id.comprehensive_view_page_up);
        // setup up viewPager adapter
        upPagerAdapter = new UpPagerAdapter(this, getChildFragmentManager());
        // set up simple name
        upPagerAdapter.setTitles(upSimpleFunctions);
        upViewPager.setAdapter(upPagerAdapter);
        // recall pager status and position from preference
        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();
        // Only used when no page was remembered: the index of RTDiagram if it is present,
        // otherwise 1; e.g. ["NewsList","StockInfoMenu","RTDiagram"] gives 2.
        int defaultPosition = 1;
        // check up position
        if (!pref.contains("StockDetailFrameUpCurrentPage")) {
            for (int i = 0; i < upFunctions.length; i++) {
                if (upFunctions[i].equalsIgnoreCase("RTDiagram")) {
                    defaultPosition = i;
                    break;
                }
            }
        }
        // recall up view in preference
        upPosition = pref.getInt("StockDetailFrameUpCurrentPage", defaultPosition);
        upPosition = pref.getInt("StockDetailFrameUpCurrentPage", defaultPosition);
        // Returning from native stock info selects StockInfoMenu in each pager that has it; a
        // pager without it keeps the recalled page.
        if (isNativeBack) {
            if (upFunctions != null) {
                for (int i = 0; i < upFunctions.length; i++) {
                    if (upFunctions[i].equals("StockInfoMenu")) {
                        upPosition = i;
                        break;
                    }
                }
            }
        }
        // Written before the clamp below, so the bundle holds the recalled value even when it is
        // past the end of the list.
        AppState.stateBundle.putInt(ConfigKeys.compositeUpPage, upPosition);
        // check if position fits length of functions
        if (upPosition > upFunctions.length - 1) {
            // With 5 functions a remembered 7 becomes 4; an empty function list would give -1.
            upPosition = upFunctions.length - 1;
        }

        downViewPager = (DratetoViewPager) rootView.findViewById(R.id.comprehensive_view_page_down);
        downPagerAdapter = new DownPagerAdapter(this, getChildFragmentManager());
        downPagerAdapter.setTitles(downSimpleFunctions);
        downViewPager.setAdapter(downPagerAdapter);
        // recall down view in preference
        downPosition = pref.getInt("StockDetailFrameDownCurrentPage", -1);
        if (isNativeBack) {
            if (downFunctions != null) {
                for (int i = 0; i < downFunctions.length; i++) {
                    if (downFunctions[i].equals("StockInfoMenu")) {
                        downPosition = i;
                        break;
                    }
                }
            }
        }

        // if down position is new, then setcurrentitem to BestFiveFrame
        if (downPosition < 0) {
            // check default down function exist in down default list
            boolean isExist = new ArrayList<String>(Arrays.asList(downFunctions))
                    .contains(defaultDownFunction);
            // Index 1 whenever BestFiveFrame appears anywhere in the list and 0 otherwise; the
            // actual position of BestFiveFrame is not looked up.
            downPosition = isExist ? 1 : 0;
        }
        // As for the upper pager, stored before clamping.
        AppState.stateBundle.putInt(ConfigKeys.compositeDownPage, downPosition);
        if (downPosition > downFunctions.length - 1) {
            downPosition = downFunctions.length - 1;
        }

        upTabLayout = (DratetoTabLayout) rootView.findViewById(R.id.slidingUpTabLayout);
        upTabLayout.setVisibility(View.VISIBLE);
        // The second argument makes the tabs rebuild when the adapter's titles change.
        upTabLayout.setupWithViewPager(upViewPager, true);
        upTabLayout.setContentDescription("slidingUpTabLayout");
        // -1 when the upper list has no StockInfoMenu page.
        int originalPosition = new ArrayList<String>(Arrays.asList(upSimpleFunctions)).indexOf("Simple_StockInfoMenu");
        upTabLayout.sethighlight_tab(originalPosition);

        downTabLayout = (DratetoTabLayout) rootView.findViewById(R.id.slidingDownTabLayout);
        downTabLayout.setVisibility(View.VISIBLE);
        downTabLayout.setupWithViewPager(downViewPager, true);

        rootView.findViewById(R.id.codeAndTimeLayout)
                .setBackgroundColor(ThemeDrawables.colorSlate);
        // get stock id text view
        stockIdText = (TextView) rootView.findViewById(R.id.comprehensive_view_text_stock_id);
        // set text size
        stockIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        stockTimeText = (TextView) rootView.findViewById(R.id.comprehensive_view_text_stock_time);
        // set text size
        stockTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        updateStockHeader();
        // get day trade icon view and set layout size
        dayTradeIcon = (ImageView) rootView.findViewById(R.id.daytrade_icon);
        // The params object is changed in place; the view is not attached yet, so the first layout
        // pass reads the 10dp size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dayTradeIcon.getLayoutParams();
        params.width = (int) DimensionTextUtility.scaleDp(activity, 10);
        params.height = (int) DimensionTextUtility.scaleDp(activity, 10);
        stockInfoLayout = (LinearLayout) rootView.findViewById(R.id.stock_info_view);
        Fragment fragment = getChildFragmentManager()
                .findFragmentById(R.id.stock_info_view);
        // A child fragment already in the stock-info container after recreation means the pane was
        // open, so it is shown again with the bottom bar hidden; bottomBar is only assigned
        // further down, hence the null check on the first pass.
        if (fragment != null) {
            Fragment.instantiate(activity, fragment.getClass().getName(), nativeInfoArgs);
            stockInfoLayout.setVisibility(View.VISIBLE);
            if (bottomBar != null)
                bottomBar.setVisibility(View.GONE);
        }

        // get the listener and set it to the tabLayout
        upPageListener = new UpPageChangeListener(this, upTabLayout, pref);
        upTabListener = new UpTabSelectedListener(this);

        downPageListener = new DownPageChangeListener(this, downTabLayout, pref);
        downTabListener = new DownTabSelectedListener(this);

        // One-shot flag, cleared before the add popup for the current item is shown, so the popup
        // appears once.
        if (AppState.appWidgetShowAddCustomList) {
            AppState.appWidgetShowAddCustomList = false;
            STKItem item = items.get(index);
            PopupWindowHelper.showStockPopup(activity, host, config, item, false);
        }

        bottomBar = (RelativeLayout) rootView.findViewById(R.id.stock_detail_frame_bottom);
        // Lifts the bar above neighbouring views by 10dp of elevation.
        ViewCompat.setTranslationZ(bottomBar, DimensionTextUtility.scaleDp(activity, 10));
        ViewCompat.setElevation(bottomBar, DimensionTextUtility.scaleDp(activity, 10));

        // button text
        String[] buttonText;
        // button code
        String[] buttonCode;
        // The trade button set is used when online and either the product type is not 100003 or
        // demo mode is on; otherwise the plain default set.
        if (com.drateto.variable.object.AppState.isOnline && (com.drateto.variable.object.AppState.productType != 100003 || com.drateto.variable.object.AppState.isDemoMode)) {
            buttonCode = ConfigLoader.loadConfigProperties(activity)
                    .getProperty("BUTTON_CODE_V1_DEFAULT_TRADE").split(",");
            buttonText = ConfigLoader.loadConfigProperties(activity)
                    .getProperty("BUTTON_NAME_V1_DEFAULT_TRADE").split(",");
        } else {
            buttonCode = ConfigLoader.loadConfigProperties(activity)
                    .getProperty("BUTTON_CODE_V1_DEFAULT").split(",");
            buttonText = ConfigLoader.loadConfigProperties(activity)
                    .getProperty("BUTTON_NAME_V1_DEFAULT").split(",");
        }

        // setup all button icon and text in the bottom bar
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            // Each bar child is a group with the icon at 0 and the label at 1; both config arrays
            // are indexed by child position, so each list needs at least as many entries as the
            // bar has children.
            ViewGroup vg = (ViewGroup) bottomBar.getChildAt(i);
            ImageView icon = (ImageView) vg.getChildAt(0);
            icon.getLayoutParams().height = (int) DimensionTextUtility
                    .scaleDp(activity, 24);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DratetoTextView text = (DratetoTextView) vg.getChildAt(1);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(DimensionTextUtility.scaleDp(activity, 8));
            text.setTextColor(Color.WHITE);
            text.setText(buttonText[i]);
            // The listener receives the whole code array and the child index.
            vg.setOnClickListener(new ButtonClickListener(this, buttonCode, i));
            // Known codes get built-in icons, B51 and B52 sharing one; any other code loads
            // "<code>.png" from the app's private files.
            if (buttonCode[i].equals("BUTTOM_B1")) {
                icon.setImageResource(R.drawable.btn_short_home);
            } else if (buttonCode[i].equals("BUTTOM_B2")) {
                icon.setImageResource(R.drawable.btn_short_chooseprice2);
            } else if (buttonCode[i].equals("BUTTOM_B3")) {
                icon.setImageResource(R.drawable.btn_short_intfinance);
            } else if (buttonCode[i].equals("BUTTOM_B4")) {
                icon.setImageResource(R.drawable.btn_short_addchoose);
            } else if (buttonCode[i].equals("BUTTOM_B51")) {
                icon.setImageResource(R.drawable.btn_short_voicebuy);
            } else if (buttonCode[i].equals("BUTTOM_B52")) {
                icon.setImageResource(R.drawable.btn_short_voicebuy);
            } else if (buttonCode[i].equals("BUTTOM_B11")) {
                icon.setImageResource(R.drawable.btn_short_tradecheck);
            } else if (buttonCode[i].equals("BUTTOM_CHANNEL_SMARTORDER")) {
                icon.setImageResource(R.drawable.btn_short_smartorder);
            } else if (buttonCode[i].equals("BUTTOM_I1")) {
                icon.setImageResource(R.drawable.btn_short_index);
            } else {
                Drawable customImg;
                try {
                    customImg = Drawable.createFromStream(activity.openFileInput(buttonCode[i] + ".png"),
                            buttonCode[i] + ".png");
                } catch (FileNotFoundException e) {
                    // A missing image file gives a black placeholder instead of stopping the bar
                    // setup.
                    customImg = new ColorDrawable(Color.BLACK);
                }
                icon.setImageDrawable(customImg);
            }
        }
        // set up layout weight corresponding to window status
        updateLayoutWeights();
        return rootView;
    }

    /**
     * Handles three types: a pager's window change and a scroll request end in a message to
     * messageHandler, while a stock change reloads items from the back-stack bundle, rebuilds the
     * lower tabs directly and posts messages 1 and 3.
     */
    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle header, Bundle body) {
        // on notification window change
        if (type == EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE) {
            // A missing FRAME header makes the notification do nothing.
            String notifyFrame = header.getString("FRAME");
            Bundle showHideBundle = new Bundle();
            if (notifyFrame != null) {
                // from split frame to a single frame
                if (windowStatus == windowSplit) {
                    // Only leaving split sets windowChanged, so only a collapse to one pager is
                    // recorded as a frame click.
                    windowChanged = true;
                    // record before status
                    showHideBundle.putInt("BEFORE_STATUS", windowStatus);
                    // Frame names are compared exactly, trailing space included; from split any
                    // other value, "FRAME_DOWN " among them, collapses to the lower pager.
                    windowStatus = notifyFrame.equals("FRAME_UP ") ? windowUpOnly
                            : windowDownOnly;
                    // record after status
                    showHideBundle.putInt("AFTER_STATUS", windowStatus);
                } else if (windowStatus == windowUpOnly
                        && notifyFrame.equals("FRAME_UP ")) {
                    // record before status
                    showHideBundle.putInt("BEFORE_STATUS", windowStatus);
                    windowStatus = windowSplit;
                    // record after status
                    showHideBundle.putInt("AFTER_STATUS", windowStatus);
                } else if (windowStatus == windowDownOnly
                        && notifyFrame.equals("FRAME_DOWN ")) {
                    // record before status
                    showHideBundle.putInt("BEFORE_STATUS", windowStatus);
                    windowStatus = windowSplit;
                    // record after status
                    showHideBundle.putInt("AFTER_STATUS", windowStatus);
                }
                // The status is persisted even when no transition matched, e.g. "FRAME_DOWN "
                // while upper-only keeps status 0 and leaves the bundle empty.
                EncryptedPreferences pref = new EncryptedPreferences(activity);
                pref.openDefault();
                AppState.stateBundle.putInt(ConfigKeys.windowsStatus, windowStatus);
                pref.putInt("StockDetailFrameWindowStatus", windowStatus);
                // Message 0 carries the before/after pair; an empty bundle means nothing changed,
                // so nothing is posted.
                if (!showHideBundle.isEmpty()) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = showHideBundle;
                    messageHandler.sendMessage(msg);
                }
            }
        } else if (type == EnumSet.ObserverType.STOCK_CHANGE) {
            // stock changed
            Bundle bundle = AppHelper.peekBackStackBundle();
            // get new item list
            items = bundle.getParcelableArrayList(ConfigKeys.compositeItemList);
            // get new item table
            savedExtras = bundle
                    .getBundle(ConfigKeys.compositeItemTable);
            // get new position from last page
            index = bundle.getInt(ConfigKeys.compositeItemPosition);
            // Read after items and index were replaced, so this is the newly selected item's code.
            String marketCode = items.get(index).code;
            // remove the old quote sub
            NetworkManager.getInstance().removePushListener(quoteListener);
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            publishTelegram.clearPush(publishTelegram.getSuffixMarketCode(marketCode, false));
            // Message 1 carries the notification body as data and is followed by an empty message
            // 3; messages sent this way are handled in posting order.
            Message msg = new Message();
            msg.what = 1;
            msg.setData(body);
            messageHandler.sendMessage(msg);
            messageHandler.sendEmptyMessage(3);
            // reset default down functions
            STKItem item = items.get(index);
            // Only the lower list depends on the new item here; the upper pager keeps its pages.
            downFunctions = AppHelper.getDefaultFunctions(activity, item,
                    "STOCK_DETAIL_FRAME_V2_NEW_DOWN_DEFAULT_FUNCTIONS");
            // keep current page
            int page = downViewPager.getCurrentItem();
            // check current page by length of down functions
            if (page > downFunctions.length - 1) {
                page = downFunctions.length - 1;
            }
            // get new length of default down functions
            downCount = downFunctions.length;
            // clear old simple names
            downSimpleFunctions = new String[downCount];
            // get new simple names
            for (int i = 0; i < downCount; i++) {
                downSimpleFunctions[i] = "Simple_" + downFunctions[i];
            }
            downPagerAdapter.setTitles(downSimpleFunctions);
            // remove scroll listener
            downViewPager.removeOnPageChangeListener(downPageListener);
            downTabLayout.removeOnTabSelectedListener(downTabListener);
            // With listeners detached, setting the page and rebuilding the tabs fires no page or
            // tab callbacks; downTab is cleared because its tabs are rebuilt.
            downTab = null;
            downViewPager.setCurrentItem(page);
            // Rebuilds the tabs from the new titles after the clamped page has been set.
            downTabLayout.setupWithViewPager(downViewPager, true);
            // add scroll listener
            downViewPager.addOnPageChangeListener(downPageListener);
            downTabLayout.addOnTabSelectedListener(downTabListener);
            // setup tab state
            downTabLayout.updateTabState(page,
                    windowStatus == windowDownOnly ? expandDrawable : shrinkDrawable, iconSize, iconSize, windowStatus == windowDownOnly,
                    shrinkNormalDrawable);
            // The page at the stored downPosition gets onActivityResult with
            // BehaviorUtility.versionTag, the same call onResume makes on each visible page.
            BaseFragment result = downPagerAdapter.findFragment(getChildFragmentManager(),
                    downPosition);
            if (result != null) {
                result.onActivityResult(BehaviorUtility.versionTag, 0, null);
            }
        } else if (type == EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL) {
            // The whole header is forwarded as message 2.
            String notifyFrame = header.getString("FRAME");
            if (notifyFrame != null) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = header;
                messageHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Builds the top quote fragment's arguments from the item list and position; the fragment is
     * looked up by its class-name tag first, so a restored instance is reused instead of adding a
     * second one.
     */
    @Override
    // activity start and create
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = new Bundle();
        // pass item to fragment
        bundle.putSerializable("stkItem", items);
        bundle.putInt("currentPosition", index);
        bundle.putBoolean("Composite", true);
        if (config.getBoolean("Custom")) {
            bundle.putBoolean("Custom", true);
        } else {
            bundle.putBoolean("Custom", false);
        }
        // setup up top fragment
        // check top fragment by show mode
        if (com.drateto.variable.object.AppState.showMode == 3) {
            // showMode 3 selects the frame variant both for lookup and for creation, so the tag
            // always matches the class that was added.
            topFragment = (BaseFragment) getChildFragmentManager()
                    .findFragmentByTag(QuotePriceFrameFragment.class.getName());
        } else {
            topFragment = (BaseFragment) getChildFragmentManager()
                    .findFragmentByTag(QuotePriceFragment.class.getName());
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        if (topFragment == null) {
            // new top fragment by show mode
            topFragment = com.drateto.variable.object.AppState.showMode == 3 ? new QuotePriceFrameFragment()
                    : new QuotePriceFragment();
            // set the argument, our function parameters
            topFragment.setArguments(bundle);
            // show the fragment
            getChildFragmentManager().beginTransaction()
                    .add(R.id.comprehensive_view_top, topFragment, topFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, topFragment.getClass().getName(), bundle);
        }
    }

    /**
     * Applies a pending function choice, sends a quote query, then reselects both pagers' pages
     * with listeners detached and tells the visible pages to refresh; ends with the floating trade
     * bar when trading is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();

        ToolbarManager.getInstance().setEnabled(true);

        // pendingTag comes from results 200, 1000 or 1001; only the upper functions are searched,
        // and the tag is cleared whether or not it matched.
        if (pendingTag != null) {
            for (int i = 0; i < upFunctions.length; i++) {
                if (upFunctions[i].equals(pendingTag)) {
                    upPosition = i;
                    Bundle showHideBundle = new Bundle();
                    showHideBundle.putInt("BEFORE_STATUS", windowStatus);

                    // RTDiagram fills the window with the upper pager, AlertNotification keeps the
                    // status and any other function switches to split; e.g. status 1 and tag
                    // "NewsList" post before 1 and after 2. BEFORE_STATUS is always present, so
                    // message 0 is always posted.
                    if (upFunctions[i].equals("RTDiagram"))
                        windowStatus = windowUpOnly;
                    else if (!upFunctions[i].equals("AlertNotification"))
                        windowStatus = windowSplit;
                    showHideBundle.putInt("AFTER_STATUS", windowStatus);
                    AppState.stateBundle.putInt(ConfigKeys.windowsStatus, windowStatus);
                    EncryptedPreferences pref = new EncryptedPreferences(activity);
                    pref.openDefault();
                    pref.putInt("StockDetailFrameWindowStatus", windowStatus);
                    if (!showHideBundle.isEmpty()) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = showHideBundle;
                        messageHandler.sendMessage(msg);
                    }
                    break;
                }
            }
            pendingTag = null;
        }

        // query and register listener again
        requestQuote();

        // remove listener
        upViewPager.removeOnPageChangeListener(upPageListener);
        // Listeners stay detached while page and tab state are set from saved values, so this
        // selection is not handled as a user change.
        upTabLayout.removeOnTabSelectedListener(upTabListener);
        upViewPager.setCurrentItem(upPosition, false);
        // if the position is bigger than the up viewpager
        // set cur item to last position
        if (upPosition > upTabLayout.getTabCount() - 1) {
            // set scroll position to the last one
            upTabLayout.setScrollPosition(upTabLayout.getTabCount() - 1, 0f, true);
            // If the saved page is past the last tab, e.g. page 6 with 6 tabs, tab 5 is
            // highlighted instead; the upper tab shows shrinkDrawable only when the upper pager
            // fills the window.
            upTabLayout.updateTabState(upTabLayout.getTabCount() - 1,
                    windowStatus == windowUpOnly ? shrinkDrawable : expandDrawable, iconSize, iconSize,
                    windowStatus == windowUpOnly, shrinkNormalDrawable);
        } else {
            // set scroll position to current page
            upTabLayout.setScrollPosition(upPosition, 0f, true);
            upTabLayout.updateTabState(upPosition,
                    windowStatus == windowUpOnly ? shrinkDrawable : expandDrawable, iconSize, iconSize,
                    windowStatus == windowUpOnly, shrinkNormalDrawable);
        }
        upViewPager.addOnPageChangeListener(upPageListener);
        upTabLayout.addOnTabSelectedListener(upTabListener);
        // setCurrentItem of down view pager
        if (downPosition > downFunctions.length - 1) {
            downPosition = downFunctions.length - 1;
        }

        // remove listener
        downViewPager.removeOnPageChangeListener(downPageListener);
        downTabLayout.removeOnTabSelectedListener(downTabListener);

        downViewPager.setCurrentItem(downPosition, false);

        downTabLayout.setScrollPosition(downPosition, 0f, true);
        downTabLayout.updateTabState(downPosition,
                windowStatus == windowDownOnly ? shrinkDrawable : expandDrawable, iconSize, iconSize,
                windowStatus == windowDownOnly, shrinkNormalDrawable);
        downViewPager.addOnPageChangeListener(downPageListener);
        downTabLayout.addOnTabSelectedListener(downTabListener);
        // findFragment gives null for a page not created yet, so only existing pages are told to
        // refresh.
        BaseFragment result = upPagerAdapter.findFragment(getChildFragmentManager(), upPosition);
        if (result != null) {
            result.onActivityResult(BehaviorUtility.versionTag, 0, null);
        }
        result = downPagerAdapter.findFragment(getChildFragmentManager(), downPosition);
        if (result != null) {
            result.onActivityResult(BehaviorUtility.versionTag, 0, null);
        }
        if (TradeRegistry.settings.isTradeEnabled()) {
            showFloatingButton();
        }
    }

    /**
     * The toolbar is disabled while paused and enabled again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ToolbarManager.getInstance().setEnabled(false);
    }

    /** Places the trade side's floating bar above the toolbar, as Menu does. */
    final void showFloatingButton() {
        // Acts only when the trade side has a floating bar and accepts the created adapter; the
        // bottom margin is the toolbar height while the host layout is not GONE, else 0, and -1
        // fills the other positions.
        if (TradeRegistry.settings.hasFloatingBar()) {
            Object bar = TradeRegistry.hostCallbacks.createHostAdapter(activity);
            if (TradeRegistry.hostCallbacks.checkSelfHostAdapter(bar)) {
                int bottomMargin = 0;
                if (host.getLayout() != null && host.getLayout().getVisibility() != View.GONE)
                    bottomMargin = getResources().getDimensionPixelSize(DimensionIds.toolbar_height);
                TradeRegistry.hostCallbacks.updateHostAdapter(bar, -1, bottomMargin, -1, -1);
            }
        }
    }

    /**
     * Shows the code and a five-part line "a/b c:d:e" from exchange, currency, prefix, category
     * and trade unit, each null shown as "--"; e.g. exchange "X" with the rest null gives "X/--
     * --:--:--".
     */
    final void updateStockHeader() {
        try {
            stockIdText.setText(items.get(index).code);
            STKItem item = items.get(index);
            String timeStr = String.format("%s/%s %s:%s:%s",
                    item.exchange==null? "--":item.exchange,
                    item.currency==null? "--":item.currency,
                    item.prefix==null? "--":item.prefix,
                    item.category==null? "--":item.category,
                    item.tradeUnit==null? "--":item.tradeUnit);
            stockTimeText.setText(timeStr);
        } catch (Exception e) {
            // Any failure, such as an index outside the list, puts placeholders into both labels.
            stockIdText.setText("-");
            stockTimeText.setText("--/-- --:--:--");
        }
    }

    /**
     * The top fragment gets the item before the soft input mode is set and its refresh runs.
     */
    @Override
    protected void onItemSwitched(STKItem item) {
        topFragment.onItemSelected(item);
        // update soft input view
        adjustSoftInput();
        topFragment.refresh();
    }

    /**
     * Drops the old push subscription, then either hands over to the STOCK_CHANGE observer path or
     * updates the header, every existing page, the stock-info pane and the pending flags and
     * queries again.
     */
    @Override
    protected void onItemChanged(STKItem item) {
        NetworkManager.getInstance().removePushListener(quoteListener);
        PublishTelegram.getInstance().clearPush("P");

        // With isFullBack set, the change is broadcast as STOCK_CHANGE with no header or body;
        // this instance is registered for that type and reloads from the back-stack bundle in
        // onNotify.
        if(AppState.stateBundle.getBoolean(ConfigKeys.isFullBack)){
            AppState.observerBus.notifyObservers(EnumSet.ObserverType.STOCK_CHANGE, null, null);
            return;
        }
        host.setLoading(com.drateto.variable.object.AppState.isSpecialItemAlt(items.get(index)));

        updateStockHeader();
        STKItem currentItem = items.get(index);
        // Both pagers are walked over their full function lists, not only the visible pages; pages
        // not created yet are skipped.
        for (int i = 0; i < upFunctions.length; i++) {
            // get fragment item
            BaseFragment result = upPagerAdapter.findFragment(getChildFragmentManager(), i);
            if (result != null) {
                result.onItemSelected(currentItem);
                result.refresh();
            }
        }
        for (int i = 0; i < downFunctions.length; i++) {
            // get fragment item
            BaseFragment result = downPagerAdapter.findFragment(getChildFragmentManager(), i);
            if (result != null) {
                result.onItemSelected(currentItem);
                result.refresh();
            }
        }

        if (stockInfoLayout.getVisibility() == View.VISIBLE) {
            if (nativeStockInfoFragment != null) {
                nativeStockInfoFragment.onItemSelected(items.get(index));
                nativeStockInfoFragment.refresh();
            }
        }

        needsRefresh = true;
        hasPendingUpdate = true;
        hasPendingDetail = true;
        // If an earlier query is still outstanding, isQuerying makes this call do nothing.
        requestQuote();
    }

    /**
     * update layout weights by window status
     */
    final void updateLayoutWeights() {
        // Heights are fractions of the parent percent layout; in each mode the two pagers with
        // their tab rows and lines total 0.799, e.g. split 0.04 + 0.002 + 0.35 + 0.04 + 0.002 +
        // 0.365, and upper-only 0.04 + 0.002 + 0.757.
        if (windowStatus == windowUpOnly) {
            // record the frame click
            if (windowChanged)
                BehaviorUtility.getInstance().addDetailFrameClick(upFunctions, upPosition,
                        refreshPending, items.get(index));
            PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) upTabLayout
                    .getLayoutParams();
            // The visible pager gets a 4% tab row and a 0.2% divider, while the hidden pager's
            // three views get 0.
            params.getPercentLayoutInfo().heightPercent = 0.04f;
            upTabLayout.setLayoutParams(params);
            params = (PercentRelativeLayout.LayoutParams) rootView.findViewById(R.id.slidingUpTabLine)
                    .getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.002f;
            rootView.findViewById(R.id.slidingUpTabLine).setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) upViewPager.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.757f;
            upViewPager.setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) downTabLayout.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0f;
            downTabLayout.setLayoutParams(params);
            params = (PercentRelativeLayout.LayoutParams) rootView.findViewById(R.id.slidingDownTabLine)
                    .getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0f;
            rootView.findViewById(R.id.slidingDownTabLine).setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) downViewPager.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0f;
            downViewPager.setLayoutParams(params);
        } else if (windowStatus == windowDownOnly) {
            // record the frame click
            if (windowChanged)
                BehaviorUtility.getInstance().addDetailFrameClick(downFunctions, downPosition,
                        refreshPending, items.get(index));

            PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) upTabLayout
                    .getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0f;
            upTabLayout.setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) rootView.findViewById(R.id.slidingUpTabLine)
                    .getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0f;
            rootView.findViewById(R.id.slidingUpTabLine).setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) upViewPager.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0f;
            upViewPager.setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) downTabLayout.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.04f;
            downTabLayout.setLayoutParams(params);
            params = (PercentRelativeLayout.LayoutParams) rootView.findViewById(R.id.slidingDownTabLine)
                    .getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.002f;
            rootView.findViewById(R.id.slidingDownTabLine).setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) downViewPager.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.757f;
            downViewPager.setLayoutParams(params);
        } else {
            // In split mode the lower pager gets 36.5% against 35% for the upper.
            PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) upTabLayout
                    .getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.04f;
            upTabLayout.setLayoutParams(params);
            params = (PercentRelativeLayout.LayoutParams) rootView.findViewById(R.id.slidingUpTabLine)
                    .getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.002f;
            rootView.findViewById(R.id.slidingUpTabLine).setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) upViewPager.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.35f;
            upViewPager.setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) downTabLayout.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.04f;
            downTabLayout.setLayoutParams(params);
            params = (PercentRelativeLayout.LayoutParams) rootView.findViewById(R.id.slidingDownTabLine)
                    .getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.002f;
            rootView.findViewById(R.id.slidingDownTabLine).setLayoutParams(params);

            params = (PercentRelativeLayout.LayoutParams) downViewPager.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 0.365f;
            downViewPager.setLayoutParams(params);
        }
        // reset parameter
        refreshPending = false;
        // The flags are reset after each pass, so a click is recorded at most once per status
        // change; the tab icons then follow the new status.
        windowChanged = false;
        upTabLayout.updateTabState(upPosition,
                windowStatus == windowUpOnly ? shrinkDrawable : expandDrawable, iconSize, iconSize, windowStatus == windowUpOnly,
                shrinkNormalDrawable);
        downTabLayout.updateTabState(downPosition,
                windowStatus == windowDownOnly ? shrinkDrawable : expandDrawable, iconSize, iconSize, windowStatus == windowDownOnly,
                shrinkNormalDrawable);
    }

    /**
     * Maps a function code to a new page fragment on every call; BestFiveFrame and BestFiveFrame2
     * share one class, and any unlisted code gets a plain BaseFragment, so it still yields a page.
     */
    BaseFragment createFragmentForFunction(String tag) {
        if (tag.equals("DetailQuoteFrame"))
            return new DetailQuoteFrame2();
        else if (tag.equals("AlertNotification"))
            return new AlertNotificationFragment();
        else if (tag.equals("TransactionDetail"))
            return new TransactionDetailFragment2();
        else if (tag.equals("DealVolFrame"))
            return new DealVolFragment();
        else if (tag.equals("BestFiveFrame")
                || tag.equals("BestFiveFrame2"))
            return new BestFiveFragment3();
        else if (tag.equals("NewsList"))
            return new NewsListFragment3();
        else if (tag.equals("TrendAnalysis"))
            return new TrendAnalysisFragment();
        else if (tag.equals("FinanceAnalysis"))
            return new FinanceAnalysisFragment();
        else if (tag.equals("TechniqueDiagram"))
            return new ChartController();
        else if (tag.equals("RTDiagram"))
            return new RtDiagramFragment();
        else if (tag.equals("NoteBook"))
            return new StockNoteFragment();
        else if (tag.equals("StockInfoMenu"))
            return new StockInfoFragment();
        else
            return new BaseFragment();
    }

    /**
     * The parameter shadows the item index field; the upper pager animates the change while the
     * lower one does not.
     */
    @Override
    protected void showUpperPage(int index) {
        upViewPager.setCurrentItem(index, true);
    }

    @Override
    protected void showLowerPage(int index) {
        downViewPager.setCurrentItem(index, false);
    }

    /**
     * Changes the window status only when it differs from the requested panes, then persists it,
     * lays out again and broadcasts WINDOW_CHANGE; unlike onNotify it leaves windowChanged unset,
     * so no frame click is recorded.
     */
    @Override
    protected void setPanesShown(boolean showUp, boolean showDown) {
        // Hiding both pagers is not a valid state and is ignored.
        if(!showUp && !showDown)
            return;
        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();
        Bundle showHideBundle = new Bundle();
        if (showUp && showDown && windowStatus != windowSplit) {
            // record before status
            showHideBundle.putInt("BEFORE_STATUS", windowStatus);
            windowStatus = windowSplit;
            // record after status
            showHideBundle.putInt("AFTER_STATUS", windowStatus);
            AppState.stateBundle.putInt(ConfigKeys.windowsStatus, windowStatus);
            pref.putInt("StockDetailFrameWindowStatus", windowStatus);
            updateLayoutWeights();
            // notify manager to change
            AppState.observerBus.notifyObservers(EnumSet.ObserverType.WINDOW_CHANGE, showHideBundle, null);
        } else if (showUp && !showDown && windowStatus != windowUpOnly) {
            showHideBundle.putInt("BEFORE_STATUS", windowStatus);
            windowStatus = windowUpOnly;
            AppState.stateBundle.putInt(ConfigKeys.windowsStatus, windowStatus);
            pref.putInt("StockDetailFrameWindowStatus", windowStatus);
            // record after status
            showHideBundle.putInt("AFTER_STATUS", windowStatus);
            updateLayoutWeights();
            // notify manager to change
            AppState.observerBus.notifyObservers(EnumSet.ObserverType.WINDOW_CHANGE, showHideBundle, null);
        } else if (!showUp && showDown && windowStatus != windowDownOnly) {
            // record before status
            showHideBundle.putInt("BEFORE_STATUS", windowStatus);
            windowStatus = windowDownOnly;
            AppState.stateBundle.putInt(ConfigKeys.windowsStatus, windowStatus);
            pref.putInt("StockDetailFrameWindowStatus", windowStatus);
            // record after status
            showHideBundle.putInt("AFTER_STATUS", windowStatus);
            updateLayoutWeights();
            // notify manager to change
            AppState.observerBus.notifyObservers(EnumSet.ObserverType.WINDOW_CHANGE, showHideBundle, null);
        }
    }

    /**
     * Sends one quote query for the current item's code or, for a market without a connection,
     * feeds a placeholder item carrying that market's notice straight into updateItem.
     */
    final void requestQuote() {
        if (debugEnabled) {
            Log.d("StockDetailFrameDouble", "query isQuery=" + isQuerying);
        }
        if (!isQuerying) {
            isQuerying = true;
            String code = items.get(index).code;
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            // The name from the true form is compared in onResponse to trigger a new query, while
            // the false form is the one subscribed for pushes.
            String serverName = publishTelegram.getSuffixMarketCode(code, true);
            // NOCN, NOHK and NOUS are the names that lead to the NO_CONNECT_CN, NO_CONNECT_HK and
            // NO_CONNECT_US notices below instead of a query.
            if (!serverName.equals("NOCN") && !serverName.equals("NOHK") && !serverName.equals("NOUS")) {
                String query = TelegramRequestBuilder.getInstance().buildStockQuery(code);
                host.refreshContent();
                int result = publishTelegram.query(serverName, query, new StockDetailQueryCallback(this));
                // A negative return becomes a toast text through getResString, and the host's data
                // is cleared.
                if (result < 0) {
                    ToastUtility.showToast(activity, getResString(result));
                    host.clearData();
                }
            } else {
                // market not connected, show its notice instead of a quote
                STKItem item = new STKItem();
                item.code = code;
                if (serverName.equals("NOCN")) {
                    item.errorMessage = ConfigLoader.loadMessageProperties(activity).getProperty("NO_CONNECT_CN");
                } else if (serverName.equals("NOHK")) {
                    item.errorMessage = ConfigLoader.loadMessageProperties(activity).getProperty("NO_CONNECT_HK");
                } else if (serverName.equals("NOUS")) {
                    item.errorMessage = ConfigLoader.loadMessageProperties(activity).getProperty("NO_CONNECT_US");
                }
                // The placeholder goes through updateItem like a result item, then the guard is
                // released at once since no reply is awaited.
                updateItem(item);
                isQuerying = false;
            }
        }
    }

    /**
     * savedExtras maps a code to its list position; Bundle.getInt returns 0 for an unknown code,
     * so such an item replaces slot 0.
     */
    void updateItem(STKItem item) {
        // save to item table
        items.set(savedExtras.getInt(item.code), item);
        STKItem updatedItem = items.get(savedExtras.getInt(item.code));
        // The back-stack bundle gets the position, current item and full list, which is where
        // onNotify reads them on a stock change; the view update itself runs on the UI thread
        // through StockDetailUpdateTask.
        Bundle backBundle = AppHelper.peekBackStackBundle();
        backBundle.putInt(ConfigKeys.compositeItemPosition, index);
        backBundle.putParcelable(ConfigKeys.compositeItemData, items.get(index));
        backBundle.putParcelableArrayList(ConfigKeys.compositeItemList, items);
        new Bundle().putBoolean("IsStockDetailFrame", true);
        activity.runOnUiThread(new StockDetailUpdateTask(this, updatedItem));
    }

    /**
     * Only events with state 0 are handled; a server name equal to the current code's query server
     * clears the guard and queries again, and one equal to its push server subscribes the code.
     */
    @Override
    protected void onResponse(StatusEvent event) {
        if (event.state==0) {
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            if(items != null) {
                STKItem item = items.get(index);

                if (event.serverName.equals(publishTelegram.getSuffixMarketCode(
                        item.code, true))) {
                    isQuerying = false;
                    requestQuote();
                } else if (event.serverName.equals(publishTelegram.getSuffixMarketCode(
                        item.code, false))) {
                    publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(
                            item.code, false),item.code);
                }
            }
        }
    }

    @Override
    protected void setupTipsView() {
        tipsImage.setImageResource(R.drawable.tendy_info);
        // setAlpha(int) takes 0 to 255, so 120 is about 47% opaque; the image sits at gravity top
        // right with a y offset of 960.
        tipsImage.setAlpha(120);
        tipsImage.setOnClickListener(new TradeButtonClickListener(this));
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.y = 960;
    }

    /**
     * Dispatches on the request code; several codes pass the result on to the child page that owns
     * the chosen function.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 only stores the chosen function; onResume applies it.
        if (requestCode == 200) {
            pendingTag = data != null ? data.getStringExtra("FUNCTION_CODE") : null;
        } else if (requestCode == 102) {
            // Market type "05" gets the unavailable notice instead of an order check.
            STKItem itemData = items.get(index);
            if (!TextUtils.isEmpty(itemData.marketType) && "05".equals(itemData.marketType)) {
                ToastUtility.showToast(activity,TradeRegistry.settings.getSetting("O_STOCK_UNAVAILBLE"));
            }else {
                TradeRegistry.orderHandler.validateOrder(itemData, 0, "");
            }
        } else if (requestCode == 1000 && data != null) {
            // look up the function position by intent value
            pendingTag = data.getStringExtra("FUNCTION_CODE");
            // 1000 searches the upper list first and the lower list only when no upper function
            // matched; data is passed on only when resultCode is 1. pendingTag stays set, so
            // onResume also tries to select it in the upper pager.
            boolean isBreak = false;
            for (int i = 0; i < upFunctions.length; i++) {
                if (pendingTag != null && upFunctions[i].equals(pendingTag)) {
                    // "android:switcher:<pagerId>:<position>" is the tag format
                    // FragmentPagerAdapter uses for its pages, so this finds the page at position
                    // i.
                    Fragment upFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.comprehensive_view_page_up
                            + ":" + i);
                    if (upFragment != null) {
                        upFragment.onActivityResult(1000, resultCode, resultCode == 1 ? data : null);
                    }
                    isBreak = true;
                    break;
                }
            }
            if(!isBreak){
                for (int i = 0; i < downFunctions.length; i++) {
                    if (pendingTag != null && downFunctions[i].equals(pendingTag)) {
                        Fragment downFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.comprehensive_view_page_down
                                + ":" + i);
                        if (downFragment != null) {
                            downFragment.onActivityResult(1000, resultCode, resultCode == 1 ? data : null);
                        }
                        break;
                    }
                }
            }
        } else if (requestCode == 1001) {
            // 1001 goes to the upper pager only and reaches the page as request code 100 with the
            // data unchanged; the loop ends at the first match whose page exists.
            pendingTag = data.getStringExtra("FUNCTION_CODE");
            if (upFunctions != null) {
                for (int i = 0; i < upFunctions.length; i++) {
                    if (pendingTag != null && upFunctions[i].equals(pendingTag)) {
                        Fragment upFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.comprehensive_view_page_up
                                + ":" + i);
                        if (upFragment != null) {
                            upFragment.onActivityResult(100, resultCode, data);
                            break;
                        }
                    }
                }
            }
        }else if (requestCode == 1025) {
            // Opens the stock-info pane: IS_NATIVE_STOCK_INFO "false" picks the function-info
            // fragment and any other value, absent included, the native one; the old pane fragment
            // is removed first.
            Bundle bundle = data.getExtras();
            String isNative = configProps.getProperty("IS_NATIVE_STOCK_INFO");
            FunctionInfoFragment fragment = new FunctionInfoFragment();
            setupSlidingMenu();
            nativeStockInfoFragment = new StockDetailFragment5();
            FragmentManager fm = getChildFragmentManager();
            Fragment toShow = fm.findFragmentById(R.id.stock_info_view);
            // After a native back, the saved group and index plus the functionID extra are handed
            // to the new native fragment as request 1031 before it is added.
            if (isNativeBack) {
                isNativeBack = false;
                Intent intent = new Intent();
                intent.putExtra("NativeBackGroup", nativeBackGroup);
                intent.putExtra("NativeBackIndex", nativeBackIndex);
                intent.putExtra("functionID", bundle.getString("functionID"));

                nativeStockInfoFragment.onActivityResult(1031, 1, intent);
            }
            if (toShow != null) {
                fm.beginTransaction().remove(toShow).commit();
            }
            if ("false".equals(isNative)) {
                fm.beginTransaction().add(R.id.stock_info_view, fragment)
                        .commitAllowingStateLoss();
                fragment.readArguments(bundle);
            } else {
                fm.beginTransaction().add(R.id.stock_info_view, nativeStockInfoFragment)
                        .commitAllowingStateLoss();
                nativeStockInfoFragment.readArguments(bundle);
            }
            stockInfoLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            // Kept so onCreateView can pass it as arguments when the pane is found again after
            // recreation.
            nativeInfoArgs = new Bundle();
            nativeInfoArgs.putAll(bundle);
        }else if(requestCode == 1026){
            // 1026 closes the pane.
            closeStockInfo();
        }else if (requestCode == 1002) {
            // 1002 and 1003 both pass the result code to selectItem, with true and false
            // respectively.
            selectItem(resultCode, true);
        }else if (requestCode == 1003) {
            selectItem(resultCode, false);
        }else if (requestCode == 1004) {
            // 1004 only changes index, defaulting to 0; nothing is refreshed here.
            index = data.getIntExtra("ItemPosition", 0);
        }else if(requestCode == 1010){
            // 1010 stores 0 when the extra is missing.
            transactionState = data.getIntExtra("TransactionState", 0);
        }else if (requestCode == 1031) {
            // 1031 records where to return and forwards the data to the current page if it is a
            // StockInfoFragment, the upper pager first.
            isNativeBack = true;
            nativeBackGroup = data.getIntExtra("NativeBackGroup", 0);
            nativeBackIndex = data.getIntExtra("NativeBackIndex", 0);
            if(upPagerAdapter.findFragment(getChildFragmentManager(), upPosition) instanceof StockInfoFragment){
                upPagerAdapter.findFragment(getChildFragmentManager(), upPosition).onActivityResult(1031, 0, data);
            }else if(downPagerAdapter.findFragment(getChildFragmentManager(), downPosition) instanceof StockInfoFragment){
                downPagerAdapter.findFragment(getChildFragmentManager(), downPosition).onActivityResult(1031, 0, data);
            }
        }
    }

    /**
     * Back closes an open stock-info pane and consumes the key; otherwise the default back
     * handling runs.
     */
    @Override
    protected boolean hasCustomBack() {
        if (stockInfoLayout.getVisibility() == View.VISIBLE){
            closeStockInfo();
            return true;
        }
        return false;
    }

    /**
     * Removes the season-index entry from the NativeAfterSP store on every call, then, if the pane
     * is open, hides it, shows the bottom bar and removes the pane fragment.
     */
    @Override
    protected void closeStockInfo() {
        if (stockInfoLayout != null) {
            EncryptedPreferences nativeSharePref = new EncryptedPreferences(activity);
            nativeSharePref.open("NativeAfterSP");
            nativeSharePref.remove("commonFourSeasonTimeIndex");

            if (stockInfoLayout.getVisibility() == View.VISIBLE) {
                stockInfoLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                FragmentManager fm = getChildFragmentManager();
                Fragment toRemove = fm.findFragmentById(R.id.stock_info_view);
                if (toRemove != null) {
                    fm.beginTransaction().remove(toRemove).commit();
                }
            }
            nativeInfoArgs = null;
        }
    }

    /**
     * Removes the previous native pane fragment before request 1025 creates a new one.
     */
    protected void setupSlidingMenu() {
        if (nativeStockInfoFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(nativeStockInfoFragment).commit();
        }
    }

    /**
     * ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard appears.
     */
    final void adjustSoftInput() {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }
}
