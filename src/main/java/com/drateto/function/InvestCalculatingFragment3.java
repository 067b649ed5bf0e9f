/*
 * Keeps a ledger of stock positions for an investment profit calculator, split into open
 * (unrealized) and closed (realized) positions shown on two pager pages. Positions and fee
 * settings live in a SQLite database opened by loadChargeInfo; reloadProducts reads every position
 * row, splits it into the two lists, sorts them and turns them into per-row display strings and
 * colors, then refreshTotals sums profit and rate for the header. onResume reloads and then
 * requests live quotes for the open positions, and recalculatePendingItems runs each quote held in
 * pendingStockItems through calculateProduct, which recomputes cost, net value and profit and
 * writes the row back with saveProduct. Purchases and position changes arrive through
 * onActivityResult, and closing a position through onPageChanged.
 */
package com.drateto.function;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ScrollerCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.ChargeInfoReader;
import com.drateto.function.object.StockProfitContract;
import com.drateto.function.util.DbContentProvider;
import com.drateto.function.util.DebugLog;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.RowStyle;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.InvestCalculatingViewPager;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;
import com.drateto.widget.invest.InvestProductDataObject;
import com.drateto.widget.object.InvestProductChargeInfo;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Both product lists are replaced wholesale by reloadProducts, so any reference held to an earlier
 * list no longer reflects what is shown after a reload; currentTab decides which list a fresh
 * insert joins and which totals the header shows.
 */
public class InvestCalculatingFragment3 extends BaseFragment{
	private final String	logTag		= "InvestCalculatingV3";
	private final boolean	isSimulated	= false;

	/**
	 * onActivityResult sends results with request code 100 to handleStockItemResult (a new
	 * purchase) and 200 to handleChangeProductResult (a position change).
	 */
	private final int		REQUEST_CODE_ADD_ITEM		= 100;
	private final int		REQUEST_CODE_CHANGE_ITEM	= 200;

	// 編輯商品key
	public final String		editProductName					= "EditProduct";
	
	// layout views
	InvestCalculatingViewPager					viewPager;
	private View								rootView;
	private TextView							tabOneText, tabTwoText;
	private TextView							subTabOneText,subTabTwoText;
		
	InvestProductChargeInfo 					chargeInfo;

	private View								firstTabView, secondTabView;
	FinanceListExpanableListView				firstTabListView, secondTabListView;
	FinanceDataLayout							firstTabDataLayout, secondTabDataLayout;
	private ProductGroupAdapter2 				firstTabAdapter;
	private DateGroupAdapter2 					secondTabAdapter;
	TextView									dialogTitleView;
	private Button								dialogButton, controlButton3;
	Button										controlButton1, controlButton2, controlButton4;
	Dialog										bottomDialog;

	ArrayList<InvestProductDataObject>			unrealizedProducts;
	ArrayList<InvestProductDataObject>			closedProducts;

	/**
	 * Quotes waiting to be applied to open positions; recalculatePendingItems matches each by
	 * code, and null or empty makes it clear the host's data instead.
	 */
	ArrayList<STKItem>							pendingStockItems	= null;

	private TabPagerAdapter						pagerAdapter;

	private ArrayList<String>					tabTitles;
	/**
	 * Set in onCreate to the column array length minus four, so for example six unrealized columns
	 * give 2.
	 */
	int											unrealizedColumnCount			= 0;
	int											closedColumnCount				= 0;
	// 第一次進入時的提示訊息是否已顯示
	private boolean								isStartMessageShowed			= false;

	// 欄位代碼
	String[]									unrealizedBaseColumns,realizeColumns;
	String[]									unrealizedColumns,closedColumns;
	/**
	 * Index into unrealizedProducts of the position being acted on; the close and change handlers
	 * read, remove and reinsert at this index, so it must be valid for the current list.
	 */
	int											selectedPosition;
	DbContentProvider							dbCP;
	private boolean								isDbInited;
	
	/**
	 * Display text per product row, built by reloadProducts: the first index is the row in the
	 * sorted list, the second the data column, with the fixed NAME (and for closed rows
	 * CLOSE_DATE) columns left out.
	 */
	String[][]									unrealizedRows, closedRows;
	RowStyle[]									unrealizedRowStyles, closedRowStyles;

	/**
	 * Stays 0 in this code; highlightTab writes it to preferences together with currentTab.
	 */
	int											savedTabIndex					= 0;										// 當前選中tab
	int											currentTab						= 0, columnWidth;

	private double								totalProfitLoss					= 0.0D;
	private double								totalProfitLossRate				= 0.0D;
	private double								closedTotalProfitLoss			= 0.0D;
	private double								closedTotalProfitLossRate		= 0.0D;

	private boolean								isViewCreated					= false;

	private String								tabNames[], tabCodes[];

	private final int	TYPE_NONE		= 0;
	private final int	TYPE_EMPTY		= 2;
	private final int	TYPE_UNKNOWN	= 3;

	/**
	 * Horizontal scrollers for the two header data strips; scrollXTitleDataOne and
	 * scrollXTitleDataTwo, when non-zero, are the offsets restored when the view is rebuilt.
	 */
	ScrollerCompat								title_scrollerOne;
	ScrollerCompat								title_scrollerTwo;
	int											scrollXTitleDataOne;
	int											scrollXTitleDataTwo;

	Handler	handler			= new Handler(new ResultMessageHandler(this));
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Row and data layout sizes are set from the screen size here, before onCreateView
		// inflates any FinanceRowLayout or FinanceDataLayout.
		float w = DimensionTextUtility.getScreenWidth(activity);
		float h = DimensionTextUtility.getScreenHeight(activity);
		FinanceRowLayout.initRowHeights(activity, w, h);
		FinanceDataLayout.initDimensions(activity, w, h);

		// On a fresh start the lists are created empty; onCreateView creates them again, and
		// reloadProducts fills them from the database.
		if (savedInstanceState == null) {
			closedProducts = new ArrayList<InvestProductDataObject>();
			unrealizedProducts = new ArrayList<InvestProductDataObject>();
		}

		// Opens the database on first call and makes sure a fee row exists, so chargeInfo is set
		// before any profit is computed.
		loadChargeInfo();

		// The start message is shown in an OK dialog whose dismiss listener takes over from here;
		// otherwise positions are reloaded directly.
		if (! isStartMessageShowed){
			DialogUtils.createOkDialog(activity, 
					props.getProperty("INVESTCALCULATING_START_MSG", ""),
					new RetryDismissListener(this)).show();
			isStartMessageShowed = true;
		} else {
			reloadProducts();
		}
		
		// Column 0 is always NAME, followed by the configured codes; for example TYPE, COUNT,
		// PROFIT gives NAME, TYPE, COUNT, PROFIT. reloadProducts and the header builder match
		// these codes by exact string.
		unrealizedBaseColumns = ConfigLoader.loadColumnSettings(activity);
		unrealizedColumns = new String[ unrealizedBaseColumns.length + 1 ];
		for ( int i=0; i < unrealizedBaseColumns.length + 1; i++ ) {
			if ( i == 0 )
				unrealizedColumns[i] = "NAME";
			else
				unrealizedColumns[i] = unrealizedBaseColumns[ i - 1 ];
		}

		// The closed table has two fixed columns, CLOSE_DATE then NAME, before the configured
		// codes, so its data cells start at index 2.
		realizeColumns = ConfigLoader.loadRealizeColumns(activity);
		closedColumns = new String[ realizeColumns.length + 2 ];
		for ( int i=0; i < realizeColumns.length + 2; i++ ) {
			if ( i == 0 )
				closedColumns[i] = "CLOSE_DATE";
			else if ( i == 1 )
				closedColumns[i] = "NAME";
			else
				closedColumns[i] = realizeColumns[ i - 2 ];
		}

