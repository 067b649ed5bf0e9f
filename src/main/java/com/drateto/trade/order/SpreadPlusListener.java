/*
 * Raises the touch price by the step held in itemPriceInfo.name. Split mode adds the scaled step
 * to the scaled fraction. If the sum equals scaled market, the whole-number touch field goes up by
 * one and the fraction resets to "0"; otherwise the sum is formatted back with formatScaled.
 * Rounding and zero-tail stripping follow. Plain mode adds the step with addOrSubtract and "+",
 * then trims trailing zeros.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.utility.SecurityUtil;
import com.drateto.variable.utility.PriceFormatter;

class SpreadPlusListener implements View.OnClickListener{

    final EoOrderFragment fragment;

    SpreadPlusListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.priceMemberMode) {
            if (fragment.touchPriceEdit.getText() == null) {
                return;
            }
            // An empty whole-number touch price is set to "1" and the fraction is left unchanged.
            if (fragment.touchPriceEdit.getText().toString().trim().equals("")) {
                fragment.touchPriceEdit.setText("1");
                return;
            }
            // An empty fraction is written back as "0" so parseScaled always receives a number.
            if (fragment.touchPriceMemberEdit.getText().toString().equals("")) {
                fragment.touchPriceMemberEdit.setText("0");
            }
            String currentMember = fragment.touchPriceMemberEdit.getText().toString();
            //指定最近的單位取位數
            long memberValue = PriceFormatter.parseScaled(currentMember);
            String memberResult = "";
            int tickDecimals = 2;
            if (memberValue >= 0) {
                if (fragment.itemPriceInfo.name != null) {
                    long tickValue = PriceFormatter.parseScaled(fragment.itemPriceInfo.name);
                    // A scaled step below 10 gives 4 decimals, 10 to 99 gives 3, and 100 or more
                    // keeps the default 2.
                    if (tickValue < 10) {
                        tickDecimals = 4;
                    } else if (tickValue < 100) {
                        tickDecimals = 3;
                    }

                    // memberValue now holds the sum itself. For example, a scaled fraction of 310
                    // plus a step of 10 equals a scaled market of 320, which causes a carry.
                    memberValue += tickValue;
                    // Only exact equality carries. A sum that passes market is kept and formatted
                    // as the fraction.
                    if (memberValue == PriceFormatter.parseScaled(fragment.itemPriceInfo.market)) {
                        String spreadText = fragment.touchPriceEdit.getText().toString().trim();
                        if (spreadText.contains(".")) {
                            fragment.touchPriceEdit.setText(spreadText.substring(0, spreadText.indexOf(".")));
                        }
                        int spreadInt = Integer.parseInt(fragment.touchPriceEdit.getText().toString().trim());
                        fragment.touchPriceEdit.setText(String.valueOf(spreadInt + 1));
                        memberResult = "0";
                    } else {
                        memberResult = PriceFormatter.formatScaled(memberValue);
                    }
                } else {
                    // With no step, the raw scaled fraction plus 1 is used as text, without
                    // formatScaled.
                    memberResult  = String.valueOf(memberValue + 1);
                }
            }
            // The carry's "0" also goes through rounding before the all-zero tail is stripped.
            memberResult = fragment.tradeUtility.roundToFloatString(tickDecimals, memberResult);
            if (memberResult.matches("^\\d+\\.[0]+$")) {
                memberResult = memberResult.substring(0, memberResult.indexOf("."));
            }
            fragment.touchPriceMemberEdit.setText(memberResult);
            return;
        }

        if (fragment.touchPriceEdit.getText() == null) {
            return;
        }
        if (fragment.touchPriceEdit.getText().toString().trim().equals("")) {
            fragment.touchPriceEdit.setText("1");
        }else{
            String priceValue = fragment.touchPriceEdit.getText().toString();
            // With no itemPriceInfo loaded, the touch price is only trimmed of trailing zeros.
            if (fragment.itemPriceInfo != null) {
                priceValue = fragment.tradeUtility.addOrSubtract("+", priceValue, fragment.itemPriceInfo.name);
            }
            priceValue = SecurityUtil.trimTrailingZeros(priceValue);
            fragment.touchPriceEdit.setText(priceValue);
        }
    }
}
