/*
 * Takes the four fee strings confirmed in the fee dialog, stores them on the edit screen's charge
 * info, then inserts them as a row of TB_CHARGE_INFO.
 */
package com.drateto.function;

import android.content.ContentValues;
import android.database.SQLException;

import com.drateto.widget.FeeSettingCallback;
import com.drateto.widget.object.InvestProductChargeInfo;
import com.drateto.widget.text.DialogUtils;

class ChargeInfoSaveCallback implements FeeSettingCallback {

	final ChargeInfoClickListener owner;

	ChargeInfoSaveCallback(final ChargeInfoClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(final String charge,
			final String chargeDiscount, final String chargeTradeRate,
			final String chargeLoanRate) {
		// A confirmation can come before any charge info exists, so one is created here to hold
		// the values.
		if (this.owner.owner.chargeInfo == null)
			this.owner.owner.chargeInfo = new InvestProductChargeInfo();

		this.owner.owner.chargeInfo.setCharge(charge);
		this.owner.owner.chargeInfo.setDiscount(chargeDiscount);
		this.owner.owner.chargeInfo.setTransactionTax(chargeTradeRate);
		this.owner.owner.chargeInfo.setLoanTax(chargeLoanRate);

		// The column values are read back through the getters, so they hold whatever the setters
		// stored.
		ContentValues cv = new ContentValues();
		cv.put("charge", this.owner.owner.chargeInfo.getCharge());
		cv.put("charge_discount",
				this.owner.owner.chargeInfo.getDiscount());
		cv.put("charge_trade_rate",
				this.owner.owner.chargeInfo.getTransactionTax());
		cv.put("charge_loan_rate", this.owner.owner.chargeInfo.getLoanTax());

		// An SQLException is logged and its message shown in a dialog. Appending an empty string
		// keeps a null message from being passed as null. The in-memory values set above stay
		// changed either way.
		try {
			this.owner.owner.database.insert("TB_CHARGE_INFO", null, cv);
		} catch (SQLException e) {
			e.printStackTrace();
			DialogUtils.createSimpleDialog(this.owner.owner.activity,
					e.getMessage() + "").show();
		}
	}

}
