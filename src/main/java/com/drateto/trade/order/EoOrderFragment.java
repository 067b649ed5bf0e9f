/*
 * Drives the order-entry screen for overseas futures and options, from loading catalogs through to
 * sending an order. It first downloads catalog files with GETFILE requests, tracked by initState
 * and loadedFlags, and builds per-market item tables from them. It then resolves a market, an item
 * and a month, and queries quotes and ranges. Presets in pageArgs, or values restored from a saved
 * state, are applied once along the way. onMessage receives every server reply and routes it by
 * command name; step messages to actionHandler and messageHandler carry the flow between replies
 * and the UI thread. Submitting an order runs validateOrderInput, then getTradeInfo and a
 * confirmation summary, then fillTradeInfo signing, and finally sendOrderRequest, which sends a
 * W1701 request.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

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
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.R;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.SetupSession;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFiveCallback;
import com.drateto.trade.widget.BestTenPopup;
import com.drateto.trade.widget.PopOption;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.LabelValue;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FuturesNumberView;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every query in this class passes this as its handler, so all replies arrive in onMessage and
 * onClose. File lists, ranges, quotes, option data and order results are told apart only by the
 * parsed command and, for GETFILE, by initState. pendingRequest keeps the handle of the latest
 * query only.
 */
public class EoOrderFragment extends AbstractOrderFragment implements ResponseHandler {
    ImageView marketButton;
    ImageView bestButton;
    /** 1: one rung up, 2: one rung down, 0: the tick size (see nextPriceStep). */
    int stepMode;
    /** Set once the trade-password setting applies to this page. */
    boolean tpEnabled;
    /** Set while waiting for the quote server's status event of the handed-in item (idCode). */
    boolean restorePending;
    ImageView itemButton;
    TextView marketText;
    TextView itemText;
    TextView monthText;
    /**
     * typeSpinner is reassigned between layout views: eo_sp_type or eo_sp_type2 depending on
     * tradeMode, and eo_sp_type_option in option mode (see updatePriceTypes). Its positions index
     * priceTypes, so the spinner adapter and the priceTypes array must always be replaced
     * together.
     */
    Spinner typeSpinner;
    RadioGroup sideGroup;
    private Spinner otradeSpinner;
    private Spinner tradeModeSpinner;
    private TextView dateText;
    private TextView stPriceText;
    private TextView cpText;
    TextView sideText;
    private DratetoTextView buyText;
    private DratetoTextView sellText;
    private DratetoTextView dealText;
    /**
     * In priceMemberMode this holds only the integer part of the limit price. priceMemberEdit then
     * holds a numerator over itemPriceInfo.market; touchPriceEdit and touchPriceMemberEdit split
     * the trigger price the same way.
     */
    EditText priceEdit;
    EditText touchPriceEdit;
    EditText priceMemberEdit;
    EditText touchPriceMemberEdit;
    /**
     * Best-five view taken from orderBox. It can be null, so initWindowHelper and bindItemToViews
     * check it before use.
     */
    BestFiveCallback orderPanel = null;
    private OptionData optionData;
    /**
     * Option class names from the latest class file, in the file's line order. Each name keys one
     * entry in priceTable and one in stringTable.
     */
    String[] classNames;
    /**
     * Per option class, the prices with the decimal point applied. stringTable keeps the raw
     * strings at the same positions. Entries are only added or replaced, and both maps are passed
     * to PopOptionData in saveOptionOrder.
     */
    private LinkedHashMap<String, BigDecimal[]> priceTable = new LinkedHashMap<String, BigDecimal[]>();
    private LinkedHashMap<String, String[]> stringTable = new LinkedHashMap<String, String[]>();
    SetupSession tradeSetup;
    PopOption popOption;

    String[] itemNames;
    /**
     * Single placeholder entry, replaced by the catalog names in initEOView and initMarket.
     */
    String[] marketNames = {"無"};
    /**
     * Labels for limit, market, stop-limit and stop-market orders. updatePriceTypes replaces this
     * array per item, and every price branch compares against these exact labels, so a type code
     * it does not translate matches none of them.
     */
    private String[] priceTypes = {"限價", "市價", "停損限價", "停損市價"};
    private String[] defaultPriceTypes = {"限價", "市價", "停損限價", "停損市價"};
    private String[] limitOnlyPriceTypes = {"限價", "市價"};
    private String[] otradeOptions = {"自動", "新倉", "平倉"};
    private String[] tradeModeOptions = {"自動", "新倉", "平倉"};
    /**
     * "B", "S" or "". It is set by validateOrderInput, initData and setSideFromData, and
     * getTradeInfo reads it as the order side.
     */
    private String sideCode = "";
    private String sideLabel = "";
    /**
     * Product code without its month part. It comes from a preset, the item list, or the quote's
     * I_1 value. It feeds currentItemCode and is sent as the stock id.
     */
    String itemCodeBase = "";
    String marketCode = "";
    /**
     * True when prices are entered as an integer plus a numerator over a fraction base.
     * setPriceView and updatePriceViews set it, and validation, the summary and getTradeInfo all
     * branch on it.
     */
    boolean priceMemberMode = false;
    String marketNameText = "";
    /**
     * Code last passed to requestItemDetail. queryOptionItems queries it and saveOptionOrder uses
     * it as the popup title.
     */
    String itemCodeRequest = "";
    String currentAccount = "";
    private boolean dayTradeAllowed;
    ArrayList<OrderRecord> itemEntries;
    /**
     * Full item code including the month. It is saved under IDCODE, and buildItemList may rebuild
     * it from monthSuffix.
     */
    String currentItemCode = "";
    /**
     * Month tail built by buildMonthSuffix. buildItemList uses it while matching items and then
     * clears it.
     */
    private String monthSuffix = "";
    /**
     * 0 while the ELIST reply is awaited, 1 while the OLIST reply is awaited, 2 once loading is
     * done. onMessage routes GETFILE replies by this value, and onDestroyView resets it to 0 so a
     * new view fetches again.
     */
    private int initState = 0;
    /**
     * Bit 1 is set after a parsed GETFILE reply at initState 0; bit 2 after one at initState 1 or
     * 2. initEOView goes on only when at least one bit is set.
     */
    private int loadedFlags = 0;
    /**
     * initEOView sets it to overseasFuturesMode. Other code compares it with optionMode, and a
     * value equal to neither leaves the period, side and type spinners untouched.
     */
    String mode;
    String overseasFuturesMode;
    String optionMode;

    /**
     * Enabled items of the current market, filled by fetchMarketItems. Its arrays share one index.
     */
    SizedRecord itemListInfo;
    /**
     * Per-item price setup from setItemFromStock. code is the default order price, name the tick
     * size, market the fraction base, openPrice the allowed type codes, and highPrice and lowPrice
     * raw bundle values. clearViewData sets it back to null.
     */
    QuoteRecord itemPriceInfo;
    OrderParams orderInfo;
    /**
     * Popup holding the best-five view; initWindowHelper creates a new one for each view.
     */
    BestTenPopup orderBox;
    /**
     * When true, updatePriceViews keeps the limit price already in priceEdit in decimal mode
     * instead of writing the quoted price.
     */
    boolean priceRestored = false;
    private String[] itemNameParts;
    CatalogManager catalogManager;
    private Hashtable<String, SubCatalog> marketItems;
    private Hashtable<String, SubCatalog> optionItems;
    /**
     * Static, so it is shared by every instance. 1 shows the multi-choice trade spinner
     * (tradeModeSpinner); 0 shows the day-trade checkbox layout. onCreate sets it from whether
     * EoTradeShow is configured.
     */
    private static int tradeMode = 0;

    String optionId = "";

    /**
     * marketIndex and itemIndex are positions in the current market and item lists; they are saved
     * in onSaveInstanceState and restored in onCreate.
     */
    int marketIndex = 0;
    int itemIndex = 0;
    /**
     * Values restored from a saved state in onCreate. optionIdParam is consumed once by the
     * GETOPTEX reply, and monthParam with modeParam decides the month restore in onStatusEvent.
     */
    String monthParam = "";
    private String modeParam = "";
    private String dateParam = "";
    private String stPriceParam = "";
    private String cpParam = "";
    private String bsParam = "";
    private String optionIdParam = "";
    /**
     * Rows of the latest GETRANGE reply. The first row supplies the reference price in validation
     * and the tradability check in onOrderSent.
     */
    private ArrayList<STKItem> itemList;
    /**
     * Static, so it survives fragment recreation. It names the catalog file last requested or
     * parsed (ELIST, OLIST or empty) and chooses the branch of parseTelegramFile.
     */
    private static String currentFileType = "";
    /**
     * Static. It is non-empty from requestItemDetail until the class file reply has been parsed,
     * and while set, parseTelegramFile treats the next GETFILE reply as an option class table.
     */
    private static String pendingItemCode = "";

    /**
     * Receives message 0, which starts loading, and message 2, sent once the catalog step is
     * finished or skipped.
     */
    private Handler actionHandler = new ActionHandler(this);

    boolean paused = false;
    // Set when the view is created; nothing reads it yet
    boolean isFirstShow;

    Handler resultHandler = new ResultHandler(this);

    /**
     * Receives the step messages 3 to 10 that this class posts after item lists, quotes, ranges,
     * option data and order replies.
     */
    Handler messageHandler = new MessageHandler(this);

    private View.OnClickListener buyModeListener = new BuyModeClickListener2(this);

    private View.OnClickListener sellModeListener = new SellModeClickListener2(this);

    private View.OnClickListener marketClickListener = new MarketClickListener(this);

    private AdapterView.OnItemSelectedListener noOpSelectedListener = new NoOpItemSelectedListener(this);

    private AdapterView.OnItemSelectedListener refreshSelectedListener = new RefreshOnItemSelectedListener(this);

    private View.OnClickListener secondSelectListener = new SecondSelectClickListener(this);

    private View.OnClickListener dateListListener = new DateListClickListener(this);

    private RadioGroup.OnCheckedChangeListener sideCheckedListener = new SideCheckedChangeListener(this);

    private View.OnClickListener textValueListener = new TextValueClickListener(this);

    private View.OnClickListener priceTextListener = new PriceTextClickListener(this);

    private View.OnClickListener quantityPlusListener = new QuantityPlusListener(this);

    private View.OnClickListener quantityMinusListener = new QuantityMinusListener(this);

    private View.OnClickListener priceMinusListener = new PriceMinusListener(this);

    private View.OnClickListener spreadMinusListener = new SpreadMinusListener(this);

    private View.OnClickListener pricePlusListener = new PricePlusListener(this);

    private View.OnClickListener spreadPlusListener = new SpreadPlusListener(this);

    private AdapterView.OnItemSelectedListener orderTypeSelectedListener = new OrderTypeSelectedListener(this);

    private View.OnClickListener priceItemClickListener = new PriceItemClickListener(this);

    private View.OnClickListener optionPopupListener = new OptionPopupClickListener(this);

