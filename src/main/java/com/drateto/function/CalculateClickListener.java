/*
 * Calculate-button handler: until a search has filled the form it only prompts, then it validates,
 * builds a request from the edited fields and the days left to expiry, and sends it.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class CalculateClickListener implements View.OnClickListener {
	final WarrantCalculatorFragment fragment;
	CalculateClickListener(WarrantCalculatorFragment context) {
		this.fragment = context;
	}
	@Override
	public void onClick(View view) {
		if (!fragment.queried) {
			DialogUtils.createSimpleDialog(fragment.activity, "請輸入要查詢的權證代碼或名稱,並按下搜尋按鈕取得權證資訊").show();
		} else {
			if (!fragment.validateInputs()) {
				DialogUtils.createSimpleDialog(fragment.activity, fragment.errorMessage).show();
			} else {
				// Days from the chosen date until expiry, so an expiry three days after the chosen
				// date gives 3.
				String order = String.valueOf(fragment.daysBetween(fragment.expiryDate, fragment.dateEdit.getText().toString()));
				fragment.host.refreshContent();
				String msg = fragment.telegramClient.buildRequest(fragment.productCode, fragment.warrantPriceEdit.getText().toString(),
																fragment.proportionEdit.getText().toString(),
																fragment.underlyingPriceEdit.getText().toString(),
																fragment.underlyingVolatilityEdit.getText().toString(),
																order);
				// Set before sending so ResponseHandler reads the reply as calculation results.
				fragment.mode = 2;
				fragment.publishTelegram.query("S", msg, fragment);
			}
		}
	}
	
}
