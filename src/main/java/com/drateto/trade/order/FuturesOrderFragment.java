/*
 * Runs the futures order form for single-month and two-month spread orders. It picks a product
 * from the comma lists in configProperties, then lets the user choose months, side, price type,
 * time in force and position type, and turns these into a signed order request. Product and month
 * choices are applied through uiHandler messages, and quotes come in through onQuoteUpdate and the
 * GETSTK reply, which both fill the shared stkItem. submitOrder checks the account, certificate,
 * input and volume limits, may stop at a market warning, and then hands over to confirmOrder,
 * which shows a confirm dialog or calls sendOrder directly. sendOrder builds the raw data and
 * signature in fillTradeInfo, and sendOrderRequest posts the W1011 request whose reply returns to
 * onMessage. The canSubmit and busy flags, the fromArgs and pageArgs report payload, isSpread and
 * the two OrderInfo legs are shared across these steps, so the order in which they are set
 * matters.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spanned;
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
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickType;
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
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.DimenIds;
import com.drateto.trade.LayoutIds;
import com.drateto.trade.StringIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.StrategyState;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.BestFiveCallback;
import com.drateto.trade.widget.BestFivePopup;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Futures order screen for single-month and spread orders. Server replies arrive in onMessage and
 * onClose, and UI steps run as uiHandler messages 0 to 9.
 */
public class FuturesOrderFragment extends FuturesOptionsBaseTrade implements ResponseHandler {

    /**
     * Singleton set up in onCreate with tpParameters. It owns the four position-type buttons:
     * showLeftOptions(0) is used for single orders and showLeftOptions(1) for spreads, and it also
     * supplies isRightChecked and the selected tag and text.
     */
    private StrategyState tradeSetupHelper;

    /**
     * Single-month rows. selectMonth reads one by position, readMonthSelections matches them by
     * label, and isFrontMonthLimitReached counts their three-character codes.
     */
    ArrayList<StockEntry> monthItems;
    /**
     * Spread rows whose code holds both legs as "front/back". selectMonth splits that code on "/"
     * into frontMonthInfo and backMonthInfo.
     */
    ArrayList<StockEntry> spreadMonthItems;
    /**
     * When this list is non-null, onCreateView seeds the price from its first entry's deal.
     * getNeighborPrice and isFrontMonthLimitReached also do work only while it is set.
     */
    ArrayList<STKItem> f_stockList;
    /**
     * Shows the product name, and its tag holds the product code that requestStockInfo reads back.
     */
    TextView f_et_itemid;
    /**
     * Read from the "ACCOUNTS" argument and saved across recreation. When it is set together with
     * report args, onCreateView checks the position button whose tag equals pageArgs[0].
     */
    boolean accountsFlag;
    /**
     * Set by onStatusEvent when server "S" reports state 0. Together with pReceived it gates the
     * product re-query, and both are cleared after the re-query so the next pair of events
     * triggers it again.
     */
    boolean sReceived;
    /**
     * The "P" server counterpart of sReceived.
     */
    boolean pReceived;
    /** Whether the product trades on the full (day and night) market. */
    boolean delayedQuote;
    /** Session types answered by the product query before an order (ProductQueryCallback). */
    String[] sessionTypes;
    /**
     * The best-five view taken from bestFivePopup. When it exists it gets the buy and sell order
     * listeners, and showBestFive clears it before each popup update.
     */
    BestFiveCallback bestFive;
    /** The date list's two legs: P and Q lock a leg once one of its rows is picked. */
    boolean spreadFlagP;
    boolean spreadFlagQ;
    /** The buy/sell radio listeners of the two legs: R links them, S keeps them from re-entering each other. */
    boolean spreadFlagR;
    boolean spreadFlagS;

    /**
     * Front-leg buy/sell group. restoreFromArgs clears it when the report payload has no front
     * side.
     */
    RadioGroup f_srg_bs;

    /**
     * Product names from config key "03_Name" with the first entry dropped. They are paired by
     * index with f_prodCode.
     */
    String[] f_productList;
    private String[] f_prodCode;

    /**
     * Front month view. Its text is the month label and its tag is the month code that selectMonth
     * sets and readMonthSelections reads back. A click opens the month picker.
     */
    TextView f_tv_month;

    TextView f_tv_price_buy;
    TextView f_tv_price_sell;
    TextView f_tv_price_deal;
    /**
     * Back-month view, shown only for spreads. It shares monthClickListener with f_tv_month, and
     * its tag holds backMonthInfo.code.
     */
    TextView f_tv_month2;

    /**
     * Back-leg buy/sell group, cleared by restoreFromArgs only when the payload has neither side.
     */
    RadioGroup f_srg_bs2;

    private ImageView f_btn_sel;

    /**
     * Position-type group. resetForm checks its first button again; getTradeInfo reads its tag and
     * getOtradeCode reads its text.
     */
    private RadioGroup f_srg_otrade;
    /**
     * Time-in-force group with the ROD, IOC and FOK buttons. getOrderCondition maps these to "",
     * "2" and "1".
     */
    private RadioGroup f_srg_orcn;

    private Bundle savedState = new Bundle();

    /**
     * Taken from tpParameters.getFo(). The value 1 disables the multi-leg mode button and lets the
     * price field take signed decimals.
     */
    private int tradeMode = 0;

    private boolean firstLoad = true;

    /**
     * Double-tap guard for submitOrder. It is cleared on entry and set again on every rejection
     * path or when the order is handed on.
     */
    boolean canSubmit = true;

    /**
     * Lines of the form "item=code" from a GETFILE reply that was not routed to mapping.
     * mapAccountCode searches them, and fillTradeInfo consults them only when the list is
     * non-null.
     */
    String[] accountList = null;

    /**
     * selectMonth does nothing while this is false.
     */
    boolean hasLimit = true;

    /**
     * Lines of the last mapping reply. When a GETSTK reply arrives with warnings enabled, message
     * 5 is posted while this is null and message 6 once it is set.
     */
    String[] idCodeTmp = null;

    /**
     * Positions of the chosen months in monthItems, written by readMonthSelections.
     */
    private int month1index1 = 0;
    private int month2index1 = 0;

    /**
     * Product code mapped to a "limit,single" string, with the key "FITEM" as the fallback entry.
     * A later line with the same code replaces the earlier value. isFrontMonthLimitReached uses
     * the first field and applyDefaultTimeInForceOnly uses the second.
     */
    private LinkedHashMap<String, String> mapping = new LinkedHashMap<String, String>();

    /**
     * Together with accInfo.isWarningEnabled(), this decides whether a GETFILE reply fills mapping
     * or accountList.
     */
    boolean flag8 = false;

    /**
     * Code of the chosen product. It is empty until selectProduct runs, and validateInput then
     * reports FUTURES_IDCODE_EMPTY. It is also the prefix in buildProductKey and the stock id in
     * getTradeInfo.
     */
    String f_prodCode_value = "";
    /**
     * Name of the chosen product, used as the stock name in getTradeInfo and therefore in the
     * confirm text and the warning.
     */
    String f_productList_value = "";

    boolean f_P1_value = true;
    boolean f_P2_value = true;

    private String[] l_tradeList = new String[]{"自動", "新倉", "平倉", "當沖"};
    /**
     * Filled in onCreateView from f_rb_otrade1 to f_rb_otrade4 in that order, so index 0 is the
     * button that resetForm and the failed-args fallback select.
     */
    private RadioButton[] l_tradeButton = new RadioButton[4];

    /**
     * Set by updateCurrencyLayout. While it is true, the confirm price shows stkItem.shareClass
     * and getTradeInfo copies the currency tag.
     */
    private boolean hasCurrency = false;

    /**
     * Price text saved in onSaveInstanceState and read back in onActivityCreated.
     */
    String savedOrderPrice = "";

    boolean restoredState = false;

    /**
     * Set just before onStatusEvent re-queries the current product after both servers report.
     */
    boolean fromWatchlist = false;

    private View.OnClickListener seekAddListener = new SeekAddClickListener(this);
    private View.OnClickListener seekDecListener = new SeekDecClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekChangeListener(this);
    /**
     * Receives the numbered UI steps. 0 comes from selectProduct, 1 from selectMonth, 2 from
     * onQuoteUpdate, and 3, 4, 5, 6 and 8 (8 with a 1000 ms delay) from the GETSTK reply. 7 comes
     * from the W1011 reply and 9 from onOrderSent.
     */
    Handler uiHandler = new OrderMessageHandler4(this);
    private View.OnClickListener orderBuyListener = new OrderBuyClickListener(this);
    private View.OnClickListener orderSellListener = new OrderSellClickListener(this);
    private View.OnClickListener priceClickListener = new PriceFillListener(this);
    private View.OnClickListener selectClickListener = new SelectClickListener(this);
    /**
     * One listener serves both month views, so it has to tell which view was clicked.
     */
    private View.OnClickListener monthClickListener = new FutureDatePickerOpener(this);
    private View.OnClickListener volAddListener = new QuantityIncrementListener(this);
    private View.OnClickListener volDecListener = new QuantityDecrementListener(this);
    private View.OnClickListener setPriceListener = new MsgFuncPickerOpener(this);
    private RadioGroup.OnCheckedChangeListener modeCheckListener = new OrderModeChangeListener(this);
    private RadioGroup.OnCheckedChangeListener bsCheckListener = new BuySellRadioListener3(this);
    private RadioGroup.OnCheckedChangeListener bsCheckListener2 = new SecondBuySellRadioListener(this);

