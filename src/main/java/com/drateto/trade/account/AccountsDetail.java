/*
 * Drives an account detail page inside a fragment. onCreate restores the page arguments and
 * derives the page parameter, account type and reload settings, then builds an AccountDialogs
 * presenter for the page and an AccountDialog requester for queries. onCreateView builds one of
 * two headers: a JSON-driven fixed-title table, or a web page view with a custom action bar and an
 * account title row. Commands leave through sendSubPageCommand. Parsed replies arrive in onParsed,
 * which posts numbered messages to the handler to update the UI, open dialogs or schedule polling.
 * Pushed active messages either start, restart or stop the refresh timer, or switch the page to
 * another query through handleActiveMessage; the nested Parameter carries the page settings
 * through bundles and parcels.
 */
package com.drateto.trade.account;

import android.os.Parcel;
import android.os.Parcelable;
import com.drateto.securities.utility.BundleHelper;
import com.drateto.securities.utility.ParcelUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.accounts.AccountCallback2;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.accounts.AccountDialogs;
import com.drateto.securities.accounts.AccountHelper;
import com.drateto.securities.accounts.AccountPage;
import com.drateto.securities.accounts.AccountRecord;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.accounts.ConfirmCallback;
import com.drateto.securities.accounts.IActiveMessage;
import com.drateto.securities.accounts.MenuItem2;
import com.drateto.securities.accounts.PageFinishedCallback;
import com.drateto.securities.accounts.StringCallback;
import com.drateto.securities.accounts.SubmitCallback;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.securities.object.JSONCollection;
import com.drateto.securities.object.QuoteRecord;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginCallback2;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.JsCommandBridge;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.FractionUtility;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.SkinUtility;

