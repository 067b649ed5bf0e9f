package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.securities.model.AbstractAccountDataProvider;
import com.drateto.securities.model.AccountDataProvider;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.ExtraInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.StrategyState;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.setup.TradeUtility.PriceChangeType;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.PopOption;
import com.drateto.trade.widget.PopOption.StyleType;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.CommonUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ScreenUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FoStopOrderPage extends StopOrderFragment implements ResponseHandler, OnDateSelectedListener {
    ArrayList<FutureDateItem2> stopOrderRows;
    String[] optionNames;
    private String[] optionCodes;
    String[] orderFileItems;
    private OptionData optionData;
    private ArrayList<STKItem> stkItemList;
    TextView tvItem;
    private TextView tvPriceBuy;
    private TextView tvPriceSell;
    private TextView tvPriceDeal;
    TextView tvMonth;
    TextView tvMonth2;
    /** Whether the product trades on the full (day and night) market. */
    boolean bestFiveEnabled;
    /** Session types answered by the item query before an order (ItemInfoCallback). */
    String[] itemCodes;
    boolean restoring;
    ArrayList<FutureDateItem2> stopOrderRowsTwo;
    PopOption optionPopup;
    RelativeLayout layoutType;
    ImageView btnSelect;
    Button btnPrice;
    Button btnPrice1;
    Button btnPrice2;
    ImageButton ivFoStopTwoAdd1;
    ImageButton ivFoStopTwoDec1;
    ImageButton ivFoStopTwoAdd2;
    ImageButton ivFoStopTwoDec2;
    protected EditText etVol2;
    StrategyState stopOrderSetup;
    String[] priceTypeLabels;
    String[] marketPriceLabels;
    String[] userSetupLabels;
    String[] allPriceLabels;
    String[] marketRangeLabels;
    String[] futuresNames;
    private String[] futuresCodes;
    private TextView tvDate;
    private TextView tvStopPrice;
    private TextView tvBuySell;
    private TextView tvCallPut;
    private RadioGroup rgOrderTrade;
    private RadioGroup rgOrderTradeTwo;
    private RadioGroup rgOrderCondition;
    private RadioGroup rgOrderType;
    Button btnMoveStopPrice;
    OrderInfo2 currentStopRecord;
    EditText etPriceFuture;
    EditText etPriceMove;
    EditText etPriceMoveBase;
    EditText etPriceTwo1;
    EditText etPriceTwo2;
    private ImageButton btnPriceIn;
    private ImageButton btnPriceDec;
    ImageButton ivBaseMoveAdd;
    ImageButton ivBaseMoveDec;
    int pendingPriceAction = 0;
    protected int orderMode = 0;
    int priceMode = -1;
    private LinkedHashMap<String, BigDecimal[]> bigDecimalsByKey = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> stringArraysByKey = new LinkedHashMap<>();
    String pendingTelegramKey = "";
    boolean requestIdle = true;
    boolean initialLoad = true;
    String[] stopMenuTexts = null;
    protected String productCode = "";
    protected String productName = "";
    private RadioButton[] rbOrderTypes = new RadioButton[4];
    private RadioButton[] rbOrderTypesTwo = new RadioButton[4];
    int restoredMode = 0;
    private PriceChangeListener priceIncreaseListener = new PriceChangeListener(this, PriceChangeType.increase);
    private PriceChangeListener priceDecreaseListener = new PriceChangeListener(this, PriceChangeType.decrease);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new PriceSeekBarListener7(this);
    @SuppressLint("HandlerLeak")
    Handler quoteHandler = new TradeMessageHandler(this);
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new OrderMessageHandler10(this);
    private View.OnClickListener priceTextClickListener = new QuotePriceTextClickListener(this);
    private View.OnClickListener layoutTypeClickListener = new LayoutTypeClickListener(this);
    private View.OnClickListener optionRowClickListener = new OptionRowClickListener(this);
    private View.OnClickListener selectClickListener = new ProductSelectClickListener2(this);
    @SuppressLint("InflateParams")
    private View.OnClickListener monthClickListener = new DateSelectClickListener(this);
    private View.OnClickListener volAddClickListener = new VolumeAddClickListener(this);
    private View.OnClickListener volDecClickListener = new VolumeDecClickListener(this);
    private View.OnClickListener vol2AddClickListener = new Volume2AddClickListener(this);
    private View.OnClickListener vol2DecClickListener = new Volume2DecClickListener(this);
    private View.OnClickListener priceClickListener = new PriceButtonClickListener(this);
    private View.OnClickListener priceClickListener1 = new PriceButton1ClickListener(this);
    private View.OnClickListener priceClickListener2 = new PriceButton2ClickListener(this);
    private View.OnClickListener moveClickListener = new MovePriceClickListener(this);
    private View.OnClickListener priceInClickListener = new PriceIncreaseClickListener2(this);
    private View.OnClickListener priceDecClickListener = new PriceDecreaseClickListener2(this);
    private View.OnClickListener stopAddClickListener = new StopAddClickListener(this);
    private View.OnClickListener stopDecClickListener = new StopDecClickListener(this);
    private View.OnClickListener stopMoveAddClickListener = new StopMoveAddClickListener(this);
    private View.OnClickListener stopMoveDecClickListener = new StopMoveDecClickListener(this);
    private View.OnClickListener baseMoveAddClickListener = new BaseMoveAddClickListener(this);
    private View.OnClickListener baseMoveDecClickListener = new BaseMoveDecClickListener(this);
    private View.OnClickListener twoAdd1ClickListener = new StopTwoAdd1ClickListener(this);
    private View.OnClickListener twoDec1ClickListener = new StopTwoDec1ClickListener(this);
    private View.OnClickListener twoAdd2ClickListener = new StopTwoAdd2ClickListener(this);
    private View.OnClickListener twoDec2ClickListener = new StopTwoDec2ClickListener(this);
    private View.OnClickListener quotePriceClickListener = new QuotePriceClickListener(this);
    private View.OnClickListener twoClickListener = new StopTwoClickListener(this);
    private RadioGroup.OnCheckedChangeListener buySellChangeListener = new BuySellRadioListener4(this);
    private RadioGroup.OnCheckedChangeListener buySellChangeListener1 = new BuySell1ChangeListener(this);
    private RadioGroup.OnCheckedChangeListener buySellChangeListener2 = new BuySellRadioListener22(this);
    private RadioGroup.OnCheckedChangeListener orderTypeChangeListener = new OrderTypeChangeListener(this);

    static String access$4800(FoStopOrderPage page, String value) {
        return page.stepPriceText(value);
    }

    static void access$4900(FoStopOrderPage page, int index) {
        page.selectProduct(index);
    }

    static void access$5000(FoStopOrderPage page, Button button, String price) {
        page.setButtonPrice(button, price);
    }

    static void access$5100(FoStopOrderPage page, EditText target, PriceChangeType changeType) {
        page.applyPriceChange(target, changeType);
    }

    static void access$5200(FoStopOrderPage page, SwappableOptionData optionInfo) {
        page.showDetail(optionInfo);
    }

    static void access$5800(FoStopOrderPage page, int index) {
        page.postSelection(index);
    }

    static void access$5900(FoStopOrderPage page, String code) {
        page.requestStock(code);
    }

    static void access$6100(FoStopOrderPage page, int mode) {
        page.setPriceMode(mode);
    }

    static void access$6200(FoStopOrderPage page, String code) {
        page.subscribeQuote(code);
    }

    static void access$6600(FoStopOrderPage page, String side) {
        page.setSideFlag(side);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.stopOrderSetup = StrategyState.getInstance();
        this.stopOrderSetup.applyParameters(this.tpParameters);
        this.stopOrderSetup.resetOrder();
        StrategyInfo.clearInstance();
        byte[] data = FileStore.loadFile(this.activity, "strategy.txt");
        if (data != null) {
            SecurityUtil.parseStrategies(FileStore.decodeUtf8Trimmed(data).split("\r\n"), StrategyInfo.getInstance());
        }
        this.userInfo = loadAccountInfo(this.accountSource, 1);
        this.stopMenuTexts = this.activity.getResources().getString(TradeStrings.fo_stop_menu_text).split(",");
        String LIMIT_PRICE = this.accInfo.getMessage("LIMIT_PRICE");
        String MARKET_PRICE = this.accInfo.getMessage("MARKET_PRICE");
        String RANGE_MARKET = this.accInfo.getMessage("RANGE_MARKET");
        String USER_SETUP = this.accInfo.getMessage("USER_SETUP");
        this.priceTypeLabels = new String[]{LIMIT_PRICE, MARKET_PRICE, RANGE_MARKET};
        this.marketPriceLabels = new String[]{MARKET_PRICE, RANGE_MARKET};
        this.userSetupLabels = new String[]{USER_SETUP, MARKET_PRICE};
        this.allPriceLabels = new String[]{LIMIT_PRICE, MARKET_PRICE, RANGE_MARKET};
        this.marketRangeLabels = new String[]{MARKET_PRICE, RANGE_MARKET};
        if (savedInstanceState == null) {
            this.restoring = false;
        } else {
            this.restoredMode = savedInstanceState.getInt("MODE");
            this.restoring = true;
        }
        updatePriceMode();
    }

    private void updatePriceMode() {
        if (this.orderMode == 1) {
            this.priceMode = 1;
        } else {
            this.priceMode = 0;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(TradeLayouts.fo_order_stop_v4, container, false);
    }

    @Override
    protected void onStatusEvent(StatusEvent event) {
        if (event.state == 0 && event.serverName.equals("S") && this.restoring) {
            this.restoring = false;
            this.activity.runOnUiThread(new TabSwitchRunnable(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.viewCreated = true;
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        initWindowHelper();
        initSeekBar();
        this.layoutType = (RelativeLayout) this.rootView.findViewById(TradeViewIds.fo_layout_type);
        this.layoutType.setOnClickListener(this.layoutTypeClickListener);
        ((TextView) this.actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(this.accInfo.getMessage("FO_TRADE_STOP_TITLE"));
        this.tvItem = (TextView) this.rootView.findViewById(TradeViewIds.tv_item);
        this.tvPriceBuy = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceBuy);
        this.tvPriceSell = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceSell);
        this.tvPriceDeal = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceDeal);
        this.btnSelect = (ImageView) this.rootView.findViewById(TradeViewIds.btn_select);
        this.btnSelect.setOnClickListener(this.selectClickListener);
        this.tvMonth = (TextView) this.rootView.findViewById(TradeViewIds.tv_month);
        this.tvMonth.setOnClickListener(this.monthClickListener);
        this.tvMonth2 = (TextView) this.rootView.findViewById(TradeViewIds.tv_month2);
        this.tvMonth2.setOnClickListener(this.monthClickListener);
        ((RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs)).setOnCheckedChangeListener(this.buySellChangeListener);
        ((RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs1)).setOnCheckedChangeListener(this.buySellChangeListener1);
        ((RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs2)).setOnCheckedChangeListener(this.buySellChangeListener2);
        this.tvPriceDeal = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceDeal);
        this.tvPriceBuy = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceBuy);
        this.tvPriceSell = (TextView) this.rootView.findViewById(TradeViewIds.TV_PriceSell);
        this.tvDate = (TextView) this.rootView.findViewById(TradeViewIds.tv_date);
        this.tvStopPrice = (TextView) this.rootView.findViewById(TradeViewIds.tv_stprice);
        this.tvCallPut = (TextView) this.rootView.findViewById(TradeViewIds.tv_cp);
        this.tvBuySell = (TextView) this.rootView.findViewById(TradeViewIds.tv_bs);
        this.rgOrderCondition = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_orcn);
        this.rgOrderTrade = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_otrade);
        this.rbOrderTypes[0] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade1);
        this.rbOrderTypes[1] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2);
        this.rbOrderTypes[2] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade3);
        this.rbOrderTypes[3] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade4);
        this.stopOrderSetup.setLeftButtons(this.rbOrderTypes);
        this.stopOrderSetup.showLeftOptions(getModeIndex());
        this.rgOrderTradeTwo = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_otrade2);
        this.rbOrderTypesTwo[0] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2_1);
        this.rbOrderTypesTwo[1] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2_2);
        this.rbOrderTypesTwo[2] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2_3);
        this.rbOrderTypesTwo[3] = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_otrade2_4);
        this.stopOrderSetup.setRightButtons(this.rbOrderTypesTwo);
        this.stopOrderSetup.showRightOptions(6);
        this.btnPrice = (Button) this.rootView.findViewById(TradeViewIds.btn_price);
        this.btnPrice.setOnClickListener(this.priceClickListener);
        this.btnPrice1 = (Button) this.rootView.findViewById(TradeViewIds.btn_price1);
        this.btnPrice1.setOnClickListener(this.priceClickListener1);
        this.btnPrice2 = (Button) this.rootView.findViewById(TradeViewIds.btn_price2);
        this.btnPrice2.setOnClickListener(this.priceClickListener2);
        this.etPriceFuture = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_FUTURE);
        this.etPriceMove = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_MOVE);
        this.etPriceMoveBase = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_MOVE_BASE);
        this.etPriceMoveBase.setTag("M1");
        this.etPriceTwo1 = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_TWO_1);
        this.etPriceTwo2 = (EditText) this.rootView.findViewById(TradeViewIds.ET_PRICE_TWO_2);
        this.priceInput = (EditText) this.rootView.findViewById(TradeViewIds.ET_Price);
        if (this.stkItemList != null) {
            this.priceInput.setText(this.stkItemList.get(0).deal);
            updatePriceBar();
            this.priceInput.addTextChangedListener(this.priceTextWatcher);
        }
        this.priceInput.setOnClickListener(new PriceInputClickListener(this));
        this.priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.btnPriceDec = (ImageButton) this.rootView.findViewById(TradeViewIds.Price_Dec);
        this.btnPriceDec.setOnClickListener(this.priceDecClickListener);
        this.btnPriceIn = (ImageButton) this.rootView.findViewById(TradeViewIds.Price_In);
        this.btnPriceIn.setOnClickListener(this.priceInClickListener);
        this.rootView.findViewById(TradeViewIds.iv_fo_stop_add).setOnClickListener(this.stopAddClickListener);
        this.rootView.findViewById(TradeViewIds.iv_fo_stop_dec).setOnClickListener(this.stopDecClickListener);
        this.rootView.findViewById(TradeViewIds.iv_fo_stop_move_add).setOnClickListener(this.stopMoveAddClickListener);
        this.rootView.findViewById(TradeViewIds.iv_fo_stop_move_dec).setOnClickListener(this.stopMoveDecClickListener);
        this.btnMoveStopPrice = (Button) this.rootView.findViewById(TradeViewIds.btn_f_move_price);
        this.btnMoveStopPrice.setOnClickListener(this.moveClickListener);
        this.ivBaseMoveAdd = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_base_fo_stop_move_add);
        this.ivBaseMoveAdd.setOnClickListener(this.baseMoveAddClickListener);
        this.ivBaseMoveDec = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_base_fo_stop_move_dec);
        this.ivBaseMoveDec.setOnClickListener(this.baseMoveDecClickListener);
        this.rgOrderType = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_order_type);
        this.rgOrderType.setOnCheckedChangeListener(this.orderTypeChangeListener);
        this.ivFoStopTwoAdd1 = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_two_add1);
        this.ivFoStopTwoAdd1.setOnClickListener(this.twoAdd1ClickListener);
        this.ivFoStopTwoDec1 = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_two_dec1);
        this.ivFoStopTwoDec1.setOnClickListener(this.twoDec1ClickListener);
        this.ivFoStopTwoAdd2 = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_two_add2);
        this.ivFoStopTwoAdd2.setOnClickListener(this.twoAdd2ClickListener);
        this.ivFoStopTwoDec2 = (ImageButton) this.rootView.findViewById(TradeViewIds.iv_fo_stop_two_dec2);
        this.ivFoStopTwoDec2.setOnClickListener(this.twoDec2ClickListener);
        setSideState(this.accInfo.getBsMode());
        this.quantityInput = (EditText) this.rootView.findViewById(TradeViewIds.ET_VOL);
        this.etVol2 = (EditText) this.rootView.findViewById(TradeViewIds.ET_VOL2);
        this.rootView.findViewById(TradeViewIds.IV_VOL_DEC).setOnClickListener(this.volDecClickListener);
        this.rootView.findViewById(TradeViewIds.IV_VOL_ADD).setOnClickListener(this.volAddClickListener);
        this.rootView.findViewById(TradeViewIds.IV_VOL_DEC2).setOnClickListener(this.vol2DecClickListener);
        this.rootView.findViewById(TradeViewIds.IV_VOL_ADD2).setOnClickListener(this.vol2AddClickListener);
        onLayoutReady();
        bindInfoButtons();
        this.amountView = (TextView) this.rootView.findViewById(TradeViewIds.order_amuount_vale);
        loadProductLists();
        loadOptionLists();
        if (!this.restoring) {
            selectProduct(0);
        }
        return this.rootView;
    }

    private int getModeIndex() {
        switch (this.orderMode) {
            case 1:
                return 5;
            case 2:
                return 7;
            case 3:
                return 6;
            default:
                return 4;
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        showAfterHoursSelector(this.rootView, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("MODE", this.orderMode);
        outState.putInt("PRICE", this.priceMode);
    }

    @Override
    public void initWindowHelper() {
        this.bestFiveView = (BestFiveView) this.rootView.findViewById(TradeViewIds.BestFive);
        this.bestFiveView.setIsOrderPage(true);
        if (this.orderMode == 3) {
            ((View) this.bestFiveView.getParent()).setVisibility(View.GONE);
            return;
        }
        this.bestFiveView.setStageMode(2);
        this.bestFiveView.setVirtual(false);
        this.bestFiveView.setVisibility(View.VISIBLE);
        this.bestFiveView.setTextSize(ScreenUtility.getPixel(this.activity, 20));
        this.bestFiveView.setTopTextSize(ScreenUtility.getPixel(this.activity, 18));
        this.bestFiveView.setTopHeight(ScreenUtility.getPixel(this.activity, 20));
        this.bestFiveView.invalidate();
        this.bestFiveView.setOnBuySellClick(new QuotePriceSelectListener(this));
    }

    final void applyModeLayout() {
        LinearLayout layout1 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_touch_price_fo);
        LinearLayout layout2 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_touch_price_move);
        LinearLayout layout3 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_stprice);
        LinearLayout layout4 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_month);
        LinearLayout layout5 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_priceseekbar);
        RadioButton R_button = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_rod);
        this.priceSeekBar.setEnable(true);
        LinearLayout layout6 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_nowpriceinside);
        LinearLayout layout7 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_ordertype);
        LinearLayout layout8 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_month2);
        LinearLayout layout9 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_bs1);
        LinearLayout layout10 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_touch_price_two);
        LinearLayout layout11 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_price);
        LinearLayout layout12 = (LinearLayout) this.rootView.findViewById(TradeViewIds.layout_price1);
        this.rootView.findViewById(TradeViewIds.layout_bs2).setVisibility(View.GONE);
        this.rootView.findViewById(TradeViewIds.layout_otrade2).setVisibility(View.GONE);
        this.rootView.findViewById(TradeViewIds.layout_orcn2).setVisibility(View.GONE);
        this.rootView.findViewById(TradeViewIds.layout_vol2).setVisibility(View.GONE);
        this.rootView.findViewById(TradeViewIds.layout_price2).setVisibility(View.GONE);
        this.stopOrderSetup.showLeftOptions(getModeIndex());
        if (this.orderMode == 0) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.VISIBLE);
            layout8.setVisibility(View.GONE);
            layout5.setVisibility(View.VISIBLE);
            layout6.setVisibility(View.VISIBLE);
            layout7.setVisibility(View.GONE);
            layout9.setVisibility(View.GONE);
            layout11.setVisibility(View.VISIBLE);
            layout12.setVisibility(View.GONE);
            layout10.setVisibility(View.GONE);
            R_button.setVisibility(View.VISIBLE);
            R_button.setChecked(true);
            setDualTitles(false);
        } else if (this.orderMode == 1) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.VISIBLE);
            layout8.setVisibility(View.GONE);
            layout5.setVisibility(View.VISIBLE);
            layout6.setVisibility(View.VISIBLE);
            layout7.setVisibility(View.GONE);
            layout9.setVisibility(View.GONE);
            layout11.setVisibility(View.VISIBLE);
            layout12.setVisibility(View.GONE);
            layout10.setVisibility(View.GONE);
            R_button.setVisibility(View.GONE);
            ((RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_ioc)).setChecked(true);
            setDualTitles(false);
            disableSeekBar();
        } else if (this.orderMode == 2) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.VISIBLE);
            layout4.setVisibility(View.GONE);
            layout8.setVisibility(View.GONE);
            layout5.setVisibility(View.VISIBLE);
            layout6.setVisibility(View.VISIBLE);
            layout7.setVisibility(View.GONE);
            layout9.setVisibility(View.GONE);
            layout11.setVisibility(View.VISIBLE);
            layout12.setVisibility(View.GONE);
            layout10.setVisibility(View.GONE);
            ((TableRow) this.rootView.findViewById(TradeViewIds.option_tr_item1)).setOnClickListener(this.optionRowClickListener);
            R_button.setVisibility(View.VISIBLE);
            R_button.setChecked(true);
            setDualTitles(false);
            disableSeekBar();
        } else if (this.orderMode == 3) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
            layout8.setVisibility(View.VISIBLE);
            layout5.setVisibility(View.GONE);
            layout6.setVisibility(View.GONE);
            layout7.setVisibility(View.VISIBLE);
            layout9.setVisibility(View.VISIBLE);
            layout11.setVisibility(View.GONE);
            layout12.setVisibility(View.VISIBLE);
            layout10.setVisibility(View.VISIBLE);
            R_button.setVisibility(View.GONE);
            ((RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_ioc)).setChecked(true);
            setDualTitles(true);
            updateStopLabels();
        }
    }

    private void loadProductLists() {
        String[] productNames = this.configProperties.getProperty("03_Name").split(",");
        String[] productCodes = this.configProperties.getProperty("03_Code").split(",");
        this.futuresNames = new String[(productNames.length - 1)];
        this.futuresCodes = new String[(productCodes.length - 1)];
        System.arraycopy(productNames, 1, this.futuresNames, 0, this.futuresNames.length);
        System.arraycopy(productCodes, 1, this.futuresCodes, 0, this.futuresCodes.length);
    }

    private void loadOptionLists() {
        this.optionNames = this.configProperties.getProperty("04_Name").split(",");
        this.optionCodes = this.configProperties.getProperty("04_Code").split(",");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.messageProperties = CommonUtility.getMessageProperties(activity);
        this.configProperties = CommonUtility.getConfigProperties(activity);
    }

    private void initSeekBar() {
        this.priceSeekBar = (PriceSeekBar) this.rootView.findViewById(TradeViewIds.SeekBar);
        this.priceSeekBar.setMode(1);
        if (this.priceSeekBar != null) {
            this.priceSeekBar.resetToCenter();
        }
        if (this.stkItem != null && this.priceSeekBar != null && this.priceSeekBar.isEnabled()) {
            this.priceSeekBar.setOrderADDListener(this.priceIncreaseListener);
            this.priceSeekBar.setOrderDECListener(this.priceDecreaseListener);
            this.priceSeekBar.setOrderSeekListener(this.seekBarListener);
            this.priceSeekBar.setPriceData(this.stkItem.limitUp, this.stkItem.limitDown, this.stkItem.yClose, this.stkItem.hi, this.stkItem.low, this.productCode);
        } else if (this.stkItem == null) {
            disableSeekBar();
        }
    }

    // Moves the price one tick up or down along the seek bar's price ladder,
    // or reports the tick size when no move is pending.
    private String stepPriceText(String value) {
        if (this.stkItemList == null || value.equals("") || this.priceSeekBar.upPrices == null || this.priceSeekBar.downPrices == null) {
            return value;
        }
        int i;
        String changedText = "";
        List<String> list = new ArrayList<>();
        List<Float> priceValues = new ArrayList<>();
        for (i = 0; i < this.priceSeekBar.downPrices.size(); i++) {
            list.add(this.priceSeekBar.downPrices.get((this.priceSeekBar.downPrices.size() - 1) - i));
        }
        list.add(this.stkItem.yClose);
        list.addAll(this.priceSeekBar.upPrices);
        for (String price : list) {
            priceValues.add(Float.valueOf(price));
        }
        i = priceValues.indexOf(Float.valueOf(value));
        if (-1 == i) {
            float priceValue = Float.valueOf(value);
            float distance = Math.abs(priceValues.get(0).floatValue() - priceValue);
            int j = 0;
            for (int i2 = 0; i2 < priceValues.size(); i2++) {
                float tmpdistance = Math.abs(priceValues.get(i2).floatValue() - priceValue);
                if (distance > tmpdistance) {
                    distance = tmpdistance;
                    j = i2;
                }
            }
            if (this.pendingPriceAction == 0) {
                try {
                    float diffUp = priceValues.get(j + 1) - priceValues.get(j);
                    float diffDown = priceValues.get(j) - priceValues.get(j - 1);
                    if (diffUp == diffDown) {
                        changedText = Float.toString(diffUp);
                    } else {
                        changedText = "向上:" + Float.toString(diffUp) + "向下" + Float.toString(diffDown);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    changedText = "";
                }
            } else if (this.pendingPriceAction == 1) {
                try {
                    changedText = list.get(j + 1);
                } catch (IndexOutOfBoundsException e2) {
                    changedText = value;
                }
            } else if (this.pendingPriceAction == 2) {
                try {
                    changedText = list.get(j - 1);
                } catch (IndexOutOfBoundsException e3) {
                    changedText = value;
                }
            }
            this.pendingPriceAction = 0;
        } else {
            if (this.pendingPriceAction == 0) {
                changedText = "";
            } else if (this.pendingPriceAction == 1) {
                try {
                    changedText = list.get(i + 1);
                } catch (IndexOutOfBoundsException e4) {
                    changedText = value;
                }
            } else if (this.pendingPriceAction == 2) {
                try {
                    changedText = list.get(i - 1);
                } catch (IndexOutOfBoundsException e5) {
                    changedText = value;
                }
            }
            this.pendingPriceAction = 0;
        }
        return changedText;
    }

    void selectProduct(int intkey) {
        if (this.orderMode == 0 || this.orderMode == 1 || this.orderMode == 3) {
            this.tvItem.setText(this.futuresNames[intkey]);
            this.tvItem.setTag(this.futuresCodes[intkey]);
            this.productName = this.futuresNames[intkey];
            this.productCode = this.futuresCodes[intkey];
            this.uiHandler.sendEmptyMessage(0);
        } else if (this.orderMode == 2) {
            this.tvItem.setText(this.optionNames[intkey]);
            this.tvItem.setTag(this.optionCodes[intkey]);
            this.productName = this.optionNames[intkey];
            this.productCode = this.optionCodes[intkey];
            this.uiHandler.sendEmptyMessage(5);
        }
        this.bestFiveEnabled = isFullMarketProduct(this.productCode, this.orderMode == 2 ? BestFive.modeOption : BestFive.modeFutures);
        showAfterHoursSelector(this.rootView, this.bestFiveEnabled);
    }

    final void requestQuote() {
        String code = this.tvItem.getTag().toString();
        String msg = TelegramRequestBuilder.getInstance().buildRangeQuery(code, 0, 100);
        this.pendingRequest = PublishTelegram.getInstance().query("S", msg, this);
    }

    final void requestPending() {
        String code = this.tvItem.getTag().toString();
        PublishTelegram telegram = PublishTelegram.getInstance();
        this.pendingRequest = telegram.query(telegram.getSuffixMarketCode(code, true), TelegramRequestBuilder.getInstance().buildRangeQuery(code, 0, 100, ""), this);
    }

    final void requestOptionPrice() {
        String formatYearAndMonth = SecurityUtil.getDate();
        String msg = TelegramRequestBuilder.getInstance().buildFileQuery(this.productCode + "OPT", "00000000000000", formatYearAndMonth, "");
        this.pendingRequest = PublishTelegram.getInstance().query("S", msg, this);
    }

    void showDetail(SwappableOptionData optioninfo) {
        if (optioninfo == null) {
            this.tvDate.setText("--");
            this.tvStopPrice.setText("--");
            this.tvCallPut.setText("--");
            this.tvCallPut.setTextColor(Color.BLACK);
            this.tvBuySell.setText("--");
            this.tvBuySell.setTextColor(Color.BLACK);
        } else {
            this.tvDate.setText(optioninfo.primary);
            this.tvStopPrice.setText(optioninfo.rangeLow);
            if (optioninfo.secondaryEnabled) {
                this.tvCallPut.setText(getString(TradeStrings.option_text_call));
                this.tvCallPut.setTextColor(Color.RED);
                this.tvCallPut.setTag("C");
            } else {
                this.tvCallPut.setText(getString(TradeStrings.option_text_put));
                this.tvCallPut.setTextColor(Color.GREEN);
                this.tvCallPut.setTag("P");
            }
            if (optioninfo.primaryEnabled) {
                this.tvBuySell.setText(this.activity.getResources().getString(TradeStrings.option_text_buy));
                this.tvBuySell.setTextColor(Color.RED);
                this.tvBuySell.setTag("B");
                this.rootView.setBackgroundColor(getResources().getColor(this.buyBackgroundColor));
                this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
            } else {
                this.tvBuySell.setText(this.activity.getResources().getString(TradeStrings.option_text_sell));
                this.tvBuySell.setTextColor(Color.GREEN);
                this.tvBuySell.setTag("S");
                this.rootView.setBackgroundColor(getResources().getColor(this.sellBackgroundColor));
                this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
            }
            this.rootView.invalidate();
        }
    }

    private void selectDefault() {
        if (this.initialLoad) {
            this.currentStopRecord = new OrderInfo2(this);
            this.currentStopRecord.code = this.stopOrderRows.get(0).code;
            this.currentStopRecord.monthName = this.stopOrderRows.get(0).month;
            this.currentStopRecord.side = "B";
            if (this.orderMode == 3) {
                this.tvMonth2.setTag(this.currentStopRecord.code);
                postSelection(1);
            } else {
                this.tvMonth.setTag(this.currentStopRecord.code);
                postSelection(0);
                this.stopOrderRows.get(0).flag = this.currentStopRecord.side;
            }
            this.uiHandler.sendEmptyMessage(1);
        }
    }

    private void requestStock(String code) {
        this.pendingTelegramKey = code;
        PublishTelegram telegram = PublishTelegram.getInstance();
        this.pendingRequest = telegram.query(telegram.getSuffixMarketCode(code, true), TelegramRequestBuilder.getInstance().buildStockQuery(code), this);
    }

    private void subscribeQuote(String code) {
        String pushCode = this.bestFiveEnabled && !code.startsWith("*") ? "*" + code : code;
        PublishTelegram.getInstance().subscribe("P", pushCode);
        if (!NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().addPushListener(this.networkCallback);
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        StockItemUtils.update(this.stkItem, item);
        this.uiHandler.sendEmptyMessage(2);
    }

    void postSelection(int intkey) {
        this.activity.runOnUiThread(new MonthSelectRunnable(this, intkey));
    }

    final void refreshPriceViews() {
        if (this.stkItem != null) {
            if (this.orderMode == 1 || this.orderMode == 3) {
                setPriceMode(1);
            } else {
                setPriceMode(0);
            }
            this.tvPriceDeal.setText(this.stkItem.deal);
            this.tvPriceDeal.setOnClickListener(this.priceTextClickListener);
            this.tvPriceBuy.setText(this.stkItem.buy);
            this.tvPriceBuy.setOnClickListener(this.priceTextClickListener);
            this.tvPriceSell.setText(this.stkItem.sell);
            this.tvPriceSell.setOnClickListener(this.priceTextClickListener);
            ((TextView) this.rootView.findViewById(TradeViewIds.tv_buy_vol)).setText(this.stkItem.bidVolume);
            ((TextView) this.rootView.findViewById(TradeViewIds.tv_sell_vol)).setText(this.stkItem.askVolume);
            showBestFive();
            initSeekBar();
            updatePriceBar();
        }
    }

    @Override
    public void updatePriceBar() {
        syncSeekBar(this.priceInput);
    }

    private void syncSeekBar(EditText textbox) {
        String priceText = textbox.getText().toString();
        if (priceText.contains("市價")) {
            this.priceSeekBar.resetToCenter();
        } else {
            this.priceSeekBar.setProgressByPrice(priceText);
        }
    }

    final void updateForMode() {
        if (this.orderMode == 1) {
            setPriceMode(1);
        } else if (this.orderMode == 0 || this.orderMode == 2) {
            setPriceMode(0);
            if (this.orderMode == 2) {
                disableSeekBar();
            }
        }
    }

    private void disableSeekBar() {
        this.priceSeekBar.resetToCenter();
        this.priceSeekBar.setEnable(false);
    }

    final void updateStopLabels() {
        if (this.orderMode == 3) {
            RadioGroup otypeGrp = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_order_type);
            RadioGroup stopGrp = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs1);
            RadioGroup takeGrp = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs2);
            TextView lblStop = (TextView) this.rootView.findViewById(TradeViewIds.fo_order_stop_textview_stoploss);
            TextView lblTake = (TextView) this.rootView.findViewById(TradeViewIds.fo_order_stop_textview_takeprofit);
            String primaryDir = "S";
            if (stopGrp.getCheckedRadioButtonId() == TradeViewIds.f_rb_buy1) {
                primaryDir = "B";
            }
            String secondaryDir = primaryDir;
            if (otypeGrp.getCheckedRadioButtonId() != TradeViewIds.rb_same && otypeGrp.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                if (takeGrp.getCheckedRadioButtonId() == TradeViewIds.f_rb_buy2) {
                    secondaryDir = "B";
                } else {
                    secondaryDir = "S";
                }
            }
            if (primaryDir.equals("B")) {
                lblStop.setText("停損價1");
            } else {
                lblStop.setText("停利價1");
            }
            if (secondaryDir.equals("B")) {
                lblTake.setText("停利價2");
            } else {
                lblTake.setText("停損價2");
            }
        }
    }

    final void buildDialogData() {
        if (this.orderFileItems != null) {
            PopOptionData data = this.stopOrderSetup.getOrder();
            data.items = this.orderFileItems;
            data.priceMap = this.bigDecimalsByKey;
            data.codeMap = this.stringArraysByKey;
            data.title = this.productCode;
            data.code = this.productName;
            data.styleType = StyleType.Single;
            String reference = this.optionData.getDefaultItem().yClose;
            String title = this.optionData.getDefaultItem().deal;
            if (TextUtils.isEmpty(this.optionData.getDefaultItem().deal)) {
                title = reference;
            }
            data.separator = title;
            this.tvDate = (TextView) this.rootView.findViewById(TradeViewIds.tv_date);
            String date = this.tvDate.getText().toString();
            if (!date.equals("") && !date.equals("--")) {
                data.hint = date;
                data.unit = ((TextView) this.rootView.findViewById(TradeViewIds.tv_stprice)).getText().toString();
                data.enabled = ((TextView) this.rootView.findViewById(TradeViewIds.tv_cp)).getText().toString().equals("CALL");
                data.multiSelect = ((TextView) this.rootView.findViewById(TradeViewIds.tv_bs)).getText().toString().equals("買進");
                this.stopOrderSetup.setOrder(data);
            }
        }
    }

    private void applyPriceChange(EditText target, PriceChangeType changeType) {
        target.setText(TradeUtility.changePrice(target.getText().toString(), this.stkItem, changeType));
    }

    void setSideFlag(String side) {
        if (this.currentStopRecord != null) {
            this.currentStopRecord.side = side;
            if (this.orderMode != 2) {
                this.stopOrderRows.get(this.currentStopRecord.index).flag = side;
            }
        }
    }

    final void resetForm() {
        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }
        this.tvItem.setText("");
        this.stkItem = null;
        this.priceInput.setText("");
        this.quantityInput.setText("1");
        this.tvMonth.setText("");
        this.currentStopRecord = null;
        this.tvPriceDeal.setText("");
        this.tvPriceBuy.setText("");
        this.tvPriceSell.setText("");
        ((TextView) this.rootView.findViewById(TradeViewIds.tv_buy_vol)).setText("");
        ((TextView) this.rootView.findViewById(TradeViewIds.tv_sell_vol)).setText("");
        if (this.orderMode == 2) {
            if (this.tvDate != null) {
                this.tvDate.setText("--");
            }
            this.tvStopPrice.setText("--");
            this.tvBuySell.setText("--");
            this.tvBuySell.setTextColor(Color.BLACK);
            this.tvCallPut.setText("--");
            this.tvCallPut.setTextColor(Color.BLACK);
        }
        clearBestFive();
        this.etPriceMove.setText("");
        this.etPriceMoveBase.setText("");
        this.etPriceFuture.setText("");
        this.etPriceTwo1.setText("");
        this.etPriceTwo2.setText("");
        resetFlags();
        if (this.rgOrderTrade != null && this.rgOrderTrade.isShown()) {
            this.rgOrderTrade.check(TradeViewIds.f_rb_otrade1);
        }
        if (this.rgOrderCondition != null && this.rgOrderCondition.isShown()) {
            this.rgOrderCondition.check(TradeViewIds.f_rb_rod);
        }
        RadioGroup bsGrp = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs);
        if (bsGrp != null && bsGrp.isShown()) {
            bsGrp.check(TradeViewIds.f_rb_buy);
        }
        if (this.orderMode == 3) {
            RadioGroup bsGrp1 = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs1);
            if (bsGrp1 != null && bsGrp1.isShown()) {
                bsGrp1.check(TradeViewIds.f_rb_buy1);
            }
            if (this.rgOrderType != null && this.rgOrderType.isShown()) {
                if (this.rgOrderType.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                    RadioGroup bsGrp2 = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_bs2);
                    if (bsGrp2 != null && bsGrp2.isShown()) {
                        bsGrp2.check(TradeViewIds.f_rb_buy2);
                    }
                    RadioGroup rgotrade2 = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_otrade2);
                    if (rgotrade2 != null && rgotrade2.isShown()) {
                        rgotrade2.check(TradeViewIds.f_rb_otrade2_1);
                    }
                    RadioGroup rgorcn2 = (RadioGroup) this.rootView.findViewById(TradeViewIds.rg_orcn2);
                    if (rgorcn2 != null && rgorcn2.isShown()) {
                        rgorcn2.check(TradeViewIds.f_rb_ioc2);
                    }
                }
                this.rgOrderType.check(TradeViewIds.rb_same);
            }
        }
        disableSeekBar();
    }

    private void setSideState(String side) {
        RadioButton btnBuy = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_buy);
        RadioButton btnSell = (RadioButton) this.rootView.findViewById(TradeViewIds.f_rb_sell);
        switch (side) {
            case "1":
                btnBuy.setChecked(true);
                btnSell.setChecked(false);
                this.rootView.setBackgroundColor(getResources().getColor(this.buyBackgroundColor));
                this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
                break;
            case "2":
                btnBuy.setChecked(false);
                btnSell.setChecked(true);
                this.rootView.setBackgroundColor(getResources().getColor(this.sellBackgroundColor));
                this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
                break;
            default:
                btnBuy.setChecked(false);
                btnSell.setChecked(false);
                this.rootView.setBackgroundColor(getResources().getColor(this.noneBackgroundColor));
                this.priceSeekBar.setBarStyle(0, this.noneBackgroundColor);
                break;
        }
    }

    private void onLayoutReady() {
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onDataRefresh() {
        super.onDataRefresh();
        this.itemCodes = null;
        if (!Properties.getInstance().nullable && this.bestFiveEnabled) {
            showStatus("");
            publishOrder(this.stkItem, this.stkItem.code, "04", new ItemInfoCallback(this));
        } else {
            this.uiHandler.sendEmptyMessage(10);
        }
    }

    @Override
    public void onOrderSent() {
        if (this.requestIdle) {
            this.requestIdle = false;
            this.userInfo = getUserInfo();
            if (this.userInfo.getSelectedAccount() == null) {
                showErrorMessage(this.accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
                this.requestIdle = true;
                return;
            } else if (this.userInfo.getSelectedAccount().isNeedCA() && !CertHelper.hasCert(this.activity, this.accInfo.getApid(), getUserInfo().getId())) {
                String REDIRECT_CAAPPLY = null;
                if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                    REDIRECT_CAAPPLY = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                }
                if (REDIRECT_CAAPPLY == null || !REDIRECT_CAAPPLY.equals("Y")) {
                    showExitConfirm();
                } else {
                    TPLoginInfo info = new TPLoginInfo();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("G:");
                    stringBuilder.append(this.accInfo.getApid());
                    stringBuilder.append(AppState.getSn());
                    info.SN = stringBuilder.toString();
                    info.TimeMargin = CommonUtility.getTimeMargin();
                    info.PhoneModel = DeviceInfo.model;
                    info.PhoneIMEI = DeviceInfo.imei;
                    new LoginProcessor(accountManager.loginHelper, info, accountManager.dialogCallback).checkPostLoginStatus();
                }
                this.requestIdle = true;
                return;
            } else {
                StringBuffer notification = validateInput(this.rootView);
                if (notification.length() > 0) {
                    this.requestIdle = true;
                    showErrorMessage(notification.toString());
                    return;
                }
                this.tradeInfo = getTradeInfo(this.rootView);
                if (this.tpParameters.isExtraInfoEnabled()) {
                    this.tradeInfo.setExtraData(ExtraInfo.create(this.activity, this.userInfo));
                }
                this.tradeInfo.setCertType(CertificateHelper.getCertType(this.activity, this.accInfo.getApid(), this.userInfo.getId()));
                int Qty;
                int limit;
                if (this.tradeInfo.getBs().trim().equals("")) {
                    this.requestIdle = true;
                    showErrorMessage("請選擇買賣別!!");
                    return;
                } else if (this.tradeInfo.getOrderFlag() == null || this.tradeInfo.getOrderFlag().equals("")) {
                    Qty = Integer.parseInt(this.tradeInfo.getVol().trim());
                    boolean bLimitOther = false;
                    limit = Integer.parseInt(this.accInfo.getMessage("FO_F_LIMIT"));
                    int limitOther = Integer.parseInt(this.accInfo.getMessage("FO_F_LIMIT_OTHER"));
                    if (containsId(this.accInfo.getMessage("FO_F_LIMIT_OTHERID"), this.tradeInfo.getAssignedId())) {
                        bLimitOther = true;
                    }
                    if (bLimitOther) {
                        limit = limitOther;
                    }
                    if (Qty > limit) {
                        this.requestIdle = true;
                        showErrorMessage(this.accInfo.formatMessage("FO_F_OUT_OF_RANGE", "\n", String.valueOf(limit)));
                        return;
                    }
                } else {
                    Qty = Integer.parseInt(this.tradeInfo.getVol().trim());
                    limit = Integer.parseInt(this.accInfo.getMessage("FO_O_LIMIT"));
                    int limitOther = Integer.parseInt(this.accInfo.getMessage("FO_O_LIMIT_OTHER"));
                    boolean bLimitOther = false;
                    if (containsId(this.accInfo.getMessage("FO_O_LIMIT_OTHERID"), this.tradeInfo.getAssignedId())) {
                        bLimitOther = true;
                    }
                    if (bLimitOther) {
                        limit = limitOther;
                    }
                    if (Qty > limit) {
                        this.requestIdle = true;
                        showErrorMessage(this.accInfo.formatMessage("FO_O_OUT_OF_RANGE", "\n", String.valueOf(limit)));
                        return;
                    }
                }
                this.confirmView = LayoutInflater.from(this.activity).inflate(TradeLayouts.accounts_check, null);
                buildConfirmView(this.confirmView, this.tradeInfo);
                if (this.orderSetupEnabled) {
                    if (this.orderSetup.isAllowModify()) {
                        showConfirmDialog(this.confirmView);
                    } else if (!this.waiting) {
                        this.waiting = true;
                        if (TPParameters.getInstance().getTPwd() == 1) {
                            String siIndicate = SecurityUtil.buildKey("HideTradeDialog", this.userGroup.getCurrentUser().getId());
                            if (CertManager.getStoredBytes(this.activity, siIndicate) != null) {
                                byte[] password = CertManager.getStoredBytes(this.activity, SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId()));
                                this.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(password));
                                submitConfirmed();
                            } else {
                                showTpPasswordDialog();
                            }
                        } else if (TPParameters.getInstance().getCaPwd() != 0) {
                            showTransactionPasswordHintDialog();
                        } else {
                            submitConfirmed();
                        }
                    }
                } else {
                    showConfirmDialog(this.confirmView);
                }
            }
        }
    }

    @Override
    protected View buildConfirmView(View layout, TradeInfo order) {
        styleConfirmView(layout, order);
        String text = buildConfirmText(order);
        showTimePeriod(layout, order);
        ((TextView) this.confirmView.findViewById(TradeViewIds.TV_Data)).setText(text);
        checkTradeInfo(layout, order);
        return layout;
    }

    @Override
    protected void styleConfirmView(View layout, TradeInfo order) {
        TradeUtility utility = TradeUtility.getInstance();
        if (order.getBs().trim().equals("B")) {
            layout.setBackgroundColor(utility.getUpColor());
        } else if (order.getBs().trim().equals("S")) {
            layout.setBackgroundColor(utility.getDownColor());
        }
        ((TextView) layout.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
        LinearLayout CheckLayout = (LinearLayout) layout.findViewById(TradeViewIds.LinearLayout02);
        ((ViewGroup) CheckLayout.getParent()).removeView(CheckLayout);
    }

    @Override
    protected String buildConfirmText(TradeInfo order) {
        String orderText = "";
        updateAccountView(this.confirmView);
        if (this.orderMode == 0) {
            orderText = "商品：" + order.getProductDisplay() + "\n月份：" + order.getMonthText() + "\n買賣：" + order.getBuySellText() + "\n條件：" + order.getConditionText() + "\n倉別：" + order.getTradeTypeText() + "\n價格：" + order.getPriceText() + "\n---------------------------------\n觸發價格：" + order.getTouchPriceDisplay() + "\n---------------------------------\n數量：" + order.getVol() + "　口";
        } else if (this.orderMode == 1) {
            String mktForDisplay = order.getMoveBaseDisplay();
            if (order.getMoveBaseDisplay().equals("M")) {
                mktForDisplay = "市價";
            } else if (order.getMoveBaseDisplay().equals("N")) {
                mktForDisplay = "範圍市價";
            }
            orderText = "商品：" + order.getProductDisplay() + "\n買賣：" + order.getBuySellText() + "\n月份：" + order.getMonthText() + "\n條件：" + order.getConditionText() + "\n倉別：" + order.getTradeTypeText() + "\n價格：" + order.getPriceText() + "\n---------------------------------\n移動停損點：" + order.getMovePointDisplay() + "\n觸價基準價：" + mktForDisplay + "\n---------------------------------\n數量：" + order.getVol() + "　口";
        } else if (this.orderMode == 2) {
            orderText = "商品：" + order.getProductDisplay() + "\n---------------------------------\n買賣：" + order.getBuySellText() + "\n月份：" + order.getMonthText() + "(履約價格:" + order.getStrikePriceText() + ")\nC／P：" + order.getCallPutText() + "\n條件：" + order.getConditionText() + "\n倉別：" + order.getTradeTypeText() + "\n價格：" + order.getPriceText() + "\n---------------------------------\n觸發價格：" + order.getTouchPriceDisplay() + "\n---------------------------------\n數量：" + order.getVol() + "　口";
        } else if (this.orderMode == 3) {
            String lblStop = ((TextView) this.rootView.findViewById(TradeViewIds.fo_order_stop_textview_stoploss)).getText().toString();
            String lblTake = ((TextView) this.rootView.findViewById(TradeViewIds.fo_order_stop_textview_takeprofit)).getText().toString();
            orderText = "商品：" + order.getProductDisplay() + "\n月份：" + order.getMonthText() + "\n---------------------------------\n買賣1：" + padLabel(order.getBuySellText()) + "買賣2：" + padLabel(order.getBuySellText2()) + "\n條件1：" + padLabel(order.getConditionText()) + "條件2：" + padLabel(order.getConditionText2()) + "\n倉別1：" + padLabel(order.getTradeTypeText()) + "倉別2：" + padLabel(order.getTradeTypeText2()) + "\n價格1：" + padLabel(order.getPriceText()) + "價格2：" + padLabel(order.getPriceText2()) + "\n---------------------------------\n" + lblStop + "：" + order.getStopPrice1() + "\n" + lblTake + "：" + order.getStopPrice2() + "\n---------------------------------\n數量1：" + order.getVol() + "　口  數量2：" + order.getVol2() + "　口";
        }
        return orderText + "\n註：買進觸發價須高於市價，賣出觸發價須低於市價，否則立即送出。";
    }

    private void showConfirmDialog(View layout) {
        this.confirmDialog = (ActionDialog) DialogUtils.createDialogBuilder(this.activity).setCustomView(layout).setMessage("請確認下單資料!!").setCancelable(false).setPositiveButton(this.accInfo.getMessage("OK"), new DialogConfirmListener4(this)).setNegativeButton(this.messageProperties.getProperty("CANCEL", ""), new DialogCancelListener8(this)).setOnCancelListener(new OrderDialogCancelListener(this)).create();
        this.confirmDialog.show();
    }

    @Override
    public void submitConfirmed() {
        this.confirmButton.setEnabled(false);
        showStatus(this.accInfo.getMessage("ORDER_PROCESSING"));
        prepareOrderSign();
        if (getUserInfo().getSelectedAccount().isNeedCA() && this.accInfo.isSignFlag() && (this.tradeInfo.getSign() == null || this.tradeInfo.getSign().equals(""))) {
            showErrorMessage(this.accInfo.getMessage("SNP_CASIGN_MSG"));
            resetFlags();
            notifyDismiss();
            return;
        }
        if (this.userInfo.getPassword().equals("")) {
            ToastUtility.show(this.activity, this.accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
            return;
        }
        sendOrderTelegram();
    }

    @Override
    public void prepareOrderSign() {
        boolean isTwo = this.userInfo.getSelectedAccount().isNeedCA();
        if (this.accInfo.isSignFlag() ? true : isTwo) {
            if (this.tpParameters.getRawFo() != null) {
                String signup = buildRequestData(1, this.tpParameters.getRawFo());
                this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, getUserInfo().getId()));
                this.tradeInfo.setCn(CertHelper.getCertCn(this.activity, this.accountCode, getUserInfo().getId()));
                this.tradeInfo.setCertType(CertificateHelper.getCertType(this.activity, this.accountCode, this.userInfo.getId()));
                if (this.tpParameters.getCaZero() != 0) {
                    signup = signup + '\u0000';
                }
                this.tradeInfo.setRawData(tradeUtility.transformByMode(this.tpParameters.getSign(), signup));
                if (this.tpParameters.getSign() == 2) {
                    signup = tradeUtility.toUtf8(signup);
                }
                CertificateHelper.applyOldCaFlag(this.activity, this.accountCode, getUserInfo().getId());
                try {
                    String userId = getUserInfo().getId();
                    boolean signMode = true;
                    if (this.tpParameters.getP7() != 1) {
                        signMode = false;
                    }
                    tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, userId, signup, signMode));
                } catch (Exception e) {
                    this.waiting = false;
                    showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                }
            }
        } else if (this.tpParameters.getRawFo() != null) {
            this.tradeInfo.setRawData(tradeUtility.transformByMode(this.tpParameters.getSign(), buildRequestData(1, this.tpParameters.getRawFo())));
        }
    }

    private void sendOrderTelegram() {
        String account = this.userInfo.getSelectedAccount().getAc();
        boolean accountOk = this.tradeInfo.getAccountName().contains(account);
        if (accountOk && this.waiting && !this.tradeInfo.getVol().equals("")) {
            String masg = TradeRequestBuilder2.buildW1012Request(this.userInfo, this.tradeInfo, AppState.getSn(), DeviceInfo.imei, CommonUtility.getTimeMargin(), "G:" + this.accountCode);
            this.tradeInfo.setVol("");
            this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", this.accInfo.getApid(), masg, this);
            return;
        }
        if (!accountOk) {
            showErrorMessage("下單程序失敗,下單帳號[" + account + "]");
        } else {
            showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
        }
        resetFlags();
        notifyDismiss();
    }

    @Override
    protected TradeInfo getTradeInfo(View layout) {
        TradeInfo order = new TradeInfo();
        if (this.orderMode == 0) {
            if (!this.tvMonth.getText().toString().equals("")) {
                order.setDate(this.tvMonth.getText().toString());
                order.setMonthText(this.tvMonth.getText().toString());
                order.setStockId(getProductCode());
            }
            if (this.etPriceFuture != null && !this.etPriceFuture.getText().toString().equals("")) {
                String orderValue2 = this.etPriceFuture.getText().toString();
                if (!orderValue2.equals("--")) {
                    order.setTouch(orderValue2);
                }
                order.setStopType("0");
            }
        } else if (this.orderMode == 1) {
            if (!this.tvMonth.getText().toString().equals("")) {
                order.setDate(this.tvMonth.getText().toString());
                order.setMonthText(this.tvMonth.getText().toString());
                order.setStockId(getProductCode());
            }
            if (this.etPriceMove != null && !this.etPriceMove.getText().toString().equals("")) {
                String orderValue4 = this.etPriceMove.getText().toString();
                String moveBaseData = this.etPriceMoveBase.getTag().toString();
                if (this.etPriceMoveBase.getTag().toString().equals("M1")) {
                    moveBaseData = this.etPriceMoveBase.getText().toString();
                }
                if (!orderValue4.equals("--")) {
                    order.setMovePoint(orderValue4);
                    order.setTouchBase(moveBaseData);
                }
            }
            order.setStopType("1");
        } else if (this.orderMode == 2) {
            if (this.tvDate != null && !this.tvDate.getText().toString().equals("--")) {
                order.setDate(this.tvDate.getText().toString());
                order.setMonthText(this.tvDate.getText().toString());
                order.setStPrice(this.tvStopPrice.getText().toString());
                order.setStrikePriceText(this.tvStopPrice.getText().toString());
                order.setCapu(this.tvCallPut.getTag().toString());
                order.setCallPutText(this.tvCallPut.getText().toString());
            }
            order.setStockId(this.tvItem.getTag().toString());
            if (this.etPriceFuture != null && !this.etPriceFuture.getText().toString().equals("")) {
                String orderValue6 = this.etPriceFuture.getText().toString();
                if (!orderValue6.equals("--")) {
                    order.setTouch(orderValue6);
                }
            }
            order.setStopType("3");
        } else if (this.orderMode == 3) {
            order.setStockId(getProductCode());
            if (!this.etPriceTwo1.getText().toString().equals("")) {
                String orderValue8 = this.etPriceTwo1.getText().toString();
                if (!orderValue8.equals("--")) {
                    order.setStopPrice1(orderValue8);
                }
            }
            if (!this.etPriceTwo2.getText().toString().equals("")) {
                String orderValue3 = this.etPriceTwo2.getText().toString();
                if (!orderValue3.equals("--")) {
                    order.setStopPrice2(orderValue3);
                }
            }
            order.setDate(this.tvMonth.getText().toString());
            order.setMonthText(this.tvMonth.getText().toString());
            order.setStopType("2");
        }
        if (this.orderMode != 2) {
            if (((RadioButton) layout.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
                order.setBs("B");
                order.setBuySellText("買");
            } else if (((RadioButton) layout.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
                order.setBs("S");
                order.setBuySellText("賣");
            }
        } else {
            String callPutFlagInfo = (String) this.tvBuySell.getTag();
            if (TextUtils.isEmpty(callPutFlagInfo) || callPutFlagInfo.equals("--")) {
                order.setBs("");
                order.setBuySellText("");
            } else {
                order.setBs((String) this.tvBuySell.getTag());
                order.setBuySellText(order.getBs().equals("B") ? "買" : "賣");
            }
        }
        order.setOrcn("");
        String orderCondition = "ROD";
        if (this.rgOrderCondition.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc) {
            order.setOrcn("2");
            orderCondition = "IOC";
        } else if (this.rgOrderCondition.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok) {
            order.setOrcn("1");
            orderCondition = "FOK";
        }
        String orderType = getOrderTypeValue();
        order.setOTrade(this.stopOrderSetup.getSelectedTag(this.rgOrderTrade));
        if (orderType.equals("當沖")) {
            order.setDayTrade("Y");
        }
        String orderValue7 = this.priceInput.getText().toString();
        if (!orderValue7.equals("")) {
            if (orderValue7.equals("市價")) {
                order.setPrice("M");
            } else if (orderValue7.equals("範圍市價")) {
                order.setPrice("N");
            } else {
                order.setPrice(orderValue7);
                order.setOrderPrice(orderValue7);
            }
        }
        String orderValue5 = ((TextView) layout.findViewById(TradeViewIds.ET_VOL)).getText().toString();
        if (!(orderValue5.equals("") || Integer.parseInt(orderValue5) <= 0)) {
            order.setVol(orderValue5);
        }
        order.setAccountName(this.accountTitleView.getText().toString());
        order.setStockName(this.tvItem.getText().toString());
        order.setConditionText(orderCondition);
        order.setTradeTypeText(orderType);
        if (orderType.equals("當沖")) {
            order.setDayTrade("Y");
        } else {
            order.setDayTrade("");
        }
        order.setPriceText(orderValue7);
        if (this.orderMode == 3) {
            if (((RadioButton) layout.findViewById(TradeViewIds.f_rb_buy1)).isChecked()) {
                order.setBs("B");
                order.setBuySellText("買");
            } else if (((RadioButton) layout.findViewById(TradeViewIds.f_rb_sell1)).isChecked()) {
                order.setBs("S");
                order.setBuySellText("賣");
            }
            order.setDate(this.tvMonth2.getText().toString());
            order.setMonthText(this.tvMonth2.getText().toString());
            Button btn1 = (Button) layout.findViewById(TradeViewIds.btn_price1);
            Button btn2 = (Button) layout.findViewById(TradeViewIds.btn_price2);
            if (this.rgOrderType.getCheckedRadioButtonId() == TradeViewIds.rb_same) {
                if (btn1.getText().toString().equals("市價")) {
                    order.setPrice("M");
                } else if (btn1.getText().toString().equals("範圍市價")) {
                    order.setPrice("N");
                }
                order.setPriceText(btn1.getText().toString());
                order.setOTrade2(order.getOTrade());
                order.setBs2(order.getBs());
                order.setVol2(order.getVol());
                order.setOrderPrice2(order.getPrice());
                order.setOrcn2(order.getOrcn());
                order.setDayTrade2(order.getDayTrade());
                order.setBuySellText2(order.getBuySellText());
                order.setConditionText2(order.getConditionText());
                order.setTradeTypeText2(order.getTradeTypeText());
                order.setPriceText2(order.getPriceText());
            } else if (this.rgOrderType.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                String orderType2 = getOrderTypeValueTwo();
                order.setOTrade2(this.stopOrderSetup.getSelectedTag(this.rgOrderTradeTwo));
                if (((RadioButton) layout.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
                    order.setBs2("B");
                    order.setBuySellText2("買");
                } else if (((RadioButton) layout.findViewById(TradeViewIds.f_rb_sell2)).isChecked()) {
                    order.setBs2("S");
                    order.setBuySellText2("賣");
                }
                String orderValue9 = this.etVol2.getText().toString();
                if (!(orderValue9.equals("") || Integer.parseInt(orderValue9) <= 0)) {
                    order.setVol2(orderValue9);
                }
                String rPriceInfo = btn1.getText().toString();
                if (!rPriceInfo.equals("")) {
                    if (rPriceInfo.equals("市價")) {
                        order.setPrice("M");
                    } else if (rPriceInfo.equals("範圍市價")) {
                        order.setPrice("N");
                    }
                }
                order.setPriceText(rPriceInfo);
                String bPriceInfo = btn2.getText().toString();
                if (!bPriceInfo.equals("")) {
                    if (bPriceInfo.equals("市價")) {
                        order.setOrderPrice2("M");
                    } else if (bPriceInfo.equals("範圍市價")) {
                        order.setOrderPrice2("N");
                    }
                }
                order.setPriceText2(bPriceInfo);
                order.setOrcn2("");
                RadioGroup orcnGrp2 = (RadioGroup) layout.findViewById(TradeViewIds.rg_orcn2);
                String bCondition = "ROD";
                if (orcnGrp2.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc2) {
                    order.setOrcn2("2");
                    bCondition = "IOC";
                } else if (orcnGrp2.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok2) {
                    order.setOrcn2("1");
                    bCondition = "FOK";
                }
                order.setConditionText2(bCondition);
                order.setTradeTypeText2(orderType2);
                if (orderType2.equals("當沖")) {
                    order.setDayTrade2("Y");
                }
            }
        }
        applyTradingTime(layout, order);
        return order;
    }

    // Strips the month suffix (three characters for weekly contracts, two otherwise) from the item code.
    private String getProductCode() {
        String code = "";
        if (this.stkItem != null) {
            code = this.stkItem.code;
            if (code.startsWith("*")) {
                code = code.substring(1);
            }
            String monthName = this.orderMode == 3 ? this.tvMonth2.getText().toString() : this.tvMonth.getText().toString();
            if (monthName.contains("W")) {
                code = code.substring(0, code.length() - 3);
            } else {
                code = code.substring(0, code.length() - 2);
            }
        }
        return code;
    }

    @Override
    protected StringBuffer validateInput(View layout) {
        StringBuffer notify = new StringBuffer();
        if (this.tvItem.getText().toString().equals("")) {
            notify = notify.append(this.accInfo.getMessage("FO_PRODUCTS_W"));
        } else {
            if (this.orderMode == 0) {
                if (this.tvMonth.getText().toString().equals("")) {
                    return notify.append(this.accInfo.getMessage("FO_PRODUCTS_W"));
                }
                if (this.etPriceFuture == null || this.etPriceFuture.getText().toString().equals("")) {
                    return notify.append(this.accInfo.getMessage("FO_STOP_W"));
                }
            } else if (this.orderMode == 1) {
                if (this.tvMonth.getText().toString().equals("")) {
                    return notify.append(this.accInfo.getMessage("FO_PRODUCTS_W"));
                }
                if (this.etPriceMove == null || this.etPriceMove.getText().toString().equals("")) {
                    return notify.append(this.accInfo.getMessage("FO_STOP_W"));
                }
            } else if (this.orderMode == 2) {
                if (this.tvDate == null || this.tvDate.getText().toString().equals("--")) {
                    return notify.append(this.accInfo.getMessage("FO_PRODUCTS_W"));
                }
                if (this.etPriceFuture == null || this.etPriceFuture.getText().toString().equals("")) {
                    return notify.append(this.accInfo.getMessage("FO_STOP_W"));
                }
            } else if (this.orderMode == 3) {
                if (this.etPriceTwo1 == null || this.etPriceTwo2 == null) {
                    return notify.append(this.accInfo.getMessage("FO_STOP_W"));
                }
                if (this.etPriceTwo1.getText().toString().equals("")) {
                    return notify.append(this.accInfo.getMessage("FO_STOP_W"));
                }
                if (this.etPriceTwo2.getText().toString().equals("")) {
                    return notify.append(this.accInfo.getMessage("FO_STOP_W"));
                }
            }
            if (this.orderMode == 2 || ((RadioButton) layout.findViewById(TradeViewIds.f_rb_buy)).isChecked() || ((RadioButton) layout.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
                if (this.priceInput.getText().toString().equals("")) {
                    notify.append(this.accInfo.getMessage("FO_P_EMPTY"));
                }
                if (((TextView) layout.findViewById(TradeViewIds.ET_VOL)).getText().toString().equals("")) {
                    if (notify.length() > 0) {
                        notify.append("\n");
                    }
                    notify.append(this.accInfo.getMessage("FO_Q_EMPTY"));
                }
                if (this.orderMode == 3) {
                    if (!(((RadioButton) layout.findViewById(TradeViewIds.f_rb_buy1)).isChecked() || ((RadioButton) layout.findViewById(TradeViewIds.f_rb_sell1)).isChecked())) {
                        return notify.append(this.accInfo.getMessage("FO_BS_W"));
                    }
                    if (this.rgOrderType.getCheckedRadioButtonId() != TradeViewIds.rb_same && this.rgOrderType.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                        if (!(((RadioButton) layout.findViewById(TradeViewIds.f_rb_buy2)).isChecked() || ((RadioButton) layout.findViewById(TradeViewIds.f_rb_sell2)).isChecked())) {
                            return notify.append(this.accInfo.getMessage("FO_BS_W"));
                        }
                        String vol2 = this.etVol2.getText().toString();
                        if (!vol2.equals("")) {
                            if (Integer.parseInt(vol2) <= 0) {
                                if (notify.length() > 0) {
                                    notify.append("\n");
                                }
                                notify.append(this.accInfo.getMessage("FO_Q_IS_ZERO"));
                            }
                        } else if (notify.length() > 0) {
                            notify.append("\n");
                            notify.append(this.accInfo.getMessage("FO_Q_EMPTY"));
                            return notify;
                        } else {
                            notify.append(this.accInfo.getMessage("FO_Q_EMPTY"));
                        }
                    }
                }
            } else {
                return notify.append(this.accInfo.getMessage("FO_BS_W"));
            }
        }
        return notify;
    }

    String padLabel(String src) {
        return (src + "      ").substring(0, 6);
    }

    @Override
    public void closePage() {
        super.closePage();
    }

    @Override
    public void onDateSelected(int monthCode, FutureDateItem2 orderRow, String pending) {
        fillStopInfo(monthCode, orderRow.code, orderRow.month, pending);
        if (this.orderMode == 3) {
            postSelection(1);
            this.uiHandler.sendEmptyMessage(1);
            this.confirmDialog.dismiss();
        }
    }

    private void fillStopInfo(int monthCode, String orderRowState, String settlementState, String pending) {
        this.currentStopRecord.index = monthCode;
        this.currentStopRecord.code = orderRowState;
        this.currentStopRecord.monthName = settlementState;
        this.currentStopRecord.side = pending;
    }

    private void bindInfoButtons() {
        ((ImageButton) this.rootView.findViewById(TradeViewIds.ib_info)).setOnClickListener(new ContextMessageClickListener(this));
        ((ImageButton) this.rootView.findViewById(TradeViewIds.ib_info2)).setOnClickListener(new Info2ClickListener(this));
    }

    private UserInfo getUserInfo() {
        return this.userGroup.getCurrentUser();
    }

    private String getOrderTypeValue() {
        return this.stopOrderSetup.getSelectedText(this.rgOrderTrade);
    }

    private String getOrderTypeValueTwo() {
        return this.stopOrderSetup.getSelectedText(this.rgOrderTradeTwo);
    }

    private boolean containsId(String idList, String id) {
        String[] parts = idList.split(",");
        boolean match = false;
        for (String item : parts) {
            if (id.equals(item)) {
                match = true;
            }
        }
        return match;
    }

    void setPriceMode(int mode) {
        switch (mode) {
            case 0: {
                this.priceMode = 0;
                StringBuffer nowPrice = new StringBuffer("");
                if (this.stkItem != null && !TextUtils.isEmpty(this.stkItem.deal)) {
                    nowPrice.append(this.stkItem.deal);
                }
                this.priceInput.setText(nowPrice, TextView.BufferType.EDITABLE);
                this.priceInput.setEnabled(true);
                this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.priceInput.postInvalidate();
                this.priceInput.setTag("M1");
                this.btnPriceIn.setEnabled(true);
                this.btnPriceDec.setEnabled(true);
                this.rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.VISIBLE);
                this.rgOrderCondition.check(TradeViewIds.f_rb_rod);
                syncSeekBar(this.priceInput);
                break;
            }
            case 1: {
                this.priceMode = 1;
                StringBuffer market = new StringBuffer("市價");
                this.priceInput.setText(market, TextView.BufferType.EDITABLE);
                this.priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, market.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.priceInput.setEnabled(false);
                this.btnPriceIn.setEnabled(false);
                this.btnPriceDec.setEnabled(false);
                this.priceInput.setTag("M");
                this.priceInput.setInputType(InputType.TYPE_NULL);
                this.priceInput.postInvalidate();
                this.rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.GONE);
                this.rgOrderCondition.check(TradeViewIds.f_rb_ioc);
                this.priceSeekBar.resetToCenter();
                break;
            }
            case 2: {
                this.priceMode = 2;
                StringBuffer range = new StringBuffer("範圍市價");
                this.priceInput.setText(range, TextView.BufferType.EDITABLE);
                this.priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, range.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.priceInput.setEnabled(false);
                this.priceInput.setInputType(InputType.TYPE_NULL);
                this.priceInput.postInvalidate();
                this.btnPriceIn.setEnabled(false);
                this.btnPriceDec.setEnabled(false);
                this.priceInput.setTag("N");
                this.rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.GONE);
                this.rgOrderCondition.check(TradeViewIds.f_rb_ioc);
                this.priceSeekBar.resetToCenter();
                break;
            }
            default:
                this.priceMode = 0;
                this.priceInput.setText("", TextView.BufferType.EDITABLE);
                this.priceInput.setEnabled(true);
                this.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.priceInput.postInvalidate();
                this.rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.VISIBLE);
                this.rgOrderCondition.check(TradeViewIds.f_rb_rod);
                restoreRod();
                break;
        }
        if (this.priceMode != 0) {
            disableSeekBar();
        } else {
            this.priceSeekBar.setEnable(true);
        }
    }

    private void setButtonPrice(Button button, String price) {
        button.setText(price);
        button.setTag(Integer.valueOf(1));
        if (price.equals(this.accInfo.getMessage("RANGE_MARKET"))) {
            button.setTag(Integer.valueOf(2));
        }
    }

    private void restoreRod() {
        if (this.orderSetupEnabled) {
            if (this.rodIndex == 0) {
                this.rgOrderCondition.check(TradeViewIds.f_rb_rod);
            } else if (this.rodIndex == 1) {
                this.rgOrderCondition.check(TradeViewIds.f_rb_ioc);
            } else if (this.rodIndex == 2) {
                this.rgOrderCondition.check(TradeViewIds.f_rb_fok);
            }
        }
    }

    private void setDualTitles(boolean dual) {
        TextView bsTitle = (TextView) this.rootView.findViewById(TradeViewIds.tv_title_bs1);
        TextView oroTitle = (TextView) this.rootView.findViewById(TradeViewIds.tv_title_otrade1);
        TextView conTitle = (TextView) this.rootView.findViewById(TradeViewIds.tv_title_condition1);
        TextView volTitle = (TextView) this.rootView.findViewById(TradeViewIds.tv_title_vol1);
        TextView priTitle = (TextView) this.rootView.findViewById(TradeViewIds.tv_title_price1);
        if (dual) {
            bsTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_bs1));
            oroTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_otrade1));
            conTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_orcn1));
            volTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_vol1));
            priTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_price1));
            bsTitle.setTextSize(16.0f);
            oroTitle.setTextSize(16.0f);
            conTitle.setTextSize(16.0f);
            volTitle.setTextSize(16.0f);
            priTitle.setTextSize(16.0f);
            return;
        }
        bsTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_bs));
        oroTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_otrade));
        conTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_orcn));
        volTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_vol));
        priTitle.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_price));
        bsTitle.setTextSize(20.0f);
        oroTitle.setTextSize(20.0f);
        conTitle.setTextSize(20.0f);
        volTitle.setTextSize(20.0f);
        priTitle.setTextSize(20.0f);
    }

    final int priceTypeIndex(String priceType) {
        if (priceType.equals(this.accInfo.getMessage("MARKET_PRICE"))) {
            return 1;
        }
        if (priceType.equals(this.accInfo.getMessage("RANGE_MARKET"))) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        if (response.errorCode == 0 && response.code == 0) {
            TpResponse telegram = ResponseParser.parseResponse(this.activity, response);
            switch (telegram.command) {
                case "GETRANGE": {
                    this.stkItemList = new ArrayList<>();
                    this.stkItemList = ParserTelegram.parseBytes(ParserType.QUERY, response.payload).stocks;
                    this.stopOrderRows = new ArrayList<>();
                    this.stopOrderRowsTwo = new ArrayList<>();
                    int stMonthCt = 0;
                    int ndMonthCt = 0;
                    for (int i = 0; i < this.stkItemList.size(); i++) {
                        if (!this.stkItemList.get(i).code.startsWith("*")) {
                            FutureDateItem2 orderRow = new FutureDateItem2();
                            orderRow.code = this.stkItemList.get(i).code.replaceAll(this.productCode, "");
                            orderRow.dealPrice = this.stkItemList.get(i).deal;
                            orderRow.refPrice = this.stkItemList.get(i).yClose;
                            if (orderRow.code.indexOf("/") > 0) {
                                String[] rowParts = orderRow.code.split("/");
                                orderRow.month = tradeUtility.parseDateCode(rowParts[0]);
                                orderRow.month2 = tradeUtility.parseDateCode(rowParts[1]);
                                this.stopOrderRowsTwo.add(stMonthCt, orderRow);
                                stMonthCt++;
                            } else {
                                orderRow.month = tradeUtility.parseDateCode(orderRow.code);
                                this.stopOrderRows.add(ndMonthCt, orderRow);
                                ndMonthCt++;
                            }
                        }
                    }
                    selectDefault();
                    break;
                }
                case "GETSTK":
                    this.stkItem = new STKItem();
                    this.stkItem = ParserTelegram.parseBytes(ParserType.QUERY, response.payload).firstStock();
                    notifyDismiss();
                    if (this.stkItem != null) {
                        String environmental = getItemField(this.stkItem, "I_2");
                        boolean bestFiveValid = !TextUtils.isEmpty(environmental) && environmental.equalsIgnoreCase("Y");
                        if (!this.bestFiveEnabled && bestFiveValid) {
                            requestStock("*" + this.stkItem.code);
                            this.bestFiveEnabled = true;
                            requestFoeFile(0, this.productCode);
                            break;
                        }
                        notifyDismiss();
                        this.uiHandler.sendEmptyMessage(3);
                        this.uiHandler.sendEmptyMessageDelayed(7, 1000L);
                        break;
                    }
                    notifyDismiss();
                    break;
                case "GETFILE": {
                    Bundle queryResult = ParserTelegram.parseBundle(response.payload);
                    if (queryResult != null) {
                        String fileText = CommonUtility.readString(queryResult.getByteArray("DATA"));
                        AccountDataProvider accountList = SecurityUtil.parseAccountData(this.activity, fileText);
                        this.orderFileItems = ((AbstractAccountDataProvider) accountList).getKeyArray();
                        this.bigDecimalsByKey = (LinkedHashMap) accountList.getBalances();
                        this.stringArraysByKey = (LinkedHashMap) accountList.getDetails();
                    }
                    this.uiHandler.sendEmptyMessage(4);
                    break;
                }
                case "GETOPTEX": {
                    this.optionData = ParserTelegram.parseOptionData(response.payload);
                    if (this.optionData == null) {
                        ToastUtility.show(this.activity, response.topic);
                    } else if (this.bestFiveEnabled) {
                        this.optionData = filterOptionData(this.optionData);
                    }
                    this.uiHandler.sendEmptyMessage(11);
                    break;
                }
                case "W1012": {
                    AccountsObject accounts = (AccountsObject) telegram.data;
                    if (this.accInfo.isMessageAddAccount && accounts != null && "0".equals(accounts.getCODE())) {
                        postAccounts(accounts);
                    } else if (accounts != null && accounts.getMSG() != null) {
                        showErrorMessage(accounts.getMSG());
                    } else {
                        showErrorMessage(this.accInfo.getMessage("FO_DONE"));
                    }
                    if (isClosing()) {
                        this.uiHandler.sendEmptyMessage(9);
                        break;
                    }
                    resetFlags();
                    break;
                }
                default:
                    break;
            }
        } else {
            if (response.topic != null && response.topic.length() > 0) {
                showErrorMessage(response.topic);
            }
            resetFlags();
        }
        notifyDismiss();
    }

    @Override
    public void onClose() {
        notifyDismiss();
        resetFlags();
        ToastUtility.show(this.activity, "callbackTimeout !! ");
    }

    @Override
    protected void resetFlags() {
        super.resetFlags();
        this.requestIdle = true;
    }

    @Override
    public int getDefaultAccountIndex() {
        return 1;
    }
}
