/*
 * Runs the futures order screen: it picks a product from configured name and code lists, queries
 * its months and quote from the "S" server, subscribes "P" pushes, fills the price and volume
 * fields, checks the order, signs it when needed and sends it to the trade server. Network replies
 * and quote pushes post numbered messages to orderHandler, which updates the views. Submission
 * runs checkAndSubmit, then confirmOrder, sendOrder, signOrder and publishOrder, with canSubmit
 * and busy guarding against double sends. Single orders and two-leg spreads (isSpread) share the
 * code, and each leg has its own DateSelection, buy/sell group and month view. pageArgs carries
 * prefill data from arguments, activity results or loadOrderData.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.ExtraInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickType;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.TradeOrder;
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
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.securities.widget.textview.AutoResizeTextView;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.trade.R;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.StrategyState;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Futures Order
 **/

public class FuturesOrderFragment2 extends FuturesOptionsBaseTrade implements ResponseHandler {

    /**
     * Set from tpParameters.getFo() in onCreateView; a value of 1 disables the spread mode button
     * and lets the price field take signed decimals.
     */
    protected int modeCode = 0;

    /**
     * Shows the first leg's month date; its tag holds the month code, which syncOrderInfo reads
     * back.
     */
    public TextView monthText;
    /**
     * Second leg's month view, shown only in spread mode; same text/tag split as monthText.
     */
    protected TextView monthText2;
    protected TextView itemIdInput;

    /**
     * First leg buy/sell choice. Whenever code clears it, the listener is removed first and put
     * back after, so a programmatic clear does not run buySellChangeListener.
     */
    protected RadioGroup bsGroup;
    protected RadioGroup bsGroup2;
    RadioGroup modeGroup;

    /**
     * Months for single orders, indexed by selectMonth and searched by date in syncOrderInfo;
     * isColdMonth also counts its entries.
     */
    public ArrayList<DateItem> monthList; //存放日期List
    /**
     * Spread months: each code is "first/second", split on "/" by selectMonth, with date holding
     * the first leg's date and market the second leg's.
     */
    protected ArrayList<DateItem> monthListSpread;
    /**
     * Position type group; orderSetup reads its selected tag for the order and its text for the
     * confirm dialog.
     */
    protected RadioGroup otradeGroup;
    /**
     * ROD/IOC/FOK group, turned into a code, an index or a name by the getTimeInForce methods.
     */
    protected RadioGroup timeInForceGroup;
    /**
     * Its label follows setPriceType: 限價, 市價 or 範圍市價.
     */
    protected Button priceTypeButton;

    /**
     * Parallel to productCodes: the same index names the same product. Both are filled by
     * loadProductLists.
     */
    protected String[] productNames;
    protected String[] productCodes;
    /**
     * First leg selection, rebuilt by selectMonth and refreshed from the views by syncOrderInfo.
     */
    public DateSelection orderInfo;
    /**
     * Second leg selection, only built in spread mode.
     */
    protected DateSelection orderInfo2;

    /**
     * Submit gate: checkAndSubmit clears it on entry, and each early exit there sets it back to
     * true so the user can retry.
     */
    protected boolean canSubmit = true;
    /**
     * "key=value" lines from a GETFILE reply received while item limits are not being loaded;
     * mapAccountId looks ids up in them.
     */
    protected String[] accountIdMappings = null;

    protected boolean restrictOrder = true;
    /**
     * When set before the view is built, its first item's deal seeds the price field.
     */
    protected ArrayList<STKItem> stockItems;
    /**
     * Stays null until the cold-product limit file arrives; the GETSTK handler posts message 5
     * while it is null and 6 afterwards.
     */
    protected String[] itemLimitLines = null;
    /**
     * Positions of the chosen months in monthList, found by syncOrderInfo and compared with the
     * hot-month count in isColdMonth.
     */
    protected int monthIndex = 0;
    protected int monthIndex2 = 0;
    /**
     * Maps a product code (or the "FITEM" fallback key) to "count,flag", for example "2,Y": the
     * count of hot months and whether market price is preset.
     */
    protected LinkedHashMap<String, String> itemLimits = new LinkedHashMap<String, String>();
    /**
     * When true (and cold-product warnings are on), GETFILE content fills itemLimits instead of
     * accountIdMappings.
     */
    protected boolean loadingItemLimits = false;

    /**
     * StrategyState singleton; it hides a base-class field of the same name, so code that needs
     * the base one writes super.orderSetup.
     */
    protected StrategyState orderSetup;
    /**
     * Set by selectProduct; when empty, validateInput reports FUTURES_IDCODE_EMPTY.
     */
    protected String productCode = ""; //商品代號
    public String productName = ""; //商品名稱

    /**
     * Restored from the "orderVolume" state key and put back into the volume field by
     * restoreFields.
     */
    protected String savedVolume;
    public boolean firstShow = true;

    public boolean refreshEnabled = true;
    protected boolean conditionEnabled = true;
    protected boolean notifyEnabled = true;
    /**
     * The four position-type buttons; their tags are compared with pageArgs[0] when prefill comes
     * from accounts.
     */
    protected RadioButton[] tradeTypeButtons = new RadioButton[4];
    /**
     * Set by updateCurrency; when true, getTradeInfo and buildConfirmText add the trade currency.
     */
    protected boolean showCurrency = false;
    /**
     * Restored order price and price type; -1 means no saved type, which setPriceType treats as a
     * reset to an empty limit price.
     */
    protected String savedPrice = "";
    protected int savedPriceType = -1;

    protected String savedMonthText;

    /**
     * Futures product picker; its "ETF" tab codes also feed isEtf, and picks go to
     * ResultTextCallback.
     */
    protected ViewPagerPopWindow viewPagerPopWindow;

    /**
     * Set after a state restore; onStatusEvent then reloads the product lists when the "S" server
     * connects.
     */
    protected boolean restored = false;
    protected boolean queryConnected = false;
    /**
     * Index into productCodes; saved with the state and used by onStatusEvent to reload the same
     * product.
     */
    protected int selectedProductIndex = 0;
    /**
     * Time-in-force index saved under "ORCN" (0 ROD, 1 IOC, 2 FOK, as in getTimeInForceIndex).
     */
    protected int orcnIndex;
    protected int selectedMonthIndex = 0;
    /**
     * Set when onStatusEvent reloads a saved product instead of the first one.
     */
    protected boolean restoreProduct = false;
    /**
     * "B", "S" or empty. In spread mode it sets the second leg, and the first leg gets the
     * opposite side.
     */
    protected String currentBsMode = "";
    protected PriceDetailView priceDetailView = null;
    /**
     * Set once loadOrderData has applied its data.
     */
    protected boolean orderDataApplied = false;
    /**
     * Prefill came from the accounts side; the position type is then matched against pageArgs[0].
     */
    protected boolean fromAccounts;
    /**
     * Both flags must be set, by "S" and "P" connect events in either order, before onStatusEvent
     * loads a product; both are cleared afterwards.
     */
    protected boolean queryReady;
    protected boolean pushReady;
    /**
     * Set by selectProduct and by a GETSTK reply whose I_2 field is "Y"; it prefixes the title
     * with "*" and sends onOrderSent through the session check.
     */
    protected boolean isAfterHours;
    /** 1: step up, 2: step down, 0: none (set by the quick fill buttons). */
    int quickFillMode;
    /** The legs' buy/sell radio listeners set these to keep from re-entering each other. */
    boolean suppressFirstLeg;
    boolean suppressSecondLeg;
    public String pendingText = "";
    public boolean sideOneLocked;
    public boolean sideTwoLocked;
    /** Session types answered by the product query before an order (SessionCheckCallback). */
    String[] financeFields;

    protected View.OnClickListener orderClickListener = new ResetClickListener(this);

    private View.OnClickListener orderUpListener = new QuickFillFirstListener(this);

    private View.OnClickListener orderDownListener = new QuickFillSecondListener(this);

    private View.OnClickListener extraClickListener = new ClearClickListener(this);

    private SeekBar.OnSeekBarChangeListener priceSeekListener = new OrderSeekBarListener(this);

    /**
     * Numbered messages: 1 after a month is chosen, 2 on a quote push, 3, 4, 5, 6 and 8 (delayed
     * by 1000 ms) after a GETSTK reply, 7 after an order reply, 9 from onOrderSent and 10 before
     * an item query.
     */
    @SuppressLint("HandlerLeak")
    public Handler orderHandler = new SecondOrderMessageHandler(this);

    protected View.OnClickListener itemIdClickListener = new ButtonClickListener(this);

    @SuppressLint("InflateParams")
    protected View.OnClickListener monthClickListener = new FutureDateClickListener(this);

    protected View.OnClickListener priceTypeClickListener = new SelectDialogClickListener(this);

    protected RadioGroup.OnCheckedChangeListener modeChangeListener = new ModeChangeListener(this);

    protected RadioGroup.OnCheckedChangeListener buySellChangeListener = new FirstLegRadioCheckListener(this);

    protected RadioGroup.OnCheckedChangeListener buySell2ChangeListener = new BuySell2ChangeListener(this);

    /**
     * Prepares state before any view exists: strategy settings, account, price-type labels, stored
     * strategy files, prefill arguments and saved state, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DratetoLog.setLogLevel(3);
        super.onCreate(savedInstanceState);
        orderSetup = StrategyState.getInstance();
        // The singleton gets tpParameters before anything below or in onCreateView reads it.
        orderSetup.applyParameters(this.tpParameters);
        this.userInfo = this.loadAccountInfo(this.accountSource, 1);
        String limitPriceName = accInfo.getMessage("LIMIT_PRICE");
        String marketPriceName = accInfo.getMessage("MARKET_PRICE");
        // The labels are listed in the same order as setPriceType's cases 0, 1 and 2.
        priceTypesAll = new String[]{ limitPriceName, marketPriceName, accInfo.getMessage("RANGE_MARKET") };
        priceTypesLimitOnly = new String[]{ limitPriceName };
        priceTypesLimitMarket = new String[]{ limitPriceName, marketPriceName };
        // Cleared first, then refilled from the two stored files; a file that loads as null is
        // skipped.
        StrategyInfo.clearInstance();
        byte[] data0 = FileStore.loadFile(this.activity, "strategy.txt");
        if (data0 != null) {
            // Stored files are decoded as UTF-8 and split into CRLF-separated lines.
            SecurityUtil.loadStrategies(FileStore.decodeUtf8Trimmed(data0).split("\r\n"), StrategyInfo.getInstance());
        }
        byte[] data1 = FileStore.loadFile(this.activity, "strat_detail.txt");
        if (data1 != null) {
            SecurityUtil.loadStrategyDetails(FileStore.decodeUtf8Trimmed(data1).split("\r\n"), StrategyInfo.getInstance());
        }
        // "FODATA" is the prefill array. Index 1 is the product code; a leading "*" is stripped
        // because loadProduct compares it with plain codes, for example "*ABC" becomes "ABC".
        if (getArguments() != null) {
            this.pageArgs = getArguments().getStringArray("FODATA");
            if (this.pageArgs != null) {
                DratetoLog.debug("===== DATA BEGIN =====");
                for (int i = 0; i < this.pageArgs.length; i++) {
                    DratetoLog.debug("[" + i + "]=" + this.pageArgs[i]);
                    if (i == 1 && this.pageArgs[i].startsWith("*")) {
                        this.pageArgs[i] = this.pageArgs[i].substring(1);
                    }
                }
                DratetoLog.debug("===== DATA END=====");
                this.fromArgs = true;
                this.fromAccounts = getArguments().getBoolean("ACCOUNTS", false);
            }
        }
        // Drops any quote listener left from an earlier product, so no pushes arrive until
        // subscribePush adds it again.
        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }
        // A quote server already connected sends no status event during the page's life.
        this.queryConnected = NetworkManager.getInstance().isConnected("S");
        // A first creation starts with no idCode, so onActivityCreated loads product 0. A restore
        // brings back the saved fields and drops pageArgs and fromArgs, so saved state wins over
        // arguments.
        if (savedInstanceState == null) { // 第一次進來
            this.idCode = "";
        } else {
            this.idCode = savedInstanceState.getString("IDCODE", "");
            this.fromAccounts = savedInstanceState.getBoolean("ACCOUNTS", false);
            this.savedPriceType = savedInstanceState.getInt("savedPriceType", -1);
            this.savedPrice = savedInstanceState.getString("savedOrderPrice");
            this.selectedProductIndex = savedInstanceState.getInt("selectedProductIndex", 0);
            this.savedMonthText = savedInstanceState.getString("saveMonthText");
            this.selectedMonthIndex = savedInstanceState.getInt("selectMonthIndex", 0);
            this.currentBsMode = savedInstanceState.getString("currentBSMode", "");
            this.isSpread = savedInstanceState.getBoolean("isMult", false);
            this.savedVolume = savedInstanceState.getString("orderVolume", "");
            this.orcnIndex = savedInstanceState.getInt("ORCN", 0);
            this.restored = true;
            this.pageArgs = null;
            this.fromArgs = false;
        }
        // The picker is built for futures only; its result goes to ResultTextCallback with this
        // fragment.
        viewPagerPopWindow = new ViewPagerPopWindow(activity, ViewPagerPopWindow.StockType.Future);
        viewPagerPopWindow.setListener(new ResultTextCallback(this));
    }

    @Override
    public FuturesOptionsBaseTrade.OrderType getOrderType() {
        return FuturesOptionsBaseTrade.OrderType.Futures;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fo_order_future_v2, container, false);
    }

    /**
     * State 0 counts as connected. "S" marks the query side ready (and reloads product lists after
     * a restore), "P" the push side. Once both are ready, product 0 is loaded when there is no
     * idCode, or the saved product otherwise.
     */
    @Override
    protected void onStatusEvent(StatusEvent statusEvent) {
        if (statusEvent.state == 0) {
            if (statusEvent.serverName.equals("S")) {
                if (this.restored) {
                    loadProductLists();
                }
                this.queryConnected = true;
                this.queryReady = true;
            } else if (statusEvent.serverName.equals("P")) {
                this.pushReady = true;
            }
            if (this.queryReady && this.pushReady) {
                if (TextUtils.isEmpty(idCode)) {
                    loadProduct(0);
                } else {
                    restoreProduct = true;
                    loadProduct(this.selectedProductIndex);
                }
                // Both flags are cleared so a later pair of connect events loads the product
                // again.
                this.queryReady = false;
                this.pushReady = false;
            }
        }
    }

