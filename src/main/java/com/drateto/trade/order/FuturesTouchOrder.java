package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.SpinnerLayoutBuilder;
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
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStyles;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.BestFiveCallback;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.OnTabIdChangedListener;
import com.drateto.widget.TabContentFactory;
import com.drateto.widget.TabHost;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class FuturesTouchOrder extends FuturesOptionsBaseTrade
        implements ResponseHandler, OnTabIdChangedListener, TabContentFactory {
    /** Whether the product trades on the full (day and night) market. */
    boolean afterHours;
    boolean restoring;

    private static int touchMode = 0;

    OptionData optionData;
    String[] orderTypeNames;
    private String[] futuresNames;
    String[] futuresCodes;
    ArrayList<SpinnerItem> rangeItems;
    private String[] optionNames;
    String[] optionCodes;
    String[] hiddenNames;
    private ArrayList<STKItem> stockList;
    TextView tvFuturesItem;
    TextView tvFuturesMonth;
    TextView tvOptionItem;
    TextView tvOptionDate;
    TextView tvStrikePrice;
    TextView tvCallPut;
    private TextView tvTouchSetup;
    /** The best-five popup's view; this page shows its best five in bestFiveView and never sets it. */
    BestFiveCallback quoteView;
    Button btnOrderTrade;
    Button btnOrderConfirm;
    Spinner spinnerItem;
    Spinner spinnerDate;
    Spinner spinnerStrikePrice;
    RadioGroup rgCallPut;
    Button btnPrice;
    private ImageButton btnPriceIn;
    private ImageButton btnPriceDec;
    private TabHost touchTabs;
    private Bundle touchBundle;
    int productType = 0;
    int priceMode = -1;
    String[] priceButtonLabels = new String[] { "", "", "" };
    private String[] priceLabelsFree = new String[] { "", "", "" };
    private String[] priceLabelsLocked = new String[] { "", "" };
    String[] tradeButtonLabels = new String[] { "", "", "" };
    LinkedHashMap<String, BigDecimal[]> priceLimits = new LinkedHashMap<>();
    LinkedHashMap<String, String[]> codeCache = new LinkedHashMap<>();
    String selectedCode = "";
    String timeKey = "";
    boolean submitReady = true;
    boolean pendingConfirm = false;
    String[] typeLabels = new String[] { "", "" };
    String touchSummary = "";
    private int lastType = 0;
    private final String touchPrefKey;
    LinkedHashMap<String, String> timeRanges;
    @SuppressLint("HandlerLeak")
    Handler modeHandler;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    @SuppressLint("HandlerLeak")
    Handler dataHandler;
    private View.OnClickListener typeClickListener;
    private View.OnClickListener cancelClickListener2;
    private View.OnClickListener confirmClickListener2;
    private View.OnClickListener priceClickListener;
    private View.OnClickListener priceInClickListener;
    private View.OnClickListener priceDecClickListener;
    private View.OnClickListener futureClickListener;
    private View.OnClickListener optionClickListener;
    private View.OnClickListener setupClickListener;
    private AdapterView.OnItemSelectedListener dateSelectedListener;
    private String timeRangeText;
    private String priceSourceFlag;
    private RadioGroup.OnCheckedChangeListener buySellChangeListener;
    private View.OnClickListener confirmOrderListener;
    private View.OnClickListener tradeTypeClickListener;

    public FuturesTouchOrder() {
        touchPrefKey = "fo_touch";
        timeRanges = new LinkedHashMap<>();
        modeHandler = new ModeHandler(this);
        itemSelectedListener = new SpinnerSelectionListener(this);
        dataHandler = new OrderDataHandler(this);
        typeClickListener = new TypeClickListener(this);
        cancelClickListener2 = new PlusClickListener(this);
        confirmClickListener2 = new MinusClickListener(this);
        priceClickListener = new FuncMenuClickListener(this);
        priceInClickListener = new PriceIncrementListener(this);
        priceDecClickListener = new PriceDecrementListener(this);
        futureClickListener = new FutureClickListener(this);
        optionClickListener = new QueryClickListener2(this);
        setupClickListener = new SetupTouchClickListener(this);
        dateSelectedListener = new DateSelectedListener(this);
        timeRangeText = "";
        priceSourceFlag = "0";
        buySellChangeListener = new BuySellChangeListener(this);
        confirmOrderListener = new OrderConditionClickListener(this);
        tradeTypeClickListener = new TradeTypeClickListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        orderTypeNames = new String[] {
                accInfo.getMessage("LIMIT_PRICE"),
                accInfo.getMessage("MARKET_PRICE"),
                accInfo.getMessage("RANGE_MARKET")
        };

        userInfo = loadAccountInfo(accountSource, 1);

        if (bundle == null) {
            restoring = false;
            idCode = "";
        } else {
            lastType = bundle.getInt("TYPE");
            restoring = true;
        }
    }

    @Override
    public FuturesOptionsBaseTrade.OrderType getOrderType() {
        return FuturesOptionsBaseTrade.OrderType.FuturesOptions;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(TradeLayouts.fo_order_touch_v2, viewGroup, false);
    }

    @Override
    protected void onStatusEvent(StatusEvent statusEvent) {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        if (statusEvent.state == 0
                && statusEvent.serverName.equals(publishTelegram.getSuffixMarketCode(idCode, true))
                && restoring) {
            activity.runOnUiThread(new RestoreRunnable(this));
            restoring = false;
            idCode = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        initWindowHelper();
        ((TextView) actionBarView.findViewById(TradeViewIds.tv_function_title))
                .setText(accInfo.getMessage("FO_TRADE_TOUCH_TITLE"));
        ((LinearLayout) contentView.findViewById(TradeViewIds.fo_layout_type)).setOnClickListener(typeClickListener);
        ((LinearLayout) contentView.findViewById(TradeViewIds.layout_future)).setOnClickListener(futureClickListener);
        ((LinearLayout) contentView.findViewById(TradeViewIds.layout_option)).setOnClickListener(optionClickListener);
        tvFuturesItem = (TextView) contentView.findViewById(TradeViewIds.tv_item_f);
        tvFuturesMonth = (TextView) contentView.findViewById(TradeViewIds.tv_month_f);
        ((RadioGroup) contentView.findViewById(TradeViewIds.rg_bs)).setOnCheckedChangeListener(buySellChangeListener);
        tvOptionItem = (TextView) contentView.findViewById(TradeViewIds.tv_item_o);
        tvOptionDate = (TextView) contentView.findViewById(TradeViewIds.tv_date_o);
        tvStrikePrice = (TextView) contentView.findViewById(TradeViewIds.tv_stprice);
        tvCallPut = (TextView) contentView.findViewById(TradeViewIds.tv_cp);
        btnOrderConfirm = (Button) contentView.findViewById(TradeViewIds.btn_orcn);
        btnOrderConfirm.setOnClickListener(confirmOrderListener);
        priceButtonLabels = priceLabelsFree;
        initTradeButton();

        btnPrice = (Button) contentView.findViewById(TradeViewIds.btn_price);
        btnPrice.setOnClickListener(priceClickListener);

        ((ImageView) contentView.findViewById(TradeViewIds.BTN_SETUPTOUCH)).setOnClickListener(setupClickListener);

        priceInput = (EditText) contentView.findViewById(TradeViewIds.ET_Price);

        if (stockList != null) {
            priceInput.setText(stockList.get(0).deal);
            refreshPriceDisplay();
            priceInput.addTextChangedListener(priceTextWatcher);
        }

        priceInput.setOnClickListener(new PriceInputClickListener(this));
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        btnPriceDec = (ImageButton) contentView.findViewById(TradeViewIds.Price_Dec);
        btnPriceDec.setOnClickListener(priceDecClickListener);
        btnPriceIn = (ImageButton) contentView.findViewById(TradeViewIds.Price_In);
        btnPriceIn.setOnClickListener(priceInClickListener);
        RepeatTouchListener priceInListener = new RepeatTouchListener(this);
        ImageButton priceInButton = (ImageButton) contentView.findViewById(TradeViewIds.Price_In);
        priceInButton.setOnClickListener(priceInListener);
        priceInButton.setOnTouchListener(priceInListener);
        RepeatTouchListener priceDecListener = new RepeatTouchListener(this);
        ImageButton priceDecButton = (ImageButton) contentView.findViewById(TradeViewIds.Price_Dec);
        priceDecButton.setOnClickListener(priceDecListener);
        priceDecButton.setOnTouchListener(priceDecListener);
        setBuySell(accInfo.getBsMode());
        quantityInput = (EditText) contentView.findViewById(TradeViewIds.ET_VOL);
        RepeatTouchListener volAddListener = new RepeatTouchListener(this);
        ImageButton volAddButton = (ImageButton) contentView.findViewById(TradeViewIds.IV_VOL_ADD);
        volAddButton.setOnClickListener(volAddListener);
        volAddButton.setOnTouchListener(volAddListener);
        RepeatTouchListener volDecListener = new RepeatTouchListener(this);
        ImageButton volDecButton = (ImageButton) contentView.findViewById(TradeViewIds.IV_VOL_DEC);
        volDecButton.setOnClickListener(volDecListener);
        volDecButton.setOnTouchListener(volDecListener);
        resetState();
        loadFuturesNames();
        loadOptionNames();
        if (restoring) {
            productType = lastType;
            ((TextView) contentView.findViewById(TradeViewIds.fo_tv_type)).setText(typeLabels[productType]);
            updateTypeLayout();
        }

        if (timeRanges.size() == 0) {
            requestOrderInfo();
        }

        return contentView;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        showAfterHoursSelector(contentView, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TYPE", lastType);
    }

    @Override
    public void initWindowHelper() {
        bestFiveView = (BestFiveView) contentView.findViewById(TradeViewIds.BestFive);
        bestFiveView.setStageMode(3);
        bestFiveView.setVisibility(View.VISIBLE);
        bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 12));
        bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.invalidate();
        bestFiveView.setOnBuySellClick(new BestFiveColumnListener(this));
    }

    @Override
    public void onAddClick() {
        if (!priceInput.getText().toString().matches("")) {
            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            priceInput.setText("");
        } else if (priceInput != null && !priceInput.getText().toString().equals("")) {
            String price = String.valueOf(Integer.parseInt(priceInput.getText().toString()) + 1);
            priceInput.setText(price);
        }
    }

    @Override
    public void onDecClick() {
        if (!priceInput.getText().toString().matches("")) {
            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            priceInput.setText("");
        } else if (priceInput != null && !priceInput.getText().toString().equals("")) {
            int current = Integer.parseInt(priceInput.getText().toString());
            String price = current > 1 ? String.valueOf(current - 1) : "1";
            priceInput.setText(price);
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
                    EditText input = quantityInput;
                    volume++;
                    input.setText(String.valueOf(volume));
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
                    EditText input = quantityInput;
                    volume--;
                    input.setText(String.valueOf(volume));
                }
            }
        }
    }

    final void updateTypeLayout() {
        LinearLayout futureLayout = (LinearLayout) contentView.findViewById(TradeViewIds.layout_future);
        LinearLayout optionLayout = (LinearLayout) contentView.findViewById(TradeViewIds.layout_option);
        if (productType == 0) {
            futureLayout.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
        } else if (productType == 1) {
            futureLayout.setVisibility(View.GONE);
            optionLayout.setVisibility(View.VISIBLE);
        }

        lastType = productType;
        initTradeButton();
    }

    private void initTradeButton() {
        btnOrderTrade = (Button) contentView.findViewById(TradeViewIds.btn_otrade);
        btnOrderTrade.setOnClickListener(tradeTypeClickListener);
        btnOrderTrade.setTag("0");
        // Options use trade type set 3
        int typeIndex = productType;
        if (productType == 1) {
            typeIndex = 3;
        }
        if (tpParameters.getOTradeName(typeIndex) != null) {
            tradeButtonLabels = tpParameters.getOTradeName(typeIndex);
        }

        btnOrderTrade.setText(tradeButtonLabels[0]);
    }

    protected void initExtraViews() {
    }

    private void loadFuturesNames() {
        String[] futureNamesRaw = configProperties.getProperty("03_Name").split(",");
        String[] futureCodesRaw = configProperties.getProperty("03_Code").split(",");
        futuresNames = new String[futureNamesRaw.length - 1];
        futuresCodes = new String[futureCodesRaw.length - 1];
        System.arraycopy(futureNamesRaw, 1, futuresNames, 0, futuresNames.length);
        System.arraycopy(futureCodesRaw, 1, futuresCodes, 0, futuresCodes.length);
    }

    private void loadOptionNames() {
        optionNames = configProperties.getProperty("04_Name").split(",");
        optionCodes = configProperties.getProperty("04_Code").split(",");
    }

    @SuppressLint("InflateParams")
    final void showItemDialog() {
        View dialogView = null;
        if (productType == 0) {
            dialogView = LayoutInflater.from(activity).inflate(TradeLayouts.order_fo_stop_fitem, null);
        } else if (productType == 1) {
            dialogView = LayoutInflater.from(activity).inflate(TradeLayouts.order_fo_stop_oitem, null);
        }

        if (dialogView != null) {
            spinnerItem = (Spinner) dialogView.findViewById(TradeViewIds.Spinner_ITEM);
            ArrayAdapter<String> spinnerAdapter = createSpinnerAdapter(productType == 0 ? futuresNames : optionNames);
            spinnerItem.setAdapter(spinnerAdapter);
            spinnerItem.setOnItemSelectedListener(itemSelectedListener);
            spinnerDate = (Spinner) dialogView.findViewById(TradeViewIds.Spinner_DATE);
            if (productType == 1) {
                spinnerDate.setOnItemSelectedListener(dateSelectedListener);
                spinnerStrikePrice = (Spinner) dialogView.findViewById(TradeViewIds.Spinner_STPRICE);
                rgCallPut = (RadioGroup) dialogView.findViewById(TradeViewIds.RadioGroupCP);
            }

            alertDialog = DialogUtils.createViewConfirmDialog(activity,
                    "",
                    dialogView,
                    accInfo.getMessage(""),
                    new ItemDialogConfirmListener(this),
                    accInfo.getMessage("CANCEL"),
                    new ItemDialogCancelListener(this));
            alertDialog.show();
        }
    }

    void selectItem(int position) {
        if (productType == 0) {
            selectedCode = futuresCodes[position];
            dataHandler.sendEmptyMessage(0);
        } else if (productType == 1) {
            selectedCode = optionCodes[position];
            dataHandler.sendEmptyMessage(4);
        }

        afterHours = isFullMarketProduct(selectedCode, productType == 1 ? BestFive.modeOption : BestFive.modeFutures);
        showAfterHoursSelector(contentView, afterHours);
    }

    final void requestStockQuote() {
        String code = selectedCode;
        pendingRequest = PublishTelegram.getInstance().query("", TelegramRequestBuilder.getInstance().buildRangeQuery(code, 0, 100), this);
    }

    final void requestOptionQuote() {
        String code = selectedCode;
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        pendingRequest = publishTelegram.query(publishTelegram.getSuffixMarketCode(code, true),
                TelegramRequestBuilder.getInstance().buildRangeQuery(code, 0, 100, ""), this);
    }

    final void requestPriceStatus() {
        String sessionId = SecurityUtil.getDate();
        String telegram = TelegramRequestBuilder.getInstance().buildFileQuery(selectedCode + "OPT", "00000000000000", sessionId, "");
        if (PublishTelegram.getInstance().query("", telegram, new PriceStatusCallback(this)) < 0) {
            ToastUtility.show(activity, "stockPackageNo : " + pendingRequest);
        }
    }

    final void refreshPriceField() {
        if (stkItem != null) {
            priceInput.setText(stkItem.deal);
            if (orderSetupEnabled) {
                if (stkItem != null) {
                    priceInput.setText(tradeUtility.chooseValue(stkItem.deal, stkItem.limitUp, stkItem.limitDown,
                            stkItem.yClose, orderSetup));
                } else {
                    priceInput.setText("");
                }
            } else if (stkItem.deal != null && stkItem.deal.length() > 0) {
                priceInput.setText(stkItem.deal);
            } else {
                priceInput.setText(stkItem.yClose);
            }

            if (tpParameters.getFivePrice() != null && !tpParameters.getFivePrice().equals("")) {
                priceInput.setText(tpParameters.getFivePrice());
                tpParameters.setFivePrice("");
            }

            refreshPriceDisplay();
            priceInput.addTextChangedListener(priceTextWatcher);
        }
    }

    // Shows the quote's bid and ask volumes and its best five; a quote not loaded yet, or one
    // without a numeric reference price, leaves the views as they are.
    final void refreshPriceDisplay() {
        try {
            Float.parseFloat(stkItem.yClose);
            ((TextView) contentView.findViewById(TradeViewIds.tv_buy_vol)).setText(stkItem.bidVolume);
            ((TextView) contentView.findViewById(TradeViewIds.tv_sell_vol)).setText(stkItem.askVolume);
            showBestFive();
        } catch (Exception e) {
            // quote not loaded or reference price not numeric
        }
    }

    @SuppressLint("InflateParams")
    final void showTouchSetupDialog() {
        touchTabs = (TabHost) activity.getLayoutInflater().inflate(TradeLayouts.order_fo_touch_setup_type, null);
        touchTabs.setupDefault();
        if (userGroup.getTouchSettings().getPriceTouch() != null) {
            touchTabs.addTab(touchTabs.newTabSpec("").setIndicator(createTabIndicator("")).setContent(this));
        }

        if (userGroup.getTouchSettings().getVolumeTouch() != null) {
            touchTabs.addTab(touchTabs.newTabSpec("").setIndicator(createTabIndicator("")).setContent(this));
        }

        if (userGroup.getTouchSettings().getTimeSplit() != null) {
            touchTabs.addTab(touchTabs.newTabSpec("").setIndicator(createTabIndicator("")).setContent(this));
        }

        touchTabs.setOnTabChangedListener(this);
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        touchTabs.setMinimumWidth(visibleFrame.width());
        touchTabs.setMinimumHeight(visibleFrame.height());
        Dialog setupDialog = new AlertDialog.Builder(activity, TradeStyles.Dialog_Fullscreen)
                .setTitle("觸發條件設定").setView(touchTabs)
                .setPositiveButton(accInfo.getMessage(""), new TouchSetupConfirmListener(this))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).create();
        touchTabs.setCurrentTabByTag(getSavedTab());
        WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
        dialogParams.copyFrom(setupDialog.getWindow().getAttributes());
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        setupDialog.show();
        setupDialog.getWindow().setAttributes(dialogParams);
    }

    final boolean validateTouchSetup() {
        switch (touchMode) {
            case 0: {
                EditText priceEdit1 = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_price1);
                EditText priceEdit2 = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_price2);
                RadioButton priceRadio1 = (RadioButton) touchTabs.findViewById(TradeViewIds.rb_touch_price1);
                RadioButton priceRadio2 = (RadioButton) touchTabs.findViewById(TradeViewIds.rb_touch_price2);
                if (isEmptyOrZero(priceEdit1) && priceRadio1.isChecked()
                        || isEmptyOrZero(priceEdit2) && priceRadio2.isChecked()) {
                    showErrorMessage(accInfo.getMessage("FO_STOP_TP_NOPRICE"));
                    return false;
                }

                if (!isEmptyOrZero(priceEdit1) && isPriceOutOfLimit(priceEdit1.getText().toString())) {
                    showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_LIMIT_ALERT_MSG"));
                } else if (!isEmptyOrZero(priceEdit2) && isPriceOutOfLimit(priceEdit2.getText().toString())) {
                    showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_LIMIT_ALERT_MSG"));
                }

                EditText startEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_price_start_time);
                EditText endEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_price_end_time);
                String[] startTimeParts = startEdit.getText().toString().split(":");
                String[] endTimeParts = endEdit.getText().toString().split(":");
                if (!isTimeRangeValid(startTimeParts[0], startTimeParts[1], endTimeParts[0], endTimeParts[1])) {
                    showTimeError();
                    return false;
                }
                break;
            }
            case 1: {
                EditText dealPriceEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_vol_deal_price);
                if (isEmptyOrZero(dealPriceEdit)) {
                    showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_VOLS_ALERT_MSG_SPACE"));
                    return false;
                }

                if (Integer.parseInt(dealPriceEdit.getText().toString()) <= 0) {
                    showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_VOLS_ALERT_MSG_ZERO"));
                    return false;
                }

                EditText startEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_vol_start_time);
                EditText endEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_vol_end_time);
                String[] startTimeParts = startEdit.getText().toString().split(":");
                String[] endTimeParts = endEdit.getText().toString().split(":");
                if (!isTimeRangeValid(startTimeParts[0], startTimeParts[1], endTimeParts[0], endTimeParts[1])) {
                    showTimeError();
                    return false;
                }
                break;
            }
            case 2: {
                EditText totalVolEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_total_vols);
                EditText everyVolEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_every_vols);
                if (!isEmptyOrZero(totalVolEdit) && Integer.parseInt(totalVolEdit.getText().toString()) > 0) {
                    if (!isEmptyOrZero(everyVolEdit) && Integer.parseInt(everyVolEdit.getText().toString()) > 0) {
                        if (Integer.parseInt(everyVolEdit.getText().toString())
                                > Integer.parseInt(totalVolEdit.getText().toString())) {
                            showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_ALERT_MSG1"));
                            return false;
                        }

                        EditText minEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_min);
                        EditText secEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_sec);
                        if (minEdit.getText().toString().equals("0") && secEdit.getText().toString().equals("0")) {
                            showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_ALERT_MSG2"));
                            return false;
                        }

                        EditText startEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_start_time);
                        EditText endEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_end_time);
                        String[] startTimeParts = startEdit.getText().toString().split(":");
                        String[] endTimeParts = endEdit.getText().toString().split(":");
                        if (!isTimeRangeValid(startTimeParts[0], startTimeParts[1], endTimeParts[0], endTimeParts[1])) {
                            showTimeError();
                            return false;
                        }
                        break;
                    }

                    showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_ALERT_MSG3"));
                    return false;
                }

                showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_ALERT_MSG4"));
                return false;
            }
            default:
                break;
        }

        return true;
    }

    private boolean isEmptyOrZero(EditText input) {
        return input.getText() == null || input.getText().toString().equals("")
                || input.getText().toString().equals("0");
    }

    private boolean isEmpty(EditText input) {
        return input.getText() == null || input.getText().toString().equals("");
    }

    final void saveTouchSetup() {
        tvTouchSetup = (TextView) contentView.findViewById(TradeViewIds.tv_touch_setup);
        tvTouchSetup.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));
        tvTouchSetup.setGravity(Gravity.START);
        touchBundle = new Bundle();
        switch (touchMode) {
            case 0: {
                EditText priceEdit1 = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_price1);
                EditText priceEdit2 = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_price2);
                EditText startEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_price_start_time);
                EditText endEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_price_end_time);
                StringBuilder summary = new StringBuilder();
                if (!isEmptyOrZero(priceEdit1)) {
                    String price1 = priceEdit1.getText().toString();
                    touchBundle.putString("PRICE_1", price1);
                    priceSourceFlag = "0";
                    tvTouchSetup.setTag(price1);
                    summary.append("").append("").append(price1);
                } else if (!isEmptyOrZero(priceEdit2)) {
                    String price2 = priceEdit2.getText().toString();
                    touchBundle.putString("PRICE_2", price2);
                    priceSourceFlag = "1";
                    tvTouchSetup.setTag(price2);
                    summary.append("").append("").append(price2);
                }

                summary.append("\n");
                StringBuilder timeRange = new StringBuilder();
                timeRange.append(startEdit.getText().toString()).append("-").append(endEdit.getText().toString());
                setTimeRangeText(timeRange.toString());
                summary.append("").append(timeRange.toString());
                touchBundle.putString("PRICE_TIME_START", startEdit.getText().toString());
                touchBundle.putString("PRICE_TIME_END", endEdit.getText().toString());
                touchSummary = summary.toString();
                tvTouchSetup.setText(touchSummary);
                break;
            }
            case 1: {
                EditText dealPriceEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_vol_deal_price);
                EditText startEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_vol_start_time);
                EditText endEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_vol_end_time);
                StringBuilder summary = new StringBuilder();
                if (!isEmptyOrZero(dealPriceEdit)) {
                    tvTouchSetup.setTag(dealPriceEdit.getText().toString());
                    summary.append("").append("").append(dealPriceEdit.getText().toString());
                    touchBundle.putString("VOL_PRICE_1", dealPriceEdit.getText().toString());
                    summary.append("\n");
                    StringBuilder timeRange = new StringBuilder();
                    timeRange.append(startEdit.getText().toString()).append("-").append(endEdit.getText().toString());
                    setTimeRangeText(timeRange.toString());
                    summary.append("").append(timeRange.toString());
                    touchBundle.putString("VOL_TIME_START", startEdit.getText().toString());
                    touchBundle.putString("VOL_TIME_END", endEdit.getText().toString());
                    touchSummary = summary.toString();
                    tvTouchSetup.setText(touchSummary);
                }
                break;
            }
            case 2: {
                EditText totalVolEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_total_vols);
                EditText everyVolEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_every_vols);
                EditText minEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_min);
                EditText secEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_sec);
                EditText timeStartEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_start_time);
                EditText timeEndEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_end_time);
                StringBuilder summary = new StringBuilder();
                if (!isEmptyOrZero(everyVolEdit)) {
                    summary.append("").append("").append(everyVolEdit.getText().toString()).append("");
                    summary.append("-");
                    summary.append("").append(minEdit.getText().toString()).append("")
                            .append(secEdit.getText().toString()).append("");
                }

                summary.append("\n");
                StringBuilder timeRange = new StringBuilder();
                timeRange.append(timeStartEdit.getText().toString()).append("-").append(timeEndEdit.getText().toString());
                setTimeRangeText(timeRange.toString());
                summary.append("").append(timeRange.toString());
                String totalBatch = NumberUtils.divideRoundUp(totalVolEdit.getText().toString(),
                        everyVolEdit.getText().toString());
                quantityInput.setText(totalVolEdit.getText().toString());
                touchBundle.putString("TIME_VOLS_EVERY", everyVolEdit.getText().toString());
                touchBundle.putString("TIME_BATCH", totalBatch);
                touchBundle.putString("TIME_MIN", minEdit.getText().toString());
                touchBundle.putString("TIME_SEC", secEdit.getText().toString());
                touchBundle.putString("TIME_TIME_START", timeStartEdit.getText().toString());
                touchBundle.putString("TIME_TIME_END", timeEndEdit.getText().toString());
                TextView minTextView = (TextView) touchTabs.findViewById(TradeViewIds.tv_touch_total_batch_min);
                TextView secTextView = (TextView) touchTabs.findViewById(TradeViewIds.tv_touch_total_batch_sec);
                touchBundle.putString("TIME_VALUE_MIN", minTextView.getText().toString());
                touchBundle.putString("TIME_VALUE_SEC", secTextView.getText().toString());
                touchSummary = summary.toString();
                tvTouchSetup.setText(touchSummary);
                tvTouchSetup.setTag("");
                break;
            }
            default:
                break;
        }
    }

    @Override
    void refreshTouchSetup() {
        updateTotalBatch();
    }

    // Shows the batch count and the total duration (minutes and seconds) of a split-time order
    final void updateTotalBatch() {
        EditText totalVolEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_total_vols);
        EditText everyVolEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_time_every_vols);
        EditText minEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_min);
        EditText secEdit = (EditText) touchTabs.findViewById(TradeViewIds.et_touch_sec);
        TextView totalBatchText = (TextView) touchTabs.findViewById(TradeViewIds.tv_touch_total_batch);
        String totalBatch;
        if (!isEmptyOrZero(totalVolEdit) && !isEmptyOrZero(everyVolEdit)) {
            totalBatch = NumberUtils.divideRoundUp(totalVolEdit.getText().toString(), everyVolEdit.getText().toString());
            totalBatchText.setText(totalBatch);
        } else {
            totalBatch = "1";
        }

        if (!isEmpty(minEdit) && !isEmpty(secEdit)) {
            String minVal = minEdit.getText().toString();
            String secVal = secEdit.getText().toString();
            BigDecimal[] minAndSec = NumberUtils.divideAndRemainder(NumberUtils.add(
                    NumberUtils.multiply(NumberUtils.multiply(minVal, totalBatch), "60"),
                    NumberUtils.multiply(secVal, totalBatch)), "60");
            TextView minText = (TextView) touchTabs.findViewById(TradeViewIds.tv_touch_total_batch_min);
            TextView secText = (TextView) touchTabs.findViewById(TradeViewIds.tv_touch_total_batch_sec);
            String minValue = minAndSec[0].toString();
            String secValue = minAndSec[1].toString();
            minText.setText(minValue);
            secText.setText(secValue);
        }
    }

    public String getSavedTab() {
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.open("fo_touch", Context.MODE_PRIVATE);
        return prefs.getString("fo_touch", "");
    }

    public View createTabIndicator(String label) {
        TextView tabLabel = new TextView(activity);
        tabLabel.setTextColor(Color.WHITE);
        tabLabel.setText(label);
        DimensionTextUtility.setFittedText2(tabLabel, label, (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity, 16));
        tabLabel.setGravity(Gravity.CENTER);
        tabLabel.setBackgroundResource(TradeDrawables.cht_tab_indicator_background);
        return tabLabel;
    }

    @Override
    public void onTabIdChanged(String tabId) {
        showAfterHoursSelector(contentView, false);
        saveTab(tabId);
        createContent(tabId);
    }

    @Override
    public View createContent(String tabId) {
        View tabContent = null;
        switch (tabId) {
            case "觸價": {
                touchMode = 0;
                tabContent = touchTabs.findViewById(TradeViewIds.layout_touch1);
                tabContent.setVisibility(View.VISIBLE);
                touchTabs.findViewById(TradeViewIds.layout_touch2).setVisibility(View.INVISIBLE);
                touchTabs.findViewById(TradeViewIds.layout_touch3).setVisibility(View.INVISIBLE);
                EditText priceField1 = (EditText) tabContent.findViewById(TradeViewIds.et_touch_price1);
                EditText priceField2 = (EditText) tabContent.findViewById(TradeViewIds.et_touch_price2);
                if (priceField2 != null && priceField2.getText().toString().equals("")) {
                    priceField1.setText(getDefaultPrice());
                }

                RadioButton priceFirstRadio = (RadioButton) tabContent.findViewById(TradeViewIds.rb_touch_price1);
                RadioButton priceSecondRadio = (RadioButton) tabContent.findViewById(TradeViewIds.rb_touch_price2);
                priceFirstRadio.setOnClickListener(new TouchPrice1ClickListener(this,
                        priceFirstRadio, priceSecondRadio, priceField1, priceField2));
                priceSecondRadio.setOnClickListener(new TouchPrice2ClickListener(this,
                        priceSecondRadio, priceFirstRadio, priceField1, priceField2));
                LinearLayout startTimeLayout = (LinearLayout) tabContent.findViewById(TradeViewIds.layout_touch_start_time);
                EditText startTime = (EditText) tabContent.findViewById(TradeViewIds.et_touch_price_start_time);
                bindTimeInputClickAlt(startTimeLayout, startTime);
                LinearLayout endTimeLayout = (LinearLayout) tabContent.findViewById(TradeViewIds.layout_touch_end_time);
                EditText endTime = (EditText) tabContent.findViewById(TradeViewIds.et_touch_price_end_time);
                bindTimeInputClickAlt(endTimeLayout, endTime);
                if (touchBundle != null && touchBundle.keySet().size() > 0) {
                    String price1 = touchBundle.getString("PRICE_1", "");
                    String price2 = touchBundle.getString("PRICE_2", "");
                    if (price2.equals("")) {
                        priceFirstRadio.setChecked(true);
                        priceSecondRadio.setChecked(false);
                        priceField1.setText(price1);
                        if (priceField2 != null) {
                            priceField2.setText("");
                        }
                    } else {
                        priceFirstRadio.setChecked(false);
                        priceSecondRadio.setChecked(true);
                        priceField1.setText("");
                        if (priceField2 != null) {
                            priceField2.setText(price2);
                        }
                    }

                    String timeStart = touchBundle.getString("PRICE_TIME_START", "");
                    String timeEnd = touchBundle.getString("PRICE_TIME_END", "");
                    if (!timeStart.equals("")) {
                        startTime.setText(timeStart);
                    }

                    if (!timeEnd.equals("")) {
                        endTime.setText(timeEnd);
                    }

                    touchBundle.remove("PRICE_1");
                    touchBundle.remove("PRICE_2");
                    touchBundle.remove("PRICE_TIME_START");
                    touchBundle.remove("PRICE_TIME_END");
                    break;
                }
                fillDefaultTimes(startTime, endTime);
                break;
            }
            case "觸量": {
                touchMode = 1;
                tabContent = touchTabs.findViewById(TradeViewIds.layout_touch2);
                tabContent.setVisibility(View.VISIBLE);
                touchTabs.findViewById(TradeViewIds.layout_touch1).setVisibility(View.INVISIBLE);
                touchTabs.findViewById(TradeViewIds.layout_touch3).setVisibility(View.INVISIBLE);
                EditText dealPrice = (EditText) tabContent.findViewById(TradeViewIds.et_touch_vol_deal_price);
                LinearLayout timeStartLayout = (LinearLayout) tabContent.findViewById(TradeViewIds.layout_touch_vol_start_time);
                EditText timeStart = (EditText) tabContent.findViewById(TradeViewIds.et_touch_vol_start_time);
                bindTimeInputClickAlt(timeStartLayout, timeStart);
                LinearLayout timeEndLayout = (LinearLayout) tabContent.findViewById(TradeViewIds.layout_touch_vol_end_time);
                EditText timeEnd = (EditText) tabContent.findViewById(TradeViewIds.et_touch_vol_end_time);
                bindTimeInputClickAlt(timeEndLayout, timeEnd);
                if (touchBundle != null && touchBundle.keySet().size() > 0) {
                    String volPrice = touchBundle.getString("VOL_PRICE_1", "");
                    if (!volPrice.equals("")) {
                        dealPrice.setText(volPrice);
                    }

                    String timeStartText = touchBundle.getString("VOL_TIME_START", "");
                    String timeEndText = touchBundle.getString("VOL_TIME_END", "");
                    if (!timeStartText.equals("")) {
                        timeStart.setText(timeStartText);
                    }

                    if (!timeEndText.equals("")) {
                        timeEnd.setText(timeEndText);
                    }

                    touchBundle.remove("VOL_PRICE_1");
                    touchBundle.remove("VOL_TIME_START");
                    touchBundle.remove("VOL_TIME_END");
                    break;
                }
                fillDefaultTimes(timeStart, timeEnd);
                break;
            }
            case "分時分量": {
                touchMode = 2;
                tabContent = touchTabs.findViewById(TradeViewIds.layout_touch3);
                tabContent.setVisibility(View.VISIBLE);
                touchTabs.findViewById(TradeViewIds.layout_touch1).setVisibility(View.INVISIBLE);
                touchTabs.findViewById(TradeViewIds.layout_touch2).setVisibility(View.INVISIBLE);
                LinearLayout timeStartLayout = (LinearLayout) tabContent.findViewById(TradeViewIds.layout_touch_time_start_time);
                EditText timeStart = (EditText) tabContent.findViewById(TradeViewIds.et_touch_time_start_time);
                bindTimeInputClickAlt(timeStartLayout, timeStart);
                LinearLayout timeEndLayout = (LinearLayout) tabContent.findViewById(TradeViewIds.layout_touch_time_end_time);
                EditText timeEnd = (EditText) tabContent.findViewById(TradeViewIds.et_touch_time_end_time);
                bindTimeInputClickAlt(timeEndLayout, timeEnd);
                LinearLayout minLayout = (LinearLayout) tabContent.findViewById(TradeViewIds.layout_touch_min);
                EditText minField = (EditText) tabContent.findViewById(TradeViewIds.et_touch_min);
                bindTimeInputClick(minLayout, minField);
                LinearLayout secLayout = (LinearLayout) tabContent.findViewById(TradeViewIds.layout_touch_sec);
                EditText secField = (EditText) tabContent.findViewById(TradeViewIds.et_touch_sec);
                bindTimeInputClick(secLayout, secField);
                EditText totalVolField = (EditText) tabContent.findViewById(TradeViewIds.et_touch_time_total_vols);
                EditText everyVolField = (EditText) tabContent.findViewById(TradeViewIds.et_touch_time_every_vols);
                if (!isEmptyOrZero(quantityInput)) {
                    totalVolField.setText(quantityInput.getText().toString());
                }

                totalVolField.addTextChangedListener(new TotalVolsWatcher(this));
                everyVolField.addTextChangedListener(new EveryVolsWatcher(this));
                if (touchBundle != null && touchBundle.keySet().size() > 0) {
                    String everyVols = touchBundle.getString("TIME_VOLS_EVERY", "");
                    if (!isEmptyOrZero(quantityInput)) {
                        totalVolField.setText(quantityInput.getText().toString());
                    }

                    if (!everyVols.equals("")) {
                        everyVolField.setText(everyVols);
                    }

                    String timeMin = touchBundle.getString("TIME_MIN", "");
                    String timeSec = touchBundle.getString("TIME_SEC", "");
                    if (!timeMin.equals("")) {
                        minField.setText(timeMin);
                    }

                    if (!timeSec.equals("")) {
                        secField.setText(timeSec);
                    }

                    String timeStartText = touchBundle.getString("TIME_TIME_START", "");
                    String timeEndText = touchBundle.getString("TIME_TIME_END", "");
                    if (!timeStartText.equals("")) {
                        timeStart.setText(timeStartText);
                    }

                    if (!timeEndText.equals("")) {
                        timeEnd.setText(timeEndText);
                    }

                    updateTotalBatch();
                    touchBundle.remove("TIME_BATCH");
                    touchBundle.remove("TIME_VOLS_EVERY");
                    touchBundle.remove("TIME_MIN");
                    touchBundle.remove("TIME_SEC");
                    touchBundle.remove("TIME_TIME_START");
                    touchBundle.remove("TIME_TIME_END");
                    touchBundle.remove("TIME_VALUE_MIN");
                    touchBundle.remove("TIME_VALUE_SEC");
                    break;
                }
                fillDefaultTimes(timeStart, timeEnd);
                break;
            }
            default:
                break;
        }

        return tabContent;
    }

    private void bindTimeInputClick(LinearLayout layout, EditText input) {
        layout.setOnClickListener(new TimeOptionClickListener(this, input));
    }

    private void bindTimeInputClickAlt(LinearLayout layout, EditText input) {
        layout.setOnClickListener(new TimeInputClickListener(this, input));
    }

    public void saveTab(String tabId) {
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.open("fo_touch", Context.MODE_PRIVATE);
        prefs.putString("fo_touch", tabId);
        touchTabs.setCurrentTabByTag(tabId);
    }

    // Only a futures quote ("03") with a reference price can be judged within the touch price limits
    private boolean isPriceOutOfLimit(String price) {
        boolean result = true;
        if (stkItem != null) {
            String yClose = stkItem.yClose;
            if (yClose == null || !stkItem.marketType.equals("03")
                    || !(Double.valueOf(yClose) * Double.valueOf(accInfo.getMessage("FBS_TOUCHORDER_LIMIT_VALUE_UP"))
                            < Double.valueOf(price))
                    && !(Double.valueOf(yClose) * Double.valueOf(accInfo.getMessage("FBS_TOUCHORDER_LIMIT_VALUE_DOWN"))
                            > Double.valueOf(price))) {
                result = false;
            }
        }

        return result;
    }

    final String getDefaultPrice() {
        String price = "";
        if (stkItem != null) {
            price = stkItem.deal;
            if (stkItem.deal.equals("") || stkItem.deal.equals("0")) {
                price = stkItem.yClose;
            }
        }

        return price;
    }

    private String getTimeRangeText() {
        return timeRangeText;
    }

    private void setTimeRangeText(String timeRangeText) {
        this.timeRangeText = timeRangeText;
    }

    private void setBuySell(String buySell) {
        RadioButton buyRadio = (RadioButton) contentView.findViewById(TradeViewIds.rb_buy);
        RadioButton sellRadio = (RadioButton) contentView.findViewById(TradeViewIds.rb_sell);
        switch (buySell) {
            case "1":
                buyRadio.setChecked(true);
                sellRadio.setChecked(false);
                contentView.setBackgroundColor(buyBackgroundColor);
                break;
            case "2":
                buyRadio.setChecked(false);
                sellRadio.setChecked(true);
                contentView.setBackgroundColor(sellBackgroundColor);
                break;
            default:
                buyRadio.setChecked(false);
                sellRadio.setChecked(false);
                contentView.setBackgroundColor(noneBackgroundColor);
                break;
        }
    }

    private void resetState() {
    }

    @Override
    @SuppressLint("InflateParams")
    public void onPriceChanged() {
        if (stkItem == null) {
        }
    }

    protected void submitOrder() {
        if (submitReady) {
            submitReady = false;
            if (tvTouchSetup != null && !tvTouchSetup.getText().toString().contains("--")) {
                userInfo = getUserInfo();
                if (userInfo.getFCCurrentUDI() == null) {
                    showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
                    submitReady = true;
                } else if (userInfo.getFCCurrentUDI().isNeedCA()
                        && !CertHelper.hasCert(activity, accInfo.getBrokerCode(), getUserInfo().getId())) {
                    String redirectURL;
                    if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                        redirectURL = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                    } else {
                        redirectURL = null;
                    }

                    if (redirectURL != null && redirectURL.equals("")) {
                        TPLoginInfo loginInfo = new TPLoginInfo();
                        loginInfo.SN = "" + accInfo.getBrokerCode() + AppState.getSn();
                        loginInfo.TimeMargin = ConfigLoader.getServerTime();
                        loginInfo.PhoneModel = DeviceInfo.phoneModel;
                        loginInfo.PhoneIMEI = DeviceInfo.imei;
                        new LoginProcessor(accountManager.loginHelper, loginInfo, accountManager.dialogCallback).checkPostLoginStatus();
                    } else {
                        showExitConfirm();
                    }

                    submitReady = true;
                } else {
                    StringBuffer errorMsg = validateInput(contentView);
                    if (errorMsg.length() > 0) {
                        submitReady = true;
                        showErrorMessage(errorMsg.toString());
                    } else {
                        tradeInfo = getTradeInfo(contentView);
                        if (tpParameters.isCertTypeSelectable()) {
                            tradeInfo.setCertType(SpinnerLayoutBuilder.selectCertificateType(activity, userInfo));
                        }

                        tradeInfo.setCertType(CertificateHelper.getCertType(activity, accInfo.getBrokerCode(), userInfo.getId()));
                        if (tradeInfo.getBs().trim().equals("")) {
                            submitReady = true;
                            showErrorMessage("");
                        } else {
                            if (tradeInfo.getStPrice() != null && !tradeInfo.getStPrice().equals("")) {
                                int volume = Integer.parseInt(tradeInfo.getVol().trim());
                                int limit = Integer.parseInt(accInfo.getMessage("FO_O_LIMIT"));
                                int otherLimit = Integer.parseInt(accInfo.getMessage("FO_O_LIMIT_OTHER"));
                                if (!containsCode(accInfo.getMessage("FO_O_LIMIT_OTHERID"), tradeInfo.getStockId())) {
                                    otherLimit = limit;
                                }
                                if (volume > otherLimit) {
                                    submitReady = true;
                                    showErrorMessage(accInfo.formatMessage("FO_O_OUT_OF_RANGE", "\n", String.valueOf(otherLimit)));
                                    return;
                                }
                            } else {
                                int volume = Integer.parseInt(tradeInfo.getVol().trim());
                                int limit = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT"));
                                int otherLimit = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT_OTHER"));
                                if (!containsCode(accInfo.getMessage("FO_F_LIMIT_OTHERID"), tradeInfo.getStockId())) {
                                    otherLimit = limit;
                                }
                                if (volume > otherLimit) {
                                    submitReady = true;
                                    showErrorMessage(accInfo.formatMessage("FO_F_OUT_OF_RANGE", "\n", String.valueOf(otherLimit)));
                                    return;
                                }
                            }

                            confirmView = LayoutInflater.from(activity).inflate(TradeLayouts.accounts_check, null);
                            fillConfirmView(confirmView, tradeInfo);
                            if (orderSetupEnabled) {
                                if (orderSetup.isAllowModify()) {
                                    showConfirmDialog(confirmView);
                                } else if (!pendingConfirm) {
                                    pendingConfirm = true;
                                    if (tpParameters.getTPwd() == 1) {
                                        String key = SecurityUtil.buildKey("HideTradeDialog", userGroup.getUser().getId());
                                        if (CertManager.getStoredBytes(activity, key) != null) {
                                            byte[] bytes = CertManager.getStoredBytes(activity,
                                                    SecurityUtil.buildKey("", userGroup.getUser().getId()));
                                            tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(bytes));
                                            sendOrder();
                                        } else {
                                            showTpPasswordDialog();
                                        }
                                    } else if (tpParameters.getCaPwd() != 0) {
                                        if (tradeUtility.isReady() && !getUserInfo().getTradePassword().equals("")) {
                                            sendOrder();
                                        } else {
                                            showTransactionPasswordHintDialog();
                                        }
                                    } else {
                                        sendOrder();
                                    }
                                }
                            } else {
                                showConfirmDialog(confirmView);
                            }
                        }
                    }
                }
            } else {
                showErrorMessage("請選擇觸發條件");
            }
        }
    }

    protected View fillConfirmView(View view, TradeInfo info) {
        styleConfirmView(view, info);
        String message = buildConfirmMessage(info);
        showTimePeriod(view, info);
        ((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setText(message);
        checkTradeInfo(view, info);
        return view;
    }

    protected void styleConfirmView(View view, TradeInfo info) {
        TradeUtility utility = TradeUtility.getInstance();
        if (info.getBs().trim().equals("")) {
            view.setBackgroundColor(utility.getUpColor());
        } else if (info.getBs().trim().equals("")) {
            view.setBackgroundColor(utility.getDownColor());
        }

        ((TextView) view.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
        ((TextView) view.findViewById(TradeViewIds.TV_Data2)).setTextColor(Color.RED);
        ((TextView) view.findViewById(TradeViewIds.TV_Data2)).setText(accInfo.getMessage("FBS_TOUCHORDER_ALERT_MSG"));
        LinearLayout layout = (LinearLayout) view.findViewById(TradeViewIds.LinearLayout02);
        ((ViewGroup) layout.getParent()).removeView(layout);
    }

    protected String buildConfirmMessage(TradeInfo info) {
        String touchOperator = "";
        if (info.getTouchCondition().equals("0")) {
            touchOperator = ">=";
        } else if (info.getTouchCondition().equals("1")) {
            touchOperator = "<=";
        }

        updateAccountView(confirmView);
        StringBuilder touchInfo = new StringBuilder();
        if (touchMode == 0) {
            touchInfo.append('\n').append("").append("").append('\n')
                    .append("").append("").append(touchOperator).append(info.getTouch());
        } else if (touchMode == 1) {
            touchInfo.append('\n').append("").append("").append('\n')
                    .append("").append("").append(touchOperator).append(info.getTouch());
        } else if (touchMode == 2) {
            String timeBatch = touchBundle.getString("TIME_BATCH", "1");
            String timeMin = touchBundle.getString("TIME_VALUE_MIN", "1");
            String timeSec = touchBundle.getString("TIME_VALUE_SEC", "1");
            touchInfo.append('\n').append("").append("")
                    .append('\n').append("").append("").append(info.getTouchVol()).append("").append('\n')
                    .append("").append("").append(timeBatch).append("").append("")
                    .append(timeMin).append("").append(timeSec).append("");
        }

        String orderMessage;
        if (productType == 0) {
            orderMessage = "" + info.getAccountName() + "" + info.getConditionText() + ""
                    + info.getBuySellText() + "" + info.getTradeTypeText() + "" + info.getMonthText()
                    + "" + info.getPriceText() + "" + info.getVol()
                    + "　口\n---------------------------------\n委託日期："
                    + tradeUtility.formatDate(ConfigLoader.getServerTime()) + "" + getTimeRangeText()
                    + touchInfo.toString();
            if (stkItem != null && (Integer.parseInt(stkItem.productStatus) & 0x400) > 0 && stkItem.remark != null) {
                orderMessage = orderMessage + "(" + stkItem.remark + ")";
            }

            orderMessage = orderMessage + "";
        } else if (productType == 1) {
            orderMessage = "" + info.getAccountName() + ""
                    + info.getBuySellText() + "" + info.getConditionText() + "" + info.getStrikePriceText()
                    + "" + info.getCallPutText() + "" + info.getTradeTypeText() + ""
                    + info.getMonthText() + "" + info.getPriceText() + "" + info.getVol()
                    + "　口\n---------------------------------\n委託日期："
                    + tradeUtility.formatDate(ConfigLoader.getServerTime()) + "" + getTimeRangeText()
                    + touchInfo.toString();
            if (stkItem != null && (Integer.parseInt(stkItem.productStatus) & 0x400) > 0 && stkItem.remark != null) {
                orderMessage = orderMessage + "(" + stkItem.remark + ")";
            }

            orderMessage = orderMessage + "";
        } else {
            orderMessage = "";
        }

        return orderMessage;
    }

    private void showConfirmDialog(View view) {
        alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity)
                .setCustomView(view)
                .setTitle("請確認下單資料!!")
                .setCancelable(false)
                .setPositiveButton(accInfo.getMessage(""), new OrderConfirmListener2(this))
                .setNegativeButton(appProperties.getProperty("CANCEL", ""), new TouchOrderCancelListener(this))
                .setOnCancelListener(new OrderDialogCancelListener(this))
                .create();
        alertDialog.show();
    }

    @Override
    public void sendOrder() {
        showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        confirmButton.setEnabled(false);
        fillOrderFields();
        if (userInfo.getPassword().equals("")) {
            ToastUtility.show(activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
        } else {
            sendTelegram();
        }
    }

    public void fillOrderFields() {
        boolean requiresCert = userInfo.getFCCurrentUDI().isNeedCA();
        if (accInfo.isSignFlag() || requiresCert) {
            if (tpParameters.getRawFo() != null) {
                String orderData = buildRequestData(1, tpParameters.getRawFo());
                tradeInfo.setCn(CertHelper.getCertSerial(activity, accountCode, getUserInfo().getId()));
                tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, getUserInfo().getId()));
                tradeInfo.setCertType(CertificateHelper.getCertType(activity, accountCode, userInfo.getId()));
                if (tpParameters.getCaZero() != 0) {
                    orderData = orderData + '\0';
                }

                tradeInfo.setRawData(tradeUtility.transformByMode(tpParameters.getSign(), orderData));
                if (tpParameters.getSign() == 2) {
                    orderData = tradeUtility.toUtf8(orderData);
                }

                CertificateHelper.applyOldCaFlag(activity, accountCode, getUserInfo().getId());
                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, getUserInfo().getId(), orderData,
                            tpParameters.getP7() == 1));
                } catch (Exception e) {
                    pendingConfirm = false;
                    showErrorMessage("");
                }
            } else {
                TradeOrder rawData = new TradeOrder();
                rawData.setAccountType(userInfo.getFCCurrentUDI().getType());
                rawData.setAccountBid(userInfo.getFCCurrentUDI().getBid());
                rawData.setAccountAc(userInfo.getFCCurrentUDI().getAc());
                rawData.setAccountId(userInfo.getId());
                rawData.setAccountCombination(userInfo.getFCCurrentUDI().getAccountCombination());
                rawData.setAccountIp(userInfo.getIP());
                rawData.setStockAction(1);
                rawData.setFoItem(tradeInfo.getStockId());
                rawData.setFoBs1(tradeInfo.getBs());
                rawData.setFoDate1(tradeInfo.getDate());
                rawData.setFoPrice1(tradeInfo.getStPrice());
                rawData.setFoCp1(tradeInfo.getCapu());
                rawData.setFoBs2(tradeInfo.getBs2());
                rawData.setFoDate2(tradeInfo.getDate2());
                rawData.setFoPrice2(tradeInfo.getStPrice2());
                rawData.setFoCp2(tradeInfo.getCapu2());
                rawData.setCurr(tradeInfo.getCurrency());
                rawData.setFoVol(tradeInfo.getVol());
                rawData.setFoPrice(tradeInfo.getPrice());
                rawData.setFoKind(getTradeButtonText());
                rawData.setFoTradeDate(DateUtil.formatNow(""));
                TradeRequestBuilder.rawData = rawData;
                String[] encrypted = TradeRequestBuilder.buildRequest(getContext(), accountCode, "4",
                        ConfigLoader.getServerTime());
                Base64Codec codec = new Base64Codec();
                if (accountCode.equals("")) {
                    tpParameters.setMd5(0);
                    tradeInfo.setCn(CertHelper.getCertCn(activity, accountCode, getUserInfo().getId()));
                    tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, getUserInfo().getId()));
                    tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, getUserInfo().getId()));
                    tradeInfo.setCertType(CertificateHelper.getCertType(activity, accountCode, userInfo.getId()));
                    tradeInfo.setRawData(codec.encode(ConfigLoader.toBytes(encrypted[1])));
                    CertificateHelper.applyOldCaFlag(activity, accountCode, getUserInfo().getId());
                    try {
                        tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, getUserInfo().getId(),
                                encrypted[0], tpParameters.getP7() == 1));
                    } catch (Exception e) {
                        pendingConfirm = false;
                        showErrorMessage("");
                    }
                } else {
                    tradeInfo.setCn(CertHelper.getCertSerial(activity, accountCode, getUserInfo().getId()));
                    tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, getUserInfo().getId()));
                    tradeInfo.setCertType(CertificateHelper.getCertType(activity, accountCode, userInfo.getId()));
                    tradeInfo.setRawData(tradeUtility.transformByMode(tpParameters.getSign(), encrypted[1]));
                    CertificateHelper.applyOldCaFlag(activity, accountCode, getUserInfo().getId());
                    try {
                        tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, getUserInfo().getId(),
                                encrypted[0], tpParameters.getP7() == 1));
                    } catch (Exception e) {
                        pendingConfirm = false;
                        showErrorMessage("");
                    }
                }
            }
        } else if (tpParameters.getRawFo() != null) {
            String orderData = buildRequestData(1, tpParameters.getRawFo());
            tradeInfo.setRawData(tradeUtility.transformByMode(tpParameters.getSign(), orderData));
        }
    }

    private void sendTelegram() {
        String account = userInfo.getFCCurrentUDI().getAc();
        boolean containsAccount = tradeInfo.getAccountName().contains(account);
        if (containsAccount && pendingConfirm && !tradeInfo.getVol().equals("")) {
            String telegram = TradeRequestBuilder2.buildW1012Request(userInfo, tradeInfo,
                    AppState.getGKey(), DeviceInfo.imei, ConfigLoader.getServerTime(), "" + accountCode);
            tradeInfo.setVol("");
            pendingRequest = PublishTelegram.getInstance().queryWithType("", "TP_SERVER",
                    accInfo.getBrokerCode(), telegram, this);
        } else {
            if (!containsAccount) {
                showErrorMessage("下單程序失敗,下單帳號[" + account + "]");
            } else {
                showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }

            resetFlags();
            notifyDismiss();
        }
    }

    @Override
    protected TradeInfo getTradeInfo(View view) {
        TradeInfo info = new TradeInfo();
        if (productType == 0) {
            if (!tvFuturesMonth.getText().toString().equals("--")) {
                info.setDate(tvFuturesMonth.getText().toString());
                info.setMonthText(tvFuturesMonth.getText().toString());
                if (stkItem != null) {
                    String code = stkItem.code;
                    if (code.startsWith("*")) {
                        code = code.substring(1);
                    }

                    info.setStockId(code.substring(0, code.length() - 2));
                }
            }

            if (tvTouchSetup.getTag() != null) {
                String price = tvTouchSetup.getTag().toString();
                if (!price.equals("--")) {
                    info.setTouch(price);
                }

                info.setOrderKind("0");
            }
        } else if (productType == 1) {
            if (!tvOptionDate.getText().toString().equals("--")) {
                info.setDate(tvOptionDate.getText().toString());
                info.setMonthText(tvOptionDate.getText().toString());
                info.setStPrice(tvStrikePrice.getText().toString());
                info.setStrikePriceText(tvStrikePrice.getText().toString());
                info.setCapu(tvCallPut.getTag().toString());
                info.setCallPutText(tvCallPut.getText().toString());
            }

            info.setStockId(tvOptionItem.getTag().toString());
            if (tvTouchSetup.getTag() != null) {
                String price = tvTouchSetup.getTag().toString();
                if (!price.equals("--")) {
                    info.setTouch(price);
                }
            }

            info.setOrderKind("3");
        }

        if (touchMode == 1) {
            info.setOrderKind("4");
        } else if (touchMode == 2) {
            info.setOrderKind("5");
            info.setTouchVol(touchBundle.getString("TIME_VOLS_EVERY"));
            String timeMin = touchBundle.getString("TIME_MIN");
            info.setTouchInterval(NumberUtils.add(timeMin != null ? NumberUtils.multiply(timeMin, "60") : "0",
                    touchBundle.getString("TIME_SEC") != null ? touchBundle.getString("TIME_SEC") : "0"));
        }

        if (((RadioButton) view.findViewById(TradeViewIds.rb_buy)).isChecked()) {
            info.setBs("");
            info.setBuySellText("");
        } else if (((RadioButton) view.findViewById(TradeViewIds.rb_sell)).isChecked()) {
            info.setBs("");
            info.setBuySellText("");
        }

        info.setTouchTime(getTimeRangeText().replace(":", "").replace("-", ""));
        info.setTouchCondition(priceSourceFlag);
        info.setOrcn("");
        if (btnOrderConfirm.getText().toString().equals("")) {
            info.setOrcn("2");
        } else if (btnOrderConfirm.getText().toString().equals("")) {
            info.setOrcn("1");
        }

        int typeIndex = productType == 1 ? 3 : productType;
        String[] tradeTypes = tpParameters.getOTrade(typeIndex);
        if (tradeTypes == null) {
            tradeTypes = new String[] { "0", "1" };
        }

        info.setTradeType(tradeTypes[Integer.parseInt(btnOrderTrade.getTag().toString())]);
        if (btnOrderTrade.getText().toString().equals("")) {
            info.setOTrade("");
        }

        String price = priceInput.getText().toString();
        if (!price.equals("")) {
            switch (price) {
                case "市價":
                    info.setPrice("");
                    break;
                case "範圍市價":
                    info.setPrice("");
                    break;
                default:
                    info.setPrice(price);
                    info.setPrice(price);
                    break;
            }
        }

        String quantity = quantityInput.getText().toString();
        if (!quantity.equals("") && Integer.parseInt(quantity) > 0) {
            info.setVol(quantity);
        }

        info.setAccountName(accountTitleView.getText().toString());
        if (productType == 0) {
            info.setStockName(tvFuturesItem.getText().toString());
        } else {
            info.setStockName(tvOptionItem.getText().toString());
        }

        info.setConditionText(btnOrderConfirm.getText().toString());
        info.setTradeTypeText(btnOrderTrade.getText().toString());
        info.setPriceText(price);
        applyTradingTime(view, info);
        return info;
    }

    protected StringBuffer validateInput(View view) {
        StringBuffer message = new StringBuffer();
        if (productType == 0) {
            if (tvFuturesItem == null || tvFuturesItem.getText().toString().equals("--")) {
                return message.append(accInfo.getMessage("FO_PRODUCTS_W"));
            }

            if (tvFuturesMonth.getText().toString().equals("--")) {
                return message.append(accInfo.getMessage("FO_PRODUCTS_W"));
            }

            if (tvTouchSetup.getTag() == null) {
                return message.append(accInfo.getMessage(""));
            }
        } else if (productType == 1) {
            if (tvOptionItem == null || tvOptionItem.getText().toString().equals("--")) {
                return message.append(accInfo.getMessage("FO_PRODUCTS_W"));
            }

            if (tvOptionDate.getText().toString().equals("--")) {
                return message.append(accInfo.getMessage("FO_PRODUCTS_W"));
            }

            if (tvTouchSetup.getTag() == null) {
                return message.append(accInfo.getMessage(""));
            }
        }

        if (!((RadioButton) view.findViewById(TradeViewIds.rb_buy)).isChecked()
                && !((RadioButton) view.findViewById(TradeViewIds.rb_sell)).isChecked()) {
            message = message.append(accInfo.getMessage(""));
        } else {
            if (priceInput.getText().toString().equals("")) {
                if (message.length() > 0) {
                    message.append("\n");
                }

                message.append(accInfo.getMessage("FO_P_EMPTY"));
            }

            if (quantityInput.getText().toString().equals("")) {
                if (message.length() > 0) {
                    message.append("\n");
                }

                message.append(accInfo.getMessage("FO_Q_EMPTY"));
            }
        }

        return message;
    }

    @Override
    public void closePage() {
        super.closePage();
    }

    private UserInfo getUserInfo() {
        return userGroup.getUser();
    }

    private String getTradeButtonText() {
        return btnOrderTrade.getText().toString();
    }

    // Whether id is one of the comma separated ids
    private boolean containsCode(String idList, String id) {
        boolean found = false;
        String[] ids = idList.split(",");
        for (String candidate : ids) {
            if (id.equals(candidate)) {
                found = true;
            }
        }

        return found;
    }

    // Mode 0 allows a typed price; modes 1 and 2 lock the price input
    void setPriceMode(int mode) {
        switch (mode) {
            case 0: {
                priceMode = 0;
                StringBuffer priceText = new StringBuffer("");
                if (stockList != null) {
                    priceText.append(stkItem.deal);
                }

                priceInput.setText(priceText, TextView.BufferType.EDITABLE);
                priceInput.setEnabled(true);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                priceInput.postInvalidate();
                btnPriceIn.setEnabled(true);
                btnPriceDec.setEnabled(true);
                priceButtonLabels = priceLabelsFree;
                btnOrderConfirm.setText(priceButtonLabels[0]);
                break;
            }
            case 1: {
                priceMode = 1;
                StringBuffer priceText = new StringBuffer("");
                priceInput.setText(priceText, TextView.BufferType.EDITABLE);
                priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceInput.setEnabled(false);
                btnPriceIn.setEnabled(false);
                btnPriceDec.setEnabled(false);
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                priceButtonLabels = priceLabelsLocked;
                btnOrderConfirm.setText(priceButtonLabels[0]);
                break;
            }
            case 2: {
                priceMode = 2;
                StringBuffer priceText = new StringBuffer("");
                priceInput.setText(priceText, TextView.BufferType.EDITABLE);
                priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceInput.setEnabled(false);
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                btnPriceIn.setEnabled(false);
                btnPriceDec.setEnabled(false);
                priceButtonLabels = priceLabelsLocked;
                btnOrderConfirm.setText(priceButtonLabels[0]);
                break;
            }
            default:
                priceMode = 0;
                priceInput.setText("", TextView.BufferType.EDITABLE);
                priceInput.setEnabled(true);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                priceInput.postInvalidate();
                priceButtonLabels = priceLabelsFree;
                break;
        }
    }

    public void sendQuery(String stockCode) {
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        if (afterHours) {
            stockCode = "*" + stockCode;
        }

        pendingRequest = publishTelegram.query(publishTelegram.getSuffixMarketCode(stockCode, true),
                TelegramRequestBuilder.getInstance().buildStockQuery(stockCode), this);
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.errorCode == 0 && packet.code == 0) {
            TpResponse tpResponse = ResponseParser.parseResponse(activity, packet);
            switch (tpResponse.command) {
                case "GETRANGE": {
                    stockList = new ArrayList<>();
                    stockList = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                            ConfigLoader.copyBytes(packet.payload)).stocks;
                    rangeItems = new ArrayList<>();
                    int rangeIndex = 0;
                    for (int i = 0; i < stockList.size(); i++) {
                        if (!stockList.get(i).code.startsWith("*")) {
                            SpinnerItem item = new SpinnerItem(this);
                            item.code = stockList.get(i).code.replaceAll(selectedCode, "");
                            item.note = stockList.get(i).deal;
                            item.detail = stockList.get(i).yClose;
                            if (!item.code.contains("/")) {
                                item.label = tradeUtility.parseDateCode(item.code);
                                rangeItems.add(rangeIndex, item);
                                rangeIndex++;
                            }
                        }
                    }

                    dataHandler.sendEmptyMessage(1);
                    break;
                }
                case "GETSTK": {
                    stkItem = new STKItem();
                    stkItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                            ConfigLoader.copyBytes(packet.payload)).stocks.get(0);
                    if (stkItem.errorMessage != null && !stkItem.errorMessage.equals("")) {
                        showErrorMessage(stkItem.errorMessage);
                        break;
                    }

                    String field = getItemField(stkItem, "");
                    boolean matched = !TextUtils.isEmpty(field) && field.equalsIgnoreCase("");
                    // Retry with the after-hours ("*") code
                    if (!afterHours && matched) {
                        sendQuery("*" + stkItem.code);
                        afterHours = true;
                        requestFoeFile(0, selectedCode);
                        break;
                    }

                    dataHandler.sendEmptyMessage(6);
                    dataHandler.sendEmptyMessageDelayed(7, 1000L);
                    break;
                }
                case "GETOPTEX": {
                    optionData = ParserTelegram.parseOptionData(ConfigLoader.copyBytes(packet.payload));
                    if (optionData == null) {
                        ToastUtility.show(activity, packet.topic);
                    } else {
                        if (afterHours) {
                            optionData = filterOptionData(optionData);
                        }
                        // The expiry dates fill the date spinner (OrderDataHandler message 2).
                        hiddenNames = optionData.getExpiryDates();
                    }

                    dataHandler.sendEmptyMessage(2);
                    break;
                }
                case "W1012": {
                    AccountsObject accountsObject = (AccountsObject) tpResponse.data;
                    pendingConfirm = false;
                    if (accInfo.isMessageAddAccount) {
                        postAccounts(accountsObject);
                    } else if (accountsObject.getMSG() != null) {
                        showErrorMessage(accountsObject.getMSG());
                    } else {
                        showErrorMessage(accInfo.getMessage("FO_DONE"));
                    }

                    if (isOrderAllowed()) {
                        dataHandler.sendEmptyMessage(8);
                    } else {
                        resetFlags();
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            if (packet.topic != null && packet.topic.length() > 0) {
                showErrorMessage(packet.topic);
            }

            resetFlags();
        }

        notifyDismiss();
    }

    @Override
    public void onClose() {
        notifyDismiss();
        resetFlags();
        ToastUtility.show(activity, "callbackTimeout !! ");
    }

    final void clearTouchSetup() {
        touchSummary = "";
        if (tvTouchSetup != null) {
            tvTouchSetup.setText("--");
            tvTouchSetup.setTag(null);
            if (touchBundle != null) {
                touchBundle.clear();
            }
        }
    }

    final void resetForm() {
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }

        clearTouchSetup();
        if (productType == 0) {
            tvFuturesItem.setText("--");
            tvFuturesMonth.setText("--");
            if (quantityInput != null) {
                quantityInput.setText("");
            }
        } else if (productType == 1) {
            tvOptionItem.setText("--");
            tvOptionDate.setText("--");
            if (tvStrikePrice != null && tvCallPut != null) {
                tvStrikePrice.setText("--");
                tvCallPut.setText("--");
            }

            if (quantityInput != null) {
                quantityInput.setText("");
            }
        }

        if (quoteView != null) {
            quoteView.clear();
        }

        if (bestFiveView != null) {
            clearBestFive();
        }

        stockList = null;
        stkItem = null;
        ((TextView) contentView.findViewById(TradeViewIds.tv_buy_vol)).setText("");
        ((TextView) contentView.findViewById(TradeViewIds.tv_sell_vol)).setText("");
        resetTimeRadioGroup();
    }

    @Override
    protected void resetFlags() {
        super.resetFlags();
        submitReady = true;
    }

    @Override
    public int getDefaultAccountIndex() {
        return 1;
    }

    // Requests the trading session times used for the default touch time range
    private void requestOrderInfo() {
        String query = TelegramRequestBuilder.getInstance().buildFileQuery("FOOCT", "00000000000000", "PCOMS", "");
        if (PublishTelegram.getInstance().query("", query, new OrderTimeCallback(this)) < 0) {
            ToastUtility.show(activity, "stockPackageNo : " + pendingRequest);
        }
    }

    // Start (HHmm) or end (HHmm) of the session for the current product, falling back to "DEFAULT"
    private String getTimeSlot(boolean start) {
        String slot = "";
        if (stkItem != null) {
            String productKey = timeKey.substring(0, timeKey.length() - 2);
            String range = timeRanges.get(productKey);
            if (range == null) {
                if (timeRanges.size() > 0) {
                    range = timeRanges.get("DEFAULT");
                } else {
                    range = "";
                }
            }

            String digits = range.replace("~", "");
            slot = start ? digits.substring(0, 4) : digits.substring(4, 8);
        }

        return slot;
    }

    private void fillDefaultTimes(EditText startInput, EditText endInput) {
        tvTouchSetup = (TextView) contentView.findViewById(TradeViewIds.tv_touch_setup);
        if (tvTouchSetup != null && tvTouchSetup.getText().toString().contains("--")) {
            String startText = new SimpleDateFormat("", Locale.TAIWAN).format(getStartCalendar().getTime());
            String endText = new SimpleDateFormat("", Locale.TAIWAN).format(getEndCalendar().getTime());
            startInput.setText(startText);
            endInput.setText(endText);
        }
    }

    private Calendar getStartCalendar() {
        String slot = getTimeSlot(true);
        int hour = Integer.parseInt(slot.substring(0, 2));
        int minute = Integer.parseInt(slot.substring(2, 4));
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, 2, 5, hour, minute);
        calendar.add(Calendar.MINUTE, -1);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private Calendar getEndCalendar() {
        String slot = getTimeSlot(false);
        int hour = Integer.parseInt(slot.substring(0, 2));
        int minute = Integer.parseInt(slot.substring(2, 4));
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, 2, 5, hour, minute);
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private boolean isTimeRangeValid(String startHour, String startMinute, String endHour, String endMinute) {
        Calendar start = Calendar.getInstance();
        start.set(1, 2, 5, Integer.parseInt(startHour), Integer.parseInt(startMinute));
        start.set(Calendar.MILLISECOND, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = Calendar.getInstance();
        end.set(1, 2, 5, Integer.parseInt(endHour), Integer.parseInt(endMinute));
        end.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.SECOND, 0);
        Calendar sessionStart = getStartCalendar();
        Calendar sessionEnd = getEndCalendar();
        if (start.before(sessionStart)) {
            return false;
        } else if (end.after(sessionEnd)) {
            return false;
        } else {
            return !end.before(start);
        }
    }

    private void showTimeError() {
        String startText = new SimpleDateFormat("", Locale.TAIWAN).format(getStartCalendar().getTime());
        String endText = new SimpleDateFormat("", Locale.TAIWAN).format(getEndCalendar().getTime());
        showErrorMessage(accInfo.getMessage("FBS_TOUCHORDER_TIME_MSG").replace("08:44", startText).replace("13:46", endText));
    }

    final void onQuoteRequest() {
        if (stkItem != null) {
            subscribeQuote(stkItem.code);
        }
    }

    private void subscribeQuote(String stockCode) {
        String code = afterHours ? "*" + stockCode : stockCode;
        PublishTelegram.getInstance().subscribe("", code);
        if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().addPushListener(networkCallback);
        }
    }

    @Override
    public void onQuoteUpdate(STKItem item) {
        StockItemUtils.mergeItem(stkItem, item);
        dataHandler.sendEmptyMessage(9);
    }
}
