/*
 * Options order entry screen. It loads product lists from configuration, lets the user fill a
 * single contract or a two-leg order, queries quotes, validates price and quantity, shows a
 * confirmation, then signs and sends the order. Setup runs through onCreate, which reads arguments
 * into pageArgs and targetIdCode, and onCreateView, which binds views and calls loadOrderData(0),
 * then selectProduct, then uiHandler message 4. Server replies reach onMessage by command: GETFILE
 * fills the expiry and price maps, GETOPTEX parses option data, GETSTK sets stkItem and
 * secondStkItem, and W1011 reports the order result. isSpread picks which row views are bound and
 * read, and orderInProgress and busy guard against sending twice.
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
import com.drateto.securities.model.AccountDataProvider;
import com.drateto.securities.model.AbstractAccountDataProvider;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickInfo;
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
import com.drateto.securities.widget.textview.AutoResizeTextView;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.trade.R;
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

// 選擇權下單
public class OptionOrderFragment4 extends FuturesOptionsBaseTrade implements ResponseHandler {
    /**
     * Label sets for the price type, built in onCreate from accInfo texts: priceTypes holds limit,
     * market and range market, priceTypes2 holds only limit, and priceTypes3 holds limit and
     * market.
     */
    String[] priceTypes2;
    String[] priceTypes3;
    /**
     * Set when order data arrives through the FODATA argument, onActivityResult or
     * loadOrderData(String[]). It is cleared by loadOrderData(int) when the product code does not
     * match, and by fillFormFromRequest once the data has been applied.
     */
    boolean hasPendingData;
    /**
     * True when the ACCOUNTS argument is set, and always true after loadOrderData(String[]).
     */
    boolean fromAccounts;
    /**
     * Set in onCreate when a saved state exists. onCreateView then skips loadOrderData(0), so
     * restoring does not reselect the first product.
     */
    boolean hasSavedState;
    /**
     * Track which of the "S" and "P" servers has reported state 0 since the last requery.
     * onStatusEvent clears both after it acts on them.
     */
    boolean sReady;
    boolean pReady;
    boolean viewPrepared;
    /**
     * Set by selectProduct through isFullMarketProduct, and by the GETSTK branch when the item's
     * I_2 field is "Y". While true, buildOrderSymbol prefixes symbols with "*", GETOPTEX filters
     * option data, and onOrderSent may publish through publishOrder.
     */
    boolean afterHoursMode;
    /**
     * 0 for limit, 1 for market, 2 for range market, as set by setPriceMode. onOrderSent checks
     * the price format only when this is 0.
     */
    int priceType;
    ActionDialog checkDialog;
    String[] configLines;
    String[] monthCodes;
	/**
	 * Shared StrategyState instance. It holds the position radio buttons and the PopOptionData
	 * that fillSwappableOptions reads with getOrder and writes back with setOrder.
	 */
	protected StrategyState tradeSetup;

	/**
	 * Comma lists from the 04_Name property. An entry pairs by index with productCodes, and
	 * selectProduct reads both arrays with the same position.
	 */
	protected String[] productNames;

	/**
	 * Comma lists from the 04_Code property. loadOrderData(int) and selectProduct search this
	 * array for a code to find its position.
	 */
	protected String[] productCodes;

	// 商品的到期時間
	protected String[] expiryMonths;

	/**
	 * Items parsed from the last GETSTK reply. In a two-leg order index 0 is the first leg and
	 * index 1 the second.
	 */
	protected ArrayList<STKItem> stkItems;

	protected TextView tvDate;

	protected TextView tvStrikePrice;

	protected SegmentedRadioGroup bsGroup;

	protected TextView tvCallPut;

	// 商品id欄位
	protected TextView itemIdView;

	/**
	 * Views for the two legs, bound only in bindOrderRows when isSpread is true. tvCp1 and tvCp2
	 * carry "C" or "P" in their tags, and tvBs1 and tvBs2 carry the buy or sell label as text,
	 * which later code compares against "買進" and "賣出".
	 */
	protected TextView tvDate1;
	protected TextView tvDate2;
	protected TextView tvStrikePrice1;
	protected TextView tvStrikePrice2;
	protected TextView tvBs1;
	protected TextView tvBs2;
	protected TextView tvCp1;
	protected TextView tvCp2;

	/**
	 * Its text "限價" is what validatePriceInput requires before the price step buttons do anything.
	 */
	protected Button btnSetPrice;

	protected RadioGroup tradeModeGroup;

	// ROD/IOC/FOK
	protected RadioGroup timeInForceGroup;

	/**
	 * Parsed from the GETOPTEX reply. Its default item supplies the default value in
	 * fillSwappableOptions.
	 */
	protected OptionData optionData;

	PopOption popOption;

	/**
	 * Code from the STKITEM argument with any leading "*" removed. When it is set,
	 * applyRequestData uses it as the order symbol as it is, instead of building one from
	 * pageArgs.
	 */
	protected String targetIdCode;

	protected ViewPagerPopWindow viewPagerPopWindow;

	protected int priceStepMode = 0;

	/**
	 * Replaced as a whole by loadAccountData from the GETFILE reply, then handed to PopOptionData
	 * in fillSwappableOptions.
	 */
	protected LinkedHashMap<String, BigDecimal[]> priceMap = new LinkedHashMap<>();

	protected LinkedHashMap<String, String[]> codeMap = new LinkedHashMap<>();

	/**
	 * Copied from tpParameters.getFo(). A value of 1 disables the multi-leg radio button.
	 */
	int multiAccountFlag = 0;

	/**
	 * True means submitOrder may start. It is cleared on entry and set back to true on each path
	 * that stops before a send or a dialog.
	 */
	protected boolean orderInProgress = true;

	// "代碼=對應值" 的對照表
	protected String[] valueMappings = null;

	/**
	 * In the GETSTK branch, when multi mode is on, a null value posts message 6 and any other
	 * value posts message 7.
	 */
	protected String[] cachedOptions = null;

	/**
	 * Keyed by product code, with "FITEM" as the fallback key. applyDefaultMode reads the second
	 * comma field of the value.
	 */
	protected LinkedHashMap<String, String> flagMap = new LinkedHashMap<>();

	/**
	 * Passed to buildRangeQuery as its last argument.
	 */
	protected String pageKey = "";

	protected String productCode = "";

	protected String productName = "";

	/**
	 * Symbols built by applyRequestData for the first and second leg. buildOrderSymbol joins them
	 * for the quote request.
	 */
	protected String orderSymbolCode = "";

	protected String orderSymbolCode2 = "";

	/**
	 * Taken from pageArgs[11]. It is sent as the strategy key and the FoStrategy of two-leg
	 * orders.
	 */
	protected String orderNote = "";

	/**
	 * The three position radio buttons. They are given to tradeSetup, and fillFormFromRequest
	 * checks the one whose tag matches pageArgs[0].
	 */
	protected RadioButton[] tradeRadioButtons = new RadioButton[3];

	/**
	 * Used only in two-leg mode. It is reset and then given both items in showBestFive, and reset
	 * in clearOrderFields.
	 */
	protected OrderPriceCallback spreadOrderHelper = null;

	/**
	 * Set by updateCurrencyView when the product is flagged as foreign-currency. While it is set,
	 * the confirmation text shows stkItem.currency and getTradeInfo copies the currency tag.
	 */
	protected boolean hasCurrencyRow = false;

	protected PriceDetailView priceDetailView = null;

	/**
	 * Each listener is built when the fragment is constructed and holds this fragment. They are
	 * attached to views in onCreateView, bindOrderRows, initPriceSeekBar and setupStockInfo.
	 */
	protected View.OnClickListener orderUpListener = new PanelHideClickListener(this);

	protected View.OnClickListener orderDnListener = new PanelShowClickListener(this);

	protected SeekBar.OnSeekBarChangeListener orderSeekListener = new OrderSeekChangeListener(this);

	protected View.OnClickListener priceFillFirstListener = new PriceFillFirstClickListener(this);

	protected View.OnClickListener priceFillSecondListener = new PriceFillSecondClickListener(this);

	@SuppressLint("HandlerLeak")
	protected Handler telegramHandler = new TelegramHandler(this);

	/**
	 * This class posts these message numbers: 0 after GETFILE, 1 after applyRequestData, 2 on each
	 * quote update, 3 and a delayed 8 after GETSTK, 4 after selectProduct, 6 or 7 in multi mode, 9
	 * after an order reply when more orders are allowed, and 10 from onOrderSent.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler uiHandler = new OrderMessageHandler6(this);

	protected View.OnClickListener itemIdClickListener = new OptionPopupClickListener2(this);

	protected View.OnClickListener popOptionClickListener = new PopOptionClickListener3(this);

	protected View.OnClickListener onModifyClick = new KeypadClickListener(this);

	protected View.OnClickListener onSetPriceClick = new SelectItemClickListener2(this);

	protected RadioGroup.OnCheckedChangeListener onModeChecked = new ModeCheckedListener(this);

	protected RadioGroup.OnCheckedChangeListener onBsChecked = new BsCheckedListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 交易策略
		tradeSetup = StrategyState.getInstance();
		// The shared instance is reset before this page's parameters are applied, so the page
		// starts from the reset order state.
		tradeSetup.resetOrder();
		tradeSetup.applyParameters(tpParameters);

		// Index 1 matches getDefaultAccountIndex.
		userInfo = loadAccountInfo(accountSource, 1);
		String limitPriceName = accInfo.getText("LIMIT_PRICE");
		String marketPriceName = accInfo.getText("MARKET_PRICE");
		// The order of the labels follows the setPriceMode codes: 0 limit, 1 market, 2 range
		// market.
		priceTypes = new String[] { limitPriceName, marketPriceName,
				accInfo.getText("RANGE_MARKET") };
		priceTypes2 = new String[] { limitPriceName };
		priceTypes3 = new String[] { limitPriceName, marketPriceName };

		// Strategy data is rebuilt on each creation. Each of the two files is optional, and its
		// text is split into lines on CRLF.
		StrategyInfo.clearInstance();
		byte[] strategyBytes = FileStore.loadFile(activity, "strategy.txt");
		if (strategyBytes != null) {
			SecurityUtil.loadStrategyLines(
					FileStore.decodeUtf8Trimmed(strategyBytes).split("\r\n"),
					StrategyInfo.getInstance());
		}
		byte[] detailBytes = FileStore.loadFile(activity, "strat_detail.txt");
		if (detailBytes != null) {
			SecurityUtil.loadStrategyDetailLines(
					FileStore.decodeUtf8Trimmed(detailBytes).split("\r\n"),
					StrategyInfo.getInstance());
		}
		if (getArguments() != null) {
			// FODATA is the order data array. The code shows this layout: 0 position type, 1
			// product code, 2 and 3 the leg months, 4 and 5 the strikes, 6 and 7 buy or sell, 8
			// and 9 call or put, 10 quantity, and 11 an optional note.
			pageArgs = getArguments().getStringArray("FODATA");
			if (pageArgs != null) {
				DratetoLog.debug("===== DATA BEGIN =====");
				for (int i = 0; i < pageArgs.length; i++) {
					DratetoLog.debug("[" + i + "]=" + pageArgs[i]);
					// Only the product code at index 1 loses its "*" prefix, so that
					// loadOrderData(int) can match it against productCodes.
					if (i == 1 && pageArgs[i].startsWith("*")) {
						pageArgs[i] = pageArgs[i].substring(1);
					}
				}
				DratetoLog.debug("===== DATA END=====");
				hasPendingData = true;
				fromAccounts = getArguments().getBoolean("ACCOUNTS", false);
			}
			STKItem targetItem = (STKItem) getArguments().getParcelable("STKITEM");
			if (targetItem != null) {
				targetIdCode = targetItem.code;
				if (targetIdCode.startsWith("*")) {
					targetIdCode = targetIdCode.substring(1);
				}
				DratetoLog.debug("targetIdCode = " + targetIdCode);
			}
		}
		// The push listener is dropped so that no quote pushes arrive before a new query adds it
		// again.
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		// Without a saved state idCode starts empty, so onStatusEvent will not requery until a
		// code has been requested.
		if (savedInstanceState == null) {
			hasSavedState = false;
			idCode = "";
		} else {
			idCode = savedInstanceState.getString("IDCODE");
			hasSavedState = true;
		}
	}

	@Override
	public OrderType getOrderType() {
		return OrderType.Options;
	}

	@Override
	protected View createContentView(LayoutInflater inflate, ViewGroup viewGroup) {
		return inflate.inflate(R.layout.fo_order_option_v2, viewGroup, false);
	}

	@Override
	protected void onStatusEvent(StatusEvent statusEvent) {
		// Only state 0 events count. A state 0 event from "S" clears the input when no code is
		// set. A requery happens only after both "S" and "P" have reported, in either order, and
		// both flags are then cleared so that the next reconnect pair triggers it again.
		if (statusEvent.state == 0) {
			if (statusEvent.serverName.equals("S")) {
				if (TextUtils.isEmpty(idCode)) {
					activity.runOnUiThread(new ClearInputRunnable(this));
				}
				sReady = true;
			} else if (statusEvent.serverName.equals("P")) {
				pReady = true;
			}
			// 報價與推播都連上後才重新查詢商品
			if (sReady && pReady) {
				// requestStockByCode sets idCode again, so later reconnects repeat the same query.
				if (!TextUtils.isEmpty(idCode)) {
					requestStockByCode(idCode);
				}
				sReady = false;
				pReady = false;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater lf, ViewGroup viewGroup, Bundle savedInstanceState) {
		if (AppState.maxRetryCount != 2) {
			super.onCreateView(lf, viewGroup, savedInstanceState);
		}
		viewPrepared = true;

		super.onCreateView(lf, viewGroup, savedInstanceState);
		setupViews();
		initWindowHelper();
		// On a first creation bsGroup is still null at this point, so no buy or sell bar style is
		// applied here.
		initPriceSeekBar(1);
		tradeModeGroup = (RadioGroup) rootView.findViewById(R.id.o_rg_otrade);
		tradeRadioButtons[0] = (RadioButton) rootView
				.findViewById(R.id.o_rb_otrade1);
		tradeRadioButtons[1] = (RadioButton) rootView
				.findViewById(R.id.o_rb_otrade2);
		tradeRadioButtons[2] = (RadioButton) rootView
				.findViewById(R.id.o_rb_otrade3);
		tradeSetup.setLeftButtons(tradeRadioButtons);
		tradeSetup.showLeftOptions(2);

		bsGroup = (SegmentedRadioGroup) rootView
				.findViewById(R.id.RadioGroup_BS);
		bsGroup.setOnCheckedChangeListener(onBsChecked);
		final TextView tvTitle = (TextView) actionBarView
				.findViewById(R.id.tv_function_title);
		tvTitle.setText(accInfo.getText("FO_TRADE_OPTION_TITLE"));
		((RadioGroup) rootView.findViewById(R.id.o_rg_mode))
				.setOnCheckedChangeListener(onModeChecked);

		// The rows are bound with the isSpread value current at this point. Setting isSpread
		// afterwards only checks the mode radio.
		bindOrderRows();

		// A non-empty second month at pageArgs[3] marks the pending data as a two-leg order.
		if (hasPendingData && !pageArgs[3].equals("")) {
			// 調整成多組下單
			isSpread = true;

			((RadioGroup) rootView.findViewById(R.id.o_rg_mode))
					.check(R.id.o_rb_mult);
		}
		// A value of 1 blocks switching to multi-leg mode.
		multiAccountFlag = tpParameters.getFo();
		if (multiAccountFlag == 1) {
			rootView.findViewById(R.id.o_rb_mult).setEnabled(false);
		}
		timeInForceGroup = (RadioGroup) rootView.findViewById(R.id.o_rg_orcn);
		applyTimeInForceDefault();

		priceInput = (EditText) rootView.findViewById(R.id.ET_Price);
		// stkItems is non-null here only if a quote reply arrived earlier. Single mode then
		// prefills the price with the first item's deal price.
		if (stkItems != null) {
			if (!isSpread && stkItems.size() > 0) {
				priceInput.setText(stkItems.get(0).deal);
			}
			updatePriceBar();
			priceInput.addTextChangedListener(priceTextWatcher);
		}
		priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// One repeat-touch listener serves the four price and quantity step buttons.
		RepeatTouchListener rl = new RepeatTouchListener(this);
		((ImageButton) rootView.findViewById(R.id.Price_In))
				.setOnTouchListener(rl);
		((ImageButton) rootView.findViewById(R.id.Price_Dec))
				.setOnTouchListener(rl);
		priceInput.setOnEditorActionListener(new EditorActionListener3(this));
		priceInput.setOnFocusChangeListener(new FocusChangeListener2(this));
		quantityInput = (EditText) rootView.findViewById(R.id.ET_VOL);
		// The default quantity comes from the order settings when they are enabled, and is "1"
		// otherwise.
		String amount = orderSetupEnabled ? orderSetup.getValidText() : "1";
		quantityInput.setText(amount);

		btnSetPrice = (Button) rootView.findViewById(R.id.btn_o_setprice);
		btnSetPrice.setOnClickListener(onSetPriceClick);

		((ImageButton) rootView.findViewById(R.id.IV_VOL_ADD))
				.setOnTouchListener(rl);
		((ImageButton) rootView.findViewById(R.id.IV_VOL_DEC))
				.setOnTouchListener(rl);

		onFormReady();
		initInfoButton();
		// Must run before loadOrderData(0), which indexes productCodes.
		loadProductLists();
		addLayoutListener();

		// After a restore, the product selected before is kept and not reloaded.
		if (!hasSavedState) {
			loadOrderData(0);
		}
		return rootView;
	}

	/**
	 * Shows the price alert when isValidPrice rejects the text, and returns the same result.
	 */
	protected boolean validatePrice(CharSequence charSequence) {
		boolean valid = isValidPrice(charSequence.toString());
		if (!valid) {
			showErrorMessage(this.accInfo.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG",
					"\n"));
		}
		return valid;
	}

	@Override
	public void setupViews() {
		super.setupViews();
		// The after-hours selector starts hidden. selectProduct shows it for products that trade
		// after hours.
		showAfterHoursSelector(rootView, false);
	}

	@Override
	protected void setupStockInfo() {
		// The view in the layout is an AutoResizeTextView, and a click opens the product picker
		// through itemIdClickListener.
		itemIdView = (AutoResizeTextView) rootView
				.findViewById(R.id.ET_ITEMID_INPUT);
		itemIdView.setOnClickListener(itemIdClickListener);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 100 with data replaces pageArgs and marks them pending. Nothing is applied
		// here; the next loadOrderData or GETOPTEX reply uses them.
		if (requestCode == 100 && intent != null) {
			pageArgs = intent.getStringArrayExtra("optionData");
			hasPendingData = true;
		}
	}

	@Override
	public void initWindowHelper() {
		// Sets up the best-five quote view for the order page, with text sizes scaled from dp
		// values. Its buy and sell taps go to BestFiveBuySellListener.
		bestFiveView = (BestFiveView) rootView.findViewById(R.id.BestFive);
		bestFiveView.setStageMode(3);
		bestFiveView.setIsOrderPage(true);
		bestFiveView.setVisibility(View.VISIBLE);
		bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 18));
		bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
		bestFiveView.invalidate();
		bestFiveView.setOnBuySellClick(new BestFiveBuySellListener(this));
	}

	protected void bindOrderRows() {
		// Only one set of row views is bound, so the other set stays as it was. Each use of the
		// leg views must first check isSpread.
		if (this.isSpread) {
			((TableRow) this.rootView.findViewById(R.id.option_tr_item1))
					.setOnClickListener(this.popOptionClickListener);
			((TableRow) this.rootView.findViewById(R.id.option_tr_item2))
					.setOnClickListener(this.popOptionClickListener);
			this.tvDate1 = ((TextView) this.rootView.findViewById(R.id.tv_date1));
			this.tvDate2 = ((TextView) this.rootView.findViewById(R.id.tv_date2));
			this.tvStrikePrice1 = ((TextView) this.rootView
					.findViewById(R.id.tv_stprice1));
			this.tvStrikePrice2 = ((TextView) this.rootView
					.findViewById(R.id.tv_stprice2));
			this.tvCp1 = ((TextView) this.rootView.findViewById(R.id.tv_cp1));
			this.tvCp2 = ((TextView) this.rootView.findViewById(R.id.tv_cp2));
			this.tvBs1 = ((TextView) this.rootView.findViewById(R.id.tv_bs1));
			this.tvBs2 = ((TextView) this.rootView.findViewById(R.id.tv_bs2));
		} else {
			((TableRow) this.rootView.findViewById(R.id.option_tr_item))
					.setOnClickListener(this.popOptionClickListener);
			this.tvDate = ((TextView) this.rootView.findViewById(R.id.tv_date));
			this.tvStrikePrice = ((TextView) this.rootView
					.findViewById(R.id.tv_stprice));
			this.tvCallPut = ((TextView) this.rootView.findViewById(R.id.tv_cp));
		}
	}

	protected void loadProductLists() {
		// Both properties are comma lists, and entries at the same position form one product. If a
		// property is missing, split is called on null and throws.
		productNames = configProperties.getProperty("04_Name").split(",");
		productCodes = configProperties.getProperty("04_Code").split(",");
	}

	/**
	 * The bar is centred and then coloured by the buy or sell choice. With a quote, mode 0
	 * attaches the panel show and hide listeners, other modes attach repeat and long-press step
	 * listeners, and the price range comes from stkItem. Without a quote, the bar gets the neutral
	 * style.
	 */
	protected void initPriceSeekBar(int priceType) {
		priceSeekBar = (PriceSeekBar) rootView.findViewById(R.id.SeekBar);
		priceSeekBar.setMode(priceType);
		priceSeekBar.resetToCenter();
		if (priceSeekBar != null) {
			priceSeekBar.resetToCenter();
			if (bsGroup != null) {
				if (bsGroup.getCheckedRadioButtonId() == R.id.rb_buy) {
					priceSeekBar.setBarStyle(1, buyBackgroundColor);
				} else if (bsGroup.getCheckedRadioButtonId() == R.id.rb_sell) {
					priceSeekBar.setBarStyle(2, sellBackgroundColor);
				}
			}
		}
		if (stkItem != null && priceSeekBar != null) {
			if (priceType == 0) {
				priceSeekBar.setOrderUPListener(orderUpListener);
				priceSeekBar.setOrderDNListener(orderDnListener);
			} else {
				priceSeekBar.setPriceOnTouchAddListener(new RepeatTouchListener2(this));
				priceSeekBar.setPriceOnTouchDecListener(new LongPressTouchListener(this));
			}
			priceSeekBar.setOrderSeekListener(orderSeekListener);

			priceSeekBar.setPriceData(stkItem.marketType, stkItem.marketType, stkItem.yClose,
					stkItem.limitUp, stkItem.limitDown, productCode);
		} else if (stkItem == null) {
			priceSeekBar.setBarStyle(0, noneBackgroundColor);
		}
	}

	protected void showLimitUpPrice() {
		// Puts a label instead of a number. getTradeInfo and validateInputs later turn this label
		// into stkItem.limitUp.
		priceInput.setText("漲停價");
		quantityInput.requestFocus();
		priceInput.setTextColor(Color.RED);
	}

	protected void showLimitDownPrice() {
		// Same as showLimitUpPrice, but the label becomes stkItem.limitDown and the text is green.
		priceInput.setText("跌停價");
		quantityInput.requestFocus();
		priceInput.setTextColor(0xFF006600);
	}

	protected void updateQuote(SwappableOptionData arr) {
		// A null argument clears the whole form.
		if (arr == null) {
			clearOrderFields();
			return;
		}
		btnSetPrice.setText("限價");
		priceInput.setEnabled(true);
		// In two-leg mode the background and bar style are set once per leg, so the second leg's
		// side decides the final colour. For example, leg 1 buy and leg 2 sell leaves the sell
		// colour.
		if (isSpread) {
			// date
			tvDate1.setText(arr.primary);
			// strike price
			tvStrikePrice1.setText(arr.rangeLow);
			// call put
			if (arr.secondaryEnabled) {
				tvCp1.setText(getString(R.string.option_text_call));
				tvCp1.setTag("C");
				tvCp1.setTextColor(Color.RED);
			} else {
				tvCp1.setText(getString(R.string.option_text_put));
				tvCp1.setTag("P");
				tvCp1.setTextColor(Color.GREEN);
			}
			// buy sell
			if (arr.primaryEnabled) {
				tvBs1.setText(activity.getResources().getString(
						R.string.option_text_buy));
				tvBs1.setTextColor(Color.RED);
				rootView.setBackgroundColor(getResources().getColor(
						buyBackgroundColor));
				priceSeekBar.setBarStyle(1, buyBackgroundColor);
			} else {
				tvBs1.setText(activity.getResources().getString(
						R.string.option_text_sell));
				tvBs1.setTextColor(Color.GREEN);
				rootView.setBackgroundColor(getResources().getColor(
						sellBackgroundColor));
				priceSeekBar.setBarStyle(2, sellBackgroundColor);
			}
			// date
			tvDate2.setText(arr.secondary);
			// strike price
			tvStrikePrice2.setText(arr.altLow);
			// call put
			if (arr.altFlag) {
				tvCp2.setText(getString(R.string.option_text_call));
				tvCp2.setTextColor(Color.RED);
				tvCp2.setTag("C");
			} else {
				tvCp2.setText(getString(R.string.option_text_put));
				tvCp2.setTag("P");
				tvCp2.setTextColor(Color.GREEN);
			}
			// buy sell
			if (arr.altEnabled) {
				tvBs2.setText(activity.getResources().getString(
						R.string.option_text_buy));
				tvBs2.setTextColor(Color.RED);
				rootView.setBackgroundColor(getResources().getColor(
						buyBackgroundColor));
				priceSeekBar.setBarStyle(1, buyBackgroundColor);
			} else {
				tvBs2.setText(activity.getResources().getString(
						R.string.option_text_sell));
				tvBs2.setTextColor(Color.GREEN);
				rootView.setBackgroundColor(getResources().getColor(
						sellBackgroundColor));
				priceSeekBar.setBarStyle(2, sellBackgroundColor);
			}
		} else {
			// In single mode, checking rb_buy or rb_sell also fires onBsChecked, because the
			// listener stays attached here.
			priceSeekBar.setEnable(true);
			// date
			tvDate.setText(arr.primary);
			// strike price
			tvStrikePrice.setText(arr.rangeLow);
			// call put
			if (arr.secondaryEnabled) {
				tvCallPut.setText(getString(R.string.option_text_call));
				tvCallPut.setTag("C");
				tvCallPut.setTextColor(Color.RED);
			} else {
				tvCallPut.setText(getString(R.string.option_text_put));
				tvCallPut.setTag("P");
				tvCallPut.setTextColor(Color.GREEN);
			}
			// buy sell
			if (arr.primaryEnabled) {
				((RadioButton) rootView.findViewById(R.id.rb_buy)).setChecked(true);
				rootView.setBackgroundColor(getResources().getColor(
						buyBackgroundColor));
				priceSeekBar.setBarStyle(1, buyBackgroundColor);
			} else {
				((RadioButton) rootView.findViewById(R.id.rb_sell)).setChecked(true);
				rootView.setBackgroundColor(getResources().getColor(
						sellBackgroundColor));
				priceSeekBar.setBarStyle(2, sellBackgroundColor);
			}

		}
		rootView.invalidate();
	}

	// 盤後商品代碼前加上 "*"
	protected String buildOrderSymbol() {
		// For example, with codes "AB" and "CD", after-hours two-leg mode gives "*AB,*CD", normal
		// two-leg mode gives "AB,CD", and after-hours single mode gives "*AB".
		String symbol = orderSymbolCode;
		if (isSpread) {
			String symbol2 = afterHoursMode ? "*" + orderSymbolCode2 : orderSymbolCode2;
			symbol = orderSymbolCode + "," + symbol2;
		}
		return afterHoursMode ? "*" + symbol : symbol;
	}

	protected void clearOrderFields() {
		priceInput.setText("");
		if (isSpread) {
			resetTextView(tvDate1);
			resetTextView(tvStrikePrice1);
			resetTextView(tvCp1);
			resetTextView(tvBs1);
			resetTextView(tvDate2);
			resetTextView(tvStrikePrice2);
			resetTextView(tvCp2);
			resetTextView(tvBs2);
			spreadOrderHelper.reset();
		} else {
			resetTextView(tvDate);
			resetTextView(tvStrikePrice);
			resetTextView(tvCallPut);
			// The listener is detached while clearing, so that onBsChecked does not fire for the
			// cleared state.
			bsGroup.setOnCheckedChangeListener(null);
			bsGroup.clearCheck();
			bsGroup.setOnCheckedChangeListener(onBsChecked);
			if (priceSeekBar != null)
				priceSeekBar.setBarStyle(0, noneBackgroundColor);
		}
		rootView.setBackgroundColor(getResources().getColor(
				noneBackgroundColor));
		clearBestFive();
	}

	protected void resetTextView(TextView view) {
		// "--" marks an empty field. fillSwappableOptions and validateInputs treat it as unset,
		// and the empty tag keeps getTag().toString() from failing.
		view.setText("--");
		view.setTextColor(Color.BLACK);
		view.setTag("");
	}

	protected void queryByCode(String code) {
		PublishTelegram inst = PublishTelegram.getInstance();
		// The push listener is registered only when it is missing, so repeated calls do not add it
		// twice.
		inst.subscribe(inst.getSuffixMarketCode(code, false), code);
		if (!NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().addPushListener(networkCallback);
		}
	}

	@Override
	public void stopPush() {
		super.stopPush();
		// Besides the base stop, pushes from the "P" server are cleared.
		PublishTelegram.getInstance().clearPush("P");
	}

	protected void loadOrderData(int position) {
		// With pending data, the position is replaced by the index of pageArgs[1] in productCodes.
		// For example, codes "X,Y" with pageArgs[1] = "Y" give position 1. When there is no match,
		// the pending data is discarded and no product is selected.
		if (hasPendingData) {
			boolean valid = false;
			for (int i = 0; i < productNames.length; ++i) {
				if (pageArgs[1].equals(productCodes[i])) {
					position = i;
					valid = true;
					break;
				}
			}
			if (!valid) {
				hasPendingData = false;
				pageArgs = null;
				showErrorMessage("下單資料異常，請重新選擇您要下單的商品資料!");
				return;
			}
		}
		selectProduct(position, "");
	}

	protected void selectProduct(int position, String code) {
		// A code found in productCodes overrides the position. loadOrderData passes an empty code,
		// so there the position stands.
		if (!TextUtils.isEmpty(code)) {
			for (int i = 0; i < productNames.length; i++) {
				if (code.equals(productCodes[i])) {
					position = i;
					break;
				}
			}
		}
		final String productCode2 = productCodes[position];
		final String productName2 = productNames[position];
		itemIdView.setText(productName2);
		itemIdView.setTag(productCode2);
		// After-hours mode is decided per product and shows or hides the selector to match.
		afterHoursMode = isFullMarketProduct(productCode2,
				BestFive.modeOption);
		showAfterHoursSelector(rootView, afterHoursMode);
		this.productName = productName2;
		this.productCode = productCode2;
		// Message 4 lets the handler continue with the new product on the UI thread.
		uiHandler.sendEmptyMessage(4);
	}

	protected void requestGetFile() {
		// Asks the "S" server for the product's OPT file. The reply arrives in onMessage as
		// GETFILE.
		String timestamp = SecurityUtil.getTimestamp();
		String request = TelegramRequestBuilder.getInstance().buildFileQuery(
				productCode + "OPT", "00000000000000", timestamp, "");
		pendingRequest = PublishTelegram.getInstance().query("S", request, this);
	}

	protected void loadAccountData(String content) {
		AccountDataProvider accountDataProvider = SecurityUtil
				.getAccountData(activity, content);

		// All three collections are replaced together, so they always come from the same file.
		expiryMonths = ((AbstractAccountDataProvider) accountDataProvider).getKeyArray();
		priceMap = (LinkedHashMap) accountDataProvider.getBalances();
		codeMap = (LinkedHashMap) accountDataProvider.getDetails();
	}

	protected void requestStockQuery() {
		// Depends on selectProduct having stored the product code in the tag.
		String code = itemIdView.getTag().toString();
		String request = TelegramRequestBuilder.getInstance().buildRangeQuery(
				code, 0, 100, pageKey);
		pendingRequest = PublishTelegram.getInstance().query("S", request, this);
	}

	protected void requestPopupOptions() {
		String request = TelegramRequestBuilder.getInstance().buildFileQuery("POPU_O",
				"00000000000000", "", "");
		// A negative return from query counts as failure and shows a toast.
		int result = PublishTelegram.getInstance().query("S", request,
				new DataLoadCallback(this));
		if (result < 0) {
			ToastUtility.showToast(activity, "stockPackageNo : " + pendingRequest);
		}
	}

	@Override
	public void onQuoteUpdate(STKItem item) {
		// stkItem must already be set, because its code is read first. Each leg merges only an
		// update with its own code.
		if (stkItem.code.equals(item.code)) {
			StockItemUtils.mergeItem(stkItem, item);
		}
		if (isSpread && secondStkItem.code.equals(item.code)) {
			StockItemUtils.mergeItem(secondStkItem, item);
		}

		// Message 2 is posted on every update, matching or not.
		uiHandler.sendEmptyMessage(2);
	}

	protected void fillPriceFromItem() {
		if (stkItem != null) {
			// The price is set in layers, and the last applicable one wins: the deal price, then
			// the order-settings choice, then a one-time five-price value, then in two-leg mode
			// the sum or difference of the legs.
			priceInput.setText(stkItem.deal);

			if (orderSetupEnabled) {
				if (stkItem != null) {
					((EditText) rootView.findViewById(R.id.ET_Price)).setText(tradeUtility
							.chooseValue(stkItem.deal, stkItem.buy, stkItem.sell,
									stkItem.yClose, orderSetup));
				} else {
					((EditText) rootView.findViewById(R.id.ET_Price)).setText("");
				}
			} else {
				((EditText) rootView.findViewById(R.id.ET_Price)).setText(stkItem.deal);
			}

			if (tpParameters.getFivePrice() != null
					&& !tpParameters.getFivePrice().equals("")) {
				priceInput.setText(tpParameters.getFivePrice());
				// The five-price value is cleared after use, so it fills the price only once.
				tpParameters.setFivePrice("");
			}
			if (isSpread) {
				timeInForceGroup.check(R.id.o_rb_ioc);
				updateBsFromTexts();
			}

			updateCurrencyView();
			showBestFive();
			initPriceSeekBar(1);
			updatePriceBar();
			showCallPut(stkItem);
			// priceTextWatcher is attached only after all the text above has been set.
			priceInput.addTextChangedListener(priceTextWatcher);
		}
	}

	protected void updateBsFromTexts() {
		boolean buy2 = false;
		// Leg 1 counts as buying unless its text is exactly "賣出", so an unset "--" counts as
		// buying. Leg 2 counts as buying only when its text is "買進".
		boolean buy1 = tvBs1.getText().toString().equals("買進") ? true
				: !tvBs1.getText().toString().equals("賣出");
		if (tvBs2.getText().toString().equals("買進")) {
			buy2 = true;
		}
		updatePriceText(buy1, buy2);
	}

	protected void updateCurrencyView() {
		TextView tvCurr = (TextView) rootView.findViewById(R.id.tv_curr);
		if (tvCurr != null && stkItem != null && !TextUtils.isEmpty(stkItem.productStatus)) {
			// 0x400: 外幣計價商品
			if ((Long.parseLong(stkItem.productStatus) & 0x400L) > 0L) {
				// Code and name both come from the same currency field. The code goes in the tag,
				// which getTradeInfo reads.
				String mCurr_cd = stkItem.currency;
				String mCurr_name = stkItem.currency;
				if (mCurr_cd != null && mCurr_name != null
						&& !mCurr_cd.equals("")
						&& !mCurr_name.equals("")) {
					tvCurr.setVisibility(View.VISIBLE);
					tvCurr.setText("(" + mCurr_name + ")");
					tvCurr.setTag(mCurr_cd);
					hasCurrencyRow = true;
				}
			} else if (tvCurr.getVisibility() == View.VISIBLE) {
				tvCurr.setVisibility(View.GONE);
				hasCurrencyRow = false;
			}
		}
	}

	protected void updatePriceText(boolean buy1, boolean buy2) {
		String value1;
		String value2;
		// Buying a leg uses its sell quote and selling a leg uses its buy quote. Legs on the same
		// side are combined with addValues, and opposite sides with subtractValues, leg 2 value
		// first.
		if (buy1 == false) {
			value1 = stkItem.buy;
		} else {
			value1 = stkItem.sell;
		}
		if (buy2 == false) {
			value2 = secondStkItem.buy;
		} else {
			value2 = secondStkItem.sell;
		}
		String value;
		if (buy1 == buy2) {
			value = NumberUtils.addValues(value2, value1);
		} else {
			value = NumberUtils.subtractValues(value2, value1);
		}
		priceInput.setText(value);
	}

	protected void showCallPut(STKItem item) {
		if (item == null) {
			return;
		}
		String idCode1;
		if (item.code.startsWith("*")) {
			idCode1 = item.code.substring(1);
		} else {
			idCode1 = item.code;
		}

		// Character 8 of the code, after any leading "*" is removed, is passed to
		// splitMonthCode. The code must therefore be at least nine characters long, or
		// substring throws.
		String cp = idCode1.substring(8, 9);
		// splitMonthCode returns "B" in its first entry for CALL and "S" for PUT. Any other result
		// leaves the view unchanged.
		final String[] OS = tradeUtility.splitMonthCode(cp, idCode1);
		if (OS != null) {
			if (OS[0].equals("B")) {
				tvCallPut.setText("CALL");
				tvCallPut.setTag("C");
				tvCallPut.setTextColor(getResources().getColor(
						buyBackgroundColor));
			} else if (OS[0].equals("S")) {
				tvCallPut.setText("PUT");
				tvCallPut.setTag("P");
				tvCallPut.setTextColor(getResources().getColor(
						sellBackgroundColor));
			}
		}

	}

	@Override
	public void showBestFive() {
		try {
			// Single mode shows stkItem in the best-five view. Market type "03" switches that view
			// to virtual display.
			if (!isSpread) {
				if (stkItem != null && bestFiveView != null) {
					bestFiveView.setVisibility(View.VISIBLE);
					bestFiveView.setItemData(stkItem);
					bestFiveView.setVirtual((stkItem != null)
							&& (stkItem.marketType != null)
							&& (stkItem.marketType.equals("03")));
					bestFiveView.invalidate();
				}
			} else {
				if (stkItem != null && secondStkItem != null) {
					spreadOrderHelper.reset();
					boolean buy1 = tvBs1.getText().toString().equals("買進") ? true
							: !tvBs1.getText().toString().equals("賣出");
					boolean buy2 = tvBs2.getText().toString().equals("買進");
					Bundle bundle = new Bundle();
					String dueDate1 = tvDate1.getText().toString();
					String dueDate2 = tvDate2.getText().toString();
					String strikePrice1 = tvStrikePrice1.getText().toString();
					String strikePrice2 = tvStrikePrice2.getText().toString();
					String callPut1 = tvCp1.getTag().toString();
					String callPut2 = tvCp2.getTag().toString();
					// The first four characters of each date text are dropped. For example, a
					// six-character text keeps its last two. A shorter text throws, and the catch
					// below then only skips this update.
					bundle.putString("MONTH",
							dueDate1.substring(4, dueDate1.length()));
					bundle.putString("MONTH2",
							dueDate2.substring(4, dueDate2.length()));
					bundle.putString("STPRICE", strikePrice1);
					bundle.putString("STPRICE2", strikePrice2);
					bundle.putString("CP", callPut1);
					bundle.putString("CP2", callPut2);
					bundle.putBoolean("BS", buy1);
					bundle.putBoolean("BS2", buy2);
					spreadOrderHelper.setItems(stkItem, secondStkItem, bundle);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void fillSwappableOptions() {
		if (expiryMonths == null || optionData == null)
			return;
		// The shared order data is filled field by field and stored with setOrder only at the end.
		// Each early return below skips that store.
		PopOptionData data = tradeSetup.getOrder();
		data.items = expiryMonths;
		data.priceMap = priceMap;
		data.codeMap = codeMap;
		data.title = productCode;
		data.code = productName;
		if (isSpread) {
			data.styleType = PopOption.StyleType.Multi;
		} else {
			data.styleType = PopOption.StyleType.Single;
		}
		String callPrice = optionData.getDefaultItem().yClose;
		// The default value is the default item's deal price, or its previous close when there is
		// no deal price.
		data.defaultValue = (optionData.getDefaultItem().deal != null) ? optionData
				.getDefaultItem().deal : callPrice;

		if (isSpread) {
			String dueDate1, dueDate2, callPut1, callPut2, strikePrice1, strikePrice2;
			// Two-leg data needs leg 1's side and both dates set. Otherwise nothing is stored.
			if (tvBs1.getText().toString().equals("--")
					|| tvBs1.getText().toString().equals("")) {
				return;
			}
			dueDate1 = tvDate1.getText().toString();
			if (dueDate1.equals("") || dueDate1.equals("--"))
				return;
			data.hint = dueDate1;
			strikePrice1 = tvStrikePrice1.getText().toString();
			data.firstPrice = strikePrice1;
			callPut1 = tvCp1.getText().toString();
			data.firstCall = callPut1.equals(getString(R.string.option_text_call));
			data.firstLeft = tvBs1.getText().toString().equals("買進");

			dueDate2 = tvDate2.getText().toString();
			if (dueDate2.equals("") || dueDate2.equals("--"))
				return;
			data.secondCode = dueDate2;
			strikePrice2 = tvStrikePrice2.getText().toString();
			data.key = strikePrice2;
			callPut2 = tvCp2.getText().toString();
			data.secondCall = callPut2.equals(getString(R.string.option_text_call));
			data.secondLeft = tvBs2.getText().toString().equals("買進");
		} else {
			String dueDate1, strikePrice1, callPut1;
			dueDate1 = tvDate.getText().toString();
			if (dueDate1.equals("") || dueDate1.equals("--"))
				return;
			data.hint = dueDate1;
			strikePrice1 = tvStrikePrice.getText().toString();
			data.firstPrice = strikePrice1;
			callPut1 = tvCallPut.getText().toString();
			data.firstCall = callPut1.equals(getString(R.string.option_text_call));
			data.firstLeft = bsGroup.getCheckedRadioButtonId() == R.id.rb_buy;
		}
		tradeSetup.setOrder(data);
	}

	protected void onOrderCleared() {
	}

	protected void resetForm() {
		// Clears quote state, price and quantity, then sets the defaults again. The time-in-force
		// checks below are all followed by setTimeInForceMode(-1), which ends in
		// applyTimeInForceDefault, so that method's choice is the one that stays.
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		if (stkItems != null) {
			stkItems.clear();
		}
		stkItem = null;
		secondStkItem = null;
		priceInput.setText("");
		quantityInput.setText("1");
		if (orderSetupEnabled) {
			applyTimeInForceDefault();
			if (orderSetupEnabled) {
				quantityInput.setText(orderSetup.getValidText());
			}
		}
		tradeModeGroup.check(R.id.o_rb_otrade1);
		if (isSpread) {
			timeInForceGroup.check(R.id.o_rb_ioc);
		} else {
			timeInForceGroup.check(R.id.o_rb_rod);
		}
		// Mode -1 takes the default branch, which empties the price and reopens it for numeric
		// input.
		setPriceMode(-1);
		setTimeInForceMode(-1);
		clearOrderFields();

		initAccountIndex();
	}

	protected void onFormReady() {
	}

	@Override
	@SuppressLint("InflateParams")
	public void onOrderSent() {
		// A missing quote item stops the order before any price check.
		if (stkItem == null) {
			DialogUtils
					.createSimpleDialog(activity,
							accInfo.getText("OPTIONS_IDCODE_EMPTY"))
					.show();
		} else {
			// In limit mode the price must be a plain signed decimal or a limit-up/down label:
			// "-1.5" and "12" pass, while "1." and ".5" fail.
			if (priceType == 0) {
				if (!priceInput.getText().toString()
						.matches("^[-]?\\d+(\\.\\d+)?$") && !priceInput.getText().toString().equals("漲停價") && !priceInput.getText().toString().equals("跌停價")) {
					DialogUtils.createSimpleDialog(activity,
							accInfo.getText("FO_P_EMPTY")).show();
					return;
				}
				// updateValidFlag receives the ladder check result. A false return stops the
				// order.
				if (!updateValidFlag(isValidPrice(priceInput.getText().toString()))) {
					return;
				}
			}

			// pendingRequest is reset to 0 before either path starts a new request.
			pendingRequest = 0;

			// An after-hours order publishes through publishOrder with QueryCallback, unless
			// Properties.nullable is set. All other orders continue through message 10.
			if (!Properties.getInstance().nullable && afterHoursMode) {
				showStatus("");
				publishOrder(stkItem, stkItem.code, "04", new QueryCallback(this));
			} else {
				uiHandler.sendEmptyMessage(10);
			}
		}
	}

	protected void submitOrder() {
		if (orderInProgress) {
			orderInProgress = false;
			userInfo = getUserInfo();
			// Without a current futures account, no order can be built.
			if (userInfo.getFCCurrentUDI() == null) {
				showErrorMessage(accInfo.getText("CAN_NOT_GET_ACCOUNTS"));
				orderInProgress = true;
				return;
			}
			// An account that needs a certificate but has none is sent to the certificate flow: a
			// post-login check when REDIRECT_CAAPPLY is "Y", and the exit confirmation otherwise.
			// The order stops in both cases.
			if (userInfo.getFCCurrentUDI().isNeedCA()
					&& !CertHelper.hasCert(activity,
							accInfo.getTpProdId(), getUserInfo().getID())) {
				String agreeFlag = null;
				if (accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY"))
					agreeFlag = ((String[]) accountManager.loginHelper.lookupValue(
							"REDIRECT_CAAPPLY"))[0];
				if ((agreeFlag != null) && (agreeFlag.equals("Y"))) {
					TPLoginInfo info = new TPLoginInfo();
					info.SN = ("G:" + accInfo.getTpProdId() + AppState
							.getSn());
					info.TimeMargin = ConfigLoader.getLastRefreshTime();
					info.PhoneModel = DeviceInfo.model;
					info.PhoneIMEI = DeviceInfo.imei;

					new LoginProcessor(accountManager.loginHelper, info,
							accountManager.dialogCallback).checkPostLoginStatus();
				} else {
					showExitConfirm();
				}
				orderInProgress = true;
				return;
			}

			// Any error text from validateInputs stops the order here.
			StringBuffer verifyBuffer = validateInputs(rootView);

			if (verifyBuffer.length() > 0) {
				orderInProgress = true;
				showErrorMessage(verifyBuffer.toString());
				return;
			} else {
				tradeInfo = getTradeInfo(rootView);
				if (tpParameters.isCertTypeSelectable()) {
					tradeInfo.setCertType(SpinnerLayoutBuilder.selectCertificateType(activity,
							userInfo));
				}
				tradeInfo.setOu(CertificateHelper.getOrganizationUnit(
						activity, accInfo.getTpProdId(), userInfo
								.getID()));

				if (tradeInfo.getBs().trim().equals("")) {
					orderInProgress = true;
					showErrorMessage("請選擇買賣別!!");
					return;
				}
				// For PLS, an order without a strike is capped at 100 and one with a strike at
				// 200. For example, 150 with a strike passes, and 150 without one is rejected.
				if (accInfo.getTpProdId().equals("PLS")) {
					if (tradeInfo.getStPrice() == null || tradeInfo.getStPrice().equals("")) {
						if (Integer.parseInt(tradeInfo.getVol()) > 100) {
							showErrorMessage("期貨委託數量不可大於100口");
							orderInProgress = true;
							return;
						}
					} else {
						if (Integer.parseInt(tradeInfo.getVol()) > 200) {
							showErrorMessage("選擇權委託數量不可大於200口");
							orderInProgress = true;
							return;
						}
					}
				} else {
					// 下單數量上限
					int qty = Integer.parseInt(tradeInfo.getVol().trim());
					int limitCompare = Integer.parseInt(accInfo
							.getText("FO_O_LIMIT"));
					int limitOthers = Integer.parseInt(accInfo
							.getText("FO_O_LIMIT_OTHER"));
					boolean bGreat = containsCode(
							accInfo.getText("FO_O_LIMIT_OTHERID"),
							tradeInfo.getStockId());
					String limitKey = "FO_O_OUT_OF_RANGE_NEW";
					if (!bGreat) {
						limitKey = "FO_O_OUT_OF_RANGE_NEW2";
						limitOthers = limitCompare;
					}
					String strLimit = accInfo.formatMessage(limitKey, "\n",
							String.valueOf(limitOthers));

					if (qty > limitOthers) {
						orderInProgress = true;
						showErrorMessage(strLimit);
						return;
					}
				}
				// When both certificate and signing apply, an order without a signature is
				// refused.
				if (getUserInfo().getFCCurrentUDI().isNeedCA()
						&& accInfo.isSignFlag()
						&& (tradeInfo.getSign() == null
								|| tradeInfo.getSign().equals(""))) {
					showErrorMessage(accInfo
							.getText("SNP_CASIGN_MSG"));
					orderInProgress = true;
					return;
				}
				// 再次確認下單內容
				confirmView = activity.getLayoutInflater().inflate(
						R.layout.accounts_check, null, false);

				fillConfirmDialog(confirmView, tradeInfo);
				if (orderSetupEnabled) {
					// When the settings require confirmation, the dialog is always shown.
					// Otherwise the direct-send paths below run only while busy is still
					// false, and they mark it true first.
					if (orderSetup.isAllowModify()) {
						showConfirmDialog(confirmView);
					} else if (!busy) {
						busy = true;
						if ((orderSetup != null)
								&& (orderSetup.hasFlag(14))) {
							showTransactionPasswordHintDialog();
						} else if (tpParameters.getTPwd() == 1) {
							String tradeKey = SecurityUtil.buildKey(
									"HideTradeDialog",
									userGroup.getCurrentUser().getID());
							// A stored HideTradeDialog entry means the trade password was saved.
							// That password is loaded into the cert field and the order is sent
							// without a prompt.
							if (CertManager.getStoredBytes(activity, tradeKey) != null) {
								byte[] bytes = CertManager.getStoredBytes(
										activity,
										SecurityUtil.buildKey("TWPD",
												userGroup.getCurrentUser().getID()));
								tradeInfo.setCert(FileStore
										.decodeUtf8Trimmed(bytes));
								sendOrder();
							} else {
								showTpPasswordDialog();
								orderInProgress = true;
							}
						} else if (tpParameters.getCaPwd() != 0) {
							// The order is sent directly only when tradeUtility is ready and a
							// CAMP value exists. Otherwise a password input is shown.
							if (tradeUtility.isReady()
									&& (!getUserInfo().getCAMP().equals(""))) {
								sendOrder();
							} else {
								showTransactionPasswordInput();
								orderInProgress = true;
							}
						} else {
							sendOrder();
						}
					}
				} else {
					showConfirmDialog(confirmView);
				}
				// A failed price check from onOrderSent is reported once here, and dataValid is
				// set back to true.
				if (!dataValid) {
					showErrorMessage(accInfo.formatMessage(
							"ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
					dataValid = true;
				}
			}
		}
	}

	protected View fillConfirmDialog(View v, TradeInfo info) {
		styleConfirmRow(v, info);
		String message = buildConfirmText(info);
		showTimePeriod(v, info);
		// Writes into the confirmView field, so v must be that same view, as it is when called
		// from submitOrder.
		TextView dataText = (TextView) confirmView.findViewById(R.id.TV_Data);
		dataText.setText(message);
		checkTradeInfo(v, info);
		return v;
	}

	protected void styleConfirmRow(View v, TradeInfo info) {
		TradeUtility tu = TradeUtility.getInstance();
		// In two-leg mode, buy then sell gives the down colour and sell then buy gives the up
		// colour. Legs on the same side keep the background unchanged.
		if (isSpread) {
			if (info.getBs().trim().equals("B")
					&& info.getBs2().trim().equals("S")) {
				v.setBackgroundColor(tu.getDownColor());
			} else if (info.getBs().trim().equals("S")
					&& info.getBs2().trim().equals("B")) {
				v.setBackgroundColor(tu.getUpColor());
			}
		} else {
			if (info.getBs().trim().equals("B")) {
				v.setBackgroundColor(tu.getUpColor());
			} else if (info.getBs().trim().equals("S")) {
				v.setBackgroundColor(tu.getDownColor());
			}
		}
		((TextView) v.findViewById(R.id.TV_Data)).setTextColor(Color.BLACK);
		LinearLayout buttonContainer = (LinearLayout) v
				.findViewById(R.id.LinearLayout02);
		ViewGroup parent = (ViewGroup) buttonContainer.getParent();
		// The layout's own button row is removed so that only the dialog's buttons remain.
		parent.removeView(buttonContainer);
	}

	protected String buildConfirmText(TradeInfo info) {
		// The account view inside the confirmation is updated before the text is built.
		updateAccountView(confirmView);

		StringBuilder sbBodyData = new StringBuilder();
		if (!isSpread) {
			sbBodyData.append("商品：" + info.getStockName()
					+ "\n---------------------------------\n");
			sbBodyData.append("買賣：" + info.getBuySellText() + "\n月份："
					+ info.getDate() + "(履約價格:" + info.getStPrice()
					+ ")\n");
			sbBodyData.append("C／P：" + info.getCapu()
					+ "\n---------------------------------\n條件："
					+ info.getOrcn() + "\n");
			sbBodyData.append("倉別：" + info.getOTrade() + "\n");

			if (hasCurrencyRow) {
				sbBodyData.append("價格：").append(info.getPrice()).append("(")
						.append(stkItem.currency).append(")").append('\n');
			} else {
				sbBodyData.append("價格：").append(info.getPrice()).append('\n');
			}
			sbBodyData.append("數量：" + info.getVol() + "　口");

		} else {
			sbBodyData.append("商品：" + info.getStockName()
					+ "\n---------------------------------\n");
			sbBodyData.append("買賣1：" + info.getBuySellText() + "\n");
			sbBodyData.append("月份1：" + info.getDate() + " (履約價格:"
					+ info.getStPrice() + ")\n");
			sbBodyData.append("C／P1：" + info.getCapu() + "\n");
			sbBodyData.append("買賣2：" + info.getBuySellText2() + "\n");
			sbBodyData.append("月份2：" + info.getDate2() + " (履約價格:"
					+ info.getStPrice2() + ")\n");
			sbBodyData.append("C／P2：" + info.getCapu2()
					+ "\n---------------------------------\n");
			sbBodyData.append("條件：" + info.getOrcn() + "   倉別："
					+ info.getOTrade() + "\n");
			if (hasCurrencyRow) {
				sbBodyData.append("價格：").append(info.getPrice()).append("(")
						.append(stkItem.currency).append(")").append("   數量：" + info.getVol() + "口");
			} else {
				sbBodyData.append("價格：" + info.getPrice() + "   數量："
						+ info.getVol() + "口");
			}

		}
		return sbBodyData.toString();
	}

	@Override
	public void sendOrder() {
		showStatus(accInfo.getText("ORDER_PROCESSING"));
		// The confirm button is disabled first so it cannot be pressed twice while sending.
		confirmButton.setEnabled(false);
		buildOrderRequest();
		// An empty password stops before any request and resets the flags.
		if ((userInfo.getPassword()).equals("")) {
			ToastUtility.showToast(activity,
					accInfo.getText("O_USERPWD_W"));
			resetFlags();
			notifyDismiss();
		} else {
			sendOrderRequest();
		}
	}

	@Override
	public int getDefaultAccountIndex() {
		return 1;
	}

	public void buildOrderRequest() {
		boolean multiAccount = false;
		// Signing applies when multi-account management is on, or otherwise when the account needs
		// a certificate.
		boolean isCert = userInfo.getFCCurrentUDI().isNeedCA();
		if (accInfo.isMultiAccountManage()) {
			multiAccount = true;
		} else {
			multiAccount = isCert;
		}
		if (multiAccount) {
			// With a raw FO template, the request text is built from it. Certificate serial, CN
			// and OU are then attached, and the text is transformed into the encrypted data and
			// signed.
			if (tpParameters.getRawFo() != null) {
				String tp = buildRequestData(1, tpParameters.getRawFo());
				tradeInfo.setCaSn(CertHelper.getCertSerial(activity,
						accountCode, getUserInfo().getID()));
				tradeInfo.setCaCn(CertHelper.getCertCn(activity,
						accountCode, getUserInfo().getID()));
				tradeInfo.setOu(CertificateHelper.getOrganizationUnit(
						activity, accountCode, userInfo.getID()));
				// A trailing NUL is added when CaZero is set, before both the transform and the
				// signature.
				if (tpParameters.getCaZero() != 0) {
					tp = tp + '\0';
				}
				tradeInfo.setEncryptedData(tradeUtility.transformByMode(
						tpParameters.getSign(), tp));
				// In sign mode 2, the UTF-8 conversion happens after the encrypted data is set, so
				// it changes only the text that is signed.
				if (tpParameters.getSign() == 2) {
					tp = tradeUtility.toUtf8(tp);
				}
				CertificateHelper.applyOldCaFlag(activity, accountCode,
						getUserInfo().getID());
				try {
					tradeInfo.setSign(CertHelper.signDataSelect(activity,
							accountCode, getUserInfo().getID(), tp,
							tpParameters.getP7() == 1));
				} catch (Exception e) {
					// A signing failure clears busy, which makes sendOrderRequest refuse
					// the order.
					busy = false;
					showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
				}
			} else {
				// Without a template, a TradeOrder is assembled from the account and the trade
				// fields, then turned into a request pair. result[1] feeds the encrypted data and
				// result[0] is signed.
				TradeOrder order = new TradeOrder();
				order.setAccountType(userInfo.getFCCurrentUDI().getType());
				order.setAccountBid(userInfo.getFCCurrentUDI().getBid());
				order.setAccountAc(userInfo.getFCCurrentUDI().getAc());
				order.setAccountId(userInfo.getID());
				order.setAccountCombination(userInfo.getFCCurrentUDI().getAccountCombination());
				order.setAccountIp(userInfo.getIP());
				order.setStockAction(1);

				// For CSC orders without a strike, the stock id is mapped through valueMappings
				// when they exist, and the mapped code replaces the id in tradeInfo as well.
				if (accountCode.equals("CSC")
						&& (tradeInfo.getStPrice() == null || tradeInfo
								.getStPrice().equals(""))) {
					if (valueMappings != null) {
						String newCode = mapStrategyValue(tradeInfo.getStockId());
						tradeInfo.setStockId(newCode);
						order.setFoItem(newCode);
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
				order.setFoOdoAlt(tradeInfo.getDateSuffix1());
				order.setFoVol(tradeInfo.getVol());
				order.setFoPrice(tradeInfo.getPrice());
				order.setFoKind(getBsSelection());
				order.setFoTradeDate(DateUtil.format("yyyyMMddHHmmss"));
				if (isSpread) {
					order.setFoStrategy(orderNote);
				}
				if (accountCode.equals("TCS")) {
					order.setAccountENumber(userInfo.getFCCurrentUDI().getENumber());
				}
				// MLS orders carry the password, and two-leg MLS orders also set FoDouble.
				if (accountCode.equals("MLS")) {
					if (isSpread) {
						order.setFoDouble(true);
					}
					order.setAccountPw(userInfo.getPassword());
				}
				order.setFMarket(tradeInfo.fMarket);
				TradeRequestBuilder.rawData = order;
				String[] result = TradeRequestBuilder.buildRequest(getContext(), accountCode, "4",
						ConfigLoader.getLastRefreshTime());

				Base64Codec decoder = new Base64Codec();
				// DCN sets md5 to 0 and Base64-encodes the UTF-8 bytes of result[1]. In this
				// branch CaSn and CaCn both get the certificate CN, and CertName gets the serial.
				if (accountCode.equals("DCN")) {
					tpParameters.setMd5(0);

					tradeInfo.setCaSn(CertHelper.getCertCn(activity,
							accountCode, getUserInfo().getID()));
					tradeInfo.setCertName(CertHelper.getCertSerial(activity,
							accountCode, getUserInfo().getID()));
					tradeInfo.setCaCn(CertHelper.getCertCn(activity,
							accountCode, getUserInfo().getID()));
					tradeInfo.setOu(CertificateHelper.getOrganizationUnit(
							activity, accountCode, userInfo.getID()));
					tradeInfo.setEncryptedData(decoder
							.encode(ConfigLoader
									.encodeUtf8(result[1])));
					CertificateHelper.applyOldCaFlag(activity, accountCode,
							getUserInfo().getID());
					try {
						tradeInfo.setSign(CertHelper.signDataSelect(
								activity,
								accountCode,
								getUserInfo().getID(),
								result[0],
								tpParameters.getP7() == 1));
					} catch (Exception e) {
						// A signing failure clears busy, so sendOrderRequest will then refuse the
						// order.
						busy = false;
						showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
					}
				} else {
					tradeInfo.setCaSn(CertHelper.getCertSerial(activity,
							accountCode, getUserInfo().getID()));
					tradeInfo.setCaCn(CertHelper.getCertCn(activity,
							accountCode, getUserInfo().getID()));
					tradeInfo.setOu(CertificateHelper.getOrganizationUnit(
							activity, accountCode, userInfo.getID()));
					tradeInfo.setEncryptedData(tradeUtility.transformByMode(
							tpParameters.getSign(), result[1]));
					CertificateHelper.applyOldCaFlag(activity, accountCode,
							getUserInfo().getID());
					try {
						String singData = CertHelper.signDataSelect(activity,
								accountCode, getUserInfo().getID(), result[0],
								tpParameters.getP7() == 1);
						tradeInfo.setSign(singData);
					} catch (Exception e) {
						busy = false;
						showErrorMessage("憑證簽章失敗,請確認您的憑證是否正常!!");
					}
				}
			}
		} else if (tpParameters.getRawFo() != null) {
			String tp = buildRequestData(1, tpParameters.getRawFo());
			tradeInfo.setEncryptedData(tradeUtility.transformByMode(
					tpParameters.getSign(), tp));
		}
	}

	protected void sendOrderRequest() {
		String broker = userInfo.getFCCurrentUDI().getAc();
		// The order account must appear in the account title shown on screen.
		boolean isAvailable = tradeInfo.getAccountName().contains(
				broker);
		// The request is sent only when the account is in the account title, the certificate
		// check passed and a quantity is set. Otherwise the flags are reset and the dialog is
		// dismissed.
		if (isAvailable && busy && !tradeInfo.getVol().equals("")) {
			String request = TradeRequestBuilder2.buildW1011RequestDefault(
					userInfo, tradeInfo,
					"G:" + accInfo.getTpProdId() + AppState.getSn(),
					DeviceInfo.imei, ConfigLoader.getLastRefreshTime(),
					"G:" + accountCode);
			// The quantity is cleared once the request is built. A second send of the same
			// TradeInfo then fails the quantity check and takes the failure path.
			tradeInfo.setVol("");
			pendingRequest = PublishTelegram.getInstance().queryWithType("p",
					"TP_SERVER", accInfo.getTpProdId(), request, this);
		} else {
			if (!isAvailable) {
				showErrorMessage("下單程序失敗,下單帳號[" + broker
						+ "]");
			} else {
				showErrorMessage("下單程序失敗,請確認您的憑證是否正常!!");
			}
			resetFlags();
			notifyDismiss();
		}
	}

	protected void showConfirmDialog(View view) {
		checkDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity)
				.setCustomView(view).setTitle("請確認下單資料!!")
				.setPositiveButton(accInfo.getText("OK"), new ConfirmOkListener(this))
				.setNegativeButton(appProperties.getProperty("CANCEL", ""),
						new DialogDismissListener3(this))
				.setOnKeyListener(new BackKeyListener9(this)).create();
		// Auto-dismiss is off, so the dialog stays open until one of its listeners closes it.
		checkDialog.setAutoDismiss(false);
		checkDialog.show();
	}

	@Override
	protected TradeInfo getTradeInfo(View view) {
		TradeInfo info = new TradeInfo();
		if (!isSpread) {
			// Single mode defaults to "B" even when neither side is checked. validateInputs
			// rejects that case before this method runs in submitOrder.
			String bs = "B";
			String buySellText = "";
			if (bsGroup.getCheckedRadioButtonId() == R.id.rb_buy) {
				bs = "B";
				buySellText = "買進";
			} else if (bsGroup.getCheckedRadioButtonId() == R.id.rb_sell) {
				bs = "S";
				buySellText = "賣出";
			}
			info.setBs(bs);
			info.setBuySellText(buySellText);
			info.setDate(tvDate.getText().toString());
			info.setStPrice(tvStrikePrice.getText().toString());
			// The price type starts as the strike text and is overwritten below by any non-empty
			// price.
			info.setPriceType(tvStrikePrice.getText().toString());
			info.setCapu(tvCallPut.getTag().toString());
			info.setCallPutText(tvCallPut.getText().toString());
			info.setDate(info.getDate());
			info.setStockId(productCode);
			info.setOrcn(getTimeInForceCode());
		} else {
			String bs1 = "B";
			String bs2 = "B";
			String bstext1 = "", bstext2 = "";
			if (tvBs1.getText().toString().equals("買進")) {
				bs1 = "B";
				bstext1 = "買進";
			} else if (tvBs1.getText().toString().equals("賣出")) {
				bs1 = "S";
				bstext1 = "賣出";
			}
			if (tvBs2.getText().toString().equals("買進")) {
				bs2 = "B";
				bstext2 = "買進";
			} else if (tvBs2.getText().toString().equals("賣出")) {
				bs2 = "S";
				bstext2 = "賣出";
			}
			info.setBs(bs1);
			info.setBuySellText(bstext1);
			info.setBs2(bs2);
			info.setBuySellText2(bstext2);
			info.setStrategyKey(orderNote);
			info.setDate(tvDate1.getText().toString());
			info.setDate(info.getDate());
			info.setDate2(tvDate2.getText().toString());
			info.setDate2(info.getDate2());
			info.setStPrice(tvStrikePrice1.getText().toString());
			info.setPriceType(tvStrikePrice1.getText().toString());
			info.setCapu(tvCp1.getTag().toString());
			info.setCallPutText(tvCp1.getText().toString());
			info.setStPrice2(tvStrikePrice2.getText().toString());
			info.setPriceType2(tvStrikePrice2.getText().toString());
			info.setCapu2(tvCp2.getTag().toString());
			info.setCallPutText2(tvCp2.getText().toString());
			info.setStockId(productCode);
			info.setOrcn(getTimeInForceCode());
		}
		// A failed order-detail lookup is printed and skipped, and the order detail stays unset.
		try {
			if (isSpread) {
				info.setOrderDetail(tpParameters.getBsShow()
						.get(getBsSelection()));
			} else {
				info.setOrderDetail(tpParameters.getOptionMap().get(
						getBsSelection()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		info.getStockId();

		String price;
		// Limit labels become the item's limit prices. "市價" and "範圍市價" set price type "M" or "N"
		// and leave the price unset. An all-zero text such as "00.00" becomes "0".
		if (priceInput.getText().toString().equals("漲停價")) {
			price = stkItem.limitUp;
		} else if (priceInput.getText().toString().equals("跌停價")) {
			price = stkItem.limitDown;
		} else {
			price = priceInput.getText().toString();
		}
		if (!price.equals("")) {
			if (price.equals("市價")) {
				info.setPriceType("M");
			} else if (price.equals("範圍市價")) {
				info.setPriceType("N");
			} else {
				if (price.matches("^[0]+(\\.[0]+)?$")) {
					price = "0";
				}
				info.setPriceType(price);
				info.setPrice(price);
				info.setOrderPrice(price);
			}
		}
		String qty = ((TextView) view.findViewById(R.id.ET_VOL))
				.getText().toString();
		// The quantity is copied only when it is positive. A non-numeric text throws
		// NumberFormatException.
		if (!qty.equals("") && Integer.parseInt(qty) > 0) {
			info.setVol(qty);
		}

		if (hasCurrencyRow) {
			TextView curr = (TextView) view
					.findViewById(R.id.tv_curr);
			if (curr != null && curr.getTag() != null) {
				info.currency = (String) curr
						.getTag();
			}
		}
		info.setAccountName(accountTitleView.getText().toString());
		info.setStockName(productName);
		info.setConditionText(getTimeInForceName());
		info.setAccountIndex(getBsSelection());
		info.setPriceText(price);

		// After-hours orders get fMarket "1" only when the after-hours time radio is checked.
		if (afterHoursMode) {
			RadioGroup rg = (RadioGroup) view
					.findViewById(R.id.fo_trading_time_radiogroup);
			if (rg != null && rg.getCheckedRadioButtonId() == R.id.fo_trading_time_afterhours) {
				info.fMarket = "1";
			}
		}

		applyTradingTime(view, info);

		return info;
	}

	protected StringBuffer validateInputs(View view) {
		StringBuffer buffer = new StringBuffer();
		// A missing side or call/put returns that single message at once. Later checks add
		// messages one per line, so for example an empty price and a quantity of 0 give two lines.
		if (!isSpread) {
			if (bsGroup.getCheckedRadioButtonId() != R.id.rb_buy
					&& bsGroup.getCheckedRadioButtonId() != R.id.rb_sell
					|| tvCallPut.getTag() == null) {
				return buffer.append(accInfo.getText("FO_PRODUCTS_W"));
			}
		} else if (!tvBs1.getText().toString().equals("買進")
				&& !tvBs1.getText().toString().equals("賣出")) {
			return buffer.append(accInfo.getText("FO_PRODUCTS_W"));
		}
		if (productCode.equals("")) {
			buffer = appendError(buffer, "OPTIONS_IDCODE_EMPTY");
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
			buffer = appendError(buffer, "FO_P_EMPTY");
		} else if (price.matches("^[0]+(\\.[0]+)?$") && !isSpread) {
			buffer = appendError(buffer, "FO_P_IS_ZERO");
		}
		String qty = ((TextView) view.findViewById(R.id.ET_VOL))
				.getText().toString();
		if (!qty.equals("")) {
			if (Integer.parseInt(qty) <= 0) {
				buffer = appendError(buffer, "FO_Q_IS_ZERO");
			}
		} else {
			buffer = appendError(buffer, "FO_Q_EMPTY");
		}
		return buffer;
	}

	protected StringBuffer appendError(StringBuffer buffer, String label) {
		// Adds a newline only between messages, so there is no leading newline.
		if (buffer.length() > 0) {
			buffer.append("\n");
		}
		buffer.append(accInfo.getText(label));
		return buffer;
	}

	@Override
	public void onRefreshPage() {
		super.onRefreshPage();
	}

	protected void initInfoButton() {
		((ImageButton) rootView.findViewById(R.id.ib_info))
				.setOnClickListener(new ShowMessageClickListener2(this));
	}

	protected UserInfo getUserInfo() {
		return userGroup.getCurrentUser();
	}

	protected String getTimeInForceCode() {
		String result = "";
		// ROD maps to "", IOC to "2" and FOK to "1". With nothing checked the result is also "",
		// the same as ROD.
		if (timeInForceGroup.getCheckedRadioButtonId() == R.id.o_rb_rod) {
			result = "";
		} else if (timeInForceGroup.getCheckedRadioButtonId() == R.id.o_rb_ioc) {
			result = "2";
		} else if (timeInForceGroup.getCheckedRadioButtonId() == R.id.o_rb_fok) {
			result = "1";
		}
		return result;
	}

	protected String getTimeInForceName() {
		String result = "";
		if (timeInForceGroup.getCheckedRadioButtonId() == R.id.o_rb_rod) {
			result = "ROD";
		} else if (timeInForceGroup.getCheckedRadioButtonId() == R.id.o_rb_ioc) {
			result = "IOC";
		} else if (timeInForceGroup.getCheckedRadioButtonId() == R.id.o_rb_fok) {
			result = "FOK";
		}
		return result;
	}

	protected String getBsSelection() {
		// The checked position radio's text. It is used as the key into the option maps and as
		// FoKind.
		return tradeSetup.getSelectedText(tradeModeGroup);
	}

	protected String mapStrategyValue(String code) {
		// Entries have the form "key=value", and the first entry whose key equals the code gives
		// the value. For example, "X1=Y1" maps "X1" to "Y1", and an unmatched code is returned
		// unchanged. An entry without "=" makes substring throw. A null code shows FO_NO_DATA and
		// returns null.
		if (code != null) {
			for (String entry : valueMappings) {
				if (entry.substring(0, entry.indexOf("=")).equals(code)) {
					code = entry.substring(entry.indexOf("=") + 1, entry.length());
					return code;
				}
			}
			return code;
		}
		showErrorMessage(accInfo.getText("FO_NO_DATA"));
		return code;
	}

	protected boolean containsCode(String list, String code) {
		boolean found = false;
		// The items are compared without trimming. For example, list "A, B" does not contain "B",
		// because its second item is " B".
		String[] items = list.split(",");
		for (String item : items) {
			if (code.equals(item)) {
				found = true;
			}
		}
		return found;
	}

	protected void applyDefaultMode() {
		// A product without its own flags uses the FITEM entry. If neither exists, flags is null
		// and split throws. In single mode, the second field "Y" allows market orders and sets the
		// limit and ROD defaults. Two-leg mode always sets those defaults.
		String flags = flagMap.get(productCode);
		if (flags == null) {
			flags = flagMap.get("FITEM");
		}
		if (!isSpread) {
			if (flags.split(",")[1].equals("Y")) {
				marketFlag = "Y";
				setPriceMode(0);
				setTimeInForceMode(0);
			} else {
				marketFlag = "N";
			}
		} else {
			setPriceMode(0);
			setTimeInForceMode(0);
		}
	}

	// 0:限價 1:市價 2:範圍市價
	protected void setPriceMode(int mode) {
		switch (mode) {
		case 0:
			priceType = 0;

			btnSetPrice.setText("限價");
			// In two-leg mode the limit price is recomputed from the legs when a quote exists.
			// Single mode refills it with the first item's deal price, or empties it.
			if (isSpread) {
				if (stkItem != null) {
					updateBsFromTexts();
				} else {
					priceInput.setText("", TextView.BufferType.EDITABLE);
				}
			} else {
				StringBuffer buffer = new StringBuffer("");
				if (stkItems != null && stkItems.size() > 0) {
					buffer.append(stkItems.get(0).deal);
				}
				priceInput.setText(buffer, TextView.BufferType.EDITABLE);
			}
			priceInput.setEnabled(true);
			priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_SIGNED
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			priceInput.postInvalidate();
			break;
		case 1: {
			priceType = 1;
			StringBuffer buff = new StringBuffer("市價");
			priceInput.setText(buff, TextView.BufferType.EDITABLE);
			// Market labels are drawn white and the input is disabled, so the label cannot be
			// edited.
			priceInput.getEditableText().setSpan(
					new ForegroundColorSpan(Color.WHITE), 0, buff.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceInput.setEnabled(false);
			priceInput.setInputType(InputType.TYPE_NULL);
			priceInput.postInvalidate();
			break;
		}
		case 2: {
			priceType = 2;
			StringBuffer buff2 = new StringBuffer("範圍市價");
			priceInput.setText(buff2, TextView.BufferType.EDITABLE);
			priceInput.getEditableText().setSpan(
					new ForegroundColorSpan(Color.WHITE), 0, buff2.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceInput.setEnabled(false);
			priceInput.setInputType(InputType.TYPE_NULL);
			priceInput.postInvalidate();
			break;
		}
		default:
			priceType = 0;
			priceInput.setText("", TextView.BufferType.EDITABLE);
			priceInput.setEnabled(true);
			priceInput.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_SIGNED
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			priceInput.postInvalidate();
			break;
		}

		// 只有在限價的時候才有橫向的進度條
		if (priceSeekBar != null) {
			if (priceType != 0) {
				priceSeekBar.setEnable(false);
			} else {
				priceSeekBar.setEnable(true);
			}
		}
	}

	protected void setTimeInForceMode(int mode) {
		// Mode 0 checks ROD in single mode and IOC in two-leg mode. Modes 1 and 2 hide ROD and
		// check IOC. The default branch finishes with applyTimeInForceDefault.
		switch (mode) {
		case 0:
			// 多組下單不允許ROD
			if (!isSpread) {
				rootView.findViewById(R.id.o_rb_rod).setVisibility(View.VISIBLE);
				timeInForceGroup.check(R.id.o_rb_rod);
			} else {
				rootView.findViewById(R.id.o_rb_rod).setVisibility(View.GONE);
				timeInForceGroup.check(R.id.o_rb_ioc);
			}
			break;
		case 1:
			rootView.findViewById(R.id.o_rb_rod).setVisibility(View.GONE);
			timeInForceGroup.check(R.id.o_rb_ioc);
			break;
		case 2:
			rootView.findViewById(R.id.o_rb_rod).setVisibility(View.GONE);
			timeInForceGroup.check(R.id.o_rb_ioc);
			break;
		default:
			if (!isSpread) {
				rootView.findViewById(R.id.o_rb_rod).setVisibility(View.VISIBLE);
				timeInForceGroup.check(R.id.f_rb_rod);
			} else {
				rootView.findViewById(R.id.o_rb_rod).setVisibility(View.GONE);
				timeInForceGroup.check(R.id.o_rb_ioc);
			}
			applyTimeInForceDefault();
			break;
		}
	}

	protected void applyTimeInForceDefault() {
		if (orderSetupEnabled) {
			// With order settings, getQtyOffset picks the value: 0 gives the mode default, 1 gives
			// IOC, 2 gives FOK, and any other value leaves the current check.
			int timeInForce = orderSetup.getQtyOffset();
			if (timeInForce == 0) {
				if (isSpread) {
					timeInForceGroup.check(R.id.o_rb_ioc);
				} else {
					timeInForceGroup.check(R.id.o_rb_rod);
				}
			} else if (timeInForce == 1) {
				timeInForceGroup.check(R.id.o_rb_ioc);
			} else if (timeInForce == 2) {
				timeInForceGroup.check(R.id.o_rb_fok);
			}
		} else {
			if (isSpread) {
				timeInForceGroup.check(R.id.o_rb_ioc);
			} else {
				timeInForceGroup.check(R.id.o_rb_rod);
			}
		}
	}

	// priceStepMode 0:回傳檔位間距 1:上一檔 2:下一檔
	protected String adjustPriceToTick(String value) {
		if (stkItems != null && !value.equals("")
				&& priceSeekBar.upPrices != null
				&& priceSeekBar.downPrices != null) {
			// Builds an ascending ladder: downPrices reversed, then the previous close when
			// downPrices has more than one entry and its first entry differs from it, then
			// upPrices.
			List<String> prices = new ArrayList<String>();
			List<Float> prices2 = new ArrayList<Float>();
			for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
				prices.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices
						.size() - 1 - i));
			}
			if (priceSeekBar.downPrices.size() > 1
					&& !priceSeekBar.downPrices.get(0).equals(
							stkItems.get(0).yClose)) {
				prices.add(stkItems.get(0).yClose);
			}
			prices.addAll(priceSeekBar.upPrices);
			for (String p : prices) {
				prices2.add(Float.valueOf(p));
			}
			float fvalue = Float.valueOf(value);
			float distance = Math.abs(prices2.get(0) - fvalue);
			int index = 0;
			// The nearest price wins, and the strict comparison keeps the first on a tie. For
			// example, with the ladder 98, 99, 100, 101 and value 99.4, index 1 wins. Mode 1 then
			// returns "100" and mode 2 returns "98".
			for (int j = 0; j < prices2.size(); j++) {
				float tmp = Math.abs(prices2.get(j) - fvalue);
				if (distance > tmp) {
					distance = tmp;
					index = j;
				}
			}
			String sReturn;
			// Mode 0 returns the step size, or both steps when they differ. At either end of the
			// ladder the lookup fails and the result is "".
			if (priceStepMode == 0) {
				try {
					float stepUp = prices2.get(index + 1)
							- prices2.get(index);
					float stepDown = prices2.get(index)
							- prices2.get(index - 1);
					if (stepUp == stepDown) {
						sReturn = Float.toString(stepUp);
					} else {
						sReturn = "向上:" + Float.toString(stepUp) + "向下"
								+ Float.toString(stepDown);
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
					sReturn = "";
				}
			} else if (priceStepMode == 1) {
				try {
					// Past the top, the limit-up price is returned. Past the bottom, in mode 2,
					// the limit-down price is returned.
					sReturn = prices.get(index + 1);
				} catch (IndexOutOfBoundsException e) {
					sReturn = stkItem.limitUp;
				}
			} else if (priceStepMode == 2) {
				try {
					sReturn = prices.get(index - 1);
				} catch (IndexOutOfBoundsException e) {
					sReturn = stkItem.limitDown;
				}
			} else {
				sReturn = "";
			}
			// The mode is reset after each use, so callers set it again before each call.
			priceStepMode = 0;
			value = sReturn;
		}
		return value;
	}

	protected boolean isValidPrice(String price) {
		boolean bReturn = false;
		// Without a quote, every price passes. Empty and non-numeric text also passes, so labels
		// are never rejected here.
		if (stkItem == null) {
			bReturn = true;

		} else {
			if (price.equals("") || !price.matches("^[-]?\\d+(\\.\\d+)?$")) {
				bReturn = true;
				return bReturn;
			}
			if (price.equals("市價") || price.equals("範圍市價")) {
				bReturn = true;
				return bReturn;
			}
			if (priceSeekBar != null) {
				if (priceSeekBar.getLimitUpDown()) {
					// With limit-up/down checking on, prices are compared as numbers, so "10"
					// matches "10.0". Otherwise the comparison is exact text, and "10" does not
					// match "10.0". When either list is missing the result is false.
					if (priceSeekBar.upPrices != null
							&& priceSeekBar.downPrices != null) {
						List<String> prices = new ArrayList<String>();
						for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
							prices.add(priceSeekBar.downPrices
									.get(priceSeekBar.downPrices.size() - 1 - i));
						}
						prices.add(stkItem.yClose);
						prices.addAll(priceSeekBar.upPrices);
						for (int i = 0; i < prices.size(); i++) {
							if (Double.parseDouble(prices.get(i)) == Double
									.parseDouble(price)) {
								bReturn = true;
								return bReturn;
							}
						}
					}
				} else {
					if (priceSeekBar.upPrices != null
							&& priceSeekBar.downPrices != null) {
						List<String> prices = new ArrayList<String>();
						for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
							prices.add(priceSeekBar.downPrices
									.get(priceSeekBar.downPrices.size() - 1 - i));
						}
						prices.add(stkItem.yClose);
						prices.addAll(priceSeekBar.upPrices);
						for (int i = 0; i < prices.size(); i++) {
							if (prices.get(i).equals(price)) {
								bReturn = true;
								return bReturn;
							}
						}
					}
				}
			}
		}
		return bReturn;
	}

	@Override
	public void updatePriceBar() {
		String prices = priceInput.getText().toString();
		// Any text containing "市價" centres the bar. Other non-empty text moves it through
		// setProgressByPrice.
		if (prices.contains("市價")) {
			priceSeekBar.resetToCenter();

		} else if (!TextUtils.isEmpty(prices) && stkItems != null
				&& stkItems.size() > 0) {
			if (!prices.equals(stkItems.get(0).yClose)
					|| !prices.equals(stkItems.get(0).limitDown)) {

				priceSeekBar.setProgressByPrice(prices);
			} else {
				priceSeekBar.setSeerBarProgress(0);
			}
		}
	}

	// 依帶入的下單資料組出商品代碼
	protected void applyRequestData() {
		if (!TextUtils.isEmpty(targetIdCode)) {
			orderSymbolCode = targetIdCode;
		} else {
			// The first leg is built when the strike at pageArgs[4] is set. The product code gets
			// its last digit replaced using month pageArgs[2]. The strike loses its dot and is
			// left-padded to five characters, so "95.5" becomes "00955". Then the month name and
			// character 3 of pageArgs[2] are appended, so that month text needs at least six
			// characters.
			if (!pageArgs[4].equals("")) {
				StringBuilder sbm = new StringBuilder();
				String code = pageArgs[1];
				sbm.append(tradeUtility.replaceLastDigit(code, pageArgs[2]));
				StringBuilder strike = new StringBuilder(pageArgs[4]);

				if (strike.indexOf(".") != -1) {
					int dotIndex = strike.indexOf(".");
					strike.delete(dotIndex, dotIndex + 1);
				}
				while (strike.length() < 5) {
					strike.insert(0, "0");
				}
				sbm.append(strike.toString());
				sbm.append(TradeUtility.monthName(pageArgs[2].substring(4, 6), pageArgs[8].equals("C")));
				sbm.append(pageArgs[2].substring(3, 4));
				if (sbm.length() > 0) {
					orderSymbolCode = sbm.toString();
				}
			}
			// The second leg follows the same steps, with the month in pageArgs[3], the strike in
			// pageArgs[5] and call/put in pageArgs[9].
			if (!pageArgs[5].equals("")) {
				StringBuilder sbm = new StringBuilder();
				String code = pageArgs[1];
				sbm.append(tradeUtility.replaceLastDigit(code, pageArgs[3]));
				StringBuilder strike = new StringBuilder(pageArgs[5]);
				if (strike.indexOf(".") != -1) {
					int dotIndex = strike.indexOf(".");
					strike.delete(dotIndex, dotIndex + 1);
				}
				while (strike.length() < 5) {
					strike.insert(0, "0");
				}
				sbm.append(strike.toString());
				sbm.append(TradeUtility.monthName(pageArgs[3].substring(4, 6), pageArgs[9].equals("C")));
				sbm.append(pageArgs[3].substring(3, 4));
				if (sbm.length() > 0) {
					orderSymbolCode2 = sbm.toString();
				}
			}
		}
		// Message 1 is posted after the symbols are built, including when targetIdCode is used.
		uiHandler.sendEmptyMessage(1);
	}

	/**
	 * One-shot fill from pageArgs. The array must have at least 11 entries; index 11 is read
	 * only when present. pageArgs is set to null at the end, so it cannot be applied twice.
	 */
	public void fillFormFromRequest() {
		// The pending flag is cleared first, so this data is applied only once.
		hasPendingData = false;
		if (isSpread) {
			tvDate1.setText(pageArgs[2]);
			tvStrikePrice1.setText(pageArgs[4]);
			// Here call/put colours use the buy and sell background colours, while updateQuote
			// uses plain red and green.
			if (!pageArgs[8].equals("")) {
				if (pageArgs[8].equals("C")) {
					tvCp1.setText(getString(R.string.option_text_call));
					tvCp1.setTag("C");
					tvCp1.setTextColor(getResources().getColor(buyBackgroundColor));
				} else {
					tvCp1.setText(getString(R.string.option_text_put));
					tvCp1.setTag("P");
					tvCp1.setTextColor(getResources().getColor(sellBackgroundColor));
				}
			}
			if (!pageArgs[6].equals("")) {
				if (pageArgs[6].equals("B")) {
					tvBs1.setText(activity.getResources().getString(
							R.string.option_text_buy));
					tvBs1.setTextColor(getResources().getColor(
							buyBackgroundColor));
					// When both legs have a side, the second leg's side sets the final background.
					rootView.setBackgroundColor(getResources().getColor(
							buyBackgroundColor));
				} else if (pageArgs[6].equals("S")) {
					tvBs1.setText(activity.getResources().getString(
							R.string.option_text_sell));
					tvBs1.setTextColor(getResources().getColor(
							sellBackgroundColor));
					rootView.setBackgroundColor(getResources().getColor(
							sellBackgroundColor));
				}
			}
			if (!pageArgs[10].equals("")) {
				quantityInput.setText(pageArgs[10]);
			}
			tvDate2.setText(pageArgs[3]);
			tvStrikePrice2.setText(pageArgs[5]);
			if (!pageArgs[9].equals("")) {
				if (pageArgs[9].equals("C")) {
					tvCp2.setText(getString(R.string.option_text_call));
					tvCp2.setTag("C");
					tvCp2.setTextColor(getResources().getColor(buyBackgroundColor));
				} else {
					tvCp2.setText(getString(R.string.option_text_put));
					tvCp2.setTag("P");
					tvCp2.setTextColor(getResources().getColor(sellBackgroundColor));
				}
			}
			if (!pageArgs[7].equals("")) {
				if (pageArgs[7].equals("B")) {
					tvBs2.setText(activity.getResources().getString(
							R.string.option_text_buy));
					tvBs2.setTextColor(getResources().getColor(
							buyBackgroundColor));
					rootView.setBackgroundColor(getResources().getColor(
							buyBackgroundColor));
				} else if (pageArgs[7].equals("S")) {
					tvBs2.setText(activity.getResources().getString(
							R.string.option_text_sell));
					tvBs2.setTextColor(getResources().getColor(
							sellBackgroundColor));
					rootView.setBackgroundColor(getResources().getColor(
							sellBackgroundColor));
				}
			}
			if (pageArgs.length >= 12 && !TextUtils.isEmpty(pageArgs[11])) {
				orderNote = pageArgs[11];
			}
		} else {
			tvDate.setText(pageArgs[2]);
			tvStrikePrice.setText(pageArgs[4]);
			// An empty month or strike shows "--", which other methods read as unset.
			if (pageArgs[2].equals("")) {
				tvDate.setText("--");
			}
			if (pageArgs[4].equals("")) {
				tvStrikePrice.setText("--");
			}
			if (!pageArgs[8].equals("")) {
				// Call/Put
				if (pageArgs[8].equals("C")) {
					tvCallPut.setText(getString(R.string.option_text_call));
					tvCallPut.setTag("C");
					tvCallPut.setTextColor(getResources().getColor(buyBackgroundColor));
				} else {
					tvCallPut.setText(getString(R.string.option_text_put));
					tvCallPut.setTag("P");
					tvCallPut.setTextColor(getResources().getColor(sellBackgroundColor));
				}
			}
			if (!pageArgs[6].equals("")) {
				if (pageArgs[6].equals("B")) {
					((RadioButton) rootView.findViewById(R.id.rb_buy))
							.setChecked(true);
					if (priceSeekBar != null)
						priceSeekBar.setBarStyle(1, buyBackgroundColor);
				} else if (pageArgs[6].equals("S")) {
					((RadioButton) rootView.findViewById(R.id.rb_sell))
							.setChecked(true);
					if (priceSeekBar != null)
						priceSeekBar.setBarStyle(2, sellBackgroundColor);
				}
			} else {
				if (priceSeekBar != null)
					priceSeekBar.setBarStyle(0, noneBackgroundColor);
			}
			if (!pageArgs[10].equals("")) {
				quantityInput.setText(pageArgs[10]);
			}
		}
		// An empty position type or the text "null" leaves the position radios unchanged. Only a
		// button enabled in tradeSetup with a matching tag is checked. Without a match, a toast is
		// shown and the first button is chosen.
		if (!TextUtils.isEmpty(pageArgs[0])
				&& !pageArgs[0].equals("null")) {
			String lastType = pageArgs[0];
			boolean matched = false;
			for (int i = 0; i < tradeRadioButtons.length; i++) {
				RadioButton rb = tradeRadioButtons[i];
				if (rb != null && tradeSetup.isLeftChecked(i)
						&& rb.getTag() != null
						&& rb.getTag().equals(lastType)) {
					rb.setChecked(true);
					matched = true;
				}
			}
			if (matched == false) {
				ToastUtility.showToast(getActivity(), "無法判斷選擇權下單倉別");
				tradeRadioButtons[0].setChecked(true);
			}
		}
		pageArgs = null;
	}

	public void requestStockByCode(String code) {
		// The push listener is removed before the new query. queryByCode adds it back when the
		// push subscription starts.
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		PublishTelegram t = PublishTelegram.getInstance();
		// The target server comes from getSuffixMarketCode with true, while queryByCode passes
		// false.
		pendingRequest = t.query(
				t.getSuffixMarketCode(code, true),
				TelegramRequestBuilder.getInstance().buildStockQuery(code),
				this);
		// idCode is kept so that onStatusEvent can repeat this query after a reconnect.
		idCode = code;
	}

	@Override
	public void onMessage(ResponsePacket response) {
		// Only a reply with both codes zero is parsed. Any other reply shows its topic when
		// present, and then either continues ordering or resets the flags.
		if (response.code == 0 && response.errorCode == 0) {
			TpResponse tpResponse = ResponseParser.parseResponse(activity,
					response);
			switch (tpResponse.command) {
			case "GETFILE": {
				Bundle fileResult = ParserTelegram.parseBundle(response.payload);
				if (fileResult != null) {
					loadAccountData(ConfigLoader.decodeUtf8(fileResult
							.getByteArray("DATA")));
				}
				uiHandler.sendEmptyMessage(0);
				break;
			}
			case "GETOPTEX":
				optionData = ParserTelegram.parseOptionData(ConfigLoader.copyBytes(response.payload));
				if (optionData != null) {
					// In after-hours mode the option data is filtered, and pending page data is
					// applied once the option data exists.
					if (afterHoursMode) {
						optionData = filterOptionData(optionData);
					}
					if (hasPendingData) {
						applyRequestData();
					}
					break;
				}
				// A parse failure shows the reply topic as a toast.
				ToastUtility.showToast(activity, response.topic);
				break;
			case "GETSTK":
				stkItems = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
						ConfigLoader.copyBytes(response.payload)).stocks;
				stkItem = stkItems.get(0);
				// secondStkItem is replaced only when a second item arrives. Otherwise it keeps
				// its earlier value, which resetForm clears.
				if (stkItems.size() > 1) {
					secondStkItem = stkItems.get(1);
				}
				if (stkItem.errorMessage != null && !stkItem.errorMessage.equals("")) {
					showErrorMessage(stkItem.errorMessage);
					break;
				}
				if (secondStkItem != null && secondStkItem.errorMessage != null
						&& !secondStkItem.errorMessage.equals("")) {
					showErrorMessage(secondStkItem.errorMessage);
					break;
				}
				if (stkItems != null) {
					String symbolField = getItemField(stkItem, "I_2");
					boolean isFullMarket = !TextUtils
							.isEmpty(symbolField)
							&& symbolField.equalsIgnoreCase("Y");

					// 可盤後交易的商品自動改查盤後代碼
					if (!afterHoursMode && isFullMarket) {
						requestStockByCode("*" + stkItem.code);
						afterHoursMode = true;
						requestFoeFile(0, productCode);
						break;
					}

					uiHandler.sendEmptyMessage(3);
					// Message 3 runs at once and message 8 one second later.
					uiHandler.sendEmptyMessageDelayed(8, 1000L);

					if (accInfo.hasMultiMode()) {
						if (cachedOptions == null) {
							uiHandler.sendEmptyMessage(6);
							break;
						}
						uiHandler.sendEmptyMessage(7);
					}
				}
				break;
			case "W1011": {
				AccountsObject accountsObj = (AccountsObject) tpResponse.data;
				if (accInfo.isAccountMessageEnabled()) {
					postAccounts(accountsObj);
				} else if (accountsObj != null && accountsObj.getMSG() != null) {
					showErrorMessage(accountsObj.getMSG());
				} else {
					showErrorMessage(accInfo.getText("FO_DONE"));
				}
				// After an order reply, message 9 is posted when more orders are allowed, and the
				// flags are reset otherwise.
				if (isOrderAllowed()) {
					uiHandler.sendEmptyMessage(9);
					break;
				}
				resetFlags();
				break;
			}
			default:
				break;
			}
			// Every successful reply, including unknown commands, dismisses the progress display.
			notifyDismiss();
		} else {
			if ((response.topic != null) && (response.topic.length() > 0)) {
				showErrorMessage(response.topic);
			}
			notifyDismiss();
			if (isOrderAllowed()) {
				uiHandler.sendEmptyMessage(9);
			} else {
				resetFlags();
			}
		}
	}

	@Override
	public void onClose() {
		// A closed or timed-out request resets the order flags and dismisses progress before
		// showing the message.
		resetFlags();
		notifyDismiss();
		showErrorMessage("伺服器回應逾時,請重新確認您設定的選擇權商品。");
	}

	@Override
	public void onAddClick() {
		String price = priceInput.getText().toString();
		// Steps run only in limit mode with a quote. A limit label jumps to the matching limit
		// price without a step. Two-leg mode adds the tick found for the current price, and stops
		// when there is none.
		if (validatePriceInput()) {
			String value;
			if (price.contains("漲停")) {
				value = stkItem.limitUp;
			} else if (price.contains("跌停")) {
				value = stkItem.limitDown;
			} else if (isSpread) {
				TickInfo tick = priceSeekBar.findTickInfo(stkItem.marketType,
						priceSeekBar.getKey(), price, true);
				if (tick == null) {
					return;
				}
				value = NumberUtils.addValues(price, tick.tick);
			} else if (NumberUtils.signOf(price) == -1) {
				priceStepMode = 2;
				value = "-" + adjustPriceToTick(NumberUtils.absoluteValue(price));
			} else {
				priceStepMode = 1;
				value = adjustPriceToTick(price);
			}
			priceInput.setText(value);
			priceInput.setTextColor(Color.WHITE);
			updatePriceBar();
		}
	}

	@Override
	public void onDecClick() {
		String price = priceInput.getText().toString();
		if (validatePriceInput()) {
			// This mirrors onAddClick. In two-leg mode the tick is subtracted only while the
			// result stays above -99999, and a negative single price steps its magnitude up.
			if (price.contains("漲停")) {
				price = stkItem.limitUp;
			} else if (price.contains("跌停")) {
				price = stkItem.limitDown;
			} else if (isSpread) {
				TickInfo tick = priceSeekBar.findTickInfo(stkItem.marketType,
						priceSeekBar.getKey(), price, false);
				if (tick == null) {
					return;
				}
				String compare = tick.tick;
				if (Float.valueOf(NumberUtils.subtractValues(price,
						compare)) > -99999.0F) {
					price = NumberUtils.subtractValues(price, compare);
				}
			} else if (NumberUtils.signOf(price) == -1) {
				priceStepMode = 1;
				price = "-" + adjustPriceToTick(NumberUtils.absoluteValue(price));
			} else {
				priceStepMode = 2;
				price = adjustPriceToTick(price);
			}

			priceInput.setText(price);
			priceInput.setTextColor(Color.WHITE);
			updatePriceBar();
		}
	}

	@Override
	public void onVolAddClick() {
		// An empty quantity or one below 1 becomes "1", and other values grow by 1. A non-numeric
		// text throws NumberFormatException.
		if (quantityInput.getText() != null) {
			if (quantityInput.getText().toString().trim().equals("")) {
				quantityInput.setText("1");
			} else {
				int vol = Integer.parseInt(quantityInput.getText().toString());
				if (vol < 1) {
					quantityInput.setText("1");
				} else {
					quantityInput.setText(String.valueOf(vol + 1));
				}
			}
		}
	}

	@Override
	public void onVolDecClick() {
		// The quantity never drops below 1. For example, "1" and "0" both stay at or become "1".
		if (quantityInput.getText() != null) {
			if (quantityInput.getText().toString().trim().equals("")) {
				quantityInput.setText("1");
			} else {
				int vol = Integer.parseInt(quantityInput.getText().toString());
				if (vol <= 1) {
					quantityInput.setText("1");
				} else {
					quantityInput.setText(String.valueOf(vol - 1));
				}
			}
		}
	}

	protected boolean validatePriceInput() {
		boolean result = false;
		// Gives true only in limit mode with a quote and a signed decimal or limit label as the
		// price. A malformed price is cleared and a toast is shown.
		if (stkItem != null && btnSetPrice.getText().toString().equals("限價")) {
			if (!priceInput.getText().toString()
					.matches("^[-]?\\d+(\\.\\d+)?$")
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The focus listener is removed once the view is destroyed.
		priceInput.setOnFocusChangeListener(null);
	}

	/**
	 * Runs in this order: clear the form, copy the array, pick the product, build the symbols,
	 * fill the form, then query. fillFormFromRequest sets pageArgs to null, so it must run last
	 * among these steps.
	 */
	@Override
	public void loadOrderData(String[] arr) {
		resetForm();
		this.stkItem = null;
		// The copy lets later changes to pageArgs leave the caller's array untouched.
		pageArgs = arr.clone();
		hasPendingData = true;
		fromAccounts = true;

		// pageArgs[10] must exist, because the quantity is read before any check.
		quantityInput.setText(pageArgs[10]);
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		// An empty second month means a single order, and the mode radio is switched to match.
		if (!pageArgs[3].equals("")) {
			// 調整成多組下單
			isSpread = true;
			((RadioGroup) rootView.findViewById(R.id.o_rg_mode))
					.check(R.id.o_rb_mult);
		} else {
			isSpread = false;
			((RadioGroup) rootView.findViewById(R.id.o_rg_mode))
					.check(R.id.o_rb_single);
		}
		multiAccountFlag = tpParameters.getFo();
		if (multiAccountFlag == 1) {
			rootView.findViewById(R.id.o_rb_mult).setEnabled(false);
		}

		// This may set pageArgs to null when the product code is unknown. The method then stops
		// unless a targetIdCode is set.
		loadOrderData(0);
		if (pageArgs == null && TextUtils.isEmpty(targetIdCode)) {
			return;
		}
		applyRequestData();

		if (hasPendingData) {
			fillFormFromRequest();
		}

		// The quote query uses the joined symbol, for example "AB,CD" for a two-leg order.
		requestStockByCode(buildOrderSymbol());
	}

}
