/*
 * Computes a dividend-adjusted reference price from the last closing price and the optional stock
 * and cash dividends in ExcludeCalculatorFragment, and shows it in referencePriceView. The inputs
 * are read again, trimmed, stored in the fragment's fields and checked in order, with only the
 * first failure shown. The price is then snapped to the tick size that getTickSize returns.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.DecimalMath;

class GainLossCalculateClickListener implements View.OnClickListener {

    final ExcludeCalculatorFragment fragment;

    GainLossCalculateClickListener(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        double cashDividendValue = 0.0;
        AppHelper.hideSoftKeyboard(this.fragment.activity, view);
        // These assignments replace what the text watchers stored with trimmed copies passed
        // through addLeadingZero.
        this.fragment.lastClosingPrice = this.fragment.addLeadingZero(this.fragment.lastClosingPriceInput.getText().toString().trim());
        this.fragment.stockDividend = this.fragment.addLeadingZero(this.fragment.stockDividendInput.getText().toString().trim());
        this.fragment.cashDividend = this.fragment.addLeadingZero(this.fragment.cashDividendInput.getText().toString().trim());
        // Cleared first, so a failed check leaves the field empty instead of showing the previous
        // price.
        this.fragment.referencePriceView.setText("");
        if (this.fragment.lastClosingPrice.equals("")) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_PLEASE_BEFORE_YCLOSE"));
        } else if (!this.fragment.isValidNumber(this.fragment.lastClosingPrice) || Double.parseDouble(this.fragment.lastClosingPrice) <= 0.0) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_BEFORE_INPUT_ERROR"));
        } else if (!this.fragment.stockDividend.equals("") && (!this.fragment.isValidNumber(this.fragment.stockDividend) || Double.parseDouble(this.fragment.stockDividend) < 0.0)) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_STOCK_GU_LI_INPUT_ERROR"));
        } else if (!this.fragment.cashDividend.equals("") && (!this.fragment.isValidNumber(this.fragment.cashDividend) || Double.parseDouble(this.fragment.cashDividend) < 0.0 || Double.parseDouble(this.fragment.cashDividend) > Double.parseDouble(this.fragment.lastClosingPrice))) {
            this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_STOCK_CASH_GU_LI_INPUT_ERROR"));
        } else {
            try {
                double closingPrice = Double.valueOf(this.fragment.lastClosingPrice);
                double stockDividendValue = this.fragment.stockDividend.equals("") ? 0.0 : Double.valueOf(this.fragment.stockDividend);
                if (!this.fragment.cashDividend.equals("")) {
                    cashDividendValue = Double.valueOf(this.fragment.cashDividend);
                }
                // Stock dividend counts per 10 shares: close 50, cash 1, stock 2 gives (50 − 1) /
                // 1.2 = 40.8333….
                double rawReferencePrice = (closingPrice - cashDividendValue) / ((stockDividendValue / 10.0) + 1.0);
                // The tick size is chosen from the unrounded price, before the price is snapped to
                // it.
                double priceStep = this.fragment.getTickSize(rawReferencePrice);
                // The raw price is divided by the step from getTickSize, passed through
                // roundToLong and multiplied back, so the result is a multiple of that step.
                double referencePrice = DecimalMath.multiplyDoubles(this.fragment.roundToLong(DecimalMath.divideDoubles(rawReferencePrice, priceStep)), priceStep);
                // Measures the unformatted double text; longer than 14 characters shrinks the font
                // to 12 before the formatted value is set.
                if (String.valueOf(referencePrice).length() > 14) {
                    this.fragment.referencePriceView.setTextSize(12.0f);
                }
                this.fragment.referencePriceView.setText(ExcludeCalculatorFragment.formatNumber(referencePrice, null));
            } catch (ArithmeticException e) {
                this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_CALCULATING_ERROR"));
            } catch (Exception e) {
                this.fragment.showMessage(this.fragment.props.getProperty("FINANCE_TOOL_ERROR") + e.getMessage());
            }
        }
    }
}
