/*
 * Receives the four values confirmed in the fee-setting dialog and copies them into the fragment's
 * charge info, creating one if none was loaded. It then inserts them as a row of TB_CHARGE_INFO
 * through the fragment's database. A SQL failure is printed and shown to the user in a dialog
 * built from a message property plus the exception text. The callback reaches the fragment only
 * through the ChargeSettingClickListener that created it.
 */
package com.drateto.function;

import android.content.ContentValues;
import android.database.SQLException;

import com.drateto.widget.FeeSettingCallback;
import com.drateto.widget.object.InvestProductChargeInfo;
import com.drateto.widget.text.DialogUtils;

class ChargeInfoSaveCallback2 implements FeeSettingCallback {
    final ChargeSettingClickListener clickListener;

    ChargeInfoSaveCallback2(ChargeSettingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm(String feeRate, String feeDiscount, String taxRate,  String taxDiscount) {
        // chargeInfo is still null when onCreate found no TB_CHARGE_INFO row and no earlier save
        // has run, so the first save creates it.
        if (clickListener.fragment.chargeInfo == null) {
            clickListener.fragment.chargeInfo = new InvestProductChargeInfo();
        }
        clickListener.fragment.chargeInfo.setCharge(feeRate);
        clickListener.fragment.chargeInfo.setDiscount(feeDiscount);
        clickListener.fragment.chargeInfo.setTransactionTax(taxRate);
        // The fourth value is stored through setLoanTax, so it ends up in the charge_loan_rate
        // column below; columns follow the getters, not the parameter names.
        clickListener.fragment.chargeInfo.setLoanTax(taxDiscount);
        ContentValues contentValues = new ContentValues();
        contentValues.put("charge", clickListener.fragment.chargeInfo.getCharge());
        contentValues.put("charge_discount", clickListener.fragment.chargeInfo.getDiscount());
        contentValues.put("charge_trade_rate", clickListener.fragment.chargeInfo.getTransactionTax());
        contentValues.put("charge_loan_rate", clickListener.fragment.chargeInfo.getLoanTax());
        try {
            // Each confirm adds a new row instead of updating one; onCreate loads whichever row
            // the query returns first.
            clickListener.fragment.database.insert("TB_CHARGE_INFO", null, contentValues);
        } catch (SQLException e) {
            e.printStackTrace();
            DialogUtils.createSimpleDialog(clickListener.fragment.activity,
                    clickListener.fragment.props.getProperty("INVESTCALCULATING_SETTING_CHARGE_ERROR") +
                            "" + e.getMessage() + "").show();
        }
    }
}
