/*
 * Runs a stock order entry screen. It loads a quote for a typed or passed-in code through
 * PublishTelegram, then fills the price, quantity, buy/sell and pay-type widgets from that quote,
 * from saved order setup, or from launch arguments held in pageArgs. Network replies arrive in
 * onMessage, which stores quote, margin and alert tables in fields and posts numbered messages to
 * uiHandler, so the view work runs on the handler. Special prices are kept as priceInput tags
 * ("#9", "#1", "#3", "#5"), and resolveSpecialPrice maps them to limitUp, limitDown or yClose. An
 * order passes through onOrderSent, then a confirm dialog or a direct sendOrder, then
 * prepareSignature and publishOrder, and its W1001/W1101 reply ends in finishOrder or
 * resetOrderState.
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
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.securities.widget.textview.AutoResizeTextView;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.ResponseParser;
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
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.TextCodec;
import com.drateto.variable.utility.ToastUtility;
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

public class StockOrderFragment extends AbstractOrderFragment implements
		ResponseHandler, ToggleListener {
    /**
     * True when onCreate found SODATA or SYDATA arguments, or after loadOrderData; while it is
     * set, clearForNewStock keeps the buy/sell and pay-type choices instead of resetting them to
     * the order setup defaults.
     */
    boolean hasOrderArgs;
    /**
     * Set when onCreate restored a code from saved state; onStatusEvent requeries that code once
     * the matching quote server reports state 0, then clears this flag.
     */
    boolean restoringCode;
    /**
     * Set by a state-0 event from the server that serves idCode; onStatusEvent requeries idCode
     * only once this and accountReady are both set.
     */
    boolean codeReady;
    /**
     * Set by a state-0 event with an empty server name; it pairs with codeReady, and both are
     * cleared together after the requery.
     */
    boolean accountReady;
    boolean usingOrderV2;
    boolean pendingLoad;
    boolean popupVisible;
    boolean isSpecialMarginType;
    boolean batchChecked;
    boolean batchEnabled;
    boolean batchFlag;
    boolean hasLoadedStock;
    boolean isEtfLimitStock;
    boolean priceLocked;
    boolean stockIdSubmitted;
    boolean stockIdPending;
    boolean priceTouched;
    protected boolean skipDayTradeAlert = false;
    /**
     * Hidden by checkLoanAccount whenever the current account can trade on loan.
     */
    protected View dayTradeText;
    protected int telegramSerial;
    TextView stockNameText;
    /**
     * Step direction that stepPrice reads: 1 moves to the next listed price, 2 to the previous
     * one, and 0 returns gap text; stepPrice resets it to 0 after each snap, so every caller must
     * set it first.
     */
    int priceStep;
    /**
     * Holds the dialog built by showConfirmDialog, so its listeners can reach it through this
     * fragment.
     */
    ActionDialog confirmDialog;

	protected TradeSettings tradeSetup;
	/**
	 * Table from the last W3007 reply; showMarginInfo reads its SIMPLE, ALERT, STOCK_MSG and HTML
	 * keys. queryStock sets it to null, which makes checkLoanAccount request it again for the new
	 * stock.
	 */
	public Hashtable<String, String> marginInfo;
	/**
	 * W3007 table stored in place of marginInfo when type3007 is 3 and the first-sell box is
	 * checked; showMarginInfo(true) displays it.
	 */
	protected Hashtable<String, String> loanInfo;
	protected TextView unitLabel;
	protected TextView commentLabel;
	protected ImageView querySmImage;
	protected ImageView changePriceImage;
	protected Button getPriceButton;
	/**
	 * DLG entries from an order reply; showConfirmSpecDialog parses only the first one.
	 */
	protected String[] confirmSpec;
	protected String yesText;
	protected String noText;
	protected DratetoCheckBox firstSellCheckBox;
	protected boolean noProduct;
	/**
	 * Table from a W4001 or WARN reply, read by showAlertInfo (TITLE, MESSAGE) and showAlertSimple
	 * (SIMPLE).
	 */
	protected Hashtable<String, String> alertInfo;
	protected TextView loanLabel;
	/**
	 * Set by checkEtfLimit; onOrderSent puts it in place of "[0]" in the
	 * CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG3 text.
	 */
	protected String etfWarningText;
	// 商品代碼
	protected StockEditText stockIdInput;
	protected RadioGroup tradeTypeGroup;
	protected DratetoCheckBox sellConfirmBox;
	protected boolean loanPending = false;
	/**
	 * Code of the stock from the last GETSTK reply, or "" when that reply gave no usable stock.
	 */
	protected String lastSelectedCode = "";
	/** Set by an editor action on the stock field; cleared by the next stock query. */
	protected boolean priceEdited = false;
	protected boolean alertPending = false;
	/**
	 * pageArgs entries from index 5 onward, copied by applyStockArgs when margin is limited;
	 * applyExtraFields then copies up to ten of them into the TradeInfo.
	 */
	protected String[] extraFields = null;
	/**
	 * flagA and flagB are cleared by clearForNewStock and by queryStock when its action argument
	 * is true; getTradeInfo turns them and flagC into order flags.
	 */
	protected boolean flagA = false;
	protected boolean flagB = false;
	/**
	 * True when TPParameters.getLst4001 contains the loaded stock's market type; onOrderSent then
	 * sends a W4001 alert request instead of hiding TV_Data4.
	 */
	boolean inTpStockList = false;
	/**
	 * Set from isMarginTypeThree on each GETSTK reply, or from the margin type in onCreateView; in
	 * this mode showMarginInfo shows the SIMPLE text and onMessage posts message 12.
	 */
	protected boolean dayTradeMode = false;
	/**
	 * Set or cleared by showFirstSell; getTradeInfo and showForeignNotice read it to mark the
	 * order and the confirm view.
	 */
	protected boolean firstSellFlag = false;
	protected boolean nowBuyFlag = false;
	/**
	 * True when arguments came from SYDATA. It locks some choices in applyStockArgs, makes
	 * onOrderSent enforce checkOffsetQuantity, and is cleared after an order reply.
	 */
	public boolean fromSyData = false;
	/**
	 * While set, the next W3007 reply posts message 4 instead of 1 and clears the flag.
	 */
	protected boolean pendingQuery = false;
	/**
	 * 控制tvCurr的enable or disable
	 */
	protected boolean tvCurrVisible = false;
	/**
	 * Fixed at 100 by the constructor; onActivityResult checks that same value before it reads the
	 * sodata extra.
	 */
	final int requestCode;
	/**
	 * Set by checkEtfLimit; onOrderSent reads it before it fills the MSG3 warning.
	 */
	boolean etfLimitActive;
	/**
	 * Set by setupSecSelection from column 0 of the quote matrix; getTradeInfo uses it as the
	 * stock id when noProduct and the sec option are both on.
	 */
	protected String secCode;
	protected boolean refreshPending;
	protected boolean resultPending;
	protected boolean stockLoaded;
	protected boolean flagC;
	protected boolean fromLaunchArgs;
	protected PriceDetailView priceDetailView;
	/**
	 * Starts true. markPriceAlert sets it to false when a price is off tick, and onOrderSent then
	 * shows the tick message once and sets it back.
	 */
	private boolean priceAlertShown;
	private View.OnClickListener orderUpListener;
	private View.OnClickListener orderDnListener;
	protected SeekBar.OnSeekBarChangeListener seekBarListener;
	/**
	 * Receives the numbered messages posted by onMessage, onQuoteUpdate and checkLoanAccount, so
	 * network callbacks hand their view updates to this handler.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler uiHandler;
	/**
	 * Blocks a second W3007 request while one is in flight; the reply, an error reply and onClose
	 * clear it.
	 */
	protected boolean marginRequesting;
	protected RadioGroup.OnCheckedChangeListener bsCheckListener;
	protected RadioGroup.OnCheckedChangeListener tradeTypeCheckListener;
	protected RadioGroup.OnCheckedChangeListener orderTypeCheckListener;
	protected View.OnClickListener getPriceClickListener;
	protected View.OnClickListener secClickListener;

	/**
	 * Builds each listener once and passes it this fragment, so every view wired in onCreateView
	 * shares the same instances; setBuySellState depends on this when it detaches bsCheckListener
	 * and then reattaches it.
	 */
	public StockOrderFragment() {
		requestCode = 100;
		etfLimitActive = false;
		secCode = "";
		refreshPending = false;
		resultPending = false;
		stockLoaded = false;
		flagC = false;
		fromLaunchArgs = false;
		priceDetailView = null;
		priceAlertShown = true;
		orderUpListener = new BuyModeClickListener(this);
		orderDnListener = new SellModeClickListener(this);
		seekBarListener = new PriceSeekBarListener(this);
		uiHandler = new StockOrderHandler(this);
		marginRequesting = false;
		bsCheckListener = new BuySellRadioListener(this);
		tradeTypeCheckListener = new PayTypeCheckListener(this);
		orderTypeCheckListener = new MarketTypeCheckListener(this);
		getPriceClickListener = new GetPriceClickListener(this);
		secClickListener = new SecSelectClickListener(this);
	}

	/**
	 * Reads trade settings and launch arguments and restores the last stock code before any view
	 * exists, so onCreateView and onStatusEvent can act on them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tradeSetup = TradeSettings.getInstance();
		// The type has to be set before applyType, since applyType works on it.
		tradeSetup.setType(AppState.prodId);
		tradeSetup.applyType();

		// Loads the account at index 0 from the inherited accountSource; requestStock refuses to
		// query while this stays null.
		userInfo = loadAccountInfo(accountSource, 0);

		// SODATA takes priority; SYDATA is read only when SODATA is missing, and it alone sets
		// fromSyData.
		if (getArguments() != null) {
			pageArgs = getArguments().getStringArray("SODATA");

			if (pageArgs == null) {
				pageArgs = getArguments().getStringArray("SYDATA");

				if (pageArgs != null) {
					fromSyData = true;
				}
			}

			hasOrderArgs = pageArgs != null;
		}

		// Unregisters the push listener so no pushed quote reaches this fragment before a stock is
		// queried; subscribePush registers it again.
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}

		// A saved IDCODE (written by onSaveInstanceState) is kept in idCode, and restoringCode
		// lets onStatusEvent requery it once the server connects.
		if (savedInstanceState == null) {
			restoringCode = false;
			idCode = "";
		} else {
			idCode = savedInstanceState.getString("IDCODE");
			restoringCode = true;
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(TradeLayouts.so_order_v2, container, false);
	}

	/**
	 * Reacts to server state events with state 0 only; every other state is ignored.
	 */
	@Override
	protected void onStatusEvent(StatusEvent e) {
		PublishTelegram telegram = PublishTelegram.getInstance();

		if (e.state == 0) {
			// An event from the server named by getSuffixMarketCode for idCode marks the quote
			// side ready; an event with an empty server name marks the account side ready.
			if (e.serverName.equals(telegram.getSuffixMarketCode(idCode, true))) {
				// On restore, the code is queried right away and idCode is cleared, so the
				// both-ready block below does not query it a second time.
				if (restoringCode && !idCode.equals("")) {
					activity.runOnUiThread(new RestoreCodeTask(this));

					stockIdInput.setTag(idCode);
					queryStock(idCode, false);

					restoringCode = false;
					idCode = "";
				}

				codeReady = true;
			} else if (e.serverName.equals("")) {
				accountReady = true;
			}

			// Both flags can be set by separate events. Once both are set, the current idCode is
			// queried and both flags are reset, so the next pair of events triggers another query.
			if (codeReady && accountReady) {
				if (!TextUtils.isEmpty(idCode)) {
					stockIdInput.setTag(idCode);
					queryStock(idCode, false);
				}

				codeReady = false;
				accountReady = false;
			}
		}
	}

	/**
	 * Builds the order screen. When AppState.maxRetryCount is not 2, it returns the base view
	 * without any of this wiring.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (AppState.maxRetryCount != 2) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		usingOrderV2 = true;
		super.onCreateView(inflater, container, savedInstanceState);

		// && binds tighter than ||, so the entrust, deal and modify buttons show when the broker
		// id is empty and the product type is not 100003, or when isStockOrderButtons is true.
		if (accInfo.getBrokerId().equals("") && AppState.productType != 100003
				|| accInfo.isStockOrderButtons()) {
			contentView.findViewById(TradeViewIds.funcBTNLayout).setVisibility(
					View.VISIBLE);
			contentView.findViewById(TradeViewIds.Btn_Account_entrust)
					.setOnClickListener(new EntrustButtonListener(this));
			contentView.findViewById(TradeViewIds.Btn_Account_deal)
					.setOnClickListener(new DealButtonListener(this));
			contentView.findViewById(TradeViewIds.Btn_Account_modify)
					.setOnClickListener(new ModifyButtonListener(this));
		}

		// setupViews, initWindowHelper and initSeekBar must run first: the seek bar they create is
		// used by setBuySellState and updatePriceBar further down.
		setupViews();
		initWindowHelper();
		initSeekBar(0);

		TextView tvTitle = actionBarView.findViewById(TradeViewIds.tv_function_title);
		tvTitle.setText(accInfo.getMessage("SO_TRADE_TITLE"));

		stockNameText = contentView.findViewById(TradeViewIds.StockNameTextView);
		changePriceImage = contentView.findViewById(TradeViewIds.But_Change);
		changePriceImage.setOnClickListener(new ChangeStockClickListener(this));

		priceInput = contentView.findViewById(TradeViewIds.ET_Price);
		priceInput.setOnFocusChangeListener(new PriceFocusListener(this));
		priceInput.setOnTouchListener(new PriceTouchListener(this));

		tradeTypeGroup = contentView.findViewById(TradeViewIds.SO_SRG_TRADETYPE);
		// Maps the margin type from getMarginType: 1 limits margin, 2 does not, and 3 does not
		// limit margin but turns on dayTradeMode.
		if (orderSetup != null && orderSetup.hasFlag(0)) {
			int trade3007Type = getMarginType();

			if (trade3007Type == 1) {
				accInfo.setMarginLimited(true);
				dayTradeMode = false;
			} else if (trade3007Type == 2) {
				accInfo.setMarginLimited(false);
				dayTradeMode = false;
			} else if (trade3007Type == 3) {
				accInfo.setMarginLimited(false);
				dayTradeMode = true;
			}
		}

		querySmImage = contentView.findViewById(TradeViewIds.IV_QuerySM);

		initQuerySmButton(contentView);

		getPriceButton = contentView.findViewById(TradeViewIds.Btn_GetPrice);

		// For a stock already loaded in market "06", noProduct disables the get-price button and
		// hides the trade-type options; otherwise loan, ticket and after-hours are disabled.
		if (stkItem != null && stkItem.marketType != null
				&& stkItem.marketType.equals("06")) {
			if (noProduct) {
				getPriceButton.setClickable(false);
				showTradeTypeOptions(false);
			} else {
				showTradeTypeOptions(true);
				contentView.findViewById(TradeViewIds.RB_PayLoan)
						.setEnabled(false);
				contentView.findViewById(TradeViewIds.RB_PayTicket)
						.setEnabled(false);
				contentView.findViewById(TradeViewIds.RB_After).setEnabled(false);
			}
		}

		// pageArgs[8] picks the order type: "0" normal, "1" RB_Share, "2" RB_After; any other
		// non-empty value clears the group.
		if (pageArgs != null && pageArgs.length > 8
				&& !TextUtils.isEmpty(pageArgs[8])) {
			if (pageArgs[8].equals("0")) {
				RadioButton rbType = contentView.findViewById(TradeViewIds.RB_Normal);
				rbType.setChecked(true);// 一般交易
			} else if (pageArgs[8].equals("1")) {
				RadioButton rbType = contentView.findViewById(TradeViewIds.RB_Share);
				rbType.setChecked(true);// 零股交易
			} else if (pageArgs[8].equals("2")) {
				RadioButton rbType = contentView.findViewById(TradeViewIds.RB_After);
				rbType.setChecked(true);// 盤後交易
			} else {
				RadioGroup rgType = contentView.findViewById(TradeViewIds.SO_SRG_TYPE);
				rgType.clearCheck();
			}
		}

		updateFirstSellOption();

		RadioGroup bsGroup = contentView.findViewById(TradeViewIds.SO_SRG_BS);
		bsGroup.setOnCheckedChangeListener(bsCheckListener);

		if (!isEmergingMode()) {
			tradeTypeGroup.setOnCheckedChangeListener(tradeTypeCheckListener);
		}

		loanLabel = contentView.findViewById(TradeViewIds.TV_Loan);
		dayTradeText = contentView.findViewById(TradeViewIds.TV_DATTRADE);
		quantityInput = contentView.findViewById(TradeViewIds.ET_VOL);
		unitLabel = contentView.findViewById(TradeViewIds.TV_Unit);
		commentLabel = contentView.findViewById(TradeViewIds.TV_Comment);

		if (stkItem != null && stkItem.unit != null) {
			String bonds = stkItem.unit + "";
			TextView commentLabel = contentView
					.findViewById(TradeViewIds.TV_Comment);
			commentLabel.setText(bonds);
			if (((RadioButton) contentView.findViewById(TradeViewIds.RB_Share)).isChecked()) {
				unitLabel.setText("");
			} else {
				unitLabel.setText("");
			}
		}

		((RadioGroup) contentView.findViewById(TradeViewIds.SO_SRG_TYPE))
				.setOnCheckedChangeListener(orderTypeCheckListener);

		// The text watcher is added after the deal price is set, so that first setText does not
		// fire it.
		if (stkItem != null) {
			priceInput.setText(stkItem.deal);
			updatePriceBar();

			priceInput.addTextChangedListener(priceTextWatcher);
		}

		priceInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		priceInput.setOnEditorActionListener(new PriceEditorListener(this));

		RepeatTouchListener touchListener = new RepeatTouchListener(this);

		ImageButton temp = contentView.findViewById(TradeViewIds.Price_In);
		temp.setOnTouchListener(touchListener);
		temp = contentView.findViewById(TradeViewIds.Price_Dec);
		temp.setOnTouchListener(touchListener);

		// With order setup and no page arguments, the default side is setup flag 0 minus one
		// (setup "2" gives "1", which setBuySellState treats as buy). With arguments and a loaded
		// stock, the side is left as it is.
		if (orderSetupEnabled) {
			if (pageArgs == null) {
				if (orderSetup.hasFlag(0)) {
					setBuySellState(String.valueOf(Integer.parseInt(orderSetup.getValue(0)) - 1));
				} else {
					setBuySellState(accInfo.getBsMode());
				}
			} else {
				if (stkItem == null) {
					setBuySellState(accInfo.getBsMode());
				}
			}
		} else {
			setBuySellState(accInfo.getBsMode());
		}

		initFirstSellCheckBox();

		// The get-price button is active only for a loaded stock whose market type is known and is
		// not "06".
		if (stkItem != null && stkItem.marketType != null
				&& !stkItem.marketType.equals("06")) {
			getPriceButton.setEnabled(true);
			getPriceButton.setClickable(true);
			getPriceButton
					.setOnClickListener(getPriceClickListener);
		} else {
			getPriceButton.setClickable(false);
		}

		if (alertPending) {
			showStockAlert();
		}

		temp = contentView.findViewById(TradeViewIds.IV_VOL_ADD);
		temp.setOnTouchListener(touchListener);
		temp = contentView.findViewById(TradeViewIds.IV_VOL_DEC);
		temp.setOnTouchListener(touchListener);

		// Defaults are filled before the argument stock is requested, so the quote reply can
		// overwrite them.
		fillDefaults();

		if (pageArgs != null) {
			requestStock(pageArgs[0]);
		}

		// stockIdInput is looked up only here; no earlier code in this method uses it.
		bindStockInput();
		onViewsReady();

		return contentView;
	}

	/**
	 * Checks the price against the tick table with isTickAligned and shows
	 * ORDER_MASURE_PRICE_ALERT_MSG when it does not fit; the check result is returned either way.
	 */
	protected boolean isLegalPrice(CharSequence price) {
		boolean isLegal = isTickAligned(price.toString());

		if (!isLegal) {
			showMessage(accInfo.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
		}

		return isLegal;
	}

	/**
	 * Reads the broker-specific stored value "<brokerId>_margin_type" and uses only its first
	 * comma field: "1" gives 1, "3" gives 3, anything else gives 2. For example, a stored "3,x"
	 * yields 3.
	 */
	protected int getMarginType() {
		int marginType = 2;
		byte[] firmMargetType = CertManager.getStoredBytes(activity, accInfo.getBrokerId() + "_margin_type");
		String[] firm = FileStore.decodeUtf8Trimmed(firmMargetType).split(",");

		// When nothing is stored, the account's margin type parameter array is used instead, if
		// there is one.
		if (firmMargetType == null && accInfo.getMarginTypeParam() != null) {
			firm = accInfo.getMarginTypeParam();
		}

		if (firm != null) {
			if (firm[0].equals("1")) {
				marginType = 1;
			} else if (firm[0].equals("3")) {
				marginType = 3;
			}
		}

		return marginType;
	}

	protected boolean isMarginTypeThree() {
		return getMarginType() == 3;
	}

	/**
	 * Shows the margin query icon and wires it only when canQuerySm allows it and the stock is not
	 * a noProduct item.
	 */
	protected void initQuerySmButton(View main) {
		querySmImage = main.findViewById(TradeViewIds.IV_QuerySM);

		if (querySmImage != null) {
			if (noProduct) {
				querySmImage.setVisibility(View.INVISIBLE);
			} else if (canQuerySm()) {
				querySmImage.setOnClickListener(new QueryMarginClickListener(this));
				querySmImage.setVisibility(View.VISIBLE);
			} else {
				querySmImage.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Requires trade3007 above 0. With the sm flag, the query is allowed only when the stock
	 * message is not shown; without it, trade3007 must be 2 or type3007 must be 1.
	 */
	protected boolean canQuerySm() {
		if (tpParameters.getTrade3007() > 0) {
			if (accInfo.isSmFlag()) {
				return !isShowStockMsg();
			}

			if (tpParameters.getTrade3007() == 2 || tpParameters.getType3007() == 1) {
				return true;
			}
		}

		return false;
	}

	// 限價加價及減價
	@Override
	public void onAddClick() {
		// Priced by stepPrice with priceStep 1. A typed value is snapped to the next listed price
		// above it, and the tag is reset to "", which marks the field as a typed limit price for
		// validateOrder and getTradeInfo.
		String target = priceInput.getText().toString();

		if (target.equals("") && stkItem != null) {
			if (!TextUtils.isEmpty(stkItem.limitDown)
					&& !stkItem.equals("")) {
				target = stkItem.limitDown;
			} else if (!TextUtils.isEmpty(stkItem.low)) {
				target = stkItem.low;
			} else if (!TextUtils.isEmpty(stkItem.yClose)) {
			}
		}

		if (validatePriceInput()) {
			priceStep = 1;
			// priceStep has to be set before stepPrice runs, because stepPrice reads it and then
			// resets it to 0.
			priceInput.setText(stepPrice(target));
			priceInput.setTextColor(Color.WHITE);
			priceInput.setTag("");

			updatePriceBar();
		}
	}

	@Override
	public void onDecClick() {
		// Same as onAddClick, but priceStep 2 makes stepPrice return the previous listed price.
		String target = priceInput.getText().toString();

		if (validatePriceInput()) {
			priceStep = 2;
			priceInput.setText(stepPrice(target));
			priceInput.setTextColor(Color.WHITE);
			priceInput.setTag("");

			updatePriceBar();
		}
	}

	// 交易數量加1減1
	@Override
	public void onVolAddClick() {
		// The field is looked up again each time. A value under 1 becomes "1", and any other value
		// goes up by one; for example "5" becomes "6" and "0" becomes "1".
		quantityInput = contentView.findViewById(TradeViewIds.ET_VOL);
		if (quantityInput.getText() != null) {
			String value = quantityInput.getText().toString().trim();
			if (value.equals("")) {
				quantityInput.setText("1");
			} else {
				int volume = Integer.parseInt(quantityInput.getText().toString());
				if (volume < 1) {
					quantityInput.setText("1");
				} else {
					quantityInput.setText(String.valueOf(++volume));
				}
			}
		}
	}

	@Override
	public void onVolDecClick() {
		// Keeps the quantity at 1 or more: "1" or less becomes "1", and "3" becomes "2".
		quantityInput = contentView.findViewById(TradeViewIds.ET_VOL);
		if (quantityInput.getText() != null) {
			String value = quantityInput.getText().toString().trim();
			if (value.equals("")) {
				quantityInput.setText("1");
			} else {
				int volume = Integer.parseInt(quantityInput.getText().toString());
				if (volume <= 1) {
					quantityInput.setText("1");
				} else {
					quantityInput.setText(String.valueOf(--volume));
				}
			}
		}
	}

	// 商品代碼輸入框
	protected void bindStockInput() {
		// Wires the code field. keyboardListener is this fragment, so onInputDone receives the
		// keyboard's done signal and reloads through triggerChangeClick.
		stockIdInput = contentView.findViewById(TradeViewIds.ET_ITEMID_INPUT);
		stockIdInput.setActivity(activity);
		stockIdInput.keyboardListener = this;

		LinearLayout layout = contentView.findViewById(TradeViewIds.layout_comfirm);
		stockIdInput.setActivityRootView(layout);
		stockIdInput.setOnTouchListener(new StockInputTouchListener(this));
		stockIdInput.setOnEditorActionListener(new StockInputEditorListener(this));
		stockIdInput.setOnFocusChangeListener(new ItemIdFocusListener(this));
	}

	/**
	 * Loads the typed code by simulating a tap on changePriceImage, so every load goes through
	 * ChangeStockClickListener; onInputDone and loadOrderData both come through here.
	 */
	protected void triggerChangeClick() {
		String code = stockIdInput.getText().toString();

		if (!TextUtils.isEmpty(code) && code.length() >= 1) {
			changePriceImage.performClick();
		}
	}

	protected boolean validatePriceInput() {
		// Returns true only when the field passes its format checks; add and decrement do nothing
		// on a false result.
		boolean result = false;
		String value = priceInput.getText().toString();

		if (!value.equals("") && !value.equals("")) {
			if (!value.matches("") && !value.contains("") && !value.contains("")
					&& !value.contains("")) {
				Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
				priceInput.setText("");
			} else {
				result = true;
			}
		}

		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (stockIdInput != null && stockIdInput.getTag() != null) {
			outState.putString("IDCODE", stockIdInput.getTag().toString());
		}
	}

	/**
	 * Sets up the best-five quote panel for the order page, with sizes scaled from dp to the
	 * screen, and routes taps on it to BestFiveClickListener.
	 */
	@Override
	public void initWindowHelper() {
		bestFiveView = contentView.findViewById(TradeViewIds.BestFive);
		bestFiveView.setStageMode(3);
		bestFiveView.setIsOrderPage(true);
		bestFiveView.setVisibility(View.VISIBLE);
		bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 18));
		bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
		bestFiveView.invalidate();

		bestFiveView.setOnBuySellClick(new BestFiveClickListener(this));
	}

	/**
	 * Mode 0 wires the order up/down listeners; any other mode (fillStockInfo passes 1 for market
	 * "06") wires the repeat and long-press add/decrement listeners instead.
	 */
	protected void initSeekBar(int orderType) {
		priceSeekBar = null;
		priceSeekBar = contentView.findViewById(TradeViewIds.SeekBar);
		priceSeekBar.setMode(orderType);

		if (stkItem != null && priceSeekBar != null) {
			if (orderType == 0) {
				priceSeekBar.setOrderUPListener(orderUpListener);
				priceSeekBar.setOrderDNListener(orderDnListener);
			} else {
				priceSeekBar.setPriceOnTouchAddListener(new RepeatTouchListener2(this));

				priceSeekBar.setPriceOnTouchDecListener(new LongPressTouchListener(this));
			}

			priceSeekBar.setOrderSeekListener(seekBarListener);

			// Price data is passed to the bar only when limitUp, limitDown and marketType are all
			// present, because the bar builds its price ladder from them.
			if (stkItem.limitUp != null && stkItem.limitDown != null
					&& stkItem.marketType != null) {
				priceSeekBar.setPriceData(stkItem.marketType, stkItem.type,
						stkItem.yClose, stkItem.limitUp,
						stkItem.limitDown, stkItem.code);
			}
		} else {
			// With no loaded stock, the bar is only centered.
			priceSeekBar.resetToCenter();
		}
	}

	/**
	 * Refuses to query without a loaded account, then loads the code through loadStock, which
	 * calls queryStock with action true.
	 */
	public void requestStock(String type) {
		if (userInfo == null) {
			showMessage(accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
		} else {
			String tempStkID = type;

			if (tempStkID.equals("")) {
				showMessage(accInfo.getMessage("O_STKID_W"));
			} else {
				loadStock(tempStkID);
			}
		}
	}

	/**
	 * Merges a pushed quote into the current stkItem and posts message 0, so the view refresh runs
	 * on uiHandler rather than on the network callback.
	 */
	@Override
	public void onQuoteUpdate(STKItem si) {
		StockItemUtils.mergeItem(stkItem, si);
		uiHandler.sendEmptyMessage(0);
	}

	/**
	 * True only for a loaded stock in market "06" while the account's em state is set.
	 */
	protected boolean isEmergingMode() {
		return stkItem != null && stkItem.marketType != null && accInfo.isEmState()
				&& stkItem.marketType.equals("06");
	}

	protected void checkEtfLimit(boolean allowUnlimit) {
		// Runs for a loaded stock when the broker id matches the fixed code or the first-ETF-limit
		// flag is on. A stock that isEtfLimitStock accepts sets etfLimitActive and shows the limit
		// dialog; any other stock clears the flag.
		if (stkItem != null
				&& (accInfo.getBrokerId().toUpperCase().equals("CAP") || accInfo.isFirst_ETF_limit)) {
			if (isEtfLimitStock()) {
				etfLimitActive = true;

				if (allowUnlimit) {
					etfWarningText = "";
				} else {
					etfWarningText = "";
				}

				DialogUtils.createOkDialog(activity,
						accInfo.getMessage("CAP_FIRST5_ETF_LIMIT_MSG"), null).show();
			} else {
				etfLimitActive = false;
			}
		}
	}

	/**
	 * Marks the price as limit up: tag "#9" (resolved to limitUp) in red. Focus moves to quantity,
	 * and the ETF dialog shows for ETF-limit stocks.
	 */
	protected void setLimitUpPrice() {
		priceInput.setText("");
		quantityInput.requestFocus();
		priceInput.setTextColor(Color.RED);
		priceInput.setTag("#9");
		showEtfLimitAlert();
	}

	/**
	 * Marks the price as limit down: tag "#1" (resolved to limitDown) in green.
	 */
	protected void setLimitDownPrice() {
		priceInput.setText("");
		quantityInput.requestFocus();
		priceInput.setTextColor(0xFF006600);
		priceInput.setTag("#1");
		showEtfLimitAlert();
	}

	protected void showEtfLimitAlert() {
		if (isEtfLimitStock()) {
			String msg = ACCInfo.getInstance().getMessage("CAP_FIRST5_ETF_LIMIT_MSG");

			DialogUtils.createOkDialog(activity, msg, null).show();
		}
	}

	protected void subscribeCurrentStock() {
		if (stkItem != null) {
			subscribePush(stkItem.code);
		}
	}

	/**
	 * Shows the alert only when TITLE and MESSAGE are both non-empty; MESSAGE is parsed as HTML.
	 */
	protected void showAlertInfo() {
		if (alertInfo != null
				&& !TextUtils.isEmpty(alertInfo.get("TITLE"))
				&& !TextUtils.isEmpty(alertInfo.get("MESSAGE"))) {
			com.drateto.trade.classic.DialogUtils.showTitledMessage(
					getActivity(), alertInfo.get("TITLE"),
					Html.fromHtml(alertInfo.get("MESSAGE")));
		}
	}

	protected void refreshMarginInfo() {
		showMarginInfo(false);
	}

	/**
	 * With displayLoan false, marginInfo is used, and the branch depends on the mode.
	 * Stock-message mode shows SIMPLE and also pops up ALERT as HTML. Day-trade mode, pay-loan and
	 * pay-ticket show SIMPLE. Pay-all shows STOCK_MSG only when that key exists; otherwise the
	 * text is hidden.
	 */
	protected void showMarginInfo(boolean displayLoan) {
		if (!displayLoan && marginInfo != null) {
			String simpleText = marginInfo.get("SIMPLE");

			if (isShowStockMsg()) {
				showMarginText(marginInfo, false, simpleText);

				String html = marginInfo.get("ALERT");

				if (html != null && !html.equals("")) {
					// The HTML is wrapped with the loaded style sheet and loaded with base
					// "about:blank" into a web view, which serves as the dialog's content.
					DratetoWebView browser = new DratetoWebView(activity);
					browser.loadDataWithBaseURL("about:blank",
							wrapHtml(loadStyleSheet(), html), "text/html", "utf-8",
							null);

					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("個股狀態提示");
					builder.setView(browser);
					builder.setPositiveButton("", null);
					builder.show();
				}
			} else if (dayTradeMode) {
				showMarginText(marginInfo, false, simpleText);
			} else if (((RadioButton) contentView.findViewById(TradeViewIds.RB_PayAll))
					.isChecked()
					&& marginInfo.containsKey("STOCK_MSG")) {
				String stockMsg = marginInfo.get("STOCK_MSG");

				showMarginText(marginInfo, false, stockMsg);
			} else if (((RadioButton) contentView.findViewById(TradeViewIds.RB_PayLoan))
					.isChecked()) {
				showMarginText(marginInfo, false, simpleText);
			} else if (((RadioButton) contentView.findViewById(TradeViewIds.RB_PayTicket))
					.isChecked()) {
				showMarginText(marginInfo, false, simpleText);
			} else {
				setLoanText((String) null);
			}
		} else if (displayLoan && loanInfo != null) {
			if (tpParameters.getType3007() == 3 && isSellConfirmChecked()) {
				showMarginText(loanInfo, true, null);
			} else {
				setLoanText((String) null);
			}
		} else {
			setLoanText((String) null);
		}

		contentView.findViewById(TradeViewIds.TV_Loan).postInvalidate();

		// Every path ends here: the loan text is redrawn and the expiry hook runs, which is empty
		// in this class.
		showExpiryAlert();
	}

	/** Sets the now-buy choice that getTradeInfo reads for a cash buy. */
	protected void resetBuy(boolean checked) {
		nowBuyFlag = checked;
	}

	/** Sets the sell note box that getTradeInfo reads for a cash sell. */
	protected void resetSell(boolean checked) {
		if (sellConfirmBox != null) {
			sellConfirmBox.setChecked(checked);
		}
	}

	/**
	 * isShown needs the box and every parent to be visible, so a checked box inside a hidden
	 * layout counts as unchecked.
	 */
	protected boolean isSellConfirmChecked() {
		return firstSellCheckBox != null && firstSellCheckBox.isShown()
				&& firstSellCheckBox.isChecked();
	}

	/**
	 * A non-empty simpleText wins over the table's SIMPLE entry. setLoanText drops the click
	 * listener, so the detail link has to be bound after it.
	 */
	protected void showMarginText(Hashtable<String, String> hTable, boolean isLoanInfo,
			String simpleText) {
		setLoanText(TextUtils.isEmpty(simpleText) ? hTable.get("SIMPLE") : simpleText);
		bindMarginDetailClick(hTable, isLoanInfo);
	}

	/**
	 * Binds the detail popup only when the table has an HTML entry; isLoanInfo picks loanInfo or
	 * marginInfo when the text is tapped.
	 */
	protected void bindMarginDetailClick(Hashtable<String, String> hTable, boolean isLoanInfo) {
		if (hTable.get("HTML") != null) {
			if (!hTable.get("HTML").equals("")) {
				((TextView) contentView.findViewById(TradeViewIds.TV_Loan))
						.setOnClickListener(new MarginDetailClickListener(this, isLoanInfo));
			}
		}
	}

	/**
	 * When trade3007 is 2, showing the detail clears loanPending. The HTML comes from loanInfo or
	 * marginInfo, depending on isLoanInfo.
	 */
	protected void showMarginDetail(boolean isLoanInfo) {
		if (tpParameters.getTrade3007() == 2) {
			loanPending = false;
		}

		String html = !isLoanInfo ? marginInfo.get("HTML") : loanInfo.get("HTML");

		DratetoWebView browser = new DratetoWebView(activity);
		browser.loadDataWithBaseURL("about:blank", wrapHtml(loadStyleSheet(), html),
				"text/html", "utf-8", null);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(accInfo.getMessage("ALLOCATION_OF_MARGIN"));
		builder.setView(browser);
		builder.setPositiveButton("", null);
		builder.show();
	}

	/**
	 * Subscribes the code to pushes and registers the callback only when it is missing, so
	 * repeated subscriptions do not add duplicate listeners.
	 */
	protected void subscribePush(String tempStkID) {
		PublishTelegram publisher = PublishTelegram.getInstance();
		publisher.subscribe("", tempStkID);

		if (!NetworkManager.getInstance().containsPushListener(
				networkCallback)) {
			NetworkManager.getInstance().addPushListener(networkCallback);
		}
	}

	// 顯示在融資資訊的TextView中
	protected void setLoanText(String text) {
		// Blank or whitespace-only text hides the view; any text removes its click listener, so a
		// caller that wants the detail link must bind it afterwards.
		TextView txtvLoanMessage = contentView
				.findViewById(TradeViewIds.TV_Loan);

		if (text != null && !text.trim().equals("")) {
			txtvLoanMessage.setVisibility(View.VISIBLE);
			txtvLoanMessage.setText(text);
			txtvLoanMessage.setOnClickListener(null);
			txtvLoanMessage.setVisibility(View.VISIBLE);
		} else {
			txtvLoanMessage.setVisibility(View.GONE);
			txtvLoanMessage.setText("");
			txtvLoanMessage.setOnClickListener(null);
			txtvLoanMessage.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears push subscriptions whenever the page is hidden.
	 */
	@Override
	public void onHidePage() {
		super.onHidePage();
		PublishTelegram publisher = PublishTelegram.getInstance();
		publisher.clearPush("");
	}

	/**
	 * Clears the screen and then the base order state.
	 */
	protected void clearOrder() {
		clearForNewStock();
		resetOrderState();
	}

	/**
	 * Removes the push callback first: stkItem is set to null below, and onQuoteUpdate merges
	 * pushes into stkItem.
	 */
	protected void clearForNewStock() {
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}

		stkItem = null;
		pageArgs = null;
		if (bsIconView != null) {
			bsIconView.setVisibility(View.GONE);
		}

		stockIdInput.setText("");
		stockNameText.setText("");
		unitLabel.setText("");
		commentLabel.setText("");
		getPriceButton.setEnabled(false);

		// Re-enables the seek bar, which fillStockInfo disables for after-hours orders.
		priceSeekBar.setEnable(true);

		RadioGroup typeGroup = contentView.findViewById(TradeViewIds.SO_SRG_TYPE);
		typeGroup.check(TradeViewIds.RB_Normal);

		clearPriceInput();

		fillDefaults();
		fillDefaultPayType();

		// Only when setup allows replacing and the screen was not opened with order arguments:
		// buy/sell is reset and the loan and ticket options, disabled for market "06", are enabled
		// again.
		if (orderSetupEnabled && orderSetup.isAllowReplace() && !hasOrderArgs) {
			resetFirstSellMode();

			RadioGroup tpyeGroup = contentView.findViewById(TradeViewIds.SO_SRG_TYPE);
			tpyeGroup.check(TradeViewIds.RB_Normal);

			RadioButton radio = contentView.findViewById(TradeViewIds.RB_PayLoan);
			radio.setEnabled(true);

			radio = contentView.findViewById(TradeViewIds.RB_PayTicket);
			radio.setEnabled(true);
		}

		fillDefaultVolume();

		setLoanText((String) null);

		getPriceButton
				.setText(getActivity().getString(TradeStrings.title_getnowprice));

		contentView.findViewById(TradeViewIds.tv_curr).setVisibility(View.GONE);
		contentView.findViewById(TradeViewIds.nobuynosell).setVisibility(View.GONE);

		clearBestFive();

		if (priceDetailView != null) {
			priceDetailView.clear();
		}

		// The order flags and the first-sell and immediate options go back to their off state for
		// the next stock.
		flagA = false;
		flagB = false;

		stockLoaded = false;

		showFirstSell(false);
		showImmediateOption(false);
	}

	/**
	 * With setup flag 0, buy/sell is cleared and the background greyed. clearCheck fires
	 * bsCheckListener here, unlike setBuySellState. Without the flag, the account's default mode
	 * is applied.
	 */
	protected void resetFirstSellMode() {
		if (orderSetupEnabled && orderSetup.hasFlag(0)) {
			View firstSellLayout = contentView
					.findViewById(TradeViewIds.so_layout_firstsell);
			firstSellLayout.setVisibility(View.GONE);

			RadioGroup buySellGroup = contentView.findViewById(TradeViewIds.SO_SRG_BS);
			buySellGroup.clearCheck();

			RadioButton buyRb = contentView.findViewById(TradeViewIds.s_rb_buy);
			buyRb.setChecked(false);

			RadioButton sellRb = contentView.findViewById(TradeViewIds.s_rb_sell);
			sellRb.setChecked(false);

			contentView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
		} else {
			setBuySellState(accInfo.getBsMode());
		}
	}

	/**
	 * Uses setup flag 8 as the default quantity; otherwise the quantity is "1".
	 */
	protected void fillDefaultVolume() {
		if (orderSetupEnabled && orderSetup.hasFlag(8)) {
			quantityInput.setText(orderSetup.getValue(8));
		} else {
			quantityInput.setText("1");
		}
	}

	/**
	 * Setup flag 6 picks the pay type: "1" pay all, "2" pay loan, "3" pay ticket. Other values
	 * leave the selection unchanged. Without setup, pay all is chosen.
	 */
	protected void fillDefaultPayType() {
		if (orderSetupEnabled && orderSetup.hasFlag(6)) {
			if (orderSetup.getValue(6).equals("1")) {
				RadioButton radio = contentView.findViewById(TradeViewIds.RB_PayAll);
				radio.setChecked(true);
			} else if (orderSetup.getValue(6).equals("2")) {
				RadioButton radio = contentView.findViewById(TradeViewIds.RB_PayLoan);
				radio.setChecked(true);
			} else if (orderSetup.getValue(6).equals("3")) {
				RadioButton radio = contentView.findViewById(TradeViewIds.RB_PayTicket);
				radio.setChecked(true);
			}
		} else {
			RadioButton radio = contentView.findViewById(TradeViewIds.RB_PayAll);
			radio.setChecked(true);
		}
	}

	/**
	 * Sends a W3007 request for the current account and stock to TP_SERVER. Callers pass type "0",
	 * "1" or "2". marginRequesting blocks repeats until onMessage or onClose clears it.
	 */
	protected void requestMarginInfo(String type, String stockPage) {
		if (stkItem != null && !marginRequesting) {
			showStatus("\u53d6\u5f97\u878d\u8cc7\u5238\u8cc7\u6599\u4e2d...");

			UserInfo info = userGroup.getCurrentUser();

			String temp = TradeRequestBuilder2.buildW3007RequestDefault(
					info.getId(), info.getPassword(), info
							.getSCCurrentUDI().getBid(), info
							.getSCCurrentUDI().getAc(),
					stkItem.code,
					info.getKey(), type, stockPage,
					AppState.getProdId(),
					AppState.getVersionName(),
					DeviceInfo.imei, ConfigLoader.getTimeMargin(),
					accountCode);

			pendingRequest = PublishTelegram
					.getInstance()
					.queryWithType("",
							"TP_SERVER",
							accInfo.getBrokerId(), temp,
							this);
			marginRequesting = true;
		}
	}

	/**
	 * Sends a W4001 request built from tradeInfo, so onOrderSent calls it only after getTradeInfo
	 * has filled tradeInfo.
	 */
	protected void requestStockAlert() {
		if (stkItem != null) {
			String temp = TradeRequestBuilder2.buildW4001Request(userGroup.getCurrentUser(),
					tradeInfo, AppState.getProdId(),
					DeviceInfo.imei, ConfigLoader.getTimeMargin(),
					accountCode);
			pendingRequest = PublishTelegram.getInstance().queryWithType("",
					"TP_SERVER",
					accInfo.getBrokerId(), temp, this);
		}
	}

	/**
	 * Applies a newly loaded quote to the widgets; it is called from uiHandler after GETSTK.
	 */
	protected void fillStockInfo() {
		if (stkItem != null) {
			setupStockInfo();

			if (stkItem.type.toUpperCase().equals("")) {
				String temp = ""
						+ Integer.parseInt(stkItem.unit)
						/ 10 + "";
				unitLabel.setText(temp);
				temp = "(" + stkItem.unit
						+ "";
				commentLabel.setText(temp);
			} else {
				unitLabel.setText("");
				String temp = stkItem.unit + "";
				commentLabel.setText(temp);
			}

			// Market "06" switches the bar to mode 1. A noProduct item hides the trade types and
			// shows the sec chooser; any other item keeps the types visible with loan, ticket and
			// after-hours disabled.
			if (stkItem.marketType != null
					&& stkItem.marketType.equals("06")) {
				querySmImage.setVisibility(View.INVISIBLE);
				initSeekBar(1);
				if (noProduct && stkItem.marketType.equals("06")) {
					getPriceButton.setEnabled(false);
					getPriceButton.setClickable(false);
					showTradeTypeOptions(false);
					setupSecSelection();
					if (stkItem.type.toUpperCase().equals("")) {
						contentView.findViewById(TradeViewIds.RB_Share)
								.setVisibility(View.GONE);
					} else {
						contentView.findViewById(TradeViewIds.RB_Share)
								.setVisibility(View.VISIBLE);
					}
				} else {
					showTradeTypeOptions(true);
					contentView.findViewById(TradeViewIds.RB_PayLoan)
							.setEnabled(false);
					contentView.findViewById(TradeViewIds.RB_PayTicket)
							.setEnabled(false);
					contentView.findViewById(TradeViewIds.RB_After).setEnabled(false);

					if (stkItem.type.toUpperCase().equals("")) {
						contentView.findViewById(TradeViewIds.RB_Share)
								.setEnabled(false);
					}
				}
			} else {
				// Other markets use bar mode 0, enable every trade and pay type, and show the
				// margin query icon only with the sm flag when no stock message is shown.
				initSeekBar(0);

				if (noProduct) {
					querySmImage.setVisibility(View.INVISIBLE);
				} else if (!isShowStockMsg() && accInfo.isSmFlag()) {
					querySmImage.setVisibility(View.VISIBLE);
				} else {
					querySmImage.setVisibility(View.INVISIBLE);
				}

				showTradeTypeOptions(true);
				contentView.findViewById(TradeViewIds.RB_After).setEnabled(true);
				contentView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(true);
				contentView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(true);
				contentView.findViewById(TradeViewIds.RB_Share).setEnabled(true);
			}

			// Unless after-hours is checked, the price is filled in. Setup flag 1 picks it through
			// tradeUtility.chooseValue; otherwise deal is used, or yClose when deal is "0"; for
			// example deal "0" and yClose "25.5" gives 25.5.
			if (((RadioGroup) contentView.findViewById(TradeViewIds.SO_SRG_TYPE))
					.getCheckedRadioButtonId() != TradeViewIds.RB_After) {
				priceInput.setText(PriceFormatter.formatPrice(stkItem.marketType,
						stkItem.deal));

				if (orderSetupEnabled && orderSetup.hasFlag(1)) {
					if (stkItem != null) {
						String defPrice = tradeUtility.chooseValue(
								stkItem.deal,
								stkItem.buy,
								stkItem.sell,
								stkItem.yClose,
								orderSetup);
						priceInput.setText(PriceFormatter
								.formatPrice(
										stkItem.marketType,
										defPrice));
					} else {
						priceInput.setText("");
					}
				} else {
					String defPrice = "";

					if (stkItem.deal != null
							&& !stkItem.deal.equals("")
							&& !stkItem.deal.equals("0")) {
						defPrice = stkItem.deal;
					} else if (stkItem.yClose != null
							&& !stkItem.yClose.equals("")
							&& !stkItem.yClose.equals("0")) {
						defPrice = stkItem.yClose;
					}

					priceInput.setText(PriceFormatter.formatPrice(stkItem.marketType,
							defPrice));
				}

				priceInput.setTag("");
				priceInput.setTextColor(Color.WHITE);
				// The bar is updated after the price is set, so it follows the new price.
				updatePriceBar();

				priceInput.addTextChangedListener(priceTextWatcher);

				if (stkItem.marketType != null && !stkItem.marketType.equals("06")) {
					getPriceButton.setEnabled(true);
					getPriceButton.setClickable(true);
					getPriceButton
							.setOnClickListener(getPriceClickListener);
				}
			} else {
				// After-hours uses tag "#3" (resolved to yClose) with a blank, disabled price
				// field, and the bar is disabled too.
				priceSeekBar.resetToCenter();
				priceInput.setText("");
				priceInput.setTextColor(Color.WHITE);
				priceInput.setTag("#3");

				priceInput.setEnabled(false);
				getPriceButton.setEnabled(false);
				priceSeekBar.setEnable(false);
			}

			updateCurrencyLabel();
			updateFirstSellOption();

			// For a noProduct item with after-hours checked, the whole order is cleared and only
			// the code is put back in the field.
			if (noProduct
					&& ((RadioGroup) contentView
							.findViewById(TradeViewIds.SO_SRG_TYPE))
							.getCheckedRadioButtonId() == TradeViewIds.RB_After) {
				String stockQuresrID = stkItem.code;
				clearOrder();

				stockIdInput.setText(stockQuresrID);
				stockIdInput.clearFocus();
			}

			onStockViewsUpdated();
		}
	}

	/**
	 * Shows "(shareClass)" and tags the view with region when bit 0x400 of productStatus is set
	 * and both values are non-empty; getTradeInfo reads that tag as the order currency while
	 * tvCurrVisible is true.
	 */
	protected void updateCurrencyLabel() {
		TextView tvCurr = contentView.findViewById(TradeViewIds.tv_curr);
		if (tvCurr != null) {
			if (!TextUtils.isEmpty(stkItem.productStatus)
					&& !TextUtils.equals("null", stkItem.productStatus)
					&& (Long.parseLong(stkItem.productStatus) & 0x400L) > 0L) {
				String region = stkItem.region;
				String shareClass = stkItem.shareClass;
				if (region != null && shareClass != null
						&& !region.equals("") && !shareClass.equals("")) {
					tvCurr.setVisibility(View.VISIBLE);
					tvCurr.setText("(" + shareClass + ")");
					tvCurr.setTag(region);
					tvCurrVisible = true;
				}
			} else {
				if (tvCurr.getVisibility() == View.VISIBLE) {
					tvCurr.setVisibility(View.GONE);
					tvCurrVisible = false;
				}
			}
		}
	}

	/**
	 * For a loan-capable account with trade3007 1: when setup flag 0 is "2", or when type3007 is
	 * not 2 and no loan is pending, W3007 type "0" is requested if marginInfo is missing,
	 * otherwise message 1 is posted. With trade3007 2, type "1" is requested, or loanPending is
	 * cleared and message 1 posted.
	 */
	protected void checkLoanAccount() {
		if (UserGroup.getInstance().getCurrentUser().getSCCurrentUDI().isAvailableLoan()) {
			if (tpParameters.getTrade3007() == 1) {
				if (orderSetup != null && orderSetup.hasFlag(0)
						&& orderSetup.getValue(0).equals("2")) {
					if (marginInfo == null) {
						requestMargin("0");
					} else {
						uiHandler.sendEmptyMessage(1);
					}
				} else if (tpParameters.getType3007() != 2 && !loanPending) {
					if (marginInfo == null) {
						requestMargin("0");
					} else {
						uiHandler.sendEmptyMessage(1);
					}
				}
			} else if (tpParameters.getTrade3007() == 2) {
				if (marginInfo == null) {
					requestMargin("1");
				} else {
					loanPending = false;
					uiHandler.sendEmptyMessage(1);
				}
			}

			if (dayTradeText != null) {
				dayTradeText.setVisibility(View.GONE);
			}
		} else {
			// An account that cannot trade on loan gets a toast and is switched back to pay all,
			// and the margin text is cleared.
			ToastUtility.showToast(activity, "此帳號不可信用交易!");
			RadioButton payType = contentView.findViewById(TradeViewIds.RB_PayAll);
			payType.setChecked(true);

			setLoanText((String) null);
		}
	}

	/**
	 * With odd lot checked and visible outside emerging mode, loan and ticket are disabled and pay
	 * all is forced. The comment label shows unit minus one, the largest odd-lot quantity
	 * validateOrder accepts; for example a unit of 1000 shows 999.
	 */
	protected void updateTradeTypeState() {
		if (!isEmergingMode()
				&& ((RadioButton) contentView.findViewById(TradeViewIds.RB_Share))
						.isChecked()
				&& ((RadioButton) contentView.findViewById(TradeViewIds.RB_Share))
						.getVisibility() == View.VISIBLE) {
			contentView.findViewById(TradeViewIds.RB_PayLoan).setEnabled(
					false);
			contentView.findViewById(TradeViewIds.RB_PayTicket).setEnabled(
					false);

			((RadioButton) contentView.findViewById(TradeViewIds.RB_PayAll))
					.setChecked(true);

			unitLabel.setText("");
			String temp = ""
					+ (Integer.parseInt(stkItem.unit) - 1);
			commentLabel.setText(temp);
			// The default quantity changes only when no page arguments were passed, so passed-in
			// quantities survive.
			if (orderSetupEnabled && pageArgs == null) {
				quantityInput.setText(orderSetup.getStopText());
			} else {
				if (pageArgs == null) {
					quantityInput.setText("1");
				}
			}
		} else if (isEmergingMode()
				&& ((RadioButton) contentView.findViewById(TradeViewIds.RB_Share))
						.isChecked()
				&& ((RadioButton) contentView.findViewById(TradeViewIds.RB_Share))
						.getVisibility() == View.VISIBLE) {
			unitLabel.setText("");
			String temp = ""
					+ (Integer.parseInt(stkItem.unit) - 1);
			commentLabel.setText(temp);
			if (orderSetupEnabled && pageArgs == null) {
				quantityInput.setText(orderSetup.getStopText());
			} else {
				if (pageArgs == null) {
					quantityInput.setText("1");
				}
			}
		} else if (isEmergingMode()) {
			if (orderSetupEnabled && pageArgs == null) {
				quantityInput.setText(orderSetup.getValue(8));
			} else {
				if (pageArgs == null) {
					quantityInput.setText("1");
				}
			}
			((RadioGroup) contentView.findViewById(TradeViewIds.SO_SRG_TYPE))
					.check(TradeViewIds.RB_Normal);
			((RadioButton) contentView.findViewById(TradeViewIds.RB_Normal))
					.setChecked(true);
			priceInput.setTextColor(Color.WHITE);
			priceInput.setTag("");
			priceInput.setEnabled(true);
			((ImageButton) contentView.findViewById(TradeViewIds.Price_In))
					.setEnabled(true);
			((ImageButton) contentView.findViewById(TradeViewIds.Price_Dec))
					.setEnabled(true);

			if (priceSeekBar != null) {
				priceSeekBar.setEnable(true);
			}
		}
	}

	protected void showLoanDetail(boolean isLoanInfo) {
	}

	// 融資融券
	protected void requestMargin(String pay3007Type) {
		// Requests W3007 margin data of the given type with an empty stock page.
		requestMarginInfo(pay3007Type, "");
	}

	protected boolean isFirstSellAllowed() {
		// Refreshes userInfo from the group, then allows first-sell only for account types "2" and
		// "3".
		userInfo = userGroup.getCurrentUser();
		String temp = userInfo.getSCCurrentUDI().getType();
		return temp.equals("2") || temp.equals("3");
	}

	protected void updateFirstSellOption() {
		// The first-sell box appears only when bit 0x200 of productStatus is set, the account
		// allows first-sell, and the order is normal, pay all and sell; every other case hides and
		// unchecks it.
		if (stkItem != null && stkItem.productStatus != null) {
			if (firstSellCheckBox != null
					&& (Long.parseLong(stkItem.productStatus) & 0x200L) > 0L
					&& accInfo.isFirstSell() && isFirstSellAllowed()) {
				if (isFirstSellDefault()) {
					showFirstSell(true);
				} else {
					showFirstSell(false);
				}
			} else {
				showFirstSell(false);
			}
		} else {
			showFirstSell(false);
		}
	}

	protected boolean isFirstSellDefault() {
		return ((RadioButton) contentView.findViewById(TradeViewIds.RB_Normal))
				.isChecked()
				&& ((RadioButton) contentView.findViewById(TradeViewIds.RB_PayAll))
						.isChecked()
				&& ((RadioButton) contentView.findViewById(TradeViewIds.s_rb_sell))
						.isChecked();
	}

	/**
	 * When first-sell is forced, the layout stays hidden while the box is checked and
	 * firstSellFlag is set, so the order is marked even though the user sees no box. Hiding the
	 * box always unchecks it and clears the flag.
	 */
	protected void showFirstSell(boolean isShow) {
		View firstSellLayout = contentView.findViewById(TradeViewIds.so_layout_firstsell);

		if (firstSellLayout != null && firstSellCheckBox != null) {
			if (isShow) {
				if (accInfo.isForceFirstSellFlag()) {
					firstSellLayout.setVisibility(View.GONE);
					firstSellCheckBox.setChecked(true);
					firstSellFlag = true;
				} else {
					firstSellLayout.setVisibility(View.VISIBLE);
				}
			} else {
				firstSellLayout.setVisibility(View.GONE);
				firstSellCheckBox.setChecked(false);
				firstSellFlag = false;
			}
		}
	}

	protected void showImmediateOption(boolean isMarketTime) {
	}

	protected void showExpiryAlert() {
	}

	@Override
	public void updatePriceBar() {
		String temp = priceInput.getText().toString();

		if (stkItem != null) {
			if (temp.equals("")) {
				temp = stkItem.deal;
				if (stkItem.deal.equals("0")
						|| stkItem.deal.equals("")) {
					temp = stkItem.yClose;
				}
			} else if (temp.contains("")) {
				temp = stkItem.yClose;
			} else if (temp.contains("")) {
				temp = stkItem.limitUp;
			} else if (temp.contains("")) {
				temp = stkItem.limitDown;
			} else {
				priceInput.setTag("");
			}
		}

		if (!TextUtils.isEmpty(temp) && priceSeekBar != null) {
			// A price equal to both yClose and limitDown puts the bar at progress 0 instead of
			// looking the price up.
			if (stkItem != null && temp.equals(stkItem.yClose)
					&& temp.equals(stkItem.limitDown)) {
				priceSeekBar.setSeerBarProgress(0);
			} else {
				priceSeekBar.setProgressByPrice(temp);
			}
		}
	}

	/**
	 * Parses confirmSpec[0] as "message:yesLabel,yesValue;noLabel,noValue". For example,
	 * "Go?:OK,Y;Stop,N" gives message "Go?", buttons "OK" and "Stop", and stores "Y" and "N" in
	 * yesText and noText. A string missing a part throws on indexing.
	 */
	protected void showConfirmSpecDialog(AccountsObject ao) {
		if (confirmSpec != null) {
			String[] boxInfo = confirmSpec[0].split(":");
			String msg = boxInfo[0];
			String[] buttons = boxInfo[1].split(";");
			String[] temp = buttons[0].split(",");
			String yes = temp[0];
			yesText = temp[1];
			temp = buttons[1].split(",");
			String no = temp[0];
			noText = temp[1];

			new AlertDialog.Builder(activity)
					.setTitle("")
					.setMessage(msg)
					.setPositiveButton(yes, new ConfirmYesListener(this, ao))
					.setNegativeButton(no, new ConfirmNoListener(this))
					.setCancelable(false).show();
		}
	}

	protected void showJumpOrderDialog(String buttonText) {
		Logger.log("DOTradeV2::JumpOrder(" + buttonText + ")");

		new AlertDialog.Builder(activity)
				.setMessage(buttonText)
				.setPositiveButton(accInfo.getMessage(""),
						new DismissClickListener(this))
				.setNegativeButton("", new AccountErrorListener(this)).show();
	}

	/**
	 * Same as showMarginDetail for marginInfo, except that the web view is given initSettings
	 * before loading.
	 */
	protected void showMarginHtml() {
		if (tpParameters.getTrade3007() == 2) {
			loanPending = false;
		}
		String html = marginInfo.get("HTML");

		DratetoWebView browser = new DratetoWebView(activity);
		browser.initSettings();
		browser.loadDataWithBaseURL("about:blank", wrapHtml(loadStyleSheet(), html),
				"text/html", "utf-8", null);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(accInfo.getMessage("ALLOCATION_OF_MARGIN"));
		builder.setView(browser);
		builder.setPositiveButton("", null);
		builder.show();
	}

	/**
	 * Snaps a price to the seek bar's price ladder. It builds an ascending list from downPrices
	 * reversed, yClose and upPrices, finds the entry nearest the input (the first one wins on
	 * ties), and returns the next entry for priceStep 1, the previous for 2, or the gap text for
	 * 0.
	 */
	protected String stepPrice(String nowPrice) {
		String target = nowPrice;

		if (stkItem != null && !target.equals("")) {
			if (target.contains("") || target.contains("")
					|| target.contains("") || target.contains("")) {
				if (priceStep == 0) {
					target = "";
					return target;
				}
				if (priceStep == 1 || priceStep == 2) {
					if (target.contains("")) {
						target = stkItem.limitUp;
					} else if (target.contains("")) {
						target = stkItem.limitDown;
					} else if (target.contains("")
							|| target.contains("")) {
						target = stkItem.yClose;
						if (stkItem.deal.equals("0")
								|| stkItem.deal.equals("")) {
							target = stkItem.yClose;
						}
					}
				}
				priceInput.setTextColor(Color.WHITE);
				priceInput.setEnabled(true);
			}

			// In limit mode, yClose is inserted only when there is more than one down price and
			// the first down price differs from yClose, and inputs outside the limits are clamped.
			// Example: down [9.9, 9.8], yClose 10, up [10.1, 10.2] gives [9.8, 9.9, 10.0, 10.1,
			// 10.2]; 10.04 with step 1 gives "10.1".
			if (priceSeekBar.getLimitUpDown()) {
				if (priceSeekBar.upPrices != null && priceSeekBar.downPrices != null) {
					List<String> prices = new ArrayList<String>();
					List<Float> fprices = new ArrayList<Float>();

					for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
						prices.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices.size()
								- 1 - i));
					}

					// 當昨收盤跟漲停 跌停不一樣時,中間加上昨收盤
					if (priceSeekBar.downPrices.size() > 1
							&& !priceSeekBar.downPrices.get(0)
									.equals(stkItem.yClose)) {
						prices.add(stkItem.yClose);
					}

					prices.addAll(priceSeekBar.upPrices);

					for (String price : prices) {
						fprices.add(Float.valueOf(price));
					}

					float nowInputPrice = Float.valueOf(target);

					// Inputs below limitDown or above limitUp return that limit instead of a
					// ladder entry.
					if (nowInputPrice < Float
							.valueOf(stkItem.limitDown)) {
						target = stkItem.limitDown;
					} else if (nowInputPrice > Float
							.valueOf(stkItem.limitUp)) {
						target = stkItem.limitUp;
					} else {
						float nearest = Math.abs(fprices.get(0)
								- nowInputPrice);
						int index = 0;

						for (int i = 0; i < fprices.size(); i++) {
							float currentNearest = Math.abs(fprices
									.get(i)
									- nowInputPrice);

							if (nearest > currentNearest) {
								nearest = currentNearest;
								index = i;
							}
						}

						String result;
						if (priceStep == 0) {
							try {
								final float gap1 = fprices.get(index + 1)
										- fprices.get(index);
								final float gap2 = fprices.get(index)
										- fprices.get(index - 1);

								result = gap1 == gap2 ? Float
										.toString(gap1) : ""
										+ Float.toString(gap1)
										+ ""
										+ Float.toString(gap2);
							} catch (IndexOutOfBoundsException e) {
								e.printStackTrace();
								result = "";
							}
						} else if (priceStep == 1) {
							try {
								// At the top of the list the lookup throws and the price stays the
								// same; step 2 at the bottom behaves the same way.
								result = prices.get(index + 1);
							} catch (IndexOutOfBoundsException e) {
								result = target;
							}
						} else if (priceStep == 2) {
							try {
								result = prices.get(index - 1);
							} catch (IndexOutOfBoundsException e) {
								result = target;
							}
						} else {
							result = "";
						}

						// priceStep goes back to 0 after every snap, so the next call needs a
						// fresh direction.
						priceStep = 0;
						target = result;
					}
				}
			} else if (priceSeekBar.upPrices != null && priceSeekBar.downPrices != null) {
				List<String> prices = new ArrayList<String>();
				List<Float> fprices = new ArrayList<Float>();

				for (int i = 0; i < priceSeekBar.downPrices.size(); i++) {
					prices.add(priceSeekBar.downPrices.get(priceSeekBar.downPrices.size()
							- 1 - i));
				}

				prices.add(stkItem.yClose);
				prices.addAll(priceSeekBar.upPrices);

				for (String price : prices) {
					fprices.add(Float.valueOf(price));
				}

				float nowInputPrice = Float.valueOf(target);

				float nearest = Math.abs(fprices.get(0)
						- nowInputPrice);

				int index = 0;

				for (int i = 0; i < fprices.size(); i++) {
					float currentNearest = Math.abs(fprices.get(i)
							- nowInputPrice);

					if (nearest > currentNearest) {
						nearest = currentNearest;
						index = i;
					}
				}

				String tickPrice = "0.01";
				try {
					tickPrice = priceSeekBar.findTickInfo(stkItem.marketType, priceSeekBar.getKey(),
							target, true).tick;
				} catch (NullPointerException e) {
				}

				String result;
				if (priceStep == 0) {
					try {
						final float gap1 = fprices.get(index + 1)
								- fprices.get(index);
						float gap2;

						if (index != 0) {
							gap2 = fprices.get(index)
									- fprices.get(index - 1);
						} else {
							gap2 = 0.01f;
						}

						result = gap1 == gap2 ? Float
								.toString(gap1) : ""
								+ Float.toString(gap1)
								+ ""
								+ Float.toString(gap2);
					} catch (IndexOutOfBoundsException e) {
						result = "" + tickPrice;
					}
				} else if (priceStep == 1) {
					try {
						// At the last entry, index + 1 is out of range and the catch adds one
						// tick; for example 10.2 with tick 0.05 gives 10.25.
						result = index < prices.size() ? prices.get(index + 1) : target;
					} catch (IndexOutOfBoundsException e) {
						result = NumberUtils.addText(target, tickPrice);
					}
				} else if (priceStep == 2) {
					try {
						result = prices.get(index - 1);
					} catch (IndexOutOfBoundsException e) {
						// Below the first entry, one tick is subtracted only while the price is
						// above 0.01, so the price cannot step below the smallest tick.
						result = Float.valueOf(target) > 0.01
								? NumberUtils.subtractText(target, tickPrice)
								: target;
					}
				} else {
					result = "";
				}

				priceStep = 0;
				target = result;
			}
		}

		return target;
	}

	/**
	 * A minus sign fails at once. Otherwise the tick for the "marketType + type" key is looked up,
	 * and the remainder of price divided by that tick decides whether the price is on tick. Empty
	 * prices and no loaded stock count as legal.
	 */
	protected boolean isTickAligned(String price) {
		boolean isLegal = true;

		if (stkItem != null && !TextUtils.isEmpty(price)) {
			if (price.indexOf("-") > -1) {
				isLegal = false;
			} else if (!price.contains("") && !price.contains("")
					&& !price.contains("") && !price.contains("")) {
				TickInfo tickobj = priceSeekBar.findTickInfoByPrice(
						stkItem.marketType,
						stkItem.marketType
								+ stkItem.type,
						price);

				isLegal = new BigDecimal(price).remainder(new BigDecimal(tickobj.tick))
						.stripTrailingZeros().toString().matches("");
			}
		}

		return isLegal;
	}

	/**
	 * "1" checks buy and colors the page and bar with the buy color; "2" does the same for sell.
	 * Any other value clears both, with the listener detached so the clearing does not run
	 * bsCheckListener.
	 */
	protected void setBuySellState(String bsStatus) {
		RadioButton buy = contentView.findViewById(TradeViewIds.s_rb_buy);
		RadioButton sell = contentView.findViewById(TradeViewIds.s_rb_sell);

		if (bsStatus.equals("1")) {
			buy.setChecked(true);
			sell.setChecked(false);
			contentView.setBackgroundColor(getResources().getColor(buyBackgroundColor));
			priceSeekBar.setBarStyle(1, buyBackgroundColor);
		} else if (bsStatus.equals("2")) {
			buy.setChecked(false);
			sell.setChecked(true);
			contentView.setBackgroundColor(getResources().getColor(sellBackgroundColor));
			priceSeekBar.setBarStyle(2, sellBackgroundColor);
		} else {
			RadioGroup group = contentView.findViewById(TradeViewIds.SO_SRG_BS);
			group.setOnCheckedChangeListener(null);
			group.clearCheck();
			group.setOnCheckedChangeListener(bsCheckListener);
			contentView.setBackgroundColor(getResources().getColor(noneBackgroundColor));
			priceSeekBar.setBarStyle(0, noneBackgroundColor);
		}
	}

	protected void showStockStatusDialog() {
		showStockAlert();
	}

	/**
	 * alertPending is cleared before the dialog is built, so the stock's note1 HTML is shown at
	 * most once for each time the flag is set.
	 */
	protected void showStockAlert() {
		if (alertPending) {
			alertPending = false;
			DratetoWebView browser = new DratetoWebView(activity);
			String html = stkItem.note1;

			browser.loadDataWithBaseURL("about:blank",
					wrapHtml(loadStyleSheet(), html), "text/html", "utf-8",
					null);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("個股狀態提示");
			builder.setView(browser);
			builder.setPositiveButton("", null);
			builder.show();
		}
	}

	/**
	 * With setup, the quantity and pay type come from it, except that market "06" forces pay all
	 * unless it is a noProduct item. Without setup, only the quantity is reset to "1".
	 */
	protected void fillDefaults() {
		if (orderSetupEnabled) {
			fillDefaultVolume();

			if (stkItem != null && stkItem.marketType != null
					&& stkItem.marketType.equals("06")) {
				if (!noProduct) {
					RadioButton radio = contentView.findViewById(TradeViewIds.RB_PayAll);
					radio.setChecked(true);
				}
			} else {
				fillDefaultPayType();
			}
		} else {
			EditText volume = contentView.findViewById(TradeViewIds.ET_VOL);
			volume.setText("1");
		}
	}

	/**
	 * Validates the order, builds tradeInfo and the confirm view, then shows the confirm dialog or
	 * sends straight away. waiting blocks a second tap and is cleared on each early exit.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onOrderSent() {
		if (stkItem != null && !waiting) {
			waiting = true;

			if (!verifyCertificate()) {
				waiting = false;
			} else if (!validateOrder(true)) {
				waiting = false;
			} else {
				// tradeInfo is built before requestStockAlert, because the W4001 request is made
				// from it.
				tradeInfo = getTradeInfo(contentView);

				confirmView = LayoutInflater.from(activity).inflate(
						TradeLayouts.accounts_check, null, false);
				boolean isBuyOrder = tradeInfo.getBs().trim()
						.equals("");

				if (isBuyOrder) {
					confirmView.setBackgroundColor(tradeUtility.getUpColor());
				} else {
					confirmView.setBackgroundColor(tradeUtility.getDownColor());
				}
				TextView accountData = confirmView.findViewById(TradeViewIds.TV_Data);
				accountData.setTextColor(Color.BLACK);

				if (inTpStockList) {
					requestStockAlert();
				} else {
					View data4View = confirmView.findViewById(TradeViewIds.TV_Data4);
					data4View.setVisibility(View.GONE);
				}

				// Orders from SYDATA must not exceed the offsettable quantity from the launch
				// arguments.
				if (fromSyData && !checkOffsetQuantity(tradeInfo.getVol())) {
					waiting = false;
				} else {
					StringBuilder msg = new StringBuilder();
					// An empty productStatus counts as 0, so no status bit applies. Bit 0x80 adds
					// the day-trade message to the type line.
					final long productStatus = (!TextUtils
							.isEmpty(stkItem.productStatus)) ? Long
							.parseLong(stkItem.productStatus) : 0L;
					String pType = tradeInfo.getTradeTypeText();

					if (stkItem != null && accInfo.isShowDayTradeInConfirm()
							&& (productStatus & 0x80L) > 0L) {
						pType = tradeInfo.getTradeTypeText()
								.concat(" ")
								.concat(accInfo.getDayTradeMsgInConfirm());
					}

					// The currency suffix needs bit 0x400 together with a non-empty region and
					// shareClass.
					boolean isMultiCurrency = stkItem != null
							&& ((productStatus & 0x400L) > 0L)
							&& !TextUtils.isEmpty(stkItem.region)
							&& !TextUtils.isEmpty(stkItem.shareClass);

					String currency = isMultiCurrency ? "("
							+ stkItem.shareClass + ")" : "";

					updateAccountView(confirmView);

					msg.append("").append(pType).append('\n');
					msg.append("").append(tradeInfo.getBuySellText()).append('\n');

					if (stkItem.type.toUpperCase().equals("")) {
						msg.append("").append(tradeInfo.getStockLabel()).append("")
								.append('\n');
						msg.append("").append(tradeInfo.getPriceText())
								.append("").append('\n');
					} else {
						msg.append("").append(tradeInfo.getStockLabel()).append(currency).append('\n');
						msg.append("").append(tradeInfo.getPriceText());
						msg.append(
								tradeInfo.getBuySellText().contains("") ? ""
										: "");
						msg.append(
								!tradeInfo.getBuySellText().contains("") ? ""
										+ tradeInfo.getConditionText() + ""
										: "").append('\n');
					}

					if (accInfo.showDealPrice()) {
						if (!TextUtils.isEmpty(stkItem.deal)
								&& !stkItem.deal.equals("0")) {
							msg.append("").append(stkItem.deal);
						} else {
							msg.append("").append("--");
						}
					}

					if (accInfo.checkPriceDeviation()) {
						addPriceDeviationWarning(confirmView, tradeInfo, stkItem);
					}

					if (accInfo.isSecOption() && noProduct) {
						msg.append('\n').append("").append(tradeInfo.getStockName());
					}

					((TextView) confirmView
							.findViewById(TradeViewIds.TV_Data)).setText(msg
							.toString());

					// These checks read only the limit prices: a limit up starting "9999" or
					// "9995" with a limit down of "0.01".
					boolean isETFWarrant = stkItem.limitUp.startsWith("9999")
							&& stkItem.limitDown.equals("0.01");
					boolean isUSStock = stkItem.limitUp.startsWith("9995")
							&& stkItem.limitDown.equals("0.01");

					boolean warningETFMode = isEtfLimitStock();

					boolean isSpecialPriceOrder = tradeInfo.getOrderPrice().equals("#1")
							|| tradeInfo.getOrderPrice().equals("#3")
							|| tradeInfo.getOrderPrice().equals("#5")
							|| tradeInfo.getOrderPrice().equals("#9");

					boolean isAvaibleDayTrade = SecurityUtil.isNonLimitProduct(stkItem.type);

					// For ETF-limit stocks, a buy above 1.3 × yClose or a sell below 0.7 × yClose
					// gets a red percentage warning. Example: yClose 20 and buy 27; 26 < 27, and
					// (27 − 20) / 20 = 0.35 shows as "35.00%".
					if (warningETFMode) {
						confirmView.findViewById(TradeViewIds.TV_Data2)
								.setVisibility(View.VISIBLE);
						String data5 = stkItem.yClose;

						if (!TextUtils.isEmpty(data5)) {
							if (isBuyOrder) {
								if (Double.valueOf(data5) * 1.3 < Double
										.valueOf(resolveLimitPrice(tradeInfo.getOrderPrice()))) {
									TextView data2View = (TextView) confirmView
											.findViewById(TradeViewIds.TV_Data2);
									data2View.setTextColor(Color.RED);

									String msg1 = accInfo
											.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG1");
									String realMsg = isETFWarrant ? accInfo
											.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG2") : msg1;
									String buyPrice = tradeInfo.getOrderPrice()
											.startsWith("#") ? resolveLimitPrice(tradeInfo.getOrderPrice())
											: tradeInfo.getOrderPrice();

									String pValue = NumberUtils.divideText(
											tradeUtility.addOrSubtract("-", buyPrice, data5),
											data5, 4);

									NumberFormat numberFormat = NumberFormat
											.getPercentInstance();
									numberFormat.setMinimumFractionDigits(2);

									double finalPValue = Double.parseDouble(TextUtils
											.isEmpty(pValue) ? "0" : pValue);

									data2View.setText(realMsg.replace("[0]", data5)
											.replace("[1]", numberFormat.format(finalPValue)));
								}
							} else if (Double.valueOf(data5) * 0.7 > Double
									.valueOf(resolveLimitPrice(tradeInfo.getOrderPrice()))) {
								TextView data2View = (TextView) confirmView
										.findViewById(TradeViewIds.TV_Data2);
								data2View.setTextColor(Color.RED);

								String msg1 = accInfo
										.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG1");
								String realMsg = isETFWarrant ? accInfo
										.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG2") : msg1;
								String sellPrice = tradeInfo.getOrderPrice()
										.startsWith("#") ? resolveLimitPrice(tradeInfo.getOrderPrice())
										: tradeInfo.getOrderPrice();

								String pValue = NumberUtils.divideText(
										tradeUtility.addOrSubtract("-", data5, sellPrice),
										data5, 4);

								NumberFormat numberFormat = NumberFormat
										.getPercentInstance();
								numberFormat.setMinimumFractionDigits(2);

								double finalPValue = Double.parseDouble(TextUtils
										.isEmpty(pValue) ? "0" : pValue);

								data2View.setText(realMsg.replace("[0]", data5)
										.replace("[1]", numberFormat.format(finalPValue)));
							}
						}

						if (accInfo.isFirst_ETF_limit
								&& (isETFWarrant || isUSStock)) {
							String allowComfirm3 = accInfo
									.getMessage("CAP_FIRST5_ETF_LIMIT_COMFIRM_MSG3");
							TextView data2View = (TextView) confirmView
									.findViewById(TradeViewIds.TV_Data2);
							data2View.setTextColor(Color.RED);
							if (accInfo.getBrokerId().toUpperCase()
									.equals("")
									&& etfLimitActive) {
								data2View.setText(allowComfirm3.replace("[0]",
										etfWarningText));
							}
						}
					} else if (!isETFWarrant && !isAvaibleDayTrade || isSpecialPriceOrder) {
						confirmView.findViewById(TradeViewIds.TV_Data2)
								.setVisibility(View.GONE);
					} else {
						confirmView.findViewById(TradeViewIds.TV_Data2)
								.setVisibility(View.VISIBLE);
						StringBuilder sb = new StringBuilder();

						Properties p = Properties.getInstance();

						// Deviation from yClose, rounded up to two decimals. Example: yClose 10
						// and order 10.37 give 0.037, shown as 3.7 with mark "+". An empty yClose
						// counts as 0.
						if (isAvaibleDayTrade && p.nonLimitAlert) {
							float currPs;
							if (TextUtils.isEmpty(stkItem.yClose)) {
								currPs = 0.0f;
							} else {
								currPs = Float.parseFloat(stkItem.yClose);
							}

							float orderPrice = Float
									.parseFloat(tradeInfo
											.getOrderPrice());

							float pV = NumberUtils.divide(
									Math.abs(orderPrice - currPs),
									currPs, 6);

							float finalPrice = NumberUtils.multiply(
									new BigDecimal(pV),
									new BigDecimal(100),
									2, RoundingMode.CEILING)
									.floatValue();

							String mark = orderPrice > currPs ? "+"
									: orderPrice < currPs ? "-" : "";

							sb.append(
									accInfo.formatMessage("ORDER_NONLIMIT_WARRANT_ALERT",
											mark, String
													.valueOf(finalPrice)))
									.append("\r\n");
						}

						String msg3 = accInfo
								.getMessage("EMERGING_STOCK_LIMIT");
						// The emerging-market notice is added only when getMessage returns real
						// text rather than its own key, and only for market "06".
						boolean resultFlag = !TextUtils.isEmpty(msg3)
								&& !msg3.equals("EMERGING_STOCK_LIMIT")
								&& stkItem.marketType.equals("06");

						if (resultFlag) {
							sb.append(msg3);
						}

						if (sb.length() > 0) {
							TextView data2View = (TextView) confirmView
									.findViewById(TradeViewIds.TV_Data2);
							data2View.setTextColor(Color.RED);
							data2View.setText(sb.toString());
						}
					}

					// The cost estimate is shown only for buys; sells get an empty, hidden line.
					if (accInfo.isEstimateCost) {
						if (((RadioButton) contentView.findViewById(TradeViewIds.s_rb_buy))
								.isChecked()
								&& !((RadioButton) contentView.findViewById(
										TradeViewIds.s_rb_sell))
										.isChecked()) {
							String estPriceMsg = "成本預估(不含費用):"
									+ estimateCost() + "";

							TextView priceView = (TextView) confirmView
									.findViewById(TradeViewIds.COST_PRICE);
							priceView.setText(estPriceMsg);

							confirmView.findViewById(TradeViewIds.COST_PRICE)
									.setVisibility(View.VISIBLE);
						} else {
							((TextView) confirmView
									.findViewById(TradeViewIds.COST_PRICE)).setText("");
							confirmView.findViewById(TradeViewIds.COST_PRICE)
									.setVisibility(View.GONE);
						}
					}

					if (isBuyOrder && isMultiCurrency) {
						TextView data3View = (TextView) confirmView
								.findViewById(TradeViewIds.TV_Data3);
						data3View.setVisibility(View.VISIBLE);
						StringBuilder sb = new StringBuilder();
						sb.append("--------------------").append('\n');
						sb.append(accInfo.formatMessage("ORDER_FOREIGNMONEY_NITICE",
								stkItem.shareClass));

						SpannableStringBuilder warnBuffer = new SpannableStringBuilder(
								sb.toString());
						// The separator is exactly 20 dashes, so characters 0–19 are black and
						// everything from the newline onward is red.
						warnBuffer.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
								20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						warnBuffer.setSpan(new ForegroundColorSpan(Color.RED), 20,
								sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						data3View.setText(warnBuffer);
					}

					showForeignNotice();

					LinearLayout linear = (LinearLayout) confirmView
							.findViewById(TradeViewIds.LinearLayout02);
					((ViewGroup) linear.getParent()).removeView(linear);

					// With setup, modify mode shows the dialog. Otherwise busy is claimed and the
					// order is sent directly: flag 14 confirms by mode, a stored HideTradeDialog
					// key supplies the saved trade password, and a CA password is required when
					// CaPwd is set. Without setup, the dialog is always shown.
					if (orderSetupEnabled) {
						if (orderSetup.isAllowModify()) {
							showConfirmDialog();
						} else if (!busy) {
							busy = true;

							if (orderSetup != null && orderSetup.hasFlag(14)) {
								confirmByMode();
							} else if (TPParameters.getInstance().getTPwd() == 1) {
								String key = SecurityUtil.buildKey("HideTradeDialog",
										userGroup.getCurrentUser().getId());

								if (CertManager.getStoredBytes(activity, key) != null) {
									byte[] bPwd = CertManager.getStoredBytes(
											activity,
											SecurityUtil.buildKey("",
													userGroup.getCurrentUser().getId()));
									tradeInfo.setTradePassword(FileStore
											.decodeUtf8Trimmed(bPwd));

									sendOrder();
								} else {
									showTpPasswordDialog();
								}
							} else if (TPParameters.getInstance().getCaPwd() != 0) {
								if (tradeUtility.isReady()
										&& !userInfo.getCaPassword().equals("")) {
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

					// The off-tick message found during validation is shown here, after the dialog
					// or the send has been started, and only once.
					if (!priceAlertShown) {
						showMessage(accInfo.formatMessage("ORDER_MASURE_PRICE_ALERT_MSG", "\n"));
						priceAlertShown = true;
					}
				}
			}
		} else if (stkItem == null) {
			showMessage("");
		} else {
			showMessage(accInfo.getMessage("ORDER_PROCESSING_MESSAGE"));
		}
	}

	/**
	 * Adds the first-sell notice to TV_Data3. With slsEnabled the whole text is red; otherwise the
	 * 20-character separator is black and the rest is red.
	 */
	protected void showForeignNotice() {
		if (accInfo.isFirstSell() && firstSellFlag) {
			TextView data3View = (TextView) confirmView
					.findViewById(TradeViewIds.TV_Data3);
			if (data3View != null && accInfo.isShowFirstSellAlert()) {
				data3View.setVisibility(View.VISIBLE);
				StringBuilder sb = new StringBuilder();
				if (!tradeSetup.slsEnabled) {
					sb.append("--------------------").append('\n');
				}

				sb.append(accInfo.getMessage("STOCK_ORDER_NOW_SELL_ALERT")
						.replace("", "\n"));

				SpannableStringBuilder warnBuffer = new SpannableStringBuilder(
						sb.toString());
				if (tradeSetup.slsEnabled) {
					warnBuffer.setSpan(
							new ForegroundColorSpan(Color.RED), 0,
							sb.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				} else {
					warnBuffer.setSpan(new ForegroundColorSpan(Color.BLACK),
							0, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					warnBuffer.setSpan(new ForegroundColorSpan(Color.RED),
							20, sb.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				data3View.setText(warnBuffer);
			}
		}
	}

	/**
	 * With no usable deal ("--", "0" or empty), a red boxed notice is always added. Otherwise "#3"
	 * and "#5" orders return without a check, "#1" and "#9" are resolved to numbers, and the
	 * deviation from deal is tested.
	 */
	protected View addPriceDeviationWarning(View parentView, TradeInfo iInfo, STKItem quoteItem) {
		LinearLayout container = parentView
				.findViewById(TradeViewIds.other_text_area);

		if (TextUtils.isEmpty(quoteItem.deal)
				|| quoteItem.deal.equals("--")
				|| quoteItem.deal.equals("0")) {
			container.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
					.getLayoutParams();
			lp.topMargin = 10;

			AutoResizeTextView atv = new AutoResizeTextView(getContext());
			atv.setBackgroundDrawable(getResources().getDrawable(TradeDrawables.border_textview));

			LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tvlp.gravity = Gravity.CENTER;

			tvlp.topMargin = 10;
			tvlp.bottomMargin = 10;
			atv.setLayoutParams(tvlp);

			atv.setPadding(5, 0, 5, 0);
			atv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			atv.setTextColor(Color.RED);
			atv.setText("");
			container.addView(atv);
		} else {
			String check = iInfo.getOrderPrice();

			if (isSpecialPrice(check)) {
				if (check.equals("#3") || check.equals("#5")) {
					return parentView;
				}

				check = resolveSpecialPrice(check);
			}

			String finalCheck = quoteItem.deal;

			try {
				// The deviation is |deal − price| / deal to two decimals, times 100 rounded down.
				// Example: deal 50 and price 52 give 0.04, so 4, which is above 2 and shows the
				// warning; price 51 gives 2, which is not above 2, so the area is hidden.
				String priceOffset = NumberUtils.divideText(String
						.valueOf(Math.abs(Float.parseFloat(NumberUtils.subtractText(
								finalCheck, check)))), finalCheck, 2);

				BigDecimal result = NumberUtils.multiply(new BigDecimal(priceOffset),
						new BigDecimal("100"), 0, RoundingMode.DOWN);

				if (result.floatValue() > 2.0f) {
					container.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
							.getLayoutParams();
					lp.topMargin = 10;

					AutoResizeTextView atv = new AutoResizeTextView(getContext());
					atv.setBackgroundDrawable(getResources().getDrawable(TradeDrawables.border_textview));

					LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					tvlp.gravity = Gravity.CENTER;
					tvlp.topMargin = 10;
					tvlp.bottomMargin = 10;

					atv.setLayoutParams(tvlp);
					atv.setPadding(5, 0, 5, 0);

					atv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							18);
					atv.setTextColor(Color.RED);

					String warningMessage = accInfo.formatMessage(
							"ORDER_PRICE_OUT_OF_RANGE",
							result.toPlainString());
					atv.setText(warningMessage);

					container.addView(atv);
				} else {
					container.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				container.setVisibility(View.GONE);
			}
		}

		return parentView;
	}

	/**
	 * Checks price, side, quantity, order limits and, for normal orders, the certificate; a
	 * message is shown on the first failure. Only a full pass returns true.
	 */
	protected boolean validateOrder(boolean isNormal) {
		boolean success = false;

		if (stockIdInput.getTag() != null && stkItem != null) {
			if (priceInput.getTag() != null
					&& !priceInput.getTag().equals("#1")
					&& !priceInput.getTag().equals("#3")
					&& !priceInput.getTag().equals("#5")
					&& !priceInput.getTag().equals("#9") && !priceInput.getText()
					.toString().matches("")) {
				showMessage(accInfo.getMessage("FO_P_EMPTY"));
			} else {
				boolean labelType;
				// labelType is true for a special-price tag with non-empty text; those prices skip
				// the numeric checks.
				if (priceInput.getTag() != null) {
					labelType = isSpecialPriceTag(priceInput);
				} else {
					labelType = false;
				}

				if (!labelType) {
					String price = priceInput.getText().toString().trim();
					float priceValue;

					if (price.equals("")) {
						priceValue = 0f;
					} else {
						priceValue = Float.parseFloat(price);
					}

					// A missing tag is set to "" here, so getTradeInfo can safely call
					// getTag().equals later.
					if (priceInput.getTag() == null) {
						priceInput.setTag("");

						if (price.equals("")) {
							showMessage(accInfo.getMessage("O_P_EMPTY"));
							return success;
						}
						// A zero price fails. An off-tick price does not block the order:
						// markPriceAlert always returns true and only queues the tick message.
						if (priceValue == 0f) {
							showMessage(accInfo.getMessage("O_P_EMPTY"));
							return success;
						}
						if (!markPriceAlert(isTickAligned(price))) {
							return success;
						}
					} else {
						if (price.equals("")) {
							showMessage(accInfo.getMessage("O_P_EMPTY"));
							return success;
						}
						if (priceInput.getTag().toString().equals("")) {
							if (priceValue == 0f) {
								showMessage(accInfo.getMessage("O_P_EMPTY"));
								return success;
							}
							if (!markPriceAlert(isTickAligned(price))) {
								return success;
							}
						}
					}
				}

				if (!((RadioButton) contentView.findViewById(TradeViewIds.s_rb_buy))
						.isChecked()
						&& !((RadioButton) contentView.findViewById(TradeViewIds.s_rb_sell))
								.isChecked()) {
					showMessage("");
				} else {
					String tempTradeUnit = ((EditText) contentView
							.findViewById(TradeViewIds.ET_VOL)).getText().toString().trim();

					int tradeUnit = (tempTradeUnit.equals("")) ? 0 : Integer
							.parseInt(tempTradeUnit);

					boolean isOddLot = ((RadioButton) contentView
							.findViewById(TradeViewIds.RB_Share))
							.isChecked();

					if (tempTradeUnit.equals("")) {
						showMessage(accInfo.getMessage("O_Q_EMPTY"));
					} else if (tradeUnit <= 0) {
						showMessage(accInfo.getMessage("O_Q_IS_ZERO"));
					} else {
						if (isOddLot) {
							// Odd-lot quantity must not exceed unit − 1 or O_Q_S_LIMIT; for
							// example unit 1000 allows up to 999. Board-lot quantity is capped by
							// O_Q_LIMIT.
							int max = Integer.parseInt(stkItem.unit) - 1;

							if (tradeUnit > max || tradeUnit > Integer
									.parseInt(accInfo.getMessage("O_Q_S_LIMIT"))) {
								showMessage(accInfo.formatMessage("O_Q_S_OUT_OF_RANGE", "\n", String
										.valueOf(max)));
								return success;
							}
							if (tradeUnit > Integer.parseInt(accInfo
									.getMessage("O_Q_S_LIMIT"))) {
								showMessage(accInfo.formatMessage("O_Q_S_OUT_OF_RANGE", "\n", accInfo
										.getMessage("O_Q_S_LIMIT")));
								return success;
							}
						} else if (tradeUnit > Integer.parseInt(accInfo.getMessage("O_Q_LIMIT"))) {
							showMessage(accInfo.formatMessage("O_Q_OUT_OF_RANGE", "\n", accInfo
									.getMessage("O_Q_LIMIT")));
							return success;
						}

						// Special tags are resolved to real prices so checkOrderLimit can compute
						// the amount.
						String target = labelType
								? resolveSpecialPrice(priceInput.getTag().toString())
								: priceInput.getText().toString();

						if (checkOrderLimit(target, tempTradeUnit, isOddLot)) {
							if (isNormal) {
								userInfo = userGroup.getCurrentUser();

								// A CA-required account without a stored certificate fails: either
								// the post-login flow starts (when REDIRECT_CAAPPLY allows it), or
								// an exit confirm is shown.
								if (userInfo.getSCCurrentUDI().isNeedCA()) {
									if (!CertHelper.hasCert(activity,
											accountCode, userInfo.getId())) {
										String apppay = null;

										if (true == accountManager.loginHelper.hasValue("REDIRECT_CAAPPLY")) {
											apppay = ((String[]) accountManager.loginHelper
													.lookupValue("REDIRECT_CAAPPLY"))[0];
										}

										if (apppay != null && apppay.equals("")) {
											TPLoginInfo info = new TPLoginInfo();

											info.SN = ""
													+ accInfo.getBrokerId()
													+ AppState.getSn();
											info.TimeMargin = ConfigLoader.getTimeMargin();
											info.PhoneModel = DeviceInfo.model;
											info.PhoneIMEI = DeviceInfo.imei;

											new LoginProcessor(
													accountManager.loginHelper, info,
													accountManager.dialogCallback).checkPostLoginStatus();

											return success;
										}

										showExitConfirm();
										return success;
									}
								}
							}

							success = true;
						}
					}
				}
			}
		} else {
			showMessage(accInfo.getMessage("O_STKID_W"));
		}

		return success;
	}

	/**
	 * Always returns true; an off-tick price only clears priceAlertShown so onOrderSent shows the
	 * message later.
	 */
	protected boolean markPriceAlert(boolean isGroupChecked) {
		if (!isGroupChecked) {
			priceAlertShown = false;
		}

		return true;
	}

	/**
	 * Empty text counts as not special, even when the tag is a special code.
	 */
	protected boolean isSpecialPriceTag(EditText editText) {
		if (editText == null || editText.getText().toString().isEmpty()) {
			return false;
		}

		return isSpecialPrice(editText.getTag().toString());
	}

	protected boolean isSpecialPrice(String tag) {
		return (!TextUtils.isEmpty(tag))
				&& (tag.equals("#1") || tag.equals("#3") || tag.equals("#5") || tag
						.equals("#9"));
	}

	/**
	 * tempQty is counted in board lots, so odd-lot shares are divided by unit; for example 500
	 * shares with unit 1000 give 0.5. Setup flag 15 caps lots, and a limit of "0" means no cap.
	 */
	protected boolean checkOrderLimit(String targetPrice, String qty, boolean isOddLot) {
		boolean withinLimit = true;

		if (orderSetupEnabled && orderSetup != null) {
			float tempQty = Float.parseFloat(qty)
					/ (isOddLot ? Integer.parseInt(stkItem.unit) : 1);

			if (OrderSetup.enabled && orderSetupEnabled
					&& orderSetup.hasFlag(15)) {
				String limit = orderSetup.getValueOrDefault(15, "0");

				if (!limit.equals("0") && tempQty > Integer.parseInt(limit)) {
					showMessage(accInfo.formatMessage(
							"ORDERSAFTY_UNIT_OVER_RESTRICT",
							limit));
					return false;
				}
			}

			// Setup flag 16 caps the amount in units of 10000: price × unit × lots must not exceed
			// limit × 10000. For example price 50 × 1000 × 3 = 150000 exceeds limit 10 (100000).
			// Special prices on ETF-warrant or US stocks skip this check.
			if (orderSetup.hasFlag(16)) {
				boolean isETFWarrant = stkItem.marketType.equals("06")
						|| (stkItem.limitUp
								.startsWith("9999") && stkItem.limitDown
								.equals("0.01"));
				boolean isUS = (stkItem.limitUp.startsWith("9995") && stkItem.limitDown
						.equals("0.01"));
				boolean valid = isSpecialPriceTag(priceInput);

				if (!valid || (!isETFWarrant && !isUS)) {
					String limit = orderSetup.getValueOrDefault(16, "0");

					if (!limit.equals("0")) {
						float totalUnit = Integer
								.parseInt(stkItem.unit) * tempQty;

						if (Float.parseFloat(NumberUtils.multiplyText(
								valid ? resolveSpecialPrice(targetPrice) : targetPrice,
								String.valueOf(totalUnit))) > Float
								.parseFloat(NumberUtils.multiplyText(limit, "10000"))) {
							showMessage(accInfo.formatMessage(
									"ORDERSAFTY_AMOUNT_OVER_RESTRICT",
									limit));
							withinLimit = false;
						}
					}
				}
			}
		}

		return withinLimit;
	}

	/**
	 * Maps "#9" to limitUp, "#1" to limitDown, and "#3" or "#5" to yClose; any other value, or no
	 * loaded stock, returns the input unchanged.
	 */
	protected String resolveSpecialPrice(String priceTag) {
		String userSetPrice = priceTag;

		if (stkItem != null && !userSetPrice.equals("")) {
			if (userSetPrice.equals("#9") || userSetPrice.equals("#1")
					|| userSetPrice.equals("#3")
					|| userSetPrice.equals("#5")) {
				if (userSetPrice.equals("#9")) {
					userSetPrice = stkItem.limitUp;
				} else if (userSetPrice.equals("#1")) {
					userSetPrice = stkItem.limitDown;
				} else if (userSetPrice.equals("#3")
						|| userSetPrice.equals("#5")) {
					userSetPrice = stkItem.yClose;
				}
			}
		}

		return userSetPrice;
	}

	@Override
	protected TradeInfo getTradeInfo(View infoView) {
		TradeInfo iInfo = new TradeInfo();
		iInfo.setAccountName(accountTitleView.getText().toString());
		iInfo.setStockName(stockIdInput.getText().toString()
				+ stockNameText.getText().toString());

		iInfo.setStockId(stockIdInput.getTag().toString());
		iInfo.setMarket(stkItem.marketType);
		iInfo.setStkType(stkItem.type);

		String isSellType;

		if (((RadioButton) infoView.findViewById(TradeViewIds.s_rb_buy)).isChecked()) {
			iInfo.setBs("");
			isSellType = "";
			iInfo.setBuySellText(((RadioButton) infoView.findViewById(TradeViewIds.s_rb_buy)).getText().toString());
		} else {
			iInfo.setBs("");
			isSellType = "";
			iInfo.setBuySellText(((RadioButton) infoView.findViewById(TradeViewIds.s_rb_sell)).getText().toString());
		}

		// For noProduct items with the sec option, secCode replaces the stock id; the market kind
		// is "1" for odd lot and "0" for normal.
		if (noProduct) {
			if (accInfo.isSecOption()) {
				iInfo.setStockId(secCode);
			}

			if (((RadioButton) infoView.findViewById(TradeViewIds.RB_Share)).isChecked()) {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("1");

				if (isSellType.equals("0")) {
					iInfo.setOrcn("");
				} else {
					iInfo.setOrcn("");
				}
			} else if (((RadioButton) infoView.findViewById(TradeViewIds.RB_Normal)).isChecked()) {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("0");

				if (isSellType.equals("0")) {
					iInfo.setOrcn("");
				} else {
					iInfo.setOrcn("");
				}
			} else {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("");
				iInfo.setOrcn("");
			}
		} else if (((RadioButton) infoView.findViewById(TradeViewIds.RB_Share)).isChecked()) {
			iInfo.setTradeTypeText("");
			iInfo.setMarketKind("1");

			if (isSellType.equals("0")) {
				iInfo.setOrcn("");
			} else {
				iInfo.setOrcn("");
			}
		} else if (((RadioButton) infoView.findViewById(TradeViewIds.RB_PayLoan)).isChecked()) {
			// Under loan, ticket or pay-all, a price tag of "#3" sets market kind "2"; any other
			// tag sets "0".
			if (infoView.findViewById(TradeViewIds.ET_Price).getTag().equals("#3")) {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("2");

				if (isSellType.equals("0")) {
					iInfo.setOrcn("");
				} else {
					iInfo.setOrcn("");
				}
			} else {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("0");

				if (isSellType.equals("0")) {
					iInfo.setOrcn("");
				} else {
					iInfo.setOrcn("");
				}
			}
		} else if (((RadioButton) infoView.findViewById(TradeViewIds.RB_PayTicket)).isChecked()) {
			if (infoView.findViewById(TradeViewIds.ET_Price).getTag().equals("#3")) {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("2");

				if (isSellType.equals("0")) {
					iInfo.setOrcn("");
				} else {
					iInfo.setOrcn("");
				}
			} else {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("0");

				if (isSellType.equals("0")) {
					iInfo.setOrcn("");
				} else {
					iInfo.setOrcn("");
				}
			}
		} else if (((RadioButton) infoView.findViewById(TradeViewIds.RB_PayAll)).isChecked()) {
			if (infoView.findViewById(TradeViewIds.ET_Price).getTag().equals("#3")) {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("2");

				// For pay-all orders, the remark can be STOCK_ORDER_NOW_BUY when first-buy is
				// enabled and nowBuyFlag is set, or STOCK_ORDER_NOW_SELL when firstSellFlag is
				// set.
				if (isSellType.equals("0")) {
					if (accInfo.isFirstBuy()) {
						if (nowBuyFlag) {
							iInfo.setOrcn(accInfo.getMessage("STOCK_ORDER_NOW_BUY"));
						} else {
							iInfo.setOrcn("");
						}
					} else {
						iInfo.setOrcn("");
					}
				} else {
					if (accInfo.isFirstSell() || accInfo.isSellNoteEnabled()) {
						if (firstSellFlag) {
							iInfo.setOrcn(accInfo.getMessage("STOCK_ORDER_NOW_SELL"));
						} else {
							if (sellConfirmBox != null && sellConfirmBox.isChecked()) {
								iInfo.setOrcn("");
							} else {
								iInfo.setOrcn("");
							}
						}
					} else {
						iInfo.setOrcn("");
					}
				}
			} else {
				iInfo.setTradeTypeText("");
				iInfo.setMarketKind("0");

				if (isSellType.equals("0")) {
					if (accInfo.isFirstBuy()) {
						if (nowBuyFlag) {
							iInfo.setOrcn(accInfo.getMessage("STOCK_ORDER_NOW_BUY"));
						} else {
							iInfo.setOrcn("");
						}
					} else {
						iInfo.setOrcn("");
					}
				} else {
					if (accInfo.isFirstSell() || accInfo.isSellNoteEnabled()) {
						if (firstSellFlag) {
							iInfo.setOrcn(accInfo.getMessage("STOCK_ORDER_NOW_SELL"));
						} else {
							if (sellConfirmBox != null && sellConfirmBox.isChecked()) {
								iInfo.setOrcn("");
							} else {
								iInfo.setOrcn("");
							}
						}
					} else {
						iInfo.setOrcn("");
					}
				}
			}
		} else {
			iInfo.setTradeTypeText("");
			iInfo.setMarketKind("");
			iInfo.setOrcn("");
		}

		String mark = priceInput.getText().toString().trim();

		if (priceInput.getTag().equals("")) {
			iInfo.setPrice(priceInput.getText().toString().trim());
			iInfo.setPriceText(priceInput.getText().toString().trim());
		} else {
			if (mark.contains("") || mark.contains("")
					|| mark.contains("") || mark.contains("")) {
				iInfo.setPrice(priceInput.getTag().toString().trim());
				iInfo.setPriceText(priceInput.getText().toString().trim());
			} else {
				iInfo.setPrice(priceInput.getText().toString().trim());
				iInfo.setPriceText(priceInput.getText().toString().trim());
			}
		}

		// Board lots with CaZero 0 send shares as lots × unit; for example 3 lots with unit 1000
		// give vol "3000" and order units "3". Odd lots, or a non-zero CaZero, send the typed
		// number as both.
		if (!((RadioButton) infoView.findViewById(TradeViewIds.RB_Share)).isChecked()) {
			if (TPParameters.getInstance().getCaZero() == 0) {
				int units = Integer.parseInt(((EditText) infoView.findViewById(TradeViewIds.ET_VOL))
						.getText().toString().trim());
				iInfo.setOrderUnits(String.valueOf(units));
				iInfo.setVol(String.valueOf((units * Integer.parseInt(stkItem.unit))));
			} else {
				iInfo.setVol(((EditText) infoView.findViewById(TradeViewIds.ET_VOL)).getText().toString().trim());
				iInfo.setOrderUnits(iInfo.getVol());
			}
		} else {
			iInfo.setVol(((EditText) infoView.findViewById(TradeViewIds.ET_VOL)).getText().toString().trim());
			iInfo.setOrderUnits(iInfo.getVol());
		}

		iInfo.setTradeUnit(String.valueOf(stkItem.unit));

		// Extra fields are attached only when margin is limited, matching the case in which
		// applyStockArgs collects them.
		if (accInfo.isMarginLimited()) {
			applyExtraFields(iInfo);
		}

		userInfo = userGroup.getCurrentUser();

		if (tpParameters.isCertTypeSelectable()) {
			iInfo.setCertType(SpinnerLayoutBuilder.selectCertificateType(activity, userInfo));
		}

		iInfo.setCaSn(CertificateHelper.getSerialNumber(activity,
				accountCode, userGroup.getCurrentUser().getId()));

		iInfo.setOrderFlagA((flagA) ? "" : "");
		iInfo.setOrderFlagB((flagB) ? "" : "");
		iInfo.setOrderFlagC((flagC) ? "" : "");

		if (tvCurrVisible) {
			TextView tvCurr = infoView.findViewById(TradeViewIds.tv_curr);
			if (tvCurr != null && tvCurr.getTag() != null) {
				iInfo.currency = (String) tvCurr.getTag();
			}
		}

		return iInfo;
	}

	/**
	 * Labels come from matrix column 1 and codes from column 0. When ORDER_EM_SEC is empty the
	 * first row is chosen; otherwise the first label containing it. With no match, the label stays
	 * "" and secCode keeps its old value.
	 */
	protected void setupSecSelection() {
		LinearLayout layoutSEC = contentView
				.findViewById(TradeViewIds.Layout_SEC);

		if (accInfo.isSecOption()) {
			String selSEC = "";

			if (stkItem.matrix != null) {
				String[] temp = getSecColumn(1);
				String[] temp2 = getSecColumn(0);

				String emSEC = accInfo.getMessage("ORDER_EM_SEC");
				if (emSEC.length() == 0) {
					selSEC = temp[0];// 該商品沒有定義emSEC時，選單預設選取「第0項」的商品
					secCode = temp2[0];
				} else {
					for (int i = 0; i < temp.length; i++) {
						if (emSEC.length() > 0 && temp[i].contains(emSEC)) {
							selSEC = temp[i];// 該商品有定義emSEC時，選取該文字的商品
							secCode = temp2[i];
							break;
						}
					}
				}
			}

			if (layoutSEC != null) {
				layoutSEC.setVisibility(View.VISIBLE);
				TextView tvSec = contentView.findViewById(TradeViewIds.TV_Sec);
				if (tvSec != null) {
					tvSec.setText(selSEC);
				}

				Button butSelectSEC = contentView.findViewById(TradeViewIds.But_SelectSEC);
				if (butSelectSEC != null) {
					butSelectSEC.setOnClickListener(secClickListener);
				}
			}
		} else {
			if (layoutSEC != null) {
				layoutSEC.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Column 1 when tag is 1, otherwise column 0, one entry per matrix row.
	 */
	protected String[] getSecColumn(int tag) {
		String[] prices = new String[stkItem.matrix.length];

		for (int i = 0; i < stkItem.matrix.length; i++) {
			if (tag == 1) {
				prices[i] = stkItem.matrix[i][1];
			} else {
				prices[i] = stkItem.matrix[i][0];
			}
		}

		return prices;
	}

	/**
	 * Copies extraFields by position into extra slots 0–9; entries past index 9 are ignored.
	 */
	protected void applyExtraFields(TradeInfo iInfo) {
		if (extraFields != null) {
			for (int i = 0; i < extraFields.length; i++) {
				switch (i) {
				case 0:
					iInfo.setExtra0(extraFields[i]);
					break;
				case 1:
					iInfo.setExtra1(extraFields[i]);
					break;
				case 2:
					iInfo.setExtra2(extraFields[i]);
					break;
				case 3:
					iInfo.setExtra3(extraFields[i]);
					break;
				case 4:
					iInfo.setExtra4(extraFields[i]);
					break;
				case 5:
					iInfo.setExtra5(extraFields[i]);
					break;
				case 6:
					iInfo.setExtra6(extraFields[i]);
					break;
				case 7:
					iInfo.setExtra7(extraFields[i]);
					break;
				case 8:
					iInfo.setExtra8(extraFields[i]);
					break;
				case 9:
					iInfo.setExtra9(extraFields[i]);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Requests W3007 type "2" for loan-capable accounts; any other account is switched back to pay
	 * all.
	 */
	protected void requestShortMargin() {
		userInfo = userGroup.getCurrentUser();

		if (userInfo != null && userInfo.getSCCurrentUDI().isAvailableLoan()) {
			requestMarginInfo("2", "");
		} else {
			Toast.makeText(activity, "此帳號不可信用交易!", Toast.LENGTH_LONG).show();
			RadioButton falseBtn = contentView.findViewById(TradeViewIds.RB_PayAll);
			falseBtn.setChecked(true);
		}
	}

	// 下單數量不可大於可沖銷量
	protected boolean checkOffsetQuantity(String stock_Quantity) {
		// The offsettable quantity is pageArgs[1] / pageArgs[2] in integer division; for example
		// 2500 / 1000 = 2, so a quantity of 3 is rejected.
		boolean isOk = true;

		if (!pageArgs[1].equals("") && !pageArgs[2].equals("")) {
			int cancelBarginLong = Integer.parseInt(pageArgs[1])
					/ Integer
							.parseInt(pageArgs[2]);

			if (Integer.parseInt(stock_Quantity) > cancelBarginLong) {
				showMessage("\u4e0b\u55ae\u6578\u91cf\u4e0d\u53ef\u5927\u65bc\u53ef\u6c96\u92b7\u91cf!");
				isOk = false;
			}
		}

		return isOk;
	}

	/**
	 * Requires the cap setting, a limit up starting "9999" or "9995", a limit down of "0.01", and
	 * market "01" or "02".
	 */
	protected boolean isEtfLimitStock() {
		return tradeSetup.isCapEnabled() && (stkItem != null)
				&& (stkItem.limitUp.startsWith("9999") || stkItem.limitUp.startsWith("9995"))
				&& stkItem.limitDown.equals("0.01")
				&& (stkItem.marketType.equals("01") || stkItem.marketType.equals("02"));
	}

	/**
	 * Gives the same mapping as resolveSpecialPrice, using separate if tests.
	 */
	protected String resolveLimitPrice(String arg) {
		String userSetPrice = arg;

		if (stkItem != null
				&& !arg.equals("")
				&& (arg.equals("#9") || arg.equals("#1") || arg.equals("#3") || arg
						.equals("#5"))) {

			if (userSetPrice.equals("#9")) {
				userSetPrice = stkItem.limitUp;
			}
			if (userSetPrice.equals("#1")) {
				userSetPrice = stkItem.limitDown;
			}
			if (userSetPrice.equals("#3") || userSetPrice.equals("#5")) {
				userSetPrice = stkItem.yClose;
			}
		}

		return userSetPrice;
	}

	/**
	 * Chooses the price by tag: "#1" limitDown, "#3" deal (or yClose when deal is "0"), "#5"
	 * yClose, "#9" limitUp, otherwise the numeric price. Odd lots multiply vol × price, for
	 * example 500 × 12.5 = 6250; board lots also multiply by unit. The result is truncated to an
	 * int.
	 */
	public String estimateCost() {
		View view = contentView;
		String price = tradeInfo.getOrderPrice();
		double parseDouble;

		switch (price) {
		case "#1":
			parseDouble = Double.parseDouble(stkItem.limitDown);
			break;
		case "#3":
			if (!stkItem.deal.equals("0") && !stkItem.deal.equals("")) {
				parseDouble = Double.parseDouble(stkItem.deal);
				break;
			}
			parseDouble = Double.parseDouble(stkItem.yClose);
			break;
		case "#5":
			parseDouble = Double.parseDouble(stkItem.yClose);
			break;
		case "#9":
			parseDouble = Double.parseDouble(stkItem.limitUp);
			break;
		default:
			parseDouble = Double.parseDouble(price);
			break;
		}

		return String.valueOf((int) (((RadioButton) view.findViewById(TradeViewIds.RB_Share)).isChecked()
				? Integer.parseInt(tradeInfo.getVol()) * parseDouble
				: Integer.parseInt(tradeInfo.getVol()) * parseDouble
						* Integer.parseInt(stkItem.unit)));
	}

	/**
	 * The dialog cannot be cancelled by touch; its confirm, cancel and cancel-event listeners
	 * continue or undo the order.
	 */
	protected void showConfirmDialog() {
		confirmDialog = (ActionDialog) DialogUtils.createDialogBuilder(activity)
				.setCustomView(confirmView)
				.setTitle("\u8acb\u78ba\u8a8d\u4e0b\u55ae\u8cc7\u6599!!")
				.setCancelable(false)
				.setPositiveButton(accInfo.getMessage(""), new HideTradeConfirmListener(this))
				.setNegativeButton(messageProperties.getProperty("CANCEL", ""), new OrderCancelListener(this))
				.setOnCancelListener(new OrderDialogCancelListener(this))
				.create();
		confirmDialog.show();
	}

	/** The confirm view of an order, as onOrderSent inflates it. */
	protected View buildTradeInfoView(TradeInfo info) {
		return LayoutInflater.from(activity).inflate(TradeLayouts.accounts_check, null, false);
	}

	/**
	 * Fills certificate, encoded data and signature fields on tradeInfo. A signing failure clears
	 * busy, which makes publishOrder refuse the order and report a failure.
	 */
	public void prepareSignature() {
		boolean caRequired = userInfo.getSCCurrentUDI().isNeedCA();

		if (accInfo.isSignFlag() || caRequired) {
			if (TPParameters.getInstance().getRawSo() != null) {
				String signData = buildRequestData(0, TPParameters.getInstance().getRawSo());
				tradeInfo.setCert(CertHelper.getCertSerial(activity, accountCode, userInfo.getId()));
				tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, userInfo.getId()));
				tradeInfo.setCaSn(CertificateHelper.getSerialNumber(activity, accountCode, userInfo.getId()));

				// A non-zero CaZero appends a NUL character to the data before it is encoded and
				// signed.
				if (TPParameters.getInstance().getCaZero() != 0) {
					signData = signData + '\0';
				}

				tradeInfo.setEncodedData(TradeUtility.getInstance().transformByMode(tpParameters.getP7(), signData));

				// For P7 mode 2, the UTF-8 conversion happens after the encoded data is set, so
				// only the signature uses the converted string.
				if (tpParameters.getP7() == 2) {
					signData = TradeUtility.getInstance().toUtf8(signData);
				}

				CertificateHelper.applyOldCaFlag(activity, accountCode, userInfo.getId());

				try {
					tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, userInfo.getId(),
							signData, tpParameters.getP7() == 1));
				} catch (Exception e) {
					busy = false;
				}
			} else {
				// Without a raw template, a TradeOrder is built and passed through the static
				// TradeRequestBuilder.rawData; it must be set before buildRequest, which returns
				// the data to sign in payload[0] and the data to encode in payload[1].
				TradeOrder order = new TradeOrder();
				order.stockType = tradeInfo.getStkType();
				order.setAccountBid(userInfo.getSCCurrentUDI().getBid());
				order.setAccountBid(userInfo.getSCCurrentUDI().getBid());
				order.setAccountPw(userInfo.getPassword());
				order.setSignUsed(userInfo.getSCCurrentUDI().isNeedCA());
				order.setAccountAc(userInfo.getSCCurrentUDI().getAc());
				order.setUserId(userInfo.getId());
				order.setStockOdo(tradeInfo.getOrderNo());
				order.setOrderKind(1);
				order.setStockOdoSerial(tradeInfo.getOrderSerial());
				order.setStockBs(tradeInfo.getBs().equals("") ? 65 : 66);
				order.setOrderCondition(tradeInfo.getCreditFlag().equals("") ? 36
						: tradeInfo.getShortFlag().equals("") ? 37
								: tradeInfo.getPayType().equals("") ? 33
										: tradeInfo.getPayType().equals("") ? 34 : 35);
				order.setMarket(tradeInfo.getMarketKind().equals("0") ? "S_MARKET_NORMAL"
						: tradeInfo.getMarketKind().equals("1") ? "S_MARKET_SHARE" : "S_MARKET_AFTER");
				order.setExtraInfo(TextCodec.encode(""));
				order.setUserName(userInfo.getName());
				order.setStockUnit(String.valueOf(stkItem.unit));

				String priceTag = contentView.findViewById(TradeViewIds.ET_Price).getTag().toString();

				if (priceTag.equals("")) {
					order.setStockPriceType(52);
					order.setPrice(((EditText) contentView.findViewById(TradeViewIds.ET_Price))
							.getText().toString().trim());
				} else {
					// Special tags send price "0" with a type code: "#1" gives 51, "#3" 53, "#5"
					// 50, "#9" 49; a typed price uses 52.
					if (priceTag.equals("#1")) {
						order.setStockPriceType(51);
					}
					if (priceTag.equals("#3")) {
						order.setStockPriceType(53);
					}
					if (priceTag.equals("#5")) {
						order.setStockPriceType(50);
					} else if (priceTag.equals("#9")) {
						order.setStockPriceType(49);
					}
					order.setPrice("0");
				}

				// Odd-lot orders send the share count; all others send vol × unit.
				if (order.getMarket().equals("S_MARKET_SHARE")) {
					order.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
				} else {
					order.setStockOrderSum(Integer.parseInt(tradeInfo.getVol())
							* Integer.parseInt(stkItem.unit));
				}

				if (accountCode.equals("")) {
					order.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));

					if (pageArgs != null && pageArgs.length == 9) {
						Properties.getInstance().label = "";
					}
				}

				order.setAccountType(userInfo.getSCCurrentUDI().getType());
				TradeRequestBuilder.rawData = order;

				String[] payload = TradeRequestBuilder.buildRequest(getContext(), accountCode, "1",
						ConfigLoader.getTimeMargin());
				Base64Codec codec = new Base64Codec();

				if (accountCode.equals("")) {
					TPParameters.getInstance().setMd5(0);
					tradeInfo.setCn(CertHelper.getCertContent(activity, accountCode, accInfo.getInputUserId()));
					tradeInfo.setCaSn(CertHelper.getCertSerial(activity, accountCode, accInfo.getInputUserId()));
					tradeInfo.setEncodedData(codec.encode(ConfigLoader.stringToBytes(payload[1])));
					CertificateHelper.applyOldCaFlag(activity, accountCode, userInfo.getId());

					try {
						tradeInfo.setSign(CertHelper.signData(activity, accountCode, userInfo.getId(),
								payload[0]));
					} catch (Exception e) {
						busy = false;
					}
				} else {
					tradeInfo.setCert(CertHelper.getCertSerial(activity, accountCode, userInfo.getId()));
					tradeInfo.setCaCn(CertHelper.getCertCn(activity, accountCode, userInfo.getId()));
					tradeInfo.setCaSn(CertificateHelper.getSerialNumber(activity, accountCode,
							userInfo.getId()));
					tradeInfo.setEncodedData(TradeUtility.getInstance().transformByMode(tpParameters.getP7(),
							payload[1]));
					CertificateHelper.applyOldCaFlag(activity, accountCode, userInfo.getId());

					try {
						tradeInfo.setSign(CertHelper.signDataSelect(activity, accountCode, userInfo.getId(),
								payload[0], tpParameters.getP7() == 1));
					} catch (Exception e) {
						busy = false;
					}
				}
			}
		} else if (TPParameters.getInstance().getRawSo() != null) {
			String signData = buildRequestData(0, TPParameters.getInstance().getRawSo());
			tradeInfo.setEncodedData(TradeUtility.getInstance().transformByMode(tpParameters.getP7(), signData));
		}
	}

	/**
	 * Disables the confirm button, signs, and borrows the key of user 0 when the current user has
	 * none; an empty password aborts with a toast.
	 */
	@Override
	public void sendOrder() {
		showStatus(accInfo.getMessage("ORDER_PROCESSING"));
		confirmButton.setEnabled(false);

		if (fromSyData) {
			tradeInfo.setSyFlag("");
		}

		prepareSignature();

		if (TextUtils.isEmpty(userInfo.getKey())) {
			userInfo.setKey(userGroup.getUser(0).getKey());
		}

		if (userInfo.getPassword().equals("")) {
			ToastUtility.showToast(activity, accInfo.getMessage("O_USERPWD_W"));
			resetOrderState();
			notifyDismiss();
		} else {
			publishOrder();
		}
	}

	/**
	 * Sends W1001 only when the account name contains the account number, busy is still set and a
	 * volume is present; otherwise one of two failure messages is shown and the state is reset.
	 */
	protected void publishOrder() {
		String accountNo = userInfo.getSCCurrentUDI().getAc();
		boolean contains = tradeInfo.getAccountName().contains(accountNo);

		if (contains && busy && !tradeInfo.getVol().equals("")) {
			String payload = TradeRequestBuilder2.buildW1001RequestDefault(userInfo, tradeInfo,
					AppState.getProdId(), DeviceInfo.imei,
					ConfigLoader.getTimeMargin(), "" + accountCode);
			tradeInfo.setVol("");
			pendingRequest = PublishTelegram.getInstance().queryWithType("", "TP_SERVER",
					accInfo.getBrokerId(), payload, this);
		} else {
			if (!contains) {
				showMessage("\u4e0b\u55ae\u7a0b\u5e8f\u5931\u6557,\u4e0b\u55ae\u5e33\u865f[" + accountNo + "]");
			} else {
				showMessage("\u4e0b\u55ae\u7a0b\u5e8f\u5931\u6557,\u8acb\u78ba\u8a8d\u60a8\u7684\u6191\u8b49\u662f\u5426\u6b63\u5e38!!");
			}

			resetOrderState();
			notifyDismiss();
		}
	}

	/**
	 * After the base reset, the buttons are re-enabled on the UI thread, because replies can call
	 * this from a network callback.
	 */
	@Override
	protected void resetOrderState() {
		super.resetOrderState();
		activity.runOnUiThread(new EnableButtonRunnable3(this));
	}

	@Override
	public int getDefaultAccountIndex() {
		return 0;
	}

	/**
	 * Returns the price field to a typed, empty, enabled state with tag "".
	 */
	protected void clearPriceInput() {
		((EditText) contentView.findViewById(TradeViewIds.ET_Price)).setTextColor(Color.WHITE);
		((EditText) contentView.findViewById(TradeViewIds.ET_Price)).setText("");
		contentView.findViewById(TradeViewIds.ET_Price).setEnabled(true);
		contentView.findViewById(TradeViewIds.ET_Price).setTag("");
	}

	/**
	 * Shows or hides the trade-type layout together with its after-hours and odd-lot buttons.
	 */
	protected void showTradeTypeOptions(boolean isShow) {
		LinearLayout tradeTypeLayout = (LinearLayout) contentView
				.findViewById(TradeViewIds.so_layout_trade);
		RadioButton after = contentView.findViewById(TradeViewIds.RB_After);
		RadioButton share = (RadioButton) contentView
				.findViewById(TradeViewIds.RB_Share);

		if (isShow) {
			tradeTypeLayout.setVisibility(View.VISIBLE);
			after.setVisibility(View.VISIBLE);
			share.setVisibility(View.VISIBLE);
		} else {
			tradeTypeLayout.setVisibility(View.GONE);
			after.setVisibility(View.GONE);
			share.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies pageArgs to the widgets: [1]/[2] quantity, [3] pay type, [4] side, [5] price or
	 * extra fields. Entries that are used up are cleared, so a second call does not apply them
	 * again.
	 */
	public void applyStockArgs() {
		if (pageArgs != null) {
			// When [1] ≥ [2], the quantity is [1] / [2] lots (2500 / 1000 = 2); otherwise odd lot
			// is chosen with [1] shares (300 with 1000 gives 300 shares).
			if (!pageArgs[1].equals("") && !pageArgs[2].equals("")) {
				if (Integer.parseInt(pageArgs[1]) >= Integer
						.parseInt(pageArgs[2])) {
					quantityInput.setText(String.valueOf(Integer.parseInt(pageArgs[1])
							/ Integer.parseInt(pageArgs[2])));
				} else {
					RadioButton margin = contentView.findViewById(TradeViewIds.RB_Share);
					margin.setChecked(true);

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

			if (fromSyData) {
				TextView title = actionBarView.findViewById(TradeViewIds.tv_function_title);
				title.setText("");

				RadioButton share = contentView.findViewById(TradeViewIds.RB_Share);
				share.setEnabled(false);

				contentView.findViewById(TradeViewIds.But_Change).setEnabled(false);
			}

			// "C" selects pay all, "D" pay loan and "G" pay ticket; other codes fall back to setup
			// flag 6, or clear the group without setup.
			if (pageArgs.length > 3 && pageArgs[3] != null && !noProduct) {
				switch (pageArgs[3]) {
				case "C":
					RadioButton radio = contentView
							.findViewById(TradeViewIds.RB_PayAll);
					radio.setChecked(true);
					break;
				case "D":
					radio = contentView
							.findViewById(TradeViewIds.RB_PayLoan);
					radio.setChecked(true);
					break;
				case "G":
					radio = contentView
							.findViewById(TradeViewIds.RB_PayTicket);
					radio.setChecked(true);
					break;
				default:
					if (orderSetupEnabled) {
						if (orderSetup.getValue(6).equals("1")) {
							radio = contentView
									.findViewById(TradeViewIds.RB_PayAll);
							radio.setChecked(true);
						} else if (orderSetup.getValue(6).equals("2")) {
							radio = contentView
									.findViewById(TradeViewIds.RB_PayLoan);
							radio.setChecked(true);
						} else if (orderSetup.getValue(6).equals("3")) {
							radio = contentView
									.findViewById(TradeViewIds.RB_PayTicket);
							radio.setChecked(true);
						}
					} else {
						tradeTypeGroup.clearCheck();
					}
					break;
				}

				if (fromSyData) {
					if (pageArgs[3].equals("")) {
						contentView.findViewById(TradeViewIds.RB_PayTicket)
								.setEnabled(false);
						contentView.findViewById(TradeViewIds.RB_PayLoan)
								.setEnabled(false);
					} else if (pageArgs[3].equals("")) {
						contentView.findViewById(TradeViewIds.RB_PayTicket)
								.setEnabled(false);
						contentView.findViewById(TradeViewIds.RB_PayAll)
								.setEnabled(false);
					} else if (pageArgs[3].equals("")) {
						contentView.findViewById(TradeViewIds.RB_PayLoan)
								.setEnabled(false);
						contentView.findViewById(TradeViewIds.RB_PayAll)
								.setEnabled(false);
					}
				}
			} else {
				if (!noProduct) {
					tradeTypeGroup.clearCheck();
				}
			}

			if (pageArgs != null && pageArgs.length > 3
					&& pageArgs[3] != null && !pageArgs[3].equals("")) {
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
					RadioButton bs = contentView.findViewById(TradeViewIds.s_rb_buy);
					bs.setChecked(true);
				} else if (pageArgs[4].equals("")) {
					RadioButton bs = contentView.findViewById(TradeViewIds.s_rb_sell);
					bs.setChecked(true);
				} else {
					setBuySellState("0");
				}

				if (fromSyData) {
					if (pageArgs[4].equals("")) {
						contentView.findViewById(TradeViewIds.s_rb_sell)
								.setEnabled(false);
					} else if (pageArgs[4].equals("")) {
						contentView.findViewById(TradeViewIds.s_rb_buy)
								.setEnabled(false);
					}
				}

				// The side argument is set to null after use, so a later call takes the clearing
				// branch.
				pageArgs[4] = null;
			} else {
				RadioGroup group = contentView.findViewById(TradeViewIds.SO_SRG_BS);
				group.clearCheck();
			}

			// 傳遞價格與擴充欄位
			if (pageArgs.length > 5) {
				if (accInfo.isMarginLimited()
						&& (pageArgs[5].length() > 10)) {
					extraFields = new String[pageArgs.length - 5];

					for (int i = 5; i < pageArgs.length; i++) {
						extraFields[i - 5] = pageArgs[i];
					}
				} else if (!pageArgs[5].equals("")
						&& !pageArgs[5].equals("--")) {
					if ("#9".equals(pageArgs[5])) {
						priceInput.setText("");
						priceInput.setTag("#9");
					} else if ("#1".equals(pageArgs[5])) {
						priceInput.setText("");
						priceInput.setTag("#1");
					} else {
						priceInput.setText(pageArgs[5]);
						priceInput.setTag("");
					}
					pageArgs[5] = "";
				}
			}
		}
	}

	public void loadStock(String tempStkID) {
		queryStock(tempStkID, true);
	}

	/**
	 * Clears per-stock margin state so the new stock's margin is requested again. With action
	 * true, flagA and flagB are reset. The code goes into idCode so onStatusEvent can requery it
	 * after a reconnect.
	 */
	public void queryStock(String stockCode, boolean action) {
		priceEdited = false;
		setLoanText((String) null);
		marginInfo = null;
		loanInfo = null;

		flagA = action ? false : flagA;
		flagB = action ? false : flagB;
		stockLoaded = false;
		showFirstSell(action ? false : flagA);
		showImmediateOption(!action ? flagB : false);

		showStatus(accInfo.getMessage("STOCK_INFO_LOAD"));
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		PublishTelegram publisher = PublishTelegram.getInstance();
		final String teString = TelegramRequestBuilder.getInstance().buildStockQuery(stockCode);
		pendingRequest = publisher.query("", teString, this);
		idCode = stockCode;
	}

	/**
	 * Writes the SIMPLE alert as HTML into the confirm view's TV_Data4; confirmView must already
	 * exist.
	 */
	public void showAlertSimple() {
		if (alertInfo.get("SIMPLE") != null
				&& !alertInfo.get("SIMPLE").equals("")) {
			View data4View = confirmView
					.findViewById(TradeViewIds.TV_Data4);
			data4View.setVisibility(View.VISIBLE);
			((TextView) confirmView.findViewById(TradeViewIds.TV_Data4))
					.setText(Html.fromHtml(alertInfo.get("SIMPLE")));
		}
	}

	/**
	 * Takes new launch arguments from a result with request code 100 that carries a sodata extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		resultPending = false;

		if (requestCode == 100 && data != null) {
			pageArgs = data.getStringArrayExtra("sodata");
		}
	}

	/**
	 * Handles server replies by command. A failed packet shows its topic and resets the order
	 * state.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(ResponsePacket data) {
		if (data.errorCode == 0 && data.code == 0) {
			TpResponse response = ResponseParser.parseResponse(activity,
					data);

			switch (response.command) {
			case "GETSTK": {
				STKItem stkItems = new STKItem();

				StockPage pData = ParserTelegram.parseString(
						ParserTelegram.ParserType.QUERY,
						ConfigLoader.readPayload(data.payload));
				stkItems = pData.stocks.get(0);

				// Only a stock of type other than "ZZ" in market "01", "02" or "06" is loaded.
				// Otherwise category2 decides: missing means unavailable, containing NO_PRODUCT
				// posts message 7 with the typed code, and any other value is shown as an error.
				if (stkItems != null && stkItems.marketType != null && stkItems.type != null
						&& !stkItems.type.equals("ZZ")
						&& (stkItems.marketType.equals("01")
								|| stkItems.marketType.equals("02") || stkItems.marketType
									.equals("06"))) {
					stkItem = new STKItem();
					stkItem = pData.stocks.get(0);
				} else {
					if (stkItems.category2 == null) {
						showMessage(accInfo.getMessage(
								"O_STOCK_UNAVAILBLE"));
						notifyDismiss();

						return;
					}

					if (stkItems.category2.contains(messageProperties.getProperty(
							"NO_PRODUCT", ""))) {
						Message msg = new Message();
						msg.what = 7;
						msg.obj = stockIdInput.getText()
								.toString();
						uiHandler.sendMessage(msg);

						stkItem = null;
					} else {
						showErrorMessage(stkItems.category2);
					}

					notifyDismiss();
				}

				if (stkItem != null && stkItem.note1 != null && !stkItem.note1.equals("")) {
					showMessage(stkItem.note1);
				}

				if (stkItem != null && stkItem.category2 == null) {
					noProduct = isEmergingMode();

					boolean isOrdered = false;

					if (!tpParameters.getTradeList().contains(stkItem.marketType)) {
						showMessage(accInfo
								.getMessage("O_STOCK_UNAVAILBLE"));
						isOrdered = true;
					}

					if (accInfo.getOrderStopMarketType() != null) {
						if (SpinnerLayoutBuilder.containsAccount(stkItem.marketType + stkItem.type)) {
							showMessage(accInfo
									.getMessage("O_STOCK_UNAVAILBLE"));
						}

						isOrdered = true;
					}

					// A stock outside the trade list leaves the case here, which skips the handler
					// messages and the rest of the case.
					if (isOrdered) {
						break;
					}

					dayTradeMode = isMarginTypeThree();

					// Message 2 hands the new quote to uiHandler, which fills the widgets on the
					// UI thread.
					uiHandler.sendEmptyMessage(2);

					if (!noProduct
							&& (tradeTypeGroup.getCheckedRadioButtonId() == TradeViewIds.RB_PayLoan
									|| tradeTypeGroup.getCheckedRadioButtonId() == TradeViewIds.RB_PayTicket)) {
						checkLoanAccount();
					}

					notifyDismiss();
				}

				if (dayTradeMode && !noProduct) {
					uiHandler.sendEmptyMessage(12);
				} else if (!noProduct && isShowStockMsg()) {
					uiHandler.sendEmptyMessage(12);
				} else if (!dayTradeMode) {
					showExpiryAlert();
				}

				// inTpStockList is decided per stock, so onOrderSent can choose whether to request
				// the W4001 alert.
				inTpStockList = stkItem == null || TPParameters.getInstance().getLst4001() == null ? false
						: TPParameters.getInstance().getLst4001()
								.containsKey(stkItem.marketType) ? true : false;

				if (stkItem != null && configProperties.containsKey("GET_STOCK_WARNING")
						&& configProperties.getProperty("GET_STOCK_WARNING").equals("")) {
					String payload = TradeRequestBuilder2.buildWarnRequest(
							userGroup.getCurrentUser(), stkItem.code, AppState.getProdId(),
							DeviceInfo.imei, ConfigLoader.getTimeMargin(),
							accountCode);
					PublishTelegram.getInstance().queryWithType("", "TP_SERVER",
							accInfo.getBrokerId(), payload, this);
				}

				resultPending = false;

				if (stkItem != null && stkItem.code != null) {
					lastSelectedCode = stkItem.code;
					break;
				}

				lastSelectedCode = "";
				break;
			}
			case "W3007": {// 融資
				// A check code that differs from the stored one clears the stored code, resets the
				// order and posts message 15 before any data is used; W4001 and WARN do the same.
				if (!TextUtils.isEmpty(response.checkCode)
						&& !TextUtils.isEmpty(accInfo.ServerCHKCODE)
						&& !response.checkCode.equals(accInfo.ServerCHKCODE)) {
					accInfo.ServerCHKCODE = "";
					marginRequesting = false;
					notifyDismiss();
					resetOrderState();
					uiHandler.sendEmptyMessage(15);
					return;
				}

				marginRequesting = false;

				// With type3007 3 and first-sell checked, the data goes to loanInfo and message 8;
				// otherwise to marginInfo, with message 4 when a query is pending or 1 otherwise.
				if (tpParameters.getType3007() == 3 && isSellConfirmChecked()) {
					loanInfo = (Hashtable<String, String>) response.data;
					uiHandler.sendEmptyMessage(8);
					break;
				}

				marginInfo = (Hashtable<String, String>) response.data;

				if (pendingQuery) {
					pendingQuery = false;
					uiHandler.sendEmptyMessage(4);
					break;
				}

				uiHandler.sendEmptyMessage(1);
				break;
			}
			case "W4001": {
				if (!TextUtils.isEmpty(response.checkCode)
						&& !TextUtils.isEmpty(accInfo.ServerCHKCODE)
						&& !response.checkCode.equals(accInfo.ServerCHKCODE)) {
					accInfo.ServerCHKCODE = "";
					notifyDismiss();
					resetOrderState();
					uiHandler.sendEmptyMessage(15);
					return;
				}

				alertInfo = (Hashtable<String, String>) response.data;
				uiHandler.sendEmptyMessage(10);
				break;
			}
			case "W1001":
			case "W1101": {
				final AccountsObject ao = (AccountsObject) response.data;

				// A message in the reply goes to the handler as message 5 when Properties.required
				// is set; otherwise it is shown and the order finishes. A DLG array becomes
				// confirmSpec and message 3.
				if (ao.getMSG() != null) {
					if (Properties.getInstance().required) {
						uiHandler.sendMessage(uiHandler.obtainMessage(5,
								ao.getMSG()));
					} else {
						handleOrderResult(ao, true);
						finishOrder();
					}
				} else if (ao.getDLG() != null) {
					confirmSpec = ao.getDLG();
					uiHandler.sendMessage(uiHandler.obtainMessage(3, ao));
				} else if (!TextUtils.isEmpty(ao.getMSG())) {
					uiHandler.sendMessage(uiHandler.obtainMessage(
							16, ao.getMSG()));

					finishOrder();
				} else {
					handleOrderResult(ao, false);
					finishOrder();
				}

				fromSyData = false;
				break;
			}
			case "WARN": {
				if (!TextUtils.isEmpty(response.checkCode)
						&& !TextUtils.isEmpty(accInfo.ServerCHKCODE)
						&& !response.checkCode.equals(accInfo.ServerCHKCODE)) {
					accInfo.ServerCHKCODE = "";

					notifyDismiss();
					resetOrderState();
					uiHandler.sendEmptyMessage(15);

					return;
				}

				alertInfo = (Hashtable<String, String>) response.data;
				uiHandler.sendEmptyMessage(14);
				break;
			}
			default:
				System.out.print("so Trade TPData.funcID : " + response.command);
				break;
			}

			// Every successful packet ends by dismissing the status display, whatever the command
			// was.
			notifyDismiss();
		} else {
			if (data.topic != null && data.topic.length() > 0) {
				showMessage(data.topic);
			}

			marginRequesting = false;
			notifyDismiss();
			resetOrderState();
		}
	}

	/**
	 * Posts the accounts result when account messages are enabled; otherwise shows the reply's MSG
	 * for polling results, or O_DONE.
	 */
	protected void handleOrderResult(AccountsObject ao, boolean pollingQuery) {
		if (accInfo.isAccountMessageEnabled()) {
			postAccounts(ao);
		} else {
			showMessage(pollingQuery ? ao.getMSG() : accInfo.getMessage("O_DONE"));
		}
	}

	/**
	 * When more orders are allowed, message 6 is posted; otherwise the order state is reset.
	 */
	protected void finishOrder() {
		if (isOrderAllowed()) {
			uiHandler.sendEmptyMessage(6);
		} else {
			resetOrderState();
		}
	}

	@Override
	public void onClose() {
		resetOrderState();
		marginRequesting = false;
		notifyDismiss();
		showMessage("");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (priceInput != null && priceInput.getText().length() > 0) {
			final String stockPrice = priceInput.getText().toString();
			if (stockPrice.contains("")) {
				priceInput.setTextColor(0xFF006600);
				priceInput.setTag("#1");
			} else if (stockPrice.contains("")) {
				priceInput.setTextColor(Color.WHITE);
				priceInput.setTag("#5");
			} else if (stockPrice.contains("")) {
				priceInput.setTextColor(Color.RED);
				priceInput.setTag("#9");
			} else if (stockPrice.contains("")) {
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

	/**
	 * Removes the focus listener when the view is destroyed.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		priceInput.setOnFocusChangeListener(null);
	}

	/**
	 * && binds tighter than ||: the message shows when SHOW_STOCK_MSG is configured, or when setup
	 * has no flag 0, trade3007 is non-zero and type3007 is 2.
	 */
	protected boolean isShowStockMsg() {
		boolean showConfigured = accountManager.loginHelper.hasValue("SHOW_STOCK_MSG")
				&& ((String[]) accountManager.loginHelper.lookupValue("SHOW_STOCK_MSG"))[0].equals("");
		boolean typeTwo = tpParameters.getTrade3007() != 0 && tpParameters.getType3007() == 2;

		return !(orderSetup != null && orderSetup.hasFlag(0)) && typeTwo || showConfigured;
	}

	@Override
	public void onInputDone(boolean done) {
		if (done == true) {
			triggerChangeClick();
		}
	}

	/**
	 * Sets the box label from STOCK_ORDER_FIRST_SELL and wires FirstSellCheckListener to its check
	 * changes.
	 */
	protected void initFirstSellCheckBox() {
		firstSellCheckBox = contentView
				.findViewById(TradeViewIds.CKB_FirstSell);
		firstSellCheckBox.setStyle(2);

		if (firstSellCheckBox != null) {
			firstSellCheckBox.setText(accInfo
					.getMessage("STOCK_ORDER_FIRST_SELL"));

			firstSellCheckBox
					.setOnCheckedChangeListener(new FirstSellCheckListener(this));
		}
	}

	/**
	 * Hides the day-trade text, then shows the account's message when isAccLoan is false, or, for
	 * loan accounts, only when bit 0x80 of productStatus is set and the message is non-empty.
	 */
	@Override
	protected void onPriceFlagChanged(Boolean isAccLoan) {
		UserInfo info = userGroup.getCurrentUser();

		TextView txtLoan = contentView.findViewById(TradeViewIds.StockDayTradeMsg);

		if (txtLoan != null) {
			txtLoan.setVisibility(View.GONE);
		}

		if (!isAccLoan) {
			if (txtLoan != null) {
				txtLoan.setVisibility(View.VISIBLE);
				txtLoan.setText(info.getSCCurrentUDI().getStockDtMsg());
			}
		} else {
			if (stkItem != null) {
				long productStatus = (!TextUtils
						.isEmpty(stkItem.productStatus)) ? Long
						.parseLong(stkItem.productStatus) : 0L;

				if ((productStatus & 0x80L) > 0L) {
					if (txtLoan != null
							&& !TextUtils.isEmpty(info
									.getSCCurrentUDI().getStockDtMsg())) {
						txtLoan.setVisibility(View.VISIBLE);
						txtLoan.setText(info.getSCCurrentUDI().getStockDtMsg());
					}
				}
			}
		}
	}

	/**
	 * Called last in onCreateView; it is empty in this class.
	 */
	protected void onViewsReady() {
	}

	protected void onStockViewsUpdated() {
	}

	protected void onPriceValidated(boolean isLegalPrice) {
	}

	/**
	 * Takes new order arguments, or builds six of them from the current screen, clears the order,
	 * and reloads the code. The arrays are cloned, so later writes by applyStockArgs do not change
	 * the caller's array.
	 */
	@Override
	public void loadOrderData(String[] stkItems) {
		if (stkItems != null) {
			clearOrder();
			stkItem = null;

			pageArgs = stkItems.clone();
		} else {
			String[] args = new String[6];
			args[0] = stockIdInput.getText().toString();
			args[2] = quantityInput.getText().toString();
			args[1] = quantityInput.getText().toString();
			args[5] = priceInput.getText().toString();

			if (((RadioButton) contentView.findViewById(TradeViewIds.s_rb_buy))
					.isChecked()) {
				args[4] = "";
			} else if (((RadioButton) contentView
					.findViewById(TradeViewIds.s_rb_sell)).isChecked()) {
				args[4] = "";
			} else {
				args[4] = "";
			}

			if (((RadioButton) contentView.findViewById(TradeViewIds.RB_PayAll))
					.isChecked()) {
				args[3] = "";
			} else if (((RadioButton) contentView
					.findViewById(TradeViewIds.RB_PayLoan)).isChecked()) {
				args[3] = "";
			} else {
				args[3] = "";
			}

			clearOrder();
			pageArgs = args.clone();
		}

		hasOrderArgs = true;

		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}

		// The code goes into the field and the side is applied before triggerChangeClick loads the
		// stock through the change button.
		stockIdInput.setText(pageArgs[0]);

		if (pageArgs[4].equals("")) {
			RadioButton bs = contentView.findViewById(TradeViewIds.s_rb_buy);
			bs.setChecked(true);
			setBuySellState("1");
		} else if (pageArgs[4].equals("")) {
			RadioButton bs = contentView.findViewById(TradeViewIds.s_rb_sell);
			bs.setChecked(true);
			setBuySellState("2");
		} else {
			setBuySellState("0");
		}

		fromLaunchArgs = true;
		triggerChangeClick();
	}
}
