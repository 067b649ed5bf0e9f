/*
 * Drives an options order screen that works on one contract or, in spread mode, on two legs shown
 * side by side. onCreate resets the shared StrategyState, reloads the strategy files and reads the
 * optional FODATA and STKITEM arguments. onCreateView binds the widgets, and unless state was
 * restored, selectOption picks a product and posts to uiHandler. Server replies come back through
 * onMessage, which switches on the reply command to fill account tables, option data, quotes or
 * the order result, and mostly hands the screen work to uiHandler through numbered messages.
 * Submitting runs confirmOrder, validateOrder and getTradeInfo, then the confirm dialog or
 * sendOrder, which signs in sendOrderRequest and sends in sendOrderTelegram; the idle and busy
 * flags keep a second submission out while one is under way.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.model.AbstractAccountDataProvider;
import com.drateto.securities.model.AccountDataProvider;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.StrategyState;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.BestFiveCallback;
import com.drateto.trade.widget.BestFivePopup;
import com.drateto.trade.widget.PopOption;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Implements ResponseHandler, so PublishTelegram queries issued with this as the callback return
 * to onMessage and onClose. Fields such as priceInput, stkItem, secondStkItem, isSpread, pageArgs,
 * idCode, busy and pendingRequest are not declared here, so they are inherited from
 * FuturesOptionsBaseTrade or its ancestors and shared with that code.
 */
public class OptionOrderFragment3 extends FuturesOptionsBaseTrade implements ResponseHandler
{
    /**
     * Best-five view of the first leg, taken from bestPopup in setupBestFive. It can be null, so
     * clearQuote and updateBestFiveWidgets check it before each use.
     */
    BestFiveCallback bestFive;
    /**
     * True while FODATA arguments are waiting to be applied. selectOption clears it when
     * pageArgs[1] matches no product code, and restoreFromArguments clears it once the arguments
     * have been written to the screen.
     */
    boolean hasFoData;
    /**
     * Read from the ACCOUNTS argument in onCreate, and only when FODATA is present; otherwise it
     * keeps its default of false.
     */
    boolean showAccounts;
    /**
     * True when onCreate got a saved bundle. onCreateView then skips selectOption(0), and the
     * product is reloaded from idCode once both servers report ready.
     */
    boolean restored;
    /**
     * Latch for the S server's ready event, paired with pushReady for the P server in
     * onStatusEvent. Both must be true before queryStock runs, after which both are set back to
     * false.
     */
    boolean stockReady;
    boolean pushReady;
    /**
     * Set at the start of onCreateView, before the base class call; this class never sets it back
     * to false.
     */
    boolean viewCreated;
    /**
     * When true, the codes built for the server carry a leading "*". selectOption sets it from
     * isFullMarketProduct, and onMessage turns it on when a GETSTK reply leads to a query of the
     * starred code.
     */
    boolean starFlag;
    ImageView best5Button1;
    ImageView best5Button2;
    /**
     * Popup for the second leg's best five; its view is kept in bestFiveCallback. Unlike
     * bestPopup, it gets no buy or sell listeners.
     */
    BestFivePopup bestPopup2;
    String[] configLines;
    STKItem spreadStkItem;
    /**
     * Shared StrategyState singleton. It holds the pending PopOptionData order and the trade-type
     * radio buttons handed over in onCreateView, so every screen that calls getInstance sees the
     * same object.
     */
    StrategyState tradeSetup;
    /**
     * Current price mode. 0 means a typed numeric price, while 1 and 2 show fixed text in a
     * disabled price field. setPriceMode keeps the value in 0..2, and validateOrder checks the
     * price format only in mode 0.
     */
    int priceMode;
    /**
     * Display names, paired by index with optionCodes; both lists come from the 04_Name and
     * 04_Code properties. selectOption loops over the length of optionNames but indexes
     * optionCodes, so optionCodes must be at least as long.
     */
    String[] optionNames;
    private String[] optionCodes;
    /**
     * Keys from the account file loaded by loadAccountData, set together with priceTable and
     * detailTable. fillOrderInfo copies all three into the shared order and does nothing while
     * keyArray is null.
     */
    String[] keyArray;
    /**
     * Quote items from the last GETSTK reply: index 0 is the first leg and index 1, when present,
     * the second. It stays null until the first reply, and several methods take that null to mean
     * there is no quote yet.
     */
    ArrayList<STKItem> stkItems;
    /**
     * Passed unchanged to the four-argument adjustPrice; this class leaves it at 0.
     */
    int adjustIndex;
    private TextView priceBuyText;
    private TextView priceSellText;
    private TextView priceDealText;
    private TextView dateText;
    private TextView dateText2;
    private TextView strikeText;
    private TextView strikeText2;
    TextView buySellText;
    TextView buySellText2;
    private TextView callPutText;
    private TextView callPutText2;
    private ImageView selectButton;
    Button setPriceButton;
    private RadioGroup tradeTypeGroup;
    private RadioGroup orderConditionGroup;
    /**
     * Option chain parsed from the GETOPTEX reply, filtered when starFlag is set. fillOrderInfo
     * needs it for the underlying's default price.
     */
    private OptionData optionData;
    PopOption popOption;
    /**
     * Code from the STKITEM argument, with any leading "*" removed. When it is set, buildCodes
     * uses it as code1 instead of building one from pageArgs.
     */
    private String targetCode;
    /**
     * Balances and details from the account file. They start as empty maps, and loadAccountData
     * replaces both of them at the same time as keyArray.
     */
    private LinkedHashMap<String, BigDecimal[]> priceTable;
    private LinkedHashMap<String, String[]> detailTable;
    protected BestFiveCallback bestFiveCallback;
    /**
     * Value of getFo from the trade parameters. A value of 1 disables the multi-leg mode button in
     * onCreateView.
     */
    private int accountCount;
    /**
     * Guard against re-entry into confirmOrder. It is set to false at the top and set back to true
     * on each early exit that shows an error or a prompt.
     */
    boolean idle;
    /**
     * Entries in the form from=to, used by mapCodeByAlias. It starts as null, and while it is null
     * sendOrderRequest sends the stock id unchanged.
     */
    private String[] aliasPairs;
    String[] extraRules;
    String[] extraOptions;
    /**
     * Per-product settings keyed by product code, with FITEM as the fallback key. checkInitMode
     * reads the second comma-separated field, so a value such as "x,Y" turns market mode on.
     */
    LinkedHashMap<String, String> settings;
    protected String queryFilter;
    /**
     * Code of the chosen product, set together with currentName by selectOption. An empty
     * currentCode makes validateOrder report a missing product.
     */
    String currentCode;
    private String currentName;
    /**
     * First leg code, built by buildCodes from the FODATA arguments or taken from targetCode.
     * code2 holds the second leg, and getCodeCombination joins the two.
     */
    String code1;
    String code2;
    /**
     * Strategy code that getTradeInfo puts into the spread TradeInfo.
     */
    String spreadCode;
    private RadioButton[] tradeRadios;
    /**
     * Set by updateCurrency when the currency row is shown. getTradeInfo then copies the currency
     * tag, and buildOrderText adds the share class line.
     */
    private boolean currencyVisible;
    private SeekBar.OnSeekBarChangeListener seekListener;
    private View.OnClickListener addListener;
    private View.OnClickListener decListener;
    Handler quoteHandler;
    /**
     * Built in the constructor around this fragment. It receives the numbered messages posted by
     * selectOption, onQuoteUpdate, buildCodes, setupSeekBarListeners and onMessage; what each
     * number does is decided in OptionUiHandler.
     */
    Handler uiHandler;
    private View.OnClickListener priceKeypadListener;
    private View.OnClickListener productSelectListener;
    private View.OnClickListener popOptionClickListener;
    View.OnClickListener primaryBuyTabListener;
    View.OnClickListener primarySellTabListener;
    private View.OnClickListener secondaryBuyTabListener;
    private View.OnClickListener secondarySellTabListener;
    private View.OnClickListener quantityIncrementListener;
    private View.OnClickListener quantityDecrementListener;
    private View.OnClickListener functionSelectListener;
    private RadioGroup.OnCheckedChangeListener modeChangeListener;

    /**
     * Sets every string field to empty and the tables to empty maps, so the equals and isEmpty
     * checks elsewhere work before any data arrives. Each listener and handler is given this
     * fragment so it can call back into the package-visible methods.
     */
    public OptionOrderFragment3()
    {
        super();
        this.adjustIndex = 0;
        this.priceTable = new LinkedHashMap<String, BigDecimal[]>();
        this.detailTable = new LinkedHashMap<String, String[]>();
        this.bestFiveCallback = null;
        this.accountCount = 0;
        this.idle = true;
        this.aliasPairs = null;
        this.extraRules = null;
        this.extraOptions = null;
        this.settings = new LinkedHashMap<String, String>();
        this.queryFilter = "";
        this.currentCode = "";
        this.currentName = "";
        this.code1 = "";
        this.code2 = "";
        this.spreadCode = "";
        // Three slots, one for each trade-type radio button found in onCreateView.
        // restoreFromArguments matches their tags against pageArgs[0].
        this.tradeRadios = new RadioButton[3];
        this.currencyVisible = false;
        this.seekListener = new OptionSeekBarListener(this);
        this.addListener = new OptionSeekAddListener(this);
        this.decListener = new OptionSeekDecListener(this);
        this.quoteHandler = new OptionQuoteHandler(this);
        this.uiHandler = new OptionUiHandler(this);
        this.priceKeypadListener = new OptionPriceClickListener(this);
        this.productSelectListener = new OptionProductSelectListener(this);
        this.popOptionClickListener = new OptionPopOptionClickListener(this);
        this.primaryBuyTabListener = new OptionBuyTabListener(this);
        this.primarySellTabListener = new OptionSellTabListener(this);
        this.secondaryBuyTabListener = new OptionSecondBuyTabListener(this);
        this.secondarySellTabListener = new OptionSecondSellTabListener(this);
        this.quantityIncrementListener = new OptionQuantityAddListener(this);
        this.quantityDecrementListener = new OptionQuantityDecListener(this);
        this.functionSelectListener = new OptionPriceTypeListener(this);
        this.modeChangeListener = new OptionModeChangeListener(this);
    }

    /**
     * Runs before onCreateView. It resets the shared order state, reloads the strategy lists into
     * the StrategyInfo singleton, and copies the launch arguments into fields that onCreateView
     * and selectOption read.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        (this.tradeSetup = StrategyState.getInstance()).resetOrder();
        // The order in the StrategyState singleton is reset on the line above, before this
        // screen's parameters are applied, so an order left there by another screen is dropped
        // first.
        this.tradeSetup.applyParameters(this.tpParameters);
        this.userInfo = this.loadAccountInfo(this.accountSource, 1);
        // StrategyInfo is emptied before the two files are parsed; a missing file leaves its part
        // empty rather than holding older entries.
        StrategyInfo.clearInstance();
        final byte[] loadFile = FileStore.loadFile(this.activity, "strategy.txt");
        if (loadFile != null) {
            // The file text is split on "\r\n", so each entry must end with CRLF to be separated
            // from the next.
            SecurityUtil.loadStrategies(FileStore.decodeUtf8Trimmed(loadFile).split("\r\n"), StrategyInfo.getInstance());
        }
        final byte[] loadFile2 = FileStore.loadFile(this.activity, "strat_detail.txt");
        if (loadFile2 != null) {
            SecurityUtil.loadStrategyDetails(FileStore.decodeUtf8Trimmed(loadFile2).split("\r\n"), StrategyInfo.getInstance());
        }
        if (this.getArguments() != null) {
            // FODATA is a string array whose slots are read by index in onCreateView,
            // selectOption, buildCodes and restoreFromArguments. It needs at least 11 entries,
            // because index 10 is read.
            this.pageArgs = this.getArguments().getStringArray("FODATA");
            if (this.pageArgs != null) {
                DratetoLog.debug("===== DATA BEGIN =====");
                for (int i = 0; i < this.pageArgs.length; ++i) {
                    DratetoLog.debug("[" + i + "]=" + this.pageArgs[i]);
                    // A leading "*" is stripped from pageArgs[1] so it can equal an entry of
                    // optionCodes in selectOption. The star is tracked separately in starFlag.
                    if (i == 1 && this.pageArgs[i].startsWith("*")) {
                        this.pageArgs[i] = this.pageArgs[i].substring(1);
                    }
                }
                DratetoLog.debug("===== DATA END=====");
                this.hasFoData = true;
                this.showAccounts = this.getArguments().getBoolean("ACCOUNTS", false);
            }
            // A quote item passed in takes precedence over the FODATA product fields for the first
            // leg's code; see buildCodes.
            final STKItem stkItem = (STKItem)this.getArguments().getParcelable("STKITEM");
            if (stkItem != null) {
                this.targetCode = stkItem.code;
                if (this.targetCode.startsWith("*")) {
                    this.targetCode = this.targetCode.substring(1);
                }
                DratetoLog.debug("targetIdCode = " + this.targetCode);
            }
        }
        // Drops any push listener registration left in the shared NetworkManager; subscribeQuote
        // adds it back once quotes are subscribed.
        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }
        // A null bundle means a fresh start, so onCreateView calls selectOption(0). When state is
        // restored, idCode is re-queried once both servers report ready in onStatusEvent.
        if (bundle == null) {
            this.restored = false;
            this.idCode = "";
        }
        else {
            this.idCode = bundle.getString("IDCODE");
            this.restored = true;
        }
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.Options;
    }

    @Override
    protected View createContentView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return layoutInflater.inflate(TradeLayouts.fo_order_option, viewGroup, false);
    }

    /**
     * Handles server status changes. Events with any state other than 0 are ignored.
     */
    @Override
    protected void onStatusEvent(final StatusEvent statusEvent) {
        PublishTelegram.getInstance();
        // Only state 0 counts. The pair of flags makes queryStock run once, after both the "S"
        // and the "P" server are ready, in either order.
        if (statusEvent.state == 0) {
            if (statusEvent.serverName.equals("S")) {
                // With no saved idCode there is nothing to re-query, so the ready runnable is run
                // on the UI thread as soon as the S server is up.
                if (TextUtils.isEmpty(this.idCode)) {
                    this.activity.runOnUiThread(new OptionQuoteReadyRunnable(this));
                }
                this.stockReady = true;
            }
            else if (statusEvent.serverName.equals("P")) {
                this.pushReady = true;
            }
            if (this.stockReady && this.pushReady) {
                if (!TextUtils.isEmpty(this.idCode)) {
                    this.queryStock(this.idCode);
                }
                // Resetting both flags means a new S and P pair is needed before the next query.
                // For example, S then P queries once; a second P alone does nothing until another
                // S completes a pair.
                this.pushReady = (this.stockReady = false);
            }
        }
    }

