/*
 * Runs a stock profit-and-loss calculator: positions are stored in a local database table, split
 * into open and closed lists, and shown as two swipeable tab pages, each with a summary header.
 * onCreate builds the column lists, loads the charge settings through initDatabase and restores
 * the saved tab. onCreateView builds the action bar, the tab pages and a bottom action dialog.
 * onResume then reloads rows through reloadFromDatabase and requests quotes in publishProducts.
 * New or changed positions arrive through onActivityResult and onPageChanged, which save rows with
 * saveProduct, reload, and call refreshAdapters. The openProducts and closedProducts lists, the
 * cell text and colour arrays, and tabIndex are shared state that the adapters and summary header
 * read.
 */
package com.drateto.function;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.crash.ReportWriter;
import com.drateto.function.object.ChargeInfoReader;
import com.drateto.function.object.StockProfitContract;
import com.drateto.function.util.DbContentProvider;
import com.drateto.function.util.DebugLog;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.CellColors;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.InvestCalculatingViewPager;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.PagerSlidingTabStrip;
import com.drateto.widget.text.DialogUtils;
import com.drateto.widget.invest.InvestProductDataObject;
import com.drateto.widget.object.InvestProductChargeInfo;

import java.util.ArrayList;
import java.util.Collections;

public class InvestCalculatingFragment2 extends BaseFragment {
	// variable for layout
	private Button dialogButton;
	/**
	 * Title text of the bottom action dialog; bound in onCreateView from the dialog's content
	 * view.
	 */
	TextView dialogTitleView;
	private InvestCalculatingViewPager tabViewPager;
	private ArrayPagerAdapter tabPagerAdapter;
	/**
	 * Bound in onCreateView to the close-position, edit, delete and delete-all listeners of the
	 * bottom dialog; their labels come from the INVESTCALCULATING_BUTTON1..4 properties.
	 */
	Button control1Button, control2Button;
	private Button control3Button;
	Button control4Button;
	View rootView;

	// variable for data
	DbContentProvider database;
	InvestProductChargeInfo chargeInfo;
	Dialog bottomDialog;
	ScrollerCompat dataScroller, titleScroller;

	/**
	 * tabIndex chooses which list saveProduct appends a new row to and which adapter
	 * refreshAdapters refreshes. A nonzero titleScrollX or dataScrollX restores the horizontal
	 * offset of the header columns when the view is rebuilt.
	 */
	int tabIndex = 0, titleScrollX, dataScrollX;
	FinanceDataLayout titleDataLayout, dataLayout;
	FinanceListExpanableListView titleListView, dataListView;
	private ProductGroupAdapter titleAdapter;
	private DateGroupAdapter dataAdapter;
	private View titleTabView, dataTabView;
	/**
	 * A quarter of the screen width, set in onCreate; every header cell and the fixed name columns
	 * use this width.
	 */
	int columnWidth;
	/**
	 * Position in openProducts of the product being closed or changed; onPageChanged and
	 * handleChangeResult read the id at this index and then remove it, so it must be in range.
	 */
	int editIndex;

	// data string and color in each cell...
	String[] openColumns, closedColumns, titleColumns, dataColumns;

	/**
	 * titleCellTexts has one row per open product and one column per titleColumns entry after
	 * NAME. dataCellTexts has one row per closed product and one column per dataColumns entry
	 * after CLOSE_DATE and NAME. Both are rebuilt on every reloadFromDatabase.
	 */
	String[][] titleCellTexts, dataCellTexts;
	/**
	 * One CellColors per row, parallel to the text arrays above; a colour is only set for the
	 * columns present in the configured column list.
	 */
	CellColors[] titleCellStyles, dataCellStyles;
	private boolean viewCreated2 = false;
	/**
	 * Written by computeOpenTotals and computeClosedTotals and read only by showSummary; the rates
	 * are percentages rounded to two places.
	 */
	private double openTotalProfit = 0;
	private double openTotalProfitRate = 0;
	private double closedTotalProfit = 0;
	private double closedTotalProfitRate = 0;
	private ArrayList<String> tabNames;

	/**
	 * reloadFromDatabase replaces these lists with new instances rather than refilling them, so a
	 * reference held elsewhere goes stale after a reload.
	 */
	ArrayList<InvestProductDataObject> openProducts,
			closedProducts;
	/**
	 * Quote items that recalculateAll matches against open products; when null or empty,
	 * recalculateAll clears the host data instead.
	 */
	ArrayList<STKItem> stockItems = null;
	/**
	 * Result of opening the database; when false, reloadFromDatabase skips the query and the lists
	 * stay empty.
	 */
	private boolean databaseReady;

