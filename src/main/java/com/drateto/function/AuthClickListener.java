/*
 * Handles the confirm button of a two-stage phone check. While owner.inputEnabled is true, it
 * validates the typed phone number and sends a phone request. Otherwise it validates the typed
 * code and sends an auth request with the phone number and the cached code and name. Invalid input
 * shows an error text in addStockPopup instead of sending. Replies arrive later through
 * AuthCodeCallback or AuthSubmitCallback, which post messages to the owner's handler.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.StringLengthUtil;
import com.drateto.network.NetworkSettings;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

/**
 * 兩段式認證監聽器
 */
class AuthClickListener implements View.OnClickListener{
	final PhoneNumberFragment owner;

	AuthClickListener(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// inputEnabled selects the stage, and ClearInputListener and the digit keys use the same
		// flag to choose which field they edit.
		if (owner.inputEnabled) {
			//輸入手機號碼，檢查中
			AppHelper.hideSoftKeyboard(owner.activity, v);
			String deviceID = owner.telephoneEdit.getText().toString();
			if (!StringLengthUtil.isLongText(deviceID)) {
				owner.productNameText.setText(owner.props.getProperty("MOBILE_AUTHORIZE_PHONE_NO_ERROR", ""));
				// showAtLocation must come before update, because PopupWindow.update only resizes
				// a popup that is already showing; on a 1080 by 1920 screen the size becomes 405
				// by 548.
				if (owner.addStockPopup != null) {
					owner.addStockPopup.showAtLocation(owner.rootView, Gravity.CENTER, 0, 0);
					owner.addStockPopup.update(
							(int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3.0F / 8.0F),
							(int) (DimensionTextUtility.getScreenHeight(owner.activity) * 2.0F / 7.0F));
				}
			} else {
				int result = PublishTelegram.getInstance().sendRequestWithType("S", TelegramRequestBuilder.getInstance().buildPhoneRequest(owner.activity, deviceID), "AUTH", new AuthCodeCallback(this), NetworkSettings.protocolVersion);

				// A negative return means the request was not sent and no callback will come, so
				// the error is shown and the host data cleared here instead.
				if (result < 0) {
					ToastUtility.showToast(owner.activity, owner.getResString(result));
					owner.host.clearData();
				}
			}
		} else {
			//驗證碼檢查中
			AppHelper.hideSoftKeyboard(owner.activity, v);
			String token = owner.confirmEdit.getText().toString();
			// Codes shorter than four characters are rejected locally; the digit keys cap the code
			// at four, so only exactly four reach the request.
			if (token.length() < 4) {
				owner.productNameText.setText(owner.props.getProperty("MOBILE_AUTHORIZE_CODE_ERROR", ""));
				if (owner.addStockPopup != null) {
					owner.addStockPopup.showAtLocation(owner.rootView, Gravity.CENTER, 0, 0);
					owner.addStockPopup.update(
							(int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3.0F / 8.0F),
							(int) (DimensionTextUtility.getScreenHeight(owner.activity) * 2.0F / 7.0F));
				}
			} else {
				// A null cached code or name is replaced with an empty string before the request
				// is built.
				String code = CustomStockUtility.getCachedData(owner.activity).code;
				if (code != null) {
					if (code.equals(""))
						code = "";
				} else
					code = "";

				String str2 = CustomStockUtility.getCachedData(owner.activity).name;
				if (str2 != null) {
					if (str2.equals(""))
						str2 = "";
				} else
					str2 = "";

				int result = PublishTelegram.getInstance().sendRequestWithType("S", TelegramRequestBuilder.getInstance().buildAuthRequest(owner.activity, owner.telephoneEdit.getText().toString(), token, code, str2), "AUTH", new AuthSubmitCallback(this), NetworkSettings.protocolVersion);

				if (result < 0) {
					ToastUtility.showToast(owner.activity, owner.getResString(result));
					owner.host.clearData();
				}
			}
		}
	}
}
