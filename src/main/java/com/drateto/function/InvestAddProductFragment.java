/*
 * Base screen for adding a stock holding to the investment calculator. Subclasses build the action
 * bar and style the content through the abstract hooks, while this class opens the finance
 * database, loads saved fees, finds the input views and attaches the listener classes of this
 * package, which read and write its package-private fields directly. A typed search goes out
 * through queryStock; ProductQueryCallback posts the reply to resultHandler, which parses it and
 * ends in onStockSelected. Confirm runs validateInput and hands a Bundle of the entry to the host
 * and the target fragment.
 */
package com.drateto.function;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.function.object.ChargeInfoReader;
import com.drateto.function.object.DatabaseUpgradeListener;
import com.drateto.function.util.DbContentProvider;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.RegexPatterns;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.object.InvestProductChargeInfo;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

/**
 * Implements DatabaseUpgradeListener because it passes itself to DbContentProvider, which lets
 * onUpgrade below handle schema changes.
 */
public abstract class InvestAddProductFragment extends BaseFragment
        implements DatabaseUpgradeListener {
    /**
     * Action-bar views created by the subclass in inflateViews; titleView and chargeSettingView
     * are cast to different widget types depending on AppState.showMode, so their real types must
     * match that mode.
     */
    protected View backButton;
    protected View actionBarView;
    protected View chargeSettingView;
    protected View titleView;
    protected View contentLayout;

    protected TextView productTitleView;
    protected TextView buySellTitleView;
    protected TextView priceTitleView;
    protected TextView stockCountTitleView;

    /**
     * Input widgets looked up in onCreateView; clicking productCodeInput opens the search dialog,
     * and CleanAllClickListener empties the text fields.
     */
    protected TextView productNameView;
    protected DratetoEditText productCodeInput;
    protected ImageView productSearchButton;
    protected Button buyButton;
    protected Button sellButton;
    protected DratetoEditText priceInput;
    protected DratetoEditText stockAmountInput;
    protected Button confirmButton;
    protected Button cancelButton;

    /**
     * Opened once in onCreate and kept while the fragment instance lives; ChargeInfoSaveCallback2
     * also writes fees through it.
     */
    DbContentProvider database;
    private boolean databaseInitialized;
    /**
     * List dialog shown by SearchResultHandler2 when a query matches several stocks;
     * SearchItemClickListener2 dismisses it after a pick.
     */
    ActionDialog searchDialog;
    /**
     * Set by ProductPickClickListener and dismissed by both ProductPickCallback and
     * ProductSelectCallback.
     */
    PopupWindow pickerPopup;
    /**
     * Null until a TB_CHARGE_INFO row is read in onCreate, fees are confirmed, or the product is
     * confirmed.
     */
    InvestProductChargeInfo chargeInfo;
    /**
     * Stock chosen through search, list or picker; cleared by CleanAllClickListener and sent as
     * CurrentSTKItem on confirm.
     */
    STKItem selectedItem;
    private PublishTelegram publishTelegram;
    private TelegramRequestBuilder telegramApi;
    // 1 = buy, 2 = sell
    int toggleStatus = 1;

    /**
     * The listener objects are built with the fragment itself, so they share its fields instead of
     * receiving copies.
     */
    private View.OnClickListener chargeSettingListener = new ChargeSettingClickListener(this);
    ItemListener productSelectCallback = new ProductSelectCallback(this);
    /**
     * A Handler made with no Looper argument binds to the thread that constructs the fragment, so
     * search replies are handled on that thread.
     */
    Handler resultHandler = new SearchResultHandler2(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Message properties are loaded here because every label, hint and dialog text set later
        // comes from props.
        props = ConfigLoader.loadMessageProperties(activity);
        telegramApi = TelegramRequestBuilder.getInstance();
        publishTelegram = PublishTelegram.getInstance();
        configProps = ConfigLoader.loadConfigProperties(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the buy/sell mode after re-creation; without saved state it stays 1 (buy).
        if (savedInstanceState != null) {
            toggleStatus = savedInstanceState.getInt("ToggleStatus");
        }
        // The database is opened only when this instance has none yet; both tables use IF NOT
        // EXISTS, so opening an existing file does not recreate them.
        if (database == null) {
            database = new DbContentProvider(activity, this);
            String[] tables = new String[]{"TB_STOCK_PROFIT", "TB_CHARGE_INFO"};
            String[] createTableSqls = new String[] {
                    "CREATE TABLE IF NOT EXISTS TB_STOCK_PROFIT (_id integer primary key "
                            + "autoincrement,calculate_type text not null,product_name text not null,"
                            + "product_id text not null,product_type text not null,stock_amount text not null,"
                            + "current_price text,cost_price text,profit text not null,profit_rate text not "
                            + "null,close_date text,close_price text,total_cost_price text,stocks_net_value "
                            + "text,price text,closed_total_cost text default 0,closed_netProfit text default 0);",
                    "CREATE TABLE IF NOT EXISTS TB_CHARGE_INFO (charge TEXT DEFAULT 0.001425,"
                            + "charge_discount TEXT DEFAULT 10.0,charge_trade_rate TEXT DEFAULT 0.003,"
                            + "charge_loan_rate TEXT DEFAULT 0.0008);"
            };
            // Table names and create statements are paired by array index; a failure is only
            // logged.
            databaseInitialized = database.open("drateto.financedb", tables, createTableSqls);
            if (!databaseInitialized) {
                Log.e("MITAKEAPI", "[InvestAddProduct] Database initialization failed");
            }
        }
        // Loads saved fees: the cursor is placed on the first row before ChargeInfoReader reads
        // it, and with no rows chargeInfo keeps its current value.
        Cursor cursor = database.query("TB_CHARGE_INFO", null, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            chargeInfo = ChargeInfoReader.readChargeInfo(cursor);
        }
        cursor.close();
    }

    @Override
    public void onDestroyView() {
        // removeCallbacksAndMessages(null) drops every pending search reply, so
        // SearchResultHandler2 does not run against a destroyed view.
        super.onDestroyView();
        resultHandler.removeCallbacksAndMessages(null);
        host.clearData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass builds the action bar views first, because they are styled and wired just
        // below.
        inflateViews(inflater, container);
        // In showMode 3 the title and fee button are treated as plain TextView and Button;
        // otherwise they are the project's own widgets and the title also gets a scaled 20dp size
        // and centered text.
        if (AppState.showMode == 3) {
            ((Button) chargeSettingView).setText(props.getProperty("INVESTCALCULATING_SETTING_CHARGE"));
            ((TextView) titleView).setTextColor(SkinUtility.getSkinColor(ThemeKeys.TITLE_TEXT_COLOR));
            ((TextView) titleView).setText(props.getProperty("INVESTCALCULATING_TITLE_ADD"));
        } else {
            ((DratetoActionBarButton) chargeSettingView).setText(props.getProperty("INVESTCALCULATING_SETTING_CHARGE"));
            ((DratetoTextView) titleView).setTextColor(SkinUtility.getSkinColor(ThemeKeys.TITLE_TEXT_COLOR));
            ((DratetoTextView) titleView).setText(props.getProperty("INVESTCALCULATING_TITLE_ADD"));
            ((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            ((DratetoTextView) titleView).setGravity(Gravity.CENTER);
        }
        chargeSettingView.setOnClickListener(chargeSettingListener);
        backButton.setOnClickListener(new BackClickListener46(this));
        // The subclass's actionBarView replaces the standard action bar content, with the home
        // icon and background removed.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);
        View root = inflater.inflate(R.layout.fragment_invest_calculating_add_product, null);

        contentLayout = root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_content_layout);
        productTitleView = (TextView) contentLayout.findViewById(R.id.product_title);
        buySellTitleView = (TextView) contentLayout.findViewById(R.id.buy_sell_title);
        priceTitleView = (TextView) contentLayout.findViewById(R.id.price_title);
        stockCountTitleView = (TextView) contentLayout.findViewById(R.id.stock_count_title);

        // bindViews runs after the content layout and the four title views are found but before
        // the input fields below are assigned.
        bindViews();
        productCodeInput = (DratetoEditText) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_prodinput);
        productCodeInput.setHint(props.getProperty("INVEST_PRODUCT_HINT"));
        productNameView = (TextView) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_prodname);
        priceInput = (DratetoEditText) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_price);
        stockAmountInput = (DratetoEditText) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_stock_amount);
        buyButton = (Button) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_toolbar_buy);
        buyButton.setText(props.getProperty("INVESTCALCULATING_BUY_IN"));
        sellButton = (Button) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_toolbar_sell);
        sellButton.setText(props.getProperty("INVESTCALCULATING_SELL_OUT"));
        confirmButton = (Button) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_confirm_button);
        confirmButton.setText(props.getProperty("INVESTCALCULATING_CONFIRM_ADD"));
        cancelButton = (Button) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_cancel_button);
        cancelButton.setText(props.getProperty("INVESTCALCULATING_CLEAN_ALL"));
        productSearchButton = (ImageView) root.findViewById(R.id.androidcht_ui_invest_calculating_add_product_prodsearch);

        // scaleDp results are applied as pixel sizes, so text does not scale a second time.
        productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        sellButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        // The code field gets a fixed scaled width of 100dp, and the name view takes the rest of
        // the row through weight 1.
        productCodeInput.setLayoutParams(new LinearLayout.LayoutParams(
                (int) DimensionTextUtility.scaleDp(activity, 100), ViewGroup.LayoutParams.WRAP_CONTENT));
        productNameView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));

        // Extra views are set up first, then the toggle is drawn from toggleStatus (restored or
        // default), then listeners are attached.
        initExtraViews();
        updateToggleStatus(toggleStatus);
        bindButtonListeners();
        return root;
    }

    /**
     * Creates backButton, actionBarView, chargeSettingView and titleView; called first in
     * onCreateView.
     */
    protected abstract void inflateViews(LayoutInflater inflater, ViewGroup container);

    /**
     * Called once the content layout and title views are found.
     */
    protected abstract void bindViews();

    /**
     * Called after all input views are found, labelled and sized.
     */
    protected abstract void initExtraViews();

    /**
     * Draws the buy (1) or sell (2) state of the toggle.
     */
    protected abstract void applyToggleMode(int mode);

    /**
     * Single entry point for redrawing the toggle, used by onCreateView and both toggle listeners.
     */
    void updateToggleStatus(int status) {
        applyToggleMode(status);
    }

    /**
     * Clicking the code field opens the typed search dialog, while the search icon opens the
     * picker popup.
     */
    private void bindButtonListeners() {
        buyButton.setOnClickListener(new BuyToggleClickListener(this));
        sellButton.setOnClickListener(new SellToggleClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener4(this));
        cancelButton.setOnClickListener(new CleanAllClickListener(this));
        productCodeInput.setOnClickListener(new ProductSearchClickListener(this));
        productSearchButton.setOnClickListener(new ProductPickClickListener(this));
    }

    /**
     * Sends a stock search for the typed name or code in the current market; nothing is sent when
     * no market string is set. The reply arrives in ProductQueryCallback.
     */
    final void queryStock(String stockId) {
        String market = AppState.getMarketString();
        if (market != null && market.length() > 0) {
            String request = telegramApi.buildSearchQuery(stockId, "01234abcd", 0, market);
            host.refreshContent();
            int result = publishTelegram.query("", request, new ProductQueryCallback(this));
            // A negative value means the request was not sent; the code is turned into a message
            // for a toast and host.clearData() is called.
            if (result < 0) {
                ToastUtility.showToast(activity, getResString(result));
                host.clearData();
            }
        }
    }

    /**
     * Checks the fields in a fixed order and shows only the first failing rule: code present,
     * price present, price format and at least 0.01, amount present, amount format, amount from 1
     * to 9,999,000.
     */
    final boolean validateInput() {
        boolean isValid = false;
        String priceStr = priceInput.getText().toString().trim();
        String countStr = stockAmountInput.getText().toString().trim();
        if (productCodeInput.getText().toString().equals("")) {
            Dialog dialog = DialogUtils.createSimpleDialog(activity,
                    props.getProperty("INVESTCALCULATING_PLEASE_ADD_STOCK"));
            dialog.show();
        } else if (priceInput.getText().toString().trim().equals("")) {
            Dialog dialog = DialogUtils.createSimpleDialog(activity,
                    props.getProperty("INVESTCALCULATING_PLEASE_INPUT_STOCK_PRICE"));
            dialog.show();
        } else if (!isValidPrice(priceStr) || Double.valueOf(priceStr) < 0.01) {
            Dialog dialog = DialogUtils.createSimpleDialog(activity,
                    props.getProperty("INVESTCALCULATING_PRICE_COLUMN_INPUT_ERROR"));
            dialog.show();
        } else if (stockAmountInput.getText().toString().trim().equals("")) {
            Dialog dialog = DialogUtils.createSimpleDialog(activity,
                    props.getProperty("INVESTCALCULATING_PLEASE_INPUT_STOCK_COUNT"));
            dialog.show();
        } else if (!isValidCount(countStr)) {
            Dialog dialog = DialogUtils.createSimpleDialog(activity,
                    props.getProperty("INVESTCALCULATING_COUNT_COLUMN_INPUT_ERROR"));
            dialog.show();
        } else if (Double.valueOf(countStr) < 1.0 || Double.valueOf(countStr) > 9.999E6) {
            Dialog dialog = DialogUtils.createSimpleDialog(activity,
                    props.getProperty("INVESTCALCULATING_COUNT_RANGE"));
            dialog.show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    // The integer part must itself be a valid count unless it is a single digit.
    private boolean isValidPrice(String price) {
        boolean matched = price.matches(RegexPatterns.DECIMAL_PATTERN);
        if (matched) {
            // Only the part before the first dot is checked further: "12.5" becomes "12", while
            // "7.25" becomes "7", which is accepted at once as a single digit.
            if (price.contains(".")) {
                int dotIndex = price.indexOf(".");
                price = price.substring(0, dotIndex);
            }
            if (price.length() == 1) {
                return true;
            }
            // A multi-digit integer part must pass the same check as an amount.
            if (!isValidCount(price)) {
                matched = false;
            }
        }
        return matched;
    }

    /**
     * "0" is accepted before the pattern is tried; any other value must match INTEGER_PATTERN as a
     * whole string, as String.matches requires.
     */
    public static boolean isValidCount(String value) {
        if (value.equals("0")) {
            return true;
        }
        return value.matches(RegexPatterns.INTEGER_PATTERN);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        String upgradeSql = null;
        if (oldVersion == 1) {
            upgradeSql = "alter table TB_STOCK_PROFIT add column price text not null default 0;";
        }
        if (upgradeSql != null) {
            database.execSQL(upgradeSql);
        }
    }

    /**
     * Returns the display names of the items, in list order, for the multi-match dialog; null or
     * fewer than two items give null, and SearchResultHandler2 calls it only when there are more
     * than one.
     */
    String[] extractStockIds(ArrayList<STKItem> items) {
        String[] names = null;
        if (items != null && items.size() > 1) {
            names = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                names[i] = items.get(i).name;
            }
        }
        return names;
    }

    @Override
    public void onPageChanged(int pageId, Bundle data) {
        super.onPageChanged(pageId, data);
        if (pageId == 65536) {
            String name = "";
            try {
                name = data.getString("SelectedSTKId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (name != "") {
                queryStock(name);
            }
        }
    }

    /**
     * Receives the chosen stock from SearchResultHandler2, SearchItemClickListener2,
     * ProductPickCallback and ProductSelectCallback.
     */
    protected abstract void onStockSelected(STKItem item);
}
