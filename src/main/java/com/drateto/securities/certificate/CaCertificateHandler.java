/*
 * Obtains, imports and registers a user's mobile certificate through a series of server round
 * trips. A constructor loads any stored certificate or CSR and sends a status check. onResult then
 * dispatches on the returned command. A check or apply/renew reply carrying PKCS#12 data is
 * composed, saved, imported, signed and sent back as a registration request. The registration
 * reply ends in a done dialog. State such as the common name, serial number, CSR and applyType
 * lives in fields shared by the dialogs, handlers and worker threads that call back into this
 * object, so those fields must be set before the callbacks that read them run.
 */
package com.drateto.securities.certificate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterio.jpki.android.CGUtils;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.welnotix.crypto.twcalib;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

public class CaCertificateHandler implements ICACallBack {
    /**
     * Holds the birthday as year, two-digit month and two-digit day, written by
     * updateBirthdayField.
     */
    String dateText = "";
    /**
     * Selects the dialog flow and the message keys, such as "FS_DONE_" + applyType. It stays null
     * until setupView or onResult sets it.
     */
    String applyType;
    public CertificateData certRecord = null;
    /**
     * Reset to 0 by the main constructor.
     */
    int caState = 0;
    CertContext uiHost = null;
    CertData caConfig = null;
    ACCInfo accInfo = null;
    UserInfo userInfo = null;
    Context context = null;
    /**
     * Receives check replies in quiet mode when the mode is "0", "1" or "5".
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper(), new PkcsConfirmCallback(this));
    String certCommonName = "";
    String serialNumber = "";
    String lastInfo = "";
    String csrData = "";
    /**
     * After a check it holds the returned mode; after a failed reply it holds the error message.
     */
    public String[] resultArgs = null;
    private String pendingSubject = "";
    private String serverInfo = "";
    private byte[] pfxBytes = null;
    public boolean quietMode = false;
    /**
     * Never set in the code shown.
     */
    boolean pendingUpdate = false;
    View dialogView = null;
    Button[] buttons = null;
    boolean[] buttonStates = null;
    TextView messageView = null;
    boolean checking = false;
    private String serverExtra = "";
    String extraField = "";
    boolean ready = false;
    int year;
    int month;
    int day;
    String certPassword = "";
    String certInfo = "";
    String checkingMessage = "憑證狀態確認中!";
    EditText birthdayInput = null;
    CertRequestRunnable caTask;
    CertViewCallback caStatus;
    private boolean autoDone = false;
    private Handler applyHandler = new DoneMessageHandler(this);
    private View.OnClickListener birthdayClickListener = new DatePickerClickListener(this);
    static String zeroValue = "0";
    private Handler refreshHandler = new CertResultHandler(this);
    private Handler messageHandler = new CertStateHandler(this);
    private Handler errorHandler = new Handler(Looper.getMainLooper(), new AccountListCallback(this));

    /**
     * Loads stored certificate data and ends by always issuing a status check request. For this
     * reason any flags set by a wrapping constructor after this call are not yet in place when the
     * request is sent.
     */
    public CaCertificateHandler(CertContext ctx, UserInfo user, CertData data) {
        this(ctx, user, data, 0);
        boolean saved = false;
        CGUtils cgUtils = new CGUtils();
        if (this.accInfo.isNewCg()) {
            ctx.showProgress(this.checkingMessage);
        }
        this.caState = 0;
        // Loads the stored certificate record under the store name and user ID, creating one if
        // none exists.
        this.certRecord = CertificateData.loadOrCreate(this.context, this.caConfig.storeName, user.getID(), "FSCA");
        this.certCommonName = CertManager.getCertCommonName(this.context, this.caConfig.storeName, user.getID());
        this.certInfo = CertManager.getCertExpireDate(this.context, this.caConfig.storeName, user.getID());
        // For product "TSS", readiness depends on a CSR being found through CertificateHelper. For
        // every other product, readiness depends on no CSR being stored under ID + "CSR". hasCsr
        // also fills csrData as a side effect.
        if (this.accInfo.getTpProdId().equals("TSS")) {
            this.csrData = CertificateHelper.getCsr(this.context, this.caConfig.storeName, user.getID());
            if (!this.csrData.equals("")) {
                saved = true;
            }
        } else {
            saved = !hasCsr();
        }
        // Loading a certificate sets serialNumber, which the check request below sends to the
        // server.
        if (saved && this.accInfo.isNewCg()) {
            // Falls back to the certificate stored without the "CA" suffix
            if (!loadCertificate(user.getID() + "CA", cgUtils)) {
                if (loadCertificate(user.getID(), cgUtils)) {
                    this.accInfo.setOldCa(true);
                    ctx.dismissProgress();
                } else {
                    this.accInfo.setNewCg(true);
                }
            } else {
                this.accInfo.setNewCg(true);
            }
        }
        // Passes the user ID where the request builder takes a transaction id, together with the
        // CSR and serial gathered above.
        requestCert(this, user.getID(), this.csrData, this.serialNumber);
    }