    /**
     * Loads user info with account index 1, the same index getDefaultAccountIndex returns. It then
     * rebuilds StrategyInfo from two stored files split on CRLF; a file that fails to load returns
     * null and that part is left empty. Finally it reads the "FODATA" report payload and restores
     * idCode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tradeSetupHelper = StrategyState.getInstance();
        tradeSetupHelper.applyParameters(tpParameters);
        userInfo = loadAccountInfo(accountSource, 1);

        // 載入下單策略參數
        StrategyInfo.clearInstance();

        byte[] data = null;

        data = FileStore.loadFile(activity, "strategy.txt");
        if (data != null)
            SecurityUtil.loadStrategies(FileStore.decodeUtf8Trimmed(data).split("\r\n"),
                    StrategyInfo.getInstance());

        data = FileStore.loadFile(activity, "strat_detail.txt");
        if (data != null)
            SecurityUtil.loadStrategyDetails(FileStore.decodeUtf8Trimmed(data).split("\r\n"),
                    StrategyInfo.getInstance());

        // fromArgs is set only when a "FODATA" array is present. The loop logs every entry and
        // changes only entry 1.
        if (getArguments() != null) {
            pageArgs = getArguments().getStringArray("FODATA");
            if (pageArgs != null) {
                DratetoLog.debug("===== DATA BEGIN =====");
                for (int i = 0; i < pageArgs.length; i++) {
                    DratetoLog.debug("[" + i + "]=" + pageArgs[i]);

                    if (i == 1) // 商品代碼
                    {
                        // The leading "*" is removed in place. args is the same array as pageArgs,
                        // so "*ABC" becomes "ABC" before selectProduct matches it against
                        // f_prodCode.
                        if (pageArgs[i].startsWith("*")) {
                            String[] args = pageArgs;
                            args[i] = args[i].substring("*".length());
                        }
                    }
                }
                DratetoLog.debug("===== DATA END=====");
                fromArgs = true;
                accountsFlag = getArguments().getBoolean("ACCOUNTS", false);
            }
        }

        // Starts with networkCallback unregistered. sendQuoteSubscribe registers it again when
        // quotes are subscribed, so quote pushes do not reach this fragment before then.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        // An empty idCode means no product yet. onActivityCreated then selects the first product
        // and onStatusEvent resets the form.
        if (savedInstanceState == null)
            idCode = "";
        else
            idCode = savedInstanceState.getString("IDCODE");
    }

    @Override
    public FuturesOptionsBaseTrade.OrderType getOrderType() {
        return FuturesOptionsBaseTrade.OrderType.Futures;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(LayoutIds.fo_order_future, parent, false);
    }

    /**
     * These keys are read back in onCreate (IDCODE) and onActivityCreated (the rest). priceType is
     * saved rather than priceTypeIndex, so a custom value passed to setPriceType survives
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("IDCODE", idCode);
        outState.putBoolean("ACCOUNTS", accountsFlag);
        outState.putString("savedOrderPrice", priceInput.getText().toString());
        outState.putInt("savedPriceType", priceType);
    }

    /**
     * Only state 0 events count. The "S" event alone resets the form on the UI thread when no
     * product is chosen. Once both "S" and "P" have reported, in either order, the current product
     * is queried again if there is one, and both flags are cleared so another pair of events
     * repeats this.
     */
    @Override
    protected void onStatusEvent(StatusEvent event) {
        if (event.state == 0) {
            if (event.serverName.equals("S")) {
                if (TextUtils.isEmpty(idCode))
                    activity.runOnUiThread(new OrderResetRunnable(this));

                sReceived = true;
            } else if (event.serverName.equals("P")) {
                pReceived = true;
            }

            if (sReceived && pReceived) {
                if (!TextUtils.isEmpty(idCode)) {
                    fromWatchlist = true;
                    queryStock(idCode);
                }

                sReceived = false;
                pReceived = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before super.onCreateView so that the base class sees the view as being created.
        viewCreated = true;

        super.onCreateView(inflater, container, savedInstanceState);

        // setupViews runs before the seek bar and the field lookups below, because it sets
        // priceType and priceTypeIndex, which setPriceType and validateInput read later.
        setupViews();

        initWindowHelper();

        initSeekBar();

        ((RadioGroup) rootView.findViewById(TradeViewIds.SRG_MODE)).setEnabled(false);

        ((TextView) actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(accInfo
                .getText("FO_TRADE_FUTURE_TITLE"));

        f_tv_price_buy = (TextView) rootView.findViewById(TradeViewIds.TV_PriceBuy);
        f_tv_price_sell = (TextView) rootView.findViewById(TradeViewIds.TV_PriceSell);
        f_tv_price_deal = (TextView) rootView.findViewById(TradeViewIds.TV_PriceDeal);

        // Mode 1 allows single orders only. The spread button is disabled, and the price field
        // still accepts a sign and decimals.
        tradeMode = tpParameters.getFo();
        // 只支援計量單式下單
        if (tradeMode == 1) {
            ((RadioButton) rootView.findViewById(TradeViewIds.RB_MULT)).setEnabled(false);
            priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        f_btn_sel = (ImageView) rootView.findViewById(TradeViewIds.btn_select);
        f_btn_sel.setOnClickListener(selectClickListener);

        f_tv_month = (TextView) rootView.findViewById(TradeViewIds.tv_month);
        f_tv_month.setOnClickListener(monthClickListener);
        f_tv_month2 = (TextView) rootView.findViewById(TradeViewIds.tv_month2);
        f_tv_month2.setOnClickListener(monthClickListener);

        f_srg_bs = (RadioGroup) rootView.findViewById(TradeViewIds.FO_SRG_BS);
        f_srg_bs.setOnCheckedChangeListener(bsCheckListener);

        f_srg_bs2 = (RadioGroup) rootView.findViewById(TradeViewIds.FO_SRG_BS2);
        f_srg_bs2.setOnCheckedChangeListener(bsCheckListener2);

        f_tv_price_deal = (TextView) rootView.findViewById(TradeViewIds.TV_PriceDeal);
        f_tv_price_buy = (TextView) rootView.findViewById(TradeViewIds.TV_PriceBuy);
        f_tv_price_sell = (TextView) rootView.findViewById(TradeViewIds.TV_PriceSell);

        f_srg_otrade = (RadioGroup) rootView.findViewById(TradeViewIds.SRG_OTRADE);
        l_tradeButton[0] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade1);
        l_tradeButton[1] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade2);
        l_tradeButton[2] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade3);
        l_tradeButton[3] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade4);
        tradeSetupHelper.setLeftButtons(l_tradeButton);
        tradeSetupHelper.showLeftOptions(0);

        f_srg_orcn = (RadioGroup) rootView.findViewById(TradeViewIds.SRG_ORCN);

        // Applies the preset time in force at startup. The method checks orderSetupEnabled again
        // internally.
        if (orderSetupEnabled)
            applyDefaultTimeInForce();

        f_btn_f_setprice = (Button) rootView.findViewById(TradeViewIds.btn_f_setprice);
        f_btn_f_setprice.setOnClickListener(setPriceListener);

        priceInput = (EditText) rootView.findViewById(TradeViewIds.ET_Price);

        // The price is seeded and the seek bar synced before priceTextWatcher is added, so this
        // first setText does not reach the watcher.
        if (f_stockList != null) {
            priceInput.setText(f_stockList.get(0).deal);
            updatePriceBar();

            priceInput.addTextChangedListener(priceTextWatcher);
        }

        // --------------- PRICE ---------------

        priceInput.setOnClickListener(new PriceClearListener2(this));

        // The keyboard action is Done, so the IME closes rather than moving focus.
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        ((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec))
                .setOnClickListener(new PriceStepTwoClickListener(this));
        ((ImageButton) rootView.findViewById(TradeViewIds.Price_In))
                .setOnClickListener(new PriceStepOneClickListener(this));

        // accInfo.getBsMode() returns "1" for buy and "2" for sell; any other value leaves both
        // sides unchecked with the neutral background.
        if (!fromArgs) {
            // 不是從下單回報下單時，套用預設買賣別
            selectBsMode(accInfo.getBsMode());
        }

        // 預設數量
        quantityInput = (EditText) rootView.findViewById(TradeViewIds.ET_VOL);
        // The default volume of one lot is replaced by the preset note text when presets are on.
        // The watcher is added afterwards, so neither setText reaches it.
        quantityInput.setText("1");
        if (orderSetupEnabled)
            quantityInput.setText(orderSetup.getNoteText());
        quantityInput.addTextChangedListener(quantityTextWatcher);

        ((ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_DEC)).setOnClickListener(volDecListener);
        ((ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_ADD)).setOnClickListener(volAddListener);

        setupEmptyHook();

        setupConfirmButtons();

        // ---------- Product List ----------
        initProductSelection();

        // --- 回報下單 跳轉
        if (fromArgs) {
            // Report payload layout as used in this class: [0] position tag, [1] product code, [3]
            // non-empty for a spread, [6] and [7] front and back sides, [10] quantity. A spread
            // payload switches to multi-leg mode, allows a signed price and shows the second
            // month.
            if (!(pageArgs[3].equals(""))) // 跨月找單
            {
                isSpread = true;

                RadioGroup radioGroupMode = (RadioGroup) rootView.findViewById(TradeViewIds.SRG_MODE);
                radioGroupMode.check(TradeViewIds.RB_MULT);

                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                showSecondMonth();
            }

            // Only buttons for which isRightChecked(i) holds are candidates, and the first whose
            // tag equals pageArgs[0] is checked. With no match a toast is shown and the first
            // button is used.
            if (accountsFlag) {
                boolean matched = false;
                // 選擇權下單倉別
                for (int i = 0; i < l_tradeButton.length; i++) {
                    RadioButton temp = l_tradeButton[i];
                    if (tradeSetupHelper.isRightChecked(i)) {
                        if (temp.getTag().equals(pageArgs[0])) {
                            temp.setChecked(true);
                            matched = true;
                            break;
                        }
                    }
                }

                if (!matched) {
                    ToastUtility.showToast(getActivity(), "無法判斷選擇權下單倉別");
                    l_tradeButton[0].setChecked(true);
                }
            }

        }

        // After the layout listener, the mode listener is attached last. This way the RB_MULT
        // check made above for a spread payload does not trigger it.
        addLayoutListener();

        ((RadioGroup) rootView.findViewById(TradeViewIds.SRG_MODE))
                .setOnCheckedChangeListener(modeCheckListener);

        return rootView;
    }

    /**
     * priceType starts equal to priceTypeIndex. The after-hours selector stays hidden until
     * selectProduct decides whether the product trades on the full market.
     */
    @Override
    public void setupViews() {
        super.setupViews();

        priceTypes = getPriceTypes();
        priceTypeIndex = getPriceTypeIndex();

        priceType = priceTypeIndex;

        showAfterHoursSelector(rootView, false);

    }

    /**
     * The pattern accepts an optional leading minus, digits and an optional fraction: "-12.5" and
     * "" pass, while "12." and "1,000" fail. A failure shows a toast, clears the price field and
     * returns false.
     */
    boolean checkPriceFormat(String price) {
        boolean validFlag = false;
        if (TextUtils.isEmpty(price) || price.matches("^[-]?\\d+(\\.\\d+)?$")) {
            validFlag = true;
        } else {
            Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            priceInput.setText("");
        }
        return validFlag;
    }

    /**
     * Restores what onSaveInstanceState wrote. Only an empty idCode leads to selectProduct(0), and
     * with report args that call matches pageArgs[1] instead of using index 0.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DratetoLog.debug("onActivityCreated");

        if (savedInstanceState != null) {

            idCode = savedInstanceState.getString("IDCODE", "");
            accountsFlag = savedInstanceState.getBoolean("ACCOUNTS", false);
            priceType = savedInstanceState.getInt("savedPriceType", getPriceTypeIndex());
            savedOrderPrice = savedInstanceState.getString("savedOrderPrice");

            restoredState = true;
        }

        if (TextUtils.isEmpty(idCode)) {
            selectProduct(0);
        }

    }

    /**
     * The best-five icon opens the popup. A new BestFivePopup is created on each call, and the
     * order listeners are set only when it provides a best view.
     */
    @Override
    public void initWindowHelper() {
        ((ImageView) rootView.findViewById(TradeViewIds.btn_best))
                .setOnClickListener(new FloatingIconClickListener(this));

        bestFivePopup = new BestFivePopup(activity);
        bestFive = bestFivePopup.bestView;

        if (bestFive != null) {
            bestFive.setOrderBuyListener(orderBuyListener);
            bestFive.setOrderSellListener(orderSellListener);
        }
    }

    @Override
    protected void setupStockInfo() {
        f_et_itemid = (TextView) rootView.findViewById(TradeViewIds.ET_ITEMID_INPUT);
    }

    /**
     * Both comma lists lose their first element. For example, "X,A,B" becomes ["A","B"].
     * selectProduct uses one index for both arrays, so the two config lists must line up entry for
     * entry, and configProperties must already be loaded by onAttach.
     */
    private void initProductSelection() {
        String mFutureItemNames = configProperties.getProperty("03_Name");
        String mFutureItemCodes = configProperties.getProperty("03_Code");

        f_productList = mFutureItemNames.split(",");
        f_prodCode = mFutureItemCodes.split(",");

        // 去掉陣列中的第一個 item
        String[] f_productList_tmp = new String[f_productList.length - 1];
        String[] f_prodCode_tmp = new String[f_prodCode.length - 1];

        System.arraycopy(f_productList, 1, f_productList_tmp, 0,
                f_productList_tmp.length);
        System.arraycopy(f_prodCode, 1, f_prodCode_tmp, 0, f_prodCode_tmp.length);

        f_productList = f_productList_tmp;
        f_prodCode = f_prodCode_tmp;
    }

