/*
 * Drives a futures order form: it fetches and caches a product list file, turns it into market and
 * item choices, queries the contract months and then one contract's quote, fills the price fields,
 * and finally validates, signs and sends the order. Every network reply arrives in onMessage,
 * which dispatches on the reply command (GETFILE, GETRANGE, GETSTK, W1701), while numbered
 * messages to uiHandler and msgHandler move each step onto the UI. For some products a price is
 * entered as an integer part plus a numerator over selectedProduct.market, so the member fields
 * and hasPriceMember must stay in step with selectedProduct. Handed-in EO data in pageArgs is
 * applied once, each entry cleared after use, and the array is dropped after the first quote
 * reply. The waiting and busy flags, together with a non-empty signature, gate a submission from
 * onOrderSent through sendOrderTelegram.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.CatalogManager;
import com.drateto.securities.object.QuoteRecord;
import com.drateto.securities.object.SizedRecord;
import com.drateto.securities.object.SubCatalog;
import com.drateto.securities.object.SubItem;
import com.drateto.securities.object.TickType;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.SetupSession;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.setup.TradeUtility.PriceChangeType;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.LabelValue;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.FuturesNumberView;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Implements ResponseHandler so that query and order replies come back to onMessage and timeouts
 * to onClose; each query stores its handle in pendingRequest.
 */
public class FutureOrderFragment extends AbstractOrderFragment implements ResponseHandler {
    /** Set while the handed-in order waits for its quote to be restored. */
    boolean pendingRestore;
    /** Handed-in EO data keeps the first month from being filled in automatically. */
    boolean ignoreEoAutoFill;
    /** 1: the step buttons raise the price, otherwise they lower it. */
    int priceChangeDir;
    /** Blocks a second submit while one is being prepared. */

    // =====================================================
    // View fields
    // =====================================================
    protected TextView marketView;
    protected TextView itemView;
    protected TextView monthView;
    /**
     * Its checked button is the only source of buySellCode in validateOrder; setBuySell detaches
     * sideCheckedListener before clearing it so that a programmatic clear does not run the
     * listener.
     */
    protected RadioGroup buySellGroup;
    protected Button priceTypeButton;
    /**
     * Bound only when tradeMode is 1; its text is one of orderTypes and getTradeInfo maps it to
     * the OTrade value through tpParameters.getF1OTrade().
     */
    protected Button otradeButton;
    /**
     * Holds the numerator part of the price when hasPriceMember is true; the denominator shown
     * next to it is selectedProduct.market.
     */
    protected EditText priceMemberEdit;
    /**
     * Holds the whole stop price, or only its integer part when hasPriceMember is true, with the
     * numerator in touchPriceMemberEdit.
     */
    protected EditText touchPriceEdit;
    protected EditText touchPriceMemberEdit;

    // =====================================================
    // Data fields
    // =====================================================
    protected String marketName;
    protected String itemCode;
    protected String marketCode;
    /**
     * Initial names only; checkAccount and applyAccountList overwrite them with
     * listManager.getCurrentNames() before any market is shown.
     */
    protected String[] marketNames = { "美國股市", "香港股市" };
    protected String[] itemNames;
    protected String[] monthList;
    protected String buySellCode;
    protected String buySellName;
    protected String selectedIdCode;
    protected String monthCode;
    /**
     * The labels every price-type check in this class compares against (limit 限價, market 市價,
     * stop-limit 停損限價, stop-market 停損市價); parsePriceTypes replaces the array with the product's
     * own list once a quote is loaded.
     */
    protected String[] priceTypes = { "限價", "市價", "停損限價", "停損市價" };
    /**
     * Fallback list that parsePriceTypes restores when the product carries no price-type codes.
     */
    protected String[] defaultPriceTypes = { "限價", "市價", "停損限價", "停損市價" };
    /**
     * Position choices for tradeMode 1; onCreateView replaces them with
     * tpParameters.getEoTradeShow() and setOrderTypesByFlag can append the day-trade entry 當沖.
     */
    protected String[] orderTypes = { "自動", "新倉", "平倉" };

    // =====================================================
    // Collections & session
    // =====================================================
    protected ArrayList<STKItem> stockItems;
    /**
     * One OrderData per stockItems entry, in the same order, with name set to the formatted month;
     * updateMonthState looks months up here by that name.
     */
    protected ArrayList<OrderData> monthItems;
    /**
     * Catalog code to SubCatalog, rebuilt by saveListFile after an ELIST file is parsed;
     * loadMemberTable reads it, and while it is null requestPriceList queries the file again.
     */
    protected Hashtable<String, SubCatalog> productMap;
    /**
     * Enabled items of the selected market, filled by loadMemberTable: codes, names and types are
     * parallel arrays of length size, and title is the ';'-joined display list that setupItemList
     * splits.
     */
    protected SizedRecord memberTable;
    /**
     * Shared catalog that holds the parsed list file; its current key and names decide which
     * markets are offered.
     */
    protected CatalogManager listManager;
    protected SetupSession tradeSetup;
    /**
     * Created lazily by updateMonthState and refreshed from the views there each time.
     */
    protected OrderDetail monthState;

    // =====================================================
    // State flags
    // =====================================================
    protected boolean hasPriceMember = false;
    /**
     * Set true by applyItemDetail for every loaded quote and false when the quote's I_E1 entry is
     * "N"; only then do tradeMode 0 orders read the day-trade checkbox.
     */
    protected boolean dayTradeEnabled;
    /**
     * While true, updatePriceFields leaves a typed limit price alone for products without a
     * numerator; nothing in this class sets it true.
     */
    protected boolean priceEdited = false;
    /** Set when the page builds its own v2 form (onCreateView). */
    protected boolean eoLayoutMode;

    // =====================================================
    // Core entities
    // =====================================================
    protected QuoteRecord selectedProduct;

    // =====================================================
    // Integers
    // =====================================================
    protected int marketIndex;
    /**
     * Position in memberTable used when no itemCode is known; saved under "ITEM".
     */
    protected int itemIndex;
    /**
     * Progress of the list file load: 0 until a GETFILE reply is accepted, 1 after it, and 2 once
     * checkAccount has asked requestPriceList to use the loaded list.
     */
    protected int queryStage;
    /**
     * Bit 1 is set when a GETFILE reply's STATUS is not 2; checkAccount refuses to continue while
     * it is still zero.
     */
    protected int queryFlags;
    /**
     * Static, so the mode chosen in onCreate (1 when tpParameters.getEoTradeShow() is non-null,
     * else 0) is shared by every instance; it decides which order-type layout is shown and how day
     * trading is read.
     */
    protected static int tradeMode = 0;

    // =====================================================
    // Strings (misc)
    // =====================================================
    protected String monthParam;

    /**
     * saveListFile only handles a reply while this is empty.
     */
    static String pendingListName = "";
    /**
     * Static name of the list file being loaded; requestPriceList sets it to "ELIST", and
     * checkAccount clears it so that the next requestPriceList call falls through to the cached
     * catalog.
     */
    protected static String currentListType = "";

    protected PriceDetailView priceDetailView;

    /**
     * The listener objects are created once in the constructor and each holds this fragment, so
     * they stay valid across view recreation.
     */
    protected View.OnClickListener buyActionListener;
    protected View.OnClickListener sellActionListener;
    protected View.OnClickListener showPeriodListener;
    protected View.OnClickListener showQtyListener;
    @SuppressLint("InflateParams")
    protected View.OnClickListener showPickerListener;
    protected View.OnClickListener showListListener;
    protected View.OnClickListener showTypeListener;
    protected RadioGroup.OnCheckedChangeListener sideCheckedListener;
    /**
     * Receives messages 0 and 1 from this class (start and list loaded), while msgHandler receives
     * 2 to 8 for item, quote, refresh and order steps; both run their work on the main thread.
     */
    @SuppressLint("HandlerLeak")
    protected Handler uiHandler;
    @SuppressLint("HandlerLeak")
    protected Handler msgHandler;

    /**
     * Every string field starts as "" rather than null because later code calls equals and isEmpty
     * on them without null checks; listeners and handlers are bound to this instance here.
     */
    public FutureOrderFragment() {
        marketName = "";
        selectedIdCode = "";
        marketCode = "";
        buySellCode = "";
        buySellName = "";
        monthCode = "";
        priceDetailView = null;
        itemCode = "";
        marketIndex = 0;
        itemIndex = 0;
        queryStage = 0;
        queryFlags = 0;
        hasPriceMember = false;
        priceEdited = false;
        monthParam = "";
        buyActionListener = new BuyActionClickListener(this);
        sellActionListener = new SellActionClickListener(this);
        uiHandler = new MainHandler(this);
        msgHandler = new TradeHandler(this);
        showPeriodListener = new ShowPeriodClickListener(this);
        showQtyListener = new ShowQtyClickListener(this);
        showPickerListener = new ShowPickerClickListener(this);
        sideCheckedListener = new SideCheckedListener2(this);
        showListListener = new ShowListClickListener(this);
        showTypeListener = new ShowTypeClickListener(this);
    }

