/*
 * Host contract that the certificate code calls back into. It supplies the Activity and login
 * helper, shows dialogs, progress and account lists, sends requests through queryPublish, and
 * reports outcomes. Because it extends AccountActionListener and ResponseDispatcher, one host
 * object serves all three roles.
 */
package com.drateto.securities.certificate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.drateto.securities.model.AccountActionListener;
import com.drateto.securities.model.ResponseDispatcher;
import com.drateto.securities.model.ResultCallback;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.phone.login.LoginMarker;

public interface CertContext extends AccountActionListener, ResponseDispatcher {
    public Activity getActivity();

    public ITPLoginHelper getLoginHelper();

    public void showConfirmDialog(Context ctx, String msg, String ok, DialogInterface.OnClickListener onOk, String cancel, DialogInterface.OnClickListener onCancel);

    /**
     * The callers here pass null for both the marker and the user, and supply only the source key
     * and the account array.
     */
    public void showAccountList(String amSource, final LoginMarker marker, final UserInfo user, final String[] accountList);

    public AlertDialog.Builder createDialogBuilder();

    public void dismissDialog();

    /**
     * Callers here pass the CaCertificateHandler itself as the ResultCallback, together with a
     * JSON string from TradeRequestBuilder2, so the reply comes back to that handler.
     */
    public void queryPublish(ResultCallback responseHandler, String args);

    public void clearData();

    public void refreshContent(String message);

    /**
     * CertResultHandler also sends its success texts through this method, so it serves as the
     * general message display.
     */
    public void onError(String message);

    public void dispatchMarker(String forwardId, LoginMarker marker, UserInfo user, String[] args);

    public void refreshView();

    public void showProgress(String message);

    public void dismissProgress();
}
