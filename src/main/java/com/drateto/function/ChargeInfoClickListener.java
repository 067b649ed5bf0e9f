/*
 * Opens the fee-setting dialog with the owner's current charge info, which may still be null. The
 * save callback is attached after show and handles the confirmed values.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.FeeSettingDialog;

class ChargeInfoClickListener implements View.OnClickListener {
	final EditProductFragment owner;

	ChargeInfoClickListener(final EditProductFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		FeeSettingDialog feeSetting = new FeeSettingDialog(this.owner.activity,
				this.owner.chargeInfo);
		feeSetting.setupViews(this.owner.activity);
		feeSetting.show();
		feeSetting.setCallback(new ChargeInfoSaveCallback(this));
	}
}
