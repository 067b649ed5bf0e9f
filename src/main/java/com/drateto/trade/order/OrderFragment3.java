/*
 * Runs the order-entry screen for stocks on the markets listed by TPParameters, from choosing a
 * product through sending a signed order. Setup values from SetupConfig (type, subType and flags A
 * to H) decide which layout variants are shown and which fields are wired, first in setupViews2
 * and then in updateLayoutVisibility. A code typed in or passed in pageArgs becomes a W6600
 * product query. Its ProductSetting reply fills the form through fillFormFromStock and may trigger
 * a quote query whose GETSTK reply feeds updatePriceDisplay. Responses reach onMessage on the
 * network side and are passed to handler11 as numbered messages. On submit the order goes through
 * validateOrder, getTradeInfo and a confirmation dialog, then prepareRequest signs it and
 * sendOrderRequest sends a W1601 request.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.ProductSetting;
import com.drateto.securities.object.TickType;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.menu.TradeLoginCallbacks;
import com.drateto.trade.setup.DateUtil;
import com.drateto.trade.setup.SetupConfig;
import com.drateto.trade.setup.SetupListener;
import com.drateto.trade.widget.BestFivePopup;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateFormatUtil;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 國際股下單主頁面
 */

public class OrderFragment3 extends AbstractOrderFragment implements ResponseHandler {
    EditText priceEdit2;
    /**
     * The flags below carry state between lifecycle callbacks. hasSavedIdCode is set when the
     * fragment is recreated and is consumed by onStatusEvent. needsDataLoad makes onStart run
     * loadPendingOrder once.
     */
    boolean ordering;
    boolean hasSavedIdCode;
    boolean needsDataLoad;
    boolean viewReady;
    ImageView bestButton;
    /**
     * Direction of the last manual price step: increasePrice sets it to 1 and decreasePrice sets
     * it to 2.
     */
    int lastStep;
	/** 接收詳細視窗傳來的資料 **/
	static String stockCode = "";
	/** 初始顯示內容的市場代號 國際股市 **/
	static String marketCode = "HK";
	/**
	 * Static, so a caller can hand over order data before this fragment's view exists.
	 * onCreateView takes the array once and then sets this back to null.
	 */
	private static String[] pendingGoData;
	/**
	 * Static hand-off pair. onCreateView acts on it only when the position is not -1 and the code
	 * is non-empty, then resets both fields.
	 */
	static String queuedStockCode = "";
	static int queuedMarketPosition = -1;
	private ImageButton changeButton;

	/** 下單要用的元件 **/

	Spinner				marketSpinner					= null;
	private Spinner		currencySpinner					= null;

	private TextView	yesterdayCloseText				= null;
	private TextView	yesterdayCloseDateText			= null;
	private TextView	nowPriceText					= null;
	private TextView	dealPriceText					= null;
	private TextView	buyPriceText					= null;
	private TextView	sellPriceText					= null;

	private Properties	settings;

	SetupConfig			goSetup;

	ProductSetting		stockInfo;

	Calendar			calendar;

	private ImageButton	priceDecButton					= null;
	private ImageButton	priceInButton					= null;
	
	EditText			priceEdit1;
	private TextView	priceIntervalText				= null;

	private ImageButton	volDecButton					= null;
	EditText			volEdit1;
	EditText			spareEdit1;
	private ImageButton	volAddButton					= null;
	private TextView	unitIntervalText				= null;

	private TextView	spareText						= null;

	// 客制二
	private Spinner		currencySpinner2;
	private Button		findBalanceButton;
	private Button		findInStockButton;

	// 客制三
	TextView			currencyText1;
	private ImageView	currencySettingButton			= null;
	private TextView	preAmountView1;
	TextView			currencyText2;
	TextView			currencyText3;
	private TextView	preAmountView2;

	// variable
	private int			unitInterval					= 1;
	/**
	 * Defaults that updateLayoutVisibility writes into the interval labels before any product has
	 * been loaded.
	 */
	private double		priceStep						= 0.001;
	NumberFormat		numberFormat					= null;
	/**
	 * priceTextWatcher3 is attached to the price box in onCreateView. fillFormFromStock also
	 * attaches the inherited priceTextWatcher, so after a product loads the price box can carry
	 * both watchers.
	 */
	private TextWatcher	priceTextWatcher3				= new PriceInputWatcher(this);
	private TextWatcher volumeTextWatcher				= new VolumeInputWatcher(this);
	/**
	 * Price and volume read from the saved-state bundle. restoreSavedInput writes them back only
	 * when they are non-empty.
	 */
	private String		savedPrice						= "";
	private String		savedVolume						= "";

	/**
	 * The product code passed to PublishTelegram.subscribe, kept so that unsubscribeStock can name
	 * the same code.
	 */
	private String		stockId;
	boolean				aonChecked;
	boolean				bestEnabled;
	
	public boolean aonEnabled = false;

	String lastTelegramMessage = "";

	/**
	 * Written to and read back from the saved-state bundle under "POSITION"; it starts at 0.
	 */
	private int savedPosition = 0;

	boolean pendingReload = false;
	/**
	 * Set by loadPendingOrder for product id "CAP" when pageArgs has exactly four entries and the
	 * side is "B". It lets restoreCurrencyText load the stored currency set even though pageArgs
	 * is present.
	 */
	private boolean capBuyOnly = false;
	private CertHelper certHelper = new CertHelper();

	/**
	 * Receives the numbered messages 0, 1, 2, 3, 5 and 6 sent from onStatusEvent, onStockSelected,
	 * onQuoteUpdate and onMessage, so the view work runs on the handler's thread.
	 */
	Handler handler11 = new OrderMessageHandler12(this);

	private View.OnClickListener priceTagListener = new PriceItemClickListener2(this);

	// ====================
	/** 傳進明細頁面的資料 **/
	private String marketLabel = "";
	/**
	 * Display labels filled by getTradeInfo and read by buildConfirmMessage. They are only current
	 * after getTradeInfo has run for the order.
	 */
	private String accountLabel = "";

	/**
	 * Fallback names. setupMarketSpinner and setupCurrencySpinner replace these arrays, so index i
	 * here matches spinner position i.
	 */
	private String[] marketNames = { "香港股市", "美國股市" };
	private String[] currencyNames = { "台幣專戶", "外幣專戶" };

	private AdapterView.OnItemSelectedListener currencyChangeListener = new SpinnerSelectListener3(this);
	private AdapterView.OnItemSelectedListener marketChangeListener = new MarketSelectListener(this);
	private AdapterView.OnItemSelectedListener currencyAccountListener = new AccountSelectListener(this);
	private RadioGroup.OnCheckedChangeListener sideCheckListener = new SideCheckedListener3(this);
	private View.OnClickListener volAddListener = new VolAddClickListener(this);
	private View.OnClickListener volDecListener = new VolDecClickListener(this);
	private View.OnClickListener priceInListener = new PriceInClickListener(this);
	private View.OnClickListener priceDecListener = new PriceDecClickListener(this);
	private View.OnClickListener currencySettingListener = new CurrencySettingClickListener(this);
	AdapterView.OnItemSelectedListener itemSelectListener = new SetItemSelectListener(this);
	private View.OnClickListener gtcDateListener = new DatePickerClickListener2(this);
	private View.OnClickListener changeClickListener = new QueryStockClickListener2(this);
	private View.OnClickListener findBalanceListener = new SubmitOrderPriceClickListener(this);
	private View.OnClickListener findInStockListener = new SubmitOrderClickListener(this);
	SetupListener setupListener = new SetupChangeListener(this);
	private View.OnClickListener buyClickListener = new BuyPriceClickListener(this);
	private View.OnClickListener sellClickListener = new SellPriceClickListener(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeListener(this);

	/**
	 * Currency code lists. Each list starts with a different code: the first two start with HKD
	 * and the last with USD.
	 */
	String[] currencyCodesHk={"HKD","NTD","USD","JPY","SGD","EUR","AUD"}; 
	String[] currencyCodesNt={"HKD","NTD","USD","JPY","SGD","EUR","AUD"}; 
	String[] currencyCodesUs={"USD","NTD","HKD","JPY","SGD","EUR","AUD"}; 

	/**
	 * Static, so the data outlives this instance. The next onCreateView of any instance takes it
	 * in preference to the "GODATA" arguments.
	 */
	public static void setPendingGoData(String[] data) {
		pendingGoData = data;
	}

	
	/**
	 * Fires on network status changes. When the server named for idCode reports state 0 after a
	 * recreation, the saved code is restored into stockCode and message 0 is posted. Clearing
	 * hasSavedIdCode and idCode makes this happen once.
	 */
	@Override
	protected void onStatusEvent(StatusEvent event) {
		PublishTelegram pt = PublishTelegram.getInstance();
		if((0 == event.state) && (event.serverName.equals(pt.getSuffixMarketCode(idCode, true)))){
			if(hasSavedIdCode && !TextUtils.isEmpty(idCode)){
				stockCode = idCode;
				handler11.sendEmptyMessage(0);
				hasSavedIdCode = false;
				idCode = "";
			}
		}
	}
	
	/**
	 * Prepares non-view state: the setup object for this broker, the account list, the starting
	 * market and any order data passed in arguments or saved state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		goSetup = SetupConfig.getInstance();
		// The broker code is set before GO_SETUP_PARAM and loadBrokerDefaults are applied to the
		// same shared SetupConfig instance.
		goSetup.setBrokerCode(accountCode);

		Properties properties = ConfigLoader.loadConfigProperties(getActivity());
		if (properties.containsKey("GO_SETUP_PARAM")) {
			String goSetupParam = properties.getProperty("GO_SETUP_PARAM", "");
			goSetup.setSetupValue(goSetupParam);
		}
		goSetup.loadBrokerDefaults();

		calendar = Calendar.getInstance();
		// The account list is loaded with index 2, the same value getDefaultAccountIndex returns.
		userInfo = loadAccountInfo(accountSource, 2);
		TPParameters tpParameters = TPParameters.getInstance();
		// The starting market is the first entry of getMark(). If that list is null or empty, it
		// falls back to "HK".
		marketCode = tpParameters.getMark() != null && tpParameters.getMark().length > 0 ? tpParameters.getMark()[0] : "HK";

		// 如果進來有帶股票代號, 就顯示
		if(getArguments() != null){
			// The "GODATA" string array uses the layout documented in loadPendingOrder. Its
			// presence is what requests a load in onStart.
			pageArgs = getArguments().getStringArray("GODATA");
		}

		if(pageArgs != null)
			needsDataLoad = true;

		// A non-null bundle means the fragment is being recreated. hasSavedIdCode is set even if
		// "IDCODE" was never saved, so onStatusEvent rechecks the code for emptiness.
		if (savedInstanceState == null) {
			hasSavedIdCode = false;
			idCode = "";
		} else {
			idCode = savedInstanceState.getString("IDCODE");
			savedPrice = savedInstanceState.getString("PRICE");
			savedVolume = savedInstanceState.getString("VOL");
			savedPosition = savedInstanceState.getInt("POSITION", 0);
			marketCode = savedInstanceState.getString("MARKET", tpParameters.getMark() != null && tpParameters.getMark().length > 0 ? tpParameters.getMark()[0] : "HK");
			hasSavedIdCode = true;
		}
	}

	/**
	 * Supplies the layout that the superclass inflates as rootView.
	 */
	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(TradeLayouts.go_order, container, false);
	}

