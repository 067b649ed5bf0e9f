/*
 * Shows the detail screen for one stock out of a list, with a quote header fragment, up to four
 * tabbed regions of function fragments, a stock switcher (card strip or dropdown popup), a side
 * menu and a bottom bar. onAttach can push the launch config onto AppHelper's bundle stack, and
 * onCreateView peeks the top bundle of that stack for the item list and the selected index.
 * onActivityCreated then adds the header fragment and fills the four regions from the function
 * codes AppHelper returns for the current item. stockItems and currentIndex are the shared state:
 * a switch through nextStock, previousStock or request code 107 goes through onStockChanged, which
 * writes the index back into the bundle, refreshes the title and sends a new quote query.
 * onActivityResult works as a dispatcher keyed on request codes 100 to 113 for opening, closing
 * and switching panels.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.function.object.key.ConfigKeys;
import com.drateto.function.object.SessionInfo;
import com.drateto.function.toolbar.ToolbarManager;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.DataListener;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.PageCallbacks;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.ActivityContainer;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.ObservableScrollView;
import com.drateto.widget.SlidingTabLayout;
import com.drateto.widget.StockCardView;
import com.drateto.widget.object.ScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Relies on inherited members not declared here, among them config, props, configProps, activity,
 * host, needRefresh, tipsImage and layoutParams; config is read in onAttach, so it must be set
 * before the fragment is attached.
 */
public class StockDetailFragment3 extends BaseFragment {
	private StockCardView stockCardView;
	private ListView popupListView; // 清單的ListView
	private HorizontalScrollView topItemScrollView; // 上方標題
	/**
	 * Items the switcher cycles through, taken from the back-stack bundle in onCreateView; lookups
	 * below use get(currentIndex), so the list must be non-empty before any view work runs.
	 */
	protected ArrayList<STKItem>	stockItems;
	/**
	 * Position of the displayed stock in stockItems; nextStock and previousStock wrap it within 0
	 * to size-1, request code 107 sets it straight from the result code, and onStockChanged
	 * mirrors it into the back-stack bundle.
	 */
	protected int					currentIndex;
	protected Bundle				extraBundle;
	View							rootView;
	Button							leftButton;
	private Button					rightButton;
	private Button					pinButton;
	private Button					addButton;
	private Button 					menuButton;
	private Button					shareButton;
	TextView						titleView;
	View							contentContainer;
	View							fullContentView;
	private View					actionBarView;
	private HashSet<String>			defaultFunctions;
	/**
	 * marketType values whose stock code is appended to the title; built on the first refreshTitle
	 * call and reused afterwards.
	 */
	private HashSet<String>			showItemCodes;
	ListView						sideMenuListView;
	/**
	 * Message codes sent to uiHandler; idSix and idSeven are posted in this class, and the
	 * handler's callback is PageMessageHandler.
	 */
	private final int				idFour			= 4;
	private final int				idFive			= 5;
	private final int				idSix			= 6;
	private final int				idSeven			= 7;
	private final int				idEight			= 8;
	// 此頁各區間的功能頁面
	ArrayList<PageCallbacks>		areaFragments1	= new ArrayList<PageCallbacks>();		// Page 1 面版
	/**
	 * Each region list is filled by setupArea in the order of the region's function codes, so
	 * index i of a list, tab i of its ViewPager and entry i of the matching areaFunctions array
	 * refer to the same function.
	 */
	ArrayList<PageCallbacks>		areaFragments2	= new ArrayList<PageCallbacks>();		// Page 2 面版
	ArrayList<PageCallbacks>		areaFragments3	= new ArrayList<PageCallbacks>();		// Page 3 面版
	ArrayList<PageCallbacks>		areaFragments4	= new ArrayList<PageCallbacks>();		// Page 4 面版
	// 此頁的所有區間功能code
	String[]						areaFunctions1;
	/**
	 * Each areaFunctions array holds the region's codes from AppHelper for the current item;
	 * onActivityResult indexes it by the region pager's current item, and openFrameInArea forwards
	 * it as FunctionArray.
	 */
	String[]						areaFunctions2;
	String[]						areaFunctions3;
	String[]						areaFunctions4;
	// 此頁的所有區間功能ViewPager
	DratetoViewPager					viewPager1;												// Page 1 面版
	DratetoViewPager					viewPager2;												// Page 2 面版
	DratetoViewPager					viewPager3;												// Page 3 面版
	DratetoViewPager					viewPager4;												// Page 4 面版
	DratetoViewPager					viewPagerList;											// 清單面版
	// 此頁的所有區間功能SlidingTabLayout
	SlidingTabLayout				tabLayout1;												// Page 1 面版
	SlidingTabLayout				tabLayout2;												// Page 2 面版
	SlidingTabLayout				tabLayout3;												// Page 3 面版
	SlidingTabLayout				tabLayout4;												// Page 4 面版
	SlidingTabLayout				tabLayoutList;											// 清單面版

	// 記錄各page當前的page數
	private int						savedPage1;
	/**
	 * Saved tab positions: onStop stores each region's current page, and onResume and
	 * onActivityCreated restore them, so a region returns to the same tab after the view is
	 * rebuilt.
	 */
	private int						savedPage2;
	private int						savedPage3;
	private int						savedPage4;

	// 擺放功能頁面
	private CardPagerAdapter			listPagerAdapter;	// 清單
	/**
	 * A region adapter is created only on the first setupArea call for its region and then kept,
	 * so later reloads reuse the adapter built with the first function code array.
	 */
	TabFragmentAdapter					pagerAdapter1;		// 一號位
	TabFragmentAdapter					pagerAdapter2;		// 二號位
	TabFragmentAdapter					pagerAdapter3;		// 三號位
	TabFragmentAdapter					pagerAdapter4;		// 四號位

	private ArrayList<ViewGroup>	areaViewGroups	= new ArrayList<ViewGroup>();
	private TextView[]				areaTextViews	= new TextView[5];

	private Drawable				moreUpDrawable;
	Drawable						moreUpPressedDrawable;
	Drawable						moreDownDrawable;

	/**
	 * True while the stock switcher is open; saved in the instance state, reopened in
	 * onCreateView, and toggled by request codes 112 and 113.
	 */
	boolean							isNameClicked;
	/**
	 * Read from config in onCreate; the first quote subscription that sees it true queries every
	 * stock in the list and then clears it, so later subscriptions ask only for the current stock.
	 */
	boolean							isCmenu1;
	/**
	 * When true the bottom bar is hidden; kept across instance state and reset to false by request
	 * code 108.
	 */
	boolean							isMenuOpen;
	/**
	 * Id returned by queryPush for the latest quote query; each subscribeTelegram call overwrites
	 * it.
	 */
	int								telegramRequestId;

	PopupWindow						functionPopup; 	// 切換股票
	PopupWindow						secondaryPopup;
	StockPopupAdapter2				popupAdapter;
	RightMenuAdapter				searchAdapter;
	BaseFragment					topFragment;

	/**
	 * Function code of the panel opened from a region, set by request code 100 and set to null
	 * whenever the view returns to the scrolling body.
	 */
	String							currentFunctionCode;

	private ViewPager.OnPageChangeListener	tabPageListener1;	// 第一區間的分頁listener
	private ViewPager.OnPageChangeListener	tabPageListener2;	// 第二區間的分頁listener
	private ViewPager.OnPageChangeListener	tabPageListener3;	// 第三區間的分頁listener
	private ViewPager.OnPageChangeListener	tabPageListener4;	// 第四區間的分頁listener
	private ViewPager.OnPageChangeListener	tabPageListener5;	// 清單的分頁listener