    /**
     * Only when AppState.maxRetryCount is 2 does it build the order form; otherwise the base
     * class's view is returned as it is.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (AppState.maxRetryCount != 2) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            viewCreated = true;
            super.onCreateView(inflater, container, savedInstanceState);

            // On a first build, bsGroup and bsGroup2 are still unset here, so setupPriceSeekBar
            // skips the buy/sell colouring.
            setupViews();
            initWindowHelper();
            setupPriceSeekBar(1);
            modeGroup = (RadioGroup) rootView.findViewById(R.id.SRG_MODE);
            this.modeGroup.setEnabled(false);

            TextView tv_function_title = (TextView) actionBarView.findViewById(R.id.tv_function_title);
            tv_function_title.setText(accInfo.getMessage("FO_TRADE_FUTURE_TITLE"));
            this.modeCode = tpParameters.getFo();
            // Mode 1 turns off spread ordering and lets the price take a sign and decimals.
            if (this.modeCode == 1) {
                rootView.findViewById(R.id.RB_MULT).setEnabled(false);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

            this.monthText = (TextView) rootView.findViewById(R.id.tv_month);
            this.monthText.setOnClickListener(this.monthClickListener);
            this.monthText2 = (TextView) rootView.findViewById(R.id.tv_month2);
            this.monthText2.setOnClickListener(this.monthClickListener);

            this.bsGroup = (RadioGroup) rootView.findViewById(R.id.FO_SRG_BS);
            this.bsGroup.setOnCheckedChangeListener(this.buySellChangeListener);
            this.bsGroup2 = (RadioGroup) rootView.findViewById(R.id.FO_SRG_BS2);
            this.bsGroup2.setOnCheckedChangeListener(this.buySell2ChangeListener);

            this.otradeGroup = (RadioGroup) rootView.findViewById(R.id.SRG_OTRADE);
            this.tradeTypeButtons[0] = (RadioButton) rootView.findViewById(R.id.f_rb_otrade1);
            this.tradeTypeButtons[1] = (RadioButton) rootView.findViewById(R.id.f_rb_otrade2);
            this.tradeTypeButtons[2] = (RadioButton) rootView.findViewById(R.id.f_rb_otrade3);
            this.tradeTypeButtons[3] = (RadioButton) rootView.findViewById(R.id.f_rb_otrade4);
            // orderSetup receives the position buttons; showLeftOptions(0) is the single-order
            // set, and updateModeLayout switches to 1 for spreads.
            orderSetup.setLeftButtons(this.tradeTypeButtons);
            orderSetup.showLeftOptions(0);

            this.timeInForceGroup = (RadioGroup) rootView.findViewById(R.id.SRG_ORCN);
            if (this.orderSetupEnabled) {
                applyPresetTimeInForce();
            }
            this.priceTypeButton = (Button) rootView.findViewById(R.id.btn_f_setprice);
            this.priceTypeButton.setOnClickListener(priceTypeClickListener);
            this.priceInput = (EditText) rootView.findViewById(R.id.ET_Price);
            if (this.stockItems != null) {
                this.priceInput.setText(this.stockItems.get(0).deal);
                updatePriceBar();
                // The price watcher is attached here only when stockItems seeded the field;
                // refreshPrice attaches it otherwise.
                this.priceInput.addTextChangedListener(priceTextWatcher);
            }
            this.priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // One listener instance serves both the price and the volume step buttons.
            RepeatTouchListener stepTouchListener = new RepeatTouchListener(this);
            ((ImageButton) rootView.findViewById(R.id.Price_In)).setOnTouchListener(stepTouchListener);
            ((ImageButton) rootView.findViewById(R.id.Price_Dec)).setOnTouchListener(stepTouchListener);
            this.priceInput.setOnEditorActionListener(new InputSubmitListener(this));
            this.priceInput.setOnFocusChangeListener(new PriceFocusListener2(this));
            // Without prefill, the side comes from accInfo.getBsMode(): "1" buy, "2" sell,
            // anything else leaves both unchecked.
            if (!this.fromArgs) {
                setBuySellState(accInfo.getBsMode());
            }

            this.quantityInput = (EditText) rootView.findViewById(R.id.ET_VOL);
            // The volume starts at "1", or at the preset note text when a preset is on.
            this.quantityInput.setText("1");
            if (this.orderSetupEnabled) {
                this.quantityInput.setText(super.orderSetup.getNoteText());
            }
            this.quantityInput.addTextChangedListener(quantityTextWatcher);
            ((ImageButton) rootView.findViewById(R.id.IV_VOL_ADD)).setOnTouchListener(stepTouchListener);
            ((ImageButton) rootView.findViewById(R.id.IV_VOL_DEC)).setOnTouchListener(stepTouchListener);

            setupExtraViews();
            setupInfoButton();
            // Product lists are loaded before the prefill block, which needs them.
            loadProductLists();
            if (this.fromArgs) {
                // A non-empty pageArgs[3] marks the prefill as a spread, so the form switches to
                // two legs with a signed decimal price.
                if (!this.pageArgs[3].equals("")) {
                    this.isSpread = true;
                    this.modeGroup.check(R.id.RB_MULT);
                    this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    updateModeLayout();
                }

                // Only buttons that orderSetup.isLeftChecked(i) accepts are compared with the tag
                // in pageArgs[0]; with no match a toast is shown and the first button is chosen.
                if (this.fromAccounts) {
                    boolean matched = false;
                    for (int i = 0; i < this.tradeTypeButtons.length; i++) {
                        RadioButton button = this.tradeTypeButtons[i];
                        if (this.orderSetup.isLeftChecked(i)) {
                            if (button.getTag().equals(this.pageArgs[0])) {
                                matched = true;
                                button.setChecked(true);
                                break; // from for
                            }
                        }
                    } // for
                    if (!matched) {
                        ToastUtility.showToast(this.getActivity(), "無法判斷選擇權下單倉別");
                        this.tradeTypeButtons[0].setChecked(true);
                    }
                }
            }
            // The mode listener is attached last, so the programmatic check of RB_MULT above does
            // not run it.
            this.modeGroup.setOnCheckedChangeListener(this.modeChangeListener);
            addLayoutListener();
            view = this.rootView;
        }
        return view;
    }

    /**
     * isValidPrice treats empty or non-numeric text as valid, so only an off-ladder number shows
     * the alert.
     */
    protected boolean checkPriceInput(CharSequence chars) {
        boolean is_valid = isValidPrice(chars.toString());
        if (!is_valid)
            showErrorMessage(accInfo.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
        return is_valid;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        showAfterHoursSelector(rootView, false);
    }

    /**
     * Keys must match the ones onCreate reads ("saveMonthText", "selectMonthIndex", "isMult" and
     * so on). The time-in-force is saved as its index, not its code.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("IDCODE", idCode);
        outState.putInt("selectedProductIndex", selectedProductIndex);
        outState.putString("saveMonthText", monthText.getText().toString());
        outState.putInt("selectMonthIndex", selectedMonthIndex);
        outState.putBoolean("ACCOUNTS", fromAccounts);
        outState.putString("savedOrderPrice", priceInput.getText().toString());
        outState.putInt("savedPriceType", savedPriceType);
        outState.putString("currentBSMode", currentBsMode);
        outState.putString("orderVolume", quantityInput.getText().toString());
        outState.putBoolean("isMult", isSpread);
        outState.putInt("ORCN", getTimeInForceIndex());
    }

    /**
     * Request code 100 with data supplies a new prefill array under "futureData"; it is used the
     * next time loadProduct runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            pageArgs = data.getStringArrayExtra("futureData");
            fromArgs = true;
        }
    }

    /**
     * With a restored idCode nothing is loaded here; onStatusEvent does it once both servers
     * connect.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.isEmpty(idCode)) {
            loadProduct(0);
        }
    }

    @Override
    public void initWindowHelper() {
        // Best-five quote view in order-page mode; sizes are scaled from dp for the device, and
        // taps on a bid or ask go to BuySellSelectListener.
        bestFiveView = (BestFiveView) rootView.findViewById(R.id.BestFive);
        bestFiveView.setStageMode(3);
        bestFiveView.setIsOrderPage(true);
        bestFiveView.setVisibility(View.VISIBLE);
        bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 18));
        bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.invalidate();
        bestFiveView.setOnBuySellClick(new BuySellSelectListener(this));
    }

    @Override
    protected void setupStockInfo() {
        // The item id view is an AutoResizeTextView used as a button; clicks go to
        // itemIdClickListener.
        itemIdInput = (AutoResizeTextView) rootView.findViewById(R.id.ET_ITEMID_INPUT);
        itemIdInput.setOnClickListener(itemIdClickListener);
    }

    /**
     * The first comma field of each property is dropped: "X,A,B" gives ["A","B"]. The two arrays
     * are meant to stay index-aligned.
     */
    protected void loadProductLists() {
        String name = configProperties.getProperty("03_Name");
        String code = configProperties.getProperty("03_Code");
        String[] names = name.split(",");
        String[] codes = code.split(",");
        productNames = new String[names.length - 1];
        productCodes = new String[codes.length - 1];
        System.arraycopy(names, 1, productNames, 0, productNames.length);
        System.arraycopy(codes, 1, productCodes, 0, productCodes.length);
    }

    /**
     * The seek bar takes the colour of the side checked on the active leg: the second leg in
     * spread mode, the first otherwise. With no side checked the colour is left unchanged.
     */
    protected void setupPriceSeekBar(int stage) {
        priceSeekBar = (PriceSeekBar) this.rootView.findViewById(R.id.SeekBar);
        priceSeekBar.setMode(stage);
        if (priceSeekBar != null) {
            priceSeekBar.resetToCenter();
            if (this.isSpread) {
                if (this.bsGroup2 != null) {
                    if (this.bsGroup2.getCheckedRadioButtonId() == R.id.f_rb_buy2) {
                        priceSeekBar.setBarStyle(1, buyBackgroundColor);
                        rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                    } else if (this.bsGroup2.getCheckedRadioButtonId() == R.id.f_rb_sell2) {
                        priceSeekBar.setBarStyle(2, sellBackgroundColor);
                        rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                    }
                }
            } else {
                if (this.bsGroup != null) {
                    if (this.bsGroup.getCheckedRadioButtonId() == R.id.f_rb_buy) {
                        priceSeekBar.setBarStyle(1, buyBackgroundColor);
                        rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                    } else if (this.bsGroup.getCheckedRadioButtonId() == R.id.f_rb_sell) {
                        priceSeekBar.setBarStyle(2, sellBackgroundColor);
                        rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                    }
                }
            }
        }
        // A price range is set only when the FUTURES tick table is loaded and the item's market and
        // stock types are known. Stage 0 uses click listeners and other stages use touch
        // listeners.
        if (stkItem != null && priceSeekBar != null && stkItem.marketType != null && stkItem.type != null) {
            if (!TickInfoUtil.getInstance().isTickMapEmpty(TickType.FUTURES)) {
                if (stage == 0) {
                    priceSeekBar.setOrderUPListener(orderUpListener);
                    priceSeekBar.setOrderDNListener(orderDownListener);
                } else {
                    priceSeekBar.setPriceOnTouchAddListener(new RepeatTouchListener2(this));
                    priceSeekBar.setPriceOnTouchDecListener(new LongPressTouchListener(this));
                }

                priceSeekBar.setOrderSeekListener(this.priceSeekListener);
                boolean etf = this.isEtf();
                // The price ladder is built from the item's market, type, previous close and
                // limits, the product code and whether it is an ETF.
                priceSeekBar.bindPriceData(stkItem.marketType, stkItem.type, stkItem.yClose, stkItem.limitUp, stkItem.limitDown, this.productCode, etf);
            }
        } else {
            priceSeekBar.resetToCenter();
        }
    }

    /**
     * The text itself is the marker: getTradeInfo and validateInput swap it for
     * stkItem.upPrice. Focus moves to the volume field.
     */
    private void setLimitUpPrice() {  //設定為漲停價
        priceInput.setText("漲停價");
        quantityInput.requestFocus();
        priceInput.setTextColor(Color.RED);
    }

    /**
     * Same marker scheme as setLimitUpPrice: getTradeInfo and validateInput swap 跌停價 for
     * stkItem.limitDown.
     */
    final void setLimitDownPrice() { //設定為跌停價
        priceInput.setText("跌停價");
        quantityInput.requestFocus();
        priceInput.setTextColor(0xFF006600);
    }

    /**
     * setPriceType may replace the field text (-1 empties it, 0 fills a quote price), but the seek
     * bar is still positioned from savedPrice.
     */
    protected void restoreFields() {
        priceInput.setText(savedPrice);
        quantityInput.setText(savedVolume);
        setPriceType(savedPriceType);
        setTimeInForceByPriceType(savedPriceType);
        if (priceSeekBar != null)
            priceSeekBar.setProgressByPrice(savedPrice);
    }

    /**
     * Builds the product label from productCode and month codes. With productCode "XY", codes "12"
     * and "34" give "XY12/34"; if either code is 3 characters long, the result is "XY123/XY456".
     * After hours adds a leading "*", as queryItem does.
     */
    protected String buildOrderTitle() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(productCode).append(orderInfo.code);
        if (isSpread && orderInfo2 != null && !TextUtils.isEmpty(orderInfo2.code)) {
            buffer.append("/");
            if (orderInfo.code.length() != 3 && orderInfo2.code.length() != 3) {
                buffer.append(orderInfo2.code);
            } else {
                buffer.append(productCode).append(orderInfo2.code);
            }
        }
        if (isAfterHours)
            buffer.insert(0, "*");
        return buffer.toString();
    }

