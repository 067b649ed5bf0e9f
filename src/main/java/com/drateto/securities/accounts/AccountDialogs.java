package com.drateto.securities.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.R;
import com.drateto.securities.model.AccountWebCommand;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.PageInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.WebButton;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.widget.DratetoWebView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class AccountDialogs implements SurfaceHolder.Callback {
    Camera camera;
    private ITPLoginHelper loginHelper;
    Handler handler;
    private final int dialogWidth;
    private final int dialogHeight;
    AccountCallback accountListener;
    Camera.PictureCallback pictureCallback;
    Camera.AutoFocusCallback focusCallback;
    ImageView previewImage;
    ArrayList<byte[]> photoBuffers;
    AccountWebCommand webCommand;
    public PageStack accountsCallback;
    boolean dismissed;
    /**
     * 顯示 WebView 內容
     */
    protected DratetoWebView webView;
    public List<WebButton> webButtons;
    boolean isLoading;
    private AlertDialog dialog;
    private AlertDialog confirmDialog;
    private String currentKey;
    Activity activity;
    String accountNo;
    String branchCode;
    UserGroup userGroup;
    ACCInfo accInfo;
    private AccountsObject currentAccounts;
    private String functionResult;
    private String primaryId;
    private String tpAccount;
    String accountName;
    String accountType;
    String accountCode;
    private boolean isPad;
    private AccountsObject accountsObject;
    boolean loadingFlag;
    boolean busyFlag;
    long timestamp;
    public boolean autoSubmit;
    private FingerTouchHelper accountGroup;
    private AccountVariable accountVariable;
    boolean keepPageRequested;
    boolean keepPage;
    protected final String tag;
    public Hashtable<String, String> pageVariables;
    private final int modeOne;
    private final int modeTwo;
    private final int modeFour;
    private final int modeFive;
    private final int modeSix;
    private final int modeThirteen;
    private final int modeFourteen;
    private final int modeFifteen;
    private final int modeSixteen;
    private final int modeSeventeen;
    private final int modeEighteen;
    private final int modeNineteen;
    private final int modeTwenty;
    String lastCommand;
    private final String emptyText;
    String lastUrl;
    private CertHelper stringUtil;
    String currentCommand;
    private View contentView;
    ProgressBar loadingIndicator;
    private ProgressBar downloadProgress;
    private TextView progressText;
    private RelativeLayout rootLayout;
    String formResult;
    public boolean batchEnabled;
    String pageSuffix;
    String styleText;
    String htmlHead;
    public String cssFileName;
    PageInfo pageInfoStack;
    public String pageHtml;
    private boolean wideViewPort;
    private boolean overviewMode;
    private boolean buttonsVisible;
    private final String emptyPage;
    String brokerCode;
    AccountOperationListener listener;
    File file;
    DialogBuilderProvider accountCallback;
    private SurfaceHolder surfaceHolder;
    public PageEventListener pageEventListener;
    public WebActionHandler webActionHandler;
    int timeoutMillis;
    String appVersion;

    public void setListener(AccountOperationListener listener) {
        this.listener = listener;
    }

    /**
     * 建構分戶查詢。
     *
     * @param act             activity
     * @param accountVariable 使用者變數
     * @param loginHelper     自定義登入流程
     * @param pageInfo        紀錄頁面資訊
     */
    public AccountDialogs(Activity act, AccountVariable accountVariable, ITPLoginHelper loginHelper, PageInfo pageInfo, FingerTouchHelper touchHelper) {
        this.modeOne = 1;
        this.modeTwo = 2;
        this.modeFour = 4;
        this.modeFive = 5;
        this.modeSix = 6;
        this.modeThirteen = 13;
        this.modeFourteen = 14;
        this.modeFifteen = 15;
        this.modeSixteen = 16;
        this.modeSeventeen = 17;
        this.modeEighteen = 18;
        this.modeNineteen = 19;
        this.modeTwenty = 20;
        this.currentCommand = "";
        this.functionResult = "";
        this.emptyText = "";
        this.stringUtil = new CertHelper();
        this.lastCommand = "";
        this.dialog = null;
        this.confirmDialog = null;
        this.formResult = "";
        this.lastUrl = "";
        this.batchEnabled = true;
        this.loadingFlag = false;
        this.busyFlag = false;
        // This is 50 seconds expressed in milliseconds.
        this.timeoutMillis = 50000;
        this.isLoading = false;
        this.styleText = "";
        this.htmlHead = "";
        this.accountNo = "";
        this.branchCode = "";
        this.pageSuffix = "";
        this.dialogWidth = 1;
        this.dialogHeight = 2;
        this.dismissed = false;
        this.cssFileName = "";
        this.emptyPage = "<html><body></body></html>";
        this.handler = new MessageHandler(this);
        this.accountListener = new FieldValueCallback(this);
        this.pictureCallback = new PictureTakenCallback(this);
        this.focusCallback = new AutoFocusTakePictureCallback(this);
        this.activity = act;
        this.loginHelper = loginHelper;
        userGroup = UserGroup.getInstance();
        accInfo = ACCInfo.getInstance();
        accountsObject = userGroup.getAccountsObject();
        isPad = false;
        wideViewPort = true;
        overviewMode = false;
        buttonsVisible = true;
        this.accountVariable = accountVariable;
        accountCode = accountVariable.imei;
        accountName = accountVariable.accountNo;
        tpAccount = accountVariable.getProdId(AccountVariable.ProdType.TP);
        brokerCode = accountVariable.getProdId(AccountVariable.ProdType.DRATETO);
        accountType = accountVariable.getProdIdText(AccountVariable.ProdType.DRATETO);
        primaryId = accountVariable.uniqueKey;
        timestamp = accountVariable.margin;
        this.appVersion = accountVariable.alias;
        this.keepPageRequested = false;
        this.keepPage = false;
        this.pageInfoStack = pageInfo;
        this.accountsCallback = new PageStack();
        // This is the files directory path with a trailing slash. It is used as the WebView base
        // URL.
        this.tag = this.activity.getFilesDir().getPath() + "/";
        this.accountGroup = touchHelper;
    }

    private AlertDialog.Builder createDialogBuilder(Context context) {
        // A supplied provider can restyle every dialog. Without one, the plain platform builder is
        // used.
        return accountCallback != null ? accountCallback.createBuilder(context) : new AlertDialog.Builder(context);
    }

    public AccountDialogs(Activity act, AccountVariable accountVariable, ITPLoginHelper helper, PageInfo pageInfo) {
        this(act, accountVariable, helper, pageInfo, null);
    }

    /**
     * Sets web view data.
     *
     * @param accounts The accounts.
     * @param command  The command.
     */
    public void setWebViewData2(AccountsObject accounts, String command) {
        setWebViewDataWithMode(accounts, command, false);
    }

    /**
     * Sets web view data with mode.
     *
     * @param accounts The accounts.
     * @param command  The command.
     * @param mode     The mode.
     */
    public void setWebViewDataWithMode(AccountsObject accounts, String command, boolean mode) {
        currentCommand = command;
        DratetoLog.debug("setWebViewData():: keeppage== " + keepPage + ";;command == " + command);
        // A pending keep flag has priority: the new data lands on the current top page instead of
        // adding a page. When mode is true and the stack is not empty, the stack is left as it is
        // and the existing top page is shown again.
        if (!accountsCallback.isEmpty() && (keepPage || keepPageRequested)) {//重整資料
            restorePage(accounts);
        } else if (accountsCallback.isEmpty()) {
            pushPage(accounts, command);
        } else if (!mode) {
            // Only the exact value "Y" adds a page. Any other value, including null or empty,
            // replaces the top page, so the stack depth stays the same.
            boolean isNewPage = !TextUtils.isEmpty(accounts.getNEWPAGE()) && accounts.getNEWPAGE().equals("Y");
            if (isNewPage) {
                pushPage(accounts, command);
            } else {
                enqueuePage(accounts, command);
            }
        }
        DratetoLog.debug("Current PageInfo size == " + accountsCallback.size());
        AccountPage topPage = accountsCallback.peekLast();
        currentAccounts = topPage.account;
        // If the top page carries no account data, cssFileName, pageHtml, the buttons and the link
        // variables keep their previous values.
        if (currentAccounts != null) {
            String cssFile = topPage.cssFile;
            if (!TextUtils.isEmpty(cssFile)) {
                cssFileName = cssFile;
            } else {
                cssFileName = "";
            }
            DratetoLog.debug("Current PageInfo CSS == " + cssFileName);
            String html = currentAccounts.getHTML();
            if (!TextUtils.isEmpty(html)) {
                pageHtml = currentAccounts.getHTML();

            } else {
                // An empty or null HTML value falls back to a blank document, so loadHtml always
                // receives a string.
                pageHtml = emptyPage;
            }

            this.webButtons = currentAccounts.getWebButtonGroup();

            pageVariables = currentAccounts.getLinkFunc();
            String refreshDelay = currentAccounts.getRELOAD();
            topPage.parseValue(refreshDelay);
        }
    }

    /**
     * Restores page.
     *
     * @param accounts The accounts.
     */
    private void restorePage(AccountsObject accounts) {

        // The command reverts to the page's own title, so a reload sends the page's original
        // command. Only keepPageRequested stores the new data in the page.
        AccountPage page = getCurrentPage();
        currentCommand = page.title;
        if (keepPageRequested)
            page.account = accounts;
        else if (keepPage)
            accounts = page.account;
    }

    /**
     * 取得最上層 PageInfo 物件。
     *
     * @return A PageInfo. 頁面資訊物件
     */
    public AccountPage getTopPage() {
        // Despite the name, this removes the top page from the stack, so a second call returns a
        // different page.
        AccountPage pageInfo = accountsCallback.pop();
        return pageInfo;
    }

    /**
     * 新增頁面資訊。
     *
     * @param accounts  分戶資料
     * @param pageTitle 資料對應的頁面標題
     */
    public void pushPage(AccountsObject accounts, String pageTitle) {
        accountsCallback.add(new AccountPage(accounts, pageTitle));
    }
    /**
     * Enqueue page.
     *
     * @param accounts  分戶資料
     * @param pageTitle 資料對應的頁面標題
     */
    public void enqueuePage(AccountsObject accounts, String pageTitle) {
        // This replaces the top page, so the stack depth stays the same.
        accountsCallback.replaceLast(new AccountPage(accounts, pageTitle));
    }

    /**
     * 取得目前頁面資訊。
     *
     * @return A PageInfo. 頁面資訊物件
     */
    public AccountPage getCurrentPage() {
        return accountsCallback.peekLast();
    }

    public void popPage() {
        // This clears the whole stack, not just the top page.
        accountsCallback.clear();
    }

    /**
     * 是否保留原始頁面。
     */
    public boolean isKeepPage() {
        return keepPage;
    }

    /**
     * 設定在作動後網頁重整回復原頁面。
     *
     * @param keepPage true 表示資料更新在原始頁面
     */
    public void setKeepPageRequested(boolean keepPage) {
        this.keepPageRequested = keepPage;
    }

    /**
     * Gets the command.
     *
     * @return A reference to a String.
     */
    public String getCommand() {
        return currentCommand;
    }

    /**
     * Gets the current command.
     *
     * @return A reference to a String.
     */
    public String getCurrentCommand() {
        AccountPage page = accountsCallback.peekLast();
        // When the stack is empty, this falls back to the last command that was set directly.
        return page == null ? currentCommand : page.title;
    }

    /**
     * <pre>
     *  跳脱目前頁面，前往下一頁面。
     * </pre>
     *
     * @return The next page.
     */
    public AccountPage findNextPage() {
        AccountPage nextPage = null;
        // If the stack holds zero or one page, this returns null and leaves the stack untouched.
        // Otherwise the top page is dropped, and then disabled pages are dropped until an enabled
        // one is on top. If every remaining page is disabled, the stack ends empty and the last
        // disabled page examined is still returned, not null.
        if (!accountsCallback.isEmpty() && !accountsCallback.isSingle()) {
            accountsCallback.pop();
            boolean hasEnable = false;
            while (!accountsCallback.isEmpty() && !hasEnable) {
                nextPage = accountsCallback.peekLast();
                hasEnable = nextPage.getEnabled();
                if (!hasEnable) {
                    //捨棄前頁
                    accountsCallback.pop();
                }
            }
        }
        return nextPage;
    }

    /**
     * 依資料建立 view 。
     *
     * @return the view
     */
    public View createView() {
        contentView = activity.getLayoutInflater().inflate(LayoutIds.accounts_detail_tendyinfo, null);
        // contentView is assigned first so the stored visibility can be applied to the button bar
        // right away.
        setButtonsVisible(buttonsVisible);
        webView = (DratetoWebView) contentView.findViewById(R.id.WV_Accounts);
        webView.configureSettings();
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new AccountWebViewClient(this));

        webView.setWebChromeClient(new AccountChromeClient(this));
        // The setters only stored these values while webView was null. They are applied now that
        // the view exists.
        setWideViewPort(wideViewPort);
        setOverviewMode(overviewMode);
        loadingIndicator = (ProgressBar) contentView.findViewById(R.id.webview_progressbar);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.upload_layout);
        rootLayout.setOnClickListener(new NoOpClickListener(this));
        downloadProgress = (ProgressBar) contentView.findViewById(R.id.probar_upload);
        progressText = (TextView) contentView.findViewById(R.id.upload_text);
        return contentView;
    }

    /**
     * Gets web view.
     *
     * @return A reference to a WebView.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Sets wide view port.
     *
     * @param wideViewPort The new wide view port.
     */
    public void setWideViewPort(boolean wideViewPort) {
        this.wideViewPort = wideViewPort;
        // Before createView runs, the value is only stored, and createView applies it later.
        if (webView != null) {
            webView.getSettings().setUseWideViewPort(wideViewPort);
        }
    }

    /**
     * Sets overview mode.
     *
     * @param overviewMode The new overview mode.
     */
    public void setOverviewMode(boolean overviewMode) {
        this.overviewMode = overviewMode;
        if (webView != null) {
            webView.getSettings().setLoadWithOverviewMode(overviewMode);
        }
    }

    /**
     * Sets buttons visible.
     *
     * @param buttonsVisible The new buttons visible.
     */
    public void setButtonsVisible(boolean buttonsVisible) {
        this.buttonsVisible = buttonsVisible;
        if (contentView != null) {
            LinearLayout linearlayout = ((LinearLayout) contentView.findViewById(R.id.LinearLayout_WebButton));
            linearlayout.setVisibility(this.buttonsVisible ? View.VISIBLE : View.GONE);
            contentView.requestLayout();
        }
    }

    /**
     * 重新整理目前頁面，並保留原頁面。
     */
    public void reloadPage() {
        // Setting this before the request marks it as a refresh, and makes the next
        // setWebViewDataWithMode call restore onto the current page instead of pushing a new one.
        keepPageRequested = true;
        requestPage(getCurrentCommand(), "重新整理頁面中...");
    }

    /**
     * 處理一般作動指令；JSON 格式的資料直接交給監聽者處理。
     *
     * @return 替換後的指令，未送出新指令時為空字串
     */
    private String handleCommand(String actionName, String accountResult) {
        String result = "";
        // Results that start with "[" or "{" are treated as JSON and passed to the listener
        // unchanged. Only a plain command returns a non-empty string, and it also becomes
        // currentCommand.
        if (!accountResult.startsWith("[") && !accountResult.startsWith("{")) {
            if (accountResult.startsWith("$")) {
                doAction(accountResult, false);
            } else {
                result = replaceTokens(accountResult, new HashMap<String, String>());
                currentCommand = result;
            }
        } else {
            listener.handleJsonCommand(actionName, accountResult, null, accountResult);
        }
        return result;
    }

    private boolean requestPage(String command, String message) {
        AccountRequest request = new AccountRequest(command, message);
        if (keepPageRequested) {
            request.refresh = true;
        }
        return sendRequest(request);
    }

    /**
     * Callers can pass withProgress false to send the data without showing the progress indicator.
     */
    private boolean requestWithData(String command, byte[] data, String message, String dataName, int index, int total, boolean withProgress) {
        AccountRequest request = new AccountRequest(command, message);
        request.data = data;
        request.dataName = dataName;
        request.index = index;
        request.total = total;
        return sendRequest(request, withProgress);
    }

    private boolean sendRequest(AccountRequest request) {
        return sendRequest(request, true);
    }

    private boolean sendRequest(AccountRequest request, boolean withProgress) {
        boolean sent;
        // Without a listener, nothing is sent, no progress indicator is shown, and the result is
        // false.
        if (listener != null) {
            if (withProgress) {
                showProgress();
            }
            sent = listener.sendRequest(request);
        } else {
            sent = false;
        }
        return sent;
    }

    /**
     * 顯示頁面內容及網頁按鈕。
     *
     * @param html    頁面內容
     * @param buttons 網頁按鈕
     */
    public void showPage(String html, List<WebButton> buttons) {
        // Both keep flags are cleared here, so only the first data update after a reload is merged
        // into the current page. Later updates push or replace pages normally.
        keepPageRequested = false;
        keepPage = false;
        this.webButtons = buttons;
        this.pageHtml = html;
        boolean hasButtons = buttons != null && !buttons.isEmpty();
        // The bar is hidden when there are no buttons. addWebButtons hides it again when
        // buttonsVisible is false.
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.LinearLayout_WebButton);
        layout.removeAllViews();
        layout.setVisibility(hasButtons ? View.VISIBLE : View.GONE);
        if (hasButtons) {
            addWebButtons(buttons);
        }
        loadHtml(this.pageHtml);
    }

    private void addWebButtons(List<WebButton> buttons) {
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.LinearLayout_WebButton);
        layout.removeAllViews();
        if (!buttonsVisible) {
            layout.setVisibility(View.GONE);
        } else {
            if (!buttons.isEmpty()) {
                int size = buttons.size();
                for (int index = 0; index < size; index++) {
                    WebButton webButton = buttons.get(index);
                    Button button = new Button(activity);
                    button.setGravity(Gravity.CENTER);
                    button.setText(webButton.text);
                    if (isPad) {
                        button.setTextAppearance(activity, android.R.style.TextAppearance_Small);
                        // The same 80-pixel-high parameters are set on the bar for every button on
                        // a pad.
                        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
                    }
                    // Disabled buttons are still shown but get no click listener.
                    if (!webButton.enable) {
                        button.setEnabled(false);
                        button.setOnClickListener(null);
                    } else {
                        button.setOnClickListener(new WebButtonClickListener(this, activity, buttons.get(index)));
                    }
                    layout.addView(button);
                }
            }
            layout.requestLayout();
        }
    }

    private void loadHtml(String body) {
        // Only the closing body and html tags are added here, so any opening head or body markup
        // has to come from getHtmlHead or from the body text.
        StringBuffer buffer = new StringBuffer().append("<html>").append(getHtmlHead()).append(body).append("</body></html>");
        webView.loadDataWithBaseURL("file://" + tag, buffer.toString(), "text/html", "utf-8", null);
        // The task is queued on the view's message queue. It runs after this call returns, but not
        // necessarily after the page has finished rendering.
        webView.post(new PageLoadedTask(this));
    }

    /**
     * Handles the function.
     *
     * @param actionName    The action name.
     * @param accountResult The account result. 反餽作動交易結果
     */
    public void handleFunction(String actionName, String accountResult) {
        // The order of checks matters. "FUN=" results are applied through the listener, "$INFO"
        // actions run without resuming, and other "$" actions resume. Anything else is ignored
        // when actionName is empty.
        if (accountResult.startsWith("FUN=")) {
            functionResult = replaceTokens(accountResult, new HashMap<String, String>());
            listener.applyAccountValue(functionResult, "處理中...");
        } else if (accountResult.startsWith("$")) {
            boolean resume = !accountResult.startsWith("$INFO");
            doAction(accountResult, resume);
        } else {
            if (!TextUtils.isEmpty(actionName)) {
                handleCommand(actionName, accountResult);
            }
        }
    }

}