	/**
	 * Removed from NetworkManager's push listeners in onDestroyView.
	 */
	DataListener					pushCallback		= new PushListener4(
																this);
	ItemListener					stockDataCallback	= new FragmentStockSelectCallback(
																this);
	private ResponseHandler			telegramCallback;
	/**
	 * Handler bound to the looper of the thread that constructs the fragment, with
	 * PageMessageHandler as its callback; onDestroyView removes all pending messages so none run
	 * after the view is gone.
	 */
	Handler							uiHandler			= new Handler(
																new PageMessageHandler(
																		this));
	private AdapterView.OnItemClickListener	popupItemClickListener = new MenuIndexClickListener(
																		this);
	private AdapterView.OnItemClickListener	sideMenuItemClickListener = new FunctionMenuItemClickListener2(
																		this);
	private ScrollListener			scrollListener		= new ScrollVisibilityListener(
																this);
	/**
	 * Added to the body scroll view's tree observer on each onCreateView.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener	layoutListener	= new TabHeightLayoutListener(
																			this);

	ObservableScrollView			bodyScrollView;
	TextView						moreText;
	/**
	 * Set only in onAttach, and only to true, when config carries isLongClickTechDiagram.
	 */
	boolean							isLongClickTechDiagram;

	int contentHeight;

	/**
	 * Pushes the launch config onto AppHelper's bundle stack only for the STOCK_DETAIL event type,
	 * and onDetach pops under the same test, so each push is matched by one pop; onCreateView
	 * peeks whatever bundle is on top.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (config.getInt("EventType") == EnumSet.EventType.STOCK_DETAIL
				.ordinal()) {
			AppHelper.pushBackStackBundle(config);
		}
		if (config.getBoolean("isLongClickTechDiagram", false)) {
			isLongClickTechDiagram = true;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (config.getInt("EventType") == EnumSet.EventType.STOCK_DETAIL
				.ordinal()) {
			AppHelper.popBackStackBundle();
		}
	}

	/**
	 * Reattaches the tab listeners built in onCreateView and restores each region's saved tab and
	 * the list's current index; the views and listeners exist by now because onCreateView runs
	 * before onResume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ToolbarManager.getInstance().setEnabled(true);
		tabLayout1.setOnPageChangeListener(tabPageListener1);
		tabLayout2.setOnPageChangeListener(tabPageListener2);
		tabLayout3.setOnPageChangeListener(tabPageListener3);
		tabLayout4.setOnPageChangeListener(tabPageListener4);
		tabLayoutList.setOnPageChangeListener(tabPageListener5);
		viewPager1.setCurrentItem(savedPage1);
		viewPager2.setCurrentItem(savedPage2);
		viewPager3.setCurrentItem(savedPage3);
		viewPager4.setCurrentItem(savedPage4);
		viewPagerList.setCurrentItem(currentIndex);

		// 委託交易教學提示
		if (TradeRegistry.settings.isGuideEnabled())
			showTipsWindow();
	}

	/**
	 * Turns the toolbar off while paused; onResume turns it back on, so the two calls stay paired.
	 */
	@Override
	public void onPause() {
		super.onPause();
		ToolbarManager.getInstance().setEnabled(false);
	}

	/**
	 * Loads props and configProps here because onCreateView reads both, for the MORE label and in
	 * refreshTitle, so this must run first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isCmenu1 = config.getBoolean("isCMENU1");
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		// Each token of the comma-separated default function list becomes one set entry;
		// duplicates collapse into one.
		String all = configProps.getProperty(
				"STOCK_DETAIL_LAYOUT_EDIT_REGION_DEFAULT_ALL_FUNCTIONS", "");
		String[] defaultArray = all.split(",");
		defaultFunctions = new HashSet<String>();
		if (defaultArray.length > 0) Collections.addAll(defaultFunctions, defaultArray);

		// Restores switcher and menu state saved by onSaveInstanceState; on a fresh start both
		// stay false.
		if (savedInstanceState != null) {
			isNameClicked = savedInstanceState.getBoolean("IsClickName");
			isMenuOpen = savedInstanceState.getBoolean("IsMenuOpen");
		}

		// setCompoundDrawables draws a drawable at its own bounds, so each arrow is given 15 by 10
		// dp bounds up front; without setBounds it would have zero size.
		moreUpDrawable = getResources().getDrawable(DrawableRes.btn_more_up_v3);
		moreUpDrawable.setBounds(
				0,
				0,
				(int) DimensionTextUtility.scaleDp(activity, 15),
				(int) DimensionTextUtility.scaleDp(activity, 10));
		moreUpPressedDrawable =	getResources().getDrawable(DrawableRes.btn_more_up_v3_p);
		moreUpPressedDrawable.setBounds(
				0,
				0,
				(int) DimensionTextUtility.scaleDp(activity, 15),
				(int) DimensionTextUtility.scaleDp(activity, 10));
		moreDownDrawable = getResources().getDrawable(DrawableRes.btn_more_down_v3);
		moreDownDrawable.setBounds(
				0,
				0,
				(int) DimensionTextUtility.scaleDp(activity, 15),
				(int) DimensionTextUtility.scaleDp(activity, 10));
	}

	/**
	 * Saves only the two UI flags; the stock list and index come back from the bundle stack
	 * instead.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("IsClickName", isNameClicked);
		outState.putBoolean("IsMenuOpen", isMenuOpen);
	}

	/**
	 * Nothing happens unless the event state is 0. When the server name equals the code derived
	 * with flag true for the current stock, a quote query is sent, for all stocks if isCmenu1 is
	 * still set; when it equals the one derived with flag false, push updates for the current code
	 * are subscribed. A name matching neither is ignored.
	 */
	@Override
	protected void onResponse(StatusEvent event) {
		PublishTelegram publish = PublishTelegram.getInstance();
		if (event.state != 0) return;

		STKItem stkItem = stockItems.get(currentIndex);
		if (event.serverName.equals(publish.getSuffixMarketCode(stkItem.code, true))) {
			if (isCmenu1) {
				subscribeTelegram(true);
				isCmenu1 = false;
			} else {
				subscribeTelegram(false);
			}
		} else if (event.serverName.equals(publish.getSuffixMarketCode(stkItem.code, false))) {
			// 推播
			publish.subscribe(publish.getSuffixMarketCode(stkItem.code, false),
					stkItem.code);
		}
	}

	/**
	 * Builds the action bar, card strip, region pagers, popup and side menu, then picks which of
	 * the three content areas is visible and sends the first quote query if the server is already
	 * connected.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before calling the superclass so it is already true while super.onCreateView runs.
		needRefresh = true;
		super.onCreateView(inflater, container, savedInstanceState);
		// The cast drops the fraction before multiplying: if 30dp scales to 60.5px it becomes 60,
		// and 60 * 21 + 20 gives 1280px.
		contentHeight = (int) DimensionTextUtility.scaleDp(activity, 30) * 21 + 20;

		// Peeks without popping, so the bundle stays on the stack for onStockChanged to update; it
		// must be non-null and its item list non-empty, because stockItems.get(currentIndex) is
		// read further down.
		Bundle bundle = AppHelper.peekBackStackBundle();
		stockItems = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
		currentIndex = bundle.getInt(ConfigKeys.KEY_POSITION);
		extraBundle = bundle.getBundle(ConfigKeys.KEY_EXTRA_BUNDLE);
		getChildFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this));
		host.setEnabled(false);

		ViewGroup.MarginLayoutParams params;
		actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);

		leftButton = (Button) actionBarView.findViewById(ViewIds.left);
		leftButton.setBackgroundResource(DrawableRes.btn_back_2);
		leftButton.setOnClickListener(new BackClickListener27(this));

		titleView = (TextView) actionBarView.findViewById(ViewIds.text);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
				.getDimensionPixelSize(DimensionIds.actionbar_title_name_text_size));
		// The title acts as the switcher toggle only with more than one stock; a single stock gets
		// no arrow and a disabled title.
		if (stockItems.size() > 1) {
			titleView.setCompoundDrawables(null, null, moreDownDrawable,
					null);
			titleView.setCompoundDrawablePadding((int)DimensionTextUtility.scaleDp(activity, 10));
			titleView.setEnabled(true);
		} else {
			titleView.setCompoundDrawables(null, null, null, null);
			titleView.setEnabled(false);
		}
		titleView.setOnClickListener(new ToggleClickListener2(this));

		rightButton = (Button) actionBarView.findViewById(ViewIds.right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(DrawableRes.btn_actionbar_menu);
		rightButton.setOnClickListener(new MenuClickListener8(this));

		rootView = inflater.inflate(LayoutIds.fragment_stock_detail_frame_v3, container, false);

		/* 取得內容區間ScrollView */
		bodyScrollView = (ObservableScrollView) rootView.findViewById(ViewIds.layout_body);
		bodyScrollView.setScrollViewListener(scrollListener);