	public InvestCalculatingFragment2() {
		super();
		// The handler wraps an InvestCalculatingHandler bound to this fragment, so messages sent
		// to it reach this instance.
		handler = new Handler(new InvestCalculatingHandler(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen width and height feed the static row and column sizing of FinanceRowLayout and
		// FinanceDataLayout, which must be set before onCreateView inflates those widgets.
		float f_dimensionWidth = DimensionTextUtility.getWidth(activity);
		float f_dimensionHeight = DimensionTextUtility
				.getHeight(activity);

		FinanceRowLayout.initRowHeights(activity, f_dimensionWidth, f_dimensionHeight);
		FinanceDataLayout.initDimensions(activity, f_dimensionWidth, f_dimensionHeight);

		// The lists are only created on a fresh start; onCreateView replaces them again in either
		// case.
		if(null == savedInstanceState){
			closedProducts = new ArrayList<InvestProductDataObject>();
			openProducts = new ArrayList<InvestProductDataObject>();
		}
		// Must run before reloadFromDatabase below, because it creates database, sets
		// databaseReady and loads chargeInfo.
		initDatabase();

		// The start message is shown once per fragment instance; later onCreate calls reload the
		// stored positions instead.
		if (!dialogShown) {
			DialogUtils.createOkDialog(activity,
					props.getProperty("INVESTCALCULATING_START_MSG", ""),
					new DialogDismissListener(this)).show();
			dialogShown = true;
		} else {

			reloadFromDatabase();
		}

		// titleColumns
		openColumns = ConfigLoader
				.loadColumnSettings(activity);
		// NAME is prepended to the configured open-position columns; for example 6 configured
		// columns give 7 entries, with NAME at index 0.
		titleColumns = new String[openColumns.length + 1];
		for (int i = 0; i < openColumns.length + 1; i++) {
			if (i == 0)
				titleColumns[i] = "NAME";
			else
				titleColumns[i] = openColumns[i - 1];
		}

		// dataColumns
		closedColumns = ConfigLoader.loadRealizeColumns(activity);
		// CLOSE_DATE and NAME are prepended to the closed-position columns, so configured column k
		// ends up at index k + 2.
		dataColumns = new String[closedColumns.length + 2];
		for (int i = 0; i < closedColumns.length + 2; i++) {
			if (i == 0)
				dataColumns[i] = "CLOSE_DATE";
			else if (i == 1)
				dataColumns[i] = "NAME";
			else
				dataColumns[i] = closedColumns[i - 2];
		}

		// For a 1080-pixel-wide screen this gives 270 pixels per column.
		this.columnWidth = (int) (DimensionTextUtility
				.getWidth(activity) / 4f);

		// Counts the columns beyond the first four; 7 title columns give 3.
		titleExtraColumns = titleColumns.length - 4;
		dataExtraColumns = dataColumns.length - 4;

		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		prefs.openDefault();
		// The saved tab index defaults to 0 (open positions) when the preference is absent.
		tabIndex = prefs.getInt("InvestCalculatingV2TAB", 0);
	}

	/**
	 * Opens the database only once per instance, then reads the first charge-settings row into
	 * chargeInfo, inserting a default row when the table is empty.
	 */
	private void initDatabase() {
		if (this.database == null) {
			this.database = new DbContentProvider(
					activity, new ProfitDatabaseUpgrader(this));
			// Passes both table names with their CREATE TABLE IF NOT EXISTS statements. The
			// TB_CHARGE_INFO column defaults match the values inserted below when no row exists.
			databaseReady = database
					.open("drateto.financedb",
							new String[] { "TB_STOCK_PROFIT",
									"TB_CHARGE_INFO" },
							new String[] { "CREATE TABLE IF NOT EXISTS TB_STOCK_PROFIT (_id integer primary key autoincrement,calculate_type text not null,product_name text not null,product_id text not null,product_type text not null,stock_amount text not null,current_price text,cost_price text,profit text not null,profit_rate text not null,close_date text,close_price text,total_cost_price text,stocks_net_value text,price text,closed_total_cost text default 0,closed_netProfit text default 0);",
									"CREATE TABLE IF NOT EXISTS TB_CHARGE_INFO (charge TEXT DEFAULT 0.001425,charge_discount TEXT DEFAULT 10.0,charge_trade_rate TEXT DEFAULT 0.003,charge_loan_rate TEXT DEFAULT 0.0008);" });
			if (!databaseReady) {
				DebugLog.logIfEnabled("MITAKEAPI",
						"[InvestCalculating] Database initialization failed");
			}
		}
		Cursor cursor = this.database
				.query("TB_CHARGE_INFO", null, null, null,
						null, null);

		// Only the first row matters here; ChargeInfoReader.readChargeInfo builds the settings
		// from the cursor.
		if ((cursor != null) && (cursor.getCount() != 0)) {
			this.chargeInfo = ChargeInfoReader
					.readChargeInfo(cursor);
			cursor.close();
		} else {
			// With no stored settings, a row with the default charge, discount, trade rate and
			// loan rate is written so that the next call finds it.
			ContentValues newData = new ContentValues();
			newData.put("charge", "0.001425");
			newData.put("charge_discount", "10.0");
			newData.put("charge_trade_rate", "0.003");
			newData.put("charge_loan_rate", "0.0008");

			if (this.database.insert("TB_CHARGE_INFO", null,
					newData) == -1L) {

				// An insert result of -1 is treated as failure and only shown as an alert;
				// chargeInfo still falls back to a new InvestProductChargeInfo below.
				DialogUtils.createSimpleDialog(activity, props
						.getProperty("INVESTCALCULATING_CHARGE_ALERT_MSG", "")).show();
			}
			this.chargeInfo = new InvestProductChargeInfo();
		}

		// The connection is closed at the end of every call, whichever branch ran.
		this.database.close();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		needRefresh = true;
		// The lists are reset each time the view is built; onResume reloads them from the table.
		closedProducts = new ArrayList<InvestProductDataObject>();
		openProducts = new ArrayList<InvestProductDataObject>();
		viewCreated2 = true;

		// Re-reads the charge settings each time the view is built; the database is only opened
		// while it is still null.
		initDatabase();
		// The custom action bar has a back button on the left, the title in the middle and an
		// add-product button on the right.
		View actionBar = inflater.inflate(
				LayoutIds.actionbar_style_simple, container, false);

		DratetoActionBarButton actionbar_left = (DratetoActionBarButton) actionBar
				.findViewById(ViewIds.actionbar_left);
		actionbar_left.setText(props.getProperty("BACK", ""));
		DratetoActionBarButton actionbar_right = (DratetoActionBarButton) actionBar
				.findViewById(ViewIds.actionbar_right);
		actionbar_right.setVisibility(View.VISIBLE);
		DratetoTextView actionbar_title = (DratetoTextView) actionBar
				.findViewById(ViewIds.actionbar_title);
		actionbar_title.setTextSize(DimensionTextUtility.dpToPixel(
				activity, 20));
		actionbar_title.setGravity(Gravity.CENTER);

		actionbar_left.setOnClickListener(new BackClickListener13(this));
		actionbar_title.setText(props.getProperty("INVESTCALCULATING_MATH", ""));
		actionbar_right.setText(props.getProperty("INVESTCALCULATING_TITLE_ADD",
				""));
		actionbar_right.setOnClickListener(new AddProductClickListener(this));
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBar);

		rootView = inflater.inflate(LayoutIds.fragment_invest_calculatiing_v2,
				null);
		this.tabViewPager = ((InvestCalculatingViewPager) this.rootView
				.findViewById(ViewIds.viewpager));

		this.tabNames = new ArrayList<String>();
		String[] tabNamesStr;
		try {
			// The tab list is a comma-separated config value; if the stored object cannot be cast
			// to String, getProperty is used instead.
			tabNamesStr = ((String) configProps.get("INVEST_CALCULATING_TABS")).split(",");
		} catch (Exception e) {
			tabNamesStr = configProps.getProperty("INVEST_CALCULATING_TABS")
					.split(",");
		}
		for (int i = 0; i < tabNamesStr.length; i++) {
			tabNames.add(tabNamesStr[i]);
		}

		// Collects one page view per tab name in order, for ArrayPagerAdapter.
		ArrayList list = new ArrayList();
		for (int i = 0; i < this.tabNames.size(); i++) {
			// Index 0 builds the open-position page; every later index builds a closed-position
			// page into the same dataTabView field, so only the last one built is reachable from
			// that field.
			if (i == 0) {
				this.titleTabView = inflater.inflate(
						LayoutIds.tab_invest_calculating_v2_tab_contnet1, null);
				FinanceRowLayout rowLayout = (FinanceRowLayout) titleTabView
						.findViewById(ViewIds.main_title);
				rowLayout.setIsTitle(true);
				rowLayout.applyRowStyle();
				titleScroller = ScrollerCompat.create(activity);

				titleDataLayout = ((FinanceDataLayout) this.titleTabView
						.findViewById(ViewIds.title_column_data));
				titleDataLayout.setScroller(titleScroller);
				// A saved nonzero offset is restored; otherwise the scroller's current X is used,
				// which is 0 for a newly created scroller.
				if (titleScrollX != 0)
					titleDataLayout.scrollTo(titleScrollX, 0);
				else
					titleDataLayout.scrollTo(titleScroller.getCurrX(), 0);

				// The scrollable header area shows three columns next to the fixed name column,
				// filling 4 × columnWidth.
				titleDataLayout.getLayoutParams().width = (columnWidth * 3);
				titleDataLayout.setIsTitle(true);
				titleDataLayout.updateHeight();

				titleListView = ((FinanceListExpanableListView) this.titleTabView
						.findViewById(ViewIds.expanablelistview));
				titleListView.setGroupIndicator(null);
				titleListView.setCacheColorHint(Color.TRANSPARENT);
				titleListView.setOnGroupExpandListener(null);
				titleAdapter = new ProductGroupAdapter(this);
				titleListView.setAdapter(titleAdapter);
				// PrimaryScrollListener receives the list's scroll events; the header scroller set
				// above is what it can move.
				titleListView.initialize(activity,
						new PrimaryScrollListener(this));

				TextView titleTextView = (TextView) this.titleTabView
						.findViewById(ViewIds.title_column_name);
				LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) titleTextView
						.getLayoutParams();
				params.width = columnWidth;
				// Header height comes from DimenIds.list_title_height, converted from dp to
				// pixels.
				params.height = ((int) DimensionTextUtility.dpToPixel(
						activity,
						getResources()
								.getInteger(DimenIds.list_title_height)));
				titleTextView.setLayoutParams(params);
				DimensionTextUtility.setAutoFitText(titleTextView,
						props.getProperty(titleColumns[0], ""), columnWidth,
						DimensionTextUtility.dpToPixel(
								activity,
								getResources().getInteger(
										DimenIds.list_font_size)), -1);

				// Starts at 1 because NAME (index 0) is shown in the fixed title_column_name view
				// set just above.
				for (int titleRowCount = 1; titleRowCount < titleColumns.length; titleRowCount++) {
					TextView textView = new TextView(activity);
					// The unit is pixels, since
					// dpToPixel already returns pixels.
					textView.setTextColor(Color.WHITE);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(
							0,
							DimensionTextUtility.dpToPixel(
									activity,
									getResources().getInteger(
											DimenIds.list_font_size)));
					textView.setText(props.getProperty(
							titleColumns[titleRowCount], ""));
					textView.setCompoundDrawables(null, null, null, null);
					// A click listener is attached to every header cell.
					textView.setOnClickListener(new PrimaryEmptyClickListener(
							this));
					titleDataLayout.addView(
							textView,
							new LinearLayout.LayoutParams(columnWidth,
									(int) DimensionTextUtility
											.dpToPixel(activity, getResources()
													.getInteger(
															DimenIds.list_title_height))));
				}
				// Runs after titleTabView is assigned, because showSummary looks up its summary
				// views inside that page.
				refreshSummary(i);
				list.add(this.titleTabView);
			} else {
				this.dataTabView = inflater.inflate(
						LayoutIds.tab_invest_calculating_v2_tab_contnet2, null);

				FinanceRowLayout rowLayout = (FinanceRowLayout) dataTabView
						.findViewById(ViewIds.main_title);
				rowLayout.setIsTitle(true);
				rowLayout.applyRowStyle();

				dataScroller = ScrollerCompat.create(activity);

				this.dataLayout = ((FinanceDataLayout) this.dataTabView
						.findViewById(ViewIds.title_column_data));
				dataLayout.setIsTitle(true);
				dataLayout.setScroller(dataScroller);
				dataLayout.updateHeight();
				if (dataScrollX != 0)
					dataLayout.scrollTo(dataScrollX, 0);
				else
					dataLayout.scrollTo(dataScroller.getCurrX(), 0);

				// Two fixed columns (close date and name) come first here, so the scrolling area
				// is two columns wide.
				dataLayout.getLayoutParams().width = (columnWidth * 2);

				this.dataListView = ((FinanceListExpanableListView) this.dataTabView
						.findViewById(ViewIds.expanablelistview));
				dataListView.setGroupIndicator(null);
				dataListView.setCacheColorHint(Color.TRANSPARENT);
				dataListView.setOnGroupExpandListener(null);
				dataAdapter = new DateGroupAdapter(
						this);
				dataListView.setAdapter(dataAdapter);
				dataListView.initialize(activity,
						new SecondaryScrollListener(this));

				// The closed page has two fixed header cells, CLOSE_DATE and NAME, before the
				// scrolling columns.
				TextView dataTextView = (TextView) this.dataTabView
						.findViewById(ViewIds.title_column_name1);
				LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) dataTextView
						.getLayoutParams();
				params.width = columnWidth;
				params.height = ((int) DimensionTextUtility.dpToPixel(
						activity,
						getResources()
								.getInteger(DimenIds.list_title_height)));
				dataTextView.setLayoutParams(params);
				DimensionTextUtility.setAutoFitText(
						dataTextView,
						this.props.getProperty(this.dataColumns[0], ""),
						this.columnWidth,
						DimensionTextUtility.dpToPixel(activity, getResources()
								.getInteger(DimenIds.list_font_size)), -1);

				dataTextView = (TextView) this.dataTabView
						.findViewById(ViewIds.title_column_name2);
				params = (android.widget.LinearLayout.LayoutParams) dataTextView
						.getLayoutParams();
				params.width = columnWidth;
				params.height = ((int) DimensionTextUtility.dpToPixel(
						activity,
						getResources()
								.getInteger(DimenIds.list_title_height)));
				dataTextView.setLayoutParams(params);
				DimensionTextUtility.setAutoFitText(
						dataTextView,
						this.props.getProperty(this.dataColumns[1], ""),
						this.columnWidth,
						DimensionTextUtility.dpToPixel(activity, getResources()
								.getInteger(DimenIds.list_font_size)), -1);

				// Starts at 2 because indexes 0 and 1 are the two fixed columns above.
				for (int column = 2; column < this.dataColumns.length; column++) {
					TextView textView = new TextView(
							this.activity);
					textView.setTextColor(Color.WHITE);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(
							0,
							DimensionTextUtility.dpToPixel(
									activity,
									getResources()
											.getInteger(DimenIds.list_font_size)));
					textView.setText(this.props.getProperty(
							this.dataColumns[column], ""));
					textView.setCompoundDrawables(null, null, null, null);
					textView.setOnClickListener(new SecondaryEmptyClickListener(
							this));
					this.dataLayout
							.addView(
									textView,
									new LinearLayout.LayoutParams(
											this.columnWidth,
											(int) DimensionTextUtility
													.dpToPixel(this.activity,
															getResources()
																	.getInteger(DimenIds.list_title_height))));
				}
				// Fills the summary header of the closed page just built.
				refreshSummary(i);
				list.add(this.dataTabView);
			}
		}

