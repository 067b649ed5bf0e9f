/*
 * Runs the mobile certificate lifecycle for one user account. It queries the server for
 * certificate status, builds an RSA key and PKCS#10 request, applies for or renews a certificate,
 * and joins the returned certificate with the local key into a PKCS#12 bundle. It then stores that
 * bundle, signs a server-time string with it and registers the signature. Every request goes out
 * through host.queryPublish with this object as the callback, so each reply comes back to
 * onResult, which branches on the reply's command name and passes follow-up work to the handlers.
 * The certRecord field is the shared working copy that key generation, the dialogs, import and
 * clean-up all fill in and read. initialize must run, through the four-argument constructor or
 * init, before any other call.
 */
package com.drateto.securities.certificate;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Server replies arrive through the ICACallBack methods (onResult, onCallFailed). Through
 * CertBuilder, callers configure the flow with init, setMode and setFinishListener, each of which
 * returns this so calls can be chained.
 */
public class CertificateFlow2 implements ICACallBack, CertBuilder {
    /**
     * The code uses the values apply_pkcsca, renew_pkcsca, upload_pkcsca and start_pkcsca. The
     * value is also appended to message keys such as FS_DONE_, FS_ERROR_ and FS_FAIL_, so it must
     * match a key the message table knows. It is set by setViews, or derived in onResult from the
     * reply command when it is empty.
     */
    String action;//申請行為:開始、申請、展期、下載、上傳
    CertData appConfig;
    CertContext host;
    UserInfo userInfo;
    Context context;
    CertViewCallback viewCallback;
    LoginMarker loginCallback;
    /**
     * Reset to 0 by every status query; setMode overwrites it.
     */
    int stage       = 0;        //動作階段
    /**
     * When true, status replies are routed to foregroundHandler only for some codes, action is not
     * derived from the reply, and the registration handler is not notified.
     */
    private boolean inBackground = false;
    /**
     * Selects which completion notice onResult shows after a successful FSCAREG reply.
     */
    private boolean isDownload = false;
    /**
     * Read only when isDownload is false and the FSCAREG reply carries no message.
     */
    private boolean downloadFlag = false;
    /**
     * clearRecordOnFail does nothing unless this flag or keepRecordOnError is true.
     */
    boolean keepRecordOnFail = false;
    boolean keepRecordOnError = false;
    boolean unusedFlag = false;

    /**
     * Supplied by setViews and written by setCheckStates. Its slot layout depends on the
     * key-generation mode, and mode 0 needs at least four slots.
     */
    boolean[] checkStates = null;
    Button[] buttons = null;
    TextView titleView = null;

    /**
     * Codes sent to uiHandler when the static pendingRequest flag is set: 11 after a status-2
     * reply, 12 after an apply or renew reply.
     */
    int msgDownloadCode = 11;
    int msgApplyCode    = 12;

    //業務規則變數
    ACCInfo accInfo;
    /**
     * Static, so it is shared by every instance. onResult clears it after the first reply that
     * acts on it.
     */
    public static boolean pendingRequest = false;
    /**
     * Copied from status replies with code 0, 6 or 8, and sent back unchanged in the apply request
     * built by sendConfirm.
     */
    public String extraInfo = "";
    String extraCode = "";//業務邏輯代號
    public boolean isSpecialType= false;

    /**
     * Passed in the apply request; nothing in this class assigns it, so it stays empty.
     */
    String extraField = "";
    /**
     * Taken from each status reply; the value 1 switches the password hint in showPasswordDialog.
     */
    public String pwType = "";
    /**
     * Set from the last status reply. showCertView parses it as yyyyMMddHHmmss only when it is
     * longer than 13 characters.
     */
    public String expireDate = "";
    /**
     * Set by status codes 8 or 9 and recomputed for the CHS store in showCertView. When true,
     * dispatchAction shows the combined password and birthday dialog.
     */
    public boolean birthdayRequired = false;

    /**
     * Shown in the progress indicator during a status query, but only when accInfo.isNewCg() is
     * true.
     */
    private String statusMessage = "憑證狀態確認中!";
    /**
     * Last status code received. importCertificate reads it to decide whether the CHS store
     * overrides the parsed common name.
     */
    public String statusCode = "";
    private String birthDate = "";
    /**
     * Working record of key, CSR, password, certificate and bundle. It is replaced by
     * generateKeyPair and filled in step by step until CertificateHelper.saveCertInfo stores it.
     */
    public CertificateData certRecord;
    /**
     * Set to true in onResult whenever a stored certificate is present and not expired.
     */
    boolean hasExistingCert = false;
    static String defaultCode = "0";

    /**
     * Set from the last status reply. For CHS renewals, showCertView copies them into certRecord
     * when they are not empty.
     */
    public String commonName;
    public String serialNumber;

    /**
     * Receives the FSCAREG reply when running in the foreground with an action set.
     */
    private Handler regHandler = new DoneMessageHandler2(this);//完成後的事件處理
    /**
     * Receives status replies in foreground mode, plus empty what-0 messages when
     * importCertificate cannot read the bundle.
     */
    private Handler backgroundHandler = new CaStateHandler(this);
    /**
     * Both handlers post to the main looper, so their callbacks can touch views even though
     * onResult or the worker thread started by runAsync may run elsewhere.
     */
    public Handler foregroundHandler = new Handler(Looper.getMainLooper(), new CaMessageHandler(this));
    private Handler uiHandler = new Handler(Looper.getMainLooper(), new CaUiMessageHandler(this));
    CertDoneCallback observer;
    ActionCallback statusListener;

    /**********ui屬性************/
    View layoutView;
    /**
     * birthMonth is zero-based, as updateBirthdayText adds 1 before formatting it.
     */
    int birthYear;
    int birthMonth;
    int birthDay;
    /**
     * Assigned by whichever birthday dialog was shown last. updateBirthdayText writes into it, so
     * a birthday dialog must be shown first.
     */
    EditText birthdayInput;
    /**
     * One listener shared by the birthday button of all three birthday dialogs.
     */
    private View.OnClickListener birthdayClickListener = new BirthdayPickerClickListener(this);
    /***************************/

    public void initialize() {
        // Caches the singleton and takes the record returned by CertificateData.loadOrCreate as
        // certRecord. Context, appConfig and userInfo must already be set before this call.
        this.accInfo = ACCInfo.getInstance();
        certRecord = CertificateData.loadOrCreate(context, appConfig.storeName, userInfo.getID(), "FSCA");

        // importCertFromDb is tried only when loadCertSerial returns a non-empty string, so that
        // result must not be null. A false result is reported through host.onError, but
        // initialisation still continues to applyOldCaFlag.
        if(!CertificateHelper.loadCertSerial(context, appConfig.storeName, userInfo.getID()).equals("")) {
            if (!CertificateHelper.importCertFromDb(context, appConfig.storeName, userInfo.getID())) {
                host.onError("Save old data to DB Error");
            }
        }
        CertificateHelper.applyOldCaFlag(context, appConfig.storeName, userInfo.getID());
    }

    /**
     * Leaves every collaborator null, so init must be called before any other method.
     */
    public CertificateFlow2() {
    }