    /**
     * The quiet and autoDone flags are assigned only after the three-argument constructor has
     * already sent its check request.
     */
    public CaCertificateHandler(CertContext ctx, UserInfo user, CertData data, boolean quiet, boolean autoDone) {
        this(ctx, user, data);
        this.quietMode = quiet;
        this.autoDone = autoDone;
    }

    /**
     * Sends the check with an empty CSR and serial. certCommonName and certInfo still hold their
     * empty initial values, because the base constructor does not load them.
     */
    public CaCertificateHandler(CertContext ctx, UserInfo user, CertData data, String transactionId) {
        this(ctx, user, data, 0);
        this.quietMode = true;
        if (this.accInfo.isNewCg()) {
            this.uiHost.queryPublish(this, TradeRequestBuilder2.buildFscaChkRequest(transactionId, user.getKey(), "", "", this.certCommonName, this.certInfo, data.clientId, data.appId, data.timestamp));
        }
    }

    /**
     * Only stores references and the activity context, with no I/O or requests. The other
     * constructors build on it.
     */
    public CaCertificateHandler(CertContext ctx, UserInfo user, CertData data, int setup) {
        this.uiHost = ctx;
        this.userInfo = user;
        this.caConfig = data;
        this.accInfo = ACCInfo.getInstance();
        this.context = ctx.getActivity();
    }

    public void requestCert(ICACallBack callback, String transactionId, String csr, String serial) {
        // Strips the "CN=" prefix so the server receives the bare common name.
        String cn = this.certCommonName.replace("CN=", "");
        this.uiHost.queryPublish(callback, TradeRequestBuilder2.buildFscaChkRequest(transactionId, this.userInfo.getKey(), csr, serial, cn, this.certInfo, this.caConfig.clientId, this.caConfig.appId, this.caConfig.timestamp));
    }

    /**
     * Returns an empty string when no certificate is stored. The expiry string must have at least
     * 14 characters: "YYYYMMDDhhmmss" becomes "YYYY/MM/DD hh:mm:ss".
     */
    public String buildCertInfoText() {
        StringBuffer result = new StringBuffer();
        if (CertManager.hasCertificate(this.context, this.caConfig.storeName, this.userInfo.getID())) {
            StringBuffer details = new StringBuffer();
            String expireDate = CertManager.getCertExpireDate(this.context, this.caConfig.storeName, this.userInfo.getID());
            details.append(expireDate.substring(0, 4)).append("/").append(expireDate.substring(4, 6)).append("/").append(expireDate.substring(6, 8)).append(" ").append(expireDate.substring(8, 10)).append(":").append(expireDate.substring(10, 12)).append(":").append(expireDate.substring(12, 14));
            result.append("憑證序號：").append("\n").append(CertManager.getCertOwner(this.context, this.caConfig.storeName, this.userInfo.getID())).append("\n").append("憑證到期日：").append("\n").append(details.toString());
        }
        return result.toString();
    }