    /**
     * rootView is searched right after super.onCreateView, so that call must come first.
     * loadOptionLists must also run before selectOption, which reads optionCodes.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.viewCreated = true;
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.setupViews();
        this.setupBestFive();
        this.setupSeekBar();
        this.tradeTypeGroup = (RadioGroup)this.rootView.findViewById(TradeViewIds.o_rg_otrade);
        this.tradeRadios[0] = (RadioButton)this.rootView.findViewById(TradeViewIds.o_rb_otrade1);
        this.tradeRadios[1] = (RadioButton)this.rootView.findViewById(TradeViewIds.o_rb_otrade2);
        this.tradeRadios[2] = (RadioButton)this.rootView.findViewById(TradeViewIds.o_rb_otrade3);
        // The three radio buttons are handed to the shared StrategyState, which
        // restoreFromArguments later asks through isLeftChecked.
        this.tradeSetup.setLeftButtons(this.tradeRadios);
        this.tradeSetup.showLeftOptions(2);
        ((TextView)this.actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(this.accInfo.getMessage("FO_TRADE_OPTION_TITLE"));
        ((RadioGroup)this.rootView.findViewById(TradeViewIds.o_rg_mode)).setOnCheckedChangeListener(this.modeChangeListener);
        (this.selectButton = (ImageView)this.rootView.findViewById(TradeViewIds.btn_select)).setOnClickListener(this.productSelectListener);
        ((TableRow)this.rootView.findViewById(TradeViewIds.option_tr_item1)).setOnClickListener(this.popOptionClickListener);
        ((TableRow)this.rootView.findViewById(TradeViewIds.option_tr_item2)).setOnClickListener(this.popOptionClickListener);
        this.dateText = (TextView)this.rootView.findViewById(TradeViewIds.tv_date);
        this.dateText2 = (TextView)this.rootView.findViewById(TradeViewIds.tv_date2);
        this.strikeText = (TextView)this.rootView.findViewById(TradeViewIds.tv_stprice);
        this.strikeText2 = (TextView)this.rootView.findViewById(TradeViewIds.tv_stprice2);
        this.callPutText = (TextView)this.rootView.findViewById(TradeViewIds.tv_cp);
        this.callPutText2 = (TextView)this.rootView.findViewById(TradeViewIds.tv_cp2);
        this.buySellText = (TextView)this.rootView.findViewById(TradeViewIds.tv_bs);
        this.buySellText2 = (TextView)this.rootView.findViewById(TradeViewIds.tv_bs2);
        this.priceDealText = (TextView)this.rootView.findViewById(TradeViewIds.TV_PriceDeal);
        this.priceBuyText = (TextView)this.rootView.findViewById(TradeViewIds.TV_PriceBuy);
        this.priceSellText = (TextView)this.rootView.findViewById(TradeViewIds.TV_PriceSell);
        // A non-empty pageArgs[3] (the second leg's month) switches the screen to spread mode and
        // checks the multi-leg radio button.
        if (this.hasFoData && !this.pageArgs[3].equals("")) {
            this.isSpread = true;
            ((RadioGroup)this.rootView.findViewById(TradeViewIds.o_rg_mode)).check(TradeViewIds.o_rb_mult);
        }
        this.accountCount = this.tpParameters.getFo();
        if (this.accountCount == 1) {
            ((RadioButton)this.rootView.findViewById(TradeViewIds.o_rb_mult)).setEnabled(false);
        }
        this.orderConditionGroup = (RadioGroup)this.rootView.findViewById(TradeViewIds.o_rg_orcn);
        // Needs orderConditionGroup, bound on the line above, and isSpread already settled,
        // because spread mode picks IOC instead of ROD.
        this.setDefaultOrderCondition();
        this.priceInput = (EditText)this.rootView.findViewById(TradeViewIds.ET_Price);
        // stkItems is non-null here only if a GETSTK reply arrived before the view was built. The
        // text watcher is attached after the text is set, so filling the field does not fire it.
        if (this.stkItems != null) {
            this.priceInput.setText(this.stkItems.get(0).deal);
            this.updatePriceBar();
            this.priceInput.addTextChangedListener(this.priceTextWatcher);
        }
        this.priceInput.setOnClickListener(new OptionPriceInputClickListener(this));
        this.priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_Dec)).setOnClickListener(new OptionPriceDecListener(this));
        ((ImageButton)this.rootView.findViewById(TradeViewIds.Price_In)).setOnClickListener(new OptionPriceAddListener(this));
        this.quantityInput = (EditText)this.rootView.findViewById(TradeViewIds.ET_VOL);
        String text;
        // With order setup enabled, slot 8 of the setup supplies the default quantity; otherwise
        // the quantity shown is 1.
        if (this.orderSetupEnabled) {
            text = this.orderSetup.getValue(8);
        }
        else {
            text = "1";
        }
        this.quantityInput.setText(text);
        this.setPriceButton = (Button)this.rootView.findViewById(TradeViewIds.btn_o_setprice);
        this.setPriceButton.setOnClickListener(this.functionSelectListener);
        ((ImageButton)this.rootView.findViewById(TradeViewIds.IV_VOL_DEC)).setOnClickListener(this.quantityDecrementListener);
        ((ImageButton)this.rootView.findViewById(TradeViewIds.IV_VOL_ADD)).setOnClickListener(this.quantityIncrementListener);
        this.setupListeners();
        this.setInfoButton();
        // Loads optionNames and optionCodes, which selectOption reads a few lines below.
        this.loadOptionLists();
        this.addLayoutListener();
        // A restored fragment waits for onStatusEvent to re-query idCode instead of picking the
        // first product.
        if (!this.restored) {
            this.selectOption(0);
        }
        return this.rootView;
    }

    /**
     * Reads the price types and the starting price mode from the base class. The after-hours
     * selector stays hidden until selectOption knows whether the product needs it.
     */
    @Override
    public void setupViews() {
        super.setupViews();
        this.priceTypes = this.getPriceTypes();
        this.priceMode = this.getPriceTypeIndex();
        this.showAfterHoursSelector(this.rootView, false);
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Builds two best-five popups. Only the first popup's view gets the primary buy and sell
     * listeners.
     */
    public void setupBestFive() {
        (this.best5Button1 = (ImageView)this.rootView.findViewById(TradeViewIds.btn_best5_1)).setOnClickListener(new FirstToolbarClickListener(this));
        (this.best5Button2 = (ImageView)this.rootView.findViewById(TradeViewIds.btn_best5_2)).setOnClickListener(new SecondToolbarClickListener(this));
        this.bestPopup = new BestFivePopup(this.activity);
        this.bestFive = this.bestPopup.bestView;
        if (this.bestFive != null) {
            this.bestFive.setOrderBuyListener(this.primaryBuyTabListener);
            this.bestFive.setOrderSellListener(this.primarySellTabListener);
        }
        this.bestPopup2 = new BestFivePopup(this.activity);
        this.bestFiveCallback = this.bestPopup2.bestView;
    }

    /**
     * Both properties must be present, because a null from getProperty would make split fail.
     * Names and codes are split on commas and paired by index.
     */
    private void loadOptionLists() {
        this.optionNames = this.configProperties.getProperty("04_Name").split(",");
        this.optionCodes = this.configProperties.getProperty("04_Code").split(",");
    }

    /**
     * The message and config properties are loaded here because onAttach runs before onCreateView,
     * whose loadOptionLists reads configProperties.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.messageProperties = ConfigLoader.loadMessageProperties(activity);
        this.configProperties = ConfigLoader.loadConfigProperties(activity);
    }

    /**
     * Called from onCreateView, usually before any quote exists, and again from refreshPrice after
     * one arrives. Without stkItem the bar only gets a neutral style. With it, the step listeners
     * are attached and the price range is set from yClose, limitUp and limitDown.
     */
    private void setupSeekBar() {
        this.priceSeekBar = (PriceSeekBar)this.rootView.findViewById(TradeViewIds.SeekBar);
        if (this.priceSeekBar != null) {
            this.priceSeekBar.setMode(1);
            this.priceSeekBar.resetToCenter();
            if (this.stkItem != null) {
                this.priceSeekBar.setOrderADDListener(this.addListener);
                this.priceSeekBar.setOrderDECListener(this.decListener);
                this.priceSeekBar.setOrderSeekListener(this.seekListener);
                this.priceSeekBar.setPriceData(this.stkItem.marketType, this.stkItem.type, this.stkItem.yClose, this.stkItem.limitUp, this.stkItem.limitDown, this.currentCode);
            }
            else {
                this.priceSeekBar.setBarStyle(0, this.noneBackgroundColor);
            }
        }
    }

    /**
     * Shows a chosen contract, or placeholders when the data is null. primary fills the date and
     * rangeLow the strike; secondaryEnabled chooses CALL over PUT and primaryEnabled chooses buy
     * over sell. The alt fields do the same for the second leg in spread mode.
     */
    void updateQuote(final SwappableOptionData swappableOptionData) {
        if (swappableOptionData == null) {
            this.dateText.setText("--");
            this.strikeText.setText("--");
            this.callPutText.setText("--");
            this.callPutText.setTextColor(Color.BLACK);
            this.buySellText.setText("--");
            this.buySellText.setTextColor(Color.BLACK);
            if (this.isSpread) {
                this.dateText2.setText("--");
                this.strikeText2.setText("--");
                this.callPutText2.setText("--");
                this.callPutText2.setTextColor(Color.BLACK);
                this.buySellText2.setText("--");
                this.buySellText2.setTextColor(Color.BLACK);
            }
            return;
        }
        // Picking a contract puts the screen back in price mode 0 with ROD visible, so a market
        // mode chosen earlier does not carry over.
        this.setPriceButton.setText("\u9650\u50f9");
        this.setPriceMode(0);
        this.setRodVisible(0);
        this.dateText.setText(swappableOptionData.primary);
        this.strikeText.setText(swappableOptionData.rangeLow);
        if (swappableOptionData.secondaryEnabled) {
            this.callPutText.setText("CALL");
            this.callPutText.setTag("C");
            this.callPutText.setTextColor(Color.RED);
        }
        else {
            this.callPutText.setText("PUT");
            this.callPutText.setTag("P");
            this.callPutText.setTextColor(Color.GREEN);
        }
        if (swappableOptionData.primaryEnabled) {
            this.buySellText.setText(this.activity.getResources().getString(TradeStrings.option_text_buy));
            this.buySellText.setTextColor(Color.RED);
            // The single-leg branch uses fixed colour integers for the background, while the
            // spread branch below takes the background from the buy and sell colour resources.
            this.rootView.setBackgroundColor(-6029312);
            this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
        }
        else {
            this.buySellText.setText(this.activity.getResources().getString(TradeStrings.option_text_sell));
            this.buySellText.setTextColor(Color.GREEN);
            this.rootView.setBackgroundColor(-16155611);
            this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
        }
        // In spread mode the second leg's side is applied last, so the background and bar style
        // follow leg 2 rather than leg 1.
        if (this.isSpread) {
            this.dateText2.setText(swappableOptionData.altLow);
            this.strikeText2.setText(swappableOptionData.altHigh);
            if (swappableOptionData.altFlag) {
                this.callPutText2.setText("CALL");
                this.callPutText2.setTextColor(Color.RED);
                this.callPutText2.setTag("C");
            }
            else {
                this.callPutText2.setText("PUT");
                this.callPutText2.setTag("P");
                this.callPutText2.setTextColor(Color.GREEN);
            }
            if (swappableOptionData.altEnabled) {
                this.buySellText2.setText(this.activity.getResources().getString(TradeStrings.option_text_buy));
                this.buySellText2.setTextColor(Color.RED);
                this.rootView.setBackgroundColor(this.getResources().getColor(this.buyBackgroundColor));
                this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
            }
            else {
                this.buySellText2.setText(this.activity.getResources().getString(TradeStrings.option_text_sell));
                this.buySellText2.setTextColor(Color.GREEN);
                this.rootView.setBackgroundColor(this.getResources().getColor(this.sellBackgroundColor));
                this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
            }
        }
        this.rootView.invalidate();
    }

    /**
     * Joins the leg codes for a quote query. Example: with code1 "A" and code2 "B", spread with
     * starFlag gives "*A,*B" and spread without it gives "A,B"; single mode gives "A" or "*A".
     */
    final String getCodeCombination() {
        String codes = this.code1;
        if (this.isSpread) {
            String secondCode;
            if (this.starFlag) {
                secondCode = "*" + this.code2;
            }
            else {
                secondCode = this.code2;
            }
            codes = this.code1 + "," + secondCode;
        }
        if (this.starFlag) {
            return "*" + codes;
        }
        return codes;
    }

    /**
     * Puts every quote and contract field back to a placeholder. In single mode the second-leg
     * fields get empty text instead of "--", so they read as blank rather than as missing data.
     */
    private void clearQuote() {
        if (this.bestFive != null) {
            this.bestFive.clear();
        }
        if (this.bestFiveCallback != null) {
            this.bestFiveCallback.clear();
        }
        this.buySellText.setText("--");
        this.buySellText.setTextColor(Color.BLACK);
        this.dateText.setText("--");
        this.dateText.setTextColor(Color.BLACK);
        this.strikeText.setText("--");
        this.strikeText.setTextColor(Color.BLACK);
        this.callPutText.setText("--");
        this.callPutText.setTextColor(Color.BLACK);
        // The call/put tag becomes an empty string, which getTradeInfo would copy as the call/put
        // code if no contract is picked again.
        this.callPutText.setTag("");
        this.priceInput.setText("");
        if (this.isSpread) {
            this.buySellText2.setText("--");
            this.buySellText2.setTextColor(Color.BLACK);
            this.dateText2.setText("--");
            this.strikeText2.setText("--");
            this.strikeText2.setTextColor(Color.BLACK);
            this.callPutText2.setText("--");
            this.callPutText2.setTextColor(Color.BLACK);
            this.callPutText2.setTag("");
        }
        else {
            this.buySellText2.setText("");
            this.buySellText2.setTextColor(Color.BLACK);
            this.dateText2.setText("");
            this.strikeText2.setText("");
            this.strikeText2.setTextColor(Color.BLACK);
            this.callPutText2.setText("");
            this.callPutText2.setTextColor(Color.BLACK);
            this.callPutText2.setTag("");
        }
        this.priceDealText.setText("--");
        this.priceBuyText.setText("--");
        this.priceSellText.setText("--");
        ((TextView)this.rootView.findViewById(TradeViewIds.tv_buy_vol)).setText("--");
        ((TextView)this.rootView.findViewById(TradeViewIds.tv_sell_vol)).setText("--");
    }

    /**
     * Subscribes to pushes for the code on the market chosen by getSuffixMarketCode.
     * networkCallback is registered only if it is not already present, so repeated calls add it
     * once.
     */
    void subscribeQuote(final String code) {
        final PublishTelegram instance = PublishTelegram.getInstance();
        instance.subscribe(instance.getSuffixMarketCode(code, false), code);
        if (!NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().addPushListener(this.networkCallback);
        }
    }

    /**
     * Also clears all pushes on the P server, so quotes stop when the callback is removed.
     */
    @Override
    public void unregisterNetworkCallback() {
        super.unregisterNetworkCallback();
        PublishTelegram.getInstance().clearPush("P");
    }

    /**
     * n is used only when no FODATA is present. Otherwise the index of pageArgs[1] within
     * optionCodes takes its place.
     */
    void selectOption(int index) {
        // With FODATA, the product comes from pageArgs[1], matched against optionCodes; the index
        // argument is then ignored.
        if (this.hasFoData) {
            boolean found = false;
            for (int i = 0; i < this.optionNames.length; ++i) {
                if (this.pageArgs[1].equals(this.optionCodes[i])) {
                    index = i;
                    found = true;
                    break;
                }
            }
            // An unknown product drops the arguments so that restoreFromArguments and buildCodes
            // cannot use them, shows an error and selects nothing.
            if (!found) {
                this.hasFoData = false;
                this.pageArgs = null;
                this.showErrorMessage("\u4e0b\u55ae\u8cc7\u6599\u7570\u5e38\uff0c\u8acb\u91cd\u65b0\u9078\u64c7\u60a8\u8981\u4e0b\u55ae\u7684\u5546\u54c1\u8cc7\u6599!");
                return;
            }
        }
        final String optionCode = this.optionCodes[index];
        final String optionName = this.optionNames[index];
        // itemIdInput shows the name and keeps the code in its tag; requestStkDetail reads that
        // tag.
        this.itemIdInput.setText(optionName);
        this.itemIdInput.setTag(optionCode);
        // starFlag decides whether later codes get a "*" prefix and whether the after-hours
        // selector is shown.
        this.starFlag = this.isFullMarketProduct(optionCode, BestFive.modeOption);
        this.showAfterHoursSelector(this.rootView, this.starFlag);
        this.currentName = optionName;
        this.currentCode = optionCode;
        this.uiHandler.sendEmptyMessage(4);
    }

    /**
     * Asks the S server for the file named after the current code plus "OPT". pendingRequest keeps
     * the handle the query returns, and the reply comes to onMessage.
     */
    final void requestOptionData() {
        final String timeStamp = SecurityUtil.getTimeStamp();
        final String request = TelegramRequestBuilder.getInstance().buildFileQuery(this.currentCode + "OPT", "00000000000000", timeStamp, "");
        this.pendingRequest = PublishTelegram.getInstance().query("S", request, this);
    }

    /**
     * Loads the account data for the key taken from a GETFILE reply. It replaces keyArray,
     * priceTable and detailTable together, so fillOrderInfo sees one consistent set.
     */
    private void loadAccountData(final String accountKey) {
        final AccountDataProvider provider = SecurityUtil.loadAccountData(this.activity, accountKey);
        this.keyArray = ((AbstractAccountDataProvider)provider).getKeyArray();
        this.priceTable = (LinkedHashMap)provider.getBalances();
        this.detailTable = (LinkedHashMap)provider.getDetails();
    }

    /**
     * Requests entries 0 to 100 for the product that selectOption stored in itemIdInput's tag,
     * filtered by queryFilter. The tag must be set, or toString fails.
     */
    final void requestStkDetail() {
        final String itemCode = this.itemIdInput.getTag().toString();
        this.pendingRequest = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildRangeQuery(itemCode, 0, 100, this.queryFilter), this);
    }

