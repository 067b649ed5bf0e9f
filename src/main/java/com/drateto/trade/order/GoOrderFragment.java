/*
 * Runs the order entry screen for overseas stocks: the user picks a market, enters an item code,
 * sets side, price and volume, and sends the order to the trade server. Entering a code stores it
 * in pendingItemCode and posts message 0 to uiHandler; requestItemInfo sends a W6600 query,
 * onMessage stores the reply in itemInfo and posts message 1, and onItemLoaded fills the item
 * views and, for markets with quote service, requests stock data whose GETSTK reply becomes
 * stkItem. An order passes through onOrderSent, validateOrderInput, getTradeInfo,
 * buildConfirmMessage, sendOrderTelegram, sendOrder, fillOrderRequest and sendOrderRequest, which
 * sends a W1601 request. SetupConfig types and flags choose which layout sections are used, so
 * some view fields stay null under some setups. accountKind, pageArgs, itemInfo, stkItem and the
 * waiting and busy flags are shared by these steps, and static pending fields carry data into the
 * next instance.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.ProductSetting;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;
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
import com.drateto.securities.object.TickType;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.R;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.menu.TradeLoginCallbacks;
import com.drateto.trade.setup.SetupConfig;
import com.drateto.trade.setup.SetupListener;
import com.drateto.trade.widget.PriceDetailCallback;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.trade.widget.StockEditText;
import com.drateto.trade.widget.ToggleListener;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.DratetoTextView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 國外下單 Fragment
 */
public class GoOrderFragment extends AbstractOrderFragment implements ResponseHandler, ToggleListener {

    /**
     * Static, so it outlives any single fragment: setPendingOrderData fills it and onCreateView
     * (only when AppState.showMode is 2) copies it into pageArgs and sets it back to null, so it
     * is applied once.
     */
    protected static String[] pendingOrderData;
    /**
     * Read with pendingMarketIndex in initMarketSelector: only when the index is not -1 and this
     * code is non-empty is the market set from the index and the code sent as a TP_SERVER query;
     * both are then reset.
     */
    protected static String pendingQuoteCode = "";
    protected static int pendingMarketIndex = -1;

    /**
     * Layout and feature switches: getType() 0, 1 or 2 picks the market/currency layout, and flags
     * A to J turn optional sections on or off in initOrderViews and the later steps.
     */
    protected SetupConfig tradeSetup;
    /**
     * Product settings from the W6600 reply; null until an item is loaded and again after
     * clearViewData, and validateOrderInput reports a missing item while it is null.
     */
    protected ProductSetting itemInfo;
    protected Calendar calendar;
    protected TextView preAmountView1, preAmountView2;
    protected Spinner currencySpinner;
    /**
     * Read back from the AON radio group in setAonVisible; used by validateOrderInput for the AON
     * minimum volume and by buildConfirmMessage for the order type line.
     */
    protected boolean aonSelected;
    /**
     * Whether the best-five quote widget is shown; it gates the push subscription in onStart,
     * onPause and clearViewData.
     */
    boolean bestFiveVisible;
    /**
     * Item code last subscribed for pushed quotes by requestQuoteSubscription.
     */
    protected String itemCode;
    protected DratetoTextView itemNameView2;
    protected StockEditText itemCodeInput;
    protected RadioGroup buySellGroup;
    protected PopupWindow marketPopup;
    protected PopupWindow currencyPopup;
    /**
     * Only assigned in initMarketSelector for layout type 1, from getCurrAccShow or two built-in
     * names; getCurrencyIndex matches currencyButton text against it.
     */
    protected String[] currencyAccountNames;
    protected EditText spareInput1;
    protected EditText spareInput2;
    protected EditText spareInput3;
    /** The currency spinner of the setup dialog skips its first selection event, which comes from its setup. */
    protected boolean initialized;
    protected TextView currencyShowView1, currencyShowView2, currencyShowView3;
    protected Button findBalanceButton;
    protected Button findInStockButton;
    protected ImageView changeAccountButton;

    /**
     * Code waiting to be queried; set just before message 0 is posted to uiHandler, and saved
     * under IDCODE by onSaveInstanceState.
     */
    protected String pendingItemCode = "";
    /**
     * Market code of the current account; isHkMarket, isUsMarket and isShanghaiMarket compare it
     * with TPParameters mark group values, and it is part of the W6600 request and of the saved
     * currency file name.
     */
    protected String accountKind = "HK";
    protected String[] marketNames = {"香港股市", "美國股市"};
    protected String[] currencyNames = {"台幣專戶", "外幣專戶"};
    /**
     * Replaced by setCurrencyOptions with currencyCodesTw for index 0 or currencyCodesUs for index
     * 1; its first entry is shown as the first deduction currency.
     */
    protected String[] currencyCodes = {"HKD", "NTD", "USD", "JPY", "SGD", "EUR", "AUD"};
    protected String[] currencyCodesTw = {"HKD", "NTD", "USD", "JPY", "SGD", "EUR", "AUD"};
    protected String[] currencyCodesUs = {"USD", "NTD", "HKD", "JPY", "SGD", "EUR", "AUD"};
    /**
     * The '@'-joined deduction currency list built by getTradeInfo, e.g. "USD@HKD" when the second
     * view is "--" and the third is "HKD"... only non-empty, non-"--" views after the first are
     * joined.
     */
    String currencyBreakdown = "";
    /**
     * marketName and accountTypeName are set in getTradeInfo and read by buildConfirmMessage, so
     * getTradeInfo must run first for the confirm text to be current.
     */
    protected String marketName = "";
    protected String accountTypeName = "";
    protected boolean spareFlag = false;
    /**
     * Lets restoreCurrencySettings load the saved currency file even when pageArgs is present; set
     * in restoreFromArguments for one broker id only.
     */
    protected boolean allowCurrencyRestore = false;
    /**
     * 1 after the last price step up, 2 after a step down.
     */
    int lastPriceAdjust = 0;

    protected Button marketButton = null;
    protected Button currencyButton = null;

    protected TextView yesterdayCloseView = null, yesterdayCloseDateView = null, referencePriceView = null;

    protected TextView quoteView1 = null, quoteView2 = null, quoteView3 = null;

    protected ImageButton priceDecButton = null, priceIncButton = null;

    protected TextView priceIntervalView = null;

    protected ImageButton volDecButton = null, volIncButton = null;

    protected TextView unitIntervalView = null;
    protected PriceDetailCallback priceDetailView = null;

    protected LinearLayout quoteLayout1 = null;
    protected LinearLayout quoteLayout2 = null;

    /**
     * Initial values shown by updateIntervalViews: volume step 1 and price step 0.001 until an
     * item supplies its own.
     */
    int unitInterval = 1;

    double priceInterval = 0.001;

    /**
     * pendingPrice and pendingVolume come from the saved state (PRICE and VOL) and
     * restorePendingInputs writes them back into the inputs when non-empty.
     */
    protected String pendingPrice = "";

    protected String pendingVolume = "";

    /**
     * Mirrors whether the AON choice is offered; set by updateGtcVisibility and read by
     * buildConfirmMessage.
     */
    protected boolean aonEnabled = false;

    /**
     * The last raw request sent to the TP server, either a handed-in quote code or a W6600
     * request.
     */
    protected String lastRequestTelegram = "";

    protected int spareIndex = -1;

    /**
     * Index into marketNames of the shown market; restored from state or taken from AccountDialog,
     * and updated by restoreFromArguments.
     */
    protected int marketPosition = 0;
    /**
     * True after a restore; initMarketSelector then keeps the saved marketPosition instead of
     * reading AccountDialog's index.
     */
    protected boolean restoredFromState = false;
    /**
     * Set when order data came through the static pendingOrderData; showItemLimits then applies
     * the default volume rule to the handed-in volume once.
     */
    protected boolean fromSavedData = false;

    protected PriceDetailView priceDetailWidget = null;

    /**
     * Receives numbered messages (0, 1, 2, 3, 5, 7, 8) posted from network callbacks and input
     * handlers so view work runs on the thread that owns the Handler.
     */
    @SuppressLint("HandlerLeak")
    protected Handler uiHandler = new OrderHandler(this);
    protected View.OnClickListener yesterdayCloseClick = new QuickFillListener(this);
    protected AdapterView.OnItemSelectedListener currencySelectedListener = new CurrencySelectedListener(this);
    protected TextWatcher priceTextWatcher2 = new PriceInputWatcher(this);
    protected TextWatcher volumeTextWatcher = new VolumeInputWatcher(this);
    protected RadioGroup.OnCheckedChangeListener buySellCheckListener = new BuySellCheckListener(this);
    protected View.OnClickListener spareClickListener = new SpareClickListener(this);
    protected View.OnClickListener spareClickListener2 = new SpareClickListener2(this);
    @SuppressLint("InflateParams")
    protected View.OnClickListener currencySettingClick = new CurrencySetupClickListener(this);
    protected AdapterView.OnItemSelectedListener spareItemSelectedListener = new SpareItemSelectedListener(this);
    protected View.OnClickListener gtcDateClick = new DatePickerClickListener(this);
    /**
     * Copy of the three deduction currency texts keyed by position; setCurrencyText writes every
     * index it gets here, including ones above 2 that have no view.
     */
    protected SparseArray<String> currencyTexts = new SparseArray<>();
    protected View.OnClickListener changeAccountClick = new QueryClickListener(this);
    /** Set while waiting for the quote server's status event of the handed-in item (idCode). */
    protected boolean awaitingPush;
    /** Order data was handed in (GODATA) and is still to be applied. */
    protected boolean pendingGoData;
    protected View.OnClickListener findBalanceClick = new DepthQueryListener(this);
    protected View.OnClickListener findInStockClick = new StockQueryListener(this);
    protected SetupListener setupListener = new SetupCallback(this);
    protected View.OnClickListener orderPriceListener = new ItemTextClickListener(this);

    /**
     * Fires once after a restore. When the saved item's quote server reports state 0, the saved
     * code is handed to uiHandler and both awaitingPush and idCode are cleared.
     */
    @Override
    protected void onStatusEvent(StatusEvent statusEvent) {
        PublishTelegram pt = PublishTelegram.getInstance();
        if (statusEvent.state == 0 &&
                statusEvent.serverName.equals(pt.getSuffixMarketCode(idCode, true)) && awaitingPush
                && !idCode.equals("")) {
            // Setting pendingItemCode before posting message 0 prepares the same state that
            // onItemCodeEntered prepares for a typed code.
            pendingItemCode = idCode;
            uiHandler.sendEmptyMessage(0);
            awaitingPush = false;
            idCode = "";
        }
    }

    /**
     * Must be called before the fragment's view is created; the data is consumed only in
     * onCreateView when AppState.showMode is 2.
     */
    public static void setPendingOrderData(String[] data) {
        pendingOrderData = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The broker code is set on the shared SetupConfig before loadBrokerDefaults runs, and the
        // later getType and flag reads all come from this object.
        tradeSetup = SetupConfig.getInstance();
        tradeSetup.setBrokerCode(accountCode);
        tradeSetup.loadBrokerDefaults();

        calendar = Calendar.getInstance();

        // Index 2 matches getDefaultAccountIndex; userInfo stays null when no account can be
        // loaded, which onItemCodeEntered reports as an error.
        userInfo = loadAccountInfo(accountSource, 2);

        TPParameters parameters = TPParameters.getInstance();

        // Uses the first configured market code, falling back to "HK" when getMark() is null or
        // empty.
        accountKind = parameters.getMark() != null && parameters.getMark().length > 0
                ? parameters.getMark()[0] : "HK";
        // GODATA holds order arguments; pendingGoData makes onCreateView call restoreFromArguments
        // once the views exist.
        if (getArguments() != null) {
            pageArgs = getArguments().getStringArray("GODATA");

            if (pageArgs != null) {
                pendingGoData = true;
            }
        }

        // Fresh start: no saved item, and AccountDialog's market index is reset to 0 so
        // initMarketSelector opens on the first market.
        if (savedInstanceState == null) {
            awaitingPush = false;
            idCode = "";
            AccountDialog.setMarketIndex(0);
        } else {
            // The keys IDCODE, PRICE, VOL, POSITION and MARKET mirror those written by
            // onSaveInstanceState.
            idCode = savedInstanceState.getString("IDCODE");

            pendingPrice = savedInstanceState.getString("PRICE");

            pendingVolume = savedInstanceState.getString("VOL");

            marketPosition = savedInstanceState.getInt("POSITION", 0);

            accountKind = savedInstanceState.getString("MARKET",
                    parameters.getMark() != null && parameters.getMark().length > 0
                            ? parameters.getMark()[0] : "HK");

            // Makes initMarketSelector keep the saved marketPosition.
            restoredFromState = true;

            // Arms onStatusEvent so the saved item is queried again once its quote server reports
            // state 0.
            awaitingPush = true;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.go_order_v2, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // For any showMode other than 2 the base class view is returned and none of the setup
        // below runs.
        if (AppState.showMode != 2) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            super.onCreateView(inflater, container, savedInstanceState);

            // Static order data takes over pageArgs even when GODATA arguments were given;
            // pendingGoData is true only for a non-empty array, so an empty one is dropped without
            // restoring.
            if (pendingOrderData != null) {
                pageArgs = pendingOrderData;
                pendingGoData = pendingOrderData.length > 0;
                fromSavedData = true;
                pendingOrderData = null;
            }

            // initOrderViews must run before updateIntervalViews and the touch listeners, because
            // it looks up priceIntervalView, unitIntervalView and the four step buttons they use.
            setupViews();

            initWindowHelper();

            String titleText = accInfo.getMessage("ACCOUNT_TAB_GO_NAME") + "交易";

            TextView accountTitle = (TextView) actionBarView.findViewById(R.id.tv_function_title);

            accountTitle.setText(titleText);

            changeAccountButton = (ImageView) rootView.findViewById(R.id.But_Change);
            changeAccountButton.setOnClickListener(changeAccountClick);

            initOrderViews();

            updateIntervalViews();

            buySellGroup = (RadioGroup) rootView.findViewById(R.id.go_SRG_BS);
            buySellGroup.setOnCheckedChangeListener(buySellCheckListener);

            // One repeat-touch listener is shared by the volume and price step buttons.
            RepeatTouchListener mTouchListener = new RepeatTouchListener(this);

            volIncButton.setOnTouchListener(mTouchListener);

            volDecButton.setOnTouchListener(mTouchListener);

            priceIncButton.setOnTouchListener(mTouchListener);

            priceDecButton.setOnTouchListener(mTouchListener);

            itemNameView2 = (DratetoTextView) rootView.findViewById(R.id.tv_item_name);

            initItemInput();

            initMarketSelector();

            // Initial side: with order settings on, pageArgs[3] wins when an item exists ("B"
            // gives "1", anything else "2"); otherwise flag 0 gives getOrderType() - 1, e.g. type
            // 2 gives "2", or the account's default bsMode is used.
            if (orderSetupEnabled) {
                if (pageArgs == null || pageArgs.length < 4 || stkItem == null || TextUtils.isEmpty(pageArgs[3])) {
                    if (orderSetup.hasFlag(0)) {
                        setBuySellSelection(String.valueOf(orderSetup.getOrderType() - 1));
                    } else {
                        setBuySellSelection(accInfo.getBsMode());
                    }
                } else {
                    setBuySellSelection(TextUtils.equals(pageArgs[3], "B") ? "1" : "2");
                }
            } else {
                setBuySellSelection(accInfo.getBsMode());
            }

            // Watchers are attached after the initial side is set; text later written by
            // restoreFromArguments and item loads does reach them.
            priceInput.addTextChangedListener(priceTextWatcher2);

            quantityInput.addTextChangedListener(volumeTextWatcher);

            // Runs last so every view it writes (market button, volume, side buttons, spinner)
            // already exists.
            if (pendingGoData) {
                restoreFromArguments();
            }

            if (activity instanceof TradeLoginCallbacks) {
                ((TradeLoginCallbacks) activity).onItemAction(rootView, pageArgs, stkItem, null, 2);
            }

            return rootView;
        }
    }