		/* 卡片清單 */
		topItemScrollView = (HorizontalScrollView) rootView.findViewById(ViewIds.layout_top_item);
		topItemScrollView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ08));

		stockCardView = (StockCardView) rootView.findViewById(ViewIds.stock_card_view);
		stockCardView.setStkItem(stockItems);
		stockCardView.setTextSizeName(DimensionTextUtility.scaleDp(activity, 14));
		stockCardView.setTextSizePrice(DimensionTextUtility.scaleDp(activity, 18));
		// Each card is a quarter of the screen wide; request code 113 scrolls by currentIndex
		// times the same quarter, so on a 1080px screen index 3 scrolls to 270 * 3 = 810px.
		stockCardView.setCardWidth((int) (DimensionTextUtility
				.getScreenWidth(activity) / 4.0F));
		stockCardView.setOnSelectListener(new ItemSelectListener(this));

		/* 取得詳細內容區間 */
		contentContainer = rootView.findViewById(ViewIds.layout_content);
		fullContentView = rootView.findViewById(ViewIds.layout_full_content);


		/* 初始化各page */
		// Page 1
		viewPager1 = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager1); 	// 一號位
		tabLayout1 = (SlidingTabLayout) rootView.findViewById(ViewIds.tabs1); 	// 一號位
		tabLayout1.setIsFillScreen(true);
		tabLayout1.setTabViewTextSize(DimensionTextUtility.scaleDp(activity, 14));

		// Page 2
		viewPager2 = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager2); // 二號位
		tabLayout2 = (SlidingTabLayout) rootView.findViewById(ViewIds.tabs2); 	// 二號位
		tabLayout2.setIsFillScreen(true);
		tabLayout2.setTabViewTextSize(DimensionTextUtility.scaleDp(activity, 14));

		// Page 3
		viewPager3 = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager3); 	// 三號位
		tabLayout3 = (SlidingTabLayout) rootView.findViewById(ViewIds.tabs3); 	// 三號位
		tabLayout3.setIsFillScreen(true);
		tabLayout3.setTabViewTextSize(DimensionTextUtility.scaleDp(activity, 14));


		// Page 4
		viewPager4 = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager4); // 四號位
		tabLayout4 = (SlidingTabLayout) rootView.findViewById(ViewIds.tabs4); 	// 四號位
		tabLayout4.setIsFillScreen(true);
		tabLayout4.setTabViewTextSize(DimensionTextUtility.scaleDp(activity, 14));

		// Page List
		viewPagerList = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager_list); // 清單
		tabLayoutList = (SlidingTabLayout) rootView.findViewById(ViewIds.tabs_list); 		// 清單
		tabLayoutList.setTabViewTextSize(DimensionTextUtility.scaleDp(activity, 16));
		// Created once and kept across view rebuilds, then attached to the new list ViewPager each
		// time.
		if (listPagerAdapter == null) listPagerAdapter = new CardPagerAdapter(this);
		viewPagerList.setAdapter(listPagerAdapter);
		tabLayoutList.setViewPager(viewPagerList);

		// Resets to exactly four null slots, one per region, each time the view is rebuilt.
		areaViewGroups.clear();

		for (int i = 0; i < 4; i++) {
			areaViewGroups.add(null);
		}

		// HEADER
		View layoutTop;
		View line;
		// Header, divider, list tabs and list pager get fixed heights of 72, 1, 36 and 36 dp.
		layoutTop = rootView.findViewById(ViewIds.layout_top);
		params = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
		params.height = (int) DimensionTextUtility.scaleDp(activity, 72);
		layoutTop.setLayoutParams(params);

		line = rootView.findViewById(ViewIds.line);
		params = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
		params.height = (int) DimensionTextUtility.scaleDp(activity, 1);
		line.setLayoutParams(params);
		line.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));

		// Tab清單高度
		params = (ViewGroup.MarginLayoutParams) tabLayoutList.getLayoutParams();
		params.height = (int) DimensionTextUtility.scaleDp(activity, 36);
		tabLayoutList.setLayoutParams(params);

		params = (ViewGroup.MarginLayoutParams) viewPagerList.getLayoutParams();
		params.height = (int) DimensionTextUtility.scaleDp(activity, 36);
		viewPagerList.setLayoutParams(params);

		// More文字列
		moreText = (TextView) rootView.findViewById(ViewIds.text_more);
		moreText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
		moreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
		moreText.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ07));
		moreText.setText(props.getProperty("MORE"));

		// The More label gets a click listener only when AppState.productType equals 100002;
		// otherwise it is plain text.
		if (AppState.productType == 100002) moreText.setOnClickListener(new F10ClickListener(this));
		bodyScrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		View layoutBottom =	rootView.findViewById(ViewIds.layout_bottom);
		// The bottom bar follows isMenuOpen, and host is told the same state.
		layoutBottom.setVisibility(isMenuOpen ? View.GONE : View.VISIBLE);
		host.setMenuOpen(isMenuOpen);
		menuButton = (Button) rootView.findViewById(ViewIds.layout_bottom_menu);
		menuButton.setOnClickListener(new HideBottomClickListener(this));
		shareButton = (Button) rootView.findViewById(ViewIds.layout_bottom_share);
		shareButton.setOnClickListener(new ScreenshotClickListener(this));
		addButton = (Button) rootView.findViewById(ViewIds.layout_bottom_add);
		pinButton = (Button) rootView.findViewById(ViewIds.layout_bottom_pin);

		// 刷新TitleView，判斷股票的類型有無顯示股號
		refreshTitle();

		addButton.setOnClickListener(new ActionClickListener(this));

		// List for the non-custom switcher popup, with a 1dp black divider and its selection set
		// to the current stock.
		popupListView = new ListView(activity);
		popupListView.setPadding((int)DimensionTextUtility.scaleDp(activity, 5), 0,
				(int)DimensionTextUtility.scaleDp(activity, 5), 0);
		popupListView.setDivider(new ColorDrawable(Color.BLACK));
		popupListView.setDividerHeight((int) DimensionTextUtility.scaleDp(activity, 1));
		popupListView.setCacheColorHint(Color.TRANSPARENT);
		popupListView.setSelection(currentIndex);
		popupListView.setOnItemClickListener(popupItemClickListener);
		popupAdapter = new StockPopupAdapter2(this);
		popupListView.setAdapter(popupAdapter);

		// 側邊選單
		setupSideMenu();

		// Dropdown window for the switcher; it is anchored under the action bar and sized by
		// update each time it is shown.
		functionPopup = new PopupWindow(popupListView);
		functionPopup.setFocusable(true);
		functionPopup.setOutsideTouchable(false);
		functionPopup.setOnDismissListener(new PopupDismissListener3(this));
		ColorDrawable cd = new ColorDrawable(0xf0505050);
		functionPopup.setBackgroundDrawable(cd);

		/* ViewPager的listener */
		tabPageListener1 = new TopPageChangeListener(this);
		// These listeners are only built here; onResume attaches them to the tab layouts.
		tabPageListener2 = new MiddlePageChangeListener(this);
		tabPageListener3 = new BottomPageChangeListener(this);
		tabPageListener4 = new ExtraPageChangeListener(this);
		tabPageListener5 = new MainPageChangeListener(this);

		// Restores the visible area from what the child fragment manager still holds: a
		// full-screen fragment wins, then a content fragment, else the scrolling body; in each
		// case exactly one of the three is visible.
		if (getChildFragmentManager().findFragmentById(ViewIds.layout_full_content) == null) {
			fullContentView.setVisibility(View.INVISIBLE);
			if (getChildFragmentManager().findFragmentById(ViewIds.layout_content) == null) {
				contentContainer.setVisibility(View.INVISIBLE);
				bodyScrollView.setVisibility(View.VISIBLE);
			} else {
				contentContainer.setVisibility(View.VISIBLE);
				bodyScrollView.setVisibility(View.INVISIBLE);
			}
		} else {
			fullContentView.setVisibility(View.VISIBLE);
			contentContainer.setVisibility(View.INVISIBLE);
			bodyScrollView.setVisibility(View.INVISIBLE);
		}

		// Reopens the switcher if it was open before the rebuild: the custom layout shows the card
		// strip, otherwise the popup drops under the action bar.
		if (isNameClicked) {		// 如果上次是點到了上方標題
			titleView.setTextColor(0xFF00AEFF);
			titleView.setCompoundDrawables(null, null, moreUpDrawable, null);

			if (config.getBoolean("Custom")) {
				topItemScrollView.setVisibility(View.VISIBLE);
			} else {
				popupListView.setSelection(currentIndex);
				functionPopup.showAsDropDown(actionBarView, 0, 0);
				// Width is a third of the screen; -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so
				// the height follows the list.
				functionPopup.update((int) (DimensionTextUtility.getScreenWidth(activity) / 3.0F), -2);
			}
		}

		NetworkManager instance = NetworkManager.getInstance();
		PublishTelegram publish = PublishTelegram.getInstance();

		// Queries right away only when the quote server for the current stock is already
		// connected; otherwise the query waits for onResponse to see a matching event.
		if (instance.isConnected(publish.getSuffixMarketCode(stockItems.get(currentIndex).code, true))) {
			if (isCmenu1) {
				subscribeTelegram(true);
				isCmenu1 = false;
			} else {
				subscribeTelegram(false);
			}
		}
		return rootView;
	}

	/**
	 * Adds the quote header fragment, fills the four regions and sends a quote query whatever the
	 * connection state; if onCreateView already cleared isCmenu1, this query asks only for the
	 * current stock.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Header arguments: the whole list, the current index and the Custom flag.
		Bundle bundle = new Bundle();
		bundle.putSerializable("stkItem", stockItems);
		bundle.putInt("currentPosition", currentIndex);

		// Custom is always written explicitly, so the header reads false rather than a missing
		// key.
		if (config.getBoolean("Custom")) {
			bundle.putBoolean("Custom", true);
		} else {
			bundle.putBoolean("Custom", false);
		}

		// Looked up by its class-name tag so a rebuilt view reuses the header the child manager
		// kept instead of adding a second one.
		topFragment = (BaseFragment) getChildFragmentManager()
				.findFragmentByTag(QuotePriceFrameFragment.class.getName());

		if (topFragment == null) {
			topFragment = new QuotePriceFrameFragment();
			topFragment.setArguments(bundle);
			// commitAllowingStateLoss lets the add go through even after state has been saved, at
			// the cost of losing it if that state is later restored.
			getChildFragmentManager().beginTransaction()
					.add(ViewIds.layout_top, topFragment, topFragment.getClass().getName())
					.commitAllowingStateLoss();
		} else {
			Fragment.instantiate(activity, topFragment.getClass().getName(), bundle);
		}

		loadFunctionLists();

		// recover selected tabs
		if (!areaFragments1.isEmpty()) viewPager1.setCurrentItem(savedPage1);
		if (!areaFragments2.isEmpty()) viewPager2.setCurrentItem(savedPage2);
		if (!areaFragments3.isEmpty()) viewPager3.setCurrentItem(savedPage3);
		if (!areaFragments4.isEmpty()) viewPager4.setCurrentItem(savedPage4);

		if (isCmenu1) {
			subscribeTelegram(true);
			isCmenu1 = false;
		} else {
			subscribeTelegram(false);
		}
	}

	/**
	 * Clears and refills the four region lists in place; the existing adapters were constructed
	 * with these same list objects. pagerAdapter3.currentFragment is reset first so no region 3
	 * fragment from the previous load is refreshed until the adapter sets a new one. Codes are
	 * fetched for the current item, so the regions follow the stock.
	 */
	final void loadFunctionLists() {
		areaFragments1.clear();
		areaFragments2.clear();
		areaFragments3.clear();
		areaFragments4.clear();
		if (pagerAdapter3 != null) {
			pagerAdapter3.currentFragment = null;
		}

		STKItem item = stockItems.get(currentIndex);
		areaFunctions1 = AppHelper.getLayoutRegionFunctions(activity, 1, item);
		setupArea(areaFunctions1, 1);

		areaFunctions2 = AppHelper.getLayoutRegionFunctions(activity, 2, item);
		setupArea(areaFunctions2, 2);

		areaFunctions3 = AppHelper.getLayoutRegionFunctions(activity, 3, item);
		setupArea(areaFunctions3, 3);

		areaFunctions4 = AppHelper.getLayoutRegionFunctions(activity, 4, item);
		setupArea(areaFunctions4, 4);
	}

	/**
	 * Per region: creates one fragment per code only when the region's list is empty, hides pager
	 * and tabs when it stays empty, and otherwise shows them and attaches the adapter once. A null
	 * code array leaves the region empty and hidden. Region 3 differs twice: its adapter is
	 * created even when empty, and its tab area and the More label are hidden for market types 09
	 * and 05.
	 */
	private void setupArea(String[] functionCodes, int areaIndex) {

		if (areaIndex == 1) {
			if (areaFragments1.isEmpty() && functionCodes != null) {
				for (String code : functionCodes) {
					areaFragments1.add(createFunctionFragment(code, areaIndex));
				}
			}

			if (areaFragments1.isEmpty()) {
				viewPager1.setVisibility(View.GONE);
				tabLayout1.setVisibility(View.GONE);
			} else {
				viewPager1.setVisibility(View.VISIBLE);
				tabLayout1.setVisibility(View.VISIBLE);
				// 設置ViewPager的Adapter
				if (pagerAdapter1 == null) {
					pagerAdapter1 = new TabFragmentAdapter
							(this, getChildFragmentManager(), areaFragments1, functionCodes);
				}

				// 如果前次沒有設置，才會再去重新設置adapter
				if (viewPager1.getAdapter() == null) {
					// A pager keeps the adapter from the first call; later calls for a new stock
					// leave it in place and only the refilled list changes.
					viewPager1.setAdapter(pagerAdapter1);
					tabLayout1.setViewPager(viewPager1);
				}
			}
		} else if (areaIndex == 2) {
			if (areaFragments2.isEmpty() && functionCodes != null) {
				for (String code : functionCodes) {
					areaFragments2.add(createFunctionFragment(code, areaIndex));
				}
			}

			if (areaFragments2.isEmpty()) {
				viewPager2.setVisibility(View.GONE);
				tabLayout2.setVisibility(View.GONE);
			} else {
				viewPager2.setVisibility(View.VISIBLE);
				tabLayout2.setVisibility(View.VISIBLE);
				// 設置ViewPager的Adapter
				if (pagerAdapter2 == null) {
					pagerAdapter2 = new TabFragmentAdapter
							(this, getChildFragmentManager(), areaFragments2, functionCodes);
				}

				// 如果前次沒有設置，才會再去重新設置adapter
				if (viewPager2.getAdapter() == null) {
					viewPager2.setAdapter(pagerAdapter2);
					tabLayout2.setViewPager(viewPager2);
				}
			}
		} else if (areaIndex == 3) {
			// 如果該區間沒有功能代碼，預設一個Adapter
			if (areaFragments3.isEmpty() && functionCodes != null) {
				for (String code : functionCodes) {
					areaFragments3.add(createFunctionFragment(code, areaIndex));
				}
			}

			if (areaFragments3.isEmpty()) {
				viewPager3.setVisibility(View.GONE);
				tabLayout3.setVisibility(View.GONE);

				// Region 3 gets an adapter with null lists even when empty, so pagerAdapter3 is
				// non-null once this region is set up; loadFunctionLists and
				// refreshCurrentFragments read it.
				if (pagerAdapter3 == null) {
					pagerAdapter3 = new TabFragmentAdapter
							(this, getChildFragmentManager(), null, null);
				}

				if (viewPager3.getAdapter() == null) {
					viewPager3.setAdapter(pagerAdapter3);
					tabLayout3.setViewPager(viewPager3);
				}

			} else {
				viewPager3.setVisibility(View.VISIBLE);
				tabLayout3.setVisibility(View.VISIBLE);

				// 設置ViewPager的Adapter
				if (pagerAdapter3 == null) {
					pagerAdapter3 = new TabFragmentAdapter
							(this, getChildFragmentManager(), areaFragments3, functionCodes);
				}

				// 如果前次沒有設置，才會再去重新設置adapter
				if (viewPager3.getAdapter() == null) {
					viewPager3.setAdapter(pagerAdapter3);
					tabLayout3.setViewPager(viewPager3);
				}
			}

			// Each level is null-checked; with a null list, item or marketType the region keeps
			// the visibility set above.
			if (stockItems != null) {
				if (stockItems.get(currentIndex) != null) {
					if (stockItems.get(currentIndex).marketType != null) {
						// 市場別為 09 或 05 時將下方 TAB 欄位隱藏
						if (stockItems.get(currentIndex).marketType.equals("09")
								|| stockItems.get(currentIndex).marketType.equals("05")) {
							rootView.findViewById(ViewIds.layout_tab_3).setVisibility(View.GONE);
							moreText.setVisibility(View.GONE);
							tabLayout3.setVisibility(View.GONE);
							viewPager3.setVisibility(View.GONE);
						}
					}
				}
			}
		} else if (areaIndex == 4) {
			if (areaFragments4.isEmpty() && functionCodes != null) {
				for (String code : functionCodes) {
					areaFragments4.add(createFunctionFragment(code, areaIndex));
				}
			}

			if (areaFragments4.isEmpty()) {
				viewPager4.setVisibility(View.GONE);
				tabLayout4.setVisibility(View.GONE);
			} else {
				viewPager4.setVisibility(View.VISIBLE);
				tabLayout4.setVisibility(View.VISIBLE);

				// 設置ViewPager的Adapter
				if (pagerAdapter4 == null) {
					pagerAdapter4 = new TabFragmentAdapter
							(this, getChildFragmentManager(), areaFragments4, functionCodes);
				}

				// 如果前次沒有設置，才會再去重新設置adapter
				if (viewPager4.getAdapter() == null) {
					viewPager4.setAdapter(pagerAdapter4);
					tabLayout4.setViewPager(viewPager4);
				}
			}
		}
	}

	/**
	 * Maps a function code to its fragment class and attaches the shared arguments. Codes starting
	 * with StockNewsList pass the token after the first underscore as SubClass, so StockNewsList_X
	 * gives X; such a code without an underscore throws ArrayIndexOutOfBoundsException. Unknown
	 * codes get a plain BaseFragment.
	 */
	private BaseFragment createFunctionFragment(String code, int region) {
		Bundle b = new Bundle();
		BaseFragment fragment;
		String subClass;
		if (code.startsWith("StockNewsList")) {
			subClass = code.split("_")[1];
			fragment = new NewsListFragment3();
			b.putString("SubClass", subClass);
		} else if (code.equals("DetailQuoteFrame")) {
			fragment = new DetailQuoteFragment();
		} else if (code.equals("AlertNotification")) {
			fragment = new AlertNotificationFragment2();
		} else if (code.equals("TransactionDetail")) {
			fragment = new TransactionDetailFragment2();
		} else if (code.equals("DealVolFrame")) {
			// DealVolFrame opens a different fragment when AppState.showMode is 3.
			if (AppState.showMode == 3) {
				fragment = new MinutePriceStage3Fragment();
			} else {
				fragment = new DealVolFragment();
			}
		} else if (code.equals("BestFiveFrame")) {
			fragment = new BestFiveFragment2();
		} else if (code.equals("NewsList")) {
			fragment = new NewsListFragment3();
		} else if (code.equals("TrendAnalysis")) {
			fragment = new TrendAnalysisV2Fragment();
		} else if (code.equals("FinanceAnalysis")) {
			fragment = new FinanceAnalysisV2Fragment();
		} else if (code.equals("Fund")) {
			fragment = new FundFragment();
		} else if (code.equals("SecuritiesStock")) {
			fragment = new AfterMarketSecuritiesStockFragment();
		} else if (code.equals("SecuritiesIndex")) {
			fragment = new SecuritiesIndexFragment();
		} else if (code.equals("LegalPerson")) {
			fragment = new LegalPersonFragment();
		} else if (code.equals("BuySellAbility")) {
			fragment = new BuySellAbilityFragment();
		} else if (code.equals("TechniqueDiagram")) {
			fragment = new ChartController();
		} else if (code.equals("RTDiagram")) {
			fragment = new RtDiagramFragment();
		} else if (code.equals("NoteBook")) {
			fragment = new StockNoteFragment();
		} else if (code.equals("PiecemealDeal")) {
			fragment = new PiecemealDealFragment();
		} else if (code.equals("UpDownRank")) {
			// Both ranking codes use the same fragment and pass the code itself as RankTabCode.
			fragment = new RankingFrame();
			b.putString("RankTabCode", code);
		} else if (code.equals("UpDownFiveMinute")) {
			fragment = new RankingFrame();
			b.putString("RankTabCode", code);
		} else {
			fragment = new BaseFragment();
		}

		/* 複合Fragment也會夾帶一些參數進去Fragment裡 */
		b.putBoolean("Composite", true);
		b.putBoolean("Simple", true);
		// Area records the region number 1 to 4, and FunctionCode the full code, including any
		// StockNewsList suffix.
		b.putInt("Area", region);
		b.putString("FunctionCode", code);
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * Sets the action bar title to the stock name, with the code appended when its marketType is
	 * in showItemCodes. For name Alpha, code 1234 and a listed marketType the title is Alpha1234;
	 * an unlisted or null marketType gives Alpha, and a null name gives an empty title.
	 * configProps must already be loaded by onCreate.
	 */
	final void refreshTitle() {
		// The set is built once; later calls reuse it even if the property changes.
		if (showItemCodes == null) {
			showItemCodes = new HashSet<String>();
			String autoCodes = configProps.getProperty(
					"STOCK_DETAIL_FRAME_V3_SHOW_ITEM_CODE", "");
			String[] autoCodeList = autoCodes.split(",");
			for (int i = 0; i < autoCodeList.length; i++) {
				showItemCodes.add(autoCodeList[i]);
			}
		}

		STKItem stkItem = stockItems.get(currentIndex);
		String title;

		title = (stkItem.name == null ? "" : stkItem.name
				+ ((stkItem.marketType == null) ? "" : (showItemCodes
						.contains(stkItem.marketType)) ? stkItem.code : ""));

		titleView.setText(stkItem.name == null ? "" : stkItem.name
				+ ((stkItem.marketType == null) ? "" : (showItemCodes
						.contains(stkItem.marketType)) ? stkItem.code : ""));
		// The cast to int happens before multiplying by 5: on a 1080px screen with 144px buttons
		// and 25dp at 50px, (1080 - 288 - 50) * 5 = 3710, which goes to setFittedText with the
		// title text size.
		int width = ((int) (DimensionTextUtility.getScreenWidth(activity)
				- activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_button_width)
				* 2 - DimensionTextUtility.scaleDp(activity, 25))) * 5;

		DimensionTextUtility.setFittedText(titleView, title, width, activity.getResources()
				.getDimensionPixelSize(DimensionIds.actionbar_title_name_text_size));
	}

	/**
	 * Installs the stock detail layout as the host container's secondary menu, sizes it to the
	 * screen width minus the back button's layout width and 5dp, wires the list and search row,
	 * then posts idSeven. It reads actionBarView and stockItems, so it must run after both are set
	 * in onCreateView.
	 */
	private void setupSideMenu() {
		View sideView = ((ActivityContainer) host.getContentView())
				.setSecondaryMenu(LayoutIds.sliding_menu_stock_detail);
		ViewGroup.LayoutParams params = sideView.getLayoutParams();
		params.width = (int) (DimensionTextUtility.getScreenWidth(activity)
				- actionBarView.findViewById(ViewIds.left)
						.getLayoutParams().width - DimensionTextUtility.scaleDp(activity, 5));
		sideView.setLayoutParams(params);
		host.getContentView().requestLayout();

		// 選單
		sideMenuListView = (ListView) sideView.findViewWithTag("ListView");
		sideMenuListView.setBackgroundColor(getResources().getColor(
				ColorRes.actionbar_normal_v2_bg));
		sideMenuListView.setDivider(activity.getApplication().getResources()
				.getDrawable(DrawableRes.bg_sepa_hori));
		sideMenuListView.setOnItemClickListener(sideMenuItemClickListener);

		String marketType = stockItems.get(currentIndex).marketType;
		String type = stockItems.get(currentIndex).type;

		// 搜尋鈕
		sideView.findViewById(ViewIds.search_icon).getLayoutParams().width =
				(int) DimensionTextUtility.scaleDp(activity, 32);
		sideView.findViewById(ViewIds.search_icon).getLayoutParams().height =
				(int) DimensionTextUtility.scaleDp(activity, 32);
		DimensionTextUtility.setFittedTextColor(
				(TextView) sideView.findViewById(ViewIds.search_text),
				props.getProperty("SEARCH"),
				(int) (DimensionTextUtility.getScreenWidth(activity) -
						DimensionTextUtility.scaleDp(activity, 40)),
				DimensionTextUtility.scaleDp(activity, 20), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		sideView.findViewById(ViewIds.search_layout).setOnClickListener(
				new SelectorClickListener(this));

		// The adapter exists before idSeven is posted; the message is handled later on the
		// handler's looper.
		searchAdapter = new RightMenuAdapter(this);
		uiHandler.sendEmptyMessage(idSeven);
	}

	/**
	 * Replaces the side menu keys with the codes AppHelper returns for the current stock, then
	 * posts idSix; searchAdapter must already exist, so setupSideMenu has to have run.
	 */
	final void updateSearchResults() {
		STKItem stkItem = stockItems.get(currentIndex);
		String marketType = stkItem.marketType;
		String type = stkItem.type;
		searchAdapter.setMenuKeys(AppHelper.getRightMenuV3Codes(activity, stockItems.get(currentIndex)));
		uiHandler.sendEmptyMessage(idSix);
	}

	/**
	 * Builds a comma-separated code list, every stock in list order when isAll is true (A, B and C
	 * give A,B,C) or just the current code otherwise, turns it into a query with
	 * TelegramRequestBuilder and sends it through queryPush with a fresh QueryResponseHandler4.
	 * host.refreshContent runs before the query goes out. An empty list with isAll leaves the code
	 * list empty.
	 */
	void subscribeTelegram(boolean isAll) {
		String codeList = "";
		if (isAll) {
			for (int i = 0; i < stockItems.size(); i++) {
				if (i == 0) {
					codeList = stockItems.get(i).code;
				} else {
					codeList += "," + stockItems.get(i).code;
				}
			}
		} else {
			codeList = stockItems.get(currentIndex).code;
		}
		String telegram = TelegramRequestBuilder.getInstance()
				.buildStockQuery(codeList);

		host.refreshContent();
		telegramCallback = new QueryResponseHandler4(this);
		PublishTelegram.getInstance();
		telegramRequestId = PublishTelegram.getInstance()
				.queryPush(telegram, telegramCallback);
	}

	/**
	 * Tears down view-scoped state: tells host the menu is closed, drops pending handler messages,
	 * removes the push listener and resets the SessionInfo static fields to null and logged out.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		host.setMenuOpen(false);
		uiHandler.removeCallbacksAndMessages(null);
		NetworkManager.getInstance().removePushListener(pushCallback);
		SessionInfo.sessionToken = null;
		SessionInfo.accountId = null;
		SessionInfo.loginName = null;
		SessionInfo.isLoggedIn = false;
		SessionInfo.serverAddress = null;
	}

	/**
	 * runOnUiThread runs the task at once on the UI thread and posts it otherwise, so this can be
	 * called from a background thread.
	 */
	final void refreshUi() {
		activity.runOnUiThread(new PageRefreshTask(this));
	}

	/**
	 * Back is always consumed. An open side menu closes first; else a child back-stack entry is
	 * unwound, letting a visible full-screen fragment handle the key first and, if it declines,
	 * falling back to the content fragment or the body; with no child entries the parent back
	 * stack is popped, or a Menu event with Back false is sent when it is empty. Other keys go to
	 * the superclass.
	 */
	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (((ActivityContainer) host.getContentView()).isMenuShowing()) {
				((ActivityContainer) host.getContentView()).closeMenu();
			} else {
				if (getChildFragmentManager().getBackStackEntryCount() > 0) {
					// A full-screen fragment sits above the content area, so closing it reveals
					// the content fragment if one is still attached.
					if (fullContentView.getVisibility() == View.VISIBLE) {
						BaseFragment fragment = (BaseFragment) getChildFragmentManager()
								.findFragmentById(ViewIds.layout_full_content);
						// True means the full-screen fragment handled back itself, so nothing is
						// popped here.
						if (fragment.onKey(keyCode, event)) {
							return true;
						} else {
							fullContentView.setVisibility(View.INVISIBLE);
							fragment = (BaseFragment) getChildFragmentManager().findFragmentById(ViewIds.layout_content);

							// No content fragment underneath: clear the selected function, refresh
							// the region fragments for the current stock and show the scrolling
							// body.
							if (fragment == null) {
								currentFunctionCode = null;
								searchAdapter.notifyDataSetChanged();
								refreshCurrentFragments();
								contentContainer.setVisibility(View.INVISIBLE);
								bodyScrollView.setVisibility(View.VISIBLE);
							} else {
								// The remaining content fragment is re-pointed at the current item
								// and refreshed before it becomes visible.
								fragment.onItemSelected(stockItems.get(currentIndex));
								fragment.refresh();
								contentContainer.setVisibility(View.VISIBLE);
							}
							getChildFragmentManager().popBackStack();
						}
					} else {
						// Content area only: popping returns to the body, with region fragments
						// refreshed for the current stock.
						currentFunctionCode = null;
						searchAdapter.notifyDataSetChanged();
						getChildFragmentManager().popBackStack();
						refreshCurrentFragments();
						contentContainer.setVisibility(View.INVISIBLE);
						bodyScrollView.setVisibility(View.VISIBLE);
					}
				} else {
					if (getFragmentManager().getBackStackEntryCount() == 0) {
						Bundle bundle = new Bundle();
						bundle.putBoolean("Back", false);
						sendManagerEvent("Menu", bundle);
					} else {
						getFragmentManager().popBackStack();
					}
				}
			}
			return true;
		}

		return super.onKey(keyCode, event);
	}

	/**
	 * Points the visible fragment of each nonempty region at the current stock and refreshes it.
	 * Regions 1, 2 and 4 look it up by the pager's current index, which matches list order; region
	 * 3 uses pagerAdapter3.currentFragment instead, which is null after loadFunctionLists resets
	 * it, and is skipped then.
	 */
	final void refreshCurrentFragments() {
		STKItem currentItem = stockItems.get(currentIndex);

		if (!areaFragments1.isEmpty()) {
			areaFragments1.get(viewPager1.getCurrentItem()).onItemSelected(currentItem);
			areaFragments1.get(viewPager1.getCurrentItem()).refresh();
		}

		if (!areaFragments2.isEmpty()) {
			areaFragments2.get(viewPager2.getCurrentItem()).onItemSelected(currentItem);
			areaFragments2.get(viewPager2.getCurrentItem()).refresh();
		}

		if (!areaFragments3.isEmpty() && pagerAdapter3.currentFragment != null) {
			pagerAdapter3.currentFragment.onItemSelected(currentItem);
			pagerAdapter3.currentFragment.refresh();
		}

		if (!areaFragments4.isEmpty()) {
			areaFragments4.get(viewPager4.getCurrentItem()).onItemSelected(currentItem);
			areaFragments4.get(viewPager4.getCurrentItem()).refresh();
		}
	}

	/**
	 * Opens a function in the content area above the scrolling body.
	 */
	void openFrame(String code, int requestCode, int positionInsideViewPager) {
		openFrameInArea(code, requestCode, positionInsideViewPager, ViewIds.layout_content);
	}

	/**
	 * Maps the code to an event type and shows it through EventNavigator in the given area; a code
	 * with no mapping does nothing and leaves visibility unchanged. FullOpen_F10 maps only when
	 * AppHelper returns at least one F10 function, each name coming from props under
	 * StockNewsList_ plus the code. For ViewPage, requestCode is the region number 1 to 4 whose
	 * function array and pager position are passed on.
	 */
	void openFrameInArea(String code, int requestCode, int positionInsideViewPager,
			int areaId) {
		Bundle bundle = new Bundle();
		EnumSet.EventType eType = null;
		if (code.startsWith("FullOpen")) {
			// Takes the token after the first underscore, so FullOpen_F10 gives F10; a FullOpen
			// code without an underscore throws ArrayIndexOutOfBoundsException.
			String subclass = code.split("_")[1];
			if (subclass.equals("F10")) {
				String[] f10Code = AppHelper.getF10Functions(activity, stockItems.get(currentIndex));

				if (f10Code != null && f10Code.length > 0) {
					eType = EnumSet.EventType.F10;
					String[] f10Name = new String[f10Code.length];
					for (int i = 0; i < f10Code.length; i++) {
						f10Name[i] = props.getProperty("StockNewsList_" + f10Code[i]);
					}
					bundle.putStringArray("F10_Code", f10Code);
					bundle.putStringArray("F10_Name", f10Name);
				}
			}
		} else if (code.equals("DetailQuoteFrame")) {
			eType = EnumSet.EventType.DETAIL_QUOTE_FRAME;
		} else if (code.equals("RTDiagram")) {
			eType = EnumSet.EventType.RT_DIAGRAM;
		} else if (code.equals("TechniqueDiagram")) {
			eType = EnumSet.EventType.TECHNIQUE_DIAGRAM;
		} else if (code.equals("AlertNotification")) {
			eType = EnumSet.EventType.ALERT_NOTIFICATION;
		} else if (code.equals("TransactionDetail")) {
			eType = EnumSet.EventType.TRANSACTIONDETAIL;
		} else if (code.equals("DealVolFrame")) {
			eType = EnumSet.EventType.MINUTE_PRICE;
		} else if (code.equals("BestFiveFrame")) {
			eType = EnumSet.EventType.BEST_FIVE_FRAME;
		} else if (code.equals("NewsList")) {
			eType = EnumSet.EventType.STOCK_NEWS_LIST;
		} else if (code.equals("TrendAnalysis")) {
			eType = EnumSet.EventType.TREND_ANALYSIS;
		} else if (code.equals("FinanceAnalysis")) {
			eType = EnumSet.EventType.FINANCE_ANALYSIS;
		} else if (code.equals("NoteBook")) {
			eType = EnumSet.EventType.STOCK_NOTE;
		} else if (code.equals("ViewPage")) {
			eType = EnumSet.EventType.STOCK_DETAIL_V3_PAGE;
		}
		if (eType != null) {
			bundle.putBoolean("Composite", true);

			// Full-screen mode hides both the content container and the body; any other areaId is
			// treated as the content area.
			if (areaId == ViewIds.layout_full_content) {
				fullContentView.setVisibility(View.VISIBLE);
				contentContainer.setVisibility(View.INVISIBLE);
				bodyScrollView.setVisibility(View.INVISIBLE);
				bundle.putBoolean("Full", true);
			} else {
				contentContainer.setVisibility(View.VISIBLE);
				bodyScrollView.setVisibility(View.INVISIBLE);
				if (code.equals("ViewPage")) {
					if (requestCode == 1) {
						bundle.putStringArray("FunctionArray", areaFunctions1);
					} else if (requestCode == 2) {
						bundle.putStringArray("FunctionArray", areaFunctions2);
					} else if (requestCode == 3) {
						bundle.putStringArray("FunctionArray", areaFunctions3);
					} else if (requestCode == 4) {
						bundle.putStringArray("FunctionArray", areaFunctions4);
					}
					bundle.putInt("ViewPagerPosition", positionInsideViewPager);
					bundle.putInt("Area", requestCode);
					bundle.putBoolean("Medium", true);
				}
			}

			BaseFragment fragment = (BaseFragment)
					getChildFragmentManager().findFragmentById(areaId);

			// AddFragment is set when the area holds no fragment yet, and Back false when it
			// already holds one.
			if (fragment == null) {
				bundle.putBoolean("AddFragment", true);
			} else {
				bundle.putBoolean("Back", false);
			}

			EventNavigator.show(activity, getChildFragmentManager(), eType, bundle, areaId);
		}
	}

	/**
	 * Treats requestCode as a command: 100 opens the current tab of region resultCode as a
	 * ViewPage, 101 and 104 close the content and full-screen areas, 102 toggles paging in a
	 * region, 103 opens the technique diagram full-screen, 105 and 106 step to the next or
	 * previous stock, 107 jumps to index resultCode, and 108 to 113 cover the bottom bar, tab
	 * selection, forwarding, region 3 refresh and closing or opening the switcher.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		STKItem currentItem;
		if (requestCode == 100) {
			if (resultCode == 1) {
				// Indexing areaFunctions1 by the pager's current item relies on tabs and codes
				// sharing order; the code is set before idSix is posted.
				currentFunctionCode = areaFunctions1[viewPager1.getCurrentItem()];
				uiHandler.sendEmptyMessage(idSix);
				openFrame("ViewPage", 1, viewPager1.getCurrentItem());
			} else if (resultCode == 2) {
				currentFunctionCode = areaFunctions2[viewPager2.getCurrentItem()];
				uiHandler.sendEmptyMessage(idSix);
				openFrame("ViewPage", 2, viewPager2.getCurrentItem());
			} else if (resultCode == 3) {
				currentFunctionCode = areaFunctions3[viewPager3.getCurrentItem()];
				uiHandler.sendEmptyMessage(idSix);
				openFrame("ViewPage", 3, viewPager3.getCurrentItem());
			} else if (resultCode == 4) {
				currentFunctionCode = areaFunctions4[viewPager4.getCurrentItem()];
				uiHandler.sendEmptyMessage(idSix);
				openFrame("ViewPage", 4, viewPager4.getCurrentItem());
			}
			return;
		} else if (requestCode == 101) {
			// Pops the content panel and returns to the body, with region fragments refreshed for
			// the current stock.
			getChildFragmentManager().popBackStack();
			contentContainer.setVisibility(View.INVISIBLE);
			bodyScrollView.setVisibility(View.VISIBLE);
			refreshCurrentFragments();
		} else if (requestCode == 102) {
			// Area 0, the default when the extra is missing, matches no region and changes
			// nothing; ScrollStatus defaults to true, which enables paging.
			int area = intent.getIntExtra("Area", 0);
			boolean scrollStatus = intent.getBooleanExtra("ScrollStatus", true);
			if(area == 1)
				viewPager1.setPagingEnabled(scrollStatus);
			else if(area == 2)
				viewPager2.setPagingEnabled(scrollStatus);
			else if(area == 3)
				viewPager3.setPagingEnabled(scrollStatus);
			else if(area == 4)
				viewPager4.setPagingEnabled(scrollStatus);
		} else if (requestCode == 103)
				openFrameInArea("TechniqueDiagram", 0, 0,
						ViewIds.layout_full_content);
		else if (requestCode == 104) {
			// Same close path as the back key for a full-screen panel, except that it posts idSix
			// instead of notifying searchAdapter directly.
			fullContentView.setVisibility(View.INVISIBLE);
			BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentById(ViewIds.layout_content);
			if (fragment == null) {
				currentFunctionCode = null;
				uiHandler.sendEmptyMessage(idSix);
				refreshCurrentFragments();
				contentContainer.setVisibility(View.INVISIBLE);
				bodyScrollView.setVisibility(View.VISIBLE);
			} else {
				fragment.onItemSelected(stockItems.get(currentIndex));
				fragment.refresh();
				contentContainer.setVisibility(View.VISIBLE);
			}
			getChildFragmentManager().popBackStack();
		} else if (requestCode == 105)
				nextStock();
		else if (requestCode == 106)
			previousStock();
		else if (requestCode == 107) {
			// Skips the reload when the requested index is already shown, so no extra title
			// refresh or query is sent.
			if (currentIndex != resultCode) {
				currentIndex = resultCode;
				onStockChanged();
			}
		} else if (requestCode == 108) {
			// Shows the bottom bar again and records it in isMenuOpen for the next saved state.
			isMenuOpen = false;
			rootView.findViewById(ViewIds.layout_bottom).setVisibility(View.VISIBLE);
		} else if (requestCode == 109) {
			if (intent.hasExtra("Area") && intent
					.hasExtra("ViewPagerPosition")) {
				// Both extras must be present; the tab is selected first and the adapter notified
				// afterwards, and area values outside 1 to 4 are ignored.
				int area = intent.getIntExtra("Area", 0);
				int vpPosition = intent.getIntExtra("ViewPagerPosition", 0);
				if (area == 1) {
					viewPager1.setCurrentItem(vpPosition);
					pagerAdapter1.notifyDataSetChanged();
				} else if (area == 2) {
					viewPager2.setCurrentItem(vpPosition);
					pagerAdapter2.notifyDataSetChanged();
				} else if (area == 3) {
					viewPager3.setCurrentItem(vpPosition);
					pagerAdapter3.notifyDataSetChanged();
				} else if (area == 4) {
					viewPager4.setCurrentItem(vpPosition);
					pagerAdapter4.notifyDataSetChanged();
				}
			}
		} else if (requestCode == 110) {
			// Forwards to every region fragment, as request code 11 with the same result code and
			// intent, only while the content or full-screen area is visible; the full-screen
			// fragment also receives it when shown.
			if (contentContainer.getVisibility() == View.VISIBLE
					|| fullContentView.getVisibility() == View.VISIBLE) {
				if(!areaFragments1.isEmpty()){
					for (PageCallbacks fragment : areaFragments1) {
						fragment.asFragment().onActivityResult(11, resultCode, intent);
					}
				}

				if(!areaFragments2.isEmpty()){
					for (PageCallbacks fragment : areaFragments2) {
						fragment.asFragment().onActivityResult(11, resultCode, intent);
					}
				}

				if(!areaFragments3.isEmpty()){
					for (PageCallbacks fragment : areaFragments3) {
						fragment.asFragment().onActivityResult(11, resultCode, intent);
					}
				}

				if(!areaFragments4.isEmpty()){
					for (PageCallbacks fragment : areaFragments4) {
						fragment.asFragment().onActivityResult(11, resultCode, intent);
					}
				}
			}
			if (fullContentView.getVisibility() == View.VISIBLE) {
				BaseFragment fullFragment = (BaseFragment) getChildFragmentManager()
						.findFragmentById(ViewIds.layout_full_content);
				if (fullFragment != null) {
					fullFragment.onActivityResult(11, resultCode, intent);
				}
			}
		} else if (requestCode == 111) {
			// Refreshes region 3's current fragment only when resultCode is 3 and the intent's
			// FunctionCode equals the code of region 3's selected tab; the intent must carry
			// FunctionCode.
			currentItem = stockItems.get(currentIndex);
			if (resultCode == 3
					&& intent.getStringExtra("FunctionCode").equals(
							areaFunctions3[viewPager3.getCurrentItem()])) {
				if (pagerAdapter3.currentFragment != null) {
					pagerAdapter3.currentFragment.onItemSelected(currentItem);
					pagerAdapter3.currentFragment.refresh();
				}
			}
		} else if (requestCode == 112) {
			// Closes the switcher: the custom layout hides the card strip and restores the down
			// arrow and white title, otherwise the popup is dismissed.
			if (isNameClicked) {
				isNameClicked = !isNameClicked;

				if (config.getBoolean("Custom")) {
					topItemScrollView.setVisibility(View.GONE);
					titleView.setCompoundDrawables(null, null, moreDownDrawable, null);
					titleView.setTextColor(Color.WHITE);
				} else {
					functionPopup.dismiss();
				}
			}
		} else if (requestCode == 113) {
			// Opens the switcher only if closed: highlights the title, shows the up arrow, then
			// either scrolls the card strip so the current card sits at the left edge or shows the
			// popup with the current stock selected.
			if (!isNameClicked) {
				isNameClicked = !isNameClicked;
				titleView.setTextColor(0xFF00AEFF);
				titleView.setCompoundDrawables(null, null, moreUpDrawable, null);

				if (config.getBoolean("Custom")) {
					topItemScrollView.scrollTo((int) (currentIndex * DimensionTextUtility.getScreenWidth(activity) / 4.0F), 0);
					topItemScrollView.setVisibility(View.VISIBLE);
				} else {
					popupListView.setSelection(currentIndex);
					functionPopup.showAsDropDown(actionBarView, 0, 0);
					functionPopup.update((int) (DimensionTextUtility.getScreenWidth(activity) / 3.0F), -2);
				}
			}
		}
	}

	/**
	 * Records each region's tab so onResume and onActivityCreated can restore it after the view is
	 * rebuilt.
	 */
	@Override
	public void onStop() {
		super.onStop();
		savedPage1 = viewPager1.getCurrentItem();
		savedPage2 = viewPager2.getCurrentItem();
		savedPage3 = viewPager3.getCurrentItem();
		savedPage4 = viewPager4.getCurrentItem();
	}

	/**
	 * Applies a change of currentIndex: writes the index and item back into the peeked bundle so a
	 * rebuilt view reopens on this stock, refreshes the title and popup list, posts a UI refresh
	 * and queries quotes for the new stock only.
	 */
	final void onStockChanged() {
		Bundle bundle = AppHelper.peekBackStackBundle();
		bundle.putInt(ConfigKeys.KEY_POSITION, currentIndex);
		STKItem item = stockItems.get(currentIndex);
		bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);

		// 刷新TitleView，判斷股票的類型有無顯示股號
		refreshTitle();
		popupAdapter.notifyDataSetChanged();
		refreshUi();
		subscribeTelegram(false);
	}

	/**
	 * Advances with wrap-around, so with 3 stocks index 2 goes to 0; with one stock nothing
	 * changes and no query is sent.
	 */
	private void nextStock() {
		if (stockItems.size() > 1) {
			++currentIndex;
			if (currentIndex >= stockItems.size()) {
				currentIndex = 0;
			}
			onStockChanged();
		}
	}

	/**
	 * Steps back with wrap-around, so with 3 stocks index 0 goes to 2; a single stock is left as
	 * is.
	 */
	private void previousStock() {
		if (stockItems.size() > 1) {
			--currentIndex;
			if (currentIndex < 0) {
				currentIndex = stockItems.size() - 1;
			}
			onStockChanged();
		}
	}

	/**
	 * Configures the tip image: alpha 120, an OrderClickListener, top-right gravity and a fixed y
	 * offset of 960.
	 */
	@Override
	protected void setupTipsView() {
		tipsImage.setImageResource(DrawableRes.tendy_info);
		tipsImage.setAlpha(120);
		tipsImage.setOnClickListener(new OrderClickListener(this));
		layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		layoutParams.y = 960;
	}

}
