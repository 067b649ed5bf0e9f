/*
 * Drives the stock order entry screen. It looks a stock up by code, fills the price, volume,
 * buy/sell and trade-type controls from the quote and from preset order settings, checks what the
 * user entered, builds a confirmation view and sends the order to the trade server. Outgoing
 * requests go through PublishTelegram with this object as the ResponseHandler. onMessage sorts
 * each reply by command name and hands most screen work to uiHandler as numbered messages. The
 * shared state is stkItem (current quote), pageArgs (preset order fields), tradeInfo (the order
 * being confirmed) and the waiting, busy and isRequestPending flags that block duplicate sends.
 * The usual order is queryStock, then the GETSTK reply, then onOrderSent, validateInput,
 * getTradeInfo, the confirm dialog or a direct sendOrder, prepareOrderData, sendOrderIfValid and
 * finally the W1001 reply.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.drateto.finance.sqlite.util.Logger;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.ExtraInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.classic.AccountKeyBuilder;
import com.drateto.trade.setup.TradeSettings;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.trade.widget.StockEditText;
import com.drateto.trade.widget.ToggleListener;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.MessageUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.DratetoCheckBox;
import com.drateto.widget.DratetoWebView;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 台股下單
 */
public class OrderFragment2 extends AbstractOrderFragment implements ResponseHandler, ToggleListener {
    /**
     * Set when the arguments carry a "SODATA" array, or by loadOrderData. While true,
     * resetOrderForm skips restoring the buy side and the credit pay-type buttons, so the preset
     * order keeps its own choices.
     */
    boolean hasSoData;
    /**
     * True only after onCreate restores a code from saved state. onStatusEvent then queries that
     * code again once a matching server status arrives, and clears the flag so this happens only
     * once.
     */
    boolean hasPendingId;
    /**
     * Together with emptyIdCode, this records which of the two server status events have been seen
     * since the last reset. When both are true, onStatusEvent queries again and clears both.
     */
    boolean matchedIdCode;
    boolean emptyIdCode;
    boolean isViewCreated;
    /**
     * Direction for the next adjustPrice call: 1 after onAddClick, 2 after onDecClick, 0
     * otherwise. adjustPrice resets it to 0 after using it, so each click moves the price at most
     * one step.
     */
    int tickMode;
    TextView stockNameView;
    boolean syDataMode;
    boolean pendingReset;
    ActionDialog actionDialog;
    String secCode = "";
    /**
     * Result of the last W3007 reply that was not the day-trade case. showStockInfo,
     * showAllocationDialog and showMarginDialog read its SIMPLE, ALERT, HTML and STOCK_MSG
     * entries. queryStock sets it to null, so a new stock always fetches fresh credit data.
     */
    protected Hashtable<String, String> stockInfoTable;
    /**
     * DLG array taken from a W1001 reply. applyAccountObject parses its first entry into dialog
     * text and two button texts and codes.
     */
    protected String[] confirmMessages;
    protected String confirmYesText;
    protected String confirmNoText;
    protected DratetoCheckBox firstSellCheckBox;
    private TradeSettings setupConfig;
    /**
     * W3007 result kept apart from stockInfoTable when the 3007 type is 3 and the first-sell box
     * is checked. It is shown through showStockInfo(true) and showAllocationDialog(true).
     */
    Hashtable<String, String> dayTradeInfoTable;
    TextView unitView;
    TextView commentView;
    private ImageView querySmView;
    private ImageView changeStockView;
    Button getPriceButton;
    /**
     * Set from isStockPayAllOnly() each time a stock is accepted in the GETSTK reply. While true,
     * the trade-type row, the get-price button and the credit and day-trade controls are hidden or
     * disabled in several places.
     */
    boolean isRestrictedMode;
    /**
     * Filled by either the W4001 or the WARN reply, whichever arrives last. showTitleMessageDialog
     * reads its TITLE and MESSAGE entries and showStockWarning reads SIMPLE.
     */
    private Hashtable<String, String> warningInfoTable;
    TextView loanView;
    /**
     * Text picked by checkEtfLimit depending on direction. onOrderSent puts it into the third ETF
     * confirm message in place of "[0]".
     */
    private String etfLimitNote;
    StockEditText stockInput;
    RadioGroup tradeTypeGroup;
    protected boolean skipStockAlert = false;
    String currentStockCode = "";
    /**
     * When true, onCreateView shows the stock status dialog. showStockStatusDialog clears it
     * first, so the dialog appears at most once per set.
     */
    private boolean pendingStockAlert = false;
    /**
     * Raw extra order fields copied from pageArgs[5] onward by applyOrderRecord. applyExtraFields
     * puts the first ten onto TradeInfo; any beyond ten are ignored.
     */
    private String[] extraFields = null;
    /**
     * queryStock and resetOrderForm set this and quoteDirty to false. getTradeInfo turns them into
     * the quote flags of the order.
     */
    protected boolean quoteValid = false;
    protected boolean quoteDirty = false;
    /**
     * True when the TP market table has an entry for the current stock's market type. onOrderSent
     * then sends a W4001 request, whose reply fills warningInfoTable.
     */
    boolean needsExtraQuery = false;
    /**
     * True when the stored margin type is 3 (see getMarginType). While set, showStockInfo shows
     * the SIMPLE loan text and the GETSTK reply sends message 12.
     */
    boolean isSpecialMarginType = false;
    boolean isPendingLoad = false;
    /**
     * Set only through setFirstSellVisible: true when first sell is forced, false when the box is
     * hidden. getTradeInfo and applySellAlert use it to choose the first-sell pay text and alert.
     */
    protected boolean isFirstSellEnabled = false;
    protected boolean isNowBuyEnabled = false;
    /**
     * Set when the arguments carry "SYDATA" instead of "SODATA". It switches on the volume cap in
     * checkVolumeLimit and the locked controls in applyOrderRecord, and is cleared after any W1001
     * reply.
     */
    public boolean isSyDataMode = false;
    /**
     * When true, the next W3007 reply sends message 4 instead of 1 and clears this flag.
     */
    boolean isWaitingStockInfo = false;
    /**
     * Set only while the currency label is shown with a code in its tag. getTradeInfo then copies
     * that tag into the order's currency.
     */
    private boolean hasTvCurrInfo = false;
    final int maxQuantity = 100;
    /**
     * Result of the last checkEtfLimit call. onOrderSent needs it to be true before it shows the
     * ETF limit note.
     */
    boolean isEtfLimitHit = false;
    /**
     * Code picked from the stock's matrix rows by initSecuritySection. In restricted mode with the
     * sec option on, getTradeInfo sends it as the stock id instead of the typed code.
     */
    String selectedSecCode = "";
    /**
     * Set by resetOrderForm so that the next refreshInputState queries the typed code even if an
     * old stkItem is still set.
     */
    boolean isSearchReset = false;
    boolean isStockQueryDone = false;
    protected PriceDetailView priceDetailView = null;

    private View.OnClickListener orderUpListener = new ShowPanelClickListener(this);

    private View.OnClickListener orderDnListener = new HidePanelClickListener(this);

    private SeekBar.OnSeekBarChangeListener seekBarListener = new PriceSeekBarListener2(this);

    /**
     * All UI updates that start in network callbacks go through this handler as numbered messages:
     * 0 quote refresh, 1 and 4 credit data, 2 stock loaded, 3 confirm dialog, 5 and 6 order
     * result, 7 unknown product, 8 day-trade data, 10 W4001, 12 stock message, 14 WARN.
     */
    @SuppressLint("HandlerLeak")
    protected Handler uiHandler = new OrderHandler2(this);

    /**
     * Allows only one W3007 request at a time. queryMarginInfo sets it; the W3007 reply, an error
     * reply and onClose clear it. If a reply never comes, later credit queries are skipped until
     * then.
     */
    private boolean isRequestPending = false;

    private RadioGroup.OnCheckedChangeListener buySellListener = new BuySellRadioListener2(this);

    private RadioGroup.OnCheckedChangeListener tradeTypeListener = new TradeTypeCheckedListener(this);

    private RadioGroup.OnCheckedChangeListener normalTypeListener = new MarketTypeCheckedListener(this);

    private View.OnClickListener getPriceListener = new ResetPriceClickListener2(this);

    private View.OnClickListener secSelectListener = new SecurityPickerClickListener(this);

