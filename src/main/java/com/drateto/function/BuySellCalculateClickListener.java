/*
 * On a tap, reads five inputs from ExcludeCalculatorFragment and checks them in a fixed order,
 * showing only the first failure's message. If they pass, it computes buy cost, share count after
 * the stock dividend, dividend-adjusted price, sell income, cash dividend income and net gain.
 * Those six strings are added to fragment.results in that order and handed to resultAdapter.
 */
package com.drateto.function;

import android.view.View;

import java.util.ArrayList;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.DecimalMath;

class BuySellCalculateClickListener implements View.OnClickListener {

    final ExcludeCalculatorFragment fragment;

    BuySellCalculateClickListener(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        AppHelper.hideSoftKeyboard(this.fragment.activity, view);
        // Clearing the adapter and results first means a failed check leaves an empty result list,
        // not the previous figures.
        this.fragment.resultAdapter.setValues(null);
        this.fragment.results = new ArrayList<>();
        String buyAvgPriceText = this.fragment.addLeadingZero(this.fragment.buyAveragePriceInput.getText().toString().trim());
        String buyCountText = this.fragment.addLeadingZero(this.fragment.buyStockAmountInput.getText().toString().trim());
        String sellAvgPriceText = this.fragment.addLeadingZero(this.fragment.sellAveragePriceInput.getText().toString().trim());
        String stockDividendText = this.fragment.addLeadingZero(this.fragment.stockDividendInput2.getText().toString().trim());
        String cashDividendText = this.fragment.addLeadingZero(this.fragment.cashDividendInput2.getText().toString().trim());
        // Buy price, buy count and sell price are required; both dividends are optional and
        // default to 0 further down.
        if (buyAvgPriceText.equals("")) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_BUY_AVG_PRICE"));
        } else if (buyCountText.equals("")) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_BUY_COUNT"));
        } else if (sellAvgPriceText.equals("")) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_SELL_AVG_PRICE"));
        } else if (!this.fragment.isValidNumber(buyAvgPriceText) || Double.parseDouble(buyAvgPriceText) <= 0.0) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_BUY_AVG_ERROE"));
        } else if (!this.fragment.isValidNumber(buyCountText) || Double.parseDouble(buyCountText) <= 0.0 || buyCountText.indexOf(".") >= 0) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_BUY_ERROR"));
        } else if (!this.fragment.isValidNumber(sellAvgPriceText) || Double.parseDouble(sellAvgPriceText) <= 0.0) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_SELL_AVG_ERROR"));
        } else if (!stockDividendText.equals("") && (!this.fragment.isValidNumber(stockDividendText) || Double.parseDouble(stockDividendText) < 0.0)) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_STOCK_GU_LI_INPUT_ERROR"));
        } else if (!cashDividendText.equals("") && (!this.fragment.isValidNumber(cashDividendText) || Double.parseDouble(cashDividendText) < 0.0 || Double.parseDouble(cashDividendText) > Double.parseDouble(buyAvgPriceText))) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_STOCK_CASH_GU_LI_INPUT_ERROR"));
        } else {
            try {
                double buyAvgPrice = Double.valueOf(buyAvgPriceText);
                double buyCount = Double.valueOf(buyCountText);
                double stockDividendValue = stockDividendText.equals("") ? 0.0 : Double.valueOf(stockDividendText);
                double cashDividendValue = cashDividendText.equals("") ? 0.0 : Double.valueOf(cashDividendText);
                double sellAvgPrice = Double.valueOf(sellAvgPriceText);

                // Adds 0.1425% to the traded amount: price 50 and 1000 shares give 50000 ×
                // 1.001425 = 50071.25 before roundToLong.
                long buyCost = this.fragment.roundToLong((buyAvgPrice * buyCount) * 1.001425d);
                this.fragment.results.add(String.valueOf(buyCost));

                // The stock dividend counts per 10 shares, so a value of 2 makes the factor 1.2
                // and 1000 shares become 1200.
                long adjustedCount = this.fragment.roundToLong(DecimalMath.multiplyDoubles(Double.valueOf(buyCountText).doubleValue(), (stockDividendValue / 10.0) + 1.0));
                this.fragment.results.add(String.valueOf(adjustedCount));
                // With price 50, cash dividend 1 and stock dividend 2: (50 − 1) / 1.2 = 40.8333…,
                // passed to roundToScale with scale 2.
                this.fragment.results.add(String.valueOf(this.fragment.roundToScale((buyAvgPrice - cashDividendValue) / ((stockDividendValue / 10.0) + 1.0), 2)));
                // Uses the adjusted count and keeps 99.5575% of the amount: 1200 shares at 45 give
                // 54000 × 0.995575 = 53761.05 before rounding.
                long sellIncome = this.fragment.roundToLong((adjustedCount * sellAvgPrice) * 0.995575d);
                this.fragment.results.add(String.valueOf(sellIncome));
                // Cash income uses the original buy count, not the adjusted one: 1 × 1000 = 1000.
                long cashIncome = this.fragment.roundToLong(cashDividendValue * buyCount);
                this.fragment.results.add(String.valueOf(cashIncome));
                // Net gain is cash income plus sell income minus buy cost, which makes this the
                // sixth and last entry.
                this.fragment.results.add(ExcludeCalculatorFragment.formatNumber(cashIncome + sellIncome - buyCost, null));
                this.fragment.resultAdapter.setValues(this.fragment.results);
            } catch (ArithmeticException e) {
                this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_CALCULATING_ERROR"));
            } catch (Exception e) {
                this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_ERROR") + e.getMessage());
            }
        }
    }
}
