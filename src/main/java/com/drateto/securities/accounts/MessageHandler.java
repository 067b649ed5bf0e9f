/*
 * Runs dialog UI work by message code: 1 shows a notification alert, 2 a long toast, 17 and 18
 * show and hide progress, 19 a prompt whose confirm button launches the camera, and 20 the photo
 * notice.
 */
package com.drateto.securities.accounts;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Toast;

import com.drateto.securities.DrawableRes;

/**
 * The no-argument Handler constructor binds it to the looper of the constructing thread, so
 * building it on the main thread lets background code post dialogs and toasts.
 */
class MessageHandler extends Handler {
   final AccountDialogs outer;

   MessageHandler(AccountDialogs outer) { this.outer = outer; }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed here are dropped silently.
        if (msg.what == 1) {
                    // For codes 1 and 2 msg.obj must be a String; code 1 renders its markup
                    // through Html.fromHtml.
                    String text = (String) msg.obj;
                    outer.createDialogBuilder(outer.activity)
                            .setIcon(outer.activity.getResources().getDrawable(DrawableRes.alert_icon)).setTitle(outer.accInfo.getMessage("MSG_NOTIFICATION"))
                            .setMessage(Html.fromHtml(text))
                            .setPositiveButton(outer.accInfo.getMessage("OK"), new ErrorDismissClickListener(this)).show();
                } else if (msg.what == 2) {
                    String text = (String) msg.obj;
                    Toast.makeText(outer.activity, text, Toast.LENGTH_LONG).show();
                } else if (msg.what == 17) {
                    outer.showProgress();
                } else if (msg.what == 18) {
                    outer.hideProgress();
                } else if (msg.what == 19) {
                    outer.createDialogBuilder(outer.activity)
                            .setTitle("訊息").setMessage("請轉身分證翻至反面進行拍攝")
                            .setPositiveButton(outer.accInfo.getMessage("OK"), new CameraIntentClickListener(this))
                            .setNegativeButton(outer.accInfo.getMessage("CANCEL"), null).show();
                } else if (msg.what == 20) {
                    outer.showPhotoNotice();
                }
    }
}
