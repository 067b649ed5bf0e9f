/*
 * Runs the login flow's UI work on this handler's thread, choosing a branch by msg.what. Depending
 * on the value, it forwards status or text to flowManager.dataCallback, shows an AlertDialog,
 * starts CSPLogin or TWMAuth authentication, or changes flow state. The dialog listeners reach
 * back to FlowManager through this handler's flowManager field. Dialog text comes from
 * flowManager.settings by key. what values with no branch are ignored.
 */
package com.drateto.loginflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peltarel.csp.android.login.CSPLogin;
import com.drateto.loginflow.twm.TwmLoginListener;
import com.twm.android.ssoutil.TWMAuth;

// 說明： 訊息處理器

class MessageHandler extends Handler {

    //
    // 欄位
    //

    final FlowManager flowManager;

    //
    // 建構子
    //

    MessageHandler(FlowManager flowManager) {
        // The no-argument Handler constructor binds to the calling thread's Looper. This must
        // therefore be created on a thread that has one, and the dialogs built here need that to
        // be the UI thread.
        super();
        this.flowManager = flowManager;
    }

    //
    // 事件
    //

    /**
     * 處理訊息
     *
     * @param msg 訊息
     */
    @Override
    public void handleMessage(Message msg) {
        // what 0 to 2 forward msg.obj to dataCallback and are dropped while no callback is set.
        // obj is a FlowStatus for 0 and 2, and a String for 1.
        if (msg.what == 0) {

            if (this.flowManager.dataCallback != null) {
                this.flowManager.dataCallback.onFlowEvent((FlowStatus) msg.obj);
            }

        } else if (msg.what == 1) {

            if (this.flowManager.dataCallback != null) {
                this.flowManager.dataCallback.onFlowMessage((String) msg.obj);
            }

        } else if (msg.what == 2) {

            if (this.flowManager.dataCallback != null) {
                this.flowManager.dataCallback.onFlowError((FlowStatus) msg.obj);
            }

        } else if (msg.what == 3) {
            String[] obj;

            // 顯示訊息框

            obj = (String[]) msg.obj;

            // what 3 expects a String[] with the message first, and the whole array goes to
            // AccountItem for OK. This dialog alone uses flowManager.getContext() and keeps
            // touch-outside cancel at its default.
            new AlertDialog.Builder(this.flowManager.getContext()).setIcon(DrawableIds.alert_icon).setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setMessage(obj[0])
                .setPositiveButton(this.flowManager.settings.getString("OK"), new AccountItem(this, obj))
                .setNegativeButton(this.flowManager.settings.getString("CANCEL"), new ThankYouClickListener(this))
                .setOnCancelListener(new ThankYouCancelListener(this))
                .show();

        } else if (msg.what == 7) {
            AlertDialog ad;

            // 顯示訊息框

            ad = new AlertDialog.Builder(this.flowManager.settings.context)
                .setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setMessage((String) msg.obj)
                .setPositiveButton(this.flowManager.settings.getString("OK"), new NoticeOkClickListener(this)).create();
            // Touch-outside cancel is off. The back key can still cancel the dialog, and no cancel
            // listener handles that.
            ad.setCanceledOnTouchOutside(false);
            ad.show();

        } else if (msg.what == 6) {
            // what 6, 5 and 18 show a fixed settings message with the Wifi listeners, so both OK
            // and cancel post a null error.
            AlertDialog ad;

            // 沒有APN設定

            ad = new AlertDialog.Builder(this.flowManager.settings.context)
                .setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setMessage(this.flowManager.settings.getString("NO_APN_SETTING"))
                .setPositiveButton(this.flowManager.settings.getString("OK"), new WifiClickListener(this))
                .setOnCancelListener(new WifiCancelListener(this))
                .create();
            ad.setCanceledOnTouchOutside(false);
            ad.show();

        } else if (msg.what == 5) {
            AlertDialog ad;

            // 無法取得UID

            ad = new AlertDialog.Builder(this.flowManager.settings.context)
                .setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setMessage(this.flowManager.settings.getString("CAN_NOT_GET_QMA_UID"))
                .setPositiveButton(this.flowManager.settings.getString("OK"), new WifiClickListener(this))
                .setOnCancelListener(new WifiCancelListener(this))
                .create();
            ad.setCanceledOnTouchOutside(false);
            ad.show();

        } else if (msg.what == 13) {
            CSPLogin cspLogin;

            // 要求認證

            cspLogin = new CSPLogin(this.flowManager.settings.context);
            // TouchListener receives CSPLogin's result and is registered before doAuthenticUser
            // runs.
            cspLogin.setRCListener(new TouchListener(this));

            cspLogin.doAuthenticUser(
                    "YOUR_CSP_APP_ID",
                    "YOUR_CSP_SECRET",
                    "dummy",
                    "dummy",
                    "3",
                    "YOUR_CSP_SYSTEM_ID",
                    true);
        } else if (msg.what == 18) {
            AlertDialog ad;

            // 顯示，不能使用WiFi的資訊

            ad = new AlertDialog.Builder(this.flowManager.settings.context)
                .setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setMessage(this.flowManager.settings.getString("SECURITIES_CAN_NOT_WIFI_AUTH"))
                .setPositiveButton(this.flowManager.settings.getString("OK"), new WifiClickListener(this))
                .setOnCancelListener(new WifiCancelListener(this))
                .create();
            ad.setCanceledOnTouchOutside(false);
            ad.show();

        } else if (msg.what == 16) {
            boolean b;

            // b picks the button label, EXIT_PROGRAM or OK. Through the Exit listeners it also
            // decides whether dismissing posts a null error (true) or sets initFlow to 66005
            // (false).
            b = this.flowManager.serverBackData.isDomesticCarrier();

            AlertDialog ad = new AlertDialog.Builder(this.flowManager.settings.context).setIcon(DrawableIds.alert_icon)
                .setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setMessage(this.flowManager.serverBackData.getCarrierName())
                .setPositiveButton((b ? this.flowManager.settings.getString("EXIT_PROGRAM") : this.flowManager.settings.getString("OK")), new ExitClickListener(this, b))
                .setOnCancelListener(new ExitCancelListener(this, b))
                .create();
            ad.setCanceledOnTouchOutside(false);
            ad.show();

        } else if (msg.what == 9) {
            Bundle bundle;

            bundle = (Bundle) msg.obj;

            // Stores showTele as Y before the page is shown.
            SessionState.setShowTele(this.flowManager.settings.context, true);

            // Re-posts the same Bundle as what 22 instead of building the WebView here. The new
            // message is queued and runs after this one returns.
            sendMessage(obtainMessage(22, bundle));

        } else if (msg.what == 22) {
            Bundle bundle;
            WebView webView;
            WebSettings webSettings;

            bundle = (Bundle) msg.obj;

            webView = new WebView(this.flowManager.settings.context);

            webSettings = webView.getSettings();

            // JavaScript must be on for the page to call the FETAuth interface added below.
            webSettings.setJavaScriptEnabled(true);

            // FetAuthJsInterface is attached only on API 17 (JELLY_BEAN_MR1) and later; on older
            // versions the page has no FETAuth object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.addJavascriptInterface(new FetAuthJsInterface(this.flowManager), "FETAuth");
            }

            // For productCode SNP or BOT on API 17 and lower, two accessibility interfaces are
            // removed. At exactly API 17, both this block and the one above run.
            if (this.flowManager.settings.productCode.equals("SNP")
                || this.flowManager.settings.productCode.equals("BOT")) {

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    webView.removeJavascriptInterface("accessibility");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                }
            }