    /**
     * Resets serialNumber and fills it from the PKCS#12 stored under certId. The password always
     * comes from the user ID, whatever certId is. A failed parse falls back to the stored owner
     * field. The result is true only when a serial longer than two characters was found.
     */
    boolean loadCertificate(String certId, CGUtils cgUtils) {
        boolean hasValidCert = false;
        this.serialNumber = "";
        this.pfxBytes = CertManager.getCertBytes(this.context, this.caConfig.storeName, certId);
        if (this.pfxBytes != null) {
            try {
                String password = CertManager.getCertId(this.context, this.caConfig.storeName, this.userInfo.getID());
                int result = cgUtils.ParsePKCS12(this.pfxBytes, password);
                if (result == 0) {
                    this.serialNumber = cgUtils.CertGetSerialNumber(cgUtils.GetCert());
                } else {
                    this.serialNumber = CertManager.getCertOwner(this.context, this.caConfig.storeName, this.userInfo.getID());
                }
            } catch (Exception e) {
                // On an exception, the owner stored under certId is kept as the serial and
                // errorHandler receives message 1 after 1.5 seconds. The method returns false even
                // if that owner value is long.
                this.serialNumber = CertManager.getCertOwner(this.context, this.caConfig.storeName, certId);
                this.errorHandler.sendEmptyMessageDelayed(1, 1500L);
                return hasValidCert;
            }
            if (this.serialNumber.length() > 2) {
                hasValidCert = true;
            }
        }
        return hasValidCert;
    }

    /**
     * Must run before any dialog is shown, because showActionDialog reads applyType and
     * setButtonStates writes into the states array passed here.
     */
    public void setupView(String action, Button[] buttons, boolean[] states) {
        this.applyType = action;
        this.buttons = buttons;
        this.buttonStates = states;
        inflateView();
    }

    final void inflateView() {
        this.dialogView = LayoutInflater.from(this.uiHost.getActivity()).inflate(LayoutIds.cgca_order, null);
        // In password mode the password field is masked and focused. In birthday mode the password
        // row is hidden and the birthday row is shown.
        if (ACCInfo.getInstance().isPassMothed()) {
            EditText passwordInput = (EditText) this.dialogView.findViewById(ResourceIds.ET_CApw);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.requestFocus();
        }
        if (ACCInfo.getInstance().isCaBirthday()) {
            LinearLayout passwordRow = (LinearLayout) this.dialogView.findViewById(ResourceIds.cgca_layout_capw);
            if (passwordRow != null) {
                passwordRow.setVisibility(View.GONE);
            }
            LinearLayout birthdayRow = (LinearLayout) this.dialogView.findViewById(ResourceIds.cgca_layout_birthday);
            if (birthdayRow != null) {
                birthdayRow.setVisibility(View.VISIBLE);
            }
        }
        showActionDialog();
    }

    /**
     * Sets csrData to the CSR stored under ID + "CSR", or to "" when the user or ID is missing. It
     * returns whether a CSR exists.
     */
    private boolean hasCsr() {
        if (this.userInfo != null && this.userInfo.getID() != null) {
            String csrKey = this.userInfo.getID() + "CSR";
            this.csrData = CertManager.getCertBase64(this.context, this.caConfig.storeName, csrKey);
        } else {
            this.csrData = "";
        }
        return !this.csrData.equals("");
    }

