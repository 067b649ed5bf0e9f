/*
 * Handles network replies. After clearing the host's data, it shows the packet's topic in a dialog
 * when the transport code or error code is nonzero; otherwise it decodes the payload as UTF-8 and
 * splits it on underscores. The fragment's mode decides the use: mode 1 fills the form from a
 * search reply and marks it queried, and mode 2 regroups fields for a result screen sent as a
 * manager event. An empty or null decode shows the no-match message.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponsePacket;
import com.drateto.widget.text.DialogUtils;

class ResponseHandler extends Handler {
	final WarrantCalculatorFragment fragment;
	ResponseHandler(WarrantCalculatorFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		// Runs before any branch, so it also happens for failed and empty replies.
		fragment.host.clearData();
		ResponsePacket packet = (ResponsePacket) msg.obj;
		if (packet.code == 0) {
			if (packet.errorCode == 0) {
				String response = AppHelper.bytesToUtf8String(packet.payload);
				if (response != null && !response.equals("")) {
					fragment.responseValues = response.split("_");
					// Switches on fragment.mode as it is when the message runs, not on msg.what;
					// any mode other than 1 or 2 drops the reply.
					switch (fragment.mode) {
						// Search reply layout at indexes 0 to 8: code, name, warrant price,
						// exercise price, ratio, underlying price, volatility, rate, expiry.
						case 1:
							fragment.searchTitleEdit.setText(fragment.responseValues[0]);
							fragment.searchTitleName.setText(fragment.responseValues[1]);
							fragment.warrantPriceEdit.setEnabled(true);
							fragment.warrantPriceEdit.setText(fragment.responseValues[2]);
							fragment.exercisePriceEdit.setText(fragment.responseValues[3]);
							fragment.proportionEdit.setText(fragment.responseValues[4]);
							fragment.underlyingPriceEdit.setEnabled(true);
							fragment.underlyingPriceEdit.setText(fragment.responseValues[5]);
							fragment.underlyingVolatilityEdit.setEnabled(true);
							fragment.underlyingVolatilityEdit.setText(fragment.responseValues[6]);
							fragment.nonRiskRateEdit.setEnabled(true);
							fragment.nonRiskRateEdit.setText(fragment.responseValues[7]);
							fragment.expiryDate = fragment.responseValues[8];
							fragment.productCode = fragment.responseValues[0];
							// Setting queried lets CalculateClickListener go on to validation and
							// calculation.
							fragment.queried = true;
							fragment.setInputsEnabled(true);
						break;
						case 2:
							// Fields 0 and 1 are joined with no separator, as are fields 3 and 4.
							fragment.basicDataValues[0] = fragment.responseValues[0] + fragment.responseValues[1];
							fragment.basicDataValues[1] = fragment.responseValues[2];
							fragment.basicDataValues[2] = fragment.responseValues[3] + fragment.responseValues[4];
							fragment.basicDataValues[3] = fragment.responseValues[5];
							fragment.basicDataValues[4] = fragment.responseValues[6];
							fragment.basicDataValues[5] = fragment.responseValues[7];
							fragment.basicDataValues[6] = fragment.responseValues[8];
							fragment.basicDataValues[7] = fragment.responseValues[9];
							// Copies 11 values starting at index 10, so a calculation reply needs
							// at least 21 fields or arraycopy throws.
							System.arraycopy(fragment.responseValues, 10, fragment.calculateResults, 0, fragment.calculateResults.length);
							Bundle stockDetailBundle = new Bundle();
							stockDetailBundle.putStringArray("BasicData", fragment.basicDataValues);
							stockDetailBundle.putStringArray("CalculateResult", fragment.calculateResults);
							fragment.sendManagerEvent("StockOptonCalculateResult", stockDetailBundle);
						break;
						default:
						break;
					}
				} else {
					DialogUtils.createSimpleDialog(fragment.activity, fragment.props.getProperty("NO_MATCH_PRODUCT")).show();
				}
			} else {
				DialogUtils.createSimpleDialog(fragment.activity, packet.topic).show();
			}
		} else {
			DialogUtils.createSimpleDialog(fragment.activity, packet.topic).show();
		}
	}
}
