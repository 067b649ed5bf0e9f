/*
 * Shows one quote item as an intraday chart with a title bar, a delay hint and either a chart view
 * or an error text. The item, its position and the item list come from the back-stack bundle on
 * first creation and from saved state after that. refresh() works out whether the item is
 * futures-like, shows an error or asks the host to refresh, may show a one-time trading-suspension
 * alert, and then subscribes through PublishTelegram with responseHandler. rebuildLayout()
 * rebuilds the whole view on each landscape switch, and prev/next buttons call the static
 * listener. onDestroy() clears the push subscription for the item's market.
 */
package com.drateto.function.classical;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.BaseFragment;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.QuoteRecord2;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.Properties;

// 分時走勢圖介面
public class ClassicalRtDiagramFragment extends BaseFragment implements PositionCallback {

	/**
	 * These two buffers are reused for every trend request. Each send clears both and rebuilds
	 * them, so nothing is left over from the previous item.
	 */
	private StringBuffer primaryRequestBuffer = new StringBuffer();
	private StringBuffer secondaryRequestBuffer = new StringBuffer();
	private ArrayList<STKItem> itemList;
	private Button prevButton;
	protected Properties labels;
	/**
	 * This flag is true when marketType is 05, 10, 11, 12 or 13, or when the code contains one of
	 * STKItem.futuresSuffixes. It selects klineChartView over lineChartView and decides which
	 * query sendPublishRequest builds.
	 */
	private boolean isFuturesType;
	/**
	 * This is reset to 0 in onCreate and set to 1 just before each publish request.
	 */
	private int requestState;

	private boolean isSpecialItem;
	private boolean isLandscape;

	private Button nextButton;
	private boolean fromStockMain;// 是否由個股市況頁面進入
	/**
	 * When this is true, onCreate forces portrait, and the next onConfigurationChanged clears it
	 * without updating either chart's touch mode. When it is false, onCreate clears it.
	 */
	private boolean restorePortrait;// 是否需強制轉為直向

	STKItem diagramItem;

	/**
	 * This is static, so it is shared by every instance. refresh() clears it the first time the
	 * suspension alert shows, and nothing in this class sets it back to true.
	 */
	static public boolean suspendAlertPending = true;

	private boolean pendingReset;
	private boolean pendingRedraw;

	private StockTrendView lineChartView;// 線型圖表
	private String errorMessage;
	private int itemPosition;

	/**
	 * In this class this is only ever set to true, in onResume or refresh, once diagramItem has a
	 * marketType. rebuildLayout needs it before it will show a chart.
	 */
	private boolean hasMarketType;
	private TickChartView klineChartView;// k線圖表
	private FrameLayout chartContainer;
	private boolean useChartContainer;

	/**
	 * This is the first entry of the delay range in seconds, times 1000. For example, "5" becomes
	 * 5000.
	 */
	private int pushDelayMs;
	private View rootView;
	private boolean needsRefresh;

	private LinearLayout contentLayout;

	private ResponseHandler responseHandler;
	/**
	 * This handler runs on the main looper. onDismiss removes all of its pending callbacks and
	 * messages.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * This is shared by all instances. PrevClickListener and NextClickListener call through it and
	 * do nothing while it is null.
	 */
	static ListActionCallback listener;

