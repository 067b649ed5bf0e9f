/*
 * A stock detail screen. It shows the current item's code and a status line, a quote fragment at
 * the top, a tab strip over a ViewPager of function pages, a bottom bar of shortcut buttons, and
 * an overlay container for stock info that hides the bottom bar while shown. Shared state comes
 * from the base class: items, index, savedExtras, config and host. Observer registrations are made
 * in onCreateView and undone in onDestroyView, and notifications are turned into uiHandler
 * messages. onResume picks the page and calls queryStock when the query server is connected.
 * onResponse retries or resubscribes after reconnects, and onActivityResult dispatches
 * child-screen results by request code.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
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

/**
 * Listens for STOCK_CHANGE, NOTIFICATION_WINDOW_CHANGE and NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL
 * only between onCreateView and onDestroyView.
 */
public class StockDetailFrame extends BaseStockDetailFragment implements ObserverListener {
    /**
     * The quote fragment in the top container. Its class is QuotePriceFrameFragment when
     * AppState.showMode is 3 and QuotePriceFragment otherwise.
     */
    BaseFragment topFragment;
    /**
     * Set by the results of request 100 or 300 and consumed once by onResume, which also resets
     * tempPage to 0.
     */
    private boolean needChangePage;
    private int tempPage;
    LinearLayout stockInfoView;
    LinearLayout infoContainer;
    ImageView iconView;
    OnPageChangeListener pageChangeListener;
    Tab currentTab;
    RelativeLayout bottomBar;
    /**
     * A copy of the extras from the last request 1025 result. closeStockInfo sets it back to null.
     */
    private Bundle stockInfoArgs;
    /**
     * Replaced by a new StockDetailFragment5 on every request 1025 result.
     */
    private StockDetailFragment5 nativeInfoFragment;
    private View rootView;
    DratetoViewPager viewPager;
    private TextView stockIdText;
    TextView stockTimeText;
    ImageView dayTradeIcon;
    View topView;
    DratetoTabLayout tabLayout;
    /**
     * Equal to functions.length as set in onCreateView.
     */
    int functionCount;
    private int delayMillis;
    /**
     * The page index persisted under "PagePosition". onResume clamps it to the last tab, and other
     * users take it modulo functionCount.
     */
    int pagePosition;
    String[] functions;
    private String[] defaultFunctions;
    SimplePagerAdapter pagerAdapter;
    private final String classDescription = "public class StockDetailFrameSingle extends SlidingActionBarFragment implements com.drateto.function.object.IObserver\n";
    private final int msgStockChange = 1;
    private final int msgEnableScroll = 2;
    private final int msgResetPage = 3;
    private final int msgQuerySuccess = 4;
    private final int msgQueryFail = 5;
    private final int msgTimeout = 8;
    private final int msgTelegramError = 9;
    /**
     * True from onDestroyView until the next onCreateView.
     */
    boolean viewDestroyed = false;
    /**
     * Set by a request 1031 result. The next request 1025 result consumes it, and while it is true
     * onResume jumps to the StockInfoMenu page.
     */
    private boolean nativeBack = false;
    private int nativeBackGroup = 0;
    private int nativeBackIndex = 0;
    private int reservedCount = 2;
    /**
     * Used as the first page of a fresh instance and as the fallback when a pendingTag is not in
     * functions.
     */
    private int defaultPage = 1;
    /**
     * Guards queryStock against overlapping requests.
     */
    boolean querying = false;
    /**
     * Set when telegram.query returns a negative code. onResume and showUpperPage then call
     * onActivityResult on the current page fragment with BehaviorUtility.versionTag.
     */
    boolean queryFailed = false;
    boolean pendingRefresh = false;
    boolean needReload = false;
    int refreshCount = 0;
    int lastPosition = -1;
    boolean stockSwitched = false;
    String currentFunction = "";
    private final int maxCount = 10;
    /**
     * Stays -1 until a request 1010 result arrives, and onDestroyView resets it to -1.
     */
    int transactionState = -1;
    boolean dataLoaded = false;
    /**
     * Added in updateStock only if not already registered. It is removed on a stock change, in
     * onItemChanged and in onDestroyView.
     */
    private DataListener pushListener = new TelegramPushListener(this);
    /**
     * onNotify posts what values 1, 2 and 3 here, which match msgStockChange, msgEnableScroll and
     * msgResetPage. onDestroyView drops anything still queued.
     */
    Handler uiHandler = new Handler(new MessageHandlerCallback3(this));
    private Handler idleHandler = new Handler(new EmptyHandlerCallback(this));

