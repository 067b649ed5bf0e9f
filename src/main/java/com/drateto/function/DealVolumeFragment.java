/*
 * Shows the traded volume at each price level for one stock in a ListView. The data sits in four
 * parallel lists (price text, volume text, price, volume) and in a trimmed, sorted "visible" copy
 * centred on the deal price. loadContent either shows a status panel for unsupported products or
 * sends a query through PublishTelegram: a deal query in composite mode, otherwise a quote query.
 * New tick rows reach updateTickList through onItemPairSelected, and onNotify stores them in
 * tickBuffer and posts message 5. After sortAndRefresh and applyFilterAndSort rebuild the lists,
 * the adapter is notified on the UI thread. The sort mode, sort type and scroll position survive
 * recreation through the saved-state bundle.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TickData;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.FinanceTickView;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

/**
 * Registers with AppState.ObserverBus as an ObserverListener, so window changes, window touches
 * and stock pushes all arrive through onNotify. Network results come back through the callback
 * objects handed to PublishTelegram.query.
 */
public class DealVolumeFragment extends BaseFragment implements ObserverListener {

    protected View rootView;
    protected RelativeLayout mainLayout;
    protected RelativeLayout progressLayout;
    protected RelativeLayout errorLayout;
    protected ListView listView;
    /**
     * The item whose volumes are shown. It is replaced by onItemSelected, onItemPairSelected and
     * STOCK_PUSH notifications, so code reading it must not cache its fields across those calls.
     */
    STKItem stock;
    protected MinutePriceAdapter listAdapter;
    protected double prevClose;
    protected double openPrice;
    protected double highPrice;
    protected double lowPrice;
    protected double limitUp;
    /**
     * The limit-up and limit-down prices taken from the stock in parseStockFields. bindPriceColor
     * compares each visible price against them to choose the special colours.
     */
    protected double upperBound;
    protected double lowerBound;
    /**
     * Index of the first visible list row and its pixel offset from the top. Both are passed to
     * setSelectionFromTop and written to the saved-state bundle.
     */
    protected int scrollPos;
    protected int scrollTop;
    /**
     * tickData is the cache that loadTickCache copies into the row lists. tickBuffer receives raw
     * tick rows from pushes and is read by updateTickList.
     */
    TickData tickData;
    protected TickData tickBuffer;
    protected final String pageTag = "TVBestMinutePrice";
    protected final boolean isTimeshare = false;
    /**
     * sortNone has the same value as sortPriceDesc, so a fresh or reset fragment sorts by price,
     * highest first.
     */
    protected final int sortNone = 0;
    /**
     * Handler message codes. requestPriceData, requestVolumeData, requestTickData and onResponse
     * post 0 on failure, updateTickList posts 7, and pushes post 5.
     */
    protected final int msgUpdate = 1;
    protected final int msgFetchSuccess = 4;
    protected final int msgRefresh = 5;
    protected final int msgSortChanged = 6;
    protected final int msgTickUpdate = 7;
    protected final int msgError = 8;
    protected final int msgTimeout = 9;
    final int rowRefreshInterval = 12;
    /**
     * Sort modes read by sortAndRefresh and applyFilterAndSort: 0 is price high to low, 1 is price
     * low to high, 2 is volume high to low, 3 is volume low to high.
     */
    protected final int sortPriceDesc = 0;
    protected final int sortPriceAsc = 1;
    protected final int sortVolumeDesc = 2;
    protected final int sortVolumeAsc = 3;
    /**
     * tmpSort mirrors sortMode for the saved-state bundle, and onCreate copies it back into
     * sortMode.
     */
    protected int sortMode = 0;
    protected int tmpSort;
    /**
     * toggleSort flips sortType between "D" and "d". The current value is sent inside the deal
     * query built in requestVolumeData.
     */
    protected final String sortTypeDesc = "D";
    protected final String sortTypeDescLower = "d";
    protected final String sortTypeAsc = "V";
    protected final String sortTypeAscLower = "v";
    /**
     * Four labels, one per sort mode and in the same order, read from the message properties with
     * built-in fallbacks.
     */
    String[] sortLabels;
    /**
     * Full per-price data. The same index in all four lists describes the same price level, so
     * every insert, removal and swap must touch all four lists together.
     */
    ArrayList<String> priceLabels = new ArrayList();
    ArrayList<String> volumeLabels = new ArrayList();
    ArrayList<Double> prices = new ArrayList();
    ArrayList<Long> volumes = new ArrayList();
    /**
     * Subset of the full lists kept for display. applyFilterAndSort rebuilds it, and
     * bindPriceColor indexes it by row position.
     */
    ArrayList<String> visiblePriceLabels = new ArrayList();
    ArrayList<String> visibleVolumeLabels = new ArrayList();
    ArrayList<Double> visiblePrices = new ArrayList();
    ArrayList<Long> visibleVolumes = new ArrayList();
    /**
     * -1 lets the first volume checked, even 0, become the maximum. loadTickCache resets it before
     * each recount.
     */
    long maxVolume = -1L;
    /**
     * previousVolume keeps the volume seen before the latest push. currentVolume is the cumulative
     * volume that updateTickList compares tick rows against.
     */
    long previousVolume = 0L;
    long currentVolume;
    double totalVolume;
    String lastPriceText;
    String sortType = "D";
    String tmpSortType;
    protected boolean dataUpdated = false;
    /**
     * -999 marks "no request". A negative id returned by PublishTelegram.query marks a failed
     * send, and its text is looked up through getResString.
     */
    protected int priceRequestId = -999;
    protected int tickRequestId = -999;
    protected int telegramRequestId = -999;
    protected final int visibleRowCount = 12;
    /**
     * One twenty-fifth of the screen height in pixels; for example, a 2000-pixel screen gives 80.
     */
    int columnWidth;
    /**
     * Set by showStatus and cleared only by onDismiss. While it is set, pushes from onNotify and
     * onItemPairSelected are ignored.
     */
    protected boolean hasError = false;
    /**
     * Removed from NetworkManager's push listeners in onDestroyView.
     */
    protected DataListener networkCallback = new BestFiveNetworkListener(this);
    /**
     * StatusMessageHandler receives every message code posted by this class. onDestroyView and
     * onDismiss drop pending messages.
     */
    protected Handler handler = new Handler(new StatusMessageHandler(this));


    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return super.onKey(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start takes the stock from the fragment's config bundle, or from the top
        // back-stack bundle in composite mode. It also starts at price high-to-low with sort type
        // "D", scrolled to the top.
        if (savedInstanceState == null) {
            if (!composite) {
                stock = config.getParcelable("stkItem");
            } else {
                stock = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
            }
            tmpSort = sortNone;
            tmpSortType = sortTypeDesc;
            scrollPos = 0;
            scrollTop = 0;
        } else if (composite) {
            stock = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
            tmpSort = savedInstanceState.getInt("tmpSort");
            tmpSortType = savedInstanceState.getString("tmpSortType");
            scrollPos = savedInstanceState.getInt("scrollPos");
            scrollTop = savedInstanceState.getInt("scrollTop");
        } else {
            stock = savedInstanceState.getParcelable("stkItem");
            tmpSort = savedInstanceState.getInt("tmpSort");
            tmpSortType = savedInstanceState.getString("tmpSortType");
            scrollPos = savedInstanceState.getInt("scrollPos");
            scrollTop = savedInstanceState.getInt("scrollTop");
        }
        // The working sort state always starts from the saved or default copies chosen above.
        sortMode = tmpSort;
        sortType = tmpSortType;

        tickData = new TickData();
        tickBuffer = new TickData();

        // Properties are loaded here so that the sort labels below can be read. onCreateView loads
        // them again.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // Initialize sort label array
        sortLabels = new String[4];
        sortLabels[0] = props.getProperty("DEAL_VOL_PRICE_H_L", "價 大->小");
        sortLabels[1] = props.getProperty("DEAL_VOL_PRICE_L_H", "價 小->大");
        sortLabels[2] = props.getProperty("DEAL_VOL_VOL_H_L", "量 大->小");
        sortLabels[3] = props.getProperty("DEAL_VOL_VOL_L_H", "量 小->大");

        // For example, a screen height of 1250 pixels gives a column width of 50.
        float screenHeight = DimensionTextUtility.getScreenHeight(activity);
        columnWidth = (int) (screenHeight / 25f);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Reloaded here as well as in onCreate, so the properties are current when the view is
        // rebuilt.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // initView sets needRefresh and runs the base class's onCreateView before this fragment
        // inflates its own layout.
        initView(inflater, viewGroup, savedInstanceState);

        // Window events are subscribed only in composite mode and only when showMode is not 3.
        // onDestroyView unsubscribes in every composite case.
        if (composite && com.drateto.variable.object.AppState.showMode != 3) {
            AppState.ObserverBus.addObserver(this, ObserverType.WINDOW_CHANGE);
            AppState.ObserverBus.addObserver(this, ObserverType.WINDOW_TOUCH);
        }
        rootView = inflater.inflate(LayoutIds.fragment_deal_vol, viewGroup, false);
        mainLayout = (RelativeLayout) rootView.findViewById(ViewIds.minute_price_main);
        // Runs after rootView and mainLayout are bound but before the progress, error and list
        // views are looked up, so an override can use only mainLayout.
        onViewsBound();
        progressLayout = (RelativeLayout) rootView.findViewById(ViewIds.minute_price_progress);
        errorLayout = (RelativeLayout) rootView.findViewById(ViewIds.minute_price_error);
        listView = (ListView) rootView.findViewById(ViewIds.minute_price_listview);
        listView.requestFocus();
        listView.setClipChildren(false);
        listView.setDividerHeight(0);

        // The adapter gets the current stock before it is attached. refreshView and toggleSort
        // hand it the newest stock again.
        listAdapter = new MinutePriceAdapter(this, activity);
        listAdapter.setStkItem(stock);
        listView.setAdapter(listAdapter);

        // Restores the saved scroll position. The same call is repeated after the scroll and touch
        // listeners are attached.
        listView.setSelectionFromTop(scrollPos, scrollTop);

        listView.setOnScrollListener(new BestFiveScrollListener(this));
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(DrawableIds.null_list_selector);

        // The gesture detector is fed by the touch listener, so taps and flings on the list reach
        // MinutePriceGestureListener.
        GestureDetector gestureDetector = new GestureDetector(activity, new MinutePriceGestureListener(this));
        listView.setOnTouchListener(new BestFiveTouchListener(this, gestureDetector));

        listView.setSelectionFromTop(scrollPos, scrollTop);

        return rootView;
    }

