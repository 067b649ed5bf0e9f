/*
 * Shows the detail screen for one stock in a list and lets the user page through that list and
 * switch between quote functions. The list, current position and code-to-index map are read from
 * the top of the shared back-stack bundle stack, which onCreate pushes and onDetach pops. The
 * title menu supplies parallel arrays of names and function codes. selectFunction maps a code to
 * an event and swaps the child fragment in the classic_stock_main_fragment container. Quotes are
 * fetched through PublishTelegram in requestTelegram, gated by the refreshAllowed and loading
 * flags. applyItemUpdate stores the result and subscribes to push updates for that item, and
 * switchItem drops the push listener before moving to another item. Orientation changes hide or
 * show the title bar and re-run setupViews.
 */
package com.drateto.function.classical;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableIds;
import com.drateto.function.EventNavigator;
import com.drateto.function.StockDetailMenuFragment;
import com.drateto.function.StockDetailFragment2;
import com.drateto.function.DetailQuoteFrame2;
import com.drateto.function.MinutePriceFragment;
import com.drateto.function.TransactionDetailFragment3;
import com.drateto.function.WebPageFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet.EventType;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Implements ListActionCallback so child views can page to the previous or next item, and
 * ObserverListener, whose onNotify here does nothing. The helper listener and handler classes
 * built in the constructor are each given this instance.
 */
public class ClassicalQuotedMainFragment extends BaseFragment implements ListActionCallback, ObserverListener {
    private final String tag                = "ClassicalQuotedMainFragment";
    private final int pageSize              = 4;
    private final int maxPages              = 5;
    /**
     * The list being paged. It is replaced from the back-stack bundle on each onCreateView and set
     * to null in onDetach.
     */
    ArrayList<STKItem> stockItems;
    STKItem stockItem;
    /**
     * Index of the current item in stockItems. Paging, request codes 103 and 104, and request code
     * 100 with an ItemPosition extra change it.
     */
    int itemPosition;
    /**
     * Maps an item code to that item's index in stockItems. applyItemUpdate uses it to find the
     * slot to overwrite.
     */
    Bundle detailConfig;
    /**
     * True while a quote query is in flight. onResponse, onDestroyView, result codes 104 and 105,
     * and the no-connect path of requestTelegram clear it.
     */
    boolean loading = false;
    /**
     * Set by request code 100 and consumed once in onResume, which then applies savedIndex through
     * selectFunction.
     */
    private String pendingCode = null;
    private int savedIndex;
    ActionDialog dialog;
    private View rootView;
    Button pageUpButton;
    View.OnClickListener pageClickListener;
    Button pageDownButton;
    Button kButton;
    Button afterButton;
    TextView titleText;
    Drawable arrowDrawable;
    View.OnClickListener titleClickListener;
    private Button backButton;
    private RelativeLayout titleLayout;
    /**
     * titles and functionCodes are parallel arrays loaded for the current item's type, market type
     * and code, and titleIndex indexes both. A value of -1 means no function has been chosen yet.
     */
    String titles[];
    int titleIndex = -1;
    /**
     * When non-empty, setupViews shows this text instead of working out the title. switchItem
     * copies the visible title here so it survives paging, and request code 100 clears it.
     */
    String titleOverride = "";
    /**
     * switchItem stores the function code that was shown before the menu arrays are replaced,
     * unless fromCodeChange is set.
     */
    String previousCode = "";
    private DataListener networkListener;
    PopupWindow popupWindow;
    /**
     * Set in onAttach from the config flag and consumed once in onActivityCreated.
     */
    private boolean techDiagramPending = false;
    String functionCodes[];
    private TextView delayHint;
    /**
     * One-shot grant consumed by requestTelegram. Paging, several selectFunction branches and some
     * request codes set it again.
     */
    boolean refreshAllowed = true;
    boolean firstLoad = true;
    /**
     * Set by request code 100 so that the next requestTelegram skips both the refreshAllowed and
     * the loading checks once.
     */
    private boolean skipNextRequest = false;
    /**
     * onDestroyView removes all of its pending callbacks and messages.
     */
    Handler handler;
    boolean fromCodeChange = false;
    boolean pendingRefresh = false;
    /**
     * True after a function is picked through request code 106. The back key with a
     * MinutePriceFragment shown then returns to function 100252. It is saved and restored with the
     * instance state.
     */
    boolean gotoMinutePrice = false;


