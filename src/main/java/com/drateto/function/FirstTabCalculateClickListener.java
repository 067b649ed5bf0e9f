/*
 * Runs the first tab's calculation when its button is tapped. It reads and normalizes the three
 * inputs into the fragment's fields, validates them, then derives a reference price snapped to the
 * price step and shows it in referencePriceView. Any failed check or exception is reported through
 * showErrorDialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.DecimalMath;

class FirstTabCalculateClickListener implements View.OnClickListener {
    final ExcludeDrcCalculatorFragment fragment;

    FirstTabCalculateClickListener(final ExcludeDrcCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(fragment.activity, v);
        fragment.lastClosingPrice = fragment.normalizeInput(fragment.lastClosingPriceInput.getText().toString().trim());
        fragment.stockDividend = fragment.normalizeInput(fragment.stockDividendInput.getText().toString().trim());
        fragment.cashDividend = fragment.normalizeInput(fragment.cashDividendInput.getText().toString().trim());
        // Clears the old result first, so a failed check leaves the result empty rather than
        // stale.
        fragment.referencePriceView.setText("");

        // Checks run in order and the first failure stops: the close is required and must be above
        // 0; the stock dividend is optional and not negative; the cash dividend is optional, not
        // negative and not above the close.
        if (fragment.lastClosingPrice.equals("")) {
            fragment.showErrorDialog(fragment.props.getProperty("FINANCE_TOOL_PLEASE_BEFORE_YCLOSE"));
        } else if (!fragment.isValidNumber(fragment.lastClosingPrice) || Double.parseDouble(fragment.lastClosingPrice) <= 0.0) {
            fragment.showErrorDialog(fragment.props.getProperty("FINANCE_TOOL_BEFORE_INPUT_ERROR"));
        } else if (!fragment.stockDividend.equals("") && (!fragment.isValidNumber(fragment.stockDividend) || Double.parseDouble(fragment.stockDividend) < 0)) {
            fragment.showErrorDialog(fragment.props.getProperty("FINANCE_TOOL_STOCK_GU_LI_INPUT_ERROR"));
        } else if (!fragment.cashDividend.equals("") && (!fragment.isValidNumber(fragment.cashDividend) || Double.parseDouble(fragment.cashDividend) < 0 || Double.parseDouble(fragment.cashDividend) > Double.parseDouble(fragment.lastClosingPrice))) {
            fragment.showErrorDialog(fragment.props.getProperty("FINANCE_TOOL_STOCK_CASH_GU_LI_INPUT_ERROR"));
        } else {
            try {
                double _lastClosingPrice = Double.valueOf(fragment.lastClosingPrice);
                double _stockDividend = fragment.stockDividend.equals("") ? 0.0 : Double.valueOf(fragment.stockDividend);
                double _cashDividend = fragment.cashDividend.equals("") ? 0.0 : Double.valueOf(fragment.cashDividend);

                // The stock dividend is divided by 10, so 1 makes the divisor 1.1; blank dividends
                // count as 0. For example, close 100, cash 2 and stock 1 give 98 / 1.1 ≈ 89.09.
                double price = (_lastClosingPrice - _cashDividend) / (1 + _stockDividend / 10);
                double tick = fragment.getTickSize(price);
                // Snaps to a whole number of steps, rounding half-up: 89.09 with step 0.1 is about
                // 890.9 steps, which rounds to 891, so 89.1 is shown.
                double result = DecimalMath.multiplyDoubles(fragment.roundToLong(DecimalMath.divideDoubles(price, tick)), tick);

                // Very long decimal strings get a 12sp text size; 89.1 keeps the default size.
                if (String.valueOf(result).length() > 14) {
                    fragment.referencePriceView.setTextSize(12);
                }

                fragment.referencePriceView.setText(ExcludeDrcCalculatorFragment.formatNumber(result, null));
            } catch (ArithmeticException arithEx) {
                fragment.showErrorDialog(fragment.props.getProperty("FINANCE_TOOL_CALCULATING_ERROR"));
            } catch (Exception ex) {
                fragment.showErrorDialog(fragment.props.getProperty("FINANCE_TOOL_ERROR") + ex.getMessage() + ex.getMessage());
            }
        }
    }
}
