/*
 * Answers the login library's ITPLoginHelper callbacks on behalf of AccountLoginAdapter, reading
 * and writing that adapter's fields (activity, accountHost, login, pendingObject, accInfo,
 * certHelper and its listeners) and the shared AppState, SessionState, FlowManager and
 * NetworkManager singletons. Many callbacks are empty or return fixed values. The rest forward to
 * the network layer, to the host activity when it implements TradeLoginCallbacks, or to the
 * account host. handleMessage is the message switch: state 0 sets the flow state, 4 and 5 clear
 * the session token and reset the form, and 6 signals that login is ready or trade setting is
 * finished and drops the current login.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.ServerIpLoader;
import com.drateto.loginflow.SessionState;
import com.drateto.loginflow.WebFileUpdater;
import com.drateto.network.NetworkManager;
import com.drateto.network.SocketConnection2;
import com.drateto.network.ThreadPool;
import com.drateto.securities.certificate.CertContext;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.phone.login.ITPNotification;
import com.drateto.securities.phone.login.LoginCallback2;
import com.drateto.securities.phone.login.LoginDialog2;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.phone.login.MessageListener;
import com.drateto.securities.phone.login.ResultListener;
import com.drateto.securities.phone.login.TPLogin;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.trade.menu.MenuFragment;
import com.drateto.trade.menu.TradeLoginCallbacks;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Login helper that forwards the securities login callbacks to {@link AccountLoginAdapter}.
 */
class LoginHelperAdapter implements ITPLoginHelper {

    final AccountLoginAdapter outer;

    int reconnectCount;

    LoginHelperAdapter(AccountLoginAdapter ala) {

        outer = ala;
    }

    /**
     * Only in multi-securities mode does a retry mark the adapter disconnected and drop the TP
     * servers from NetworkManager; otherwise nothing changes.
     */
    @Override
    public void retry() {
        if (ACCInfo.getInstance().isMultiSecurities()) {
            outer.connected = false;
            NetworkManager.getInstance().removeTpServers();
        }
    }

    @Override
    public void notifyUpdate() {
    }

    @Override
    public void setConfirmed(boolean result) {

    }

    /**
     * The library's account and password come from AppState.prodId and AppState.uniqueId, which
     * setProdID, setAccount and setLoginId fill.
     */
    @Override
    public String getAccount() {

        return AppState.prodId;
    }

    @Override
    public String getPassword() {

        return AppState.uniqueId;
    }

    @Override
    public void saveLoginPair(String account, String password) {

        NetworkManager.getInstance().addRoute(account, password);
    }

    /**
     * Parks the data in outer.pendingObject; getSession hands the same object back.
     */
    @Override
    public void handleData(Object data) {

        outer.pendingObject = data;
    }

    @Override
    public void setAccountNumber(String subText) {

    }

    @Override
    public void finishLogin() {

    }

    @Override
    public boolean isReady() {

        return false;
    }

    /**
     * Custom login applies only when the activity implements TradeLoginCallbacks and reports
     * "CustomTpLogin" as valid. Then the notification is kept as outer.login and
     * LoginConfigRunnable runs on the UI thread with the activity's bundle for that marker. The
     * return value tells the caller whether this custom path took over.
     */
    @Override
    public boolean tryNotify(int code, ITPNotification notification, FingerTouchHelper listener) {

        String marker = null;
        boolean customLogin = false;

        if (outer.activity instanceof TradeLoginCallbacks) {
            TradeLoginCallbacks callbacks = (TradeLoginCallbacks) outer.activity;

            if (callbacks.isValid("CustomTpLogin")) {
                customLogin = true;
                marker = "CustomTpLogin";
            }
        }

        if (customLogin) {
            Bundle bundle = null;
            if (outer.activity instanceof TradeLoginCallbacks) {
                TradeLoginCallbacks callbacks = (TradeLoginCallbacks) outer.activity;
                bundle = callbacks.getBundle(marker);
            } else {
                bundle = new Bundle();
            }

            // When customLogin is set, the notification must be a TPLogin or this cast throws.
            outer.login = (TPLogin) notification;

            outer.activity.runOnUiThread(new LoginConfigRunnable(this, bundle));
        }

        return customLogin;
    }