    /**
     * A negative return means the query was not sent. The reply goes to ConfigLoadCallback, not
     * to this class.
     */
    final void requestPopularOptions() {
        // POPU_O is fetched with the same file query call as requestOptionData, but its reply is
        // handled by ConfigLoadCallback.
        final String request = TelegramRequestBuilder.getInstance().buildFileQuery("POPU_O", "00000000000000", "", "");
        if (PublishTelegram.getInstance().query("S", request, new ConfigLoadCallback(this)) < 0) {
            ToastUtility.showToast(this.activity, "stockPackageNo : " + this.pendingRequest);
        }
    }

    /**
     * stkItem must already be set. secondStkItem is read only in spread mode. Message 2 refreshes the
     * screen on the UI handler.
     */
    @Override
    public void onQuoteUpdate(final STKItem item) {
        // A pushed item is merged into the leg whose code matches. An item for neither leg changes
        // nothing, but message 2 is still posted.
        if (this.stkItem.code.equals(item.code)) {
            StockItemUtils.update(this.stkItem, item);
        }
        if (this.isSpread && this.secondStkItem.code.equals(item.code)) {
            StockItemUtils.update(this.secondStkItem, item);
        }
        this.uiHandler.sendEmptyMessage(2);
    }

    /**
     * Fills the price field and the quote widgets after a quote. priceInput is the same ET_Price
     * view looked up again below, so each later setText overrides the earlier one: the deal price,
     * then the order-setup choice, then the spread price, then a one-shot five-price.
     */
    final void refreshPrice() {
        if (this.stkItem == null) {
            return;
        }
        this.priceInput.setText(this.stkItem.deal);
        if (this.orderSetupEnabled) {
            if (this.stkItems != null) {
                ((EditText)this.rootView.findViewById(TradeViewIds.ET_Price)).setText(this.tradeUtility.chooseValue(this.stkItem.deal, this.stkItem.buy, this.stkItem.sell, this.stkItem.yClose, this.orderSetup));
            }
            else {
                ((EditText)this.rootView.findViewById(TradeViewIds.ET_Price)).setText("");
            }
        }
        else {
            ((EditText)this.rootView.findViewById(TradeViewIds.ET_Price)).setText(this.stkItem.deal);
        }
        // In spread mode the computed spread price replaces everything above and IOC is checked,
        // matching setRodVisible.
        if (this.isSpread) {
            this.priceInput.setText(this.calcPriceSpread());
            this.orderConditionGroup.check(TradeViewIds.o_rb_ioc);
        }
        // A five-price value passed through tpParameters wins over all the others and is cleared
        // right away, so it applies to one refresh only.
        if (this.tpParameters.getFivePrice() != null && !this.tpParameters.getFivePrice().equals("")) {
            this.priceInput.setText(this.tpParameters.getFivePrice());
            this.tpParameters.setFivePrice("");
        }
        this.updateCurrency();
        this.updateBestFiveWidgets();
        this.setupSeekBar();
        this.updatePriceBar();
        this.showCallPutFromCode(this.stkItem);
        this.priceInput.addTextChangedListener(this.priceTextWatcher);
    }

    /**
     * Shows the currency row when the product status has bit 0x400 set and hides it when the bit
     * is clear. productStatus is parsed as a decimal number, so "1024" has the bit set and "1023"
     * does not.
     */
    private void updateCurrency() {
        final LinearLayout linearLayout = (LinearLayout)this.rootView.findViewById(TradeViewIds.layout_curr);
        if (linearLayout != null && this.stkItem != null && !TextUtils.isEmpty(this.stkItem.productStatus)) {
            // bit 0x400 marks an item quoted in a foreign currency
            if ((Long.parseLong(this.stkItem.productStatus) & 0x400L) > 0L) {
                final String region = this.stkItem.region;
                final String shareClass = this.stkItem.shareClass;
                // If the bit is set but the region or the share class is empty, the row is left as
                // it was.
                if (region != null && shareClass != null && !region.equals("") && !shareClass.equals("")) {
                    ((LinearLayout)this.rootView.findViewById(TradeViewIds.layout_curr)).setVisibility(View.VISIBLE);
                    final TextView textView = (TextView)this.rootView.findViewById(TradeViewIds.tv_curr);
                    textView.setText(shareClass + "(" + region + ")");
                    // The tag keeps the region, which getTradeInfo copies as the order currency.
                    textView.setTag(region);
                    this.currencyVisible = true;
                }
            }
            else if (linearLayout.getVisibility() == View.VISIBLE) {
                linearLayout.setVisibility(View.GONE);
                this.currencyVisible = false;
            }
        }
    }

    /**
     * Prices a spread from the opposite side of each leg: a bought leg takes its ask (sell) and a
     * sold leg its bid (buy). Example: leg 1 bought at ask 52 and leg 2 sold at bid 48 gives 48 -
     * 52 = -4, which is why spread prices may be negative. BigDecimal rejects empty text, so both
     * prices must be numeric.
     */
    private String calcPriceSpread() {
        this.selectDefault(this.stkItem.deal, this.stkItem.yClose);
        this.selectDefault(this.secondStkItem.deal, this.secondStkItem.yClose);
        int firstBuy;
        if (this.buySellText.getText().toString().equals("\u8cb7\u9032")) {
            firstBuy = 1;
        }
        else {
            firstBuy = 0;
        }
        int secondBuy;
        if (this.buySellText2.getText().toString().equals("\u8cb7\u9032")) {
            secondBuy = 1;
        }
        else {
            secondBuy = 0;
        }
        String firstPrice;
        if (firstBuy != 0) {
            firstPrice = this.stkItem.sell;
        }
        else {
            firstPrice = this.stkItem.buy;
        }
        String secondPrice;
        if (secondBuy != 0) {
            secondPrice = this.secondStkItem.sell;
        }
        else {
            secondPrice = this.secondStkItem.buy;
        }
        // When both legs are on the same side, NumberUtils.diff is used instead of plain
        // subtraction, with the second leg's price passed first.
        if (this.buySellText.getText().toString().equals(this.buySellText2.getText().toString())) {
            return NumberUtils.diff(secondPrice, firstPrice);
        }
        return new BigDecimal(secondPrice).subtract(new BigDecimal(firstPrice)).toPlainString();
    }

