/*
 * Runs a certificate application and renewal flow for one user against a store chosen by
 * caOption.storeName. It sends a status-check request, chooses an input dialog from ACCInfo flags,
 * the store name and the mode field, generates keys on a background thread, and imports the
 * returned certificate through twcalib into CertificateData. The mode field, caPassword, certFile
 * and keyData carry state from one dialog or callback to the next. The static pendingCheck and
 * renewRequired flags are shared by every instance. init must run before dispatchMode, canProceed
 * or any dialog, because it sets context, accInfo and certInfo. Network replies arrive through
 * onResult and are posted to a main-thread Handler.
 */
package com.drateto.securities.certificate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.welnotix.crypto.twcalib;

import java.io.UnsupportedEncodingException;

/**
 * 憑證申請流程主引擎
 */
public class CertificateFlow implements ICACallBack, CertBuilder {

    /**
     * Taken from dialogHost.getActivity() in init; every CertManager and FileStore lookup below
     * depends on it, so it is null until init runs.
     */
    Context context;
    UserInfo userInfo;
    ACCInfo accInfo;
    /**
     * Supplies the activity, dialog builders, progress and error display, and queryPublish, which
     * sends requests whose replies come back through onResult.
     */
    CertContext dialogHost;
    /**
     * storeName prefixes every stored key and picks store-specific branches; clientId, appId and
     * timestamp go into each outgoing request.
     */
    CertData caOption;
    CertDoneCallback finishListener;
    LoginMarker loginSession;

    /**
     * When non-null with a non-empty errorMessage, showOrderPrompt shows that text in place of the
     * message it looked up.
     */
    TpResponse tpResponse;
    /**
     * Selects branches across calls: sendOrderRequest sets 0, dispatchMode takes 3 for renewal,
     * onCertLoaded sets 4 before registration, showOrderDialog checks 5 and 6, and showOrderPrompt
     * checks 7 and 3 for its texts.
     */
    public int mode=0;
    /**
     * Loaded by initCert; importCert creates one through loadOrCreate if it is still null, then
     * fills it and saves it.
     */
    private CertificateData certInfo;

    /**
     * Filled from dialog input, from stored temporary data in onCertLoaded, or from getCertId in
     * startUpdate. importCert uses the same value to import the certificate and to load the RSA
     * key.
     */
    String caPassword="";
    /**
     * startUpdate overwrites this only when the stored common name is non-empty. saveTempCert
     * persists it under the "twca_cn" key.
     */
    public String certFile="";
    /**
     * Persisted by saveTempCert and reloaded by onCertLoaded only while it is still empty.
     */
    String keyData="";

    /**
     * Shown by sendOrderRequest. startUpdate replaces it, so a later status check shows the update
     * text.
     */
    String statusMessage ="憑證狀態確認中!";
    /**
     * Notified with onSuccess only when an import succeeds and no registration step follows.
     */
    ApplyCallback applyCallback;
    /**
     * In mode 6 with a stored logout-cancel message, the flow goes straight to applying only when
     * this is true; otherwise nothing happens.
     */
    boolean cacheReady=false;
    boolean confirmed=false;
    View certView;
    /**
     * Eight-digit key written by updateDateText from year, month and day.
     */
    private String dateKey ="";
    /**
     * month is zero-based, because updateDateText adds 1 before formatting it.
     */
    int year;
    int month;
    int day;

    String birthdayText ="";
    /**
     * Rebound by every dialog that inflates a date layout, so it always points at the field of the
     * most recently built dialog.
     */
    EditText birthdayInput;
    EditText pwdInput;
    int retryCount=0;

    /**
     * Set by showPwCheckDialog, either to the eye-toggle rows or to the plain layout fields, so
     * listeners read whichever pair is visible.
     */
    EditText pwdEdit=null;
    EditText confirmEdit=null;
    private View pwdRow1 =null;
    private View pwdRow2 =null;

    /**
     * Static, so it is shared by all instances. It is set by setFlag and cleared by needsCaOpen
     * (when multi-account is on) and at the end of showOrderPrompt, so it holds for at most one
     * prompt.
     */
    public static boolean pendingCheck = false;
    /**
     * Set when the genkey input mode is 4; it forces showOrderPrompt to show its dialog and is
     * cleared at the end of that method.
     */
    public static boolean renewRequired = false;

    /**
     * 無參數建構子
     */
    public CertificateFlow() {
    }

    /**
     * 帶參數建構子 - 自動初始化並執行
     */
    public CertificateFlow(CertContext dialog, UserInfo user, CertData data, int mode) {
        // init has to come first because dispatchMode reads caOption.storeName and accInfo, both
        // of which init assigns.
        init(dialog, user, data);
        dispatchMode(mode);
    }

    /**
     * For TWCA-genkey accounts it returns false without sending anything when a stored certificate
     * needs no refresh; in every other case it sends the status check and returns true.
     */
    @Override
    public boolean canProceed() {
        if(this.accInfo.isTwcaGenkey()){
            if (!this.needsCertRefresh()) {
                return false;
            }
            this.sendOrderRequest();
        } else {
            this.sendOrderRequest();
        }
        return true;

    }


    /**
     * For genkey accounts, code "100" always sends the check; any other code sends it only when
     * needsCertRefresh is true, and returns false otherwise. Non-genkey accounts always send it.
     */
    @Override
    public boolean proceedAfterCode(String code) {
        if(accInfo.isTwcaGenkey()){
            if(code.equals("100")){
                sendOrderRequest();
            }else {
                if (!this.needsCertRefresh()) {
                    return false;
                }
                sendOrderRequest();
            }
        }else{
            this.sendOrderRequest();
        }
        return true;
    }

