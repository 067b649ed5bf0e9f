/*
 * Builds a calculator screen with a custom action bar, two top tabs, two sub tabs and a pager
 * whose pages are inflated here. The first page holds closing price and dividend inputs plus a
 * reference price view; the second holds buy and sell price, amount and dividend inputs above a
 * result list. Input texts live in string fields: onCreateView restores them from the instance
 * bundle and pushes them into the inputs, and onSaveInstanceState writes them back under the same
 * keys. onCreate must run first, because onCreateView indexes the menu arrays it loads. The
 * remaining helpers validate, round and format numbers and size a list to its items.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.StatusEvent;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.InvestCalculatingViewPager;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.ProfitLossResultAdapter;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class ExcludeCalculatorFragment extends BaseFragment
{

    /**
     * Every input string starts empty, so a fresh instance without saved state fills each input
     * with blank text; both tab indexes start at 0.
     */
    public ExcludeCalculatorFragment()
    {
        tag = "ExcludeDRCalculatorV3";
        debugFlag = false;
        lastClosingPrice = "";
        stockDividend = "";
        cashDividend = "";
        xdXrReferencePrice = "";
        avgStockBuyPrice = "";
        buyStockAmount = "";
        avgSellStockPrice = "";
        plStockDividend = "";
        plCashDividend = "";
        tabIndex = 0;
        selectedTab = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read as parallel arrays: entry i of menuNames labels top tab i and entry i of menuCodes
        // goes into its tag. onCreateView reads entries 0 and 1 of each, so each array needs at
        // least two entries.
        menuNames = getConfigArray("MENU_I22_Name");
        menuCodes = getConfigArray("MENU_I22_Code");
        tabIndex = 0;
        // Reads the stored tab record, in the form "tabIndex=selectedTab" that selectTab writes;
        // the default "0=0" covers a first run.
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        String s = preferences.getString("FINANCE_TOOL_EXCLUDE_TAB_RECORD_V3", "0=0");
        // Takes the part after '=', so "0=1" gives 1. A record without '=' throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        selectedTab = Integer.parseInt(s.split("=")[1]);
        // Overwrites the parsed value, so the screen opens on the first page whatever record was
        // stored.
        selectedTab = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Saved state exists only after a recreate. Each getString falls back to "" for a missing
        // key, while results is null when its key is absent.
        if(savedInstanceState != null)
        {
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
        host.setMenuEnabled(true);
        View v = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);
        Button btn_left = (Button)v.findViewById(ViewIds.left);
        TextView text = (TextView)v.findViewById(ViewIds.text);
        Button btn_right = (Button)v.findViewById(ViewIds.right);
        // GONE, so the right button takes no space.
        btn_right.setVisibility(View.GONE);
        btn_left.setBackgroundResource(DrawableRes.btn_menu);
        // Changes the left button's existing params in place. The cast expects the layout to give
        // it MarginLayoutParams; otherwise it throws ClassCastException.
        android.view.ViewGroup.MarginLayoutParams marginLayoutParams = (android.view.ViewGroup.MarginLayoutParams)btn_left.getLayoutParams();
        // scaleDp results are cast to int, dropping any fraction of a pixel.
        marginLayoutParams.leftMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
        marginLayoutParams.width = (int)DimensionTextUtility.scaleDp(activity, 30);
        marginLayoutParams.height = (int)DimensionTextUtility.scaleDp(activity, 30);
        // Each tap toggles the host menu through ActionBarClickListener.
        btn_left.setOnClickListener(new ActionBarClickListener(this));
        text.setText(props.getProperty("FINANCE_TOOL_ACTIONBAR_TITLE", ""));
        text.setTextColor(Color.WHITE);
        // Shows the custom view built above in place of the home icon and clears the bar's
        // background drawable.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(v);
        // Inflated with a null parent, so the inflater does not apply the XML root's layout_
        // attributes.
        rootView = inflater.inflate(LayoutIds.fragment_exclud_ecalculating_v3, null);
        rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
        rootView.findViewById(ViewIds.tab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.tabBackgroundColor));
        RelativeLayout tabLayoutOne = (RelativeLayout)rootView.findViewById(ViewIds.tab_one);
        tabLayoutOne.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 48);
        // Each tag joins the tab index and its menu code with '=', the same shape as the stored
        // tab record.
        tabLayoutOne.setTag("0=" + menuCodes[0]);
        tabLayoutOne.setOnClickListener(new ResetClickListener3(this));
        tabOneText = (TextView)rootView.findViewById(ViewIds.tab_one_text);
        // Each top tab label gets half the screen width, the same width given to the underline
        // below.
        DimensionTextUtility.setFittedTextColor(tabOneText, menuNames[0], (int)(DimensionTextUtility.getScreenWidth(activity) / 2.0F), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.textColor));
        rootView.findViewById(ViewIds.tab_one_underline).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.highlightColor));
        rootView.findViewById(ViewIds.tab_one_underline).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 3);
        rootView.findViewById(ViewIds.tab_one_underline).getLayoutParams().width = (int)(DimensionTextUtility.getScreenWidth(activity) / 2.0F);
        RelativeLayout tabLayoutTwo = (RelativeLayout)rootView.findViewById(ViewIds.tab_two);
        tabLayoutTwo.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 48);
        tabLayoutTwo.setTag("1=" + menuCodes[1]);
        tabLayoutTwo.setOnClickListener(new FirstTabClickListener2(this));
        tabTwoText = (TextView)rootView.findViewById(ViewIds.tab_two_text);
        DimensionTextUtility.setFittedTextColor(tabTwoText, menuNames[1], (int)(DimensionTextUtility.getScreenWidth(activity) / 2.0F), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.textColor));
        // Starts with top tab one in the highlight colour and tab two in the plain text colour,
        // matching tabIndex 0.
        tabOneText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.highlightColor));
        tabTwoText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
        rootView.findViewById(ViewIds.sub_tab_layout).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 40);
        rootView.findViewById(ViewIds.sub_tab_layout).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.contentBackgroundColor));
        // Page titles come from config. Their count sets how many pages the loop below builds, and
        // entries 0 and 1 also label the sub tabs.
        tabTitles = new ArrayList<>();
        String subMenus[] = getConfigArray("EXCLUDE_DRC_CALCULATOR_TABS");
        for(int i = 0; i < subMenus.length; i++)
            tabTitles.add(subMenus[i]);

        subTabOneText = (TextView)rootView.findViewById(ViewIds.sub_tab_one_text);
        // Sub tab labels get half the screen width less 10dp.
        DimensionTextUtility.setFittedTextColor(subTabOneText, subMenus[0], (int)(DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 10)), DimensionTextUtility.scaleDp(activity, 12), SkinUtility.getSkinColor(ThemeKeys.secondaryTextColor));
        subTabOneText.setOnClickListener(new SecondTabClickListener2(this));
        subTabTwoText = (TextView)rootView.findViewById(ViewIds.sub_tab_two_text);
        DimensionTextUtility.setFittedTextColor(subTabTwoText, subMenus[1], (int)(DimensionTextUtility.getScreenWidth(activity) / 2.0F - DimensionTextUtility.scaleDp(activity, 10)), DimensionTextUtility.scaleDp(activity, 12), SkinUtility.getSkinColor(ThemeKeys.secondaryTextColor));
        subTabTwoText.setOnClickListener(new GainLossCalculateClickListener(this));
        // Must follow the lookups of both sub tab views above, since selectTab styles them; it
        // also writes the tab record to preferences.
        selectTab(selectedTab);
        viewPager = (InvestCalculatingViewPager)rootView.findViewById(ViewIds.viewpager);
        pages = new ArrayList<>();
        // Index 0 builds the price page and every other index builds a profit and loss page. With
        // more than two titles, each extra page rebinds the page-two fields to its own views,
        // leaving them on the last page. With a single title those fields stay null, and the
        // watcher setup below throws NullPointerException.
        for(int i = 0; i < tabTitles.size(); i++)
            if(i == 0)
            {
                View pageOne = inflater.inflate(LayoutIds.tab_calculating_tabcontent_v3, null);
                ((TextView)pageOne.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_reference_price_title)).setText(props.getProperty("FINANCE_TOOL_REFERENCE_PRICE_TITLE", ""));
                pageOne.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.contentBackgroundColor));
                pageOne.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.contentBackgroundColor));
                TextView sTextPreClose = (TextView)pageOne.findViewById(ViewIds.text1);
                // Each of the three labels takes a third of the screen width.
                sTextPreClose.getLayoutParams().width = (int)(DimensionTextUtility.getScreenWidth(activity) / 3F);
                sTextPreClose.setTextColor(SkinUtility.getSkinColor(ThemeKeys.secondaryTextColor));
                sTextPreClose.setText(props.getProperty("BEFORE_YCOLSE"));
                TextView sTextStockProfit = (TextView)pageOne.findViewById(ViewIds.text2);
                sTextStockProfit.getLayoutParams().width = (int)(DimensionTextUtility.getScreenWidth(activity) / 3F);
                sTextStockProfit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.secondaryTextColor));
                sTextStockProfit.setText(props.getProperty("STOCK_GU_LI"));
                TextView sTextCashProfit = (TextView)pageOne.findViewById(ViewIds.text3);
                sTextCashProfit.getLayoutParams().width = (int)(DimensionTextUtility.getScreenWidth(activity) / 3F);
                sTextCashProfit.setTextColor(SkinUtility.getSkinColor(ThemeKeys.secondaryTextColor));
                sTextCashProfit.setText(props.getProperty("STOCK_CASH_GU_LI"));
                pageOne.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_up).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.tabBackgroundColor));
                pageOne.findViewById(ViewIds.down).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.contentBackgroundColor));
                lastClosingPriceInput = (DratetoEditText)pageOne.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_last_closing_price);
                lastClosingPriceInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
                lastClosingPriceInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
                lastClosingPriceInput.setHint(props.getProperty("FINANCE_TOOL_HINT"));
                stockDividendInput = (DratetoEditText)pageOne.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_stock_dividends);
                stockDividendInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
                stockDividendInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
                stockDividendInput.setHint(props.getProperty("FINANCE_TOOL_HINT"));
                cashDividendInput = (DratetoEditText)pageOne.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_cash_dividends);
                cashDividendInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
                cashDividendInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
                cashDividendInput.setHint(props.getProperty("FINANCE_TOOL_HINT"));
                referencePriceView = (TextView)pageOne.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_reference_price);
                // Refills the inputs from the fields, which hold either the restored text or the
                // empty defaults.
                lastClosingPriceInput.setText(lastClosingPrice);
                stockDividendInput.setText(stockDividend);
                cashDividendInput.setText(cashDividend);
                referencePriceView.setText(xdXrReferencePrice);
                calculateButton = (Button)pageOne.findViewById(ViewIds.androidcht_ui_calculating_tabcontent1_calculating);
                calculateButton.setText(props.getProperty("FINANCE_TOOL_TEST_CALCULATING"));
                calculateButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.secondaryTextColor));
                calculateButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.buttonBackground));
                calculateButton.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 40);
                calculateButton.setOnClickListener(new BuySellCalculateClickListener(this));
                pages.add(pageOne);
            } else
            {
                View pageTwo = inflater.inflate(LayoutIds.tab_calculating_tabcontent2_v3, null);
                ListView resultListview = (ListView)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_listview);
                resultListview.setCacheColorHint(Color.TRANSPARENT);
                resultListview.setDivider(null);
                resultListview.setDividerHeight(0);
                // Created with no values; onResume later hands it results.
                resultAdapter = new ProfitLossResultAdapter(activity.getApplicationContext(), null);
                resultListview.setAdapter(resultAdapter);
                // Sets the list's height from its items' measured heights. The list has not been
                // laid out yet, so its width is 0 at this point.
                fitListViewHeight(resultListview);
                ((TextView)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_buy_average_price_title)).setText(props.getProperty("FINANCE_TOOL_BUY_AVG_PRICE_TITLE", ""));
                buyAveragePriceInput = (DratetoEditText)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_buy_average_price);
                buyAveragePriceInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
                buyAveragePriceInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
                ((TextView)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_buy_stock_amount_title)).setText(props.getProperty("FINANCE_TOOL_BUY_COUNT_TITLE", ""));
                buyStockAmountInput = (DratetoEditText)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_buy_stock_amount);
                buyStockAmountInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
                buyStockAmountInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
                ((TextView)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_sell_average_price_title)).setText(props.getProperty("FINANCE_TOOL_SELL_AVG_PRICE_TITLE", ""));
                sellAveragePriceInput = (DratetoEditText)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_sell_average_price);
                sellAveragePriceInput.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
                sellAveragePriceInput.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
                ((TextView)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_stock_dividends_title)).setText(props.getProperty("STOCK_GU_LI", ""));
                stockDividendInput2 = (DratetoEditText)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_stock_dividends);
                stockDividendInput2.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
                stockDividendInput2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
                ((TextView)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_cash_dividends_title)).setText(props.getProperty("STOCK_CASH_GU_LI", ""));
                cashDividendInput2 = (DratetoEditText)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_cash_dividends);
                cashDividendInput2.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.backgroundColor));
                cashDividendInput2.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
                // Refills the page-two inputs from the restored or default strings.
                buyAveragePriceInput.setText(avgStockBuyPrice);
                buyStockAmountInput.setText(buyStockAmount);
                sellAveragePriceInput.setText(avgSellStockPrice);
                stockDividendInput2.setText(plStockDividend);
                cashDividendInput2.setText(plCashDividend);
                calculateButton2 = (Button)pageTwo.findViewById(ViewIds.androidcht_ui_calculating_tabcontent2_calculating);
                calculateButton2.setText(props.getProperty("FINANCE_TOOL_CALCULATING_BUTTON", ""));
                calculateButton2.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 40);
                calculateButton2.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.buttonBackground));
                calculateButton2.setOnClickListener(new OpenInvestCalculatorListener(this));
                pages.add(pageTwo);
            }

        // The views and titles are index-aligned: page i shows pages.get(i) under
        // tabTitles.get(i).
        pagerAdapter = new ViewPagerAdapter(this, pages, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // selectedTab is 0 after onCreate, so the pager starts on the price page.
        viewPager.setCurrentItem(selectedTab);
        // Watchers are added only after all the setText calls above, so refilling the inputs does
        // not fire them.
        lastClosingPriceInput.addTextChangedListener(new PreCloseTextWatcher(this));
        stockDividendInput.addTextChangedListener(new GainInputTextWatcher(this));
        cashDividendInput.addTextChangedListener(new TextWatcherS(this));
        referencePriceView.addTextChangedListener(new TextWatcherU(this));
        buyAveragePriceInput.addTextChangedListener(new TextWatcherX(this));
        buyStockAmountInput.addTextChangedListener(new TextWatcherZ(this));
        sellAveragePriceInput.addTextChangedListener(new TextWatcherAb(this));
        stockDividendInput2.addTextChangedListener(new TextWatcherAd(this));
        cashDividendInput2.addTextChangedListener(new TextWatcherAf(this));
        return rootView;
    }

    // Highlights the sub tab for the current selection and stores it.
    void selectTab(int position)
    {
        // Styling follows the selectedTab field: 0 gives sub tab one the pressed background, and
        // any other value gives it to sub tab two.
        if(selectedTab == 0)
        {
            subTabOneText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.secondaryTextColor));
            subTabTwoText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
            subTabOneText.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            subTabTwoText.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        } else
        {
            subTabOneText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.textColor));
            subTabTwoText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.secondaryTextColor));
            subTabOneText.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            subTabTwoText.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        }
        // Stores both indexes, with the record as "tabIndex=selectedTab" so that onCreate can
        // split it; tabIndex 0 and selectedTab 1 give "0=1".
        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();
        pref.putInt("FINANCE_TOOL_TAB_INDEX", tabIndex);
        pref.putString("FINANCE_TOOL_EXCLUDE_TAB_RECORD_V3", tabIndex + "=" + selectedTab);
    }

    /**
     * Prefixes "0" only when the text starts with a dot: ".5" becomes "0.5", while "1.5", "" and
     * null come back unchanged.
     */
    final String addLeadingZero(String value)
    {
        if(value != null && !value.equals("") && value.indexOf(".") == 0)
            value = "0" + value;
        return value;
    }

    /**
     * Shows msg in a dialog titled from MSG_NOTIFICATION, using the CONFIRM text as its button
     * label and CancelDialogListener3 as its listener.
     */
    final void showMessage(String msg)
    {
        DialogUtils.createTwoButtonDialog(activity, -999, props.getProperty("MSG_NOTIFICATION"), msg, props.getProperty("CONFIRM"), new CancelDialogListener3(this), false).show();
    }

    // Accepts unsigned decimals; rejects a leading zero in a multi-digit integer part.
    public boolean isValidNumber(String value)
    {
        // Checked first because the pattern alone accepts "": \d* may match nothing and the
        // fraction is optional.
        if(value == null || value.equals(""))
            return false;
        // Digits, optionally followed by a dot and at least one digit: "12", "12.5" and ".5"
        // match; "5.", "-1" and "1e3" do not.
        boolean isValid = Pattern.compile("^\\d*(\\.\\d{1,})?$").matcher(value).matches();
        // Runs only when a dot follows at least one character, so ".5" skips it. "05.2" fails
        // because its head "05" starts with 0, "0.5" passes with head "0", and "05" passes because
        // it has no dot.
        if(value.indexOf(".") > 0)
        {
            String head = value.substring(0, value.indexOf("."));
            if(head.length() > 1 && head.substring(0, 1).equals("0"))
                isValid = false;
        }
        return isValid;
    }

    // Price step for the price band the value falls in.
    double getTickSize(double money)
    {
        // Bands are half-open with the lower bound included: 9.99 gives 0.01, 10 gives 0.05, 499.5
        // gives 0.5 and 500 gives 1. Negative values, NaN and anything from 1000 up fall through
        // to 5.
        if(money >= 0.0D && money < 10D)
            return 0.01D;
        if(money >= 10D && money < 50D)
            return 0.05D;
        if(money >= 50D && money < 100D)
            return 0.1D;
        if(money >= 100D && money < 500D)
            return 0.5D;
        if(money >= 500D && money < 1000D)
            return 1.0D;
        else
            return 5D;
    }

    /**
     * Rounds half away from zero (4 is BigDecimal.ROUND_HALF_UP), working on the double's shortest
     * decimal string: 2.5 gives 3, -2.5 gives -3 and 2.49 gives 2. NaN and infinity make the
     * BigDecimal constructor throw NumberFormatException. Results beyond the long range make
     * longValueExact throw ArithmeticException.
     */
    long roundToLong(double value)
    {
        return (new BigDecimal(String.valueOf(value))).setScale(0, 4).longValueExact();
    }

    /**
     * Uses the same half-up rounding at scale decimal places. Going through String.valueOf keeps
     * 1.005 as 1.005, so scale 2 gives 1.01. new BigDecimal(1.005) would expose the binary value
     * just below it and give 1.00.
     */
    double roundToScale(double value, int scale)
    {
        return (new BigDecimal(String.valueOf(value))).setScale(scale, 4).doubleValue();
    }

    /**
     * A null or blank pattern falls back to "#.##", which shows at most two decimals and drops
     * trailing zeros: 3.14159 gives "3.14" and 2.0 gives "2". DecimalFormat rounds half-even by
     * default and uses the default locale's symbols, so the separator may be a comma.
     */
    public static String formatNumber(double value, String pattern)
    {
        if(pattern == null || pattern.trim().equals(""))
            pattern = "#.##";
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }

    /**
     * Sums the heights of freshly created item views, each measured no wider than the list
     * (0x80000000 is MeasureSpec.AT_MOST) and with unspecified height, then adds one divider per
     * gap. Three 40px items with a 2px divider give 120 + 2 * 2 = 124. Without an adapter nothing
     * changes. With an empty adapter the height is minus the divider height, which is 0 for the
     * list built in onCreateView.
     */
    public static void fitListViewHeight(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter != null)
        {
            int totalHeight = 0;
            int desiredWidth = android.view.View.MeasureSpec.makeMeasureSpec(listView.getWidth(), 0x80000000);
            for(int i = 0; i < listAdapter.getCount(); i++)
            {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(desiredWidth, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Keys must match those read in onCreateView; results is stored as is, so a null list
        // comes back as null.
        super.onSaveInstanceState(outState);
        outState.putString("LastClosingPrice", lastClosingPrice);
        outState.putString("StockDividend", stockDividend);
        outState.putString("CashDividend", cashDividend);
        outState.putString("XdXrReferencePrice", xdXrReferencePrice);
        outState.putString("AvgStockBuyPrice", avgStockBuyPrice);
        outState.putString("BuyStockAmount", buyStockAmount);
        outState.putString("AvgSellStockPrice", avgSellStockPrice);
        outState.putString("PLStockDividend", plStockDividend);
        outState.putString("PLCashDividend", plCashDividend);
        outState.putCharSequenceArrayList("results", results);
    }

    @Override
    protected void onResponse(StatusEvent response)
    {
        if(response.state == 0);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // resultAdapter exists here because onCreateView runs before onResume, but results may
        // still be null if nothing was restored.
        resultAdapter.setValues(results);
    }

    private final boolean debugFlag;
    private final String tag;
    /**
     * Current text of each input; the bundle saves and restores these strings, not the views.
     */
    String lastClosingPrice;
    String stockDividend;
    String cashDividend;
    String xdXrReferencePrice;
    String avgStockBuyPrice;
    String buyStockAmount;
    String avgSellStockPrice;
    String plStockDividend;
    String plCashDividend;
    private Button calculateButton;
    private Button calculateButton2;
    private TextView tabOneText;
    private TextView subTabOneText;
    private TextView tabTwoText;
    private TextView subTabTwoText;
    private String menuNames[];
    private String menuCodes[];
    private ArrayList<String> tabTitles;
    View rootView;
    /**
     * Input views of the two pages, bound in onCreateView; the page-two ones are set only when
     * there are at least two titles.
     */
    DratetoEditText lastClosingPriceInput;
    DratetoEditText stockDividendInput;
    DratetoEditText cashDividendInput;
    TextView referencePriceView;
    DratetoEditText buyAveragePriceInput;
    DratetoEditText buyStockAmountInput;
    DratetoEditText sellAveragePriceInput;
    DratetoEditText stockDividendInput2;
    DratetoEditText cashDividendInput2;
    ProfitLossResultAdapter resultAdapter;
    InvestCalculatingViewPager viewPager;
    private ArrayList<View> pages;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Result lines kept across recreation through the bundle and handed to resultAdapter in
     * onResume.
     */
    ArrayList<CharSequence> results;
    /**
     * selectTab writes these to preferences as "tabIndex=selectedTab"; both are 0 after onCreate.
     */
    int tabIndex;
    int selectedTab;
}
