/*
 * Builds and drives a configurable Android login dialog for a securities app. It restores the last
 * login from stored files and preferences, lays out broker, account, password and option rows that
 * vary by login type, mode and broker code, and wraps them in one of several dialog styles. When
 * the user confirms, doLogin reads the fields, validates them through checkInput and builds a
 * request string with TradeRequestBuilder2 into loginRequest. Mode 0 only notifies the flow, while
 * modes 1, 2 and 3 pass the request to startLogin, which packs the state into LoginParams for a
 * LoginProcessor. The setters and loadLastLogin fill fields that the row builders read, so they
 * affect the dialog only when they run before show. State is also shared through the ACCInfo and
 * UserGroup singletons and the static LoginPageDrawables arrays.
 */
package com.drateto.securities.phone.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.StringIds;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.ItemInfo;
import com.drateto.securities.object.StateListener;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.tpparser.BannerLoader;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.BannerViewPager;
import com.drateto.securities.widget.BannerWithIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class LoginDialog2 {

    /**
     * 上一次點選的時間
     */
    public static long lastClickTime;

    /**
     * Holds the ID number typed in the row built by createIdNumberView. doLogin reads it in mode 1
     * when ID registration is on, so that row must have been built in that case.
     */
    private EditText idNumberEdit;
    /**
     * 分公司下拉選單
     */
    protected Spinner branchSpinner;
    /**
     * 登入模式
     */
    protected int loginMode;
    /**
     * 呼叫此 dialog 的 activity
     */
    protected Activity activity;
    /**
     * 上一次所登入的證券商代號
     */
    protected String brokerId;
    /**
     * 上一次所登入的帳號
     */
    protected String accountNo;
    /**
     * 上一次所登入的密碼
     */
    protected String password;
    /**
     * Masked form of the restored account, set by the load methods and by isAccountRecorded. When
     * the ID is hidden and this is non-empty, the account field shows it instead of accountNo, and
     * getInputAccount keeps accountNo unless the user types something else.
     */
    protected String maskedAccount = "";
    /** Set once the broker list came from an ID query, so that a changed ID reloads the default list. */
    protected boolean brokerListLoaded;
    /** Skips the one text change that restoring the account causes. */
    protected boolean skipTextChange;
    /**
     * Masked form of accountNo that loadLastBranchLogin sets only for the first two broker codes
     * it tests. The account row built here reads maskedAccount, not this field.
     */
    protected String maskedId = "";
    /** Set when the account field was filled with the masked ID. */
    protected boolean maskedIdShown;
    /**
     * 證券商下拉選單所需使用的 adapter
     */
    protected ArrayAdapter<String> brokerAdapter;
    /**
     * 所有證券商與選單 index 的對應表，二維的第一維為 index;
     * 第二維[0] 代表證券商代號，[1] 代表證券商名稱
     */
    protected String[][] brokerList;
    /**
     * 證券商下拉選單
     */
    protected Spinner brokerSpinner;
    /**
     * 是否記住登入者
     */
    protected boolean rememberLogin;
    /**
     * 是否記住密碼
     */
    protected boolean keepPassword = false;
    /**
     * 上一次登入所選擇的證券商選單選項 index
     */
    protected int brokerIndex = 0;
    /**
     * 使用者帳號輸入欄位
     */
    protected EditText accountEdit;
    /**
     * 使用者密碼輸入欄位
     */
    protected EditText passwordEdit;
    /**
     * 密碼輸入欄位的標題
     */
    protected TextView passwordLabel;
    /**
     * 證券商下拉選單的標題
     */
    protected TextView brokerLabel;
    /**
     * 帳號輸入欄位的標題
     */
    protected TextView titleView;
    /**
     * 是否記住登入帳號資料的選項
     */
    protected CheckBox keepLoginCheck;
    /**
     * 是否記住登入密碼的選項
     */
    protected CheckBox keepPasswordCheck;
    /**
     * Supplies the activity, text sizes, configuration lookups, progress and message display.
     * Nearly every builder reads TEXT_SIZE from it, so it must be non-null from construction on.
     */
    public ITPLoginHelper loginHelper;
    /**
     * 用來顯示登入錯誤訊息
     */
    protected Handler handler = new LoginMessageHandler3(this);
    /**
     * Receives a Message with what 0 after mode 0 has built loginRequest, and what 1 when a free
     * trial starts. startLogin also passes it on in LoginParams.
     */
    protected ITPNotification notification;
    /**
     * 此登入對話框的指紋辨識畫面
     */
    protected Dialog fingerprintDialog;
    /**
     * 指紋辨識提示文字
     */
    protected TextView fingerprintHint;
    /**
     * 指紋辨識的回應函式
     */
    protected StateListener dialogCallback = new FingerprintStateListener(this);
    /**
     * 登入對話框的 icon
     */
    protected Drawable dialogIcon;
    /**
     * 此 app 是否有指紋辨識功能（可能是裝置問題）
     */
    protected boolean fingerprintEnabled;
    /**
     * 指紋辨識的狀態 bean
     */
    protected FingerTouchHelper sessionState;
    /**
     * Handed to LoginParams as callbackData by startLogin.
     */
    protected LoginMarker loginCallback;
    /**
     * Created lazily by getFinanceDatabase; read it through that method rather than directly.
     */
    protected FinanceDatabaseHelper financeDb;
    /**
     * Source of the SN, PhoneIMEI and TimeMargin values that every request builder call receives.
     * startFreeTrial also uses PhoneIMEI as the trial ID.
     */
    protected TPLoginInfo loginInfo;
    /**
     * The check box group returned by createCheckView, kept after the content is built.
     */
    protected ViewGroup checkGroup;

    //登入海外帳號
    private CheckBox overseasCheck;
    /**
     * Two entries: the tag found in the account check setting and its Y/N value. {"",""} means no
     * overseas check box was set up, and doLogin then leaves both this and overseasCheck
     * untouched.
     */
    private String[] overseasSetting = {"", ""};
    /**
     * Last state read from overseasCheck in doLogin.
     */
    private boolean overseasChecked = false;

    protected boolean showAccountInput = true;

    /**
     * Layout for labels: wrap content, centered, 4 px side margins. It is built once in
     * initLayoutParams, and the same object is passed to addView for every label, so a change to
     * it would reach every label row.
     */
    protected LinearLayout.LayoutParams labelParams;
    /**
     * Layout for input fields: a fixed 400 px width or wrap content, with weight 1 so the field
     * takes the row's free space. Like labelParams, this one object is shared by every field row.
     */
    protected LinearLayout.LayoutParams fieldParams;
    /**
     * Account passed to LoginParams as loginId. Modes 1 and 2 set it before padding, and
     * startLogin's callback sets it from accountNo. In mode 0 it holds the value left by an
     * earlier callback, or null.
     */
    protected String savedAccountNo;
    /**
     * Password counterpart of savedAccountNo, passed as loginData.
     */
    protected String savedPassword;
    /**
     * Request string built by doLogin and sent by startLogin. It keeps the last built value until
     * doLogin builds again, including after input that fails validation.
     */
    public String loginRequest;
    /**
     * The account typed in the account field when mode 1 registers by ID number. It is sent as the
     * bridge account while accountNo is replaced by the ID number.
     */
    private String previousAccountNo;
    /**
     * Title of the ItemInfo passed to setItemInfo for login types 5, 6, 8 and 13. startLogin sends
     * it as altLoginId.
     */
    private String secondaryId;
    protected boolean canRetry = true;
    /**
     * For one broker code, value 1 makes isBranchLogin and startLogin treat the login as a branch
     * login. Any other value, including the default 0, makes them treat it as an account login.
     */
    protected int branchMode = 0;

    /**
     * certPid receives the serial, certUid the common name and certCn the expiry date from
     * getCertInfo through loadCertInfo. Any of them can be null when no certificate supplies that
     * entry.
     */
    protected String certPid = "";
    protected String certUid = "";
    protected String certCn = "";
    /**
     * Password type code sent in requests. It is S or F for login type 11 and V or W for the
     * dialog style with voice and web radios. It stays empty unless one of those views set it.
     */
    protected String pwType = "";
    /**
     * 用來判斷證券商與模式
     */
    public ACCInfo accInfo;
    /**
     * 帳號補零的位數
     */
    protected final int minDigits = 7;
    /**
     * Content built by createLoginContent in showDialog. The dialog builders receive it and add
     * their own button rows to it.
     */
    private ViewGroup dialogContent;

    /**
     * Attached to the long press of each dialog title view.
     */
    protected View.OnLongClickListener longClickListener = new WebSettingLongClickListener(this);
    /**
     * 登入所使用的使用者資料
     */
    private UserInfo userInfo;
    /**
     * Set to true as the last constructor step.
     */
    protected boolean initialized;

    /**
     * Passed as the extra parameter of every W7003 request that doLogin builds.
     */
    protected String extraParam = "";
    protected int retryCount = 0;
    protected boolean authPending = false;
    protected boolean authDone = false;
    /**
     * Read once from ACCInfo when this object is created. A later change in ACCInfo does not reach
     * this instance.
     */
    private boolean isW7006 = ACCInfo.getInstance().isW7006;

    /**
     * The current login dialog. dismissDialog sets it back to null, so code that uses it, such as
     * startFreeTrial, needs the dialog to be showing.
     */
    public AlertDialog loginDialog;

    /**
     * @param userInfo 登入所使用的使用者資料
     */
    public void setUserInfo(UserInfo userInfo) {
        // When set, loadLastBranchLogin takes broker and account from this object instead of the
        // stored file, and startLogin passes it to LoginProcessor.
        this.userInfo = userInfo;
    }

    /**
     * Takes the activity from the helper and calls prepareLogin before building the layout params.
     * initLayoutParams gets a fixed field width unless isCancelled reports true. ACCInfo is
     * captured here, and resetLogin replaces it later.
     */
    public LoginDialog2(ITPLoginHelper loginHelper, LoginMarker loginCallback, ITPNotification notification, TPLoginInfo loginInfo, FingerTouchHelper sessionState) {

        this.loginHelper = loginHelper;
        this.loginInfo = loginInfo;
        this.activity = loginHelper.getActivity();
        this.loginCallback = loginCallback;

        this.notification = notification;
        this.sessionState = sessionState;
        this.accInfo = ACCInfo.getInstance();
        loginHelper.prepareLogin();
        initLayoutParams(!loginHelper.isCancelled());

        this.initialized = true;
    }

    /**
     * 讀取上次登入的資料
     */
    public void loadLastLogin() {
        // Chooses the store to read by login type. Types 5, 6, 8 and 13 read the branch login
        // unless the broker code is the one excluded below. Type 9 follows the saved account/ID
        // choice, type 7 reads account and password from one file, and every other type reads the
        // account alone.
        if (accInfo.getLoginType() != 6 && accInfo.getLoginType() != 5 && accInfo.getLoginType() != 8 && accInfo.getLoginType() != 13) {
            if (accInfo.getLoginType() == 9) {
                byte[] loginIdBranchChangeTry = SecurityUtil.loadPref(activity, "LOGIN_ID_BRANCH_CHANGE_TRY");
                // The preference holds the selector position that doLogin saved as decimal text.
                // When it is absent the value is 0, so a first run restores the branch login.
                // Non-numeric text throws NumberFormatException from parseInt.
                int i = loginIdBranchChangeTry != null ? Integer.parseInt(FileStore.decodeUtf8Trimmed(loginIdBranchChangeTry)) : 0;

                if (0 == i) {
                    loadLastBranchLogin();
                } else {
                    loadLastAccountLogin();
                }
            } else if (accInfo.getLoginType() == 7) {
                byte[] bytesLogin = FileStore.loadFileWithMode(activity, accInfo.getBrokerCode() + "_lastlogin", true);
                if (null != bytesLogin) {
                    // The file holds account and password joined by "@". Limit -1 keeps a trailing
                    // empty part, so "A@" gives the password "".
                    String strs[] = FileStore.decodeUtf8Trimmed(bytesLogin).split("@", -1);//0:account 1:passwd
                    accountNo = strs[0];
                    password = strs[1];
                    rememberLogin = true;
                }
            } else {
                loadLastAccountLogin();
            }
        } else if (!accInfo.getBrokerCode().equals("ESUN")) {
            loadLastBranchLogin();
        }
    }

    /**
     * 讀取上次以證券商代號登入的資料
     */
    protected void loadLastBranchLogin() {
        byte[] bytesLogin;
        // A UserInfo from setUserInfo wins over the stored file. It counts as remembered only when
        // both broker and account are non-empty; otherwise brokerId and accountNo keep their
        // earlier values.
        if (userInfo != null) {
            String broker = userInfo.getLoginBID();
            String account = userInfo.getAccount();
            if (!TextUtils.isEmpty(broker) && !TextUtils.isEmpty(account)) {
                brokerId = userInfo.getLoginBID();
                accountNo = userInfo.getAccount();
                rememberLogin = true;
            } else {
                rememberLogin = false;
            }
        } else {
            bytesLogin = FileStore.loadFileWithMode(activity, accInfo.getBrokerCode() + "_BIDlastlogin", true);
            if (null != bytesLogin) {
                // The file holds broker and account joined by "#". For example, "1234#A0001" gives
                // broker 1234 and account A0001.
                String[] accs = FileStore.decodeUtf8Trimmed(bytesLogin).split("#");
                brokerId = accs[0];
                accountNo = accs[1];
                rememberLogin = true;
            } else {
                rememberLogin = false;
            }
        }

        // Masking applies only when the ID is hidden and an account was found. The first two
        // broker codes mask into maskedId; every other code masks into maskedAccount, which is
        // what the account row shows.
        if ((accInfo.getBrokerCode().equals("CBS") || accInfo.getBrokerCode().equals("BOT")) && accInfo.isHideId() && !TextUtils.isEmpty(accountNo)) {
            maskedId = SecurityUtil.maskId(accountNo);
        } else {
            if (accInfo.getBrokerCode().equals("CHS") && accInfo.isHideId() && !TextUtils.isEmpty(accountNo)) {
                maskedAccount = SecurityUtil.maskId(accountNo);
            } else {
                if (accInfo.isHideId() && !TextUtils.isEmpty(accountNo)) {
                    maskedAccount = SecurityUtil.maskId(accountNo);
                }
            }
        }
    }

    /**
     * 取得上次登入的帳號
     */
    protected void loadLastAccountLogin() {
        // Reads the account stored under the broker code plus "_lastlogin". Unlike the branch
        // variant, it fills maskedAccount whether or not the ID is hidden, and createAccountRow
        // decides later whether to show it. Without a file, rememberLogin is false and accountNo
        // keeps its old value.
        byte[] bytesLogin = FileStore.loadFileWithMode(activity, accInfo.getBrokerCode() + "_lastlogin", true);
        if (bytesLogin != null) {
            accountNo = FileStore.decodeUtf8Trimmed(bytesLogin);
            maskedAccount = SecurityUtil.maskId(accountNo);
            rememberLogin = true;
        } else {
            rememberLogin = false;
        }
    }

    /**
     * 建立標題與輸入欄位所使用的 LayoutParams
     *
     * @param wideField 輸入欄位是否使用固定寬度
     */
    private void initLayoutParams(boolean wideField) {
        // Both params objects are shared by many rows. A LayoutParams passed to addView becomes
        // that child's params, so mutating these later would affect every row that uses them.
        labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.CENTER;
        labelParams.setMargins(4, 0, 4, 0);

        if (wideField) {
            // wideField is true unless the helper reports cancelled. The 400 is in pixels, not
            // density-independent units.
            fieldParams = new LinearLayout.LayoutParams(400, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            fieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        fieldParams.gravity = Gravity.CENTER;
        fieldParams.weight = 1;
        fieldParams.setMargins(0, 0, 4, 0);
    }

    /**
     * @param mode 登入模式
     */
    public void setLoginMode(int mode) {
        // Must be set before show. createBrokerView, createAccountRow, the check rows and every
        // dialog style read loginMode while building, and doLogin branches on it for modes 0 to 3.
        this.loginMode = mode;
    }

    /**
     * @param info 登入所使用的長駐帳號資料
     */
    @SuppressWarnings("deprecation")
	public void setItemInfo(ItemInfo info) {
        // For login types 5, 6, 8 and 13 the item supplies the broker (name), the account (code)
        // and a second ID (title). Every other type takes only the account.
        if (accInfo.getLoginType() == 6 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 8 || accInfo.getLoginType() == 13) {
            secondaryId = info.getTitle();
            brokerId = info.getName();
            accountNo = info.getCode();
        } else {
            accountNo = info.getCode();
        }
    }

    /**
     * @param param 登入認證所需要的額外資料
     */
    public void setExtraParam(String param) {
        // Sent unchanged in every W7003 request that doLogin builds.
        extraParam = param;
    }

    /**
     * 以帳號或身分證登入的選單區塊
     *
     * @return 登入方式選單與身分證輸入的 UI 區塊
     */
    protected View createIdLoginView(Context context) {
        // Builds an account/ID selector plus an ID row whose label, field and query button start
        // hidden. All three are handed to BrokerSpinnerSelectedListener, and the query button's
        // listener gets the field. createHeaderView uses this view only for login type 8 in mode
        // 0.
        LinearLayout advLayout = new LinearLayout(context);
        advLayout.setOrientation(LinearLayout.VERTICAL);
        advLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout adv_keep_row = new LinearLayout(activity);
        adv_keep_row.setOrientation(LinearLayout.HORIZONTAL);
        TextView idLabel = new TextView(activity);
        idLabel.setTextColor(Color.WHITE);
        idLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        idLabel.setText("身分證：");
        idLabel.setVisibility(View.GONE);
        adv_keep_row.addView(idLabel, labelParams);

        EditText idEdit = new EditText(activity);
        idEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        idEdit.setSingleLine();
        idEdit.setVisibility(View.GONE);
        idEdit.addTextChangedListener(new IdNumberTextWatcher(this));
        idEdit.setHint("輸入後按查詢");
        adv_keep_row.addView(idEdit, fieldParams);

        Button doUpdateBtn = new Button(activity);
        doUpdateBtn.setText("查");
        doUpdateBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        doUpdateBtn.setVisibility(View.GONE);
        doUpdateBtn.setOnClickListener(new IdLoginClickListener(this, idEdit));
        adv_keep_row.addView(doUpdateBtn);

        TextView brokerLabel = new TextView(activity);

        brokerLabel.setTextColor(Color.WHITE);
        brokerLabel.setGravity(Gravity.CENTER_VERTICAL);
        brokerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        brokerLabel.setText("登　入：");

        String[] broker = {"帳號", "身分證"};

        ArrayAdapter adapter;
        // Screens of 6 inches or more, as measured by isLargeScreen, use the pad layouts for the
        // spinner item and its drop-down.
        if (isLargeScreen()) {
            adapter = new SingleLineAdapter(this, activity, LayoutIds.spinner_textview_pad_login, broker);
            adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
        } else {
            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, broker);
            adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
        }

        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(adapter);

        // Starts on the first option, account.
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new BrokerSpinnerSelectedListener(this, idEdit, idLabel, doUpdateBtn));

        LinearLayout ll_login_cfg = new LinearLayout(activity);
        ll_login_cfg.addView(brokerLabel, labelParams);
        ll_login_cfg.addView(spinner, fieldParams);

        advLayout.addView(ll_login_cfg);
        advLayout.addView(adv_keep_row);
        return advLayout;
    }


    /**
     * Stacks the ID number row above the broker row. It is used in mode 1 with ID registration,
     * which makes sure idNumberEdit exists when doLogin reads it.
     */
    private ViewGroup createIdBrokerView(Context context) {
        LinearLayout secPdfLayout = createVerticalLayout(context);
        View idLayout = createIdNumberView(context);
        View brokerLayout = createBrokerView(context);
        secPdfLayout.addView(idLayout);
        secPdfLayout.addView(brokerLayout);
        return secPdfLayout;
    }

    /**
     * Creates idNumberEdit afresh on each call, replacing any earlier field.
     */
    protected View createIdNumberView(Context context) {
        LinearLayout adv_keep_row = new LinearLayout(context);
        adv_keep_row.setOrientation(LinearLayout.HORIZONTAL);
        TextView idLabel = new TextView(context);
        idLabel.setTextColor(Color.WHITE);
        idLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        idLabel.setText("身分證號：");
        adv_keep_row.addView(idLabel, labelParams);

        idNumberEdit = new EditText(context);

        idNumberEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        idNumberEdit.setSingleLine();
        adv_keep_row.addView(idNumberEdit, fieldParams);

        return adv_keep_row;

    }

    protected View createBrokerView(Context context) {
        // buildBrokerItems must run first because it sets brokerIndex, which setSelection below
        // uses.
        List<String> forSelectBoxBrokerItems = buildBrokerItems();
        LinearLayout cntPwdLayout = new LinearLayout(context);
        cntPwdLayout.setOrientation(LinearLayout.HORIZONTAL);
        brokerLabel = new TextView(activity);
        brokerLabel.setTextColor(Color.WHITE);
        brokerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        brokerLabel.setText(accInfo.getMessage("LOGIN2_TITLE1"));
        cntPwdLayout.addView(brokerLabel, labelParams);

        if (isLargeScreen()) {
            brokerAdapter = new PadLoginAdapter(this, activity, LayoutIds.spinner_textview_pad_login, forSelectBoxBrokerItems);
            brokerAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
        } else {
            brokerAdapter = new LoginBrokerAdapter(this, activity, android.R.layout.simple_spinner_item, forSelectBoxBrokerItems);
            brokerAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
        }

        brokerSpinner = new Spinner(context);
        brokerSpinner.setAdapter(brokerAdapter);
        brokerSpinner.setSelection(brokerIndex);

        // Mode 2 locks the broker choice; createAccountRow locks the account field in the same
        // mode.
        if (loginMode == 2)
            brokerSpinner.setEnabled(false);
        cntPwdLayout.addView(brokerSpinner, fieldParams);
        return cntPwdLayout;
    }

    /**
     * 建置證券商下拉選單的資料
     *
     * @return 證券商清單字串
     */
    protected List<String> buildBrokerItems() {
        // Fills brokerList from ACCInfo and returns one label per row in the same order, so a
        // spinner position indexes brokerList directly. Rows with code 9999 show only the name;
        // the others show "code name", so {"1234","A"} gives "1234 A". brokerIndex becomes the
        // last row whose code equals brokerId and keeps its earlier value when none matches.
        brokerList = accInfo.getBranchInfo(accInfo.getBrokerCode());

        List<String> selectBoxLists = new ArrayList<>();
        for (int i = 0; i < brokerList.length; i++) {
            if (brokerList[i][0].equals("9999")) {
                selectBoxLists.add(brokerList[i][1]);
            } else {
                selectBoxLists.add(brokerList[i][0] + " " + brokerList[i][1]);
            }
            if (brokerList[i][0].equals(brokerId))
                brokerIndex = i;
        }
        return selectBoxLists;
    }

    /**
     * 選擇以帳號或身分證號登入的選單
     *
     * @return 登入方式選單的 UI 區塊
     */
    @SuppressWarnings("deprecation")
    protected ViewGroup createLoginTypeView(Context context) {

        // Builds the account/ID number selector for login type 9. Its position is what doLogin
        // saves and what isBranchLogin, startLogin and doLogin read, with position 0 treated as a
        // branch login.
        LinearLayout cntPwdLayout = createVerticalLayout(context);

        LinearLayout adv_keep_row = new LinearLayout(activity);
        adv_keep_row.setOrientation(LinearLayout.HORIZONTAL);
        TextView brokerLabel = new TextView(activity);
        brokerLabel.setTextColor(Color.WHITE);
        brokerLabel.setGravity(Gravity.CENTER_VERTICAL);
        brokerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        brokerLabel.setText("登　入：");

        String[] broker = {"帳號", "身分證號"};
        ArrayAdapter<String> adapter;
        if (isLargeScreen()) {
            adapter = new LoginSingleLineAdapter(this, activity, LayoutIds.spinner_textview_pad_login, broker);
            adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview_pad);
        } else {
            adapter = new LoginSmallTextAdapter(this, activity, android.R.layout.simple_spinner_item, broker);
            adapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
        }

        branchSpinner = new Spinner(activity);
        branchSpinner.setAdapter(adapter);

        // A saved position overrides the value in ACCInfo. With nothing saved, an unset value of
        // -1 becomes 0, and any other value is kept.
        byte[] loginIdBranchChangeTry = SecurityUtil.loadPref(activity, "LOGIN_ID_BRANCH_CHANGE_TRY");
        if (null == loginIdBranchChangeTry) { // 初始沒紀錄則選帳號登入
            if (-1 == accInfo.getLoginIdType()) {
                accInfo.setLoginIdType(0);
            }
        } else {
            accInfo.setLoginIdType(Integer.parseInt(FileStore.decodeUtf8Trimmed(loginIdBranchChangeTry)));
        }

        branchSpinner.setSelection(accInfo.getLoginIdType());

        branchSpinner.setOnItemSelectedListener(new LoginTypeSelectListener(this));

        // For two broker codes in modes 1 and 2, the ID number option is forced and the selector
        // is hidden, so the user cannot switch.
        if ((accInfo.getBrokerCode().equals("TBS") && (loginMode == 1 || loginMode == 2)) || (accInfo.getBrokerCode().equals("CBS") && (loginMode == 1 || loginMode == 2))) {
            branchSpinner.setSelection(1);
            brokerLabel.setVisibility(View.GONE);
            branchSpinner.setVisibility(View.GONE);
        }

        LinearLayout ll_login_cfg = new LinearLayout(activity);
        ll_login_cfg.addView(brokerLabel, labelParams);
        ll_login_cfg.addView(branchSpinner, fieldParams);

        cntPwdLayout.addView(ll_login_cfg);
        cntPwdLayout.addView(adv_keep_row);
        return cntPwdLayout;
    }

    /**
     * 結束手指登入
     */
    protected void finishFingerprintLogin() {
        // Does nothing unless fingerprint is supported and enabled. It turns fingerprint off.
        // Without a remembered login it clears account and broker; otherwise it moves focus off
        // and back onto the password field so focus handling runs again. passwordEdit must exist
        // in that branch.
        if (null != sessionState && sessionState.isFingerprintSupported() && sessionState.isEnabled()) {
            sessionState.setEnabled(false);
            if (!rememberLogin) {
                accountNo = "";
                brokerId = "";
            } else {
                passwordEdit.clearFocus();
                passwordEdit.requestFocus();
            }
        }
    }

    /**
     * 顯示登入對話框
     */
    public void show() {
        // Shows with isLock false. showDialog builds fresh content and a fresh dialog on every
        // call.
        showDialog(false);
    }

    /**
     * The flow's step once the TP server is connected (TPLogin's state 4): the login that doLogin
     * built (mode 0 builds it before the connection is there) is sent.
     */
    public void reload() {
        startLogin();
    }

    /**
     * Content must be built before createLoginDialog, which reads it back through
     * getDialogContent.
     */
    protected void showDialog(boolean isLock) {
        dialogContent = createLoginContent(activity, loginMode);
        loginDialog = createLoginDialog(activity, isLock);

        // OnShowListener exists only above API level 7, so older releases skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            loginDialog.setOnShowListener(new LoginDialogShowListener(this));
        }
        showLoginDialog(activity, loginDialog);
    }

    public ViewGroup getDialogContent() {
        return dialogContent;
    }

    /**
     * Overridable container. createLoginContent casts the result to LinearLayout, so an override
     * must return one.
     */
    protected ViewGroup createContentLayout(Context context) {
        return createVerticalLayout(context);
    }

    protected ViewGroup createLoginContent(Context context, int mode)
    {
        LinearLayout advLayout = (LinearLayout) createContentLayout(context);

        // Clears existing children, so an override that returns a reused container starts empty.
        advLayout.removeAllViews();
        View layoutView = createHeaderView(context, accInfo.getLoginType(), mode);
        if(layoutView!=null) {
            advLayout.addView(layoutView);
        }
        advLayout.addView(createAccountRow());

        // Built even when it is not added, because passwordEdit must exist before createCheckView:
        // setupKeepPasswordCheck writes a saved password into it. The add-user flow under
        // isKgiAddUser leaves it out and takes the password from the current group user in
        // doLogin.
        ViewGroup pwdLayout = createPasswordRow();
        if(!isKgiAddUser()) {
            advLayout.addView(pwdLayout);
        }

        // Shown only when the helper has LOGIN_WARNING_TEXT.
        if(hasWarningText())
        {
            advLayout.addView(createWarningText(context));
        }

        // createCheckView also assigns keepLoginCheck and keepPasswordCheck, which doLogin reads.
        View checkLayout = createCheckView(context, mode);
        if(checkLayout!=null){
            checkGroup = (ViewGroup)checkLayout;
            advLayout.addView(checkLayout);
        }

        View bankingLayout = createBankingView(context, mode);
        if(bankingLayout!=null) {
            advLayout.addView(bankingLayout);
        }

        View exLayout = createExtraMessageView(context, mode);
        if(exLayout!=null){
            advLayout.addView(exLayout);
        }

        View urlLayout = createUrlView(context, mode);
        if(urlLayout!=null) {
            advLayout.addView(urlLayout);
        }
        return advLayout;
    }

    /**
     * 依登入類型建立證券商、身分證與認證方式的區塊
     *
     * @return 對話框上方的 UI 區塊，沒有時為 null
     */
    protected View createHeaderView(Context context, int type, int mode) {
        // Picks at most one base view: the account/ID login view for type 8 in mode 0, the
        // selector for type 9, or the ID plus broker rows in mode 1 with ID registration. The
        // broker row and the auth type row are then appended when configured. The container is
        // created only when something goes into it, so the result is null when nothing applies.
        LinearLayout secPdfLayout = null;
        View baseView = null;
        if(type == 8&&mode==0)
        {
            baseView = createIdLoginView(context);
        }else if(type == 9){
            baseView = createLoginTypeView(context);
        } else if (mode == 1 && accInfo.isIdRegister()) {
            baseView = createIdBrokerView(context);
        }

        if(baseView!=null) {
            secPdfLayout = createVerticalLayout(context);
            secPdfLayout.addView(baseView);
        }

        // The broker row is shown when branch names are on, except for one broker code in modes 1
        // and 2. For another code in mode 1 the row is built but hidden, so brokerSpinner still
        // exists for doLogin.
        if (accInfo.isShowBranchName() && (!accInfo.getBrokerCode().equals("TBS") || (mode != 1 && mode != 2))) {
            View brokerPwdLayout = createBrokerView(context);
            if (secPdfLayout == null) {
                secPdfLayout = createVerticalLayout(context);
            }
            if (accInfo.getBrokerCode().equals("CBS") && mode == 1) {
                brokerPwdLayout.setVisibility(View.GONE);
            }
            secPdfLayout.addView(brokerPwdLayout);
        }

        ViewGroup loginTypeLayout = createAuthTypeView(context);
        if(loginTypeLayout!=null){
            if (secPdfLayout == null) {
                secPdfLayout = createVerticalLayout(context);
            }
            secPdfLayout.addView(loginTypeLayout);
        }
        return secPdfLayout;
    }


    /**
     * Hook for subclasses; returning null adds nothing to the content.
     */
    protected View createUrlView(Context context, int mode) {
        return null;
    }

    /**
     * A vertical LinearLayout that matches the parent's width and wraps its height; most blocks
     * here start from it.
     */
    protected LinearLayout createVerticalLayout(Context context) {
        LinearLayout advLayout = new LinearLayout(context);
        advLayout.setOrientation(LinearLayout.VERTICAL);
        advLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return advLayout;
    }

    /**
     * Set by createYtsDialog and null for every other dialog style.
     */
    RadioButton voiceRadio;
    RadioButton webRadio;
    /**
     * Also assigned by createYtsDialog. createAuthTypeView declares its own local of the same name
     * and leaves this field unchanged.
     */
    LinearLayout passwordTypeLayout;
    RadioGroup passwordTypeGroup;

    /**
     * Only login type 11 gets this row; other types return null, and createHeaderView adds
     * nothing. The two radios receive fixed IDs 0 and 1.
     */
    protected ViewGroup createAuthTypeView(Context context) {
        LinearLayout passwordTypeLayout = null;
        if (ACCInfo.getInstance().getLoginType() == 11) {
            passwordTypeLayout = new LinearLayout(context);
            passwordTypeLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView passworTypeLabel = new TextView(context);
            passworTypeLabel.setTextColor(Color.WHITE);
            passworTypeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            passworTypeLabel.setText("認證方式：");
            passwordTypeLayout.addView(passworTypeLabel, labelParams);

            RadioGroup gp = new RadioGroup(activity);
            gp.setOrientation(LinearLayout.HORIZONTAL);
            RadioButton rb = new RadioButton(context);
            rb.setText("證券");
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            rb.setId(0);
            gp.addView(rb);
            RadioButton rb2 = new RadioButton(context);
            rb2.setText("期貨");
            rb2.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            rb2.setId(1);

            // The saved type decides which radio is checked. F checks the second radio. Any other
            // value, or no saved value, checks the first and sets pwType to S. doLogin saves
            // pwType back for type 11.
            byte[] bytes = SecurityUtil.loadPref(context, "LOGIN__ACCOUNT_PWDTYPE");

            if (bytes != null)
                pwType = FileStore.decodeUtf8Trimmed(bytes);

            if (pwType.equals("F")) {
                rb.setChecked(false);
                rb2.setChecked(true);
            } else {
                pwType = "S";
                rb.setChecked(true);
                rb2.setChecked(false);
            }

            gp.addView(rb2);
            gp.setOnCheckedChangeListener(new RadioCheckListener(this, rb, rb2));
            passwordTypeLayout.addView(gp);
        }
        return passwordTypeLayout;
    }

    /**
     * True when the helper has a LOGIN_WARNING_TEXT value; the color value is not checked here.
     */
    private boolean hasWarningText()
    {
        return loginHelper.hasValue("LOGIN_WARNING_TEXT");
    }

    protected TextView createWarningText(Context context)
    {
        // Uses the first element of each value. LOGIN_WARNING_TEXT_COLOR must exist and hold a
        // string that Color.parseColor accepts, such as "#FF0000", or building the row fails.
        String text = ((String[])loginHelper.lookupValue("LOGIN_WARNING_TEXT"))[0];
        String textColor = ((String[])loginHelper.lookupValue("LOGIN_WARNING_TEXT_COLOR"))[0];

        TextView warningLabel = new TextView(context);
        warningLabel.setTextColor(Color.parseColor(textColor));
        warningLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("ICON_TEXT_SIZE"));
        warningLabel.setText(text);
        warningLabel.setGravity(Gravity.CENTER);
        return warningLabel;
    }

    /**
     * Inflates login_check_function with no parent. The setup methods then look up their boxes in
     * it by ID.
     */
    protected ViewGroup inflateCheckGroup(Context context) {

        return (ViewGroup) ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutIds.login_check_function, null);

    }

    /**
     * 建立「登入是否留存」與「密碼是否留存」等選項
     *
     * @return 登入與記住密碼選項的區塊
     */
    protected View createCheckView(Context context, int mode) {

        // Order matters: the keep-login box comes first, then the overseas box, the show-password
        // box and the keep-password box, which fills passwordEdit. onCheckGroupCreated runs last
        // so a subclass sees the finished group.
        ViewGroup chkBoxGroup = inflateCheckGroup(context);

        keepLoginCheck =(CheckBox) setupKeepLoginCheck(chkBoxGroup,mode);
        overseasSetting = setupOverseasCheck(chkBoxGroup);
        setupShowPasswordCheck(chkBoxGroup,mode);
        keepPasswordCheck =(CheckBox) setupKeepPasswordCheck(chkBoxGroup,mode);
        onCheckGroupCreated(chkBoxGroup);
        return chkBoxGroup;
    }

    /**
     * Returns the box in every mode, but only mode 0 shows it, sizes it, picks its text and
     * restores rememberLogin into it. doLogin reads the box in every mode.
     */
    View setupKeepLoginCheck(View group, int mode)
    {
        CheckBox keepLoginCheck = (CheckBox)group.findViewById(ResourceIds.login_keep_id);

        if(mode == 0 ){

            keepLoginCheck.setVisibility(View.VISIBLE);

            keepLoginCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            if (accInfo.getLoginType() == 1 || accInfo.getLoginType() == 2 || accInfo.getLoginType() == 4 || accInfo.getLoginType() == 11 || accInfo.getLoginType() == 12) {
                // A custom text wins unless it is null, empty or equal to the lookup key itself,
                // which this check treats as an unset message.
                String v = accInfo.getMessage("CUSTOM_LOGIN_CHECK");
                keepLoginCheck.setText((v == null || v.equals("") || v.equals("CUSTOM_LOGIN_CHECK") ? accInfo.getMessage("LOGIN_CHECK") : v));

            } else if (accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 10 || accInfo.getLoginType() == 6 || accInfo.getLoginType() == 13) {
                String v = accInfo.getMessage("CUSTOM_LOGIN2_CHECK");
                keepLoginCheck.setText((v == null || v.equals("") || v.equals("CUSTOM_LOGIN2_CHECK") ? accInfo.getMessage("LOGIN2_CHECK") : v));
            } else if (accInfo.getLoginType() == 7) {
                keepLoginCheck.setText(accInfo.getMessage("LOGIN_CHECK2"));
            }
            keepLoginCheck.setChecked(rememberLogin);
        }
        return keepLoginCheck;
    }

    /**
     * Finds the overseas setting in ACCInfo's account check string and returns it as {tag, value}.
     * Entries are separated by "@", and within an entry the first ":" splits tag from value.
     * "#EACCHK:Y@X:1" gives {"#EACCHK","Y"}. When "@" is present but no entry holds the tag,
     * {"",""} comes back and no box is shown.
     */
    String[] setupOverseasCheck(View group)
    {
        String[] setting ={"",""};

        if (!accInfo.getAccountCheckSetting().equals("")) {

            if (accInfo.getAccountCheckSetting().indexOf("@")!=-1) {
                String[] strArray = accInfo.getAccountCheckSetting().split("@");

                for (String entry : strArray) {
                    if (entry.indexOf("#EACCHK")!=-1) {
                        setting = entry.split(":",2);
                        break;
                    }
                }
            } else {
                setting = accInfo.getAccountCheckSetting().split(":",2);
            }

            // Only the two tags tested here show the box. A per-account file, keyed by broker code
            // and accountNo, overrides the value from the setting.
            if (setting[0].equals("#EACCHK") || setting[0].equals("#CBS1")) {
                overseasCheck = (CheckBox) group.findViewById(ResourceIds.login_check_overseas_account);
                overseasCheck.setVisibility(View.VISIBLE);
                overseasCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
                overseasCheck.setText(accInfo.getMessage("FOREIGN_LOGIN_CHECK"));

                byte[] bytes = FileStore.loadFileWithMode(getContext(),((accInfo.getBrokerCode()+"_"+accountNo+"_FLCheck")), true);
                if (bytes != null) {
                    if (FileStore.decodeUtf8Trimmed(bytes).trim().equals("Y")) {
                        overseasCheck.setChecked(true);
                    } else {
                        overseasCheck.setChecked(false);
                    }
                } else {
                    if (setting[1].equals("Y") ) {
                        overseasCheck.setChecked(true);
                    } else {
                        overseasCheck.setChecked(false);
                    }
                }

                // For one broker code the box is hidden in mode 1, but doLogin still reads its
                // checked state.
                if (accInfo.getBrokerCode().equals("CBS")) {
                    if (loginMode == 1) {
                        overseasCheck.setVisibility(View.GONE);
                    }
                }
            }
        }

        return setting;
    }

    /**
     * Shown only in mode 0 when ACCInfo allows showing the password; the listener receives this
     * instance.
     */
    void setupShowPasswordCheck(View group, int mode)
    {
        ACCInfo accInfo = ACCInfo.getInstance();
        if(mode==0 && accInfo.isPwShow){

            ITPLoginHelper loginHelper = getLoginHelper();

            CheckBox showPasswordCheck = (CheckBox) group.findViewById(ResourceIds.login_show_password);
            showPasswordCheck.setVisibility(View.VISIBLE);
            showPasswordCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            showPasswordCheck.setText(accInfo.getMessage("LOGIN_CHECK_PW_SHOW"));
            showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        }
    }

    /**
     * In mode 0 with password saving on, a file keyed by broker code and account restores the
     * password into passwordEdit and ticks the box; with no account, no lookup is made.
     * passwordEdit must already exist, which createLoginContent ensures by building the password
     * row first.
     */
    View setupKeepPasswordCheck(View group, int mode)
    {
        CheckBox keepPasswordCheck =(CheckBox) group.findViewById(ResourceIds.login_keep_password);
        ACCInfo accInfo = ACCInfo.getInstance();
        Context context = group.getContext();
        if(mode == 0 && accInfo.isSavePw()){
            keepPasswordCheck.setVisibility(View.VISIBLE);
            keepPasswordCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            keepPasswordCheck.setText(accInfo.getMessage("LOGIN_CHECK_PW"));

            byte[] criData = TextUtils.isEmpty(accountNo) ? null : FileStore.loadFileWithMode(context, accInfo.getBrokerCode() + "_" + accountNo + "_loginpw", true);
            if (null != criData) {
                keepPassword = true;
                passwordEdit.setText(FileStore.decodeUtf8Trimmed(criData).trim());
            } else {
                keepPassword = false;
            }

            keepPasswordCheck.setChecked(keepPassword);
            // A subclass that returns true from handleKeepPasswordCheck takes over the box, and
            // the default listener is not attached.
            if(!handleKeepPasswordCheck(group,keepPasswordCheck))
            {
                setupKeepPasswordListener(activity, group);
            }
        }
        return keepPasswordCheck;
    }

    /**
     * The default returns false, so setupKeepPasswordListener runs.
     */
    protected boolean handleKeepPasswordCheck(View group, CheckBox keepPasswordCheck)
    {
        return false;
    }

    /**
     * Only one broker code gets the click listener on this box.
     */
    protected void setupKeepPasswordListener(Context context, View group)
    {
        if (accInfo.getBrokerCode().equals("HNS")) {
            CheckBox keepPasswordCheck = (CheckBox) group.findViewById(ResourceIds.login_keep_password);
            keepPasswordCheck.setOnClickListener(new SavePasswordClickListener(this,context,keepPasswordCheck));
        }
    }

    protected void onCheckGroupCreated(ViewGroup viewGroup)
    {

    }

    /**
     * Two broker codes get an icon row in mode 0, each fed the URL list from ACCInfo. Everything
     * else returns null, and createLoginContent adds nothing.
     */
    protected View createBankingView(Context context, int mode)
    {
        ACCInfo accInfo = ACCInfo.getInstance();
        LinearLayout advLayout = null;
        if (accInfo.getBrokerCode().equals("KGI") && mode == 0) {
            advLayout = createKgiIconRow(accInfo.getUrlList());
        }else if (accInfo.getBrokerCode().equals("SNP") && mode == 0) {
            advLayout = createSnpIconRow(accInfo.getUrlList());
        }

        return advLayout;
    }

    protected View createExtraMessageView(Context context, int mode)
    {
        if (!TextUtils.isEmpty(ACCInfo.getInstance().getMessage("LOGIN_EX_MSG"))) {
            ITPLoginHelper loginHelper = getLoginHelper();
            TextView leftTrainTextView = new TextView(context);
            leftTrainTextView.setTextColor(Color.WHITE);
            leftTrainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            leftTrainTextView.setText(accInfo.getMessage("LOGIN_EX_MSG"));
        }
        return null;
    }

    /**
     * Builds the label part and accountEdit. Login type 10 splits LOGIN2_TITLE2 on commas and
     * needs at least three parts: the first two are stacked and the third sits beside them.
     */
    protected ViewGroup createAccountRow()
    {
        LinearLayout adv_keep_row = new LinearLayout(activity);
        adv_keep_row.setOrientation(LinearLayout.HORIZONTAL);
        if (accInfo.getLoginType() == 10) {
            LinearLayout ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.VERTICAL);

            String[] login_title2 = accInfo.getMessage("LOGIN2_TITLE2").split(",");
            TextView brokerLabel = new TextView(activity);
            brokerLabel.setTextColor(Color.WHITE);
            brokerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            brokerLabel.setText(login_title2[0]);
            ll.addView(brokerLabel);

            TextView accountLabel = new TextView(activity);
            accountLabel.setTextColor(Color.WHITE);
            accountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            accountLabel.setText(login_title2[1]);
            ll.addView(accountLabel);

            LinearLayout ll_h = new LinearLayout(activity);
            ll_h.setOrientation(LinearLayout.HORIZONTAL);
            ll_h.addView(ll);

            TextView brokerQuery = new TextView(activity);
            brokerQuery.setTextColor(Color.WHITE);
            brokerQuery.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            brokerQuery.setText(login_title2[2]);
            ll_h.addView(brokerQuery);
            adv_keep_row.addView(ll_h, labelParams);

        } else {
            titleView = new TextView(activity);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            if (accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 10 || accInfo.getLoginType() == 6 || (loginMode == 1 && accInfo.isIdRegister())) {
                titleView.setText(accInfo.getMessage("LOGIN2_TITLE2"));
            } else {
                String titles = accInfo.getMessage("LOGIN_TITLE1");
                // The message stores a literal backslash followed by n, which is replaced by a
                // real line break here.
                titleView.setText(titles.replace("\\n", "\n"));
            }
            adv_keep_row.addView(titleView, labelParams);
        }
        accountEdit = new EditText(activity);
        accountEdit.setContentDescription("accountET");

        float textSize = loginHelper.indexOfValue("TEXT_SIZE");
        accountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        accountEdit.setEms(12);
        accountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        // With the ID hidden and a masked value ready, the field shows the mask. getInputAccount
        // later keeps accountNo if the mask is left untouched.
        if (accInfo.isHideId() && !maskedAccount.equals(""))
            accountEdit.setText(maskedAccount);
        else
            accountEdit.setText(accountNo);
        accountEdit.setSingleLine();
        accountEdit.addTextChangedListener(new InputFormatWatcher(this));
        // Masked IDs outside branch login get AccountFocusListener, plus DeleteKeyListener when
        // HIDEID_REMOVE_ALL is set. Every other case gets PasswordFocusListener.
        if (accInfo.isHideId() && !isBranchLogin()) {
            accountEdit.setOnFocusChangeListener(new AccountFocusListener(this));
            if(accInfo.HIDEID_REMOVE_ALL)
            {
                accountEdit.setOnKeyListener(new DeleteKeyListener(this));
            }
        } else {
            accountEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        }

        if (accInfo.getBrokerCode().equals("ESUN")) {
            accountEdit.setHint("請輸入登入帳號");
            // setFilters replaces any earlier filters. One broker code allows 7 characters and
            // every other code allows 10, which matches the 10-character check in canSaveAccount.
            accountEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});
        } else {
            accountEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
        }

        // The minimum width fits a sample 10-character ID at the current text size, plus 10 px.
        float length = SecurityUtil.measureText("A123456789",textSize) + 10;

        accountEdit.setMinimumWidth((int) length);

        // Mode 2 disables the field. Setting the default color as one color for all states stops
        // the disabled state from greying the text.
        if (loginMode == 2) {
            accountEdit.setEnabled(false);
            accountEdit.setTextColor(accountEdit.getTextColors().getDefaultColor());
        }

        adv_keep_row.addView(accountEdit, fieldParams);
        return adv_keep_row;
    }


    /**
     * Builds passwordEdit either inside the inflated eye layout, when a long touch shows the
     * password, or as a plain EditText, and adds the matching view to the row.
     */
    protected ViewGroup createPasswordRow()
    {
        LinearLayout account_layout = new LinearLayout(activity);
        account_layout.setOrientation(LinearLayout.HORIZONTAL);
        passwordLabel = new TextView(activity);
        passwordLabel.setTextColor(Color.WHITE);
        passwordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        View longTouchView = null;

        if (accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 10 || accInfo.getLoginType() == 6 || (loginMode == 1 && accInfo.isIdRegister())) {
            passwordLabel.setText(accInfo.getMessage("LOGIN2_TITLE3"));
        }
        else
        {
            passwordLabel.setText(accInfo.getMessage("LOGIN_TITLE2"));
        }

        account_layout.addView(passwordLabel, labelParams);

        if (accInfo.isLongTouchShowPw) {
            longTouchView = this.createPasswordEyeView();
            passwordEdit = (EditText) longTouchView.findViewById(ResourceIds.et_show_mp);
        }else {
            passwordEdit = new EditText(activity);
        }

        passwordEdit.setContentDescription("passwordInput");
        passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // password is null unless a stored login set it; setText(null) leaves the field empty.
        passwordEdit.setText(password);
        passwordEdit.setSingleLine();
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));

        // Any exception from the fingerprint state checks counts as no fingerprint.
        try {
            fingerprintEnabled = sessionState != null && sessionState.isFingerprintSupported() && sessionState.isEnabled();
        } catch (Exception e) {
            fingerprintEnabled = false;
        }

        if (fingerprintEnabled) {
            // The fingerprint dialog is created once and reused when the rows are rebuilt.
            if (fingerprintDialog == null)
                fingerprintDialog = createFingerprintDialog(activity);
            // The fingerprint focus listener is attached only when fingerprint is on; otherwise
            // the field has no focus listener.
            passwordEdit.setOnFocusChangeListener(new LoginFocusListener(this));
        }

        if (accInfo.getBrokerCode().equals("ESUN")) {
            passwordEdit.setHint("請輸入登入密碼");
            passwordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
        }

        // When masking is configured, the transformation method masks the characters shown in the
        // field.
        if (accInfo.isPasswordMasked())
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // With a restored account, the cursor starts in the password field.
        if (null != accountNo)
            passwordEdit.requestFocus();

        if(accInfo.isLongTouchShowPw) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1;
            params.setMargins(4, 0, 4, 0);
            account_layout.addView(longTouchView, fieldParams);
        }else{
            account_layout.addView(passwordEdit, fieldParams);
        }

        return account_layout;
    }

    /**
     * Fetched once from SQLiteHelperFactory and cached for this instance.
     */
    protected FinanceDatabaseHelper getFinanceDatabase() {
        if (financeDb == null)
            financeDb = (FinanceDatabaseHelper) SQLiteHelperFactory.getHelper(this.activity, SQLiteHelperFactory.Database.FinanceDatabase);

        return financeDb;
    }

    /**
     * 是否已紀錄在資料庫(financeDb)中
     *
     * @return true 已紀錄，false 未被紀錄
     */
    protected boolean isAccountRecorded() {
        // Builds the lookup key from the real account. In branch login, brokerId is synced with
        // the spinner and the key is "broker-account", for example "1234-A0001"; otherwise it is
        // the account alone. A masked account containing "*" is first replaced from the last-login
        // file. The key is encrypted and passed with the broker code to removeTouchInfo, whose
        // result is returned.
        boolean historyRecordFlag = isBranchLogin();

        FinanceDatabaseHelper dbHelper = getFinanceDatabase();
        String queryStr;
        if (historyRecordFlag) {
            // brokerSpinner and brokerList must exist on this path. brokerId follows the selection
            // when it is empty or differs from the selected row.
            if (TextUtils.isEmpty(brokerId) || !brokerList[brokerSpinner.getSelectedItemPosition()][0].equals(brokerId)) {
                brokerId = brokerList[brokerSpinner.getSelectedItemPosition()][0];
            }

            // 帳號被遮罩時，改用上次登入的資料
            if (accountNo.contains("*")) {
                byte[] bytesLogin = FileStore.loadFileWithMode(activity, accInfo.getBrokerCode() + "_BIDlastlogin", true);
                if (null != bytesLogin) {
                    String[] accs = FileStore.decodeUtf8Trimmed(bytesLogin).split("#");
                    brokerId = accs[0];
                    accountNo = accs[1];
                }
            }

            queryStr = brokerId + "-" + accountNo;
        } else {
            // 帳號被遮罩時，改用上次登入的資料
            if (accountNo.contains("*")) {
                byte[] bytesLogin = FileStore.loadFileWithMode(activity, accInfo.getBrokerCode() + "_lastlogin", true);
                if (null != bytesLogin) {
                    accountNo = FileStore.decodeUtf8Trimmed(bytesLogin);
                    maskedAccount = SecurityUtil.maskId(accountNo);
                }
            }
            queryStr = accountNo;
        }

        return dbHelper.removeTouchInfo(CryptoUtil.encryptString(queryStr), accInfo.getBrokerCode());
    }

    /**
     * 確認帳號是否為可保存狀態
     *
     * @return true 帳號、密碼為可保存狀態，false 帳號、密碼為不可保存狀態
     */
    protected boolean canSaveAccount() {
        // True when the account has exactly 10 characters, or when an account is entered in branch
        // login and the selected broker row is not 9999. For example, "A123" with broker 1234
        // selected is savable in branch login but not outside it.
        boolean branchWithAccount = false;
        boolean tenCharAccount = false;
        boolean branchWithBroker = false;

        if (isBranchLogin() && !TextUtils.isEmpty(accountNo))
            branchWithAccount = true;

        if (!TextUtils.isEmpty(accountNo) && accountNo.length() == 10)
            tenCharAccount = true;

        if (branchWithAccount && !"9999".equals(brokerList[brokerSpinner.getSelectedItemPosition()][0]))
            branchWithBroker = true;

        return tenCharAccount || branchWithBroker;
    }


    /**
     * 指紋辨識對話框
     *
     * @param ctx 呼叫此對話框的 activity 或 context
     * @return 指紋辨識對話框
     */
    @SuppressWarnings("deprecation")
    protected Dialog createFingerprintDialog(Context ctx) {
        // Not cancelable: its only way out is the single button labeled cancel, wired as the
        // positive button. Each call creates a new fingerprintHint view and stores it in the
        // field.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(String.format("將指紋辨識用於「%s」", accInfo.getProductName()));
        builder.setCancelable(false);

        fingerprintHint = new TextView(ctx);
        fingerprintHint.setText("請進行指紋辨識");
        fingerprintHint.setGravity(Gravity.CENTER);
        fingerprintHint.setTextColor(Color.WHITE);
        fingerprintHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        builder.setView(fingerprintHint);

        builder.setPositiveButton("取消", new FingerprintCancelListener(this));

        AlertDialog dialog = builder.create();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            dialog.setOnShowListener(new FingerprintDialogShowListener(this));
        }

        return dialog;
    }

    /**
     * Adds its own OK/Cancel row under the content and, outside sub-apps, a row of icons from
     * ICON_LIST. Unlike the other styles, it reloads the shared indicator drawables on every call.
     */
    private AlertDialog createSusDialog(ViewGroup baseLayout, boolean isLock) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        int titleBgColor = accInfo.isSubApp() ? 0xff282828 : Color.BLACK;

        builder.setOnCancelListener(new SusCancelListener(this));

        String[] strArray = (String[]) loginHelper.lookupValue("ICON_LIST");
        if (strArray != null) {
            LoginPageDrawables.indicatorDrawables = new Drawable[strArray.length];

            for (int i = 0; i < strArray.length; i++)
                LoginPageDrawables.indicatorDrawables[i] = SecurityUtil.loadDrawable(activity, strArray[i] + ".png");
        }

        TextView titleTextView = new TextView(activity);
        titleTextView.setPadding(10, 20, 0, 20);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        titleTextView.setOnLongClickListener(longClickListener);
        if (accInfo.isSubApp())
            titleTextView.setText(accInfo.getSecuritiesName() + "登入");
        else
            titleTextView.setText(activity.getString(StringIds.app_name) + "登入");
        builder.setCustomTitle(titleTextView);

        LinearLayout upperLayout = new LinearLayout(activity);
        upperLayout.setBackgroundColor(titleBgColor);
        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bParam.weight = 1;
        bParam.topMargin = 10;
        bParam.bottomMargin = 10;
        bParam.rightMargin = 10;
        bParam.leftMargin = 10;
        Button[] button = new Button[2];
        for (int i = 0; i < button.length; i++) {
            button[i] = new Button(activity);

            if (i == 0) {
                button[i].setText(accInfo.getMessage("LOGIN_OK"));
                // OK receives isLock; Cancel receives only this instance.
                button[i].setOnClickListener(new OkClickListener(this, isLock));
            } else {
                button[i].setText(accInfo.getMessage("LOGIN_CANCEL"));
                button[i].setOnClickListener(new CancelClickListener(this));
            }

            button[i].setGravity(Gravity.CENTER_HORIZONTAL);
            button[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            button[i].setTextColor(Color.BLACK);
            upperLayout.addView(button[i], bParam);
        }
        baseLayout.addView(upperLayout);

        if (!accInfo.isSubApp() && strArray != null) {
            LinearLayout bottomLayout = new LinearLayout(activity);
            bottomLayout.setBackgroundColor(Color.BLACK);
            LinearLayout.LayoutParams bottomLL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            bottomLL.setMargins(0, 0, 0, 20);
            bottomLayout.setLayoutParams(bottomLL);
            bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            bottomLayout.setGravity(Gravity.CENTER);

            ImageView[] iv = new ImageView[strArray.length];

            DisplayMetrics metrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);

            // Icon size comes from the screen width: 1080 px gives (1080 - 200) / 3 = 293 px
            // squares.
            int width = (metrics.widthPixels - 200) / 3;
            LinearLayout.LayoutParams ivParam = new LinearLayout.LayoutParams(width, width);
            ivParam.setMargins(5, 0, 5, 0);

            for (int i = 0; i < strArray.length; i++) {
                iv[i] = new ImageView(activity);
                iv[i].setLayoutParams(ivParam);
                iv[i].setImageDrawable(LoginPageDrawables.indicatorDrawables[i]);
                bottomLayout.addView(iv[i]);
                // Each icon's listener receives its index into ICON_LIST.
                iv[i].setOnClickListener(new OpenAccountClickListener(this, i));
            }

            baseLayout.addView(bottomLayout);
        }
        baseLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        AlertDialog dialog = builder.create();
        // setView with zero spacing lets the content reach the dialog's edges.
        dialog.setView(baseLayout, 0, 0, 0, 0);
        return dialog;
    }

    /**
     * 依據各證券商產生對應的登入對話框
     */
    protected AlertDialog createLoginDialog(Context context, boolean isLock) {

        // Picks the dialog style by broker code; codes without their own style use
        // createDefaultDialog. Two styles fall back to the default when their configuration value
        // is missing or the app is a sub-app.
        ViewGroup contentLayout = getDialogContent();

        AlertDialog dialog;
        ACCInfo accInfo = ACCInfo.getInstance();
        if (accInfo.getBrokerCode().equals("HNS")) {
            dialog = createHnsDialog(contentLayout, isLock);
        } else if (accInfo.getBrokerCode().equals("SUS")) {
            dialog = createSusDialog(contentLayout, isLock);
        } else if (accInfo.getBrokerCode().equals("CAP")) {
            String[] strArray = (String[]) loginHelper.lookupValue("ICON_LIST");
            if (strArray == null || accInfo.isSubApp()) {
                dialog = createDefaultDialog(contentLayout, isLock);
            } else {
                dialog = createCapDialog(contentLayout, isLock);
            }
        } else if(accInfo.getBrokerCode().equals("WLS"))
        {
            dialog = createDefaultDialog(contentLayout, isLock);
            // In mode 0 this style sits at the bottom of the screen with a 10% vertical margin.
            if(loginMode==0) {
                Window window = dialog.getWindow();
                window.getAttributes().verticalMargin = 0.1f;
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
        }
        else if(accInfo.getBrokerCode().equals("YTS"))
        {
            dialog = createYtsDialog(contentLayout, isLock);
        }
        else if(accInfo.getBrokerCode().equals("FTSI"))
        {
            String[] strArray = (String[]) loginHelper.lookupValue("LOGIN_OPEN_URL");
            if (strArray == null || accInfo.isSubApp()) {
                dialog = createDefaultDialog(contentLayout, isLock);
            } else {
                dialog = createFtsiDialog(contentLayout, isLock);
            }
        }
        else if(accInfo.getBrokerCode().equals("PRS"))
        {
            dialog = createPrsDialog(contentLayout, isLock);
        }
        else if(accInfo.getBrokerCode().equals("CHS"))
        {
            dialog = createChsDialog(contentLayout, isLock);
        }
        else {
            dialog = createDefaultDialog(contentLayout, isLock);
        }
        return dialog;
    }

    /**
     * 顯示登入對話框並調整大小與按鈕文字
     */
    public void showLoginDialog(Context context, AlertDialog loginDialog) {
        // The window size is set after show() so the dialog's own layout does not override it. The
        // width is 95% of the screen, so 1080 px gives 1026, and the height wraps the content,
        // replacing any size that adjustDialogSize set.
        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        int dialogWidth = metrics.widthPixels;

        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.show();
        loginDialog.getWindow().setLayout((int) (dialogWidth * .95), LayoutParams.WRAP_CONTENT);

        Button btnOK = loginDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));

        Button btnNeutral = loginDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        btnNeutral.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));

        Button btnCancel = loginDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));

        ViewTreeObserver vto = loginDialog.getButton(AlertDialog.BUTTON_NEGATIVE).getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ButtonLayoutListener(this, loginDialog, vto));

        // A rooted-device warning appears for two broker codes, or whenever it is configured,
        // except for one code in mode 1. It is shown over the login dialog.
        if ((accInfo.getBrokerCode().equals("YTS") || accInfo.getBrokerCode().equals("CHS") || accInfo.isShowAlertRootMsg()) && SecurityUtil.isRooted()) {
            if (!accInfo.getBrokerCode().equals("CBS") || loginMode != 1) {
                new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("提醒訊息").setMessage(accInfo.getMessage("ROOT_WARNING"))
                        .setPositiveButton(accInfo.getMessage("OK"), new RootWarningListener(this)).show();
            }
        }
    }

    /**
     * Adds OK/Cancel and then, outside sub-apps, a help icon row from ICON_LIST and a banner pager
     * from BANNER_LIST. The static drawable arrays load only when they are null, so later dialogs
     * share them and a changed list length is not picked up.
     */
    private AlertDialog createHnsDialog(ViewGroup baseLayout, boolean isLock) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        TextView titleTextView = new TextView(activity);
        titleTextView.setPadding(10, 20, 0, 20);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        titleTextView.setOnLongClickListener(longClickListener);
        builder.setOnCancelListener(new HnsCancelListener(this));
        titleTextView.setText("範例證券 GPHONE版登入");

        builder.setCustomTitle(titleTextView);
        LinearLayout upperLayout = new LinearLayout(activity);

        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bParam.weight = 1;
        bParam.bottomMargin = 10;
        bParam.rightMargin = 10;
        bParam.leftMargin = 10;
        Button[] button = new Button[2];
        for (int i = 0; i < button.length; i++) {
            button[i] = new Button(activity);

            if (i == 0) {
                button[i].setText(accInfo.getMessage("LOGIN_OK"));
                button[i].setOnClickListener(new OkClickListener2(this, isLock));
            } else {
                button[i].setText(accInfo.getMessage("LOGIN_CANCEL"));
                button[i].setOnClickListener(new CancelClickListener2(this));
            }

            button[i].setGravity(Gravity.CENTER_HORIZONTAL);
            button[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            button[i].setBackgroundColor(0xffe3e3e3);
            button[i].setTextColor(Color.BLACK);
            upperLayout.addView(button[i], bParam);
        }
        baseLayout.addView(upperLayout);
        if (!accInfo.isSubApp()) {
            String[] strArray = (String[]) loginHelper.lookupValue("ICON_LIST");
            if (strArray != null) {
                if (LoginPageDrawables.indicatorDrawables == null) {
                    LoginPageDrawables.indicatorDrawables = new Drawable[strArray.length];

                    for (int i = 0; i < strArray.length; i++)
                        LoginPageDrawables.indicatorDrawables[i] = SecurityUtil.loadDrawable(activity, strArray[i] + ".png");
                }

                LinearLayout bottomLayout = new LinearLayout(activity);
                bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
                bottomLayout.setGravity(Gravity.CENTER);
                ImageView[] iv = new ImageView[strArray.length];

                // Icons are square, BUTTOM_ICON_WIDTH on each side.
                LinearLayout.LayoutParams ivParam = new LinearLayout.LayoutParams(loginHelper.parseCode("BUTTOM_ICON_WIDTH"),
                        loginHelper.parseCode("BUTTOM_ICON_WIDTH"));
                ivParam.bottomMargin = 7;
                ivParam.topMargin = 7;
                ivParam.rightMargin = 7;
                ivParam.leftMargin = 7;

                for (int i = 0; i < strArray.length; i++) {
                    iv[i] = new ImageView(activity);

                    iv[i].setLayoutParams(ivParam);
                    iv[i].setBackgroundDrawable(LoginPageDrawables.indicatorDrawables[i]);
                    iv[i].setOnClickListener(new HelpLinkClickListener(this, i));
                    bottomLayout.addView(iv[i]);
                }

                baseLayout.addView(bottomLayout);
            }

            String[] bannerList = (String[]) loginHelper.lookupValue("BANNER_LIST");
            if (bannerList != null) {
                int count = bannerList.length;
                if (LoginPageDrawables.pageDrawables == null) {
                    LoginPageDrawables.pageDrawables = new Drawable[bannerList.length];

                    for (int i = 0; i < bannerList.length; i++)
                        LoginPageDrawables.pageDrawables[i] = SecurityUtil.loadDrawable(activity, bannerList[i] + ".png");
                }

                String[] strURL = (String[]) loginHelper.lookupValue("BANNER_URL");
                // initBannerPager assigns bannerPager, which the next line needs.
                initBannerPager(BannerViewPager.TransitionEffect.CubeIn, count);
                bannerPager.setOnBannerItemClickListener(new UrlPageChangeListener(this, strURL));
                baseLayout.addView(bannerPager);
            }
        }
        builder.setView(baseLayout);

        return builder.create();
    }

    /**
     * Replaces bannerPager on each call. BANNER_RATE and BANNER_HEIGHT, when present, take their
     * first entries as integers, so non-numeric text throws NumberFormatException. The counter and
     * effect are set before the adapter.
     */
    private void initBannerPager(BannerViewPager.TransitionEffect effect, int imageCount)
    {
        LoginPagerAdapter mAdapter = new LoginPagerAdapter(this);
        bannerPager = new BannerViewPager(activity);

        String[] scrollSpeeds = (String[]) loginHelper.lookupValue("BANNER_RATE");
        if (scrollSpeeds != null) {
            int scrollSpeedMs = Integer.valueOf(scrollSpeeds[0]);
            bannerPager.setScrollTime(scrollSpeedMs);
        }

        String[] bannerHeights = (String[]) loginHelper.lookupValue("BANNER_HEIGHT");
        if (bannerHeights != null) {
            int heightPx = Integer.valueOf(bannerHeights[0]);
            bannerPager.setBannerHeight(heightPx);
        }

        bannerPager.setBannerCounter(imageCount);
        bannerPager.setTransitionEffect(effect);
        bannerPager.setAdapter(mAdapter);
    }

    BannerViewPager bannerPager;

    /**
     * Adds a voice/web password type row, then OK, Cancel and, outside mode 1, Try. Banners loaded
     * from a server list and two red text links follow.
     */
    private AlertDialog createYtsDialog(ViewGroup baseLayout, boolean isLock) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        TextView titleTextView = new TextView(activity);
        titleTextView.setPadding(10, 20, 0, 20);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        titleTextView.setOnLongClickListener(longClickListener);
        builder.setOnCancelListener(new DialogCancelListener(this));
        titleTextView.setText(activity.getString(StringIds.app_name) + "登入");
        if (true == accInfo.isSubApp())
            titleTextView.setText(accInfo.getSecuritiesName() + "登入");
        builder.setCustomTitle(titleTextView);

        TextView passwordTypeText;
        passwordTypeLayout = new LinearLayout(activity);
        passwordTypeText = new TextView(activity);
        passwordTypeText.setText("密碼類別：");
        passwordTypeText.setTextColor(Color.WHITE);
        passwordTypeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        passwordTypeLayout.addView(passwordTypeText, labelParams);
        passwordTypeGroup = new RadioGroup(activity);

        voiceRadio = new RadioButton(activity);
        voiceRadio.setText("語音");

        webRadio = new RadioButton(activity);
        webRadio.setText("網路");

        passwordTypeGroup.setOrientation(LinearLayout.HORIZONTAL);
        voiceRadio.setSelected(true);

        passwordTypeGroup.addView(voiceRadio);
        passwordTypeGroup.addView(webRadio);

        // A saved W selects web; anything else selects voice and sets pwType to V.
        byte[] bytes = SecurityUtil.loadPref(baseLayout.getContext(), "LOGIN__ACCOUNT_PWDTYPE");

        if (bytes != null)
            pwType = FileStore.decodeUtf8Trimmed(bytes);

        if (pwType.equals("W")) {
            passwordTypeGroup.check(webRadio.getId());
            pwType = "W";
        } else {
            passwordTypeGroup.check(voiceRadio.getId());
            pwType = "V";
        }

        passwordTypeGroup.setOnCheckedChangeListener(new LoginTypeCheckListener(this));

        passwordTypeLayout.addView(passwordTypeGroup);

        baseLayout.addView(passwordTypeLayout);

        LinearLayout upperLayout = new LinearLayout(activity);

        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bParam.weight = 1;
        bParam.bottomMargin = 10;
        bParam.rightMargin = 10;
        bParam.leftMargin = 10;

        // Mode 1 gets two buttons; other modes add Try as the third.
        Button[] button = new Button[loginMode == 1 ? 2 : 3];
        for (int i = 0; i < button.length; i++) {
            button[i] = new Button(activity);

            if (i == 0) {
                button[i].setText(accInfo.getMessage("LOGIN_OK"));
                button[i].setOnClickListener(new OkClickListener3(this, isLock));
            } else if (1 == i) {
                button[i].setText(accInfo.getMessage("LOGIN_CANCEL"));
                button[i].setOnClickListener(new CancelClickListener3(this));
            } else {
                button[i].setText(accInfo.getMessage("LOGIN_TRY"));
                button[i].setOnClickListener(new LoginSubmitClickListener(this));
            }

            button[i].setGravity(Gravity.CENTER_HORIZONTAL);
            button[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            button[i].setBackgroundColor(0xffe3e3e3);
            button[i].setTextColor(Color.BLACK);
            upperLayout.addView(button[i], bParam);
        }
        baseLayout.addView(upperLayout);
        if (loginHelper.hasValue("BANNER_SERVER_URL")) {
            BannerLoader bannerLoader = new BannerLoader(activity);
            String[] bannerUrl = (String[]) loginHelper.lookupValue("BANNER_SERVER_URL");
            // loadBanners returns a banner count; zero or less adds no widget.
            int bannerCount = bannerLoader.loadBanners(bannerUrl[0]);
            if (bannerCount > 0) {
                bannerWidget = new BannerWithIndicator(activity);
                bannerWidget.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                LoginPageDrawables.pageDrawables = new Drawable[bannerCount];

                int w = activity.getWindowManager().getDefaultDisplay().getWidth();
                EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
                encryptedPreferences.openDefault();
                String imgExt = encryptedPreferences.getString("fileExtension", "PNG");

                for (int i = 0; i < bannerCount; i++) {
                    // A display width above 600 px loads pad images, otherwise phone images, named
                    // by index and the saved extension. At 1080 px the first image is
                    // "0_pad_V.PNG" with the default extension.
                    if (w > 600) {
                        LoginPageDrawables.pageDrawables[i] = SecurityUtil.loadDrawable(activity, i + "_pad_V." + imgExt);
                    } else {
                        LoginPageDrawables.pageDrawables[i] = SecurityUtil.loadDrawable(activity, i + "_phone." + imgExt);
                    }
                }

                bannerWidget.setIndicatorSize(20, 20);
                bannerWidget.setImages(
                        LoginPageDrawables.pageDrawables,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loginHelper.parseCode("TOP_ICON_WIDTH")),
                        true
                );

                // Banner clicks go to a listener that receives the opened preferences.
                bannerWidget.bannerPager.setOnBannerItemClickListener(new BrokerPageSelectionListener(this, encryptedPreferences));

                baseLayout.addView(bannerWidget);
            }
        }

        LinearLayout finalLayout = new LinearLayout(activity);
        finalLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView fileView = new TextView(activity);
        fileView.setText("保密措施");
        fileView.setTextColor(Color.RED);
        fileView.setPadding(10, 0, 10, 0);
        fileView.setOnClickListener(new SecurityMeasureClickListener(this));

        TextView rightView = new TextView(activity);
        rightView.setText("隱私權保護聲明");
        rightView.setTextColor(Color.RED);
        rightView.setOnClickListener(new PrivacyClickListener(this));

        finalLayout.addView(fileView);
        finalLayout.addView(rightView);
        baseLayout.addView(finalLayout);
        baseLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        builder.setView(baseLayout);

        return builder.create();
    }

    private BannerWithIndicator bannerWidget;

    /**
     * Uses up to three icons from ICON_LIST as OK, Cancel and Try; icons beyond the third get no
     * drawable or listener. Drawables load only when the static array is null. createLoginDialog
     * calls this only when ICON_LIST is present.
     */
    private AlertDialog createCapDialog(ViewGroup baseLayout, boolean isLock) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        TextView titleTextView = new TextView(activity);
        titleTextView.setPadding(10, 20, 0, 20);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        titleTextView.setOnLongClickListener(longClickListener);
        builder.setOnCancelListener(new CapCancelListener(this));
        if (accInfo.isSubApp()) {
            titleTextView.setText(accInfo.getSecuritiesName() + "登入");
        } else {
            titleTextView.setText(activity.getString(StringIds.app_name) + "登入");
        }

        builder.setCustomTitle(titleTextView);
        LinearLayout upperLayout = new LinearLayout(activity);

        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bParam.weight = 1;
        bParam.bottomMargin = 10;
        bParam.rightMargin = 10;
        bParam.leftMargin = 10;

        String[] strArray = (String[]) loginHelper.lookupValue("ICON_LIST");
        ImageView[] iconImage = new ImageView[strArray.length];

        if (strArray != null) {
            if (LoginPageDrawables.indicatorDrawables == null) {
                LoginPageDrawables.indicatorDrawables = new Drawable[strArray.length];

                for (int i = 0; i < strArray.length; i++)
                    LoginPageDrawables.indicatorDrawables[i] = SecurityUtil.loadDrawable(activity, strArray[i] + ".png");
            }

            LinearLayout imgLayout = new LinearLayout(activity);
            imgLayout.setOrientation(LinearLayout.HORIZONTAL);
            imgLayout.setGravity(Gravity.CENTER);
            ImageView[] iv = new ImageView[strArray.length];

            LinearLayout.LayoutParams ivParam = new LinearLayout.LayoutParams(loginHelper.parseCode("TOP_ICON_WIDTH"),
                    loginHelper.parseCode("TOP_ICON_HEIGHT"), 1);
            ivParam.bottomMargin = 7;
            ivParam.topMargin = 7;
            ivParam.rightMargin = 7;
            ivParam.leftMargin = 7;
            for (int i = 0; i < strArray.length; i++) {
                iconImage[i] = new ImageView(activity);
                iconImage[i].setLayoutParams(ivParam);
                if (i == 0) {
                    iconImage[i].setImageDrawable(LoginPageDrawables.indicatorDrawables[i]);
                    iconImage[i].setOnClickListener(new IconOkClickListener(this, isLock));
                } else if (1 == i) {
                    iconImage[i].setImageDrawable(LoginPageDrawables.indicatorDrawables[i]);
                    iconImage[i].setOnClickListener(new IconCancelClickListener(this));
                } else if (2 == i) {
                    iconImage[i].setImageDrawable(LoginPageDrawables.indicatorDrawables[i]);
                    iconImage[i].setOnClickListener(new IconTryClickListener(this));
                }
                iconImage[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
                upperLayout.addView(iconImage[i]);
            }
            baseLayout.addView(imgLayout);
        }

        baseLayout.addView(upperLayout);
        baseLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        builder.setView(baseLayout);

        return builder.create();
    }

    /**
     * Lays out four equal-weight buttons in two rows: OK and Cancel on top, and below them Try
     * and, outside sub-apps, Open. createLoginDialog calls this only when LOGIN_OPEN_URL is
     * configured.
     */
    protected AlertDialog createFtsiDialog(ViewGroup baseLayout, boolean isLock) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView titleTextView = new TextView(activity);
        titleTextView.setPadding(10, 20, 0, 20);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        titleTextView.setOnLongClickListener(longClickListener);
        builder.setOnCancelListener(new FtsiCancelListener(this));

        int bg = 0xffadadad;
        if (accInfo.isSubApp()) {
            titleTextView.setText(accInfo.getSecuritiesName() + "登入");
        } else {
            titleTextView.setText(activity.getString(StringIds.app_name) + "登入");
        }

        builder.setCustomTitle(titleTextView);

        LinearLayout upperLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        upperLayout.setOrientation(LinearLayout.VERTICAL);
        upperLayout.setGravity(Gravity.CENTER);
        upperLayout.setBackgroundColor(bg);
        bParam.weight = 1;
        bParam.bottomMargin = 10;
        bParam.rightMargin = 10;
        bParam.leftMargin = 10;
        bParam.topMargin = 20;

        LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        btnParam.rightMargin = 20;
        btnParam.leftMargin = 20;

        LinearLayout layout1 = new LinearLayout(activity);
        layout1.setOrientation(LinearLayout.HORIZONTAL);

        layout1.setGravity(Gravity.CENTER);
        layout1.setPadding(0, 5, 0, 0);

        LinearLayout layout2 = new LinearLayout(activity);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        p.weight = 1;
        int buttonCount = 4;
        Button[] button = new Button[buttonCount];
        for (int i = 0; i < button.length; i++) {

            button[i] = new Button(activity);
            button[i].setTextAppearance(activity, android.R.style.TextAppearance_Large);
            button[i].setTextColor(Color.BLACK);
            button[i].setPadding(5, 0, 5, 5);
            button[i].setLayoutParams(p);
        }

        button[0].setText(accInfo.getMessage("LOGIN_OK"));
        button[0].setOnClickListener(new OkClickListener4(this, isLock));

        button[1].setText(accInfo.getMessage("LOGIN_CANCEL"));
        button[1].setOnClickListener(new CancelClickListener4(this));

        button[2].setText(accInfo.getMessage("LOGIN_TRY"));
        button[2].setOnClickListener(new TryClickListener2(this));

        button[3].setText(accInfo.getMessage("LOGIN_OPEN"));
        button[3].setOnClickListener(new OpenClickListener(this));

        layout1.addView(button[0], p);
        layout1.addView(button[1], p);
        layout2.addView(button[2], p);

        if (!accInfo.isSubApp()) {
            layout2.addView(button[3], p);
        }

        upperLayout.addView(layout1, btnParam);
        upperLayout.addView(layout2, btnParam);
        baseLayout.addView(upperLayout);

        baseLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        builder.setView(baseLayout);

        return builder.create();
    }

    /**
     * Adds Try as a third button only when trial showing is on and the same trial condition as the
     * default dialog holds; otherwise there are two buttons. A configured LOGIN_BUTTON_LIST adds
     * one button per label, whose listener gets the action array and the index, and the row is
     * shown only outside sub-apps.
     */
    protected AlertDialog createPrsDialog(ViewGroup baseLayout, boolean isLock) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView titleTextView = new TextView(activity);
        titleTextView.setPadding(10, 20, 0, 20);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        titleTextView.setOnLongClickListener(longClickListener);
        builder.setOnCancelListener(new PrsCancelListener(this));

        if (accInfo.isSubApp()) {
            titleTextView.setText(accInfo.getSecuritiesName() + "登入");
        } else {
            titleTextView.setText(activity.getString(StringIds.app_name) + "登入");
        }

        builder.setCustomTitle(titleTextView);

        LinearLayout upperLayout = new LinearLayout(activity);

        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bParam.weight = 1;
        bParam.bottomMargin = 10;
        bParam.rightMargin = 10;
        bParam.leftMargin = 10;

        Button[] button = new Button[2];
        if (accInfo.isLoginTryShow()) {
            // Mode 1 never gets Try. Login type 12 gets it whenever trial showing is on. The other
            // listed types also need a non-sub-app, a broker code other than the one excluded, and
            // an available trial.
            if (loginMode != 1 && ((!accInfo.isSubApp() && !accInfo.getBrokerCode().equals("CBS") && loginHelper.isTrialAvailable() && (accInfo.getLoginType() == 1 || accInfo.getLoginType() == 4 || accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 7 || accInfo.getLoginType() == 10 || accInfo.getLoginType() == 9 || accInfo.getLoginType() == 11)) || accInfo.getLoginType() == 12)) {
                button = new Button[3];
            }
        } else {
            button = new Button[2];
        }

        for (int i = 0; i < button.length; i++) {
            button[i] = new Button(activity);

            if (i == 0) {
                button[i].setText(accInfo.getMessage("LOGIN_OK"));
                button[i].setOnClickListener(new OkClickListener5(this, isLock));
            } else if (i == 1) {
                button[i].setText(accInfo.getMessage("LOGIN_CANCEL"));
                button[i].setOnClickListener(new CancelClickListener5(this));
            } else if (i == 2 && accInfo.isLoginTryShow() && loginMode != 1 && ((!accInfo.isSubApp() && !accInfo.getBrokerCode().equals("CBS") && loginHelper.isTrialAvailable() && (accInfo.getLoginType() == 1 || accInfo.getLoginType() == 4 || accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 7 || accInfo.getLoginType() == 10 || accInfo.getLoginType() == 9 || accInfo.getLoginType() == 11)) || accInfo.getLoginType() == 12)) {
                button[i].setText(accInfo.getMessage("LOGIN_TRY"));
                button[i].setOnClickListener(new TryClickListener3(this));
            }

            button[i].setGravity(Gravity.CENTER_HORIZONTAL);
            button[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));

            upperLayout.addView(button[i], bParam);
        }
        baseLayout.addView(upperLayout);

        String[] lbuttonArray = (String[]) loginHelper.lookupValue("LOGIN_BUTTON_LIST");
        String[] lActionArray = (String[]) loginHelper.lookupValue("LOGIN_BUTTON_LIST_ACTION");

        LinearLayout.LayoutParams button_layout_params
                = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        button_layout_params.weight = 1;
        button_layout_params.rightMargin = 3;
        button_layout_params.leftMargin = 3;
        button_layout_params.bottomMargin = 5;

        if (lbuttonArray != null) {
            LinearLayout buttonLayout = new LinearLayout(activity);
            Button[] lowerButton = new Button[lbuttonArray.length];

            for (int i = 0; i < lbuttonArray.length; i++) {
                lowerButton[i] = new Button(activity);
                lowerButton[i].setText(lbuttonArray[i]);
                lowerButton[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
                lowerButton[i].setOnClickListener(new ButtonActionListener(this, lActionArray, i));
                lowerButton[i].setGravity(Gravity.CENTER_HORIZONTAL);
                lowerButton[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
                buttonLayout.addView(lowerButton[i], button_layout_params);
            }

            if (!accInfo.isSubApp())
                baseLayout.addView(buttonLayout);
        }

        baseLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        builder.setView(baseLayout);

        return builder.create();
    }

    protected AlertDialog createChsDialog(ViewGroup baseLayout, boolean isLock) {
        return null;
    }

    /**
     * Three layouts: a builder from createEsunBuilder for one broker code outside sub-apps, a
     * custom button row when an open-account URL is set, or standard buttons with OK as positive,
     * Cancel as neutral and Try or service center as negative.
     */
    protected AlertDialog createDefaultDialog(ViewGroup baseLayout, boolean isLock) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(dialogIcon);

        TextView titleTextView = new TextView(activity);
        titleTextView.setPadding(10, 20, 0, 20);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        titleTextView.setText(activity.getString(StringIds.app_name) + "登入");
        titleTextView.setOnLongClickListener(longClickListener);

        if (true == accInfo.isSubApp())
            titleTextView.setText(accInfo.getSecuritiesName() + "登入");
        else {
            // Mode 1 titles the dialog for adding a user.
            if (loginMode == 1)
                titleTextView.setText("新增使用者");
            else
                titleTextView.setText(activity.getString(StringIds.app_name) + "登入");
        }

        builder.setCustomTitle(titleTextView);
        if(accInfo.getBrokerCode().equals("ESUN") && !accInfo.isSubApp()) {

            builder = createEsunBuilder(builder, baseLayout);

            builder.setOnCancelListener(new EsunCancelListener(this));
        }
        else if (!accInfo.getOpenAccountUrl().equals("")) {

            builder = addButtonRow(builder, baseLayout, isLock);

        } else {

            builder.setView(baseLayout);
            builder.setPositiveButton(accInfo.getMessage("LOGIN_OK"),
                    new LoginOkPositiveClick(this, isLock));

            builder.setOnCancelListener(new LoginCancelOnDismiss(this));
            builder.setNeutralButton(accInfo.getMessage("LOGIN_CANCEL"),
                    new LoginCancelNeutralClick(this));

            // Try is added only when trial showing is on and the trial condition holds, and for
            // two broker codes only outside mode 2.
            if (accInfo.isLoginTryShow()) {
                if (loginMode != 1 && ((!accInfo.isSubApp() && !accInfo.getBrokerCode().equals("CBS") && loginHelper.isTrialAvailable() && (accInfo.getLoginType() == 1 || accInfo.getLoginType() == 4 || accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 7 || accInfo.getLoginType() == 10 || accInfo.getLoginType() == 9 || accInfo.getLoginType() == 11)) || accInfo.getLoginType() == 12)) {
                    if (!accInfo.getBrokerCode().equals("FTSI") || loginMode != 2) {
                        if (!accInfo.getBrokerCode().equals("YTS") || loginMode != 2)
                            builder.setNegativeButton(accInfo.getMessage("LOGIN_TRY"), new LoginRetryClick(this));
                    }
                }
            }

            // setNegativeButton replaces any Try button set above, so for this broker code outside
            // mode 1 the negative slot is the service center.
            if (accInfo.getBrokerCode().equals("TBS") && !accInfo.isSubApp() && loginMode != 1)
                builder.setNegativeButton(accInfo.getMessage("SERVICE_CENTER"), new LoginCsTelClick(this));
        }

        AlertDialog loginDialog = builder.create();
        // adjustDialogSize sets 600 by 400 px only when an open-account URL is set;
        // showLoginDialog resizes the window again after show.
        adjustDialogSize(loginDialog);
        return loginDialog;
    }

    protected void adjustDialogSize(Dialog loginDialog)
    {
        if (!TextUtils.isEmpty(accInfo.getOpenAccountUrl())) {
            loginDialog.getWindow().setLayout(600, 400);
        }

    }

    /**
     * Appends the OK/Cancel/Try row to the content and sets it as the view; no builder buttons are
     * set on this path.
     */
    private AlertDialog.Builder addButtonRow(AlertDialog.Builder builder, ViewGroup baseLayout, boolean isLock) {

        baseLayout.addView(createButtonRow(isLock));
        builder.setView(baseLayout);
        return builder;
    }

    protected AlertDialog.Builder createEsunBuilder(AlertDialog.Builder builder, ViewGroup baseLayout) {
        return null;
    }

    /**
     * 判斷使用者點擊的頻率是否過快
     *
     * @return true--過快 false--在範圍內
     */
    public static boolean isClickTooFast() {
        // A click is too fast when it comes within the configured interval after the last accepted
        // click, and only accepted clicks update the shared lastClickTime. With 500 ms and a click
        // accepted at 1000, a call at 1300 (gap 300) is rejected and 1000 stays, while a call at
        // 1600 is accepted. A gap of 0 or less counts as accepted.
        ACCInfo accInfo = ACCInfo.getInstance();
        int rate = accInfo.getPreventFastClickInterval();
        long lastTime = System.currentTimeMillis();
        long distance = lastTime - lastClickTime;
        boolean result = false;
        if (0L < distance && distance < rate)
            result = true;
        else
            lastClickTime = lastTime;

        return result;

    }

    /**
     * 產生登入資料，並送出登入要求
     */
    public void startLogin()
    {
        // Packs the dialog state into LoginParams and hands it, with loginRequest, to a new
        // LoginProcessor. loginRequest must already have been built by doLogin.
        LoginParams params = new LoginParams();

        params.notification = notification;
        params.mode = loginMode;
        params.bid = brokerId;
        params.account = accountNo;
        params.password = password;
        params.passwordType = pwType;
        params.saveLogin = rememberLogin;
        if (keepPassword) {
            params.savePassword = true;
        } else {
            params.savePassword = false;
        }

        // Position 0 of the account/ID selector marks a branch login. Without the selector the
        // value is false, and one broker code overrides it with branchMode.
        if (branchSpinner != null && branchSpinner.getSelectedItemPosition() == 0) {
            params.bidLogin = true;
        } else {
            params.bidLogin = false;
        }

        if(accInfo.getBrokerCode().equals("ESUN"))
        {
            if(branchMode == 1)
                params.bidLogin = true;
            else
                params.bidLogin = false;

        }

        params.callbackData = loginCallback;
        params.checkInfo = overseasSetting;
        // The callback stores the account and password as the saved pair. It sets the login ID
        // type from the broker ID length: more than 4 characters, such as a 10-character ID, gives
        // 1, and 4 or fewer gives 0.
        params.callback = new Runnable()
        {
            @Override
            public void run() {
                savedAccountNo = accountNo;
                savedPassword = password;
                if (brokerId != null) {
                    if (brokerId.length() > 4) {
                        accInfo.setLoginIdType(1);
                    } else {
                        accInfo.setLoginIdType(0);
                    }
                }
            }

        };

        params.altLoginId = secondaryId;
        // The saved pair is read now, so the callback's later update does not affect this request.
        params.loginId = savedAccountNo;
        params.loginData = savedPassword;

        LoginProcessor loginProcessor = new LoginProcessor(loginHelper, params, loginInfo, sessionState);
        loginProcessor.setCurrentUser(userInfo);
        loginProcessor.requestLogin(loginRequest);
    }

    /**
     * 資料輸入完成後，依據各證券商及 mode 開始 login 流程
     */
    public void doLogin(boolean isLock) {

        // Reads and normalizes the fields, validates them, then builds loginRequest by mode. Mode
        // 0 only builds and notifies, while modes 1, 2 and 3 call startLogin. keepLoginCheck,
        // passwordEdit and accountEdit must exist, which show ensures.
        loginHelper.setRemember(false);
        // The progress shows for sub-apps, when no trial is available, or when the dialog is
        // locked.
        if (true == accInfo.isSubApp() || !loginHelper.isTrialAvailable() || isLock)
            loginHelper.showProgress(accInfo.getMessage("DATA_LOAD"));
        // Login type 9 saves the selector position that loadLastLogin and createLoginTypeView read
        // back, except for one broker code in mode 1.
        if (accInfo.getLoginType() == 9 && (!accInfo.getBrokerCode().equals("CBS") || loginMode != 1))
            SecurityUtil.savePref(activity, "LOGIN_ID_BRANCH_CHANGE_TRY", FileStore.encodeUtf8(Integer.toString(branchSpinner.getSelectedItemPosition())));

        // These cases take the broker from the spinner, so brokerSpinner and brokerList must
        // exist, which means the broker row must have been built.
        if (accInfo.getLoginType() == 13 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 8 || accInfo.getLoginType() == 6 || (accInfo.getLoginType() == 9 && branchSpinner.getSelectedItemPosition() == 0) || (loginMode == 1 && accInfo.isIdRegister()))
            brokerId = brokerList[brokerSpinner.getSelectedItemPosition()][0];
        // getInputAccount keeps the stored account when the masked text is left unchanged.
        accountNo = getInputAccount();

        rememberLogin = keepLoginCheck.isChecked();
        // Writes the box state back into the setting as Y or N, for example "#EACCHK:Y".
        // startLogin sends overseasSetting as checkInfo.
        if (overseasSetting[0].equals("#EACCHK") || overseasSetting[0].equals("#CBS1")) {
            overseasChecked = overseasCheck.isChecked();
            if (overseasChecked)
                overseasSetting[1] = "Y";
            else
                overseasSetting[1] = "N";
            accInfo.setAccountCheckSetting(overseasSetting[0] + ":" + overseasSetting[1]);
        }

        if (accInfo.isSavePw() && loginMode == 0) {
            keepPassword = keepPasswordCheck.isChecked();
        }

        // The password is trimmed, so leading and trailing spaces are never sent.
        password = passwordEdit.getText().toString().trim();

        // For two broker codes, short accounts are left-padded with zeros to minDigits, so "12345"
        // becomes "0012345"; longer accounts are unchanged.
        if ((accInfo.getBrokerCode().toUpperCase().equals("TTB") || accInfo.getBrokerCode().toUpperCase().equals("CBS")) && accountNo.length() < minDigits) {
            String prefix = "";
            for (int i = 0; i < minDigits - accountNo.length(); i++)
                prefix += "0";
            accountNo =  prefix + accountNo;
        }

        // Invalid input shows an error and builds nothing, and loginRequest keeps its previous
        // value.
        boolean loginCheck = checkInput(brokerId, accountNo, password, loginMode);
        if (loginCheck) {
            // Mode 0 only builds loginRequest and notifies with what = 0 at the end; the flow sends
            // it (reload) once the TP server is connected. Modes 1, 2 and 3 call startLogin themselves.
            if (loginMode == 0) {
                if (accInfo.getBrokerCode().equals("CBS")) {
                    loginHelper.showProgress(accInfo.getMessage("DATA_LOAD"));
                }

                // Branch-style logins: with Login_7005_Mode 1, the stored users of this account
                // are batched into one W7005 request; otherwise a single W7003 request carries
                // broker and account in its second and third slots.
                if (accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 6 || (accInfo.getLoginType() == 9 && branchSpinner.getSelectedItemPosition() == 0)) {
                    if (accInfo.Login_7005_Mode==1) {

                        UserInfo[] users = SecurityUtil.loadUsers(activity, accInfo.getBrokerCode() + brokerId + accountNo + "MAM");

                        accInfo.setKeyInBid(brokerId);
                        accInfo.setKeyInAc(accountNo);

                        if (users != null) {
                            int usersLength = users.length;
                            // When one more user would exceed the maximum and trimming is on, only
                            // the first max - 1 stored users are kept and saved. With a maximum of
                            // 5 and 5 stored, 4 are kept, so the total with the current user is 5.
                            if (usersLength + 1 > accInfo.getMultiAccountsMax() && accInfo.isDeleteOverMaxAccounts()) {
                                UserInfo[] newUsers = new UserInfo[accInfo.getMultiAccountsMax() - 1];
                                System.arraycopy(users, 0, newUsers, 0, newUsers.length);
                                users = newUsers;
                                SecurityUtil.saveUsers(activity, accInfo.getBrokerCode(), accountNo, users);
                            }

                            if (accInfo.isMultiSecurities()) {
                                String strBrokerId = brokerId;
                                String strAccNo = accountNo;
                                String strPwd = password;

                                // Users with an empty password are skipped, and the rest are
                                // appended with ";", for example accounts "A;B" and passwords
                                // "p;q".
                                for (int i = 0; i < users.length; i++) {
                                    if (!users[i].getPassword().equals("")) {
                                        strBrokerId += ";" + users[i].getLoginBID();
                                        strAccNo += ";" + users[i].getAccount();
                                        strPwd += ";" + users[i].getPassword();
                                    }
                                }

                                loginRequest = TradeRequestBuilder2.buildW7005BatchRequest(strBrokerId, strAccNo, strPwd, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode());
                            } else {
                                String strAccNo = accountNo;
                                String strPwd = password;

                                for (int i = 0; i < users.length; i++) {
                                    if (!users[i].getPassword().equals("")) {
                                        strAccNo += ";" + users[i].getId();
                                        strPwd += ";" + users[i].getPassword();
                                    }
                                }

                                loginRequest = TradeRequestBuilder2.buildW7005BatchRequest(brokerId, strAccNo, strPwd, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode());
                            }
                        } else {
                            loginRequest = TradeRequestBuilder2.buildW7005BatchRequest(brokerId, accountNo, password, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode());
                        }
                    }else {
                        // padAccount pads only for one broker code, to 7 characters. loadCertInfo
                        // must follow it so the certificate lookup uses the padded account.
                        accountNo = padAccount(accountNo);
                        loadCertInfo();

                        loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                                "", brokerId, accountNo, password, pwType,
                                certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                                extraParam, "", UserGroup.getInstance().getMKEY());

                    }
                } else if (accInfo.getLoginType() == 13) {
                    loadCertInfo();
                    // Type 13 sends the account in the first slot together with the broker and
                    // leaves the third slot empty.
                    loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                            accountNo, brokerId, "", password, pwType,
                            certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                            extraParam, "", UserGroup.getInstance().getMKEY());

                } else if (accInfo.getBrokerCode().toUpperCase().equals("GCSC") || accInfo.getBrokerCode().toUpperCase().equals("KGI") || accInfo.isMultiAccountLoginProcess()) {

                    // Multi-account path: users stored under broker code, account and MAM are
                    // trimmed as above and joined with their IDs, passwords and password types.
                    UserInfo[] users = SecurityUtil.loadUsers(activity, accInfo.getBrokerCode() + accountNo + "MAM");

                    if (users != null) {
                        int usersLength = users.length;

                        if (usersLength + 1 > accInfo.getMultiAccountsMax() && accInfo.isDeleteOverMaxAccounts()) {
                            UserInfo[] newUsers = new UserInfo[accInfo.getMultiAccountsMax() - 1];
                            System.arraycopy(users, 0, newUsers, 0, newUsers.length);
                            users = newUsers;
                            SecurityUtil.saveUsers(activity, accInfo.getBrokerCode(), accountNo, users);
                        }

                        String allIds = accountNo;
                        String allPasswords = password;
                        String allPwdTypes = pwType;

                        for (int i = 0; i < users.length; i++) {
                            if (!users[i].getPassword().equals("")) {
                                allIds += ";" + users[i].getId();
                                allPasswords += ";" + users[i].getPassword();
                                allPwdTypes += ";" + users[i].getMPType();
                            }
                        }
                        loginRequest = TradeRequestBuilder2.buildW7005Request(allIds, allPasswords, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(), allPwdTypes);
                    } else {
                        loginRequest = TradeRequestBuilder2.buildW7005Request(accountNo, password, loginInfo.SN,
                                loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(), pwType);
                    }
                } else {
                    // When the group password is kept, it is stored in UserGroup before the
                    // request is built.
                    if (accInfo.isKeepGroupPassword()) {
                        UserGroup.getInstance().setUserPW(password);
                    }
                    loadCertInfo();

                    // 依長駐帳號所擁有的帳號種類組出 S(證券)、F(期貨)、G 的字串
                    String accountTypes = "";
                    if (isW7006) {
                        UserInfo[] users = SecurityUtil.loadUsers(activity, accInfo.getBrokerCode() + accountNo + "MAM");
                        if (users != null && users.length > 0) {
                            boolean hasStock = false;
                            boolean hasFuture = false;
                            boolean hasOther = false;
                            StringBuffer buffer = new StringBuffer();
                            // Each type letter is added at most once, in the order it is first
                            // seen across the stored users. Users with a stock list and then a
                            // futures list give "SF". Each user may add several letters in one
                            // turn.
                            for (int i = 0; i < users.length; i++) {
                                if (!hasStock && users[i].getDetailsByGroup(0).size() > 0) {
                                    hasStock = true;
                                    buffer.append("S");
                                }
                                if (!hasFuture && users[i].getDetailsByGroup(1).size() > 0) {
                                    hasFuture = true;
                                    buffer.append("F");
                                }
                                if (!hasOther && users[i].getDetailsByGroup(2).size() > 0) {
                                    hasOther = true;
                                    buffer.append("G");
                                }
                            }
                            accountTypes = buffer.toString();
                        }
                    }

                    String mKey = UserGroup.getInstance().getMKEY();
                    if (!TextUtils.isEmpty(accountTypes)) {
                        loginRequest = TradeRequestBuilder2.buildW7003Request(
                                accountNo, "", "", password, pwType,
                                certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                                extraParam, "", mKey, accountTypes);
                    } else {
                        // One broker code takes its key from SqliteStore instead of UserGroup's
                        // MKEY.
                        String requestKey = accInfo.getBrokerCode().equals("FBS")
                                ? FileStore.decodeUtf8Trimmed(SqliteStore.loadBytes(activity, "FBSMKEY")) : mKey;
                        loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                                accountNo, "", "", password, pwType,
                                certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                                extraParam, "", requestKey);
                    }
                }
                // Type 11 saves the chosen S/F type for createAuthTypeView to restore next time.
                if (accInfo.getLoginType() == 11) {
                    SecurityUtil.savePref(activity, "LOGIN__ACCOUNT_PWDTYPE", FileStore.encodeUtf8(pwType));
                }
                if (loginMode == 0) {
                    Message message = Message.obtain();
                    message.what = 0;
                    notification.onNotify(message);
                }
            } else if (loginMode == 3) {
                // Mode 3 loads certificates first and sends at once; unlike mode 0 it does not
                // call padAccount.
                loadCertInfo();
                if (accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 6 || accInfo.getLoginType() == 9) {
                    loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                            "", brokerId, accountNo, password, pwType,
                            certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                            extraParam, "", UserGroup.getInstance().getMKEY());
                } else if (accInfo.getLoginType() == 13) {
                    loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                            accountNo, brokerId, "", password, pwType,
                            certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                            extraParam, "", UserGroup.getInstance().getMKEY());
                } else {
                    loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                            accountNo, "", "", password, pwType,
                            certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                            extraParam, "", UserGroup.getInstance().getMKEY());
                }
                startLogin();
            } else if (loginMode == 1) {
                // Mode 1 adds a user. The count and duplicate check use the group's users, or all
                // detail entries for branch-style and ID-registration types, unless
                // Login_7005_Mode is 1.
                loginHelper.showProgress(accInfo.getMessage("DATA_LOAD"));
                UserGroup group = UserGroup.getInstance();
                int userSize;
                boolean accExist = false;

                if ((accInfo.getLoginType() != 8 && accInfo.getLoginType() != 5 && accInfo.getLoginType() != 6 && accInfo.getLoginType() != 9 && !accInfo.isIdRegister())
                        || accInfo.Login_7005_Mode == 1) {
                    List<UserInfo> users = group.getGroup();

                    for (int i = 0; i < users.size(); i++) {
                        // The duplicate check compares the account, after the zero padding above,
                        // against the stored IDs.
                        if (accountNo.equals(users.get(i).getId()))
                            accExist = true;
                    }
                    userSize = users.size();
                } else {
                    List<UserDetailInfo> userDetailInfo = group.getAllDetailInfos();

                    for (int i = 0; i < userDetailInfo.size(); i++) {
                        if (accountNo.equals(userDetailInfo.get(i).getId()))
                            accExist = true;
                    }
                    userSize = userDetailInfo.size();
                }

                // isKgiAddUser hides the password row, so the current group user's password is
                // reused.
                if (isKgiAddUser()) {
                    password = group.getCurrentUser().getPassword();
                }

                // Rejects the add when the count has reached the maximum, for example 5 of 5, or
                // when the account already exists. In either case no request is built, and the
                // progress is dismissed below.
                if (userSize >= accInfo.getMultiAccountsMax())
                    loginHelper.showMessage("帳號已超過上限 " + accInfo.getMultiAccountsMax() + "組");
                else if (1 == (accExist ? 1 : 0))
                    loginHelper.showMessage(accInfo.getMessage("LOGIN_ACCOUNT_ALREADY"));
                else {
                    group.setUserID(accountNo);
                    group.setUserPW(password);
                    group.setUserPWDType(pwType);

                    // mkey is the first group user's ID, or empty when the group is empty; it is
                    // sent with every add-user request.
                    String mkey = "";
                    List<UserInfo> masterUsers = UserGroup.getInstance().getGroup();
                    if (masterUsers != null && !masterUsers.isEmpty())
                        mkey = masterUsers.get(0).getId();
                    // The saved pair is taken before padding and before the ID number swap below,
                    // so startLogin gets the account as typed.
                    savedAccountNo = accountNo;
                    savedPassword = password;

                    if (accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 6 || (accInfo.getLoginType() == 9 && branchSpinner.getSelectedItemPosition() == 0)) {
                        accountNo = padAccount(accountNo);
                        loadCertInfo();
                        // Records broker and padded account as the current user before the request
                        // is built.
                        String[] userID = {brokerId, accountNo};
                        accInfo.setCurrentUser(userID);
                        loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                                "", brokerId, accountNo, password, pwType,
                                certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                                extraParam, mkey, UserGroup.getInstance().getMKEY());
                    } else if (accInfo.getLoginType() == 13) {
                        loadCertInfo();
                        String[] userID = {brokerId, accountNo};
                        accInfo.setCurrentUser(userID);
                        loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                                accountNo, brokerId, "", password, pwType,
                                certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                                extraParam, mkey, UserGroup.getInstance().getMKEY());

                    } else if (accInfo.isIdRegister()) {
                        // ID registration: the typed account becomes the bridge account, and the
                        // ID number from idNumberEdit becomes the login ID. Certificates are then
                        // looked up by the ID number.
                        previousAccountNo = accountNo;
                        accountNo = idNumberEdit.getText().toString(); //使用身分證號登入
                        group.setUserID(accountNo);

                        accInfo.setBridgeBrokerId(brokerId);
                        accInfo.setBridgeAccount(previousAccountNo);
                        loadCertInfo();

                        loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                                accountNo, brokerId, previousAccountNo, password, pwType,
                                certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                                extraParam, mkey, UserGroup.getInstance().getMKEY());
                    } else {
                        loadCertInfo();

                        loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                                accountNo, "", "", password, pwType,
                                certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                                extraParam, mkey, UserGroup.getInstance().getMKEY());
                    }

                    startLogin();
                }

                // Runs on every mode 1 path, including right after startLogin when a request was
                // sent.
                loginHelper.dismissProgress();

            } else if (loginMode == 2) {
                // Mode 2 reuses the group, records the current user and sends at once. It does not
                // call loadCertInfo, so the certificate fields hold what an earlier call left, or
                // their initial empty values.
                loginHelper.showProgress(accInfo.getMessage("DATA_LOAD"));
                UserGroup group = UserGroup.getInstance();
                group.setUserID(accountNo);
                group.setUserPW(password);

                savedAccountNo = accountNo;
                savedPassword = password;
                String[] userID = {brokerId, accountNo};
                accInfo.setCurrentUser(userID);

                if (accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 6 || (accInfo.getLoginType() == 9 && branchSpinner.getSelectedItemPosition() == 0)) {
                    accountNo = padAccount(accountNo);
                    loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                            "", brokerId, accountNo, password, pwType,
                            certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                            extraParam, "", UserGroup.getInstance().getMKEY());
                } else if (accInfo.getLoginType() == 13) {
                    loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                            accountNo, brokerId, "", password, pwType,
                            certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                            extraParam, "", UserGroup.getInstance().getMKEY());
                } else {
                    loginRequest = TradeRequestBuilder2.buildW7003RequestDefault(
                            accountNo, "", "", password, pwType,
                            certPid, certUid, certCn, loginInfo.SN, loginInfo.PhoneIMEI, loginInfo.TimeMargin, accInfo.getBrokerCode(),
                            extraParam, "", UserGroup.getInstance().getMKEY());
                }
                startLogin();
            }
        }
    }

    /**
     * 檢查證券商代號、帳號、密碼的欄位資料是否合法
     *
     * @param bId         證券商代號
     * @param accNo       帳號
     * @param password    密碼
     * @param loginMode   登入模式
     * @return 整體判斷結果
     */
    protected boolean checkInput(String bId, String accNo, String password, int loginMode) {
        // Checks broker, account and password in that order and reports only the first failure
        // through showError.
        ACCInfo accInfo = ACCInfo.getInstance();
        if (!isValidBrokerId(bId)) {
            showError(loginMode,accInfo.getMessage("LOGIN_ERR_BID"));
        } else if (!isValidAccount(accNo)) {
            showError(loginMode,accInfo.getMessage("LOGIN_ERR_AC"));
        } else if (!isValidPassword(password)) {
            showError(loginMode,accInfo.getMessage("LOGIN_ERR_PWD"));
        } else
            return true;

        return false;
    }

    /**
     * 判斷證券商代號是否合法
     *
     * @return true 合法，false 不合法
     */
    protected boolean isValidBrokerId(String bid) {
        // An empty or null broker ID passes, as brokerId stays unset for account-only logins, and
        // only 9999 is rejected: "1234" passes, "9999" fails.
        boolean isValidBid = false;
        boolean needCheckNotError = !TextUtils.isEmpty(bid);

        isValidBid = !needCheckNotError || (needCheckNotError && !bid.equals("9999"));
        return isValidBid;
    }

    /**
     * 判斷帳號是否合法
     *
     * @return true 不為空，false 為空
     */
    protected boolean isValidAccount(String accNo) {
        // Only emptiness is checked: null and "" fail, and any other text passes.
        return !TextUtils.isEmpty(accNo);
    }

    /**
     * 判斷密碼是否合法
     *
     * @return true 合法，false 不合法
     */
    protected boolean isValidPassword(String password) {
        // The add-user flow under isKgiAddUser and one broker code accept an empty password.
        return isKgiAddUser() || !TextUtils.isEmpty(password) || accInfo.getBrokerCode().equals("SNP");
    }

    /**
     * 處理按取消後關閉對話框
     *
     * @param dialog 登入對話框
     */
    protected void onCancel(DialogInterface dialog) {
        // In mode 0 outside sub-apps, one broker code dismisses the dialog, and every other code
        // stores LOGIN_EXIT under DIALOG_EXIT in the helper. In a sub-app it resets the login and
        // hides the progress. Other modes just dismiss.
        if (loginMode == 0) {
            if (!accInfo.isSubApp()) {
                if (accInfo.getBrokerCode().equals("CBS"))
                    dialog.dismiss();
                else
                    loginHelper.saveValue("DIALOG_EXIT", accInfo.getMessage("LOGIN_EXIT"));
            } else {
                resetLogin();
                loginHelper.dismissProgress();
            }
        } else
            dialog.dismiss();
    }

    /**
     * 處理免費試用登入與開戶連結
     */
    protected void doTrial() {
        // Login type 4 starts a trial with the typed ID after checking it. Type 12 opens an
        // account-opening link. Other types open the configured URL, confirm an app switch, or
        // start a device-based free trial.
        if (accInfo.getLoginType() == 4) {
            rememberLogin = keepLoginCheck.isChecked();
            // The trial ID is trimmed and uppercased before validation, so " a123 " becomes
            // "A123".
            accountNo = accountEdit.getText().toString().trim().toUpperCase();

            if (accountNo == null || accountNo.equals("")) {
                showError(loginMode,accInfo.getMessage("LOGIN_ERR_AC"));
                return;
            }

            if (!SecurityUtil.isValidId(accountNo)) { // 非身分證號
                // An invalid ID is reported through the handler, like other mode 0 errors.
                handler.sendMessage(handler.obtainMessage(0, accInfo.getMessage("LOGIN_ERR_IUID")));
            } else {
                loginHelper.setLoginState(false);
                loginHelper.setRemember(true);
                loginHelper.setTrialId(accountNo);
                accInfo.setInputUserId(accountNo);

                Toast.makeText(activity, accInfo.getMessage("LOGIN_FREE"), Toast.LENGTH_SHORT).show();

                // what 1 tells the notification that a trial has started.
                Message message = Message.obtain();
                message.what = 1;
                notification.onNotify(message);
            }

        } else if(accInfo.getLoginType() == 12)
        {
            if(accInfo.getBrokerCode().equals("CAP"))
            {
                String capURL = accInfo.getOpenAccountUrl();
                if(!capURL.equals(""))
                {
                    this.openChargeUrl(capURL);
                }
            }else {
                if (loginHelper.hasValue("LOGIN_CANCEL_ACTIONVIEW_URL")) {
                    String[] strURL = (String[]) loginHelper.lookupValue("LOGIN_CANCEL_ACTIONVIEW_URL");
                    String url = null;
                    // The URL counts only when its first entry is non-empty after trimming;
                    // otherwise a not-found toast is shown.
                    if (strURL != null && strURL.length > 0 && strURL[0] != null && !strURL[0].trim().equals("")) {
                        url = strURL[0];
                    }

                    if (url != null) {
                        if(accInfo.isLoginOpenApp()){
                            showSwitchConfirm(accInfo.getMessage("OPEN_APP_MSG"),url);
                        }else {
                            // The value CustomViewDialog is a marker: the helper's own dialog is
                            // shown instead of opening a URL.
                            if (url.equals("CustomViewDialog")) {
                                Dialog loginDialog = loginHelper.getDialog();
                                showCustomDialog(loginDialog);
                            } else {
                                SecurityUtil.openUrl(activity, url);
                                loginHelper.onUrlOpened();
                            }
                        }
                    } else
                        Toast.makeText(activity, accInfo.getMessage("OPEN_URL_NOT_FOUND"), Toast.LENGTH_LONG).show(); // 找不到開戶連結
                } else {
                    Toast.makeText(activity, accInfo.getMessage("OPEN_URL_NOT_FOUND"), Toast.LENGTH_LONG).show(); // 找不到開戶連結
                }
            }
        }else {
            String capURL = accInfo.getOpenAccountUrl();
            if(!capURL.equals("")){
                openChargeUrl(capURL);
            }else{
                if (loginHelper.hasValue("LOGIN_CANCEL_ACTIONVIEW_URL")) {
                    String[] strURL = (String[]) loginHelper.lookupValue("LOGIN_CANCEL_ACTIONVIEW_URL");
                    // An exception here, such as from an empty array, is printed and swallowed,
                    // and nothing opens.
                    try {
                        if(accInfo.isLoginOpenApp()){
                            showSwitchConfirm(accInfo.getMessage("OPEN_APP_MSG"),strURL[0]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    startFreeTrial();
            }
        }
    }


    /**
     * A null dialog does nothing. Otherwise DialogDismissHandler is set before the dialog is
     * shown.
     */
    protected void showCustomDialog(Dialog loginDialog) {
        if (loginDialog != null) {
            loginDialog.setOnDismissListener(new DialogDismissHandler(this));
            loginDialog.show();
        }
    }

    /**
     * 切換至其他 app 前的確認對話框
     *
     * @param message 提示訊息
     * @param url     要開啟的位址
     */
    protected void showSwitchConfirm(String message, String url) {
        // Not cancelable, so the user must pick cancel or confirm; the confirm listener receives
        // the URL.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("切換確認");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new SwitchCancelListener(this));
        builder.setPositiveButton("確認", new SwitchConfirmListener(this, url));
        builder.show();
    }

    /**
     * 開啟位於 uri 的網頁
     *
     * @param uri 想開啟的網頁位址
     */
    protected void openUrl(String uri) {
        // Null or empty URIs are ignored; any other value goes to an ACTION_VIEW intent.
        if (!TextUtils.isEmpty(uri)) {
            Intent intent = new Intent( "android.intent.action.VIEW", Uri.parse(uri));
            activity.startActivity(intent);
        }
    }


    /**
     * Same shape as the charge warning: OK passes the URL to its listener, while cancel and back
     * each have their own listener.
     */
    protected void showOpenAppConfirm(String url, String message) {
        new AlertDialog.Builder(activity)
                .setIcon(loginHelper.getIcon(200001))
                .setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
                .setMessage(message)
                .setPositiveButton(accInfo.getMessage("OK"), new LoginOpenAppConfirmOk(this,url))
                .setNegativeButton(accInfo.getMessage("CANCEL"), new LoginOpenAppConfirmCancel(this))
                .setOnCancelListener(new LoginOpenAppConfirmDismiss(this))
                .show();
    }

    /**
     * 開啟位於 uri 的網頁，且需要提醒使用者
     *
     * @param uri 想開啟的網頁位址
     */
    protected void openChargeUrl(String uri) {
        // The charge warning appears only when the helper asks for it; otherwise the URL opens at
        // once.
        if (loginHelper.needChargeWarning()) {
            new AlertDialog.Builder(activity)
                    .setIcon(loginHelper.getIcon(200001))
                    .setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage(accInfo.getMessage("TO_SAY_CHARGE"))
                    .setPositiveButton(accInfo.getMessage("OK"), new ChargeOkListener(this,uri))
                    .setNegativeButton(accInfo.getMessage("CANCEL"), new ChargeCancelListener(this))
                    .setOnCancelListener(new ChargeDismissListener(this))
                    .show();
        } else
            openUrl(uri);
    }


    /**
     * 設定首次免費試用
     */
    protected void startFreeTrial() {
        // Uses the device's PhoneIMEI as the trial ID and dismisses loginDialog, which must be
        // non-null, before notifying with what 1.
        loginHelper.setLoginState(false);
        loginHelper.setRemember(true);
        loginHelper.setTrialId(loginInfo.PhoneIMEI);
        accInfo.setInputUserId(loginInfo.PhoneIMEI);

        Toast.makeText(activity, accInfo.getMessage("LOGIN_FREE"), Toast.LENGTH_SHORT).show();
        loginDialog.dismiss();
        Message message = Message.obtain();
        message.what = 1;
        notification.onNotify(message);
    }

    /**
     * 重設登入相關資料
     */
    public void resetLogin() {
        // Logs out. For a sub-app it then resets ACCInfo and sets the sub-app flag again on the
        // new instance. The user ID and password are copied from the helper before the singletons
        // and cache are cleared and the helper restarts.
        loginHelper.logout();
        accInfo = ACCInfo.getInstance();
        if (accInfo.isSubApp()) {
            ACCInfo.reset();
            accInfo = ACCInfo.getInstance();
            accInfo.setSubApp(true);
        }
        accInfo.setInputUserId(loginHelper.getUserId());
        accInfo.setUserPassword(loginHelper.getUserPassword());
        UserGroup.clearInstance();
        StrategyInfo.clearInstance();
        TPParameters.clearInstance();
        loginHelper.clearCache();
        loginHelper.restart();
    }

    /**
     * 關閉登入對話框
     */
    public void dismissDialog() {
        // A second call finds null and does nothing.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }


    /**
     * Inflates the eye layout that holds the password field; createPasswordRow finds et_show_mp
     * inside this view. The eye's touch listener receives this instance.
     */
    public View createPasswordEyeView() {
        View longTouchView = View.inflate(activity, LayoutIds.et_show_mp_eye, null);

        ImageView showMPEye = (ImageView) longTouchView.findViewById(ResourceIds.imv_show_mp);

        showMPEye.setOnTouchListener(new PasswordVisibilityTouchListener(this));
        return longTouchView;
    }

    /**
     * After removing "-", "(" and ")", a text of digits only is treated as a phone number and
     * confirmed before dialing, so "(01)234-5" becomes "012345". An empty text also matches.
     * Otherwise http links open in a viewer, texts starting with com. launch that package or open
     * a store details page, and .txt names go to the helper; anything else is ignored.
     */
    protected void handleLink(String tel, Dialog loginDialog) {
        if (Pattern.compile("^[0-9]*$").matcher(tel.replaceAll("-","").replace("(", "").replace(")", "")).matches()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("外撥確認");
            builder.setMessage("確認是否撥打『語音下單專線』\n"+tel);
            builder.setPositiveButton("確定", new PhoneDialClickListener(this,tel));
            builder.setNegativeButton("取消", new CancelDialogClickListener(this));
            builder.show();
        } else {
            if (tel.startsWith("http")){
                Intent Intent = new Intent("android.intent.action.VIEW", Uri.parse(tel));
                activity.startActivity(Intent);
            } else if (tel.startsWith("com.")) {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(tel);
                if (intent == null) {
                    System.gc();
                    Intent Intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+tel));
                    activity.startActivity(Intent);
                } else {
                    activity.startActivity(intent);
                }
            }else if(tel.endsWith(".txt")){
                this.loginHelper.showTextFile(tel);
            }
        }
    }


    /**
     * Returns the field text, trimmed and uppercased, unless it contains "*", in which case
     * accountNo stays. With a masked ID shown, the field is also ignored when it still equals the
     * mask, so an untouched mask keeps the real stored account.
     */
    protected String getInputAccount() {
        String userId =accountNo;
        if (accInfo.isHideId() && !maskedAccount.equals(""))
        {
            if(!maskedAccount.equals(accountEdit.getText().toString().trim().toUpperCase())
                    && !accountEdit.getText().toString().trim().toUpperCase().contains("*")) {
                userId=accountEdit.getText().toString().trim().toUpperCase();
            }
        }
        else {
            if (!accountEdit.getText().toString().trim().toUpperCase().contains("*")) {
                userId=accountEdit.getText().toString().trim().toUpperCase();
            }
        }
        return userId;
    }


    /**
     * True only in mode 1 for one broker code. It hides the password row, relaxes the password
     * check and reuses the group password.
     */
    public boolean isKgiAddUser() {
        return loginMode == 1 && accInfo.getBrokerCode().toUpperCase().equals("KGI");
    }

    /**
     * Returns {serial, common name, expiry date}; an entry stays null when no certificate supplies
     * it. With CA enabled and either auto-fetch or renewal notices on, CertificateHelper is tried
     * first and CertManager is the fallback; otherwise only CertManager is read.
     */
    public static String[] getCertInfo(Context context, String brokerID, String account) {
        ACCInfo accInfo = ACCInfo.getInstance();
        String[] cidsID = new String[3];

        if (true == accInfo.isCaEnabled() && (true == accInfo.isAutoGetCa() || true == accInfo.isRenewMessageEnabled())) {
            if (CertificateHelper.hasCertificate(context, brokerID, account))
            // 新憑證
            {
                cidsID[0] = CertificateHelper.getSerialNumber(context, brokerID, account);
                cidsID[1] = CertificateHelper.getCommonName(context, brokerID, account);
                cidsID[2] = CertificateHelper.getExpiryDate(context, brokerID, account);
            } else {
                // 舊憑證
                if (CertManager.hasCertificate(context, brokerID, account))
                    cidsID[0] = CertManager.getCertSerial(context, brokerID, account);

                if (CertManager.getCertCommonName(context, brokerID, account) != null)
                    cidsID[1] = CertManager.getCertCommonName(context, brokerID, account);

                String oldCN = CertManager.getCertExpireDate(context, brokerID, account);
                if (oldCN != null)
                    cidsID[2] = oldCN;
            }
        } else {
            // 舊憑證
            if (CertManager.hasCertificate(context, brokerID, account))
                cidsID[0] = CertManager.getCertSerial(context, brokerID, account);

            if (CertManager.getCertCommonName(context, brokerID, account) != null)
                cidsID[1] = CertManager.getCertCommonName(context, brokerID, account);

            String oldCN = CertManager.getCertExpireDate(context, brokerID, account);
            if (oldCN != null)
                cidsID[2] = oldCN;
        }

        return cidsID;
    }

    /**
     * Uses the current accountNo, so callers pad or swap the account before calling.
     */
    protected void loadCertInfo() {

        // When configured, database certificates are moved to files before the lookup, so the
        // lookup below sees them.
        if (accInfo.isMoveOldCatableToNewCatable()) {
            migrateCertificates(); // 將DB裡之憑證資料，移轉到檔案
        }

        String[] Pids = getCertInfo(activity, accInfo.getBrokerCode(), accountNo);
        certPid = Pids[0];
        certUid = Pids[1];
        certCn = Pids[2];
    }

    /**
     * Only one broker code is padded, with zeros to 7 characters, so "123" becomes "0000123".
     * Every other code gets the text back unchanged.
     */
    protected String padAccount(String text) {
        if(accInfo.getBrokerCode().toUpperCase().equals("CBS")){
            while (text.length() < 7)
                text = "0" + text;
        }
        return text;
    }


    /**
     * 處理登入失敗時要顯示的訊息
     *
     * @param loginMode 登入的畫面
     * @param message 登入訊息
     */
    protected void showError(int loginMode, String message) {
        // Mode 0 sends a what-0 message to the handler, and modes 1 to 3 use the helper's message.
        // Any other mode shows nothing.
        if (loginMode == 0) {
            handler.sendMessage(handler.obtainMessage(0, message));
        } else if (loginMode == 3 || loginMode == 1 || loginMode == 2) {
            loginHelper.showMessage(message);
        }
    }


    /**
     * Try appears only outside sub-apps. All three buttons share one weight-1 params object, so
     * they split the row equally.
     */
    private LinearLayout createButtonRow(boolean isLock) {
       LinearLayout buttonLayout = new LinearLayout(activity);
       LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bParam.weight = 1;

        Button okButton = new Button(activity);
        okButton.setText(accInfo.getMessage("LOGIN_OK"));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        okButton.setOnClickListener(new OkClickListener6(this, isLock));

        Button cancelButton = new Button(activity);
        cancelButton.setText(accInfo.getMessage("LOGIN_CANCEL"));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
        cancelButton.setOnClickListener(new CancelClickListener6(this));

        buttonLayout.addView(okButton, bParam);
        buttonLayout.addView(cancelButton, bParam);

        if (!accInfo.isSubApp()) {
            Button tryButton = new Button(activity);
            tryButton.setText(accInfo.getMessage("LOGIN_TRY"));
            tryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginHelper.indexOfValue("TEXT_SIZE"));
            tryButton.setOnClickListener(new TryClickListener4(this));
            buttonLayout.addView(tryButton, bParam);
        }

        return buttonLayout;
    }

    /**
     * Outside sub-apps the row has a first icon, an optional open-app icon when LOGIN_OPEN_APP is
     * configured, and a second icon, and both URL icons receive the whole URL list. Sub-apps get
     * an empty row.
     */
    private LinearLayout createKgiIconRow(String[] url) {
        LinearLayout bottomLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(loginHelper.parseCode("BUTTOM_ICON_WIDTH"),loginHelper.parseCode("BUTTOM_ICON_WIDTH"));
        bParam.leftMargin = 5;
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);

        bottomLayout.setGravity(Gravity.CENTER);
        if (!accInfo.isSubApp()) {
            {
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(bParam);
                iv.setBackgroundDrawable(SecurityUtil.loadDrawable(activity, "BUTTON_K1.png"));
                iv.setOnClickListener(new LoginUrlFirstClick(this,url));
                bottomLayout.addView(iv);
            }

            if(loginHelper.hasValue("LOGIN_OPEN_APP")) {
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(bParam);
                iv.setBackgroundDrawable(SecurityUtil.loadDrawable(activity, "BUTTON_K3.png"));
                iv.setOnClickListener(new LoginOpenAppInfoClick(this));
                bottomLayout.addView(iv);
            }

            ImageView iv2 = new ImageView(activity);
            iv2.setLayoutParams(bParam);
            iv2.setBackgroundDrawable(SecurityUtil.loadDrawable(activity, "BUTTON_K2.png"));
            iv2.setOnClickListener(new LoginUrlSecondClick(this,url));
            bottomLayout.addView(iv2);
        }
        return bottomLayout;
    }

    /**
     * Four icons, each with a listener that receives the whole URL list. Sub-apps get an empty
     * row.
     */
    private LinearLayout createSnpIconRow(String[] url) {
        LinearLayout bottomLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams bParam = new LinearLayout.LayoutParams(loginHelper.parseCode("BUTTOM_ICON_WIDTH"),loginHelper.parseCode("BUTTOM_ICON_WIDTH"));
        bParam.leftMargin = 5;
        bParam.bottomMargin = 10;
        bParam.topMargin = 10;
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);

        bottomLayout.setGravity(Gravity.CENTER);
        if (!accInfo.isSubApp()) {
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(bParam);
            iv.setBackgroundDrawable(SecurityUtil.loadDrawable(activity, "SNP_L1.png"));
            iv.setOnClickListener(new LoginSnpUrl1Click(this,url));

            ImageView iv2 = new ImageView(activity);
            iv2.setLayoutParams(bParam);
            iv2.setBackgroundDrawable(SecurityUtil.loadDrawable(activity, "SNP_L2.png"));
            iv2.setOnClickListener(new LoginSnpUrl2Click(this,url));

            ImageView iv3 = new ImageView(activity);
            iv3.setLayoutParams(bParam);
            iv3.setBackgroundDrawable(SecurityUtil.loadDrawable(activity, "SNP_L3.png"));
            iv3.setOnClickListener(new LoginSnpUrl3Click(this,url));

            ImageView iv4 = new ImageView(activity);
            iv4.setLayoutParams(bParam);
            iv4.setBackgroundDrawable(SecurityUtil.loadDrawable(activity, "SNP_L4.png"));
            iv4.setOnClickListener(new LoginSnpUrl4Click(this,url));

            bottomLayout.addView(iv);
            bottomLayout.addView(iv2);
            bottomLayout.addView(iv3);
            bottomLayout.addView(iv4);
        }

        return bottomLayout;
    }

    /**
     * Computes the diagonal in inches from pixels over DPI on each axis; 6 inches or more counts
     * as large. A 1080x1920 screen at 420 dpi gives about 2.57 and 4.57 inches, a diagonal of
     * about 5.24, so it is not large.
     */
    protected boolean isLargeScreen() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        float screenWidth = display.getWidth();
        float screenHeight = display.getHeight();
        DisplayMetrics dm = new DisplayMetrics();

        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(y + x); // 螢幕寸

        return screenInches >= 6.0;
    }


    public ITPLoginHelper getLoginHelper() {
        return loginHelper;
    }

    /**
     * Returns the activity, which serves as the context for file reads such as the per-account
     * overseas check.
     */
    public Context getContext() {
        return activity;
    }

    /**
     * Copies each row of the CA table into a CertificateData, using "" or an empty byte array for
     * null columns. A row is deleted only when saving succeeds, so rows that fail to save are
     * tried again on the next call.
     */
    private void migrateCertificates() {
        DratetoDatabase dratetoDb = (DratetoDatabase) SQLiteHelperFactory.getHelper(activity, SQLiteHelperFactory.Database.DratetoDatabase);
        HashMap<String, Object>[] allCerts = dratetoDb.queryAllCa();
        if (allCerts != null) {
            for (int i = 0; i < allCerts.length; i++) {
                HashMap<String, Object> hMap = allCerts[i];
                if (hMap != null) {
                    CertificateData cData = new CertificateData();
                    cData.reset();
                    cData.pid = hMap.get("PID") == null ? "" : (String) hMap.get("PID");
                    cData.uid = hMap.get("UID") == null ? "" : (String) hMap.get("UID");
                    cData.cn = hMap.get("CA_CN") == null ? "" : (String) hMap.get("CA_CN");
                    cData.password = hMap.get("CA_PASSWORD") == null ? "" : (String) hMap.get("CA_PASSWORD");
                    cData.expirationDate = hMap.get("CA_EXPIRATION_DATE") == null ? "" : (String) hMap.get("CA_EXPIRATION_DATE");
                    cData.serial = hMap.get("CA_SERIAL") == null ? "" : (String) hMap.get("CA_SERIAL");
                    cData.privateKey = hMap.get("CA_PRIVATE_KEY") == null ? new byte[0] : (byte[]) hMap.get("CA_PRIVATE_KEY");
                    cData.type = hMap.get("CA_TYPE") == null ? "" : (String) hMap.get("CA_TYPE");

                    if (CertificateHelper.saveCertInfo(activity, cData)) {
                        dratetoDb.deleteCa(cData.pid, cData.uid);
                    }
                }
            }
        }
    }

    /**
     * Login types 5, 6 and 8 are branch logins. For other types, position 0 of the account/ID
     * selector decides, and without the selector the result is false. One broker code overrides
     * all of this with branchMode == 1.
     */
    protected boolean isBranchLogin() {
        boolean isAccount = (accInfo.getLoginType() == 8 || accInfo.getLoginType() == 5 || accInfo.getLoginType() == 6 || (branchSpinner != null && branchSpinner.getSelectedItemPosition() == 0));

        if (accInfo.getBrokerCode().equals("ESUN")) {

            isAccount = branchMode == 1 ? true : false;

        }
        return isAccount;
    }
}