    /**
     * Subscribes the item on "P" and adds the push listener once; the contains check keeps it from
     * being registered twice.
     */
    protected void subscribePush(String stock_id) {
        PublishTelegram telegram = PublishTelegram.getInstance();
        telegram.subscribe("P", stock_id);
        if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().addPushListener(networkCallback);
        }
    }

    /**
     * The base stop runs first, then every "P" subscription is cleared.
     */
    @Override
    public void stopPush() {
        super.stopPush();
        PublishTelegram.getInstance().clearPush("P");
    }

    /**
     * With prefill, the index comes from matching pageArgs[1] against productCodes, and the
     * caller's select is ignored. An unknown code drops the prefill, shows an error and loads
     * nothing.
     */
    protected void loadProduct(int select) {
        if (this.fromArgs) {
            String code = this.pageArgs[1];
            boolean matched = false;
            for (int i = 0; i < this.productNames.length; i++) {
                if (code.equals(this.productCodes[i])) {
                    matched = true;
                    select = i;
                    break; // from for
                }
            }
            if (!matched) {
                this.fromArgs = false;
                this.pageArgs = null;
                showErrorMessage("下單資料異常，請重新選擇您要下單的商品資料!");
                return;
            }
        }
        selectProduct(select, "");
    }

    /**
     * A non-empty code overrides select by lookup; if it is not found, select stays. The parameter
     * hides the productCode field until that field is assigned below.
     */
    protected void selectProduct(int select, String productCode) {
        if (!TextUtils.isEmpty(productCode)) {
            for (int i = 0; i < this.productNames.length; i++) {
                if (productCode.equals(this.productCodes[i])) {
                    select = i;
                    break; // from for
                }
            }
        }
        this.selectedProductIndex = select;
        String code = this.productCodes[select];
        String name = this.productNames[select];
        this.isAfterHours = isFullMarketProduct(code, BestFive.modeFutures);
        // The title update is posted to the UI thread, so this method can run from network
        // callbacks.
        activity.runOnUiThread(new ProductTitleUpdater(this, name, code));
        this.productName = name;
        this.productCode = code;
        queryProduct();
    }

    /**
     * Asks the "S" server for up to 100 entries of the product's range; StkRangeCallback handles
     * the reply.
     */
    protected void queryProduct() {
        String bs_item = productCode;

        String request = TelegramRequestBuilder.getInstance().buildRangeQuery(bs_item, 0, 100);
        pendingRequest = PublishTelegram.getInstance().query("S", request, new StkRangeCallback(this));
        if (pendingRequest < 0) //連線Server失敗
            ToastUtility.showToast(activity, "stockPackageNo : " + pendingRequest);
    }

    /**
     * cyear indexes monthList (single) or monthListSpread (spread); -1 means the month lookup
     * failed and the prefill is dropped.
     */
    protected void selectMonth(int cyear) {
        orderInfo = new DateSelection(this);
        if (isSpread)
            orderInfo2 = new DateSelection(this);
        if (cyear == -1) {
            showErrorMessage("商品帶下單資料查詢異常，請重新選擇您要下單的履約月份!");
            this.fromArgs = false;
            this.pageArgs = null;
        } else {
            this.selectedMonthIndex = cyear;
            if (!isSpread) {
                orderInfo.code = this.monthList.get(cyear).code;
                monthText.setTag(orderInfo.code);
                orderInfo.date = this.monthList.get(cyear).date;
                orderInfo.bs = this.currentBsMode;
                if (this.fromArgs) {
                    orderInfo.bs = this.pageArgs[6];
                }
            } else {
                orderInfo2 = new DateSelection(this);
                // For a spread the entry code "first/second" is split, and date and market give
                // the two legs' dates.
                String[] monthArray = monthListSpread.get(cyear).code.split("/");
                orderInfo.code = monthArray[0];
                orderInfo2.code = monthArray[1];
                monthText.setTag(orderInfo.code);
                monthText2.setTag(orderInfo2.code);
                orderInfo.date = monthListSpread.get(cyear).date;
                orderInfo2.date = monthListSpread.get(cyear).market;
                DratetoLog.debug("fo_f_list2.get(" + cyear + ").date: " + monthListSpread.get(cyear).date + ", date2: " + monthListSpread.get(cyear).market);
                orderInfo.position = 0;
                orderInfo.bs = "";
                orderInfo2.position = 1;
                orderInfo2.bs = this.currentBsMode;
                if (this.fromArgs) {
                    orderInfo.bs = this.pageArgs[6];
                    orderInfo2.bs = this.pageArgs[7];
                } else if (!TextUtils.isEmpty(this.currentBsMode)) {
                    if (this.currentBsMode.equals("B"))
                        orderInfo.bs = "S";
                    else
                        orderInfo.bs = "B";
                }
            }

            updateOrderInfoUi();
            // Message 1 lets the handler continue on the UI thread once the month is chosen.
            orderHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Pushed fields are merged into the current item, then message 2 refreshes the views on the
     * handler's thread.
     */
    @Override
    public void onQuoteUpdate(STKItem item) {
        StockItemUtils.mergeItem(this.stkItem, item);
        orderHandler.sendEmptyMessage(2);
    }

    /**
     * File queries on "S" with this fragment as handler; the replies arrive in onMessage.
     */
    protected void queryFuturesList() {
        String request = TelegramRequestBuilder.getInstance().buildFileQuery("FUT", "00000000000000", "", "");
        this.pendingRequest = PublishTelegram.getInstance().query("S", request, this);
    }

    protected void queryPopularFutures() {
        String request = TelegramRequestBuilder.getInstance().buildFileQuery("POPU_F", "00000000000000", "", "");
        this.pendingRequest = PublishTelegram.getInstance().query("S", request, this);
    }

    public void updateOrderInfoUi() {
        activity.runOnUiThread(new OrderInfoUpdater(this));
    }

    /**
     * Price priority: with a preset, the spread uses deal or else the previous close, and a single
     * order uses tradeUtility.chooseValue. Without one, fillPrice decides. A non-empty
     * getFivePrice() then wins once and is cleared.
     */
    protected void refreshPrice() {

        if (stkItem != null) {
            this.priceInput.setText(stkItem.deal);
            if (orderSetupEnabled) {

                if (this.stkItem != null) {
                    if (this.isSpread) {
                        String deal = this.stkItem.deal;
                        if (deal != null && !deal.equals("")) {
                            this.priceInput.setText(deal);
                        } else {
                            this.priceInput.setText(this.stkItem.yClose);
                        }
                    } else {
                        this.priceInput.setText(tradeUtility.chooseValue(stkItem.deal, stkItem.buy, stkItem.sell, stkItem.yClose, super.orderSetup));
                    }
                } else
                    this.priceInput.setText("");
            } else {
                fillPrice(this.priceInput, this.stkItem);
            }
            if (this.tpParameters.getFivePrice() != null && !this.tpParameters.getFivePrice().equals("")) {
                this.priceInput.setText(this.tpParameters.getFivePrice());
                this.tpParameters.setFivePrice("");
            }
            // After the price, the currency, best five, seek bar and bar position are refreshed in
            // that order, then the price watcher is attached.
            this.updateCurrency(); //顯示幣別
            showBestFive();
            setupPriceSeekBar(1);
            updatePriceBar();
            priceInput.addTextChangedListener(priceTextWatcher);
        }
    }

    /**
     * The spread layout shows the second month row and relabels the first one in a smaller font;
     * the single layout hides that row. Both keep the seek bar visible.
     */
    protected void updateModeLayout() {
        LinearLayout layout_month2 = (LinearLayout) this.rootView.findViewById(R.id.layout_month2);
        TextView tv_title_month = (TextView) this.rootView.findViewById(R.id.tv_title_month);
        LinearLayout layout_priceseekbar = (LinearLayout) this.rootView.findViewById(R.id.layout_priceseekbar);
        if (this.isSpread) {
            orderSetup.showLeftOptions(1);
            layout_month2.setVisibility(View.VISIBLE);
            tv_title_month.setText(R.string.fo_title_text_month1);
            tv_title_month.setTextSize(ConfigLoader.pxToDp(activity, activity.getResources().getDimensionPixelSize(R.dimen.title_font_size_small)));
            tv_title_month.invalidate();
            layout_priceseekbar.setVisibility(View.VISIBLE);
        } else {
            orderSetup.showLeftOptions(0);
            layout_month2.setVisibility(View.GONE);
            tv_title_month.setText(R.string.fo_title_text_month);
            tv_title_month.setTextSize(ConfigLoader.pxToDp(activity, activity.getResources().getDimensionPixelSize(R.dimen.title_font_size)));
            tv_title_month.invalidate();
            layout_priceseekbar.setVisibility(View.VISIBLE);
        }
    }

    protected void refreshModeViews() {
    }

    /**
     * Rebuilds the leg selections from the views: date from the text, code from the tag, and
     * position from the first monthList entry with the same date. A leg with no side checked keeps
     * its old bs.
     */
    public void syncOrderInfo() {
        int i = 0;
        orderInfo.date = this.monthText.getText().toString();
        orderInfo.code = this.monthText.getTag().toString();
        for (int j = 0; j < this.monthList.size(); j++) {
            if (this.monthList.get(j).date.equals(orderInfo.date)) {
                orderInfo.position = j;
                monthIndex = j;
                break;
            }
        }

        if (((RadioButton) this.rootView.findViewById(R.id.f_rb_buy)).isChecked()) {
            orderInfo.bs = "B";
        } else if (((RadioButton) this.rootView.findViewById(R.id.f_rb_sell)).isChecked()) {
            orderInfo.bs = "S";
        }

        // The second leg is also looked up by date in monthList; monthIndex2 feeds isColdMonth.
        if (this.isSpread) {
            orderInfo2.date = this.monthText2.getText().toString();
            orderInfo2.code = this.monthText2.getTag().toString();
            for (; i < this.monthList.size(); i++) {
                if (this.monthList.get(i).date.equals(orderInfo2.date)) {
                    orderInfo2.position = i;
                    monthIndex2 = i;
                    break;
                }
            }

            if (((RadioButton) this.rootView.findViewById(R.id.f_rb_buy2)).isChecked()) {
                orderInfo2.bs = "B";
            } else if (((RadioButton) this.rootView.findViewById(R.id.f_rb_sell2)).isChecked()) {
                orderInfo2.bs = "S";
            }
        }
    }

    /**
     * Clears the form for a new product. The push listener goes first so no late quote refills the
     * fields, then price type, time in force, item, months and sides are reset.
     */
    protected void resetOrder() {
        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }
        setPriceType(-1);
        setTimeInForceByPriceType(-1);
        this.stkItem = null;
        // One account code keeps an empty DateSelection instead of null.
        if (this.accountCode.equals("TCB")) {
            this.orderInfo = new DateSelection(this);
        } else {
            this.orderInfo = null;
        }
        this.monthText.setText("");
        this.priceInput.setText("");
        if (this.isSpread) {
            this.monthText2.setText("");
        }

        // A preset restores its time in force and note volume; otherwise ROD and a volume of "1".
        if (this.orderSetupEnabled) {
            applyPresetTimeInForce();
            this.otradeGroup.check(R.id.f_rb_otrade1);
            this.quantityInput.setText(super.orderSetup.getNoteText());
        } else {
            this.otradeGroup.check(R.id.f_rb_otrade1);
            ((RadioButton) this.rootView.findViewById(R.id.f_rb_rod)).setChecked(true);
            this.quantityInput.setText("1");
        }
        // Side groups are cleared with their listeners detached, so the clear does not run the
        // side handlers.
        this.bsGroup.setOnCheckedChangeListener(null);
        this.bsGroup.clearCheck();
        this.bsGroup.setOnCheckedChangeListener(buySellChangeListener);
        ((RadioButton) this.rootView.findViewById(R.id.f_rb_buy)).setTextColor(-6050126);
        ((RadioButton) this.rootView.findViewById(R.id.f_rb_sell)).setTextColor(-6050126);
        if (bsGroup2 != null) {
            this.bsGroup2.setOnCheckedChangeListener(null);
            this.bsGroup2.clearCheck();
            this.bsGroup2.setOnCheckedChangeListener(buySell2ChangeListener);
            ((RadioButton) this.rootView.findViewById(R.id.f_rb_buy2)).setTextColor(-6050126);
            ((RadioButton) this.rootView.findViewById(R.id.f_rb_sell2)).setTextColor(-6050126);
        }

        rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
        if (priceSeekBar != null)
            priceSeekBar.setBarStyle(0, noneBackgroundColor);

        // The hooks run last: best five, day-trade state and extra views, then resetFlags.
        resetBsSelection();
        refreshDayTradeState();

        onStopView();
        resetFlags();
    }

    /**
     * "1" checks buy, "2" checks sell, anything else clears both; background and bar colour
     * follow.
     */
    private void setBuySellState(String state) {
        RadioButton buyButton = ((RadioButton) rootView.findViewById(R.id.f_rb_buy));
        RadioButton sellButton = ((RadioButton) rootView.findViewById(R.id.f_rb_sell));

        switch (state) {
            case "1":
                buyButton.setChecked(true);
                sellButton.setChecked(false);
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                priceSeekBar.setBarStyle(1, buyBackgroundColor);
                break;
            case "2":
                buyButton.setChecked(false);
                sellButton.setChecked(true);
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                priceSeekBar.setBarStyle(2, sellBackgroundColor);
                break;
            default:
                this.bsGroup.setOnCheckedChangeListener(null);
                this.bsGroup.clearCheck();
                this.bsGroup.setOnCheckedChangeListener(this.buySellChangeListener);
                rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
                priceSeekBar.setBarStyle(0, noneBackgroundColor);
                break;
        }
    }

    protected void setupExtraViews() {
    }

    /**
     * financeFields is cleared so SessionCheckCallback fills it fresh for this order.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onOrderSent() {
        financeFields = null;
        // A limit price must be a signed decimal: "100" and "-1.5" pass, "1." does not.
        // updateValidFlag then decides what to do with an off-ladder price.
        if (priceTypeIndex == 0) {
            if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
                DialogUtils.createSimpleDialog(activity, accInfo.getMessage("FO_P_EMPTY")).show();
                return;
            }
            if (!updateValidFlag(isValidPrice(priceInput.getText().toString()))) {
                return;
            }
        }
        // After hours, unless Properties.nullable is set, the product's session is checked first
        // through SessionCheckCallback; otherwise message 9 goes straight on.
        if (stkItem != null) {
            if (!Properties.getInstance().nullable && isAfterHours) {
                showStatus("");
                publishOrder(stkItem, orderInfo.code, "03", new SessionCheckCallback(this));
            } else {
                orderHandler.sendEmptyMessage(9);
            }
        } else if (stkItem == null) {
            showErrorMessage("請選擇商品");
        }
    }

    /**
     * Gatekeeper before the confirm step, in order: futures account present, certificate present
     * when the account needs one, input valid, side chosen, volume within the broker's limit. Each
     * failure shows a message and reopens canSubmit.
     */
    protected void checkAndSubmit() {
        if (canSubmit) {
            canSubmit = false;
            this.userInfo = this.getUserInfo();
            if (this.userInfo.getFuturesAccount() == null) {
                showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
                this.canSubmit = true;
            } else if (this.userInfo.getFuturesAccount().isNeedCA() && !CertHelper.hasCert(this.activity, accInfo.getBrokerId(), this.getUserInfo().getUserId())) {

                String redirectUrl = null;
                if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                    redirectUrl = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                }

                // The REDIRECT_CAAPPLY value "Y" sends the user through the post-login check; any
                // other value shows the exit confirm.
                if (redirectUrl != null && redirectUrl.equals("Y")) {
                    TPLoginInfo loginInfo = new TPLoginInfo();
                    loginInfo.SN = "G:" + accInfo.getBrokerId() + AppState.getSn();
                    loginInfo.TimeMargin = ConfigLoader.getLastRefreshTime();
                    loginInfo.PhoneModel = DeviceInfo.model;
                    loginInfo.PhoneIMEI = DeviceInfo.imei;
                    LoginProcessor login = new LoginProcessor(accountManager.loginHelper, loginInfo, accountManager.dialogCallback);
                    login.checkPostLoginStatus();
                } else {
                    showExitConfirm();
                }

                canSubmit = true;
            } else {
                StringBuffer buffer = this.validateInput(this.rootView);

                if (buffer.length() > 0) {
                    canSubmit = true;
                    showErrorMessage(buffer.toString());
                } else {
                    this.tradeInfo = this.getTradeInfo(this.rootView);

                    if (tpParameters.isExtraInfoEnabled()) {
                        tradeInfo.setExtraData(ExtraInfo.create(this.activity, this.userInfo));
                    }
                    tradeInfo.setCertType(CertificateHelper.getCertType(this.activity, accInfo.getBrokerId(), userInfo.getUserId()));

                    if (tradeInfo.getBs().trim().equals("")) {
                        this.canSubmit = true;
                        this.showErrorMessage("請選擇買賣別!!");
                    } else {
                        // For the broker id checked here, options are capped at 200 lots and
                        // futures at 100.
                        if (accInfo.getBrokerId().equals("PLS")) {
                            if (tradeInfo.getOptionType() != null && !tradeInfo.getOptionType().equals("")) {
                                if (Integer.parseInt(this.tradeInfo.getVol()) > 200) {
                                    this.showErrorMessage("選擇權委託數量不可大於200口");
                                    this.canSubmit = true;
                                    return;
                                }
                            } else if (Integer.parseInt(this.tradeInfo.getVol()) > 100) {
                                this.showErrorMessage("期貨委託數量不可大於100口");
                                this.canSubmit = true;
                                return;
                            }
                        } else if (tradeInfo.getOptionType() == null || tradeInfo.getOptionType().equals("")) {
                            int count = Integer.parseInt(tradeInfo.getVol().trim());
                            int limit = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT"));
                            int otherLimit = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT_OTHER"));
                            if (!containsItem(accInfo.getMessage("FO_F_LIMIT_OTHERID"), tradeInfo.getStockId())) {
                                otherLimit = limit;
                            }
                            if (count > otherLimit) {
                                this.canSubmit = true;
                                this.showErrorMessage(accInfo.formatMessage("FO_F_OUT_OF_RANGE_NEW", "\n", String.valueOf(otherLimit)));
                                return;
                            }
                        }

                        this.confirmView = LayoutInflater.from(this.activity).inflate(R.layout.accounts_check, null);
                        this.confirmView = this.buildCheckView(this.confirmView, this.tradeInfo);
                        boolean passPriceCheck = true;
                        // A cold month shows a warning first; its OK button runs confirmOrder
                        // through WarningConfirmListener, so confirmOrder is not called here.
                        if (accInfo.isColdProductWarning()) {
                            if (this.isColdMonth()) {
                                new AlertDialog.Builder(activity).setTitle("下單警示").setMessage(buildAlertMessage(tradeInfo))
                                        .setPositiveButton(accInfo.getMessage("OK"), new WarningConfirmListener(this))
                                        .setNegativeButton(accInfo.getMessage("CANCEL"), new WarningCancelListener(this)).show();
                                passPriceCheck = false;
                            }
                        }
                        if (passPriceCheck) {
                            confirmOrder();
                        }

                        // dataValid is a base-class flag; when false the price alert is shown
                        // after the confirm step starts, then the flag is reset so it shows once.
                        if (!dataValid) {
                            showErrorMessage(accInfo.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
                            dataValid = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Goes on with a checked order: the confirm dialog, or the preset path without it. Also run
     * by WarningConfirmListener once a cold-month warning is accepted.
     */
    void confirmOrder() {
        if (this.orderSetupEnabled) {
            if (super.orderSetup.isAllowModify()) {
                showConfirmDialog(confirmView);
            } else {
                // busy keeps the no-dialog preset path from sending
                // twice. canSubmit is reopened first, because no dialog will
                // do it.
                if (!busy) {
                    this.canSubmit = true;
                    busy = true;
                    if (super.orderSetup != null && super.orderSetup.hasFlag(14))
                        confirmByMode();
                    else if (tpParameters.getTPwd() == 1) {
                        // A stored "HideTradeDialog" entry for the user means the stored "TWPD"
                        // value is used as the password without asking; otherwise the password
                        // dialog opens.
                        String key = SecurityUtil.makeKey("HideTradeDialog", this.userGroup.getCurrentUser().getUserId());
                        if (CertManager.getStoredBytes(this.activity, key) != null) {
                            byte[] dbAccount = CertManager.getStoredBytes(this.activity, SecurityUtil.makeKey("TWPD", this.userGroup.getCurrentUser().getUserId()));
                            this.tradeInfo.setVoicePassword(FileStore.decodeUtf8Trimmed(dbAccount));
                            sendOrder();
                        } else
                            showTpPasswordDialog();
                    } else if (tpParameters.getCaPwd() != 0) {
                        // Sends only when tradeUtility is ready and the user has a CAMP value;
                        // otherwise the password hint dialog opens.
                        if (tradeUtility.isReady() && !this.getUserInfo().getCAMP().equals("")) {
                            sendOrder();
                        } else
                            showTransactionPasswordHintDialog();
                    } else
                        sendOrder();
                }
            }

        } else {
            showConfirmDialog(confirmView);
        }
    }


    /**
     * Styles the view, fills the text, adds the time period and runs checkTradeInfo; the result of
     * that check is not used.
     */
    protected View buildCheckView(View confirmView, TradeInfo tradeInfo) {
        applyCheckViewStyle(confirmView, tradeInfo);
        String content = buildConfirmText(tradeInfo);
        showTimePeriod(confirmView, tradeInfo);
        ((TextView) confirmView.findViewById(R.id.TV_Data)).setText(content);

        checkTradeInfo(confirmView, tradeInfo);
        return confirmView;
    }

    protected void applyCheckViewStyle(View confirmView, TradeInfo tradeInfo) {
        TradeUtility utility = TradeUtility.getInstance();
        // Spread futures colour the dialog by leg pair: B/S uses the down colour, S/B the up
        // colour. Other orders use the up colour for buy and the down colour for sell.
        if (TextUtils.isEmpty(tradeInfo.getOptionType()) && !TextUtils.isEmpty(tradeInfo.getBs()) && !TextUtils.isEmpty(tradeInfo.getBs2())) {
            if (tradeInfo.getBs().trim().equals("B") && tradeInfo.getBs2().trim().equals("S")) {
                confirmView.setBackgroundColor(utility.getDownColor());
            } else if (tradeInfo.getBs().trim().equals("S") && tradeInfo.getBs2().trim().equals("B")) {
                confirmView.setBackgroundColor(utility.getUpColor());
            }
        } else if (tradeInfo.getBs().trim().equals("B")) {
            confirmView.setBackgroundColor(utility.getUpColor());
        } else if (this.tradeInfo.getBs().trim().equals("S")) {
            confirmView.setBackgroundColor(utility.getDownColor());
        }
        ((TextView) confirmView.findViewById(R.id.TV_Data)).setTextColor(Color.BLACK);

        // LinearLayout02 is taken out of its parent, so that section never appears in this dialog.
        LinearLayout layout = (LinearLayout) confirmView.findViewById(R.id.LinearLayout02);
        ViewGroup parent = (ViewGroup) layout.getParent();
        parent.removeView(layout);
    }

    @Override
    protected boolean checkTradeInfo(View view, TradeInfo tradeInfo) {
        return false;
    }

    /**
     * One line per field, joined by newlines; a spread shows both months ("A 及 B") and both sides
     * ("買進 / 賣出").
     */
    protected String buildConfirmText(TradeInfo tradeInfo) {
        StringBuilder builder = new StringBuilder();
        // This prepares the confirmView field. checkAndSubmit has just assigned that field to the
        // same view it passes in.
        updateAccountView(confirmView);
        if (!this.isSpread) {
            builder.append("商品：").append(tradeInfo.getStockName()).append('\n');
            builder.append("月份：").append(tradeInfo.getDate()).append('\n');
            builder.append("買賣：").append(tradeInfo.getBuySellText()).append('\n');
            builder.append("條件：").append(tradeInfo.getConditionText()).append('\n');
            builder.append("倉別：").append(tradeInfo.getTradeTypeText()).append('\n');
            // The currency suffix reads stkItem, so showCurrency must only be true while an item
            // is loaded.
            if (showCurrency) {
                builder.append("價格：").append(tradeInfo.getPriceText()).append("(").append(stkItem.currency).append(")").append('\n');
            } else {
                builder.append("價格：").append(tradeInfo.getPriceText()).append('\n');
            }
            builder.append("數量：").append(tradeInfo.getVol()).append("　口");
        } else {
            builder.append("商品：").append(tradeInfo.getStockName()).append('\n');
            builder.append("月份：").append(tradeInfo.getDate()).append(" 及 ").append(tradeInfo.getDate2()).append('\n');
            builder.append("買賣：").append(tradeInfo.getBuySellText()).append(" / ").append(tradeInfo.getBuySellText2()).append('\n');
            builder.append("條件：").append(tradeInfo.getConditionText()).append('\n');
            builder.append("倉別：").append(tradeInfo.getTradeTypeText()).append('\n');
            if (showCurrency) {
                builder.append("價格：").append(tradeInfo.getPriceText()).append("(").append(stkItem.currency).append(")").append('\n');
            } else {
                builder.append("價格：").append(tradeInfo.getPriceText()).append('\n');
            }
            builder.append("數量：").append(tradeInfo.getVol()).append("　口");
        }
        return builder.toString();
    }

    protected void showConfirmDialog(View confirmView) {
        // The dialog cannot be cancelled by touching outside; OK, Cancel and the back key each
        // have their own listener.
        confirmDialog = (ActionDialog) DialogUtils.createDialogBuilder(this.activity).setCustomView(confirmView).setTitle("請確認下單資料!!").setCancelable(false).setPositiveButton(accInfo.getMessage("OK"), new HideTradeDialogListener(this)).setNegativeButton(messageProperties.getProperty("CANCEL", ""), new ConfirmListener(this)).setOnKeyListener(new KeyBackListener(this)).create();
        confirmDialog.show();
    }

    /**
     * Signing runs before the password check, so an empty password stops the order after signing
     * and closes the progress dialog.
     */
    @Override
    public void sendOrder() {
        this.showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        this.confirmButton.setEnabled(false);
        this.signOrder();
        //判斷密碼是否為空值
        if (userInfo.getPassword().equals("")) {
            ToastUtility.showToast(this.activity, accInfo.getMessage("O_USERPWD_W"));
            this.resetFlags();
            notifyDismiss();
        } else {
            this.publishOrder();
        }
    }

    @Override
    public int getDefaultAccountIndex() {
        return 1;
    }

    public void signOrder() {
        // Signing runs when the broker forces certificates or the account is a certificate
        // account. On any signing exception busy is cleared, so publishOrder will then
        // refuse to send.
        boolean certAccount = userInfo.getFuturesAccount().isNeedCA();
        boolean p = this.accInfo.isSignFlag() || certAccount;
        if (p) { //憑證帳號的條件
            // With a raw template, the request data is built from it and signed. CaZero appends a
            // NUL before the raw data is stored, and sign mode 2 converts to UTF-8 after that but
            // before signing.
            if (this.tpParameters.getRawFo() != null) {
                String price = buildRequestData(1, this.tpParameters.getRawFo());
                tradeInfo.setCn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getUserId()));
                tradeInfo.setCertName(CertHelper.getCertCn(this.activity, this.accountCode, this.getUserInfo().getUserId()));
                tradeInfo.setCertType(CertificateHelper.getCertType(activity, this.accountCode, userInfo.getUserId()));

                if (tpParameters.getCaZero() != 0)
                    price = price + '\0';
                tradeInfo.setRawData(tradeUtility.transformByMode(this.tpParameters.getSign(), price));
                if (tpParameters.getSign() == 2)
                    price = tradeUtility.toUtf8(price);
                CertificateHelper.applyOldCaFlag(this.activity, this.accountCode, this.getUserInfo().getUserId());
                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getUserId(), price, tpParameters.getP7() == 1));

                } catch (Exception e) {
                    this.busy = false;
                    this.showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                }
            } else {
                // Without a template, the order is copied into a TradeOrder, and
                // TradeRequestBuilder builds the signed part (params[0]) and the raw part
                // (params[1]).
                TradeOrder orderData = new TradeOrder();
                orderData.setAccountBid(this.userInfo.getFuturesAccount().getBid());
                orderData.setAccountName(this.userInfo.getFuturesAccount().getBidName());
                orderData.setAccountAc(this.userInfo.getFuturesAccount().getAc());
                orderData.setUserId(this.userInfo.getUserId());

                orderData.setAccountType(this.userInfo.getFuturesAccount().getType());
                orderData.setUserName(this.userInfo.getNameTest());
                orderData.setStockTradeType(1);

                // For one account code, a futures id is first mapped through accountIdMappings,
                // and tradeInfo gets the mapped id too.
                if (this.accountCode.equals("CSC") && (tradeInfo.getOptionType() == null || tradeInfo.getOptionType().equals(""))) {
                    if (this.accountIdMappings != null) {
                        String id = mapAccountId(tradeInfo.getStockId());
                        this.tradeInfo.setStockId(id);
                        orderData.setFoItem(id);
                    } else {
                        orderData.setFoItem(tradeInfo.getStockId());
                    }
                } else {
                    orderData.setFoItem(tradeInfo.getStockId());
                }
                orderData.setFoBs1(tradeInfo.getBs());
                orderData.setFoDate1(tradeInfo.getDate());
                orderData.setFoCp1(tradeInfo.getCapu());
                orderData.setFoPrice1(tradeInfo.getStPrice());
                orderData.setFoBs2(tradeInfo.getBs2());
                orderData.setFoDate2(tradeInfo.getDate2());
                orderData.setFoCp2(tradeInfo.getCapu2());
                orderData.setFoPrice2(tradeInfo.getStPrice2());
                orderData.setPrice(tradeInfo.getOrderPrice());
                orderData.setQuantity(tradeInfo.getVol());
                orderData.setFoOrcn(tradeInfo.getOrcn());
                orderData.setPositionEffect(getPositionTypeName());
                orderData.setTradeTime(DateUtil.format("yyyyMMddHHmmss"));
                // Order kind "2" marks a spread.
                if (isSpread)
                    orderData.setOrderKind("2");

                if (this.accountCode.equals("TCS"))
                    orderData.setAccountSecondAc(this.userInfo.getFuturesAccount().getTraderId());

                if (this.accountCode.equals("MLS")) {
                    if (isSpread) orderData.setFoDouble(true);
                    orderData.setAccountPw(this.userInfo.getPassword());
                }
                orderData.setFMarket(tradeInfo.fMarket);
                // rawData is a static field and must be set right before buildRequest reads it.
                TradeRequestBuilder.rawData = orderData;
                String params[] = TradeRequestBuilder.buildRequest(this.getContext(), this.accountCode, "4", ConfigLoader.getLastRefreshTime());
                Base64Codec b64 = new Base64Codec();
                // One account code forces P7 to 0 and stores params[1] as Base64 of its UTF-8
                // bytes instead of the mode transform.
                if (this.accountCode.equals("DCN")) {
                    tpParameters.setP7(0);
                    tradeInfo.setCn(CertHelper.getCertCn(this.activity, this.accountCode, this.getUserInfo().getUserId()));
                    tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getUserId()));
                    tradeInfo.setCertName(CertHelper.getCertCn(this.activity, this.accountCode, this.getUserInfo().getUserId()));
                    tradeInfo.setCertType(CertificateHelper.getCertType(activity, this.accountCode, userInfo.getUserId()));
                    tradeInfo.setRawData(b64.encode(ConfigLoader.encodeUtf8(params[1])));
                    CertificateHelper.applyOldCaFlag(this.activity, this.accountCode, this.getUserInfo().getUserId());
                    try {
                        tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getUserId(), params[0], tpParameters.getP7() == 1));
                    } catch (Exception e) {
                        this.busy = false;
                        this.showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                    }
                } else {
                    tradeInfo.setCn(CertHelper.getCertSerial(this.activity, this.accountCode, this.getUserInfo().getUserId()));
                    tradeInfo.setCertName(CertHelper.getCertCn(this.activity, this.accountCode, this.getUserInfo().getUserId()));
                    tradeInfo.setCertType(CertificateHelper.getCertType(activity, this.accountCode, userInfo.getUserId()));
                    tradeInfo.setRawData(tradeUtility.transformByMode(this.tpParameters.getSign(), params[1]));
                    CertificateHelper.applyOldCaFlag(this.activity, this.accountCode, this.getUserInfo().getUserId());
                    try {
                        tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, this.getUserInfo().getUserId(), params[0], tpParameters.getP7() == 1));
                    } catch (Exception e) {
                        this.busy = false;
                        this.showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                    }
                }
            }
        } else {
            // Without signing, raw data is still built when a template exists.
            if (tpParameters.getRawFo() != null) {
                String price = buildRequestData(1, tpParameters.getRawFo());
                tradeInfo.setRawData(tradeUtility.transformByMode(tpParameters.getSign(), price));
            }
        }
    }


    protected void publishOrder() {
        //委託帳號驗證
        String account = this.userInfo.getFuturesAccount().getAc();
        // Three things must hold to send: the login account is in the order's allowed accounts,
        // signing did not clear busy, and a volume is present.
        boolean validItem = this.tradeInfo.getAccountName().contains(account);
        if (validItem && busy && !(this.tradeInfo.getVol().equals(""))) { //符合下單權限
            String request = TradeRequestBuilder2.buildW1011RequestDefault(this.userInfo, this.tradeInfo, AppState.getVersionName(), DeviceInfo.imei, ConfigLoader.getLastRefreshTime(), "G:" + this.accountCode);
            // The volume is cleared once the request is built, so a repeated publishOrder with the
            // same tradeInfo fails the volume check.
            this.tradeInfo.setVol("");
            this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(), request, this);

        } else {
            // An account mismatch names the account; otherwise busy was cleared or the volume is
            // empty, and the certificate message is shown.
            if (!validItem) {
                showErrorMessage("下單程序失敗,下單帳號[" + account + "]");
            } else {
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }
            resetFlags();
            notifyDismiss();
        }
    }

    /**
     * Copies the form into a new TradeInfo. For a single order the side and stock id are set only
     * when a side is checked; a spread always sets both legs and the stock id.
     */
    @Override
    protected TradeInfo getTradeInfo(View view) {
        TradeInfo ti = new TradeInfo();
        if (!this.isSpread) {
            if (((RadioButton) view.findViewById(R.id.f_rb_buy)).isChecked() || ((RadioButton) view.findViewById(R.id.f_rb_sell)).isChecked()) {
                String bs = "";
                String bs_value = "";
                if (((RadioButton) view.findViewById(R.id.f_rb_buy)).isChecked()) {
                    bs = "B";
                    bs_value = ((RadioButton) view.findViewById(R.id.f_rb_buy)).getText().toString();
                } else if (((RadioButton) view.findViewById(R.id.f_rb_sell)).isChecked()) {
                    bs = "S";
                    bs_value = ((RadioButton) view.findViewById(R.id.f_rb_sell)).getText().toString();
                }
                ti.setBs(bs);
                ti.setBuySellText(bs_value);
                ti.setDate(this.monthText.getText().toString());
                ti.setOrcn(ti.getOrcn());
                ti.setStockId(productCode);
            }
            ti.setOrcn(getTimeInForceCode());
        } else {
            String bs1 = "";
            String bs1_value = "";
            if (((RadioButton) view.findViewById(R.id.f_rb_buy)).isChecked()) {
                bs1_value = ((RadioButton) view.findViewById(R.id.f_rb_buy)).getText().toString();
                bs1 = "B";
            } else if (((RadioButton) view.findViewById(R.id.f_rb_sell)).isChecked()) {
                bs1_value = ((RadioButton) view.findViewById(R.id.f_rb_sell)).getText().toString();
                bs1 = "S";
            }

            String bs2 = "";
            String bs2_value = "";
            if (((RadioButton) view.findViewById(R.id.f_rb_buy2)).isChecked()) {
                bs2 = "B";
                bs2_value = ((RadioButton) view.findViewById(R.id.f_rb_buy2)).getText().toString();
            } else if (((RadioButton) view.findViewById(R.id.f_rb_sell2)).isChecked()) {
                bs2 = "S";
                bs2_value = ((RadioButton) view.findViewById(R.id.f_rb_sell2)).getText().toString();
            }

            ti.setBs(bs1);
            ti.setBuySellText(bs1_value);
            ti.setBs2(bs2);
            ti.setBuySellText2(bs2_value);
            ti.setDate(this.monthText.getText().toString());
            ti.setOrcn(ti.getOrcn());
            ti.setDate2(this.monthText2.getText().toString());
            ti.setPrice(ti.getPrice());
            ti.setStockId(productCode);
            ti.setOrcn(getTimeInForceCode());
        }

        try {
            ti.setOTrade(orderSetup.getSelectedTag(otradeGroup));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The 漲停價 and 跌停價 markers are swapped for the item's limit prices before the price type is
        // decided.
        String price;
        if (this.priceInput.getText().toString().equals("漲停價")) {
            price = stkItem.limitUp;
        } else if (this.priceInput.getText().toString().equals("跌停價")) {
            price = stkItem.limitDown;
        } else {
            price = this.priceInput.getText().toString();
        }
        if (!price.equals("")) {
            switch (price) {
                // Market price is sent as "M" and range market as "N"; only a limit price sets
                // orderPrice.
                case "市價":
                    ti.setPrice("M");

                    break;
                case "範圍市價":
                    ti.setPrice("N");

                    break;
                default:/*限價*/
                    try {
                        //金額為零委託處理
                        if (price.matches("^[0]+(\\.[0]+)?$")) {
                            // Any all-zero limit such as "00.00" is sent as "0".
                            price = "0";
                        }
                        ti.setPrice(price);
                        ti.setOrderPrice(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // The volume is normalized through parseInt ("007" becomes "7"); empty or zero leaves it
        // unset.
        String volume = ((TextView) view.findViewById(R.id.ET_VOL)).getText().toString();
        if (!volume.equals("") && Integer.parseInt(volume) > 0)
            ti.setVol(String.valueOf(Integer.parseInt(volume)));
        if (this.showCurrency) {
            TextView tv_curr = (TextView) view.findViewById(R.id.tv_curr);
            if (tv_curr != null && tv_curr.getTag() != null)
                ti.currency = (String) tv_curr.getTag();
        }
        ti.setAccountName(this.accountTitleView.getText().toString());
        ti.setStockName(this.productName);
        ti.setConditionText(getTimeInForceName());
        ti.setTradeTypeText(getPositionTypeName());
        // priceText is the text after the marker swap, not the coded "M" or "N".
        ti.setPriceText(price);

        if (this.isAfterHours) {
            RadioGroup trading_time_radiogroup = (RadioGroup) view.findViewById(R.id.fo_trading_time_radiogroup);
            // fMarket becomes "1" only after hours with the after-hours button checked.
            if (trading_time_radiogroup != null && trading_time_radiogroup.getCheckedRadioButtonId() == R.id.fo_trading_time_afterhours) {
                ti.fMarket = "1";
            }
        }
        applyTradingTime(view, ti);
        return ti;
    }

    /**
     * A missing side returns at once with a single message; after that, product, price and volume
     * messages are gathered and joined by newlines.
     */
    protected StringBuffer validateInput(View view) {
        StringBuffer buffer = new StringBuffer();
        //買賣單處理
        if (!this.isSpread) { //單選時
            if (!((RadioButton) view.findViewById(R.id.f_rb_buy)).isChecked() && !((RadioButton) view.findViewById(R.id.f_rb_sell)).isChecked()) {// 如果 買進 或 賣出 都沒checked
                return buffer.append(accInfo.getMessage("FO_BS_W"));
            }

        } else { //多選時
            if (!((RadioButton) view.findViewById(R.id.f_rb_buy)).isChecked() && !((RadioButton) view.findViewById(R.id.f_rb_sell)).isChecked()) {// 如果 買進 或 賣出 都沒checked
                return buffer.append(accInfo.getMessage("FO_BS_W"));
            } else if (!((RadioButton) view.findViewById(R.id.f_rb_buy2)).isChecked() && !((RadioButton) view.findViewById(R.id.f_rb_sell2)).isChecked()) {// 如果 買進 或 賣出 都沒checked
                return buffer.append(accInfo.getMessage("FO_BS_W"));
            }
        }

        //商品代號
        if (productCode.equals("")) {
            if (buffer.length() > 0) {
                buffer.append("\n");
            }
            buffer.append(accInfo.getMessage("FUTURES_IDCODE_EMPTY"));
        }

        String price;
        if (priceInput.getText().toString().equals("漲停價")) {
            price = stkItem.limitUp;
        } else if (priceInput.getText().toString().equals("跌停價")) {
            price = stkItem.limitDown;
        } else {
            price = priceInput.getText().toString();
        }
        if (price.equals("")) {
            buffer = this.appendMessage(buffer, "FO_P_EMPTY");
        } else if (price.matches("^[0]+(\\.[0]+)?$") && !isSpread) {
            buffer = this.appendMessage(buffer, "FO_P_IS_ZERO");
        }

        String volume = ((TextView) view.findViewById(R.id.ET_VOL)).getText().toString();
        if (volume.equals("")) {
            buffer = this.appendMessage(buffer, "FO_Q_EMPTY");
        } else if (Integer.parseInt(volume) < 1) {
            buffer = this.appendMessage(buffer, "FO_Q_IS_ZERO");
        }
        return buffer;
    }

    /**
     * Adds a newline before the message unless the buffer is empty.
     */
    protected StringBuffer appendMessage(StringBuffer buffer, String text) {
        if (buffer.length() > 0) {
            buffer.append("\n");
        }
        buffer.append(accInfo.getMessage(text));
        return buffer;
    }

    /**
     * A spread names the second leg's month in the warning.
     */
    protected String buildAlertMessage(TradeInfo order) {
        String product_month = order.getStockName() + order.getDate();
        if (isSpread) {
            product_month = order.getStockName() + order.getDate2();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("親愛的客戶您好").append("\n").append("提醒您 ").append(product_month).append(" 為冷門商品，若下市價單可能因流動性不足，而增加交易風險。").append("\n");
        sb.append("請問是否繼續完成本次下單").append("?");
        return sb.toString();
    }

    protected void fillOrderInfo(DateSelection order, int index, String text, String value, String bs) {
        order.position = index;
        order.code = text;
        order.date = value;
        order.bs = bs;
    }

    protected void setupInfoButton() {
        ((ImageButton) this.rootView.findViewById(R.id.ib_info)).setOnClickListener(new ErrorMessageClickListener(this));
    }

    protected UserInfo getUserInfo() {
        return userGroup.getCurrentUser();
    }

    /**
     * ROD maps to an empty code, FOK to "1" and IOC to "2"; with nothing checked the code is also
     * empty.
     */
    protected String getTimeInForceCode() {
        String code = "";
        if (this.timeInForceGroup.getCheckedRadioButtonId() == R.id.f_rb_rod) {
            code = "";
        } else if (this.timeInForceGroup.getCheckedRadioButtonId() == R.id.f_rb_fok) {
            code = "1";
        } else if (this.timeInForceGroup.getCheckedRadioButtonId() == R.id.f_rb_ioc) {
            code = "2";
        }
        return code;
    }

    /**
     * Index order differs from the code order: ROD 0, IOC 1, FOK 2, the same indices
     * checkTimeInForce accepts.
     */
    private int getTimeInForceIndex() {
        int code = 0;
        if (this.timeInForceGroup.getCheckedRadioButtonId() != R.id.f_rb_rod) {
            if (this.timeInForceGroup.getCheckedRadioButtonId() == R.id.f_rb_ioc) {
                code = 1;
            } else if (this.timeInForceGroup.getCheckedRadioButtonId() == R.id.f_rb_fok) {
                code = 2;
            }
        }
        return code;
    }

    protected String getTimeInForceName() {
        String code = "";
        if (this.timeInForceGroup.getCheckedRadioButtonId() == R.id.f_rb_rod) {
            code = "ROD";
        } else if (this.timeInForceGroup.getCheckedRadioButtonId() == R.id.f_rb_ioc) {
            code = "IOC";
        } else if (this.timeInForceGroup.getCheckedRadioButtonId() == R.id.f_rb_fok) {
            code = "FOK";
        }
        return code;
    }

    protected String getPositionTypeName() {
        return orderSetup.getSelectedText(otradeGroup);
    }

    // Maps an id through the "key=value" lines loaded by GETFILE
    protected String mapAccountId(String id) {
        if (id != null) {
            for (String line : accountIdMappings) {
                if (line.substring(0, line.indexOf("=")).equals(id)) {
                    id = line.substring(line.indexOf("=") + 1, line.length());
                    return id;
                }
            }
            return id;
        }
        showErrorMessage(accInfo.getMessage("FO_NO_DATA"));
        return id;
    }

    /**
     * Whole-field match only: "A,B" contains "B" but not "A" plus a suffix.
     */
    protected boolean containsItem(String list, String item) {
        boolean found = false;
        String[] items = list.split(",");
        for (String value : items) {
            if (item.equals(value)) {
                found = true;
            }
        }
        return found;
    }

    // Months at or beyond the configured count are treated as cold items
    protected boolean isColdMonth() {
        boolean cold = false;
        String limit = itemLimits.get(productCode);
        String count = (limit == null ? itemLimits.get("FITEM") : limit).split(",")[0];
        int hotCount = Integer.parseInt(count);
        // For items whose code contains this literal, each 3-character monthList code without "/"
        // raises the hot count by one.
        if (stkItem != null && stkItem.code.contains("MTX")) {
            for (int i = 0; i < monthList.size(); i++) {
                if (monthList.get(i).code.length() == 3 && !monthList.get(i).code.contains("/")) {
                    hotCount++;
                }
            }
        }
        if (monthIndex >= hotCount) {
            cold = true;
        } else if (count.equals("9")) {
            cold = true;
        } else if (isSpread && monthIndex + monthIndex2 + 1 >= hotCount) {
            cold = true;
        }
        return cold;
    }

    protected void applyMarketPriceSetting() {
        String limit = itemLimits.get(productCode);
        if (limit == null) {
            limit = itemLimits.get("FITEM");
        }
        // The second field of the limit entry ("Y" in "2,Y") sets marketFlag for single
        // orders. A spread always uses price type 0.
        if (!isSpread) {
            if (limit.split(",")[1].equals("Y")) {
                marketFlag = "Y";
                setPriceType(0);
                setTimeInForceByPriceType(0);
            } else {
                marketFlag = "N";
            }
        } else {
            setPriceType(0);
            setTimeInForceByPriceType(0);
        }
    }

    /**
     * Case 0 is a limit price filled from the quote, 1 market, 2 range market, and any other value
     * resets to an empty editable limit. The seek bar stays enabled only for a limit price.
     */
    protected void setPriceType(int type) {
        switch (type) {
            case 0: {
                priceTypeIndex = 0;
                setTimeInForceByPriceType(priceTypeIndex);
                StringBuffer buffer = new StringBuffer("");
                if (stkItem != null) {
                    if (isSpread) {
                        String deal = stkItem.deal;
                        if (deal != null && !deal.equals("")) {
                            buffer.append(deal);
                        } else {
                            buffer.append(stkItem.yClose);
                        }
                    } else {
                        // chooseValue picks among deal, bid, ask and previous close using the
                        // preset.
                        buffer.append(tradeUtility.chooseValue(stkItem.deal, stkItem.buy, stkItem.sell, stkItem.yClose, super.orderSetup));
                    }
                }
                setPriceText(false, buffer);
                priceTypeButton.setText("限價");
                priceInput.setTextColor(Color.WHITE);
                break;
            }
            case 1: {
                priceTypeIndex = 1;
                StringBuffer buffer = new StringBuffer("市價");
                setPriceText(true, buffer);
                priceTypeButton.setText(buffer);
                // TYPE_NULL makes the field non-editable while a market price is shown.
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                break;
            }
            case 2: {
                priceTypeIndex = 2;
                StringBuffer buffer = new StringBuffer("範圍市價");
                setPriceText(true, buffer);
                priceTypeButton.setText(buffer);
                break;
            }
            default:
                priceTypeIndex = 0;
                priceTypeButton.setText("限價");
                priceInput.setText("", TextView.BufferType.EDITABLE);
                priceInput.setTextColor(Color.WHITE);
                priceInput.setEnabled(true);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                priceInput.postInvalidate();
                break;
        }
        if (priceTypeIndex != 0) {
            priceSeekBar.setEnable(false);
        } else {
            priceSeekBar.setEnable(true);
        }
    }

    /**
     * Limit (0) and reset (other) show ROD and select it; market types hide ROD and select IOC.
     * The reset case then applies the preset.
     */
    protected void setTimeInForceByPriceType(int type) {
        switch (type) {
            case 0:
                rootView.findViewById(R.id.f_rb_rod).setVisibility(View.VISIBLE);
                timeInForceGroup.check(R.id.f_rb_rod);
                break;
            case 1:
                rootView.findViewById(R.id.f_rb_rod).setVisibility(View.GONE);
                timeInForceGroup.check(R.id.f_rb_ioc);
                break;
            case 2:
                rootView.findViewById(R.id.f_rb_rod).setVisibility(View.GONE);
                timeInForceGroup.check(R.id.f_rb_ioc);
                break;
            default:
                rootView.findViewById(R.id.f_rb_rod).setVisibility(View.VISIBLE);
                timeInForceGroup.check(R.id.f_rb_rod);
                applyPresetTimeInForce();
                break;
        }
    }

    protected void applyPresetTimeInForce() {
        if (orderSetupEnabled) {
            // The preset's getQtyOffset value is used as the time-in-force index (0 ROD, 1 IOC, 2
            // FOK).
            checkTimeInForce(super.orderSetup.getQtyOffset());
        }
    }

    /**
     * Indices other than 0, 1 and 2 leave the group unchanged.
     */
    protected void checkTimeInForce(int index) {
        if (index == 0) {
            timeInForceGroup.check(R.id.f_rb_rod);
        } else if (index == 1) {
            timeInForceGroup.check(R.id.f_rb_ioc);
        } else if (index == 2) {
            timeInForceGroup.check(R.id.f_rb_fok);
        }
    }

    // Returns the price one step up or down (by quickFillMode) from the given price, or the tick size when no direction is set
    String applyQuickFillPrice(String price) {
        if (stkItem != null && !price.equals("")) {
            // Marker text becomes a real price for a step (limit up, limit down or previous
            // close); with no direction the result is empty.
            if (price.contains("漲停") || price.contains("跌停") || price.contains("定價") || price.contains("平盤")) {
                if (quickFillMode == 0) {
                    price = "";
                    return price;
                }
                if (quickFillMode == 1 || quickFillMode == 2) {
                    if (price.contains("漲停")) {
                        price = stkItem.limitUp;
                    } else if (price.contains("跌停")) {
                        price = stkItem.limitDown;
                    } else if (price.contains("定價") || price.contains("平盤")) {
                        price = stkItem.yClose;
                        if (stkItem.deal.equals("0") || stkItem.deal.equals("")) {
                            price = stkItem.yClose;
                        }
                    }
                }
                priceInput.setTextColor(Color.WHITE);
                priceInput.setEnabled(true);
            }
            String currentPrice = price;
            if (priceSeekBar.getLimitUpDown()) {
                // The ladder is downPrices reversed, the previous close, then upPrices. Down
                // [99,98], close 100 and up [101,102] give [98,99,100,101,102], and input 100.4
                // lands on index 2.
                if (priceSeekBar.upPrices != null && priceSeekBar.downPrices != null) {
                    List<String> fo_f_tmp = new ArrayList<String>();
                    List<Float> f_price_list = new ArrayList<Float>();
                    for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
                        fo_f_tmp.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices.size() - 1 - i));
                    }
                    fo_f_tmp.add(stkItem.yClose);
                    fo_f_tmp.addAll(priceSeekBar.upPrices);
                    for (String priceText : fo_f_tmp) {
                        f_price_list.add(Float.valueOf(priceText));
                    }

                    float input_price = Float.valueOf(currentPrice);
                    float min_diff = Math.abs(f_price_list.get(0) - input_price);
                    int index = 0;
                    for (int j = 0; j < f_price_list.size(); j++) {
                        float diff = Math.abs(f_price_list.get(j) - input_price);
                        if (min_diff > diff) {
                            min_diff = diff;
                            index = j;
                        }
                    }
                    String result;
                    // On that ladder, mode 0 returns "1.0" because both neighbours are 1 away,
                    // mode 1 returns "101" and mode 2 "99". Past either end the limit price is
                    // used.
                    if (quickFillMode == 0) {
                        try {
                            float up_diff = f_price_list.get(index + 1) - f_price_list.get(index);
                            float down_diff = f_price_list.get(index) - f_price_list.get(index - 1);
                            result = up_diff == down_diff ? Float.toString(up_diff)
                                    : "向上:" + Float.toString(up_diff) + "向下" + Float.toString(down_diff);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                            result = "";
                        }
                    } else if (quickFillMode == 1) {
                        try {
                            result = fo_f_tmp.get(index + 1);
                        } catch (IndexOutOfBoundsException e) {
                            result = stkItem.limitUp;
                        }
                    } else if (quickFillMode == 2) {
                        try {
                            result = fo_f_tmp.get(index - 1);
                        } catch (IndexOutOfBoundsException e) {
                            result = stkItem.limitDown;
                        }
                    } else {
                        result = "";
                    }
                    // The mode is cleared after each use, so every step needs a fresh button
                    // press.
                    quickFillMode = 0;
                    price = result;
                    return price;
                }
            } else if (priceSeekBar.upPrices != null && priceSeekBar.downPrices != null) {
                List<String> fo_f_tmp = new ArrayList<String>();
                List<Float> f_price_list = new ArrayList<Float>();
                for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
                    fo_f_tmp.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices.size() - 1 - i));
                }
                fo_f_tmp.add(stkItem.yClose);
                fo_f_tmp.addAll(priceSeekBar.upPrices);
                for (String priceText : fo_f_tmp) {
                    f_price_list.add(Float.valueOf(priceText));
                }

                float input_price = Float.valueOf(currentPrice);
                float min_diff = Math.abs(f_price_list.get(0) - input_price);
                int index = 0;
                for (int j = 0; j < f_price_list.size(); j++) {
                    float diff = Math.abs(f_price_list.get(j) - input_price);
                    if (min_diff > diff) {
                        min_diff = diff;
                        index = j;
                    }
                }

                // Without a ladder limit, a step past the ladder ends adds or subtracts the item's
                // tick, or 0.01 when no tick info is found.
                String priceStep = "0.01";
                try {
                    priceStep = priceSeekBar.findTickInfoByMarket(stkItem.marketType, priceSeekBar.getKey(), stkItem.type, currentPrice, true).tick;
                } catch (NullPointerException e) {
                    // keep the default step
                }
                String result;
                if (quickFillMode == 0) {
                    try {
                        float up_diff = f_price_list.get(index + 1) - f_price_list.get(index);
                        float down_diff;
                        if (index != 0) {
                            down_diff = f_price_list.get(index) - f_price_list.get(index - 1);
                        } else {
                            down_diff = 0.01f;
                        }
                        result = up_diff == down_diff ? Float.toString(up_diff)
                                : "向上:" + Float.toString(up_diff) + "向下" + Float.toString(down_diff);
                    } catch (IndexOutOfBoundsException e) {
                        result = "" + priceStep;
                    }
                } else if (quickFillMode == 1) {
                    try {
                        result = index < fo_f_tmp.size() ? fo_f_tmp.get(index + 1) : currentPrice;
                    } catch (IndexOutOfBoundsException e) {
                        result = NumberUtils.add(currentPrice, priceStep);
                    }
                } else if (quickFillMode == 2) {
                    try {
                        result = fo_f_tmp.get(index - 1);
                    } catch (IndexOutOfBoundsException e) {
                        // Stepping down off the ladder stops at a price of 0.01 or less instead of
                        // going lower.
                        result = Float.valueOf(currentPrice) > 0.01 ? NumberUtils.subtract(currentPrice, priceStep) : currentPrice;
                    }
                } else {
                    result = "";
                }
                quickFillMode = 0;
                price = result;
                return price;
            }
            price = currentPrice;
        }
        return price;
    }

    /**
     * Returns true when there is no item, the text is empty, non-numeric or a limit marker. With a
     * ladder limit, numbers are compared as values ("100.0" matches "100"); otherwise as exact
     * strings.
     */
    protected boolean isValidPrice(String price) {
        boolean valid_price = false;
        if (stkItem == null) {
            return true;
        } else if (price.equals("") || !price.matches("^[-]?\\d+(\\.\\d+)?$")) {
            return true;
        } else if (price.contains("漲停") || price.contains("跌停")) {
            return true;
        }
        // use local price
        if (priceSeekBar != null) {
            if (priceSeekBar.getLimitUpDown())    //是否要限制範圍內的值
            {
                if (priceSeekBar.upPrices == null || priceSeekBar.downPrices == null)
                    return valid_price;
                List<String> fo_f_tmp = new ArrayList<String>();
                for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
                    fo_f_tmp.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices.size() - 1 - i));
                }
                fo_f_tmp.add(stkItem.yClose);
                fo_f_tmp.addAll(priceSeekBar.upPrices);
                for (int i = 0; i < fo_f_tmp.size(); i++) {
                    double a = Double.parseDouble(fo_f_tmp.get(i));
                    double b = Double.parseDouble(price);
                    if (a == b)
                        return true;
                }
            } else {
                if (priceSeekBar.upPrices == null || priceSeekBar.downPrices == null)
                    return valid_price;
                List<String> fo_f_tmp = new ArrayList<String>();
                for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
                    fo_f_tmp.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices.size() - 1 - i));
                }
                fo_f_tmp.add(stkItem.yClose);
                fo_f_tmp.addAll(priceSeekBar.upPrices);
                for (int i = 0; i < fo_f_tmp.size(); i++) {
                    if (fo_f_tmp.get(i).equals(price))
                        return true;
                }
            }
        }
        return valid_price;
    }

    /**
     * A market-price text centres the bar; any other text moves it to that price.
     */
    @Override
    public void updatePriceBar() {
        if (priceSeekBar != null) {
            String price = priceInput.getText().toString();
            if (price.contains("市價"))
                priceSeekBar.resetToCenter();
            else
                priceSeekBar.setProgressByPrice(price);
        }
    }

    protected void resetBsSelection() {
        clearBestFive();
    }

    // Runs at the end of resetOrder; subclasses clear their extra quote views here.
    protected void onStopView() {
    }

    protected void refreshDayTradeState() {
    }

    /**
     * Applies prefill once: volume from pageArgs[10], the first side from [6], and a non-empty [7]
     * switches to spread with that second side. The background follows the last side applied, and
     * pageArgs is dropped at the end.
     */
    public void restoreFromData() {
        this.fromArgs = false;
        if (this.pageArgs != null) {
            if (!TextUtils.isEmpty(pageArgs[10])) {
                this.quantityInput.setText(pageArgs[10]);
            }
            if (!TextUtils.isEmpty(pageArgs[6])) {
                if (pageArgs[6].equals("B")) {
                    ((RadioButton) this.rootView.findViewById(R.id.f_rb_buy)).setChecked(true);
                    this.rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                } else if (pageArgs[6].equals("S")) {
                    ((RadioButton) this.rootView.findViewById(R.id.f_rb_sell)).setChecked(true);
                    this.rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                }
            } else if (pageArgs[6].equals("")) {
                this.bsGroup.setOnCheckedChangeListener(null);
                this.bsGroup.clearCheck();
                this.bsGroup.setOnCheckedChangeListener(this.buySellChangeListener);
                this.rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
                this.priceSeekBar.setBarStyle(0, noneBackgroundColor);
            }

            if (!TextUtils.isEmpty(pageArgs[7])) {
                this.isSpread = true;
                ((RadioGroup) this.rootView.findViewById(R.id.SRG_MODE)).check(R.id.RB_MULT);
                if (pageArgs[7].equals("B")) {
                    ((RadioButton) this.rootView.findViewById(R.id.f_rb_buy2)).setChecked(true);
                    this.rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                } else if (pageArgs[7].equals("S")) {
                    ((RadioButton) this.rootView.findViewById(R.id.f_rb_sell2)).setChecked(true);
                    this.rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                }
            } else if (pageArgs[6].equals("") && pageArgs[7].equals("")) {
                this.bsGroup2.setOnCheckedChangeListener(null);
                this.bsGroup2.clearCheck();
                this.bsGroup2.setOnCheckedChangeListener(this.buySell2ChangeListener);
            }
            this.pageArgs = null;
        }
    }

    /**
     * The push listener is removed before the new query so old pushes stop; the server is picked
     * from the item's market suffix, and the GETSTK reply arrives in onMessage.
     */
    public void queryItem(String op_item) {
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
        orderHandler.sendEmptyMessage(10);
        PublishTelegram pt = PublishTelegram.getInstance();

        this.pendingRequest = pt.query(pt.getSuffixMarketCode(op_item, true), TelegramRequestBuilder.getInstance().buildStockQuery(op_item), this);
        this.idCode = op_item;
    }

    /**
     * Handles order replies (W1011), file replies (GETFILE) and item queries (GETSTK). Any error
     * posts message 7 or resets flags, and every path ends by closing the progress dialog.
     */
    @Override
    public void onMessage(ResponsePacket data) {
        if (data.errorCode == 0 && data.code == 0) {
            TpResponse response = ResponseParser.parseResponse(activity, data);
            switch (response.command) {
                case "W1011": {
                    AccountsObject accounts = (AccountsObject) response.data;
                    if (accInfo.isMessageAddAccount) {
                        postAccounts(accounts);
                    } else {
                        if (accounts == null || accounts.getMSG() == null) {
                            showErrorMessage(accInfo.getMessage("FO_DONE"));
                        } else {
                            showErrorMessage(accounts.getMSG());
                        }
                    }
                    // After an order reply, message 7 lets the next order proceed when allowed;
                    // otherwise the flags are reset.
                    if (isOrderAllowed())
                        orderHandler.sendEmptyMessage(7);
                    else
                        resetFlags();
                    break;
                }
                case "GETFILE": {
                    Bundle b = ParserTelegram.parseBundle(data.payload);
                    if (b != null) {
                        String content = ConfigLoader.decodeUtf8(b.getByteArray("DATA"));
                        if (loadingItemLimits && accInfo.isColdProductWarning()) {
                            itemLimitLines = content.split("\r\n");
                            for (String tmp : itemLimitLines) {
                                // The -1 limit keeps an empty value after "=", lines without "="
                                // are skipped, and "FITEM=2,Y" stores key FITEM with value "2,Y".
                                String[] kv = tmp.split("=", -1);
                                if (kv.length < 2) continue;
                                String key = kv[0];
                                String value = kv[1];
                                itemLimits.put(key, value);
                            }
                        } else {
                            accountIdMappings = content.split("\r\n");
                        }
                    }
                    break;
                }
                case "GETSTK":
                    stkItem = new STKItem();
                    List<STKItem> result = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY, ConfigLoader.bytesToText(data.payload)).stocks;
                    stkItem = result.get(0);
                    if (stkItem != null) {
                        String itemValue = getItemField(stkItem, "I_2");
                        boolean b_item = false;
                        if (!TextUtils.isEmpty(itemValue)) {
                            if (itemValue.equalsIgnoreCase("Y"))
                                b_item = true;
                        }

                        // An item flagged "Y" in I_2 is queried again as "*" plus its code, and
                        // isAfterHours is set so that second reply takes the other branch.
                        if (!isAfterHours && b_item) {
                            this.queryItem("*" + stkItem.code);
                            isAfterHours = true;
                            requestFoeFile(0, productCode);
                        } else {
                            notifyDismiss();
                            orderHandler.sendEmptyMessage(3);
                            orderHandler.sendEmptyMessageDelayed(8, 1000);
                            // After the item loads, message 4 goes out when the preset is loaded
                            // and the market is "03"; otherwise, with cold-product warnings on, 5
                            // or 6 is posted depending on whether limits are loaded.
                            if (orderSetup.loaded && stkItem.marketType.equals("03")) {
                                orderHandler.sendEmptyMessage(4);
                            } else if (accInfo.isColdProductWarning()) {
                                if (itemLimitLines == null) {
                                    orderHandler.sendEmptyMessage(5);
                                } else {
                                    orderHandler.sendEmptyMessage(6);
                                }
                            }
                        }

                    } else {
                        notifyDismiss();
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (data.errorMessage != null && data.errorMessage.length() > 0) {
                showErrorMessage(data.errorMessage);
            }
            if (isOrderAllowed())
                orderHandler.sendEmptyMessage(7);
            else
                resetFlags();
        }
        notifyDismiss();
    }

    /**
     * Called when the connection closes before a reply: flags are reset, progress is closed and a
     * timeout message is shown.
     */
    @Override
    public void onClose() {
        resetFlags();
        notifyDismiss();
        showErrorMessage("伺服器回應逾時,請重新確認您設定的期貨商品。");
    }

    protected void updateCurrency() {
        TextView tv_curr = (TextView) rootView.findViewById(R.id.tv_curr);
        if (tv_curr == null || stkItem == null || TextUtils.isEmpty(stkItem.productStatus))
            return;
        // productStatus is parsed as a decimal number. When bit 0x400 is set and both currencies are
        // present, the trade currency is shown and the currency is kept in the tag for
        // getTradeInfo.
        long flags = Long.parseLong(stkItem.productStatus);
        if ((flags & 0x400L) > 0) {
            String currency_type = stkItem.currency;
            String tx_currency_type = stkItem.currency;
            if (currency_type != null && tx_currency_type != null && !currency_type.equals("") && !tx_currency_type.equals("")) {
                tv_curr.setVisibility(View.VISIBLE);
                tv_curr.setText("(" + tx_currency_type + ")");
                tv_curr.setTag(currency_type);
                showCurrency = true;
            }
        } else if (tv_curr.getVisibility() == View.VISIBLE) {
            tv_curr.setVisibility(View.GONE);
            showCurrency = false;
        }

    }

    /**
     * Empty or below-1 text becomes "1"; otherwise it goes up by one, so "3" becomes "4".
     */
    @Override
    public void onVolAddClick() {
        if (quantityInput.getText() != null) {
            String series = quantityInput.getText().toString().trim();
            if (series.equals("")) {
                quantityInput.setText("1");
            } else {
                int count = Integer.parseInt(quantityInput.getText().toString());
                if (count < 1) {
                    quantityInput.setText("1");
                } else {
                    quantityInput.setText(String.valueOf(count + 1));
                }
            }
        }
    }

    /**
     * Never below 1: "5" becomes "4", while "1" and "0" stay at "1".
     */
    @Override
    public void onVolDecClick() {
        if (quantityInput.getText() != null) {
            String series = quantityInput.getText().toString().trim();
            if (series.equals("")) {
                quantityInput.setText("1");
            } else {
                int count = Integer.parseInt(quantityInput.getText().toString());
                if (count <= 1) {
                    quantityInput.setText("1");
                } else {
                    quantityInput.setText(String.valueOf(count - 1));
                }
            }
        }
    }

    /**
     * Returns false for any market price type; a limit price must be numeric or a limit marker, or
     * else the field is cleared and a toast is shown.
     */
    protected boolean validatePriceFormat() {
        boolean isLimitPrice = priceTypeIndex == 0;
        if (isLimitPrice) {
            if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$") && !priceInput.getText().toString().contains("漲停") && !priceInput.getText().toString().contains("跌停")) {
                Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
                priceInput.setText("");
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * True when the item code starts with any ETF tab entry, for example code "ABC12" with entry
     * "ABC". Any exception gives false.
     */
    protected boolean isEtf() {
        try {
            List<String> productList = viewPagerPopWindow.getCodesForTab("ETF");

            for (String item : productList) {
                int length = item.length();
                // Length must not be smaller than security id length
                if (stkItem.code.length() >= length)
                    if (stkItem.code.substring(0, length).equals(item)) {
                        return true;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The focus listener is dropped so it cannot run against a destroyed view.
        priceInput.setOnFocusChangeListener(null);
    }

    /**
     * Loads an order from the accounts side. The form is reset first, the array is copied so the
     * caller's stays untouched, and a leading "*" is removed from the product code.
     */
    @Override
    public void loadOrderData(String[] strings) {
        resetOrder();
        stkItem = null;
        pageArgs = strings.clone();
        if (pageArgs[1].startsWith("*")) {
            pageArgs[1] = pageArgs[1].substring(1);
        }
        fromArgs = true;
        fromAccounts = true;
        quantityInput.setText(pageArgs[10]);
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
        // Product lists are reloaded before loadProduct, which replaces index 0 with the prefill
        // match.
        loadProductLists();
        loadProduct(0);
        // loadProduct clears fromArgs when the code is unknown, so this block runs only for a
        // matched product.
        if (fromArgs) {
            if (!pageArgs[3].equals("")) {
                this.isSpread = true;
                modeGroup.check(R.id.RB_MULT);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                updateModeLayout();
            } else {
                this.isSpread = false;
                modeGroup.check(R.id.RB_SINGLE);
                updateModeLayout();
            }
            if (fromAccounts) {
                boolean matched = false;
                // Unlike onCreateView, the position match here only looks at buttons currently
                // shown, and falls back to the first button without a toast.
                for (RadioButton button : tradeTypeButtons) {
                    if (button.isShown()) {
                        if (button.getTag().equals(this.pageArgs[0])) {
                            button.setChecked(true);
                            matched = true;
                            break;
                        }
                    }
                }
                if (!matched)
                    tradeTypeButtons[0].setChecked(true);
            }
        }
        orderDataApplied = true;
    }
}
