/*
 * Runs an options order screen for single or two-leg orders, from picking a product to sending a
 * signed order telegram. onCreate reads the strategy files and the FODATA order arguments into
 * pageArgs, and onCreateView binds the views and selects a product. selectProduct, applyTargetCode
 * and the reply cases in onMessage post numbered messages to messageHandler2 for the next step.
 * onMessage takes the replies: GETFILE fills the option tables, GETOPTEX loads optionData and leg
 * codes, GETSTK sets stkItem and secondStkItem, and W1011 reports an order result. An order passes
 * through onOrderSent, checkOrder, processOrder, signOrder and sendOrder in that order, while
 * multiLeg decides which set of leg fields is bound and read.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.securities.model.AbstractAccountDataProvider;
import com.drateto.securities.model.AccountDataProvider;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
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
import com.drateto.securities.widget.textview.AutoResizeTextView;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.setup.StrategyState;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFive;
import com.drateto.trade.widget.OrderPriceCallback;
import com.drateto.trade.widget.PopOption;
import com.drateto.trade.widget.PriceDetailView;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.trade.widget.SegmentedRadioGroup;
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
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the ResponseHandler for its own queries: queryStock, requestOptionTelegram,
 * requestStockTelegram and sendOrder pass this page, so their replies reach onMessage, and onClose
 * reports a server timeout.
 */
