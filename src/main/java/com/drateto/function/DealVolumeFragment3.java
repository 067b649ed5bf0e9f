/*
 * Builds and shows a per-price table of traded volume for one stock, kept in priceLevels and shown
 * through a MinutePriceAdapter2 on a ListView. Deal or quote queries go out through
 * PublishTelegram with callback objects. Live updates arrive through onNotify or
 * onItemPairSelected and are merged in by mergeTickData, while loadTickItems rebuilds the table
 * from tickData. Every screen change is requested as a numbered message on uiHandler, so the views
 * are touched from one place. lastVolume, hasError and dataLoaded are shared between the request,
 * push and merge paths. Views must exist before showStatus, and initHeaderViews must run before
 * updateHeader or bindStockViews.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.QuoteRecord;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TickData;
import com.drateto.variable.object.TickItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceTickView;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

/**
 * Registers itself as an ObserverListener, so onNotify receives the WINDOW_CHANGE and WINDOW_TOUCH
 * events it subscribes to in composite mode, as well as STOCK_PUSH notifications.
 */
public class DealVolumeFragment3 extends BaseFragment implements ObserverListener {

    int columnWidth;
    /**
     * Label passed to ConfigLoader.addLayoutListener, and only when layout debugging is enabled
     * for the activity.
     */
    protected final String tagName = "BaseMinutePrice";
    protected final boolean enabled = false;
    /**
     * The mode constants are the what codes of messages sent to uiHandler. modeDefault follows a
     * failed or impossible request, and modeRefresh is sent before a request. modeFive follows an
     * accepted push, modeSix carries a window touch, modeSeven follows a merge, and modeTen
     * follows a change of stock.
     */
    protected final int modeDefault = 0;
    protected final int modeRefresh = 1;
    protected final int modeFour = 4;
    protected final int modeFive = 5;
    protected final int modeSix = 6;
    protected final int modeSeven = 7;
    protected final int modeEight = 8;
    protected final int modeNine = 9;
    protected final int modeTen = 10;
    /**
     * Size in dp, scaled by DimensionTextUtility.scaleDp before it sizes the text in the error
     * layout.
     */
    final int textSizeDefault = 16;
    /**
     * In sortList, sortMode 2 or 3 sorts by volume, 0 or 1 sorts by price, and any other value
     * leaves the order as it is.
     */
    protected final int sortPriceDesc = 0;
    protected final int sortPriceAsc = 1;
    protected final int sortVolDesc = 2;
    protected final int sortVolAsc = 3;
    protected int sortMode = 0;
    /**
     * toggleSort flips currentSortType between "D" and "d". The non-rdx deal query sends it as it
     * is, while the rdx query maps "d" to "p" and anything else to "P".
     */
    protected final String dealTypeUpper = "D";
    protected final String dealTypeLower = "d";
    protected final String volTypeUpper = "V";
    protected final String volTypeLower = "v";
    protected final String priceTypeUpper = "P";
    protected final String priceTypeLower = "p";

    protected View rootView;
    protected RelativeLayout mainLayout;

    protected LinearLayout headerLayout;

    STKItem stockItem;
    TickData tickData;
    protected TickData newTickData;
    protected STKItem cachedItem;
    protected LinearLayout firstViewLayout;

    protected RelativeLayout progressLayout;
    protected RelativeLayout errorLayout;
    protected ListView listView;
    protected MinutePriceAdapter2 adapter;
    protected int scrollPos;
    protected int scrollTop;
    /**
     * Filled by parsePrices, which stores 0 for a missing or unparsable field, and by
     * onItemSelected, which keeps the old value for a null field. dayHigh receives yClose.
     */
    protected double openPrice;
    protected double highPrice;
    protected double lowPrice;
    /**
     * Set only by onItemSelected from stockItem.deal. findPriceIndex compares every level's price
     * against it.
     */
    protected double referencePrice;
    protected double dayHigh;
    /**
     * Thresholds used by setPriceColor. A level at or above upLimit, or at or below downLimit,
     * gets the limit text colour.
     */
    protected double upLimit;
    protected double downLimit;

    protected ActionDialog detailView;

    /**
     * Assigned only on the classic path, where showMode is 0 and newStockDetail is false.
     * sortFlags is given the same length.
     */
    protected String[] columnTitles;
    protected int[] sortFlags;
    protected int sortIndex;

    protected TextView stockIdView;
    protected View stockInfoView;
    protected View timeUnderline;
    protected View dealUnderline;
    protected View updnUnderline;
    protected DratetoTextView timeView;
    protected DratetoTextView dealView;
    protected DratetoTextView updnView;

    String[] sortLabels;
    int pendingCount;
    /**
     * Raw tick rows, newest first. onItemPairSelected prepends new rows, and calcTotalVolume cuts
     * the list back once it grows past 100 rows.
     */
    ArrayList<String[]> tickRows = new ArrayList<>();
    /**
     * One QuoteRecord per traded price. code holds the formatted price and name the volume as
     * text, while price and volume are the numeric values that sortList compares.
     */
    ArrayList<QuoteRecord> priceLevels = new ArrayList<>();
    /**
     * -1 means no level has been seen yet. loadTickItems resets it to -1, and mergeTickData only
     * raises it.
     */
    long maxVolume = -1;
    /**
     * Holds lastVolume from just before a STOCK_PUSH. parsePrices fills it only while it is 0, and
     * onDismiss sets it back to 0 so the next parse fills it again.
     */
    long prevVolume = 0;
    String currentSortType = dealTypeUpper;
    /**
     * Set true by onNotify and onItemPairSelected each time they accept a push.
     */
    protected boolean pendingPush = false;
    /**
     * Total volume at the last update. Rows whose column 4 is not above it count as already
     * merged, both in mergeTickData and in onItemPairSelected.
     */
    long lastVolume;
    /**
     * All three ids start at -999 and onDismiss sets them back to it. After a send, a negative id
     * means the query failed, and getResString turns that id into the toast text.
     */
    protected int dealTaskId = -999;
    protected int tickTaskId = -999;
    protected int minuteTaskId = -999;
    /**
     * Both are taken from stockItem.startDay. calcTotalVolume then overwrites lastPrice with a
     * summed volume whenever tickRows has rows.
     */
    String lastPriceText;
    double lastPrice;

    String tmpSortType;
    protected final int titleTextSize = 16;
    /**
     * Set by showStatus and cleared only by onDismiss. While it is true, both push paths ignore
     * incoming data.
     */
    protected boolean hasError = false;
    /**
     * refresh clears it. onItemPairSelected merges pushed rows into the table only while it is
     * true.
     */
    boolean dataLoaded = false;
    protected final int labelTextSize = 16;