    @Override
    protected void onStatusEvent(StatusEvent event) {
        PublishTelegram pT = PublishTelegram.getInstance();
        if (event.state == 0 && event.serverName.equals(pT.getSuffixMarketCode(idCode, true))) {
            if (!TextUtils.isEmpty(selectedIdCode)) {
                msgHandler.sendEmptyMessage(4);
            }
            if (pendingRestore) {
                // Cleared before sending so that later status events do not restart the page a
                // second time.
                pendingRestore = false;
                uiHandler.sendEmptyMessage(0);
                if (!monthParam.equals("")) {
                    activity.runOnUiThread(new UpdateTextRunnable(this));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        tradeSetup = SetupSession.getInstance();
        tradeSetup.resetOrder();
        listManager = CatalogManager.getInstance();
        userInfo = loadAccountInfo(accountSource, 3);
        if (tpParameters.getEoTradeShow() != null) {
            tradeMode = 1;
        } else {
            tradeMode = 0;
        }

        // An "EODATA" argument array is handed-in order data; its presence also stops
        // buildStockList from auto-selecting the first month.
        if (getArguments() != null) {
            pageArgs = getArguments().getStringArray("EODATA");
            if (pageArgs != null) {
                ignoreEoAutoFill = true;
            }
        }
        // Detaches any leftover push listener so that no quote pushes arrive before registerQuote
        // adds it again for the new selection.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
             NetworkManager.getInstance().removePushListener(networkCallback);
        }
        // args is the saved-state bundle: without it the page starts fresh; with it the keys
        // written by onSaveInstanceState restore the selection and pendingRestore defers the start
        // until onStatusEvent.
        if (args == null) {
            pendingRestore = false;
            idCode = "";
        } else {
            idCode = args.getString("IDCODE");
            marketIndex = args.getInt("MARKET");
            itemIndex = args.getInt("ITEM");
            monthParam = args.getString("MONTH");
            pendingRestore = true;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container1) {
        return inflater.inflate(TradeLayouts.eo_order_future_v2, container1, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppState.maxRetryCount != 2) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        eoLayoutMode = true;
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        initWindowHelper();
        ((TextView) actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(accInfo.getMessage("EO_TRADE_FUTURE_TITLE"));
        marketView = (TextView) rootView.findViewById(TradeViewIds.tv_market);
        marketView.setOnClickListener(showPeriodListener);
        itemView = (TextView) rootView.findViewById(TradeViewIds.tv_item);
        itemView.setOnClickListener(showQtyListener);
        monthView = (TextView) rootView.findViewById(TradeViewIds.tv_month);
        monthView.setOnClickListener(showPickerListener);
        buySellGroup = (RadioGroup) rootView.findViewById(TradeViewIds.eo_rg_bs);
        buySellGroup.setOnCheckedChangeListener(sideCheckedListener);
        // tradeMode 1 shows the layout with a position button and a price-type button; mode 0
        // shows the other layout, which only has a price-type button.
        if (tradeMode == 1) {
            rootView.findViewById(TradeViewIds.eo_layout_type2).setVisibility(View.VISIBLE);
            rootView.findViewById(TradeViewIds.eo_layout_type).setVisibility(View.GONE);
            orderTypes = tpParameters.getEoTradeShow();
            otradeButton = (Button) rootView.findViewById(TradeViewIds.btn_otrade);
            otradeButton.setOnClickListener(showListListener);
            otradeButton.setText(orderTypes[0]);
            priceTypeButton = (Button) rootView.findViewById(TradeViewIds.btn_price_type);
            priceTypeButton.setOnClickListener(showTypeListener);
        } else {
            rootView.findViewById(TradeViewIds.eo_layout_type).setVisibility(View.VISIBLE);
            rootView.findViewById(TradeViewIds.eo_layout_type2).setVisibility(View.GONE);
			priceTypeButton = (Button) rootView.findViewById(TradeViewIds.btn_price_type0);
            priceTypeButton.setOnClickListener(showTypeListener);
       }
        priceInput = (EditText) rootView.findViewById(TradeViewIds.eo_et_price);
        priceInput.addTextChangedListener(priceTextWatcher);
        priceMemberEdit = (EditText) rootView.findViewById(TradeViewIds.eo_et_price_member);
        touchPriceEdit = (EditText) rootView.findViewById(TradeViewIds.eo_et_touch_price);
        touchPriceMemberEdit = (EditText) rootView.findViewById(TradeViewIds.eo_et_touch_price_member);

        // One RepeatTouchListener serves all six step buttons and routes each to the matching
        // onAdd, onDec, onAdd2, onDec2 or volume callback.
        priceInput.setOnClickListener(new ClearPriceClickListener(this));
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        RepeatTouchListener pressListener = new RepeatTouchListener(this);
        ((ImageButton) rootView.findViewById(TradeViewIds.eo_btn_price_add)).setOnTouchListener(pressListener);
        ((ImageButton) rootView.findViewById(TradeViewIds.eo_btn_price_dec)).setOnTouchListener(pressListener);
        ((ImageButton) rootView.findViewById(TradeViewIds.eo_btn_touch_price_add)).setOnTouchListener(pressListener);
        ((ImageButton) rootView.findViewById(TradeViewIds.eo_btn_touch_price_dec)).setOnTouchListener(pressListener);
        quantityInput = (EditText) rootView.findViewById(TradeViewIds.eo_et_vol);
        // Default quantity of one lot; fillVolume below may replace it.
        quantityInput.setText("1");
        quantityInput.addTextChangedListener(quantityTextWatcher);
        ((ImageButton) rootView.findViewById(TradeViewIds.eo_btn_vol_add)).setOnTouchListener(pressListener);
        ((ImageButton) rootView.findViewById(TradeViewIds.eo_btn_vol_dec)).setOnTouchListener(pressListener);

        // Initial side: without handed-in data, order-box flag 0 uses getOrderType() - 1 as the
        // side code, so order type 2 becomes "1" (buy) and 3 becomes "2" (sell); otherwise the
        // account's default side mode is used. With handed-in data and months already loaded, the
        // side is left for applyParams.
        if (orderSetupEnabled) {
            if (pageArgs == null) {
                if (orderSetup.hasFlag(0)) {
                    setBuySell(String.valueOf(orderSetup.getOrderType() - 1));
                } else {
                    setBuySell(accInfo.getBsMode());
                }
            } else if (stockItems == null) {
                setBuySell(accInfo.getBsMode());
            }
        } else {
            setBuySell(accInfo.getBsMode());
        }
        fillVolume();
        // When restoring, the start message is sent later by onStatusEvent instead, once the quote
        // server reports ready.
        if (!pendingRestore) {
            uiHandler.sendEmptyMessage(0);
        }
        return rootView;
    }

    /**
     * Quantity precedence: a non-empty handed-in quantity (pageArgs[3]), then the order-box note
     * text when flag 13 is set, then "1". The note text is only checked with parseInt and then
     * used as typed, so "abc" becomes "1" while "05" stays "05". With the order box disabled and
     * no handed-in quantity the field is left unchanged.
     */
    protected void fillVolume() {
        if (pageArgs != null && !TextUtils.isEmpty(pageArgs[3])) {
            quantityInput.setText(pageArgs[3]);
        } else if (!(!orderSetupEnabled || orderSetup == null)) {
            if (orderSetup.hasFlag(13) && orderSetup.hasFlag(13)) {
                String qv = orderSetup.getNoteText();
                try {
                    Integer.parseInt(qv);
                } catch (Exception e) {
                    e.printStackTrace();
                    qv = "1";
                }
                quantityInput.setText(String.valueOf(qv));
            } else {
                quantityInput.setText("1");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (selectedIdCode != null) {
            savedInstanceState.putString("IDCODE", selectedIdCode);
        }
        savedInstanceState.putInt("MARKET", marketIndex);
        savedInstanceState.putInt("ITEM", itemIndex);
        savedInstanceState.putString("MONTH", monthView == null ? "" : monthView.getText().toString());
    }

    /**
     * Steps the current price by one tick in the direction held in priceChangeDir and writes it
     * back; with a numerator the stepped decimal is split again into its integer part and a
     * numerator over selectedProduct.market. Text colors are reset to white after each step.
     */
    protected void normalizePriceInput() {
        if (hasPriceMember) {
            String price = stepPrice(getPriceText());
            String integerPart = NumberUtils.trimPrice(price);
            priceInput.setText(integerPart);
            priceInput.setTextColor(Color.WHITE);
            String member = NumberUtils.toNumerator(NumberUtils.fractionPart(price, price), selectedProduct.market);
            priceMemberEdit.setText(member);
            priceMemberEdit.setTextColor(Color.WHITE);
        } else {
            String price = stepPrice(priceInput.getText().toString());
            priceInput.setText(price);
            priceInput.setTextColor(Color.WHITE);
        }
    }

    /**
     * Joins the integer field and the numerator into one decimal price by converting the numerator
     * over selectedProduct.market; without a numerator it returns the field as typed.
     */
    protected String getPriceText() {
        String price = priceInput.getText().toString();
        if (hasPriceMember) {
            price = NumberUtils.add(priceInput.getText().toString(), NumberUtils.toDecimal(priceMemberEdit.getText().toString(), selectedProduct.market));
        }
        return price;
    }
    
    /**
     * Returns the input unchanged when it is empty or no quote is loaded; otherwise
     * TradeUtility.changePrice moves it one tick using stkItem's tick rules, up when
     * priceChangeDir is 1 and down for any other value.
     */
    protected String stepPrice(String originPrice) {
        if (!TextUtils.isEmpty(originPrice) && stkItem != null) {
            TradeUtility.getInstance();
            originPrice = TradeUtility.changePrice(originPrice, stkItem, priceChangeDir == 1 ? PriceChangeType.increase : PriceChangeType.decrease);
        }
        return originPrice;
    }

    @Override
    public void initWindowHelper() {
        bestFiveView = (BestFiveView) rootView.findViewById(TradeViewIds.BestTen);
        bestFiveView.setStageMode(3);
        bestFiveView.setShowTenPrice(true);
        bestFiveView.setVirtual(false);
        bestFiveView.setIsOrderPage(true);
        bestFiveView.setVisibility(View.VISIBLE);
        bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 18));
        bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.invalidate();
        bestFiveView.setOnBuySellClick(new PriceSelectListener(this));
    }

    /**
     * Java binds && before ||, so a new query is sent either when the ELIST catalog is not ready
     * and no list reply has been accepted yet (queryStage 0), or when it is ready but productMap
     * is null. Trace: on first open currentListType is "" so go is true and stage 0 sends the
     * query; after checkAccount sets stage 2, go && stage==0 is false, so the cached catalog is
     * applied.
     */
    protected void requestPriceList() {
        boolean go = false;
        if (!(currentListType.equals("ELIST") && CatalogManager.isReady)) {
            go = true;
        }
        if (go && queryStage == 0 || !go && productMap == null) {
            currentListType = "ELIST";
            String centerId = "PCOMS\\" + accInfo.getBrokerCode();
            // The stored list version is sent with the request, and the reply's STATUS tells
            // saveListFile whether to keep the cached file or take new data.
            String curLstVersion = listManager.getDefault(currentListType);
            String content = TelegramRequestBuilder.getInstance().buildFileQuery(currentListType, curLstVersion, centerId, ".txt");
            PublishTelegram pT = PublishTelegram.getInstance();
            pendingRequest = pT.query("E", content, this);
        } else {
            listManager.setCurrentKey("ELIST");
            applyAccountList();
        }
    }

    /**
     * Merges the reply with the cached file: STATUS 0 or 2 keeps the cached copy (writing the
     * payload only when no cache exists), STATUS 1 takes the payload and falls back to the cache
     * when the payload is missing. If neither yields bytes it shows NO_MATCH_PRODUCT and returns
     * without touching productMap.
     */
    protected void saveListFile(ResponsePacket packet) {
        Bundle data = ParserTelegram.parseBundle(packet.payload);
        if ((currentListType.equals("ELIST") || currentListType.equals("OLIST")) && pendingListName.equals("")) {
            byte[] fileData = null;
            String currentFile = currentListType + ".txt";
            CatalogManager lM = listManager;
            boolean save = false;
            try {
                if (data.getByte("STATUS") == 0 || data.getByte("STATUS") == 2) {
                    save = true;
                    fileData = ConfigLoader.readInternalFile(activity, currentFile);
                    if (fileData == null) {
                        fileData = data.getByteArray("DATA");
                        ConfigLoader.writeInternalFile(activity, currentFile, fileData);
                    }
                } else if (data.getByte("STATUS") == 1) {
                    fileData = data.getByteArray("DATA");
                    if (data.getByteArray("DATA") == null) {
                        save = true;
                        fileData = ConfigLoader.readInternalFile(activity, currentFile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // save is still false only when the exception struck before a cache read was
                // tried, so this is the fallback read.
                if (!save) {
                    fileData = ConfigLoader.readInternalFile(activity, currentFile);
                }
            }
            try {
                if (fileData == null && (fileData = ConfigLoader.readInternalFile(activity, currentFile)) == null) {
                    ToastUtility.showToast(activity, messageProperties.getProperty("NO_MATCH_PRODUCT"));
                    return;
                }
                String ksList = ConfigLoader.decodeUtf8(fileData);
                lM.parseTelegram(ksList, currentListType);
                // Only fresh STATUS 1 data that did not come from the cache is written out,
                // together with its VERSION, which requestPriceList sends on the next query.
                if (data.getByte("STATUS") == 1) {
                    if (!save) {
                        ConfigLoader.writeInternalFile(activity, currentFile, fileData);
                        String newVersion = ConfigLoader.decodeUtf8(data.getByteArray("VERSION"));
                        lM.putDefault(currentListType, newVersion);
                    }
                }
                switch (currentListType) {
                case "ELIST":
                    // requestPriceList checks this flag to decide whether the ELIST catalog must
                    // be fetched again.
                    CatalogManager.isReady = true;
                    break;
                case "PLIST":
                    CatalogManager.isLoaded = true;
                    break;
                case "OLIST":
                    CatalogManager.isDirty = true;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtility.showToast(activity, messageProperties.getProperty("NO_MATCH_PRODUCT"));
            }
            // productMap is rebuilt from the catalog's current codes in index order, so codes[i]
            // maps to getCatalogAt(i).
            if (currentListType.equals("ELIST") || currentListType.equals("PLIST")) {
                productMap = new Hashtable<String, SubCatalog>();
                String[] codes = listManager.getCurrentCodes();
                if (codes != null) {
                    for (int i = 0; i < codes.length; ++i) {
                        SubCatalog mC = listManager.getCatalogAt(i);
                        productMap.put(codes[i], mC);
                    }
                }
            }
            CatalogManager.getInstance().setCurrentKey(currentListType);
        }
    }
  
   /**
    * Runs after the list reply: it stops when the user has no type-3 account or no list was loaded
    * (queryFlags 0). The order box is enabled only when the broker supports it, the account code
    * is not "SUN" and FORCE_DISABLE_ORDERBOX is not "Y".
    */
   protected void checkAccount() {
        // Clearing this makes go true in requestPriceList, and with queryStage 2 that call takes
        // the cached-catalog branch.
        currentListType = "";
        if (userGroup.getAccountKeys(3) == null || queryFlags == 0) {
            DialogUtils.createSimpleDialog(activity, accInfo.getMessage("NO_ACCOUNT_ERROR_MESSAGE")).show();
            return;
        }
        if (accInfo.isOrderBoxSupported()) {
            if (!accountCode.equals("SUN")) {
                if (!configProperties.getProperty("FORCE_DISABLE_ORDERBOX", "N").equals("Y")) {
                    orderSetupEnabled = true;
                }
            }
        }
        marketNames = listManager.getCurrentNames();
        if (queryStage == 1) {
            queryStage = 2;
            requestPriceList();
        }
    }

    /**
     * Chooses the market: a handed-in code in pageArgs[0] selects the matching position once and
     * is then cleared; with no handed-in data the first market is used. An unmatched handed-in
     * code keeps the current marketIndex.
     */
    protected void applyAccountList() {
        marketNames = listManager.getCurrentNames();
        String[] marketCodes = listManager.getCurrentCodes();
        if (pageArgs != null) {
            if (pageArgs[0] != null && !pageArgs[0].equals("")) {
                for (int i = 0; i < marketCodes.length; ++i) {
                    if (marketCodes[i].equals(pageArgs[0])) {
                        marketIndex = i;
                        pageArgs[0] = "";
                        break;
                    }
                }
            }
        } else {
            marketIndex = 0;
        }
        marketView.setText(marketNames[marketIndex]);
        if (marketCodes != null) {
            marketName = marketNames[marketIndex];
            marketCode = marketCodes[marketIndex];
        }
        loadMemberTable(marketCode);
    }

    /**
     * pageArgs holds market code, item code, month, quantity, side ("B" or "S") and an optional
     * price at indexes 0 to 5; only arrays of at most six entries are applied. Each entry is
     * emptied after use so a later call does not apply it again.
     */
    protected void applyParams() {
        if (pageArgs != null) {
            for (String value : pageArgs) {
                DratetoLog.debug("=====>[" + value + "]");
            }
            if (pageArgs.length <= 6) {
                if (!(pageArgs[2] == null || pageArgs[2].equals(""))) {
                    // A three-character month is one month code followed by two year digits, and
                    // is rebuilt as expandYear(digits) + monthCodeOf(code).
                    if (!(pageArgs[2].equals("") || pageArgs[2].length() != 3)) {
                        String monthCode = tradeUtility.expandYear(pageArgs[2].substring(1, 3)) + tradeUtility.monthCodeOf(pageArgs[2].substring(0, 1));
                        monthView.setText(monthCode);
                        pageArgs[2] = "";
                        buildMonthCode(monthCode);
                        itemCode = pageArgs[1];
                    } else if (pageArgs[2].length() == 6) {
                        buildMonthCode(pageArgs[2]);
                        monthView.setText(pageArgs[2]);
                        itemCode = pageArgs[1];
                        pageArgs[1] = "";
                        pageArgs[2] = "";
                    } else {
                        monthView.setText(pageArgs[2]);
                        pageArgs[2] = "";
                    }
                    if (!pageArgs[4].equals("")) {
                        if (pageArgs[4].equals("B")) {
                            buySellGroup.check(TradeViewIds.eo_rb_buy);
                        } else if (pageArgs[4].equals("S")) {
                            buySellGroup.check(TradeViewIds.eo_rb_sell);
                        }
                    } else {
                        // An empty handed-in side clears the buy and sell buttons through
                        // setBuySell's default case.
                        setBuySell("0");
                    }
                } else if (pageArgs[1].contains(".")) {
                    monthView.setText(formatMonth(pageArgs[1]));
                }
                if (!pageArgs[3].equals("")) {
                    quantityInput.setText(pageArgs[3]);
                }
                applyBuySellColor();
            }
        }
    }

    /**
     * Sets buySellCode and the page background from pageArgs[4]; any value other than "B" or "S"
     * clears the side, and the entry is emptied so the color is applied only once.
     */
    protected void applyBuySellColor() {
        if (!(pageArgs[4] == null || pageArgs[4].equals(""))) {
        
            switch (pageArgs[4]) {
            case "B":
                buySellCode = "B";
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                break;
            case "S":
                buySellCode = "S";
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                break;
            default:
                buySellCode = "";
                rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
                break;
            }
            pageArgs[4] = "";
        }
    }

    /**
     * Reads characters 4 to 5 of a yyyyMM text as the month number and 2 to 3 as the two-digit
     * year, giving monthNameOf(month) + year + ".IF"; buildStockList looks for contract codes that
     * contain this text.
     */
    protected void buildMonthCode(String month) {
        String my = month.substring(4, 6);
        String c = tradeUtility.monthNameOf(Integer.parseInt(my));
        monthCode = c + month.substring(2, 4) + ".IF";
    }

    @SuppressWarnings("unchecked")
    protected void updateOrderPrices() {
        if (!(stkItem == null || stkItem.extraRows == null || stkItem.extraRows.size() == 0)) {
            String key = stkItem.userBundle.getString("I_E3");
            ArrayList<String[]> oldData = (ArrayList<String[]>) stkItem.extraRows.clone();
            for (int i = 0; i < stkItem.extraRows.size(); ++i) {
                String price = NumberUtils.divide(key, oldData.get(i)[1]);
                if (Double.parseDouble(stkItem.yClose) > Double.parseDouble(price)) {
                    stkItem.extraRows.get(i)[1] = NumberUtils.multiply(key, oldData.get(i)[1]);
                    stkItem.extraRows.get(i)[2] = NumberUtils.multiply(key, oldData.get(i)[2]);
                    stkItem.extraRows.get(i)[3] = NumberUtils.multiply(key, oldData.get(i)[3]);
                }
            }
        }
    }

    /**
     * Subscribes the "e" push channel for one contract and adds the push listener only if it is
     * not already present, so repeated selections do not register it twice;
     * unregisterNetworkCallback clears the same channel.
     */
    protected void registerQuote(String id) {
        PublishTelegram pT2 = PublishTelegram.getInstance();
        pT2.subscribe("e", id);
        if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().addPushListener(networkCallback);
        }
    }

    @Override
    public void unregisterNetworkCallback() {
        super.unregisterNetworkCallback();
        PublishTelegram pT = PublishTelegram.getInstance();
        pT.clearPush("e");
    }

    @Override
    public void onQuoteUpdate(final STKItem stockItem) {
        if (!(stkItem == null || !stkItem.code.equals(stockItem.code))) {
            StockItemUtils.mergeItem(stkItem, stockItem);
            msgHandler.sendEmptyMessage(7);
        }
    }

    /**
     * With no enabled items it blocks ordering with a message; otherwise it resolves the item from
     * handed-in data, then from itemCode, then from itemIndex, and sends message 3 with the item's
     * key so the months can be queried.
     */
    protected void setupItemList() {
        if (memberTable == null || memberTable.size <= 0) {
            showErrorMessage("此交易所無可交易商品!不可下單!");
            itemView.setText("");
        } else {
            itemNames = memberTable.title.split(";");
            // A handed-in item code is matched once and cleared, and applyParams then applies the
            // rest of the handed-in data.
            if (pageArgs != null && !pageArgs[1].equals("")) {
                for (int i = 0; i < memberTable.codes.length; ++i) {
                    if (memberTable.codes[i].equals(pageArgs[1])) {
                        itemIndex = i;
                        pageArgs[1] = "";
                        break;
                    }
                }
                applyParams();
            }
            int ix = itemIndex;
            // A known itemCode wins over itemIndex; findMemberIndex returns 0 when nothing
            // matches, so the first item is then shown.
            if (!(itemCode == null || itemCode.equals(""))) {
                ix = findMemberIndex(itemCode);
            }
            itemView.setText(itemNames[ix]);
            itemCode = memberTable.codes[ix];
            selectedIdCode = itemCode;
            Message mS = new Message();
            mS.what = 3;
            mS.obj = memberTable.types[ix];
            msgHandler.sendMessage(mS);
        }
    }
  
    /**
     * Shows a waiting status and sends a single-contract quote query whose reply is handled in
     * onMessage.
     */
    protected void requestStockData(String queryIdCodes) {
        showStatus("商品價格資料查詢中...");
        Log.d("XXXXXXXXX", "getStockData  SelectID " + selectedIdCode);
        PublishTelegram pT = PublishTelegram.getInstance();
        pendingRequest = pT.query("E", TelegramRequestBuilder.getInstance().buildStockQuery(queryIdCodes), this);
    }

    /**
     * Shows the price rows for the chosen price type: a fraction base of "1" uses a single decimal
     * price field, any other value switches to integer plus numerator and fills the numerator from
     * computeNumerator. With no product loaded only the plain price row stays visible.
     */
    protected void updatePriceLayout() {
        String type = "";
        LinearLayout touchPriceMemberLayout;
        LinearLayout priceMemberLayout;
        LinearLayout priceSpaceLayout;
        LinearLayout touchPriceLayout;
        LinearLayout touchPriceSpaceLayout;
        if (priceTypes != null) {
            type = priceTypeButton.getText().toString();
        }
        priceMemberLayout = (LinearLayout) rootView.findViewById(TradeViewIds.eo_layout_price_member);
        priceSpaceLayout = (LinearLayout) rootView.findViewById(TradeViewIds.eo_layout_price_space);
        touchPriceLayout = (LinearLayout) rootView.findViewById(TradeViewIds.eo_layout_touch_price);
        touchPriceMemberLayout = (LinearLayout) rootView.findViewById(TradeViewIds.eo_layout_touch_price_member);
        touchPriceSpaceLayout = (LinearLayout) rootView.findViewById(TradeViewIds.eo_layout_touch_price_space);
        if (selectedProduct != null) {
            if (selectedProduct.market.equals("1")) {
                hasPriceMember = false;
                // Market-price types put the fixed text 市價 in the price field and disable the step
                // buttons; limit types prefill the loaded price and enable them.
                if (type.equals("限價") || type.equals("市價")) {
                    if (type.equals("限價")) {
                        StringBuffer sb = new StringBuffer("");
                        if (selectedProduct != null) {
                            sb.append(selectedProduct.code);
                        }
                        setPriceText(false, sb);
                        setPriceButtonsEnabled(true);
                    } else {
                        setPriceText(true, new StringBuffer("市價"));
                        setPriceButtonsEnabled(false);
                    }
                    touchPriceLayout.setVisibility(View.GONE);
                    priceMemberLayout.setVisibility(View.GONE);
                    priceSpaceLayout.setVisibility(View.VISIBLE);
                } else if (type.equals("停損市價") || type.equals("停損限價")) {
                    if (type.equals("停損限價")) {
                        StringBuffer sb = new StringBuffer("");
                        if (selectedProduct != null) {
                            sb.append(selectedProduct.code);
                            touchPriceEdit.setText(selectedProduct.code);
                        }
                        setPriceText(false, sb);
                        setPriceButtonsEnabled(true);
                    } else {
                        setPriceText(true, new StringBuffer("市價"));
                        if (selectedProduct != null) {
                            touchPriceEdit.setText(selectedProduct.code);
                        }
                        setPriceButtonsEnabled(false);
                    }
                    touchPriceLayout.setVisibility(View.VISIBLE);
                    touchPriceMemberLayout.setVisibility(View.GONE);
                    touchPriceSpaceLayout.setVisibility(View.VISIBLE);
                }
            } else {
                hasPriceMember = true;
                // Computed once because both the limit and stop-limit cases put the same numerator
                // into the price member field.
                String limitMember = computeNumerator(selectedProduct.code, selectedProduct.market);
                switch (type) {
                case "限價":
                    StringBuffer sb = new StringBuffer("");
                    // The integer part is the price text before "."; the numerator comes from
                    // computeNumerator.
                    if (selectedProduct.code.contains(".")) {
                        sb.append(selectedProduct.code.substring(0, selectedProduct.code.indexOf(".")));
                    } else {
                        sb.append(selectedProduct.code);
                    }
                    setPriceText(false, sb);
                    setPriceButtonsEnabled(true);
               
                    priceSpaceLayout.setVisibility(View.GONE);
                    priceMemberLayout.setVisibility(View.VISIBLE);
                    TextView unitView = (TextView) rootView.findViewById(TradeViewIds.eo_tv_price_member);
                    unitView.setText(selectedProduct.market);
                    priceMemberEdit.setText(limitMember);
                    touchPriceLayout.setVisibility(View.GONE);
                    break;
                case "市價":
                    setPriceText(true, new StringBuffer("市價"));
                    setPriceButtonsEnabled(false);
                    
                    priceMemberLayout.setVisibility(View.GONE);
                    touchPriceLayout.setVisibility(View.GONE);
                    priceSpaceLayout.setVisibility(View.VISIBLE);
                    break;
                case "停損限價":
                    StringBuffer sb2 = new StringBuffer("");
                    if (selectedProduct.code.contains(".")) {
                        sb2.append(selectedProduct.code.substring(0, selectedProduct.code.indexOf(".")));
                    } else {
                        sb2.append(selectedProduct.code);
                    }
                    setPriceText(false, sb2);
                    setPriceButtonsEnabled(true);
                    priceSpaceLayout.setVisibility(View.GONE);
                    priceMemberLayout.setVisibility(View.VISIBLE);
                    priceMemberEdit.setText(limitMember);
                    touchPriceLayout.setVisibility(View.VISIBLE);
                    if (selectedProduct.code.contains(".")) {
                        touchPriceEdit.setText(selectedProduct.code.substring(0, selectedProduct.code.indexOf(".")));
                    } else {
                        touchPriceEdit.setText(selectedProduct.code);
                    }
                    touchPriceMemberLayout.setVisibility(View.VISIBLE);
                    touchPriceSpaceLayout.setVisibility(View.GONE);
                    // The stop price starts with a zero numerator; the user steps it with
                    // onAdd2Click and onDec2Click.
                    touchPriceMemberEdit.setText("0");
                    TextView stopPriceUnitView = (TextView) rootView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                
                    stopPriceUnitView.setText(selectedProduct.market);
                    break;
                case "停損市價":
                    setPriceText(true, new StringBuffer("市價"));
                    setPriceButtonsEnabled(false);
                    priceSpaceLayout.setVisibility(View.VISIBLE);
                    priceMemberLayout.setVisibility(View.GONE);
                    touchPriceLayout.setVisibility(View.VISIBLE);
                    if (selectedProduct.code.contains(".")) {
                        touchPriceEdit.setText(selectedProduct.code.substring(0, selectedProduct.code.indexOf(".")));
                    } else {
                        touchPriceEdit.setText(selectedProduct.code);
                    }
                    touchPriceMemberLayout.setVisibility(View.VISIBLE);
                    touchPriceSpaceLayout.setVisibility(View.GONE);
                    touchPriceMemberEdit.setText("0");
                    TextView stopPriceUnitMarketView = (TextView) rootView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                 
                    stopPriceUnitMarketView.setText(selectedProduct.market);
                    break;
                }

            }
        } else {
            touchPriceLayout.setVisibility(View.GONE);
            priceMemberLayout.setVisibility(View.GONE);
            priceSpaceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables or disables the price step buttons.
     *
     * @param enabled true to enable the buttons, false to disable them
     */
    protected void setPriceButtonsEnabled(boolean enabled) {
        if (enabled) {
            rootView.findViewById(TradeViewIds.eo_btn_price_add).setEnabled(true);
            rootView.findViewById(TradeViewIds.eo_btn_price_dec).setEnabled(true);
        } else {
            rootView.findViewById(TradeViewIds.eo_btn_price_add).setEnabled(false);
            rootView.findViewById(TradeViewIds.eo_btn_price_dec).setEnabled(false);
        }
    }

    /**
     * Returns the numerator for the fractional part of price over denominator, using
     * TradeUtility.computeDecimalPart when it succeeds. The fallback path also writes the integer
     * part into priceInput, multiplies the fractional part by the denominator in scaled integers,
     * rounds to no decimals and drops any ".0…" tail.
     */
    protected String computeNumerator(String price, String denominator) {
        String result;
        try {
            result = TradeUtility.computeDecimalPart(price, denominator);
        } catch (Exception e) {
            e.printStackTrace();
            String dPrice = String.valueOf(price);
            String[] priceItems = dPrice.split("[.]");
            priceInput.setText(priceItems[0]);
            long left = PriceFormatter.parseScaled(dPrice) - PriceFormatter.parseScaled(priceItems[0]);
            long right = PriceFormatter.parseScaled(denominator);
            // computed in scaled long values to avoid float precision errors
            dPrice = PriceFormatter.formatScaled((left * right) / 10000L);
            if (dPrice.contains(".")) {
                result = tradeUtility.roundToFloatString(0, dPrice).substring(0, dPrice.indexOf("."));
            } else {
                result = tradeUtility.roundToFloatString(0, dPrice);
            }
            // Removes an all-zero decimal tail, so "8.00" becomes "8".
            if (result.matches("^\\d+\\.[0]+$")) {
                result = result.substring(0, result.indexOf("."));
            }
        }
        return result;
    }

    /**
     * Copies the current month text, its tag, its position in monthItems and the checked side into
     * monthState; when several months share the name, the last match wins, and when no side is
     * checked the previous summary is kept.
     */
    protected void updateMonthState() {
        if (monthState == null) {
            monthState = new OrderDetail(this);
        }
        monthState.subtitle = monthView.getText().toString();

        if (monthView.getTag() != null) {
            monthState.title = monthView.getTag().toString();
        }
        for (int i = 0; i < monthItems.size(); i++) {
            if (monthItems.get(i).name.equals(monthState.subtitle)) {
                monthState.count = i;
            }
        }
        if (((RadioButton) rootView.findViewById(TradeViewIds.eo_rb_buy)).isChecked()) {
            monthState.summary = "B";
        } else if (((RadioButton) rootView.findViewById(TradeViewIds.eo_rb_sell)).isChecked()) {
            monthState.summary = "S";
        }
    }

    /**
     * runOnUiThread puts the view changes of RestoreSelectionRunnable on the main thread whichever
     * thread calls this.
     */
    protected void refreshUi() {
        activity.runOnUiThread(new RestoreSelectionRunnable(this));
    }

    /**
     * parsePriceTypes must run before updatePriceFields because the price fields are laid out from
     * the product's price-type list. Day trading is allowed by default and turned off only when
     * the quote's I_E1 entry is "N".
     */
    protected void applyItemDetail() {
        if (stkItem != null) {
            parsePriceTypes();
            updatePriceFields();
            updateBestFive();
            dayTradeEnabled = true;

            if (stkItem != null && stkItem.userBundle.containsKey("I_E1") && stkItem.userBundle.containsKey("I_E1")) {
                String canDayTrade = (String) stkItem.userBundle.get("I_E1");
                if (canDayTrade != null && canDayTrade.equals("N")) {
                    if (rootView.findViewById(TradeViewIds.cb_daytrade) != null) {
                        rootView.findViewById(TradeViewIds.cb_daytrade).setVisibility(View.INVISIBLE);
                    }
                    dayTradeEnabled = false;
                }
            }
        }
    }

    /**
     * Draws the quote ladder only when both a quote and the ladder view exist.
     */
    protected void updateBestFive() {
        if (stkItem != null) {
            if (bestFiveView != null) {
                showBestFive();
            }
        }
    }

    /**
     * Splits a ';'-separated list into monthList; an empty string gives one empty entry.
     */
    protected void setOrderTypes(String orderTypes) {
        monthList = orderTypes.split(";");
    }

    /**
     * Splits a decimal price into integer text (key) and numerator text (label) over
     * item.fractionBase. Trace: "101.25" with base "32" has scale 2, so key is "101" and label is
     * 25 × 32 / 100 = "8". A price with no decimals goes into key unchanged, an integer part of
     * zero gives an empty key, and a non-numeric base copies the text to key.
     */
    protected LabelValue buildPriceInfo(STKItem item, String enBp) {

        LabelValue lv = new LabelValue();
        if (!enBp.equals("")) {
            boolean isNumber = ConfigLoader.isNumericText(selectedProduct.market);
            if (isNumber) {
                boolean hasTick = false;
                try {
                    BigDecimal bd = new BigDecimal(enBp);
                    String bp = bd.toPlainString();
                    if (bd.scale() > 0) {
                        hasTick = true;
                        // Math.abs drops the sign, so a negative price yields a positive integer
                        // part.
                        String l = bd.intValue() == 0 ? "" : String.valueOf(Math.abs(bd.intValue()));
                        String r = bp.substring(bp.length() - bd.scale(), bp.length());
                        BigDecimal value = new BigDecimal(r);
                        BigDecimal s = new BigDecimal(item.fractionBase);
                        // The division rounds down to two places and trailing zeros are stripped,
                        // so an exact numerator prints without decimals.
                        r = value.multiply(s).divide(new BigDecimal(10).pow(bd.scale()), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
                        lv.key = l;
                        lv.label = r;
                    }
                    if (!hasTick) {
                        lv.key = bp;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                lv.key = enBp;
            }
        }
        return lv;
    }

    @Override
    public void onAddClick() {

        if (priceInput != null && priceInput.getText() != null) {
            if (!priceInput.getText().toString().equals("市價")) {
                String volume = priceInput.getText().toString();

                if (!volume.matches("^[-]?\\d+(\\.\\d+)?$")) {
                    Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
                    priceInput.setText("");
                    return;
                }

                priceChangeDir = 1;
                normalizePriceInput();
                onPriceChanged();
            }
        }
    }

    @Override
    public void onDecClick() {
        if (priceInput != null && priceInput.getText() != null) {
            if (!priceInput.getText().toString().equals("市價")) {
                String volume = priceInput.getText().toString();
                if (!volume.matches("^[-]?\\d+(\\.\\d+)?$")) {
                    Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
                    priceInput.setText("");
                    return;
                }

                priceChangeDir = 2;
                normalizePriceInput();
                onPriceChanged();
             }
        }
    }

    @Override
    public void onPriceChanged() {
        // only reads the price field; no further handling here. FutureOrderFragment3 binds the
        // field after setupViews, which already calls this.
        if (priceInput != null) {
            priceInput.getText().toString();
        }
    }

    @Override
    public void onAdd2Click() {
        if (hasPriceMember) {
            if (touchPriceEdit.getText() != null) {
                if (touchPriceEdit.getText().toString().trim().equals("")) {
                    touchPriceEdit.setText("1");
                } else {
                    if (touchPriceMemberEdit.getText().toString().equals("")) {
                        touchPriceMemberEdit.setText("0");
                    }
                    long memberBase = PriceFormatter.parseScaled(touchPriceMemberEdit.getText().toString());
                    int scale = 2;
                    String nextPrice = "";
                    int touchPriceBase = 0;
                    // The decimal places used when formatting the next numerator depend on the
                    // tick's scaled size: 4 below 10, 3 below 100, otherwise 2.
                    if (memberBase >= 0) {

                        if (selectedProduct.name != null) {
                            long nameValue = PriceFormatter.parseScaled(selectedProduct.name);
                            if (nameValue < 10) {
                                scale = 4;
                            } else if (nameValue < 100) {
                                scale = 3;
                            }

                            memberBase += nameValue;
                            if (memberBase == PriceFormatter.parseScaled(selectedProduct.market)) {

                                String touchPrice = touchPriceEdit.getText().toString().trim();
                                // Any decimal part is cut from the integer field before parseInt,
                                // which accepts only whole numbers.
                                if (touchPrice.contains(".")) {
                                    touchPrice = touchPrice.substring(0, touchPrice.indexOf("."));
                                    touchPriceEdit.setText(touchPrice);
                                }
                                touchPriceBase = Integer.parseInt(touchPriceEdit.getText().toString().trim()) + 1;
                                nextPrice = "0";
                                touchPriceEdit.setText(String.valueOf(touchPriceBase));
                            } else {
                                nextPrice = PriceFormatter.formatScaled(memberBase);
                            }
                        } else {
                            memberBase += 1;
                            nextPrice = String.valueOf(memberBase);
                        }

                    }
                    String memberMarket = tradeUtility.roundToFloatString(scale, nextPrice);
                    if (memberMarket.matches("^\\d+\\.[0]+$")) {
                        memberMarket = memberMarket.substring(0, memberMarket.indexOf("."));
                    }
                    touchPriceMemberEdit.setText(memberMarket);
                }
            }
        } else {

            // Without a numerator the tick is added to the decimal stop price directly and the
            // result formatted by SecurityUtil.formatPrice; with no product loaded the price is
            // only reformatted.
            if (touchPriceEdit.getText() != null) {
                if (touchPriceEdit.getText().toString().trim().equals("")) {
                    touchPriceEdit.setText("1");
                } else {
                    String tmpPrice = touchPriceEdit.getText().toString();
                    if (selectedProduct != null) {
                        tmpPrice = tradeUtility.addOrSubtract("+", tmpPrice, selectedProduct.name);
                    }

                    String formatPrice = SecurityUtil.formatPrice(tmpPrice);
                    touchPriceEdit.setText(formatPrice);
                }
            }
        }
    }

    @Override
    public void onDec2Click() {
        if (hasPriceMember) {
            if (touchPriceEdit.getText() != null) {
                if (touchPriceEdit.getText().toString().trim().equals("")) {
                    touchPriceEdit.setText("1");
                } else {
                    if (touchPriceMemberEdit.getText().toString().equals("")) {
                        touchPriceMemberEdit.setText("0");
                    }
                    long memberBase = PriceFormatter.parseScaled(touchPriceMemberEdit.getText().toString());
                    int scale = 2;
                    long touchPriceBase = 0;
                    String nextPrice = "";
                    if (memberBase >= 0) {
                        if (selectedProduct.name != null) {
                            long nameValue = PriceFormatter.parseScaled(selectedProduct.name);
                            if (nameValue < 10) {
                                scale = 4;
                            } else if (nameValue < 100) {
                                scale = 3;
                            }
                            long nextMember;
                            if (memberBase == 0) {
                                nextMember = PriceFormatter.parseScaled(selectedProduct.market) - nameValue;
                            } else {
                                nextMember = memberBase - nameValue;
                            }

                             if (memberBase == 0) {
                                String touchPrice = touchPriceEdit.getText().toString().trim();
                                if (touchPrice.contains(".")) {
                                    touchPrice = touchPrice.substring(0, touchPrice.indexOf("."));
                                    touchPriceEdit.setText(touchPrice);
                                }
                                touchPriceBase = Integer.parseInt(touchPriceEdit.getText().toString().trim()) - 1;
                                nextPrice = PriceFormatter.formatScaled(nextMember);
                                touchPriceEdit.setText(String.valueOf(touchPriceBase));
                            } else {
                                nextPrice = PriceFormatter.formatScaled(nextMember);
                             }   
                        } else {
                            memberBase -= 1;
                            nextPrice = String.valueOf(memberBase);
                      }
                     
                    }
                    String memberMarket = tradeUtility.roundToFloatString(scale, nextPrice);
                    if (memberMarket.matches("^\\d+\\.[0]+$")) {
                        memberMarket = memberMarket.substring(0, memberMarket.indexOf("."));
                    }
                    touchPriceMemberEdit.setText(memberMarket);
                }
            }
        } else {
            // Without a numerator the tick is subtracted from the decimal stop price and
            // reformatted; no lower bound is applied here.
            if (touchPriceEdit.getText() != null) {

                if (touchPriceEdit.getText().toString().trim().equals("")) {
                    touchPriceEdit.setText("1");
                } else {
                    String tmpPrice = touchPriceEdit.getText().toString();
                    if (selectedProduct != null) {
                        tmpPrice = tradeUtility.addOrSubtract("-", tmpPrice, selectedProduct.name);
                    }

                    String formatPrice = SecurityUtil.formatPrice(tmpPrice);
                    touchPriceEdit.setText(formatPrice);
                }
            }
        }
    }

    @Override
    public void onVolAddClick() {
        if (quantityInput.getText() != null) {
            if (quantityInput.getText().toString().trim().equals("")) {
                quantityInput.setText("1");
            } else {
                int volume = Integer.parseInt(quantityInput.getText().toString());
                if (volume < 1) {
                    quantityInput.setText("1");
                } else {
                    quantityInput.setText(String.valueOf(++volume));
                }
            }
        }
    }

    @Override
    public void onVolDecClick() {
        if (quantityInput.getText() != null) {
            if (quantityInput.getText().toString().trim().equals("")) {
                quantityInput.setText("1");
            } else {
                int volume = Integer.parseInt(quantityInput.getText().toString());
                if (volume <= 1) {
                    quantityInput.setText("1");
                } else {
                    quantityInput.setText(String.valueOf(--volume));
                }
            }
        }
    }

    /**
     * Accepts "1" for buy and "2" for sell and recolors the page to match; any other code, such as
     * "0" or "", clears both buttons and uses the neutral color.
     */
    protected void setBuySell(String type) {
        RadioButton buyRb = (RadioButton) rootView.findViewById(TradeViewIds.eo_rb_buy);
        RadioButton sellRb = (RadioButton) rootView.findViewById(TradeViewIds.eo_rb_sell);
    
        switch (type) {
        case "1":
            buyRb.setChecked(true);
            sellRb.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
            break;
        case "2":
            buyRb.setChecked(false);
            sellRb.setChecked(true);
            rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
            break;
        default:
            // The listener is detached around clearCheck so that clearing does not run
            // sideCheckedListener as if the user had chosen a side.
            buySellGroup.setOnCheckedChangeListener(null);
            buySellGroup.clearCheck();
            buySellGroup.setOnCheckedChangeListener(sideCheckedListener);
            rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
            break;
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void onOrderSent() {

        boolean isExec = stockItems != null && stockItems.size() == 1 && stkItem != null;
        if (isExec) {
            String[] pv = SetupSession.parseNormalSetup(stkItem);
            if (pv != null && pv[0].equals("N")) {
                String msg = pv[1];
                msg = msg == null || msg.equals("") ? accInfo.getMessage("ITEM_NOT_TRADABLE") : msg;
                showErrorMessage(msg);
                return;
            }
        }

        // waiting blocks a second submit while one is running. It is reset here only when
        // validation fails; otherwise resetFlags resets it.
        if (!waiting) {
            waiting = true;
            if (!validateOrder()) {
                waiting = false;
                return;
            }
            tradeInfo = getTradeInfo(rootView);
            LayoutInflater lif = LayoutInflater.from(activity);
            confirmView = lif.inflate(TradeLayouts.accounts_check, null);
            if (tradeInfo.getBs().trim().equals("B")) {
                // Buy orders use a fixed background color constant and sell orders use the down
                // color; any other side keeps the layout's background.
                confirmView.setBackgroundColor(-72989);
            } else if (tradeInfo.getBs().trim().equals("S")) {
                confirmView.setBackgroundColor(tradeUtility.getDownColor());
            }
            ((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
            updateAccountView(confirmView);
            String confirmMessage = "交易所：" + marketName + "\n";
            confirmMessage += "商品：" + tradeInfo.getStockName() + "\n";
            confirmMessage += "履約月：" + tradeInfo.getDate() + "\n";
            confirmMessage += "買賣：" + tradeInfo.getBuySellText() + "\n";
            confirmMessage += "類別：" + priceTypeButton.getText().toString() + "\n";
       
            // The confirmation lists the day-trade choice only in tradeMode 0 when day trading is
            // allowed, and the position choice only in tradeMode 1.
            if (tradeMode == 0) {
                if (dayTradeEnabled) {
                    if (rootView.findViewById(TradeViewIds.cb_daytrade) != null) {
                        if (((CheckBox) rootView.findViewById(TradeViewIds.cb_daytrade)).isChecked()) {
                            confirmMessage += "當沖：是" + "\n";
                        } else {
                            confirmMessage += "當沖：否" + "\n";
                        }
                    }
                }
            } else {
                if (tradeMode == 1) {
                    confirmMessage += "倉別：" + otradeButton.getText().toString() + "\n";
                }
            }
            if (tradeInfo.getPriceText().equals("市價")) {
                confirmMessage += "價格：" + tradeInfo.getPriceText() + "\n";
            } else {
                if (!hasPriceMember) {
                    confirmMessage += "價格：" + tradeInfo.getPriceText() + "\n";
                } else {
                    // With a numerator the price is shown as integer, then numerator "/"
                    // denominator, as getTradeInfo stored them in PriceS and PriceM.
                    confirmMessage += "價格：" + tradeInfo.getPriceText() + " " + tradeInfo.getPriceS() + "/" + tradeInfo.getPriceM() + "\n";
                }
            }
            if (hasPriceMember) {
                if (!tradeInfo.getTouch().equals("") && !tradeInfo.getTouchPriceS().equals("")) {
                    confirmMessage += accInfo.getMessage("TOUCH_PRICE") + tradeInfo.getTouch() + " " + tradeInfo.getTouchPriceS() + "/"
                            + tradeInfo.getTouchPriceM() + "\n";
                } else if (!tradeInfo.getTouch().equals("")) {
                    confirmMessage += accInfo.getMessage("TOUCH_PRICE") + tradeInfo.getTouch() + "\n";
                }
            } else if (!tradeInfo.getTouch().equals("")) {
                confirmMessage += accInfo.getMessage("TOUCH_PRICE") + tradeInfo.getTouch() + "\n";
            }
            confirmMessage += "數量：" + tradeInfo.getVol() + "口";
            ((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setText(confirmMessage);
      
            LinearLayout ll_name_pwd = (LinearLayout) confirmView.findViewById(TradeViewIds.LinearLayout02);
            ((ViewGroup) ll_name_pwd.getParent()).removeView(ll_name_pwd);
            if (orderSetupEnabled) {
                if (orderSetup.isAllowModify()) {
                    showConfirmDialog();
                } else if (!busy) {
                    // busy is set before the order goes further, and sendOrderTelegram sends only
                    // while it is set.
                    busy = true;
                    if (orderSetup != null && orderSetup.hasFlag(14)) {
                        confirmByMode();
                    } else {
                        // A trade password stored under the user's TWPD key is used without asking
                        // only when the server requires one, the broker enables it and the user
                        // has stored the hide-dialog key; otherwise the password dialog is shown.
                        if (TPParameters.getInstance().getTPwd() == 1 && accInfo.isTradePasswordEnabled()) {
                            String certHideKey = SecurityUtil.buildKey("HideTradeDialog", userGroup.getCurrentUser().getId());
                            if (CertManager.getStoredBytes(activity, certHideKey) != null) {
                                byte[] passwordData = CertManager.getStoredBytes(activity,
                                        SecurityUtil.buildKey("TWPD", userGroup.getCurrentUser().getId()));
                                tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(passwordData));
                                sendOrder();
                            } else {
                                showTpPasswordDialog();
                            }
                        } else if (TPParameters.getInstance().getCaPwd() != 0) {
                            showTransactionPasswordHintDialog();
                        } else {
                            sendOrder();
                        }
                    }
                }
            } else {
                showConfirmDialog();
            }
        } else {
            ToastUtility.showToast(activity, accInfo.getMessage("ORDER_PROCESSING_MESSAGE"));
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside; OK, Cancel and the back key each go to
     * their own listener bound to this fragment.
     */
    protected void showConfirmDialog() {
        alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity).setCustomView(confirmView).setTitle("請確認下單資料!!").setCancelable(false).setPositiveButton(accInfo.getMessage("OK"), new DialogOkListener2(this)).setNegativeButton(messageProperties.getProperty("CANCEL", ""), new DialogCancelListener4(this)).setOnKeyListener(new BackKeyListener6(this)).create();
        alertDialog.show();
    }

    @Override
    public void sendOrder() {
    	showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        confirmButton.setEnabled(false);
        signOrder();
        if (userInfo.getPassword().equals("")) {
            ToastUtility.showToast(activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
        } else {
            sendOrderTelegram();
        }
    }

    @Override
    public int getDefaultAccountIndex() {
        return 3;
    }

    protected void sendOrderTelegram() {
        String orderAccount = userInfo.getSelectedAccount().getAccount();
        boolean accountFound = tradeInfo.getAccountName().contains(orderAccount);
        // Sends only when three things hold: the order account is in the order's account list, the
        // certificate step ran, and a signature exists. A signing failure in signOrder
        // therefore ends here with the certificate message.
        if (accountFound && busy && !tradeInfo.getSign().equals("")) {
            String content = TradeRequestBuilder2.buildW1701Request(userInfo, tradeInfo, AppState.getGKey(), DeviceInfo.imei, ConfigLoader.getLastRefreshTime(), "G:" + accountCode);
            // The volume is cleared only after the request content has been built, so the sent
            // request still carries it.
            tradeInfo.setVol("");
            PublishTelegram pT = PublishTelegram.getInstance();
            this.pendingRequest = pT.queryWithType("p", "TP_SERVER", accInfo.getBrokerCode(), content, this);
        } else {
            if (!accountFound) {
                showErrorMessage("下單程序失敗,下單帳號[" + orderAccount + "]");
            } else {
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }
            resetFlags();
            notifyDismiss();
        }
    }

    /**
     * Stops quote pushes and clears the selection, fields and quote ladder; with extended set the
     * side is also cleared. fillVolume runs before clearPriceFields, and the latter also drops
     * stkItem.
     */
    protected void resetForm(boolean extended) {
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
        stockItems = null;
        selectedProduct = null;
        priceInput.setText("");
        priceInput.setTextColor(Color.WHITE);
        monthView.setText("");
        priceTypeButton.setText("限價");
        if (rootView.findViewById(TradeViewIds.cb_daytrade) != null) {
            // clear the day-trade option
            ((CheckBox) rootView.findViewById(TradeViewIds.cb_daytrade)).setChecked(false);
        }
        fillVolume();
        clearPriceFields();
       if (extended) {
            setBuySell("");
        }
        setPriceButtonsEnabled(true);
        clearBestFive();
    }

    /** Reset price fields */
    protected void clearPriceFields() {
        priceInput.setText("");
        priceInput.setTextColor(Color.WHITE);
        priceMemberEdit.setText("");
        touchPriceEdit.setText("");
        touchPriceMemberEdit.setText("");
        priceTypeButton.setText("限價");
        setPriceButtonsEnabled(true);
        rootView.findViewById(TradeViewIds.eo_layout_touch_price).setVisibility(View.GONE);
        rootView.findViewById(TradeViewIds.eo_layout_price_member).setVisibility(View.GONE);
        rootView.findViewById(TradeViewIds.eo_layout_price_space).setVisibility(View.VISIBLE);
        // clearItem nulls stkItem, so stepPrice returns prices unchanged and updateBestFive draws
        // nothing until a new quote reply arrives.
        clearItem();
    }

    /** Clear the current stock item */
    protected void clearItem() {
        stkItem = null;
    }

    /**
     * Checks in a fixed order and reports the first failure: price present and non-zero, price
     * numeric or market text, side chosen, stop price for stop types, quantity within 1 and
     * EO_ORDER_LIMIT, month chosen, certificate present, then the MLS stop-price rules.
     */
    protected boolean validateOrder() {
        boolean checkFlag = true;
        String price = priceInput.getText().toString().trim();
        String priceMemberNumerator = priceMemberEdit.getText().toString().trim();
        // Rejects an empty or all-zero price without a numerator, an empty integer or numerator
        // with one, and zero in both parts; so with a numerator "0" and "8" passes while "0" and
        // "0" fails.
        if (price.equals("") || price.matches("^[0]+(\\.[0]+)?$") && !hasPriceMember || hasPriceMember && (price.equals("") || priceMemberNumerator.equals("")) || price.matches("^[0]+(\\.[0]+)?$") && priceMemberNumerator.matches("^[0]+(\\.[0]+)?$")) {
            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
            checkFlag = false;
        } else if (price.matches("^\\d+(\\.\\d+)?$") || price.equals("市價")) {
            buySellCode = "";
            if (buySellGroup.getCheckedRadioButtonId() == TradeViewIds.eo_rb_buy) {
                buySellCode = "B";
                buySellName = "買進";
            } else if (buySellGroup.getCheckedRadioButtonId() == TradeViewIds.eo_rb_sell) {
                buySellCode = "S";
                buySellName = "賣出";
            }
            if (buySellCode.equals("") || buySellCode.equals("--")) {
                showErrorMessage("請選擇買賣別!!");
                checkFlag = false;
            } else {
                String priceType = priceTypeButton.getText().toString();
                if (priceType.equals("停損限價") || priceType.equals("停損市價")) {
                    String stopLossPrice = touchPriceEdit.getText().toString().trim();
                    if (stopLossPrice.equals("") || stopLossPrice.equals("0")) {
                        showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                        return false;
                    }
                }
                String qty = quantityInput.getText().toString().trim();
                String maxQty = accInfo.getMessage("EO_ORDER_LIMIT");
                // parseInt here expects digits only; the limit comes from the EO_ORDER_LIMIT
                // message text, and the first '0' character of the range message is replaced by
                // that limit.
                if (qty.equals("") || Integer.parseInt(qty) < 1) {
                    showErrorMessage(accInfo.getMessage("O_Q_EMPTY"));
                    checkFlag = false;
                } else if (Integer.parseInt(qty) > Integer.parseInt(maxQty)) {
                    showErrorMessage(accInfo.getMessage("EO_ORDER_OUT_OF_RANGE").replaceFirst("[0]", String.valueOf(maxQty)));
                    checkFlag = false;
                } else {
                    String dateMonth = monthView.getText().toString().trim();
                    if (dateMonth.equals("") || dateMonth.equals("--")) {
                        showErrorMessage(accInfo.getMessage("GO_DATESET_ERROR"));
                        checkFlag = false;
                    } else {
                        boolean isPkcs12 = userInfo.getSelectedAccount().isNeedCA();
                        // Accounts that need a certificate fail the check when none is stored; the
                        // user is then asked to exit, or sent into the certificate login flow when
                        // REDIRECT_CAAPPLY is "Y".
                        if (isPkcs12) {
                            checkFlag = CertHelper.hasCert(activity, accountCode, userInfo.getId());
                            if (!checkFlag) {
                                String redirectFlag = null;
                                if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                                    redirectFlag = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                                }
                                if (redirectFlag == null || !redirectFlag.equals("Y")) {
                                    showExitConfirm();
                                } else {
                                    TPLoginInfo tI = new TPLoginInfo();
                                    tI.SN = "G:" + accInfo.getBrokerCode() + AppState.getSn();
                                    tI.TimeMargin = ConfigLoader.getLastRefreshTime();
                                    tI.PhoneModel = DeviceInfo.model;
                                    tI.PhoneIMEI = DeviceInfo.imei;
                                    new LoginProcessor(accountManager.loginHelper, tI, accountManager.dialogCallback).checkPostLoginStatus();
                                }
                            }
                        }
                        // MLS stop orders are checked against the last deal price, or the previous
                        // close when the deal is empty or "0". A buy stop must trigger at or above
                        // that price, and a buy stop-limit must also have its limit above the
                        // trigger; trace: deal 100, trigger 99 gives MSG1, while trigger 101 with
                        // limit 101 gives MSG2. Sell orders mirror these rules.
                        if (accInfo.getBrokerCode().toUpperCase().equals("MLS") && (priceType.equals("停損限價") || priceType.equals("停損市價"))) {
                            if (buySellCode.equals("B")) {
                                String triggerPrice = getTouchPriceText();
                                String dealPrice = stkItem.deal;
                                String basePrice = (stkItem.deal == null || stkItem.deal.equals("") || stkItem.deal.equals("0")) ? stkItem.yClose : dealPrice;

                                if (Double.parseDouble(triggerPrice) >= Double.parseDouble(basePrice)) {
                                    if (priceType.equals("停損限價") && Double.parseDouble(getMarketPriceText()) <= Double.parseDouble(getTouchPriceText())) {
                                        showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG2"));
                                        checkFlag = false;
                                    }
                                } else {
                                    showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG1"));
                                    checkFlag = false;
                                }
                            } else if (buySellCode.equals("S")) {
                                String triggerPrice = getTouchPriceText();
                                String dealPrice = stkItem.deal;
                                String basePrice = (stkItem.deal == null || stkItem.deal.equals("") || stkItem.deal.equals("0")) ? stkItem.yClose : dealPrice;

                                if (Double.parseDouble(triggerPrice) <= Double.parseDouble(basePrice)) {
                                    if (priceType.equals("停損限價") && Double.parseDouble(getMarketPriceText()) >= Double.parseDouble(getTouchPriceText())) {
                                        showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG4"));
                                        checkFlag = false;
                                    }
                                } else {
                                    showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG3"));
                                    checkFlag = false;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            showErrorMessage(accInfo.getMessage("FO_P_EMPTY"));
            checkFlag = false;
        }
        return checkFlag;
    }

    @Override
    protected TradeInfo getTradeInfo(View contentView) {
        TradeInfo tI = new TradeInfo();
        tI.setAccountName(accountTitleView.getText().toString());
        tI.setMarketCode(marketCode);
        tI.setStockId(itemCode);
        tI.setStockName(itemView.getText().toString());
        tI.setDate(monthView.getText().toString());
        // In tradeMode 1 the day-trade choice comes from the position button: 當沖 sets day trade
        // "Y", with an empty OTrade when the product's I_E1 entry is non-empty and the 自動 mapping
        // otherwise.
        if (tradeMode == 1) {
            String oTradeItemValue = otradeButton.getText().toString();
            if (oTradeItemValue.equals("當沖")) {
                tI.setDayTrade("Y");
                if (selectedProduct != null && selectedProduct.highPrice != null && !selectedProduct.highPrice.equals("")) {
                    tI.setOTrade("");
                } else {
                    tI.setOTrade(tpParameters.getF1OTrade().get("自動"));
                }
            } else {
                tI.setDayTrade("");
                tI.setOTrade(tpParameters.getF1OTrade().get(oTradeItemValue));
            }
        } else if (dayTradeEnabled) {
            if (((CheckBox) rootView.findViewById(TradeViewIds.cb_daytrade)).isChecked()) {
                tI.setDayTrade("Y");
            } else {
                tI.setDayTrade("");
            }
        }
        tI.setBuySellText(buySellName);
        tI.setBs(buySellCode);
        String type = priceTypeButton.getText().toString();
        String price = "";
        String marketPrice = "";
        String priceMember = "";
        String p = "";
        String m = "";
        String market = selectedProduct.market;
        String marketValue = selectedProduct.market;
        switch (type) {
        case "限價":
            price = priceInput.getText().toString().trim();
            marketPrice = priceInput.getText().toString().trim();
            if (hasPriceMember) {
                priceMember = priceMemberEdit.getText().toString().trim();
            }
            break;
        case "市價":
            price = "市價";
            marketPrice = "M";
            break;
        case "停損限價":
            price = priceInput.getText().toString().trim();
            marketPrice = priceInput.getText().toString().trim();
            if (hasPriceMember) {
                market = selectedProduct.market;
                priceMember = priceMemberEdit.getText().toString().trim();
                p = touchPriceEdit.getText().toString().trim();
                m = touchPriceMemberEdit.getText().toString().trim();
                } else {
                    market = selectedProduct.market;
                    p = touchPriceEdit.getText().toString().trim();
                }
                break;
        case "停損市價":
            price = "市價";
            marketPrice = "M";
            if (hasPriceMember) {
                p = touchPriceEdit.getText().toString().trim();
                marketValue = selectedProduct.market;
            m = touchPriceMemberEdit.getText().toString().trim();
            } else {
                p = touchPriceEdit.getText().toString().trim();
             }
                break;
        }
        tI.setPriceText(price);
        tI.setPriceType(marketPrice);
        tI.setPriceM(market);
      tI.setPriceS(priceMember);
        tI.setTouch(p);
        tI.setTouchPriceM(marketValue);
        tI.setTouchPriceS(m);
        // The quantity goes through parseInt, so leading zeros are dropped: "007" is sent as "7".
        tI.setVol(String.valueOf(Integer.parseInt(quantityInput.getText().toString().trim())));
        int orderedQuantity = Integer.parseInt(quantityInput.getText().toString().trim());
        tI.setVol(String.valueOf(orderedQuantity));
        return tI;
    }

   
    /**
     * Only accounts that need a certificate are signed. With a RawFo template the message comes
     * from buildRequestData; otherwise a TradeOrder is built and TradeRequestBuilder returns the
     * text to sign and the raw data. Sign mode 0 stores the raw data as is and mode 1 stores it
     * Base64 encoded from UTF-8, and P7 1 selects the UTF-8 signing variant.
     */
    public void signOrder() {
        boolean utf;
        if (userInfo.getSelectedAccount().isNeedCA()) {

            // Begin Certificate

            if (TPParameters.getInstance().getRawFo() != null) {
                String certMsg = buildRequestData(3, TPParameters.getInstance().getRawFo());
                Base64Codec base64 = new Base64Codec();
                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, userInfo.getId()));
                tradeInfo.setCertName(CertHelper.getCertCn(activity, accountCode, userInfo.getId()));
                tradeInfo.setCertType(CertificateHelper.getCertType(activity, accountCode, userGroup.getCurrentUser().getId()));
                if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setRawData(certMsg);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setRawData(base64.encode(ConfigLoader.encodeUtf8(certMsg)));
                }
                CertificateHelper.applyOldCaFlag(activity, accountCode, userInfo.getId());
                try {
                    utf = TPParameters.getInstance().getP7() == 1;
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, userInfo.getId(), certMsg, utf));
                } catch (Exception e) {
                    // a failed signature leaves the order unsigned
                }
            } else {
                TradeOrder rawData = new TradeOrder();
                rawData.setAccountBid(userInfo.getSelectedAccount().getBid());
                rawData.setAccountBid(userInfo.getSelectedAccount().getBid());
                rawData.setAccountAc(userInfo.getSelectedAccount().getAccount());
                rawData.setUserId(userInfo.getId());
                rawData.setUserName(userInfo.getName());
              
                rawData.setStockId(tradeInfo.getStockId());
                rawData.setFoDate1(tradeInfo.getDate());
                rawData.setSignature(tradeInfo.getSign());
                rawData.setFoBs1(tradeInfo.getBs());
            
                rawData.setTradeTime(DateUtil.formatNow("yyyyMMddHHmmss"));
                // MLS orders carry the full price and stop fields; a date with a W suffix sends
                // the part before W as the date and appends the part after it to the stock id with
                // every "T" removed.
                if (accInfo.getBrokerCode().toUpperCase().equals("MLS")) {
                    rawData.setPriceType(priceTypeButton.getText().toString());
                    rawData.setFoOrcn(tradeInfo.getOrcn());
                    rawData.setAccountPw(userInfo.getPassword());
                    rawData.setFoPriceType(tradeInfo.getPriceType());
                    
                    rawData.setPriceM(tradeInfo.getPriceM());
                    rawData.setPriceS(tradeInfo.getPriceS());
                    
                    rawData.setTouchPrice(tradeInfo.getTouch());
                    rawData.setTouchPriceM(tradeInfo.getTouchPriceM());
                    rawData.setTouchPriceS(tradeInfo.getTouchPriceS());
                    rawData.setOrderVersion("2");
                    String[] ppd = tradeInfo.getDate().split("W");
                    rawData.setFoDate1(ppd[0]);
                    if (ppd.length > 1) {
                        rawData.setStockId(tradeInfo.getStockId().replace("T", "") + ppd[1]);
                    }
                }
                TradeRequestBuilder.rawData = rawData;
                String[] oHandle = TradeRequestBuilder.buildRequest(getContext(), accountCode, "11", ConfigLoader.getLastRefreshTime());
                Base64Codec base64 = new Base64Codec();
                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, userInfo.getId()));
                tradeInfo.setCertName(CertHelper.getCertCn(activity, accountCode, userInfo.getId()));
                tradeInfo.setCertType(CertificateHelper.getCertType(activity, accountCode, userGroup.getCurrentUser().getId()));
                if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setRawData(oHandle[1]);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setRawData(base64.encode(ConfigLoader.encodeUtf8(oHandle[1])));
                }
                try {
                    utf = tpParameters.getP7() == 1;
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, userInfo.getId(), oHandle[0], utf));
                } catch (Exception e) {
                    // a failed signature leaves the order unsigned
                }
            }
            // End Certificate
        }
    }


    /**
     * Returns the decimal limit price; with a numerator it adds numerator divided by denominator,
     * so integer 101 with 8 over 32 gives 101 + 0.25.
     */
    protected String getMarketPriceText() {
    	 String marketPrice = priceInput.getText().toString().trim();
    	if (hasPriceMember) {
            String market = selectedProduct.market;
            String priceMember = priceMemberEdit.getText().toString().trim();
            marketPrice = tradeUtility.addOrSubtract("+", marketPrice, String.valueOf(Double.parseDouble(priceMember) / Double.parseDouble(market)));
        }
        return marketPrice;
    }

    /**
     * Same conversion for the stop price, using the stop numerator over selectedProduct.market.
     */
    protected String getTouchPriceText() {
        String touchPrice = touchPriceEdit.getText().toString().trim();
        if (hasPriceMember) {
            String market = selectedProduct.market;
            String marketMember = touchPriceMemberEdit.getText().toString().trim();
            touchPrice = tradeUtility.addOrSubtract("+", touchPrice, String.valueOf(Double.parseDouble(marketMember) / Double.parseDouble(market)));
        }
        return touchPrice;
    }

    /**
     * Builds the month lists from a GETRANGE reply and chooses which contract to query. Precedence
     * for selectedIdCode: the restored idCode, then the first month unless handed-in data is
     * pending, then a code matched from monthCode.
     */
    protected void buildStockList() {
        if (this.stockItems != null) {
            this.monthItems = new ArrayList<OrderData>();
            this.monthList = new String[this.stockItems.size()];
            boolean matched = false;
        
            for (int i = 0; i < this.stockItems.size(); ++i) {
                String month = formatMonth(stockItems.get(i).code);
                monthList[i] = month;
                OrderData oD = new OrderData(this);
                oD.code = stockItems.get(i).code;
                oD.market = stockItems.get(i).deal;
                oD.shortName = stockItems.get(i).yClose;
                oD.remark = stockItems.get(i).fractionBase;
                oD.extras = stockItems.get(i).userBundle;
                oD.note = stockItems.get(i).marketType;
             
                oD.name = month;
                monthItems.add(i, oD);
                // Only the first contract that fits is used: one whose I_1 equals itemCode and
                // whose code contains monthCode, or, when I_1 is empty and category2 is blank, a
                // code built from itemCode. Trace: "ABCFF.IF" keeps "ABC" and appends monthCode.
                if (!monthCode.equals("") && !matched) {
                    String si_1 = (String) stockItems.get(i).userBundle.get("I_1");
                    if (si_1 != null && !si_1.trim().equals("")) {
                        if (itemCode.equals(si_1) && stockItems.get(i).code.contains(monthCode)) {
                            // The last six characters of the contract code are replaced by
                            // monthCode.
                            selectedIdCode = stockItems.get(i).code.substring(0, stockItems.get(i).code.length() - 6) + monthCode;
                            matched = true;
                        }
                    } else if (stockItems.get(i).category2 == null || stockItems.get(i).category2.trim().equals("")) {
                        if (itemCode.contains("FF.IF")) {
                            selectedIdCode = itemCode.substring(0, itemCode.length() - 5) + monthCode;
                        } else if (!itemCode.contains(".")) {
                            selectedIdCode = itemCode + monthCode;
                        } else {
                            selectedIdCode = itemCode;
                        }
                        matched = true;
                    }
                }
            }
            if (monthItems.size() > 0 && !ignoreEoAutoFill) {
                selectedIdCode = monthItems.get(0).code;
                activity.runOnUiThread(new SetDefaultTextRunnable(this));
            }
            if (!TextUtils.isEmpty(idCode)) {
                selectedIdCode = idCode;
                msgHandler.sendEmptyMessage(4);
            } else if (!TextUtils.isEmpty(monthCode)) {
                // monthCode is cleared after one use so that a later month list is not forced to
                // the same month.
                monthCode = "";
                msgHandler.sendEmptyMessage(4);
            } else if (!TextUtils.isEmpty(selectedIdCode)) {
                msgHandler.sendEmptyMessage(4);
            }
        }
    }

    /**
     * Called from onMessage with stkItem itself. It derives the item code from I_1 or from
     * selectedIdCode minus its last six characters, chooses the prefill price (handed-in price
     * first, then the order-box rule, then the last deal), and computes the tick shown in
     * selectedProduct.name.
     */
    protected void applyStockItem(STKItem si) {
        selectedProduct = new QuoteRecord();
        itemCode = (String) si.userBundle.get("I_1");
        if (itemCode == null && selectedIdCode != null && selectedIdCode.length() > 6) {
            itemCode = selectedIdCode.substring(0, selectedIdCode.length() - 6);
        }
        // With the order box on, chooseValue picks the prefill price from deal, buy, sell and
        // previous close according to orderSetup.
        if (orderSetupEnabled) {
            if (stkItem != null) {
                selectedProduct.code = tradeUtility.chooseValue(si.deal, si.buy, si.sell, 
                        si.yClose, orderSetup);
            } else {
                selectedProduct.code = "";
            }
        } else {
            selectedProduct.code = si.deal;
        }
        // A price passed at index 5 wins. pageArgs is then dropped so the price is not applied
        // again.
        if (pageArgs != null && pageArgs.length > 5 && pageArgs[5] != null && !pageArgs[5].equals("")) {
            selectedProduct.code = pageArgs[5];
            pageArgs = null;
        }
        selectedProduct.name = si.priceStep;
        selectedProduct.market = si.fractionBase;
        // When the fraction base is numeric the tick step is divided by it; the later Float round
        // trip removes an all-zero tail, so "2" becomes "2.0" and then "2" again.
        if (ConfigLoader.isNumericText(si.fractionBase)) {
            selectedProduct.name = NumberUtils.divide(si.priceStep, selectedProduct.market);
            if (selectedProduct.name.matches("^\\d+\\.[0]+$")) {
                selectedProduct.name = selectedProduct.name.substring(0, selectedProduct.name.indexOf("."));
            }
        }
        if (!TextUtils.isEmpty(selectedProduct.name)) {
            float tmpFloat = Float.valueOf(selectedProduct.name);
            selectedProduct.name = String.valueOf(tmpFloat);
            if (selectedProduct.name.matches("^\\d+\\.[0]+$")) {
                selectedProduct.name = selectedProduct.name.substring(0, selectedProduct.name.indexOf("."));
            }
        }
        selectedProduct.openPrice = (String) si.userBundle.get("I_E0");
        selectedProduct.highPrice = (String) si.userBundle.get("I_E1");
        selectedProduct.lowPrice = (String) si.userBundle.get("I_0");
        // The tick table for this market type is replaced with one range running from 0 to 99999
        // that uses this product's tick, so later steps follow the loaded contract.
        TickInfoUtil.getInstance().removeTicks(stkItem.marketType, TickType.fromCode(stkItem.marketType));
        String minutePrice = "0,99999," + NumberUtils.toDecimal(selectedProduct.name, selectedProduct.market);
        TickInfoUtil.getInstance().loadTicks(stkItem.marketType, minutePrice, TickType.fromCode(stkItem.marketType));
        activity.runOnUiThread(new RefreshPriceRunnable(this));
    }

    /**
     * Reads the three characters before the first '.': one month code and then two year digits,
     * returned as expanded year + month. The year text "FF" is replaced by the current year.
     */
    protected String formatMonth(String src) {
       int idx = src.indexOf(".");
        String year = src.substring(idx - 2, idx);
        String month = src.substring(idx - 3, idx - 2);
       month = tradeUtility.monthCodeOf(month);
      
        if (year.contains("FF")) {
            year = String.valueOf(DateUtil.formatNow("yyyy"));
        } else {
       	 year = tradeUtility.expandYear(year);
        }
        return year + month;
    }

    /**
     * Turns the comma-separated codes in openPrice into the labels used by the price-type button;
     * codes other than LMT, MKT, STL and STP are kept as they are, and a missing list restores the
     * default four.
     */
    protected void parsePriceTypes() {
        if (!(selectedProduct == null || selectedProduct.openPrice == null)) {
            int i;
            String[] origin = selectedProduct.openPrice.split(",");
            for (i = 0; i < origin.length; ++i) {
                switch (origin[i]) {
                case "LMT":
                    origin[i] = "限價";
                    break;
                case "MKT":
                    origin[i] = "市價";
                    break;
                case "STL":
                    origin[i] = "停損限價";
                    break;
                case "STP":
                    origin[i] = "停損市價";
                    break;
                }
            }
            this.priceTypes = origin;
        } else {
            this.priceTypes = this.defaultPriceTypes;
        }
    }

    /**
     * Fills the price fields from the loaded quote for the chosen price type. Unlike
     * updatePriceLayout, which tests for "1", it uses numerator entry whenever the fraction base
     * is numeric, taking integer and numerator from getPriceValue on the DEAL price.
     */
    protected void updatePriceFields() {
        String type = "";
      
        if (priceTypes != null) {
            type = priceTypeButton.getText().toString();
        }
        LinearLayout priceMemberLayout = (LinearLayout) rootView.findViewById(TradeViewIds.eo_layout_price_member);
        LinearLayout touchPriceLayout = (LinearLayout) rootView.findViewById(TradeViewIds.eo_layout_touch_price);
        LinearLayout priceSpaceLayout = (LinearLayout) rootView
                .findViewById(TradeViewIds.eo_layout_price_space);
        if (selectedProduct != null) {
            if (ConfigLoader.isNumericText(selectedProduct.market)) {
                hasPriceMember = true;
                String memberPrice = getPriceValue(1, stkItem, "DEAL");
                switch (type) {
                case "限價":

                    priceInput.setEnabled(true);
                    String curPrice = getPriceValue(0, stkItem, "DEAL");
                
                    priceInput.setText(curPrice);
                
                    priceMemberLayout.setVisibility(View.VISIBLE);
                    priceSpaceLayout.setVisibility(View.GONE);
                    TextView marketCodeView = (TextView) rootView.findViewById(TradeViewIds.eo_tv_price_member);
                    marketCodeView.setText(selectedProduct.market);
                    priceMemberEdit.setText(memberPrice);
                    touchPriceLayout.setVisibility(View.GONE);
                    break;
                case "市價":
                    priceInput.setText("市價");
                    priceInput.setEnabled(false);
                    priceMemberLayout.setVisibility(View.GONE);
                    priceSpaceLayout.setVisibility(View.VISIBLE);
                    touchPriceLayout.setVisibility(View.GONE);
                    break;
                case "停損限價":
                    priceInput.setEnabled(true);
                    String limitPrice = getPriceValue(0, stkItem, "DEAL");
                
                    priceInput.setText(limitPrice);
                    priceMemberLayout.setVisibility(View.VISIBLE);
                    priceMemberEdit.setText(memberPrice);
                    priceSpaceLayout.setVisibility(View.GONE);
                    touchPriceLayout.setVisibility(View.VISIBLE);
                    String stopPriceStr = getPriceValue(0, stkItem, "DEAL");
                
                    touchPriceEdit.setText(stopPriceStr);
                    touchPriceMemberEdit.setText("0");
                    TextView stopMarketCodeView = (TextView) rootView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                
                    stopMarketCodeView.setText(selectedProduct.market);
                    break;
                case "停損市價":
                    priceInput.setText("市價");
                    priceInput.setEnabled(false);
                    priceMemberLayout.setVisibility(View.GONE);
                    touchPriceLayout.setVisibility(View.VISIBLE);
                    String touchPrice = getPriceValue(0, stkItem, "DEAL");

                    touchPriceEdit.setText(touchPrice);
                    // The stop-market numerator comes from formatting the prefill price with the
                    // fraction base and reading back its numerator text.
                    FuturesNumberView fNumView2 = new FuturesNumberView(activity.getBaseContext());
                    fNumView2.setText((PriceFormatter.formatWithFraction(activity,
                    		selectedProduct.code,
                    				selectedProduct.market)));
                    touchPriceMemberEdit.setText(fNumView2.getNumeratorString());

                    TextView stopMarketCodeView2 = (TextView) rootView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                
                    stopMarketCodeView2.setText(selectedProduct.market);
                    break;
                }
             } else {
                hasPriceMember = false;
                if (type.equals("限價") || type.equals("市價")) {
                    if (type.equals("限價")) {
                        priceInput.setEnabled(true);
                        // A price the user has edited is kept while priceEdited is true.
                        if (!priceEdited) {
                           priceInput.setText(selectedProduct.code);
                        }
                    } else {
                        priceInput.setEnabled(false);
                        priceInput.setText("市價");
                    }
                    touchPriceLayout.setVisibility(View.GONE);
                    priceMemberLayout.setVisibility(View.GONE);
               } else if (type.equals("停損市價") || type.equals("停損限價")) {
                    if (type.equals("停損限價")) {
                        priceInput.setEnabled(true);
                        priceInput.setText(selectedProduct.code);
                    } else {
                        priceInput.setEnabled(false);
                        priceInput.setText("市價");
                    }
                    touchPriceLayout.setVisibility(View.VISIBLE);
                    touchPriceEdit.setText(selectedProduct.code);
                    // The stop numerator row is made INVISIBLE rather than GONE, so it keeps its
                    // place in the layout.
                    LinearLayout touchPriceMemberLayout = (LinearLayout) touchPriceMemberEdit.getParent();
                    touchPriceMemberLayout.setVisibility(View.INVISIBLE);
                    priceMemberLayout.setVisibility(View.GONE);
                    priceSpaceLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            LinearLayout priceMemberLayout2 = (LinearLayout) priceMemberEdit.getParent();
            priceMemberLayout2.setVisibility(View.GONE);
            LinearLayout touchPriceLayout2 = (LinearLayout) touchPriceEdit.getParent();
            touchPriceLayout2.setVisibility(View.GONE);
            LinearLayout touchPriceMemberLayout2 = (LinearLayout) touchPriceMemberEdit.getParent();
            touchPriceMemberLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the enabled items of one catalog into memberTable in two passes, the first counting
     * them so that the arrays can be sized. The title joins display entries with ';': types "T1",
     * "T2" with names "C1", "C2" give "T1[C1];T2[C2]", or "T1;T2" when EITEM_IDCODE_HIDE is "Y".
     */
    protected void loadMemberTable(String memtbl) {
        SubCatalog tbl = productMap.get(memtbl);
        if (tbl != null) {
            memberTable = new SizedRecord();
           SubItem[] subItems = tbl.getItems();
            int enabledCount = 0;
            for (SubItem sI : subItems) {
                if (sI.enabled) {
                    ++enabledCount;
                }
            }
            memberTable.size = enabledCount;
            memberTable.allocateArrays();
            String idList = "";
            int j = 0;
            for (SubItem subItem : subItems) {
                if (subItem.enabled) {
                    memberTable.codes[j] = subItem.itemName;
                    memberTable.names[j] = subItem.itemType;
                    memberTable.types[j] = subItem.itemKey;
                    memberTable.values[j] = "";
                    ++j;
                    if (configProperties.getProperty("EITEM_IDCODE_HIDE", "N").equals("Y")) {
                        if (idList.length() == 0) {
                            idList = subItem.itemType;
                        } else {
                            idList = idList + ";" + subItem.itemType;
                        }
                    } else if (idList.length() == 0) {
                        idList = subItem.itemType + "[" + subItem.itemName + "]";
                    } else {
                        idList = idList + ";" + subItem.itemType + "["
                                + subItem.itemName + "]";
                    }
                }
            }
            memberTable.title = idList;
            msgHandler.sendEmptyMessage(2);

        } else if (memberTable == null) {
            showErrorMessage(accInfo.getMessage("EO_ITEM_NO"));
        }
    }

    /**
     * Sends a range query for one symbol with the fixed arguments 0 and 100; the reply is handled
     * in onMessage.
     */
    protected void queryStockByCode(String symbolNo) {
        PublishTelegram pT = PublishTelegram.getInstance();
        pendingRequest = pT.query("E", TelegramRequestBuilder.getInstance().buildRangeQuery(symbolNo, 0, 100), this);
    }

    /**
     * Returns the position of currentCode in memberTable, or 0 when nothing matches. A code that
     * is not itself listed has its month suffix removed first (five characters for FF.IF codes,
     * six for any code longer than six), so "ABCFF.IF" is looked up as "ABC"; when codes repeat,
     * the last match wins.
     */
    protected int findMemberIndex(String currentCode) {
        int i;
        int match = 0;
        String itemType = "";
        for (i = 0; i < memberTable.codes.length; ++i) {
            if (memberTable.codes[i].equals(currentCode)) {
                itemType = memberTable.names[i];
            }
        }
        if (itemType.equals("")) {
            if (currentCode.contains("FF.IF")) {
                currentCode = currentCode.substring(0, currentCode.length() - 5);
            } else if (currentCode.length() > 6) {
                currentCode = currentCode.substring(0, currentCode.length() - 6);
            }
        }
        for (i = 0; i < memberTable.codes.length; ++i) {
            if (memberTable.codes[i].equals(currentCode)) {
                match = i;
            }
        }
        return match;
    }

    
    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.errorCode != 0 || packet.code != 0) {
            if (packet.topic != null && packet.topic.length() > 0) {
                showErrorMessage(packet.topic);
            }
            resetFlags();
        } else {
            TpResponse tR = ResponseParser.parseResponse(activity, packet);
          
            // A list reply is accepted only while queryStage is 0; STATUS 2 moves the stage on but
            // neither sets queryFlags nor stores the file.
            if (tR.command.equals("GETFILE") && queryStage == 0) {

            Bundle bundle = ParserTelegram.parseBundle(packet.payload);
                if (bundle != null) {
                    queryStage = 1;
                    if (bundle.getByte("STATUS") != 2) {
                        queryFlags |= 1;
                        saveListFile(packet);
                    }
                    if (!pageReady) {
                        uiHandler.sendEmptyMessage(1);
                    }
                }
            } else if (tR.command.equals("GETRANGE")) {
                stockItems = new ArrayList<STKItem>();
                stockItems = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks;
                buildStockList();
            } else if (tR.command.equals("GETSTK")) {
                stkItem = new STKItem();
                stkItem = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).firstStock();
                // A non-empty category2 in a quote reply is a server message and is shown instead
                // of loading the quote.
                if (!(stkItem == null || stkItem.category2 == null || stkItem.category2.equals(""))) {
                    showErrorMessage(stkItem.category2);
                } else if (stkItem != null) {
                    applyStockItem(stkItem);
                    msgHandler.sendEmptyMessage(5);
                    // Message 5 applies the quote at once and message 6 follows one second later.
                    msgHandler.sendEmptyMessageDelayed(6, 1000);
                } else {
                    showStatus(activity.getResources().getString(TradeStrings.no_find_product));
                }
                // Handed-in data is dropped after the first quote reply, so it shapes only the
                // first selection.
                resetRequest();
            } else if (tR.command.equals("W1701")) {
                AccountsObject aO = (AccountsObject) tR.data;
                if (accInfo.isMessageAddAccount) {
                    postAccounts(aO);
                } else if (aO.getMSG() != null) {
                    showErrorMessage(aO.getMSG());
                } else {
                    showErrorMessage(accInfo.getMessage("O_DONE"));
                }
                // After an order reply, message 8 continues when isOrderAllowed() is true;
                // otherwise the order flags are reset.
                if (isOrderAllowed()) {
                    msgHandler.sendEmptyMessage(8);
                } else {
                    resetFlags();
                }
            }
        }
        notifyDismiss();
    }

    /**
     * Clears the handed-in data and re-enables automatic first-month selection in buildStockList.
     */
    protected void resetRequest() {
        pageArgs = null;
        ignoreEoAutoFill = false;
    }

    @Override
    public void onClose() {
        resetFlags();
        notifyDismiss();
        ToastUtility.showToast(activity, "callbackTimeout !! ");
    }

    /**
     * Picks a part of the display form of the quote price named by enBp: 0 returns key (the
     * integer part), 1 label (the numerator), 2 value. An empty part, or any other type, returns
     * "0".
     */
    protected String getPriceValue(int type, STKItem stockItem, String enBp) {
        String value = "";
        LabelValue lv = StockItemUtils.buildPriceDisplay(enBp, stockItem);
     
        if (type == 0) {
            value = lv.key;
        } else if (type == 1) {
            value = lv.label;
        } else if (type == 2) {
            value = lv.value;
        }
        return value.equals("") ? "0" : value;
    }

    /**
     * "Y" gives the configured position list with the day-trade entry 當沖 appended, or 當沖 alone
     * when none is configured; any other flag uses the configured list as is and leaves orderTypes
     * unchanged when none is configured.
     */
    protected void setOrderTypesByFlag(String showDayMarket) {
        if (showDayMarket.equals("Y")) {
            ArrayList<String> ad = new ArrayList<String>();
            int count = 0;
            if (tpParameters.getEoTradeShow() != null) {
                count = tpParameters.getEoTradeShow().length;
                ad.addAll(Arrays.asList(tpParameters.getEoTradeShow()).subList(0, count));
            }
            ad.add("當沖");
            orderTypes = new String[count + 1];
            ad.toArray(orderTypes);
        } else {
            if (tpParameters.getEoTradeShow() != null) {
                orderTypes = new String[tpParameters.getEoTradeShow().length];
                orderTypes = tpParameters.getEoTradeShow();
            }
        }
    }
}
