/*
 * Opens the fee-setting dialog filled from the fragment's current charge info, which may be null,
 * and attaches a ChargeInfoSaveCallback2 that saves the confirmed values.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.FeeSettingDialog;

class ChargeSettingClickListener implements View.OnClickListener {
    final InvestAddProductFragment fragment;

    ChargeSettingClickListener(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeeSettingDialog feeSettingDialog = new FeeSettingDialog(fragment.activity, fragment.chargeInfo);
        feeSettingDialog.setupViews(fragment.activity);
        feeSettingDialog.show();
        // The callback is set after show() and holds this listener so it can reach the fragment.
        feeSettingDialog.setCallback(new ChargeInfoSaveCallback2(this));
    }
}