    /**
     * Height in pixels of the three header underlines built in initHeaderViews.
     */
    private int underlineHeight = 5;
    private final int underlineColor = -56321;
    /**
     * Rows per page used by findPriceIndex, which centres on pageSize / 2, that is 50.
     */
    int pageSize = 100;
    /**
     * Push listener that onDestroyView removes from NetworkManager.
     */
    protected DataListener netListener = new DealVolumeNetworkListener(this);
    /**
     * The rdx (HTTP) deal query answers through dealCallback and the telegram deal query through
     * dealPageCallback. The tick queries are paired the same way through tickCallback and
     * tickPageCallback.
     */
    private ResponseHandler dealCallback = new DealRdxCallback(this);
    private ResponseHandler dealPageCallback = new DealQueryCallback(this);
    private ResponseHandler tickCallback = new TickRdxCallback(this);
    private ResponseHandler tickPageCallback = new TickPageCallback(this);
    /**
     * All view changes are requested as messages here. Clearing this handler in onDestroyView and
     * onDismiss drops any update still pending for views that are gone or reset.
     */
    protected Handler uiHandler = new Handler(new DealVolumeHandlerCallback(this));

    public DealVolumeFragment3() {
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        return super.onKey(keyCode, event);
    }

    /**
     * Restores the stock and the sort and scroll state, either fresh or from saved state, then
     * loads the property files and the sort labels.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // In composite mode the stock comes from the top bundle of the back stack rather than
            // from config.
            if (composite) {
                stockItem = (STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
            } else {
                stockItem = config.getParcelable("stkItem");
            }
            sortIndex = 0;
            tmpSortType = dealTypeUpper;
            scrollPos = 0;
            scrollTop = 0;
            newStockDetail = config.getBoolean("NewStockDetail");
        } else {
            stockItem = savedInstanceState.getParcelable("stkItem");
            sortIndex = savedInstanceState.getInt("tmpSort");
            tmpSortType = savedInstanceState.getString("tmpSortType");
            scrollPos = savedInstanceState.getInt("scrollPos");
            scrollTop = savedInstanceState.getInt("scrollTop");
        }
        // Read again after both branches, so a restored instance also picks up the current
        // NewStockDetail flag.
        newStockDetail = config.getBoolean("NewStockDetail");
        // The working sort fields mirror the saved ones. toggleSort writes the new values back
        // into sortIndex and tmpSortType so they are saved again.
        this.sortMode = sortIndex;
        this.currentSortType = tmpSortType;
        // Fresh TickData for every creation. onNotify and onItemPairSelected write pushed rows
        // into newTickData.rawRows.
        tickData = new TickData();
        newTickData = new TickData();
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // Four sort labels, each with a built-in fallback for when the message properties lack the
        // key.
        sortLabels = new String[]{props.getProperty("DEAL_VOL_PRICE_H_L", "價 大->小"), props.getProperty("DEAL_VOL_PRICE_L_H", "價 小->大"), props.getProperty("DEAL_VOL_VOL_H_L", "量 大->小"), props.getProperty("DEAL_VOL_VOL_L_H", "量 小->大")};

        // One twentieth of the screen height. For example, a height of 1920 px gives 96.
        columnWidth = (int) (DimensionTextUtility.getScreenHeight(activity) / 20f);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds the list, the adapter and the gesture handling. The classic layout also gets column
     * titles and the header row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // Only a non-composite fragment runs the base onCreateView, through initView, which also
        // sets needRefresh.
        if (!composite) {
            initView(inflater, container, savedInstanceState);
        }
        // Window events are subscribed only in composite mode and only when showMode is not 3.
        // onDestroyView unsubscribes in composite mode.
        if (composite && com.drateto.variable.object.AppState.showMode != 3) {
            AppState.ObserverBus.register(this, EnumSet.ObserverType.WINDOW_CHANGE);
            AppState.ObserverBus.register(this, EnumSet.ObserverType.WINDOW_TOUCH);
        }

        rootView = inflater.inflate(LayoutIds.fragment_deal_vol, container, false);
        if (ConfigLoader.isLayoutDebugEnabled(activity)) {
            ConfigLoader.addLayoutListener(tagName, rootView);
        }
        mainLayout = rootView.findViewById(ViewIds.minute_price_main);

        setupLayout();

        progressLayout = rootView.findViewById(ViewIds.minute_price_progress);
        errorLayout = rootView.findViewById(ViewIds.minute_price_error);

        // Classic layout: four column titles, the middle two blank, with one sort flag per title.
        if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
            // classic
            columnTitles = new String[]{props.getProperty("CLASSIC_DEAL_VOL_PRICE", "成價"), " ", " ", props.getProperty("CLASSIC_DEAL_VOL_VOL", "成量")};
            sortFlags = new int[columnTitles.length];
        }
        listView = rootView.findViewById(ViewIds.minute_price_listview);

        listView.requestFocus();
        listView.setClipChildren(false);
        listView.setDividerHeight(0);

        // The adapter receives the priceLevels list itself, the same object that the merge, load
        // and sort methods modify.
        adapter = new MinutePriceAdapter2(this, activity);
        adapter.setStockItem(stockItem);
        adapter.setItems(priceLevels);
        listView.setAdapter(adapter);
        // Restores the saved scroll position. A first creation uses 0 and 0.
        listView.setSelectionFromTop(scrollPos, scrollTop);

        ListScrollListener5 listScrollListener = new ListScrollListener5(this);
        listView.setOnScrollListener(listScrollListener);
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(DrawableRes.null_list_selector);

        GestureDetector gesture = ((new GestureDetector(activity, new MinutePriceGestureListener2(this))));
        // Touch gestures are wired to the list only outside the classic layout.
        if (com.drateto.variable.object.AppState.showMode != 0 || newStockDetail) {
            listView.setOnTouchListener(new GestureTouchListener9(this, gesture));
        }

        listView.setSelectionFromTop(scrollPos, scrollTop);

        // The header views must exist before refresh or onResume calls updateHeader or
        // bindStockViews.
        if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
            buildColumnHeaders();
            initHeaderViews();
            updateStockName();
        }
        // With newStockDetail the list cannot take focus, so the list never takes key focus in
        // this mode.
        if (newStockDetail) {
            listView.setFocusable(false);
            listView.setFocusableInTouchMode(false);
        }
        return rootView;
    }

    void setupLayout() {
    }

    /**
     * Undoes the registrations made in onCreateView and drops queued handler messages, so none of
     * them reaches views that have been destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (composite) {
            AppState.ObserverBus.unregister(this, EnumSet.ObserverType.WINDOW_CHANGE);
            AppState.ObserverBus.unregister(this, EnumSet.ObserverType.WINDOW_TOUCH);
        }
        NetworkManager.getInstance().removePushListener(netListener);

        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the same keys that onCreate reads back: tmpSort, tmpSortType, scrollPos, scrollTop and
     * stkItem.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tmpSort", sortIndex);
        outState.putString("tmpSortType", tmpSortType);
        outState.putInt("scrollPos", scrollPos);
        outState.putInt("scrollTop", scrollTop);
        outState.putParcelable("stkItem", stockItem);
    }

    /**
     * Reloads only when the fragment is non-composite, in classic mode, or when config asks for a
     * reload, and never when newStockDetail is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!composite || com.drateto.variable.object.AppState.showMode == 0 || config.getBoolean("Reload")) {
            if (!newStockDetail) {
                // The Reload flag is cleared before loading, so the next resume does not reload
                // again unless someone sets the flag again.
                if (config.containsKey("Reload")) {
                    config.putBoolean("Reload", false);
                }
                if (stockItem != null) {
                    try {
                        // Any failure while rebuilding the header views is only printed.
                        initHeaderViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Data is requested only when the stock's server connection is up and the mode is
                // not classic. In classic mode the parent is told through onActivityResult
                // instead.
                if (stockItem != null && NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().getSuffixMarketCode(stockItem.code, true))) {
                    if (com.drateto.variable.object.AppState.showMode != 0) {
                        requestData();
                    }
                }

            }
        }
        // Classic composite instances without newStockDetail report code 105 to the parent on
        // every resume.
        if (com.drateto.variable.object.AppState.showMode == 0 && composite && !newStockDetail) {
            getParentFragment().onActivityResult(105, 0, null);
        }
    }

    /**
     * Checks run in this order. A set category2 shows the "ERROR" status. Type "ZZ" or market type
     * "05" shows the unsupported status. Otherwise a non-composite fragment requests the quote,
     * and a composite one requests deals. For market type "05" the parent's host clears
     * whenever showMode is 0, even with newStockDetail.
     */
    protected void requestData() {
        if (stockItem != null) {
            if (stockItem.category2 != null) {
                showStatus("ERROR");
                if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
                    ((BaseFragment) getParentFragment()).host.clearData();
                }
            } else if (stockItem.type != null && stockItem.type.equals("ZZ")) {
                if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
                    ((BaseFragment) getParentFragment()).host.clearData();
                }
                showStatus("05");
            } else if (stockItem.marketType != null && stockItem.marketType.equals("05")) {
                if (stockItem.marketType.equals("05")) {
                    if (com.drateto.variable.object.AppState.showMode == 0) {
                        ((BaseFragment) getParentFragment()).host.clearData();
                    }
                    showStatus("05");
                }
            } else {
                // modeRefresh is queued before the query goes out, so the handler sees it before
                // the answer.
                if (!composite) {
                    Message message = new Message();
                    message.what = modeRefresh;
                    uiHandler.sendMessage(message);
                    requestQuote();
                } else {
                    // With newStockDetail, a product whose menu codes lack "100030" gets the
                    // not-supported status instead of a query.
                    if (newStockDetail && !isSpecialProduct()) {
                        showStatus(null);
                    } else {
                        // parsePrices runs first, so lastVolume matches the current stock before
                        // deal rows and later pushes are compared against it.
                        parsePrices();
                        requestDeal();
                    }
                }
            }
        }
    }

    /**
     * Sends a stock query to the stock's server. The reply goes to StockItemQueryCallback2.
     */
    protected void requestQuote() {
        PublishTelegram telegram = PublishTelegram.getInstance();
        minuteTaskId = telegram.query(telegram.getSuffixMarketCode(stockItem.code, true), TelegramRequestBuilder.getInstance().buildStockQuery(stockItem.code), new StockItemQueryCallback2(this));

        // a negative id means the query could not be sent
        if (minuteTaskId < 0) {
            // The failure is shown twice: as a toast with the message for the error id, and as a
            // modeDefault message.
            ToastUtility.showToast(activity, getResString(minuteTaskId));
            Message message = new Message();
            message.what = modeDefault;
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Sends the deal query by HTTP when rdx is in use, otherwise by telegram. A missing code or
     * market type, or a failed send, ends in modeDefault.
     */
    protected void requestDeal() {
        // In classic mode without newStockDetail no modeRefresh is sent before the deal query.
        if (com.drateto.variable.object.AppState.showMode != 0 || newStockDetail) {
            Message message = new Message();
            message.what = modeRefresh;
            uiHandler.sendMessage(message);
        }
        if (stockItem != null) {
            if (stockItem.code != null && stockItem.marketType != null) {
                if (com.drateto.variable.object.AppState.isUseRdx()) {
                    // Example: a currentSortType of "d" sends "p", while "D" or any other value
                    // sends "P".
                    String sortType = dealTypeLower.equals(currentSortType) ? priceTypeLower : priceTypeUpper;
                    dealTaskId = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().buildDealHttpQuery(stockItem.code, sortType), dealCallback);
                } else {
                    PublishTelegram telegram = PublishTelegram.getInstance();
                    dealTaskId = telegram.query(telegram.getSuffixMarketCode(stockItem.code, true), TelegramRequestBuilder.getInstance().buildDealQuery(stockItem.code, stockItem.marketType, currentSortType), dealPageCallback);
                }
                if (dealTaskId < 0) {
                    ToastUtility.showToast(activity, getResString(dealTaskId));
                    Message message = new Message();
                    message.what = modeDefault;
                    uiHandler.sendMessage(message);
                }
            } else {
                Message message = new Message();
                message.what = modeDefault;
                uiHandler.sendMessage(message);
            }
        } else {
            showStatus(null);
            if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
                ((BaseFragment) getParentFragment()).host.clearData();
            }
        }
    }


    /**
     * Requests the first batch of ticks. The HTTP builder takes 100 and then 0, and the telegram
     * builder takes 0 and then 100. A negative task id shows a toast and sends modeDefault.
     */
    final void requestTicks() {
        if (com.drateto.variable.object.AppState.isUseRdx()) {
            tickTaskId = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().buildTickHttpQuery(stockItem.code, 100, 0), tickCallback);
        } else {
            PublishTelegram telegram = PublishTelegram.getInstance();
            tickTaskId = telegram.query(telegram.getSuffixMarketCode(stockItem.code, true), TelegramRequestBuilder.getInstance().buildTickQuery("GETTICK", stockItem.marketType, stockItem.code, 0, 100), tickPageCallback);
        }
        // a negative id means the query could not be sent
        if (tickTaskId < 0) {
            ToastUtility.showToast(activity, getResString(tickTaskId));
            Message message = new Message();
            message.what = modeDefault;
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Merges the rows in newTickData.rawRows into priceLevels. A row's volume is added to the
     * level with the same price, and an unmatched price becomes a new level through addRow. The
     * merge then refreshes lastVolume and maxVolume and queues modeSeven.
     */
    protected void mergeTickData() {
        if (newTickData != null && newTickData.rawRows != null) {
            // count the leading rows that are newer than the last known total volume
            int tmpList = 0;
            for (int j = 0; j < newTickData.rawRows.size(); j++) {
                if (j < newTickData.rawRows.size()) {
                    // Rows with four or fewer columns count as new without being parsed. Example:
                    // with lastVolume 1000 and column 4 values 1050, 1020 and 1000, two rows count
                    // and the scan stops at the third.
                    if (newTickData.rawRows.get(j).length <= 4 || Long.parseLong(newTickData.rawRows.get(j)[4]) > lastVolume) {
                        tmpList = tmpList + 1;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }

            if (tmpList > 0) {
                PriceFormatter.formatPrice(stockItem.marketType, stockItem.deal);
                double totalVolumeOfTickData = 0;

                // Each entry holds the formatted price, from column 3, and the row's volume text,
                // from column 6.
                String[][] p = new String[tmpList][2];
                for (int i = 0; i < tmpList; i++) {
                    if (i <= newTickData.rawRows.size() - 1) {
                        p[i] = new String[]{
                                PriceFormatter.formatPrice(stockItem.marketType, newTickData.rawRows.get(i)[3]),
                                newTickData.rawRows.get(i)[6]
                        };

                        // A volume of "NO" ends the merge at once. lastVolume, maxVolume and the
                        // modeSeven message are then all left untouched.
                        if (p[i][1].equals("NO"))
                            return;

                        totalVolumeOfTickData += Double.parseDouble(p[i][1]);
                    }
                }

                // For market type "06" the volume is multiplied by bondCoupon, or by 1000 when
                // bondCoupon is null, and then truncated to int. Example: "1.5" with no coupon
                // gives 1500.
                lastVolume = stockItem.marketType.equals("06") ? (int) (Double.parseDouble(stockItem.volume) * (stockItem.bondCoupon == null ? 1000 : Integer.parseInt(stockItem.bondCoupon))) : Integer.parseInt(stockItem.volume);
                lastPriceText = stockItem.startDay;
                if (priceLevels == null) {
                    priceLevels = new ArrayList<QuoteRecord>();
                    QuoteRecord q = new QuoteRecord();
                    q.code = PriceFormatter.formatPrice(stockItem.marketType, p[0][0]);
                    q.name = p[0][1];
                    q.price = Double.parseDouble(p[0][0]);
                    q.volume = Long.parseLong(p[0][1]);
                    priceLevels.add(q);

                    for (int i = 1, y = p.length; i < y; i++) {
                        int len = priceLevels.size();
                        for (int j = 0; j < len; j++) {
                            if (p[i][0] != null) {
                                if (Double.parseDouble(p[i][0]) == Double.parseDouble(priceLevels.get(j).code)) {
                                    long volume_tick = stockItem.marketType.equals("06") ? (int) (Double.parseDouble(p[i][1]) * (stockItem.bondCoupon == null ? 1000 : Integer.parseInt(stockItem.bondCoupon))) : Integer.parseInt(p[i][1]);
                                    priceLevels.get(j).volume = volume_tick + priceLevels.get(j).volume;
                                    priceLevels.get(j).name = Long.toString(priceLevels.get(j).volume);
                                    p[i][0] = "NO";
                                    break;
                                }
                            }
                        }
                        addRow(p, i);
                    }

                } else {

                    // Matching compares the parsed price with the stored price by exact double
                    // equality. Example: "10.50" matches a stored level price of 10.5.
                    for (int i = 0, y = p.length; i < y; i++) {
                        int len = priceLevels.size();
                        for (int j = 0; j < len; j++) {
                            // The first match adds to that level, updates its text and marks the
                            // row as consumed with "NO", so addRow skips it.
                            if (Double.parseDouble(p[i][0]) == priceLevels.get(j).price) {
                                long volume_tick = 0;
                                if (stockItem.marketType.equals("06")) {
                                    volume_tick = (int) (Double.parseDouble(p[i][1]) * (stockItem.bondCoupon == null ? 1000 : Integer.parseInt(stockItem.bondCoupon)));
                                } else {
                                    volume_tick = Integer.parseInt(p[i][1]);
                                }
                                if (j <= priceLevels.size() - 1) {
                                    priceLevels.get(j).volume = volume_tick + priceLevels.get(j).volume;
                                    priceLevels.get(j).name = Long.toString(priceLevels.get(j).volume);
                                } else {
                                    QuoteRecord temp_quoteRecord = new QuoteRecord();
                                    temp_quoteRecord.volume = volume_tick + priceLevels.get(j).volume;
                                    temp_quoteRecord.name = Long.toString(temp_quoteRecord.volume);
                                    priceLevels.add(temp_quoteRecord);
                                }
                                p[i][0] = "NO";
                                break;
                            }
                        }
                        addRow(p, i);
                    }
                }
                // Only raises maxVolume, so a previous maximum survives even if the levels shrink.
                for (int i = 0; i < priceLevels.size(); i++) {
                    if (maxVolume < priceLevels.get(i).volume) {
                        maxVolume = priceLevels.get(i).volume;
                    }
                }
            }

            // A pending modeTen is withdrawn before modeSeven is queued.
            if (uiHandler.hasMessages(modeTen)) {
                uiHandler.removeMessages(modeTen);
            }
            uiHandler.sendEmptyMessage(modeSeven);
        }
    }

    /**
     * Sorts on the calling thread, then posts the adapter refresh to the UI thread. It does
     * nothing until the list and the adapter both exist.
     */
    protected void sortAndRefresh() {
        if (listView != null) {
            if (adapter != null) {
                if (adapter != null) {
                    sortList();
                    activity.runOnUiThread(new AdapterRefreshRunnable(this));
                }
            }
        }
    }

    /**
     * Appends a new level for the row at index i unless that row was consumed ("NO") or has no
     * price.
     */
    protected void addRow(String[][] p, int i) {

        if (p[i][0] != null && !p[i][0].equals("NO")) {
            String volumeText;
            // Market type "06" multiplies by 1000 and truncates to int, ignoring bondCoupon.
            // Example: "2.25" gives 2250.
            if (stockItem.marketType.equals("06")) {
                volumeText = String.valueOf((int) (Double.parseDouble(p[i][1]) * 1000.0));
            } else {
                volumeText = String.valueOf(Long.parseLong(p[i][1]));
            }
            QuoteRecord temp_quoteRecord = new QuoteRecord();
            temp_quoteRecord.code = PriceFormatter.formatPrice(stockItem.marketType, p[i][0]);
            // name holds the volume abbreviated by PriceFormatter for display, while volume keeps
            // the full number.
            temp_quoteRecord.name = PriceFormatter.abbreviateAmount(activity, stockItem.marketType, volumeText);
            temp_quoteRecord.price = Double.parseDouble(p[i][0]);
            temp_quoteRecord.volume = Long.parseLong(volumeText);
            priceLevels.add(temp_quoteRecord);
        }

    }

    /**
     * Replaces the list with the error layout and fills its first child, which must be a TextView,
     * with a message chosen from marketCode.
     */
    final void showStatus(String marketCode) {
        // Once set, hasError blocks both push paths until onDismiss.
        hasError = true;
        mainLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        // Text errors are caught and only printed, so the layout switch above still holds.
        try {
            TextView textView = (TextView) errorLayout.getChildAt(0);
            if (marketCode == null) {
                if (newStockDetail) {
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty("STOCK_DETAIL_NOT_SUPPORT"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
                } else {
                    DimensionTextUtility.setFittedTextColor(textView, marketCode + props.getProperty("DEAL_VOL_EXTRA_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
                }
            } else if (marketCode.equals("ERROR")) {
                DimensionTextUtility.setFittedTextColor(textView, stockItem.category2 + props.getProperty("DEAL_VOL_EXTRA_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
            } else if (marketCode.equals("05")) {
                if (newStockDetail) {
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty("FUNCTION_NOT_SUPPORT_2"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 16), 0xffffffff);
                } else {
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty("DEAL_VOL_NO_SUPPORT_PRODUCT_FUNCTION", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
                }
            } else if (marketCode.equals("11") || marketCode.equals("12") || marketCode.equals("13")) {
                if (newStockDetail) {
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty("FUNCTION_NOT_SUPPORT_2"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
                } else {
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty("DEAL_VOL_NO_SUPPORT_PRODUCT_FUNCTION", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
                }
            } else if (marketCode.equals("HANDLER_CALLBACK_TIMEOUT")) {
                DimensionTextUtility.setFittedTextColor(textView, props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
            } else if (marketCode.equals("QUERY_DEAL_NO_DATA")) {

                // A product whose menu codes include "100054" gets the no-data text. Any other
                // product gets a not-supported text.
                if (ConfigLoader.hasMenuCode(activity, stockItem.type, stockItem.marketType, "100054")) {
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty("DEAL_VOL_NO_DATA", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
                } else if (newStockDetail) {
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty("FUNCTION_NOT_SUPPORT_2"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 16), 0xffffffff);
                } else {
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty("DEAL_VOL_NO_SUPPORT_PRODUCT_FUNCTION", ""), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
                }

            } else if (marketCode.equals("HANDLER_CALLBACK_PETER_CODE_ERROR")) {
                DimensionTextUtility.setFittedTextColor(textView, marketCode + "\n" + props.getProperty("DEAL_VOL_EXTRA_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
            } else if (newStockDetail) {
                DimensionTextUtility.setFittedTextColor(textView, marketCode, (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
            } else {
                DimensionTextUtility.setFittedTextColor(textView, marketCode + props.getProperty("DEAL_VOL_EXTRA_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSizeDefault), 0xffffffff);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With newStockDetail the error area turns black and the parent, when there is one,
        // receives code 102 with RESULT_OK.
        if (newStockDetail) {
            errorLayout.setBackgroundColor(0xFF000000);
            BaseFragment bf = (BaseFragment) getParentFragment();
            if (bf != null) {
                bf.onActivityResult(102, Activity.RESULT_OK, null);
            }

        }

    }

    /**
     * WINDOW_CHANGE is ignored. STOCK_PUSH and WINDOW_TOUCH are turned into handler messages.
     */
    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle bundle, Bundle subBundle) {
        if (type == EnumSet.ObserverType.WINDOW_CHANGE) {

        } else if (type == EnumSet.ObserverType.STOCK_PUSH) {
            // A push is taken only while no error is shown. The stock is read from
            // AppState.Preferences, and its extraRows become the raw rows to merge.
            if (!hasError) {
                pendingPush = true;
                stockItem = AppState.Preferences.getParcelable(ConfigKeys.KEY_STK_ITEM);
                newTickData.rawRows = stockItem.extraRows;

                // The previous total is kept in prevVolume before lastVolume takes the pushed
                // total. A non-numeric volume throws out of this method.
                prevVolume = lastVolume;
                lastVolume = Long.parseLong(stockItem.volume);

                uiHandler.sendEmptyMessage(modeFive);
            }
        } else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
            // The touch details from subBundle travel with the modeSix message.
            Message message = new Message();
            message.what = modeSix;
            message.setData(subBundle);
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Returns to sortMode 0, price descending, with sort type "D" and scrolling at the top.
     */
    protected void resetState() {
        sortIndex = 0;
        sortMode = 0;
        tmpSortType = dealTypeUpper;
        currentSortType = dealTypeUpper;
        scrollPos = 0;
        scrollTop = 0;
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Parses each price field on its own, so one bad field only sets that field to 0. A null
     * string also lands in the catch.
     */
    protected void parsePrices() {
        if (stockItem != null) {
            try {
                openPrice = Double.parseDouble(stockItem.open);
            } catch (Exception e) {
                openPrice = 0;
            }
            try {
                highPrice = Double.parseDouble(stockItem.hi);
            } catch (Exception e) {
                highPrice = 0;
            }
            try {
                lowPrice = Double.parseDouble(stockItem.low);
            } catch (Exception e) {
                lowPrice = 0;
            }
            try {
                dayHigh = Double.parseDouble(stockItem.yClose);
            } catch (Exception e) {
                dayHigh = 0;
            }
            try {
                upLimit = Double.parseDouble(stockItem.limitUp);
            } catch (Exception e) {
                upLimit = 0;
            }
            try {
                downLimit = Double.parseDouble(stockItem.limitDown);
            } catch (Exception e) {
                downLimit = 0;
            }

            // Unlike the fields above, volume is parsed without a catch. Market type "06" is
            // scaled by 1000 and truncated, so "2.5" becomes 2500.
            if (stockItem != null && stockItem.volume != null) {
                if (stockItem.marketType.equals("06")) {
                    lastVolume = (int) (Double.parseDouble(stockItem.volume) * 1000);
                } else {
                    lastVolume = Integer.parseInt(stockItem.volume);
                }
            }

            // prevVolume is seeded only while it is 0, that is, on the first parse after creation
            // or onDismiss.
            if (prevVolume == 0)
                prevVolume = lastVolume;

            // startDay is parsed without a catch, so a non-numeric value throws.
            if (stockItem != null && stockItem.startDay != null) {
                lastPriceText = stockItem.startDay;
                lastPrice = Double.parseDouble(stockItem.startDay);
            }
        }
    }

    /**
     * Rebuilds priceLevels from tickData.items and recomputes maxVolume. Empty items leave the old
     * levels in place and maxVolume at -1.
     */
    protected void loadTickItems() {
        if (tickData != null) {

            maxVolume = -1;
            if (tickData.items.size() > 0) {
                if (priceLevels == null) {
                    priceLevels = new ArrayList<QuoteRecord>();
                } else {
                    priceLevels.clear();
                }

                for (int tickItems_ind = 0, tickItems_size = tickData.items.size(); tickItems_ind < tickItems_size; tickItems_ind++) {
                    QuoteRecord temp_quoteRecord = new QuoteRecord();
                    TickItem _Item = tickData.items.get(tickItems_ind);
                    temp_quoteRecord.code = _Item.code;
                    temp_quoteRecord.name = _Item.name;
                    temp_quoteRecord.price = Double.parseDouble(_Item.price);
                    // The volume is parsed as a float and truncated. Example: "12.7" gives 12.
                    temp_quoteRecord.volume = (long) Float.parseFloat(_Item.volume);
                    priceLevels.add(temp_quoteRecord);
                }
                for (int i = 0; i < priceLevels.size(); i++) {
                    if (maxVolume < priceLevels.get(i).volume) {
                        maxVolume = priceLevels.get(i).volume;
                    }
                }
            }
        }
    }

    /**
     * Does nothing in this class, although the classic path of onCreateView calls it.
     */
    void buildColumnHeaders() {
    }

    void setTextWhite(FinanceTickView temp) {
        temp.setTextColor(0xFFFFFFFF);
    }

    void showProgress(int color, ProgressBar bar) {
    }

    void bindPriceView(QuoteRecord item, DratetoTextView priceView, int colId) {
    }

    /**
     * Sets the price colour of one row. Prices at the limits use the skin's limit colour, and
     * other prices are compared with yClose.
     */
    protected void setPriceColor(STKItem mStockItem, QuoteRecord quoteRecord, DratetoTextView priceView) {
        if (mStockItem != null) {
            int textColor;
            int backgroundColor;
            try {
                // A limit counts only when its string is present and not "0", so a stock without
                // limits never gets the limit colour.
                if (quoteRecord.price >= upLimit && mStockItem.limitUp != null && !mStockItem.limitUp.equals("0")) {
                    textColor = SkinUtility.getSkinColor(ThemeKeys.LIMIT_TEXT_COLOR);
                    backgroundColor = -6750208;
                } else if (quoteRecord.price <= downLimit && mStockItem.limitDown != null && !mStockItem.limitDown.equals("0")) {
                    textColor = SkinUtility.getSkinColor(ThemeKeys.LIMIT_TEXT_COLOR);
                    backgroundColor = -16738048;
                } else {
                    textColor = PriceFormatter.comparePriceColor(mStockItem.yClose, quoteRecord.code);
                    backgroundColor = 0;
                }

            } catch (Exception e) {
                // On any failure the text colour becomes 0, which Android treats as fully
                // transparent.
                e.printStackTrace();
                backgroundColor = 0;
                textColor = 0;
            }
            priceView.setTextColor(textColor);
            if (backgroundColor != -999)
                priceView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // bubble sort by the current sort mode
    protected void sortList() {

        // Bubble sort, O(n²) swaps of adjacent levels. An empty list is left alone.
        if (priceLevels.size() != 0) {
            if (sortMode == sortVolDesc || sortMode == sortVolAsc) {
                for (int i = 0; i < priceLevels.size() - 1; i++) {
                    for (int j = 0; j < priceLevels.size() - i - 1; j++) {
                        if (sortMode == sortVolDesc) {
                            if (priceLevels.get(j + 1).volume > priceLevels.get(j).volume) {
                                swapRows(j);
                            }
                        } else if (sortMode == sortVolAsc) {
                            if (priceLevels.get(j + 1).volume < priceLevels.get(j).volume) {
                                swapRows(j);
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < priceLevels.size() - 1; i++) {
                    for (int j = 0; j < priceLevels.size() - i - 1; j++) {
                        if (sortMode == sortPriceDesc) {
                            if (priceLevels.get(j + 1).price > priceLevels.get(j).price) {
                                swapRows(j);
                            }
                        } else if (sortMode == sortPriceAsc) {
                            if (priceLevels.get(j + 1).price < priceLevels.get(j).price) {
                                swapRows(j);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Swaps the contents of the levels at i and i + 1 rather than the list entries. Only code,
     * name, price and volume move, and any other field of QuoteRecord stays at its index.
     */
    protected void swapRows(int i) {
        if (priceLevels.size() > 0) {

            String tempCode = priceLevels.get(i + 1).code;
            priceLevels.get(i + 1).code = priceLevels.get(i).code;
            priceLevels.get(i).code = tempCode;

            String tempName = priceLevels.get(i + 1).name;
            priceLevels.get(i + 1).name = priceLevels.get(i).name;
            priceLevels.get(i).name = tempName;

            double tempPrice = priceLevels.get(i + 1).price;
            priceLevels.get(i + 1).price = priceLevels.get(i).price;
            priceLevels.get(i).price = tempPrice;

            long tempVolume = priceLevels.get(i + 1).volume;
            priceLevels.get(i + 1).volume = priceLevels.get(i).volume;
            priceLevels.get(i).volume = tempVolume;
        }

    }

    /**
     * Flips the sort type between "D" and "d" and stores it for saving. It then re-sorts with the
     * current sortMode and posts a detail refresh to the UI thread.
     */
    protected void toggleSort() {
        sortIndex = sortMode;
        // Example: "D" becomes "d", and "d" or any other value becomes "D".
        currentSortType = dealTypeUpper.equals(currentSortType) ? dealTypeLower : dealTypeUpper;

        tmpSortType = currentSortType;
        sortList();
        activity.runOnUiThread(new StockDetailRefreshTask(this));
    }

    /**
     * Switches to a new stock and caches its prices. In classic mode, a different code or no
     * previous stock first clears the handler and queues modeTen.
     */
    @Override
    public void onItemSelected(STKItem stockItem) {
        if (com.drateto.variable.object.AppState.showMode == 0 && (this.stockItem == null || this.stockItem.code == null || (stockItem.code != null && !this.stockItem.code.equals(stockItem.code)))) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.sendEmptyMessage(modeTen);
        }
        this.stockItem = stockItem;
        if (stockItem != null) {
            // A stock with category2 set keeps the old prices. Null fields keep their old values,
            // and non-numeric fields throw NumberFormatException.
            if (stockItem.category2 == null) {

                if (stockItem.open != null) {
                    openPrice = Double.parseDouble(stockItem.open);
                }
                if (stockItem.hi != null) {
                    highPrice = Double.parseDouble(stockItem.hi);
                }
                if (stockItem.low != null) {
                    lowPrice = Double.parseDouble(stockItem.low);
                }
                if (stockItem.deal != null) {
                    referencePrice = Double.parseDouble(stockItem.deal);
                }
                if (stockItem.yClose != null) {
                    dayHigh = Double.parseDouble(stockItem.yClose);
                }
                if (stockItem.limitUp != null) {
                    upLimit = Double.parseDouble(stockItem.limitUp);
                }
                if (stockItem.limitDown != null) {
                    downLimit = Double.parseDouble(stockItem.limitDown);
                }
            }
        }
    }

    /**
     * Restores the state a fresh instance starts with: no task ids, no error, default sort and
     * scroll, and prevVolume 0. It also drops queued messages.
     */
    @Override
    public void onDismiss() {
        dealTaskId = -999;
        tickTaskId = -999;
        minuteTaskId = -999;
        hasError = false;
        resetState();
        prevVolume = 0;
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears dataLoaded, so pushes are not merged again until it is set once more, then
     * re-requests the data. The classic layout also rebuilds its header, which needs
     * initHeaderViews to have run.
     */
    @Override
    public void refresh() {
        dataLoaded = false;
        if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {

            updateStockName();
            clearStockViews();
            updateHeader();
            bindStockViews();
        }
        requestData();
    }

    /**
     * Points the three header values at the current stock and redraws them.
     */
    private void bindStockViews() {
        timeView.setSTKItem(stockItem);
        dealView.setSTKItem(stockItem);
        updnView.setSTKItem(stockItem);
        timeView.invalidate();
        dealView.invalidate();
        updnView.invalidate();
    }

    /**
     * Keeps only the pushed rows whose column 4 exceeds lastVolume. A row that is too short or
     * non-numeric is dropped.
     */
    @Override
    public void onItemPairSelected(STKItem item, STKItem priorItem) {

        if (!hasError && item.extraRows != null) {

            pendingPush = true;
            ArrayList<String[]> newItem = new ArrayList<>();

            if (!item.extraRows.isEmpty()) {
                for (int i = 0; i < item.extraRows.size(); i++) {
                    try {
                        String[] row = item.extraRows.get(i);
                        long vol = Long.parseLong(row[4]);
                        if (vol > lastVolume) {
                            newItem.add(row);
                        }
                    } catch (Exception e) {
                        //捨棄此筆成交明細
                    }
                }
            }
            // newTickData and stockItem are replaced even before the data has loaded, but merging
            // waits for dataLoaded.
            newTickData.rawRows = newItem;
            stockItem = item;
            if (dataLoaded) {
                // New rows go in front, keeping tickRows newest first, which calcTotalVolume
                // relies on.
                tickRows.addAll(0, newItem);

                mergeTickData();
                uiHandler.sendEmptyMessage(modeFive);

                calcTotalVolume();
            }
        }


    }

    /**
     * Hides the action bar in classic mode or with newStockDetail. A composite Medium instance
     * with showMode 3 sends FunctionCode to the parent with code 1.
     */
    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        if (com.drateto.variable.object.AppState.showMode == 0 || newStockDetail) {
            if (getActionBar() != null) {
                getActionBar().hide();
            }
        }
        if (composite && com.drateto.variable.object.AppState.showMode == 3 && config.getBoolean("Medium")) {
            Intent retData = new Intent();
            retData.putExtra("FunctionCode", config.getString("FunctionCode"));
            getParentFragment().onActivityResult(1, 0, retData);
        }
    }

    /**
     * State 0 with the server named by the true suffix reloads everything. With the false suffix,
     * a non-composite fragment subscribes to pushes. Any other state sends modeDefault.
     */
    @Override
    protected void onResponse(StatusEvent event) {
        if (event.state == 0) {
            PublishTelegram telegram = PublishTelegram.getInstance();
            if (event.serverName.equals(telegram.getSuffixMarketCode(stockItem.code, true))) {
                refresh();
            } else if (event.serverName.equals(telegram.getSuffixMarketCode(stockItem.code, false))) {
                if (!composite) {
                    telegram.subscribe(telegram.getSuffixMarketCode(stockItem.code, false), stockItem.code);
                }
            }
        } else {
            Message message = new Message();
            message.what = modeDefault;
            uiHandler.sendMessage(message);
        }

    }


    /**
     * Sums the volume of the latest run of rows that share the newest price and stores the sum in
     * lastPrice. It then trims long tick lists and queues modeSeven.
     */
    final void calcTotalVolume() {
        if (tickRows != null && !tickRows.isEmpty()) {
            String currentPrice = tickRows.get(0)[3];
            int index = 0;
            int count = tickRows.size();
            double totalVolume = 0.0;
            // sum the volumes of the leading rows that share the latest price
            for (int i = 0; i < count; i++) {
                if (currentPrice.equals(tickRows.get(i)[3])) {
                    // The oldest row has no next row, so its full column-4 value is added.
                    if (i == count - 1) {
                        totalVolume += Double.parseDouble(tickRows.get(i)[4]);
                    } else {
                        // Column 4 is cumulative, so each row's own volume is its total minus the
                        // next row's total. Example: (10, 500), (10, 480), (9.9, 450) gives 20 +
                        // 30 = 50, with index 3.
                        totalVolume += (Double.parseDouble(tickRows.get(i)[4]) - Double.parseDouble(tickRows.get(i + 1)[4]));
                        index = i + 2;
                    }
                } else {
                    break;
                }
            }
            lastPrice = totalVolume;
            // Past 100 rows, only the first index rows are kept: the latest run plus the row after
            // it. Example: 3 rows remain in the case above.
            if (tickRows.size() > 100 && tickRows.size() > index) {
                ArrayList<String[]> savedList = new ArrayList<>(tickRows.subList(0, index));
                tickRows.clear();
                tickRows = new ArrayList<>(savedList);
                savedList.clear();
            }
        } else {
            // With no rows, lastPrice falls back to startDay, which must be numeric.
            lastPrice = Double.parseDouble(stockItem.startDay);
        }

        if (uiHandler.hasMessages(modeTen)) {
            uiHandler.removeMessages(modeTen);
        }

        uiHandler.sendEmptyMessage(modeSeven);

    }

    /**
     * Redraws only the header values whose source changed and plays the underline animation for
     * each. cachedItem and lastKey remember the last values shown.
     */
    final void updateHeader() {
        if (stockItem != null) {
            // Example key: prefix "A", category "B" and tradeUnit "C" give "A:B:C". The key always
            // has two colons, so it never equals the initial "" and the first call redraws the
            // time.
            String key = String.format("%s:%s:%s", stockItem.prefix, stockItem.category, stockItem.tradeUnit);
            if (!lastKey.equals(key)) {
                AppHelper.animateViewIn(activity, timeUnderline, AnimRes.push_fade_in_out);
                timeView.setSTKItem(stockItem);
                timeView.invalidate();
            }

            // A change is seen only once a deal or extraB value has been cached, because a null
            // cached value skips the comparison.
            if (cachedItem.deal != null && !cachedItem.deal.equals(stockItem.deal)) {
                AppHelper.animateViewIn(activity, dealUnderline, AnimRes.push_fade_in_out);
                dealView.setSTKItem(stockItem);
                dealView.invalidate();
            }

            if (cachedItem.extraB != null && !cachedItem.extraB.equals(stockItem.extraB)) {
                AppHelper.animateViewIn(activity, updnUnderline, AnimRes.push_fade_in_out);
                updnView.setSTKItem(stockItem);
                updnView.invalidate();
            }

            lastKey = key;
            cachedItem.deal = stockItem.deal;
            cachedItem.extraB = stockItem.extraB;
        }
    }

    /**
     * Futures, special-market and option stocks show only the name, and other stocks show the name
     * with the code. Example: name "X" and code "1234" show "X(1234)".
     */
    private void updateStockName() {
        if (stockIdView != null) {
            if (stockItem != null) {
                if (STKItem.isFutures(stockItem) || STKItem.isSpecialMarket(stockItem) || STKItem.isOptionType(stockItem)) {
                    stockIdView.setText(stockItem.name);
                } else {
                    stockIdView.setText(stockItem.name + "(" + stockItem.code + ")");
                }
            }
        }
    }

    /**
     * Empties the three header values, ready for bindStockViews to set them again.
     */
    private void clearStockViews() {
        timeView.setSTKItem(null);
        dealView.setSTKItem(null);
        updnView.setSTKItem(null);
    }

    protected String lastKey = "";

    /**
     * Finds and styles the classic header: the stock title, three value views keyed DATE, DEAL and
     * UPDN_PRICE, and an underline under each.
     */
    private void initHeaderViews() {
        stockInfoView = rootView.findViewById(ViewIds.view_stock_info);
        stockInfoView.setVisibility(View.VISIBLE);

        stockIdView = (TextView) stockInfoView.findViewWithTag("TextStockID");

        // scaleDp returns pixels, so the size is set in COMPLEX_UNIT_PX.
        stockIdView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, titleTextSize));
        firstViewLayout = rootView.findViewById(ViewIds.layout_firstview);

        // Full width; the height is 25 dp scaled.
        firstViewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 25)));

        firstViewLayout.setBackgroundResource(DrawableRes.shape_first_view_classic);
        firstViewLayout.setVisibility(View.VISIBLE);
        firstViewLayout.invalidate();
        ((TextView) rootView.findViewById(ViewIds.tv_time_title)).setText(props.getProperty("OPTION_TIME", "時:"));
        ((TextView) rootView.findViewById(ViewIds.tv_deal_title)).setText(props.getProperty("OPTION_PRICE", "價:"));
        timeView = rootView.findViewById(ViewIds.tv_time);
        timeView.setGravity(Gravity.CENTER_VERTICAL);
        timeView.setTextSize(DimensionTextUtility.scaleDp(activity, labelTextSize));
        timeView.setStkItemKey("DATE");
        timeView.setSTKItem(stockItem);
        timeView.setTextColor(Color.WHITE);
        dealView = rootView.findViewById(ViewIds.tv_deal);
        dealView.setGravity(Gravity.RIGHT);
        dealView.setTextSize(DimensionTextUtility.scaleDp(activity, labelTextSize));
        dealView.setStkItemKey("DEAL");
        dealView.setSTKItem(stockItem);
        updnView = rootView.findViewById(ViewIds.tv_updn);
        updnView.setGravity(Gravity.RIGHT);
        updnView.setTextSize(DimensionTextUtility.scaleDp(activity, labelTextSize));
        updnView.setStkItemKey("UPDN_PRICE");
        updnView.setSTKItem(stockItem);
        timeView.invalidate();
        dealView.invalidate();
        updnView.invalidate();

        timeUnderline = firstViewLayout.findViewById(ViewIds.transaction_detail_title_time_val_under_line);
        timeUnderline.setVisibility(View.INVISIBLE);
        timeUnderline.setBackgroundColor(underlineColor);

        // Each underline is a quarter of the screen wide and underlineHeight pixels high. Example:
        // a 1080 px wide screen gives 270 by 5.
        RelativeLayout.LayoutParams timeUnderlineParams = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        timeUnderlineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        timeUnderlineParams.addRule(RelativeLayout.RIGHT_OF, ViewIds.tv_time_title);
        timeUnderline.setLayoutParams(timeUnderlineParams);

        timeUnderline.invalidate();

        dealUnderline = firstViewLayout.findViewById(ViewIds.transaction_detail_title_deal_val_under_line);
        dealUnderline.setVisibility(View.INVISIBLE);
        dealUnderline.setBackgroundColor(underlineColor);
        RelativeLayout.LayoutParams dealUnderlineParams = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        dealUnderlineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        dealUnderlineParams.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.tv_deal);
        dealUnderline.setLayoutParams(dealUnderlineParams);
        dealUnderline.invalidate();


        updnUnderline = firstViewLayout.findViewById(ViewIds.transaction_detail_title_updnl_val_under_line);
        updnUnderline.setVisibility(View.INVISIBLE);
        updnUnderline.setBackgroundColor(underlineColor);
        RelativeLayout.LayoutParams updnUnderlineParams = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        updnUnderlineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        updnUnderlineParams.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.tv_updn);
        updnUnderline.setLayoutParams(updnUnderlineParams);
        updnUnderline.invalidate();

        // A fresh cachedItem on every call, so change detection in updateHeader starts over.
        cachedItem = new STKItem();


    }

    // index of the first row to show so that the reference price is near the middle of a page
    final int findPriceIndex() {
        int index = -1;
        // The search runs only when there are more levels than the adapter currently shows and it
        // shows at least one.
        if (priceLevels.size() > adapter.getCount() && adapter.getCount() > 0) {
            for (int i = 0; i < priceLevels.size(); i++) {
                if (priceLevels.get(i).price == referencePrice) {
                    index = i;
                    break;
                }
            }
        }

        // Example with 300 levels: a match at 120 gives 69, and a match at 280 gives 199. A match
        // at 30, or no match, gives 0.
        if (index != -1 && index >= pageSize / 2) {
            if (index > priceLevels.size() - pageSize / 2) {
                index = priceLevels.size() - pageSize - 1;
            } else {
                index = index - pageSize / 2 - 1;
            }

        } else {
            index = 0;
        }
        return index;
    }

    /**
     * True only when the stock's menu codes include "100030". Null codes or any exception give
     * false.
     */
    private boolean isSpecialProduct() {
        try {
            String[] menuCodes = ConfigLoader.getMenuCodes(activity, stockItem.type, stockItem.marketType, stockItem.code);
            if (menuCodes != null) {
                for (int i = 0; i < menuCodes.length; i++) {
                    if (menuCodes[i].equals("100030")) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
        }
        return false;
    }
}