    /**
     * Sets per-instance state. A fresh instance starts on defaultPage, while a recreated one
     * restores functions and pagePosition from the bundle written by onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.delayMillis = 500;
        if (savedInstanceState == null) {
            // An item with no marketType yet marks the data for a reload.
            if (this.items.get(this.index).marketType == null) {
                this.needReload = true;
            }
            this.pagePosition = this.defaultPage;
        } else {
            // onCreateView rebuilds functions from AppHelper, so in practice only the restored
            // pagePosition carries over.
            this.functions = savedInstanceState.getStringArray("Function");
            this.pagePosition = savedInstanceState.getInt("PagePosition");
        }
        // The config flag isLongClickTechDiagram switches on the base class's enabled flag. When
        // the flag is false, enabled is left as it was.
        if (this.config.getBoolean("isLongClickTechDiagram", false)) {
            this.enabled = true;
        }
    }

    /**
     * Writes the two keys that onCreate reads back when savedInstanceState is not null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("Function", this.functions);
        outState.putInt("PagePosition", this.pagePosition);
    }

    @Override
    public void onDestroyView() {
        // Marks the view as gone before the base teardown and before the listeners below are
        // removed.
        this.viewDestroyed = true;
        super.onDestroyView();
        this.host.setLoading(false);
        // Passing null removes every pending message and callback, so no queued stock-change or
        // page message reaches the destroyed views.
        this.uiHandler.removeCallbacksAndMessages(null);
        // Undoes the three registrations made in onCreateView.
        AppState.ObserverBus.unregister(this, EnumSet.ObserverType.STOCK_CHANGE);
        AppState.ObserverBus.unregister(this, EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE);
        AppState.ObserverBus.unregister(this, EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);
        AppState.stateBundle.remove(ConfigKeys.KEY_ITEM_POSITION);
        NetworkManager.getInstance().removePushListener(this.pushListener);
        // Clears an in-flight or failed query so queryStock is not blocked when the view is
        // rebuilt.
        this.querying = false;
        this.transactionState = -1;
        this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the extras and from-setting entries of the shared state bundle once the fragment
        // leaves its activity.
        AppState.stateBundle.remove(ConfigKeys.KEY_EXTRAS);
        AppState.stateBundle.remove(ConfigKeys.KEY_FROM_SETTING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.viewDestroyed = false;
        this.delayMillis = 500;
        this.isTablet = true;
        this.needRefresh = true;
        this.refreshCount = 0;
        super.onCreateView(inflater, container, savedInstanceState);
        getActionBar().show();
        this.host.setMenuEnabled(false);
        // This entry lives in the shared bundle only while the view exists; onDestroyView removes
        // it.
        AppState.stateBundle.putInt(ConfigKeys.KEY_ITEM_POSITION, 0);
        // The loading indicator is shown only when AppState.isSpecialItemAlt is true for the
        // current item.
        this.host.setLoading(com.drateto.variable.object.AppState.isSpecialItemAlt(this.items.get(this.index)));
        AppState.ObserverBus.register(this, EnumSet.ObserverType.STOCK_CHANGE);
        AppState.ObserverBus.register(this, EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE);
        AppState.ObserverBus.register(this, EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);
        this.props = ConfigLoader.loadMessageProperties((Context) this.activity);
        this.configProps = ConfigLoader.loadConfigProperties((Context) this.activity);
        this.functions = AppHelper.getRightMenuV1NewDefaultFunctions(this.activity, this.items.get(this.index));
        this.defaultFunctions = AppHelper.getRightMenuV1NewDefaultFunctions(this.activity, this.items.get(this.index));
        // functionCount is the modulus for pagePosition in onResume, onItemChanged,
        // showUpperPage and request 1031, so the function list must not be empty.
        this.functionCount = this.functions.length;
        // The root view is inflated before any findViewById below. The debug layout listener is
        // attached only when layout debugging is enabled.
        this.rootView = inflater.inflate(LayoutIds.fragment_stock_detail_frame_v1_new, container, false);
        if (ConfigLoader.isLayoutDebugEnabled(this.activity)) {
            ConfigLoader.addLayoutListener("public class StockDetailFrameSingle extends SlidingActionBarFragment implements com.drateto.function.object.IObserver\n", this.rootView);
        }
        this.rootView.findViewById(ViewIds.stock_detail_frame_id_time).setBackgroundColor(ThemeDrawables.colorSlate);
        // Opens the default encrypted preferences and turns off the guide view flag each time this
        // screen's view is built.
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.activity);
        encryptedPreferences.openDefault();
        encryptedPreferences.putBoolean(PreferenceKeys.SHOW_GUIDE_VIEW, false);
        this.topView = this.rootView.findViewById(ViewIds.stock_detail_frame_view_top);
        this.tabLayout = (DratetoTabLayout) this.rootView.findViewById(ViewIds.stock_detail_frame_tab);
        // The highlighted tab is the index of "StockInfoMenu" in functions. indexOf gives -1 when
        // it is absent.
        this.tabLayout.sethighlight_tab(new ArrayList<>(Arrays.asList(this.functions)).indexOf("StockInfoMenu"));
        this.rootView.setOnTouchListener(new ConsumeTouchListener2(this));
        this.viewPager = (DratetoViewPager) this.rootView.findViewById(ViewIds.stock_detail_frame_view_page);
        // The adapter gets one page per function code, and the tab layout is populated from the
        // pager, so tabs and pages stay one-to-one.
        this.pagerAdapter = new SimplePagerAdapter(this, getChildFragmentManager());
        this.pagerAdapter.setCount(this.functions.length);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager, true);
        this.stockIdText = (TextView) this.rootView.findViewById(ViewIds.stock_detail_frame_text_stock_id);
        // The unit is pixels, so the dp value scaled by DimensionTextUtility is
        // applied as pixels.
        this.stockIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
        this.stockTimeText = (TextView) this.rootView.findViewById(ViewIds.stock_detail_frame_text_stock_time);
        this.stockTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
        // Called only after both title text views have been found.
        updateStockTitle();
        this.dayTradeIcon = (ImageView) this.rootView.findViewById(ViewIds.daytrade_icon);
        // The day-trade icon is sized to a 10 dp square by editing its existing layout params
        // before the first layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.dayTradeIcon.getLayoutParams();
        layoutParams.width = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        layoutParams.height = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        this.stockInfoView = (LinearLayout) this.rootView.findViewById(ViewIds.stock_info_view);
        // An info fragment that is already attached (for example after recreation) makes the
        // overlay visible again.
        Fragment findFragmentById = getChildFragmentManager().findFragmentById(ViewIds.stock_info_view);
        if (findFragmentById != null) {
            Fragment.instantiate(this.activity, findFragmentById.getClass().getName(), this.stockInfoArgs);
            // Other visibility checks in this class compare against View.VISIBLE as well.
            this.stockInfoView.setVisibility(View.VISIBLE);
            if (this.bottomBar != null) {
                this.bottomBar.setVisibility(View.GONE);
            }
        }
        // onResume removes and re-adds this same listener instance, so it is registered at most
        // once.
        this.pageChangeListener = new PageChangeListener5(this);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // The flag is cleared before the popup is shown, so the add-to-list popup appears once per
        // request.
        if (AppState.appWidgetShowAddCustomList) {
            AppState.appWidgetShowAddCustomList = false;
            STKItem item = this.items.get(this.index);
            PopupWindowHelper.showStockPopup(this.activity, this.host, this.config, item, false);
        }
        this.bottomBar = (RelativeLayout) this.rootView.findViewById(ViewIds.stock_detail_frame_bottom);
        // Both translationZ and elevation lift the bottom bar 10 dp above the pager.
        ViewCompat.setTranslationZ(this.bottomBar, DimensionTextUtility.scaleDp(this.activity, 10));
        ViewCompat.setElevation(this.bottomBar, DimensionTextUtility.scaleDp(this.activity, 10));
        String[] buttonCodes;
        String[] buttonNames;
        // The default button set is used when offline, or when productType is 100003 and demo mode
        // is off. The trade set is used otherwise.
        if (!com.drateto.variable.object.AppState.isOnline || (com.drateto.variable.object.AppState.productType == 100003 && !com.drateto.variable.object.AppState.isDemoMode)) {
            // The comma-separated codes and names line up by index with the bottom bar's children,
            // so each list needs at least as many entries as there are children.
            buttonCodes = ConfigLoader.loadConfigProperties((Context) this.activity).getProperty("BUTTON_CODE_V1_DEFAULT").split(",");
            buttonNames = ConfigLoader.loadConfigProperties((Context) this.activity).getProperty("BUTTON_NAME_V1_DEFAULT").split(",");
        } else {
            buttonCodes = ConfigLoader.loadConfigProperties((Context) this.activity).getProperty("BUTTON_CODE_V1_DEFAULT_TRADE").split(",");
            buttonNames = ConfigLoader.loadConfigProperties((Context) this.activity).getProperty("BUTTON_NAME_V1_DEFAULT_TRADE").split(",");
        }
        // Each child of bottomBar must be a ViewGroup with an ImageView at index 0 and a
        // DratetoTextView at index 1.
        for (int i = 0; i < this.bottomBar.getChildCount(); i++) {
            Drawable drawable;
            ViewGroup viewGroup = (ViewGroup) this.bottomBar.getChildAt(i);
            ImageView imageView = (ImageView) viewGroup.getChildAt(0);
            imageView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 24);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DratetoTextView dratetoTextView = (DratetoTextView) viewGroup.getChildAt(1);
            dratetoTextView.setGravity(Gravity.CENTER);
            dratetoTextView.setTextSize(DimensionTextUtility.scaleDp(this.activity, 8));
            dratetoTextView.setTextColor(Color.WHITE);
            dratetoTextView.setText(buttonNames[i]);
            // The listener receives the whole code array plus the child index, so it resolves the
            // clicked code itself.
            viewGroup.setOnClickListener(new ButtonClickListener2(this, buttonCodes, i));
            // Known codes map to bundled drawables; BUTTOM_B51 and BUTTOM_B52 share the voice-buy
            // icon. Any other code loads its icon from a file.
            if (buttonCodes[i].equals("BUTTOM_B1")) {
                imageView.setImageResource(DrawableRes.btn_short_home);
            } else if (buttonCodes[i].equals("BUTTOM_B2")) {
                imageView.setImageResource(DrawableRes.btn_short_chooseprice2);
            } else if (buttonCodes[i].equals("BUTTOM_B3")) {
                imageView.setImageResource(DrawableRes.btn_short_intfinance);
            } else if (buttonCodes[i].equals("BUTTOM_B4")) {
                imageView.setImageResource(DrawableRes.btn_short_addchoose);
            } else if (buttonCodes[i].equals("BUTTOM_B51")) {
                imageView.setImageResource(DrawableRes.btn_short_voicebuy);
            } else if (buttonCodes[i].equals("BUTTOM_B52")) {
                imageView.setImageResource(DrawableRes.btn_short_voicebuy);
            } else if (buttonCodes[i].equals("BUTTOM_B11")) {
                imageView.setImageResource(DrawableRes.btn_short_tradecheck);
            } else if (buttonCodes[i].equals("BUTTOM_CHANNEL_SMARTORDER")) {
                imageView.setImageResource(DrawableRes.btn_short_smartorder);
            } else if (buttonCodes[i].equals("BUTTOM_I1")) {
                imageView.setImageResource(DrawableRes.btn_short_index);
            } else {
                // Icons of custom buttons are stored as files in the app's private storage
                try {
                    // The file name is the button code plus ".png". For example, the code X reads
                    // X.png from the activity's files.
                    drawable = Drawable.createFromStream(this.activity.openFileInput(buttonCodes[i] + ".png"), buttonCodes[i] + ".png");
                } catch (FileNotFoundException e) {
                    // ViewCompat.MEASURED_STATE_MASK is 0xff000000, so a missing icon file shows
                    // as an opaque black square.
                    drawable = new ColorDrawable(ViewCompat.MEASURED_STATE_MASK);
                }
                imageView.setImageDrawable(drawable);
            }
        }
        return this.rootView;
    }

    /**
     * The status line has the form "exchange/currency prefix:category:tradeUnit", with "--" for
     * each null field. For example, exchange null and the other fields "A", "B", "C" and "D" give
     * "--/A B:C:D". Any exception, such as a bad index, puts the all-placeholder text in the time
     * view.
     */
    final void updateStockTitle() {
        try {
            this.stockIdText.setText(this.items.get(this.index).code);
            STKItem item = this.items.get(this.index);
            this.stockTimeText.setText(String.format("%s/%s %s:%s:%s", item.exchange == null ? "--" : item.exchange, item.currency == null ? "--" : item.currency, item.prefix == null ? "--" : item.prefix, item.category == null ? "--" : item.category, item.tradeUnit == null ? "--" : item.tradeUnit));
        } catch (Exception e) {
            this.stockTimeText.setText("--/-- --:--:--");
        }
    }

    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle activityState, Bundle arguments) {
        if (type == EnumSet.ObserverType.STOCK_CHANGE) {
            Bundle peekBackStackBundle = AppHelper.peekBackStackBundle();
            // items, savedExtras and index are all re-read from the top back-stack bundle, which
            // updateStock writes back to. NOTIFICATION_WINDOW_CHANGE notifications fall through
            // and do nothing.
            this.items = peekBackStackBundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            this.savedExtras = peekBackStackBundle.getBundle(ConfigKeys.KEY_EXTRAS);
            this.index = peekBackStackBundle.getInt(ConfigKeys.KEY_POSITION);
            String code = this.items.get(this.index).code;
            // The push listener is dropped, and pushes for the code now at index are cleared on
            // the push-side server (the false form).
            NetworkManager.getInstance().removePushListener(this.pushListener);
            PublishTelegram telegram = PublishTelegram.getInstance();
            telegram.clearPush(telegram.getSuffixMarketCode(code, false));
            // Message 1 carries the notifier's arguments and message 3 follows it. The handler's
            // looper processes them in that order.
            Message message = new Message();
            message.what = 1;
            message.setData(arguments);
            this.uiHandler.sendMessage(message);
            this.uiHandler.sendEmptyMessage(3);
        } else if (type == EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL) {
            // The activity state bundle travels to the handler as the message obj.
            Message message = new Message();
            message.what = 2;
            message.obj = activityState;
            this.uiHandler.sendMessage(message);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = new Bundle();
        args.putSerializable("stkItem", this.items);
        args.putInt("currentPosition", this.index);
        // The Custom flag from config is copied as an explicit true or false.
        if (this.config.getBoolean("Custom")) {
            args.putBoolean("Custom", true);
        } else {
            args.putBoolean("Custom", false);
        }
        if (com.drateto.variable.object.AppState.showMode == 3) {
            // The fragment is looked up by its class-name tag, so a fragment restored by the child
            // manager is reused and not added twice.
            this.topFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(QuotePriceFrameFragment.class.getName());
        } else {
            this.topFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(QuotePriceFragment.class.getName());
        }
        if (this.topFragment == null) {
            if (com.drateto.variable.object.AppState.showMode == 3) {
                this.topFragment = new QuotePriceFrameFragment();
            } else {
                this.topFragment = new QuotePriceFragment();
            }
            this.topFragment.setArguments(args);
            // The fragment is added with its class name as the tag, which is the tag the lookup
            // above uses. Committed allowing state loss.
            getChildFragmentManager().beginTransaction().add(ViewIds.stock_detail_frame_view_top, this.topFragment, this.topFragment.getClass().getName()).commitAllowingStateLoss();
            return;
        }
        Fragment.instantiate(this.activity, this.topFragment.getClass().getName(), args);
    }

    /**
     * Chooses the page to show, re-registers the page listener and triggers a stock query when the
     * query server is connected.
     */
    @Override
    public void onResume() {
        super.onResume();
        ToolbarManager.getInstance().setEnabled(true);
        // After a native back, the StockInfoMenu page is selected if it is listed.
        if (this.nativeBack && this.functions != null) {
            for (int i = 0; i < this.functions.length; i++) {
                if (this.functions[i].equals("StockInfoMenu")) {
                    this.pagePosition = i;
                    break;
                }
            }
        }
        this.viewPager.setCurrentItem(this.pagePosition, false);
        // Clamps an out-of-range page. For example, pagePosition 7 with 5 tabs becomes 4 before
        // the highlight is set.
        if (this.pagePosition > this.tabLayout.getTabCount() - 1) {
            this.pagePosition = this.tabLayout.getTabCount() - 1;
        }
        this.tabLayout.highlightTab(this.pagePosition);
        // Tab mode 1 is used for fewer than six functions, and mode 0 from six functions on.
        if (this.functions.length < 6) {
            this.tabLayout.setTabMode(1);
        } else {
            this.tabLayout.setTabMode(0);
        }
        // Removing the listener first keeps repeated resumes from registering it twice.
        this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        if (this.pendingTag != null) {
            // Falls back to the default page when the requested function is not listed
            int position = this.defaultPage;
            // For example, with pendingTag "NewsList" at index 3, page 3 is shown and the tag is
            // cleared. If the tag is not listed, page 1 is shown and pendingTag stays set, so the
            // search runs again on the next resume.
            for (int i = 0; i < this.functions.length; i++) {
                if (this.pendingTag != null && this.functions[i].equals(this.pendingTag)) {
                    this.pendingTag = null;
                    position = i;
                    break;
                }
            }
            this.pagePosition = position;
            this.viewPager.setCurrentItem(position);
        } else if (this.needChangePage) {
            this.needChangePage = false;
            this.viewPager.setCurrentItem(this.tempPage);
            this.pagePosition = this.tempPage;
            this.tempPage = 0;
        } else {
            this.viewPager.setCurrentItem(this.pagePosition);
        }
        if (this.queryFailed) {
            // The modulus keeps the adapter index within the function count.
            BaseFragment findFragment = this.pagerAdapter.findFragment(this.pagePosition % this.functionCount);
            if (findFragment != null) {
                findFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
            }
        }
        // The stock is only re-queried while its query server is connected. Otherwise
        // onResponse re-queries once that server reports state 0.
        if (NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().getSuffixMarketCode(this.items.get(this.index).code, true))) {
            this.queryFailed = false;
            queryStock();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ToolbarManager.getInstance().setEnabled(false);
    }

    @Override
    protected void onItemSwitched(STKItem item) {
        this.topFragment.onItemSelected(item);
    }

    @Override
    protected void onItemChanged(STKItem item) {
        NetworkManager.getInstance().removePushListener(this.pushListener);
        // Clears pushes for the fixed market code "P", unlike onNotify, which clears the code's
        // own push server.
        PublishTelegram.getInstance().clearPush("P");
        if (AppState.stateBundle.getBoolean(ConfigKeys.KEY_CHANGE_PENDING)) {
            AppState.ObserverBus.notifyObservers(EnumSet.ObserverType.STOCK_CHANGE, null, null);
        } else {
            this.host.setLoading(com.drateto.variable.object.AppState.isSpecialItemAlt(this.items.get(this.index)));
            updateStockTitle();
            STKItem current = this.items.get(this.index);
            // The overlay is refreshed only when it is visible and a native info fragment exists.
            if (this.stockInfoView.getVisibility() == View.VISIBLE && this.nativeInfoFragment != null) {
                this.nativeInfoFragment.onItemSelected(this.items.get(this.index));
                this.nativeInfoFragment.refresh();
            }
            // The current page is dismissed before the reload flags are set and the query is sent.
            BaseFragment findFragment = this.pagerAdapter.findFragment(this.pagePosition % this.functionCount);
            if (findFragment != null) {
                findFragment.onDismiss();
            }
            this.needReload = true;
            this.stockSwitched = true;
            this.dataLoaded = false;
            queryStock();
        }
    }

    /**
     * Maps a function code to a new page fragment. BestFiveFrame and BestFiveFrame2 share one
     * class, and any unlisted code yields a plain BaseFragment.
     */
    BaseFragment createFragment(String functionCode) {
        if (functionCode.equals("DetailQuoteFrame")) {
            return new DetailQuoteFrame2();
        }
        if (functionCode.equals("AlertNotification")) {
            return new AlertNotificationFragment();
        }
        if (functionCode.equals("TransactionDetail")) {
            return new TransactionDetailFragment2();
        }
        if (functionCode.equals("DealVolFrame")) {
            return new DealVolFragment();
        }
        if (functionCode.equals("BestFiveFrame") || functionCode.equals("BestFiveFrame2")) {
            return new BestFiveFragment3();
        }
        return functionCode.equals("NewsList") ? new NewsListFragment3() : functionCode.equals("TrendAnalysis") ? new TrendAnalysisFragment() : functionCode.equals("FinanceAnalysis") ? new FinanceAnalysisFragment() : functionCode.equals("TechniqueDiagram") ? new ChartController() : functionCode.equals("RTDiagram") ? new RtDiagramFragment() : functionCode.equals("NoteBook") ? new StockNoteFragment() : functionCode.equals("StockInfoMenu") ? new StockInfoFragment() : new BaseFragment();
    }

    @Override
    protected void showUpperPage(int originalIndex) {
        this.viewPager.setCurrentItem(originalIndex);
        if (this.queryFailed) {
            BaseFragment findFragment = this.pagerAdapter.findFragment(this.pagePosition % this.functionCount);
            if (findFragment != null) {
                findFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
            }
        }
    }

    /**
     * The querying flag drops repeat calls until it is cleared. After a negative query result it
     * stays true; onResponse and onDestroyView reset it.
     */
    final void queryStock() {
        if (!this.querying) {
            this.querying = true;
            String code = this.items.get(this.index).code;
            PublishTelegram telegram = PublishTelegram.getInstance();
            // The true form of the suffix market code is the server that queries go to. The false
            // form is the server for push subscriptions. onResponse matches an event's server
            // name against both.
            final String suffixMarketCode = telegram.getSuffixMarketCode(code, true);
            // For example, a code whose query server is "NOHK" gets an item carrying the
            // NO_CONNECT_HK message, which is stored through updateStock. No request is sent, and
            // querying is released at once.
            if (suffixMarketCode.equals("NOCN") || suffixMarketCode.equals("NOHK") || suffixMarketCode.equals("NOUS")) {
                // No connection to this market: show its notice instead of querying
                STKItem item = new STKItem();
                item.code = code;
                if (suffixMarketCode.equals("NOCN")) {
                    item.errorMessage = ConfigLoader.loadMessageProperties((Context) this.activity).getProperty("NO_CONNECT_CN");
                } else if (suffixMarketCode.equals("NOHK")) {
                    item.errorMessage = ConfigLoader.loadMessageProperties((Context) this.activity).getProperty("NO_CONNECT_HK");
                } else if (suffixMarketCode.equals("NOUS")) {
                    item.errorMessage = ConfigLoader.loadMessageProperties((Context) this.activity).getProperty("NO_CONNECT_US");
                }
                updateStock(item);
                this.querying = false;
                return;
            }
            // The request text is built from the code alone and sent to the query server. The host
            // refreshes its content before the send.
            String query = TelegramRequestBuilder.getInstance().buildStockQuery(code);
            this.host.refreshContent();
            int result = telegram.query(suffixMarketCode, query, new QueryResponseHandler3(this));
            // A negative return means the request was not sent. The message shown is looked up
            // from that code by getResString.
            if (result < 0) {
                this.queryFailed = true;
                ToastUtility.showToast(this.activity, getResString(result));
                this.host.clearData();
            }
        }
    }

    /**
     * savedExtras maps a stock code to its position in items; Bundle.getInt returns 0 for a code
     * that is not in it, so such an item replaces the entry at position 0.
     */
    void updateStock(STKItem item) {
        // For example, if savedExtras maps "ABC" to 4, items[4] is replaced and then read back as
        // updatedItem.
        this.items.set(this.savedExtras.getInt(item.code), item);
        STKItem updatedItem = this.items.get(this.savedExtras.getInt(item.code));
        // Writing index, the current item and the list into the top back-stack bundle keeps
        // onNotify, which reads from there, in step with this update.
        Bundle peekBackStackBundle = AppHelper.peekBackStackBundle();
        peekBackStackBundle.putInt(ConfigKeys.KEY_POSITION, this.index);
        peekBackStackBundle.putParcelable(ConfigKeys.KEY_STK_ITEM, this.items.get(this.index));
        peekBackStackBundle.putParcelableArrayList(ConfigKeys.KEY_ITEM_SET, this.items);
        new Bundle().putBoolean("IsStockDetailFrame", true);
        // The view update is posted through runOnUiThread, which runs it at once on the main
        // thread and posts it from any other thread.
        this.activity.runOnUiThread(new UpdateStockRunnable(this, updatedItem));
        // The push listener is registered at most once, and the updated code is then subscribed on
        // its push-side server.
        if (!NetworkManager.getInstance().containsPushListener(this.pushListener)) {
            NetworkManager.getInstance().addPushListener(this.pushListener);
        }
        PublishTelegram telegram = PublishTelegram.getInstance();
        telegram.subscribe(telegram.getSuffixMarketCode(updatedItem.code, false), updatedItem.code);
    }

    @Override
    protected void onResponse(StatusEvent statusEvent) {
        if (statusEvent.state == 0) {
            PublishTelegram telegram = PublishTelegram.getInstance();
            if (this.items != null) {
                STKItem item = this.items.get(this.index);
                if (statusEvent.serverName.equals(telegram.getSuffixMarketCode(item.code, true))) {
                    this.querying = false;
                    queryStock();
                } else if (statusEvent.serverName.equals(telegram.getSuffixMarketCode(item.code, false))) {
                    telegram.subscribe(telegram.getSuffixMarketCode(item.code, false), item.code);
                }
            }
        }
    }

    /**
     * Removes the previous native info fragment, if any, before a new one is created.
     */
    protected void removeNativeInfoFragment() {
        if (this.nativeInfoFragment != null) {
            getChildFragmentManager().beginTransaction().remove(this.nativeInfoFragment).commit();
        }
    }

    @Override
    public boolean handlesAddCustomRequest() {
        return true;
    }

    @Override
    protected boolean hasCustomBack() {
        if (this.stockInfoView.getVisibility() != View.VISIBLE) {
            return false;
        }
        closeStockInfo();
        return true;
    }

    @Override
    protected void closeStockInfo() {
        if (this.stockInfoView.getVisibility() == View.VISIBLE) {
            this.stockInfoView.setVisibility(View.GONE);
            FragmentManager childFragmentManager = getChildFragmentManager();
            Fragment findFragmentById = childFragmentManager.findFragmentById(ViewIds.stock_info_view);
            if (findFragmentById != null) {
                childFragmentManager.beginTransaction().remove(findFragmentById).commit();
            }
            this.bottomBar.setVisibility(View.VISIBLE);
        }
        this.stockInfoArgs = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            this.needChangePage = data.getBooleanExtra("IsNeedChangePage", false);
            this.tempPage = data.getIntExtra("TempPage", 0);
        } else if (requestCode == 102) {
            STKItem item = this.items.get(this.index);
            if (TextUtils.isEmpty(item.marketType) || !"05".equals(item.marketType)) {
                TradeRegistry.orderHandler.validateOrder(item, 0, "");
            } else {
                ToastUtility.showToast(this.activity, TradeRegistry.settings.getSetting("O_STOCK_UNAVAILBLE"));
            }
        } else if (requestCode == 200 && data != null) {
            this.pendingTag = data.getStringExtra("FUNCTION_CODE");
        } else if (requestCode == 300) {
            this.needChangePage = true;
            this.tempPage = this.viewPager.getCurrentItem();
        } else if (requestCode == 1000 && data != null) {
            this.pendingTag = data.getStringExtra("FUNCTION_CODE");
            for (int i = 0; i < this.functions.length; i++) {
                if (this.pendingTag != null && this.functions[i].equals(this.pendingTag)) {
                    Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.stock_detail_frame_view_page + ":" + i);
                    if (fragment != null) {
                        fragment.onActivityResult(1000, resultCode, resultCode != 1 ? null : data);
                        return;
                    }
                }
            }
        } else if (requestCode == 1001) {
            this.pendingTag = data.getStringExtra("FUNCTION_CODE");
            if (this.functions != null) {
                for (int i = 0; i < this.functions.length; i++) {
                    if (this.pendingTag != null && this.functions[i].equals(this.pendingTag)) {
                        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.stock_detail_frame_view_page + ":" + i);
                        if (fragment != null) {
                            fragment.onActivityResult(100, resultCode, data);
                            return;
                        }
                    }
                }
            }
        } else if (requestCode == 1025) {
            Bundle extras = data.getExtras();
            String property = this.configProps.getProperty("IS_NATIVE_STOCK_INFO");
            FunctionInfoFragment functionInfoFragment = new FunctionInfoFragment();
            removeNativeInfoFragment();
            this.nativeInfoFragment = new StockDetailFragment5();
            FragmentManager childFragmentManager = getChildFragmentManager();
            Fragment findFragmentById = childFragmentManager.findFragmentById(ViewIds.stock_info_view);
            // A pending native back is consumed here. The new native fragment receives request
            // 1031 with the saved group, index and functionID before it is added.
            if (this.nativeBack) {
                this.nativeBack = false;
                Intent intent = new Intent();
                intent.putExtra("NativeBackGroup", this.nativeBackGroup);
                intent.putExtra("NativeBackIndex", this.nativeBackIndex);
                intent.putExtra("functionID", extras.getString("functionID"));
                this.nativeInfoFragment.onActivityResult(1031, 1, intent);
            }
            // Any fragment already in the overlay container is removed before the new one is
            // added.
            if (findFragmentById != null) {
                childFragmentManager.beginTransaction().remove(findFragmentById).commit();
            }
            if ("false".equals(property)) {
                childFragmentManager.beginTransaction().add(ViewIds.stock_info_view, functionInfoFragment).commitAllowingStateLoss();
                functionInfoFragment.readArguments(extras);
            } else {
                childFragmentManager.beginTransaction().add(ViewIds.stock_info_view, this.nativeInfoFragment).commitAllowingStateLoss();
                this.nativeInfoFragment.readArguments(extras);
            }
            this.stockInfoView.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            // The extras are copied so the overlay's arguments outlive the returned Intent;
            // closeStockInfo clears them.
            this.stockInfoArgs = new Bundle();
            this.stockInfoArgs.putAll(extras);
        } else if (requestCode == 1026) {
            EncryptedPreferences preferences = new EncryptedPreferences(this.activity);
            preferences.open("NativeAfterSP");
            preferences.remove("commonFourSeasonTimeIndex");
            if (this.stockInfoView.getVisibility() == View.VISIBLE) {
                this.stockInfoView.setVisibility(View.GONE);
                this.bottomBar.setVisibility(View.VISIBLE);
                FragmentManager childFragmentManager = getChildFragmentManager();
                Fragment findFragmentById = childFragmentManager.findFragmentById(ViewIds.stock_info_view);
                if (findFragmentById != null) {
                    childFragmentManager.beginTransaction().remove(findFragmentById).commit();
                }
            }
        } else if (requestCode == 1002) {
            selectItem(resultCode, true);
        } else if (requestCode == 1003) {
            selectItem(resultCode, false);
        } else if (requestCode == 1010) {
            this.transactionState = data.getIntExtra("TransactionState", 0);
        } else if (requestCode == 1031) {
            this.nativeBack = true;
            this.nativeBackGroup = data.getIntExtra("NativeBackGroup", 0);
            this.nativeBackIndex = data.getIntExtra("NativeBackIndex", 0);
            if (this.pagerAdapter.findFragment(this.pagePosition % this.functionCount) instanceof StockInfoFragment) {
                this.pagerAdapter.findFragment(this.pagePosition % this.functionCount).onActivityResult(1031, 0, data);
            }
        }
    }
}
