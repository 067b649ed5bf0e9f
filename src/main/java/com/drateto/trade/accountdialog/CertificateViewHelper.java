/*
 * Adapts a FragmentPageView host to the CertContext interface that certificate flows call. Publish
 * queries go to PublishTelegram with a PublishCallback, which hands the parsed reply to the
 * caller's ResultCallback. Progress maps to the host's loading state. Errors and most forward ids
 * become messages on an EventMessageHandler built around this helper, while the ACCOUNT_GLIST
 * forward opens an AccountDialog directly. Several interface methods only delegate to their
 * siblings under another name.
 */
package com.drateto.trade.accountdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.drateto.securities.certificate.CertContext;
import com.drateto.securities.model.ResultCallback;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.classic.DialogUtils;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;

import java.util.Properties;

public class CertificateViewHelper implements CertContext {
    /**
     * The host must also be an Activity, since it is cast to one here and in getActivity. The
     * message properties are loaded from it once.
     */
    public CertificateViewHelper(FragmentPageView p) {
        handler = new EventMessageHandler(this);
        activity = p;
        properties = ConfigLoader.loadMessageProperties((Activity) p);
    }

    /**
     * These are the what codes for messages posted to the handler. PublishCallback posts 9
     * directly, so it depends on msgError keeping that value.
     */
    private final int msgRefresh = 1;
    private final int msgAccountManager = 2;
    private final int msgPersonalInfo = 3;
    private final int msgUserDetail = 4;
    private final int msgStockOrder = 5;
    private final int msgFoOrder = 6;
    private final int msgOpenCa = 7;
    private final int msgReserved = 8;
    private final int msgError = 9;

    Handler handler;

    FragmentPageView activity;

    Properties properties;

    @Override
    public void queryPublish(ResultCallback responseHandler, String args) {
        // Queries type "p" on TP_SERVER for the current TP product id with the caller's args. With
        // a null responseHandler the reply is ignored.
        PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", ACCInfo.getInstance().getTpProdId(),
                args, new PublishCallback(this, responseHandler));
    }

    @Override
    public Activity getActivity() {
        return (Activity) activity;
    }

    @Override
    public AlertDialog.Builder createDialogBuilder() {
        return new AlertDialog.Builder((Activity) activity);
    }

    @Override
    public void clearData() {
        activity.clearData();
    }

    @Override
    public void refreshContent(String message) {
        // The message text is not passed on; the host just refreshes.
        activity.refreshContent();
    }

    @Override
    public void onError(String message) {
        // Errors are posted rather than shown here, so the handler deals with them on its looper.
        handler.sendMessage(handler.obtainMessage(msgError, message));
    }

    @Override
    public void dispatchMarker(String forwardId, LoginMarker marker, UserInfo user, String[] args) {

        // Each forward id maps to a handler message that carries the user or the args; an unknown
        // id does nothing.
        if (forwardId.equals("ACCOUNT_MANAGER")) {
            handler.sendEmptyMessage(msgAccountManager);
        } else if (forwardId.equals("ACCOUNT_GLIST")) {
            String command = "@OPENCA";
            int resultCode = 100194;
            // An explicit @OPENCA keeps result code 100194, and any other first argument uses
            // 100121, so "@X" runs as 100121.
            if (args == null || args.length == 0 || TextUtils.isEmpty(args[0])) {
                // no command given: keep the default @OPENCA command
            } else {
                command = args[0];
                if (command.equals("@OPENCA")) {
                    resultCode = 100194;
                } else {
                    resultCode = 100121;
                }
            }
            // This branch skips the handler and opens the dialog at once on the calling thread.
            AccountDialog.create(((FragmentPageView) getActivity())).handleResultCode(resultCode, command);
        } else if (forwardId.equals("PERSONAL_INFO")) {
            handler.sendMessage(handler.obtainMessage(msgPersonalInfo, user));
        } else if ("USER_DETAIL".equals(forwardId)) {
            handler.sendMessage(handler.obtainMessage(msgUserDetail, user));
        } else if (forwardId.equals("STOCK_ORDER")) {
            handler.sendMessage(handler.obtainMessage(msgStockOrder, args));
        } else if (forwardId.equals("FO_ORDER")) {
            handler.sendMessage(handler.obtainMessage(msgFoOrder, args));
        } else if (forwardId.equals("OPENCA")) {
            handler.sendMessage(handler.obtainMessage(msgOpenCa, args));
        }
    }

    @Override
    public void showConfirmDialog(Context context, String title,
                                  String positiveText, DialogInterface.OnClickListener listener,
                                  String lastText, DialogInterface.OnClickListener listener1) {
        DialogUtils.showConfirmDialog(context, title, positiveText, listener, lastText, listener1);
    }

    @Override
    public void refreshView() {
        DratetoLog.debug("CAHelper refreshView() not implement !!!!");
    }

    @Override
    public ITPLoginHelper getLoginHelper() {
        // Returns the login helper held by the AccountLoginAdapter singleton.
        return AccountLoginAdapter.getInstance().loginHelper;
    }

    /**
     * The host's loading animation stands for the progress.
     */
    @Override
    public void showProgress(String message) {
        activity.setLoading(true);
    }

    @Override
    public void dismissProgress() {
        activity.setLoading(false);
    }

    /**
     * The same forward as dispatchMarker, under the name the certificate flows call.
     */
    @Override
    public void showAccountList(String amSource, LoginMarker marker, UserInfo user, String[] accountList) {
        dispatchMarker(amSource, marker, user, accountList);
    }

    @Override
    public void dismissDialog() {
        // Closing a dialog only clears the host's loading state.
        dismissProgress();
    }

    // The names the certificate flows' listener interfaces give the same work.
    @Override
    public void onAccountChanged(String account) {
        refreshContent(account);
    }

    @Override
    public void onAccountError(String error) {
        onError(error);
    }

    @Override
    public void onAccountRefresh() {
        refreshView();
    }

    @Override
    public void dispatchResponse(ResultCallback handler, String response) {
        queryPublish(handler, response);
    }
}
