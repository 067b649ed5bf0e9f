/*
 * Shows a per-price volume table for one stock item: three rows (pressure, current and support)
 * whose indexes come from MinutePriceView, and a MinutePriceView chart fed by tickList. onCreate
 * picks the item from the back-stack bundle when composite, otherwise from config or saved state.
 * loadData rejects unsupported items through showStatus; otherwise it redraws and requests ticks
 * (composite) or shows progress and requests a stock query (standalone). Push increments reach
 * onItemPairSelected, which merges deal rows into tickList and posts msgStart to uiHandler.
 * tickList, totalVolume, prevVolume, lastTime and the request ids are shared across these paths,
 * and onDismiss resets most of them.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.ObserverBus;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.QuoteRecord;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.TickData;
import com.drateto.variable.object.TickItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.MinutePriceView;

import java.util.ArrayList;

public class MinutePriceStage3Fragment extends BaseFragment implements ObserverListener {
	/**
	 * Key passed to ConfigLoader.addLayoutListener when layout debugging is enabled.
	 */
	protected final String tag = "MinutePriceStage3";
	protected final boolean flag = false;

	/**
	 * Message codes for uiHandler, which dispatches them to the StateMessageHandler built in the
	 * constructor; this class posts msgHide, msgShowProgress, msgStart and msgTouch.
	 */
	protected final int msgHide = 0;
	protected final int msgShowProgress = 1;
	protected final int msgRefresh = 4;
	protected final int msgStart = 5;
	protected final int msgTouch = 6;
	protected final int msgTimeout = 7;
	protected final int msgError = 8;

	protected View rootView;
	protected LinearLayout mainLayout;
	protected RelativeLayout progressLayout;
	protected RelativeLayout errorLayout;

	protected LinearLayout dataLayout;
	protected TextView pressureTitleView;
	protected TextView pressurePriceView;
	protected TextView pressureVolumeView;
	protected TextView nowPriceTitleView;
	protected TextView nowPriceView;
	protected TextView nowVolumeView;
	protected TextView supportTitleView;
	protected TextView supportPriceView;
	protected TextView supportVolumeView;

	protected MinutePriceView minutePriceView;

	/**
	 * Current item: set in onCreate, onItemSelected and onItemPairSelected; every request and
	 * label uses its code and marketType.
	 */
	STKItem stkItem2;
	/**
	 * Latest increment passed to onItemPairSelected; its extraRows are merged into tickList.
	 */
	STKItem incrementItem;
	/**
	 * One QuoteRecord per price: code holds the price text, name the volume text, and price and
	 * volume their parsed values; mergeDealDetails inserts new prices ahead of the first lower
	 * price, so it keeps a descending order intact.
	 */
	ArrayList<QuoteRecord> tickList = new ArrayList<QuoteRecord>();

	/**
	 * Cumulative volume of stkItem2; for market "06" the volume string is multiplied by 1000, so
	 * "12.5" becomes 12500.
	 */
	long totalVolume;
	protected double refPrice;
	/**
	 * Newest deal time already merged; mergeDealDetails skips rows whose time is not greater, so a
	 * repeated increment is not counted twice.
	 */
	long lastTime = 0;
	/**
	 * Zero means not yet seeded; loadItemFields seeds it from totalVolume, onItemPairSelected sets
	 * it to the previous total, and onDismiss sets it back to zero.
	 */
	long prevVolume = 0;

	/**
	 * Set when an increment has been merged and is waiting for the msgStart redraw.
	 */
	protected boolean updatePending= false;

	/**
	 * 歷史資料網路ID
	 */
	protected int tickRequestId = -999;

	/**
	 * 即報網路ID
	 */
	protected int quoteRequestId = -999;

	/**
	 * 交易明細網路ID
	 */
	protected int dealRequestId = -999;

	/**
	 * Filled from stkItem2.startDay by loadItemFields, kept both as text and as a parsed number.
	 */
	String limitPriceText;
	double limitPrice;

	protected final int textSize = 16;

	protected boolean errorShown = false;

	/**
	 * Three indexes into tickList from MinutePriceView: [0] pressure row, [1] current row, [2]
	 * support row; a negative value means the row has no line and shows "--".
	 */
	protected int[] linePositions;
	/**
	 * A third of the screen width, so each of the three label columns gets equal room; a 1080 px
	 * screen gives 360.
	 */
	private int columnWidth;

	/**
	 * 封包監聽
	 */
	protected DataListener networkListener = new EmptyNetworkListener(this);

	/**
	 * 查詢回傳資料時 Callback
	 */
	private ResponseHandler pushCallback = new TickDealQueryCallback(this);

	/**
	 * 查詢回傳資料時 Callback
	 */
	private ResponseHandler queryCallback = new TickQueryCallback(this);

	/**
	 * Cleared when a different code is selected and set again by refresh; while false,
	 * onItemPairSelected ignores increments.
	 */
	boolean canUpdate = true;
	/** Whether the item's push has been subscribed. */
	boolean subscribed;

	/**
	 * 更新盤價訊息
	 */
	protected Handler uiHandler;

	/**
	 * Handler(Callback) binds to the looper of the constructing thread, so messages run on that
	 * thread.
	 */
	public MinutePriceStage3Fragment() {
		uiHandler = new Handler(new StateMessageHandler(this));
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		return super.onKey(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When composite, both branches read the item from the back-stack bundle; otherwise first
		// creation reads config and recreation reads the "stkItem" key written by
		// onSaveInstanceState.
		if (savedInstanceState == null) {
			if (composite)
				stkItem2 = (STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
			else
				stkItem2 = (STKItem) config.getParcelable("stkItem");
		} else {
			if (composite)
				stkItem2 = (STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
			else
				stkItem2 = (STKItem) savedInstanceState.getParcelable("stkItem");
		}
		// Message and config properties loaded once here; message properties are reloaded again in
		// onCreateView, updateLabels and showStatus.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * 建立畫面時呼叫
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only a standalone fragment runs the base view setup through initView, which also sets
		// needRefresh.
		if (!composite)
			initView(inflater, container, savedInstanceState);

		// Composite windows listen for window change and touch events unless showMode is 3;
		// onDestroyView unregisters for every composite instance.
		if (composite && AppState.showMode != 3) {
			ObserverBus.instance.register(this, EnumSet.ObserverType.WINDOW_CHANGE);
			ObserverBus.instance.register(this, EnumSet.ObserverType.WINDOW_TOUCH);
		}

		props = ConfigLoader.loadMessageProperties(activity);

		// The returned view is always this layout, inflated after any base setup done by initView.
		rootView = inflater.inflate(LayoutIds.fragment_minute_price_stage3, container, false);

		if (ConfigLoader.isLayoutDebugEnabled(activity)) {
			ConfigLoader.addLayoutListener(tag, rootView);
		}

		mainLayout = (LinearLayout) rootView.findViewById(ViewIds.mainLayout);
		mainLayout.setBackgroundColor(SkinUtility.getColor(ThemeKeys.keyA03));
		dataLayout = (LinearLayout) rootView.findViewById(ViewIds.dataLayout);
		pressureTitleView = (TextView) dataLayout.findViewById(ViewIds.pressureLineTitle);
		pressurePriceView = (TextView) dataLayout.findViewById(ViewIds.pressureLinePrice);
		pressureVolumeView = (TextView) dataLayout.findViewById(ViewIds.pressureLineVolume);
		nowPriceTitleView = (TextView) dataLayout.findViewById(ViewIds.nowPriceTitle);
		nowPriceView = (TextView) dataLayout.findViewById(ViewIds.nowPricePrice);
		nowVolumeView = (TextView) dataLayout.findViewById(ViewIds.nowPriceVolume);
		supportTitleView = (TextView) dataLayout.findViewById(ViewIds.supportLineTitle);
		supportPriceView = (TextView) dataLayout.findViewById(ViewIds.supportLinePrice);
		supportVolumeView = (TextView) dataLayout.findViewById(ViewIds.supportLineVolume);
		minutePriceView = (MinutePriceView) rootView.findViewById(ViewIds.MinutePriceView);
		// Third of the screen width in pixels, truncated to an int, used as the fitted-text width
		// for each column.
		columnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 3.0F);
		progressLayout = (RelativeLayout) rootView.findViewById(ViewIds.minute_price_progress);
		errorLayout = (RelativeLayout) rootView.findViewById(ViewIds.minute_price_error);

		// One GestureDetector is shared by both touch listeners, so double taps on the layout or
		// on the chart reach the same DoubleTapListener2.
		GestureDetector gridGesture = new GestureDetector(activity, new DoubleTapListener2(this));
		mainLayout.setOnTouchListener(new ViewGestureTouchListener(this, gridGesture));
		minutePriceView.setOnTouchListener(new PanelGestureTouchListener(this, gridGesture));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Mirrors the registration in onCreateView so the bus no longer calls onNotify on a
		// destroyed view.
		if (composite) {
			ObserverBus.instance.unregister(this, EnumSet.ObserverType.WINDOW_CHANGE);
			ObserverBus.instance.unregister(this, EnumSet.ObserverType.WINDOW_TOUCH);
		}

		// Removes the push listener and drops all queued handler messages so no late update
		// touches views that are gone.
		NetworkManager.getInstance().removePushListener(networkListener);
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Only standalone fragments save the item; composite ones read it again from the
		// back-stack bundle.
		if (!composite) {
			bundle.putParcelable("stkItem", stkItem2);
		}
	}

	/**
	 * Fragment 顯示到畫面時被呼叫，類似 Activity 的 onResume() 的概念。
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Standalone fragments load on resume only when the network is connected for the market
		// code derived from the item code.
		if (!composite) {
			String preFixMarketCode = PublishTelegram.getInstance()
					.getSuffixMarketCode(stkItem2.code, true);
			if (NetworkManager.getInstance().isConnected(preFixMarketCode)) {
				loadData();
			}
		}
	}

	/**
	 * request quote data or deal data
	 */
	protected void loadData() {
		// A null item leaves the screen untouched.
		if (stkItem2 != null) {
			// 先處理錯誤卡控
			if (stkItem2.category2 != null) {
				String errorCode = "ERROR";
				showStatus(errorCode);
			} else if (stkItem2.marketType != null
					&& (stkItem2.marketType.equals("05")
							|| (stkItem2.marketType.equals("09") && AppState.productType != 100002)
							|| stkItem2.marketType.equals("11") || stkItem2.marketType.equals("12")
							|| stkItem2.marketType.equals("13"))) {
				// 國際、港股或美股商品不支援
				String errorCode = stkItem2.marketType;
				// The market type doubles as the error code so showStatus picks the matching
				// message; "09" is allowed only when productType is 100002.
				showStatus(errorCode);
			} else {
				// Composite redraws from the current tickList before asking for fresh ticks;
				// standalone shows progress and queries the stock item first.
				if (composite) {
					updateLabels();
					requestTickData();
				} else {
					Message msg = new Message();
					msg.what = msgShowProgress;
					uiHandler.sendMessage(msg);
					requestDealData();
				}
			}
		}
	}

	/**
	 * request deal data
	 */
	protected void requestDealData() {
		// Sends a stock query on the item's market connection; the result goes to
		// StockItemQueryCallback, and a negative id means the send failed.
		PublishTelegram pt = PublishTelegram.getInstance();
		String tempSuffixMarketCode = pt.getSuffixMarketCode(stkItem2.code, true);
		dealRequestId = pt.query(tempSuffixMarketCode,
				TelegramRequestBuilder.getInstance().buildStockQuery(stkItem2.code),
				new StockItemQueryCallback(this));
		if (dealRequestId < 0) {
			// The negative id selects the toast text, and the progress is hidden since no answer
			// will come.
			ToastUtility.showToast(activity, getResString(dealRequestId));
			Message msg = new Message();
			msg.what = msgHide;
			uiHandler.sendMessage(msg);
		}
	}

	/**
	 * request tick data
	 */
	protected void requestTickData() {
		// The progress is hidden before the request is sent, whatever its outcome.
		Message msg = new Message();
		msg.what = msgHide;
		uiHandler.sendMessage(msg);
		if (stkItem2 != null) {
			if (stkItem2.code != null && stkItem2.marketType != null) {
				// Two transports: an HTTP query of type "P" handled by pushCallback, or, when
				// connected, a market query of type "D" handled by queryCallback; if neither
				// applies no request is sent.
				if (AppState.isUseRdx()) {
					tickRequestId = PublishTelegram.getInstance().queryHttp(
							TelegramRequestBuilder.getInstance().getRequestWithType(stkItem2.code, "P"),
							pushCallback);
					if (tickRequestId < 0) {
						ToastUtility.showToast(activity, getResString(tickRequestId));
						msg = new Message();
						msg.what = msgHide;
						uiHandler.sendMessage(msg);
					}
				} else if (NetworkManager.getInstance().isConnected(
						PublishTelegram.getInstance().getSuffixMarketCode(stkItem2.code, true))) {
					PublishTelegram pt = PublishTelegram.getInstance();
					String tempSuffixMarketCode = pt.getSuffixMarketCode(stkItem2.code, true);
					tickRequestId = pt.query(tempSuffixMarketCode,
							TelegramRequestBuilder.getInstance().getRequestWithMarketType(stkItem2.code,
									stkItem2.marketType, "D"),
							queryCallback);
					if (tickRequestId < 0) {
						ToastUtility.showToast(activity, getResString(tickRequestId));
						msg = new Message();
						msg.what = msgHide;
						uiHandler.sendMessage(msg);
					}
				}
			}
		} else {
			// A null item goes straight to the error panel with a null code.
			showStatus(null);
		}
	}

	/**
	 * Redraws the chart from stkItem2 and tickList, then fills the three label rows from the line
	 * positions it reports; returns early if the views are not yet created.
	 */
	protected void updateLabels() {

		if (minutePriceView == null || dataLayout == null)
			return;

		props = ConfigLoader.loadMessageProperties(activity);

		minutePriceView.setAllData(stkItem2, tickList);
		linePositions = minutePriceView.getAllLinePositions();

		// resize title
		DimensionTextUtility.setFittedTextColor(pressureTitleView, props.getProperty("MINUTE_PRICE_PRESSURE_TITLE"), columnWidth,
				DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
		// Each row colours its price against refPrice and shows either the raw price text or, for
		// warrants, text formatted through userBundle.
		if (linePositions[0] >= 0) {
			if (ConfigLoader.isWarrantItem(activity, stkItem2)) {
				// For warrants the formatted text is parsed back to a double, so the colour
				// compares the displayed value, not the raw one.
				setPriceColor(pressurePriceView, Double.parseDouble(StockItemUtils.formatByBundle(stkItem2.userBundle, tickList.get(linePositions[0]).code)), refPrice);
				DimensionTextUtility.setFittedText(pressurePriceView, StockItemUtils.formatByBundle(stkItem2.userBundle, tickList.get(linePositions[0]).code), columnWidth, DimensionTextUtility.scaleDp(activity, 14));
			} else {
				setPriceColor(pressurePriceView, tickList.get(linePositions[0]).price, refPrice);
				DimensionTextUtility.setFittedText(pressurePriceView, tickList.get(linePositions[0]).code, columnWidth, DimensionTextUtility.scaleDp(activity, 14));
			}

			// Market "06" volumes are stored multiplied by 1000, so they are divided back before
			// abbreviation: "25000" becomes "25.0".
			if (stkItem2.marketType.equals("06")) {
				DimensionTextUtility.setFittedTextColor(pressureVolumeView,
						props.getProperty("VOLUME_NAME") + ":"
								+ PriceFormatter.abbreviateAmount(activity, stkItem2.marketType,
										String.valueOf(Double.parseDouble(
												tickList.get(linePositions[0]).name) / (double) (1000))),
						(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
						DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			} else {
				DimensionTextUtility.setFittedTextColor(pressureVolumeView,
						props.getProperty("VOLUME_NAME") + ":" + PriceFormatter.abbreviateAmount(activity,
								stkItem2.marketType, tickList.get(linePositions[0]).name),
						(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
						DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			}


		} else {
			// No pressure line: price and volume show "--" in white.
			pressurePriceView.setTextColor(Color.WHITE);
			DimensionTextUtility.setFittedTextColor(pressurePriceView, "--", columnWidth, DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			DimensionTextUtility.setFittedTextColor(pressureVolumeView,
					props.getProperty("VOLUME_NAME") + ":--",
					(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
					DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
		}

		DimensionTextUtility.setFittedTextColor(nowPriceTitleView, props.getProperty("MINUTE_PRICE_NOWPRICE_TITLE"),
				columnWidth, DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);

		// Same pattern as the pressure row, using the current-price index.
		if (linePositions[1] >= 0) {
			if (ConfigLoader.isWarrantItem(activity, stkItem2)) {
				setPriceColor(nowPriceView, Double.parseDouble(StockItemUtils.formatByBundle(stkItem2.userBundle, tickList.get(linePositions[1]).code)), refPrice);
				DimensionTextUtility.setFittedText(nowPriceView, StockItemUtils.formatByBundle(stkItem2.userBundle, tickList.get(linePositions[1]).code), columnWidth, DimensionTextUtility.scaleDp(activity, 14));
			} else {
				setPriceColor(nowPriceView, tickList.get(linePositions[1]).price, refPrice);
				DimensionTextUtility.setFittedText(nowPriceView, tickList.get(linePositions[1]).code, columnWidth, DimensionTextUtility.scaleDp(activity, 14));
			}
			if (stkItem2.marketType.equals("06")) {
				DimensionTextUtility.setFittedTextColor(nowVolumeView,
						props.getProperty("VOLUME_NAME") + ":"
								+ PriceFormatter.abbreviateAmount(activity, stkItem2.marketType,
										String.valueOf(Double.parseDouble(
												tickList.get(linePositions[1]).name) / (double) (1000))),
						(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
						DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			} else {
				DimensionTextUtility.setFittedTextColor(nowVolumeView,
						props.getProperty("VOLUME_NAME") + ":" + PriceFormatter.abbreviateAmount(activity,
								stkItem2.marketType, tickList.get(linePositions[1]).name),
						(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
						DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			}
		} else {
			nowPriceView.setTextColor(Color.WHITE);
			DimensionTextUtility.setFittedTextColor(nowPriceView, "--", columnWidth, DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			DimensionTextUtility.setFittedTextColor(nowVolumeView,
					props.getProperty("VOLUME_NAME") + ":--",
					(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
					DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
		}

		DimensionTextUtility.setFittedTextColor(supportTitleView, props.getProperty("MINUTE_PRICE_SUPPORT_TITLE"),
				columnWidth, DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
		// Same pattern again, using the support index.
		if (linePositions[2] >= 0) {
			if (ConfigLoader.isWarrantItem(activity, stkItem2)) {
				setPriceColor(supportPriceView, Double.parseDouble(StockItemUtils.formatByBundle(stkItem2.userBundle, tickList.get(linePositions[2]).code)), refPrice);
				DimensionTextUtility.setFittedText(supportPriceView, StockItemUtils.formatByBundle(stkItem2.userBundle, tickList.get(linePositions[2]).code), columnWidth, DimensionTextUtility.scaleDp(activity, 14));
			} else {
				setPriceColor(supportPriceView, tickList.get(linePositions[2]).price, refPrice);
				DimensionTextUtility.setFittedText(supportPriceView, tickList.get(linePositions[2]).code, columnWidth, DimensionTextUtility.scaleDp(activity, 14));
			}
			if (stkItem2.marketType.equals("06")) {
				DimensionTextUtility.setFittedTextColor(supportVolumeView,
						props.getProperty("VOLUME_NAME") + ":"
								+ PriceFormatter.abbreviateAmount(activity, stkItem2.marketType,
										String.valueOf(Double.parseDouble(
												tickList.get(linePositions[2]).name) / (double) (1000))),
						(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
						DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			} else {
				DimensionTextUtility.setFittedTextColor(supportVolumeView,
						props.getProperty("VOLUME_NAME") + ":" + PriceFormatter.abbreviateAmount(activity,
								stkItem2.marketType, tickList.get(linePositions[2]).name),
						(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
						DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			}
		} else {
			supportPriceView.setTextColor(Color.WHITE);
			DimensionTextUtility.setFittedTextColor(supportPriceView, "--", columnWidth, DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
			DimensionTextUtility.setFittedTextColor(supportVolumeView,
					props.getProperty("VOLUME_NAME") + ":--",
					(int) (columnWidth - DimensionTextUtility.scaleDp(activity, 5)),
					DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
		}
	}

	/**
	 * 狀態顯示
	 * 
	 * @param errorCode
	 */
	final void showStatus(String errorCode) {
		// Properties are loaded here if still missing, since this can run before any other load.
		if (props == null) {
			props = ConfigLoader.loadMessageProperties(activity);
		}
		// Marks the error state; onItemPairSelected ignores increments until onDismiss clears it.
		errorShown = true;

		// Replaces both the data and the progress panels with the error panel, whose first child
		// is the message text.
		mainLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		TextView errorMsgView = (TextView) errorLayout.getChildAt(0);
		// Picks the message by code: category errors, unsupported markets, timeout, no data, code
		// errors, and otherwise the code followed by the extra title.
		if (errorCode == null) {
			DimensionTextUtility.setFittedTextColor(errorMsgView,
					errorCode + props.getProperty("DEAL_VOL_EXTRA_TITLE"),
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
		} else if (errorCode.equals("ERROR")) {
			DimensionTextUtility.setFittedTextColor(errorMsgView,
					stkItem2.category2 + props.getProperty("DEAL_VOL_EXTRA_TITLE"),
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
		} else if (errorCode.equals("05")) {
			DimensionTextUtility.setFittedTextColor(errorMsgView,
					props.getProperty("DEAL_VOL_INTERNATIONAL_NO_SUPPORT_PRODUCT_FUNCTION",
							"國際金融商品不支援此功能(分價統計)"),
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
		} else if (errorCode.equals("09")) {
			DimensionTextUtility.setFittedTextColor(errorMsgView,
					props.getProperty("DEAL_VOL_HK_NO_SUPPORT_PRODUCT_FUNCTION", "港股商品不支援此功能(分價統計)"),
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
		} else if (errorCode.equals("11") || errorCode.equals("12") || errorCode.equals("13")) {
			DimensionTextUtility.setFittedTextColor(errorMsgView,
					props.getProperty("DEAL_VOL_US_NO_SUPPORT_PRODUCT_FUNCTION", "美股商品不支援此功能(分價統計)"),
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
		} else if (errorCode.equals("HANDLER_CALLBACK_TIMEOUT")) {
			DimensionTextUtility.setFittedTextColor(errorMsgView,
					props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", "與伺服器交換逾時!(分價統計)"),
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
		} else if (errorCode.equals("QUERY_DEAL_NO_DATA")) {
			// No data is reported as such only when menu code 100054 is enabled for the item's
			// type and market; otherwise the item is reported as unsupported.
			if (ConfigLoader.hasMenuCode(activity, stkItem2.type, stkItem2.marketType, "100054")) {
				DimensionTextUtility.setFittedTextColor(errorMsgView,
						props.getProperty("DEAL_VOL_NO_DATA", "查無資料(分價統計)"),
						(int) DimensionTextUtility.getScreenWidth(activity),
						DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
			} else {
				DimensionTextUtility.setFittedTextColor(errorMsgView,
						props.getProperty("DEAL_VOL_NO_SUPPORT_PRODUCT_FUNCTION", "本商品不支援此功能(分價統計)"),
						(int) DimensionTextUtility.getScreenWidth(activity),
						DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
			}
		} else if (errorCode.equals("HANDLER_CALLBACK_PETER_CODE_ERROR")) {
			// The code is put on its own line above the extra title.
			DimensionTextUtility.setFittedTextColor(errorMsgView,
					errorCode + "\n" + props.getProperty("DEAL_VOL_EXTRA_TITLE"),
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
		} else {
			DimensionTextUtility.setFittedTextColor(errorMsgView,
					errorCode + props.getProperty("DEAL_VOL_EXTRA_TITLE"),
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 16), Color.WHITE);
		}
	}

	/**
	 * 接收通知的 method
	 */
	@Override
	public void onNotify(EnumSet.ObserverType type, Bundle bundle, Bundle proofBundle) {
		// A window change reloads data; a touch is forwarded to the handler as msgTouch carrying
		// proofBundle.
		if (type == EnumSet.ObserverType.WINDOW_CHANGE) {
			loadData();
		} else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
			Message msg = new Message();
			msg.what = msgTouch;
			msg.setData(proofBundle);
			uiHandler.sendMessage(msg);
		}
	}

	protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// needRefresh is set before the base view is created so the base setup sees it.
		needRefresh = true;
		super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void loadItemFields() {
		if (stkItem2 != null) {
			// yClose must be a numeric string, otherwise parsing throws; it becomes the reference
			// for up and down colours.
			refPrice = Double.parseDouble(stkItem2.yClose);
			if (stkItem2.volume != null) {
				if (stkItem2.marketType.equals("06")) {
					totalVolume = (long) (Double.parseDouble(stkItem2.volume) * 1000.0);
				} else {
					totalVolume = Long.parseLong(stkItem2.volume);
				}
			}
			// Seeds prevVolume once, so the first total is taken as the previous one.
			if (prevVolume == 0) {
				prevVolume = totalVolume;
			}

			// startDay is kept both as text and as a parsed limit price; it must be numeric when
			// present.
			if ((stkItem2.startDay) != null) {
				limitPriceText = stkItem2.startDay;
				limitPrice = Double.parseDouble(stkItem2.startDay);
			}
		}
	}

	protected void updateTicks(TickData tickData) {
		// Null data or a negative size leaves the list as it is; otherwise the list is rebuilt
		// from items, whose own count is used.
		if (tickData == null || tickData.size < 0) {
			return;
		}
		if (tickList == null)
			tickList = new ArrayList<QuoteRecord>();
		else
			tickList.clear();

		int len = tickData.items.size();

		for (int i = 0; i < len; i++) {
			QuoteRecord record = new QuoteRecord();
			TickItem item = tickData.items.get(i);
			// Price text goes to code and volume text to name, with both values parsed alongside.
			record.code = item.price;
			record.name = item.volume;
			record.price = Double.parseDouble(item.priceValue);
			// The volume text is parsed as a float and truncated, so "12.9" gives 12.
			record.volume = (long) Float.parseFloat(item.volumeValue);

			tickList.add(record);
		}
	}

	/**
	 * Above the reference uses keyA07, below uses keyA06, equal uses keyA08; a NaN matches none
	 * and keeps the old colour.
	 */
	protected void setPriceColor(TextView textView, double price, double reference) {
		if (price > reference) {
			textView.setTextColor(SkinUtility.getColor(ThemeKeys.keyA07));
		} else if (price < reference) {
			textView.setTextColor(SkinUtility.getColor(ThemeKeys.keyA06));
		} else {
			if (price == reference)
				textView.setTextColor(SkinUtility.getColor(ThemeKeys.keyA08));
		}
	}

	@Override
	public void onItemSelected(STKItem item) {
		// Selecting a different code pauses merges until refresh, yet the new item replaces the
		// old one at once.
		if (stkItem2 != null && (!stkItem2.code.equals(item.code))) {
			canUpdate = false;
		}
		stkItem2 = item;
	}

	@Override
	public void onDismiss() {
		// Puts the request ids back to the -999 sentinel, clears the error flag, zeroes prevVolume
		// and drops queued messages.
		tickRequestId = -999;
		quoteRequestId = -999;
		dealRequestId = -999;
		errorShown = false;
		prevVolume = 0;
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void refresh() {
		// Reloads first, then lets increments merge again.
		loadData();
		canUpdate = true;
	}

	@Override
	public void onItemPairSelected(STKItem originItem, STKItem incrementItem) {
		// 新查詢/更新
		if (canUpdate && !errorShown) {
			updatePending = true;
			this.stkItem2 = originItem;
			this.incrementItem = incrementItem;
			// The old total becomes prevVolume before the new one is parsed, using the same "06"
			// scaling as loadItemFields.
			prevVolume = totalVolume;
			if (stkItem2.marketType.equals("06")) {
				totalVolume = (long) (Double.parseDouble(stkItem2.volume) * 1000.0);
			} else {
				totalVolume = Long.parseLong(stkItem2.volume);
			}

			// merge tickList & deal details array
			mergeDealDetails(incrementItem);

			// The handler redraws after the merge has changed tickList.
			uiHandler.sendEmptyMessage(msgStart);
		}
	}

	protected void mergeDealDetails(STKItem incrementItem) {
		// Merges deal rows into tickList: columns 3, 4 and 6 hold price, time and volume text;
		// rows with a volume of "NO" or an old time are skipped.
		if (incrementItem.extraRows != null && this.tickList != null) {
			ArrayList<String[]> sortedTickArray = new ArrayList<String[]>();
			for (int i = 0; i < incrementItem.extraRows.size(); i++) {
				try {
					sortedTickArray.add(incrementItem.extraRows.get(i));
				} catch (Exception ex) {
				}
			}
			String priceStr = null;
			String volumeStr = null;
			String timeStr = null;
			long maxTime = -1;

			// Rows are walked from last to first, and lastTime moves forward only after the loop,
			// so every row in the batch is checked against the old lastTime.
			for (int j = sortedTickArray.size() - 1; j > -1; j--) {
				String[] sortedTick = sortedTickArray.get(j);
				priceStr = sortedTick[3];
				timeStr = sortedTick[4];
				volumeStr = sortedTick[6];

				if (Long.parseLong(timeStr) > lastTime) {
					if(!volumeStr.equals("NO")){
						// Market "06" volumes are scaled by 1000 to match totalVolume: "1.5"
						// becomes "1500" and "2" becomes "2000".
						if(stkItem2.marketType.equals("06") && volumeStr != "0"){
							if(volumeStr.contains(".")){
								volumeStr = String.valueOf(Math.round(Double.parseDouble(volumeStr) * 1000.0));
							}else{
								volumeStr = volumeStr + "000";
							}
						}
						// update latest time
						if (Long.parseLong(timeStr) > maxTime)
							maxTime = Long.parseLong(timeStr);

						// Matching uses the exact price text, so "10.5" and "10.50" would be kept
						// as separate records.
						boolean isMatch = false;
						int pos = -1;
						for (int k = 0; k < this.tickList.size(); k++) {
							QuoteRecord q = this.tickList.get(k);
							if (q.code.equals(priceStr)) {
								pos = k;
								isMatch = true;
								break;
							}
						}

						if (isMatch) {
							// update volume
							QuoteRecord q = this.tickList.get(pos);
							// The volumes add up, so "3000" plus "1500" stores "4500" in both name
							// and volume.
							long sumVol = Long.parseLong(q.name) + Long.parseLong(volumeStr);
							q.name = String.valueOf(sumVol);
							q.volume = sumVol;
						} else {
							// A new price goes before the first record with a lower price: in 12,
							// 11, 10, a new 11.5 goes to index 1, and if no price is lower it is
							// appended.
							double price = Double.parseDouble(priceStr);
							int insertPos = 0;
							QuoteRecord insertQ = null;
							// new price, find where to insert
							for (int k = 0; k < this.tickList.size(); k++) {
								QuoteRecord q = this.tickList.get(k);
								if (Double.parseDouble(q.code) < price) {
									insertPos = k;
									insertQ = new QuoteRecord();
									insertQ.code = priceStr;
									insertQ.price = Double.parseDouble(priceStr);
									insertQ.name = volumeStr;
									insertQ.volume = Long.parseLong(volumeStr);
									break;
								}
							}
							if (insertQ == null) {
								QuoteRecord newQ = new QuoteRecord();
								newQ.code = priceStr;
								newQ.price = Double.parseDouble(priceStr);
								newQ.name = volumeStr;
								newQ.volume = Long.parseLong(volumeStr);
								tickList.add(newQ);
							} else {
								tickList.add(insertPos, insertQ);
							}
						}
					}
				}
			}

			// update latest time
			if (this.lastTime < maxTime)
				this.lastTime = maxTime;

		}
	}

}