    /**
     * Returns value unless it is null, empty or "0", and otherwise returns fallback. ("31", "25") gives
     * "31", while ("0", "25") and ("", "25") both give "25".
     */
    protected String selectDefault(final String value, final String fallback) {
        String result;
        if (value != null && value.length() != 0) {
            result = value;
            if (!value.equals("0")) {
                return result;
            }
        }
        result = fallback;
        return result;
    }

    /**
     * In single mode this fills the deal price, best bid and ask and their volumes, and makes the
     * three prices clickable; spread mode leaves those fields as they are. Both popups are cleared
     * and then refreshed.
     */
    final void updateBestFiveWidgets() {
        // Any exception inside, for example from a null quote item, is caught and ignored, so
        // refreshPrice goes on with the next step.
        try {
            if (!this.isSpread) {
                this.priceDealText.setText(this.displayValue(this.stkItem.deal));
                this.priceDealText.setOnClickListener(this.priceKeypadListener);
                this.priceBuyText.setText(this.displayValue(this.getBestBuy(this.stkItem)));
                this.priceBuyText.setOnClickListener(this.priceKeypadListener);
                this.priceSellText.setText(this.displayValue(this.getBestSell(this.stkItem)));
                this.priceSellText.setOnClickListener(this.priceKeypadListener);
                ((TextView)this.rootView.findViewById(TradeViewIds.tv_buy_vol)).setText(this.displayValue(this.stkItem.bidVolume));
                ((TextView)this.rootView.findViewById(TradeViewIds.tv_sell_vol)).setText(this.displayValue(this.stkItem.askVolume));
            }
            if (this.bestFive != null) {
                this.bestFive.clear();
                // bestFive is cast to BestFive to read its mode, and that same mode is also used
                // for the second popup.
                this.bestPopup.updateItem(this.stkItem, ((BestFive)this.bestFive).modeOption);
            }
            if (this.isSpread && this.bestFiveCallback != null) {
                this.bestFiveCallback.clear();
                this.bestPopup2.updateItem(this.secondStkItem, ((BestFive)this.bestFive).modeOption);
            }
        }
        catch (Exception ex) {}
    }

    /**
     * After stripping a leading "*", the code must have at least 9 characters, because index 8 is
     * passed to splitMonthCode. "B" maps to CALL and "S" to PUT. A null or other result leaves the
     * label unchanged.
     */
    private void showCallPutFromCode(final STKItem stkItem) {
        if (stkItem != null) {
            String substring;
            if (stkItem.code.startsWith("*")) {
                substring = stkItem.code.substring(1);
            }
            else {
                substring = stkItem.code;
            }
            final String substring2 = substring.substring(8, 9);
            // Only the first element of splitMonthCode's result decides the label.
            final String[] callPut = this.tradeUtility.splitMonthCode(substring2, substring);
            if (callPut != null) {
                if (callPut[0].equals("B")) {
                    this.callPutText.setText("CALL");
                    this.callPutText.setTag("C");
                    this.callPutText.setTextColor(Color.RED);
                }
                else if (callPut[0].equals("S")) {
                    this.callPutText.setText("PUT");
                    this.callPutText.setTag("P");
                    this.callPutText.setTextColor(Color.GREEN);
                }
            }
        }
    }

    /**
     * Copies the screen's state into the shared StrategyState order for the option picker. Nothing
     * happens until both the account file (keyArray) and the option chain (optionData) have
     * arrived.
     */
    final void fillOrderInfo() {
        if (this.keyArray != null && this.optionData != null) {
            final PopOptionData order = this.tradeSetup.getOrder();
            order.items = this.keyArray;
            order.priceMap = this.priceTable;
            order.codeMap = this.detailTable;
            // title receives the product code and code receives the product name.
            order.title = this.currentCode;
            order.code = this.currentName;
            if (this.isSpread) {
                order.styleType = PopOption.StyleType.Multi;
            }
            else {
                order.styleType = PopOption.StyleType.Single;
            }
            // The underlying price falls back to yClose when there is no deal price.
            String v;
            // The underlying's price is taken from the option chain's default item, not from the
            // quote items.
            if (this.optionData.getDefaultItem().deal != null && !this.optionData.getDefaultItem().deal.equals("")) {
                v = this.optionData.getDefaultItem().deal;
            }
            else {
                v = this.optionData.getDefaultItem().yClose;
            }
            order.defaultValue = v;
            // Leg details are written only when a side and a date are shown; the placeholder "--"
            // and empty text both count as not chosen.
            if (!this.buySellText.getText().toString().equals("--") && !this.buySellText.getText().toString().equals("")) {
                final String date = this.dateText.getText().toString();
                if (!date.equals("") && !date.equals("--")) {
                    order.hint = date;
                    order.firstPrice = this.strikeText.getText().toString();
                    order.firstCall = this.callPutText.getText().toString().equals("CALL");
                    order.firstLeft = this.buySellText.getText().toString().equals("\u8cb7\u9032");
                    if (this.isSpread) {
                        final String secondDate = this.dateText2.getText().toString();
                        // In spread mode, a missing second-leg date returns before setOrder, so
                        // the order is not stored.
                        if (!secondDate.equals("") && !secondDate.toString().equals("--")) {
                            order.secondCode = secondDate;
                            order.key = this.strikeText2.getText().toString();
                            order.secondCall = this.callPutText2.getText().toString().equals("CALL");
                            boolean k = false;
                            if (this.buySellText2.getText().toString().equals("\u8cb7\u9032")) {
                                k = true;
                            }
                            order.secondLeft = k;
                        }
                        else {
                            return;
                        }
                    }
                    this.tradeSetup.setOrder(order);
                }
            }
        }
    }

