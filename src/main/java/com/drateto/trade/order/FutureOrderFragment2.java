/*
 * Futures order-entry screen. It loads an exchange and item catalog file from the host, then lets
 * the user pick an exchange, an item and a contract month. It queries the contracts and one
 * contract's quote, fills the price fields and validates the input. It then signs the order and
 * sends it as a W1701 request. Prices appear either as a plain decimal or, when the contract's
 * denominator is numeric, as an integer part plus a numerator. Control moves through onMessage,
 * which dispatches GETFILE, GETRANGE, GETSTK and W1701 replies, and through numbered messages to
 * uiHandler and actionHandler, which run later steps on the handler's thread. Shared state ties
 * the steps together: pageArgs carries handed-in EOD values, orderPrice and stkItem hold the
 * quoted contract, and listType and extraOptionsMode are static, so they outlive a single
 * instance.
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
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FuturesNumberView;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Every query this class starts through PublishTelegram passes this as its callback, so replies
 * arrive in onMessage and timeouts in onClose; pendingRequest holds the most recent query.
 */
public class FutureOrderFragment2 extends AbstractOrderFragment implements ResponseHandler {
    /** Set while waiting for the quote server's status event of the handed-in item. */
    boolean waitingResponse;
    /** Handed-in EOD data keeps the first item from being filled in automatically. */
    boolean hasEodData;
    /** 1: the step buttons raise the price, otherwise they lower it. */
    int priceDirection;
    /** Blocks a second submit while one is being prepared. */
    private View.OnClickListener buyClickListener = new BuyClickListener2(this);

    private View.OnClickListener sellClickListener = new SellClickListener2(this);


    /**
     * Filled by applyItem from itemList.title split on ";", so its indexes line up with
     * itemList.codes.
     */
    String[] itemNames;
    /**
     * Written by setSplitList, and by buildItemList with the year-month string of each queried
     * contract.
     */
    private String[] itemCodes;
    /**
     * Exchange code mapped to its subcatalog, rebuilt by parseItemFile for ELIST and PLIST;
     * loadItemData looks it up with exchangeCode, so it must be built before an exchange is
     * applied.
     */
    private Hashtable<String, SubCatalog> itemMap;
    /**
     * Contracts from the last GETRANGE reply, and null after resetForm. onOrderSent runs its
     * tradable check only when this holds exactly one entry, and validateOrder reads entry 0 for
     * the broker-specific stop checks.
     */
    private ArrayList<STKItem> stkItems;

    SetupSession tradeSetup;
    StockSelection orderState;
    /**
     * Built by applyItemDetail for the quoted contract. code holds the default price, name the
     * price step, market the denominator (non-numeric when prices are decimal), openPrice a comma
     * list of allowed order type codes, and highPrice the I_E1 value.
     */
    QuoteRecord orderPrice;

    CatalogManager itemStore;
    /**
     * One entry per contract from the GETRANGE reply, each named with its year-month string;
     * updatePriceLayoutMarker finds the selected entry by comparing these names with monthText.
     */
    ArrayList<StockItemInfo> orderItems;
    /**
     * Enabled items of the current exchange, built by loadItemData; its codes, names and types
     * arrays share indexes.
     */
    SizedRecord itemList;

    /**
     * marketNames:交易所名稱
     * priceTypes:限價,市價,停損限價,停損市價
     * defaultPriceTypes:預設的種類名稱
     * positionTypes:自動,新倉,平倉
     */
    String[] marketNames = new String[]{"美國股市", "香港股市"};
    /**
     * applyOrderTypes replaces this with the quoted contract's allowed types, or puts
     * defaultPriceTypes back. The Chinese values must match the literals compared in
     * updatePriceFields, updatePriceLayout, validateOrder and getTradeInfo.
     */
    String[] priceTypes = new String[]{"限價", "市價", "停損限價", "停損市價"};
    private String[] defaultPriceTypes = new String[]{"限價", "市價", "停損限價", "停損市價"};
    /**
     * Replaced by the parameter list when extraOptionsMode is 1, and rebuilt by
     * setupSelectedIndex.
     */
    String[] positionTypes = new String[]{"自動", "新倉", "平倉"};

    /**
     * bsFlag:買賣別代碼
     * bsText:買賣別名稱
     */
    private String bsFlag = "";
    /**
     * Set together with bsFlag in validateOrder; getTradeInfo copies both into the order.
     */
    private String bsText = "";

    /**
     * productCode:商品代碼
     * exchangeCode:交易所代碼
     */
    String productCode = "";
    String exchangeCode = "";

    /**
     * Chosen in updatePriceFields and updatePriceLayout. Once set, the numerator fields count in
     * validation, in the confirmation text, in the price sums and in the step buttons.
     */
    private boolean hasFractionPrice = false;
    /**
     * Static, so the latest onCreate sets it for every instance: 1 when the parameter list of
     * position types exists, which shows the position button layout in place of the day-trade
     * layout.
     */
    private static int extraOptionsMode = 0;
    /**
     * Static, so a later instance sees it. While it equals ELIST and the catalog is ready,
     * requestItemList reuses the stored list instead of querying; onAccountReady clears it.
     */
    private static String listType = "";
    String marketName = "";
    /**
     * parseItemFile handles a catalog reply only while this stays empty.
     */
    static String pendingListId = "";
    /**
     * Contract code to quote. It is saved as IDCODE, and onResume sends message 6 when it is set.
     */
    String selectedId = "";
    /**
     * Built by buildMonthSuffix from a yyyyMM string; buildItemList uses it to derive selectedId
     * and then clears it.
     */
    private String monthSuffix = "";
    /**
     * 0 until the first GETFILE reply is handled, 1 after it, and 2 once onAccountReady has
     * applied the list. requestItemList queries only in state 0, and onMessage ignores GETFILE
     * replies in any other state.
     */
    private int fetchState = 0;
    /**
     * Bit 1 is set when a GETFILE reply was parsed. onAccountReady
     * treats 0 as no usable account.
     */
    private int fetchFlags = 0;
    /**
     * When set, updatePriceLayout leaves a limit price typed by the user instead of writing the
     * quoted price over it.
     */
    boolean priceEdited = false;

    int marketIndex = 0;
    int itemIndex = 0;
    String month = "";

    protected PriceDetailView priceDetailView = null;

    private EditText touchPriceEdit;
    EditText priceMemberEdit;
    private EditText touchPriceMemberEdit;
    TextView marketText;
    TextView itemText;
    TextView monthText;
    private RadioGroup buySellGroup;
    Button otradeButton;

    /**
     * Its text is the current order type. onCreateView points it at one of two buttons, depending
     * on extraOptionsMode.
     */
    Button priceTypeButton;
    /**
     * applyQuote sets this true and clears it when the quote's I_E1 is "N"; getTradeInfo and
     * onOrderSent read the day-trade checkbox only while it is true.
     */
    private boolean dayTradeEnabled;

    /**
     * Receives message 0 to begin loading, from onCreateView or onStatusEvent, and message 1 after
     * parseItemFile has handled a catalog file.
     */
    @SuppressLint("HandlerLeak")

    private Handler uiHandler = new FirstStepHandler(this);
    /**
     * Steps this class sends: 2 when itemList is built, 3 with the chosen item's type, 4 when a
     * contract is ready to quote, 5 and 6 (delayed 1 s) after a quote, 6 on resume, 7 on a pushed
     * update and 8 after an order reply that allows further orders.
     */
    @SuppressLint("HandlerLeak") Handler actionHandler = new OrderMessageHandler3(this);

    private View.OnClickListener onMarketClick = new AccountListClickListener(this);
    private View.OnClickListener onItemClick = new MarketListClickListener(this);
    @SuppressLint("InflateParams")
    private View.OnClickListener onMonthClick = new StockSelectClickListener(this);
    private RadioGroup.OnCheckedChangeListener onBuySellChecked = new SideCheckedChangeListener2(this);
    private View.OnClickListener onOtradeClick = new OtradeClickListener(this);
    private View.OnClickListener onPriceTypeClick = new PriceTypeClickListener(this);

    /**
     * Acts only while waitingResponse is set, which onCreate does only when restoring saved state.
     * A status event with state 0 from the restored contract's server starts the load that
     * onCreateView held back; events from other servers, or with another state, change nothing.
     */
    @Override
    protected void onStatusEvent(StatusEvent status) {
        PublishTelegram publish = PublishTelegram.getInstance();

        if (status.state == 0 &&
                status.serverName.equals(publish.getSuffixMarketCode(idCode, true)) &&
                waitingResponse) {
            waitingResponse = false;
            uiHandler.sendEmptyMessage(0);
            // The saved month text is put back on the UI thread, because status events may arrive
            // on another thread.
            if (!month.equals("")) activity.runOnUiThread(new UpdateTextRunnable2(this));
        }
    }

    /**
     * Re-requests the quote step for a contract that was already chosen before the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(selectedId))
            actionHandler.sendEmptyMessage(6);
    }

    /**
     * Runs before the view exists. It resets the shared order setup, loads account index 3 (the
     * same index getDefaultAccountIndex reports) and reads the EOD arguments. It then decides
     * whether the first load waits for a server status event.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tradeSetup = SetupSession.getInstance();
        tradeSetup.resetOrder();

        itemStore = CatalogManager.getInstance();

        userInfo = loadAccountInfo(accountSource, 3);

        if (tpParameters.getEoTradeShow() != null)
            extraOptionsMode = 1;
        else
            extraOptionsMode = 0;

        // Only an EODATA string array counts as handed-in data. Its entries, as read later, are
        // exchange code [0], item code [1], month [2], quantity [3], side B or S [4] and price
        // [5].
        Bundle bundle = getArguments();

        if (bundle != null) {
            pageArgs = bundle.getStringArray("EODATA");
            if (pageArgs != null)
                hasEodData = true;
        }

        // Drops a push listener left registered by an earlier instance; subscribeQuote adds it
        // again once a contract is quoted.
        if (NetworkManager.getInstance().containsPushListener(networkCallback))
            NetworkManager.getInstance().removePushListener(networkCallback);

        // On a fresh start nothing is pending. After recreation the saved contract, market, item
        // and month are restored, and waitingResponse holds back the initial load until
        // onStatusEvent sees that contract's server.
        if (savedInstanceState == null) {
            waitingResponse = false;
            idCode = "";
        } else {
            idCode = savedInstanceState.getString("IDCODE");
            marketIndex = savedInstanceState.getInt("MARKET");
            itemIndex = savedInstanceState.getInt("ITEM");
            month = savedInstanceState.getString("MONTH");
            waitingResponse = true;
        }
    }

    /**
     * 設定OrderMaster中要顯示的layout
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(TradeLayouts.eo_order_future_v3, parent, false);
    }

    /**
     * 設定每個物件的OnTouchListener
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Set before super.onCreateView so the base class sees the view as created while it builds
        // it.
        viewCreated = true;

        super.onCreateView(inflater, parent, savedInstanceState);
        this.setupViews();

        initPriceView();
        initWindowHelper();

        ((TextView) actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(accInfo.getMessage("EO_TRADE_FUTURE_TITLE"));

        marketText = contentView.findViewById(TradeViewIds.tv_market);
        marketText.setOnClickListener(onMarketClick);

        itemText = contentView.findViewById(TradeViewIds.tv_item);
        itemText.setOnClickListener(onItemClick);

        monthText = contentView.findViewById(TradeViewIds.tv_month);
        monthText.setOnClickListener(onMonthClick);

        buySellGroup = contentView.findViewById(TradeViewIds.eo_rg_bs);
        buySellGroup.setOnCheckedChangeListener(onBuySellChecked);

        // Mode 1 shows the layout with the position-type button, labelled with the first parameter
        // entry; otherwise the day-trade layout and its own price-type button are used. Later code
        // must check the mode before touching otradeButton, which exists only in mode 1.
        if (extraOptionsMode == 1) {
            contentView.findViewById(TradeViewIds.eo_layout_type2).setVisibility(View.VISIBLE);
            contentView.findViewById(TradeViewIds.eo_layout_type).setVisibility(View.GONE);
            positionTypes = tpParameters.getEoTradeShow();
            otradeButton = contentView.findViewById(TradeViewIds.btn_otrade);
            otradeButton.setOnClickListener(onOtradeClick);
            otradeButton.setText(positionTypes[0]);

            priceTypeButton = contentView.findViewById(TradeViewIds.btn_price_type);
            priceTypeButton.setOnClickListener(onPriceTypeClick);

        } else {
            contentView.findViewById(TradeViewIds.eo_layout_type).setVisibility(View.VISIBLE);
            contentView.findViewById(TradeViewIds.eo_layout_type2).setVisibility(View.GONE);

            priceTypeButton = contentView.findViewById(TradeViewIds.btn_price_type0);
            priceTypeButton.setOnClickListener(onPriceTypeClick);
        }

        priceInput = contentView.findViewById(TradeViewIds.eo_et_price);
        priceInput.addTextChangedListener(priceTextWatcher);
        priceMemberEdit = contentView.findViewById(TradeViewIds.eo_et_price_member);
        touchPriceEdit = contentView.findViewById(TradeViewIds.eo_et_touch_price);
        touchPriceMemberEdit = contentView.findViewById(TradeViewIds.eo_et_touch_price_member);

        priceInput.setOnClickListener(new ClearInputClickListener2(this));
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // One listener instance serves the price, trigger price and quantity step buttons.
        RepeatTouchListener btnPriceTouchListener = new RepeatTouchListener(this);

        ImageButton btnPriceUp = contentView.findViewById(TradeViewIds.eo_btn_price_add);
        btnPriceUp.setOnTouchListener(btnPriceTouchListener);
        ImageButton btnPriceDown = contentView.findViewById(TradeViewIds.eo_btn_price_dec);
        btnPriceDown.setOnTouchListener(btnPriceTouchListener);

        ImageButton btnTriggerPriceUp = contentView.findViewById(TradeViewIds.eo_btn_touch_price_add);
        btnTriggerPriceUp.setOnTouchListener(btnPriceTouchListener);
        ImageButton btnTriggerPriceDown = contentView.findViewById(TradeViewIds.eo_btn_touch_price_dec);
        btnTriggerPriceDown.setOnTouchListener(btnPriceTouchListener);

        quantityInput = contentView.findViewById(TradeViewIds.eo_et_vol);
        quantityInput.setText("1");
        quantityInput.addTextChangedListener(quantityTextWatcher);

        ImageButton btnVolumeUp = contentView.findViewById(TradeViewIds.eo_btn_vol_add);
        btnVolumeUp.setOnTouchListener(btnPriceTouchListener);
        ImageButton btnVolumeDown = contentView.findViewById(TradeViewIds.eo_btn_vol_dec);
        btnVolumeDown.setOnTouchListener(btnPriceTouchListener);

        // Side at start-up. With the order setup and no EOD data, flag 0 uses getOrderType() − 1,
        // so type 2 gives "1" (buy), type 3 gives "2" (sell), and any other value clears the side.
        // With EOD data the account default applies only while stkItems is null, since
        // restoreFromArgs sets the side later.
        if (orderSetupEnabled) {
            if (pageArgs == null) {
                if (orderSetup.hasFlag(0)) {
                    setBuySell(String.valueOf(orderSetup.getOrderType() - 1));
                } else {
                    setBuySell(accInfo.getBsMode());
                }
            } else {
                if (stkItems == null)
                    setBuySell(accInfo.getBsMode());
            }
        } else {
            setBuySell(accInfo.getBsMode());
        }

        // Must run after quantityInput holds its default "1", which it may replace.
        refreshQuantity();

        // When a restore is pending, onStatusEvent sends this message instead.
        if (!waitingResponse)
            uiHandler.sendEmptyMessage(0);

        return contentView;
    }

    /**
     * EOD quantity wins. Otherwise, with the order setup, flag 13 takes the note text as the
     * quantity: "5" stays 5, and "abc" fails parseInt and falls back to 1. Without the order setup
     * or EOD data the field keeps its current text.
     */
    final void refreshQuantity() {
        String quantity = "1";

        // pageArgs must have at least four entries here.
        if (pageArgs != null && !TextUtils.isEmpty(pageArgs[3])) {
            quantityInput.setText(pageArgs[3]);
        } else if (orderSetupEnabled && orderSetup != null) {
            if (orderSetup.hasFlag(13) && orderSetup.hasFlag(13)) {
                quantity = orderSetup.getNoteText();
                try {
                    Integer.parseInt(quantity);
                } catch (Exception e) {
                    e.printStackTrace();
                    quantity = "1";
                }

                quantityInput.setText(String.valueOf(quantity));
            } else {
                quantityInput.setText(quantity);
            }
        }
    }