    @Override
    public CertBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * The three fields are assigned before initCert, which reads dialogHost, caOption.storeName
     * and userInfo.getID().
     */
    @Override
    public CertBuilder init(CertContext dialog, UserInfo user, CertData data) {
        this.dialogHost = dialog;
        this.caOption = data;
        this.userInfo = user;
        this.context = dialog.getActivity();
        initCert();
        return this;
    }

    @Override
    public CertBuilder setFlag(boolean flag) {
        // This writes the static flag, so it affects every instance, not just this builder.
        pendingCheck = flag;
        return this;
    }

    /**
     * A failed call falls back to the interactive order dialog; the message text is not used.
     */
    @Override
    public void onCallFailed(String message) {
        this.showOrderDialog();
    }

    @Override
    public CertBuilder setFinishListener(CertDoneCallback callback) {
        this.finishListener = callback;
        return this;
    }

    /**
     * Store names are compared in upper case. Mode 3 picks TCS → renew-by-date dialog, HNS with
     * input mode 2 → verify dialog, otherwise an immediate update. Mode 0 sends the status check.
     * Any other value is only stored.
     */
    public void dispatchMode(int mode) {
        this.mode = mode;
        if(mode==3) {
            if (this.caOption.storeName.toUpperCase().equals("TCS")) {
                showCertRenewDialog();
            } else if (this.caOption.storeName.toUpperCase().equals("HNS") && accInfo.getCaGenkeyInputMode() == 2) {
                showVerifyDialog();
            } else {
                startUpdate();
            }
        }else if(mode==0){
            this.sendOrderRequest();
        }

    }


    /**
     * Reads owner, common name and expiry. Example: ID "A1" with owner "", CN "A1" and expiry ""
     * counts as first use, so the request goes out with an empty CN and the first-use time is
     * recorded.
     */
    private void sendOrderRequest() {
        String ex = CertManager.getCertOwner(context, caOption.storeName, userInfo.getID());
        String rg = CertManager.getCertCommonName(context, caOption.storeName, userInfo.getID());
        String pfx = CertManager.getCertExpireDate(context, caOption.storeName, userInfo.getID());
        if (ex.equals("") && rg.equals(userInfo.getID()) && pfx.equals("")) {
            rg = "";
            this.recordFirstTime();
        }
        // Resetting mode before sending means the reply handled after onResult sees mode 0,
        // whatever mode started the flow.
        this.mode = 0;
        this.dialogHost.showProgress(statusMessage);
        this.dialogHost.queryPublish(this, TradeRequestBuilder2.buildTwcaChkRequest(userInfo.getID(), ex, rg, pfx, caOption.clientId, ACCInfo.getInstance().getPhoneIP(), caOption.appId, caOption.timestamp, userInfo.getKey()));

    }

    /**
     * Deletes and rewrites storeName_ID_FTIME with the date string of caOption.timestamp, then
     * mirrors the same trimmed value into accInfo. The ID comes from UserGroup's current user, not
     * from the userInfo field.
     */
    private void recordFirstTime() {
        UserInfo I = UserGroup.getInstance().getCurrentUserInfo();
        FileStore.deleteFileWithMode(context, caOption.storeName+"_"+I.getID()+"_FTIME", true);
        byte[] f = FileStore.encodeUtf8(SecurityUtil.toDateString(caOption.timestamp));
        FileStore.saveFile(context, caOption.storeName+"_"+I.getID()+"_FTIME", f);
        this.accInfo.setFtime(FileStore.decodeUtf8Trimmed(f));
    }

    /**
     * Must run after caOption and userInfo are set. migrateCertInfo may return null, which
     * importCert handles later.
     */
    private void initCert() {
        this.accInfo = ACCInfo.getInstance();
        this.certInfo=CertificateHelper.migrateCertInfo(dialogHost,caOption.storeName,userInfo.getID());
    }
    
