/*
 * Contract that a login host implements so that login dialogs and tasks can reach its activity,
 * dialogs, stored values, credentials, network checks and session state. It extends Serializable,
 * so an implementation can be put into a Bundle or Intent extras. For that to work, every field of
 * an implementing class must itself be serializable or be marked transient.
 */
package com.drateto.securities.phone.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;

import java.io.Serializable;

import com.drateto.securities.certificate.CertContext;
import com.drateto.securities.object.FingerTouchHelper;

public interface ITPLoginHelper extends Serializable {

    int getResultCode(int resultCode);

    Activity getActivity();

    /**
     * The ITPNotification passed here receives Message objects. The notifications in this package
     * act only on what values 0, 1 and 2.
     */
    LoginDialog2 createLoginTask(LoginMarker loginMarker, ITPNotification itpNotification, FingerTouchHelper fingerTouchHelper);

    void handleMessage(Message msg);

    /**
     * Overload of setLoginState(boolean) that takes a MessageListener instead of a flag.
     */
    void setLoginState(MessageListener messageListener);

    /**
     * Two overloads, both taking a LoginCallback2. This one sends a result code with the account,
     * password and server address; the other sends a single message string.
     */
    void sendRequest(LoginCallback2 loginCallback2, int resultCode, String account, String password, String serverIp);

    void sendRequest(LoginCallback2 loginCallback2, String msg);

    void showOptionDialog(LoginMarker loginMarker, String errorCode);

    void handleData(Object data);

    void showToast(String message);

    void showDialogWithDismiss(String title, DialogInterface.OnDismissListener dismissListener);

    void showInfoDialog(String msg, ResultListener resultListener);

    void showChoiceDialog(String type, LoginMarker loginMarker, String[] msgArray);

    void saveValue(String key, String value);

    void saveCredentials(String account, String ip, String pin);

    void startRequest(String userId, String password, String key, String prodId);

    void setProgressVisible(boolean visible);

    void setMessageArray(String[] errCodeArray);

    /**
     * Returns a boolean and takes the same notification and FingerTouchHelper arguments as
     * createLoginTask, plus an int.
     */
    boolean tryNotify(int i, ITPNotification itpNotification, FingerTouchHelper fingerTouchHelper);

    CertContext getCertificateHelper();

    void setAccountNumber(String accountNumber);

    void saveLoginPair(String publicKey, String privateKey);

    void setChoices(String[] choices);

    /**
     * CancelFlowListener and FlowClickListener call this with false right after posting a message
     * to the flow handler.
     */
    void setLoading(boolean loading);

    void resetForm();

    void setPasswordHint(String hint);

    void updateField(String field, String value);

    void setConfirmed(boolean confirmed);

    String getAccount();

    void setAccount(String account);

    void setSubmitEnabled(boolean enabled);

    String getPassword();

    void setPassword(String password);

    void setRemember(boolean remember);

    /**
     * Typed as Object, like lookupValue and getContentView, so callers must cast the result to the
     * host's own type.
     */
    Object getSession();

    void setSessionToken(String sessionToken);

    Object lookupValue(String key);

    void startLogin();

    boolean isBusy();

    boolean hasValue(String value);

    void clearState();

    void setServerUrl(String serverUrl);

    void setPhoneModel(String phoneModel);

    boolean isReady();

    int indexOfValue(String value);

    boolean isNetworkAvailable() ;

    int parseCode(String s);

    void dismissProgress();

    void finishLogin();

    void setMessage(String message);

    void onCancelClicked();

    void showMessage(String message);

    boolean isCancelled();

    void showProgress(String message);

    void exitApp();

    void notifyUpdate();

    void retry();

    boolean isLoggedIn();

    boolean isRegistered();

    void refresh();

    Dialog getDialog();
    
    long getElapsedTime();

    /**
     * Marks the host's session as logged in or out; a trial login clears it before it starts.
     */
    void setLoginState(boolean loggedIn);

    /**
     * Readies the host before a login dialog is built.
     */
    void prepareLogin();

    /**
     * Icon resource for a dialog, looked up by the host from the given icon code.
     */
    int getIcon(int iconCode);

    boolean isTrialAvailable();

    void setTrialId(String trialId);

    boolean isFirstLoginEnabled();

    void setLoginId(String loginId);

    void setAccountText(String text);

    void saveLastAccount(String lastAccount);

    boolean isMobileNetwork();

    boolean needChargeWarning();

    void onUrlOpened();

    void closeDialog();

    void showTextFile(String fileName);

    void logout();

    String getUserId();

    String getUserPassword();

    void clearCache();

    void restart();

    /**
     * Rebuilds and shows the host's screen after a login, then hands back its content view.
     */
    void buildAndShowDialog(boolean afterLogin);

    Object getContentView();

    boolean isBlocked();

    boolean isClosed();

    void setProdID(String prodId);

    void retryServerBack(String account);

    /**
     * Replaces the proxy list in one call, whereas addServerIP adds one server address per call.
     */
    void setProxyIPs(String[] proxyIps);

    void setHasProxy(boolean hasProxy);

    void addServerIP(String serverIp);
}
