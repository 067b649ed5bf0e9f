/*
 * Shows a swipeable pager of quote panels, one page per stock item, with an alert drawer that
 * slides open from the left. onCreate reads the item list and start position from the top
 * back-stack bundle. onCreateView builds the ViewPager around a QuotePagerAdapter that holds this
 * fragment. refreshQuote, refreshAlertViews and adjustWidths find the page on screen by the tag
 * "ViewPage" plus the current index. They bind currentStock to its views, set the up/down arrow
 * from the cached last price and previous close, and decide whether the drawer is visible. Delayed
 * alert work goes through one Handler, which onDestroyView and onItemSelected empty. Listeners for
 * the alert icon are set on AlertNotificationFragment or AlertNotificationFragment2 by
 * AppState.showMode and cleared in onDetach.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentLayoutHelper.PercentLayoutInfo;
import android.support.percent.PercentRelativeLayout;
import android.support.percent.PercentRelativeLayout.LayoutParams;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.key.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.StatusEvent;
import com.drateto.network.Request;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.MultipleOrientationSlidingDrawer;
import com.drateto.widget.MultipleOrientationSlidingDrawer.Direction;
import com.drateto.widget.UpDownImage;

import java.util.ArrayList;

/**
 * Relies on members inherited from BaseFragment: activity, props, configProps, host, and the
 * getProps, getConfigProps and getResString helpers used below.
 */
public class QuotePriceFragment extends BaseFragment{
	
	private final boolean IS_ENABLED = false;

	/**
	 * Writes a static field, so the value is shared by every instance. onDestroyView passes null
	 * so the field does not hold a listener after this view is gone.
	 */
	public static void setDetailListener(QuotePageMarker listener) {
		detailListener = listener;
	} // end setDetailListener

	private String[] tabTitles;
	private static QuotePageMarker detailListener;
	private static ActionDialog dialog = null;
	private final String logTag = "QuotePriceFrame";
	/**
	 * Items taken from the back-stack bundle in onCreate. createItemView indexes them by pager
	 * position, and their count is cached in size.
	 */
	ArrayList<STKItem> items;
	private Request request;
	/**
	 * The item the refresh methods draw, whatever page it came from. onCreate sets it from
	 * position, and onItemSelected and onItemPairSelected replace it. adjustWidths uses its code
	 * as a key, and onResponse matches it against the event server name.
	 */
	STKItem currentStock;
	private Bundle detailMark;
	/**
	 * Per-stock layout memory for adjustWidths. The stock code maps to a boolean meaning the shift
	 * is applied, and code+"widthPercent" and code+"leftMarginPercent" map to floats. It is
	 * recreated empty in every onCreate.
	 */
	private Bundle dragState;
	/**
	 * Pixel sizes recomputed on each createItemView call: 1 dp (at least 1 px) for the buy and
	 * sell content margins, 2 dp, and 5 dp for the arrow's left margin. The local named unit in
	 * adjustWidths is a separate variable.
	 */
	private int splitter;
	private int unit;
	private int margin;
	/**
	 * Read from the SQLite cache in onCreate under a key built from AppState.prodId and
	 * AppState.uniqueId.
	 */
	private String gidKey;
	private QuotePagerAdapter pagerAdapter;
	int unusedIndex;
	boolean flagAr;
	boolean flagAs;

	/** 與 itemSet 對應之 position */
	int position;
	/**
	 * Root view returned by onCreateView. Pages are searched in it by the tag "ViewPage" plus the
	 * current item index; if that lookup finds nothing, the refresh methods do nothing.
	 */
	ViewPager viewPager;
	final private int refreshDelay = 3000;
	/**
	 * Delay in milliseconds with which refreshAlertViews posts msgRefreshAlert.
	 */
	final private int refreshDelayShort = 1500;
	final private int msgPrice = 101;
	final private int msgVolume = 102;
	private TextView[] titleViews = new TextView[5];
	/**
	 * refreshQuote copies these from currentStock (deal, extraB, yClose) and updateUpDown reads
	 * them. The branch for items with category2 does not reset them, so they keep the values of
	 * the last item refreshed without category2.
	 */
	private String lastPrice = "", bid = "", ask = "", yClose = "", st = "";
	private int size;
	private GestureDetector gd = null;

	private String empty = "-";

	/**
	 * Quote price width percent from before the first drawer shift. Zero means it has not been
	 * captured yet. adjustWidths restores it when the drawer is hidden.
	 */
	private float savedWidthPercent = 0;

	private float touchStartX = 0;
	/**
	 * Text sizes in dp, passed through DimensionTextUtility.scaleDp: 14 for the buy and sell
	 * prices, 12 for titles, open and volume.
	 */
	private int largeTextSize = 14;
	private int smallTextSize = 12;
	boolean isStockAlert = false;
	/**
	 * Read by setAlertVisible; false hides the alert icon. createItemView sets it back to false
	 * for each page it builds.
	 */
	boolean isOpened = false;

	final private int msgNone = 0;

	/**
	 * Values for Message.what posted to handler; QuotePageMessageHandler acts on them.
	 */
	final private int msgShowDrawer = 3;
	final private int msgHideDrawer = 4;
	final private int msgUpdateAlert = 6;
	final private int msgRefreshAlert = 7;
	final private int msgClearAlert = 8;
	final private int msgHideAlert = 9;
	final private int msgRefreshQuote = 10;
	final private int msgFinish = 11;

	/**
	 * A Handler made without an explicit Looper is bound to the Looper of the thread that
	 * constructs the fragment. All delayed alert work goes through it, so one
	 * removeCallbacksAndMessages(null) call cancels it.
	 */
	Handler handler = new Handler(new QuotePageMessageHandler(this));
	/**
	 * Font sizes read from integer resources. loadFontSizes sets them first, and createItemView
	 * overwrites them by item type on each page. Later fitted-text calls therefore use the values
	 * left by the last page built.
	 */
	int quoteFontSize;
	int subFontSize;