    /**
     * networkListener must stay the same object for the whole life of the fragment, because
     * NetworkManager adds, checks and removes push listeners by that reference.
     */
    public ClassicalQuotedMainFragment() {
        pageClickListener = new DismissDialogClickListener(this);
        titleClickListener = new DetailMenuClickListener(this);
        networkListener = new PushQuoteListener(this);
        handler = new Handler(new ClassicMessageHandler(this));
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // When the config flag is set, onActivityCreated opens the technique diagram instead of
        // the default child fragment.
        if (config.getBoolean("isLongClickTechDiagram", false)) {
            this.techDiagramPending = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config is pushed onto the back-stack bundle only on the first creation, not after a
        // state restore. onDetach pops it under the same EventType and ItemSet test, so pushes and
        // pops stay paired.
        if (savedInstanceState == null && config.getInt("EventType") == EventType.STOCK_DETAIL.ordinal())
            if (config.containsKey("ItemSet"))
                AppHelper.pushBackStackBundle(config);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreateView reads back titleIndex and gotoMinutePrice. A restored titleIndex that is
        // not -1 skips the default-function search there.
        super.onSaveInstanceState(outState);
        outState.putInt("TitleIndex", titleIndex);
        outState.putBoolean("gotoMinutePrice", gotoMinutePrice);
    }

    @Override
    public View onCreateView(LayoutInflater lay, ViewGroup parent, Bundle save) {
        if (save != null) {
            gotoMinutePrice = save.getBoolean("gotoMinutePrice", false);
            titleIndex = save.getInt("TitleIndex");
            firstLoad = true;
        }
        // The list, position and index map come from the top of the back-stack bundle stack, not
        // from this fragment's own arguments. A failure while reading them is only printed.
        Bundle config = AppHelper.peekBackStackBundle();
        try {
            stockItems = config.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            itemPosition = config.getInt(ConfigKeys.KEY_POSITION);
            detailConfig = config.getBundle(ConfigKeys.KEY_INDEX_MAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        needRefresh = true;
        super.onCreateView(lay, parent, save);
        host.hideMenu();
        host.setMenuEnabled(true);
        // The later call overrides the first one, so the menu ends up enabled only in portrait.
        host.setEnabled(false);
        stockItem = stockItems.get(itemPosition);
        host.setMenuEnabled(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        rootView = lay.inflate(LayoutIds.classic_activity_stock, parent, false);

        delayHint = (TextView) rootView.findViewById(ViewIds.classic_delay_hint);

        // The delay hint text is fitted to the full screen width at 12dp in a fixed colour.
        DimensionTextUtility.setFittedTextColor(
                delayHint,
                ConfigLoader.loadMessageProperties(activity).getProperty("FINANCE_LIST_DELAY_HINT",""),
                (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity, 12),
                Color.parseColor("#FF5500")
        );

        Drawable drawable = getResources().getDrawable(DrawableIds.ic_delay);
        // The icon is sized to a 12dp square so it matches the hint text size.
        drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 12), (int) DimensionTextUtility.scaleDp(activity, 12));
        delayHint.setCompoundDrawables(drawable, null, null, null);
        if (ConfigLoader.isLayoutDebugEnabled(activity))
            ConfigLoader.addLayoutListener("ClassicalQuotedMainFragment", rootView);
        if (AppState.appWidgetShowAddCustomList) {
            // The flag is cleared before the popup is shown, so the stock popup appears once per
            // setting of the flag.
            AppState.appWidgetShowAddCustomList = false;
            PopupWindowHelper.showStockPopup(this.activity, this.host, this.config, stockItem, false);
        }
        titleLayout = (RelativeLayout) rootView.findViewById(ViewIds.titleLayout);
        titleLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);
        stockItem = stockItems.get(itemPosition);
        titles = ConfigLoader.getMenuNames(activity, stockItem.type, stockItem.marketType, stockItem.code);
        functionCodes = ConfigLoader.getMenuCodes(activity, stockItem.type, stockItem.marketType, stockItem.code);
        // Picks the default function only when none is set yet: the index of code 100024 if
        // present, otherwise 0. For example, codes [100023, 100024, 100025] give titleIndex 1, and
        // codes without 100024, or an empty array, give 0.
        if (functionCodes != null && titleIndex == -1) {
            if (functionCodes.length != 0) {
                boolean found = false;
                for (int x = 0; x < functionCodes.length; x++) {
                    if (functionCodes[x].equals("100024")) {
                        titleIndex = x;
                        found = true;
                        break;
                    }
                }
                if (!found) titleIndex = 0;
            } else {
                titleIndex = 0;
            }
        }
        setupViews();
        // In landscape the title bar is hidden and this fragment becomes the
        // listener for the chart and transaction-detail views.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActionBar().hide();
            titleLayout.setVisibility(View.GONE);
            ClassicalRtDiagramFragment.setListener(this);
            TransactionDetailFragment3.setSharedListener(this);
            setupViews();
        }
        // The action bar is hidden in both orientations. onDestroyView and onDetach show it again.
        getActionBar().hide();
        return rootView;
    }