    /**
     * Picks the TradeSettings type for the current product, loads the default account, reads
     * preset order arrays from the arguments and restores a pending stock code after a
     * configuration change.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupConfig = TradeSettings.getInstance();
        setupConfig.setType(AppState.prodId);
        setupConfig.applyType();
        // Account index 0 here matches getDefaultAccountIndex.
        userInfo = loadAccountInfo(accountSource, 0);

        // "SODATA" is checked first, so when both arrays are present the SYDATA mode is never
        // turned on. pageArgs stays null when neither is given.
        if (getArguments() != null) {
            pageArgs = getArguments().getStringArray("SODATA");
            if (pageArgs != null) {
                hasSoData = true;
            } else {
                pageArgs = getArguments().getStringArray("SYDATA");
                if (pageArgs != null) {
                    isSyDataMode = true;
                }
            }
        }

        // Removes a push listener left over from an earlier instance, so quote pushes are not
        // handled twice. subscribeItem adds it again once a stock is loaded.
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        if (savedInstanceState == null) {
            hasPendingId = false;
            idCode = "";
        } else {// 旋轉螢幕時還原商品代碼
            idCode = savedInstanceState.getString("IDCODE");
            hasPendingId = true;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(TradeLayouts.so_order_v3, container, false);
    }

    /**
     * Only state 0 events are handled. An event whose server name matches the market code for
     * idCode, or one with an empty server name, marks one of two flags. When both have been seen,
     * the stored code is queried again and both flags reset.
     */
    @Override
    protected void onStatusEvent(StatusEvent subStatus) {
        PublishTelegram publish = PublishTelegram.getInstance();

        if (subStatus.state == 0) {
            if (subStatus.serverName.equals(publish.getSuffixMarketCode(idCode, true))) {
                // queryStock stores the code in idCode, and the next lines clear it again. So the
                // combined check below does not query the same code a second time in the same
                // event.
                if (hasPendingId && !idCode.equals("")) {
                    activity.runOnUiThread(new OrderFragment2Runnable(this));
                    stockInput.setTag(idCode);
                    queryStock(idCode);
                    hasPendingId = false;
                    idCode = "";
                }
                matchedIdCode = true;
            } else if (subStatus.serverName.equals("")) {
                emptyIdCode = true;
            }

            if (matchedIdCode && emptyIdCode) {
                if (!TextUtils.isEmpty(idCode)) {
                    stockInput.setTag(idCode);
                    queryStock(idCode);
                }

                matchedIdCode = false;
                emptyIdCode = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so code that the base class runs during view creation
        // already sees the view as created.
        isViewCreated = true;
        super.onCreateView(inflater, container, savedInstanceState);
        // && binds tighter than ||. The entrust, deal and modify buttons show either when the
        // broker id is empty and the product type is not 100003, or whenever isStockOrderButtons()
        // is true.
        if (accInfo.getBrokerId().equals("") && AppState.productType != 100003
                || accInfo.isStockOrderButtons()) {
            rootView.findViewById(TradeViewIds.funcBTNLayout).setVisibility(View.VISIBLE);
            rootView.findViewById(TradeViewIds.Btn_Account_entrust).setOnClickListener(new EntrustListClickListener2(this));
            rootView.findViewById(TradeViewIds.Btn_Account_deal).setOnClickListener(new DealListClickListener(this));
            rootView.findViewById(TradeViewIds.Btn_Account_modify).setOnClickListener(
                    new AccountModifyClickListener2(this));
        }

        // The best-five view, price detail view and seek bar have to be bound before listeners
        // that use them are attached further down. initPriceSeekBar(0) only resets the bar to
        // centre when no stock is loaded yet.
        setupViews();
        initWindowHelper();

        initPriceDetailView();
        initPriceSeekBar(0);

        ((TextView) actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(accInfo.getMessage("SO_TRADE_TITLE"));

        stockNameView = (TextView) rootView.findViewById(TradeViewIds.StockNameTextView);

        changeStockView = (ImageView) rootView.findViewById(TradeViewIds.But_Change);
        changeStockView.setOnClickListener(new PriceConfirmClickListener(this));
        priceInput = (EditText) rootView.findViewById(TradeViewIds.ET_Price);
        priceInput.setOnFocusChangeListener(new PriceFocusChangeListener(this));
        priceInput.setOnTouchListener(new PriceTouchListener2(this));
        tradeTypeGroup = (RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TRADETYPE);

        // Applies the stored margin type only when order setup flag 0 exists. Type 1 turns
        // extended mode on; types 2 and 3 turn it off, and 3 also marks the special margin type.
        if (orderSetup != null && orderSetup.hasFlag(0)) {
            int marginType = getMarginType();
            if (marginType == 1) {
                accInfo.setExtendedMode(true);
                isSpecialMarginType = false;
            } else if (marginType == 2) {
                accInfo.setExtendedMode(false);
                isSpecialMarginType = false;
            } else if (marginType == 3) {
                accInfo.setExtendedMode(false);
                isSpecialMarginType = true;
            }
        }
        querySmView = (ImageView) rootView.findViewById(TradeViewIds.IV_QuerySM);
        initQuerySmButton(rootView);
        getPriceButton = (Button) rootView.findViewById(TradeViewIds.Btn_GetPrice);

        // For a market type "06" item, restricted mode hides the whole trade-type row. Otherwise
        // the row stays but the loan, ticket and after-hours choices are disabled.
        if (stkItem != null && stkItem.marketType != null && stkItem.marketType.equals("06")) {
            if (isRestrictedMode) {
                getPriceButton.setClickable(false);
                setTradeViewsVisible(false);
            } else {
                setTradeViewsVisible(true);
                rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
                rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
                rootView.findViewById(TradeViewIds.RB_After).setEnabled(false);
            }
        }

        // 外部傳入的交易時段
        if (pageArgs != null && pageArgs.length > 8 && !TextUtils.isEmpty(pageArgs[8])) {
            // pageArgs[8] chooses the trading session: "0" normal, "1" odd lot (RB_Share), "2"
            // after hours. Any other non-empty value clears the session choice.
            if (pageArgs[8].equals("0")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.RB_Normal)).setChecked(true);
            } else if (pageArgs[8].equals("1")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.RB_Share)).setChecked(true);
            } else if (pageArgs[8].equals("2")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.RB_After)).setChecked(true);
            } else {
                ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TYPE)).clearCheck();
            }
        }

        // Run before the buy/sell listener is attached, so the first-sell row starts out matching
        // the current selections.
        updateFirstSell();
        ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_BS))
                .setOnCheckedChangeListener(buySellListener);

        // When only full payment is allowed, the trade-type listener is never attached, so credit
        // queries from pay-type changes cannot start.
        if (!isStockPayAllOnly()) {
            tradeTypeGroup.setOnCheckedChangeListener(tradeTypeListener);
        }

        loanView = (TextView) rootView.findViewById(TradeViewIds.TV_Loan);
        datTradeView = (TextView) rootView.findViewById(TradeViewIds.TV_DATTRADE);
        quantityInput = (EditText) rootView.findViewById(TradeViewIds.ET_VOL);
        unitView = (TextView) rootView.findViewById(TradeViewIds.TV_Unit);
        commentView = (TextView) rootView.findViewById(TradeViewIds.TV_Comment);

        if (stkItem != null && stkItem.unit != null) {
            String numText = stkItem.unit + "";
            ((TextView) rootView.findViewById(TradeViewIds.TV_Comment)).setText(numText);
        }
        ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TYPE))
                .setOnCheckedChangeListener(normalTypeListener);

        // The watcher is added after the initial setText, so the quote's own deal price does not
        // count as a user edit.
        if (stkItem != null) {
            priceInput.setText(stkItem.deal);
            updatePriceBar();
            priceInput.addTextChangedListener(priceTextWatcher);
        }
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        priceInput.setOnEditorActionListener(new PriceEditorActionListener2(this));

        // One listener serves the price buttons, the volume buttons and the scroll background. The
        // "background" tag lets it tell the scroll layout apart from the buttons.
        RepeatTouchListener touchListener = new RepeatTouchListener(this);

        ((ImageButton) rootView.findViewById(TradeViewIds.Price_In)).setOnTouchListener(touchListener);
        ((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec)).setOnTouchListener(touchListener);

        LinearLayout scrollLayout = (LinearLayout) rootView.findViewById(TradeViewIds.scroll_view_layout);
        scrollLayout.setTag("background");
        scrollLayout.setOnTouchListener(touchListener);
        // Order setup flag 0 holds a value one higher than setBuySellState's code. For example "2"
        // becomes "1" (buy), "3" becomes "2" (sell) and "1" becomes "0" (none). With preset
        // pageArgs and a loaded stock, the buy/sell state is left to applyOrderRecord.
        if (orderSetupEnabled) {
            if (pageArgs == null) {
                if (orderSetup.hasFlag(0)) {
                    setBuySellState(String.valueOf(Integer.parseInt(orderSetup.getValue(0)) - 1));
                } else {
                    setBuySellState(accInfo.getBsMode());
                }
            } else if (stkItem == null) {
                setBuySellState(accInfo.getBsMode());
            }
        } else {
            setBuySellState(accInfo.getBsMode());
        }

        initFirstSellCheckBox();

        // The get-price button works only for a loaded stock whose market type is not "06";
        // otherwise it stays unclickable.
        if (stkItem != null && stkItem.marketType != null && !stkItem.marketType.equals("06")) {
            getPriceButton.setEnabled(true);
            getPriceButton.setClickable(true);
            getPriceButton.setOnClickListener(getPriceListener);
        } else {
            getPriceButton.setClickable(false);
        }

        if (pendingStockAlert) {
            showStockStatusDialog();
        }
        ((ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_ADD)).setOnTouchListener(touchListener);
        ((ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_DEC)).setOnTouchListener(touchListener);

        // Defaults are filled before a preset code is queried, so values from the reply and from
        // applyOrderRecord override them rather than the other way round.
        resetDefaultValues();
        if (pageArgs != null && !TextUtils.isEmpty(pageArgs[0])) {
            queryItem(pageArgs[0]);
        }

        // stockInput is assigned only here, at the end, so nothing earlier in onCreateView may
        // touch it.
        initInputViews();
        return rootView;
    }

    /**
     * The condition reduces to "isSearchReset or no stock loaded". The typed code must be 1 to 6
     * characters: for example "2330" is queried, while an empty field or a 7-character entry only
     * hides the keyboard. isSearchReset is cleared so a reset triggers exactly one query.
     */
    protected void refreshInputState() {
        if ((isSearchReset || !isSearchReset && stkItem == null) && stockInput != null
                && stockInput.getText().toString().length() <= 6
                && stockInput.getText().toString().length() >= 1) {
            isStockQueryDone = true;
            queryItem(stockInput.getText().toString());
            isSearchReset = false;
        }
        if (stockInput != null) {
            ConfigLoader.hideKeyboard(activity);
        }
    }

    /**
     * Returns false after showing the price-unit alert, so callers can stop before the price is
     * applied.
     */
    boolean validatePrice(CharSequence charSequence) {
        boolean isValid = isPriceValid(charSequence.toString());

        if (!isValid) {
            showErrorMessage(accInfo.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
        }

        return isValid;
    }

    /**
     * Margin type is saved per broker as comma-separated bytes, and only the first entry counts.
     * For example "3,1" gives 3, "1" gives 1, and anything else gives the default 2. The account
     * parameter is used only when nothing is stored for this broker.
     */
    private int getMarginType() {
        int marginType = 2;
        // 每家券商分別儲存 margin type
        byte[] marginData = CertManager.getStoredBytes(activity, accInfo.getBrokerId() + "_margin_type");
        String[] marginTypes = FileStore.bytesToString(marginData).split(",");
        if (marginData == null && accInfo.getMarginTypeParam() != null) {
            marginTypes = accInfo.getMarginTypeParam();
        }
        if (marginTypes != null) {
            if (marginTypes[0].equals("1")) {
                marginType = 1;
            } else if (marginTypes[0].equals("3")) {
                marginType = 3;
            }
        }
        return marginType;
    }

    private boolean isMarginType3() {
        return getMarginType() == 3;
    }

    /**
     * Looks the view up again from the given root. The query button shows only when not restricted
     * and isDayTradeAllowed() is true.
     */
    protected void initQuerySmButton(View view) {
        querySmView = (ImageView) view.findViewById(TradeViewIds.IV_QuerySM);
        if (querySmView != null) {
            if (isRestrictedMode) {
                querySmView.setVisibility(View.INVISIBLE);
            } else if (isDayTradeAllowed()) {
                querySmView.setOnClickListener(new ReloadClickListener(this));
                querySmView.setVisibility(View.VISIBLE);
            } else {
                querySmView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Needs a positive 3007 trade setting. With the SM flag on, the answer is the opposite of
     * isStockMsgShown(). Without it, trade setting 2 or 3007 type 1 allows the query.
     */
    protected boolean isDayTradeAllowed() {
        if (tpParameters.getTrade3007() > 0) {
            if (accInfo.isSmFlag()) {
                return !isStockMsgShown();
            }

            if (tpParameters.getTrade3007() == 2 || tpParameters.getType3007() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets tickMode to 1 before adjustPrice, so the field moves one step up the seek bar's price
     * ladder. The text is reset to white with an empty tag, which means a plain numeric price
     * rather than a limit or reference tag.
     */
    @Override
    public void onAddClick() {
        String newPrice = priceInput.getText().toString();

        if (newPrice.equals("") && stkItem != null) {
            if (!TextUtils.isEmpty(stkItem.limitDown) && !stkItem.equals("")) {
                newPrice = stkItem.limitDown;
            } else if (!TextUtils.isEmpty(stkItem.open)) {
                newPrice = stkItem.open;
            } else if (!TextUtils.isEmpty(stkItem.yClose)) {
            }
        }

        if (validatePriceInput()) {
            tickMode = 1;
            priceInput.setText(adjustPrice(newPrice));
            priceInput.setTextColor(Color.WHITE);
            priceInput.setTag("");
            updatePriceBar();
        }
    }

    /**
     * Same as onAddClick but with tickMode 2, so adjustPrice picks the neighbouring lower price on
     * the ladder.
     */
    @Override
    public void onDecClick() {
        String newPrice = priceInput.getText().toString();
        if (validatePriceInput()) {
            tickMode = 2;
            priceInput.setText(adjustPrice(newPrice));
            priceInput.setTextColor(Color.WHITE);
            priceInput.setTag("");
            updatePriceBar();
        }
    }

    /**
     * Empty input becomes 1 and values below 1 are raised to 1; otherwise the value goes up by
     * one. Non-numeric text would make Integer.parseInt throw.
     */
    @Override
    public void onVolAddClick() {
        quantityInput = (EditText) rootView.findViewById(TradeViewIds.ET_VOL);
        if (quantityInput.getText() != null) {
            if (quantityInput.getText().toString().trim().equals("")) {
                quantityInput.setText("1");
            } else {
                int currentValue = Integer.parseInt(quantityInput.getText().toString());
                if (currentValue < 1) {
                    quantityInput.setText("1");
                } else {
                    quantityInput.setText(String.valueOf(currentValue + 1));
                }
            }
        }
    }

    /**
     * Never goes below 1: for example 1 stays 1, 5 becomes 4, and an empty field becomes 1.
     */
    @Override
    public void onVolDecClick() {
        quantityInput = (EditText) rootView.findViewById(TradeViewIds.ET_VOL);

        if (quantityInput.getText() != null) {
            if (quantityInput.getText().toString().trim().equals("")) {
                quantityInput.setText("1");
            } else {
                int currentValue = Integer.parseInt(quantityInput.getText().toString());

                if (currentValue <= 1) {
                    quantityInput.setText("1");
                } else {
                    quantityInput.setText(String.valueOf(currentValue - 1));
                }
            }
        }
    }

    /**
     * Binds the stock code input. Its editor action, touch and focus listeners let a finished
     * entry go through searchStockIfReady to a query.
     */
    private void initInputViews() {
        // 輸入股票名稱或代號
        stockInput = (StockEditText) rootView.findViewById(TradeViewIds.ET_ITEMID_INPUT);
        stockInput.setActivity(activity);
        stockInput.keyboardListener = this;
        LinearLayout layout_comfirm = (LinearLayout) rootView.findViewById(TradeViewIds.layout_comfirm);
        stockInput.setActivityRootView(layout_comfirm);
        stockInput.setOnTouchListener(new PageTouchListener(this));
        stockInput.setOnEditorActionListener(new SubmitEditorListener(this));
        stockInput.setOnFocusChangeListener(new ItemIdFocusListener2(this));
    }

    /**
     * Starts a lookup by clicking the change-stock view, so typed input follows the same path as a
     * manual tap. Nothing happens for an empty field.
     */
    final void searchStockIfReady() {
        String code = stockInput.getText().toString();

        if (!TextUtils.isEmpty(code) && code.length() >= 1) {
            changeStockView.performClick();
        }
    }

    /**
     * Returns false for an empty field. Non-empty text that fails the format checks is cleared
     * with a toast, and only text that passes returns true.
     */
    private boolean validatePriceInput() {
        boolean isValid = false;
        String newPrice = priceInput.getText().toString();
        if (!newPrice.equals("") && !newPrice.equals("")) {
            if (!newPrice.matches("") && !newPrice.contains("") && !newPrice.contains("")
                    && !newPrice.contains("")) {
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                priceInput.setText("");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * The code input's tag holds the last queried code. Saving it under "IDCODE" lets onCreate set
     * hasPendingId and query it again after rotation.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if ((stockInput != null) && (stockInput.getTag() != null)) {
            savedInstanceState.putString("IDCODE", stockInput.getTag().toString());
        }
    }

    /**
     * Sets up the best-five quote view with fixed 16-point text and a 20-point header. Tapping a
     * price there goes to PriceTextListener.
     */
    @Override
    public void initWindowHelper() {
        bestFiveView = (BestFiveView) rootView.findViewById(TradeViewIds.BestFive);
        bestFiveView.setStageMode(3);
        bestFiveView.setVisibility(View.VISIBLE);
        bestFiveView.setTextSize(DimensionTextUtility.getTextPixel(activity, 16));
        bestFiveView.setTopTextSize(DimensionTextUtility.getTextPixel(activity, 16));
        bestFiveView.setTopHeight(DimensionTextUtility.getTextPixel(activity, 20));
        bestFiveView.invalidate();
        bestFiveView.setOnBuySellClick(new PriceTextListener(this));
    }

    private void initPriceDetailView() {
        priceDetailView = (PriceDetailView) rootView.findViewById(TradeViewIds.PriceView);
        priceDetailView.clear();
    }

    /**
     * Mode 0 is the normal bar with up/down listeners; any other mode, used for market type "06",
     * uses repeat and long-press listeners. Limit prices are loaded only when the quote has both
     * limits and a market type; with no stock the bar returns to centre.
     */
    private void initPriceSeekBar(int mode) {
        priceSeekBar = null;
        priceSeekBar = (PriceSeekBar) rootView.findViewById(TradeViewIds.SeekBar);
        priceSeekBar.setMode(mode);
        if (stkItem != null && priceSeekBar != null) {// 已取得股價才初始化升降單位
            if (mode == 0) {
                priceSeekBar.setOrderUPListener(orderUpListener);
                priceSeekBar.setOrderDNListener(orderDnListener);
            } else {
                priceSeekBar.setPriceOnTouchAddListener(new RepeatTouchListener2(this));
                priceSeekBar.setPriceOnTouchDecListener(new LongPressTouchListener(this));
            }
            priceSeekBar.setOrderSeekListener(seekBarListener);

            if (stkItem.limitUp != null && stkItem.limitDown != null && stkItem.marketType != null) {
                // 設定漲停與跌停
                priceSeekBar.setPriceData(stkItem.marketType, stkItem.type, stkItem.yClose,
                        stkItem.limitUp, stkItem.limitDown, stkItem.code);
            }
        } else {// 未查價狀態
            priceSeekBar.resetToCenter();
        }
    }

    /**
     * Checks the account first and the code second, showing one error message for whichever is
     * missing. Only when both are present does queryStock send the request.
     */
    public void queryItem(String code) {
        if (userInfo == null) {
            showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
        } else if (code.equals("")) {
            showErrorMessage(accInfo.getMessage("O_STKID_W"));
        } else {
            queryStock(code);
        }
    }

    /**
     * Copies pushed fields into the existing stkItem instead of replacing it, so references held
     * elsewhere stay valid. The view refresh is left to uiHandler message 0.
     */
    @Override
    public void onQuoteUpdate(STKItem item) {
        StockItemUtils.copy(stkItem, item);
        uiHandler.sendEmptyMessage(0);
    }

    /**
     * True only for a loaded market type "06" item when the account setting limits such items to
     * full payment.
     */
    final boolean isStockPayAllOnly() {
        return stkItem != null && stkItem.marketType != null && accInfo.isEmergingPayAllOnly()
                && stkItem.marketType.equals("06");
    }

    /**
     * Runs only for one specific broker id or when the first-ETF-limit option is on. In that case
     * it records whether the current stock is an unlimited ETF and picks the direction note used
     * later in the confirm view.
     */
    void checkEtfLimit(boolean isUp) {
        if (stkItem != null && (accInfo.getBrokerId().toUpperCase().equals("CAP")
                || accInfo.isFirst_ETF_limit)) {
            if (isEtfLimitCase()) {
                isEtfLimitHit = true;
                if (isUp) {
                    etfLimitNote = "";
                } else {
                    etfLimitNote = "";
                }
                DialogUtils.createSimpleDialog(activity,
                        accInfo.getMessage("CAP_FIRST5_ETF_LIMIT_MSG")).show();
            } else {
                isEtfLimitHit = false;
            }
        }
    }

    /**
     * Tag "#9" is what resolvePriceTag and resolveTagPrice turn into stkItem.limitUp when the
     * order is built. Focus moves to the volume field so typing continues there.
     */
    final void setRedPrice() {
        priceInput.setText("");
        quantityInput.requestFocus();
        priceInput.setTextColor(Color.RED);
        priceInput.setTag("#9");

        showEtfLimitAlert();
    }

    /**
     * Tag "#1" resolves to stkItem.limitDown, the counterpart of setRedPrice's "#9".
     */
    final void setGreenPrice() {
        priceInput.setText("");
        quantityInput.requestFocus();
        priceInput.setTextColor(0xFF006600);
        priceInput.setTag("#1");

        showEtfLimitAlert();
    }

    /**
     * Shows the ETF limit dialog whenever isEtfLimitCase() holds, so choosing either limit price
     * warns the user about the missing price band.
     */
    private void showEtfLimitAlert() {
        if (isEtfLimitCase()) {
            String aleMsg = ACCInfo.getInstance().getMessage("CAP_FIRST5_ETF_LIMIT_MSG");
            DialogUtils.createSimpleDialog(activity, aleMsg).show();
        }
    }

    /**
     * Subscribes to pushes for the loaded stock and, through subscribeItem, adds the push listener
     * only if it is not already registered.
     */
    final void subscribeCurrentStock() {
        if (stkItem != null) {
            subscribeItem(stkItem.code);
        }
    }

    /**
     * Shows nothing unless a warning table exists with both a TITLE and a MESSAGE; the message is
     * rendered as HTML.
     */
    final void showTitleMessageDialog() {
        if ((warningInfoTable != null) && (!TextUtils.isEmpty(warningInfoTable.get("TITLE")))
                && (!TextUtils.isEmpty(warningInfoTable.get("MESSAGE")))) {
            com.drateto.trade.classic.DialogUtils.showTitledMessage(getActivity(), warningInfoTable.get("TITLE"),
                    Html.fromHtml(warningInfoTable.get("MESSAGE")));
        }
    }

    final void refreshMarginInfo() {
        showStockInfo(false);
    }

    /**
     * With false it shows credit text from stockInfoTable, choosing the text by stock message
     * mode, special margin type and the selected pay type. With true it shows day-trade text only
     * when the 3007 type is 3 and first sell is checked. Every other case hides the loan line.
     */
    void showStockInfo(boolean isTeletypeWarning) {
        if (!isTeletypeWarning && stockInfoTable != null) {
            String simple = stockInfoTable.get("SIMPLE");
            if (isStockMsgShown()) {
                setLoanTextWithLink(stockInfoTable, false, simple);
                String hint_msg = stockInfoTable.get("ALERT");
                if (hint_msg != null && !hint_msg.equals("")) {
                    DratetoWebView welcomeWebView = new DratetoWebView(activity);
                    // The alert text is HTML wrapped with the page stylesheet and loaded with a
                    // blank base URL, so it has no outside origin.
                    welcomeWebView.loadDataWithBaseURL("about:blank", wrapHtml(loadStyleSheet(), hint_msg),
                            "text/html", "utf-8", null);
                    new AlertDialog.Builder(activity).setTitle("個股狀態提示").setView(welcomeWebView)
                            .setPositiveButton("", null).show();
                }
            } else if (isSpecialMarginType) {
                setLoanTextWithLink(stockInfoTable, false, simple);
            } else if (((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).isChecked()
                    && stockInfoTable.containsKey("STOCK_MSG")) {
                String tradeTypeWarning = stockInfoTable.get("STOCK_MSG");
                setLoanTextWithLink(stockInfoTable, false, tradeTypeWarning);
            } else if (((RadioButton) rootView.findViewById(TradeViewIds.RB_PayLoan)).isChecked()) {
                setLoanTextWithLink(stockInfoTable, false, simple);
            } else if (((RadioButton) rootView.findViewById(TradeViewIds.RB_PayTicket)).isChecked()) {
                setLoanTextWithLink(stockInfoTable, false, simple);
            } else {
                setLoanText(null);
            }
        } else if (isTeletypeWarning && dayTradeInfoTable != null) {
            if (tpParameters.getType3007() == 3 && isFirstSellChecked()) {
                setLoanTextWithLink(dayTradeInfoTable, true, null);
            } else {
                setLoanText(null);
            }
        } else {
            setLoanText(null);
        }

        rootView.findViewById(TradeViewIds.TV_Loan).postInvalidate();

        // The day-trade warning is refreshed here only when the broker id is empty, the same
        // condition the GETSTK reply uses.
        if (accInfo.getBrokerId().equals("")) {
            updateDayTradeWarning();
        }
    }

    private boolean isFirstSellChecked() {
        return firstSellCheckBox != null && firstSellCheckBox.isShown() && firstSellCheckBox.isChecked();
    }

    /**
     * setLoanText clears the click listener, so setLoanLink must run after it. Swapping the two
     * calls would drop the link.
     */
    private void setLoanTextWithLink(Hashtable<String, String> table, boolean warningCase,
                                     String simple) {
        // 未指定文字時取 table 的 SIMPLE
        setLoanText(TextUtils.isEmpty(simple) ? table.get("SIMPLE") : simple);
        setLoanLink(table, warningCase);
    }

    /**
     * A click handler is attached only when the table has non-empty HTML. FlagClickListener
     * receives warningCase so it opens the matching table.
     */
    private void setLoanLink(Hashtable<String, String> table, boolean warningCase) {
        if ((table.get("HTML") != null) && (!table.get("HTML").equals(""))) {
            ((TextView) rootView.findViewById(TradeViewIds.TV_Loan))
                    .setOnClickListener(new FlagClickListener(this, warningCase));
        }
    }

    /**
     * Chooses the HTML from the credit table or, when isTeletypeWarning is true, from the
     * day-trade table. Trade setting 2 clears skipStockAlert first, so later credit checks alert
     * again.
     */
    void showAllocationDialog(boolean isTeletypeWarning) {
        if (tpParameters.getTrade3007() == 2) {
            skipStockAlert = false;
        }

        String html = !isTeletypeWarning ? stockInfoTable.get("HTML") : dayTradeInfoTable.get("HTML");

        DratetoWebView welcomeWebView = new DratetoWebView(activity);
        welcomeWebView.loadDataWithBaseURL("about:blank", wrapHtml(loadStyleSheet(), html), "text/html", "utf-8", null);
        new AlertDialog.Builder(activity).setTitle(accInfo.getMessage("ALLOCATION_OF_MARGIN"))
                .setView(welcomeWebView).setPositiveButton("", null).show();
    }

    /**
     * Subscribes before registering the listener, and checks first so repeated calls never add the
     * listener twice.
     */
    private void subscribeItem(String code) {
        PublishTelegram.getInstance().subscribe("", code);

        if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().addPushListener(networkCallback);
        }
    }

    /**
     * Both branches remove any click listener, so a link from an earlier table never stays on new
     * text. Blank or whitespace-only text hides the line.
     */
    protected void setLoanText(String text) {
        TextView loanView = (TextView) rootView.findViewById(TradeViewIds.TV_Loan);
        if ((text != null) && (!text.trim().equals(""))) {
            loanView.setVisibility(View.VISIBLE);
            loanView.setText(text);
            loanView.setOnClickListener(null);
            loanView.setVisibility(View.VISIBLE);
        } else {
            loanView.setVisibility(View.GONE);
            loanView.setText("");
            loanView.setOnClickListener(null);
            loanView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopPush() {
        super.stopPush();
        PublishTelegram.getInstance().clearPush("");
    }

    @Override
    protected void resetOrderState() {
        resetOrderForm();
        resetFlags();
    }

    /**
     * Returns the screen to its no-stock state. It drops the push listener, stkItem and pageArgs,
     * clears the stock, price and unit views, restores default volume and pay type, and resets the
     * quote flags. isSearchReset is set so the next refreshInputState queries again.
     */
    final void resetOrderForm() {
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        stkItem = null;
        pageArgs = null;

        if (bsIconView != null) {
            bsIconView.setVisibility(View.GONE);
        }

        stockInput.setText("");
        stockNameView.setText("");
        unitView.setText("");
        commentView.setText("");
        getPriceButton.setEnabled(false);
        priceSeekBar.setEnable(true);
        rootView.findViewById(TradeViewIds.so_layout_firstsell).setVisibility(View.GONE);
        ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TYPE)).check(TradeViewIds.RB_Normal);
        clearPriceInput();
        resetDefaultValues();
        fillDefaultPayType();
        // Buy side and credit buttons are reset only when the setup allows replacing and no preset
        // SODATA order is active.
        if (orderSetupEnabled && orderSetup.isAllowReplace() && !hasSoData) {
            setBuySideDefault();
            ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TYPE)).check(TradeViewIds.RB_Normal);
            ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(true);
            ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(true);
        }
        fillDefaultVolume();
        setLoanText(null);
        getPriceButton.setText(getActivity().getString(TradeStrings.title_getnowprice));
        rootView.findViewById(TradeViewIds.tv_curr).setVisibility(View.GONE);
        rootView.findViewById(TradeViewIds.nobuynosell).setVisibility(View.GONE);
        bestFiveView.invalidate();
        priceDetailView.clear();
        quoteValid = false;
        isStockQueryDone = false;
        isSearchReset = true;
        quoteDirty = false;
        setFirstSellVisible(false);
        updateExtraOption(false);
    }

    private void setBuySideDefault() {
        if (orderSetupEnabled && orderSetup.hasFlag(0)) {
            rootView.findViewById(TradeViewIds.so_layout_firstsell).setVisibility(View.GONE);
            ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_BS)).clearCheck();
            ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_BS)).check(TradeViewIds.s_rb_buy);
            rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
        } else {
            setBuySellState(accInfo.getBsMode());
        }
    }

    private void fillDefaultVolume() {
        if (orderSetupEnabled && orderSetup.hasFlag(8)) {
            quantityInput.setText(orderSetup.getValue(8));
        } else {
            quantityInput.setText("1");
        }
    }

    private void fillDefaultPayType() {
        if (orderSetupEnabled && orderSetup.hasFlag(6)) {
            if (orderSetup.getValue(6).equals("1")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
            } else if (orderSetup.getValue(6).equals("2")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayLoan)).setChecked(true);
            } else if (orderSetup.getValue(6).equals("3")) {
                ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayTicket)).setChecked(true);
            }
        } else {
            ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
        }
    }

    /**
     * Sends a W3007 credit query for the loaded stock using the current account, device and
     * time-margin data. The reply comes back through onMessage. Nothing is sent while a previous
     * W3007 is still pending.
     */
    void queryMarginInfo(String paytype, String creditSide) {
        if (stkItem != null && !isRequestPending) {
            showStatus("取得融資券資料中...");
            UserInfo info = userGroup.getUserInfo();
            String tpRequest = TradeRequestBuilder2.buildW3007RequestDefault(info.getId(), info.getPassword(),
                    info.getSCCurrentUDI().getBid(), info.getSCCurrentUDI().getAc(), stkItem.code,
                    info.getKey(), paytype, creditSide, AppState.getSn(),
                    AppState.getVersionName(), DeviceInfo.imei, ConfigLoader.getTimeMargin(),
                    accountCode);
            pendingRequest = PublishTelegram.getInstance().queryWithType("", "TP_SERVER",
                    accInfo.getBrokerId(), tpRequest, this);
            isRequestPending = true;
        }
    }

    /**
     * Builds W4001 from tradeInfo, so it must run after tradeInfo is set; onOrderSent calls it
     * only after getTradeInfo.
     */
    private void queryStockDetail() {
        if (stkItem != null) {
            String tpRequest = TradeRequestBuilder2.buildW4001Request(userGroup.getUserInfo(), tradeInfo,
                    AppState.getSn(), DeviceInfo.imei, ConfigLoader.getTimeMargin(), accountCode);
            pendingRequest = PublishTelegram.getInstance().queryWithType("", "TP_SERVER",
                    accInfo.getBrokerId(), tpRequest, this);
        }
    }

    /**
     * Applies a freshly loaded quote to the screen: the unit labels, the seek bar mode, which
     * trade types are allowed, the default price, and the currency and first-sell rows. A
     * restricted stock set to after-hours is reset and its code typed back in.
     */
    final void updateStockPriceView() {
        if (stkItem != null) {
            setupStockInfo();
            if (stkItem.type.toUpperCase().equals("")) {
                // Integer division of the unit by 10: for example a unit of "1000" gives "100"
                // inside the label.
                String unit = "" + Integer.parseInt(stkItem.unit) / 10 + "";
                // The label gets one seventh of the screen width, for example 154 px on a 1080 px
                // screen, and fitText fits it into that width starting from 16-point text.
                int unitWidth = (int) (DimensionTextUtility.getScreenWidth(activity) * 1.0F / 7.0F);
                float textPx = DimensionTextUtility.getTextPixel(activity, 16);
                DimensionTextUtility.fitText(unitView, unit, unitWidth, textPx);
                String comment = "(" + stkItem.unit + "";
                commentView.setText(comment);
            } else {
                unitView.setText("");
                int unitWidth = (int) (DimensionTextUtility.getScreenWidth(activity) * 1.0F / 7.0F);
                float textPx = DimensionTextUtility.getTextPixel(activity, 16);
                DimensionTextUtility.fitText(unitView, "", unitWidth, textPx);
                String unit = stkItem.unit + "";
                commentView.setText(unit);
            }
            unitView.setSingleLine(true);
            if (stkItem.marketType != null && stkItem.marketType.equals("06")) {
                querySmView.setVisibility(View.INVISIBLE);
                initPriceSeekBar(1);

                if (isRestrictedMode && stkItem.marketType.equals("06")) {
                    getPriceButton.setEnabled(false);
                    getPriceButton.setClickable(false);
                    setTradeViewsVisible(false);
                    initSecuritySection();
                    if (stkItem.type.toUpperCase().equals("")) {
                        rootView.findViewById(TradeViewIds.RB_Share).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(TradeViewIds.RB_Share).setVisibility(View.VISIBLE);
                    }
                } else {
                    setTradeViewsVisible(true);
                    rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
                    rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
                    rootView.findViewById(TradeViewIds.RB_After).setEnabled(false);
                    if (stkItem.type.toUpperCase().equals("")) {
                        rootView.findViewById(TradeViewIds.RB_Share).setEnabled(false);
                    }
                }
            } else {
                initPriceSeekBar(0);
                if (isRestrictedMode) {
                    querySmView.setVisibility(View.INVISIBLE);
                } else if (!isStockMsgShown() && accInfo.isSmFlag()) {
                    querySmView.setVisibility(View.VISIBLE);
                } else {
                    querySmView.setVisibility(View.INVISIBLE);
                }
                setTradeViewsVisible(true);
                rootView.findViewById(TradeViewIds.RB_After).setEnabled(true);
                rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(true);
                rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(true);
                rootView.findViewById(TradeViewIds.RB_Share).setEnabled(true);
            }

            if (((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TYPE))
                    .getCheckedRadioButtonId() != TradeViewIds.RB_After) {
                priceInput.setText(PriceFormatter.format(stkItem.marketType, stkItem.deal));

                // When order setup flag 1 is set, tradeUtility picks the default price from the
                // deal, bid, ask and previous close according to the setup.
                if (orderSetupEnabled && orderSetup.hasFlag(1)) {// 依設定的試搓價方式帶價
                    if (stkItem != null) {
                        String trialPrice = tradeUtility.chooseValue(stkItem.deal, stkItem.buy,
                                stkItem.sell, stkItem.yClose, orderSetup);
                        priceInput.setText(PriceFormatter.format(stkItem.marketType, trialPrice));
                    } else {
                        priceInput.setText("");
                    }
                } else {
                    // Without that setting, the last deal price is used, falling back to the
                    // previous close when the deal is empty or "0". For example deal "0" with
                    // previous close "52.3" fills 52.3.
                    String priceString = "";
                    if (stkItem.deal != null && !stkItem.deal.equals("") && !stkItem.deal.equals("0")) {
                        priceString = stkItem.deal;
                    } else if (stkItem.yClose != null && !stkItem.yClose.equals("")
                            && !stkItem.yClose.equals("0")) {
                        priceString = stkItem.yClose;
                    }

                    priceInput.setText(PriceFormatter.format(stkItem.marketType, priceString));
                }
                priceInput.setTag("");
                updatePriceBar();
                // Added again every time a quote is applied, so the watcher is only registered
                // after the programmatic price has been set.
                priceInput.addTextChangedListener(priceTextWatcher);
                if (stkItem.marketType != null && !stkItem.marketType.equals("06")) {
                    getPriceButton.setEnabled(true);
                    getPriceButton.setClickable(true);
                    getPriceButton.setOnClickListener(getPriceListener);
                }
            } else {
                // In the after-hours session the price is fixed: the field is cleared, tagged "#3"
                // and disabled together with the seek bar and get-price button. getTradeInfo then
                // sends the tag instead of a number.
                priceSeekBar.resetToCenter();
                priceInput.setText("");
                priceInput.setTextColor(Color.WHITE);
                priceInput.setTag("#3");
                priceInput.setEnabled(false);
                getPriceButton.setEnabled(false);
                priceSeekBar.setEnable(false);
            }
            updateCurrencyView();
            updateFirstSell();

            // A restricted stock cannot stay in the after-hours session. resetOrderState wipes the
            // form, and the code is put back without focus so the user can query it again.
            if (isRestrictedMode && ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TYPE))
                    .getCheckedRadioButtonId() == TradeViewIds.RB_After) {
                String code = stkItem.code;
                resetOrderState();
                stockInput.setText(code);
                stockInput.clearFocus();
            }
        }
    }

    /**
     * Bit 0x400 of the decimal productStatus marks a foreign-currency item. For example "1024" has
     * the bit and "512" does not. The label shows only when a currency is present, and it hides
     * again once the bit is gone.
     */
    private void updateCurrencyView() {
        TextView tvCurr = (TextView) rootView.findViewById(TradeViewIds.tv_curr);
        if (tvCurr != null) {
            if (!TextUtils.isEmpty(stkItem.productStatus) && !TextUtils.equals("null", stkItem.productStatus)
                    && (Long.parseLong(stkItem.productStatus) & 0x400L) > 0L) {
                String code = stkItem.currency;
                String name = stkItem.currency;

                if (code != null && name != null && !code.equals("") && !name.equals("")) {
                    tvCurr.setVisibility(View.VISIBLE);
                    tvCurr.setText("(" + name + ")");
                    tvCurr.setTag(code);
                    hasTvCurrInfo = true;
                }
            } else if (tvCurr.getVisibility() == View.VISIBLE) {
                tvCurr.setVisibility(View.GONE);
                hasTvCurrInfo = false;
            }
        }
    }

    /**
     * For a loan-enabled account, trade setting 1 or 2 either starts a W3007 query ("0" or "1")
     * or, if credit data is already cached, sends message 1 at once. Accounts without loans get a
     * toast and are switched back to full payment.
     */
    protected void checkCreditTrade() {
        if (UserGroup.getInstance().getUserInfo().getSCCurrentUDI().isAvailableLoan()) {
            if (tpParameters.getTrade3007() == 1) {
                if (orderSetup != null && orderSetup.hasFlag(0)
                        && orderSetup.getValue(0).equals("2")) {
                    if (stockInfoTable == null) {
                        queryCreditInfo("0");
                    } else {
                        uiHandler.sendEmptyMessage(1);
                    }
                } else if (tpParameters.getType3007() != 2 && !skipStockAlert) {
                    if (stockInfoTable == null) {
                        queryCreditInfo("0");
                    } else {
                        uiHandler.sendEmptyMessage(1);
                    }
                }
            } else if (tpParameters.getTrade3007() == 2) {
                if (stockInfoTable == null) {
                    queryCreditInfo("1");
                } else {
                    skipStockAlert = false;
                    uiHandler.sendEmptyMessage(1);
                }
            }
            if (datTradeView != null) {
                datTradeView.setVisibility(View.GONE);
            }
        } else {
            MessageUtility.showToast(activity, "此帳號不可信用交易!");
            ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
            setLoanText(null);
        }
    }

    /**
     * Odd-lot selection forces full payment and disables loan and ticket payment. The comment
     * field shows the largest odd-lot size, for example 999 for a unit of 1000. The volume is
     * reset only when there are no preset pageArgs.
     */
    final void onVolumeOrTypeChanged() {
        RadioButton shareButton = (RadioButton) rootView.findViewById(TradeViewIds.RB_Share);
        if (!isStockPayAllOnly() && shareButton.isChecked() && shareButton.getVisibility() == View.VISIBLE) {
            rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
            rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
            ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
            unitView.setText("");
            String comment = "" + (Integer.parseInt(stkItem.unit) - 1);
            commentView.setText(comment);
            if (orderSetupEnabled && pageArgs == null) {
                quantityInput.setText(orderSetup.getStopText());
            } else if (pageArgs == null) {
                quantityInput.setText("1");
            }
        } else if (isStockPayAllOnly() && shareButton.isChecked()
                && shareButton.getVisibility() == View.VISIBLE) {
            unitView.setText("");
            String comment = "" + (Integer.parseInt(stkItem.unit) - 1);
            commentView.setText(comment);
            if (orderSetupEnabled && pageArgs == null) {
                quantityInput.setText(orderSetup.getStopText());
            } else if (pageArgs == null) {
                quantityInput.setText("1");
            }
        } else if (isStockPayAllOnly()) {
            if (orderSetupEnabled && pageArgs == null) {
                quantityInput.setText(orderSetup.getValue(8));
            } else if (pageArgs == null) {
                quantityInput.setText("1");
            }
            ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TYPE)).check(TradeViewIds.RB_Normal);
            ((RadioButton) rootView.findViewById(TradeViewIds.RB_Normal)).setChecked(true);
            priceInput.setTextColor(Color.WHITE);
            priceInput.setTag("");
            priceInput.setEnabled(true);
            ((ImageButton) rootView.findViewById(TradeViewIds.Price_In)).setEnabled(true);
            ((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec)).setEnabled(true);
            priceSeekBar.setEnable(true);
        }
    }

    /**
     * Passes an empty credit side, so only the pay-type code varies between callers.
     */
    protected void queryCreditInfo(String creditType) {
        queryMarginInfo(creditType, "");
    }

    /**
     * Refreshes userInfo as a side effect; account types "2" and "3" are treated as margin
     * accounts.
     */
    protected boolean isMarginAccount() {
        userInfo = userGroup.getUserInfo();
        String creditType = userInfo.getSCCurrentUDI().getType();
        return creditType.equals("2") || creditType.equals("3");
    }

    /**
     * The first-sell row shows only when bit 0x200 of productStatus is set (for example "512"),
     * the account allows first sell, it is a margin account and the form is normal-session,
     * full-payment sell. Every other case hides it.
     */
    protected void updateFirstSell() {
        if (stkItem != null && stkItem.productStatus != null) {
            if (firstSellCheckBox != null && (Long.parseLong(stkItem.productStatus) & 0x200L) > 0L
                    && accInfo.isFirstSell() && isMarginAccount()) {
                if (isDefaultBuySellState()) {
                    setFirstSellVisible(true);
                } else {
                    setFirstSellVisible(false);
                }
            } else {
                setFirstSellVisible(false);
            }
        } else {
            setFirstSellVisible(false);
        }
    }

    /** Sets the now-buy choice that getTradeInfo reads for a cash buy. */
    final void setBuyEnabled(boolean enabled) {
        isNowBuyEnabled = enabled;
    }

    /**
     * Normal session, full payment and sell are the only combination in which first sell is
     * offered.
     */
    protected boolean isDefaultBuySellState() {
        return ((RadioButton) rootView.findViewById(TradeViewIds.RB_Normal)).isChecked()
                && ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).isChecked()
                && ((RadioButton) rootView.findViewById(TradeViewIds.s_rb_sell)).isChecked();
    }

    /**
     * When first sell is forced, the row stays hidden but the box is checked, so the order still
     * carries first sell. Hiding in any other case unchecks the box and clears isFirstSellEnabled.
     */
    protected void setFirstSellVisible(boolean isVisible) {
        View firstSellLayout = rootView.findViewById(TradeViewIds.so_layout_firstsell);
        if (firstSellLayout != null && firstSellCheckBox != null) {
            if (isVisible) {
                if (accInfo.isForceFirstSellFlag()) {// 一律勾選時不顯示選項
                    firstSellLayout.setVisibility(View.GONE);
                    firstSellCheckBox.setChecked(true);
                    isFirstSellEnabled = true;
                } else {
                    firstSellLayout.setVisibility(View.VISIBLE);
                }
            } else {
                firstSellLayout.setVisibility(View.GONE);
                firstSellCheckBox.setChecked(false);
                isFirstSellEnabled = false;
            }
        }
    }

    /**
     * Called with false on reset and query; this class does nothing here.
     */
    protected void updateExtraOption(boolean isVisible) {
    }

    /**
     * Shows the day-trade warning only when bit 0x80 of productStatus is set (for example "128"),
     * the session is normal and payment is full. Even then it shows only for a buy, or for a sell
     * with first sell checked.
     */
    final void updateDayTradeWarning() {
        View warningView = rootView.findViewById(TradeViewIds.TV_DayTradeWarning);
        if (warningView != null) {
            if (stkItem != null && stkItem.productStatus != null && ((Long.parseLong(stkItem.productStatus) & 0x80L) > 0L)
                    && ((RadioButton) rootView.findViewById(TradeViewIds.RB_Normal)).isChecked()
                    && ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).isChecked()) {
                if (((RadioButton) rootView.findViewById(TradeViewIds.s_rb_buy)).isChecked()) {
                    warningView.setVisibility(View.VISIBLE);
                } else if (((RadioButton) rootView.findViewById(TradeViewIds.s_rb_sell)).isChecked()
                        && firstSellCheckBox.isChecked()) {
                    warningView.setVisibility(View.VISIBLE);
                } else {
                    warningView.setVisibility(View.GONE);
                }
            } else {
                warningView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updatePriceBar() {
        String price = priceInput.getText().toString();
        if (stkItem != null) {
            if (price.equals("")) {
                price = stkItem.deal;
                if (stkItem.deal.equals("0") || stkItem.deal.equals("")) {
                    price = stkItem.yClose;
                }
            } else if (price.contains("")) {
                price = stkItem.yClose;
            } else if (price.contains("")) {
                price = stkItem.limitUp;
            } else if (price.contains("")) {
                price = stkItem.limitDown;
            } else {
                priceInput.setTag("");
            }
        }
        if (!TextUtils.isEmpty(price)) {
            if (stkItem != null && price.equals(stkItem.yClose) && price.equals(stkItem.limitDown)) {
                priceSeekBar.setSeerBarProgress(0);
            } else {
                priceSeekBar.setProgressByPrice(price);
            }
        }
    }

    /**
     * The first DLG entry has the form "message:yesText,yesCode;noText,noCode". For example
     * "Continue?:OK,Y;Back,N" shows "Continue?" with an OK button, storing "Y" in confirmYesText
     * and "N" in confirmNoText. An entry missing a part would throw
     * ArrayIndexOutOfBoundsException.
     */
    void applyAccountObject(AccountsObject accountInfo) {
        if (confirmMessages != null) {
            // 格式: 訊息:確定文字,確定代碼;取消文字,取消代碼
            String[] message = confirmMessages[0].split(":");
            String simple_text = message[0];

            String[] actions = message[1].split(";");
            String[] positive = actions[0].split(",");
            String positiveText = positive[0];
            confirmYesText = positive[1];
            String[] negative = actions[1].split(",");
            String negativeText = negative[0];
            confirmNoText = negative[1];
            new AlertDialog.Builder(activity).setTitle("").setMessage(simple_text)
                    .setPositiveButton(positiveText, new ConfirmSendListener(this, accountInfo))
                    .setNegativeButton(negativeText, new RetryDialogListener(this))
                    .setCancelable(false).show();
        }
    }

    /**
     * Logs the message, then offers a dismiss button and a second button that starts the re-login
     * listener.
     */
    final void showJumpOrderDialog(String orderMessage) {
        Logger.log("DOTradeV2::JumpOrder(" + orderMessage + ")");
        new AlertDialog.Builder(activity).setMessage(orderMessage)
                .setPositiveButton(accInfo.getMessage(""), new DismissDialogClickListener2(this))
                .setNegativeButton("", new ReloginDialogListener(this))
                .show();
    }

    /**
     * Same as showAllocationDialog(false) apart from the fixed title and the extra initSettings
     * call on the web view.
     */
    final void showMarginDialog() {
        if (tpParameters.getTrade3007() == 2) {
            skipStockAlert = false;
        }

        String html = stockInfoTable.get("HTML");
        DratetoWebView welcomeWebView = new DratetoWebView(activity);
        welcomeWebView.initSettings();
        welcomeWebView.loadDataWithBaseURL("about:blank", wrapHtml(loadStyleSheet(), html), "text/html", "utf-8", null);
        new AlertDialog.Builder(activity).setTitle("資券成數配額").setView(welcomeWebView)
                .setPositiveButton("", null).show();
    }

    // 依升降單位調整價格
    private String adjustPrice(String newPrice) {
        if (stkItem != null && !newPrice.equals("")) {
            if (newPrice.contains("") || newPrice.contains("") || newPrice.contains("")
                    || newPrice.contains("")) {
                if (tickMode == 0) {
                    newPrice = "";
                    return newPrice;
                }
                // A tag text is first turned into a number: limit up, limit down or previous
                // close. That way stepping from a market-style price starts at a real value.
                if (tickMode == 1 || tickMode == 2) {
                    if (newPrice.contains("")) {
                        newPrice = stkItem.limitUp;
                    } else if (newPrice.contains("")) {
                        newPrice = stkItem.limitDown;
                    } else if (newPrice.contains("") || newPrice.contains("")) {
                        newPrice = stkItem.yClose;
                        if (stkItem.deal.equals("0") || stkItem.deal.equals("")) {
                            newPrice = stkItem.yClose;
                        }
                    }
                }
                priceInput.setTextColor(Color.WHITE);
                priceInput.setEnabled(true);
            }

            // On a bar with limit-up/down the price is clamped to the limits first. For example a
            // 1000-share input above limitUp returns limitUp unchanged.
            if (priceSeekBar.getLimitUpDown()) {
                if (priceSeekBar.upPrices != null && priceSeekBar.downPrices != null) {
                    List<String> priceList = new ArrayList<>();
                    List<Float> priceValues = new ArrayList<>();
                    for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
                        priceList.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices.size() - 1 - i));
                    }
                    // The previous close is added only when it is not already the first down
                    // price, so it is never listed twice.
                    if (priceSeekBar.downPrices.size() > 1
                            && !priceSeekBar.downPrices.get(0).equals(stkItem.yClose)) {
                        priceList.add(stkItem.yClose);
                    }
                    priceList.addAll(priceSeekBar.upPrices);
                    for (String item : priceList) {
                        priceValues.add(Float.valueOf(item));
                    }
                    float inputValue = Float.valueOf(newPrice);
                    if (inputValue < Float.valueOf(stkItem.limitDown)) {
                        newPrice = stkItem.limitDown;
                    } else if (inputValue > Float.valueOf(stkItem.limitUp)) {
                        newPrice = stkItem.limitUp;
                    } else {
                        // 找出最接近的檔位
                        float diff = Math.abs(priceValues.get(0) - inputValue);
                        int seek = 0;
                        for (int i = 0; i < priceValues.size(); i++) {
                            float currDiff = Math.abs(priceValues.get(i) - inputValue);
                            if (diff > currDiff) {
                                diff = currDiff;
                                seek = i;
                            }
                        }
                        String result;
                        if (tickMode == 0) {
                            try {
                                // If the steps on either side are equal, a single number is
                                // returned; otherwise both differences are joined. At either end
                                // of the ladder the missing neighbour throws and the text is left
                                // empty.
                                float difference1 = priceValues.get(seek + 1) - priceValues.get(seek);
                                float difference2 = priceValues.get(seek) - priceValues.get(seek - 1);
                                result = difference1 == difference2 ? Float.toString(difference1)
                                        : "" + Float.toString(difference1) + "" + Float.toString(difference2);
                            } catch (IndexOutOfBoundsException ibe) {
                                ibe.printStackTrace();
                                result = "";
                            }
                        } else if (tickMode == 1) {
                            // For example on ladder [9.9, 10.0, 10.1] with input 10.0 (index 1),
                            // tickMode 1 gives 10.1 and tickMode 2 gives 9.9. Past either end, the
                            // input is returned unchanged.
                            try {
                                result = priceList.get(seek + 1);
                            } catch (IndexOutOfBoundsException ibe) {
                                result = newPrice;
                            }
                        } else if (tickMode == 2) {
                            try {
                                result = priceList.get(seek - 1);
                            } catch (IndexOutOfBoundsException ibe) {
                                result = newPrice;
                            }
                        } else {
                            result = "";
                        }
                        tickMode = 0;
                        newPrice = result;
                    }
                }
            } else if (priceSeekBar.upPrices != null && priceSeekBar.downPrices != null) {
                List<String> priceList = new ArrayList<>();
                List<Float> priceValues = new ArrayList<>();
                for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
                    priceList.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices.size() - 1 - i));
                }
                priceList.add(stkItem.yClose);
                priceList.addAll(priceSeekBar.upPrices);
                for (String item : priceList) {
                    priceValues.add(Float.valueOf(item));
                }
                float inputValue = Float.valueOf(newPrice);
                float range = Math.abs(priceValues.get(0) - inputValue);
                int seek = 0;
                for (int i = 0; i < priceValues.size(); i++) {
                    float diff = Math.abs(priceValues.get(i) - inputValue);
                    if (range > diff) {
                        range = diff;
                        seek = i;
                    }
                }

                // If the tick lookup returns null, 0.01 is used as the step.
                String priceTick = "0.01";
                try {
                    priceTick = priceSeekBar.findTickInfo(stkItem.marketType, priceSeekBar.getKey(), newPrice, true).tick;
                } catch (NullPointerException ex) {
                }
                String result;
                if (tickMode == 0) {
                    try {
                        float difference1 = priceValues.get(seek + 1) - priceValues.get(seek);
                        float difference2;
                        if (seek != 0) {
                            difference2 = priceValues.get(seek) - priceValues.get(seek - 1);
                        } else {
                            difference2 = 0.01F;
                        }
                        result = difference1 == difference2 ? Float.toString(difference1)
                                : "" + Float.toString(difference1) + "" + Float.toString(difference2);
                    } catch (IndexOutOfBoundsException ibe) {
                        result = "" + priceTick;
                    }
                } else if (tickMode == 1) {
                    try {
                        // seek is always below the list size, so the last entry reaches get(seek +
                        // 1), which throws. The catch then adds one tick, for example 120.5 plus
                        // 0.5 gives 121.0.
                        result = seek < priceList.size() ? priceList.get(seek + 1) : newPrice;
                    } catch (IndexOutOfBoundsException ibe) {
                        result = NumberUtils.add(newPrice, priceTick);
                    }
                } else if (tickMode == 2) {
                    try {
                        result = priceList.get(seek - 1);
                    } catch (IndexOutOfBoundsException ex) {
                        // Below the first step the tick is subtracted, but only while the price is
                        // above 0.01, so the price never goes to or below zero here.
                        result = Float.valueOf(newPrice).floatValue() > 0.01
                                ? NumberUtils.subtract(newPrice, priceTick) : newPrice;
                    }
                } else {
                    result = "";
                }
                tickMode = 0;
                newPrice = result;
            }
        }
        return newPrice;
    }

    /**
     * Negative prices fail. A numeric price passes only if it is a whole number of ticks for its
     * price band, checked with a BigDecimal remainder so float rounding cannot hide an offset. For
     * example 10.03 with a 0.05 tick leaves a remainder of 0.03. An empty price or no loaded stock
     * counts as valid.
     */
    private boolean isPriceValid(String newPrice) {
        boolean isValid = true;

        if (stkItem != null && !TextUtils.isEmpty(newPrice)) {
            if (newPrice.indexOf("-") > -1) {
                isValid = false;
            } else if (!newPrice.contains("") && !newPrice.contains("") && !newPrice.contains("")
                    && !newPrice.contains("")) {
                // 價格須為跳動單位的整數倍
                TickInfo info = priceSeekBar.findTickInfoByPrice(stkItem.marketType,
                        stkItem.marketType + stkItem.type, newPrice);
                isValid = new BigDecimal(newPrice).remainder(new BigDecimal(info.tick))
                        .stripTrailingZeros().toString().matches("");
            }
        }

        return isValid;
    }

    // 0 無, 1 買, 2 賣
    private void setBuySellState(String type) {
        RadioButton rbBuy = (RadioButton) rootView.findViewById(TradeViewIds.s_rb_buy);
        RadioButton rbSell = (RadioButton) rootView.findViewById(TradeViewIds.s_rb_sell);
        if (type.equals("1")) {
            rbBuy.setChecked(true);
            rbSell.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
            priceSeekBar.setBarStyle(1, buyBackgroundColor);
        } else if (type.equals("2")) {
            rbBuy.setChecked(false);
            rbSell.setChecked(true);
            rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
            priceSeekBar.setBarStyle(2, sellBackgroundColor);
        } else {
            ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_BS)).setOnCheckedChangeListener(null);
            ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_BS)).clearCheck();
            ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_BS)).setOnCheckedChangeListener(buySellListener);
            rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
            priceSeekBar.setBarStyle(0, noneBackgroundColor);
        }
    }

    /**
     * The flag is cleared before showing, so the stock's flag names appear in the dialog only
     * once.
     */
    final void showStockStatusDialog() {
        if (pendingStockAlert) {
            pendingStockAlert = false;
            DratetoWebView welcomeWebView = new DratetoWebView(activity);
            String hint_msg = stkItem.flagNames;
            welcomeWebView.loadDataWithBaseURL("about:blank", wrapHtml(loadStyleSheet(), hint_msg),
                    "text/html", "utf-8", null);
            new AlertDialog.Builder(activity).setTitle("個股狀態提示").setView(welcomeWebView)
                    .setPositiveButton("", null).show();
        }
    }

    /**
     * With order setup on, the volume default comes from setup flag 8. The pay type comes from
     * flag 6, except that a market type "06" stock is forced to full payment unless restricted.
     * Without setup the volume becomes 1.
     */
    private void resetDefaultValues() {
        if (orderSetupEnabled) {
            fillDefaultVolume();
            if (stkItem != null && stkItem.marketType != null && stkItem.marketType.equals("06")) {
                if (!isRestrictedMode) {
                    ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
                }
            } else {
                fillDefaultPayType();
            }
        } else {
            ((EditText) rootView.findViewById(TradeViewIds.ET_VOL)).setText("1");
        }
    }

    /**
     * Main submit path. It checks the certificate and the input, builds tradeInfo and a confirm
     * view coloured by side, adds price-band, warrant, cost, currency and first-sell notes, then
     * shows the confirm dialog or sends directly according to order setup. waiting blocks a second
     * submit until it is cleared.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onOrderSent() {
        if (stkItem != null && !waiting) {
            waiting = true;
            // Every early exit clears waiting again, so a failed check does not lock the submit
            // button.
            if (!verifyCertificate()) {
                waiting = false;
            } else if (!validateInput(true)) {
                waiting = false;
            } else {
                tradeInfo = getTradeInfo(rootView);
                confirmView = LayoutInflater.from(activity).inflate(TradeLayouts.accounts_check, null, false);
                boolean isBuy = tradeInfo.getBs().trim().equals("");
                if (isBuy) {
                    confirmView.setBackgroundColor(tradeUtility.getUpColor());
                } else {
                    confirmView.setBackgroundColor(tradeUtility.getDownColor());
                }

                ((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
                // The W4001 reply may later fill TV_Data4 through showStockWarning; without that
                // query the row is hidden now.
                if (needsExtraQuery) {
                    queryStockDetail();
                } else {
                    confirmView.findViewById(TradeViewIds.TV_Data4).setVisibility(View.GONE);
                }

                // A SYDATA order may not exceed the offsettable quantity from pageArgs; see
                // checkVolumeLimit.
                if (isSyDataMode && !checkVolumeLimit(tradeInfo.getVol())) {
                    waiting = false;
                } else {
                    StringBuilder msg = new StringBuilder();
                    long flags;
                    // Bit 0x80 of productStatus adds the day-trade note to the pay text and bit
                    // 0x400 marks a foreign-currency item. An empty status counts as no flags.
                    if (!TextUtils.isEmpty(stkItem.productStatus)) {
                        flags = Long.parseLong(stkItem.productStatus);
                    } else {
                        flags = 0L;
                    }
                    String payType = tradeInfo.getTradeTypeText();
                    if (stkItem != null && accInfo.isShowDayTradeInConfirm() && (0x80L & flags) > 0L) {
                        payType = tradeInfo.getTradeTypeText().concat(" ").concat(accInfo.getDayTradeMsgInConfirm());
                    }
                    boolean hasForeignMoney = stkItem != null && (flags & 0x400L) > 0L
                            && !TextUtils.isEmpty(stkItem.currency) && !TextUtils.isEmpty(stkItem.currency);
                    String foreignMoneyUnit = hasForeignMoney ? "(" + stkItem.currency + ")" : "";
                    updateAccountView(confirmView);
                    if (stkItem.type.toUpperCase().equals("")) {
                        msg.append("").append(payType).append('\n');
                        msg.append("").append(tradeInfo.getStockLabel()).append('\n');
                        msg.append("").append(tradeInfo.getPriceText()).append("").append('\n');
                        msg.append("").append(tradeInfo.getVolumeText()).append("").append('\n');
                    } else {
                        msg.append("").append(payType).append('\n');
                        msg.append("").append(tradeInfo.getStockLabel()).append('\n');
                        msg.append("").append(tradeInfo.getPriceText()).append(foreignMoneyUnit).append('\n');
                        msg.append("").append(tradeInfo.getVolumeText());
                        msg.append(tradeInfo.getStockLabel().contains("") ? "" : "");
                        msg.append(!tradeInfo.getStockLabel().contains("")
                                ? "" + tradeInfo.getUnitLabel() + "" : "").append('\n');
                    }
                    if (accInfo.isSecOption() && isRestrictedMode) {
                        msg.append('\n').append("").append(tradeInfo.getTradeTypeText());
                    }
                    ((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setText(msg.toString());
                    // Limits starting with 9999 or 9995 with a lower limit of 0.01 mark an item
                    // without a normal daily price band. These decide which warning goes into
                    // TV_Data2.
                    boolean isUnlimited9999 = stkItem.limitUp.startsWith("9999") && stkItem.limitDown.equals("0.01");
                    boolean isUnlimited9995 = stkItem.limitUp.startsWith("9995") && stkItem.limitDown.equals("0.01");
                    boolean isEtfLimitHitFlag = isEtfLimitCase();
                    boolean isTagPrice = tradeInfo.getPrice().equals("#1") || tradeInfo.getPrice().equals("#3")
                            || tradeInfo.getPrice().equals("#5") || tradeInfo.getPrice().equals("#9");
                    boolean isFitWarrant = SecurityUtil.isWarrant(stkItem.type);
                    if (isEtfLimitHitFlag) {
                        confirmView.findViewById(TradeViewIds.TV_Data2).setVisibility(View.VISIBLE);
                        String szBuy5 = stkItem.yClose;
                        if (!TextUtils.isEmpty(szBuy5)) {
                            if (isBuy) {
                                // For a buy, the warning shows when the order price is more than
                                // 1.3 times the previous close. For example, a close of 50 and a
                                // price of 70 is above 65, and the percent is (70−50)/50 = 0.4,
                                // shown as 40.00%.
                                if (Double.valueOf(szBuy5) * 1.3 < Double.valueOf(resolveTagPrice(tradeInfo.getPrice()))) {
                                    TextView priceView = (TextView) confirmView.findViewById(TradeViewIds.TV_Data2);
                                    priceView.setTextColor(Color.RED);
                                    String msgWarn = accInfo.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG1");
                                    String msgWarn_turn = isUnlimited9999
                                            ? accInfo.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG2") : msgWarn;
                                    String tag = tradeInfo.getPrice().startsWith("#")
                                            ? resolveTagPrice(tradeInfo.getPrice()) : tradeInfo.getPrice();
                                    String percent = NumberUtils.divide(tradeUtility.addOrSubtract("-", tag, szBuy5), szBuy5, 4);
                                    NumberFormat nf = NumberFormat.getPercentInstance();
                                    nf.setMinimumFractionDigits(2);
                                    double dValue = Double.parseDouble(TextUtils.isEmpty(percent) ? "0" : percent);
                                    priceView.setText(msgWarn_turn.replace("[0]", szBuy5)
                                            .replace("[1]", nf.format(dValue)));
                                }
                            } else if (Double.valueOf(szBuy5) * 0.7 > Double.valueOf(resolveTagPrice(tradeInfo.getPrice()))) {
                                TextView priceView = (TextView) confirmView.findViewById(TradeViewIds.TV_Data2);
                                priceView.setTextColor(Color.RED);
                                String msgWarn = accInfo.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG1");
                                String msgWarn_turn = isUnlimited9999
                                        ? accInfo.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG2") : msgWarn;
                                String tag = tradeInfo.getPrice().startsWith("#")
                                        ? resolveTagPrice(tradeInfo.getPrice()) : tradeInfo.getPrice();
                                String percent = NumberUtils.divide(tradeUtility.addOrSubtract("-", szBuy5, tag), szBuy5, 4);
                                NumberFormat nf = NumberFormat.getPercentInstance();
                                nf.setMinimumFractionDigits(2);
                                double dValue = Double.parseDouble(TextUtils.isEmpty(percent) ? "0" : percent);
                                priceView.setText(msgWarn_turn.replace("[0]", szBuy5).replace("[1]", nf.format(dValue)));
                            }
                        }
                        if (accInfo.isFirst_ETF_limit && (isUnlimited9999 || isUnlimited9995)) {
                            String msgWarn_count = accInfo.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG3");
                            TextView priceView = (TextView) confirmView.findViewById(TradeViewIds.TV_Data2);
                            priceView.setTextColor(Color.RED);
                            if (accInfo.getBrokerId().toUpperCase().equals("") && isEtfLimitHit) {
                                priceView.setText(msgWarn_count.replace("[0]", etfLimitNote));
                            }
                        }
                    } else if (!isUnlimited9999 && !isFitWarrant || isTagPrice) {
                        confirmView.findViewById(TradeViewIds.TV_Data2).setVisibility(View.GONE);
                    } else {
                        confirmView.findViewById(TradeViewIds.TV_Data2).setVisibility(View.VISIBLE);
                        StringBuilder warning = new StringBuilder();
                        Properties properties = Properties.getInstance();
                        // The warrant warning shows the distance from the previous close, rounded
                        // up to two decimals. For example a close of 2.00 and a price of 2.50
                        // gives "+" and 25.0. A missing close is treated as 0.
                        if (isFitWarrant && properties.enabled) {
                            float refPrice;
                            if (TextUtils.isEmpty(stkItem.yClose)) {
                                refPrice = 0.0F;
                            } else {
                                refPrice = Float.parseFloat(stkItem.yClose);
                            }
                            float limitAsk = Float.parseFloat(tradeInfo.getPrice());
                            float ratio = NumberUtils.divideFloat(Math.abs(limitAsk - refPrice), refPrice, 6);
                            float percentF = NumberUtils.multiplyDecimal(new BigDecimal(ratio), new BigDecimal(100),
                                    2, RoundingMode.CEILING).floatValue();
                            String sign = limitAsk > refPrice ? "+" : limitAsk < refPrice ? "-" : "";
                            warning.append(accInfo.formatMessage("ORDER_NONLIMIT_WARRANT_ALERT", sign,
                                    String.valueOf(percentF))).append("\r\n");
                        }
                        String msg2 = accInfo.getMessage("EMERGING_STOCK_LIMIT");
                        if (!TextUtils.isEmpty(msg2) && !msg2.equals("EMERGING_STOCK_LIMIT")
                                && stkItem.marketType.equals("06")) {
                            warning.append(msg2);
                        }
                        if (warning.length() > 0) {
                            TextView priceView = (TextView) confirmView.findViewById(TradeViewIds.TV_Data2);
                            priceView.setTextColor(Color.RED);
                            priceView.setText(warning.toString());
                        }
                    }
                    // The cost line shows only for a buy; otherwise it is blanked and hidden.
                    if (accInfo.isEstimateCost) {
                        if (((RadioButton) rootView.findViewById(TradeViewIds.s_rb_buy)).isChecked()
                                && !((RadioButton) rootView.findViewById(TradeViewIds.s_rb_sell)).isChecked()) {
                            String costPrice = "成本預估(不含費用):" + estimateCost() + "";
                            ((TextView) confirmView.findViewById(TradeViewIds.COST_PRICE)).setText(costPrice);
                            confirmView.findViewById(TradeViewIds.COST_PRICE).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) confirmView.findViewById(TradeViewIds.COST_PRICE)).setText("");
                            confirmView.findViewById(TradeViewIds.COST_PRICE).setVisibility(View.GONE);
                        }
                    }
                    if (isBuy && hasForeignMoney) {
                        TextView textView3 = (TextView) confirmView.findViewById(TradeViewIds.TV_Data3);
                        textView3.setVisibility(View.VISIBLE);
                        StringBuilder builder3 = new StringBuilder();
                        builder3.append("--------------------").append('\n');
                        builder3.append(accInfo.formatMessage("ORDER_FOREIGNMONEY_NITICE", stkItem.currency));
                        SpannableStringBuilder style3 = new SpannableStringBuilder(builder3.toString());
                        // The dashed rule above is exactly 20 characters, so characters 0 to 20
                        // are black and the notice after it is red.
                        style3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 20,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        style3.setSpan(new ForegroundColorSpan(Color.RED), 20, builder3.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView3.setText(style3);
                    }
                    applySellAlert();
                    LinearLayout layout = (LinearLayout) confirmView.findViewById(TradeViewIds.LinearLayout02);
                    ((ViewGroup) layout.getParent()).removeView(layout);
                    // Without order setup, the confirm dialog is always shown. With setup,
                    // skipping confirmation sends directly, guarded by busy. Setup flag 14 then
                    // picks the password handling: "1" sends, "2" asks for the trade password, and
                    // "3" asks only when OrderSetup.enabled is true.
                    if (orderSetupEnabled) {
                        if (orderSetup.isAllowModify()) {
                            showConfirmDialog();
                        } else if (!busy) {
                            busy = true;
                            if (orderSetup.hasFlag(14)) {
                                if (orderSetup.getValue(14).equals("1")) {
                                    sendOrder();
                                } else if (orderSetup.getValue(14).equals("2")) {
                                    showTradePasswordDialog();
                                } else if (orderSetup.getValue(14).equals("3")) {
                                    if (OrderSetup.enabled) {
                                        showTradePasswordDialog();
                                    } else {
                                        sendOrder();
                                    }
                                }
                            } else if (TPParameters.getInstance().getTPwd() == 1) {
                                String pwTag = SecurityUtil.buildKey("HideTradeDialog", userGroup.getUserInfo().getId());
                                if (CertManager.getStoredBytes(activity, pwTag) != null) {
                                    byte[] bpw = CertManager.getStoredBytes(activity,
                                            SecurityUtil.buildKey("", userGroup.getUserInfo().getId()));
                                    tradeInfo.setTradePassword(FileStore.bytesToString(bpw));
                                    sendOrder();
                                } else {
                                    showTpPasswordDialog();
                                }
                            } else if (TPParameters.getInstance().getTPwd() != 0) {
                                // Any other non-zero password mode sends only when tradeUtility is
                                // ready and a trade password is already held; otherwise it
                                // explains the password first.
                                if (tradeUtility.isReady() && !userInfo.getTradePassword().equals("")) {
                                    sendOrder();
                                } else {
                                    showTransactionPasswordHintDialog();
                                }
                            } else {
                                sendOrder();
                            }
                        }
                    } else {
                        showConfirmDialog();
                    }
                }
            }
        } else if (stkItem == null) {
            // Reached when no stock is loaded; a second submit while waiting shows the processing
            // message instead.
            showErrorMessage("");
        } else {
            showErrorMessage(accInfo.getMessage("ORDER_PROCESSING_MESSAGE"));
        }
    }

    /**
     * Adds the first-sell alert to TV_Data3 only when the account supports first sell, it is
     * enabled on this order and the alert option is on. Without the sls option, the 20-character
     * dashed rule stays black and the alert text is red; with it, everything is red.
     */
    protected void applySellAlert() {
        if (accInfo.isFirstSell() && isFirstSellEnabled) {
            TextView alertView = (TextView) confirmView.findViewById(TradeViewIds.TV_Data3);
            if (alertView != null && accInfo.isShowFirstSellAlert()) {
                alertView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                if (!setupConfig.slsEnabled) {
                    builder.append("--------------------").append('\n');
                }
                builder.append(accInfo.getMessage("STOCK_ORDER_NOW_SELL_ALERT").replace("", "\n"));
                SpannableStringBuilder style = new SpannableStringBuilder(builder.toString());
                if (setupConfig.slsEnabled) {
                    style.setSpan(new ForegroundColorSpan(Color.RED), 0, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 20,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.RED), 20, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                alertView.setText(style);
            }
        }
    }

    /**
     * Builds the trade password dialog with a hint and an optional show-password box. The confirm
     * listener receives the edit view and a per-user key, and the back key is handled by its own
     * listener.
     */
    @SuppressLint("InflateParams")
    final void showTradePasswordDialog() {
        View editView = LayoutInflater.from(activity).inflate(TradeLayouts.order_tppwd, null, false);
        editView.findViewById(TradeViewIds.CB_TPWD).setVisibility(View.GONE);
        ((TextView) editView.findViewById(TradeViewIds.TV_TPWD)).setText(accInfo.getMessage("TRANSACTION_PWD_TEXT"));
        ((EditText) editView.findViewById(TradeViewIds.ET_TPWD)).setHint(accInfo.getMessage("TRANSACTION_PWD_EDIT"));
        if (accInfo.isOrderPwShow) {// 顯示密碼選項
            CheckBox showPwBox = new CheckBox(activity);
            showPwBox.setTextColor(Color.WHITE);
            showPwBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.getPixelSize(activity, 16));
            showPwBox.setText(accInfo.getMessage("LOGIN_CHECK_PW_SHOW"));
            showPwBox.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, editView));
            LinearLayout showPwLayout = new LinearLayout(activity);
            showPwLayout.addView(showPwBox);
            ((LinearLayout) editView.findViewById(TradeViewIds.order_tppwd)).addView(showPwLayout);
        }
        TextView hintView = new TextView(activity);
        hintView.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
        hintView.setText(accInfo.getMessage("EXPLANATION_TRANSACTION_PWD"));
        hintView.setTextColor(0xFFFFFF00);
        hintView.setGravity(Gravity.CENTER);
        ((LinearLayout) editView.findViewById(TradeViewIds.order_tppwd)).addView(hintView);
        String key = AccountKeyBuilder.buildKey("", userInfo.getId());
        TextView title = new TextView(activity);
        title.setText(accInfo.getMessage("TRANSACTION_PWD_TITLE"));
        title.setTextAppearance(activity, android.R.style.TextAppearance_Large);
        title.setGravity(Gravity.CENTER);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCustomTitle(title);
        dialog.setView(editView);
        dialog.setPositiveButton(accInfo.getMessage(""), new TradePasswordConfirmListener2(this, editView, key));
        dialog.setNegativeButton(accInfo.getMessage("CANCEL"), new CloseDialogClickListener(this));
        dialog.setOnKeyListener(new BackKeyDialogListener(this));
        dialog.show();
    }

    /**
     * Returns true only when a stock is loaded, the price is a valid number or a limit tag, a side
     * is chosen, the volume is within range and the setup limits, and any required certificate is
     * present. Each failure shows one message and returns false at once.
     */
    protected boolean validateInput(boolean showStatus) {
        boolean valid = false;
        if (stockInput.getTag() != null && stkItem != null) {
            if (priceInput.getTag() != null && !priceInput.getTag().equals("#1") && !priceInput.getTag().equals("#3")
                    && !priceInput.getTag().equals("#5") && !priceInput.getTag().equals("#9")
                    && !priceInput.getText().toString().matches("")) {
                showErrorMessage(accInfo.getMessage("FO_P_EMPTY"));
            } else {
                boolean prepared;
                if (priceInput.getTag() != null) {
                    prepared = isPriceTagMode(priceInput);
                } else {
                    prepared = false;
                }
                // Only a typed numeric price is checked here; a limit or reference tag with
                // non-empty text counts as already set. A price of 0 or an empty field stops the
                // check.
                if (!prepared) {
                    String szPrice = priceInput.getText().toString().trim();
                    float parsePrice;
                    if (szPrice.equals("")) {
                        parsePrice = 0.0F;
                    } else {
                        parsePrice = Float.parseFloat(szPrice);
                    }
                    // A missing tag is set to empty so that later getTag() calls, such as in
                    // getTradeInfo, never see null.
                    if (priceInput.getTag() == null) {
                        priceInput.setTag("");
                        if (szPrice.equals("")) {
                            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                            return valid;
                        }
                        if (parsePrice == 0.0F) {
                            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                            return valid;
                        }
                    } else {
                        if (szPrice.equals("")) {
                            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                            return valid;
                        }
                        if (priceInput.getTag().toString().equals("") && parsePrice == 0.0F) {
                            showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
                            return valid;
                        }
                    }
                }
                if (!((RadioButton) rootView.findViewById(TradeViewIds.s_rb_buy)).isChecked()
                        && !((RadioButton) rootView.findViewById(TradeViewIds.s_rb_sell)).isChecked()) {
                    showErrorMessage("");
                } else {
                    String szVolume = ((EditText) rootView.findViewById(TradeViewIds.ET_VOL)).getText().toString().trim();
                    Integer volume = szVolume.equals("") ? 0 : Integer.parseInt(szVolume);
                    boolean mIsShare = ((RadioButton) rootView.findViewById(TradeViewIds.RB_Share)).isChecked();
                    if (szVolume.equals("")) {
                        showErrorMessage(accInfo.getMessage("O_Q_EMPTY"));
                    } else if (volume.intValue() <= 0) {
                        showErrorMessage(accInfo.getMessage("O_Q_IS_ZERO"));
                    } else {
                        // Odd-lot volume must be below the unit and within the O_Q_S_LIMIT
                        // setting. For example a unit of 1000 allows at most 999 shares. Whole-lot
                        // volume is capped by O_Q_LIMIT.
                        if (mIsShare) {// 零股
                            int mVolumeLimit = Integer.parseInt(stkItem.unit) - 1;
                            if (volume.intValue() > mVolumeLimit
                                    || volume.intValue() > Integer.parseInt(accInfo.getMessage("O_Q_S_LIMIT"))) {
                                showErrorMessage(accInfo.formatMessage("O_Q_S_OUT_OF_RANGE", "\n",
                                        String.valueOf(mVolumeLimit)));
                                return valid;
                            }
                            if (volume.intValue() > Integer.parseInt(accInfo.getMessage("O_Q_S_LIMIT"))) {
                                showErrorMessage(accInfo.formatMessage("O_Q_S_OUT_OF_RANGE", "\n",
                                        accInfo.getMessage("O_Q_S_LIMIT")));
                                return valid;
                            }
                        } else if (volume.intValue() > Integer.parseInt(accInfo.getMessage("O_Q_LIMIT"))) {
                            showErrorMessage(accInfo.formatMessage("O_Q_OUT_OF_RANGE", "\n",
                                    accInfo.getMessage("O_Q_LIMIT")));
                            return valid;
                        }
                        // For a tag price the limit check uses the resolved limit or close price,
                        // so amount limits apply to a real number.
                        if (checkPriceAmount(prepared ? resolvePriceTag(priceInput.getTag().toString())
                                : priceInput.getText().toString(), szVolume, mIsShare)) {
                            if (showStatus) {
                                userInfo = userGroup.getUserInfo();
                                // Only a full check (showStatus true) looks for a certificate.
                                // Without one, the account either goes to the login processor's
                                // post-login check when a REDIRECT_CAAPPLY value matches, or gets
                                // the exit confirmation. Either way the order does not go on.
                                if (userInfo.getSCCurrentUDI().isNeedCA()) {
                                    if (!CertHelper.hasCert(activity, accountCode, userInfo.getId())) {
                                        String url = null;
                                        if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                                            url = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                                        }
                                        if (url != null && url.equals("")) {
                                            TPLoginInfo loginInfo = new TPLoginInfo();
                                            loginInfo.SN = "" + accInfo.getBrokerId() + AppState.getSn();
                                            loginInfo.TimeMargin = ConfigLoader.getTimeMargin();
                                            loginInfo.PhoneModel = DeviceInfo.phoneModel;
                                            loginInfo.PhoneIMEI = DeviceInfo.imei;
                                            new LoginProcessor(accountManager.loginHelper, loginInfo, accountManager.dialogCallback).checkPostLoginStatus();
                                            return valid;
                                        }
                                        // 此帳號未申請憑證
                                        showExitConfirm();
                                        return valid;
                                    }
                                }
                            }
                            valid = true;
                        }
                    }
                }
            }
        } else {
            showErrorMessage(accInfo.getMessage("O_STKID_W"));
        }
        return valid;
    }

    /**
     * True only for a non-empty field whose tag is one of the four price tags.
     */
    private boolean isPriceTagMode(EditText price) {
        return price != null && !price.getText().toString().isEmpty() ? isPriceTag(price.getTag().toString()) : false;
    }

    private boolean isPriceTag(String text) {
        return !TextUtils.isEmpty(text) && (text.equals("#1") || text.equals("#3") || text.equals("#5")
                || text.equals("#9"));
    }

    /**
     * Enforces the order setup's per-order caps. Flag 15 limits the number of lots. Flag 16 limits
     * the amount in units of 10,000. For example 3 lots of 1000 shares at 50 is 150,000, which
     * exceeds a limit of "10" (100,000) and is refused. A limit of "0" means no cap.
     */
    private boolean checkPriceAmount(String price, String quantity, boolean isShare) {
        boolean permit = true;
        if (orderSetupEnabled && orderSetup != null) {
            // Odd-lot share counts are turned into lots, for example 500 shares with a unit of
            // 1000 is 0.5.
            float quantityIndex = Float.parseFloat(quantity) / (isShare ? Integer.parseInt(stkItem.unit) : 1);
            // 委託單位上限
            if (OrderSetup.enabled && orderSetupEnabled && orderSetup.hasFlag(15)) {
                String unitLimit = orderSetup.getValueOrDefault(15, "0");
                if (!unitLimit.equals("0") && quantityIndex > Integer.parseInt(unitLimit)) {
                    showErrorMessage(accInfo.formatMessage("ORDERSAFTY_UNIT_OVER_RESTRICT", unitLimit));
                    return false;
                }
            }

            // 委託金額上限
            if (orderSetup.hasFlag(16)) {
                boolean isFitLimit = stkItem.marketType.equals("06")
                        || (stkItem.limitUp.startsWith("9999") && stkItem.limitDown.equals("0.01"));
                boolean isFitEmergency = stkItem.limitUp.startsWith("9995") && stkItem.limitDown.equals("0.01");
                boolean isMarketMode = isPriceTagMode(priceInput);

                // The amount cap is skipped only for a tag price on an item without a normal price
                // band, where there is no number to multiply.
                if (!isMarketMode || !isFitLimit && !isFitEmergency) {
                    String mLimitAmount = orderSetup.getValueOrDefault(16, "0");
                    if (!mLimitAmount.equals("0")) {
                        float amountIndex = Integer.parseInt(stkItem.unit) * quantityIndex;
                        if (Float.parseFloat(NumberUtils.multiply(isMarketMode ? resolvePriceTag(price) : price,
                                String.valueOf(amountIndex)))
                                > Float.parseFloat(NumberUtils.multiply(mLimitAmount, "10000"))) {
                            showErrorMessage(accInfo.formatMessage("ORDERSAFTY_AMOUNT_OVER_RESTRICT", mLimitAmount));
                            permit = false;
                        }
                    }
                }
            }
        }
        return permit;
    }

    /**
     * Turns "#9", "#1", "#3" and "#5" into limit up, limit down and previous close. Any other
     * text, including a plain number, is returned unchanged.
     */
    private String resolvePriceTag(String priceTag) {
        if (stkItem != null && !priceTag.equals("") && (priceTag.equals("#9") || priceTag.equals("#1")
                || priceTag.equals("#3") || priceTag.equals("#5"))) {
            if (priceTag.equals("#9")) {// 漲停
                priceTag = stkItem.limitUp;
            } else if (priceTag.equals("#1")) {// 跌停
                priceTag = stkItem.limitDown;
            } else if (priceTag.equals("#3") || priceTag.equals("#5")) {// 平盤
                priceTag = stkItem.yClose;
            }
        }
        return priceTag;
    }

    /**
     * Copies the form into a new TradeInfo: account, stock, side, session and pay texts, price or
     * tag, volume, unit, extra fields, extra device info, serial data, quote flags and currency.
     * Requires stkItem and non-null stock and price tags.
     */
    @Override
    protected TradeInfo getTradeInfo(View view) {
        TradeInfo info = new TradeInfo();
        info.setAccountName(accountTitleView.getText().toString());
        info.setStockName(stockInput.getText().toString() + stockNameView.getText().toString());
        info.setStockId(stockInput.getTag().toString());
        info.setMarket(stkItem.marketType);
        info.setStkType(stkItem.type);
        String side;
        if (((RadioButton) view.findViewById(TradeViewIds.s_rb_buy)).isChecked()) {
            info.setBs("");
            side = "";
            info.setBuySellText(((RadioButton) view.findViewById(TradeViewIds.s_rb_buy)).getText().toString());
        } else {
            info.setBs("");
            side = "";
            info.setBuySellText(((RadioButton) view.findViewById(TradeViewIds.s_rb_sell)).getText().toString());
        }
        // In restricted mode only the session matters, and the chosen matrix code replaces the
        // stock id when the sec option is on.
        if (isRestrictedMode) {
            if (accInfo.isSecOption()) {
                info.setStockId(selectedSecCode);
            }
            if (((RadioButton) view.findViewById(TradeViewIds.RB_Share)).isChecked()) {
                info.setTradeTypeText("");
                info.setFMarket("1");
                if (side.equals("0")) {
                    info.setPayTypeText("");
                } else {
                    info.setPayTypeText("");
                }
            } else if (((RadioButton) view.findViewById(TradeViewIds.RB_Normal)).isChecked()) {
                info.setTradeTypeText("");
                info.setFMarket("0");
                if (side.equals("0")) {
                    info.setPayTypeText("");
                } else {
                    info.setPayTypeText("");
                }
            } else {
                info.setTradeTypeText("");
                info.setFMarket("");
                info.setPayTypeText("");
            }
        } else if (((RadioButton) view.findViewById(TradeViewIds.RB_Share)).isChecked()) {
            info.setTradeTypeText("");
            info.setFMarket("1");
            if (side.equals("0")) {
                info.setPayTypeText("");
            } else {
                info.setPayTypeText("");
            }
        } else if (((RadioButton) view.findViewById(TradeViewIds.RB_PayLoan)).isChecked()) {
            // A "#3" price tag selects FMarket "2", the same code the after-hours path gets;
            // otherwise a credit order is FMarket "0".
            if (view.findViewById(TradeViewIds.ET_Price).getTag().equals("#3")) {
                info.setTradeTypeText("");
                info.setFMarket("2");
                if (side.equals("0")) {
                    info.setPayTypeText("");
                } else {
                    info.setPayTypeText("");
                }
            } else {
                info.setTradeTypeText("");
                info.setFMarket("0");
                if (side.equals("0")) {
                    info.setPayTypeText("");
                } else {
                    info.setPayTypeText("");
                }
            }
        } else if (((RadioButton) view.findViewById(TradeViewIds.RB_PayTicket)).isChecked()) {
            if (view.findViewById(TradeViewIds.ET_Price).getTag().equals("#3")) {
                info.setTradeTypeText("");
                info.setFMarket("2");
                if (side.equals("0")) {
                    info.setPayTypeText("");
                } else {
                    info.setPayTypeText("");
                }
            } else {
                info.setTradeTypeText("");
                info.setFMarket("0");
                if (side.equals("0")) {
                    info.setPayTypeText("");
                } else {
                    info.setPayTypeText("");
                }
            }
        } else if (((RadioButton) view.findViewById(TradeViewIds.RB_PayAll)).isChecked()) {
            if (view.findViewById(TradeViewIds.ET_Price).getTag().equals("#3")) {
                info.setTradeTypeText("");
                info.setFMarket("2");
            } else {
                info.setTradeTypeText("");
                info.setFMarket("0");
            }
            // First buy and first sell pay texts apply only when the account option is on and the
            // user enabled them for this order.
            if (side.equals("0")) {
                if (accInfo.isFirstBuy()) {
                    if (isNowBuyEnabled) {
                        info.setPayTypeText(accInfo.getMessage("STOCK_ORDER_NOW_BUY"));
                    } else {
                        info.setPayTypeText("");
                    }
                } else {
                    info.setPayTypeText("");
                }
            } else if (accInfo.isFirstSell()) {
                if (isFirstSellEnabled) {
                    info.setPayTypeText(accInfo.getMessage("STOCK_ORDER_NOW_SELL"));
                } else {
                    info.setPayTypeText("");
                }
            } else {
                info.setPayTypeText("");
            }
        } else {
            info.setTradeTypeText("");
            info.setFMarket("");
            info.setPayTypeText("");
        }

        // An empty tag or a plain numeric price sends the typed text; otherwise the tag is sent as
        // the price while the typed text stays as the display text.
        String txPrice = priceInput.getText().toString().trim();
        if (priceInput.getTag().equals("")) {
            info.setPrice(priceInput.getText().toString().trim());
            info.setPriceText(priceInput.getText().toString().trim());
        } else if (!txPrice.contains("") && !txPrice.contains("") && !txPrice.contains("")
                && !txPrice.contains("")) {
            info.setPrice(priceInput.getText().toString().trim());
            info.setPriceText(priceInput.getText().toString().trim());
        } else {
            info.setPrice(priceInput.getTag().toString().trim());
            info.setPriceText(priceInput.getText().toString().trim());
        }

        if (!((RadioButton) view.findViewById(TradeViewIds.RB_Share)).isChecked()) {
            // When TP unit mode is 0 the field holds lots, so the volume becomes lots times unit,
            // for example 3 lots of 1000 gives 3000. Odd-lot entries and other unit modes send the
            // typed number as is.
            if (TPParameters.getInstance().getUnit() == 0) {// 以張數輸入
                int volume = Integer.parseInt(((EditText) view.findViewById(TradeViewIds.ET_VOL)).getText()
                        .toString().trim());
                info.setLotCount(String.valueOf(volume));
                info.setVol(String.valueOf(volume * Integer.parseInt(stkItem.unit)));
            } else {
                info.setVol(((EditText) view.findViewById(TradeViewIds.ET_VOL)).getText().toString().trim());
                info.setLotCount(info.getVol());
            }
        } else {
            info.setVol(((EditText) view.findViewById(TradeViewIds.ET_VOL)).getText().toString().trim());
            info.setLotCount(info.getVol());
        }

        info.setTradeUnit(String.valueOf(stkItem.unit));

        if (accInfo.isExtendedMode()) {
            applyExtraFields(info);
        }
        userInfo = userGroup.getUserInfo();
        if (tpParameters.isExtraInfoEnabled()) {
            info.setExtraData(ExtraInfo.create(activity, userInfo));
        }
        info.setSerialData(CertificateHelper.getSerialNumber(activity, accountCode, userGroup.getUserInfo().getId()));
        info.setQuoteFlag(quoteValid ? "" : "");
        info.setQuoteChangedFlag(quoteDirty ? "" : "");
        if (hasTvCurrInfo) {
            TextView currencyView = (TextView) view.findViewById(TradeViewIds.tv_curr);
            if (currencyView != null && currencyView.getTag() != null) {
                info.currency = (String) currencyView.getTag();
            }
        }
        return info;
    }

    /**
     * When the sec option is on and the stock has matrix rows, it picks the first row whose name
     * contains the ORDER_EM_SEC text, or simply the first row when that text is empty. It then
     * shows the name and wires up the picker button.
     */
    private void initSecuritySection() {
        LinearLayout layoutSEC = (LinearLayout) rootView.findViewById(TradeViewIds.Layout_SEC);
        if (accInfo.isSecOption()) {
            String secName = "";
            if (stkItem.matrix != null) {
                String[] busNames = selectColumn(1);
                String[] busCodes = selectColumn(0);
                String emSecCode = accInfo.getMessage("ORDER_EM_SEC");
                if (emSecCode.length() == 0) {
                    secName = busNames[0];
                    selectedSecCode = busCodes[0];
                } else {
                    for (int i = 0; i < busNames.length; i++) {
                        if (emSecCode.length() > 0 && busNames[i].contains(emSecCode)) {
                            secName = busNames[i];
                            selectedSecCode = busCodes[i];
                            break;
                        }
                    }
                }
            }
            if (layoutSEC != null) {
                layoutSEC.setVisibility(View.VISIBLE);
                TextView tv_SEC = (TextView) rootView.findViewById(TradeViewIds.TV_Sec);
                if (tv_SEC != null) {
                    tv_SEC.setText(secName);
                }
                Button button = (Button) rootView.findViewById(TradeViewIds.But_SelectSEC);
                if (button != null) {
                    button.setOnClickListener(secSelectListener);
                }
            }
        } else if (layoutSEC != null) {
            layoutSEC.setVisibility(View.GONE);
        }
    }

    // 0: 代碼, 1: 名稱
    String[] selectColumn(int columnNum) {
        String[] columnStrings = new String[stkItem.matrix.length];
        for (int i = 0; i < stkItem.matrix.length; i++) {
            if (columnNum == 1) {
                columnStrings[i] = stkItem.matrix[i][1];
            } else {
                columnStrings[i] = stkItem.matrix[i][0];
            }
        }
        return columnStrings;
    }

    /**
     * Maps extraFields positions 0 to 9 onto the ten TradeInfo extra-field setters; later
     * positions are ignored.
     */
    private void applyExtraFields(TradeInfo info) {
        if (extraFields != null) {
            for (int i = 0; i < extraFields.length; i++) {
                switch (i) {
                    case 0:
                        info.setExtraField1(extraFields[i]);
                        break;
                    case 1:
                        info.setExtraField2(extraFields[i]);
                        break;
                    case 2:
                        info.setExtraField3(extraFields[i]);
                        break;
                    case 3:
                        info.setExtraField4(extraFields[i]);
                        break;
                    case 4:
                        info.setExtraField5(extraFields[i]);
                        break;
                    case 5:
                        info.setExtraField6(extraFields[i]);
                        break;
                    case 6:
                        info.setExtraField7(extraFields[i]);
                        break;
                    case 7:
                        info.setExtraField8(extraFields[i]);
                        break;
                    case 8:
                        info.setExtraField9(extraFields[i]);
                        break;
                    case 9:
                        info.setExtraField10(extraFields[i]);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sends a W3007 query with code "2" for loan-enabled accounts; other accounts are switched
     * back to full payment with a toast.
     */
    final void queryCreditByUser() {
        userInfo = userGroup.getUserInfo();
        if (userInfo != null && userInfo.getSCCurrentUDI().isAvailableLoan()) {
            queryMarginInfo("2", "");
        } else {
            Toast.makeText(activity, "此帳號不可信用交易!", Toast.LENGTH_LONG).show();
            ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
        }
    }

    /**
     * The cap is pageArgs[1] divided by pageArgs[2] using integer division, for example 2500 /
     * 1000 = 2. A larger volume is refused. Either argument being empty disables the check.
     */
    private boolean checkVolumeLimit(String volume) {
        boolean isAvailable = true;
        if (!pageArgs[1].equals("") && !pageArgs[2].equals("")) {
            int limitVol = Integer.parseInt(pageArgs[1]) / Integer.parseInt(pageArgs[2]);
            if (Integer.parseInt(volume) > limitVol) {
                showErrorMessage("下單數量不可大於可沖銷量!");
                isAvailable = false;
            }
        }
        return isAvailable;
    }

    /**
     * True only when the setup's cap option is on and a market type "01" or "02" stock has an
     * upper limit starting with 9999 or 9995 and a lower limit of 0.01.
     */
    private boolean isEtfLimitCase() {
        return setupConfig.isCapEnabled() && stkItem != null
                && (stkItem.limitUp.startsWith("9999") || stkItem.limitUp.startsWith("9995"))
                && stkItem.limitDown.equals("0.01")
                && (stkItem.marketType.equals("01") || stkItem.marketType.equals("02"));
    }

    /**
     * Gives the same result as resolvePriceTag. After the first replacement the value is a number,
     * so the later checks no longer match.
     */
    private String resolveTagPrice(String priceString) {
        if (stkItem != null && !priceString.equals("") && (priceString.equals("#9") || priceString.equals("#1")
                || priceString.equals("#3") || priceString.equals("#5"))) {
            if (priceString.equals("#9")) {
                priceString = stkItem.limitUp;
            }
            if (priceString.equals("#1")) {
                priceString = stkItem.limitDown;
            }
            if (priceString.equals("#3") || priceString.equals("#5")) {
                priceString = stkItem.yClose;
            }
        }
        return priceString;
    }

    // 成本預估
    public String estimateCost() {
        View view = rootView;
        String txPrice = tradeInfo.getPrice();
        double dTagPrice;
        switch (txPrice) {
            case "#1":
                dTagPrice = Double.parseDouble(stkItem.limitDown);
                break;
            case "#3":
                if (!stkItem.deal.equals("0") && !stkItem.deal.equals("")) {
                    dTagPrice = Double.parseDouble(stkItem.deal);
                    break;
                }
                dTagPrice = Double.parseDouble(stkItem.yClose);
                break;
            case "#5":
                dTagPrice = Double.parseDouble(stkItem.yClose);
                break;
            case "#9":
                dTagPrice = Double.parseDouble(stkItem.limitUp);
                break;
            default:
                dTagPrice = Double.parseDouble(txPrice);
                break;
        }
        return String.valueOf((int) (((RadioButton) view.findViewById(TradeViewIds.RB_Share)).isChecked()
                ? Integer.parseInt(tradeInfo.getVol()) * dTagPrice
                : Integer.parseInt(tradeInfo.getVol()) * dTagPrice * Integer.parseInt(stkItem.unit)));
    }

    /**
     * The dialog cannot be cancelled by touching outside it. Confirm goes to
     * OrderDialogClickListener and back is handled by its own key listener.
     */
    private void showConfirmDialog() {
        actionDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity).setCustomView(confirmView)
                .setTitle("請確認下單資料!!").setCancelable(false)
                .setPositiveButton(accInfo.getMessage(""), new OrderDialogClickListener(this))
                .setNegativeButton(messageProperties.getProperty("CANCEL", ""), new CancelDialogClickListener2(this))
                .setOnKeyListener(new DialogBackKeyCloseListener(this))
                .create();
        actionDialog.show();
    }

    /**
     * Fills the signing fields of tradeInfo. With signing or CA required, it signs either the raw
     * SO template or a request built from a TradeOrder, using the stored certificate. Without
     * them, only the password bytes are set from the raw template. A signing exception clears
     * busy.
     */
    public void prepareOrderData() {
        boolean caRequired = userInfo.getSCCurrentUDI().isNeedCA();
        if (accInfo.isSignFlag() ? true : caRequired) {
            if (TPParameters.getInstance().getRawSo() != null) {
                String pwIdCode = buildRequestData(0, TPParameters.getInstance().getRawSo());
                tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, userInfo.getId()));
                tradeInfo.setCert(CertHelper.getCertCn(activity, accountCode, userInfo.getId()));
                tradeInfo.setSerialData(CertificateHelper.getSerialNumber(activity, accountCode, userInfo.getId()));
                // When the CaZero setting is non-zero, a NUL character is added to the text before
                // it is encoded and signed.
                if (TPParameters.getInstance().getCaZero() != 0) {
                    pwIdCode = pwIdCode + '\0';
                }
                tradeInfo.setPasswordBytes(TradeUtility.getInstance().transformByMode(tpParameters.getSign(), pwIdCode));
                if (tpParameters.getSign() == 2) {
                    pwIdCode = TradeUtility.getInstance().toUtf8(pwIdCode);
                }
                CertificateHelper.ensureCertLoaded(activity, accountCode, userInfo.getId());
                try {
                    tradeInfo.setPasswordData(CertHelper.signDataSelect(activity, accountCode, userInfo.getId(), pwIdCode,
                            tpParameters.getP7() == 1));
                } catch (Exception ex) {
                    busy = false;
                }
            } else {
                // Price type codes follow the tag: 52 for a typed price, 51 for "#1", 53 for "#3",
                // 50 for "#5" and 49 for "#9". Tagged orders send price "0".
                TradeOrder order = new TradeOrder();
                order.stockType = tradeInfo.getStkType();
                order.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                order.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                order.setAccountPw(userInfo.getPassword());
                order.setSignUsed(userInfo.getSCCurrentUDI().isNeedCA());
                order.setAccountAc(userInfo.getSCCurrentUDI().getAc());
                order.setUserId(userInfo.getId());
                order.setStockId(tradeInfo.getStockId());
                order.setOrderKind(1);
                order.setStockMarket(tradeInfo.getMarketCode());
                order.setStockBs(tradeInfo.getBs().equals("") ? 65 : 66);
                order.setOrderCondition(tradeInfo.getOrcn().equals("") ? 36
                        : tradeInfo.getPayType().equals("") ? 33 : tradeInfo.getPayType().equals("") ? 34 : 35);
                order.setMarket(tradeInfo.getFMarket().equals("0") ? "S_MARKET_NORMAL"
                        : tradeInfo.getFMarket().equals("1") ? "S_MARKET_SHARE" : "S_MARKET_AFTER");
                order.setTradeDate(DateUtil.format(""));
                order.setIdNumber(userInfo.getIdNumber());
                order.setUnit(String.valueOf(stkItem.unit));
                String pricetag = rootView.findViewById(TradeViewIds.ET_Price).getTag().toString();
                if (pricetag.equals("")) {
                    order.setStockPriceType(52);
                    order.setPrice(((EditText) rootView.findViewById(TradeViewIds.ET_Price)).getText().toString().trim());
                } else {
                    if (pricetag.equals("#1")) {
                        order.setStockPriceType(51);
                    }
                    if (pricetag.equals("#3")) {
                        order.setStockPriceType(53);
                    }
                    if (pricetag.equals("#5")) {
                        order.setStockPriceType(50);
                    } else if (pricetag.equals("#9")) {
                        order.setStockPriceType(49);
                    }
                    order.setPrice("0");
                }
                // Odd-lot orders use the volume as the share count; whole lots multiply by the
                // unit, for example 3 × 1000 = 3000.
                if (order.getMarket().equals("S_MARKET_SHARE")) {
                    order.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                } else {
                    order.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()) * Integer.parseInt(stkItem.unit));
                }
                if (accountCode.equals("")) {
                    order.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                    if (pageArgs != null && pageArgs.length == 9) {
                        Properties.getInstance().label = "";
                    }
                }
                order.setAccountType(userInfo.getSCCurrentUDI().getType());
                // The order is passed to buildRequest through a static field, so it has to be set
                // immediately before that call.
                TradeRequestBuilder.rawData = order;
                String[] strs = TradeRequestBuilder.buildRequest(getContext(), accountCode, "1",
                        ConfigLoader.getTimeMargin());
                Base64Codec codec = new Base64Codec();
                if (accountCode.equals("")) {
                    TPParameters.getInstance().setMd5(0);
                    tradeInfo.setCaSn(CertHelper.getCertCn(activity, accountCode, accInfo.getInputUserId()));
                    tradeInfo.setCertIssuer(CertHelper.getCertSerial(activity, accountCode, accInfo.getInputUserId()));
                    tradeInfo.setPasswordBytes(codec.encode(ConfigLoader.encodeUtf8(strs[1])));
                    CertificateHelper.ensureCertLoaded(activity, accountCode, userInfo.getId());
                    try {
                        tradeInfo.setPasswordData(CertHelper.signData(activity, accountCode, userInfo.getId(), strs[0]));
                    } catch (Exception e) {
                        busy = false;
                    }
                } else {
                    tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, userInfo.getId()));
                    tradeInfo.setCert(CertHelper.getCertCn(activity, accountCode, userInfo.getId()));
                    tradeInfo.setSerialData(CertificateHelper.getSerialNumber(activity, accountCode, userInfo.getId()));
                    tradeInfo.setPasswordBytes(TradeUtility.getInstance().transformByMode(tpParameters.getSign(), strs[1]));
                    CertificateHelper.ensureCertLoaded(activity, accountCode, userInfo.getId());
                    try {
                        tradeInfo.setPasswordData(CertHelper.signDataSelect(activity, accountCode, userInfo.getId(), strs[0],
                                tpParameters.getP7() == 1));
                    } catch (Exception e) {
                        busy = false;
                    }
                }
            }
        } else if (TPParameters.getInstance().getRawSo() != null) {
            String pwIdCode = buildRequestData(0, TPParameters.getInstance().getRawSo());
            tradeInfo.setPasswordBytes(TradeUtility.getInstance().transformByMode(tpParameters.getSign(), pwIdCode));
        }
    }

    /**
     * Shows progress, disables get-price, signs the order, then sends it. An empty login password
     * stops the send and resets the flags.
     */
    @Override
    public void sendOrder() {
        showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        getPriceButton.setEnabled(false);
        if (isSyDataMode) {
            tradeInfo.setSyData("");
        }
        prepareOrderData();
        if (userInfo.getPassword().equals("")) {
            MessageUtility.showToast(activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
        } else {
            sendOrderIfValid();
        }
    }

    /**
     * Sends W1001 only when the confirmed account name contains the current account number, busy
     * is set and a volume is present. The volume is blanked right after the request is built, so
     * calling again with the same tradeInfo fails the check.
     */
    private void sendOrderIfValid() {
        String accountNo = userInfo.getSCCurrentUDI().getAc();
        boolean accountValid = tradeInfo.getAccountName().contains(accountNo);
        if (accountValid && busy && !tradeInfo.getVol().equals("")) {
            String tpRequest = TradeRequestBuilder2.buildW1001RequestDefault(userInfo, tradeInfo, AppState.getSn(),
                    DeviceInfo.imei, ConfigLoader.getTimeMargin(), "" + accountCode);
            tradeInfo.setVol("");
            pendingRequest = PublishTelegram.getInstance().queryWithType("", "TP_SERVER", accInfo.getBrokerId(), tpRequest, this);
        } else {
            if (!accountValid) {
                showErrorMessage("下單程序失敗,下單帳號[" + accountNo + "]");
            } else {
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }
            resetFlags();
            notifyDismiss();
        }
    }

    /**
     * The button re-enable task runs on the UI thread because this is also called from network
     * callbacks.
     */
    @Override
    protected void resetFlags() {
        super.resetFlags();
        activity.runOnUiThread(new EnableButtonTask(this));
    }

    @Override
    public int getDefaultAccountIndex() {
        return 0;
    }

    /**
     * Leaves the price empty, editable and untagged, which is the state validateInput treats as a
     * typed price.
     */
    private void clearPriceInput() {
        ((EditText) rootView.findViewById(TradeViewIds.ET_Price)).setTextColor(Color.WHITE);
        ((EditText) rootView.findViewById(TradeViewIds.ET_Price)).setText("");
        rootView.findViewById(TradeViewIds.ET_Price).setEnabled(true);
        rootView.findViewById(TradeViewIds.ET_Price).setTag("");
    }

    private void setTradeViewsVisible(boolean isVisible) {
        LinearLayout tradeLayout = (LinearLayout) rootView.findViewById(TradeViewIds.so_layout_trade);
        RadioButton rb_after = (RadioButton) rootView.findViewById(TradeViewIds.RB_After);
        RadioButton rb_share = (RadioButton) rootView.findViewById(TradeViewIds.RB_Share);
        if (isVisible) {
            tradeLayout.setVisibility(View.VISIBLE);
            rb_after.setVisibility(View.VISIBLE);
            rb_share.setVisibility(View.VISIBLE);
        } else {
            tradeLayout.setVisibility(View.GONE);
            rb_after.setVisibility(View.GONE);
            rb_share.setVisibility(View.GONE);
        }
    }

    /**
     * Applies preset pageArgs to the form. [1] is the quantity and [2] the lot size: 2500 and 1000
     * give 2 lots, while 500 and 1000 switch to odd lot with 500. [3] sets the pay type (C, D, G),
     * [4] the side, and [5] a price or the extra fields. Used entries are cleared so a later call
     * does not apply them again.
     */
    public void applyOrderRecord() {
        if (pageArgs != null) {
            if (!pageArgs[1].equals("") && !pageArgs[2].equals("")) {
                if (Integer.parseInt(pageArgs[1]) >= Integer.parseInt(pageArgs[2])) {
                    quantityInput.setText(String.valueOf(Integer.parseInt(pageArgs[1])
                            / Integer.parseInt(pageArgs[2])));
                } else {
                    ((RadioButton) rootView.findViewById(TradeViewIds.RB_Share)).setChecked(true);
                    quantityInput.setText(pageArgs[1]);
                }
                pageArgs[1] = "";
            } else if (!pageArgs[1].equals("") && pageArgs[2].equals("")) {
                quantityInput.setText(pageArgs[1]);
            } else if (pageArgs[1].equals("")) {
                if (orderSetupEnabled) {
                    quantityInput.setText(orderSetup.getValue(8));
                } else {
                    quantityInput.setText("1");
                }
            }

            if (isSyDataMode) {
                ((TextView) rootView.findViewById(TradeViewIds.tv_function_title)).setText("");
                rootView.findViewById(TradeViewIds.RB_Share).setEnabled(false);
                rootView.findViewById(TradeViewIds.But_Change).setEnabled(false);
            }

            // Without a pay-type code, a non-restricted form falls back to the setup's flag 6 or
            // clears the pay type; SYDATA mode also locks the pay buttons.
            if (pageArgs.length > 3 && pageArgs[3] != null && !isRestrictedMode) {
                switch (pageArgs[3]) {
                    case "C":
                        ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
                        break;
                    case "D":
                        ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayLoan)).setChecked(true);
                        break;
                    case "G":
                        ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayTicket)).setChecked(true);
                        break;
                    default:
                        if (orderSetupEnabled) {
                            if (orderSetup.getValue(6).equals("1")) {
                                ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
                            } else if (orderSetup.getValue(6).equals("2")) {
                                ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayLoan)).setChecked(true);
                            } else if (orderSetup.getValue(6).equals("3")) {
                                ((RadioButton) rootView.findViewById(TradeViewIds.RB_PayTicket)).setChecked(true);
                            }
                        } else {
                            tradeTypeGroup.clearCheck();
                        }
                        break;
                }
                if (isSyDataMode) {
                    rootView.findViewById(TradeViewIds.RB_PayAll).setEnabled(false);
                    if (pageArgs[3].equals("")) {
                        rootView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(false);
                    } else if (pageArgs[3].equals("")) {
                        rootView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(false);
                    }
                }
            } else if (!isRestrictedMode) {
                tradeTypeGroup.clearCheck();
            }

            if (pageArgs != null && pageArgs.length > 3 && pageArgs[3] != null && !pageArgs[3].equals("")) {
                if (pageArgs[3].equals("")) {
                    tradeTypeGroup.check(TradeViewIds.RB_PayAll);
                } else if (pageArgs[3].equals("")) {
                    tradeTypeGroup.check(TradeViewIds.RB_PayLoan);
                } else {
                    tradeTypeGroup.check(TradeViewIds.RB_PayTicket);
                }
            }

            if (pageArgs.length > 4 && pageArgs[4] != null) {
                if (pageArgs[4].equals("")) {
                    ((RadioButton) rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
                } else if (pageArgs[4].equals("")) {
                    ((RadioButton) rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(true);
                } else {
                    setBuySellState("0");
                }
                if (isSyDataMode) {
                    if (pageArgs[4].equals("")) {
                        rootView.findViewById(TradeViewIds.s_rb_sell).setEnabled(false);
                    } else if (pageArgs[4].equals("")) {
                        rootView.findViewById(TradeViewIds.s_rb_buy).setEnabled(false);
                    }
                }
                pageArgs[4] = null;
            } else {
                ((RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_BS)).clearCheck();
            }

            // In extended mode a long pageArgs[5] marks extra fields rather than a price;
            // otherwise a value other than "--" is placed in the price field as a plain price.
            if (pageArgs.length > 5) {
                if (accInfo.isExtendedMode() && pageArgs[5].length() > 10) {
                    extraFields = new String[pageArgs.length - 5];
                    for (int i = 5; i < pageArgs.length; i++) {
                        extraFields[i - 5] = pageArgs[i];
                    }
                } else if (!pageArgs[5].equals("") && !pageArgs[5].equals("--")) {
                    priceInput.setText(pageArgs[5]);
                    priceInput.setTag("");
                    pageArgs[5] = "";
                }
            }
        }
    }

    /**
     * Clears all per-stock state first, so replies for the previous stock cannot mix with the new
     * one. Then it drops pushes and sends the quote query. The reply arrives as GETSTK in
     * onMessage, and idCode keeps the code for rotation handling.
     */
    public void queryStock(String code) {
        setLoanText(null);
        stockInfoTable = null;
        dayTradeInfoTable = null;
        quoteValid = false;
        quoteDirty = false;
        setFirstSellVisible(false);
        updateExtraOption(false);
        showStatus(accInfo.getMessage("STOCK_INFO_LOAD"));

        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        pendingRequest = PublishTelegram.getInstance().query("",
                TelegramRequestBuilder.getInstance().buildStockQuery(code), this);
        idCode = code;
    }

    /**
     * Shows the SIMPLE warning in the confirm view's TV_Data4 row, rendered as HTML. Both
     * warningInfoTable and confirmView must already be set.
     */
    public void showStockWarning() {
        if (warningInfoTable.get("SIMPLE") != null && !warningInfoTable.get("SIMPLE").equals("")) {
            confirmView.findViewById(TradeViewIds.TV_Data4).setVisibility(View.VISIBLE);
            ((TextView) confirmView.findViewById(TradeViewIds.TV_Data4))
                    .setText(Html.fromHtml(warningInfoTable.get("SIMPLE")));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isStockQueryDone = false;
        // Request 100 returns preset order fields under "sodata", which replace pageArgs for the
        // next applyOrderRecord.
        if (requestCode == 100 && data != null) {
            pageArgs = data.getStringArrayExtra("sodata");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMessage(ResponsePacket response) {
        // Handles replies to every request this class sends. Successful replies are sorted by TP
        // command; a failed reply shows its topic, releases the W3007 guard and resets the flags.
        if (response.code == 0 && response.errorCode == 0) {
            TpResponse tpResponse = ResponseParser.parseResponse(activity, response);

            switch (tpResponse.command) {
                // Accepts the stock only for market types "01", "02" and "06" with a type other
                // than "ZZ". A "no product" error sends message 7 with the typed text; other
                // errors are toasted.
                case "GETSTK": {
                    StockPage page = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY,
                            ConfigLoader.readString(response.payload));
                    STKItem stockItem = page.stocks.get(0);
                    if (stockItem != null && stockItem.marketType != null && stockItem.type != null
                            && !stockItem.type.equals("ZZ")
                            && (stockItem.marketType.equals("01") || stockItem.marketType.equals("02")
                            || stockItem.marketType.equals("06"))) {
                        stkItem = new STKItem();
                        stkItem = page.stocks.get(0);
                    } else {
                        if (stockItem.errorMessage == null) {
                            showErrorMessage(accInfo.getMessage("O_STOCK_UNAVAILBLE"));
                            notifyDismiss();
                            return;
                        }
                        if (stockItem.errorMessage.contains(messageProperties.getProperty("NO_PRODUCT", ""))) {
                            Message msg = new Message();
                            msg.what = 7;
                            msg.obj = stockInput.getText().toString();
                            uiHandler.sendMessage(msg);
                            stkItem = null;
                        } else {
                            showToast(stockItem.errorMessage);
                        }
                        notifyDismiss();
                    }

                    if (stkItem != null && stkItem.flagNames != null && !stkItem.flagNames.equals("")) {
                        showErrorMessage(stkItem.flagNames);
                    }

                    if (stkItem != null && stkItem.errorMessage == null) {
                        isRestrictedMode = isStockPayAllOnly();
                        boolean illegalFlag;
                        // A market type missing from the TP trade list blocks the order. Whenever
                        // getOrderStopMarketType() is non-null the flag is also set, so the rest
                        // of this case, including the code bookkeeping, is skipped.
                        if (!tpParameters.getTradeList().contains(stkItem.marketType)) {
                            showErrorMessage(accInfo.getMessage("O_STOCK_UNAVAILBLE"));
                            illegalFlag = true;
                        } else {
                            illegalFlag = false;
                        }
                        if (accInfo.getOrderStopMarketType() != null) {
                            if (SpinnerLayoutBuilder.containsAccount(stkItem.marketType + stkItem.type)) {
                                showErrorMessage(accInfo.getMessage("O_STOCK_UNAVAILBLE"));
                            }
                            illegalFlag = true;
                        }
                        if (illegalFlag) {
                            break;
                        }
                        isSpecialMarginType = isMarginType3();
                        uiHandler.sendEmptyMessage(2);
                        if (!isRestrictedMode && (tradeTypeGroup.getCheckedRadioButtonId() == TradeViewIds.RB_PayLoan
                                || tradeTypeGroup.getCheckedRadioButtonId() == TradeViewIds.RB_PayTicket)) {
                            checkCreditTrade();
                        }
                        notifyDismiss();
                    }

                    if (isSpecialMarginType && !isRestrictedMode) {
                        uiHandler.sendEmptyMessage(12);
                    } else if (!isRestrictedMode && isStockMsgShown()) {
                        uiHandler.sendEmptyMessage(12);
                    } else if (!isSpecialMarginType && accInfo.getBrokerId().equals("")) {
                        updateDayTradeWarning();
                    }

                    // Decides whether onOrderSent must send the extra W4001 query for this stock.
                    needsExtraQuery = stkItem != null && TPParameters.getInstance().getMarketTable() != null
                            && TPParameters.getInstance().getMarketTable().containsKey(stkItem.marketType);

                    // An extra WARN query is sent when the GET_STOCK_WARNING setting matches; its
                    // reply arrives as the WARN case.
                    if (stkItem != null && configProperties.containsKey("GET_STOCK_WARNING")
                            && configProperties.getProperty("GET_STOCK_WARNING").equals("")) {
                        String warnRequest = TradeRequestBuilder2.buildWarnRequest(userGroup.getUserInfo(),
                                stkItem.code, AppState.getSn(), DeviceInfo.imei,
                                ConfigLoader.getTimeMargin(), accountCode);
                        PublishTelegram.getInstance().queryWithType("", "TP_SERVER", accInfo.getBrokerId(), warnRequest, this);
                    }
                    isStockQueryDone = false;
                    if (stkItem != null && stkItem.code != null) {
                        currentStockCode = stkItem.code;
                        break;
                    }
                    currentStockCode = "";
                    break;
                }
                // With 3007 type 3 and first sell checked, the reply is day-trade data for message
                // 8; otherwise it is the credit table, sent with message 4 or 1 depending on
                // isWaitingStockInfo.
                case "W3007": {
                    isRequestPending = false;
                    if (tpParameters.getType3007() == 3 && isFirstSellChecked()) {
                        dayTradeInfoTable = (Hashtable<String, String>) tpResponse.data;
                        uiHandler.sendEmptyMessage(8);
                        break;
                    }
                    stockInfoTable = (Hashtable<String, String>) tpResponse.data;
                    if (isWaitingStockInfo) {
                        isWaitingStockInfo = false;
                        uiHandler.sendEmptyMessage(4);
                        break;
                    }
                    uiHandler.sendEmptyMessage(1);
                    break;
                }
                case "W4001": {
                    warningInfoTable = (Hashtable<String, String>) tpResponse.data;
                    uiHandler.sendEmptyMessage(10);
                    break;
                }
                // A MSG reply is either passed to message 5 when required or shown and followed by
                // showNextStep. A DLG reply opens the confirm dialog through message 3. A reply
                // with neither reports completion. SYDATA mode ends after any W1001.
                case "W1001": {
                    AccountsObject accountInfo = (AccountsObject) tpResponse.data;
                    if (accountInfo.getMSG() != null) {
                        if (Properties.getInstance().required) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(5, accountInfo.getMSG()));
                        } else {
                            setAccountResult(accountInfo, true);
                            showNextStep();
                        }
                    } else if (accountInfo.getDLG() != null) {
                        confirmMessages = accountInfo.getDLG();
                        uiHandler.sendMessage(uiHandler.obtainMessage(3, accountInfo));
                    } else {
                        setAccountResult(accountInfo, false);
                        showNextStep();
                    }
                    isSyDataMode = false;
                    break;
                }
                case "WARN": {
                    warningInfoTable = (Hashtable<String, String>) tpResponse.data;
                    uiHandler.sendEmptyMessage(14);
                    break;
                }
                default:
                    System.out.print("so Trade TPData.funcID : " + tpResponse.command);
                    break;
            }
            notifyDismiss();
        } else {
            if (response.topic != null && response.topic.length() > 0) {
                showErrorMessage(response.topic);
            }
            isRequestPending = false;
            notifyDismiss();
            resetFlags();
        }
    }

    /**
     * With account messages enabled the result is posted as an account list; otherwise the reply
     * text, or the done message when the reply had none, is shown.
     */
    private void setAccountResult(AccountsObject accountInfo, boolean isSuccess) {
        if (accInfo.isAccountMessageEnabled()) {
            postAccounts(accountInfo);
        } else {
            showErrorMessage(isSuccess ? accountInfo.getMSG() : accInfo.getMessage("O_DONE"));
        }
    }

    /**
     * Message 6 handles the follow-up when isOrderAllowed(); otherwise only the flags are reset.
     */
    protected void showNextStep() {
        if (isOrderAllowed()) {
            uiHandler.sendEmptyMessage(6);
        } else {
            resetFlags();
        }
    }

    @Override
    public void onClose() {
        resetFlags();
        isRequestPending = false;
        notifyDismiss();
        showErrorMessage("");
    }

    @Override
    public void onResume() {
        // Restores the price field's tag and colour from its text after the fragment resumes, so
        // getTradeInfo and validateInput see the same mode the field shows.
        super.onResume();
        if (priceInput != null && priceInput.getText().length() > 0) {
            String txPrice = priceInput.getText().toString();
            if (txPrice.contains("")) {
                priceInput.setTextColor(0xFF006600);
                priceInput.setTag("#1");
            } else if (txPrice.contains("")) {
                priceInput.setTextColor(Color.WHITE);
                priceInput.setTag("#5");
            } else if (txPrice.contains("")) {
                priceInput.setTextColor(Color.RED);
                priceInput.setTag("#9");
            } else if (txPrice.contains("")) {
                priceInput.setText("");
                priceInput.setTextColor(Color.WHITE);
                priceInput.setTag("#3");
                priceInput.setEnabled(false);
            } else {
                priceInput.setEnabled(true);
                priceInput.setTextColor(Color.WHITE);
                priceInput.setTag("");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        priceInput.setOnFocusChangeListener(null);
    }

    /**
     * Stock messages show either when the SHOW_STOCK_MSG login value matches, or when the 3007
     * setting is on with type 2 and no margin setup flag 0 exists.
     */
    protected boolean isStockMsgShown() {
        boolean showStockMsg = accountManager.loginHelper.hasValue("SHOW_STOCK_MSG")
                && ((String[]) accountManager.loginHelper.lookupValue("SHOW_STOCK_MSG"))[0].equals("");
        boolean warnType = tpParameters.getTrade3007() != 0 && tpParameters.getType3007() == 2;
        boolean noMarginSetup = !(orderSetup != null && orderSetup.hasFlag(0));
        return noMarginSetup && warnType || showStockMsg;
    }

    @Override
    public void onInputDone(boolean done) {
        if (done) {
            searchStockIfReady();
        }
    }

    /**
     * With args, the form is reset and a copy of args becomes the preset. Without, the current
     * form is captured into a six-entry array first. resetOrderState nulls pageArgs, so it has to
     * run before the new array is assigned. The lookup then starts through searchStockIfReady.
     */
    @Override
    public void loadOrderData(String[] args) {
        if (args != null) {
            resetOrderState();
            stkItem = null;
            pageArgs = args.clone();
        } else {
            String[] newArgs = new String[6];
            newArgs[0] = stockInput.getText().toString();
            newArgs[2] = quantityInput.getText().toString();
            newArgs[1] = quantityInput.getText().toString();
            newArgs[5] = priceInput.getText().toString();
            if (((RadioButton) rootView.findViewById(TradeViewIds.s_rb_buy)).isChecked()) {
                newArgs[4] = "";
            } else if (((RadioButton) rootView.findViewById(TradeViewIds.s_rb_sell)).isChecked()) {
                newArgs[4] = "";
            } else {
                newArgs[4] = "";
            }
            if (((RadioButton) rootView.findViewById(TradeViewIds.RB_PayAll)).isChecked()) {
                newArgs[3] = "";
            } else if (((RadioButton) rootView.findViewById(TradeViewIds.RB_PayLoan)).isChecked()) {
                newArgs[3] = "";
            } else {
                newArgs[3] = "";
            }
            resetOrderState();
            pageArgs = newArgs.clone();
        }
        hasSoData = true;
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        stockInput.setText(pageArgs[0]);
        if (pageArgs[4].equals("")) {
            ((RadioButton) rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
            setBuySellState("1");
        } else if (pageArgs[4].equals("")) {
            ((RadioButton) rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(true);
            setBuySellState("2");
        } else {
            setBuySellState("0");
        }

        isPendingLoad = true;
        searchStockIfReady();
    }

    /**
     * Uses check-box style 2 and the localized first-sell label. Checking the box goes to
     * OrderCheckedChangeListener.
     */
    protected void initFirstSellCheckBox() {
        firstSellCheckBox = (DratetoCheckBox) rootView.findViewById(TradeViewIds.CKB_FirstSell);
        firstSellCheckBox.setStyle(2);
        if (firstSellCheckBox != null) {
            firstSellCheckBox.setText(accInfo.getMessage("STOCK_ORDER_FIRST_SELL"));
            firstSellCheckBox.setOnCheckedChangeListener(new OrderCheckedChangeListener(this));
        }
    }

    @Override
    protected void onPriceFlagChanged(Boolean isValid) {
        UserInfo info = userGroup.getUserInfo();
        TextView title = (TextView) rootView.findViewById(TradeViewIds.StockDayTradeMsg);
        if (title != null) {
            title.setVisibility(View.GONE);
        }

        if (!isValid) {
            if (title != null) {
                title.setVisibility(View.VISIBLE);
                title.setText(info.getSCCurrentUDI().getStockDtMsg());
            }
        } else if (stkItem != null
                && ((!TextUtils.isEmpty(stkItem.productStatus) ? Long.parseLong(stkItem.productStatus) : 0L) & 0x80L) > 0L
                && title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(info.getSCCurrentUDI().getStockDtMsg());
        }
    }
}
