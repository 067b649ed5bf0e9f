/*
 * Runs the second tab's profit/loss calculation. It clears the list and starts a new results list,
 * reads and normalizes the five inputs into the fragment's fields, and validates them. It then
 * computes six figures, adds them to fragment.results and hands that list to resultAdapter.
 * Validation failures and exceptions go to showErrorDialog and leave the displayed list cleared.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.DecimalMath;

import java.util.ArrayList;

class SecondTabCalculateClickListener implements View.OnClickListener {
    final ExcludeDrcCalculatorFragment fragment;

    SecondTabCalculateClickListener(final ExcludeDrcCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(fragment.activity, v);

        // Cleared before validation, so an error never leaves results from an earlier run on
        // screen.
        fragment.resultAdapter.setValues(null);
        fragment.results = new ArrayList<>();

        fragment.avgStockBuyPrice = fragment.normalizeInput(fragment.buyAveragePriceInput.getText().toString().trim());
        fragment.buyStockAmount = fragment.normalizeInput(fragment.buyStockAmountInput.getText().toString().trim());
        fragment.avgSellStockPrice = fragment.normalizeInput(fragment.sellAveragePriceInput.getText().toString().trim());
        fragment.plStockDividend = fragment.normalizeInput(fragment.plStockDividendInput.getText().toString().trim());
        fragment.plCashDividend = fragment.normalizeInput(fragment.plCashDividendInput.getText().toString().trim());

        // Buy price, amount and sell price are required. The two dividends are optional and must
        // not be negative, and the cash dividend may not exceed the buy price. The first failing
        // check shows its dialog and stops.
        if (fragment.avgStockBuyPrice.equals("")) {
            fragment.showErrorDialog("");
        } else if (fragment.buyStockAmount.equals("")) {
            fragment.showErrorDialog("");
        } else if (fragment.avgSellStockPrice.equals("")) {
            fragment.showErrorDialog("");

        } else if (!fragment.isValidNumber(fragment.avgStockBuyPrice) || Double.parseDouble(fragment.avgStockBuyPrice) <= 0.0) {
            fragment.showErrorDialog("");
        } else if (!fragment.isValidNumber(fragment.buyStockAmount) || Double.parseDouble(fragment.buyStockAmount) <= 0.0 || fragment.buyStockAmount.indexOf("") >= 0) {
            fragment.showErrorDialog("");
        } else if (!fragment.isValidNumber(fragment.avgSellStockPrice) || Double.parseDouble(fragment.avgSellStockPrice) <= 0) {
            fragment.showErrorDialog("");
        } else if (!fragment.plStockDividend.equals("") && (!fragment.isValidNumber(fragment.plStockDividend) || Double.parseDouble(fragment.plStockDividend) < 0)) {
            fragment.showErrorDialog("");
        } else if (!fragment.plCashDividend.equals("") && (!fragment.isValidNumber(fragment.plCashDividend) || Double.parseDouble(fragment.plCashDividend) < 0 || Double.parseDouble(fragment.plCashDividend) > Double.parseDouble(fragment.avgStockBuyPrice))) {
            fragment.showErrorDialog("");
        } else {
            try {
                double _avgStockBuyPrice = Double.valueOf(fragment.avgStockBuyPrice);
                double _buyStockAmount = Double.valueOf(fragment.buyStockAmount);
                double _plStockDividend = fragment.plStockDividend.equals("") ? 0.0 : Double.valueOf(fragment.plStockDividend);
                double _plCashDividend = fragment.plCashDividend.equals("") ? 0.0 : Double.valueOf(fragment.plCashDividend);
                double _avgSellStockPrice = Double.valueOf(fragment.avgSellStockPrice);

                // Worked example with buy 50, amount 1000, sell 60, stock dividend 1 and cash
                // dividend 2: the total cost is 50 × 1000 × 1.001425 ≈ 50071.25, rounded to 50071.
                final long totalCost = fragment.roundToLong(_avgStockBuyPrice * _buyStockAmount * (1 + 0.001425));
                fragment.results.add(String.valueOf(totalCost));

                // Each unit of stock dividend per 10 raises the share count: 1000 × 1.1 = 1100.
                final long actuBuyStockAmount = fragment.roundToLong(DecimalMath.multiplyDoubles(Double.valueOf(fragment.buyStockAmount), 1 + (_plStockDividend / 10)));
                fragment.results.add(String.valueOf(actuBuyStockAmount));

                // Buy price net of dividends, to two decimals: (50 − 2) / 1.1 ≈ 43.636, giving
                // 43.64.
                final double equStockBuyPrice = fragment.roundToDecimals((_avgStockBuyPrice - _plCashDividend) / (1 + _plStockDividend / 10), 2);
                fragment.results.add(String.valueOf(equStockBuyPrice));

                // Uses the raised share count: 1100 × 60 × 0.995575 = 65707.95, rounded to 65708.
                final long totalSoldProfit = fragment.roundToLong(actuBuyStockAmount * _avgSellStockPrice * (1 - 0.004425));
                fragment.results.add(String.valueOf(totalSoldProfit));

                // The cash dividend is paid on the original amount, not the raised one: 2 × 1000 =
                // 2000.
                final long totalCashDividend = fragment.roundToLong(_plCashDividend * _buyStockAmount);
                fragment.results.add(String.valueOf(totalCashDividend));

                // 2000 + 65708 − 50071 = 17637. This last entry goes through formatNumber while
                // the others use String.valueOf.
                final long profitAndLoss = (totalCashDividend + totalSoldProfit - totalCost);
                fragment.results.add(ExcludeDrcCalculatorFragment.formatNumber(profitAndLoss, null));

                fragment.resultAdapter.setValues(fragment.results);
            } catch (ArithmeticException arithEx) {
                fragment.showErrorDialog("");
            } catch (Exception ex) {
                fragment.showErrorDialog("" + ex.getMessage());
            }
        }
    }
}
