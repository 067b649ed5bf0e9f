/*
 * Raises the order price by the step held in itemPriceInfo.name, using tradeUtility.addOrSubtract
 * with "+". In split mode the step is added to the fraction field. When the sum equals
 * itemPriceInfo.market, one is carried into the whole-number field and the fraction resets to "0".
 * In plain mode the step is added to the whole price and trailing zeros are trimmed. The format
 * checks match those of the minus button.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

import com.drateto.securities.utility.SecurityUtil;
import com.drateto.variable.utility.PriceFormatter;

/**
 * Price + button.
 */
class PricePlusListener implements View.OnClickListener{

    final EoOrderFragment fragment;

    PricePlusListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        String priceText = fragment.priceEdit.getText().toString();
        if (priceText.equals("市價") || priceText.equals("停損市價")) {
            return;
        }

        // Only an optionally signed integer or decimal passes, such as "7" or "-12.5". Anything
        // else, an empty field included, gets a toast and the field is cleared.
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

            // An empty fraction is written back as "0" so BigDecimal always has a number to parse.
            if (fragment.priceMemberEdit.getText().toString().equals("")) {
                fragment.priceMemberEdit.setText("0");
            }
            //取得目前小數位的值
            String currentMember = fragment.priceMemberEdit.getText().toString();
            BigDecimal value = new BigDecimal(currentMember);
            String memberResult = "";
            // A negative fraction is written back as it is. A null step leaves memberResult empty,
            // and that empty text goes to the fraction field.
            if (value.floatValue() >= 0) {
                if (fragment.itemPriceInfo.name != null) {
                    memberResult = fragment.tradeUtility.addOrSubtract("+", currentMember, fragment.itemPriceInfo.name);
                    // The carry fires only on exact equality with market. A sum that jumps past
                    // market stays in the fraction field.
                    if (PriceFormatter.parseScaled(memberResult) == PriceFormatter.parseScaled(fragment.itemPriceInfo.market)) {
                        String basePrice = fragment.priceEdit.getText().toString().trim();
                        if (basePrice.contains(".")) {
                            fragment.priceEdit.setText(basePrice.substring(0, basePrice.indexOf(".")));
                        }
                        // The decimal part has been cut off before parsing. For example, "100.5"
                        // becomes "100", is written as "101", and the fraction becomes "0".
                        int baseInt = Integer.parseInt(fragment.priceEdit.getText().toString().trim());
                        fragment.priceEdit.setText(String.valueOf(baseInt + 1));
                        memberResult = "0";
                    }
                }
            } else {
                memberResult = currentMember;
            }
            // An all-zero decimal tail is dropped, so "5.000" is shown as "5".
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
        } else if (!fragment.priceEdit.getText().toString().equals("市價")) {
            String priceValue = fragment.priceEdit.getText().toString();
            if (fragment.itemPriceInfo != null) {
                // With no itemPriceInfo loaded, the price is only trimmed of trailing zeros and is
                // not stepped.
                priceValue = fragment.tradeUtility.addOrSubtract("+", priceValue, fragment.itemPriceInfo.name);
            }
            priceValue = SecurityUtil.trimTrailingZeros(priceValue);
            fragment.priceEdit.setText(priceValue);
        }
    }
}