public class OptionOrderFragment5 extends
		FuturesOptionsBaseTrade implements ResponseHandler {
    /**
     * True while pageArgs holds order data not yet applied. onCreate, onActivityResult and
     * loadOrderData set it; fillFromOrderDataLoad clears it, and so does applyProductIndex when
     * the product in pageArgs is not found.
     */
    boolean hasOrderData;
    /**
     * Taken from the ACCOUNTS argument when FODATA is present, and forced to true by
     * loadOrderData.
     */
    boolean showAccounts;
    /**
     * True when onCreate received a saved state; onCreateView then skips the initial
     * applyProductIndex(0).
     */
    boolean restored;
    /**
     * sReceived and pReceived record state-0 status events from servers S and P. Once both are
     * set, onStatusEvent queries idCode again and clears both, so the next requery needs both
     * servers to report again.
     */
    boolean sReceived;
    boolean pReceived;
    boolean viewCreated;
    /**
     * True for full-market products and for items whose I_2 field is "Y". buildLegCode then
     * prefixes "*" to the codes, and GETOPTEX data goes through filterOptionData.
     */
    boolean starredItem;
    String[] productList;

	PopOption popOption;
	StrategyState tradeSetup;
	/**
	 * Localized price-type labels built in onCreate: the full list holds limit, market and range
	 * market, and the other two arrays are its first one or two entries.
	 */
	String[] priceTypeNames;
	String[] limitOnlyNames;
	String[] limitMarketNames;
	/**
	 * productNames and productCodes are parallel lists read from 04_Name and 04_Code. The same
	 * index names the same product, and the lookups in applyProductIndex and selectProduct assume
	 * both lists have the same length.
	 */
	private String[] productNames;
	private String[] productCodes;
	String[] optionTypeList;
	/**
	 * Code of the STKITEM argument with any leading "*" removed. When it is set, applyTargetCode
	 * uses it as leg1Code instead of building a code from pageArgs.
	 */
	private String targetIdCode;
	ViewPagerPopWindow viewPagerPopup;
	/**
	 * Items from the last GETSTK reply: index 0 becomes stkItem, and index 1, when present,
	 * becomes secondStkItem.
	 */
	ArrayList<STKItem> stockItems;
	private TextView dateText;
	private TextView strikePriceText;
	SegmentedRadioGroup buySellGroup;
	private TextView callPutText;
	private TextView itemIdText;
	private TextView dateText1;
	private TextView dateText2;
	private TextView strikePriceText1;
	private TextView strikePriceText2;
	private TextView buySellText1;
	private TextView buySellText2;
	private TextView callPutText1;
	private TextView callPutText2;
	Button priceTypeButton;
	private RadioGroup tradeRadioGroup;
	private RadioGroup validityRadioGroup; // 委託效期
	private OptionData optionData;
	/**
	 * Tells adjustPrice what to return: 0 the tick size, 1 the next ladder price up, 2 the next
	 * price down, and any other value an empty string. adjustPrice sets it back to 0 after each
	 * use.
	 */
	int pricePickMode = 0;

	/**
	 * 單式/組合單
	 */
	protected boolean multiLeg = false;

	/**
	 * Price type set by setPriceMode: 0 limit, 1 market, 2 range market. It is -1 only until the
	 * first setPriceMode call, whose default branch stores 0. onOrderSent checks the price format
	 * only in mode 0.
	 */
	int priceMode = -1;
	/**
	 * "Y" or "N" from the second comma field of the item setting; applyItemSettings sets it for
	 * single orders only.
	 */
	String autoPriceFlag = "N";
	/**
	 * Both tables come from parseFileData after a GETFILE reply, keyed like optionTypeList, and
	 * are handed to the option popup in fillFromOrderData.
	 */
	private LinkedHashMap<String, BigDecimal[]> priceTableMap = new LinkedHashMap<String, BigDecimal[]>();
	private LinkedHashMap<String, String[]> detailTableMap = new LinkedHashMap<String, String[]>();
	/**
	 * Copy of tpParameters.getFo(); the value 1 disables the multi-leg radio button.
	 */
	int multiModeFlag = 0;
	/**
	 * Re-entry guard for checkOrder. Entry clears it, and each early exit that stops the order
	 * sets it back to true. The paths that go on to a dialog or processOrder leave it false.
	 */
	boolean checkingAccounts = true;
	/**
	 * Entries of the form "code=mapped" read by mapOptionCode for CSC orders that have no strike
	 * price. While it is null, the code is sent unmapped.
	 */
	private String[] codeMappings = null;
	/**
	 * A null settingsArray makes a GETSTK reply post message 6 instead of 7 when multi mode is on.
	 */
	String[] settingsArray = null;
	/**
	 * Maps a product code, or the fallback key "FITEM", to a comma-separated setting read by
	 * applyItemSettings.
	 */
	LinkedHashMap<String, String> itemSettings = new LinkedHashMap<String, String>();
	/**
	 * Passed as the last argument of buildRangeQuery in requestStockTelegram.
	 */
	protected String pageKey = "";

	String productCode = "";
	private String productName = "";

	/**
	 * Contract codes of the two legs built by applyTargetCode; buildLegCode joins them into the
	 * code that is queried.
	 */
	String leg1Code = "";
	String leg2Code = "";
	/**
	 * Copied into TradeInfo for multi-leg orders only.
	 */
	String accountNo = "";

	/**
	 * The three trade-type buttons. fillFromOrderDataLoad matches their tags against pageArgs[0].
	 */
	private RadioButton[] tradeModeButtons = new RadioButton[3];
	/**
	 * Shows the quotes of both legs in multi-leg mode. showBestFive and clearQuote call it without
	 * a null check, so it must be set before they run in that mode.
	 */
	protected OrderPriceCallback multiLegPopup = null;

	/**
	 * True while the currency label is visible. Until it is cleared, the confirm text and
	 * TradeInfo carry the item's currency.
	 */
	private boolean currencyShown = false;
	protected PriceDetailView priceDetailView = null;

	/**
	 * Each listener gets a reference to this page and is created once per instance.
	 */
	private View.OnClickListener orderUpListener = new RefreshClickListener4(this);
	private View.OnClickListener orderDownListener = new ResetClickListener2(this);
	private SeekBar.OnSeekBarChangeListener orderSeekListener = new OrderSeekBarChangeListener(this);
	private View.OnClickListener priceLabelClickListener = new PriceLabelClickListener(this);
	private View.OnClickListener countLabelClickListener = new PriceAdjustDownListener(this);
	/**
	 * Posted to with what-codes from this class only; OrderStateHandler handles the codes sent to
	 * messageHandler2 below.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new ContractInfoHandler(this);
	/**
	 * Receives codes 0 to 10 from selectProduct, applyTargetCode, onQuoteUpdate, onOrderSent and
	 * onMessage, for example 4 after a product is selected and 8 one second after a GETSTK reply.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler2 = new OrderStateHandler(this);
	private View.OnClickListener productClickListener = new PopupOpenListener(this);
	private View.OnClickListener itemClickListener5 = new OptionPopClickListener(this);
	View.OnClickListener infoClickListener = new PriceLabelClickListener(this);
	private View.OnClickListener setPriceClickListener = new ListDialogClickListener(this);
	private RadioGroup.OnCheckedChangeListener modeCheckListener = new ModeCheckedChangeListener(this);
	RadioGroup.OnCheckedChangeListener buySellCheckListener = new BuySellCheckedChangeListener(this);

	/**
	 * The arguments are read before any view exists, so pageArgs and hasOrderData are ready when
	 * onCreateView checks pageArgs[3] for a two-leg order.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// StrategyState is a shared instance, so the order left from a previous use is reset
		// before this page's parameters are applied.
		tradeSetup = StrategyState.getInstance();
		tradeSetup.resetOrder();
		tradeSetup.applyParameters(tpParameters);
		userInfo = loadAccountInfo(accountSource, 1);

		// The localized limit and market labels are looked up once and reused in all three label
		// arrays.
		String limitPrice = accInfo.getMessage("LIMIT_PRICE");
		String marketPrice = accInfo.getMessage("MARKET_PRICE");
		priceTypeNames = new String[] { limitPrice, marketPrice,
				accInfo.getMessage("RANGE_MARKET") };

		limitOnlyNames = new String[] { limitPrice };
		limitMarketNames = new String[] { limitPrice, marketPrice };

		// The shared StrategyInfo is cleared before parsing, so only the files read now fill it.
		// Each file is optional and is split into CRLF-separated lines.
		StrategyInfo.clearInstance();
		byte[] strategyData = FileStore.loadFile(activity, "strategy.txt");
		if (strategyData != null) {
			String data = FileStore.decodeUtf8Trimmed(strategyData);
			SecurityUtil.parseStrategy(data.split("\r\n"), StrategyInfo.getInstance());
		}
		strategyData = FileStore.loadFile(activity, "strat_detail.txt");
		if (strategyData != null) {
			String data = FileStore.decodeUtf8Trimmed(strategyData);
			SecurityUtil.parseStrategyDetail(data.split("\r\n"), StrategyInfo.getInstance());
		}

		// pageArgs slots as used in this class: [0] trade type tag, [1] product code, [2]/[3]
		// month of leg 1/2, [4]/[5] strike, [6]/[7] B or S, [8]/[9] C or P, [10] quantity. A
		// non-empty [3] means a two-leg order.
		if (getArguments() != null) {
			pageArgs = getArguments().getStringArray("FODATA");
			if (pageArgs != null) {

				DratetoLog.debug("===== DATA BEGIN =====");
				// Logs each slot. For slot 1, the product code, a leading "*" is also removed so
				// the value matches an entry of productCodes in applyProductIndex.
				for (int k = 0; k < pageArgs.length; k++) {
					DratetoLog.debug("[" + k + "]=" + pageArgs[k]);
					if (k == 1) {
						if (pageArgs[k].startsWith("*")) {
							pageArgs[k] = pageArgs[k].substring(1);
						}
					}
				}
				DratetoLog.debug("===== DATA END=====");

				hasOrderData = true;

				showAccounts = getArguments().getBoolean("ACCOUNTS", false);
			}

			// A passed item becomes targetIdCode without its "*" prefix, and applyTargetCode later
			// prefers it to the code built from pageArgs.
			STKItem item = (STKItem) getArguments().getParcelable("STKITEM");
			if (item != null) {
				targetIdCode = item.code;
				if (targetIdCode.startsWith("*")) {
					targetIdCode = targetIdCode.substring(1);
				}
				DratetoLog.debug("targetIdCode = " + targetIdCode);
			}
		}

		// The push listener is removed here and added back only by subscribeQuote after a
		// subscribe, so it is never registered twice.
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		// A fresh start clears idCode; a restore takes IDCODE back and sets restored so the first
		// product is not selected again.
		if (savedInstanceState == null) {
			restored = false;
			idCode = "";
		} else {
			idCode = savedInstanceState.getString("IDCODE");
			restored = true;
		}
	}

	@Override
	public OrderType getOrderType() {
		return OrderType.Options;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(TradeLayouts.fo_order_option_v3, container, false);
	}

	/**
	 * Reacts only to state 0. Example: S reports (the input is cleared when no idCode is set),
	 * then P reports; both flags are now true, so idCode is queried and the flags reset.
	 */
	@Override
	protected void onStatusEvent(StatusEvent pushValues) {
		if (pushValues.state == 0) {
			if (pushValues.serverName.equals("S")) {
				// The clear runs through runOnUiThread so the view changes happen on the UI
				// thread.
				if (TextUtils.isEmpty(idCode)) {
					activity.runOnUiThread(new ClearInputRunnableTwo(this));
				}
				sReceived = true;
			} else if (pushValues.serverName.equals("P")) {
				pReceived = true;
			}

			if (sReceived && pReceived) {
				if (!TextUtils.isEmpty(idCode)) {
					queryStock(idCode);
				}

				sReceived = false;
				pReceived = false;
			}
		}
	}

	/**
	 * Binds views in a fixed order: price detail and seek bar first, then radio groups, price and
	 * quantity inputs, and finally the product pick, which needs productNames from
	 * loadProductNames.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewCreated = true;
		super.onCreateView(inflater, container, savedInstanceState);

		setupViews();
		initWindowHelper();
		initPriceDetailView();
		initSeekBar(1);

		tradeRadioGroup = (RadioGroup) rootView
				.findViewById(TradeViewIds.o_rg_otrade);
		tradeModeButtons[0] = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_otrade1);
		tradeModeButtons[1] = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_otrade2);
		tradeModeButtons[2] = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_otrade3);
		// Each trade-mode button is 1.5/7 of the screen width; on a 1080 px screen that is (int)
		// 231.43 = 231 px. The validity and info buttons below use the same share.
		tradeModeButtons[0].getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(getContext())*1.5/7.0);
		tradeModeButtons[1].getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(getContext())*1.5/7.0);
		tradeModeButtons[2].getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(getContext())*1.5/7.0);
		// The StrategyState receives the three buttons so it can show them and later answer
		// isLeftChecked and getSelectedText for them.
		tradeSetup.setLeftButtons(tradeModeButtons);
		tradeSetup.showLeftOptions(2);

		buySellGroup = (SegmentedRadioGroup) rootView
				.findViewById(TradeViewIds.RadioGroup_BS);
		buySellGroup.setOnCheckedChangeListener(buySellCheckListener);
		TextView tv = (TextView) actionBarView.findViewById(TradeViewIds.tv_function_title);
		tv.setText(accInfo.getMessage("FO_TRADE_OPTION_TITLE"));
		((RadioGroup) rootView.findViewById(TradeViewIds.o_rg_mode))
				.setOnCheckedChangeListener(modeCheckListener);

		// This runs while multiLeg still has its field value. The check on o_rg_mode below fires
		// modeCheckListener when it changes the selection.
		initOptionRows();
		priceTypeButton = (Button) rootView
				.findViewById(TradeViewIds.btn_o_setprice);
		priceTypeButton
				.setOnClickListener(setPriceClickListener);
		priceInput = (EditText) rootView
				.findViewById(TradeViewIds.ET_Price);

		// A non-empty second-leg month in pageArgs[3] marks a two-leg order.
		if (hasOrderData && !pageArgs[3].equals("")) {
			multiLeg = true;
			((RadioGroup) rootView.findViewById(TradeViewIds.o_rg_mode))
					.check(TradeViewIds.o_rb_mult);
		}
		multiModeFlag = tpParameters.getFo();
		if (multiModeFlag == 1) {
			rootView.findViewById(TradeViewIds.o_rb_mult).setEnabled(false);
		}
		validityRadioGroup = (RadioGroup) rootView
				.findViewById(TradeViewIds.o_rg_orcn);
		int screenWidth = (int) DimensionTextUtility.getScreenWidth(this.getContext());
		RadioButton rodButton = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_rod);
		rodButton.getLayoutParams().width = (int) (screenWidth*1.5/7);
		RadioButton iocButton = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_ioc);
		iocButton.getLayoutParams().width = (int) (screenWidth*1.5/7);
		RadioButton fokButton = (RadioButton) rootView.findViewById(TradeViewIds.o_rb_fok);
		fokButton.getLayoutParams().width = (int) (screenWidth*1.5/7);
		ImageButton infoButton = (ImageButton) rootView.findViewById(TradeViewIds.ib_info);
		infoButton.getLayoutParams().width = (int) (screenWidth*1.5/7);
		applyDefaultValidity();

		// stockItems is set only after a GETSTK reply. In that case a single order starts at the
		// first item's deal price, and the seek bar follows it.
		if (stockItems != null) {
			if (!multiLeg) {
				if(stockItems.size() > 0)
					this.priceInput.setText(stockItems.get(0).deal);
			}

			updatePriceBar();

			// The price watcher is attached here only when items exist; fillFromItem attaches it
			// again once a quote arrives.
			priceInput.addTextChangedListener(priceTextWatcher);

		}

		priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// One RepeatTouchListener instance serves all four step buttons for price and quantity.
		RepeatTouchListener repeatListener = new RepeatTouchListener(this);

		ImageButton price_add_bt = (ImageButton) rootView.findViewById(TradeViewIds.Price_In);
		price_add_bt.setOnTouchListener(repeatListener);

		ImageButton price_dec_bt = (ImageButton) rootView.findViewById(TradeViewIds.Price_Dec);
		price_dec_bt.setOnTouchListener(repeatListener);

		priceInput.setOnEditorActionListener(new EditorActionListener4(this));

		priceInput.setOnFocusChangeListener(new FocusLostListener(this));

		// Without order data, order-setup flag 0 chooses the side: 2 checks buy and 3 checks sell.
		// With order data, bs mode "1" checks buy and "2" checks sell. Checking a side fires
		// buySellCheckListener.
		if (!hasOrderData) {
			if (orderSetup.hasFlag(0)) {
				if (Integer.parseInt(orderSetup.getValue(0)) == 2) {
					buySellGroup.check(TradeViewIds.rb_buy);
				} else if (Integer.parseInt(orderSetup.getValue(0)) == 3) {
					buySellGroup.check(TradeViewIds.rb_sell);
				}
			}
		} else{
			if(!TextUtils.isEmpty(accInfo.getBsMode()) && TextUtils.equals(accInfo.getBsMode(),"1")){
				buySellGroup.check(TradeViewIds.rb_buy);
			}else if(!TextUtils.isEmpty(accInfo.getBsMode()) && TextUtils.equals(accInfo.getBsMode(),"2")){
				buySellGroup.check(TradeViewIds.rb_sell);
			}
		}

		quantityInput = (EditText) rootView.findViewById(TradeViewIds.ET_VOL);

		// Quantity starts at "1", or at order-setup slot 8 when order setup is on.
		String quantity = orderSetupEnabled ? orderSetup.getValue(8) : "1";
		quantityInput.setText(quantity);

		ImageButton vol_inc_bt = (ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_ADD);
		vol_inc_bt.setOnTouchListener(repeatListener);

		ImageButton vol_dec_bt = (ImageButton) rootView.findViewById(TradeViewIds.IV_VOL_DEC);
		vol_dec_bt.setOnTouchListener(repeatListener);

		initSpinners();

		initInfoButton();

		loadProductNames();
		addLayoutListener();

		// Selects the first product, or the product named in pageArgs[1] when order data is
		// present.
		if (!restored) {
			applyProductIndex(0);
		}
		return rootView;
	}

	/**
	 * Static forwarder to the private selectProduct, taking the page as its first argument so
	 * other classes holding the page can call it.
	 */
	static void access$4400(OptionOrderFragment5 page, int productIndex, String marketCode) {
		page.selectProduct(productIndex, marketCode);
	}

	/**
	 * Static forwarder to the private showQuote.
	 */
	static void access$4500(OptionOrderFragment5 page, SwappableOptionData data) {
		page.showQuote(data);
	}

	/**
	 * Static forwarder to validatePrice; it returns the price verdict.
	 */
	static boolean access$4600(OptionOrderFragment5 page, CharSequence newText) {
		return page.validatePrice(newText);
	}

	/**
	 * Static forwarder to setPriceMode.
	 */
	static void access$5400(OptionOrderFragment5 page, int mode) {
		page.setPriceMode(mode);
	}

	/**
	 * Static forwarder to setValidityMode.
	 */
	static void access$5700(OptionOrderFragment5 page, int mode) {
		page.setValidityMode(mode);
	}

	/**
	 * Static forwarder to subscribeQuote.
	 */
	static void access$5900(OptionOrderFragment5 page, String product) {
		page.subscribeQuote(product);
	}

	/**
	 * Returns isPriceValid's verdict and shows the price alert only when the verdict is false;
	 * isPriceValid itself has no side effects.
	 */
	private boolean validatePrice(CharSequence newText) {
		boolean result = isPriceValid(newText.toString());
		if(!result) {
			showErrorMessage(accInfo
			.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
		}
		return result;
	}

	@Override
	public void setupViews() {
		super.setupViews();

		// The after-hours selector starts hidden, and selectProduct shows it only for full-market
		// products.
		showAfterHoursSelector(rootView, false);
	}

	@Override
	protected void setupStockInfo() {
		// The product label opens the product popup on click, and its tag holds the product code
		// that selectProduct sets and requestStockTelegram reads.
		itemIdText = (AutoResizeTextView) rootView
				.findViewById(TradeViewIds.ET_ITEMID_INPUT);
		itemIdText.setOnClickListener(productClickListener);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 100 with data is handled. It stores the returned option array and flags it
		// as pending order data, which applyProductIndex or GETOPTEX handling use later.
		if (requestCode == 100 && data != null) {
			pageArgs = data.getStringArrayExtra("optionData");
			hasOrderData = true;
		}
	}

	@Override
	public void initWindowHelper() {
		bestFiveView = (BestFiveView) rootView.findViewById(TradeViewIds.BestFive);

		// Without a quote the view gets an empty STKItem, so it draws blank instead of showing
		// stale data.
		if (stkItem == null) {
			bestFiveView.setItemData(new STKItem());
		} else {
			bestFiveView.setItemData(stkItem);
		}
		bestFiveView.setStageMode(3);
		bestFiveView.setIsOrderPage(true);
		bestFiveView.setVisibility(View.VISIBLE);
		bestFiveView
				.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
		bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(
				activity, 16));
		bestFiveView
				.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
		bestFiveView.invalidate();

		bestFiveView.setOnBuySellClick(new BestFiveBuySellClickListener(this));
	}

	/**
	 * Binds only the fields of the current mode: two clickable rows and eight text views for two
	 * legs, or one row and three text views for one leg. Fields of the other mode are not bound
	 * here, so readers must branch on multiLeg too.
	 */
	final void initOptionRows() {
		if (multiLeg) {
			((TableRow) rootView.findViewById(TradeViewIds.option_tr_item1))
					.setOnClickListener(itemClickListener5);
			((TableRow) rootView.findViewById(TradeViewIds.option_tr_item2))
					.setOnClickListener(itemClickListener5);

			dateText1 = (TextView) rootView.findViewById(TradeViewIds.tv_date1);
			dateText2 = (TextView) rootView.findViewById(TradeViewIds.tv_date2);
			strikePriceText1 = (TextView) rootView.findViewById(TradeViewIds.tv_stprice1);
			strikePriceText2 = (TextView) rootView.findViewById(TradeViewIds.tv_stprice2);
			callPutText1 = (TextView) rootView.findViewById(TradeViewIds.tv_cp1);
			callPutText2 = (TextView) rootView.findViewById(TradeViewIds.tv_cp2);
			buySellText1 = (TextView) rootView.findViewById(TradeViewIds.tv_bs1);
			buySellText2 = (TextView) rootView.findViewById(TradeViewIds.tv_bs2);
		} else {

			((TableRow) rootView.findViewById(TradeViewIds.option_tr_item))
					.setOnClickListener(itemClickListener5);

			dateText = (TextView) rootView.findViewById(TradeViewIds.tv_date);
			strikePriceText = (TextView) rootView.findViewById(TradeViewIds.tv_stprice);
			callPutText = (TextView) rootView.findViewById(TradeViewIds.tv_cp);
		}
	}

	/**
	 * The two comma-separated properties must list products in the same order, because index i of
	 * one names index i of the other.
	 */
	private void loadProductNames() {
		productNames = configProperties.getProperty("04_Name").split(",");
		productCodes = configProperties.getProperty("04_Code").split(",");
	}

	private void initPriceDetailView() {
		priceDetailView = (PriceDetailView) rootView.findViewById(TradeViewIds.PriceView);
		priceDetailView.clear();
	}

	/**
	 * Mode 0 wires the order up and down click listeners, and any other mode wires the touch add
	 * and decrease listeners. Price data is set only when stkItem exists; without an item the bar
	 * gets the neutral style 0.
	 */
	private void initSeekBar(int mode) {
		priceSeekBar = (PriceSeekBar) rootView.findViewById(TradeViewIds.SeekBar);
		priceSeekBar.setMode(mode);
		priceSeekBar.resetToCenter();

		if (priceSeekBar != null) {
			priceSeekBar.resetToCenter();
			if (buySellGroup != null) {
				// The bar color follows the checked side: style 1 for buy, style 2 for sell. With
				// no side checked the style is left as it was.
				if (buySellGroup.getCheckedRadioButtonId() == TradeViewIds.rb_buy) {
					priceSeekBar.setBarStyle(1, buyBackgroundColor);
				} else if (buySellGroup.getCheckedRadioButtonId() == TradeViewIds.rb_sell) {
					priceSeekBar.setBarStyle(2, sellBackgroundColor);
				}
			}
		}

		if (stkItem != null && priceSeekBar != null) {
			if (mode == 0) {
				priceSeekBar.setOrderUPListener(orderUpListener);
				priceSeekBar.setOrderDNListener(orderDownListener);
			} else {
				priceSeekBar
						.setPriceOnTouchAddListener(new RepeatTouchListener2(this));
				priceSeekBar
						.setPriceOnTouchDecListener(new LongPressTouchListener(this));
			}

			priceSeekBar.setOrderSeekListener(orderSeekListener);
			priceSeekBar.setPriceData(stkItem.marketType,
					stkItem.marketType, stkItem.yClose,
					stkItem.limitUp, stkItem.limitDown, productCode);
		} else if (stkItem == null) {
			priceSeekBar.setBarStyle(0, noneBackgroundColor);
		}
	}

	/**
	 * The limit labels are stored as price text. getTradeInfo and validateInput swap them for
	 * the item's up or down price.
	 */
	final void showLimitUp() {
		priceInput.setText("漲停價");
		// Focus moves to quantity. The price text is a label, not a number, so it should not be
		// edited.
		quantityInput.requestFocus();
		priceInput.setTextColor(Color.RED);
	}

	final void showLimitDown() {
		priceInput.setText("跌停價");
		quantityInput.requestFocus();
		priceInput.setTextColor(0xFF006600);
	}

	/**
	 * A null quote clears the form. Otherwise the price type goes back to limit and the option
	 * fields are filled from the chosen quote.
	 */
	private void showQuote(SwappableOptionData data) {
		if (data == null) {
			clearQuote();
		} else {
			priceTypeButton.setText("限價");
			priceInput.setEnabled(true);

			if (multiLeg) {

				dateText1.setText(data.primary);
				strikePriceText1.setText(data.rangeLow);
				// secondaryEnabled picks call over put for leg 1, and primaryEnabled picks buy
				// over sell.
				if (data.secondaryEnabled) {
					callPutText1.setText(getString(TradeStrings.option_text_call));
					callPutText1.setTag("C");
					callPutText1.setTextColor(Color.RED);
				} else {
					callPutText1.setText(getString(TradeStrings.option_text_put));
					callPutText1.setTag("P");
					callPutText1.setTextColor(Color.GREEN);
				}
				if (data.primaryEnabled) {
					buySellText1.setText(activity.getResources().getString(TradeStrings.option_text_buy));
					buySellText1.setTextColor(Color.RED);
					rootView.setBackgroundColor(this
						.getResources().getColor(buyBackgroundColor));
					priceSeekBar.setBarStyle(1, buyBackgroundColor);
				} else {
					buySellText1.setText(activity.getResources().getString(TradeStrings.option_text_sell));
					buySellText1.setTextColor(Color.GREEN);
					rootView.setBackgroundColor(this
							.getResources().getColor(sellBackgroundColor));
							priceSeekBar.setBarStyle(2, sellBackgroundColor);
				}

				// Leg 2 follows the same mapping through altFlag and altEnabled. Because it is
				// written after leg 1, the background and bar colors end up following leg 2's
				// side.
				dateText2.setText(data.secondary);
				strikePriceText2.setText(data.altLow);
				if (data.altFlag) {
					callPutText2.setText(getString(TradeStrings.option_text_call));
					callPutText2.setTextColor(Color.RED);
					callPutText2.setTag("C");
				} else {
					callPutText2.setText(getString(TradeStrings.option_text_put));
					callPutText2.setTag("P");
					callPutText2.setTextColor(Color.GREEN);
				}
				if (data.altEnabled) {
					buySellText2.setText(activity.getResources().getString(TradeStrings.option_text_buy));
					buySellText2.setTextColor(Color.RED);
					rootView.setBackgroundColor(this
						.getResources().getColor(buyBackgroundColor));
						priceSeekBar.setBarStyle(1, buyBackgroundColor);
				} else {
					buySellText2.setText(activity.getResources().getString(TradeStrings.option_text_sell));
					buySellText2.setTextColor(Color.GREEN);
					rootView.setBackgroundColor(this
							.getResources().getColor(sellBackgroundColor));
							priceSeekBar.setBarStyle(2, sellBackgroundColor);
				}

			} else {
				priceSeekBar.setEnable(true);
				dateText.setText(data.primary);
				strikePriceText.setText(data.rangeLow);
				if (data.secondaryEnabled) {
					callPutText.setText(getString(TradeStrings.option_text_call));
					callPutText.setTag("C");
					callPutText.setTextColor(Color.RED);
				} else {
					callPutText.setText(getString(TradeStrings.option_text_put));
					callPutText.setTag("P");
					callPutText.setTextColor(Color.GREEN);
				}
				// Checking the radio button fires buySellCheckListener, unlike clearQuote, which
				// detaches it first.
				if (data.primaryEnabled) {
					((RadioButton) rootView.findViewById(TradeViewIds.rb_buy))
							.setChecked(true);
					rootView.setBackgroundColor(this.getResources()
							.getColor(buyBackgroundColor));
					priceSeekBar.setBarStyle(1, buyBackgroundColor);
				} else {
					((RadioButton) rootView.findViewById(TradeViewIds.rb_sell))
							.setChecked(true);
					rootView.setBackgroundColor(this.getResources()
							.getColor(sellBackgroundColor));
					priceSeekBar.setBarStyle(2, sellBackgroundColor);
				}

			}

			rootView.invalidate();
		}
	}

	// 自訂組合商品，使用逗點分隔
	final String buildLegCode() {
		// Example: leg1Code "A" and leg2Code "B" in multi-leg mode give "A,B", or "*A,*B" for a
		// full-market item. A single starred order gives "*A".
		String conCode = leg1Code;
		if (multiLeg) {
			String leg2 = "";
			if (starredItem) {
				leg2 = "*" + this.leg2Code;
			} else {
				leg2 = leg2Code;
			}

			conCode = leg1Code + "," + leg2;
		}

		return starredItem ? "*" + conCode : conCode;
	}

	/**
	 * Puts every field of the current mode back to its placeholder, resets background and bar to
	 * neutral, and blanks the price detail and best-five views.
	 */
	private void clearQuote() {
		priceInput.setText("");
		if (multiLeg) {
			resetField(dateText1);
			resetField(strikePriceText1);
			resetField(callPutText1);
			resetField(buySellText1);
			resetField(dateText2);
			resetField(strikePriceText2);
			resetField(callPutText2);
			resetField(buySellText2);
			// In multi-leg mode the leg popup is also reset, so multiLegPopup must be set.
			multiLegPopup.reset();
		} else {
			resetField(dateText);
			resetField(strikePriceText);
			resetField(callPutText);

			// The listener is detached during clearCheck so clearing the side does not run
			// buySellCheckListener; it is then attached again.
			buySellGroup.setOnCheckedChangeListener(null);
			buySellGroup.clearCheck();
			buySellGroup.setOnCheckedChangeListener(buySellCheckListener);
			priceSeekBar.setBarStyle(0, noneBackgroundColor);
		}
		rootView.setBackgroundColor(this.getResources().getColor(
				noneBackgroundColor));
		priceDetailView.clear();
		bestFiveView.setItemData(new STKItem());
		bestFiveView.invalidate();
	}

	/**
	 * The "--" text and empty tag mark a field as unfilled, which fillFromOrderData checks before
	 * building popup data.
	 */
	private void resetField(TextView view) {
		view.setText("--");
		view.setTextColor(Color.BLACK);
		view.setTag("");
	}

	/**
	 * Subscribes to pushes for the product on its suffix market code. The push listener is added
	 * only when missing, so repeated subscribes never register it twice.
	 */
	private void subscribeQuote(String product) {
		PublishTelegram publisher = PublishTelegram.getInstance();
		publisher.subscribe(publisher.getSuffixMarketCode(product, false), product);
		if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().addPushListener(networkCallback);
		}
	}

	@Override
	public void unregisterNetworkCallback() {
		super.unregisterNetworkCallback();
		// After the base class unregisters, pushes on server P are cleared as well.
		PublishTelegram.getInstance().clearPush("P");
	}

	/**
	 * With pending order data, the product in pageArgs[1] overrides the given index. If no code
	 * matches, the order data is dropped, an error is shown and no product is selected.
	 */
	void applyProductIndex(int index) {

		if (hasOrderData) {

			boolean isFound = false;
			// The loop runs over productNames but reads productCodes, so both lists need the same
			// length.
			for (int i = 0; i < productNames.length; i++) {

				if (pageArgs[1].equals(productCodes[i])) {
					index = i;
					isFound = true;
					break;
				}
			}
			if (!isFound) {
				hasOrderData = false;
				pageArgs = null;

				showErrorMessage("下單資料異常，請重新選擇您要下單的商品資料!");
				return;
			}
		}

		selectProduct(index, "");
	}

	/**
	 * A non-empty marketCode takes priority: the index of the first matching code replaces
	 * productIndex. With no match, the given index stays.
	 */
	private void selectProduct(int productIndex, String marketCode) {

		if (!TextUtils.isEmpty(marketCode)) {
			for (int i = 0; i < productNames.length; i++) {
				if (marketCode.equals(productCodes[i])) {
					productIndex = i;
					break;
				}
			}
		}

		String code = productCodes[productIndex];
		String name = productNames[productIndex];

		itemIdText.setText(name);
		itemIdText.setTag(code);

		// Decides the "*" prefix used by buildLegCode and whether the after-hours selector is
		// shown.
		starredItem = isFullMarketProduct(code, BestFive.modeOption);
		showAfterHoursSelector(rootView, starredItem);

		productName = name;
		productCode = code;

		// Message 4 hands the newly selected product to messageHandler2 for the next step.
		messageHandler2.sendEmptyMessage(4);
	}

	/**
	 * Asks server S for the file named by the product code plus "OPT", for example "ABC" becomes
	 * "ABCOPT", with today's date string. The request id is kept in pendingRequest.
	 */
	final void requestOptionTelegram() {
		String date = SecurityUtil.getDateString();
		String req = TelegramRequestBuilder.getInstance().buildFileQuery(productCode + "OPT", "00000000000000", date, "");
		pendingRequest = PublishTelegram.getInstance()
				.query("S", req, this);
	}

	/**
	 * Fills the three option tables from the parsed file: the key list becomes optionTypeList, the
	 * balances priceTableMap and the details detailTableMap.
	 */
	private void parseFileData(String betFile) {
		AbstractAccountDataProvider data = SecurityUtil.parseBetFile(
				activity, betFile);

		optionTypeList = data.getKeyArray();
		priceTableMap = (LinkedHashMap<String, BigDecimal[]>) data.getBalances();
		detailTableMap = (LinkedHashMap<String, String[]>) data.getDetails();
	}

	/**
	 * Queries entries 0 to 100 for the code stored in the product label's tag, so selectProduct
	 * must have set the tag first.
	 */
	final void requestStockTelegram() {
		String code = itemIdText.getTag().toString();
		String content = TelegramRequestBuilder.getInstance().buildRangeQuery(code,
				0, 100, pageKey);
		pendingRequest = PublishTelegram.getInstance().query("S", content, this);

	}

	/**
	 * The reply goes to DataLoadCallback2, not to this page. A negative query result only raises a
	 * toast, which shows pendingRequest rather than the failed result.
	 */
	final void requestPopuTelegram() {
		String content = TelegramRequestBuilder.getInstance().buildFileQuery("POPU_O", "00000000000000", "", "");
		if (PublishTelegram.getInstance().query("S", content, new DataLoadCallback2(this)) < 0) {
			ToastUtility.showToast(activity,
					"stockPackageNo : " + pendingRequest);
		}

	}

	/**
	 * Merges a pushed quote into whichever loaded item has the same code; the second item is
	 * checked only for two-leg orders. stkItem must not be null here. Message 2 is posted after
	 * every push.
	 */
	@Override
	public void onQuoteUpdate(STKItem mergeItem) {
		if (stkItem.code.equals(mergeItem.code)) {
			StockItemUtils.mergeItem(stkItem, mergeItem);
		}
		if(multiLeg && secondStkItem.code.equals(mergeItem.code)) {
			StockItemUtils.mergeItem(secondStkItem, mergeItem);
		}

		messageHandler2.sendEmptyMessage(2);
	}

	/**
	 * Price fill order: the last deal first, then the order-setup choice over deal, buy, sell and
	 * yClose, then a one-shot five-price value that is consumed by clearing it.
	 */
	final void fillFromItem() {
		if (stkItem != null) {
			priceInput.setText(stkItem.deal);
			if(orderSetupEnabled) {
				if (stkItem != null) {
					((EditText) rootView.findViewById(TradeViewIds.ET_Price))
							.setText(tradeUtility.chooseValue(
									stkItem.deal, stkItem.buy,
									stkItem.sell,
									stkItem.yClose, orderSetup));
				} else {
					((EditText) rootView.findViewById(TradeViewIds.ET_Price)).setText("");
				}
			} else {
				((EditText) rootView.findViewById(TradeViewIds.ET_Price)).setText(stkItem.deal);
			}
			if ((tpParameters.getFivePrice() != null)
					&& (!tpParameters.getFivePrice().equals(""))) {
				priceInput.setText(tpParameters.getFivePrice());
				tpParameters.setFivePrice("");
			}
			// A two-leg order always uses IOC and starts from the computed spread price.
			if (multiLeg) {
				validityRadioGroup.check(TradeViewIds.o_rb_ioc);
				fillBuySellPrice();
			}

			updateCurrencyLabel();
			showBestFive();
			initSeekBar(1);
			updatePriceBar();
			showCallPut(stkItem);

			// The watcher is attached once the price is set, so the fills above do not trigger it.
			priceInput.addTextChangedListener(priceTextWatcher);

			// A market or range-market price type puts its label back into the price field,
			// overwriting the number filled above.
			if(!TextUtils.equals(priceTypeButton.getText().toString(), "限價") && !TextUtils.equals(priceTypeButton.getText().toString(), "範圍限價")) {
				priceInput.setText(priceTypeButton.getText().toString());
			}

		}
	}

	/**
	 * Leg 1 counts as buy unless its text is the sell label. Leg 2 counts as buy only when its
	 * text is the buy label, so a blank leg 2 counts as sell.
	 */
	private void fillBuySellPrice() {
		boolean price_order1;
		boolean price_order2;
		if (buySellText1.getText().toString()
				.equals("買進")) {
			price_order1 = true;
		} else if (buySellText1.getText().toString()
				.equals("賣出")) {
			price_order1 = false;
		} else {
			price_order1 = true;
		}

		if (buySellText2.getText().toString()
				.equals("買進")) {
			price_order2 = true;
		} else {
			price_order2 = false;
		}
		fillSpreadPrice(price_order1, price_order2);
	}

	/**
	 * Shows the currency only when productStatus, read as a long, has bit 0x400 set and the
	 * currency is non-empty. For example "1024" shows it. The label is hidden again when the bit
	 * is clear.
	 */
	private void updateCurrencyLabel() {
		TextView currencyView = (TextView) rootView.findViewById(TradeViewIds.tv_curr);
		if(currencyView != null && stkItem != null && !TextUtils.isEmpty(stkItem.productStatus)) {
			if((Long.parseLong(stkItem.productStatus) & 0x400L) > 0L) {
				String currency = stkItem.currency;
				String currencyName = stkItem.currency;
				if(currency != null && currencyName != null && !currency.equals("") && !currencyName.equals("")) {
					currencyView.setVisibility(View.VISIBLE);
					currencyView.setText("(" + currencyName + ")");
					currencyView.setTag(currency);
					currencyShown = true;
				}
			} else {
				if(currencyView.getVisibility() == View.VISIBLE) {
					currencyView.setVisibility(View.GONE);
					currencyShown = false;
				}
			}
		}
	}

	/**
	 * Buying a leg takes that item's sell price and selling takes its buy price. When both legs
	 * share a side the prices are added; otherwise leg 1 is subtracted from leg 2. Example: buy
	 * leg 1 at sell price 50, sell leg 2 at buy price 30 gives 30 - 50 = -20.
	 */
	private void fillSpreadPrice(boolean isB1, boolean isB2) {
		if (stkItem != null && secondStkItem != null) {
			String price1;
			String price2;

			if (!isB1) {
				price1 = stkItem.buy;
			} else {
				price1 = stkItem.sell;
			}

			if (!isB2) {
				price2 = secondStkItem.buy;
			} else {
				price2 = secondStkItem.sell;
			}

			String puttPrice = "";
			if (isB1 == isB2) {
				puttPrice = NumberUtils.add(price2, price1);
			} else {
				puttPrice = NumberUtils.subtract(price2, price1);
			}

			priceInput.setText(puttPrice);
		}else{
		    priceInput.setText("");
		}
	}

	/**
	 * Takes the character at index 8 of the code without its "*" and passes it with the code to
	 * splitMonthCode. A result of "B" shows CALL and "S" shows PUT. Codes shorter than nine
	 * characters throw here.
	 */
	private void showCallPut(STKItem item) {
		if (item != null) {
			String itemCode = item.code.startsWith("*") ? item.code
					.substring(1) : item.code;
			String mark = itemCode.substring(8, 9);
			String[] strikePrice = tradeUtility.splitMonthCode(
					mark, itemCode);

			if (strikePrice != null) {
				if (strikePrice[0].equals("B")) {
					callPutText.setText("CALL");
					callPutText.setTag("C");
					callPutText.setTextColor(Color.RED);
				} else if (strikePrice[0].equals("S")) {
					callPutText.setText("PUT");
					callPutText.setTag("P");
					callPutText.setTextColor(Color.GREEN);
				}
			}
		}
	}

	/**
	 * 單式顯示五檔報價，組合單交給組合報價視窗顯示
	 */
	@Override
	public void showBestFive() {
		try {
			if (!multiLeg) {
				if (stkItem != null && bestFiveView != null) {
					bestFiveView.setVisibility(View.VISIBLE);
					bestFiveView.setItemData(stkItem);
					// The best-five view switches to virtual mode for market type "03".
					bestFiveView.setVirtual(stkItem != null
							&& stkItem.marketType != null
							&& stkItem.marketType.equals("03"));
					bestFiveView.invalidate();
				}
			} else {
				if (stkItem != null && secondStkItem != null) {

					multiLegPopup.reset();

					// Same side rules as fillBuySellPrice: a blank leg 1 counts as buy and a blank
					// leg 2 counts as sell.
					boolean isB1 = false;
					boolean isB2 = false;
					if (buySellText1.getText().toString()
							.equals("買進")) {
						isB1 = true;
					} else if (buySellText1.getText().toString()
							.equals("賣出")) {
						isB1 = false;
					} else {
						isB1 = true;
					}

					if (buySellText2.getText().toString()
							.equals("買進")) {
						isB2 = true;
					} else {
						isB2 = false;
					}
					Bundle packet = new Bundle();
					String date1 = dateText1.getText().toString();
					String date2 = dateText2.getText().toString();
					String price1 = strikePriceText1.getText().toString();
					String price2 = strikePriceText2.getText().toString();
					String cp1 = callPutText1.getTag().toString();
					String cp2 = callPutText2.getTag().toString();


					// MONTH drops the first four characters of the month text, so "ABCD12" gives
					// "12". A "--" placeholder throws here, and the catch below leaves the popup
					// reset and empty.
					packet.putString("MONTH", date1.substring(4,
							date1.length()));
					packet.putString("MONTH2", date2.substring(4,
							date2.length()));
					packet.putString("STPRICE", price1);
					packet.putString("STPRICE2", price2);
					packet.putString("CP", cp1);
					packet.putString("CP2", cp2);

					packet.putBoolean("BS", isB1);
					packet.putBoolean("BS2", isB2);

					multiLegPopup.setItems(stkItem, secondStkItem, packet);
				}
			}

		} catch (Exception e) {
			// Any failure while building the popup bundle is only printed, so the best-five area
			// can stay empty.
			e.printStackTrace();
		}
	}

	/**
	 * Runs only once both the option tables and optionData are loaded. It fills the shared order
	 * data from the tables and from the fields of the current mode.
	 */
	final void fillFromOrderData() {
		if (optionTypeList != null && optionData != null) {
			PopOptionData popData = tradeSetup.getOrder();
			popData.items = optionTypeList;
			popData.priceMap = priceTableMap;
			popData.codeMap = detailTableMap;
			popData.title = productCode;
			popData.code = productName;

			if (multiLeg) {
				popData.styleType = PopOption.StyleType.Multi;
			} else {
				popData.styleType = PopOption.StyleType.Single;
			}

			// The default value is the last deal price, or yClose when the default item has no
			// deal.
			String base = optionData.getDefaultItem().yClose;
			if (optionData.getDefaultItem().deal != null) {
				base = optionData.getDefaultItem().deal;
			}
			popData.defaultValue = base;
			// In multi-leg mode it stops without storing when leg 1's side or either month is
			// still unfilled. In single mode it stops when the month is unfilled.
			if (multiLeg) {
				if (buySellText1.getText().toString().equals("--")
						|| buySellText1.getText().toString().equals("")) {
					return;
				}

				String date1 = dateText1.getText().toString();
				if (date1.equals("") || date1.equals("--"))
					return;
				popData.hint = date1;
				popData.firstPrice = strikePriceText1.getText().toString();
				popData.firstCall = callPutText1
						.getText()
						.toString()
						.equals(getString(TradeStrings.option_text_call));
				popData.firstLeft = buySellText1.getText().toString()
						.equals("買進");

				String date2 = dateText2.getText().toString();
				if (date2.equals("") || date2.equals("--"))
					return;
				popData.secondCode = date2;
				popData.key = strikePriceText2.getText().toString();
				popData.secondCall = callPutText2
						.getText()
						.toString()
						.equals(getString(TradeStrings.option_text_call));
				popData.secondLeft = buySellText2.getText().toString()
						.equals("買進");

			} else {
				String date = dateText.getText().toString();
				if (date.equals("") || date.equals("--"))
					return;
				popData.hint = date;
				popData.firstPrice = strikePriceText.getText().toString();
				popData.firstCall = callPutText.getText().toString()
						.equals(getString(TradeStrings.option_text_call));
				popData.firstLeft = buySellGroup.getCheckedRadioButtonId() == TradeViewIds.rb_buy;
			}
			// Stored only when every required field is filled, so the popup keeps its previous
			// order otherwise.
			tradeSetup.setOrder(popData);
		}
	}

	public void onOrderReset() {

	}

	/**
	 * Stops pushes, drops both items and clears inputs. Once stkItem is null, initWindowHelper at
	 * the end redraws the best-five view blank.
	 */
	final void resetForm() {
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		if (stockItems != null) {
			stockItems.clear();
		}
		stkItem = null;
		secondStkItem = null;

		priceInput.setText("");
		quantityInput.setText("1");
		// With order setup on, the default validity and setup quantity slot 8 replace the plain
		// "1".
		if (orderSetupEnabled) {
			applyDefaultValidity();

			// set Quantity
			if (orderSetupEnabled)
				quantityInput.setText(orderSetup.getValue(8));
		}
		tradeRadioGroup.check(TradeViewIds.o_rb_otrade1);
		if (multiLeg) {
			validityRadioGroup.check(TradeViewIds.o_rb_ioc);
		} else {
			validityRadioGroup.check(TradeViewIds.o_rb_rod);
		}

		// Mode -1 takes the default branches: the price becomes an empty limit price, and the
		// validity follows the current mode and the setup.
		setPriceMode(-1);
		setValidityMode(-1);

		clearQuote();
		tradeSetup.reset();
		initWindowHelper();

	}

	private void initSpinners() {
	}

	/**
	 * Checks that an item is loaded and that a limit price is numeric or a limit label, then
	 * either publishes the full-market order first or posts message 10.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onOrderSent() {

		// 委託單欄位檢查
		if (stkItem == null) {
			DialogUtils.createSimpleDialog(activity, accInfo.getMessage("OPTIONS_IDCODE_EMPTY")).show();
		} else if(priceMode == 0 && !priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$") && !priceInput.getText().toString().equals("漲停價") && !priceInput.getText().toString().equals("跌停價")) {
			// Reached in limit mode when the text is neither a signed decimal nor a limit label.
			// For example "12.5" and "-3" pass, while "12." and "+3" fail.
			DialogUtils.createSimpleDialog(activity, accInfo.getMessage("FO_P_EMPTY")).show();
		} else {
			pendingRequest = 0;

			// When nullable is off and the item is full-market, the order is published with a
			// PopuResponseHandler instead of posting message 10.
			if (!Properties.getInstance().nullable && starredItem) {
				showStatus("");
				publishOrder(stkItem, stkItem.code, "04", new PopuResponseHandler(this));
			} else {
				messageHandler2.sendEmptyMessage(10);
			}
		}
	}

	/**
	 * Checks run in order: account, certificate, field validation, side, quantity limits, then
	 * signature. Each failure shows a message and sets checkingAccounts back so the user can
	 * retry.
	 */
	protected void checkOrder() {

		if (checkingAccounts) {
			checkingAccounts = false;
		} else {
			return;
		}

		// Refreshes userInfo from the current user so the checks and the later signing use the
		// same account.
		userInfo = currentUser();
		if (userInfo.getSelectedAccount() == null) {
			showErrorMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
			checkingAccounts = true;
			return;
		} else if (userInfo.getSelectedAccount().isNeedCA()) {// 判斷是否須申請憑證
			// A missing certificate stops the order. REDIRECT_CAAPPLY "Y" starts the login
			// processor's post-login check; otherwise the exit confirmation is shown.
			if (!CertHelper.hasCert(activity, accInfo.getBrokerId(),
					currentUser().getId())) {// 無憑證才需要
				String redirect = null;
				if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
					redirect = ((String[]) accountManager.loginHelper.lookupValue("REDIRECT_CAAPPLY"))[0];
				}
				if (redirect != null && redirect.equals("Y")) {
					TPLoginInfo loginInfo = new TPLoginInfo();
					loginInfo.SN = "G:" + accInfo.getBrokerId()
							+ AppState.getSn();
					loginInfo.TimeMargin = ConfigLoader.getLastRefreshTime();
					loginInfo.PhoneModel = DeviceInfo.phoneModel;
					loginInfo.PhoneIMEI = DeviceInfo.imei;

					LoginProcessor processor = new LoginProcessor(
							accountManager.loginHelper, loginInfo, accountManager.dialogCallback);
					processor.checkPostLoginStatus();
				} else {
					showExitConfirm();
				}
				checkingAccounts = true;
				return;
			}
		}

		// validateInput returns an empty buffer when every field passes; any text stops the order.
		StringBuffer sb = validateInput(rootView);
		if (sb.length() > 0) {
			checkingAccounts = true;
			showErrorMessage(sb.toString());
			return;
		}

		// Certificate type and info are attached before the side and limit checks, so they are
		// present whenever the confirm view is built.
		tradeInfo = getTradeInfo(rootView);
		if (tpParameters.isCertTypeSelectable()) {
			tradeInfo.setCertType(SpinnerLayoutBuilder
					.selectCertificateType(activity, userInfo));
		}
		tradeInfo.setCertInfo(CertificateHelper.getCertInfo(activity,
				accInfo.getBrokerId(), userInfo.getId()));

		if (tradeInfo.getBs().trim().equals("")) {
			checkingAccounts = true;
			showErrorMessage("請選擇買賣別!!");
			return;
		}

		// Broker PLS caps an order without a strike price at 100 lots and one with a strike price
		// at 200. validateInput has already made sure the quantity is a positive integer.
		if(accInfo.getBrokerId().equals("PLS")) {
			if(tradeInfo.getStPrice()==null || tradeInfo.getStPrice().equals("")) {
				if(Integer.parseInt(tradeInfo.getVol())>100) {
					showErrorMessage("期貨委託數量不可大於100口");
					checkingAccounts = true;
					return;
				}
			} else {
				if(Integer.parseInt(tradeInfo.getVol())>200) {
					showErrorMessage("選擇權委託數量不可大於200口");
					checkingAccounts = true;
					return;
				}
			}
		} else {
			// Other brokers take the cap from messages. Products listed in FO_O_LIMIT_OTHERID use
			// FO_O_LIMIT_OTHER; all others use FO_O_LIMIT. Example: caps 100 and 50, a listed
			// product, quantity 60 gives 60 > 50 and the order is rejected.
			int qty = Integer.parseInt(tradeInfo.getVol().trim());
			String maxQtyNew = accInfo.getMessage("FO_O_LIMIT");
			int maxQty = Integer.parseInt(maxQtyNew);
			String otherQty = accInfo.getMessage("FO_O_LIMIT_OTHER");
			int maxQtyOther = Integer.parseInt(otherQty);
			boolean compareFlag = containsValue(
					accInfo.getMessage("FO_O_LIMIT_OTHERID"), tradeInfo.getStockId());
			String msgKey = "FO_O_OUT_OF_RANGE_NEW";
			if (!compareFlag) {
				msgKey = "FO_O_OUT_OF_RANGE_NEW2";
				maxQtyOther = maxQty;
			}
			String rangeMsg = accInfo.formatMessage(msgKey, "\n",
					String.valueOf(maxQtyOther));

			if (qty > maxQtyOther) {
				checkingAccounts = true;
				showErrorMessage(rangeMsg);
				return;
			}
		}

		// An account that needs a certificate, with signing on, must already carry a signature on
		// the TradeInfo.
		if ((currentUser().getSelectedAccount().isNeedCA())
				&& accInfo.isSignFlag()
				&& (tradeInfo.getSign() == null || tradeInfo
						.getSign().equals(""))) {
			showErrorMessage(accInfo.getMessage("SNP_CASIGN_MSG"));
			checkingAccounts = true;
			return;
		}
		confirmView = activity.getLayoutInflater().inflate(
				TradeLayouts.accounts_check, null, false);
		buildConfirmView(confirmView,
				tradeInfo);
		// A confirm dialog is shown unless order setup is on and forbids modification. In that
		// case busy guards the direct path so it runs once.
		if (orderSetupEnabled) {
			if (orderSetup.isAllowModify()) {
				showConfirmDialog(confirmView);
			} else {
				if (!busy) {
					busy = true;
					// With TPwd 1, a stored HideTradeDialog token means the saved TWPD password is
					// used and the order goes ahead without prompting; otherwise a password dialog
					// opens.
					if (tpParameters.getTPwd() == 1) {
						String itemtoken = SecurityUtil.buildKey(
								"HideTradeDialog", userGroup.getCurrentUser().getId());
						byte[] itemtokenString = CertManager
								.getStoredBytes(
										activity, itemtoken);

						if (itemtokenString != null) {
							byte[] itemDataString = CertManager
									.getStoredBytes(
											activity,
											SecurityUtil.buildKey(
													"TWPD",
													userGroup
															.getCurrentUser()
															.getId()));
							tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(itemDataString));
							processOrder();
						} else {
							showTpPasswordDialog();
							checkingAccounts = true;
						}
					} else if (tpParameters.getCaPwd() != 0) {

						// With CaPwd set, the order goes ahead only when the trade utility is
						// ready and a trade password is stored; otherwise the hint dialog opens.
						if (tradeUtility.isReady()
								&& !currentUser().getTradePassword()
										.equals("")) {
							processOrder();
						} else {
							showTransactionPasswordHintDialog();
							checkingAccounts = true;
						}
					} else {
						processOrder();
					}
				}
			}
		} else {
			showConfirmDialog(confirmView);
		}
	}

	/**
	 * The summary text is written into confirmView, not contentView, so callers pass confirmView
	 * itself, as checkOrder does.
	 */
	protected View buildConfirmView(View contentView,
			TradeInfo ti) {
		applyConfirmStyle(contentView, ti);

		String main = buildConfirmText(ti);

		showTimePeriod(contentView, ti);

		((TextView) confirmView.findViewById(TradeViewIds.TV_Data)).setText(main);

		// checkTradeInfo runs last, on the fully built view.
		checkTradeInfo(contentView, ti);
		return contentView;
	}

	/**
	 * Single orders use the up color for B and the down color for S. Spreads use the down color
	 * for B/S and the up color for S/B, and leave the color as it was when both legs share a side.
	 */
	protected void applyConfirmStyle(View contentView,
			TradeInfo ti) {
		TradeUtility tUtility = TradeUtility.getInstance();
		if (multiLeg) {
			if (ti.getBs().trim().equals("B")
					&& ti.getBs2().trim().equals("S")) {
				contentView.setBackgroundColor(tUtility.getDownColor());
			} else if (ti.getBs().trim().equals("S")
					&& ti.getBs2().trim().equals("B")) {
				contentView.setBackgroundColor(tUtility.getUpColor());
			}
		} else {
			if (ti.getBs().trim().equals("B")) {
				contentView.setBackgroundColor(tUtility.getUpColor());
			} else if (ti.getBs().trim().equals("S")) {
				contentView.setBackgroundColor(tUtility.getDownColor());
			}
		}

		((TextView) contentView.findViewById(TradeViewIds.TV_Data))
				.setTextColor(Color.BLACK);
		// LinearLayout02 is removed from its parent, so each inflated confirm view can go through
		// this only once.
		LinearLayout ll02 = (LinearLayout) contentView
				.findViewById(TradeViewIds.LinearLayout02);
		((ViewGroup) ll02.getParent()).removeView(ll02);
	}

	/**
	 * Builds the confirm summary: one leg per block for single orders, both legs followed by
	 * condition, position, price and quantity for spreads. The currency is appended when the label
	 * is shown.
	 */
	protected String buildConfirmText(TradeInfo ti) {
		updateAccountView(confirmView);
		StringBuilder sb = new StringBuilder();
		if (!multiLeg) {
			sb.append("商品：" + ti.getStockName()
					+ "\n---------------------------------\n");
			sb.append("買賣：" + ti.getBuySellText() + "\n月份："
					+ ti.getMonthText() + "(履約價格:"
					+ ti.getStrikePriceText() + ")\n");
			sb.append("C／P：" + ti.getCallPutText()
					+ "\n---------------------------------\n條件："
					+ ti.getConditionText() + "\n");
			sb.append("倉別：" + ti.getTradeTypeText() + "\n");
			if(currencyShown) {
				sb.append("價格：").append(ti.getPriceText())
							.append("(").append(stkItem.currency)
							.append(")").append('\n');
			} else  {
				sb.append("價格：").append(ti.getPriceText()).append('\n');
			}
			sb.append("數量：" + ti.getVol() + "　口");
		} else {
			sb.append("商品：" + ti.getStockName()
					+ "\n---------------------------------\n");
			sb.append("買賣1：" + ti.getBuySellText() + "\n");
			sb.append("月份1：" + ti.getMonthText()
					+ " (履約價格:" + ti.getStrikePriceText() + ")\n");
			sb.append("C／P1：" + ti.getCallPutText() + "\n");
			sb.append("買賣2：" + ti.getBuySellText2() + "\n");
			sb.append("月份2：" + ti.getMonthText2()
					+ " (履約價格:" + ti.getStrikePriceText2() + ")\n");
			sb.append("C／P2：" + ti.getCallPutText2()
					+ "\n---------------------------------\n");
			sb.append("條件：" + ti.getConditionText() + "   倉別："
					+ ti.getTradeTypeText() + "\n");
			if(currencyShown) {
				sb.append("價格：").append(ti.getPriceText())
							.append("(").append(stkItem.currency)
							.append(")").append("   數量：" + ti.getVol() + "口");
			} else {
				sb.append("價格：" + ti.getPriceText() + "   數量："
						+ ti.getVol() + "口");
			}
		}
		return sb.toString();
	}

	public void processOrder() {
		showStatus(accInfo.getMessage("ORDER_PROCESSING"));
		confirmButton.setEnabled(false);
		// Signing runs before the password check, and a signing failure clears busy, which makes
		// sendOrder refuse.
		signOrder();
		// An empty login password cancels the order with a toast and resets the order state.
		if (userInfo.getPassword().equals("")) {
			ToastUtility.showToast(activity, accInfo.getMessage("O_USERPWD_W"));
			resetOrderState();
			notifyDismiss();
		} else {
			sendOrder();
		}
	}

	@Override
	public int getDefaultAccountIndex() {
		return 1;
	}

	/**
	 * Signs when certificates are on or the account needs one; otherwise only the encoded raw
	 * request is attached.
	 */
	public void signOrder() {
		boolean caRequired = userInfo.getSelectedAccount().isNeedCA();
		if (accInfo.isCaEnabled() || caRequired) {
			// With a raw FO template, the request data is built from it and signed directly.
			if (tpParameters.getRawFo() != null) {
				String signData = buildRequestData(1, tpParameters.getRawFo());
				tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, currentUser().getId()));
				tradeInfo.setCertName(CertHelper.getCertCn(activity, accountCode, currentUser().getId()));
				tradeInfo.setCertInfo(CertificateHelper.getCertInfo(activity, accountCode, userInfo.getId()));
				// A non-zero CaZero appends a NUL character to the data before it is encoded and
				// signed.
				if (tpParameters.getCaZero() != 0) {
					signData = signData + '\0';
				}
				// The encoded data uses the string before the UTF-8 step below, so with sign mode
				// 2 only the signed copy is converted.
				tradeInfo.setEncodedData(tradeUtility.transformByMode(tpParameters.getSign(), signData));
				if (tpParameters.getSign() == 2) {
					signData = tradeUtility.toUtf8(signData);
				}
				CertificateHelper.applyOldCaFlag(activity, accountCode, currentUser().getId());
				try {
					tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, currentUser().getId(), signData,
							tpParameters.getP7() == 1));
				} catch (Exception e) {
					// A signing failure clears busy. sendOrder then refuses to send and
					// reports a certificate problem.
					busy = false;
					showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
				}
			} else {
				// Without a template, the order fields go into a TradeOrder, and buildRequest
				// yields request[0] to sign and request[1] to encode.
				TradeOrder order = new TradeOrder();
				order.setAccountBid(userInfo.getSelectedAccount().getBid());
				order.setAccountBid(userInfo.getSelectedAccount().getBid());
				order.setAccountAc(userInfo.getSelectedAccount().getAc());
				order.setUserId(userInfo.getId());
				order.setAccountType(userInfo.getSelectedAccount().getType());
				order.setUserName(userInfo.getName());
				order.setStockTradeType(1);
				// For CSC orders without a strike price, the code is mapped through codeMappings
				// when present, and the mapped code is also written back into tradeInfo.
				if (accountCode.equals("CSC") && (tradeInfo.getStPrice() == null || tradeInfo.getStPrice().equals(""))) {
					if (codeMappings != null) {
						String mappedCode = mapOptionCode(tradeInfo.getStockId());
						tradeInfo.setStockId(mappedCode);
						order.setFoItem(mappedCode);
					} else {
						order.setFoItem(tradeInfo.getStockId());
					}
				} else {
					order.setFoItem(tradeInfo.getStockId());
				}
				order.setFoBs1(tradeInfo.getBs());
				order.setFoDate1(tradeInfo.getDate());
				order.setFoPrice1(tradeInfo.getStPrice());
				order.setFoCp1(tradeInfo.getCapu());
				order.setFoBs2(tradeInfo.getBs2());
				order.setFoDate2(tradeInfo.getDate2());
				order.setFoPrice2(tradeInfo.getStPrice2());
				order.setFoCp2(tradeInfo.getCapu2());
				order.setPrice(tradeInfo.getPrice());
				order.setQuantity(tradeInfo.getVol());
				order.setFoOrcn(tradeInfo.getValidity());
				order.setTradeKind(getTradeType());
				order.setTradeTime(DateUtil.format("yyyyMMddHHmmss"));
				if (multiLeg) {
					order.setOrderKind("2");
				}
				// TCS adds the sub-account. MLS adds the account password and, for spreads, the
				// double-leg flag.
				if (accountCode.equals("TCS")) {
					order.setAccountSecondAc(userInfo.getSelectedAccount().getSubAccountNo());
				}
				if (accountCode.equals("MLS")) {
					if (multiLeg) {
						order.setFoDouble(true);
					}
					order.setAccountPw(userInfo.getPassword());
				}
				// The order goes into the static TradeRequestBuilder.rawData before buildRequest
				// runs, because buildRequest takes no order argument.
				TradeRequestBuilder.rawData = order;
				String[] request = TradeRequestBuilder.buildRequest(getContext(), accountCode, "4",
						ConfigLoader.getLastRefreshTime());
				Base64Codec codec = new Base64Codec();
				// DCN turns MD5 off, carries request[1] Base64-encoded as raw data and signs
				// request[0].
				if (accountCode.equals("DCN")) {
					tpParameters.setMd5(0);
					tradeInfo.setCaSn(CertHelper.getCertCn(activity, accountCode, currentUser().getId()));
					tradeInfo.setCertIssuer(CertHelper.getCertSerial(activity, accountCode, currentUser().getId()));
					tradeInfo.setCertName(CertHelper.getCertCn(activity, accountCode, currentUser().getId()));
					tradeInfo.setCertInfo(CertificateHelper.getCertInfo(activity, accountCode, userInfo.getId()));
					tradeInfo.setRawData(codec.encode(ConfigLoader.toBytes(request[1])));
					CertificateHelper.applyOldCaFlag(activity, accountCode, currentUser().getId());
					try {
						tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, currentUser().getId(), request[0],
								tpParameters.getP7() == 1));
					} catch (Exception e) {
						busy = false;
						showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
					}
				} else {
					// Other brokers encode request[1] by sign mode and sign request[0].
					tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, currentUser().getId()));
					tradeInfo.setCertName(CertHelper.getCertCn(activity, accountCode, currentUser().getId()));
					tradeInfo.setCertInfo(CertificateHelper.getCertInfo(activity, accountCode, userInfo.getId()));
					tradeInfo.setEncodedData(tradeUtility.transformByMode(tpParameters.getSign(), request[1]));
					CertificateHelper.applyOldCaFlag(activity, accountCode, currentUser().getId());
					try {
						String signature = CertHelper.signDataSelect(activity, accountCode, currentUser().getId(), request[0],
								tpParameters.getP7() == 1);
						tradeInfo.setSign(signature);
					} catch (Exception e) {
						busy = false;
						showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
					}
				}
			}
		} else if (tpParameters.getRawFo() != null) {
			// Without certificates, only the encoded template data is attached; no signature is
			// made.
			String signData = buildRequestData(1, tpParameters.getRawFo());
			tradeInfo.setEncodedData(tradeUtility.transformByMode(tpParameters.getSign(), signData));
		}
	}

	protected void sendOrder() {
		String account = userInfo.getSelectedAccount().getAc();
		boolean contains = tradeInfo.getAccountName().contains(account);
		// An order is sent only when the selected account is in tradeInfo's account list, signing
		// left busy true, and a quantity is set.
		if (contains && busy && !tradeInfo.getVol().equals("")) {
			// The order telegram carries a device serial built from the broker id and app serial,
			// the device IMEI and the last refresh time.
			String telegram = TradeRequestBuilder2.buildW1011RequestDefault(userInfo, tradeInfo,
					"G:" + accInfo.getBrokerId() + AppState.getSn(),
					DeviceInfo.imei, ConfigLoader.getLastRefreshTime(), "G:" + accountCode);
			// The quantity is cleared once the telegram is built, so sending the same TradeInfo
			// again fails the quantity check above.
			tradeInfo.setVol("");
			pendingRequest = PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", accInfo.getBrokerId(), telegram, this);
		} else {
			// The message names the account when it is missing from the list; otherwise it points
			// to the certificate, since a failed signature leaves busy false.
			if (!contains) {
				showErrorMessage("下單程序失敗,下單帳號[" + account + "]");
			} else {
				showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
			}
			resetOrderState();
			notifyDismiss();
		}
	}

	/**
	 * The dialog cannot be cancelled by touching outside it; OK, Cancel and the back key each have
	 * their own listener.
	 */
	private void showConfirmDialog(View contentView) {
		alertDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity)
				.setCustomView(contentView).setTitle("請確認下單資料!!").setCancelable(false)
				.setPositiveButton(accInfo.getMessage("OK"), new OkClickListener(this))
				.setNegativeButton(appProperties.getProperty("CANCEL", ""), new DismissClickListener(this))
				.setOnKeyListener(new BackKeyListener2(this)).create();

		alertDialog.show();
	}

	/**
	 * Reads the form of the current mode into a new TradeInfo; the price and quantity rules below
	 * apply to both modes.
	 */
	@Override
	protected TradeInfo getTradeInfo(View contentView) {

		TradeInfo tradeInfo = new TradeInfo();

		if (!multiLeg) {
			// The side defaults to "B" with empty text when nothing is checked. validateInput
			// rejects that case first, so checkOrder's blank-side check does not see it.
			String tMode = "B";
			String tModeString = "";
			if (buySellGroup.getCheckedRadioButtonId() == TradeViewIds.rb_buy) {
				tMode = "B";
				tModeString = "買進";
			} else if (buySellGroup.getCheckedRadioButtonId() == TradeViewIds.rb_sell) {
				tMode = "S";
				tModeString = "賣出";
			}

			tradeInfo.setBs(tMode);
			tradeInfo.setBuySellText(tModeString);
			tradeInfo.setDate(dateText.getText().toString());
			tradeInfo.setStPrice(strikePriceText.getText().toString());
			tradeInfo.setStrikePriceText(strikePriceText.getText().toString());
			tradeInfo.setCapu(callPutText.getTag().toString());
			tradeInfo.setCallPutText(callPutText.getText().toString());
			tradeInfo.setMonthText(tradeInfo.getDate());

			tradeInfo.setStockId(productCode);
			tradeInfo.setValidity(getValidityCode());
		} else {
			// Each leg defaults to "B" with empty text when its field shows neither label.
			String bs1 = "B";
			String bs2 = "B";
			String bsText1 = "";
			String bsText2 = "";
			if (buySellText1.getText().toString()
					.equals("買進")) {
				bs1 = "B";
				bsText1 = "買進";
			} else if (buySellText1.getText().toString()
					.equals("賣出")) {
				bs1 = "S";
				bsText1 = "賣出";
			}

			if (buySellText2.getText().toString()
					.equals("買進")) {
				bs2 = "B";
				bsText2 = "買進";
			} else if (buySellText2.getText().toString()
					.equals("賣出")) {
				bs2 = "S";
				bsText2 = "賣出";
			}

			tradeInfo.setBs(bs1);
			tradeInfo.setBuySellText(bsText1);
			tradeInfo.setBs2(bs2);
			tradeInfo.setBuySellText2(bsText2);
			tradeInfo.setAccountNo(accountNo);
			tradeInfo.setDate(dateText1.getText().toString());
			tradeInfo.setMonthText(tradeInfo.getDate());
			tradeInfo.setDate2(dateText2.getText().toString());
			tradeInfo.setMonthText2(tradeInfo.getDate2());

			tradeInfo.setStPrice(strikePriceText1.getText()
					.toString());
			tradeInfo.setStrikePriceText(strikePriceText1.getText().toString());
			tradeInfo.setCapu(callPutText1.getTag().toString());
			tradeInfo.setCallPutText(callPutText1.getText().toString());
			tradeInfo.setStPrice2(strikePriceText2.getText()
					.toString());
			tradeInfo.setStrikePriceText2(strikePriceText2.getText()
					.toString());
			tradeInfo.setCapu2(callPutText2.getTag().toString());
			tradeInfo.setCallPutText2(callPutText2.getText()
					.toString());

			tradeInfo.setStockId(productCode);
			tradeInfo.setValidity(getValidityCode());
		}
		// The trade-type code comes from the single or spread map, keyed by the selected
		// trade-type text. A lookup failure is only printed and leaves the code unset.
		try {
			if (multiLeg) {
				tradeInfo.setTradeTypeCode(tpParameters.getO2OTrade().get(
						getTradeType()));
			} else {
				tradeInfo.setTradeTypeCode(tpParameters.getO1OTrade()
						.get(getTradeType()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		tradeInfo.getStockId();
		String temp = "";
		// Limit labels are swapped for the item's limit prices, so a limit label needs a loaded
		// stkItem.
		if (priceInput.getText().toString().equals("漲停價")) {
			temp = stkItem.limitUp;
		} else if (priceInput.getText().toString()
				.equals("跌停價")) {
			temp = stkItem.limitDown;
		} else {
			temp = priceInput.getText().toString();
		}
		if (!temp.equals("")) {
			// Market labels become "M" and range-market labels become "N" as the price code, and
			// the price text is left unset. An all-zero number such as "00.0" becomes "0".
			if (temp.equals("市價")) {
				tradeInfo.setPrice("M");
				temp = "M";
			} else if(temp.equals("範圍市價")){
				tradeInfo.setPrice("N");
				temp = "N";
			}else {
				if (temp.matches("^[0]+(\\.[0]+)?$")){
					temp = "0";
				}

				tradeInfo.setPrice(temp); // 實際上下單用的Price
				tradeInfo.setPriceText(temp); // 顯示在確認框上面的Price
			}
		}

		String number = ((TextView) contentView.findViewById(TradeViewIds.ET_VOL))
				.getText().toString();
		// The quantity is set only when it is a positive integer; empty or zero leaves it unset.
		if (!number.equals("") && Integer.parseInt(number) > 0) {
			tradeInfo.setVol(number);
		}

		if (currencyShown) {
			TextView cv = (TextView) contentView.findViewById(TradeViewIds.tv_curr);
			if (cv != null && cv.getTag() != null) {
				tradeInfo.currency = (String) cv.getTag();
			}
		}

		tradeInfo
				.setAccountName(accountTitleView.getText().toString());

		tradeInfo.setStockName(productName); // 顯示商品名稱
		tradeInfo.setConditionText(getValidityName()); // 委託條件
		tradeInfo.setTradeType(getTradeType());
		// Setting the price again keeps it equal to the normalized value from above.
		tradeInfo.setPrice(temp);
		applyTradingTime(contentView, tradeInfo);

		return tradeInfo;
	}

	/**
	 * Returns at once with one message when the side or option is not chosen. Otherwise it
	 * collects every later problem, one per line.
	 */
	protected StringBuffer validateInput(View contentView) {
		StringBuffer msg = new StringBuffer();
		// A single order needs a checked side and a call/put tag; a spread needs leg 1's side to
		// read buy or sell.
		if (!multiLeg) {
			if (!(buySellGroup.getCheckedRadioButtonId() == TradeViewIds.rb_buy || buySellGroup
					.getCheckedRadioButtonId() == TradeViewIds.rb_sell)
					|| (callPutText.getTag() == null)) {
				return msg.append(accInfo.getMessage("FO_PRODUCTS_W"));
			}
		} else {
			if (!buySellText1.getText().toString()
					.equals("買進")
					&& !buySellText1.getText().toString()
							.equals("賣出")) {
				return msg.append(accInfo.getMessage("FO_PRODUCTS_W"));
			}
		}

		// An empty product code adds its own message but does not stop the remaining checks.
		if (productCode.equals(""))
			msg = appendError(msg, "OPTIONS_IDCODE_EMPTY");

		String temp = "";
		if (priceInput.getText().toString().equals("漲停價")) {
			temp = stkItem.limitUp;
		} else if (priceInput.getText().toString()
				.equals("跌停價")) {
			temp = stkItem.limitDown;
		} else {
			temp = priceInput.getText().toString();
		}
		// An all-zero price such as "0.00" is rejected only for single orders, since a spread
		// price may be zero.
		if (temp.equals(""))
			msg = appendError(msg, "FO_P_EMPTY");
		else if (temp.matches("^[0]+(\\.[0]+)?$") && !multiLeg)
			msg = appendError(msg, "FO_P_IS_ZERO");

		String number = ((TextView) contentView.findViewById(TradeViewIds.ET_VOL))
				.getText().toString();
		// A non-numeric quantity throws in parseInt instead of adding a message.
		if (!number.equals("")) {
			if (Integer.parseInt(number) <= 0)
				msg = appendError(msg, "FO_Q_IS_ZERO");
		} else {
			msg = appendError(msg, "FO_Q_EMPTY");
		}

		return msg;
	}

	/**
	 * Separates messages with newlines; two errors give "first\nsecond".
	 */
	private StringBuffer appendError(StringBuffer msg, String key) {
		if (msg.length() > 0) {
			msg.append("\n");
		}
		msg.append(accInfo.getMessage(key));
		return msg;
	}

	@Override
	public void onRefreshPage() {
		super.onRefreshPage();
	}

	private void initInfoButton() {
		ImageButton infoButton = (ImageButton) rootView
				.findViewById(TradeViewIds.ib_info);
		infoButton.setOnClickListener(new InfoDialogClickListener(this));
	}

	private UserInfo currentUser() {
		return userGroup.getCurrentUser();
	}

	/**
	 * Validity codes: ROD sends "", IOC "2", FOK "1", and no selection also sends "".
	 */
	private String getValidityCode() {
		String code = "";
		if (validityRadioGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_rod) {
			code = "";
		} else if (validityRadioGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_ioc) {
			code = "2";
		} else if (validityRadioGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_fok) {
			code = "1";
		}

		return code;
	}

	private String getValidityName() {
		String name = "";
		if (validityRadioGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_rod) {
			name = "ROD";
		} else if (validityRadioGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_ioc) {
			name = "IOC";
		} else if (validityRadioGroup.getCheckedRadioButtonId() == TradeViewIds.o_rb_fok) {
			name = "FOK";
		}

		return name;
	}

	/**
	 * The trade type is the text of the selected trade-mode button, as reported by the
	 * StrategyState.
	 */
	private String getTradeType() {
		return tradeSetup.getSelectedText(tradeRadioGroup);
	}

	/**
	 * Returns the value part of the first "key=value" entry whose key matches; ["AB=XY"] maps "AB"
	 * to "XY". Unmatched codes come back unchanged. An entry without "=" throws, and a null code
	 * shows FO_NO_DATA and returns null.
	 */
	private String mapOptionCode(String value) {
		int countStartIndex = 0;
		if (value != null) {
			for (int i = 0; i < codeMappings.length; i++) {
				int countEndIndex = codeMappings[i].indexOf("=");
				if (codeMappings[i].substring(countStartIndex, countEndIndex)
						.equals(value)) {
					countEndIndex = codeMappings[i].indexOf("=");
					return codeMappings[i].substring((countEndIndex + 1),
							codeMappings[i].length());
				}
			}
			return value;
		}
		showErrorMessage(accInfo.getMessage("FO_NO_DATA"));
		return value;
	}

	/**
	 * Exact match against each comma-separated entry: "A,B" contains "B" but not " B".
	 */
	private boolean containsValue(String values, String item) {
		String[] store = values.split(",");
		boolean isOk = false;
		for (String value : store) {
			if (item.equals(value)) {
				isOk = true;
			}
		}

		return isOk;
	}

	/**
	 * Uses the product's setting or the FITEM fallback; one of them must exist. For single orders
	 * the setting must have at least two comma fields.
	 */
	final void applyItemSettings() {
		String setting = itemSettings.get(productCode);
		if (setting == null) {
			setting = itemSettings.get("FITEM");
		}

		// A single order switches to limit price and ROD only when field 2 is "Y". A spread always
		// gets limit price and validity mode 0, which means IOC there.
		if (!multiLeg) {
			String[] parts = setting.split(",");
			String autoPrice = parts[1];

			if (autoPrice.equals("Y")) {
				autoPriceFlag = "Y";
				setPriceMode(0);
				setValidityMode(0);
			} else {
				autoPriceFlag = "N";
			}
		} else {
			setPriceMode(0);
			setValidityMode(0);
		}

	}

	/**
	 * Each mode sets the price text, input type and step buttons together. The seek bar is enabled
	 * only for limit mode.
	 */
	private void setPriceMode(int mode) {
		switch (mode) {
		case 0: // 限價

			priceMode = 0;
			priceTypeButton.setText("限價");

			// Limit mode refills the price: a spread gets the computed spread price or an empty
			// field, and a single order gets the first item's deal price.
			if (multiLeg) {
				if (stkItem != null) {
					fillBuySellPrice();
				} else {
					priceInput.setText("", TextView.BufferType.EDITABLE);
				}
			}else{
			    StringBuffer sb = new StringBuffer("");
			    if (stockItems != null && stockItems.size() > 0) {
			        sb.append(stockItems.get(0).deal);
			    }

			    priceInput.setText(sb, TextView.BufferType.EDITABLE);
			}
			priceInput.setEnabled(true);
			priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL
					| InputType.TYPE_NUMBER_FLAG_SIGNED);
			priceInput.postInvalidate();
			((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec))
					.setEnabled(true);
			((ImageButton) rootView.findViewById(TradeViewIds.Price_In))
					.setEnabled(true);
			break;

		// Market and range-market modes put their label in white and disable editing and both step
		// buttons. getTradeInfo later turns these labels into price codes.
		case 1: // 市價

			priceMode = 1;
			StringBuffer sb = new StringBuffer("市價");
			priceInput.setText(sb, TextView.BufferType.EDITABLE);

			priceInput
					.getEditableText()
					.setSpan(
							new ForegroundColorSpan(Color.WHITE),
							0,
							sb.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			priceInput.setEnabled(false);
			priceInput.setInputType(InputType.TYPE_NULL);
			priceInput.postInvalidate();
			((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec))
					.setEnabled(false);
			((ImageButton) rootView.findViewById(TradeViewIds.Price_In))
					.setEnabled(false);
			break;
		case 2: // 範圍市價

			priceMode = 2;
			sb = new StringBuffer("範圍市價");
			priceInput.setText(sb, TextView.BufferType.EDITABLE);

			priceInput
					.getEditableText()
					.setSpan(
							new ForegroundColorSpan(Color.WHITE),
							0,
							sb.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			priceInput.setEnabled(false);
			priceInput.setInputType(InputType.TYPE_NULL);
			priceInput.postInvalidate();
			((ImageButton) rootView.findViewById(TradeViewIds.Price_Dec))
					.setEnabled(false);
			((ImageButton) rootView.findViewById(TradeViewIds.Price_In))
					.setEnabled(false);
			break;

		// The default branch clears the price and stores mode 0, but leaves the step buttons and
		// the price-type button as they were.
		default:
			priceMode = 0;
			priceInput.setText("", TextView.BufferType.EDITABLE);
			priceInput.setEnabled(true);
			priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL
					| InputType.TYPE_NUMBER_FLAG_SIGNED);
			priceInput.postInvalidate();
			break;
		}

		if (priceMode != 0) {
			priceSeekBar.setEnable(false);
		} else {
			priceSeekBar.setEnable(true);
		}
	}

	/**
	 * Mode 0 offers ROD for single orders and hides it for spreads, which use IOC. Modes 1 and 2
	 * always hide ROD and pick IOC.
	 */
	private void setValidityMode(int mode) {
		switch (mode) {
		case 0:
			if (!multiLeg) {
				rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.VISIBLE);
				validityRadioGroup.check(TradeViewIds.o_rb_rod);
			} else {
				rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.GONE);
				validityRadioGroup.check(TradeViewIds.o_rb_ioc);
			}
			break;

		case 1:
			rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.GONE);
			validityRadioGroup.check(TradeViewIds.o_rb_ioc);
			break;
		case 2: // 範圍市價
			rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.GONE);
			validityRadioGroup.check(TradeViewIds.o_rb_ioc);
			break;

		default:
			if (!multiLeg) {
				rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.VISIBLE);
				validityRadioGroup.check(TradeViewIds.f_rb_rod);
			} else {
				rootView.findViewById(TradeViewIds.o_rb_rod).setVisibility(View.GONE);
				validityRadioGroup.check(TradeViewIds.o_rb_ioc);
			}
			// After the mode default, the order-setup preference may override the choice.
			applyDefaultValidity();
			break;
		}
	}

	/**
	 * Setup offset 0 uses the mode default, 1 IOC and 2 FOK; any other value leaves the current
	 * selection. Without order setup the mode default applies.
	 */
	private void applyDefaultValidity() {
		if (orderSetupEnabled) {
			int value = orderSetup.getQtyOffset();
			if (value == 0) {
				if (multiLeg) {
					validityRadioGroup.check(TradeViewIds.o_rb_ioc);
				} else {
					validityRadioGroup.check(TradeViewIds.o_rb_rod);
				}
			} else if (value == 1) {
				validityRadioGroup.check(TradeViewIds.o_rb_ioc);
			} else if (value == 2) {
				validityRadioGroup.check(TradeViewIds.o_rb_fok);
			}
		} else {
			if (multiLeg) {
				validityRadioGroup.check(TradeViewIds.o_rb_ioc);
			} else {
				validityRadioGroup.check(TradeViewIds.o_rb_rod);
			}
		}
	}

	/**
	 * Returns the price unchanged when there are no items, no input or no ladders. Otherwise it
	 * snaps the input to the nearest ladder price and applies pricePickMode.
	 */
	final String adjustPrice(String price) {
		if (stockItems != null && !price.equals("")) {
			if (priceSeekBar.upPrices != null
					&& priceSeekBar.downPrices != null) {
				// The ladder ascends: down prices reversed, then yClose when there is more than
				// one down price and the first differs from yClose, then the up prices.
				List<String> tempList = new ArrayList<String>();
				List<Float> valueList = new ArrayList<Float>();
				for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
					tempList.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices
							.size()
							- 1 - i));
				}
				if (priceSeekBar.downPrices.size() > 1
						&& !priceSeekBar.downPrices.get(0).equals(
								stockItems.get(0).yClose)) {
					tempList.add(stockItems.get(0).yClose);
				}
				tempList.addAll(priceSeekBar.upPrices);

				for (String tick : tempList) {
					valueList.add(Float.valueOf(tick));
				}

				// The first smallest distance wins. Example: ladder [98, 99, 100, 101] and input
				// 100 gives index 2; mode 1 returns "101", mode 2 "99", and mode 0 returns "1.0"
				// because both gaps are equal.
				float inputValue = Float.valueOf(price);
				float minDifValue = Math.abs(valueList.get(0) - inputValue);
				int finalIndex = 0;
				for (int i = 0; i < valueList.size(); i++) {
					float nowDifUpValue = Math.abs(valueList.get(i)
							- inputValue);
					if (minDifValue > nowDifUpValue) {
						minDifValue = nowDifUpValue;
						finalIndex = i;
					}
				}
				if (pricePickMode == 0) {
					String tickValue = "";
					int plusIndexValue = finalIndex + 1;
					// At either end of the ladder the neighbour lookup throws and the tick stays
					// empty. Unequal gaps give text naming both the up and down step.
					try {
						float plusValue = valueList.get(plusIndexValue)
								- valueList.get(finalIndex);
						float minValue = valueList.get(finalIndex)
								- valueList.get(finalIndex - 1);
						if (plusValue == minValue) {
							tickValue = Float.toString(plusValue);
						} else {
							tickValue = "向上:" + Float.toString(plusValue)
									+ "向下" + Float.toString(minValue);
						}
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
					price = tickValue;
				} else if (pricePickMode == 1) {
					// Past the top the item's limit-up price is used; before the bottom, its
					// limit-down price.
					String tickValue = "";
					int plusIndexValue = finalIndex + 1;
					try {
						tickValue = tempList.get(plusIndexValue);
					} catch (IndexOutOfBoundsException e) {
						tickValue = stkItem.limitUp;
					}
					price = tickValue;
				} else if (pricePickMode == 2) {
					String tickValue = "";
					int minusIndexValue = finalIndex - 1;
					try {
						tickValue = tempList.get(minusIndexValue);
					} catch (IndexOutOfBoundsException e) {
						tickValue = stkItem.limitDown;
					}
					price = tickValue;
				} else {
					price = "";
				}
				// The mode is reset so the next call defaults to the tick size.
				pricePickMode = 0;

			}
		}
		return price;
	}

	/**
	 * Returns true for anything it cannot check: no item, empty or non-numeric text, and market
	 * labels. A number is valid only when it is on the price ladder.
	 */
	private boolean isPriceValid(String price) {
		if (stkItem == null) {
			return true;
		}
		if (price.equals("") || !price.matches("^[-]?\\d+(\\.\\d+)?$")) {
			return true;
		}
		if (price.equals("市價") || price.equals("範圍市價")) {
			return true;
		}

		// Numeric comparison applies in this branch, so "10.0" matches "10". The other branch
		// compares strings exactly, where they do not match.
		if (priceSeekBar.getLimitUpDown()) {
			if (priceSeekBar.upPrices != null
					&& priceSeekBar.downPrices != null) {
				List<String> tempList = new ArrayList<String>();
				for (int i = 0; i < priceSeekBar.downPrices
						.size(); i++) {
					tempList.add(priceSeekBar.downPrices
							.get(priceSeekBar.downPrices
									.size()
									- 1 - i));
				}
				tempList.add(stkItem.yClose);
				tempList.addAll(priceSeekBar.upPrices);
				for (int i = 0; i < tempList.size(); i++) {
					if (Double.parseDouble(tempList.get(i)) == Double
							.parseDouble(price)) {
						return true;
					}
				}
			}
		} else {
			if (priceSeekBar.upPrices != null
					&& priceSeekBar.downPrices != null) {
				List<String> tempList = new ArrayList<String>();
				for (int i = 0; i < priceSeekBar.downPrices
						.size(); i++) {
					tempList.add(priceSeekBar.downPrices
							.get(priceSeekBar.downPrices
									.size()
									- 1 - i));
				}
				tempList.add(stkItem.yClose);
				tempList.addAll(priceSeekBar.upPrices);

				for (int i = 0; i < tempList.size(); i++) {
					if (tempList.get(i).equals(price)) {
						return true;
					}
				}
			}
		}
		// A number also fails when the ladders are not loaded.
		return false;
	}

	/**
	 * Market prices center the bar. A price equal to both yClose and limit-down sets progress 0.
	 * Any other non-empty price positions the bar by value.
	 */
	@Override
	public void updatePriceBar() {

		String text = priceInput.getText().toString();
		if (text.contains("市價")) {
			priceSeekBar.resetToCenter();
		} else if (!TextUtils.isEmpty(text) && stockItems != null
				&& stockItems.size() > 0) {
			STKItem firstItem = stockItems.get(0);
			if (text.equals(firstItem.yClose) && text.equals(firstItem.limitDown)) {
				priceSeekBar.setSeerBarProgress(0);
			} else {
				priceSeekBar.setProgressByPrice(text);
			}
		}
	}

	/**
	 * 依下單資料組出各腳的商品代碼
	 */
	private void applyTargetCode() {

		// Otherwise each leg code is built from its month and strike slots; an empty strike leaves
		// that leg's code unchanged.
		if(!TextUtils.isEmpty(targetIdCode)) {
			leg1Code = targetIdCode;
		} else {
			if (!pageArgs[4].equals("")) {

				StringBuilder sb = new StringBuilder();
				String code = pageArgs[1];
				sb.append(this.tradeUtility.replaceLastDigit(code,
						pageArgs[2]));
				// The strike loses its decimal point and is left-padded to five digits: "95.5"
				// gives "955" and then "00955".
				StringBuilder strPrice = new StringBuilder(pageArgs[4]);

				if (strPrice.indexOf(".") != -1) {

					int index = strPrice.indexOf(".");
					strPrice.delete(index, index + 1);
				}
				while (strPrice.length() < 5) {

					strPrice.insert(0, "0");
				}
				sb.append(strPrice.toString());
				// Then the month name from characters 4 to 6 of the month slot, chosen by call or
				// put, then the character at index 3. The month slot must hold at least six
				// characters.
				sb.append(TradeUtility.monthName(pageArgs[2].substring(4,
						6), pageArgs[8].equals("C")));
				sb.append(pageArgs[2].substring(3, 4));

				if (sb.length() > 0) {
					leg1Code = sb.toString();
				}
			}

			if (!pageArgs[5].equals("")) {

				StringBuilder sb = new StringBuilder();
				String code = pageArgs[1];
				sb.append(this.tradeUtility.replaceLastDigit(code,
						pageArgs[3]));
				StringBuilder strPrice = new StringBuilder(pageArgs[5]);

				if (strPrice.indexOf(".") != -1) {

					int index = strPrice.indexOf(".");
					strPrice.delete(index, index + 1);
				}
				while (strPrice.length() < 5) {

					strPrice.insert(0, "0");
				}
				sb.append(strPrice.toString());
				sb.append(TradeUtility.monthName(pageArgs[3].substring(4,
						6), pageArgs[9].equals("C")));
				sb.append(pageArgs[3].substring(3, 4));

				if (sb.length() > 0) {

					leg2Code = sb.toString();
				}
			}
		}
		// Message 1 is posted whichever way the codes were set.
		messageHandler2.sendEmptyMessage(1);
	}

	/**
	 * hasOrderData is cleared first, and pageArgs is dropped at the end, so the same data is
	 * applied only once.
	 */
	public void fillFromOrderDataLoad() {
		hasOrderData = false;

		// In multi-leg mode an empty side keeps the previous text, and the background ends up
		// following leg 2's side when it is given.
		if (multiLeg) {
			dateText1.setText(pageArgs[2]);
			strikePriceText1.setText(pageArgs[4]);

			if (!pageArgs[8].equals("")) {
				if (pageArgs[8].equals("C")) {
					callPutText1.setText(getString(TradeStrings.option_text_call));
					callPutText1.setTag("C");
					callPutText1.setTextColor(Color.RED);
				} else {
					callPutText1.setText(getString(TradeStrings.option_text_put));
					callPutText1.setTag("P");
					callPutText1.setTextColor(Color.GREEN);
				}
			}

			if (!pageArgs[6].equals("")) {
				if (pageArgs[6].equals("B")) {
					buySellText1.setText(activity.getResources().getString(TradeStrings.option_text_buy));
					buySellText1.setTextColor(Color.RED);
					rootView.setBackgroundColor(this
							.getResources().getColor(buyBackgroundColor));
				} else if (pageArgs[6].equals("S")) {
					buySellText1.setText(activity.getResources().getString(TradeStrings.option_text_sell));
					buySellText1.setTextColor(Color.GREEN);
					rootView.setBackgroundColor(this
							.getResources().getColor(sellBackgroundColor));
				}
			}

			if (!pageArgs[10].equals("")) {
				quantityInput.setText(pageArgs[10]);
			}

			dateText2.setText(pageArgs[3]);
			strikePriceText2.setText(pageArgs[5]);

			if (!pageArgs[9].equals("")) {
				if (pageArgs[9].equals("C")) {
					callPutText2.setText(getString(TradeStrings.option_text_call));
					callPutText2.setTag("C");
					callPutText2.setTextColor(Color.RED);

				} else {
					callPutText2.setText(getString(TradeStrings.option_text_put));
					callPutText2.setTag("P");
					callPutText2.setTextColor(Color.GREEN);
				}
			}

			if (!pageArgs[7].equals("")) {
				if (pageArgs[7].equals("B")) {
					buySellText2.setText(activity.getResources().getString(TradeStrings.option_text_buy));
					buySellText2.setTextColor(Color.RED);
					rootView.setBackgroundColor(this
							.getResources().getColor(buyBackgroundColor));
				} else if (pageArgs[7].equals("S")) {
					buySellText2.setText(activity.getResources().getString(TradeStrings.option_text_sell));
					buySellText2.setTextColor(Color.GREEN);
					rootView.setBackgroundColor(this
							.getResources().getColor(sellBackgroundColor));
				}
			}

		} else {
			// For a single order, empty month or strike slots show the "--" placeholder, so
			// validation treats them as unfilled.
			dateText.setText(pageArgs[2]);
			strikePriceText.setText(pageArgs[4]);

			if (pageArgs[2].equals("")) {
				dateText.setText("--");
			}
			if (pageArgs[4].equals("")) {
				strikePriceText.setText("--");
			}

			if (!pageArgs[8].equals("")) {
				if (pageArgs[8].equals("C")) {
					callPutText.setText(getString(TradeStrings.option_text_call));
					callPutText.setTag("C");
					callPutText.setTextColor(Color.RED);
				} else {
					callPutText.setText(getString(TradeStrings.option_text_put));
					callPutText.setTag("P");
					callPutText.setTextColor(Color.GREEN);
				}

			}

			// The side checks its radio button and colors the bar; an empty side gives the neutral
			// bar.
			if (!pageArgs[6].equals("")) {
				if (pageArgs[6].equals("B")) {
					((RadioButton) rootView.findViewById(TradeViewIds.rb_buy))
							.setChecked(true);
					priceSeekBar.setBarStyle(1, buyBackgroundColor);
				} else if (pageArgs[6].equals("S")) {
					((RadioButton) rootView.findViewById(TradeViewIds.rb_sell))
							.setChecked(true);
					priceSeekBar.setBarStyle(2, sellBackgroundColor);
				}
			} else {
				priceSeekBar.setBarStyle(0, noneBackgroundColor);
			}

			if (!pageArgs[10].equals("")) {
				quantityInput.setText(pageArgs[10]);
			}
		}

		// The trade type is skipped when empty or the literal "null". Only buttons the
		// StrategyState reports as checked-left with a matching tag are selected; with no match
		// the first button is used after a toast.
		if (!TextUtils.isEmpty(pageArgs[0])
				&& !pageArgs[0].equals("null")) {
			String tradeType = pageArgs[0];

			boolean found = false;
			for (int i = 0; i < tradeModeButtons.length; i++) {
				RadioButton rb = tradeModeButtons[i];
				if (rb != null && tradeSetup.isLeftChecked(i)) {
					if (rb.getTag() != null) {
						if (rb.getTag().equals(tradeType)) {
							rb.setChecked(true);
							found = true;
						}
					}
				}
			}
			if (!found) {
				ToastUtility.showToast(this.getActivity(),
						"無法判斷選擇權下單倉別");
				tradeModeButtons[0].setChecked(true);
			}
		}

		pageArgs = null;
	}

	/**
	 * The push listener is removed so no pushes arrive for the previous item before subscribeQuote
	 * adds it back. idCode is kept so onStatusEvent can query again.
	 */
	public void queryStock(String code) {

		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}

		PublishTelegram publishTelegram = PublishTelegram.getInstance();
		pendingRequest = publishTelegram.query(publishTelegram.getSuffixMarketCode(code, true),
				TelegramRequestBuilder.getInstance().buildStockQuery(code), this);
		idCode = code;
	}

	/**
	 * Only replies with both error code and code 0 are parsed; any other reply shows its message
	 * and ends the pending order step.
	 */
	@Override
	public void onMessage(ResponsePacket packet) {
		if (packet.errorCode == 0 && packet.code == 0) {

			TpResponse response = ResponseParser.parseResponse(activity, packet);

			switch (response.command) {
			case "GETFILE":
				Bundle data = ParserTelegram.parseBundle(packet.payload);
				if (data != null) {
					parseFileData(ConfigLoader.decodeUtf8(data.getByteArray("DATA")));
				}

				// Message 0 is posted even when the file bundle is missing.
				messageHandler2.sendEmptyMessage(0);
				break;

			case "GETOPTEX":
				optionData = ParserTelegram.parseOptionData(ConfigLoader.copyBytes(packet.payload));
				if (optionData != null) {
					// Full-market items keep only the filtered option data. With order data
					// pending, the leg codes are built right away, which posts message 1.
					if (starredItem) {
						optionData = filterOptionData(optionData);
					}
					if (hasOrderData) {
						applyTargetCode();
					}
				} else {
					ToastUtility.showToast(activity, packet.errorMessage);
				}

				break;

			// The first item becomes stkItem and the second, when present, secondStkItem. A
			// non-empty category2 or second-item error shows that message and stops handling.
			case "GETSTK":
				stockItems = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks;
				stkItem = stockItems.get(0);
				if (stockItems.size() > 1) {
					secondStkItem = stockItems.get(1);
				}

				if ((stkItem.category2 != null && !stkItem.category2.equals(""))) {
					showErrorMessage(stkItem.category2);
					break;
				}
				if ((secondStkItem != null && secondStkItem.errorMessage != null && !secondStkItem.errorMessage.equals(""))) {
					showErrorMessage(secondStkItem.errorMessage);
					break;
				}

				if (stockItems != null) {
					// An item with I_2 set to "Y" that is not yet starred is queried again with
					// "*", marked starred and its file requested. The rest waits for that reply.
					String nullable = getItemField(stkItem, "I_2");
					boolean nullableItem = false;
					if (!TextUtils.isEmpty(nullable)) {
						nullableItem = nullable.equalsIgnoreCase("Y");
					}
					if(!starredItem && nullableItem){
						queryStock("*"+ stkItem.code);
						starredItem = true;
						requestFoeFile(0,productCode);
						break;
					}
					// A loaded item posts message 3 now and message 8 after 1000 ms, plus message
					// 6 or 7 in multi mode depending on whether settingsArray is loaded.
					messageHandler2.sendEmptyMessage(3);
					messageHandler2.sendEmptyMessageDelayed(8, 1000L);
					if (accInfo.hasMultiMode()) {
						if (settingsArray  == null) {
							messageHandler2.sendEmptyMessage(6);
						} else {
					    	messageHandler2.sendEmptyMessage(7);
					    }
					}

				}

				break;

			// Order results are shown as account messages or as a plain message. Message 9 follows
			// only while another order is allowed; otherwise the order state is reset.
			case "W1011":
				AccountsObject result = (AccountsObject) response.data;
				if (accInfo.isAccountMessageEnabled()) {
					postAccounts(result);
				    } else {
						if(result != null && result.getMSG() != null) {
							showErrorMessage(result.getMSG());
						} else {
						    showErrorMessage(accInfo.getMessage("FO_DONE"));
						}
				    }

				if (isOrderAllowed()) {
					messageHandler2.sendEmptyMessage(9);
				} else {
					resetOrderState();
				}

				break;

			default:
				break;
			}
			// The progress indicator is dismissed after every successful reply, whatever the
			// command.
			notifyDismiss();
		} else {

			if (packet.errorMessage != null && packet.errorMessage.length() > 0) {
				showErrorMessage(packet.errorMessage);
			}

			notifyDismiss();

			// After a failed reply the same allowed-order rule decides between message 9 and a
			// reset.
			if (isOrderAllowed()) {
				messageHandler2.sendEmptyMessage(9);
			} else {
				resetOrderState();
			}
		}
	}

	@Override
	public void onClose() {
		resetOrderState();
		notifyDismiss();
		showErrorMessage("伺服器回應逾時,請重新確認您設定的選擇權商品。");
	}

	/**
	 * Steps the price up only in valid limit mode. Limit labels become the numeric limit, and
	 * spreads step by the tick from findTickInfo.
	 */
	@Override
	public void onAddClick() {
		String text = priceInput.getText().toString();
		if (isLimitPriceMode()) {

			String value;
			if (text.contains("漲停")) {
				value = stkItem.limitUp;
			} else if (text.contains("跌停")) {
				value = stkItem.limitDown;
			} else if(multiLeg) {
				TickInfo tick = priceSeekBar.findTickInfo(stkItem.marketType, priceSeekBar.getKey(), text, true);
				if(tick == null) return;
				value = NumberUtils.add(text, tick.tick);
			} else {
				// Negative single prices step on their absolute value in the opposite direction.
				// Example: "-5" with 4.9 below it becomes "-4.9", which is higher.
				if (NumberUtils.sign(text) == -1) {
					pricePickMode = 2;
					value = "-" + adjustPrice(NumberUtils.abs(text));
				} else {
					pricePickMode = 1;
					value = adjustPrice(text);
				}
			}

				priceInput.setText(value);
				priceInput.setTextColor(Color.WHITE);

				updatePriceBar();
		}
	}

	@Override
	public void onDecClick() {
		String text = priceInput.getText().toString();
		if (isLimitPriceMode()) {

			String value = text;
			if (text.contains("漲停")) {
				value = stkItem.limitUp;
			} else if (text.contains("跌停")) {
				value = stkItem.limitDown;
			} else if(multiLeg) {
				TickInfo tick = priceSeekBar.findTickInfo(stkItem.marketType, priceSeekBar.getKey(), text, false);
				if(tick == null) return;
				String diff = tick.tick;
				// A spread price keeps its old value when one tick down would not be above -99999.
				// A missing tick leaves the price untouched.
				if (Float.valueOf(NumberUtils.subtract(text, diff)) > -99999.0F) {
					value = NumberUtils.subtract(text, diff);
				}
			} else {
				// Decreasing "-5" moves the absolute value up, for example to "-5.1".
				if (NumberUtils.sign(text) == -1) {
					pricePickMode = 1;
					value = "-" + adjustPrice(NumberUtils.abs(text));
				} else {
					pricePickMode = 2;
					value = adjustPrice(text);
				}
			}

				priceInput.setText(value);
				priceInput.setTextColor(Color.WHITE);

				updatePriceBar();
		}
	}

	/**
	 * Empty text or a count below 1 gives "1"; otherwise the count goes up by one, for example "3"
	 * becomes "4". Non-numeric text throws in parseInt.
	 */
	@Override
	public void onVolAddClick() {
		if (quantityInput.getText() != null) {
			if (quantityInput.getText().toString().trim()
					.equals("")) {
				quantityInput.setText("1");
			} else {
				int count = Integer.parseInt(quantityInput
						.getText().toString());
				if (count < 1) {
					quantityInput.setText("1");
				} else {
					quantityInput
							.setText(String.valueOf(++count));
				}
			}
		}
	}

	/**
	 * The quantity never goes below 1: "1" stays "1" and "5" becomes "4".
	 */
	@Override
	public void onVolDecClick() {
		if (quantityInput.getText() != null) {
			if (quantityInput.getText().toString().trim()
					.equals("")) {
				quantityInput.setText("1");
			} else {
				int count = Integer.parseInt(quantityInput
						.getText().toString());
				if (count <= 1) {
					quantityInput.setText("1");
				} else {
					quantityInput
							.setText(String.valueOf(--count));
				}
			}
		}
	}

	/**
	 * Limit mode needs a loaded item and the limit price type. A malformed price is cleared with a
	 * toast and the mode reports false, so the step buttons do nothing.
	 */
	private boolean isLimitPriceMode() {
		boolean result = false;
		if (stkItem != null && priceTypeButton.getText().toString()
				.equals("限價")) {
			if (!priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")
					&& !priceInput.getText().toString().contains("漲停")
					&& !priceInput.getText().toString().contains("跌停")) {
				Toast.makeText(getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
				priceInput.setText("");
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * The array is cloned, so clearing pageArgs later does not touch the caller's copy. The form
	 * is reset first, then mode, product, leg codes and fields are set, and only then is the
	 * combined leg code queried.
	 */
	@Override
	public void loadOrderData(String[] strings) {
		resetForm();

		stkItem = null;
		pageArgs = strings.clone();
		hasOrderData = true;
		showAccounts = true;
		// The quantity comes from slot 10 after resetForm has filled its default.
		quantityInput.setText(pageArgs[10]);
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		// A non-empty second-leg month selects multi-leg mode. Checking the radio fires
		// modeCheckListener when it changes the selection.
		if (!pageArgs[3].equals("")) {
			multiLeg = true;
			((RadioGroup) rootView.findViewById(TradeViewIds.o_rg_mode))
					.check(TradeViewIds.o_rb_mult);
		} else {
			multiLeg = false;
			((RadioGroup) rootView.findViewById(TradeViewIds.o_rg_mode))
					.check(TradeViewIds.o_rb_single);
		}
		multiModeFlag = tpParameters.getFo();
		if (multiModeFlag == 1) {
			rootView.findViewById(TradeViewIds.o_rb_mult).setEnabled(false);
		}
		// When the product is not found, applyProductIndex clears pageArgs, and the load stops
		// unless targetIdCode is set.
		applyProductIndex(0);
		if (pageArgs == null && TextUtils.isEmpty(targetIdCode)) {
			return;
		}
		applyTargetCode();
		if(hasOrderData) fillFromOrderDataLoad();

		// The joined leg code is queried last, after every field is set, so the reply finds the
		// form complete.
		queryStock(buildLegCode());

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The focus listener is removed after the view is torn down so it no longer holds this
		// page.
		priceInput.setOnFocusChangeListener(null);
	}
}