    public CertificateFlow2(CertContext host, LoginMarker loginCallback, UserInfo userInfo, CertData appConfig) {
        this.host = host;
        this.loginCallback= loginCallback;
        this.userInfo = userInfo;
        this.appConfig = appConfig;
        // context comes from the host, so host must be assigned before initialize, which needs the
        // context.
        this.context = host.getActivity();
        this.initialize();
    }

    private CertificateData loadOrCreateCert() {
        // Uses the stored record when one exists. Otherwise it fills a record field by field from
        // separate helper lookups, all keyed by store name and user id.
        CertificateData cert = CertificateHelper.getCertInfo(context, appConfig.storeName, userInfo.getID());
        if (cert == null) {
            cert = CertificateData.loadOrCreate(context, appConfig.storeName, userInfo.getID(), "FSCA");
            cert.cn         = CertificateHelper.getCommonName(context, appConfig.storeName, userInfo.getID());
            cert.password   = CertificateHelper.getCertPassword(context, appConfig.storeName, userInfo.getID());
            cert.expirationDate = CertManager.getCertExpireDate(context, appConfig.storeName, userInfo.getID());
            cert.serial     = CertificateHelper.getSerialNumber(context, appConfig.storeName, userInfo.getID());
            cert.privateKey = CertificateHelper.getPrivateKey(context, appConfig.storeName, userInfo.getID());
            cert.csr        = CertificateHelper.getCsr(context, appConfig.storeName, userInfo.getID());
            cert.rsaKey     = CertificateHelper.getRsaKey(context, appConfig.storeName, userInfo.getID());
            cert.cert       = CertificateHelper.getCertificate(context, appConfig.storeName, userInfo.getID());
            cert.ou         = CertificateHelper.getOrganizationUnit(context, appConfig.storeName, userInfo.getID());
            cert.pfx        = CertificateHelper.getPfxBytes(context, appConfig.storeName, userInfo.getID());
            cert.type       = CertificateHelper.getCertType(context, appConfig.storeName, userInfo.getID());
            cert.status     = CertificateHelper.getStatus(context, appConfig.storeName, userInfo.getID());
        }
        return cert;
    }

    public void setInBackground(boolean value) {
        inBackground = value;
    }

    public void setDownloadOnly(boolean value) {
        isDownload = value;
    }

    /**
     * 憑證狀態查詢
     * 先決條件：輸入帳號之後，抓到憑證相關資訊 */
    public void sendRequest() {
        if (accInfo.isNewCg())
            host.showProgress(this.statusMessage);
        // Resets the stage before each status query. The uid sent comes from the stored record,
        // and the key from userInfo.getKey() is passed as the password argument.
        this.stage = 0;
        CertificateData cert = loadOrCreateCert();
        sendCertRequest(this, cert.uid, userInfo.getKey(), cert.cn, cert.serial, cert.csr, cert.expirationDate);
    }

    /**
     * Same as sendRequest, except the caller chooses the uid sent to the server instead of the one
     * in the stored record.
     */
    public void sendRequestFor(String uid) {
        if (accInfo.isNewCg())
            host.showProgress(this.statusMessage);
        this.stage = 0;
        CertificateData cert = loadOrCreateCert();
        sendCertRequest(this, uid, userInfo.getKey(), cert.cn, cert.serial, cert.csr, cert.expirationDate);
    }

