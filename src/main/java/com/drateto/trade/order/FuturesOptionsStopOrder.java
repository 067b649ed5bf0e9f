package com.drateto.trade.order;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.StrategyState;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFiveCallback;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.BestFivePopup;
import com.drateto.trade.widget.PopOption;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FuturesOptionsStopOrder extends FuturesOptionsBaseTrade implements ResponseHandler, OnDateSelectedListener {

    protected EditText etVolume2;
    StrategyState strategyState;
    String[] stopTypeKeysA;
    String[] stopTypeKeysB;
    String[] stopTypeKeysC;
    String[] stopTypeKeysD;
    String[] stopTypeKeysE;
    String[] productNames;
    private String[] productCodes;
    ArrayList<FutureDateItem2> singleMonthItems;
    private ArrayList<FutureDateItem2> spreadMonthItems;
    String[] sessionNames;
    private String[] sessionCodes;
    String[] fileItems;
    private RadioGroup orderTypeGroup;
    private Button priceButton;
    private Button priceButton1;
    private Button priceButton2;
    Button movePriceButton;
    OrderParams3 currentOrder;
    EditText futurePriceEdit;
    EditText movePriceEdit;
    EditText moveBaseEdit;
    EditText twoPriceEdit1;
    EditText twoPriceEdit2;
    private ImageButton priceInButton;
    private ImageButton priceDecButton;
    ImageButton baseAddButton;
    ImageButton baseDecButton;
    private OptionData optionData;
    PopOption popOption;
    private ArrayList<STKItem> stkItems;
    private RelativeLayout typeLayout;
    TextView itemTextView;
    private TextView buyPriceText;
    private TextView sellPriceText;
    private TextView dealPriceText;
    TextView monthText;
    TextView monthText2;
    private TextView dateText;
    private TextView stopPriceText;
    private TextView bsText;
    private TextView callPutText;
    private ImageView selectImage;
    private RadioGroup otradeGroup;
    private RadioGroup otradeGroup2;
    private RadioGroup orcnGroup;
    private ImageButton addBtn1;
    private ImageButton decBtn1;
    private ImageButton addBtn2;
    private ImageButton decBtn2;
    int stepDirection = 0;
    int tradeMode = 0;
    private int priceMode = -1;
    private LinkedHashMap<String, BigDecimal[]> priceDataMap = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> labelDataMap = new LinkedHashMap<>();
    String productCode = "";
    private Bundle extras = new Bundle();
    boolean canSubmit = true;
    private String[] states = null;
    private boolean autoSelectMonth = true;
    DecimalFormat priceFormat = new DecimalFormat("0.##");
    String[] stopMenuItems = null;
    String selectedCode = "";
    String selectedName = "";
    private RadioButton[] otradeButtons = new RadioButton[4];
    private RadioButton[] otradeButtons2 = new RadioButton[4];
    int restoredMode = 0;
    /** Whether the product trades on the full (day and night) market. */
    boolean fullMarket;
    /** Session types answered by the trade status query before an order (TradeStatusCallback). */
    String[] sessionTypes;
    boolean restoredState;
    BestFiveCallback bestView;
    private View.OnClickListener priceAddListener = new SeekBarAddListener(this);
    private View.OnClickListener priceDecListener = new SeekBarDecListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new VolumeSeekListener(this);
    Handler auxHandler = new QuoteHandler(this);
    Handler mainHandler = new MessageHandler2(this);
    private View.OnClickListener priceFieldClickListener = new PricePadClickListener(this);
    private View.OnClickListener typeClickListener = new TypeLayoutClickListener(this);
    private View.OnClickListener optionRowClickListener = new PopOptionClickListener4(this);
    private AdapterView.OnItemSelectedListener productSelectedListener = new ProductSelectedListener(this);
    private View.OnClickListener selectClickListener = new SelectProductClickListener(this);
    private View.OnClickListener monthClickListener = new FutureDateClickListener2(this);
    private View.OnClickListener volAddListener = new VolumeAddListener(this);
    private View.OnClickListener volDecListener = new VolumeDecListener(this);
    private View.OnClickListener vol2AddListener = new Volume2AddListener(this);
    private View.OnClickListener vol2DecListener = new Volume2DecListener(this);
    private View.OnClickListener priceButtonListener = new PriceButtonListener(this);
    private View.OnClickListener priceButton1Listener = new PriceButton1Listener(this);
    private View.OnClickListener priceButton2Listener = new PriceButton2Listener(this);
    private View.OnClickListener movePriceListener = new MovePriceButtonListener(this);
    private View.OnClickListener priceInButtonListener = new PriceInListener(this);
    private View.OnClickListener priceDecButtonListener = new PriceDecListener(this);
    private View.OnClickListener stopAddListener = new StopAddListener(this);
    private View.OnClickListener stopDecListener = new StopDecListener(this);
    private View.OnClickListener stopMoveAddListener = new StopMoveAddListener(this);
    private View.OnClickListener stopMoveDecListener = new StopMoveDecListener(this);
    private View.OnClickListener baseMoveAddListener = new BaseMoveAddListener(this);
    View.OnClickListener baseMoveDecButton = new BaseMoveDecListener(this);
    private View.OnClickListener stopTwoAddListener1 = new StopTwoAddListener1(this);
    private View.OnClickListener stopTwoDecListener1 = new StopTwoDecListener1(this);
    private View.OnClickListener stopTwoAddListener2 = new StopTwoAddListener2(this);
    private View.OnClickListener stopTwoDecListener2 = new StopTwoDecListener2(this);
    private View.OnClickListener orderBuyListener = new BestFiveBuyListener(this);
    private View.OnClickListener orderSellListener = new MarketPriceClickListener(this);
    private RadioGroup.OnCheckedChangeListener bsCheckedListener = new BuySellCheckedListener3(this);
    private RadioGroup.OnCheckedChangeListener bsCheckedListener1 = new BuySellSimpleCheckedListener(this);
    private RadioGroup.OnCheckedChangeListener bsCheckedListener2 = new SecondBuySellCheckedListener(this);
    private RadioGroup.OnCheckedChangeListener orderTypeCheckedListener = new LayoutToggleCheckedListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        strategyState = StrategyState.getInstance();
        strategyState.applyParameters(tpParameters);
        strategyState.resetOrder();
        StrategyInfo.clearInstance();

        byte[] stratData = FileStore.readFile(this.activity, "strategy.txt");
        if (stratData != null) {
            String strategy = FileStore.decodeUtf8Trimmed(stratData);
            SecurityUtil.parseStrategy(strategy.split("\r\n"), StrategyInfo.getInstance());
        }

        FileStore.readFile(this.activity, "strat_detail.txt");

        userInfo = loadAccountInfo(accountSource, 1);

        stopMenuItems = this.activity.getResources().getString(TradeStrings.fo_stop_menu_text).split(",");

        String limitPriceText = accInfo.getMessage("LIMIT_PRICE");
        String marketPriceText = accInfo.getMessage("MARKET_PRICE");
        String rangeMarketText = accInfo.getMessage("RANGE_MARKET");
        String userSetupText = accInfo.getMessage("USER_SETUP");

        stopTypeKeysA = new String[]{limitPriceText, marketPriceText, rangeMarketText};
        stopTypeKeysB = new String[]{marketPriceText, rangeMarketText};
        stopTypeKeysC = new String[]{userSetupText, marketPriceText};
        stopTypeKeysD = new String[]{limitPriceText, marketPriceText, rangeMarketText};
        stopTypeKeysE = new String[]{marketPriceText, rangeMarketText};

        if (savedInstanceState == null) {
            restoredState = false;
        } else {
            restoredMode = savedInstanceState.getInt("MODE");
            restoredState = true;
        }
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.FuturesOptions;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(TradeLayouts.fo_order_stop, container, false);
    }

    @Override
    protected void onStatusEvent(StatusEvent event) {
        if (event.state == 0 && event.serverName.equals("S")) {
            this.activity.runOnUiThread(new QuoteStatusRunnable(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        customActionBar = true;

        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();

        initWindowHelper();
        initPriceSeekBar();

        typeLayout = (RelativeLayout) this.rootView.findViewById(TradeViewIds.fo_layout_type);
        typeLayout.setOnClickListener(typeClickListener);

        TextView title = (TextView) this.actionBarView.findViewById(TradeViewIds.tv_function_title);
        title.setText(accInfo.getMessage("FO_TRADE_STOP_TITLE"));

        itemTextView = (TextView) this.rootView.findViewById(TradeViewIds.tv_item);
        buyPriceText = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceBuy);
        sellPriceText = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceSell);
        dealPriceText = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceDeal);

        selectImage = (ImageView) this.rootView.findViewById(TradeViewIds.btn_select);
        selectImage.setOnClickListener(selectClickListener);

        monthText = (TextView) this.rootView.findViewById(TradeViewIds.tv_month);
        monthText.setOnClickListener(monthClickListener);

        monthText2 = (TextView) this.rootView.findViewById(TradeViewIds.tv_month2);
        monthText2.setOnClickListener(monthClickListener);

        ((RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs)).setOnCheckedChangeListener(bsCheckedListener);
        ((RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs1)).setOnCheckedChangeListener(bsCheckedListener1);
        ((RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs2)).setOnCheckedChangeListener(bsCheckedListener2);

        dealPriceText = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceDeal);
        buyPriceText = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceBuy);
        sellPriceText = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceSell);

        dateText = (TextView) this.rootView.findViewById(TradeViewIds.tv_date);
        stopPriceText = (TextView) this.rootView.findViewById(TradeViewIds.tv_stprice);
        callPutText = (TextView) this.rootView.findViewById(TradeViewIds.tv_cp);
        bsText = (TextView) this.rootView.findViewById(TradeViewIds.tv_bs);
        orcnGroup = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_orcn);
        otradeGroup = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_otrade);
        otradeButtons[0] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade1);
        otradeButtons[1] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2);
        otradeButtons[2] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade3);
        otradeButtons[3] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade4);
        strategyState.setLeftButtons(otradeButtons);
        strategyState.showLeftOptions(0);

        otradeGroup2 = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_otrade2);
        otradeButtons2[0] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2_1);
        otradeButtons2[1] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2_2);
        otradeButtons2[2] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2_3);
        otradeButtons2[3] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2_4);
        strategyState.setRightButtons(otradeButtons2);
        strategyState.showRightOptions(0);

        priceButton = (Button) this.rootView.findViewById(TradeViewIds.btn_price);
        priceButton.setOnClickListener(priceButtonListener);

        priceButton1 = (Button) this.rootView.findViewById(TradeViewIds.btn_price1);
        priceButton1.setOnClickListener(priceButton1Listener);

        priceButton2 = (Button) this.rootView.findViewById(TradeViewIds.btn_price2);
        priceButton2.setOnClickListener(priceButton2Listener);

        futurePriceEdit = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_FUTURE);
        futurePriceEdit.setOnFocusChangeListener(new FuturePriceFocusListener(this));

        movePriceEdit = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_MOVE);
        movePriceEdit.setOnFocusChangeListener(new MovePriceFocusListener(this));

        moveBaseEdit = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_MOVE_BASE);
        moveBaseEdit.setTag("M1");
        moveBaseEdit.setOnFocusChangeListener(new MoveBaseFocusListener(this));

        twoPriceEdit1 = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_TWO_1);
        twoPriceEdit2 = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_TWO_2);

        twoPriceEdit1.setOnFocusChangeListener(new TwoPriceFocusListener1(this));
        twoPriceEdit2.setOnFocusChangeListener(new TwoPriceFocusListener2(this));

        priceInput = (EditText) this.rootView.findViewById(TradeViewIds.ET_Price);
        if (stkItems != null) {
            priceInput.setText(stkItems.get(0).deal);
            onPriceChanged();
            priceInput.addTextChangedListener(priceTextWatcher);
        }
        priceInput.setOnClickListener(new PriceEditClickListener(this));
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        priceDecButton = (ImageButton) this.rootView.findViewById(TradeViewIds.Price_Dec);
        priceDecButton.setOnClickListener(priceDecButtonListener);

        priceInButton = (ImageButton) this.rootView.findViewById(TradeViewIds.Price_In);
        priceInButton.setOnClickListener(priceInButtonListener);

        ((ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_add)).setOnClickListener(stopAddListener);

        ((ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_dec)).setOnClickListener(stopDecListener);

        ((ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_move_add)).setOnClickListener(stopMoveAddListener);

        ((ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_move_dec)).setOnClickListener(stopMoveDecListener);

        movePriceButton = (Button) this.rootView.findViewById(TradeViewIds.btn_f_move_price);
        movePriceButton.setOnClickListener(movePriceListener);

        baseAddButton = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_base_fo_stop_move_add);
        baseAddButton.setOnClickListener(baseMoveAddListener);

        baseDecButton = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_base_fo_stop_move_dec);
        baseDecButton.setOnClickListener(baseMoveDecButton);

        orderTypeGroup = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_order_type);
        orderTypeGroup.setOnCheckedChangeListener(orderTypeCheckedListener);

        addBtn1 = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_two_add1);
        addBtn1.setOnClickListener(stopTwoAddListener1);

        decBtn1 = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_two_dec1);
        decBtn1.setOnClickListener(stopTwoDecListener1);

        addBtn2 = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_two_add2);
        addBtn2.setOnClickListener(stopTwoAddListener2);

        decBtn2 = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_two_dec2);
        decBtn2.setOnClickListener(stopTwoDecListener2);

        this.setBuySellBackground(accInfo.getBsMode());

        quantityInput = (EditText) this.rootView.findViewById(TradeViewIds.ET_VOL);
        etVolume2 = (EditText) this.rootView.findViewById(TradeViewIds.ET_VOL2);

        ((ImageButton) this.rootView.findViewById(TradeViewIds.IV_VOL_DEC)).setOnClickListener(volDecListener);

        ((ImageButton) this.rootView.findViewById(TradeViewIds.IV_VOL_ADD)).setOnClickListener(volAddListener);

        ((ImageButton) this.rootView.findViewById(TradeViewIds.IV_VOL_DEC2)).setOnClickListener(vol2DecListener);

        ((ImageButton) this.rootView.findViewById(TradeViewIds.IV_VOL_ADD2)).setOnClickListener(vol2AddListener);

        setupExtras();

        setupInfoButtons();

        amountView = (TextView) this.rootView.findViewById(TradeViewIds.order_amuount_vale);

        loadProductLists();
        loadSessionLists();

        if (!restoredState) {
            selectProduct(0);
        }

        return rootView;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        showAfterHoursSelector(this.rootView, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("MODE", this.tradeMode);
    }

    @Override
    public void initWindowHelper() {
        ImageView btnQuote = ((ImageView) this.rootView.findViewById(TradeViewIds.btn_best));
        btnQuote.setOnClickListener(new FloatingIconClickListener(this));

        bestFivePopup = new BestFivePopup(activity);
        bestView = bestFivePopup.bestView;
        if (bestView != null) {
            bestView.setOrderBuyListener(orderBuyListener);
            bestView.setOrderSellListener(orderSellListener);
        }
    }

    // Shows the layout rows that belong to the current stop order mode (0-3)
    final void updateModeLayout() {
        LinearLayout touchPriceLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_touch_price_fo);
        LinearLayout movePriceLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_touch_price_move);
        LinearLayout strikeLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_stprice);
        LinearLayout monthLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_month);
        LinearLayout seekBarLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_priceseekbar);
        RadioButton rb = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_rod);
        this.priceSeekBar.setEnable(true);
        LinearLayout nowPriceLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_nowpriceinside);
        LinearLayout orderTypeLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_ordertype);
        LinearLayout month2Layout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_month2);
        LinearLayout bs1Layout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_bs1);
        LinearLayout twoPriceLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_touch_price_two);
        LinearLayout priceLayout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_price);
        LinearLayout price1Layout = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_price1);

        this.rootView.findViewById(TradeViewIds.layout_bs2).setVisibility(View.GONE);
        this.rootView.findViewById(TradeViewIds.layout_otrade2).setVisibility(View.GONE);
        this.rootView.findViewById(TradeViewIds.layout_orcn2).setVisibility(View.GONE);
        this.rootView.findViewById(TradeViewIds.layout_vol2).setVisibility(View.GONE);
        this.rootView.findViewById(TradeViewIds.layout_price2).setVisibility(View.GONE);

        priceMode = 0;
        if (tradeMode == 0) {
            strategyState.showLeftOptions(0);
            touchPriceLayout.setVisibility(View.VISIBLE);
            movePriceLayout.setVisibility(View.GONE);
            strikeLayout.setVisibility(View.GONE);
            monthLayout.setVisibility(View.VISIBLE);
            month2Layout.setVisibility(View.GONE);
            seekBarLayout.setVisibility(View.VISIBLE);
            nowPriceLayout.setVisibility(View.VISIBLE);
            orderTypeLayout.setVisibility(View.GONE);
            bs1Layout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            price1Layout.setVisibility(View.GONE);
            twoPriceLayout.setVisibility(View.GONE);

            rb.setVisibility(View.VISIBLE);
            rb.setChecked(true);
            updateTitles(false);
            this.futurePriceEdit.setText("--");

        } else if (tradeMode == 1) {
            priceMode = 1;

            strategyState.showLeftOptions(0);
            touchPriceLayout.setVisibility(View.GONE);
            movePriceLayout.setVisibility(View.VISIBLE);
            strikeLayout.setVisibility(View.GONE);
            monthLayout.setVisibility(View.VISIBLE);
            month2Layout.setVisibility(View.GONE);
            seekBarLayout.setVisibility(View.VISIBLE);
            nowPriceLayout.setVisibility(View.VISIBLE);
            orderTypeLayout.setVisibility(View.GONE);
            bs1Layout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            price1Layout.setVisibility(View.GONE);
            twoPriceLayout.setVisibility(View.GONE);

            rb.setVisibility(View.GONE);

            ((RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_ioc)).setChecked(true);
            updateTitles(false);

        } else if (tradeMode == 2) {
            strategyState.showLeftOptions(2);
            touchPriceLayout.setVisibility(View.VISIBLE);
            movePriceLayout.setVisibility(View.GONE);
            strikeLayout.setVisibility(View.VISIBLE);
            monthLayout.setVisibility(View.GONE);
            month2Layout.setVisibility(View.GONE);
            seekBarLayout.setVisibility(View.VISIBLE);
            nowPriceLayout.setVisibility(View.VISIBLE);
            orderTypeLayout.setVisibility(View.GONE);
            bs1Layout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            price1Layout.setVisibility(View.GONE);
            twoPriceLayout.setVisibility(View.GONE);

            TableRow optionOrderRow = (TableRow) this.rootView.findViewById(TradeViewIds.option_tr_item1);
            optionOrderRow.setOnClickListener(optionRowClickListener);

            rb.setVisibility(View.VISIBLE);
            rb.setChecked(true);
            updateTitles(false);
            this.futurePriceEdit.setText("--");

        } else if (tradeMode == 3) {
            strategyState.showLeftOptions(0);

            touchPriceLayout.setVisibility(View.GONE);
            movePriceLayout.setVisibility(View.GONE);
            strikeLayout.setVisibility(View.GONE);
            monthLayout.setVisibility(View.GONE);
            month2Layout.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.GONE);
            nowPriceLayout.setVisibility(View.GONE);
            orderTypeLayout.setVisibility(View.VISIBLE);
            bs1Layout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            price1Layout.setVisibility(View.VISIBLE);
            twoPriceLayout.setVisibility(View.VISIBLE);

            rb.setVisibility(View.GONE);
            ((RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_ioc)).setChecked(true);
            updateTitles(true);
            updateStopLabels();
        }
    }

    private void loadProductLists() {
        String itemNamesRaw = this.configProperties.getProperty("03_Name");
        String itemCodesRaw = this.configProperties.getProperty("03_Code");
        String[] nameArray = itemNamesRaw.split(",");
        String[] codeArray = itemCodesRaw.split(",");

        this.productNames = new String[nameArray.length - 1];
        this.productCodes = new String[codeArray.length - 1];
        System.arraycopy(nameArray, 1, this.productNames, 0, this.productNames.length);
        System.arraycopy(codeArray, 1, this.productCodes, 0, this.productCodes.length);
    }

    private void loadSessionLists() {
        String namesRaw = this.configProperties.getProperty("04_Name");
        String codesRaw = this.configProperties.getProperty("04_Code");

        this.sessionNames = namesRaw.split(",");
        this.sessionCodes = codesRaw.split(",");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.appProperties = ConfigLoader.loadMessageProperties(activity);
        this.configProperties = ConfigLoader.loadConfigProperties(activity);
    }

    private void initPriceSeekBar() {
        if (tradeMode != 3) {
            this.priceSeekBar = (PriceSeekBar) rootView.findViewById(TradeViewIds.SeekBar);
            this.priceSeekBar.setMode(1);
            if (this.priceInput != null
                    && this.priceInput.getTag() != null
                    && this.priceInput.getTag().equals("M1")) {
                applyPriceMode(tradeMode == 1 ? 1 : 0);
            }
            if (priceSeekBar != null) {
                priceSeekBar.resetToCenter();
            }
            if (this.stkItem != null && priceSeekBar != null) {
                priceSeekBar.setOrderADDListener(priceAddListener);
                priceSeekBar.setOrderDECListener(priceDecListener);
                priceSeekBar.setOrderSeekListener(seekBarListener);
                priceSeekBar.setPriceData(this.stkItem.marketType, this.stkItem.type,
                        this.stkItem.yClose, this.stkItem.limitUp, this.stkItem.limitDown, selectedCode);
            } else {
                priceSeekBar.resetToCenter();
            }
        }
    }

    // Returns the tick one step up/down from value, or the tick size when no step direction is set
    String stepPrice(String value) {
        if (this.stkItems != null && !value.equals("")
                && this.priceSeekBar.upPrices != null
                && this.priceSeekBar.downPrices != null) {
            List items = new ArrayList<>();
            List items1 = new ArrayList<>();
            int tick;

            for (int i = 0; i < this.priceSeekBar.downPrices.size(); i++) {
                items.add(this.priceSeekBar.downPrices.get(this.priceSeekBar.downPrices.size() - 1 - i));
            }
            items.add(this.stkItem.yClose);
            items.addAll(this.priceSeekBar.upPrices);
            for (String op : (List<String>) items) {
                items1.add(Float.valueOf(op));
            }
            tick = items1.indexOf(Float.valueOf(value));
            if (-1 != tick) {
                if (this.stepDirection == 0) {
                    value = "";
                } else if (this.stepDirection == 1) {
                    try {
                        value = (String) items.get(tick + 1);
                    } catch (IndexOutOfBoundsException exc) {
                    }
                } else if (this.stepDirection == 2) {
                    try {
                        value = (String) items.get(tick - 1);
                    } catch (IndexOutOfBoundsException exc) {
                    }
                } else {
                    value = "";
                }
                this.stepDirection = 0;
            } else {
                float input = Float.valueOf(value);
                int idx = 0;
                float diff = Math.abs(((Float) items1.get(0)).floatValue() - input);
                for (int i = 0; i < items1.size(); i++) {
                    float newDiff = Math.abs(((Float) items1.get(i)).floatValue() - input);
                    if (diff > newDiff) {
                        diff = newDiff;
                        idx = i;
                    }
                }
                if (this.stepDirection == 0) {
                    value = "";
                    try {
                        float upStep = ((Float) items1.get(idx + 1)).floatValue() - ((Float) items1.get(idx)).floatValue();
                        float downStep = ((Float) items1.get(idx)).floatValue() - ((Float) items1.get(idx - 1)).floatValue();
                        if (upStep == downStep) {
                            value = Float.toString(upStep);
                        } else {
                            value = "向上:" + Float.toString(upStep) + "向下" + Float.toString(downStep);
                        }
                    } catch (IndexOutOfBoundsException exc) {
                        value = "";
                    }
                } else if (this.stepDirection == 1) {
                    try {
                        value = (String) items.get(idx + 1);
                    } catch (IndexOutOfBoundsException exc) {
                    }
                } else if (this.stepDirection == 2) {
                    try {
                        value = (String) items.get(idx - 1);
                    } catch (IndexOutOfBoundsException exc) {
                    }
                } else {
                    value = "";
                }
                this.stepDirection = 0;
            }
        }
        return value;
    }

    void selectProduct(int optionId) {
        if (tradeMode == 0 || tradeMode == 1 || tradeMode == 3) {
            itemTextView.setText(this.productNames[optionId]);
            itemTextView.setTag(this.productCodes[optionId]);
            this.selectedName = productNames[optionId];
            this.selectedCode = productCodes[optionId];
            this.mainHandler.sendEmptyMessage(0);
        } else if (tradeMode == 2) {
            itemTextView.setText(this.sessionNames[optionId]);
            itemTextView.setTag(this.sessionCodes[optionId]);
            this.selectedName = sessionNames[optionId];
            this.selectedCode = sessionCodes[optionId];
            this.mainHandler.sendEmptyMessage(5);
        }

        fullMarket = isFullMarketProduct(selectedCode, tradeMode == 2 ? BestFive.modeOption : BestFive.modeFutures);
        showAfterHoursSelector(this.rootView, fullMarket);
    }

    final void sendPriceQuery() {
        String itemCode = (itemTextView.getTag()).toString();
        this.pendingRequest = PublishTelegram.getInstance().query("S",
                TelegramRequestBuilder.getInstance().buildRangeQuery(itemCode, 0, 100), this);
    }

    final void sendProductSubscribe() {
        String productCode = (itemTextView.getTag()).toString();
        PublishTelegram publisher = PublishTelegram.getInstance();
        this.pendingRequest = publisher.query(publisher.getSuffixMarketCode(productCode, true),
                TelegramRequestBuilder.getInstance().buildRangeQuery(productCode, 0, 100, ""), this);
    }

    final void sendOptionQuery() {
        String timestamp = SecurityUtil.getDate();
        String fields = TelegramRequestBuilder.getInstance().buildFileQuery(this.selectedCode + "OPT",
                "00000000000000", timestamp, "");
        this.pendingRequest = PublishTelegram.getInstance().query("S", fields, this);
    }

    void showOptionInfo(SwappableOptionData mInfo) {
        if (mInfo == null) {
            dateText.setText("--");
            stopPriceText.setText("--");
            callPutText.setText("--");
            callPutText.setTextColor(Color.BLACK);
            bsText.setText("--");
            bsText.setTextColor(Color.BLACK);
        } else {
            dateText.setText(mInfo.primary);
            stopPriceText.setText(mInfo.rangeLow);

            if (mInfo.secondaryEnabled) {
                callPutText.setText("CALL");
                callPutText.setTextColor(Color.RED);
                callPutText.setTag("C");
            } else {
                callPutText.setText("PUT");
                callPutText.setTextColor(Color.GREEN);
                callPutText.setTag("P");
            }
            if (mInfo.primaryEnabled) {
                bsText.setText(activity.getResources().getString(TradeStrings.option_text_buy));
                bsText.setTextColor(Color.RED);
                bsText.setTag("B");
                rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
                priceSeekBar.setBarStyle(1, buyBackgroundColor);
            } else {
                bsText.setText(activity.getResources().getString(TradeStrings.option_text_sell));
                bsText.setTextColor(Color.GREEN);
                bsText.setTag("S");
                rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
                priceSeekBar.setBarStyle(2, sellBackgroundColor);
            }
            rootView.invalidate();
        }
    }

    private void initDefaultOrder() {
        if (this.autoSelectMonth) {
            this.currentOrder = new OrderParams3(this);
            this.currentOrder.code = this.singleMonthItems.get(0).code;
            this.currentOrder.name = this.singleMonthItems.get(0).month;
            this.currentOrder.value = "B";

            if (tradeMode == 3) {
                monthText2.setTag(this.currentOrder.code);
                updateMonthText(1);
            } else {
                monthText.setTag(this.currentOrder.code);
                updateMonthText(0);
                this.singleMonthItems.get(0).flag = this.currentOrder.value;
            }

            this.mainHandler.sendEmptyMessage(1);
        }
    }

    void queryStock(String key) {
        this.productCode = key;
        PublishTelegram publisher = PublishTelegram.getInstance();
        this.pendingRequest = publisher.query(publisher.getSuffixMarketCode(key, true),
                TelegramRequestBuilder.getInstance().buildStockQuery(key), this);
    }

    private void subscribePush(String productId) {
        String code = fullMarket && !productId.startsWith("*") ? "*" + productId : productId;

        PublishTelegram.getInstance().subscribe("P", code);

        if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().addPushListener(networkCallback);
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        StockItemUtils.merge(this.stkItem, item);
        this.mainHandler.sendEmptyMessage(2);
    }

    void updateMonthText(int startPos) {
        this.activity.runOnUiThread(new MonthTextRunnable(this, startPos));
    }

    final void refreshAfterPrice() {
        if (this.stkItem != null) {
            if (tradeMode == 1) {
                applyPriceMode(1);
                this.priceInput.setTag("M");
            } else {
                this.priceInput.setText(this.stkItem.deal);
                this.priceInput.setTag("M1");
            }

            updatePriceLabels();
            if (tradeMode != 3) {
                initPriceSeekBar();
            }
            onPriceChanged();
        }
    }

    @Override
    public void onPriceChanged() {
        String price = priceInput.getText().toString();
        if (price.contains("市價")) {
            this.priceSeekBar.resetToCenter();
        } else {
            this.priceSeekBar.setProgressByPrice(price);
        }
    }

    final void updatePriceLabels() {
        try {
            dealPriceText.setText(this.stkItem.deal);
            dealPriceText.setOnClickListener(priceFieldClickListener);
            buyPriceText.setText(this.stkItem.buy);
            buyPriceText.setOnClickListener(priceFieldClickListener);
            sellPriceText.setText(this.stkItem.sell);
            sellPriceText.setOnClickListener(priceFieldClickListener);

            ((TextView) this.rootView.findViewById(TradeViewIds.tv_buy_vol)).setText(this.stkItem.bidVolume);
            ((TextView) this.rootView.findViewById(TradeViewIds.tv_sell_vol)).setText(this.stkItem.askVolume);

            if (bestView != null) {
                if (tradeMode == 2) {
                    bestFivePopup.updateItem(this.stkItem, BestFive.modeOption);
                } else {
                    bestFivePopup.updateItem(this.stkItem, BestFive.modeFutures);
                }
            }
        } catch (Exception e) {
        }
    }

    final void updateStopLabels() {
        if (tradeMode == 3) {
            RadioGroup rg_order_type = (RadioGroup) rootView.findViewById(TradeViewIds.rg_order_type);
            RadioGroup rg_bs_one = (RadioGroup) rootView.findViewById(TradeViewIds.rg_bs1);
            RadioGroup rg_bs_two = (RadioGroup) rootView.findViewById(TradeViewIds.rg_bs2);
            String action;
            String action1;
            TextView tv_stop = (TextView) rootView.findViewById(TradeViewIds.fo_order_stop_textview_stoploss);
            TextView tv_profit = (TextView) rootView.findViewById(TradeViewIds.fo_order_stop_textview_takeprofit);

            if (rg_bs_one.getCheckedRadioButtonId() == TradeViewIds.f_rb_buy1) {
                action = "B";
            } else {
                action = "S";
            }
            if (rg_order_type.getCheckedRadioButtonId() == TradeViewIds.rb_same) {
                action1 = action;
            } else if (rg_order_type.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                if (rg_bs_two.getCheckedRadioButtonId() == TradeViewIds.f_rb_buy2) {
                    action1 = "B";
                } else {
                    action1 = "S";
                }
            } else {
                action1 = action;
            }

            if (action.equals("B")) {
                tv_stop.setText("停損價1");
            } else {
                tv_stop.setText("停利價1");
            }

            if (action1.equals("B")) {
                tv_profit.setText("停利價2");
            } else {
                tv_profit.setText("停損價2");
            }
        }
    }

    final void showPopupOptions() {
        if (this.fileItems != null) {
            PopOptionData data = strategyState.getOrder();
            data.items = fileItems;
            data.priceMap = priceDataMap;
            data.codeMap = labelDataMap;
            data.title = selectedCode;
            data.code = selectedName;
            data.styleType = PopOption.StyleType.Single;

            String yClose = optionData.getDefaultItem().yClose;
            String deal = optionData.getDefaultItem().deal;
            data.defaultValue = deal != null && !deal.equals("") ? deal : yClose;

            dateText = (TextView) rootView.findViewById(TradeViewIds.tv_date);
            String tmp = dateText.getText().toString();

            if (!tmp.equals("") && !tmp.toString().equals("--")) {
                data.hint = tmp;
                data.firstPrice = ((TextView) rootView.findViewById(TradeViewIds.tv_stprice)).getText().toString();
                data.firstCall = ((TextView) rootView.findViewById(TradeViewIds.tv_cp)).getText().toString().equals("CALL");
                data.firstLeft = ((TextView) rootView.findViewById(TradeViewIds.tv_bs)).getText().toString().equals("買進") ? true : false;
                strategyState.setOrder(data);
            }
        }
    }

    void setOrderSide(String orderSide) {
        if (this.currentOrder != null) {
            this.currentOrder.value = orderSide;
            if (tradeMode != 2) {
                this.singleMonthItems.get(this.currentOrder.state).flag = orderSide;
            }
        }
    }

    final void resetForm() {
        if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
            NetworkManager.getInstance().removePushListener(networkCallback);
        }
        this.priceMode = tradeMode == 1 ? 1 : 0;
        itemTextView.setText("");
        this.stkItem = null;
        this.priceInput.setText("");
        this.quantityInput.setText("1");
        monthText.setText("");
        this.currentOrder = null;

        if (this.bestView != null) {
            this.bestView.clear();
        }

        dealPriceText.setText("");
        buyPriceText.setText("");
        sellPriceText.setText("");

        ((TextView) rootView.findViewById(TradeViewIds.tv_buy_vol)).setText("");
        ((TextView) rootView.findViewById(TradeViewIds.tv_sell_vol)).setText("");

        if (tradeMode == 2) {
            if (dateText != null)
                dateText.setText("--");
            stopPriceText.setText("--");
            bsText.setText("--");
            bsText.setTextColor(Color.BLACK);
            callPutText.setText("--");
            callPutText.setTextColor(Color.BLACK);
        }

        this.resetFlags();
    }

    private void setBuySellBackground(String value) {
        RadioButton rbBuy = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy);
        RadioButton rbSell = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell);

        if (value.equals("1")) {
            rbBuy.setChecked(true);
            rbSell.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
            priceSeekBar.setBarStyle(1, buyBackgroundColor);
        } else if (value.equals("2")) {
            rbBuy.setChecked(false);
            rbSell.setChecked(true);
            rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
            priceSeekBar.setBarStyle(2, sellBackgroundColor);
        } else {
            rbBuy.setChecked(false);
            rbSell.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
            priceSeekBar.setBarStyle(0, noneBackgroundColor);
        }
    }

    private void setupExtras() {
    }

    @Override
    public void onOrderSent() {
        this.sessionTypes = null;
        if (!Properties.getInstance().nullable
                && fullMarket) {
            showStatus("");
            publishOrder(this.stkItem, this.stkItem.code, "04", new TradeStatusCallback(this));
        } else {
            this.mainHandler.sendEmptyMessage(10);
        }
    }

    protected void validateAndSubmit() {
        if (this.canSubmit) {
            this.canSubmit = false;
            this.userInfo = getUserInfo();

            if (this.userInfo.getFCCurrentUDI() == null) {
                showMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
                this.canSubmit = true;
            } else {
                if (this.userInfo.getFCCurrentUDI().isNeedCA()) {
                    if (!CertHelper.hasCert(this.activity, accInfo.getTpProdId(), getUserInfo().getID())) {
                        String redirto;
                        if (true == accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                            redirto = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                        } else {
                            redirto = null;
                        }

                        if (redirto != null && redirto.equals("Y")) {
                            TPLoginInfo tpInfo = new TPLoginInfo();
                            tpInfo.SN = "G:" + accInfo.getTpProdId() + AppState.getSn();
                            tpInfo.TimeMargin = ConfigLoader.getTimeMargin();
                            tpInfo.PhoneModel = DeviceInfo.model;
                            tpInfo.PhoneIMEI = DeviceInfo.imei;

                            new LoginProcessor(accountManager.loginHelper, tpInfo, accountManager.dialogCallback).checkPostLoginStatus();
                        } else {
                            showExitConfirm();
                        }
                        this.canSubmit = true;
                        return;
                    }
                }

                StringBuffer buf = checkInput(this.rootView);

                if (buf.length() > 0) {
                    this.canSubmit = true;
                    showMessage(buf.toString());
                } else {
                    this.tradeInfo = getTradeInfo(this.rootView);
                    if (this.tpParameters.isCertTypeSelectable()) {
                        this.tradeInfo.setCertType(SpinnerLayoutBuilder.selectCertificateType(activity, this.userInfo));
                    }
                    this.tradeInfo.setCert(CertificateHelper.getCertificate(activity, accInfo.getTpProdId(), this.userInfo.getID()));

                    if (this.tradeInfo.getBs().trim().equals("")) {
                        this.canSubmit = true;
                        showMessage("請選擇買賣別!!");
                    } else {
                        if ((this.tradeInfo.getCapu() != null) && (!this.tradeInfo.getCapu().equals(""))) {
                            int volume = Integer.parseInt(this.tradeInfo.getVol().trim());
                            int oLimit = Integer.parseInt(accInfo.getMessage("FO_O_LIMIT"));
                            int oLimitOther = Integer.parseInt(accInfo.getMessage("FO_O_LIMIT_OTHER"));
                            if (!containsId(accInfo.getMessage("FO_O_LIMIT_OTHERID"), this.tradeInfo.getStockId())) {
                                oLimitOther = oLimit;
                            }
                            if (volume > oLimitOther) {
                                this.canSubmit = true;
                                showMessage(accInfo.formatMessage("FO_O_OUT_OF_RANGE", "\n",
                                        String.valueOf(oLimitOther)));
                                return;
                            }
                        } else {
                            int volume = Integer.parseInt(this.tradeInfo.getVol().trim());
                            int oLimit = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT"));
                            int oLimitOther = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT_OTHER"));
                            if (!containsId(accInfo.getMessage("FO_F_LIMIT_OTHERID"), this.tradeInfo.getStockId())) {
                                oLimitOther = oLimit;
                            }
                            if (volume > oLimitOther) {
                                this.canSubmit = true;
                                showMessage(accInfo.formatMessage("FO_F_OUT_OF_RANGE", "\n",
                                        String.valueOf(oLimitOther)));
                                return;
                            }
                        }

                        if (getUserInfo().getFCCurrentUDI().isNeedCA()
                                && accInfo.isSignFlag()
                                && ((this.tradeInfo.getSign() == null)
                                || (this.tradeInfo.getSign().equals("")))) {
                            showMessage(accInfo.getMessage("SNP_CASIGN_MSG"));
                            this.canSubmit = true;
                        } else {
                            this.confirmView = LayoutInflater.from(this.activity).inflate(TradeLayouts.accounts_check, null);
                            bindConfirmView(this.confirmView, this.tradeInfo);
                            if (this.orderSetupEnabled) {
                                if (orderSetup.isAllowModify()) {
                                    showConfirmDialog(confirmView);
                                } else if (!this.busy) {
                                    busy = true;
                                    if (TPParameters.getInstance().getTPwd() == 1) {
                                        String accConf = SecurityUtil.buildKey("HideTradeDialog",
                                                userGroup.getCurrentUser().getID());
                                        if (CertManager.getStoredBytes(this.activity, accConf) != null) {
                                            byte[] fdata = CertManager.getStoredBytes(this.activity,
                                                    SecurityUtil.buildKey("TWPD", userGroup.getCurrentUser().getID()));
                                            this.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(fdata));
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
                            } else {
                                showConfirmDialog(confirmView);
                            }
                        }
                    }
                }
            }
        }
    }

    protected View bindConfirmView(View view, TradeInfo info) {
        colorConfirmRow(view, info);
        String confStr = buildConfirmText(info);
        showTimePeriod(view, info);
        ((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setText(confStr);
        checkTradeInfo(view, info);
        return view;
    }

    protected void colorConfirmRow(View view, TradeInfo info) {
        TradeUtility tu = TradeUtility.getInstance();
        if (info.getBs().trim().equals("B")) {
            view.setBackgroundColor(tu.getUpColor());
        } else if (info.getBs().trim().equals("S")) {
            view.setBackgroundColor(tu.getDownColor());
        }

        ((TextView) view.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
        LinearLayout lin2 = (LinearLayout) view.findViewById(TradeViewIds.LinearLayout02);
        ((ViewGroup) lin2.getParent()).removeView(lin2);
    }

    protected String buildConfirmText(TradeInfo tradeInfo) {
        StringBuffer confirmText = new StringBuffer();

        updateAccountView(confirmView);

        if (tradeMode == 0) {
            confirmText.append("商品：").append(tradeInfo.getStockName())
                    .append("\n")
                    .append("月份：").append(tradeInfo.getMonthText())
                    .append("\n")
                    .append("買賣：").append(tradeInfo.getBuySellText())
                    .append("\n")
                    .append("條件：").append(tradeInfo.getConditionText())
                    .append("\n")
                    .append("倉別：").append(tradeInfo.getTradeTypeText())
                    .append("\n")
                    .append("價格：").append(tradeInfo.getPriceText())
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("觸發價格：")
                    .append(tradeInfo.getTouch())
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("數量：").append(tradeInfo.getVol())
                    .append("　口");

        } else if (tradeMode == 1) {
            String touchBase = tradeInfo.getTouchBase();
            if (tradeInfo.getTouchBase().equals("M")) {
                touchBase = "市價";
            } else if (tradeInfo.getTouchBase().equals("N")) {
                touchBase = "範圍市價";
            }
            confirmText.append("商品：").append(tradeInfo.getStockName())
                    .append("\n")
                    .append("買賣：").append(tradeInfo.getBuySellText())
                    .append("\n")
                    .append("月份：").append(tradeInfo.getMonthText())
                    .append("\n")
                    .append("條件：").append(tradeInfo.getConditionText())
                    .append("\n")
                    .append("倉別：").append(tradeInfo.getTradeTypeText())
                    .append("\n")
                    .append("價格：").append(tradeInfo.getPriceText())
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("移動停損點：")
                    .append(tradeInfo.getMovePoint())
                    .append("\n")
                    .append("觸價基準價：")
                    .append(touchBase)
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("數量：").append(tradeInfo.getVol())
                    .append("　口");

        } else if (tradeMode == 2) {
            confirmText.append("商品：").append(tradeInfo.getStockName())
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("買賣：").append(tradeInfo.getBuySellText())
                    .append("\n")
                    .append("月份：").append(tradeInfo.getMonthText())
                    .append("(履約價格:").append(tradeInfo.getStrikePriceText()).append(")")
                    .append("\n")
                    .append("C／P：").append(tradeInfo.getCallPutText())
                    .append("\n")
                    .append("條件：").append(tradeInfo.getConditionText())
                    .append("\n")
                    .append("倉別：").append(tradeInfo.getTradeTypeText())
                    .append("\n")
                    .append("價格：").append(tradeInfo.getPriceText())
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("觸發價格：")
                    .append(tradeInfo.getTouch())
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("數量：").append(tradeInfo.getVol())
                    .append("　口");
        } else if (tradeMode == 3) {
            String str_t = ((TextView) this.rootView.findViewById(TradeViewIds.fo_order_stop_textview_stoploss)).getText().toString();
            String str_p = ((TextView) this.rootView.findViewById(TradeViewIds.fo_order_stop_textview_takeprofit)).getText().toString();
            confirmText.append("商品：").append(tradeInfo.getStockName())
                    .append("\n")
                    .append("月份：").append(tradeInfo.getMonthText())
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("買賣1：").append(padToWidth(tradeInfo.getBuySellText()))
                    .append("買賣2：").append(padToWidth(tradeInfo.getBuySellText2()))
                    .append("\n")
                    .append("條件1：").append(padToWidth(tradeInfo.getConditionText()))
                    .append("條件2：").append(padToWidth(tradeInfo.getConditionText2()))
                    .append("\n")
                    .append("倉別1：").append(padToWidth(tradeInfo.getTradeTypeText()))
                    .append("倉別2：").append(padToWidth(tradeInfo.getTradeTypeText2()))
                    .append("\n")
                    .append("價格1：").append(padToWidth(tradeInfo.getPriceText()))
                    .append("價格2：").append(padToWidth(tradeInfo.getPriceText2()))
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append(str_t).append("：")
                    .append(tradeInfo.getTriggerPrice1())
                    .append("\n")
                    .append(str_p).append("：")
                    .append(tradeInfo.getTriggerPrice2())
                    .append("\n").append("--------------------")
                    .append("\n")
                    .append("數量1：").append(tradeInfo.getVol()).append("　口")
                    .append("  ")
                    .append("數量2：").append(tradeInfo.getVol2()).append("　口");
        }
        confirmText.append("\n").append("註：買進觸發價須高於市價，賣出觸發價須低於市價，否則立即送出。");
        return confirmText.toString();
    }

    private void showConfirmDialog(View view) {
        this.confirmDialog = (ActionDialog) DialogUtils.createDialogBuilder(this.activity).setCustomView(view)
                .setTitle("請確認下單資料!!").setCancelable(false)
                .setPositiveButton(accInfo.getMessage("OK"), new ConfirmDialogListener4(this))
                .setNegativeButton(this.appProperties.getProperty("CANCEL", ""), new ConfirmCancelListener(this))
                .setOnKeyListener(new ConfirmKeyListener(this))
                .create();
        this.confirmDialog.show();
    }

    @Override
    public void sendOrder() {
        this.confirmButton.setEnabled(false);
        showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        prepareTradeInfo();
        if (userInfo.getMP().equals("")) {
            ToastUtility.showMessage(activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
        } else {
            sendOrderTelegram();
        }
    }

    public void prepareTradeInfo() {
        boolean certRequired = this.userInfo.getFCCurrentUDI().isNeedCA();

        if (this.accInfo.isSignFlag() || certRequired) {
            if (this.tpParameters.getRawFo() != null) {
                String val_t = buildRequestData(1, this.tpParameters.getRawFo());

                this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity,
                        this.accountCode, this.getUserInfo().getID()));
                this.tradeInfo.setCn(CertHelper.getCertCn(this.activity,
                        this.accountCode, this.getUserInfo().getID()));
                this.tradeInfo.setCert(CertificateHelper.getCertificate(this.activity,
                        this.accountCode, this.userInfo.getID()));
                if (this.tpParameters.getCaZero() != 0) {
                    val_t += '\u0000';
                }
                this.tradeInfo.setRawData(tradeUtility.transformByMode(
                        this.tpParameters.getSign(), val_t));

                if (this.tpParameters.getSign() == 2) {
                    val_t = tradeUtility.toUtf8(val_t);
                }

                CertificateHelper.applyOldCaFlag(this.activity,
                        this.accountCode, this.getUserInfo().getID());
                try {
                    this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity,
                            this.accountCode, this.getUserInfo().getID(),
                            val_t,
                            this.tpParameters.getP7() == 1));
                } catch (Exception e) {
                    this.busy = false;
                    showMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                }
            }
        } else {
            if (this.tpParameters.getRawFo() != null) {
                String val_t = buildRequestData(1, this.tpParameters.getRawFo());
                this.tradeInfo.setRawData(tradeUtility.transformByMode(
                        this.tpParameters.getSign(), val_t));
            }
        }
    }

    private void sendOrderTelegram() {
        String accountId = userInfo.getFCCurrentUDI().getAccount();
        boolean contains = tradeInfo.getAccountName().contains(accountId);

        if (contains
                && this.busy
                && !this.tradeInfo.getVol().equals("")) {
            String data = TradeRequestBuilder2.buildW1012Request(
                    userInfo, this.tradeInfo, AppState.getSn(),
                    DeviceInfo.imei,
                    ConfigLoader.getTimeMargin(),
                    "G:" + this.accountCode);
            tradeInfo.setVol("");
            this.pendingRequest = PublishTelegram.getInstance().queryWithType(
                    "p", "TP_SERVER",
                    accInfo.getTpProdId(), data, this);
        } else {
            if (!contains) {
                showMessage("下單程序失敗,下單帳號[" + accountId + "]");
            } else {
                showMessage("下單程序失敗,請確認您的憑證是否正常!!");
            }
            resetFlags();
            notifyDismiss();
        }
    }

    @Override
    protected TradeInfo getTradeInfo(View mView) {
        TradeInfo tradeInfo = new TradeInfo();
        if (tradeMode == 0) {
            if (!monthText.getText().toString().equals("")) {
                tradeInfo.setDate(monthText.getText().toString());
                tradeInfo.setMonthText(monthText.getText().toString());
                tradeInfo.setStockId(getProductCode());
            }

            if (this.futurePriceEdit != null
                    && !futurePriceEdit.getText().toString().equals("")
                    && !futurePriceEdit.getText().toString().equals("--")) {
                String triggerPrice = futurePriceEdit.getText().toString();

                if (!triggerPrice.equals("--")) {
                    tradeInfo.setTouch(triggerPrice);
                }
                tradeInfo.setStopType("0");
            }
        } else if (tradeMode == 1) {
            if (!monthText.getText().toString().equals("")) {
                tradeInfo.setDate(monthText.getText().toString());
                tradeInfo.setMonthText(monthText.getText().toString());
                tradeInfo.setStockId(getProductCode());
            }

            if (this.movePriceEdit != null
                    && !movePriceEdit.getText().toString().equals("")
                    && !movePriceEdit.getText().toString().equals("--")) {
                String shiftPrice = movePriceEdit.getText().toString();
                String basePriceType = moveBaseEdit.getTag().toString();

                if (moveBaseEdit.getTag().toString().equals("M1")) {
                    basePriceType = moveBaseEdit.getText().toString();
                }
                if (!shiftPrice.equals("--")) {
                    tradeInfo.setMovePoint(shiftPrice);
                    tradeInfo.setTouchBase(basePriceType);
                }
            }
            tradeInfo.setStopType("1");

        } else if (tradeMode == 2) {
            if (dateText != null && !dateText.getText().toString().equals("--")) {
                tradeInfo.setDate(dateText.getText().toString());
                tradeInfo.setMonthText(dateText.getText().toString());
                tradeInfo.setStPrice(this.stopPriceText.getText().toString());
                tradeInfo.setStrikePriceText(this.stopPriceText.getText().toString());
                tradeInfo.setCapu(this.callPutText.getTag().toString());
                tradeInfo.setCallPutText(this.callPutText.getText().toString());
            }
            tradeInfo.setStockId(itemTextView.getTag().toString());

            if (this.futurePriceEdit != null
                    && !futurePriceEdit.getText().toString().equals("")
                    && !futurePriceEdit.getText().toString().equals("--")) {
                String triggerPrice = futurePriceEdit.getText().toString();

                if (!triggerPrice.equals("--")) {
                    tradeInfo.setTouch(triggerPrice);
                }
            }
            tradeInfo.setStopType("3");

        } else if (tradeMode == 3) {
            tradeInfo.setStockId(getProductCode());

            if (!twoPriceEdit1.getText().toString().equals("")
                    && !twoPriceEdit1.getText().toString().equals("--")) {
                String triggerPrice = twoPriceEdit1.getText().toString();

                if (!triggerPrice.equals("--")) {
                    tradeInfo.setTriggerPrice1(triggerPrice);
                }
            }
            if (!twoPriceEdit2.getText().toString().equals("")
                    && !twoPriceEdit2.getText().toString().equals("--")) {
                String triggerPrice = twoPriceEdit2.getText().toString();

                if (!triggerPrice.equals("--")) {
                    tradeInfo.setTriggerPrice2(triggerPrice);
                }
            }
            tradeInfo.setDate(monthText.getText().toString());
            tradeInfo.setMonthText(monthText.getText().toString());
            tradeInfo.setStopType("2");
        }

        if (tradeMode != 2) {
            RadioButton rb0 = (RadioButton) mView.findViewById(TradeViewIds.f_rb_buy);
            RadioButton rb1 = (RadioButton) mView.findViewById(TradeViewIds.f_rb_sell);
            if (rb0.isChecked()) {
                tradeInfo.setBs("B");
                tradeInfo.setBuySellText("買");
            } else if (rb1.isChecked()) {
                tradeInfo.setBs("S");
                tradeInfo.setBuySellText("賣");
            }
        } else {
            String bs = (String) this.bsText.getTag();
            if (!TextUtils.isEmpty(bs) && !bs.equals("--")) {
                tradeInfo.setBs((String) this.bsText.getTag());
                tradeInfo.setBuySellText(tradeInfo.getBs().equals("B") ? "買" : "賣");
            } else {
                tradeInfo.setBs("");
                tradeInfo.setBuySellText("");
            }
        }
        tradeInfo.setOrcn("");
        String orcn = "ROD";
        if (orcnGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc) {
            tradeInfo.setOrcn("2");
            orcn = "IOC";
        } else if (this.orcnGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok) {
            tradeInfo.setOrcn("1");
            orcn = "FOK";
        }

        String ct = getOtradeValue();
        if (tradeMode == 2) {
            tradeInfo.setTradeType(this.tpParameters.getO1OTrade().get(ct));
        } else {
            tradeInfo.setTradeType(this.tpParameters.getF1OTrade().get(ct));
        }
        if (ct.equals("當沖")) {
            tradeInfo.setDayTrade("Y");
        }
        String pt = priceInput.getText().toString();

        if (!pt.equals("")) {
            if (pt.equals("市價")) {
                tradeInfo.setPriceType("M");
            } else if (pt.equals("範圍市價")) {
                tradeInfo.setPriceType("N");
            } else {
                Float.parseFloat(pt);
                tradeInfo.setPriceType(pt);
                tradeInfo.setPrice(pt);
            }
        }
        String vol = ((TextView) mView.findViewById(TradeViewIds.ET_VOL)).getText().toString();
        if (!vol.equals("")) {
            if (Integer.parseInt(vol) > 0) {
                tradeInfo.setVol(vol);
            }
        }
        tradeInfo.setAccountName(this.accountTitleView.getText().toString());
        tradeInfo.setStockName(itemTextView.getText().toString());
        tradeInfo.setConditionText(orcn);
        tradeInfo.setTradeTypeText(ct);
        if (ct.equals("當沖")) {
            tradeInfo.setDayTrade("Y");
        } else {
            tradeInfo.setDayTrade("");
        }

        tradeInfo.setPriceText(pt);

        if (tradeMode == 3) {
            RadioButton rb0 = (RadioButton) mView.findViewById(TradeViewIds.f_rb_buy1);
            RadioButton rb1 = (RadioButton) mView.findViewById(TradeViewIds.f_rb_sell1);
            if (rb0.isChecked()) {
                tradeInfo.setBs("B");
                tradeInfo.setBuySellText("買");
            } else if (rb1.isChecked()) {
                tradeInfo.setBs("S");
                tradeInfo.setBuySellText("賣");
            }
            tradeInfo.setDate(monthText2.getText().toString());
            tradeInfo.setMonthText(monthText2.getText().toString());

            Button tmpB0 = (Button) mView.findViewById(TradeViewIds.btn_price1);
            Button tmpB1 = (Button) mView.findViewById(TradeViewIds.btn_price2);

            if (this.orderTypeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_same) {

                if (tmpB0.getText().toString().equals("市價")) {
                    tradeInfo.setPriceType("M");
                } else if (tmpB0.getText().toString().equals("範圍市價")) {
                    tradeInfo.setPriceType("N");
                }
                tradeInfo.setPriceText(tmpB0.getText().toString());
                tradeInfo.setTradeType2(tradeInfo.getTradeType());
                tradeInfo.setBs2(tradeInfo.getBs());
                tradeInfo.setVol2(tradeInfo.getVol());
                tradeInfo.setPriceType2(tradeInfo.getPriceType());
                tradeInfo.setOrcn2(tradeInfo.getOrcn());
                tradeInfo.setDayTrade2(tradeInfo.getDayTrade());
                tradeInfo.setBuySellText2(tradeInfo.getBuySellText());
                tradeInfo.setConditionText2(tradeInfo.getConditionText());
                tradeInfo.setTradeTypeText2(tradeInfo.getTradeTypeText());
                tradeInfo.setPriceText2(tradeInfo.getPriceText());

            } else if (this.orderTypeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                String ct2 = getOtradeValue2();
                tradeInfo.setTradeType2(this.tpParameters.getF1OTrade().get(ct2));
                if (((RadioButton) mView.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
                    tradeInfo.setBs2("B");
                    tradeInfo.setBuySellText2("買");
                } else if (((RadioButton) mView.findViewById(TradeViewIds.f_rb_sell2)).isChecked()) {
                    tradeInfo.setBs2("S");
                    tradeInfo.setBuySellText2("賣");
                }
                String volume2 = etVolume2.getText().toString();

                if (!volume2.equals("")) {
                    if (Integer.parseInt(volume2) > 0) {
                        tradeInfo.setVol2(volume2);
                    }
                }

                String tmp2 = tmpB0.getText().toString();
                if (!tmp2.equals("")) {
                    if (tmp2.equals("市價")) {
                        tradeInfo.setPriceType("M");
                    } else if (tmp2.equals("範圍市價")) {
                        tradeInfo.setPriceType("N");
                    }
                }

                tradeInfo.setPriceText(tmp2);
                String tmp3 = tmpB1.getText().toString();
                if (!tmp3.equals("")) {
                    if (tmp3.equals("市價")) {
                        tradeInfo.setPriceType2("M");
                    } else if (tmp3.equals("範圍市價")) {
                        tradeInfo.setPriceType2("N");
                    }
                }

                tradeInfo.setPriceText2(tmp3);

                tradeInfo.setOrcn2("");
                RadioGroup ordcnG2 = (RadioGroup) mView.findViewById(TradeViewIds.rg_orcn2);
                String orcn2 = "ROD";
                if (ordcnG2.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc2) {
                    tradeInfo.setOrcn2("2");
                    orcn2 = "IOC";
                } else if (ordcnG2.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok2) {
                    tradeInfo.setOrcn2("1");
                    orcn2 = "FOK";
                }
                tradeInfo.setConditionText2(orcn2);
                tradeInfo.setTradeTypeText2(ct2);
                if (ct2.equals("當沖")) {
                    tradeInfo.setDayTrade2("Y");
                }
            }
        }

        applyTradingTime(mView, tradeInfo);
        return tradeInfo;
    }

    private String getProductCode() {
        String code = "";

        if (this.stkItem != null) {
            String productCode = stkItem.code;
            if (productCode.startsWith("*")) {
                productCode = productCode.substring(1);
            }
            String tmp = monthText.getText().toString();
            if (tradeMode == 3) {
                tmp = monthText2.getText().toString();
            }

            if (tmp.contains("W")) {
                code = productCode.substring(0, productCode.length() - 3);
            } else {
                code = productCode.substring(0, productCode.length() - 2);
            }
        }
        return code;
    }

    protected StringBuffer checkInput(View view) {
        StringBuffer buf = new StringBuffer();

        if (itemTextView.getText().toString().equals("")) {
            buf = buf.append(accInfo.getMessage("FO_PRODUCTS_W"));
        } else {
            if (tradeMode == 0) {
                if (monthText.getText().toString().equals("")) {
                    buf = buf.append(accInfo.getMessage("FO_PRODUCTS_W"));
                    return buf;
                } else if (futurePriceEdit == null
                        || futurePriceEdit.getText().toString().equals("")
                        || (futurePriceEdit.getText().toString().equals("--"))) {
                    buf = buf.append(accInfo.getMessage("FO_STOP_W"));
                    return buf;
                }
            } else if (tradeMode == 1) {
                if (monthText.getText().toString().equals("")) {
                    buf = buf.append(accInfo.getMessage("FO_PRODUCTS_W"));
                    return buf;
                } else if (movePriceEdit == null
                        || movePriceEdit.getText().toString().equals("")
                        || (movePriceEdit.getText().toString().equals("--"))) {
                    buf = buf.append(accInfo.getMessage("FO_STOP_W"));
                    return buf;
                }
            } else if (tradeMode == 2) {
                if (dateText == null || dateText.getText().toString().equals("--")) {
                    buf = buf.append(accInfo.getMessage("FO_PRODUCTS_W"));
                    return buf;
                } else if (futurePriceEdit == null
                        || futurePriceEdit.getText().toString().equals("")
                        || (futurePriceEdit.getText().toString().equals("--"))) {
                    buf = buf.append(accInfo.getMessage("FO_STOP_W"));
                    return buf;
                }

            } else if (tradeMode == 3) {
                if (this.twoPriceEdit1 == null || this.twoPriceEdit2 == null) {
                    buf = buf.append(accInfo.getMessage("FO_STOP_W"));
                    return buf;
                } else if (twoPriceEdit1.getText().toString().equals("") || twoPriceEdit1.getText().toString().equals("--")) {
                    buf = buf.append(accInfo.getMessage("FO_STOP_W"));
                    return buf;
                } else if (twoPriceEdit2.getText().toString().equals("") || twoPriceEdit2.getText().toString().equals("--")) {
                    buf = buf.append(accInfo.getMessage("FO_STOP_W"));
                    return buf;
                }
            }

            RadioButton rb0 = (RadioButton) view.findViewById(TradeViewIds.f_rb_buy);
            RadioButton rb1 = (RadioButton) view.findViewById(TradeViewIds.f_rb_sell);

            if (tradeMode != 2) {
                if (!rb0.isChecked() && !rb1.isChecked()) {
                    buf = buf.append(accInfo.getMessage("FO_BS_W"));
                    return buf;
                }
            }

            if (priceInput.getText().toString().equals("")) {
                if (buf.length() > 0) {
                    buf.append("\n");
                }
                buf.append(accInfo.getMessage("FO_P_EMPTY"));
            }

            String volume = ((TextView) view.findViewById(TradeViewIds.ET_VOL)).getText().toString();
            if (!volume.equals("")) {
                if (Integer.parseInt(volume) <= 0) {
                    if (buf.length() > 0) {
                        buf.append("\n");
                    }
                    buf.append(accInfo.getMessage("FO_Q_IS_ZERO"));
                }
            } else {
                if (buf.length() > 0) {
                    buf.append("\n");
                }
                buf.append(accInfo.getMessage("FO_Q_EMPTY"));
            }
            if (tradeMode == 3) {
                rb0 = (RadioButton) view.findViewById(TradeViewIds.f_rb_buy1);
                rb1 = (RadioButton) view.findViewById(TradeViewIds.f_rb_sell1);
                if (!rb0.isChecked() && !rb1.isChecked()) {
                    buf = buf.append(accInfo.getMessage("FO_BS_W"));
                } else {
                    if (this.orderTypeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_same) {

                    } else if (this.orderTypeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                        rb0 = (RadioButton) view.findViewById(TradeViewIds.f_rb_buy2);
                        rb1 = (RadioButton) view.findViewById(TradeViewIds.f_rb_sell2);
                        if (!rb0.isChecked() && !rb1.isChecked()) {
                            buf = buf.append(accInfo.getMessage("FO_BS_W"));
                        } else {
                            String volume2 = etVolume2.getText().toString();

                            if (!volume2.equals("")) {
                                if (Integer.parseInt(volume2) <= 0) {
                                    if (buf.length() > 0) {
                                        buf.append("\n");
                                    }
                                    buf.append(accInfo.getMessage("FO_Q_IS_ZERO"));
                                }
                            } else {
                                if (buf.length() > 0) {
                                    buf.append("\n");
                                }
                                buf.append(accInfo.getMessage("FO_Q_EMPTY"));
                            }
                        }
                    }
                }
            }
        }

        return buf;
    }

    String padToWidth(String val) {
        String pad = "      ";

        pad = val + pad;
        return pad.substring(0, 6);
    }

    @Override
    public void closePage() {
        super.closePage();
    }

    @Override
    public void onDateSelected(int idx, FutureDateItem2 sel, String type) {
        setCurrentOrder(sel, idx, sel.code, sel.month, type);
        if (tradeMode == 3) {
            updateMonthText(1);
            mainHandler.sendEmptyMessage(1);
            this.confirmDialog.dismiss();
        }
    }

    private void setCurrentOrder(FutureDateItem2 order, int idx, String productId, String productCode, String orderType) {
        this.currentOrder.state = idx;
        this.currentOrder.code = productId;
        this.currentOrder.name = productCode;
        this.currentOrder.value = orderType;
    }

    private void setupInfoButtons() {
        ((ImageButton) this.rootView.findViewById(TradeViewIds.ib_info)).setOnClickListener(new OrcnMessageInfoClickListener(this));
        ((ImageButton) this.rootView.findViewById(TradeViewIds.ib_info2)).setOnClickListener(new OrcnMessageClickListener3(this));
    }

    private UserInfo getUserInfo() {
        return userGroup.getCurrentUser();
    }

    private String getOtradeValue() {
        return strategyState.getSelectedText(otradeGroup);
    }

    private String getOtradeValue2() {
        return strategyState.getSelectedText(otradeGroup2);
    }

    private boolean containsId(String source, String key) {
        String[] array = source.split(",");
        boolean isEq = false;

        for (int i = 0; i < array.length; i++) {
            if (key.equals(array[i])) {
                isEq = true;
            }
        }
        return isEq;
    }

    // 0 = limit price, 1 = market price, 2 = range market price
    void applyPriceMode(int mode) {
        if (tradeMode != 3) {
            switch (mode) {
                case 0: {
                    priceMode = 0;
                    StringBuffer buf = new StringBuffer("");
                    if (this.stkItem != null && !TextUtils.isEmpty(this.stkItem.deal)) {
                        buf.append(this.stkItem.deal);
                    }
                    priceInput.setText(buf, TextView.BufferType.EDITABLE);
                    priceInput.setEnabled(true);
                    priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    priceInput.postInvalidate();
                    priceInput.setTag("M1");

                    priceInButton.setEnabled(true);
                    priceDecButton.setEnabled(true);

                    ((RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_rod)).setVisibility(View.VISIBLE);
                    orcnGroup.check(TradeViewIds.f_rb_rod);

                    this.priceSeekBar.setEnable(true);
                    break;
                }
                case 1: {
                    priceMode = 1;
                    StringBuffer buf = new StringBuffer("市價");
                    priceInput.setText(buf, TextView.BufferType.EDITABLE);
                    priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0,
                            buf.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceInput.setEnabled(false);

                    priceInButton.setEnabled(false);
                    priceDecButton.setEnabled(false);
                    priceInput.setTag("M");
                    priceInput.setInputType(InputType.TYPE_NULL);
                    priceInput.postInvalidate();

                    ((RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_rod)).setVisibility(View.GONE);
                    orcnGroup.check(TradeViewIds.f_rb_ioc);

                    this.priceSeekBar.setEnable(false);
                    break;
                }
                case 2: {
                    priceMode = 2;
                    StringBuffer buf = new StringBuffer("範圍市價");
                    priceInput.setText(buf, TextView.BufferType.EDITABLE);
                    priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0,
                            buf.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceInput.setEnabled(false);
                    priceInput.setInputType(InputType.TYPE_NULL);
                    priceInput.postInvalidate();

                    priceInButton.setEnabled(false);
                    priceDecButton.setEnabled(false);
                    priceInput.setTag("N");
                    ((RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_rod)).setVisibility(View.GONE);
                    orcnGroup.check(TradeViewIds.f_rb_ioc);

                    this.priceSeekBar.setEnable(false);
                    break;
                }
                default:
                    priceMode = 0;
                    priceInput.setText("", TextView.BufferType.EDITABLE);
                    priceInput.setEnabled(true);
                    priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    priceInput.postInvalidate();

                    ((RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_rod)).setVisibility(View.VISIBLE);
                    orcnGroup.check(TradeViewIds.f_rb_rod);

                    this.priceSeekBar.setEnable(true);
                    restoreOrderType();
                    break;
            }
            if (priceMode != 0) {
                this.priceSeekBar.setEnable(false);
            } else {
                this.priceSeekBar.setEnable(true);
            }
        }
    }

    void setButtonPrice(Button me, String price) {
        me.setText(price);
        me.setTag(Integer.valueOf(1));
        if (price.equals(accInfo.getMessage("RANGE_MARKET"))) {
        }
        me.setTag(Integer.valueOf(2));
    }

    private void restoreOrderType() {
        if (orderSetupEnabled) {
            int condition = orderSetup.getQtyOffset();
            if (condition == 0) {
                orcnGroup.check(TradeViewIds.f_rb_rod);
            } else if (condition == 1) {
                orcnGroup.check(TradeViewIds.f_rb_ioc);
            } else if (condition == 2) {
                orcnGroup.check(TradeViewIds.f_rb_fok);
            }
        }
    }

    private void updateTitles(boolean stopMode) {
        TextView tv_title_bs = (TextView) rootView.findViewById(TradeViewIds.tv_title_bs1);
        TextView tv_title_otrade = (TextView) rootView.findViewById(TradeViewIds.tv_title_otrade1);
        TextView tv_title_condition = (TextView) rootView.findViewById(TradeViewIds.tv_title_condition1);
        TextView tv_title_vol = (TextView) rootView.findViewById(TradeViewIds.tv_title_vol1);
        TextView tv_title_price = (TextView) rootView.findViewById(TradeViewIds.tv_title_price1);
        if (stopMode) {
            tv_title_bs.setText(activity.getResources().getString(TradeStrings.fo_stop_title_bs1));
            tv_title_otrade.setText(activity.getResources().getString(TradeStrings.fo_stop_title_otrade1));
            tv_title_condition.setText(activity.getResources().getString(TradeStrings.fo_stop_title_orcn1));
            tv_title_vol.setText(activity.getResources().getString(TradeStrings.fo_stop_title_vol1));
            tv_title_price.setText(activity.getResources().getString(TradeStrings.fo_stop_title_price1));

            tv_title_bs.setTextSize(16);
            tv_title_otrade.setTextSize(16);
            tv_title_condition.setTextSize(16);
            tv_title_vol.setTextSize(16);
            tv_title_price.setTextSize(16);
        } else {
            tv_title_bs.setText(activity.getResources().getString(TradeStrings.fo_stop_title_bs));
            tv_title_otrade.setText(activity.getResources().getString(TradeStrings.fo_stop_title_otrade));
            tv_title_condition.setText(activity.getResources().getString(TradeStrings.fo_stop_title_orcn));
            tv_title_vol.setText(activity.getResources().getString(TradeStrings.fo_stop_title_vol));
            tv_title_price.setText(activity.getResources().getString(TradeStrings.fo_stop_title_price));

            tv_title_bs.setTextSize(20);
            tv_title_otrade.setTextSize(20);
            tv_title_condition.setTextSize(20);
            tv_title_vol.setTextSize(20);
            tv_title_price.setTextSize(20);
        }
    }

    final int priceModeOf(String mode) {
        int modeIndex = 0;
        if (mode.equals(accInfo.getMessage("MARKET_PRICE"))) {
            modeIndex = 1;
        } else if (mode.equals(accInfo.getMessage("RANGE_MARKET"))) {
            modeIndex = 2;
        }
        return modeIndex;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            TpResponse response = ResponseParser.parseResponse(activity, responsePacket);

            if (response.command.equals("GETRANGE")) {
                this.stkItems = new ArrayList<>();
                this.stkItems = ParserTelegram.parseString(
                        ParserTelegram.ParserType.QUERY,
                        ConfigLoader.bytesToText(responsePacket.payload)).stocks;
                this.singleMonthItems = new ArrayList<>();
                this.spreadMonthItems = new ArrayList<>();

                int index1 = 0;
                int index2 = 0;
                for (int i = 0; i < this.stkItems.size(); i++) {
                    if (!this.stkItems.get(i).code.startsWith("*")) {
                        FutureDateItem2 orderRow = new FutureDateItem2();
                        orderRow.code = this.stkItems.get(i).code.replaceAll(selectedCode, "");
                        orderRow.dealPrice = this.stkItems.get(i).deal;
                        orderRow.refPrice = this.stkItems.get(i).yClose;

                        if (orderRow.code.indexOf("/") > 0) {
                            String[] months = orderRow.code.split("/");
                            orderRow.month = tradeUtility.parseDateCode(months[0]);
                            orderRow.month2 = tradeUtility.parseDateCode(months[1]);
                            this.spreadMonthItems.add(index1, orderRow);
                            index1++;
                        } else {
                            orderRow.month = tradeUtility.parseDateCode(orderRow.code);
                            this.singleMonthItems.add(index2, orderRow);
                            index2++;
                        }
                    }
                }

                initDefaultOrder();

            } else if (response.command.equals("GETSTK")) {
                this.stkItem = new STKItem();
                this.stkItem = ParserTelegram.parseString(
                        ParserTelegram.ParserType.QUERY,
                        ConfigLoader.bytesToText(responsePacket.payload)).firstStock();

                if (this.stkItem != null) {
                    String nightFlag = getItemField(this.stkItem, "I_2");
                    int isNight = !TextUtils.isEmpty(nightFlag) && nightFlag.equalsIgnoreCase("Y") ? 1 : 0;

                    if (!fullMarket && isNight != 0) {
                        queryStock("*" + this.stkItem.code);
                        fullMarket = true;
                        requestFoeFile(0, selectedCode);
                    } else {
                        notifyDismiss();
                        this.mainHandler.sendEmptyMessage(3);
                        this.mainHandler.sendEmptyMessageDelayed(7, 1000L);
                    }
                } else {
                    notifyDismiss();
                }

            } else if (response.command.equals("GETFILE")) {
                Bundle bd = ParserTelegram.parseBundle(responsePacket.payload);

                if (bd != null) {
                    String responseData = ConfigLoader.bytesToString(bd.getByteArray("DATA"));

                    AccountDataProvider datap = SecurityUtil.parseAccountData(this.activity, responseData);

                    this.fileItems = ((AbstractAccountDataProvider) datap).getKeyArray();
                    this.priceDataMap = (LinkedHashMap) datap.getBalances();
                    this.labelDataMap = (LinkedHashMap) datap.getDetails();
                }

                this.mainHandler.sendEmptyMessage(4);

            } else if (response.command.equals("GETOPTEX")) {
                this.optionData = ParserTelegram.parseOptionData(responsePacket.payload);

                if (this.optionData == null) {
                    ToastUtility.showMessage(this.activity, responsePacket.topic);
                } else if (this.fullMarket) {
                    this.optionData = filterOptionData(this.optionData);
                }
            } else if (response.command.equals("W1012")) {
                AccountsObject accounts = (AccountsObject) response.data;

                if (accInfo.isMessageAddAccount) {
                    postAccounts(accounts);
                } else if (accounts != null && accounts.getMSG() != null) {
                    showMessage(accounts.getMSG());
                } else {
                    showMessage(accInfo.getMessage("FO_DONE"));
                }

                if (isOrderAllowed()) {
                    this.mainHandler.sendEmptyMessage(9);
                } else {
                    resetFlags();
                }
            }
        } else {
            if (responsePacket.topic != null && responsePacket.topic.length() > 0) {
                showMessage(responsePacket.topic);
            }
            resetFlags();
        }
        notifyDismiss();
    }

    @Override
    public void onClose() {
        notifyDismiss();
        resetFlags();
        ToastUtility.showMessage(activity, "callbackTimeout !! ");
    }

    @Override
    protected void resetFlags() {
        super.resetFlags();
        this.canSubmit = true;
    }

    @Override
    public int getDefaultAccountIndex() {
        return 1;
    }
}
