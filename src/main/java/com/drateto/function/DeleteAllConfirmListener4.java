/*
 * Runs the delete-all request once the user confirms. It joins every group code into one comma
 * string, sends it with the phone number through PublishTelegram, and leaves the response to
 * DeleteResponseCallback3.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.loginflow.PhoneInfo;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ToastUtility;

class DeleteAllConfirmListener4 implements DialogInterface.OnClickListener {
    final DeleteAllClickListener7 clickListener;

    DeleteAllConfirmListener4(DeleteAllClickListener7 deleteAllClickListener7) {
        this.clickListener = deleteAllClickListener7;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.clickListener.fragment.host.refreshContent();
        StringBuilder stringBuilder = new StringBuilder();
        for (String append : this.clickListener.fragment.groupItemCodes) {
            // Each code gets a trailing comma, so [A,B] gives "A,B,", and an empty group gives an
            // empty string.
            stringBuilder.append(append).append(",");
        }
        int result = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().deleteAlertSettings(stringBuilder.toString(), PhoneInfo.phoneNumber), new DeleteResponseCallback3(this));
        // A negative result means the request was not sent. getResString turns the code into a
        // message, and the host's data is cleared.
        if (result < 0) {
            ToastUtility.showToast(this.clickListener.fragment.activity, this.clickListener.fragment.getResString(result));
            this.clickListener.fragment.host.clearData();
        }
    }
}