    @Override
    public void onResult(Object obj) {
        // The cast requires every reply passed in to be a TpResponse.
        TpResponse resp = (TpResponse) obj;

        // Runs before the reply is examined, whatever the outcome: a stored, unexpired certificate
        // is re-saved with type FSCA.
        if (CertManager.hasCertificate(context, appConfig.storeName, userInfo.getID())) {
            if (CertManager.isCertExpired(context, appConfig.storeName, userInfo.getID()) == false) {
                hasExistingCert = true;

                CertificateData result = CertificateHelper.getCertInfo(context, appConfig.storeName, userInfo.getID());
                result.type = "FSCA";
                CertificateHelper.saveCertInfo(context, result);
            }
        }
        // Success needs both resultCode and errorCode to be zero. Anything else goes to the error
        // branch at the end of this method.
        if (resp.resultCode == 0 && resp.errorCode == 0) {
            CGUtils helper = new CGUtils();
            if (resp.command.equals("FSCACHK")) {
                // Certificate data longer than one character, or status 3, means the server holds
                // an issued certificate. The stored key and password are joined with it into a
                // PKCS#12 bundle, using the same password for key and bundle, and
                // importCertificate then parses, saves, signs and registers it.
                if (resp.certData.length() > 1 || resp.statusCode.equals("3")) {
                    certRecord.pid = appConfig.storeName;
                    certRecord.uid = userInfo.getID();
                    /*合成私鑰與伺服端回傳的憑證*/

                    String[] ret = CertificateHelper.getRsaKeyAndPassword(context, appConfig.storeName, userInfo.getID());
                    certRecord.rsaKey = ret[0];
                    certRecord.password = ret[1];
                    certRecord.cert = resp.certData;
                    certRecord.pfx = helper.ComposePKCS12(certRecord.rsaKey, certRecord.password, certRecord.cert, certRecord.password);
                    importCertificate(resp);//匯入憑證
                } else if (resp.statusCode.equals("4")) {
                    try {
                        certRecord.password = CertificateHelper.getCertPassword(context, appConfig.storeName, userInfo.getID());
                        String[] sign = this.signCertInfo(helper, certRecord.password);
                        if (sign != null) {
                            submitSigned(sign);//上傳簽章資訊
                        } else {//跳錯誤訊息
                            showErrorCode(helper.GetErrorCode(), "FS_ERROR_" + action);
                        }
                    } catch (Exception ex) {
                        host.onError("Reg Exception: " + ex.getMessage());
                    }
                } else if (resp.statusCode.equals("5")) {
                    // 狀態5不需處理
                } else if (resp.statusCode.equals("2")) {
                    // Status 2 sends what 4 to the UI handler. For product TSS it also lists other
                    // grouped accounts that have no valid certificate on this device.
                    uiHandler.sendEmptyMessage(4);
                    if (accInfo.getTpProdId().equals("TSS")) {
                        showOtherDeviceWarning();
                    }
                }

                // statusCode, pwType, expiry, common name and serial are taken from every
                // successful status reply. The cn and extraInfo are copied only for codes 0, 6 and
                // 8.
                this.statusCode = resp.statusCode;
                if (resp.statusCode.equals("0") || resp.statusCode.equals("6") || resp.statusCode.equals("8")) {
                    certRecord.cn = resp.commonName;
                    this.extraInfo = resp.extraInfo;
                }
                this.pwType = resp.pwType;
                expireDate = resp.expireDate;
                commonName = resp.commonName;
                serialNumber = resp.serialNumber;

                // These flags are only ever set to true here. They are not cleared when a later
                // reply carries a different code.
                if (resp.statusCode.equals("6") || resp.statusCode.equals("7")) {
                    isSpecialType = true;
                } else if (resp.statusCode.equals("8") || resp.statusCode.equals("9")) {//需要生日
                    this.birthdayRequired = true;
                }

                // In background mode, codes 0, 1 and 5 to 9 go to foregroundHandler, and other
                // codes only surface the server message. In the foreground every reply goes to
                // backgroundHandler and the message is shown as well. A message of one character
                // or less is treated as absent.
                if (inBackground == true) {
                    if (resp.statusCode.equals("0") || resp.statusCode.equals("1") || resp.statusCode.equals("5")
                        || resp.statusCode.equals("6") || resp.statusCode.equals("7") || resp.statusCode.equals("8")
                        || resp.statusCode.equals("9")
                    ) {
                        foregroundHandler.obtainMessage(0, resp).sendToTarget();
                    } else if (resp.message.length() > 1) {
                        host.onError(resp.message);
                    }
                } else {
                    backgroundHandler.obtainMessage(0, resp).sendToTarget();
                    if (resp.message.length() > 1) {//有訊息則顯示
                        host.onError(resp.message);
                    }
                }

                // The static flag is cleared here, so only the first instance that gets a status-2
                // reply posts code 11.
                if (pendingRequest && resp.statusCode.equals("2")) {
                    uiHandler.sendEmptyMessage(msgDownloadCode);
                    pendingRequest = false;
                }
            }
            /**
             * 申請與展期流程
             */
            else if ((resp.command.equals("FSCAAPPLY") || resp.command.equals("FSCARENEW"))) {
                // When no action was chosen and the flow runs in the foreground, the action is
                // derived from the command. For example, FSCAAPPLY becomes apply_pkcsca, so the
                // later message keys resolve.
                if ((action == null || action.equals("")) && inBackground == false) {
                    if (resp.command.equals("FSCAAPPLY")) {
                        action = "apply_pkcsca";
                    } else if (resp.command.equals("FSCARENEW")) {
                        action = "renew_pkcsca";
                    }
                }
                // The bundle reuses the rsaKey and password already in certRecord. generateKeyPair
                // must therefore have filled them in this instance before the apply or renew reply
                // arrives.
                certRecord.cert = resp.issuedCert;
                certRecord.pfx = helper.ComposePKCS12(certRecord.rsaKey, certRecord.password, certRecord.cert, certRecord.password);
                importCertificate(resp);/*匯入憑證後會送出簽章資訊*/
                if (pendingRequest == true) {
                    uiHandler.sendEmptyMessage(msgApplyCode);
                    pendingRequest = false;
                }
            }
            else if (resp.command.equals("FSCAREG")) {
                // The registration handler is notified only when deleteCertRecord reports success,
                // the flow is in the foreground and an action is set.
                if (CertificateHelper.deleteCertRecord(context, certRecord.pid, certRecord.uid)) {
                    if (inBackground == false && action != null) {
                        regHandler.obtainMessage(0, resp).sendToTarget();
                    }
                }
                // A server message takes priority. Otherwise, in download mode the notice depends
                // on isOpenCa and the product (TSS uses UI message 5), and when downloadFlag is
                // set a fixed download-done message is shown.
                if(resp.message.length() > 1){
                    host.onError(resp.message);
                }else if (isDownload) {
                    if (accInfo.isOpenCa()) {
                        uiHandler.sendEmptyMessage(2);
                    } else if (action != null) {
                        if (accInfo.getTpProdId().equals("TSS")) {
                            Message msg = new Message();
                            msg.what = 5;
                            msg.obj = accInfo.getMessage("FS_DONE_" + action);
                            uiHandler.sendMessage(msg);
                        } else {
                            host.onError(accInfo.getMessage("FS_DONE_" + action));
                        }
                    }

                } else if (downloadFlag) {
                    host.onError(accInfo.getMessage("FS_DONE_download_pkcsca"));
                    uiHandler.sendEmptyMessage(4);
                }
            } else if (resp.command.equals("FSUPLOAD")) {
                // Upload replies show the server message when there is one, otherwise the done
                // text for the current action.
                if(resp.message.length() > 1){
                    host.onError(resp.message);
                }else {
                    host.onError(accInfo.getMessage("FS_DONE_" + action));
                }
            }
        } else {
            // An apply or renew failure while any password, special-type or birthday mode is
            // active is treated separately. Error code -10 posts the error text to the UI handler
            // as what 3; any other code runs clearRecordOnFail and then shows the error.
            if (resp.command != null && ( resp.command.equals("FSCAAPPLY") || resp.command.equals("FSCARENEW"))
                    && ( ACCInfo.getInstance().isCapw()
                    || isSpecialType
                    || birthdayRequired
                    || ACCInfo.getInstance().isCaBirthday())) {
                if (resp.errorCode == -10) {

                    uiHandler.sendMessage(uiHandler.obtainMessage(3, resp.errorMessage));
                } else {
                    this.clearRecordOnFail();
                    host.onError(resp.errorMessage);
                }
            } else if (accInfo.getTpProdId().equals("TSS")) {
                // Other failures for product TSS go to the UI handler as what 5 instead of
                // host.onError.
                Message msg = new Message();
                msg.what = 5;
                msg.obj = resp.errorMessage;
                uiHandler.sendMessage(msg);
            }else{
                host.onError(resp.errorMessage);
            }
        }
        // Runs at the end of every reply, including replies that arrive when sendRequest showed no
        // progress indicator.
        host.dismissProgress();
    }

    /**
     * 產生金鑰與憑證請求(PKCS10)
     * */
    public boolean generateKeyPair(String cardPid, String cardUid, int id, String userId) {
        CGUtils cg = new CGUtils();
        boolean flag = false;
        // A bare value such as ABC becomes CN=ABC. A value already containing CN= anywhere is used
        // as given.
        String subject = cardUid;
        if (!cardUid.contains("CN=")) {
            subject = "CN=" + cardUid;
        }
        // A built-in default password is used when cardPid is null or empty. Otherwise cardPid
        // becomes the password for both the key and the later PKCS#12 bundle.
        String spw = "FSCA1234";
        if (cardPid != null) {
            if(!cardPid.equals(""))
                spw = cardPid;
        }

        String keyData = "";
        String csrData = "";
        int keySize = accInfo.getCaKeySize();
        String hash = "MD5";

        // Maps id to a hash: 1 gives SHA1, 2 or 4 give SHA256, 5 gives SHA384, 6 gives SHA512, and
        // any other value, including 0 and 3, keeps MD5. getRequestMode returns 0, 1, 2 or a
        // Properties level of 4 or more, all of which this mapping accepts.
        if (id == 1) {
            hash = "SHA1";
        } else if ((id == 2) || (id == 4)) {
            hash = "SHA256";
        } else if (id == 5) {
            hash = "SHA384";
        } else if (id == 6) {
            hash = "SHA512";
        }

        int errCode = 0;
        // The key size comes from accInfo. The CSR is built only when key generation reports error
        // code 0.
        keyData = cg.GenerateRSAKey(keySize, spw, 0);

        if ((errCode = cg.GetErrorCode()) != 0) {
        } else {
            csrData = cg.CreatePKCS10(keyData, spw, subject, hash, 0);
            // The CHS store gets a second key pair, and its CSR is appended after a colon. Only
            // the first key is kept in certRecord.rsaKey.
            if (appConfig.storeName.equals("CHS")) {
                String keyData2 = cg.GenerateRSAKey(keySize, spw, 0);
                csrData += ":" + cg.CreatePKCS10(keyData2, spw, subject, hash, 0);
            }
            if ((errCode = cg.GetErrorCode()) != 0) {
            } else {
                flag = true;
            }
        }

        if (flag == true) {
            // On success, certRecord is replaced with the record for userId, the parameter rather
            // than userInfo. The cn is stored without the CN= prefix. Nothing is saved here;
            // importCertificate saves the record later.
            certRecord = CertificateData.loadOrCreate(context, appConfig.storeName, userId, "FSCA");

            certRecord.password = spw;
            certRecord.rsaKey = keyData;
            certRecord.cn = cardUid;
            certRecord.csr = csrData;
            certRecord.status = "APPLY";
        }
        return flag;
    }