    @Override
    protected void onStatusEvent(StatusEvent event) {
        PublishTelegram pub = PublishTelegram.getInstance();
        // The restore start waits until the quote server named for idCode's market reports state
        // 0. Clearing restorePending first means later events for the same server do not start it
        // again.
        if (event.state == 0 && event.serverName.equals(pub.getSuffixMarketCode(idCode, true)) && restorePending) {
            restorePending = false;
            actionHandler.sendEmptyMessage(0);
            // A futures page restored with a saved month sets the month text on the UI thread,
            // because status events are not delivered on it.
            if (modeParam.equals(overseasFuturesMode) && !monthParam.equals("")) {
                activity.runOnUiThread(new SetTextRunnable(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradeSetup = SetupSession.getInstance();
        // The shared order setup is reset on each creation, before any preset or restored value is
        // applied.
        tradeSetup.resetOrder();
        catalogManager = CatalogManager.getInstance();
        // Index 3 selects this page's account group; getDefaultAccountIndex, getCurrentDetail(3)
        // and buildRequestData(3, ...) use the same index.
        userInfo = loadAccountInfo(accountSource, 3);
        if (tpParameters.getEoTradeShow() != null) {
            tradeMode = 1;
        } else {
            tradeMode = 0;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // EODATA is the preset array described at initData. fromArgs records that it came from
            // the arguments, which the GETOPTEX reply checks before using pageArgs[8].
            pageArgs = bundle.getStringArray("EODATA");
            if (pageArgs != null) {
                fromArgs = true;
            }
        }
        // Drops a push listener left from an earlier view. subscribeQuote adds it back after
        // subscribing.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
        // A fresh start begins with an empty idCode, so the start message is sent right away from
        // onCreateView. A restore keeps the saved codes and waits for onStatusEvent instead.
        if (savedInstanceState == null) {
            restorePending = false;
            idCode = "";
        } else {
            idCode = savedInstanceState.getString("IDCODE");
            marketIndex = savedInstanceState.getInt("MARKET");
            itemIndex = savedInstanceState.getInt("ITEM");
            monthParam = savedInstanceState.getString("MONTH");
            modeParam = savedInstanceState.getString("MODE", "");
            dateParam = savedInstanceState.getString("DATE");
            stPriceParam = savedInstanceState.getString("STPRICE");
            cpParam = savedInstanceState.getString("CP");
            bsParam = savedInstanceState.getString("BS");
            optionIdParam = savedInstanceState.getString("OPTIONID");
            restorePending = true;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.eo_order, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cleared here and in onResume, and set in onPause and onDestroyView.
        paused = false;
        isFirstShow = true;

        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();

        initWindowHelper();

        TextView tit = (TextView) actionBarView.findViewById(R.id.tv_function_title);
        tit.setText(accInfo.getMessage("EO_TRADE_TITLE"));

        marketButton = (ImageView) rootView.findViewById(R.id.btn_market);
        marketButton.setOnClickListener(marketClickListener);

        itemButton = (ImageView) rootView.findViewById(R.id.btn_item);
        itemButton.setOnClickListener(secondSelectListener);

        itemText = (TextView) rootView.findViewById(R.id.tv_item);

        monthText = (TextView) rootView.findViewById(R.id.tv_month);
        monthText.setOnClickListener(dateListListener);

        buyText = (DratetoTextView) rootView.findViewById(R.id.eo_tv_buy);
        sellText = (DratetoTextView) rootView.findViewById(R.id.eo_tv_sell);
        dealText = (DratetoTextView) rootView.findViewById(R.id.eo_tv_deal);
        // The BUY, SELL and DEAL tags let the shared priceItemClickListener tell the three quote
        // cells apart.
        buyText.setTag("BUY");
        sellText.setTag("SELL");
        dealText.setTag("DEAL");
        buyText.setTextSize(DimensionTextUtility.getScaledSize(activity, 16));
        buyText.setGravity(Gravity.CENTER);
        sellText.setTextSize(DimensionTextUtility.getScaledSize(activity, 16));
        sellText.setGravity(Gravity.CENTER);
        dealText.setTextSize(DimensionTextUtility.getScaledSize(activity, 16));
        dealText.setGravity(Gravity.CENTER);
        // Placeholder dashes in white stay until bindItemToViews binds the cells to a quote.
        buyText.setText("--");
        buyText.setTextColor(Color.WHITE);
        sellText.setText("--");
        sellText.setTextColor(Color.WHITE);
        dealText.setText("--");
        dealText.setTextColor(Color.WHITE);
        buyText.postInvalidate();
        sellText.postInvalidate();
        dealText.postInvalidate();
        buyText.setOnClickListener(priceItemClickListener);
        sellText.setOnClickListener(priceItemClickListener);
        dealText.setOnClickListener(priceItemClickListener);

        sideGroup = (RadioGroup) rootView.findViewById(R.id.eo_rg_bs);
        sideGroup.setOnCheckedChangeListener(sideCheckedListener);
        // tradeMode picks one of two layouts: a trade-kind spinner filled from EoTradeShow, or the
        // day-trade checkbox. getTradeInfo reads whichever one was shown.
        if (tradeMode == 1) {
            rootView.findViewById(R.id.eo_layout_trade_multi_type).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.eo_layout_trade_checkbox_type).setVisibility(View.GONE);
            typeSpinner = (Spinner) rootView.findViewById(R.id.eo_sp_type2);
            tradeModeSpinner = (Spinner) rootView.findViewById(R.id.eo_sp_eotread);

            tradeModeOptions = tpParameters.getEoTradeShow();
            tradeModeSpinner.setAdapter(createSpinnerAdapter(tradeModeOptions));
            tradeModeSpinner.setOnItemSelectedListener(noOpSelectedListener);
        } else {
            rootView.findViewById(R.id.eo_layout_trade_checkbox_type).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.eo_layout_trade_multi_type).setVisibility(View.GONE);
            typeSpinner = (Spinner) rootView.findViewById(R.id.eo_sp_type);
        }
        // The first adapter uses the default price-type labels with refreshSelectedListener.
        // updatePriceTypes later swaps in the item's own types with orderTypeSelectedListener.
        typeSpinner.setAdapter(createSpinnerAdapter(priceTypes));
        typeSpinner.setOnItemSelectedListener(refreshSelectedListener);

        priceEdit = (EditText) rootView.findViewById(R.id.eo_et_price);
        priceMemberEdit = (EditText) rootView.findViewById(R.id.eo_et_price_member);
        priceMemberEdit.addTextChangedListener(new LeadingZeroWatcher(this));
        touchPriceEdit = (EditText) rootView.findViewById(R.id.eo_et_touch_price);
        touchPriceMemberEdit = (EditText) rootView.findViewById(R.id.eo_et_touch_price_member);
        priceEdit.setOnClickListener(new PriceClearListener(this));

        priceEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        rootView.findViewById(R.id.eo_btn_price_dec).setOnClickListener(priceMinusListener);
        rootView.findViewById(R.id.eo_btn_price_add).setOnClickListener(pricePlusListener);
        rootView.findViewById(R.id.eo_btn_touch_price_dec).setOnClickListener(spreadMinusListener);
        rootView.findViewById(R.id.eo_btn_touch_price_add).setOnClickListener(spreadPlusListener);

        TableRow optionPopupRow = (TableRow) rootView.findViewById(R.id.eo_option_tr_item1);
        optionPopupRow.setOnClickListener(optionPopupListener);

        quantityInput = (EditText) rootView.findViewById(R.id.eo_et_vol);
        // Default quantity of one lot. When the trade-password setting applies, orderSetup's note
        // text replaces it.
        quantityInput.setText("1");
        if (tpEnabled) {
            quantityInput.setText(orderSetup.getNoteText());
        }
        quantityInput.addTextChangedListener(quantityTextWatcher);
        rootView.findViewById(R.id.eo_btn_vol_dec).setOnClickListener(quantityMinusListener);
        rootView.findViewById(R.id.eo_btn_vol_add).setOnClickListener(quantityPlusListener);

        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        stPriceText = (TextView) rootView.findViewById(R.id.tv_stprice);
        cpText = (TextView) rootView.findViewById(R.id.tv_cp);
        sideText = (TextView) rootView.findViewById(R.id.tv_bs);

        otradeSpinner = (Spinner) rootView.findViewById(R.id.eo_sp_otrade);

        // With the trade-password setting on and no presets, orderSetup's order type minus one
        // picks the side: type 2 gives code "1" (buy) and type 3 gives "2" (sell); any other
        // result clears the side in updateSideSelection.
        if (tpEnabled) {
            if (pageArgs == null) {
                if (orderSetup.hasFlag(0)) {
                    updateSideSelection(String.valueOf(orderSetup.getOrderType() - 1));
                } else {
                    updateSideSelection(accInfo.getBsMode());
                }
            } else if (itemList == null) {
                updateSideSelection(accInfo.getBsMode());
            }
        } else {
            updateSideSelection(accInfo.getBsMode());
        }

        // When restoring, the start message waits for onStatusEvent, so it is sent only once.
        if (!restorePending) {
            actionHandler.sendEmptyMessage(0);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys are read back in onCreate. Only the fields of the active mode are stored:
        // MONTH for futures, and DATE, STPRICE, CP, BS and OPTIONID for options.
        if (currentItemCode != null) {
            outState.putString("IDCODE", currentItemCode);
        }
        outState.putInt("MARKET", marketIndex);
        outState.putInt("ITEM", itemIndex);
        outState.putString("MODE", mode);
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equals(overseasFuturesMode)) {
                outState.putString("MONTH", monthText.getText().toString());
            } else if (mode.equals(optionMode)) {
                outState.putString("DATE", dateText.getText().toString());
                outState.putString("STPRICE", stPriceText.getText().toString());
                outState.putString("CP", cpText.getText().toString());
                outState.putString("BS", sideText.getText().toString());
                outState.putString("OPTIONID", optionId);
            }
        }
    }

    @Override
    public void initWindowHelper() {
        bestButton = (ImageView) rootView.findViewById(R.id.btn_best);
        bestButton.setOnClickListener(new ViewActionClickListener(this));

        // The best-ten popup and its panel listeners are rebuilt with each view, so a new view
        // never holds listeners from an earlier one.
        orderBox = new BestTenPopup(activity);
        orderPanel = orderBox.bestView;
        if (orderPanel != null) {
            orderPanel.setOrderBuyListener(textValueListener);
            orderPanel.setOrderSellListener(priceTextListener);
        }
    }

    final void clearAll() {
        boolean getEListFile = false;
        // The ELIST file is reused only when it is already the current file and
        // CatalogManager.isReady is set; any other state requests it again.
        if (currentFileType.equals("ELIST") && CatalogManager.isReady) {
            getEListFile = false;
        } else {
            getEListFile = true;
        }
        DratetoLog.log("eo_options_getfile(getEListFile=" + getEListFile
                + ",INIT_STATE=" + initState + ")");
        // A request goes out only while initState is 0. The GETFILE reply then moves initState to
        // 2 in onMessage and sends message 2.
        if (getEListFile && initState == 0) {
            currentFileType = "ELIST";

            // The condition path combines a fixed prefix with the broker code. SN is the stored
            // version of the file, sent so the server can reply with STATUS 1 and fresh data, or
            // with another status that leads to the local copy.
            String cond = "PCOMS\\" + accInfo.getBrokerCode();
            String SN = catalogManager.getDefault(currentFileType);
            String ext = ".txt";
            String msg = TelegramRequestBuilder.getInstance().buildFileQuery(currentFileType, SN, cond, ext);
            pendingRequest = PublishTelegram.getInstance().query("E", msg, this);
        } else if (initState == 0) {
            initState = 2;
            actionHandler.sendEmptyMessage(2);
        } else {
            // After loading, a later call only reselects the ELIST catalog and rebuilds the market
            // view.
            catalogManager.setCurrentKey("ELIST");
            initMarket();
        }
    }

    final void fetchOListFile() {
        boolean getOListFile = false;
        // The OLIST file is reused only when it is current and CatalogManager.isDirty is set;
        // parseTelegramFile sets that flag after each OLIST parse.
        if (currentFileType.equals("OLIST") && CatalogManager.isDirty) {
            getOListFile = false;
        } else {
            getOListFile = true;
        }
        DratetoLog.log("eo_options_getfile(getOListFile=" + getOListFile
                + ",INIT_STATE=" + initState + ")");
        // Only initState 1 sends an OLIST request; the reply is handled by the initState 1 branch
        // of onMessage.
        if (getOListFile && initState == 1) {
            currentFileType = "OLIST";
            String oListSN = catalogManager.getDefault(currentFileType);

            String cond = "PCOMS\\" + accInfo.getBrokerCode();
            String msg = TelegramRequestBuilder.getInstance().buildFileQuery(currentFileType, oListSN, cond, ".txt");
            pendingRequest = PublishTelegram.getInstance().query("E", msg, this);
        } else if (initState == 1) {
            catalogManager.setCurrentKey(currentFileType);
            initState = 2;
            actionHandler.sendEmptyMessage(2);
        } else {
            catalogManager.setCurrentKey("OLIST");
            initMarket();
        }
    }

    private void parseTelegramFile(ResponsePacket packet) {
        Bundle DATA = ParserTelegram.parseBundle(packet.payload);

        // The && binds first: the class-table branch runs when the current file is neither ELIST
        // nor OLIST, or when pendingItemCode is set. With an unrelated file and no pending code,
        // nothing is parsed.
        if (!currentFileType.equals("ELIST")
                && !currentFileType.equals("OLIST")
                || !pendingItemCode.equals("")) {

            if (!pendingItemCode.equals("")) {
                String itemArray = ConfigLoader.decodeUtf8(DATA.getByteArray("DATA"));
                // The class file has one line per option class, separated by CRLF.
                String[] finalArray = itemArray.split("\r\n");
                classNames = new String[finalArray.length];
                for (int i = 0; i < finalArray.length; i++) {
                    // Line format: name=decimals,count,v1,v2,... For example,
                    // K1=2,3,10050,10100,10150 gives decimals 2, three values, and prices 100.50,
                    // 101.00 and 101.50. count must not exceed the number of values that follow.
                    String[] itemAarry = finalArray[i].split("=");
                    classNames[i] = itemAarry[0];
                    String[] items = itemAarry[1].split(",");
                    BigDecimal[] priceArray = new BigDecimal[Integer.parseInt(items[1])];
                    String[] stringArray = new String[Integer.parseInt(items[1])];
                    // Decimals "0" means the values are already plain numbers and are parsed as
                    // they are.
                    if (items[0].equals("0")) {
                        for (int j = 0; j < priceArray.length; j++) {
                            stringArray[j] = items[j + 2];
                            priceArray[j] = new BigDecimal(items[j + 2]);
                        }
                    } else {
                        // 依小數位數插入小數點
                        for (int j = 0; j < priceArray.length; j++) {
                            // The raw digit string is kept, and the point is inserted decimals
                            // characters from the right. "10050" with 2 gives "100.50", and "50"
                            // with 2 gives ".50", read as 0.50. A value shorter than decimals
                            // makes insert throw.
                            stringArray[j] = items[j + 2];
                            String tureData = items[j + 2];
                            StringBuilder sb = new StringBuilder(tureData);
                            int decimals = Integer.parseInt(items[0]);
                            int ceaseLength = sb.length() - decimals;
                            sb.insert(ceaseLength, ".");
                            priceArray[j] = new BigDecimal(sb.toString());
                        }
                    }
                    priceTable.put(classNames[i], priceArray);
                    stringTable.put(classNames[i], stringArray);
                }
                // Once the tables are built, the item range for itemCodeRequest is queried.
                // Clearing pendingItemCode sends the next GETFILE reply back to the catalog
                // branch.
                queryOptionItems();
                pendingItemCode = "";
            }

        } else {
            // The local copy is named after the file type, for example ELIST.txt.
            String fileName = currentFileType + ".txt";
            // 資料是否取自本機檔案
            boolean needRead = false;
            byte[] fileData = null;

            try {
                // STATUS 0 or 2 prefers the local copy. Server data is written out only when no
                // local copy exists yet.
                if (DATA.getByte("STATUS") == 0 || DATA.getByte("STATUS") == 2) {
                    needRead = true;
                    fileData = ConfigLoader.readInternalFile(activity, fileName);
                    if (fileData == null) {
                        fileData = DATA.getByteArray("DATA");
                        ConfigLoader.writeInternalFile(activity, fileName, fileData);
                    }
                } else if (DATA.getByte("STATUS") == 1) {
                    fileData = DATA.getByteArray("DATA");
                    if (DATA.getByteArray("DATA") == null) {
                        needRead = true;
                        fileData = ConfigLoader.readInternalFile(activity, fileName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On an exception, the local copy is read unless that read was already attempted.
                if (!needRead) {
                    fileData = ConfigLoader.readInternalFile(activity, fileName);
                }
            }

            try {
                // With neither server nor local data, a toast is shown and no catalog is rebuilt.
                if (fileData == null) {
                    fileData = ConfigLoader.readInternalFile(activity, fileName);
                    if (fileData == null) {
                        ToastUtility.showToast(activity,
                                messageProperties
                                        .getProperty("NO_MATCH_PRODUCT"));
                        return;
                    }
                }
                catalogManager.parseTelegram(ConfigLoader.decodeUtf8(fileData), currentFileType);
                // Only fresh server data (STATUS 1, not read from disk) is saved locally, together
                // with its VERSION, which clearAll and fetchOListFile send as SN next time.
                if (DATA.getByte("STATUS") == 1 && !needRead) {
                    ConfigLoader.writeInternalFile(activity, fileName, fileData);
                    catalogManager.putDefault(currentFileType, ConfigLoader.decodeUtf8(DATA.getByteArray("VERSION")));
                }
                // Each flag records that its file parsed, and clearAll and fetchOListFile check
                // these flags to skip the download.
                if (currentFileType.equals("ELIST")) {
                    CatalogManager.isReady = true;
                } else if (currentFileType.equals("PLIST")) {
                    CatalogManager.isLoaded = true;
                } else if (currentFileType.equals("OLIST")) {
                    CatalogManager.isDirty = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtility.showToast(activity, messageProperties
                        .getProperty("NO_MATCH_PRODUCT"));
            }

            if (currentFileType.equals("ELIST")
                    || currentFileType.equals("PLIST")) {

                // ELIST and PLIST rebuild marketItems and OLIST rebuilds optionItems. Each maps
                // the catalog code at position i to the catalog at the same position, and
                // fetchMarketItems picks the map by mode.
                marketItems = new Hashtable<String, SubCatalog>();
                String[] codeStr = catalogManager.getCurrentCodes();
                if (codeStr != null) {
                    for (int i = 0; i < codeStr.length; i++) {
                        SubCatalog catalogItem = catalogManager.getCatalogAt(i);
                        marketItems.put(codeStr[i], catalogItem);
                    }
                }
            } else if (currentFileType.equals("OLIST")) {

                optionItems = new Hashtable<String, SubCatalog>();
                String[] codeStr = catalogManager.getCurrentCodes();
                if (codeStr != null) {
                    for (int i = 0; i < codeStr.length; i++) {
                        SubCatalog catalogItem = catalogManager.getCatalogAt(i);
                        optionItems.put(codeStr[i], catalogItem);
                    }
                }
            }
            // The parsed file is made the catalog manager's current key, so its names and codes
            // are what initMarket reads next.
            CatalogManager.getInstance().setCurrentKey(currentFileType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paused = true;
        // Resetting initState makes the next view fetch or reuse the catalog files from the
        // beginning.
        initState = 0;
    }

    final void initEOView() {
        DratetoLog.log("initEOView()");
        // An empty file type stops clearAll from reusing a cached ELIST, so each page start
        // requests it again.
        currentFileType = "";

        // overseasFuturesMode is a label from the message properties, with a string resource as
        // fallback. mode is compared with it by value throughout.
        overseasFuturesMode = messageProperties.getProperty("OVERSEAS_FUTURES", activity.getResources().getString(R.string.eo_overseas_future));

        // Loading goes on only when the account detail at index 3 exists and a catalog reply has
        // already set loadedFlags; otherwise the no-account dialog is shown.
        if (userGroup.getCurrentDetail(3) != null && loadedFlags != 0) {
            mode = overseasFuturesMode;
            rootView.findViewById(R.id.eo_layout_group_overseas_future).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.eo_layout_group_overseas_option).setVisibility(View.GONE);

            clearAll();

            clearViewData(true);
            // The order-box path (tpEnabled) is enabled only when the account info supports it,
            // the account code is not one excluded code, and FORCE_DISABLE_ORDERBOX is not "Y".
            if (accInfo.isOrderBoxSupported() && !accountCode.equals("SUN")
                    && !configProperties.getProperty("FORCE_DISABLE_ORDERBOX", "N").equals("Y")) {
                tpEnabled = true;
            }
            marketNames = catalogManager.getCurrentNames();
        } else {
            DialogUtils.createSimpleDialog(activity, accInfo.getMessage("NO_ACCOUNT_ERROR_MESSAGE")).show();
        }
    }

    private void initMarket() {
        DratetoLog.log("initMarket()");
        marketNames = catalogManager.getCurrentNames();
        String[] codeStr = catalogManager.getCurrentCodes();

        marketIndex = 0;
        // A preset market code in pageArgs[0] picks its position in the catalog and is then
        // cleared, so later calls start at the first market.
        if (pageArgs != null && pageArgs[0] != null && !pageArgs[0].equals("")) {
            for (int i = 0; i < codeStr.length; i++) {
                if (codeStr[i].equals(pageArgs[0])) {
                    marketIndex = i;
                    pageArgs[0] = "";
                    break;
                }
            }
        }

        marketText = (TextView) rootView.findViewById(R.id.tv_market);
        marketText.setText(marketNames[marketIndex]);

        // marketCode stays at its last value when the catalog has no codes, and fetchMarketItems
        // then looks up that value.
        if (codeStr != null) {
            marketNameText = marketNames[marketIndex];
            marketCode = codeStr[marketIndex];
        }

        fetchMarketItems(marketCode);
    }

    /**
     * Fields used from pageArgs: 0 market code, 1 item code, 2 month or date, 3 quantity, 4 side B
     * or S, 5 price, 6 strike, 7 call or put, 8 option id, 9 trade kind value. Entries are set to
     * "" once applied, so each preset takes effect once.
     */
    private void initData() {
        DratetoLog.log("==>initData()");
        if (pageArgs != null) {
            for (String field : pageArgs) {
                DratetoLog.log("=====>[" + field + "]");
            }
            // Fewer than seven fields, or an empty strike price in pageArgs[6], means a futures
            // preset. Otherwise the option preset needs a price in pageArgs[5].
            if (pageArgs.length < 7 || (TextUtils.isEmpty(pageArgs[6]))) {
                // Futures preset. With no month, a month code is derived from an item code
                // containing a dot. A three-character month has its first character as a month
                // code and its last two as a year, expanded through tradeUtility. A six-character
                // value is used as yyyyMM. Anything else is shown as given.
                if (pageArgs[2] == null || pageArgs[2].equals("")) {
                    if (pageArgs[1].contains(".")) {
                        dateText.setText(monthCodeFromItem(pageArgs[1]));
                    }
                } else if (pageArgs[2].length() == 3) {
                    String date = tradeUtility.expandYear(pageArgs[2].substring(1,
                            3))
                            + tradeUtility.monthCodeOf(pageArgs[2].substring(0, 1));
                    monthText.setText(date);
                    pageArgs[2] = "";
                    // The expanded date must be in yyyyMM form, as buildMonthSuffix expects.
                    buildMonthSuffix(date);
                    itemCodeBase = pageArgs[1];
                } else if (pageArgs[2].length() == 6) {
                    buildMonthSuffix(pageArgs[2]);
                    monthText.setText(pageArgs[2]);
                    itemCodeBase = pageArgs[1];
                    // Clearing pageArgs[1] here stops parseEOItemList from matching this preset
                    // item again.
                    pageArgs[1] = "";
                    pageArgs[2] = "";
                } else {
                    monthText.setText(pageArgs[2]);
                    pageArgs[2] = "";
                }
                if (!pageArgs[3].equals("")) {
                    quantityInput.setText(pageArgs[3]);
                }
                setSideFromData();
            } else {
                // Option preset. Only a non-empty price in pageArgs[5] applies it; otherwise
                // nothing happens for options.
                if (pageArgs.length >= 7 && !TextUtils.isEmpty(pageArgs[5])) {
                    itemCodeBase = pageArgs[1];
                    if (pageArgs[2] != null) {
                        dateText.setText(pageArgs[2]);
                        // The displayed date keeps its slashes, while the tag and pageArgs[2] hold
                        // the digits only, for example 2024/03 becomes 202403.
                        pageArgs[2] = pageArgs[2].replace("/", "");
                        dateText.setTag(pageArgs[2]);
                    }

                    if (pageArgs[6] != null) {
                        // BigDecimal normalizes the strike text, for example "05" becomes "5". A
                        // non-numeric strike throws here.
                        String itemPrice = new BigDecimal(pageArgs[6])
                                .toString();
                        stPriceText.setText(itemPrice);
                    }

                    // The side tag "B" or "S" is what validateOrderInput reads in option mode. A
                    // missing side leaves sideCode empty and sets the neutral background.
                    if (pageArgs[4] != null && pageArgs[4].equals("B")) {
                        sideCode = "B";
                        sideText.setText("買", TextView.BufferType.EDITABLE);
                        sideText.setTag("B");
                        sideText.getEditableText().setSpan(
                                new ForegroundColorSpan(Color.RED), 0,
                                "買".length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                    } else if (pageArgs[4] != null && pageArgs[4].equals("S")) {
                        sideCode = "S";
                        sideText.setText("賣", TextView.BufferType.EDITABLE);
                        sideText.setTag("S");
                        sideText.getEditableText().setSpan(
                                new ForegroundColorSpan(0xff00AA00), 0,
                                "賣".length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                    } else {
                        sideCode = "";
                        rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
                    }

                    // Call or put accepts both B/C and S/P letters. The tag C or P is what
                    // getTradeInfo sends as the call or put code.
                    if (pageArgs[7] != null
                            && (pageArgs[7].equals("B") || pageArgs[7]
                            .equals("C"))) {
                        cpText.setText("Call", TextView.BufferType.EDITABLE);
                        cpText.setTag("C");
                        cpText.getEditableText().setSpan(
                                new ForegroundColorSpan(Color.RED), 0,
                                "Call".length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (pageArgs[7] != null
                            && (pageArgs[7].equals("S") || pageArgs[7]
                            .equals("P"))) {
                        cpText.setText("Put", TextView.BufferType.EDITABLE);
                        cpText.setTag("P");
                        cpText.getEditableText().setSpan(
                                new ForegroundColorSpan(0xff00AA00), 0,
                                "Put".length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    priceEdit.setText(pageArgs[5]);
                    if (!pageArgs[3].equals("")) {
                        quantityInput.setText(pageArgs[3]);
                    }
                }
            }
        }
    }

    /**
     * pageArgs[4] is applied once and then cleared. An empty value clears the side through code "0".
     */
    private void setSideFromData() {
        if (!TextUtils.isEmpty(pageArgs[4])) {
            if (pageArgs[4].equals("B")) {
                sideCode = "B";
                sideText.setText("買進");
                sideText.setTextColor(Color.RED);
                dateText.setTextColor(Color.RED);
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                // Checking the radio button fires sideCheckedListener, because it stays registered
                // here, unlike in updateSideSelection's clearing path.
                sideGroup.check(R.id.eo_rb_buy);
            } else if (pageArgs[4].equals("S")) {
                sideCode = "S";
                sideText.setText("賣出");
                sideText.setTextColor(Color.GREEN);
                dateText.setTextColor(Color.GREEN);
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                sideGroup.check(R.id.eo_rb_sell);
            } else {
                sideCode = "";
                sideText.setText("--");
                sideText.setTextColor(Color.BLACK);
                dateText.setTextColor(Color.BLACK);
                rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
            }
            pageArgs[4] = "";
        } else {
            updateSideSelection("0");
        }
    }

    private void buildMonthSuffix(String yearMonth) {
        // yearMonth is read as yyyyMM: characters 4-5 give the month number and 2-3 the year.
        // Example: "202403" gives monthNameOf(3) + "24.IF". A shorter value makes substring throw.
        String month = yearMonth.substring(4, 6);

        monthSuffix = tradeUtility.monthNameOf(Integer.parseInt(month)) + yearMonth.substring(2, 4) + ".IF";
    }

    void showOptionData(SwappableOptionData accounts) {

        if (accounts == null) {
            // A null argument resets all four option fields to dashes in black.
            dateText.setText("--");
            stPriceText.setText("--");

            cpText.setText("--");
            cpText.setTextColor(Color.BLACK);
            sideText.setText("--");
            sideText.setTextColor(Color.BLACK);
        } else {
            // primary is shown as the date and rangeLow as the strike. secondaryEnabled chooses
            // call (tag C) over put (tag P), and primaryEnabled chooses buy (tag B) over sell (tag
            // S); getTradeInfo and validateOrderInput read these tags.
            dateText.setText(accounts.primary);
            stPriceText.setText(accounts.rangeLow);

            if (accounts.secondaryEnabled) {
                cpText.setText(getString(R.string.eo_call));
                cpText.setTag("C");
                cpText.setTextColor(Color.RED);
            } else {
                cpText.setText(getString(R.string.eo_put));
                cpText.setTag("P");
                cpText.setTextColor(Color.GREEN);
            }

            if (accounts.primaryEnabled) {
                sideText.setText(activity.getResources().getString(R.string.option_text_buy));
                sideText.setTextColor(Color.RED);
                sideText.setTag("B");
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
            } else {
                sideText.setText(activity.getResources().getString(R.string.option_text_sell));
                sideText.setTextColor(Color.GREEN);
                sideText.setTag("S");
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
            }

            rootView.invalidate();
        }
    }

    void subscribeQuote(String code) {
        PublishTelegram pub = PublishTelegram.getInstance();
        // Subscribes to the "e" channel and adds the push listener only if it is missing, so
        // repeated subscribes never register it twice.
        pub.subscribe("e", code);
        if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().addPushListener(networkCallback);
        }
    }

    @Override
    public void unregisterNetworkCallback() {
        super.unregisterNetworkCallback();
        PublishTelegram pub = PublishTelegram.getInstance();
        // The "e" push list is cleared along with the base callback removal, matching the
        // subscribe in subscribeQuote.
        pub.clearPush("e");
    }

    @Override
    public void onQuoteUpdate(STKItem item) {
        // Only pushes for the item currently shown are merged into stkItem; message 8 then
        // refreshes the view.
        if (stkItem != null && stkItem.code.equals(item.code)) {
            StockItemUtils.mergeItem(stkItem, item);
            messageHandler.sendEmptyMessage(8);
        }
    }

    final void parseEOItemList() {
        DratetoLog.log("parseEOItemList()");
        if (itemListInfo != null && itemListInfo.size > 0) {
            // itemNames holds one "type[name]" entry per enabled item, in the order
            // fetchMarketItems built them.
            itemNames = itemListInfo.title.split(";");
            // A preset item code picks itemIndex. initData then applies the rest of the presets,
            // but only when pageArgs[1] was non-empty on entry.
            if (pageArgs != null && !pageArgs[1].equals("")) {
                for (int i = 0; i < itemListInfo.codes.length; i++) {
                    if (itemListInfo.codes[i].equals(pageArgs[1])) {
                        itemIndex = i;
                        pageArgs[1] = "";
                        break;
                    }
                }
                initData();
            }
            int itemI = itemIndex;
            // A known itemCodeBase, for example from a month preset, overrides itemIndex through
            // findItemIndex, which also accepts codes with a month suffix.
            if (itemCodeBase != null && !itemCodeBase.equals("")) {
                itemI = findItemIndex(itemCodeBase);
            }
            itemText.setText(itemNames[itemI]);
            itemCodeBase = itemListInfo.codes[itemI];
            currentItemCode = itemCodeBase;
            // Message 4 carries the item key of the chosen item as its object.
            Message request = new Message();
            request.what = 4;
            request.obj = itemListInfo.types[itemI];

            messageHandler.sendMessage(request);
        } else {
            // The market has no enabled items, so the item name is cleared and no order can be
            // placed.
            showErrorMessage("此交易所無可交易商品!不可下單!");

            itemText.setText("");
        }
    }

    final void requestPriceQuote(String quoteCode) {
        showStatus("商品價格資料查詢中...");
        pendingRequest = PublishTelegram.getInstance().query("E", TelegramRequestBuilder.getInstance().buildStockQuery(quoteCode), this);
    }

    final String nextPriceStep(String price) {
        String nextPrice = price;
        String orderPrice = "" + price;
        String itemPrice;
        List<String> validPriceList;
        float fNowPrice;
        ArrayList<Float> validPriceFloatList;

        // Without an item list, an empty price, or either price list, the input is returned
        // unchanged.
        if (itemList != null && !price.equals("") && priceSeekBar.upPrices != null
                && priceSeekBar.downPrices != null) {
            // The ladder runs from the lowest price up: downPrices reversed, then yClose, then
            // upPrices. For example, downPrices [99, 98], yClose 100 and upPrices [101, 102] give
            // [98, 99, 100, 101, 102].
            validPriceList = new ArrayList<String>();
            validPriceFloatList = new ArrayList<Float>();
            for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
                validPriceList.add(priceSeekBar.downPrices
                        .get(priceSeekBar.downPrices.size() - 1 - i));
            }
            itemPrice = stkItem.yClose;
            validPriceList.add(itemPrice);
            validPriceList.addAll(priceSeekBar.upPrices);

            for (String priceStr : validPriceList) {
                validPriceFloatList.add(Float.valueOf(priceStr));
            }
            fNowPrice = Float.valueOf(orderPrice);
            // indexOf compares Float values exactly. With the ladder above, 100 is found at index
            // 2; stepMode 1 returns "101" and stepMode 2 returns "99".
            int index = validPriceFloatList.indexOf(fNowPrice);
            if (-1 != index) {
                if (stepMode == 0) {
                    nextPrice = "";
                } else if (stepMode == 1) {
                    try {
                        nextPrice = validPriceList.get(index + 1);
                    } catch (IndexOutOfBoundsException e) {
                        nextPrice = orderPrice;
                    }
                } else if (stepMode == 2) {
                    try {
                        nextPrice = validPriceList.get(index - 1);
                    } catch (IndexOutOfBoundsException e) {
                        nextPrice = orderPrice;
                    }
                } else {
                    nextPrice = "";
                }
                // stepMode is always back to 0 after a call, so each button press moves the price
                // by only one rung.
                stepMode = 0;
            } else {
                // 找出最接近的檔位
                float ab = Float.valueOf(orderPrice);
                float min = Math.abs(validPriceFloatList.get(0) - ab);
                int nearest = 0;
                // A strict comparison keeps the lower rung on a tie. With the ladder above, 100.5
                // has 100 as its nearest rung, and stepMode 1 then returns "101".
                for (int i = 0; i < validPriceFloatList.size(); i++) {
                    float temp = Math.abs(validPriceFloatList.get(i) - ab);
                    if (min > temp) {
                        min = temp;
                        nearest = i;
                    }
                }
                if (stepMode == 0) {
                    // Tick size around the nearest rung: gapAbove is the gap above, gapBelow the gap below.
                    // With the ladder above and 100.4, both are 1, giving "1.0". If they differ,
                    // both go into one labelled string. When nearest is at either end, get throws and
                    // the result is "".
                    try {
                        float gapAbove = validPriceFloatList.get(nearest + 1)
                                - validPriceFloatList.get(nearest);
                        float gapBelow = validPriceFloatList.get(nearest)
                                - validPriceFloatList.get(nearest - 1);
                        if (gapAbove == gapBelow) {
                            nextPrice = Float.toString(gapAbove);
                        } else {
                            nextPrice = "向上:" + Float.toString(gapAbove) + "向下"
                                    + Float.toString(gapBelow);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        nextPrice = "";
                    }
                } else if (stepMode == 1) {
                    try {
                        nextPrice = validPriceList.get(nearest + 1);
                    } catch (IndexOutOfBoundsException e) {
                        nextPrice = orderPrice;
                    }
                } else if (stepMode == 2) {
                    try {
                        nextPrice = validPriceList.get(nearest - 1);
                    } catch (IndexOutOfBoundsException e) {
                        nextPrice = orderPrice;
                    }
                } else {
                    nextPrice = "";
                }
                stepMode = 0;
            }
        }
        return nextPrice;
    }

    final void setPriceView() {
        DratetoLog.log("SetPriceView()");
        String priceType = "";
        // The label at the spinner's position decides which price fields are shown and filled.
        if (priceTypes != null) {
            int priceIndex = typeSpinner.getSelectedItemPosition();
            priceType = priceTypes[priceIndex];
        }
        LinearLayout layoutPriceMember = (LinearLayout) rootView
                .findViewById(R.id.eo_layout_price_member);
        LinearLayout layoutTouchPrice = (LinearLayout) rootView
                .findViewById(R.id.eo_layout_touch_price);
        LinearLayout layoutUpPriceMember = (LinearLayout) rootView
                .findViewById(R.id.eo_layout_touch_price_member);
        if (itemPriceInfo != null) {
            // A fraction base of "1" means plain decimal prices, so the numerator fields stay
            // hidden.
            if (itemPriceInfo.market.equals("1")) {
                priceMemberMode = false;
                if (priceType.equals("限價")
                        || priceType.equals("市價")) {
                    if (priceType.equals("限價")) {
                        priceEdit.setEnabled(true);
                        priceEdit.setText(itemPriceInfo.code);
                    } else {
                        priceEdit.setEnabled(false);
                        priceEdit.setText("市價");
                    }
                    layoutPriceMember.setVisibility(View.INVISIBLE);
                } else if (priceType.equals("停損市價")
                        || priceType.equals("停損限價")) {
                    if (priceType.equals("停損限價")) {
                        priceEdit.setEnabled(true);
                        priceEdit.setText(itemPriceInfo.code);
                    } else {
                        priceEdit.setEnabled(false);
                        priceEdit.setText("市價");
                    }
                    layoutTouchPrice.setVisibility(View.VISIBLE);
                    touchPriceEdit.setText("");
                    layoutUpPriceMember.setVisibility(View.INVISIBLE);
                }
            } else {
                priceMemberMode = true;
                // The numerator is computed first. Its fallback path can overwrite priceEdit with
                // the integer part, so the branches below then set priceEdit again.
                String memberAfter = computeNumerator(itemPriceInfo.code,
                        itemPriceInfo.market);
                if (priceType.equals("限價")) {
                    priceEdit.setEnabled(true);
                    // Only the integer part goes into priceEdit. For example, "12.5" shows "12",
                    // and the numerator field carries the rest.
                    if (itemPriceInfo.code.contains(".")) {
                        priceEdit.setText(itemPriceInfo.code.substring(0,
                                itemPriceInfo.code.indexOf(".")));
                    } else {
                        priceEdit.setText(itemPriceInfo.code);
                    }

                    layoutPriceMember.setVisibility(View.VISIBLE);
                    ((TextView) rootView
                            .findViewById(R.id.eo_tv_price_member))
                            .setText(itemPriceInfo.market);
                    priceMemberEdit.setText(memberAfter);

                    layoutTouchPrice.setVisibility(View.GONE);
                } else if (priceType.equals("市價")) {
                    priceEdit.setText("市價");
                    priceEdit.setEnabled(false);

                    layoutPriceMember.setVisibility(View.INVISIBLE);

                    layoutTouchPrice.setVisibility(View.GONE);
                } else if (priceType.equals("停損限價")) {
                    priceEdit.setEnabled(true);
                    if (itemPriceInfo.code.contains(".")) {
                        priceEdit.setText(itemPriceInfo.code.substring(0,
                                itemPriceInfo.code.indexOf(".")));
                    } else {
                        priceEdit.setText(itemPriceInfo.code);
                    }
                    layoutPriceMember.setVisibility(View.VISIBLE);
                    priceMemberEdit.setText(memberAfter);

                    layoutTouchPrice.setVisibility(View.VISIBLE);
                    if (itemPriceInfo.code.contains(".")) {
                        touchPriceEdit.setText(itemPriceInfo.code.substring(0,
                                itemPriceInfo.code.indexOf(".")));
                    } else {
                        touchPriceEdit.setText(itemPriceInfo.code);
                    }
                    layoutUpPriceMember.setVisibility(View.VISIBLE);
                    // The trigger numerator starts at 0, so the trigger equals its integer part
                    // until the user edits it.
                    touchPriceMemberEdit.setText("0");
                    ((TextView) rootView
                            .findViewById(R.id.eo_tv_touch_price_member))
                            .setText(itemPriceInfo.market);
                } else if (priceType.equals("停損市價")) {
                    priceEdit.setText("市價");
                    priceEdit.setEnabled(false);

                    layoutPriceMember.setVisibility(View.INVISIBLE);

                    layoutTouchPrice.setVisibility(View.VISIBLE);
                    if (itemPriceInfo.code.contains(".")) {
                        touchPriceEdit.setText(itemPriceInfo.code.substring(0,
                                itemPriceInfo.code.indexOf(".")));
                    } else {
                        touchPriceEdit.setText(itemPriceInfo.code);
                    }
                    layoutUpPriceMember.setVisibility(View.VISIBLE);
                    touchPriceMemberEdit.setText("0");
                    ((TextView) rootView
                            .findViewById(R.id.eo_tv_touch_price_member))
                            .setText(itemPriceInfo.market);
                }
            }
        } else {
            layoutPriceMember.setVisibility(View.INVISIBLE);
            layoutTouchPrice.setVisibility(View.GONE);
        }
    }

    /** 取得價格小數部分換算成分子的值, 失敗時改以整數部分另行計算 */
    private String computeNumerator(String priceString, String denominator) {
        String memberAfter;
        try {
            // The normal path uses TradeUtility.computeDecimalPart. If it throws, the numerator is
            // rebuilt from the integer and fraction parts with PriceFormatter's scaled values.
            memberAfter = TradeUtility.computeDecimalPart(priceString, denominator);
        } catch (Exception e) {
            e.printStackTrace();
            String tempPriceString = String.valueOf(priceString);
            String[] priceWithout8 = tempPriceString.split("[.]");
            // As a side effect, the fallback writes the integer part into priceEdit.
            priceEdit.setText(priceWithout8[0]);
            String scaledMember = PriceFormatter.formatScaled((PriceFormatter.parseScaled(tempPriceString)
                    - PriceFormatter.parseScaled(priceWithout8[0])) * PriceFormatter.parseScaled(denominator) / 10000L);

            if (scaledMember.contains(".")) {
                memberAfter = tradeUtility.roundToFloatString(0, scaledMember)
                        .substring(0, scaledMember.indexOf("."));
            } else {
                memberAfter = tradeUtility.roundToFloatString(0, scaledMember);
            }

            // A result such as "3.00" is cut to "3", so the numerator field shows a whole number.
            if (memberAfter.matches("^\\d+\\.[0]+$")) {
                memberAfter = memberAfter.substring(0, memberAfter.indexOf("."));
            }
        }
        return memberAfter;
    }

    final void prepareOrderInfo() {
        // orderInfo is created once and then reused. month, idCode, position and extra keep their
        // old values when no new value is found below.
        if (orderInfo == null) {
            orderInfo = new OrderParams(this);
        }
        orderInfo.month = monthText.getText().toString();
        if (monthText.getTag() != null) {
            orderInfo.idCode = monthText.getTag().toString();
        }
        // The loop does not stop at the first match, so position is the last entry whose month
        // matches.
        for (int i = 0; i < itemEntries.size(); i++) {
            if (itemEntries.get(i).month.equals(orderInfo.month)) {
                orderInfo.position = i;
            }
        }

        RadioButton selectedButton = (RadioButton) rootView
                .findViewById(R.id.eo_rb_buy);
        // extra is "B" or "S" from the checked button. With neither checked, it keeps its earlier
        // value.
        if (selectedButton.isChecked()) {
            orderInfo.extra = "B";
        } else {
            selectedButton = (RadioButton) rootView.findViewById(R.id.eo_rb_sell);
            if (selectedButton.isChecked()) {
                orderInfo.extra = "S";
            }
        }
    }

    final void refreshViewOnUi() {
        activity.runOnUiThread(new RestoreStateRunnable(this));
    }

    final void updateItemData() {
        DratetoLog.log("UpdateItemData()");
        // The types must be replaced before updatePriceViews reads priceTypes at the spinner
        // position.
        updatePriceTypes();
        updatePriceViews(typeSpinner.getSelectedItemPosition());

        if (stkItem != null) {
            bindItemToViews();
            dayTradeAllowed = true;
            if (stkItem != null) {
                STKItem item = stkItem;
                // A quote whose I_E1 value is "N" hides the day-trade checkbox and clears
                // dayTradeAllowed, which stops getTradeInfo and the summary from reading it.
                if (item != null && item.userBundle.containsKey("I_E1")
                        && item.userBundle.containsKey("I_E1")
                        && ((String) item.userBundle.get("I_E1")).equals("N")) {
                    if (rootView.findViewById(R.id.cb_daytrade) != null) {
                        rootView.findViewById(R.id.cb_daytrade).setVisibility(
                                View.INVISIBLE);
                    }
                    dayTradeAllowed = false;
                }
                // pageArgs[9] holds a trade-kind value. In option mode it is mapped back to its
                // label through getEooTrade and selected, then cleared so it applies once.
                if (pageArgs != null && pageArgs.length > 9 && !TextUtils.isEmpty(pageArgs[9]) && isDayTradeVisible()) {
                    if (mode.equals(overseasFuturesMode)) {
                        TPParameters.getInstance().getEoTrade();
                    } else {
                        LinkedHashMap<String, String> optionsMap = TPParameters.getInstance()
                                .getEooTrade();
                        ArrayAdapter<String> adapter = (ArrayAdapter<String>) otradeSpinner
                                .getAdapter();
                        int index = adapter.getPosition(findKeyByValue(optionsMap, pageArgs[9]));
                        otradeSpinner.setSelection(index);
                    }
                    pageArgs[9] = "";
                    // When the selected trade kind is the closing choice, both price fields are
                    // emptied so that no price is carried over.
                    if (otradeSpinner.getSelectedItem().toString().equals("平倉")) {
                        priceEdit.setText("");
                        priceMemberEdit.setText("");
                    }
                }
            }
        }

    }

    private boolean isDayTradeVisible() {
        // isShown is true only when the spinner and all its parents are visible, so a hidden
        // option layout also blocks the preset.
        return otradeSpinner != null && otradeSpinner.isShown()
                && otradeSpinner.isEnabled();
    }

    private String findKeyByValue(Map<String, String> map, String value) {
        // Returns the first key in the map's iteration order whose value matches, or "" when none
        // does.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return "";
    }

    final void bindItemToViews() {
        if (stkItem != null) {
            // Each cell is bound to the same stkItem with its own key, and it renders that field
            // on its own from then on.
            buyText.setText(null);
            buyText.setSTKItem(stkItem);
            buyText.setStkItemKey("BUY");
            buyText.postInvalidate();
            sellText.setText(null);
            sellText.setSTKItem(stkItem);
            sellText.setStkItemKey("SELL");
            sellText.postInvalidate();
            dealText.setText(null);
            dealText.setSTKItem(stkItem);
            dealText.setStkItemKey("DEAL");
            dealText.postInvalidate();

            if (orderPanel != null) {
                orderBox.updateItem(stkItem);
            }
        }
    }

    final void splitItemNames(String entry) {
        itemNameParts = entry.split(";");

    }

    LabelValue buildPriceInfo(STKItem item, String priceStr) {
        LabelValue av = new LabelValue();
        if (!priceStr.equals("")) {
            // A fraction base that is not numeric means plain decimal prices, so key gets the text
            // unchanged.
            boolean isTenCode = !ConfigLoader.isNumericText(itemPriceInfo.market);
            if (isTenCode) {
                av.key = priceStr;
            } else {
                try {
                    BigDecimal decimal = new BigDecimal(priceStr);
                    String value = decimal.toPlainString();
                    // Example: "12.5" with fractionBase "32" has scale 1; the key is "12", and the
                    // label is 5 × 32 / 10 = 16.00, stripped to "16". An integer part of 0 gives
                    // an empty key, and a negative integer part loses its sign.
                    if (decimal.scale() > 0) {
                        String integerValue = decimal.intValue() == 0 ? "" : String
                                .valueOf(Math.abs(decimal.intValue()));
                        String fractionalPart = value.substring(
                                value.length() - decimal.scale(),
                                value.length());
                        String denominator = new BigDecimal(fractionalPart)
                                .multiply(new BigDecimal(item.fractionBase)).divide(
                                        new BigDecimal(10).pow(decimal
                                                .scale()), 2,
                                        BigDecimal.ROUND_DOWN).stripTrailingZeros()
                                .toPlainString();
                        av.key = integerValue;
                        av.label = denominator;
                    } else {
                        av.key = value;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return av;
    }

    private int findLimitPriceIndex() {
        int pos = -1;
        // Returns the position of the limit label in the current types, or -1 when the item does
        // not allow limit orders.
        for (int i = 0; i < priceTypes.length; i++) {
            if (priceTypes[i].equals("限價")) {
                return i;
            }
        }
        return pos;
    }

    final void selectLimitPrice() {
        int selectedIndex = typeSpinner.getSelectedItemPosition();
        int limitIndex = findLimitPriceIndex();
        // The spinner is moved only when it is not already on limit, so its selection listener is
        // not fired for nothing.
        if (limitIndex != -1 && selectedIndex != limitIndex) {
            typeSpinner.setSelection(limitIndex, true);
        }
    }

    final void saveOptionOrder() {

        // The popup data is built only after a class table and option data have both arrived.
        if (classNames != null && optionData != null) {
            PopOptionData data = tradeSetup.getOrder();

            data.items = classNames;
            data.priceMap = priceTable;
            data.codeMap = stringTable;
            data.title = itemCodeRequest;

            data.code = currentAccount;
            data.styleType = PopOption.StyleType.Single;

            // 無成交價時改用昨收
            String yClose = optionData.getDefaultItem().yClose;
            String pClose;
            if (optionData.getDefaultItem().deal == null || optionData.getDefaultItem().deal.equals("")) {
                pClose = yClose;
            } else {
                pClose = optionData.getDefaultItem().deal;
            }

            data.defaultValue = pClose;

            String date = dateText.getText().toString();
            // The first-leg fields are stored only when a date is shown. firstCall is true only
            // when cpText reads exactly "CALL", and firstLeft only when sideText reads the buy
            // label.
            if (!date.equals("") && !date.equals("--")) {
                data.hint = date;
                data.firstPrice = stPriceText.getText().toString();
                data.firstCall = cpText.getText().toString().equals("CALL");
                data.firstLeft = sideText.getText().toString().equals("買進");
                tradeSetup.setOrder(data);
            }
        }
    }

    private void updateSideSelection(String code) {
        RadioButton buyButton = (RadioButton) rootView
                .findViewById(R.id.eo_rb_buy);
        RadioButton sellButton = (RadioButton) rootView
                .findViewById(R.id.eo_rb_sell);

        // Code "1" selects buy and "2" selects sell; any other value clears both and sets the
        // neutral background.
        if (code.equals("1")) {
            buyButton.setChecked(true);
            sellButton.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
        } else if (code.equals("2")) {
            buyButton.setChecked(false);
            sellButton.setChecked(true);
            rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
        } else {
            // The listener is detached around clearCheck, so clearing the side does not fire
            // sideCheckedListener.
            sideGroup.setOnCheckedChangeListener(null);
            sideGroup.clearCheck();
            sideGroup.setOnCheckedChangeListener(sideCheckedListener);
            rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
        }
    }

    @Override
    public void onOrderSent() {
        // A single item whose normal-setup result starts with "N" cannot be traded; its message,
        // or a default one, is shown and the order stops.
        boolean hasItem = itemList != null && itemList.size() == 1 && itemList.get(0) != null;
        if (hasItem) {
            String[] result = SetupSession.parseNormalSetup(itemList.get(0));
            if (result != null && result[0].equals("N")) {
                String message = result[1];
                if (message == null || message.equals("")) {
                    message = accInfo.getMessage("ITEM_NOT_TRADABLE");
                }
                showErrorMessage(message);
                return;
            }
        }
        // waiting blocks a second submission while one is in progress. It is cleared here
        // when validation fails.
        if (!waiting) {
            waiting = true;
            if (!validateOrderInput()) {
                waiting = false;
                return;
            }

            // tradeInfo is built from the views at this moment. sendOrder, fillTradeInfo and
            // sendOrderRequest all use this same object.
            tradeInfo = getTradeInfo(rootView);
            confirmView = LayoutInflater.from(activity).inflate(R.layout.accounts_check, null);
            // The confirmation background follows the side: a fixed buy colour, or tradeUtility's
            // down colour for sells.
            if (tradeInfo.getBs().trim().equals("B")) {
                confirmView.setBackgroundColor(0xFFFEE2E3);
            } else if (tradeInfo.getBs().trim().equals("S")) {
                confirmView.setBackgroundColor(tradeUtility.getDownColor());
            }
            ((TextView) confirmView.findViewById(R.id.TV_Data)).setTextColor(Color.BLACK);
            updateAccountView(confirmView);

            StringBuilder summary = new StringBuilder();
            summary.append("交易所：");
            summary.append(marketNameText);
            summary.append("\n");

            summary.append("商品：");
            summary.append(tradeInfo.getItemTitle());
            summary.append("\n");

            summary.append("履約月：");
            summary.append(tradeInfo.getPeriod());
            summary.append("\n");

            summary.append("買賣：");
            summary.append(tradeInfo.getBuySellText());
            summary.append("\n");

            // Option orders also show the strike, call or put, and position type taken from the
            // option fields.
            if (mode.equals(optionMode)) {
                summary.append("履約價：");
                summary.append(tradeInfo.getStPrice());
                summary.append("\n");
                summary.append("買賣權：");
                summary.append(tradeInfo.getCallPutText());
                summary.append("\n");
                summary.append("倉別：");
                summary.append(tradeInfo.getTradeTypeText());
                summary.append("\n");
            }

            String typeText = priceTypes[typeSpinner
                    .getSelectedItemPosition()];
            summary.append("類別：");
            summary.append(typeText);
            summary.append("\n");
            // With tradeMode 0 the day-trade line appears only when the item allows day trading
            // and the checkbox exists. With tradeMode 1 the selected trade kind is shown instead.
            if (tradeMode == 0) {
                if (dayTradeAllowed) {
                    if (rootView.findViewById(R.id.cb_daytrade) != null) {
                        if (((CheckBox) rootView.findViewById(R.id.cb_daytrade))
                                .isChecked()) {
                            summary.append("當沖").append("：是").append("\n");
                        } else {
                            summary.append("當沖").append("：否").append("\n");
                        }
                    }
                }
            } else if (tradeMode == 1) {
                summary.append("倉別：");
                summary.append(tradeModeOptions[tradeModeSpinner.getSelectedItemPosition()]);
                summary.append("\n");
            }

            if (tradeInfo.getPriceText().equals("市價")) {
                summary.append("價格：");
                summary.append(tradeInfo.getPriceText());
                summary.append("\n");
            } else {
                if (!priceMemberMode) {
                    summary.append("價格：");
                    summary.append(tradeInfo.getPriceText());
                    summary.append("\n");
                } else {
                    summary.append("價格：");
                    summary.append(tradeInfo.getPriceText());
                    // In fraction mode the price line adds " numerator/base" only when the base
                    // text is not all zeros, for example "12 16/32".
                    if (!TextUtils.isEmpty(tradeInfo.getPriceS())
                            && !tradeInfo.getPriceS().matches("^[0]+(\\.[0]+)?$")) {
                        summary.append(" ");
                        summary.append(tradeInfo.getPriceS());
                        summary.append("/");
                        summary.append(tradeInfo.getPriceM() + "\n");
                    } else {
                        summary.append("\n");
                    }
                }
            }

            // The trigger line adds its fraction only when the base is non-empty and not "0";
            // otherwise the trigger is shown alone, and only when it is set.
            if (priceMemberMode) {
                if (!tradeInfo.getTouch().equals("")
                        && !tradeInfo.getTouchPriceS().equals("")
                        && !tradeInfo.getTouchPriceS().equals("0")) {
                    String buff = accInfo.getMessage("TOUCH_PRICE");
                    summary.append(buff);
                    summary.append(tradeInfo.getTouch());
                    summary.append(" ");
                    summary.append(tradeInfo.getTouchPriceS());
                    summary.append("/");
                    summary.append(tradeInfo.getTouchPriceM());
                    summary.append("\n");
                } else if (!tradeInfo.getTouch().equals("")) {
                    String buff = accInfo.getMessage("TOUCH_PRICE");
                    summary.append(buff);
                    summary.append(tradeInfo.getTouch());
                    summary.append("\n");
                }
            } else {
                if (!tradeInfo.getTouch().equals("")) {
                    String buff = accInfo.getMessage("TOUCH_PRICE");
                    summary.append(buff);
                    summary.append(tradeInfo.getTouch());
                    summary.append("\n");
                }
            }

            summary.append("數量");
            summary.append("：");
            summary.append(tradeInfo.getVol());
            summary.append("口");

            String confirmMsg = summary.toString();
            ((TextView) confirmView.findViewById(R.id.TV_Data)).setText(confirmMsg);
            LinearLayout layout = (LinearLayout) confirmView
                    .findViewById(R.id.LinearLayout02);
            ((ViewGroup) layout.getParent()).removeView(layout);
            if (tpEnabled) {
                // When orderSetup allows changes, the order still goes through the confirmation
                // dialog; otherwise it is sent after the password steps only.
                if (orderSetup.isAllowModify()) {
                    showConfirmDialog();
                } else {
                    // busy is set before any password path, so repeated confirms do
                    // not send twice. The stored password is used only when getTPwd is 1, password
                    // saving is on, and bytes exist under the hidden-dialog key.
                    if (!busy) {
                        busy = true;
                        // Setting 1 from getTPwd, with the trade password enabled, leads to the
                        // stored-password check; a non-zero getCaPwd leads to the password hint
                        // dialog; any other setup sends the order at once.
                        if (TPParameters.getInstance().getTPwd() == 1 && accInfo.isTradePasswordEnabled()) {
                            String key = SecurityUtil.buildKey("HideTradeDialog", userGroup.getCurrentUser().getId());
                            if (CertManager.getStoredBytes(activity, key) != null) {
                                byte[] PFXBytes = CertManager.getStoredBytes(activity,
                                        SecurityUtil.buildKey("TWPD", userGroup.getCurrentUser().getId()));
                                tradeInfo.setPfxData(FileStore.decodeUtf8Trimmed(PFXBytes));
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

    private void showConfirmDialog() {
        alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity)
                .setCustomView(confirmView)
                .setTitle("請確認下單資料!!")
                .setCancelable(false)
                .setPositiveButton(accInfo.getMessage("OK"), new ConfirmDialogListener(this))
                .setNegativeButton(messageProperties.getProperty("CANCEL", ""), new DialogCancelListener3(this))
                .setOnKeyListener(new BackKeyListener5(this)).create();
        alertDialog.show();
    }

    @Override
    public void sendOrder() {
        // The confirm button stays disabled while the order is signed and sent.
        confirmButton.setEnabled(false);
        fillTradeInfo();
        // An empty login password stops the order before any request is built and resets the
        // flags.
        if (userInfo.getPassword().equals("")) {
            ToastUtility.showToast(activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
        } else {
            sendOrderRequest();
        }
    }

    @Override
    public int getDefaultAccountIndex() {
        // Index 3 matches the account group loaded in onCreate with loadAccountInfo(accountSource,
        // 3).
        return 3;
    }

    private void sendOrderRequest() {
        String account = userInfo.getSelectedAccount().getAc();
        // The account title text must contain the selected account number, so an order cannot go
        // out under a different account than the one shown.
        boolean isValidAccount = tradeInfo.getAccountName().contains(account);
        // All three must hold: the account text contains the account number, the order was
        // confirmed (busy), and a signature exists. A signing failure in fillTradeInfo clears
        // busy.
        if (isValidAccount && busy && !tradeInfo.getSign().equals("")) {
            String reqData = TradeRequestBuilder2.buildW1701Request(userInfo
                    , tradeInfo
                    , AppState.getGKey()
                    , DeviceInfo.imei
                    , ConfigLoader.getLastRefreshTime()
                    , "G:" + accountCode
            );
            // The quantity is cleared only after it has been written into reqData, so the request
            // keeps the typed value.
            tradeInfo.setVol("");
            pendingRequest = PublishTelegram.getInstance().queryWithType("p",
                    "TP_SERVER", accInfo.getBrokerCode(), reqData, this);
        } else {
            if (!isValidAccount) {
                showErrorMessage("下單程序失敗,下單帳號[" + account + "]");
            } else {
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }
            resetFlags();
            notifyDismiss();
        }
    }

    void clearViewData(boolean clearMarket) {
        DratetoLog.log("ClearViewData(" + clearMarket + ")");
        // Prices are cleared first; this also unsubscribes the current item before stkItem is
        // dropped.
        clearPriceViews();
        itemList = null;
        itemPriceInfo = null;
        orderInfo = null;

        monthText.setText("--");

        typeSpinner.setSelection(0);

        // The quantity returns to one lot, or to orderSetup's note text when the trade-password
        // setting applies.
        quantityInput.setText("1");
        if (tpEnabled) {
            quantityInput.setText(orderSetup.getNoteText());
        }
        if (clearMarket) {
            updateSideSelection("");
        }
        dateText.setText("--");
        stPriceText.setText("--");
        cpText.setText("--");
        sideText.setText("--");
        cpText.setText("--");

        // The option trade spinner resets only when it is on screen.
        if (otradeSpinner.isShown()) {
            otradeSpinner.setSelection(0);
        }
        orderPanel.clear();

    }

    final void clearPriceViews() {
        clearItemSelection();
        priceEdit.setText("");
        priceEdit.setTextColor(Color.WHITE);
        priceMemberEdit.setText("");
        touchPriceEdit.setText("");
        touchPriceMemberEdit.setText("");

        rootView.findViewById(R.id.eo_layout_touch_price).setVisibility(View.GONE);
        rootView.findViewById(R.id.eo_layout_price_member).setVisibility(View.INVISIBLE);
    }

    private void clearItemSelection() {
        // The push subscription of the current code is removed before stkItem is set to null, so
        // stkItem must still be set whenever the listener is registered.
        if (NetworkManager.getInstance().containsPushListener(
                networkCallback)) {
            PublishTelegram.getInstance().updatePushList(
                    "e", stkItem.code);
            NetworkManager.getInstance()
                    .removePushListener(networkCallback);
        }
        stkItem = null;

        buyText.setText("--");
        buyText.setTextColor(Color.WHITE);
        buyText.postInvalidate();

        dealText.setText("--");
        dealText.setTextColor(Color.WHITE);
        dealText.postInvalidate();

        sellText.setText("--");
        sellText.setTextColor(Color.WHITE);
        sellText.postInvalidate();
    }

    private boolean validateOrderInput() {
        boolean validInput = true;
        String priceText = priceEdit.getText().toString().trim();
        String priceMemberText = priceMemberEdit.getText().toString().trim();
        String typeText = priceTypes[typeSpinner.getSelectedItemPosition()];
        // The price passes when it is non-empty and not "0", or, in fraction mode, when the
        // integer part is set and the integer and numerator are not both "0". For example, "0"
        // with "16" passes, but "0" with "0" does not.
        if (!priceText.equals("")
                && (!priceText.equals("0") || priceMemberMode)
                && (!priceMemberMode || !priceText.equals("") && !priceMemberText.equals(""))
                && (!priceText.equals("0") || !priceMemberText.equals("0"))) {
            // Limit-type prices must be digits with at most one decimal part, for example "12" or
            // "12.5". Market types skip this check, because their field holds the market label.
            if (typeText.equals("限價") || typeText.equals("停損限價")) {
                if (!priceText.matches("^\\d+(\\.\\d+)?$")) {
                    showErrorMessage(accInfo.getMessage("EO_PRICE_FORMAT_ERROR"));
                    return false;
                }
                if (priceMemberMode && !priceMemberText.matches("^\\d+(\\.\\d+)?$")) {
                    showErrorMessage(accInfo.getMessage("EO_PRICE_FORMAT_ERROR"));
                    return false;
                }
            }

            sideCode = "";
            // In futures mode the radio group gives the side; in option mode it comes from
            // sideText's tag, and any tag other than "B" is labelled as sell.
            if (mode.equals(overseasFuturesMode)) {
                if (sideGroup.getCheckedRadioButtonId() == R.id.eo_rb_buy) {
                    sideCode = "B";
                    sideLabel = "買進";
                } else if (sideGroup.getCheckedRadioButtonId() == R.id.eo_rb_sell) {
                    sideCode = "S";
                    sideLabel = "賣出";
                }
            } else if (mode.equals(optionMode)) {
                if (sideText.getTag() != null) {
                    sideCode = sideText.getTag().toString().trim();
                    if (sideCode.equals("B")) {
                        sideLabel = "買進";
                    } else {
                        sideLabel = "賣出";
                    }
                } else {
                    sideCode = "";
                }
            }

            if (!sideCode.equals("") && !sideCode.equals("--")) {
                if (typeText.equals("停損限價") || typeText.equals("停損市價")) {
                    String touchText = touchPriceEdit.getText().toString().trim();
                    String touchMemberText = touchPriceMemberEdit.getText().toString().trim();
                    // Stop types need a non-zero trigger in the same number format; the trigger
                    // numerator may stay empty.
                    if (touchText.equals("") || touchText.equals("0")) {
                        showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                        return false;
                    }
                    if (!touchText.matches("^\\d+(\\.\\d+)?$")) {
                        showErrorMessage(accInfo.getMessage("EO_PRICE_FORMAT_ERROR"));
                        return false;
                    }
                    if (priceMemberMode && !TextUtils.isEmpty(touchMemberText)
                            && !touchMemberText.matches("^\\d+(\\.\\d+)?$")) {
                        showErrorMessage(accInfo.getMessage("EO_PRICE_FORMAT_ERROR"));
                        return false;
                    }
                }

                String qtyText = quantityInput.getText().toString().trim();
                String maxQty = accInfo.getMessage("EO_ORDER_LIMIT");
                if (!qtyText.equals("") && !qtyText.equals("0")) {
                    // The quantity must not exceed EO_ORDER_LIMIT, and both are parsed as
                    // integers. In the error text, the first "0" character is replaced with the
                    // limit.
                    if (Integer.parseInt(qtyText) > Integer.parseInt(maxQty)) {
                        showErrorMessage(accInfo.getMessage("EO_ORDER_OUT_OF_RANGE").replaceFirst("[0]", String.valueOf(maxQty)));
                        validInput = false;
                    } else {
                        String periodText = "";
                        if (mode.equals(overseasFuturesMode)) {
                            periodText = monthText.getText().toString().trim();
                        } else if (mode.equals(optionMode)) {
                            periodText = dateText.getText().toString().trim();
                        }

                        // A date or month must be chosen, since a blank or "--" fails here.
                        if (!periodText.equals("") && !periodText.equals("--")) {
                            if (userInfo.getSelectedAccount().isNeedCA()) {
                                // If the account needs a certificate and none is installed, either
                                // the post-login check starts (when REDIRECT_CAAPPLY is "Y") or
                                // the exit prompt is shown. validInput stays false, but the checks
                                // below still run.
                                validInput = CertHelper.hasCert(activity, accountCode, userInfo.getUserId());
                                if (!validInput) {
                                    String cdata = null;

                                    if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                                        cdata = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                                    }

                                    if (cdata != null && cdata.equals("Y")) {
                                        TPLoginInfo loginObject = new TPLoginInfo();
                                        loginObject.SN = "G:" + accInfo.getBrokerCode()
                                                + AppState.getSn();
                                        loginObject.TimeMargin = ConfigLoader.getLastRefreshTime();
                                        loginObject.PhoneModel = DeviceInfo.model;
                                        loginObject.PhoneIMEI = DeviceInfo.imei;
                                        new LoginProcessor(
                                                accountManager.loginHelper,
                                                loginObject,
                                                accountManager.dialogCallback).checkPostLoginStatus();
                                    } else {
                                        showExitConfirm();
                                    }
                                }
                            }
                            // For one broker code, stop orders are checked against the reference
                            // price: the last deal, or the previous close when the deal is empty
                            // or "0".
                            if (accInfo.getBrokerCode().toUpperCase().equals("MLS")
                                    && (typeText.equals("停損限價") || typeText.equals("停損市價"))) {
                                if (sideCode.equals("B")) {
                                    // getUpperPrice reads the trigger fields and getTouchPriceRaw
                                    // reads the limit fields. A buy needs trigger ≥ reference, and
                                    // for stop-limit also limit > trigger. For example, with
                                    // reference 100 and trigger 101, a limit of 101 is rejected.
                                    String v = getUpperPrice();
                                    String deal = itemList.get(0).deal;
                                    String referPrice = itemList.get(0).deal != null && !itemList.get(0).deal.equals("")
                                            && !itemList.get(0).deal.equals("0") ? deal : itemList.get(0).yClose;
                                    if (Double.parseDouble(v) >= Double.parseDouble(referPrice)) {
                                        if (typeText.equals("停損限價")
                                                && Double.parseDouble(getTouchPriceRaw()) <= Double.parseDouble(getUpperPrice())) {
                                            showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG2"));
                                            validInput = false;
                                        }
                                    } else {
                                        showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG1"));
                                        validInput = false;
                                    }
                                } else if (sideCode.equals("S")) {
                                    // A sell needs trigger ≤ reference, and for stop-limit also
                                    // limit < trigger. For example, with reference 100 and trigger
                                    // 99, a limit of 99 is rejected.
                                    String v = getUpperPrice();
                                    String deal = itemList.get(0).deal;
                                    String referPrice = itemList.get(0).deal != null && !itemList.get(0).deal.equals("")
                                            && !itemList.get(0).deal.equals("0") ? deal : itemList.get(0).yClose;
                                    if (Double.parseDouble(v) <= Double.parseDouble(referPrice)) {
                                        if (typeText.equals("停損限價")
                                                && Double.parseDouble(getTouchPriceRaw()) >= Double.parseDouble(getUpperPrice())) {
                                            showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG4"));
                                            validInput = false;
                                        }
                                    } else {
                                        showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG3"));
                                        validInput = false;
                                    }
                                }
                            }
                        } else {
                            showErrorMessage(accInfo.getMessage("GO_DATESET_ERROR"));
                            validInput = false;
                        }
                    }
                } else {
                    showErrorMessage(accInfo.getMessage("O_Q_EMPTY"));
                    validInput = false;
                }
            } else {
                showErrorMessage("請選擇買賣別!!");
                validInput = false;
            }
        } else {
            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
            validInput = false;
        }
        return validInput;
    }

    @Override
    protected TradeInfo getTradeInfo(View contentView) {
        TradeInfo tradeData = new TradeInfo();
        tradeData.setAccountName(accountTitleView.getText().toString());
        tradeData.setMarketCode(marketCode);
        tradeData.setStockId(itemCodeBase);
        tradeData.setStockName(itemText.getText().toString());

        // Futures send the month as the period and take the trade kind from the spinner or the
        // day-trade checkbox, depending on tradeMode.
        if (mode.equals(overseasFuturesMode)) {
            tradeData.setPeriod(monthText.getText().toString());

            if (tradeMode == 1) {
                String selectedText = tradeModeSpinner.getSelectedItem()
                        .toString();
                // The day-trade choice is not in getEoTrade's map, so it is sent as day trade "Y"
                // together with the code mapped to the auto label.
                if (selectedText.equals("當沖")) {
                    tradeData.setDayTrade("Y");
                    tradeData.setEOTrade(tpParameters.getEoTrade().get("自動"));
                } else {
                    tradeData.setDayTrade("");
                    tradeData.setEOTrade(tpParameters.getEoTrade().get(selectedText));
                }
            } else if (dayTradeAllowed) {
                if (((CheckBox) contentView
                        .findViewById(R.id.cb_daytrade))
                        .isChecked()) {
                    tradeData.setDayTrade("Y");
                } else {
                    tradeData.setDayTrade("");
                }
            }

            tradeData.setBuySellText(sideLabel);
            tradeData.setBs(sideCode);
        } else if (mode.equals(optionMode)) {
            tradeData.setPeriod(dateText.getText().toString());

            tradeData.setBuySellText(sideText.getText().toString());
            tradeData.setBs(sideCode);

            // The option trade kind is looked up by its label in getEooTrade. If that throws, the
            // spinner position is sent as the code instead.
            if (tpParameters.hasEooTrade()) {
                try {
                    tradeData.setEOTrade(tpParameters.getEooTrade().get(
                            otradeSpinner.getSelectedItem().toString()));
                } catch (Exception e) {
                    tradeData.setEOTrade(String
                            .valueOf(otradeSpinner.getSelectedItemPosition()));
                    e.printStackTrace();
                }
                tradeData.setTradeTypeText(otradeSpinner.getSelectedItem()
                        .toString());
            } else {
                tradeData.setEOTrade("");
                tradeData.setTradeTypeText("");
            }

            tradeData.setStPrice(stPriceText.getText().toString());
            tradeData.setCapu(cpText.getTag().toString());
            tradeData.setCallPutText(cpText.getText().toString());
        }

        int priceType = typeSpinner.getSelectedItemPosition();
        String type = priceTypes[priceType];
        String price = "";
        String priceM = "";
        String priceMember = "";
        String touchPrice = "";
        String touchPriceM = "";
        // Both fraction bases default to the item's base; itemPriceInfo must already be set by a
        // quote, or this line throws.
        String priceC = itemPriceInfo.market;
        String touchPriceC = itemPriceInfo.market;

        // The price type field carries the limit price text itself for limit types and "M" for
        // market types. The member fields carry numerators only in fraction mode.
        if (type.equals("限價")) {
            price = priceEdit.getText().toString().trim();
            priceM = priceEdit.getText().toString().trim();
            if (priceMemberMode) {
                priceMember = priceMemberEdit.getText().toString().trim();
            }
        } else if (type.equals("市價")) {
            price = "市價";
            priceM = "M";
        } else if (type.equals("停損市價")) {
            price = "市價";
            priceM = "M";
            if (priceMemberMode) {
                touchPrice = touchPriceEdit.getText().toString().trim();
                touchPriceC = itemPriceInfo.market;
                touchPriceM = touchPriceMemberEdit.getText().toString().trim();
            } else {
                touchPrice = touchPriceEdit.getText().toString().trim();
            }
        } else if (type.equals("停損限價")) {
            price = priceEdit.getText().toString().trim();
            priceM = priceEdit.getText().toString().trim();
            if (priceMemberMode) {
                priceC = itemPriceInfo.market;
                priceMember = priceMemberEdit.getText().toString().trim();
                touchPrice = touchPriceEdit.getText().toString().trim();
                touchPriceM = touchPriceMemberEdit.getText().toString()
                        .trim();
            } else {
                priceC = itemPriceInfo.market;
                touchPrice = touchPriceEdit.getText().toString().trim();
            }
        }

        tradeData.setPrice(price);
        tradeData.setPriceType(priceM);
        tradeData.setPriceS(priceC);
        tradeData.setPriceMemberText(priceMember);
        tradeData.setTouch(touchPrice);
        tradeData.setTouchPriceS(touchPriceC);
        tradeData.setTouchPriceMemberText(touchPriceM);

        // The quantity text is written twice: once as the display text and once as the volume
        // sent.
        tradeData.setVolumeText(quantityInput.getText().toString().trim());
        tradeData.setVol(quantityInput.getText().toString().trim());

        return tradeData;
    }

    public void fillTradeInfo() {
        // Signing happens only for accounts that need a certificate. Other accounts leave the
        // signature empty, and sendOrderRequest then refuses the order.
        if (userInfo.getSelectedAccount().isNeedCA()) {
            if (TPParameters.getInstance().getRawEo() != null) {
                // With a raw template, the data to sign is built from it for account index 3.
                String dataBlock = buildRequestData(3, TPParameters.getInstance().getRawEo());

                Base64Codec codec = new Base64Codec();
                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, userInfo.getUserId()));
                tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, userInfo.getUserId()));
                tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity, accountCode, userGroup.getCurrentUser().getId()));

                // Sign mode 0 stores the plain data and mode 1 its Base64 encoding. A successful
                // signature below then replaces either value.
                if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setSign(dataBlock);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setSign(codec.encode(ConfigLoader.encodeUtf8(dataBlock)));
                }

                CertificateHelper.applyOldCaFlag(activity, accountCode, userInfo.getUserId());

                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, userInfo.getUserId(), dataBlock,
                            TPParameters.getInstance().getP7() == 1));
                } catch (Exception e) {
                    // A signing failure clears busy, which makes sendOrderRequest
                    // refuse the order.
                    busy = false;
                }
            } else {
                // Without a template, the order fields go into a TradeOrder.
                // TradeRequestBuilder.buildRequest then returns the data to sign in output[0] and
                // the unsigned form in output[1].
                TradeOrder data = new TradeOrder();
                data.setAccountType(userInfo.getSelectedAccount().getType());
                data.setAccountBid(userInfo.getSelectedAccount().getBid());
                data.setAccountAc(userInfo.getSelectedAccount().getAc());
                data.setAccountId(userInfo.getUserId());
                data.setAccountIp(userInfo.getIp());

                data.setFoItem(tradeInfo.getStockId());
                data.setFoDate1(tradeInfo.getPeriod());
                data.setFoVol(tradeInfo.getVol());
                data.setFoBs1(tradeInfo.getBs());

                data.setTradeDate(DateUtil.format("yyyyMMddHHmmss"));

                // One broker code also needs the price type label, the day-trade value, the
                // password and all price and trigger parts in the signed data.
                if (accInfo.getBrokerCode().toUpperCase().equals("MLS")) {
                    data.setFoPriceType(priceTypes[typeSpinner.getSelectedItemPosition()]);
                    data.setDaytrade(tradeInfo.getDayTradeValue());
                    data.setAccountPw(userInfo.getPassword());

                    data.setPrice(tradeInfo.getPrice());
                    data.setPriceM(tradeInfo.getPriceM());
                    data.setPriceS(tradeInfo.getPriceS());

                    data.setTouchPrice(tradeInfo.getTouch());
                    data.setTouchPriceM(tradeInfo.getTouchPriceM());
                    data.setTouchPriceS(tradeInfo.getTouchPriceS());
                }

                // rawData is a static field that buildRequest reads, so it must be set right
                // before that call.
                TradeRequestBuilder.rawData = data;
                String[] output = TradeRequestBuilder.buildRequest(getContext(), accountCode, "11", ConfigLoader.getLastRefreshTime());

                Base64Codec codec = new Base64Codec();
                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, userInfo.getUserId()));
                tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, userInfo.getUserId()));
                tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity, accountCode, userGroup.getCurrentUser().getId()));

                if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setSign(output[1]);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setSign(codec.encode(ConfigLoader.encodeUtf8(output[1])));
                }

                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, userInfo.getUserId(), output[0],
                            tpParameters.getP7() == 1));
                } catch (Exception e) {
                    busy = false;
                }
            }

        }
    }

    private String getTouchPriceRaw() {
        // priceEdit 整數部分, priceMemberEdit 分子
        String price = priceEdit.getText().toString().trim();
        if (priceMemberMode) {
            String memberCode = itemPriceInfo.market;
            String memberText = priceMemberEdit.getText().toString().trim();
            // The limit price is the integer part plus numerator/base. For example, "12" with "16"
            // over "32" adds 0.5 to 12.
            price = tradeUtility.addOrSubtract("+", price, String.valueOf(Double.parseDouble(memberText)
                    / Double.parseDouble(memberCode)));

        }
        return price;
    }

    private String getUpperPrice() {
        String price = touchPriceEdit.getText().toString().trim();

        if (priceMemberMode) {
            String memberCode = itemPriceInfo.market;
            String memberText = touchPriceMemberEdit.getText().toString().trim();
            // The trigger price is its integer part plus numerator/base; an empty numerator leaves
            // the integer part as it is.
            if (!TextUtils.isEmpty(memberText)) {
                price = tradeUtility.addOrSubtract("+", price, String.valueOf(Double.parseDouble(memberText) / Double.parseDouble(memberCode)));
            }
        }
        return price;
    }

    private void buildItemList() {
        if (itemList != null) {
            // Each GETRANGE reply rebuilds itemEntries and itemNameParts at the same indexes as
            // itemList; prepareOrderInfo searches itemEntries by month.
            itemEntries = new ArrayList<OrderRecord>();
            itemNameParts = new String[itemList.size()];

            int monthFound = 0;
            for (int i = 0; i < itemList.size(); i++) {
                String monthCode = monthCodeFromItem(itemList.get(i).code);

                itemNameParts[i] = monthCode;
                OrderRecord temp = new OrderRecord(this);
                temp.code = itemList.get(i).code;
                temp.deal = itemList.get(i).deal;
                temp.yClose = itemList.get(i).yClose;
                temp.fractionBase = itemList.get(i).fractionBase;
                temp.extras = itemList.get(i).userBundle;
                temp.marketType = itemList.get(i).marketType;
                temp.month = monthCode;
                itemEntries.add(i, temp);

                // Only the first match sets currentItemCode; monthFound blocks the rest. With I_1 equal
                // to itemCodeBase and a code containing monthSuffix, the code loses its last six
                // characters and gains monthSuffix. Without I_1 and without an error, the code
                // comes from itemCodeBase instead.
                if (!monthSuffix.equals("") && monthFound == 0) {
                    String overCode = (String) itemList.get(i).userBundle.get("I_1");
                    if (overCode != null && !overCode.trim().equals("")) {
                        if (itemCodeBase.equals((String) itemList.get(i).userBundle.get("I_1"))
                                && itemList.get(i).code.contains(monthSuffix)) {
                            currentItemCode = itemList.get(i).code.substring(
                                    0,
                                    itemList.get(i).code.length() - 6)
                                    + monthSuffix;
                            monthFound = 1;
                        }
                    } else if (itemList.get(i).errorMessage == null
                            || itemList.get(i).errorMessage.trim().equals("")) {
                        if (itemCodeBase.contains("FF.IF")) {
                            currentItemCode = itemCodeBase.substring(0,
                                    itemCodeBase.length() - 5)
                                    + monthSuffix;
                        } else if (!itemCodeBase.contains(".")) {
                            currentItemCode = itemCodeBase + monthSuffix;
                        } else {
                            currentItemCode = itemCodeBase;
                        }
                        monthFound = 1;
                    }
                }
            }

            // A saved or handed-in idCode wins over any matched month code. Message 5 is sent when
            // either idCode or monthSuffix was set, and monthSuffix is cleared so it is used once.
            if (!idCode.equals("")) {
                currentItemCode = idCode;
                messageHandler.sendEmptyMessage(5);
            } else if (!monthSuffix.equals("")) {
                monthSuffix = "";
                messageHandler.sendEmptyMessage(5);
            }
        }
    }

    private void queryOptionItems() {
        String bundleCode = itemCodeRequest;
        // Requests the first 100 rows of the class code's range; the reply arrives as GETRANGE.
        pendingRequest =
                PublishTelegram.getInstance().query("E", TelegramRequestBuilder.getInstance().buildRangeQuery(bundleCode, 0, 100, ""), this);
    }

    private void setItemFromStock(STKItem item) {
        DratetoLog.log("TransSTKDATA()");
        itemPriceInfo = new QuoteRecord();
        // The base code comes from the quote's I_1 value. Without it, the last six characters of
        // currentItemCode are cut off, for example the month part of "ABCH24.IF" leaves "ABC".
        itemCodeBase = (String) item.userBundle.get("I_1");
        if (itemCodeBase == null && currentItemCode != null && currentItemCode.length() > 6) {
            itemCodeBase = currentItemCode.substring(0, currentItemCode.length() - 6);
        }

        // With the trade-password setting, tradeUtility picks the default price from the deal,
        // high, low and previous close according to orderSetup. Otherwise the deal is used, and
        // empty when there is no quote yet.
        if (tpEnabled) {
            if (stkItem != null) {
                itemPriceInfo.code = tradeUtility.chooseValue(item.deal,
                        item.hi, item.low, item.yClose, orderSetup);
            } else {
                itemPriceInfo.code = "";
            }
        } else {
            itemPriceInfo.code = item.deal;
        }

        // A preset price in pageArgs[5] overrides the quote once. pageArgs is then set to null, so
        // later checks guarded by pageArgs != null skip their presets.
        if (pageArgs != null && pageArgs.length > 5 && !TextUtils.isEmpty(pageArgs[5])) {
            itemPriceInfo.code = pageArgs[5];
            pageArgs = null;
        }

        itemPriceInfo.name = item.priceStep;
        itemPriceInfo.market = item.fractionBase;
        // A numeric fraction base turns the tick into priceStep divided by the base, and a whole
        // result such as "2.000" is cut to "2".
        if (ConfigLoader.isNumericText(item.fractionBase)) {
            itemPriceInfo.name = NumberUtils.divide(item.priceStep, itemPriceInfo.market);
            if (itemPriceInfo.name.matches("^\\d+\\.[0]+$")) {
                itemPriceInfo.name = itemPriceInfo.name.substring(0,
                        itemPriceInfo.name.indexOf("."));
            }
        }

        if (!TextUtils.isEmpty(itemPriceInfo.name)) {
            // The tick is normalized through Float, so "0.50" becomes "0.5" and "5" becomes "5.0"
            // and then "5".
            float fStSale = Float.valueOf(itemPriceInfo.name);
            itemPriceInfo.name = String.valueOf(fStSale);

            if (itemPriceInfo.name.matches("^\\d+\\.[0]+$")) {
                itemPriceInfo.name = itemPriceInfo.name.substring(0,
                        itemPriceInfo.name.indexOf("."));
            }
        }

        // I_E0 holds the comma-separated order type codes that updatePriceTypes reads.
        itemPriceInfo.openPrice = (String) item.userBundle.get("I_E0");
        itemPriceInfo.highPrice = (String) item.userBundle.get("I_E1");
        itemPriceInfo.lowPrice = (String) item.userBundle.get("I_0");

        activity.runOnUiThread(new DelayedQueryTask(this));
    }

    /** 由商品代碼取得年份與月份 */
    private String monthCodeFromItem(String itemStr) {
        // The code must have at least three characters before its dot. The two before the dot are
        // the year and the one before them the month code; for example, "ABCH24.IF" gives year
        // "24" and month code "H".
        int pos = itemStr.indexOf(".");
        String year = itemStr.substring(pos - 2, pos);
        String ch = tradeUtility.monthCodeOf(itemStr.substring(pos - 3, pos - 2));
        // A year of "FF" stands for the current year; other two-digit years are expanded by
        // tradeUtility.
        if (year.contains("FF")) {
            year = String.valueOf(DateUtil.format("yyyy"));
        } else {
            year = tradeUtility.expandYear(year);
        }
        return year + ch;
    }

    private void updatePriceTypes() {
        if (itemPriceInfo != null && itemPriceInfo.openPrice != null) {
            // Codes become labels: LMT limit, MKT market, STL stop limit, STP stop market. An
            // unknown code stays as it is and matches none of the price branches.
            String[] priceTypes = itemPriceInfo.openPrice.split(",");
            for (int i = 0; i < priceTypes.length; i++) {
                if (priceTypes[i].equals("LMT")) {
                    priceTypes[i] = "限價";
                } else if (priceTypes[i].equals("MKT")) {
                    priceTypes[i] = "市價";
                } else if (priceTypes[i].equals("STL")) {
                    priceTypes[i] = "停損限價";
                } else if (priceTypes[i].equals("STP")) {
                    priceTypes[i] = "停損市價";
                }
            }
            this.priceTypes = priceTypes;
        } else if (mode.equals(overseasFuturesMode)) {
            priceTypes = defaultPriceTypes;
        } else if (mode.equals(optionMode)) {
            priceTypes = limitOnlyPriceTypes;
        }

        if (mode.equals(overseasFuturesMode)) {
            if (tradeMode == 1) {
                typeSpinner = (Spinner) rootView
                        .findViewById(R.id.eo_sp_type2);
            } else {
                typeSpinner = (Spinner) rootView
                        .findViewById(R.id.eo_sp_type);
            }
            // Setting a new adapter here also moves listening to orderTypeSelectedListener for the
            // item's types.
            ArrayAdapter<String> adapter = createSpinnerAdapter(priceTypes);
            typeSpinner.setAdapter(adapter);
            typeSpinner.setOnItemSelectedListener(orderTypeSelectedListener);
        } else if (mode.equals(optionMode)) {
            typeSpinner = (Spinner) rootView
                    .findViewById(R.id.eo_sp_type_option);
            ArrayAdapter<String> adapter = createSpinnerAdapter(priceTypes);
            typeSpinner.setAdapter(adapter);
            typeSpinner.setOnItemSelectedListener(orderTypeSelectedListener);
        }
    }

    void updatePriceViews(int position) {
        String priceType = "";
        if (priceTypes != null) {
            priceType = priceTypes[position];
        }
        LinearLayout layoutPriceMember = (LinearLayout) rootView
                .findViewById(R.id.eo_layout_price_member);
        LinearLayout layoutTouchPrice = (LinearLayout) rootView
                .findViewById(R.id.eo_layout_touch_price);
        if (itemPriceInfo != null) {
            // Here a non-numeric fraction base means decimal prices, which is a different test
            // from setPriceView's check for "1".
            boolean isTenCode = !ConfigLoader.isNumericText(itemPriceInfo.market);
            if (priceType.equals("限價") || priceType.equals("市價")) {
                layoutTouchPrice.setVisibility(View.GONE);
            } else {
                layoutTouchPrice.setVisibility(View.VISIBLE);
            }
            if (isTenCode) {
                priceMemberMode = false;
                rootView.findViewById(R.id.eo_layout_price_member)
                        .setVisibility(View.INVISIBLE);
                if (priceType.equals("限價")
                        || priceType.equals("市價")) {
                    if (priceType.equals("限價")) {
                        priceEdit.setEnabled(true);
                        if (!priceRestored) {
                            priceEdit.setText(itemPriceInfo.code);
                        }
                    } else {
                        priceEdit.setEnabled(false);
                        priceEdit.setText("市價");
                    }
                } else if (priceType.equals("停損市價")
                        || priceType.equals("停損限價")) {
                    if (priceType.equals("停損限價")) {
                        priceEdit.setEnabled(true);
                        priceEdit.setText(itemPriceInfo.code);
                    } else {
                        priceEdit.setEnabled(false);
                        priceEdit.setText("市價");
                    }

                    touchPriceEdit.setText(itemPriceInfo.code);
                    rootView.findViewById(R.id.eo_layout_touch_price_member).setVisibility(View.INVISIBLE);

                }

            } else {
                priceMemberMode = true;
                layoutPriceMember.setVisibility(View.VISIBLE);
                String memberAfter = "";

                if (priceType.equals("停損限價") || priceType.equals("停損市價")) {
                    rootView.findViewById(R.id.eo_layout_touch_price_edit_layout).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.eo_layout_touch_price_member).setVisibility(View.VISIBLE);
                }

                // The numerator comes from computeDecimalPart for market type "10" with a numeric
                // base. Otherwise it is the label part of buildPriceDisplayText; with no default
                // price, the DEAL field's label is used.
                if (!TextUtils.isEmpty(itemPriceInfo.code)) {
                    if ((stkItem.marketType.equals("10")) && (ConfigLoader.isNumericText(stkItem.fractionBase))) {
                        memberAfter = TradeUtility.computeDecimalPart(itemPriceInfo.code, stkItem.fractionBase);
                    } else {
                        memberAfter = buildPriceDisplayText(1, stkItem, itemPriceInfo.code);
                    }
                } else {
                    memberAfter = buildPriceDisplayText(1, stkItem, "DEAL");
                }

                if (priceType.equals("限價")) {
                    priceEdit.setEnabled(true);
                    String price;
                    if (!TextUtils.isEmpty(itemPriceInfo.code)) {
                        // The integer part drops trailing zeros and then truncates, for example
                        // "12.50" gives "12.5" and then "12".
                        price = TradeUtility.trimTrailingZeros(itemPriceInfo.code);
                        int p = (int) Float.parseFloat(price);
                        price = String.valueOf(p);
                    } else {
                        price = buildPriceDisplayText(0, stkItem, "DEAL");
                    }
                    priceEdit.setText(price);

                    ((TextView) rootView
                            .findViewById(R.id.eo_tv_price_member))
                            .setText(itemPriceInfo.market);
                    priceMemberEdit.setText(memberAfter);
                } else if (priceType.equals("市價")) {
                    priceEdit.setText("市價");
                    priceEdit.setEnabled(false);

                    layoutPriceMember.setVisibility(View.INVISIBLE);
                } else if (priceType.equals("停損限價")) {
                    priceEdit.setEnabled(true);
                    // Stop limit fills both the price and the trigger from the DEAL field's
                    // integer part, not from itemPriceInfo.code.
                    String price = buildPriceDisplayText(0, stkItem, "DEAL");
                    priceEdit.setText(price);

                    priceMemberEdit.setText(memberAfter);

                    String touchPrice = buildPriceDisplayText(0, stkItem, "DEAL");
                    touchPriceEdit.setText(touchPrice);

                    touchPriceMemberEdit.setText("0");
                    ((TextView) rootView
                            .findViewById(R.id.eo_tv_touch_price_member))
                            .setText(itemPriceInfo.market);
                } else if (priceType.equals("停損市價")) {
                    priceEdit.setText("市價");
                    priceEdit.setEnabled(false);

                    layoutPriceMember.setVisibility(View.INVISIBLE);

                    String touchPrice = buildPriceDisplayText(0, stkItem, "DEAL");
                    touchPriceEdit.setText(touchPrice);

                    FuturesNumberView numberView;
                    numberView = new FuturesNumberView(
                            activity.getBaseContext());
                    // For stop market, the trigger numerator is read back from a FuturesNumberView
                    // showing the default price with the fraction base.
                    numberView.setText(PriceFormatter.formatWithFraction(activity, itemPriceInfo.code, itemPriceInfo.market));
                    touchPriceMemberEdit.setText(numberView.getNumeratorString());
                    ((TextView) rootView.findViewById(R.id.eo_tv_touch_price_member)).setText(itemPriceInfo.market);
                }
            }
        } else {
            layoutPriceMember.setVisibility(View.INVISIBLE);
            layoutTouchPrice.setVisibility(View.GONE);
        }
    }

    final void fetchMarketItems(String marketName) {
        DratetoLog.log("getitemData(" + marketName + ")");

        SubCatalog catalog = null;
        // The catalog map is chosen by mode, so a futures page never looks up option catalogs.
        if (mode.equals(overseasFuturesMode)) {
            catalog = marketItems.get(marketName);
        } else if (mode.equals(optionMode)) {
            catalog = optionItems.get(marketName);
        }

        if (catalog != null) {
            itemListInfo = new SizedRecord();
            SubItem[] items = catalog.getItems();
            int filteredSize = 0;
            // The first pass counts enabled items so that the arrays can be sized before the
            // second pass fills them.
            for (int i = 0; i < items.length; i++) {
                if (items[i].enabled) {
                    filteredSize ++;
                }
            }

            itemListInfo.size = filteredSize;
            itemListInfo.allocateArrays();

            String namePart = "";
            int index = 0;
            for (int i = 0; i < items.length; i++) {
                if (items[i].enabled) {
                    itemListInfo.codes[index] = items[i].itemName;
                    itemListInfo.names[index] = items[i].itemType;
                    itemListInfo.types[index] = items[i].itemKey;
                    itemListInfo.values[index] = "";
                    index ++;
                    if (namePart.length() == 0) {
                        // title joins "type[name]" entries with ";"; parseEOItemList splits it,
                        // and findItemIndex reads the text between the brackets.
                        namePart = items[i].itemType + "[" + items[i].itemName + "]";
                    } else {
                        namePart = namePart + ";" + items[i].itemType + "["
                                + items[i].itemName + "]";
                    }
                }
            }
            itemListInfo.title = namePart;

            messageHandler.sendEmptyMessage(3);
        } else {
            // The error is shown only when no earlier item list exists; otherwise the last list
            // stays in use.
            if (itemListInfo == null) {
                showErrorMessage(accInfo.getMessage("EO_ITEM_NO"));
            }
        }
    }

    final void queryItemByCode(String itemCode) {
        pendingRequest = PublishTelegram.getInstance().query("E",
                TelegramRequestBuilder.getInstance().buildRangeQuery(itemCode, 0, 100), this);
    }

    final void requestItemDetail(String itemCode) {
        showStatus("取得商品資料中...");
        // Setting pendingItemCode makes parseTelegramFile treat the reply as an option class
        // table. The condition here uses the account code, while the catalog requests use the
        // broker code.
        pendingItemCode = itemCode;
        String cond = "PCOMS\\" + accountCode;
        itemCodeRequest = pendingItemCode;
        String msg = TelegramRequestBuilder.getInstance().buildFileQuery(pendingItemCode, "00000000000000", cond, ".txt");
        pendingRequest = PublishTelegram.getInstance().query("E", msg, this);
    }

    private int findItemIndex(String itemCode) {
        int index = 0;
        String itemName = "";
        // The last code that matches sets the name. If none matches, a month tail is cut before
        // the bracket search: five characters for codes containing "FF.IF", otherwise six when the
        // code is longer than six.
        for (int i = 0; i < itemListInfo.codes.length; i++) {
            if (itemListInfo.codes[i].equals(itemCode)) {
                itemName = itemListInfo.names[i];
            }
        }
        if (itemName.equals("")) {
            if (itemCode.contains("FF.IF")) {
                itemCode = itemCode.substring(0, itemCode.length() - 5);
            } else if (itemCode.length() > 6) {
                itemCode = itemCode.substring(0, itemCode.length() - 6);
            }
        }

        if (itemNames.length > 0) {
            // The last entry whose bracketed name equals the code wins, and 0 is returned when
            // none matches.
            for (int i = 0; i < itemNames.length; i++) {
                String name = itemNames[i].substring(
                        itemNames[i].indexOf("[") + 1,
                        itemNames[i].indexOf("]"));
                if (name.equals(itemCode)) {
                    index = i;
                }
            }
        } else {
            index = 0;
        }
        return index;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.errorCode == 0 && packet.code == 0) {
            TpResponse response = ResponseParser.parseResponse(activity, packet);
            // A GETFILE reply at initState 0 sets bit 1. Both this branch and the initState 1
            // branch move to initState 2 and send message 2, while initState 2 only parses. A
            // STATUS of 2 skips parsing in all three branches.
            if (response.command.equals("GETFILE") && initState == 0) {
                Bundle DATA = ParserTelegram.parseBundle(packet.payload);
                if (DATA != null) {
                    if (DATA.getByte("STATUS") != 2) {
                        loadedFlags |= 1;
                        parseTelegramFile(packet);
                    }
                    initState = 2;
                    actionHandler.sendEmptyMessage(2);
                }
            } else if (response.command.equals("GETFILE") && initState == 1) {
                Bundle DATA = ParserTelegram.parseBundle(packet.payload);
                if (DATA != null) {
                    initState = 2;
                    if (DATA.getByte("STATUS") != 2) {
                        loadedFlags |= 2;
                        parseTelegramFile(packet);
                    }
                    actionHandler.sendEmptyMessage(2);
                }
            } else if (response.command.equals("GETFILE") && initState == 2) {
                Bundle DATA = ParserTelegram.parseBundle(packet.payload);
                if (DATA != null) {
                    initState = 2;
                    if (DATA.getByte("STATUS") != 2) {
                        loadedFlags |= 2;
                        parseTelegramFile(packet);
                    }
                }
            } else if (response.command.equals("GETRANGE")) {
                itemList = new ArrayList<STKItem>();
                // The range reply replaces itemList, and buildItemList then rebuilds the month
                // entries and resolves currentItemCode.
                itemList = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks;
                buildItemList();
            } else if (response.command.equals("GETSTK")) {
                stkItem = new STKItem();
                stkItem = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload))
                        .firstStock();
                // A quote that carries an error message is only shown, not applied. A good quote
                // is applied and messages 6 and then, one second later, 7 follow.
                if (stkItem != null && stkItem.errorMessage != null && !stkItem.errorMessage.equals("")) {
                    showErrorMessage(stkItem.errorMessage);
                } else if (stkItem != null) {
                    setItemFromStock(stkItem);
                    messageHandler.sendEmptyMessage(6);
                    messageHandler.sendEmptyMessageDelayed(7, 1000L);
                } else {
                    showStatus(activity.getResources().getString(R.string.no_find_product));
                }
            } else if (response.command.equals("GETOPTEX")) {
                optionData = ParserTelegram.parseOptionData(ConfigLoader.copyBytes(packet.payload));

                if (optionData != null) {
                    // The pageArgs option id applies first. A saved optionIdParam then overrides it
                    // and is used once.
                    if (fromArgs && pageArgs != null && pageArgs[8] != null && !pageArgs[8].equals("")) {
                        optionId = pageArgs[8];
                        messageHandler.sendEmptyMessage(10);
                    }
                    if (!optionIdParam.equals("")) {
                        optionId = optionIdParam;
                        optionIdParam = "";
                        messageHandler.sendEmptyMessage(10);
                    }
                } else {
                    ToastUtility.showToast(activity, packet.topic);
                }
            } else if (response.command.equals("W1701")) {
                AccountsObject accounts = (AccountsObject) response.data;
                // The order result is shown with its account data when that setting is on,
                // otherwise as the server message or the done text. Message 9 follows only when
                // isOrderAllowed holds.
                if (accInfo.isMessageAddAccount) {
                    postAccounts(accounts);
                } else if (accounts.getMSG() != null) {
                    showErrorMessage(accounts.getMSG());
                } else {
                    showErrorMessage(accInfo.getMessage("O_DONE"));
                }

                if (isOrderAllowed()) {
                    messageHandler.sendEmptyMessage(9);
                } else {
                    resetFlags();
                }
            }
        } else {
            // Failed replies show their topic when one is given and reset the order flags.
            if (packet.topic != null && packet.topic.length() > 0) {
                showErrorMessage(packet.topic);
            }
            resetFlags();
        }
        // The progress indicator is dismissed after every reply, success or failure.
        notifyDismiss();

    }

    @Override
    public void onClose() {
        // A timeout dismisses the progress indicator and resets the flags, so a new order can be
        // sent.
        notifyDismiss();
        resetFlags();
        ToastUtility.showToast(activity, "callbackTimeout !! ");
    }

    final void setOrderCell(OrderParams cell, int serialNo, String code, String month, String extra) {
        cell.position = serialNo;
        cell.idCode = code;
        cell.month = month;
        cell.extra = extra;
    }

    private String buildPriceDisplayText(int mode, STKItem item, String priceStr) {
        String itemPriceTxt = "";
        // Here mode is the parameter, not the field: 0 returns the integer key, 1 the numerator
        // label, 2 the value, and any other number returns "".
        LabelValue av = StockItemUtils.buildPriceDisplay(priceStr, item);
        if (mode == 0) {
            itemPriceTxt = av.key;
        } else if (mode == 1) {
            itemPriceTxt = av.label;
        } else if (mode == 2) {
            itemPriceTxt = av.value;
        }

        return itemPriceTxt;
    }

    final void appendEoTradeList(String eoTrade) {
        DratetoLog.log("appendEoTradeList(" + eoTrade + ")");
        if (tradeMode == 1) {
            // "Y" adds the day-trade label after the configured options, so three options give
            // four entries; getTradeInfo maps that label specially.
            if (eoTrade.equals("Y")) {
                List<String> optionList = new ArrayList<String>();
                int tradeLength;
                if (tpParameters.getEoTradeShow() != null) {
                    tradeLength = tpParameters.getEoTradeShow().length;
                    for (int i = 0; i < tradeLength; i++) {
                        optionList.add(tpParameters.getEoTradeShow()[i]);
                    }
                } else {
                    tradeLength = 0;
                }
                optionList.add("當沖");
                tradeModeOptions = new String[tradeLength + 1];
                optionList.toArray(tradeModeOptions);
            } else {
                // Any other value brings back the configured options without the day-trade entry.
                if (tpParameters.getEoTradeShow() != null) {
                    tradeModeOptions = new String[tpParameters.getEoTradeShow().length];
                    tradeModeOptions = tpParameters.getEoTradeShow();
                }
            }
            tradeModeSpinner.setAdapter(createSpinnerAdapter(tradeModeOptions));
        }
    }

}