public class AccountsDetail extends AccountFragment implements IActiveMessage, PageFinishedCallback,
        StringCallback, AccountCallback2, ConfirmCallback, SubmitCallback, LoginCallback2 {

    /**
     * Static, so every instance sees the same value: handleActiveMessage sets it to "@" plus the
     * first underscore-separated part of a configured message text.
     */
    public static String menuCommand;
    /**
     * Static tab index chosen by handleActiveMessage from the list kind of an active message: LIST
     * 0, FOLIST 1, GLIST 2, ELIST 3.
     */
    public static int selectedTab = 2;
    /**
     * When true, onCreateView sends the current page command as soon as the view is built.
     * createPageView then leaves hasNoticeFlag false even when the page carries a message.
     */
    public static boolean autoQueryEnabled = false;
    UserGroup userGroup;
    AccountLoginAdapter accountSession;
    private PassArguments passArguments;
    AccountVariable accountVariable;
    AccountDialog accountRequester;
    protected ACCInfo accInfo;
    private ViewGroup rootView;
    AccountsObject accountsObject;
    private String defaultTitle;
    /**
     * Set just before a refresh subStart is issued. onParsed consumes it by keeping the presenter
     * page and marking refreshedOnce. While it is set, onActiveMessage defers to a delayed
     * msgSwitch instead of refreshing again.
     */
    private boolean pendingRefresh;
    private FixedTitleBarLayout titleBarLayout;
    TextView titleView;
    String accountType;
    int maxRows;
    int pageSize;
    private String positiveButtonText;
    private String negativeButtonText;
    String positiveFallbackText;
    String negativeFallbackText;
    protected Activity activity;
    protected AccountDialogs accountPresenter;
    protected View headerView;
    protected Parameter parameter;
    protected String accountCode;
    /**
     * When true, the next successful onParsed pops one presenter page before applying the new
     * result. onMessageWithKeys sets it for commands not yet in the page history; onConfirm and
     * resetFlags clear it.
     */
    protected boolean needsReload;
    protected AccountPage currentPage;
    /**
     * Starts at -1 and is set to 0 by handleActiveMessage. sendSubPageCommand skips its progress
     * dialog only when this equals 1.
     */
    protected int pageIndex;
    protected View actionBarView;
    private AccountsObject groupAccounts = null;
    /**
     * Message codes posted to handler. The values must stay distinct because the handler
     * dispatches on them; msgStart is 25 and sits out of numeric order at the end of the list.
     */
    private final int msgLoadAccounts = 1;
    private final int msgShowNotice = 2;
    protected final int msgTimeout = 3;
    private final int msgRefreshTitle = 4;
    private final int msgBack = 5;
    private final int msgShowLoading = 6;
    private final int msgHideLoading = 7;
    private final int msgRefreshData = 8;
    private final int msgShowDialog = 9;
    private final int msgShowPrice = 10;
    private final int msgShowToast = 11;
    private final int msgClearForm = 12;
    private final int msgShowError = 13;
    private final int msgRetry = 14;
    private final int msgUpdateTimer = 15;
    private final int msgSubmit = 16;
    private final int msgConfirm = 17;
    private final int msgPoll = 18;
    private final int msgQuery = 20;
    private final int msgReload = 21;
    private final int msgReset = 22;
    private final int msgActivate = 23;
    private final int msgSwitch = 24;
    private final int msgRefreshList = 26;
    private final int msgFinish = 27;
    private final int msgShowSummary = 28;
    private final int msgOpen = 29;
    private final int msgAutoRefresh = 30;
    private final int msgFallback = 31;
    private final int msgStart = 25;
    /**
     * RELOAD value of the latest page. An urgent or matching active message whose token equals
     * this keeps the refresh timer running rather than switching pages.
     */
    private String lastSymbol = "";
    /**
     * Delay before the first timerTask run, taken from RELOADSEC rounded to a whole number (for
     * example "2.6" gives 3), or 2500 when RELOADSEC is absent.
     */
    private int refreshIntervalMs = 2500;
    String lastStatus = "";
    String pendingMessage = "";
    /**
     * Delay in milliseconds before msgSubmit is delivered, computed in onParsed as RELOADSEC times
     * 1000; zero means no msgSubmit is scheduled on first receipt.
     */
    private int timeoutMs = 0;
    String timeoutCommand = "";
    /**
     * While set, errors and replies without RELOADSEC re-arm msgSubmit instead of surfacing the
     * error. sendSubPageCommand and a RELOAD action clear it.
     */
    boolean awaitingResponse = false;
    String telegramLabel = null;
    String telegramCode = null;
    /**
     * Read by onResume to decide whether to call requestRefreshIfNeeded; onParsed sets it only
     * when notices are enabled and a header exists.
     */
    private boolean resumeRefresh = false;
    String lastMessage = "";
    protected String pageTitle = "";
    String accountTitle = "";
    /**
     * One-shot flag consumed by onSubmit, which then clears the query selection data when the KP
     * parameter equals 1.
     */
    private boolean pendingLogoutClear = false;
    private boolean canAutoQuery = true;
    private boolean isSimpleAccount = false;
    boolean refreshedOnce = false;
    JSONCollection jsonData = null;
    boolean useDefaultAccount = false;
    /**
     * When set, run() posts msgShowToast with the current page message. handleTelegramPrice clears
     * it so a price query does not repeat the notice.
     */
    private boolean hasNoticeFlag = false;
    /**
     * Consumed by onDestroyView: when set, the next view teardown does not mark needsRestore.
     */
    boolean skipRestore = false;
    /** Set when the notification dialog was cancelled; ConfirmClickListener then skips the item. */
    boolean confirmCancelled = false;
    /**
     * Passed to setWebViewDataWithMode in createPageView and then reset, so only the first view
     * rebuilt after onDestroyView restores its page.
     */
    boolean needsRestore = false;
    protected Handler handler = new AccountsMessageHandler(this);
    /**
     * Plain Handler bound to the looper of the thread that constructs the fragment; timerTask is
     * posted here rather than on handler.
     */
    private Handler uiHandler = new Handler();
    /**
     * Guards startRefreshTimer so only one delayed timerTask is posted at a time.
     */
    boolean timerActive = false;
    /** Set once the fragment is destroyed; the message handler then ignores queued messages. */
    boolean destroyed = false;
    private final Runnable timerTask = new PendingRefreshRunnable(this);

    /**
     * Restores PassArguments from saved state, then from the "args" bundle of the inherited
     * arguments field, then from a serialized getArguments entry, in that order. It then copies
     * out the account variable, page data and Parameter. Each later read assumes parameter and its
     * code are non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        userGroup = UserGroup.getInstance();
        this.groupAccounts = userGroup.getAccountsObject();
        this.accInfo = ACCInfo.getInstance();
        this.accountSession = AccountLoginAdapter.getInstance();
        passArguments = new PassArguments();
        // Saved state wins over the original arguments, so values changed at run time (for example
        // parameter.userInfo set in onDestroyView) survive recreation.
        if (savedInstanceState != null) {
            passArguments.fromBundle(savedInstanceState.getBundle("args"));
        } else if (arguments.getBundle("args") != null) {
            passArguments.fromBundle(arguments.getBundle("args"));
        } else if (getArguments() != null) {
            passArguments = (PassArguments) getArguments().getSerializable("args");
        }

        // accountsObject here is the page's own data; groupAccounts, set above, is the shared
        // UserGroup copy used for menus and lists.
        accountVariable     = passArguments.mAccountVariable;
        accountsObject   = passArguments.mWebViewData;
        parameter  = passArguments.mVewParameter;
        accountCode      = parameter.telegramCmd;
        defaultTitle           = parameter.pageTitle;
        pendingRefresh      = false;
        needsReload    = false;
        isSimpleAccount     = accInfo.isAccountTradeMenu();
        this.pageIndex = -1;
        // An empty parameter code selects the default account type tgCode; otherwise the type is
        // read from encrypted preferences.
        useDefaultAccount = parameter.code.equals("");
        if (useDefaultAccount) {
            accountType = AccountHelper.tgCode;
        } else {
            accountType = loadSavedAccountType(getActivity());
        }
        jsonData         = passArguments.JSCN;
        // The presenter is built before any title or button logic below, because those calls reach
        // it directly.
        this.accountPresenter = new AccountDialogs(this.activity, accountVariable, accountSession.loginHelper, accountSession, accountSession.dialogCallback);

        // Everything in this block applies except in JSON table mode (one product id together with
        // JSONCollection data), where the title stays the parameter's page title.
        if (!(accInfo.getTpProdId().equals("CAP") && jsonData != null)) {
            defaultTitle = accountsObject.getCAP();
            // The @AGREESIGN command forces functionId 100163, and that id hides the presenter's
            // buttons on the next line.
            if (this.parameter.getCommandCode().equals("@AGREESIGN")) {
                this.parameter.functionId = 100163;
            }
            if (this.parameter.functionId == 100163) {
                accountPresenter.setButtonsVisible(false);
            }
        }
        // Reload settings mirror those in onParsed: a non-empty RELOAD becomes lastSymbol and
        // RELOADSEC is rounded into refreshIntervalMs, falling back to "" and 2500.
        if (accountsObject != null) {
            if (!TextUtils.isEmpty(accountsObject.getRELOAD())) {
                this.lastSymbol = accountsObject.getRELOAD();
            } else {
                this.lastSymbol = "";
            }
            if (!TextUtils.isEmpty(accountsObject.getRELOADSEC())) {
                this.refreshIntervalMs = Math.round(Float.valueOf(accountsObject.getRELOADSEC()).floatValue());
            } else {
                this.refreshIntervalMs = 2500;
            }
        }
        // Missing user info is filled from the current UserGroup state so that onCreateView can
        // re-register the same user and detail.
        if (parameter.userInfo == null) {
            parameter.userInfo = UserGroup.getInstance().getCurrentUserInfo();
        }
        if (parameter.userDetailInfo == null) {
            // The detail index depends on accountType, so accountType must already be set above
            // before this lookup.
            int accType = getAccountTypeCode();
            parameter.userDetailInfo = UserGroup.getInstance().getCurrentDetail(accType);
        }
        // Runs last because the requester takes groupAccounts and accountSession.loginHelper, both
        // assigned above.
        initRequester();
    }

    /**
     * Opens EncryptedPreferences in private mode and returns the stored string for the fixed key,
     * or the default when nothing has been stored.
     */
    public static String loadSavedAccountType(Context context) {
        EncryptedPreferences preferences = new EncryptedPreferences(context);
        preferences.open("", Context.MODE_PRIVATE);
        return preferences.getString("","");
    }

    /**
     * Saves the arguments under "args"; onCreate reads this bundle first when the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("args", this.passArguments.toBundle());
    }

    /**
     * Maps accountType to the detail index passed to getCurrentDetail and getCurrentUDI. Empty or
     * null gives 0, tgCode gives 2, teCode gives 3, and any other value falls through to 0.
     */
    private int getAccountTypeCode() {
        int accType = 0;
        if (TextUtils.isEmpty(this.accountType) || TextUtils.equals(this.accountType, "")) {
            accType = 0;
        }else if(TextUtils.equals(this.accountType, "")){
            accType = 1;
        }else if(TextUtils.equals(this.accountType, "")){
            accType = 6;
        }else if(TextUtils.equals(this.accountType, AccountHelper.tgCode)){
            accType = 2;
        }else if(TextUtils.equals(this.accountType, AccountHelper.teCode)){
            accType = 3;
        }
        return accType;
    }

    /**
     * Builds the root view from account_detail and adds one header: the JSON fixed-title table or
     * the presenter's web page. It then installs the custom action bar and the account title row,
     * and can auto-send the first query.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(TradeLayouts.account_detail, null);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentParams.weight = 1;
        // In JSON mode PageCommand takes the telegram command, so requestRefreshIfNeeded and the
        // auto query later send it.
        if(accInfo.getTpProdId().equals("CAP") && jsonData != null) {
            headerView = createFixedTitleView();
            jsonData.PageCommand = this.parameter.telegramCmd;
        }else{
            // Re-registers the user and detail that onDestroyView saved, so the page view is built
            // for the same account as before.
            if (parameter.userInfo != null && parameter.userDetailInfo != null) {
                userGroup.registerUserInfo(parameter.userInfo, 0);
                userGroup.setCurrentDetail(parameter.userDetailInfo);
            }
            headerView = createPageView();
            this.currentPage = accountPresenter.getCurrentPage();
            defaultTitle = this.currentPage.title;
        }
        // The custom action bar view must be set before initActionBar, which looks up its buttons
        // and title by tag inside actionBarView.
        actionBarView = inflater.inflate(TradeLayouts.trade_actionbar_normal, container, false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(actionBarView);
        initActionBar();
        initTitleText();

        LinearLayout headerLayout = new LinearLayout(activity);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 50 px; height -2 is LayoutParams.WRAP_CONTENT.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(50, -2);
        btnParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.weight = 1;

        LinearLayout headerContainer = new LinearLayout(activity);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.addView(headerLayout);

        // The title row is built only when initTitleText produced a non-empty account title.
        if (!TextUtils.isEmpty(this.accountTitle)) {
            titleView = new TextView(activity);
            titleView.setGravity(Gravity.LEFT);
            DimensionTextUtility.setTextFitWidth(titleView, "" + accountTitle, (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.getRatioSize(activity, 16));
            // For query kinds starting with "9" whose title is the login id itself, the
            // LOGIN_TITLE1 message is prefixed to the id.
            if (parameter.queryKind.startsWith("9") && accountTitle.equals(userGroup.getCurrentUserInfo().getId())) {
                titleView.setText(accInfo.getMessage("LOGIN_TITLE1") + accountTitle);
            }
            // For function ids 100162, 100057 and 100163 the title view is built but not added to
            // the header.
            if (parameter.functionId != 100162 && parameter.functionId != 100057 && parameter.functionId != 100163) {
                headerContainer.addView(titleView);
            }
        }
        rootView.addView(headerView, contentParams);
        setFloatButtonVisible(true);
        // Both header layouts must contain accounts_detail_header, because the header container is
        // inserted there in either mode.
        LinearLayout headerSection = (LinearLayout) headerView.findViewById(TradeViewIds.accounts_detail_header);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerSection.addView(headerContainer, headerParams);
        // Uses the presenter's current page title as the command whenever a presenter exists, and
        // falls back to the JSON page command otherwise.
        if (autoQueryEnabled) {
            sendDefaultCommand(this.accountPresenter != null ? this.accountPresenter.getCurrentPage().title : jsonData.PageCommand, null, false);
        }
        return rootView;
    }

    /**
     * Fills the action bar found by tags "Text", "BtnLeft" and "BtnRight". Back goes to
     * DetailButtonClickListener; the right-hand query button is shown only for multi-account or
     * new queries. The page title comes from the current page, then the parameter, then
     * resolveTitleText.
     */
    protected void initActionBar() {
        TextView titleText = (TextView) actionBarView.findViewWithTag("Text");
        Button backButton = (Button) actionBarView.findViewWithTag("BtnLeft");
        backButton.setText(messageProperties.getProperty("BACK", ""));
        actionBarView.findViewWithTag("BtnLeft").setOnClickListener(new DetailButtonClickListener(this));
        Button queryButton = (Button) actionBarView.findViewWithTag("BtnRight");
        // resolveAccountState turns the query kind and new-query flag into a key; only "MULTI" or
        // a new query can keep the query button.
        String detailKey = AccountHelper.resolveAccountState(parameter.queryKind, parameter.isNewQuery);
        String queryText = accInfo.getMessage("QUERY");
        // For function 100163 the query button visibility follows whether the presenter's callback
        // reports agreement.
        if (parameter.functionId == 100163) {
            queryText = "";
            if (!accountPresenter.accountsCallback.isAgreed()) {
                queryButton.setVisibility(View.INVISIBLE);
            } else {
                queryButton.setVisibility(View.VISIBLE);
            }
        }
        // One product id always gets an empty query text.
        if(accInfo.getTpProdId().equals("CAP")){
            queryText = "";
        }
        // Even an eligible page hides the query button when accountCode matches any key known to
        // AccountHelper.
        if (!(detailKey.equals("MULTI") || parameter.isNewQuery) || AccountHelper.matchesAnyKey(accountCode)) {
            queryButton.setVisibility(View.INVISIBLE);
        } else {
            queryButton.setText(queryText);
            queryButton.setOnClickListener(new RefreshClickListener(this));
        }
        // The current page title has priority, then parameter.pageTitle, and only when both are
        // empty does resolveTitleText compute one.
        if (currentPage == null || TextUtils.isEmpty(currentPage.title)) {
            if (parameter == null || TextUtils.isEmpty(parameter.pageTitle)) {
                resolveTitleText();
            } else {
                pageTitle = parameter.pageTitle;
            }
        } else {
            pageTitle = currentPage.title;
        }
        // Title width is half the screen minus a 30-unit ratio margin; on a 1080 px screen that is
        // 540 px minus getRatioSize(activity, 30).
        DimensionTextUtility.setTextFitWidth(titleText, pageTitle, (int) (DimensionTextUtility.getScreenWidth(activity) / 2f) - (int) DimensionTextUtility.getRatioSize(activity, 30), DimensionTextUtility.getRatioSize(activity, 16));
    }

    /**
     * Handles back navigation. It asks the presenter for the next cached page and shows it if it
     * differs from the current command. If it matches, it asks again; if none is left, it leaves
     * the fragment or offers to exit.
     */
    protected void goBack() {
        // The refresh timer is stopped only in active-message mode, the mode in which
        // onActiveMessage starts it.
        AccountPage cachedPage = accountPresenter.findNextPage();
        if (accInfo.isActive()) {
            stopRefreshTimer();
        }
        if (cachedPage != null) {
            // A cached page whose title equals the current command would redisplay the same page,
            // so goBack recurses to look further.
            if (cachedPage.title == null || !cachedPage.title.equals(accountCode)) {
                accountsObject = cachedPage.account;
                accountCode = cachedPage.title;
                defaultTitle = cachedPage.title;
                currentPage = cachedPage;
                accountPresenter.setKeepPageRequested(true);
                initActionBar();
                if (accountsObject.getMSG() != null) {
                    hasNoticeFlag = true;
                }
                if (accountsObject.getMSG() != null) {
                    hasNoticeFlag = true;
                }
                checkAutoMessages();
                // With an empty product id the cached command is re-sent through the requester;
                // otherwise the cached HTML and buttons are redrawn without a request.
                if (accInfo.getTpProdId().equals("")) {
                    accountRequester.subStart(accountCode, false);
                } else {
                    accountPresenter.setWebViewData2(accountsObject, accountCode);
                    accountPresenter.showPage(accountsObject.getHTML(), accountsObject.getWebButtonGroup());
                }
            } else {
                goBack();
            }
        } else {
            // No cached page remains, so navigation leaves this fragment.
            popBackOrExit();
        }
    }

    /**
     * With an empty back stack the hosting FragmentPageView shows its exit dialog; otherwise the
     * activity handles the back press.
     */
    protected void popBackOrExit() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            FragmentPageView container = (FragmentPageView) activity;
            container.postExitDialog();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Refreshes on return only when the last parsed reply asked for it through resumeRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeRefresh) {
            requestRefreshIfNeeded();
        }
    }

    /**
     * Builds a fresh AccountDialog with a device identity variable: the alias is the product id
     * followed by the serial number, plus the user agent, device id and global key. It registers
     * this fragment as the result, submit and dismiss listener. onMessageWithKeys calls it again
     * to get a requester for the new query.
     */
    private void initRequester() {
        AccountVariable variable = new AccountVariable();
        variable.alias = "" + ACCInfo.getInstance().getTpProdId() + AppState.getSn();
        variable.accountNo = "" + AppState.getUserAgent();
        variable.imei = DeviceInfo.deviceId;
        variable.uniqueKey = AppState.getGKey();
        this.accountRequester = new AccountDialog(accountSession.loginHelper, groupAccounts, variable);
        this.accountRequester.setResultCallback((AccountCallback2) this);
        this.accountRequester.setResultListener((SubmitCallback) this);
        this.accountRequester.setDismissListener((ConfirmCallback) this);
    }

    /**
     * Marks the fragment destroyed so later message handling can tell it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    /**
     * Saves the current user and detail into parameter, so onSaveInstanceState and the next
     * onCreateView restore the same account. It stops the active-mode timer and arms needsRestore
     * unless skipRestore asked to skip it once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        int accType = getAccountTypeCode();
        parameter.userInfo = userGroup.getCurrentUserInfo();
        parameter.userDetailInfo = userGroup.getCurrentDetail(accType);
        if (accInfo.isActive()) {
            stopRefreshTimer();
        }
        if (this.skipRestore) {
            this.skipRestore = false;
        } else {
            this.needsRestore = true;
        }
    }

    /**
     * Creates the presenter's web view and loads the page data, restoring it when needsRestore is
     * set. It wires the string and page-finished callbacks, a JsCommandBridge for the current
     * user, and an AccountsCallback, then shows the HTML. showPage runs last so every callback is
     * in place before the page loads.
     */
    private View createPageView() {
        View content = accountPresenter.createView();
        accountPresenter.setWebViewDataWithMode(accountsObject, accountCode, this.needsRestore);
        accountPresenter.setPageCallback((StringCallback) this);
        accountPresenter.setPageListener((PageFinishedCallback) this);
        this.needsRestore = false;
        String accountId = userGroup.getCurrentUserInfo().getId();
        accountPresenter.addJavascriptBridge(new JsCommandBridge(activity, accountId,
                new AccountsDetailBridge(this, activity, accountPresenter.getWebView())));
        accountPresenter.setListener(new AccountsCallback(this, activity, pageView));
        // A page that arrives with a message arms the notice toast unless auto query is on.
        if (accountsObject.getMSG() != null) {
            this.hasNoticeFlag = !autoQueryEnabled;
        }
        accountPresenter.showPage(accountsObject.getHTML(), accountsObject.getWebButtonGroup());
        return content;
    }

    /**
     * Back is always consumed and routed to goBack, so the activity never sees it directly; other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * Handles a parsed server reply. Success needs both resultCode and errorCode to be 0. In JSON
     * mode only jsonData is replaced. Otherwise the reply drives polling, messages, dialogs and
     * page history, with several early returns, and then msgLoadAccounts is posted. On failure the
     * saved user is restored, flags reset and the error shown; notifyUiRefresh runs in either case
     * unless a branch returned early.
     */
    @Override
    public void onParsed(TpResponse response) {

        if (response.resultCode == 0 && response.errorCode == 0) {
            accountSession.loginHelper.dismissProgress();
            // JSON mode skips all page logic below and only swaps in the new collection before
            // msgLoadAccounts.
            if (accInfo.getTpProdId().equals("CAP") && jsonData != null) {
                jsonData = (JSONCollection) response.data;
            }else{
                AccountsObject accountsObject = (AccountsObject) response.data;
                // A reply with RELOADSEC starts polling: "10" gives timeoutMs 10000, and a single
                // msgSubmit is queued after removing any pending one. Integer.parseInt needs
                // whole-number text here, unlike the rounding used for refreshIntervalMs.
                if (accountsObject != null && accountsObject.getRELOADSEC() != null) {
                    this.timeoutMs = Integer.parseInt(accountsObject.getRELOADSEC()) * 1000;
                    this.lastStatus = accountsObject.getMSG();
                    this.timeoutCommand = accountsObject.getRELOAD();
                    if (this.handler.hasMessages(msgSubmit)) {
                        this.handler.removeMessages(msgSubmit);
                    }
                    // A zero or negative interval records the settings but queues nothing.
                    if (this.timeoutMs > 0) {
                        Message msg = this.handler.obtainMessage(msgSubmit);
                        this.handler.sendMessageDelayed(msg, this.timeoutMs);
                    }
                } else if (awaitingResponse) {
                    // Replies without RELOADSEC while polling only update the timer text and
                    // re-queue msgSubmit with the previous interval, returning before any page
                    // handling.
                    pendingMessage = accountsObject.getMSG();
                    this.handler.sendEmptyMessage(msgUpdateTimer);
                    Message msg = this.handler.obtainMessage(msgSubmit);
                    this.handler.sendMessageDelayed(msg, this.timeoutMs);
                    return;
                }

                // A reply without data shows the server message as a summary when one exists.
                // Otherwise it shows an empty summary, except for command "APPFEX", which posts
                // msgFallback.
                if (accountsObject == null) {
                    String emptyMessage = "";
                    if (!TextUtils.isEmpty(response.message)) {
                        emptyMessage = response.message;
                        this.handler.sendMessage(this.handler.obtainMessage(msgShowSummary, emptyMessage));
                    } else if (!response.command.equals("APPFEX")) {
                        this.handler.sendMessage(this.handler.obtainMessage(msgShowSummary, emptyMessage));
                    } else {
                        this.handler.sendEmptyMessage(msgFallback);
                    }
                    return;
                }

                // The reload symbol and interval are refreshed from every data reply, as in
                // onCreate.
                if (!TextUtils.isEmpty(accountsObject.getRELOAD())) {
                    this.lastSymbol = accountsObject.getRELOAD();
                } else {
                    this.lastSymbol = "";
                }
                if (!TextUtils.isEmpty(accountsObject.getRELOADSEC())) {
                    this.refreshIntervalMs = Math.round(Float.valueOf(accountsObject.getRELOADSEC()).floatValue());
                } else {
                    this.refreshIntervalMs = 2500;
                }
                // A page message is handled by the message action MSGACT. Without an action the
                // message is shown, and the early return skips the DLG, history and storage steps
                // below.
                if (!TextUtils.isEmpty(accountsObject.getMSG())) {
                    // handleButtonOnly decides, after a message action is queued, whether
                    // processing stops there or continues to the dialog and history steps.
                    boolean handleButtonOnly = response.command.startsWith("") || response.command.startsWith("");
                    // Without an action the message is only displayed. One command prefix also
                    // re-sends the current page before returning.
                    if (accountsObject.getMSGACT() == null) {
                        if (response.command.startsWith("")) {
                            showMessageOnUi(accountsObject.getMSG());
                            sendDefaultCommand(accountPresenter.getCurrentPage().title, null, false);
                            return;
                        }
                        showMessageOnUi(accountsObject.getMSG());
                        notifyUiRefresh();
                        return;
                    }

                    // An action ending in RELOAD stops polling and reloads the current page with
                    // the message as the item label. msgStart is used when shouldReloadPage
                    // approves; otherwise msgReset is used.
                    if (accountsObject.getMSGACT().endsWith("RELOAD")) {
                        this.awaitingResponse = false;
                        // The presenter's current page title serves as the reload command; the
                        // JSON page command is used only when no presenter exists.
                        String reloadCommand = accountPresenter != null ? accountPresenter.getCurrentPage().title : jsonData.PageCommand;
                        MenuItem2 reloadItem = new MenuItem2(accountsObject.getMSG(), reloadCommand);
                        reloadItem.enabled = true;
                        accountPresenter.setKeepPageRequested(true);
                        if (shouldReloadPage(accountsObject)) {
                            handler.sendMessage(handler.obtainMessage(msgStart, reloadItem));
                        } else {
                            handler.sendMessage(handler.obtainMessage(msgReset, reloadItem));
                        }
                        return;
                    }

                    // An action beginning with "@" is a key into LinkFunc: "@X" gives command
                    // LinkFunc.get("@X") and item extra "@X". Any other action is the command
                    // itself.
                    String code = null;
                    String linkCommand;
                    if (accountsObject.getMSGACT().startsWith("@")) {
                        code = accountsObject.getMSGACT();
                        linkCommand = accountsObject.getLinkFunc().get(code);
                    } else {
                        linkCommand = accountsObject.getMSGACT();
                    }
                    MenuItem2 menuItem2 = new MenuItem2(accountsObject.getMSG(), linkCommand);
                    if (!TextUtils.isEmpty(code)) {
                        menuItem2.extra = code;
                    }
                    // command always holds the raw action, so handlers of msgReset can tell keyed
                    // actions from literal ones.
                    menuItem2.command = accountsObject.getMSGACT();
                    handler.sendMessage(handler.obtainMessage(msgReset, menuItem2));
                    // For button-only commands the queued action is the whole response; other
                    // commands fall through to the dialog and history steps.
                    if (handleButtonOnly) {
                        notifyUiRefresh();
                        return;
                    }
                }

                // A DLG entry hands the whole object to msgConfirm, which presumably leads to
                // showOrderDialog, and stops before accountsObject is replaced.
                if (accountsObject.getDLG() != null) {
                    handler.sendMessage(handler.obtainMessage(msgConfirm, accountsObject));
                    notifyUiRefresh();
                    return;
                }

                // needsReload pops exactly one presenter page, then clears so later replies do not
                // pop again.
                if (needsReload) {
                    accountPresenter.popPage();
                    needsReload = false;
                }
                // With notices enabled, resumeRefresh is turned on only for the one command
                // checked here with a non-empty message, and lastMessage keeps that message for
                // the next onResume.
                if (accInfo.isNoticeEnabled() && headerView != null) {
                    if (!response.command.equals("") || accountsObject.getMSG().length() <= 0) {
                        resumeRefresh = false;
                    } else {
                        resumeRefresh = true;
                        lastMessage = accountsObject.getMSG();
                    }
                }
                // A refresh reply keeps the current presenter page instead of stacking a new one,
                // and refreshedOnce records that a refresh completed.
                if (pendingRefresh) {
                    accountPresenter.setKeepPageRequested(true);
                    pendingRefresh = false;
                    refreshedOnce = true;
                }

                // For these command prefixes a reply with no message still tells the user the
                // action finished, using the A_DONE text.
                if ((response.command.startsWith("") || response.command.startsWith("") || response.command.startsWith("") || response.command.startsWith("") || response.command.startsWith("") || response.command.startsWith("")) && accountsObject.getMSG() == null) {
                    showMessageOnUi(accInfo.getMessage("A_DONE"));
                }

                // Replies to these command prefixes keep the current presenter page rather than
                // pushing a new one.
                if (response.command.startsWith("") || response.command.startsWith("") || response.command.startsWith("") || response.command.startsWith("")) {
                    accountPresenter.setKeepPageRequested(true);
                }
                // The field is replaced only here, so every early return above leaves the
                // previously shown page data in place.
                this.accountsObject = accountsObject;
                // Presenters flagged for auto submit get an immediate follow-up query.
                if (accountPresenter.autoSubmit) {
                    handler.sendEmptyMessage(msgQuery);
                }
            }
            // Reached by every success that did not return early, including JSON mode.
            handler.sendEmptyMessage(msgLoadAccounts);
        } else {
            // Failure re-registers the user saved in parameter, so a failed switch does not leave
            // another account selected.
            if (parameter.userInfo != null && parameter.userDetailInfo != null) {
                userGroup.registerUserInfo(parameter.userInfo, 0);
                userGroup.setCurrentDetail(parameter.userDetailInfo);
            }
            resetFlags();
            showErrorMessage(response.message);
        }
        // Runs on both success and failure, so the menu refresh follows every completed reply that
        // did not return early.
        notifyUiRefresh();
    }

    /**
     * Returns true only when the message action is non-empty, active-message mode is on, the CODE
     * field is empty or not "-1", and the action contains "RELOAD". For example CODE "-1" always
     * gives false, whatever the action.
     */
    boolean shouldReloadPage(AccountsObject accountsObject) {
        boolean shouldReload = false;
        if (accountsObject != null && !TextUtils.isEmpty(accountsObject.getMSGACT()) && ACCInfo.getInstance().isActive()) {
            String delete = accountsObject.getCODE();
            if (TextUtils.isEmpty(delete) || !delete.equals("-1")) {
                if (accountsObject.getMSGACT().contains("RELOAD")) {
                    shouldReload = true;
                }
            }
        }
        return shouldReload;
    }

    /**
     * Called when no reply arrives in time; it dismisses progress, refreshes the menu and shows
     * the server-timeout message.
     */
    @Override
    public void onMessage(String code, String msg) {
        accountSession.loginHelper.dismissProgress();
        notifyUiRefresh();
        showMessageOnUi(accInfo.getMessage("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }

    /**
     * Clears the query selection, then splits on polling state. While polling, the error is
     * swallowed and one msgSubmit is re-queued with the current interval. Otherwise progress is
     * dismissed, the message shown and ReloadRunnable run on the UI thread.
     */
    private void showErrorMessage(String message) {
        userGroup.getQuerySelectData().clear();
        if (this.awaitingResponse) {
            if (this.handler.hasMessages(msgSubmit)) {
                this.handler.removeMessages(msgSubmit);
            }
            Message msg = this.handler.obtainMessage(msgSubmit);
            this.handler.sendMessageDelayed(msg, this.timeoutMs);
        } else {
            accountSession.loginHelper.dismissProgress();
            showMessageOnUi(message);
            getActivity().runOnUiThread(new ReloadRunnable(this));
        }
    }

    /**
     * Posts OpenMenuRunnable to the UI thread; callers such as onParsed may run off the main
     * thread.
     */
    private void notifyUiRefresh() {
        activity.runOnUiThread(new OpenMenuRunnable(this));
    }

    /**
     * Posts msgQuery when the current page title contains the configured re-query function, and
     * once more for each auto-requery entry it contains. A title matching two entries therefore
     * queues two queries.
     */
    private void checkAutoMessages() {
        String currentCommand;
        String[] autoMessages;
        // An empty re-query function setting disables the first check, because every title would
        // otherwise contain it.
        if (!this.accInfo.getReQueryFunc().equals("") && this.accountPresenter.getCurrentPage().title.contains(this.accInfo.getReQueryFunc())) {
            this.handler.sendEmptyMessage(msgQuery);
        }
        if (this.accInfo.getAccountAutoRequery() != null) {
            currentCommand = this.accountPresenter.getCurrentPage().title;
            autoMessages = this.accInfo.getAccountAutoRequery();
            for (int i = 0; i < autoMessages.length; i++) {
                if (currentCommand.contains(autoMessages[i])) {
                    this.handler.sendEmptyMessage(msgQuery);
                }
            }
        }
    }

    /**
     * Builds accountTitle for the header. Function 100122 takes account and branch codes from the
     * comma-separated command; new queries use the current detail's display name; otherwise the
     * first character of queryKind chooses between detail names and the login id.
     */
    final void initTitleText() {
        int index = 0;
        int accType = 0;
        UserInfo currentUser = this.userGroup.getCurrentUserInfo();
        if (this.parameter.functionId == 100122) {
            String marketCode = "";
            String branchCode = "";
            String accountCode = "";
            // Each comma part is sorted into account, branch or market code by its prefix, and the
            // prefix is removed from the stored value.
            String[] testText = this.accountCode.split(",");
            for (String item : testText) {
                if (item.startsWith("")) {
                    accountCode = item.replace("", "");
                } else if (item.startsWith("")) {
                    branchCode = item.replace("", "");
                } else if (item.startsWith("")) {
                    marketCode = item.replace("", "");
                }
            }

            this.parameter.funcList = this.groupAccounts.getLIST();
            // There is no break, so the last funcList row whose second column contains the market
            // code becomes selectedIndex; with no match the index keeps its previous value.
            for (index = 0; index < this.parameter.funcList.length; index++) {
                if (this.parameter.funcList[index][1].indexOf(marketCode) > -1) {
                    this.parameter.selectedIndex = index;
                }
            }

            // Title is "account-branch", for example "A1" and "B2" give "A1-B2".
            this.accountTitle = accountCode + "-" + branchCode;

        } else if (this.parameter.isNewQuery) {
            // New queries use the detail for the current account type with no name passed to
            // getDisplayName.
            accType = getAccountTypeCode();
            UserDetailInfo detailInfo = this.userGroup.getCurrentDetail(accType);
            this.accountTitle = detailInfo.getDisplayName(null);
        } else {
            // Only this group checks that a detail exists; the kinds 1, 3 and 8 below assume one
            // does.
            if (this.parameter.queryKind.startsWith("0") || this.parameter.queryKind.startsWith("2") || this.parameter.queryKind.startsWith("6") || this.parameter.queryKind.startsWith("7")) {

                accType = getAccountTypeCode();

                if (this.userGroup.getCurrentDetail(accType) != null) {
                    UserDetailInfo detailInfo = this.userGroup.getCurrentDetail(accType);
                    this.accountTitle = detailInfo.getDisplayName(this.userGroup.findUserInfoOf(detailInfo).getNameTest());
                }

            } else if (this.parameter.queryKind.startsWith("1") || this.parameter.queryKind.startsWith("3") || this.parameter.queryKind.startsWith("8")) {
                accType = getAccountTypeCode();
                UserDetailInfo detailInfo = this.userGroup.getCurrentDetail(accType);
                this.accountTitle = detailInfo.getDisplayName(this.userGroup.findUserInfoOf(detailInfo).getNameTest());
            } else if (this.parameter.queryKind.startsWith("9")) {
                // Kind 9 shows the login id, which onCreateView then prefixes with LOGIN_TITLE1.
                this.accountTitle = currentUser.getId();
            }
        }
    }

    /**
     * Places a semi-transparent info button (alpha 120 of 255) at the top right, 960 px down,
     * whose click opens the account dialog listener.
     */
    @Override
    protected void setupFloatButton() {
        floatButton.setImageResource(TradeDrawables.tendy_info);
        floatButton.setAlpha(120);
        floatButton.setOnClickListener(new AccountDialogClickListener(this));
        floatParams.gravity = Gravity.TOP | Gravity.RIGHT;
        floatParams.y = 960;
    }

    /**
     * Shows an item's label as HTML with one dismiss button; ConfirmClickListener receives the
     * item to act on after the dialog closes.
     */
    void showNotificationDialog(MenuItem2 item) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(accInfo.getMessage("MSG_NOTIFICATION"));
        builder.setMessage(Html.fromHtml(item.label));
        builder.setNegativeButton(accInfo.getMessage(""), new ConfirmClickListener(this, item));
        builder.show();
    }

    /**
     * Takes "label;market;stock" text, for example "A;B;C1,C2". telegramLabel becomes "A" and
     * telegramCode "B". The market lookup uses the first comma part "C1", while the stock query is
     * built from the whole "C1,C2". Fewer than three parts does nothing.
     */
    final void handleTelegramPrice(String data) {
        String market;
        // Cleared first so the pending notice toast does not appear on top of the price query.
        this.hasNoticeFlag = false;
        String[] pricePayload = data.split(";");
        if (pricePayload.length > 2) {
            this.telegramLabel = pricePayload[0];
            market = pricePayload[1];
            String stockCode = pricePayload[2];
            this.telegramCode = market;
            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            if (!TextUtils.isEmpty(stockCode) && stockCode.contains(",")) {
                market = stockCode.split(",")[0];
            } else {
                market = stockCode;
            }
            // The stock code is converted to its suffixed market code; an empty or "NOUS" result
            // shows a short toast and sends nothing.
            market = publishTelegram.getSuffixMarketCode(market, true);
            if (isEmptyResultCode(market)) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                return;
            }
            // PublishCallback receives the quote reply for this fragment.
            publishTelegram.query(market, TelegramRequestBuilder.getInstance().buildStockQuery(stockCode), new PublishCallback(this));
        }
    }

	/**
	 * True for "NOUS" and for the other fixed codes that mean no market could be resolved.
	 */
	private boolean isEmptyResultCode(String resultCode) {
		return resultCode.equals("") || resultCode.equals("")
				|| resultCode.equals("NOUS");
	}

	/**
	 * Sends a command with no payload to the current product's server; the result of
	 * sendSubPageCommand is passed back.
	 */
	public boolean sendCommand(String command, String type) {
		return sendDataCommand(command, null, type, accInfo.getTpProdId());
	}

    /**
     * Attaches a link code, so a bracket-led command is routed to requestPage instead of the
     * telegram path.
     */
    public boolean sendLinkCommand(String linkCode, String command, String type) {
        AccountRecord request = new AccountRecord(command, type, accInfo.getTpProdId());
        request.linkCode = linkCode;
        return sendSubPageCommand(request);
    }

    /**
     * All plain sends end here: the command, optional bytes, type and server id are wrapped in an
     * AccountRecord.
     */
    public boolean sendDataCommand(String command, byte[] data, String type, String tpId) {
        AccountRecord request = new AccountRecord(command, type, tpId);
        request.bytes = data;
        return sendSubPageCommand(request);
    }

    /**
     * Routes like sendCommand, always to the current product's server with no payload.
     */
    public boolean sendDefaultCommand(String command, String type, boolean flag) {
        return sendDataCommand(command, null, type, accInfo.getTpProdId());
    }

	/**
	 * Sends one AccountRecord. Empty commands return false. A bracket-led command with a link code
	 * goes to requestPage and returns true. Anything else is stripped of its bracket prefix,
	 * expanded if it carries a template marker, and published through PublishTelegram, returning
	 * false.
	 */
	public boolean sendSubPageCommand(AccountRecord request) {
		String command = request.brokerCode;
        String msg = request.message;
        byte[] data = request.bytes;
        String type = request.accountType;
        // A non-null message marks the send as user-visible and enables the progress dialog below.
        boolean isRefresh = msg != null;
        String tpId = request.accountNo;
        // Any running refresh timer is stopped before a new page request.
        if (accInfo.isActive()) {
            stopRefreshTimer();
        }
        DratetoLog.debug("AccountsDetail::sendSubPageCommand2([command=" + command + "][msg=" + msg
                + "][type=" + type + "][forwardServer=" + tpId + "])");
        if (TextUtils.isEmpty(command)) {
            return false;
        } else if (command.startsWith("[") || command.startsWith("{")) {
            // Without a link code a bracket-led command falls through and is sent with its prefix
            // stripped.
            String linkCode = request.linkCode;
            if (!TextUtils.isEmpty(linkCode)) {
                requestPage(linkCode, command, null, null);
                return true;
            }
        }
        // Mode 0 requests on a presenter-backed page also post msgAutoRefresh.
        if (this.accountPresenter != null && request.mode == 0) {
            this.handler.sendEmptyMessage(msgAutoRefresh);
        }
        // Removes everything up to the first closing bracket: "[L1]CMD" becomes "CMD" and "{K}CMD"
        // becomes "CMD".
        if (command.indexOf("]") != -1) {
            command = command.substring(command.indexOf("]") + 1);
        } else if (command.indexOf("}") != -1) {
            command = command.substring(command.indexOf("}") + 1);
        }
        // The check is made on the original brokerCode for the character with code 2; when
        // present, the stripped command is expanded by the trade AccountDialog template helper.
        if (request.brokerCode.indexOf(2) > -1) {
            command = com.drateto.trade.accountdialog.AccountDialog.expandTemplate(getActivity(), command, null, null);
        }

        // A new request cancels polling and its queued msgSubmit, so an old poll cannot overwrite
        // the new page.
        if (this.awaitingResponse) {
            this.awaitingResponse = false;
            if (this.handler.hasMessages(msgSubmit)) {
                this.handler.removeMessages(msgSubmit);
            }
        }
        // Progress appears only when pageIndex is not 1 and a message was given; an empty message
        // uses the default progress text.
        if (this.pageIndex != 1 && isRefresh) {
            if (TextUtils.isEmpty(msg)) {
                this.accountSession.loginHelper.showProgress("進入功能頁面中...");
            } else {
                this.accountSession.loginHelper.showProgress(msg);
            }
        }
        // A null server id becomes empty text before publishing.
        String tpServer = TextUtils.isEmpty(request.accountNo) ? "" : request.accountNo;
        // QueryResultCallback keeps the original request so the reply can be matched to it.
        PublishTelegram.getInstance().sendRequest(tpServer, "TP_SERVER", ACCInfo.getInstance().getTpProdId(), command, data, new QueryResultCallback(this, request));
        // Returns false even after publishing; only the link-code path reports true.
        return false;
    }

	/**
	 * Parses DLG[0] as "title:pos,posFallback;neg,negFallback". For example "Sure?:OK,Yes;No"
	 * gives message "Sure?", positive "OK" with fallback "Yes", and negative "No". The four text
	 * fields are reset first so values from an earlier dialog cannot leak in.
	 */
	private void showOrderDialog(AccountsObject accounts) {
		positiveButtonText = null;
		negativeButtonText = null;
		negativeFallbackText = positiveFallbackText = null;
		String[] dlgs = accounts.getDLG();
		String dlg0 = dlgs[0];
		// Without a ':' the whole entry is the message and both button texts stay null.
		String[] dialogs = dlg0.split(":");
		String title = dialogs[0];
		if (dialogs.length > 1) {
			String[] commands = dialogs[1].split(";");
			String[] first = commands[0].split(",");
			positiveButtonText = first[0];
			if (first.length > 1) {
				positiveFallbackText = first[1];
			}

			// Only a second ';' segment yields a negative button.
			if (commands.length > 1) {
				String[] second = commands[1].split(",");
				negativeButtonText = second[0];
				if (second.length > 1) {
					negativeFallbackText = second[1];
				}
			}

		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(
				"").setMessage(title);
		// A missing positive text uses the fallback; the positive button is always shown.
		if (positiveButtonText == null) {
			positiveButtonText = !TextUtils.isEmpty(positiveFallbackText) ? positiveFallbackText : "";
		}

		builder.setPositiveButton(positiveButtonText, new AccountSelectDialogListener(this, accounts));
		// The negative button is added only when its text is non-empty.
		if (!TextUtils.isEmpty(negativeButtonText)) {

			builder.setNegativeButton(negativeButtonText, new AccountCancelDialogListener(this, accounts));
		}
		builder.show();
	}

    /**
     * Takes the link code from a bracket prefix: "[L1]X" gives "L1" and "{K}X" gives "K". Other
     * commands pass a null code. The matching closing bracket must be present, or substring
     * throws. The presenter receives both the code and the full command.
     */
    final void applyCommandForm(String command) {
        String linkCode = null;
        if (command.startsWith("[") || command.startsWith("{")) {
            if (command.startsWith("[")) {
                linkCode = command.substring(command.indexOf("[") + 1, command.indexOf("]"));
            } else {
                linkCode = command.substring(command.indexOf("{") + 1, command.indexOf("}"));
            }
        }
        accountPresenter.handleFunction(linkCode, command);
    }

	/**
	 * Runs the stock script on a new background thread; does nothing without a presenter or page.
	 */
	public void sendTelegram(StockPage stockPage, String marketCode, String telCode) {
		if (accountPresenter == null || stockPage == null) {
			return;
		}
        new Thread(new StockScriptRunner(this, stockPage, marketCode, telCode)).start();
	}

	/**
	 * Forwards the four values unchanged to the requester's executeQuery3.
	 */
	void requestPage(String accountType, String accountNo,
			String title, String linkCode) {
		this.accountRequester.executeQuery3(accountType, accountNo, title, linkCode);
	}

    /**
     * The selected account code is sent as the page command with an empty type.
     */
    @Override
    public void onAccountSelected(String code, String name) {
        sendDefaultCommand(code, "", true);
    }

	/**
	 * The selection data is cleared at most once per pendingLogoutClear arming, and only when the
	 * KP parameter is 1.
	 */
	@Override
	public void onSubmit(DialogInterface dialog, String keySelling,
                         String keyBuying, boolean signKPwd) {
		if (this.pendingLogoutClear) {
			this.pendingLogoutClear = false;
			if (TPParameters.getInstance().getKpParam() == 1) {
				userGroup.getQuerySelectData().clear();
			}
		}
	}

    /**
     * Switches this fragment to a new query. It takes over the given Parameter, shows its title
     * and keeps the current page. It arms needsReload for unseen commands, rebuilds the requester
     * filtered by query kind, recomputes the account title, and finally runs the query.
     * handleActiveMessage reuses it for pushed updates.
     */
    @Override
	public void onMessageWithKeys(String command, String orderType,
			String queryKind, Object params) {
		// params must be a Parameter, or the cast throws.
		this.parameter = (Parameter) params;
		TextView titleText = (TextView) actionBarView.findViewWithTag("Text");
		titleText.setText(this.parameter.pageTitle);
		accountPresenter.setKeepPageRequested(true);
		// needsReload makes the next reply pop one page, so a first visit does not leave a
		// duplicate in history.
		if (!accountPresenter.getPageHistory().contains(command)) {
			this.needsReload = true;
		}
        // A new requester replaces the old one so filters from the previous query are not carried
        // over.
        initRequester();
        accountRequester.setQueryFilter(queryKind);
        // The query kind with its decimal part removed selects the account and the market.
        String state = AccountHelper.stripDecimal(parameter.queryKind);
		accountRequester.selectAccountByFilter(state);
		accountRequester.setMarketByKind(state);
		initTitleText();
		activity.runOnUiThread(new AccountTitleRunnable(this));
		// executeQuery3 runs last, after the title and filters are ready.
		accountRequester.executeQuery3(command, orderType, null, null);
	}

    /**
     * Reacts to a pushed order or deal notice. Without a page nothing happens. Outside active mode
     * with no popup setting, it refreshes now or defers by 5 s while a refresh is pending.
     * Otherwise it matches the notice against the current page and decides whether to restart,
     * start or stop the refresh timer, or to switch pages.
     */
    @Override
    public void onActiveMessage(IActiveMessage.ActiveType type, Object message) {
        if (accountPresenter == null || accountPresenter.accountsCallback == null
                || accountPresenter.accountsCallback.isEmpty()) {
            return;
        }
        if (!this.accInfo.isActive() && !this.accInfo.isActivePopMsg()) {
            // A msgSwitch already queued means a deferred refresh is on its way, so nothing more
            // is sent.
            if (!this.handler.hasMessages(msgSwitch)) {
                if (!this.pendingRefresh) {
                    requestRefreshIfNeeded();
                } else {
                    this.handler.sendEmptyMessageDelayed(msgSwitch, 5000L);
                }
            }
            return;
        }
        boolean foundMetch = false;
        ActiveMessage activeMessage = (ActiveMessage) message;
        String messageType = activeMessage.type;
        String messageStatus = activeMessage.code;
        String accountKind = activeMessage.getToken();
        // Starts empty so unknown types or statuses match nothing.
        String[] typeStr = new String[0];
        String currentAccountNo = this.accountPresenter.getCurrentPage().title;
        // Token, status and type must all be non-empty; otherwise the notice is ignored.
        if (!TextUtils.isEmpty(accountKind) && !TextUtils.isEmpty(messageStatus) && !TextUtils.isEmpty(messageType)) {
            UserGroup.getInstance().getCurrentUserInfo();
            // Type and status pick one of eight message keys; each key's text is a comma list of
            // command fragments that identify pages showing that notice.
            if ("ORDER".equals(messageType)) {
                if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_S_ORDER").split(",");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_F_ORDER").split(",");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_E_ORDER").split(",");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_G_ORDER").split(",");
                }
            } else if ("DEAL".equals(messageType)) {
                if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_S_DEAL").split(",");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_F_DEAL").split(",");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_E_DEAL").split(",");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_G_DEAL").split(",");
                }
            }
            // foundMetch becomes true when the current page title contains any fragment from the
            // list.
            if (typeStr.length > 0) {
                for (int i = 0; i < typeStr.length; i++) {
                    if (currentAccountNo.contains(typeStr[i])) {
                        foundMetch = true;
                    }
                }
            }
            // Urgent notices always stop the timer first. With the same symbol and a matching page
            // it restarts at once; otherwise the page is switched to the matching list.
            if (activeMessage.getUrgent()) {
                stopRefreshTimer();
                if (!TextUtils.isEmpty(this.lastSymbol) && this.lastSymbol.equals(accountKind)) {
                    if (foundMetch) {
                        restartRefreshTimer();
                    } else {
                        handleActiveMessage(activeMessage);
                    }
                } else {
                    handleActiveMessage(activeMessage);
                }
            } else if (foundMetch) {
                // Non-urgent matches for the same symbol restart at once when flagged read-only or
                // ack, or else start the delayed timer; a different symbol stops it.
                if (!TextUtils.isEmpty(this.lastSymbol) && this.lastSymbol.equals(accountKind)) {
                    if (activeMessage.getUrgent() || activeMessage.getReadOnly() || activeMessage.getAck()) {
                        restartRefreshTimer();
                    } else {
                        startRefreshTimer();
                    }
                } else {
                    stopRefreshTimer();
                }
            } else if ("DEAL".equals(messageType)) {
                // Deals that matched no deal page are checked against the order keys, split on "_"
                // this time, with the same timer rules for each matching fragment.
                if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_S_ORDER").split("_");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_F_ORDER").split("_");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_E_ORDER").split("_");
                } else if ("".equals(messageStatus)) {
                    typeStr = accInfo.getMessage("ActivePopMsg_G_ORDER").split("_");
                }
                if (typeStr.length > 0) {
                    for (int i = 0; i < typeStr.length; i++) {
                        if (currentAccountNo.contains(typeStr[i])) {
                            if (!TextUtils.isEmpty(this.lastSymbol) && this.lastSymbol.equals(accountKind)) {
                                if (activeMessage.getUrgent() || activeMessage.getReadOnly() || activeMessage.getAck()) {
                                    restartRefreshTimer();
                                } else {
                                    startRefreshTimer();
                                }
                            } else {
                                stopRefreshTimer();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Use activeMessage to fill params and send query function to refresh
     */
    private void handleActiveMessage(ActiveMessage message) {
        // Maps the status to a list tab and message key, then builds "@" plus the first "_" part
        // of that key's text, for example "F1_x" gives "@F1". It resolves the command through the
        // menu helper by code, then LinkFunc, then by name, fills parameter and hands over to
        // onMessageWithKeys.
        String tabTitle = "";
        String menuFuncCode = "";
        String tabKey = message.code;
        String menuCode = message.type;
        // Notices with no status or type are dropped before any state changes.
        if (tabKey == null || menuCode == null) return;
        if (tabKey.equals("")) {
            tabTitle = "LIST";
            if (menuCode.equals("ORDER")) menuFuncCode = "ActivePopMsg_S_ORDER";
            else menuFuncCode = "ActivePopMsg_S_DEAL";
        } else if (tabKey.equals("")) {
            tabTitle = "FOLIST";
            if (menuCode.equals("ORDER")) menuFuncCode = "ActivePopMsg_F_ORDER";
            else menuFuncCode = "ActivePopMsg_F_DEAL";
        } else if (tabKey.equals("")) {
            tabTitle = "ELIST";
            if (menuCode.equals("ORDER")) menuFuncCode = "ActivePopMsg_E_ORDER";
            else menuFuncCode = "ActivePopMsg_E_DEAL";
        } else if (tabKey.equals("")) {
            tabTitle = "GLIST";
            if (menuCode.equals("ORDER")) menuFuncCode = "ActivePopMsg_G_ORDER";
            else menuFuncCode = "ActivePopMsg_G_DEAL";
        }

        // Unknown statuses stop here, before selectedTab or needsReload are touched.
        if (TextUtils.isEmpty(menuFuncCode) || TextUtils.isEmpty(tabTitle)) {
            return;
        }
        if (tabTitle.equals("LIST")) {
            selectedTab = 0;
        } else if (tabTitle.equals("FOLIST")) {
            selectedTab = 1;
        } else if (tabTitle.equals("GLIST")) {
            selectedTab = 2;
        } else if (tabTitle.equals("ELIST")) {
            selectedTab = 3;
        } else {
            selectedTab = 0;
        }
        // The configured text must be non-empty; its first part is the function code.
        String[] functionArray = ACCInfo.getInstance().getMessage(menuFuncCode).split("_");
        menuCommand = "@" + functionArray[0];
        needsReload = true;
        pageIndex = 0;
        // The requester is filtered by the notice token before onMessageWithKeys replaces it.
        accountRequester.setQueryFilter(message.getToken());
        String menuCommandWithPrefix = "@" + functionArray[0];
        String menuCommandWithPrefix8 = null;
        String itemName = null;

        AccountsObject accounts = UserGroup.getInstance().getAccountsObject();
        AccountMenuHelper menuHelper = accounts.getMenuHelper();
        // A menu item found by code supplies both command and display name; otherwise LinkFunc
        // supplies only the command.
        if(!TextUtils.isEmpty(menuCommandWithPrefix)){
            AccountMenuHelper.MenuItem menuItem = menuHelper.findByCode(menuCommandWithPrefix);
            if(menuItem != null){
                menuCommandWithPrefix8 = menuItem.itemCommand;
                itemName = menuItem.itemName;
            }else{
                menuCommandWithPrefix8 = accounts.getLinkFunc().get(menuCommandWithPrefix);
            }
        }
        // When no command was found, a lookup by item name may also supply a new command code.
        if(TextUtils.isEmpty(menuCommandWithPrefix8)){
            AccountMenuHelper.MenuItem menuItem = menuHelper.findByName(itemName);
            if(menuItem != null){
                menuCommandWithPrefix8 = menuItem.itemCommand;
                menuCommandWithPrefix  = menuItem.itemCommandCode;
            }
        }
        // The resolved name becomes the title, the page command is "code=command", and function id
        // 100121 is used for the switch.
        parameter.pageTitle = itemName;
        parameter.functionId = 100121;
        parameter.setPageCommand(menuCommandWithPrefix + "=" +menuCommandWithPrefix8);
        onMessageWithKeys(menuCommandWithPrefix, menuCommandWithPrefix8, message.getToken(), parameter);

    }

    /**
     * Posts timerTask once after refreshIntervalMs on uiHandler; calls while it is already active
     * do nothing.
     */
    private void startRefreshTimer() {
        if (!this.timerActive) {
            this.timerActive = true;
            this.uiHandler.postDelayed(this.timerTask, this.refreshIntervalMs);
        }
    }

    /**
     * Drops any pending run and posts timerTask to run as soon as uiHandler gets to it, leaving
     * timerActive set.
     */
    private void restartRefreshTimer() {
        if (this.timerActive) {
            this.timerActive = false;
            this.handler.removeCallbacks(this.timerTask);
        }

        // timerActive is set again so a following startRefreshTimer call does not post a second
        // run.
        this.timerActive = true;
        this.uiHandler.post(this.timerTask);
    }

    /**
     * Clears timerActive so the next startRefreshTimer can post again, and removes timerTask from
     * handler.
     */
    protected void stopRefreshTimer() {
        this.timerActive = false;
        this.handler.removeCallbacks(this.timerTask);
    }

    /**
     * Re-queries the current page. A presenter page bound to a value refreshes only when that
     * value is empty, equals buildUserKey or equals the login id. Pages whose title contains one
     * of the listed fragments also refresh, so a page can receive two subStart calls. Without
     * presenter pages the JSON page command is refreshed.
     */
    final void requestRefreshIfNeeded() {
        if (accountPresenter != null && !accountPresenter.accountsCallback.isEmpty()) {
            AccountPage pageData = accountPresenter.getCurrentPage();
            if (pageData != null) {
                String accountCode = accountPresenter.getCurrentPage().title;
                // hasValue marks pages tied to one account; refreshing them for another account
                // would show the wrong data.
                if (pageData.hasValue) {
                    UserInfo currentUser = UserGroup.getInstance().getCurrentUserInfo();
                    String accountId = buildUserKey();
                    if (TextUtils.isEmpty(pageData.value) || pageData.value.equals(accountId) || pageData.value.equals(currentUser.getId())) {
                        this.pendingRefresh = true;
                        this.accountRequester.subStart(accountCode, false);
                    }
                }

                accountCode = accountPresenter.getCurrentPage().title;
                if (accountCode.contains("") || accountCode.contains("") || accountCode.contains("") || accountCode.contains("") || accountCode.contains("") || accountCode.contains("")) {
                    this.pendingRefresh = true;
                    this.accountRequester.subStart(accountCode, false);
                }
            }
        } else {
            // This fallback requires jsonData, which exists only in JSON mode.
            String accountCode = jsonData.PageCommand;
            this.pendingRefresh = true;
            this.accountRequester.subStart(accountCode, false);
        }
    }

    /**
     * Picks the current detail for the account type, index 0 by default or 1, 3 or 2, and returns
     * its branch id followed by its account, for example "B1" and "A9" give "B1A9".
     */
    private String buildUserKey() {
        UserInfo userInfo = UserGroup.getInstance().getCurrentUserInfo();
        UserDetailInfo key = userInfo.getCurrentUDI(0);
        if (this.accountType.equals("")) {
            key = userInfo.getCurrentUDI(1);
        } else if (this.accountType.equals(AccountHelper.teCode)) {
            key = userInfo.getCurrentUDI(3);
        } else if (this.accountType.equals("") || this.accountType.equals(AccountHelper.tgCode)) {
            key = userInfo.getCurrentUDI(2);
        }
        return key.getBid() + key.getAc();
    }

    /**
     * A notice only resets the reload and refresh flags, so the next reply neither pops a page nor
     * counts as a refresh.
     */
    @Override
    public void onNotice(String msg) {
        this.resetFlags();
    }

    /**
     * Clears both flags that onParsed consumes; used on notices and failed replies.
     */
    private void resetFlags() {
        this.needsReload = false;
        this.pendingRefresh = false;
    }

    /**
     * Toasts are posted to the UI thread because callers include reply callbacks.
     */
    private void showMessageOnUi(String message) {
        this.activity.runOnUiThread(new DetailToastRunnable(this, message));
    }

    /**
     * The second argument becomes the telegram command and accountCode, so the next page request
     * and goBack comparison use it.
     */
    @Override
    public void onNoticeDetail(String content, String mimeType) {
        this.parameter.telegramCmd = mimeType;
        this.accountCode = mimeType;
    }


    /**
     * Closing a confirm dialog cancels any pending page pop.
     */
    @Override
    public void onConfirm(DialogInterface dialog, boolean fromVote) {
        this.needsReload = false;
    }

    /**
     * Chooses pageTitle from the function id, new-query flag and query kind. A funcList row whose
     * second column starts with "%" means the parameter's own title is used; otherwise the row's
     * first column is used. For example {"Orders","Q1"} gives "Orders" and {"Orders","%x"} gives
     * parameter.pageTitle. A null result becomes empty, and the title is written back to
     * currentPage.
     */
    protected void resolveTitleText() {
        // The fixed-title (JSON) page has no current page; its default title stays the parameter's.
        if (this.currentPage != null) {
            this.defaultTitle = this.currentPage.title;
        }
        // Function 100122 shows the default title, which is the current page title when one
        // exists.
        if (this.parameter.functionId == 100122) {
            pageTitle = this.defaultTitle;
        } else {
            if (this.parameter.isNewQuery) {
                // selectedIndex must be a valid row here; the Parameter constructor starts it at
                // -1.
                if (this.parameter.funcList != null && this.parameter.funcList.length > 0) {
                    if (this.parameter.funcList[this.parameter.selectedIndex][1].startsWith("%")) {
                        pageTitle = this.parameter.pageTitle;
                    } else {
                        pageTitle = this.parameter.funcList[this.parameter.selectedIndex][0];
                    }
                }
                pageTitle = "";
            } else {
                // Kinds 0, 2, 6 and 7 first check three function ids, then the TLIST flag, then
                // the funcList rule.
                if (this.parameter.queryKind.startsWith("0") || this.parameter.queryKind.startsWith("2") || this.parameter.queryKind.startsWith("6") || this.parameter.queryKind.startsWith("7")) {
                    if (this.parameter.functionId == 100163) {
                        pageTitle = "";
                    } else if (this.parameter.functionId == 100179) {
                        pageTitle = "";
                    } else if (this.parameter.functionId == 100187) {
                        pageTitle = "";
                    } else if (this.parameter.isTlist) {
                        // TLIST pages show the first cell of the first TLIST row from the shared
                        // accounts object.
                        pageTitle = this.groupAccounts.getTLIST()[0][0];
                    } else if (this.parameter.funcList != null && this.parameter.funcList.length > 0) {
                        if (this.parameter.funcList[this.parameter.selectedIndex][1].startsWith("%")) {
                            pageTitle = this.parameter.pageTitle;
                        } else {
                            pageTitle = this.parameter.funcList[this.parameter.selectedIndex][0];

                        }
                    }
                } else if (this.parameter.queryKind.startsWith("1") || this.parameter.queryKind.startsWith("3") || this.parameter.queryKind.startsWith("8")) {
                    if (this.parameter.funcList != null && this.parameter.funcList.length > 0) {
                        if (this.parameter.funcList[this.parameter.selectedIndex][1].startsWith("%")) {
                            pageTitle = this.parameter.pageTitle;
                        } else {
                            pageTitle = this.parameter.funcList[this.parameter.selectedIndex][0];
                        }
                    }
                } else if (this.parameter.queryKind.startsWith("9")) {
                    // Kind 9 shows the default title.
                    pageTitle = this.defaultTitle;
                } else if (this.parameter.queryKind.startsWith("9")) {
                    if (this.parameter.isTlist) {
                        pageTitle = this.groupAccounts.getTLIST()[0][0];
                    } else {
                        pageTitle = this.parameter.funcList[this.parameter.selectedIndex][0];
                    }
                } else if (this.parameter.funcList != null && this.parameter.funcList.length > 0) {
                    if (this.parameter.funcList[this.parameter.selectedIndex][1].startsWith("%")) {
                        pageTitle = this.parameter.pageTitle;
                    } else {
                        pageTitle = this.parameter.funcList[this.parameter.selectedIndex][0];
                    }
                }
            }
        }
        // Null titles become empty so the action bar and currentPage never hold null.
        if (pageTitle == null) {
            pageTitle = "";
        }
        // Writing back makes later initActionBar calls take this title from currentPage directly.
        if (this.currentPage != null) {
            this.currentPage.title = pageTitle;
        }
    }

    /**
     * Builds the JSON-mode header. It shows a count label from the count object, a reload button
     * and command buttons from the button array, and a FixedTitleBarLayout table. Its callbacks
     * all point back to this fragment. Colors must be valid Color.parseColor text such as
     * "#FF0000", or parsing throws.
     */
    private View createFixedTitleView() {
        View fixedTitleView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(TradeLayouts.fixed_title_bar, null);
        // The header background is set to black here, independent of the skin.
        fixedTitleView.setBackgroundColor(Color.BLACK);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.LEFT);
        DimensionTextUtility.setTextFitWidth(titleView, "" + this.accountTitle, (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.getRatioSize(activity, 14));

        // The count label is hidden when the collection has no count object.
        TextView tv_Total = (TextView) fixedTitleView.findViewById(TradeViewIds.tv_total_qty);
        if (jsonData.mCountObject != null) {
            tv_Total.setTextColor(Color.parseColor(jsonData.mCountObject.optString("color")));
            tv_Total.setBackgroundColor(Color.parseColor(jsonData.mCountObject.optString("bgcolor")));
            // Label text is total count followed by "current/total" and a closing parenthesis, for
            // example 30, 2 and 5 give "302/5)".
            DimensionTextUtility.setTextFitWidth(tv_Total, "" + jsonData.mCountObject.optString("totalcount") + "" + jsonData.mCountObject.optString("currentpage") + "/" + jsonData.mCountObject.optString("totalpage") + ")", (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.getRatioSize(activity, 14));
        } else {
            tv_Total.setVisibility(View.GONE);
        }

        Button btn = (Button) fixedTitleView.findViewById(TradeViewIds.reloadButton);
        // One button entry configures the fixed reload button; every other entry with a non-empty
        // command becomes a new button in linearlayout_button.
        if (jsonData.mButtonArray != null) {
            for (int i = 0; i < jsonData.mButtonArray.length(); i++) {
                if (jsonData.mButtonArray.optJSONObject(i).optString("text").equals("")) {
                    btn.setVisibility(View.VISIBLE);
                    btn.setTextColor(Color.parseColor(jsonData.mButtonArray.optJSONObject(i).optString("color")));
                    btn.setOnClickListener(new DetailPageCommandListener(this));
                } else {

                    LinearLayout linearLayout = (LinearLayout) fixedTitleView.findViewById(TradeViewIds.linearlayout_button);
                    linearLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.buttonBackground));
                    String command = jsonData.mButtonArray.optJSONObject(i).optString("command");
                    // Entries without a command get no button, although the button strip is still
                    // recoloured.
                    if (!TextUtils.isEmpty(command)) {
                        command = command.replace("", userGroup.getUserInfo(0).getIP()).replace("", SecurityUtil.encode(AppState.getGKey()));
                        Button button = new Button(activity);
                        button.setText(jsonData.mButtonArray.optJSONObject(i).optString("text"));
                        button.setTextColor(Color.parseColor(jsonData.mButtonArray.optJSONObject(i).optString("color")));
                        linearLayout.addView(button);
                        button.setOnClickListener(new DetailPageListener(this, command));
                    }
                }
            }
        }

        // The listener is set here too, because in JSON mode createPageView never runs.
        accountPresenter.setListener(new AccountsCallback(this, activity, pageView));

        // Order matters: the table needs its data and paging before build, and invalidate redraws
        // it afterwards.
        titleBarLayout = (FixedTitleBarLayout) fixedTitleView.findViewById(TradeViewIds.tablemainlayout);
        titleBarLayout.setJSONCollection(jsonData);
        titleBarLayout.setupPaging(this.jsonData.PAGECOUNT, fixedTitleView);
        titleBarLayout.setCallback(new DetailCallback(this));
        titleBarLayout.build();
        titleBarLayout.invalidate();
        return fixedTitleView;
    }


    /**
     * Opens the change-price dialog for an order given as extras, with the quote stk. extras[8]
     * selects the starting price: "#1" uses buy, "#3" deal, "#5" limit up, "#9" limit down, and
     * anything else is used as the price itself. The dialog also carries a trade password field
     * and the ChangePriceConfirmListener.
     */
    void showPriceChangeDialog(String[] extras, STKItem stk) {
        View priceChangeView = LayoutInflater.from(activity).inflate(TradeLayouts.accounts_web_so_change, null);
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_ChangePrice)).setText(accInfo.getMessage("ORDER_ALERTPRICE_TEXTVIEW"));
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_msg1)).setText(accInfo.getMessage("ORDER_ALERTPRICE_MSG1"));
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_msg2)).setText(accInfo.getMessage("ORDER_ALERTPRICE_MSG2"));
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_msg4)).setText(accInfo.getMessage("ORDER_ALERTPRICE_MSG4"));
        // One ratio-scaled size, in pixels, is applied to every text in the dialog.
        float textSize = DimensionTextUtility.getRatioSize(activity, 18);
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_ChangePrice)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_msg1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_msg2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_msg3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_msg4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // For one product id, extras[0] is shown as a notice line when non-empty and hidden
        // otherwise.
        if(accInfo.getTpProdId().equals("MEGA")){
            if(extras[0]!=null && extras[0].length()>0){
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Notice)).setText(extras[0]);
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Notice)).setVisibility(View.VISIBLE);
            }else{
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Notice)).setText("");
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Notice)).setVisibility(View.GONE);
            }
        }

        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Notice)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The password field is fetched before the eye toggle may replace the plain ET_TPWD view.
        EditText pwdEditView = accountPresenter.getPasswordEditText(priceChangeView);
        // In long-touch mode the plain password field is hidden and the eye toggle shown instead.
        if (accInfo.isLongTouchShowPw) {
            priceChangeView.findViewById(TradeViewIds.ET_TPWD).setVisibility(View.GONE);
            priceChangeView.findViewById(TradeViewIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            accountPresenter.bindShowPasswordEye(priceChangeView);
        }
        EditText editText = (EditText) priceChangeView.findViewById(TradeViewIds.ET_ChangePrice);
        // extras must have at least 9 entries; each preset code both labels TV_Data and fills the
        // price field.
        if (extras[8].equals("#1")) {
            ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + "");
            editText.setText(stk.buy);
        } else if (extras[8].equals("#3")) {
            ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + "");
            editText.setText(stk.deal);
        } else if (extras[8].equals("#5")) {
            ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + "");
            editText.setText(stk.limitUp);
        } else if (extras[8].equals("#9")) {
            ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + "");
            editText.setText(stk.limitDown);
        } else {
            ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + extras[8]);
            editText.setText(extras[8]);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_value)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) priceChangeView.findViewById(TradeViewIds.btn_price_down)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) priceChangeView.findViewById(TradeViewIds.btn_price_up)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Both units depend on the quote's market type, converted to upper case.
        String unit1;
        String unit2;
        if (stk.marketType.toUpperCase().equals("")) {
            unit1 = "";
            unit2 = "";
        } else {
            unit1 = "";
            unit2 = "";
        }

        // extras[2] and extras[4] must be integer text with extras[4] non-zero. When extras[2] is
        // at least extras[4] the integer quotient is shown with unit1, so 3000 and 1000 give "3"
        // and 2500 and 1000 give "2". Otherwise extras[2] is shown as-is with unit2.
        if(Integer.valueOf(extras[2]).intValue() >= Integer.valueOf(extras[4]).intValue())
            ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_value)).setText( String.valueOf(Integer.valueOf(extras[2]).intValue()/Integer.valueOf(extras[4]).intValue()) + unit1 );
        else
            ((TextView) priceChangeView.findViewById(TradeViewIds.TV_change_value)).setText(extras[2] +unit2);

        // Each price button gets its own listener holding the edit field and quote.
        priceChangeView.findViewById(TradeViewIds.btn_price_down).setOnClickListener(new UpperLimitFilter(this, editText, stk));
        priceChangeView.findViewById(TradeViewIds.btn_price_up).setOnClickListener(new LowerLimitFilter(this, editText, stk));
        // The token comes from SecurityUtil.encrypt applied to the login id.
        String userName = userGroup.getCurrentUserInfo().getId();
        String encryptToken = SecurityUtil.encrypt("", userName);
        // For one product id the password field is limited to 10 characters.
        if (ACCInfo.getInstance().getTpProdId().equals("ESUN")) {
            pwdEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        accountPresenter.setupPasswordFields(priceChangeView, encryptToken, true);

        // The length limit is applied after the dialog is shown, and only if the price field is
        // then visible.
        showPriceConfirm(activity, priceChangeView, extras);
        if (editText != null && editText.isShown()) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ACCInfo.getInstance().getOrderEditSize())});
        }
    }

    /**
     * Shows the change-price dialog. ChangePriceConfirmListener receives the password field,
     * checkbox, encrypted user token, dialog view and order extras; Cancel has no listener and
     * only closes it.
     */
    private void showPriceConfirm(Context context, View priceChangeView, String[] extras) {
        String userName = userGroup.getCurrentUserInfo().getId();
        String userToken = SecurityUtil.encrypt("", userName);
        CheckBox useTokenFlag = (CheckBox) priceChangeView.findViewById(TradeViewIds.CB_TPWD);
        EditText tokenEditText = accountPresenter.getPasswordEditText(priceChangeView);
        // The token is encrypted from the login id again here rather than passed in from
        // showPriceChangeDialog.
        new AlertDialog.Builder(this.activity)
                .setTitle(this.accInfo.getMessage("ORDER_ALERTPRICE_TITLE")).setView(priceChangeView)
                .setPositiveButton(this.accInfo.getMessage(""), new ChangePriceConfirmListener(this, context, tokenEditText, useTokenFlag, userToken, priceChangeView, extras))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * Opens the stop-order change dialog. extras[18] holds the order price and extras[21] the
     * trigger value, both trimmed of trailing zeros. Fraction markets split values into whole and
     * numerator fields over the quote's base. The dialog ends in OrderSubmitListener with the
     * chosen price type.
     */
    void showEoChangeDialog(String[] extras, STKItem stk) {
        View priceChangeView = LayoutInflater.from(activity).inflate(TradeLayouts.accounts_web_eo_change, null);

        QuoteRecord qb = buildOrderInfo(stk);
        // extras must have at least 22 entries.
        String stopPrice = trimTrailingZeros(extras[18]);
        String stopQty = trimTrailingZeros(extras[21]);

        // isMkt is read from the raw extras[18]; market orders disable the price field and hide
        // its step buttons.
        boolean isMkt = extras[18].equals("");
        // A trigger exists when the trimmed value is non-empty and not "0".
        boolean hasStpLspec = ((stopQty.length() > 0) && (!stopQty.equals("0")));
        boolean isFrac = FractionUtility.isFraction(qb.market);
        // Price type index: 0 limit, 1 market, 2 limit with trigger, 3 market with trigger; for
        // example a priced order with trigger gives 2.
        int priceType = isMkt ? (hasStpLspec ? 3 : 1) : (hasStpLspec ? 2 : 0);
        Spinner priceTypeSpinner = (Spinner) priceChangeView.findViewById(TradeViewIds.SP_MPrice);
        String[] prices = {"", "", "", ""};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, prices);
        adapter.setDropDownViewResource(TradeLayouts.simple_spinner_dropdown_item);
        priceTypeSpinner.setAdapter(adapter);
        // The spinner only displays the type; it is disabled so the type cannot change here.
        priceTypeSpinner.setEnabled(false);
        priceTypeSpinner.setSelection(priceType);

        LinearLayout priceLayout = (LinearLayout) priceChangeView.findViewById(TradeViewIds.eo_layout_price_member);
        LinearLayout stopPriceLayout = (LinearLayout) priceChangeView.findViewById(TradeViewIds.eo_layout_touch_price_member);

        EditText et_price = (EditText) priceChangeView.findViewById(TradeViewIds.eo_et_price);
        EditText et_price_member = (EditText) priceChangeView.findViewById(TradeViewIds.eo_et_price_member);
        EditText et_touch_price = (EditText) priceChangeView.findViewById(TradeViewIds.eo_et_touch_price);
        EditText et_touch_price_member = (EditText) priceChangeView.findViewById(TradeViewIds.eo_et_touch_price_member);
        // Fraction prices split at the first "." into whole and fractional text; without a dot the
        // numerator is "0".
        if (isFrac) {
            if (isMkt) { // hide price
                et_price.setText("");
                et_price.setEnabled(false);
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + "");
            } else { // show frac price
                priceLayout.setVisibility(View.VISIBLE);
                int tmp_index = stopPrice.indexOf(".");
                String int_part = (tmp_index > 0) ? stopPrice.substring(0, tmp_index) : stopPrice;
                String frac_part = (tmp_index > 0) ? stopPrice.substring(tmp_index + 1, stopPrice.length()) : "0";

                // The fractional digits are right-padded to the length of the base text, then
                // parsed to drop leading zeros. For example "12.05" over base "128" pads "05" to
                // "050", giving 12 and numerator 50, shown as "12 50/128".
                if (tmp_index > 0) {
                    int i = frac_part.length();
                    while (i < qb.market.length()) {
                        frac_part += "0";
                        i += 1;
                    }
                    frac_part = String.valueOf(Integer.parseInt(frac_part));
                }
                et_price.setText(int_part);
                et_price_member.setText(frac_part);
                ((TextView) priceChangeView.findViewById(TradeViewIds.eo_tv_price_member)).setText(qb.market);
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + "" + int_part + " " + frac_part + "/" + qb.market);
            }
            // The trigger value uses the same split and padding as the price.
            if (hasStpLspec) {
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data2)).setVisibility(View.VISIBLE);
                priceChangeView.findViewById(TradeViewIds.eo_layout_touch_price).setVisibility(View.VISIBLE);
                stopPriceLayout.setVisibility(View.VISIBLE);
                int tmp_index = stopQty.indexOf(".");
                String int_part = (tmp_index > 0) ? stopQty.substring(0, tmp_index) : stopQty;
                String frac_part = (tmp_index > 0) ? stopQty.substring(tmp_index + 1, stopQty.length()) : "0";

                if (tmp_index > 0) {
                    int i = frac_part.length();
                    while (i < qb.market.length()) {
                        frac_part += "0";
                        i += 1;
                    }
                    frac_part = String.valueOf(Integer.parseInt(frac_part));
                }
                et_touch_price.setText(int_part);
                et_touch_price_member.setText(frac_part);
                ((TextView) priceChangeView.findViewById(TradeViewIds.eo_tv_touch_price_member)).setText(qb.market);
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data2)).setText("" + int_part + " " + frac_part + "/" + qb.market);
            }
        } else {
            // Decimal markets show the trimmed price and trigger values directly.
            if (isMkt) { // hide price
                et_price.setText("");
                et_price.setEnabled(false);
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + "");
            } else { // show price
                et_price.setText(stopPrice);
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data)).setText("" + stopPrice);
            }
            if (hasStpLspec) {
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data2)).setVisibility(View.VISIBLE);
                priceChangeView.findViewById(TradeViewIds.eo_layout_touch_price).setVisibility(View.VISIBLE);
                et_touch_price.setText(stopQty);
                ((TextView) priceChangeView.findViewById(TradeViewIds.TV_Data2)).setText("" + stopQty);
            }
        }

        // Step buttons appear only for priced orders; each QuantityAdjuster changes its own pair
        // of whole and numerator fields.
        if (isMkt) {
            priceChangeView.findViewById(TradeViewIds.eo_btn_price_dec).setVisibility(View.GONE);
            priceChangeView.findViewById(TradeViewIds.eo_btn_price_add).setVisibility(View.GONE);
        } else {
            QuantityAdjuster priceAdjuster = new QuantityAdjuster(this, qb, isFrac, et_price, et_price_member);
            priceChangeView.findViewById(TradeViewIds.eo_btn_price_dec).setOnClickListener(priceAdjuster.subtractListener);
            priceChangeView.findViewById(TradeViewIds.eo_btn_price_add).setOnClickListener(priceAdjuster.addListener);
        }

        // Trigger step buttons are wired only when a trigger exists.
        if (hasStpLspec) {
            QuantityAdjuster touchPriceListener = new QuantityAdjuster(this, qb, isFrac, et_touch_price, et_touch_price_member);
            priceChangeView.findViewById(TradeViewIds.eo_btn_touch_price_dec).setOnClickListener(touchPriceListener.subtractListener);
            priceChangeView.findViewById(TradeViewIds.eo_btn_touch_price_add).setOnClickListener(touchPriceListener.addListener);
        }

        showEoConfirm(activity, priceChangeView, qb, extras, priceType);
    }

    /**
     * Strips trailing zeros after a decimal point: "12.500" becomes "12.5", "12.000" becomes "12."
     * because the loop stops at the dot, and "7" stays unchanged.
     */
    private String trimTrailingZeros(String num_target) {
        String num_string = num_target;
        if (num_string.matches("")) {
            num_string = num_string.substring(0, num_string.indexOf("."));
        }

        if (num_string.indexOf(".") >= 0) {
            // The scan from the right stops at the first character that is not '0' and cuts the
            // string just after it.
            for (int i = num_string.length() - 1; i >= 0; --i) {
                if (num_string.charAt(i) != '0') {
                    if (i != num_string.length() - 1) {
                        num_string = num_string.substring(0, i + 1);
                    }
                    return num_string;
                }
            }
        }
        return num_string;
    }

    /**
     * Builds the quote record for the stop-order dialog: code from the deal price, opening price
     * from the previous close, and base from fractionBase. Three more fields are read from the
     * quote's user bundle and must be strings.
     */
    private QuoteRecord buildOrderInfo(STKItem stk) {
        QuoteRecord quote = new QuoteRecord();
        quote.code = stk.deal;
        quote.openPrice = stk.yClose;
        quote.market = stk.fractionBase;
        // For fraction bases the previous close is first converted to fraction text, then trimmed
        // like decimal prices.
        if (FractionUtility.isFraction(stk.fractionBase)) {
            quote.openPrice = NumberUtils.toFractionText(stk.yClose, quote.market);
        }
        quote.openPrice = trimTrailingZeros(quote.openPrice);

        quote.highPrice = (String) stk.userBundle.get("");
        quote.lowPrice = (String) stk.userBundle.get("");
        quote.name = (String) stk.userBundle.get("");
        return quote;
    }


    /**
     * OrderSubmitListener receives the extras, quote, dialog view, price type and context; Cancel
     * only closes the dialog.
     */
    private void showEoConfirm(Context context, View priceChangeView, QuoteRecord qb, String[] extras, int mPrice) {
        new AlertDialog.Builder(this.activity)
                .setTitle("").setView(priceChangeView)
                .setPositiveButton(this.accInfo.getMessage(""), new OrderSubmitListener(this, extras, qb, priceChangeView, mPrice, context))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }

    /**
     * Posts the current page message as a toast when a notice was armed; it reads accountsObject,
     * which must be non-null when the flag is set.
     */
    @Override
    public void run() {
        if (this.hasNoticeFlag) {
            this.handler.sendMessage(this.handler.obtainMessage(msgShowToast, accountsObject.getMSG()));
        }
    }

    /**
     * Opens the WebAfterViewV2 page with the URL and "AccountsDetail" as the event source.
     */
    @Override
    public void onResult(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("functionItem", "");
        bundle.putString("functionID", "");
        bundle.putString("functionName", "");
        bundle.putString("", url);
        bundle.putString("eventFrom", "AccountsDetail");
        showPage("WebAfterViewV2", bundle);
    }

    /**
     * Carries the page settings: title, function id, function list and selected row, telegram
     * command, query flags and kind, operation type, command code, source, and the user and
     * detail. They travel through toBundle and fromBundle for saved state, and through a Parcel
     * for intents.
     */
    public static class Parameter implements Parcelable {

        /**
         * ParameterCreator must read fields in the same order as writeToParcel writes them.
         */
        public static final Parcelable.Creator<Parameter> CREATOR = new ParameterCreator();
        public String pageTitle;
        public int selectedIndex;
        public int functionId;
        public String[][] funcList;
        public String telegramCmd;
        public boolean isTlist;
        public boolean isNewQuery;
        public String queryKind;
        public String opType;
        /**
         * Empty code makes AccountsDetail use the default account type; getCommandCode fills it
         * from pageSourceCommand.
         */
        String code;
        public int source;
        String pageSourceCommand;
        UserInfo userInfo;
        UserDetailInfo userDetailInfo;

        /**
         * selectedIndex -1 means no funcList row is selected yet.
         */
        public Parameter() {
            this.selectedIndex = -1;
            this.source = 0;
        }

        /**
         * Writes every field under a fixed key; fromBundle reads the same keys, so the two lists
         * must change together.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("pageTitle", pageTitle);
            bundle.putInt("funcSelectIndex", selectedIndex);
            bundle.putInt("funcID", functionId);
            // BundleHelper stores the two-dimensional list, since Bundle has no matrix type.
            BundleHelper.putStringMatrix(bundle, "funcList", funcList);
            bundle.putString("telegramCmd", telegramCmd);
            bundle.putString("page_source_command", pageSourceCommand);
            bundle.putBoolean("isTlist", isTlist);
            bundle.putBoolean("isNewQuery", isNewQuery);
            bundle.putString("queryKind", queryKind);
            bundle.putString("OPTYPE", opType);
            bundle.putString("code", code);
            bundle.putInt("source", 0);
            bundle.putParcelable("userInfo", userInfo);
            bundle.putParcelable("userDetailInfo", userDetailInfo);


            return bundle;
        }

        /**
         * Missing keys come back as null, 0 or false through Bundle's defaults.
         */
        public void fromBundle(Bundle bundle) {
            this.pageTitle           = bundle.getString("pageTitle");
            this.selectedIndex      = bundle.getInt("funcSelectIndex");
            this.functionId            = bundle.getInt("funcID");
            this.funcList= BundleHelper.getStringMatrix(bundle, "funcList");
            this.telegramCmd        = bundle.getString("telegramCmd");
            this.pageSourceCommand   = bundle.getString("page_source_command");
            this.isTlist               = bundle.getBoolean("isTlist");
            this.isNewQuery       = bundle.getBoolean("isNewQuery");
            this.queryKind        = bundle.getString("queryKind");
            this.opType              = bundle.getString("OPTYPE");
            this.code                = bundle.getString("code");
            this.source              = bundle.getInt("source");
            this.userInfo = bundle.getParcelable("userInfo");
            this.userDetailInfo = bundle.getParcelable("userDetailInfo");
        }

        public Parameter(String command) {
            this();
            setPageCommand(command);
            this.funcList = new String[0][];
            this.telegramCmd = "";
            this.isTlist = false;
            this.isNewQuery = !TextUtils.isEmpty(command) && command.indexOf("{") > -1;
            this.queryKind = AccountHelper.extractBracketValue(command);
            this.opType = "";
        }

        /**
         * Reads in exactly the order writeToParcel writes; any mismatch shifts every following
         * field.
         */
        public Parameter(Parcel source) {
            this();
            this.pageTitle = source.readString();
            this.selectedIndex = source.readInt();
            this.functionId = source.readInt();
            this.funcList = ParcelUtils.readStringArray2D(source);
            this.telegramCmd = source.readString();
            this.pageSourceCommand = source.readString();
            // The booleans were written with writeValue, so they are read back as Boolean values
            // and unboxed.
            this.isTlist = (boolean) source.readValue(Boolean.class.getClassLoader());
            this.isNewQuery = (boolean) source.readValue(Boolean.class.getClassLoader());
            this.queryKind = source.readString();
            this.opType = source.readString();
            this.code = source.readString();
            this.source = source.readInt();
            // User and detail are read with a generic class loader and cast to their types.
            this.userInfo = (UserInfo)source.readValue(Object.class.getClassLoader());
            this.userDetailInfo = (UserDetailInfo)source.readValue(Object.class.getClassLoader());
        }

        public String getCommandCode() {
            String ret = "";
            if (TextUtils.isEmpty(pageSourceCommand)) {
                ret = "";
            } else {
                // An already-set code is kept even when a different page command is stored.
                if (TextUtils.isEmpty(code))
                    code = pageSourceCommand.substring(0, pageSourceCommand.indexOf("="));
                ret = (code != null) ? code : "";
            }
            return ret;
        }

        /**
         * Stores the command, derives the query kind from it and calls getCommandCode only for its
         * side effect of filling code.
         */
        public void setPageCommand(String command) {
            this.pageSourceCommand = command;
            this.queryKind = AccountHelper.extractBracketValue(command);
            getCommandCode();
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here is the wire format that the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pageTitle);
            dest.writeInt(this.selectedIndex);
            dest.writeInt(this.functionId);
            ParcelUtils.writeArray2D(dest, this.funcList);
            dest.writeString(this.telegramCmd);
            dest.writeString(this.pageSourceCommand);
            dest.writeValue(this.isTlist);
            dest.writeValue(this.isNewQuery);
            dest.writeString(this.queryKind);
            dest.writeString(this.opType);
            dest.writeString(this.code);
            dest.writeInt(this.source);
            dest.writeValue(this.userInfo);
            dest.writeValue(this.userDetailInfo);
        }
    }
}