    private void importCertificate(TpResponse resp) {
        int errCode = 0;
        CGUtils helper = new CGUtils();
        // A missing bundle or a non-zero error code posts an empty what-0 message to
        // backgroundHandler and shows the error. In both cases nothing is saved or signed.
        if (certRecord.pfx == null) {
            backgroundHandler.sendMessage(backgroundHandler.obtainMessage(0));
            showErrorCode(helper.GetErrorCode(), "");
        } else if ((errCode = helper.GetErrorCode()) != 0) {
            backgroundHandler.sendMessage(backgroundHandler.obtainMessage(0));
            showErrorCode(errCode, "");

        } else if ((errCode = helper.ParsePKCS12(certRecord.pfx, certRecord.password)) == 0) {
            String cert = helper.GetCert();

            //將憑證主旨資訊解析出來
            String subject = helper.CertGetSubject(cert);
            // Splits the subject on commas and trims each part. For example, "CN=A1, OU=X, OU=Y"
            // gives cn A1 and ou X@Y: the OU values are joined with @ in their order of
            // appearance.
            String[] parse1 = subject.split(",");
            String organizeInfo = "";
            for (String item : parse1) {
                item = item.trim();
                if (item.startsWith("CN=")) {
                    certRecord.cn = item.trim().replace("CN=", "");
                } else if (item.startsWith("OU=")) {
                    if (!organizeInfo.equals("")) {
                        organizeInfo = organizeInfo.concat("@");
                    }
                    organizeInfo = organizeInfo.concat(item.replace("OU=", ""));
                }
            }
            certRecord.ou = organizeInfo;

            certRecord.serial = helper.CertGetSerialNumber(cert);

            // The not-after date is stored as yyyyMMddHHmmss. That is the layout getCertInfoText
            // and checkCertStatus later cut apart by character position.
            SimpleDateFormat regFormatTime = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = helper.CertGetNotAfter(cert);
            certRecord.expirationDate = regFormatTime.format(date);//到期日

            certRecord.privateKey = FileStore.encodeUtf8(helper.GetPrivateKey());
            certRecord.status = "APPLY DONE";
            // For the CHS store with status 0, the common name from the status reply replaces the
            // one parsed from the certificate.
            if (appConfig.storeName.equals("CHS")) {
                if ("0".equals(statusCode)) {
                    certRecord.cn = commonName;
                }
            }

            //儲存下來
            if (CertificateHelper.saveCertInfo(context, certRecord)) {
                String[] sign = this.signCertInfo(helper, certRecord.password);
                if (sign != null) {
                    this.submitSigned(sign);
                    userInfo.setCAType("FSCA");
                } else {
                    showErrorCode(helper.GetErrorCode(), "FS_ERROR_" + action);
                }
            } else {
                host.onError("Save FSCA to DB Error");
            }
        } else {
            host.onError("Save FSCA Error");
        }
        // Runs after every path, so a non-trivial server message is shown even after a local
        // error.
        if (resp.message.length() > 1) {//有訊息則顯示
            host.onError(resp.message);
        }
    }

    //簽章資訊
    public String[] signCertInfo(CGUtils helper, String pw) {
        // Expects a server time string of at least 14 characters in yyyyMMddHHmmss order and
        // rewrites it as "MM/dd HH:mm:ss yyyy". That text is what gets signed and sent.
        String str = SecurityUtil.getServerTime(this.appConfig.timestamp);
        StringBuffer buffer = new StringBuffer();
        buffer.append(str.substring(4,6)).append("/").append(str.substring(6,8)).append(" ");
        buffer.append(str.substring(8,10)).append(":").append(str.substring(10,12)).append(":").append(str.substring(12,14)).append(" ");
        buffer.append(str.substring(0, 4));
        str = buffer.toString();

        // Parses the stored bundle, not certRecord.pfx, with the given password. The signature
        // level comes from the Properties singleton.
        byte[] pfx = CertificateHelper.getPfxBytes(context, appConfig.storeName, userInfo.getID());
        int errCode = 0;
        if ((errCode = helper.ParsePKCS12(pfx, pw)) == 0) {
            String prikey = helper.GetPrivateKey();
            String cert = helper.GetCert();
            String[] cacert = helper.GetCACerts();
            Properties prop = Properties.getInstance();
            int signColl = prop.level;
            String signedData = helper.Sign(prikey, pw, cert, cacert, str, "utf-8", signColl);
            // Returns {signed text, signature} only when both are longer than one character. A
            // parse failure or a short result returns null, and callers turn null into an error
            // message.
            if (str.length() > 1 && signedData.length() > 1) {
                String[] ret = {str, signedData};
                return ret;
            }
        }
        return null;
    }

    final void setCheckStates(boolean opt, boolean apply, boolean renew,
        boolean cancel, boolean cancelWithCardRead) {
        // The meaning of each slot depends on the key-generation mode. Mode 0 is opt, apply,
        // renew, cancel; mode 1 is apply, renew; mode 2 adds opt; mode 3 adds cancel; mode 4 adds
        // cancelWithCardRead. Any other mode leaves the array unchanged.
        if (accInfo.getFscaGenkeyMode() == 0) {
            checkStates[0] = opt;
            checkStates[1] = apply;
            checkStates[2] = renew;
            checkStates[3] = cancel;
        } else if (accInfo.getFscaGenkeyMode() == 1) {
            checkStates[0] = apply;
            checkStates[1] = renew;
        } else if (accInfo.getFscaGenkeyMode() == 2) {
            checkStates[0] = apply;
            checkStates[1] = renew;
            checkStates[2] = opt;
        } else if (accInfo.getFscaGenkeyMode() == 3) {
            checkStates[0] = apply;
            checkStates[1] = renew;
            checkStates[2] = cancel;
        } else if (accInfo.getFscaGenkeyMode() == 4) {
            checkStates[0] = apply;
            checkStates[1] = renew;
            checkStates[2] = cancelWithCardRead;
        }
    }

    public String getCertInfoText(){
        StringBuffer info = new StringBuffer();
        // Returns an empty string when no certificate is stored. Otherwise the expiry, read as
        // yyyyMMddHHmmss, is shown as yyyy/MM/dd HH:mm:ss, and the first entry shows the value of
        // getCertOwner.
        if(CertManager.hasCertificate(context, appConfig.storeName, userInfo.getID())){
            StringBuffer expDate = new StringBuffer();

            String time = CertManager.getCertExpireDate(context, appConfig.storeName, userInfo.getID());
            expDate.append(time.substring(0, 4)).append("/").append(time.substring(4, 6)).append("/").append(time.substring(6, 8)).append(" ");
            expDate.append(time.substring(8, 10)).append(":").append(time.substring(10, 12)).append(":").append(time.substring(12, 14));

            info.append("憑證序號：").append("\n").append(CertManager.getCertOwner(context, appConfig.storeName, userInfo.getID())).append("\n");
            info.append("憑證起始日：").append("\n").append(this.getStartDate(appConfig.storeName, userInfo.getID())).append("\n");
            info.append("憑證到期日：").append("\n").append(expDate.toString());
        }
        return info.toString();
    }