    /**
     * These keys are the ones onCreate reads back. MONTH takes the displayed text, not the month
     * field, so what was shown is what returns.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedId != null)
            outState.putString("IDCODE", selectedId);

        outState.putInt("MARKET", marketIndex);
        outState.putInt("ITEM", itemIndex);
        // monthText must exist, so this runs only after onCreateView.
        outState.putString("MONTH", monthText.getText().toString());
    }

    /**
     * Called by the price step buttons after priceDirection is set. In fraction mode the integer
     * part and numerator are joined into one decimal, stepped by one tick through
     * TradeUtility.changePrice, and split back into the two fields. In decimal mode the field text
     * is stepped directly.
     */
    final void updatePriceDisplay() {
        if (hasFractionPrice) {
            String price = adjustPriceText(currentPriceText());
            String priceText = NumberUtils.normalizePrice(price);

            priceInput.setText(priceText);
            priceInput.setTextColor(Color.WHITE);

            // The stepped decimal is split again: NumberUtils.fractionPart takes the fraction, and
            // toNumerator turns it into a numerator of orderPrice.market.
            String memberText = NumberUtils.toNumerator(NumberUtils.fractionPart(price, price), orderPrice.market);

            priceMemberEdit.setText(memberText);
            priceMemberEdit.setTextColor(Color.WHITE);
        } else {
            String price = priceInput.getText().toString();
            String priceText = adjustPriceText(price);

            priceInput.setText(priceText);
            priceInput.setTextColor(Color.WHITE);
        }
    }

    /**
     * In fraction mode the numerator field is turned into a decimal of orderPrice.market by
     * NumberUtils.toDecimal and added to the integer text; otherwise the price text is returned
     * unchanged.
     */
    private String currentPriceText() {
        String price = priceInput.getText().toString();
        return hasFractionPrice ? NumberUtils.addTicks(priceInput.getText().toString(),
                NumberUtils.toDecimal(priceMemberEdit.getText().toString(), orderPrice.market)) : price;
    }

    /**
     * priceDirection 1 raises the price and any other value lowers it. With empty text or no
     * quoted item, the text is returned unchanged.
     */
    private String adjustPriceText(String price) {
        if (!TextUtils.isEmpty(price) && stkItem != null) {
            price = TradeUtility.getInstance().
                    changePrice(price, stkItem,
                            priceDirection == 1 ? PriceChangeType.increase : PriceChangeType.decrease);
        }
        return price;
    }

    private void initPriceView() {
        priceDetailView = contentView.findViewById(TradeViewIds.PriceView);
        priceDetailView.clear();
    }