    /**
     * Inflates certView first, because showCaPasswordDialog shows this view and showVerifyDialog
     * reads its password fields.
     */
    public void showOrderDialog() {
        this.certView = LayoutInflater.from(dialogHost.getActivity()).inflate(LayoutIds.twca_order,(ViewGroup)null);
        ACCInfo ACC = this.accInfo;
        String hint = ACC.getMessage("CUSTOM_CA_PW_HINT");
        // The hint applies only when the lookup returned real text, that is not null, not empty
        // and not the key string itself.
        if (hint!=null && !hint.equals("") && !hint.equals("CUSTOM_CA_PW_HINT")) {
            EditText pw = (EditText)this.certView.findViewById(ResourceIds.ET_CApw);
            pw.setHint(hint);
        }
        // 判斷是否以密碼方式顯示
        EditText newPw = (EditText)this.certView.findViewById(ResourceIds.ET_CApw);
        EditText confirm = (EditText)this.certView.findViewById(ResourceIds.ET_CAComfirmpw);
        if (ACCInfo.getInstance().isPassMothed()) {
            newPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (accInfo.isPwKeyLimit()) {
            newPw.setKeyListener(SecurityUtil.numericKeyListener());
            confirm.setKeyListener(SecurityUtil.numericKeyListener());
        }
        // Branches are tried in order: mode 5, mode 6, then the accInfo flags from the CA-password
        // flag down to the YTS store, with prompt type 1 as the fallback.
        if (mode == 5) {
            // In mode 5, when needsCaOpen is false nothing is shown at all.
            if (this.needsCaOpen()){
                if (this.userInfo.getID().contains("APS")){
                    dialogHost.onError(accInfo.getMessage("CAP_APS_CA_MSG"));
                }else{
                    this.showOpenDialog();
                }
            }
        } else if (mode == 6) {
            // With no stored logout-cancel message the user is asked first; otherwise the flow
            // applies only if cacheReady is set.
            if (CertManager.getStoredBytes(context, caOption.storeName+"_"+this.userInfo.getID()+"_LOGOUT_CANCELMSG") == null) {
                showLogoutCancelDialog();
            } else if (this.cacheReady) {
                this.caPassword = "1234";
                startApplyFlow();
            }
        } else if (accInfo.isCapw()) {
            showCaPasswordDialog();
        } else if (accInfo.getCaGenkeyInputMode() != 0) {
            // Input mode 4 sets renewRequired so that showOrderPrompt displays its dialog instead
            // of acting directly.
            if (4 == accInfo.getCaGenkeyInputMode()) {
                CertificateFlow.renewRequired = true;
                showOrderPrompt(1);
            } else {
                showOrderPrompt(0);
            }
        } else if (accInfo.isTwcaGenkeyLoginPw()) {
            // Product "FBS" goes straight to the login-password dialog; other products go through
            // prompt type 2, which may show the same dialog.
            if (!accInfo.getTpProdId().equals("FBS")) {
                showOrderPrompt(2);
            } else {
                this.showLoginPwDialog();
            }
        } else if (accInfo.isTwcaGenkeyLoginPwBirthday()) {
            this.showBirthdayPwDialog();
        } else if (this.caOption.storeName.toUpperCase().equals("YTS")) {
            // YTS hands off to progressHandler with message 3; CertMessageHandler decides the next
            // step.
            this.progressHandler.sendEmptyMessage(3);
        } else {
            showOrderPrompt(1);
        }
    }

    /**
     * The OK listener receives the field itself, so it reads the typed password when the button is
     * pressed.
     */
    final void showLoginPwDialog() {
        EditText pw = new EditText(this.dialogHost.getActivity());
        pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.dialogHost.createDialogBuilder()
                .setTitle("\u8acb\u8f38\u5165\u767b\u5165\u5bc6\u78bc")
                .setView(pw)
                .setPositiveButton(this.accInfo.getMessage("OK"), new LoginPasswordCheckListener(this, pw))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new EmptyClickListener(this))
                .show();
    }
    