    /** Hook for subclasses immediately after rootView/mainLayout are inflated. No-op by default. */
    void onViewsBound() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (composite) {
            AppState.ObserverBus.removeObserver(this, ObserverType.WINDOW_CHANGE);
            AppState.ObserverBus.removeObserver(this, ObserverType.WINDOW_TOUCH);
        }
        // Stops network pushes from reaching this fragment once its views are gone.
        NetworkManager.getInstance().removePushListener(networkCallback);
        // Passing null removes every pending message and callback, so no queued update runs
        // against destroyed views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the sort and scroll values are written here. The composite path reads the stock
        // again from the back stack.
        outState.putInt("tmpSort", tmpSort);
        outState.putString("tmpSortType", tmpSortType);
        outState.putInt("scrollPos", scrollPos);
        outState.putInt("scrollTop", scrollTop);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stand-alone instances reload on every resume. Composite instances load only when the
        // host calls refresh.
        if (!composite) {
            loadContent();
        }
    }

    protected void loadContent() {
        // Nothing is loaded or shown while no stock has been set.
        if (stock == null) {
            return;
        }
        // A non-null category2 shows the error panel, whose text begins with category2.
        if (stock.category2 != null) {
            showStatus("ERROR");
        } else if (stock.type != null && stock.type.equals("ZZ")) {
            showStatus("05");
        } else if (stock.marketType != null
                && (stock.marketType.equals("05")
                || (stock.marketType.equals("09") && com.drateto.variable.object.AppState.productType != 100002)
                || stock.marketType.equals("11")
                || stock.marketType.equals("12")
                || stock.marketType.equals("13"))) {
            if (stock.marketType.equals("05")) {
                showStatus("05");
            } else if (stock.marketType.equals("09")) {
                showStatus("09");
            } else {
                // Markets 11, 12 and 13 share the "11" key. In showStatus the 05, 09 and 11 keys
                // all show the same not-supported text.
                showStatus("11");
            }
        } else {
            // Composite mode reads the price fields first and then sends the deal query. Otherwise
            // it posts msgUpdate and sends the plain stock quote query.
            if (composite) {
                parseStockFields();
                requestVolumeData();
            } else {
                Message msg = new Message();
                msg.what = msgUpdate;
                handler.sendMessage(msg);
                requestPriceData();
            }
        }
    }

    protected void requestPriceData() {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        // The server name comes from getSuffixMarketCode(code, true). The reply arrives in
        // BestFiveQuoteCallback.
        telegramRequestId = publishTelegram.query(
                publishTelegram.getSuffixMarketCode(stock.code, true),
                TelegramRequestBuilder.getInstance().buildStockQuery(stock.code),
                new BestFiveQuoteCallback(this));
        // A failed send shows a toast built from the negative id and posts message 0 to the
        // handler.
        if (telegramRequestId < 0) {
            ToastUtility.showToast(activity, getResString(telegramRequestId));
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    protected void requestVolumeData() {
        // msgUpdate is posted before the stock checks, so it reaches the handler even when no
        // query is sent.
        Message msg = new Message();
        msg.what = msgUpdate;
        handler.sendMessage(msg);

        if (stock == null) {
            showStatus(null);
        } else if (stock.code == null || stock.marketType == null) {
            return;
        } else {
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            // The deal query carries the code, the market type and the current sortType.
            // TickQueryCallback2 receives the reply.
            priceRequestId = publishTelegram.query(
                    publishTelegram.getSuffixMarketCode(stock.code, true),
                    TelegramRequestBuilder.getInstance().buildDealQuery(stock.code, stock.marketType, sortType),
                    new TickQueryCallback2(this));
            if (priceRequestId < 0) {
                ToastUtility.showToast(activity, getResString(priceRequestId));
                Message errorMsg = new Message();
                errorMsg.what = 0;
                handler.sendMessage(errorMsg);
            }
        }
    }

    final void requestTickData() {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        // Asks for GETTICK rows for this code and market. The reply arrives in
        // TickRequestCallback.
        tickRequestId = publishTelegram.query(
                publishTelegram.getSuffixMarketCode(stock.code, true),
                TelegramRequestBuilder.getInstance().buildTickQuery("GETTICK", stock.marketType, stock.code, 0, 100),
                new TickRequestCallback(this));
        if (tickRequestId < 0) {
            ToastUtility.showToast(activity, getResString(tickRequestId));
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    protected void updateTickList() {
        // Does nothing, and posts nothing, until tickBuffer holds raw rows.
        if (tickBuffer != null && tickBuffer.rawRows != null) {
            int tickCount = tickBuffer.rawRows.size();
            int matchingTicks = 0;

            // Count the leading ticks newer than the last known volume
            for (int i = 0; i < tickCount && Long.parseLong(tickBuffer.rawRows.get(i)[4]) > currentVolume; i++) {
                matchingTicks++;
            }

            if (matchingTicks > 0) {
                double totalAccumulatedVolume = 0.0d;
                PriceFormatter.formatPrice(stock.marketType, stock.deal);
                // Each new tick becomes a pair: the formatted price from column 3 and the raw
                // volume text from column 6.
                String[][] tickPairs = new String[matchingTicks][2];

                for (int j = 0; j < matchingTicks; j++) {
                    tickPairs[j][0] = PriceFormatter.formatPrice(stock.marketType, tickBuffer.rawRows.get(j)[3]);
                    tickPairs[j][1] = tickBuffer.rawRows.get(j)[6];
                    // A volume of "NO" in any new tick abandons the whole update, including the
                    // message 7 post at the end.
                    if (tickPairs[j][1].equals("NO")) {
                        return;
                    }
                    totalAccumulatedVolume += Double.parseDouble(tickPairs[j][1]);
                }

                // For market 06, the cumulative volume is startDay (default "1000") times
                // stock.volume, truncated to int. For example, "2.5" with no startDay gives 2500.
                // Other markets parse stock.volume as an int.
                if (stock.marketType.equals("06")) {
                    String startDay = stock.startDay;
                    if (startDay == null) {
                        startDay = "1000";
                    }
                    currentVolume = (int) (Integer.parseInt(startDay) * Double.parseDouble(stock.volume));
                } else {
                    currentVolume = Integer.parseInt(stock.volume);
                }

                lastPriceText = stock.extraH;
                totalVolume = totalAccumulatedVolume;

                // Null lists are rebuilt from the first tick alone. That tick is windowed and
                // sorted, and the remaining ticks are then appended as new price levels.
                if (priceLabels == null) {
                    priceLabels = new ArrayList();
                    volumeLabels = new ArrayList();
                    prices = new ArrayList();
                    volumes = new ArrayList();
                    visiblePriceLabels = new ArrayList();
                    visibleVolumeLabels = new ArrayList();
                    visiblePrices = new ArrayList();
                    visibleVolumes = new ArrayList();

                    priceLabels.add(PriceFormatter.formatPrice(stock.marketType, tickPairs[0][0]));
                    volumeLabels.add(PriceFormatter.abbreviateAmount(activity, stock.marketType, tickPairs[0][1]));
                    prices.add(Double.valueOf(Double.parseDouble(tickPairs[0][0])));
                    volumes.add(Long.valueOf(Long.parseLong(tickPairs[0][1])));

                    applyFilterAndSort();

                    for (int k = 1; k < tickPairs.length; k++) {
                        appendRow(tickPairs, k);
                    }
                } else {
                    // Each tick is matched to an existing price level by exact double equality of
                    // the parsed price texts.
                    for (int k = 0; k < tickPairs.length; k++) {
                        int priceLevels = priceLabels.size();
                        int idx = 0;
                        while (idx < priceLevels && Double.parseDouble(tickPairs[k][0]) != Double.parseDouble(priceLabels.get(idx))) {
                            idx++;
                        }
                        // A matched tick adds its volume to that level and reformats the level's
                        // label. Market 06 volumes are scaled by startDay first, as above.
                        if (idx < priceLevels) {
                            long tickKVolume;
                            if (stock.marketType.equals("06")) {
                                String startDay = stock.startDay;
                                if (startDay == null) {
                                    startDay = "1000";
                                }
                                tickKVolume = (int) (Integer.parseInt(startDay) * Double.parseDouble(tickPairs[k][1]));
                            } else {
                                tickKVolume = Integer.parseInt(tickPairs[k][1]);
                            }
                            if (idx <= volumes.size() - 1) {
                                volumes.set(idx, volumes.get(idx) + tickKVolume);
                                if (stock.marketType.equals("06")) {
                                    volumeLabels.set(idx, PriceFormatter.abbreviateAmount(activity, stock.marketType, Long.toString(volumes.get(idx))));
                                } else {
                                    volumeLabels.set(idx, PriceFormatter.abbreviateAmount(activity, stock.marketType, Long.toString(volumes.get(idx))));
                                }
                            } else {
                                volumes.add(Long.valueOf(volumes.get(idx) + tickKVolume));
                                if (stock.marketType.equals("06")) {
                                    volumeLabels.add(PriceFormatter.abbreviateAmount(activity, stock.marketType, Long.toString(volumes.get(idx))));
                                } else {
                                    volumeLabels.add(PriceFormatter.abbreviateAmount(activity, stock.marketType, Long.toString(volumes.get(idx))));
                                }
                            }
                            // Marking the price "NO" makes appendRow skip the tick, because its
                            // volume is already counted.
                            tickPairs[k][0] = "NO";
                        }
                        // An unmatched tick becomes a new level at the end. For example, with
                        // levels 10.0 and 10.5, a tick of 3 at 10.5 raises that level by 3, and a
                        // tick of 2 at 11.0 is appended with 2.
                        appendRow(tickPairs, k);
                    }
                }

                // maxVolume is raised to the largest level volume. It is never lowered here, only
                // by loadTickCache.
                for (int m = 0; m < volumes.size(); m++) {
                    if (maxVolume < volumes.get(m).longValue()) {
                        maxVolume = volumes.get(m).longValue();
                    }
                }
            }
            // Message 7 (msgTickUpdate) is posted whenever rows exist, even when no new tick was
            // found.
            handler.sendEmptyMessage(7);
        }
    }

    // Copies the rows around the deal price into the visible lists, then sorts them by the current mode.
    private void applyFilterAndSort() {
        visiblePriceLabels.clear();
        visibleVolumeLabels.clear();
        visiblePrices.clear();
        visibleVolumes.clear();
        // If the stock is null or its deal price does not parse, the window is centred as if the
        // deal were 0.
        double deal = 0.0d;
        if (stock != null) {
            try {
                deal = Double.parseDouble(stock.deal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Keeps the last index whose price equals the deal exactly. With no match it stays 0, and
        // the window starts at the top.
        int dealIndex = 0;
        for (int i = 0; i < prices.size(); i++) {
            if (prices.get(i).doubleValue() - deal == 0.0d) {
                dealIndex = i;
            }
        }
        // The main screen shows 13 rows, 6 on each side of the deal. Other screens show 5 rows, 2
        // on each side. Shorter lists are copied whole.
        if (AppState.isAtMain) {
            if (prices.size() < 13) {
                for (int i = 0; i < prices.size(); i++) {
                    visiblePriceLabels.add(priceLabels.get(i));
                    visibleVolumeLabels.add(volumeLabels.get(i));
                    visiblePrices.add(prices.get(i));
                    visibleVolumes.add(volumes.get(i));
                }
            } else if (dealIndex >= 6) {
                // If fewer than 13 rows follow the deal, the last 13 rows are taken from the end
                // backwards. For example, with 20 rows and the deal at index 10, 20 minus 11 is 9,
                // so rows 19 down to 7 are taken.
                if (prices.size() - (dealIndex + 1) < 13) {
                    for (int i = prices.size() - 1; i > prices.size() - 14; i--) {
                        visiblePriceLabels.add(priceLabels.get(i));
                        visibleVolumeLabels.add(volumeLabels.get(i));
                        visiblePrices.add(prices.get(i));
                        visibleVolumes.add(volumes.get(i));
                    }
                } else {
                    for (int i = dealIndex - 6; i <= dealIndex + 6; i++) {
                        visiblePriceLabels.add(priceLabels.get(i));
                        visibleVolumeLabels.add(volumeLabels.get(i));
                        visiblePrices.add(prices.get(i));
                        visibleVolumes.add(volumes.get(i));
                    }
                }
            } else {
                // A deal index below 6 takes the first 13 rows.
                for (int i = 0; i < 13; i++) {
                    visiblePriceLabels.add(priceLabels.get(i));
                    visibleVolumeLabels.add(volumeLabels.get(i));
                    visiblePrices.add(prices.get(i));
                    visibleVolumes.add(volumes.get(i));
                }
            }
        } else if (prices.size() < 5) {
            for (int i = 0; i < prices.size(); i++) {
                visiblePriceLabels.add(priceLabels.get(i));
                visibleVolumeLabels.add(volumeLabels.get(i));
                visiblePrices.add(prices.get(i));
                visibleVolumes.add(volumes.get(i));
            }
        } else if (dealIndex >= 2) {
            // Same rule as the main-screen branch with a 5-row window. For example, with 8 rows
            // and the deal at index 3, 8 minus 4 is 4, so rows 7 down to 3 are taken.
            if (prices.size() - (dealIndex + 1) < 5) {
                for (int i = prices.size() - 1; i > prices.size() - 6; i--) {
                    visiblePriceLabels.add(priceLabels.get(i));
                    visibleVolumeLabels.add(volumeLabels.get(i));
                    visiblePrices.add(prices.get(i));
                    visibleVolumes.add(volumes.get(i));
                }
            } else {
                for (int i = dealIndex - 2; i <= dealIndex + 2; i++) {
                    visiblePriceLabels.add(priceLabels.get(i));
                    visibleVolumeLabels.add(volumeLabels.get(i));
                    visiblePrices.add(prices.get(i));
                    visibleVolumes.add(volumes.get(i));
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {
                visiblePriceLabels.add(priceLabels.get(i));
                visibleVolumeLabels.add(volumeLabels.get(i));
                visiblePrices.add(prices.get(i));
                visibleVolumes.add(volumes.get(i));
            }
        }
        // A bubble sort over the visible rows by price, descending for mode 0 and ascending for
        // mode 1. It swaps only when strictly out of order, so rows with equal prices keep their
        // order.
        if (sortMode == 0 || sortMode == 1) {
            for (int j = 0; j < visiblePrices.size() - 1; j++) {
                for (int k = 0; k < visiblePrices.size() - j - 1; k++) {
                    if (sortMode == 0) {
                        if (visiblePrices.get(k + 1).doubleValue() > visiblePrices.get(k).doubleValue()) {
                            swapVisibleRows(k);
                        }
                    } else if (sortMode == 1 && visiblePrices.get(k + 1).doubleValue() < visiblePrices.get(k).doubleValue()) {
                        swapVisibleRows(k);
                    }
                }
            }
            return;
        }
        // Modes 2 and 3 sort the visible rows by volume, descending and ascending, in the same
        // way.
        for (int pass = 0; pass < visibleVolumes.size() - 1; pass++) {
            for (int k = 0; k < visibleVolumes.size() - pass - 1; k++) {
                if (sortMode == 2) {
                    if (visibleVolumes.get(k + 1).longValue() > visibleVolumes.get(k).longValue()) {
                        swapVisibleRows(k);
                    }
                } else if (sortMode == 3 && visibleVolumes.get(k + 1).longValue() < visibleVolumes.get(k).longValue()) {
                    swapVisibleRows(k);
                }
            }
        }
    }

    protected void refreshView() {
        // Skips the refresh until both the list view and the adapter exist.
        if (listView == null || listAdapter == null || listAdapter == null) {
            return;
        }
        // Re-sorts the full lists and rebuilds the visible window before the adapter is told to
        // redraw on the UI thread.
        sortAndRefresh();
        listAdapter.setStkItem(stock);
        activity.runOnUiThread(new RefreshAdapterRunnable(this));
    }

    protected void appendRow(String[][] rows, int i) {
        // Skips null prices and ticks that updateTickList marked "NO" because they were merged
        // into an existing level.
        if (rows[i][0] != null && !rows[i][0].equals("NO")) {
            // The four fields are replaced by fresh copies one slot larger. The old list objects
            // are left unchanged.
            ArrayList<String> oldPriceLabels = priceLabels;
            ArrayList<String> oldVolumeLabels = volumeLabels;
            ArrayList<Double> oldPrices = prices;
            ArrayList<Long> oldVolumes = volumes;
            priceLabels = new ArrayList(oldVolumes.size() + 1);
            volumeLabels = new ArrayList(oldVolumes.size() + 1);
            prices = new ArrayList(oldVolumes.size() + 1);
            volumes = new ArrayList(oldVolumes.size() + 1);
            priceLabels.addAll(oldPriceLabels);
            volumeLabels.addAll(oldVolumeLabels);
            prices.addAll(oldPrices);
            volumes.addAll(oldVolumes);
            String volumeText;
            // For market "06", the volume is the value times startDay, defaulting to "1000",
            // truncated to int. For example, "0.25" with startDay "1000" gives 250.
            if (stock.marketType.equals("06")) {
                String startDay = stock.startDay;
                if (startDay == null) {
                    startDay = "1000";
                }
                volumeText = String.valueOf((int) (Integer.parseInt(startDay) * Double.parseDouble(rows[i][1])));
            } else {
                // Other markets round-trip the volume through Long, so non-numeric text throws
                // NumberFormatException.
                volumeText = String.valueOf(Long.parseLong(rows[i][1]));
            }
            // size is the row count before the append. While the copies match the old lists in
            // length, the new row goes at index size, the end.
            int size = oldPriceLabels.size();
            if (priceLabels.size() <= size) {
                priceLabels.add(PriceFormatter.formatPrice(stock.marketType, rows[i][0]));
                volumeLabels.add(PriceFormatter.abbreviateAmount(activity, stock.marketType, volumeText));
            } else {
                priceLabels.set(size, PriceFormatter.formatPrice(stock.marketType, rows[i][0]));
                volumeLabels.set(size, PriceFormatter.abbreviateAmount(activity, stock.marketType, volumeText));
            }
            if (prices.size() <= size) {
                prices.add(Double.valueOf(Double.parseDouble(rows[i][0])));
                volumes.add(Long.valueOf(Long.parseLong(volumeText)));
                return;
            }
            prices.set(size, Double.parseDouble(rows[i][0]));
            volumes.set(size, Long.parseLong(volumeText));
        }
    }

    final void showStatus(String statusKey) {
        // hasError stays set until onDismiss, which blocks push handling. Both the content and
        // progress panels are hidden.
        hasError = true;
        mainLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        try {
            // The message goes into the error layout's first child. If that child is not a
            // TextView, the catch below only logs the error.
            TextView statusText = (TextView) errorLayout.getChildAt(0);
            if (statusKey == null) {
                DimensionTextUtility.setFittedTextColor(statusText, statusKey + props.getProperty("DEAL_VOL_EXTRA_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
            } else if (statusKey.equals("ERROR")) {
                // The error text is category2 followed by the DEAL_VOL_EXTRA_TITLE property.
                DimensionTextUtility.setFittedTextColor(statusText, stock.category2 + props.getProperty("DEAL_VOL_EXTRA_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
            } else if (statusKey.equals("05")) {
                DimensionTextUtility.setFittedTextColor(statusText, props.getProperty("DEAL_VOL_NO_SUPPORT_PRODUCT_FUNCTION", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
            } else if (statusKey.equals("09")) {
                DimensionTextUtility.setFittedTextColor(statusText, props.getProperty("DEAL_VOL_NO_SUPPORT_PRODUCT_FUNCTION", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
            } else if (statusKey.equals("11") || statusKey.equals("12") || statusKey.equals("13")) {
                DimensionTextUtility.setFittedTextColor(statusText, props.getProperty("DEAL_VOL_NO_SUPPORT_PRODUCT_FUNCTION", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
            } else if (statusKey.equals("HANDLER_CALLBACK_TIMEOUT")) {
                DimensionTextUtility.setFittedTextColor(statusText, props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
            } else if (statusKey.equals("QUERY_DEAL_NO_DATA")) {
                // Whether an empty deal result reads as "no data" or "not supported" depends on
                // whether menu code 100054 is configured for this type and market.
                if (ConfigLoader.hasMenuCode(activity, stock.type, stock.marketType, "100054")) {
                    DimensionTextUtility.setFittedTextColor(statusText, props.getProperty("DEAL_VOL_NO_DATA", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
                } else {
                    DimensionTextUtility.setFittedTextColor(statusText, props.getProperty("DEAL_VOL_NO_SUPPORT_PRODUCT_FUNCTION", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
                }
            } else if (statusKey.equals("HANDLER_CALLBACK_PETER_CODE_ERROR")) {
                DimensionTextUtility.setFittedTextColor(statusText, statusKey + "\n" + props.getProperty("DEAL_VOL_EXTRA_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
            } else {
                DimensionTextUtility.setFittedTextColor(statusText, statusKey + props.getProperty("DEAL_VOL_EXTRA_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotify(ObserverType observerType, Bundle bundle, Bundle body) {
        // WINDOW_CHANGE notifications are accepted but ignored.
        if (observerType != ObserverType.WINDOW_CHANGE) {
            if (observerType == ObserverType.STOCK_PUSH) {
                if (!hasError) {
                    dataUpdated = true;
                    // The pushed stock is read from AppState.Preferences. Its extra rows become
                    // the next tick batch, and the old cumulative volume moves to previousVolume.
                    stock = (STKItem) AppState.Preferences.getParcelable(ConfigKeys.KEY_STK_ITEM);
                    tickBuffer.rawRows = stock.extraRows;
                    previousVolume = currentVolume;
                    // This parse applies no market 06 scaling, unlike parseStockFields and
                    // updateTickList.
                    currentVolume = Long.parseLong(stock.volume);
                    handler.sendEmptyMessage(msgRefresh);
                    return;
                }
                return;
            }
            if (observerType == ObserverType.WINDOW_TOUCH) {
                Message msg = new Message();
                msg.what = msgSortChanged;
                // The touch payload is forwarded unchanged as message 6 (msgSortChanged) for the
                // handler to act on.
                msg.setData(body);
                handler.sendMessage(msg);
            }
        }
    }

    protected void resetSortState() {
        // Back to price high-to-low with sort type "D", scrolled to the top, with both the working
        // and saved copies reset.
        tmpSort = sortNone;
        sortMode = sortNone;
        tmpSortType = sortTypeDesc;
        sortType = sortTypeDesc;
        scrollPos = 0;
        scrollTop = 0;
    }

    protected void initView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // needRefresh is set before the base class builds its view, so the base class sees it
        // during that call.
        needRefresh = true;
        super.onCreateView(inflater, viewGroup, bundle);
    }

    /**
     * Each price field falls back to 0 on its own when it fails to parse. The volume and
     * singleVolume parses sit outside those guards and can throw. The fields are filled as a push
     * fills them (StatusMessageHandler, message 5) and DealVolumeFragment2 reads them: prevClose
     * holds the open, openPrice the high, highPrice the low, lowPrice the deal and limitUp the
     * previous close.
     */
    protected void parseStockFields() {
        if (stock != null) {
            try {
                prevClose = Double.parseDouble(stock.open);
            } catch (Exception e) {
                prevClose = 0.0d;
            }
            try {
                openPrice = Double.parseDouble(stock.hi);
            } catch (Exception e) {
                openPrice = 0.0d;
            }
            try {
                highPrice = Double.parseDouble(stock.low);
            } catch (Exception e) {
                highPrice = 0.0d;
            }
            try {
                lowPrice = Double.parseDouble(stock.deal);
            } catch (Exception e) {
                lowPrice = 0.0d;
            }
            try {
                limitUp = Double.parseDouble(stock.yClose);
            } catch (Exception e) {
                limitUp = 0.0d;
            }
            try {
                upperBound = Double.parseDouble(stock.limitUp);
            } catch (Exception e) {
                upperBound = 0.0d;
            }
            try {
                lowerBound = Double.parseDouble(stock.limitDown);
            } catch (Exception e) {
                lowerBound = 0.0d;
            }

            // For market 06 the volume is scaled by 1000 and truncated; for example, "1.234"
            // becomes 1234. Other markets parse it as an int, and non-numeric text throws.
            if (stock != null && stock.volume != null) {
                if (stock.marketType.equals("06")) {
                    currentVolume = (int) (Double.parseDouble(stock.volume) * 1000.0d);
                } else {
                    currentVolume = Integer.parseInt(stock.volume);
                }
            }

            // previousVolume is seeded only on the first parse, or after onDismiss has reset it to
            // 0.
            if (previousVolume == 0) {
                previousVolume = currentVolume;
            }

            if (stock != null && stock.extraH != null) {
                lastPriceText = stock.extraH;
                // Unlike the price fields, extraH has no fallback, so non-numeric text throws
                // here.
                totalVolume = Double.parseDouble(stock.extraH);
            }
        }
    }

    protected void loadTickCache() {
        // An empty or missing cache leaves the current rows untouched.
        if (tickData == null || tickData.size <= 0) {
            return;
        }
        // All eight lists and maxVolume are cleared first, so the cache fully replaces the current
        // rows. The visible lists stay empty until applyFilterAndSort runs.
        priceLabels.clear();
        volumeLabels.clear();
        prices.clear();
        volumes.clear();
        visiblePriceLabels.clear();
        visibleVolumeLabels.clear();
        visiblePrices.clear();
        visibleVolumes.clear();
        maxVolume = -1L;
        if (tickData.prices != null) {
            if (priceLabels == null) {
                priceLabels = new ArrayList();
                visiblePriceLabels = new ArrayList();
            }
            // tickData.prices fills priceLabels as text and, further down, prices as parsed
            // doubles.
            for (int i = 0; i < tickData.prices.size(); i++) {
                priceLabels.add(tickData.prices.get(i));
            }
        }
        if (tickData.times != null) {
            if (volumeLabels == null) {
                volumeLabels = new ArrayList();
                visibleVolumeLabels = new ArrayList();
            }
            // The entries of tickData.times fill volumeLabels.
            for (int i = 0; i < tickData.times.size(); i++) {
                volumeLabels.add(tickData.times.get(i));
            }
        }
        if (tickData.prices != null) {
            if (prices == null) {
                prices = new ArrayList();
                visiblePrices = new ArrayList();
            }
            for (int i = 0; i < tickData.prices.size(); i++) {
                prices.add(Double.valueOf(Double.parseDouble(tickData.prices.get(i))));
            }
        }
        if (tickData.volumes != null) {
            if (volumes == null) {
                volumes = new ArrayList();
                visibleVolumes = new ArrayList();
            }
            for (int i = 0; i < tickData.volumes.size(); i++) {
                volumes.add(Long.valueOf(Long.parseLong(tickData.volumes.get(i))));
            }
        }
        // maxVolume is recomputed from the freshly loaded volumes.
        for (int m = 0; m < volumes.size(); m++) {
            if (maxVolume < volumes.get(m).longValue()) {
                maxVolume = volumes.get(m).longValue();
            }
        }
    }

    /**
     * Sets the tick view's text to white.
     */
    void applyTextColor(FinanceTickView view) {
        view.setTextColor(Color.WHITE);
    }

    /**
     * No-op here.
     */
    void updateProgress(int index, ProgressBar progressBar) {
    }

    /**
     * No-op here.
     */
    void updateRowView(int position, DratetoTextView convertView, int event) {
    }

    protected void bindPriceColor(STKItem stkItem, int position, DratetoTextView textView) {
        // Leaves the text view unchanged when no stock is given.
        if (stkItem == null) {
            return;

        }
        int bgColor = 0;
        int fgColor = 0;

        try {
            // position indexes the visible lists. Prices at or above the limit-up price take the
            // keyZ06 skin colour, unless the stock's limitUp text is "0".
            if (!visiblePrices.isEmpty() && visiblePrices.get(position).doubleValue() >= upperBound && !stkItem.limitUp.equals("0")) {
                bgColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
                fgColor = -6750208;
            } else if (!visiblePrices.isEmpty() && visiblePrices.get(position).doubleValue() <= lowerBound && !stkItem.limitDown.equals("0")) {
                bgColor = Color.WHITE;
                fgColor = -16738048;
            } else {
                if (visiblePriceLabels.isEmpty()) {
                    bgColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
                } else {
                    // Otherwise the colour comes from PriceFormatter.comparePriceColor, which
                    // compares the previous close with the row's price label.
                    bgColor = PriceFormatter.comparePriceColor(stkItem.yClose, visiblePriceLabels.get(position));
                }
                fgColor = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            fgColor = 0;
            bgColor = 0;
        }
        // The chosen bgColor becomes the text colour, and the background is cleared to
        // transparent.
        textView.setTextColor(bgColor);
        if (fgColor != -999) {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    protected void sortAndRefresh() {
        // Without the price or volume lists there is nothing to sort.
        if (prices == null || volumes == null) {
            return;
        }
        // The full lists are sorted first, so that applyFilterAndSort finds the deal row and its
        // neighbours in the chosen order. Sorting uses the same strict bubble sort as the visible
        // rows.
        if (sortMode == 0 || sortMode == 1) {
            for (int i = 0; i < prices.size() - 1; i++) {
                for (int j = 0; j < prices.size() - i - 1; j++) {
                    if (sortMode == 0) {
                        if (prices.get(j + 1).doubleValue() > prices.get(j).doubleValue()) {
                            swapRows(j);
                        }
                    } else if (sortMode == 1 && prices.get(j + 1).doubleValue() < prices.get(j).doubleValue()) {
                        swapRows(j);
                    }
                }
            }
        } else {
            for (int k = 0; k < volumes.size() - 1; k++) {
                for (int l = 0; l < volumes.size() - k - 1; l++) {
                    if (sortMode == 2) {
                        if (volumes.get(l + 1).longValue() > volumes.get(l).longValue()) {
                            swapRows(l);
                        }
                    } else if (sortMode == 3 && volumes.get(l + 1).longValue() < volumes.get(l).longValue()) {
                        swapRows(l);
                    }
                }
            }
        }
        applyFilterAndSort();
    }

    protected void swapRows(int i) {
        // Swaps rows i and i+1 in all four full lists together, keeping the parallel lists
        // aligned.
        String label = priceLabels.get(i + 1);
        priceLabels.set(i + 1, priceLabels.get(i));
        priceLabels.set(i, label);
        String volLabel = volumeLabels.get(i + 1);
        volumeLabels.set(i + 1, volumeLabels.get(i));
        volumeLabels.set(i, volLabel);
        double price = prices.get(i + 1).doubleValue();
        prices.set(i + 1, prices.get(i));
        prices.set(i, price);
        long volume = volumes.get(i + 1).longValue();
        volumes.set(i + 1, volumes.get(i));
        volumes.set(i, volume);
    }

    protected void swapVisibleRows(int i) {
        // The same adjacent swap applied to the four visible lists.
        String label = visiblePriceLabels.get(i + 1);
        visiblePriceLabels.set(i + 1, visiblePriceLabels.get(i));
        visiblePriceLabels.set(i, label);
        String volLabel = visibleVolumeLabels.get(i + 1);
        visibleVolumeLabels.set(i + 1, visibleVolumeLabels.get(i));
        visibleVolumeLabels.set(i, volLabel);
        double price = visiblePrices.get(i + 1).doubleValue();
        visiblePrices.set(i + 1, visiblePrices.get(i));
        visiblePrices.set(i, price);
        long volume = visibleVolumes.get(i + 1).longValue();
        visibleVolumes.set(i + 1, visibleVolumes.get(i));
        visibleVolumes.set(i, volume);
    }

    protected void toggleSort() {
        // sortMode itself is not changed here. Only the saved copy is synced and the sort type is
        // flipped, for example from "D" to "d".
        tmpSort = sortMode;
        sortType = sortTypeDesc.equals(sortType) ? sortTypeDescLower : sortTypeDesc;
        tmpSortType = sortType;
        // The rows are re-sorted with the current mode, and NotifyAdapterRunnable redraws the list
        // on the UI thread.
        sortAndRefresh();
        listAdapter.setStkItem(stock);
        activity.runOnUiThread(new NotifyAdapterRunnable(this));
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        // Only the stock reference changes. No data is reloaded until loadContent runs.
        stock = stkItem;
    }

    @Override
    public void onDismiss() {
        // Clears the request ids, the error flag, the sort state and previousVolume, so the next
        // parseStockFields seeds previousVolume again. Pending handler messages are also dropped.
        priceRequestId = -999;
        tickRequestId = -999;
        telegramRequestId = -999;
        hasError = false;
        resetSortState();
        previousVolume = 0L;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    public void onItemPairSelected(STKItem stkItem, STKItem stkItem2) {
        // Ignored while an error is shown or when the item carries no extra rows. The second item
        // is not used.
        if (!hasError && stkItem.extraRows != null) {
            dataUpdated = true;
            stock = stkItem;
            tickBuffer.rawRows = stkItem.extraRows;
            // Merges the new rows right away on the calling thread, then posts message 5
            // (msgRefresh).
            updateTickList();
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // In composite mode, with showMode 3 and the "Medium" flag set, this passes its
        // FunctionCode to the parent fragment's onActivityResult with request code 1 and result
        // code 0.
        if (composite && com.drateto.variable.object.AppState.showMode == 3 && config.getBoolean("Medium")) {
            Intent intent = new Intent();
            intent.putExtra("FunctionCode", config.getString("FunctionCode"));
            getParentFragment().onActivityResult(1, 0, intent);
        }
    }

    @Override
    protected void onResponse(StatusEvent statusEvent) {
        // A state of 0 from the suffixed server name reloads the content. From the unsuffixed
        // name, stand-alone mode subscribes this stock code instead. Any other state posts message
        // 0.
        if (statusEvent.state == 0) {
            PublishTelegram publish = PublishTelegram.getInstance();
            if (statusEvent.serverName.equals(publish.getSuffixMarketCode(stock.code, true))) {
                refresh();
            } else if (statusEvent.serverName.equals(publish.getSuffixMarketCode(stock.code, false)) && !composite) {
                publish.subscribe(publish.getSuffixMarketCode(stock.code, false), stock.code);
            }
        } else {
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }
}
