/*
 * Acts as a single shared hub for the trading login. It answers account, certificate and result
 * callbacks and builds its helper objects, each of which keeps a reference back to this adapter.
 * It also registers with NetworkManager, so key/value tables go to the presenter and a connect on
 * server "p" starts a server info request. setActivity must attach the host activity before the UI
 * paths run, because showMessage, onResult and the dialog helpers use activity, accountHost and
 * certHelper. login fills a TPLoginInfo from device and account data and starts a TPLogin flow. An
 * accounts page response is copied into accountsObject and message 2 is posted to uiHandler, which
 * asks the host to show the HTML page.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.os.Handler;

import com.drateto.loginflow.AuthResultListener;
import com.drateto.loginflow.FlowListener;
import com.drateto.loginflow.MessageListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.securities.accounts.AccountCallback2;
import com.drateto.securities.certificate.CertContext;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.model.RawDataCallback;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.ResultListener;
import com.drateto.securities.object.StateListener;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.phone.login.TPLogin;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.accountdialog.CertificateViewHelper;
import com.drateto.trade.menu.TradeLoginCallbacks;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.trade.TradeCallback;
import com.drateto.variable.utility.ConfigLoader;

import java.util.Properties;

public class AccountLoginAdapter implements AccountCallback2, ICACallBack, ResultListener
{
    /**
     * Single holder for the HTML, CSS and CAP of the latest accounts response; each successful
     * response overwrites these fields.
     */
    private AccountsObject accountsObject;

    private StockOrderHelper sessionData;
    public CertContext certHelper;
    Activity activity;
    FragmentPageView accountHost;

    public ITPLoginHelper loginHelper;

    // public callbacks
    public MessageListener loginMessageHandler;
    public FlowListener loginFlowCallback;
    public FingerTouchHelper dialogCallback;
    public TPLogin login;

    AccountPresenter loginState;
    OnLoginReadyListener loginReadyListener;
    OnLoginFailedListener loginFailedListener;
    TradeCallback tradeSetting;
    /**
     * Stays false until ConnectionStateListener sees the first state 0 on server "p". That first
     * connect sends one start message, and resetConnected makes the next connect send it again.
     */
    boolean connected;
    /**
     * The helpers and loginState get their values before the NetworkManager registrations below. A
     * table or status event that arrives right after registering then finds loginState and accInfo
     * already set.
     */
    private AccountLoginAdapter()
    {
        connected = false;
        sessionData = new StockOrderHelper();
        certHelper = null;
        accountsObject = new AccountsObject();

        loginHelper = new LoginHelperAdapter(this);
        loginMessageHandler = new LoginMessageHandler(this);
        loginFlowCallback = new LoginFlowRequester(this);
        networkCallback = new FileDownloadCallback(this);
        uiHandler = new ShowHtmlPageHandler(this);
        dialogCallback = new LoginDialogHelper(this);
        loginState = new AccountPresenter(activity);
        resourceProperties = ConfigLoader.loadMessageProperties(activity);
        accInfo = ACCInfo.getInstance();

        NetworkManager networkManager = NetworkManager.getInstance();
        networkManager.setMessageCallback(new HashtableCallbackAdapter(this));
        networkManager.registerListener("TPLibAdapter", new NetworkStatusListener(this));

        TradeRequestBuilder2.setAppName(AppState.getPackageName());
    }

    private static AccountLoginAdapter instance;

    /**
     * Creates the instance on first call. Because the method is synchronized, only one instance is
     * ever built, and every later call returns it.
     */
    public static synchronized AccountLoginAdapter getInstance()
    {
        if (instance == null)
        {
            synchronized (AccountLoginAdapter.class)
            {
                if (instance == null)
                {
                    instance = new AccountLoginAdapter();
                }
            } // end of synchronized
        }

        return instance;
    }

    /**
     * certHelper is created only when the activity also implements FragmentPageView. If the cast
     * fails, accountHost becomes null and certHelper keeps its previous value, which is null
     * before any successful call.
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;

        try
        {
            this.accountHost = (FragmentPageView) activity;
            this.certHelper = new CertificateViewHelper(accountHost);
        }
        catch (ClassCastException e)
        {
            this.accountHost = null;
        } // end of try
    }

    public Activity getActivity()
    {
        return activity;
    }

    public FragmentPageView getAccountHost()
    {
        return accountHost;
    }

    public void setLoginReadyListener(OnLoginReadyListener loginReadyListener)
    {
        this.loginReadyListener = loginReadyListener;
    }

    public void setLoginFailedListener(OnLoginFailedListener loginFailedListener)
    {
        this.loginFailedListener = loginFailedListener;
    }

    public AccountPresenter getLoginState()
    {
        return loginState;
    }

    public StockOrderHelper getSessionData()
    {
        return sessionData;
    }

    public void setTradeSetting(TradeCallback setting)
    {
        this.tradeSetting = setting;
    }

    /**
     * type 0 restarts the flow at step 0 and type 1 at step 8. Any other type builds the TPLogin
     * but starts nothing. The server back string is passed on only in single-securities mode and
     * only when it is non-null.
     */
    public void login(int type, String backString)
    {
        TPLoginInfo loginInfo = new TPLoginInfo();
        // The serial joins "G:", the product id and the app serial; product "ABC" with serial
        // "123" gives "G:ABC123".
        loginInfo.SN = "G:" + accInfo.getTpProdId() + AppState.getSn();
        loginInfo.TimeMargin = NetworkManager.getInstance().serverTimeOffset;
        loginInfo.PhoneModel = DeviceInfo.phoneModel;
        loginInfo.PhoneIMEI = DeviceInfo.phoneImei;

        if (ACCInfo.getInstance().isMultiSecurities() == false)
        {
            if (backString != null)
            {
                loginInfo.GetServerBackString = backString;
            }
        }

        TPLogin tp = new TPLogin(loginHelper, loginInfo, dialogCallback);
        if (type == 0)
        {
            tp.restartFlow(0);
        } // end of if
        else if (1 == type)
        {
            tp.restartFlow(8);
        }
    }

    /**
     * finish closes the activity, then System.exit(0) ends the whole process, so no code after
     * this call runs.
     */
    public void exitApp()
    {
        activity.finish();
        System.exit(0);
    }

    ACCInfo accInfo;
    Properties resourceProperties;

    /**
     * Sends a request only when the default user group name is non-empty; a null or "" name does
     * nothing.
     */
    public void requestServerInfo()
    {
        String title = accInfo.getDefaultUserGroupName();

        if (title != null && title.length() > 0)
        {
            NetworkManager networkManager = NetworkManager.getInstance();
            networkManager.sendData(accInfo.getTpProdId(), title, 1);
        }
    }

    @Override
    public void onNotice(String t)
    {

    }

    @Override
    public void onAccountSelected(String value1, String value2)
    {
        showMessage(value1, true);
    }

    /**
     * A null or empty value returns before certHelper is touched. The text after the first "]" is
     * kept, or, if there is no "]", the text after the first "}". For example, "[A]buy" becomes
     * "buy", and "x}y]z" becomes "z" because "]" is checked first. The content is refreshed only
     * when refreshData is true.
     */
    public void showMessage(String value, boolean refreshData)
    {
        if (value == null || value.equals("")) return;

        if (value.indexOf("]") != -1)
            value = value.substring(value.indexOf("]") + 1);
        else if (value.indexOf("}") != -1)
            value = value.substring(value.indexOf("}") + 1);

        certHelper.queryPublish(this, value);
        if (refreshData)
        {
            accountHost.refreshContent();
        } // end of if
    }

    // Stores the returned accounts page and asks the UI thread to show it
    @Override
    public void onResult(Object data)
    {
        // The host's data is cleared before the status checks, so a failed response or another
        // command still leaves it empty.
        accountHost.clearData();
        TpResponse tpResponse = (TpResponse) data;

        if (tpResponse.gatewayCode == 0 && tpResponse.errorCode == 0)
        {
            // Only these two commands are handled; any other successful response is ignored.
            if (tpResponse.command.equals("W1234") || tpResponse.command.equals("W1111"))
            {
                final AccountsObject accountsResult = (AccountsObject) tpResponse.data;

                // An empty CSS name falls back to "ACCOUNTS.css"; otherwise ".css" is appended, so
                // "BLUE" becomes "BLUE.css".
                String css = ("".equalsIgnoreCase(accountsResult.getCSS())) ? "ACCOUNTS.css" : accountsResult.getCSS() + ".css";

                accountsObject.setHTML(accountsResult.getHTML());
                accountsObject.setCSS(css);
                accountsObject.setCAP(accountsResult.getCAP());

                // ShowHtmlPageHandler acts only on what 2. The handler was created in the
                // constructor, so the page event runs on that thread's looper, not on the thread
                // that delivered the response.
                uiHandler.sendEmptyMessage(2);
            }
        }
    }

    private Handler uiHandler;

    Object pendingObject;
    /**
     * Set by LoginDialogHelper.setStateListener; DialogHelperListener checks it for null before
     * forwarding fingerprint events to it.
     */
    StateListener loginDialog;
    /**
     * Set through LoginFlowRequester.setAuthListener; FileDownloadCallback passes parsed file
     * results to it only while it is non-null.
     */
    AuthResultListener flowListener;
    /**
     * FileDownloadCallback, created in the constructor, answers the file queries that
     * LoginFlowRequester.requestAuth publishes.
     */
    ResponseHandler networkCallback;

    @Override
    public void onStatus(String eventName, String status, String code)
    {

    }

    @Override
    public void onNoticeDetail(String title, String msg)
    {

    }

    /**
     * Builds the dialog inside a runnable posted to the UI thread, so any thread may call this;
     * ShowToastRunnable2 shows a simple dialog.
     */
    void showDialogOnUi(final String message)
    {
        activity.runOnUiThread(new ShowToastRunnable2(this, message));
    }

    public void resetConnected()
    {
        connected = false;
    }

    /**
     * Clears the shared UserGroup and TPParameters instances; the next getInstance call on either
     * one gets fresh state.
     */
    public void clearUserData()
    {
        UserGroup.clearInstance();
        TPParameters.clearInstance();
    }

    /**
     * The result is forwarded only when the current activity implements TradeLoginCallbacks;
     * otherwise it is dropped.
     */
    @Override
    public void onResult(RawDataCallback result)
    {
        if (activity instanceof TradeLoginCallbacks)
        {
            ((TradeLoginCallbacks) activity).handleNotice(result);
        }
    }
}