    /**
     * Looks up the paging, K, after, title and back views by tag inside rootView, so it needs
     * rootView inflated and functionCodes loaded with a valid titleIndex. It can run again safely,
     * because it only resets visibility, text and listeners.
     */
    private void setupViews() {
        BaseFragment currentFragment = (BaseFragment) this.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
        pageUpButton = (Button) rootView.findViewWithTag("BtnPageUp");
        pageUpButton.setContentDescription("BtnPageUp");
        // The paging buttons appear only with more than one item and when the current child is not
        // an alert notification, stock detail menu or web page. INVISIBLE keeps their space in the
        // layout.
        if (stockItems.size() > 1 && (currentFragment == null || (currentFragment instanceof ClassicalAlertNotificationFragment == false && currentFragment instanceof StockDetailMenuFragment == false && currentFragment instanceof WebPageFragment == false)))
            pageUpButton.setVisibility(View.VISIBLE);
        else
            pageUpButton.setVisibility(View.INVISIBLE);
        adjustButtonStyle(pageUpButton);
        DimensionTextUtility.setFittedTextColor(pageUpButton, activity.getResources().getString(StringIds.menu_header_pre), (int) DimensionTextUtility.scaleDp(activity, 78), DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
        pageUpButton.setOnClickListener(new RefreshClickListener(this));
        pageDownButton = (Button) rootView.findViewWithTag("BtnPageDown");
        pageDownButton.setContentDescription("BtnPageDown");
        if (stockItems.size() > 1 && (currentFragment == null || (currentFragment instanceof ClassicalAlertNotificationFragment == false && currentFragment instanceof StockDetailMenuFragment == false && currentFragment instanceof WebPageFragment == false)))
            pageDownButton.setVisibility(View.VISIBLE);
        else
            pageDownButton.setVisibility(View.INVISIBLE);
        adjustButtonStyle(pageDownButton);
        DimensionTextUtility.setFittedTextColor(pageDownButton, getResources().getString(StringIds.menu_header_next), (int) DimensionTextUtility.scaleDp(activity, 78), DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
        pageDownButton.setOnClickListener(new RefreshClickListener2(this));
        kButton = (Button) rootView.findViewWithTag("btn_k");
        kButton.setContentDescription("技術分析K");
        afterButton = (Button) rootView.findViewWithTag("btn_after");
        boolean isFound = false;

        // The after button is enabled only when the menu contains code 100054, which
        // selectFunction routes to StockInfoMenu.
        for (int x = 0; x < functionCodes.length; x++) {

            if (functionCodes[x].equals("100054")) {
                isFound = true;
                break;
            }
        }
        if (isFound) {
            afterButton.setEnabled(true);
        } else {
            afterButton.setEnabled(false);
        }
        afterButton.setOnClickListener(new StockInfoMenuClickListener(this));
        kButton.setOnClickListener(new TechniqueDiagramClickListener(this));
        titleText = (TextView) rootView.findViewWithTag("Text");
        arrowDrawable = activity.getResources().getDrawable(DrawableIds.b_btn_actionbar_down_n);
        arrowDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 25), (int) DimensionTextUtility.scaleDp(activity, 25));
        // Title priority: the override text first, then a blank title when type or market type is
        // missing, then the stock name for 100130, and otherwise the menu title without its marker
        // at 16dp.
        if (titleOverride != null && titleOverride.length() > 0) {
            titleText.setText(titleOverride);
        } else if (stockItem.type == null || stockItem.marketType == null) {
            titleText.setText("");
        } else if (functionCodes[titleIndex].equals("100130")) {
            updateTitleText();
        } else {
            titleText.setText(stripMarker(titles[titleIndex]));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        }
        titleText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
        titleText.setContentDescription("詳細報價Title");
        titleText.setCompoundDrawables(null, null, arrowDrawable, null);
        titleText.setOnClickListener(titleClickListener);

        backButton = (Button) rootView.findViewWithTag("BtnLeft");
        backButton.setText(props.getProperty("BACK", ""));
        backButton.setBackgroundResource(DrawableIds.phn_btn_selector_transparent);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // The back button is 23 percent of the screen width, using integer arithmetic: a 1080 px
        // screen gives 1080 * 23 / 100 = 248 px.
        layoutParams.width = ((int) DimensionTextUtility.getScreenWidth(activity)) * 23 / 100;
        layoutParams.height = (int) DimensionTextUtility.scaleDp(activity, 30);
        backButton.setLayoutParams(layoutParams);
        backButton.setOnClickListener(new BackClickListener(this));
        // Code 100252, which selectFunction routes to NewStockDetail, swaps the paging buttons for
        // the K and after buttons, the same layout that selectFunction applies.
        if (functionCodes != null && titleIndex != -1 && functionCodes[titleIndex].equals("100252")) {
            pageUpButton.setVisibility(View.GONE);
            pageDownButton.setVisibility(View.GONE);
            kButton.setVisibility(View.VISIBLE);
            afterButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle config = new Bundle();
        config.putBoolean("Composite", true);
        // A child fragment is added only when the container is empty, so a child restored after
        // recreation is kept.
        if (this.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment) == null) {
            // Opens the technique diagram through the host with request code 100. Its result comes
            // back to onActivityResult with SelectCode and Index. The early return skips the final
            // action-bar hide.
            if (techDiagramPending) {
                techDiagramPending = false;
                config.putString("FunctionEvent", "TechniqueDiagram");
                config.putString("FunctionType", "EventManager");
                Bundle cfg = new Bundle();
                cfg.putParcelable("stkItem", stockItem);
                cfg.putParcelableArrayList("ItemSet", stockItems);
                cfg.putInt("ItemPosition", itemPosition);
                cfg.putBoolean("IsStockDetailFrame", true);
                config.putBundle("Config", cfg);
                this.host.addFragment(config, 100, this);
                return;
            } else if (ConfigLoader.hasSpecialMenuCode(activity)) {
                pageUpButton.setVisibility(View.GONE);
                pageDownButton.setVisibility(View.GONE);
                kButton.setVisibility(View.VISIBLE);
                afterButton.setVisibility(View.VISIBLE);
                titleIndex = 0;
                Fragment fragment = new StockDetailFragment2();
                config.putBoolean("Back", false);
                fragment.setArguments(config);
                getChildFragmentManager().beginTransaction().add(ViewIds.classic_stock_main_fragment, fragment, fragment.getClass().getName()).commitNowAllowingStateLoss();
                EncryptedPreferences prefs = new EncryptedPreferences(activity);
                prefs.openDefault();
                // The hint pager is shown only until the StockDetailFirst preference holds Y,
                // which is written right after the popup is shown.
                if (prefs.getString("StockDetailFirst", "").equals("")) {
                    ViewPager viewPager = new ViewPager(activity);
                    viewPager.setBackgroundColor(Color.WHITE);
                    viewPager.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
                    viewPager.setAdapter(new HintPagerAdapter(this));
                    // The popup height is the screen height minus the status bar, anchored at the
                    // bottom. For example, 1920 - 75 gives 1845 px.
                    popupWindow = new PopupWindow(viewPager, WindowManager.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.getScreenHeight(activity) - DimensionTextUtility.getStatusBarHeight(activity));
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    prefs.putString("StockDetailFirst", "Y");
                }
            } else {
                // The default child is DetailQuoteFrame2, added with a transaction that is
                // committed later.
                Fragment fragment = new DetailQuoteFrame2();
                fragment.setArguments(config);
                getChildFragmentManager().beginTransaction().add(ViewIds.classic_stock_main_fragment, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            }
        }
        getActionBar().hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any orientation other than portrait keeps the title bar hidden.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            titleLayout.setVisibility(View.GONE);
        }
        // Applies a function picked under request code 100. The change is made here, when the
        // fragment resumes, rather than inside onActivityResult.
        if (pendingCode != null) {
            pendingCode = null;
            selectFunction(savedIndex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String code;
        // Result of the picker opened with request code 100. titleIndex is set now and the child
        // swap waits for onResume. skipNextRequest lets the next query run even if loading is
        // still set.
        if (requestCode == 100 && data != null) {
            pendingCode = data.getStringExtra("SelectCode");
            savedIndex = data.getIntExtra("Index", 0);
            titleIndex = savedIndex;
            titleOverride = "";
            if (data.hasExtra("ItemPosition")) {
                itemPosition = data.getIntExtra("ItemPosition", 0);
                stockItem = stockItems.get(itemPosition);
            }
            skipNextRequest = true;
            return;
        }
        if (requestCode == 101) {
            PopupWindowHelper.showStockPopup(this.activity, this.host, this.config, stockItem, false);
            return;
        }
        if (requestCode == 102) {
            STKItem item = stockItems.get(itemPosition);
            // Market type 05 shows a configured toast instead of passing the item to order
            // validation.
            if (!TextUtils.isEmpty(item.marketType) && "05".equals(item.marketType)) {
                ToastUtility.showToast(activity, TradeRegistry.settings.getSetting("O_STOCK_UNAVAILBLE"));
            } else {
                TradeRegistry.orderHandler.validateOrder(item, 0, "");
            }
            return;
        }
        // Request codes 103 and 104 use resultCode as the new item position. Code 104 also clears
        // loading and grants a refresh, so a fresh quote is requested at once.
        if (requestCode == 103) {
            itemPosition = resultCode;
            stockItem = stockItems.get(itemPosition);
            return;
        }
        if (requestCode == 104) {
            itemPosition = resultCode;
            stockItem = stockItems.get(itemPosition);
            loading = false;
            refreshAllowed = true;
            requestTelegram();
            return;
        }
        if (requestCode == 105) {
            loading = false;
            refreshAllowed = true;
            requestTelegram();
            return;
        }
        // Selects the menu entry whose code matches the returned one, then removes title clicks
        // and sets gotoMinutePrice. If no code matches, nothing changes.
        if (requestCode == 106 && data != null) {
            if (data.hasExtra("SelectCode")) {
                code = data.getStringExtra("SelectCode");
                for (int x = 0; x < functionCodes.length; x++) {
                    if (functionCodes[x].equals(code)) {
                        selectFunction(x);
                        disableTitleClick();
                        break;
                    }
                }
            }
            return;
        }
        if (requestCode == 107) {
            setupViews();
            return;
        }
        // Grants a refresh and asks the manager to rebuild the new stock detail screen.
        if (requestCode == 108) {
            firstLoad = true;
            refreshAllowed = true;
            sendManagerEvent("NewStockDetailSetting", new Bundle());
            return;
        }
        // Request code 1000 is passed on to the current child fragment, if there is one.
        if (requestCode == 1000) {
            BaseFragment currentFragment = (BaseFragment) this.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
            if (currentFragment != null)
                currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes the dropdown arrow and the title click. The back-key branch for MinutePriceFragment
     * restores both.
     */
    private void disableTitleClick() {
        titleText.setCompoundDrawables(null, null, null, null);
        titleText.setOnClickListener(null);
        gotoMinutePrice = true;
    }

    /**
     * Must run after itemPosition has changed but before stockItem is reassigned. The push
     * listener and the push subscription are cleared for the old stockItem code. The child gets
     * the new item, the visible title is kept as titleOverride, the menus are reloaded for the new
     * item, and a quote is then requested.
     */
    private void switchItem(STKItem item) {
        if (!newStockDetail) {
            host.refreshContent();
        }
        NetworkManager.getInstance().removePushListener(networkListener);
        PublishTelegram.getInstance().clearPush(PublishTelegram.getInstance().getSuffixMarketCode(stockItem.code, false));
        BaseFragment currentFragment = (BaseFragment) this.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
        // Requires a child fragment to be present in the container.
        currentFragment.onItemSelected(stockItems.get(itemPosition));
        currentFragment.refresh();
        titleOverride = titleText.getText().toString();
        // Records the old function code before functionCodes is replaced. titleIndex itself is
        // left unchanged.
        if (functionCodes != null && !fromCodeChange) {
            previousCode = functionCodes[titleIndex];
        }
        titles = ConfigLoader.getMenuNames(activity, item.type, item.marketType, item.code);
        functionCodes = ConfigLoader.getMenuCodes(activity, item.type, item.marketType, item.code);
        stockItem = stockItems.get(itemPosition);
        requestTelegram();
    }

    /**
     * Wraps around the list: with 5 items, position 0 goes to 4. The new position is written to
     * the back-stack bundle and to this fragment's config under both keys, so a recreated fragment
     * opens on the same item.
     */
    final void showPreviousItem() {
        if (stockItems.size() <= 1) return;
        itemPosition = itemPosition == 0 ? stockItems.size() - 1 : itemPosition - 1;
        Bundle config = AppHelper.peekBackStackBundle();
        config.putInt(ConfigKeys.KEY_POSITION, itemPosition);
        this.config.putInt(ConfigKeys.KEY_POSITION, itemPosition);
        this.config.putInt("ItemPosition", itemPosition);
        STKItem item = stockItems.get(itemPosition);
        config.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
        switchItem(item);
    }

    /**
     * Wraps forward: with 5 items, position 4 goes to 0. The bundles are updated the same way as
     * in showPreviousItem.
     */
    final void showNextItem() {
        if (stockItems.size() <= 1) return;
        itemPosition = itemPosition == stockItems.size() - 1 ? 0 : itemPosition + 1;
        Bundle config = AppHelper.peekBackStackBundle();
        config.putInt(ConfigKeys.KEY_POSITION, itemPosition);
        this.config.putInt(ConfigKeys.KEY_POSITION, itemPosition);
        this.config.putInt("ItemPosition", itemPosition);
        STKItem item = stockItems.get(itemPosition);
        config.putParcelable(ConfigKeys.KEY_STK_ITEM, stockItems.get(itemPosition));
        switchItem(item);
    }

    @Override
    public void onNotify(ObserverType type, Bundle data, Bundle ext) {
    }

    @Override
    public boolean onKey(int code, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK, and the back key is always consumed. The order is: dismiss
        // the popup, send a Menu event when the back stack is empty, leave landscape, pop a web
        // page child, return from the minute price view, and otherwise pop this fragment.
        if (code == 4) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                BaseFragment fragment = (BaseFragment) this.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
                if (this.getFragmentManager().getBackStackEntryCount() == 0) {
                    Bundle config = new Bundle();
                    config.putBoolean("Back", false);
                    sendManagerEvent("Menu", config);
                } else if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    // In a non-portrait orientation, the column settings child is popped and the
                    // title bar stays hidden. Any other child instead switches the activity back
                    // to portrait.
                    if (fragment instanceof TransactionDetailColumnSettingFragment) {
                        this.getChildFragmentManager().popBackStack();
                        titleLayout.setVisibility(View.GONE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        getActionBar().hide();
                    }
                } else if (fragment instanceof WebPageFragment) {
                    this.getChildFragmentManager().popBackStack();
                } else if (fragment instanceof MinutePriceFragment && gotoMinutePrice) {
                    // Returns to function 100252 and restores the arrow and the title click. If
                    // there is no 100252 entry, nothing changes.
                    for (int x = 0; x < functionCodes.length; x++) {
                        if (functionCodes[x].equals("100252")) {
                            selectFunction(x);
                            titleText.setCompoundDrawables(null, null, arrowDrawable, null);
                            titleText.setOnClickListener(titleClickListener);
                            gotoMinutePrice = false;
                            break;
                        }
                    }
                } else {
                    this.getFragmentManager().popBackStack();
                }
            }
            return true;
        }
        return super.onKey(code, event);
    }

    /**
     * On large screens only the text size and background change. Other screens get a width of one
     * sixth of the screen, for example 1080 / 6 = 180 px.
     */
    public void adjustButtonStyle(Button button) {
        if (AppHelper.isLargeScreen(activity)) {
            button.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
            button.setBackgroundResource(DrawableIds.phn_btn_selector_transparent_3);
        } else {
            button.setLayoutParams(new LinearLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 6, LinearLayout.LayoutParams.MATCH_PARENT));
            button.setBackgroundResource(DrawableIds.phn_btn_selector_transparent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping queued handler messages keeps them from running against the destroyed views.
        handler.removeCallbacksAndMessages(null);
        NetworkManager.getInstance().removePushListener(networkListener);
        // After its listener is removed, the current item's push subscription is set up again,
        // so it stays active once the view is gone.
        String code = stockItems.get(itemPosition).code;
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(code, false), code);
        getActionBar().show();
        // Resetting loading lets the next view start a fresh query.
        loading = false;
        firstLoad = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pops the bundle pushed in onCreate, under the same EventType and ItemSet condition.
        if (config.getInt("EventType") == EventType.STOCK_DETAIL.ordinal() && config.containsKey("ItemSet"))
            AppHelper.popBackStackBundle();
        // onResponse returns early while stockItems is null, so late network events after detach
        // are ignored.
        stockItems = null;
        stockItem = null;
        getActionBar().show();
        try {
            // Clears the support Fragment's private child manager field by reflection. If the
            // library has no field with that name, onDetach throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gate for quote queries. Normally each call consumes the refreshAllowed grant before checking
     * loading, so a second call needs a fresh grant from goToPreviousItem, goToNextItem, selectFunction or
     * onActivityResult. When skipNextRequest is set, both flags are bypassed once and left as they
     * were.
     */
    private void requestTelegram() {
        if (!skipNextRequest) {
            if (!refreshAllowed) return;
            refreshAllowed = false;
            if (loading) return;
            loading = true;
        } else {
            skipNextRequest = false;
        }
        // The query suffix form (true) selects the query server. The push form (false) is used by
        // subscribe and clearPush.
        String code = stockItems.get(itemPosition).code;
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        String telegramType = publishTelegram.getSuffixMarketCode(code, true);
        // For no-connect market suffixes, no network query is made. A placeholder item carries the
        // configured message in category2, so applyItemUpdate skips the push subscription.
        if (telegramType.equals("NOCN") || telegramType.equals("NOHK") || telegramType.equals("NOUS")) {
            STKItem item = new STKItem();
            item.code = code;
            if (telegramType.equals("NOCN")) {
                item.category2 = ConfigLoader.loadMessageProperties(activity).getProperty("NO_CONNECT_CN");
            } else if (telegramType.equals("NOHK")) {
                item.category2 = ConfigLoader.loadMessageProperties(activity).getProperty("NO_CONNECT_HK");
            } else if (telegramType.equals("NOUS")) {
                item.category2 = ConfigLoader.loadMessageProperties(activity).getProperty("NO_CONNECT_US");
            }
            applyItemUpdate(item);
            loading = false;
            return;
        }
        String request = TelegramRequestBuilder.getInstance().getStockQuery(code, 100);
        // The host is refreshed only when it is not already loading and the new stock detail mode
        // is off.
        if (!this.host.isLoading() && !newStockDetail) {
            this.host.refreshContent();
        }
        int result = publishTelegram.query(telegramType, request, new QueryResponseListener(this));
        // A negative result means the query was not sent. A message is looked up from that code
        // and the host data is cleared.
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            this.host.clearData();
        }
    }

    /**
     * Runs with a quote result or a placeholder item. Results for an item other than the current
     * one, for example after paging, only clear the host data.
     */
    void applyItemUpdate(STKItem item) {
        if (!stockItem.code.equals(item.code)) {
            this.host.clearData();
            return;
        }
        // The slot is found through detailConfig, so that map must contain every code in the list.
        stockItems.set(detailConfig.getInt(item.code), item);
        stockItem = stockItems.get(detailConfig.getInt(item.code));
        // Writing back to the back-stack bundle lets a recreated fragment start from the latest
        // quote.
        Bundle config = AppHelper.peekBackStackBundle();
        config.putParcelable(ConfigKeys.KEY_STK_ITEM, stockItem);
        config.putParcelableArrayList(ConfigKeys.KEY_ITEM_SET, stockItems);
        Bundle listConfig = new Bundle();
        listConfig.putBoolean("IsStockDetailFrame", true);
        this.activity.runOnUiThread(new UpdateChartRunnable(this));
        // The push listener is added only if it is missing, so repeated updates do not register it
        // twice.
        if (!NetworkManager.getInstance().containsPushListener(networkListener))
            NetworkManager.getInstance().addPushListener(networkListener);
        if (stockItem.category2 == null) {
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(stockItem.code, false), stockItem.code);
        }
    }

    @Override
    protected void onResponse(StatusEvent event) {
        // Only events with state 0 are handled. A match on the query server name retries the query
        // after clearing loading. A match on the push server name subscribes the current item
        // again.
        if (event.state == 0) {
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            if (stockItems == null) {
                return;
            }
            STKItem item = stockItems.get(itemPosition);
            if (event.serverName.equals(publishTelegram.getSuffixMarketCode(item.code, true))) {
                loading = false;
                requestTelegram();
            } else if (event.serverName.equals(publishTelegram.getSuffixMarketCode(item.code, false))) {
                publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(item.code, false), item.code);
            }
        }
    }

    void selectFunction(int menuIndex) {
        // Code 999999 leaves the title, the index and the paging buttons as they are. Every other
        // code updates the title and button layout first.
        String selectedCode = functionCodes[menuIndex];
        kButton.setVisibility(View.GONE);
        afterButton.setVisibility(View.GONE);
        if (!selectedCode.equals("999999")) {
            this.titleIndex = menuIndex;
            // Code 100130 shows the stock name and grants a refresh. Code 100054 shows the menu
            // title and hides the paging buttons while keeping their space.
            if (selectedCode.equals("100130") || selectedCode.equals("100054")) {
                if (selectedCode.equals("100130")) {
                    updateTitleText();
                    refreshAllowed = true;
                } else {
                    titleText.setText(stripMarker(titles[menuIndex]));
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
                    pageUpButton.setVisibility(View.INVISIBLE);
                    pageDownButton.setVisibility(View.INVISIBLE);
                }
            } else {
                titleText.setText(stripMarker(titles[menuIndex]));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
                // With only one item, the paging buttons keep whatever visibility they already
                // had.
                if (stockItems.size() > 1) {
                    pageUpButton.setVisibility(View.VISIBLE);
                    pageDownButton.setVisibility(View.VISIBLE);
                }
            }
        }
        Bundle config = new Bundle();
        config.putString("FunctionType", "EventManager");
        // Maps the code to a FunctionEvent name and an event type. Most branches grant
        // refreshAllowed so the next requestTelegram goes ahead.
        EventType eventType = null;
        if (selectedCode.equals("100023")) {
            this.host.refreshContent();
            config.putString("FunctionEvent", "NewsList");
            eventType = EventType.STOCK_NEWS_LIST;
        } else if (selectedCode.equals("100024")) {
            config.putString("FunctionEvent", "DetailQuoteFrame");
            config.putBoolean("isStockMainCome", true);
            config.putBoolean("Back", false);
            eventType = EventType.DETAIL_QUOTE_FRAME;
            refreshAllowed = true;
        } else if (selectedCode.equals("100025")) {
            // Code 100025 does not use the container. It opens the technique diagram through the
            // host with request code 100 and returns before EventNavigator and clearData.
            this.host.refreshContent();
            config.putString("FunctionEvent", "TechniqueDiagram");
            config.putString("FunctionType", "EventManager");
            Bundle cfg = new Bundle();
            cfg.putParcelable("stkItem", stockItem);
            cfg.putParcelableArrayList("ItemSet", stockItems);
            cfg.putInt("ItemPosition", itemPosition);
            cfg.putBoolean("IsStockDetailFrame", true);
            config.putBundle("Config", cfg);
            this.host.addFragment(config, 100, this);
            refreshAllowed = true;
            return;
        } else if (selectedCode.equals("100026")) {
            this.host.refreshContent();
            config.putString("FunctionEvent", "BestFiveFrame");
            config.putBoolean("Back", false);
            eventType = EventType.BEST_FIVE_FRAME;
            refreshAllowed = true;
        } else if (selectedCode.equals("100027")) {
            config.putString("FunctionEvent", "TransactionDetail");
            config.putBoolean("Back", false);
            eventType = EventType.TRANSACTIONDETAIL;
            refreshAllowed = true;
        } else if (selectedCode.equals("100028")) {
            config.putString("FunctionEvent", "TransactionDetail");
            config.putBoolean("Back", false);
            config.putBoolean("TODAY", true);
            eventType = EventType.TRANSACTIONDETAIL;
            refreshAllowed = true;
        } else if (selectedCode.equals("100030")) {
            this.host.refreshContent();
            config.putString("FunctionEvent", "DealVolFrame");
            config.putBoolean("Back", false);
            eventType = EventType.MINUTE_PRICE;
            refreshAllowed = true;
        } else if (selectedCode.equals("100054")) {
            config.putString("FunctionEvent", "StockInfoMenu");
            eventType = EventType.STOCK_INFO_MENU;
        } else if (selectedCode.equals("100130")) {
            this.host.refreshContent();
            config.putString("FunctionEvent", "AlertNotification");
            config.putBoolean("Back", false);
            eventType = EventType.ALERT_NOTIFICATION;
            refreshAllowed = true;
        } else if (selectedCode.equals("U55") || selectedCode.equals("S16")) {
            this.host.refreshContent();
            config.putString("FunctionEvent", "TrendAnalysis");
            eventType = EventType.TREND_ANALYSIS;
        } else if (selectedCode.equals("U56") || selectedCode.equals("S17")) {
            this.host.refreshContent();
            config.putString("FunctionEvent", "FinanceAnalysis");
            eventType = EventType.FINANCE_ANALYSIS;
        } else if (selectedCode.equals("Gubastock")) {
            this.host.refreshContent();
            config.putString("FunctionEvent", "Gubastock");
            eventType = EventType.GUBA_STOCK;
        } else if (selectedCode.equals("100252")) {
            refreshAllowed = true;
            pageUpButton.setVisibility(View.GONE);
            pageDownButton.setVisibility(View.GONE);
            kButton.setVisibility(View.VISIBLE);
            afterButton.setVisibility(View.VISIBLE);
            config.putString("FunctionEvent", "NewStockDetail");
            eventType = EventType.NEW_STOCK_DETAIL;
        }
        config.putBoolean("Composite", true);
        // EventNavigator places the chosen event's fragment in the child container, and the host
        // data is cleared after it.
        EventNavigator.show(activity, this.getChildFragmentManager(), eventType, config, ViewIds.classic_stock_main_fragment);
        this.host.clearData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Non-portrait matches the landscape setup in onCreateView and also disables the host
        // menu. Portrait shows the title bar and enables the menu.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActionBar().hide();
            titleLayout.setVisibility(View.GONE);
            ClassicalRtDiagramFragment.setListener(this);
            TransactionDetailFragment3.setSharedListener(this);
            setupViews();
            firstLoad = true;
            host.setMenuEnabled(false);
        } else {
            getActionBar().hide();
            titleLayout.setVisibility(View.VISIBLE);
            setupViews();
            host.setMenuEnabled(true);
        }
    }