		// The pager shows the pages in list order, labelled by tabNames.
		this.tabPagerAdapter = new ArrayPagerAdapter(this,
				list, this.tabNames);
		this.tabViewPager.setAdapter(this.tabPagerAdapter);

		((PagerSlidingTabStrip) this.rootView.findViewById(ViewIds.tabs))
				.setViewPager(this.tabViewPager);
		((PagerSlidingTabStrip) this.rootView
				.findViewById(ViewIds.tabs))
				.setOnTabListener(new TabSelectListener2(
						this));
		((PagerSlidingTabStrip) this.rootView.findViewById(ViewIds.tabs))
				.setOnPageChangeListener(new InvestCalculatingPageListener(
						this));
		EncryptedPreferences prefs = new EncryptedPreferences(
				this.activity);
		prefs.openDefault();
		// Opens the pager on the tab saved under InvestCalculatingV2TAB, defaulting to the first
		// page.
		this.tabViewPager.setCurrentItem(prefs.getInt("InvestCalculatingV2TAB", 0));

		// Builds the bottom dialog once per view creation; the buttons below act on the product
		// chosen in the list.
		View customCounterDialog = inflater.inflate(
				LayoutIds.dialog_custom_bottom, null);
		this.bottomDialog = new Dialog(this.activity);
		this.bottomDialog.requestWindowFeature(1);
		this.bottomDialog.setContentView(customCounterDialog);
		this.bottomDialog.setCancelable(true);

