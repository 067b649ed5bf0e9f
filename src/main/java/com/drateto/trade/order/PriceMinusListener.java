/*
 * Lowers the order price by the step held in itemPriceInfo.name, using
 * tradeUtility.subtractNonNegative. In split mode the fraction field is stepped. A zero fraction
 * is stepped down from itemPriceInfo.market instead, and the whole-number field drops by one. In
 * plain mode the whole price is stepped and its trailing zeros are trimmed.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

import com.drateto.securities.utility.SecurityUtil;

/**
 * Price - button. Decrements the price by one tick; in split mode a zero
 * fraction borrows one from the whole-number field.
 */
class PriceMinusListener implements View.OnClickListener{

    final EoOrderFragment fragment;

    PriceMinusListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        String priceText = fragment.priceEdit.getText().toString();
        if (priceText.equals("市價") || priceText.equals("停損市價")) {
            return;
        }

        // Only an optionally signed integer or decimal passes, such as "7" or "-12.5". Text like
        // "1." or an empty field gets a toast and the field is cleared.
        if (!priceText.matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(fragment.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            fragment.priceEdit.setText("");
            return;
        }

        if (fragment.priceMemberMode) {
            if (fragment.priceEdit.getText() == null) {
                return;
            }
            if (priceText.trim().equals("")) {
                fragment.priceEdit.setText("1");
                return;
            }
            if (priceText.equals("市價")) {
                return;
            }
            // An empty fraction is written back as "0" before parsing, so BigDecimal is never
            // given an empty string.
            if (fragment.priceMemberEdit.getText().toString().equals("")) {
                fragment.priceMemberEdit.setText("0");
            }
            String currentMember = fragment.priceMemberEdit.getText().toString();
            BigDecimal value = new BigDecimal(currentMember);
            String memberResult = "";
            // A negative fraction, or a null step, skips both the subtraction and the borrow.
            // memberResult then stays empty, and that empty text is written to the fraction field.
            if (value.doubleValue() >= 0 && fragment.itemPriceInfo.name != null) {

                // A zero fraction wraps: the step is taken off itemPriceInfo.market rather than
                // off the fraction itself.
                if (Double.parseDouble(currentMember) == 0) {
                    memberResult = fragment.tradeUtility.subtractNonNegative(fragment.itemPriceInfo.market, fragment.itemPriceInfo.name);
                } else {
                    memberResult = fragment.tradeUtility.subtractNonNegative(currentMember, fragment.itemPriceInfo.name);
                }

                if (value.doubleValue() == 0) {
                    String basePrice = fragment.priceEdit.getText().toString().trim();
                    if (basePrice.contains(".")) {
                        fragment.priceEdit.setText(basePrice.substring(0, basePrice.indexOf(".")));
                    }
                    // Any decimal part has just been cut off, so Integer.parseInt only sees whole
                    // digits. For example, "100.5" becomes "100" and then "99".
                    int baseInt = Integer.parseInt(fragment.priceEdit.getText().toString().trim());
                    fragment.priceEdit.setText(String.valueOf(baseInt - 1));
                }
            }

            // A result such as "31.00" is shown as "31". "31.50" keeps its decimals because its
            // tail is not all zeros.
            if (memberResult.matches("^\\d+\\.[0]+$")) {
                memberResult = memberResult.substring(0, memberResult.indexOf("."));
            }
            fragment.priceMemberEdit.setText(memberResult);
            return;
        }

        if (fragment.priceEdit.getText() == null) {
            return;
        }
        if (priceText.trim().equals("")) {
            fragment.priceEdit.setText("1");
        } else if (!priceText.trim().equals("市價")) {
            String priceValue = fragment.priceEdit.getText().toString();
            if (fragment.itemPriceInfo != null) {
                // With no itemPriceInfo loaded, the price is written back unchanged except for
                // trailing-zero trimming.
                priceValue = fragment.tradeUtility.subtractNonNegative(priceValue, fragment.itemPriceInfo.name);
            }
            priceValue = SecurityUtil.trimTrailingZeros(priceValue);
            fragment.priceEdit.setText(priceValue);
        }
    }
}