	/**
	 * Builds the view in a fixed order. setupViews comes first, then initWindowHelper, which
	 * creates bestButton, then refreshBestVisibility, which reads bestButton. setupViews2 assigns
	 * the price and volume widgets, so it must run before updateLayoutVisibility and before the
	 * listeners below are attached.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Marks the view as created; nothing else shown here reads the flag.
		viewReady = true;
		// Data set through setPendingGoData wins over arguments. An empty array still replaces
		// pageArgs but does not request a load.
		if (pendingGoData != null) {
			pageArgs = pendingGoData;
			needsDataLoad = pendingGoData != null && pendingGoData.length > 0;
			pendingGoData = null;
		}

		setupViews();
		initWindowHelper();
		refreshBestVisibility();
		((TextView) actionBarView.findViewById(TradeViewIds.tv_function_title)).setText(accInfo.getMessage("ACCOUNT_TAB_GO_NAME") + "交易");

		changeButton = (ImageButton) rootView.findViewById(TradeViewIds.But_Change);
		changeButton.setOnClickListener(changeClickListener);

		setupViews2();
		updateLayoutVisibility();

		// 買賣別單選按鈕, 設定監聽器
		RadioGroup radioGroupBS = (RadioGroup) rootView.findViewById(TradeViewIds.go_SRG_BS);
		radioGroupBS.setOnCheckedChangeListener(sideCheckListener);

		// 設定數量調整鈕的監聽器
		volAddButton.setOnClickListener(volAddListener);

		volDecButton.setOnClickListener(volDecListener);

		priceInButton.setOnClickListener(priceInListener);

		priceDecButton.setOnClickListener(priceDecListener);

		// 設定輸入股票代號的監聽器
		itemIdInput.setOnEditorActionListener(new EditorActionListener5(this));
		itemIdInput.setOnTouchListener(new TouchRefreshListener(this));

		// Initial buy or sell choice. With order setup enabled, no pageArgs and flag 0 set, the
		// order type minus one is used: for example, order type 2 gives "1", which is buy. When
		// pageArgs exist, the side is set only if no quote item is loaded yet; in every other case
		// the account's default mode is used.
		if (orderSetupEnabled) {
			if (pageArgs == null) {
				if (orderSetup.hasFlag(0)) {
					setBuySellSelection(String.valueOf(orderSetup.getOrderType() - 1));
				} else {
					setBuySellSelection(accInfo.getBsMode());
				}
			} else {
				if (stkItem == null) {
					setBuySellSelection(accInfo.getBsMode());
				}
			}
		} else {
			setBuySellSelection(accInfo.getBsMode());
		}

		// The text watchers are attached only after the widgets are assigned and the side has been
		// set.
		priceInput.addTextChangedListener(priceTextWatcher3);
		quantityInput.addTextChangedListener(volumeTextWatcher);

		// The hosting activity, if it implements TradeLoginCallbacks, receives the root view, the
		// order data and the current quote item, with the value 2.
		if(activity instanceof TradeLoginCallbacks){
			((TradeLoginCallbacks) activity).onItemAction(rootView, pageArgs, stkItem, null, 2);
		}

		// Handles a stock queued by another screen. The market spinner is set to the queued
		// position, and the queued code itself is sent as the message of a "p" query to TP_SERVER.
		if(queuedMarketPosition != -1 && !TextUtils.isEmpty(queuedStockCode)){
			marketSpinner.setSelection(queuedMarketPosition, true);
			queuedMarketPosition = -1;

			PublishTelegram pt = PublishTelegram.getInstance();
			pt.queryWithType("p", "TP_SERVER", accInfo.getTpProdId(), queuedStockCode, this);
			lastTelegramMessage = queuedStockCode;

			queuedStockCode = "";
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshBestVisibility();
	}

	/**
	 * loadPendingOrder runs here rather than in onCreate because it needs the spinners and inputs
	 * built in onCreateView. The push subscription started here is undone in onPause.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// 處理輸入股票代號之後，點詳細資料返回的資料
		if (needsDataLoad) {
			loadPendingOrder();
		}

		if (bestEnabled && stkItem != null) {
			subscribeStock(stkItem);
		}
	}

	/**
	 * Drops the push subscription while the screen is not in the foreground, but only when
	 * best-five quotes were enabled.
	 */
	@Override
	public void onPause() {
		super.onPause();

		if (bestEnabled) {
			unsubscribeStock();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * True only when the current market matches one of three mark groups and AppState reports the
	 * matching "type one" flag for that group.
	 */
	private boolean isBestEnabled(){
		return (isHkMarket() && AppState.isHkTypeOne()) ||
			   (isUsMarket() && AppState.isUsTypeOne()) ||
			   (isSsMarket() && AppState.isCnTypeOne());
	}

	/**
	 * Needs bestButton from initWindowHelper. It runs again in onResume, so a change to the market
	 * or the AppState flags shows up when the screen returns.
	 */
	final void refreshBestVisibility(){
		bestEnabled = isBestEnabled();
		
		if(!bestEnabled){
			bestButton.setVisibility(View.GONE);
		}
		else{
			bestButton.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Creates the best-five popup and routes its buy and sell taps to buyClickListener and
	 * sellClickListener. For product id "WLS" only, it also watches layout changes of the item
	 * row.
	 */
	@Override
	public void initWindowHelper() {
		bestButton = (ImageView) rootView.findViewById(TradeViewIds.btn_best);
		bestButton.setOnClickListener(new ViewClickListener(this));

		bestFivePopup = new BestFivePopup(activity);

		bestFiveCallback = bestFivePopup.bestView;
		if (bestFiveCallback != null) {
			bestFiveCallback.setOrderBuyListener(buyClickListener);
			bestFiveCallback.setOrderSellListener(sellClickListener);
		}

		if(ACCInfo.getInstance().getTpProdId().equalsIgnoreCase("WLS")){
			View layoutItem = rootView.findViewById(TradeViewIds.go_layout_item);
			layoutItem.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, layoutItem));
		}
	}

	/**
	 * 判斷目前的市場是否為港股
	 */
	private boolean isHkMarket() {
		// Compares marketCode with the value stored under mark group "09". An empty or missing
		// value means this is never the current market.
		String prefix = TPParameters.getInstance().getMarkGroupValue("09");

		return TextUtils.isEmpty(prefix) ? false : marketCode.equals(prefix);
	}

	/**
	 * Tries mark groups "11", "12" and "13" in turn and keeps the first non-empty value. For
	 * example, if "11" is empty and "12" holds a code, marketCode is compared with that code.
	 */
	private boolean isUsMarket() {
		String prefix = TPParameters.getInstance().getMarkGroupValue("11");

		if (TextUtils.isEmpty(prefix)) {
			prefix = TPParameters.getInstance().getMarkGroupValue("12");
		}
		if (TextUtils.isEmpty(prefix)) {
			prefix = TPParameters.getInstance().getMarkGroupValue("13");
		}

		return prefix == null ? false : marketCode.equals(prefix);
	}

	/**
	 * Same fallback idea as isUsMarket, using groups "07" and then "08".
	 */
	private boolean isSsMarket() {
		String prefix = TPParameters.getInstance().getMarkGroupValue("07");

		if (TextUtils.isEmpty(prefix)) {
			prefix = TPParameters.getInstance().getMarkGroupValue("08");
		}

		return prefix == null ? false : marketCode.equals(prefix);
	}

	/**
	 * IDCODE is written only when the code box has a tag. The tag is set by onStockSelected and
	 * fillFormFromStock, so only a looked-up stock is carried over. The market code is always
	 * saved, so onCreate can restore it.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if(itemIdInput != null && itemIdInput.getTag() != null){
			outState.putString("IDCODE", stockCode);
		}

		if (priceInput != null) {
			outState.putString("PRICE", priceInput.getText().toString());
		}

		if (quantityInput != null) {
			outState.putString("VOL", quantityInput.getText().toString());
		}

		outState.putInt("POSITION", savedPosition);
		outState.putString("MARKET", marketCode);
	}

	/**
	 * Picks the market spinner and its listeners from the setup type. Type 0 uses the market-only
	 * spinner with marketChangeListener. Type 1 uses the combined market-and-currency layout with
	 * DelegateTypeSelectListener for both touch and selection. For type 2, the combined layout is
	 * used only if currency accounts exist; otherwise it uses CurrencySelectListener. The adapter
	 * is set in every case.
	 */
	private void setupMarketSpinner() {
		boolean marketWithCurrency = true;
		if (tpParameters.getMarkShow() != null) {
			marketNames = tpParameters.getMarkShow();
		} else {
			marketNames = new String[] { "港股", "美股" };
		}

		if(goSetup.getType() == 0){
			// Inverted here because marketWithCurrency starts as true, so type 0 always receives
			// the market-only layout.
			marketSpinner = selectMarketSpinner(!marketWithCurrency);
			marketSpinner.setOnItemSelectedListener(marketChangeListener);
		}
		else if(goSetup.getType() == 1){
			marketSpinner = selectMarketSpinner(marketWithCurrency);
			DelegateTypeSelectListener listener = new DelegateTypeSelectListener(this);
			marketSpinner.setOnTouchListener(listener);
			marketSpinner.setOnItemSelectedListener(listener);
		}
		else if(goSetup.getType() == 2){
			marketWithCurrency = tpParameters.getCurrAcc() != null && tpParameters.getCurrAcc().length > 0;

			marketSpinner = selectMarketSpinner(marketWithCurrency);
			if(marketWithCurrency){
				DelegateTypeSelectListener listener = new DelegateTypeSelectListener(this);
				marketSpinner.setOnTouchListener(listener);
				marketSpinner.setOnItemSelectedListener(listener);
			}
			else{
				CurrencySelectListener listener = new CurrencySelectListener(this);
				marketSpinner.setOnTouchListener(listener);
				marketSpinner.setOnItemSelectedListener(listener);
			}
		}

		// 市場選單是個下拉式選單
		ArrayAdapter<String> adapter = createWhiteSpinnerAdapter(marketNames);
		marketSpinner.setAdapter(adapter);
	}

	/** 取得市場選單的view(只有市場，或是市場與幣別在一起) **/
	private Spinner selectMarketSpinner(boolean marketWithCurrency){
		// Shows one of the two market layouts, hides the other, and returns the spinner inside the
		// visible one.
		Spinner result;

		if(marketWithCurrency){
			rootView.findViewById(TradeViewIds.go_layout_market).setVisibility(View.GONE);
			rootView.findViewById(TradeViewIds.go_layout_market_and_currency).setVisibility(View.VISIBLE);
			result = (Spinner) rootView.findViewById(TradeViewIds.go_market_and_currency_market_text);
		}
		else{
			rootView.findViewById(TradeViewIds.go_layout_market).setVisibility(View.VISIBLE);
			rootView.findViewById(TradeViewIds.go_layout_market_and_currency).setVisibility(View.GONE);
			result = (Spinner) rootView.findViewById(TradeViewIds.go_market_market_text);
		}

		return result;
	}

	/**
	 * Fills the separate currency-account spinner only for setup types other than 0 when
	 * TPParameters has currency accounts; otherwise currencySpinner stays null. Display names are
	 * used when present, else the raw codes. currencyNames is replaced by the same array, so later
	 * lookups by spinner position match.
	 */
	private void setupCurrencySpinner(){
		currencySpinner = null;

		boolean hasCurrency = tpParameters.getCurrAcc() != null && tpParameters.getCurrAcc().length > 0;
		if(hasCurrency && goSetup.getType() != 0){
			currencySpinner = (Spinner) rootView.findViewById(TradeViewIds.go_market_and_currency_currency_text);

			String[] rawItems;
			if (tpParameters.getCurrAccShow() != null) {
				rawItems = tpParameters.getCurrAccShow();
			} else {
				rawItems = tpParameters.getCurrAcc();
			}
			currencyNames = rawItems;

			ArrayAdapter<String> adapter = createWhiteSpinnerAdapter(rawItems);
			currencySpinner.setAdapter(adapter);
			currencySpinner.setSelection(0);
			currencySpinner.setOnItemSelectedListener(currencyAccountListener);
		}
	}

	/**
	 * onAttach runs before onCreate and onCreateView, so settings is already loaded when
	 * setupViews2 reads GO_YCLOSE_TITLE from it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		settings = ConfigLoader.loadMessageProperties(activity);
		configProperties = ConfigLoader.loadConfigProperties(activity);
	}

	/**
	 * 設定全部的變數
	 */
	private void setupViews2() {
		// The market spinner is set up before the currency spinner, and both before the
		// flag-driven blocks below.
		setupMarketSpinner();
		setupCurrencySpinner();

		// curr Spinner 幣別選單
		if(goSetup.getType() == 0){
			// For type 0, currency is chosen with the radio group in go_layout_currency rather
			// than a spinner, so currencySpinner is cleared.
			currencySpinner = null;

			rootView.findViewById(TradeViewIds.go_layout_currency).setVisibility(View.VISIBLE);
		}
		else if(goSetup.getType() == 1){
			rootView.findViewById(TradeViewIds.go_layout_currency).setVisibility(View.GONE);
		}
		else if(goSetup.getType() == 2){
		}

		// nowprice 即時報價行情
		if(goSetup.getSubType() == 0){
			// SubType 0 and 2 show only the close price and its date; subType 1 shows close and
			// current price. Text views whose layout is hidden are set to null, and later writers
			// check for null before using them.
			rootView.findViewById(TradeViewIds.go_layout_nowprice2).setVisibility(View.GONE);
			nowPriceText = null;

			// 只有收盤價
			View layout1 = rootView.findViewById(TradeViewIds.go_layout_nowprice1);
			layout1.setVisibility(View.VISIBLE);
			yesterdayCloseText = (TextView) layout1.findViewById(TradeViewIds.go_nowprice1_TV_YCLOSE);
			yesterdayCloseDateText = (TextView) layout1.findViewById(TradeViewIds.go_nowprice1_TV_YCLOSE_DATE);
		}
		else if(goSetup.getSubType() == 1){
			// 收盤價與現價
			rootView.findViewById(TradeViewIds.go_layout_nowprice1).setVisibility(View.GONE);
			yesterdayCloseDateText = null;

			View layout2 = rootView.findViewById(TradeViewIds.go_layout_nowprice2);
			layout2.setVisibility(View.VISIBLE);
			yesterdayCloseText = (TextView) layout2.findViewById(TradeViewIds.go_nowprice2_TV_YCLOSE);
			nowPriceText = (TextView) layout2.findViewById(TradeViewIds.go_nowprice2_TV_NOWPRICE);
		}
		else if(goSetup.getSubType() == 2){
			// 只有收盤價
			rootView.findViewById(TradeViewIds.go_layout_nowprice2).setVisibility(View.GONE);
			nowPriceText = null;

			View layout3 = rootView.findViewById(TradeViewIds.go_layout_nowprice1);
			layout3.setVisibility(View.VISIBLE);
			yesterdayCloseText = (TextView) layout3.findViewById(TradeViewIds.go_nowprice1_TV_YCLOSE);
			yesterdayCloseDateText = (TextView) layout3.findViewById(TradeViewIds.go_nowprice1_TV_YCLOSE_DATE);

			// SubType 2 also forces the deal/buy/sell quote block on; setDealPriceVisible treats
			// subType 2 as always visible.
			setDealPriceVisible(false);
		}

		// 設定收盤價標題文字
		if(goSetup.getSubType() != 1){
			final TextView textView = (TextView) rootView.findViewById(TradeViewIds.go_nowprice1_yclose_price_title);
			textView.setText(settings.getProperty("GO_YCLOSE_TITLE", "收盤價"));
		}

		// 價格與數量欄位
		if(goSetup.getFlagA() == 0){
			// FlagA picks one of two price layouts; the volume layout is shared by both. The
			// buttons and inputs found here are the ones onCreateView wires to listeners.
			rootView.findViewById(TradeViewIds.go_layout_price2).setVisibility(View.GONE);
			rootView.findViewById(TradeViewIds.go_layout_price1).setVisibility(View.VISIBLE);

			View priceLayout1 = rootView.findViewById(TradeViewIds.go_layout_price1);
			View volLayout1 = rootView.findViewById(TradeViewIds.go_layout_vol);
			priceDecButton = (ImageButton) priceLayout1.findViewById(TradeViewIds.Price_Dec);
			priceInput = (EditText) priceLayout1.findViewById(TradeViewIds.ET_Price);
			priceInButton = (ImageButton) priceLayout1.findViewById(TradeViewIds.Price_In);
			priceIntervalText = (TextView) priceLayout1.findViewById(TradeViewIds.TV_PRICE_INTERVAL);

			volDecButton = (ImageButton) volLayout1.findViewById(TradeViewIds.IV_VOL_DEC);
			quantityInput = (EditText) volLayout1.findViewById(TradeViewIds.ET_VOL);
			volAddButton = (ImageButton) volLayout1.findViewById(TradeViewIds.IV_VOL_ADD);
			unitIntervalText = (TextView) volLayout1.findViewById(TradeViewIds.TV_UNIT_INTERVAL);
		}
		else if(goSetup.getFlagA() == 1){
			rootView.findViewById(TradeViewIds.go_layout_price1).setVisibility(View.GONE);

			View priceLayout2 = rootView.findViewById(TradeViewIds.go_layout_price2);
			View volLayout2 = rootView.findViewById(TradeViewIds.go_layout_vol);
			priceDecButton = (ImageButton) priceLayout2.findViewById(TradeViewIds.Price_Dec2);
			priceInput = (EditText) priceLayout2.findViewById(TradeViewIds.ET_Price2);
			priceInButton = (ImageButton) priceLayout2.findViewById(TradeViewIds.Price_In2);
			priceIntervalText = (TextView) priceLayout2.findViewById(TradeViewIds.TV_PRICE_INTERVAL2);

			volDecButton = (ImageButton) volLayout2.findViewById(TradeViewIds.IV_VOL_DEC);
			quantityInput = (EditText) volLayout2.findViewById(TradeViewIds.ET_VOL);
			volAddButton = (ImageButton) volLayout2.findViewById(TradeViewIds.IV_VOL_ADD);
			unitIntervalText = (TextView) volLayout2.findViewById(TradeViewIds.TV_UNIT_INTERVAL);

		}

		// customize 1
		if(goSetup.getFlagB() == 0){
			// FlagB 1 shows two extra buttons, wired to findBalanceListener and
			// findInStockListener.
			rootView.findViewById(TradeViewIds.go_layout_customize1_find_balance_and__in_stock).setVisibility(View.GONE);
		}
		else if(goSetup.getFlagB() == 1){
			rootView.findViewById(TradeViewIds.go_layout_customize1_find_balance_and__in_stock).setVisibility(View.VISIBLE);
			findBalanceButton = (Button) rootView.findViewById(TradeViewIds.go_customize1_find_balance);
			findInStockButton = (Button) rootView.findViewById(TradeViewIds.go_customize1_find_in_stock);
			findBalanceButton.setOnClickListener(findBalanceListener);
			findInStockButton.setOnClickListener(findInStockListener);
		}

		// customize 2
		if(goSetup.getFlagC() == 0){
			// FlagC 1 adds a trade-currency spinner. It starts with TCurrShow names or a fixed
			// list, and fillFormFromStock later replaces its items with the product's own
			// currencies.
			rootView.findViewById(TradeViewIds.go_layout_customize2_curr).setVisibility(View.GONE);
		}
		else if(goSetup.getFlagC() == 1){
			rootView.findViewById(TradeViewIds.go_layout_customize2_curr).setVisibility(View.VISIBLE);
			currencySpinner2 = (Spinner) rootView.findViewById(TradeViewIds.go_sp_curr);
			// 幣別選單
			String[] items;
			if (tpParameters.getTCurrShow() != null) {
				items = tpParameters.getTCurrShow();
			} else {
				items = new String[] { "港幣", "美金", "日元", "人民幣" };
			}
			ArrayAdapter<String> adapter2 = createWhiteSpinnerAdapter(items);

			currencySpinner2.setAdapter(adapter2);
			currencySpinner2.setSelection(0);
			currencySpinner2.setOnItemSelectedListener(currencyChangeListener);
		}

		// customize 3
		if(goSetup.getFlagD() == 0){
			// FlagD 1 shows up to three deduction currencies, starting with "HKD", "--", "--" and
			// editable through currencySettingListener. FlagD 2 shows the two estimated-amount
			// views filled by updatePreAmount.
			rootView.findViewById(TradeViewIds.go_layout_customize3_currency_description).setVisibility(View.GONE);
		}
		else if(goSetup.getFlagD() == 1){
			View descriptionLayout = rootView.findViewById(TradeViewIds.go_layout_customize3_currency_description);
			// 顯示
			descriptionLayout.setVisibility(View.VISIBLE);

			currencyText1 = (TextView) rootView.findViewById(TradeViewIds.tv_curr_show1);
			currencyText2 = (TextView) rootView.findViewById(TradeViewIds.tv_curr_show2);
			currencyText3 = (TextView) rootView.findViewById(TradeViewIds.tv_curr_show3);
			setCurrencyDefaults(0);

			currencySettingButton = (ImageView) descriptionLayout.findViewById(TradeViewIds.go_currency_setting);
			currencySettingButton.setVisibility(View.VISIBLE);
			currencySettingButton.setOnClickListener(currencySettingListener);
		}
		else if(goSetup.getFlagD() == 2){
			rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.VISIBLE);

			preAmountView1 = (TextView) rootView.findViewById(TradeViewIds.go_tv_preamount1);
			preAmountView2 = (TextView) rootView.findViewById(TradeViewIds.go_tv_preamount2);
		}

		//aon,gtc
		setupCustomizeFour();
	}

	/**
	 * SubType 2 forces the block visible whatever is passed. The deal, buy and sell text views are
	 * looked up only when the block is visible; otherwise the fields keep their earlier values,
	 * which are null until the block has once been shown.
	 */
	private void setDealPriceVisible(boolean isVisible){
		if(isVisible || goSetup.getSubType() == 2){
			isVisible = true;
		}
		else{
			isVisible	= false;
		}

		setNowPriceAllVisible(isVisible);

		if(isVisible){
			dealPriceText = (TextView) rootView.findViewById(TradeViewIds.go_tv_deal);
			buyPriceText = (TextView) rootView.findViewById(TradeViewIds.go_tv_buy);
			sellPriceText = (TextView) rootView.findViewById(TradeViewIds.go_tv_sell);
		}
	}

	/**
	 * 成交/買/賣行情區塊的顯示
	 * @param isVisible
	 */
	private void setNowPriceAllVisible(boolean isVisible){
		// Shows or hides the deal/buy/sell quote row.
		View nowPriceView = rootView.findViewById(TradeViewIds.go_layout_nowprice_all);

		if(isVisible){
			nowPriceView.setVisibility(View.VISIBLE);
		}
		else{
			nowPriceView.setVisibility(View.GONE);
		}
	}

	/**
	 * 依據設定欄位的指定, 決定哪幾個欄位要顯示或隱藏
	 */
	private void updateLayoutVisibility() {
		// ======== type ========
		if(goSetup.getType() == 0){
			// 幣別在 RG group
		}
		else if(goSetup.getType() == 1){
			// market and currency in same Spinner
		}
		else if(goSetup.getType() == 2){
			// market and currency in diff Spinner
		}


		// ====== subType ======
		// nowprice 即時報價行情
		if(goSetup.getSubType() == 0){
			// Mirrors setupViews2, which already cleared nowPriceText for subType 0.
			nowPriceText = null;
		}
		else if(goSetup.getSubType() == 1){
		}
		else if(goSetup.getSubType() == 2){
		}

		// === flagA price or vol === 
		priceIntervalText.setText(String.valueOf(priceStep));
		// These interval labels were assigned in setupViews2, so this method must run after it.
		// They show 0.001 and 1 until a product supplies its own values.
		unitIntervalText.setText(String.valueOf(unitInterval));
		
		// === flagB === 
		if(goSetup.getFlagB() == 0){
		}
		else if(goSetup.getFlagB() == 1){
		}

		// === flagC ===
		if(goSetup.getFlagC() == 0){
		}
		else if(goSetup.getFlagC() == 1){
		}

		// === flagD ===
		if(goSetup.getFlagD() == 0){
			// FlagD 0 hides both optional blocks, 1 shows only the currency description, and 2
			// shows only the estimated amount.
			rootView.findViewById(TradeViewIds.go_layout_customize3_currency_description).setVisibility(View.GONE);
			rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.GONE);
		}
		else if(goSetup.getFlagD() == 1){
			rootView.findViewById(TradeViewIds.go_layout_customize3_currency_description).setVisibility(View.VISIBLE);
			rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.GONE);
		}
		else if(goSetup.getFlagD() == 2){
			rootView.findViewById(TradeViewIds.go_layout_customize3_currency_description).setVisibility(View.GONE);
			rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Starts a product lookup from the typed code. It first requires account info and syncs
	 * marketCode to the market spinner position. The code from a loaded product is reused when the
	 * first word of the input matches it. For example, with productCode "ABC", the input "ABC X"
	 * written by fillFormFromStock gives stockCode "ABC", while any other input is used whole.
	 * Message 0 then asks handler11 to continue.
	 */
	public void onStockSelected(String code) {
		if(userInfo == null){
			showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
			return;
		}

		int position = marketSpinner.getSelectedItemPosition();
		if (tpParameters.getMark() != null) {
			marketCode = tpParameters.getMark()[position];
		}

		String input = itemIdInput.getText().toString();
		if (input.equals("")) {
			showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
		} 
		else{
			if(stockInfo == null){
				stockCode = input;
			}
			else{
				String inputCode = input.split(" ")[0];
				if(stockInfo.productCode.equals(inputCode)){
					stockCode = stockInfo.productCode;
				}
				else{
					stockCode = input;
				}
			}

			handler11.sendEmptyMessage(0);
		}

		// 保存指定的 code 到輸入框的Tag中
		itemIdInput.setTag(code);
	}

	void subscribeStock(STKItem item){
		// An empty key from buildSubscribeKey means the market has no push quotes, and nothing is
		// subscribed.
		telegramId = buildSubscribeKey();
		if(!TextUtils.isEmpty(telegramId)){
			stockId = item.code;

			PublishTelegram pt = PublishTelegram.getInstance();
			pt.subscribe(telegramId, this.stockId);
			// The check stops networkCallback from being registered twice when onStart runs again.
			if(!NetworkManager.getInstance().containsPushListener(networkCallback)){
				NetworkManager.getInstance().addPushListener(networkCallback);
			}
		}
	}

	final void unsubscribeStock(){
		// The push list is updated only if a key was built, but the listener is removed either
		// way.
		if(!TextUtils.isEmpty(telegramId)){
			PublishTelegram pt = PublishTelegram.getInstance();
			pt.updatePushList(telegramId, stockId);
		}

		if(NetworkManager.getInstance().containsPushListener(networkCallback)){
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
	}

	@Override
	public void onQuoteUpdate(STKItem item) {
		// Only pushes for the stock on screen are merged into stkItem. Message 5 then refreshes
		// the view on the handler's thread.
		if(stkItem.code.equals(item.code)){
			StockItemUtils.mergeItem(stkItem, item);

			handler11.sendEmptyMessage(5);
		}
	}

	private String buildSubscribeKey() {
		// The first matching market decides the key, and a key is produced only when that market's
		// AppState type is "1". For example, an HK market with hkType "2" gives an empty key.
		String subscribeKey = "";

		if(isHkMarket()){
			if(AppState.hkType.equals("1")){
				subscribeKey = "HKP";
			}
		}
		else if(isUsMarket()){
			if(AppState.usType.equals("1")){
				subscribeKey = "USP";
			}
		}
		else if(isSsMarket()){
			if(AppState.cnType.equals("1")){
				subscribeKey = "SSP";
			}
		}

		return subscribeKey;
	}
	
	/**
	 * 設定 成交/買/賣 的顯示
	 */
	void updatePriceDisplay(STKItem item, boolean dealPriceOnly) {
		// The deal, buy and sell labels are always recolored against the previous close. The date,
		// close and price fields are filled only when dealPriceOnly is false.
		setPriceColor(item.yClose, item.deal, dealPriceText);
		setPriceColor(item.yClose, item.buy, buyPriceText);
		setPriceColor(item.yClose, item.sell, sellPriceText);

		if (!dealPriceOnly) {
			// 顯示行情時間
			if (yesterdayCloseDateText != null) {
				String date = "";
				try {
					// The label joins prefix, category and tradeUnit with colons. A null part
					// throws inside concat, and the caught exception leaves the label empty.
					date=	item.prefix.concat(":").concat(item.category).concat(":").concat(item.tradeUnit);
				} catch (Exception e) {
					e.printStackTrace();
				}

				yesterdayCloseDateText.setTextColor(Color.WHITE);
				yesterdayCloseDateText.setText(date);
			}

			// 顯示昨收
			if (yesterdayCloseText != null) {
				if (!TextUtils.isEmpty(stkItem.yClose)) {
					yesterdayCloseText.setText(stkItem.yClose);
				}
			}

			// 設定委託價
			if(pageArgs != null && pageArgs.length > 7 && !pageArgs[7].equals("")){
				// Price precedence: pageArgs[7] once (then cleared), then the order-setup default,
				// then the deal price, then the previous close, then the product's tickSize. "0"
				// counts as missing.
				priceInput.setText(pageArgs[7]);
				pageArgs[7] = "";
			}
			else if(orderSetupEnabled && orderSetup.isLoaded()){
				if(item != null){
					priceInput.setText(tradeUtility.chooseValue(item.deal, item.buy, item.sell, item.yClose, orderSetup));
				}
				else{
					priceInput.setText("");
				}
			}
			else{
				if (item.deal != null && !item.deal.equals("") && !item.deal.equals("0")) {
					priceInput.setText(item.deal);
				} else if (item.yClose != null && !item.yClose.equals("") && !item.yClose.equals("0")) {
					priceInput.setText(item.yClose);
				} else {
					// The product's tickSize field is the same value setYesterdayClose shows as
					// the close, so it serves as a last-resort price.
					priceInput.setText(stockInfo.tickSize);
				}
			}
		}
	}

	/** 設定輸入框內容為螢幕旋轉前的內容 **/
	final void restoreSavedInput() {
		// 若使用者有輸入過
		if (!savedPrice.equals("")) {
			// Only non-empty saved values overwrite the inputs, so a fresh start keeps whatever
			// the product fill wrote.
			priceInput.setText(savedPrice);
		}

		if (!savedVolume.equals("")) {
			quantityInput.setText(savedVolume);
		}
	}

	/**
	 * 依與昨收比較的結果設定價格顏色
	 * 
	 * @param yPrice
	 *            昨收的 String
	 * @param nowPrice
	 *            要顯示的價格 String
	 * @param txt
	 *            顯示價格的 TextView
	 */
	private void setPriceColor(String yPrice, String nowPrice, TextView txt) {
		// A missing, "0" or unparsable close counts as 0. In that case any shown positive price is
		// colored red.
		float yPrice_f = 0f;
		try {
			if (yPrice != null && !yPrice.equals("") && !yPrice.equals("0")) {
				yPrice_f = Float.parseFloat(yPrice);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// For example, with close "10", a price of "10.5" is red, "9.8" gets one fixed color, and
		// "10" gets another. A missing or "0" price shows " -- " and gets no click listener.
		if (nowPrice != null && !nowPrice.equals("") && !nowPrice.equals("0")) {
			float nowPrice_f = 0f;
			try {
				nowPrice_f = Float.parseFloat(nowPrice);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 比較二者價格的大小, 然後決定顏色
			if (yPrice_f < nowPrice_f) {
				txt.setTextColor(Color.RED);
			} else if (yPrice_f > nowPrice_f) {
				txt.setTextColor(0xff006600);
			} else {
				txt.setTextColor(0xffffa500);
			}
			txt.setText(nowPrice);
			txt.setOnClickListener(priceTagListener);
		}
		else{
			txt.setTextColor(0xffffa500);
			txt.setText(" -- ");
		}
	}

	/**
	 * 填充量/價等視窗
	 */
	final void fillFormFromStock() {
		// Fills the whole form from a freshly loaded ProductSetting, in this order: code box and
		// tag, close and date, quantity, price and tick label, quote source, trade-currency list,
		// then buy/sell radios. It returns at once when no product is loaded.
		if (stockInfo == null) {
			return;
		}

		if (stockInfo.productCode != null) {
			// The box shows "code exchange", and the tag keeps the bare code. onStockSelected
			// splits on the space to match this format.
			itemIdInput.setText(stockInfo.productCode + " " + stockInfo.exchange);
			itemIdInput.setTag(stockInfo.productCode);
		}

		// 設定 商品現價 <現價>
		if(goSetup.getSubType() == 1){
			setNowPrice(stockInfo, rootView);
		}

		// 設定 昨收 跟 有效日期
		setYesterdayClose(stockInfo, (ViewGroup) rootView);

		((TextView) rootView.findViewById(TradeViewIds.TV_UNIT_INTERVAL)).setText(stockInfo.minQty);

		// The unit parsed from minQty feeds the HK multiplier below. An unparsable minQty falls
		// back to 1.
		int defaultVolume = 1;
		// pageArgs[2] fills quantity once and is then cleared. A non-null pageArgs here needs at least
		// three entries.
		if (pageArgs != null && !pageArgs[2].equals("")) {
			quantityInput.setText(pageArgs[2]);
			pageArgs[2] = "";
		} else {
			try {
				defaultVolume = Integer.parseInt(stockInfo.minQty);
			} catch (Exception e) {
				e.printStackTrace();
				defaultVolume = 1;
			}
			quantityInput.setText(stockInfo.minQty);

			// With risk check on, HK quantity is the unit times the setup value: for example,
			// minQty "100" and expiry text "5" give "500", and an empty setup value gives ×1.
			// Other markets take the setup value as the quantity itself.
			if (orderSetupEnabled && orderSetup.isRiskCheck()) {
				// 港股以下單單位乘上設定的倍數
				if (isHkMarket()) {
					int expiry2 = TextUtils.isEmpty(orderSetup.getExpiryText()) ? 1 : Integer.parseInt(orderSetup.getExpiryText());
					quantityInput.setText(String.valueOf(defaultVolume * expiry2));
				} else {
					quantityInput.setText(orderSetup.getExpiryText());
				}
			}
		}

		// Sets the starting price first, because the tick lookup below reads it from the price
		// box.
		setLatestPrice();

		// Tick tables take priority, then a fixed priceUnit. With neither, the price box is
		// emptied.
		if (stockInfo.hasTickInfos()) {
			// 有升降單位設定時依價格計算
			updateTickPrice();
		} else if (!TextUtils.isEmpty(stockInfo.priceUnit)) {
			priceIntervalText.setText(stockInfo.priceUnit);
		} else {
			priceInput.setText("");
		}

		priceInput.addTextChangedListener(priceTextWatcher);

		// The quote source defaults to "S". A market counts as paid when its AppState type is not
		// "0"; type "1" uses the plain key and other types use the "D" form. For example, hkType
		// "2" gives "DHKQ". Without extraInfo nothing is paid.
		String quoteKey = "S";
		boolean paid = false;
		/* quote information */
		boolean hasExtraInfo = !TextUtils.isEmpty(stockInfo.extraInfo);
		if (hasExtraInfo) {
			if (isHkMarket()) {
				paid = !AppState.hkType.equals("0");
				if (paid) {
					quoteKey = AppState.hkType.equals("1") ? "HKQ" : "DHKQ";
				}
			} else if (isUsMarket()) {
				paid = !AppState.usType.equals("0");
				if (paid) {
					quoteKey = AppState.usType.equals("1") ? "USQ" : "DUSQ";
				}
			} else if (isSsMarket()) {
				paid = !AppState.cnType.equals("0");
				if (paid) {
					quoteKey = AppState.cnType.equals("1") ? "SSQ" : "DSSQ";
				}
			}
		}

		setDealPriceVisible(paid);

		// Paid markets wait for the GETSTK reply from requestStockInfo. Otherwise the static
		// product fields are shown, and tick rules are loaded under the product name, or under the
		// quote's marketType when TPParameters knows it as a mark group.
		if(paid){
			requestStockInfo(stockInfo.extraInfo, quoteKey);
		}
		else{
			setNowPrice(stockInfo, rootView);
			setYesterdayClose(stockInfo, (ViewGroup) rootView);

			String tickType = stockInfo.productName;
			if(stkItem != null && tpParameters.hasMarkGroup(stkItem.marketType)){
				tickType = stkItem.marketType;
			}
			TickInfoUtil.getInstance().loadTicks(tickType, stockInfo.tickRule, TickType.fromCode(tickType));

			onPriceChanged();
		}

		// 設定幣別下拉式選單
		if(goSetup.getFlagC() == 1){
			// FlagC 1 refills the trade-currency spinner with the product's sessionTimes entries.
			// findCurrencyIndex searches these same entries for currency names.
			String[] sessionTimes = stockInfo.sessionTimes;
			ArrayAdapter<String> adapter = createWhiteSpinnerAdapter(sessionTimes);
			currencySpinner2.setAdapter(adapter);
			
			updatePreAmount();
		}

		updateCurrencySpinnerEnabled();
		// 設定 買賣別
		updateBuySellRadios();
	}

	private void updateBuySellRadios() {
		// Enables the sides allowed by marketType: "BS" enables both, "B" or "S" forces that one
		// side, and any other value disables both. Nothing changes when no product is loaded.
		RadioButton buyRadio = (RadioButton) rootView.findViewById(TradeViewIds.g_rb_buy);
		RadioButton sellRadio = (RadioButton) rootView.findViewById(TradeViewIds.g_rb_sell);

		if (stockInfo != null) {
			if (stockInfo.marketType.equals("BS")) {
				buyRadio.setEnabled(true);
				sellRadio.setEnabled(true);
			} else if (stockInfo.marketType.equals("B")) {
				buyRadio.setEnabled(true);
				buyRadio.setChecked(true);
				sellRadio.setEnabled(false);
				sellRadio.setChecked(false);
			} else if (stockInfo.marketType.equals("S")) {
				buyRadio.setEnabled(false);
				buyRadio.setChecked(false);
				sellRadio.setEnabled(true);
				sellRadio.setChecked(true);
			} else {
				buyRadio.setEnabled(false);
				buyRadio.setChecked(false);
				sellRadio.setEnabled(false);
				sellRadio.setChecked(false);
			}
		}
	}

	/** 預計交割金額區塊的顯示 **/
	private void setDaySpinnerVisible(boolean visible){
		// The lookup may return null, so both branches check before changing visibility.
		LinearLayout preAmountLayout = (LinearLayout) rootView.findViewById(TradeViewIds.go_layout_customize3_preamount);

		if(visible){
			if(preAmountLayout != null)
				preAmountLayout.setVisibility(View.VISIBLE);
		}
		else{
			if(preAmountLayout != null)
				preAmountLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * <pre>
	 * 設定 預計交割金額
	 * </pre>
	 */
	final void updatePreAmount() {
		// Only flagD 2 shows an estimate, and only while buy is checked. The estimate is price ×
		// quantity at 4 decimals plus the fee from calcLimitPrice. An account name containing 外
		// shows it converted into the chosen trade currency; otherwise it is shown in the product
		// currency held in expiry. A second line in TWD, rounded to whole units, is shown only for
		// 台 accounts.
		if(goSetup.getFlagD() == 2 && stockInfo != null){
			RadioGroup buySellGroup = (RadioGroup) rootView.findViewById(TradeViewIds.go_SRG_BS);
			int checkId = buySellGroup.getCheckedRadioButtonId();
			if (checkId == TradeViewIds.g_rb_buy) {
				setDaySpinnerVisible(true);

				StringBuffer amountText = new StringBuffer();
				// Indexes currencyNames by currencySpinner position. It relies on
				// setupCurrencySpinner having built that spinner and replaced currencyNames with
				// the matching list.
				String accountMKT = currencyNames[currencySpinner.getSelectedItemPosition()];

				String resultPrice1 = priceInput.getText().toString().trim();
				String resultQty = quantityInput.getText().toString().trim();
				// Skips the calculation when price or quantity is empty or the price reads "--",
				// leaving a blank line.
				if (stockInfo != null && !resultPrice1.equals("") && !resultPrice1.equals("--") && !resultQty.equals("")) {
					String preFeeAmount2 = tradeUtility.multiplyScaled(4, resultPrice1, resultQty);
					String priceLimit2 = calcLimitPrice(4, preFeeAmount2, stockInfo.category, stockInfo.remark);
					String feeAmount2 = tradeUtility.addPrecise(preFeeAmount2, priceLimit2);

					if (accountMKT.contains("外")) {
						String searchVoderM = stockInfo.expiry;
						String curBankVoderM = stockInfo.volumeLevels[currencySpinner2.getSelectedItemPosition()];
						String converted = convertAmount(6, searchVoderM, curBankVoderM, feeAmount2, false);

						amountText.append(curBankVoderM);
						amountText.append(" ").append(converted);
					} else {
						amountText.append(stockInfo.expiry);
						String formatted = tradeUtility.formatScaled(4, feeAmount2);
						amountText.append(" ").append(formatted);
					}
				} else {
					amountText.append(" ").append("");
				}
				preAmountView1.setText(amountText.toString());

				StringBuffer twdAmountText = new StringBuffer();
				if (accountMKT.contains("台")) {

					if (stockInfo != null && !resultPrice1.equals("") && !resultPrice1.equals("--") && !resultQty.equals("")) {
						String preFeeAmount = tradeUtility.multiplyScaled(4, resultPrice1, resultQty);

						// 先比較 金額 跟 低消
						String priceLimit = calcLimitPrice(4, preFeeAmount, stockInfo.category, stockInfo.remark);
						String feeAmount = convertAmount(6, stockInfo.volumeLevels[currencySpinner2.getSelectedItemPosition()], "TWD", tradeUtility.addPrecise(preFeeAmount, priceLimit), true);
						twdAmountText.append("TWD");
						twdAmountText.append(" ").append(feeAmount);
					} else {
						twdAmountText.append(" ").append("");
					}
				} else {
					twdAmountText.append("");
				}
				preAmountView2.setText(twdAmountText.toString());

			} else {
				setDaySpinnerVisible(false);
			}
		}
	}

	/**
	 * Returns the amount unchanged and unformatted when both currencies are the same. Otherwise it
	 * searches priceLevels for an entry containing "target,source," and takes the rest as the
	 * rate, adding a leading 0 when the rate starts with ".". For example, "USD,HKD,.128" gives
	 * rate "0.128". Without a match the amount stays unconverted but is still formatted, to 0
	 * decimals when isRound is set and to 4 otherwise.
	 */
	private String convertAmount(int prevPointNum, String searchVoderM, String curBankVoderM, String feeAmount, boolean isRound) {
		if (!searchVoderM.equals(curBankVoderM)) {
			// 匯率資料的格式為 "目標幣別,來源幣別,匯率"
			String key = curBankVoderM + "," + searchVoderM + ",";
			for (int i = 0; i < stockInfo.priceLevels.length; i++) {
				if (stockInfo.priceLevels[i].contains(key)) {
					String currencyRate = stockInfo.priceLevels[i].replace(key, "");
					currencyRate = currencyRate.indexOf(".") == 0 ? "0" + currencyRate : currencyRate;

					feeAmount = tradeUtility.multiplyScaled(prevPointNum, feeAmount, currencyRate);
					break;
				}
			}

			if (isRound) {
				feeAmount = tradeUtility.formatScaled(0, feeAmount);
			} else {
				feeAmount = tradeUtility.formatScaled(4, feeAmount);
			}
			return feeAmount;
		}
		return feeAmount;
	}

	/** 計算手續費 **/
	private String calcLimitPrice(int type, String amount, String cateGory, String remark) {
		// The fee is the larger of amount × rate and the minimum in remark; a tie keeps the
		// rate-based value. For example, amount 1000 with rate 0.001 gives 1, below a minimum of
		// 50, so the fee is 50. An empty rate or minimum gives "0".
		String feeAmount;
		if (cateGory.equals("") || remark.equals("")) {
			feeAmount = "0";
		} else {
			feeAmount = remark;
			String comm = tradeUtility.multiplyScaled(type, amount, cateGory);
			if (!(tradeUtility.toFloat4(comm) < tradeUtility.toFloat4(remark))) {
				feeAmount = comm;
			}
		}
		return feeAmount;
	}

	/**
	 * Only for flagC 1. A 台 account locks the trade currency to the market: HK picks a 人民 entry if
	 * one exists, else 港, and US picks 美. Other markets, or other accounts, unlock the spinner
	 * unless sell is checked.
	 */
	final void updateCurrencySpinnerEnabled() {
		if(goSetup.getFlagC() == 1){
			// 專戶別為台幣時, 依市場鎖定交易幣別
			String account = currencyNames[currencySpinner.getSelectedItemPosition()];

			if (account.contains("台")) {
				if (marketNames[marketSpinner.getSelectedItemPosition()].contains("港") ) {

					int idxWithType2 = findCurrencyIndex("人民");
					int selBID = idxWithType2 != -1 ? idxWithType2 : findCurrencyIndex("港");

					currencySpinner2.setSelection(selBID);
					currencySpinner2.setEnabled(false);
				} else if (marketNames[marketSpinner.getSelectedItemPosition()].contains("美") ) {
					int selBID = findCurrencyIndex("美");

					currencySpinner2.setSelection(selBID);
					currencySpinner2.setEnabled(false);
				} else if (!((RadioButton) rootView.findViewById(TradeViewIds.g_rb_sell)).isChecked()){
					currencySpinner2.setEnabled(true);
				}
			} else if (!((RadioButton) rootView.findViewById(TradeViewIds.g_rb_sell)).isChecked()){
				currencySpinner2.setEnabled(true);
			}
		}
	}

	/**
	 * 尋找商品交易幣別中包含指定文字的選項<BR>
	 * 
	 * @return -1 &mdash;&mdash; 沒有找到, 或者 0-base 的索引
	 */
	private int findCurrencyIndex(String searchString) {
		// Returns the first entry that contains the text, or -1 when none does or no product is
		// loaded.
		int idx = -1;
		if (stockInfo != null && stockInfo.sessionTimes != null) {
			for (int i = 0; i < stockInfo.sessionTimes.length; i++) {
				if (stockInfo.sessionTimes[i].contains(searchString)) {
					idx = i;
					break;
				}
			}
		}
		return idx;
	}
	
	/** 設定 商品現價 <現價> **/
	private void setNowPrice(ProductSetting stockInfo, View rootView) {
		// The product's maxQty field is shown as the current price. An all-zero value such as
		// "0.00" shows "--"; any other value is formatted to 4 decimals. Nothing is written when
		// the subType has no current-price view.
		String nowPrice = "0";
		if (stockInfo.maxQty != null && !stockInfo.maxQty.trim().equals("")) {
			if (stockInfo.maxQty.matches("^[0]+(\\.[0]+)?$"))
				nowPrice = "--";
			else
				nowPrice = tradeUtility.formatScaled(4, stockInfo.maxQty);
			if(null != nowPriceText)
				nowPriceText.setText(nowPrice);
		} else {
			if (null != nowPriceText)
				nowPriceText.setText("--");
		}
	}

	/** 設定 昨收 跟 有效日期 **/
	private void setYesterdayClose(ProductSetting stockInfo, ViewGroup rootView) {
		// tickSize is shown as the close, and "0" or empty shows the GO_NO_YCLOSE message instead.
		// An 8-character multiplier in yyyyMMdd form is split 4/2/2 with slashes; other non-empty
		// values are shown as they are, and a missing value shows "----".
		String yesterClose = tradeUtility.formatScaled(4, stockInfo.tickSize);
		if (stockInfo.tickSize.equals("0") || stockInfo.tickSize.equals("")) {
			yesterClose = accInfo.getMessage("GO_NO_YCLOSE");
		}

		String calDate = "----";
		if (stockInfo.multiplier != null && !stockInfo.multiplier.equals("")) {
			calDate = stockInfo.multiplier;

			if (stockInfo.multiplier.length() == 8) {
				calDate = stockInfo.multiplier.substring(0, 4)+"/"+stockInfo.multiplier.substring(4, 6)+"/"+stockInfo.multiplier.substring(6, 8);
			}
		}
		
		yesterdayCloseText.setText(yesterClose);
		
		// SubType 1 has no date view, since setupViews2 set it to null, so only subTypes 0 and 2
		// write the date.
		if(goSetup.getSubType() == 0){
			yesterdayCloseDateText.setText(calDate);
		}
		else if(goSetup.getSubType() == 1){
		}
		else if(goSetup.getSubType() == 2){
			yesterdayCloseDateText.setText(calDate);
		}
	}

	/** 設定最新的價格 **/
	private void setLatestPrice() {
		// Prefers maxQty, the value setNowPrice treats as the current price, unless it is empty or
		// "0", then falls back to tickSize. A formatting failure leaves the box empty.
		try {
			if (stockInfo.maxQty != null && stockInfo.maxQty.length() > 0 && !stockInfo.maxQty.equals("0")) {
				priceInput.setText(tradeUtility.formatScaled(4, stockInfo.maxQty));
			} else {
				priceInput.setText(tradeUtility.formatScaled(4, stockInfo.tickSize));
			}

		}catch(Exception e){
			priceInput.setText("");
		}
	}

	/**
	 * Looks up the tick for the price now in the box, shows it and returns it.
	 */
	private String updateTickPrice() {
		String adjustedTick = formatTick(priceInput.getText().toString(), stockInfo);
		priceIntervalText.setText(adjustedTick);

		return adjustedTick;
	}

	/**
	 * 以{@link TickInfoUtil}取得商品的升降單位
	 * 
	 * @return 升降單位
	 */
	private String formatTick(String price, ProductSetting stockInfo) {
		// Direction 0 asks for the tick at the price itself, not the one above or below it.
		return TickInfoUtil.getInstance().resolveTickSize(price, stockInfo, 0);
	}

	/**
	 * 設定買賣別選擇按鈕<BR>
	 * 
	 * @param side
	 *            String "1" 買 "2" 賣, 其他為未選
	 */
	private void setBuySellSelection(String side) {
		// Radio buttons that are disabled are left alone, so a product restricted to one side
		// keeps its forced state. "1" and "2" also recolor the background and the seek bar.
		RadioButton rbBuy = (RadioButton) rootView.findViewById(TradeViewIds.g_rb_buy);
		RadioButton rbSell = (RadioButton) rootView.findViewById(TradeViewIds.g_rb_sell);

		if (side.equals("1")) {
			if(rbBuy.isEnabled()){
				rbBuy.setChecked(true);

				rootView.setBackgroundColor(getResources().getColor(buyBackgroundColor));

				if (priceSeekBar != null) {
					priceSeekBar.setBarStyle(1, buyBackgroundColor);
				}
			}

			if(rbSell.isEnabled()){
				rbSell.setChecked(false);
			}
		} else if (side.equals("2")) {
			if(rbBuy.isEnabled()){
				rbBuy.setChecked(false);
			}

			if(rbSell.isEnabled()){
				rbSell.setChecked(true);

				rootView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
				if (priceSeekBar != null) {
					priceSeekBar.setBarStyle(2, sellBackgroundColor);
				}
			}
		} else {
			((RadioGroup) rootView.findViewById(TradeViewIds.go_SRG_BS)).setOnCheckedChangeListener(null);
			((RadioGroup) rootView.findViewById(TradeViewIds.go_SRG_BS)).clearCheck();
			((RadioGroup) rootView.findViewById(TradeViewIds.go_SRG_BS)).setOnCheckedChangeListener(sideCheckListener);

			rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
			if (priceSeekBar != null) {
				priceSeekBar.setBarStyle(0, noneBackgroundColor);
			}
		}
	}

	// 清除股票/數量/價格
	final void clearViewData() {
		// Resets every quote label and input, clears the best-five view and its subscription, and
		// drops both loaded objects. With order setup, the configured side and risk-check quantity
		// are applied again.
		DratetoLog.debug("clearViewData");
		if (orderSetupEnabled && orderSetup.isSideFlag()) {
			setBuySellSelection(String.valueOf(orderSetup.getOrderType() - 1));
		}

		String setq3 = "";
		if(orderSetupEnabled && orderSetup.isRiskCheck()){
			setq3 = orderSetup.getExpiryText();
		}

		yesterdayCloseText.setText("--");

		yesterdayCloseText.setTextColor(Color.WHITE);
		if (yesterdayCloseDateText != null) {
			yesterdayCloseDateText.setText("----");
			yesterdayCloseDateText.setTextColor(Color.WHITE);
		}

		if (nowPriceText != null)
			this.nowPriceText.setText("--");

		if (buyPriceText != null) {
			buyPriceText.setText("--");
			buyPriceText.setTextColor(Color.WHITE);
		}

		if (sellPriceText != null) {
			sellPriceText.setText("--");
			sellPriceText.setTextColor(Color.WHITE);
		}

		if (dealPriceText != null) {
			dealPriceText.setText("--");
			dealPriceText.setTextColor(Color.WHITE);
		}

		itemIdInput.setText("");
		priceInput.setText("");
		quantityInput.setText(setq3);

		if (bestFiveCallback != null) {
			bestFiveCallback.clear();
		}
		
		if(bestEnabled){
			unsubscribeStock();
		}

		// With stockInfo null, validateOrder rejects any submit until a new product is loaded.
		stkItem = null;
		stockInfo = null;
	}

	/** 讀取已儲存的扣款幣別設定 **/
	final void restoreCurrencyText() {
		// Loads the stored deduction currencies only when no order data was passed in, or for the
		// CAP buy-only case. The file is keyed by product id plus marketCode plus "CURRSET" and
		// holds up to three '@'-separated values; further parts are ignored.
		boolean isDefault = true;
		if (pageArgs != null && !capBuyOnly) {
			isDefault = false;
		}

		if (isDefault) {
			if (FileStore.fileExists(getActivity(), ACCInfo.getInstance().getTpProdId()+ marketCode + "CURRSET")) {
				byte[] data = ConfigLoader.readInternalFile(getActivity(), ACCInfo.getInstance().getTpProdId()+ marketCode + "CURRSET");
				String result = ConfigLoader.decodeUtf8(data, 0, data.length);
				String[] parts = result.split("@");
				for (int i = 0; i < parts.length; i++) {
					if (i == 0) {
						currencyText1.setText(parts[i]);
					} else if (i == 1) {
						currencyText2.setText(parts[i]);
					} else if (i == 2) {
						currencyText3.setText(parts[i]);
					}
				}
			}
		}
	}
	
	/**
	 * 美股的 AON 與 GTC 設定
	 */
	final void setupCustomizeFour(){
		// AON and GTC rows appear only for flagE 1 on a US market. The DO_NOT_NEED_AON config
		// value "Y", in any case, hides the AON choice and clears aonEnabled. buildConfirmMessage
		// reads aonEnabled.
		if(goSetup.getFlagE() == 1 && isUsMarket()){
			rootView.findViewById(TradeViewIds.go_layout_customize4_aon).setVisibility(View.VISIBLE);
			rootView.findViewById(TradeViewIds.go_layout_customize4_gtc).setVisibility(View.VISIBLE);
			
			TextView dateText = (TextView) rootView.findViewById(TradeViewIds.go_tv_gtc_date);
			setGtcDate(dateText);
			dateText.setOnClickListener(gtcDateListener);
			
			boolean isDoNotNeedAonCloud = false;
			String doNotNeedAon = ConfigLoader.loadConfigProperties(getActivity()).getProperty("DO_NOT_NEED_AON");
			if(!TextUtils.isEmpty(doNotNeedAon) && doNotNeedAon.equalsIgnoreCase("Y")){
				isDoNotNeedAonCloud = true;
			}
			
			if(isDoNotNeedAonCloud){
				setAonVisible(false);
				aonEnabled = false;
			}
			else{
				setAonVisible(true);
				aonEnabled = true;
			}
		}
		else{
			rootView.findViewById(TradeViewIds.go_layout_customize4_aon).setVisibility(View.GONE);
			rootView.findViewById(TradeViewIds.go_layout_customize4_gtc).setVisibility(View.GONE);
			
			aonEnabled = false;
		}
	}
	
	/**
	 * AON is checked before the listener is attached, so the default choice does not fire
	 * AonCheckedListener2. aonChecked is therefore set directly from the group.
	 */
	private void setAonVisible(boolean isVisible){
		
		if(isVisible){
			if(!rootView.findViewById(TradeViewIds.go_layout_customize4_aon).isShown()){
				rootView.findViewById(TradeViewIds.go_layout_customize4_aon).setVisibility(View.VISIBLE);
			}
			
			RadioButton rbAon = (RadioButton) rootView.findViewById(TradeViewIds.go_rb_aon);
			RadioButton rbAny = (RadioButton) rootView.findViewById(TradeViewIds.go_rb_any);
			rbAon.setText(accInfo.getMessage("GO_DELEGATE_TYPE_CNAME_AON"));
			rbAny.setText(accInfo.getMessage("GO_DELEGATE_TYPE_CNAME_ANY"));
			rbAon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			rbAny.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			RadioGroup rg = (RadioGroup) rootView.findViewById(TradeViewIds.go_rg_aon);
			rg.check(TradeViewIds.go_rb_aon);
			rg.setOnCheckedChangeListener(new AonCheckedListener2(this));
			aonChecked = (rg.getCheckedRadioButtonId()==TradeViewIds.go_rb_aon)?true:false;
		}
		else{
			if(rootView.findViewById(TradeViewIds.go_layout_customize4_aon).isShown()){
				rootView.findViewById(TradeViewIds.go_layout_customize4_aon).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The minimum tick is the first tickInfos entry, or "0.01" without a product. A price below
	 * that minimum jumps straight to it: for example, "0.005" gives "0.01". Otherwise the tick for
	 * the current price going up is added, and the label shows that tick. An empty box returns ""
	 * and leaves lastStep unchanged.
	 */
	final String increasePrice() {
		String result = "";
		String currentPrice = priceInput.getText().toString().trim();
		String priceStep = stockInfo == null ? "0.01" : stockInfo.tickInfos.get(0).tick;

		float minTick = Float.parseFloat(priceStep);
		if (!currentPrice.equals("") && stockInfo != null) {
			String tickPrice = priceStep;
			if (tradeUtility.toFloat4(currentPrice) >= minTick) {
				TickInfoUtil tiu = TickInfoUtil.getInstance();
				result = addPrice(currentPrice, tiu.resolveTickSize(currentPrice, stockInfo, 1, isUsMarket(), accInfo.getTpProdId().equals("CBS")));
				tickPrice =tiu.resolveTickSize(currentPrice, stockInfo, 1, isUsMarket(), accInfo.getTpProdId().equals("CBS"));
			}
			else{
				result = tickPrice;
			}
			priceIntervalText.setText(tickPrice);
			lastStep = 1;
		}
		else if(stockInfo == null && !currentPrice.equals("")){
			result = addPrice(currentPrice, priceStep);
			lastStep = 1;
		}

		return result;
	}
	
	/**
	 * Exact decimal addition. stripTrailingZeros with toPlainString turns "9.95" + "0.05" into
	 * "10" rather than "10.00" or "1E+1".
	 */
	private String addPrice(String num, String add){
		return new BigDecimal(num).add(new BigDecimal(add)).stripTrailingZeros().toPlainString();
	}
	
	/**
	 * True when the price divides evenly by the tick: "10.05" with tick "0.05" gives true, and
	 * "10.03" gives false.
	 */
	private boolean isTickMultiple(String num, String div){
		BigDecimal settlement = new BigDecimal(num).remainder(new BigDecimal(div));
		return settlement.stripTrailingZeros().doubleValue() == 0;
	}

	/**
	 * 把價格向下調整
	 */
	final String decreasePrice() {
		// Mirror of increasePrice. A price strictly above the minimum tick steps down by the tick
		// resolved for moving down. A price at or below the minimum is set to the minimum itself,
		// so the result never goes below one tick.
		String result = "";
		String nowPrice = priceInput.getText().toString().trim();
		String priceStep =  stockInfo == null ? "0.01" : stockInfo.tickInfos.get(0).tick;
		float minTick = Float.parseFloat(priceStep);

		// 價格大於最小升降單位時才準許向下調整
		if (!nowPrice.equals("") && stockInfo != null) {
			String tickPrice = priceStep;
			String result2 = "";
			if (tradeUtility.toFloat4(nowPrice) > minTick) {
				if(stockInfo != null){
					TickInfoUtil tiu = TickInfoUtil.getInstance();
					result2 = nowPrice;
					result = subtractPrice(result2, tiu.resolveTickSize(result2, stockInfo, -1, isUsMarket(), accInfo.getTpProdId().equals("CBS")));
					tickPrice = tiu.resolveTickSize(result2, stockInfo, -1, isUsMarket(), accInfo.getTpProdId().equals("CBS"));
				}
				else{
					result2 = nowPrice;
					result = subtractPrice(result2, tickPrice);
				}
			}
			else{
				result = tickPrice;
			}
			priceIntervalText.setText(tickPrice);
			lastStep = 2;
		}
		else if(stockInfo == null && !nowPrice.equals("")){
			result = subtractPrice(nowPrice, priceStep);
			lastStep = 2;
		}

		return result;
	}
	
	/**
	 * Exact decimal subtraction, trimmed the same way as addPrice.
	 */
	private String subtractPrice(String num, String take){
		return new BigDecimal(num).subtract(new BigDecimal(take)).stripTrailingZeros().toPlainString();
	}

	/**
	 * With a positive month limit, the default GTC end date is today plus that many months;
	 * otherwise it is today.
	 */
	private void setGtcDate(TextView gtcDateText){
		int month = getGtcDateLimit();
		String date = "";
		if(month > 0){
			date = formatDate(month);
		}
		else{
			date = getTodayDateText();
		}

		gtcDateText.setText(date);
	}

	/**
	 * Formats today's date plus the given months as yyyy/MM/dd.
	 */
	private String formatDate(int month){
		String result = "yyyy/MM/dd";
		return DateUtil.formatDate(result, DateUtil.addMonths(month));
	}

	/** GTC 可設定的月數上限 **/
	final int getGtcDateLimit(){
		// A numeric GO_GTC_DATE_LIMIT message wins. Otherwise the default is 6 for product id
		// "SNP" and 0 for others, and 0 means today.
		String ret =	ACCInfo.getInstance().getMessage("GO_GTC_DATE_LIMIT");
		int date = accInfo.getTpProdId().equals("SNP") ? 6 : 0;
		
		try{
			date = Integer.parseInt(ret);
		}
		catch(Exception e){
		}
		return date;
	}

	/**
	 * Turns yyyyMMdd into yyyy/MM/dd to match formatDate; any other length is returned as it is.
	 */
	private String getTodayDateText(){
		String result = "yyyyMMdd";
		String now = DateFormatUtil.formatNow(result);

		String todayDate = now;
		if(now.length() == 8){
			todayDate = now.substring(0, 4) + "/" + now.substring(4, 6) + "/" + now.substring(6, 8);
		}

		return todayDate;
	}

	/**
	 * Resets calendar to now, then moves it forward only for a positive month count.
	 */
	void addMonthsToCalendar(int months){
		calendar = Calendar.getInstance();

		if(months > 0){
			calendar.add(Calendar.MONTH, months);	
		}
	}

	/**
	 * Index 0 seeds HKD and index 1 seeds USD, with the other two slots set to "--".
	 * loadPendingOrder passes the market index. Other indexes leave the texts unchanged.
	 */
	void setCurrencyDefaults(int index){
		if(index == 0){
			currencyText1.setText("HKD");
			currencyText2.setText("--");
			currencyText3.setText("--");
		}
		else if(index == 1){
			currencyText1.setText("USD");
			currencyText2.setText("--");
			currencyText3.setText("--");
		}

	}

	/**
	 * The waiting flag blocks a second submit while one is in progress. It is set before
	 * validation and cleared again only when validation fails. If the price is not a multiple of
	 * its tick, a dialog is shown and waiting stays set.
	 */
	@Override
	public void onOrderSent() {
		if (waiting == false) {
			if (!isSubBrokerAllowed()) {
				showErrorMessage(accInfo.getMessage("ERROR_SUBBROKERAGE_ORDER_REJECT"));
				return;
			}

			waiting = true;

			if (!validateOrder()) {
				waiting = false;
				return;
			}

			String maturuty_Price = priceInput.getText().toString();
			String tickPrice = TickInfoUtil.getInstance().resolveTickSize(maturuty_Price, stockInfo);
			if (!isTickMultiple(maturuty_Price, tickPrice)) {
				DialogUtils.createOkDialog(getActivity(), accInfo.formatMessage("GO_ORDER_MASURE_PRICE_ALERT_MSG", tickPrice), new OkDialogListener3(this)).show();
				return;
			}

			// 組出交易資料
			showOrderConfirm();
		}
		else{
			ToastUtility.showToast(activity, accInfo.getMessage("ORDER_PROCESSING_MESSAGE"));
		}
	}

	/**
	 * Builds tradeInfo from the form first, because buildConfirmMessage reads it and the labels it
	 * sets. The background follows the side. The currency name comes from the type 0 radios or the
	 * flagD 2 spinner. LinearLayout02 is removed from the confirm view. With flagH on and the
	 * amount at or over the limit, a notice dialog comes first.
	 */
	final void showOrderConfirm(){
		tradeInfo = getTradeInfo(rootView);

		LayoutInflater inflater = LayoutInflater.from(activity);
		confirmView = inflater.inflate(TradeLayouts.accounts_check, null);

		String currBaner = tradeInfo.getBs();
		if (currBaner.trim().equals("B")) {
			confirmView.setBackgroundColor(tradeUtility.getUpColor());
		} else if (currBaner.trim().equals("S")) {
			confirmView.setBackgroundColor(tradeUtility.getDownColor());
		}

		TextView tvData = (TextView) confirmView.findViewById(TradeViewIds.TV_Data);
		tvData.setTextColor(Color.BLACK);

		// 決定訂單內容要送台幣或者其他貨幣
		if (goSetup.getType() == 0) {
			boolean twdSelected = ((RadioButton) rootView.findViewById(TradeViewIds.RB_CURRENCY_NT)).isChecked();
			if(twdSelected) {
				String twd = ((RadioButton) rootView.findViewById(TradeViewIds.RB_CURRENCY_NT)).getText().toString();
				tradeInfo.setCurrencyName(twd);
			}
			else if(((RadioButton) rootView.findViewById(TradeViewIds.RB_CURRENCY_MUT)).isChecked()){
				String mut = ((RadioButton) rootView.findViewById(TradeViewIds.RB_CURRENCY_MUT)).getText().toString();
				tradeInfo.setCurrencyName(mut);
			}
		}
		else if(goSetup.getFlagD() == 2){
			String currency = ((Spinner) rootView.findViewById(TradeViewIds.go_sp_curr)).getSelectedItem().toString();
			tradeInfo.setCurrencyName(currency);
		}
		
		// confirm 顯示的 message view 的設定
		String msg = buildConfirmMessage();
		TextView data = (TextView) confirmView.findViewById(TradeViewIds.TV_Data);
		data.setText(msg);

		LinearLayout containerView = (LinearLayout) confirmView.findViewById(TradeViewIds.LinearLayout02);
		((ViewGroup) containerView.getParent()).removeView(containerView);

		// 金額超過額度與否
		if (goSetup.isFlagH() && isAmountOverLimit()){
			showOrderDialog(confirmView);
		}
		else{
			showConfirmDialog(confirmView);
		}
	}

	/**
	 * 檢查目前市場是否在允許下單的市場清單中
	 * 
	 * @return true - 允許 false - 不允許
	 */
	private boolean isSubBrokerAllowed() {
		// Allowed only when marketCode equals one of the values in the mark group map; a null or
		// empty map refuses every market.
		HashMap allowed = tpParameters.getMarkGroup();
		if (allowed != null && !allowed.isEmpty()) {
			Iterator iterator = allowed.entrySet().iterator();
			while (iterator.hasNext()) {
				String market = (String) ((Map.Entry) iterator.next()).getValue();
				if (marketCode.equals(market)) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * 下單訊息
	 * 
	 * @return 給確認視窗用的訂單內容
	 */
	private String buildConfirmMessage() {
		// title
		updateAccountView(confirmView);

		// 顯示 市場的名稱
		String preContent = "市場：" + marketLabel + "\n";
		// 若有 專戶別, 就顯示出來
		if (tpParameters.getCurrAccShow() != null) {
			preContent += "專戶別：" + accountLabel + "\n";
		}

		// FlagG 1 lists product, side, currency, price and quantity. FlagG 2 lists side, market,
		// code and name, a price prefixed with the markCurr entry at the trade-currency position,
		// shares and currency. Any other value lists product, side, price and shares, plus a
		// deduction-currency line for flagD 1.
		String conformedTxt = "";
		// <商品，買賣，幣別，價格，數量>
		if (goSetup.getFlagG() == 1) {
			conformedTxt = preContent + "商品：" + tradeInfo.getStockName() +  "\n買賣：" + tradeInfo.getBuySellText() + "\n幣別：" + tradeInfo.getCurrencyLabel() + "\n價格：" + tradeInfo.getPriceText() + "\n數量：" + tradeInfo.getVolumeText() + "股";
		} 
		// <買賣，市場，股名，價格，股數，幣別>
		else if (goSetup.getFlagG() == 2){
			int currencyIdx = ((Spinner) rootView.findViewById(TradeViewIds.go_sp_curr)).getSelectedItemPosition();

			StringBuffer sb = new StringBuffer();
			sb.append("買賣：" + tradeInfo.getBuySellText() + "\n").append("市場：" + marketLabel + "\n").append("股名：" + tradeInfo.getStockId() + " " + tradeInfo.getStockName() + "\n").append("價格：" + tpParameters.getMarkCurr()[currencyIdx] + " " + tradeInfo.getPriceText() + "\n").append("股數：" + tradeInfo.getVolumeText() + "股\n").append("幣別：" + tradeInfo.getCurrency() + " " + tradeInfo.getCurrencyLabel() + "\n");
			conformedTxt = sb.toString();
		}
		// 扣款幣別
		else {
			conformedTxt = preContent + "商品：" + tradeInfo.getStockName() + "\n買賣：" + tradeInfo.getBuySellText() + "\n價格：" + tradeInfo.getPriceText() + "\n股數：" + tradeInfo.getVolumeText() + "股";

			// Empty and "--" slots are skipped, so HKD and USD set with the third slot empty read
			// "1.HKD 2.USD ".
			if(goSetup.getFlagD() == 1){
				StringBuffer sb = new StringBuffer();
				if (!currencyText1.getText().toString().equals("--") && !currencyText1.getText().toString().equals("")) {
					sb.append("1." + currencyText1.getText().toString() + " ");
				}
				if (!currencyText2.getText().toString().equals("--") && !currencyText2.getText().toString().equals(""))
				{
					sb.append("2." + currencyText2.getText().toString() + " ");
				}
				if (!currencyText3.getText().toString().equals("--") && !currencyText3.getText().toString().equals(""))
				{
					sb.append("3." + currencyText3.getText().toString() + " ");
				}

				conformedTxt += "\n扣款幣別：" + sb.toString();
			}
		}

		/**GTC and AON**/
		if(goSetup.getFlagE() == 1){
			
			// AON and GTC lines are added only when setupCustomizeFour enabled AON. The GTC date
			// is shown only when tradeInfo carries "Y".
			if(aonEnabled){
				String sAonChecked = aonChecked?"限定整筆成交(AON)":"接受部分成交(ANY)";
				conformedTxt += "\n" + "類別：" + sAonChecked;
				
				if(tradeInfo.getGtc() != null && tradeInfo.getGtc().equals("Y")){
					conformedTxt += "\nGTC長效單截止日：" + tradeInfo.getGtcDateText();
				}
			}
		}
		return conformedTxt;
	}

	/**
	 * 下單確認視窗<BR>
	 * 
	 * @see #onOrderSent
	 */
	void showConfirmDialog(View confirmView) {

		// The dialog cannot be cancelled by tapping outside it; only OK, Cancel or the key
		// listener close it.
		alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity)
				.setCustomView(confirmView).setTitle("請確認下單資料!!").setCancelable(false)
				.setPositiveButton(accInfo.getMessage("OK"), new ConfirmClickListener6(this))
				.setNegativeButton(settings.getProperty("CANCEL", ""), new DialogCancelListener9(this))
				.setOnKeyListener(new DialogKeyBackListener(this))
				.create();
		
		alertDialog.show();
	}

	/**
	 * For example, vol 1000 at price 12.5 gives 12500, which is over a commission value of 10000.
	 */
	private boolean isAmountOverLimit(){
		// Volume times the order price is compared with commission; equal counts as over.
		Double vol = Double.parseDouble(tradeInfo.getVol());
		Double price = Double.parseDouble(tradeInfo.getOrderPrice());

		Double amount = vol * price;
		return amount >= Double.parseDouble(stockInfo.commission) ? true : false;
	}

	private void showOrderDialog(View confirmView){
		// Without a product or its expiry value, no dialog is shown at all. The notice shows
		// stockInfo.status and continues to the confirm view only on OK.
		if (stockInfo == null || stockInfo.expiry == null) {
			return;
		}

		new AlertDialog.Builder(this.activity).setTitle("下單提示").setMessage(stockInfo.status).setPositiveButton(accInfo.getMessage("OK"), new ConfirmViewClickListener(this, confirmView)).setNegativeButton(accInfo.getMessage("CANCEL"), new ResetFlagClickListener(this)).show();
	}

	/**
	 * 下單前先判斷有沒有輸入, 並檢查輸入格式有沒有問題<BR>
	 * 
	 * @return true &mdash;&mdash; 全部通過, false &mdash;&mdash; 沒有通過
	 */
	private boolean validateOrder() {
		// Runs checks in order and stops at the first failure with its message. The checks are:
		// product loaded, code tag present, price non-empty, not "0" and numeric, quantity
		// non-empty and not "0", quantity a multiple of the unit, deduction currency, currency
		// radio, side, AON minimum, and certificate.
		String orderPrice = priceInput.getText().toString().trim();
		String orderQty;

		if (stockInfo == null) {
			showErrorMessage(accInfo.getMessage("GO_NO_GITEM"));
			return false;
		}

		// 沒有商品代號
		else if (itemIdInput.getTag() == null) {
			showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
			return false;
		}
		else {
			String tagCode = itemIdInput.getTag().toString();
			if (tagCode == null || tagCode.equals("")) {
				showErrorMessage(accInfo.getMessage("GO_GITEM_W"));
				return false;
			} else if (orderPrice.equals("") || orderPrice.equals("0")) {
				showErrorMessage(accInfo.getMessage("O_P_EMPTY"));
				return false;
			} 
			else if(!orderPrice.matches("^\\d+(\\.\\d+)?$")){
				showErrorMessage(accInfo.getMessage("GO_PRICE_FORMAT_ERROR"));
				return false;
			}
			else {
				orderQty = quantityInput.getText().toString().trim();
				if (orderQty.equals("") || orderQty.equals("0")) {
					showErrorMessage(accInfo.getMessage("O_Q_EMPTY"));
					return false;
				} else {
					// 數量需為下單單位的倍數
					try {
						int stkUnit = Integer.parseInt(stockInfo.minQty);
						int qty = Integer.parseInt(orderQty);

						if(qty < stkUnit){
							showErrorMessage(accInfo.formatMessage("GO_ORDER_UNIT_FAILED", stockInfo.minQty));
							return false;
						}
						else{
							BigDecimal bd01 = new BigDecimal(stockInfo.minQty);
							BigDecimal bd02 = new BigDecimal(orderQty);
							if(bd02.remainder(bd01).floatValue() != 0){
								showErrorMessage(accInfo.formatMessage("GO_ORDER_UNIT_FAILED", stockInfo.minQty));
								return false;
							}
						}
					} catch (Exception e) {
					}
					
					if (tpParameters.getTCurrShow() != null && goSetup.getFlagD() == 1 && currencyText1.getText().toString().equals("")) {
						showErrorMessage(accInfo.getMessage("O_CURR_EMPTY"));
						return false;
					}

					if (goSetup.getType() == 0) {
						int checkedID = ((RadioGroup) rootView.findViewById(TradeViewIds.go_SRG_currency)).getCheckedRadioButtonId();
						if (checkedID == -1) {
							showErrorMessage(accInfo.getMessage("GO_NO_CURR"));
							return false;
						}
					}

					if(!((RadioButton) rootView.findViewById(TradeViewIds.g_rb_buy)).isChecked() && !((RadioButton) rootView.findViewById(TradeViewIds.g_rb_sell)).isChecked()){
						showErrorMessage(accInfo.getMessage("請選擇買賣別!!"));
						return false;
					}

					// The AON minimum comes from the login helper's AON_LIMIT value. An unparsable
					// limit becomes 0, which turns the check off.
					if(goSetup.getFlagE() == 1 && aonChecked && accountManager.loginHelper.lookupValue("AON_LIMIT") != null){
						String aonLimitString = ((String[]) accountManager.loginHelper.lookupValue("AON_LIMIT"))[0];
						int aonLimit;

						try{
							aonLimit = Integer.parseInt(aonLimitString);
						}
						catch(Exception e){
							e.printStackTrace();
							aonLimit = 0;
						}

						if(aonLimit > 0){
							if(Integer.parseInt(orderQty) < aonLimit){
								showErrorMessage(accInfo.formatMessage("GO_ORDER_AMOUNT_UNDER_AON_LIMIT", aonLimitString));
								return false;
							}
						}
					}

					// If the account needs a certificate and none is stored, the order is stopped.
					// With REDIRECT_CAAPPLY "Y" a post-login check runs; otherwise the exit
					// confirmation is shown.
					if(userInfo.getSelectedAccount().isNeedCA()){
						boolean verifyResult = CertHelper.hasCert(activity, accInfo.getTpProdId(), userInfo.getId());
						if(!verifyResult){
							String redirectSetting = null;

							if(true == accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")){
								redirectSetting = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
							}

							if(redirectSetting != null && redirectSetting.equals("Y")){
								TPLoginInfo mLoginData = new TPLoginInfo();
								mLoginData.SN = "G:" + accInfo.getTpProdId() +AppState.getSn();
								mLoginData.TimeMargin = ConfigLoader.getLastRefreshTime();
								mLoginData.PhoneModel = DeviceInfo.phoneModel;
								mLoginData.PhoneIMEI = DeviceInfo.imei;
								LoginProcessor process = new LoginProcessor(accountManager.loginHelper, mLoginData, accountManager.dialogCallback);
								process.checkPostLoginStatus();
							}
							else{
								showExitConfirm();
							}
							return false;
						}
					}

				}
			}
		}

		return true;
	}
	
	/**
	 * 根據使用者輸入組出的<code>{@link TradeInfo}</code><BR>
	 * 
	 * @return <code>{@link TradeInfo}</code> 下單要用的資訊
	 */
	@Override
	protected TradeInfo getTradeInfo(View itemView) {
		// Collects every order field from the widgets. The market code comes from getMark() at the
		// market spinner position, and the display label from marketNames at the same position.
		// The stock name is the whole code box text and the stock id is its tag.
		TradeInfo tradeInfo = new TradeInfo();
		TPParameters tpParameters = TPParameters.getInstance();
		tradeInfo.setAccountName(accountTitleView.getText().toString());

		if (tpParameters.getMarkShow() != null) {
			// 交易市場的選擇
			final String[] marketNames = tpParameters.getMark();
			int tempAccPosition = marketSpinner.getSelectedItemPosition();
			tradeInfo.setMarket(marketNames[tempAccPosition]);
			marketLabel = this.marketNames[tempAccPosition];
		}

		if (tpParameters.getCurrAcc() != null && (tpParameters.getCurrAcc().length > 0)) {
			// 專戶別
			final String[] marketNames = tpParameters.getCurrAcc();
			int accPosition = currencySpinner.getSelectedItemPosition();
			tradeInfo.setAccountType(marketNames[accPosition]);
			accountLabel = currencyNames[accPosition];
		}

		// 股票代號
		tradeInfo.setStockName(itemIdInput.getText().toString());

		tradeInfo.setStockId(itemIdInput.getTag().toString());

		// For flagD 1 with TCurrShow, the filled deduction slots are joined with '@', for example
		// "HKD@USD". For type 0, the MUT radio picks the second TCurrShow name, and the NT radio
		// the first, mapped through getTCurr. For flagD 2, the product currency at the spinner
		// position is used.
		if (this.tpParameters.getTCurrShow() != null && goSetup.getFlagD() == 1) {
			String currStr = currencyText1.getText().toString();
			String accCurrStr1 = currencyText2.getText().toString();
			if (!accCurrStr1.equals("--") && !accCurrStr1.equals("")) {
				currStr = currStr + "@" + accCurrStr1;
			}

			accCurrStr1 = currencyText3.getText().toString();
			tradeInfo.setCurrency(!accCurrStr1.equals("--") && !accCurrStr1.equals("") ? currStr + "@" + accCurrStr1 : currStr);
		} else if (goSetup.getType() == 0) {
			boolean twdSelected = ((RadioGroup) itemView.findViewById(TradeViewIds.go_SRG_currency)).getCheckedRadioButtonId() == TradeViewIds.RB_CURRENCY_MUT;
			String[] mtsCurrencys = this.tpParameters.getTCurrShow();
			tradeInfo.setCurrency(this.tpParameters.getTCurr().get(mtsCurrencys[twdSelected ? 1 : 0]));
		}
		else if (goSetup.getFlagD() == 2) {
			int position = ((Spinner) itemView.findViewById(TradeViewIds.go_sp_curr)).getSelectedItemPosition();
			String preAmount = stockInfo.volumeLevels[position];
			tradeInfo.setCurrency(preAmount);
		}

		// Any state other than buy checked becomes "S". validateOrder has already rejected the
		// case where neither side is checked.
		boolean bGRG = ((RadioButton) itemView.findViewById(TradeViewIds.g_rb_buy)).isChecked();
		String currBS = bGRG ? "B" : "S";
		tradeInfo.setBs(currBS);
		tradeInfo.setBuySellText(bGRG ? ((RadioButton) itemView.findViewById(TradeViewIds.g_rb_buy)).getText().toString() : ((RadioButton) itemView.findViewById(TradeViewIds.g_rb_sell)).getText().toString());
		tradeInfo.setPrice(priceInput.getText().toString().trim());
		tradeInfo.setOrderPrice(priceInput.getText().toString().trim());
		tradeInfo.setVol(quantityInput.getText().toString().trim());


		/** GTC&AON **/
		if(goSetup.isSecure()){
			RadioGroup aonRadioGroup = (RadioGroup) itemView.findViewById(TradeViewIds.go_rg_aon);
			if(aonRadioGroup != null){
				int aonFlag = aonRadioGroup.getCheckedRadioButtonId();
				if(aonFlag == TradeViewIds.go_rb_aon){
					tradeInfo.setAon("Y");
				}
				else if(aonFlag == TradeViewIds.go_rb_any){
					tradeInfo.setAon("N");
				}
				else{
					tradeInfo.setAon("");
				}
			}
		}
		
		// With flagE 1, GTC is "Y" with the shown end date when ticked, and "N" with an empty date
		// otherwise.
		if(goSetup.getFlagE() == 1){
			boolean gtcCheck = ((CheckBox) itemView.findViewById(TradeViewIds.go_cb_gtc)).isChecked();
			if(gtcCheck){
				tradeInfo.setGtc("Y");
				tradeInfo.setGtcEndDate(((TextView) itemView.findViewById(TradeViewIds.go_tv_gtc_date)).getText().toString());
			}
			else if(!((CheckBox) itemView.findViewById(TradeViewIds.go_cb_gtc)).isChecked()){
				tradeInfo.setGtc("N");
				tradeInfo.setGtcEndDate("");
			}
			else{
				tradeInfo.setGtc("");
				tradeInfo.setGtcEndDate("");
			}
		}

		// 交易單位
		tradeInfo.setTradeUnit(stockInfo.minQty);

		tradeInfo.setVol(quantityInput.getText().toString().trim());

		return tradeInfo;
	}

	/** 商品查詢 **/
	final void queryStockInfo(String productCode) {
		// Sends a W6600 product query for the current marketCode. Its reply is handled in
		// onMessage, which stores stockInfo and posts message 1.
		showStatus("商品資料查詢中...");

		String telegram2 = TradeRequestBuilder2.buildW6600Request(userInfo, marketCode, productCode, AppState.getGKey(), DeviceInfo.imei, ConfigLoader.getLastRefreshTime());
		PublishTelegram tWorks = PublishTelegram.getInstance();
		pendingRequest = tWorks.queryWithType("p", "TP_SERVER", accInfo.getTpProdId(), telegram2, this);
		lastTelegramMessage = telegram2;
	}

	/** 從其他的下單輸入框 進到國際股下單要做的事 **/
	public void loadPendingOrder() {
		/** 設定選定的市場 **/
		for (int i = 0; i < tpParameters.getMark().length; i++) {
			// pageArgs must be non-null with at least two entries. [0] is the market, [1] the code,
			// [2] the quantity, [3] the side, [4] the account type, [5] the currency choice and
			// [7] the price.
			if (tpParameters.getMark()[i].equals(pageArgs[0])) {
				marketSpinner.setSelection(i, true);
				marketCode = pageArgs[0];

				if(goSetup.getFlagD() == 1){
					setCurrencyDefaults(i);
				}
			}
		}

		// Entries from [2] on are read only when the array is long enough. Entries [3] and [4] are
		// blanked after use so a later pass does not apply them again.
		int gLen = pageArgs == null ? 0 : pageArgs.length;

		if (gLen > 1) {
			if (pageArgs[1] != null) {
				stockCode = pageArgs[1];
			}
			else {
				stockCode = "";
			}
		}

		if (gLen > 2 && !TextUtils.isEmpty(pageArgs[2])) {
			quantityInput.setText(pageArgs[2]);
		}

		if (gLen > 3) {
			if (ACCInfo.getInstance().getTpProdId().equals("CAP")) {
				// Only product id "CAP" sets capBuyOnly, and only when exactly four entries are
				// passed with side "B".
				if (gLen == 4 && pageArgs[3].equals("B")) {
					capBuyOnly = true;
				} else {
					capBuyOnly = false;
				}
			}

			if(TextUtils.isEmpty(pageArgs[3])) {
				setBuySellSelection("0");
			}
			else if (pageArgs[3].equals("B")) {
				((RadioButton) rootView.findViewById(TradeViewIds.g_rb_buy)).setChecked(true);
			} else if (pageArgs[3].equals("S")) {
				((RadioButton) rootView.findViewById(TradeViewIds.g_rb_sell)).setChecked(true);
			}else{
				setBuySellSelection("0");
			}
			
			// A sell order under flagD 2 locks the trade-currency spinner.
			if (goSetup.getFlagD() == 2 && pageArgs[3].equals("S")) {
				currencySpinner2.setEnabled(false);
			}
			pageArgs[3] = "";
		}

		if (gLen > 4) {
			if (tpParameters.getCurrAccShow() != null && pageArgs[4].length() > 0) {
				 selectCurrency(pageArgs[4]);
			}
			pageArgs[4] = "";
		}

		if (gLen > 5 && goSetup.getType() == 0 && pageArgs.length > 5 && pageArgs[5] != null) {
			if (pageArgs[5].equals("MUT")) {
				((RadioButton) rootView.findViewById(TradeViewIds.RB_CURRENCY_MUT)).setChecked(true);
			} else {
				((RadioButton) rootView.findViewById(TradeViewIds.RB_CURRENCY_NT)).setChecked(true);
			}
		}
		// Writing the code and then calling onStockSelected starts the same lookup a user would
		// start by submitting the code.
		itemIdInput.setText(pageArgs[1]);
		// 模擬有提交股票代號
		onStockSelected(pageArgs[1]);

		// 設定 不需要資料
		needsDataLoad = false;
	}

	/** 選擇要交易的專戶別 **/
	private void selectCurrency(String currencyEN) {
		// Maps the code to its display name; the last matching entry wins. It then selects the
		// first matching position in the go_sp_curr spinner, compared against currencyNames.
		String[] currencyENs = tpParameters.getCurrAcc();
		String[] accountNames = tpParameters.getCurrAccShow();
		String currencyString = "";
		for (int i = 0; i < currencyENs.length; i++) {
			currencyString = currencyENs[i].equals(currencyEN) ? accountNames[i] : currencyString;
		}

		for (int i = 0; i < currencyNames.length; i++) {
			if (currencyNames[i].equals(currencyString)) {
				((Spinner) rootView.findViewById(TradeViewIds.go_sp_curr)).setSelection(i);
			}
		}
	}

	/** 商品資訊查詢 **/
	private void requestStockInfo(String extraInfo, String Type) {
		// Sends the quote request under the key built in fillFormFromStock. The GETSTK reply is
		// parsed in onMessage and posted as message 2.
		showStatus(accInfo.getMessage("STOCK_INFO_LOAD"));
		PublishTelegram tWorks = PublishTelegram.getInstance();
		String stockRequest = TelegramRequestBuilder.getInstance().buildStockQuery(extraInfo);
		pendingRequest = tWorks.query(Type, stockRequest, this);
	}

	/**
	 * 送出驗證過後的訂單資料<BR>
	 */
	@Override
	public void sendOrder() {
		// Signing runs before the password check. An empty password shows a warning and resets the
		// flags without sending anything.
		prepareRequest();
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
		// Index 2 of the account list, the same value onCreate passes to loadAccountInfo.
		return 2;
	}

	/**
	 * 準備下單電文的簽章資料
	 * @see #validateOrder
	 */
	public void prepareRequest() {
		// Signs when the account flag or the selected account requires a certificate; otherwise
		// only encoded data is attached. With getRawGo() set, the text from buildRequestData is
		// signed, with a trailing NUL appended when getCaZero() is not 0. The encoded data is
		// taken before the text is converted to UTF-8 for sign mode 2.
		boolean isCardNecessary = userInfo.getSelectedAccount().isNeedCA();
		if (accInfo.isSignFlag() || isCardNecessary) {
			if (tpParameters.getRawGo() != null) {
				String needSign = buildRequestData(2, tpParameters.getRawGo());

				tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accInfo.getTpProdId(), userInfo.getId()));
				tradeInfo.setCaCn(CertHelper.getCertCn(activity, accInfo.getTpProdId(), userInfo.getId()));
				tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity, accInfo.getTpProdId(), userGroup.getCurrentUser().getId()));
				if (tpParameters.getCaZero() != 0) {
					needSign = needSign + '\0';
				}

				tradeInfo.setEncodedData(tradeUtility.transformByMode(TPParameters.getInstance().getSign(), needSign));
				if (TPParameters.getInstance().getSign() == 2) {
					needSign = tradeUtility.toUtf8(needSign);
				}
				CertificateHelper.applyOldCaFlag(activity, accInfo.getTpProdId(), userInfo.getId());
				try {
					tradeInfo.setSign(CertHelper.signDataSelect(activity, accInfo.getTpProdId(), userInfo.getId(), needSign, TPParameters.getInstance().getP7() == 1));
				} catch (Exception e) {
					// A signing failure clears busy, which makes sendOrderRequest refuse the
					// order.
					busy = false;
				}
			} else {

				// Without getRawGo(), the order fields go into a TradeOrder that is assigned to
				// the static TradeRequestBuilder.rawData just before buildRequest is called.
				TradeOrder tradeOrder = new TradeOrder();
				tradeOrder.setAccountType(userInfo.getGCCurrentUDI().getType());
				tradeOrder.setAccountBid(userInfo.getSelectedAccount().getBid());
				tradeOrder.setAccountAc(userInfo.getGCCurrentUDI().getAc());
				tradeOrder.setAccountId(userInfo.getId());
				// 市場代號
				tradeOrder.setMarket(tradeInfo.getMarketCode());
				tradeOrder.setStockAction(1);
				// 商品代號
				tradeOrder.setStockId(tradeInfo.getStockId());
				tradeOrder.setStockBs(tradeInfo.getBs().equals("B") ? 65 : 66);
				tradeOrder.setTradeDate(DateFormatUtil.formatNow("yyyyMMddHHmmss"));
				TradeRequestBuilder.rawData = tradeOrder;

				// [0] 簽章資料 [1] 原始資料
				String[] requestMsgs = TradeRequestBuilder.buildRequest(getContext(), accInfo.getTpProdId(), "1", ConfigLoader.getLastRefreshTime());

				Base64Codec base = new Base64Codec();
				tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accInfo.getTpProdId(), userInfo.getId()));
				tradeInfo.setCaCn(CertHelper.getCertCn(activity, accInfo.getTpProdId(), userInfo.getId()));
				tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity, accInfo.getTpProdId(), userGroup.getCurrentUser().getId()));
				// Sign mode 0 sends the raw text, and mode 1 passes it through base.encode; any
				// other mode sets no encoded data.
				if (tpParameters.getSign() == 0) {
					tradeInfo.setEncodedData(requestMsgs[1]);
				} else if (tpParameters.getSign() == 1) {
					tradeInfo.setEncodedData(base.encode(ConfigLoader.encodeUtf8(requestMsgs[1])));
				}
				try {
					tradeInfo.setSign(CertHelper.signData(activity, accInfo.getTpProdId(), userInfo.getId(), requestMsgs[0]));
				} catch (Exception e) {
					busy = false;
				}
			}
		} else {
			if (tpParameters.getRawGo() != null) {
				String encData = buildRequestData(1, tpParameters.getRawGo());
				tradeInfo.setEncodedData(tradeUtility.transformByMode(tpParameters.getSign(), encData));
			}
		}
	}

	/**
	 * 送出電文<BR>
	 * 在下單前由 <code>{@link #prepareRequest()}</code> 做準備<BR>
	 * 並做必要的錯誤檢查
	 */
	private void sendOrderRequest() {

		// Sends only when the order's account key contains the current account, busy is still set,
		// and a signature exists. Volume is blanked after the request is built. Any failure shows
		// the account or certificate error and resets the flags.
		boolean check = true;
		String account = userInfo.getGCCurrentUDI().getAc();
		String nid = tradeInfo.getAccountKey();
		if (nid.contains(account) == false)
			check = false;

		if (check && busy && !tradeInfo.getSign().equals("")) {
			String telegram2 = TradeRequestBuilder2.buildW1601Request(userInfo, tradeInfo, AppState.getGKey(), DeviceInfo.imei, ConfigLoader.getLastRefreshTime(), accInfo.getTpProdId());
			tradeInfo.setVol("");
			PublishTelegram tWorks = PublishTelegram.getInstance();
			pendingRequest = tWorks.queryWithType("p", "TP_SERVER", accInfo.getTpProdId(), telegram2, this);
		} else {
			if (!check) {
				showErrorMessage("下單程序失敗,下單帳號[" + account + "]");
			} else {
				showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
			}
			resetFlags();
			notifyDismiss();
		}
	}

	/**
	 * 接收電文回應的進入點
	 */
	@Override
	public void onMessage(ResponsePacket responsePacket) {
		// Dispatches replies by command: W6600 stores the product and posts 1, GETSTK stores the
		// quote and posts 2, and W1601 reports the result and posts 3 if another order is allowed.
		// The finally block dismisses the waiting state on every path, including the early returns
		// and the exception path.
		try {
			if (responsePacket.isSuccess()) {
				TpResponse response = ResponseParser.parseResponse(activity, responsePacket);

				/** 商品查詢結果 **/
				if (response.command.equals("W6600")) {
					// When both the reply and the stored server check codes are non-empty and
					// differ, the stored code is cleared and message 6 is posted, and the product
					// is not stored.
					if (!TextUtils.isEmpty(response.checkCode) && !TextUtils.isEmpty(accInfo.ServerCHKCODE) && !response.checkCode.equals(accInfo.ServerCHKCODE)) {
						accInfo.ServerCHKCODE = "";
						handler11.sendEmptyMessage(6);
						resetFlags();
						return;
					}	
					stockInfo = response.productSetting;
					handler11.sendEmptyMessage(1);
				} 
				/** 個股行情查詢結果 **/
				else if (response.command.equals("GETSTK")) {
					stkItem = new STKItem();
					stkItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(responsePacket.payload)).firstStock();
					handler11.sendEmptyMessage(2);
				} 
				/** 送出下單結果 **/
				else if (response.command.equals("W1601")) {
					AccountsObject result = (AccountsObject) response.data;
					if (response.message != null) {
						showErrorMessage(response.message);
					}
					else if (accInfo.isAccountMessageEnabled()) {
						postAccounts(result);
					} else {
						if (result.getMSG() != null) {
							showErrorMessage(result.getMSG());
						} else {
							showErrorMessage(accInfo.getMessage("O_DONE"));
						}
					}
					// Clearing pageArgs after an order means later form fills take no values from
					// the passed-in data.
					pageArgs = null;
					if(isOrderAllowed()){
						handler11.sendEmptyMessage(3);
					}
					else{
						resetFlags();
					}
				}
			} else {
				// A failed packet shows its topic text when present and always resets the flags.
				if(!TextUtils.isEmpty(responsePacket.topic)){
					showErrorMessage(responsePacket.topic);
				}

				resetFlags();
			}
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage("電文處理異常");
			return;
		} finally {
			notifyDismiss();
		}
	}

	/**
	 * 電文逾時的回呼
	 */
	@Override
	public void onClose() {
		// Timeout path: clears the waiting state and flags, then shows a toast.
		notifyDismiss();
		resetFlags();

		ToastUtility.showToast(activity, "callbackTimeout !! ");
	}

	final void noOp() {
	}

	@Override
	public void onPriceChanged() {
		String orderPrice;

		if(stockInfo == null)
			return;

		orderPrice = priceInput.getText().toString();
		if(!orderPrice.matches("^\\d+(\\.\\d+)?$"))
			return;

		if (priceSeekBar != null) {
			priceSeekBar.setProgressByPrice(orderPrice);
		}

		if (!orderPrice.equals("") && stockInfo != null) {
			if (!(tradeUtility.toFloat4(orderPrice) >= 0.0F)) {
				return;
			}
			String priceTick = TickInfoUtil.getInstance().resolveTickSize(orderPrice, stockInfo, 0);
			priceIntervalText.setText(priceTick);
		}

		if (quantityInput == null) {
			return;
		}

		
	}
}