	/**
	 * Inputs come from AppHelper.peekBackStackBundle rather than getArguments(). If the item list
	 * is missing, items.size() throws a NullPointerException, and a position outside the list
	 * makes items.get throw IndexOutOfBoundsException.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Bundle arguments = AppHelper.peekBackStackBundle();
		items = arguments.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
		detailMark = arguments.getBundle(ConfigKeys.compositeItemTable);
		tabTitles = new String[] { activity.getString(StringIds.TriangleUp), activity.getString(StringIds.Circle),
				activity.getString(StringIds.TriangleDown) };

		props = ConfigLoader.loadMessageProperties((Context) activity);
		configProps = ConfigLoader.loadConfigProperties((Context) activity);
		size = items.size();
		position = arguments.getInt(ConfigKeys.KEY_POSITION);
		currentStock = items.get(position);
		// The key combines product and unique id, e.g. "GID_" + prodId + "_" + uniqueId; the
		// cached string becomes gidKey.
		gidKey = SqliteCacheUtility.getString(activity, "GID_" + AppState.prodId + "_" + AppState.uniqueId);
		
		loadFontSizes();
		
		// Created fresh on each creation, so width shifts recorded for any stock are forgotten
		// when the fragment is recreated.
		dragState = new Bundle();
	} // end onCreate

	/**
	 * Chooses a resource pair by AppState.showMode: mode 2 uses font_size_2 and font_size_5, and
	 * every other mode uses font_size and font_size_3. createItemView makes the same choice again
	 * for items whose type is not "ZZ".
	 */
	private void loadFontSizes() {
		if (AppState.showMode == 2) {
			quoteFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_2);
			subFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_5);
		}else{
			quoteFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size);
			subFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_3);
		}
	}

	/**
	 * Adds nothing to outState; onCreate rebuilds the data from the back-stack bundle instead.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	} // end onSaveInstanceState

	/**
	 * The inflated ViewPager is the whole view. setSaveEnabled(false) stops the pager from saving
	 * and restoring its own state, so the page shown is chosen only by this code. isStockAlert
	 * becomes true whenever the starting position is not the first item.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = (ViewPager) inflater.inflate(LayoutIds.quote_item_page, container, false);
		pagerAdapter = new QuotePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setSaveEnabled(false);
		if (position != 0) {
			isStockAlert = true;
		}
		// Registered here and removed by clearOnPageChangeListeners in onDestroyView.
		viewPager.addOnPageChangeListener(pageChangeListener);
		return viewPager;
	} // end onCreateView

	@Override
	public void onResume() {
		super.onResume();
	} // end onResume

	/**
	 * Only events whose serverName equals the market-code suffix built for currentStock.code
	 * count. A state of 0 posts msgClearAlert instead of touching views from the callback.
	 */
	@Override
	protected void onResponse(StatusEvent event) {
		super.onResponse(event);
		if (event.serverName.equals(PublishTelegram.getInstance().getSuffixMarketCode(currentStock.code, true))) {
			if (event.state == 0)
				handler.sendEmptyMessage(msgClearAlert);
		} // end if
	} // end onResponse

	/**
	 * Clears the request, the static detail listener and the page listeners. Passing null to
	 * removeCallbacksAndMessages removes every queued message and runnable on handler, so delayed
	 * alert work cannot run against a destroyed view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		request = null;
		flagAs = false;
		setDetailListener(null);
		viewPager.clearOnPageChangeListeners();
		handler.removeCallbacksAndMessages(null);
	} // end onDestroyView
	
	private void clearState() {
	}

	/**
	 * Builds the page for pager index pos from items.get(pos). It picks the layout by showMode,
	 * sizes icons, sets up the drawer that opens to the left, and binds each DratetoTextView to
	 * the item with a key string. It then sets how the height is split between quote and up/down
	 * rows. The view is not tagged here, but refreshQuote and adjustWidths find pages by the tag
	 * "ViewPage" plus index.
	 */
	View createItemView(int pos) {
		
		STKItem temp = items.get(pos);
		View view=null;
		if (AppState.showMode == 2 ) {
			 view = LayoutInflater.from(activity).inflate(LayoutIds.quote_item_v2, null);
		}else{
			 view = LayoutInflater.from(activity).inflate(LayoutIds.quote_item, null);
		}
		
		// The int cast truncates, so a scaled value under 1, such as 0.75, becomes 0; the clamp
		// keeps the margin at one pixel.
		splitter = (int) DimensionTextUtility.scaleDp(activity, 1);
		if (splitter < 1)
			splitter = 1;
		unit = (int) DimensionTextUtility.scaleDp(activity, 2);
		margin = (int) DimensionTextUtility.scaleDp(activity, 5);

		PercentRelativeLayout layout = (PercentRelativeLayout) view.findViewById(ViewIds.quoteLayout);
		DratetoTextView quotePrice = (DratetoTextView) view.findViewById(ViewIds.quotePrice);
		LinearLayout updnLayout = (LinearLayout) view.findViewById(ViewIds.upDnlayout);
		DratetoTextView updnPrice = (DratetoTextView) view.findViewById(ViewIds.upDnPrice);
		DratetoTextView range = (DratetoTextView) view.findViewById(ViewIds.range);
		DratetoTextView buyTitle = (DratetoTextView) view.findViewById(ViewIds.buyTitle);
		DratetoTextView buyPrice = (DratetoTextView) view.findViewById(ViewIds.buyPrice);
		DratetoTextView openTitle = (DratetoTextView) view.findViewById(ViewIds.startDayTitle);
		DratetoTextView startDay = (DratetoTextView) view.findViewById(ViewIds.startDay);
		DratetoTextView totalTitle = (DratetoTextView) view.findViewById(ViewIds.totalTitle);
		DratetoTextView totalVol = (DratetoTextView) view.findViewById(ViewIds.totalVol);
		DratetoTextView sellTitle = (DratetoTextView) view.findViewById(ViewIds.sellTitle);
		DratetoTextView sellPrice = (DratetoTextView) view.findViewById(ViewIds.sellPrice);
		ImageView imgAlert = (ImageView) view.findViewById(ViewIds.imgAlert);
		// A raw 3 pixels, not passed through scaleDp like the other sizes.
		view.findViewById(ViewIds.quotePrice_under_line).getLayoutParams().height = 3;
		// Alert icon is 10 dp square in mode 2 and 17 dp square otherwise.
		if (AppState.showMode == 2) {
			imgAlert.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 10);
			imgAlert.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 10);
		}else{
			imgAlert.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 17);
			imgAlert.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 17);
		}
		imgAlert.setBackgroundResource(DrawableRes.ic_notice_alarm_normal);

		// 買進類別處理
		LinearLayout bc = (LinearLayout) view.findViewById(ViewIds.buy_content);
		ViewGroup.MarginLayoutParams marginBuy = (ViewGroup.MarginLayoutParams) bc.getLayoutParams();
		marginBuy.setMargins(splitter, splitter, splitter, splitter);
		bc.setLayoutParams(marginBuy);

		// 賣出類別處理
		LinearLayout sc = (LinearLayout) view.findViewById(ViewIds.sell_content);
		ViewGroup.MarginLayoutParams marginSell = (ViewGroup.MarginLayoutParams) sc.getLayoutParams();
		marginSell.setMargins(splitter, splitter, splitter, splitter);
		sc.setLayoutParams(marginSell);

		LinearLayout buy = (LinearLayout) view.findViewById(ViewIds.buy);
		LinearLayout sell = (LinearLayout) view.findViewById(ViewIds.sell);

		setAlertVisible(imgAlert);

		// The arrow stays hidden until showDetailPanel or updateUpDown make it visible.
		UpDownImage imgUpDn = (UpDownImage) view.findViewById(ViewIds.imgUpDn);
		imgUpDn.setVisibility(View.INVISIBLE);
		ViewGroup.MarginLayoutParams upDnmargin = (ViewGroup.MarginLayoutParams) imgUpDn.getLayoutParams();
		upDnmargin.setMargins(margin, 0, 0, 0);
		if (AppState.showMode == 2) {
			upDnmargin.height = (int) DimensionTextUtility.scaleDp(activity, 10);
			upDnmargin.width = (int) DimensionTextUtility.scaleDp(activity, 10);
		}

		ImageView imgAddCustom = (ImageView) view.findViewById(ViewIds.imgAddCustom);
		imgAddCustom.setImageResource(DrawableRes.btn_add2);
		imgAddCustom.setContentDescription("AddCustomBtn");
		imgAddCustom.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// 設定抽屜
		MultipleOrientationSlidingDrawer drawer = (MultipleOrientationSlidingDrawer) view.findViewById(ViewIds.drawer);
		drawer.setVisibility(View.INVISIBLE);
		drawer.setContentSize(2);
		drawer.setDirection(Direction.LEFT);
		// The handle is 15 dp wide in mode 2 and 25 dp otherwise. The same amounts are subtracted
		// from half the screen width when alert text is fitted, and adjustWidths reads this width
		// to shift the quote columns.
		View handle = view.findViewById(ViewIds.handle);
		if (AppState.showMode == 2) {
			handle.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 15);
		} else {
			handle.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 25);
		}
		handle.setBackgroundResource(DrawableRes.ic_quote_price_alert_open);
		handle.setOnClickListener(new DrawerToggleListener(this, drawer));

		RelativeLayout contentLayout = (RelativeLayout) view.findViewById(ViewIds.contentLayout);
		contentLayout.setBackgroundResource(DrawableRes.bg_board_n);
		contentLayout.setOnClickListener(new EmptyClickListener4(this));

		TextView content = (TextView) view.findViewById(ViewIds.content);
		// Alert text comes from configProps under "STOCK_ALERT_" + marginRate, e.g. marginRate "3"
		// reads STOCK_ALERT_3, and a missing key gives empty text. A null or "0" marginRate leaves
		// content untouched. quoteFontSize here is still the value from loadFontSizes or the
		// previous page, because the per-type update runs at the end of this method.
		if (temp.marginRate != null) {
			if (!temp.marginRate.equals("0")) {
				String value = "STOCK_ALERT_" + temp.marginRate;
				if (AppState.showMode == 2) {
					DimensionTextUtility.setFittedText(content, getConfigProps(activity).getProperty(value, ""),
							(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 15)),
							DimensionTextUtility.scaleDp(activity, quoteFontSize));
				}else{
					DimensionTextUtility.setFittedText(content, getConfigProps(activity).getProperty(value, ""),
							(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 25)),
							DimensionTextUtility.scaleDp(activity, quoteFontSize));
				}

			}
		}
		content.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		// Both drawer listeners get the handle view, so the handle can be changed when the drawer
		// opens or closes.
		drawer.setOnDrawerOpenListener(new AlertCloseCallback(this, handle));
		drawer.setOnDrawerCloseListener(new AlertOpenCallback(this, handle));

		clearState();

		if (view != null) {

			// Each DratetoTextView gets a key string and the item. refreshQuote keeps these keys
			// and only rebinds the item.
			quotePrice.setStkItemKey("DEAL_LAND");
			quotePrice.setSTKItem(temp);
			quotePrice.setTextMargin((int) DimensionTextUtility.scaleDp(activity, 3));
			quotePrice.setTextSize(DimensionTextUtility.scaleDp(activity, 42));
			quotePrice.setGravity(Gravity.CENTER);
			quotePrice.invalidate();
			quotePrice.setOnClickListener(new BuyOrderClickListener(this));

			updnPrice.setGravity(Gravity.RIGHT);
			updnPrice.setTextSize(DimensionTextUtility.scaleDp(activity, 17));
			updnPrice.setStkItemKey("UPDN_PRICE_LAND");
			updnPrice.setSTKItem(temp);

			range.setGravity(Gravity.LEFT);
			range.setIsShowLeftRightRect(true);
			range.setTextSize(DimensionTextUtility.scaleDp(activity, 17));
			range.setStkItemKey("RANGE");
			range.setSTKItem(temp);

			buyTitle.setGravity(Gravity.CENTER);
			buyTitle.setText(getProps(activity).getProperty("DETAIL_QUOTE_BUY_IN"));
			buyTitle.setTextColor(Color.WHITE);
			buyTitle.setTextMargin(0);
			buyTitle.setTextSize(DimensionTextUtility.scaleDp(activity, smallTextSize));

			buyTitle.invalidate();

			buyPrice.setGravity(Gravity.CENTER);
			buyPrice.setStkItemKey("BUY");
			buyPrice.setSTKItem(temp);
			buyPrice.setTextMargin(0);
			buyPrice.setTextSize(DimensionTextUtility.scaleDp(activity, largeTextSize));

			buyPrice.invalidate();

			openTitle.setGravity(Gravity.LEFT);
			openTitle.setText(getProps(activity).getProperty("QUOTE_PRICE_FRAME_SINGLE_TITLE"));
			openTitle.setTextColor(Color.WHITE);
			openTitle.setTextMargin(0);
			openTitle.setTextSize(DimensionTextUtility.scaleDp(activity, smallTextSize));
			openTitle.invalidate();

			// Open and volume values are right-aligned in mode 2 and centered otherwise.
			if (AppState.showMode ==2) {
				startDay.setGravity(Gravity.RIGHT);
			}else{
				startDay.setGravity(Gravity.CENTER_HORIZONTAL);
			}
			startDay.setStkItemKey("STARTDAY");
			startDay.setSTKItem(temp);
			startDay.setTextMargin(0);
			startDay.setTextSize(DimensionTextUtility.scaleDp(activity, smallTextSize));

			startDay.invalidate();

			totalTitle.setGravity(Gravity.LEFT);
			totalTitle.setText(getProps(activity).getProperty("QUOTE_PRICE_FRAME_TOTAL_TITLE"));
			totalTitle.setTextColor(Color.WHITE);
			totalTitle.setTextMargin(0);
			totalTitle.setTextSize(DimensionTextUtility.scaleDp(activity, smallTextSize));
			
			totalTitle.invalidate();

			if (AppState.showMode ==2) {
				totalVol.setGravity(Gravity.RIGHT);
			}else{
				totalVol.setGravity(Gravity.CENTER_HORIZONTAL);
			}
			totalVol.setStkItemKey("VOLUME");
			totalVol.setSTKItem(temp);
			totalVol.setTextMargin(0);
			totalVol.setTextSize(DimensionTextUtility.scaleDp(activity, smallTextSize));
			totalVol.invalidate();

			sellTitle.setGravity(Gravity.CENTER);
			sellTitle.setText(getProps(activity).getProperty("DETAIL_QUOTE_SELL_OUT"));
			sellTitle.setTextColor(Color.WHITE);
			sellTitle.setTextMargin(0);
			
			sellTitle.setTextSize(DimensionTextUtility.scaleDp(activity, smallTextSize));
			sellTitle.invalidate();

			sellPrice.setGravity(Gravity.CENTER);
			sellPrice.setStkItemKey("SELL");
			sellPrice.setSTKItem(temp);
			sellPrice.setTextMargin(0);
			sellPrice.setTextSize(DimensionTextUtility.scaleDp(activity, largeTextSize));
			sellPrice.invalidate();

			// GONE in mode 2 removes the button from the layout, while INVISIBLE keeps its space
			// until refreshQuote shows it.
			if (AppState.showMode ==2) {
				imgAddCustom.setVisibility(View.GONE);
			}else{
				imgAddCustom.setVisibility(View.INVISIBLE);
			}
			
			// isOpened is one field for the whole fragment, so building any page hides the alert
			// icon state for all pages.
			isOpened = false;
			setAlertVisible(imgAlert);

			imgUpDn.setVisibility(View.INVISIBLE);

			buy.setOnClickListener(new SellOrderClickListener(this));
			sell.setOnClickListener(new ThirdOrderClickListener(this));

		}

		// Stores a listener holding this page's alert icon in a static slot of the notification
		// fragment. Each page built replaces the last registration, so only the newest page's icon
		// is wired. onDetach clears the same slot using the same mode test.
		if (AppState.showMode ==3 ) {
			AlertNotificationFragment2.setToggleListener(new ToggleAlertListener(this,imgAlert));
		}else{
			AlertNotificationFragment.setHost(new ToggleAlertListener2(this,imgAlert));
		}
		
		// Type "ZZ" splits the quote area 0.5/0.5, and any other type uses 0.62/0.38. Fonts are
		// then reloaded: ZZ uses sizes 4 and 3 in mode 2 and sizes 2 and 4 otherwise, while other
		// types use the pairs from loadFontSizes.
		if (temp != null && temp.type != null && temp.type.equals("ZZ")) {
			PercentRelativeLayout.LayoutParams lpQuotePrice = (LayoutParams) quotePrice.getLayoutParams();
			PercentLayoutInfo infoQuotePrice = lpQuotePrice.getPercentLayoutInfo();
			// The percent info is changed in place, then set back with setLayoutParams so the
			// layout is requested again.
			infoQuotePrice.heightPercent = 0.5f;
			quotePrice.setLayoutParams(lpQuotePrice);
			
			PercentRelativeLayout.LayoutParams lpUpDnPrice = (LayoutParams) updnLayout.getLayoutParams();
			PercentLayoutInfo infoUpDnPrice = lpUpDnPrice.getPercentLayoutInfo();
			infoUpDnPrice.heightPercent = 0.5f;
			updnLayout.setLayoutParams(lpUpDnPrice);
			
			if (AppState.showMode == 2) {
				quoteFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_4);
				subFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_3);
			}else{
				quoteFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_2);
				subFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_4);
			}
			
		}else{
			PercentRelativeLayout.LayoutParams lpQuotePrice = (LayoutParams) quotePrice.getLayoutParams();
			PercentLayoutInfo infoQuotePrice = lpQuotePrice.getPercentLayoutInfo();
			infoQuotePrice.heightPercent = 0.62f;
			quotePrice.setLayoutParams(lpQuotePrice);
			
			PercentRelativeLayout.LayoutParams lpUpDnPrice = (LayoutParams) updnLayout.getLayoutParams();
			PercentLayoutInfo infoUpDnPrice = lpUpDnPrice.getPercentLayoutInfo();
			infoUpDnPrice.heightPercent = 0.38f;
			updnLayout.setLayoutParams(lpUpDnPrice);
			
			if (AppState.showMode == 2) {
				quoteFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_2);
				subFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_5);
			}else{
				quoteFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size);
				subFontSize = AppHelper.getIntegerValue(activity, DimenIds.quote_price_frame_font_size_3);
			}
			
		}
		return view;
	} // end createItemView

	/**
	 * refreshQuote runs before adjustWidths because adjustWidths reads the drawer visibility that
	 * refreshQuote sets. msgRefreshQuote is queued after both.
	 */
	final void refreshAll() {
		refreshQuote(false);
		adjustWidths();
		Message msg = handler.obtainMessage();
		msg.what = msgRefreshQuote;
		handler.sendMessage(msg);
	} // end refreshAll

	/**
	 * Works only on the page tagged for the current pager item, and always with currentStock, not
	 * the item the page was built from. onCreateView true suppresses the delayed msgHideAlert
	 * posts. When category2 is null, full detail is shown and the drawer appears for alert stocks;
	 * otherwise prices are rebound and refreshAlertViews handles the alert layout.
	 */
	void refreshQuote(final boolean onCreateView) {
		View view = viewPager.findViewWithTag("ViewPage" + viewPager.getCurrentItem());
		if (view != null) {
			DratetoTextView updnPrice = (DratetoTextView) view.findViewById(ViewIds.upDnPrice);
			DratetoTextView range = (DratetoTextView) view.findViewById(ViewIds.range);

			DratetoTextView quotePrice = (DratetoTextView) view.findViewById(ViewIds.quotePrice);

			DratetoTextView buyPrice = (DratetoTextView) view.findViewById(ViewIds.buyPrice);
			DratetoTextView sellPrice = (DratetoTextView) view.findViewById(ViewIds.sellPrice);
			DratetoTextView startDay = (DratetoTextView) view.findViewById(ViewIds.startDay);
			DratetoTextView totalVol = (DratetoTextView) view.findViewById(ViewIds.totalVol);

			ImageView imgAddCustom = (ImageView) view.findViewById(ViewIds.imgAddCustom);

			UpDownImage updnImg = (UpDownImage) view.findViewById(ViewIds.imgUpDn);

			ImageView imgAlert = (ImageView) view.findViewById(ViewIds.imgAlert);
			MultipleOrientationSlidingDrawer drawer = (MultipleOrientationSlidingDrawer) view
					.findViewById(ViewIds.drawer);
			TextView content = (TextView) view.findViewById(ViewIds.content);

			Rect rectQuotePrice = new Rect();

			rectQuotePrice.width();
			STKItem stock = currentStock;
			if (stock != null && stock.category2 == null) {
				showDetailPanel(imgAddCustom, updnImg, imgAlert, drawer);

				// Cached for updateUpDown; bid is read from extraB.
				lastPrice = stock.deal;
				bid = stock.extraB;
				yClose = stock.yClose;
				st = "";
				// A non-null marginRate other than "0" marks an alert stock. If flagNames is
				// present the drawer shows the configured text; otherwise productStatus decides.
				if (stock.marginRate != null && !stock.marginRate.equals("0")) {
					if (stock.flagNames != null) {
						quotePrice.setIsStockDetailTopQuoteFrame(true);
						String value = "STOCK_ALERT_" + stock.marginRate;
						if (AppState.showMode == 2) {
							DimensionTextUtility.setFittedText(content, getConfigProps(activity).getProperty(value, ""),
									(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 15)),
									DimensionTextUtility.scaleDp(activity, quoteFontSize));
						} else {
							DimensionTextUtility.setFittedText(content, getConfigProps(activity).getProperty(value, ""),
									(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 25)),
									DimensionTextUtility.scaleDp(activity, quoteFontSize));
						}
						drawer.setVisibility(View.VISIBLE);

						// Unless called during view creation, msgHideAlert is posted 100 ms later.
						if (!onCreateView) {
							handler.sendEmptyMessageDelayed(msgHideAlert, 100);
						}
					} else {
						// A null or non-numeric productStatus leaves statusValue at 0, and 0 fails
						// the test, so the drawer stays hidden. For example, "5" passes, while
						// "133" (0x85) fails on 0x80.
						long statusValue = 0;
						try {
							statusValue = Long.parseLong(stock.productStatus);
						} catch (Exception e) {
						}
						// the alert is shown only when none of the 0x80, 0x100 and 0x200 status bits is set
						if (statusValue > 0 && (statusValue & 0x80) <= 0 && (statusValue & 0x100) <= 0
								&& (statusValue & 0x200) <= 0) {

							quotePrice.setIsStockDetailTopQuoteFrame(true);

							drawer.setVisibility(View.VISIBLE);

							if (!onCreateView) {
								handler.sendEmptyMessageDelayed(msgHideAlert, 100);
							}
						}
					}
				} else {
					// The top-frame mode is switched off and the drawer stays invisible as
					// showDetailPanel left it.
					quotePrice.setIsStockDetailTopQuoteFrame(false);
				}

				quotePrice.setSTKItem(stock);
				quotePrice.invalidate();

				updnPrice.setSTKItem(stock);
				updnPrice.invalidate();
				range.setSTKItem(stock);
				range.invalidate();
				buyPrice.setSTKItem(stock);
				buyPrice.invalidate();
				sellPrice.setSTKItem(stock);
				sellPrice.invalidate();
				startDay.setSTKItem(stock);
				startDay.invalidate();
				totalVol.setSTKItem(stock);
				totalVol.invalidate();

				// Runs after rebinding and uses the lastPrice and yClose cached above.
				updateUpDown(updnImg, quotePrice);

				setAlertVisible(imgAlert);

				if (AppState.showMode ==2) {
					imgAddCustom.setVisibility(View.GONE);
				}else{
					imgAddCustom.setVisibility(View.VISIBLE);
				}
				imgAddCustom.setOnClickListener(new ResetListClickListener(this));
			} else {
				updnPrice.setSTKItem(stock);
				updnPrice.invalidate();

				range.setSTKItem(stock);
				range.invalidate();

				updateUpDown(updnImg, quotePrice);

				quotePrice.setSTKItem(stock);
				quotePrice.invalidate();
				buyPrice.setSTKItem(stock);
				buyPrice.invalidate();
				sellPrice.setSTKItem(stock);
				sellPrice.invalidate();
				startDay.setSTKItem(stock);
				startDay.invalidate();
				totalVol.setSTKItem(stock);
				totalVol.invalidate();

				if (stock != null && stock.category2 != null) {
					refreshAlertViews(view);
				}
			} // end if
		}
	} // end refreshQuote

	/**
	 * Sets the arrow from the cached lastPrice compared with yClose as floats: greater gives UP,
	 * equal gives BALANCE and smaller gives DOWN. For example, "10.5" against "10.2" gives UP, and
	 * "10.50" against "10.5" gives BALANCE. A null, empty or "0" price hides the arrow, and "--"
	 * shows BALANCE without parsing. A value Float.parseFloat cannot read throws
	 * NumberFormatException, and a null yClose throws.
	 */
	private void updateUpDown(UpDownImage updnImg, DratetoTextView quotePrice) {
		if (lastPrice != null && !lastPrice.equals("") && !lastPrice.equals("--") && !lastPrice.equals("0")) {

			if (Float.parseFloat(lastPrice) > Float.parseFloat(yClose)) {
				updnImg.setUpDownType(UpDownImage.UpDownType.UP);
				updnImg.setVisibility(View.VISIBLE);
			} else {
				if (Float.parseFloat(lastPrice) == Float.parseFloat(yClose)) {
					updnImg.setUpDownType(UpDownImage.UpDownType.BALANCE);
					updnImg.setVisibility(View.VISIBLE);
				} else if (lastPrice.equals("0") || lastPrice.equals("--")) {
					updnImg.setUpDownType(UpDownImage.UpDownType.BALANCE);
					updnImg.setVisibility(View.VISIBLE);
				} else {
					updnImg.setUpDownType(UpDownImage.UpDownType.DOWN);
					updnImg.setVisibility(View.VISIBLE);
				}
			}

			updnImg.invalidate();
		} else {
			if (lastPrice != null && !lastPrice.equals("0") && !lastPrice.equals("")) {
				if (lastPrice.equals("--") || Float.parseFloat(lastPrice) == Float.parseFloat(yClose)) {
					updnImg.setUpDownType(UpDownImage.UpDownType.BALANCE);
					updnImg.setVisibility(View.VISIBLE);
				} else if (Float.parseFloat(lastPrice) > Float.parseFloat(yClose)) {
					updnImg.setUpDownType(UpDownImage.UpDownType.UP);
					updnImg.setVisibility(View.VISIBLE);
				} else {
					updnImg.setUpDownType(UpDownImage.UpDownType.DOWN);
					updnImg.setVisibility(View.VISIBLE);
				}
			} else {
				updnImg.setVisibility(View.INVISIBLE);
			}

			updnImg.invalidate();
		}


			// The arrow is hidden when the quote view shows "--", overriding the result above,
			// unless note3 of currentStock is "999999".
			if (currentStock != null && currentStock.note3 != null && currentStock.note3.equals("999999")) {
				clearState();
			} else {
				if (quotePrice.getText().toString().equals("--"))
					updnImg.setVisibility(View.INVISIBLE);
			}

	}

	/**
	 * Resets the detail widgets before refreshQuote decides on the alert. The arrow becomes
	 * visible, the add button is set by mode, the icon follows isOpened, and the drawer stays
	 * invisible unless an alert condition shows it again.
	 */
	private void showDetailPanel(ImageView imgAddCustom, UpDownImage imgUpDn, ImageView imgAlert,
			MultipleOrientationSlidingDrawer drawer) {
		if (AppState.showMode ==2) {
			imgAddCustom.setVisibility(View.GONE);
		}else{
			imgAddCustom.setVisibility(View.VISIBLE);
		}
		imgUpDn.setVisibility(View.VISIBLE);

		setAlertVisible(imgAlert);

		drawer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Alert layout for items with category2. The arrow and add button are hidden, and the drawer
	 * is made visible even when no alert condition holds. The method reads currentStock, and each
	 * call queues one more msgRefreshAlert after refreshDelayShort, 1500 ms.
	 */
	private void refreshAlertViews(View view) {
		if (view != null) {
			ImageView imgAddCustom = (ImageView) view.findViewById(ViewIds.imgAddCustom);
			UpDownImage imgUpDn = (UpDownImage) view.findViewById(ViewIds.imgUpDn);
			DratetoTextView quotePrice = (DratetoTextView) view.findViewById(ViewIds.quotePrice);
			ImageView imgAlert = (ImageView) view.findViewById(ViewIds.imgAlert);
			MultipleOrientationSlidingDrawer drawer = (MultipleOrientationSlidingDrawer) view
					.findViewById(ViewIds.drawer);
			TextView content = (TextView) view.findViewById(ViewIds.content);

			setAlertVisible(imgAlert);
			if (AppState.showMode ==2) {
				imgAddCustom.setVisibility(View.GONE);
			}else{
				imgAddCustom.setVisibility(View.INVISIBLE);
			}
			imgUpDn.setVisibility(View.INVISIBLE);

			drawer.setVisibility(View.VISIBLE);

			// Same rules as in refreshQuote: flagNames present shows the configured text, and
			// otherwise productStatus must be positive with none of bits 0x80, 0x100 or 0x200 set.
			// For example, 512 (0x200) fails.
			if (currentStock.marginRate != null && !currentStock.marginRate.equals("0")) {
				if (currentStock.flagNames != null) {
					String value = "STOCK_ALERT_" + currentStock.marginRate;
					if (AppState.showMode == 2) {
					DimensionTextUtility.setFittedText(content, getConfigProps(activity).getProperty(value, ""),
							(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 15)),
							DimensionTextUtility.scaleDp(activity, quoteFontSize));
					}else{
						DimensionTextUtility.setFittedText(content, getConfigProps(activity).getProperty(value, ""),
								(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 25)),
								DimensionTextUtility.scaleDp(activity, quoteFontSize));
					}
					quotePrice.setIsStockDetailTopQuoteFrame(true);
					drawer.setVisibility(View.VISIBLE);
					// Whichever alert rule matched, msgHideAlert follows 100 ms later.
					handler.sendEmptyMessageDelayed(msgHideAlert, 100);
				} else {
					long statusValue = 0;
					try {
						statusValue = Long.parseLong(currentStock.productStatus);
					} catch (Exception e) {
					}
					if (statusValue > 0 && (statusValue & 0x80) <= 0 && (statusValue & 0x100) <= 0
							&& (statusValue & 0x200) <= 0) {

						if (currentStock.marginRate != null) {
							if (!currentStock.marginRate.equals("0")) {
								String value = "STOCK_ALERT_" + currentStock.marginRate;
								if (AppState.showMode == 2) {
									DimensionTextUtility.setFittedText(content, getConfigProps(activity).getProperty(value, ""),
											(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 15)),
											DimensionTextUtility.scaleDp(activity, quoteFontSize));
								}else{
									DimensionTextUtility.setFittedText(content, getConfigProps(activity).getProperty(value, ""),
											(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 25)),
											DimensionTextUtility.scaleDp(activity, quoteFontSize));
								}
							}
						}

						quotePrice.setIsStockDetailTopQuoteFrame(true);
						drawer.setVisibility(View.VISIBLE);
						handler.sendEmptyMessageDelayed(msgHideAlert, 100);
					}
				}
			} else {
				// Only the top-frame mode is turned off here; the drawer remains visible as set
				// above.
				quotePrice.setIsStockDetailTopQuoteFrame(false);
			}
			handler.sendEmptyMessageDelayed(msgRefreshAlert, refreshDelayShort);

		}
	}

	/**
	 * Makes room for the drawer handle. While the drawer is visible, the quote price, underline
	 * and up/down columns narrow by the handle's share of the screen width and gain that share as
	 * a left margin. The result is stored per stock code in dragState, so later calls reapply the
	 * stored percents instead of subtracting again. When the drawer is hidden, the saved width
	 * comes back.
	 */
	private void adjustWidths() {
		View view = viewPager.findViewWithTag("ViewPage" + viewPager.getCurrentItem());
		if (view != null) {
			DratetoTextView quotePrice = (DratetoTextView) view.findViewById(ViewIds.quotePrice);
			View underLine = view.findViewById(ViewIds.quotePrice_under_line);
			MultipleOrientationSlidingDrawer drawer = (MultipleOrientationSlidingDrawer) view
					.findViewById(ViewIds.drawer);
			View handle = view.findViewById(ViewIds.handle);
			LinearLayout updn = (LinearLayout) view.findViewById(ViewIds.upDnlayout);

			PercentRelativeLayout layout = (PercentRelativeLayout) view.findViewById(ViewIds.quoteLayout);

			LayoutParams lpQuotePrice = (LayoutParams) quotePrice.getLayoutParams();
			PercentLayoutInfo infoQuotePrice = lpQuotePrice.getPercentLayoutInfo();

			LayoutParams lpUnderLine = (LayoutParams) underLine.getLayoutParams();
			PercentLayoutInfo infoUnderLine = lpUnderLine.getPercentLayoutInfo();

			LayoutParams lpUpDnPrice = (LayoutParams) updn.getLayoutParams();
			PercentLayoutInfo infoUpDnPrice = lpUpDnPrice.getPercentLayoutInfo();

			// The whole quote layout gets fresh MATCH_PARENT params with zero margins before the
			// child percents change.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			if (drawer.getVisibility() == View.VISIBLE) {
				// the shifted widths are kept per stock code so they are applied only once
				if (!dragState.getBoolean(currentStock.code)) {
					int handleWidth = handle.getLayoutParams().width;
					lp.setMargins(0, 0, 0, 0);
					layout.setLayoutParams(lp);
					// Captured once, from the first shift of any stock, and shared by all codes
					// afterwards.
					if (savedWidthPercent == 0) {
						savedWidthPercent = infoQuotePrice.widthPercent;
					}
					// Ratio of handle width to screen width. With a width percent of 0.6 and a
					// ratio of 0.05, the width becomes 0.55 and the left margin 0.05 for all three
					// views.
					float unit = handleWidth / DimensionTextUtility.getScreenWidth(activity);
					infoQuotePrice.widthPercent -= unit;
					infoQuotePrice.leftMarginPercent = unit;

					infoUnderLine.widthPercent -= unit;
					infoUnderLine.leftMarginPercent = unit;

					infoUpDnPrice.widthPercent -= unit;
					infoUpDnPrice.leftMarginPercent = unit;

					dragState.putFloat(currentStock.code + "widthPercent", infoQuotePrice.widthPercent);
					dragState.putFloat(currentStock.code + "leftMarginPercent", infoQuotePrice.leftMarginPercent);
					dragState.putBoolean(currentStock.code, true);
				} else {
					float widthPercent = dragState.getFloat(currentStock.code + "widthPercent");
					infoUpDnPrice.widthPercent = widthPercent;
					
					infoUnderLine.widthPercent = widthPercent;
					
					infoQuotePrice.widthPercent = widthPercent;

					float leftMarginPercent = dragState.getFloat(currentStock.code + "leftMarginPercent");
					infoUpDnPrice.leftMarginPercent = leftMarginPercent;
					infoUnderLine.leftMarginPercent = leftMarginPercent;
					infoQuotePrice.leftMarginPercent = leftMarginPercent;
				}

			} else if (drawer.getVisibility() != View.VISIBLE && savedWidthPercent != 0
					&& dragState.getBoolean(currentStock.code)) {
				lp.setMargins(0, 0, 0, 0);
				layout.setLayoutParams(lp);
				infoUpDnPrice.widthPercent = savedWidthPercent;
				infoUnderLine.widthPercent = savedWidthPercent;
				infoQuotePrice.widthPercent = savedWidthPercent;

				infoUpDnPrice.leftMarginPercent = 0;
				infoUnderLine.leftMarginPercent = 0;
				infoQuotePrice.leftMarginPercent = 0;

				dragState.putBoolean(currentStock.code, false);
			}
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the icon's space, so toggling it does not move neighbouring
	 * views.
	 */
	final void setAlertVisible(ImageView imgAlert) {
		if (!isOpened) {
			imgAlert.setVisibility(View.INVISIBLE);
		} else {
			imgAlert.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Sends an "S" query for currentStock.code through PublishTelegram. Products FEA, FET and FE1
	 * use createAltRequest with AlertStatusCallbackV1, and every other product uses
	 * buildAlertStatus with AlertStatusCallback. A negative result is a failure: a toast shows the
	 * text for that code and host.clearData() is called.
	 */
	final void subscribeQuote() {

		int ret;
		if (AppState.prodId.equals("FEA") || AppState.prodId.equals("FET") ||AppState.prodId.equals("FE1") ) {
			ret = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().createAltRequest(currentStock.code), new AlertStatusCallbackV1(this));
		}else{
			ret = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildAlertStatus(currentStock.code), new AlertStatusCallback(this));
		}
		if (ret < 0) {
			ToastUtility.showToast(activity, getResString(ret));
			host.clearData();
		}
	} // end subscribeQuote

	/**
	 * Deferred to handler as msgUpdateAlert, so the work runs in queue order on the handler's
	 * thread.
	 */
	@Override
	public void refresh() {
		handler.sendEmptyMessage(msgUpdateAlert);
	} // end refresh

	/**
	 * Switches to a newly chosen item. It replaces currentStock, rereads position from the top
	 * back-stack bundle (keeping the old value if there is none), and closes the drawer on the
	 * current page. It then cancels every pending handler message before setCurrentItem, so queued
	 * alert work does not act on the new item when the page change reaches pageChangeListener.
	 */
	@Override
	public void onItemSelected(STKItem item) {
		currentStock = item;
		request = null;
		Bundle b = AppHelper.peekBackStackBundle();
		if (b != null) {
			position = b.getInt(ConfigKeys.KEY_POSITION);
		} // end if
		View view = viewPager.findViewWithTag("ViewPage" + viewPager.getCurrentItem());
		if(view!=null){
			MultipleOrientationSlidingDrawer drawer = (MultipleOrientationSlidingDrawer) view
					.findViewById(ViewIds.drawer);
			drawer.close();
		}
		
		handler.removeCallbacksAndMessages(null);
		viewPager.setCurrentItem(position);

	} // end onItemSelected

	@Override
	public void onDismiss() {
	}


	/**
	 * Only currentItem is used. msgHideDrawer is sent through Message.obtain, the same as
	 * sendEmptyMessage.
	 */
	@Override
	public void onItemPairSelected(STKItem currentItem, STKItem otherItem) {
		currentStock = currentItem; // 將目前商品更新為全域變數

		Message.obtain(handler, msgHideDrawer).sendToTarget();
	}

	/**
	 * The hide runnable is posted on the view itself, 800 ms later, not on handler, so
	 * handler.removeCallbacksAndMessages does not cancel it.
	 */
	final void showWithDelay(final View view) {
		view.setVisibility(View.VISIBLE);
		view.postDelayed(new HideViewRunnable2(this, view), 800);
	}

	private OnPageChangeListener pageChangeListener = new QuotePageChangeListener(this);

	/**
	 * Clears the static slot chosen by the same showMode test as createItemView. The casts give
	 * the null argument the parameter type of each setter.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if (AppState.showMode == 3) {
			AlertNotificationFragment2.setToggleListener((ToggleListener2)null);
		}else{
			AlertNotificationFragment.setHost((BooleanCallback)null);
		}
	}
	
	
}
