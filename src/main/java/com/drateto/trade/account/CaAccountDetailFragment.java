/*
 * Shows one user's account lists and certificate controls, and drives certificate status queries,
 * application, download, PIN change and deletion. onCreate resolves the UserInfo from saved state
 * or arguments and builds a CertData request. onCreateView inflates the layout, fills the account
 * sections and certificate summary, and binds the buttons; then it either runs broker-specific
 * button setup or posts message 3 to query certificate status. Status replies reach onResult,
 * which passes them as message 2 to handleTpResult; that method enables buttons and sets stateView
 * text through setButtonStatesAndMessage. refresh repeats the summary, button binding and status
 * query after a change such as a deletion.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.StatusEvent;
import com.drateto.securities.certificate.CaCertificateHandler;
import com.drateto.securities.certificate.CertData;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.certificate.CertificateFlow2;
import com.drateto.securities.certificate.CertDoneCallback;
import com.drateto.securities.certificate.ChcaOrder;
import com.drateto.securities.certificate.ICACallBack;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.R;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.TimeUtility;
import com.welnotix.crypto.twcalib;

import java.util.List;

/**
 * Implements ICACallBack so that status queries sent through certHelper.queryPublish with this as
 * the callback come back to onResult. It also registers itself as the login state listener at the
 * end of onCreateView.
 */
public class CaAccountDetailFragment extends AccountFragment implements ICACallBack, LoginMarker, Refreshable
{
    /**
     * Inflated with no parent in onCreateView and returned as the fragment view. Every
     * findViewById in this class goes through it, so view setup and the click handlers work only
     * after onCreateView has run.
     */
    protected ViewGroup rootView;
    /**
     * Singleton snapshot, re-read from ACCInfo.getInstance() in several methods before flags such
     * as isGenkeyMode are checked.
     */
    protected ACCInfo accInfo;

    protected Activity activity;

    /**
     * Set from accInfo.getTpProdId() in onCreate. It is the store name passed to every CertManager
     * and CertificateHelper lookup, and it selects the broker-specific branches. It stays empty
     * until onCreate runs.
     */
    protected String brokerCode = "";

    /**
     *	是否要檢查身分資料的正確性
     */
    protected boolean checkIdentity = false;

    /**
     *	現在User的資料
     */
    protected UserInfo userInfo;

    /**
     * Text buffers, one per account type. setupAccountDetails fills one with placeholder text when
     * its type has no accounts, and setupDetailViews puts them into the matching TextViews.
     */
    private StringBuffer stockDetail = null;
    private StringBuffer futuresDetail = null;
    private StringBuffer goDetail = null;
    private StringBuffer eoDetail = null;
    private StringBuffer ioDetail = null;
    /**
     * Certificate summary text. loadCaDetail clears and rebuilds it, and setupDetailViews shows
     * it.
     */
    protected StringBuffer caDetail = null;

    /**
     * Holds caResult, or replyCode when caResult is empty, from the latest successful onResult. If
     * both are empty it keeps the value from the previous reply.
     */
    protected String resultCode = "";

    protected AccountLoginAdapter appManager;

    /**
     * Set by handleTpResult only when caResult is 100, 101 or 102.
     */
    String serverMessage;

    /**
     * Date parts read by showDate. month is zero-based, so showDate adds 1 before formatting it.
     */
    int year;
    int month;
    int day;
    EditText dateInput;


    /**
     * Bound in setupDetailViews. setButtonStatesAndMessage and the YTS/HOS setup methods use these
     * fields without null checks, so they must run after setupDetailViews.
     */
    protected Button applyButton;
    protected Button updateButton;
    protected Button deleteButton;
    protected Button openButton;
    protected Button changePwdButton;
    protected Button uploadButton;
    protected Button downloadButton;
    private Button pwChangeButton;
    CaCertificateHandler certStatusInfo;

    /**
     * 依據證書狀態顯示的前方資訊文字(可開通...)
     */
    protected TextView stateView = null;

    private LinearLayout.LayoutParams weightParams;

    /**
     * 證書申請的handler
     */
    CertificateFlow2 certOrderTask;
    /**
     * Created anew on each requestCertificate call on the isChtca path.
     */
    ChcaOrder certDownloadTask;
    /**
     * Built once in onCreate by createCertRequest and shared by every ChcaOrder and
     * CertificateFlow2 this fragment creates.
     */
    CertData certRequest;
    /**
     * Lets an alert or status message from handleTpResult be shown once per fragment instance. A
     * notice message is shown every time.
     */
    private boolean canShowMessage = true;