    /**
     * Properties load here because onAttach runs before onCreate and onCreateView, which read
     * configProperties.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 取得[讀取配置檔]
        messageProperties = ConfigLoader.getMessageProperties(activity);
        configProperties = ConfigLoader.getConfigProperties(activity);
    }

    /**
     * The bar is always centered first. Price data and step listeners are attached only when
     * stkItem has a market type and a type and the futures tick table has entries; in every other
     * case the bar just stays centered.
     */
    private void initSeekBar() {

        priceSeekBar = (PriceSeekBar) rootView.findViewById(TradeViewIds.SeekBar);
        priceSeekBar.setMode(1);

        if (priceSeekBar != null) {
            priceSeekBar.resetToCenter();
        }

        if (stkItem != null && priceSeekBar != null && stkItem.marketType != null
                && stkItem.type != null) {
            if (!(TickInfoUtil.getInstance()
                    .isTickMapEmpty(TickType.FUTURES))) {
                priceSeekBar.setOrderADDListener(seekAddListener);
                priceSeekBar.setOrderDECListener(seekDecListener);
                priceSeekBar.setOrderSeekListener(seekChangeListener);

                priceSeekBar.setPriceData(stkItem.marketType, stkItem.type,
                        stkItem.yClose, stkItem.limitUp, stkItem.limitDown,
                        f_prodCode_value);
            }
        } else {
            priceSeekBar.resetToCenter();
        }
    }

    /**
     * Joins the product code with the front month code. For a spread with a back code it adds "/"
     * and the back code, prefixed with the product code when either code has exactly three
     * characters. Example with product "AB": front "C12" and back "D12" give "ABC12/ABD12", while
     * "C1" and "D1" give "ABC1/D1". A full-market product gets a leading "*".
     */
    final String buildProductKey() {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(f_prodCode_value).append(frontMonthInfo.code);

        if (isSpread && backMonthInfo != null && !TextUtils.isEmpty(backMonthInfo.code)) {
            stringBuffer.append("/");

            if (frontMonthInfo.code.length() == 3 || backMonthInfo.code.length() == 3)
                stringBuffer.append(f_prodCode_value).append(backMonthInfo.code);
            else
                stringBuffer.append(backMonthInfo.code);
        }

        if (delayedQuote)
            stringBuffer.insert(0, "*");

        return stringBuffer.toString();
    }

    /**
     * Subscribes the given content on channel "P" and registers networkCallback only if it is
     * missing, so repeated subscribes leave a single listener.
     */
    void sendQuoteSubscribe(String content) {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        publishTelegram.subscribe("P", content);

        if (!NetworkManager.getInstance().containsPushListener(networkCallback))
            NetworkManager.getInstance().addPushListener(networkCallback);
    }

    /**
     * After the base teardown, all "P" channel pushes are cleared as well.
     */
    @Override
    public void stopPush() {
        super.stopPush();

        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        publishTelegram.clearPush("P");
    }

    /**
     * With report args, the which argument is ignored and the product is found by pageArgs[1]. With
     * no match the args are dropped, an error is shown, and the previous product stays on screen.
     */
    void selectProduct(int which) {
        // Without report args, which indexes the product arrays directly. Clearing fromArgs on a
        // failed match makes later calls use which.
        int productIndex = which;
        if (fromArgs) {
            boolean found = false;
            for (int i = 0; i < f_productList.length; i++) {
                if (pageArgs[1].equals(f_prodCode[i])) {
                    productIndex = i;
                    found = true;
                    break;
                }
            }

            if (!found) {
                fromArgs = false;
                pageArgs = null;

                showErrorMessage("下單資料異常，請重新選擇您要下單的商品資料!");
                return;
            }
        }

        String code = f_prodCode[productIndex];
        String name = f_productList[productIndex];

        // 顯示商品
        f_et_itemid.setText(name);
        f_et_itemid.setTag(code);

        // 月份開啟
        f_tv_month.setEnabled(true);
        f_tv_month2.setEnabled(true);

        f_productList_value = name;
        f_prodCode_value = code;
        // Whether the product trades on the full market decides the after-hours selector, the "*"
        // key prefix and whether onOrderSent queries the product first.
        delayedQuote = isFullMarketProduct(code, BestFive.modeFutures);
        showAfterHoursSelector(rootView, delayedQuote);

        // Message 0 carries the product change on to the handler.
        uiHandler.sendEmptyMessage(0);
    }

    /**
     * Asks server "S" for entries 0 to 100 of the product held in the item view's tag. A negative
     * request id means the query was not sent and is shown as a toast.
     */
    final void requestStockInfo() {
        String id = f_et_itemid.getTag().toString();

        TelegramRequestBuilder tqb = TelegramRequestBuilder.getInstance();
        String telegram = tqb.buildRangeQuery(id, 0, 100);

        // Query
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        pendingRequest = publishTelegram.query("S", telegram, new StockListCallback(this));
        if (pendingRequest < 0) {
            ToastUtility.showToast(activity, "pendingRequest : " + pendingRequest);
        }
    }

