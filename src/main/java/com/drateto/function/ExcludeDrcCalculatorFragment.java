/*
 * Drives a two-tab stock calculator: the first tab derives a reference price from the previous
 * close and the stock and cash dividends, and the second gives a profit/loss breakdown for a buy
 * and a sell. onCreateView builds the action bar, the tab pages and the pager, then attaches
 * helper listener classes that share state through this fragment's package-visible fields. The
 * watchers mirror each EditText into a string field, the calculate listeners validate and compute
 * with the helpers here, and the scroll and page listeners share scrollY. The string fields and
 * results survive recreation through the saved-instance Bundle.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.StatusEvent;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.PagerSlidingTabStrip;
import com.drateto.widget.ProfitLossResultAdapter;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExcludeDrcCalculatorFragment extends BaseFragment {
    View rootView;

    private Button firstCalculateButton;
    private Button secondCalculateButton;

    TextView referencePriceView;
    DratetoEditText lastClosingPriceInput;
    DratetoEditText stockDividendInput;
    DratetoEditText cashDividendInput;
    DratetoEditText buyAveragePriceInput;
    DratetoEditText buyStockAmountInput;
    DratetoEditText sellAveragePriceInput;
    DratetoEditText plStockDividendInput;
    DratetoEditText plCashDividendInput;
    ProfitLossResultAdapter resultAdapter;

    private ArrayList<String> tabNames;
    private ArrayList<View> tabViews;
    private ViewPager viewPager;
    private TabPagerAdapter5 pagerAdapter;
    View secondTabView;

    /**
     * Prefix of the preferences key for the selected tab; with "TAB" appended it equals the
     * literal key TabPageChangeListener5 writes.
     */
    private final String calculatorTag = "ExcludeDRCalculatorV2";

    private final boolean enabled = false;
    private int pendingTab = 0;

    /**
     * Current texts of the first tab's inputs and result. They start as one space when there is no
     * saved state; the calculate listeners trim before checking, so a blank field counts as empty.
     */
    String lastClosingPrice = " ";
    String stockDividend = " ";
    String cashDividend = " ";
    String xdXrReferencePrice = "";

    /**
     * The second tab's input texts, kept the same way: watchers copy every edit, calculate
     * overwrites them with trimmed, normalized values, and the Bundle saves and restores them.
     */
    String avgStockBuyPrice = " ";
    String buyStockAmount = " ";
    String avgSellStockPrice = " ";
    String plStockDividend = " ";
    String plCashDividend = " ";

    /**
     * Profit/loss result strings in the order SecondTabCalculateClickListener adds them; null
     * until a calculation runs or a Bundle restores it, and handed to resultAdapter in onResume.
     */
    ArrayList<CharSequence> results;

    /**
     * Last settled vertical offset of the second tab's ScrollView, written by
     * ScrollHandlerCallback and reapplied by TabPageChangeListener5; it is not put in the Bundle.
     */
    int scrollY = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Reads the same keys onSaveInstanceState writes; a missing key gives an empty string
        // rather than the one-space default.
        if (savedInstanceState != null) {
            lastClosingPrice = savedInstanceState.getString("LastClosingPrice", "");
            stockDividend = savedInstanceState.getString("StockDividend", "");
            cashDividend = savedInstanceState.getString("CashDividend", "");
            xdXrReferencePrice = savedInstanceState.getString("XdXrReferencePrice", "");
            avgStockBuyPrice = savedInstanceState.getString("AvgStockBuyPrice", "");
            buyStockAmount = savedInstanceState.getString("BuyStockAmount", "");
            avgSellStockPrice = savedInstanceState.getString("AvgSellStockPrice", "");
            plStockDividend = savedInstanceState.getString("PLStockDividend", "");
            plCashDividend = savedInstanceState.getString("PLCashDividend", "");
            results = savedInstanceState.getCharSequenceArrayList("results");
        }

        host.setEnabled(true);
        View v = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

        // The custom action bar shows a back button and a centred title; the right-hand button
        // stays in the layout but is hidden.
        DratetoActionBarButton btnBack = (DratetoActionBarButton) v.findViewById(ViewIds.actionbar_left);
        btnBack.setText(props.getProperty("BACK", ""));

        DratetoActionBarButton btnSwitch = (DratetoActionBarButton) v.findViewById(ViewIds.actionbar_right);
        btnSwitch.setVisibility(View.INVISIBLE);

        DratetoTextView titleView = (DratetoTextView) v.findViewById(ViewIds.actionbar_title);
        titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(props.getProperty("EXCLUDE_DRC_CALCULATOR_TITLE", ""));

        btnBack.setOnClickListener(new BackButtonClickListener6(this));

        // Only the custom view is shown, replacing the standard title.
        this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getActionBar().setCustomView(v);

        rootView = inflater.inflate(LayoutIds.fragment_exclud_ecalculating_v2, null);
        // Focusable in touch mode so TabPageChangeListener5 can call requestFocus on it and pull
        // focus out of an EditText.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);

        viewPager = (ViewPager) rootView.findViewById(ViewIds.viewpager);

        tabNames = new ArrayList<>();
        String[] tabTags;
        // Tab titles come from a comma-separated config value, one tab per piece; "A,B" gives two
        // tabs.
        try {
            tabTags = ((String) configProps.get("EXCLUDE_DRC_CALCULATOR_TABS")).split(",");
        } catch (Exception e) {
            tabTags = configProps.getProperty("EXCLUDE_DRC_CALCULATOR_TABS").split(",");
        }
        for (int i = 0; i < tabTags.length; i++) {
            tabNames.add(tabTags[i]);
        }

        tabViews = new ArrayList<>();

        // Index 0 inflates the reference-price page; any other index inflates the profit/loss
        // page. The listener setup further down uses fields from both branches, so the config
        // needs at least two names.
        for (int i = 0; i < tabNames.size(); i++) {
            if (i == 0) {
                View firstTabView = inflater.inflate(LayoutIds.tab_calculating_tabcontent1, null);
                // first Tab
                {
                    lastClosingPriceInput = (DratetoEditText) firstTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_last_closing_price);
                    lastClosingPriceInput.setContentDescription("前日收盤價輸入");
                    stockDividendInput = (DratetoEditText) firstTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_stock_dividends);
                    stockDividendInput.setContentDescription("");
                    cashDividendInput = (DratetoEditText) firstTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_cash_dividends);
                    cashDividendInput.setContentDescription("");
                    referencePriceView = (TextView) firstTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_reference_price);
                    firstCalculateButton = (Button) firstTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_calculating);
                    firstCalculateButton.setContentDescription("");

                    lastClosingPriceInput.setText(lastClosingPrice);
                    stockDividendInput.setText(stockDividend);
                    cashDividendInput.setText(cashDividend);
                    referencePriceView.setText(xdXrReferencePrice);

                    firstCalculateButton.setOnClickListener(new FirstTabCalculateClickListener(this));

                    tabViews.add(firstTabView);
                }
            } else {
                secondTabView = inflater.inflate(LayoutIds.tab_calculating_tabcontent2, null);
                // second Tab
                {
                    ScrollView scrollView = (ScrollView) secondTabView.findViewById(ViewIds.tab_two_scrollview);
                    // Records where this scroll view settles after each touch, so the offset can
                    // be restored on a tab change.
                    scrollView.setOnTouchListener(new ScrollTouchListener3(this));

                    ListView listView = (ListView) secondTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_listview);
                    listView.setCacheColorHint(Color.TRANSPARENT);
                    resultAdapter = new ProfitLossResultAdapter(activity.getApplicationContext(), null);
                    listView.setAdapter(resultAdapter);
                    setListViewHeightToContent(listView);

                    buyAveragePriceInput = (DratetoEditText) secondTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_buy_average_price);
                    buyAveragePriceInput.setContentDescription("");
                    buyStockAmountInput = (DratetoEditText) secondTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_buy_stock_amount);
                    buyStockAmountInput.setContentDescription("");
                    sellAveragePriceInput = (DratetoEditText) secondTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_sell_average_price);
                    sellAveragePriceInput.setContentDescription("每股賣出均價輸入");
                    plStockDividendInput = (DratetoEditText) secondTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_stock_dividends);
                    plStockDividendInput.setContentDescription("");
                    plCashDividendInput = (DratetoEditText) secondTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_cash_dividends);
                    plCashDividendInput.setContentDescription("");

                    buyAveragePriceInput.setText(avgStockBuyPrice);
                    buyStockAmountInput.setText(buyStockAmount);
                    sellAveragePriceInput.setText(avgSellStockPrice);
                    plStockDividendInput.setText(plStockDividend);
                    plCashDividendInput.setText(plCashDividend);

                    secondCalculateButton = (Button) secondTabView.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_calculating);
                    secondCalculateButton.setContentDescription("");
                    secondCalculateButton.setOnClickListener(new SecondTabCalculateClickListener(this));

                    tabViews.add(secondTabView);
                }
            }
        }

        // The pager shows tabViews in order, titled by tabNames; the tab strip follows the pager
        // and reports page changes to TabPageChangeListener5.
        pagerAdapter = new TabPagerAdapter5(this, tabViews, tabNames);
        viewPager.setAdapter(pagerAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(ViewIds.tabs);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new TabPageChangeListener5(this));

        // The key built here matches the one TabPageChangeListener5 writes on each page change;
        // the pager then opens on the first tab.
        EncryptedPreferences sharedPreferences = new EncryptedPreferences(activity);
        sharedPreferences.openDefault();
        final String fragmentTag = calculatorTag + "TAB";
        sharedPreferences.getInt(fragmentTag, 0);
        viewPager.setCurrentItem(0);

        // From here on every edit is mirrored into the string fields, so onSaveInstanceState saves
        // text typed but not yet calculated.
        lastClosingPriceInput.addTextChangedListener(new ClosingPriceWatcher(this));
        stockDividendInput.addTextChangedListener(new StockDividendWatcher(this));
        cashDividendInput.addTextChangedListener(new CashDividendWatcher(this));
        referencePriceView.addTextChangedListener(new XdXrPriceWatcher(this));

        buyAveragePriceInput.addTextChangedListener(new BuyAveragePriceWatcher(this));
        buyStockAmountInput.addTextChangedListener(new BuyStockAmountWatcher(this));
        sellAveragePriceInput.addTextChangedListener(new SellAveragePriceWatcher(this));
        plStockDividendInput.addTextChangedListener(new PlStockDividendWatcher(this));
        plCashDividendInput.addTextChangedListener(new PlCashDividendWatcher(this));

        return rootView;
    }

    /**
     * Puts a zero before a leading decimal point, e.g. ".5" becomes "0.5"; null, empty and other
     * strings such as "1.5" or "-.5" come back unchanged.
     */
    final String normalizeInput(String input) {
        String output = input;
        if (input != null && !input.equals("")) {
            if (input.indexOf(".") == 0) {
                output = "0" + output;
            }
        }
        return output;
    }

    /**
     * Shows errorMessage in a dialog built by DialogUtils, with the CONFIRM property as a button
     * label and DialogCancelListener3 closing it.
     */
    final void showErrorDialog(final String errorMessage) {
        DialogUtils.createTwoButtonDialog(activity, -999, "", errorMessage, props.getProperty("CONFIRM"),
                new DialogCancelListener3(this), false).show();
    }

    /**
     * Returns false for null or empty input, and for a value whose part before the first dot is
     * longer than one character and starts with 0, such as "05.3"; other values go on to the regex
     * matcher.
     */
    public boolean isValidNumber(String value) {
        if (value == null || value.equals("")) {
            return false;
        }

        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(value);

        if (value.indexOf(".") > 0) {
            String intPart = value.substring(0, value.indexOf("."));
            if (intPart.length() > 1) {
                if (intPart.substring(0, 1).equals("0")) {
                    return false;
                }
            }
        }

        return matcher.matches();
    }

    /**
     * Picks the price step for a price band: [0,10) gives 0.01, [10,50) 0.05, [50,100) 0.1,
     * [100,500) 0.5 and [500,1000) 1. Values of 1000 and above, negative values and NaN fall to
     * the last branch and give 5. For example, 89.09 gives 0.1.
     */
    double getTickSize(double price) {
        double tick;
        if (price >= 0. && price < 10.0) {
            tick = 0.01;
        } else if (price >= 10.0 && price < 50.0) {
            tick = 0.05;
        } else if (price >= 50.0 && price < 100.0) {
            tick = 0.1;
        } else if (price >= 100.0 && price < 500.0) {
            tick = 0.5;
        } else if (price >= 500.0 && price < 1000.0) {
            tick = 1.;
        } else {
            tick = 5.;
        }
        return tick;
    }

    /**
     * Rounds half-up to a whole number through the double's decimal string, so 890.909 gives 891,
     * 2.5 gives 3 and -2.5 gives -3. longValueExact throws ArithmeticException when the result is
     * outside the long range; an infinite or NaN input fails earlier, when BigDecimal rejects the
     * string with NumberFormatException.
     */
    long roundToLong(double value) {
        String valueStr = String.valueOf(value);
        BigDecimal bd = new BigDecimal(valueStr).setScale(0, BigDecimal.ROUND_HALF_UP);
        return bd.longValueExact();
    }

    /**
     * Rounds half-up to decimalPlace digits. Going through String.valueOf uses the shortest
     * decimal form, so 1.005 gives 1.01 instead of the 1.00 the binary value would round to;
     * 43.636 with 2 places gives 43.64.
     */
    double roundToDecimals(double value, int decimalPlace) {
        String valueStr = String.valueOf(value);
        BigDecimal bd = new BigDecimal(valueStr).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * A null or blank format falls back to "#.##", which gives at most two decimals, no trailing
     * zeros and no grouping: 89.1 gives "89.1" and 17637 gives "17637". The decimal separator
     * follows the default locale.
     */
    public static String formatNumber(double number, String format) {
        String usingFormat = (format == null || format.trim().equals("")) ? "#.##" : format;
        return new DecimalFormat(usingFormat).format(number);
    }

    /**
     * Fixes the list's height to its content so all rows show without the list scrolling. Each row
     * view is measured with the list's current width as an upper bound and unlimited height, and
     * the dividers between rows are added; three 40px rows with 1px dividers give 122. Returns
     * without changes when there is no adapter.
     */
    public static void setListViewHeightToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    protected void onResponse(StatusEvent status) {
        if (status.state == 0) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Writes the string fields and results under the keys onCreateView reads back; renaming a
        // key on only one side loses that value on recreation.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("LastClosingPrice", lastClosingPrice);
        savedInstanceState.putString("StockDividend", stockDividend);
        savedInstanceState.putString("CashDividend", cashDividend);
        savedInstanceState.putString("XdXrReferencePrice", xdXrReferencePrice);
        savedInstanceState.putString("AvgStockBuyPrice", avgStockBuyPrice);
        savedInstanceState.putString("BuyStockAmount", buyStockAmount);
        savedInstanceState.putString("AvgSellStockPrice", avgSellStockPrice);
        savedInstanceState.putString("PLStockDividend", plStockDividend);
        savedInstanceState.putString("PLCashDividend", plCashDividend);
        savedInstanceState.putCharSequenceArrayList("results", results);
    }

    @Override
    public void onResume() {
        // Pushes the restored or last computed results into the list each time the fragment
        // resumes; resultAdapter was created in onCreateView, which runs before onResume.
        super.onResume();
        resultAdapter.setValues(results);
    }
}