		// A quarter of the screen per column: the open page shows the name column plus a
		// three-column scrollable strip, the closed page two fixed columns plus a two-column
		// strip.
		columnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 4);

		unrealizedColumnCount = unrealizedColumns.length - 4;
		closedColumnCount = (closedColumns.length - 4);
		
		// Both arrays need at least two entries, since onCreateView reads indexes 0 and 1 for the
		// two top tabs.
		tabNames = getConfigArray("MENU_I22_Name");
		tabCodes = getConfigArray("MENU_I22_Code");
		savedTabIndex = 0;
		
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
		encryptedPreferences.openDefault();
		final String tabRecord = encryptedPreferences.getString("FINANCE_TOOL_INVEST_TAB_RECORD_V3", "0=0");
		// The record is stored as saved index, '=', current tab, the format highlightTab writes
		// (e.g. '0=1'); the default '0=0' parses to 0. Parsing needs the '=' and an integer after
		// it, or split and parseInt fail.
		String[] tab = tabRecord.split("=");
		final int record = Integer.parseInt(tab[1]);
		currentTab = record;
		currentTab = 0;
	}
	
	/**
	 * Opens the database once per fragment, creating both tables if absent, then loads the fee
	 * settings into chargeInfo; later calls skip the open and only query TB_CHARGE_INFO again.
	 */
	private void loadChargeInfo(){
		if ( dbCP == null ) {
			dbCP = new DbContentProvider( activity, new DatabaseUpgradeHelper(this) );
			isDbInited = dbCP.open(
				"drateto.financedb",
				new String[] { "TB_STOCK_PROFIT", "TB_CHARGE_INFO" }, 
				new String[] {
					"CREATE TABLE IF NOT EXISTS TB_STOCK_PROFIT (_id integer primary key autoincrement,calculate_type text not null,product_name text not null,product_id text not null,product_type text not null,stock_amount text not null,current_price text,cost_price text,profit text not null,profit_rate text not null,close_date text,close_price text,total_cost_price text,stocks_net_value text,price text,closed_total_cost text default 0,closed_netProfit text default 0);",
					"CREATE TABLE IF NOT EXISTS TB_CHARGE_INFO (charge TEXT DEFAULT 0.001425,charge_discount TEXT DEFAULT 10.0,charge_trade_rate TEXT DEFAULT 0.003,charge_loan_rate TEXT DEFAULT 0.0008);"
				}
			);
			
			// Failure is only logged; reloadProducts checks isDbInited and skips its query when it
			// is false.
			if ( ! isDbInited ) {
				DebugLog.logIfEnabled("MITAKEAPI", "[InvestCalculating] Database initialization failed");
			}
		}

		Cursor c = dbCP.query("TB_CHARGE_INFO", null, null, null, null, null);
		// An empty fee table gets one row with the same values as the column defaults: fee rate
		// 0.001425, discount 10.0, trade tax 0.003, loan rate 0.0008. A discount of 10.0 means the
		// full fee, because the fee formulas divide it by 10.
		if (c == null || c.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put( "charge", "0.001425" );
			values.put( "charge_discount", "10.0" );
			values.put( "charge_trade_rate", "0.003" );
			values.put( "charge_loan_rate", "0.0008" );
			
			// A failed insert only shows an alert; chargeInfo is still set below so calculations
			// can go on.
			if ( dbCP.insert("TB_CHARGE_INFO", null, values ) == -1 ) {
				// 儲存資料失敗提示
				DialogUtils.createSimpleDialog(activity,
						props.getProperty("INVESTCALCULATING_CHARGE_ALERT_MSG", ""))
						.show();
			}
			chargeInfo = new InvestProductChargeInfo();
		} else {
			chargeInfo = ChargeInfoReader.readChargeInfo(c);
		}
		if ( c != null ) {
			c.close();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		needRefresh = true;
		isViewCreated = true;

		loadChargeInfo();
		
		// 自訂Action Bar
		View customActionBar = inflater.inflate(LayoutIds.actionbar_normal,
				container, false);
		customActionBar = inflater.inflate(
				LayoutIds.actionbar_normal_v2_long_button, container, false);

		Button left = (Button) customActionBar.findViewById(ViewIds.left);
		TextView text = (TextView) customActionBar
				.findViewById(ViewIds.text);
		Button right = (Button) customActionBar
				.findViewById(ViewIds.right);

		left.setBackgroundResource(DrawableRes.btn_menu);
		((ViewGroup.MarginLayoutParams) (left.getLayoutParams())).leftMargin = (int) DimensionTextUtility
				.scaleDp(activity, 5);
		((ViewGroup.MarginLayoutParams) (left.getLayoutParams())).width = (int) DimensionTextUtility
				.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams) (left.getLayoutParams())).height = (int) DimensionTextUtility
				.scaleDp(activity, 30);

		// The lists start empty each time the view is built and stay so until onResume calls
		// reloadProducts.
		closedProducts = new ArrayList<InvestProductDataObject>();
		unrealizedProducts = new ArrayList<InvestProductDataObject>();

		left.setOnClickListener(new RefreshClickListener10(this));

		text.setText(props.getProperty(
				"FINANCE_TOOL_ACTIONBAR_TITLE", ""));
		text.setTextColor(Color.WHITE);
		Button das = (Button) customActionBar
				.findViewById(ViewIds.right);
		das.setVisibility(View.VISIBLE);
		das.setText(props.getProperty("INVESTCALCULATING_TITLE_ADD", ""));
		das.setOnClickListener(new AddProductClickListener2(this));

 		getActionBar().setDisplayShowCustomEnabled(true);
 		getActionBar().setDisplayShowHomeEnabled(false);
 		getActionBar().setBackgroundDrawable(null);
 		getActionBar().setCustomView(customActionBar);
		
		rootView = inflater.inflate(LayoutIds.fragment_invest_calculatiing_v3, null);
		rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
		rootView.findViewById(ViewIds.tab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
		
		// Each top tab's tag holds 'index=code', built from its position and tabCodes.
		RelativeLayout titleLayout = (RelativeLayout)rootView.findViewById(ViewIds.tab_one);
		ViewGroup.LayoutParams titleLayoutParams = titleLayout.getLayoutParams();
		titleLayoutParams.height = (int) DimensionTextUtility.scaleDp(activity, 48);
		titleLayout.setTag("0=" + tabCodes[0]);
		titleLayout.setOnClickListener(new OpenCalculatorClickListener(this));
		tabOneText = (TextView)rootView.findViewById(ViewIds.tab_one_text);
 		DimensionTextUtility.setFittedTextColor(tabOneText, tabNames[0],
			(int) (DimensionTextUtility.getScreenWidth(activity) / 2),
			DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyA04)); 

		titleLayout = (RelativeLayout)rootView.findViewById(ViewIds.tab_two);
		titleLayoutParams = titleLayout.getLayoutParams();
		titleLayoutParams.height = (int) DimensionTextUtility.scaleDp(activity, 48);
		titleLayout.setTag("1=" + tabCodes[1]);
		titleLayout.setOnClickListener(new SetModeClickListener(this));
		tabTwoText = (TextView)rootView.findViewById(ViewIds.tab_two_text);
		DimensionTextUtility.setFittedTextColor(tabTwoText, tabNames[1],
			(int) (DimensionTextUtility.getScreenWidth(activity) / 2),
			DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyA04)); 

		// The first top tab keeps the normal text color; the second gets the highlight color and
		// an underline half the screen wide.
		tabOneText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
		tabTwoText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
		rootView.findViewById(ViewIds.tab_two_underline).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
		rootView.findViewById(ViewIds.tab_two_underline).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 3);
		rootView.findViewById(ViewIds.tab_two_underline).getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(activity) / 2);
		
		rootView.findViewById(ViewIds.sub_tab_layout).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);
		rootView.findViewById(ViewIds.sub_tab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		
		// Page titles come from config and each becomes one pager page below; the sub-tab texts
		// read entries 0 and 1, so at least two must exist.
		tabTitles = new ArrayList<String>();
		String[] subTabs = getConfigArray("INVEST_CALCULATING_TABS");
		
	 	for (int i = 0; i < subTabs.length; i++) {
	 		tabTitles.add(subTabs[i]); 
		}

	 	subTabOneText = (TextView)rootView.findViewById(ViewIds.sub_tab_one_text);
	 	DimensionTextUtility.setFittedTextColor(subTabOneText, subTabs[0],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 2
						- DimensionTextUtility.scaleDp(activity, 10)),
				DimensionTextUtility
						.scaleDp(activity, 12), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
	 	subTabOneText.setOnClickListener(new TabZeroClickListener(this));

	 	subTabTwoText = (TextView)rootView.findViewById(ViewIds.sub_tab_two_text);
	 	DimensionTextUtility.setFittedTextColor(subTabTwoText, subTabs[1],
				(int) (DimensionTextUtility.getScreenWidth(activity) / 2
						- DimensionTextUtility.scaleDp(activity, 10)),
				DimensionTextUtility
						.scaleDp(activity, 12), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
	 	subTabTwoText.setOnClickListener(new TabOneClickListener(this));
	 	
	 	// Applies the sub-tab colors for currentTab and stores the tab record before the pager is
	 	// built.
	 	highlightTab(currentTab);
		viewPager = (InvestCalculatingViewPager)rootView
				.findViewById(ViewIds.viewpager);

		// 配置每一個tab內容的listview header資料
		ArrayList<View> mTabView = new ArrayList<View>();
 
		// Index 0 builds the open-positions page; every other index builds the closed-positions
		// page.
		for ( int index = 0; index < tabTitles.size(); index++ ) {
			
			if ( index == 0 ) {
				firstTabView = inflater.inflate(LayoutIds.tab_invest_calculating_v2_tab_contnet1, null);

				FinanceRowLayout title1Layout = (FinanceRowLayout) firstTabView.findViewById(ViewIds.main_title);
				title1Layout.setIsTitle(true);
				title1Layout.applyRowStyle();
				
				title_scrollerOne = ScrollerCompat.create(activity);
				firstTabDataLayout = (FinanceDataLayout) firstTabView.findViewById(ViewIds.title_column_data);
				firstTabDataLayout.setScroller(title_scrollerOne);
				// Restores the header strip's horizontal offset from an earlier view; with no
				// saved offset it uses the new scroller's current X.
				if ( scrollXTitleDataOne != 0 ) {
					firstTabDataLayout.scrollTo(scrollXTitleDataOne, 0);
				} else {
					firstTabDataLayout.scrollTo(title_scrollerOne.getCurrX(), 0);              
				}
                
				firstTabDataLayout.getLayoutParams().width = (columnWidth * 3);
				firstTabDataLayout.setIsTitle(true);
				firstTabDataLayout.updateHeight();
				
				firstTabListView = (FinanceListExpanableListView) firstTabView.findViewById(ViewIds.expanablelistview);
				firstTabListView.setGroupIndicator(null);
				firstTabListView.setCacheColorHint(Color.TRANSPARENT);
				firstTabListView.setOnGroupExpandListener(null);
				firstTabAdapter = new ProductGroupAdapter2(this);
				firstTabListView.setAdapter(firstTabAdapter);
				firstTabListView.initialize(activity, new HeaderScrollListener(this));

				// The fixed left header shows unrealizedColumns[0] (NAME); columns from 1 on go
				// into the scrollable strip, matching the column - 1 cell offset in
				// reloadProducts.
				final TextView twoLine = (TextView) firstTabView.findViewById(ViewIds.title_column_name);
				LinearLayout.LayoutParams twoLparams = (LinearLayout.LayoutParams) twoLine.getLayoutParams();
				twoLparams.width =  columnWidth;
				twoLparams.height = (int) DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_title_height) );
				twoLine.setLayoutParams(twoLparams);
				DimensionTextUtility.setFittedTextColor(twoLine, props.getProperty(
					unrealizedColumns[0], ""),
					columnWidth,
					DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_font_size) ),
					Color.WHITE
					);
				
				for ( int i = 1; i < unrealizedColumns.length; i++ ) {
					final TextView labelTv = new TextView(activity);
					labelTv.setTextColor(Color.WHITE);
					labelTv.setGravity(Gravity.CENTER);
					labelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_font_size) ));
					labelTv.setText(props.getProperty(unrealizedColumns[i], ""));
					labelTv.setCompoundDrawables(null, null, null, null);
					labelTv.setOnClickListener(new TitleNoOpClickListener(this));
					firstTabDataLayout.addView(labelTv, new LinearLayout.LayoutParams(columnWidth, (int) DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_title_height) )));
				}
				// refreshTotals chooses the page from currentTab rather than this index, so the
				// page for currentTab must already exist when it runs.
				refreshTotals(index);
				mTabView.add(firstTabView);
				
			} else {
				secondTabView = inflater.inflate(LayoutIds.tab_invest_calculating_v2_tab_contnet2, null);

				FinanceRowLayout title2Layout = (FinanceRowLayout) secondTabView.findViewById(ViewIds.main_title);
				title2Layout.setIsTitle(true);
				title2Layout.applyRowStyle();

				title_scrollerTwo = ScrollerCompat.create(activity);
				secondTabDataLayout = (FinanceDataLayout) secondTabView.findViewById(ViewIds.title_column_data);
				secondTabDataLayout.setIsTitle(true);
				secondTabDataLayout.setScroller(title_scrollerTwo);
				secondTabDataLayout.updateHeight();
				if ( scrollXTitleDataTwo != 0 ) {
					secondTabDataLayout.scrollTo(scrollXTitleDataTwo, 0);
				} else {
					secondTabDataLayout.scrollTo(title_scrollerTwo.getCurrX(), 0);              
				}
                
				// Two data columns are visible beside the two fixed ones.
				secondTabDataLayout.getLayoutParams().width = (columnWidth * 2);
				
				secondTabListView = (FinanceListExpanableListView) secondTabView.findViewById(ViewIds.expanablelistview);
				secondTabListView.setGroupIndicator(null);
				secondTabListView.setCacheColorHint(Color.TRANSPARENT);
				secondTabListView.setOnGroupExpandListener(null);
				secondTabAdapter = new DateGroupAdapter2(this);
				secondTabListView.setAdapter(secondTabAdapter);
				secondTabListView.initialize(activity, new BodyScrollListener(this));
				
				// CLOSE_DATE and NAME headers are fixed; the remaining codes scroll, matching the
				// column - 2 cell offset in reloadProducts.
				final TextView title1Line = (TextView) secondTabView.findViewById( ViewIds.title_column_name1 );
				LinearLayout.LayoutParams title1Params = (LinearLayout.LayoutParams) title1Line.getLayoutParams();
				title1Params.width =  columnWidth;
				title1Params.height = (int) DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_title_height) );
				title1Line.setLayoutParams( title1Params );
				DimensionTextUtility.setFittedTextColor(title1Line, props.getProperty(
					closedColumns[0], ""),
					columnWidth,
					DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_font_size) ),
					Color.WHITE
					);

				final TextView title2Line = (TextView) secondTabView.findViewById( ViewIds.title_column_name2 );
				LinearLayout.LayoutParams title2Params = (LinearLayout.LayoutParams) title2Line.getLayoutParams();
				title2Params.width =  columnWidth;
				title2Params.height = (int) DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_title_height) );
				title2Line.setLayoutParams( title2Params );
				DimensionTextUtility.setFittedTextColor(title2Line, props.getProperty(
					closedColumns[1], ""),
					columnWidth,
					DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_font_size) ),
					Color.WHITE
					);
				
				for ( int i = 2; i < closedColumns.length; i++ ) {
					final TextView labelTv = new TextView(activity);
					labelTv.setTextColor(Color.WHITE);
					labelTv.setGravity(Gravity.CENTER);
					labelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_font_size) ));
					labelTv.setText(props.getProperty( closedColumns[i], "" ));
					labelTv.setCompoundDrawables(null, null, null, null);
					labelTv.setOnClickListener(new ButtonNoOpClickListener(this));
					secondTabDataLayout.addView(labelTv, new LinearLayout.LayoutParams(columnWidth, (int) DimensionTextUtility.scaleDp( activity, getResources().getInteger(DimenIds.list_title_height) )));
				}
				refreshTotals(index);
				mTabView.add(secondTabView);
			}
		}

		// The pager shows the built pages in title order and opens on currentTab.
		pagerAdapter = new TabPagerAdapter(this, mTabView, tabTitles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentTab);

		// One bottom action sheet serves every row: four action buttons for the selected position
		// and one dismiss button.
		View customView = inflater.inflate(LayoutIds.dialog_custom_bottom, null);
		// 建立 BottomDialog
		bottomDialog = new Dialog(activity);
		bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bottomDialog.setContentView(customView);
		bottomDialog.setCancelable(true);

		dialogTitleView = (TextView) bottomDialog
				.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_titleTextView);
		dialogButton = (Button) bottomDialog
				.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button);
		dialogButton.setOnClickListener(new DismissDialogClickListener(this));
		
		controlButton1 = (Button) bottomDialog.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button_view_control1);
		controlButton1.setOnClickListener(new ClosePositionClickListener2(this));
		controlButton2 = (Button) bottomDialog.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button_view_control2);
		controlButton2.setOnClickListener(new CalculateProfitClickListener(this));
		controlButton3 = (Button) bottomDialog.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button_view_control3);
		controlButton3.setOnClickListener(new DeleteConfirmClickListener(this));
		controlButton4 = (Button) bottomDialog.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button_view_control4);
		controlButton4.setOnClickListener(new DeleteAllClickListener2(this));

		controlButton1.setText(props.getProperty("INVESTCALCULATING_BUTTON1", ""));
		controlButton2.setText(props.getProperty("INVESTCALCULATING_BUTTON2", ""));
		controlButton3.setText(props.getProperty("INVESTCALCULATING_BUTTON3", ""));
		controlButton4.setText(props.getProperty("INVESTCALCULATING_BUTTON4", ""));

		controlButton1.setBackgroundResource(DrawableRes.cht_btn_blue);
		controlButton2.setBackgroundResource(DrawableRes.cht_btn_blue);
		controlButton3.setBackgroundResource(DrawableRes.cht_btn_blue);
		controlButton4.setBackgroundResource(DrawableRes.cht_btn_blue);

		// 建立 BottomDialog END

		return rootView;
	}

	/**
	 * Styles the two sub-tabs from currentTab, with the pressed background on the active one, then
	 * saves savedTabIndex and currentTab to encrypted preferences as 'saved=current', the format
	 * onCreate parses.
	 */
	void highlightTab(int index) {
		if (currentTab == 0) {
			subTabOneText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			subTabTwoText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			subTabOneText.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
			subTabTwoText.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		} else {
			subTabOneText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
			subTabTwoText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
			subTabOneText.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
			subTabTwoText.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		}
 
		EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
		encryptedPreferences.openDefault();
		encryptedPreferences.putInt("FINANCE_TOOL_TAB_INDEX", savedTabIndex);
		encryptedPreferences.putString( "FINANCE_TOOL_INVEST_TAB_RECORD_V3", savedTabIndex + "=" + currentTab);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		reloadProducts();
		publishProducts();
	}

	/**
	 * Recomputes both totals from the in-memory lists, not from the database, then shows the pair
	 * that belongs to currentTab.
	 */
	void refreshTotals( int tabIndex ) {
		calculateUnrealizedTotals( unrealizedProducts );
		calculateClosedTotals( closedProducts );

		updateTotalProfitLabels(currentTab);
	}
	
	/**
	 * Chooses the page views by index but the values by currentTab, so callers pass the current
	 * tab to keep views and numbers on the same page.
	 */
	private void updateTotalProfitLabels(int index) {
		double profitLoss = 0.0, profitLossRate = 0.0;
		DratetoTextView labelProfit,labelRate;
		DratetoTextView totalProfitTextView,totalRateTextView;
		// title
		if(index == 0) {
			labelProfit = (DratetoTextView) firstTabView.findViewById(ViewIds.androidcht_ui_invest_calculating_title_totalprofitloss);
			labelRate = (DratetoTextView) firstTabView.findViewById(ViewIds.androidcht_ui_invest_calculating_title_totalprofitlossrate);
			
			//content
			totalProfitTextView = (DratetoTextView) firstTabView.findViewById(ViewIds.androidcht_ui_invest_calculating_totalprofitloss);
			totalRateTextView = (DratetoTextView) firstTabView.findViewById(ViewIds.androidcht_ui_invest_calculating_totalprofitlossrate);
		} else {
			//title
			labelProfit = (DratetoTextView)secondTabView.findViewById(ViewIds.androidcht_ui_invest_calculating_title_totalprofitloss);
			labelRate = (DratetoTextView) secondTabView.findViewById(ViewIds.androidcht_ui_invest_calculating_title_totalprofitlossrate);
			
			//content
			totalProfitTextView = (DratetoTextView) secondTabView.findViewById(ViewIds.androidcht_ui_invest_calculating_totalprofitloss);
			totalRateTextView = (DratetoTextView) secondTabView.findViewById(ViewIds.androidcht_ui_invest_calculating_totalprofitlossrate);
		}
		
		labelProfit.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
		labelProfit.setTextWithGravity(props.getProperty("INVESTCALCULATING_PROFITLOSS", ""), Gravity.LEFT);
		labelRate.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
		labelRate.setTextWithGravity(props.getProperty("INVESTCALCULATING_PROFITLOSS_RATE", ""), Gravity.LEFT);
		
		if (currentTab == 0) {
				profitLoss = totalProfitLoss;
				profitLossRate =  totalProfitLossRate;
		} else if (currentTab == 1) {
				profitLoss = closedTotalProfitLoss;
				profitLossRate = closedTotalProfitLossRate;
		}
		
		// Profit is colored after rounding to whole units, so a profit that rounds to 0 shows
		// white; the rate is colored unrounded and printed with Double.toString, so 2.0 becomes
		// '2.0%'.
		totalProfitTextView.setTextColor(profitColor(NumberUtils.round(profitLoss, 0)));
		totalProfitTextView.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
		totalProfitTextView.setText( NumberUtils.formatAmount( profitLoss ) );			
		totalRateTextView.setTextColor(profitColor(profitLossRate));
		totalRateTextView.setTextSize(DimensionTextUtility.scaleDp(activity, 18));

		
		totalRateTextView.setText(Double.toString(profitLossRate) + "%");
		labelProfit.invalidate();
		labelRate.invalidate();
		totalProfitTextView.invalidate();
		totalRateTextView.invalidate();
	}
	
	/**
	 * Red for a positive value, green for a negative one, white for exactly zero; the header
	 * totals use this scheme.
	 */
	private int profitColor(double value) {
		return ((value > 0) ? Color.RED : ((value < 0) ? Color.GREEN : Color.WHITE));
	}
	
	/**
	 * The closed rate is total profit over the summed buy value, each product's amount times cost
	 * price. Profits 100 and -40 on 1000 shares at 10.0 and 500 at 20.0 give 60 / 20000 * 100 =
	 * 0.3%. A null or empty list resets both totals to 0; a non-numeric stored field makes
	 * parseDouble throw before the try.
	 */
	private void calculateClosedTotals(ArrayList<InvestProductDataObject> products) {
		double sum = 0.0;
		if (products != null && products.size() != 0) {
			closedTotalProfitLoss = 0.0;
			for (int i = 0; i < products.size(); i++) {
				closedTotalProfitLoss += Double.parseDouble(products.get(i).getProfit());
				sum += Double.parseDouble(products.get(i).getStockAmount()) * Double.parseDouble(products.get(i).getCostPrice()) ;
			}
			
			try{
				closedTotalProfitLossRate = NumberUtils.round( ( closedTotalProfitLoss / sum ) * 100, 2 );
			} catch ( Exception e ) {
				closedTotalProfitLossRate = 0;
				e.printStackTrace();
			}
		} else {
	    	closedTotalProfitLoss = 0.0;					
	    	closedTotalProfitLossRate = 0.0;								
		}
	}

	/**
	 * The open rate is total profit over summed total cost: profits 500 and -200 on total costs
	 * 10000 and 5000 give 300 / 15000 * 100 = 2.0%. With no products both totals reset to 0.
	 */
	private void calculateUnrealizedTotals(ArrayList<InvestProductDataObject> products) {
		double sum = 0.0;
		if (products != null && products.size() != 0) {
			totalProfitLoss = 0.0;
			for (int i = 0; i < products.size(); i++) {
				totalProfitLoss += Double.parseDouble(products.get(i).getProfit());
				sum += Double.parseDouble(products.get(i).getTotalCostPrice());
			}
			try{
				totalProfitLossRate = NumberUtils.round( ( totalProfitLoss / sum ) * 100, 2 );
			} catch ( Exception e ) {
				DebugLog.logIfEnabled( logTag, e.getMessage() );
			}
		}else{
	    	totalProfitLoss = 0.0;					
	    	totalProfitLossRate = 0.0;								
		}
	}

	/**
	 * Refreshes the host, then sends one quote query for all open positions, with ids joined as
	 * 'id,' so two products A1 and B2 give 'A1,B2,' including the trailing comma. Replies go to
	 * InvestQueryCallback; a negative return code shows a toast with the text for that code and
	 * clears the host's data.
	 */
	final void publishProducts() {
		host.refreshContent();
		final StringBuffer sb = new StringBuffer();
		ArrayList<InvestProductDataObject> tmpProducts = unrealizedProducts;
		for ( InvestProductDataObject stockProfit : tmpProducts ) {
			sb.append( stockProfit.getProductId() ).append( "," );
		}
		String	symbols		= sb.toString();
		int result = PublishTelegram.getInstance().query(
				"S", TelegramRequestBuilder.getInstance().buildStockQuery(symbols, "01234abc"),
				new InvestQueryCallback(this));

		if (result < 0) {
			ToastUtility.showToast(activity, getResString(result));
			host.clearData();
		}
	}
	
	/**
	 * Rebuilds everything shown from the database: clears both lists, reads all position rows with
	 * one cursor, splits them into open and closed lists, sorts each, fills the text and color
	 * arrays, closes the cursor and refreshes totals. When the database failed to open the query
	 * is skipped and the lists stay empty.
	 */
	final void reloadProducts() {
		Cursor c = null;
		
		if ( ! isDbInited ) {
			DebugLog.logIfEnabled("MITAKEAPI", "[InvestCalculating] Database initialize failed.");
		} else {
			c = dbCP.query("TB_STOCK_PROFIT", null, null, null, new String( "calculate_type" ), new String("product_id"));
		}
		
		if (closedProducts.size() > 0) {
			closedProducts.clear();  
		}
		if (unrealizedProducts.size() > 0) {
			unrealizedProducts.clear();
		}
		
		// Both lists come from the same cursor: collectDisabled gives the open positions and
		// collectEnabled the closed ones.
		if ( c != null && c.getCount() > 0 ) {
			// 未實現
			unrealizedProducts = StockProfitContract.collectDisabled( c );
			// Sorting uses the products' own ordering and only runs when there are at least two
			// entries; it happens before the rows are built so rows follow the sorted order.
			if ( unrealizedProducts.size() > 1 )
				Collections.sort( unrealizedProducts );
			// One style and one text row per product, each row unrealizedColumns.length - 1 cells
			// wide because NAME is not a data cell; NAME, TYPE, COUNT gives two cells with TYPE at
			// index 0. A column code that matches no branch leaves its cell null.
			unrealizedRowStyles = new RowStyle[ unrealizedProducts.size() ];
			int[] unrealizedDims = new int[2];
			unrealizedDims[0] = unrealizedProducts.size();
			unrealizedDims[1] = unrealizedColumns.length - 1;
			unrealizedRows = (String[][]) Array.newInstance(String.class, unrealizedDims);

			for ( int row = 0; row < unrealizedProducts.size(); row++ ) {
				unrealizedRowStyles[ row ] = new RowStyle();
				
				for ( int column = 1; column < unrealizedColumns.length; column++ ) {
					
					// Product type '1' is a long position shown red, '2' a short one shown green;
					// any other value leaves the cell null and typeColor unset.
					if ( unrealizedColumns[column].equals( "TYPE" ) ) {
						// 1=Multi, 2=Empty
						if (unrealizedProducts.get(row).getProductType().equals(String.valueOf( 1 ))) { // 類型 (多)								
							unrealizedRowStyles[ row ].typeColor = Color.RED;
							unrealizedRows[row][ column - 1 ] = props.getProperty("INVESTCALCULATING_MULTIPLE");
						} else if (unrealizedProducts.get(row).getProductType().equals(String.valueOf( 2 ))) { // 類型 (空)
							unrealizedRowStyles[ row ].typeColor = Color.GREEN;
							unrealizedRows[row][ column - 1 ] = props.getProperty("INVESTCALCULATING_EMPTY");
						}
					} else if ( unrealizedColumns[column].equals( "COUNT" ) ) { // 庫存
						unrealizedRowStyles[ row ].countColor = Color.WHITE;
						unrealizedRows[row][ column - 1 ] = unrealizedProducts.get(row).getStockAmount();
					} else if ( unrealizedColumns[column].equals( "DEAL_PRICE" ) ) { // 市價
						unrealizedRowStyles[ row ].dealPriceColor = Color.WHITE;
						unrealizedRows[row][ column - 1 ] = unrealizedProducts.get(row).getCurrentPrice();
					} else if ( unrealizedColumns[column].equals( "DEAL_AVG" ) ) { // 成本均價
						unrealizedRowStyles[ row ].dealAvgColor = Color.WHITE;
						unrealizedRows[row][ column - 1 ] = String.valueOf( NumberUtils.round(
							unrealizedProducts.get(row).getPrice(), 2 ) ); 
					} else if ( unrealizedColumns[column].equals( "COST" ) ) {
						unrealizedRowStyles[ row ].costColor = Color.WHITE;
						unrealizedRows[row][ column - 1 ] = NumberUtils.formatDecimal(
							unrealizedProducts.get(row).getCostPrice(), 2 );
					} else if ( unrealizedColumns[column].equals( "PROFIT" ) ) {
						// Profit is rounded to a whole number before the sign test, so a value
						// that rounds to 0 or below shows green with no sign, and positives get a
						// '+' prefix.
						int tmpProf = (int) NumberUtils.roundToLong(
							Double.valueOf( unrealizedProducts.get(row).getProfit() ) );
						String sign = "";
						if (tmpProf > 0) {
							unrealizedRowStyles[ row ].profitColor = Color.RED;
							sign = "+";
						} else {
							unrealizedRowStyles[ row ].profitColor = Color.GREEN;
						}
						unrealizedRows[row][ column - 1 ] = sign + tmpProf; 
					} else if ( unrealizedColumns[column].equals( "PROFIT_RATE" ) ) { // 獲利率
						String sign = "";
						double profitRate = NumberUtils.round(
							Double.valueOf( unrealizedProducts.get(row).getProfitRate() ), 2 );						
						boolean isRed = profitRate > 0;
						if (isRed) {
							unrealizedRowStyles[ row ].profitRateColor = Color.RED;
							sign = "+";
						} else {
							unrealizedRowStyles[ row ].profitRateColor = Color.GREEN;
							sign = "";
						}
						unrealizedRows[row][ column - 1 ] = sign + String.valueOf( profitRate ) + "%"; 
					}
				}
			}
			
			// 已實現
			closedProducts = StockProfitContract.collectEnabled( c );
			if ( closedProducts.size() > 1 )
				Collections.sort( closedProducts );
			// Closed rows leave out CLOSE_DATE and NAME, hence the width of length - 2 and the
			// column - 2 offset below.
			closedRowStyles = new RowStyle[ closedProducts.size() ];
			int[] closedDims = new int[2];
			closedDims[0] = closedProducts.size();
			closedDims[1] = closedColumns.length - 2;
			closedRows = (String[][]) Array.newInstance(String.class, closedDims);
			for ( int row = 0; row < closedProducts.size(); row++ ) {
				closedRowStyles[ row ] = new RowStyle();

				for ( int column = 2; column < closedColumns.length; column++ ) {
				
					// The closed table uses the code ORI_TYPE rather than TYPE for the position
					// side.
					if ( closedColumns[column].equals( "ORI_TYPE" ) ) {
						if (closedProducts.get(row).getProductType().equals("1")) { // 類型 (多)								
							closedRowStyles[ row ].typeColor = Color.RED;
							closedRows[row][ column - 2 ] = props.getProperty("INVESTCALCULATING_MULTIPLE");
						} else if (closedProducts.get(row).getProductType().equals("2")) { // 類型 (空)
							closedRowStyles[ row ].typeColor = Color.GREEN;
							closedRows[row][ column - 2 ] = props.getProperty("INVESTCALCULATING_EMPTY");
						}
					} else if ( closedColumns[ column ].equals( "COUNT" ) ) { // 庫存
						closedRowStyles[ row ].countColor = Color.WHITE;
						closedRows[row][ column - 2 ] = closedProducts.get(row).getStockAmount();
					} else if ( closedColumns[ column ].equals( "BUY_PRICE" ) ) { // 買入
						if (closedProducts.get(row).getProductType().equals("1")) { // 類型 (多)								
							closedRowStyles[ row ].buyPriceColor = Color.RED;
						} else if (closedProducts.get(row).getProductType().equals("2")) { // 類型 (空)
							closedRowStyles[ row ].buyPriceColor = Color.GREEN;
						}

						closedRows[row][ column - 2 ] = NumberUtils.formatDecimal(
							closedProducts.get(row).getCostPrice(), 2 ) ;
					} else if ( closedColumns[ column ].equals( "SELL_PRICE" ) ) { // 賣出
						if (closedProducts.get(row).getProductType().equals("1")) { // 類型 (多)								
							closedRowStyles[ row ].sellPriceColor = Color.RED;
						} else if (closedProducts.get(row).getProductType().equals("2")) { // 類型 (空)
							closedRowStyles[ row ].sellPriceColor = Color.GREEN;
						}

						closedRows[row][ column - 2 ] = NumberUtils.formatDecimal( 
							closedProducts.get(row).getClosePrice(), 2 ); 
					} else if ( closedColumns[ column ].equals( "PROFIT" ) ) { // 獲利點數
						String sign = "";
						int tmpProf = (int) Math.round(Double.valueOf(closedProducts.get(row).getProfit()));
						if (tmpProf > 0) {
							closedRowStyles[ row ].profitColor = Color.RED;
							sign = "+";
						} else {
							closedRowStyles[ row ].profitColor = Color.GREEN;
						}

						closedRows[row][ column - 2 ] = sign + tmpProf; 
					} else if ( closedColumns[ column ].equals( "PROFIT_RATE" ) ) { // 獲利率
						String sign = "";
						double profitRate = NumberUtils.round(
							Double.valueOf( closedProducts.get(row).getProfitRate() ), 2 );  
						
						boolean isRed = profitRate > 0; 
						if (isRed) {
							closedRowStyles[ row ].profitRateColor = Color.RED;
							sign = "+";
						} else {
							closedRowStyles[ row ].profitRateColor = Color.GREEN;
							sign = "";
						}
						
						closedRows[row][ column - 2 ] = sign + String.valueOf( profitRate ) + "%"; 
					}
				}
			}

		} else {
			// With no cursor or no rows the lists stay empty and only a log line is written.
			Log.e("MITAKEAPI", "[InvestCalculating] No result datas.");
		}
		if ( c != null ) {
			c.close();
		}
		// Totals always run, so an empty result still resets the header to 0.
		refreshTotals(currentTab); 
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the host's data when the view goes away; the product lists and row arrays stay in
		// the fragment.
		host.clearData();
	}
	
	/**
	 * Recomputes an open position against a live quote and stores it through saveProduct at the
	 * same list index. The buy price is the stored price, or the quote when the stored price is 0;
	 * a missing quote counts as price 0. Only the fee and tax settings come from infoCharge, while
	 * the fees themselves come from calculateCharge and chargeInfo.
	 */
	InvestProductDataObject calculateProduct(STKItem item, InvestProductChargeInfo infoCharge,
				InvestProductDataObject oldProduct, int index) {
        
        double cost = 0;
        double deal = 0;
        double profitLoss = 0 ;
        long productCount = Long.parseLong(oldProduct.getStockAmount());
        int type = Integer.parseInt(oldProduct.getProductType());
        double dealPrice = 0.0;
        
        if (item.deal == null) {
        	dealPrice = 0.0;
        } else {
        	dealPrice = Double.parseDouble(item.deal);
        }
        
        double price = oldProduct.getPrice() == 0 ? dealPrice : oldProduct.getPrice();
        
        double discount_stamp = Double.valueOf(infoCharge.getCharge());
        double discount_count = Double.valueOf(infoCharge.getDiscount());
        double tax = Double.valueOf(infoCharge.getTransactionTax());
        double interest = Double.valueOf(infoCharge.getLoanTax()); 
        
        
        // 類型多
        if (type == 1) {
                // 總成本價格 = 單位價格 * 庫存 + 手續費
                cost = productCount * price
                                + calculateCharge(productCount, price);

                // 淨值 = (單位時價 * 庫存) * (1 - 交易手續費 * 折扣 - 證券交易稅)
                deal = NumberUtils.truncate( (productCount * dealPrice)
                    * (1 - (discount_stamp * discount_count / 10.0) - tax), 0 );

                // Worked long example with default settings, 1000 shares bought at 50 and now 55:
                // buy fee 71.25 rounds to 71, so cost 50071; sell fee 78.375 rounds to 78; profit
                // 55000 * 0.997 - 78 - 50071 = 4686, a rate of about 9.36%.
                profitLoss = (productCount * dealPrice) * (1 - tax)
                                - calculateCharge(productCount, dealPrice) - cost;
        } else if (type == 2) { // 類型空
                // A short position's cost is the sale proceeds after trade tax and loan rate, less
                // the fee; profit is that amount minus the buy-back value and its fee.
                cost = productCount * price * (1 - tax - interest)
                                - calculateCharge(productCount, price);

                // 淨值 = (單位時價 * 庫存) * (1 - 交易手續費 * 折扣)
                deal = NumberUtils.truncate( (productCount * dealPrice)
                    * (1 - (discount_stamp * discount_count / 10.0)), 0 );

                profitLoss = cost - (productCount * dealPrice)
                                - calculateCharge(productCount, dealPrice);
        }

        // Rate and average use the cost as computed above; a type other than 1 or 2 leaves cost
        // and profit at 0.
        double profitRate = profitLoss / cost * 100;
        Double cost_avg = (cost / productCount);
        oldProduct.setStockAmount(String.valueOf(productCount));
        oldProduct.setCurrentPrice(String.valueOf(dealPrice));
        oldProduct.setTotalCostPrice(String.valueOf(cost));
        oldProduct.setCostPrice(String.valueOf(cost_avg));
        oldProduct.setProfit(String.valueOf(profitLoss));
        oldProduct.setProfitRate(String.valueOf(profitRate));
        // The net value is the quote value less the discounted fee and, for longs, the trade tax,
        // cut to whole units.
        oldProduct.setStocksNetValue( NumberUtils.formatNumber( deal, null ) );
        oldProduct.setPrice( price );

        // 儲存並更新View
        saveProduct( oldProduct, false, index );
        
        return oldProduct;
	}
	
	/**
	 * Writes every field of the product as a TB_STOCK_PROFIT row, inserting or updating by _id,
	 * and keeps the in-memory lists in step on success. Returns the database result, or -1 when a
	 * SQLException is caught; callers treat -1 as failure.
	 */
	long saveProduct(InvestProductDataObject product, boolean isInsert, int index) {
		long result = -1;
		ContentValues values = new ContentValues();
		values.put("calculate_type", product.getCalculateType());
		values.put("product_name", product.getProductName());
		values.put("product_id", product.getProductId());
		values.put("product_type", product.getProductType());
		values.put("stock_amount", product.getStockAmount());
		values.put("current_price", product.getCurrentPrice());
		values.put("cost_price", product.getCostPrice());
		values.put("profit", product.getProfit());
		values.put("profit_rate", product.getProfitRate());
		values.put("close_date", product.getCloseDate());
		values.put("close_price", product.getClosePrice());
		values.put("total_cost_price", product.getTotalCostPrice());
		values.put("stocks_net_value", product.getStocksNetValue());
		values.put("price", String.valueOf( product.getPrice() ));
		values.put("closed_total_cost", String.valueOf( product.getClosedTotalCost() ));
		values.put("closed_netProfit", String.valueOf( product.getClosedNetProfit() ));
		try{
			// An insert adds to the in-memory list only when SQLite returns a positive row id.
			// Which list it joins follows currentTab; on the first tab only calculate type "0"
			// joins the unrealized list.
			if (isInsert) {
				result = dbCP.insert("TB_STOCK_PROFIT", null, values);
				if (result > 0) {
					if (currentTab == 0 && "0".equals(product.getCalculateType())) {
						unrealizedProducts.add(product);
					} else if (currentTab == 1) {
						closedProducts.add(product);
					}
				}
			} else {
				// The update matches by the product's row id, so the product must carry an id read
				// from the database or copied from an existing product, as addProduct does when
				// merging.
				String where = "_id=" + product.getId();
				result = dbCP.update("TB_STOCK_PROFIT", values, where, null);
				// The index only replaces an existing slot; an index at or past the end leaves the
				// list alone, which callers use to update the row without touching the list.
				if ( result > 0 ) {
					if ( ! isSimulated && unrealizedProducts.size() -1 >= index )
						unrealizedProducts.set( index, product );
				}
			}
		} catch ( SQLException e ){
			e.printStackTrace();
			Log.e("MITAKEAPI", "[InvestCalculating] SQLException : " + e.getLocalizedMessage() );
		}

		return result;
	}
	
	/**
	 * The fee is count times price times fee rate times discount/10, with a floor of 20 and
	 * otherwise rounded to a whole number. With defaults, 100 shares at 30 give 4.275, raised to
	 * 20; 10000 shares at 100 give 1425. It reads chargeInfo, not the charge object passed to
	 * calculateProduct or addProduct.
	 */
	Double calculateCharge(long count, double price) {
        double fee = count * price * Double.valueOf(chargeInfo.getCharge())
                        * Double.valueOf(chargeInfo.getDiscount()) / 10;
        if (fee < 20.0) {
                return 20.0;
        } else {
                return (double) NumberUtils.roundToLong(fee);
        }
	}
	
	/**
	 * Applies each pending quote to every open position with the same product id; because of the
	 * nested loops a quote reaches each matching position, and each match is saved at once.
	 */
	public void recalculatePendingItems() {
		if ( pendingStockItems == null || pendingStockItems.size() <= 0 ) {
			host.clearData();
		} else {
			for ( int i = 0; i < pendingStockItems.size(); i++ ) {
				for (int j = 0; j < unrealizedProducts.size(); j++) {
					InvestProductDataObject product = unrealizedProducts.get(j);
					if (product.getProductId().equals(pendingStockItems.get(i).code)) {
						calculateProduct(pendingStockItems.get(i), chargeInfo, product, j);
					}
				}
			}
		}
	}
	
	@Override
	public void onPageChanged(int action, Bundle extra) {
		super.onPageChanged(action, extra);
		if (action != 4096 && action == 69633) {
			// 平倉：儲存已實現商品並移除未實現商品
			InvestProductDataObject newProduct = (InvestProductDataObject)extra.getSerializable("UnrealizeProduct");
			InvestProductDataObject newProductForClose = (InvestProductDataObject) extra.getSerializable("CloseProduct");

			long result = saveProduct(newProductForClose, true, selectedPosition);
			if (result == -1) {
				DialogUtils.createSimpleDialog(activity, props.getProperty("INVESTCALCULATING_EVENT_DELETE_ALERT_MSG_SAVE", "")).show();
			} else {
				closedProducts.add(newProductForClose);
				// The row id is read before removal because remove shifts later entries down.
				int id = unrealizedProducts.get(selectedPosition).getId();
				unrealizedProducts.remove(selectedPosition);
				if (action == 69632) {

					result = saveProduct(newProduct, false, unrealizedProducts.size());
					if (result == -1) {
						DialogUtils.createSimpleDialog(activity, props.getProperty("INVESTCALCULATING_EVENT_DELETE_ALERT_MSG_UPDATE", "")).show();
						return;
					} else {
						unrealizedProducts.add(selectedPosition, newProduct);
					}	
				} else {
					result = dbCP.delete("TB_STOCK_PROFIT", "_id = " + id, (String[]) null);
					if (result == -1) {
						DialogUtils.createSimpleDialog(activity, props.getProperty("INVESTCALCULATING_EVENT_DELETE_ALERT_MSG_DEL", "")).show();
						return;
					}
				}
				// reloadProducts replaces both lists from the database, so the list edits above
				// last only until here; refreshLists then applies pending quotes and redraws the
				// current page.
				reloadProducts();
				refreshLists();
			}			
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results arrive with result code 0 (RealizeSubmitListener) or 101 (ConfirmClickListener4),
		// so only a result without data is ignored.
		if (data == null) {
			return;
		}
		// Code 100 carries a new purchase, code 200 a position change split into a closed part and
		// a remaining open part.
		if (requestCode == REQUEST_CODE_ADD_ITEM) {
			Bundle extras = data.getExtras();
			handleStockItemResult(extras);
		}
		else if (requestCode == REQUEST_CODE_CHANGE_ITEM) {
			Bundle extras = data.getExtras();
			handleChangeProductResult(extras);
		}
	}
	
	/**
	 * Reads the purchase details (side, quote item, fee settings, share count, price) from the
	 * result bundle; if any read throws, nothing is added. Missing int or double keys read as 0
	 * rather than throwing.
	 */
	private void handleStockItemResult(Bundle bundle) {
		boolean isValid = true;
		int status = 1;
		int turnover_amount = 0;
		STKItem stkItem = new STKItem();
		InvestProductChargeInfo info = new InvestProductChargeInfo();
		double price = 0.0;
		
		try {
			status = bundle.getInt("ToggleStatus");
			stkItem = (STKItem)bundle.getParcelable("CurrentSTKItem");
			info = (InvestProductChargeInfo)bundle.getSerializable("ChargeInfo");
			turnover_amount =  bundle.getInt("Amount");
			price = bundle.getDouble("Price");
		} catch ( Exception e ) {
			e.printStackTrace();
			isValid = false;
		}

		if ( isValid ) {
			addProduct(status, stkItem, info, turnover_amount, price);
		}
	}
	
	/**
	 * Finds a product of the same calculate type with the same name and the same product type
	 * (held in the variable named id), returning its index or -1. Calculate type 0 searches open
	 * positions, 1 closed ones, and anything else returns -1; a non-numeric type makes
	 * Integer.valueOf throw.
	 */
	private int findProductIndex(InvestProductDataObject newProduct) {
		int type = Integer.valueOf(newProduct.getCalculateType());
		String name = newProduct.getProductName();
		String id = newProduct.getProductType();
		
		switch ( type ) {
		case 0: // 未實現
			if (unrealizedProducts != null && unrealizedProducts.size() > 0) {
				for (int i = 0; i < unrealizedProducts.size(); i++ ) {
					String tmpName = unrealizedProducts.get( i ).getProductName();
					String tmpId = unrealizedProducts.get( i ).getProductType();
					if (tmpName.equals(name) && tmpId.equals(id)) {
						return i;
					}
				}
			}
			break;
		case 1: // 已實現	
			if (closedProducts != null && closedProducts.size() > 0)  {
				for (int i = 0; i < closedProducts.size(); i++) {
					String tmpName = closedProducts.get( i ).getProductName();
					String tmpId = closedProducts.get( i ).getProductType();
					if (tmpName.equals(name) && tmpId.equals(id)) {
						return i;
					}
				}
			}
			break;
		default: 
			break;
		}
		return -1;
	}
	
	/**
	 * Builds an open position from a purchase, using the same long and short formulas as
	 * calculateProduct with the purchase price as buy price. The fee and tax settings come from
	 * info, the fees themselves from chargeInfo. A matching open position is merged with the
	 * purchase and its row updated; otherwise a new row is inserted.
	 */
	private void addProduct(int status, STKItem stkItem, InvestProductChargeInfo info, int count, double buy_price) {
			if (unrealizedProducts == null) {
				unrealizedProducts = new ArrayList<InvestProductDataObject>();
			}
			
			long stock_amount = count;
			double buy_cost = 0.0;
			// stkItem.deal must hold a number; Double.valueOf throws on null or on text.
			double now_price = Double.valueOf(stkItem.deal);
			double dealAB = 0;
			double diff = 0;
			
			final InvestProductDataObject newProduct = new InvestProductDataObject();
			// New purchases always get calculate type '0', so findProductIndex searches only the
			// open positions here.
			newProduct.setCalculateType("0");
			newProduct.setProductId(stkItem.code);
			newProduct.setProductName(stkItem.name);
			newProduct.setCurrentPrice(stkItem.deal);
			newProduct.setProductType(String.valueOf(status));

	        double discount_stamp = Double.valueOf(info.getCharge());
	        double discount_count = Double.valueOf(info.getDiscount());
	        double discount_profitTax = Double.valueOf(info.getTransactionTax());
	        double discount_interest = Double.valueOf(info.getLoanTax()); 
			
			if (status == 1) { // 類型多
				// 總成本價格 = 買入價格 * 庫存 + 手續費
				buy_cost = stock_amount * buy_price
						+ calculateCharge(stock_amount, buy_price);

				// 淨值 = (單位時價 * 庫存) * (1 - 交易手續費 * 折扣 - 證券交易稅)
				dealAB = NumberUtils.truncate( (stock_amount * now_price)
						* (1 - (discount_stamp * discount_count / 10.0) - discount_profitTax ), 0 );

				diff = (stock_amount * now_price) * (1 - discount_profitTax)
						- calculateCharge(stock_amount, now_price)
						- buy_cost;
			} else if (status == 2) { // 類型空
				buy_cost = stock_amount * buy_price * (1 - discount_profitTax - discount_interest)
						- calculateCharge(stock_amount, buy_price);
				
				dealAB = NumberUtils.truncate( (stock_amount * now_price)
						* (1 - (discount_stamp * discount_count / 10.0)), 0 );
				
				diff = buy_cost - (stock_amount * now_price)
						- calculateCharge(stock_amount, now_price);
				// For short positions the profit is rounded to a whole number before the rate is
				// taken; long profits keep their fraction.
				diff = NumberUtils.roundToLong( diff );
			}
			
			double profit_rate = (diff / buy_cost) * 100;
			Double buy_avg = (buy_cost / stock_amount);

			int productIndex = findProductIndex( newProduct );

			boolean isInsert = true;

			// Merge example: held 1000 at price 50 with average cost 50.071 (total 50071), buying
			// 500 at 56 gives price (50000 + 28000) / 1500 = 52; the new lot costs 28000 + fee 40
			// = 28040, so the total is 78111 and the average about 52.07. Profits add, and the net
			// value is recomputed for the combined amount without the trade tax term.
			if (productIndex > -1) {
				// 已有相同商品時合併庫存與成本
				long stock_amount2 = Long.valueOf(unrealizedProducts.get( productIndex ).getStockAmount());
				double buy_cost2 = Double.valueOf(unrealizedProducts.get( productIndex ).getCostPrice());
				
				buy_price = (unrealizedProducts.get( productIndex ).getPrice() * stock_amount2 + count * buy_price) / (count + stock_amount2);
				
				buy_cost = (buy_cost2 * stock_amount2 + buy_cost);
				
				stock_amount = stock_amount2 + stock_amount;
				
				buy_avg = (buy_cost / stock_amount);
				
				diff = (diff + Double.valueOf(unrealizedProducts.get( productIndex ).getProfit()));
				
				profit_rate = (diff / buy_cost) * 100;
				
				dealAB = NumberUtils.truncate( (stock_amount * now_price)
						* (1 - (discount_stamp * discount_count / 10.0)), 0 );
				
				// Taking the existing id turns the save into an update of that row, and
				// productIndex lets saveProduct replace the list entry.
				newProduct.setId( unrealizedProducts.get( productIndex ).getId() );
				isInsert = false;
			}
			
			newProduct.setStockAmount(String.valueOf(stock_amount));
			newProduct.setCostPrice(String.valueOf(buy_avg));
			newProduct.setProfit(String.valueOf(diff));
			newProduct.setProfitRate(String.valueOf(profit_rate));
			newProduct.setTotalCostPrice(String.valueOf(buy_cost));
			newProduct.setStocksNetValue( NumberUtils.formatNumber( dealAB, null ) );
			newProduct.setPrice( buy_price );
			
			saveProduct(newProduct, isInsert, productIndex);
	}
	
	/**
	 * Inserts the closed part as a new row; on success removes the selected open position from the
	 * list and updates its row with the remaining open part. Passing the list size as index keeps
	 * saveProduct from replacing an entry, and the open part is then put back at selectedPosition
	 * by hand. Either failure shows an alert and returns before the lists are redrawn.
	 */
	private void handleChangeProductResult(Bundle bundle) {
			InvestProductDataObject newProductForOpen = (InvestProductDataObject)bundle.getSerializable("UnrealizeProduct");
			InvestProductDataObject newProductForClose = (InvestProductDataObject) bundle.getSerializable("CloseProduct");

			long result = saveProduct(newProductForClose, true, selectedPosition);
			if (result == -1) {
				DialogUtils.createSimpleDialog(activity, props.getProperty("INVESTCALCULATING_CHANGEPRODUCT_ALERT_MSG_SAVE", "")).show();
			} else {
				closedProducts.add(newProductForClose);
				unrealizedProducts.get(selectedPosition).getId();
				unrealizedProducts.remove(selectedPosition);
				result = saveProduct(newProductForOpen, false, unrealizedProducts.size());
				if (result == -1) {
					DialogUtils.createSimpleDialog(activity, props.getProperty("INVESTCALCULATING_CHANGEPRODUCT_ALERT_MSG_UPDATE", "")).show();
					return;
				} else {
					unrealizedProducts.add(selectedPosition, newProductForOpen);
				}
				refreshLists();
			}			
	}

	/**
	 * Reapplies any pending quotes, rebinds and notifies only the current page's adapter, then
	 * recomputes the header totals.
	 */
	final void refreshLists() {
		recalculatePendingItems();
		if (currentTab == 0) {
			firstTabListView.setAdapter(firstTabAdapter);
			firstTabAdapter.notifyDataSetChanged();
		} else if (currentTab == 1) {
			secondTabListView.setAdapter(secondTabAdapter);
			secondTabAdapter.notifyDataSetChanged();
		}
		refreshTotals( currentTab );
	}
	
	@Override
	protected void onResponse( StatusEvent response ) {
		if ( response.state == 0 ) {
			reloadProducts();
		} else {
			host.clearData();
		}	
	}
}