    /**
     * 依憑證狀態準備輸入畫面
     * */
    private void showCertView(){
        // A new layout is inflated on every call, so visibility, hints and listeners set for an
        // earlier dialog do not carry over.
        layoutView = LayoutInflater.from(host.getActivity()).inflate(LayoutIds.cgca_order, null);

        if(appConfig.storeName.equals("CHS")) {
            // For CHS renewals, birthday entry is required when the server expiry is missing, 13
            // characters or shorter, or already past. The expiry is read in GMT+8 and compared
            // with the offset-corrected clock. For example, 36 hours left gives 1.5 days and no
            // birthday. Other CHS actions clear the flag.
            if(action.equals("renew_pkcsca")) {
                if (TextUtils.isEmpty(expireDate) || expireDate.length() <= 13) {
                    birthdayRequired = true;
                    if (!TextUtils.isEmpty(commonName))
                        certRecord.cn = commonName;
                    if (!TextUtils.isEmpty(serialNumber))
                        certRecord.serial = serialNumber;
                } else {
                    Calendar expDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                    expDate.set(Calendar.YEAR, Integer.parseInt(expireDate.substring(0, 4)));
                    expDate.set(Calendar.MONTH, Integer.parseInt(expireDate.substring(4, 6)) - 1);
                    expDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(expireDate.substring(6, 8)));
                    expDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(expireDate.substring(8, 10)));
                    expDate.set(Calendar.MINUTE, Integer.parseInt(expireDate.substring(10, 12)));
                    expDate.set(Calendar.SECOND, Integer.parseInt(expireDate.substring(12, 14)));

                    Calendar current = getCurrentTime(appConfig.timestamp);
                    float timeToDeadline = (float) ((expDate.getTime().getTime() - current.getTime().getTime()) / (1000 * 60 * 60 * 24f));

                    if (!TextUtils.isEmpty(commonName))
                        certRecord.cn = commonName;
                    if (timeToDeadline <= 0) {
                        birthdayRequired = true;
                        if (!TextUtils.isEmpty(serialNumber))
                            certRecord.serial = serialNumber;
                    } else {
                        birthdayRequired = false;
                    }
                }
            }else{
                birthdayRequired=false;
            }
        }

        // Picks one of three input layouts. With birthday required, a masked password plus the
        // birthday row. With birthday mode alone and no special type, only the birthday row, with
        // the password row hidden. With password mode or special type, only a masked password.
        if (birthdayRequired) {
            EditText passwordInput = (EditText)layoutView.findViewById(ResourceIds.ET_CApw);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordInput.requestFocus();

            LinearLayout birthdayLayout = (LinearLayout)layoutView.findViewById(ResourceIds.cgca_layout_birthday);
            if (birthdayLayout != null)
                birthdayLayout.setVisibility(View.VISIBLE);
            passwordInput.addTextChangedListener(new TextInputWatcher(this, passwordInput));
        }else if (!isSpecialType && ACCInfo.getInstance().isCaBirthday()) {
            LinearLayout passwordLayout = (LinearLayout)layoutView.findViewById(ResourceIds.cgca_layout_capw);
            if (passwordLayout != null)
                passwordLayout.setVisibility(View.GONE);

            LinearLayout birthdayLayout = (LinearLayout)layoutView.findViewById(ResourceIds.cgca_layout_birthday);
            if (birthdayLayout != null)
                birthdayLayout.setVisibility(View.VISIBLE);
        }else if(ACCInfo.getInstance().isPassMothed() || isSpecialType){
            EditText passwordInput = (EditText)layoutView.findViewById(ResourceIds.ET_CApw);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordInput.requestFocus();
            passwordInput.addTextChangedListener(new TextInputWatcher(this, passwordInput));
        }
        // action must already be set, because both this method and dispatchAction call equals on
        // it.
        dispatchAction();
    }

    @Override
    public boolean canProceed() {//關閉畫面後重新查詢憑證狀態
        // Closing the screen re-queries the status, and false is returned to the caller.
        this.sendRequest();
        return false;
    }

    @Override
    public boolean proceedAfterCode(String code) {
        // The code argument is ignored; the status is queried again as in canProceed.
        this.sendRequest();
        return false;
    }

    @Override
    public CertBuilder setMode(int stage){
        this.stage = stage;
        return this;
    }

    @Override
    public CertBuilder init(CertContext host,UserInfo userInfo,CertData certData) {
        this.host = host;
        this.userInfo = userInfo;
        this.appConfig = certData;
        this.context = host.getActivity();
        this.initialize();
        return this;
    }

    @Override
    public CertBuilder setFlag(boolean flag) {
        return this;
    }

    @Override
    public void onCallFailed(String message) {
        // Reopens the input view for the current action, so setViews must have run earlier.
        showCertView();
    }

    @Override
    public CertBuilder setFinishListener(CertDoneCallback obs){
        this.observer = obs;
        return this;
    }

    public void setViews(String action, Button[] btns, boolean[] checkStates) {
        // Stores the action and the button state arrays, then immediately builds and shows the
        // matching input view.
        this.action = action;
        this.buttons = btns;
        this.checkStates = checkStates;
        showCertView();
    }
    
    //網路憑證操作的功能選單判斷
    /**
     * 依照進來時的不同命令做相對應的動作 upload & start
     * */
    private void dispatchAction(){
        // The stored password is read once up front. It is passed to the password dialog or to the
        // background task, depending on the branch.
        String pw = CertificateHelper.getCertPassword(context,appConfig.storeName, userInfo.getID());
        if(action.equals("upload_pkcsca")){
            if(!ACCInfo.getInstance().isNewCg()){
                host.onError(accInfo.getMessage("FS_FAIL_" + action));
            }else{
                showPasswordDialog(accInfo.getMessage("CA_UPLOAD_DIALOG_TITLE") , pw);
            }
        }else if(action.equals("start_pkcsca")){
            // A user id containing APS is refused with a message. Otherwise the UI handler gets
            // what 0 with the pair @OPENCA and 4.
            if(userInfo.getID().contains("APS")){
                host.onError(accInfo.getMessage("CAP_APS_CA_MSG"));
            }else{
                uiHandler.sendMessage(uiHandler.obtainMessage(0, new String[]{"@OPENCA","4"}));
            }
        }else{
            //憑證申請與展期
            String dlgTitle = "行動憑證申請";
            if(action.equals("renew_pkcsca")){
                dlgTitle = "行動憑證展期";
            }
            
            // Apply or renew choose between a combined password and birthday dialog, a birthday
            // dialog, a password dialog, or no dialog at all.
            if(birthdayRequired){
                this.showPasswordBirthdayDialog();
            }else if(!ACCInfo.getInstance().isCapw() && isSpecialType == false){
                // In the no-dialog cases (TBS renewals, PSC renewals in birthday mode, and stores
                // without birthday mode), the trimmed server time becomes the certificate password
                // and the worker thread starts at once. TBS is matched on store name, PSC on
                // product id.
                if(action.equals("renew_pkcsca") && this.appConfig.storeName.equals("TBS")){
                    certRecord.password = SecurityUtil.getServerTime(this.appConfig.timestamp).trim();
                    this.runAsync(pw);
                }else  if(ACCInfo.getInstance().isCaBirthday()){
                    if(accInfo.getTpProdId().equals("PSC") && action.equals("renew_pkcsca") ){
                        certRecord.password = SecurityUtil.getServerTime(this.appConfig.timestamp).trim();
                        this.runAsync(pw);
                    }else{
                        // The ROC-year birthday dialog is used when the account flag asks for it;
                        // otherwise the Gregorian one.
                        if(ACCInfo.getInstance().isROC_CA_BIRTHDAY){//民國年生日
                            showRepublicBirthdayDialog();
                        }else{//接續流程
                            showBirthdayDialog();
                        }
                    }
                }else{
                    certRecord.password = SecurityUtil.getServerTime(this.appConfig.timestamp).trim();
                    this.runAsync(pw);
                }
            }else{
                showPasswordDialog(dlgTitle, pw);
            }
        }
    }

    /**
     * @param title 對話框標題
     * */
    private void showPasswordDialog(String title, String up_pw) {
        // Setting pid and uid here lets later clean-up and registration address the right stored
        // record.
        certRecord.pid = appConfig.storeName;
        certRecord.uid = userInfo.getID();
        EditText input = (EditText)layoutView.findViewById(ResourceIds.ET_CApw);
        TextView input_title = (TextView)layoutView.findViewById(ResourceIds.ET_CApw_text_title);
        if(appConfig.storeName.equals("WIN")){
            input_title.setText(accInfo.getMessage("CA_DIALOG_PW_TITLE"));
        }

        // The hint is chosen in this order: CHS upload, then pwType 1, then the default hint. The
        // WIN store also retitles the field.
        if(action.equals("upload_pkcsca") && appConfig.storeName.equals("CHS")){
            input.setHint(accInfo.getMessage("TWCA_UPLOAD_INPUT_PW_MSG"));
        }else if(!TextUtils.isEmpty(pwType)&&pwType.equals("1")) {
            input.setHint(accInfo.getMessage("TWCA_ORDER_INPUT_PW_MSG"));
        }else{
            input.setHint(accInfo.getMessage("INPUT_CA_PWD"));
        }
        // The show-password box appears only when isPwShow is set and the product is not TSS.
        if(accInfo.isPwShow && !accInfo.getTpProdId().equals("TSS")) {
            layoutView.findViewById(ResourceIds.layout_showPWCB).setVisibility(View.VISIBLE);
            CheckBox pwCb = (CheckBox) layoutView.findViewById(ResourceIds.showPWCB);
            pwCb.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, input));
        }
        // Both warning arrays must exist, and only their first elements are used. Color.parseColor
        // throws IllegalArgumentException for an unparsable colour, and the size is applied in
        // pixels.
        if(host.getLoginHelper()!=null&&host.getLoginHelper().hasValue("LOGIN_WARNING_TEXT")){
            String[] warning = (String[])host.getLoginHelper().lookupValue("LOGIN_WARNING_TEXT");
            String[] color = (String[])host.getLoginHelper().lookupValue("LOGIN_WARNING_TEXT_COLOR");
            layoutView.findViewById(ResourceIds.warningText_layout).setVisibility(View.VISIBLE);
            TextView warningText = (TextView)layoutView.findViewById(ResourceIds.TV_warningText);
            warningText.setTextColor(Color.parseColor(color[0]));
            warningText.setTextSize(TypedValue.COMPLEX_UNIT_PX,host.getLoginHelper().indexOfValue("ICON_TEXT_SIZE"));
            warningText.setText(warning[0]);
        }

        host.createDialogBuilder().setTitle(title)
            .setView(layoutView)
            .setPositiveButton("確　定", new PasswordConfirmClickListener(this, up_pw))
            .setNegativeButton(accInfo.getMessage("CANCEL"), new CloseOnClickListener(this))
            .setOnCancelListener(new CloseOnCancelListener(this))
            .show();
    }

    final void clearRecordOnFail() {
        // Because && binds tighter than ||, the record is marked invalid for any apply action, or
        // for a CHS renewal that needed a birthday. Every other case deletes it.
        if(keepRecordOnFail || keepRecordOnError) {
            if(action != null && action.equals("apply_pkcsca") ||
                (appConfig.storeName.equals("CHS") && action != null && action.equals("renew_pkcsca") && birthdayRequired)) {
                CertificateHelper.markCertRecordInvalid(context, certRecord.pid, certRecord.uid);
            }else {
                CertificateHelper.deleteCertRecord(context, certRecord.pid, certRecord.uid);//申請失敗時刪除憑證暫存
            }
        }
    }

    private void showBirthdayDialog(){
        // Shows the birthday-only dialog: the main message asks for a birthday, the button opens
        // the shared picker, and the title follows the action.
        certRecord.pid = appConfig.storeName;
        certRecord.uid = userInfo.getID();

        TextView msg_text = (TextView)layoutView.findViewById(ResourceIds.TV_mainmsg);
        if(msg_text!=null){
            msg_text.setText(accInfo.getMessage("GCCA_MSG_BIRTHDAY"));
        }
        birthdayInput = (EditText)layoutView.findViewById(ResourceIds.ET_Birthday);
        Button btn = (Button)layoutView.findViewById(ResourceIds.btn_Birthday);
        btn.setOnClickListener(birthdayClickListener);
        String dlgTitle = "憑證申請";
        if(action.equals("renew_pkcsca")){
            dlgTitle = "憑證展期";
        }

        host.createDialogBuilder().setTitle(dlgTitle)
            .setView(layoutView)
            .setPositiveButton(accInfo.getMessage("OK"), new BirthdayConfirmListener(this))
            .setNegativeButton(accInfo.getMessage("CANCEL"), new RenewConfirmListener(this))
             .setOnCancelListener(new CancelDismissListener(this))
             .show();
    }

    final void showCancelAlert(boolean isUpload){
        String alert;
        if(isUpload){
            alert = accInfo.getMessage("GCCA_MSG_CA_UPDATE_CANCEL_ALERT");
        }else{
            alert = accInfo.getMessage("GCCA_MSG_CA_CANCEL_ALERT");
        }
        // For the IBT store one phrase in the alert is substituted before it is shown through
        // host.onError.
        if(this.appConfig.storeName.equals("IBT")){
            alert = alert.replace("帳務查詢", "交易功能");
        }
        if(alert!=null){
            host.onError(alert.toString());

        }
    }

    private void showPasswordBirthdayDialog(){
        certRecord.pid = appConfig.storeName;
        certRecord.uid = userInfo.getID();

        // Unlike showPasswordDialog, this dialog shows the show-password box whenever isPwShow is
        // set, including for TSS. The password field gets an InputFormatWatcher.
        EditText input = (EditText)layoutView.findViewById(ResourceIds.ET_CApw);
        input.setHint(accInfo.getMessage("INPUT_CA_PWD"));
        input.addTextChangedListener(new InputFormatWatcher(this, input));

        if(accInfo.isPwShow) {
            layoutView.findViewById(ResourceIds.layout_showPWCB).setVisibility(View.VISIBLE);
            CheckBox pwCb = (CheckBox) layoutView.findViewById(ResourceIds.showPWCB);
            pwCb.setOnCheckedChangeListener(new PasswordVisibilityListener(this, input));
        }

        TextView msg_text = (TextView)layoutView.findViewById(ResourceIds.TV_mainmsg);
        if(msg_text!=null){
            msg_text.setText(accInfo.getMessage("GCCA_MSG_BIRTHDAY"));
        }
        birthdayInput = (EditText)layoutView.findViewById(ResourceIds.ET_Birthday);
        birthdayInput.setHint(accInfo.getMessage("INPUT_CA_BIRTHDAY"));
        Button btn = (Button)layoutView.findViewById(ResourceIds.btn_Birthday);
        btn.setOnClickListener(birthdayClickListener);
        String dlgTitle = "憑證申請";
        if(action.equals("renew_pkcsca")){
            dlgTitle = "憑證展期";
        }

        host.createDialogBuilder().setTitle(dlgTitle)
            .setView(layoutView)
            .setPositiveButton(accInfo.getMessage("OK"), new TwcaApplyConfirmListener(this))
            .setNegativeButton(accInfo.getMessage("CANCEL"), new RenewRetryListener(this))
             .setOnCancelListener(new CaCancelListener(this))
             .show();
    }

    private void showRepublicBirthdayDialog(){
        // Same as showBirthdayDialog but with ROC-year texts, a centred input and a button at
        // least 100 pixels wide.
        certRecord.pid = appConfig.storeName;
        certRecord.uid = userInfo.getID();

        TextView msg_text = (TextView)layoutView.findViewById(ResourceIds.TV_mainmsg);
        if(msg_text!=null){
            msg_text.setText(accInfo.getMessage("REPUBLICAN_GCCA_MSG_BIRTHDAY"));
        }
        birthdayInput = (EditText)layoutView.findViewById(ResourceIds.ET_Birthday);
        birthdayInput.setHint(accInfo.getMessage("REPUBLICAN_GCCA_MSG"));
        birthdayInput.setGravity(Gravity.CENTER);
        Button btn = (Button)layoutView.findViewById(ResourceIds.btn_Birthday);
        btn.setMinWidth(100);
        btn.setOnClickListener(birthdayClickListener);
        String dlgTitle = "憑證申請";
        if(action.equals("renew_pkcsca")){
            dlgTitle = "憑證展期";
        }

        host.createDialogBuilder().setTitle(dlgTitle)
            .setView(layoutView)
            .setPositiveButton(accInfo.getMessage("OK"), new RocBirthdayConfirmListener(this))
            .setNegativeButton(accInfo.getMessage("CANCEL"), new RenewSubmitListener(this))
             .setOnCancelListener(new CaCancelDismissListener(this))
             .show();
    }

    final void runAsync(String pw){
        // Each call starts its own thread running CaRequestTask with the given password; nothing
        // here waits for it or orders it against other calls.
        new Thread(new CaRequestTask(this, pw)).start();//執行緒動作
    }

    final int getRequestMode(){
        int mode = 0;
        // Returns 1 when the hash setting is 1 or the mode is 1, and 2 when the hash setting is 2.
        // Otherwise it uses the Properties level: 2 gives 1, 4 or more is returned as is (5 gives
        // 5, which generateKeyPair maps to SHA384), and 3 or below gives 0.
        if(accInfo.getFscaGenkeyHash() == 1 || accInfo.getFscaGenkeyMode() == 1){
            mode = 1;
        }else if(accInfo.getFscaGenkeyHash() == 2) {
            mode = 2;
        }else {
            Properties prop = Properties.getInstance();
            if (prop.level == 2) {
                mode = 1;
            }else if(prop.level >= 4) {
                mode = prop.level;
            }
        }
        return mode;
    }

    private void sendCertRequest(ICACallBack callBack, String userId, String password, String cn, String serial, String csr, String expire) {
        // Builds the status request from the given values plus client id, app id and time offset
        // from appConfig. The reply returns to the given callback.
        host.queryPublish(callBack, TradeRequestBuilder2.buildFscaChkRequest(userId, password, csr, serial, cn, expire, appConfig.clientId, appConfig.appId, appConfig.timestamp));
    }

    final void sendConfirm(){
        // Sends the CSR and cn from certRecord, plus pwType and extraInfo from the last status
        // reply. The reply comes back to onResult because this is the callback.
        host.queryPublish(this, TradeRequestBuilder2.buildFscaApplyRequest(userInfo.getID(), userInfo.getKey(), certRecord.csr, certRecord.cn,
            extraField, pwType, extraInfo, extraCode, appConfig.clientId, appConfig.appId, appConfig.timestamp));
    }

    public void submitSigned(String[] signData){
        // The serial and cn are read from the store, so they reflect the record saved last. A null
        // signData sends nothing. The single-argument URLEncoder.encode uses the platform default
        // charset.
        String serial = CertificateHelper.getSerialNumber(context, appConfig.storeName, userInfo.getID());
        String cn = CertificateHelper.getCommonName(context, appConfig.storeName, userInfo.getID());
        if(signData != null) {
            host.queryPublish(this, TradeRequestBuilder2.buildFscaRegRequest(userInfo.getID(), userInfo.getKey(), signData[0],
                URLEncoder.encode(signData[1]), cn, serial, appConfig.clientId, appConfig.appId, appConfig.timestamp));
        }
    }

    final void updateBirthdayText(){
        String month = "";
        String date = "";
        // Pads the one-based month and the day to two digits. For example, birthMonth 0 and
        // birthDay 5 give 01 and 05 after the year, which is not padded. The field text and
        // birthDate end up identical.
        if(birthMonth+1<10) {
            month = "0"+String.valueOf(birthMonth + 1);
        }else{
            month = String.valueOf(birthMonth+1);
        }

        if(birthDay<10){
            date = "0"+String.valueOf(birthDay);
        }else{
            date = String.valueOf(birthDay);
        }
        String text = new StringBuilder()
            .append(birthYear).append(birthMonth + 1 < 10 ? "0"+ (birthMonth+1):(birthMonth+1)).append(birthDay < 10 ? "0"+ birthDay : birthDay).toString();

        birthdayInput.setText(text);
        birthDate = birthYear+month+date;
    }

    public void showErrorCode(int errCode, String buttonKey){
        // For product CHS the code is shown with a fixed text: 5071 reads as a wrong password, any
        // other non-zero code gets the download-fail message, and 0 shows the message alone.
        if(ACCInfo.getInstance().getTpProdId().equals("CHS")){
            if(errCode == 5071) {
                host.onError("代碼:" + errCode + "，密碼輸入錯誤");
            }else if(errCode!=0){
                host.onError("代碼:"+errCode+"，"+ACCInfo.getInstance().getMessage("CA_DOWNLOAD_FAIL"));
            }else{
                host.onError(ACCInfo.getInstance().getMessage("CA_DOWNLOAD_FAIL"));
            }
        }else {
            // Other products map code groups to fixed texts. Any unmapped code shows "(code)" plus
            // the message for buttonKey; importCertificate passes an empty key there.
            if (errCode == 5071) {
                host.onError("密碼輸入錯誤");
            } else if((errCode == 5010) || (errCode == 5011) || (errCode == 5012) || (errCode == 5013) || (errCode == 5014) || (errCode == 5015)) {
                host.onError("憑證已失效");
            } else if((errCode == 5020) || (errCode == 5021) || (errCode == 5022) || (errCode == 5023)|| (errCode == 5024) || (errCode == 5025) || (errCode == 5026) || (errCode == 5028)) {
                host.onError("憑證內容有誤");
            } else if(errCode == 5045 || errCode == 5046) {
                host.onError("憑證規格有誤");
            } else if(errCode == 5906) {
                host.onError("無存取權限");
            } else {
                host.onError("("+errCode+")"+ACCInfo.getInstance().getMessage(buttonKey));
            }
        }
    }

    private String getStartDate(String pid, String uid){
    	String startDate = CertManager.getCertStartTime(context, pid, uid);
    	StringBuffer info = new StringBuffer();
    	try{
    		// Expects a yyyyMMddHHmmss string. Any exception while formatting, such as null or
    		// fewer than 14 characters, returns a fixed no-data text instead.
    		info.append(startDate.substring(0, 4)).append("/").append(startDate.substring(4, 6)).append("/").append(startDate.substring(6, 8)).append(" ");
    		info.append(startDate.substring(8, 10)).append(":").append(startDate.substring(10, 12)).append(":").append(startDate.substring(12, 14));
    		startDate = info.toString();
    	}catch(Exception e){
    		if(startDate==null || startDate.endsWith("")){
    			startDate = "無憑證起始日期資料";
    		}
    	}

    	return startDate;
    }

    /* 回傳憑證狀態: N 無憑證, E 已過期, D 即將到期, Y 有效 */
    final String checkCertStatus(UserInfo userInfo){
        String status = "";
        String pid = appConfig.storeName;
        String uid = userInfo.getID();
        // The check uses this flow's store name with the given user's id, so it works for any
        // account in the group.
        if(true == CertManager.hasCertificate(context, pid, uid)){
            String time = CertManager.getCertExpireDate(context, pid, uid);
            // An expiry string of 13 characters or fewer cannot be parsed and counts as valid (Y).
            if(time!=null && time.length()>13){
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                cal.set(Calendar.YEAR, Integer.parseInt(time.substring(0, 4)));
                cal.set(Calendar.MONTH, Integer.parseInt(time.substring(4, 6))-1);
                cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(time.substring(6, 8)));
                cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(8, 10)));
                cal.set(Calendar.MINUTE, Integer.parseInt(time.substring(10, 12)));
                cal.set(Calendar.SECOND, Integer.parseInt(time.substring(12, 14)));

                Calendar current = getCurrentTime(appConfig.timestamp);
                // The day count is fractional and uses epoch milliseconds against the
                // offset-corrected clock. With CA_CHECK_DATE_RANGE 30, 12.5 days left gives D, 0
                // or less gives E, and 45 gives Y. That message must hold integer text.
                float interval = (float) ((cal.getTime().getTime() - current.getTime().getTime())/(1000*60*60*24f));
                if(interval<=0f){
                    status = "E";
                }else{
                    if(interval<=Integer.parseInt(accInfo.getMessage("CA_CHECK_DATE_RANGE"))){
                        status = "D";
                    }else{
                        status = "Y";
                    }
                }
            }else{
                status = "Y";
            }
        }else{
            status = "N";
        }
        return status;
    }
    
    public final Calendar getCurrentTime(long timeOffset)
    {
        // Adds the offset in milliseconds to the device clock. Callers pass appConfig.timestamp
        // and compare epoch values, so the GMT+8 zone affects only calendar fields.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date();
        date.setTime(System.currentTimeMillis() + timeOffset);
        cal.setTime(date);
        return cal;
    }
    
    final void showCancelDialog(boolean isUpload){
        String alert;
        if(isUpload){
            alert = accInfo.getMessage("GCCA_MSG_CA_UPDATE_CANCEL_ALERT");
        }else{
            alert = accInfo.getMessage("GCCA_MSG_CA_CANCEL_ALERT");
        }
        if(alert!=null){
            // Picks the alert text the same way as showCancelAlert, but without the IBT
            // substitution. It shows the text in a cancelable dialog whose OK button runs
            // CaDismissListener.
            new  AlertDialog.Builder(context)
                .setTitle(ACCInfo.getInstance().getMessage("MSG_NOTIFICATION"))
                .setMessage(alert)
                .setCancelable(true)
                .setPositiveButton(ACCInfo.getInstance().getMessage("OK"),
                    new CaDismissListener(this)).show();
        }
    }
    
    final void showOtherDeviceWarning(){//提醒其他帳號在此裝置上無有效憑證
        UserGroup userGroup = UserGroup.getInstance();
        String warningFscaIndex = "";
        // Skips the current user and collects the group index of every account whose status is N
        // or E, as a comma list that is then parsed back to numbers.
        for(int i=0; i<userGroup.getGroup().size(); i++){
            if(!TextUtils.equals(userGroup.getUser(i).getID(), userInfo.getID())){
                String certStatus = this.checkCertStatus(userGroup.getUser(i));
                if(TextUtils.equals(certStatus,"N") || TextUtils.equals(certStatus,"E")){
                    warningFscaIndex = warningFscaIndex + String.valueOf(i) + ",";
                }
            }
        }
        if(!TextUtils.isEmpty(warningFscaIndex)){
            warningFscaIndex = warningFscaIndex.substring(0,warningFscaIndex.length()-1);
            String[] indexs = warningFscaIndex.split(",");
            int[] numIndexs = new int[indexs.length];
            String msg = "此台裝置查無\r\n";
            int len = numIndexs.length;
            for(int i=0; i<len; i++){
                numIndexs[i] = Integer.parseInt(indexs[i]);
                String id = userGroup.getUser(numIndexs[i]).getID();
                String name = userGroup.getUser(numIndexs[i]).getName();

                // Ids are masked through SecurityUtil.maskId. In names of two or more characters
                // the second character becomes X, so ABC becomes AXC.
                if (!TextUtils.isEmpty(id))
                    id = SecurityUtil.maskId(userGroup.getUser(numIndexs[i]).getID());
                if (!TextUtils.isEmpty(name)) {
                    if (name.length() >= 2) {
                        name = name.substring(0, 1) + "X" + name.substring(2, name.length());
                    }
                }

                msg += id + "-" + name + "\r\n";
            }
            msg += "有效憑證，請進行憑證接收。";
            // All listed accounts are reported in a single message, and nothing is shown when none
            // qualify.
            host.onError(msg);
        }
    }

    public void setStatusListener(ActionCallback statusListener) {
        this.statusListener = statusListener;
    }

    public void setDownloadFlag(boolean downloadFlag) {
        // Matters only when isDownload is false: a successful FSCAREG reply then shows the
        // download-done message and UI message 4.
        this.downloadFlag = downloadFlag;
    }
}