            webView.setWebViewClient(new UrlLoadingClient(this));

            // The Bundle must carry a url string. Loading starts before the dialog is shown.
            webView.loadUrl(bundle.getString("url"));

            // The dialog is kept in flowManager.dialog so other code can reach it. Cancelling
            // routes to WebViewCancelListener, which posts a null error.
            this.flowManager.dialog = new AlertDialog.Builder(this.flowManager.settings.context)
                .setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setView(webView)
                .setOnCancelListener(new WebViewCancelListener(this))
                .create();
            this.flowManager.dialog.setCanceledOnTouchOutside(false);
            this.flowManager.dialog.show();

        } else if (msg.what == 10) {
            String[] obj;

            // 需接受條款

            obj = (String[]) msg.obj;
            // what 10 expects at least two strings: obj[0] is shown, and obj[1] becomes authUrl on
            // accept. The accept label is a fixed string, not a settings key. Exit and cancel both
            // post a null error.
            AlertDialog acceptTermsDialog = new AlertDialog.Builder(this.flowManager.settings.context)
                .setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setMessage(obj[0])
                .setPositiveButton("同意試用", new TermsAcceptClickListener(this, obj))
                .setNegativeButton(this.flowManager.settings.getString("EXIT_PROGRAM"), new TermsExitClickListener(this))
                .setOnCancelListener(new TermsCancelListener(this))
                .create();
            acceptTermsDialog.setCanceledOnTouchOutside(false);
            acceptTermsDialog.show();

        } else if (msg.what == 11) {
            String[] obj;

            // 尚未申請此項服務

            obj = (String[]) msg.obj;
            // what 11 shows obj[0] and passes the whole array to ApplyClickListener. Exit and
            // cancel both post a null error.
            AlertDialog applyServiceDialog = new AlertDialog.Builder(this.flowManager.settings.context)
                .setTitle(this.flowManager.settings.getString("MSG_NOTIFICATION"))
                .setMessage(obj[0])
                .setPositiveButton(this.flowManager.settings.getString("I_WANT_TO_APPLY"), new ApplyClickListener(this, obj))
                .setNegativeButton(this.flowManager.settings.getString("EXIT_PROGRAM"), new ApplyExitClickListener(this))
                .setOnCancelListener(new ApplyCancelListener(this))
                .create();
            applyServiceDialog.setCanceledOnTouchOutside(false);
            applyServiceDialog.show();

        } else if (msg.what == 12) {

            // what 12 carries the String that retry receives, along with the settings context.
            this.flowManager.retry(
                    this.flowManager.settings.context, (String) msg.obj);

        } else if (msg.what == 23) {
            TWMAuth twmAuth;

            twmAuth = new TWMAuth(0, "YOUR_TWM_APP_ID");
            twmAuth.DEBUG_MODE = true;
            // settings.context is cast to Activity, so this throws ClassCastException for any
            // other Context. The result goes to a TwmLoginListener built from
            // buildServerUrl(null).
            twmAuth.getLoginData(
                    (Activity) this.flowManager.settings.context,
                    new TwmLoginListener(this.flowManager.buildServerUrl(null)));

        } else if (msg.what == 24) {

            // what 24 only raises flowManager.pending.
            this.flowManager.pending = true;
        }
    }

}