    @Override
    public void showDialogWithDismiss(String message, DialogInterface.OnDismissListener listener) {

    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void exitApp() {

        outer.exitApp();
    }

    @Override
    public void resetForm() {

        if (outer.accountHost != null) {
            outer.accountHost.refreshContent();
        }
    }

    @Override
    public void setSessionToken(String message) {

        if (outer.accountHost != null) {
            outer.accountHost.saveLog(message);
        }
    }

    @Override
    public void showChoiceDialog(String title, LoginMarker marker, String[] array) {

    }

    /**
     * A null marker or code does nothing. "AccountEditor" reloads an AccountEditor; any other code
     * casts the marker to AccountManagerFragment, so the code must match the marker's real type or
     * the cast throws.
     */
    @Override
    public void showOptionDialog(LoginMarker marker, String code) {

        if (marker == null) {
            return;
        }

        if (code == null) {
            return;
        }

        if (code.equals("AccountEditor")) {
            AccountEditor editor = (AccountEditor) marker;
            editor.reloadAccounts();
        } else {
            AccountManagerFragment amf = (AccountManagerFragment) marker;
            amf.refresh();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void setProgressVisible(boolean visible) {

        Activity activity = outer.activity;
        SpinnerLayoutBuilder.dispatchOrderCall(activity, outer.certHelper, visible);
    }

    @Override
    public void setAccount(String account) {

        AppState.uniqueId = account;
    }

    @Override
    public void setPassword(String password) {

    }

    @Override
    public void setChoices(String[] choices) {

    }

    @Override
    public void setServerUrl(String url) {

    }

    /**
     * The arguments are not used: the login is published with the current user's ID, MP and key
     * and the ACCInfo product id. For product "SKIS" the login state's readyToSend is cleared
     * first.
     */
    @Override
    public void startRequest(String userId, String password, String key, String prodId) {
        if (outer.accInfo.getTpProdId().equals("SKIS")) {
            AccountLoginAdapter.getInstance().getLoginState().readyToSend = false;
        }
        UserInfo user = UserGroup.getInstance().getCurrentUserInfo();

        outer.getLoginState().publishLoginWithParams(outer, user.getID(), user.getMP(), user.getKey(), ACCInfo.getInstance().getTpProdId());
    }

    @Override
    public void saveCredentials(String account, String password, String prodId) {

        UserInfo user = UserGroup.getInstance().getCurrentUserInfo();

        outer.getLoginState().publishLogin(user.getID(), user.getMP(), ACCInfo.getInstance().getTpProdId());
    }

    @Override
    public void setMessageArray(String[] msgs) {

    }

    @Override
    public void setMessage(String msg) {

    }

    /**
     * isBusy is true exactly while FlowManager is in state 5; clearState moves the flow to state
     * 6.
     */
    @Override
    public boolean isBusy() {

        return FlowManager.getInstance().isState(5);
    }

    @Override
    public void setPasswordHint(String hint) {

        outer.showDialogOnUi(hint);
    }

    @Override
    public void clearState() {

        FlowManager.getInstance().setState(6);
    }

    @Override
    public void saveValue(String account, String password) {

        outer.activity.runOnUiThread(new DialogExitRunnable(this, account, password));
    }

    /**
     * Returns the app property split on ",", e.g. "a,b" gives ["a", "b"], or null when the key is
     * absent.
     */
    @Override
    public Object lookupValue(String key) {

        Context context = (Context) outer.activity;
        Properties properties = ConfigLoader.getAppProperties(context);

        String field = properties.getProperty(key);
        if (field != null) {
            return field.split(",");
        } else {
            return null;
        }
    }

    /**
     * Sets the key on the Properties object that ConfigLoader returns; nothing here writes it to
     * storage.
     */
    @Override
    public void updateField(String key, String value) {

        Context context = (Context) outer.activity;
        Properties properties = ConfigLoader.getAppProperties(context);
        properties.setProperty(key, value);
    }

    @Override
    public boolean hasValue(String key) {

        Context context = (Context) outer.activity;
        Properties properties = ConfigLoader.getAppProperties(context);
        return properties.containsKey(key);
    }

    @Override
    public boolean isLoggedIn() {

        return false;
    }

    @Override
    public void onCancelClicked() {

    }

    @Override
    public void setSubmitEnabled(boolean enabled) {

    }

    @Override
    public void setRemember(boolean remember) {

        ACCInfo.getInstance().isTrail = remember;
    }

    /**
     * Without a login-failed listener, demo mode follows whether the user group is non-empty, and
     * a null or empty group gives false. With a listener, the listener is told of the failure and
     * demo mode is left as it was.
     */
    @Override
    public void refresh() {

        if (outer.loginFailedListener == null) {
            if (UserGroup.getInstance().getGroup() != null) {
                if (UserGroup.getInstance().getGroup().size() != 0) {
                    AppState.isDemoMode = true;
                } else {
                    AppState.isDemoMode = false;
                }
            } else {
                AppState.isDemoMode = false;
            }
        } else {

            outer.loginFailedListener.onLoginFailed();
        }
    }

    @Override
    public boolean isCancelled() {

        return true;
    }

    @Override
    public boolean isRegistered() {

        return SessionState.isDomesticCarrier();
    }

    @Override
    public void showMessage(String title) {

        if (outer.getActivity() instanceof TradeLoginCallbacks) {
            ((TradeLoginCallbacks) outer.getActivity()).showMessage(title);
        }
    }

    /**
     * Text sizes are scaled dp values: TEXT_SIZE 18, TABLE_TEXT_SIZE 22, ICON_TEXT_SIZE 12,
     * TEXT_SIZE_SMALL 16; any other code gets 100, and a null code throws at equals.
     */
    @Override
    public int indexOfValue(String code) {

        if (code.equals("TEXT_SIZE")) {
            return (int) DimensionTextUtility.scaleDp(outer.activity, 18);
        } else if (code.equals("TABLE_TEXT_SIZE")) {
            return (int) DimensionTextUtility.scaleDp(outer.activity, 22);
        } else if (code.equals("ICON_TEXT_SIZE")) {
            return (int) DimensionTextUtility.scaleDp(outer.activity, 12);
        } else if (code.equals("TEXT_SIZE_SMALL")) {
            return (int) DimensionTextUtility.scaleDp(outer.activity, 16);
        } else {
            return 100;
        }
    }

    /**
     * Icon widths in scaled dp: BUTTOM_ICON_WIDTH 58, TOP_ICON_WIDTH 78; any other id gets 100.
     */
    @Override
    public int parseCode(String layoutId) {

        if (layoutId.equals("BUTTOM_ICON_WIDTH")) {

            return (int) DimensionTextUtility.scaleDp(outer.activity, 58);
        } else if (layoutId.equals("TOP_ICON_WIDTH")) {

            return (int) DimensionTextUtility.scaleDp(outer.activity, 78);
        }
        return 100;
    }

    @Override
    public int getResultCode(int key) {

        return 0;
    }

    /**
     * Only writes the arguments to the debug log; nothing is sent.
     */
    @Override
    public void sendRequest(LoginCallback2 callback, int resultCode, String gsn, String gstks, String tpid) {

        DratetoLog.debug("ITPLoginHelper::sendSysLoginCommand(" + callback + ")");
        DratetoLog.debug("type=" + resultCode);
        DratetoLog.debug("gsn=" + gsn);
        DratetoLog.debug("gstks=" + gstks);
        DratetoLog.debug("tpid=" + tpid);
    }

    /**
     * Sends the text on the current TP product's route with flag 1. showToast uses it with a null
     * confirm, so text given to showToast goes out through NetworkManager rather than onto the
     * screen.
     */
    public void sendTo(String tpid, String confirm) {

        NetworkManager manager = NetworkManager.getInstance();
        manager.sendDataTo(outer.accInfo.getTpProdId(), tpid, confirm, 1);
    }

    /**
     * Refreshes outer.accInfo from the singleton, then queries with type "p" and "TP_SERVER" for
     * the current product; the reply goes to LoginResultCallback, which wraps the library's
     * callback.
     */
    @Override
    public void sendRequest(LoginCallback2 callback, String message) {

        DratetoLog.debug("ITPLoginHelper::publishTPCommand(" + callback + "," + message + ")");

        outer.accInfo = ACCInfo.getInstance();
        PublishTelegram.getInstance().queryWithType("p", "TP_SERVER",
                outer.accInfo.getTpProdId(), message, new LoginResultCallback(this, callback));
    }

    /**
     * Acts only when the URL-call app code starts with "@" and its params are non-empty;
     * AccountDialog then gets the params, result code 100121 and the app code.
     */
    @Override
    public void startLogin() {
        String pAppCode = ACCInfo.getInstance().getUrlcallappCode();
        String pAppParams = ACCInfo.getInstance().getUrlcallappParam();
        if (TextUtils.isEmpty(pAppCode) || !pAppCode.equals("frobots")) {
            if (!TextUtils.isEmpty(pAppCode) && pAppCode.startsWith("@")) {
                if (!TextUtils.isEmpty(pAppParams)) {
                    AccountDialog.create(outer.accountHost).onResult(pAppParams, 100121, pAppCode);

                }
            }
        }
    }

    @Override
    public Object getSession() {
        return outer.pendingObject;
    }

    @Override
    public void setLoading(boolean show) {

    }

    /**
     * The serial is "G:" + product id + AppState.getSn(); e.g. product "ABC" and serial "123" give
     * "G:ABC123". An activity implementing TradeLoginCallbacks may supply its own dialog; a null
     * from it, or any other activity, falls back to a plain LoginDialog2.
     */
    @Override
    public LoginDialog2 createLoginTask(LoginMarker marker, ITPNotification notification, FingerTouchHelper fingerTouchHelper) {

        TPLoginInfo param = new TPLoginInfo();
        String prefix = "G:";
        param.SN = prefix + ACCInfo.getInstance().getTpProdId() + AppState.getSn();
        param.TimeMargin = AppState.margin;
        param.PhoneModel = DeviceInfo.phoneModel;
        param.PhoneIMEI = DeviceInfo.phoneImei;

        if (fingerTouchHelper != null) {
            fingerTouchHelper.initFingerprint(outer.getActivity());
        }

        LoginDialog2 dialog = null;

        if (outer.activity instanceof TradeLoginCallbacks) {
            TradeLoginCallbacks callbacks = (TradeLoginCallbacks) outer.activity;
            dialog = callbacks.createLoginTask(this, marker, notification, param, fingerTouchHelper);
        }

        if (dialog == null) {
            dialog = new LoginDialog2(this, marker, notification, param, fingerTouchHelper);
        }

        return dialog;
    }

    @Override
    public Dialog getDialog() {

        if (outer.activity instanceof TradeLoginCallbacks) {
            return ((TradeLoginCallbacks) outer.activity).createDialog();
        }
        return null;
    }

    /**
     * Connectivity is not checked: the result is MenuFragment.sendLoginTelegram when custom login
     * is on and the host's current fragment is a MenuFragment, and false otherwise.
     */
    @Override
    public boolean isNetworkAvailable() {

        DratetoLog.debug("TPLibAdapter:ITPLoginHelper:sendSecuritiesLoginTelegram()");

        if (outer.activity instanceof TradeLoginCallbacks) {
            TradeLoginCallbacks callbacks = (TradeLoginCallbacks) outer.activity;
            if (callbacks.isValid("CustomTpLogin")) {
                Fragment fragment = outer.accountHost.getCurrentFragment();
                if (fragment instanceof MenuFragment) {
                    return ((MenuFragment) fragment).sendLoginTelegram();
                }
            }
        }

        return false;
    }

    @Override
    public void showToast(String message) {

        sendTo(message, null);
    }

    /**
     * Connects every known route first, then registers the connection-state listener under
     * "TLHelper" to report to the given message listener.
     */
    @Override
    public void setLoginState(MessageListener messageListener) {
        NetworkManager manager = NetworkManager.getInstance();
        for (String key : manager.getRouteKeys()) {
            manager.connect2(key);
        }
        manager.registerListener("TLHelper", new ConnectionStateListener(this, messageListener));
    }

    /**
     * The auth listener is set before the loader starts on ThreadPool; ServerIpLoader gets the
     * response text, and the result listener is wrapped in LoginProgressCallback.
     */
    @Override
    public void showInfoDialog(String responseText, ResultListener listener) {

        FlowManager.getInstance().setAuthListener(outer.loginFlowCallback);

        ServerIpLoader loader = new ServerIpLoader(getActivity(), responseText, new LoginFlowCallbackImpl(this));
        loader.setListener(new LoginProgressCallback(this, listener));

        ThreadPool.execute(loader);
    }

    /**
     * Sets the same auth listener, then starts a WebFileUpdater for the settings directory that
     * reports through outer.loginMessageHandler.
     */
    @Override
    public void setPhoneModel(String model) {

        FlowManager.getInstance().setAuthListener(outer.loginFlowCallback);

        WebFileUpdater wfu = new WebFileUpdater(getActivity(), outer.loginMessageHandler, AppState.settingDirectory, model);
        wfu.start();
    }

    @Override
    public Activity getActivity() {

        return outer.activity;
    }

    @Override
    public CertContext getCertificateHelper() {

        return outer.certHelper;
    }

    /**
     * Milliseconds since the "p" connection was created.
     */
    @Override
    public long getElapsedTime() {

        SocketConnection2 connection = NetworkManager.getInstance().getServer("p");
        return System.currentTimeMillis() - connection.creationTime;
    }

    /**
     * Codes 1 to 3, and any code not listed, do nothing.
     */
    @Override
    public void handleMessage(Message msg) {
        DratetoLog.debug("ITPLoginHelper:doTPLoginUI --> " + msg.what);

        switch (msg.what) {

            case 0:
                // Case 0 expects an Integer in msg.obj; any other type throws at the cast.
                FlowManager.getInstance().setState((Integer) msg.obj);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                AccountLoginAdapter.getInstance().loginHelper.setSessionToken("");

                break;
            case 5:

                AccountLoginAdapter.getInstance().loginHelper.resetForm();

                break;
            case 6:
                // The ready listener takes precedence, so trade setting is told only when no ready
                // listener is set; outer.login is cleared either way.
                if (outer.loginReadyListener != null) {
                    outer.loginReadyListener.onLoginReady();
                } else if (outer.tradeSetting != null) {
                    outer.tradeSetting.onFinished();
                }

                outer.login = null;

                break;
        }
    }

    @Override
    public void setLoginState(boolean loggedIn) {

        SessionState.setLoggedIn(loggedIn);
    }

    @Override
    public void prepareLogin() {

    }

    /**
     * Every dialog of the login library asks for code 200001, the alert icon.
     */
    @Override
    public int getIcon(int iconCode) {

        return android.R.drawable.ic_dialog_alert;
    }

    /**
     * The free trial stays closed: this host offers none.
     */
    @Override
    public boolean isTrialAvailable() {

        return false;
    }

    @Override
    public void setTrialId(String trialId) {

        SessionState.setUid(trialId);
    }

    @Override
    public boolean isFirstLoginEnabled() {

        return false;
    }

    @Override
    public void setLoginId(String loginId) {

        AppState.userId = loginId;
        AppState.uniqueId = loginId; // the account's key of its kept watch lists (the login's TpUniqueId)
    }

    @Override
    public void setAccountText(String text) {

    }

    /**
     * Writes the file that LoginDialog2.loadLastLogin reads back: "broker#account[#type]" goes to
     * the broker login, a plain id to the account login.
     */
    @Override
    public void saveLastAccount(String lastAccount) {

        // E.g. with broker code "123", "123#456" is written to "123_BIDlastlogin" and a plain "A1"
        // to "123_lastlogin"; the value is stored encrypted as UTF-8 bytes.
        String name = ACCInfo.getInstance().getBrokerCode() + (lastAccount.indexOf('#') != -1 ? "_BIDlastlogin" : "_lastlogin");
        FileStore.saveFileEncrypted(outer.activity, name, FileStore.encodeUtf8(lastAccount));
    }

    @Override
    public boolean isMobileNetwork() {

        // False when there is no connectivity service or no active network; true only for an
        // active mobile network.
        ConnectivityManager manager = (ConnectivityManager) outer.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public boolean needChargeWarning() {

        return true;
    }

    @Override
    public void onUrlOpened() {

    }

    @Override
    public void closeDialog() {

    }

    /**
     * Shows a text file of the app's assets, such as PRIVACY.txt, in a dialog.
     */
    @Override
    public void showTextFile(String fileName) {

        try {
            // The stream is closed in finally even if reading fails; a missing asset or a read
            // error is only logged and no dialog appears.
            InputStream in = outer.activity.getAssets().open(fileName);
            try {
                outer.showDialogOnUi(new String(IOUtils.toByteArray(in), "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            DratetoLog.debug("showTextFile(" + fileName + "): " + e);
        }
    }

    @Override
    public void logout() {

        SessionState.setLoggedIn(false);
    }

    @Override
    public String getUserId() {

        return SessionState.getUid();
    }

    @Override
    public String getUserPassword() {

        return SessionState.getPassword();
    }

    @Override
    public void clearCache() {

        outer.clearUserData();
    }

    /**
     * Starts the login flow again from its first step.
     */
    @Override
    public void restart() {

        outer.login(0, null);
    }

    @Override
    public void buildAndShowDialog(boolean afterLogin) {

        if (outer.accountHost != null) {
            outer.accountHost.refreshContent();
        }
    }

    @Override
    public Object getContentView() {

        // Null when there is no account host.
        return outer.accountHost == null ? null : outer.accountHost.getContentView();
    }

    @Override
    public boolean isBlocked() {

        return false;
    }

    @Override
    public boolean isClosed() {

        // A missing activity counts as closed, as does one that is finishing.
        return outer.activity == null || outer.activity.isFinishing();
    }

    @Override
    public void setProdID(String prodId) {

        AppState.prodId = prodId;
    }

    /**
     * Asks for the server list again, handing the given back string on to the new login.
     */
    @Override
    public void retryServerBack(String account) {

        outer.login(0, account);
    }

    @Override
    public void setProxyIPs(String[] proxyIps) {

        // The proxies are joined into one comma-separated string, e.g. ["a", "b"] becomes "a,b".
        NetworkManager.getInstance().addProxies(TextUtils.join(",", proxyIps));
    }

    @Override
    public void setHasProxy(boolean hasProxy) {

    }

    /**
     * TP servers are routed under "p", the connection that publishTPCommand sends on.
     */
    @Override
    public void addServerIP(String serverIp) {

        NetworkManager.getInstance().addRoute("p", serverIp);
    }
}
