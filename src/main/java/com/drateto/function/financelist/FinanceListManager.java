/*
 * Drives a ViewPager of stock chart lists. It builds the group list from stock items, sizes the
 * rows to fit the screen, and fetches intraday chart quotes over HTTP. setItems copies the stocks
 * into StockGridItem groups with placeholder groups around them, and refresh pushes those groups
 * into the adapter of the visible page. appendItems splits new codes into two request batches, and
 * replies are posted to the Handler. applyQuotes merges quote sets into the groups and schedules
 * the next fetch two minutes later. items, selectionState and pendingState are shared by these
 * paths, and adapter access goes through currentAdapter, which is null until the current page view
 * exists.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.a.a.b.ParentListItem;
import com.drateto.function.DimensionIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.object.Preferences;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DetailedResultListener;
import com.drateto.network.HttpRequest;
import com.drateto.network.RequestTask;
import com.drateto.network.ThreadPool;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.QuoteDataSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class FinanceListManager extends BaseSearchView {

    //region web server parameters

    private static String requestUrl = "http://10.99.0.2:443/AAstrends?cmd=";

    /**
     * Values for Message.what. The code in this class posts MSG_SHOW, MSG_UPDATE and
     * MSG_ALERT_REMOVE.
     */
    private final int MSG_SHOW = 0;
    private final int MSG_UPDATE = 1;
    private final int MSG_ALERT_ADD = 3;
    private final int MSG_ALERT_REMOVE = 4;
    private final int MSG_REFRESH = 5;
    private final int MSG_RETRY = 6;
    private final int MSG_TIMEOUT = 7;

    //endregion

    int itemHeight;

    boolean loadRequested;

    private int spacing;

    private int statusBarHeight;

    /**
     * Screen height minus the action bar, toolbar and status bar, in pixels. It is set in init.
     */
    private int availableHeight;

    /**
     * Number of chart rows sized to fill availableHeight together.
     */
    private int visibleRows = 5;

    int padding;

    ViewPager viewPager;

    private DiagramPagerAdapter pagerAdapter;

    int currentPage = 0;

    boolean loading = false;

    boolean ready = false;

    boolean pageSwitching = false;

    boolean userScrolled = false;

    /**
     * First fully visible row of the current page. It is written under scrollYPos and read back in
     * init.
     */
    int scrollPosition = 0;

    boolean resetScroll = false;

    /**
     * Holds a copy of the configured delayed-quote URL list, refreshed on each delayed request
     * made without a fixed server.
     */
    List<String> myStockCodes;

    List<String> otherStockCodes;

    /**
     * When empty, each request picks a random URL from the configured list instead.
     */
    String realTimeServer = "";

    String delayedServer = "";

    boolean stockListLoaded;

    /**
     * onStart sets both flags and clear resets them. onStop schedules one update message for each
     * flag that is still set.
     */
    boolean realTimeDirty = true;
    boolean delayedDirty = true;

    //region Scroll Listener

    private ViewPager.OnPageChangeListener pageListener = new DiagramPageListener(this);

    private DetailedResultListener delayedCallback = new LinkCallback(this);
    private DetailedResultListener realTimeCallback = new AltLinkCallback(this);
    private Bundle selectionState;

    //endregion

    @Override
    public void init(Activity activity, Bundle savedInstanceState) {
        super.init(activity, savedInstanceState);
        statusBarHeight = DimensionTextUtility.getStatusBarHeight(activity);
        // Example: on a 1920px screen with a 168px action bar, a 144px toolbar and a 72px status
        // bar, availableHeight is 1536.
        availableHeight = (int) DimensionTextUtility.getScreenHeight(activity)
                - activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_height)
                - activity.getResources().getDimensionPixelSize(DimensionIds.toolbar_height)
                - statusBarHeight;
        padding = (int) DimensionTextUtility.scaleDp(activity, 4);
        spacing = (int) DimensionTextUtility.scaleDp(activity, 1);
        // The int cast truncates, so low densities can yield 0. Spacing is kept at a minimum of
        // one pixel.
        if (spacing < 1) {
            spacing = 1;
        }
        // Leaves one padding gap above each row and one below the last. With availableHeight 1536,
        // padding 12 and 5 rows: (1536 - 6 * 12) / 5 = 292 pixels per row, using integer division.
        itemHeight = (availableHeight - (visibleRows + 1) * padding) / visibleRows;
        // On a fresh start, a scroll position still held by this object turns on resetScroll. With
        // a saved bundle, both values come from the keys written by restoreState.
        if (savedInstanceState == null) {
            if (scrollPosition > 0) {
                resetScroll = true;
            }
            else {
                scrollPosition = 0;
                resetScroll = false;
            }
        }
        else {
            scrollPosition = savedInstanceState.getInt("scrollYPos");
            resetScroll = savedInstanceState.getBoolean("ResetY");
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Writes state rather than reading it. If no page view is found, the last known
        // scrollPosition is stored. findFirstCompletelyVisibleItemPosition returns -1 when no row
        // is fully visible.
        RecyclerView currentPageView = (RecyclerView) ((DiagramPagerAdapter) viewPager.getAdapter()).findPageView(viewPager);
        if (currentPageView != null) {
            scrollPosition = ((LinearLayoutManager) currentPageView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            resetScroll = true;
        }
        bundle.putInt("scrollYPos", scrollPosition);
        bundle.putBoolean("ResetY", resetScroll);
    }

    @Override
    public void setContainer(ViewGroup container) {
        // Inflates the pager layout and gives it one page per tab name. A null tabNames gives zero
        // pages.
        contentView = LayoutInflater.from(activity)
                .inflate(LayoutIds.fragment_finance_list_manager_grid, container, false);

        viewPager = (ViewPager) contentView.findViewById(ViewIds.finance_list_manager_viewpager);
        pagerAdapter = new DiagramPagerAdapter(this, activity);
        pagerAdapter.setCount(tabNames == null ? 0 : tabNames.length);
        viewPager.setAdapter(pagerAdapter);

        // When selected is set, the MyStock tab is forced before the tab search below.
        if (selected) {
            tabName = "MyStock";
        }

        if (tabName != null) {
            int currentItem = 0;
            // The last matching tab wins. Without a match the pager stays on page 0.
            for (int i = 0; tabNames != null && i < tabNames.length; i++) {
                if (tabName.equals(tabNames[i])) {
                    currentItem = i;
                }
            }
            viewPager.setCurrentItem(currentItem);
        }
        // Added here and removed in onPause.
        viewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void setItems(ArrayList<STKItem> stockNosList) {
        // Each STKItem is copied into a new object, so later merges change the copies and not the
        // caller's list. Example: with googleAdEnabled and stocks X and Y, the result is
        // placeholder, X', Y', placeholder, which is four groups. A null input gives an empty list
        // with no placeholders.
        if (stockNosList != null) {
            ArrayList<StockGridItem> stockGridItems = new ArrayList<>();
            if (googleAdEnabled) {
                // A placeholder with no item takes group 0 when ads are on, which is why other
                // code shifts stock positions by one.
                stockGridItems.add(new StockGridItem(null, null));
            }
            for (int i = 0; i < stockNosList.size(); i++) {
                STKItem item = stockNosList.get(i);
                STKItem temp = new STKItem();
                StockItemUtils.copyItem(temp, item);
                stockGridItems.add(new StockGridItem(temp, null));
            }
            // A trailing placeholder with no item fills the last group slot.
            stockGridItems.add(new StockGridItem(null, null));

            items = stockGridItems;
        }
        else {
            items = new ArrayList<>();
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // pendingState is replaced by a new empty Bundle, so nothing from it reaches outState and
        // any earlier pending child state is discarded.
        pendingState = new Bundle();
        outState.putAll(pendingState);
    }

    @Override
    public void refresh() {
        // Rebuilds selectionState from scratch, storing true under each code for which
        // AppState.isSpecialItemAlt holds. Null placeholder items are skipped.
        if (selectionState == null) {
            selectionState = new Bundle();
        }
        else {
            selectionState.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            STKItem item = items.get(i).item;
            if (item != null && AppState.isSpecialItemAlt(item)) {
                selectionState.putBoolean(item.code, true);
            }
        }
        // When a page view exists, its adapter takes the items and state directly and the view is
        // marked ready. Pending child bundles are then attached and their groups expanded.
        DiagramListAdapter currentAdapter = currentAdapter();
        if (currentAdapter != null) {
            currentAdapter.updateItems(items, selectionState);
            currentAdapter.setTitle(tabName);
            currentAdapter.setShowDetails(expanded);
            ready = true;
            if (pendingState != null) {
                for (String key : pendingState.keySet()) {
                    for (int i = 0; i < items.size(); i++) {
                        StockGridItem stockGridItem = items.get(i);
                        if (stockGridItem.item != null && stockGridItem.item.code.equals(key)) {
                            ArrayList childList = pendingState.getParcelableArrayList(key);
                            // An empty stored list leaves the group collapsed. Every item whose
                            // code matches the key receives the list.
                            if (childList.size() > 0) {
                                stockGridItem.setBundles(childList);
                                currentAdapter.expandGroup(stockGridItem);
                            }
                        }
                    }
                }
            }
        }
		else {
            // When no page view exists yet, the pager is told to rebuild, and selectionState is
            // posted with MSG_ALERT_REMOVE after 500 ms.
            pagerAdapter.notifyDataSetChanged();
            Message message = handler.obtainMessage(MSG_ALERT_REMOVE);
            message.setData(selectionState);
            handler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * The casts assume the current page is a RecyclerView with a DiagramListAdapter. Callers must
     * handle the null returned when no page view is found.
     */
    final DiagramListAdapter currentAdapter() {
        RecyclerView currentPageView = (RecyclerView) ((DiagramPagerAdapter) viewPager.getAdapter()).findPageView(viewPager);
        if (currentPageView != null) {
            return (DiagramListAdapter) currentPageView.getAdapter();
        }
        return null;
    }

    @Override
    public void setFooterVisible(boolean visible) {
        // The argument is ignored. The call only sets ready, which lets updateItem start applying
        // updates.
        ready = true;
    }

    @Override
    public void updateItem(int position, STKItem update, boolean isOnResume) {
        // Applies nothing until ready is set. position is a stock index, and with ads on it is
        // moved past the leading placeholder (for example, 2 becomes group 3). The merge only
        // happens when the codes match, so a stale position is ignored.
        if (ready) {
            DiagramListAdapter currentAdapter = currentAdapter();
            if (currentAdapter != null && items != null && items.size() > 0 && position < items.size()) {
                if (googleAdEnabled) {
                    position++;
                }
                StockGridItem stockGridItem = items.get(position);
                if (stockGridItem.item != null && stockGridItem.item.code.equals(update.code)) {
                    StockItemUtils.mergeItem(stockGridItem.item, update);
                    items.set(position, stockGridItem);
                    // An empty adapter receives the whole list. Otherwise only that group is
                    // refreshed, and the last group is never notified.
                    if (currentAdapter.getGroups().size() == 0) {
                        currentAdapter.updateItems(items, selectionState);
                        currentAdapter.setTitle(tabName);
                        currentAdapter.setShowDetails(expanded);
                    }
                    else if (position < currentAdapter.getGroups().size() - 1) {
                        currentAdapter.notifyGroupChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Matches each quote set to the item whose key equals the set's title. A first set is taken as
     * is, a set with the same startIndex, endIndex and step is merged in, and a set with any other
     * range replaces the chart. Groups are notified one at a time only while the adapter holds as
     * many groups as items. Otherwise the whole list is pushed once after the loop.
     */
    void applyQuotes(ArrayList<QuoteDataSet> data, boolean isReal) {
        DiagramListAdapter currentAdapter = currentAdapter();
        if (currentAdapter != null) {
            List<? extends ParentListItem> parentItems = currentAdapter.getGroups();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                StockGridItem stockGridItem = items.get(i);
                if (stockGridItem.item != null) {
                    for (int j = 0; j < data.size(); j++) {
                        if (stockGridItem.getKey().equals(data.get(j).title)) {
                            if (stockGridItem.getChartData() == null) {
                                stockGridItem.setChartData(data.get(j));
                            }
                            else if (stockGridItem.getChartData().startIndex == data.get(j).startIndex
                                    && stockGridItem.getChartData().endIndex == data.get(j).endIndex
                                    && stockGridItem.getChartData().step == data.get(j).step) {
                                stockGridItem.mergeChartData(data.get(j));
                            }
                            else {
                                stockGridItem.setChartData((QuoteDataSet) null);
                                stockGridItem.setChartData(data.get(j));
                            }
                            if (parentItems.size() == items.size()) {
                                currentAdapter.notifyGroupChangedWith(i, "update right");
                            }
                            break;
                        }
                    }
                }
            }
            if (parentItems.size() != items.size()) {
                currentAdapter.updateItems(items, selectionState);
                currentAdapter.setTitle(tabName);
                currentAdapter.setShowDetails(expanded);
            }
            // data.get(0) means data must hold at least one set. A new MSG_UPDATE is scheduled
            // 120000 ms later only when the reply starts with the first item of its batch, so one
            // reply per batch keeps polling going. obj carries isReal.
            if (isReal) {
                if (realTimeItems != null && data.get(0).title.equals(realTimeItems.get(0).getKey())) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_UPDATE;
                    msg.obj = true;
                    handler.sendMessageDelayed(msg, 60000 * 2);
                }
            }
            else {
                if (delayedItems != null && data.get(0).title.equals(delayedItems.get(0).getKey())) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_UPDATE;
                    msg.obj = false;
                    handler.sendMessageDelayed(msg, 60000 * 2);
                }
            }
        }
    }

    /**
     * Iterates the keys of extras but reads the child lists from pendingState. onRestore sets both
     * to the same bundle before calling this.
     */
    private void restoreExtras(Bundle extras) {
        DiagramListAdapter currentAdapter = currentAdapter();
        if (currentAdapter != null) {
            int size = items.size();
            for (String key : extras.keySet()) {
                for (int i = 0; i < size; i++) {
                    StockGridItem stockGridItem = items.get(i);
                    if (stockGridItem.item != null && stockGridItem.item.code.equals(key)) {
                        ArrayList childList = pendingState.getParcelableArrayList(key);
                        if (childList.size() > 0) {
                            stockGridItem.setBundles(childList);
                            currentAdapter.expandGroup(stockGridItem);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRestore(Bundle childState) {
        // Keeps the child state so refresh can re-apply it later, and applies it now if a page
        // adapter exists.
        pendingState = childState;
        restoreExtras(pendingState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void setCollapsed(boolean collapsed) {
    }

    @Override
    public void onPause() {
        // Records the scroll row and drops every pending handler message, which stops scheduled
        // quote updates. It then detaches the page listener added in setContainer.
        RecyclerView currentPageView = (RecyclerView) ((DiagramPagerAdapter) viewPager.getAdapter()).findPageView(viewPager);
        if (currentPageView != null) {
            scrollPosition = ((LinearLayoutManager) currentPageView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        resetScroll = true;
        handler.removeCallbacksAndMessages(null);
        viewPager.removeOnPageChangeListener(pageListener);
    }

    //region properties

    ArrayList<StockGridItem> realTimeItems;
    ArrayList<StockGridItem> delayedItems;
    List<StockGridItem> items;
    Bundle pendingState;

    //endregion

    //region load quotes

    @Override
    public void appendItems(ArrayList<STKItem> list) {
        // Only codes already present in items are considered, and only the first matching group
        // for each code is used. Groups already in a batch list are skipped, so repeated calls do
        // not refetch them. Codes for which isDelayed is true join realTimeItems, and the rest
        // join delayedItems.
        if (delayedItems == null) {
            delayedItems = new ArrayList<>();
        }
        if (realTimeItems == null) {
            realTimeItems = new ArrayList<>();
        }
        ArrayList<StockGridItem> realTimeSet = new ArrayList<>();
        ArrayList<StockGridItem> delayedSet = new ArrayList<>();

        for (STKItem stkItem : list) {
            boolean isDelayed = isDelayed(stkItem);
            for (int i = 0; i < items.size(); i++) {
                if (stkItem.code.equals(items.get(i).getKey())) {
                    if (isDelayed) {
                        if (!realTimeItems.contains(items.get(i))) {
                            realTimeItems.add(items.get(i));
                            realTimeSet.add(items.get(i));
                        }
                    }
                    else {
                        if (!delayedItems.contains(items.get(i))) {
                            delayedItems.add(items.get(i));
                            delayedSet.add(items.get(i));
                        }
                    }
                    break;
                }
            }
        }

        // Only the groups newly added in this call are requested. With params null, each code is
        // sent with 0.
        if (realTimeSet.size() > 0) {
            requestRealTimeQuotes(realTimeSet, null);
        }
        if (delayedSet.size() > 0) {
            requestDelayedQuotes(delayedSet, null);
        }
    }

    private boolean isDelayed(STKItem item) {
        return !AppState.isSpecialItemAlt(item);
    }

    void requestDelayedQuotes(List<StockGridItem> items, Bundle params) {
        // Builds a query such as A,5;B,0; where each number is the params int for that code. It is
        // 0 without params, and getInt also returns 0 for a missing key. Items whose item is null
        // are skipped, and an empty or null list sends nothing.
        StringBuilder sb = new StringBuilder();
        int length = items == null ? 0 : items.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (items.get(i).item != null) {
                    String code = items.get(i).getKey();
                    sb.append(code);
                    sb.append("," + (params == null ? "0" : String.valueOf(params.getInt(code))) + ";");
                }
            }
        }
        else {
            return;
        }

        if (delayedServer != null && !delayedServer.isEmpty()) {
            sendRequest(sb.toString(), delayedServer, false);
        }
        else {
            // Pick one of the configured servers at random
            ArrayList<String> urls = Preferences.bundle.getStringArrayList(ConfigKeys.quoteDiagramUrl);
            if (urls != null) {
                myStockCodes = new ArrayList<>(urls);
                Random rnd = new Random();
                // The configured list must be non-empty here, since nextInt(0) throws.
                String url = myStockCodes.get(rnd.nextInt(myStockCodes.size()));
                if (url == null || url.isEmpty()) {
                    return;
                }
                else {
                    sendRequest(sb.toString(), url, false);
                }
            }
        }
    }

    final void requestRealTimeQuotes(List<StockGridItem> items, Bundle params) {
        // Works like requestDelayedQuotes, but uses the real-time URL list and realTimeCallback.
        // items must be non-null here because its size is read without a check.
        StringBuilder sb = new StringBuilder();
        int length = items.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (items.get(i).item != null) {
                    String code = items.get(i).getKey();
                    sb.append(code);
                    sb.append("," + (params == null ? "0" : String.valueOf(params.getInt(code))) + ";");
                }
            }
        }
        else {
            return;
        }

        if (realTimeServer != null && !realTimeServer.isEmpty()) {
            sendRequest(sb.toString(), realTimeServer, true);
        }
        else {
            // Pick one of the configured servers at random
            ArrayList<String> urls = Preferences.bundle.getStringArrayList(ConfigKeys.quoteDiagramUrlReal);
            if (urls != null) {
                otherStockCodes = new ArrayList<>(urls);
                Random rnd = new Random();
                String url = otherStockCodes.get(rnd.nextInt(otherStockCodes.size()));
                if (url == null || url.isEmpty()) {
                    return;
                }
                else {
                    sendRequest(sb.toString(), url, true);
                }
            }
        }
    }

    void sendRequest(String codes, String server, boolean isRealTime) {
        // Empty codes send nothing. The full URL is the server, then /AAstrends?cmd=, then the
        // codes. It is also stored in the static requestUrl, which all instances share. The server
        // and codes travel again as the params url and STKs.
        if (!codes.isEmpty()) {
            String requestUrl = server + "/AAstrends?cmd=";
            requestUrl = requestUrl + codes;
            FinanceListManager.requestUrl = requestUrl;
            HashMap<String, String> params = new HashMap<>();
            params.put("url", server);
            params.put("STKs", codes);
            HttpRequest request = new HttpRequest();
            request.params = new Hashtable<>(params);
            sendHttpRequest(requestUrl, true, request,
                    isRealTime ? realTimeCallback : delayedCallback);
        }
    }

    void sendDecoded(byte[] data, boolean isReal) {
        // Decodes the reply bytes as UTF-8 and posts them as MSG_SHOW with an isReal flag, which
        // moves the work onto the handler's thread.
        Message message = handler.obtainMessage();
        message.what = MSG_SHOW;
        message.obj = AppHelper.bytesToUtf8String(data);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReal", isReal);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * A Handler built without a Looper uses the constructing thread's looper, so this object must
     * be created on a thread that has one.
     */
    Handler handler = new Handler(new DiagramMessageHandler(this));

    @Override
    public void onResume() {
        // Dropping both batch lists lets the next appendItems request every code again.
        if (realTimeItems != null) {
            realTimeItems = null;
        }
        if (delayedItems != null) {
            delayedItems = null;
        }
    }

    private void sendHttpRequest(String url, boolean doShowInProgress, HttpRequest request, DetailedResultListener callback) {
        // Without a network, the callback receives error -99 and the NO_APN_SETTING message on the
        // calling thread. Otherwise the request runs on ThreadPool, and its result is routed
        // through DelegatingCallback.
        boolean isNetAvailable = AppHelper.isNetworkAvailable(activity);

        if (isNetAvailable == true) {
            request.url = url;
            // sendRequest always passes true, so requests are sent with bodyType 1 and
            // responseType 3, which hands the reply bytes to the callbacks as payload.
            if (doShowInProgress == true) {
                request.bodyType = 1;
                request.responseType = 3;
            }
            else {
                request.bodyType = 0;
                request.responseType = 2;
            }
            request.userAgent = AppState.getUserAgent();

            request.listener = new DelegatingCallback(this, callback);
            ThreadPool.execute(new RequestTask(request));
        }
        else {
            String msg = ConfigLoader.loadMessageProperties(activity).getProperty("NO_APN_SETTING");
            callback.onErrorResult(-99, msg, null);
        }
    }

    @Override
    public void onDestroy() {
        // Lets the visible adapter record per-code state into its savedState before teardown.
        DiagramListAdapter currentAdapter = currentAdapter();
        if (currentAdapter != null) {
            currentAdapter.collectStates();
        }
    }

    //endregion

    @Override
    public boolean isRowEnabled(int position) {
        // Used here to switch pages. It marks the scroll as user-driven, moves the pager to
        // position, and always returns true.
        userScrolled = true;
        viewPager.setCurrentItem(position);
        return true;
    }

    @Override
    public void onStart() {
        // Cancels any pending MSG_UPDATE and clears every chart so stale data is not drawn, then
        // marks both feeds dirty. Nothing but the cancel happens without items or a page adapter.
        handler.removeMessages(MSG_UPDATE);
        if (items != null) {
            DiagramListAdapter currentAdapter = currentAdapter();
            if (currentAdapter != null) {
                int itemCount = items.size();
                for (int i = 0; i < itemCount; i++) {
                    items.get(i).setChartData((QuoteDataSet) null);
                }
                currentAdapter.notifyDataSetChanged();
                realTimeDirty = true;
                delayedDirty = true;
            }
        }
    }

    @Override
    public void onStop() {
        // For each dirty flag, pending MSG_ALERT_REMOVE messages are cancelled and a MSG_UPDATE is
        // posted after one second. obj is false for the realTimeDirty message and true for the
        // delayedDirty one.
        if (realTimeDirty) {
            handler.removeMessages(MSG_ALERT_REMOVE);
            Message message = handler.obtainMessage();
            message.what = MSG_UPDATE;
            message.obj = false;
            handler.sendMessageDelayed(message, 1000);
        }
        if (delayedDirty) {
            handler.removeMessages(MSG_ALERT_REMOVE);
            Message message = handler.obtainMessage();
            message.what = MSG_UPDATE;
            message.obj = true;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    public void clear() {
        // With both flags cleared, onStop schedules no update messages.
        realTimeDirty = false;
        delayedDirty = false;
    }

    @Override
    public int getSortMode() {
        // Returns the first fully visible row of the current page: 0 when no page view exists, and
        // -1 when no row is fully visible.
        RecyclerView currentPageView = (RecyclerView) ((DiagramPagerAdapter) viewPager.getAdapter()).findPageView(viewPager);
        if (currentPageView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) currentPageView.getLayoutManager();
            return layoutManager.findFirstCompletelyVisibleItemPosition();
        }
        return 0;
    }

    @Override
    public void scrollToPosition2(int position) {
        // Only records the position. No scrolling happens here.
        scrollPosition = position;
    }

    @Override
    public void reload() {
    }
}