    /**
     * Called with each server reply. A reply counts as successful only when both resultCode and
     * errorCode are 0. Progress is dismissed after every reply, whatever its outcome.
     */
    @Override // com.drateto.securities.certificate.ICACallBack
    public void onResult(Object response) {
        TpResponse tpResponse = (TpResponse) response;
        if (tpResponse.resultCode == 0 && tpResponse.errorCode == 0) {
            CGUtils cgUtils = new CGUtils();
            if (tpResponse.command.equals("FSCACHK")) {
                this.resultArgs = new String[1];
                this.resultArgs[0] = tpResponse.mode;
                this.serverInfo = tpResponse.serverInfo;
                String[] certInfo = CertManager.getCertIdAndOwner(this.context, this.caConfig.storeName, this.userInfo.getID());
                String pin = certInfo[0];
                String owner = certInfo[1];
                // When PKCS#12 data is returned or the mode is "3", the stored pin and owner build
                // a PKCS#12. It is saved under ID + "PFX", imported with the owner as its
                // password, then signed and registered. On a successful import the CA type becomes
                // "FSCA".
                if (tpResponse.pkcsData.length() > 1 || tpResponse.mode.equals("3")) {
                    try {
                        byte[] p12Data = cgUtils.ComposePKCS12(pin, owner, tpResponse.pkcsData, owner);
                        savePfx(this.userInfo.getID(), tpResponse.pkcsData, p12Data, pin, owner);
                        if (importPkcs12(this.uiHost.getActivity(), p12Data, owner, this.caConfig.storeName)) {
                            sendResult(signCert(cgUtils, owner));
                            this.userInfo.setCAType("FSCA");
                        }
                    } catch (Exception e) {
                    }
                } else if (tpResponse.mode.equals("4")) {
                    // In mode "4" the existing certificate is reused. The signing password is the
                    // certificate id stored for the user.
                    this.certRecord.password = CertificateHelper.getCertPassword(this.context, this.caConfig.storeName, this.userInfo.getID());
                    sendResult(signCert(cgUtils, CertManager.getCertId(this.context, this.caConfig.storeName, this.userInfo.getID())));
                } else if (tpResponse.mode.equals("5")) {
                }
                // In mode "0" the server may supply a replacement common name and extra info,
                // which sendCertUpdate later sends.
                if (tpResponse.mode.equals("0") && !tpResponse.extra.equals("")) {
                    this.certRecord.cn = tpResponse.extra;
                    this.certCommonName = tpResponse.extra;
                    this.serverExtra = tpResponse.serverExtraInfo;
                }
                // In quiet mode only modes "0", "1" and "5" reach mainHandler, and other modes
                // only show the server message. Outside quiet mode, messageHandler always receives
                // the reply.
                if (this.quietMode) {
                    if (tpResponse.mode.equals("0") || tpResponse.mode.equals("1") || tpResponse.mode.equals("5")) {
                        this.mainHandler.obtainMessage(0, tpResponse).sendToTarget();
                    } else if (tpResponse.message.length() > 1) {
                        this.uiHost.onError(tpResponse.message);
                    }
                } else {
                    this.messageHandler.obtainMessage(0, tpResponse).sendToTarget();
                    if (tpResponse.message.length() > 1) {
                        this.uiHost.onError(tpResponse.message);
                    }
                }
            } else if (tpResponse.command.equals("FSCAAPPLY") || tpResponse.command.equals("FSCARENEW")) {
                // When no flow was chosen through setupView, the flow is inferred from the
                // command, unless the handler is in quiet mode.
                if ((this.applyType == null || this.applyType.equals("")) && !this.quietMode) {
                    if (tpResponse.command.equals("FSCAAPPLY")) {
                        this.applyType = "apply_pkcsca";
                    } else if (tpResponse.command.equals("FSCARENEW")) {
                        this.applyType = "renew_pkcsca";
                    }
                }
                String[] result3 = null;
                try {
                    String[] certInfo2 = CertManager.getCertIdAndOwner(this.context, this.caConfig.storeName, this.userInfo.getID());
                    String pin2 = certInfo2[0];
                    String owner2 = certInfo2[1];
                    // Apply and renew replies carry their PKCS#12 payload in pkcsDataAlt rather
                    // than pkcsData.
                    byte[] p12Data2 = cgUtils.ComposePKCS12(pin2, owner2, tpResponse.pkcsDataAlt, owner2);
                    if (p12Data2 == null) {
                        this.messageHandler.sendMessage(this.messageHandler.obtainMessage(0));
                        showError(cgUtils.GetErrorCode(), "");
                    } else if (cgUtils.GetErrorCode() != 0) {
                        this.messageHandler.sendMessage(this.messageHandler.obtainMessage(0));
                        showError(cgUtils.GetErrorCode(), "");
                    } else {
                        savePfx(this.userInfo.getID(), tpResponse.pkcsDataAlt, p12Data2, pin2, owner2);
                        if (importPkcs12(this.uiHost.getActivity(), p12Data2, owner2, this.caConfig.storeName)) {
                            result3 = signCert(cgUtils, owner2);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // result3 is non-null only when composing, saving, importing and signing all
                // succeeded. Otherwise the error text is looked up under "FS_ERROR_" + applyType.
                if (result3 != null) {
                    sendResult(result3);
                } else {
                    showError(cgUtils.GetErrorCode(), "FS_ERROR_" + this.applyType);
                }
                if (tpResponse.message.length() > 1) {
                    this.uiHost.onError(tpResponse.message);
                }
            } else if (tpResponse.command.equals("FSCAREG")) {
                // A registration reply always sets the flow to apply. The done dialog appears only
                // when the stored CSR was actually removed and the handler is not in quiet mode.
                this.applyType = "apply_pkcsca";
                if (CertManager.removeCert(this.context, this.caConfig.storeName, this.userInfo.getID() + "CSR") && !this.quietMode && this.applyType != null) {
                    this.applyHandler.obtainMessage(0, tpResponse).sendToTarget();
                }
                if (tpResponse.message.length() > 1) {
                    this.uiHost.onError(tpResponse.message);
                } else if (this.autoDone && this.applyType != null) {
                    this.uiHost.onError(this.accInfo.getMessage("FS_DONE_" + this.applyType));
                }
            } else if (tpResponse.command.equals("FSUPLOAD")) {
                if (tpResponse.message.length() > 1) {
                    this.uiHost.onError(tpResponse.message);
                } else {
                    this.uiHost.onError(this.accInfo.getMessage("FS_DONE_" + this.applyType));
                }
            }
        } else {
            this.resultArgs = new String[1];
            this.resultArgs[0] = tpResponse.errorMessage;
            this.uiHost.onError(tpResponse.errorMessage);
        }
        this.uiHost.dismissProgress();
    }

    /**
     * res[0] is the signed time text and res[1] the signature, which is URL-encoded before
     * sending. serialNumber is refreshed from the stored owner even when res is null.
     */
    private void sendResult(String[] res) {
        this.serialNumber = CertManager.getCertOwner(this.context, this.caConfig.storeName, this.userInfo.getID());
        if (res != null) {
            this.uiHost.queryPublish(this, TradeRequestBuilder2.buildFscaRegRequest(this.userInfo.getID(), this.userInfo.getKey(), res[0], URLEncoder.encode(res[1]), this.certCommonName, this.serialNumber, this.caConfig.clientId, this.caConfig.appId, this.caConfig.timestamp));
        }
    }

    private void showActionDialog() {
        String title = "";
        String certId = CertManager.getCertId(this.context, this.caConfig.storeName, this.userInfo.getID());
        // Upload runs only when isNewCg is true and opens its password dialog directly. The start
        // flow posts an "@OPENCA" request to errorHandler, then still continues into the
        // credential step below with an empty title.
        if (this.applyType.equals("renew_pkcsca")) {
            title = "行動憑證展期";
        } else if (this.applyType.equals("upload_pkcsca")) {
            if (!ACCInfo.getInstance().isNewCg()) {
                this.uiHost.onError(this.accInfo.getMessage("FS_FAIL_" + this.applyType));
            } else {
                title = "行動憑證上傳";
                showDialog("行動憑證上傳", certId);
            }
        } else if (this.applyType.equals("start_pkcsca")) {
            this.errorHandler.sendMessage(this.errorHandler.obtainMessage(0, new String[]{"@OPENCA", "4"}));
        } else {
            title = "行動憑證申請";
        }
        // The credential step picks a password dialog, a birthday dialog or neither. With neither,
        // the password is derived from the configured timestamp and the worker starts at once.
        if (!this.applyType.equals("upload_pkcsca")) {
            if (ACCInfo.getInstance().isCapw()) {
                showDialog(title, certId);
            } else if (ACCInfo.getInstance().isCaBirthday()) {
                showBirthdayDialog();
            } else {
                this.certPassword = SecurityUtil.formatTimestamp(this.caConfig.timestamp).trim();
                startWorker(certId);
            }
        }
    }

    private void showDialog(String title, String certId) {
        this.uiHost.createDialogBuilder().setTitle(title).setView(this.dialogView).setPositiveButton("確　定", new PasswordConfirmClickListener2(this, certId)).setNegativeButton(this.accInfo.getMessage("CANCEL"), new DismissOnClickListenerTwo(this)).setOnCancelListener(new DismissOnCancelListenerTwo(this)).show();
    }

    private void showBirthdayDialog() {
        // Assigns birthdayInput, which updateBirthdayField writes to, so this must run before any
        // date is picked.
        TextView messageView = (TextView) this.dialogView.findViewById(ResourceIds.TV_mainmsg);
        if (messageView != null) {
            messageView.setText(this.accInfo.getMessage("GCCA_MSG_BIRTHDAY"));
        }
        this.birthdayInput = (EditText) this.dialogView.findViewById(ResourceIds.ET_Birthday);
        ((Button) this.dialogView.findViewById(ResourceIds.btn_Birthday)).setOnClickListener(this.birthdayClickListener);
        String title = this.applyType.equals("renew_pkcsca") ? "憑證展期" : "憑證申請";
        this.uiHost.createDialogBuilder().setTitle(title).setView(this.dialogView).setPositiveButton(this.accInfo.getMessage("OK"), new BirthdayConfirmClickListener(this)).setNegativeButton(this.accInfo.getMessage("CANCEL"), new CancelAlertClickListenerTwo(this)).setOnCancelListener(new DismissOnCancelListenerThree(this)).show();
    }

    /**
     * The month is stored zero-based, so 1 is added and the result padded to two digits. Month 2
     * and day 5 give the suffix "0305". The year is not padded.
     */
    final void updateBirthdayField() {
        String monthStr = this.month + 1 < 10 ? "0" + String.valueOf(this.month + 1) : String.valueOf(this.month + 1);
        String dayStr = this.day < 10 ? "0" + String.valueOf(this.day) : String.valueOf(this.day);
        String displayText = new StringBuilder().append(this.year).append(this.month + 1 < 10 ? "0" + (this.month + 1) : Integer.valueOf(this.month + 1)).append(this.day < 10 ? "0" + this.day : Integer.valueOf(this.day)).toString();
        this.birthdayInput.setText(displayText);
        this.dateText = this.year + monthStr + dayStr;
    }

    final void startWorker(String target) {
        // Runs the certificate request on a new background thread, not on the UI thread.
        new Thread(new CertRequestRunnable(this, target)).start();
    }

    final void sendCertUpdate() {
        // The common name is sent empty when it equals the user ID. The CSR comes from csrData,
        // which must have been loaded first.
        String cn = this.certCommonName.equals(this.userInfo.getID()) ? "" : this.certCommonName;
        this.uiHost.queryPublish(this, TradeRequestBuilder2.buildFscaRenewRequest(this.userInfo.getID(), this.userInfo.getKey(), this.csrData, cn, "", "", this.serverExtra, this.extraField, this.caConfig.clientId, this.caConfig.appId, this.caConfig.timestamp));
    }

    /**
     * In key mode 0 all four states are set. In mode 1 the second and third values fill slots 0
     * and 1. Any other mode leaves the array unchanged.
     */
    void setButtonStates(boolean first, boolean second, boolean third, boolean fourth) {
        if (this.accInfo.getFscaGenkeyMode() == 0) {
            this.buttonStates[0] = first;
            this.buttonStates[1] = second;
            this.buttonStates[2] = third;
            this.buttonStates[3] = fourth;
        } else if (this.accInfo.getFscaGenkeyMode() == 1) {
            this.buttonStates[0] = second;
            this.buttonStates[1] = third;
        }
    }

    final void startCertWorker() {
        // The password is the certificate id stored under the configured alias. The CSR worker
        // starts only when one exists.
        this.certPassword = CertManager.getCertId(this.context, this.caConfig.storeName, this.caConfig.certAlias);
        if (this.certPassword != null) {
            new Thread(new CsrGenerateRunnable(this)).start();
        }
    }

    private boolean savePfx(String certId, String pkcsData, byte[] p12, String pin, String owner) {
        // Saves under ID + "PFX", so it never overwrites the ID + "CA" entry that signCert reads.
        return CertManager.saveCertRecord(this.context, this.caConfig.storeName, certId + "PFX", pkcsData, owner, "", pin, p12);
    }

    /**
     * Load, import and RSA key loading run in order, and the first nonzero code returns its
     * described error. On success the certificate is stored under certAlias in both stores and
     * "OK" is returned. If UTF-8 encoding fails, the result stays "FAIL".
     */
    String importCert(String certId, String subject, String privKey) {
        String result = "FAIL";
        try {
            twcalib caLib = new twcalib();
            int ret1 = caLib.Load(this.uiHost.getActivity());
            if (ret1 != 0) {
                result = CertManager.describeTwcaError(ret1);
            } else {
                int ret2 = caLib.ImportCert(certId, privKey, subject, 4096);
                String keySet = caLib.getKeySet();
                if (ret2 != 0) {
                    result = CertManager.describeTwcaError(ret2);
                } else {
                    int ret3 = caLib.LoadRSAKey(keySet, privKey);
                    if (ret3 != 0) {
                        result = CertManager.describeTwcaError(ret3);
                    } else {
                        CertificateData certData = new CertificateData();
                        certData.reset();
                        certData.pid = this.caConfig.storeName;
                        certData.uid = this.caConfig.certAlias;
                        certData.cn = caLib.getCN();
                        certData.password = privKey;
                        certData.expirationDate = caLib.getNotafter();
                        certData.serial = caLib.getHexSN();
                        certData.privateKey = keySet.getBytes("UTF-8");
                        CertificateHelper.saveCertInfo(this.context, certData);
                        CertManager.saveCertRecord(this.context, this.caConfig.storeName, this.caConfig.certAlias, caLib.getCN(), privKey, caLib.getNotafter(), caLib.getHexSN(), keySet.getBytes("UTF-8"));
                        result = "OK";
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Parses the PKCS#12 stored under ID + "CA" and returns null if that fails. It signs a time
     * text built from the configured timestamp, where "YYYYMMDDhhmmss" becomes "MM/DD hh:mm:ss
     * YYYY". It also returns null if the timestamp or the signature has one character or fewer.
     */
    String[] signCert(CGUtils cgUtils, String caPassword) {
        String timestamp = SecurityUtil.formatTimestamp(this.caConfig.timestamp);
        StringBuffer signInfo = new StringBuffer();
        signInfo.append(timestamp.substring(4, 6)).append("/").append(timestamp.substring(6, 8)).append(" ").append(timestamp.substring(8, 10)).append(":").append(timestamp.substring(10, 12)).append(":").append(timestamp.substring(12, 14)).append(" ").append(timestamp.substring(0, 4));
        if (cgUtils.ParsePKCS12(CertManager.getCertBytes(this.context, this.caConfig.storeName, this.userInfo.getID() + "CA"), caPassword) != 0) {
            return null;
        }
        int level = Properties.getInstance().level;
        String signedData = cgUtils.Sign(cgUtils.GetPrivateKey(), caPassword, cgUtils.GetCert(), cgUtils.GetCACerts(), signInfo.toString(), "utf-8", level);
        return (timestamp.length() <= 1 || signedData.length() <= 1) ? null : new String[]{signInfo.toString(), signedData};
    }

    /**
     * Fixed messages cover the known CG error codes. Any other code is shown in parentheses before
     * the message looked up under applyType, so code 42 with "FS_ERROR_apply_pkcsca" gives "(42)"
     * followed by that message.
     */
    public void showError(int errorCode, String applyType) {
        if (errorCode == 5071) {
            this.uiHost.onError("密碼輸入錯誤");
        } else if (errorCode == 5010 || errorCode == 5011 || errorCode == 5012 || errorCode == 5013 || errorCode == 5014 || errorCode == 5015) {
            this.uiHost.onError("憑證已失效");
        } else if (errorCode == 5020 || errorCode == 5021 || errorCode == 5022 || errorCode == 5023 || errorCode == 5024 || errorCode == 5025 || errorCode == 5026 || errorCode == 5028) {
            this.uiHost.onError("憑證內容有誤");
        } else if (errorCode == 5045 || errorCode == 5046) {
            this.uiHost.onError("憑證規格有誤");
        } else if (errorCode == 5906) {
            this.uiHost.onError("無存取權限");
        } else {
            this.uiHost.onError("(" + errorCode + ")" + ACCInfo.getInstance().getMessage(applyType));
        }
    }

    /**
     * The last parameter is used as the store name, and callers pass caConfig.storeName. The raw
     * PKCS#12 is kept under ID + "CA" for signCert and loadCertificate, and the parsed key data
     * under the plain ID. certCommonName is overwritten and becomes null if the subject has no CN.
     */
    public boolean importPkcs12(Context context, byte[] fileContent, String password, String certId) {
        CGUtils cgUtils = new CGUtils();
        if (cgUtils.ParsePKCS12(fileContent, password) != 0) {
            return false;
        }
        String cert = cgUtils.GetCert();
        String subject = cgUtils.CertGetSubject(cert);
        String sn = cgUtils.CertGetSerialNumber(cert);
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(cgUtils.CertGetNotAfter(cert));
        // For example, the subject "CN=a, OU=x, OU=y" yields cn "a" and ou "x@y".
        String[] subjectParts = subject.split(",");
        String cn = null;
        String ou = "";
        // Collects the CN and joins all OU entries with "@"
        for (String part : subjectParts) {
            if (part.trim().startsWith("CN=")) {
                cn = part.trim().replace("CN=", "");
            } else if (part.trim().startsWith("OU=")) {
                if (!ou.equals("")) {
                    ou = ou.concat("@");
                }
                ou = ou.concat(part.trim().replace("OU=", ""));
            }
        }
        this.certCommonName = cn;
        byte[] privateKey = FileStore.encodeUtf8(cgUtils.GetPrivateKey());
        CertificateData certData = CertificateData.loadOrCreate(context, certId, this.userInfo.getID(), "FSCA");
        certData.ou = ou;
        certData.cn = cn;
        certData.password = password;
        certData.expirationDate = timestamp;
        certData.serial = sn;
        certData.privateKey = privateKey;
        CertificateHelper.saveCertInfo(context, certData);
        CertManager.saveCertRecord(context, certId, this.userInfo.getID() + "CA", "", "", "", "", fileContent);
        CertManager.saveCertRecord(context, certId, this.userInfo.getID(), cn, password, timestamp, sn, privateKey);
        ACCInfo.getInstance().setNewCg(true);
        return true;
    }

    /**
     * "CN=" is added to the common name if it is missing, and an empty or null password is
     * replaced by a fixed default. hashType 1 selects SHA1 and any other value selects MD5. On
     * success the key and CSR are saved with status "APPLY".
     */
    public String generateCsr(Context context, String password, String commonName, int hashType, String account, String certId) {
        String csr;
        ACCInfo accInfo = ACCInfo.getInstance();
        CGUtils cgUtils = new CGUtils();
        String subject = !commonName.contains("CN=") ? "CN=" + commonName : commonName;
        if (password == null || password.equals("")) {
            password = "FSCA1234";
        }
        int keySize = accInfo.getCaKeySize();
        String digestAlgo = "MD5";
        if (hashType == 1) {
            digestAlgo = "SHA1";
        }
        String privateKey = cgUtils.GenerateRSAKey(keySize, password, 0);
        int errorCode = cgUtils.GetErrorCode();
        boolean success = true;
        String errorText;
        if (errorCode != 0) {
            errorText = String.valueOf(errorCode);
            success = false;
            csr = "";
        } else {
            csr = cgUtils.CreatePKCS10(privateKey, password, subject, digestAlgo, 0);
            errorText = "";
            if (cgUtils.GetErrorCode() != 0) {
                success = false;
            }
        }
        if (success) {
            CertificateData certData = CertificateData.loadOrCreate(context, this.caConfig.storeName, account, "FSCA");
            certData.password = password;
            certData.rsaKey = privateKey;
            certData.cn = commonName;
            certData.csr = csr;
            certData.status = "APPLY";
            CertificateHelper.saveCertInfo(context, certData);
        } else {
            // A key generation failure returns the numeric error code as text. A CSR creation
            // failure returns an empty string.
            csr = errorText;
        }
        return csr;
    }
}
