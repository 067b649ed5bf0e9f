/*
 * Hosts an account page in a WebView and turns the "$"-prefixed commands the page sends into
 * order, withdrawal, subscription, redirect, script and photo-upload dialogs.
 * setWebViewDataWithMode keeps a stack of page records in accountsCallback and copies the top
 * record's HTML, buttons and link table into fields, which showPage and loadHtml then render into
 * the view that createView must have built first. Confirm handlers check or store passwords
 * through CertManager, sign data through CertHelper, and build request text with
 * TradeRequestBuilder2 before passing it to requestPage. Outgoing requests, forwards and trade
 * submissions all go to the AccountOperationListener set by setListener. The class also acts as
 * the SurfaceHolder callback that runs the camera preview for photo capture.
 */
package com.drateto.securities.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.text.InputType;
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
import com.drateto.securities.object.ResultListener;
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
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.model.ForwardId;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import java.net.URLDecoder;
import android.text.Html;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.phone.login.LoginDialog2;
import java.util.Locale;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.CharsetUtils;
import android.content.Intent;
import android.net.Uri;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.annotation.SuppressLint;
import android.os.Build;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.view.SurfaceView;
import com.drateto.securities.DrawableRes;
import com.drateto.securities.object.OrderSetup;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Implements SurfaceHolder.Callback so that showPhotoDialog can register this instance on the
 * camera surface and retakePhoto can remove it again; surfaceCreated and surfaceDestroyed then
 * open and release the Camera held in the camera field.
 */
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
    /**
     * JPEG bytes of the captured photo, already split into chunks by setPhotoBitmap. null or empty
     * means no photo yet: hasPhotoChunks checks for that case, retakePhoto sets it back to null,
     * and uploadPhotoChunks expects it to be filled.
     */
    ArrayList<byte[]> photoBuffers;
    AccountWebCommand webCommand;
    /**
     * Page stack whose last element is the page on screen. setWebViewDataWithMode pushes onto it,
     * replaces its top or leaves it as it is; getCurrentPage peeks at the top, getTopPage removes
     * it, and popPage empties the whole stack.
     */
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
    /**
     * Bracket value that replaceTokens takes from its input. The part after its first dot chooses
     * which QTYPE or QDATA table a token is looked up in, and "0" is used when it has no dot.
     */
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
    /**
     * Copied from the account variable's margin value. It goes to every request builder and
     * signing call, and SecurityUtil.formatTime turns it into the TIME and CHKCODE token values.
     */
    long timestamp;
    public boolean autoSubmit;
    private FingerTouchHelper accountGroup;
    private AccountVariable accountVariable;
    /**
     * Set by reloadPage, or by doAction when a withdrawal command arrives with keepPage true.
     * While it is set, requestPage marks the request as loaded and the next setWebViewDataWithMode
     * call puts the new data into the current top page instead of pushing a new one. showPage
     * clears it.
     */
    boolean keepPageRequested;
    /**
     * When set, the next setWebViewDataWithMode call keeps the top page record as it is and only
     * takes its title back as the current command. showPage clears it.
     */
    boolean keepPage;
    protected final String tag;
    /**
     * Link-function table of the top page, copied from AccountsObject.getLinkFunc each time
     * setWebViewDataWithMode runs.
     */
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
    /**
     * Filled by the $RANGE command from its fifth argument before the page-number dialog opens.
     */
    String lastCommand;
    private final String emptyText;
    String lastUrl;
    private CertHelper stringUtil;
    /**
     * Command or page title of the latest request. handleCommand and restorePage set it, and
     * getCurrentCommand falls back to it when the page stack is empty.
     */
    String currentCommand;
    private View contentView;
    ProgressBar loadingIndicator;
    private ProgressBar downloadProgress;
    private TextView progressText;
    private RelativeLayout rootLayout;
    String formResult;
    public boolean batchEnabled;
    /**
     * Custom text for the photo notice dialog. When it is empty, showPhotoNotice shows the
     * PHOTO_OPEN_TEXT message instead.
     */
    String pageSuffix;
    String styleText;
    /**
     * Markup that loadHtml puts straight after the opening html tag. submitCertificate also passes
     * it to signTradeInfo as the text to sign.
     */
    String htmlHead;
    /**
     * Stylesheet file name taken from the top page record, or empty. loadCssText replaces an empty
     * value with ACCOUNTS.css and keeps that name for later calls.
     */
    public String cssFileName;
    ResultListener pageInfoStack;
    public String pageHtml;
    private boolean wideViewPort;
    private boolean overviewMode;
    private boolean buttonsVisible;
    /**
     * Page HTML used when the top page has no HTML of its own, so the WebView still gets a
     * complete document.
     */
    private final String emptyPage;
    /**
     * Product id the account variable gives for its main product type. It drives the many
     * broker-specific branches below and is passed to every certificate lookup.
     */
    String brokerCode;
    /**
     * Receiver for requests, forward notices and trade submissions. While it is null, sendRequest
     * returns false and notifyForward does nothing, but handleCommand and handleFunction still
     * call it directly.
     */
    AccountOperationListener listener;
    File file;
    /**
     * Optional factory for dialog builders. When it is set, every dialog in this class is built
     * from its builder instead of a plain AlertDialog.Builder.
     */
    DialogBuilderFactory accountCallback;
    private SurfaceHolder surfaceHolder;
    public PageFinishedCallback pageEventListener;
    public StringCallback webActionHandler;
    /**
     * Set to 50000 in the constructor. setPhotoBitmap passes it to splitIntoChunks as the chunk
     * size in bytes.
     */
    int timeoutMillis;
    String appVersion;


	/**
	 * Receives the date text of a $CALENDAR command. It has to be set through setPageCallback
	 * before the page sends that command.
	 */
	public StringCallback pageHandler;

	public PageFinishedCallback commandHandler;

	/**
	 * Form command with its parameters filled in by SecurityUtil.fillFormParameters when a $FORM
	 * command arrives.
	 */
	String formCommand;

	/**
	 * Script function name taken from a $FORM command, between the '*' and the next ']'.
	 */
	String formScriptName;

	String phoneImei;

	String serialNumber;

    String pageTitle;

    String pageUrl;


	private int pageMode;


    /**
     * File that is deleted once updateDownloadProgress sees the progress reach its maximum.
     */
    File pendingFile;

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
    public AccountDialogs(Activity act, AccountVariable accountVariable, ITPLoginHelper loginHelper, ResultListener pageInfo, FingerTouchHelper touchHelper) {
        // The mode constants and string defaults are assigned first because final fields must be
        // set before the constructor ends. After that, the values from accountVariable and the
        // UserGroup and ACCInfo singletons are read once and cached in fields, so later changes to
        // accountVariable do not reach this object.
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
        // The handler and the three camera and field callbacks each receive this instance, so they
        // can call back into the dialogs and shared state held here.
        this.handler = new MessageHandler(this);
        this.accountListener = new FieldValueCallback(this);
        this.pictureCallback = new PictureTakenCallback(this);
        this.focusCallback = new AutoFocusTakePictureCallback(this);
        this.activity = act;
        this.loginHelper = loginHelper;
        userGroup = UserGroup.getInstance();
        accInfo = ACCInfo.getInstance();
        // Cached once; loadSavedAccountType later reads its LIST, FOLIST and TGLIST values to
        // choose a default account type.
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
        // getFilesDir needs a live activity, so the constructor must run after the activity is
        // attached.
        this.tag = this.activity.getFilesDir().getPath() + "/";
        this.accountGroup = touchHelper;
    }

    AlertDialog.Builder createDialogBuilder(Context context) {
        // Every dialog in this class is built through this method, so a DialogBuilderFactory set
        // in accountCallback changes all of them at once.
        return accountCallback != null ? accountCallback.createBuilder(context) : new AlertDialog.Builder(context);
    }

    public AccountDialogs(Activity act, AccountVariable accountVariable, ITPLoginHelper helper, ResultListener pageInfo) {
        // Leaves the touch helper null. The $AO-family login check then receives a null helper
        // when it builds a LoginProcessor.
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
        // Chooses how the stack changes. If the stack is not empty and a keep flag is set, the top
        // record is restored. An empty stack gets a new record. Otherwise, with mode false,
        // NEWPAGE "Y" pushes and anything else replaces the top. With mode true and no keep flag
        // the stack stays as it is. Example: two pages, no flags, mode false, NEWPAGE "Y" gives
        // three pages; NEWPAGE empty keeps two, with the second replaced. The top record is then
        // read back into the page fields.
        currentCommand = command;
        DratetoLog.debug("setWebViewData():: keeppage== " + keepPage + ";;command == " + command);
        if (!accountsCallback.isEmpty() && (keepPage || keepPageRequested)) {//重整資料
            restorePage(accounts);
        } else if (accountsCallback.isEmpty()) {
            pushPage(accounts, command);
        } else if (!mode) {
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
                pageHtml = emptyPage;
            }

            this.webButtons = currentAccounts.getWebButtonGroup();

            pageVariables = currentAccounts.getLinkFunc();
            String refreshDelay = currentAccounts.getRELOAD();
            // Hands the page's RELOAD text to the top record to parse; an empty or missing value
            // is passed on unchanged.
            topPage.parseValue(refreshDelay);
        }
    }

    /**
     * Restores page.
     *
     * @param accounts The accounts.
     */
    private void restorePage(AccountsObject accounts) {

        // Takes the current command back from the top record's title. With keepPageRequested the
        // top record gets the new accounts; with only keepPage set, just the local parameter is
        // reassigned, so the stored record stays as it was.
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
        // Removes the top record and returns it, so unlike getCurrentPage it makes the stack one
        // page shorter.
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
        // Adds a record on top of the stack, so the previous page stays below it and can be
        // returned to with findNextPage.
        accountsCallback.add(new AccountPage(accounts, pageTitle));
    }
    /**
     * Enqueue page.
     *
     * @param accounts  分戶資料
     * @param pageTitle 資料對應的頁面標題
     */
    public void enqueuePage(AccountsObject accounts, String pageTitle) {
        // Replaces the top record, so the stack keeps its depth while the page on screen gets new
        // content and a new title.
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

    /**
     * The titles (commands) of the pages on the stack, bottom first.
     */
    public List<String> getPageHistory() {
        // Walks the stack from index 0 upward, so the first title is the oldest page and the last
        // one is the page on screen.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < accountsCallback.size(); i++) {
            titles.add(accountsCallback.get(i).title);
        }
        return titles;
    }

    public void popPage() {
        // Empties the whole stack, not just the top page; the next setWebViewDataWithMode call
        // then starts a new stack with a single push.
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
        // Returns the top record's title when there is one and falls back to the last command text
        // when the stack is empty.
        AccountPage page = accountsCallback.peekLast();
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
        // Removes the top page, then removes further pages until it finds one whose getEnabled is
        // true. Example: [A enabled, B disabled, C] loses C and B and returns A. With one page or
        // none it returns null and changes nothing. If every page left is disabled, the stack ends
        // up empty and the last page examined is still returned.
        AccountPage nextPage = null;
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
        // Must run before showPage, loadHtml or any $FORM or $SCRIPT command, because those use
        // contentView and webView, which are only set here. The stored viewport, overview and
        // button settings are applied again because setters called earlier could only save them.
        contentView = activity.getLayoutInflater().inflate(LayoutIds.accounts_detail_tendyinfo, null);
        setButtonsVisible(buttonsVisible);
        webView = (DratetoWebView) contentView.findViewById(R.id.WV_Accounts);
        webView.configureSettings();
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new AccountWebViewClient(this));

        webView.setWebChromeClient(new AccountChromeClient(this));
        setWideViewPort(wideViewPort);
        setOverviewMode(overviewMode);
        loadingIndicator = (ProgressBar) contentView.findViewById(R.id.webview_progressbar);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.upload_layout);
        // A click listener is set on the upload overlay, presumably so clicks on it do not reach
        // the page underneath.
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
        // Stores the flag so createView can apply it later, and applies it at once when the
        // WebView already exists.
        this.wideViewPort = wideViewPort;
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
        // Same store-then-apply pattern as setWideViewPort, for the WebView's overview mode
        // setting.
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
        // Only stores the value until createView has inflated contentView; after that it also
        // shows or hides the button bar and requests a new layout.
        this.buttonsVisible = buttonsVisible;
        if (contentView != null) {
            LinearLayout webButtonLayout = ((LinearLayout) contentView.findViewById(R.id.LinearLayout_WebButton));
            webButtonLayout.setVisibility(this.buttonsVisible ? View.VISIBLE : View.GONE);
            contentView.requestLayout();
        }
    }

    /**
     * 重新整理目前頁面，並保留原頁面。
     */
    public void reloadPage() {
        // Sets keepPageRequested before sending, so the request is marked as loaded and the
        // reply's data goes into the current top page instead of a new one.
        keepPageRequested = true;
        requestPage(getCurrentCommand(), "重新整理頁面中...");
    }

    /**
     * 處理一般作動指令；JSON 格式的資料直接交給監聽者處理。
     *
     * @return 替換後的指令，未送出新指令時為空字串
     */
    String handleCommand(String actionName, String accountResult) {
        // Text starting with '[' or '{' is taken as JSON and passed to the listener's
        // submitTradeRequest; that requires a non-null listener. Text starting with '$' goes to
        // doAction with keepPage false. Any other text has its tokens replaced and becomes the
        // current command. The method returns that replaced text, or an empty string in the other
        // two cases.
        String result = "";
        if (!accountResult.startsWith("[") && !accountResult.startsWith("{")) {
            if (accountResult.startsWith("$")) {
                doAction(accountResult, false);
            } else {
                result = replaceTokens(accountResult, new HashMap<String, String>());
                currentCommand = result;
            }
        } else {
            listener.submitTradeRequest(actionName, accountResult, null, accountResult);
        }
        return result;
    }

    boolean requestPage(String command, String message) {
        // A request sent while keepPageRequested is set is marked as loaded before it goes out.
        AccountRecord request = new AccountRecord(command, message);
        if (keepPageRequested) {
            request.loaded = true;
        }
        return sendRequest(request);
    }

    /**
     * Photo-chunk requests carry the bytes, a name, the 1-based chunk index in status and the
     * total chunk count in mode. uploadPhotoChunks calls this with withProgress false, so the page
     * spinner stays hidden while chunks are sent.
     */
    private boolean requestWithData(String command, byte[] data, String message, String dataName, int index, int total, boolean withProgress) {
        AccountRecord request = new AccountRecord(command, message);
        request.bytes = data;
        request.accountNo = dataName;
        request.status = index;
        request.mode = total;
        return sendRequest(request, withProgress);
    }

    boolean sendRequest(AccountRecord request) {
        return sendRequest(request, true);
    }

    /**
     * Without a listener nothing is sent, no spinner is shown and false is returned. Otherwise the
     * result is whatever the listener's handleResult returns.
     */
    private boolean sendRequest(AccountRecord request, boolean withProgress) {
        boolean sent;
        if (listener != null) {
            if (withProgress) {
                showProgress();
            }
            sent = listener.handleResult(request);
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
        // Clears both keep flags, because a page being shown ends any pending keep-page refresh.
        // It uses contentView and webView, so createView must have run. The button bar is hidden
        // when the list is null or empty.
        keepPageRequested = false;
        keepPage = false;
        this.webButtons = buttons;
        this.pageHtml = html;
        boolean hasButtons = buttons != null && !buttons.isEmpty();
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.LinearLayout_WebButton);
        layout.removeAllViews();
        layout.setVisibility(hasButtons ? View.VISIBLE : View.GONE);
        if (hasButtons) {
            addWebButtons(buttons);
        }
        loadHtml(this.pageHtml);
    }

    /**
     * Clears the bar again and adds one Button per WebButton, in list order. Disabled entries get
     * a button with no click listener. On a tablet each button also sets the bar's height to 80
     * pixels. When buttonsVisible is false the bar is hidden and no buttons are created.
     */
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
                        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
                    }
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

    /**
     * The RefreshTask is posted to the WebView's queue, so it runs after loadDataWithBaseURL has
     * been called on the UI thread.
     */
    void loadHtml(String body) {
        // Only the closing body and html tags are added here, so any opening head or body markup
        // has to come from htmlHead or from the body text.
        StringBuffer buffer = new StringBuffer().append("<html>").append(htmlHead).append(body).append("</body></html>");
        webView.loadDataWithBaseURL("file://" + tag, buffer.toString(), "text/html", "utf-8", null);
        webView.post(new RefreshTask(this));
    }

    /**
     * Handles the function.
     *
     * @param actionName    The action name.
     * @param accountResult The account result. 反餽作動交易結果
     */
    public void handleFunction(String actionName, String accountResult) {
        // FUN= text has its tokens replaced and is sent through the listener's applyAccountValue
        // with a "processing" message. $INFO commands get keepPage false, so they open a dialog;
        // other '$' commands get true. Any other text is handled only when actionName is not
        // empty.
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


	// Dispatches a "$"-prefixed command coming from the account web page.
	public void doAction(String command, boolean keepPage)
	{
		// Each branch below tests prefixes with startsWith. A longer prefix that shares a start
		// with a shorter one has to be checked first, for example $FSEX before $FS and $SOEX
		// before $SO, or it would fall into the shorter prefix's branch.
		DratetoLog.debug("AccountWebView::do$Action(" + command + "," + keepPage + ")");
		// The web command is rebuilt for every call. It is parsed only for one TP product id, and
		// a parse failure leaves it null, so every later use of it checks for null first.
		this.webCommand = null;

		try
		{
			if (this.accInfo.getTpProdId().equals("CSC"))
				this.webCommand = WebCommandParser.parseCommand(command);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.webCommand = null;
		}

		String[] params;
		StringBuffer html;
		// Order-action commands (delete, change quantity, change price). Each one first passes an
		// account check for the account type given by its prefix; when that check fails, the
		// method returns after the helper has shown its own prompt.
		if ((command.startsWith("$SS")) || (command.startsWith("$SP")) || (command.startsWith("$FSEX")) || (command.startsWith("$FS")) || (command.startsWith("$GS")) || (command.startsWith("$ES"))
				|| (command.startsWith("$EP")))
		{
			UserInfo userInfo = this.userGroup.getCurrentUserInfo();

			if (!AccountHelper.checkAccountAndPrompt(this.activity, userInfo, AccountHelper.AccountType.fromPrefix(command), this.accountListener, this.accountCallback))
				return;
			// The arguments lie between the first '(' and the last ')' and are split on commas.
			// Line-break markers in the first one are turned into newlines. The array is padded to
			// eight items, so indexes up to 7 can be read even when the page sends fewer. Example:
			// "$SS(msg,a,b,c,d,Y)" gives [msg,a,b,c,d,Y,"",""].
			params = command.substring(command.indexOf("(") + 1, command.lastIndexOf(")")).split(",");
			params[0] = SecurityUtil.replaceLineBreak(params[0], "\n");
			params = padArray(params, 8);

			if (this.webCommand != null)
				this.webCommand.getAccountInfo().params = params;

			if (command.startsWith("$SS"))
			{
				// For $SS, field 5 "Y" goes straight to the delete dialog and "N" offers delete or
				// change quantity; any other value shows nothing.
				if (params[5].equals("Y"))
					showAccountsDialog(params, false);
				else if (params[5].equals("N"))
				{
					String[] items = { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ChoiceDialogListener(this, params)).show();
				}
			}
			else if (command.startsWith("$SP"))
			{
				String[] items;
				// For $SP, the flags at indexes 5, 6 and 7 each allow one item: delete, change
				// quantity, and the price-alert item read from ACCInfo. The flag combination
				// decides which listener and item list are used; when no combination matches, the
				// stripped batch delete dialog is shown.
				if ((params[5].equals("Y")) && (params[6].equals("Y")) && (params[7].equals("Y")))
				{
					items = new String[] { "刪單", "改量", this.accInfo.getMessage("ORDER_ALERTPRICE_MENU") };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ActionChoiceListener(this, params)).show();
				}
				else if ((params[5].equals("Y")) && (params[6].equals("Y")))
				{
					items = new String[] { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ItemChoiceClickListener(this, params)).show();
				}
				else if ((params[5].equals("Y")) && (params[7].equals("Y")))
				{
					items = new String[] { "刪單", this.accInfo.getMessage("ORDER_ALERTPRICE_MENU") };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ItemChoiceNotifyClickListener(this, params)).show();
				}
				else
				{
					showAccountsDialog(params, true);
				}
			}
			else if (command.startsWith("$GS"))
			{
				// For $GS, field 4 "Y" asks createDeleteConfirmView for a password view. If it
				// returns one, submitOrder handles it; if it returns null, the simple
				// delete-volume dialog is shown instead.
				if (params[4].equals("Y"))
				{
					View confirmView = createDeleteConfirmView(params, false);

					if (confirmView != null)
						submitOrder(params, confirmView);
					else
						showDeleteVolSimple(params);
				}
				else if (params[4].equals("N"))
				{
					String[] items = { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ViewOrFallbackClickListener(this, params)).show();
				}
			}
			else if (command.startsWith("$ES"))
			{
				// For $ES the flag is at index 3: "Y" opens the checked delete dialog, and "N"
				// offers delete or change quantity.
				if (params[3].equals("Y"))
					showDeleteVolChecked(params, false);
				else if (params[3].equals("N"))
				{
					String[] items = { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ActionChoiceClickListener(this, params)).show();
				}
			}
			else if (command.startsWith("$EP"))
			{
				// For $EP, flags 3 and 4 choose between a two-item and a three-item menu. The
				// price-change item appears only when the trade-2703 parameter is 1 and field 5 is
				// "Y".
				if ((params[3].equals("Y")) && (params[4].equals("Y")))
				{
					String[] items;
					if ((TPParameters.getInstance().getTrade2703() == 1) && (params[5].equals("Y")))
						items = new String[] { "刪單", "改量", "改價" };
					else
						items = new String[] { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ActionChoiceWithNotifyClickListener(this, params)).show();
				}
				else if ((params[3].equals("Y")) && (params[4].equals("N")))
				{
					if ((TPParameters.getInstance().getTrade2703() == 1) && (params[5].equals("Y")))
					{
						String[] items = { "刪單", "改價" };
						createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ActionDialogListener(this, params)).show();
					}
					else
					{
						showDeleteVolChecked(params, true);
					}
				}
			}
			else if (command.startsWith("$FSEX"))
			{
				// $FSEX gets its menu from field 3: each character there is one action code, and
				// the label array and code array keep the same positions. Example: "SD" gives the
				// labels change quantity and delete, with codes "S" and "D". An unknown character
				// leaves its label null but still records its code.
				String str;
				if ((str = params[3]) != null)
				{
					String[] codes = new String[str.length()];
					String[] labels = new String[str.length()];

					// Each character of the flag string is one available action.
					for (int i = 0; i < str.length(); i++)
					{
						switch (str.charAt(i))
						{
						case 'S':
							labels[i] = "改量";
							break;
						case 'D':
							labels[i] = "刪單";
							break;
						case 'R':
							labels[i] = "執行";
							break;
						case 'I':
							labels[i] = "暫停";
							break;
						case 'P':
							labels[i] = "改價";
							break;
						default:
							break;
						}

						codes[i] = String.valueOf(str.charAt(i));
					}

					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(labels, new StatusDialogListener(this, codes, params)).show();
				}
			}
			else if (params[3].equals("Y"))
			{
				// What remains here is the plain $FS command. && binds tighter than ||, so the
				// direct delete path is taken when the order type in field 6 is neither ROD nor
				// empty, or when the trade-2013 parameter is not 1. Otherwise a
				// delete-or-change-price menu is shown.
				if ((!(params[6].equals("ROD"))) && (!(params[6].equals(""))) || (TPParameters.getInstance().getTrade2013() != 1))
				{
					View confirmView = createDeleteConfirmView(params, false);
					if (confirmView != null)
						confirmOrder(params, confirmView);
					else
						showDeleteOrderDialog(params, false);
				}
				else
				{
					String[] items = { "刪單", "改價" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ModeDialogListener(this, params)).show();
				}
			}
			else if (params[3].equals("N"))
			{
				// For "N", ROD or empty orders with trade-2013 equal to 1 get a third item for
				// price change. Both lists share ThreeChoiceDialogListener, which therefore has to
				// handle either length.
				if (((params[6].equals("ROD")) || (params[6].equals(""))) && (TPParameters.getInstance().getTrade2013() == 1))
				{
					String[] items = { "刪單", "改量", "改價" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ThreeChoiceDialogListener(this, params)).show();
				}
				else
				{
					String[] items = { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(items, new ThreeChoiceDialogListener(this, params)).show();
				}
			}

		}
		else if (command.startsWith("$FORM"))
		{
			// The filled form command is kept in a field so the page script called next can use
			// it. A '*' marks a script name that ends at the next ']', and that script is run with
			// no arguments. Without a '*', the text inside the parentheses is requested as a new
			// page with no progress message. Example: "$FORM[x*send]" runs "javascript:send()".
			this.formCommand = SecurityUtil.fillFormParameters(command, UserGroup.getInstance().getCurrentUserInfo());
			String script;
			int starIndex;

			if ((starIndex = command.indexOf("*")) > -1)
			{
				this.formScriptName = command.substring(starIndex + 1, command.indexOf("]", starIndex));
				script = "javascript:" + this.formScriptName + "()";
				this.webView.loadUrl(script);
			}
			else
			{
				requestPage(command.substring(command.indexOf("(") + 1, command.lastIndexOf(")")), "");
			}
		}
		else if ((command.startsWith("$SO")) || (command.startsWith("$SY")) || (command.startsWith("$FO")) || (command.startsWith("$GO")) || (command.startsWith("$EO")) || (command.startsWith("$ST(")))
		{
			// These order-entry arguments are not padded, so the index reads below depend on how
			// many fields the page sends.
			params = command.substring(command.indexOf("(") + 1, command.lastIndexOf(")")).split(",");

			if (command.startsWith("$SOEX"))
			{
				// $SOEX moves the first two fields to the end: [p0..p7] becomes
				// [p2,p3,p4,p5,p6,p7,p0,p1]. A missing eighth field becomes "". At least seven
				// fields are needed for the fixed reads.
				String[] orderParams = new String[8];
				orderParams[0] = params[2];
				orderParams[1] = params[3];
				orderParams[2] = params[4];
				orderParams[3] = params[5];
				orderParams[4] = params[6];

				if (params.length > 7)
					orderParams[5] = params[7];
				else
					orderParams[5] = "";
				orderParams[6] = params[0];
				orderParams[7] = params[1];

				notifyForward(ForwardId.StockOrder, orderParams);
			}
			else if (command.startsWith("$SO"))
			{
				notifyForward(ForwardId.StockOrder, params);
			}
			else if (command.startsWith("$SY"))
			{
				notifyForward(ForwardId.StockDayTradeOrder, params);
			}
			else if (command.startsWith("$ST("))
			{
				notifyForward(ForwardId.StockDayTradeDefaultPriceOrder, params);
			}
			else if (command.startsWith("$GO"))
			{
				notifyForward(ForwardId.SubBrokerageOrder, params);
			}
			else if (command.startsWith("$EOEX"))
			{
				// $EOEX drops the first field into the last slot, leaves slot 5 empty and pads
				// slot 6 to seven digits. Example: "123" becomes "0000000123", whose last seven
				// characters are "0000123". Slots 6 and 7 stay null when the page sends too few
				// fields.
				String[] orderParams = new String[10];
				orderParams[0] = params[1];
				orderParams[1] = params[2];
				orderParams[2] = params[3];
				orderParams[3] = params[4];
				orderParams[4] = params[5];
				orderParams[5] = "";

				// Left-pad to seven digits.
				if (params.length > 6)
				{
					String padded = "0000000" + params[6];
					orderParams[6] = padded.substring(padded.length() - 7);
				}

				if (params.length > 7)
					orderParams[7] = params[7];

				// Slot 8 gets ".IO" only when slot 7 is exactly "C" or "P"; an empty, null or
				// other value leaves it "".
				if ((TextUtils.isEmpty(orderParams[7])) || (!(orderParams[7].equals("C"))) && (!(orderParams[7].equals("P"))))
					orderParams[8] = "";
				else
					orderParams[8] = ".IO";
				orderParams[9] = params[0];
				notifyForward(ForwardId.OverseasFuturesOrder, orderParams);
			}
			else if (command.startsWith("$EO"))
			{
				// Six or fewer fields are forwarded unchanged. Longer input is rebuilt into nine
				// slots with the same seven-digit padding and the same ".IO" rule, this time
				// without moving the first field.
				if (params.length < 7)
				{
					notifyForward(ForwardId.OverseasFuturesOrder, params);
				}
				else
				{
					String[] orderParams = new String[9];
					orderParams[0] = params[0];
					orderParams[1] = params[1];
					orderParams[2] = params[2];
					orderParams[3] = params[3];
					orderParams[4] = params[4];
					orderParams[5] = "";

					// Left-pad to seven digits.
					String padded = "0000000" + params[5];
					orderParams[6] = padded.substring(padded.length() - 7);
					orderParams[7] = params[6];

					if ((TextUtils.isEmpty(orderParams[7])) || (!(orderParams[7].equals("C"))) && (!(orderParams[7].equals("P"))))
						orderParams[8] = "";
					else
						orderParams[8] = ".IO";
					notifyForward(ForwardId.OverseasFuturesOrder, orderParams);
				}
			}
			else
			{
				// Reached by $FO, which forwards its fields unchanged.
				notifyForward(ForwardId.FuturesOptionsOrder, params);
			}
		}
		else if ((command.startsWith("$DO")) || (command.startsWith("$DS")) || (command.startsWith("$DOEX")) || (command.startsWith("$DSEX")) || (command.startsWith("$GDOEX")) || (command.startsWith("$GDSEX")) || (command.startsWith("$EDOEX")) || (command.startsWith("$EDSEX")))
		{
			// Carries the page's keep request into keepPageRequested, so the page that comes back
			// after the withdrawal dialog goes into the current top record.
			if (keepPage)
				this.keepPageRequested = true;

			params = command.substring(command.indexOf("(") + 1, command.lastIndexOf(")")).split(",");

			if (this.webCommand != null)
				this.webCommand.getAccountInfo().params = params;

			// The EX variants are tested before $DO and $DS because they share those starts;
			// $GDOEX and $GDSEX do not start with $DO, so their position does not matter.
			if (command.startsWith("$DOEX"))
				showWithdrawDialog(params);
			else if (command.startsWith("$DO"))
				showAmountInputDialog(params);
			else if (command.startsWith("$GDOEX"))
				showGroupWithdrawDialog(params);
			else if (command.startsWith("$GDSEX"))
				showWithdrawCancelGdEx(params);
			else if (command.startsWith("$DSEX"))
				showWithdrawCancelDsEx(params);
			else if (command.startsWith("$DS"))
				showWithdrawCancel(params);
			else if (command.startsWith("$EDOEX"))
				showBankRateDialog(params);
			else if (command.startsWith("$EDSEX"))
				showWithdrawCancelDsExAlt(params);
		}
		else if ((command.startsWith("$AO")) || (command.startsWith("$NAO")) || (command.startsWith("$AS")) || (command.startsWith("$NAS")) || (command.startsWith("$IS")))
		{
			UserInfo userInfo = this.userGroup.getCurrentUserInfo();
			// When the account check fails and the subscription-apply flag is set, a post-login
			// status check runs with a login record built from the serial number, the time margin
			// and the phone id held in fields.
			if (!AccountHelper.checkAccountAndPrompt(this.activity, userInfo, AccountHelper.AccountType.fromPrefix(command), this.accountListener, this.accountCallback))
			{
				if (this.accInfo.subscription_caaply)
				{
					TPLoginInfo loginInfo = new TPLoginInfo();
					loginInfo.SN = this.serialNumber;
					loginInfo.TimeMargin = this.timestamp;
					loginInfo.PhoneIMEI = this.phoneImei;
					new LoginProcessor(this.loginHelper, loginInfo, this.accountGroup).checkPostLoginStatus();
				}

			}
			else
			{
				// These commands are split from the '(' to the end of the text, and every ')' is
				// then removed from the last item. Example: "$AO(a,b)" gives ["a","b"].
				params = command.substring(command.indexOf("(") + 1, command.length()).split(",");
				params[(params.length - 1)] = params[(params.length - 1)].replace(")", "");

				if (this.webCommand != null)
					this.webCommand.getAccountInfo().params = params;
				if (command.startsWith("$NAO"))
					showAccountList(params);
				else if (command.startsWith("$AO"))
				{
					// $AO only opens the password dialog while batchEnabled is true; otherwise the
					// command is ignored.
					if (this.batchEnabled)
						showPasswordDialog(params);
				}
				else if (command.startsWith("$NAS"))
					showPasswordCheck(params);
				else if (command.startsWith("$AS"))
					showCancelCheck(params);
				else if (command.startsWith("$IS"))
					showOrderCancelConfirm(params);
			}
		}
		else if (command.startsWith("$INFO"))
		{
			if (keepPage)
			{
				// With keepPage, the decoded argument is used as a message key, and the looked-up
				// text is posted to the handler as message 1. URLDecoder.decode without a charset
				// uses the platform default charset.
				String messageKey = URLDecoder.decode(command.substring(command.indexOf("(") + 1, command.lastIndexOf(")")));
				this.handler.sendMessage(this.handler.obtainMessage(1, this.accInfo.getMessage(messageKey)));
			}
			else
			{
				String info = command.substring(command.indexOf("(") + 1, command.lastIndexOf(")"));
				// Without keepPage, the text before the first comma becomes the dialog title and
				// everything after it is the HTML body, so the body may itself contain commas.
				// loadCssText supplies what goes between the opening html tag and the body.
				params = new String[] { info.substring(0, info.indexOf(",")), info.substring(info.indexOf(",") + 1) };
				DratetoWebView infoView = new DratetoWebView(this.activity);
				html = new StringBuffer();
				html.append("<html>").append(loadCssText()).append(params[1]).append("</body></html>");
				infoView.loadDataWithBaseURL("about:blank", html.toString(), "text/html", "utf-8", null);
				createDialogBuilder(this.activity).setTitle(params[0]).setView(infoView).setPositiveButton("關　閉", null).show();
			}

		}
		else if (command.startsWith("$URL"))
		{
			// The argument list goes to handleRedirect, which expects at least four
			// comma-separated fields: browser flag, type, method and URL.
			handleRedirect(command.substring(command.indexOf("(") + 1, command.lastIndexOf(")")).split(","));
		}
		else if (command.startsWith("$CANCEL"))
		{
			notifyForward(ForwardId.back, null);
		}
		else if (command.startsWith("$END"))
		{
			notifyForward(ForwardId.account, null);
		}
		else if (command.startsWith("$UPPAGE"))
		{
			notifyForward(ForwardId.historyBack, null);
		}
		else if (command.startsWith("$STOCK"))
		{
			String stockId = command.substring(command.indexOf("(") + 1, command.lastIndexOf(")"));
			notifyForward(ForwardId.RtDiagram, stockId);
		}
		else if (command.startsWith("$GEN"))
		{
			// The whole command is URL-decoded before the parentheses are found, so encoded
			// parentheses in the payload would change which ')' counts as the last one.
			String decoded = URLDecoder.decode(command);
			showGENDialog(decoded.substring(decoded.indexOf("(") + 1, decoded.lastIndexOf(")")));
		}
		else if (command.startsWith("$SCRIPT"))
		{
			executeJavascript(command.substring(command.indexOf("(") + 1, command.lastIndexOf(")")));
		}
		else if (command.startsWith("$RANGE"))
		{
			// $RANGE arguments are the title, an unused field, the maximum page, the current page
			// and a command that is saved in lastCommand for the page-number listener.
			params = command.substring(command.indexOf("(") + 1, command.lastIndexOf(")")).split(",");
			Object maxPage;
			EditText pageField = new EditText(this.activity);
			pageField.setInputType(InputType.TYPE_CLASS_NUMBER);
			pageField.setText(params[3]);
			this.lastCommand = params[4];
			maxPage = params[2];
			createDialogBuilder(this.activity).setTitle(params[0]).setView(pageField).setPositiveButton(this.accInfo.getMessage("OK"), new PageNumberDialogListener(this, pageField, (String)maxPage)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
		}
		else if (command.startsWith("$CALENDAR"))
		{
			String date = command.substring(command.indexOf("(") + 1, command.lastIndexOf(")"));
			// Calls pageHandler without a null check, so setPageCallback has to have been called
			// before the page sends $CALENDAR.
			this.pageHandler.onResult(date);
		}
		else if (command.startsWith("$PHOTO1"))
		{
			// $PHOTO1 must be tested before $PHOTO because of the shared prefix. Both return at
			// once when a certificate is required but missing, and both show the fourth decoded
			// field as the prompt text.
			if (!(checkCertificateExists()))
				return;

			String decoded = URLDecoder.decode(command);
			params = decoded.substring(decoded.indexOf("(") + 1, decoded.lastIndexOf(")")).split(",");
			createDialogBuilder(this.activity).setTitle("訊息").setMessage(params[3]).setPositiveButton(this.accInfo.getMessage("OK"), new CameraCaptureDialogListener(this, params)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
		}
		else if (command.startsWith("$PHOTO"))
		{
			if (!(checkCertificateExists()))
				return;

			String decoded = URLDecoder.decode(command);
			params = decoded.substring(decoded.indexOf("(") + 1, decoded.lastIndexOf(")")).split(",");
			createDialogBuilder(this.activity).setTitle("訊息").setMessage(params[3]).setPositiveButton(this.accInfo.getMessage("OK"), new ImageSelectDialogListener(this, params)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
		}
	}


	/**
	 * Drops the notice when no listener is set, so navigation commands do nothing without a
	 * listener.
	 */
	private void notifyForward(ForwardId forwardId, Object data)
	{
		if (this.listener != null)
			this.listener.onForward(forwardId, data);
	}


	private void showPasswordDialog(String[] params)
	{
		UserInfo userInfo = this.userGroup.getCurrentUserInfo();
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		View view = inflater.inflate(LayoutIds.accounts_web_check, null);
		((TextView)view.findViewById(ResourceIds.TV_Data)).setText(params[0]);
		CheckBox saveCheckBox = (CheckBox)view.findViewById(ResourceIds.CB_TPWD);
		EditText passwordText;
		if (this.accInfo.isLongTouchShowPw)
		{
			view.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
			view.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
			passwordText = (EditText)view.findViewById(ResourceIds.et_show_mp);
			bindShowPasswordEye(view);
		}
		else
		{
			passwordText = (EditText)view.findViewById(ResourceIds.ET_TPWD);
		}
		if (this.brokerCode.equals("ESUN"))
			passwordText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		if ((TPParameters.getInstance().getCaPwd() == 0) && ((TPParameters.getInstance().getTPwd() == 0) || (this.accInfo.getTpProdId().equals("SUN"))))
		{
			((LinearLayout)view.findViewById(ResourceIds.LinearLayout02)).setVisibility(View.GONE);
		}
		else if (TPParameters.getInstance().getTPwd() == 1)
		{
			if (!(userInfo.getCAMP().equals("")))
			{
				passwordText.setText(userInfo.getCAMP());
				saveCheckBox.setChecked(true);
			}
		}
		else if (TPParameters.getInstance().getCaPwd() != 0)
		{
			((TextView)view.findViewById(ResourceIds.TV_TPWD)).setText(this.accInfo.getMessage("CA_DIALOG_PW_TITLE"));
			passwordText.setHint(this.accInfo.getMessage("CA_MP"));
			if (!(userInfo.getCAMP().equals("")))
			{
				passwordText.setText(userInfo.getCAMP());
				saveCheckBox.setChecked(true);
				if (TPParameters.getInstance().getCaPwd() == 2)
					((LinearLayout)view.findViewById(ResourceIds.LinearLayout02)).setVisibility(View.GONE);
			}
		}
		// The dialog opens only when the certificate serial matches the user's CA code; on a
		// mismatch, checkCertificateMatch has already posted its message.
		if (checkCertificateMatch())
			createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("AO_TITLE")).setView(view).setPositiveButton(this.accInfo.getMessage("OK"), new TradeConfirmListener(this, passwordText, userInfo, saveCheckBox, params)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
	}


	String stripPrefix(String text)
	{
		if (text.indexOf("]") != -1)
			text = text.substring(text.indexOf("]") + 1);
		else if (text.indexOf("{") != -1)
			text = text.substring(text.indexOf("}") + 1);
		return text;
	}


	private void showAccountList(String[] params)
	{
		if (!(checkCertificateMatch()))
			return;

		List details = this.userGroup.getCurrentUserInfo().getSCDetails();
		if ((details == null) || (details.size() == 0))
		{
			this.handler.sendMessage(this.handler.obtainMessage(1, this.accInfo.getMessage("ERR_SULIST_NULL")));
			return;
		}

		String[] accounts = new String[details.size()];

		for (int i = 0; i < details.size(); i++)
			accounts[i] = (((UserDetailInfo)details.get(i)).getBid() + "-" + ((UserDetailInfo)details.get(i)).getAc());
		if (accounts.length == 1)
			showAccountSelect(accounts[0], params);
		else
			createDialogBuilder(this.activity).setTitle("帳號選擇").setItems(accounts, new OptionSelectListener(this, accounts, params)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
	}


	void showAccountSelect(String account, String[] params)
	{
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		View view = inflater.inflate(LayoutIds.accounts_web_check, null);
		((TextView)view.findViewById(ResourceIds.TV_Data)).setText(params[0]);

		LinearLayout passwordRow = (LinearLayout)view.findViewById(ResourceIds.LinearLayout02);
		((ViewGroup)passwordRow.getParent()).removeView(passwordRow);

		String[] accountParts = account.split("-");
		createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("AO_TITLE")).setView(view).setPositiveButton(this.accInfo.getMessage("OK"), new TradeSubmitListener(this, params, accountParts)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
	}


    /*****   取消申購，須自己輸入密碼    *****/
    private void showCancelCheck(String[] data) {
        // Subscription cancel with a password the user types. When neither the CA nor the TP
        // password applies, or the product id is the one excluded, the row is removed. With a CA
        // password, the saved value is prefilled, and CA mode 2 hides the row after prefilling.
        final UserInfo user = userGroup.getCurrentUserInfo();
        final LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView;
        EditText editText;

        textEntryView = factory.inflate(R.layout.accounts_web_check, null);
        //顯示公式代號
        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(data[0]);

        CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.CB_TPWD);

        if(accInfo.isLongTouchShowPw) {
            textEntryView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            textEntryView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            editText = (EditText) textEntryView.findViewById(R.id.et_show_mp);
            bindShowPasswordEye(textEntryView);
        } else {
            editText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        if (TPParameters.getInstance().getCaPwd() == 0
                && (TPParameters.getInstance().getTPwd() == 0 || accInfo.getTpProdId().equals("SUN"))) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            ViewGroup mydragParent = (ViewGroup) mylinearlayout.getParent();
            mydragParent.removeView(mylinearlayout);
        } else if (TPParameters.getInstance().getCaPwd() != 0) {
            ((TextView) textEntryView.findViewById(R.id.TV_TPWD)).setText(accInfo.getMessage("CA_DIALOG_PW_TITLE"));
            editText.setHint(accInfo.getMessage("CA_MP"));

            if (!user.getCAMP().equals("")) {
                editText.setText(user.getCAMP());
                cb.setChecked(true);

                if (TPParameters.getInstance().getCaPwd() == 2) {
                    LinearLayout layout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
                    layout.setVisibility(View.GONE);
                }
            }
        }

        createDialogBuilder(activity).setTitle("取消申購資訊").setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new ConfirmTradeListener(this, editText, user, cb, data)).setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }


    private void showPasswordCheck(String[] data) {
        // The password field is prepared for one broker code, including any saved value, before
        // the password row is removed from the layout; the listener still receives the field and
        // the storage key.
        final LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView;
        EditText editText;

        textEntryView = factory.inflate(R.layout.accounts_web_check, null);
        //顯示公式代號
        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(data[0]);
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        if(accInfo.isLongTouchShowPw) {
            textEntryView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            textEntryView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            editText = (EditText) textEntryView.findViewById(R.id.et_show_mp);
            bindShowPasswordEye(textEntryView);
        } else {
            editText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

            //填入已儲存的密碼
            setupPasswordFields(textEntryView, akey, true);
        }
        CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.CB_TPWD);
        LinearLayout keyboardLayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
        ViewGroup mydragParent = (ViewGroup) keyboardLayout.getParent();
        mydragParent.removeView(keyboardLayout);

        createDialogBuilder(activity).setTitle("取消申購資訊").setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new ESunConfirmListener(this, editText, cb, akey, data)).setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }


    private void showOrderCancelConfirm(String[] data) {
        // Order-cancel confirmation without a password: the password row is removed from the
        // layout.
        final LayoutInflater factory = LayoutInflater.from(activity);
        final View textEntryView;

        textEntryView = factory.inflate(R.layout.accounts_web_check, null);
        //顯示公式代號
        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(data[0]);
        //將第三行按時輸入不可見(表示不檢核密碼)
        LinearLayout keyboardLayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
        ViewGroup mydragParent = (ViewGroup) keyboardLayout.getParent();
        mydragParent.removeView(keyboardLayout);

        if (accInfo.getTpProdId().equals("PSC"))
            createDialogBuilder(activity).setTitle("刪單確認");
        else
            createDialogBuilder(activity).setTitle("取消基金申購");

        createDialogBuilder(activity).setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new SignConfirmListener(this, data)).setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }


    private String[] padArray(String[] arrays, int padLength) {
        // Shorter arrays are copied into a new array of padLength, and reading past the end is
        // caught and stored as "". Example: ["a","b"] with 4 gives ["a","b","",""]. Arrays that
        // are already long enough are returned as they are, not copied.
        if (arrays.length < padLength) {
            String[] getArray = new String[padLength];
            for (int i = 0; i < padLength; i++) {
                try {
                    getArray[i] = arrays[i];
                } catch (Exception e) {
                    getArray[i] = "";
                }
            }
            arrays = getArray;
        }
        return arrays;
    }


    /*****   通用性交易，須自己輸入密碼    *****/
    private void showAmountInputDialog(String[] data) {
        // Clears both dialog references first, because showWithdrawConfirm later dismisses
        // whatever dialog is stored. The currency code is shown as its configured name when the
        // table has one. The limit line appears only when field 1 is not empty and not negative;
        // non-numeric text makes parseDouble throw. A certificate mismatch returns before any
        // dialog is built.
        dialog = null;
        confirmDialog = null;

        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_ds, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_ds, null);
        }

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();
        if (TPParameters.getInstance().getCurr().get(data[0]) != null) {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + TPParameters.getInstance().getCurr().get(data[0]));
        } else {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + data[0]);
        }

        msg.append('\n');
        if (!data[1].equals("") && Double.parseDouble(data[1]) >= 0) {
            msg.append(accInfo.getMessage("DO_AMT_LIMIT") + data[1]);
        }

        TextView showTV = (TextView) textEntryView.findViewById(R.id.TV_Data);
        showTV.setText(msg);
        //空白輸入框
        final EditText editText = (EditText) textEntryView.findViewById(R.id.ET_Alter);
        editText.setText("");
        //清空金額單位
        TextView unitTV = (TextView) textEntryView.findViewById(R.id.TV_Unit);
        unitTV.setText("");
        //清空輸入框預設值
        TextView inputTV = (TextView) textEntryView.findViewById(R.id.TV_AlterTitle);
        inputTV.setText(accInfo.getMessage("DO_AMT_INPUT"));

        if (!checkCertificateMatch()) {
            return;
        }
        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());
        //密碼跟密碼旁checkbox
        final EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        final Button queryBtn = (Button) textEntryView.findViewById(R.id.button_alldo);
        queryBtn.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

        // Source type 0 skips the TP-password branch of setupPasswordLayout; the DO check depends
        // only on the CurrTPwd parameter, so the second argument is "".
        setupPasswordLayout(0, textEntryView, akey, isConfirmRequired("DO", ""));

        adjustButtons(textEntryView);

        queryBtn.setOnClickListener(new SubmitQueryListener(this, data, pswEditText));

        //處理可能存在的提示川訊息
        View alertMessageTitle = LayoutInflater.from(activity).inflate(R.layout.dialog_doex_topbar, null);
        final AlertDialog.Builder amountDialog = createDialogBuilder(activity);
        //设置标题栏布局
        amountDialog.setCustomTitle(alertMessageTitle);
        amountDialog.setView(textEntryView);//设置布局
        final ACCInfo accountsInfo = ACCInfo.getInstance();
        // When payment notes are enabled, a button in the custom title bar opens a second dialog
        // showing the EXPLAIN_MESSAGE HTML.
        if (accountsInfo.isPayExplain) {
            AlertDialog.Builder alertRemindMessage = createDialogBuilder(activity);
            alertRemindMessage.setTitle("注意事項");
            final Button remindBtn = (Button) alertMessageTitle.findViewById(R.id.BTN_explain);
            remindBtn.setVisibility(View.VISIBLE);
            remindBtn.setOnClickListener(new ShowDialogClickListener(this, alertRemindMessage));
            alertRemindMessage.setPositiveButton(accInfo.getMessage("確定"), new EmptyDialogClickListener(this));
            alertRemindMessage.setMessage(Html.fromHtml(accInfo.getMessage("EXPLAIN_MESSAGE")));
        }

        amountDialog.setPositiveButton(accInfo.getMessage("OK"), new AmountCheckDialogListener(this, pswEditText, editText, data)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null);
        dialog = amountDialog.create();
        dialog.show();
    }


    /*****   跟銀行間之出金用    *****/
    private void showWithdrawDialog(String[] data) {
        // Bank withdrawal request. It has the same layout and checks as showAmountInputDialog, but
        // whether a password is needed comes from field 3 being "Y", and the query and confirm
        // buttons use their own listeners. The created dialog is kept in the dialog field so the
        // confirmation step can dismiss it.
        dialog = null;

        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_ds, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_ds, null);
        }

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();
        if (TPParameters.getInstance().getCurr().get(data[0]) != null) {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + TPParameters.getInstance().getCurr().get(data[0]));
        } else {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + data[0]);
        }

        msg.append('\n');
        if (!data[1].equals("") && Double.parseDouble(data[1]) >= 0) {
            msg.append(accInfo.getMessage("DO_AMT_LIMIT") + data[1]);
        }

        TextView showTV = (TextView) textEntryView.findViewById(R.id.TV_Data);
        showTV.setText(msg);
        //空白輸入框
        final EditText editText = (EditText) textEntryView.findViewById(R.id.ET_Alter);
        editText.setText("");
        //清空金額單位
        TextView unitTV = (TextView) textEntryView.findViewById(R.id.TV_Unit);
        unitTV.setText("");
        //清空輸入框預設值
        TextView inputTV = (TextView) textEntryView.findViewById(R.id.TV_AlterTitle);
        inputTV.setText(accInfo.getMessage("DO_AMT_INPUT"));

        if (!checkCertificateMatch()) {
            return;
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        //密碼跟密碼旁checkbox
        final EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        final Button queryBtn = (Button) textEntryView.findViewById(R.id.button_alldo);
        queryBtn.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

        setupPasswordLayout(0, textEntryView, akey, isConfirmRequired("DOEX", data[3]));

        adjustButtons(textEntryView);

        queryBtn.setOnClickListener(new SubmitViewListener(this, data, pswEditText)); //跟銀行間之出金專用

        AlertDialog.Builder amountDialog = createDialogBuilder(activity);
        amountDialog.setTitle("出金申請資訊");
        amountDialog.setView(textEntryView);//设置布局

        amountDialog.setPositiveButton(accInfo.getMessage("OK"), new OrderDialogListener(this, data, pswEditText, editText)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null);

        dialog = amountDialog.create();

        dialog.show();
    }


    /**
     * Group withdrawal: the currency name comes from the G currency table, the limit from field 2,
     * and the password flag from field 4. The balance-query button appears only when GDoFlag is 1;
     * otherwise it is hidden.
     */
    private void showGroupWithdrawDialog(String[] data) {
        dialog = null;

        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_ds, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_ds, null);
        }

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();
        String currency = data[0];

        DratetoLog.debug("TPParameters.getInstance().getCURR().size() : " + TPParameters.getInstance().getCurr().size());
        if (TPParameters.getInstance().getGCurr().size() > 0 && TPParameters.getInstance().getGCurr().get(data[0]) != null)
            currency = TPParameters.getInstance().getGCurr().get(data[0]).toString();

        msg.append(accInfo.getMessage("DO_CURR_NAME") + currency);

        msg.append('\n');
        if (!data[2].equals("") && Double.parseDouble(data[2]) >= 0) {
            msg.append(accInfo.getMessage("DO_AMT_LIMIT") + data[2]);
        }

        TextView showTV = (TextView) textEntryView.findViewById(R.id.TV_Data);
        showTV.setText(msg);
        //空白輸入框
        final EditText editText = (EditText) textEntryView.findViewById(R.id.ET_Alter);
        editText.setText("");
        //清空金額單位
        TextView unitTV = (TextView) textEntryView.findViewById(R.id.TV_Unit);
        unitTV.setText("");
        //清空輸入框預設值
        TextView inputTV = (TextView) textEntryView.findViewById(R.id.TV_AlterTitle);
        inputTV.setText(accInfo.getMessage("DO_AMT_INPUT"));

        if (!checkCertificateMatch()) {
            return;
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        //密碼跟密碼旁checkbox
        final EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        final Button queryBtn = (Button) textEntryView.findViewById(R.id.button_alldo);

        if(TPParameters.getInstance().getGDoFlag() == 1) { //有餘額查詢
            queryBtn.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            queryBtn.setOnClickListener(new BalanceQueryListener(this, data, pswEditText));
        } else { //沒有餘額查詢
            queryBtn.setVisibility(View.GONE);
        }

        setupPasswordLayout(0, textEntryView, akey, isConfirmRequired("GDOEX", data[4]));

        adjustButtons(textEntryView);

        AlertDialog.Builder amountDialog = createDialogBuilder(activity);
        amountDialog.setTitle("出金申請資訊");
        amountDialog.setView(textEntryView);//设置布局

        amountDialog.setPositiveButton(accInfo.getMessage("OK"), new OrderAmountDialogListener(this, data, pswEditText, editText)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null);

        dialog = amountDialog.create();

        dialog.show();
    }


    private void showBankRateDialog(String[] data) {
        // The same amount layout and checks as the bank withdrawal, with its own query and confirm
        // listeners; the password flag comes from field 3.
        dialog = null;

        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_ds, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_ds, null);
        }

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();
        if (TPParameters.getInstance().getCurr().get(data[0]) != null) {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + TPParameters.getInstance().getCurr().get(data[0]));
        } else {
            msg.append(accInfo.getMessage("DO_CURR_NAME") + data[0]);
        }

        msg.append('\n');
        if (!data[1].equals("") && Double.parseDouble(data[1]) >= 0) {
            msg.append(accInfo.getMessage("DO_AMT_LIMIT") + data[1]);
        }

        TextView showTV = (TextView) textEntryView.findViewById(R.id.TV_Data);
        showTV.setText(msg);
        //空白輸入框
        final EditText editText = (EditText) textEntryView.findViewById(R.id.ET_Alter);
        editText.setText("");
        //清空金額單位
        TextView unitTV = (TextView) textEntryView.findViewById(R.id.TV_Unit);
        unitTV.setText("");
        //清空輸入框預設值
        TextView inputTV = (TextView) textEntryView.findViewById(R.id.TV_AlterTitle);
        inputTV.setText(accInfo.getMessage("DO_AMT_INPUT"));

        if (!checkCertificateMatch()) {
            return;
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        //密碼跟密碼旁checkbox
        final EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        final Button queryBtn = (Button) textEntryView.findViewById(R.id.button_alldo);
        queryBtn.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

        setupPasswordLayout(0, textEntryView, akey, isConfirmRequired("EDOEX", data[3]));

        adjustButtons(textEntryView);

        queryBtn.setOnClickListener(new RefreshClickListener(this, data, pswEditText));

        AlertDialog.Builder amountDialog = createDialogBuilder(activity);
        amountDialog.setTitle("出金申請資訊");
        amountDialog.setView(textEntryView);//设置布局

        amountDialog.setPositiveButton(accInfo.getMessage("OK"), new OrderPasswordClickListener(this, data, pswEditText, editText)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null);

        dialog = amountDialog.create();

        dialog.show();
    }


    void showWithdrawConfirm(TradeInfo tradeInfo) {
        // Second step after an amount was entered. The trade info is stored on the web command
        // first, and the amount dialog still held in the dialog field is dismissed. The summary
        // shows the configured currency name, or the raw code, and the amount, with the
        // all-withdraw flag "Y" replacing the amount text. Example: code with no configured name
        // "X1", amount "500" gives "幣別：X1\n金額：500".
        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_check, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_check, null);
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());
        //密碼跟密碼旁checkbox
        EditText pswEditText;
        CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.CB_TPWD);

        if (webCommand != null)
            webCommand.setTradeInfo(tradeInfo);
        if(accInfo.isLongTouchShowPw) {
            pswEditText = (EditText) textEntryView.findViewById(R.id.et_show_mp);
        } else {
            pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            pswEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(textEntryView, akey, true);

        // With neither password type on, the password row is removed. It is removed again when the
        // user has chosen to hide the trade password; the null check covers the row having been
        // removed already.
        if (TPParameters.getInstance().getTPwd() == 0 && TPParameters.getInstance().getCaPwd() == 0) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            if (mylinearlayout != null) {
                ViewGroup parent = (ViewGroup) mylinearlayout.getParent();
                parent.removeView(mylinearlayout);
            }
        }

        boolean isHideTPwdInTradeDialog = CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getID());
        if (isHideTPwdInTradeDialog) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            if (mylinearlayout != null) {
                ViewGroup mydragParent = (ViewGroup) mylinearlayout.getParent();
                mydragParent.removeView(mylinearlayout);
            }
        }

        if (dialog != null)
            dialog.dismiss();

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();

        String amount = tradeInfo.getAmount();
        if (tradeInfo.getAllAmountFlag().equals("Y")) {
            amount = "全部出金";
        }
        String curr_mny = tradeInfo.getCurrency();
        String cMsg = curr_mny;

        if (TPParameters.getInstance().getCurr().get(curr_mny) != null) {
            cMsg = TPParameters.getInstance().getCurr().get(curr_mny);
        }
        msg.append("幣別：" + cMsg + "\n金額：" + amount);

        if (isPad) {
            TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
            tv.setTextAppearance(activity, android.R.style.TextAppearance_Small);
        }

        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(msg.toString());

        final CheckBox cb_final = cb;
        final TradeInfo tradeInfo_final = tradeInfo;
        final boolean isHideTPwdInTradeDialog_final = isHideTPwdInTradeDialog;
        final EditText pswEditText_final = pswEditText;

        createDialogBuilder(activity)
                .setTitle("出金確認").setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new FuturesOptionsConfirmListener(this, isHideTPwdInTradeDialog_final, pswEditText_final, tradeInfo_final, cb_final, textEntryView, akey))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }


    void showWithdrawConfirmPlain(TradeInfo tradeInfo) {
        // Same as showWithdrawConfirm except that it always uses the plain password field and
        // never the long-press reveal field, and confirms through a different listener.
        final View textEntryView;
        if (isPad) {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.pad_accounts_web_check, null);
        } else {
            textEntryView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_check, null);
        }

        //填入密碼輸入位置
        final String akey = SecurityUtil.getKey("TWPD", userGroup.getCurrentUserInfo().getID());

        //密碼跟密碼旁checkbox
        EditText pswEditText = (EditText) textEntryView.findViewById(R.id.ET_TPWD);
        CheckBox cb = (CheckBox) textEntryView.findViewById(R.id.CB_TPWD);
        setupPasswordFields(textEntryView, akey, true);

        if (TPParameters.getInstance().getTPwd() == 0 && TPParameters.getInstance().getCaPwd() == 0) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            if (mylinearlayout != null) {
                ViewGroup parent = (ViewGroup) mylinearlayout.getParent();
                parent.removeView(mylinearlayout);
            }
        }

        boolean isHideTPwdInTradeDialog = CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getID());
        if (isHideTPwdInTradeDialog) {
            LinearLayout mylinearlayout = (LinearLayout) textEntryView.findViewById(R.id.LinearLayout02);
            if (mylinearlayout != null) {
                ViewGroup mydragParent = (ViewGroup) mylinearlayout.getParent();
                mydragParent.removeView(mylinearlayout);
            }
        }

        if (dialog != null)
            dialog.dismiss();

        //顯示幣別金額
        StringBuffer msg = new StringBuffer();

        String amount = tradeInfo.getAmount();
        if (tradeInfo.getAllAmountFlag().equals("Y")) {
            amount = "全部出金";
        }
        String curr_mny = tradeInfo.getCurrency();
        String cMsg = curr_mny;

        if (TPParameters.getInstance().getCurr().get(curr_mny) != null) {
            cMsg = TPParameters.getInstance().getCurr().get(curr_mny);
        }
        msg.append("幣別：" + cMsg + "\n金額：" + amount);

        if (isPad) {
            TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
            tv.setTextAppearance(activity, android.R.style.TextAppearance_Small);
        }

        TextView tv = (TextView) textEntryView.findViewById(R.id.TV_Data);
        tv.setText(msg.toString());

        final CheckBox cb_final = cb;
        final TradeInfo tradeInfo_final = tradeInfo;
        final boolean isHideTPwdInTradeDialog_final = isHideTPwdInTradeDialog;
        final EditText pswEditText_final = pswEditText;

        createDialogBuilder(activity).setTitle("出金確認").setView(textEntryView).setPositiveButton(accInfo.getMessage("OK"),
                new FuturesOptionsConfirmAltListener(this, isHideTPwdInTradeDialog_final, pswEditText_final, tradeInfo_final, cb_final, textEntryView, akey))
                .setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }


    void showWithdrawConfirm2(TradeInfo info) {
        // The row-removal test here uses the KP parameter and the KP TP-password value instead of
        // the TP and CA password parameters used in the other confirmations. The currency name is
        // used only when the table is not empty and has the code.
        View layout;
        if (this.isPad) {
            layout = LayoutInflater.from(this.activity).inflate(LayoutIds.pad_accounts_web_check, null);
        } else {
            layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        }
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        setupPasswordFields(layout, pp2, true);
        if (TPParameters.getInstance().getKpParam() == 0) {
            if (TPParameters.getInstance().getKpTPwd() == 0) {
                LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
                if (ll != null) {
                    ((ViewGroup) ll.getParent()).removeView(ll);
                }
            }
        }
        boolean passKey = CertManager.isTradeDialogHidden(this.activity, this.userGroup.getCurrentUser().getId());
        final boolean fPasskey = passKey;
        if (passKey) {
            LinearLayout ll2 = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll2 != null) {
                ((ViewGroup) ll2.getParent()).removeView(ll2);
            }
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        String accountDetail = info.getAmount();
        String moneyType = "";
        if (info.getAllAmountFlag().equals("Y")) {
            accountDetail = "全部出金";
        }
        String money = info.getCurrency();
        // When currency names are configured and contain the currency code, its name is shown.
        // Otherwise the raw code is shown.
        if (TPParameters.getInstance().getCurr().size() > 0 && TPParameters.getInstance().getCurr().get(info.getCurrency()) != null) {
            moneyType = TPParameters.getInstance().getCurr().get(info.getCurrency()).toString();
        } else {
            moneyType = money;
        }
        String accountDetail2 = "幣別：" + moneyType + "\n" + "金額：" + accountDetail;
        if (this.isPad) {
            TextView tv = (TextView) layout.findViewById(ResourceIds.TV_Data);
            tv.setTextAppearance(this.activity, android.R.style.TextAppearance_Small);
        }
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(accountDetail2);
        createDialogBuilder(this.activity)
                .setTitle("出金確認")
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"),new OverseasStockConfirmListener(this,fPasskey,passwordField,info,pwCheckBox,layout,pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null)
                .show();
    }


    /**
     * Withdrawal cancel with source type 1, so setupPasswordLayout can prefill a remembered TP
     * password. For two broker codes the password row is removed afterwards.
     */
    private void showWithdrawCancel(String[] request) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(request[0]);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        setupPasswordLayout(1, layout, pp2, isConfirmRequired("DS", ""));
        if (this.brokerCode.equals("HNS") || this.brokerCode.equals("CAP")) {
            LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll != null) {
                ((ViewGroup) ll.getParent()).removeView(ll);
            }
        }
        AlertDialog.Builder builder = createDialogBuilder(this.activity);
        builder.setTitle("出金取消資訊").setView(layout).setPositiveButton(this.accInfo.getMessage("OK"),
                new TradeSignConfirmListener(this, passwordField, request, layout, pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * Same as showWithdrawCancel, but whether a password is needed comes from field 3 through the
     * DSEX rule.
     */
    private void showWithdrawCancelDsEx(String[] request) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(request[0]);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        setupPasswordLayout(1, layout, pp2, this.isConfirmRequired("DSEX", request[3]));
        if (this.brokerCode.equals("HNS") || this.brokerCode.equals("CAP")) {
            LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll != null) {
                ((ViewGroup) ll.getParent()).removeView(ll);
            }
        }
        AlertDialog.Builder builder = createDialogBuilder(this.activity);
        builder.setTitle("出金取消資訊").setView(layout).setPositiveButton(this.accInfo.getMessage("OK"),
                new OverseasStockConfirmListener2(this, request, passwordField, layout, pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * Same layout and DSEX rule as showWithdrawCancelDsEx, confirmed through a different listener.
     */
    private void showWithdrawCancelDsExAlt(String[] request) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(request[0]);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        setupPasswordLayout(1, layout, pp2, this.isConfirmRequired("DSEX", request[3]));
        if (this.brokerCode.equals("HNS") || this.brokerCode.equals("CAP")) {
            LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll != null) {
                ((ViewGroup) ll.getParent()).removeView(ll);
            }
        }
        AlertDialog.Builder builder = createDialogBuilder(this.activity);
        builder.setTitle("出金取消資訊").setView(layout).setPositiveButton(this.accInfo.getMessage("OK"),
                new RawEdsConfirmListener(this, request, passwordField, layout, pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * Group withdrawal cancel: it also sets up the long-press reveal field and the 10-character
     * limit before using the GDSEX rule on field 3.
     */
    private void showWithdrawCancelGdEx(String[] request) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(request[0]);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordLayout(1, layout, pp2, this.isConfirmRequired("GDSEX", request[3]));
        if (this.brokerCode.equals("HNS") || this.brokerCode.equals("CAP")) {
            LinearLayout ll = (LinearLayout) layout.findViewById(ResourceIds.LinearLayout02);
            if (ll != null) {
                ((ViewGroup) ll.getParent()).removeView(ll);
            }
        }
        AlertDialog.Builder builder = createDialogBuilder(this.activity);
        builder.setTitle("出金取消資訊").setView(layout).setPositiveButton(this.accInfo.getMessage("OK"),
                new TradeConfirmListener2(this, request, passwordField, layout, pp2))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * In batch mode, fields 6 to 8 are removed first and the shorter array replaces the old one in
     * the web command and everywhere below. A password view from createDeleteConfirmView sends the
     * order through submitOrderWithPassword; null falls back to the plain delete-volume dialog.
     */
    void showAccountsDialog(String[] orderFields, boolean isBatch) {
        if (isBatch) {
            // The stripped array replaces orderFields for the rest of this method.
            orderFields = stripOrderFields(orderFields);
            if (webCommand != null) {
                webCommand.getAccountInfo().orderData = orderFields;
            }
        }
        final View layout = createDeleteConfirmView(orderFields, false);
        if (layout != null) {
            submitOrderWithPassword(orderFields, layout);
        } else {
            showDeleteVolDialog(orderFields);
        }
    }


    /**
     * Resets the shared LoginDialog2.lastClickTime before showing, so the click timing kept in
     * that static field starts fresh for this dialog.
     */
    private void showDeleteVolDialog(String[] orderInfo) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(orderInfo[0]);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        LoginDialog2.lastClickTime = 0L;
        createDialogBuilder(this.activity)
                .setTitle(this.accInfo.getMessage("DIALOG_DELETEVOL_TITLE"))
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"), new LoginCheckListener(this,orderInfo,layout))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null)
                .show();
    }


    /**
     * isModify is not used here, only passed on to PasswordConfirmClickListener.
     */
    private void showDeleteVolChecked(String[] orderInfo, boolean isModify) {
        // Unlike its sister dialogs, whether the password checkbox row is shown follows
        // accInfo.isSavePw.
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(orderInfo[0]);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);
        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, this.accInfo.isSavePw());
        createDialogBuilder(this.activity)
                .setTitle(this.accInfo.getMessage("DIALOG_DELETEVOL_TITLE"))
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"),new PasswordConfirmClickListener(this,passwordField,pwCheckBox,pp2,orderInfo,isModify))
        .setNegativeButton(this.accInfo.getMessage("CANCEL"), null)
                .show();
    }


    /**
     * Fallback delete dialog for $GS when no password view is available; the password row follows
     * the usual setupPasswordFields rules.
     */
    final void showDeleteVolSimple(String[] orderInfo) {
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(orderInfo[0]);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        createDialogBuilder(this.activity)
                .setTitle(this.accInfo.getMessage("DIALOG_DELETEVOL_TITLE"))
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"),new OrderRetryClickListener(this,orderInfo,layout))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * Computes the largest amount that can be changed. Example: quantity 3500, unit 1000:
     * 3500/1000 is 3, which the three ids in the second test keep and the others reduce to 2. When
     * the quantity is below a positive unit, e.g. 500 with unit 1000, it is counted in shares: 500
     * for the id in the first test, 499 otherwise. A unit of 0 or less counts as 1.
     */
    private int computeAlterQuantity(int quantity, int unit) {
        int alterQty;
        String prodId = ACCInfo.getInstance().getBrokerId();
        if (unit > 0 && quantity < unit) {
            if (prodId.equals("TSS")) {
                alterQty = quantity;
            } else {
                alterQty = quantity - 1;
            }
        } else {
            int unit2 = unit > 0 ? unit : 1;
            if (prodId.toUpperCase(Locale.US).equals("SUN") ||
                    prodId.toUpperCase(Locale.US).equals("MLS") || prodId.equals("TSS")) {
                alterQty = quantity / unit2;
            } else {
                alterQty = (quantity / unit2) - 1;
            }
        }
        return alterQty;
    }


    /**
     * Field 3 is the quantity and field 4 the unit. A quantity below the unit is shown in shares.
     * The alter-title mode picks the label: 0 keep, 1 reduce, 2 reduce-if-odd-lot, 3
     * keep-if-odd-lot; any other mode leaves it empty. Example: "500" and "1000" gives less true
     * and, for most ids, 499 shares.
     */
    final void showAlterQuantity(String[] request) {
        int pm = Integer.parseInt(request[4]);
        boolean less = Integer.parseInt(request[3]) < pm;
        int alterQty = computeAlterQuantity(Integer.parseInt(request[3]), pm);
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_alter, null);
        String unit = "單位";
        if (less) {
            ((TextView) layout.findViewById(ResourceIds.TV_Unit)).setText("股");
            unit = "股";
        }
        String alterHintMsg = request[0] + "\n\n可變更數量:" + alterQty + unit + "\n";
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(alterHintMsg);
        String label = "";
        if (TPParameters.getInstance().getAlterTitleMode() == 0) {
            label = "保留量";
        } else if (TPParameters.getInstance().getAlterTitleMode() == 1) {
            label = "欲減量";
        } else if (TPParameters.getInstance().getAlterTitleMode() == 2) {
            label = less ? "欲減量" : "保留量";
        } else if (TPParameters.getInstance().getAlterTitleMode() == 3) {
            label = less ? "保留量" : "欲減量";
        }
        ((TextView) layout.findViewById(ResourceIds.TV_AlterTitle)).setText(label);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        LoginDialog2.lastClickTime = 0L;

        createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(layout).
                setPositiveButton(this.accInfo.getMessage("OK"), new MultiMarketOrderClickListener(this,passwordField,pwCheckBox,pp2,layout,alterQty,request,less))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * Shows field 3 as shares with no reduction. For one broker code, when an eighth field exists,
     * the trade unit is also shown. The share alter-title mode 0 picks the reduce label; any other
     * value picks the keep label.
     */
    final void showAlterShares(String[] request) {
        int quantity = Integer.parseInt(request[3]);
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_alter, null);
        String alterHintMsg = request[0] + "\n可變更數量:" + quantity + "股\n";
        if (this.brokerCode.toUpperCase(Locale.US).equals("KGI") && request.length > 7) {
            alterHintMsg = alterHintMsg + this.accInfo.getMessage("GO_UNIT_SHOW") + request[7] + "股\n";
        }
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(alterHintMsg);
        String label = TPParameters.getInstance().getShareAlterTitleMode() == 0 ? "欲減量" : "保留量";
        ((TextView) layout.findViewById(ResourceIds.TV_AlterTitle)).setText(label);
        ((TextView) layout.findViewById(ResourceIds.TV_Unit)).setText("股");
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);

        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(layout).
                setPositiveButton(this.accInfo.getMessage("OK"), new SimpleQuantityOrderClickListener(this,passwordField,pwCheckBox,pp2,layout,quantity,request))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * Futures lots: one less than field 2 can be changed, so "5" shows 4 lots. Future alter-title
     * mode 1 picks the keep label. Whether the checkbox row is shown follows accInfo.isSavePw.
     */
    void showAlterLots(String[] request, boolean isAltntOrderStatus) {
        int quantity = Integer.parseInt(request[2]) - 1;
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_alter, null);
        String alterHintMsg = request[0] + "\n\n可變更數量:" + quantity + "口\n";
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(alterHintMsg);
        String label = TPParameters.getInstance().getFutureAlterTitleMode() == 1 ? "保留量" : "欲減量";
        ((TextView) layout.findViewById(ResourceIds.TV_AlterTitle)).setText(label);
        ((TextView) layout.findViewById(ResourceIds.TV_Unit)).setText("口");
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final CheckBox pwCheckBox = (CheckBox) layout.findViewById(ResourceIds.CB_TPWD);
        final EditText passwordField;
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);
        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, this.accInfo.isSavePw());
        createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(layout).
                setPositiveButton(this.accInfo.getMessage("OK"), new AlterOrderConfirmListener(this,passwordField,pwCheckBox,pp2,layout,quantity,request,isAltntOrderStatus))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();

    }


    /**
     * In batch mode a fixed delete question is appended to the order text. The retry listener
     * receives the whole layout instead of the password field.
     */
    void showDeleteOrderDialog(String[] orderInfo, boolean isBatch) {
        String message = orderInfo[0];
        if (isBatch) {
            message = orderInfo[0] + " 是否要刪單?";
        }
        View layout = LayoutInflater.from(this.activity).inflate(LayoutIds.accounts_web_check, null);
        ((TextView) layout.findViewById(ResourceIds.TV_Data)).setText(message);
        final String pp2 = SecurityUtil.buildKey("TWPD", this.userGroup.getCurrentUser().getId());
        final EditText passwordField;
        final CheckBox pwCheckBox = layout.findViewById(ResourceIds.CB_TPWD);
        if (accInfo.isLongTouchShowPw) {
            layout.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.et_show_mp_eye).setVisibility(View.VISIBLE);
            passwordField = layout.findViewById(ResourceIds.et_show_mp);
            bindShowPasswordEye(layout);
        } else {
            passwordField = layout.findViewById(ResourceIds.ET_TPWD);
        }
        if(brokerCode.equals("ESUN")){
            passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(layout, pp2, true);
        createDialogBuilder(this.activity)
                .setTitle(this.accInfo.getMessage("DIALOG_DELETEVOL_TITLE"))
                .setView(layout)
                .setPositiveButton(this.accInfo.getMessage("OK"),new AlterOrderRetryListener(this,orderInfo,layout))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), null)
                .show();
    }


    /**
     * Passes a unit of 0, so computeAlterQuantity uses a unit of 1: with 5 lots, ids outside the
     * second test show 4 and those inside it show 5.
     */
    final void showAlterDialog(final String[] data1) {
        int alterQuantity = computeAlterQuantity(Integer.parseInt(data1[2]), 0);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_alter, null);

        String data1Str = data1[0] + "\n\n" + "可變更數量:" + alterQuantity + "口\n";
        ((TextView) dialogView.findViewById(R.id.TV_Data)).setText(data1Str);

        String alterTitleText;
        if (TPParameters.getInstance().getAlterInputMode() == 1) {
            alterTitleText = "保留量";
        } else {
            alterTitleText = "欲減量";
        }
        ((TextView) dialogView.findViewById(R.id.TV_AlterTitle)).setText(alterTitleText);
        ((TextView) dialogView.findViewById(R.id.TV_Unit)).setText("口");

        final String localID = SecurityUtil.buildLocalId("TWPD", userGroup.getCurrentUserInfo().getID());
        final CheckBox pwCheckBox = (CheckBox) dialogView.findViewById(R.id.CB_TPWD);
        final EditText etPwd;
        if (accInfo.isLongTouchShowPw) {
            dialogView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            dialogView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            etPwd = ((EditText) dialogView.findViewById(R.id.et_show_mp));
            bindShowPasswordEye(dialogView);

        } else {
            etPwd = (EditText) dialogView.findViewById(R.id.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        setupPasswordFields(dialogView, localID, true);

        createDialogBuilder(activity).setTitle(accInfo.getMessage("DIALOG_ALTER_TITLE")).setView(dialogView).
                setPositiveButton(accInfo.getMessage("OK"), new AlterOrderSendListener(this, etPwd, pwCheckBox, localID, dialogView, alterQuantity, data1)).
                setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * Field 7 holds the original price, where "M" and "N" are shown as market and range-market
     * labels. The range-market choice is offered only when the N-price flag is set. The dialog is
     * shown before the price-length filter is added, and the filter is added only if the price
     * field reports itself as shown at that point.
     */
    final void showChangeDialog(final String[] data1) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.accounts_web_change, null);
        if (data1[7].equals("M")) {
            ((TextView) dialogView.findViewById(R.id.TV_Data)).setText("原委託價：市價");
        } else if (data1[7].equals("N")) {
            ((TextView) dialogView.findViewById(R.id.TV_Data)).setText("原委託價：範圍市價");
        } else {
            ((TextView) dialogView.findViewById(R.id.TV_Data)).setText("原委託價：" + data1[7]);
        }

        final String localID = SecurityUtil.buildLocalId("TWPD", userGroup.getCurrentUserInfo().getID());
        final EditText etPwd = getPasswordEditText(dialogView);
        if (accInfo.isLongTouchShowPw) {
            dialogView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            dialogView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            bindShowPasswordEye(dialogView);
        }
        if (brokerCode.equals("ESUN")) {
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        setupPasswordFields(dialogView, localID, true);

        Spinner spMPrice = (Spinner) dialogView.findViewById(R.id.SP_MPrice);
        ArrayAdapter<String> adapter;
        // 標記, 如果支援範圍市價時才多加入一個選項
        if (TPParameters.getInstance().isNPriceFlag()) {
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[]{"限價", "市價", "範圍市價"});
        } else {
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[]{"限價", "市價"});
        }
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spMPrice.setAdapter(adapter);
        spMPrice.setOnItemSelectedListener(new PriceTypeSelectedListener(this, dialogView, data1));

        showPriceChangeDialog(activity, dialogView, data1);

        // 限制委託價欄位輸入位數
        EditText etAlterPrice = (EditText) dialogView.findViewById(R.id.ET_AlterPrice);
        if(etAlterPrice != null && etAlterPrice.isShown()){
            etAlterPrice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(ACCInfo.getInstance().getOrderEditSize())});
        }
    }


	public EditText getPasswordEditText(View dialogView) {
		// Returns the reveal field when long-press reveal is on, matching the field the dialogs
		// above set up, so listeners read the field the user actually typed into.
		if (accInfo.isLongTouchShowPw) {
			// 如果開啟長按顯示下的密碼輸入框
			return (EditText) dialogView.findViewById(R.id.et_show_mp);
		} else {
			// 如果是普通模式
			return (EditText) dialogView.findViewById(R.id.ET_TPWD);
		}
	}


    private void showPriceChangeDialog(Context context, View dialogView, String[] data1) {
        // Builds and shows the change-price dialog around a view the caller has already filled,
        // passing the view, the password field and the order fields to its confirm listener.
        String localID = SecurityUtil.buildLocalId("TWPD", userGroup.getCurrentUserInfo().getID());
        CheckBox pwCheckBox = (CheckBox) dialogView.findViewById(R.id.CB_TPWD);
        EditText etPwd = getPasswordEditText(dialogView);
        createDialogBuilder(activity).setTitle("改價資訊").setView(dialogView).
                setPositiveButton(accInfo.getMessage("OK"), new TradeConfirmListener3(this, context, etPwd, pwCheckBox, localID, dialogView, data1)).
                setNegativeButton(accInfo.getMessage("CANCEL"), null).show();
    }


    String validateInput(View dialogView, String pwdString) {
        // Returns null for a valid price and an error message otherwise. Empty text gets
        // FO_P_EMPTY, and full-width characters get their own message. Other text must match an
        // optional minus sign, digits and an optional fraction: "-1.5" passes, while "1." and
        // "abc" return FO_P_EMPTY.
        String errorMsg = accInfo.getMessage("FO_P_EMPTY");
        if (!TextUtils.isEmpty(pwdString)) {
            if (CharsetUtils.containsWideChars(pwdString)) {
                errorMsg = accInfo.getMessage("ERROR_FULL_TYPE_CHAR");
            } else {
                try {
                    // 委託價允許負值
                    if (pwdString.matches("^[-]?\\d+(\\.\\d+)?$")) {
                        errorMsg = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return errorMsg;
    }


    public TradeInfo buildTradeInfo(Context context, TradeInfo tradeInfo, String[] data1, String statusPriceType, String statusSourceType) {
        // When a raw template exists, the upload fields are filled, put in the template's order
        // and signed by signTradeInfo; a signing failure returns null. A resolve error posts its
        // message and the empty text is signed anyway. Otherwise a TradeOrder is filled per broker
        // code and built with transaction type "10" or "7"; item 0 of the result is signed and
        // item 1 becomes the raw data.
        Hashtable<String, String> resultHashtable;
        if (TPParameters.getInstance().getRawFp() != null) {
            //取得上傳所有變數名稱
            resultHashtable = SecurityUtil.buildUploadParams(context, TPParameters.getInstance().getRawFp(), tradeInfo, userGroup.getCurrentUserInfo(), brokerCode, accountType, appVersion, accountName, accountCode, timestamp);
            String rawData = "";

            try {
                //依據順序取得上傳值
                rawData = TPParameters.getInstance().resolveRawFp(resultHashtable);
            } catch (Exception e) {
                handler.sendMessage(handler.obtainMessage(1, e.getMessage()));
                e.printStackTrace();
            }
            if (!signTradeInfo(tradeInfo, rawData)) {
                return null;
            }
        } else {
            //==========================改單傳送參數==========================//
            TradeOrder order = new TradeOrder();
            order.setAccountBid(userGroup.getCurrentUserInfo().getSelectedAccount().getBid());
            order.setAccountBid(userGroup.getCurrentUserInfo().getSelectedAccount().getBid());
            order.setAccountAc(userGroup.getCurrentUserInfo().getSelectedAccount().getAc());
            order.setUserId(userGroup.getCurrentUserInfo().getID());

            if (brokerCode.toUpperCase(Locale.US).equals("DCN")) {
                order.setPriceType(statusPriceType);

                order.setSourceType(statusSourceType);

                order.setQuantity(data1[2]);

                order.setPrice(tradeInfo.getOno());

                order.setStockOdo(tradeInfo.getPrice());

                order.setAccountBid(data1[10]);
            } else if (brokerCode.toUpperCase(Locale.US).equals("HNS")) {
                order.setPrice(tradeInfo.getPrice());
                order.setStockOdo(tradeInfo.getOno());
                order.setSourceType(statusSourceType);
                order.setPriceType(statusPriceType);
                order.setAccountBid(tradeInfo.getOno().split("_")[3]);
            } else if (brokerCode.toUpperCase(Locale.US).equals("CSC")) {
                order.setPriceType(statusPriceType);

                order.setUserName(userGroup.getCurrentUserInfo().getName());

                // 價格
                order.setPrice(tradeInfo.getPrice());

                order.setStockOdo(tradeInfo.getOno());

                order.setQuantity(data1[2]);

                order.setSourceType(statusSourceType);
            } else if (brokerCode.toUpperCase(Locale.US).equals("PLS")) {

                order.setAccountType(userGroup.getCurrentUserInfo().getSelectedAccount().getType());

                order.setTradeKind(4);

                order.setPositionId(data1[10]);

                order.setQuantity(data1[2]);
                String[] PRIK_SIGN_tmp;
                // The first leg's fields need an item with four underscore-separated parts; the
                // second leg is filled only when it has more than one part, and otherwise all four
                // of its fields are set to "".
                PRIK_SIGN_tmp = data1[12].split("_");
                if (PRIK_SIGN_tmp.length > 0) {
                    order.setFoItem(PRIK_SIGN_tmp[0]);
                    order.setFoDate1(PRIK_SIGN_tmp[1]);
                    order.setFoPrice1(PRIK_SIGN_tmp[2]);
                    order.setFoBs1(PRIK_SIGN_tmp[3]);
                }

                String[] PRIK_SIGN_tmp_2;
                PRIK_SIGN_tmp_2 = data1[13].split("_");
                if (PRIK_SIGN_tmp_2.length > 1) {
                    order.setSecondLegCode(PRIK_SIGN_tmp_2[0]);
                    order.setFoDate2(PRIK_SIGN_tmp_2[1]);
                    order.setFoPrice2(PRIK_SIGN_tmp_2[2]);
                    order.setFoBs2(PRIK_SIGN_tmp_2[3]);
                } else {
                    order.setSecondLegCode("");
                    order.setFoDate2("");
                    order.setFoPrice2("");
                    order.setFoBs2("");
                }

                order.setFoOrcn(data1[14]);

                order.setPriceFlag(data1[15]);

                order.setPriceType(statusPriceType);

                order.setPositionEffect(data1[16]);

                order.setOrderSource(data1[17]);

                order.setStockOdo(tradeInfo.getOno());

                order.setSourceType(statusSourceType);
            } else if (brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
                order.setSourceType(statusSourceType);

                order.setPrice(tradeInfo.getOno());

                order.setStockOdo(data1[10]);

                order.setPriceType(statusPriceType);

                order.setAccountBid(data1[11]);
            } else if (brokerCode.toUpperCase(Locale.US).equals("MLS")) {

                order.setIdNumber(userGroup.getCurrentUserInfo().getIdNumber());

                if (data1[9].equals("N")) {
                    order.setPreOrder(true);
                }

                order.setPrice(data1[10]);

                order.setUserName(userGroup.getCurrentUserInfo().getName());

                order.setQuantity(data1[2]);

                order.setPriceType(statusPriceType);

                if (statusPriceType.equals("M")) {
                    order.setPriceFlag("1");
                } else {
                    order.setPriceFlag("2");
                }

                order.setSourceType(statusSourceType);
            }

            String tx;

            if (brokerCode.toUpperCase(Locale.US).equals("MLS") || brokerCode.equals("SKIS")) {
                tx = "10";
            } else {
                tx = "7";
            }

            TradeRequestBuilder.rawData = order;

            //==========================取得上傳值==========================//
            String[] result = TradeRequestBuilder.buildRequest(activity, brokerCode, tx, timestamp);
            Base64Codec b64 = new Base64Codec();
            tradeInfo.setCn(CertHelper.getCertSerial(context, brokerCode, userGroup.getCurrentUserInfo().getID()));
            tradeInfo.setCaCn(CertHelper.getCertCn(context, brokerCode, userGroup.getCurrentUserInfo().getID()));
            tradeInfo.setOu(CertificateHelper.getOrganizationUnit(context, brokerCode, userGroup.getCurrentUserInfo().getID()));
            // For one broker code, MD5 is turned off and the CN and serial fields are swapped
            // compared with the general path, with Base64 raw data. Otherwise sign mode 0 uses the
            // raw text, mode 1 uses Base64 of its UTF-8 bytes, and other modes leave the raw data
            // unset.
            if (brokerCode.equals("DCN")) {
                TPParameters.getInstance().setMd5(0);
                tradeInfo.setCn(CertHelper.getCertCn(context, brokerCode, userGroup.getCurrentUserInfo().getID()));

                tradeInfo.setCaSn(CertHelper.getCertSerial(context, brokerCode, userGroup.getCurrentUserInfo().getID()));

                tradeInfo.setRawData(b64.encode(FileStore.encodeUtf8(result[1])));
            } else if (TPParameters.getInstance().getSign() == 0) {
                tradeInfo.setRawData(result[1]);
            } else if (TPParameters.getInstance().getSign() == 1) {
                tradeInfo.setRawData(b64.encode(FileStore.encodeUtf8(result[1])));
            }

            // 取得證書
            CertificateHelper.applyOldCaFlag(context, brokerCode, userGroup.getCurrentUserInfo().getID());

            // A signing exception posts SNP_CASIGN_MSG and makes the method return null, so
            // callers must check for null before sending.
            try {
                tradeInfo.setSign(CertHelper.signDataSelect(context, brokerCode, userGroup.getCurrentUserInfo().getID(), result[0], TPParameters.getInstance().getP7() == 1));
            } catch (Exception e) {
                e.printStackTrace();
                DratetoLog.debug("S2=pid==" + brokerCode +
                        "\nuid==" + userGroup.getCurrentUserInfo().getID() +
                        "\ndata==" + result[0] + "\n" + timestamp + "\n" + e.getMessage());
                handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                tradeInfo = null;
            }
        }
        return tradeInfo;
    }


    /**
     * 輸入密碼的 dialog
     */
    void showFunctionDialog(final String functionType, final String[] data1) {
        // Suspend and run get a question appended to the order text; any other function type shows
        // the text alone.
        String MessageText = data1[0];
        if (functionType.equals("SUSPEND")) {
            MessageText = data1[0] + " 是否要暫停?";
        } else if (functionType.equals("RUN")) {
            MessageText = data1[0] + " 是否要執行?";
        }

        View dialogView = LayoutInflater.from(activity).inflate(
                R.layout.accounts_web_check, null);
        ((TextView) dialogView.findViewById(R.id.TV_Data)).setText(MessageText);

        final String localID = SecurityUtil.buildLocalId("TWPD", userGroup.getCurrentUserInfo().getID());
        final EditText etPwd;
        if (accInfo.isLongTouchShowPw) {
            dialogView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
            dialogView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
            etPwd = ((EditText) dialogView.findViewById(R.id.et_show_mp));
            bindShowPasswordEye(dialogView);
        } else {
            etPwd = (EditText) dialogView.findViewById(R.id.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        final CheckBox pwCheckBox = (CheckBox) dialogView.findViewById(R.id.CB_TPWD);

        // 設置密碼顯示否
        setupPasswordFields(dialogView, localID, true);
        createDialogBuilder(activity).setTitle("功能資訊").setView(dialogView).setPositiveButton(
                accInfo.getMessage("OK"),
                new SuspendRunClickListener(this, localID, etPwd, pwCheckBox,
                        data1, functionType)).setNegativeButton(
                accInfo.getMessage("CANCEL"), null).show();
    }


    /**
     * 驗證動態密碼方法
     */
    boolean verifyAndSavePassword(String localID, String pswString, CheckBox pwCheckBox) {
        // Empty input is rejected when either password type is on. With the TP password on, the
        // typed value is stored when the checkbox is ticked and removed otherwise, without any
        // check. With only the CA password on, the value must equal the stored certificate
        // password, and it is kept on the user when the box is ticked. Returns false after posting
        // a message.
        if ((TPParameters.getInstance().getTPwd() != 0 || TPParameters.getInstance().getCaPwd() != 0) && pswString.length() <= 0) {
            handler.sendMessage(handler.obtainMessage(2, accInfo.getMessage("A_TPPWD_W")));
            return false;
        }
        if (TPParameters.getInstance().getTPwd() != 0) {
            if (pwCheckBox != null && pwCheckBox.isChecked()) {
                CertManager.putStored(activity, localID, pswString.getBytes());
            } else {
                CertManager.removeStored(activity, localID);
            }
        } else if (TPParameters.getInstance().getCaPwd() != 0) {
            if (!pswString.equals(CertManager.getCertPassword(activity, brokerCode, userGroup.getCurrentUserInfo().getID()))) {
                handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                return false;
            }
            if (pwCheckBox != null && pwCheckBox.isChecked()) {
                userGroup.getCurrentUserInfo().setCaPassword(pswString);
            }
        }
        return true;
    }


	/**
	 * 設置 密碼輸入框
	 * @param isCheckTPDVisible 是否允許顯示
	 */
	public void setupPasswordFields(View dialogView, String localID,boolean isCheckTPDVisible) {
		// When either showing is off or the TP password does not apply, and the CA password is off
		// as well, the whole row is removed and the method returns. With the TP password shown, a
		// saved choice to hide it removes the row, KP mode 0 removes the checkbox, and KP mode 1
		// prefills the stored value. Otherwise the row is labelled for the CA password and
		// prefilled from the user, and CA mode 2 then hides it.
		boolean enable = CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getID());
		boolean showTpwd = TPParameters.getInstance().getTPwd() != 0 && !enable;
		boolean showCapwd = TPParameters.getInstance().getCaPwd() != 0;
        EditText et;
		if (accInfo.isLongTouchShowPw) {
			dialogView.findViewById(R.id.ET_TPWD).setVisibility(View.GONE);
			dialogView.findViewById(R.id.et_show_mp_eye).setVisibility(View.VISIBLE);
			et = ((EditText) dialogView.findViewById(R.id.et_show_mp));

			bindShowPasswordEye(dialogView);
		} else {
            et = (EditText) dialogView.findViewById(R.id.ET_TPWD);
        }

        TextView tv = (TextView) dialogView.findViewById(R.id.TV_TPWD);

		if (brokerCode.equals("ESUN")) {
			et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		}

		if (!isCheckTPDVisible || !showTpwd) {
			if (!showCapwd) {
				//如果證書密碼 or 動態密碼都不顯示
				//刪除全部pwd的layout
				LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout02);
				((ViewGroup) layout.getParent()).removeView(layout);
				return;
			}
		}

		if (isCheckTPDVisible && showTpwd) {

			if (CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getID())) {
				// 使用者選擇隱藏動態密碼
				LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout02);
				((ViewGroup) layout.getParent()).removeView(layout);
			} else if (TPParameters.getInstance().getKpTPwd() == 0) {
				// 動態密碼不記憶
				ViewGroup parent = (ViewGroup) dialogView.findViewById(R.id.CB_TPWD).getParent();
				parent.removeView(dialogView.findViewById(R.id.CB_TPWD));
			} else if (TPParameters.getInstance().getKpTPwd() == 1) {
				// 動態密碼記憶
				tv.setText(accInfo.getMessage("TPWD_TITLE"));
				byte[] mp = CertManager.getStoredBytes(activity, localID);
				if (mp != null) {
					et.setText(FileStore.decodeUtf8Trimmed(mp));
					((CheckBox)dialogView.findViewById(R.id.CB_TPWD)).setChecked(true);
				}
			}
		} else {
			tv.setText(accInfo.getMessage("CAPWD_TITLE"));
			boolean isSavePass = TPParameters.getInstance().getCaPwd() != 0;
			boolean isCaPwdExist = !TextUtils.isEmpty(userGroup.getCurrentUserInfo().getCaPassword());

			if (isSavePass) {
				et.setHint(accInfo.getMessage("CA_MP"));
				if (isCaPwdExist) {
					et.setText(userGroup.getCurrentUserInfo().getCaPassword());
					CheckBox tpwd = (CheckBox) dialogView.findViewById(R.id.CB_TPWD);
					tpwd.setChecked(true);

					int isSaveI = TPParameters.getInstance().getCaPwd();

					if (isSaveI == 2) {
						dialogView.findViewById(R.id.LinearLayout02).setVisibility(View.GONE);
					}
				}
			}
		}
	}


	/**
	 * @return 判斷是否需要出現確認下單的對話框
	 */
	private boolean isConfirmRequired(String statusSourceType, String correspond){
        // DO and DS depend only on the CurrTPwd parameter being 1. The EX variants depend on the
        // page's flag being exactly "Y". Any other source type returns false.
        boolean isConfirm = false;
		if (statusSourceType.equals("DO") || statusSourceType.equals("DS")) {
			if ((TPParameters.getInstance().getCurrTPwd() == 1)
					&& (TPParameters.getInstance().getCurrTPwd() == 1)) {
                isConfirm = true;
			}
		} else if (statusSourceType.equals("DOEX") || statusSourceType.equals("DSEX")
				|| statusSourceType.equals("GDOEX")
				|| statusSourceType.equals("GDSEX")
				|| statusSourceType.equals("EDOEX")
				|| statusSourceType.equals("EDSEX")) {
			if (correspond.equals("Y")) {
                isConfirm = true;
			} else if (correspond.equals("N")) {

			}
		}
        return isConfirm;
	}


	/**
	 * 下單交易密碼彈跳是否可隱藏
     */
	private void setupPasswordLayout(int statusSourceType, View dialogView, String localID, boolean isCheckTPDVisible){
		// Type 1 with TP password 1 and no saved hide choice either removes the checkbox (KP mode
		// 0) or prefills the stored value. Otherwise, when no password is needed the row is
		// removed, and when one is needed the row is relabelled as a withdrawal password with its
		// checkbox removed. A saved hide choice then removes the row in every case. Views with a
		// time message get one of two texts depending on the saved account type; other views lose
		// rows 04 and 05.
		boolean enable = CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getID());

		if (TPParameters.getInstance().getTPwd() == 1 && !enable && statusSourceType == 1) {
			// 如果是動態密碼
			if (TPParameters.getInstance().getKpTPwd() == 0) {
				// 動態密碼不記憶
                if(dialogView.findViewById(R.id.CB_TPWD) != null){
                    ViewGroup checkBoxParent = (ViewGroup) dialogView.findViewById(R.id.CB_TPWD).getParent();
                    checkBoxParent.removeViewInLayout(dialogView.findViewById(R.id.CB_TPWD));
                }
			} else {
				// 動態密碼記憶
				byte[] mp = CertManager.getStoredBytes(activity, localID);
				if (mp != null) {
					((EditText) dialogView.findViewById(R.id.ET_TPWD)).setText(FileStore.decodeUtf8Trimmed(mp));
					((CheckBox)dialogView.findViewById(R.id.CB_TPWD)).setChecked(true);
				}
			}
		} else if (!isCheckTPDVisible) {
			//如果不顯示動態密碼欄位
			//刪除動態密碼的layout
			LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout02);
			((ViewGroup) layout.getParent()).removeView(layout);
		} else if (isCheckTPDVisible) {
            // 如果證書顯示出金密碼輸入框
            TextView passwordLabel = (TextView) dialogView.findViewById(R.id.TV_TPWD);
            passwordLabel.setText("輸入出金密碼：");
            ((EditText) dialogView.findViewById(R.id.ET_TPWD))
                    .setHint("密碼");
            // 如果密碼不保存 刪除勾選方塊
            if(dialogView.findViewById(R.id.CB_TPWD)!=null){
                ViewGroup parent = (ViewGroup) dialogView.findViewById(R.id.CB_TPWD).getParent();
                parent.removeViewInLayout(dialogView.findViewById(R.id.CB_TPWD));
            }
        }

		if (enable) {
			//使用者選擇隱藏動態密碼
			LinearLayout l = (LinearLayout) dialogView.findViewById(R.id.LinearLayout02);
			if (l != null) {
				((ViewGroup) l.getParent()).removeView(l);
			}

		}

		if (brokerCode.toUpperCase(Locale.US).equals("SNP") && dialogView.findViewById(R.id.TV_DO_TIMEMSG) != null) {
            String accountType = loadSavedAccountType();
            if (accountType.equals("期權")) {
                dialogView.findViewById(R.id.LinearLayout05).setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(accInfo.getMessage("FO_DO_TIMEMSG")).append("\n").append(accInfo.getMessage("FO_DO_TIMEMSG1"));
                ((TextView) dialogView.findViewById(R.id.TV_DO_TIMEMSG)).setText(stringBuffer.toString());
            } else if (accountType.equals(AccountHelper.tgCode)) {
                dialogView.findViewById(R.id.LinearLayout05).setVisibility(View.GONE);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("說明；").append("\n").append(accInfo.getMessage("GO_DO_TIMEMSG1")).append("\n");
                stringBuffer.append(accInfo.getMessage("GO_DO_TIMEMSG2")).append("\n").append(accInfo.getMessage("GO_DO_TIMEMSG3")).append("\n");
                stringBuffer.append(accInfo.getMessage("GO_DO_TIMEMSG4")).append("\n");
                ((TextView) dialogView.findViewById(R.id.TV_DO_TIMEMSG)).setText(stringBuffer.toString());
            }
        } else {
            if (dialogView.findViewById(R.id.LinearLayout04) != null) {
                LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout04);
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
			if (dialogView.findViewById(R.id.LinearLayout05) != null) {
				LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.LinearLayout05);
				((ViewGroup) layout.getParent()).removeView(layout);
			}
        }
	}


	private void adjustButtons(View detailsView) {
		// A DoFlag other than 1 removes the whole button row; otherwise the row is kept and its
		// button gets the withdraw-all label.
		if (TPParameters.getInstance().getDoFlag() != 1) {
			LinearLayout layout = (LinearLayout) detailsView.findViewById(ResourceIds.LinearLayout03);
			((ViewGroup) layout.getParent()).removeView(layout);
			return;
		}
		if (!(TPParameters.getInstance().getDoFlag() == 1)) {
			return;
		}
		Button alldoButton = (Button) detailsView.findViewById(ResourceIds.button_alldo);
		alldoButton.setText("全部出金");
	}


	/**
	 * Fills the certificate serial, CN and organisation unit before building the raw data. With
	 * the CaZero parameter on, a NUL character is appended before both encoding and signing. In
	 * sign mode 2 the raw data is built from the text before conversion, while the signature
	 * covers the converted text. Returns false after posting SNP_CASIGN_MSG on a signing
	 * exception.
	 */
	public boolean signTradeInfo(TradeInfo tradeInfo, String data) {
		boolean ret = true;
		
		Base64Codec base64 = new Base64Codec();
		
		tradeInfo.setCaSn(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUser().getId()));
		tradeInfo.setCaCn(CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUser().getId()));
		tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity, brokerCode, userGroup.getCurrentUser().getId()));
		
		if (TPParameters.getInstance().getCaZero() != 0) {
			
			data += '\0';
		}
		
		tradeInfo.setRawData(SpinnerLayoutBuilder.encodeByType(TPParameters.getInstance().getSign(), data));
		
		
		if(TPParameters.getInstance().getSign() == 2)
			data = SpinnerLayoutBuilder.convertToUtf8(data);
		
		
		//修改旧卡flag
		CertificateHelper.applyOldCaFlag(activity, brokerCode, userGroup.getCurrentUser().getId());
		try {
			tradeInfo.setSign(CertHelper.signDataSelect(activity, brokerCode, userGroup.getCurrentUser().getId(), data, TPParameters.getInstance().getP7() == 1));
		} catch (Exception e) {
			handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
			ret = false;
		}
		
		return ret;
	}

	
	/**
	 * Signs args[0] and stores args[1] as raw data, as text for mode 0 or as Base64 of its UTF-8
	 * bytes for mode 1; other modes leave the raw data unset. The CaZero NUL is appended to
	 * args[1] inside the caller's own array.
	 */
	boolean prepareTradeInfo(TradeInfo tradeInfo, String[] args) {
		boolean ret = true;
		
		Base64Codec base64 = new Base64Codec();
		
		tradeInfo.setCaSn(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUser().getId()));
		tradeInfo.setCaCn(CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUser().getId()));
		tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity, brokerCode, userGroup.getCurrentUser().getId()));
		
		if (TPParameters.getInstance().getCaZero() != 0) {
			args[1] += '\0';
		}
		
		if(TPParameters.getInstance().getSign() == 0)
			tradeInfo.setRawData(args[1]);
		else if(TPParameters.getInstance().getSign() == 1)
			tradeInfo.setRawData(base64.encode(FileStore.encodeUtf8(args[1])));
		
		//修改旧卡flag
		CertificateHelper.applyOldCaFlag(activity, brokerCode, userGroup.getCurrentUser().getId());
		try {
			tradeInfo.setSign(CertHelper.signDataSelect(activity, brokerCode, userGroup.getCurrentUser().getId(), args[0], TPParameters.getInstance().getP7() == 1));
		} catch (Exception e) {
			handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
			ret = false;
		}
		
		return ret;
	}


	/**
	 * Returns the saved account type, defaulting to the type of the loaded accounts.
	 */
	private String loadSavedAccountType() {
		// The default depends on the first list that is not null, in the order LIST, FOLIST,
		// TGLIST, giving securities, options, the TG code, or the TE code when all three are null.
		// A saved value in the encrypted "thi" preferences takes priority.
		String defaultType = accountsObject.getLIST() == null ? accountsObject.getFOLIST() == null
				? accountsObject.getTGLIST() == null ? AccountHelper.teCode : AccountHelper.tgCode
				: "期權"
				: "證券";
		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		prefs.open("thi", 0);
		return prefs.getString("thi", defaultType);
	}


	private boolean checkCertificateMatch() {
		// Passes when the user has no certificate or no CA code. Otherwise both serials have
		// leading zeros removed and are upper-cased before comparing: "00ab12" and "AB12" both
		// become "AB12" and match. A mismatch posts CA_STOP2 and returns false.
		boolean passed = false;
		UserInfo user = userGroup.getCurrentUser();
		if (CertHelper.hasCert(activity, brokerCode, user.getId())) {
			String caCode = user.getCACode();
			if (!caCode.equals("")) {
				String strSerial = SecurityUtil.trimLeading(CertHelper.getCertSerial(activity, brokerCode, user.getId()), '0').toUpperCase();
				caCode = SecurityUtil.trimLeading(caCode, '0').toUpperCase();
				if (brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
					if (!caCode.equals(strSerial)) {
						handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("CA_STOP2")));
					} else {
						passed = true;
					}
				} else {
					if (!caCode.equals(strSerial)) {
						handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("CA_STOP2")));
					} else {
						passed = true;
					}
				}
			} else {
				passed = true;
			}
		} else {
			passed = true;
		}
		return passed;
	}


	private String loadCssText() {
		// An empty name is replaced with ACCOUNTS.css and that name is kept in the field. The
		// bytes are decoded with the platform default charset.
		if (TextUtils.isEmpty(cssFileName)) {
			cssFileName = "ACCOUNTS.css";
		}
		byte[] fileData = FileStore.loadFile(activity, cssFileName);
		return new String(fileData);
	}


	public void handleRedirect(String[] info) {
		
		boolean useBrowser = !info[0].equals("N");
		int destUrlType = Integer.parseInt(SecurityUtil.toNumberString(info[1]));
		String method = info[2];
		String destUrl = info[3];

		try {
			switch (destUrlType) {
			
			case 0: {// external link
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(destUrl));
				this.activity.startActivity(it);
			}
				break;
			case 1:{
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(destUrl));
				this.activity.startActivity(it);
				if(listener != null){
					listener.onForwardStart();
				}
			}
				break;
			case 2: { // GET
				if (useBrowser) {
					
					if (listener != null) {
						listener.onForwardResult(info);
					}
				}else
					
					webView.loadUrl(destUrl);
			}
				break;
			case 3: {
				if (useBrowser) {
					if (listener != null) {
						listener.onForwardResult(info);
					}
				} else
					webView.loadUrl(destUrl);
			}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("ERROR_REDIRECT_WEBPAGE")));
		}
	}

	
	public void setPageListener(PageFinishedCallback handler) {
		// Stores the callback that the page-finished handling uses.
		this.commandHandler = handler;
	}

	public void setPageCallback(StringCallback handler) {
		this.pageHandler = handler;
	}

	
	private void executeJavascript(String scptWithArg) {
		// The first comma-separated item is the function name, and every later item becomes a
		// token-replaced, trimmed argument. EBID and EAC, plain or wrapped in %02, become the E
		// account's bid and account. Example: "show,EBID, x" gives "javascript:show('<bid>','x')".
		// An empty argument text runs nothing, and so does a null WebView.
		if (!scptWithArg.equals("")) {
			String[] scpt = scptWithArg.split(",");
			String[] args = null;

			// if args are given, then compose them into a string array
			String function = scpt[0];
			if (scpt.length > 1) {
				args = new String[scpt.length - 1];
				for (int i = 1; i < scpt.length; i++) {
					
					HashMap<String, String> dataMap = new HashMap<>();
					String value = replaceTokens(scpt[i], dataMap);
					value = value.trim();
					
					if (value.equals("EBID")
							|| value.equals("%02EBID%02")) {
						args[i - 1] = userGroup.getCurrentUser().getEAccount().getBid();
					} else if (value
							.equals("EAC")
							|| value
									.equals("%02EAC%02")) {
						args[i - 1] = userGroup.getCurrentUser().getEAccount().getAc();
					} else
						args[i - 1] = value;
				}
			}

			// compose the function : "javascript:" + function + args
			if (webView != null) {
				StringBuffer script = new StringBuffer();
				script.append("javascript:").append(function);

				script.append('(');
				if (args != null)
					for (int i = 0; i < args.length; i++) {
						if (i == 0)
							script.append('\'').append(escapeJsString(args[i]))
									.append('\'');
						else
							script.append(',').append('\'')
									.append(escapeJsString(args[i]))
									.append('\'');
					}
				script.append(')');
				webView.loadUrl(script.toString());
			}
		}
	}

	
	private static String escapeJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
					|| c == '\u2028' || c == '\u2029') {
				out.append(String.format(Locale.US, "\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}


	private void showGENDialog(String msg) {
		// Fields are the confirm text, a Base64 payload, the transaction code, an optional "Y"
		// that asks for confirmation first, and an optional value starting with "IP" that becomes
		// the request label. Signing is needed when the account detail is missing or needs CA;
		// without a certificate the method posts CA_NOT_EXIT2 and returns.
		DratetoLog.debug("AccountWebView::GENDialog() == " + msg);
		
		String[] data = msg.split(",");
		boolean shouldShowAlert ;
		boolean isExtFormat = data.length >= 4 && (!TextUtils.isEmpty(data[3])) && data[3].equalsIgnoreCase("Y");
		
		// 得到網存提供的 IP 位址
		String ip = "";
		if (data.length >= 5 && (!TextUtils.isEmpty(data[4])) && data[4].startsWith("IP")) {
			ip = data[4];
		}

		TradeInfo tradeInfo = new TradeInfo();
		UserInfo user = userGroup.getCurrentUser();
		String data2 = data[1];
		String trans = data[2];
		tradeInfo.setTransactionCode(trans);

		UserDetailInfo detailInfo = user.getCurrentUDI(user.currentType);
		if (detailInfo == null) {
			detailInfo = user.getAllDetails().get(0);
		}

		boolean needSign = (detailInfo == null) || (detailInfo.isNeedCA()) ? true : false;
		if (needSign && CertHelper.hasCert(activity, brokerCode, userGroup.getCurrentUser().getId())) {

			tradeInfo.setCaSn(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUser().getId()));
			tradeInfo.setCaCn(CertHelper.getCertCn(activity,brokerCode, userGroup.getCurrentUser().getId()));

			tradeInfo.setOu(CertificateHelper.getOrganizationUnit(activity, brokerCode, user.getId()));

			if (TPParameters.getInstance().isCertTypeSelectable()) {
				tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(activity, user));
			}

		} else if (needSign) {
			handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("CA_NOT_EXIT2")));
			return;
		}

		Base64Codec base64 = new Base64Codec();

		String s = FileStore.decodeUtf8Trimmed(base64.decode(data2));
		
		// Mode 0 sends the decoded text, and mode 1 sends the payload exactly as received. Mode 2
		// takes the text's UTF-16LE bytes, reads them back as a UTF-8 string and Base64-encodes
		// that string's UTF-8 bytes.
		if (TPParameters.getInstance().getSign() == 0) {
			tradeInfo.setRawData(s);
		} else if (TPParameters.getInstance().getSign() == 1) {
			tradeInfo.setRawData(data2);
		} else if(TPParameters.getInstance().getSign() == 2){
			try{
			byte[] bs = s.getBytes("UTF-16LE");
			tradeInfo.setRawData(base64.encode(FileStore.encodeUtf8(new String(bs, "UTF-8"))));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
		
		// 若有相應的 CA 登入帳號，則 set 到 TradeInfo 內
		if (needSign && (!TextUtils.isEmpty(s))) {
			tradeInfo.setSign(SpinnerLayoutBuilder.signDataByCaType(activity, user.getId(),s));
		} else
			tradeInfo.setSign("");
		
		String finalData = TradeRequestBuilder2.buildW1101Request(user, tradeInfo, trans, appVersion, accountCode, timestamp, accountType);
		AccountRecord request = new AccountRecord(finalData, null);
		request.label = ip;

		shouldShowAlert = isExtFormat;
		if (shouldShowAlert) {
			TextView tv = new TextView(activity);
			tv.setText(data[0]);
			tv.setTextAppearance(activity, android.R.style.TextAppearance_Medium); 
			createDialogBuilder(activity)
				.setTitle("確認訊息")
				.setView(tv) 
				.setPositiveButton(accInfo.getMessage("OK"), new ItemActionClickListener(this, request))
				.setNegativeButton(accInfo.getMessage("CANCEL"), null)
				.show();
		}else{
			sendRequest(request);
		}
	}

	
	String replaceTokens(String data, HashMap<String, String> tkMap) {
		currentKey = AccountHelper.extractBracketValue(data);
		// tokens are enclosed in 0x02 characters
		int i = data.indexOf(2);
		int j;
		int start = 0;
		boolean shouldBeCleaned = false;

		if (TPParameters.getInstance().getTokenMode() == 2) {
			shouldBeCleaned = true;
		}

		String[] tid = new String[2];
		StringBuffer sb = new StringBuffer();

		while (i != -1) {
			j = data.indexOf(2, i + 1);

			if (j != -1) {
				tid[0] = data.substring(start, i);
				tid[1] = data.substring(i + 1, j);

				if (tid[1].equals("ID")) {
					tid[1] = userGroup.getCurrentUser().getId();
				} else if (tid[1].equals("PWD")) {
					tid[1] = userGroup.getCurrentUser().getPassword();
				} else if (tid[1].equals("PWDU")) {
					tid[1] = URLEncoder.encode(userGroup.getCurrentUser().getPassword());
				} else if (tid[1].equals("BID")) {
					tid[1] = userGroup.getCurrentUser().getStockAccount().getBid();
				} else if (tid[1].equals("FBID")) {
					tid[1] = userGroup.getCurrentUser().getFAccount().getBid();
				} else if (tid[1].equals("GBID")) {
					tid[1] = userGroup.getCurrentUser().getGAccount().getBid();
				} else if (tid[1].equals("EBID")) {
					tid[1] = userGroup.getCurrentUser().getEAccount().getBid();
				} else if (tid[1].equals("IBID")) {
					tid[1] = userGroup.getCurrentUser().getIAccount().getBid();
				} else if (tid[1].equals("AC")) {
					tid[1] = userGroup.getCurrentUser().getStockAccount().getAc();
				} else if (tid[1].equals("FAC")) {
					tid[1] = userGroup.getCurrentUser().getFAccount().getAc();
				} else if (tid[1].equals("GAC")) {
					tid[1] = userGroup.getCurrentUser().getGAccount().getAc();
				} else if (tid[1].equals("EAC")) {
					tid[1] = userGroup.getCurrentUser().getEAccount().getAc();
				} else if (tid[1].equals("IAC")) {
					tid[1] = userGroup.getCurrentUser().getIAccount().getAc();
				} else if (tid[1].equals("MID")) {
					tid[1] = userGroup.getUser(0).getId();
				} else if (tid[1].equals("QTYPE")) {
					// QTYPE and QDATA look up the map value in a table chosen by the bracket
					// value's suffix after the dot, or "0". A missing QTYPE gives "" and a missing
					// QDATA gives "00".
					if (tkMap.get("QTYPE") == null) {
						tid[1] = "";
					} else {
						String key = "0";
						if (currentKey.indexOf(".") != -1)
							key = currentKey.substring(currentKey.indexOf(".") + 1);
						tid[1] = TPParameters.getInstance().getQType(key).get(tkMap.get("QTYPE").toString());
					}
				} else if (tid[1].equals("QDATA")) {
					if (tkMap.get("QDATA") == null) {
						tid[1] = "00";
					} else {
						String key = "0";
						if (currentKey.indexOf(".") != -1)
							key = currentKey.substring(currentKey.indexOf(".") + 1);
						tid[1] = TPParameters.getInstance().getQData(key).get(tkMap.get("QDATA").toString());
					}
				} else if (tid[1].equals("EMARK")) {
					tid[1] = TPParameters.getInstance().getEMarkCode();
				} else if (tid[1].equals("_BID")) {
					tid[1] = userGroup.getCurrentUser().getAllDetails().get(0).getBid();
				} else if (tid[1].equals("_AC")) {
					tid[1] = userGroup.getCurrentUser().getAllDetails().get(0).getAc();
				} else if (tid[1].equals("ACTYPE")) {
					tid[1] = userGroup.getCurrentUser().getAllDetails().get(0).getType();
				} else if (tid[1].equals("SDATE")) {
					tid[1] = tkMap.get("SDATE");
					if (shouldBeCleaned && tid[1] == null) {
						tid[1] = "";
					}
				} else if (tid[1].equals("EDATE")) {
					tid[1] = tkMap.get("EDATE");
					if (shouldBeCleaned && tid[1] == null) {
						tid[1] = "";
					}
				} else if (tid[1].equals("STKID")) {
					tid[1] = (tkMap.get("STKID"));
					if (shouldBeCleaned && tid[1] == null) {
						tid[1] = "";
					}
				} else if (tid[1].equals("STYPE")) {
					tid[1] = tkMap.get("STYPE");
				} else if (tid[1].equals("MT")) {
					tid[1] = tkMap.get("MT");
				} else if (tid[1].equals("STKTYPE")) {
					tid[1] = tkMap.get("STKTYPE");
				} else if (tid[1].equals("MARK")) {
					tid[1] = tkMap.get("MARK");
				} else if (tid[1].equals("VOL")) {
					tid[1] = tkMap.get("VOL");
				} else if (tid[1].equals("SUBVOL")) {
					tid[1] = tkMap.get("SUBVOL");
				} else if (tid[1].equals("ONO")) {
					tid[1] = tkMap.get("ONO");
				} else if (tid[1].equals("ORDERNO")) {
					tid[1] = tkMap.get("ORDERNO");
				} else if (tid[1].equals("CASRC")) {
					tid[1] = userGroup.getCurrentUser().getCaSource();
				} else if (tid[1].equals("BS")) {
					tid[1] = tkMap.get("BS");
				} else if (tid[1].equals("BS2")) {
					tid[1] = tkMap.get("BS2");
				} else if (tid[1].equals("TRADEUNIT")) {
					tid[1] = tkMap.get("TRADEUNIT");
				} else if (tid[1].equals("MARKET")) {
					tid[1] = tkMap.get("MARKET");
				} else if (tid[1].equals("ORDERPRICE")) {
					tid[1] = tkMap.get("ORDERPRICE");
				} else if (tid[1].equals("CN")) {
					// The CN token finds the function id between "FUN=" and the next comma, so the
					// text must contain "FUN=". Function W3333 gets the certificate serial, a CN
					// in the map comes next, and otherwise the certificate CN is used.
					String function = data.substring(data.indexOf("FUN="));
					function = function.substring(4, function.indexOf(","));

					if (function.equals("W3333")) {
						tid[1] = CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUser().getId());
					} else if (tkMap.get("CN") != null) {
						tid[1] = tkMap.get("CN");
					} else {
						tid[1] = CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUser().getId());
					}
				} else if (tid[1].equals("RAWDATA")) {
					tid[1] = tkMap.get("RAWDATA");
				} else if (tid[1].equals("SIGN")) {
					tid[1] = tkMap.get("SIGN");
				} else if (tid[1].equals("ORG")) {
					tid[1] = "GPHONE";
				} else if (tid[1].equals("VER")) {
					tid[1] = appVersion;
				} else if (tid[1].equals("UCODE")) {
					tid[1] = accountCode;
				} else if (tid[1].equals("OSVER")) {
					tid[1] = accountName;
				} else if (tid[1].equals("SDATE")) {
					tid[1] = tkMap.get("SDATE");
				} else if (tid[1].equals("EDATE")) {
					tid[1] = tkMap.get("EDATE");
				} else if (tid[1].equals("TIME")) {
					tid[1] = SecurityUtil.formatTime(timestamp);
				} else if (tid[1].equals("TPWD")) {
					tid[1] = tkMap.get("TPWD");
				} else if (tid[1].equals("PID")) {
					tid[1] = accountType;
				} else if (tid[1].equals("IP")) {
					tid[1] = userGroup.getCurrentUser().getIp();
				} else if (tid[1].equals("STOCKID")) {
					tid[1] = tkMap.get("STOCKID");
				} else if (tid[1].equals("GSTOCKID")) {
					tid[1] = tkMap.get("GSTOCKID");
				} else if (tid[1].equals("ESTOCKID")) {
					tid[1] = tkMap.get("ESTOCKID");
				} else if (tid[1].equals("POS")) {
					tid[1] = tkMap.get("POS");
				} else if (tid[1].equals("OTRADE")) {
					tid[1] = tkMap.get("OTRADE");
				} else if (tid[1].equals("DATE")) {
					tid[1] = tkMap.get("DATE");					
				} else if (tid[1].equals("DATE2")) {
					tid[1] = tkMap.get("DATE2");	
				} else if (tid[1].equals("STPRICE")) {
					tid[1] = tkMap.get("STPRICE");					
				} else if (tid[1].equals("STPRICE2")) {
					tid[1] = tkMap.get("STPRICE2");	
				} else if (tid[1].equals("CAPU")) {
					tid[1] = tkMap.get("CAPU");
				} else if (tid[1].equals("CAPU2")) {
					tid[1] = tkMap.get("CAPU2");
				} else if (tid[1].equals("ORCN")) {
					tid[1] = tkMap.get("ORCN");					
				} else if (tid[1].equals("DAYTRADE")) {
					tid[1] = tkMap.get("DAYTRADE");					
				} else if (tid[1].equals("CURRTPWD")) {
					tid[1] = tkMap.get("CURRTPWD");						
				} else if (tid[1].equals("CURR")) {
					tid[1] = tkMap.get("CURR");					
				} else if (tid[1].equals("AMT")) {
					tid[1] = tkMap.get("AMT");
				} else if (tid[1].equals("KEY")) {
					// Uses the current user's key, or the first user's key when that one is empty;
					// if both are empty, the name KEY itself is left in the text.
					UserInfo finalUserInfo = userGroup.getCurrentUser();
					if(!finalUserInfo.getKey().equals("")){
						tid[1] = finalUserInfo.getKey();
					}else if(finalUserInfo.getKey().equals("")){
						UserInfo firstInfo = UserGroup.getInstance().getUser(0);
						if(!firstInfo.getKey().equals("")){
							tid[1] = firstInfo.getKey();
						}
					}
				} else if (tid[1].contains("{")) {
					tid[1] = tkMap.get(tid[1]);
				} else if (tid[1].equals("DATA")) {
					tid[1] = tkMap.get("DATA");
				} else if (tid[1].equals("FTIME")) {
					tid[1] = ACCInfo.getInstance().getFtime();
				} else if (tid[1].equals("CSKEY")) {
					tid[1] = userGroup.getCurrentUser().getIAccount().CSKEY;
				} else if (tid[1].equals("MKEY")) {
					tid[1] = userGroup.getMKEY();;
				} else if (tid[1].equals("CERT")) {
					// The certificate is Base64-encoded when its type is FSCA and otherwise
					// decoded as UTF-8 text; either way it is URL-encoded. A missing certificate
					// gives "".
					byte[] certDatas = CertificateHelper.getPfxBytes(activity, brokerCode, userGroup.getCurrentUser().getId());
					if (certDatas != null) {
						String cert = CertificateHelper.getCertType(activity, brokerCode, userGroup.getCurrentUser().getId()).equals("FSCA") 
								? new Base64Codec().encode(certDatas) 
										: FileStore.decodeUtf8Trimmed(certDatas);
								try {
									tid[1] = URLEncoder.encode(cert, "utf-8");
								} catch (UnsupportedEncodingException e) {
									tid[1] = "";
									e.printStackTrace();
								}
					} else {
						tid[1] = "";
					}
				} else if(tid[1].equals("CHKCODE")) {
					// The check code is the user id followed by the formatted timestamp, and it is
					// also stored on ACCInfo for later reads.
					accInfo.CHKCODE = userGroup.getCurrentUser().getId() + SecurityUtil.formatTime(timestamp);
					tid[1] = accInfo.CHKCODE;
				}
				sb.append(tid[0]);
				sb.append(tid[1]);
				
				start = j + 1;
			} else {
				sb.append(data.substring(start, i));
				sb.append(data.substring(i + 1));
				
				start = data.length();
			}
			
			i = data.indexOf(2, start);
		}
		if (start < data.length()) {
			sb.append(data.substring(start));
		}
		
		return sb.toString();
	}


    public void callJavascript(String cmd, String operation) {

        if (null != webView) {
            StringBuffer sb = new StringBuffer();
            String url = sb.append("javascript:")
                    .append(operation)
                    .append("(")
                    .append("'")
                    .append(cmd)
                    .append("'")
                    .append(")").toString();
            webView.loadUrl(url);
        }
    }


    public void loadUrl(String url) {
        // Ignores the call when either the WebView or the URL is null.
        if(null != webView) {
            if(null != url) {
                webView.loadUrl(url);
            }
        }
    }


    public void showProgress() {
        // Shows the page spinner. It is ignored before createView, and hideProgress uses
        // INVISIBLE, which keeps the spinner's space in the layout.
        if(null != loadingIndicator) {
            if(! loadingIndicator.isShown()) loadingIndicator.setVisibility(View.VISIBLE);
        }
    }


    public void hideProgress() {
        if (null != loadingIndicator) {
            if (loadingIndicator.isShown()) { loadingIndicator.setVisibility(View.INVISIBLE); }
        }
    }


    public void updateDownloadProgress(int max, int progress) {

        if((null != downloadProgress) && (null != rootLayout)) {
            if(! downloadProgress.isShown()) {
                rootLayout.setVisibility(View.VISIBLE);
                downloadProgress.setMax(max);
                downloadProgress.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
            } else {
                if(progress == max) {
                    downloadProgress.setProgress(0);
                    rootLayout.setVisibility(View.GONE);
                    hideDownloadProgress();
                    if(dismissed) {
                        handler.sendEmptyMessage(19);
                    } else {
                        handler.sendEmptyMessage(20);
                    }

                    if(null != pendingFile) {
                        pendingFile.delete();
                    }
                } else {
                    downloadProgress.setProgress(progress);
                }
            }
        }
    }


    public void hideDownloadProgress() {
        // Hides only the bar and its text; the overlay is closed by updateDownloadProgress.
        if (null != downloadProgress) {
            if (downloadProgress.isShown()) {
                downloadProgress.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.INVISIBLE);
            }
        }
    }


    public boolean isProgressShowing() {
        // False before createView, and also while the spinner is invisible or any parent is
        // hidden, because isShown checks the whole view chain.
        return ((null != loadingIndicator) && loadingIndicator.isShown());
    }


    @SuppressLint("JavascriptInterface")
    public void addJavascriptBridge(Object object) {
        if (null != webView) {
            webView.addJavascriptInterface(object, "external");
            ACCInfo accinfo = ACCInfo.getInstance();
            if((accinfo.getBrokerCode().equals("SNP") || accinfo.getBrokerCode().equals("BOT")) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        }
    }


    public void submitOrderWithPassword(final String[] arrayInfo, final View submitView) {

        final String key = SecurityUtil.buildKey("TWPD", userGroup.getCurrentUserInfo().getId());
        final EditText edttxtPassword;
        if (accInfo.isLongTouchShowPw) {
            edttxtPassword = (EditText) submitView.findViewById(ResourceIds.et_show_mp);
        } else {
            edttxtPassword = (EditText) submitView.findViewById(ResourceIds.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            edttxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        CheckBox pwCheckBox = (CheckBox) submitView.findViewById(ResourceIds.CB_TPWD);

        boolean allDialogHidden = CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getId());
        boolean noHideDialogWithAccount = (TPParameters.getInstance().getKpParam() != 0);
        boolean isHideDialogWithSOP = (noHideDialogWithAccount && !allDialogHidden);
        boolean noHideDialogWithEncAccount = (TPParameters.getInstance().getCaPwd() != 0);
        boolean isHideDialogWithEncSOP = noHideDialogWithEncAccount;
        if ( !isHideDialogWithSOP && !isHideDialogWithEncSOP || edttxtPassword.getText().length() > 0 ) {

            if( isHideDialogWithSOP) {
                if(pwCheckBox != null && pwCheckBox.isChecked()) {
                    String password = edttxtPassword.getText().toString();
                    CertManager.putStored(activity, key, password.getBytes());
                } else {
                    CertManager.removeStored(activity, key);
                }
            }else if (isHideDialogWithEncSOP) {

                if (!edttxtPassword.getText().toString().equals(CertManager.getCertPassword(activity, brokerCode, userGroup.getCurrentUserInfo().getId()))) {
                    handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                    return;
                } else {
                    if (pwCheckBox != null) {
                        if (pwCheckBox.isChecked()) {
                            String password = edttxtPassword.getText().toString();
                            userGroup.getCurrentUserInfo().setCaPassword(password);
                        }
                    }
                }
            }

            final TradeInfo orderInfo = new TradeInfo();
            orderInfo.setTradeType(arrayInfo[1]);
            orderInfo.setStockId(arrayInfo[2]);
            orderInfo.setVol(arrayInfo[3]);
            orderInfo.setOriginalVol(arrayInfo[3]);
            orderInfo.setTradeUnit(arrayInfo[4]);

            orderInfo.setOrderKind(arrayInfo[6]);
            orderInfo.setMarket(arrayInfo[7]);
            if(null != webCommand) webCommand.setTradeInfo(orderInfo);

            // With quantity mode 0 the volume is sent as typed. Otherwise it is converted to lots
            // when it reaches the unit: 3000 with unit 1000 gives "3", while 500 stays "500"
            // shares.
            if(TPParameters.getInstance().getQuantityCalculateMode() == 0) {
                orderInfo.setVol(arrayInfo[3]);
            } else {
                if(Integer.parseInt(arrayInfo[3]) < Integer.parseInt(arrayInfo[4])) {
                    orderInfo.setVol(arrayInfo[3]);
                } else {
                    orderInfo.setVol(String.valueOf(Integer.parseInt(arrayInfo[3]) / Integer.parseInt(arrayInfo[4])));
                }
            }
            if (edttxtPassword != null) {
                orderInfo.setTradePassword(edttxtPassword.getText().toString().trim());
            }
            // When the user chose to hide the trade password, the stored password replaces
            // whatever was typed.
            if(allDialogHidden) {
                orderInfo.setTradePassword(FileStore.bytesToString(CertManager.getStoredBytes(activity, SecurityUtil.buildKey("TWPD", userGroup.getCurrentUserInfo().getId()))));
            }

            if(TPParameters.getInstance().isCertTypeSelectable()) {
                String certType = SpinnerLayoutBuilder.getCertificatePemString(activity, userGroup.getCurrentUserInfo());
                orderInfo.setCertType(certType);
            }

            orderInfo.setCert(CertificateHelper.getCertificate(activity,brokerCode,userGroup.getCurrentUserInfo().getId()));
            if (userGroup.getCurrentUserInfo().getSCCurrentUDI().isNeedCA()) {
                CertificateHelper.ensureCertLoaded(activity,brokerCode,userGroup.getCurrentUserInfo().getId());
                // A raw template is filled, resolved and signed through signTradeInfo. Without
                // one, a TradeOrder is filled per broker code from fields 8 and up and built with
                // transaction type "2", and item 0 is signed. The signing path runs only when the
                // current account needs CA; otherwise the request goes out unsigned.
                if (TPParameters.getInstance().getRawSo() != null) {
                    final Hashtable<String, String> signArgs = TPParameters.getInstance().getRawSo();
                    Hashtable<String, String> result = null;
                    result = SecurityUtil.fillSignFields(activity, signArgs, orderInfo, userGroup.getCurrentUserInfo(),
                            brokerCode, accountType, appVersion, accountName, accountCode, timestamp);

                    String data = "";
                    try {
                        data = TPParameters.getInstance().resolveRawSo(result);
                    } catch (Exception e) {
                        handler.sendMessage(handler.obtainMessage(1,e.getMessage()));
                        e.printStackTrace();
                    }
                    if(!signTradeInfo(orderInfo, data)) return;
                } else {
                    final TradeOrder tradeOrder = new TradeOrder();
                    tradeOrder.setAccountBid(userGroup.getCurrentUserInfo().getSCCurrentUDI().getBid());
                    tradeOrder.setAccountBid(userGroup.getCurrentUserInfo().getSCCurrentUDI().getBid());
                    tradeOrder.setAccountAc(userGroup.getCurrentUserInfo().getSCCurrentUDI().getAc());
                    tradeOrder.setUserId(userGroup.getCurrentUserInfo().getId());
                    tradeOrder.setUserName(userGroup.getCurrentUserInfo().getName());

                    tradeOrder.setOrderKind(arrayInfo[6]);
                    tradeOrder.setStockMarket(arrayInfo[7]);

                    if (brokerCode.toUpperCase(Locale.US).equals("PLS")) {
                        tradeOrder.setStockAction(3);
                        tradeOrder.setStockId(orderInfo.getStockId());
                        // Field 12 "B" and any other value map to two different side codes; fields
                        // 9 and 10 map the trade type and price type to their codes. An empty
                        // price type sends field 11 as the price, and any other price type sends
                        // "0".
                        tradeOrder.setStockBs((arrayInfo[12].equals("B") ? 65 : 66));
                        tradeOrder.setStockTradeType((arrayInfo[9].equals("0") ? 33 : (arrayInfo[9].equals("3") ? 34 : 35)));
                        tradeOrder.setMarket(arrayInfo[8]);
                        tradeOrder.setFoOrcn(arrayInfo[13]);
                        String priceType = arrayInfo[10];
                        if(priceType.equals("")) {
                            tradeOrder.setStockPriceType(52);
                            tradeOrder.setPrice(arrayInfo[11]);
                        } else {
                            if(priceType.equals("L")) {
                                tradeOrder.setStockPriceType(51);
                            } else if(priceType.equals("-")) {
                                tradeOrder.setStockPriceType(50);
                            } else if(priceType.equals("H")) {
                                tradeOrder.setStockPriceType(49);
                            }
                            tradeOrder.setPrice("0");
                        }

                        if(tradeOrder.getStockMarket().equals("S_MARKET_SHARE")) {
                            tradeOrder.setStockOrderSum(Integer.parseInt(orderInfo.getVol()));
                        } else {
                            tradeOrder.setStockOrderSum(Integer.parseInt(orderInfo.getVol()));
                        }
                    } else if(brokerCode.toUpperCase(Locale.US).equals("TCS")) {
                        tradeOrder.setMarket(arrayInfo[8]);
                        tradeOrder.setStockOrderSum(Integer.parseInt(orderInfo.getVol()));
                        tradeOrder.setUnit(arrayInfo[4]);
                        tradeOrder.setAccountType(userGroup.getCurrentUserInfo().getSCCurrentUDI().getType());
                    } else if(brokerCode.toUpperCase(Locale.US).equals("DCN")) {
                        tradeOrder.setMarket(arrayInfo[8]);
                        tradeOrder.setFoOrcn(arrayInfo[9]);
                    } else if(brokerCode.toUpperCase(Locale.US).equals("MLS")) {
                        tradeOrder.setIdentityCode(userGroup.getCurrentUserInfo().getPersonalID());
                        tradeOrder.setStockOdo(arrayInfo[8]);
                        tradeOrder.setStockPrice(arrayInfo[9]);
                        tradeOrder.setOrderVolume(arrayInfo[10]);

                        if(arrayInfo[12].equals("3")) {
                            tradeOrder.setOrderCategory("06");
                        } else {
                            tradeOrder.setOrderCategory("01");
                        }

                        if(arrayInfo[13].equals("1")) {
                            tradeOrder.setMarket("S_MARKET_NORMAL");
                        } else if(arrayInfo[13].equals("2")) {
                            tradeOrder.setMarket("S_MARKET_SHARE");
                        } else if(arrayInfo[13].equals("3")) {
                            tradeOrder.setMarket("S_MARKET_AFTER");
                        }

                    } else if(brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
                        tradeOrder.setPrice(arrayInfo[9]);
                        tradeOrder.setOrderKind(arrayInfo[6]);
                        tradeOrder.setStockMarket(arrayInfo[8]);
                        // For this broker code the order sum is the volume plus field 10, and both
                        // must parse as integers.
                        tradeOrder.setStockOrderSum(Integer.parseInt(orderInfo.getVol()) + Integer.parseInt(arrayInfo[10]));
                    } else if(brokerCode.toUpperCase(Locale.US).equals("SLS")) {
                        tradeOrder.setOrderKind(arrayInfo[8]);
                        tradeOrder.setStockMarket(arrayInfo[9]);
                    } else if(brokerCode.toUpperCase(Locale.US).equals("FUL")) {
                        tradeOrder.setMarket(arrayInfo[8]);
                        tradeOrder.setFoOrcn(arrayInfo[9]);
                        tradeOrder.setStockMarket(arrayInfo[10]);
                        tradeOrder.setOrderKind(arrayInfo[11]);
                    } else if(brokerCode.toUpperCase(Locale.US).equals("FSC")) {
                        tradeOrder.setMarket(arrayInfo[8]);
                        tradeOrder.setFoOrcn(arrayInfo[9]);
                        tradeOrder.setStockMarket(arrayInfo[10]);
                        tradeOrder.setOrderKind(arrayInfo[11]);
                    }

                    TradeRequestBuilder.rawData = tradeOrder;
                    String[] buildArgs = TradeRequestBuilder.buildRequest(activity, brokerCode, "2",timestamp);

                    final Base64Codec codec = new Base64Codec();
                    orderInfo.setCn(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                    orderInfo.setCaCn(CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                    orderInfo.setCert(CertificateHelper.getCertificate(activity,brokerCode,userGroup.getCurrentUserInfo().getId()));

                    if(brokerCode.equals("DCN")) {
                        TPParameters.getInstance().setMd5(0);
                        orderInfo.setCn(CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                        orderInfo.setCaSn(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                        orderInfo.setRawData(codec.encode(FileStore.stringToBytes(buildArgs[1])));
                        CertificateHelper.ensureCertLoaded(activity,brokerCode,userGroup.getCurrentUserInfo().getId());

                        try {
                            orderInfo.setSign(CertHelper.signData(activity, brokerCode, userGroup.getCurrentUserInfo().getId(), buildArgs[0]));
                        } catch (Exception e) {
                            DratetoLog.debug(new StringBuilder().append("S2=pid==").append(brokerCode).append("\nuid==").append("\ndata==").append(buildArgs[0]).append("\n").append(timestamp).append("\n").append(e.getMessage()).toString());
                            handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                            return;
                        }
                    }else {
                        if (TPParameters.getInstance().getSign() == 0) {
                            orderInfo.setRawData(buildArgs[1]);
                        } else if (TPParameters.getInstance().getSign() == 1) {
                            orderInfo.setRawData(codec.encode(FileStore.stringToBytes(buildArgs[1])));
                        }

                        CertificateHelper.ensureCertLoaded(activity,brokerCode,userGroup.getCurrentUserInfo().getId());

                        try {
                            orderInfo.setSign(CertHelper.signDataSelect(activity, brokerCode, userGroup.getCurrentUserInfo().getId(), buildArgs[0],TPParameters.getInstance().getP7() == 1));
                            DratetoLog.debug(new StringBuilder().append("S2=pid==").append(brokerCode).append("\nuid==").append(userGroup.getCurrentUserInfo().getId()).append("\n").append(timestamp).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            DratetoLog.debug(new StringBuilder().append("S2=pid==").append(brokerCode).append("\nuid==").append(userGroup.getCurrentUserInfo().getId()).append("\ndata==").append(buildArgs[0]).append("\n").append(timestamp).append("\n").append(e.getMessage()).toString());
                            handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                            return;
                        }
                    }
                }
            }

            // The request text has its bracket prefix removed before sending; a false result from
            // requestPage is not handled.
            final String orderData = stripPrefix(TradeRequestBuilder2.buildW2001Request(userGroup.getCurrentUserInfo(), orderInfo, appVersion, accountCode, timestamp, accountType));
            if (requestPage(orderData,null)) {

            }

        } else {
            handler.sendMessage(handler.obtainMessage(2, accInfo.getMessage("A_TPPWD_W")));
        }
    }


    public void submitOrder(final String[] arrayInfo, final View submitView) {

        final String key = SecurityUtil.buildKey("TWPD", userGroup.getCurrentUserInfo().getId());
        final CheckBox pwCheckBox = (CheckBox) submitView.findViewById(ResourceIds.CB_TPWD);
        final EditText edttxtPassword;
        if (accInfo.isLongTouchShowPw) {
            edttxtPassword = (EditText) submitView.findViewById(ResourceIds.et_show_mp);
        } else {
            edttxtPassword = (EditText) submitView.findViewById(ResourceIds.ET_TPWD);
        }
        if (brokerCode.equals("ESUN")) {
            edttxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        boolean allDialogHidden = CertManager.isTradeDialogHidden(activity, userGroup.getCurrentUserInfo().getId());
        boolean noHideDialogWithAccount = (TPParameters.getInstance().getKpParam() != 0);
        boolean isHideDialogWithSOP = (noHideDialogWithAccount && !allDialogHidden);
        boolean noHideDialogWithEncAccount = (TPParameters.getInstance().getCaPwd() != 0);
        boolean isHideDialogWithEncSOP = noHideDialogWithEncAccount;
        if ( !isHideDialogWithSOP && !isHideDialogWithEncSOP || edttxtPassword.getText().length() > 0 ) {
            if( isHideDialogWithSOP ) {
                if(pwCheckBox != null && pwCheckBox.isChecked()) {
                    String password = edttxtPassword.getText().toString();
                    CertManager.putStored( activity, key, password.getBytes());
                } else {
                    CertManager.removeStored( activity, key );
                }
            }else if (isHideDialogWithEncSOP) {
                if (!edttxtPassword.getText().toString().equals(CertManager.getCertPassword(activity, brokerCode, userGroup.getCurrentUserInfo().getId()))) {
                    handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("A_CAPWD_W")));
                    return;
                } else {
                    if (pwCheckBox != null) {
                        if (pwCheckBox.isChecked()) {
                            String password = edttxtPassword.getText().toString();
                            userGroup.getCurrentUserInfo().setCaPassword(password);
                        }
                    }
                }
            }

            final TradeInfo orderInfo = new TradeInfo();
            orderInfo.setTradeType(arrayInfo[1]);
            orderInfo.setStockId(arrayInfo[2]);
            orderInfo.setOriginalVol(arrayInfo[3]);

            orderInfo.setMarket(arrayInfo[6]);
            orderInfo.setOrderKind(arrayInfo[5]);
            orderInfo.setVol(arrayInfo[3]);

            if(null != webCommand) webCommand.setTradeInfo(orderInfo);

            if (edttxtPassword != null) {
                orderInfo.setTradePassword(edttxtPassword.getText().toString().trim());
            }
            if(allDialogHidden) {
                orderInfo.setTradePassword(FileStore.bytesToString(CertManager.getStoredBytes( activity, SecurityUtil.buildKey( "TWPD", userGroup.getCurrentUserInfo().getId()))));
            }

            if(TPParameters.getInstance().isCertTypeSelectable()) {
                String certType = SpinnerLayoutBuilder.getCertificatePemString(activity, userGroup.getCurrentUserInfo());
                orderInfo.setCertType(certType);
            }

            orderInfo.setCert(CertificateHelper.getCertificate(activity,brokerCode,userGroup.getCurrentUserInfo().getId()));
            if (userGroup.getCurrentUserInfo().getFCCurrentUDI().isNeedCA()) {
                if (TPParameters.getInstance().getRawFo() != null) {
                    final Hashtable<String, String> signArgs = TPParameters.getInstance().getRawFo();
                    Hashtable<String, String> result = null;
                    result = SecurityUtil.fillSignFields(activity, signArgs, orderInfo, userGroup.getCurrentUserInfo(),
                            brokerCode, accountType, appVersion, accountName, accountCode, timestamp);

                    String data = "";
                    try {
                        data = TPParameters.getInstance().resolveRawFo(result);
                    } catch (Exception e) {
                        handler.sendMessage(handler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    if (!signTradeInfo(orderInfo, data)) return;
                } else {
                    final TradeOrder tradeOrder = new TradeOrder();
                    tradeOrder.setAccountBid(userGroup.getCurrentUserInfo().getFCCurrentUDI().getBid());
                    tradeOrder.setAccountBid(userGroup.getCurrentUserInfo().getFCCurrentUDI().getBid());
                    tradeOrder.setAccountAc(userGroup.getCurrentUserInfo().getFCCurrentUDI().getAc());
                    tradeOrder.setUserId(userGroup.getCurrentUserInfo().getId());
                    tradeOrder.setUserName(userGroup.getCurrentUserInfo().getName());
                    tradeOrder.setOrderKind(arrayInfo[6]);
                    tradeOrder.setStockMarket(arrayInfo[7]);

                    TradeRequestBuilder.rawData = tradeOrder;

                    // MLS takes the data to sign from the request itself
                    String[] buildArgs = new String[2];
                    if(accInfo.getBrokerCode().equals("MLS")) {
                        buildArgs[0] = arrayInfo[5];
                        buildArgs[1] = arrayInfo[5];
                    } else {
                        buildArgs = TradeRequestBuilder.buildRequest(activity, brokerCode, "15",timestamp);
                    }

                    final Base64Codec codec = new Base64Codec();
                    orderInfo.setCn(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                    orderInfo.setCaCn(CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                    orderInfo.setCert(CertificateHelper.getCertificate(activity,brokerCode,userGroup.getCurrentUserInfo().getId()));

                    if(brokerCode.equals("DCN")) {
                        orderInfo.setCn(CertHelper.getCertCn(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                        orderInfo.setCaSn(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getId()));
                        orderInfo.setRawData(codec.encode(FileStore.stringToBytes(buildArgs[1])));
                    } else {
                        if (TPParameters.getInstance().getSign() == 0) {
                            orderInfo.setRawData(buildArgs[1]);
                        } else if (TPParameters.getInstance().getSign() == 1) {
                            orderInfo.setRawData(codec.encode(FileStore.stringToBytes(buildArgs[1])));
                        }
                    }

                    try {
                        orderInfo.setSign(CertHelper.signData(activity, brokerCode, userGroup.getCurrentUserInfo().getId(), buildArgs[0]));
                    } catch (Exception e) {
                        handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
                        return;
                    }
                }
            }

            final String orderData = stripPrefix(TradeRequestBuilder2.buildW2601Request(userGroup.getCurrentUserInfo(), orderInfo, appVersion, accountCode, timestamp, accountType));
            if (requestPage(orderData,null)) {

            }

        } else {
            handler.sendMessage(handler.obtainMessage(2, accInfo.getMessage("A_TPPWD_W")));
        }
    }

	
	
	/**
	 * 下單時確認密碼的對話窗
	 * 
	 * @param arrIn 資料
	 */
	public void confirmOrder(String arrIn[], View vi) {
		// The typed password is required when the CA password is on and not hidden, or when the TP
		// password is on. The CA branch stores or clears the value depending on the checkbox. The
		// TP branch checks it against the certificate password and keeps it on the user when
		// ticked. Fields 1, 2, 4 and 5 fill the trade info. The CA header is then signed from the
		// RawId template or from a type "5" TradeOrder, and a W2001 request is sent.
		String passwordKey = SecurityUtil.buildKey("TWPD", userGroup.getUserInfo().getId());
		CheckBox cb = (CheckBox) vi.findViewById(ResourceIds.CB_TPWD);
		EditText et;
		if(accInfo.isLongTouchShowPw) {
			et = (EditText) vi.findViewById(ResourceIds.et_show_mp);
		} else {
			et = (EditText) vi.findViewById(ResourceIds.ET_TPWD);
		}
		
		if(brokerCode.equals("ESUN")) {
			et.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10) });
		}
		
		boolean passwordSaved = CertManager.isTradeDialogHidden(activity, userGroup.getUserInfo().getId());
		if(	TPParameters.getInstance().getCaPwd() != 0 && !passwordSaved
				|| TPParameters.getInstance().getTPwd() != 0) {// 輸入憑證密碼
			if (et.getText().length() <= 0) {
				handler.sendMessage(handler.obtainMessage(2,
						accInfo.getMessage("A_TPPWD_W")));
				return;
			}
		}

		if(TPParameters.getInstance().getCaPwd() != 0 && !passwordSaved) {
			// 依勾選狀態記住或清除密碼
			if (cb != null && cb.isChecked()) {
				CertManager.putStored(activity, passwordKey, et.getText().toString().getBytes());
			} else {
				CertManager.removeStored(activity, passwordKey);
			}
		}else if (TPParameters.getInstance().getTPwd() != 0) {
			String plainText = CertManager.getCertPassword(activity,brokerCode, userGroup.getUserInfo().getId());
			if (!et.getText().toString().equals(plainText)) {
				handler.sendMessage(handler.obtainMessage(1,
						accInfo.getMessage("A_CAPWD_W")));
				return;
			}
			if (cb != null && cb.isChecked())
				userGroup.getUserInfo().setCaPassword(et.getText().toString());
		}

		// call trade api 並回傳結果
		TradeInfo info = new TradeInfo();
		info.setBrokerAccount(arrIn[1]);
		info.setStockId(arrIn[2]);
		info.setOrderSeq(arrIn[4]);
		info.setOrderTime(arrIn[5]);
		if(webCommand!=null)webCommand.setTradeInfo(info);
		if (et != null)
			info.setTradePassword(et.getText().toString().trim());
		if(passwordSaved)
			info.setTradePassword(FileStore.bytesToString(CertManager.getStoredBytes(activity, SecurityUtil.buildKey("TWPD", userGroup.getUserInfo().getId()))));

			if(TPParameters.getInstance().isDeviceIdEnabled()){
				String alpha = SpinnerLayoutBuilder.getCertificatePemString(activity, userGroup.getUserInfo());
				info.setDeviceId(alpha);
			}
			info.setCaSn(CertificateHelper.getSerialNumber(	activity, brokerCode, userGroup.getUserInfo().getId()));
	
			if(userGroup.getUserInfo().getSCCurrentUDI().isNeedCA()){		// Header 加簽
				if(TPParameters.getInstance().getRawId() != null){
					Hashtable<String, String> beforeSigningXml = TPParameters.getInstance().getRawId();
					beforeSigningXml = SecurityUtil.fillHeaderParams(activity, beforeSigningXml, info,
							userGroup.getUserInfo(), brokerCode, accountType, appVersion, accountName, accountCode, timestamp);

					String signedHeaderXml = "";
					try{
						signedHeaderXml = TPParameters.getInstance().resolveRawId(beforeSigningXml);
					}catch(Exception ee){
						handler.sendMessage(handler.obtainMessage(1, ee.getMessage()));
						ee.printStackTrace();
					}

					// Header 加簽
					if(!signTradeInfo(info, signedHeaderXml)){
						return;
					}
			
			}else{		// 憑證簽章
				TradeOrder order = new TradeOrder();
				order.setAccountAc(userGroup.getUserInfo().getSCCurrentUDI().getAccount());
				order.setAccountBid(userGroup.getUserInfo().getSCCurrentUDI().getBid());
				order.setCompanyCode(userGroup.getUserInfo().getSCCurrentUDI().getCompanyCode());
				order.setUserId(userGroup.getUserInfo().getId());
				if (brokerCode.toUpperCase(Locale.US).equals("CSC")) {
					order.setUserName(userGroup.getUserInfo().getName());
					order.setQuantity(info.getVol());
					order.setPrice(info.getPrice());
				} else if (brokerCode.toUpperCase(Locale.US).equals("HNS")) {
					order.setStockId(arrIn[2]);
					order.setQuantity(info.getVol());
					order.setPrice(info.getPrice());
				} else if (brokerCode.toUpperCase(Locale.US).equals("DCN")) {
					order.setQuantity(info.getPrice());
					order.setPrice(info.getVol());
					order.setAccountAc(arrIn[10]);
				} else if (brokerCode.toUpperCase(Locale.US).equals("TCS")) {
					order.setUserName(userGroup.getUserInfo().getName());
					order.setQuantity(info.getPrice());
					order.setPrice(info.getVol());
				} else if (brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
					order.setQuantity(arrIn[4]);
					order.setPrice(arrIn[10]);
					order.setAccountAc(arrIn[11]);
				} else if (brokerCode.toUpperCase(Locale.US).equals("PLS")) {
					order.setMarket(userGroup.getUserInfo().getSCCurrentUDI().getMarket());
					order.setOrderKind(3);
					order.setStockOdo(arrIn[10]);
					order.setStockId(arrIn[2]);
					// The first condition leg needs four underscore-separated parts; the second is
					// filled only with more than one part, and otherwise all four of its fields
					// are set to "".
					String txOrderA[]=arrIn[12].split("_");
					if(txOrderA.length>0){
						order.setCondStock(txOrderA[0]);
						order.setCondOperator(txOrderA[1]);
						order.setCondPrice(txOrderA[2]);
						order.setCondType(txOrderA[3]);
					}
					String txOrderB[]=arrIn[13].split("_");
					if(txOrderB.length>1){
						order.setSecondCondStock(txOrderB[0]);
						order.setSecondCondOperator(txOrderB[1]);
						order.setSecondCondPrice(txOrderB[2]);
						order.setSecondCondType(txOrderB[3]);
					}else{
						order.setSecondCondStock("");
						order.setSecondCondOperator("");
						order.setSecondCondPrice("");
						order.setSecondCondType("");
					}
					
					order.setTradeDate(arrIn[14]);				
					order.setTradeTime(arrIn[15]);
					order.setPriceType(arrIn[7]);
					order.setOrderSource(arrIn[16]);
					order.setTradeKind(arrIn[17]);
					order.setPrice(info.getPrice());
					order.setQuantity(info.getVol());
					// Maps ROD, FOK and IOC to a space, "1" and "2"; any other order type leaves
					// the field unset.
					if(arrIn[6].equals("ROD")){
						order.setTimeInForce(" ");
					}else if(arrIn[6].equals("FOK")){
						order.setTimeInForce("1");
					}else if(arrIn[6].equals("IOC")){
						order.setTimeInForce("2");
					}
				} else if (brokerCode.toUpperCase(Locale.US).equals("MLS")) {
					order.setIdentity(userGroup.getUserInfo().getPersonalID());
					if(arrIn[9].equals("N")){
						order.setNewOrder(true);
					}
					order.setQuantity(arrIn[10]);
					order.setUserName(userGroup.getUserInfo().getName());
					order.setStockId(arrIn[2]);
					
				}
				
				TradeRequestBuilder.rawData = order;
				String signingData[]=TradeRequestBuilder.buildRequest(activity,brokerCode, "5", timestamp);
				Base64Codec codec = new Base64Codec();
				info.setCn(CertHelper.getCertSerial(activity,brokerCode, userGroup.getUserInfo().getId()));
				info.setCert(CertHelper.getCertData(activity,brokerCode, userGroup.getUserInfo().getId()));
				info.setCaSn(CertificateHelper.getSerialNumber(activity, brokerCode, userGroup.getUserInfo().getId()));
				if (brokerCode.equals("DCN")) {
					TPParameters.getInstance().setMd5(0);
					info.setCn(CertHelper.getCertData(activity,brokerCode, userGroup.getUserInfo().getId()));
					info.setCaSn(CertHelper.getCertSerial(activity, brokerCode, userGroup.getUserInfo().getId()));
					info.setRawData(codec.encode(FileStore.encodeUtf8((signingData[1]))));
				} else if(TPParameters.getInstance().getSign() == 0) {
					info.setRawData(signingData[1]);
				}else if(TPParameters.getInstance().getSign() == 1) {
					info.setRawData(codec.encode(FileStore.encodeUtf8((signingData[1]))));
				}
				CertificateHelper.ensureCertLoaded(activity, brokerCode, userGroup.getUserInfo().getId());
				try {
					info.setSign(CertHelper.signDataSelect(activity, brokerCode,userGroup.getUserInfo().getId(),signingData[0],TPParameters.getInstance().getP7()==1));
				} catch (Exception ee) {
					ee.printStackTrace();
					DratetoLog.debug("S2=pid==" + brokerCode + "\nuid==" + userGroup.getUserInfo().getId()
							+ "\ndata==" + signingData[0]+"\n"+timestamp+"\n"+ee.getMessage());
					handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
					return;
				}
			}
		}

		requestPage(stripPrefix(TradeRequestBuilder2.buildW2001Request(userGroup.getUserInfo(), info, appVersion, accountCode, timestamp, accountType)), null);
	}

	
	public View bindShowPasswordEye(View view){
		// Attaches the touch listener that reveals the password to the eye icon; the view must
		// contain both the icon and the reveal field. Returns the same view so calls can be
		// chained.
		ImageView imv = (ImageView) view.findViewById(ResourceIds.imv_show_mp);
		EditText et = (EditText) view.findViewById(ResourceIds.et_show_mp);
		imv.setOnTouchListener(new SecureInputTouchListener(this, et));
		return view;
	}

	
	private boolean checkCertificateExists() {
		// Uses the detail for the current account type, or the first detail as a fallback. A
		// missing detail counts as needing CA. Fails, after posting CA_NOT_EXIT2, only when CA is
		// needed and no certificate is installed.
		boolean passed = true;
		UserInfo userInfo = userGroup.getUserInfo();
		UserDetailInfo userDetail = userInfo.getDetail(userInfo.currentType);
		if (userDetail == null) {
			userDetail = userInfo.getAllDetails().get(0);
		}

		// 是否需要憑證
		boolean hasCertificate = userDetail == null || userDetail.isNeedCA();

		if (hasCertificate && !CertHelper.hasCert(activity,brokerCode, userGroup.getUserInfo().getId())) {
			handler.sendMessage(handler.obtainMessage(1,	accInfo.getMessage("CA_NOT_EXIT2")));
			passed = false;
		} else if (!hasCertificate) {// 不需要憑證
			passed = true;
		}
		
		return passed;
	}

	
	public View createDeleteConfirmView(String arrOrder[], boolean isDelete) {
		// Returns null for every broker code except one, and the callers then use their plain
		// dialogs. For that code, null is also returned when the order setup allows modifying or
		// no CA password is saved. Otherwise it builds a password view, with a fixed question
		// appended when isDelete is true.
		String confirmMessage = arrOrder[0];
		if(isDelete == true){
			confirmMessage = arrOrder[0]+" \u662f\u5426\u8981\u522a\u55ae?";
		}
		boolean accountIsAllowed = true;
		if(brokerCode.equals("ESUN")){
			OrderSetup orderSetup = new OrderSetup(activity, brokerCode);
			accountIsAllowed = userGroup.getUserInfo().getCaPassword().equals("");
			
			if(orderSetup.isAllowModify() || accountIsAllowed){
				return null;
			}
			
			
			View view = LayoutInflater.from(activity).inflate(LayoutIds.accounts_web_check, null);
		    TextView mesege = (TextView) view.findViewById(ResourceIds.TV_Data);
		    mesege.setText(confirmMessage);
			String passwordKey = SecurityUtil.buildKey("TWPD", userGroup.getUserInfo().getId());
		    setupPasswordFields(view, passwordKey, true);
			return view;
		}

		return null;
	}

	
	/**
	 * 拍照提示對話窗
	 */
	public void showPhotoDialog(String title, final boolean isContentRelated) {
		
		
		
		// Locks the activity to portrait before the surface exists, which fits the 90-degree
		// preview turn in surfaceCreated. Registering this instance on the holder makes surface
		// creation open the camera. The dialog cannot be cancelled, so one of its three buttons
		// has to close it.
		View cameraView = LayoutInflater.from(activity).inflate(LayoutIds.camera_view, null);
		
		// 在surface元件初始化時先指定方向為portrait
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		SurfaceView surfaceView = (SurfaceView) cameraView.findViewById(ResourceIds.surfaceView1);
		
		this.previewImage = (ImageView) cameraView.findViewById(ResourceIds.imageView1);
		
		this.previewImage.setOnClickListener(new PreviewToggleClickListener(this));
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		surfaceHolder.addCallback(this);

		AlertDialog.Builder builder = createDialogBuilder(activity);
		builder.setView(cameraView)
			.setTitle(title)
			.setCancelable(false)
			
			.setPositiveButton("\u4e0a\u50b3", new ConditionalClickListener(this, isContentRelated))
			.setNegativeButton("\u53d6\u6d88", new CancelPhotoClickListener(this))
			.setNeutralButton("\u62cd\u7167", new DialogDismissFocusListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	
	/**
	 * 開始拍照前的提示對話窗
	 */
	final void showPhotoNotice() {
		// 沒有自訂提示時使用預設文字
		String message = TextUtils.isEmpty(this.pageSuffix) ? accInfo.getMessage("PHOTO_OPEN_TEXT") : this.pageSuffix;
		// Cannot be cancelled either, so the user must choose one of its two buttons.
		AlertDialog.Builder builder = createDialogBuilder(activity);
		builder.setMessage(message)
		.setTitle("\u8a0a\u606f")
		.setCancelable(false)
		.setPositiveButton("\u5426", new ResetDialogClickListener(this))
		.setNeutralButton("\u662f", new PhotoNoticeYesClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	
	/**
	 * Shows an alert and returns false when there is no photo; callers use this before uploading.
	 */
	final boolean hasPhotoChunks() {
		if (this.photoBuffers == null || this.photoBuffers.size() == 0) {
			// 沒有照片
			AlertDialog.Builder builder = createDialogBuilder(activity);
			builder.setIcon(activity.getResources().getDrawable(DrawableRes.alert_icon))
				.setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
				.setMessage(accInfo.getMessage("PHOTO_CAMERA_NOT_TEXT"))
				.setPositiveButton(accInfo.getMessage("OK"), new OkDialogClickListener(this)).show();
			return false;
		}
		return true;
	}


	/**
	 * 重拍
	 */
	final void retakePhoto() {
		// Clears the old photo and unregisters this callback from the old holder before a new
		// photo dialog registers again, so an old surface can no longer reach the camera code.
		this.isLoading = false;
		this.photoBuffers = null;

		if (this.surfaceHolder != null) {
			this.surfaceHolder.removeCallback(this);
			this.surfaceHolder = null;
		}
		// 跳重拍對話窗
		String title = accInfo.getMessage("PHOTO_TITLE2_TEXT");
		showPhotoDialog(title, true);
	}

	
	/**
	 * Sets the private mShowing field declared on the dialog class's direct superclass to true. If
	 * that field is not found there, the exception is printed and nothing changes.
	 */
	void forceDialogShowing(DialogInterface dialog) {
		try {
			// 以反射將對話窗的 mShowing 設為 true
			Field _showing = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			_showing.setAccessible(true);
			_showing.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 將圖片轉為byte[]，並且割成多個小片
	 * 
	 * @param bitmap 圖片
	 */
	public void setPhotoBitmap(Bitmap bitmap) {
		// Compresses at JPEG quality 100 and splits the bytes into chunks of timeoutMillis bytes,
		// 50000 unless the field was changed.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
		byte[] bytes = output.toByteArray();
		this.photoBuffers = splitIntoChunks(bytes, this.timeoutMillis);
	}

	
	/**
	 * Full chunks of splitSize bytes come first, then one shorter chunk for the rest. Example:
	 * 120000 bytes with 50000 gives 50000, 50000 and 20000. Empty input gives an empty list, and a
	 * splitSize of zero throws ArithmeticException.
	 */
	public ArrayList<byte[]> splitIntoChunks(byte[] allData, int splitSize) {
		ArrayList<byte[]> list = new ArrayList<byte[]>();

		// 將byte切為多份
		int i = allData.length % splitSize;// 是否剛好餘下
		int num = (int) Math.floor(allData.length / splitSize);// 取得總份數
		for (int j = 0; j < num; j++) {
			byte[] copyOfRange = Arrays.copyOfRange(allData, j * splitSize, ((j + 1) * splitSize));
			list.add(copyOfRange);
		}
		if (i > 0) {
			list.add(Arrays.copyOfRange(allData, num * splitSize,allData.length));
		}
		return list;
	}

	
	/**
	 * 分割圖片上傳
	 * 
	 * @param functionId 功能Id
	 */
	void uploadPhotoChunks(String functionId) {
		// Sends each chunk in order with its first and last flags, its length and its byte offset:
		// three chunks of 50000, 50000 and 20000 go at offsets 0, 50000 and 100000. Index and
		// total are sent 1-based. The 250 ms pause after each chunk blocks the calling thread.
		// photoBuffers must not be null.
		UserGroup ug = UserGroup.getInstance();
		UserInfo userInfo = ug.getUserInfo();
		// 編碼上傳
		int index = 0;
		boolean isFirst, isLast;
		int dup = this.photoBuffers.size();
		int sendByteLength = 0;
		for(index = 0; index < dup; index++){
			isFirst = index == 0 ? true : false;
			isLast = index == dup - 1 ? true : false;
			byte[] buffer = this.photoBuffers.get(index);
			int buflen = buffer.length;
			int from = sendByteLength;
			String requestcontent = TradeRequestBuilder2.buildAppFexRequest(appVersion,
					userInfo.getName(), accountCode, timestamp,
					"UTIL", userInfo.getId(), isFirst, isLast, buflen,
					from, functionId, "");
			
			this.requestWithData(requestcontent, buffer, null, "UTIL", index + 1, dup, false);
			sendByteLength = sendByteLength + buflen;
			
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	
	//使用者最後確認時上傳
	final void submitCertificate() {
		// When the current SC account needs CA, htmlHead is signed, and a signing failure returns
		// without sending. The W1102 request carries styleText, accountNo, branchCode and whether
		// it was signed.
		UserGroup ug = UserGroup.getInstance();
		UserInfo userInfo = ug.getUserInfo();
		
		TradeInfo tradeInfo = new TradeInfo();
		if(TPParameters.getInstance().isDeviceIdEnabled()){
			String alpha = SpinnerLayoutBuilder.getCertificatePemString(activity, ug.getUserInfo());
			tradeInfo.setDeviceId(alpha);
		}
	
		boolean signFlag=false;
		tradeInfo.setCaSn(CertificateHelper.getSerialNumber(activity,brokerCode, ug.getUserInfo().getId()));

		if(ug.getUserInfo().getSCCurrentUDI()!=null && ug.getUserInfo().getSCCurrentUDI().isNeedCA() || ug.getUserInfo().getSCCurrentUDI() != null  &&   ug.getUserInfo().getSCCurrentUDI().isNeedCA() ){
   			if(!signTradeInfo(tradeInfo, htmlHead)){
   				return;
   			}
   			signFlag=true;
		}
		
		String postContent = TradeRequestBuilder2.buildW1102Request(appVersion, userInfo.getName(),	accountCode, timestamp,	accountType, userInfo.getId() ,ACCInfo.getInstance().getTpProdId() ,userInfo.getKey(), styleText, accountNo, branchCode, userInfo, tradeInfo,signFlag);
		if(requestPage(postContent, null)){
			return;
		}
	}

	
	/**
	 * Writes accountType_formattedtime.jpg to the external storage root. Failures are only
	 * printed, so callers get no error.
	 */
	public void savePhotoToSdcard(Bitmap bitmap) {
		try {
			String fileName = this.accountType + "_"
					+ SecurityUtil.formatTimestamp(timestamp) + ".jpg";
			FileOutputStream fOut = new FileOutputStream("/"
					+ Environment.getExternalStorageDirectory().getPath()
					+ "/" + fileName);
			 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Nothing to change here; the camera is set up once in surfaceCreated.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		return;
	}

	
	/**
	 * Releases any earlier camera before opening a new one. The picture size is the last supported
	 * size between 640 and 800 pixels wide, with 640x480 as the default. Night scene is used when
	 * supported. Auto focus is preferred, with continuous-picture focus after API 13 as the
	 * fallback. Any failure is printed and leaves the preview off.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// open a camera
			this.releaseCamera();
			this.camera = Camera.open();
			Camera.Parameters parameters = this.camera.getParameters();
			List<Camera.Size> sizeList = this.camera.getParameters()
					.getSupportedPictureSizes();
			int W = 640;
			int H = 480;
			for (int i = 0; i < sizeList.size(); i++) {
				Camera.Size size = sizeList.get(i);
				if (size.width >= 640 && size.width <= 800) {
					W = size.width;
					H = size.height;
				}
			}
			parameters.setPictureSize(W, H);// 设置高宽.
			
			List<String> sceneList=parameters.getSupportedSceneModes();
			if (sceneList != null) {
				for (int i=0; i<sceneList.size();i++){
					if (sceneList.get(i).equals(Camera.Parameters.SCENE_MODE_NIGHT)){
						parameters.setSceneMode(Camera.Parameters.SCENE_MODE_NIGHT);
					}
				}
			}
			
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);// 自動對焦
			} else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) && Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB_MR2) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 自動連續對焦
			} 
			
			this.camera.setParameters(parameters);
			this.camera.setPreviewDisplay(surfaceHolder);// 將DISPLAY(SURFACE)MAPPING給camera
			this.camera.setDisplayOrientation(90);
			this.camera.startPreview();
		} catch (Exception exception) {
			System.out.println("failed to open Camera");
			exception.printStackTrace();
		}
	}

	
	/**
	 * Stops the preview and releases the camera so it can be opened again, then clears the field
	 * so a second call does nothing.
	 */
	private void releaseCamera() {
		if (this.camera != null) {
			this.camera.stopPreview();
			this.camera.release(); // release the camera for other applications
			this.camera = null;
		}
	}

	/**
	 * The null check covers a camera that failed to open. The preview callback is cleared before
	 * stopping so no frame arrives after release.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 相機開啟失敗時沒有可釋放的資源
		if (this.camera == null) {
			return;
		}
		this.camera.setPreviewCallback(null);
		this.camera.stopPreview();
		this.camera.release();
		this.camera = null;
	}

	/**
	 * With long-press reveal on, a separate reveal layout is built and added in place of the plain
	 * field. TP password mode 1 relabels the field for the CA password and prefills the saved
	 * value. The key listener is attached to the builder before it is shown.
	 */
	private void showTpPasswordDialog(final String passwordKey){

		View view = LayoutInflater.from(activity).inflate(LayoutIds.order_tppwd, null);
	

		
		UserInfo userInfo = userGroup.getUserInfo();
		EditText et;
		if(accInfo.isLongTouchShowPw) {
			View tmpLayout = createPasswordEyeView();
			et = (EditText)tmpLayout.findViewById(ResourceIds.et_show_mp);
			et.setMinEms(6);
			view.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
			
			LinearLayout eyeLayout = (LinearLayout)view.findViewById(ResourceIds.layout_et_tpwd_eye);
			eyeLayout.addView(tmpLayout);
			view.findViewById(ResourceIds.layout_et_tpwd_eye).setVisibility(View.VISIBLE);
		} else {
			et = (EditText)view.findViewById(ResourceIds.ET_TPWD);
		}
		
		if(brokerCode.equals("ESUN")) {
			et.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10) });
		}
		
		if(TPParameters.getInstance().getTPwd() == 1){
			((TextView)view.findViewById(ResourceIds.TV_TPWD)).setText(accInfo.getMessage("CA_DIALOG_PW_TITLE"));
			et.setHint(accInfo.getMessage("CA_MP"));
			if( !userInfo.getCaPassword().equals("")){
				et.setText(userInfo.getCaPassword());
				((CheckBox) view.findViewById(ResourceIds.CB_TPWD)).setChecked(true);
			}
		}
		final CheckBox cb = (CheckBox) view.findViewById(ResourceIds.CB_TPWD);
		AlertDialog.Builder builder = createDialogBuilder(activity)
								.setTitle("\u8f38\u5165\u6191\u8b49\u5bc6\u78bc");
		builder.setView(view);
		builder.setPositiveButton(accInfo.getMessage("OK"), new PasswordConfirmClickListener2(this, et, cb, passwordKey));
		builder.setNegativeButton(accInfo.getMessage("CANCEL"),  new NoOpClickListener2(this));
		builder.setOnKeyListener(new KeyIgnoreListener(this));
		builder.show();
		
	}

	
	/**
	 * Builds a separate reveal-password layout with its eye listener already attached, for dialogs
	 * whose layout has no reveal field of its own.
	 */
	public View createPasswordEyeView(){
		View view = View.inflate(activity, LayoutIds.et_show_mp_eye, null);
		ImageView imv = (ImageView) view.findViewById(ResourceIds.imv_show_mp);
		EditText et = (EditText) view.findViewById(ResourceIds.et_show_mp);
		imv.setOnTouchListener(new SecureInputTouchListener(this, et));
		return view;
	}

	
	// 去掉索引 6 到 8 的欄位，其餘依序前移
	public String[] stripOrderFields(String[] orderInfo) {
		// The result is three items shorter: fields 0 to 5 are kept, and fields 9 onward move down
		// by three. Example: 12 fields give 9, namely 0 to 5, 9, 10 and 11. At least 11 fields are
		// needed, because fields 9 and 10 are read without checking the length.
		String strArray[] = new String[orderInfo.length-3];
		strArray[0] = orderInfo[0];
		strArray[1] = orderInfo[1];
		strArray[2] = orderInfo[2];
		strArray[3] = orderInfo[3];
		strArray[4] = orderInfo[4];
		strArray[5] = orderInfo[5];
		strArray[6] = orderInfo[9];
		strArray[7] = orderInfo[10];
		if(orderInfo.length>11){
			for(int t=11; t<orderInfo.length; t++)
				strArray[t-3] = orderInfo[t];
		}
		
		return strArray;
	}
}
