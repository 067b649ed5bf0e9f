/*
 * A stock detail screen fragment that hosts a detail-quote child fragment, shows the selected
 * stock's title and subtitle, queries its detail data and subscribes to live pushes. The stock
 * list (items), the selected index and the code-to-index bundle (savedExtras) are read directly by
 * the helper listener classes. Query replies and pushes are merged into items and turned into UI
 * updates through handler4. The fragment also tracks which of its upper and lower panes are shown
 * as windowStatus (0 upper, 1 lower, 2 both). That state is kept in encrypted preferences and
 * AppState.stateBundle and is broadcast as WINDOW_CHANGE.
 */
package com.drateto.function;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.PageCallbacks;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.ActivityContainer;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class StockDetailFrame2 extends BaseStockDetailFragment implements ObserverListener {
    private final String frameName = "StockDetailFrameOld";
    private final boolean fixedFlag = false;
    /**
     * Pane values for windowStatus. The value for both panes has no constant and is written as the
     * literal 2.
     */
    private final int statusUp = 0;
    private final int statusDown = 1;
    /**
     * Message codes for handler4, handled in MessageCallback3. Codes 0 and 1 are used as literals
     * instead.
     */
    private final int msgRefresh = 3;
    private final int msgError = 4;
    private final int msgPushUpdate = 5;
    private final int msgToast = 6;
    private RelativeLayout layout;
    /**
     * Starts at 2 (both panes) and is replaced from preferences or stateBundle in onCreateView.
     */
    private int windowStatus = 2;
    /**
     * Pane pages requested through onPageChanged type 1 and applied on the next onResume. -1 means
     * that pane was not given.
     */
    private int pendingUpPosition = -1;
    private int pendingDownPosition = -1;
    private boolean hasPendingPosition = false;
    private String groupName = "";
    private String[] groupCodeArray;
    private String[] groupMenuItems;
    /**
     * Parallel lists filled on request code 101. Entry i of groupNames labels the code at entry i
     * of groupCodes, which GroupItemClickListener3 relies on.
     */
    ArrayList<String> groupNames, groupCodes;
    ActionDialog groupMenuDialog;
    private boolean hasCustomMode = false;
    private TextView stockIdView;
    TextView stockTimeView;
    /**
     * One instance is kept so that the same object can be added to and removed from
     * NetworkManager.
     */
    DataListener pushListener = new PushListener3(this);
    /**
     * Network callbacks post here instead of touching views themselves.
     */
    Handler handler4 = new Handler(new MessageCallback3(this));
    /**
     * Holds either the detached frame made in onCreateView or the child fragment found in the
     * container. It is looked up again from the container before use in several places.
     */
    PageCallbacks detailFragment;

    public StockDetailFrame2() {

    }

    /**
     * Called after windowStatus changes, from message 0 and from setPanesShown; it has no body
     * here.
     */
    void onFrameStatusChanged() {
    }

    /**
     * Maps a frame type name to a new fragment, and an unknown name yields a plain BaseFragment.
     * Only the two chart types also write the current item list and index into the bundle, so the
     * bundle must be non-null for them.
     */
    private BaseFragment createFrame(String type, Bundle bundle) {
        BaseFragment frame;

        if (type.equals("DetailQuoteFrame")) {
            frame = new DetailQuoteFrame2();
        } else if (type.equals("AlertNotification")) {
            frame = new AlertNotificationFragment();
        } else if (type.equals("TransactionDetail")) {
            frame = new TransactionDetailFragment2();
        } else if (type.equals("DealVolFrame")) {
            frame = new DealVolFragment();
        } else if (type.equals("BestFiveFrame")) {
            frame = new BestFiveFragment3();
        } else if (type.equals("NewsList")) {
            frame = new NewsListFragment3();
        } else if (type.equals("TrendAnalysis")) {
            frame = new TrendAnalysisFragment();
        } else if (type.equals("FinanceAnalysis")) {
            frame = new FinanceAnalysisFragment();
        } else if (type.equals("StockInfoMenu")) {
            frame = new StockInfoMenuFragment3();
        } else if (type.equals("TechniqueDiagram")) {
            frame = new ChartController();

            bundle.putParcelableArrayList("ItemSet", items);
            bundle.putInt("ItemPosition", index);
        } else if (type.equals("RTDiagram")) {
            frame = new RtDiagramFragment();

            bundle.putParcelableArrayList("ItemSet", items);
            bundle.putInt("ItemPosition", index);
        } else {
            frame = new BaseFragment();
        }

        return frame;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hasCustomMode = isFullScreenMode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
     * , android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both panes (2) is the default when neither preferences nor stateBundle hold a value.
        int position = 2;

        isTablet = true;
        needRefresh = true;

        super.onCreateView(inflater, container, savedInstanceState);
        getChildFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
        host.initBottomMenu();
        this.host.setEnabled(true);
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();

        // Preferences take priority over stateBundle, and whichever source is used, both end up
        // with the same value. For example, with no saved preference and stateBundle holding 1,
        // windowStatus becomes 1 and 1 is written to preferences.
        if (prefs.contains("StockDetailFrameWindowStatus")) {
            position = prefs.getInt("StockDetailFrameWindowStatus", 2);
            windowStatus = position;
            AppState.stateBundle.putInt(ConfigKeys.KEY_ITEM_POSITION, position);
        } else {
            if (AppState.stateBundle.containsKey(ConfigKeys.KEY_ITEM_POSITION)) {
                position = AppState.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION);
                windowStatus = position;
            } else {
                windowStatus = 2;
                AppState.stateBundle.putInt(ConfigKeys.KEY_ITEM_POSITION, 2);
            }
            prefs.putInt("StockDetailFrameWindowStatus", windowStatus);
        }

        // Events arrive in onNotify, and these registrations are undone in onDestroyView.
        AppState.bgrHelper.register(this, EnumSet.ObserverType.STOCK_CHANGE);
        AppState.bgrHelper.register(this, EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE);
        AppState.bgrHelper.register(this, EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);
        props = ConfigLoader.loadProperties(this.activity);
        configProps = ConfigLoader.loadConfigProperties(this.activity);

        // A detached placeholder is made only when none exists. onActivityCreated then replaces it
        // with the fragment actually in the container.
        if (detailFragment == null) {
            Bundle bundle = new Bundle();
            BaseFragment frame = createFrame("DetailQuoteFrame", bundle);
            frame.composite = true;
            frame.config = bundle;
            detailFragment = frame;
        }
        layout = (RelativeLayout) inflater.inflate(LayoutIds.fragment_stock_detail_old, container, false);
        // The root layout consumes every touch that reaches it.
        layout.setOnTouchListener(new TouchConsumer(this));
        setStockInfoVisible(true);

        // Views are found by tag, so the layout must carry these tags or the size calls below fail
        // on null.
        stockIdView = (TextView) layout.findViewWithTag("TextStockID");
        stockIdView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));
        stockTimeView = (TextView) layout.findViewWithTag("TextStockTime");
        stockTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));

        // items and index must already be set, since this reads items.get(index).
        setupSlidingMenu();

        // One-shot flag: it is cleared first, and then the group menu opens as if request code 101
        // had returned.
        if (AppState.appWidgetShowAddCustomList) {
            AppState.appWidgetShowAddCustomList = false;
            onActivityResult(101, 101, null);
        }

        return layout;
    }

    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle extras, Bundle config) {
        int before;

        // A pane-change notification toggles one pane. From both panes (2), the named frame
        // becomes the only one shown; from a single pane, naming that same pane returns to 2. For
        // example, windowStatus 2 with the FRAME_UP value gives BEFORE 2 and AFTER 0. Any other
        // combination leaves the bundle empty.
        if (type == EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE) {
            String frame = extras.getString("FRAME");
            if (frame == null) return;
            Bundle bundle = new Bundle();

            if (windowStatus == 2) {
                bundle.putInt("BEFORE_STATUS", windowStatus);
                before = frame.equals("FRAME_UP ") ? statusUp : statusDown;
                bundle.putInt("AFTER_STATUS", windowStatus = before);
            } else if (windowStatus == statusUp && frame.equals("FRAME_UP ")) {
                bundle.putInt("BEFORE_STATUS", windowStatus);
                bundle.putInt("AFTER_STATUS", windowStatus = 2);
            } else if (windowStatus == statusDown && frame.equals("FRAME_DOWN ")) {
                bundle.putInt("BEFORE_STATUS", windowStatus);
                bundle.putInt("AFTER_STATUS", windowStatus = 2);
            }
            EncryptedPreferences prefs = new EncryptedPreferences(activity);
            prefs.openDefault();
            AppState.stateBundle.putInt(ConfigKeys.KEY_ITEM_POSITION, windowStatus);
            prefs.putInt("StockDetailFrameWindowStatus", windowStatus);
            // With an empty bundle the state is only saved again, and no WINDOW_CHANGE message is
            // posted.
            if (bundle.isEmpty()) return;
            Message msg = new Message();
            msg.what = 0;
            msg.obj = bundle;
            handler4.sendMessage(msg);
        } else if (type == EnumSet.ObserverType.STOCK_CHANGE) {
            // Stock change: the shared list, the code-index bundle and the index are reloaded from
            // stateBundle. Pushes are then stopped, and the push for the code at the new index is
            // cleared.
            items = AppState.stateBundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            savedExtras = AppState.stateBundle.getBundle(ConfigKeys.KEY_CODE_INDEX_MAP);
            index = AppState.stateBundle.getInt(ConfigKeys.KEY_POSITION);
            String code = items.get(index).code;

            NetworkManager.getInstance().removePushListener(pushListener);
            PublishTelegram telegram = PublishTelegram.getInstance();
            telegram.clearPush(telegram.getSuffixMarketCode(code, false));

            Message msg = new Message();

            // Message 1 rebinds the views and sends a new query. Message 3 follows but does
            // nothing in MessageCallback3.
            msg.what = 1;
            msg.setData(config);
            handler4.sendMessage(msg);

            handler4.sendEmptyMessage(msgRefresh);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = new Bundle();
        // Arguments for a new DetailQuoteFrame2: the full item list and the selected position.
        bundle.putSerializable("stkItem", items);
        bundle.putInt("currentPosition", index);

        if (config.getBoolean("Custom"))
            bundle.putBoolean("Custom", true);
        else
            bundle.putBoolean("Custom", false);

        bundle.putBoolean("VolumeType", true);
        bundle.putBoolean("Composite", true);
        // The child fragment is looked up by its class-name tag, so a fragment restored by the
        // manager is found instead of a second one being added.
        detailFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(DetailQuoteFrame2.class.getName());

        if (detailFragment == null) {
            detailFragment = new DetailQuoteFrame2();
            detailFragment.asFragment().setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even after the fragment state has
            // been saved.
            getChildFragmentManager().beginTransaction().add(
                    ViewIds.fragment_stock_detail_old,
                    detailFragment.asFragment(), DetailQuoteFrame2.class.getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity,
                    DetailQuoteFrame2.class.getName(), bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ToolbarManager.getInstance().setEnabled(true);

        // Pending pane positions are applied once. The upper one goes through showUpperPage and
        // the lower through showLowerPage, then the pane state follows which of the two were
        // set.
        if (hasPendingPosition) {
            boolean isFrameUp, isFrameDown;
            hasPendingPosition = false;

            isFrameUp = pendingUpPosition != -1;

            if (isFrameUp) {
                showUpperPage(pendingUpPosition);
                pendingUpPosition = -1;
            }

            isFrameDown = pendingDownPosition != -1;

            if (isFrameDown) {
                showLowerPage(pendingDownPosition);
                pendingDownPosition = -1;
            }

            setPanesShown(isFrameUp, isFrameDown);
        }

        // Guide tips are shown on every resume while the setting is on.
        if (TradeRegistry.settings.isGuideEnabled()) {
            showTipsWindow();
        }

        // Every resume queries the current stock again, and a successful reply subscribes its
        // pushes again.
        requestStockDetail();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the enable in onResume, so the shared toolbar is enabled only while this
        // frame is resumed.
        ToolbarManager.getInstance().setEnabled(false);
    }

    @Override
    public boolean handlesAddCustomRequest() {
        return true;
    }

    @Override
    public boolean handlesOrderRequest() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending handler messages are dropped so that none of them run against views that are
        // gone.
        handler4.removeCallbacksAndMessages(null);
        AppState.bgrHelper.unregister(this, EnumSet.ObserverType.STOCK_CHANGE);
        AppState.bgrHelper.unregister(this, EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE);
        AppState.bgrHelper.unregister(this, EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);
        // Without this, PushListener3 would keep posting updates for a destroyed view.
        NetworkManager.getInstance().removePushListener(pushListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the detail keys from the shared stateBundle so that the next detail frame starts
        // fresh. The window position key is rebuilt from preferences in onCreateView.
        AppState.stateBundle.remove(ConfigKeys.KEY_ITEM_POSITION);
        AppState.stateBundle.remove(ConfigKeys.KEY_DETAIL_EXTRA);
        AppState.stateBundle.remove(ConfigKeys.KEY_ITEM_SET);
        AppState.stateBundle.remove(ConfigKeys.KEY_POSITION);
        AppState.stateBundle.remove(ConfigKeys.KEY_STK_ITEM);
        AppState.stateBundle.remove(ConfigKeys.KEY_CODE_INDEX_MAP);
        AppState.stateBundle.remove(ConfigKeys.KEY_DETAIL_OPTIONS);
        AppState.stateBundle.remove(ConfigKeys.KEY_DETAIL_PARAMS);
    }

    /**
     * Puts the current stock into the chosen custom group and sends the list update to the server.
     * The reply goes to GroupAddListener along with the timestamp, group code, index and name. The
     * name sent combines the replaced group code with the joined cached codes through
     * concatIfTrue, which is driven by the IsOpenEditGroupName resource.
     */
    void sendGroupOrder(String groupIndex, String groupName) {
        CustomListManager.stockItems = new ArrayList<>();
        CustomListManager.stockItems.add(items.get(index));
        String groupCode = CustomStockUtility.replaceStockInGroups(activity, groupIndex, items.get(index).code);
        String updSN = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);
        StringBuilder codeBuilder = new StringBuilder();
        if (CustomStockUtility.shouldEditGroupName(activity)) {
            // The cached string is split on @ and rebuilt with @ after each part; for example, A@B
            // gives A@B@.
            groupCodeArray = CustomStockUtility.getCachedData(activity).getData(false).split("@");
            for (String code : groupCodeArray)
                codeBuilder.append(code).append("@");
        } else
            codeBuilder.append("");
        this.groupName = AppHelper.concatIfTrue(activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName),
                groupCode,
                codeBuilder.toString());
        String groupYearName = TradeRegistry.hostCallbacks.formatHostText(this.groupName);
        // A non-null formatted name replaces both the name that is sent and the code passed to the
        // listener.
        if (groupYearName != null) {
            this.groupName = groupYearName;
            groupCode = groupYearName;
        }
        String tag = "S";
        int state = PublishTelegram.getInstance().query(tag,
                TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity,
                        com.drateto.variable.object.AppState.prodId, updSN,
                        this.groupName, ""),
                new GroupAddListener(this, updSN, groupCode, groupIndex, groupName));
        // A negative state means the query was not sent, so its message is shown and loading is
        // cleared.
        if (state < 0) {
            ToastUtility.showToast(activity, getResString(state));
            host.clearData();
        }
    }

    @Override
    public void onPageChanged(int type, Bundle bundle) {
        // Type 0 follows the pager's selected item. Type 1 records pane pages to apply on the next
        // onResume, with -1 for a pane that was not given.
        if (type == 0) {
            if (bundle.getInt("ItemPosition") != index)
                index = bundle.getInt("ItemPosition");
        } else if (type == 1) {
            pendingUpPosition = bundle.getInt("UpPosition", -1);
            pendingDownPosition = bundle.getInt("DownPosition", -1);
            hasPendingPosition = true;
        }
    }

    /**
     * The title reads name(code); for example, name ABC and code 1234 give ABC(1234). The subtitle
     * joins five fields as exchange/currency prefix:category:tradeUnit, with each null field shown
     * as "--".
     */
    final void setupSlidingMenu() {
        String title = items.get(index).name + "(" + items.get(index).code + ")";

        stockIdView.setText(title);

        try {
            STKItem item = items.get(index);
            String exchange = item.exchange == null ? "--" : item.exchange;
            String currency = item.currency == null ? "--" : item.currency;
            String prefix = item.prefix == null ? "--" : item.prefix;
            String category = item.category == null ? "--" : item.category;
            String tradeUnit = item.tradeUnit == null ? "--" : item.tradeUnit;
            stockTimeView.setText(String.format("%s/%s %s:%s:%s", exchange, currency, prefix, category, tradeUnit));
        } catch (Exception ex) {
            // Any exception shows an all-dash placeholder of the same shape.
            stockTimeView.setText("--/-- --:--:--");
        }
    }

    /**
     * Queries the selected stock on the market code variant with true, and QueryCallback gets the
     * reply. host.refreshContent runs before the send. A negative status means nothing was sent,
     * so the message is toasted and loading is cleared.
     */
    final void requestStockDetail() {
        String code = items.get(index).code;
        String task = TelegramRequestBuilder.getInstance().buildStockQuery(code);

        host.refreshContent();

        PublishTelegram telegram = PublishTelegram.getInstance();
        int status = telegram.query(telegram.getSuffixMarketCode(code, true), task, new QueryCallback(this));

        if (status < 0) {
            ToastUtility.showToast(activity, getResString(status));
            host.clearData();
        }
    }

    @Override
    protected void onItemChanged(STKItem item) {
        // Pushes for the old item are stopped first. When the shared flag is set, STOCK_CHANGE is
        // broadcast, and onNotify of every registered frame (this one included) handles it.
        // Otherwise the views are rebound and the query is sent here.
        NetworkManager.getInstance().removePushListener(pushListener);
        PublishTelegram telegram = PublishTelegram.getInstance();
        // Here the push is cleared by the key P, whereas onNotify clears it by market code.
        telegram.clearPush("P");

        if (AppState.stateBundle.getBoolean(ConfigKeys.KEY_NOTIFY_STOCK_CHANGE)) {
            AppState.bgrHelper.notifyObservers(EnumSet.ObserverType.STOCK_CHANGE, null, null);
        } else {
            setupSlidingMenu();

            detailFragment.onItemSelected(items.get(index));
            detailFragment.onDismiss();

            requestStockDetail();
        }
    }

    @Override
    protected void onResponse(StatusEvent event) {
        // On connection state 0, a server matching the query variant of the code triggers a new
        // query. A server matching the push variant gets the subscription again. This way both
        // channels are restored for the current stock.
        if (event.state == 0) {
            PublishTelegram telegram = PublishTelegram.getInstance();
            STKItem item = items.get(index);
            if (event.serverName.equals(telegram.getSuffixMarketCode(item.code, true))) {
                requestStockDetail();
            } else if (event.serverName.equals(telegram.getSuffixMarketCode(item.code, false))) {
                telegram.subscribe(telegram.getSuffixMarketCode(item.code, false), item.code);
            }
        }
    }

    /**
     * Maps the visible panes to windowStatus: both gives 2, upper only gives 0, and lower only
     * gives 1. It acts only when the state changes: it saves to stateBundle and preferences, runs
     * onFrameStatusChanged and notifies WINDOW_CHANGE directly. For example, windowStatus 2 with
     * only the upper pane visible gives BEFORE 2 and AFTER 0.
     */
    @Override
    protected void setPanesShown(boolean isFrameUp, boolean isFrameDown) {
        // When neither pane is visible the call is ignored and the state stays as it was.
        if (!isFrameUp && !isFrameDown) return;
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        Bundle bundle = new Bundle();

        if (isFrameUp && isFrameDown && windowStatus != 2) {
            bundle.putInt("BEFORE_STATUS", windowStatus);
            windowStatus = 2;
            bundle.putInt("AFTER_STATUS", windowStatus);
            AppState.stateBundle.putInt(ConfigKeys.KEY_ITEM_POSITION, windowStatus);
            prefs.putInt("StockDetailFrameWindowStatus", windowStatus);
            onFrameStatusChanged();
            AppState.bgrHelper.notifyObservers(EnumSet.ObserverType.WINDOW_CHANGE, bundle, null);
        } else if (isFrameUp && !isFrameDown && windowStatus != statusUp) {
            bundle.putInt("BEFORE_STATUS", windowStatus);
            windowStatus = statusUp;
            AppState.stateBundle.putInt(ConfigKeys.KEY_ITEM_POSITION, windowStatus);
            prefs.putInt("StockDetailFrameWindowStatus", windowStatus);
            bundle.putInt("AFTER_STATUS", windowStatus);
            onFrameStatusChanged();
            AppState.bgrHelper.notifyObservers(EnumSet.ObserverType.WINDOW_CHANGE, bundle, null);
        } else if (!isFrameUp && isFrameDown && windowStatus != statusDown) {
            bundle.putInt("BEFORE_STATUS", windowStatus);
            windowStatus = statusDown;
            AppState.stateBundle.putInt(ConfigKeys.KEY_ITEM_POSITION, windowStatus);
            prefs.putInt("StockDetailFrameWindowStatus", windowStatus);
            bundle.putInt("AFTER_STATUS", windowStatus);
            onFrameStatusChanged();
            AppState.bgrHelper.notifyObservers(EnumSet.ObserverType.WINDOW_CHANGE, bundle, null);
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (((ActivityContainer) host.getContentView())
                        .isContentShown()) {
                    List<Fragment> list = getFragmentManager().getFragments();

                    // size() > 2 keeps the index size() - 3 from going negative.
                    if (list != null && list.size() > 2 && list.get(list.size() - 3) instanceof FinanceListFragment) {
                        getFragmentManager().popBackStack(
                                EnumSet.EventType.FINANCE_LIST_MANAGERV2.name(), 0);
                    } else if (getFragmentManager().getBackStackEntryCount() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("Back", false);
                        sendManagerEvent("Menu", bundle);
                    } else
                        activity.onBackPressed();

                } else {
                    ((ActivityContainer) host.getContentView())
                            .showContent();
                }
            }
        } else {
            result = super.onKey(keyCode, event);
        }
        return result;
    }

    private void setStockInfoVisible(boolean isVisible) {
        RelativeLayout stockInfoView = (RelativeLayout) layout.
                findViewById(ViewIds.view_stock_info);
        // A layout without the info view is tolerated and nothing is changed.
        if (stockInfoView != null) {
            if (isVisible)
                stockInfoView.setVisibility(View.VISIBLE);
            else
                stockInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 101 builds the group menu, with each entry reading name (count); for example, a
        // group Tech holding 3 codes shows Tech (3). The label array is reallocated only when the
        // number of groups changed. Request 102 validates an order for the current stock.
        if (requestCode == 101) {
            groupNames = CustomListManager.getListNames(activity,
                    EnumSet.CustomListType.ALL);
            groupCodes = CustomListManager.getListCodes(activity,
                    EnumSet.CustomListType.ALL);
            if (groupMenuItems == null || groupMenuItems.length != groupNames.size())
                groupMenuItems = new String[groupNames.size()];
            for (int i = 0; i < groupNames.size(); i++) {
                String menuName = groupNames.get(i);
                int menuLength = CustomStockUtility.countItems(groupCodes.get(i));
                groupMenuItems[i] = String.format("%s (%s)", menuName, String.valueOf(menuLength));
            }
            groupMenuDialog = DialogUtils.createMenuDialogFromItems(activity,
                    groupMenuItems, props.getProperty("CUSTOMER_GROUP_MENU", ""), true,
                    new GroupItemClickListener3(this));
            groupMenuDialog.show();
        } else if (requestCode == 102) {
            STKItem item = items.get(index);
            TradeRegistry.orderHandler.validateOrder(item, 0, "");
        }
    }

    @Override
    protected void setupTipsView() {
        // The tips image sits at the top right at y 960 and is partly transparent (alpha 120 of
        // 255). Tapping it opens the stock message dialog.
        tipsImage.setImageResource(DrawableIds.tendy_info);
        tipsImage.setAlpha(120);
        tipsImage.setOnClickListener(new InfoClickListener2(this));
        this.layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        this.layoutParams.y = 960;
    }

}