    /**
     * Sets up the best-price view for ten levels, with text sizes scaled from dp; taps on it go to
     * StockSelectedListener.
     */
    @Override
    public void initWindowHelper() {
        bestFiveView = contentView.findViewById(TradeViewIds.BestTen);
        bestFiveView.setStageMode(3);
        bestFiveView.setShowTenPrice(true);
        bestFiveView.setVirtual(false);
        bestFiveView.setVisibility(View.VISIBLE);
        bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 16));
        bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.invalidate();
        bestFiveView.setOnBuySellClick(new StockSelectedListener(this));
    }

    /**
     * 商品列表尚未載入時向主機取得商品列表,否則直接套用
     */
    final void requestItemList() {
        // Queries only before any GETFILE has been handled (fetchState 0) and when the stored list
        // is not a ready ELIST. The stored version goes with the query, so the reply's STATUS can
        // point back to the local copy. Once fetchState has moved on, as it has when
        // onAccountReady calls this, the stored ELIST is applied straight away.
        if ((!listType.equals("ELIST") || !CatalogManager.isReady) && fetchState == 0) {
            listType = "ELIST";
            // The broker code decides the host folder the list file is read from.
            String brokerPath = "PCOMS\\" + accInfo.getBrokerCode();
            String version = itemStore.getDefault(listType);
            String query = TelegramRequestBuilder.getInstance().buildFileQuery(listType, version, brokerPath, ".txt");
            pendingRequest = PublishTelegram.getInstance().query("E", query, this);
        } else {
            itemStore.setCurrentKey("ELIST");
            applyItemList();
        }
    }

    /**
     * Handles the GETFILE reply for ELIST/OLIST when no list id is pending. STATUS 0 or 2 means
     * use the local file, downloading only if none exists. STATUS 1 means the host sent new data,
     * falling back to the local file when DATA is missing. usedLocalFile records that the local
     * copy was used.
     */
    private void parseItemFile(ResponsePacket packet) {
        // A bundle with no STATUS 0, 1 or 2 leaves fileData null, so the local file becomes the
        // only source.
        Bundle bundle = ParserTelegram.parseBundle(packet.payload);
        byte[] fileData = null;
        String fileName = "";

        boolean usedLocalFile = false;

        if (listType.equals("ELIST") || listType.equals("OLIST")) {
            if (pendingListId.equals("")) {
                fileName = listType + ".txt";
                CatalogManager catalog = itemStore;
                try {
                    if (bundle.getByte("STATUS") == 0 || bundle.getByte("STATUS") == 2) {
                        usedLocalFile = true;
                        fileData = ConfigLoader.readInternalFile(activity, fileName);
                        if (fileData == null) {
                            // 本機沒有檔案時改用主機回傳的資料並存檔
                            fileData = bundle.getByteArray("DATA");
                            ConfigLoader.writeInternalFile(activity, fileName, fileData);
                        }
                    } else if (bundle.getByte("STATUS") == 1) {
                        fileData = bundle.getByteArray("DATA");
                        if (bundle.getByteArray("DATA") == null) {
                            usedLocalFile = true;
                            fileData = ConfigLoader.readInternalFile(activity, fileName);
                        } else {
                            usedLocalFile = false;
                        }
                    }
                } catch (Exception e) {
                    // On any exception the local file is tried, unless it was already the source.
                    e.printStackTrace();
                    if (!usedLocalFile)
                        fileData = ConfigLoader.readInternalFile(activity, fileName);
                }
                try {
                    // Last attempt: with neither host nor local data, a toast is shown and the
                    // method returns, leaving itemMap and the current key unchanged.
                    if (fileData == null) {
                        fileData = ConfigLoader.readInternalFile(activity, fileName);
                        if (fileData == null) {
                            ToastUtility.showToast(activity, messageProperties.getProperty("NO_MATCH_PRODUCT"));
                            return;
                        }
                    }
                    catalog.parseTelegram(ConfigLoader.decodeUtf8(fileData), listType);
                    // Only data the host actually sent is saved, and its VERSION becomes the
                    // default that requestItemList sends with the next query.
                    if ((bundle.getByte("STATUS") == 1) && (usedLocalFile == false)) {
                        ConfigLoader.writeInternalFile(activity, fileName, fileData);
                        catalog.putDefault(listType, ConfigLoader.decodeUtf8(bundle.getByteArray("VERSION")));
                    }
                    String type = listType;
                    int c = -1;
                    // Maps the list type to one of three static catalog flags. The ELIST flag is
                    // the one requestItemList checks before it reuses the stored list.
                    switch (type) {
                        case "ELIST":
                            c = 0;
                            break;
                        case "PLIST":
                            c = 1;
                            break;
                        case "OLIST":
                            c = 2;
                            break;
                    }
                    switch (c) {
                        case 0:
                            CatalogManager.isReady = true;
                            break;
                        case 1:
                            CatalogManager.isLoaded = true;
                            break;
                        case 2:
                            CatalogManager.isDirty = true;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtility.showToast(activity, messageProperties.getProperty("NO_MATCH_PRODUCT"));
                }
                // itemMap is rebuilt for ELIST and PLIST only. getCurrentCodes and getCatalogAt
                // must use the same order, because entry i of one is stored under code i of the
                // other.
                if ((listType.equals("ELIST")) || (listType.equals("PLIST"))) {
                    itemMap = new Hashtable<>();
                    String[] codes = catalog.getCurrentCodes();
                    if (codes != null) {
                        for (int i = 0; i < codes.length; i++) {
                            SubCatalog subCatalog = catalog.getCatalogAt(i);
                            itemMap.put(codes[i], subCatalog);
                        }
                    }
                }
                CatalogManager.getInstance().setCurrentKey(listType);
            }
        }
    }

    /**
     * Runs once account details are known. It clears the static listType and checks for an account
     * at index 3. Only when a GETFILE reply was parsed does it turn on the order setup and apply
     * the stored list.
     */
    final void onAccountReady() {
        listType = "";

        // fetchFlags 0 means no catalog file has been parsed yet, and that is treated the same as
        // having no account.
        if (userGroup.getCurrentDetail(3) == null || fetchFlags == 0) {
            DialogUtils.createSimpleDialog(activity, accInfo.getMessage("NO_ACCOUNT_ERROR_MESSAGE")).show();
            return;
        }

        // The order setup turns on only when the broker supports it, the account code is not the
        // one excluded here, and FORCE_DISABLE_ORDERBOX is not "Y" (the default is "N").
        if (accInfo.isOrderBoxSupported()) {
            if (!accountCode.equals("SUN")
                    && !configProperties.getProperty("FORCE_DISABLE_ORDERBOX", "N").equals("Y"))
                orderSetupEnabled = true;
        }

        marketNames = itemStore.getCurrentNames();

        // Moving to state 2 before requestItemList makes that call take its branch that applies
        // the stored list.
        if (fetchState == 1) {
            fetchState = 2;
            requestItemList();
        }
    }

    /**
     * Chooses the exchange, shows its name, records its name and code, and loads its items.
     */
    private void applyItemList() {
        marketNames = itemStore.getCurrentNames();

        String[] codes = itemStore.getCurrentCodes();

        // An EOD exchange code selects the matching index and is then blanked, so later calls do
        // not select it again. With EOD data but no match, the previous or restored index stays;
        // without EOD data the index resets to 0.
        if (pageArgs != null) {
            if (pageArgs[0] != null && !pageArgs[0].equals("")) {
                for (int index = 0; index < codes.length; index++) {
                    if (codes[index].equals(pageArgs[0])) {
                        marketIndex = index;
                        pageArgs[0] = "";
                        break;
                    }
                }
            }
        } else {
            marketIndex = 0;
        }

        marketText.setText(marketNames[marketIndex]);

        // When the catalog has no codes, exchangeCode keeps its previous value and loadItemData
        // looks that value up.
        if (codes != null) {
            marketName = marketNames[marketIndex];
            exchangeCode = codes[marketIndex];
        }

        loadItemData(exchangeCode);
    }

    /**
     * Applies the handed-in month, side and quantity to the form once the item is known. Arrays
     * with more than six entries are ignored after logging.
     */
    private void restoreFromArgs() {
        if (pageArgs == null) {
            return;
        }

        for (String par : pageArgs) {
            DratetoLog.debug("=====>[" + par + "]");
        }

        if (pageArgs.length > 6) {
            return;
        }

        // With no month given, the month is derived from an item code that contains ".", using
        // formatContractMonth.
        if (pageArgs[2] == null || pageArgs[2].equals("")) {
            if (pageArgs[1].contains(".")) {
                monthText.setText(formatContractMonth(pageArgs[1]));
            }
        } else {
            String ymString = "";
            // A three-character month is a month code followed by a two-digit year. For example,
            // "Z25" becomes expandYear("25") followed by monthCodeOf("Z"), and monthSuffix is
            // built from that result.
            if (!pageArgs[2].equals("") && pageArgs[2].length() == 3) {
                ymString = tradeUtility.expandYear(pageArgs[2].substring(1, 3)) + tradeUtility.monthCodeOf(pageArgs[2].substring(0, 1));
                monthText.setText(ymString);
                pageArgs[2] = "";
                buildMonthSuffix(ymString);
                productCode = pageArgs[1];
            } else if (pageArgs[2].length() == 6) {
                buildMonthSuffix(pageArgs[2]);
                monthText.setText(pageArgs[2]);
                productCode = pageArgs[1];
                pageArgs[1] = "";
                pageArgs[2] = "";
            } else {
                monthText.setText(pageArgs[2]);
                pageArgs[2] = "";
            }

            // The side is read only when a month was given; an empty side clears the radio group.
            if (!pageArgs[4].equals("")) {
                if (pageArgs[4].equals("B")) {
                    buySellGroup.check(TradeViewIds.eo_rb_buy);
                } else if (pageArgs[4].equals("S")) {
                    buySellGroup.check(TradeViewIds.eo_rb_sell);
                }
            } else {
                setBuySell("0");
            }
        }

        // pageArgs[3] and pageArgs[4] must be non-null here; equals would throw on null.
        if (!pageArgs[3].equals("")) {
            quantityInput.setText(pageArgs[3]);
        }

        applyInitialSide();
    }

    /**
     * Sets bsFlag and the background from the handed-in side, then blanks pageArgs[4] so it
     * applies once.
     */
    private void applyInitialSide() {
        if (pageArgs[4] == null || pageArgs[4].equals("")) {
            return;
        }

        switch (pageArgs[4]) {
            case "B":
                bsFlag = "B";
                contentView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                break;
            case "S":
                bsFlag = "S";
                contentView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                break;
            default:
                bsFlag = "";
                contentView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
                break;
        }

        pageArgs[4] = "";
    }

    /**
     * 產生月份字符
     * @param yearMonth 年月字串(yyyyMM)
     * */
    private void buildMonthSuffix(String yearMonth) {
        // For example, "202403" gives monthNameOf(3) + "24" + ".IF"; the string must be at least
        // six characters long.
        String monthNumber = yearMonth.substring(4, 6);
        String monthName = tradeUtility.monthNameOf(Integer.parseInt(monthNumber));
        String suffix = monthName + yearMonth.substring(2, 4) + ".IF";
        monthSuffix = suffix;
    }

    /**
     * For each extra row, column 1 is scaled by the I_E3 value and compared with the high price;
     * when the high price is above it, columns 1 to 3 are replaced by their scaleOffset values.
     */
    final void adjustSpread() {
        if ((stkItem == null)
                || (stkItem.extraRows == null)
                || (stkItem.extraRows.size() == 0))
            return;

        String scale = stkItem.userBundle.getString("I_E3");
        // ArrayList.clone is shallow, so originalRows shares row arrays with extraRows; each
        // column is still read before it is written in the same pass.
        ArrayList<String[]> originalRows = (ArrayList) stkItem.extraRows.clone();

        for (int i = 0; i < stkItem.extraRows.size(); i++) {
            String scaledPrice = NumberUtils.scalePrice(scale, originalRows.get(i)[1]);
            // stkItem.hi and the scaled price must parse as doubles.
            if (Double.parseDouble(stkItem.hi) > Double.parseDouble(scaledPrice)) {
                stkItem.extraRows.get(i)[1] = NumberUtils.scaleOffset(scale, originalRows.get(i)[1]);
                stkItem.extraRows.get(i)[2] = NumberUtils.scaleOffset(scale, originalRows.get(i)[2]);
                stkItem.extraRows.get(i)[3] = NumberUtils.scaleOffset(scale, originalRows.get(i)[3]);
            }
        }
    }

    /**
     * 即時報價頻道
     * */
    final void subscribeQuote(String code) {
        PublishTelegram.getInstance().subscribe("e", code);
        if (!NetworkManager.getInstance().containsPushListener(networkCallback))
            NetworkManager.getInstance().addPushListener(networkCallback);
    }

    @Override
    public void unregisterNetworkCallback() {
        super.unregisterNetworkCallback();
        PublishTelegram.getInstance().clearPush("e");
    }

    /**
     * Pushes for other contracts are ignored. A matching push is merged into stkItem, and message
     * 7 redraws it.
     */
    @Override
    public void onQuoteUpdate(STKItem item) {
        if (stkItem != null && stkItem.code.equals(item.code)) {
            StockItemUtils.mergeItem(stkItem, item);
            actionHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Chooses the item within the current exchange and starts the month step with message 3, which
     * carries the item's type. An empty itemList stops the flow with an error and a blank item
     * text.
     */
    final void applyItem() {
        if ((itemList == null) || (itemList.size <= 0)) {
            showErrorMessage("此交易所無可交易商品!不可下單!");
            itemText.setText("");
            return;
        }

        itemNames = itemList.title.split(";");

        // A handed-in item code selects its index and is blanked before restoreFromArgs runs, so
        // restoreFromArgs sees it already consumed.
        if (pageArgs != null && !pageArgs[1].equals("")) {
            for (int i = 0; i < itemList.codes.length; i++)
                if (itemList.codes[i].equals(pageArgs[1])) {
                    itemIndex = i;
                    pageArgs[1] = "";
                    break;
                }
            restoreFromArgs();
        }

        int selected = itemIndex;
        // A known productCode, from EOD data or an earlier quote, takes priority over itemIndex;
        // findItemIndex returns 0 when nothing matches.
        if (productCode != null && !productCode.equals("")) {
            selected = findItemIndex(productCode);
        }

        itemText.setText(itemNames[selected]);
        productCode = itemList.codes[selected];
        selectedId = productCode;

        // message 3 runs after applyItem returns, on the handler's thread.
        Message msg = new Message();
        msg.what = 3;
        msg.obj = itemList.types[selected];

        actionHandler.sendMessage(msg);
    }

    /**
     * 查詢商品報價
     * */
    final void requestStockData(String selectId) {
        showStatus("商品價格資料查詢中...");
        Log.d("XXXXXXXXX", "getStockData  SelectID " + selectedId);

        String gs = TelegramRequestBuilder.getInstance().buildStockQuery(selectId);
        pendingRequest = PublishTelegram.getInstance().query("E", gs, this);
    }

    /**
     * Lays out the price and trigger fields from orderPrice and the selected order type. This
     * method treats prices as decimal only when market is exactly "1"; updatePriceLayout instead
     * tests whether market is numeric. With no orderPrice, only the plain price row stays visible.
     */
    final void updatePriceFields() {
        String priceType = "";
        if (priceTypes != null)
            priceType = priceTypeButton.getText().toString();

        LinearLayout priceMemberLayout = contentView.findViewById(TradeViewIds.eo_layout_price_member);
        LinearLayout priceSpaceLayout = contentView.findViewById(TradeViewIds.eo_layout_price_space);
        LinearLayout touchPriceLayout = contentView.findViewById(TradeViewIds.eo_layout_touch_price);
        LinearLayout touchPriceMemberLayout = contentView.findViewById(TradeViewIds.eo_layout_touch_price_member);
        LinearLayout touchPriceSpaceLayout = contentView.findViewById(TradeViewIds.eo_layout_touch_price_space);

        if (orderPrice == null) {
            touchPriceLayout.setVisibility(View.GONE);
            priceMemberLayout.setVisibility(View.GONE);
            priceSpaceLayout.setVisibility(View.VISIBLE);
            return;
        }
        // 沒有分母
        if (orderPrice.market.equals("1")) {
            hasFractionPrice = false;
            StringBuffer  defaultPrice = new StringBuffer("");

            // Any type other than the four known ones leaves the fields as they are.
            if (!priceType.equals("限價") && !priceType.equals("市價")) {
                if (priceType.equals("停損市價") || priceType.equals("停損限價")) {
                    if (priceType.equals("停損限價")) {
                        defaultPrice = new StringBuffer("");
                        if (orderPrice != null) {
                            defaultPrice.append(orderPrice.code);
                            touchPriceEdit.setText(orderPrice.code);
                        }

                        setPriceText(false, defaultPrice);
                        setPriceButtonsEnabled(true);
                    } else {
                        defaultPrice = new StringBuffer("市價");
                        setPriceText(true, defaultPrice);
                        if (orderPrice != null) {
                            touchPriceEdit.setText(orderPrice.code);
                        }
                        setPriceButtonsEnabled(false);
                    }
                    touchPriceLayout.setVisibility(View.VISIBLE);
                    touchPriceMemberLayout.setVisibility(View.GONE);
                    touchPriceMemberEdit.setVisibility(View.GONE);
                    touchPriceSpaceLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (priceType.equals("限價")) {
                    defaultPrice = new StringBuffer("");
                    if (orderPrice != null) {
                        defaultPrice.append(orderPrice.code);
                    }

                    setPriceText(false, defaultPrice);
                    setPriceButtonsEnabled(true);
                } else {
                    defaultPrice = new StringBuffer("市價");
                    setPriceText(true, defaultPrice);
                    setPriceButtonsEnabled(false);
                }

                touchPriceLayout.setVisibility(View.GONE);
                priceMemberLayout.setVisibility(View.GONE);
                priceSpaceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 有分母的
            hasFractionPrice = true;
            // In fraction mode the integer part is the text before "." and the numerator comes
            // from computeNumerator. For example, a code "101.25" with a limit order puts "101" in
            // the price field and the computed numerator beside it, with market shown as the
            // denominator.
            StringBuffer  defaultPrice;
            String fieldText = "";
            // Computed before the switch, so a failing computeDecimalPart can already have
            // rewritten priceInput before any case runs.
            String priceM = computeNumerator(orderPrice.code, orderPrice.market);
            switch (priceType) {
                case "限價":
                    defaultPrice = new StringBuffer("");

                    if (orderPrice.code.contains("."))
                        defaultPrice.append(orderPrice.code.substring(0, orderPrice.code.indexOf(".")));
                    else
                        defaultPrice.append(orderPrice.code);

                    setPriceText(false, defaultPrice);
                    setPriceButtonsEnabled(true);
                    priceSpaceLayout.setVisibility(View.GONE);
                    priceMemberLayout.setVisibility(View.VISIBLE);
                    TextView member = contentView.findViewById(TradeViewIds.eo_tv_price_member);

                    member.setText(orderPrice.market);
                    fieldText = priceM;
                    priceMemberEdit.setText(fieldText);

                    touchPriceLayout.setVisibility(View.GONE);
                    break;

                case "市價":
                    defaultPrice = new StringBuffer("市價");
                    setPriceText(true, defaultPrice);
                    setPriceButtonsEnabled(false);
                    priceMemberLayout.setVisibility(View.GONE);
                    touchPriceLayout.setVisibility(View.GONE);
                    priceSpaceLayout.setVisibility(View.VISIBLE);
                    break;

                case "停損限價":
                    defaultPrice = new StringBuffer("");

                    if (orderPrice.code.contains("."))
                        defaultPrice.append(orderPrice.code.substring(0, orderPrice.code.indexOf(".")));
                    else
                        defaultPrice.append(orderPrice.code);

                    setPriceText(false, defaultPrice);
                    setPriceButtonsEnabled(true);

                    priceSpaceLayout.setVisibility(View.GONE);
                    priceMemberLayout.setVisibility(View.VISIBLE);
                    fieldText = priceM;
                    priceMemberEdit.setText(fieldText);

                    touchPriceLayout.setVisibility(View.VISIBLE);
                    fieldText = "";
                    if (orderPrice.code.contains("."))
                        fieldText = orderPrice.code.substring(0, orderPrice.code.indexOf("."));
                    else
                        fieldText = orderPrice.code;

                    touchPriceEdit.setText(fieldText);

                    touchPriceMemberLayout.setVisibility(View.VISIBLE);
                    touchPriceMemberEdit.setVisibility(View.VISIBLE);
                    touchPriceSpaceLayout.setVisibility(View.GONE);

                    touchPriceMemberEdit.setText("0");
                    member = contentView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                    member.setText(orderPrice.market);
                    break;

                case "停損市價":
                    defaultPrice = new StringBuffer("市價");
                    setPriceText(true, defaultPrice);
                    setPriceButtonsEnabled(false);
                    priceSpaceLayout.setVisibility(View.VISIBLE);
                    priceMemberLayout.setVisibility(View.GONE);
                    touchPriceLayout.setVisibility(View.VISIBLE);

                    fieldText = "";
                    if (orderPrice.code.contains("."))
                        fieldText = orderPrice.code.substring(0, orderPrice.code.indexOf("."));
                    else
                        fieldText = orderPrice.code;

                    touchPriceEdit.setText(fieldText);

                    touchPriceMemberLayout.setVisibility(View.VISIBLE);
                    touchPriceMemberEdit.setVisibility(View.VISIBLE);
                    touchPriceSpaceLayout.setVisibility(View.GONE);

                    touchPriceMemberEdit.setText("0");
                    member = contentView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                    member.setText(orderPrice.market);
                    break;
            }
        }
    }

    /**
     * 設定價格加減兩個按鈕是否可用
     * */
    void setPriceButtonsEnabled(boolean enabled) {
        if (enabled) {
            contentView.findViewById(TradeViewIds.eo_btn_price_add).setEnabled(true);
            contentView.findViewById(TradeViewIds.eo_btn_price_dec).setEnabled(true);
        } else {
            contentView.findViewById(TradeViewIds.eo_btn_price_add).setEnabled(false);
            contentView.findViewById(TradeViewIds.eo_btn_price_dec).setEnabled(false);
        }
    }

    /**
     * 取得價格小數部分換算成分母後的分子
     * */
    private String computeNumerator(String priceText, String denominator) {
        // If computeDecimalPart throws, the fallback also overwrites priceInput with the integer
        // part of priceText. It then computes the numerator from the scaled difference and trims a
        // trailing ".000…".
        String strLimit;
        // computeDecimalPart gives the numerator directly; the catch path exists for when it
        // throws.
        try {
            strLimit = TradeUtility.computeDecimalPart(priceText, denominator);
        } catch (Exception e) {
            e.printStackTrace();
            String price = String.valueOf(priceText);
            String[] parts = price.split("[.]");

            priceInput.setText(parts[0]);
            String numerator = PriceFormatter.formatScaled((PriceFormatter.parseScaled(price) - PriceFormatter.parseScaled(parts[0])) * PriceFormatter.parseScaled(denominator) / 10000L);
            if (numerator.contains(".")) {
                strLimit = tradeUtility.roundToFloatString(0, numerator).substring(0, numerator.indexOf("."));
            } else {
                strLimit = tradeUtility.roundToFloatString(0, numerator);
            }
            if (strLimit.matches("^\\d+\\.[0]+$"))
                strLimit = strLimit.substring(0, strLimit.indexOf("."));
        }
        return strLimit;
    }

    /**
     * Copies the month name, the month tag code, the index of the orderItems entry with that name
     * (the last match wins) and the checked side into orderState. When neither side is checked,
     * the previous side is kept.
     */
    final void updatePriceLayoutMarker() {
        if (orderState == null) {
            orderState = new StockSelection(this);
        }


        orderState.name = monthText.getText().toString();
        if (monthText.getTag() != null) {
            orderState.code = monthText.getTag().toString();
        }

        // orderItems must have been built by buildItemList before this runs.
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).name.equals(orderState.name))
                orderState.index = i;
        }

        RadioButton buyBtn = contentView.findViewById(TradeViewIds.eo_rb_buy);
        if (buyBtn.isChecked())
            orderState.side = "B";
        else {
            RadioButton sellBtn = contentView.findViewById(TradeViewIds.eo_rb_sell);
            if (sellBtn.isChecked()) {
                orderState.side = "S";
            }
        }
    }

    final void refreshUi() {
        activity.runOnUiThread(new RefreshQuoteRunnable(this));
    }

    /**
     * 更新購買介面的資訊
     * */
    final void applyQuote() {
        if (stkItem == null) {
            return;
        }

        applyOrderTypes();
        updatePriceLayout();
        refreshBestFive();
        adjustSpread();

        priceDetailView.setItemInfo(stkItem, null);

        // Reset to true on every quote, so only a quote that carries I_E1 "N" turns day trading
        // off.
        dayTradeEnabled = true;

        // Once hidden, the day-trade checkbox is not made visible again by this method.
        if (stkItem != null
                && stkItem.userBundle.containsKey("I_E1")
                && stkItem.userBundle.containsKey("I_E1")) {
            String dayTradeFlag = (String) stkItem.userBundle.get("I_E1");

            if (dayTradeFlag != null
                    && dayTradeFlag.equals("N")) {
                if (contentView.findViewById(TradeViewIds.cb_daytrade) != null)
                    contentView.findViewById(TradeViewIds.cb_daytrade).setVisibility(View.INVISIBLE);

                dayTradeEnabled = false;
            }
        }

    }

    final void refreshBestFive() {
        if (stkItem == null || bestFiveView == null) {
            return;
        } else {
            showBestFive();
        }
    }

    final void setSplitList(String strings) {
        itemCodes = strings.split(";");
    }

    /**
     * 將價格拆成整數部分與換算成分母後的分子
     */
    LabelValue buildTickInfo(STKItem item, String price) {
        // Splits a price into integer part (key) and numerator (label). "101.25" with
        // item.fractionBase 32: fraction digits 25 × 32 / 100 = 8, so key "101", label "8".
        // Division rounds down to two places and trailing zeros are removed.
        LabelValue result = new LabelValue();
        // An empty price returns an empty result, so both key and label stay at their defaults.
        if (price.equals(""))
            return result;

        String plainText;

        // A non-numeric denominator means decimal prices, so the whole price becomes the key.
        if (ConfigLoader.isNumericText(orderPrice.market)) {
            try {
                BigDecimal value = new BigDecimal(price);
                plainText = value.toPlainString();

                if(value.scale()>0){
                    String integerPart = "";
                    // An integer part of 0 gives an empty key, and a negative price uses its
                    // absolute value: "-3.5" gives key "3".
                    if (value.intValue() != 0)
                        integerPart = String.valueOf(Math.abs(value.intValue()));

                    // The fraction digits are taken by position from the plain string: with
                    // "101.25" and scale 2, the last two characters "25".
                    String numerator = plainText.substring(plainText.length() - value.scale(), plainText.length());

                    numerator = new BigDecimal(numerator).multiply(new BigDecimal(item.fractionBase)).
                            divide(new BigDecimal(10).pow(value.scale()), 2, BigDecimal.ROUND_DOWN).
                            stripTrailingZeros().toPlainString();

                    result.key = integerPart;
                    result.label = numerator;
                }else{
                    result.key = plainText;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            result.key = price;
        }

        return result;
    }

    /**
     * Ignored while the field shows the market-price text. Otherwise the text must be an optional
     * minus, digits and an optional decimal part; any other text is cleared with a toast. In
     * fraction mode this steps the integer field together with the numerator through
     * updatePriceDisplay.
     */
    @Override
    public void onAddClick() {
        if ((priceInput != null) && (priceInput.getText() != null)) {
            if (priceInput.getText().toString().equals("市價"))
                return;

            if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
                Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
                priceInput.setText("");
            } else {
                priceDirection = 1;
                updatePriceDisplay();
                onPriceChanged();
            }
        }
    }

    /**
     * Same checks as onAddClick; priceDirection 2 makes adjustPriceText lower the price.
     */
    @Override
    public void onDecClick() {
        if ((priceInput != null) && (priceInput.getText() != null)) {
            if (priceInput.getText().toString().equals("市價"))
                return;

            if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
                Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
                priceInput.setText("");
            } else {
                priceDirection = 2;
                updatePriceDisplay();
                onPriceChanged();
            }
        }
    }

    @Override
    public void onPriceChanged() {
        priceInput.getText().toString();
    }

    /**
     * Steps the trigger price up by orderPrice.name. An empty trigger becomes "1" and nothing more
     * happens. In fraction mode an empty numerator counts as "0".
     */
    @Override
    public void onAdd2Click() {
        if (hasFractionPrice) {
            if ((touchPriceEdit.getText() != null)) {
                if (touchPriceEdit.getText().toString().trim().equals("")) {
                    touchPriceEdit.setText("1");
                    return;
                }

                if (touchPriceMemberEdit.getText().toString().equals(""))
                    touchPriceMemberEdit.setText("0");

                // Numerator and step are both read with parseScaled, so their sum and the
                // denominator comparison use the same scale.
                long preValue = PriceFormatter.parseScaled(touchPriceMemberEdit.getText().toString());
                String value = "";
                int x = 2;
                if (preValue >= 0) {
                    if (orderPrice.name != null) {
                        long more = PriceFormatter.parseScaled(orderPrice.name);
                        if (more < 10) {
                            x = 4;
                        }else if (more < 100) {
                            x = 3;
                        } else {
                            x = 2;
                        }

                        // A carry happens only when the sum equals the denominator exactly. For
                        // example, with denominator 32 and step 1, a trigger of 101 31/32 becomes
                        // 102 0/32.
                        long sum = preValue + more;
                        // 分子滿一個分母時進位到整數部分
                        if (sum == PriceFormatter.parseScaled(orderPrice.market)) {
                            String valueS = touchPriceEdit.getText().toString().trim();
                            if(valueS.contains("."))
                                touchPriceEdit.setText(valueS.substring(0, valueS.indexOf(".")));

                            int getMore = Integer.parseInt(touchPriceEdit.getText().toString().trim()) + 1;
                            value = "0";
                            touchPriceEdit.setText(String.valueOf(getMore));
                        } else {
                            value = PriceFormatter.formatScaled(sum);
                        }
                    } else {
                        value = String.valueOf(preValue + 1L);
                    }
                }

                // x decides how many decimal places the numerator keeps, based on the scaled step
                // (below 10, below 100, or larger). A result such as "8.00" is then cut to "8".
                String memberText = tradeUtility.roundToFloatString(x, value);
                if (memberText.matches("^\\d+\\.[0]+$"))
                    memberText = memberText.substring(0, memberText.indexOf("."));

                touchPriceMemberEdit.setText(memberText);
            }
        } else {
            if ((touchPriceEdit.getText() != null)) {
                if (touchPriceEdit.getText().toString().trim().equals("")) {
                    touchPriceEdit.setText("1");
                    return;
                }

                // In decimal mode the step is added with addOrSubtract and the result is tidied by
                // SecurityUtil.formatFraction; with no orderPrice the value is only reformatted.
                String stopPong = touchPriceEdit.getText().toString();
                if (orderPrice != null)
                    stopPong = tradeUtility.addOrSubtract("+", stopPong, orderPrice.name);
                stopPong = SecurityUtil.formatFraction(stopPong);

                touchPriceEdit.setText(stopPong);
            }
        }
    }

    /**
     * Steps the trigger price down by orderPrice.name, mirroring onAdd2Click.
     */
    @Override
    public void onDec2Click() {
        if (hasFractionPrice) {
            if ((touchPriceEdit.getText() != null)) {
                if (touchPriceEdit.getText().toString().trim().equals("")) {
                    touchPriceEdit.setText("1");
                    return;
                }

                if (touchPriceMemberEdit.getText().toString().equals(""))
                    touchPriceMemberEdit.setText("0");

                long preValue = PriceFormatter.parseScaled(touchPriceMemberEdit.getText().toString());
                String value = "";
                int x = 2;
                if (preValue >= 0) {
                    if (orderPrice.name != null) {
                        long less = PriceFormatter.parseScaled(orderPrice.name);
                        if (less < 10) {
                            x = 4;
                        } else if (less < 100) {
                            x = 3;
                        } else {
                            x = 2;
                        }

                        // A numerator of 0 borrows from the integer part. For example, with
                        // denominator 32 and step 1, 102 0/32 becomes 101 31/32 because 32 − 1 =
                        // 31.
                        long diff;
                        if (preValue == 0) {
                            long moneyPrice = PriceFormatter.parseScaled(orderPrice.market);
                            diff = moneyPrice - less;
                        } else
                            diff = preValue - less;

                        // 分子為0時向整數部分借位
                        if (preValue == 0) {
                            // Any decimal part in the integer field is dropped before subtracting
                            // 1.
                            int getMore = 0;
                            String valueS = touchPriceEdit.getText().toString().trim();
                            if(valueS.contains("."))
                                valueS = valueS.substring(0, valueS.indexOf("."));

                            getMore = Integer.parseInt(valueS) - 1;
                            value = PriceFormatter.formatScaled(diff);
                            touchPriceEdit.setText(String.valueOf(getMore));
                        } else {
                            value = PriceFormatter.formatScaled(diff);
                        }
                    } else {
                        value = String.valueOf(preValue - 1L);
                    }
                }

                String memberText = tradeUtility.roundToFloatString(x, value);
                if (memberText.matches("^\\d+\\.[0]+$"))
                    memberText = memberText.substring(0, memberText.indexOf("."));

                touchPriceMemberEdit.setText(memberText);
            }
        } else {
            if ((touchPriceEdit.getText() != null)) {
                if (touchPriceEdit.getText().toString().trim().equals("")) {
                    touchPriceEdit.setText("1");
                    return;
                }

                String stopPong = touchPriceEdit.getText().toString();
                if (orderPrice != null)
                    stopPong = tradeUtility.addOrSubtract("-", stopPong, orderPrice.name);
                stopPong = SecurityUtil.formatFraction(stopPong);

                touchPriceEdit.setText(stopPong);
            }
        }
    }


    /**
     * Blank text, or a value below 1, becomes 1; otherwise the quantity goes up by one.
     */
    @Override
    public void onVolAddClick() {
        if ((quantityInput.getText() != null)) {
            if (quantityInput.getText().toString().trim().equals("")) {
                quantityInput.setText("1");
                return;
            }

            int sum = Integer.parseInt(quantityInput.getText().toString());
            if (sum < 1) {
                quantityInput.setText("1");
                return;
            }

            sum = sum + 1;
            quantityInput.setText(String.valueOf(sum));
        }
    }

    /**
     * The quantity never goes below 1: blank or values of 1 or less become 1.
     */
    @Override
    public void onVolDecClick() {
        if ((quantityInput.getText() != null)) {
            if (quantityInput.getText().toString().trim().equals("")) {
                quantityInput.setText("1");
                return;
            }

            int diff = Integer.parseInt(quantityInput.getText().toString());
            if (diff <= 1) {
                quantityInput.setText("1");
                return;
            }

            diff = diff - 1;
            quantityInput.setText(String.valueOf(diff));
        }
    }


    /**
     * 初始化買賣背後顏色
     * */
    final void setBuySell(String side) {
        // "1" checks buy, "2" checks sell, and any other value, including "" and "0", clears the
        // side.
        RadioButton buy = contentView.findViewById(TradeViewIds.eo_rb_buy);
        RadioButton sell = contentView.findViewById(TradeViewIds.eo_rb_sell);

        switch (side) {
            case "1":
                buy.setChecked(true);
                sell.setChecked(false);
                contentView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                break;

            case "2":
                buy.setChecked(false);
                sell.setChecked(true);
                contentView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                break;

            default:
                // The listener is detached while clearing, so clearCheck does not fire
                // onBuySellChecked; it is attached again right after.
                buySellGroup.setOnCheckedChangeListener(null);
                buySellGroup.clearCheck();
                buySellGroup.setOnCheckedChangeListener(onBuySellChecked);

                contentView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
                break;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onOrderSent() {
        boolean haveErr = true;

        // The tradable check runs only when exactly one contract was queried. parseNormalSetup
        // giving "N" blocks the order, showing its message or ITEM_NOT_TRADABLE.
        if ((stkItems != null) && (stkItems.size() == 1) && (stkItems.get(0) != null))
            haveErr = false;

        if (!haveErr) {
            String[] stringsArray = SetupSession.parseNormalSetup(stkItems.get(0));
            if ((stringsArray != null) && (stringsArray[0].equals("N"))) {
                String msg = stringsArray[1];
                if ((msg == null) || (msg.equals("")))
                    msg = accInfo.getMessage("ITEM_NOT_TRADABLE");
                showErrorMessage(msg);
                return;
            }
        }

        // waiting blocks a second tap while an order is open; a failed validation clears it again,
        // so the user can correct the form and retry.
        if (waiting) {
            ToastUtility.showToast(activity, accInfo.getMessage("ORDER_PROCESSING_MESSAGE"));
            return;
        }

        waiting = true;

        if (!validateOrder()) {
            waiting = false;
        } else {
            // Built only after validation, because validateOrder sets bsFlag and bsText, which
            // getTradeInfo copies.
            tradeInfo = getTradeInfo(contentView);

            confirmView = LayoutInflater.from(activity).inflate(TradeLayouts.accounts_check, null);
            if (tradeInfo.getBs().trim().equals("B")) {
                confirmView.setBackgroundColor(-72989);
            } else if (tradeInfo.getBs().trim().equals("S")) {
                confirmView.setBackgroundColor(tradeUtility.getDownColor());
            }

            ((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);

            updateAccountView(confirmView);

            String confirmText = "";
            String partText = "交易所：" + marketName + "\n";
            partText = partText + "商品：" + tradeInfo.getStockName() + "\n";
            partText = partText + "履約月：" + tradeInfo.getDate() + "\n";
            partText = partText + "買賣：" + tradeInfo.getBuySellText() + "\n";
            confirmText = partText;

            partText = confirmText + "類別：" + priceTypeButton.getText().toString() + "\n";

            // Mode 0 adds a day-trade line only while the checkbox is in use; mode 1 adds the
            // chosen position type.
            if (extraOptionsMode == 0) {
                if (dayTradeEnabled && contentView.findViewById(TradeViewIds.cb_daytrade) != null) {
                    if (((CheckBox) contentView.findViewById(TradeViewIds.cb_daytrade)).isChecked())
                        partText = partText + "當沖：是\n";
                    else
                        partText = partText + "當沖：否\n";
                }
            } else if (extraOptionsMode == 1) {
                partText = partText + "倉別：" + otradeButton.getText().toString() + "\n";
            }

            // In fraction mode a limit price line shows the integer field followed by
            // "numerator/denominator".
            if (tradeInfo.getPriceType().equals("市價")) {
                confirmText = partText + "價格：" + tradeInfo.getPriceType() + "\n";
            } else {
                if (!hasFractionPrice) {
                    confirmText = partText + "價格：" + tradeInfo.getPriceType() + "\n";
                } else {
                    confirmText = partText + "價格：" + tradeInfo.getPriceType() + " " + tradeInfo.getPriceS() + "/" + tradeInfo.getPriceM() + "\n";
                }
            }

            String touchLine;
            // In fraction mode a trigger with an empty numerator is shown as its integer part
            // only; no trigger at all adds no line.
            if (hasFractionPrice) {
                if ((tradeInfo.getTouch().equals("")) || (tradeInfo.getTouchPriceS().equals("")))
                {
                    if (!tradeInfo.getTouch().equals("")) {
                        String touchPrice = tradeInfo.getTouch();
                        touchLine = accInfo.getMessage("TOUCH_PRICE") + touchPrice;
                        confirmText = confirmText + touchLine + "\n";
                    }
                }
                else
                {
                    String touchPrice = tradeInfo.getTouch();
                    touchLine = accInfo.getMessage("TOUCH_PRICE") + touchPrice + " " + tradeInfo.getTouchPriceS() + "/" + tradeInfo.getTouchPriceM();
                    confirmText = confirmText + touchLine + "\n";
                }
            } else if (!tradeInfo.getTouch().equals("")) {
                String touchPrice = tradeInfo.getTouch();
                touchLine = accInfo.getMessage("TOUCH_PRICE") + touchPrice;
                confirmText = confirmText + touchLine + "\n";
            }
            partText = confirmText + "數量：" + tradeInfo.getVol() + "口";
            confirmText = partText;


            TextView dataView = confirmView.findViewById(TradeViewIds.TV_Data);
            dataView.setText(confirmText);
            LinearLayout strTradeInfo = confirmView.findViewById(TradeViewIds.LinearLayout02);
            ((ViewGroup) strTradeInfo.getParent()).removeView(strTradeInfo);
            // Without the order setup, or when it allows changes, the user confirms in the dialog.
            // Otherwise the order goes out directly, after a password step when the parameters ask
            // for one.
            if (orderSetupEnabled) {
                if (orderSetup.isAllowModify()) {
                    showConfirmDialog();
                } else {
                    // Order-box placement without confirmation runs once per busy cycle so
                    // a repeated tap does not place a second order.
                    if (busy) {
                        return;
                    }
                    busy = true;
                    // With trade passwords on, a stored hide-dialog flag for the current user
                    // means the stored password is decoded and used without asking.
                    if ((TPParameters.getInstance().getTPwd() == 1)
                            && (accInfo.isTradePasswordEnabled())) {
                        String hideDialogKey = SecurityUtil.buildKey("HideTradeDialog", userGroup.getCurrentUser().getID());
                        // 免輸入交易密碼交易
                        if (CertManager.getStoredBytes(activity, hideDialogKey) != null) {
                            byte[] tpwdArray = CertManager.getStoredBytes(activity, SecurityUtil.buildKey("TWPD",
                                    userGroup.getCurrentUser().getID()));
                            tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(tpwdArray));
                            sendOrder();
                            // 交易密碼輸入
                        } else {
                            showTpPasswordDialog();
                        }
                    } else if (TPParameters.getInstance().getCaPwd() == 0) {
                        sendOrder();
                    } else {
                        showTransactionPasswordInput();
                    }
                }
            } else {
                showConfirmDialog();
            }
        }
    }

    /**
     * 委託下單頁 確認無誤後的顯示
     * */
    private void showConfirmDialog() {
        // The dialog cannot be cancelled by touching outside it, so it ends only through the two
        // buttons or the key listener.
        alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity).
                setCustomView(confirmView).
                setMessage("請確認下單資料!!").
                setCancelable(false).
                setPositiveButton(accInfo.getMessage("OK"), new TradeDialogConfirmListener(this)).
                setNegativeButton(messageProperties.getProperty("CANCEL",""), new TradeDialogCancelListener(this)).
                setOnKeyListener(new TradeDialogKeyListener(this)).create();

        alertDialog.show();
    }

    /**
     * Disables the confirm button before signing so it cannot be pressed twice. An empty login
     * password stops the order with a toast and resets the flags.
     */
    @Override
    public void sendOrder() {
        showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        confirmButton.setEnabled(false);

        fillOrderInfo();

        if (userInfo.getPassword().equals("")) {
            ToastUtility.showToast(activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
        } else {
            sendOrderTelegram();
        }
    }

    @Override
    public int getDefaultAccountIndex() { return 3; }

    /**
     * Sends only when the selected account appears in the account title, busy is set, and a
     * signature exists. Otherwise it reports which of these failed and resets.
     */
    private void sendOrderTelegram() {
        String account = userInfo.getSelectedAccount().getAc();
        boolean accountAllowed = tradeInfo.getAccountName().contains(account);

        if ((accountAllowed) && (busy) && (!tradeInfo.getSign().equals(""))) {
            String request = TradeRequestBuilder2.
                    buildW1701Request(userInfo, tradeInfo, AppState.getGKey(), DeviceInfo.phoneImei,
                            ConfigLoader.getLastRefreshTime(), "G:" + accountCode);

            // The quantity is cleared right after the request is built, so tradeInfo cannot be
            // sent a second time with the same quantity.
            tradeInfo.setVol("");

            PublishTelegram tel = PublishTelegram.getInstance();
            pendingRequest = tel.queryWithType("p", "TP_SERVER", accInfo.getBrokerCode(), request, this);
        } else {
            if (!accountAllowed)
                showErrorMessage("下單程序失敗,下單帳號[" + account + "]");
            else
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");

            resetFlags();
            notifyDismiss();
        }
    }

    /**
     * The push listener is removed first, so no push can refill the contract while the form is
     * being cleared. clearSide also resets the buy/sell choice and background.
     */
    void resetForm(boolean clearSide) {
        if (NetworkManager.getInstance().containsPushListener(networkCallback))
            NetworkManager.getInstance().removePushListener(networkCallback);

        stkItems = null;
        orderPrice = null;

        priceInput.setText("");
        priceInput.setTextColor(Color.WHITE);

        monthText.setText("");
        priceTypeButton.setText("限價");

        if (contentView.findViewById(TradeViewIds.cb_daytrade) != null)
            ((CheckBox) contentView.findViewById(TradeViewIds.cb_daytrade)).setChecked(false);

        refreshQuantity();
        clearPrices();

        if (clearSide)
            setBuySell("");

        setPriceButtonsEnabled(true);
        priceDetailView.clear();
        bestFiveView.setItemData(new STKItem());
        bestFiveView.invalidate();
    }

    /**
     * Resets the price fields to an empty limit order and nulls stkItem through clearItem, so a
     * later push or quote step finds no contract.
     */
    final void clearPrices() {
        priceInput.setText("");
        priceInput.setTextColor(Color.WHITE);
        priceMemberEdit.setText("");
        touchPriceEdit.setText("");
        touchPriceMemberEdit.setText("");
        priceTypeButton.setText("限價");

        setPriceButtonsEnabled(true);
        contentView.findViewById(TradeViewIds.eo_layout_touch_price).setVisibility(View.GONE);
        contentView.findViewById(TradeViewIds.eo_layout_price_member).setVisibility(View.GONE);
        contentView.findViewById(TradeViewIds.eo_layout_price_space).setVisibility(View.VISIBLE);
        clearItem();
    }

    private void clearItem() {
        stkItem = null;

    }

    /**
     * Checks run in order, and the first failure shows its message and leaves ok false. The price
     * is checked first, then its format, the side, the stop trigger, the quantity limit, the month
     * and the certificate, and last the broker-specific stop rules.
     */
    private boolean validateOrder() {
        boolean ok = false;
        String price = priceInput.getText().toString().trim();
        String priceMember = priceMemberEdit.getText().toString().trim();

        // In decimal mode any all-zero price fails, for example "0.00". In fraction mode both
        // fields must be filled and not both zero: "0" and "0" fails, while "0" and "8" passes.
        if ((price.equals(""))
                || ((price.matches("^[0]+(\\.[0]+)?$")) && (!hasFractionPrice))
                || ((hasFractionPrice) && ((price.equals("")) || (priceMember.equals(""))))
                || ((price.matches("^[0]+(\\.[0]+)?$")) && (priceMember.matches("^[0]+(\\.[0]+)?$")))) {
            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
        } else if (!price.matches("^\\d+(\\.\\d+)?$")
                && !price.equals("市價")) {
            showErrorMessage(accInfo.getMessage("FO_P_EMPTY"));
        } else {
            bsFlag = "";
            if (buySellGroup.getCheckedRadioButtonId() == TradeViewIds.eo_rb_buy) {
                bsFlag = "B";
                bsText = "買進";
            } else if (buySellGroup.getCheckedRadioButtonId() == TradeViewIds.eo_rb_sell) {
                bsFlag = "S";
                bsText = "賣出";
            }
            // bsFlag is recomputed here from the radio group, so a side set earlier by
            // applyInitialSide is replaced by what is checked now.
            if ((bsFlag.equals("")) || (bsFlag.equals("--"))) {
                showErrorMessage("請選擇買賣別!!");
            } else {
                String priceType = priceTypeButton.getText().toString();
                // Stop types need a trigger price other than blank or "0".
                if (priceType.equals("停損限價") || priceType.equals("停損市價")) {
                    String touchPrice = touchPriceEdit.getText().toString().trim();
                    if (touchPrice.equals("") || touchPrice.equals("0")) {
                        showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                        return false;
                    }
                }

                String quantity = quantityInput.getText().toString().trim();
                String order_limits = accInfo.getMessage("EO_ORDER_LIMIT");

                // The quantity must be between 1 and EO_ORDER_LIMIT. replaceFirst("[0]") puts the
                // limit in place of the first "0" character of the message text.
                if ((quantity.equals("")) || (Integer.parseInt(quantity) < 1)) {
                    showErrorMessage(accInfo.getMessage("O_Q_EMPTY"));
                } else if (Integer.parseInt(quantity) > Integer.parseInt(order_limits)) {
                    String tmp = accInfo.getMessage("EO_ORDER_OUT_OF_RANGE").
                            replaceFirst("[0]", String.valueOf(order_limits));
                    showErrorMessage(tmp);
                } else {
                    String date = monthText.getText().toString().trim();
                    if ((date.equals("")) || (date.equals("--"))) {
                        showErrorMessage(accInfo.getMessage("GO_DATESET_ERROR"));
                    } else {
                        // Accounts that need a certificate must have one stored. Without it, the
                        // user is either sent to the certificate flow, when REDIRECT_CAAPPLY is
                        // "Y", or shown a hint.
                        if (userInfo.getSelectedAccount().isNeedCA()) {
                            ok = CertHelper.hasCert(activity, accountCode, userInfo.getID());

                            if (!ok) {
                                String redirectFlag = null;
                                if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                                    String[] redirectValues = (String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY");
                                    redirectFlag = redirectValues[0];
                                }

                                if ((redirectFlag != null) && (redirectFlag.equals("Y"))) {
                                    TPLoginInfo loginInfo = new TPLoginInfo();
                                    loginInfo.SN = ("G:" + accInfo.getBrokerCode() + AppState.getSn());
                                    loginInfo.TimeMargin = (ConfigLoader.getLastRefreshTime());
                                    loginInfo.PhoneModel = DeviceInfo.phoneModel;
                                    loginInfo.PhoneIMEI = DeviceInfo.phoneImei;

                                    new LoginProcessor(accountManager.loginHelper,
                                            loginInfo, accountManager.dialogCallback).checkPostLoginStatus();
                                } else {
                                    showTransactionPasswordHintDialog();
                                }
                            }
                        } else {
                            ok = true;
                        }

                        // For the one broker code tested, stop orders are compared with a
                        // reference price: the last deal, or the previous close when the deal is
                        // empty or "0". A buy trigger below the reference fails, and a buy
                        // stop-limit price must be above its trigger; sell mirrors both rules. For
                        // example, with a deal of 100 a buy trigger of 99.5 fails.
                        if (accInfo.getBrokerCode().toUpperCase().equals("MLS")
                                && ((priceType.equals("停損限價")) || (priceType.equals("停損市價")))) {
                            if (bsFlag.equals("B")) {
                                String touchSum = getTouchPriceSum();
                                String deal = stkItems.get(0).deal;
                                String priceAlert = stkItems.get(0).deal != null && !stkItems.get(0).deal.equals("")
                                        && !stkItems.get(0).deal.equals("0") ? deal : stkItems.get(0).yClose;
                                if (Double.parseDouble(touchSum) < Double.parseDouble(priceAlert)) {
                                    ok = false;
                                    showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG1"));
                                } else if (priceType.equals("停損限價")
                                        && Double.parseDouble(getPriceSum()) <=
                                        Double.parseDouble(getTouchPriceSum())) {
                                    ok = false;
                                    showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG2"));
                                }
                            } else if (bsFlag.equals("S")) {
                                String touchSum = getTouchPriceSum();
                                String deal = stkItems.get(0).deal;
                                String priceAlert = stkItems.get(0).deal != null && !stkItems.get(0).deal.equals("")
                                        && !stkItems.get(0).deal.equals("0") ? deal : stkItems.get(0).yClose;

                                if (Double.parseDouble(touchSum) > Double.parseDouble(priceAlert)) {
                                    ok = false;
                                    showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG3"));
                                } else if (priceType.equals("停損限價")
                                        && Double.parseDouble(getPriceSum()) >=
                                        Double.parseDouble(getTouchPriceSum())) {
                                    ok = false;
                                    showErrorMessage(accInfo.getMessage("MLS_EO_ALERT_MSG4"));
                                }
                            }
                        }
                    }
                }
            }
        }

        return ok;
    }

    /**
     * 根據介面帶出的資訊
     * 產生tradeInfo
     * */
    @Override
    protected TradeInfo getTradeInfo(View view) {
        // Copies the form into a new TradeInfo. orderPrice must be non-null, because the price
        // units are read from it. The quantity is reparsed, so "007" becomes "7".
        TradeInfo info = new TradeInfo();

        info.setAccountName(accountTitleView.getText().toString());
        info.setExchangeCode(exchangeCode);
        info.setStockId(productCode);
        info.setStockName(itemText.getText().toString());
        info.setDate(monthText.getText().toString());

        // In mode 1 the position label "當沖" marks a day trade, and its position code is blank when
        // the quote carries an I_E1 value; otherwise it is the code for "自動". Any other label is
        // looked up in the parameter map.
        if (extraOptionsMode == 1) {
            String tradeTypeLabel = otradeButton.getText().toString();
            if ((tradeTypeLabel.equals("當沖"))) {
                info.setDayTrade("Y");

                if ((orderPrice != null) && (orderPrice.highPrice != null) && (!orderPrice.highPrice.equals("")))
                    info.setOTrade("");
                else
                    info.setOTrade(tpParameters.getEoTrade().get("自動"));
            } else {
                info.setDayTrade("");
                info.setOTrade(tpParameters.getEoTrade().get(tradeTypeLabel));
            }
        } else if (dayTradeEnabled) {
            if (((CheckBox) contentView.findViewById(TradeViewIds.cb_daytrade)).isChecked())
                info.setDayTrade("Y");
            else {
                info.setDayTrade("");
            }
        }

        info.setBuySellText(bsText);
        info.setBs(bsFlag);

        String tempTP_Price = "";
        String tempOrderPrice = "";
        String tempOrderPriceS = "";
        String tempTouchPrice = "";
        String tempTouchPriceS = "";

        String type = priceTypeButton.getText().toString();

        // Both the price unit and the trigger unit are the contract's denominator in every case; a
        // market price goes out as "M" with "市價" as its display type.
        String categoryCode = orderPrice.market;
        String buyCode = orderPrice.market;
        switch (type) {
            case "限價":
                tempTP_Price = priceInput.getText().toString().trim();
                tempOrderPrice = priceInput.getText().toString().trim();

                if (hasFractionPrice)
                    tempOrderPriceS = priceMemberEdit.getText().toString().trim();
                break;
            case "市價":
                tempTP_Price = "市價";
                tempOrderPrice = "M";
                break;
            case "停損市價":
                tempTP_Price = "市價";
                tempOrderPrice = "M";

                if (hasFractionPrice) {
                    tempTouchPrice = touchPriceEdit.getText().toString().trim();
                    buyCode = orderPrice.market;
                    tempTouchPriceS = touchPriceMemberEdit.getText().toString().trim();
                } else {
                    tempTouchPrice = touchPriceEdit.getText().toString().trim();
                }
                break;
            case "停損限價":
                tempTP_Price = priceInput.getText().toString().trim();
                tempOrderPrice = priceInput.getText().toString().trim();

                if (hasFractionPrice) {
                    categoryCode = orderPrice.market;
                    tempOrderPriceS = priceMemberEdit.getText().toString().trim();

                    tempTouchPrice = touchPriceEdit.getText().toString().trim();
                    tempTouchPriceS = touchPriceMemberEdit.getText().toString().trim();
                } else {
                    categoryCode = orderPrice.market;
                    tempTouchPrice = touchPriceEdit.getText().toString().trim();
                }
                break;
            default:
                break;
        }

        info.setPriceType(tempTP_Price);
        info.setPrice(tempOrderPrice);
        info.setPriceUnit(categoryCode);
        info.setPriceS(tempOrderPriceS);

        info.setTouch(tempTouchPrice);
        info.setTouchPriceUnit(buyCode);
        info.setTouchPriceS(tempTouchPriceS);

        info.setVol(String.valueOf(Integer.parseInt(
                quantityInput.getText().toString().trim())));

        info.setVol(String.valueOf(Integer.parseInt(
                quantityInput.getText().toString().trim())));

        return info;
    }

    /**
     * Signs the order, but only for accounts that need a certificate. With a raw template
     * parameter the template is filled by buildRequestData; otherwise a TradeOrder is built and
     * TradeRequestBuilder returns the text to sign at [0] and a plain form at [1]. Certificate
     * serial, CN and OU are attached in both cases.
     */
    public void fillOrderInfo() {
        String signData = "";

        if (userInfo.getSelectedAccount().isNeedCA()) {
            if (TPParameters.getInstance().getRawEo() != null) {

                signData = buildRequestData(3, TPParameters.getInstance().getRawEo());

                Base64Codec base64Codec = new Base64Codec();

                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, userInfo.getID()));
                tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, userInfo.getID()));
                tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity,
                        accountCode, userGroup.getCurrentUser().getID()));

                if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setSign(signData);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setSign(base64Codec.encode(ConfigLoader.encodeUtf8(signData)));
                }

                CertificateHelper.applyOldCaFlag(activity, accountCode,
                        userInfo.getID());

                // If signing throws, the signed data is cleared. sendOrderTelegram then refuses the
                // order when the signed data is empty.
                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(
                            activity, accountCode, userInfo.getID(), signData,
                            TPParameters.getInstance().getP7() == 1));
                } catch (Exception ignored) {
                    tradeInfo.setSign("");
                }
            } else {
                // Price fields go into TradeOrder only for the one broker code tested; other
                // brokers sign without them.
                TradeOrder tradeOrder = new TradeOrder();

                tradeOrder.setAccountType(userInfo.getSelectedAccount().getType());
                tradeOrder.setAccountBid(userInfo.getSelectedAccount().getBid());
                tradeOrder.setAccountAc(userInfo.getSelectedAccount().getAc());
                tradeOrder.setAccountId(userInfo.getID());
                tradeOrder.setAccountIp(userInfo.getIp());

                tradeOrder.setFoItem(tradeInfo.getStockId());
                tradeOrder.setFoDate1(tradeInfo.getDate());
                tradeOrder.setFoVol(tradeInfo.getVol());
                tradeOrder.setFoBs1(tradeInfo.getBs());

                tradeOrder.setTradeDate(DateUtil.formatNow("yyyyMMddHHmmss"));

                if (accInfo.getBrokerCode().toUpperCase().equals("MLS")) {
                    tradeOrder.setFoPriceType(priceTypeButton.getText().toString());

                    tradeOrder.setDaytrade(tradeInfo.getDayTrade());
                    tradeOrder.setAccountPw(userInfo.getPassword());

                    tradeOrder.setPrice(tradeInfo.getPrice());
                    tradeOrder.setPriceM(tradeInfo.getPriceM());
                    tradeOrder.setPriceS(tradeInfo.getPriceS());
                    tradeOrder.setTouchPrice(tradeInfo.getTouch());
                    tradeOrder.setTouchPriceM(tradeInfo.getTouchPriceM());
                    tradeOrder.setTouchPriceS(tradeInfo.getTouchPriceS());
                }

                TradeRequestBuilder.rawData = tradeOrder;
                String[] signPackets = TradeRequestBuilder.buildRequest(
                        getContext(), accountCode,
                        "11", ConfigLoader.getLastRefreshTime());

                Base64Codec base64Codec = new Base64Codec();

                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, userInfo.getID()));
                tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, userInfo.getID()));
                tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity,
                        accountCode, userGroup.getCurrentUser().getID()));

                if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setSign(signPackets[1]);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setSign(base64Codec.encode(ConfigLoader.encodeUtf8(signPackets[1])));
                }

                // As in the template path, signDataSelect replaces the value set just above, and
                // an exception leaves the signature empty, which sendOrderTelegram refuses.
                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode,
                            userInfo.getID(), signPackets[0], tpParameters.getP7() == 1));
                } catch (Exception ignored) {
                    tradeInfo.setSign("");
                }


            }
        }
    }

    /**
     * In fraction mode the numerator divided by the denominator is added to the integer part:
     * "101" with 8/32 gives addOrSubtract("+", "101", "0.25"), that is 101.25.
     */
    private String getPriceSum() {
        String price = priceInput.getText().toString().trim();
        String memberStr ;
        if (hasFractionPrice) {
            String denominator = orderPrice.market;
            memberStr = priceMemberEdit.getText().toString().trim();
            price = tradeUtility.addOrSubtract("+", price, String.valueOf(Double.parseDouble(memberStr) / Double.parseDouble(denominator)));
        }
        return price;
    }

    private String getTouchPriceSum() {
        String price = touchPriceEdit.getText().toString().trim();
        String memberStr ;
        if (hasFractionPrice) {
            String denominator = orderPrice.market;
            memberStr = touchPriceMemberEdit.getText().toString().trim();
            price = tradeUtility.addOrSubtract("+", price, String.valueOf(Double.parseDouble(memberStr) / Double.parseDouble(denominator)));
        }
        return price;
    }

    /**
     * 由查詢回來的商品建立月份清單,並決定要查詢的商品代碼
     * */
    private void buildItemList() {
        // Builds the month list from the GETRANGE contracts, picks the contract to quote, and
        // sends message 4 once one is chosen. Nothing happens while stkItems is null.
        String id = "";

        if (stkItems != null){
            orderItems = new ArrayList<StockItemInfo>();
            itemCodes = new String[stkItems.size()];

            boolean chkSel = false;

            // Each contract becomes a StockItemInfo named with its year-month string, so
            // formatContractMonth must accept every code in the reply.
            for (int x = 0; x < stkItems.size(); x++) {
                id = formatContractMonth(stkItems.get(x).code);

                itemCodes[x] = id;
                StockItemInfo stockItemInfo = new StockItemInfo(this);

                stockItemInfo.code = (stkItems.get(x).code);
                stockItemInfo.market = (stkItems.get(x).deal);
                stockItemInfo.shortName = (stkItems.get(x).yClose);
                stockItemInfo.remark = (stkItems.get(x).fractionBase);
                stockItemInfo.extras = (stkItems.get(x).userBundle);
                stockItemInfo.note = (stkItems.get(x).marketType);
                stockItemInfo.name = id;

                orderItems.add(x, stockItemInfo);

                // When a handed-in month exists, the first qualifying contract decides selectedId.
                // With an I_1 equal to productCode and a code containing the suffix, its last six
                // characters are replaced by the suffix.
                if(!monthSuffix.equals("") && !chkSel){
                    String I_1 = (String)stkItems.get(x).userBundle.get("I_1");

                    if(I_1 !=  null && (!I_1.trim().equals(""))){
                        if(productCode.equals(I_1) && stkItems.get(x).code.contains(monthSuffix)){
                            selectedId = stkItems.get(x).code.substring(
                                    0, stkItems.get(x).code.length()-6) + monthSuffix;
                            chkSel = true;
                        }
                    }else if(stkItems.get(x).category2 == null || stkItems.get(x).category2.trim().equals("")){
                        if (productCode.contains("FF.IF")) {
                            selectedId = productCode.substring(0,
                                    productCode.length()-5) + monthSuffix;
                        }
                        else if (!productCode.contains("."))
                            selectedId = productCode + monthSuffix;
                        else
                            selectedId = productCode;

                        chkSel = true;
                    }
                }
            }

            // Without EOD data the first contract overrides any choice made above and is shown as
            // the default.
            if (orderItems.size() > 0 && !hasEodData) {
                selectedId = orderItems.get(0).code;
                activity.runOnUiThread(new SetDefaultStockRunnable(this));
            }

            // A restored id wins over everything else. A pending suffix is used once and then
            // cleared; any other chosen id also sends message 4.
            if (!TextUtils.isEmpty(idCode)) {
                selectedId = idCode;
                actionHandler.sendEmptyMessage(4);
            } else if (!TextUtils.isEmpty(monthSuffix)) {
                monthSuffix = "";
                actionHandler.sendEmptyMessage(4);
            } else if (!TextUtils.isEmpty(selectedId))
                actionHandler.sendEmptyMessage(4);

        }
    }

    /**
     * Fills orderPrice from the quoted contract, reloads the tick table for its market type, and
     * then lays out the price on the UI thread. stkItem must already hold this quote, because the
     * tick calls read stkItem.marketType.
     */
    private void applyItemDetail(STKItem item) {
        orderPrice = new QuoteRecord();

        // Without I_1, productCode is selectedId minus its last six characters, and only for ids
        // longer than six.
        productCode = (String) item.userBundle.get("I_1");
        if (productCode == null) {
            if(selectedId!=null && selectedId.length()>6){
                productCode = selectedId.substring(0, selectedId.length()-6);
            }
        }

        // With the order setup, the default price comes from chooseValue over deal, buy, sell and
        // previous close; otherwise it is the last deal.
        if (orderSetupEnabled) {
            if (stkItem != null) {
                orderPrice.code = tradeUtility.chooseValue(item.deal, item.buy, item.sell,
                        item.yClose, orderSetup);
            } else {
                orderPrice.code = "";
            }

        }else{
            orderPrice.code = item.deal ;
        }


        // An EOD price overrides the default price. pageArgs is then dropped, so EOD data applies
        // to one quote only.
        if ((pageArgs != null) && (pageArgs.length > 5) &&
                (pageArgs[5] != null) && (!pageArgs[5].equals(""))) {
            orderPrice.code = pageArgs[5];
            pageArgs = null;
        }
        // A numeric denominator scales the step, and a trailing ".0…" is removed: "5.0" becomes
        // "5".
        orderPrice.name = (item.priceStep);
        orderPrice.market = (item.fractionBase);

        if ((ConfigLoader.isNumericText(item.fractionBase))) {
            orderPrice.name = NumberUtils.scalePrice(item.priceStep, orderPrice.market);
            if(orderPrice.name.matches("^\\d+\\.[0]+$"))
                orderPrice.name = orderPrice.name.substring(0, orderPrice.name.indexOf("."));
        }

        // Going through Float normalises the text, so "0.50" becomes "0.5". The step must be
        // numeric here, or Float.valueOf throws.
        if(!TextUtils.isEmpty(orderPrice.name)){
            float g = Float.valueOf(orderPrice.name);
            orderPrice.name = (String.valueOf(g));

            if(orderPrice.name.matches("^\\d+\\.[0]+$"))
                orderPrice.name = orderPrice.name.substring(0, orderPrice.name.indexOf("."));
        }

        orderPrice.openPrice = (String) item.userBundle.get("I_E0");
        orderPrice.highPrice = (String) item.userBundle.get("I_E1");
        orderPrice.lowPrice = (String) item.userBundle.get("I_0");

        // Ticks are replaced with one band from 0 to 99999 whose step is the price step turned
        // into a decimal of the denominator.
        TickInfoUtil.getInstance().removeTicks(stkItem.marketType , TickType.fromCode(stkItem.marketType));
        String sample = "0,99999," + NumberUtils.toDecimal(orderPrice.name, orderPrice.market);
        TickInfoUtil.getInstance().loadTicks(stkItem.marketType, sample, TickType.fromCode(stkItem.marketType));

        activity.runOnUiThread(new QuoteDetailRunnable(this));
    }

    /**
     * 由商品代碼取出年月字串
     * */
    private String formatContractMonth(String contractCode) {
        // The three characters before "." are a month code and a two-digit year; for "ABCZ25.IF"
        // that is "Z" and "25", giving expandYear("25") followed by monthCodeOf("Z"). A code needs
        // at least three characters before "." for these substrings.
        int index = contractCode.indexOf(".");
        String code = contractCode.substring(index - 2, index);
        String codeMonth = contractCode.substring(index - 3, index - 2);
        codeMonth = tradeUtility.monthCodeOf(codeMonth);


        String currentYear;
        // When the two year characters contain "FF", the current calendar year is used instead.
        if (code.contains("FF"))
            currentYear = String.valueOf(DateUtil.formatNow("yyyy"));
        else
            currentYear = tradeUtility.expandYear(code);

        return currentYear + codeMonth;
    }

    /**
     * Turns the quote's comma list of order type codes into button labels: "LMT,STP" becomes
     * ["限價", "停損市價"]. Unknown codes stay as they are, and without a list the four defaults apply.
     */
    private void applyOrderTypes() {
        if ((orderPrice != null) && (orderPrice.openPrice != null)) {
            String[] typeNames = orderPrice.openPrice.split(",");
            for (int i = 0; i < typeNames.length; i++) {
                switch (typeNames[i]) {
                    case "LMT":
                        typeNames[i] = "限價";
                        break;
                    case "MKT":
                        typeNames[i] = "市價";
                        break;
                    case "STL":
                        typeNames[i] = "停損限價";
                        break;
                    case "STP":
                        typeNames[i] = "停損市價";
                        break;
                }
            }
            priceTypes = typeNames;
        } else {
            priceTypes = defaultPriceTypes;
        }
    }

    /**
     * Called by applyQuote to fill the price fields from the live quote. A non-numeric denominator
     * means decimal prices; otherwise the integer part and numerator of the DEAL price come from
     * buildPriceDisplay, with "0" for a missing part.
     */
    private void updatePriceLayout() {
        String priceType = "";
        if (priceTypes != null) {
            priceType = priceTypeButton.getText().toString();
        }

        LinearLayout priceMemberLayout = contentView.findViewById(TradeViewIds.eo_layout_price_member);
        LinearLayout touchPriceLayout = contentView.findViewById(TradeViewIds.eo_layout_touch_price);
        LinearLayout priceSpaceLayout = contentView.findViewById(TradeViewIds.eo_layout_price_space);

        if (orderPrice != null) {
            // 無分母
            if ((ConfigLoader.isNumericText(orderPrice.market) ? 0 : 1) != 0) {
                hasFractionPrice = false;
                if (!priceType.equals("限價") && !priceType.equals("市價")) {
                    if (priceType.equals("停損市價") || priceType.equals("停損限價")) {
                        // 停損限價
                        if (priceType.equals("停損限價")) {
                            priceInput.setEnabled(true);
                            priceInput.setText(orderPrice.code);

                        } else {
                            priceInput.setEnabled(false);
                            priceInput.setText("市價");
                        }

                        touchPriceLayout.setVisibility(View.VISIBLE);
                        touchPriceEdit.setText(orderPrice.code);

                        LinearLayout local1 = (LinearLayout) touchPriceMemberEdit.getParent();
                        local1.setVisibility(View.INVISIBLE);
                        priceMemberLayout.setVisibility(View.GONE);
                        priceMemberEdit.setVisibility(View.GONE);
                        priceSpaceLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (priceType.equals("限價")) {
                        priceInput.setEnabled(true);
                        // A limit price the user has typed is kept across quote updates.
                        if (!priceEdited) {
                            priceInput.setText(orderPrice.code);
                        }
                    } else {
                        priceInput.setEnabled(false);
                        priceInput.setText("市價");
                    }

                    touchPriceLayout.setVisibility(View.GONE);
                    priceMemberLayout.setVisibility(View.GONE);
                    priceMemberEdit.setVisibility(View.GONE);
                }
            } else {
                // 有分母
                hasFractionPrice = true;
                // Read once for both the limit and stop-limit cases.
                String dealNumerator = getPriceValue(1, stkItem, "DEAL");

                switch (priceType) {
                    case "限價":
                        priceInput.setEnabled(true);
                        String memberStr = getPriceValue(0, stkItem, "DEAL");
                        priceInput.setText(memberStr);

                        priceMemberLayout.setVisibility(View.VISIBLE);
                        priceMemberEdit.setVisibility(View.VISIBLE);
                        priceSpaceLayout.setVisibility(View.GONE);
                        TextView tvMember =  contentView.findViewById(TradeViewIds.eo_tv_price_member);
                        tvMember.setText(orderPrice.market);

                        priceMemberEdit.setText(dealNumerator);
                        touchPriceLayout.setVisibility(View.GONE);
                        break;

                    case "市價":
                        priceInput.setText("市價");
                        priceInput.setEnabled(false);

                        priceMemberLayout.setVisibility(View.GONE);
                        priceMemberEdit.setVisibility(View.GONE);
                        priceSpaceLayout.setVisibility(View.VISIBLE);
                        touchPriceLayout.setVisibility(View.GONE);
                        break;

                    case "停損限價":
                        priceInput.setEnabled(true);
                        String dealPrice = getPriceValue(0, stkItem, "DEAL");
                        priceInput.setText(dealPrice);

                        priceMemberLayout.setVisibility(View.VISIBLE);
                        priceMemberEdit.setText(dealNumerator);
                        priceSpaceLayout.setVisibility(View.GONE);

                        touchPriceLayout.setVisibility(View.VISIBLE);
                        String touchDealPrice = getPriceValue(0, stkItem, "DEAL");
                        touchPriceEdit.setText(touchDealPrice);

                        touchPriceMemberEdit.setText("0");
                        TextView tvMemberS =   contentView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                        tvMemberS.setText(orderPrice.market);
                        break;

                    case "停損市價":
                        priceInput.setText("市價");
                        priceInput.setEnabled(false);

                        priceMemberLayout.setVisibility(View.GONE);
                        priceMemberEdit.setVisibility(View.GONE);
                        touchPriceLayout.setVisibility(View.VISIBLE);

                        String stopDealPrice = getPriceValue(0, stkItem, "DEAL");
                        touchPriceEdit.setText(stopDealPrice);

                        // For stop-market, the trigger numerator is taken from a FuturesNumberView
                        // loaded with the formatted default price.
                        FuturesNumberView fv = new FuturesNumberView(activity.getBaseContext());
                        String fStr = PriceFormatter.formatWithFraction(activity, orderPrice.code, orderPrice.market);
                        fv.setText(fStr);

                        touchPriceMemberEdit.setText(fv.getNumeratorString());
                        TextView tvMemberD = contentView.findViewById(TradeViewIds.eo_tv_touch_price_member);
                        tvMemberD.setText(orderPrice.market);
                        break;
                }
            }
        } else {
            // Without orderPrice, the parent rows of the numerator, trigger and trigger-numerator
            // fields are hidden.
            LinearLayout priceMember = (LinearLayout) priceMemberEdit.getParent();
            priceMember.setVisibility(View.GONE);

            LinearLayout priceLayout = (LinearLayout) touchPriceEdit.getParent();
            priceLayout.setVisibility(View.GONE);

            LinearLayout pricePayout = (LinearLayout) touchPriceMemberEdit.getParent();
            pricePayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds itemList from the enabled items of an exchange and sends message 2, which leads to
     * applyItem.
     */
    final void loadItemData(String code) {
        SubCatalog subCat = itemMap.get(code);

        if (subCat != null) {
            itemList = new SizedRecord();

            SubItem[] subItems = subCat.getItems();

            // Enabled items are counted first, because allocateArrays sizes the arrays from
            // itemList.size.
            int enabledCount = 0;

            for (SubItem sub : subItems)
                if (sub.enabled)
                    enabledCount++;

            itemList.size = enabledCount;
            itemList.allocateArrays();

            String title = "";
            int index = 0;

            for (SubItem sub : subItems) {
                if (sub.enabled) {
                    itemList.codes[index] = sub.itemName;
                    itemList.names[index] = sub.itemType;
                    itemList.types[index] = sub.itemKey;
                    itemList.values[index] = "";
                    index = index + 1;

                    // With EITEM_IDCODE_HIDE "Y", titles are names only ("A;B"); otherwise each
                    // name is followed by its code ("A[a1];B[b1]"). applyItem splits on ";", so
                    // the entries line up with codes.
                    if (configProperties.getProperty("EITEM_IDCODE_HIDE", "N").equals("Y")) {
                        if (title.length() == 0) {
                            title =  sub.itemType;
                        } else {
                            title = title + ";" + sub.itemType;
                        }
                    } else {
                        if (title.length() == 0) {
                            title = sub.itemType + "[" + sub.itemName + "]";
                        } else {
                            title = title + ";" + sub.itemType + "[" + sub.itemName + "]";
                        }
                    }
                }
            }

            itemList.title = title;
            actionHandler.sendEmptyMessage(2);
        } else {
            // An unknown exchange keeps the previous itemList; the error appears only when none
            // was ever built.
            if (itemList == null) {
                showErrorMessage(accInfo.getMessage("EO_ITEM_NO"));
            }
        }
    }

    /**
     * The GETRANGE reply is handled by buildItemList.
     */
    final void requestItemQuery(String id) {
        String q = TelegramRequestBuilder.getInstance().buildRangeQuery(id, 0, 100);
        pendingRequest = PublishTelegram.getInstance().query("E", q, this);
    }

    /**
     * Returns the index of code in itemList.codes; the last match wins, and with no match the
     * result is 0.
     */
    private int findItemIndex(String code) {
        String value = "";
        for (int j = 0; j < itemList.codes.length; j++) {
            if (itemList.codes[j].equals(code)) {
                value = itemList.names[j];
            }
        }

        // With no exact match, the contract part is stripped: "FF.IF" codes lose five characters
        // and codes longer than six lose six, so "ABCZ25.IF" is searched as "ABC".
        if (value.equals("")) {
            if (code.contains("FF.IF")) {
                code = code.substring(0, code.length() - 5);
            } else if (code.length() > 6) {
                code = code.substring(0, code.length() - 6);
            }
        }

        int res = 0;

        for (int k = 0; k < itemList.codes.length; k++)
            if (itemList.codes[k].equals(code)) {
                res = k;
            }

        return res;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Only a reply with both errorCode and code 0 is dispatched; any other reply shows its
        // error text, if there is one, and resets the order flags.
        if ((packet.errorCode == 0) && (packet.code == 0)) {
            TpResponse response = ResponseParser.parseResponse(activity, packet);

            // Catalog replies count only while no fetch has been handled. STATUS 2 means the
            // local copy is current, which parseItemFile reads.
            if ((response.command.equals("GETFILE")) && (fetchState == 0)) {
                // A GETFILE reply without a bundle leaves fetchState at 0, so a later reply can
                // still be handled.
                Bundle bundle = ParserTelegram.parseBundle(packet.payload);
                if (bundle != null) {
                    fetchState = 1;
                    fetchFlags |= 1;
                    parseItemFile(packet);

                    uiHandler.sendEmptyMessage(1);
                }

            } else if (response.command.equals("GETRANGE")) {
                // The parsed list replaces the whole previous list.
                stkItems = new ArrayList<STKItem>();

                stkItems = ParserTelegram.parseBytes(ParserType.QUERY,
                        ConfigLoader.copyBytes(packet.payload)).stocks;
                buildItemList();
            } else if (response.command.equals("GETSTK")) {
                stkItem = new STKItem();
                stkItem = ParserTelegram.parseBytes(ParserType.QUERY,
                        ConfigLoader.copyBytes(packet.payload)).firstStock();

                // A non-empty category2 on the quote is shown as an error and the quote is not
                // applied. EOD data is cleared whether or not a quote was found.
                if ((stkItem != null) && (stkItem.category2 != null) &&
                        (!stkItem.category2.equals("")))
                    showErrorMessage(stkItem.category2);
                else if (stkItem != null) {
                    applyItemDetail(stkItem);
                    actionHandler.sendEmptyMessage(5);
                    actionHandler.sendEmptyMessageDelayed(6, 1000L);
                } else {
                    showStatus(activity.getResources().getString(TradeStrings.no_find_product));
                }

                // 清除EOD
                clearEodState();
            } else if (response.command.equals("W1701")) {
                // The order result is posted to the account view or shown as a message.
                // isOrderAllowed decides between step 8 and resetting the flags.
                AccountsObject accounts = (AccountsObject) response.data;

                if (accInfo.isAccountMessageEnabled())
                    postAccounts(accounts);
                else if (accounts.getMSG() != null)
                    showErrorMessage(accounts.getMSG());
                else
                    showErrorMessage(accInfo.getMessage("O_DONE"));

                if (isOrderAllowed())
                    actionHandler.sendEmptyMessage(8);
                else
                    resetFlags();
            }

        } else {
            if ((packet.errorMessage != null) && (packet.errorMessage.length() > 0))
                showErrorMessage(packet.errorMessage);

            resetFlags();
        }

        // Runs for every reply, success or error, to close the status display.
        notifyDismiss();

    }

    /**
     * Drops the handed-in data so later quotes and catalog reloads use only the user's choices.
     */
    private void clearEodState(){
        pageArgs = null;
        hasEodData = false;
    }

    /**
     * Called when a query gets no reply in time; it resets the flags and closes the status display
     * just as an error does.
     */
    @Override
    public void onClose() {

        resetFlags();
        notifyDismiss();

        ToastUtility.showToast(activity, "callbackTimeout !! ");
    }

    /**
     * type 0 returns the key (integer part), 1 the label (numerator) and 2 the value, with "0" in
     * place of an empty result.
     */
    private String getPriceValue(int type, STKItem item, String id) {
        String value = "";
        LabelValue display = StockItemUtils.buildPriceDisplay(id, item);
        if (type == 0) {
            value = display.key;
        } else if (type == 1) {
            value = display.label;
        } else if (type == 2) {
            value = display.value;
        }

        if (value.equals(""))
            value = "0";
        return value;
    }

    /**
     * With "Y", the position list becomes the parameter list with "當沖" appended (three entries
     * become four, none becomes one). Otherwise the parameter list is used when present, and the
     * current list stays when it is absent.
     */
    final void setupSelectedIndex(String dayTradeFlag) {
        if (dayTradeFlag.equals("Y")) {
            ArrayList<String> types = new ArrayList<String>();
            int length;
            if (tpParameters.getEoTradeShow() != null) {
                length = tpParameters.getEoTradeShow().length;
                types.addAll(Arrays.asList(tpParameters.getEoTradeShow()).subList(0, length));
            } else {
                length = 0;
            }

            types.add("當沖");
            length++;
            positionTypes = new String[length];
            types.toArray(positionTypes);

        } else if (tpParameters.getEoTradeShow() != null) {
            positionTypes = new String[tpParameters.getEoTradeShow().length];
            positionTypes = tpParameters.getEoTradeShow();
        }
    }
}
