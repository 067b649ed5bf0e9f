/*
 * Shows LoginController's blocking notification dialogs on the given Looper, selected by msg.what.
 * Code 0 shows the login timeout with an exit button. Codes 1 to 4 need a String in msg.obj: 1
 * shows it as text with an exit button, 2 renders it as HTML with an exit button, 3 shows it in a
 * confirm dialog with open-URL and exit buttons, and 4 renders it as HTML with a retry button. Any
 * other code shows nothing. Each dialog gets a listener built around this handler, and the false
 * argument is passed to every dialog builder.
 */
package com.drateto.function.ipconfig;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drateto.function.DrawableRes;
import com.drateto.widget.DratetoWebView;
import com.drateto.widget.text.DialogUtils;

class MessageHandler extends Handler {

    final LoginController owner;

    public MessageHandler(LoginController owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The title and texts come from the owner's messages properties, so missing keys
            // surface as null text.
            DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.messages.getProperty("MSG_NOTIFICATION"), owner.messages.getProperty("DRATETO_LOGIN_TIMEOUT"), owner.messages.getProperty("EXIT_PROGRAM"), new DismissClickListener(this), false)
                    .show();
        } else if (msg.what == 1) {
            // msg.obj is cast to String, so a sender passing another type causes a
            // ClassCastException here.
            DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.messages.getProperty("MSG_NOTIFICATION"), (String) msg.obj, owner.messages.getProperty("EXIT_PROGRAM"), new CloseClickListener(this), false)
                    .show();
        } else if (msg.what == 2) {
            DratetoWebView rulesWebview = new DratetoWebView(owner.activity);
            // LinkWebViewClient receives the owner so that link handling inside the HTML can act
            // on the login controller.
            rulesWebview.setWebViewClient(new LinkWebViewClient(owner));
            // The HTML is loaded with an about:blank base, so relative links resolve against a
            // blank origin.
            rulesWebview.loadDataWithBaseURL("about:blank", (String) msg.obj, "text/html", "utf-8", null);
            DialogUtils.createViewDialogWithFlag(owner.activity, DrawableRes.ic_alert_icon, owner.messages.getProperty("MSG_NOTIFICATION"), rulesWebview, owner.messages.getProperty("EXIT_PROGRAM"), new CancelClickListener(this), null, null, false)
                    .show();
        } else if (msg.what == 3) {
            // Unlike the other codes, this dialog puts msg.obj in the message and offers two
            // actions, opening a URL or exiting.
            DialogUtils.createConfirmDialog(owner.activity, (String) msg.obj, owner.messages.getProperty(""), new OpenUrlClickListener(this), owner.messages.getProperty("EXIT_PROGRAM"), new ExitClickListener(this))
                    .show();
        } else if (msg.what == 4) {
            DratetoWebView rulesWebview = new DratetoWebView(owner.activity);
            rulesWebview.setWebViewClient(new LinkWebViewClient(owner));
            rulesWebview.loadDataWithBaseURL("about:blank", (String) msg.obj, "text/html", "utf-8", null);
            // Identical to code 2 except for the button, whose RetryClickListener2 replaces the
            // exit action.
            DialogUtils.createViewDialogWithFlag(owner.activity, DrawableRes.ic_alert_icon, owner.messages.getProperty("MSG_NOTIFICATION"), rulesWebview, owner.messages.getProperty(""), new RetryClickListener2(this), null, null, false)
                    .show();
        }
    }
}