    /**
     * birthdayInput and pwdInput are bound here so BirthdayOkListener can read them. The date
     * button uses the shared dateClickListener.
     */
    final void showBirthdayPwDialog() {
        View v = LayoutInflater.from(this.dialogHost.getActivity()).inflate(LayoutIds.twca_order_check_date_pw, (ViewGroup)null);
        this.birthdayInput = (EditText)v.findViewById(ResourceIds.et_twca_order_birthday);
        this.pwdInput = (EditText)v.findViewById(ResourceIds.ET_TPWD);
        ((Button)v.findViewById(ResourceIds.btn_date_select)).setOnClickListener(this.dateClickListener);
        this.dialogHost.createDialogBuilder()
                .setTitle(this.accInfo.getMessage("TWCA_ORDER_INPUT_TITLE"))
                .setView(v)
                .setPositiveButton(this.accInfo.getMessage("OK"), new BirthdayOkListener(this))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new BirthdayCancelListener(this))
                .setOnCancelListener(new CertOpenDismissListener(this))
                .show();
    }

    /**
     * The inflated view is passed to the OK listener, which reads its fields; no instance fields
     * are rebound here.
     */
    protected void showYtsBirthdayDialog() {
        View v = LayoutInflater.from(this.dialogHost.getActivity()).inflate(LayoutIds.yts_birthday, (ViewGroup)null);
        this.dialogHost.createDialogBuilder()
                .setTitle(this.accInfo.getMessage("TWCA_ORDER_INPUT_TITLE"))
                .setView(v)
                .setPositiveButton(this.accInfo.getMessage("OK"), new YtsBirthdayOkListener(this, v))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new YtsBirthdayCancelListener(this))
                .setOnCancelListener(new YtsBirthdayDismissListener(this))
                .show();
    }

    /**
     * Uses the same layout and field bindings as showBirthdayPwDialog, but with the update title
     * and a different set of listeners.
     */
    public void showUpdateDialog() {
        View v = LayoutInflater.from(this.dialogHost.getActivity()).inflate(LayoutIds.twca_order_check_date_pw, (ViewGroup)null);
        this.birthdayInput = (EditText)v.findViewById(ResourceIds.et_twca_order_birthday);
        this.pwdInput = (EditText)v.findViewById(ResourceIds.ET_TPWD);
        ((Button)v.findViewById(ResourceIds.btn_date_select)).setOnClickListener(this.dateClickListener);
        this.dialogHost.createDialogBuilder()
                .setTitle(this.accInfo.getMessage("TWCA_UPDATE_INPUT_TITLE"))
                .setView(v)
                .setPositiveButton(this.accInfo.getMessage("OK"), new LoginPasswordClickListener(this))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new DismissOnClickListenerFour(this))
                .setOnCancelListener(new UpdateDateDismissListener(this))
                .show();
    }

    /**
     * type "CAPW" selects one title and any other value the other; type is also passed on so the
     * listener can tell which password is being checked. CA password input type 1 restricts entry
     * to digits.
     */
    public void showPasswordDialog(String type) {
        EditText input = new EditText(this.dialogHost.getActivity());
        if (accInfo.getCaPwInputType() == 1) {
            input.setKeyListener(SecurityUtil.numericKeyListener());
        }
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        String title = type.equals("CAPW") ? "\u8acb\u8f38\u5165\u6191\u8b49\u5bc6\u78bc" : "\u8acb\u8f38\u5165\u767b\u5165\u5bc6\u78bc";
        this.dialogHost.createDialogBuilder()
                .setTitle(title)
                .setView(input)
                .setPositiveButton(this.accInfo.getMessage("OK"), new VerifyPasswordClickListener(this, type, input))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new EmptyClickListenerTwo(this))
                .show();
    }

    /**
     * Returns false only when a stored certificate exists, its expiry warning is empty and its
     * stored CA type is "FSCA" or empty. Example: stored, no warning, type "TWCA" → true.
     */
    private boolean needsCertRefresh() {
        boolean needsRefresh = true;
        if (this.hasStoredCert()) {
            String examMsg = CertManager.getCertExpiryWarning(context, caOption.storeName,userInfo.getID(),caOption.timestamp);
            String infoMsg = CertManager.getStoredCaType(context, caOption.storeName,userInfo.getID());
            if (examMsg.equals("") && (infoMsg.equals("FSCA") || infoMsg.equals(""))) {
                needsRefresh = false;
            }
        }
        return needsRefresh;
    }

    /**
     * 检查是否有存储的证书
     */
    private boolean hasStoredCert() {
        return CertManager.hasCertificate(this.context, this.caOption.storeName, this.userInfo.getID());
    }

    /**
     * Returns true unless pendingCheck and multi-account management are both on and the stored
     * _CAOPEN value equals getMonthDayKey(). Checking it also clears pendingCheck, so a second
     * call returns true.
     */
    private boolean needsCaOpen() {
        boolean needsOpen = true;
        if (CertificateFlow.pendingCheck && this.accInfo.isMultiAccountManageCap()) {
            CertificateFlow.pendingCheck = false;
            String key;
            byte[] storedData = null;
            if (this.accInfo.isMultiAccountManageCap()) {
                key = this.caOption.storeName + "_" + this.userInfo.getID() + "_CAOPEN";
                storedData = CertManager.getStoredBytes(this.context, key);
            }
            // If no value is stored, needsOpen stays true, so the open dialog is shown.
            if (storedData != null) {
                String storedValue = FileStore.decodeUtf8Trimmed(storedData);
                String targetValue = this.getMonthDayKey();
                if (storedValue.equals(targetValue)) {
                    needsOpen = false;
                }
            }
        }
        return needsOpen;
    }

    /**
     * Relies on certView already being inflated by showOrderDialog; its only call is from that
     * method, after the inflation.
     */
    private void showCaPasswordDialog() {
        this.dialogHost.createDialogBuilder()
                .setTitle(this.accInfo.getMessage("TWCA_ORDER_INPUT_TITLE"))
                .setView(this.certView)
                .setPositiveButton("\u78ba\u3000\u5b9a", new PasswordConfirmListener(this))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new DismissOnClickListener2(this))
                .setOnCancelListener(new CancelDismissListener2(this))
                .show();
    }

    /**
     * Chooses the title, buttons and message first. For non-MLS stores only modes 7 and 3 fill
     * them, and any other mode leaves them empty.
     */
    private void showOrderPrompt(int type) {
        String title = "";
        String positiveBtn = "";
        String negativeBtn = "";
        String message = "";

        if (!this.caOption.storeName.equals("MLS")) {
            if (this.mode == 7) {
                title = this.accInfo.getMessage("TWCA_ORDER_TITLE");
                positiveBtn = this.accInfo.getMessage("TWCA_ORDER_OK");
                negativeBtn = this.accInfo.getMessage("TWCA_ORDER_CANCEL");
                message = this.accInfo.getMessage("CERT_CAN_APPLY_MSG3");
            } else if (this.mode == 3) {
                title = this.accInfo.getMessage("TWCA_UPDATE_TITLE");
                positiveBtn = this.accInfo.getMessage("TWCA_UPDATE_OK");
                negativeBtn = this.accInfo.getMessage("TWCA_UPDATE_CANCEL");
                message = this.accInfo.getMessage("CERT_RENEW_MSG1");
            }
        } else {
            // MLS shows the expiry text only when the certificate is out of date and pendingCheck
            // is set; otherwise it shows the not-existing text.
            if (CertManager.isCertOutOfDate(this.context, this.caOption.storeName, this.userInfo.getID(), this.caOption.timestamp) && CertificateFlow.pendingCheck) {
                title = this.accInfo.getMessage("MSG_NOTIFICATION");
                positiveBtn = this.accInfo.getMessage("CA_ORDER_RN");
                negativeBtn = this.accInfo.getMessage("CA_ORDER_CANCEL");
                // The pattern is regex-escaped because replaceFirst treats brackets as a character
                // class; the first literal "[0]" becomes the user ID.
                message = this.accInfo.getMessage("MLSCA_TW_EXPIRE").replaceFirst("\\[0\\]", this.userInfo.getID());
            } else {
                title = this.accInfo.getMessage("MSG_NOTIFICATION");
                positiveBtn = this.accInfo.getMessage("CA_ORDER_RN");
                negativeBtn = this.accInfo.getMessage("CA_ORDER_CANCEL");
                message = this.accInfo.getMessage("MLSCA_TW_NOT_EXIT").replaceFirst("\\[0\\]", this.userInfo.getID());
            }
        }

        if (this.tpResponse != null && !this.tpResponse.errorMessage.equals("")) {
            message = this.tpResponse.errorMessage;
        }

        // With neither static flag set, no dialog is shown. Type 0 posts message 1 to
        // progressHandler, type 1 updates (mode 3) or applies, and type 2 opens the login-password
        // dialog.
        if (!CertificateFlow.pendingCheck && !CertificateFlow.renewRequired) {
            if (type == 0) {
                this.progressHandler.sendEmptyMessage(1);
            } else if (type == 1) {
                this.caPassword = "1234";
                if (this.mode == 3) {
                    this.startUpdate();
                } else {
                    this.startApplyFlow();
                }
            } else if (type == 2) {
                this.showLoginPwDialog();
            }
        } else {
            // Otherwise the user confirms first, and OptionClickListener gets the same type to
            // carry out the chosen action.
            this.dialogHost.createDialogBuilder()
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveBtn, new OptionClickListener(this, type))
                    .setNegativeButton(negativeBtn, new CancelMessageListener(this))
                    .show();
        }

        // Both flags are cleared on every path, so the next prompt acts silently unless setFlag or
        // input mode 4 sets them again.
        CertificateFlow.pendingCheck = false;
        CertificateFlow.renewRequired = false;
    }

    /**
     * The local mode here is the genkey input mode and shadows the field. Input modes 2, 3 and 5
     * lead to the birthday check and 1 to the password check; other values show nothing.
     */
    public void showVerifyDialog() {
        int mode = this.accInfo.getCaGenkeyInputMode();
        // These fields belong to certView, the view built by showOrderDialog, not to the dialogs
        // opened below.
        if (this.accInfo.getCaPwInputType() == 1) {
            EditText etCApw = (EditText)this.certView.findViewById(ResourceIds.ET_CApw);
            etCApw.setKeyListener(SecurityUtil.numericKeyListener());
            EditText etCAComfirmpw = (EditText)this.certView.findViewById(ResourceIds.ET_CAComfirmpw);
            etCAComfirmpw.setKeyListener(SecurityUtil.numericKeyListener());
        }
        if (mode == 2 || mode == 3 || mode == 5) {
            this.showBirthdayCheckDialog();
        } else if (mode == 1) {
            this.showPwCheckDialog();
        }
    }

    /**
     * The birthday row is shown only if the layout contains it, and birthdayInput is rebound to
     * that row's field. The listener receives the input mode and the view so it can read what was
     * entered.
     */
    private void showBirthdayCheckDialog() {
        View v = LayoutInflater.from(this.dialogHost.getActivity()).inflate(LayoutIds.twca_order_check_date, (ViewGroup)null);
        int mode = this.accInfo.getCaGenkeyInputMode();
        if (mode == 2 || mode == 3 || mode == 5) {
            LinearLayout layout_twca_order_birthday = (LinearLayout)v.findViewById(ResourceIds.layout_twca_order_birthday);
            if (layout_twca_order_birthday != null) {
                this.birthdayInput = (EditText)v.findViewById(ResourceIds.et_twca_order_birthday);
                layout_twca_order_birthday.setVisibility(View.VISIBLE);
                ((Button)v.findViewById(ResourceIds.btn_date_select)).setOnClickListener(this.dateClickListener);
            }
            ((TextView)v.findViewById(ResourceIds.tv_twca_order)).setText(this.accInfo.getMessage("TWCA_ORDER_INPUT_DATE_MSG"));
        }
        // The title depends on the flow mode: mode 3 uses the update title, every other mode the
        // order title.
        String title = this.mode == 3 ? this.accInfo.getMessage("TWCA_UPDATE_INPUT_TITLE") : this.accInfo.getMessage("TWCA_ORDER_INPUT_TITLE");
        this.dialogHost.createDialogBuilder()
                .setTitle(this.accInfo.getMessage(title))
                .setView(v)
                .setPositiveButton("\u78ba\u3000\u5b9a", new BirthdayVerifyListener(this, mode, v))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new CertDismissListener(this))
                .setOnCancelListener(new CancelDismissDialogListener(this))
                .show();
    }

    /**
     * With long-touch display enabled, two new eye rows replace the layout's password fields,
     * which are hidden, and are added to the two row containers with weight 1.
     */
    final void showPwCheckDialog() {
        int i_mode = this.accInfo.getCaGenkeyInputMode();
        View v = LayoutInflater.from(this.dialogHost.getActivity()).inflate(LayoutIds.twca_order_check_pw, (ViewGroup)null);
        if (this.accInfo.isLongTouchShowPw) {
            this.pwdRow1 = this.createEyePwdView();
            this.pwdRow2 = this.createEyePwdView();
            this.pwdEdit = (EditText)this.pwdRow1.findViewById(ResourceIds.et_show_mp);
            this.confirmEdit = (EditText)this.pwdRow2.findViewById(ResourceIds.et_show_mp);
            this.pwdEdit.setHint("\u8acb\u81ea\u884c\u8a2d\u5b9a\u6191\u8b49\u5bc6\u78bc");
            this.confirmEdit.setHint("\u8acb\u518d\u6b21\u8f38\u5165\u6191\u8b49\u5bc6\u78bc");
            View etCApw = v.findViewById(ResourceIds.ET_CApw);
            etCApw.setVisibility(View.GONE);
            View etCAComfirmpw = v.findViewById(ResourceIds.ET_CAComfirmpw);
            etCAComfirmpw.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0F;
            this.pwdRow1.setLayoutParams(params);
            this.pwdRow2.setLayoutParams(params);
            LinearLayout pwLayout1 = (LinearLayout)v.findViewById(ResourceIds.layout_twca_order_pw1);
            pwLayout1.addView(this.pwdRow1);
            LinearLayout pwLayout2 = (LinearLayout)v.findViewById(ResourceIds.layout_twca_order_pw2);
            pwLayout2.addView(this.pwdRow2);
        } else {
            this.pwdEdit = (EditText)v.findViewById(ResourceIds.ET_CApw);
            this.confirmEdit = (EditText)v.findViewById(ResourceIds.ET_CAComfirmpw);
        }
        ACCInfo info = this.accInfo;
        String hint = info.getMessage("CUSTOM_CA_PW_HINT");
        // Same hint rule as in showOrderDialog, but applied only to the first field.
        if (hint!=null && !hint.equals("") && !hint.equals("CUSTOM_CA_PW_HINT")) {
            this.pwdEdit.setHint(hint);
        }
        if (this.accInfo.isPwKeyLimit()) {
            this.pwdEdit.setKeyListener(SecurityUtil.numericKeyListener());
            this.confirmEdit.setKeyListener(SecurityUtil.numericKeyListener());
        }
        // setFilters replaces any filters the fields already had, so for "ESUN" a 10-character
        // limit is the only filter left.
        if (this.accInfo.getTpProdId().toUpperCase().equals("ESUN")) {
            this.pwdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
            this.confirmEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        }
        // Both password rows and the password prompt text appear only for input modes 1 and 3.
        if (i_mode == 1 || i_mode == 3) {
            LinearLayout pw1 = (LinearLayout)v.findViewById(ResourceIds.layout_twca_order_pw1);
            if (pw1 != null) {
                pw1.setVisibility(View.VISIBLE);
            }
            LinearLayout pw2 = (LinearLayout)v.findViewById(ResourceIds.layout_twca_order_pw2);
            if (pw2 != null) {
                pw2.setVisibility(View.VISIBLE);
            }
            ((TextView)v.findViewById(ResourceIds.tv_twca_order)).setText(this.accInfo.getMessage("TWCA_ORDER_INPUT_PW_MSG"));
        }
        String titleKey = this.mode == 3 ? this.accInfo.getMessage("TWCA_UPDATE_INPUT_TITLE") : this.accInfo.getMessage("TWCA_ORDER_INPUT_TITLE");
        this.dialogHost.createDialogBuilder()
                .setTitle(this.accInfo.getMessage(titleKey))
                .setView(v)
                .setPositiveButton("\u78ba\u3000\u5b9a", new PasswordInputListener(this, i_mode))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new CertClickDismissListener(this))
                .setOnCancelListener(new CertCancelDismissListener(this))
                .show();
    }

    /**
     * Pads month+1 and day to two digits after the year; for example month index 0 and day 5 add
     * "01" and "05". The displayed text and dateKey end up the same string.
     */
    final void updateDateText() {
        String mStr = this.month + 1 < 10 ? "0" + String.valueOf(this.month + 1) : String.valueOf(this.month + 1);
        String dStr = this.day < 10 ? "0" + String.valueOf(this.day) : String.valueOf(this.day);
        String displayText = String.valueOf(this.year) + (this.month + 1 < 10 ? "0" + (this.month + 1) : this.month + 1) + (this.day < 10 ? "0" + this.day : this.day);
        this.birthdayInput.setText(displayText);
        this.dateKey = this.year + mStr + dStr;
    }

    /**
     * Applies without a birthday; runApplyInBackground passes null on to the task.
     */
    final void startApplyFlow() {
        this.runApplyInBackground(null);
    }

    /**
     * YTS and MLS show a fixed wait message; other stores use a configurable message with a
     * default. Key generation runs on a new thread so the UI stays responsive.
     */
    final void runApplyInBackground(String birthday) {
        if (this.caOption.storeName.toUpperCase().equals("YTS") || this.caOption.storeName.toUpperCase().equals("MLS")) {
            this.dialogHost.showProgress("\u6191\u8b49\u7533\u8acb\u4e2d\uff0c\u7d04\u9700\u898120\u79d2\u9418\u5de6\u53f3\u7684\u6642\u9593\uff0c\u8acb\u60a8\u7a0d\u5019\u2026");
        } else {
            this.dialogHost.showProgress(this.accInfo.getMessageOrDefault("APPLY_CA_PROCESSING_MSG", "\u6191\u8b49\u7533\u8acb\u4e2d,\u8acb\u7a0d\u5019..."));
        }
        new Thread(new CsrGenerationTask(this, birthday)).start();
    }

    /**
     * Keys are storeName+ID+suffix with no separator, unlike the underscore-joined keys elsewhere.
     * onCertLoaded reads "twca_key" and "twca_pwd" back from these.
     */
    final void saveTempCert() {
        try {
            CertManager.putStored(this.context, this.caOption.storeName+""+this.userInfo.getID()+"twca_cn", FileStore.encodeUtf8(this.certFile));
            CertManager.putStored(this.context, this.caOption.storeName+""+this.userInfo.getID()+"twca_pwd", FileStore.encodeUtf8(this.caPassword));
            CertManager.putStored(this.context, this.caOption.storeName+""+this.userInfo.getID()+"twca_key", this.keyData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            this.dialogHost.onError("\u5132\u5b58\u66ab\u5b58\u8cc7\u6599\u5931\u6557");
        }
    }

    /**
     * Removes the same three keys that saveTempCert wrote; any exception is reported through
     * onError.
     */
    final void clearTempCert() {
        try {
            CertManager.removeStored(this.context, this.caOption.storeName+""+this.userInfo.getID()+"twca_cn");
            CertManager.removeStored(this.context, this.caOption.storeName+""+this.userInfo.getID()+"twca_pwd");
            CertManager.removeStored(this.context, this.caOption.storeName+""+this.userInfo.getID()+"twca_key");
        } catch (Exception e) {
            this.dialogHost.onError("\u6e05\u9664\u66ab\u5b58\u8cc7\u6599\u5931\u6557");
        }
    }

    /**
     * The OK button resets the PIN through PinResetClickListener, and the cancel button and
     * back-cancel have their own listeners.
     */
    private void showLogoutCancelDialog() {
        this.dialogHost.createDialogBuilder()
                .setTitle("\u884c\u52d5\u4e0b\u55ae\u6191\u8b49\u8a3b\u92b7\u7533\u8acb")
                .setMessage(this.accInfo.getMessage("TWCA_LOGOUT_MSG"))
                .setPositiveButton(this.accInfo.getMessage("TWCA_ORDER_OK"), new PinResetClickListener(this))
                .setNegativeButton(this.accInfo.getMessage("TWCA_ORDER_CANCEL"), new LogoutCancelClickListener(this))
                .setOnCancelListener(new CertDialogDismissListener(this))
                .show();
    }

    /**
     * Shown by showOrderDialog in mode 5 when needsCaOpen is true and the user ID does not contain
     * "APS".
     */
    private void showOpenDialog() {
        this.dialogHost.createDialogBuilder()
                .setTitle(this.accInfo.getMessage("TWCA_OPEN_TITLE"))
                .setMessage(this.accInfo.getMessage("TWCA_OPEN_MSG"))
                .setPositiveButton(this.accInfo.getMessage("TWCA_OPEN_OK"), new OpenCaClickListener(this))
                .setNegativeButton(this.accInfo.getMessage("TWCA_OPEN_CANCEL"), new CaOpenCancelClickListener(this))
                .setOnCancelListener(new CertUpdateDismissListener(this))
                .show();
    }

    /**
     * Posts the value as a what-0 message to the main-looper handler, so callers on any thread
     * hand results to the UI thread.
     */
    @Override
    public void onResult(Object val) {
        this.resultHandler.sendMessage(this.resultHandler.obtainMessage(0, val));
    }

    /**
     * Stored key and password are used only when the in-memory values are empty, so values entered
     * in this session win over stored ones.
     */
    final void onCertLoaded(String str) {
        if (this.keyData.equals("")) {
            byte[] storedData = CertManager.getStoredBytes(this.context, this.caOption.storeName+""+this.userInfo.getID()+"twca_key");
            if (storedData != null) {
                this.keyData = FileStore.decodeUtf8Trimmed(storedData);
            }
        }
        if (this.caPassword.equals("")) {
            byte[] storedData = CertManager.getStoredBytes(this.context, this.caOption.storeName+""+this.userInfo.getID()+"twca_pwd");
            if (storedData != null) {
                this.caPassword = FileStore.decodeUtf8Trimmed(storedData);
            }
        }
        if (this.keyData != null) {
            // On "OK" the CA code comes from the stored owner. TWCA registration then switches to
            // mode 4 and sends a register request; otherwise the callbacks fire and the success
            // text is shown through onError.
            String msg = this.importCert(this.keyData, str, this.caPassword);
            if (msg.equals("OK")) {
                String s = CertManager.getCertOwner(this.context, this.caOption.storeName,this.userInfo.getID());
                this.userInfo.setCACode(s);
                if (this.accInfo.isTwcaReg()) {
                    this.mode = 4;
                    this.requestRegister();
                } else {
                    if (this.applyCallback != null) {
                        this.applyCallback.onSuccess();
                    }
                    if (this.finishListener != null) {
                        this.finishListener.onDone();
                    }
                    this.dialogHost.onError(this.accInfo.getMessage("CA_ORDER_OK_MSG"));
                }
            } else {
                // Any other result is the text from importCert (a described twcalib error or
                // "FAIL") and is shown unchanged.
                this.dialogHost.onError(msg);
            }
        }
    }

    /**
     * Sends the registration request; its reply comes back through onResult while mode is 4.
     */
    final void requestRegister() {
        this.dialogHost.showProgress("\u6191\u8b49\u8a3b\u518a\u4e2d,\u8acb\u7a0d\u5019...");
        this.dialogHost.queryPublish(this, TradeRequestBuilder2.buildTwcaRegCaRequest(userInfo.getID(),caOption.clientId, ACCInfo.getInstance().getPhoneIP(),caOption.appId,caOption.timestamp,userInfo.getKey()));
    }

    /**
     * Sets the progress text before showing it. certFile changes only when a non-empty common name
     * is stored. The worker thread starts only when getCertId returns a non-null value.
     */
    public void startUpdate() {
        if (this.caOption.storeName.toUpperCase().equals("MLS")) {
            this.statusMessage = "\u6191\u8b49\u66f4\u65b0\u4e2d\uff0c\u7d04\u9700\u898120\u79d2\u9418\u5de6\u53f3\u7684\u6642\u9593\uff0c\u8acb\u60a8\u7a0d\u5f8c\u2026";
        } else {
            this.statusMessage = this.accInfo.getMessageOrDefault("UPDATE_CA_PROCESSING_MSG", "\u6191\u8b49\u5c55\u671f\u4e2d,\u8acb\u7a0d\u5019!");
        }
        this.dialogHost.showProgress(this.statusMessage);
        String m = CertManager.getCertCommonName(context,caOption.storeName,userInfo.getID());
        if (m!=null && !m.equals("")) {
            certFile=m;
        }
        this.caPassword = CertManager.getCertId(context,caOption.storeName,userInfo.getID());
        if(this.caPassword != null){
            new Thread(new UpdateWorker(this)).start();
        }

    }

    /**
     * Returns characters 4 to 7 of SecurityUtil's date string; a string "12345678" would give
     * "5678". A string shorter than 8 characters throws.
     */
    final String getMonthDayKey() {
        String d = SecurityUtil.toDateString(this.caOption.timestamp);
        return d.substring(4, 8);
    }

    /**
     * Runs Load, ImportCert, getKeySet and LoadRSAKey in order, and stops at the first non-zero
     * return, turning it into text with describeTwcaError. "OK" is returned only after certInfo
     * has been filled and saved and the user's CA type set to "TWCA".
     */
    final String importCert(String keyData, String certData, String caPassword) {
        String certObj = "FAIL";
        try {
            twcalib twcalib = new twcalib();
            int ret = twcalib.Load(this.dialogHost.getActivity());
            if (ret == 0) {
                ret = twcalib.ImportCert(keyData, caPassword, certData, 4096);
                if (ret == 0) {
                    String p12 = twcalib.getKeySet();
                    ret = twcalib.LoadRSAKey(p12, caPassword);
                    if (ret == 0) {
                        if (this.certInfo == null) {
                            this.certInfo = CertificateData.loadOrCreate(context,caOption.storeName,userInfo.getID(),"TWCA");
                        }
                        this.certInfo.pid=caOption.storeName;
                        this.certInfo.uid=userInfo.getID();
                        this.certInfo.cn = twcalib.getCN();
                        this.certInfo.password=caPassword;
                        // The expiry comes from twcalib's local-time conversion with argument 8;
                        // the serial is stored in hex.
                        this.certInfo.expirationDate = twcalib.getNotafterLocalTime(8);
                        this.certInfo.serial = twcalib.getHexSN();
                        this.certInfo.pfx=p12.getBytes("UTF-8");
                        this.certInfo.type="TWCA";
                        this.certInfo.status="APPLY DONE";
                        CertificateHelper.saveCertInfo(context,certInfo);
                        userInfo.setCAType("TWCA");
                        certObj = "OK";

                    } else {
                        certObj = CertManager.describeTwcaError(ret);
                    }
                } else {
                    certObj = CertManager.describeTwcaError(ret);
                }
            } else {
                certObj = CertManager.describeTwcaError(ret);
            }
        } catch (UnsupportedEncodingException e) {
        }
        return certObj;
    }

    /**
     * Always shows the birthday row when the layout has it and rebinds birthdayInput;
     * RenewDateOkListener receives the view to read the entered date.
     */
    public void showCertRenewDialog() {
        View v = LayoutInflater.from(this.dialogHost.getActivity()).inflate(LayoutIds.twca_order_check_date, (ViewGroup)null);
        LinearLayout layout_twca_order_birthday = (LinearLayout)v.findViewById(ResourceIds.layout_twca_order_birthday);
        if (layout_twca_order_birthday != null) {
            this.birthdayInput = (EditText)v.findViewById(ResourceIds.et_twca_order_birthday);
            layout_twca_order_birthday.setVisibility(View.VISIBLE);
            ((Button)v.findViewById(ResourceIds.btn_date_select)).setOnClickListener(this.dateClickListener);
        }
        ((TextView)v.findViewById(ResourceIds.tv_twca_order)).setText(this.accInfo.getMessage("TWCA_ORDER_INPUT_DATE_MSG"));
        this.dialogHost.createDialogBuilder()
                .setTitle("\u6191\u8b49\u5c55\u671f")
                .setView(v)
                .setPositiveButton("\u78ba\u3000\u5b9a", new RenewDateOkListener(this, v))
                .setNegativeButton(this.accInfo.getMessage("CANCEL"), new RenewDateCancelListener(this))
                .setOnCancelListener(new RenewDateDismissListener(this))
                .show();
    }

    /**
     * Instance field initializers run before any constructor body, so this listener and the
     * handlers below already exist when the two-argument constructor opens dialogs.
     */
    private View.OnClickListener dateClickListener = new BirthdayPickerListener(this);

    /**
     * Receives the what-0 messages posted by onResult and handles them on the main thread.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper(), new CertResponseHandler(this));

    /**
     * This class posts message 1 (order prompt type 0) and message 3 (YTS) to it.
     */
    Handler progressHandler = new Handler(Looper.getMainLooper(), new CertMessageHandler(this));

    Handler retryHandler = new Handler(Looper.getMainLooper(), new RetryMessageCallback(this));

    /**
     * Each call inflates a new row, and its eye icon's touch listener is tied to that row's own
     * EditText, so the two rows toggle independently.
     */
    public View createEyePwdView() {
        View v = View.inflate(this.dialogHost.getActivity(), LayoutIds.et_show_mp_eye, (ViewGroup)null);
        ImageView pwdView = (ImageView)v.findViewById(ResourceIds.imv_show_mp);
        EditText editView = (EditText)v.findViewById(ResourceIds.et_show_mp);
        pwdView.setOnTouchListener(new EyeTouchListener(this, editView));
        return v;
    }



}