	public static void setListener(ListActionCallback listener) {
		ClassicalRtDiagramFragment.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the arguments come from the back-stack bundle under ConfigKeys keys.
		// fromStockMain is read only here, so after recreation it keeps its default of false.
		if (savedInstanceState == null) {
			Bundle args = AppHelper.peekBackStackBundle();
			diagramItem = args
					.getParcelable(ConfigKeys.KEY_STK_ITEM);
			itemPosition = args.getInt(ConfigKeys.KEY_POSITION);
			itemList = args
					.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
			fromStockMain = config.getBoolean("isStockMainCome");
		} else {
			diagramItem = savedInstanceState
					.getParcelable("stkItem");
			itemPosition = savedInstanceState.getInt("ItemPosition");
			itemList = savedInstanceState
					.getParcelableArrayList("ItemSet");
		}
		pendingReset = false;
		requestState = 0;
		errorMessage = null;
		lineChartView = null;
		klineChartView = null;
		needsRefresh = false;

		labels = ConfigLoader.getMessageProperties();
		// 如果方向不為直向，則強制轉正
		if (true == restorePortrait && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			// Clearing the flag here means a later configuration change is handled normally
			// instead of being absorbed by onConfigurationChanged.
			restorePortrait = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		needRefresh = true;
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(LayoutIds.classical_rtdiagram,
				container, false);
		// Only landscape builds content at view creation. In portrait, rt_layout is filled later
		// by refresh() on its error path or by onConfigurationChanged.
		if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// 螢幕為橫向
			isLandscape = true;
			// The host stays disabled while in landscape. rebuildLayout re-enables it only when
			// the requested orientation is portrait.
			host.setEnabled(false);
			getActionBar().hide();
			rebuildLayout();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The action bar is hidden again after the activity is created, as it is on every
		// orientation change.
		getActionBar().hide();
	}

	/*
	 * 調整版面
	 */
	private void rebuildLayout() {
		// The content is rebuilt from scratch in a fixed order: title bar, then the optional delay
		// hint, then the chart or an error text. Only landscape wraps the trend view in
		// chartContainer with an info button.
		boolean isTransactionZoneHalfDay = false;

		// The old children are removed before rebuilding, so repeated calls on each orientation
		// change do not stack duplicate rows.
		if (contentLayout != null)
			contentLayout.removeAllViews();
		contentLayout = (LinearLayout) rootView
				.findViewById(ViewIds.rt_layout);

		// The container is reused and emptied rather than recreated. onDetach sets it to null, so
		// the next rebuild after detaching makes a fresh one.
		if (true == useChartContainer) {
			if (chartContainer == null) {
				chartContainer = new FrameLayout(activity);
				chartContainer.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			else {
				chartContainer.removeAllViews();
			}
		}

		// 建立新的標題列
		LinearLayout tLay = new LinearLayout(activity);
		tLay.setOrientation(LinearLayout.HORIZONTAL);
		tLay.setId(90001);
		tLay.setTag("titleLayout");
		// 加入控制元件到標題列
		buildTitleBar(tLay);
		contentLayout.addView(tLay);
		// 如果新的螢幕方向為直向，則直接顯示Activity
		if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			host.setEnabled(true);
		}

		// Any rebuild consumes this widget flag by resetting it to false.
		if (com.drateto.function.object.AppState.appWidgetShowAddCustomList) {
			com.drateto.function.object.AppState.appWidgetShowAddCustomList = false;
		}

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// A weight of 1 lets the chart or error text take the height left below the title row and
		// the hint.
		params.weight = 1;// <-------設置權重控制元件填滿

		if (contentLayout != null) {
			if (true == isLandscape) {
				// The delay hint appears for Hong Kong items when isHkTypeTwo() is true, or for US
				// items when isUsTypeTwo() is true.
				isTransactionZoneHalfDay = (STKItem
						.isHongKong(diagramItem) && AppState.isHkTypeTwo()) || (STKItem.isUnitedStates(diagramItem) && AppState.isUsTypeTwo());
				if (isTransactionZoneHalfDay) {
					View view = activity.getLayoutInflater().inflate(LayoutIds.finance_list_delay_msg, null);
					((TextView) view.findViewById(ViewIds.delay_text_msg)).setText(labels
							.getProperty("FINANCE_LIST_DELAY_HINT"));
					contentLayout.addView(view);
				}

				// A chart is shown only when there is no errorMessage, the item has a marketType
				// and hasMarketType is set. Futures-like items get the k-line view and all others
				// get the trend view.
				if (errorMessage == null && diagramItem.marketType != null && true == hasMarketType) {
					if (isFuturesType) {
						if (klineChartView != null) {
							contentLayout.addView(klineChartView, params);
						}
					}
					else if (lineChartView != null) {
						if(true == useChartContainer) {
							chartContainer.addView(lineChartView);
							addInfoButton(chartContainer);
							contentLayout.addView(chartContainer, params);
						}
						else {
							contentLayout.addView(lineChartView, params);
						}
					}
				}
				else {
					LayoutParams centerParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					centerParams.weight = 1;// <-------設置權重控制元件填滿
					centerParams.gravity = Gravity.CENTER;

					// The unsupported-product text is shown only for futures-like items that have
					// a marketType while hasMarketType is false. Every other fallback shows
					// errorMessage.
					if (diagramItem.marketType != null && isFuturesType && !hasMarketType) {
						contentLayout
								.addView(
										DimensionTextUtility
												.createTextView(
														activity,
														labels.getProperty("NO_SUPPORT_PRODUCT_FUNCTION"),
														18,
														true,
														2,
														Color.RED,
														false,
														-999, Gravity.CENTER),
										centerParams);
					}
					else {
						contentLayout
								.addView(
										DimensionTextUtility
												.createTextView(
														activity,
														errorMessage,
														18,
														true,
														2,
														Color.RED,
														false,
														-999, Gravity.CENTER),
										params);
					}
				}
			}
			else {
				// 螢幕為直向，直接加入所需的控制元件即可
				isTransactionZoneHalfDay = (STKItem
						.isHongKong(diagramItem) && AppState.isHkTypeTwo()) || (STKItem.isUnitedStates(diagramItem) && AppState.isUsTypeTwo());
				if (isTransactionZoneHalfDay) {
					View view = activity.getLayoutInflater().inflate(LayoutIds.finance_list_delay_msg, null);
					((TextView) view.findViewById(ViewIds.delay_text_msg)).setText(labels
							.getProperty("FINANCE_LIST_DELAY_HINT"));
					contentLayout.addView(view);
				}
				// Portrait uses the same conditions as landscape, but with simple text views and
				// no chart container or info button.
				if (errorMessage == null && diagramItem.marketType != null && true == hasMarketType) {
					if (isFuturesType)
						contentLayout.addView(klineChartView, params);
					else
						contentLayout.addView(lineChartView, params);
				}
				else {
					LayoutParams centerParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					centerParams.weight = 1;// <-------設置權重控制元件填滿
					centerParams.gravity = Gravity.CENTER;
					if (diagramItem.marketType != null && isFuturesType && !hasMarketType) {
						contentLayout
								.addView(
										DimensionTextUtility
												.createSimpleTextView(
														activity,
														labels.getProperty("NO_SUPPORT_PRODUCT_FUNCTION"),
														18,
														Color.RED,
														-999, Gravity.CENTER),
										centerParams);
					}
					else {
						// In portrait the error text fills the parent in both directions, so it is
						// centred on the whole screen.
						LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						// 加入自訂畫面
						contentLayout.addView(DimensionTextUtility.createSimpleTextView(
								activity, errorMessage, 18, Color.RED,
								-999, Gravity.CENTER), errorParams);
					}
				}
			}
		}
	}

	/*
	 * 將控制元件加到標題列
	 */
	private void buildTitleBar(LinearLayout tLay) {
		// The name starts with the full screen width. When prefix, category and tradeUnit are all
		// present, the hint's measured width at 18dp is subtracted. For example, a 1080 px screen
		// with a 300 px hint leaves 780 px for the name.
		int avlTitleWidth = (int) DimensionTextUtility.getScreenWidth(activity);
		// 每次都需將整列先清掉才不會重複顯示
		if (tLay != null)
			tLay.removeAllViews();

		String titleHint = "";
		// The hint reads prefix:category:tradeUnit. If any of the three is null the hint stays
		// empty, but its view is still added below.
		if (diagramItem.prefix != null && diagramItem.category != null && diagramItem.tradeUnit != null) {
			titleHint = diagramItem.prefix
					+ ":" + diagramItem.category + ":" + diagramItem.tradeUnit;
			int titleHintWidth = (int) DimensionTextUtility
					.measureTextWidth(titleHint, (int) DimensionTextUtility.scaleDp(activity, 18));
			avlTitleWidth = (int) DimensionTextUtility.getScreenWidth(activity)
					- titleHintWidth;
		}

		// 設定標題
		int titleColor = StockColorHelper.switchItem(diagramItem);

		// 設定主標題的格式
		if (STKItem.isFutures(diagramItem)
				|| STKItem.isSpecialMarket(diagramItem)
				|| STKItem.isOptionType(diagramItem)) {
			// Futures, special-market and option items show only the name, sized by setFittedText2
			// to fit. Other items show name(code) through setFittedTextColor.
			TextView titleText = new TextView(activity);
			int titleSize = (int) DimensionTextUtility.setFittedText2(titleText,
					diagramItem.name, avlTitleWidth, 18.0F);
			titleText.setTextSize(titleSize);
			titleText.setTextColor(titleColor);
			titleText.setGravity(Gravity.CENTER);
			tLay.addView(titleText);
		} else {
			TextView titleView = new TextView(activity);
			DimensionTextUtility.setFittedTextColor(titleView, diagramItem.name
							+ "(" + diagramItem.code + ")", avlTitleWidth,
					(int) DimensionTextUtility.scaleDp(activity, 18),
					titleColor);
			titleView.setGravity(Gravity.CENTER);
			tLay.addView(titleView);
		}

		// 設定副標題的格式
		LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A weight of 1 lets the right-aligned hint fill the space between the title and the
		// buttons.
		hintParams.weight = 1;// <-------設置權重控制元件填滿

		tLay.addView(DimensionTextUtility.createTextView(activity, titleHint,
				18, true, 2, Color.WHITE, false, -999,
				Gravity.RIGHT), hintParams);

		// The buttons are square, with each side one fifteenth of the screen width. For example, a
		// 1080 px screen gives 72 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// 依螢幕寬度計算垂直按鈕外觀的大小
		params.width = (int) (DimensionTextUtility.getScreenWidth(activity) / 15);
		params.height = (int) (DimensionTextUtility.getScreenWidth(activity) / 15);
		// Prev and next buttons are created only in landscape, and new ones are made on each
		// rebuild. They are hidden when itemList has at most one item.
		if(isLandscape) {
			// 加入前一個選項
			prevButton = new Button(activity);
			if (itemList.size() <= 1)
				prevButton.setVisibility(View.GONE);
			styleButton(prevButton);
			DimensionTextUtility.setFittedButtonText(prevButton, activity.getResources()
							.getString(StringIds.menu_header_pre),
					(int) DimensionTextUtility.scaleDp(activity, 78),
					DimensionTextUtility.scaleDp(activity, 15), Color.WHITE);
			// The click goes through the static listener, so nothing happens if setListener was
			// never called.
			prevButton.setOnClickListener(new PrevClickListener(this));

			// 加入下一個選項
			nextButton = new Button(activity);
			if (itemList.size() <= 1)
				nextButton.setVisibility(View.GONE);
			styleButton(nextButton);
			DimensionTextUtility.setFittedButtonText(nextButton, getResources().getString(
							StringIds.menu_header_next),
					(int) DimensionTextUtility.scaleDp(activity, 78),
					DimensionTextUtility.scaleDp(activity, 15), Color.WHITE);
			nextButton.setOnClickListener(new NextClickListener(this));

			tLay.addView(prevButton, params);
			tLay.addView(nextButton, params);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape rebuilds the whole layout. Portrait only re-enables the host and hides
		// prev/next, so whatever landscape built stays in rt_layout.
		super.onConfigurationChanged(newConfig);
		// 螢幕改變，重新調整整個版面
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 螢幕為橫向

			isLandscape = true;
			host.setEnabled(false);
			getActionBar().hide();
			rebuildLayout();
		} else {
			isLandscape = false;
			host.setEnabled(true);
			getActionBar().hide();
			if (prevButton != null && nextButton != null) {
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
			}
		}
		// A set restorePortrait absorbs exactly one change: it is cleared here and neither chart's
		// mode is updated.
		if (true == restorePortrait) {
			restorePortrait = false;
		} else if (diagramItem.marketType != null && isFuturesType && klineChartView != null) {
			klineChartView.setTrackingMode(newConfig.orientation);
		} else if (lineChartView != null) {
			lineChartView.updateTouchMode(newConfig.orientation);
		}
	}

	/**
	 * Nothing is sent when marketType is null. Futures-like items use buildFuturesQuery, market
	 * types other than 11, 12 and 13 use buildTrendQuery, and the rest use buildExtendedQuery.
	 * Every query goes to the market code from getSuffixMarketCode(code, true).
	 */
	private void sendPublishRequest(boolean isInit) {
		if (diagramItem.marketType != null) {
			if (isFuturesType) {
				// 連線到重送之前收到的週期
				String idx = "0";
				String period = "";
				String type = "";
				String specDate = "";
				if (klineChartView != null) {
					if (!isInit) {
						idx = Integer.toString(klineChartView.getNextIDX());
						period = klineChartView.getData().name;
						specDate = klineChartView.getData().label;
						type = Integer.toString(klineChartView.getData().type);
					}
				}

				PublishTelegram.getInstance()
						.query(PublishTelegram.getInstance().getSuffixMarketCode(diagramItem.code, true), TelegramRequestBuilder.getInstance().buildFuturesQuery(diagramItem.code,
								diagramItem.marketType, true,
								idx, specDate, period, type), responseHandler);
			}
			else if(!diagramItem.marketType.equals("11") && !diagramItem.marketType.equals("12") && !diagramItem.marketType.equals("13")){

				// Both buffers start with subType + exchange + currency. The secondary buffer then
				// gets "080000", or "090000" for market types 01, 02 and 06, while the primary
				// always gets "200000". For example, type 03 with prefix P gives P080000 and
				// P200000.
				secondaryRequestBuffer.delete(0, secondaryRequestBuffer.length());
				secondaryRequestBuffer.append(diagramItem.subType);
				secondaryRequestBuffer.append(diagramItem.exchange);
				secondaryRequestBuffer.append(diagramItem.currency);

				primaryRequestBuffer.delete(0, primaryRequestBuffer.length());
				primaryRequestBuffer.append(secondaryRequestBuffer.toString());

				if (!diagramItem.marketType.equals("01") && !diagramItem.marketType.equals("02")
						&& !diagramItem.marketType.equals("06")) {
					secondaryRequestBuffer.append("080000");
					primaryRequestBuffer.append("200000");
				} else {
					secondaryRequestBuffer.append("090000");
					primaryRequestBuffer.append("200000");
				}
				requestState = 1;
				// marketType and type are joined as one argument, followed by the literal "1" and
				// "270".
				PublishTelegram.getInstance().query(PublishTelegram.getInstance().getSuffixMarketCode(diagramItem.code, true), TelegramRequestBuilder.getInstance().buildTrendQuery(diagramItem.code,
						diagramItem.marketType + diagramItem.type, "1",
						secondaryRequestBuffer.toString(),
						primaryRequestBuffer.toString(), "270"), responseHandler);
			}
			else{
				// This uses the same resume rule as the futures branch above, but builds an
				// extended query.
				String idx = "0";
				String period = "";
				String type = "";
				String specDate = "";
				if (klineChartView != null) {
					if (!isInit) {
						idx = Integer.toString(klineChartView.getNextIDX());
						period = klineChartView.getData().name;
						specDate = klineChartView.getData().label;
						type = Integer.toString(klineChartView.getData().type);
					}
				}

				PublishTelegram.getInstance()
						.query(PublishTelegram.getInstance().getSuffixMarketCode(diagramItem.code, true), TelegramRequestBuilder.getInstance().buildExtendedQuery(true,
								diagramItem.code, diagramItem.marketType, idx,
								specDate, period, type), this.responseHandler);
			}
		}
	}

	/*
	 * 建立右下角的資訊按鈕
	 */
	private void addInfoButton(FrameLayout container) {
		// The info button sits in the bottom-right corner of the FrameLayout, on top of the trend
		// chart. It is translucent through both its background colour and its alpha.
		LinearLayout linearLayout = new LinearLayout(activity);
		ImageButton backBtn = new ImageButton(activity);
		backBtn.setImageResource(DrawableRes.tendy_info);
		backBtn.setBackgroundColor(0x70000000);
		backBtn.setAlpha(120);
		backBtn.setOnClickListener(new InfoClickListener(this));
		linearLayout.setGravity(android.view.Gravity.BOTTOM
				| android.view.Gravity.RIGHT);

		linearLayout.addView(backBtn, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		container.addView(linearLayout);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The container is dropped so the next rebuild creates a new FrameLayout with the activity
		// current at that time.
		chartContainer = null;
		needsRefresh = false;
	}

	@Override
	public void onItemSelected(STKItem item) {
		// The item is classified with the same rules as onResume. setSpecialItem records
		// STKItem.isFutures separately from isFuturesType.
		diagramItem = item;
		setSpecialItem(STKItem.isFutures(item));

		if (item.marketType != null
				&& (item.marketType.equals("05") || item.marketType.equals("10")
						|| item.marketType.equals("11") || item.marketType.equals("12")
						|| item.marketType.equals("13"))) {
			isFuturesType = true;
		} else if (ConfigLoader.containsAnyKeyword(item.code, STKItem.futuresSuffixes)) {
			isFuturesType = true;
		} else
			isFuturesType = false;
	}
	
	@Override
	public void selectIndex(int index) {
		// The index is passed straight through as the requested screen orientation.
		activity.setRequestedOrientation(index);
	}
	
	public void setSpecialItem(boolean specialItem) {
		this.isSpecialItem = specialItem;
	}

	@Override
	public void onDismiss() {
		if (lineChartView != null)
			lineChartView = null;
		else if (klineChartView != null)
			klineChartView = null;
		errorMessage = null;
		// This clears every queued message, including the empty message 2 sent by
		// onItemPairSelected.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// hasMarketType is latched and the item is reclassified on every resume. A request is sent
		// here only when the fragment was entered from the stock main page and that item's market
		// connection is up.
		if (diagramItem != null && diagramItem.marketType != null)
			hasMarketType = true;
		if (diagramItem != null
				&& diagramItem.marketType != null
				&& (diagramItem.marketType.equals("05") || diagramItem.marketType.equals("10")
						|| diagramItem.marketType.equals("11")
						|| diagramItem.marketType.equals("12") || diagramItem.marketType.equals("13"))) {
			isFuturesType = true;
		} else if (ConfigLoader.containsAnyKeyword(diagramItem.code, STKItem.futuresSuffixes)) {
			isFuturesType = true;
		} else
			isFuturesType = false;
		if (fromStockMain && NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().getSuffixMarketCode(diagramItem.code, true))) {
			requestState = 1;
			sendPublishRequest(true);
		}
	}

	@Override
	public void refresh() {
		// Three stages run in order. First the item is classified and the host refreshed, or
		// category2 is shown as an error. Next the suspension alert may be shown once. Finally a
		// push request is sent whenever connected.
		if (lineChartView != null)
			lineChartView = null;
		if (diagramItem != null && diagramItem.marketType != null)
			hasMarketType = true;
		if (diagramItem != null) {
			// The host refresh runs only when hasMarketType is set and category2 is null.
			// Otherwise a non-null category2 becomes errorMessage and the layout is rebuilt
			// directly.
			if (true == hasMarketType && diagramItem.category2 == null) {
				if (diagramItem.marketType != null
						&& (diagramItem.marketType.equals("05") || diagramItem.marketType.equals("10")
								|| diagramItem.marketType.equals("11")
								|| diagramItem.marketType.equals("12") || diagramItem.marketType
								.equals("13"))) {

					Bundle args = new Bundle();
					args.putString("CODE", diagramItem.code);
					args.putString("MARKET_TYPE", diagramItem.marketType);
					args.putString("TYPE", diagramItem.type);
					// For market types 05, 10, 11, 12 and 13, the delay comes from the
					// "RTDiagram_Push_Delay_Time" range built from the code, market type and type.
					// For example, a first element of "3" gives a pushDelayMs of 3000.
					String[] range = AppHelper.getFutureRtDiagramRange(activity, args,
							"RTDiagram_Push_Delay_Time");
					isFuturesType = true;
					if (range != null && range.length > 0)
						pushDelayMs = Integer.parseInt(range[0]) * 1000;
				} else if (ConfigLoader.containsAnyKeyword(diagramItem.code, STKItem.futuresSuffixes)) {
					isFuturesType = true;
				} else
					isFuturesType = false;

				this.host.onRefresh();
			} else {
				if (null != diagramItem.category2) {
					errorMessage = diagramItem.category2;
				}
				rebuildLayout();
			}

			if (null != diagramItem && null == diagramItem.category2) {
				// 暫停交易將主動彈跳Message
				if (suspendAlertPending && null != diagramItem.productStatus
						&& 1 == (Long.valueOf(diagramItem.productStatus) & 0x01)
						&& null != diagramItem.note2) {
					// The alert needs the lowest bit of productStatus to be set and note2 to be
					// present. Clearing the static flag before building the dialog limits it to
					// one showing for all instances.
					suspendAlertPending = false;
					// note2 is split as two, two and the rest of its characters. For example,
					// "093000" becomes "09:30:00".
					String startTime = diagramItem.note2.substring(0, 2)
							+ ":" + diagramItem.note2.substring(2, 4) + ":"
							+ diagramItem.note2.substring(4);
					String endTime = "未定";
					// A note3 of "999999", a null note3, or a note3 too short to split all keep
					// the default end-time text. Substring errors from note3 are caught here.
					try {
						if (null != diagramItem.note3) {
							if (diagramItem.note3.equals("999999")) {
								endTime = "未定";
							} else {
								endTime = diagramItem.note3.substring(0, 2)
										+ ":" + diagramItem.note3.substring(2, 4)
										+ ":" + diagramItem.note3.substring(4);
							}
						}
					} catch (Exception e) {
						// 時間格式不符時維持「未定」
					}
					StringBuffer sb = new StringBuffer();
					sb.append("暫停時間：").append(startTime).append('\n');
					sb.append("恢復時間：").append(endTime).append('\n');
					// The positive button and cancelling only dismiss the dialog, and nothing else
					// in the fragment changes.
					new AlertDialog.Builder(activity)
						.setTitle("此商品暫停交易")
						.setMessage(sb.toString())
						.setPositiveButton("確定", new DismissOnClickListener(this))
						.setOnCancelListener(new DismissOnCancelListener(this))
						.show();
				}
			}
		}

		// Sent on every refresh, whichever branch ran above. diagramItem must not be null here.
		if (NetworkManager.getInstance()
				.isConnected(PublishTelegram.getInstance().getSuffixMarketCode(diagramItem.code, true))) {
			// 傳送要求以開啟推播功能
			requestState = 1;
			sendPublishRequest(true);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The push is cleared for the market code from getSuffixMarketCode(code, false), while
		// queries use true.
		PublishTelegram.getInstance().clearPush(PublishTelegram.getInstance().getSuffixMarketCode(diagramItem.code, false));
	}

	@Override
	public void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
		// These literal keys are the ones onCreate reads back after recreation. They differ from
		// the ConfigKeys keys used on first creation.
		outState.putParcelable("stkItem", diagramItem);
		outState.putInt("ItemPosition", itemPosition);
		outState.putParcelableArrayList("ItemSet",
				itemList);
	};

	@Override
	public void onItemPairSelected(STKItem newItem, STKItem oldItem) {
		// A non-futures item only posts empty message 2 to the main-looper handler. A futures-like
		// item patches the matching bar of the current k-line data and sets pendingRedraw.
		diagramItem = newItem;
		if (!isFuturesType) {
			handler.sendEmptyMessage(2);
		} else {
			if (klineChartView != null) {
				updateChartData(newItem, klineChartView.getData());
			}
			pendingRedraw = true;
		}
	}

	/*
	 * 以最新報價更新對應分鐘的K線資料
	 */
	private void updateChartData(STKItem item, QuoteRecord2 qr) {
		// The hour and minute come from characters 6–5 and 4–3 counted from the end of date. For
		// example, "…093512" gives 9 and 35, so curtime is 575.
		boolean hasData = false;
		int[] dateTime = new int[] { 
				Integer.parseInt(item.date
				.substring(item.date.length() - 6,
						item.date.length() - 4)),
				Integer.parseInt(item.date
				.substring(item.date.length() - 4,
						item.date.length() - 2)) 
		};
		// Minutes are counted from the first matrix time. With a base of 08:45 (525), 09:35 gives
		// 50. With a base of 15:00 (900), 01:00 wraps to 60 + 1440 − 900 = 600.
		int curtime = dateTime[0] * 60 + dateTime[1];
		int base = qr.matrix[0][0] * 60 + qr.matrix[0][1];
		if (curtime < base)
			curtime = curtime + (24 * 60 - base);
		else
			curtime = curtime - base;
		int rows = 0;
		if (qr.prices != null)
			rows = qr.prices.length;
		// Rows are scanned from the last one backwards to index 1, and row 0 is never checked. The
		// first row whose column 2 equals curtime − 1 gets open, high, low and deal in columns 3
		// to 6, each only when non-null.
		for (int row = 1; row < rows; row++) {
			if ((int) qr.prices[rows - row][2] == curtime - 1) {
				if (item.open != null)
					qr.prices[rows - row][3] = Double.parseDouble(item.open);
				if (item.hi != null)
					qr.prices[rows - row][4] = Double.parseDouble(item.hi);
				if (item.low != null)
					qr.prices[rows - row][5] = Double.parseDouble(item.low);
				if (item.deal != null)
					qr.prices[rows - row][6] = Double.parseDouble(item.deal);
				hasData = true;
				break;
			}
		}

		// The chart is handed the data only when some row matched. Otherwise the chart is left
		// untouched.
		if (hasData) {
			klineChartView.setData(qr);
		}
	}

	public void styleButton(Button button) {
		// Large screens get text scaled from 12dp and the _3 selector background. Other screens
		// only get the plain transparent selector.
		if (AppHelper.isLargeScreen(activity)) {
			button.setTextSize(DimensionTextUtility.scaleDp(activity, 12));
			button.setBackgroundResource(DrawableRes.phn_btn_selector_transparent_3);
		}
		else {
			button.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
		}
	}
}