		this.dialogTitleView = ((TextView) this.bottomDialog
				.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_titleTextView));

		this.dialogButton = ((Button) this.bottomDialog
				.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button));
		this.dialogButton
				.setOnClickListener(new DismissPopupClickListener(this));

		this.control1Button = ((Button) this.bottomDialog
				.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button_view_control1));
		this.control1Button
				.setOnClickListener(new ClosePositionClickListener(this));

		this.control2Button = ((Button) this.bottomDialog
				.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button_view_control2));
		this.control2Button
				.setOnClickListener(new EditClickListener3(this));

		this.control3Button = ((Button) this.bottomDialog
				.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button_view_control3));
		this.control3Button
				.setOnClickListener(new DeleteClickListener(this));

		this.control4Button = ((Button) this.bottomDialog
				.findViewById(ViewIds.androidcht_ui_custom_bottom_dialog_button_view_control4));
		this.control4Button
				.setOnClickListener(new DeleteAllClickListener(this));

		this.control1Button.setText(this.props.getProperty(
				"INVESTCALCULATING_BUTTON1", ""));
		this.control2Button.setText(this.props.getProperty(
				"INVESTCALCULATING_BUTTON2", ""));
		this.control3Button.setText(this.props.getProperty(
				"INVESTCALCULATING_BUTTON3", ""));
		this.control4Button.setText(this.props.getProperty(
				"INVESTCALCULATING_BUTTON4", ""));

		this.control1Button.setBackgroundResource(R.drawable.cht_btn_blue);
		this.control2Button.setBackgroundResource(R.drawable.cht_btn_blue);
		this.control3Button.setBackgroundResource(R.drawable.cht_btn_blue);
		this.control4Button.setBackgroundResource(R.drawable.cht_btn_blue);

		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads the stored positions first so that publishProducts queries quotes for the
		// current openProducts.
		reloadFromDatabase();
		publishProducts();

	}

	private void refreshSummary(int tabIndex) {
		// load summery datas for title and data
		computeOpenTotals(openProducts);
		computeClosedTotals(closedProducts);
		showSummary(tabIndex);
	}

	/** summary data header **/
	private void showSummary(int tabIndex) {
		// split the textview between title and data
		DratetoTextView titleProfit, titleProfitRate, dataProfitTotal, dataProfitTotalRate;

		// Tab 0 reads its summary views from titleTabView; any other index reads them from
		// dataTabView.
		final double profitTotal, profitTotalRate;
		if (tabIndex == 0) {
			titleProfit = (DratetoTextView) this.titleTabView
					.findViewById(ViewIds.androidcht_ui_invest_calculating_title_totalprofitloss);
			titleProfitRate = (DratetoTextView) this.titleTabView
					.findViewById(ViewIds.androidcht_ui_invest_calculating_title_totalprofitlossrate);
			dataProfitTotal = (DratetoTextView) this.titleTabView
					.findViewById(ViewIds.androidcht_ui_invest_calculating_totalprofitloss);
			dataProfitTotalRate = (DratetoTextView) this.titleTabView
					.findViewById(ViewIds.androidcht_ui_invest_calculating_totalprofitlossrate);
		} else {
			titleProfit = (DratetoTextView) this.dataTabView
					.findViewById(ViewIds.androidcht_ui_invest_calculating_title_totalprofitloss);
			titleProfitRate = (DratetoTextView) this.dataTabView
					.findViewById(ViewIds.androidcht_ui_invest_calculating_title_totalprofitlossrate);
			dataProfitTotal = (DratetoTextView) this.dataTabView
					.findViewById(ViewIds.androidcht_ui_invest_calculating_totalprofitloss);
			dataProfitTotalRate = (DratetoTextView) this.dataTabView
					.findViewById(ViewIds.androidcht_ui_invest_calculating_totalprofitlossrate);
		}

		titleProfit.setTextSize(DimensionTextUtility.dpToPixel(
				activity, 18));
		titleProfit.setTextWithGravity(
				this.props.getProperty("INVESTCALCULATING_PROFITLOSS", ""), 3);
		titleProfitRate.setTextSize(DimensionTextUtility.dpToPixel(
				activity, 18));
		titleProfitRate.setTextWithGravity(
				this.props.getProperty("INVESTCALCULATING_PROFITLOSS_RATE", ""),
				3);
		// Tab 0 shows open totals and tab 1 closed totals; any other index shows zeros.
		if (tabIndex == 0) {
			profitTotal = this.openTotalProfit;
			profitTotalRate = this.openTotalProfitRate;
		} else {
			if (tabIndex == 1) {
				profitTotal = this.closedTotalProfit;
				profitTotalRate = this.closedTotalProfitRate;
			} else {
				profitTotal = 0;
				profitTotalRate = 0;
			}
		}

		// The profit colour is picked from the total after NumberUtils.round to 0 places, while
		// the rate colour uses the rate as stored.
		dataProfitTotal.setTextColor(profitColor(NumberUtils.round(
				profitTotal, 0)));
		dataProfitTotal.setTextSize(DimensionTextUtility.dpToPixel(
				activity, 18));
		dataProfitTotal.setText(NumberUtils.format(profitTotal));

		dataProfitTotalRate.setTextColor(profitColor(profitTotalRate));
		dataProfitTotalRate.setTextSize(DimensionTextUtility.dpToPixel(
				activity, 18));
		// A rate of 4.35 is shown as "4.35%".
		dataProfitTotalRate.setText(Double.toString(profitTotalRate) + "%");

		titleProfit.invalidate();
		titleProfitRate.invalidate();
		dataProfitTotal.invalidate();
		dataProfitTotalRate.invalidate();
	}

	/**
	 * Red marks a gain, green a loss and white zero. The table cells use
	 * the same values.
	 */
	private int profitColor(double value) {
		int parseColor = Color.WHITE;

		if (value > 0)
			parseColor = Color.RED;
		else if (value < 0)
			parseColor = Color.GREEN;
		else {
			parseColor = Color.WHITE;
		}

		return parseColor;
	}

	/**
	 * An empty or null list zeroes both closed totals. Otherwise profit is the sum of each
	 * product's rounded profit, and the rate divides it by the summed cost, amount × cost price.
	 */
	private void computeClosedTotals(
			ArrayList<InvestProductDataObject> productObject) {
		if ((productObject == null) || (productObject.size() == 0)) {
			this.closedTotalProfit = 0;
			this.closedTotalProfitRate = 0;
		} else {
			closedTotalProfit = 0;
			double costTotal = 0;
			for (int i = 0; i < productObject.size(); i++) {
				// Each product's profit is rounded before summing, so the total matches the whole
				// numbers shown in the rows.
				closedTotalProfit += (double) Math.round(Double
						.valueOf(productObject.get(i)
								.getProfit()));
				// Parses stock_amount and cost_price text; a non-numeric value throws here,
				// outside the try below.
				costTotal += Double.parseDouble(productObject.get(i).getStockAmount())
						* Double.parseDouble(productObject.get(i).getCostPrice());
			}
			// The catch covers a failure from NumberUtils.round; it logs and resets the rate to 0.
			try {
				this.closedTotalProfitRate = NumberUtils.round(
						(this.closedTotalProfit / costTotal) * 100.0D, 2);
			} catch (Exception e) {
				e.printStackTrace();
				this.closedTotalProfitRate = 0;
			}
		}
	}

	/**
	 * Same as computeClosedTotals, but the cost base is each product's total cost price rather
	 * than amount × cost price.
	 */
	private void computeOpenTotals(
			ArrayList<InvestProductDataObject> productObject) {
		if ((productObject == null) || (productObject.size() == 0)) {
			this.openTotalProfit = 0;
			this.openTotalProfitRate = 0;
		} else {
			this.openTotalProfit = 0.0D;
			double costTotal = 0;
			for (int i = 0; i < productObject.size(); i++) {
				this.openTotalProfit += NumberUtils
						.roundToLong(Double.valueOf(
								productObject.get(i).getProfit()).doubleValue());
				// For example, profits 4686 and -1200 on total costs 50071 and 30000 give 3486 /
				// 80071 × 100 = 4.35%.
				costTotal += Double.parseDouble(
						productObject.get(i).getTotalCostPrice());
			}
			try {
				this.openTotalProfitRate = NumberUtils.round(
						(this.openTotalProfit / costTotal) * 100.0D, 2);
			} catch (Exception e) {
				// On failure the open rate keeps its previous value, unlike the closed path, which
				// resets it to 0.
				DebugLog.logIfEnabled("InvestCalculatingV2", e.getMessage());
			}
		}
	}

	/** function for get quote */
	final void publishProducts() {

		// show progress dialog...
		host.refreshContent();

		// Joins every open product id with a trailing comma, for example "1101,2002,"; with no
		// open products the string is empty.
		StringBuffer sb = new StringBuffer();
		for (InvestProductDataObject product : this.openProducts) {
			sb.append(product.getProductId()).append(",");
		}
		String telegram = TelegramRequestBuilder.getInstance().buildStockQuery(sb.toString(),
				"01234abc");
		// The reply goes to QueryResponseCallback3. A negative result is shown as a toast with the
		// matching resource message, and the host data is cleared.
		int result = PublishTelegram.getInstance()
				.query("S", telegram,
						new QueryResponseCallback3(this));
		if (result < 0) {
			ToastUtility.showToast(this.activity, getResString(result));
			host.clearData();
		}
	}

	// reload data
	final void reloadFromDatabase() {
		// Rebuilds both position lists and their cell texts and colours from TB_STOCK_PROFIT, then
		// refreshes the summary for the current tab.
		Cursor cursor = null;
		if (!databaseReady)
			DebugLog.logIfEnabled("MITAKEAPI",
					"[InvestCalculating] Database initialize failed.");
		else {
			cursor = this.database.query("TB_STOCK_PROFIT",
					null, null, null, "calculate_type",
					"product_id");

		}
		// The lists are emptied even when the query is skipped or returns nothing, so a failed
		// load shows no positions.
		if (closedProducts.size() > 0)
			this.closedProducts.clear();
		if (openProducts.size() > 0)
			this.openProducts.clear();

		if ((cursor != null) && (cursor.getCount() > 0)) {
			// Cell texts for the type columns read props, so it is loaded here if it is not set
			// yet.
			if (this.props == null)
				this.props = ConfigLoader.getMessageProperties((Context) this.activity);
			// Open positions come from StockProfitContract.collectDisabled and closed ones from
			// collectEnabled, both reading the same cursor.
			openProducts = StockProfitContract.collectDisabled(cursor);
			// Collections.sort relies on InvestProductDataObject's own ordering.
			if (openProducts.size() > 1) {
				Collections.sort(openProducts);
			}

			// unrealized products
			titleCellStyles = new CellColors[openProducts.size()];
			// Column index column - 1 skips NAME, which has no cell here.
			titleCellTexts = new String[this.openProducts.size()][this.titleColumns.length - 1];
			for (int i = 0; i < this.openProducts.size(); i++) {
				titleCellStyles[i] = new CellColors();
				for (int column = 1; column < this.titleColumns.length; column++) {
					// Type "1" is red with the INVESTCALCULATING_MULTIPLE text and "2" is green
					// with INVESTCALCULATING_EMPTY; any other type leaves the cell text null.
					if (this.titleColumns[column].equals("TYPE")) {
						if (this.openProducts.get(i)
								.getProductType().equals(String.valueOf(1))) {
							titleCellStyles[i].typeColor = Color.RED;
							titleCellTexts[i][(column - 1)] = this.props
									.getProperty("INVESTCALCULATING_MULTIPLE");
						} else {
							if (this.openProducts.get(i)
									.getProductType().equals(String.valueOf(2))) {
								titleCellStyles[i].typeColor = Color.GREEN;
								titleCellTexts[i][(column - 1)] = this.props
										.getProperty("INVESTCALCULATING_EMPTY");
							}
						}
					} else if (this.titleColumns[column].equals("COUNT")) {
						titleCellStyles[i].countColor = Color.WHITE;
						titleCellTexts[i][(column - 1)] = (this.openProducts
								.get(i)).getStockAmount();
					} else if (this.titleColumns[column].equals("DEAL_PRICE")) {
						titleCellStyles[i].dealPriceColor = Color.WHITE;
						titleCellTexts[i][(column - 1)] = (this.openProducts
								.get(i)).getCurrentPrice();
					} else if (this.titleColumns[column].equals("DEAL_AVG")) {
						// The average buy price is rounded to two places before it is shown.
						titleCellStyles[i].dealAvgColor = Color.WHITE;
						titleCellTexts[i][(column - 1)] = String
								.valueOf(NumberUtils.round(
										(this.openProducts
												.get(i)).getPrice(), 2));
					} else if (this.titleColumns[column].equals("COST")) {
						// The cost cell shows the stored cost price formatted to two decimals.
						titleCellStyles[i].costColor = Color.WHITE;
						titleCellTexts[i][(column - 1)] = NumberUtils
								.formatDecimal((this.openProducts
										.get(i)).getCostPrice(), 2);
					} else if (this.titleColumns[column].equals("PROFIT")) {
						// Profit is shown as a whole number; a positive value gets a "+" and red,
						// while zero and losses are green.
						long netProfit = NumberUtils
								.roundToLong(Double.valueOf((this.openProducts
										.get(i)).getProfit()).doubleValue());
						String temp = "";
						if (netProfit > 0) {
							titleCellStyles[i].profitColor = Color.RED;
							temp = "+";
						} else {
							titleCellStyles[i].profitColor = Color.GREEN;
						}
						titleCellTexts[i][(column - 1)] = (temp + netProfit);
					} else if (this.titleColumns[column]
							.equals("PROFIT_RATE")) {
						String temp = "";

						// The rate is rounded to two places; for example 9.358 gives "+9.36%".
						double rawRate = NumberUtils
								.round(Double
										.valueOf((this.openProducts
												.get(i)).getProfitRate()).doubleValue(), 2);
						if (rawRate > 0) {
							titleCellStyles[i].profitRateColor = Color.RED;
							temp = "+";
						} else {
							titleCellStyles[i].profitRateColor = Color.GREEN;
						}
						titleCellTexts[i][(column - 1)] = (temp + String
								.valueOf(rawRate) + "%");
					}
				}

			}

			// Closed positions come from the same cursor as the open ones above.
			this.closedProducts = StockProfitContract.collectEnabled(cursor);
			if (this.closedProducts.size() > 1)
				// sort data array
				Collections.sort(closedProducts);

			// close products
			dataCellStyles = new CellColors[closedProducts.size()];
			dataCellTexts = new String[closedProducts.size()][dataColumns.length - 2];
			for (int i = 0; i < closedProducts.size(); i++) {
				dataCellStyles[i] = new CellColors();
				// Starts at 2 and stores at column - 2, skipping CLOSE_DATE and NAME.
				for (int column = 2; column < dataColumns.length; column++) {
					if (dataColumns[column].equals("ORI_TYPE")) {
						if (closedProducts.get(i).getProductType().equals("1")) {
							dataCellStyles[i].typeColor = Color.RED;
							dataCellTexts[i][(column - 2)] = this.props
									.getProperty("INVESTCALCULATING_MULTIPLE");

						} else {
							if (closedProducts.get(i).getProductType().equals("2")) {
								dataCellStyles[i].typeColor = Color.GREEN;
								dataCellTexts[i][(column - 2)] = this.props
										.getProperty("INVESTCALCULATING_EMPTY");
							}
						}
					} else if (dataColumns[column].equals("COUNT")) {
						dataCellStyles[i].countColor = Color.WHITE;
						dataCellTexts[i][(column - 2)] = closedProducts.get(i)
								.getStockAmount();
					}

					else if (dataColumns[column].equals("BUY_PRICE")) {
						// Buy and sell price cells take their colour from the product type (red
						// for 1, green for 2), not from gain or loss.
						if (closedProducts.get(i).getProductType().equals("1")) {
							dataCellStyles[i].buyPriceColor = Color.RED;
						} else {
							if (closedProducts.get(i).getProductType().equals("2")) {
								dataCellStyles[i].buyPriceColor = Color.GREEN;
							}
						}

						// The buy price column shows the stored cost price to two decimals.
						dataCellTexts[i][(column - 2)] = NumberUtils
								.formatDecimal(closedProducts.get(i).getCostPrice(), 2);
					} else if (dataColumns[column].equals("SELL_PRICE")) {
						if (closedProducts.get(i).getProductType().equals("1")) {
							dataCellStyles[i].sellPriceColor = Color.RED;
						} else {
							if (closedProducts.get(i).getProductType().equals("2")) {
								dataCellStyles[i].sellPriceColor = Color.GREEN;
							}
						}

						// The sell price column shows the close price to two decimals.
						dataCellTexts[i][(column - 2)] = NumberUtils
								.formatDecimal(closedProducts.get(i).getClosePrice(), 2);
					} else if (dataColumns[column].equals("PROFIT")) {
						String temp = "";
						// Closed profit is rounded with Math.round; it is signed and coloured the
						// same way as the open profit cells.
						long netProfit = Math.round(Double
								.valueOf(closedProducts.get(i).getProfit())
								.doubleValue());
						if (netProfit > 0) {
							dataCellStyles[i].profitColor = Color.RED;
							temp = "+";
						} else {
							dataCellStyles[i].profitColor = Color.GREEN;
						}
						dataCellTexts[i][(column - 2)] = (temp + netProfit);
					} else if (dataColumns[column].equals("PROFIT_RATE")) {
						String temp = "";
						double rawRate = NumberUtils
								.round(Double.valueOf(
										closedProducts.get(i).getProfitRate())
										.doubleValue(), 2);
						if (rawRate > 0) {
							dataCellStyles[i].profitRateColor = Color.RED;
							temp = "+";
						} else {
							dataCellStyles[i].profitRateColor = Color.GREEN;
						}
						dataCellTexts[i][(column - 2)] = (temp + String
								.valueOf(rawRate) + "%");
					}
				}
			}
		} else {
			// An empty or missing result is only logged; the lists were already cleared above.
			Log.e("MITAKEAPI",
					"[InvestCalculating] No result datas.");
		}

		if (cursor != null)
			cursor.close();
		// Uses the tabIndex field, so the summary follows the saved or current tab.
		refreshSummary(tabIndex);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the host's displayed data whenever the view is torn down.
		host.clearData();
	}

	InvestProductDataObject calculateProduct(
			STKItem currentSTKItem, InvestProductChargeInfo charge,
			InvestProductDataObject product, int index) {

		// Recomputes one open product from a live quote and writes it back. averageCost holds the
		// whole position cost and is stored as total_cost_price, while totalCost is the per-share
		// cost stored as cost_price.
		double averageCost = 0, totalCost = 0,

		revenue = 0, netProfit = 0,
				rawProfitRate = 0,
				currentPrice;

		// 股票數
		long stockAmount = Long.parseLong(product.getStockAmount());

		int productType = Integer.parseInt(product.getProductType());

		// A quote with no deal price counts as price 0.
		if (currentSTKItem.deal == null)
			currentPrice = 0;
		else
			currentPrice = Double.parseDouble(currentSTKItem.deal);

		double buyPrice;
		// A stored buy price of 0 falls back to the current price, which makes that position's
		// profit come only from charges and tax.
		if (product.getPrice() == 0)
			buyPrice = currentPrice;
		else {
			buyPrice = product.getPrice();
		}

		// The charge rates are parsed from the InvestProductChargeInfo passed in, while
		// calculateCharge reads the fragment's own chargeInfo.
		double chargeRate = Double.valueOf(charge.getCharge()).doubleValue();
		double chargeDiscount = Double.valueOf(charge.getDiscount()).doubleValue();
		double tradeRate = Double.valueOf(charge.getTransactionTax()).doubleValue();
		double loanRate = Double.valueOf(charge.getLoanTax()).doubleValue();
		// 種類1=多 2=空
		if (productType == 1) {
			// 買入價格X股票數
			averageCost = buyPrice * stockAmount + calculateCharge(stockAmount, buyPrice);

			// 總資產淨值
			revenue = NumberUtils
					.setScale(stockAmount
							* currentPrice
							* (1 - (chargeRate * chargeDiscount / 10) - tradeRate), 0);

			// Long example: 1000 shares bought at 50 cost 50000 + charge ≈ 50071. At 55 with
			// tradeRate 0.003, profit ≈ 54835 - 78 - 50071 = 4686, giving a rate of about 9.36%.
			netProfit = currentPrice * stockAmount * (1 - tradeRate) - calculateCharge(stockAmount, currentPrice)
					- averageCost;

		} else if (productType == 2) {
			// For type 2 (short), the cost base is the sale proceeds after trade and loan rates,
			// minus the charge.
			averageCost = buyPrice
					* stockAmount
					* (1 - tradeRate - loanRate)
					- calculateCharge(stockAmount, buyPrice);
			// 總資產淨值
			revenue = NumberUtils.setScale(stockAmount * currentPrice
					* (1 - (chargeRate * chargeDiscount / 10)), 0);

			// Short profit is the cost base minus the buy-back value at the current price and its
			// charge, so it grows as the price falls. Only types 1 and 2 are calculated; others
			// keep the zero starting values.
			netProfit = averageCost - stockAmount * currentPrice - calculateCharge(stockAmount, currentPrice);

		}

		// 報酬率
		rawProfitRate = (netProfit / averageCost) * 100;

		// 平均成本
		totalCost = averageCost / stockAmount;

		// 股票數
		product.setStockAmount(String.valueOf(stockAmount));

		// 現價
		product.setCurrentPrice(String.valueOf(currentPrice));

		// 成本總價
		product.setTotalCostPrice(String.valueOf(averageCost));

		// 成本
		product.setCostPrice(String.valueOf(totalCost));

		// 淨值
		product.setProfit(String.valueOf(netProfit));

		// 報酬率
		product.setProfitRate(String.valueOf(rawProfitRate));

		// 總資產淨值
		product.setStocksNetValue(NumberUtils.toText(revenue, null));

		// 買進均價
		product.setPrice(buyPrice);

		// save to db
		saveProduct(product, false, index);

		// Returns the same instance it changed; saveProduct has already replaced the list entry at
		// index when the update succeeded.
		return product;
	}

	/**
	 * Writes every product field to TB_STOCK_PROFIT, inserting when isNew and otherwise updating
	 * the row whose _id matches object.getId(). On success it also updates the in-memory list.
	 */
	long saveProduct(InvestProductDataObject object,
			boolean isNew, int index) {
		ContentValues newData = new ContentValues();
		newData.put("calculate_type", object.getCalculateType());
		newData.put("product_name", object.getProductName());
		newData.put("product_id", object.getProductId());
		newData.put("product_type", object.getProductType());
		newData.put("stock_amount", object.getStockAmount());
		newData.put("current_price", object.getCurrentPrice());
		newData.put("cost_price", object.getCostPrice());
		newData.put("profit", object.getProfit());
		newData.put("profit_rate", object.getProfitRate());
		newData.put("close_date", object.getCloseDate());
		newData.put("close_price", object.getClosePrice());
		newData.put("total_cost_price", object.getTotalCostPrice());
		newData.put("stocks_net_value", object.getStocksNetValue());
		newData.put("price", String.valueOf(object.getPrice()));
		newData.put("closed_total_cost",
				String.valueOf(object.getClosedTotalCost()));
		newData.put("closed_netProfit",
				String.valueOf(object.getClosedNetProfit()));

		String where;
		// Stays -1 if the database call throws, so callers test for -1 as failure.
		long count = -1l;
		try {
			if (isNew) {
				count = database.insert("TB_STOCK_PROFIT",
						null, newData);
				// A new row goes to the list of the current tab: openProducts for tab 0,
				// closedProducts for tab 1.
				if (count > 0) {
					if (tabIndex == 0) {
						openProducts.add(object);
					} else if (tabIndex == 1) {
						closedProducts.add(object);
					}
				}
			} else {
				where = "_id=" + object.getId();

				// The update result is the row count; when it is above 0, the entry at index is
				// replaced.
				count = this.database
						.update("TB_STOCK_PROFIT", newData,
								where, null);
				if (count > 0) {
					// Only replaces in place when index is within openProducts; a -1 index from
					// addPosition skips this.
					if ((openProducts.size() - 1) >= index) {
						openProducts.set(index, object);
					}
				}
			}

		} catch (SQLException e) {
			// A SQLException is saved by ReportWriter and logged, and the method returns -1.
			ReportWriter.saveException(e);
			e.printStackTrace();
			Log.e("MITAKEAPI",
					"[InvestCalculating] SQLException : "
							+ e.getLocalizedMessage());
		}
		return count;
	}

	/**
	 * Charge is value × rate × discount / 10, with a floor of 20. For example 1000 × 50 × 0.001425
	 * × 10 / 10 = 71.25 gives about 71, while 1000 × 10 gives 14.25 and returns 20.
	 */
	Double calculateCharge(long stockAmount, double buyPrice) {
		Double chargeDouble = (stockAmount * buyPrice)
				* Double.valueOf(this.chargeInfo.getCharge())
				* Double.valueOf(chargeInfo.getDiscount()) / 10.0D;
		if (chargeDouble < 20.0D)
			return 20.0D;

		// The charge is returned as the whole-number result of NumberUtils.roundToLong.
		return (double) NumberUtils
				.roundToLong(chargeDouble);
	}

	/**
	 * Recalculates open products from quotes, then refreshes only the current tab's list and the
	 * summary.
	 */
	final void refreshAdapters() {
		recalculateAll();
		if (this.tabIndex == 0) {
			// Setting the adapter again before notifyDataSetChanged rebuilds the expandable list's
			// groups from the updated arrays.
			this.titleListView.setAdapter(this.titleAdapter);
			this.titleAdapter.notifyDataSetChanged();
		} else if (this.tabIndex == 1) {
			this.dataListView.setAdapter(this.dataAdapter);
			this.dataAdapter.notifyDataSetChanged();
		}
		refreshSummary(this.tabIndex);
	}

	@Override
	public void onPageChanged(int eventType, Bundle enent) {
		super.onPageChanged(eventType, enent);

		if (eventType == 4096) {
		} else if (eventType == 69633) {
			// The bundle carries both the updated open product and the new closed record.
			InvestProductDataObject product = (InvestProductDataObject) enent
					.getSerializable("UnrealizeProduct");
			InvestProductDataObject closedProduct = (InvestProductDataObject) enent
					.getSerializable("CloseProduct");

			// The closed record is inserted first; on failure nothing else changes and an alert is
			// shown.
			if (saveProduct(closedProduct, true, this.editIndex) == -1L) {
				DialogUtils.createSimpleDialog(activity,
						this.props.getProperty(
								"INVESTCALCULATING_EVENT_DELETE_ALERT_MSG_SAVE",
								""))
						.show();
			} else {
				this.closedProducts.add(closedProduct);
				// The row id is read before the remove below, because the delete needs it after
				// the list entry is gone.
				int productId = this.openProducts.get(this.editIndex).getId();
				this.openProducts.remove(this.editIndex);
				if (eventType == 69632) {
					if (saveProduct(product, false, this.editIndex) == -1L) {
						DialogUtils.createSimpleDialog(activity,
								this.props
										.getProperty(
												"INVESTCALCULATING_EVENT_DELETE_ALERT_MSG_UPDATE",
												"")).show();
						return;
					} else
						this.openProducts.add(this.editIndex, product);
				} else {
					// Deletes the open row by id; a -1 result shows an alert and stops before the
					// reload.
					if (this.database.delete(
							"TB_STOCK_PROFIT",
							"_id = " + productId,
							(String[]) null) == -1L) {
						DialogUtils.createSimpleDialog(activity,
								this.props
										.getProperty(
												"INVESTCALCULATING_EVENT_DELETE_ALERT_MSG_DEL",
												"")).show();
						return;
					}
				}
				// Reloads from the table so the lists, cell arrays and totals match the stored
				// rows, then refreshes the visible list.
				reloadFromDatabase();
				refreshAdapters();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both request codes read the extras, so a result without data is ignored.
		if (data == null)
			return;
		// REQUEST_EDIT results add a position; REQUEST_CHANGE results close or change one.
		if (requestCode == REQUEST_EDIT) {
			handleAddResult(data.getExtras());
		} else if (requestCode == REQUEST_CHANGE) {
			handleChangeResult(data.getExtras());
		}
	}

	/**
	 * Reads the add-position extras; if any read or cast throws, nothing is added.
	 */
	private void handleAddResult(Bundle bundle) {
		int productType = 1;
		double buyPrice;
		STKItem stkItem = new STKItem();
		InvestProductChargeInfo charge = new InvestProductChargeInfo();
		// 股票數
		int stockAmount = 0;
		boolean isSuccess = false;
		try {
			// productType is 1 or 2, as calculateProduct and addPosition expect.
			productType = bundle.getInt("ToggleStatus");
			stkItem = bundle.getParcelable("CurrentSTKItem");
			charge = (InvestProductChargeInfo) bundle
					.getSerializable("ChargeInfo");
			stockAmount = bundle.getInt("Amount");
			buyPrice = bundle.getDouble("Price");
			isSuccess = true;
		} catch (Exception e) {
			buyPrice = 0;
			e.printStackTrace();
		}
		// addPosition runs only when every extra was read without an exception.
		if (isSuccess) {
			addPosition(productType, stkItem, charge, stockAmount, buyPrice);
		}

	}

	/**
	 * Finds an existing product with the same name and type in the list chosen by calculate type
	 * ("0" open, "1" closed), or returns -1. A long and a short position in the same stock
	 * therefore stay separate.
	 */
	private int findProductIndex(InvestProductDataObject product) {
		int index = -1;
		// Integer.valueOf throws NumberFormatException for a calculate type that is not numeric.
		int productType = Integer.valueOf(product.getCalculateType());
		String productName = product.getProductName();
		String productCode = product.getProductType();
		String productNameItem, productCodeItem;

		switch (productType) {
		case 0:
			if (openProducts != null && openProducts.size() > 0) {
				for (int i = 0; i < openProducts.size(); i++) {
					productNameItem = openProducts.get(i).getProductName();
					productCodeItem = openProducts.get(i).getProductType();
					if (productNameItem.equals(productName)
							&& productCodeItem.equals(productCode)) {
						index = i;
						break;
					}
				}
			}
			break;
		case 1:
			if (closedProducts != null && closedProducts.size() > 0) {
				for (int i = 0; i < closedProducts.size(); i++) {
					productNameItem = closedProducts.get(i).getProductName();
					productCodeItem = closedProducts.get(i).getProductType();
					if (productNameItem.equals(productName)
							&& productCodeItem.equals(productCode)) {
						index = i;
						break;
					}
				}
			}
			break;
		}
		return index;
	}

	/**
	 * Builds an open product from the quote and the entered amount and price. It then either
	 * merges it into an existing product with the same name and type, or saves it as a new row.
	 */
	private void addPosition(int productType, STKItem stkItem,
			InvestProductChargeInfo charge, int stockAmount, double buyPrice) {

		if (openProducts == null)
			openProducts = new ArrayList<InvestProductDataObject>();
		long inputNumber = stockAmount;// 輸入股票數
		boolean isNew = false;// 是否新資料
		double averageCost = 0, totalCost = 0,

		revenue = 0, netProfit = 0,
				rawProfitRate = 0,
				currentPrice = 1;
		// If the deal text is missing or not numeric, the current price stays 1.
		try {
			currentPrice = Double.valueOf(stkItem.deal);
		} catch (Exception e) {
		}

		InvestProductDataObject product = new InvestProductDataObject();
		product.setCalculateType("0");
		product.setProductId(stkItem.code);
		product.setProductName(stkItem.name);
		// A non-null alias replaces the quote name, which affects matching in findProductIndex.
		if (stkItem.aliases != null)
			product.setProductName(stkItem.aliases);
		product.setCurrentPrice(stkItem.deal);
		product.setProductType(String.valueOf(productType));

		double chargeRate = Double.valueOf(charge.getCharge()).doubleValue();
		double chargeDiscount = Double.valueOf(charge.getDiscount()).doubleValue();
		double tradeRate = Double.valueOf(charge.getTransactionTax()).doubleValue();
		double loanRate = Double.valueOf(charge.getLoanTax()).doubleValue();

		// 種類1=多 2=空
		if (productType == 1) {
			// 買入價格X股票數
			averageCost = buyPrice * inputNumber
					+ calculateCharge(inputNumber, buyPrice);

			// 總資產淨值

			revenue = NumberUtils.setScale(inputNumber
					* currentPrice
					* (1 - (chargeRate * chargeDiscount / 10) - tradeRate), 0);
			// Same long formula as calculateProduct, using inputNumber.
			netProfit = inputNumber * currentPrice * (1 - tradeRate) - calculateCharge(inputNumber, currentPrice)
					- averageCost;

		} else if (productType == 2) {
			// Same short formula as calculateProduct; only here is the short profit rounded to a
			// whole number.
			averageCost = (inputNumber * buyPrice * (1 - tradeRate - loanRate))
					- calculateCharge(inputNumber, buyPrice);
			// 總資產淨值
			revenue = NumberUtils.setScale(inputNumber * currentPrice
					* (1 - (chargeRate * chargeDiscount / 10)), 0);
			netProfit = averageCost

			- inputNumber * currentPrice - calculateCharge(inputNumber, currentPrice);
			netProfit = NumberUtils.roundToLong(netProfit);

		}

		// The rate is the profit as a percentage of the whole position cost.
		rawProfitRate = 100 * (netProfit / averageCost);
		// 平均成本
		totalCost = averageCost / inputNumber;

		// 輸入的股票數
		product.setStockAmount(String.valueOf(inputNumber));

		// 成本
		product.setCostPrice(String.valueOf(totalCost));

		// 淨值
		product.setProfit(String.valueOf(netProfit));

		// 報酬率
		product.setProfitRate(String.valueOf(rawProfitRate));

		// 成本總價
		product.setTotalCostPrice(String.valueOf(averageCost));

		// 總資產淨值
		product.setStocksNetValue(NumberUtils.toText(revenue, null));

		// 買進均價
		product.setPrice(buyPrice);

		// check all same products.
		int index = findProductIndex(product);
		// Merging keeps the existing row: amounts add, the buy price becomes the amount-weighted
		// mean, costs add, and the stored profit adds to the new one.
		if (index > -1) {
			isNew = false;

			// Example: 1000 held at 50 plus 500 bought at 56 gives buy price (28000 + 50000) /
			// 1500 = 52 and amount 1500.
			long originStockCount = Long.valueOf(openProducts.get(index).getStockAmount());// 已存在股票數

			// getCostPrice is per-share cost, so it is multiplied by the old amount below to give
			// the old total cost.
			double originAverageCost = Double.valueOf(openProducts.get(index)
					.getCostPrice());// 原本的平均成本

			double originAveragePrice = openProducts.get(index).getPrice();// 之前平均買入價

			// 現在的買入平均 = (已存在股票數X原始均價 + 購入股數X購入均價) /
			// (購入股數 + 已存在股數)
			buyPrice = ((inputNumber * buyPrice) + (originStockCount * originAveragePrice))
					/ (inputNumber + originStockCount);

			// 成本總價 = 本次成本總價 + 已存在股票數 X 原本平均成本
			averageCost = averageCost + (originStockCount * originAverageCost);

			// 平均成本
			totalCost = averageCost / (inputNumber + originStockCount);

			// 輸入的股票數 = 購入股數 + 已存在股數
			inputNumber = inputNumber + originStockCount;

			// 淨值 = 原本的淨值 + 目前輸入的淨值
			netProfit = netProfit
					+ Double.valueOf(openProducts.get(index).getProfit());

			// 未實現總資產
			revenue = NumberUtils.setScale(inputNumber * currentPrice
					* (1 - (chargeRate * chargeDiscount / 10)), 0);
			// 報酬率 = 未實現損益(淨值) ／ 買進累計 (平均成本)
			rawProfitRate = 100 * (netProfit / averageCost);

			// 股票數
			product.setStockAmount(String.valueOf(inputNumber));

			// 平均成本
			product.setCostPrice(String.valueOf(totalCost));

			// 淨值 = 未實現損益
			product.setProfit(String.valueOf(netProfit));

			// 報酬率
			product.setProfitRate(String.valueOf(rawProfitRate));

			// 成本總價
			product.setTotalCostPrice(String.valueOf(averageCost));

			// 未實現總資產淨值
			product.setStocksNetValue(NumberUtils.toText(revenue, null));

			// 買進均價
			product.setPrice(buyPrice);
			// Copies the existing row id so saveProduct updates that row, and index lets it
			// replace the list entry.
			product.setId(openProducts.get(index).getId());
		} else {
			isNew = true;
		}

		// isNew selects insert or update; for a new product index is -1.
		saveProduct(product, isNew, index);
	}

	/**
	 * Handles a close or change result: the closed record is inserted, then the open row is
	 * deleted (EventType 69633) or rewritten from UnrealizeProduct.
	 */
	private void handleChangeResult(Bundle bundle) {
		InvestProductDataObject product = (InvestProductDataObject) bundle
				.getSerializable("UnrealizeProduct");
		InvestProductDataObject closedProduct = (InvestProductDataObject) bundle
				.getSerializable("CloseProduct");

		if (saveProduct(closedProduct, true, this.editIndex) == -1L) {
			DialogUtils.createSimpleDialog(activity,
					this.props
							.getProperty(
									"INVESTCALCULATING_CHANGEPRODUCT_ALERT_MSG_SAVE",
									"")).show();
		} else {
			this.closedProducts.add(closedProduct);
			// The row id is taken before removal; editIndex must still point at the product being
			// closed.
			int productId = this.openProducts.get(this.editIndex).getId();
			this.openProducts.remove(this.editIndex);
			if (bundle.getInt("EventType") == 69633) {
				if (this.database.delete("TB_STOCK_PROFIT",
						"_id = " + productId,
						(String[]) null) == -1L) {
					DialogUtils.createSimpleDialog(activity,
							this.props
									.getProperty("INVESTCALCULATING_EVENT_DELETE_ALERT_MSG_DEL",
											"")).show();
					return;
				}
			} else if (saveProduct(product, false, this.editIndex) == -1L) {
				DialogUtils.createSimpleDialog(activity,
						this.props
								.getProperty(
										"INVESTCALCULATING_CHANGEPRODUCT_ALERT_MSG_UPDATE",
										"")).show();
				return;
			}
			// Reloads and refreshes only after every database step succeeded; an earlier failure
			// returns after its alert.
			reloadFromDatabase();
			refreshAdapters();
		}
	}

	/**
	 * For each open product, runs calculateProduct with every quote item for which equals reports
	 * a match.
	 */
	public void recalculateAll() {
		if ((null != stockItems) && (stockItems.size() > 0)) {
			for (int i = 0; i < this.openProducts.size(); i++)
				for (int j = 0; j < stockItems.size(); j++) {
					if (openProducts.get(i).equals(
							stockItems.get(j).code)) {
						calculateProduct(stockItems.get(j), chargeInfo,
								this.openProducts
										.get(i), i);
					}
				}
		} else
			host.clearData();
	}

	@Override
	protected void onResponse(StatusEvent status) {
		// Only a state of 0 reloads from the table; any other state clears the host data.
		if (status.state == 0) {
			reloadFromDatabase();
		} else {
			host.clearData();
		}
	}

	private final String logTag = "InvestCalculatingV2";
	private final boolean enableLogs = false;
	/**
	 * Request codes matched against the result in onActivityResult.
	 */
	private final int REQUEST_EDIT = 100;
	private final int REQUEST_CHANGE = 200;
	/**
	 * Set in onCreate to the number of columns beyond the first four.
	 */
	int	titleExtraColumns = 0, dataExtraColumns = 0;
	/**
	 * Starts false, so the first onCreate of an instance shows the start message instead of
	 * reloading.
	 */
	private boolean dialogShown = false;
	private final int MODE_NONE = 0, MODE_BUY = 2, MODE_SELL = 3;

	/**
	 * Created in the constructor around an InvestCalculatingHandler for this fragment.
	 */
	Handler handler;

}
