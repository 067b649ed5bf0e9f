/*
 * Confirm handler for the add-custom dialog. It hides the keyboard and rejects an empty name with
 * a toast. Otherwise it sends a search query built from the typed name and the current market
 * string, and PublishResponseCallback receives the reply. For product CHS the input is validated
 * first, and a failed check rebuilds the dialog with the stored fallback value instead of
 * querying. The dialog callback, when set, gets onStart before a query and onFinish when
 * validation fails or the query is not sent.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * 用輸入的名稱送出查詢電文
 */
final class PublishClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final float fallbackValue;

    PublishClickListener(final Activity activity, final float fallbackValue) {
        this.activity = activity;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHelper.hideSoftKeyboard(AddCustomDialog.activity, AddCustomDialog.editText);

        if(AddCustomDialog.editText.getText().toString().length() == 0) {
            ToastUtility.showToast(activity,
                        ConfigLoader.loadMessageProperties(activity).getProperty("ADD_CUSTOM_TOAST_MESSAGE", ""));
        } else {
             if(AddCustomDialog.callback != null) {
                  callbackStart();
             }

            String name = AddCustomDialog.editText.getText().toString();
            String marketInfo = AppState.getMarketString();

            if(AppState.getProdId().equals("CHS")
                    && !AddCustomDialog.validateInput(activity, AddCustomDialog.editText, name)) {
                // 讓loading image停止
                if(AddCustomDialog.callback != null) {
                    AddCustomDialog.callback.onFinish();
                }
                AddCustomDialog.buildDialog(activity, fallbackValue);
            } else {
                // The reply is handled by PublishResponseCallback, which uses this listener's
                // activity for its toasts.
                int errorCode = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildSearchQuery(name, "0123I", 0, marketInfo), new PublishResponseCallback(this));
                // 傳回負值代表電文沒有送出
                if (errorCode < 0) {
                    // No reply will arrive for an unsent query, so the error toast and the
                    // onFinish call happen here instead.
                    ToastUtility.showToast(activity, AppHelper.getErrorMessage(activity, errorCode));
                    if(AddCustomDialog.callback != null) {
                        AddCustomDialog.callback.onFinish();
                    }
                }
            }
        }
    }

    private void callbackStart() {
        AddCustomDialog.callback.onStart();
    }
}