    /**
     * Returns the screen to a fresh order. It removes the push listener, empties the quote list,
     * clears price and quantity, restores the default price mode and order condition, checks the
     * first trade type, centres the seek bar, blanks the quote and resets the shared order.
     */
    final void resetOrder() {
        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }
        if (this.stkItems != null) {
            this.stkItems.clear();
        }
        this.priceInput.setText("");
        // The quantity starts at 1 and is then overwritten by order-setup slot 8 when setup is
        // enabled, as in onCreateView.
        this.quantityInput.setText("1");
        this.setPriceMode(this.getPriceTypeIndex());
        this.setRodVisible(this.getPriceTypeIndex());
        if (this.orderSetupEnabled) {
            this.setDefaultOrderCondition();
            if (this.orderSetupEnabled) {
                this.quantityInput.setText(this.orderSetup.getValue(8));
            }
        }
        this.tradeTypeGroup.check(TradeViewIds.o_rb_otrade1);
        if (this.priceSeekBar != null) {
            this.priceSeekBar.resetToCenter();
        }
        this.clearQuote();
        this.tradeSetup.reset();
        this.initWindowHelper();
    }

    private void setupListeners() {
    }

    /**
     * Despite its name, this gates order entry. It needs a quote item first. For starred products,
     * when Properties.nullable is false, it runs a product check through publishOrder with
     * ProductLimitCallback; otherwise it posts message 10.
     */
    public void setupSeekBarListeners() {
        if (this.stkItem == null) {
            DialogUtils.createOkDialog(this.activity, this.accInfo.getMessage("OPTIONS_IDCODE_EMPTY"), null).show();
            return;
        }
        // pendingRequest is reset before any new request is issued.
        this.pendingRequest = 0;
        if (!Properties.getInstance().nullable && this.starFlag) {
            this.showStatus("");
            this.publishOrder(this.stkItem, this.stkItem.code, "04", new ProductLimitCallback(this));
            return;
        }
        this.uiHandler.sendEmptyMessage(10);
    }

    /**
     * Validates and submits the order shown on screen. The checks run in this order: account
     * present, certificate present when needed, field validation, buy/sell chosen, quantity
     * limits, signature present. The first failure shows a message, sets idle back to true and
     * stops.
     */
    protected void confirmOrder() {
        if (this.idle) {
            this.idle = false;
            // userInfo is refreshed from the current user, so a user switch since onCreate is
            // taken into account.
            this.userInfo = this.getUserInfo();
            if (this.userInfo.getAccount() == null) {
                this.showErrorMessage(this.accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
                this.idle = true;
            }
            else {
                // When a certificate is needed but not installed, the order stops. With
                // REDIRECT_CAAPPLY set to Y a post-login check is started; otherwise an exit
                // prompt is shown.
                if (this.userInfo.getFCCurrentUDI().isNeedCA() && !CertHelper.hasCert(this.activity, this.accInfo.getBrokerCode(), this.getUserInfo().getId())) {
                    String redirectFlag = null;
                    if (true == this.accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                        redirectFlag = ((String[])this.accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                    }
                    if (redirectFlag != null && redirectFlag.equals("Y")) {
                        final TPLoginInfo tpLoginInfo = new TPLoginInfo();
                        tpLoginInfo.SN = "G:" + this.accInfo.getBrokerCode() + AppState.getSn();
                        tpLoginInfo.TimeMargin = ConfigLoader.getTimeMargin();
                        tpLoginInfo.PhoneModel = DeviceInfo.model;
                        tpLoginInfo.PhoneIMEI = DeviceInfo.imei;
                        new LoginProcessor(this.accountManager.loginHelper, tpLoginInfo, this.accountManager.dialogCallback).checkPostLoginStatus();
                    }
                    else {
                        this.showExitConfirm();
                    }
                    this.idle = true;
                }
                else {
                    final StringBuffer errors = this.validateOrder(this.rootView);
                    if (errors.length() > 0) {
                        this.idle = true;
                        this.showErrorMessage(errors.toString());
                    }
                    else {
                        // tradeInfo is rebuilt from the screen on each attempt, so values from an
                        // earlier attempt do not carry over.
                        this.tradeInfo = this.getTradeInfo(this.rootView);
                        if (this.tpParameters.isCertTypeSelectable()) {
                            this.tradeInfo.setCertType(SpinnerLayoutBuilder.selectCertificateType(this.activity, this.userInfo));
                        }
                        this.tradeInfo.setCertInfo(CertificateHelper.getCertInfo(this.activity, this.accInfo.getBrokerCode(), this.userInfo.getId()));
                        if (this.tradeInfo.getBs().trim().equals("")) {
                            this.idle = true;
                            this.showErrorMessage("\u8acb\u9078\u64c7\u8cb7\u8ce3\u5225!!");
                        }
                        else {
                            // For this one broker code the caps are fixed. An order with a strike
                            // price is capped at 200 and one without a strike at 100; for example,
                            // 250 with a strike is refused, and so is 150 without one.
                            if (this.accInfo.getBrokerCode().equals("PLS")) {
                                if (this.tradeInfo.getStPrice() != null && !this.tradeInfo.getStPrice().equals("")) {
                                    if (Integer.parseInt(this.tradeInfo.getVol()) > 200) {
                                        this.showErrorMessage("\u9078\u64c7\u6b0a\u59d4\u8a17\u6578\u91cf\u4e0d\u53ef\u5927\u65bc200\u53e3");
                                        this.idle = true;
                                        return;
                                    }
                                }
                                else if (Integer.parseInt(this.tradeInfo.getVol()) > 100) {
                                    this.showErrorMessage("\u671f\u8ca8\u59d4\u8a17\u6578\u91cf\u4e0d\u53ef\u5927\u65bc100\u53e3");
                                    this.idle = true;
                                    return;
                                }
                            }
                            else if (this.tradeInfo.getStPrice() != null && !this.tradeInfo.getStPrice().equals("")) {
                                final int volume = Integer.parseInt(this.tradeInfo.getVol().trim());
                                final int defaultLimit = Integer.parseInt(this.accInfo.getMessage("FO_O_LIMIT"));
                                int limit = Integer.parseInt(this.accInfo.getMessage("FO_O_LIMIT_OTHER"));
                                if (!this.containsCode(this.accInfo.getMessage("FO_O_LIMIT_OTHERID"), this.tradeInfo.getStockId())) {
                                    limit = defaultLimit;
                                }
                                if (volume > limit) {
                                    this.idle = true;
                                    this.showErrorMessage(this.accInfo.formatMessage("FO_O_OUT_OF_RANGE", "\n", String.valueOf(limit)));
                                    return;
                                }
                            }
                            else {
                                // Orders without a strike price take the same path with the FO_F_
                                // message keys.
                                final int volume = Integer.parseInt(this.tradeInfo.getVol().trim());
                                final int defaultLimit = Integer.parseInt(this.accInfo.getMessage("FO_F_LIMIT"));
                                int limit = Integer.parseInt(this.accInfo.getMessage("FO_F_LIMIT_OTHER"));
                                if (!this.containsCode(this.accInfo.getMessage("FO_F_LIMIT_OTHERID"), this.tradeInfo.getStockId())) {
                                    limit = defaultLimit;
                                }
                                if (volume > limit) {
                                    this.idle = true;
                                    this.showErrorMessage(this.accInfo.formatMessage("FO_F_OUT_OF_RANGE", "\n", String.valueOf(limit)));
                                    return;
                                }
                            }
                            // If the account needs a certificate and signing is on, an order
                            // without a signature is refused.
                            if (this.getUserInfo().getFCCurrentUDI().isNeedCA() && this.accInfo.isSignFlag() && (this.tradeInfo.getSign() == null || this.tradeInfo.getSign().equals(""))) {
                                this.showErrorMessage(this.accInfo.getMessage("SNP_CASIGN_MSG"));
                                this.idle = true;
                            }
                            else {
                                // The confirm view is inflated fresh for each attempt, because
                                // colorConfirmRow removes a child from it.
                                this.confirmView = LayoutInflater.from(this.activity).inflate(TradeLayouts.accounts_check, null);
                                this.buildConfirmView(this.confirmView, this.tradeInfo);
                                boolean dialogAlert = false;
                                // When a cold-product warning is due, the warning dialog's
                                // listeners take over, and nothing below runs for this attempt.
                                if (this.accInfo.isColdProductWarning() && this.shouldWarn()) {
                                    new AlertDialog.Builder(this.activity).setTitle("\u4e0b\u55ae\u8b66\u793a").setMessage(this.buildWarningMessage(this.tradeInfo)).setPositiveButton(this.accInfo.getMessage("OK"), new OptionWarningConfirmListener(this)).setNegativeButton(this.accInfo.getMessage("CANCEL"), new OptionWarningCancelListener(this)).show();
                                    dialogAlert = true;
                                }
                                if (!dialogAlert) {
                                    // When the order setup does not allow changes, the confirm
                                    // dialog is skipped and the password setting decides. TPwd 1
                                    // uses a stored trade password if the hide-dialog key exists;
                                    // any other non-zero value needs a ready utility and a saved
                                    // password; 0 sends at once.
                                    if (this.orderSetupEnabled) {
                                        if (this.orderSetup.isAllowModify()) {
                                            this.showConfirmDialog(this.confirmView);
                                        }
                                        else if (!this.busy) {
                                            // busy lets only one order through until
                                            // resetFlags clears it. sendOrderTelegram refuses to
                                            // send while it is false.
                                            this.busy = true;
                                            if (this.tpParameters.getTPwd() == 1) {
                                                final String buildKey = SecurityUtil.buildKey("HideTradeDialog", this.getUserInfo().getId());
                                                if (CertManager.getStoredBytes(this.activity, buildKey) != null) {
                                                    // The stored TWPD bytes are decoded as trimmed UTF-8
                                                    // text and used as the trade password.
                                                    final byte[] storedBytes = CertManager.getStoredBytes(this.activity, SecurityUtil.buildKey("TWPD", this.getUserInfo().getId()));
                                                    this.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(storedBytes));
                                                    this.sendOrder();
                                                }
                                                else {
                                                    this.showTpPasswordDialog();
                                                    this.idle = true;
                                                }
                                            }
                                            else if (this.tpParameters.getTPwd() != 0) {
                                                if (this.tradeUtility.isReady() && !this.getUserInfo().getTradePassword().equals("")) {
                                                    this.sendOrder();
                                                }
                                                else {
                                                    this.showTransactionPasswordHintDialog();
                                                    this.idle = true;
                                                }
                                            }
                                            else {
                                                this.sendOrder();
                                            }
                                        }
                                    }
                                    else {
                                        // Without order setup, the confirm dialog is always shown.
                                        this.showConfirmDialog(this.confirmView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the confirm view in order: colour, order text, time period, TV_Data text, then
     * checkTradeInfo. The text is written into the confirmView field, so view must be that same
     * view, as it is when confirmOrder calls this.
     */
    protected View buildConfirmView(final View view, final TradeInfo tradeInfo) {
        this.colorConfirmRow(view, tradeInfo);
        final String buildOrderText = this.buildOrderText(tradeInfo);
        this.showTimePeriod(view, tradeInfo);
        ((TextView)this.confirmView.findViewById(TradeViewIds.TV_Data)).setText(buildOrderText);
        this.checkTradeInfo(view, tradeInfo);
        return view;
    }

    /**
     * Spread orders are coloured by the leg pair: buy then sell uses the down colour, sell then
     * buy the up colour, and equal sides keep the current background. Single orders use the up
     * colour for buy and the down colour for sell.
     */
    protected void colorConfirmRow(final View view, final TradeInfo tradeInfo) {
        final TradeUtility instance = TradeUtility.getInstance();
        if (this.isSpread) {
            if (tradeInfo.getBs().trim().equals("B") && tradeInfo.getBs2().trim().equals("S")) {
                view.setBackgroundColor(instance.getDownColor());
            }
            else if (this.tradeInfo.getBs().trim().equals("S") && tradeInfo.getBs2().trim().equals("B")) {
                view.setBackgroundColor(instance.getUpColor());
            }
        }
        else if (tradeInfo.getBs().trim().equals("B")) {
            view.setBackgroundColor(instance.getUpColor());
        }
        else if (tradeInfo.getBs().trim().equals("S")) {
            view.setBackgroundColor(instance.getDownColor());
        }
        ((TextView)view.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
        // LinearLayout02 is removed from its parent, so each inflated view must be passed here
        // only once.
        final LinearLayout linearLayout = (LinearLayout)view.findViewById(TradeViewIds.LinearLayout02);
        ((ViewGroup)linearLayout.getParent()).removeView(linearLayout);
    }

    /**
     * Builds the confirm text from tradeInfo getters in a fixed order, with dashed separator
     * lines; spread mode adds the second leg's side, month, strike and call/put. The share class
     * line goes before the quantity only when the currency row is visible.
     */
    protected String buildOrderText(final TradeInfo tradeInfo) {
        final StringBuffer sb = new StringBuffer();
        // updateAccountView runs before the text is built and uses confirmView, so confirmView
        // must already be inflated.
        this.updateAccountView(this.confirmView);
        if (!this.isSpread) {
            sb.append("\u5546\u54c1\uff1a" + tradeInfo.getStockName() + "\n---------------------------------\n\u8cb7\u8ce3\uff1a" + tradeInfo.getBuySellText() + "\n\u6708\u4efd\uff1a" + tradeInfo.getMonthText() + "(\u5c65\u7d04\u50f9\u683c:" + tradeInfo.getStrikePriceText() + ")\n" + "C\uff0fP\uff1a" + tradeInfo.getCallPutText() + "\n---------------------------------\n\u689d\u4ef6\uff1a" + tradeInfo.getConditionText() + "\n\u5009\u5225\uff1a" + tradeInfo.getTradeTypeText() + "\n\u50f9\u683c\uff1a" + tradeInfo.getPriceText() + "\n");
            if (this.currencyVisible) {
                sb.append("(" + this.stkItem.shareClass + ")\n");
            }
            sb.append("\u6578\u91cf\uff1a" + tradeInfo.getVol() + "\u3000\u53e3");
        }
        else {
            sb.append("\u5546\u54c1\uff1a" + tradeInfo.getStockName() + "\n---------------------------------\n\u8cb7\u8ce31\uff1a" + tradeInfo.getBuySellText() + "\n\u6708\u4efd1\uff1a" + tradeInfo.getMonthText() + " (\u5c65\u7d04\u50f9\u683c:" + tradeInfo.getStrikePriceText() + ")\n" + "C\uff0fP1\uff1a" + tradeInfo.getCallPutText() + "\n" + "\u8cb7\u8ce32\uff1a" + tradeInfo.getBuySellText2() + "\n" + "\u6708\u4efd2\uff1a" + tradeInfo.getMonthText2() + " (\u5c65\u7d04\u50f9\u683c:" + tradeInfo.getStrikePriceText2() + ")\n" + "C\uff0fP2\uff1a" + tradeInfo.getCallPutText2() + "\n" + "---------------------------------\n\u689d\u4ef6\uff1a" + tradeInfo.getConditionText() + "   \u5009\u5225\uff1a" + tradeInfo.getTradeTypeText() + "\n\u50f9\u683c\uff1a" + tradeInfo.getPriceText() + "\n");
            if (this.currencyVisible) {
                sb.append("(" + this.stkItem.shareClass + ")\n");
            }
            sb.append("\u6578\u91cf\uff1a" + tradeInfo.getVol() + "\u3000\u53e3");
        }
        return sb.toString();
    }

    /**
     * Disables the confirm button, builds and signs the request data, and then either sends or
     * stops. An empty login password stops after the request was built: a toast is shown, the
     * flags are reset and progress is dismissed.
     */
    @Override
    public void sendOrder() {
        this.showStatus(this.accInfo.getMessage("ORDER_PROCESSING"));
        this.confirmButton.setEnabled(false);
        this.sendOrderRequest();
        if (this.userInfo.getPassword().equals("")) {
            ToastUtility.showToast(this.activity, this.accInfo.getMessage("O_USERPWD_W"));
            this.resetFlags();
            this.notifyDismiss();
        }
        else {
            this.sendOrderTelegram();
        }
    }

    /**
     * Returns 1, the same account slot index that onCreate passes to loadAccountInfo.
     */
    @Override
    public int getDefaultAccountIndex() {
        return 1;
    }

    /**
     * Prepares the signed or encoded payload on tradeInfo. With signing or a required certificate,
     * a raw template from getRawFo is filled and signed; without a template, a TradeOrder is built
     * and passed to TradeRequestBuilder. Without signing, only a template is encoded when present;
     * with neither, nothing is set.
     */
    public void sendOrderRequest() {
        final boolean certRequired = this.userInfo.getFCCurrentUDI().isNeedCA();
        // Both sides of | are plain booleans, so either one alone requires signing.
        if (this.accInfo.isSignFlag() | certRequired) {
            if (this.tpParameters.getRawFo() != null) {
                String publicKey = this.buildRequestData(1, this.tpParameters.getRawFo());
                this.tradeInfo.setCn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getId()));
                this.tradeInfo.setCert(CertHelper.getCertContent(this.activity, this.accountCode, this.getUserInfo().getId()));
                this.tradeInfo.setCertInfo(CertificateHelper.getCertInfo(this.activity, this.accountCode, this.userInfo.getId()));
                if (this.tpParameters.getCaZero() != 0) {
                    // When getCaZero is non-zero, a NUL character is appended before encoding and
                    // signing, so both the encoded and the signed text end with it.
                    publicKey += '\0';
                }
                this.tradeInfo.setEncodedData(this.tradeUtility.transformByMode(this.tpParameters.getSign(), publicKey));
                // Sign mode 2 converts the text to UTF-8 only for signing; the encoded data above
                // was made before this conversion.
                if (this.tpParameters.getSign() == 2) {
                    publicKey = this.tradeUtility.toUtf8(publicKey);
                }
                CertificateHelper.ensureCertLoaded(this.activity, this.accountCode, this.getUserInfo().getId());
                try {
                    boolean signType = false;
                    // A getP7 value of 1 passes true as the format flag to signDataSelect.
                    if (this.tpParameters.getP7() == 1) {
                        signType = true;
                    }
                    this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getId(), publicKey, signType));
                }
                catch (Exception ex) {
                    // A signing failure clears busy, so the sendOrderTelegram call that follows in
                    // sendOrder shows an error instead of sending.
                    this.busy = false;
                    this.showErrorMessage("\u6191\u8b49\u7c3d\u7ae0\u5931\u6557,\u8acb\u78ba\u8a8d\u60a8\u7684\u6191\u8b49\u662f\u5426\u6b63\u5e38!!");
                }
            }
            else {
                // The TradeOrder carries the account, user, both legs, price, quantity, condition,
                // trade type and the current time formatted as yyyyMMddHHmmss.
                final TradeOrder rawData = new TradeOrder();
                rawData.setAccountBid(this.userInfo.getFCCurrentUDI().getBid());
                rawData.setAccountBid(this.userInfo.getFCCurrentUDI().getBid());
                rawData.setAccountAc(this.userInfo.getFCCurrentUDI().getAc());
                rawData.setUserId(this.userInfo.getId());
                rawData.setAccountType(this.userInfo.getFCCurrentUDI().getType());
                rawData.setUserName(this.userInfo.getName());
                rawData.setStockTradeType(1);
                // For this broker code, orders without a strike have their stock id passed through
                // mapCodeByAlias when aliases are set, and tradeInfo is updated to the same id.
                if (this.accountCode.equals("CSC") && (this.tradeInfo.getStPrice() == null || this.tradeInfo.getStPrice().equals(""))) {
                    if (this.aliasPairs != null) {
                        final String mapCodeByAlias = this.mapCodeByAlias(this.tradeInfo.getStockId());
                        this.tradeInfo.setStockId(mapCodeByAlias);
                        rawData.setStockId(mapCodeByAlias);
                    }
                    else {
                        rawData.setStockId(this.tradeInfo.getStockId());
                    }
                }
                else {
                    rawData.setStockId(this.tradeInfo.getStockId());
                }
                rawData.setFoBs1(this.tradeInfo.getBs());
                rawData.setFoDate1(this.tradeInfo.getDate());
                rawData.setFoPrice1(this.tradeInfo.getStPrice());
                rawData.setFoCp1(this.tradeInfo.getCapu());
                rawData.setFoBs2(this.tradeInfo.getBs2());
                rawData.setFoDate2(this.tradeInfo.getDate2());
                rawData.setFoPrice2(this.tradeInfo.getStPrice2());
                rawData.setFoCp2(this.tradeInfo.getCapu2());
                rawData.setPrice(this.tradeInfo.getPrice());
                rawData.setQuantity(this.tradeInfo.getVol());
                rawData.setFoOrcn(this.tradeInfo.getOrcn());
                rawData.setTradeKind(this.getTradeType());
                rawData.setTradeTime(DateUtil.formatCurrent("yyyyMMddHHmmss"));
                // Order kind "2" marks a two-leg order in the raw request.
                if (this.isSpread) {
                    rawData.setOrderKind("2");
                }
                if (this.accountCode.equals("TCS")) {
                    rawData.setAccountSecondAc(this.userInfo.getFCCurrentUDI().getSubAccountNo());
                }
                // For this broker code the login password goes into the request, and spread orders
                // also set the double flag.
                if (this.accountCode.equals("MLS")) {
                    if (this.isSpread) {
                        rawData.setFoDouble(true);
                    }
                    rawData.setAccountPw(this.userInfo.getPassword());
                }
                // buildRequest reads the static rawData field, so it must be set just before the
                // call. Element 0 of the result is what gets signed and element 1 what gets
                // encoded.
                TradeRequestBuilder.rawData = rawData;
                final String[] buildRequest = TradeRequestBuilder.buildRequest(this.getContext(), this.accountCode, "4", ConfigLoader.getTimeMargin());
                final Base64Codec base64Codec = new Base64Codec();
                // This broker code sets sign mode 0 on the shared parameters and Base64-encodes
                // element 1 directly instead of using transformByMode.
                if (this.accountCode.equals("DCN")) {
                    this.tpParameters.setSign(0);
                    this.tradeInfo.setCn(CertHelper.getCertContent(this.activity, this.accountCode, this.getUserInfo().getId()));
                    this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getId()));
                    this.tradeInfo.setCert(CertHelper.getCertContent(this.activity, this.accountCode, this.getUserInfo().getId()));
                    this.tradeInfo.setCertInfo(CertificateHelper.getCertInfo(this.activity, this.accountCode, this.userInfo.getId()));
                    this.tradeInfo.setEncodedData(base64Codec.encode(ConfigLoader.stringToBytes(buildRequest[1])));
                    CertificateHelper.ensureCertLoaded(this.activity, this.accountCode, this.getUserInfo().getId());
                    try {
                        boolean signType2 = false;
                        if (this.tpParameters.getP7() == 1) {
                            signType2 = true;
                        }
                        this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getId(), buildRequest[0], signType2));
                    }
                    catch (Exception ex2) {
                        this.busy = false;
                        this.showErrorMessage("\u6191\u8b49\u7c3d\u7ae0\u5931\u6557,\u8acb\u78ba\u8a8d\u60a8\u7684\u6191\u8b49\u662f\u5426\u6b63\u5e38!!");
                    }
                }
                else {
                    this.tradeInfo.setCn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getId()));
                    this.tradeInfo.setCert(CertHelper.getCertContent(this.activity, this.accountCode, this.getUserInfo().getId()));
                    this.tradeInfo.setCertInfo(CertificateHelper.getCertInfo(this.activity, this.accountCode, this.userInfo.getId()));
                    this.tradeInfo.setEncodedData(this.tradeUtility.transformByMode(this.tpParameters.getSign(), buildRequest[1]));
                    CertificateHelper.ensureCertLoaded(this.activity, this.accountCode, this.getUserInfo().getId());
                    try {
                        this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getId(), buildRequest[0], this.tpParameters.getP7() == 1));
                    }
                    catch (Exception ex3) {
                        this.busy = false;
                        this.showErrorMessage("\u6191\u8b49\u7c3d\u7ae0\u5931\u6557,\u8acb\u78ba\u8a8d\u60a8\u7684\u6191\u8b49\u662f\u5426\u6b63\u5e38!!");
                    }
                }
            }
        }
        else if (this.tpParameters.getRawFo() != null) {
            // No signing is needed: only a filled template is encoded, with no certificate data
            // attached.
            this.tradeInfo.setEncodedData(this.tradeUtility.transformByMode(this.tpParameters.getSign(), this.buildRequestData(1, this.tpParameters.getRawFo())));
        }
    }

    /**
     * Sends only when the certificate owner contains the account number, a confirm has been
     * accepted (busy) and the quantity is non-empty.
     */
    private void sendOrderTelegram() {
        final String i = this.userInfo.getFCCurrentUDI().getAc();
        // The certificate owner text must contain the account number; for example, an owner text
        // ending in "-123" passes for account "123".
        final boolean contains = this.tradeInfo.getCertOwner().contains(i);
        if (contains && this.busy && !this.tradeInfo.getVol().equals("")) {
            final String buildW1011RequestDefault = TradeRequestBuilder2.buildW1011RequestDefault(this.userInfo, this.tradeInfo, "G:" + this.accInfo.getBrokerCode() + AppState.getSn(), DeviceInfo.imei, ConfigLoader.getTimeMargin(), "G:" + this.accountCode);
            // The quantity is cleared once the request is built, so a second call on the same
            // tradeInfo fails the empty check and cannot send the order twice.
            this.tradeInfo.setVol("");
            // The reply, command W1011, comes back to onMessage.
            this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", this.accInfo.getBrokerCode(), buildW1011RequestDefault, this);
        }
        else {
            // The first message includes the account number; the second one covers busy being
            // false or an empty quantity.
            if (!contains) {
                this.showErrorMessage("\u4e0b\u55ae\u7a0b\u5e8f\u5931\u6557,\u4e0b\u55ae\u5e33\u865f[" + i + "]");
            }
            else {
                this.showErrorMessage("\u4e0b\u55ae\u7a0b\u5e8f\u5931\u6557,\u8acb\u78ba\u8a8d\u60a8\u7684\u6191\u8b49\u662f\u5426\u6b63\u5e38!!");
            }
            this.resetFlags();
            this.notifyDismiss();
        }
    }

    /**
     * Shows the confirm view in a dialog. OK goes to OptionConfirmListener, cancel to
     * OptionCancelListener, and the back key to BackKeyListener8.
     */
    void showConfirmDialog(final View view) {
        this.alertDialog = (ActionDialog)DialogUtils.createDialogBuilder(this.activity).setCustomView(view).setTitle("\u8acb\u78ba\u8a8d\u4e0b\u55ae\u8cc7\u6599!!").setPositiveButton(this.accInfo.getMessage("OK"), new OptionConfirmListener(this)).setNegativeButton(this.messageProperties.getProperty("CANCEL", ""), new OptionCancelListener(this)).setOnKeyListener(new BackKeyListener8(this)).create();
        this.alertDialog.setAutoDismiss(false);
        this.alertDialog.show();
    }

    /**
     * Reads the screen into a new TradeInfo. Side codes are B or S from the buy/sell label,
     * defaulting to B with empty text when the label matches neither. Call/put codes come from the
     * text views' tags, so those tags must not be null.
     */
    @Override
    protected TradeInfo getTradeInfo(final View view) {
        final TradeInfo tradeInfo = new TradeInfo();
        if (!this.isSpread) {
            String bs = "B";
            String bsText = "";
            if (this.buySellText.getText().toString().equals("\u8cb7\u9032")) {
                bsText = "\u8cb7\u9032";
                bs = "B";
            }
            else if (this.buySellText.getText().toString().equals("\u8ce3\u51fa")) {
                bs = "S";
                bsText = "\u8ce3\u51fa";
            }
            tradeInfo.setBs(bs);
            tradeInfo.setBuySellText(bsText);
            tradeInfo.setDate(this.dateText.getText().toString());
            tradeInfo.setStPrice(this.strikeText.getText().toString());
            tradeInfo.setStrikePriceText(this.strikeText.getText().toString());
            tradeInfo.setCapu(this.callPutText.getTag().toString());
            tradeInfo.setCallPutText(this.callPutText.getText().toString());
            tradeInfo.setMonthText(tradeInfo.getDate());
            tradeInfo.setStockId(this.currentCode);
            tradeInfo.setOrcn(this.getOrderCondition());
        }
        else if (this.isSpread) {
            String bs = "B";
            String bs2 = "B";
            String bsText = "";
            String bsText2 = "";
            if (this.buySellText.getText().toString().equals("\u8cb7\u9032")) {
                bsText = "\u8cb7\u9032";
                bs = "B";
            }
            else if (this.buySellText.getText().toString().equals("\u8ce3\u51fa")) {
                bs = "S";
                bsText = "\u8ce3\u51fa";
            }
            if (this.buySellText2.getText().toString().equals("\u8cb7\u9032")) {
                bsText2 = "\u8cb7\u9032";
                bs2 = "B";
            }
            else if (this.buySellText2.getText().toString().equals("\u8ce3\u51fa")) {
                bs2 = "S";
                bsText2 = "\u8ce3\u51fa";
            }
            tradeInfo.setBs(bs);
            tradeInfo.setBuySellText(bsText);
            tradeInfo.setBs2(bs2);
            tradeInfo.setBuySellText2(bsText2);
            tradeInfo.setStrategyCode(this.spreadCode);
            tradeInfo.setDate(this.dateText.getText().toString());
            tradeInfo.setMonthText(tradeInfo.getDate());
            tradeInfo.setDate2(this.dateText2.getText().toString());
            tradeInfo.setMonthText2(tradeInfo.getDate2());
            tradeInfo.setStPrice(this.strikeText.getText().toString());
            tradeInfo.setStrikePriceText(this.strikeText.getText().toString());
            tradeInfo.setCapu(this.callPutText.getTag().toString());
            tradeInfo.setCallPutText(this.callPutText.getText().toString());
            tradeInfo.setStPrice2(this.strikeText2.getText().toString());
            tradeInfo.setStrikePriceText2(this.strikeText2.getText().toString());
            tradeInfo.setCapu2(this.callPutText2.getTag().toString());
            tradeInfo.setCallPutText2(this.callPutText2.getText().toString());
            tradeInfo.setStockId(this.currentCode);
            tradeInfo.setOrcn(this.getOrderCondition());
        }
        try {
            if (this.isSpread) {
                // The trade type code is looked up by the selected radio tag, in the spread map or
                // the single-leg map; a failure is printed and leaves the code unset.
                tradeInfo.setTradeTypeCode(this.tpParameters.getO2OTrade().get(this.getTradeType()));
            }
            else {
                tradeInfo.setTradeTypeCode(this.tpParameters.getO1OTrade().get(this.getTradeType()));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // The two fixed texts that setPriceMode shows for modes 1 and 2 become price codes M and
        // N. Any other text must parse as a float, or NumberFormatException propagates, and it is
        // kept as both price and order price.
        final String price = ((TextView)view.findViewById(TradeViewIds.ET_Price)).getText().toString();
        if (!price.equals("")) {
            if (price.equals("\u5e02\u50f9")) {
                tradeInfo.setPrice("M");
            }
            else if (price.equals("\u7bc4\u570d\u5e02\u50f9")) {
                tradeInfo.setPrice("N");
            }
            else {
                Float.parseFloat(price);
                tradeInfo.setPrice(price);
                tradeInfo.setOrderPrice(price);
            }
        }
        final String volume = ((TextView)view.findViewById(TradeViewIds.ET_VOL)).getText().toString();
        // The quantity is copied only when positive, so zero leaves vol unset.
        if (!volume.equals("") && Integer.parseInt(volume) > 0) {
            tradeInfo.setVol(volume);
        }
        if (this.currencyVisible) {
            final TextView textView = (TextView)view.findViewById(TradeViewIds.tv_curr);
            if (textView != null && textView.getTag() != null) {
                tradeInfo.currency = (String)textView.getTag();
            }
        }
        tradeInfo.setAccountName(this.accountTitleView.getText().toString());
        tradeInfo.setStockName(this.currentName);
        tradeInfo.setConditionText(this.getOrderConditionName());
        tradeInfo.setTradeTypeText(this.getTradeType());
        tradeInfo.setPriceText(price);
        this.applyTradingTime(view, tradeInfo);
        return tradeInfo;
    }

    /**
     * Collects validation errors, one per line. The first three checks exclude each other: a
     * missing side, a missing call/put tag or, in spread mode, a missing second tag returns just
     * that one message. Otherwise product, price and quantity problems accumulate.
     */
    protected StringBuffer validateOrder(final View view) {
        StringBuffer sb = new StringBuffer();
        if (!this.buySellText.getText().toString().equals("\u8cb7\u9032") && !this.buySellText.getText().toString().equals("\u8ce3\u51fa")) {
            sb = sb.append(this.accInfo.getMessage("FO_BS_W"));
        }
        else if (this.callPutText.getTag() == null) {
            sb = sb.append(this.accInfo.getMessage("FO_O_CP_EMPTY"));
        }
        else if (this.isSpread && this.callPutText2.getTag() == null) {
            sb = sb.append(this.accInfo.getMessage("FO_O_CP_EMPTY"));
        }
        else {
            if (this.currentCode.equals("")) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(this.accInfo.getMessage("OPTIONS_IDCODE_EMPTY"));
            }
            final String price = ((TextView)view.findViewById(TradeViewIds.ET_Price)).getText().toString();
            if (!price.equals("")) {
                if (price.equals("\u5e02\u50f9") && this.isMarketPriceRestricted(18)) {
                    this.appendError(sb, "ORDERSAFTY_FO_MARKET_PRICE_RESTRICT");
                }
                // Only mode 0 checks the format, and spread accepts a leading minus while single
                // does not. "-1.5" passes in spread only, and "1." and ".5" fail in both. A format
                // error returns at once, without checking the quantity.
                if (this.priceMode == 0) {
                    if (this.isSpread) {
                        if (!price.matches("^[-]?\\d+(\\.\\d+)?$")) {
                            this.appendError(sb, "FO_P_EMPTY");
                        }
                    }
                    else if (!price.matches("^\\d+(\\.\\d+)?$")) {
                        this.appendError(sb, "FO_P_EMPTY");
                    }
                    if (!TextUtils.isEmpty(sb)) {
                        return sb;
                    }
                }
            }
            else {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(this.accInfo.getMessage("FO_P_EMPTY"));
            }
            // The quantity must be a positive integer, and text that is not digits makes parseInt
            // throw. A positive value can still exceed the order-setup cap checked through rule
            // 17.
            final String volume = ((TextView)view.findViewById(TradeViewIds.ET_VOL)).getText().toString();
            if (!volume.equals("")) {
                if (Integer.parseInt(volume) > 0) {
                    if (this.isMarketPriceRestricted(17)) {
                        this.appendErrorWithArg(sb, "ORDERSAFTY_UNIT_OVER_RESTRICT", this.orderSetup.getValueOrDefault(17, "?"));
                    }
                }
                else {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(this.accInfo.getMessage("FO_Q_IS_ZERO"));
                }
            }
            else {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(this.accInfo.getMessage("FO_Q_EMPTY"));
            }
        }
        return sb;
    }

    // rule 17 limits the quantity, rule 18 forbids market price orders
    private boolean isMarketPriceRestricted(final int rule) {
        // Rules apply only when order setup is enabled and loaded; otherwise nothing is
        // restricted.
        if (this.orderSetupEnabled && this.orderSetup.isLoaded()) {
            if (rule == 17) {
                if (this.orderSetup.hasFlag(rule)) {
                    final String volume = ((TextView)this.rootView.findViewById(TradeViewIds.ET_VOL)).getText().toString();
                    if (!volume.equals("")) {
                        // A cap of "0" means no cap. Example: with cap "50", a quantity of 60
                        // gives true and a quantity of 50 gives false.
                        final String cap = this.orderSetup.getValueOrDefault(rule, "0");
                        if (!cap.equals("0")) {
                            return Integer.parseInt(volume) > Integer.parseInt(cap);
                        }
                    }
                }
            }
            else if (rule == 18 && this.orderSetup.hasFlag(rule) && this.orderSetup.getValue(rule).equals("0")) {
                return ((TextView)this.rootView.findViewById(TradeViewIds.ET_Price)).getText().toString().equals("\u5e02\u50f9");
            }
        }
        return false;
    }

    /**
     * Appends the message for key with no argument, on a new line if sb already holds text.
     */
    private StringBuffer appendError(final StringBuffer sb, final String key) {
        return this.appendErrorWithArg(sb, key, null);
    }

    /**
     * Messages are joined with "\n". arg fills the message's placeholder and may be null.
     */
    private StringBuffer appendErrorWithArg(final StringBuffer sb, final String key, final String arg) {
        if (sb.length() > 0) {
            sb.append("\n");
        }
        sb.append(this.accInfo.formatMessage(key, arg));
        return sb;
    }

    /**
     * Builds the cold-product warning text. Spread orders name the product with the second leg's
     * month, single orders with the first leg's month.
     */
    private String buildWarningMessage(final TradeInfo tradeInfo) {
        final String itemName = tradeInfo.getStockName() + tradeInfo.getMonthText();
        String warnedName;
        if (this.isSpread) {
            warnedName = tradeInfo.getStockName() + tradeInfo.getMonthText2();
        }
        else {
            warnedName = itemName;
        }
        final StringBuffer sb = new StringBuffer();
        sb.append("\u89aa\u611b\u7684\u5ba2\u6236\u60a8\u597d\n");
        sb.append("\u63d0\u9192\u60a8 " + warnedName + " \u70ba\u51b7\u9580\u5546\u54c1\uff0c\u82e5\u4e0b\u5e02\u50f9\u55ae\u53ef\u80fd\u56e0\u6d41\u52d5\u6027\u4e0d\u8db3\uff0c\u800c\u589e\u52a0\u4ea4\u6613\u98a8\u96aa\u3002\n");
        sb.append("\u8acb\u554f\u662f\u5426\u7e7c\u7e8c\u5b8c\u6210\u672c\u6b21\u4e0b\u55ae?");
        return sb.toString();
    }

    @Override
    public void closePage() {
        super.closePage();
    }

    private void setInfoButton() {
        ((ImageButton)this.rootView.findViewById(TradeViewIds.ib_info)).setOnClickListener(new OptionInfoClickListener(this));
    }

    /**
     * Returns the current user from userGroup. It can differ from the userInfo field until
     * confirmOrder copies it.
     */
    private UserInfo getUserInfo() {
        return this.userGroup.getCurrentUser();
    }

    /**
     * Maps the checked condition to its order code: ROD gives "", IOC gives "2" and FOK gives "1".
     * When no known button is checked, the result is also "".
     */
    private String getOrderCondition() {
        String condition;
        if (this.orderConditionGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_rod) {
            condition = "";
        }
        else if (this.orderConditionGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_ioc) {
            condition = "2";
        }
        else {
            condition = "";
            if (this.orderConditionGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_fok) {
                condition = "1";
            }
        }
        return condition;
    }

    /**
     * Returns the display name that matches getOrderCondition, with empty text when no known
     * button is checked.
     */
    private String getOrderConditionName() {
        String conditionName;
        if (this.orderConditionGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_rod) {
            conditionName = "ROD";
        }
        else if (this.orderConditionGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_ioc) {
            conditionName = "IOC";
        }
        else {
            conditionName = "";
            if (this.orderConditionGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_fok) {
                conditionName = "FOK";
            }
        }
        return conditionName;
    }

    /**
     * The tag of the checked trade-type radio button, as reported by the shared StrategyState.
     */
    private String getTradeType() {
        return this.tradeSetup.getSelectedTag(this.tradeTypeGroup);
    }

    /**
     * Replaces a code by its alias, and the first matching pair wins: with pairs {"X=Y"}, "X"
     * becomes "Y" and "Z" comes back unchanged. Every entry must contain "=". A null code shows an
     * error and returns null.
     */
    private String mapCodeByAlias(String substring) {
        if (substring != null) {
            for (int i = 0; i < this.aliasPairs.length; ++i) {
                if (this.aliasPairs[i].substring(0, this.aliasPairs[i].indexOf("=")).equals(substring)) {
                    substring = this.aliasPairs[i].substring(this.aliasPairs[i].indexOf("=") + 1, this.aliasPairs[i].length());
                    break;
                }
            }
        }
        else {
            this.showErrorMessage(this.accInfo.getMessage("FO_NO_DATA"));
        }
        return substring;
    }

    /**
     * Exact match against a comma-separated list, scanning every entry: "A,B" with "B" gives true,
     * while "AB" with "A" gives false.
     */
    private boolean containsCode(final String codes, final String code) {
        final String[] split = codes.split(",");
        boolean found = false;
        for (int i = 0; i < split.length; ++i) {
            if (code.equals(split[i])) {
                found = true;
            }
        }
        return found;
    }

    private boolean shouldWarn() {
        if (this.settings.get(this.currentCode) == null) {
            this.settings.get("FITEM");
        }
        return false;
    }

    /**
     * Looks up the setting for the current code, falling back to FITEM; the value must exist and
     * have at least two comma-separated fields. In single mode, "Y" in the second field sets
     * marketFlag to Y and switches to price mode 0. Spread mode sets mode 0 without reading the
     * field.
     */
    final void checkInitMode() {
        String setting;
        if ((setting = this.settings.get(this.currentCode)) == null) {
            setting = this.settings.get("FITEM");
        }
        if (!this.isSpread) {
            if (setting.split(",")[1].equals("Y")) {
                this.marketFlag = "Y";
                this.setPriceMode(0);
                this.setRodVisible(0);
            }
            else {
                this.marketFlag = "N";
            }
        }
        else if (this.isSpread) {
            this.setPriceMode(0);
            this.setRodVisible(0);
        }
    }

    /**
     * Switches how the price is entered. 0 makes the field editable and fills in the first quote's
     * deal price; 1 and 2 put fixed coloured text in a disabled field; any other value falls back
     * to 0 with an empty field, so setPriceMode(5) leaves priceMode at 0.
     */
    protected void setPriceMode(final int priceMode) {
        this.priceMode = priceMode;
        switch (priceMode) {
            case 0: {
                final StringBuffer text = new StringBuffer("");
                if (this.stkItems != null && this.stkItems.size() > 0) {
                    text.append(this.stkItems.get(0).deal);
                }
                this.priceInput.setText(text, TextView.BufferType.EDITABLE);
                this.priceInput.setEnabled(true);
                // The signed flag allows the
                // negative prices a spread can have.
                this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.priceInput.postInvalidate();
                break;
            }
            case 1: {
                final StringBuffer text2 = new StringBuffer("\u5e02\u50f9");
                this.priceInput.setText(text2, TextView.BufferType.EDITABLE);
                // The span colours the whole fixed text, and input type NULL keeps the keyboard
                // from editing it.
                this.priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.priceInput.setEnabled(false);
                this.priceInput.setInputType(InputType.TYPE_NULL);
                this.priceInput.postInvalidate();
                break;
            }
            case 2: {
                final StringBuffer text3 = new StringBuffer("\u7bc4\u570d\u5e02\u50f9");
                this.priceInput.setText(text3, TextView.BufferType.EDITABLE);
                this.priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, text3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.priceInput.setEnabled(false);
                this.priceInput.setInputType(InputType.TYPE_NULL);
                this.priceInput.postInvalidate();
                break;
            }
            default: {
                this.priceMode = 0;
                this.priceInput.setText("", TextView.BufferType.EDITABLE);
                this.priceInput.setEnabled(true);
                this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.priceInput.postInvalidate();
                break;
            }
        }
        // The button label comes from getPriceTypes at the final mode, so that array needs an
        // entry for every mode used. The seek bar is enabled only in mode 0.
        this.setPriceButton.setText(this.getPriceTypes()[this.priceMode]);
        if (this.priceMode != 0) {
            this.priceSeekBar.setEnable(false);
        }
        else {
            this.priceSeekBar.setEnable(true);
        }
    }

    /**
     * Spread orders hide ROD and check IOC whatever the price type. Single orders show ROD for
     * price type 0 and then let setDefaultOrderCondition adjust the choice; other price types hide
     * ROD and check IOC.
     */
    void setRodVisible(final int priceType) {
        if (this.isSpread) {
            this.rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.GONE);
            this.orderConditionGroup.check(TradeViewIds.o_rb_ioc);
        }
        else if (priceType == 0) {
            this.rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.VISIBLE);
            this.orderConditionGroup.check(TradeViewIds.o_rb_rod);
            this.setDefaultOrderCondition();
        }
        else {
            this.rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.GONE);
            this.orderConditionGroup.check(TradeViewIds.o_rb_ioc);
        }
    }

    /**
     * Picks the default order condition. With order setup, getQtyOffset 0 gives ROD (IOC for
     * spreads), 1 gives IOC and 2 gives FOK; any other value leaves the current choice. Without
     * setup, spreads get IOC and single orders ROD.
     */
    private void setDefaultOrderCondition() {
        if (this.orderSetupEnabled) {
            final int i = this.orderSetup.getQtyOffset();
            if (i == 0) {
                if (this.isSpread) {
                    this.orderConditionGroup.check(TradeViewIds.o_rb_ioc);
                }
                else {
                    this.orderConditionGroup.check(TradeViewIds.o_rb_rod);
                }
            }
            else if (i == 1) {
                this.orderConditionGroup.check(TradeViewIds.o_rb_ioc);
            }
            else if (i == 2) {
                this.orderConditionGroup.check(TradeViewIds.o_rb_fok);
            }
        }
        else if (this.isSpread) {
            this.orderConditionGroup.check(TradeViewIds.o_rb_ioc);
        }
        else {
            this.orderConditionGroup.check(TradeViewIds.o_rb_rod);
        }
    }

    /**
     * Delegates to the four-argument adjustPrice only when quotes are loaded and the price is not
     * empty; otherwise the text comes back unchanged.
     */
    final String adjustPrice(final String price) {
        if (this.stkItems != null && !price.equals("")) {
            return this.adjustPrice(this.currentCode, price, this.adjustIndex, this.isSpread);
        }
        return price;
    }

    /**
     * Moves the seek bar to match the price field. Text that contains the mode-1 label centres it,
     * any other non-empty text sets the progress from the price, and empty text leaves it where it
     * is.
     */
    @Override
    public void updatePriceBar() {
        final String price = this.priceInput.getText().toString();
        if (price.contains("\u5e02\u50f9")) {
            this.priceSeekBar.resetToCenter();
        }
        else if (!price.equals("")) {
            this.priceSeekBar.setProgressByPrice(price);
        }
        if (this.quantityInput != null) {
            this.quantityInput.getText().toString();
        }
    }

    // builds the option codes of both legs from the FODATA arguments
    private void buildCodes() {
        // A target code from STKITEM wins, and code2 is then left as it was.
        if (!TextUtils.isEmpty(this.targetCode)) {
            this.code1 = this.targetCode;
        }
        else {
            // A leg code is the product with its last digit replaced from the leg month, then the
            // strike with its first "." removed and zero-padded to five characters, then a month
            // letter from month characters 4 to 5 and the call flag, then month character 3.
            // Example: strike "9.5" becomes "95" and then "00095". The month text needs at least
            // six characters.
            if (!this.pageArgs[4].equals("")) {
                final StringBuffer sb = new StringBuffer();
                sb.append(this.tradeUtility.replaceLastDigit(this.pageArgs[1], this.pageArgs[2]));
                final StringBuffer sb2 = new StringBuffer(this.pageArgs[4]);
                if (sb2.indexOf(".") != -1) {
                    final int index = sb2.indexOf(".");
                    sb2.delete(index, index + 1);
                }
                while (sb2.length() < 5) {
                    sb2.insert(0, "0");
                }
                sb.append(sb2.toString());
                sb.append(TradeUtility.monthName(this.pageArgs[2].substring(4, 6), this.pageArgs[8].equals("C")));
                sb.append(this.pageArgs[2].substring(3, 4));
                if (sb.length() > 0) {
                    this.code1 = sb.toString();
                }
            }
            // The second leg is built the same way from pageArgs[3], [5] and [9], and only when
            // its strike is given.
            if (!this.pageArgs[5].equals("")) {
                final StringBuffer sb3 = new StringBuffer();
                sb3.append(this.tradeUtility.replaceLastDigit(this.pageArgs[1], this.pageArgs[3]));
                final StringBuffer sb4 = new StringBuffer(this.pageArgs[5]);
                if (sb4.indexOf(".") != -1) {
                    final int index2 = sb4.indexOf(".");
                    sb4.delete(index2, index2 + 1);
                }
                while (sb4.length() < 5) {
                    sb4.insert(0, "0");
                }
                sb3.append(sb4.toString());
                sb3.append(TradeUtility.monthName(this.pageArgs[3].substring(4, 6), this.pageArgs[9].equals("C")));
                sb3.append(this.pageArgs[3].substring(3, 4));
                if (sb3.length() > 0) {
                    this.code2 = sb3.toString();
                }
            }
        }
        // Message 1 is posted after the codes are set, whether or not either code was built.
        this.uiHandler.sendEmptyMessage(1);
    }

    /**
     * pageArgs layout as read here: 0 trade type tag, 1 product, 2 and 3 months, 4 and 5 strikes, 6
     * and 7 buy/sell, 8 and 9 call/put, 10 quantity, with each pair given as first leg then second
     * leg.
     */
    public void restoreFromArguments() {
        // Cleared first, so the arguments are applied only once.
        this.hasFoData = false;
        this.dateText.setText(this.pageArgs[2]);
        this.strikeText.setText(this.pageArgs[4]);
        // An empty call/put slot or side slot leaves that label unchanged.
        if (!this.pageArgs[8].equals("")) {
            if (this.pageArgs[8].equals("C")) {
                this.callPutText.setText("CALL");
                this.callPutText.setTag("C");
                this.callPutText.setTextColor(Color.RED);
            }
            else {
                this.callPutText.setText("PUT");
                this.callPutText.setTag("P");
                this.callPutText.setTextColor(Color.GREEN);
            }
        }
        if (!this.pageArgs[6].equals("")) {
            if (this.pageArgs[6].equals("B")) {
                this.buySellText.setText(this.activity.getResources().getString(TradeStrings.option_text_buy));
                this.buySellText.setTextColor(Color.RED);
                this.rootView.setBackgroundColor(this.getResources().getColor(this.buyBackgroundColor));
            }
            else if (this.pageArgs[6].equals("S")) {
                this.buySellText.setText(this.activity.getResources().getString(TradeStrings.option_text_sell));
                this.buySellText.setTextColor(Color.GREEN);
                this.rootView.setBackgroundColor(this.getResources().getColor(this.sellBackgroundColor));
            }
        }
        if (!this.pageArgs[10].equals("")) {
            this.quantityInput.setText(this.pageArgs[10]);
        }
        if (this.isSpread) {
            this.dateText2.setText(this.pageArgs[3]);
            this.strikeText2.setText(this.pageArgs[5]);
            if (!this.pageArgs[9].equals("")) {
                if (this.pageArgs[9].equals("C")) {
                    this.callPutText2.setText("CALL");
                    this.callPutText2.setTag("C");
                    this.callPutText2.setTextColor(Color.RED);
                }
                else {
                    this.callPutText2.setText("PUT");
                    this.callPutText2.setTag("P");
                    this.callPutText2.setTextColor(Color.GREEN);
                }
            }
            if (!this.pageArgs[7].equals("")) {
                if (this.pageArgs[7].equals("B")) {
                    this.buySellText2.setText(this.activity.getResources().getString(TradeStrings.option_text_buy));
                    this.buySellText2.setTextColor(Color.RED);
                    this.rootView.setBackgroundColor(this.getResources().getColor(this.buyBackgroundColor));
                }
                else if (this.pageArgs[7].equals("S")) {
                    this.buySellText2.setText(this.activity.getResources().getString(TradeStrings.option_text_sell));
                    this.buySellText2.setTextColor(Color.GREEN);
                    this.rootView.setBackgroundColor(this.getResources().getColor(this.sellBackgroundColor));
                }
            }
        }
        // The text "null" counts as no trade type. A radio button is checked only if
        // StrategyState's isLeftChecked is true for its slot and its tag matches; if none matches,
        // a toast is shown and the first button is checked.
        if (!TextUtils.isEmpty(this.pageArgs[0]) && !this.pageArgs[0].equals("null")) {
            final String tag = this.pageArgs[0];
            final int length = this.tradeRadios.length;
            boolean matched = false;
            for (int i = 0; i < length; ++i) {
                final RadioButton radioButton = this.tradeRadios[i];
                if (radioButton != null && this.tradeSetup.isLeftChecked(i) && radioButton.getTag().equals(tag)) {
                    radioButton.setChecked(true);
                    matched = true;
                }
            }
            if (!matched) {
                ToastUtility.showToast(this.getActivity(), "\u7121\u6cd5\u5224\u65b7\u9078\u64c7\u6b0a\u4e0b\u55ae\u5009\u5225");
                this.tradeRadios[0].setChecked(true);
            }
        }
        // pageArgs is dropped so that no later path reads it again.
        this.pageArgs = null;
    }

    /**
     * Removes the push listener before asking for a fresh quote, so pushes meant for the previous
     * product are not handled meanwhile; the market comes from getSuffixMarketCode. idCode is
     * remembered so that onStatusEvent can query it again once both servers are ready.
     */
    public void queryStock(final String code) {
        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }
        final PublishTelegram instance = PublishTelegram.getInstance();
        this.pendingRequest = instance.query(instance.getSuffixMarketCode(code, true), TelegramRequestBuilder.getInstance().buildStockQuery(code), this);
        this.idCode = code;
    }

    /**
     * Dispatches a reply by its command: GETFILE loads account data, GETOPTEX the option chain,
     * GETSTK the quotes and W1011 the order result. Progress is dismissed after each successful
     * reply. A failed reply shows its topic text, then ends the order the same way W1011 does.
     */
    @Override
    public void onMessage(final ResponsePacket responsePacket) {
        if (responsePacket.isSuccess()) {
            final TpResponse parseResponse = ResponseParser.parseResponse(this.activity, responsePacket);
            if (parseResponse.command.equals("GETFILE")) {
                final Bundle parseBundle = ParserTelegram.parseBundle(responsePacket.payload);
                if (parseBundle != null) {
                    // The DATA bytes hold the account key for loadAccountData. Message 0 is posted
                    // even when the bundle could not be parsed.
                    this.loadAccountData(ConfigLoader.bytesToString(parseBundle.getByteArray("DATA")));
                }
                this.uiHandler.sendEmptyMessage(0);
            }
            else if (parseResponse.command.equals("GETOPTEX")) {
                this.optionData = ParserTelegram.parseOptionData(ConfigLoader.copyBytes(responsePacket.payload));
                if (this.optionData != null) {
                    // Starred products keep only what filterOptionData returns, and pending FODATA
                    // then builds the leg codes.
                    if (this.starFlag) {
                        this.optionData = this.filterOptionData(this.optionData);
                    }
                    if (this.hasFoData) {
                        this.buildCodes();
                    }
                }
                else {
                    ToastUtility.showToast(this.activity, responsePacket.topic);
                }
            }
            else if (parseResponse.command.equals("GETSTK")) {
                this.stkItems = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(responsePacket.payload)).stocks;
                // The first item is the first leg; secondStkItem is assigned only when a second
                // item comes back.
                this.stkItem = this.stkItems.get(0);
                if (this.stkItems.size() > 1) {
                    this.secondStkItem = this.stkItems.get(1);
                }
                // A non-empty category2 on the first item, or an errorMessage on the second, is
                // shown as an error instead of updating the screen.
                if (this.stkItem.category2 != null && !this.stkItem.category2.equals("")) {
                    this.showErrorMessage(this.stkItem.category2);
                }
                else if (this.secondStkItem != null && this.secondStkItem.errorMessage != null && !this.secondStkItem.errorMessage.equals("")) {
                    this.showErrorMessage(this.secondStkItem.errorMessage);
                }
                else if (this.stkItems != null) {
                    // If field I_2 is Y in any case and the product is not starred yet, the
                    // starred code is queried again and starFlag is set. The next GETSTK reply
                    // then takes the display path, because starFlag is true.
                    final String itemField = this.getItemField(this.stkItem, "I_2");
                    boolean found = false;
                    if (!TextUtils.isEmpty(itemField)) {
                        if (itemField.equalsIgnoreCase("Y")) {
                            found = true;
                        }
                    }
                    if (this.starFlag || !found) {
                        // Display path: message 3 now and message 8 after one second. With cold
                        // warnings on, message 6 or 7 follows, depending on whether extraOptions
                        // is set.
                        this.uiHandler.sendEmptyMessage(3);
                        this.uiHandler.sendEmptyMessageDelayed(8, 1000L);
                        if (this.accInfo.isColdProductWarning()) {
                            if (this.extraOptions == null) {
                                this.uiHandler.sendEmptyMessage(6);
                            }
                            else {
                                this.uiHandler.sendEmptyMessage(7);
                            }
                        }
                    }
                    else {
                        this.queryStock("*" + this.stkItem.code);
                        this.starFlag = true;
                        this.requestFoeFile(0, this.currentCode);
                    }
                }
            }
            else if (parseResponse.command.equals("W1011")) {
                // Order result. With account messages on, the accounts are posted; otherwise the
                // server message or the FO_DONE message is shown. isOrderAllowed then decides
                // between message 9 and resetting the flags.
                final AccountsObject accountsObject = (AccountsObject)parseResponse.data;
                if (this.accInfo.isAccountMessageEnabled()) {
                    this.postAccounts(accountsObject);
                }
                else if (accountsObject != null && accountsObject.getMSG() != null) {
                    this.showErrorMessage(accountsObject.getMSG());
                }
                else {
                    this.showErrorMessage(this.accInfo.getMessage("FO_DONE"));
                }
                if (this.isOrderAllowed()) {
                    this.uiHandler.sendEmptyMessage(9);
                }
                else {
                    this.resetFlags();
                }
            }
            this.notifyDismiss();
        }
        else {
            if (responsePacket.topic != null && responsePacket.topic.length() > 0) {
                this.showErrorMessage(responsePacket.topic);
            }
            this.notifyDismiss();
            if (this.isOrderAllowed()) {
                this.uiHandler.sendEmptyMessage(9);
            }
            else {
                this.resetFlags();
            }
        }
    }

    /**
     * On close, dismisses progress, shows an error message and resets the flags.
     */
    @Override
    public void onClose() {
        this.notifyDismiss();
        this.showErrorMessage("\u4f3a\u670d\u5668\u56de\u61c9\u903e\u6642,\u8acb\u91cd\u65b0\u78ba\u8a8d\u60a8\u8a2d\u5b9a\u7684\u9078\u64c7\u6b0a\u5546\u54c1\u3002");
        this.resetFlags();
    }
}
