/*
 * Submits the typed confirmation code together with the mobile number to authorize the phone.
 * Codes shorter than four characters get an error dialog and nothing is sent. Otherwise the
 * confirmation controls are locked through the fragment's state handler, and an AUTH request is
 * sent. AuthorizeResponseCallback then unlocks the controls or reports success.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkSettings;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

class AuthCodeClickListener implements View.OnClickListener {
    final MobileAuthorizeChangeFragment fragment;

    AuthCodeClickListener(MobileAuthorizeChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(fragment.activity, v);

        String confirmCode = fragment.confirmCodeInput.getText().toString();
        // Four characters is the minimum accepted; a three-digit entry such as "123" only shows
        // the MOBILE_AUTHORIZE_CODE_ERROR dialog.
        if (confirmCode.length() < 4) {
            DialogUtils.createOkDialog(fragment.activity, fragment.getProps(fragment.activity).getProperty("MOBILE_AUTHORIZE_CODE_ERROR", ""), new ErrorDialogListener(this)).show();
        } else {
            // Message 3 disables the send and reset buttons and the code input, so the code cannot
            // be resubmitted while the request is pending.
            fragment.stateHandler.sendEmptyMessage(3);

            String cachedId = CustomStockUtility.getCachedData(fragment.activity).code;
            // A null cached value becomes ""; any other value is kept unchanged. The same applies
            // to the key below.
            String restoreId = cachedId != null ? cachedId.equals("") ? "" : cachedId : "";
            String cachedKey = CustomStockUtility.getCachedData(fragment.activity).name;
            String restoreKey = cachedKey != null ? cachedKey.equals("") ? "" : cachedKey : "";

            int code = PublishTelegram.getInstance().sendRequestWithType(
                    "S",
                    TelegramRequestBuilder.getInstance().buildAuthRequest(fragment.activity, fragment.mobileInput.getText().toString(), confirmCode, restoreId, restoreKey),
                    "AUTH",
                    new AuthorizeResponseCallback(this),
                    NetworkSettings.protocolVersion
            );

            // A negative return means the request was not sent. That value is used as the key for
            // the toast text, and the host's data is cleared.
            if (code < 0) {
                ToastUtility.showToast(fragment.activity, fragment.getResString(code));
                fragment.host.clearData();
            }
        }
    }
}
