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
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.OptionData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stop-order screen for futures and options. mode picks the layout: 0 and 1 are single-leg futures
 * stops (trigger price, moving stop), 2 is the option stop that takes its contract from a chooser
 * dialog, and 3 is the two-leg stop with two trigger prices. getTradeInfo sends these modes as
 * stop types "0", "1", "3" and "2".
 */
public class StopOrderFragment extends FuturesOptionsBaseTrade implements ResponseHandler, OnDateSelectedListener {
    PopOption popOption;
    ImageView selectImage;
    private RadioGroup orderTypeGroup;
    Button priceButton;
    Button priceButton1;
    Button priceButton2;
    RelativeLayout typeLayout;
    ImageButton baseMoveAddButton;
    ImageButton baseMoveDecButton;
    ImageButton addButton1;
    ImageButton decButton1;
    ImageButton addButton2;
    ImageButton decButton2;
    EditText futurePriceEdit;
    protected EditText volume2Edit;
    EditText moveBaseEdit;
    EditText movePriceEdit;
    Button moveButton;
    private TextView priceDealText;
    private TextView priceBuyText;
    private TextView priceSellText;
    private TextView dateText;
    private TextView stopPriceText;
    private TextView callPutText;
    private TextView bsText;
    private RadioGroup orcnGroup;
    private RadioGroup otradeGroup;
    private RadioGroup otradeGroup2;
    private ImageButton priceInButton;
    private ImageButton priceDecButton;
    EditText twoPrice1Edit;
    EditText twoPrice2Edit;
    TextView itemText;
    TextView monthText;
    TextView monthText2;
    StrategyState strategyState;
    OrderParams4 selected;
    protected String productCode = "";
    protected String productName = "";
    /**
     * 0 means no step, 1 means one tick up, 2 means one tick down. adjustPriceText reads this value
     * and sets it back to 0 on every path except its early return.
     */
    int stepDirection = 0;
    protected int mode = 0;
    /**
     * Matches the cases of setPriceMode and the return of priceModeOf: 0 is a typed limit price, 1
     * is market, 2 is range market.
     */
    int priceType = -1;
    private LinkedHashMap<String, BigDecimal[]> priceTable = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> codeTable = new LinkedHashMap<>();
    String lastCode = "";
    /**
     * true means a submission may start. validateAndSubmit clears it on entry, so a second tap is
     * ignored while one is in progress. Every rejecting branch and resetFlags set it back to true.
     */
    boolean canSubmit = true;
    boolean autoSelect = true;
    boolean ascending = true;
    String[] stopMenuLabels = null;
    boolean restored;
    boolean viewCreated;
    boolean afterHours;
    View checkView;
    boolean confirmRequired;
    boolean priceCheckEnabled;
    int rodIndex;
    boolean starred;
    String[] modeZeroPriceMenu;
    String[] modeOnePriceMenu;
    String[] modeTwoPriceMenu;
    String[] modeThreePriceMenu;
    String[] modeFourPriceMenu;
    String[] productNames;
    String[] productCodes;
    String[] optionNames;
    private String[] optionCodes;
    private OptionData optionData;
    private ArrayList<STKItem> rangeItems;
    ArrayList<FutureDateItem2> singleItems;
    ArrayList<FutureDateItem2> pairItems;
    private RadioButton[] otradeButtons = new RadioButton[4];
    private RadioButton[] otradeButtons2 = new RadioButton[4];
    String[] fileLabels;
    int savedMode = 0;
    private PriceChangeClickListener priceUpListener = new PriceChangeClickListener(this, PriceChangeType.increase);
    private PriceChangeClickListener priceDownListener = new PriceChangeClickListener(this, PriceChangeType.decrease);
    private SeekBar.OnSeekBarChangeListener seekListener = new PriceSeekBarListener6(this);
    @SuppressLint({"HandlerLeak"})
    Handler loadHandler = new OrderResultHandler(this);
    @SuppressLint({"HandlerLeak"})
    Handler refreshHandler = new OrderMessageHandler8(this);
    private View.OnClickListener priceFillClick = new PriceTextClickListener3(this);
    private View.OnClickListener layoutTypeClick = new TypeSelectClickListener(this);
    private View.OnClickListener optionRowClick = new PopOptionClickListener5(this);
    private View.OnClickListener selectClick = new ProductPickClickListener(this);
    @SuppressLint({"InflateParams"})
    private View.OnClickListener monthClick = new DateListClickListener2(this);
    private View.OnClickListener volAddClick = new QuantityIncrementListener3(this);
    private View.OnClickListener volDecClick = new DecreaseQuantityClickListener(this);
    private View.OnClickListener vol2AddClick = new IncreaseQuantityClickListener(this);
    private View.OnClickListener vol2DecClick = new DecreaseQuantityAltClickListener(this);
    private View.OnClickListener priceClick = new OrderTypeDialogClickListener(this);
    private View.OnClickListener priceClick1 = new ShowPrice1ListClickListener(this);
    private View.OnClickListener priceClick2 = new ShowPrice2ListClickListener(this);
    private View.OnClickListener moveClick = new ShowMarketTypeListClickListener(this);
    private View.OnClickListener priceInClick = new PriceIncreaseClickListener(this);
    private View.OnClickListener priceDecClick = new PriceDecreaseClickListener(this);
    private View.OnClickListener stopAddClick = new PriceIncreaseAltClickListener(this);
    private View.OnClickListener stopDecClick = new PriceDecreaseAltClickListener(this);
    private View.OnClickListener stopMoveAddClick = new PriceIncreaseThirdClickListener(this);
    private View.OnClickListener stopMoveDecClick = new PriceDecreaseThirdClickListener(this);
    private View.OnClickListener baseMoveAddClick = new PriceIncreaseFourthClickListener(this);
    private View.OnClickListener baseMoveDecClick = new PriceDecreaseFourthClickListener(this);
    private View.OnClickListener twoAdd1Click = new PriceIncreaseFifthClickListener(this);
    private View.OnClickListener twoDec1Click = new PriceDecreaseFifthClickListener(this);
    private View.OnClickListener twoAdd2Click = new PriceIncreaseSixthClickListener(this);
    private View.OnClickListener twoDec2Click = new PriceDecreaseSixthClickListener(this);
    private View.OnClickListener bsClick = new PresetPriceClickListener(this);
    private View.OnClickListener dialogClick = new AltPresetPriceClickListener(this);
    private RadioGroup.OnCheckedChangeListener bsGroupListener = new BuySellCheckedListener4(this);
    private RadioGroup.OnCheckedChangeListener bsGroup1Listener = new PriceTypeCheckedListener(this);
    private RadioGroup.OnCheckedChangeListener bsGroup2Listener = new Buy2SellCheckedListener(this);
    private RadioGroup.OnCheckedChangeListener orderTypeListener = new LayoutToggleCheckedListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.strategyState = StrategyState.getInstance();
        this.strategyState.applyParameters(this.tpParameters);
        this.strategyState.resetOrder();
        StrategyInfo.clearInstance();
        // StrategyState is reset and StrategyInfo cleared before the file is parsed, so strategies
        // never carry over from an earlier screen. A missing file leaves StrategyInfo empty.
        byte[] strategyData = FileStore.loadFile(this.activity, "strategy.txt");
        if (strategyData != null) {
            // The file is split on CRLF, so lines ending in a bare LF stay joined into one entry.
            SecurityUtil.parseStrategies(FileStore.decodeUtf8Trimmed(strategyData).split("\r\n"), StrategyInfo.getInstance());
        }
        this.userInfo = loadAccountInfo(this.accountSource, 1);
        this.stopMenuLabels = this.activity.getResources().getString(TradeStrings.fo_stop_menu_text).split(",");
        String labelLimit = accInfo.getMessage("LIMIT_PRICE");
        String labelMarket = accInfo.getMessage("MARKET_PRICE");
        String labelRange = accInfo.getMessage("RANGE_MARKET");
        String labelUser = accInfo.getMessage("USER_SETUP");
        // Price menus per mode. Modes 1 and 4 offer no limit entry, and mode 2 offers a user-set
        // price in place of limit.
        this.modeZeroPriceMenu = new String[]{labelLimit, labelMarket, labelRange};
        this.modeOnePriceMenu = new String[]{labelMarket, labelRange};
        this.modeTwoPriceMenu = new String[]{labelUser, labelMarket};
        this.modeThreePriceMenu = new String[]{labelLimit, labelMarket, labelRange};
        this.modeFourPriceMenu = new String[]{labelMarket, labelRange};
        // Only the mode is kept from the bundle, in savedMode. restored makes onCreateView skip
        // the default product so that onStatusEvent can rebuild the screen once the quote server
        // answers.
        if (savedInstanceState == null) {
            this.restored = false;
        } else {
            this.savedMode = savedInstanceState.getInt("MODE");
            this.restored = true;
        }
        // Called while mode still has whatever value it had at creation, so priceType starts as 1
        // only when mode is 1.
        syncPriceMode();
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.FuturesOptions;
    }

    private void syncPriceMode() {
        if (this.mode == 1) {
            this.priceType = 1;
        } else {
            this.priceType = 0;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(TradeLayouts.fo_order_stop_v2, container, false);
    }

    @Override
    protected void onStatusEvent(StatusEvent evt) {
        // Reacts only to a successful state from server "S". restored is cleared before the
        // runnable is posted, so the rebuild happens at most once per restore.
        if (evt.state == 0 && evt.serverName.equals("S")) {
            if (this.restored) {
                this.restored = false;
                this.activity.runOnUiThread(new RefreshTypeRunnable(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As its twins: the full page is built only in trade mode 2; FoStopOrderPage builds its own.
        if (AppState.maxRetryCount != 2) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Set before super.onCreateView so the base class sees the view as created while it builds
        // rootView.
        this.viewCreated = true;
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        initWindowHelper();
        // Must run before setSideState further down, because setSideState calls
        // priceSeekBar.setBarStyle and priceSeekBar is assigned here.
        initPriceSeekBar();
        this.typeLayout = (RelativeLayout) rootView.findViewById(TradeViewIds.fo_layout_type);
        this.typeLayout.setOnClickListener(this.layoutTypeClick);
        ((TextView) actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(accInfo.getMessage("FO_TRADE_STOP_TITLE"));
        itemText = (TextView) rootView.findViewById(TradeViewIds.tv_item);
        priceBuyText = (TextView) rootView.findViewById(TradeViewIds.TV_PriceBuy);
        priceSellText = (TextView) rootView.findViewById(TradeViewIds.TV_PriceSell);
        priceDealText = (TextView) rootView.findViewById(TradeViewIds.TV_PriceDeal);
        selectImage = (ImageView) rootView.findViewById(TradeViewIds.btn_select);
        selectImage.setOnClickListener(this.selectClick);
        monthText = (TextView) rootView.findViewById(TradeViewIds.tv_month);
        monthText.setOnClickListener(this.monthClick);
        monthText2 = (TextView) rootView.findViewById(TradeViewIds.tv_month2);
        monthText2.setOnClickListener(this.monthClick);
        ((RadioGroup) rootView.findViewById(TradeViewIds.rg_bs)).setOnCheckedChangeListener(this.bsGroupListener);
        ((RadioGroup) rootView.findViewById(TradeViewIds.rg_bs1)).setOnCheckedChangeListener(this.bsGroup1Listener);
        ((RadioGroup) rootView.findViewById(TradeViewIds.rg_bs2)).setOnCheckedChangeListener(this.bsGroup2Listener);
        priceDealText = (TextView) rootView.findViewById(TradeViewIds.TV_PriceDeal);
        priceBuyText = (TextView) rootView.findViewById(TradeViewIds.TV_PriceBuy);
        priceSellText = (TextView) rootView.findViewById(TradeViewIds.TV_PriceSell);
        dateText = (TextView) rootView.findViewById(TradeViewIds.tv_date);
        stopPriceText = (TextView) rootView.findViewById(TradeViewIds.tv_stprice);
        callPutText = (TextView) rootView.findViewById(TradeViewIds.tv_cp);
        bsText = (TextView) rootView.findViewById(TradeViewIds.tv_bs);
        this.orcnGroup = (RadioGroup) rootView.findViewById(TradeViewIds.rg_orcn);
        this.otradeGroup = (RadioGroup) rootView.findViewById(TradeViewIds.rg_otrade);
        otradeButtons[0] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade1);
        otradeButtons[1] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade2);
        otradeButtons[2] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade3);
        otradeButtons[3] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade4);
        strategyState.setLeftButtons(otradeButtons);
        strategyState.showLeftOptions(getModeIndex());
        this.otradeGroup2 = (RadioGroup) rootView.findViewById(TradeViewIds.rg_otrade2);
        otradeButtons2[0] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade2_1);
        otradeButtons2[1] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade2_2);
        otradeButtons2[2] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade2_3);
        otradeButtons2[3] = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_otrade2_4);
        strategyState.setRightButtons(otradeButtons2);
        strategyState.showRightOptions(6);
        this.priceButton = (Button) rootView.findViewById(TradeViewIds.btn_price);
        this.priceButton.setOnClickListener(this.priceClick);
        this.priceButton1 = (Button) rootView.findViewById(TradeViewIds.btn_price1);
        this.priceButton1.setOnClickListener(this.priceClick1);
        this.priceButton2 = (Button) rootView.findViewById(TradeViewIds.btn_price2);
        this.priceButton2.setOnClickListener(this.priceClick2);
        this.futurePriceEdit = (EditText) rootView.findViewById(TradeViewIds.ET_PRICE_FUTURE);
        this.futurePriceEdit.setText("");
        this.movePriceEdit = (EditText) rootView.findViewById(TradeViewIds.ET_PRICE_MOVE);
        this.moveBaseEdit = (EditText) rootView.findViewById(TradeViewIds.ET_PRICE_MOVE_BASE);
        this.moveBaseEdit.setTag("M1");
        this.twoPrice1Edit = (EditText) rootView.findViewById(TradeViewIds.ET_PRICE_TWO_1);
        this.twoPrice2Edit = (EditText) rootView.findViewById(TradeViewIds.ET_PRICE_TWO_2);
        priceInput = (EditText) rootView.findViewById(TradeViewIds.ET_Price);
        // rangeItems is null on a first start. It is only non-null when the view is rebuilt after
        // a range reply. In that case the price starts at the first contract's deal price and the
        // seek bar follows it.
        if (this.rangeItems != null) {
            priceInput.setText(this.rangeItems.get(0).deal);
            updatePriceBar();
            priceInput.addTextChangedListener(this.priceTextWatcher);
        }
        priceInput.setOnClickListener(new ClearPriceClickListener5(this));
        priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.priceDecButton = (ImageButton) rootView.findViewById(TradeViewIds.Price_Dec);
        this.priceDecButton.setOnClickListener(this.priceDecClick);
        this.priceInButton = (ImageButton) rootView.findViewById(TradeViewIds.Price_In);
        this.priceInButton.setOnClickListener(this.priceInClick);
        rootView.findViewById(TradeViewIds.iv_fo_stop_add).setOnClickListener(this.stopAddClick);
        rootView.findViewById(TradeViewIds.iv_fo_stop_dec).setOnClickListener(this.stopDecClick);
        rootView.findViewById(TradeViewIds.iv_fo_stop_move_add).setOnClickListener(this.stopMoveAddClick);
        rootView.findViewById(TradeViewIds.iv_fo_stop_move_dec).setOnClickListener(this.stopMoveDecClick);
        this.moveButton = (Button) rootView.findViewById(TradeViewIds.btn_f_move_price);
        this.moveButton.setOnClickListener(this.moveClick);
        this.baseMoveAddButton = (ImageButton) rootView.findViewById(TradeViewIds.iv_base_fo_stop_move_add);
        this.baseMoveAddButton.setOnClickListener(this.baseMoveAddClick);
        this.baseMoveDecButton = (ImageButton) rootView.findViewById(TradeViewIds.iv_base_fo_stop_move_dec);
        this.baseMoveDecButton.setOnClickListener(this.baseMoveDecClick);
        this.orderTypeGroup = (RadioGroup) rootView.findViewById(TradeViewIds.rg_order_type);
        this.orderTypeGroup.setOnCheckedChangeListener(this.orderTypeListener);
        this.addButton1 = (ImageButton) rootView.findViewById(TradeViewIds.iv_fo_stop_two_add1);
        this.addButton1.setOnClickListener(this.twoAdd1Click);
        this.decButton1 = (ImageButton) rootView.findViewById(TradeViewIds.iv_fo_stop_two_dec1);
        this.decButton1.setOnClickListener(this.twoDec1Click);
        this.addButton2 = (ImageButton) rootView.findViewById(TradeViewIds.iv_fo_stop_two_add2);
        this.addButton2.setOnClickListener(this.twoAdd2Click);
        this.decButton2 = (ImageButton) rootView.findViewById(TradeViewIds.iv_fo_stop_two_dec2);
        this.decButton2.setOnClickListener(this.twoDec2Click);
        // Needs both rootView's buy and sell buttons and the seek bar from initPriceSeekBar above.
        setSideState(accInfo.getBsMode());
        quantityInput = (EditText) rootView.findViewById(TradeViewIds.ET_VOL);
        this.volume2Edit = (EditText) rootView.findViewById(TradeViewIds.ET_VOL2);
        rootView.findViewById(TradeViewIds.IV_VOL_DEC).setOnClickListener(this.volDecClick);
        rootView.findViewById(TradeViewIds.IV_VOL_ADD).setOnClickListener(this.volAddClick);
        rootView.findViewById(TradeViewIds.IV_VOL_DEC2).setOnClickListener(this.vol2DecClick);
        rootView.findViewById(TradeViewIds.IV_VOL_ADD2).setOnClickListener(this.vol2AddClick);
        onLayoutReady();
        bindInfoButtons();
        this.amountView = (TextView) rootView.findViewById(TradeViewIds.order_amuount_vale);
        // Both lists must be loaded before selectProduct(0) indexes into them.
        loadProductLists();
        loadOptionLists();
        if (!this.restored) {
            selectProduct(0);
        }
        return rootView;
    }

    /**
     * Maps mode to the option set shown in the left position group: 1 to 5, 2 to 7, 3 to 6, and 0
     * or any other value to 4. The right group always uses set 6.
     */
    private int getModeIndex() {
        int modeIndex = 4;
        switch (this.mode) {
            case 1:
                modeIndex = 5;
                break;
            case 2:
                modeIndex = 7;
                break;
            case 3:
                modeIndex = 6;
                break;
            default:
                break;
        }
        return modeIndex;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        showAfterHoursSelector(rootView, false);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("MODE", this.mode);
        bundle.putInt("PRICE", this.priceType);
    }

    @Override
    public void initWindowHelper() {
        this.bestFiveView = (BestFiveView) rootView.findViewById(TradeViewIds.BestFive);
        // The two-leg mode hides the whole best-five container. Every
        // other mode shows it with text scaled from dp.
        if (this.mode == 3) {
            ((View) this.bestFiveView.getParent()).setVisibility(View.GONE);
        } else {
            this.bestFiveView.setStageMode(3);
            this.bestFiveView.setVisibility(View.VISIBLE);
            this.bestFiveView.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
            this.bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(this.activity, 16));
            this.bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(this.activity, 20));
            this.bestFiveView.invalidate();
            this.bestFiveView.setOnBuySellClick(new StockItemSelectListener(this));
        }
    }

    /**
     * Shows the rows for the current mode.
     */
    void applyModeLayout() {
        View llMarketPrice = rootView.findViewById(TradeViewIds.layout_touch_price_fo);
        View layoutMoveUpDown = rootView.findViewById(TradeViewIds.layout_touch_price_move);
        View layoutPosiceLoss = rootView.findViewById(TradeViewIds.layout_stprice);
        View layoutMonth = rootView.findViewById(TradeViewIds.layout_month);
        View layoutSeekBar = rootView.findViewById(TradeViewIds.layout_priceseekbar);
        RadioButton rodRadioButton = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_rod);
        this.priceSeekBar.setEnable(true);
        View layoutPrice = rootView.findViewById(TradeViewIds.layout_nowpriceinside);
        View layoutOrderType = rootView.findViewById(TradeViewIds.layout_ordertype);
        View layoutMonth2 = rootView.findViewById(TradeViewIds.layout_month2);
        View layoutBS1 = rootView.findViewById(TradeViewIds.layout_bs1);
        View layoutStopBuySell = rootView.findViewById(TradeViewIds.layout_touch_price_two);
        View layoutPrice1 = rootView.findViewById(TradeViewIds.layout_price);
        View layoutPrice2 = rootView.findViewById(TradeViewIds.layout_price1);
        View layoutBS2 = rootView.findViewById(TradeViewIds.layout_bs2);
        View layoutOtrade2 = rootView.findViewById(TradeViewIds.layout_otrade2);
        View layoutOrcn2 = rootView.findViewById(TradeViewIds.layout_orcn2);
        View layoutVol2 = rootView.findViewById(TradeViewIds.layout_vol2);
        View layoutPrice2p = rootView.findViewById(TradeViewIds.layout_price2);
        // The second-leg rows start hidden here. No branch below makes them visible again; only
        // the mode 3 rows are switched on further down.
        layoutBS2.setVisibility(View.GONE);
        layoutOtrade2.setVisibility(View.GONE);
        layoutOrcn2.setVisibility(View.GONE);
        layoutVol2.setVisibility(View.GONE);
        layoutPrice2p.setVisibility(View.GONE);
        this.strategyState.showLeftOptions(getModeIndex());
        if (this.mode == 0) {
            llMarketPrice.setVisibility(View.VISIBLE);
            layoutMoveUpDown.setVisibility(View.GONE);
            layoutPosiceLoss.setVisibility(View.GONE);
            layoutMonth.setVisibility(View.VISIBLE);
            layoutMonth2.setVisibility(View.GONE);
            layoutSeekBar.setVisibility(View.VISIBLE);
            layoutPrice.setVisibility(View.VISIBLE);
            layoutOrderType.setVisibility(View.GONE);
            layoutBS1.setVisibility(View.GONE);
            layoutPrice1.setVisibility(View.VISIBLE);
            layoutPrice2.setVisibility(View.GONE);
            layoutStopBuySell.setVisibility(View.GONE);
            rodRadioButton.setVisibility(View.VISIBLE);
            rodRadioButton.setChecked(true);
            setLabelsLarge(false);
        } else if (this.mode == 1) {
            llMarketPrice.setVisibility(View.GONE);
            layoutMoveUpDown.setVisibility(View.VISIBLE);
            layoutPosiceLoss.setVisibility(View.GONE);
            layoutMonth.setVisibility(View.VISIBLE);
            layoutMonth2.setVisibility(View.GONE);
            layoutSeekBar.setVisibility(View.VISIBLE);
            layoutPrice.setVisibility(View.VISIBLE);
            layoutOrderType.setVisibility(View.GONE);
            layoutBS1.setVisibility(View.GONE);
            layoutPrice1.setVisibility(View.VISIBLE);
            layoutPrice2.setVisibility(View.GONE);
            layoutStopBuySell.setVisibility(View.GONE);
            // The moving stop has no ROD choice, so IOC is checked in its place.
            rodRadioButton.setVisibility(View.GONE);
            ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_ioc)).setChecked(true);
            setLabelsLarge(false);
            disableSeekBar();
        } else if (this.mode == 2) {
            llMarketPrice.setVisibility(View.VISIBLE);
            layoutMoveUpDown.setVisibility(View.GONE);
            layoutPosiceLoss.setVisibility(View.VISIBLE);
            layoutMonth.setVisibility(View.GONE);
            layoutMonth2.setVisibility(View.GONE);
            layoutSeekBar.setVisibility(View.VISIBLE);
            layoutPrice.setVisibility(View.VISIBLE);
            layoutOrderType.setVisibility(View.GONE);
            layoutBS1.setVisibility(View.GONE);
            layoutPrice1.setVisibility(View.VISIBLE);
            layoutPrice2.setVisibility(View.GONE);
            layoutStopBuySell.setVisibility(View.GONE);
            ((TableRow) rootView.findViewById(TradeViewIds.option_tr_item1)).setOnClickListener(this.optionRowClick);
            rodRadioButton.setVisibility(View.VISIBLE);
            rodRadioButton.setChecked(true);
            setLabelsLarge(false);
            disableSeekBar();
        } else if (this.mode == 3) {
            llMarketPrice.setVisibility(View.GONE);
            layoutMoveUpDown.setVisibility(View.GONE);
            layoutPosiceLoss.setVisibility(View.GONE);
            layoutMonth.setVisibility(View.GONE);
            layoutMonth2.setVisibility(View.VISIBLE);
            layoutSeekBar.setVisibility(View.GONE);
            layoutPrice.setVisibility(View.GONE);
            layoutOrderType.setVisibility(View.VISIBLE);
            layoutBS1.setVisibility(View.VISIBLE);
            layoutPrice1.setVisibility(View.GONE);
            layoutPrice2.setVisibility(View.VISIBLE);
            layoutStopBuySell.setVisibility(View.VISIBLE);
            rodRadioButton.setVisibility(View.GONE);
            ((RadioButton) rootView.findViewById(TradeViewIds.f_rb_ioc)).setChecked(true);
            // The second argument true switches the leg-1 titles to the "1" strings at 16sp. false
            // uses the plain titles at 20sp.
            setLabelsLarge(true);
            updateStopLabels();
            // The seek bar is re-enabled and rebound because the earlier modes may have disabled
            // it.
            this.priceSeekBar.setEnable(true);
            initPriceSeekBar();
        }
    }

    /**
     * The first comma-separated entry of 03_Name and 03_Code is dropped. For example, "x,A,B"
     * gives the names [A, B]. The two lists must align by index, because selectProduct reads both
     * at the same index.
     */
    private void loadProductLists() {
        String[] labels = this.configProperties.getProperty("03_Name").split(",");
        String[] codes = this.configProperties.getProperty("03_Code").split(",");
        this.productNames = new String[labels.length - 1];
        this.productCodes = new String[codes.length - 1];
        System.arraycopy(labels, 1, this.productNames, 0, this.productNames.length);
        System.arraycopy(codes, 1, this.productCodes, 0, this.productCodes.length);
    }

    /**
     * Unlike the futures lists, the option lists keep their first entry.
     */
    private void loadOptionLists() {
        this.optionNames = this.configProperties.getProperty("04_Name").split(",");
        this.optionCodes = this.configProperties.getProperty("04_Code").split(",");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loaded here so both property sets exist before onCreateView calls loadProductLists and
        // loadOptionLists.
        this.messageProperties = ConfigLoader.loadMessageProperties(activity);
        this.configProperties = ConfigLoader.loadConfigProperties(activity);
    }

    private void initPriceSeekBar() {
        this.priceSeekBar = (PriceSeekBar) rootView.findViewById(TradeViewIds.SeekBar);
        this.priceSeekBar.setMode(1);
        if (this.priceSeekBar != null) {
            this.priceSeekBar.resetToCenter();
        }
        // With no quote yet, the bar is left centred and disabled, and no step or seek listeners
        // are bound.
        if (this.stkItem == null || this.priceSeekBar == null) {
            if (this.stkItem == null) {
                disableSeekBar();
            }
            return;
        }
        this.priceSeekBar.setOrderADDListener(this.priceUpListener);
        this.priceSeekBar.setOrderDECListener(this.priceDownListener);
        this.priceSeekBar.setOrderSeekListener(this.seekListener);
        this.priceSeekBar.setPriceData(this.stkItem.marketType, this.stkItem.type, this.stkItem.yClose, this.stkItem.limitUp, this.stkItem.limitDown, this.productCode);
    }

    /**
     * Moves to the neighbouring tick of the seek bar according to {@link #stepDirection}
     * (1 up, 2 down); with no direction set it returns the tick size around the price.
     */
    String adjustPriceText(String selectedFloat) {
        String selectedValue = selectedFloat;
        if (this.rangeItems == null || selectedValue.equals("") || this.priceSeekBar.upPrices == null || this.priceSeekBar.downPrices == null) {
            return selectedValue;
        }
        // Tick ladder in ascending order: downPrices reversed, then yClose, then upPrices. For
        // example, down [99, 98], yClose 100 and up [101, 102] give [98, 99, 100, 101, 102].
        List<String> barValues = new ArrayList<>();
        List<Float> barValuesFloat = new ArrayList<>();
        for (int i = 0; i < this.priceSeekBar.downPrices.size(); i++) {
            barValues.add(this.priceSeekBar.downPrices.get((this.priceSeekBar.downPrices.size() - 1) - i));
        }
        barValues.add(this.stkItem.yClose);
        barValues.addAll(this.priceSeekBar.upPrices);
        for (String value : barValues) {
            barValuesFloat.add(Float.valueOf(value));
        }
        // The match compares parsed floats, so "100" and "100.0" both find the tick 100.
        int id = barValuesFloat.indexOf(Float.valueOf(selectedValue));
        if (-1 != id) {
            // With no direction, an exact tick match returns "" rather than a step size.
            if (this.stepDirection == 0) {
                selectedValue = "";
            } else if (this.stepDirection == 1) {
                try {
                    selectedValue = barValues.get(id + 1);
                } catch (IndexOutOfBoundsException e) {
                    // already at the top tick, keep the current price
                }
            } else if (this.stepDirection == 2) {
                try {
                    selectedValue = barValues.get(id - 1);
                } catch (IndexOutOfBoundsException e2) {
                    // already at the bottom tick, keep the current price
                }
            } else {
                selectedValue = "";
            }
            // stepDirection is cleared so the next call starts with no direction.
            this.stepDirection = 0;
            return selectedValue;
        }
        // The price is off the ladder, so the nearest tick is used. On a tie the lower index wins.
        // For example, 100.3 on the ladder above gives p = 2, which is 100.
        int p = 0;
        float selected = Float.valueOf(selectedValue);
        float min = Math.abs(barValuesFloat.get(0).floatValue() - selected);
        for (int i2 = 0; i2 < barValuesFloat.size(); i2++) {
            float tmp = Math.abs(barValuesFloat.get(i2).floatValue() - selected);
            if (min > tmp) {
                min = tmp;
                p = i2;
            }
        }
        // With no direction, the result is the tick size around p. Equal gaps give one number,
        // such as "1.0" for 99, 100 and 101. Unequal gaps give a combined up and down text. At
        // either end of the ladder the result is "".
        if (this.stepDirection == 0) {
            try {
                float up_tmp = barValuesFloat.get(p + 1).floatValue() - barValuesFloat.get(p).floatValue();
                float down_tmp = barValuesFloat.get(p).floatValue() - barValuesFloat.get(p - 1).floatValue();
                if (up_tmp == down_tmp) {
                    selectedValue = Float.toString(up_tmp);
                } else {
                    selectedValue = "向上:" + Float.toString(up_tmp) + "向下" + Float.toString(down_tmp);
                }
            } catch (IndexOutOfBoundsException e3) {
                e3.printStackTrace();
                selectedValue = "";
            }
        } else if (this.stepDirection == 1) {
            try {
                // Stepping starts from the nearest tick, so 100.3 stepped up gives 101.
                selectedValue = barValues.get(p + 1);
            } catch (IndexOutOfBoundsException e4) {
                // already at the top tick, keep the current price
            }
        } else if (this.stepDirection == 2) {
            try {
                selectedValue = barValues.get(p - 1);
            } catch (IndexOutOfBoundsException e5) {
                // already at the bottom tick, keep the current price
            }
        } else {
            selectedValue = "";
        }
        this.stepDirection = 0;
        return selectedValue;
    }

    /**
     * Modes 0, 1 and 3 choose from the futures lists, and mode 2 from the option lists. Any other
     * mode leaves the product unchanged but still recomputes afterHours.
     */
    void selectProduct(int index) {
        if (this.mode == 0 || this.mode == 1 || this.mode == 3) {
            itemText.setText(this.productNames[index]);
            itemText.setTag(this.productCodes[index]);
            this.productName = this.productNames[index];
            this.productCode = this.productCodes[index];
            this.refreshHandler.sendEmptyMessage(0);
        } else if (this.mode == 2) {
            itemText.setText(this.optionNames[index]);
            itemText.setTag(this.optionCodes[index]);
            this.productName = this.optionNames[index];
            this.productCode = this.optionCodes[index];
            this.refreshHandler.sendEmptyMessage(5);
        }
        // Evaluated after productCode is updated, so the after-hours selector follows the product
        // just chosen.
        this.afterHours = isFullMarketProduct(this.productCode, this.mode == 2 ? BestFive.modeOption : BestFive.modeFutures);
        showAfterHoursSelector(rootView, this.afterHours);
    }

    void requestQuote() {
        String qryCode = itemText.getTag().toString();
        // Requests rows 0 to 100 of the product's contract range from server "S".
        this.pendingRequest = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildRangeQuery(qryCode, 0, 100), this);
    }

    private void requestPending() {
        String qryCode = itemText.getTag().toString();
        PublishTelegram pub = PublishTelegram.getInstance();
        this.pendingRequest = pub.query(pub.getSuffixMarketCode(qryCode, true), TelegramRequestBuilder.getInstance().buildRangeQuery(qryCode, 0, 100, ""), this);
    }

    void requestOptionPrice() {
        String today = SecurityUtil.getCurrentDate();
        String request = TelegramRequestBuilder.getInstance().buildFileQuery(this.productCode + "OPT", "00000000000000", today, "");
        this.pendingRequest = PublishTelegram.getInstance().query("S", request, this);
    }

    void showDetail(SwappableOptionData opt) {
        // With no contract chosen, every detail shows "--" in black. The existing tags on
        // callPutText and bsText are left as they are.
        if (opt == null) {
            dateText.setText("--");
            stopPriceText.setText("--");
            callPutText.setText("--");
            callPutText.setTextColor(Color.BLACK);
            bsText.setText("--");
            bsText.setTextColor(Color.BLACK);
            return;
        }
        dateText.setText(opt.primary);
        stopPriceText.setText(opt.rangeLow);
        // The tags "C"/"P" and "B"/"S" are the values getTradeInfo sends in mode 2. The displayed
        // text is only a label.
        if (opt.secondaryEnabled) {
            callPutText.setText(getString(TradeStrings.option_text_call));
            callPutText.setTextColor(Color.RED);
            callPutText.setTag("C");
        } else {
            callPutText.setText(getString(TradeStrings.option_text_put));
            callPutText.setTextColor(Color.GREEN);
            callPutText.setTag("P");
        }
        if (opt.primaryEnabled) {
            bsText.setText(this.activity.getResources().getString(TradeStrings.option_text_buy));
            bsText.setTextColor(Color.RED);
            bsText.setTag("B");
            rootView.setBackgroundColor(this.activity.getResources().getColor(this.buyBackgroundColor));
            this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
        } else {
            bsText.setText(this.activity.getResources().getString(TradeStrings.option_text_sell));
            bsText.setTextColor(Color.GREEN);
            bsText.setTag("S");
            rootView.setBackgroundColor(this.activity.getResources().getColor(this.sellBackgroundColor));
            this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
        }
        rootView.invalidate();
    }

    private void selectDefault() {
        // Precondition: singleItems holds at least one row. The default is the first single-month
        // contract with side "B".
        if (this.autoSelect) {
            this.selected = new OrderParams4(this);
            this.selected.suffix = this.singleItems.get(0).code;
            this.selected.label = this.singleItems.get(0).month;
            this.selected.value = "B";
            // The two-leg mode keeps its month on monthText2, and every other mode uses monthText.
            if (this.mode == 3) {
                monthText2.setTag(this.selected.suffix);
                postSelection(1);
            } else {
                monthText.setTag(this.selected.suffix);
                postSelection(0);
                this.singleItems.get(0).flag = this.selected.value;
            }
            this.refreshHandler.sendEmptyMessage(1);
        }
    }

    void queryStock(String code) {
        this.lastCode = code;
        PublishTelegram pub = PublishTelegram.getInstance();
        this.pendingRequest = pub.query(pub.getSuffixMarketCode(code, true), TelegramRequestBuilder.getInstance().buildStockQuery(code), this);
    }

    void sendOrderRequest(String code) {
        // After-hours codes carry a leading "*". The prefix is added only once, so "*ABC" stays as
        // it is.
        if (this.afterHours && !code.startsWith("*")) {
            code = "*" + code;
        }
        PublishTelegram.getInstance().subscribe("P", code);
        // The push listener is registered at most once. resetForm removes it again.
        if (!NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().addPushListener(this.networkCallback);
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        StockItemUtils.mergeItem(this.stkItem, item);
        this.refreshHandler.sendEmptyMessage(2);
    }

    private void postSelection(int which) {
        this.activity.runOnUiThread(new QuoteRefreshRunnable(this, which));
    }

    void refreshPriceViews() {
        if (this.stkItem != null) {
            // Modes 1 and 3 start at market price. The other modes start at a limit price filled
            // from the deal price.
            if (this.mode != 1 && this.mode != 3) {
                setPriceMode(0);
            } else {
                setPriceMode(1);
            }
            priceDealText.setText(this.stkItem.deal);
            priceDealText.setOnClickListener(this.priceFillClick);
            priceBuyText.setText(this.stkItem.buy);
            priceBuyText.setOnClickListener(this.priceFillClick);
            priceSellText.setText(this.stkItem.sell);
            priceSellText.setOnClickListener(this.priceFillClick);
            ((TextView) rootView.findViewById(TradeViewIds.tv_buy_vol)).setText(this.stkItem.bidVolume);
            ((TextView) rootView.findViewById(TradeViewIds.tv_sell_vol)).setText(this.stkItem.askVolume);
            showBestFive();
            initPriceSeekBar();
            updatePriceBar();
        }
    }

    @Override
    public void updatePriceBar() {
        syncSeekBar(priceInput);
    }

    private void syncSeekBar(EditText editText) {
        String priceText = editText.getText().toString();
        // Text containing the market literal has no position on the ladder, so the bar is centred
        // instead.
        if (priceText.contains("市價")) {
            this.priceSeekBar.resetToCenter();
        } else {
            this.priceSeekBar.setProgressByPrice(priceText);
        }
    }

    private void updateForMode() {
        if (this.mode == 1) {
            setPriceMode(1);
        } else if (this.mode == 0 || this.mode == 2) {
            setPriceMode(0);
            if (this.mode == 2) {
                disableSeekBar();
            }
        }
    }

    private void disableSeekBar() {
        this.priceSeekBar.resetToCenter();
        this.priceSeekBar.setEnable(false);
    }

    /**
     * Relabels the two trigger-price fields in mode 3. A buy first leg labels field 1 with the
     * stop-loss text and a sell first leg with the take-profit text. A buy second leg labels field
     * 2 with the take-profit text and a sell second leg with the stop-loss text.
     */
    private void updateStopLabels() {
        if (this.mode == 3) {
            RadioGroup typeGroup = (RadioGroup) rootView.findViewById(TradeViewIds.rg_order_type);
            RadioGroup sideGroup1 = (RadioGroup) rootView.findViewById(TradeViewIds.rg_bs1);
            RadioGroup sideGroup2 = (RadioGroup) rootView.findViewById(TradeViewIds.rg_bs2);
            TextView label1 = (TextView) rootView.findViewById(TradeViewIds.fo_order_stop_textview_stoploss);
            TextView label2 = (TextView) rootView.findViewById(TradeViewIds.fo_order_stop_textview_takeprofit);
            String sideA;
            if (sideGroup1.getCheckedRadioButtonId() == TradeViewIds.f_rb_buy1) {
                sideA = "B";
            } else {
                sideA = "S";
            }
            // With "same" or nothing checked, the second leg copies the first leg's side. Only
            // "diff" reads the second side group.
            String sideB = typeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_same ? sideA
                    : typeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_diff
                    ? sideGroup2.getCheckedRadioButtonId() == TradeViewIds.f_rb_buy2 ? "B" : "S" : sideA;
            if (sideA.equals("B")) {
                label1.setText("停損價1");
            } else {
                label1.setText("停利價1");
            }
            if (sideB.equals("B")) {
                label2.setText("停利價2");
            } else {
                label2.setText("停損價2");
            }
        }
    }

    void buildDialogData() {
        // Runs only after a GETFILE reply has set fileLabels. optionData must also already be
        // loaded.
        if (this.fileLabels != null) {
            PopOptionData optInfo = this.strategyState.getOrder();
            optInfo.items = this.fileLabels;
            optInfo.priceMap = this.priceTable;
            optInfo.codeMap = this.codeTable;
            optInfo.title = this.productCode;
            optInfo.code = this.productName;
            optInfo.styleType = StyleType.Single;
            // The default reference is the deal price, falling back to yClose when there has been
            // no trade.
            String defValue = this.optionData.getDefaultItem().yClose;
            if (!TextUtils.isEmpty(this.optionData.getDefaultItem().deal)) {
                defValue = this.optionData.getDefaultItem().deal;
            }
            optInfo.separator = defValue;
            this.dateText = (TextView) rootView.findViewById(TradeViewIds.tv_date);
            String month = this.dateText.getText().toString();
            // The chosen contract is copied into the order only when a month is shown, meaning it
            // is neither "" nor "--".
            if (!month.equals("") && !month.equals("--")) {
                optInfo.hint = month;
                optInfo.unit = ((TextView) rootView.findViewById(TradeViewIds.tv_stprice)).getText().toString();
                // enabled is true only for the exact text "CALL", and multiSelect only for the
                // exact buy text shown by showDetail.
                optInfo.enabled = ((TextView) rootView.findViewById(TradeViewIds.tv_cp)).getText().toString().equals("CALL");
                optInfo.multiSelect = ((TextView) rootView.findViewById(TradeViewIds.tv_bs)).getText().toString().equals("買進");
                this.strategyState.setOrder(optInfo);
            }
        }
    }

    private void applyPriceChange(EditText editPrice, PriceChangeType change) {
        editPrice.setText(TradeUtility.changePrice(editPrice.getText().toString(), this.stkItem, change));
    }

    void setSideFlag(String val) {
        if (this.selected != null) {
            this.selected.value = val;
            // Mode 2 has no singleItems row, so only the selection itself is updated.
            if (this.mode != 2) {
                this.singleItems.get(this.selected.index).flag = val;
            }
        }
    }

    void resetForm() {
        // Stops price pushes before clearing the quote, so a late push cannot refill the cleared
        // fields.
        if (NetworkManager.getInstance().containsPushListener(this.networkCallback)) {
            NetworkManager.getInstance().removePushListener(this.networkCallback);
        }
        itemText.setText("");
        this.stkItem = null;
        priceInput.setText("");
        quantityInput.setText("1");
        monthText.setText("");
        this.selected = null;
        priceDealText.setText("");
        priceBuyText.setText("");
        priceSellText.setText("");
        ((TextView) rootView.findViewById(TradeViewIds.tv_buy_vol)).setText("");
        ((TextView) rootView.findViewById(TradeViewIds.tv_sell_vol)).setText("");
        if (this.mode == 2) {
            if (this.dateText != null) {
                this.dateText.setText("--");
            }
            stopPriceText.setText("--");
            bsText.setText("--");
            bsText.setTextColor(Color.BLACK);
            callPutText.setText("--");
            callPutText.setTextColor(Color.BLACK);
        }
        clearBestFive();
        this.movePriceEdit.setText("");
        this.moveBaseEdit.setText("");
        this.futurePriceEdit.setText("");
        this.twoPrice1Edit.setText("");
        this.twoPrice2Edit.setText("");
        resetTimeRadioGroup();
        // Groups are reset only when they are shown, so hidden groups keep their last choice.
        if (this.otradeGroup != null && this.otradeGroup.isShown()) {
            this.otradeGroup.check(TradeViewIds.f_rb_otrade1);
        }
        if (this.orcnGroup != null && this.orcnGroup.isShown()) {
            this.orcnGroup.check(TradeViewIds.f_rb_rod);
        }
        RadioGroup rgBs = (RadioGroup) rootView.findViewById(TradeViewIds.rg_bs);
        if (rgBs != null && rgBs.isShown()) {
            rgBs.check(TradeViewIds.f_rb_buy);
        }
        if (this.mode == 3) {
            RadioGroup sideGroup1 = (RadioGroup) rootView.findViewById(TradeViewIds.rg_bs1);
            if (sideGroup1 != null && sideGroup1.isShown()) {
                sideGroup1.check(TradeViewIds.f_rb_buy1);
            }
            // The second-leg groups are reset while "diff" is still checked, before the switch
            // back to "same" below.
            if (this.orderTypeGroup != null && this.orderTypeGroup.isShown()) {
                if (this.orderTypeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                    RadioGroup sideGroup2 = (RadioGroup) rootView.findViewById(TradeViewIds.rg_bs2);
                    if (sideGroup2 != null && sideGroup2.isShown()) {
                        sideGroup2.check(TradeViewIds.f_rb_buy2);
                    }
                    RadioGroup otradeGroup2 = (RadioGroup) rootView.findViewById(TradeViewIds.rg_otrade2);
                    if (otradeGroup2 != null && otradeGroup2.isShown()) {
                        otradeGroup2.check(TradeViewIds.f_rb_otrade2_1);
                    }
                    RadioGroup orcnGroup2 = (RadioGroup) rootView.findViewById(TradeViewIds.rg_orcn2);
                    if (orcnGroup2 != null && orcnGroup2.isShown()) {
                        orcnGroup2.check(TradeViewIds.f_rb_ioc2);
                    }
                }
                this.orderTypeGroup.check(TradeViewIds.rb_same);
            }
        }
        disableSeekBar();
    }

    /**
     * "1" selects buy and "2" selects sell. Any other value clears both sides and uses the neutral
     * background and bar style 0.
     */
    private void setSideState(String pagePosition) {
        RadioButton buyButton = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_buy);
        RadioButton sellButton = (RadioButton) rootView.findViewById(TradeViewIds.f_rb_sell);
        if (pagePosition.equals("1")) {
            buyButton.setChecked(true);
            sellButton.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(this.buyBackgroundColor));
            this.priceSeekBar.setBarStyle(1, this.buyBackgroundColor);
        } else if (pagePosition.equals("2")) {
            buyButton.setChecked(false);
            sellButton.setChecked(true);
            rootView.setBackgroundColor(getResources().getColor(this.sellBackgroundColor));
            this.priceSeekBar.setBarStyle(2, this.sellBackgroundColor);
        } else {
            buyButton.setChecked(false);
            sellButton.setChecked(false);
            rootView.setBackgroundColor(getResources().getColor(this.noneBackgroundColor));
            this.priceSeekBar.setBarStyle(0, this.noneBackgroundColor);
        }
    }

    private void onLayoutReady() {
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onDataRefresh() {
        super.onDataRefresh();
        this.pendingRequest = 0;
        // When after hours and Properties is not nullable, the product is queried through
        // publishOrder. This branch needs stkItem to be non-null.
        if (!Properties.getInstance().nullable && this.afterHours) {
            showStatus("");
            publishOrder(this.stkItem, this.stkItem.code, "04", new ProductQueryCallback3(this));
        } else {
            this.refreshHandler.sendEmptyMessage(10);
        }
    }

    protected void validateAndSubmit() {
        // Each early exit below sets canSubmit back to true. Without that, the order button would stay
        // inert.
        if (this.canSubmit) {
            this.canSubmit = false;
            this.userInfo = getUserInfo();
            if (this.userInfo.getFCCurrentUDI() == null) {
                showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
                this.canSubmit = true;
            } else if (this.userInfo.getFCCurrentUDI().isNeedCA() && !CertHelper.hasCert(this.activity, accInfo.getBrokerId(), getUserInfo().getID())) {
                String redirectToApply = null;
                if (this.accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
                    redirectToApply = ((String[]) this.accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
                }
                // The certificate application flow starts only when REDIRECT_CAAPPLY's first value
                // is exactly "Y". Any other value, or no value, shows the exit confirmation
                // instead.
                if (redirectToApply == null || !redirectToApply.equals("Y")) {
                    showExitConfirm();
                } else {
                    TPLoginInfo sInfo = new TPLoginInfo();
                    sInfo.SN = "G:" + accInfo.getBrokerId() + AppState.getSn();
                    sInfo.TimeMargin = ConfigLoader.getLastRefreshTime();
                    sInfo.PhoneModel = DeviceInfo.phoneModel;
                    sInfo.PhoneIMEI = DeviceInfo.imei;
                    new LoginProcessor(this.accountManager.loginHelper, sInfo, this.accountManager.dialogCallback).checkPostLoginStatus();
                }
                this.canSubmit = true;
            } else {
                StringBuffer emsg = validateInput(rootView);
                if (emsg.length() > 0) {
                    this.canSubmit = true;
                    showErrorMessage(emsg.toString());
                } else {
                    this.tradeInfo = getTradeInfo(rootView);
                    // The certificate type is chosen only when the parameters ask for it. The
                    // organisation unit is set on every order.
                    if (this.tpParameters.isCert64()) {
                        this.tradeInfo.setCertType(SpinnerLayoutBuilder.selectCertificateType(this.activity, this.userInfo));
                    }
                    this.tradeInfo.setOu(CertificateHelper.getOrganizationUnit(this.activity, accInfo.getBrokerId(), this.userInfo.getID()));
                    // Mode 2 leaves the side empty until a contract is chosen, so it is rejected
                    // here.
                    if (this.tradeInfo.getBs().trim().equals("")) {
                        this.canSubmit = true;
                        showErrorMessage("請選擇買賣別!!");
                        return;
                    }
                    // A call/put value marks an option order, which is checked against the option
                    // limits. Otherwise the futures limits apply.
                    if (this.tradeInfo.getCapu() != null && !this.tradeInfo.getCapu().equals("")) {
                        int edit_vol = Integer.parseInt(this.tradeInfo.getVol().trim());
                        int edit_vol_limit = Integer.parseInt(accInfo.getMessage("FO_O_LIMIT"));
                        int edit_vol_limit_max = Integer.parseInt(accInfo.getMessage("FO_O_LIMIT_OTHER"));
                        // The larger limit applies only to account ids listed, comma-separated, in
                        // the OTHERID message. For example, with a limit of 10, an other-limit of
                        // 100 and the account not listed, 11 lots is rejected.
                        if (!containsCode(accInfo.getMessage("FO_O_LIMIT_OTHERID"), this.tradeInfo.getAssignedId())) {
                            edit_vol_limit_max = edit_vol_limit;
                        }
                        if (edit_vol > edit_vol_limit_max) {
                            this.canSubmit = true;
                            showErrorMessage(accInfo.formatMessage("FO_O_OUT_OF_RANGE", "\n", String.valueOf(edit_vol_limit_max)));
                            return;
                        }
                    } else {
                        int edit_vol = Integer.parseInt(this.tradeInfo.getVol().trim());
                        int edit_vol_limit = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT"));
                        int edit_vol_limit_max = Integer.parseInt(accInfo.getMessage("FO_F_LIMIT_OTHER"));
                        if (!containsCode(accInfo.getMessage("FO_F_LIMIT_OTHERID"), this.tradeInfo.getAssignedId())) {
                            edit_vol_limit_max = edit_vol_limit;
                        }
                        if (edit_vol > edit_vol_limit_max) {
                            this.canSubmit = true;
                            showErrorMessage(accInfo.formatMessage("FO_F_OUT_OF_RANGE", "\n", String.valueOf(edit_vol_limit_max)));
                            return;
                        }
                    }
                    // A required CA signature must be present before the confirmation view is
                    // built.
                    if (getUserInfo().getFCCurrentUDI().isNeedCA() && accInfo.isSignFlag() && (this.tradeInfo.getSign() == null || this.tradeInfo.getSign().equals(""))) {
                        showErrorMessage(accInfo.getMessage("SNP_CASIGN_MSG"));
                        this.canSubmit = true;
                    } else {
                        // A fresh check view is inflated for each attempt, because
                        // styleConfirmView removes a child from it.
                        this.checkView = LayoutInflater.from(this.activity).inflate(TradeLayouts.accounts_check, null);
                        buildConfirmView(this.checkView, this.tradeInfo);
                        // When confirmRequired and priceCheckEnabled are both set, prices are
                        // validated before the dialog. When confirmRequired is set without price
                        // checks, the order is signed once and goes straight to the password step.
                        // When confirmRequired is false, the dialog is shown with no price check.
                        if (this.confirmRequired) {
                            if (this.priceCheckEnabled) {
                                // Mode 3 validates both trigger prices and then their position
                                // around the deal price. Every other mode validates only the price
                                // field.
                                if (this.mode == 3) {
                                    boolean price1Valid = checkPriceValid(this.twoPrice1Edit.getText());
                                    boolean price2Valid = checkPriceValid(this.twoPrice2Edit.getText());
                                    if (price1Valid && price2Valid) {
                                        if (checkStopPrices(this.tradeInfo)) {
                                            showConfirmDialog(this.checkView);
                                        } else {
                                            this.canSubmit = true;
                                        }
                                    } else {
                                        this.canSubmit = true;
                                    }
                                } else if (checkPriceValid(priceInput.getText())) {
                                    showConfirmDialog(this.checkView);
                                } else {
                                    this.canSubmit = true;
                                }
                            } else if (!this.waiting) {
                                // waiting is set first, so a repeated call in this branch does
                                // nothing.
                                this.waiting = true;
                                if (TPParameters.getInstance().getTPwd() == 1) {
                                    String hideKey = SecurityUtil.buildUserKey("HideTradeDialog", this.userGroup.getCurrentUser().getID());
                                    // When the user's hide-dialog flag is stored, the stored trade
                                    // password is used and the order goes out with no prompt.
                                    if (CertManager.getStoredBytes(this.activity, hideKey) != null) {
                                        byte[] passwordData = CertManager.getStoredBytes(this.activity,
                                                SecurityUtil.buildUserKey("TWPD", this.userGroup.getCurrentUser().getID()));
                                        this.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(passwordData));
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
                            showConfirmDialog(this.checkView);
                        }
                    }
                }
            }
        }
    }

    protected View buildConfirmView(View v, TradeInfo info) {
        styleConfirmView(v, info);
        // The summary text is written into TV_Data of checkView rather than v, so v must be
        // checkView, as it is in validateAndSubmit.
        String msg = buildConfirmText(info);
        showTimePeriod(v, info);
        ((TextView) this.checkView.findViewById(TradeViewIds.TV_Data)).setText(msg);
        checkTradeInfo(v, info);
        return v;
    }

    protected void styleConfirmView(View v, TradeInfo info) {
        TradeUtility utility = TradeUtility.getInstance();
        if (info.getBs().trim().equals("B")) {
            v.setBackgroundColor(utility.getUpColor());
        } else if (info.getBs().trim().equals("S")) {
            v.setBackgroundColor(utility.getDownColor());
        }
        ((TextView) v.findViewById(TradeViewIds.TV_Data)).setTextColor(Color.BLACK);
        // Removes LinearLayout02 from its parent. A second call on the same view would find no
        // layout and fail, which is why each attempt uses a new view.
        LinearLayout layout = (LinearLayout) v.findViewById(TradeViewIds.LinearLayout02);
        ((ViewGroup) layout.getParent()).removeView(layout);
    }

    protected String buildConfirmText(TradeInfo info) {
        String result = "";
        updateAccountView(this.checkView);
        if (this.mode == 0) {
            result = result + "商品：" + info.getStockName() + "\n";
            result = result + "月份：" + info.getDate() + "\n";
            result = result + "買賣：" + info.getBuySellText() + "\n";
            result = (result + "條件：" + info.getConditionText() + "\n") + "倉別：" + info.getTradeTypeText() + "\n";
            result = (result + "價格：" + info.getPriceText() + "\n") + "---------------------------------\n";
            result = result + "觸發價格：" + info.getTouch() + "\n";
            result = (result + "---------------------------------\n") + "數量：" + info.getVol() + "　口";
        } else if (this.mode == 1) {
            // The moving-stop base price is sent as a code. "M" and "N" are shown as the market
            // and range-market texts, and any other value is shown as the price itself.
            String floatString = info.getTouchBase();
            if (info.getTouchBase().equals("M")) {
                floatString = "市價";
            } else if (info.getTouchBase().equals("N")) {
                floatString = "範圍市價";
            }
            result = result + "商品：" + info.getStockName() + "\n";
            result = result + "買賣：" + info.getBuySellText() + "\n";
            result = result + "月份：" + info.getDate() + "\n";
            result = (result + "條件：" + info.getConditionText() + "\n") + "倉別：" + info.getTradeTypeText() + "\n";
            result = (result + "價格：" + info.getPriceText() + "\n") + "---------------------------------\n";
            result = result + "移動停損點：" + info.getMovePoint() + "\n";
            result = result + "觸價基準價：" + floatString + "\n";
            result = (result + "---------------------------------\n") + "數量：" + info.getVol() + "　口";
        } else if (this.mode == 2) {
            result = result + "商品：" + info.getStockName() + "\n";
            result = (result + "---------------------------------\n") + "買賣：" + info.getBuySellText() + "\n";
            result = result + "月份：" + info.getDate() + "(履約價格:" + info.getStPrice() + ")\n";
            result = result + "C／P：" + info.getCallPutText() + "\n";
            result = (result + "條件：" + info.getConditionText() + "\n") + "倉別：" + info.getTradeTypeText() + "\n";
            result = (result + "價格：" + info.getPriceText() + "\n") + "---------------------------------\n";
            result = result + "觸發價格：" + info.getTouch() + "\n";
            result = (result + "---------------------------------\n") + "數量：" + info.getVol() + "　口";
        } else if (this.mode == 3) {
            // The trigger labels are read back from the screen, so the summary uses the same
            // stop-loss or take-profit wording as updateStopLabels.
            String sideA = ((TextView) rootView.findViewById(TradeViewIds.fo_order_stop_textview_stoploss)).getText().toString();
            String sideB = ((TextView) rootView.findViewById(TradeViewIds.fo_order_stop_textview_takeprofit)).getText().toString();
            result = result + "商品：" + info.getStockName() + "\n";
            result = result + "月份：" + info.getDate() + "\n";
            // padLabel gives the leg-1 values a fixed width so the leg-2 values line up in a
            // second column.
            result = (result + "---------------------------------\n") + "買賣1：" + padLabel(info.getBuySellText()) + "買賣2：" + padLabel(info.getBuySellText2()) + "\n";
            result = result + "條件1：" + padLabel(info.getConditionText()) + "條件2：" + padLabel(info.getConditionText2()) + "\n";
            result = result + "倉別1：" + padLabel(info.getTradeTypeText()) + "倉別2：" + padLabel(info.getTradeTypeText2()) + "\n";
            result = result + "價格1：" + padLabel(info.getPriceText()) + "價格2：" + padLabel(info.getPriceText2()) + "\n";
            result = (result + "---------------------------------\n") + sideA + "：" + info.getStopPrice1() + "\n";
            result = result + sideB + "：" + info.getStopPrice2() + "\n";
            result = (result + "---------------------------------\n") + "數量1：" + info.getVol() + "　口  ";
            result = result + "數量2：" + info.getVol2() + "　口";
        }
        // The trigger-price note is appended in every mode.
        return (result + "\n") + "註：買進觸發價須高於市價，賣出觸發價須低於市價，否則立即送出。";
    }

    private void showConfirmDialog(View view) {
        // The dialog cannot be cancelled by touching outside it. Cancel and keys go through the
        // listeners.
        this.alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(this.activity).setCustomView(view)
                .setMessage("請確認下單資料!!").setCancelable(false)
                .setPositiveButton(accInfo.getMessage("OK"), new DialogConfirmListener3(this))
                .setNegativeButton(this.messageProperties.getProperty("CANCEL", ""), new DialogCancelListener7(this))
                .setOnKeyListener(new DialogKeyListener3(this)).create();
        this.alertDialog.show();
    }

    private boolean checkStopPrices(TradeInfo tinfo) {
        // Needs both stop prices set. A missing stop price throws from parseFloat. With no deal
        // price yet, there is nothing to compare against and the check passes.
        if (TextUtils.isEmpty(this.stkItem.deal)) {
            return true;
        }
        float dealPrice = Float.parseFloat(this.stkItem.deal);
        float sprice1 = Float.parseFloat(tinfo.getStopPrice1());
        float sprice2 = Float.parseFloat(tinfo.getStopPrice2());
        // Both branches accept only price1 strictly above the deal price and price2 strictly below
        // it. For example, deal 100 with 105 and 95 passes, and 100 with 95 fails. The branches
        // differ only in the messages they show.
        if (this.ascending) {
            if (sprice1 > dealPrice && sprice2 < dealPrice) {
                return true;
            }
            if (sprice1 < dealPrice && sprice2 > dealPrice) {
                showErrorMessage(accInfo.getMessage("FO_STOP_PRICE_DEC_TWO1") + "\n" + accInfo.getMessage("FO_STOP_PRICE_ADD_TWO2"));
                return false;
            } else if (sprice1 < dealPrice) {
                showErrorMessage(accInfo.getMessage("FO_STOP_PRICE_DEC_TWO1"));
                return false;
            } else if (sprice2 <= dealPrice) {
                return false;
            } else {
                showErrorMessage(accInfo.getMessage("FO_STOP_PRICE_ADD_TWO2"));
                return false;
            }
        } else if (sprice1 > dealPrice && sprice2 < dealPrice) {
            return true;
        } else {
            if (sprice1 < dealPrice && sprice2 > dealPrice) {
                showErrorMessage(accInfo.getMessage("FO_STOP_PRICE_ADD_TWO1") + "\n" + accInfo.getMessage("FO_STOP_PRICE_DEC_TWO2"));
                return false;
            } else if (sprice1 > dealPrice) {
                showErrorMessage(accInfo.getMessage("FO_STOP_PRICE_DEC_TWO2"));
                return false;
            } else if (sprice2 >= dealPrice) {
                return false;
            } else {
                showErrorMessage(accInfo.getMessage("FO_STOP_PRICE_ADD_TWO1"));
                return false;
            }
        }
    }

    /**
     * Shows the price alert when the price is rejected. The caller decides what to do with the
     * result.
     */
    static boolean checkPriceValidAccess(StopOrderFragment page, CharSequence price) {
        return page.checkPriceValid(price);
    }

    static void applyPriceChangeAccess(StopOrderFragment page, EditText target, PriceChangeType change) {
        page.applyPriceChange(target, change);
    }

    static void setPriceModeAccess(StopOrderFragment page, int priceMode) {
        page.setPriceMode(priceMode);
    }

    static void setButtonPriceAccess(StopOrderFragment page, Button button, String value) {
        page.setButtonPrice(button, value);
    }

    private boolean checkPriceValid(CharSequence inputPriceString) {
        boolean result = isValidPrice(inputPriceString.toString());
        if (!result) {
            showErrorMessage(accInfo.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
        }
        return result;
    }

    /**
     * Returns true when the price may be sent. It passes with no quote, with empty or non-numeric
     * text (such as the market literals), or with limit-up or limit-down text. A number passes
     * only if it is a tick on the ladder.
     */
    private boolean isValidPrice(String inPrice) {
        boolean result = false;
        if (this.stkItem == null) {
            result = true;
        } else if (inPrice.equals("") || !inPrice.matches("^[-]?\\d+(\\.\\d+)?$")) {
            result = true;
        } else if (inPrice.contains("漲停") || inPrice.contains("跌停")) {
            result = true;
        } else if (this.priceSeekBar.getLimitUpDown()) {
            // When either price list is missing, the ladder cannot be built and any numeric price
            // is rejected.
            if (!(this.priceSeekBar.upPrices == null || this.priceSeekBar.downPrices == null)) {
                List<String> barValues = new ArrayList<>();
                for (int i = 0; i < this.priceSeekBar.downPrices.size(); i++) {
                    barValues.add(this.priceSeekBar.downPrices.get((this.priceSeekBar.downPrices.size() - 1) - i));
                }
                barValues.add(this.stkItem.yClose);
                barValues.addAll(this.priceSeekBar.upPrices);
                for (int j = 0; j < barValues.size(); j++) {
                    if (Double.parseDouble(barValues.get(j)) == Double.parseDouble(inPrice)) {
                        return true;
                    }
                }
            }
        } else if (!(this.priceSeekBar.upPrices == null || this.priceSeekBar.downPrices == null)) {
            List<String> barValues2 = new ArrayList<>();
            for (int l = 0; l < this.priceSeekBar.downPrices.size(); l++) {
                barValues2.add(this.priceSeekBar.downPrices.get((this.priceSeekBar.downPrices.size() - 1) - l));
            }
            barValues2.add(this.stkItem.yClose);
            barValues2.addAll(this.priceSeekBar.upPrices);
            for (int k = 0; k < barValues2.size(); k++) {
                // Outside limit-up/down mode the match is by exact text, so "100.0" does not match
                // a tick written "100".
                if (barValues2.get(k).equals(inPrice)) {
                    return true;
                }
            }
        }
        return result;
    }

    public void submitConfirmed() {
        // The button is disabled before signing so the order cannot be sent twice. resetFlags and
        // the reply handling take care of the rest.
        this.confirmButton.setEnabled(false);
        showStatus(accInfo.getMessage("ORDER_PROCESSING"));
        prepareOrderSign();
        // An empty login password aborts after signing and before anything is sent.
        if (this.userInfo.getPassword().equals("")) {
            ToastUtility.showToast(this.activity, accInfo.getMessage("O_USERPWD_W"));
            resetFlags();
            notifyDismiss();
            return;
        }
        sendOrderTelegram();
    }

    public void prepareOrderSign() {
        boolean usePkcs7 = true;
        boolean certRequired = this.userInfo.getFCCurrentUDI().isNeedCA();
        // Signs when signing is forced or the account needs a certificate. Both paths need the raw
        // order template. Without it nothing is signed and no sign source is set.
        if (accInfo.isSignFlag() ? true : certRequired) {
            if (this.tpParameters.getRawFo() != null) {
                String realSignData = buildRequestData(1, this.tpParameters.getRawFo());
                this.tradeInfo.setCaSn(CertHelper.getCertSerial(this.activity, this.accountCode, getUserInfo().getID()));
                this.tradeInfo.setCaCn(CertHelper.getCertCn(this.activity, this.accountCode, getUserInfo().getID()));
                this.tradeInfo.setOu(CertificateHelper.getOrganizationUnit(this.activity, this.accountCode, this.userInfo.getID()));
                // When getCaZero() is non-zero, a NUL is appended, and it becomes part of both the
                // sign source and the signed data.
                if (this.tpParameters.getCaZero() != 0) {
                    realSignData = realSignData + '\0';
                }
                // The sign source is encoded before the sign-mode-2 conversion, so it keeps the
                // unconverted text while the signature covers the converted text.
                this.tradeInfo.setEncodedData(tradeUtility.transformByMode(this.tpParameters.getSign(), realSignData));
                if (this.tpParameters.getSign() == 2) {
                    realSignData = tradeUtility.toUtf8(realSignData);
                }
                CertificateHelper.applyOldCaFlag(this.activity, this.accountCode, getUserInfo().getID());
                try {
                    // A PKCS#7 signature is requested only when getP7() is 1.
                    this.tradeInfo.setSign(CertHelper.signDataSelect(this.activity, this.accountCode, getUserInfo().getID(),
                            realSignData, this.tpParameters.getP7() != 1 ? false : usePkcs7));
                } catch (Exception e) {
                    // Clearing waiting makes sendOrderTelegram refuse the order.
                    this.waiting = false;
                    showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
                }
            }
        } else if (this.tpParameters.getRawFo() != null) {
            // With no certificate, only the sign source is attached and no signature is produced.
            String realSignData = buildRequestData(1, this.tpParameters.getRawFo());
            this.tradeInfo.setEncodedData(tradeUtility.transformByMode(this.tpParameters.getSign(), realSignData));
        }
    }

    /**
     * Sends only when the current account key is in the order's account list, the order is signed,
     * and a volume is set.
     */
    private void sendOrderTelegram() {
        String accKey = this.userInfo.getFCCurrentUDI().getBidAccountKey();
        boolean accEnabled = this.tradeInfo.getAccountName().contains(accKey);
        if (accEnabled && this.waiting && !this.tradeInfo.getVol().equals("")) {
            String request = TradeRequestBuilder2.buildW1012Request(this.userInfo, this.tradeInfo, AppState.getGKey(),
                    DeviceInfo.imei, ConfigLoader.getLastRefreshTime(), "G:" + this.accountCode);
            // The volume is cleared once the request is built, so a second send with the same
            // tradeInfo fails the volume check.
            this.tradeInfo.setVol("");
            this.pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(), request, this);
            return;
        }
        if (!accEnabled) {
            showErrorMessage("下單程序失敗,下單帳號[" + accKey + "]");
        } else {
            showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
        }
        resetFlags();
        notifyDismiss();
    }

    @Override
    protected TradeInfo getTradeInfo(View view) {
        TradeInfo info = new TradeInfo();
        if (this.mode == 0) {
            if (!this.monthText.getText().toString().equals("")) {
                info.setDate(this.monthText.getText().toString());
                info.setMonthText(this.monthText.getText().toString());
                info.setStockId(getProductCode());
            }
            if (!(this.futurePriceEdit == null || this.futurePriceEdit.getText().toString().equals(""))) {
                String price = this.futurePriceEdit.getText().toString();
                if (!price.equals("--")) {
                    info.setTouch(price);
                }
                info.setStopType("0");
            }
        } else if (this.mode == 1) {
            if (!this.monthText.getText().toString().equals("")) {
                info.setDate(this.monthText.getText().toString());
                info.setMonthText(this.monthText.getText().toString());
                info.setStockId(getProductCode());
            }
            if (!(this.movePriceEdit == null || this.movePriceEdit.getText().toString().equals(""))) {
                String moveprice = this.movePriceEdit.getText().toString();
                // A tag of "M1" means the typed base price is sent. Any other tag is sent as the
                // base code itself; buildConfirmText shows "M" as market and "N" as range market.
                String baseprice = this.moveBaseEdit.getTag().toString();
                if (this.moveBaseEdit.getTag().toString().equals("M1")) {
                    baseprice = this.moveBaseEdit.getText().toString();
                }
                if (!moveprice.equals("--")) {
                    info.setMovePoint(moveprice);
                    info.setTouchBase(baseprice);
                }
            }
            info.setStopType("1");
        } else if (this.mode == 2) {
            if (!(this.dateText == null || this.dateText.getText().toString().equals("--"))) {
                info.setDate(this.dateText.getText().toString());
                info.setMonthText(this.dateText.getText().toString());
                info.setStPrice(this.stopPriceText.getText().toString());
                info.setStrikePriceText(this.stopPriceText.getText().toString());
                info.setCapu(this.callPutText.getTag().toString());
                info.setCallPutText(this.callPutText.getText().toString());
            }
            info.setStockId(this.itemText.getTag().toString());
            if (!(this.futurePriceEdit == null || this.futurePriceEdit.getText().toString().equals(""))) {
                String price2 = this.futurePriceEdit.getText().toString();
                if (!price2.equals("--")) {
                    info.setTouch(price2);
                }
            }
            info.setStopType("3");
        } else if (this.mode == 3) {
            info.setStockId(getProductCode());
            if (!this.twoPrice1Edit.getText().toString().equals("")) {
                String price3 = this.twoPrice1Edit.getText().toString();
                if (!price3.equals("--")) {
                    info.setStopPrice1(price3);
                }
            }
            if (!this.twoPrice2Edit.getText().toString().equals("")) {
                String price32 = this.twoPrice2Edit.getText().toString();
                if (!price32.equals("--")) {
                    info.setStopPrice2(price32);
                }
            }
            info.setDate(this.monthText.getText().toString());
            info.setMonthText(this.monthText.getText().toString());
            // Mode 3 sets its month from monthText here, but the mode 3 block below replaces it
            // with monthText2.
            info.setStopType("2");
        }
        // Modes other than 2 take the side from the radio buttons. Mode 2 takes it from the tag
        // set by showDetail, and an empty tag or "--" leaves the side empty.
        if (this.mode != 2) {
            if (((RadioButton) view.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
                info.setBs("B");
                info.setBuySellText("買");
            } else if (((RadioButton) view.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
                info.setBs("S");
                info.setBuySellText("賣");
            }
        } else if (TextUtils.isEmpty((String) this.bsText.getTag()) || ((String) this.bsText.getTag()).equals("--")) {
            info.setBs("");
            info.setBuySellText("");
        } else {
            info.setBs((String) this.bsText.getTag());
            info.setBuySellText(info.getBs().equals("B") ? "買" : "賣");
        }
        // ROD sends an empty condition code. IOC sends "2" and FOK sends "1".
        info.setOrcn("");
        String selectedOrcnName;
        if (this.orcnGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc) {
            info.setOrcn("2");
            selectedOrcnName = "IOC";
        } else if (this.orcnGroup.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok) {
            info.setOrcn("1");
            selectedOrcnName = "FOK";
        } else {
            selectedOrcnName = "ROD";
        }
        String selectedOtradeTypeName = getOrderTypeValue();
        info.setOTrade(this.strategyState.getSelectedTag(this.otradeGroup));
        if (selectedOtradeTypeName.equals("當沖")) {
            info.setDayTrade("Y");
        }
        // The market literals become price codes "M" and "N". Any other non-empty text is sent as
        // both the price code and the limit price.
        String selectedPriceTypeName = priceInput.getText().toString();
        if (!selectedPriceTypeName.equals("")) {
            if (selectedPriceTypeName.equals("市價")) {
                info.setPriceType("M");
            } else if (selectedPriceTypeName.equals("範圍市價")) {
                info.setPriceType("N");
            } else {
                info.setPriceType(selectedPriceTypeName);
                info.setPrice(selectedPriceTypeName);
            }
        }
        String volume = ((TextView) view.findViewById(TradeViewIds.ET_VOL)).getText().toString();
        // Only a positive volume is set. Zero or empty leaves it unset.
        if (!volume.equals("") && Integer.parseInt(volume) > 0) {
            info.setVol(volume);
        }
        info.setAccountName(this.accountTitleView.getText().toString());
        info.setStockName(this.itemText.getText().toString());
        info.setConditionText(selectedOrcnName);
        info.setTradeTypeText(selectedOtradeTypeName);
        if (selectedOtradeTypeName.equals("當沖")) {
            info.setDayTrade("Y");
        } else {
            info.setDayTrade("");
        }
        info.setPriceText(selectedPriceTypeName);
        // Mode 3 replaces the leg-1 side from rg_bs1 and the month from monthText2, after the
        // generic values above.
        if (this.mode == 3) {
            if (((RadioButton) view.findViewById(TradeViewIds.f_rb_buy1)).isChecked()) {
                info.setBs("B");
                info.setBuySellText("買");
            } else if (((RadioButton) view.findViewById(TradeViewIds.f_rb_sell1)).isChecked()) {
                info.setBs("S");
                info.setBuySellText("賣");
            }
            info.setDate(this.monthText2.getText().toString());
            info.setMonthText(this.monthText2.getText().toString());
            Button button1 = (Button) view.findViewById(TradeViewIds.btn_price1);
            Button button2 = (Button) view.findViewById(TradeViewIds.btn_price2);
            // With "same", leg 2 copies every leg-1 field. This runs after leg 1's price code is
            // final, so both legs carry the same code.
            if (this.orderTypeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_same) {
                if (button1.getText().toString().equals("市價")) {
                    info.setPriceType("M");
                } else if (button1.getText().toString().equals("範圍市價")) {
                    info.setPriceType("N");
                }
                info.setPriceText(button1.getText().toString());
                info.setOTrade2(info.getOTrade());
                info.setBs2(info.getBs());
                info.setVol2(info.getVol());
                info.setPriceType2(info.getPriceType());
                info.setOrcn2(info.getOrcn());
                info.setDayTrade2(info.getDayTrade());
                info.setBuySellText2(info.getBuySellText());
                info.setConditionText2(info.getConditionText());
                info.setTradeTypeText2(info.getTradeTypeText());
                info.setPriceText2(info.getPriceText());
            } else if (this.orderTypeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                // With "diff", leg 2 is read from its own controls. Its volume is set only when
                // positive, and its price code only for the market or range-market literals.
                String selectedOtrade2TypeName = getOtrade2Value();
                info.setOTrade2(this.strategyState.getSelectedTag(this.otradeGroup2));
                if (((RadioButton) view.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
                    info.setBs2("B");
                    info.setBuySellText2("買");
                } else if (((RadioButton) view.findViewById(TradeViewIds.f_rb_sell2)).isChecked()) {
                    info.setBs2("S");
                    info.setBuySellText2("賣");
                }
                volume = this.volume2Edit.getText().toString();
                if (!volume.equals("") && Integer.parseInt(volume) > 0) {
                    info.setVol2(volume);
                }
                selectedPriceTypeName = button1.getText().toString();
                if (!selectedPriceTypeName.equals("")) {
                    if (selectedPriceTypeName.equals("市價")) {
                        info.setPriceType("M");
                    } else if (selectedPriceTypeName.equals("範圍市價")) {
                        info.setPriceType("N");
                    }
                }
                info.setPriceText(selectedPriceTypeName);
                selectedPriceTypeName = button2.getText().toString();
                if (!selectedPriceTypeName.equals("")) {
                    if (selectedPriceTypeName.equals("市價")) {
                        info.setPriceType2("M");
                    } else if (selectedPriceTypeName.equals("範圍市價")) {
                        info.setPriceType2("N");
                    }
                }
                info.setPriceText2(selectedPriceTypeName);
                // As for leg 1, ROD leaves leg 2's condition code empty.
                info.setOrcn2("");
                RadioGroup id2Orcn = (RadioGroup) view.findViewById(TradeViewIds.rg_orcn2);
                String selectedOrcn2Name;
                if (id2Orcn.getCheckedRadioButtonId() == TradeViewIds.f_rb_ioc2) {
                    info.setOrcn2("2");
                    selectedOrcn2Name = "IOC";
                } else if (id2Orcn.getCheckedRadioButtonId() == TradeViewIds.f_rb_fok2) {
                    info.setOrcn2("1");
                    selectedOrcn2Name = "FOK";
                } else {
                    selectedOrcn2Name = "ROD";
                }
                info.setConditionText2(selectedOrcn2Name);
                info.setTradeTypeText2(selectedOtrade2TypeName);
                if (selectedOtrade2TypeName.equals("當沖")) {
                    info.setDayTrade2("Y");
                }
            }
        }
        applyTradingTime(view, info);
        return info;
    }

    /**
     * Returns "" until a quote is loaded.
     */
    private String getProductCode() {
        String result = "";
        if (this.stkItem != null) {
            String code = this.stkItem.code;
            // Drops the after-hours "*" before cutting the month suffix.
            if (code.startsWith("*")) {
                code = code.substring(1);
            }
            // The month is read from the field of the current mode.
            String month = this.mode == 3 ? this.monthText2.getText().toString() : this.monthText.getText().toString();
            // weekly contracts carry a three-character month suffix
            if (month.contains("W")) {
                // For example, "*XYZ06" with a month without "W" gives "XYZ".
                result = code.substring(0, code.length() - 3);
            } else {
                result = code.substring(0, code.length() - 2);
            }
        }
        return result;
    }

    /**
     * Returns an empty buffer when the form is complete. The mode-specific checks return at the
     * first missing field. The checks after them collect several messages, separated by newlines.
     */
    protected StringBuffer validateInput(View v) {
        StringBuffer emsg = new StringBuffer();
        if (itemText.getText().toString().equals("")) {
            emsg = emsg.append(accInfo.getMessage("FO_PRODUCTS_W"));
        } else {
            if (this.mode == 0) {
                if (this.monthText.getText().toString().equals("")) {
                    return emsg.append(accInfo.getMessage("FO_PRODUCTS_W"));
                }
                if (this.futurePriceEdit == null || this.futurePriceEdit.getText().toString().equals("")) {
                    return emsg.append(accInfo.getMessage("FO_STOP_W"));
                }
            } else if (this.mode == 1) {
                if (this.monthText.getText().toString().equals("")) {
                    return emsg.append(accInfo.getMessage("FO_PRODUCTS_W"));
                }
                if (this.movePriceEdit == null || this.movePriceEdit.getText().toString().equals("")) {
                    return emsg.append(accInfo.getMessage("FO_STOP_W"));
                }
            } else if (this.mode == 2) {
                if (this.dateText == null || this.dateText.getText().toString().equals("--")) {
                    return emsg.append(accInfo.getMessage("FO_PRODUCTS_W"));
                }
                if (this.futurePriceEdit == null || this.futurePriceEdit.getText().toString().equals("")) {
                    return emsg.append(accInfo.getMessage("FO_STOP_W"));
                }
            } else if (this.mode == 3) {
                if (this.twoPrice1Edit == null || this.twoPrice2Edit == null) {
                    return emsg.append(accInfo.getMessage("FO_STOP_W"));
                }
                if (this.twoPrice1Edit.getText().toString().equals("")) {
                    return emsg.append(accInfo.getMessage("FO_STOP_W"));
                }
                if (this.twoPrice2Edit.getText().toString().equals("")) {
                    return emsg.append(accInfo.getMessage("FO_STOP_W"));
                }
            }
            // Mode 2 takes its side from the chosen contract, so the buy/sell buttons are not
            // required there.
            if (this.mode != 2 && !((RadioButton) v.findViewById(TradeViewIds.f_rb_buy)).isChecked()
                    && !((RadioButton) v.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
                emsg = emsg.append(accInfo.getMessage("FO_BS_W"));
            } else {
                if (priceInput.getText().toString().equals("")) {
                    emsg.append(accInfo.getMessage("FO_P_EMPTY"));
                }
                if (((TextView) v.findViewById(TradeViewIds.ET_VOL)).getText().toString().equals("")) {
                    if (emsg.length() > 0) {
                        emsg.append("\n");
                    }
                    emsg.append(accInfo.getMessage("FO_Q_EMPTY"));
                } else if (Integer.parseInt(((TextView) v.findViewById(TradeViewIds.ET_VOL)).getText().toString()) <= 0) {
                    if (emsg.length() > 0) {
                        emsg.append("\n");
                    }
                    emsg.append(accInfo.getMessage("FO_Q_IS_ZERO"));
                }
                if (this.mode == 3) {
                    if (!((RadioButton) v.findViewById(TradeViewIds.f_rb_buy1)).isChecked()
                            && !((RadioButton) v.findViewById(TradeViewIds.f_rb_sell1)).isChecked()) {
                        emsg = emsg.append(accInfo.getMessage("FO_BS_W"));
                    } else if (this.orderTypeGroup.getCheckedRadioButtonId() != TradeViewIds.rb_same
                            && this.orderTypeGroup.getCheckedRadioButtonId() == TradeViewIds.rb_diff) {
                        if (!((RadioButton) v.findViewById(TradeViewIds.f_rb_buy2)).isChecked()
                                && !((RadioButton) v.findViewById(TradeViewIds.f_rb_sell2)).isChecked()) {
                            emsg = emsg.append(accInfo.getMessage("FO_BS_W"));
                        } else {
                            // A second-leg volume that is present but not positive is reported
                            // separately from an empty one.
                            String volume = this.volume2Edit.getText().toString();
                            if (!volume.equals("")) {
                                if (Integer.parseInt(volume) <= 0) {
                                    if (emsg.length() > 0) {
                                        emsg.append("\n");
                                    }
                                    emsg.append(accInfo.getMessage("FO_Q_IS_ZERO"));
                                }
                            } else {
                                if (emsg.length() > 0) {
                                    emsg.append("\n");
                                }
                                emsg.append(accInfo.getMessage("FO_Q_EMPTY"));
                            }
                        }
                    }
                }
            }
        }
        return emsg;
    }

    /**
     * Pads or cuts to exactly six characters. For example, "IOC" becomes "IOC   ", and longer text
     * is truncated.
     */
    private String padLabel(String source) {
        return (source + "      ").substring(0, 6);
    }

    @Override
    public void closePage() {
        super.closePage();
    }

    /**
     * Precondition: selected is set. In mode 3 the chooser dialog must be alertDialog, because it
     * is dismissed here.
     */
    @Override
    public void onDateSelected(int index, FutureDateItem2 row, String side) {
        fillStopInfo(index, row.code, row.month, side);
        if (this.mode == 3) {
            postSelection(1);
            this.refreshHandler.sendEmptyMessage(1);
            this.alertDialog.dismiss();
        }
    }

    private void fillStopInfo(int index, String priceSuffix, String priceLabel, String side) {
        this.selected.index = index;
        this.selected.suffix = priceSuffix;
        this.selected.label = priceLabel;
        this.selected.value = side;
    }

    private void bindInfoButtons() {
        ((ImageButton) rootView.findViewById(TradeViewIds.ib_info)).setOnClickListener(new OrcnMessageClickListener4(this));
        ((ImageButton) rootView.findViewById(TradeViewIds.ib_info2)).setOnClickListener(new OrcnMessageTipListener(this));
    }

    private UserInfo getUserInfo() {
        return this.userGroup.getCurrentUser();
    }

    private String getOrderTypeValue() {
        return this.strategyState.getSelectedText(this.otradeGroup);
    }

    private String getOtrade2Value() {
        return this.strategyState.getSelectedText(this.otradeGroup2);
    }

    /**
     * Exact match against each comma-separated id. Returns true if any id equals the account.
     */
    private boolean containsCode(String codes, String code) {
        boolean isLimit = false;
        for (String tmp : codes.split(",")) {
            if (code.equals(tmp)) {
                isLimit = true;
            }
        }
        return isLimit;
    }

    /**
     * priceMode uses the same values as priceType: 0 limit, 1 market, 2 range market. Any other
     * value clears the price and restores the remembered condition.
     */
    private void setPriceMode(int priceMode) {
        switch (priceMode) {
            case 0: {
                this.priceType = 0;
                StringBuffer priceSbuff = new StringBuffer("");
                if (!(this.stkItem == null || TextUtils.isEmpty(this.stkItem.deal))) {
                    priceSbuff.append(this.stkItem.deal);
                }
                priceInput.setText(priceSbuff, TextView.BufferType.EDITABLE);
                priceInput.setEnabled(true);
                // With the signed and decimal flags, negative and
                // fractional prices can be typed.
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                priceInput.postInvalidate();
                // The tag records the kind of price: "M1" for a typed price, "M" for market and
                // "N" for range market.
                priceInput.setTag("M1");
                this.priceInButton.setEnabled(true);
                this.priceDecButton.setEnabled(true);
                rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.VISIBLE);
                this.orcnGroup.check(TradeViewIds.f_rb_rod);
                syncSeekBar(priceInput);
                break;
            }
            case 1: {
                this.priceType = 1;
                StringBuffer priceSbuffM = new StringBuffer("市價");
                priceInput.setText(priceSbuffM, TextView.BufferType.EDITABLE);
                // The colour covers exactly the
                // inserted literal.
                priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, priceSbuffM.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceInput.setEnabled(false);
                this.priceInButton.setEnabled(false);
                this.priceDecButton.setEnabled(false);
                // Market prices hide ROD and force IOC, since ROD is not offered with them.
                priceInput.setTag("M");
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.GONE);
                this.orcnGroup.check(TradeViewIds.f_rb_ioc);
                this.priceSeekBar.resetToCenter();
                break;
            }
            case 2: {
                this.priceType = 2;
                StringBuffer priceSbuffN = new StringBuffer("範圍市價");
                priceInput.setText(priceSbuffN, TextView.BufferType.EDITABLE);
                priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, priceSbuffN.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceInput.setEnabled(false);
                priceInput.setInputType(InputType.TYPE_NULL);
                priceInput.postInvalidate();
                this.priceInButton.setEnabled(false);
                this.priceDecButton.setEnabled(false);
                priceInput.setTag("N");
                rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.GONE);
                this.orcnGroup.check(TradeViewIds.f_rb_ioc);
                this.priceSeekBar.resetToCenter();
                break;
            }
            default:
                this.priceType = 0;
                priceInput.setText("", TextView.BufferType.EDITABLE);
                priceInput.setEnabled(true);
                priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                priceInput.postInvalidate();
                rootView.findViewById(TradeViewIds.f_rb_rod).setVisibility(View.VISIBLE);
                this.orcnGroup.check(TradeViewIds.f_rb_rod);
                // Applied after the ROD check above, so a remembered IOC or FOK replaces it.
                restoreRod();
                break;
        }
        // Only a typed limit price can be moved with the seek bar.
        if (this.priceType != 0) {
            disableSeekBar();
        } else {
            this.priceSeekBar.setEnable(true);
        }
    }

    /**
     * The tag is 2 for the range-market text and 1 for any other text, including a limit price.
     */
    private void setButtonPrice(Button button, String value) {
        button.setText(value);
        button.setTag(Integer.valueOf(1));
        if (value.equals(accInfo.getMessage("RANGE_MARKET"))) {
            button.setTag(Integer.valueOf(2));
        }
    }

    /**
     * Applies only when confirmRequired is set. rodIndex 0, 1 and 2 select ROD, IOC and FOK, and
     * any other value leaves the group as it is.
     */
    private void restoreRod() {
        if (this.confirmRequired) {
            if (this.rodIndex == 0) {
                this.orcnGroup.check(TradeViewIds.f_rb_rod);
            } else if (this.rodIndex == 1) {
                this.orcnGroup.check(TradeViewIds.f_rb_ioc);
            } else if (this.rodIndex == 2) {
                this.orcnGroup.check(TradeViewIds.f_rb_fok);
            }
        }
    }

    private void setLabelsLarge(boolean larger) {
        TextView bs1Label = (TextView) rootView.findViewById(TradeViewIds.tv_title_bs1);
        TextView otrade1Label = (TextView) rootView.findViewById(TradeViewIds.tv_title_otrade1);
        TextView condition1Label = (TextView) rootView.findViewById(TradeViewIds.tv_title_condition1);
        TextView vol1Label = (TextView) rootView.findViewById(TradeViewIds.tv_title_vol1);
        TextView price1Label = (TextView) rootView.findViewById(TradeViewIds.tv_title_price1);
        if (larger) {
            bs1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_bs1));
            otrade1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_otrade1));
            condition1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_orcn1));
            vol1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_vol1));
            price1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_price1));
            bs1Label.setTextSize(16.0f);
            otrade1Label.setTextSize(16.0f);
            condition1Label.setTextSize(16.0f);
            vol1Label.setTextSize(16.0f);
            price1Label.setTextSize(16.0f);
            return;
        }
        bs1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_bs));
        otrade1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_otrade));
        condition1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_orcn));
        vol1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_vol));
        price1Label.setText(this.activity.getResources().getString(TradeStrings.fo_stop_title_price));
        bs1Label.setTextSize(20.0f);
        otrade1Label.setTextSize(20.0f);
        condition1Label.setTextSize(20.0f);
        vol1Label.setTextSize(20.0f);
        price1Label.setTextSize(20.0f);
    }

    /**
     * Maps a menu label back to the setPriceMode value. Text that is neither market label counts
     * as a limit price.
     */
    final int priceModeOf(String text) {
        int result;
        if (text.equals(accInfo.getMessage("MARKET_PRICE"))) {
            result = 1;
        } else if (text.equals(accInfo.getMessage("RANGE_MARKET"))) {
            result = 2;
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Only replies with no error and code 0 are parsed. Anything else shows the topic, if
        // there is one, and releases the submit guard.
        if (response.errorCode == 0 && response.code == 0) {
            TpResponse msg = ResponseParser.parseResponse(this.activity, response);
            switch (msg.command) {
                case "W1012": {
                    AccountsObject res = (AccountsObject) msg.data;
                    // The account result dialog is used only when it is enabled and the reply code
                    // is "0". Otherwise the reply's message, or a default done text, is shown.
                    if (accInfo.isAccountMessageEnabled() && res != null && "0".equals(res.getCODE())) {
                        postAccounts(res);
                    } else if (res == null || res.getMSG() == null) {
                        showErrorMessage(accInfo.getMessage("FO_DONE"));
                    } else {
                        showErrorMessage(res.getMSG());
                    }
                    // Message 9 is queued only when another order is allowed. Otherwise the flags
                    // are reset.
                    if (isOrderAllowed()) {
                        this.refreshHandler.sendEmptyMessage(9);
                        break;
                    }
                    resetFlags();
                    break;
                }
                case "GETSTK": {
                    boolean canAfterHours = false;
                    this.stkItem = new STKItem();
                    // Uses the first stock of the reply. An empty list leaves stkItem null.
                    this.stkItem = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(response.payload)).firstStock();
                    notifyDismiss();
                    if (this.stkItem != null) {
                        String tag = getItemField(this.stkItem, "I_2");
                        String tagValue = "";
                        if (!TextUtils.isEmpty(tag)) {
                            tagValue = tag;
                        }
                        // Only an "I_2" field equal to "Y", ignoring case, marks the product as
                        // tradable after hours.
                        if (tagValue.equalsIgnoreCase("Y")) {
                            canAfterHours = true;
                        }
                        // The quote is shown once it is already the after-hours one, or when the
                        // product has no after-hours session. Message 7 follows one second (1000
                        // ms) later.
                        if (this.afterHours || !canAfterHours) {
                            notifyDismiss();
                            this.refreshHandler.sendEmptyMessage(3);
                            this.refreshHandler.sendEmptyMessageDelayed(7, 1000);
                            break;
                        }
                        // The first regular quote of an after-hours product starts a second query
                        // for its "*" code. afterHours is set so that second reply takes the
                        // branch above.
                        queryStock("*" + this.stkItem.code);
                        this.afterHours = true;
                        requestFoeFile(0, this.productCode);
                        break;
                    }
                    notifyDismiss();
                    break;
                }
                case "GETFILE": {
                    Bundle bundle = ParserTelegram.parseBundle(response.payload);
                    // The price and code tables are replaced only when the reply parses. Message 4
                    // is sent either way.
                    if (bundle != null) {
                        String data = ConfigLoader.decodeUtf8(bundle.getByteArray("DATA"));
                        AccountDataProvider provider = SecurityUtil.parseAccountData(this.activity, data);
                        this.fileLabels = ((AbstractAccountDataProvider) provider).getKeyArray();
                        this.priceTable = (LinkedHashMap) provider.getBalances();
                        this.codeTable = (LinkedHashMap) provider.getDetails();
                    }
                    this.refreshHandler.sendEmptyMessage(4);
                    break;
                }
                case "GETRANGE": {
                    this.rangeItems = new ArrayList<>();
                    this.rangeItems = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(response.payload)).stocks;
                    this.singleItems = new ArrayList<>();
                    this.pairItems = new ArrayList<>();
                    int subindex1 = 0;
                    int subindex2 = 0;
                    for (int j = 0; j < this.rangeItems.size(); j++) {
                        // After-hours rows, whose codes begin with "*", are skipped, so each month
                        // appears once.
                        if (!this.rangeItems.get(j).code.startsWith("*")) {
                            FutureDateItem2 row = new FutureDateItem2();
                            // The code keeps only the month part once every occurrence of
                            // productCode is removed. replaceAll treats productCode as a regular
                            // expression.
                            row.code = this.rangeItems.get(j).code.replaceAll(this.productCode, "");
                            row.dealPrice = this.rangeItems.get(j).deal;
                            row.refPrice = this.rangeItems.get(j).yClose;
                            // spread contracts are named "month1/month2"
                            if (row.code.indexOf("/") > 0) {
                                String[] spl = row.code.split("/");
                                row.month = tradeUtility.parseDateCode(spl[0]);
                                row.month2 = tradeUtility.parseDateCode(spl[1]);
                                // Rows keep reply order. Spread pairs go to pairItems and single
                                // months to singleItems.
                                this.pairItems.add(subindex1, row);
                                subindex1++;
                            } else {
                                row.month = tradeUtility.parseDateCode(row.code);
                                this.singleItems.add(subindex2, row);
                                subindex2++;
                            }
                        }
                    }
                    // Needs at least one single-month row, because selectDefault reads the first
                    // one.
                    selectDefault();
                    break;
                }
                case "GETOPTEX": {
                    this.optionData = ParserTelegram.parseOptionData(ConfigLoader.copyBytes(response.payload));
                    // A reply that cannot be parsed shows its topic and still sends message 11.
                    if (this.optionData == null) {
                        ToastUtility.showToast(this.activity, response.topic);
                    } else if (this.afterHours) {
                        this.optionData = filterOptionData(this.optionData);
                    }
                    this.refreshHandler.sendEmptyMessage(11);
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
        // Runs after every reply, whether it succeeded or failed.
        notifyDismiss();
    }

    @Override
    public void onClose() {
        notifyDismiss();
        resetFlags();
        ToastUtility.showToast(this.activity, "callbackTimeout !! ");
    }

    /**
     * Restoring canSubmit here re-enables validateAndSubmit after any failure or reply.
     */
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
