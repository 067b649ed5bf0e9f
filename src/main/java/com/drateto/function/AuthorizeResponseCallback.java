/*
 * Handles the server's reply to the authorize request sent by AuthCodeClickListener and turns it
 * into state-handler messages. The payload is read as UTF-8 lines. The first line carries a result
 * code, and the second line carries error text when the result is not "0". On success, the
 * first-authorize flag is cleared, the stock and group caches are emptied, and the phone number is
 * saved before message 5 is posted. Every failure, and a closed connection, posts message 4 to
 * unlock the code controls.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PreferenceKeys;

class AuthorizeResponseCallback implements ResponseHandler {
    final AuthCodeClickListener parent;

    AuthorizeResponseCallback(AuthCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {
        // Posted without obj, so the handler shows the timeout dialog.
        parent.fragment.stateHandler.sendEmptyMessage(4);
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            String payload = AppHelper.bytesToUtf8String(packet.payload);
            String[] response = payload.split("\n");
            // Drops anything after a carriage return. For example, "ab0\r" becomes "ab0".
            if (response[0].contains("\r")) {
                String[] splitArray = response[0].split("\r");
                response[0] = splitArray[0];
            }

            // The first line carries the result code after a two-character prefix
            if (response[0].subSequence(2, response[0].length()).toString().equals("0")) {
                EncryptedPreferences encryptedPrefs = new EncryptedPreferences(parent.fragment.activity);
                encryptedPrefs.openDefault();
                encryptedPrefs.putBoolean(PreferenceKeys.FIRST_MOBILE_AUTHORIZE, false);

                // Cached stock data and group lists are cleared so they reload for the newly
                // authorized phone.
                CustomStockUtility.clear(parent.fragment.activity);
                CustomListManager.clearGroupCache();

                PhoneInfo.savePhone(parent.fragment.activity, parent.fragment.mobileInput.getText().toString(), AppState.uniqueId);

                parent.fragment.stateHandler.sendEmptyMessage(5);
            } else {
                Message errorMsg = new Message();
                errorMsg.what = 4;
                // The error text is the second line without its two-character prefix, so a failure
                // reply must have at least two lines.
                errorMsg.obj = response[1].subSequence(2, response[1].length());

                parent.fragment.stateHandler.sendMessage(errorMsg);
            }
        } else {
            Message errorMsg = new Message();
            errorMsg.what = 4;
            // A transport-level failure shows the packet's topic as the message.
            errorMsg.obj = packet.topic;

            parent.fragment.stateHandler.sendMessage(errorMsg);
        }
    }
}