    /**
     * what 2: 憑證狀態查詢結果, what 3: 查詢憑證狀態
     */
    protected Handler messageHandler = new Handler() {
        // Runs on the looper of the thread that constructed the fragment, because the Handler is
        // created with no Looper argument.
        @Override
        public void handleMessage(Message msg) {
            // what 2 carries a TpResponse in obj and is sent from onResult; what 3 starts a new
            // status query. Any other what value is ignored.
            switch (msg.what) {
                case 2:
                    handleTpResult((TpResponse) msg.obj);
                    break;
                case 3:
                    requestCertificate();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getActivity is non-null here because onCreate runs after the fragment is attached. Click
        // handlers and dialogs use this cached reference.
        activity = getActivity();
        accInfo = ACCInfo.getInstance();
        brokerCode = accInfo.getTpProdId();
        appManager = AccountLoginAdapter.getInstance();


        weightParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        weightParams.weight = 1.0F;

        // onSaveInstanceState writes only the Serializable "user" key, so after recreation the
        // parcelable lookup returns null and the Serializable fallback supplies the user. On first
        // creation, the arguments may carry either key. If neither is present, userInfo stays null
        // and the getID call below throws NullPointerException.
        if (savedInstanceState != null) {
            userInfo = (UserInfo) savedInstanceState.getParcelable("parcelableUserInfo");
            if (userInfo == null)
                userInfo = (UserInfo) savedInstanceState.getSerializable("user");
        } else {
            userInfo = (UserInfo) arguments.getParcelable("parcelableUserInfo");
            if (userInfo == null)
                userInfo = (UserInfo) arguments.getSerializable("user");
        }

        // Makes this user the current one in UserGroup. deleteCertificate and isPasswordMatched
        // later read getCurrentUserInfo and rely on this selection.
        UserGroup.getInstance().selectUserInfo(userInfo.getID());
        CertificateHelper.applyOldCaFlag(activity, brokerCode, userInfo.getID());
        // Must come after brokerCode and accInfo are set, because createCertRequest reads both.
        certRequest = createCertRequest();
    }

    /**
     * Copies request identity from globals. storeName is the broker code, certAlias is the TP
     * unique id, and clientId is "G:" plus product id plus the app serial number. For example,
     * product id "ABC" and serial "123" give "G:ABC123". timestamp, certPath and appId come from
     * AppState.margin, DeviceInfo.model and DeviceInfo.deviceId.
     */
    private CertData createCertRequest() {
        CertData req = new CertData();
        req.storeName = brokerCode;
        req.certAlias = accInfo.getTpUniqueId();
        String sn = "G:" + accInfo.getTpProdId() + AppState.getSn();
        req.clientId = sn;
        req.timestamp = AppState.margin;
        req.certPath = DeviceInfo.model;
        req.appId = DeviceInfo.deviceId;
        return req;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the user only in Serializable form; onCreate's fallback lookup reads it back
        // after recreation.
        super.onSaveInstanceState(outState);

        // 保存資料以便重建
        outState.putSerializable("user", userInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Set before calling super so the parent's onCreateView sees that a custom action bar is
        // in use.
        useCustomActionBar = true;
        super.onCreateView(inflater, container, savedInstanceState);

        // The buffers are recreated each time the view is created, so text from an earlier view is
        // not carried over. The clears further down therefore act on buffers that are already
        // empty.
        stockDetail = new StringBuffer();
        futuresDetail = new StringBuffer();
        goDetail = new StringBuffer();
        eoDetail = new StringBuffer();
        ioDetail = new StringBuffer();
        caDetail = new StringBuffer();


        LayoutInflater activityInflater = activity.getLayoutInflater();
        rootView = (ViewGroup) activityInflater.inflate(R.layout.accounts_personal_detail, null);

        // The custom action bar view is found by tag: "Text" for the title, "BtnLeft" for back and
        // "BtnRight" for the get-certificate action.
        final View v = activityInflater.inflate(R.layout.trade_actionbar_normal, container, false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(v);

        String titleText;
        // For product ids SUN, SNP and SKIS the title is the user ID, masked by
        // SecurityUtil.maskId when isHidePersonalId is set. For other products the title is the
        // user's name, or the ACCOUNT_PERSONAL_DETAIL_TITLE message when the name is empty.
        if (!accInfo.getTpProdId().equals("SUN") && !accInfo.getTpProdId().equals("SNP") && !accInfo.getTpProdId().equals("SKIS")) {
            if (!TextUtils.isEmpty(userInfo.getNameTest())) {
                titleText = userInfo.getNameTest();
            } else {
                titleText = accInfo.getMessage("ACCOUNT_PERSONAL_DETAIL_TITLE");
            }
        } else {
            titleText = ACCInfo.getInstance().isHidePersonalId() ? SecurityUtil.maskId(userInfo.getID()) : userInfo.getID();
        }
        // Limits the title to 3/7 of the screen width at a 20dp target size. For example, a
        // 1080-pixel screen gives (int)(1080*3/7F) = 462 pixels.
        DimensionTextUtility.setFittedText((TextView) v.findViewWithTag("Text"), titleText, (int) (DimensionTextUtility.getScreenWidth(activity) * 3 / 7F), DimensionTextUtility.scaleDp(activity, 20));
        ((Button) v.findViewWithTag("BtnLeft")).setText(messageProperties.getProperty("BACK", "返回"));
        v.findViewWithTag("BtnLeft").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

        accInfo = ACCInfo.getInstance();
        final Button accountButton = (Button) v.findViewWithTag("BtnRight");
        // INVISIBLE keeps the right button's space in the bar. Later GONE calls remove the space;
        // otherwise the button still gets a listener but stays hidden.
        if (!activity.getResources().getBoolean(R.bool.IsShowGetCertificate)) {
            accountButton.setVisibility(View.INVISIBLE);
        }
        // In genkey mode without the get-CA option, the right button is removed. Otherwise it is
        // labelled GET_CA and starts a certificate status query on click.
        if (accInfo.isGenkeyMode && !accInfo.isOpenGetCa()) {
            if (accInfo.getTpProdId().equals("YTS")) {
                accountButton.setVisibility(View.GONE);
            } else {
                accountButton.setVisibility(View.GONE);
            }
        } else {
            accountButton.setText(messageProperties.getProperty("GET_CA"));
            v.findViewWithTag("BtnRight").setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CaAccountDetailFragment.this.requestCertificate();
                }
            });
        }


        String overseasFuturesAccount;//國外期貨帳號

        // The overseas futures label uses the configured OVERSEAS_FUTURES_NAME plus the account
        // suffix when one is set, and a fixed default otherwise.
        if (!TextUtils.isEmpty(configProperties.getProperty("OVERSEAS_FUTURES_NAME"))) {
            overseasFuturesAccount = configProperties.getProperty("OVERSEAS_FUTURES_NAME") + "帳號";
        } else {
            overseasFuturesAccount = "海期帳號";
        }

        ((TextView) rootView.findViewById(R.id.overseas_futures_account)).setText(overseasFuturesAccount);

        ((TextView) rootView.findViewById(R.id.go_account_title)).setText(accInfo.getMessage("ACCOUNT_TAB_GO_NAME") + "帳號");

        // Only broker WLS replaces the open-certificate explanation text.
        if (brokerCode.equals("WLS")) {
            ((TextView) rootView.findViewById(R.id.tv_caopen_tx)).setText("開通申請憑證，才可進行「憑證申請」");
        }

        // TWCA憑證狀態
        stateView = (TextView) rootView.findViewById(R.id.TV_TWCA_STATE);

        stockDetail.delete(0, stockDetail.length());
        futuresDetail.delete(0, futuresDetail.length());
        goDetail.delete(0, goDetail.length());
        eoDetail.delete(0, eoDetail.length());
        ioDetail.delete(0, ioDetail.length());

        // Order matters here. setupAccountDetails adds rows and fills the per-type buffers, and
        // loadCaDetail fills caDetail. setupDetailViews then copies those buffers into the views
        // and binds the buttons that the YTS/HOS setup and the status query below depend on.
        setupAccountDetails();
        loadCaDetail();
        setupDetailViews();


        setViewReady(true);

        // 存款帳號非數字時不執行憑證狀態檢查
        if (brokerCode.equals("ESUN") && !UserGroup.getInstance()
                .getCurrentUserInfo().getAllDetails().get(0).getAc().matches("[0-9]*")) {
            // get(0) assumes the current user has at least one detail. The pattern "[0-9]*" also
            // matches an empty account number, so an empty number still goes on to the status
            // check.
            if (stateView != null) {
                stateView.setText("");
            }
        } else {
            // YTS and HOS decide button states from local data. HOS may still post a query itself.
            // Other brokers query the server only in genkey mode, through message 3, so the query
            // starts after onCreateView has returned and the view exists.
            if (brokerCode.equals("YTS")) {
                setupYtsButtons();
            } else if (brokerCode.equals("HOS")) {
                setupHosButtons();
            } else {
                if (accInfo.isGenkeyMode) {
                    messageHandler.sendEmptyMessage(3);
                }
            }
        }

        // Registers this fragment with the shared login state, which pairs with the onResponse
        // override below.
        appManager.getLoginState().setListener(this);

        return rootView;
    }

    @Override
    protected void onResponse(StatusEvent statusEvent) {
        // When a status event from server "p" arrives with state 0, a new status query is posted.
        // This happens only for non-YTS brokers in genkey mode.
        if (statusEvent.serverName.equals("p") && statusEvent.state == 0) {
            if (!brokerCode.equals("YTS") && accInfo.isGenkeyMode) {
                messageHandler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the shared progress dialog so it does not outlive the view it was shown for.
        progressDialog.dismiss();
    }


    /**
     * 設定帳號明細、憑證按鈕與按鈕狀態
     */
    protected void setupDetailViews() {
        ((TextView) rootView.findViewById(R.id.TV_O_DETAIL)).setText(stockDetail);
        ((TextView) rootView.findViewById(R.id.TV_FO_DETAIL)).setText(futuresDetail);
        ((TextView) rootView.findViewById(R.id.TV_GO_DETAIL)).setText(goDetail);
        ((TextView) rootView.findViewById(R.id.TV_EO_DETAIL)).setText(eoDetail);
        ((TextView) rootView.findViewById(R.id.TV_CA_DETAIL)).setText(caDetail);
        ((TextView) rootView.findViewById(R.id.TV_CA_Information)).setText(accInfo.getMessage("CA_INFORMATION"));
        ((TextView) rootView.findViewById(R.id.tv_caupload_tx)).setText(accInfo.getMessage("CA_UPLOAD_EXPLANATION"));

        // Buttons are looked up and listeners attached on every call, including each refresh.
        // setupYtsButtons later replaces the delete listener set here.
        applyButton = (Button) rootView.findViewById(R.id.TV_CAORDER);
        updateButton = (Button) rootView.findViewById(R.id.TV_CAUPDATE);
        deleteButton = (Button) rootView.findViewById(R.id.TV_CADEL);
        openButton = (Button) rootView.findViewById(R.id.TV_CAOPEN);
        changePwdButton = (Button) rootView.findViewById(R.id.TV_CA_CHANGE_PWD);
        pwChangeButton = (Button) rootView.findViewById(R.id.button_PWCHANGE);
        uploadButton = (Button) rootView.findViewById(R.id.TV_CA_UPLOAD);
        downloadButton = (Button) rootView.findViewById(R.id.TV_CA_DOWNLOAD);

        applyButton.setOnClickListener(applyClick);
        updateButton.setOnClickListener(updateClick);
        pwChangeButton.setOnClickListener(pwChangeClick);
        changePwdButton.setOnClickListener(changePwdClick);
        deleteButton.setOnClickListener(deleteClick);
        openButton.setOnClickListener(openClick);
        uploadButton.setOnClickListener(uploadClick);
        downloadButton.setOnClickListener(downloadClick);

        uploadButton.setText(accInfo.getMessage("CA_ORDER_UPLOAD"));
        downloadButton.setText(accInfo.getMessage("CA_ORDER_DOWNLOAD"));
        pwChangeButton.setText(accInfo.getMessage("CHANGEPW_BTNMSG"));

        // Only broker MLS gets fixed labels for the apply and update buttons.
        if (brokerCode.equals("MLS")) {
            applyButton.setText("申請憑證");
            updateButton.setText("更新憑證");
        }

        // The LinearLayout05 section is only ever made visible here, never hidden.
        if (accInfo.isBtnCapwState()) {
            rootView.findViewById(R.id.LinearLayout05).setVisibility(View.VISIBLE);

        }

        // All buttons start disabled, upload and download included through setButtonStates, until
        // a status reply or broker setup enables them. With every flag false, stateView text is
        // left untouched.
        setButtonStates(false, false, false, false);

        accInfo = ACCInfo.getInstance();
        if (accInfo.isOpenCa()) {
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_OPEN)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_OPEN)).setVisibility(View.GONE);
        }

        // In a group of more than one user with multi-account management, the CAP product enables
        // the button for a user with no details. In only-personal mode, a non-first user loses the
        // button and its label. Otherwise the first user gets it enabled and any other user gets
        // it disabled. A single user, or a group without that capability, always gets it enabled.
        if (UserGroup.getInstance().getGroup().size() > 1) {
            if (accInfo.isMultiAccountManageCap()) {
                if (accInfo.getTpProdId().equals("CAP") && userInfo.getAllDetails().size() == 0) {
                    pwChangeButton.setEnabled(true);
                } else if (accInfo.isOnlyShowPersonalInfo && isOtherUser()) {
                    pwChangeButton.setVisibility(View.GONE);
                    ((TextView) rootView.findViewById(R.id.textView1)).setVisibility(View.GONE);//修改密碼的字
                } else if (UserGroup.getInstance().isFirstUser(userInfo)) {
                    pwChangeButton.setEnabled(true);
                } else {
                    pwChangeButton.setEnabled(false);
                }
            } else {
                pwChangeButton.setEnabled(true);
            }
        } else {
            pwChangeButton.setEnabled(true);
        }


        // Login7004 values 0 and 4 hide the password change button and its label, whatever was
        // decided above.
        if (TPParameters.getInstance().getLogin7004() == 0 || TPParameters.getInstance().getLogin7004() == 4) {
            pwChangeButton.setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.textView1)).setVisibility(View.GONE);
        }
        // These flags only reveal the upload and download sections; nothing here hides them again.
        if (accInfo.BTN_CAUPLOAD_STATE) {
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_UPLOAD)).setVisibility(View.VISIBLE);
        }
        if (accInfo.BTN_CADOWNLOAD_STATE) {
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_DOWNLOAD)).setVisibility(View.VISIBLE);
        }
        // With a stored certificate, stateView shows the expired text or is cleared. The delete
        // section is shown and enabled when isBtnCadelState is set or genkey mode is off, and the
        // certificate password button is enabled with it.
        if (isCertValid()) {
            if (stateView != null) {
                if (CertManager.isCertExpired(activity, brokerCode, userInfo.getID())) {
                    stateView.setText("憑證已過期");
                } else {
                    stateView.setText("");
                }
            }

            if (accInfo.isBtnCadelState() || !accInfo.isGenkeyMode) {
                if (deleteButton != null) {
                    ((LinearLayout) rootView.findViewById(R.id.Layout_CA_DEL)).setVisibility(View.VISIBLE);
                    deleteButton.setEnabled(true);
                }
                if (changePwdButton != null) changePwdButton.setEnabled(true);
            } else {
                ((LinearLayout) rootView.findViewById(R.id.Layout_CA_DEL)).setVisibility(View.GONE);
            }
        } else {
            // Without a stored certificate, changing the certificate password is disabled and the
            // delete section is hidden.
            if (changePwdButton != null) changePwdButton.setEnabled(false);
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_DEL)).setVisibility(View.GONE);
        }

        // Outside genkey mode the apply, update and open sections are hidden even if the isOpenCa
        // check above showed the open section.
        if (accInfo.isGenkeyMode == false) {
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_APPLY)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_UPDATE)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.Layout_CA_OPEN)).setVisibility(View.GONE);
            stateView.setText("");
        }

        // Login7104 value 1 reveals the futures password button, but only when the user has at
        // least one futures detail.
        if (TPParameters.getInstance().getLogin7104() == 1) {    //期貨修改密碼
            List<UserDetailInfo> list = userInfo.getFCDetails();

            if (list != null && list.size() > 0) {
                Button changeFoPw = (Button) rootView.findViewById(R.id.B_FO_DOPW);
                changeFoPw.setText(accInfo.getMessage("FO_DOPW_BTNMSG"));
                changeFoPw.setVisibility(View.VISIBLE);
                changeFoPw.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
            }
        }
    }

    /**
     * 申請/更新憑證, 從網路載入憑證的動作
     */
    final void requestCertificate() {
        // Every path must dismiss this progress dialog. The HOS local branch, the ChcaOrder
        // callback, the CertificateFlow2 finish listener and onResult do so. Which path runs
        // depends on isTwca, then isChtca, then the default.
        progressDialog.show();
        appManager.loginHelper.handleData(userInfo);

        accInfo = ACCInfo.getInstance();
        // The owner, common name and expiry date come from the locally stored certificate and are
        // sent with the check request. The server compares them with its own records.
        if (ACCInfo.getInstance().isTwca()) {	//TWCA
            String certOwner = CertManager.getCertOwner(activity, brokerCode, userInfo.getID());
            String commonName = CertManager.getCertCommonName(activity, brokerCode, userInfo.getID());
            String expireDate = CertManager.getCertExpireDate(activity, brokerCode, userInfo.getID());

            // For HOS with a stored certificate, no request is sent. Apply is disabled, update is
            // enabled only when the brokerCode+ID+"_CADATE" file exists, delete is enabled, and
            // the dialog is dismissed right away.
            if (accInfo.getTpProdId().equals("HOS") && CertManager.hasCertificate(activity, brokerCode, userInfo.getID())) {
                applyButton.setEnabled(false);
                updateButton.setEnabled(false);
                FileStore.loadFileWithMode(activity, brokerCode + userInfo.getID() + "_CADATE", true);
                if (FileStore.loadFileWithMode(activity, brokerCode + userInfo.getID() + "_CADATE", true) != null) {
                    updateButton.setEnabled(true);
                }
                deleteButton.setEnabled(true);
                progressDialog.dismiss();
            } else {
                // The reply reaches onResult because this fragment is the callback. A reply whose
                // source contains CACHK is then handed to handleTpResult.
                appManager.certHelper.queryPublish(this, TradeRequestBuilder2.buildTwcaChkRequest(userInfo.getID(),
                        certOwner, commonName, expireDate,
                        "G:" + accInfo.getTpProdId() + AppState.getSn(),
                        ACCInfo.getInstance().getPhoneIP(),
                        DeviceInfo.deviceId,
                        AppState.margin,
                        userInfo.getKey()));
            }
        } else if (ACCInfo.getInstance().isChtca()) {
            // Its own callback dismisses the progress dialog. It shows the notice when resultState
            // is 0; otherwise it shows the error, followed by caStatus in parentheses when
            // present. For example, error "X" with caStatus "5" shows "X(5)".
            certDownloadTask = new ChcaOrder(appManager.certHelper, userInfo, certRequest);
            certDownloadTask.setCallback(new ICACallBack() {

                @Override
                public void onResult(Object result) {
                    progressDialog.dismiss();

                    TpResponse tpResponse = (TpResponse) result;
                    if (tpResponse.resultState == 0) {
                        showMessage(tpResponse.noticeMessage);
                    } else {
                        if (!TextUtils.isEmpty(tpResponse.caStatus)) {
                            showMessage(tpResponse.errorMessage + "(" + tpResponse.caStatus + ")");
                        } else {
                            showMessage(tpResponse.errorMessage);
                        }
                    }
                }
            });
            // Turned off because this fragment's progressDialog is already showing.
            certDownloadTask.setShowProgress(false);
            certDownloadTask.start();
        } else {
            // No flow object is created for TSS unless it uses the new FSCA database. When
            // certOrderTask exists, handleTpResult fills its fields from the status reply, and its
            // finish listener shows a completion message chosen by broker.
            if (!accInfo.getTpProdId().equals("TSS") || accInfo.isUseNewFscaDb()) {
                certOrderTask = new CertificateFlow2(appManager.certHelper, this, userInfo, certRequest);
                certOrderTask.setFinishListener(new CertDoneCallback() {

                    @Override
                    public void onDone() {
                        progressDialog.dismiss();

                        if (CaAccountDetailFragment.this.brokerCode.equals("TSS")) {
                            showMessage("憑證下載完成");
                        } else {
                            showMessage("請重新註冊");
                        }
                    }
                });
            }
            // The check request takes uid, csr, serial, CN and expiry from buildCertInfo, together
            // with the client id, device id and margin used elsewhere.
            CertificateData certificateData = buildCertInfo();

            appManager.certHelper.queryPublish(this, TradeRequestBuilder2.buildFscaChkRequest(certificateData.uid,
                    userInfo.getKey(),
                    certificateData.csr,
                    certificateData.serial,
                    certificateData.cn,
                    certificateData.expirationDate,
                    "G:" + accInfo.getTpProdId() + AppState.getSn(),
                    DeviceInfo.deviceId,
                    AppState.margin));
        }
    }


    View.OnClickListener applyClickProcess = new View.OnClickListener() {
        public void onClick(View view) {
            CertHelper.hasCert(activity, brokerCode, userInfo.getID());
        }
    };

    /**
     * Writes year, month+1 and day, each padded to two digits, into dateInput, which must already
     * be set. For example, month 8 and day 5 append "09" and "05" after the year.
     */
    final void showDate() {
        String monthText = null;
        String dayText = null;

        if ((month + 1) < 10)
            monthText = "0" + String.valueOf(month + 1);
        else
            monthText = String.valueOf(month + 1);

        if (day < 10)
            dayText = "0" + String.valueOf(day);
        else
            dayText = String.valueOf(day);

        StringBuilder tempDate = new StringBuilder()
                .append(year)
                .append((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
                .append((day < 10) ? "0" + day : day);
        dateInput.setText(tempDate.toString());

    }

    /**
     * 刪除憑證, 需檢查身分時輸入資料不符則不刪除
     */
    final void deleteCertificate(String identity) {
        // The current user selected in UserGroup, not the userInfo field, supplies the ID for the
        // identity check and for certificate removal.
        UserInfo currentUser = UserGroup.getInstance().getCurrentUserInfo();
        // checkIdentity defaults to false, so by default any identity string passes.
        if (checkIdentity && !identity.equals(currentUser.getPersonalID())) {
            new AlertDialog.Builder(activity).setTitle("提示")
                    .setMessage("資訊錯誤，將不會刪除憑證!")
                    .setNegativeButton("確  認", null).show();
        } else {
            try {
                // Before the certificate is removed, the time file named productId_ID_FTIME is
                // deleted if present and rewritten with the encoded current time. For example,
                // product "ABC" and ID "A1" give "ABC_A1_FTIME".
                String timeKey = accInfo.getTpProdId() + "_" + userInfo.getID() + "_FTIME";
                if (FileStore.loadFileWithMode(activity, timeKey, true) != null) {
                    FileStore.deleteFileWithMode(activity, timeKey, true);
                }
                byte[] timeBytes = FileStore.encodeUtf8(SecurityUtil.encode(TimeUtility.getNow()));
                FileStore.saveFile(activity, timeKey, timeBytes);
                CertManager.removeCert(activity, brokerCode, currentUser.getID());
                // Clears the stored CA password so it cannot be used with a certificate that no
                // longer exists.
                currentUser.setCAMP("");
            } catch (Exception ex) {
                // If any Exception is thrown, the failure toast is shown and the view is
                // refreshed. The method returns early, so the success toast is skipped.
                Toast.makeText(activity, "憑證刪除失敗!!", Toast.LENGTH_LONG).show();
                refresh();
                return;
            } catch (Throwable t) {
                Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
                refresh();
                throw t;
            }
            Toast.makeText(activity, "憑證已刪除!!", Toast.LENGTH_LONG).show();
            // refresh rebuilds the certificate summary and button states so the view reflects that
            // the certificate is gone.
            refresh();
        }
    }

    protected View.OnClickListener applyClick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // With a stored certificate, the password dialog must succeed before a request is
            // sent. Without one, the request goes out directly.
            if (CertManager.hasCertificate(activity, brokerCode, userInfo.getID())) {
                showApplyDialog();
            } else {
                requestCertificate();
            }
        }
    };

    private View.OnClickListener updateClick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            requestCertificate();
        }
    };

    private View.OnClickListener deleteClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The message becomes CA_DELETE_MORE_ACC when the group has more than one user and
            // this is not the first user. It becomes CA_DELETE_NOT_HAVE_DATA when there is no
            // stored certificate and the product is not CAP, MFS or SNP. Either way, confirming
            // still calls deleteCertificate.
            String msg = accInfo.getMessage("CA_DELETE_MESSAGE");

            UserGroup userGroup = UserGroup.getInstance();

            if ((userGroup.getGroup().size() > 1)
                    && (userInfo.getID().equals(userGroup.getUserInfo(0).getID()) == false)) {
                msg = accInfo.getMessage("CA_DELETE_MORE_ACC");
            } else if ((!CertManager.hasCertificate(activity, brokerCode, userInfo.getID())) &&
                    (!accInfo.getTpProdId().equals("CAP")) && (!accInfo.getTpProdId().equals("MFS")) &&
                    (!accInfo.getTpProdId().equals("SNP"))) {
                msg = accInfo.getMessage("CA_DELETE_NOT_HAVE_DATA");
            }

            new AlertDialog.Builder(activity)
                    .setTitle(accInfo.getMessage("CA_DELETE_TITLE"))
                    .setMessage(msg)
                    .setNegativeButton(accInfo.getMessage("CANCEL"), null)
                    .setPositiveButton(accInfo.getMessage("OK"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes this fragment user's personal ID, which is compared only when
                            // checkIdentity is set.
                            deleteCertificate(userInfo.getPersonalID());
                        }
                    })
                    .show();
        }
    };

    /*
     * 開通的處理方法
     */
    private View.OnClickListener openClick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Sends a login with this user's ID, MP, key and product id through the shared login
            // state.
            appManager.getLoginState().publishLoginWithParams(appManager, userInfo.getID(), userInfo.getMP(), userInfo.getKey(), accInfo.getTpProdId());
        }
    };

    private View.OnClickListener uploadClick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Only reports missing upload data when MP is null or empty.
            if ((userInfo.getMP() == null) || (userInfo.getMP().equals("")))
            {
                showMessage(accInfo.getMessage("CA_UPLOAD_DATA_EMPTY"));
            }
        }
    };

    private View.OnClickListener downloadClick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            downloadCertificate();
        }
    };

    protected View.OnClickListener changePwdClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Sends a certificate request only when no certificate is stored; with a stored
            // certificate the click does nothing.
            if (!CertManager.hasCertificate(activity, brokerCode, userInfo.getID())) {
                requestCertificate();
            }
        }
    };

    private View.OnClickListener pwChangeClick = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };

    /**
     * 修改PIN: 更新憑證密碼
     */
    protected boolean changePin(UserInfo u, String oldPin, String newPin) {
        // Returns true only when the library loads, ChangePIN succeeds and the new key set reloads
        // with newPin, each returning 0. Any exception, including a failed store, is swallowed and
        // gives false.
        boolean status = false;
        try {
            twcalib mLib = new twcalib();
            if (mLib.Load(activity) == 0) {
                // The stored certificate bytes are decoded as UTF-8 text for the library.
                String certFile = FileStore.decodeUtf8(CertManager.getCertBytes(activity, brokerCode, u.getID()));
                if (mLib.ChangePIN(certFile, oldPin, newPin) == 0) {
                    // The key set re-encrypted under the new PIN; it is checked with LoadRSAKey
                    // before it replaces the stored certificate.
                    String cert = mLib.getKeySet();
                    if (mLib.LoadRSAKey(cert, newPin) == 0) {
                        // Storing happens only after the reload check passes, so a bad newPin
                        // never overwrites the stored certificate.
                        CertManager.storeCert(activity, brokerCode, u.getID(), cert.getBytes("UTF-8"), newPin);
                        u.setCAMP(""); // 清除CA密碼, 以免造成資料不同步
                        status = true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return status;
    }

    /**
     * Checks only that a certificate is stored, not whether it has expired.
     */
    private boolean isCertValid() {
        return CertManager.hasCertificate(activity, brokerCode, userInfo.getID());
    }

    /**
     * 正常回應狀態的按鈕設定
     */
    private void handleTpResult(TpResponse resp) {
        // Read once before the status branches. The revoked-text check below calls isCertValid
        // again instead.
        boolean certValidation = CertManager.hasCertificate(activity, brokerCode, userInfo.getID());
        // Status -1 enables only download, and because no open, apply or update flag is set,
        // stateView text is left unchanged.
        if (resp.caStatus.equals("-1")) {
            setButtonStatesAndMessage(false, false, false, false, false, true);
        } else {
            // This group enables only apply. The revoked text is set when a certificate is stored,
            // then the expired text overwrites it when the stored certificate has expired. Status
            // 6 marks the order flow as special type, and status 8 marks it as needing a birthday.
            if (resp.caResult.equals("100") || resp.caStatus.equals("0") || resp.caStatus.equals("6") || resp.caStatus.equals("8") || resp.certStatus.equals("100")) {
                setButtonStates(false, true, false, false);
                if (isCertValid() && stateView != null) {
                    stateView.setText("憑證已註銷");
                }
                //判斷憑證是否過期
                if (CertManager.isCertExpired(activity, brokerCode, userInfo.getID()) && stateView != null) {
                    stateView.setText("憑證已到期");
                }
                if (certOrderTask != null && resp.caStatus.equals("6")) {
                    certOrderTask.isSpecialType = true;
                } else if (certOrderTask != null && resp.caStatus.equals("8")) {
                    certOrderTask.birthdayRequired = true;
                }

                // Statuses 0, 6 and 8 copy the server's common name and extra info into the
                // pending order flow.
                if (certOrderTask != null && (resp.caStatus.equals("0") || resp.caStatus.equals("6") || resp.caStatus.equals("8"))) {
                    certOrderTask.certRecord.cn = resp.commonName;
                    certOrderTask.extraInfo = resp.extraInfo;
                }
            } else if (resp.caResult.equals("101") || resp.caStatus.equals("2") || resp.certStatus.equals("101")) {
                // This group enables delete and upload and leaves stateView unchanged.
                setButtonStatesAndMessage(false, false, false, true, true, false);
            } else if (resp.caResult.equals("102") || resp.caStatus.equals("1") || resp.caStatus.equals("7") || resp.caStatus.equals("9") || resp.certStatus.equals("102")) {
                // For CHS with a common name, expiry and common name go to the order flow. A
                // stored certificate whose owner matches the user's CA code, or a user with no
                // code, enables update, delete and upload with renewal text. A mismatch enables
                // update and delete. Without a stored certificate only update is enabled.
                if (brokerCode.equals("CHS") && !TextUtils.isEmpty(resp.commonName)) {
                    if (certOrderTask != null) {
                        certOrderTask.expireDate = resp.expireDate;
                        certOrderTask.commonName = resp.commonName;
                    }
                    if (certValidation) {

                        // Both codes are passed through SecurityUtil.pad with '0' and upper-cased,
                        // so letter case does not affect the comparison.
                        String certCa = SecurityUtil.pad(CertManager.getCertOwner(activity, brokerCode, userInfo.getID()), '0').toUpperCase();
                        String userCa = SecurityUtil.pad(userInfo.getCACode(), '0').toUpperCase();
                        if (userCa.equals(certCa) || userCa.equals("")) {
                            setButtonStatesAndMessage(false, false, true, true, true, false);
                        } else {
                            setButtonStates(false, false, true, true);
                        }
                    } else {
                        setButtonStates(false, false, true, false);
                    }
                } else {
                    // For other brokers a match gives the same result as for CHS. A mismatch
                    // enables only delete, and without a stored certificate nothing is enabled.
                    if (certValidation) {

                        String certCa = SecurityUtil.pad(CertManager.getCertOwner(activity, brokerCode, userInfo.getID()), '0').toUpperCase();
                        String userCa = SecurityUtil.pad(userInfo.getCACode(), '0').toUpperCase();
                        if (userCa.equals(certCa) || userCa.equals("")) {
                            setButtonStatesAndMessage(false, false, true, true, true, false);
                        } else {
                            setButtonStates(false, false, false, true);
                        }
                    } else {
                        setButtonStates(false, false, false, false);
                    }
                }
                // Statuses 7 and 9 set the same order-flow flags that 6 and 8 set above.
                if (certOrderTask != null && resp.caStatus.equals("7")) {
                    certOrderTask.isSpecialType = true;
                } else if (certOrderTask != null && resp.caStatus.equals("9")) {
                    certOrderTask.birthdayRequired = true;
                }
            } else if (resp.caResult.equals("104") || resp.caStatus.equals("3") || resp.certStatus.equals("103")) {
                // 此狀態不變更按鈕
            } else if (resp.caResult.equals("105") || resp.caStatus.equals("5") || resp.certStatus.equals("104")) {

                // This group enables open, plus delete when a certificate is stored, and stateView
                // shows the can-open text.
                if (certValidation) {
                    setButtonStates(true, false, false, true);
                } else {
                    setButtonStates(true, false, false, false);
                }

            }
            else {    // 其他未處理的回應

                // Codes not matched above enable only delete, and only when a certificate is
                // stored.
                if (certValidation) {
                    setButtonStates(false, false, false, true);
                } else {
                    setButtonStates(false, false, false, false);
                }
            }
        }

        // A notice message is shown every time. An alert, or failing that a status message, is
        // shown only while canShowMessage is true, and showing it turns the flag off.
        if (!TextUtils.isEmpty(resp.noticeMessage)) {
            showMessage(resp.noticeMessage);
        } else if (true == canShowMessage && !TextUtils.isEmpty(resp.alertMessage)) {
            showMessage(resp.alertMessage);
            canShowMessage = false;
        } else if (true == canShowMessage && !TextUtils.isEmpty(resp.statusMessage)) {
            showMessage(resp.statusMessage);
            canShowMessage = false;
        }

        // Copied only when the server sends a password type and an order flow exists.
        if (!TextUtils.isEmpty(resp.pwType) && certOrderTask != null) {
            certOrderTask.pwType = resp.pwType;
        }

        //判斷憑證種類
        String certType = CertManager.getStoredCaType(activity, brokerCode, userInfo.getID());
        // Server-supplied stateText overrides any text set above. Otherwise, for a stored CHCA
        // certificate, the text is cleared.
        if (!TextUtils.isEmpty(resp.stateText)) {
            stateView.setText(resp.stateText);
        } else if (!TextUtils.isEmpty(certType) && certType.equals("CHCA")) {
            stateView.setText("");
        }

        if (resp.caResult.equals("100") ||
                resp.caResult.equals("101") ||
                resp.caResult.equals("102")) {
            serverMessage = resp.caMessage;
        }

        // The raw status is copied into the order flow last, after the branch-specific fields. For
        // CHS with status 0, commonName is set again from the reply.
        if (certOrderTask != null) {
            certOrderTask.statusCode = resp.caStatus;

            if (accInfo.getTpProdId().equals("CHS") && "0".equals(certOrderTask.statusCode)) {
                certOrderTask.commonName = resp.commonName;
            }
        }
    }

    /**
     * Shorthand that leaves upload and download disabled.
     */
    protected void setButtonStates(boolean open, boolean apply, boolean update, boolean del) {
        setButtonStatesAndMessage(open, apply, update, del, false, false);
    }

    protected void setButtonStatesAndMessage(final boolean open, final boolean apply, final boolean update, final boolean del,
                                             final boolean upload, final boolean download) {
        if ("CHS".equals(brokerCode)) {
            // For CHS the enable changes are posted 100 ms later on the main looper. Any button
            // changes a caller makes in that window are overwritten when the runnable runs.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openButton.setEnabled(open);
                    applyButton.setEnabled(apply);
                    updateButton.setEnabled(update);
                    deleteButton.setEnabled(del);
                    uploadButton.setEnabled(upload);
                    downloadButton.setEnabled(download);
                }
            }, 100L);
        } else {
            openButton.setEnabled(open);
            applyButton.setEnabled(apply);
            updateButton.setEnabled(update);
            deleteButton.setEnabled(del);
            uploadButton.setEnabled(upload);
            downloadButton.setEnabled(download);
        }


        // stateView text follows the first true flag among open, apply and update. For example,
        // apply and update both true show the can-apply text. When all three are false the
        // existing text is kept.
        if (open) {
            if (stateView != null)
                stateView.setText("可開通憑證");
        } else if (apply) {
            if (stateView != null)
                stateView.setText("可申請憑證");
        } else if (update) {
            if (stateView != null) {
                if (brokerCode.equals("MLS")) {
                    stateView.setText("可更新憑證");
                } else {
                    stateView.setText("可展期憑證");
                }
            }
        }
    }

    /**
     * YTS 的憑證按鈕設定
     */
    private void setupYtsButtons() {
        // For YTS, a stored certificate enables delete with a simpler confirm dialog that replaces
        // the listener from setupDetailViews. The delete section is shown, update and open are
        // hidden, and apply is always enabled.
        boolean hasCert = CertManager.hasCertificate(activity, brokerCode, userInfo.getID());
        if (hasCert) {
            deleteButton.setEnabled(true);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    new AlertDialog.Builder(
                            activity)
                            .setTitle(
                                    accInfo.getMessage("CA_DELETE_TITLE"))
                            .setMessage(
                                    accInfo.getMessage("CA_DELETE_MESSAGE"))
                            .setNegativeButton(
                                    accInfo.getMessage("CANCEL"),
                                    null)
                            .setPositiveButton(
                                    accInfo.getMessage("OK"),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            deleteCertificate(userInfo.getPersonalID());
                                        }
                                    }).show();
                }
            });
        } else {
            deleteButton.setEnabled(false);
        }
        if (rootView.findViewById(R.id.Layout_CA_DEL) != null) {
            rootView.findViewById(R.id.Layout_CA_DEL).setVisibility(View.VISIBLE);
        }
        if (rootView.findViewById(R.id.Layout_CA_UPDATE) != null) {
            rootView.findViewById(R.id.Layout_CA_UPDATE).setVisibility(View.GONE);
        }
        if (rootView.findViewById(R.id.Layout_CA_OPEN) != null) {
            rootView.findViewById(R.id.Layout_CA_OPEN).setVisibility(View.GONE);
        }
        applyButton.setEnabled(true);
    }

    /**
     * HOS 的憑證按鈕設定
     */
    private void setupHosButtons() {
        // For HOS, delete follows whether a certificate is stored. With a certificate apply is
        // disabled; without one, genkey mode posts a status query. Update is enabled when the
        // _CADATE file exists; for example broker "HOS" and ID "A1" use key "HOSA1_CADATE".
        boolean hasCert = CertManager.hasCertificate(activity, brokerCode, userInfo.getID());
        if (hasCert) {
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setEnabled(false);
        }
        if (rootView.findViewById(R.id.Layout_CA_DEL) != null) {
            rootView.findViewById(R.id.Layout_CA_DEL).setVisibility(View.VISIBLE);
        }
        if (rootView.findViewById(R.id.Layout_CA_OPEN) != null) {
            rootView.findViewById(R.id.Layout_CA_OPEN).setVisibility(View.GONE);
        }

        if (hasCert) {
            applyButton.setEnabled(false);
        } else {
            if (accInfo.isGenkeyMode) {
                messageHandler.sendEmptyMessage(3);
            }
        }

        if (FileStore.loadFileWithMode(activity, brokerCode + userInfo.getID() + "_CADATE", true) != null) {
            updateButton.setEnabled(true);
        }
    }

    /**
     * 證券資訊設定
     */
    private void setupAccountDetails() {
        // For each account type with at least one entry, the placeholder TextView is hidden and
        // one row per detail is added. The hint text is shown under the same condition that adds a
        // checkbox in createDetailRow. A null or empty list puts placeholder text in the buffer
        // and hides the whole section.
        if (userInfo.getSCDetails() != null && userInfo.getSCDetails().size() >= 1) {
            rootView.findViewById(R.id.TV_O_DETAIL).setVisibility(View.GONE);

            List<UserDetailInfo> stockInfos = userInfo.getSCDetails();
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.stock_account_detail);
            for (UserDetailInfo detailInfo : stockInfos)
                layout.addView(createDetailRow(detailInfo));

            View hidenView = rootView.findViewById(R.id.SO_hiden_text);
            if (accInfo.isTwGenkeyAccountHide() || (!accInfo.isTwcaGenkey() && !accInfo.isAcSequence())) {
                if (hidenView != null)
                    hidenView.setVisibility(View.VISIBLE);
            } else {
                if (hidenView != null)
                    hidenView.setVisibility(View.GONE);
            }
        } else {
            stockDetail.append("無相關資料");
            rootView.findViewById(R.id.Layout_Personal_SO).setVisibility(View.GONE);
        }

        if (userInfo.getFCDetails() != null && userInfo.getFCDetails().size() >= 1) {
            rootView.findViewById(R.id.TV_FO_DETAIL).setVisibility(View.GONE);

            List<UserDetailInfo> foInfos = userInfo.getFCDetails();
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.fo_account_detail);
            for (UserDetailInfo detailInfo : foInfos)
                layout.addView(createDetailRow(detailInfo));

            View hidenView = rootView.findViewById(R.id.FO_hiden_text);
            if (accInfo.isTwGenkeyAccountHide() || (!accInfo.isTwcaGenkey() && !accInfo.isAcSequence())) {
                if (hidenView != null)
                    hidenView.setVisibility(View.VISIBLE);
            } else {
                if (hidenView != null)
                    hidenView.setVisibility(View.GONE);
            }

        } else {
            futuresDetail.append("無相關資料");
            rootView.findViewById(R.id.Layout_Personal_FO).setVisibility(View.GONE);
        }

        if (userInfo.getGCDetails() != null && userInfo.getGCDetails().size() >= 1) {
            rootView.findViewById(R.id.TV_GO_DETAIL).setVisibility(View.GONE);

            List<UserDetailInfo> goInfos = userInfo.getGCDetails();
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.go_account_detail);
            for (UserDetailInfo detailInfo : goInfos)
                layout.addView(createDetailRow(detailInfo));

            View hidenView = rootView.findViewById(R.id.GO_hiden_text);
            if (accInfo.isTwGenkeyAccountHide() || (!accInfo.isTwcaGenkey() && !accInfo.isAcSequence())) {
                if (hidenView != null)
                    hidenView.setVisibility(View.VISIBLE);
            } else {
                if (hidenView != null)
                    hidenView.setVisibility(View.GONE);
            }
        } else {
            goDetail.append("無相關資料");
            rootView.findViewById(R.id.Layout_Personal_GO).setVisibility(View.GONE);
        }

        if (userInfo.getECDetails() != null && userInfo.getECDetails().size() >= 1) {
            rootView.findViewById(R.id.TV_EO_DETAIL).setVisibility(View.GONE);

            List<UserDetailInfo> eoInfos = userInfo.getECDetails();
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.eo_account_detail);
            for (UserDetailInfo detailInfo : eoInfos)
                layout.addView(createDetailRow(detailInfo));

            View hidenView = rootView.findViewById(R.id.EO_hiden_text);
            if (accInfo.isTwGenkeyAccountHide() || (!accInfo.isTwcaGenkey() && !accInfo.isAcSequence())) {
                if (hidenView != null)
                    hidenView.setVisibility(View.VISIBLE);
            } else {
                if (hidenView != null)
                    hidenView.setVisibility(View.GONE);
            }
        } else {
            eoDetail.append("無相關資料");
            rootView.findViewById(R.id.Layout_Personal_EO).setVisibility(View.GONE);
        }

        // This section has no hint-text view, unlike the others.
        if (userInfo.getICDetails() != null && userInfo.getICDetails().size() >= 1) {
            rootView.findViewById(R.id.TV_IO_DETAIL).setVisibility(View.GONE);

            List<UserDetailInfo> ioInfos = userInfo.getICDetails();
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.io_account_detail);
            for (UserDetailInfo detailInfo : ioInfos)
                layout.addView(createDetailRow(detailInfo));
        } else {
            ioDetail.append("無相關資料");
            rootView.findViewById(R.id.Layout_Personal_IO).setVisibility(View.GONE);
        }

        // Type 7 details get a section that is made visible only when the list is non-empty. The
        // list is expected to be non-null, since isEmpty is called on it directly.
        List<UserDetailInfo> foInfos = userInfo.getDetailsByType(7);
        if (!foInfos.isEmpty()) {

            rootView.findViewById(R.id.Layout_Personal_TO).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.TV_TO_DETAIL).setVisibility(View.GONE);
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.to_account_detail);
            for (UserDetailInfo detailInfo : foInfos)
                layout.addView(createDetailRow(detailInfo));
            View hidenView = rootView.findViewById(R.id.TO_hiden_text);
            if (accInfo.isTwGenkeyAccountHide() || (!accInfo.isTwcaGenkey() && !accInfo.isAcSequence())) {
                if (hidenView != null)
                    hidenView.setVisibility(View.VISIBLE);
            } else {
                if (hidenView != null)
                    hidenView.setVisibility(View.GONE);
            }
        }
        // Runs after the loops, so for TCS the GO and EO sections are hidden even when they have
        // accounts.
        if (brokerCode.equals("TCS")) {
            ((LinearLayout) rootView.findViewById(R.id.Layout_Personal_GO)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.Layout_Personal_EO)).setVisibility(View.GONE);
        }
    }

    /**
     * 取出顯示在下方的憑證資料
     **/
    protected void loadCaDetail() {
        accInfo = ACCInfo.getInstance();
        // Cleared first so that repeated calls from refresh do not duplicate the text.
        caDetail.delete(0, caDetail.length());
        if (CertManager.hasCertificate(activity, brokerCode, userInfo.getID())) {
            caDetail.append("憑證序號：");
            caDetail.append(CertManager.getCertOwner(activity, brokerCode, userInfo.getID()));
            caDetail.append("\n");
            caDetail.append("憑證起始日：");
            caDetail.append("\n");
            String certType = CertificateHelper.getCertType(activity, brokerCode, userInfo.getID());
            // Outside genkey mode the placeholder start text is appended, and the actual start
            // date is still appended after it.
            if (!accInfo.isGenkeyMode)
            {
                caDetail.append("無憑證起始日");
            }
            // certType is dereferenced directly, so getCertType must not return null. TWCA and
            // CHCA read their start dates from different helpers; other types go through
            // formatDate when dateShowMode is 1.
            if (certType.equals("TWCA")) {
                caDetail.append(CertManager.getCertStartDate(activity, brokerCode, userInfo.getID()));
            } else if (certType.equals("CHCA")) {
                caDetail.append(CertificateHelper.getCertStartTime(activity, brokerCode, userInfo.getID()));
            } else {
                String startDate = CertManager.getCertStartTime(activity, brokerCode, userInfo.getID());
                String startText;
                if (accInfo.dateShowMode == 1) {
                    startText = formatDate(startDate);
                } else {
                    startText = startDate;
                }
                caDetail.append(startText);
            }
            caDetail.append("\n");
            caDetail.append("憑證到期日：");
            caDetail.append("\n");
            String expiredDate = CertManager.getCertExpireDate(activity, brokerCode, userInfo.getID());
            String expiryText;
            // With dateShowMode 1, a 14-character expiry is reformatted; any other length is shown
            // as stored.
            if (accInfo.dateShowMode == 1) {
                expiryText = formatDate(expiredDate);
            } else {
                expiryText = expiredDate;
            }
            caDetail.append(expiryText);

        } else {
            caDetail.append("無相關資料");
        }
    }

    /**
     * Hidden "Y" starts the row red and checked, and any other value starts it white and
     * unchecked. The checkbox is added only when account hiding is enabled, which is the same
     * condition used for the hint text.
     */
    private View createDetailRow(final UserDetailInfo detail) {
        LayoutInflater infalter = activity.getLayoutInflater();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.weight = 1.0f;
        ViewGroup layout = (ViewGroup) infalter.inflate(R.layout.account_detail_row, null);

        CheckBox selector = new CheckBox(activity);
        final TextView detailCell = new TextView(activity);

        if (detail.getHidden().equals("Y")) {
            detailCell.setTextColor(0xffff0000);
            selector.setChecked(true);
        } else {
            detailCell.setTextColor(0xffffffff);
            selector.setChecked(false);
        }
        detailCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        detailCell.setText(detail.getDisplayName(userInfo.getNameTest()));
        selector.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checking hides the account in three cases. First, a certificate is stored and
                // either the CA code does not match or this is not the first user. Second, there
                // is no certificate and this account is the user's last detail. Third, at least
                // two accounts of this type are visible and this one is visible. Otherwise the
                // check is undone.
                if (((CheckBox) v).isChecked()) {
                    boolean isOtherUser = CaAccountDetailFragment.this.isOtherUser().booleanValue();
                    if ((CertManager.hasCertificate(activity, brokerCode, userInfo.getID()) == true) && (CaAccountDetailFragment.this.isPasswordMatched() == false || isOtherUser == true)) {
                        detailCell.setTextColor(0xffff0000);
                        saveHiddenAccount(true, detail.getType(), detail.getBid(), detail.getAc());
                    } else if ((CertManager.hasCertificate(activity, brokerCode, userInfo.getID()) == false) &&
                            (!userInfo.getAllDetails().isEmpty() && (detail.getAc().equals(userInfo.getAllDetails().get(
                                    userInfo.getAllDetails().size() - 1).getAc())))) {
                        detailCell.setTextColor(0xffff0000);
                        saveHiddenAccount(true, detail.getType(), detail.getBid(), detail.getAc());
                    } else if (isMultiAccountHidden(detail.getType()) &&
                            detail.getHidden().equals("N")) {
                        detailCell.setTextColor(0xffff0000);
                        saveHiddenAccount(true, detail.getType(), detail.getBid(), detail.getAc());
                    } else {
                        detailCell.setTextColor(0xffffffff);
                        ((CheckBox) v).setChecked(false);
                    }
                } else {
                    // Unchecking always unhides the account. The detail's own hidden value is not
                    // changed; only the stored list is.
                    detailCell.setTextColor(0xffffffff);
                    saveHiddenAccount(false, detail.getType(), detail.getBid(), detail.getAc());
                }

            }
        });

        if (accInfo.isTwGenkeyAccountHide() ||
                (!accInfo.isTwcaGenkey() && !accInfo.isAcSequence())) {

            layout.addView(selector);
        }
        layout.addView(detailCell, param);

        return layout;
    }

    /**
     * The list is stored under the group's first user, keyed brokerCode+ID+"AccountHidden", as
     * concatenated type+branch+account entries each followed by a comma. For example "S", "12" and
     * "34" add "S1234,". Hiding appends without checking for duplicates.
     */
    private void saveHiddenAccount(boolean isSaved, String acType, String branch, String acNo) {
        StringBuffer savedArray = new StringBuffer();

        UserInfo mainUser = UserGroup.getInstance().getUserInfo(0);
        String serialNumber = mainUser.getID();

        byte[] tempBytes = CertManager.getStoredBytes(activity, brokerCode + serialNumber + "AccountHidden");
        if (true == isSaved) {
            if (null != tempBytes) {
                savedArray.append(FileStore.decodeUtf8(tempBytes));
            }
            savedArray.append(acType);
            savedArray.append(branch);
            savedArray.append(acNo);
            savedArray.append(",");
        } else {
            // Removal deletes the first matching entry and its trailing comma. For example,
            // "S1,F2," with entry "F2" found at index 3 becomes "S1,".
            savedArray.append(FileStore.decodeUtf8(tempBytes));
            String acId = acType + branch + acNo;
            int foundIdx = savedArray.indexOf(acId);
            if (foundIdx > -1) {
                savedArray.delete(foundIdx, foundIdx + acId.length() + 1);
            }
        }

        CertManager.putStored(
                activity,
                brokerCode + serialNumber + "AccountHidden",
                FileStore.encodeUtf8(savedArray.toString()));
    }

    final boolean isMultiAccountHidden(String type) {
        boolean result = false;
        int hidenAccNum = 0;
        UserGroup userGroup = UserGroup.getInstance();
        List<UserDetailInfo> userDetailInfos = null;

        if (type.equals("S")) {
            userDetailInfos = userGroup.getDetailInfos(0);
        } else if (type.equals("F")) {
            userDetailInfos = userGroup.getDetailInfos(1);
        } else if (type.equals("G")) {
            userDetailInfos = userGroup.getDetailInfos(2);
        } else if (type.equals("E")) {
            userDetailInfos = userGroup.getDetailInfos(3);
        } else if (type.equals("I")) {
            userDetailInfos = userGroup.getDetailInfos(6);
        }

        for (int i = 0; userDetailInfos != null && i < userDetailInfos.size(); i++) {
            if (userDetailInfos.get(i).getHidden().equals("N")) {
                ++hidenAccNum;
            }
        }
        if (hidenAccNum >= 2) {
            result = true;
        }

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        switch (keyCode) {
            // Back is handled by the activity and consumed here; other keys go to the parent.
            case KeyEvent.KEYCODE_BACK:
                activity.onBackPressed();
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;

        }
        return result;
    }

    @Override
    public void onResult(Object result) {
        TpResponse tpResponse = (TpResponse) result;
        // A reply counts as successful only when both resultState and parseState are 0. A W9904
        // reply whose check code differs from a non-empty stored ServerCHKCODE clears the stored
        // code and posts message 6.
        if (tpResponse.resultState == 0 && tpResponse.parseState == 0) {
            progressDialog.dismiss();
            if (tpResponse.command.equals("W9904") && !TextUtils.isEmpty(tpResponse.chkCode) && !TextUtils.isEmpty(accInfo.ServerCHKCODE) && !tpResponse.chkCode.equals(accInfo.ServerCHKCODE)) {
                accInfo.ServerCHKCODE = "";
                messageHandler.sendEmptyMessage(6);
            } else {
                if (!TextUtils.isEmpty(tpResponse.caResult)) {
                    resultCode = tpResponse.caResult;
                } else if (!TextUtils.isEmpty(tpResponse.replyCode)) {
                    resultCode = tpResponse.replyCode;
                }

                // Integer.parseInt throws NumberFormatException when the code is not numeric. A
                // negative code with a CA message shows that message. Otherwise, a reply whose
                // source contains CACHK goes to handleTpResult through message 2.
                if (!TextUtils.isEmpty(resultCode) && Integer.parseInt(resultCode) < 0 && !TextUtils.isEmpty(tpResponse.caMessage)) {    //CA 錯誤時訊息
                    showMessage(tpResponse.caMessage);
                } else if (tpResponse.source.contains("CACHK") && !TextUtils.isEmpty(resultCode)) {    //區分來源是否為CA憑證狀態查詢
                    Message message = new Message();
                    message.what = 2;
                    message.obj = tpResponse;
                    messageHandler.sendMessage(message);
                }
            }
        } else {

            // On failure only delete can be enabled, and only when a certificate is stored. The
            // server error is shown when one is present.
            if (CertManager.hasCertificate(activity, brokerCode, userInfo.getID())) {
                setButtonStates(false, false, false, true);
            } else {
                setButtonStates(false, false, false, false);
            }
            progressDialog.dismiss();
            if (!TextUtils.isEmpty(tpResponse.errorMessage)) {
                showMessage(tpResponse.errorMessage);
            }
        }
    }

    /**
     * 申請憑證使用, 輸入您的憑證網路密碼窗口Dialog
     */
    final void showApplyDialog() {
        // Builds a row with a label and a password field. The field width is 240 pixels when the
        // screen is wider than 320, 120 when it is narrower, and 160 at exactly 320.
        LinearLayout inputLL = new LinearLayout(activity);
        inputLL.setOrientation(LinearLayout.HORIZONTAL);
        TextView labelTV = new TextView(activity);//顯示您的憑證網路密碼
        labelTV.setTextColor(0xffffffff);
        DimensionTextUtility.setFittedText2(labelTV, accInfo.getMessage("CA_DIALOG_PW_TITLE"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 20));

        LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParam.leftMargin = 8;
        labelParam.rightMargin = 8;
        inputLL.addView(labelTV, labelParam);

        final EditText pwEditText = new EditText(activity);
        pwEditText.setSingleLine();
        pwEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Masking with a transformation method and the SKIS key limit are applied only when their
        // flags are set.
        if (accInfo.isPassMothed()) {
            pwEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (accInfo.getTpProdId().equals("SKIS") && accInfo.isPwKeyLimit()) {
            pwEditText.setKeyListener(SecurityUtil.getPasswordKeyListener());
        }

        int width = 160;
        if (DimensionTextUtility.getScreenWidth(activity) > 320) {
            width = 240;
        } else if (DimensionTextUtility.getScreenWidth(activity) < 320) {
            width = 120;
        }

        LinearLayout.LayoutParams editParam = new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParam.leftMargin = 8;
        editParam.rightMargin = 8;
        inputLL.addView(pwEditText, editParam);

        new AlertDialog.Builder(activity)
                .setTitle("申請憑證")
                .setView(inputLL)
                .setPositiveButton(accInfo.getMessage("OK"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                String pw = pwEditText.getText().toString().trim();
                                // Changing the PIN to the same value stores the certificate back
                                // unchanged and returns true only when the typed password unlocks
                                // it. Only then is a request sent.
                                if (CaAccountDetailFragment.this.changePin(userInfo, pw, pw)) {
                                    requestCertificate();
                                } else {
                                    showMessage("申請失敗");
                                }
                            }
                        }
                )
                .setNegativeButton(accInfo.getMessage("CANCEL"),
                        null
                )
                .show();
    }

    protected void showMessage(final String message) {
        // Posted to the UI thread so callbacks running on other threads can call it.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(accInfo.getMessage("OK"), null)
                        .show();
            }
        });
    }

    /**
     * 下載憑證
     */
    final void downloadCertificate() {
        String forwardMessage = accInfo.getMessage("CA_DL_FORWARD_W");

        if (accInfo.getTpProdId().equals("GCSC")) {
            forwardMessage = accInfo.getMessage("CA_DL_FORWARD_W_GCSC");
        }
        // SKIS clears readyToSend before publishing a login, and CHS publishes directly. Other
        // brokers show a forward dialog, with a GCSC-specific message for GCSC, and its OK button
        // does nothing more.
        if (accInfo.getTpProdId().equals("SKIS")) {
            appManager.getLoginState().readyToSend = false;
            appManager.getLoginState().publishLoginWithParams(appManager,
                    userInfo.getID(),
                    userInfo.getMP(),
                    userInfo.getKey(),
                    accInfo.getTpProdId());
        } else if (brokerCode.equals("CHS")) {
            appManager.getLoginState().publishLoginWithParams(appManager,
                    userInfo.getID(),
                    userInfo.getMP(),
                    userInfo.getKey(),
                    accInfo.getTpProdId());
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(accInfo.getMessage("CA_DL_FORWARD_TITLE"))
                    .setMessage(forwardMessage)
                    .setPositiveButton(accInfo.getMessage("OK"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }


    @Override
    public void refresh() {
        // loadCaDetail runs before setupDetailViews so the rebuilt summary is the text that gets
        // shown.
        loadCaDetail();
        CertificateHelper.applyOldCaFlag(activity, brokerCode, userInfo.getID());
        setupDetailViews();
        // The server status query is posted in genkey mode, except for YTS and HOS, which use
        // their own setup methods; the HOS setup may post the query itself.
        if (accInfo.isGenkeyMode && !accInfo.getTpProdId().equals("YTS") && !accInfo.getTpProdId().equals("HOS"))
            messageHandler.sendEmptyMessage(3);
        if (accInfo.getTpProdId().equals("YTS")) {
            setupYtsButtons();
        }

        if (accInfo.getTpProdId().equals("HOS")) {
            setupHosButtons();
        }
    }

    /**
     * Starts from reset() and fills every field from the certificate stored for this user. For TSS
     * without the new FSCA database, CN and serial come from CertHelper instead.
     */
    private CertificateData buildCertInfo() {
        CertificateData certData = new CertificateData();
        certData.reset();

        certData.pid = brokerCode;
        certData.uid = userInfo.getID();
        certData.cn = CertificateHelper.getCommonName(activity, brokerCode, userInfo.getID());
        certData.password = CertificateHelper.getCertPassword(activity, brokerCode, userInfo.getID());
        certData.expirationDate = CertManager.getCertExpireDate(activity, brokerCode, userInfo.getID());
        certData.serial = CertificateHelper.getSerialNumber(activity, brokerCode, userInfo.getID());
        certData.privateKey = CertificateHelper.getPrivateKey(activity, brokerCode, userInfo.getID());
        certData.csr = CertificateHelper.getCsr(activity, brokerCode, userInfo.getID());
        certData.rsaKey = CertificateHelper.getRsaKey(activity, brokerCode, userInfo.getID());
        certData.cert = CertificateHelper.getCertificate(activity, brokerCode, userInfo.getID());
        certData.ou = CertificateHelper.getOrganizationUnit(activity, brokerCode, userInfo.getID());
        certData.pfx = CertificateHelper.getPfxBytes(activity, brokerCode, userInfo.getID());
        certData.type = CertificateHelper.getCertType(activity, brokerCode, userInfo.getID());

        certData.status = CertificateHelper.getStatus(activity, brokerCode, userInfo.getID());

        if (accInfo.getTpProdId().equals("TSS") && !accInfo.isUseNewFscaDb()) {
            certData.cn = CertHelper.getCertCn(activity, brokerCode, userInfo.getID());
            certData.serial = CertHelper.getCertSerial(activity, brokerCode, userInfo.getID());
        }

        return certData;
    }

    /**
     * 將yyyymmddhhmmss(20081212120000)轉換成2008/12/12 12:00:00, 長度不符則原樣傳回
     *
     * @param dateTime yyyymmddhhmmss
     */
    protected String formatDate(String dateTime) {
        String message;
        // Only exactly 14 characters are split. A 12-character value, for example, is returned as
        // given. A null input throws NullPointerException.
        if (dateTime.length() == 14) {
            message = dateTime.substring(0, 4) + "/" + dateTime.substring(4, 6) + "/" + dateTime.substring(6, 8) + " " +
                    dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12) + ":" + dateTime.substring(12);
        } else {
            message = dateTime;
        }
        return message;
    }

    protected void updateExtraViews() {

    }

    /**
     * 判斷是否已申請過線上註冊的憑證，並和當前登入的人比對CA證號是否與註冊時相符
     *
     * @return
     */
    final boolean isPasswordMatched() {
        // Compares the serial of the current user's certificate with the CA code of the group's
        // first user, after both are padded and upper-cased. It returns false when no certificate
        // is stored or the code is empty. The local userInfo here hides the field of the same
        // name.
        boolean isMatched = false;
        UserGroup userGroup = UserGroup.getInstance();
        if (CertHelper.hasCert(activity, brokerCode, userGroup.getCurrentUserInfo().getID())) {
            UserInfo userInfo = userGroup.getUserInfo(0);
            if (!userInfo.getCACode().equals("")) {
                String certSerial = SecurityUtil.pad(CertHelper.getCertSerial(activity, brokerCode, userGroup.getCurrentUserInfo().getID()), '0').toUpperCase(); //憑證中的ca號
                String caCode = SecurityUtil.pad(userInfo.getCACode(), '0').toUpperCase(); //登入時輸入的ca號
                if (caCode.equals(certSerial)) {
                    isMatched = true;
                }
            }
        }
        return isMatched;
    }


    /**
     * True only when the group has a first user and isSameAs reports that this fragment's user
     * differs from it. A null first user gives false.
     */
    private Boolean isOtherUser() {
        UserGroup userGroup = UserGroup.getInstance();
        boolean isOtherUser = false;
        UserInfo firstUserInfo = userGroup.getUserInfo(0);

        //比對是否為群組裡的第一位(主要)
        if (firstUserInfo != null && !firstUserInfo.isSameAs(userInfo)) {
            isOtherUser = true;
        }

        return isOtherUser;
    }
}