    /**
     * A which of -1 signals a failed month lookup: the error is shown and the report payload is
     * dropped. Otherwise the legs are rebuilt from a fresh OrderInfo, the sides are set (single
     * "B"; spread front "S" and back "B", with pageArgs[6] and [7] overriding when from args), and
     * the views refresh on the UI thread before message 1 is sent.
     */
    void selectMonth(int which) {
        if (which == -1) {
            showErrorMessage("商品帶下單資料查詢異常，請重新選擇您要下單的履約月份!");

            fromArgs = false;
            pageArgs = null;
            return;
        }

        if (hasLimit) {

            frontMonthInfo = new OrderInfo(this);

            if (!isSpread) {
                frontMonthInfo.code = monthItems.get(which).code;
                f_tv_month.setTag(frontMonthInfo.code);
                frontMonthInfo.name = monthItems.get(which).label;
                frontMonthInfo.extra = "B";// 預設買

                if (fromArgs)
                    frontMonthInfo.extra = pageArgs[6];

            } else {

                backMonthInfo = new OrderInfo(this);

                // Spread codes are expected as "front/back". For example, "C12/D12" gives a front
                // code of "C12" and a back code of "D12".
                String[] mCodes = spreadMonthItems.get(which).code.split("/");
                frontMonthInfo.code = mCodes[0];
                backMonthInfo.code = mCodes[1];

                f_tv_month.setTag(frontMonthInfo.code);
                f_tv_month2.setTag(backMonthInfo.code);

                frontMonthInfo.name = spreadMonthItems.get(which).label;
                backMonthInfo.name = spreadMonthItems.get(which).secondLabel;

                DratetoLog.debug("fo_f_list2.get(" + which + ").date: "
                        + spreadMonthItems.get(which).label + ", date2: "
                        + spreadMonthItems.get(which).secondLabel);

                frontMonthInfo.index = 0;
                frontMonthInfo.extra = "S";// 預設賣出

                backMonthInfo.index = 1;
                backMonthInfo.extra = "B";// 預設買進

                if (fromArgs) {
                    frontMonthInfo.extra = pageArgs[6];
                    backMonthInfo.extra = pageArgs[7];
                }
            }

            // The radio refresh runs on the UI thread, because selectMonth can be reached from the
            // handler path.
            refreshMonthViews();

            uiHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Push fields are merged into the current stkItem rather than replacing it, and message 2 then
     * redraws from the merged item.
     */
    @Override
    public void onQuoteUpdate(STKItem item) {
        StockItemUtils.merge(stkItem, item);

        uiHandler.sendEmptyMessage(2);
    }

    /**
     * The reply comes back to onMessage, and the call overwrites pendingRequest.
     */
    final void requestFutureList() {
        // The reply arrives in onMessage as a GETFILE command, and flag8 decides whether it fills
        // mapping or accountList.
        String request = TelegramRequestBuilder.getInstance().buildFileQuery("FUT",
                "00000000000000", "", "");
        pendingRequest = PublishTelegram.getInstance().query("S", request, this);
    }

    /**
     * Same flow as requestFutureList but for the "POPU_F" file. Both share pendingRequest, so the
     * later call's id replaces the earlier one.
     */
    final void requestPopupList() {
        String request = TelegramRequestBuilder.getInstance().buildFileQuery("POPU_F",
                "00000000000000", "", "");
        pendingRequest = PublishTelegram.getInstance().query("S", request, this);
    }

    final void refreshMonthViews() {

        activity.runOnUiThread(new RadioStateUpdater(this));
    }

    /**
     * Price precedence: the deal price first, then either the preset choice (deal, ask, bid or
     * previous close) or the deal price with previous close as fallback, and finally a pending
     * five-price from tpParameters, which wins once and is then cleared. Example: with no preset,
     * an empty deal and a yClose of "100", the field shows "100". Nothing happens while stkItem is
     * null.
     */
    final void updatePriceView() {
        if (stkItem != null) {
            priceInput.setText(stkItem.deal);

            if (orderSetupEnabled) {
                if (stkItem != null)
                    priceInput.setText(tradeUtility.chooseValue(stkItem.deal,
                            stkItem.sell, stkItem.buy, stkItem.yClose, orderSetup));
                else
                    priceInput.setText("");
            } else {
                if (stkItem.deal != null && stkItem.deal.length() > 0)
                    priceInput.setText(stkItem.deal);
                else
                    priceInput.setText(stkItem.yClose);
            }

            if (tpParameters.getFivePrice() != null
                    && !(tpParameters.getFivePrice().equals(""))) {
                priceInput.setText(tpParameters.getFivePrice());

                // 帶入後清除，避免再次進入下單畫面時又帶出
                tpParameters.setFivePrice("");

            }

            updateCurrencyLayout();

            // Tags the price field as "M1".
            priceInput.setTag("M1");

            showBestFive();
            initSeekBar();
            updatePriceBar();

            // The watcher is added only after all the programmatic setText calls above, so none of
            // them reach it.
            priceInput.addTextChangedListener(priceTextWatcher);
        }
    }

    /**
     * 切換第二個月份選項的顯示
     */
    final void showSecondMonth() {
        LinearLayout layout_month2 = (LinearLayout) rootView
                .findViewById(TradeViewIds.layout_month2);
        TextView mTv_month = (TextView) rootView
                .findViewById(TradeViewIds.tv_title_month);

        // Spread mode shows the second month row, switches the position options to set 1 and
        // shrinks the month title. Single mode reverses all three.
        if (isSpread) {

            tradeSetupHelper.showLeftOptions(1);

            layout_month2.setVisibility(View.VISIBLE);

            mTv_month.setText(StringIds.fo_title_text_month1);
            mTv_month.setTextSize(ConfigLoader.pxToSp(activity, activity
                    .getResources().getDimensionPixelSize(DimenIds.title_font_size_small)));
            mTv_month.invalidate();
        } else {

            tradeSetupHelper.showLeftOptions(0);

            layout_month2.setVisibility(View.GONE);

            mTv_month.setText(StringIds.fo_title_text_month);
            mTv_month.setTextSize(ConfigLoader.pxToSp(activity, activity
                    .getResources().getDimensionPixelSize(DimenIds.title_font_size)));
            mTv_month.invalidate();
        }
    }

    /**
     * Fills the deal, best bid and ask, and both volumes. Tapping any of the three prices copies
     * it through priceClickListener. Any exception, such as one from a null stkItem, is caught and
     * ignored, so views already set keep their new text.
     */
    @Override
    public void showBestFive() {

        try {
            f_tv_price_deal.setText(displayValue(stkItem.deal));
            f_tv_price_deal.setOnClickListener(priceClickListener);

            String buyPriceText = getBestBuy(stkItem);
            f_tv_price_buy.setText(displayValue(buyPriceText));
            f_tv_price_buy.setOnClickListener(priceClickListener);

            String sellPriceText = getBestSell(stkItem);
            f_tv_price_sell.setText(displayValue(sellPriceText));
            f_tv_price_sell.setOnClickListener(priceClickListener);

            TextView tv_buy_vol = (TextView) rootView.findViewById(TradeViewIds.tv_buy_vol);
            tv_buy_vol.setText(displayValue(stkItem.bidVolume));

            TextView tv_sell_vol = (TextView) rootView.findViewById(TradeViewIds.tv_sell_vol);
            tv_sell_vol.setText(displayValue(stkItem.askVolume));

            if (bestFive != null) {
                bestFive.clear();
                bestFivePopup.updateItem(stkItem, BestFive.modeFutures);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * 取得月份資訊
     */
    final void readMonthSelections() {

        // 第一個月

        frontMonthInfo.name = f_tv_month.getText().toString();
        // The tag holds the code set by selectMonth. The index is the last monthItems entry whose
        // date matches.
        frontMonthInfo.code = f_tv_month.getTag().toString();

        // No break: when labels repeat, the last match wins. With no match, the index keeps its
        // previous value.
        for (int i = 0; i < monthItems.size(); i++) {
            if (monthItems.get(i).label.equals(frontMonthInfo.name)) {
                frontMonthInfo.index = i;
                month1index1 = i;
            }
        }

        // When neither front radio is checked, extra keeps the side set earlier by selectMonth.
        if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
            frontMonthInfo.extra = "B";
        } else if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell))
                .isChecked()) {
            frontMonthInfo.extra = "S";
        }

        if (isSpread) {

            // 第二個月

            backMonthInfo.name = f_tv_month2.getText().toString();
            // The back month is also looked up in monthItems. Sides keep their previous value when
            // neither radio is checked.
            backMonthInfo.code = f_tv_month2.getTag().toString();

            for (int i = 0; i < monthItems.size(); i++) {
                if (monthItems.get(i).label.equals(backMonthInfo.name)) {
                    backMonthInfo.index = i;
                    month2index1 = i;

                }
            }

            if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
                backMonthInfo.extra = "B";
            } else if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell2))
                    .isChecked()) {
                backMonthInfo.extra = "S";
            }
        }
    }

    /**
     * 清除月份、價格、數量與委託選項，並刷新畫面資訊
     */
    final void resetForm() {

        // This touches views. onStatusEvent runs it on the UI thread through
        // OrderResetRunnable.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        // Both use the price-type index, so time in force follows it: 0 checks ROD, while 1 and 2
        // hide ROD and check IOC.
        setPriceType(getPriceTypeIndex());
        setTimeInForce(getPriceTypeIndex());

        // Clearing stkItem and frontMonthInfo means later code has to check for null before using
        // either one.
        stkItem = null;
        frontMonthInfo = null;

        f_tv_month.setText("");
        priceInput.setText("");

        if (isSpread) {
            f_tv_month2.setText("");
        }

        // With presets on, time in force and quantity come from orderSetup; otherwise ROD and one
        // lot. Both branches check the first position button.
        if (orderSetupEnabled) {
            applyDefaultTimeInForce();
            f_srg_otrade.check(TradeViewIds.f_rb_otrade1);
            quantityInput.setText(orderSetup.getNoteText());
        } else {
            f_srg_otrade.check(TradeViewIds.f_rb_otrade1);
            ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_rod)).setChecked(true);

            quantityInput.setText("1");
        }

        // The quote views are cleared on the UI thread.
        refreshUiAsync();

        resetTimeRadioGroup();
    }

    /**
     * Front leg of the order; it is null after resetForm and replaced on each selectMonth call.
     * extra holds the side as "B" or "S", and name and code mirror f_tv_month's text and tag.
     */
    OrderInfo frontMonthInfo;
    OrderInfo backMonthInfo;

    Button f_btn_f_setprice;

    // ------------------- Flag ------------------------
    int priceType;

    boolean flag9 = true;
    boolean flag10 = true;

    /**
     * 選擇 買進或賣出
     *
     * @param type 1:買進 2:賣出
     */
    private void selectBsMode(String type) {
        RadioButton buy = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy);
        RadioButton sell = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell);

        // The side also sets the screen background and the seek bar style, so they stay in step
        // with the checked radio.
        if (type.equals("1")) {
            buy.setChecked(true);
            sell.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));

            if (priceSeekBar != null) {
                priceSeekBar.setBarStyle(1, buyBackgroundColor);
            }
        } else if (type.equals("2")) {
            buy.setChecked(false);
            sell.setChecked(true);
            rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));

            if (priceSeekBar != null) {
                priceSeekBar.setBarStyle(1, sellBackgroundColor);
            }
        } else {
            buy.setChecked(false);
            sell.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));

            if (priceSeekBar != null) {
                priceSeekBar.setBarStyle(1, noneBackgroundColor);
            }
        }
    }

    private void setupEmptyHook() {
    }

    /**
     * Full-market products, when Properties.nullable is false, are first queried through
     * publishOrder with ProductQueryCallback, which can fill sessionTypes. All other orders go
     * straight to message 9.
     */
    @Override
    public void onOrderSent() {
        sessionTypes = null;

        checkBeforeOrder(rootView);

        // 期貨商品詢價 + 下單
        if (!Properties.getInstance().nullable && delayedQuote) {
            showStatus("");

            publishOrder(stkItem, frontMonthInfo.code, "03",
                    new ProductQueryCallback(this));
        } else {
            uiHandler.sendEmptyMessage(9);
        }
    }

    protected boolean checkBeforeOrder(View v) {
        boolean result = false;
        if (accInfo.getBrokerCode().equals("CAP")) {

        }
        return result;
    }

    /**
     * Runs the checks in order: the current futures account, the stored certificate when one is
     * needed, the field validation, the chosen side and the volume limit, then the optional market
     * warning. The first one that fails shows its message and ends the call.
     */
    final void submitOrder() {

        // 防止短時間重複點選
        if (!canSubmit)
            return;

        // Every rejection below sets canSubmit back to true before returning. It stays false while a
        // warning or confirm dialog is open.
        canSubmit = false;

        // 下單人帳號資訊
        userInfo = getUserInfo();
        // A user with no current futures account cannot order.
        if (userInfo.getFCCurrentUDI() == null) {
            showErrorMessage(accInfo.getText("CAN_NOT_GET_ACCOUNTS"));
            canSubmit = true;
            return;
        }

        // 憑證下單驗證
        if (userInfo.getFCCurrentUDI().isNeedCA()) {
            // When the account needs a certificate and none is stored, "Y" under REDIRECT_CAAPPLY
            // restarts the post-login check, and any other value offers to exit. Either way the
            // order stops here.
            if (!CertHelper.hasCert(activity, accInfo.getBrokerCode(), getUserInfo()
                    .getID())) {

                String redirect_caapply = null;
                if (true == accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                    redirect_caapply = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                }

                // 重開憑證
                if (redirect_caapply != null && redirect_caapply.equals("Y")) {
                    TPLoginInfo loginInfo = new TPLoginInfo();
                    loginInfo.SN = "G:" + accInfo.getBrokerCode() + AppState.getSn();
                    loginInfo.TimeMargin = ConfigLoader.getTimeMargin();
                    loginInfo.PhoneModel = DeviceInfo.model;
                    loginInfo.PhoneIMEI = DeviceInfo.imei;
                    LoginProcessor loginProcessor = new LoginProcessor(
                            accountManager.loginHelper, loginInfo, accountManager.dialogCallback);
                    loginProcessor.checkPostLoginStatus();
                } else {
                    showExitConfirm();
                }

                canSubmit = true;
                return;
            }
        }

        StringBuffer sb = validateInput(rootView);

        if (sb.length() > 0) {
            canSubmit = true;
            showErrorMessage(sb.toString());
        } else {
            // The trade details are read from the views once validation has passed. The
            // certificate type and OU are then added to the same TradeInfo.
            tradeInfo = getTradeInfo(rootView);

            if (tpParameters.isCertTypeSelectable()) {
                String CN = SpinnerLayoutBuilder.selectCertificateType(activity, userInfo);
                tradeInfo.setCert(CN);
            }
            tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity,
                    accInfo.getBrokerCode(), userInfo.getID()));

            // 商品下單張數檢查
            if (tradeInfo.getBs().trim().equals("")) {
                canSubmit = true;
                showErrorMessage("請選擇買賣別!!");
                return;
            } else {
                // For broker code "PLS", an empty price type allows 100 lots and any set price
                // type allows 200. Example: a volume of "150" with an empty price type is
                // rejected, but with price type "M" it passes.
                if (accInfo.getBrokerCode().equals("PLS")) {
                    if (tradeInfo.getPriceType() == null
                            || tradeInfo.getPriceType().equals("")) {
                        if (Integer.parseInt(tradeInfo.getVol()) > 100) {
                            showErrorMessage("期貨委託數量不可大於100口");
                            canSubmit = true;
                            return;
                        }
                    } else {
                        if (Integer.parseInt(tradeInfo.getVol()) > 200) {
                            showErrorMessage("選擇權委託數量不可大於200口");
                            canSubmit = true;
                            return;
                        }
                    }
                } else {
                    // 商品下單上限
                    if (tradeInfo.getPriceType() == null
                            || tradeInfo.getPriceType().equals("")) {
                        // The base limit applies unless the stock id is listed in
                        // FO_F_LIMIT_OTHERID, in which case FO_F_LIMIT_OTHER applies. Example:
                        // base 50, other 10 and list "A,B": stock "A" with 20 lots is rejected at
                        // 10, while stock "C" with 20 lots passes.
                        int volume = Integer
                                .parseInt(tradeInfo.getVol().trim());
                        int maxAllowed = Integer.parseInt(accInfo.getText("FO_F_LIMIT"));
                        int maxAllowed2 = Integer.parseInt(accInfo
                                .getText("FO_F_LIMIT_OTHER"));

                        if (!containsCode(
                                accInfo.getText("FO_F_LIMIT_OTHERID"),
                                tradeInfo.getStockId())) {
                            maxAllowed2 = maxAllowed;
                        }

                        if (volume > maxAllowed2) {
                            canSubmit = true;
                            String msg = accInfo.formatMessage("FO_F_OUT_OF_RANGE", "\n",
                                    String.valueOf(maxAllowed2));
                            showErrorMessage(msg);
                            return;
                        }
                    } else {
                        // Same rule as the branch above, but with the FO_O_* keys, chosen when a
                        // price type is set.
                        int volume = Integer
                                .parseInt(tradeInfo.getVol().trim());
                        int maxAllowed = Integer.parseInt(accInfo.getText("FO_O_LIMIT"));
                        int maxAllowed2 = Integer.parseInt(accInfo
                                .getText("FO_O_LIMIT_OTHER"));

                        if (!containsCode(
                                accInfo.getText("FO_O_LIMIT_OTHERID"),
                                tradeInfo.getStockId())) {
                            maxAllowed2 = maxAllowed;
                        }

                        if (volume > maxAllowed2) {
                            canSubmit = true;
                            String msg = accInfo.formatMessage("FO_O_OUT_OF_RANGE", "\n",
                                    String.valueOf(maxAllowed2));
                            showErrorMessage(msg);
                            return;
                        }
                    }
                }

                boolean proceed = true;

                if (accInfo.isWarningEnabled()) {
                    // A thinly traded month opens the warning dialog and stops here; its OK
                    // listener continues the order and Cancel drops it.
                    if (isFrontMonthLimitReached()) {
                        new AlertDialog.Builder(activity)
                                .setTitle("下單警示")
                                .setMessage(buildMarketWarning(tradeInfo))
                                .setPositiveButton(accInfo.getText("OK"),
                                        new WarningConfirmClickListener(this))
                                .setNegativeButton(accInfo.getText("CANCEL"),
                                        new ConfirmClickListener3(this)).show();

                        // 由警示視窗決定是否繼續下單
                        proceed = false;
                    } else
                        proceed = true;

                } else {
                    proceed = true;
                }

                // The confirm view is built before the warning return, so it is ready when
                // WarningConfirmClickListener later calls confirmOrder.
                confirmView = LayoutInflater.from(activity).inflate(
                        LayoutIds.accounts_check, null);

                fillConfirmView(confirmView, tradeInfo);

                if (!proceed) {
                    return;
                }

                confirmOrder();
            }
        }
    }

    /**
     * Goes on with a checked order: the confirm dialog, or the preset path without it. Also run
     * by WarningConfirmClickListener once the market warning is accepted.
     */
    void confirmOrder() {
        if (orderSetupEnabled) {
            if (orderSetup.isAllowModify()) {
                showConfirmDialog(confirmView);
            } else {
                // Without auto-confirm, only an order not yet verified goes on. It sets
                // busy and releases canSubmit before choosing how to authenticate.
                if (!busy) {
                    canSubmit = true;
                    busy = true;

                    // When TPwd is 1, a stored HideTradeDialog key lets the stored TWPD bytes
                    // become the certificate so the order is sent without a dialog; otherwise the
                    // password dialog opens. When CaPwd is non-zero, the order is sent only if
                    // tradeUtility is ready and the user's CAMP is non-empty, and otherwise the
                    // hint dialog is shown.
                    if (tpParameters.getTPwd() == 1) {
                        String key_H = SecurityUtil.buildUserKey(
                                "HideTradeDialog",
                                userGroup.getCurrentUser().getID());
                        if (CertManager.getStoredBytes(activity, key_H) != null) {
                            byte[] tmp = CertManager.getStoredBytes(
                                    activity,
                                    SecurityUtil.buildUserKey(
                                            "TWPD",
                                            userGroup.getCurrentUser().getID()));
                            tradeInfo
                                    .setCert(FileStore.decodeUtf8Trimmed(tmp));

                            sendOrder();
                        } else {
                            showTpPasswordDialog();
                        }
                    } else if (tpParameters.getCaPwd() != 0) {
                        // 首次下單, 檢核登入方式
                        if (tradeUtility.isReady() && !getUserInfo().getCAMP().equals("")) {
                            sendOrder();
                        } else {
                            showTransactionPasswordHintDialog();
                        }
                    } else {
                        sendOrder();
                    }
                }
            }
        } else {
            showConfirmDialog(confirmView);
        }
    }

    /**
     * Colors the row and sets the text. The text is written into confirmView rather than view, so
     * the two must be the same view, as they are in submitOrder.
     */
    protected View fillConfirmView(View view, TradeInfo tradeInfo) {
        colorConfirmRow(view, tradeInfo);
        String confirm = buildConfirmText(tradeInfo);

        showTimePeriod(view, tradeInfo);

        ((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setText(confirm);

        showTimePeriod(view, tradeInfo);
        return view;
    }

    /**
     * Treated as one leg when a price type is set or either side is blank: "B" gets the up color
     * and "S" the down color. Otherwise "B/S" gets the down color, "S/B" the up color, and
     * matching sides keep the background. The single-leg block is removed from its parent, so each
     * inflated view can be filled only once.
     */
    protected void colorConfirmRow(View view, TradeInfo tradeInfo) {
        TradeUtility mTradeInfo = TradeUtility.getInstance();

        if ((tradeInfo.getPriceType() != null && !tradeInfo.getPriceType().equals(""))
                || tradeInfo.getBs().trim().equals("")
                || tradeInfo.getBs2().trim().equals("")) {
            if (tradeInfo.getBs().trim().equals("B")) {
                view.setBackgroundColor(mTradeInfo.getUpColor());
            } else if (tradeInfo.getBs().trim().equals("S")) {
                view.setBackgroundColor(mTradeInfo.getDownColor());
            }
        } else {
            if (tradeInfo.getBs().trim().equals("B")
                    && tradeInfo.getBs2().trim().equals("S")) {
                view.setBackgroundColor(mTradeInfo.getDownColor());
            } else if (tradeInfo.getBs().trim().equals("S")
                    && tradeInfo.getBs2().trim().equals("B")) {
                view.setBackgroundColor(mTradeInfo.getUpColor());
            }
        }
        ((TextView) view.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);

        // 刪除單式小單元
        LinearLayout l_l_none = (LinearLayout) view
                .findViewById(TradeViewIds.LinearLayout02);
        ViewGroup l_l_parent = (ViewGroup) l_l_none.getParent();
        l_l_parent.removeView(l_l_none);
    }

    protected String buildConfirmText(TradeInfo tradeInfo) {
        StringBuffer confirm = new StringBuffer();

        // This binds confirmView, so that field must be set before the confirm text is built.
        updateAccountView(confirmView);

        // Single orders list one month and one side. Spreads join the months with " 及 " and the
        // sides with " / ". With currency, the price line adds stkItem.shareClass in brackets.
        if (!isSpread) {
            confirm.append("商品：" + tradeInfo.getStockName() + "\n")
                    .append("月份：" + tradeInfo.getMonthText() + "\n")
                    .append("買賣：" + tradeInfo.getBuySellText() + "\n")
                    .append("條件：" + tradeInfo.getOrcn() + "\n")
                    .append("倉別：" + tradeInfo.getPositionType() + "\n");

            // 有幣別資訊時一併顯示
            if (hasCurrency) {
                confirm.append("價格：" + tradeInfo.getPrice() + "("
                        + stkItem.shareClass + ")" + "\n");
            } else {
                confirm.append("價格：" + tradeInfo.getPrice() + "\n");
            }

            confirm.append("數量：" + tradeInfo.getVol() + "　口");
        } else if (isSpread) {
            confirm.append("商品：" + tradeInfo.getStockName() + "\n")
                    .append("月份：" + tradeInfo.getMonthText() + " 及 "
                            + tradeInfo.getMonthText2() + "\n")
                    .append("買賣：" + tradeInfo.getBuySellText() + " / "
                            + tradeInfo.getBuySellText2() + "\n")
                    .append("條件：" + tradeInfo.getOrcn() + "\n")
                    .append("倉別：" + tradeInfo.getPositionType() + "\n");

            // 有幣別資訊時一併顯示
            if (hasCurrency) {
                confirm.append("價格：" + tradeInfo.getPrice() + "("
                        + stkItem.shareClass + ")" + "\n");
            } else {
                confirm.append("價格：" + tradeInfo.getPrice() + "\n");
            }

            confirm.append("數量：" + tradeInfo.getVol() + "　口");
        }

        return confirm.toString();
    }

    /**
     * 依下單安全設定檢查是否超出限制 (17:數量 18:市價)
     */
    private boolean isRestricted(int id) {

        if (orderSetupEnabled) {
            // Without extended preset flags, nothing is restricted.
            if (!orderSetup.hasExtendedFlags())
                return false;

            // Rule 17 compares the quantity with the preset limit, and a limit of "0" means no
            // limit. Example: limit "10" with a quantity of "12" is restricted; an empty quantity
            // never is.
            if (id == 17) {
                if (orderSetup.hasFlag(id)) {
                    String amount = ((TextView) rootView.findViewById(TradeViewIds.ET_VOL)).getText().toString();
                    if (!amount.equals("")) {
                        String tmp = orderSetup.getValueOrDefault(id, "0");
                        if (!tmp.equals("0")) {
                            return (Integer.parseInt(amount) > Integer
                                    .parseInt(tmp));
                        }
                    }
                }
            } else if (id == 18) {
                // Rule 18 with the value "0" restricts a market price, which is detected by the
                // field showing "市價".
                if (orderSetup.hasFlag(id)) {
                    if (orderSetup.getValue(id).equals("0")) {
                        return ((TextView) rootView.findViewById(TradeViewIds.ET_Price)).getText()
                                .toString().equals("市價");
                    }
                }
            }
        }

        return false;
    }

    private void showConfirmDialog(View view) {
        // The dialog cannot be closed by touching outside it. OK goes to
        // OrderConfirmClickListener, Cancel to CancelClickListener, and key presses go to
        // BackKeyCloseListener.
        alertDialog = (ActionDialog) DialogUtils
                .createDialogBuilder(activity)
                .setCustomView(view)
                .setTitle("請確認下單資料!!")
                .setCancelable(false)
                .setPositiveButton(accInfo.getText("OK"),
                        new OrderConfirmClickListener(this))
                .setNegativeButton(messageProperties.getProperty("CANCEL", ""),
                        new CancelClickListener(this))
                .setOnKeyListener(new BackKeyCloseListener(this))
                .create();

        alertDialog.show();
    }

    /**
     * The confirm button stays disabled while the order is built and signed. An empty MP password
     * ends the attempt with a toast and resets the flags instead of sending.
     */
    @Override
    public void sendOrder() {

        showStatus(accInfo.getText("ORDER_PROCESSING"));

        confirmButton.setEnabled(false);

        fillTradeInfo();

        if (userInfo.getMP().equals("")) {
            ToastUtility.showToast(activity, accInfo.getText("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
        } else {
            sendOrderRequest();
        }
    }

    /**
     * Matches the account index 1 used by loadAccountInfo in onCreate.
     */
    @Override
    public int getDefaultAccountIndex() {
        return 1;
    }

    /**
     * There are three paths. When signing is needed and a raw template exists, the template text
     * is signed. When signing is needed without a template, a TradeOrder request is built and
     * request[0] is signed. When signing is not needed, only the raw data is filled from the
     * template. Any signing failure clears busy, and sendOrderRequest then refuses the order.
     */
    public void fillTradeInfo() {
        boolean available = userInfo.getFCCurrentUDI().isNeedCA();
        if (accInfo.isSignFlag() || available) {
            if (tpParameters.getRawFo() != null) {
                String text = buildRequestData(1, tpParameters.getRawFo());

                tradeInfo.setCaSn(CertHelper.getCertSerial(activity,
                        accountCode, getUserInfo().getID()));
                tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode,
                        getUserInfo().getID()));
                tradeInfo.setOu(CertificateHelper.getOrganizationUnit(
                        activity, accountCode, userInfo.getID()));
                // A non-zero CaZero appends a NUL character, so both the raw data and the
                // signature cover the terminated text.
                if (tpParameters.getCaZero() != 0) {
                    text = text + '\0';
                }

                // The raw data is taken before the sign-mode 2 conversion, so it keeps the
                // original text while the signature covers the UTF-8 converted form.
                tradeInfo.setRawData(tradeUtility.transformByMode(
                        tpParameters.getSign(), text));
                if (tpParameters.getSign() == 2) {
                    text = tradeUtility.toUtf8(text);
                }
                CertificateHelper.applyOldCaFlag(activity, accountCode, getUserInfo()
                        .getID());
                try {

                    tradeInfo.setSign(CertHelper.signDataSelect(
                            activity,
                            accountCode,
                            getUserInfo().getID(),
                            text,
                            tpParameters.getP7() == 1));
                } catch (Exception e) {
                    // A failed signature clears busy, which makes sendOrderRequest refuse
                    // the order.
                    busy = false;
                    showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                }
            } else {
                TradeOrder rawData = new TradeOrder();

                // The account fields come from the current futures account; stock action 1 marks
                // the request kind for TradeRequestBuilder.
                rawData.setAccountType(userInfo.getFCCurrentUDI().getType());
                rawData.setAccountBid(userInfo.getFCCurrentUDI().getBid());
                rawData.setAccountAc(userInfo.getFCCurrentUDI().getAc());
                rawData.setAccountId(userInfo.getID());
                rawData.setAccountCombination(userInfo.getFCCurrentUDI()
                        .getAccountCombination());
                rawData.setAccountIp(userInfo.getIP());
                rawData.setStockAction(1);

                // --------- Product ----------

                if (accountCode.equals("CSC")
                        && (tradeInfo.getPriceType() == null || tradeInfo
                        .getPriceType().equals(""))) {
                    // 單式下單時依對照表轉換商品代碼
                    if (accountList != null) {
                        String itemCode = mapAccountCode(tradeInfo.getStockId());
                        tradeInfo.setStockId(itemCode);
                        rawData.setFoItem(itemCode);
                    } else {
                        rawData.setFoItem(tradeInfo.getStockId());
                    }
                } else {
                    rawData.setFoItem(tradeInfo.getStockId());
                }

                // ************** Sides ***********

                rawData.setFoBs1(tradeInfo.getBs());
                rawData.setFoDate1(tradeInfo.getOrcn());
                rawData.setFoPrice1(tradeInfo.getPriceType());
                rawData.setFoCp1(tradeInfo.getBuySellText());

                // The second-leg values come from the *2 getters, which getTradeInfo sets only for
                // spreads.
                rawData.setFoBs2(tradeInfo.getBs2());
                rawData.setFoDate2(tradeInfo.getPriceType());
                rawData.setFoPrice2(tradeInfo.getPriceType2());
                rawData.setFoCp2(tradeInfo.getBuySellText2());

                // *********** Common ************

                rawData.setFoOrcn(tradeInfo.getConditionText());
                rawData.setFoVol(tradeInfo.getVol());
                rawData.setFoPrice(tradeInfo.getPriceType2());

                // The position kind is the selected button's text, and the trade date is the
                // current time as yyyyMMddHHmmss.
                rawData.setFoKind(getOtradeCode());
                rawData.setFoTradeDate(DateUtil.format("yyyyMMddHHmmss"));

                // Spreads carry strategy number "2". Broker-specific fields follow for "TCS" and
                // "MLS".
                if (isSpread) {
                    // 雙式-策略編號
                    rawData.setFoStrategy("2");
                }

                if (accountCode.equals("TCS")) {
                    rawData.setAccountENumber(userInfo.getFCCurrentUDI().getENumber());
                }

                if (accountCode.equals("MLS")) {
                    if (isSpread)
                        rawData.setFoDouble(true);

                    // 帳號密碼
                    rawData.setAccountPw(userInfo.getMP());
                }

                // The builder reads the static rawData field, so it must be assigned before
                // buildRequest. request[0] is the text that gets signed, and request[1] becomes
                // the raw data.
                TradeRequestBuilder.rawData = rawData;
                String[] request = TradeRequestBuilder.buildRequest(getContext(),
                        accountCode, "4", ConfigLoader.getTimeMargin());
                Base64Codec b64 = new Base64Codec();

                // For "DCN", MD5 is switched off in the shared tpParameters, and the raw data is
                // request[1] encoded as UTF-8 and then Base64. Other codes transform request[1] by
                // sign mode.
                if (accountCode.equals("DCN")) {
                    tpParameters.setMd5(0);
                    tradeInfo.setCaSn(CertHelper.getCertCn(activity, accountCode,
                            getUserInfo().getID()));
                    tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode,
                            getUserInfo().getID()));
                    tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode,
                            getUserInfo().getID()));
                    tradeInfo.setOu(CertificateHelper
                            .getOrganizationUnit(activity, accountCode, userInfo.getID()));
                    tradeInfo.setRawData(b64.encode(ConfigLoader
                            .encodeUtf8(request[1])));
                    CertificateHelper.applyOldCaFlag(activity, accountCode,
                            getUserInfo().getID());
                    try {
                        tradeInfo.setSign(CertHelper.signDataSelect(
                                activity,
                                accountCode,
                                getUserInfo().getID(),
                                request[0],
                                tpParameters.getP7() == 1));
                    } catch (Exception e) {
                        busy = false;
                        showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                    }
                } else {
                    tradeInfo.setCaSn(CertHelper.getCertSerial(activity,
                            accountCode, getUserInfo().getID()));
                    tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode,
                            getUserInfo().getID()));
                    tradeInfo.setOu(CertificateHelper
                            .getOrganizationUnit(activity, accountCode, userInfo.getID()));
                    tradeInfo.setRawData(tradeUtility.transformByMode(
                            tpParameters.getSign(),
                            request[1]));
                    CertificateHelper.applyOldCaFlag(activity, accountCode,
                            getUserInfo().getID());
                    try {
                        tradeInfo.setSign(CertHelper.signDataSelect(
                                activity,
                                accountCode,
                                getUserInfo().getID(),
                                request[0],
                                tpParameters.getP7() == 1));
                    } catch (Exception e) {
                        busy = false;
                        showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                    }
                }
            }
        } else {
            // Without signing, the raw data is filled only when a raw template exists, and no
            // signature is set.
            if (tpParameters.getRawFo() != null) {
                String text = buildRequestData(1, tpParameters.getRawFo());
                tradeInfo.setRawData(tradeUtility.transformByMode(
                        tpParameters.getSign(), text));
            }
        }

    }

    /**
     * Send the order request to server
     */
    private void sendOrderRequest() {
        String ac = userInfo.getFCCurrentUDI().getAc();

        // The account title shown on screen must contain the current account number, busy must
        // still be set (a failed signature clears it), and the volume must be non-empty. The
        // account error shows only when the title does not match; the other two cases share the
        // certificate message.
        boolean isContain = tradeInfo.getAccountName().contains(ac);

        if (!isContain || !busy || tradeInfo.getVol().equals("")) {
            if (!isContain) {
                showErrorMessage("下單程序失敗,下單帳號[" + ac + "]");
            } else {
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }

            resetFlags();
            notifyDismiss();

            return;
        }

        String id = "G:" + accountCode;
        String mobileNumber = AppState.getGKey();
        String mobileVersion = DeviceInfo.imei;

        String request = TradeRequestBuilder2.buildW1011RequestDefault(userInfo, tradeInfo,
                mobileNumber, mobileVersion, ConfigLoader.getTimeMargin(), id);
        // The volume is cleared after the request is built, so sending the same TradeInfo a second
        // time fails the empty-volume check above.
        tradeInfo.setVol("");
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        // Sent with type "p" to TP_SERVER under the broker code; the W1011 reply returns to
        // onMessage.
        pendingRequest = publishTelegram.queryWithType("p", "TP_SERVER",
                accInfo.getBrokerCode(), request, this);
    }

    /**
     * Get the order information of user input
     *
     * @return TradeInfo class
     */
    @Override
    protected TradeInfo getTradeInfo(View rootView) {
        TradeInfo tradeInfo = new TradeInfo();

        // 單式

        if (isSpread == false) {
            // With no side checked, the single-order branch leaves bs, the month and the stock id
            // unset, and only the condition is filled.
            if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked()
                    || ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell))
                    .isChecked()) {
                String tmpL, tmpCp;
                tmpL = "B";
                tmpCp = "";
                if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy))
                        .isChecked()) {
                    tmpL = "B";
                    tmpCp = ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy)).getText()
                            .toString();
                } else if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell))
                        .isChecked()) {
                    tmpL = "S";
                    tmpCp = ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell))
                            .getText().toString();
                }

                tradeInfo.setBs(tmpL);
                tradeInfo.setBuySellText(tmpCp);

                tradeInfo.setMonthText(f_tv_month.getText().toString());

                tradeInfo.setConditionText(tradeInfo.getOrcn());

                tradeInfo.setStockId(f_prodCode_value);
            }

            // ROD maps to "", FOK to "1" and IOC to "2".
            tradeInfo.setOrcn(getOrderCondition());
        }

        // 複式

        else if (isSpread == true) {

            // An unchecked spread leg defaults to "B" with an empty label.
            String tmpB1, tmpB2, tmpL1, tmpL2;
            tmpB1 = tmpB2 = "B";
            tmpL1 = tmpL2 = "";

            if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
                tmpL1 = ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy)).getText()
                        .toString();
                tmpB1 = "B";
            } else if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell))
                    .isChecked()) {
                tmpL1 = ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell))
                        .getText().toString();
                tmpB1 = "S";
            }

            if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
                tmpL2 = ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy2)).getText()
                        .toString();
                tmpB2 = "B";
            } else if (((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell2))
                    .isChecked()) {
                tmpL2 = ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell2))
                        .getText().toString();
                tmpB2 = "S";
            }

            tradeInfo.setBs(tmpB1);
            tradeInfo.setBuySellText(tmpL1);

            tradeInfo.setBs2(tmpB2);
            tradeInfo.setBuySellText2(tmpL2);

            tradeInfo.setMonthText(f_tv_month.getText().toString());

            tradeInfo.setConditionText(tradeInfo.getOrcn());

            tradeInfo.setMonthText2(f_tv_month2.getText().toString());

            tradeInfo.setPriceType2(tradeInfo.getPriceType());
            tradeInfo.setStockId(f_prodCode_value);


            tradeInfo.setOrcn(getOrderCondition());


        }

        // 選擇權下單別
        try {
            // Any failure while reading the position tag is printed and ignored, leaving OTrade
            // unset.
            tradeInfo.setOTrade(tradeSetupHelper
                    .getSelectedTag(f_srg_otrade));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 價格
        String priceText = ((TextView) rootView.findViewById(TradeViewIds.ET_Price)).getText()
                .toString();

        // "市價" becomes price type "M" and "範圍市價" becomes "N"; other text that parses as a float is
        // stored as both price type and price. Example: "105.5" sets both to "105.5", while text
        // that does not parse leaves both unset.
        if (!priceText.equals("")) {
            if (priceText.equals("市價")) {
                tradeInfo.setPriceType("M");
            } else if (priceText.equals("範圍市價")) {
                tradeInfo.setPriceType("N");
            } else {
                try {
                    Float.parseFloat(priceText);
                    tradeInfo.setPriceType(priceText);

                    tradeInfo.setPrice(priceText);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // 數量
        String vol = ((TextView) rootView.findViewById(TradeViewIds.ET_VOL)).getText()
                .toString();

        // Only a positive quantity is copied, so "0" leaves the volume unset.
        if (!vol.equals("") && Integer.parseInt(vol) > 0) {
            tradeInfo.setVol(vol);
        }

        // 幣別
        if (hasCurrency) {
            // The currency is the region that updateCurrencyLayout stored in the tag.
            TextView tv_curr = (TextView) rootView.findViewById(TradeViewIds.tv_curr);

            if (tv_curr != null && tv_curr.getTag() != null) {
                tradeInfo.currency = (String) tv_curr.getTag();
            }
        }

        // This is the account title text that sendOrderRequest later checks against the account
        // number.
        tradeInfo.setAccountName(accountTitleView.getText().toString());

        tradeInfo.setStockName(f_productList_value);
        tradeInfo.setConditionText(getOrderConditionName());
        tradeInfo.setTradeTypeText(getOtradeCode());
        tradeInfo.setPriceText(priceText);
        applyTradingTime(rootView, tradeInfo);

        return tradeInfo;
    }

    /**
     * 輸入資料驗證
     */
    protected StringBuffer validateInput(View view) {
        StringBuffer sb = new StringBuffer();

        // A single order without a side returns at once with only that message.
        if (!isSpread) {
            // 單式下單
            if (!((RadioButton) view.findViewById(TradeViewIds.f_rb_buy)).isChecked()
                    && !((RadioButton) view.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
                sb.append(accInfo.getText("FO_PRODUCTS_W"));
                return sb;
            }
        } else if (isSpread) {
            // 複式下單

        }

        // ****CODE****
        if (f_prodCode_value.equals(""))
            appendError(sb, "FUTURES_IDCODE_EMPTY");

        // ****PRICE****
        String price = ((TextView) view.findViewById(TradeViewIds.ET_Price)).getText()
                .toString();

        // An empty price reports FO_P_EMPTY and skips the quantity checks entirely.
        if (!price.equals("")) {
            // 檢查是否為市價
            if (price.equals("市價") && isRestricted(18)) {
                appendError(sb, "ORDERSAFTY_FO_MARKET_PRICE_RESTRICT");
            }

            // For limit type, spreads accept a leading minus and single orders do not. Example:
            // "-3" passes for a spread but fails for a single order. A format error returns before
            // the quantity is checked.
            if (priceTypeIndex == 0) {
                if (isSpread) {
                    if (!price.matches("^[-]?\\d+(\\.\\d+)?$")) {
                        appendError(sb, "FO_P_EMPTY");
                    }
                } else {
                    if (!price.matches("^\\d+(\\.\\d+)?$")) {
                        appendError(sb, "FO_P_EMPTY");
                    }
                }

                if (!TextUtils.isEmpty(sb))
                    return sb;
            }

            // ****VOL****
            String vol = ((TextView) view.findViewById(TradeViewIds.ET_VOL)).getText().toString();

            // An empty quantity reports FO_Q_EMPTY, zero or less reports FO_Q_IS_ZERO, and a
            // positive quantity over the preset limit reports the limit, or "?" when it is
            // missing.
            if (!vol.equals("")) {
                if (Integer.parseInt(vol) > 0) {
                    if (isRestricted(17)) {
                        appendErrorWithArg(sb, "ORDERSAFTY_UNIT_OVER_RESTRICT",
                                orderSetup.getValueOrDefault(17, "?"));
                    }
                } else
                    appendError(sb, "FO_Q_IS_ZERO");
            } else
                appendError(sb, "FO_Q_EMPTY");
        } else
            appendError(sb, "FO_P_EMPTY");

        return sb;
    }

    private StringBuffer appendError(StringBuffer sb, String errorKey) {
        return appendErrorWithArg(sb, errorKey, null);
    }

    /**
     * Messages are joined with newlines. Example: two errors give "first\nsecond" with no trailing
     * newline.
     */
    private StringBuffer appendErrorWithArg(StringBuffer sb, String errorKey,
    		String arg) {
        if (sb.length() > 0)
            sb.append("\n");

        sb.append(accInfo.formatMessage(errorKey, arg));

        return sb;
    }

    private String buildMarketWarning(TradeInfo tradeInfo) {
        String p_Month;
        // For spreads, the warning names the back month instead of the front month.
        p_Month = tradeInfo.getStockName() + tradeInfo.getMonthText();

        if (isSpread)
            p_Month = tradeInfo.getStockName()
                    + tradeInfo.getMonthText2();

        StringBuffer msg = new StringBuffer();

        msg.append("親愛的客戶您好\n")

                .append("\u63d0\u9192\u60a8 " + p_Month
                        + " 為冷門商品，若下市價單可能因流動性不足，而增加交易風險。\n")
                .append("請問是否繼續完成本次下單?");
        return msg.toString();
    }

    @Override
    public void onRefreshPage() {
        super.onRefreshPage();
    }

    final void setMonthInfo(OrderInfo orderInfo, int index, String code,
                            String name, String extra) {

        orderInfo.index = index;
        orderInfo.code = code;
        orderInfo.name = name;
        orderInfo.extra = extra;
    }

    protected void setupConfirmButtons() {
        ((ImageButton) rootView.findViewById(TradeViewIds.ib_info))
                .setOnClickListener(new ShowMessageClickListener(this));
    }

    private UserInfo getUserInfo() {
        return userGroup.getCurrentUser();

    }

    /**
     * With nothing checked, the result is "", the same as ROD.
     */
    private String getOrderCondition() {
        String condition = "";
        if (f_srg_orcn.getCheckedRadioButtonId() == TradeViewIds.f_rb_rod) {
            condition = "";
        } else if (f_srg_orcn.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok) {
            condition = "1";
        } else if (f_srg_orcn.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc) {
            condition = "2";
        }
        return condition;
    }

    private String getOrderConditionName() {
        String condition = "";
        if (f_srg_orcn.getCheckedRadioButtonId() == TradeViewIds.f_rb_rod) {
            condition = "ROD";
        } else if (f_srg_orcn.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc) {
            condition = "IOC";
        } else if (f_srg_orcn.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok) {
            condition = "FOK";
        }
        return condition;
    }

    /**
     * The text of the selected position button. It is used as FoKind and as the trade type text.
     */
    private String getOtradeCode() {
        return tradeSetupHelper.getSelectedText(f_srg_otrade);
    }

    /**
     * 商品代碼轉換
     */
    private String mapAccountCode(String itemId) {
        if (itemId != null) {
            // Each line is "item=code", and the first line whose left side equals itemId supplies
            // the code. Example: "AB=XY" turns "AB" into "XY". With no match the id comes back
            // unchanged, and a null id shows FO_NO_DATA and returns null.
            for (int i = 0; i < accountList.length; i++) {
                if (accountList[i].substring(0, accountList[i].indexOf("=")).equals(itemId)) {
                    itemId = accountList[i].substring(accountList[i].indexOf("=") + 1,
                            accountList[i].length());
                    break;
                }
            }
        } else {
            showErrorMessage(accInfo.getText("FO_NO_DATA"));
        }

        return itemId;
    }

    private boolean containsCode(String codes, String code) {
        // The match is exact and case-sensitive. Example: "A,B" contains "B" but not "b" or " B".
        String[] f_limitProducts = codes.split(",");
        boolean found = false;
        for (int i_flp = 0; i_flp < f_limitProducts.length; i_flp++) {
            if (code.equals(f_limitProducts[i_flp])) {
                found = true;
            }
        }
        return found;
    }

    private boolean isFrontMonthLimitReached() {
        boolean reached = false;

        // The entry for the product, or "FITEM" when the product has none. The first field is a
        // month-index limit.
        String itemConfig = mapping.get(f_prodCode_value);
        if (itemConfig == null)
            itemConfig = mapping.get("FITEM");

        String[] tokens = itemConfig.split(",");

        String limit = tokens[0];
        String single = tokens[1];

        int FLimitInt = Integer.parseInt(limit);

        // For MTX quotes the limit grows by one for every three-character code in monthItems that
        // has no "/". Example: limit 2 with three such codes becomes 5. stkItem must be set
        // whenever f_stockList is.
        if (f_stockList != null
                && stkItem.code.contains("MTX"))
        {
            for (int k = 0; k < monthItems.size(); k++) {
                if (monthItems.get(k).code.length() == 3
                        && monthItems.get(k).code.indexOf("/") == -1)
                    FLimitInt = FLimitInt + 1;
            }
        }

        // The front month position at or above the limit counts as thinly traded, and a limit of
        // "9" always does. For spreads, the two positions plus one are also compared. Example:
        // with limit 3, a spread at positions 1 and 1 gives 3 and is flagged, while a single order
        // at position 1 is not.
        if (month1index1 >= FLimitInt) {
            reached = true;
        } else if (limit.equals("9")) {
            reached = true;
        } else {
            if (isSpread) {
                if (month1index1 + month2index1 + 1 >= FLimitInt) {
                    reached = true;
                }
            }
        }

        return reached;
    }

    /**
     * 依商品設定重設價格類型與委託條件
     */
    final void applyDefaultTimeInForceOnly() {
        // For single orders, a second field of "Y" forces limit price and ROD and records
        // marketFlag. Spreads are always forced.
        String itemConfig = mapping.get(f_prodCode_value);
        if (itemConfig == null)
            itemConfig = mapping.get("FITEM");

        if (!isSpread) {
            if (itemConfig.split(",")[1].equals("Y")) {
                marketFlag = "Y";
                setPriceType(0);
                setTimeInForce(0);
            } else {
                marketFlag = "N";
            }
        } else if (isSpread) {
            setPriceType(0);
            setTimeInForce(0);
        }
    }

    void setPriceType(int priceType) {
        // The raw value is kept in priceType while priceTypeIndex is normalized to 0, 1 or 2.
        // Example: setPriceType(5) stores 5 but behaves like limit with an empty price.
        this.priceType = priceType;

        switch (priceType) {
            // Limit prefills the deal price when one is known and allows signed decimal input.
            case 0:
                priceTypeIndex = 0;
                f_btn_f_setprice.setText("限價");
                priceInput
                        .setText(
                                (stkItem != null && stkItem.deal != null) ? stkItem.deal
                                        : "", TextView.BufferType.EDITABLE);
                priceInput.setEnabled(true);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                priceInput.postInvalidate();
                break;
            // Market and range market write the label in magenta and lock the field with no input
            // type, so the user cannot type over the label.
            case 1: {
                priceTypeIndex = 1;

                StringBuffer sb = new StringBuffer("市價");
                priceInput.setText(sb, TextView.BufferType.EDITABLE);
                f_btn_f_setprice.setText(sb);
                priceInput.getEditableText().setSpan(
                        new ForegroundColorSpan(Color.MAGENTA), 0, sb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceInput.setEnabled(false);
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                break;
            }
            case 2: {
                priceTypeIndex = 2;
                StringBuffer sb = new StringBuffer("範圍市價");
                priceInput.setText(sb, TextView.BufferType.EDITABLE);
                f_btn_f_setprice.setText(sb);
                priceInput.getEditableText().setSpan(
                        new ForegroundColorSpan(Color.MAGENTA), 0, sb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceInput.setEnabled(false);
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                break;
            }
            default:
                priceTypeIndex = 0;
                f_btn_f_setprice.setText("限價");
                priceInput.setText("", TextView.BufferType.EDITABLE);
                priceInput.setEnabled(true);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                priceInput.postInvalidate();
        }

        // The seek bar responds only for limit prices.
        if (priceSeekBar != null) {
            if (priceTypeIndex != 0)
                priceSeekBar.setEnable(false);
            else
                priceSeekBar.setEnable(true);
        }
    }

    void setTimeInForce(int timeInForce) {
        // 0 shows ROD and checks it; 1 and 2 hide ROD and check IOC. Any other value checks ROD
        // and then lets the preset override it.
        switch (timeInForce) {
            case 0:
                ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_rod))
                        .setVisibility(View.VISIBLE);
                f_srg_orcn.check(TradeViewIds.f_rb_rod);
                break;
            case 1:
                ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_rod))
                        .setVisibility(View.GONE);
                f_srg_orcn.check(TradeViewIds.f_rb_ioc);
                break;
            case 2:
                ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_rod))
                        .setVisibility(View.GONE);
                f_srg_orcn.check(TradeViewIds.f_rb_ioc);
                break;
            default:
                ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_rod))
                        .setVisibility(View.VISIBLE);
                f_srg_orcn.check(TradeViewIds.f_rb_rod);
                applyDefaultTimeInForce();
        }
    }

    private void applyDefaultTimeInForce() {
        if (orderSetupEnabled) {
            // The preset offset 0, 1 or 2 checks ROD, IOC or FOK; any other value leaves the group
            // as it is.
            int timeForce = orderSetup.getQtyOffset();

            if (timeForce == 0) {
                f_srg_orcn.check(TradeViewIds.f_rb_rod);
            } else if (timeForce == 1) {
                f_srg_orcn.check(TradeViewIds.f_rb_ioc);
            } else if (timeForce == 2) {
                f_srg_orcn.check(TradeViewIds.f_rb_fok);
            }
        }

    }

    String getNeighborPrice(String deal, int offset) {
        int index = 0;

        // The ladder is downPrices in reverse order, then yClose, then upPrices. Offset 1 moves
        // one step forward, 2 one step back, and 0 clears on an exact match. Nothing changes
        // unless f_stockList, a non-empty deal and both price lists are present. Example: ladder
        // [99,100,101] with deal "100" and offset 1 gives "101"; at either end the deal is kept.
        if (f_stockList != null && !deal.equals("")
                && priceSeekBar.upPrices != null
                && priceSeekBar.downPrices != null) {
            List<String> prices = new ArrayList<String>();
            List<Float> priceFloats = new ArrayList<Float>();

            for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
                String download = priceSeekBar.downPrices.get(priceSeekBar.downPrices.size() - 1 - i);
                prices.add(download);
            }

            prices.add(stkItem.yClose);
            prices.addAll(priceSeekBar.upPrices);

            for (String price : prices) {
                priceFloats.add(Float.valueOf(price));
            }

            int i_indexOf = priceFloats.indexOf(Float.valueOf(deal));

            if (-1 != i_indexOf) {
                if (offset == 0) {
                    deal = "";
                } else if (offset == 1) {
                    try {
                        deal = prices.get(i_indexOf + 1);
                    } catch (IndexOutOfBoundsException e) {
                        // 超出範圍時保留原價格
                    }

                } else if (offset == 2) {
                    try {
                        deal = prices.get(i_indexOf - 1);
                    } catch (IndexOutOfBoundsException e) {
                        // 超出範圍時保留原價格
                    }

                } else {
                    deal = "";
                }

            } else {

                // With no exact match, the first entry with the smallest distance is the anchor.
                // Offset 0 then reports the tick gaps around it: one value when the two gaps are
                // equal, otherwise "向上:" and "向下" with each gap. Example: with [99,100,101], a
                // deal of "100.4" anchors on 100 and gives "1.0"; at an end of the ladder the
                // result is "".
                float temp_price = Float.valueOf(deal);
                float tmp = 0f;
                int i_tmp = 0;
                tmp = Math.abs(priceFloats.get(0) - temp_price);
                while (index < priceFloats.size()) {
                    float currentDiff = Math.abs(priceFloats.get(index) - temp_price);
                    if (tmp > currentDiff) {
                        i_tmp = index;
                        tmp = currentDiff;
                    }
                    index++;

                }

                // 最接近的檔位
                if (offset == 0) {
                    try {
                        float nextPrice = priceFloats.get(i_tmp + 1) - priceFloats.get(i_tmp);
                        float prevPrice = priceFloats.get(i_tmp) - priceFloats.get(i_tmp - 1);
                        if (nextPrice == prevPrice) {
                            deal = Float.toString(nextPrice);
                        } else {
                            deal = "向上:" + Float.toString(nextPrice) + "向下" + Float.toString(prevPrice);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        deal = "";
                    }
                } else if (offset == 1) {
                    try {
                        deal = prices.get(i_tmp + 1);
                    } catch (IndexOutOfBoundsException e) {
                        // 超出範圍時保留原價格
                    }

                } else if (offset == 2) {
                    try {
                        deal = prices.get(i_tmp - 1);
                    } catch (IndexOutOfBoundsException e) {
                        // 超出範圍時保留原價格
                    }

                } else {
                    deal = "";
                }

            }
        }

        return deal;
    }

    @Override
    public void updatePriceBar() {
        if (priceSeekBar != null) {
            String text_current = priceInput.getText().toString();
            // Any text containing "市價", which includes "範圍市價", centers the bar; otherwise the bar
            // moves to the typed price.
            if (text_current.contains("市價")) {
                priceSeekBar.resetToCenter();
            } else {
                priceSeekBar.setProgressByPrice(text_current);
            }
        }

    }

    private void refreshUiAsync() {
        activity.runOnUiThread(new ClearQuoteViewsRunnable(this));
    }

    /**
     * 回報下單帶入資料
     **/
    public void restoreFromArgs() {
        // This runs once per report payload: the args flag is cleared first and pageArgs is nulled
        // at the end.
        fromArgs = false;

        // 數量
        if (!pageArgs[10].equals("")) {
            // The quantity is replaced only when entry 10 is non-empty.
            quantityInput.setText(pageArgs[10]);
        }

        // 單式
        if (!pageArgs[6].equals("")) {
            // A front side of "B" or "S" checks that radio and sets the background. An empty entry
            // clears the front group.
            if (pageArgs[6].equals("B")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
                rootView.setBackgroundColor(getResources().getColor(
                        buyBackgroundColor));
            } else if (pageArgs[6].equals("S")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
                rootView.setBackgroundColor(getResources().getColor(
                        sellBackgroundColor));
            }
        } else {
            if (pageArgs[6].equals("")) {
                f_srg_bs.clearCheck();
            }
        }

        // 複式第二買賣
        if (!pageArgs[7].equals("")) {
            // The back side is set after the front one, so when both are present the background
            // follows the back side. The back group is cleared only when both entries are empty.
            if (pageArgs[7].equals("B")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
                rootView.setBackgroundColor(getResources().getColor(
                        buyBackgroundColor));
            } else if (pageArgs[7].equals("S")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell2))
                        .setChecked(true);
                rootView.setBackgroundColor(getResources().getColor(
                        sellBackgroundColor));
            }
        } else {
            if (pageArgs[6].equals("") && pageArgs[7].equals("")) {
                f_srg_bs2.clearCheck();
            }
        }

        pageArgs = null;
    }

    public void queryStock(String code) {
        // The push listener is dropped until a new subscription adds it again. The reply, a GETSTK
        // command, arrives in onMessage, and idCode is stored so state saving and the server
        // re-query use this code.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        PublishTelegram publishTelegram = PublishTelegram.getInstance();

        String marketType = publishTelegram.getSuffixMarketCode(code, true);
        TelegramRequestBuilder requestBuilder = TelegramRequestBuilder
                .getInstance();
        String content = requestBuilder.buildStockQuery(code);

        pendingRequest = publishTelegram.query(marketType, content, this);

        idCode = code;
    }

    @Override
    public void onMessage(ResponsePacket packet) {

        // Every path ends with notifyDismiss. A failed packet shows its topic when there is one
        // and resets the flags.
        if (packet.isSuccess()) {
            TpResponse response = ResponseParser.parseResponse(activity, packet);

            if (response.command.equals("GETFILE")) {
                Bundle data = ParserTelegram.parseBundle(packet.payload);

                if (data != null) {
                    byte[] content = data.getByteArray("DATA");

                    String text = ConfigLoader.decodeUtf8(content);

                    // Which table a GETFILE reply fills depends on flag8 when it arrives. With
                    // flag8 and warnings on, each "code=limit,single" line goes into mapping.
                    // Otherwise the lines become accountList for mapAccountCode. Lines are split
                    // on CRLF, and a mapping line without "=" is skipped.
                    if (flag8 && accInfo.isWarningEnabled()) {
                        idCodeTmp = text.split("\r\n");
                        for (int i = 0; i < idCodeTmp.length; i++) {
                            String[] strs = idCodeTmp[i].split("=", -1);
                            if (strs.length < 2) {
                                continue;
                            }
                            String strings1 = strs[0];
                            String strings2 = strs[1];

                            mapping.put(strings1, strings2);

                        }
                    } else {
                        accountList = text.split("\r\n");
                    }
                }

            } else if (response.command.equals("GETSTK")) {
                stkItem = new STKItem();

                // stkItem becomes the first stock parsed from the reply, or null when there is
                // none.
                stkItem = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY,
                        ConfigLoader.bytesToText(packet.payload)).firstStock();

                if (stkItem != null) {

                    // An "I_2" field equal to "Y", ignoring case, marks a product with a night
                    // session.
                    String nightFlag = getItemField(stkItem, "I_2");

                    boolean hasNight = false;

                    if (!TextUtils.isEmpty(nightFlag)) {
                        if (nightFlag.equalsIgnoreCase("Y")) {
                            hasNight = true;
                        }
                    }

                    // 此商品有夜盤且尚未查詢夜盤代碼時，改查詢夜盤代碼
                    if (!delayedQuote && hasNight) {
                        // The night code is queried once, with a "*" prefix: delayedQuote is set
                        // here, so the reply for the "*" code takes the display branch.
                        queryStock("*" + stkItem.code);
                        delayedQuote = true;

                        requestFoeFile(0, f_prodCode_value);
                    } else {
                        notifyDismiss();
                        if (stkItem != null) {
                            // 3 comes first, 8 follows after one second, then 4 for a loaded
                            // strategy on market "03", or otherwise 5 or 6 when warnings are on.
                            uiHandler.sendEmptyMessage(3);
                            uiHandler.sendEmptyMessageDelayed(8, 1000);

                            if (tradeSetupHelper.loaded
                                    && stkItem.marketType.equals("03")) {
                                uiHandler.sendEmptyMessage(4);
                            } else if (accInfo.isWarningEnabled()) {
                                if (idCodeTmp == null)
                                    uiHandler.sendEmptyMessage(5);
                                else
                                    uiHandler.sendEmptyMessage(6);
                            }
                        }
                    }
                } else {
                    notifyDismiss();
                }

            } else if (response.command.equals("W1011")) {
                // This is the order reply. The result is added to the accounts view or shown as a
                // message, then message 7 follows when ordering is still allowed; otherwise the
                // flags are reset.
                AccountsObject accounts = (AccountsObject) response.data;

                if (accInfo.isMessageAddAccount) {
                    postAccounts(accounts);
                } else {
                    if (accounts != null && accounts.getMSG() != null) {
                        showErrorMessage(accounts.getMSG());
                    } else {
                        showErrorMessage(accInfo.getText("FO_DONE"));
                    }
                }

                if (isOrderAllowed()) {
                    uiHandler.sendEmptyMessage(7);
                } else {
                    resetFlags();
                }
            }
        } else {

            if (packet.topic != null && packet.topic.length() > 0) {
                showErrorMessage(packet.topic);
            }

            resetFlags();
        }

        notifyDismiss();
    }

    /**
     * Runs on a bad packet or timeout. The dialog closes and the flags are reset before the error
     * shows, so the user can submit again.
     */
    @Override
    public void onClose() {
        // 封包錯誤或是逾時

        notifyDismiss();
        resetFlags();

        showErrorMessage("伺服器回應逾時,請重新確認您設定的期貨商品。");
    }

    private void updateCurrencyLayout() {
        LinearLayout layout_curr = (LinearLayout) rootView.findViewById(TradeViewIds.layout_curr);
        if (layout_curr != null && stkItem != null
                && !TextUtils.isEmpty(stkItem.productStatus)) {
            // productStatus is a decimal bit set, and bit 0x400 marks a foreign-currency product.
            // Example: "1024" has the bit and "1023" does not. With the bit set, the row shows
            // "shareClass(region)" only when both values are non-empty; without it, a visible row
            // is hidden and hasCurrency is cleared.
            long status = Long.parseLong(stkItem.productStatus);

            if ((status & 0x400) > 0) {
                String region = stkItem.region;
                String shareClass = stkItem.shareClass;

                if (region != null && shareClass != null && !region.equals("")
                        && !shareClass.equals("")) {
                    ((LinearLayout) rootView.findViewById(TradeViewIds.layout_curr))
                            .setVisibility(View.VISIBLE);
                    TextView tv_curr = (TextView) rootView.findViewById(TradeViewIds.tv_curr);
                    tv_curr.setText(shareClass + "(" + region + ")");
                    tv_curr.setTag(region);
                    hasCurrency = true;
                }
            } else {
                if (layout_curr.getVisibility() == View.VISIBLE) {
                    layout_curr.setVisibility(View.GONE);
                    hasCurrency = false;
                }
            }
        }
    }
}
