/*
 * Runs a stock order-entry screen: the user picks a market and an item, the fragment asks the
 * trading server for the product settings (W6600), fills the price, volume, tick and currency
 * views from the reply, and may subscribe to quotes. It then validates the input, shows a
 * confirmation dialog and sends the W1601 order, signing it when a certificate is required.
 * Runtime SetupConfig type and flag values choose the layout variants, which decide both which
 * views are bound and which branches of later methods run. Server replies arrive in onMessage, and
 * most results go to uiHandler as message numbers. State is shared through fields such as
 * stockInfo, stkItem, tradeInfo, marketCode and the waiting and busy flags, and some launch data
 * reaches the fragment through static fields set before it is created.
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
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.object.TickType;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.trade.R;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.menu.TradeLoginCallbacks;
import com.drateto.trade.setup.DateUtil;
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
import com.drateto.variable.utility.TimeUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Extends AbstractOrderFragment. Fields used throughout, such as rootView, priceInput,
 * quantityInput, stkItem, tradeInfo, pageArgs, waiting and busy, are not declared in this class
 * and come from there; this class only assigns and reads them.
 */
public class OrderFragment extends AbstractOrderFragment
        implements ResponseHandler, ToggleListener {
    /**
     * Item code restored from saved state. onStatusEvent replays its lookup once the matching
     * server reports ready, then clears it.
     */
    String initialItemCode = "";
    /**
     * True after a restore from saved state, until onStatusEvent consumes initialItemCode.
     */
    boolean pendingQuery;
    /**
     * Set when pageArgs arrives, either through the GODATA fragment argument or through the static
     * pendingArgs. onCreateView then runs restoreFromArgs, which clears it.
     */
    boolean argsPending;
    /**
     * Push prefix used by the last subscribeQuote. unsubscribeQuote needs it to clear the same
     * push, and it stays empty when the market has no push prefix.
     */
    String quoteTelegramPrefix;
    boolean spinnerReady;

    /**
     * Stores launch arguments in a static field before the fragment is shown. The next
     * onCreateView of any OrderFragment takes them and nulls the field, so they are applied once.
     */
    public static void setPendingArgs(String[] args) {
        pendingArgs = args;
    }

    SetupListener setupListener = new OrderSetupListener(this);

    /**
     * Shows the best-five panel in place of the price view and redraws it with the current
     * stkItem. It does nothing until initWindowHelper has bound bestFiveView.
     */
    public void refreshBestFiveItem() {
        if (bestFiveView != null) {
            bestFiveView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.GONE);
            bestFiveView.setItemData(stkItem);
            bestFiveView.invalidate();
            bestFiveView.requestLayout();
        }
    }

    // ======================== Instance Fields ========================
    protected ProductSetting stockInfo;

    /**
     * Item code box. Its text is what gets queried, and its tag holds the code of the last queried
     * or loaded product. validateInput treats a missing or empty tag as no item selected, and
     * getTradeInfo uses the tag as the stock id.
     */
    protected StockEditText itemIdInput2;

    private TextView preAmountView1;
    private TextView preAmountView2;
    private Spinner currencySpinner;

    /**
     * Mirrors the AON radio choice. validateInput reads it for the minimum-volume check and
     * buildConfirmText for the order-type line.
     */
    boolean aonChecked;

    private String quoteItemCode;

    private DratetoTextView itemNameView3;
    private RadioGroup buySellGroup;

    PopupWindow marketPopup;
    PopupWindow currencyPopup;

    String[] currencyNameList;
    Calendar calendar;

    EditText priceInputView;
    EditText volumeInputView;
    EditText amountInputView;

    TextView currencyShow1;
    TextView currencyShow2;
    TextView currencyShow3;

    /**
     * Code last sent for lookup. The input callbacks compare against it so that an unchanged code
     * is not queried again, and clearViewData empties it.
     */
    String lastItemId = "";
    /**
     * Market code used in requests and market checks. It defaults to HK, but onCreate replaces it
     * with the first configured mark, and market selection, launch args or saved state can change
     * it later.
     */
    private String marketCode = "HK";

    String[] marketNames = {"香港股市", "美國股市"};
    private String[] currencyNames = {"台幣專戶", "外幣專戶"};
    /**
     * Active list for the currency slots. setCurrencyOptions points it at the HK or the US
     * ordering, and the first entry of that list seeds slot 0.
     */
    String[] currencyOptions = {"HKD", "NTD", "USD", "JPY", "SGD", "EUR", "AUD"};
    String[] currencyOptionsHk = {"HKD", "NTD", "USD", "JPY", "SGD", "EUR", "AUD"};
    String[] currencyOptionsUs = {"USD", "NTD", "HKD", "JPY", "SGD", "EUR", "AUD"};

    String currencyText = "";
    private String marketText = "";
    private String branchText = "";

    boolean dataLoaded = false;
    private boolean capSingleBuy = false;
    /**
     * Last price step direction: 1 after onAddClick, 2 after onDecClick, 0 before any step.
     */
    int priceAdjustMode = 0;

    Button marketButton = null;
    Button currencyButton = null;

    TextView yCloseView = null;
    private TextView yCloseDateView = null;
    TextView nowPriceView = null;
    private TextView highView = null;
    private TextView lowView = null;
    private TextView openView = null;

    private ImageButton priceDecButton = null;
    private ImageButton priceIncButton = null;
    private TextView priceIntervalView = null;

    private ImageButton volDecButton = null;
    private ImageButton volAddButton = null;
    private TextView unitIntervalView = null;

    private PriceDetailCallback priceView = null;
    protected PriceDetailView priceDetailView = null;

    /**
     * Defaults that resetIntervalViews shows before a product is loaded. A loaded product replaces
     * them through fillUnitInterval and fillPriceInterval.
     */
    int volumeUnit = 1;
    double priceUnit = 0.001D;

    /**
     * Price and volume text restored from saved state. restoreSavedInput writes them back when
     * they are non-empty.
     */
    private String pendingPrice = "";
    private String pendingVolume = "";

    /**
     * Set by updateGtcVisibility when the AON choice is shown. buildConfirmText adds the
     * order-type and GTC lines only while it is true.
     */
    private boolean gtcEnabled = false;
    /**
     * Text of the last request sent.
     */
    String lastRequestText = "";

    private int selectedIndex = -1;
    /**
     * Index into marketNames of the selected market. It is saved and restored with state, and
     * initMarketSelector uses it to set the market button text.
     */
    protected int marketPosition = 0;

    /**
     * True when onCreate restored from saved state. initMarketSelector then keeps the restored
     * marketPosition instead of reading AccountDialog.marketIndex.
     */
    private boolean restoredFromArgs = false;
    /**
     * True when pageArgs came from the static pendingArgs. fillUnitInterval uses it to apply the
     * order-setup default volume to a passed-in volume once, then clears it.
     */
    private boolean argsApplied = false;

    /**
     * Receives result codes from network and status callbacks, as empty messages 0, 1, 2, 3, 5 and
     * 6, or as message 7 with the chart text as its object. The work for each code is done in
     * DetailHandler.
     */
    @SuppressLint({"HandlerLeak"})
    Handler uiHandler = new DetailHandler(this);

    private View.OnClickListener priceClickListener = new DetailTextClickListener(this);

    private AdapterView.OnItemSelectedListener currencySelectListener = new DetailItemSelectedListener(this);

    private TextWatcher priceWatcher = new PriceInputWatcher(this);
    private TextWatcher volumeWatcher = new VolumeInputWatcher(this);

    private RadioGroup.OnCheckedChangeListener buySellListener = new BuySellCheckListener2(this);
    private View.OnClickListener orderButtonListener = new OrderButtonClickListener(this);

    private View.OnClickListener submitListener = new SubmitClickListener(this);

    @SuppressLint("InflateParams")
    private View.OnClickListener currencySetupListener = new CurrencySetupClickListener2(this);

    AdapterView.OnItemSelectedListener marketSelectListener = new CurrencySpinnerItemListener(this);

    private View.OnClickListener gtcDateListener = new GtcDateClickListener(this);

    /**
     * Records each currency slot's text by index, including indexes beyond the three visible
     * views.
     */
    private SparseArray<String> currencyTexts = new SparseArray<>();

    private View.OnClickListener changeClickListener = new QueryStockClickListener(this);
    protected ImageView changeImage;
    private Button findBalanceButton;
    private Button findInStockButton;
    private View.OnClickListener balanceListener = new QuerySelectClickListener(this);
    private View.OnClickListener inStockListener = new QueryCodeClickListener(this);
    /**
     * Whether the best-five panel is in use. onStart and onPause subscribe and unsubscribe quotes
     * only when it is set, and refreshItemInfo resets it from isPriceViewMode.
     */
    boolean bestFiveShown;
    /**
     * These static fields carry values across fragment instances. Other screens set them before
     * creation, and each is consumed once: pendingArgs in onCreateView, pendingItemId and
     * pendingMarketIndex in initMarketSelector.
     */
    static String[] pendingArgs;
    static String pendingItemId = "";

    static int pendingMarketIndex = -1;

    SetupConfig orderConfig;

    private View.OnClickListener priceItemListener = new ItemTextClickListener2(this);

    /**
     * Replays a restored item lookup once connection state 0 is reported by the server whose name
     * matches the suffix market code of that item. The flags are cleared afterwards, so later
     * status events do nothing.
     */
    @Override
    protected void onStatusEvent(StatusEvent event) {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();

        if (
                event.state == 0) {
            if ((event.serverName.equals(publishTelegram.getSuffixMarketCode(initialItemCode, true))) &&
                    (pendingQuery) &&
                    (!initialItemCode.equals(""))) {
                lastItemId = initialItemCode;
                uiHandler.sendEmptyMessage(0);

                pendingQuery = false;
                initialItemCode = "";
            }
        }
    }

    /**
     * Loads the broker defaults and the account for slot 2, picks the starting market, then either
     * resets the launch state or restores the item, price, volume, market position and market code
     * from saved state. Arguments under GODATA become pageArgs and are marked pending for
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderConfig = SetupConfig.getInstance();
        orderConfig.setBrokerCode(accountCode);
        orderConfig.loadBrokerDefaults();

        calendar = Calendar.getInstance();

        userInfo = loadAccountInfo(accountSource, 2);

        TPParameters tpParams = TPParameters.getInstance();
        // Falls back to HK when no marks are configured or the list is empty. The same fallback is
        // the default for the saved MARKET key below.
        marketCode = tpParams.getMark() != null && tpParams.getMark().length > 0
                ? tpParams.getMark()[0] : "HK";

        if (getArguments() != null) {
            pageArgs = getArguments().getStringArray("GODATA");
            if (pageArgs != null) {
                argsPending = true;
            }
        }

        if (savedInstanceState == null) {
            pendingQuery = false;
            initialItemCode = "";
            // A fresh start resets the shared market index, so initMarketSelector starts on the
            // first market.
            AccountDialog.marketIndex = 0;
        } else {
            initialItemCode = savedInstanceState.getString("IDCODE");
            pendingPrice = savedInstanceState.getString("PRICE");
            pendingVolume = savedInstanceState.getString("VOL");
            marketPosition = savedInstanceState.getInt("POSITION", 0);
            marketCode = savedInstanceState.getString("MARKET",
                    tpParams.getMark() != null && tpParams.getMark().length > 0
                            ? tpParams.getMark()[0] : "HK");

            // Both flags are needed: restoredFromArgs keeps marketPosition in initMarketSelector,
            // and pendingQuery lets onStatusEvent re-query initialItemCode.
            restoredFromArgs = true;
            pendingQuery = true;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.go_order_v3, container, false);
    }

    /**
     * Binds views in a fixed order. initViews picks the layout variants and binds the price,
     * volume and interval views, so resetIntervalViews, the step-button listeners and the text
     * watchers must come after it. restoreFromArgs needs the market button and quantity box bound
     * first. The method returns the inflated root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Static pendingArgs take priority over fragment arguments and are consumed here. An empty
        // array leaves argsPending false.
        if (pendingArgs != null) {
            pageArgs = pendingArgs;
            argsPending = pendingArgs.length > 0;
            argsApplied = true;
            pendingArgs = null;
        }

        setupViews();
        bindPriceDetail();
        initWindowHelper();

        String title = accInfo.getMessage("ACCOUNT_TAB_GO_NAME") + "交易";
        ((TextView) actionBarView.findViewById(R.id.tv_function_title)).setText(title);

        changeImage = ((ImageView) rootView.findViewById(R.id.But_Change));
        changeImage.setOnClickListener(changeClickListener);

        initViews();
        resetIntervalViews();

        buySellGroup = ((RadioGroup) rootView.findViewById(R.id.go_SRG_BS));
        buySellGroup.setOnCheckedChangeListener(buySellListener);

        // One RepeatTouchListener instance is shared by the four step buttons and by the
        // background layout, which gets the tag background before the same listener is attached to
        // it.
        RepeatTouchListener touchListener = new RepeatTouchListener(this);
        volAddButton.setOnTouchListener(touchListener);
        volDecButton.setOnTouchListener(touchListener);
        priceIncButton.setOnTouchListener(touchListener);
        priceDecButton.setOnTouchListener(touchListener);

        itemNameView3 = ((DratetoTextView) rootView.findViewById(R.id.tv_item_name));

        LinearLayout scrollView = (LinearLayout) rootView.findViewById(R.id.scroll_view_layout);
        scrollView.setTag("background");
        scrollView.setOnTouchListener(touchListener);

        bindItemInput();
        initMarketSelector();

        // Sets the initial side. With order setup on and no launch args, setup value 0 is shifted
        // down by one: 2 gives mode 1 (buy), 3 gives mode 2 (sell), and 1 gives mode 0 (cleared).
        // With launch args, pageArgs[3] decides, B for buy and anything else for sell. The
        // account's default mode is used instead when tradeInfo is null and that side entry is
        // empty.
        if (orderSetupEnabled) {
            if (pageArgs == null) {
                if (orderSetup.hasFlag(0)) {
                    setBuySellMode(String.valueOf(Integer.parseInt(orderSetup.getValue(0)) - 1));
                } else {
                    setBuySellMode(accInfo.getBsMode());
                }
            } else if ((tradeInfo == null) && (TextUtils.isEmpty(pageArgs[3]))) {
                setBuySellMode(accInfo.getBsMode());
            } else {
                setBuySellMode(TextUtils.equals(pageArgs[3], "B") ? "1" : "2");
            }
        } else {
            setBuySellMode(accInfo.getBsMode());
        }

        // The watchers are attached after the side is set and before restoreFromArgs, so text
        // written by restoreFromArgs reaches them.
        priceInput.addTextChangedListener(priceWatcher);
        quantityInput.addTextChangedListener(volumeWatcher);

        if (argsPending) {
            restoreFromArgs();
        }

        ((TextView) rootView.findViewById(R.id.go_nowprice1_yclose_price_title))
                .setText(messageProperties.getProperty("GO_YCLOSE_TITLE", "收盤價"));

        // Lets a hosting activity that implements TradeLoginCallbacks act on the built view with
        // the current args and item, passing 2 as the last argument.
        if ((activity instanceof TradeLoginCallbacks)) {
            ((TradeLoginCallbacks) activity)
                    .onItemAction(rootView, pageArgs, stkItem, null, 2);
        }

        return rootView;
    }

    /**
     * Queries the typed code when it is non-empty and differs from lastItemId ignoring case, so
     * retyping the same code in another case does not query again.
     */
    protected void queryChangedItem() {
        String itemText = itemIdInput2.getText().toString();
        if ((!TextUtils.isEmpty(itemText)) &&
                (!itemText.equalsIgnoreCase(lastItemId)) &&
                (itemText.length() >= 1)) {
            queryItem(itemIdInput2.getText().toString());
        }
    }

    /**
     * Binds the item box and connects it to the activity and to this fragment as its keyboard
     * listener. A restored initialItemCode is put back into it.
     */
    private void bindItemInput() {
        itemIdInput2 = (StockEditText) rootView.findViewById(R.id.ET_ITEMID_INPUT);
        itemIdInput2.setActivity(activity);
        itemIdInput2.keyboardListener = this;

        LinearLayout confirmArea = (LinearLayout) rootView.findViewById(R.id.layout_comfirm);
        itemIdInput2.setActivityRootView(confirmArea);

        if (!TextUtils.isEmpty(initialItemCode)) {
            itemIdInput2.setText(initialItemCode);
        }

        itemIdInput2.setOnTouchListener(new TouchDismissListener2(this));
        itemIdInput2.setOnEditorActionListener(new OrderEditorActionListener(this));
    }

    /**
     * Clears the price detail view so that it shows nothing before a product is loaded.
     */
    private void bindPriceDetail() {
        priceDetailView = ((PriceDetailView) rootView.findViewById(R.id.PriceDetailView));
        priceDetailView.clear();
    }

    /**
     * Configures the best-five view for the order page, with ten price levels and 16 dp scaled
     * text, and sends price taps to StockPriceListener, then sets its initial visibility.
     */
    @Override
    public void initWindowHelper() {
        bestFiveView = (BestFiveView) rootView.findViewById(R.id.bestfive_go);
        bestFiveView.setStageMode(3);
        bestFiveView.setVirtual(false);
        bestFiveView.setIsOrderPage(true);

        bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 16));
        bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.setShowTenPrice(true);
        bestFiveView.setOnBuySellClick(new StockPriceListener(this));

        refreshBestFiveVisibility();
    }

    /**
     * Shows either the best-five area or the price view, as isBestFiveMode decides, then blanks
     * the best-five view with an empty item, so it shows no data until a quote is set.
     */
    private void refreshBestFiveVisibility() {
        bestFiveShown = isBestFiveMode();

        if (bestFiveShown) {
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.VISIBLE);
            bestFiveView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.detial_layout_PriceView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.GONE);
            bestFiveView.setVisibility(View.GONE);
            rootView.findViewById(R.id.detial_layout_PriceView).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.VISIBLE);
        }

        bestFiveView.setItemData(new STKItem());
        bestFiveView.invalidate();
        bestFiveView.requestLayout();
    }

    /**
     * True when the current market is HK, US or the group 07/08 market and the matching AppState
     * type-one check holds. The market tests read marketCode, so the result changes when the
     * market changes.
     */
    private boolean isBestFiveMode() {
        return isHkMarket() && AppState.isHkTypeOne() ||
                isUsMarket() && AppState.isUsTypeOne() ||
                isTwMarket() && AppState.isCnTypeOne();
    }

    @Override
    public void onRefreshPage() {
    }

    /**
     * Keyboard-done handler. It works like queryChangedItem but compares with lastItemId
     * case-sensitively.
     */
    final void onItemInputDone() {
        String itemText = itemIdInput2.getText().toString();
        if ((!TextUtils.isEmpty(itemText)) &&
                (itemText.length() >= 1) &&
                (!TextUtils.equals(itemText, lastItemId))) {
            queryItem(itemIdInput2.getText().toString());
        }
    }

    /**
     * Resubscribes quotes when the fragment becomes visible with a loaded item; pairs with
     * onPause.
     */
    @Override
    public void onStart() {
        super.onStart();
        if ((bestFiveShown) && (stkItem != null)) {
            subscribeQuote(stkItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bestFiveShown) {
            unsubscribeQuote();
        }
    }

    /**
     * True only when mark group 09 is configured and equals marketCode.
     */
    private boolean isHkMarket() {
        String hkCode = TPParameters.getInstance().getMarkGroupValue("09");
        return TextUtils.isEmpty(hkCode) ? false : marketCode.equals(hkCode);
    }

    /**
     * Takes the US code from mark group 11, then 12, then 13, using the first that is not empty,
     * and compares it with marketCode; a null code gives false.
     */
    final boolean isUsMarket() {
        String usCode = TPParameters.getInstance().getMarkGroupValue("11");
        if (TextUtils.isEmpty(usCode)) {
            usCode = TPParameters.getInstance().getMarkGroupValue("12");
        }

        if (TextUtils.isEmpty(usCode)) {
            usCode = TPParameters.getInstance().getMarkGroupValue("13");
        }

        return usCode == null ? false : marketCode.equals(usCode);
    }

    /**
     * Compares marketCode with mark group 07 and, when 07 is empty or differs, with group 08, so a
     * match on either group counts.
     */
    private boolean isTwMarket() {
        String twCode = TPParameters.getInstance().getMarkGroupValue("07");
        if (TextUtils.isEmpty(twCode) || !marketCode.equals(twCode)) {
            twCode = TPParameters.getInstance().getMarkGroupValue("08");
        }
        return twCode == null ? false : marketCode.equals(twCode);
    }

    /**
     * Saves the keys that onCreate reads back. IDCODE is written only after a query has set the
     * item box tag, and POSITION and MARKET are written every time.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if ((itemIdInput2 != null) && (itemIdInput2.getTag() != null)) {
            outState.putString("IDCODE", lastItemId);
        }
        if (priceInput != null) {
            outState.putString("PRICE", priceInput.getText().toString());
        }
        if (quantityInput != null) {
            outState.putString("VOL", quantityInput.getText().toString());
        }
        if ((itemIdInput2 != null) && (!TextUtils.isEmpty(itemIdInput2.getText().toString()))) {
            outState.putString("CMD_NAME", itemIdInput2.getText().toString());
        }

        outState.putInt("POSITION", marketPosition);
        outState.putString("MARKET", marketCode);
    }

    /**
     * Fills marketNames from configuration or a two-entry default, binds the market button (and
     * for type 1 the currency button), builds the popups, then sets the market text. A pending
     * item from another screen takes priority: its market is shown and a lookup is sent straight
     * away.
     */
    private void initMarketSelector() {
        if (tpParameters.getMarkShow() != null) {
            marketNames = tpParameters.getMarkShow();
        } else {
            marketNames = new String[]{"港股", "美股"};
        }

        if (orderConfig.getType() == 0) {
            marketButton = ((Button) rootView.findViewById(R.id.go_market_market_text));
            currencyButton = null;
        } else if (orderConfig.getType() == 1) {
            marketButton = ((Button) rootView.findViewById(R.id.go_market_and_currency_market_text));
            currencyButton = ((Button) rootView.findViewById(R.id.go_market_and_currency_currency_text));

            if (tpParameters.getCurrAccShow() != null) {
                currencyNameList = tpParameters.getCurrAccShow();
            } else {
                currencyNameList = new String[]{"外幣專戶", "台幣交割戶"};
            }

            // currencyNames must stay parallel to currencyNameList, because selectedCurrencyIndex
            // searches currencyNameList and callers index currencyNames with its result.
            currencyNames = currencyNameList;
            currencyButton.setText(currencyNameList[0]);

            buildCurrencyPopup();
            currencyButton.setOnClickListener(new DropDownClickListener(this));
        } else if (orderConfig.getType() == 2) {
            marketButton = ((Button) rootView.findViewById(R.id.go_market_market_text));
            currencyButton = null;
        }

        buildMarketPopup();

        marketButton.setOnClickListener(new PopupClickListener(this));
        marketButton.addTextChangedListener(new OrderTextWatcher(this));

        // pendingMarketIndex must be a valid index into marketNames. It is reset to -1 and
        // pendingItemId is emptied, so the pending lookup runs once.
        if ((pendingMarketIndex != -1) && (!TextUtils.isEmpty(pendingItemId))) {
            marketButton.setText(marketNames[pendingMarketIndex]);
            pendingMarketIndex = -1;

            PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(), pendingItemId, this);
            lastRequestText = pendingItemId;

            pendingItemId = "";
        } else {
            // Without restored state, the shared AccountDialog.marketIndex picks the market, and
            // -1 maps to the first entry.
            if (!restoredFromArgs) {
                restoredFromArgs = false;
                marketPosition = AccountDialog.marketIndex == -1 ? 0 : AccountDialog.marketIndex;
            }
            marketButton.setText(marketNames[marketPosition]);
        }
    }

    /**
     * Registers global layout listeners on the market button and, for type 1, on the currency
     * button. Both buttons must already be bound by onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        marketButton.getViewTreeObserver().addOnGlobalLayoutListener(new PopupWidthLayoutListener(this));

        if (orderConfig.getType() == 1) {
            currencyButton.getViewTreeObserver().addOnGlobalLayoutListener(new DropDownWidthLayoutListener(this));
        }
    }

    /**
     * Builds the market popup: a wrap-content list in a transparent window that closes on outside
     * touches, filled by OrderListAdapter.
     */
    private void buildMarketPopup() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.market_pop_window, null);
        marketPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marketPopup.setOutsideTouchable(true);
        marketPopup.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        ListView listView = (ListView) popupView.findViewById(R.id.listView1);
        listView.setAdapter(new OrderListAdapter(this));
    }

    /**
     * Syncs marketCode and the market-specific rows with the market button. Type 1 sets marketCode
     * from the selected index, shows the delegate-type row only for index 1 with flag F on, and
     * reseeds the currency slots for flag D 1. Type 2 acts only when the code changes from a
     * non-empty value: it writes the market's currency into the first slot, reloads the saved
     * currency choices, and refreshes the AON and GTC rows. Type 0 does nothing.
     */
    final void updateMarketSection() {
        int marketIndex;

        if (orderConfig.getType() != 0) {
            if (orderConfig.getType() == 1) {
                View delegateLayout = rootView.findViewById(R.id.go_layout_customize2_delegate_type);
                marketIndex = selectedMarketIndex();
                marketCode = tpParameters.getMark()[marketIndex];

                if ((orderConfig.isFlagF()) && (marketIndex == 1)) {
                    delegateLayout.setVisibility(View.VISIBLE);
                } else {
                    delegateLayout.setVisibility(View.GONE);
                }

                if (orderConfig.getFlagD() == 1) {
                    setCurrencyOptions(marketIndex);
                }
            } else if (orderConfig.getType() == 2) {
                marketIndex = selectedMarketIndex();
                String currencyCode = "--";
                boolean marketChanged = false;

                if (tpParameters.getMarkCurr() != null) {
                    String[] currencyCodes = TPParameters.getInstance().getMarkCurr();
                    String[] marketCodes = TPParameters.getInstance().getMark();

                    // Relies on getMark and getMarkCurr being parallel arrays indexed like
                    // marketNames.
                    if ((!marketCode.equals(marketCodes[marketIndex])) && (!marketCode.equals(""))) {
                        marketCode = marketCodes[marketIndex];
                        currencyCode = currencyCodes[marketIndex];
                        marketChanged = true;
                    }
                }

                if (marketChanged) {
                    if ((tpParameters.getTCurrShow() != null) && (orderConfig.getFlagD() == 1)) {
                        rootView.findViewById(R.id.go_layout_customize3_currency_description)
                                .setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.tv_curr_show1)).setText(currencyCode);
                        ((TextView) rootView.findViewById(R.id.tv_curr_show2)).setText("--");
                        ((TextView) rootView.findViewById(R.id.tv_curr_show3)).setText("--");
                        loadCurrencySettings();
                    } else {
                        rootView.findViewById(R.id.go_layout_customize3_currency_description)
                                .setVisibility(View.GONE);
                    }
                    updateGtcVisibility();
                }
            }
        }
    }

    /**
     * Set up like the market popup, but lists the currency accounts through OptionListAdapter.
     */
    private void buildCurrencyPopup() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.market_pop_window, null);
        currencyPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        currencyPopup.setOutsideTouchable(true);
        currencyPopup.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        ListView listView = (ListView) popupView.findViewById(R.id.listView1);
        listView.setAdapter(new OptionListAdapter(this));
    }

    /**
     * Dismisses each popup that was created, so no window outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (marketPopup != null) {
            marketPopup.dismiss();
        }
        if (currencyPopup != null) {
            currencyPopup.dismiss();
        }
    }

    /**
     * Maps the market button text back to its index in marketNames. Text that matches no name
     * falls back to 0, the first market.
     */
    final int selectedMarketIndex() {
        String selectedText = marketButton.getText().toString();
        for (int i = 0; i < marketNames.length; i++) {
            if (selectedText.equals(marketNames[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup for the currency button against currencyNameList, also falling back to 0. It
     * needs currencyButton, which is bound only for type 1.
     */
    private int selectedCurrencyIndex() {
        String selectedText = currencyButton.getText().toString();
        for (int i = 0; i < currencyNameList.length; i++) {
            if (selectedText.equals(currencyNameList[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Picks the layout variant for each config value and binds the views that later methods write
     * to. The type picks the market-only or the market-and-currency row, flag A the now-price
     * block, flag B the price row and balance buttons, flag C the currency spinner, flag D the
     * currency slots or pre-amount row, and flag J the price detail view. Views of variants not
     * chosen stay unbound, which is why several later methods test the same flag or check for
     * null.
     */
    protected void initViews() {
        if (orderConfig.getType() == 0) {
            View marketLayout = rootView.findViewById(R.id.go_layout_market);
            marketLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_market_and_currency).setVisibility(View.GONE);

            marketButton = ((Button) marketLayout.findViewById(R.id.go_market_market_text));
            currencyButton = null;

            rootView.findViewById(R.id.go_layout_currency).setVisibility(View.VISIBLE);
        } else if (orderConfig.getType() == 1) {
            View marketCurrencyLayout = rootView.findViewById(R.id.go_layout_market_and_currency);
            marketCurrencyLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_market).setVisibility(View.GONE);

            marketButton = ((Button) marketCurrencyLayout.findViewById(R.id.go_market_and_currency_market_text));
            currencyButton = ((Button) marketCurrencyLayout.findViewById(R.id.go_market_and_currency_currency_text));

            rootView.findViewById(R.id.go_layout_currency).setVisibility(View.GONE);
        } else if (orderConfig.getType() == 2) {
            View marketLayout = rootView.findViewById(R.id.go_layout_market);
            marketLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_market_and_currency).setVisibility(View.GONE);

            marketButton = ((Button) marketLayout.findViewById(R.id.go_market_market_text));
            currencyButton = null;
        }

        // Flag A values 0 and 2 use block 1, which has a close-date view and no now-price view.
        // Values 1 and 3 use block 2, which has a now-price view. Value 2 also runs
        // updateBestFiveOrPrice, and value 3 hides the combined now-price row.
        View priceLayout;
        if (orderConfig.getFlagA() == 0) {
            rootView.findViewById(R.id.go_layout_nowprice2).setVisibility(View.GONE);
            nowPriceView = null;

            priceLayout = rootView.findViewById(R.id.go_layout_nowprice1);
            priceLayout.setVisibility(View.VISIBLE);
            yCloseView = ((TextView) priceLayout.findViewById(R.id.go_nowprice1_TV_YCLOSE));
            yCloseDateView = ((TextView) priceLayout.findViewById(R.id.go_nowprice1_TV_YCLOSE_DATE));
        } else if (orderConfig.getFlagA() == 1) {
            rootView.findViewById(R.id.go_layout_nowprice1).setVisibility(View.GONE);
            yCloseDateView = null;

            priceLayout = rootView.findViewById(R.id.go_layout_nowprice2);
            priceLayout.setVisibility(View.VISIBLE);
            yCloseView = ((TextView) priceLayout.findViewById(R.id.go_nowprice2_TV_YCLOSE));
            nowPriceView = ((TextView) priceLayout.findViewById(R.id.go_nowprice2_TV_NOWPRICE));
        } else if (orderConfig.getFlagA() == 2) {
            rootView.findViewById(R.id.go_layout_nowprice2).setVisibility(View.GONE);
            nowPriceView = null;

            priceLayout = rootView.findViewById(R.id.go_layout_nowprice1);
            priceLayout.setVisibility(View.VISIBLE);
            yCloseView = ((TextView) priceLayout.findViewById(R.id.go_nowprice1_TV_YCLOSE));
            yCloseDateView = ((TextView) priceLayout.findViewById(R.id.go_nowprice1_TV_YCLOSE_DATE));

            updateBestFiveOrPrice(false);
        } else if (orderConfig.getFlagA() == 3) {
            rootView.findViewById(R.id.go_layout_nowprice1).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_nowprice2).setVisibility(View.VISIBLE);

            priceLayout = rootView.findViewById(R.id.go_layout_nowprice2);
            yCloseView = ((TextView) priceLayout.findViewById(R.id.go_nowprice2_TV_YCLOSE));
            nowPriceView = ((TextView) priceLayout.findViewById(R.id.go_nowprice2_TV_NOWPRICE));

            hideNowPriceAll(false);
        }

        View priceRow;
        // Only flag B values 0 and 1 bind the price and volume views, and resetIntervalViews and
        // the step handlers need them bound. Both variants share the volume layout; the flag picks
        // the price row.
        if (orderConfig.getFlagB() == 0) {
            rootView.findViewById(R.id.go_layout_price2).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_price1).setVisibility(View.VISIBLE);

            priceRow = rootView.findViewById(R.id.go_layout_price1);
            View volumeLayout = rootView.findViewById(R.id.go_layout_vol);

            priceDecButton = ((ImageButton) priceRow.findViewById(R.id.Price_Dec));
            priceInput = ((EditText) priceRow.findViewById(R.id.ET_Price));
            priceIncButton = ((ImageButton) priceRow.findViewById(R.id.Price_In));
            priceIntervalView = ((TextView) priceRow.findViewById(R.id.TV_PRICE_INTERVAL));

            volDecButton = ((ImageButton) volumeLayout.findViewById(R.id.IV_VOL_DEC));
            quantityInput = ((EditText) volumeLayout.findViewById(R.id.ET_VOL));
            volAddButton = ((ImageButton) volumeLayout.findViewById(R.id.IV_VOL_ADD));
            unitIntervalView = ((TextView) volumeLayout.findViewById(R.id.TV_UNIT_INTERVAL));
        } else if (orderConfig.getFlagB() == 1) {
            rootView.findViewById(R.id.go_layout_price1).setVisibility(View.GONE);

            priceRow = rootView.findViewById(R.id.go_layout_price2);
            View volumeLayout = rootView.findViewById(R.id.go_layout_vol);

            priceDecButton = ((ImageButton) priceRow.findViewById(R.id.Price_Dec2));
            priceInput = ((EditText) priceRow.findViewById(R.id.ET_Price2));
            priceIncButton = ((ImageButton) priceRow.findViewById(R.id.Price_In2));
            priceIntervalView = ((TextView) priceRow.findViewById(R.id.TV_PRICE_INTERVAL2));

            volDecButton = ((ImageButton) volumeLayout.findViewById(R.id.IV_VOL_DEC));
            quantityInput = ((EditText) volumeLayout.findViewById(R.id.ET_VOL));
            volAddButton = ((ImageButton) volumeLayout.findViewById(R.id.IV_VOL_ADD));
            unitIntervalView = ((TextView) volumeLayout.findViewById(R.id.TV_UNIT_INTERVAL));
        }

        // The balance and in-stock query buttons appear only in the flag B 1 layout.
        if (orderConfig.getFlagB() == 0) {
            rootView.findViewById(R.id.go_layout_customize1_find_balance_and__in_stock)
                    .setVisibility(View.GONE);
        } else if (orderConfig.getFlagB() == 1) {
            rootView.findViewById(R.id.go_layout_customize1_find_balance_and__in_stock)
                    .setVisibility(View.VISIBLE);

            findBalanceButton = ((Button) rootView.findViewById(R.id.go_customize1_find_balance));
            findInStockButton = ((Button) rootView.findViewById(R.id.go_customize1_find_in_stock));

            findBalanceButton.setOnClickListener(balanceListener);
            findInStockButton.setOnClickListener(inStockListener);
        }

        if (orderConfig.getFlagC() == 0) {
            rootView.findViewById(R.id.go_layout_customize2_curr).setVisibility(View.GONE);
        } else if (orderConfig.getFlagC() == 1) {
            rootView.findViewById(R.id.go_layout_customize2_curr).setVisibility(View.VISIBLE);
            currencySpinner = ((Spinner) rootView.findViewById(R.id.go_sp_curr));

            String[] currencyList = tpParameters.getTCurrShow() != null ?
                    tpParameters.getTCurrShow() :
                    new String[]{"港幣", "美金", "日元", "人民幣"};

            // The spinner starts with the configured currency labels or a four-entry default.
            // refreshItemInfo later replaces them with the product's list.
            ArrayAdapter<String> adapter = createSpinnerAdapter(currencyList);
            currencySpinner.setAdapter(adapter);
            currencySpinner.setSelection(0);
            currencySpinner.setOnItemSelectedListener(currencySelectListener);
        }

        if (orderConfig.getFlagD() == 0) {
            rootView.findViewById(R.id.go_layout_customize3_currency_description).setVisibility(View.GONE);
        } else if (orderConfig.getFlagD() == 1) {
            View currencyDescLayout = rootView.findViewById(R.id.go_layout_customize3_currency_description);
            currencyDescLayout.setVisibility(View.VISIBLE);

            currencyShow1 = ((TextView) rootView.findViewById(R.id.tv_curr_show1));
            currencyShow2 = ((TextView) rootView.findViewById(R.id.tv_curr_show2));
            currencyShow3 = ((TextView) rootView.findViewById(R.id.tv_curr_show3));

            // Seeds the three currency slots for the first market before any market change.
            setCurrencyOptions(0);

            ImageView settingIcon = ((ImageView) currencyDescLayout.findViewById(R.id.go_currency_setting));
            settingIcon.setVisibility(View.VISIBLE);
            settingIcon.setOnClickListener(currencySetupListener);
        } else if (orderConfig.getFlagD() == 2) {
            rootView.findViewById(R.id.go_layout_customize3_preamount).setVisibility(View.VISIBLE);
            preAmountView1 = ((TextView) rootView.findViewById(R.id.go_tv_preamount1));
            preAmountView2 = ((TextView) rootView.findViewById(R.id.go_tv_preamount2));
        }

        // With flag J, the price detail view replaces the now-price rows. It stays hidden when
        // marketPosition is 1 and AppState.usType is 0.
        if (orderConfig.isFlagJ()) {
            rootView.findViewById(R.id.go_layout_nowprice1).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_nowprice_all).setVisibility(View.GONE);

            priceView = ((PriceDetailCallback) rootView.findViewById(R.id.PriceView));
            priceView.setOrderPriceListener(priceItemListener);
            priceView.clear();

            if ((marketPosition == 1) && (AppState.usType.equals("0"))) {
                rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.VISIBLE);
            }
        } else {
            rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.detial_layout_PriceView).setVisibility(View.VISIBLE);
        }

        // Runs last among these steps; it shows or hides the AON and GTC rows from flag E and the
        // current marketCode.
        updateGtcVisibility();
    }

    /**
     * When a quote is shown or flag A is 2, it switches to the price view if isPriceViewMode holds
     * and passes the item to priceView if that is bound. Otherwise it changes nothing.
     */
    private void updateBestFiveOrPrice(boolean show) {
        boolean shouldShow = (show) || (orderConfig.getFlagA() == 2);

        if (shouldShow) {
            if (isPriceViewMode()) {
                rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.GONE);
                rootView.findViewById(R.id.detial_layout_PriceView).setVisibility(View.GONE);
            }
            if (priceView != null) {
                priceView.setItemInfo(stkItem, stockInfo);
            }
        }
    }

    private void hideNowPriceAll(boolean show) {
        rootView.findViewById(R.id.go_layout_nowprice_all).setVisibility(View.GONE);
    }

    /**
     * Shows the default interval values and sets the currency-description and pre-amount rows by
     * flag D: 0 hides both, 1 shows the currency row, and 2 shows the pre-amount row.
     * clearViewData also calls it, so a cleared screen returns to these defaults.
     */
    private void resetIntervalViews() {
        if (orderConfig.getFlagA() == 0) {
            nowPriceView = null;
        }

        priceIntervalView.setText(String.valueOf(priceUnit));
        unitIntervalView.setText(String.valueOf(volumeUnit));

        if (orderConfig.getFlagD() == 0) {
            rootView.findViewById(R.id.go_layout_customize3_currency_description).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_customize3_preamount).setVisibility(View.GONE);
        } else if (orderConfig.getFlagD() == 1) {
            rootView.findViewById(R.id.go_layout_customize3_currency_description).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_customize3_preamount).setVisibility(View.GONE);
        } else if (orderConfig.getFlagD() == 2) {
            rootView.findViewById(R.id.go_layout_customize3_currency_description).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_customize3_preamount).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a lookup for the item box text. With no loaded account it shows an error and stops.
     * Otherwise it refreshes marketCode from the selected market and posts message 0 to the
     * handler. The itemCode argument only becomes the box tag, which validateInput and
     * getTradeInfo read later.
     */
    public void queryItem(String itemCode) {
        if (userInfo == null) {
            showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
            return;
        }

        int selectedMarketIdx = selectedMarketIndex();
        if (tpParameters.getMark() != null) {
            marketCode = tpParameters.getMark()[selectedMarketIdx];
        }

        String inputText = itemIdInput2.getText().toString();

        // An empty box shows the item-missing message, but the tag is still set below.
        if (inputText.equals("")) {
            showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
        } else {
            lastItemId = inputText;
            uiHandler.sendEmptyMessage(0);
        }

        itemIdInput2.setTag(itemCode);
    }

    /**
     * Subscribes push quotes for the item under the market's prefix and adds the push listener
     * only if it is absent, so repeated calls do not add it twice. An empty prefix skips both
     * steps.
     */
    void subscribeQuote(STKItem item) {
        quoteTelegramPrefix = quotePushPrefix();

        if (!TextUtils.isEmpty(quoteTelegramPrefix)) {
            quoteItemCode = item.code;
            PublishTelegram.getInstance().subscribe(quoteTelegramPrefix, quoteItemCode);

            if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
                NetworkManager.getInstance().addPushListener(networkCallback);
            }
        }
    }

    /**
     * Undoes subscribeQuote by clearing the last prefix's push and removing the listener if
     * present. A second call finds no listener to remove.
     */
    final void unsubscribeQuote() {
        if (!TextUtils.isEmpty(quoteTelegramPrefix)) {
            PublishTelegram.getInstance().clearPush(quoteTelegramPrefix);
        }
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
    }

    /**
     * Merges a pushed quote into stkItem only when the codes match, then posts message 5. Quotes
     * for other items are ignored.
     */
    @Override
    public void onQuoteUpdate(STKItem item) {
        if (stkItem.code.equals(item.code)) {
            StockItemUtils.mergeItem(stkItem, item);
            uiHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Returns a push prefix only when the market's AppState type is exactly 1. Other types give an
     * empty prefix, and then no subscription is made.
     */
    private String quotePushPrefix() {
        String prefix = "";
        if (isHkMarket()) {
            if (AppState.hkType.equals("1")) {
                prefix = "HKP";
            }
        } else if (isUsMarket()) {
            if (AppState.usType.equals("1")) {
                prefix = "USP";
            }
        } else if (isTwMarket()) {
            if (AppState.cnType.equals("1")) {
                prefix = "SSP";
            }
        }
        return prefix;
    }

    /**
     * Writes the quote into the price detail view. When that view is not bound, it writes the
     * deal, buy and sell prices into the high, low and open views, colored against yesterday's
     * close. When withNetwork is false, it also fills the close-date text and the close price,
     * then picks the order price.
     */
    void showStockPrice(STKItem item, boolean withNetwork) {
        if (priceView != null) {
            if (!((LinearLayout) priceView).isShown()) {
                ((LinearLayout) priceView).setVisibility(View.VISIBLE);
            }
            priceView.setItemInfo(item, stockInfo);
        } else {
            setCompareText(item.yClose, item.deal, highView);
            setCompareText(item.yClose, item.buy, lowView);
            setCompareText(item.yClose, item.sell, openView);
        }

        if (!withNetwork) {
            if (yCloseDateView != null) {
                String dateStr;
                try {
                    // A null part makes concat throw; the catch leaves the date text empty.
                    dateStr = item.prefix.concat(":").concat(item.category).concat(":").concat(item.tradeUnit);
                } catch (Exception e) {
                    e.printStackTrace();
                    dateStr = "";
                }
                yCloseDateView.setTextColor(Color.WHITE);
                yCloseDateView.setText(dateStr);
            }

            if ((yCloseView != null) && (!TextUtils.isEmpty(stkItem.yClose))) {
                yCloseView.setText(stkItem.yClose);
            }

            // Order price choice, in order: pageArgs[7], used once and then blanked; the
            // order-setup flag 1 rule through chooseValue; the deal price if it is non-empty and
            // not 0; yesterday's close under the same test; and finally the product's tickSize.
            if ((pageArgs != null) && (pageArgs.length > 7) && (!pageArgs[7].equals(""))) {
                priceInput.setText(pageArgs[7]);
                pageArgs[7] = "";
            } else if (orderSetupEnabled && orderSetup.hasFlag(1)) {
                priceInput.setText(tradeUtility.chooseValue(item.deal, item.buy, item.sell, item.yClose, orderSetup));
            } else if ((item.deal != null) && (!item.deal.equals("")) && (!item.deal.equals("0"))) {
                priceInput.setText(item.deal);
            } else if ((item.yClose != null) && (!item.yClose.equals("")) && (!item.yClose.equals("0"))) {
                priceInput.setText(item.yClose);
            } else {
                priceInput.setText(stockInfo.tickSize);
            }
        }
    }

    /**
     * Writes the saved price and volume back. An empty string leaves the current text alone.
     */
    final void restoreSavedInput() {
        if (!pendingPrice.equals("")) {
            priceInput.setText(pendingPrice);
        }
        if (!pendingVolume.equals("")) {
            quantityInput.setText(pendingVolume);
        }
    }

    /**
     * Colors the compare value against the reference value: Color.RED when the compare value is
     * higher, one fixed color when it is lower, and a third when they are equal. A null, empty or
     * 0 compare text shows -- in the third color, with no click listener set. An unparsable value
     * counts as 0. Example: reference 10.0 and compare 10.5 give red text 10.5.
     */
    private void setCompareText(String referenceStr, String compareStr, TextView targetView) {
        if (targetView == null) {
            return;
        }
        float referenceValue = 0.0F;
        if ((referenceStr != null) && (!referenceStr.equals("")) && (!referenceStr.equals("0"))) {
            try {
                referenceValue = Float.parseFloat(referenceStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        float compareValue = 0.0F;
        if ((compareStr != null) && (!compareStr.equals("")) && (!compareStr.equals("0"))) {
            try {
                compareValue = Float.parseFloat(compareStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (referenceValue < compareValue) {
                targetView.setTextColor(Color.RED);
            } else if (referenceValue > compareValue) {
                targetView.setTextColor(-16751104);
            } else {
                targetView.setTextColor(-23296);
            }
            targetView.setText(compareStr);
            targetView.setOnClickListener(priceClickListener);
        } else {
            targetView.setTextColor(-23296);
            targetView.setText(" -- ");
        }
    }

    /**
     * Fills the screen from stockInfo after a W6600 reply: name and code, close price, volume
     * unit, price and tick, then the quote mode. When there is a quote code and the market's
     * AppState type is not 0, it requests stock data under the chosen prefix. Otherwise it shows
     * the now price and close, loads the tick rules, and calls onPriceChanged. It ends by
     * refreshing the spinner, the pre-amount and the buy and sell buttons.
     */
    @SuppressLint({"RtlHardcoded"})
    protected void refreshItemInfo() {
        if (stockInfo == null) {
            return;
        }

        if (stockInfo.productCode != null) {
            itemNameView3 = ((DratetoTextView) rootView.findViewById(R.id.tv_item_name));
            itemNameView3.setNormalText(stockInfo.productName);
            itemNameView3.setGravity(Gravity.LEFT);
            itemNameView3.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
            itemNameView3.postInvalidate();

            itemIdInput2.setText(stockInfo.productCode);
            // Setting the tag marks the product as loaded for validateInput and getTradeInfo.
            itemIdInput2.setTag(stockInfo.productCode);
        }

        if (orderConfig.getFlagA() == 1) {
            fillNowPrice(stockInfo, rootView);
        }

        fillYClose(stockInfo, (ViewGroup) rootView);
        fillUnitInterval(stockInfo);
        fillPriceFromItem();
        fillPriceInterval(stockInfo);

        priceInput.addTextChangedListener(priceWatcher);

        // hasQuote starts as whether extraInfo is present. It becomes false when the market's
        // AppState type is 0 or the market is not HK, US or the 07/08 group. telegramPrefix stays
        // S exactly when no quote is requested.
        boolean hasQuote = !TextUtils.isEmpty(stockInfo.extraInfo);
        String telegramPrefix = "S";

        // Quote level "0" means no quote; "1" real-time, others delayed
        if (hasQuote) {
            boolean needsQuote = false;

            if (isHkMarket()) {
                needsQuote = !AppState.hkType.equals("0");
                if (needsQuote) {
                    telegramPrefix = AppState.hkType.equals("1") ? "HKQ" : "DHKQ";
                }
            } else if (isUsMarket()) {
                needsQuote = !AppState.usType.equals("0");
                if (needsQuote) {
                    telegramPrefix = AppState.usType.equals("1") ? "USQ" : "DUSQ";
                }
            } else if (isTwMarket()) {
                needsQuote = !AppState.cnType.equals("0");
                if (needsQuote) {
                    telegramPrefix = AppState.cnType.equals("1") ? "SSQ" : "DSSQ";
                }
            }

            hasQuote = needsQuote;
        }

        if (!orderConfig.isFlagJ()) {
            updateBestFiveOrPrice(hasQuote);
        }

        // This branch overrides the earlier visibility and sets bestFiveShown, which onStart and
        // onPause use for quote subscription.
        if (isPriceViewMode()) {
            rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bestfive_go).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.GONE);
            rootView.findViewById(R.id.detial_layout_PriceView).setVisibility(View.GONE);
            bestFiveShown = false;
            rootView.findViewById(R.id.go_layout_nowprice2).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.go_layout_price_view).setVisibility(View.GONE);
            rootView.findViewById(R.id.bestfive_go).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_bestfive).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.detial_layout_PriceView).setVisibility(View.VISIBLE);
            bestFiveShown = true;
            rootView.findViewById(R.id.go_layout_nowprice2).setVisibility(View.GONE);
        }

        updateBestFiveOrPrice(hasQuote);

        if (hasQuote) {
            requestStockData(stockInfo.extraInfo, telegramPrefix);
        } else {
            fillNowPrice(stockInfo, rootView);
            fillYClose(stockInfo, (ViewGroup) rootView);
            String tickName = stockInfo.productName;

            // Tick rules are keyed by the item's market type when that is a configured mark group,
            // otherwise by the product name.
            if ((stkItem != null) && (tpParameters.hasMarkGroup(stkItem.marketType))) {
                tickName = stkItem.marketType;
            }

            TickInfoUtil.getInstance().loadTicks(tickName, stockInfo.tickRule, TickType.fromCode(tickName));
            onPriceChanged();
        }

        // With flag C 1, the spinner is refilled from sessionTimes. updatePreAmount and
        // indexOfCurrency work with positions in this list.
        if (orderConfig.getFlagC() == 1) {
            ArrayAdapter<String> adapter = createSpinnerAdapter(stockInfo.sessionTimes);
            currencySpinner.setAdapter(adapter);
            updatePreAmount();
        }

        updateCurrencySpinnerState();
        updateBuySellEnabled();
    }

    /**
     * Shows minQty as the volume unit. A launch volume in pageArgs[2] takes priority once and is
     * then blanked; otherwise minQty becomes the volume. The order-setup default is applied to a
     * launch volume only when argsApplied is set.
     */
    private void fillUnitInterval(ProductSetting item) {
        ((TextView) rootView.findViewById(R.id.TV_UNIT_INTERVAL)).setText(item.minQty);

        if ((pageArgs != null) && (!TextUtils.isEmpty(pageArgs[2]))) {
            String volume = pageArgs[2];
            quantityInput.setText(volume);
            pageArgs[2] = "";

            if (argsApplied) {
                applyDefaultVolume(volume);
                argsApplied = false;
            }
        } else {
            quantityInput.setText(item.minQty);
            applyDefaultVolume(item.minQty);
        }
    }

    /**
     * With order-setup flag 8, the HK market multiplies the given volume by setup value 8: minQty
     * 500 with value 2 gives 1000, and an empty value keeps 500. Other markets take value 8
     * itself. An unparsable volume counts as 1. Without the flag nothing changes.
     */
    private void applyDefaultVolume(String volume) {
        int volume_i = 1;

        if ((orderSetupEnabled) && (orderSetup.hasFlag(8))) {
            try {
                volume_i = Integer.parseInt(volume);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isHkMarket()) {
                int finalVolume = volume_i;

                if (!TextUtils.isEmpty(orderSetup.getValue(8))) {
                    finalVolume = volume_i *
                            Integer.parseInt(orderSetup.getValue(8));
                }

                quantityInput.setText(String.valueOf(finalVolume));
            } else {
                quantityInput.setText(orderSetup.getValue(8));
            }
        }
    }

    /**
     * Tick rules take priority. Without them, the fixed priceUnit is shown; with neither, the
     * price box is emptied.
     */
    private void fillPriceInterval(ProductSetting item) {
        if (item.hasTickInfos()) {
            updatePriceInterval();
        } else if (!TextUtils.isEmpty(item.priceUnit)) {
            priceIntervalView.setText(item.priceUnit);
        } else {
            priceInput.setText("");
        }
    }

    /**
     * The US market uses the US type-two check, HK the HK check, and any other market the CN
     * check.
     */
    private boolean isPriceViewMode() {
        return isUsMarket() ? AppState.isUsTypeTwo() :
                isHkMarket() ? AppState.isHkTypeTwo() : AppState.isCnTypeTwo();
    }

    /**
     * Enables the sides from the product's allowed trade code. BS enables both; B enables and
     * checks buy only; S enables and checks sell only; any other code disables both. Without a
     * product nothing changes.
     */
    private void updateBuySellEnabled() {
        RadioButton buyButton = (RadioButton) rootView.findViewById(R.id.g_rb_buy);
        RadioButton sellButton = (RadioButton) rootView.findViewById(R.id.g_rb_sell);

        if (stockInfo != null) {
            switch (stockInfo.marketType) {
                case "BS":
                    buyButton.setEnabled(true);
                    sellButton.setEnabled(true);
                    break;
                case "B":
                    buyButton.setEnabled(true);
                    buyButton.setChecked(true);
                    sellButton.setEnabled(false);
                    sellButton.setChecked(false);
                    break;
                case "S":
                    buyButton.setEnabled(false);
                    buyButton.setChecked(false);
                    sellButton.setEnabled(true);
                    sellButton.setChecked(true);
                    break;
                default:
                    buyButton.setEnabled(false);
                    buyButton.setChecked(false);
                    sellButton.setEnabled(false);
                    sellButton.setChecked(false);
            }
        }
    }

    private void setPreAmountVisible(boolean visible) {
        LinearLayout preAmountLayout = (LinearLayout) rootView.findViewById(R.id.go_layout_customize3_preamount);
        if (visible) {
            if (preAmountLayout != null) {
                preAmountLayout.setVisibility(View.VISIBLE);
            }
        } else if (preAmountLayout != null) {
            preAmountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows estimated amounts for a buy in the flag D 2 layout; a sell hides the row. Line one is
     * price × volume plus the calcLimitPrice amount, at scale 4, shown in the product currency or,
     * for an account name containing 外, converted to the spinner's currency. Line two, for an
     * account name containing 台, converts the same total into TWD with no decimals.
     */
    final void updatePreAmount() {
        if ((orderConfig.getFlagD() != 2) || (stockInfo == null)) {
            return;
        }

        RadioGroup buySellRadioGroup = (RadioGroup) rootView.findViewById(R.id.go_SRG_BS);

        if (buySellRadioGroup.getCheckedRadioButtonId() == R.id.g_rb_buy) {
            setPreAmountVisible(true);
            StringBuilder preAmount1 = new StringBuilder();
            String selectedCurrency = currencyNames[selectedCurrencyIndex()];

            String price = priceInput.getText().toString().trim();
            String volume = quantityInput.getText().toString().trim();

            if ((stockInfo == null) || (price.equals("")) || (price.equals("--")) || (volume.equals(""))) {
                preAmount1.append(" ").append("");
            } else {
                String priceFormatted = tradeUtility.multiplyScaled(4, price, volume);
                String limitPrice = calcLimitPrice(4, priceFormatted, stockInfo.category, stockInfo.remark);
                String diffValue = tradeUtility.addPrecise(priceFormatted, limitPrice);

                if (selectedCurrency.contains("外")) {
                    String marketCurrency = stockInfo.expiry;
                    // The spinner position indexes stockInfo.volumeLevels, so the spinner must be
                    // filled from the same product's currencyNames, in the same order.
                    String targetCurrency = stockInfo.volumeLevels[currencySpinner.getSelectedItemPosition()];
                    String converted = calcCurrencyAmount(6, marketCurrency, targetCurrency, diffValue, false);
                    preAmount1.append(targetCurrency);
                    preAmount1.append(" ").append(converted);
                } else {
                    preAmount1.append(stockInfo.expiry);
                    diffValue = tradeUtility.formatScaled(4, diffValue);
                    preAmount1.append(" ").append(diffValue);
                }
            }

            preAmountView1.setText(preAmount1.toString());

            StringBuilder preAmount2 = new StringBuilder();
            if (selectedCurrency.contains("台")) {
                if ((stockInfo == null) || (price.equals("")) || (price.equals("--")) || (volume.equals(""))) {
                    preAmount2.append(" ").append("");
                } else {
                    String priceFormatted = tradeUtility.multiplyScaled(4, price, volume);
                    String limitPrice = calcLimitPrice(4, priceFormatted, stockInfo.category, stockInfo.remark);
                    String converted = calcCurrencyAmount(6,
                            stockInfo.volumeLevels[currencySpinner.getSelectedItemPosition()], "TWD",
                            tradeUtility.addPrecise(priceFormatted, limitPrice), true);
                    preAmount2.append("TWD");
                    preAmount2.append(" ").append(converted);
                }
            } else {
                preAmount2.append("");
            }
            preAmountView2.setText(preAmount2.toString());
        } else {
            setPreAmountVisible(false);
        }
    }

    /**
     * Converts amount using the first priceLevels entry that contains toCurrency,fromCurrency, and
     * takes the text left after removing that key as the rate, adding a leading 0 when the rate
     * starts with a dot. Example: entry TWD,USD,31.5 converts from USD to TWD at 31.5. With no
     * matching entry the amount is only formatted. Equal currencies return the amount unformatted;
     * otherwise the result has 0 decimals when zeroDecimal is set, else 4.
     */
    private String calcCurrencyAmount(int scale, String fromCurrency, String toCurrency, String amount, boolean zeroDecimal) {
        if (!fromCurrency.equals(toCurrency)) {
            String exchangeRateKey = toCurrency + "," + fromCurrency + ",";
            for (int i = 0; i < stockInfo.priceLevels.length; i++) {
                if (stockInfo.priceLevels[i].contains(exchangeRateKey)) {
                    String rate = stockInfo.priceLevels[i].replace(exchangeRateKey, "");
                    if (rate.indexOf(".") == 0) {
                        rate = "0" + rate;
                    }
                    amount = tradeUtility.multiplyScaled(scale, amount, rate);
                    break;
                }
            }
            if (zeroDecimal) {
                amount = tradeUtility.formatScaled(0, amount);
            } else {
                amount = tradeUtility.formatScaled(4, amount);
            }
            return amount;
        }
        return amount;
    }

    // Returns the larger of base * bid and ask, or "0" when either is missing
    private String calcLimitPrice(int scale, String base, String bid, String ask) {
        if ((!bid.equals("")) && (!ask.equals(""))) {
            String result = tradeUtility.multiplyScaled(scale, base, bid);
            // Example: base 5000 with bid 0.001 gives 5, which is below ask 20, so 20 is returned.
            result = tradeUtility.toFloat4(result) < tradeUtility.toFloat4(ask) ? ask : result;
            return result;
        }
        return "0";
    }

    /**
     * With flag C 1 and an account name containing 台, the spinner is locked to the market's
     * currency. A market label containing 港 selects the first entry containing 人民, or else 港; a
     * label containing 美 selects the first containing 美. In every other case the spinner is
     * re-enabled unless sell is checked.
     */
    final void updateCurrencySpinnerState() {
        if (orderConfig.getFlagC() == 1) {
            if (currencyNames[selectedCurrencyIndex()].contains("台")) {
                int position;
                if (marketButton.getText().toString().contains("港")) {
                    position = indexOfCurrency("人民") != -1 ? indexOfCurrency("人民") : indexOfCurrency("港");
                    currencySpinner.setSelection(position);
                    currencySpinner.setEnabled(false);
                } else if (marketButton.getText().toString().contains("美")) {
                    currencySpinner.setSelection(indexOfCurrency("美"));
                    currencySpinner.setEnabled(false);
                } else {
                    RadioButton sellGroup = (RadioButton) rootView.findViewById(R.id.g_rb_sell);
                    if (!sellGroup.isChecked()) {
                        currencySpinner.setEnabled(true);
                    }
                }
            } else {
                RadioButton sellGroup = (RadioButton) rootView.findViewById(R.id.g_rb_sell);
                if (!sellGroup.isChecked()) {
                    currencySpinner.setEnabled(true);
                }
            }
        }
    }

    /**
     * Returns the first sessionTimes index whose text contains the keyword, or -1 when none
     * matches or no product is loaded.
     */
    private int indexOfCurrency(String keyword) {
        if ((stockInfo != null) && (stockInfo.sessionTimes != null)) {
            for (int i = 0; i < stockInfo.sessionTimes.length; i++) {
                if (stockInfo.sessionTimes[i].contains(keyword)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Shows maxQty as the now price at 4 decimals. Null, blank or all-zero values show --.
     */
    private void fillNowPrice(ProductSetting item, View parentView) {
        if ((item.maxQty == null) || (item.maxQty.trim().equals(""))) {
            if (nowPriceView != null) {
                nowPriceView.setText("--");
            }
            return;
        }

        String formattedPrice = item.maxQty.matches("^[0]+(\\.[0]+)?$") ?
                "--" : tradeUtility.formatScaled(4, item.maxQty);

        if (nowPriceView != null) {
            nowPriceView.setText(formattedPrice);
        }
    }

    /**
     * item.tickSize must be non-null. A close of "0" or "" shows the no-close message. An 8-char
     * "yyyyMMdd" date is shown as "yyyy/MM/dd", and other lengths are shown as is.
     */
    private void fillYClose(ProductSetting item, View parentView) {
        String yClosePrice = tradeUtility.formatScaled(4, item.tickSize);
        if ((item.tickSize.equals("0")) || (item.tickSize.equals(""))) {
            yClosePrice = accInfo.getMessage("GO_NO_YCLOSE");
        }

        String priceDate = "----";
        if ((item.multiplier != null) && (!item.multiplier.equals(""))) {
            priceDate = item.multiplier;
            if (item.multiplier.length() == 8) {
                priceDate = item.multiplier.substring(0, 4) + "/" +
                        item.multiplier.substring(4, 6) + "/" +
                        item.multiplier.substring(6, 8);
            }
        }

        yCloseView.setText(yClosePrice);
        // The date view exists only in the flag A 0 and 2 layouts, and only flag 2 writes it.
        if (orderConfig.getFlagA() == 2) {
            yCloseDateView.setText(priceDate);
        }
    }

    /**
     * The price box gets maxQty when it is non-empty and not exactly 0, otherwise tickSize, both
     * at 4 decimals. Any exception, such as no product loaded, empties the box.
     */
    void fillPriceFromItem() {
        try {
            if ((stockInfo.maxQty != null) && (stockInfo.maxQty.length() > 0) && (!stockInfo.maxQty.equals("0"))) {
                priceInput.setText(tradeUtility.formatScaled(4, stockInfo.maxQty));
            } else {
                priceInput.setText(tradeUtility.formatScaled(4, stockInfo.tickSize));
            }
        } catch (Exception e) {
            priceInput.setText("");
        }
    }

    /**
     * Shows the tick for the current price text and returns it.
     */
    private String updatePriceInterval() {
        String currentPrice = priceInput.getText().toString();

        String tickValue = calcTickPrice(currentPrice, stockInfo);
        priceIntervalView.setText(tickValue);

        return tickValue;
    }

    /**
     * The first tick range that matches the price wins, so range order in item.tickInfos matters. With
     * a blank price or no match, the fallback is the product's single tick, or "0.01" when that is
     * empty.
     */
    private String calcTickPrice(String price, ProductSetting item) {
        if ((price == null) || (price.trim().equals(""))) {
            return stockInfo.priceUnit.equals("") ? "0.01" : stockInfo.priceUnit;
        }

        Iterator<TickInfo> iterator = item.tickInfos.iterator();

        while (iterator.hasNext()) {
            TickInfo tick = iterator.next();
            if (tick.matchesRange(price, true)) {
                return tick.tick;
            }
        }

        return stockInfo.priceUnit.equals("") ? "0.01" : stockInfo.priceUnit;
    }

    /**
     * Mode 1 checks buy and mode 2 checks sell, each only if that button is enabled, and paints
     * the root background in the side's color. Any other mode clears both buttons with the group
     * listener detached, so buySellListener does not fire, and uses the neutral background.
     */
    private void setBuySellMode(String mode) {
        RadioButton buyButton = (RadioButton) rootView.findViewById(R.id.g_rb_buy);
        RadioButton sellButton = (RadioButton) rootView.findViewById(R.id.g_rb_sell);

        switch (mode) {
            case "1":
                if (buyButton.isEnabled()) {
                    buyButton.setChecked(true);
                    rootView.setBackgroundColor(
                            getResources().getColor(buyBackgroundColor)
                    );
                }
                if (sellButton.isEnabled()) {
                    sellButton.setChecked(false);
                }
                break;
            case "2":
                if (buyButton.isEnabled()) {
                    buyButton.setChecked(false);
                }
                if (sellButton.isEnabled()) {
                    sellButton.setChecked(true);
                    rootView.setBackgroundColor(
                            getResources().getColor(sellBackgroundColor)
                    );
                }
                break;
            default:
                buySellGroup.setOnCheckedChangeListener(null);
                buySellGroup.clearCheck();
                buySellGroup.setOnCheckedChangeListener(buySellListener);
                rootView.setBackgroundColor(
                        getResources().getColor(noneBackgroundColor)
                );
        }
    }

    /**
     * Resets the screen to no product. It applies the setup side, empties the close, price and
     * item views, and sets the volume to the setup default or empty. It also blanks the best-five
     * view, drops the push listener when best-five is in use, and nulls stkItem and stockInfo.
     */
    final void clearViewData() {
        DratetoLog.debug("clearViewData");

        if ((orderSetupEnabled) && (orderSetup.hasFlag(0))) {
            setBuySellMode(String.valueOf(Integer.parseInt(orderSetup.getValue(0)) - 1));
        }

        String defaultVolume = "";
        if ((orderSetupEnabled) && (orderSetup.hasFlag(8))) {
            defaultVolume = orderSetup.getValue(8);
        }

        yCloseView.setText("--");
        yCloseView.setTextColor(Color.WHITE);

        if (yCloseDateView != null) {
            yCloseDateView.setText("----");
            yCloseDateView.setTextColor(Color.WHITE);
        }

        if (nowPriceView != null) {
            nowPriceView.setText("--");
        }

        if (lowView != null) {
            lowView.setText("--");
            lowView.setTextColor(Color.WHITE);
        }
        if (openView != null) {
            openView.setText("--");
            openView.setTextColor(Color.WHITE);
        }
        if (highView != null) {
            highView.setText("--");
            highView.setTextColor(Color.WHITE);
        }

        itemIdInput2.setText("");
        lastItemId = "";

        itemNameView3.setText("");
        itemNameView3.postInvalidate();

        priceInput.setText("");
        quantityInput.setText(defaultVolume);

        if (bestFiveView != null) {
            bestFiveView.setItemData(new STKItem());
            bestFiveView.invalidate();
        }

        if ((bestFiveShown) && (NetworkManager.getInstance().containsPushListener(networkCallback))) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        // With both null, validateInput refuses orders, and the step buttons fall back to steps of
        // 0.01 and 1 until a new product loads.
        stkItem = null;
        stockInfo = null;

        if (priceView != null) {
            priceView.clear();
        }
        resetIntervalViews();
        ((TextView) rootView.findViewById(R.id.tv_spreadsheet)).setText("");
    }

    /**
     * Reads the saved currency slots from a file named by the broker id, marketCode and CURRSET.
     * This happens only when there are no launch args or capSingleBuy is set. The content is split
     * on @ and part i goes to slot i, the same @ format that getTradeInfo builds.
     */
    private void loadCurrencySettings() {
        if (((pageArgs == null) || (capSingleBuy)) &&
                (FileStore.fileExists(getActivity(), ACCInfo.getInstance().getBrokerId() +
                        marketCode + "CURRSET"))) {
            byte[] currencyData = ConfigLoader.readFile(getActivity(),
                    ACCInfo.getInstance().getBrokerId() +
                            marketCode + "CURRSET");

            if (currencyData != null) {
                String currencyRaw = ConfigLoader.decodeString(currencyData, 0, currencyData.length);
                String[] parts = currencyRaw.split("@");
                for (int i = 0; i < parts.length; i++) {
                    setCurrencyShow(i, parts[i]);
                }
            }
        }
    }

    /**
     * The AON and GTC rows show only for flag E 1 in a US market. The GTC date is set and made
     * clickable. The app property DO_NOT_NEED_AON set to Y hides AON and turns gtcEnabled off;
     * otherwise AON shows and gtcEnabled is on.
     */
    private void updateGtcVisibility() {
        if ((orderConfig.getFlagE() == 1) && (isUsMarket())) {
            rootView.findViewById(R.id.go_layout_customize4_aon).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.go_layout_customize4_gtc).setVisibility(View.VISIBLE);

            TextView gtcDateText = (TextView) rootView.findViewById(R.id.go_tv_gtc_date);
            setGtcDate(gtcDateText);
            gtcDateText.setOnClickListener(gtcDateListener);

            String doNotNeedAon = ConfigLoader.loadProperties((Context) getActivity()).getProperty("DO_NOT_NEED_AON");
            boolean hideAon = (!TextUtils.isEmpty(doNotNeedAon)) &&
                    (doNotNeedAon.equalsIgnoreCase("Y"));

            if (hideAon) {
                setAonVisible(false);
                gtcEnabled = false;
            } else {
                setAonVisible(true);
                gtcEnabled = true;
            }
        } else {
            rootView.findViewById(R.id.go_layout_customize4_aon).setVisibility(View.GONE);
            rootView.findViewById(R.id.go_layout_customize4_gtc).setVisibility(View.GONE);
            gtcEnabled = false;
        }
    }

    /**
     * Showing AON sets both labels from messages and checks AON by default before the new listener
     * is attached, so that default check does not reach the new listener. aonChecked is then
     * synced.
     */
    private void setAonVisible(boolean visible) {
        if (visible) {
            if (!rootView.findViewById(R.id.go_layout_customize4_aon).isShown()) {
                rootView.findViewById(R.id.go_layout_customize4_aon).setVisibility(View.VISIBLE);
            }

            RadioButton aonRadio = (RadioButton) rootView.findViewById(R.id.go_rb_aon);
            RadioButton anyRadio = (RadioButton) rootView.findViewById(R.id.go_rb_any);

            aonRadio.setText(accInfo.getMessage("GO_DELEGATE_TYPE_CNAME_AON"));
            anyRadio.setText(accInfo.getMessage("GO_DELEGATE_TYPE_CNAME_ANY"));
            aonRadio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            anyRadio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);

            RadioGroup aonGroup = (RadioGroup) rootView.findViewById(R.id.go_rg_aon);
            aonGroup.check(R.id.go_rb_aon);
            aonGroup.setOnCheckedChangeListener(new AonCheckedListener(this));

            aonChecked = aonGroup.getCheckedRadioButtonId() == R.id.go_rb_aon;
        } else if (rootView.findViewById(R.id.go_layout_customize4_aon).isShown()) {
            rootView.findViewById(R.id.go_layout_customize4_aon).setVisibility(View.GONE);
        }
    }

    /**
     * Steps the price up one tick. Text that is not a number is rejected and cleared. With a
     * product, the price is first cut down to the tick grid, one tick of the rounded price is
     * added, and the tick for the new price is shown. Example: 10.27 with tick 0.05 rounds to
     * 10.25 and becomes 10.30. Without a product, 0.01 is added.
     */
    @Override
    public void onAddClick() {
        if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            priceInput.setText("");
            return;
        }

        String currentPrice = priceInput.getText().toString().trim();
        if ((!currentPrice.equals("")) && (stockInfo != null)) {
            currentPrice = roundPrice(currentPrice);

            if (tradeUtility.toFloat4(currentPrice) >= 0.0F) {
                // The tick is looked up again after the step, since the new price may fall in
                // another tick range.
                String tickValue = calcTickPrice(currentPrice, stockInfo);
                String newPrice = tradeUtility.addPrecise(currentPrice, tickValue);

                tickValue = calcTickPrice(newPrice, stockInfo);
                priceIntervalView.setText(tickValue);
                priceInput.setText(newPrice);

                priceAdjustMode = 1;
            }
        } else if ((stockInfo == null) && (!currentPrice.equals(""))) {
            priceInput.setText(tradeUtility.addPrecise(currentPrice, "0.01"));
            priceAdjustMode = 1;
        }
    }

    /**
     * Steps the price down, mirroring onAddClick. A rounded price of 0.01 or more has the tick of
     * that price subtracted. A positive price below 0.01 has 0.01 subtracted. Zero or a negative
     * price leaves the text unchanged. Without a product, 0.01 is subtracted.
     */
    @Override
    public void onDecClick() {
        if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            priceInput.setText("");
            return;
        }

        String currentPrice = priceInput.getText().toString().trim();
        String tickValue = "0.01";

        if ((!currentPrice.equals("")) && (stockInfo != null)) {
            currentPrice = roundPrice(currentPrice);
            float price = this.tradeUtility.toFloat4(currentPrice);
            String newPrice;

            if (price >= 0.01D) {
                if (stockInfo != null) {
                    String currentTick = calcTickPrice(currentPrice, stockInfo);
                    newPrice = this.tradeUtility.subtractPrecise(currentPrice, currentTick);
                    tickValue = calcTickPrice(newPrice, stockInfo);
                } else {
                    newPrice = this.tradeUtility.subtractPrecise(currentPrice, "0.01");
                }
            } else {
                if (!(price > 0.0F)) {
                    return;
                }
                newPrice = this.tradeUtility.subtractPrecise(currentPrice, "0.01");
            }

            // In the branch for prices below 0.01, tickValue is still 0.01, so that is what the
            // interval view shows.
            priceIntervalView.setText(tickValue);
            priceInput.setText(newPrice);
            priceAdjustMode = 2;
        } else if ((stockInfo == null) && (!currentPrice.equals(""))) {
            priceInput.setText(this.tradeUtility.subtractPrecise(currentPrice, "0.01"));
            priceAdjustMode = 2;
        }
    }

    // Truncates the price down to a multiple of its tick size
    private String roundPrice(String price) {
        // Example: 10.27 with tick 0.05 leaves remainder 0.02 and returns 10.25, while 10.25
        // leaves a zero remainder and the input string is returned unchanged.
        String interval = calcTickPrice(price, stockInfo);

        BigDecimal decimal = new BigDecimal(interval);
        BigDecimal result = new BigDecimal(price);
        BigDecimal remainder = result.remainder(decimal);

        return !remainder.stripTrailingZeros().toPlainString()
                .matches("^[0]+(\\.[0]+)?$") ? result.subtract(remainder).stripTrailingZeros().toPlainString() : price;
    }

    /**
     * Steps the volume up. Without a product it counts by 1 with a floor of 1. With a product it
     * counts in multiples of stockInfo.minQty, and any amount below one unit becomes one unit.
     */
    @Override
    public void onVolAddClick() {
        int volume = 0;
        itemIdInput2.clearFocus();

        if (quantityInput.getText() != null) {
            String volumeText = quantityInput.getText().toString().trim();
            if (stockInfo == null) {
                if (volumeText.equals("")) {
                    quantityInput.setText("1");
                } else {
                    try {
                        volume = Integer.parseInt(volumeText);
                    } catch (NumberFormatException e) {
                    }

                    // Without a product, values below 1, including unparsable text that leaves
                    // volume at 0, reset to 1.
                    if (volume >= 1) {
                        volume++;
                        quantityInput.setText(String.valueOf(volume));
                    } else {
                        quantityInput.setText("1");
                    }
                }
            } else if (volumeText.equals("")) {
                quantityInput.setText(stockInfo.minQty);
            } else {
                try {
                    volume = Integer.parseInt(volumeText);
                } catch (NumberFormatException e) {
                }

                // stockInfo.minQty must parse as an int here.
                if (volume < Integer.parseInt(stockInfo.minQty)) {
                    quantityInput.setText(stockInfo.minQty);
                } else if (!TextUtils.isEmpty(stockInfo.minQty)) {
                    // Example with minQty 100: 300 has remainder 0 and becomes 400, while 250 has
                    // remainder 50, so quotient 2 plus one unit gives 300.
                    String[] parts = NumberUtils.divRem(volumeText, stockInfo.minQty);
                    if (parts[1].equals("0")) {
                        quantityInput.setText(String.valueOf(volume + Integer.parseInt(stockInfo.minQty)));
                    } else {
                        String formatted = NumberUtils.multiply(
                                NumberUtils.add(parts[0], "1"), stockInfo.minQty);
                        quantityInput.setText(formatted);
                    }
                }
            }
        }
    }

    /**
     * Steps the volume down. Without a product it subtracts 1, with a floor of 1. With a product,
     * a volume at or below minQty becomes minQty, an exact multiple drops by one unit, and other
     * values round down to a multiple. Example with minQty 100: 300 becomes 200, and 250 also
     * becomes 200. minQty must parse as an int.
     */
    @Override
    public void onVolDecClick() {
        int volume = 0;
        itemIdInput2.clearFocus();

        if (quantityInput.getText() != null) {
            String volumeText = quantityInput.getText().toString().trim();
            if (stockInfo == null) {
                if (volumeText.equals("")) {
                    quantityInput.setText("1");
                } else {
                    try {
                        volume = Integer.parseInt(volumeText);
                    } catch (NumberFormatException e) {
                    }

                    if (volume <= 1) {
                        quantityInput.setText("1");
                    } else {
                        volume--;
                        quantityInput.setText(String.valueOf(volume));
                    }
                }
            } else if (volumeText.equals("")) {
                quantityInput.setText(stockInfo.minQty);
            } else {
                try {
                    volume = Integer.parseInt(volumeText);
                } catch (NumberFormatException e) {
                }

                if (volume <= Integer.parseInt(stockInfo.minQty)) {
                    quantityInput.setText(stockInfo.minQty);
                } else if (!TextUtils.isEmpty(stockInfo.minQty)) {
                    String[] parts = NumberUtils.divRem(volumeText, stockInfo.minQty);
                    if (parts[1].equals("0")) {
                        quantityInput.setText(String.valueOf(volume - Integer.parseInt(stockInfo.minQty)));
                    } else {
                        String formatted = NumberUtils.multiply(parts[0], stockInfo.minQty);
                        quantityInput.setText(formatted);
                    }
                }
            }
        }
    }

    /**
     * Shows the GTC end date the limit number of months ahead, or today when the limit is 0 or
     * less, in yyyy/MM/dd form.
     */
    private void setGtcDate(TextView dateView) {
        int limit = gtcDateLimit();
        if (limit > 0) {
            dateView.setText(formatMonthsLater(limit));
        } else {
            dateView.setText(todayDate());
        }
    }

    private String formatMonthsLater(int months) {
        return DateUtil.formatDate("yyyy/MM/dd", DateUtil.addMonths(months));
    }

    /**
     * The GO_GTC_DATE_LIMIT message overrides the default. The default is 6 for one broker id and
     * 0 otherwise, and it stays when the message does not parse as an int.
     */
    final int gtcDateLimit() {
        String limitStr = ACCInfo.getInstance().getMessage("GO_GTC_DATE_LIMIT");

        int limit = accInfo.getBrokerId().equals("SNP") ? 6 : 0;

        try {
            limit = Integer.parseInt(limitStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return limit;
    }

    /**
     * Formats today as yyyy/MM/dd when the text has eight characters; otherwise returns it as is.
     */
    private String todayDate() {
        String today = TimeUtility.now("yyyyMMdd");

        if (today.length() == 8) {
            today = today.substring(0, 4) + "/" +
                    today.substring(4, 6) + "/" +
                    today.substring(6, 8);
        }

        return today;
    }

    /**
     * The calendar moves ahead by whole months.
     */
    void resetCalendar(int months) {
        // Zero or negative months leave the calendar at the current time.
        calendar = Calendar.getInstance();
        if (months > 0) {
            calendar.add(Calendar.MONTH, months);
        }
    }

    /**
     * Index 0 selects the HK ordering and 1 the US ordering; any other index keeps the current
     * list. Slot 0 gets the list's first currency, and slots 1 and 2 are reset to --.
     */
    private void setCurrencyOptions(int marketIndex) {
        if (marketIndex == 0) {
            currencyOptions = currencyOptionsHk;
        } else if (marketIndex == 1) {
            currencyOptions = currencyOptionsUs;
        }

        setCurrencyShow(0, currencyOptions[0]);
        setCurrencyShow(1, "--");
        setCurrencyShow(2, "--");
    }

    /**
     * Writes slot 0, 1 or 2 to its view and records every index in currencyTexts; null becomes --.
     * The slot views are bound only with flag D 1.
     */
    void setCurrencyShow(int index, String currencyName) {
        if (currencyName == null) {
            currencyName = "--";
        }

        if (index == 0) {
            currencyShow1.setText(currencyName);
        } else if (index == 1) {
            currencyShow2.setText(currencyName);
        } else if (index == 2) {
            currencyShow3.setText(currencyName);
        }

        currencyTexts.put(index, currencyName);
    }

    /**
     * Builds the order and asks for confirmation. waiting is set before validation so a
     * second tap is refused. Only the validation-failure path here clears it, and after a
     * successful build it stays set while the dialog is open.
     */
    @Override
    @SuppressLint({"InflateParams"})
    public void onOrderSent() {
        if (waiting) {
            ToastUtility.showToast(activity, accInfo.getMessage("ORDER_PROCESSING_MESSAGE"));
            return;
        }

        // The market must belong to a configured mark group. This check runs before waiting is
        // set, so a rejection leaves no flag to clear.
        if (!hasBrokerage()) {
            showErrorMessage(accInfo.getMessage("ERROR_SUBBROKERAGE_ORDER_REJECT"));
            return;
        }

        waiting = true;

        if (!validateInput()) {
            waiting = false;
            return;
        }

        // getTradeInfo must run before buildConfirmText and exceedsAmount, because both read
        // tradeInfo. getTradeInfo also sets marketText and branchText.
        tradeInfo = getTradeInfo(rootView);

        confirmView = LayoutInflater.from(activity).inflate(R.layout.accounts_check, null);

        // The confirm view's background shows the side: the up color for buy, the down color for
        // sell.
        if (tradeInfo.getBs().trim().equals("B")) {
            confirmView.setBackgroundColor(tradeUtility.getUpColor());
        } else if (tradeInfo.getBs().trim().equals("S")) {
            confirmView.setBackgroundColor(tradeUtility.getDownColor());
        }

        ((TextView) confirmView.findViewById(R.id.TV_Data)).setTextColor(Color.BLACK);

        // Currency name: type 0 uses the label of the checked NT or MUT radio; otherwise flag D 2
        // uses the spinner's selected text.
        if (orderConfig.getType() == 0) {
            if (((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_NT))
                    .isChecked()) {
                tradeInfo.setCurrencyName(((RadioButton) rootView
                        .findViewById(R.id.RB_CURRENCY_NT)).getText()
                        .toString());
            } else if (((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_MUT))
                    .isChecked()) {
                tradeInfo.setCurrencyName(((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_MUT))
                        .getText().toString());
            }
        } else if (orderConfig.getFlagD() == 2) {
            String currencySelected = ((Spinner) rootView.findViewById(R.id.go_sp_curr))
                    .getSelectedItem().toString();

            tradeInfo.setCurrencyName(currencySelected);
        }

        String confirmText = buildConfirmText();

        ((TextView) confirmView.findViewById(R.id.TV_Data)).setText(confirmText);

        // Removes the LinearLayout02 section from the inflated confirm view before it is shown.
        LinearLayout linearLayout = (LinearLayout) confirmView.findViewById(R.id.LinearLayout02);
        ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);

        // With flag H on and an order total at or above the product threshold, the warning dialog
        // is shown instead; otherwise the confirm dialog opens directly.
        if ((!orderConfig.isFlagH()) || (!exceedsAmount())) {
            showConfirmDialog(confirmView);
        } else {
            showOrderDialog(confirmView);
        }
    }

    /**
     * True when marketCode equals any value in the mark group map. An absent or empty map gives
     * false.
     */
    private boolean hasBrokerage() {
        HashMap<String, String> brokerageMap = tpParameters.getMarkGroup();
        if ((brokerageMap == null) || (brokerageMap.isEmpty())) {
            return false;
        }

        for (Map.Entry<String, String> entry : brokerageMap.entrySet()) {
            if (marketCode.equals(entry.getValue())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the confirmation text from tradeInfo and the marketText and branchText fields that
     * getTradeInfo set. Flag G 1 lists item, side, currency, price and volume. Flag G 2 starts
     * over with the side first and prefixes the price with the market currency at the spinner
     * position. Other values list item, side, price and volume, plus the currency slots for flag D
     * 1. The AON/ANY line and the GTC end date are added when flag E is 1 and gtcEnabled is set.
     */
    private String buildConfirmText() {
        updateAccountView(confirmView);

        String confirmInfo = "市場：" + marketText + "\n";
        if (tpParameters.getCurrAccShow() != null) {
            confirmInfo = confirmInfo + "專戶別：" + branchText + "\n";
        }

        if (orderConfig.getFlagG() == 1) {
            confirmInfo = confirmInfo +
                    "商品：" + tradeInfo.getItemText() + "\n" +
                    "買賣：" + tradeInfo.getBuySellText() + "\n" +
                    "幣別：" + tradeInfo.getCurrency() + "\n" +
                    "價格：" + tradeInfo.getPrice() + "\n" +
                    "數量：" + tradeInfo.getVol() + "股";
        } else if (orderConfig.getFlagG() == 2) {
            int currencyIndex = ((Spinner) rootView.findViewById(R.id.go_sp_curr))
                    .getSelectedItemPosition();
            confirmInfo = "買賣：" + tradeInfo.getBuySellText() + "\n";

            confirmInfo = confirmInfo + "市場：" + marketText + "\n";

            confirmInfo = confirmInfo +
                    "股名：" + tradeInfo.getStockName() + " " + tradeInfo.getItemText() + "\n" +
                    "價格：" + tpParameters.getMarkCurr()[currencyIndex] + " " + tradeInfo.getPrice() + "\n" +
                    "股數：" + tradeInfo.getVol() + "股\n" +
                    "幣別：" + tradeInfo.getCurrencySymbol() + " " + tradeInfo.getCurrency() + "\n";
        } else {
            confirmInfo = confirmInfo +
                    "商品：" + tradeInfo.getItemText() + "\n" +
                    "買賣：" + tradeInfo.getBuySellText() + "\n" +
                    "價格：" + tradeInfo.getPrice() + "\n" +
                    "股數：" + tradeInfo.getVol() + "股";

            // Only slots that are neither -- nor empty are listed, numbered by slot; for example
            // 1.USD 3.HKD when slot 2 is unset.
            if (orderConfig.getFlagD() == 1) {
                StringBuilder currencyInfo = new StringBuilder();
                if ((!currencyShow1.getText().toString().equals("--")) &&
                        (!currencyShow1.getText().toString().equals(""))) {
                    currencyInfo.append("1.").append(currencyShow1.getText().toString()).append(" ");
                }
                if ((!currencyShow2.getText().toString().equals("--")) &&
                        (!currencyShow2.getText().toString().equals(""))) {
                    currencyInfo.append("2.").append(currencyShow2.getText().toString()).append(" ");
                }
                if ((!currencyShow3.getText().toString().equals("--")) &&
                        (!currencyShow3.getText().toString().equals(""))) {
                    currencyInfo.append("3.").append(currencyShow3.getText().toString()).append(" ");
                }
                confirmInfo = confirmInfo + "\n扣款幣別：" + currencyInfo;
            }
        }

        if ((orderConfig.getFlagE() == 1) && (gtcEnabled)) {
            confirmInfo = confirmInfo + "\n類別：" +
                    (aonChecked ? "限定整筆成交(AON)" : "接受部分成交(ANY)");

            if ((tradeInfo.getGtc() != null) && (tradeInfo.getGtc().equals("Y"))) {
                confirmInfo = confirmInfo +
                        "\nGTC長效單截止日：" + tradeInfo.getGtcEndDate();
            }
        }

        return confirmInfo;
    }

    /**
     * The dialog uses setCancelable(false), so back presses and outside taps do not close it;
     * confirm, cancel and key events go to the listener classes.
     */
    void showConfirmDialog(View view) {
        alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity)
                .setCustomView(view)
                .setMessage("請確認下單資料!!")
                .setCancelable(false)
                .setPositiveButton(accInfo.getMessage("OK"), new DialogConfirmListener(this))
                .setNegativeButton(messageProperties.getProperty("CANCEL", ""), new DialogCancelListener(this))
                .setOnKeyListener(new DialogKeyListener(this))
                .create();

        alertDialog.show();
    }

    /**
     * Compares price × volume with the product's commission field, used as a threshold. Example:
     * 12.5 × 400 = 5000 reaches a threshold of 5000.
     */
    private boolean exceedsAmount() {
        Double price = Double.parseDouble(tradeInfo.getOrderPrice());
        Double volume = Double.parseDouble(tradeInfo.getVol());
        Double total = volume.doubleValue() * price;

        return total >=
                Double.parseDouble(stockInfo.commission);
    }

    /**
     * Warns with stockInfo.status. OK continues through DialogRemoveViewListener with the confirm
     * view, and cancel dismisses. No dialog is shown when there is no product or no expiry.
     */
    private void showOrderDialog(View view) {
        if ((stockInfo == null) || (stockInfo.expiry == null)) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle("下單提示")
                .setMessage(stockInfo.status)
                .setPositiveButton(accInfo.getMessage("OK"), new DialogRemoveViewListener(this, view))
                .setNegativeButton(accInfo.getMessage("CANCEL"), new DialogDismissListener(this))
                .show();
    }

    /**
     * Checks, in order: a product is loaded; the item tag is set; the price is positive and
     * numeric; the volume is at least 1 and a multiple of an integer minQty; the first currency
     * slot is filled for flag D 1; a currency radio is checked for type 0; a side is checked; the
     * AON minimum volume is met; and a certificate is present when the account needs one. Each
     * failure shows a message and returns false.
     */
    private boolean validateInput() {
        String priceText = priceInput.getText().toString().trim();

        if (stockInfo == null) {
            showErrorMessage(accInfo.getMessage("GO_NO_GITEM"));
            return false;
        }

        if (itemIdInput2.getTag() == null) {
            showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
            return false;
        }

        String itemTag = itemIdInput2.getTag().toString();
        if ((itemTag == null) || (itemTag.equals(""))) {
            showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
            return false;
        }

        // An empty or all-zero price gives O_P_EMPTY. A price with a sign or any other character
        // gives FO_P_EMPTY.
        if ((!priceText.equals(""))
                && (!priceText.matches("^[0]+(\\.[0]+)?$"))) {
            if (!priceText.matches("^\\d+(\\.\\d+)?$")) {
                showErrorMessage(accInfo.getMessage("FO_P_EMPTY"));
                return false;
            }
        } else {
            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
            return false;
        }

        String volumeText = quantityInput.getText().toString().trim();
        int volume = volumeText.equals("") ? 0 : Integer.parseInt(volumeText);

        if ((volumeText.equals("")) || (volume < 1)) {
            showErrorMessage(accInfo.getMessage("O_Q_EMPTY"));
            return false;
        }

        // Example: minQty 100 with volume 250 leaves 50 and is refused. A minQty with non-zero
        // decimals, such as 1.5, skips this check.
        if (!TextUtils.isEmpty(stockInfo.minQty)) {
            if ((stockInfo.minQty.matches("^\\d+(\\.[0]+)?$")) &&
                    (volume % Integer.parseInt(stockInfo.minQty) > 0)) {
                showErrorMessage("委託數量需為" + stockInfo.minQty + "的倍數");
                return false;
            }
        }

        if ((tpParameters.getTCurrShow() != null) && (orderConfig.getFlagD() == 1) &&
                (currencyShow1.getText().toString().equals(""))) {
            showErrorMessage(accInfo.getMessage("O_CURR_EMPTY"));
            return false;
        }

        if ((orderConfig.getType() == 0) &&
                (((RadioGroup) rootView.findViewById(R.id.go_SRG_currency))
                        .getCheckedRadioButtonId() == -1)) {
            showErrorMessage(accInfo.getMessage("GO_NO_CURR"));
            return false;
        }

        if ((!((RadioButton) rootView.findViewById(R.id.g_rb_buy))
                .isChecked()) &&
                (!((RadioButton) rootView.findViewById(R.id.g_rb_sell))
                        .isChecked())) {
            showErrorMessage(accInfo.getMessage("請選擇買賣別!!"));
            return false;
        }

        // With AON chosen, a positive AON_LIMIT from the login helper sets the minimum volume. A
        // missing or unparsable limit skips the check.
        if (orderConfig.getFlagE() == 1) {
            if (aonChecked) {
                if (accountManager.loginHelper.lookupValue("AON_LIMIT") != null) {
                    String[] limitArray = (String[]) accountManager.loginHelper.lookupValue("AON_LIMIT");
                    String limitStr = limitArray[0];
                    int limit;

                    try {
                        limit = Integer.parseInt(limitStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        limit = 0;
                    }

                    if ((limit > 0) && (Integer.parseInt(volumeText) < limit)) {
                        showErrorMessage(accInfo.formatMessage("GO_ORDER_AMOUNT_UNDER_AON_LIMIT", limitStr));
                        return false;
                    }
                }
            }
        }

        // Without a certificate on the device, REDIRECT_CAAPPLY set to Y starts the post-login
        // certificate process, and anything else asks to exit. Either way the order is refused.
        if (userInfo.getSelectedAccount().isNeedCA()) {
            boolean certValid = CertHelper.hasCert(activity,
                    accInfo.getBrokerId(),
                    userInfo.getId());

            if (!certValid) {
                String resetCaApply = null;

                if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                    String[] applyFlags = (String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY");
                    resetCaApply = applyFlags[0];
                }

                if ((resetCaApply != null)
                        && (resetCaApply.equals("Y"))) {
                    TPLoginInfo info = new TPLoginInfo();
                    info.SN = ("G:" + accInfo.getBrokerId() + AppState.getSn());
                    info.TimeMargin = ConfigLoader.getTimeMargin();
                    info.PhoneModel = DeviceInfo.phoneModel;
                    info.PhoneIMEI = DeviceInfo.imei;

                    new LoginProcessor(accountManager.loginHelper, info, accountManager.dialogCallback).checkPostLoginStatus();
                } else {
                    showExitConfirm();
                }

                return false;
            }
        }

        return true;
    }

    /**
     * Collects the order fields from the views. The market and account-type codes come from config
     * arrays at the selected button indexes, and marketText and branchText are set for
     * buildConfirmText. The price is normalised through Double, so 12 becomes 12.0, and the volume
     * through Integer. Both throw on bad text, so validateInput must pass first.
     */
    @Override
    protected TradeInfo getTradeInfo(View view) {
        TradeInfo tradeInfo = new TradeInfo();
        TPParameters config = TPParameters.getInstance();

        tradeInfo.setAccountName(accountTitleView.getText().toString());

        if (config.getMarkShow() != null) {
            String[] marketCodes = config.getMark();
            int idx = selectedMarketIndex();
            tradeInfo.setMarket(marketCodes[idx]);
            marketText = marketNames[idx];
        }

        if ((orderConfig.getType() == 1) && (config.getCurrAcc() != null)) {
            String[] branchCodes = config.getCurrAcc();
            int idx = selectedCurrencyIndex();
            tradeInfo.setAccountType(branchCodes[idx]);
            branchText = currencyNames[idx];
        }

        tradeInfo.setItemText(itemIdInput2.getText().toString() + " " + itemNameView3.getText());
        tradeInfo.setStockId(itemIdInput2.getTag().toString());

        // Flag D 1 joins the set currency slots with @, for example USD@HKD, the format
        // loadCurrencySettings reads. Type 0 maps the chosen NT or MUT label through getTCurr.
        // Flag D 2 takes the product currency at the spinner position.
        if ((tpParameters.getTCurrShow() != null) && (orderConfig.getFlagD() == 1)) {
            StringBuilder currencyBuilder = new StringBuilder(currencyShow1.getText().toString());

            String currency2 = currencyShow2.getText().toString();
            if ((!currency2.equals("--")) && (!currency2.equals(""))) {
                currencyBuilder.append("@").append(currency2);
            }

            String currency3 = currencyShow3.getText().toString();
            if ((!currency3.equals("--")) && (!currency3.equals(""))) {
                currencyBuilder.append("@").append(currency3);
            }

            currencyText = currencyBuilder.toString();
            tradeInfo.setCurrency(currencyBuilder.toString());
        } else if (orderConfig.getType() == 0) {
            boolean isMutual = ((RadioGroup) view.findViewById(R.id.go_SRG_currency))
                    .getCheckedRadioButtonId() == R.id.RB_CURRENCY_MUT;

            String[] currencyKeys = tpParameters.getTCurrShow();
            int currencyIndex = isMutual ? 1 : 0;
            tradeInfo.setCurrency(tpParameters.getTCurr().get(currencyKeys[currencyIndex]));
        } else if (orderConfig.getFlagD() == 2) {
            int currencyIndex = ((Spinner) view.findViewById(R.id.go_sp_curr)).
                    getSelectedItemPosition();

            tradeInfo.setCurrency(stockInfo.volumeLevels[currencyIndex]);
        }

        if (((RadioButton) view.findViewById(R.id.g_rb_buy)).isChecked()) {
            tradeInfo.setBs("B");
            tradeInfo.setBuySellText(
                    ((RadioButton) view.findViewById(R.id.g_rb_buy)).
                            getText().toString());
        } else {
            tradeInfo.setBs("S");
            tradeInfo.setBuySellText(
                    ((RadioButton) view.findViewById(R.id.g_rb_sell)).
                            getText().toString());
        }

        tradeInfo.setPrice(String.valueOf(Double.parseDouble(priceInput.getText().toString().trim())));
        tradeInfo.setOrderPrice(String.valueOf(Double.parseDouble(priceInput.getText().toString().trim())));
        tradeInfo.setVol(String.valueOf(Integer.parseInt(quantityInput.getText().toString().trim())));

        // AON is Y, N or empty depending on the checked radio, set only when flag F is on and the
        // radio group exists.
        if ((orderConfig.isFlagF()) &&
                (view.findViewById(R.id.go_rg_aon) != null)) {
            int selected = ((RadioGroup) view
                    .findViewById(R.id.go_rg_aon)).
                    getCheckedRadioButtonId();

            if (selected == R.id.go_rb_aon) {
                tradeInfo.setAon("Y");
            } else if (selected == R.id.go_rb_any) {
                tradeInfo.setAon("N");
            } else {
                tradeInfo.setAon("");
            }
        }

        if (orderConfig.getFlagE() == 1) {
            if (((CheckBox) view.findViewById(R.id.go_cb_gtc)).isChecked()) {
                tradeInfo.setGtc("Y");
                String gtcDate = ((TextView) view.findViewById(R.id.go_tv_gtc_date)).getText().toString();
                // The GTC date loses its slashes, so yyyy/MM/dd becomes yyyyMMdd.
                gtcDate = !TextUtils.isEmpty(gtcDate) ? gtcDate.replaceAll("/", "") : gtcDate;
                tradeInfo.setGtcEndDate(gtcDate);
            } else if (!((CheckBox) view.findViewById(R.id.go_cb_gtc)).isChecked()) {
                tradeInfo.setGtc("N");
                tradeInfo.setGtcEndDate("");
            } else {
                tradeInfo.setGtc("");
                tradeInfo.setGtcEndDate("");
            }
        }

        tradeInfo.setTradeUnit(stockInfo.minQty);
        tradeInfo.setVolumeText(quantityInput.getText().toString().trim());

        return tradeInfo;
    }

    /**
     * Sends a W6600 product lookup for the code in marketCode. onMessage stores the product from
     * the reply and posts message 1.
     */
    final void requestItemInfo(String code) {
        showStatus("商品資料查詢中...");

        String telegram = TradeRequestBuilder2.buildW6600Request(userInfo, marketCode, code, AppState.getVersionName(),
                DeviceInfo.imei, ConfigLoader.getTimeMargin());

        this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(), telegram, this);
        lastRequestText = telegram;
    }

    /**
     * Applies launch arguments. [0] is the market code, [1] the item id, [2] the volume, [3] the
     * side "B" or "S", [4] the account-type code, and [5] "MUT" or another currency choice.
     * Consumed entries are blanked so a later pass does not re-apply them. pageArgs must be
     * non-null, because [0] is read before the length check.
     */
    public void restoreFromArgs() {
        // Matches pageArgs[0] against the marks and sets the market button, marketCode and both
        // index fields for the matching mark.
        for (int i = 0; i < tpParameters.getMark().length; i++) {
            if (tpParameters.getMark()[i].equals(pageArgs[0])) {
                marketButton.setText(marketNames[i]);
                marketCode = pageArgs[0];
                AccountDialog.marketIndex = i;
                marketPosition = i;
            }
        }

        int len = pageArgs == null ? 0 : pageArgs.length;

        if (len > 1) {
            if (pageArgs[1] != null) {
                lastItemId = pageArgs[1];
            } else {
                lastItemId = "";
            }
        }

        if ((len > 2) &&
                (!TextUtils.isEmpty(pageArgs[2]))) {
            quantityInput.setText(pageArgs[2]);
        }

        // For one broker id, a four-entry args array with side B sets capSingleBuy, which lets
        // loadCurrencySettings read the saved currencies despite launch args.
        if (len > 3) {
            if (ACCInfo.getInstance().getBrokerId().equals("CAP")) {
                capSingleBuy = (len == 4) && (pageArgs[3].equals("B"));
            }

            if (TextUtils.isEmpty(pageArgs[3])) {
                setBuySellMode("0");
            } else if (pageArgs[3].equals("B")) {
                ((RadioButton) rootView.findViewById(R.id.g_rb_buy)).setChecked(true);
            } else if (pageArgs[3].equals("S")) {
                ((RadioButton) rootView.findViewById(R.id.g_rb_sell)).setChecked(true);
            } else {
                setBuySellMode("0");
            }

            // A sell launched in the flag D 2 layout locks the currency spinner.
            if ((orderConfig.getFlagD() == 2) &&
                    (pageArgs[3].equals("S"))) {
                currencySpinner.setEnabled(false);
            }
            pageArgs[3] = "";
        }

        if (len > 4) {
            if ((tpParameters.getCurrAccShow() != null) && (pageArgs[4].length() > 0)) {
                selectCurrencyByName(pageArgs[4]);
            }
            pageArgs[4] = "";
        }

        if ((len > 5) &&
                (orderConfig.getType() == 0) &&
                (pageArgs.length > 5) &&
                (pageArgs[5] != null)) {
            if (pageArgs[5].equals("MUT")) {
                ((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_MUT)).setChecked(true);
            } else {
                ((RadioButton) rootView.findViewById(R.id.RB_CURRENCY_NT)).setChecked(true);
            }
        }

        // Puts the launch item into the box and queries it, which also sets the box tag.
        if (pageArgs != null) {
            itemIdInput2.setText(pageArgs[1]);
            queryItem(pageArgs[1]);
        }

        argsPending = false;
    }

    /**
     * Maps an account-type code to its display name through parallel config arrays, where the last
     * match wins, then selects the spinner entry whose position in currencyNames has that name.
     */
    private void selectCurrencyByName(String savedCurrency) {
        String[] branchCodes = tpParameters.getCurrAcc();
        String[] currencyDisplayNames = tpParameters.getCurrAccShow();
        String targetDisplayName = "";

        for (int i = 0; i < branchCodes.length; i++) {
            targetDisplayName = branchCodes[i].equals(savedCurrency) ?
                    currencyDisplayNames[i] : targetDisplayName;
        }

        for (int i = 0; i < currencyNames.length; i++) {
            if (currencyNames[i].equals(targetDisplayName)) {
                ((Spinner) rootView.findViewById(R.id.go_sp_curr)).setSelection(i);
            }
        }
    }

    /**
     * Requests quote data for quoteCode under telegramPrefix; onMessage parses the reply.
     */
    private void requestStockData(String quoteCode, String telegramPrefix) {
        showStatus(accInfo.getMessage("STOCK_INFO_LOAD"));
        this.pendingRequest = PublishTelegram.getInstance().query(telegramPrefix,
                TelegramRequestBuilder.getInstance().buildStockQuery(quoteCode), this);
    }

    /**
     * Runs after the user confirms. It prepares the raw data and signature, then sends the order,
     * unless the stored password is empty; in that case it shows a toast and resets the flags.
     */
    public void onOrderConfirmed() {
        showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        prepareOrderRequest();

        if (userInfo.getPassword().equals("")) {
            ToastUtility.showToast(activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
        } else {
            sendOrder();
        }
    }

    /**
     * Account slot 2 matches loadAccountInfo(accountSource, 2) in onCreate and setCurrentAccount(2, ...)
     * in goSearchMarket.
     */
    @Override
    public int getDefaultAccountIndex() {
        return 2;
    }

    /**
     * Without the sign flag or a CA requirement, only the raw data is built, with mode 1 and the
     * sign setting. Otherwise the certificate serial, type and CN are attached, and then either
     * the raw text built with mode 2 (when getRawGo exists) or a packed TradeOrder record is
     * signed. A signing exception clears busy.
     */
    public void prepareOrderRequest() {
        boolean needCertificate = (accInfo.isSignFlag()) || (userInfo.getSelectedAccount().isNeedCA());

        if (!needCertificate) {
            if (tpParameters.getRawGo() != null) {
                String priceStr = buildRequestData(1, tpParameters.getRawGo());
                tradeInfo.setRawData(tradeUtility.transformByMode(tpParameters.getSign(), priceStr));
            }
            return;
        }

        String signedData;

        if (tpParameters.getRawGo() != null) {
            String priceStr = buildRequestData(2, tpParameters.getRawGo());
            tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accInfo.getBrokerId(), userInfo.getId()));
            tradeInfo.setCertType(CertificateHelper.getCertType(activity, accInfo.getBrokerId(), userInfo.getId()));
            tradeInfo.setCn(CertificateHelper.getSerialNumber(activity, accInfo.getBrokerId(),
                    userGroup.getUser().getId()));

            // A non-zero CaZero setting appends a NUL character to the text before it is
            // transformed and signed.
            if (tpParameters.getCaZero() != 0) {
                priceStr = priceStr + '\000';
            }

            tradeInfo.setRawData(tradeUtility.transformByMode(TPParameters.getInstance().getSign(), priceStr));

            // Sign mode 2 signs the UTF-8 form of the text.
            if (TPParameters.getInstance().getSign() == 2) {
                priceStr = tradeUtility.toUtf8(priceStr);
            }

            CertificateHelper.hasCertificate(activity, accInfo.getBrokerId(),
                    userInfo.getId());

            // A signing failure only clears busy; sendOrder then refuses to send.
            try {
                signedData = CertHelper.signDataSelect(activity, accInfo.getBrokerId(), userInfo.getId(), priceStr,
                        TPParameters.getInstance().getP7() == 1);
                tradeInfo.setSign(signedData);
            } catch (Exception e) {
                busy = false;
            }
        } else {
            TradeOrder order = new TradeOrder();
            order.setAccountBid(userInfo.getSelectedAccount().getBid());
            order.setAccountBid(userInfo.getSelectedAccount().getBid());
            order.setAccountAc(userInfo.getSelectedAccount().getAc());
            order.setUserId(userInfo.getId());

            order.setStockId(tradeInfo.getStockId());
            order.setStockAction(1);
            order.setName(tradeInfo.getStockName());
            // Side code 65 is used for B and 66 for anything else.
            order.setStockBs(tradeInfo.getBs().equals("B") ? 65 : 66);
            order.setTradeTime(TimeUtility.now("yyyyMMddHHmmss"));

            // The order is passed to buildRequest through the static TradeRequestBuilder.rawData
            // field rather than as a parameter.
            TradeRequestBuilder.rawData = order;

            String[] packedData = TradeRequestBuilder.buildRequest(getContext(), accInfo.getBrokerId(), "14",
                    ConfigLoader.getTimeMargin());

            Base64Codec base64Codec = new Base64Codec();

            tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accInfo.getBrokerId(), userInfo.getId()));
            tradeInfo.setCertType(CertificateHelper.getCertType(activity, accInfo.getBrokerId(), userInfo.getId()));
            tradeInfo.setCn(CertificateHelper.getSerialNumber(activity, accInfo.getBrokerId(),
                    userGroup.getUser().getId()));

            // Sign setting 0 stores packed part 1 as is, and 1 stores it Base64 encoded; other
            // values set no raw data. Part 0 is what gets signed.
            if (tpParameters.getSign() == 0) {
                tradeInfo.setRawData(packedData[1]);
            } else if (tpParameters.getSign() == 1) {
                tradeInfo.setRawData(base64Codec.encode(ConfigLoader.toBytes(packedData[1])));
            }

            try {
                signedData = CertHelper.signData(activity, accInfo.getBrokerId(), userInfo.getId(), packedData[0]);
                tradeInfo.setSign(signedData);
            } catch (Exception e) {
                busy = false;
            }
        }
    }

    /**
     * Stops quote pushes, then sends W1601 only when the account title contains the selected
     * account number, busy is set and a signature exists. Otherwise it shows which check failed,
     * resets the flags and dismisses the status.
     */
    protected void sendOrder() {
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        String pendingAccount = userInfo.getSelectedAccount().getAc();
        boolean accountMatches = tradeInfo.getAccountName().contains(pendingAccount);

        if ((accountMatches) && (busy) && (!tradeInfo.getSign().equals(""))) {
            String telegram = TradeRequestBuilder2.buildW1601Request(
                    userInfo,
                    tradeInfo,
                    AppState.getVersionName(),
                    DeviceInfo.imei,
                    ConfigLoader.getTimeMargin(),
                    accInfo.getBrokerId());

            // The volume text is cleared once the request text has been built from tradeInfo.
            tradeInfo.setVolumeText("");

            this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(), telegram, this);
        } else {
            if (!accountMatches) {
                showErrorMessage("下單程序失敗,下單帳號[" + pendingAccount + "]");
            } else {
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }
            resetFlags();
            notifyDismiss();
        }
    }

    /**
     * The function id picks the action. W6600 keeps action 0 and stores the product, W6603 passes
     * chart data, GETSTK parses a quote, and W1601 is the order result. Any other id is ignored.
     * notifyDismiss runs in finally on every path.
     */
    @Override
    public void onMessage(ResponsePacket packet) {
        try {
            int action = 0;
            try {
                if ((packet.errorCode == 0) && (packet.code == 0)) {
                    TpResponse resp = ResponseParser.parseResponse(activity, packet);
                    String functionId = resp.command;
                    switch (functionId) {
                        case "W1601":
                            action = 3;
                            break;
                        case "W6600":
                            break;
                        case "W6603":
                            action = 1;
                            break;
                        case "GETSTK":
                            action = 2;
                            break;
                        default:
                            action = -1;
                            break;
                    }

                    // Action 0 stores the product and posts message 1. Action 1 posts the chart
                    // text with message 7. Action 2 parses the quote and posts message 2, unless
                    // the quote carries an error text in category2. Action 3 reports the order
                    // result.
                    switch (action) {
                        case 0:
                            stockInfo = resp.productSetting;
                            uiHandler.sendEmptyMessage(1);
                            break;
                        case 1:
                            String chartJson = FileStore.decodeUtf8Range(packet.payload, 3, packet.payload.length - 7);
                            uiHandler.sendMessage(
                                    uiHandler.obtainMessage(7, chartJson));
                            break;
                        case 2:
                            stkItem = new STKItem();
                            stkItem = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY,
                                    ConfigLoader.readText(packet.payload)).firstStock();

                            if ((stkItem != null) && (!TextUtils.isEmpty(stkItem.category2))) {
                                showErrorMessage(stkItem.category2);
                                break;
                            }
                            uiHandler.sendEmptyMessage(2);
                            break;
                        case 3:
                            AccountsObject accounts = (AccountsObject) resp.data;

                            if (resp.errorMessage != null) {
                                showErrorMessage(resp.errorMessage);
                            } else if (accInfo.isAccountMessageEnabled()) {
                                postAccounts(accounts);
                            } else if (accounts.getMSG() != null) {
                                showErrorMessage(accounts.getMSG());
                            } else {
                                showErrorMessage(accInfo.getMessage("O_DONE"));
                            }

                            // pageArgs is dropped after an order, so later product loads ignore
                            // launch values.
                            pageArgs = null;

                            // When isOrderAllowed is true the flags are left as they are and the
                            // handler takes over with message 3.
                            if (isOrderAllowed()) {
                                uiHandler.sendEmptyMessage(3);
                                break;
                            }
                            resetFlags();
                            break;
                        default:
                            break;
                    }

                    notifyDismiss();
                } else {
                    // On a failed packet, a topic containing 無法取得 posts message 6, and any other
                    // topic is shown as an error.
                    if ((packet.topic != null) && (packet.topic.length() > 0)) {
                        if (packet.topic.contains("無法取得")) {
                            uiHandler.sendEmptyMessage(6);
                        } else {
                            showErrorMessage(packet.topic);
                        }
                    }
                    notifyDismiss();
                    resetFlags();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorMessage("電文處理異常");
            }
        } finally {
            notifyDismiss();
        }
        // Hides the keyboard after each reply handled here.
        ConfigLoader.hideKeyboard(activity);
    }

    /**
     * Timeout path: clears the flags, dismisses the status and shows a toast.
     */
    @Override
    public void onClose() {
        resetFlags();
        notifyDismiss();
        ToastUtility.showToast(activity, "callbackTimeout !! ");
    }

    final void goSearchMarket() {
        UserGroup ug = UserGroup.getInstance();

        ug.getUser().setCurrentUDI(2, ug.getUser().getSelectedAccount());
        int selected = selectedMarketIndex();
        accInfo.goSearchMarketSelect = selected;
        accInfo.goSearchItemText = itemIdInput2.getText().toString();

        tradeUtility.openMenuItem(activity, "@QRYGSTK", orderListener);
    }

    @Override
    public void onPriceChanged() {
        priceInput.getText().toString();
    }

    @Override
    public void onInputDone(boolean done) {
        if (done) onItemInputDone();
    }

    /**
     * Resets the shared market index to -1, which initMarketSelector maps to the first market next
     * time.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        AccountDialog.marketIndex = -1;
    }
}
