/*
 * Shows an edit form for one investment product, backed by a local SQLite database. onAttach loads
 * the message properties. onCreate opens the database with TB_STOCK_PROFIT and TB_CHARGE_INFO,
 * reads the charge info and takes the product from the config bundle. onCreateView then builds a
 * custom action bar and the form from both, so this call order is required. The confirm, clear,
 * back and charge setting controls each get a separate listener class that receives this fragment,
 * and onUpgrade adapts older databases.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.object.ChargeInfoReader;
import com.drateto.function.object.DatabaseUpgradeListener;
import com.drateto.function.util.DbContentProvider;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.invest.InvestProductDataObject;
import com.drateto.widget.object.InvestProductChargeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EditProductFragment extends BaseFragment implements
		DatabaseUpgradeListener {

	/**
	 * tag is final and doubles as the config key in onCreate, so callers must store the product
	 * under "EditProduct".
	 */
	public EditProductFragment() {
		tag = "EditProduct";
	}

	/**
	 * Needs props from onAttach and the four title views found in onCreateView, so it can only run
	 * after both.
	 */
	protected void updateLabels() {
		productTitle.setText(props
				.getProperty("INVESTCALCULATING_PRODUCT_TITLE"));
		buySellTitle.setText(props
				.getProperty("INVESTCALCULATING_BUY_SELL_BUTTON"));
		priceTitle
				.setText(props.getProperty("INVESTCALCULATING_PRICE_TITLE"));
		stockCountTitle.setText(props
				.getProperty("INVESTCALCULATING_STOCK_COUNT_TITLE"));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// props must be loaded here because every later step reads its labels from it.
		props = ConfigLoader.loadMessageProperties((Context) activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The provider is created once per fragment instance; a later onCreate reuses it but still
		// calls open.
		if (database == null) {
			database = new DbContentProvider(activity, this);
		}
		// Every statement uses CREATE TABLE IF NOT EXISTS, so reopening an existing database keeps
		// its rows; the TB_CHARGE_INFO defaults fill any column an insert leaves out.
		database.open(
				"drateto.financedb",
				new String[] { "TB_STOCK_PROFIT", "TB_CHARGE_INFO" },
				new String[] {
						"CREATE TABLE IF NOT EXISTS TB_STOCK_PROFIT ("
								+ "_id integer primary key autoincrement,"
								+ "calculate_type text not null," + // 沖銷 或 非沖銷
								"product_name text not null,"
								+ "product_id text not null,"
								+ "product_type text not null," + // 商品型態
																	// 現股或融資融券
								"stock_amount text not null," + // 股數
								"current_price text,"
								+ // 目前股價(for個股)或指數(for指數),
									// 目前成交價(for期貨)
								"cost_price text," + // 成本(for個股)或成交價(for指數)
								"profit text not null," + // 已實現則為交易淨利,
															// 未實現則為預估淨利
								"profit_rate text not null," + // 已實現則為交易報酬率,
																// 未實現則為預估報酬率
								"close_date text,"
								+ // 平倉日期
								"close_price text,"
								+ // 平倉價
								"total_cost_price text,"
								+ // 負債(含利息)
								"stocks_net_value text,"
								+ // 現值(含利息)也就是(當下市值-負債)
								"price text," + // 價格
								"closed_total_cost text default 0,"
								+ "closed_netProfit text default 0"
								+ ");",
								"CREATE TABLE IF NOT EXISTS TB_CHARGE_INFO (charge TEXT DEFAULT 0.001425,charge_discount TEXT DEFAULT 10.0,charge_trade_rate TEXT DEFAULT 0.003,charge_loan_rate TEXT DEFAULT 0.0008);" });

		// get charge info
		try {
			// All rows are read and the last one the cursor returns becomes chargeInfo; an empty
			// table leaves it null, and any exception is printed and dropped so the screen still
			// opens.
			Cursor cursor = database.query("TB_CHARGE_INFO", null, null, null,
					null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToLast();
				chargeInfo = ChargeInfoReader
						.readChargeInfo(cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The caller must supply an InvestProductDataObject under tag; onCreateView reads it
		// without a null check.
		product = (InvestProductDataObject) config.getSerializable(tag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Mode 3 uses the long-button layout with its left, text and right ids; any other mode
		// uses the simple layout. Both branches set actionBarLeft, actionBarRight and
		// actionBarTitle, which the listener wiring below depends on.
		if (AppState.showMode == 3) {
			actionBarView = inflater.inflate(
					LayoutIds.actionbar_normal_v2_long_button, container, false);
			actionBarLeft = actionBarView.findViewById(ViewIds.left);
			actionBarLeft.setBackgroundResource(DrawableRes.btn_back_2);
			actionBarTitle = actionBarView.findViewById(ViewIds.text);
			actionBarRight = actionBarView.findViewById(ViewIds.right);
			((Button) actionBarRight).setText(props.getProperty("CHARGE_SETTING"));
			((TextView) actionBarTitle).setTextColor(Color.WHITE);
			((TextView) actionBarTitle).setText(props
					.getProperty("INVESTCALCULATING_BUTTON1"));
		} else {
			actionBarView = inflater.inflate(
					LayoutIds.actionbar_style_simple, container, false);
			actionBarLeft = actionBarView.findViewById(ViewIds.actionbar_left);
			((DratetoActionBarButton) actionBarLeft).setText(props.getProperty("BACK", ""));
			actionBarRight = actionBarView
					.findViewById(ViewIds.actionbar_right);
			actionBarRight.setVisibility(View.VISIBLE);
			((DratetoActionBarButton) actionBarRight).setText(props
					.getProperty("CHARGE_SETTING"));
			actionBarTitle = actionBarView
					.findViewById(ViewIds.actionbar_title);
			((DratetoTextView) actionBarTitle)
					.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
			((DratetoTextView) actionBarTitle).setGravity(Gravity.CENTER);
			((DratetoTextView) actionBarTitle).setText(props
					.getProperty("INVESTCALCULATING_BUTTON1"));
		}
		actionBarRight.setOnClickListener(chargeSettingListener);
		actionBarLeft.setOnClickListener(new EditProductBackClickListener(this));
		// DISPLAY_SHOW_CUSTOM alone replaces all other display options, so the action bar shows
		// only the custom view.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);

		// Inflated with no parent, so the layout params declared on the XML root are not applied
		// here.
		View editProductView = inflater.inflate(
				LayoutIds.fragment_invest_calculating_add_product, null);

		productInput = (DratetoEditText) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_prodinput);
		productNameView = (TextView) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_prodname);
		priceInput = (DratetoEditText) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_price);
		productTitle = (TextView) editProductView
				.findViewById(ViewIds.product_title);
		buySellTitle = (TextView) editProductView
				.findViewById(ViewIds.buy_sell_title);
		priceTitle = (TextView) editProductView
				.findViewById(ViewIds.price_title);
		stockCountTitle = (TextView) editProductView
				.findViewById(ViewIds.stock_count_title);
		updateLabels();
		stockAmountInput = (DratetoEditText) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_stock_amount);
		buyButton = (Button) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_toolbar_buy);
		sellButton = (Button) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_toolbar_sell);
		confirmButton = (Button) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_confirm_button);
		cancelButton = (Button) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_cancel_button);
		productSearchButton = (ImageView) editProductView
				.findViewById(ViewIds.androidcht_ui_invest_calculating_add_product_prodsearch);

		// set dynamic font sizes
		cancelButton.setText(props.getProperty("INVESTCALCULATING_CLEARN"));
		productNameView.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 16));
		confirmButton.setText(props.getProperty("INVESTCALCULATING_CONFIRM"));

		// setup event handlers
		confirmButton.setOnClickListener(new RealizeSubmitListener(this));
		cancelButton.setOnClickListener(new ClearFieldsListener(this));

		// setup the default contents of form fields
		productInput.setText(product.getCode());
		productNameView.setText(product.getName());
		priceInput.setText(product.getCurrentPrice());
		stockAmountInput.setText(product.getQuantity());

		// handle button status
		buyButton.setHeight((int) (DimensionTextUtility.scaleDp(activity, 35)));
		sellButton.setHeight((int) (DimensionTextUtility.scaleDp(activity, 35)));
		buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 14));
		buyButton.setText(props.getProperty("INVESTCALCULATING_BUY_IN"));
		sellButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, 14));
		sellButton.setText(props.getProperty("INVESTCALCULATING_SELL_OUT"));
		// Sell is the default look. The branch below overrides both buttons according to
		// product.getType().
		sellButton.setBackgroundResource(DrawableRes.btn_toggle_blue_toggled);
		buyButton.setBackgroundResource(DrawableRes.btn_toggle_black_selector);
		// INVISIBLE hides the search icon but keeps its space in the layout.
		productSearchButton.setVisibility(View.INVISIBLE);

		// Type "1" selects sell, with a green form and blue buttons; every other value selects
		// buy, with a red form and red buttons. A null type throws here.
		if (product.getType().equals("1")) {
			// 沖銷 - 綠色
			sellButton.setBackgroundResource(DrawableRes.btn_toggle_blue_toggled);
			sellButton.setTextColor(Color.WHITE);
			buyButton.setBackgroundResource(DrawableRes.btn_toggle_black_disable);
			buyButton.setTextColor(Color.LTGRAY);

			editProductView.setBackgroundColor(Color.parseColor("#99FF99"));

			confirmButton
					.setBackgroundResource(DrawableRes.cht_btn_blue);
			cancelButton
					.setBackgroundResource(DrawableRes.cht_btn_blue);
		} else {
			// 非沖銷 - 紅色
			buyButton.setBackgroundResource(DrawableRes.btn_toggle_blue_toggled);
			buyButton.setTextColor(Color.WHITE);
			sellButton.setBackgroundResource(DrawableRes.btn_toggle_black_disable);
			sellButton.setTextColor(Color.LTGRAY);

			editProductView.setBackgroundColor(Color.parseColor("#FF9797"));

			confirmButton
					.setBackgroundResource(DrawableRes.cht_btn_red);
			cancelButton
					.setBackgroundResource(DrawableRes.cht_btn_red);
		}

		// These params replace the ones from the layout: the code input gets a fixed 100 dp scaled
		// width, and the name view takes the remaining space with weight 1.
		productInput.setLayoutParams(new LinearLayout.LayoutParams(
				(int) DimensionTextUtility.scaleDp(activity, 100),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		productNameView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				1f));
		return editProductView;
	}

	/**
	 * Only an upgrade from version 1 changes anything: it adds price with default 0, which new
	 * databases already get from the CREATE statement in onCreate. Upgrades from version 2 or
	 * later run no SQL.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = null;
		if (oldVersion == 1) {
			sql = "alter table TB_STOCK_PROFIT add column price text not null default 0;";
		}
		if (sql != null) {
			db.execSQL(sql);
		}
	}

	/**
	 * Returns the current device time as 14 digits, from year down to seconds, so string order
	 * follows time order.
	 */
	final String timestampNow() {
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyyMMddHHmmss", Locale.TAIWAN);
		return sdf.format(now);
	}

	/**
	 * These inputs and stockAmountInput are package-private, so same-package listeners constructed
	 * with this fragment can reach them.
	 */
	TextView productNameView;
	DratetoEditText productInput;
	DratetoEditText priceInput;
	/**
	 * Built once at field initialisation and reused each time onCreateView wires the right action
	 * bar button.
	 */
	private View.OnClickListener chargeSettingListener = new ChargeInfoClickListener(
			EditProductFragment.this);
	protected TextView productTitle;
	protected TextView buySellTitle;
	protected TextView priceTitle;
	protected TextView stockCountTitle;
	private View actionBarView;
	private View actionBarLeft;
	private View actionBarRight;
	private View actionBarTitle;
	DratetoEditText stockAmountInput;
	private Button buyButton;
	private Button sellButton;
	private Button confirmButton;
	private Button cancelButton;
	private ImageView productSearchButton;
	/**
	 * Null when TB_CHARGE_INFO is empty or reading it failed in onCreate.
	 */
	InvestProductChargeInfo chargeInfo;
	InvestProductDataObject product;
	/**
	 * Kept across onCreate calls; see the null check there.
	 */
	DbContentProvider database;
	public final String tag; // "EditProduct"
}