    @Override
    public void goToPreviousItem() {
        // The grant must come before paging, because switchItem ends with requestTelegram, which
        // consumes it.
        refreshAllowed = true;
        showPreviousItem();
    }

    @Override
    public void goToNextItem() {
        refreshAllowed = true;
        showNextItem();
    }

    @Override
    public boolean handlesOrderRequest() {
        return true;
    }

    @Override
    public void onItemSelected(STKItem item) {
        this.stkItem = item;
    }

    @Override
    public boolean handlesAddCustomRequest() {
        return true;
    }

    public void setTitle(String title) {
        titleText.setText(stripMarker(title));
    }

    /**
     * The marker with a leading space is removed first, otherwise only the bare marker. For
     * example, "Quote ◎" and "◎Quote" both become "Quote".
     */
    final String stripMarker(String title) {
        if (title.indexOf(" ◎") > -1) {
            return title.replace(" ◎", "");
        } else if (title.indexOf("◎") > -1) {
            return title.replace("◎", "");
        }
        return title;
    }

    /**
     * Measures the stock name in pixels with the title's paint against half the screen width minus
     * 27dp. For example, on 1080 px at 3x density the limit is 540 - 81 = 459 px. Longer names
     * hide the paging buttons with GONE and are fitted to that width.
     */
    final void updateTitleText() {
        Rect bounds = new Rect();
        // With a null name, bounds stays empty with width 0, so the shorter-name branch is taken.
        if (stockItem.name != null)
            titleText.getPaint().getTextBounds(stockItem.name, 0, stockItem.name.length(), bounds);
        if (bounds.width() > (DimensionTextUtility.getScreenWidth(activity) / 2 - DimensionTextUtility.scaleDp(activity, 27))) {
            pageUpButton.setVisibility(View.GONE);
            pageDownButton.setVisibility(View.GONE);
            DimensionTextUtility.setFittedText2(titleText, stockItem.name, (int) DimensionTextUtility.getScreenWidth(activity) / 2 - (int) DimensionTextUtility.scaleDp(activity, 27), 50f);
        } else {
            pageUpButton.setVisibility(View.INVISIBLE);
            pageDownButton.setVisibility(View.INVISIBLE);
            titleText.setText(stockItem.name);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        }
    }

    /**
     * Shows or hides the delay hint and places the content area below it or below the title bar.
     */
    void setDelayHintVisible(boolean visible) {
        if (delayHint != null) {
            if (visible) {
                delayHint.setVisibility(View.VISIBLE);
                // Adding a BELOW rule replaces any earlier BELOW anchor, so the content area
                // switches between the hint and the title bar.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.findViewById(ViewIds.classic_stock_main_fragment).getLayoutParams();
                params.addRule(RelativeLayout.BELOW, ViewIds.classic_delay_hint);
            } else {
                delayHint.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.findViewById(ViewIds.classic_stock_main_fragment).getLayoutParams();
                params.addRule(RelativeLayout.BELOW, ViewIds.titleLayout);
            }
        }
    }
}