    protected void initItemInput() {
        // The item code field reports keyboard events back to this fragment through
        // keyboardListener, which leads to onInputDone and onItemInputSubmit.
        itemCodeInput = (StockEditText) rootView.findViewById(R.id.ET_ITEMID_INPUT);
        itemCodeInput.setActivity(activity);
        itemCodeInput.keyboardListener = this;

        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.layout_comfirm);
        itemCodeInput.setActivityRootView(rootLayout);

        // Shows the item code restored from saved state, if any.
        if (!TextUtils.isEmpty(idCode)) {
            itemCodeInput.setText(idCode);
        }

        itemCodeInput.setOnTouchListener(new TouchDismissListener(this));
        itemCodeInput.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public void initWindowHelper() {
        // The best-five widget is set up in order-page mode with ten price levels; a tap on a
        // price goes to PriceUpdateCallback.
        bestFiveView = (BestFiveView) rootView.findViewById(R.id.bestfive_go);
        bestFiveView.setStageMode(3);
        bestFiveView.setIsOrderPage(true);
        bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 18));
        bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.setShowTenPrice(true);
        bestFiveView.setOnBuySellClick(new PriceUpdateCallback(this));

        refreshBestFiveVisibility();
    }

    protected void refreshBestFiveVisibility() {
        // Shown only when the current market's quote type is one; HK, US and Shanghai are checked
        // in that order.
        bestFiveVisible = isBestFiveEnabled();
        if (bestFiveVisible) {
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.VISIBLE);
            bestFiveView.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.GONE);
            bestFiveView.setVisibility(View.GONE);
        }

        // A market whose quote type is "0" always hides the block, even if the first check showed
        // it.
        if (isHkMarket() && AppState.hkType.equals("0") ||
                isUsMarket() && AppState.usType.equals("0") ||
                isShanghaiMarket() && AppState.cnType.equals("0")) {
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.GONE);
            bestFiveView.setVisibility(View.GONE);
        }

        // Old quote rows are cleared whenever visibility is recomputed, so a market switch never
        // shows the previous item's prices.
        clearBestFive();
        bestFiveView.requestLayout();
    }

    protected boolean isBestFiveEnabled() {
        // && binds tighter than ||, so each market's own type decides, e.g. an HK account with
        // hkType one gives true whatever usType is.
        return isHkMarket() && AppState.isHkTypeOne() ||
                isUsMarket() && AppState.isUsTypeOne() ||
                isShanghaiMarket() && AppState.isCnTypeOne();
    }

    /**
     * Left empty; stock info for this page is filled by onItemLoaded and updateItemView instead.
     */
    @Override
    protected void setupStockInfo() {
    }

    protected void onItemInputSubmit() {
        String input = itemCodeInput.getText().toString();

        // Only non-empty input is passed on; onItemCodeEntered reads the field again itself.
        if (!TextUtils.isEmpty(input) && input.length() >= 1) {
            onItemCodeEntered(itemCodeInput.getText().toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resumes the push subscription only when the best-five view is used and an item is
        // loaded; onPause undoes it.
        if (bestFiveVisible && stkItem != null) {
            requestQuoteSubscription(stkItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with onStart so pushed quotes stop while the page is paused.
        if (bestFiveVisible) {
            unsubscribeQuote();
        }
    }

    protected boolean isHkMarket() {
        // Mark group "09" holds the HK market code; an empty value means the market is not
        // configured and gives false.
        String code = TPParameters.getInstance().getMarkGroupValue("09");

        if (TextUtils.isEmpty(code))
            return false;

        return accountKind.equals(code);
    }

    protected boolean isUsMarket() {
        // Tries mark groups "11", "12", then "13", moving on while the code is empty or belongs to
        // another market; e.g. if "11" holds another code and "12" holds accountKind, the result
        // is true.
        String code = TPParameters.getInstance().getMarkGroupValue("11");

        if (TextUtils.isEmpty(code) || isOtherMarket(code)) {
            code = TPParameters.getInstance().getMarkGroupValue("12");
        }

        if (TextUtils.isEmpty(code) || isOtherMarket(code)) {
            code = TPParameters.getInstance().getMarkGroupValue("13");
        }

        if (code == null)
            return false;
        else
            return accountKind.equals(code);
    }

    protected boolean isShanghaiMarket() {
        // Same fallback as isUsMarket over mark groups "07" then "08".
        String code = TPParameters.getInstance().getMarkGroupValue("07");

        if (TextUtils.isEmpty(code) || isOtherMarket(code)) {
            code = TPParameters.getInstance().getMarkGroupValue("08");
        }

        if (code == null)
            return false;
        else
            return accountKind.equals(code);
    }

    // True when the tab market code is set but belongs to another market.
    protected boolean isOtherMarket(String marketCode) {
        return !TextUtils.isEmpty(marketCode) && !accountKind.equals(marketCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // IDCODE is saved only after an item tag was set by onItemCodeEntered or onItemLoaded, and
        // it stores pendingItemCode rather than the tag.
        if (itemCodeInput != null && itemCodeInput.getTag() != null) {
            outState.putString("IDCODE", pendingItemCode);
        }

        if (priceInput != null)
            outState.putString("PRICE", priceInput.getText().toString());

        if (quantityInput != null)
            outState.putString("VOL", quantityInput.getText().toString());

        // CMD_NAME keeps the typed item text when the field is not empty.
        if (itemCodeInput != null && !TextUtils.isEmpty(itemCodeInput.getText().toString()))
            outState.putString("CMD_NAME", itemCodeInput.getText().toString());

        // Market position and code are always saved so onCreate can restore accountKind and the
        // button text.
        outState.putInt("POSITION", marketPosition);

        outState.putString("MARKET", accountKind);
    }

    protected void initMarketSelector() {
        // Display names come from getMarkShow and are matched by text in getMarketIndex, so they
        // must stay in the same order as getMark().
        if (tpParameters.getMarkShow() != null) {
            marketNames = tpParameters.getMarkShow();
        } else {
            marketNames = new String[]{"港股", "美股"};
        }

        // Types 0 and 2 use the single market button; type 1 uses the combined layout with a
        // second button for the currency account.
        if (tradeSetup.getType() == 0) {
            marketButton = (Button) rootView.findViewById(R.id.go_market_market_text);
            currencyButton = null;
        } else if (tradeSetup.getType() == 1) {
            marketButton = (Button) rootView.findViewById(R.id.go_market_and_currency_market_text);
            currencyButton = (Button) rootView.findViewById(R.id.go_market_and_currency_currency_text);

            // The currency account names also replace currencyNames, so getCurrencyIndex and
            // currencyNames share indexes.
            if (tpParameters.getCurrAccShow() != null) {
                currencyAccountNames = tpParameters.getCurrAccShow();
            } else {
                currencyAccountNames = new String[]{"外幣專戶", "台幣交割戶"};
            }
            currencyNames = currencyAccountNames;
            currencyButton.setText(currencyAccountNames[0]);
            // The button text size is fitted to a third of the screen width, starting from 14.
            int w = (int) DimensionTextUtility.getScreenWidth(activity) / 3;
            currencyButton.setTextSize(DimensionTextUtility.getFittedTextSize(currencyButton, currencyAccountNames[0], w, 14.0F));
            createCurrencyPopup();
            currencyButton.setOnClickListener(new DropDownOpenListener(this));

        } else if (tradeSetup.getType() == 2) {
            marketButton = (Button) rootView.findViewById(R.id.go_market_market_text);
            currencyButton = null;
        }

        // The market popup is created for every type, after marketButton is known.
        createMarketPopup();

        marketButton.setOnClickListener(new DropDownOpenListener2(this));

        marketButton.addTextChangedListener(new PriceTextWatcher(this));

        // A handed-in quote code takes priority: its market is shown and the code is sent as a raw
        // TP_SERVER query with this fragment as the reply handler, then both static fields are
        // cleared so it runs once.
        if (pendingMarketIndex != -1 && !TextUtils.isEmpty(pendingQuoteCode)) {
            marketButton.setText(marketNames[pendingMarketIndex]);
            pendingMarketIndex = -1;
            PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(),
                    pendingQuoteCode, this);
            lastRequestTelegram = pendingQuoteCode;
            pendingQuoteCode = "";
        } else {
            // Without restored state the AccountDialog index is used, with -1 read as 0;
            // marketPosition must then be a valid index into marketNames.
            if (!restoredFromState) {
                restoredFromState = false;
                int index = AccountDialog.getMarketIndex();
                marketPosition = index == -1 ? 0 : index;
            }
            marketButton.setText(marketNames[marketPosition]);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Layout listeners are added here, after the view hierarchy exists; the currency button
        // only exists for type 1.
        marketButton.getViewTreeObserver().addOnGlobalLayoutListener(new DropDownLayoutListener(this));

        if (tradeSetup.getType() == 1)
            currencyButton.getViewTreeObserver().addOnGlobalLayoutListener(new DropDownLayoutListener2(this));
    }

    protected void createMarketPopup() {
        final int marketListPopupItemResID = R.layout.market_pop_window;

        // A background drawable is set together with setOutsideTouchable; PopupWindow needs one
        // for outside touches to dismiss it on older platform levels.
        View v = LayoutInflater.from(activity).inflate(marketListPopupItemResID, null);
        marketPopup = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        marketPopup.setOutsideTouchable(true);
        marketPopup.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        ListView list = (ListView) v.findViewById(R.id.listView1);
        list.setAdapter(new MarketListAdapter(this));
    }

    protected void refreshMarketSelection() {
        // Type 0: the market index comes from the button text, and accountKind follows getMark()
        // at that index unless it already matches or is empty.
        if (tradeSetup.getType() == 0) {
            int index = getMarketIndex();

            if (tpParameters.getMarkCurr() != null) {
                String markets[] = TPParameters.getInstance().getMark();
                if (!accountKind.equals(markets[index]) && !accountKind.equals("")) {
                    accountKind = markets[index];
                }
            }

            // With flag I, the Shanghai market disables the NT currency option and checks the
            // other one; other markets enable it again.
            if (tradeSetup.isFlagI()) {
                if (isShanghaiMarket()) {
                    rootView.findViewById(R.id.RB_CURRENCY_NT).setEnabled(false);
                    ((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_MUT)).setChecked(true);
                } else {
                    rootView.findViewById(R.id.RB_CURRENCY_NT).setEnabled(true);
                }
            }

        } else if (tradeSetup.getType() == 1) {
            // Type 1 always resets accountKind from the chosen market; the delegate type row is
            // shown only with flag F on the second market (index 1).
            View currLayout = rootView.findViewById(R.id.go_layout_customize2_delegate_type);
            int index = getMarketIndex();
            accountKind = tpParameters.getMark()[index];

            if (tradeSetup.isFlagF() && index == 1) {
                currLayout.setVisibility(View.VISIBLE);
            } else {
                currLayout.setVisibility(View.GONE);
            }

            // With flag D 1, the deduction currency list is switched to match the market index.
            if (tradeSetup.getFlagD() == 1) {
                setCurrencyOptions(index);
            }

        } else if (tradeSetup.getType() == 2) {
            // Type 2 only acts when accountKind actually changes; the local marketName shadows the
            // field and starts as "--".
            int index = getMarketIndex();

            String marketName = "--";

            boolean succeed = false;

            // getMarkCurr and getMark are read at the same index, so both arrays must line up with
            // marketNames.
            if (tpParameters.getMarkCurr() != null) {
                String markets[] = TPParameters.getInstance().getMarkCurr();
                String aksMarkets[] = TPParameters.getInstance().getMark();
                if (!accountKind.equals(aksMarkets[index]) && !accountKind.equals("")) {
                    accountKind = aksMarkets[index];
                    marketName = markets[index];
                    succeed = true;
                }
            }

            // On a change, the currency description is reset to the market's currency and two "--"
            // entries, and restoreCurrencySettings may then overwrite them from the saved file.
            if (succeed) {
                if (tpParameters.getTCurrShow() != null && tradeSetup.getFlagD() == 1) {
                    rootView.findViewById(R.id.go_layout_customize3_currency_description).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_curr_show1)).setText(marketName);
                    ((TextView) rootView.findViewById(R.id.tv_curr_show2)).setText("--");
                    ((TextView) rootView.findViewById(R.id.tv_curr_show3)).setText("--");

                    restoreCurrencySettings();
                } else {
                    rootView.findViewById(R.id.go_layout_customize3_currency_description).setVisibility(View.GONE);
                }

                updateGtcVisibility();
            }
        }

        // Best-five visibility is recomputed for every type after the market changes.
        refreshBestFiveVisibility();

        // The now-price block is shown when the price view type is on, hidden when best five is
        // on, and left alone otherwise.
        View layout = rootView.findViewById(R.id.go_layout_nowprice1);

        if (isPriceViewEnabled()) {
            layout.setVisibility(View.VISIBLE);
        } else if (isBestFiveEnabled()) {
            layout.setVisibility(View.GONE);
        }
    }

    protected void createCurrencyPopup() {
        final int currencyListPopupItemResID = R.layout.market_pop_window;

        View v = LayoutInflater.from(activity).inflate(currencyListPopupItemResID, null);
        currencyPopup = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        currencyPopup.setOutsideTouchable(true);
        currencyPopup.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        ListView list = (ListView) v.findViewById(R.id.listView1);
        list.setAdapter(new MarketItemAdapter(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open popups are dismissed so their windows do not outlive the fragment.
        if (marketPopup != null) {
            marketPopup.dismiss();
        }
        if (currencyPopup != null) {
            currencyPopup.dismiss();
        }
    }

    protected int getMarketIndex() {
        // Matches the button text against marketNames; no match, such as empty text, gives 0.
        for (int i = 0; i < marketNames.length; i++) {
            if (marketButton.getText().toString().equals(marketNames[i])) {
                return i;
            }
        }

        return 0;
    }

    protected int getCurrencyIndex() {
        // Same text match for the currency account button, falling back to 0.
        for (int i = 0; i < currencyAccountNames.length; i++) {
            if (currencyButton.getText().toString().equals(currencyAccountNames[i])) {
                return i;
            }
        }

        return 0;
    }

    protected void initOrderViews() {
        // Type 0 also shows the currency radio section (go_SRG_currency) that validateOrderInput
        // and getTradeInfo read; type 1 hides it and type 2 leaves it unchanged.
        if (tradeSetup.getType() == 0) {
            View marketLayout = rootView.findViewById(R.id.go_layout_market);
            marketLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_market_and_currency).setVisibility(View.GONE);
            marketButton = (Button) marketLayout.findViewById(R.id.go_market_market_text);
            currencyButton = null;
            rootView.findViewById(R.id.go_layout_currency).setVisibility(View.VISIBLE);
        } else if (tradeSetup.getType() == 1) {
            View marketAndCurrencyLayout = rootView.findViewById(R.id.go_layout_market_and_currency);
            marketAndCurrencyLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_market).setVisibility(View.GONE);
            marketButton = (Button) marketAndCurrencyLayout.findViewById(R.id.go_market_and_currency_market_text);
            currencyButton = (Button) marketAndCurrencyLayout.findViewById(R.id.go_market_and_currency_currency_text);
            rootView.findViewById(R.id.go_layout_currency).setVisibility(View.GONE);
        } else if (tradeSetup.getType() == 2) {
            View marketLayout = rootView.findViewById(R.id.go_layout_market);
            marketLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_market_and_currency).setVisibility(View.GONE);
            marketButton = (Button) marketLayout.findViewById(R.id.go_market_market_text);
            currencyButton = null;
        }

        // Cleared here, so the reference price writes in updateReferencePrice and clearViewData
        // are skipped while it stays null.
        referencePriceView = null;

        View nowPrice1 = rootView.findViewById(R.id.go_layout_nowprice1);
        showYesterdayCloseTitle();
        yesterdayCloseView = (TextView) nowPrice1.findViewById(R.id.go_nowprice1_TV_YCLOSE);
        yesterdayCloseView.setOnClickListener(yesterdayCloseClick);
        yesterdayCloseDateView = (TextView) nowPrice1.findViewById(R.id.go_nowprice1_TV_YCLOSE_DATE);

        // The now-price block is shown unless the best-five widget is used for this market.
        if (!isBestFiveEnabled()) {
            nowPrice1.setVisibility(View.VISIBLE);
        }

        // Flag A picks one of two price layouts with different view ids; both share the same
        // volume layout.
        if (tradeSetup.getFlagA() == 0) {
            rootView.findViewById(R.id.go_layout_price2).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_price1).setVisibility(View.VISIBLE);

            View priceLayout = rootView.findViewById(R.id.go_layout_price1);
            View volumeLayout = rootView.findViewById(R.id.go_layout_vol);

            priceDecButton = (ImageButton) priceLayout.findViewById(R.id.Price_Dec);

            priceInput = (EditText) priceLayout.findViewById(R.id.ET_Price);

            priceIncButton = (ImageButton) priceLayout.findViewById(R.id.Price_In);

            priceIntervalView = (TextView) priceLayout.findViewById(R.id.TV_PRICE_INTERVAL);

            volDecButton = (ImageButton) volumeLayout.findViewById(R.id.IV_VOL_DEC);

            quantityInput = (EditText) volumeLayout.findViewById(R.id.ET_VOL);

            volIncButton = (ImageButton) volumeLayout.findViewById(R.id.IV_VOL_ADD);

            unitIntervalView = (TextView) volumeLayout.findViewById(R.id.TV_UNIT_INTERVAL);
        } else if (tradeSetup.getFlagA() == 1) {
            rootView.findViewById(R.id.go_layout_price1).setVisibility(View.GONE);

            View priceLayout = rootView.findViewById(R.id.go_layout_price2);
            View volumeLayout = rootView.findViewById(R.id.go_layout_vol);

            priceDecButton = (ImageButton) priceLayout.findViewById(R.id.Price_Dec2);
            priceInput = (EditText) priceLayout.findViewById(R.id.ET_Price2);
            priceIncButton = (ImageButton) priceLayout.findViewById(R.id.Price_In2);

            priceIntervalView = (TextView) priceLayout.findViewById(R.id.TV_PRICE_INTERVAL2);

            volDecButton = (ImageButton) volumeLayout.findViewById(R.id.IV_VOL_DEC);

            quantityInput = (EditText) volumeLayout.findViewById(R.id.ET_VOL);

            volIncButton = (ImageButton) volumeLayout.findViewById(R.id.IV_VOL_ADD);

            unitIntervalView = (TextView) volumeLayout.findViewById(R.id.TV_UNIT_INTERVAL);
        }

        // Flag B 1 shows the balance and in-stock query buttons.
        if (tradeSetup.getFlagB() == 0) {
            View view = rootView.findViewById(R.id.go_layout_customize1_find_balance_and__in_stock);
            view.setVisibility(View.GONE);
        } else if (tradeSetup.getFlagB() == 1) {
            View view = rootView.findViewById(R.id.go_layout_customize1_find_balance_and__in_stock);
            view.setVisibility(View.VISIBLE);
            findBalanceButton = (Button) rootView.findViewById(R.id.go_customize1_find_balance);
            findInStockButton = (Button) rootView.findViewById(R.id.go_customize1_find_in_stock);

            findBalanceButton.setOnClickListener(findBalanceClick);
            findInStockButton.setOnClickListener(findInStockClick);
        }

        // Flag C 1 shows the currency spinner, first filled from getTCurrShow or four built-in
        // names; onItemLoaded later refills it from itemInfo.sessionTimes.
        if (tradeSetup.getFlagC() == 0) {
            View view = rootView.findViewById(R.id.go_layout_customize2_curr);
            view.setVisibility(View.GONE);
        } else if (tradeSetup.getFlagC() == 1) {
            View view = rootView.findViewById(R.id.go_layout_customize2_curr);
            view.setVisibility(View.VISIBLE);

            currencySpinner = (Spinner) rootView.findViewById(R.id.go_sp_curr);

            String currs[];

            if (tpParameters.getTCurrShow() != null) {
                currs = tpParameters.getTCurrShow();
            } else {
                currs = new String[]{"港幣", "美金", "日元", "人民幣"};
            }

            ArrayAdapter<String> adapter = createSpinnerAdapter(currs);

            currencySpinner.setAdapter(adapter);
            // The first entry is selected before the listener is attached.
            currencySpinner.setSelection(0);
            currencySpinner.setOnItemSelectedListener(currencySelectedListener);
        }

        // Flag D: 0 hides the currency description, 1 shows three deduction currency texts with a
        // settings icon, 2 shows the pre-amount section.
        if (tradeSetup.getFlagD() == 0) {
            View view = rootView.findViewById(R.id.go_layout_customize3_currency_description);
            view.setVisibility(View.GONE);
        } else if (tradeSetup.getFlagD() == 1) {
            View view = rootView.findViewById(R.id.go_layout_customize3_currency_description);
            view.setVisibility(View.VISIBLE);

            currencyShowView1 = (TextView) rootView.findViewById(R.id.tv_curr_show1);
            currencyShowView2 = (TextView) rootView.findViewById(R.id.tv_curr_show2);
            currencyShowView3 = (TextView) rootView.findViewById(R.id.tv_curr_show3);

            // Starts with the first list (currencyCodesTw), so the first text shows its first code
            // and the other two show "--".
            setCurrencyOptions(0);

            ImageView currencySettingImage = (ImageView) view.findViewById(R.id.go_currency_setting);
            currencySettingImage.setVisibility(View.VISIBLE);
            currencySettingImage.setOnClickListener(currencySettingClick);
        } else if (tradeSetup.getFlagD() == 2) {
            View view = rootView.findViewById(R.id.go_layout_customize3_preamount);
            view.setVisibility(View.VISIBLE);

            preAmountView1 = (TextView) rootView.findViewById(R.id.go_tv_preamount1);
            preAmountView2 = (TextView) rootView.findViewById(R.id.go_tv_preamount2);
        }

        // Flag J replaces the whole now-price area with a PriceDetailCallback view, which later
        // receives item info in updatePriceDetail and updateItemView.
        if (tradeSetup.isFlagJ()) {
            rootView.findViewById(R.id.go_layout_nowprice_all).setVisibility(View.GONE);
            priceDetailView = (PriceDetailCallback) rootView.findViewById(R.id.PriceView);

            if (priceDetailView != null) {
                priceDetailView.setOrderPriceListener(orderPriceListener);
                priceDetailView.clear();
            }
        }

        // GTC and AON sections depend on flag E and the US market, so they are settled here too.
        updateGtcVisibility();
    }

    protected void showYesterdayCloseTitle() {
        // Title text comes from message properties, with a built-in default.
        TextView title = (TextView) rootView.findViewById(R.id.go_nowprice1_yclose_price_title);
        title.setText(messageProperties.getProperty("GO_YCLOSE_TITLE", "昨收"));
    }

    protected void updatePriceDetail(boolean filled) {
        // Does nothing unless the market has best-market quotes.
        if (filled) {
            if (isPriceViewEnabled()) {
                rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.VISIBLE);
            }

            if (priceDetailView != null) {
                priceDetailView.setItemInfo(stkItem, itemInfo);
            }
        }
    }

    protected void updateIntervalViews() {
        // Shows the current step values, then toggles between the currency description and the
        // pre-amount section according to flag D.
        priceIntervalView.setText(String.valueOf(priceInterval));
        unitIntervalView.setText(String.valueOf(unitInterval));

        if (tradeSetup.getFlagD() == 0) {
            View view = rootView.findViewById(R.id.go_layout_customize3_currency_description);
            view.setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_customize3_preamount).setVisibility(View.GONE);
        } else if (tradeSetup.getFlagD() == 1) {
            View view = rootView.findViewById(R.id.go_layout_customize3_currency_description);
            view.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.go_layout_customize3_preamount).setVisibility(View.GONE);
        } else if (tradeSetup.getFlagD() == 2) {
            View view = rootView.findViewById(R.id.go_layout_customize3_currency_description);
            view.setVisibility(View.GONE);

            rootView.findViewById(R.id.go_layout_customize3_preamount).setVisibility(View.VISIBLE);
        }
    }

    public void onItemCodeEntered(String idCode) {
        // Without accounts no query is made and no tag is set.
        if (userInfo == null) {
            showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
        } else {
            // accountKind is refreshed from the shown market before the query, so the W6600
            // request uses the market on screen.
            int index = getMarketIndex();

            if (tpParameters.getMark() != null) {
                accountKind = tpParameters.getMark()[index];
            }

            // The query uses the field text, while the tag below is set from the argument.
            String input = itemCodeInput.getText().toString();

            if (input.equals("")) {
                showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
            } else {
                pendingItemCode = input;
                uiHandler.sendEmptyMessage(0);
            }
            // The tag is set even when the input was empty; validateOrderInput and getTradeInfo
            // take the item id from this tag.
            itemCodeInput.setTag(idCode);
        }
    }

    protected void requestQuoteSubscription(STKItem data) {
        // An empty code means no push service for this market, so nothing is subscribed.
        telegramId = getQuoteMarketCode();
        if (!TextUtils.isEmpty(telegramId)) {
            itemCode = data.code;
            PublishTelegram.getInstance().subscribe(telegramId, itemCode);
            // The push listener is added only if not already registered, so repeated calls do not
            // add it twice.
            if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
                NetworkManager.getInstance().addPushListener(networkCallback);
            }
        }
    }

    protected void unsubscribeQuote() {
        // Clears the push for the current telegram id and removes the listener, pairing with
        // requestQuoteSubscription.
        if (!TextUtils.isEmpty(telegramId)) {
            PublishTelegram.getInstance().clearPush(telegramId);
        }
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
    }

    @Override
    public void onQuoteUpdate(STKItem data) {
        // Pushes for another item are ignored; matching ones are merged into stkItem and message 5
        // is posted.
        if (stkItem.code.equals(data.code)) {
            StockItemUtils.mergeItem(stkItem, data);
            uiHandler.sendEmptyMessage(5);
        }
    }

    protected String getQuoteMarketCode() {
        // A code is returned only when the market's quote type is "1"; HK, US and Shanghai are
        // checked in that order, and all other cases give an empty string.
        String quoteCode = "";

        if (isHkMarket()) {
            if (AppState.hkType.equals("1")) {
                quoteCode = "HKP";
            }
        } else if (isUsMarket()) {
            if (AppState.usType.equals("1")) {
                quoteCode = "USP";
            }
        } else if (isShanghaiMarket() && AppState.cnType.equals("1")) {
            quoteCode = "SSP";
        }

        return quoteCode;
    }

    protected void updateItemView(STKItem data, boolean init) {
        // With a detail view it gets the item data; otherwise the three quote views are colored
        // against yesterday's close.
        if (priceDetailView != null) {
            if (!((LinearLayout) priceDetailView).isShown()) {
                ((LinearLayout) priceDetailView).setVisibility(View.VISIBLE);
            }

            priceDetailView.setItemInfo(data, itemInfo);
        } else {
            setColoredChange(data.yClose, data.deal, quoteView1);
            setColoredChange(data.yClose, data.buy, quoteView2);
            setColoredChange(data.yClose, data.sell, quoteView3);
        }

        // Only on a non-initial update are the close and the price field filled.
        if (!init) {
            if (yesterdayCloseView != null) {
                if (!TextUtils.isEmpty(stkItem.yClose)) {
                    yesterdayCloseView.setText(stkItem.yClose);
                } else {
                    yesterdayCloseView.setText(messageProperties.getProperty("NO_GO_YCLOSE_PRICE", "無提供昨收價"));
                }
            }

            // Price source order: pageArgs[7] once (then blanked), then the order-settings choice,
            // then the last deal when not empty or "0", then yesterday's close, then
            // itemInfo.tickSize; e.g. deal "0" and close "12.3" give "12.3".
            if (pageArgs != null && pageArgs.length > 7 && !pageArgs[7].equals("")) {
                priceInput.setText(pageArgs[7]);
                pageArgs[7] = "";
            } else if (orderSetupEnabled && orderSetup.hasFlag(1)) {
                priceInput.setText(tradeUtility.chooseValue(data.deal, data.buy, data.sell,
                        data.yClose, orderSetup));
                onCurrencyHook();
            } else if (data.deal != null && !data.deal.equals("") && !data.deal.equals("0")) {
                priceInput.setText(data.deal);
            } else if (data.yClose != null && !data.yClose.equals("") && !data.yClose.equals("0")) {
                priceInput.setText(data.yClose);
            } else {
                priceInput.setText(itemInfo.tickSize);
            }
        }
    }

    protected void restorePendingInputs() {
        if (!pendingPrice.equals(""))
            priceInput.setText(pendingPrice);

        if (!pendingVolume.equals(""))
            quantityInput.setText(pendingVolume);
    }

    protected void setColoredChange(String yersterdayClose, String currentPrice, TextView view) {
        // Both prices default to 0 when empty, "0" or unparsable.
        float y = 0.0f;

        if (yersterdayClose != null && !yersterdayClose.equals("") && !yersterdayClose.equals("0")) {
            try {
                y = Float.parseFloat(yersterdayClose);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        float c = 0.0f;

        if (currentPrice != null && !currentPrice.equals("") && !currentPrice.equals("0")) {
            try {
                c = Float.parseFloat(currentPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Above yesterday's close shows red, below dark green, equal orange; with no close, y
            // stays 0, so any positive price shows red.
            if (y < c) {
                view.setTextColor(Color.RED);
            } else if (y > c) {
                view.setTextColor(0xff006600);
            } else {
                view.setTextColor(0xffffa500);
            }
            view.setText(currentPrice);
            view.setOnClickListener(yesterdayCloseClick);
        } else {
            // An empty or "0" current price shows " -- " in orange and does not attach the click
            // listener.
            view.setTextColor(0xffffa500);
            view.setText(" -- ");
        }
    }

    @SuppressLint("RtlHardcoded")
    protected void onItemLoaded(boolean init) {
        // Nothing happens until itemInfo is loaded.
        if (itemInfo != null) {

            // Setting the tag here is what lets validateOrderInput accept the item.
            if (itemInfo.productCode != null) {
                itemNameView2 = (DratetoTextView) rootView.findViewById(R.id.tv_item_name);
                itemNameView2.setNormalText(itemInfo.productName);
                itemNameView2.setGravity(Gravity.LEFT);
                itemNameView2.setTextSize(DimensionTextUtility.scaleDp(activity, 16));

                itemNameView2.postInvalidate();

                itemCodeInput.setText(itemInfo.productCode);
                itemCodeInput.setTag(itemInfo.productCode);
            }

            // Volume, price and price step are filled in that order, so the step reflects the
            // price just set.
            showItemLimits(itemInfo);

            resetPriceFromRequest();

            updatePriceFromItem(itemInfo);

            // Removing before adding keeps the base class price watcher attached exactly once
            // across repeated loads.
            priceInput.removeTextChangedListener(priceTextWatcher);
            priceInput.addTextChangedListener(priceTextWatcher);

            String quoteCode;

            boolean hasBestMarket = false;
            // Only the initial load picks a quote code: type "1" gives the first code (e.g. HKQ),
            // any other non-zero type the D-prefixed one, and type "0" gives "S" with no best
            // market; later loads always use "S".
            if (init) {
                if (isHkMarket()) {
                    hasBestMarket = !AppState.hkType.equals("0");
                    if (hasBestMarket) {
                        quoteCode = AppState.hkType.equals("1") ? "HKQ" : "DHKQ";
                    } else {
                        quoteCode = "S";
                    }
                } else if (isUsMarket()) {
                    hasBestMarket = !AppState.usType.equals("0");
                    if (hasBestMarket) {
                        quoteCode = AppState.usType.equals("1") ? "USQ" : "DUSQ";
                    } else {
                        quoteCode = "S";
                    }
                } else if (isShanghaiMarket()) {
                    hasBestMarket = !AppState.cnType.equals("0");
                    if (hasBestMarket) {
                        quoteCode = AppState.cnType.equals("1") ? "SSQ" : "DSSQ";
                    } else {
                        quoteCode = "S";
                    }
                } else {
                    quoteCode = "S";
                }
            } else {
                quoteCode = "S";
            }

            // Without flag J the detail view is updated here and again below, so it runs twice in
            // that case.
            if (!tradeSetup.isFlagJ()) {
                updatePriceDetail(hasBestMarket);
            }

            // With best-market quotes, the price view type shows the price view and hides best
            // five; otherwise best five is shown and bestFiveVisible set.
            if (hasBestMarket) {
                if (isPriceViewEnabled()) {
                    rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.bestfive_go).setVisibility(View.GONE);
                    bestFiveVisible = false;
                } else {
                    rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.GONE);
                    rootView.findViewById(R.id.bestfive_go).setVisibility(View.VISIBLE);
                    bestFiveVisible = true;
                }
            } else {
                rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.GONE);
                rootView.findViewById(R.id.bestfive_go).setVisibility(View.GONE);
            }

            updatePriceDetail(hasBestMarket);

            updateYesterdayClose(itemInfo, rootView, hasBestMarket);

            // With best-market quotes the stock data query uses itemInfo.extraInfo as quote code
            // and its GETSTK reply arrives in onMessage; otherwise the reference price and tick
            // table are filled locally.
            if (hasBestMarket) {
                requestStockData(itemInfo.extraInfo, quoteCode);
            } else {
                updateReferencePrice(itemInfo, rootView);

                String item = itemInfo.productName;

                // The tick table is keyed by the stock's market type when that is a known mark
                // group, else by the product name.
                if (stkItem != null && tpParameters.hasMarkGroup(stkItem.marketType)) {
                    item = stkItem.marketType;
                }

                TickInfoUtil.getInstance().loadTicks(item, itemInfo.tickRule, TickType.fromCode(item));

                onPriceChanged();
            }

            // Flag C: the currency spinner is refilled from the item's session times and the
            // pre-amount is recomputed.
            if (tradeSetup.getFlagC() == 1) {
                ArrayAdapter<String> adapter = createSpinnerAdapter(itemInfo.sessionTimes);
                currencySpinner.setAdapter(adapter);

                updatePreAmountDisplay();
            }

            // Spinner lock and allowed sides depend on the item just loaded.
            updateCurrencySpinnerState();
            updateBuySellButtons();
        }
    }

    /**
     * pageArgs[2] is used once and then blanked. When it was passed in from saved order data, the
     * default volume rule is applied to it as well.
     */
    protected void showItemLimits(ProductSetting item) {
        ((TextView) rootView.findViewById(R.id.TV_UNIT_INTERVAL)).setText(item.minQty);

        // With no pageArgs or a blank pageArgs[2], minQty becomes the volume, e.g. minQty 100
        // gives 100, and the default-volume rule may then replace it.
        if (pageArgs == null || TextUtils.isEmpty(pageArgs[2])) {
            quantityInput.setText(item.minQty);
            applyDefaultVolume(item.minQty);
        } else {
            String volume = pageArgs[2];
            quantityInput.setText(volume);
            pageArgs[2] = "";

            // The default rule runs on a handed-in volume only for static saved data, and only
            // once.
            if (fromSavedData) {
                applyDefaultVolume(volume);
                fromSavedData = false;
            }
        }
    }

    // Applies the default order volume from the trade settings.
    protected void applyDefaultVolume(String unit) {
        // Only when order settings are on and flag 13 is set; an unparsable unit counts as 1.
        if (orderSetupEnabled && orderSetup.hasFlag(13)) {
            int currentStk;
            try {
                currentStk = Integer.parseInt(unit);
            } catch (Exception e) {
                e.printStackTrace();
                currentStk = 1;
            }

            // HK multiplies the unit by the note text, e.g. unit 100 and note "3" give 300, with
            // an empty note counting as 1; other markets use the note text as the volume itself.
            if (isHkMarket()) {
                int tempStk = !TextUtils.isEmpty(orderSetup.getNoteText())
                        ? Integer.parseInt(orderSetup.getNoteText()) : 1;
                currentStk = currentStk * tempStk;
                quantityInput.setText(String.valueOf(currentStk));
            } else {
                quantityInput.setText(orderSetup.getNoteText());
            }
        }
    }

    protected void updatePriceFromItem(ProductSetting item) {
        // With a tick table the step follows the current price; otherwise priceUnit is shown, or
        // the price is cleared when priceUnit is empty.
        if (item.hasTickInfos()) {
            updatePriceInterval();
        } else {
            if (!TextUtils.isEmpty(item.priceUnit)) {
                priceIntervalView.setText(item.priceUnit);
            } else {
                priceInput.setText("");
            }
        }
    }

    protected boolean isPriceViewEnabled() {
        // US uses usType two, HK hkType two, and every other market falls to cnType two.
        return isUsMarket() ? AppState.isUsTypeTwo()
                : (isHkMarket() ? AppState.isHkTypeTwo() : AppState.isCnTypeTwo());
    }

    protected void updateBuySellButtons() {
        RadioButton rbBuy = (RadioButton) rootView.findViewById(R.id.g_rb_buy);
        RadioButton rbSell = (RadioButton) rootView.findViewById(R.id.g_rb_sell);

        if (itemInfo != null) {
            // marketType "BS" allows both sides, "B" forces buy, "S" forces sell, and any other
            // value disables and unchecks both.
            switch (itemInfo.marketType) {
                case "BS":
                    rbBuy.setEnabled(true);
                    rbSell.setEnabled(true);
                    break;
                case "B":
                    rbBuy.setEnabled(true);
                    rbBuy.setChecked(true);
                    rbSell.setEnabled(false);
                    rbSell.setChecked(false);
                    break;
                case "S":
                    rbBuy.setEnabled(false);
                    rbBuy.setChecked(false);
                    rbSell.setEnabled(true);
                    rbSell.setChecked(true);
                    break;
                // With both sides disabled, validateOrderInput stops the order because neither
                // side is checked.
                default:
                    rbBuy.setEnabled(false);
                    rbBuy.setChecked(false);
                    rbSell.setEnabled(false);
                    rbSell.setChecked(false);
                    break;
            }
        }
    }

    protected void setPreAmountVisible(boolean visible) {
        // The layout may be absent, hence the null checks.
        LinearLayout preLayout = (LinearLayout) rootView.findViewById(R.id.go_layout_customize3_preamount);
        if (visible) {
            if (preLayout != null) preLayout.setVisibility(View.VISIBLE);
        } else {
            if (preLayout != null) preLayout.setVisibility(View.GONE);
        }
    }

    // Shows the estimated amount (price x volume plus fee) for buy orders.
    protected void updatePreAmountDisplay() {
        // Only flag D 2 with a loaded item; the estimate is shown only while buy is checked.
        if (tradeSetup.getFlagD() == 2 && itemInfo != null) {
            RadioGroup group = (RadioGroup) rootView.findViewById(R.id.go_SRG_BS);

            // Sell hides the estimate section.
            if (group.getCheckedRadioButtonId() == R.id.g_rb_buy) {
                setPreAmountVisible(true);
                StringBuilder amountText = new StringBuilder();
                String currency = currencyNames[getCurrencyIndex()];
                String priceStr = priceInput.getText().toString().trim();
                String volumeStr = quantityInput.getText().toString().trim();

                if (itemInfo != null && !priceStr.equals("") && !priceStr.equals("--") && !volumeStr.equals("")) {
                    // Amount is price times volume at scale 4, fee comes from clampPrice with
                    // itemInfo.category as rate and itemInfo.remark as minimum, e.g. 10 x 200 =
                    // 2000, rate 0.001 gives 2, minimum 5 gives fee 5, total 2005.
                    String amount = tradeUtility.multiplyScaled(4, priceStr, volumeStr);
                    String fee = clampPrice(4, amount, itemInfo.category, itemInfo.remark);
                    String total = tradeUtility.addPrecise(amount, fee);

                    // A currency account whose name contains "外" converts the total from
                    // itemInfo.expiry into the spinner's chosen volumeLevels currency; otherwise
                    // the total is shown in itemInfo.expiry's currency.
                    if (currency.contains("外")) {
                        String fromCurr = itemInfo.expiry;
                        String toCurr = itemInfo.volumeLevels[currencySpinner.getSelectedItemPosition()];
                        String converted = convertCurrencyAmount(6, fromCurr, toCurr, total, false);
                        amountText.append(toCurr);
                        amountText.append(" ").append(converted);
                    } else {
                        amountText.append(itemInfo.expiry);
                        String formatted = tradeUtility.formatScaled(4, total);
                        amountText.append(" ").append(formatted);
                    }
                } else {
                    amountText.append(" ").append("");
                }

                preAmountView1.setText(amountText.toString());

                StringBuilder preAmount = new StringBuilder();

                // A currency account whose name contains "台" gets a second line converted into TWD
                // and formatted as a whole number.
                if (currency.contains("台")) {
                    if (itemInfo != null && !priceStr.equals("") && !priceStr.equals("--") && !volumeStr.equals("")) {
                        String amount = tradeUtility.multiplyScaled(4, priceStr, volumeStr);
                        String fee = clampPrice(4, amount, itemInfo.category, itemInfo.remark);
                        String converted = convertCurrencyAmount(6,
                                itemInfo.volumeLevels[currencySpinner.getSelectedItemPosition()], "TWD",
                                tradeUtility.addPrecise(amount, fee), true);

                        preAmount.append("TWD");
                        preAmount.append(" ").append(converted);
                    } else {
                        preAmount.append(" ").append("");
                    }
                } else {
                    preAmount.append("");
                }

                preAmountView2.setText(preAmount.toString());
            } else {
                setPreAmountVisible(false);
            }
        }
    }

    protected String convertCurrencyAmount(int cutPos, String fromCurr, String toCurr, String price, boolean forceAmountFormat) {
        // Same currency returns the input unchanged and unformatted.
        if (!fromCurr.equals(toCurr)) {
            // Rate entries in itemInfo.priceLevels have the form "TO,FROM,rate", e.g.
            // "TWD,USD,31.5" for USD to TWD, and the matched prefix is removed to leave the rate.
            String matchStr = toCurr + "," + fromCurr + ",";

            for (int i = 0; i < itemInfo.priceLevels.length; i++) {
                if (itemInfo.priceLevels[i].contains(matchStr)) {
                    String rate = itemInfo.priceLevels[i].replace(matchStr, "");

                    // A rate written as ".5" becomes "0.5" before multiplying.
                    if (rate.indexOf(".") == 0) {
                        rate = "0" + rate;
                    }

                    price = tradeUtility.multiplyScaled(cutPos, price, rate);
                    break;
                }
            }

            // With no matching rate the amount is only formatted, unconverted; forceAmountFormat
            // uses scale 0, otherwise scale 4.
            if (forceAmountFormat) {
                price = tradeUtility.formatScaled(0, price);
            } else {
                price = tradeUtility.formatScaled(4, price);
            }
            return price;
        }

        return price;
    }

    // Fee is amount x rate, but never below the minimum fee.
    protected String clampPrice(int cutPos, String amount, String feeRate, String minFee) {
        // An empty rate or minimum gives "0"; e.g. amount 2000 at rate 0.001 gives 2, below a
        // minimum of 5, so 5 is returned, while amount 10000 gives 10 and 10 is returned.
        if (!feeRate.equals("") && !minFee.equals("")) {
            String fee = tradeUtility.multiplyScaled(cutPos, amount, feeRate);

            if (!(tradeUtility.toFloat4(fee) < tradeUtility.toFloat4(minFee))) {
                minFee = fee;
            }
        } else {
            minFee = "0";
        }

        return minFee;
    }

    protected void updateCurrencySpinnerState() {
        // Only with flag C; a currency account whose name contains "台" locks the spinner for HK
        // and US markets.
        if (tradeSetup.getFlagC() == 1) {
            if (currencyNames[getCurrencyIndex()].contains("台")) {

                // HK prefers an entry containing "人民", else one containing "港"; US picks one
                // containing "美".
                if (marketButton.getText().toString().contains("港")) {
                    int newPosition = findCurrencyIndex("人民") != -1 ? findCurrencyIndex("人民") : findCurrencyIndex("港");
                    currencySpinner.setSelection(newPosition);
                    currencySpinner.setEnabled(false);
                } else if (marketButton.getText().toString().contains("美")) {
                    currencySpinner.setSelection(findCurrencyIndex("美"));
                    currencySpinner.setEnabled(false);
                } else if (!((RadioButton) rootView.findViewById(R.id.g_rb_sell)).isChecked()) {
                    currencySpinner.setEnabled(true);
                }
            } else if (!((RadioButton) rootView.findViewById(R.id.g_rb_sell)).isChecked()) {
                currencySpinner.setEnabled(true);
            }
        }
    }

    protected int findCurrencyIndex(String matchStr) {
        // Returns the first session entry containing the text, or -1 when none matches or no item
        // is loaded.
        if (itemInfo != null && itemInfo.sessionTimes != null) {
            for (int i = 0; i < itemInfo.sessionTimes.length; i++) {
                if (itemInfo.sessionTimes[i].contains(matchStr)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 更新參考價，無值或為 0 時顯示 --
     */
    protected void updateReferencePrice(ProductSetting item, View view) {
        // itemInfo.maxQty is used as the reference price here.
        if ((item.maxQty == null) || (item.maxQty.trim().equals(""))) {
            if (referencePriceView != null) {
                referencePriceView.setText("--");
            }
        } else {
            String refPrice = item.maxQty;
            // Any all-zero value, e.g. "0" or "0.00", shows "--"; others are formatted at scale 4.
            if (refPrice.matches("^[0]+(\\.[0]+)?$")) {
                refPrice = "--";
            } else {
                refPrice = tradeUtility.formatScaled(4, refPrice);
            }

            if (referencePriceView != null) {
                referencePriceView.setText(refPrice);
            }
        }
    }

    /**
     * 更新昨收
     * @param hasBestMarket false 時顯示昨收區塊與日期
     */
    protected void updateYesterdayClose(ProductSetting item, View view, boolean hasBestMarket) {
        // itemInfo.tickSize is used as yesterday's close; "0" or empty shows the GO_NO_YCLOSE
        // message instead.
        String price = tradeUtility.formatScaled(4, item.tickSize);

        if (item.tickSize.equals("0") || item.tickSize.equals("")) {
            price = accInfo.getMessage("GO_NO_YCLOSE");
        }

        String dateStr = "";

        // An 8-character multiplier value is split 4/2/2 with slashes into yyyy/MM/dd; other
        // lengths are shown as they are.
        if (!TextUtils.isEmpty(item.multiplier)) {
            dateStr = item.multiplier;
            if (item.multiplier.length() == 8) {
                dateStr = item.multiplier.substring(0, 4) + "/" + item.multiplier.substring(4, 6) + "/"
                        + item.multiplier.substring(6, 8);
            }
        }

        yesterdayCloseView.setText(price);

        // With best-market quotes the date and block are left to the quote views.
        if (!hasBestMarket) {
            view.findViewById(R.id.go_layout_nowprice1).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dateStr)) {
                yesterdayCloseDateView.setVisibility(View.VISIBLE);
                yesterdayCloseDateView.setText(dateStr);
            } else {
                yesterdayCloseDateView.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void resetPriceFromRequest() {
        // Price source: pageArgs[7] when pageArgs has more than seven fields, even if blank; else
        // maxQty unless empty or "0"; else tickSize.
        try {
            if (pageArgs != null && pageArgs.length > 7) {
                priceInput.setText(pageArgs[7]);
            } else if (itemInfo.maxQty != null && itemInfo.maxQty.length() > 0
                    && !itemInfo.maxQty.equals("0")) {
                priceInput.setText(tradeUtility.formatScaled(4, itemInfo.maxQty));
            } else {
                priceInput.setText(tradeUtility.formatScaled(4, itemInfo.tickSize));
            }
        } catch (Exception e) {
            // Any failure here, such as missing item fields, leaves the price empty.
            priceInput.setText("");
        }
    }

    protected String updatePriceInterval() {
        // The shown step follows the tick for the current price text.
        String interval = getPriceTick(priceInput.getText().toString(), itemInfo);

        priceIntervalView.setText(interval);

        return interval;
    }

    protected String getPriceTick(String price, ProductSetting setting) {
        // Empty price gives priceUnit, or "0.01" when priceUnit is empty; the fallback always
        // reads itemInfo, not the passed setting.
        if (price == null || price.trim().equals("")) {
            return itemInfo.priceUnit.equals("") ? "0.01" : itemInfo.priceUnit;
        }

        // The first tick range that matches the price wins; no match gives the same fallback as an
        // empty price.
        for (TickInfo t : setting.tickInfos) {
            if (t.matchesRange(price, true)) {
                return t.tick;
            }
        }

        return itemInfo.priceUnit.equals("") ? "0.01" : itemInfo.priceUnit;
    }

    protected void setBuySellSelection(String type) {
        final RadioButton rbBuy = (RadioButton) rootView.findViewById(R.id.g_rb_buy);
        final RadioButton rbSell = (RadioButton) rootView.findViewById(R.id.g_rb_sell);

        // "1" checks buy and "2" checks sell, each with its side's background, touching only
        // enabled buttons.
        switch (type) {
            case "1":
                if (rbBuy.isEnabled()) {
                    rbBuy.setChecked(true);
                    rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                }
                if (rbSell.isEnabled()) {
                    rbSell.setChecked(false);
                }
                break;
            case "2":
                if (rbBuy.isEnabled()) {
                    rbBuy.setChecked(false);
                }
                if (rbSell.isEnabled()) {
                    rbSell.setChecked(true);
                    rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                }
                break;
            default:
                // The listener is detached while clearing so clearCheck does not fire
                // buySellCheckListener, then restored; the background goes neutral.
                buySellGroup.setOnCheckedChangeListener(null);
                buySellGroup.clearCheck();
                buySellGroup.setOnCheckedChangeListener(buySellCheckListener);
                rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
                break;
        }
    }

    protected void clearViewData() {
        // Returns the page to an empty order: default side, "--" quote texts, empty item and
        // price, and the default volume when flag 13 is on.
        DratetoLog.debug("clearViewData");

        setBuySellSelection(accInfo.getBsMode());

        String quantityStr = "";

        // With order settings and flag 13 the volume resets to the note text instead of empty.
        if (orderSetupEnabled && orderSetup.hasFlag(13)) {
            quantityStr = orderSetup.getNoteText();
        }

        yesterdayCloseView.setText("--");
        yesterdayCloseView.setTextColor(Color.WHITE);

        if (yesterdayCloseDateView != null) {
            yesterdayCloseDateView.setText("");
            yesterdayCloseDateView.setTextColor(Color.WHITE);
        }

        if (referencePriceView != null) {
            referencePriceView.setText("--");
        }
        if (quoteView2 != null) {
            quoteView2.setText("--");
            quoteView2.setTextColor(Color.WHITE);
        }

        if (quoteView3 != null) {
            quoteView3.setText("--");
            quoteView3.setTextColor(Color.WHITE);
        }

        if (quoteView1 != null) {
            quoteView1.setText("--");
            quoteView1.setTextColor(Color.WHITE);
        }

        // Clearing the item field and name leaves the tag in place; itemInfo below is what
        // validation checks first.
        itemCodeInput.setText("");
        itemNameView2.setText("");
        itemNameView2.postInvalidate();

        priceInput.setText("");

        quantityInput.setText(quantityStr);

        if (bestFiveView != null) {
            clearBestFive();
        }

        // The push listener is removed only when best five was shown.
        if (bestFiveVisible && NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        // Dropping stkItem and itemInfo makes validateOrderInput report no item until a new one
        // loads.
        stkItem = null;

        itemInfo = null;

        if (priceDetailView != null) {
            priceDetailView.clear();
        }

        // Restores the interval texts and the flag D sections.
        updateIntervalViews();

        ((TextView) rootView.findViewById(R.id.tv_spreadsheet)).setText("");
    }

    protected void restoreCurrencySettings() {
        // Loads only when no order arguments exist or allowCurrencyRestore is set.
        boolean initCheck = pageArgs == null || allowCurrencyRestore;

        // The file name joins broker id, accountKind and "CURRSET", so each market keeps its own
        // setting.
        if (initCheck && FileStore.fileExists(getActivity(), ACCInfo.getInstance().getBrokerId() + accountKind + "CURRSET")) {

            byte[] bytes = ConfigLoader.readInternalFile(getActivity(), ACCInfo.getInstance().getBrokerId() + accountKind + "CURRSET");

            if (bytes != null) {
                String sets = ConfigLoader.decodeUtf8(bytes, 0, bytes.length);
                // The text is '@'-separated and each piece goes to the same position, e.g.
                // "USD@HKD" fills the first two texts and leaves the third unchanged.
                String[] currencys = sets.split("@");
                for (int i = 0; i < currencys.length; i++) {
                    setCurrencyText(i, currencys[i]);
                }
            }
        }
    }

    protected void updateGtcVisibility() {
        // AON and GTC rows appear only with flag E on the US market; otherwise both are hidden and
        // aonEnabled is false.
        if (tradeSetup.getFlagE() == 1 && isUsMarket()) {
            rootView.findViewById(R.id.go_layout_customize4_aon).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_customize4_gtc).setVisibility(View.VISIBLE);

            TextView gtcDate = (TextView) rootView.findViewById(R.id.go_tv_gtc_date);
            setGtcDate(gtcDate);

            gtcDate.setOnClickListener(gtcDateClick);

            // A DO_NOT_NEED_AON value of "Y" in any case hides the AON choice.
            String doNotNeedAon = ConfigLoader.loadConfigProperties((Context) getActivity()).getProperty("DO_NOT_NEED_AON");

            boolean needHide = !TextUtils.isEmpty(doNotNeedAon) && doNotNeedAon.equalsIgnoreCase("Y");
            if (needHide) {
                setAonVisible(false);
                aonEnabled = false;
            } else {
                setAonVisible(true);
                aonEnabled = true;
            }
        } else {
            rootView.findViewById(R.id.go_layout_customize4_aon).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_customize4_gtc).setVisibility(View.GONE);

            aonEnabled = false;
        }
    }

    protected void setAonVisible(boolean visible) {
        // Visible: shows the row, sets localized labels and 13dip text.
        if (visible) {
            if (!rootView.findViewById(R.id.go_layout_customize4_aon).isShown()) {
                rootView.findViewById(R.id.go_layout_customize4_aon).setVisibility(View.VISIBLE);
            }

            RadioButton rbAon = (RadioButton) rootView.findViewById(R.id.go_rb_aon);
            RadioButton rbAny = (RadioButton) rootView.findViewById(R.id.go_rb_any);
            rbAon.setText(accInfo.getMessage("GO_DELEGATE_TYPE_CNAME_AON"));
            rbAny.setText(accInfo.getMessage("GO_DELEGATE_TYPE_CNAME_ANY"));

            rbAon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            rbAny.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);

            // AON is checked before the listener is attached, and aonSelected is read back right
            // after, so it starts true.
            final RadioGroup aonGroup = (RadioGroup) rootView.findViewById(R.id.go_rg_aon);
            aonGroup.check(R.id.go_rb_aon);
            aonGroup.setOnCheckedChangeListener(new AonCheckListener(this));
            int checkId = aonGroup.getCheckedRadioButtonId();
            aonSelected = checkId == R.id.go_rb_aon;
        } else {
            if (rootView.findViewById(R.id.go_layout_customize4_aon).isShown()) {
                rootView.findViewById(R.id.go_layout_customize4_aon).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAddClick() {
        // Accepts an optional minus sign, digits and optional decimals; any other text, including
        // empty, shows a toast and clears the field.
        String nonRegex = "^[-]?\\d+(\\.\\d+)?$";
        if (!priceInput.getText().toString().matches(nonRegex)) {
            Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            priceInput.setText("");
        } else {
            String priceStr = priceInput.getText().toString().trim();
            // With no item loaded, the price simply goes up by 0.01.
            if (priceStr.equals("") || itemInfo == null) {
                if (itemInfo == null && !priceStr.equals("")) {
                    priceInput.setText(tradeUtility.addPrecise(priceStr, "0.01"));
                    lastPriceAdjust = 1;
                }
                return;
            }

            // The price is first snapped down to its tick, then one tick for that price is added.
            priceStr = roundPriceToTick(priceStr);

            // Negative prices are left unchanged.
            if (tradeUtility.toFloat4(priceStr) >= 0.0f) {
                String stepValue = getPriceTick(priceStr, itemInfo);

                String newPrice = tradeUtility.addPrecise(priceStr, stepValue);

                // The shown step follows the new price, e.g. if ticks are 0.01 below 10 and 0.05
                // from 10, 9.99 becomes 10.00 and the step shows 0.05.
                stepValue = getPriceTick(newPrice, itemInfo);

                priceIntervalView.setText(stepValue);

                priceInput.setText(newPrice);

                lastPriceAdjust = 1;
            }
        }
    }

    @Override
    public void onDecClick() {
        // Same format check as onAddClick.
        String regex = "^[-]?\\d+(\\.\\d+)?$";
        if (!priceInput.getText().toString().matches(regex)) {
            Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            priceInput.setText("");
        } else {
            String priceStr = priceInput.getText().toString().trim();
            if (priceStr.equals("") || itemInfo == null) {
                if (itemInfo == null && !priceStr.equals("")) {
                    priceInput.setText(tradeUtility.subtractPrecise(priceStr, "0.01"));
                    lastPriceAdjust = 2;
                }
                return;
            }
            priceStr = roundPriceToTick(priceStr);

            float price = tradeUtility.toFloat4(priceStr);
            String nextPrice = "";
            // priceUnit is the floor: a price at or below it stays unchanged, e.g. priceUnit 0.01
            // and price 0.01.
            float min = Float.parseFloat(itemInfo.priceUnit);

            String priceDiff = getPriceTick(priceStr, itemInfo);

            // Above the floor, one tick for the current price is subtracted and the shown step
            // follows the new price.
            if (price > min) {
                nextPrice = tradeUtility.subtractPrecise(priceStr, priceDiff);
                priceDiff = getPriceTick(nextPrice, itemInfo);
            } else if (price <= min) {
                return;
            }

            priceIntervalView.setText(priceDiff);

            priceInput.setText(nextPrice);

            lastPriceAdjust = 2;
        }
    }

    // Rounds the price down to a multiple of its tick.
    protected String roundPriceToTick(String priceStr) {
        // The tick for the price is its own step, so a price inside a range snaps to that range's
        // multiple.
        String priceTick = getPriceTick(priceStr, itemInfo);

        BigDecimal bd1 = new BigDecimal(priceTick);
        BigDecimal bd2 = new BigDecimal(priceStr);

        // BigDecimal remainder keeps decimals exact, e.g. 10.03 with tick 0.05 leaves 0.03 and
        // gives "10".
        BigDecimal newPriceTick = bd2.remainder(bd1);

        // A zero remainder returns the text unchanged, trailing zeros included, e.g. "10.00" stays
        // "10.00".
        if (!newPriceTick.stripTrailingZeros().toPlainString().matches("^[0]+(\\.[0]+)?$")) {
            bd2 = bd2.subtract(newPriceTick);
            priceStr = bd2.stripTrailingZeros().toPlainString();
        }

        return priceStr;
    }

    @Override
    public void onVolAddClick() {
        // Clearing focus ends editing of the item code before the volume changes.
        itemCodeInput.clearFocus();
        if (quantityInput.getText() != null) {
            String vol = quantityInput.getText().toString().trim();

            // With no item, the step is 1 and the minimum is 1; unparsable text counts as 0 and
            // gives 1.
            if (itemInfo == null) {
                if (vol.equals("")) {
                    quantityInput.setText("1");
                } else {
                    int volumn = 0;
                    try {
                        volumn = Integer.parseInt(vol);
                    } catch (NumberFormatException ignored) {
                    }
                    if (volumn < 1) {
                        quantityInput.setText("1");
                    } else {
                        quantityInput.setText(String.valueOf((volumn + 1)));
                    }
                }
            } else {
                // With an item, empty text or a value below minQty gives minQty.
                if (vol.equals("")) {
                    quantityInput.setText(itemInfo.minQty);
                } else {
                    int volumn = 0;
                    try {
                        volumn = Integer.parseInt(vol);
                    } catch (NumberFormatException ignored) {
                    }
                    if (volumn < Integer.parseInt(itemInfo.minQty)) {
                        quantityInput.setText(itemInfo.minQty);
                    } else {
                        // A multiple of minQty adds one minQty; otherwise it rounds up to the next
                        // multiple, e.g. minQty 100 and 250 give quotient 2, so (2 + 1) x 100 =
                        // 300, while 300 gives 400.
                        if (!TextUtils.isEmpty(itemInfo.minQty)) {
                            String[] vAndm_v = NumberUtils.divRem(vol, itemInfo.minQty);

                            if (vAndm_v[1].equals("0")) {
                                quantityInput.setText(String.valueOf(volumn + Integer.parseInt(itemInfo.minQty)));
                            } else {
                                vol = NumberUtils.add(vAndm_v[0], "1");
                                vol = NumberUtils.multiply(vol, itemInfo.minQty);
                                quantityInput.setText(vol);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onVolDecClick() {
        // Mirrors onVolAddClick with a floor of 1 when no item is loaded.
        itemCodeInput.clearFocus();

        if (quantityInput.getText() != null) {
            String vol = quantityInput.getText().toString().trim();

            if (itemInfo == null) {
                if (vol.equals("")) {
                    quantityInput.setText("1");
                } else {
                    int volumn = 0;
                    try {
                        volumn = Integer.parseInt(vol);
                    } catch (NumberFormatException ignored) {
                    }
                    if (volumn <= 1) {
                        quantityInput.setText("1");
                    } else {
                        quantityInput.setText(String.valueOf((volumn - 1)));
                    }
                }
            } else {
                if (vol.equals("")) {
                    quantityInput.setText(itemInfo.minQty);
                } else {
                    int volumn = 0;
                    try {
                        volumn = Integer.parseInt(vol);
                    } catch (NumberFormatException ignored) {
                    }
                    // At or below minQty the volume stays at minQty.
                    if (volumn <= Integer.parseInt(itemInfo.minQty)) {
                        quantityInput.setText(itemInfo.minQty);
                    } else {
                        if (!TextUtils.isEmpty(itemInfo.minQty)) {
                            // A multiple steps down by minQty; otherwise it rounds down, e.g.
                            // minQty 100 and 250 give 200, while 300 also gives 200.
                            String[] vAndm_v = NumberUtils.divRem(vol, itemInfo.minQty);

                            if (vAndm_v[1].equals("0")) {
                                quantityInput.setText(String.valueOf(volumn - Integer.parseInt(itemInfo.minQty)));
                            } else {
                                vol = NumberUtils.multiply(vAndm_v[0], itemInfo.minQty);
                                quantityInput.setText(vol);
                            }
                        }
                    }
                }
            }
        }
    }

    protected void setGtcDate(TextView gtcDate) {
        // A positive month limit shows the date that many months ahead; otherwise today.
        int gtcMonths = gtcDateLimit();

        if (gtcMonths > 0) {
            gtcDate.setText(formatDate(gtcMonths));
        } else {
            gtcDate.setText(getTodayDate());
        }
    }

    protected String formatDate(int months) {
        return com.drateto.trade.setup.DateUtil.formatDate("yyyy/MM/dd",
                com.drateto.trade.setup.DateUtil.addMonths(months));
    }

    protected int gtcDateLimit() {
        // The GO_GTC_DATE_LIMIT message overrides the default; if it cannot be parsed the default
        // stays, which is 6 for one specific broker id and 0 otherwise.
        String monthStr = ACCInfo.getInstance().getMessage("GO_GTC_DATE_LIMIT");
        int months = accInfo.getBrokerId().equals("SNP") ? 6 : 0;

        try {
            months = Integer.parseInt(monthStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return months;
    }

    protected String getTodayDate() {
        // An 8-character yyyyMMdd value is shown as yyyy/MM/dd.
        String today = com.drateto.variable.utility.DateUtil.formatNow("yyyyMMdd");

        if (today.length() == 8) {
            today = today.substring(0, 4) + "/" + today.substring(4, 6) + "/" + today.substring(6, 8);
        }
        return today;
    }

    protected void shiftCalendar(int months) {
        // Resets the calendar to now and adds months only when positive.
        calendar = Calendar.getInstance();

        if (months > 0) {
            calendar.add(Calendar.MONTH, months);
        }
    }

    protected void setCurrencyOptions(int index) {
        // Index 0 uses currencyCodesTw, 1 uses currencyCodesUs, and other indexes keep the current
        // list; e.g. index 1 shows "USD", "--", "--".
        if (index == 0) {
            currencyCodes = currencyCodesTw;
        } else if (index == 1) {
            currencyCodes = currencyCodesUs;
        }

        setCurrencyText(0, currencyCodes[0]);
        setCurrencyText(1, "--");
        setCurrencyText(2, "--");
    }

    protected void setCurrencyText(int index, String text) {
        // Null text shows "--"; indexes 0 to 2 map to the three views.
        if (text == null)
            text = "--";

        if (index == 0) {
            currencyShowView1.setText(text);
        } else if (index == 1) {
            currencyShowView2.setText(text);
        } else if (index == 2) {
            currencyShowView3.setText(text);
        }
        // Every index is stored here, even ones with no view.
        currencyTexts.put(index, text);
    }

    /**
     * waiting blocks a second submit while one is being prepared. It is lowered here only
     * when validation fails; the other paths are expected to reset it through resetFlags.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onOrderSent() {
        if (waiting) {
            ToastUtility.showToast(activity, accInfo.getMessage("ORDER_PROCESSING_MESSAGE"));
        } else if (!hasSubBrokerage()) {
            showErrorMessage(accInfo.getMessage("ERROR_SUBBROKERAGE_ORDER_REJECT"));
        } else {
            // Raised before validation so a second tap while this one runs shows the processing
            // toast.
            waiting = true;
            if (!validateOrderInput()) {
                waiting = false;
                return;
            }

            // getTradeInfo also sets marketName and accountTypeName, which buildConfirmMessage
            // reads.
            tradeInfo = getTradeInfo(rootView);

            confirmView = LayoutInflater.from(activity).inflate(R.layout.accounts_check, null);

            // Confirm background follows the side: up color for buy, down color for sell.
            if (tradeInfo.getBs().trim().equals("B"))
                confirmView.setBackgroundColor(tradeUtility.getUpColor());
            else if (tradeInfo.getBs().trim().equals("S"))
                confirmView.setBackgroundColor(tradeUtility.getDownColor());

            ((TextView) confirmView.findViewById(R.id.TV_Data)).setTextColor(Color.BLACK);

            // Type 0 takes the currency name from the checked radio; flag D 2 takes it from the
            // spinner.
            if (tradeSetup.getType() == 0) {
                if (((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_NT)).isChecked())
                    tradeInfo.setCurrencyName(((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_NT)).getText().toString());
                else if (((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_MUT)).isChecked())
                    tradeInfo.setCurrencyName(((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_MUT)).getText().toString());
            } else if (tradeSetup.getFlagD() == 2) {
                String cur = ((Spinner) rootView.findViewById(R.id.go_sp_curr)).getSelectedItem().toString();
                tradeInfo.setCurrencyName(cur);
            }

            String message = buildConfirmMessage();

            ((TextView) confirmView.findViewById(R.id.TV_Data)).setText(message);

            // The LinearLayout02 block is removed from the confirm view before it is shown.
            LinearLayout cLayout = (LinearLayout) confirmView.findViewById(R.id.LinearLayout02);
            ((ViewGroup) cLayout.getParent()).removeView(cLayout);

            // With flag H, a large order first shows an alert; otherwise the order continues
            // straight to sending.
            if (tradeSetup.isFlagH() && isLargeOrder()) {
                showOrderAlert();
            } else {
                sendOrderTelegram();
            }
        }
    }

    protected boolean hasSubBrokerage() {
        // The order is allowed only when some mark group value equals accountKind; a null or empty
        // map rejects it.
        HashMap brokeragsMap = tpParameters.getMarkGroup();

        if (brokeragsMap != null && !brokeragsMap.isEmpty()) {
            Iterator iter = brokeragsMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String nodeString = (String) entry.getValue();

                if (accountKind.equals(nodeString)) {
                    return true;
                }
            }
        }

        return false;
    }

    protected String buildConfirmMessage() {
        // Account rows of the confirm view are filled before the text is built.
        updateAccountView(confirmView);

        String message = "市場：" + marketName + "\n";

        if (tpParameters.getCurrAccShow() != null) {
            message += "專戶別：" + accountTypeName + "\n";
        }

        // Flag G 1 adds the currency name; flag G 2 rebuilds the whole message in its own order;
        // any other value uses the default layout.
        if (tradeSetup.getFlagG() == 1) {
            message += "代碼：" + tradeInfo.getStockId() + "\n"
                    + "商品：" + tradeInfo.getStockName() + "\n"
                    + "買賣：" + tradeInfo.getBuySellText() + "\n"
                    + "幣別：" + tradeInfo.getCurrencyName() + "\n"
                    + "價格：" + tradeInfo.getPrice() + "\n"
                    + "數量：" + tradeInfo.getVol()
                    + "股";
        } else if (tradeSetup.getFlagG() == 2) {
            // The price prefix comes from getMarkCurr() at the spinner position, so that array
            // must cover every spinner entry.
            int index = ((Spinner) rootView.findViewById(R.id.go_sp_curr)).getSelectedItemPosition();
            message = "買賣：" + tradeInfo.getBuySellText() + "\n";
            message += "市場：" + marketName + "\n";
            message += "股名：" + tradeInfo.getStockId() + " " + tradeInfo.getStockName() + "\n";
            message += "價格：" + tpParameters.getMarkCurr()[index] + " " + tradeInfo.getPrice() + "\n";
            message += "股數：" + tradeInfo.getVol() + "股\n";
            message += "幣別：" + tradeInfo.getCurrency() + " " + tradeInfo.getCurrencyName() + "\n";
        } else {
            message += "代碼：" + tradeInfo.getStockId() + "\n"
                    + "商品：" + tradeInfo.getStockName() + "\n"
                    + "買賣：" + tradeInfo.getBuySellText() + "\n"
                    + "價格：" + tradeInfo.getPrice() + "\n"
                    + "股數：" + tradeInfo.getVol()
                    + "股";
            // With flag D 1, only non-empty, non-"--" deduction currencies are listed with their
            // position, e.g. "USD", "--", "HKD" gives "1.USD 3.HKD ".
            if (tradeSetup.getFlagD() == 1) {

                StringBuilder cText = new StringBuilder();

                if (!currencyShowView1.getText().toString().equals("--") && !currencyShowView1.getText().toString().equals("")) {
                    cText.append("1.").append(currencyShowView1.getText().toString()).append(" ");
                }

                if (!currencyShowView2.getText().toString().equals("--") && !currencyShowView2.getText().toString().equals("")) {
                    cText.append("2.").append(currencyShowView2.getText().toString()).append(" ");
                }

                if (!currencyShowView3.getText().toString().equals("--") && !currencyShowView3.getText().toString().equals("")) {
                    cText.append("3.").append(currencyShowView3.getText().toString()).append(" ");
                }

                message += "\n扣款幣別：" + cText;
            }
        }

        // AON and GTC lines are added only when flag E is on and the AON choice was offered.
        if (tradeSetup.getFlagE() == 1 && aonEnabled) {
            message += "\n類別：" + (aonSelected ? "限定整筆成交(AON)" : "接受部分成交(ANY)");

            if (tradeInfo.getGtc() != null && tradeInfo.getGtc().equals("Y")) {
                message += "\nGTC長效單截止日：" + tradeInfo.getGtcEndDate();
            }
        }
        return message;
    }

    /**
     * With trade settings on, a password-exempt setup goes to the confirm popup. Otherwise
     * busy makes the password step run once per order. Without trade settings, the confirm
     * popup is always used.
     */
    protected void sendOrderTelegram() {
        if (orderSetupEnabled) {
            if (orderSetup.isAllowModify()) {
                showConfirmPopup();
            } else if (!busy) {
                busy = true;
                // With trade password mode 1, a stored hide-dialog key sends with the saved trade
                // password; otherwise the password dialog is shown.
                if (TPParameters.getInstance().getTPwd() == 1) {
                    String hideKey = SecurityUtil.buildKey("HideTradeDialog", userGroup.getCurrentUser().getId());

                    // The stored password bytes are read under a key built from the current user
                    // id.
                    if (CertManager.getStoredBytes(activity, hideKey) != null) {
                        byte[] bytes = CertManager.getStoredBytes(activity,
                                SecurityUtil.buildKey("TWPD", userGroup.getCurrentUser().getId()));
                        tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(bytes));
                        sendOrder();
                    } else {
                        showTpPasswordDialog();
                    }
                } else if (TPParameters.getInstance().getCaPwd() != 0) {
                    // A non-zero CA password setting shows the hint dialog; with neither setting
                    // the order is sent directly.
                    showTransactionPasswordHintDialog();
                } else {
                    sendOrder();
                }
            }
        } else {
            showConfirmPopup();
        }
    }

    protected void showConfirmPopup() {
        // The dialog cannot be cancelled by outside touch; OK and cancel go to their listeners and
        // the back key to BackKeyListener2.
        confirmDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity)
                .setCustomView(confirmView).setMessage("請確認下單資料!!")
                .setCancelable(false)
                .setPositiveButton(accInfo.getMessage("OK"), new ConfirmClickListener(this))
                .setNegativeButton(messageProperties.getProperty("CANCEL", ""), new DismissClickListener(this))
                .setOnKeyListener(new BackKeyListener2(this)).create();

        confirmDialog.show();
    }

    protected boolean isLargeOrder() {
        // Total is volume times order price, e.g. 1000 x 50 = 50000.
        Double total = Double.parseDouble(tradeInfo.getVol()) * Double.parseDouble(tradeInfo.getOrderPrice());

        // itemInfo.commission serves as the threshold; an empty value means no order is large.
        return !TextUtils.isEmpty(itemInfo.commission) && total >= Double.parseDouble(itemInfo.commission);
    }

    protected void showOrderAlert() {
        // Needs a loaded item with a non-null expiry; the alert body is itemInfo.status.
        if (itemInfo == null || itemInfo.expiry == null)
            return;

        new AlertDialog.Builder(activity)
                .setTitle("下單提示")
                .setMessage(itemInfo.status)
                .setPositiveButton(accInfo.getMessage("OK"), new RefreshClickListener(this))
                .setNegativeButton(accInfo.getMessage("CANCEL"), new ResetFlagListener(this))
                .show();
    }

    protected boolean validateOrderInput() {
        // Checks run in a fixed order and the first failure shows its message: item, tag, price,
        // volume, minQty multiple, currency, currency radio, side, then AON limit and certificate.
        boolean validFlag = true;

        String priceStr = priceInput.getText().toString().trim();

        // The tag check means an item must have been entered or loaded.
        if (itemInfo == null) {
            showErrorMessage(accInfo.getMessage("GO_NO_GITEM"));
            validFlag = false;
        } else if (itemCodeInput.getTag() == null) {
            showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
            validFlag = false;
        } else {
            String comCodeStr = itemCodeInput.getTag().toString();
            if ((comCodeStr == null) || comCodeStr.equals("")) {
                showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
                validFlag = false;
            } else if (priceStr.equals("") || priceStr.matches("^[0]+(\\.[0]+)?$")) {
                showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                validFlag = false;
            } else if (!priceStr.matches("^\\d+(\\.\\d+)?$")) {
                showErrorMessage(accInfo.getMessage("FO_P_EMPTY"));
                // Only plain unsigned decimals pass, so a negative price is rejected here.
                validFlag = false;
            } else {
                String volumeStr = quantityInput.getText().toString().trim();

                // An empty volume counts as 0 and fails the minimum of 1.
                int value = volumeStr.equals("") ? 0 : Integer.parseInt(volumeStr);

                if (volumeStr.equals("") || value < 1) {
                    showErrorMessage(accInfo.getMessage("O_Q_EMPTY"));
                    validFlag = false;
                } else if (!TextUtils.isEmpty(itemInfo.minQty) && !itemInfo.minQty.equals("0")
                        && itemInfo.minQty.matches("^\\d+(\\.[0]+)?$")
                        && value % Double.parseDouble(itemInfo.minQty) > 0) {
                    // Applies only when minQty is whole, like "100" or "100.00"; e.g. 250 % 100
                    // leaves 50, so the order is rejected.
                    showErrorMessage("委託數量需為" + itemInfo.minQty + "的倍數");
                    validFlag = false;
                } else if (tpParameters.getTCurrShow() != null && tradeSetup.getFlagD() == 1
                        && currencyShowView1.getText().toString().equals("")) {
                    showErrorMessage(accInfo.getMessage("O_CURR_EMPTY"));
                    validFlag = false;
                } else if (tradeSetup.getType() == 0
                        && ((RadioGroup) rootView.findViewById(R.id.go_SRG_currency)).getCheckedRadioButtonId() == -1) {
                    showErrorMessage(accInfo.getMessage("GO_NO_CURR"));
                    validFlag = false;
                } else if (!((RadioButton) rootView.findViewById(R.id.g_rb_buy)).isChecked()
                        && !((RadioButton) rootView.findViewById(R.id.g_rb_sell)).isChecked()) {
                    showErrorMessage(accInfo.getMessage("\u8acb\u9078\u64c7\u8cb7\u8ce3\u5225!!"));
                    validFlag = false;
                } else {
                    // A positive AON limit rejects smaller volumes at once, e.g. limit 500 and
                    // volume 300; a limit that cannot be parsed counts as 0 and is skipped.
                    if (tradeSetup.getFlagE() == 1 && aonSelected && accountManager.loginHelper.lookupValue("AON_LIMIT") != null) {
                        String aonLimitStr = ((String[]) accountManager.loginHelper.lookupValue("AON_LIMIT"))[0];

                        int value2;

                        try {
                            value2 = Integer.parseInt(aonLimitStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            value2 = 0;
                        }

                        // Returns directly, leaving validFlag unused for this case.
                        if (value2 > 0 && Integer.parseInt(volumeStr) < value2) {
                            showErrorMessage(accInfo.formatMessage("GO_ORDER_AMOUNT_UNDER_AON_LIMIT", aonLimitStr));
                            return false;
                        }
                    }

                    // For accounts that need a certificate, the result becomes whether one exists
                    // on the device.
                    if (userInfo.getSelectedAccount().isNeedCA()) {
                        validFlag = CertHelper.hasCert(activity, accInfo.getBrokerId(), userInfo.getId());

                        if (!validFlag) {
                            String setting = null;

                            // REDIRECT_CAAPPLY set to "Y" starts a post-login status check;
                            // otherwise the exit confirmation is shown.
                            if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                                setting = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                            }

                            if ((setting != null) && (setting.equals("Y"))) {
                                TPLoginInfo info = new TPLoginInfo();
                                info.SN = "G:" + accInfo.getBrokerId() + AppState.getSn();
                                info.TimeMargin = ConfigLoader.getTimeMargin();
                                info.PhoneModel = DeviceInfo.model;
                                info.PhoneIMEI = DeviceInfo.imei;
                                LoginProcessor lp = new LoginProcessor(accountManager.loginHelper, info, accountManager.dialogCallback);

                                lp.checkPostLoginStatus();
                            } else {
                                showExitConfirm();
                            }
                        }
                    }
                }
            }
        }

        return validFlag;
    }

    @Override
    protected TradeInfo getTradeInfo(View view) {
        // Builds the order snapshot from the screen; validateOrderInput must have passed so the
        // tag and numeric fields are present.
        TradeInfo ti = new TradeInfo();
        TPParameters par = TPParameters.getInstance();

        // The account title text is what sendOrderRequest searches for the selected account
        // number.
        ti.setAccountName(accountTitleView.getText().toString());

        // The market code comes from getMark() at the shown index, and marketName is updated for
        // the confirm text.
        if (par.getMarkShow() != null) {
            String marks[] = par.getMark();
            int index = getMarketIndex();

            ti.setMarketCode(marks[index]);

            marketName = marketNames[index];
        }

        // Type 1 also records the currency account code and name at the currency button's index.
        if (tradeSetup.getType() == 1 && par.getCurrAcc() != null) {
            String accountKinds[] = par.getCurrAcc();
            int index = getCurrencyIndex();

            ti.setAccountTypeCode(accountKinds[index]);

            accountTypeName = currencyNames[index];
        }

        ti.setStockInput(itemCodeInput.getText().toString());

        ti.setStockName(itemNameView2.getText());

        // The item id is the tag, not the typed text, which goes into stock input.
        ti.setStockId(itemCodeInput.getTag().toString());

        // Flag D 1 joins the non-empty, non-"--" deduction currencies with '@', starting from the
        // first view's text.
        if (tpParameters.getTCurrShow() != null && tradeSetup.getFlagD() == 1) {
            StringBuilder builder = new StringBuilder(currencyShowView1.getText().toString());

            String currency = currencyShowView2.getText().toString();

            if (!currency.equals("--") && !currency.equals("")) {
                builder.append("@").append(currency);
            }

            currency = currencyShowView3.getText().toString();

            if (!currency.equals("--") && !currency.equals("")) {
                builder.append("@").append(currency);
            }

            currencyBreakdown = builder.toString();

            ti.setCurrencyCodes(builder.toString());
        } else if (tradeSetup.getType() == 0) {
            // Type 0 picks the second shown currency when the MUT radio is checked, else the
            // first, and maps its name through getTCurr().
            int idx = ((RadioGroup) view.findViewById(R.id.go_SRG_currency))
                    .getCheckedRadioButtonId() == R.id.RB_CURRENCY_MUT ? 1 : 0;
            String cs[] = tpParameters.getTCurrShow();
            ti.setCurrencyCodes(tpParameters.getTCurr().get(cs[idx]));
        } else if (tradeSetup.getFlagD() == 2) {
            // Flag D 2 takes the currency from itemInfo.volumeLevels at the spinner position.
            int index = ((Spinner) view.findViewById(R.id.go_sp_curr)).getSelectedItemPosition();
            ti.setCurrencyCodes(itemInfo.volumeLevels[index]);
        }

        // Anything other than a checked buy is recorded as sell.
        if (((RadioButton) view.findViewById(R.id.g_rb_buy)).isChecked()) {
            ti.setBs("B");
            ti.setBuySellText(((RadioButton) view.findViewById(R.id.g_rb_buy)).getText().toString());
        } else {
            ti.setBs("S");
            ti.setBuySellText(((RadioButton) view.findViewById(R.id.g_rb_sell)).getText().toString());
        }

        // Parsing through Double normalizes the text, e.g. "10" becomes "10.0" and "10.50" becomes
        // "10.5".
        ti.setPrice(String.valueOf(Double.parseDouble(priceInput.getText().toString().trim())));

        ti.setOrderPrice(String.valueOf(Double.parseDouble(priceInput.getText().toString().trim())));

        // This normalized volume is replaced further down by the trimmed text as typed.
        ti.setVol(String.valueOf(Integer.parseInt(quantityInput.getText().toString().trim())));

        // Flag F records "Y" for AON, "N" for ANY, or empty when neither is checked.
        if (tradeSetup.isFlagF() && view.findViewById(R.id.go_rg_aon) != null) {
            int checkId = ((RadioGroup) view.findViewById(R.id.go_rg_aon)).getCheckedRadioButtonId();
            if (checkId == R.id.go_rb_aon) {
                ti.setAon("Y");
            } else if (checkId == R.id.go_rb_any) {
                ti.setAon("N");
            } else {
                ti.setAon("");
            }
        }

        // With flag E, a checked GTC box records "Y" and the end date with slashes removed, e.g.
        // yyyy/MM/dd becomes yyyyMMdd; unchecked records "N" and an empty date.
        if (tradeSetup.getFlagE() == 1) {
            if (((CheckBox) view.findViewById(R.id.go_cb_gtc)).isChecked()) {
                ti.setGtc("Y");

                String date = ((TextView) view.findViewById(R.id.go_tv_gtc_date)).getText().toString();

                date = !TextUtils.isEmpty(date) ? date.replaceAll("/", "") : date;

                ti.setGtcEndDate(date);
            } else if (!((CheckBox) view.findViewById(R.id.go_cb_gtc)).isChecked()) {
                ti.setGtc("N");

                ti.setGtcEndDate("");
            } else {
                ti.setGtc("");
                ti.setGtcEndDate("");
            }
        }

        // minQty is sent as the trade unit.
        ti.setTradeUnit(itemInfo.minQty);

        // The final volume is the trimmed input text, so leading zeros are kept.
        ti.setVol(quantityInput.getText().toString().trim());

        return ti;
    }

    protected void requestItemInfo(String comCode) {
        // The status text is shown until the reply arrives in onMessage.
        showStatus("商品資料查詢中...");

        // The W6600 request carries the user, accountKind, item code and device data; its reply
        // fills itemInfo.
        String request = TradeRequestBuilder2.buildW6600Request(userInfo,
                accountKind, comCode, AppState.getSn(), DeviceInfo.imei, ConfigLoader.getTimeMargin());

        this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER",
                accInfo.getBrokerId(), request, this);

        lastRequestTelegram = request;
    }

    /**
     * Applies order arguments held in pageArgs: [0] market code, [1] item code, [2] volume, [3] "B"
     * or "S", [4] account type code. A sixth field turns on the foreign-currency lock for the
     * Shanghai market. Each applied field is blanked so it is used only once.
     */
    public void restoreFromArguments() {
        // The last matching market code wins; it sets the button text, accountKind, marketPosition
        // and AccountDialog's index.
        for (int k = 0; k < tpParameters.getMark().length; k++) {
            if (tpParameters.getMark()[k].equals(pageArgs[0])) {
                marketButton.setText(marketNames[k]);
                accountKind = pageArgs[0];

                marketPosition = k;

                AccountDialog.setMarketIndex(k);
            }
        }

        // len guards every later field, since the handed-in array may be shorter than five.
        int len = pageArgs == null ? 0 : pageArgs.length;

        // A null item code becomes an empty pending code.
        if (len > 1) {
            if (pageArgs[1] != null) {
                pendingItemCode = pageArgs[1];
            } else
                pendingItemCode = "";
        }

        // A blank volume leaves the current volume in place.
        if (len > 2 && !TextUtils.isEmpty(pageArgs[2])) {
            quantityInput.setText(pageArgs[2]);
        }

        if (len > 3) {
            // For one specific broker id, the saved currency file is used only when exactly four
            // fields came in and the side is "B".
            if (ACCInfo.getInstance().getBrokerId().equals("CAP")) {
                allowCurrencyRestore = len == 4 && pageArgs[3].equals("B");
            }

            if (TextUtils.isEmpty(pageArgs[3])) {
                setBuySellSelection("0");
            } else if (pageArgs[3].equals("B")) {
                ((RadioButton) rootView.findViewById(R.id.g_rb_buy)).setChecked(true);
            } else if (pageArgs[3].equals("S")) {
                ((RadioButton) rootView.findViewById(R.id.g_rb_sell)).setChecked(true);
            } else {
                setBuySellSelection("0");
            }

            // With flag D 2, a sell order locks the currency spinner.
            if (tradeSetup.getFlagD() == 2 && pageArgs[3].equals("S")) {
                currencySpinner.setEnabled(false);
            }
            // pageArgs[3] is blanked so later reads see no side.
            pageArgs[3] = "";
        }

        if (len > 4) {
            // The account type code is mapped to its display name and selected.
            if (tpParameters.getCurrAccShow() != null && pageArgs[4].length() > 0) {
                selectCurrencyByName(pageArgs[4]);
            }
            pageArgs[4] = "";
        }

        if (len > 5 && tradeSetup.getType() == 0 && tradeSetup.isFlagI() && isShanghaiMarket()) {
            rootView.findViewById(R.id.RB_CURRENCY_NT).setEnabled(false);
            ((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_MUT)).setChecked(true);
        }

        // The text is set first and onItemCodeEntered then reads it, sets the tag and queues the
        // query.
        if (pageArgs != null) {
            itemCodeInput.setText(pageArgs[1]);
            onItemCodeEntered(pageArgs[1]);
        }

        pendingGoData = false;
    }

    protected void selectCurrencyByName(String type) {
        // getCurrAcc and getCurrAccShow are parallel arrays; the last code that matches decides
        // the name, and no match leaves it empty.
        String accountKinds[] = tpParameters.getCurrAcc();
        String accountTypeNames[] = tpParameters.getCurrAccShow();
        String name = "";
        for (int j = 0; j < accountKinds.length; j++) {
            name = accountKinds[j].equals(type) ? accountTypeNames[j] : name;
        }

        // Each currencyNames entry equal to the name selects that spinner position and, in type 1,
        // sets the button text.
        for (int i = 0; i < currencyNames.length; i++) {
            if (currencyNames[i].equals(name)) {
                ((Spinner) rootView.findViewById(R.id.go_sp_curr)).setSelection(i);
                if (currencyButton != null)
                    currencyButton.setText(name);
            }
        }
    }

    protected void requestStockData(String quoteCode, String type) {
        // The type string is the quote code chosen in onItemLoaded, such as HKQ or DHKQ; the reply
        // is handled as GETSTK.
        showStatus(accInfo.getMessage("STOCK_INFO_LOAD"));

        this.pendingRequest = PublishTelegram.getInstance().query(type,
                TelegramRequestBuilder.getInstance().buildStockQuery(quoteCode), this);
    }

    @Override
    public void sendOrder() {
        // Password hash and signature are filled before the password check and the send.
        showStatus(accInfo.getMessage("ORDER_PROCESSING"));

        fillOrderRequest();

        // An empty login password stops the order, resets the flags and closes the status.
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
        // Matches the account index used by loadAccountInfo in onCreate.
        return 2;
    }

    /**
     * Fills the password hash and signature on tradeInfo before sendOrderRequest builds the
     * request. A signing failure only clears busy. With busy false, sendOrderRequest
     * refuses to send and shows the certificate error message.
     */
    public void fillOrderRequest() {
        boolean needsCert = userInfo.getSelectedAccount().isNeedCA();

        // Signing applies when the broker signs every order or the selected account needs a
        // certificate.
        if (accInfo.isSignFlag() || needsCert) {
            // With a raw template, the request text is built in mode 2 and the certificate serial,
            // type and CN are recorded before hashing.
            if (tpParameters.getRawGo() != null) {
                String requestData = buildRequestData(2, tpParameters.getRawGo());
                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accInfo.getBrokerId(), userInfo.getId()));
                tradeInfo.setCertType(CertificateHelper.getCertType(activity, accInfo.getBrokerId(), userInfo.getId()));
                tradeInfo.setCn(CertificateHelper.getSerialNumber(activity, accInfo.getBrokerId(),
                        userGroup.getCurrentUser().getId()));

                // A non-zero CaZero setting appends a NUL character before the text is hashed and
                // signed.
                if (tpParameters.getCaZero() != 0) {
                    requestData = requestData + '\0';
                }

                // The hash is computed from the text before any UTF-8 conversion below.
                tradeInfo.setPasswordHash(tradeUtility.transformByMode(TPParameters.getInstance().getP7(), requestData));

                // With sign type 2, the text is converted by toUtf8 before signing. With other sign types, the
                // encoded text is signed as it is.
                if (TPParameters.getInstance().getP7() == 2) {
                    requestData = tradeUtility.toUtf8(requestData);
                }

                // The certificate flag is applied before signing.
                CertificateHelper.applyOldCaFlag(activity, accInfo.getBrokerId(), userInfo.getId());

                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accInfo.getBrokerId(), userInfo.getId(), requestData,
                            TPParameters.getInstance().getP7() == 1));
                } catch (Exception e) {
                    busy = false;
                }
            } else {
                // Without a template, a TradeOrder is filled from the account and trade info and
                // passed to TradeRequestBuilder through its static rawData field.
                TradeOrder t = new TradeOrder();

                t.setAccountType(userInfo.getSelectedAccount().getType());
                t.setAccountBid(userInfo.getSelectedAccount().getBid());
                t.setAccountAc(userInfo.getSelectedAccount().getAc());
                t.setAccountId(userInfo.getId());

                t.setMarket(tradeInfo.getMarket());

                t.setStockAction(1);

                t.setStockId(tradeInfo.getStockId());

                // Buy maps to one side code and anything else to the other.
                t.setStockBs(tradeInfo.getBs().equals("B") ? 0x41 : 0x42);

                t.setAccountIp(userInfo.getIp());

                t.setFoVol(tradeInfo.getVol());

                t.setFoPrice(tradeInfo.getOrderPrice());

                t.setFoBs1(tradeInfo.getBs());

                t.setTradeDate(com.drateto.variable.utility.DateUtil.formatNow("yyyyMMddHHmmss"));

                TradeRequestBuilder.rawData = t;

                // raw[0] is the text that gets signed and raw[1] the password hash source.
                String raw[] = TradeRequestBuilder.buildRequest(getContext(), accInfo.getBrokerId(), "14",
                        ConfigLoader.getTimeMargin());

                Base64Codec codec = new Base64Codec();

                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accInfo.getBrokerId(), userInfo.getId()));

                tradeInfo.setCertType(CertificateHelper.getCertType(activity, accInfo.getBrokerId(), userInfo.getId()));
                tradeInfo.setCn(CertificateHelper.getSerialNumber(activity, accInfo.getBrokerId(),
                        userGroup.getCurrentUser().getId()));

                // P7 0 uses raw[1] as it is, P7 1 uses its Base64 encoding, and other P7 values
                // leave the hash unset.
                if (tpParameters.getP7() == 0) {
                    tradeInfo.setPasswordHash(raw[1]);
                } else if (tpParameters.getP7() == 1) {
                    tradeInfo.setPasswordHash(codec.encode(ConfigLoader.toBytes(raw[1])));
                }

                // A signing failure clears busy, which sendOrderRequest reports as a certificate
                // problem.
                try {
                    tradeInfo.setSign(CertHelper.signData(activity, accInfo.getBrokerId(), userInfo.getId(), raw[0]));
                } catch (Exception e) {
                    busy = false;
                }
            }
        } else if (tpParameters.getRawGo() != null) {
            // Without signing, a raw template still produces the hash, built in mode 1.
            String requestData = buildRequestData(1, tpParameters.getRawGo());
            tradeInfo.setPasswordHash(tradeUtility.transformByMode(tpParameters.getP7(), requestData));
        }
    }

    protected void sendOrderRequest() {
        // Quote pushes stop before the order goes out.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        // The selected account number must appear in the account name captured from the title
        // view.
        String ids = userInfo.getSelectedAccount().getAc();
        boolean hasAccount = tradeInfo.getAccountName().contains(ids);

        // Three things are required: the selected account number is in tradeInfo's account list,
        // busy is still true, and there is a non-empty order volume. Failed signing clears
        // busy, so it shows up here as the certificate message.
        if (hasAccount && busy && !tradeInfo.getVol().equals("")) {
            String request = TradeRequestBuilder2.buildW1601Request(
                    userInfo, tradeInfo, AppState.getSn(), DeviceInfo.imei,
                    ConfigLoader.getTimeMargin(), accInfo.getBrokerId());
            // The volume is cleared right after the request is built, so a repeated call fails the
            // volume check instead of sending twice.
            tradeInfo.setVol("");
            this.pendingRequest = PublishTelegram.getInstance().queryWithType("p",
                    "TP_SERVER", accInfo.getBrokerId(), request, this);
        } else {
            if (!hasAccount) {
                showErrorMessage("下單程序失敗," + "下單帳號[" + ids + "]");
            } else {
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }
            resetFlags();
            notifyDismiss();
        }
    }

    @Override
    public void onMessage(ResponsePacket rp) {
        // The outer finally closes the status display on every path, including the early W6600
        // return.
        try {
            try {
                // Only a zero code and zero error code are parsed; otherwise the topic, if any, is
                // shown and the flags are reset.
                if (rp.code == 0 && rp.errorCode == 0) {

                    TpResponse r = ResponseParser.parseResponse(activity, rp);

                    switch (r.command) {
                        case "W6600":
                            // When both server check codes are present and differ, the stored one
                            // is cleared, the flags reset and message 8 posted, and the item is
                            // not loaded.
                            if (!TextUtils.isEmpty(r.serverCheckCode) && !TextUtils.isEmpty(accInfo.ServerCHKCODE)
                                    && !r.serverCheckCode.equals(accInfo.ServerCHKCODE)) {
                                accInfo.ServerCHKCODE = "";
                                notifyDismiss();
                                resetFlags();
                                ConfigLoader.hideKeyboard(activity);
                                uiHandler.sendEmptyMessage(8);
                                return;
                            }
                            // The parsed product settings become itemInfo and message 1 is posted.
                            itemInfo = r.productSetting;
                            uiHandler.sendEmptyMessage(1);
                            break;
                        case "W6603": {
                            // The payload between offset 3 and 7 bytes before its end is decoded
                            // as trimmed UTF-8 text and posted with message 7.
                            String res = FileStore.decodeUtf8Trimmed(FileStore.copyRange(rp.payload, 3, rp.payload.length - 7));
                            uiHandler.sendMessage(uiHandler.obtainMessage(7, res));
                            break;
                        }
                        case "GETSTK":
                            stkItem = new STKItem();

                            // Only the first stock of the parsed reply is kept.
                            stkItem = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY,
                                    ConfigLoader.unwrapBytes(rp.payload)).firstStock();

                            // A stock with an error message shows it and skips message 2.
                            if (stkItem != null && !TextUtils.isEmpty(stkItem.errorMessage)) {
                                showErrorMessage(stkItem.errorMessage);
                            } else {
                                uiHandler.sendEmptyMessage(2);
                            }
                            break;
                        case "W1601": {
                            AccountsObject data = (AccountsObject) r.data;

                            // Message choice: reply message first, then posting accounts when that
                            // option is on, then the data message, else the done message.
                            if (r.message != null) {
                                showErrorMessage(r.message);
                            } else if (accInfo.isMessageAddAccount) {
                                postAccounts(data);
                            } else if (data.getMSG() != null) {
                                showErrorMessage(data.getMSG());
                            } else {
                                showErrorMessage(accInfo.getMessage("O_DONE"));
                            }
                            // pageArgs is dropped after an order reply, so later item loads no
                            // longer reapply the order arguments.
                            pageArgs = null;

                            // When orders are still allowed message 3 is posted; otherwise the
                            // flags are reset.
                            if (isOrderAllowed()) {
                                uiHandler.sendEmptyMessage(3);
                            } else {
                                resetFlags();
                            }
                            break;
                        }
                        default:
                            break;
                    }

                    notifyDismiss();
                } else {
                    if (rp.topic != null && rp.topic.length() > 0)
                        showErrorMessage(rp.topic);
                    notifyDismiss();
                    resetFlags();
                }
            } catch (Exception e) {
                // Any parsing or view failure shows a generic error message.
                e.printStackTrace();
                showErrorMessage("電文處理異常");
            }
        } finally {
            notifyDismiss();
        }
        // The keyboard is hidden after every reply.
        ConfigLoader.hideKeyboard(activity);
    }

    @Override
    public void onClose() {
        // On timeout the order flags are reset so the user can send again.
        resetFlags();
        notifyDismiss();
        ToastUtility.showToast(activity, "callbackTimeout !! ");
    }

    protected void openPage() {
        // Stores the chosen market index and typed item text in accInfo so the search page opens
        // with them.
        UserGroup user = UserGroup.getInstance();

        user.getCurrentUser().setCurrentUDI(2, user.getCurrentUser().getSelectedAccount());

        int marketIndex = getMarketIndex();
        accInfo.goSearchMarketSelect = marketIndex;
        accInfo.goSearchItemText = itemCodeInput.getText().toString();

        // Opens the item search menu with orderListener as callback.
        tradeUtility.openMenuItem(activity, "@QRYGSTK", orderListener);
    }

    @Override
    public void onPriceChanged() {
        priceInput.getText().toString();
    }

    @Override
    public void onInputDone(boolean done) {
        // Only a finished input submits the item code.
        if (done) {
            onItemInputSubmit();
        }
    }

    public void refreshBestFive() {
        // Shows the best-five block with the current stock data; stkItem may be null here.
        if (bestFiveView != null) {
            bestFiveView.setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.VISIBLE);
            bestFiveView.setItemData(stkItem);

            // Market type "03" turns on the widget's virtual display.
            boolean virtual = stkItem != null && stkItem.marketType != null && stkItem.marketType.equals("03");

            bestFiveView.setVirtual(virtual);
            bestFiveView.invalidate();
            bestFiveView.requestLayout();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // -1 is read back as 0 by initMarketSelector for the next page.
        AccountDialog.setMarketIndex(-1);
    }

    /**
     * Empty hook called after updateItemView fills the price from order settings; subclasses can
     * override it.
     */
    protected void onCurrencyHook() {
    }
}
