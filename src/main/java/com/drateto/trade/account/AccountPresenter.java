/*
 * Receives pushed trade telegrams, filters them for the current product and user group, and routes
 * order, deal and certificate-activation messages. Order and deal messages are queued and handed
 * as Message codes to a main-looper Handler. Certificate messages publish a get-CA request, and
 * the response listener later calls the import and upload methods to parse a PKCS#12 or CHT
 * certificate and persist it. The fields userId, pendingMessage, processing, readyToSend and
 * lastErrorCode carry state between these steps, so publishLogin must run before the save methods,
 * and a parse failure must be reported through showCaError.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterio.jpki.android.CGUtils;
import com.fs.util.PKCS12Utils;
import com.drateto.appwidget.net.StorageHelper;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.ResponseHandler;
import com.drateto.securities.certificate.CertData;
import com.drateto.securities.certificate.CertificateData;
import com.drateto.securities.certificate.CertificateFlow2;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.welnotix.crypto.twcalib;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.spongycastle.asn1.pkcs.RSAPrivateKeyStructure;

import tw.com.norvato.chtcalib.Chtcalib;

public class AccountPresenter {
    ProgressDialog progressDialog;
    Refreshable listener;
    Handler handler;
    /**
     * FIFO queue of pending order and deal messages; each show call removes only the head, so
     * several arrivals are shown one per dispatch.
     */
    Vector<ActiveMessage> messageQueue;
    /**
     * Text of the last certificate-activation message; importPkcs12Certificate later stores it in
     * the record slot that loadCertificateResult fills with the certificate CN.
     */
    public String pendingMessage;
    private final String defaultType = "0";
    private ResponseHandler networkListener;
    public String userId;
    private boolean queueEmpty;

    //ca發送記錄
    public boolean processing = false;
    public boolean readyToSend = true;//true代表可以馬上用userId送出憑證請求(不管用甚麼方式)

    public boolean notifyEnabled = true;

    /**
     * Error code from the last failed ParsePKCS12 call; showCaError reports it in place of its own
     * argument and then resets it to 0.
     */
    int lastErrorCode;
    /**
     * The constructor must get an Activity, because the active-back on/off flags are read from its
     * storage or config during construction.
     */
    public AccountPresenter(Activity v) {
        lastErrorCode = 0;
        this.messageQueue = new Vector<>();
        this.queueEmpty = true;
        // Bound to the main looper, so every sendMessage is handled on the UI thread whatever
        // thread the telegram or network callback arrives on.
        this.handler=new Handler(Looper.getMainLooper(), new AccountMessageHandler3(this));
        this.networkListener=new PublishResponseCallback(this);

        loadActiveBackSettings(v);
    }

    /**
     * Fills the order and deal "turn" flags in ACCInfo from a comma-separated code, using field 0
     * for orders and field 4 for deals; the code needs at least five fields.
     */
    private void loadActiveBackSettings(Activity v) {
        ACCInfo info = ACCInfo.getInstance();

        // A saved per-product value takes priority; the config property ACTIVE_BACK_DEFAULT_CODE
        // is used only when nothing was saved.
        byte[] val = StorageHelper.loadBytes(v, AppState.prodId + "action");
        String data;

        if (val != null) {
            data = new String(val);
            String[] tmp = data.split(",");

            // Only the exact text "0" turns a flag off; for example "1,0,0,0,0" turns orders on
            // and deals off, and any other value such as "2" also counts as on.
            if (tmp[0].equals("0")) {
                info.setOrderTurnStatus(false);
            } else {
                info.setOrderTurnStatus(true);
            }

            if (tmp[4].equals("0")) {
                info.setDealTurnStatus(false);
            } else {
                info.setDealTurnStatus(true);
            }
        } else {
            Properties prop = ConfigLoader.loadConfigProperties(v);
            data = prop.getProperty("ACTIVE_BACK_DEFAULT_CODE");
            String[] tmp = data.split(",");

            if (tmp[0].equals("0")) {
                info.setOrderTurnStatus(false);
            } else {
                info.setOrderTurnStatus(true);
            }

            if (tmp[4].equals("0")) {
                info.setDealTurnStatus(false);
            } else {
                info.setDealTurnStatus(true);
            }
        }
    }

    public void setListener(Refreshable refresher) {
        listener=refresher;
    }

    /**
     * Entry point for a pushed telegram given as a key/value table with ServerName, SecuritiesID,
     * ID and MSG; it decides whether to alert the user and dispatch the message.
     */
    public void onTelegramMessage(Hashtable<String,String> info) {
        String serverName = info.get("ServerName");
        String securitiesID = info.get("SecuritiesID");
        String id = info.get("ID");
        String message = info.get("MSG");

        ACCInfo appInfo = ACCInfo.getInstance();
        securitiesID = SecurityUtil.normalizeSecuritiesId(securitiesID);

        DratetoLog.debug("------- onMessage() -------");
        DratetoLog.debug("serverName="+serverName);
        DratetoLog.debug("securitiesID="+securitiesID);
        DratetoLog.debug("ID="+id);
        DratetoLog.debug("message="+message);
        DratetoLog.debug("---------------------------");

        // Accepts the message only if its securities ID is "@" plus the current product ID and the
        // ID occurs as a substring of the default user group name.
        if (securitiesID.equals("@"+appInfo.getTpProdId())
                && appInfo.getDefaultUserGroupName().indexOf(id) > -1) {
            // The ID is appended as "SUBDATA=<id>;" so the parsed ActiveMessage carries which
            // subscriber it came for.
            ActiveMessage msg=new ActiveMessage(message+"SUBDATA="+id+";");
            msg.extra=securitiesID.replace("@","");
            if (!TextUtils.isEmpty(id)) {
               // From here on the ID is the encrypted form; it becomes the message token that
               // isAlreadyAuthorized compares with branch plus account, and it is also what
               // dispatchMessage receives.
               id =  appInfo.encryptText(id);
            }
            msg.setToken(id);
            // A message with a trade code passes only if the user group holds that account and
            // code; messages without a code always pass.
            if (!msg.hasCode() || UserGroup.getInstance().hasAccount(id,msg.code)) {
                // Certificate messages skip the turn, vibrate and sound settings and are always
                // dispatched; order and deal messages are dropped entirely when their turn flag is
                // off.
                if (!msg.isCa()) {
                    boolean isOrder=msg.isOrder();
                    // isOrder picks which flag set applies: the order flags for orders, otherwise
                    // the deal flags.
                    if ((isOrder && appInfo.isOrderTurnStatus()) || (!isOrder && appInfo.isDealTurnStatus())) {
                        //震動
                        if ((isOrder && appInfo.isOrderVibrate()) || (!isOrder && appInfo.isDealVibrate())) {
                            vibrate2((Context)AccountLoginAdapter.getInstance().getActivity());
                        }
                        //聲音
                        if ((isOrder && appInfo.isOrderVideo()) || (!isOrder && appInfo.isDealVideo())) {
                            playRingtone((Context)AccountLoginAdapter.getInstance().getActivity());
                        }
                        dispatchMessage(msg, id, appInfo.getTpProdId());
                    }
                } else {
                    dispatchMessage(msg, id, appInfo.getTpProdId());
                }
            }
        }
    }

    /**
     * 訊息分發(委成/證書啟動)
     */
    public void dispatchMessage(ActiveMessage message, String id, String prodId) {
        ACCInfo info = ACCInfo.getInstance();
        // Routing order: a certificate message goes first, then order, then deal; anything else is
        // sent as plain text with code 2.
        if (message==null) {
            return;
        } 
        // Certificate messages are ignored when the CHT or TWCA key-generation mode is active.
        if (message.isCa()) {
            if (info.isChtca()
                    || info.isTwcaGenkey()) {
                return;
            }

            // processing blocks a second request while one is pending; every early return below
            // clears it again, and it stays true only after a request is actually published.
            if (processing) {
                return;
            }
            processing = true;

            // When CA fetching is disabled, this message is consumed only to re-enable it, so the
            // next certificate message proceeds.
            if (!ACCInfo.getInstance().isCanGetCa()) {
                ACCInfo.getInstance().setCanGetCa(true);
                processing = false;
                return ;
            }

            //多帳號管理時,只有TSS且開啟證書啟動訊息才送出證書請求
            if (info.isMultiAccountManageCap() && !(TextUtils.equals(info.getTpProdId(), "TSS") && true == info.isCaActiveMsg())) {
                processing = false;
                return ;
            }

            // Kept for importPkcs12Certificate, which runs when the response to the request below
            // arrives.
            pendingMessage=message.message;
            List<UserInfo> list=UserGroup.getInstance().getGroup();
            boolean sent = false;
            for (int i=0; i<list.size(); i++) {
                String myId=list.get(i).getID();
                if (myId.equals(id)) {
                    // When readyToSend is false this message sends nothing and only sets the flag
                    // back to true, so exactly one certificate message is skipped.
                    if (true == readyToSend) {
                        if(!prodId.equalsIgnoreCase("SKIS")){
                            publishLogin(myId, list.get(i).getMP(), prodId);
                            sent = true;
                        }else {
                            // For SKIS each user may send one request until isSKISCanGetCA is set
                            // again elsewhere, and the request uses getCurMP instead of getMP.
                            if(list.get(i).isSKISCanGetCA()) {
                                list.get(i).setSKISCanGetCA(false);
                                publishLogin(myId, list.get(i).getCurMP(), prodId);
                                sent = true;
                            }
                        }
                    } else {
                        readyToSend = true;
                    }
                    break;
                }
            }
            // If no matching user was found or no request was sent, processing is cleared so a
            // later certificate message can try again.
            if (!sent) {
                processing = false;
            }
        } else if (message.isOrder()) {
            // The message is queued before any branch runs; in the code-6 branch it stays queued
            // because nothing removes it there.
            if(messageQueue.size()==0) queueEmpty=true;
            messageQueue.add(message);
            // Code 6 goes out with a fixed text, code 7 carries the next queued message in the new
            // style, and codes 0 and 1 come through showNextMessage.
            if(info.isActiveBackNew){
                sendMessage(6, "無存取權限");
            } else if (info.isNewActiveMessage()) {
                showNextNewMessage();
            } else if(info.isActivePopMsg() && !message.isDataFlagged()) {
                showNextNewMessage();
            } else {
                showNextMessage();
            }

        } else if (message.isDeal()) {
            if (messageQueue.size() == 0) {
                queueEmpty = true;
            }
            messageQueue.add(message);

            if (info.isActiveBackNew) {
                sendMessage(6, "無存取權限");
            } else if (info.isNewActiveMessage()) {
                showNextNewMessage();
            } else if (info.isActivePopMsg() && !message.isDataFlagged()) {
                showNextNewMessage();
            } else {
                showNextMessage();
            }
        } else {
            sendMessage(2, message.message);
        }
    }

    /**
     * Takes the oldest queued message and sends code 0 for an order or 1 for a deal; a message
     * already authorized under TSS is removed without being shown.
     */
    public void showNextMessage() {
        if(messageQueue != null && messageQueue.size() > 0) {
            ActiveMessage message = messageQueue.remove(0);
            if(!isAlreadyAuthorized(message)){
                if(message.isOrder()){
                    sendMessage(0, message);
                }else if(message.isDeal()){
                    sendMessage(1, message);
                }
            }
        }
    }

    /**
     * Same dequeue as showNextMessage but always uses code 7 and performs no authorization check.
     */
    private void showNextNewMessage() {

        if (messageQueue != null && messageQueue.size() > 0) {
            sendMessage(7, messageQueue.remove(0));
        }
    }
    
    /**
     * 確認該交易是否以被授權
     */
    protected boolean isAlreadyAuthorized(ActiveMessage message){

        boolean isAuthorized = false;

        // Only the TSS product is checked; for every other product the method returns false.
        if ("TSS".equals(ACCInfo.getInstance().getTpProdId())) {

            String token = message.getToken();

            String code = message.code;

            List<UserInfo> list = UserGroup.getInstance().getGroup();

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(code)) {
                // Token或交易碼為空

            } else {
                // Scans every detail of every user; a detail matches when branch ID plus account
                // equals the token, e.g. getBid "9A00" and getAc "1234567" give "9A001234567".
                for (int i = 0; i < list.size(); i++) {
                    List details = UserGroup.getInstance().getGroup().get(i).getAllDetails();
                    for (int j = 0; j < details.size(); j++) {
                        // The detail is fetched again from the UserGroup singleton on each access
                        // instead of using the local list.
                        String userToken = ((UserDetailInfo) UserGroup.getInstance().getGroup().get(i).getAllDetails().get(j)).getBid()
                                + ((UserDetailInfo) UserGroup.getInstance().getGroup().get(i).getAllDetails().get(j)).getAc();

                        if (!TextUtils.isEmpty(token) && TextUtils.equals(token, userToken)) {
                            if (TextUtils.equals(code, ((UserDetailInfo) UserGroup.getInstance().getGroup().get(i).getAllDetails().get(j)).getType())) {
                                if (TextUtils.equals(((UserDetailInfo) UserGroup.getInstance().getGroup().get(i).getAllDetails().get(j)).getHidden(), "Y")) {
                                    // 此帳號此交易已被授權
                                    return true;
                                }
                                // A matching detail that is not hidden ends the search for that
                                // user only; the outer loop goes on to the next user.
                                break;
                            }
                        }
                    }
                }
            }
        }

        return isAuthorized;
    }
    /**
     * Message.obtain reuses pooled Message objects; what is the code that the handler switches on,
     * and obj carries either text or an ActiveMessage.
     */
    public void sendMessage(int what, Object parameter) {
        Message msg = Message.obtain();
        msg.what=what;
        msg.obj=parameter;
        handler.sendMessage(msg);
    }
    /**
     * Loads a TWCA key with the twcalib library and returns "OK" on success or a readable error
     * text, so the caller compares the result with "OK".
     */
    String loadCertificateResult(Context ctx, String name, String password, String id) throws UnsupportedEncodingException {
        ACCInfo info = ACCInfo.getInstance();
        twcalib lib=new twcalib();
        // Load must succeed before LoadRSAKey; each step returns 0 on success and otherwise an
        // error code that is turned into text.
        int errorCode = lib.Load(ctx);
        if (errorCode==0) {
            errorCode=lib.LoadRSAKey(name, password);
            if (errorCode==0) {
                CertManager.saveCertRecordWithFlag(ctx, id, userId, lib.getCN(), password, lib.getNotafter(), lib.getHexSN(),
                        name.getBytes("UTF-8"),"TWCA");
                return "OK";
            } else {
                String msg= CertManager.describeTwcaError(errorCode);
                // Any error text that contains "8003" is replaced by the localized CA_PWD_ERROR
                // message.
                if (msg.indexOf("8003") > -1) {
                    msg = info.getMessage("CA_PWD_ERROR");
                }
                return msg;
            }
        } else {
            return CertManager.describeTwcaError(errorCode);
        }
    }

    /**
     * Parses a PKCS#12 blob twice: with PKCS12Utils for the key, serial and expiry, and with
     * CGUtils for the subject OU and error code; it returns false only when CGUtils parsing fails.
     */
    final boolean importPkcs12Certificate(Context ctx, byte[] cert, String certPassword, String id)
            throws IOException {

        ByteArrayInputStream bais = new ByteArrayInputStream(cert);
        PKCS12Utils pkcs12 = new PKCS12Utils(bais, certPassword.toCharArray(), (byte)3);

        RSAPrivateKeyStructure struct = pkcs12.getPrivateKey();
        // The three slots hold the pending activation text, the hex serial and the expiry, and
        // they are passed as the CN, notAfter and serial arguments of saveCertRecordWithFlag.
        String[] terms = new String[] { pendingMessage, null, null };
        byte[] derCert = pkcs12.getCertificate();

        terms[1] = bytesToHex(PKCS12Utils.getX509Cert_Serial(derCert));
        // Keeps only the first 14 characters of the notAfter text returned by PKCS12Utils.
        terms[2] = PKCS12Utils.getX509Cert_NotAfter(derCert).substring(0, 14);

        byte[] blob = struct.getEncoded();
        byte temp;
        // Swaps the first five bytes of the encoded key with the last five in mirror order (0 with
        // n-1, 1 with n-2, and so on), so the stored blob is not the plain encoding.
        for (int i = 0; i < 5; i++) {
            temp = blob[i];
            blob[i] = blob[blob.length - i - 1];
            blob[blob.length - i - 1] = temp;
        }

        CGUtils cgUtils = new CGUtils();

        // A non-zero code is kept in lastErrorCode so that a later showCaError reports it.
        lastErrorCode = cgUtils.ParsePKCS12(cert, certPassword);

        if (lastErrorCode != 0) {
            return false;
        }

        String userData = cgUtils.CertGetSubject(cgUtils.GetCert());
        String[] spDN = userData.split(",");
        String tempOU = "";

        // All OU values of the subject are joined with "@"; for example "CN=A, OU=X, OU=Y" gives
        // "X@Y", and a subject without OU gives an empty string.
        for (String dnEntry : spDN) {
            if (dnEntry.trim().startsWith("OU=")) {
                if (!tempOU.equals("")) {
                    tempOU = tempOU.concat("@");
                }
                tempOU = tempOU.concat(dnEntry.trim().replace("OU=", ""));
            }
        }

        CertificateData certData = new CertificateData();
        certData.reset();
        certData.pid = id;
        certData.uid = userId;
        certData.ou = tempOU;
        CertificateHelper.saveCertInfo(ctx, certData);

        // For the YTS and KGI product IDs the DER certificate is also stored on its own under
        // userId plus "CA".
        if (id.equals("YTS") || id.equals("KGI")) {
            CertManager.saveCertRecord(ctx, id, userId + "CA", "", "", "", "", derCert);
        }

        // The record is written under the userId set by the last publishLogin, so that call must
        // precede this import.
        CertManager.saveCertRecordWithFlag(ctx, id, userId, terms[0], certPassword, terms[2], terms[1], blob, "FSCA");
        return true;
    }

    /**
     * 將byte[]轉為十六進位字串
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8','9','a','b','c','d','e','f' };
        // Each byte becomes two lowercase hex digits; e.g. byte -81 masks to 175, 175 >>> 4 = 10
        // gives 'a' and 175 & 0x0F = 15 gives 'f', so the result is "af".
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Records userId for the later save methods and publishes a get-CA request to TP_SERVER; the
     * reply goes to networkListener.
     */
    public void publishLogin(String id, String pw, String prod) {
        userId=id;
        PublishTelegram.getInstance().queryWithType("p", "TP_SERVER",
                ACCInfo.getInstance().getTpProdId(),
                TradeRequestBuilder2.buildGetCaRequest(id, pw, prod, AppState.getGKey()), networkListener);
    }

    /**
     * Same as publishLogin but builds the extended request that also carries the given key and
     * product ID.
     */
    public void publishLoginWithParams(AccountLoginAdapter v, String id, String pw, String key, String prodId) {
        userId=id;
        PublishTelegram.getInstance().queryWithType("p", "TP_SERVER",
                ACCInfo.getInstance().getTpProdId(),
                TradeRequestBuilder2.buildGetCaExRequest(id, pw, prodId, key, AppState.getGKey()), networkListener);
    }

    /**
     * Builds a dialog with a label and a single-line password field; the OK listener receives the
     * field together with cert, id and prodId to carry out the import.
     */
    void showPasswordDialog(final Activity activity, final String prodId, final byte[] cert, final String id) {
        ACCInfo info = ACCInfo.getInstance();

        CertificateHelper.getCertType(activity, info.getTpProdId(), UserGroup.getInstance().getCurrentUserInfo().getID());

        LinearLayout layoutOuter = new LinearLayout(activity);
        layoutOuter.setOrientation(LinearLayout.HORIZONTAL);
        TextView labelTextView = new TextView(activity);
        labelTextView.setTextColor(Color.WHITE);

        DimensionTextUtility.setFittedText2(labelTextView, ACCInfo.getInstance().getMessage("CA_DIALOG_PW_TITLE"),
                (int)DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 20));

        labelTextView.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 8;
        params.rightMargin = 8;

        layoutOuter.addView(labelTextView, params);

        // The field is masked only when isPassMothed is set, and for SKIS its allowed keys are
        // restricted when isPwKeyLimit is set.
        final EditText passwordEditText = new EditText(activity);
        passwordEditText.setSingleLine();
        passwordEditText.setInputType(0x00000081);
      if (ACCInfo.getInstance().isPassMothed()) {

        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }

        if(info.getTpProdId().equals("SKIS")) {
                    if(ACCInfo.getInstance().isPwKeyLimit()) {

                        KeyListener keyL = SecurityUtil.getPasswordKeyListener();
                        passwordEditText.setKeyListener(keyL);
                    }
        }
        // The field is 240 px wide on screens wider than 320, 120 px on narrower ones and 160 px
        // at exactly 320.
        int width = 160;
        if (DimensionTextUtility.getScreenWidth(activity) > 320) {
            width = 240;
        } else if (DimensionTextUtility.getScreenWidth(activity) < 320) {
            width = 120;
        }

      LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width,
        ViewGroup.LayoutParams.WRAP_CONTENT);

        params2.leftMargin = 8;
        params2.rightMargin = 8;

        layoutOuter.addView(passwordEditText, params2);


        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The title comes from getDownloadPwTitle, which gives null for products other than TSS.
        builder.setTitle(getDownloadPwTitle()).setView(layoutOuter)
                .setPositiveButton(info.getMessage("OK"), new PasswordConfirmListener2(this, passwordEditText, info, activity, cert, id, prodId))
                .setNegativeButton(info.getMessage("CANCEL"), new DismissDialogListener3(this))
                .setOnCancelListener(new CancelDialogListener(this))
                .show();
    }

    /**
     * Maps a CA error code to a user message sent with code 2; a non-zero lastErrorCode from the
     * last PKCS#12 parse replaces the given code and is then cleared.
     */
    public void showCaError(int errorCode, String messageKey) {
        //優先使用ParsePKCS12的錯誤碼
        if (lastErrorCode != 0) {
            errorCode = lastErrorCode;
            lastErrorCode = 0;
        }

        // CHS shows the numeric code with a password or generic download-failure text; for example
        // 5071 gives "代碼:5071，密碼輸入錯誤".
        if (ACCInfo.getInstance().getTpProdId().equals("CHS")) {
            if (errorCode == 5071) {
                sendMessage(2, "代碼:" + errorCode + "，密碼輸入錯誤");
            } else if (errorCode != 0) {
                sendMessage(2, "代碼:" + errorCode + "，" + ACCInfo.getInstance().getMessage("CA_DOWNLOAD_FAIL"));
            } else {
                sendMessage(2, ACCInfo.getInstance().getMessage("CA_DOWNLOAD_FAIL"));
            }
        } else {
            // Other products map ranges to fixed texts, e.g. 5023 gives "憑證內容有誤"; codes not listed
            // show "(code)" followed by the message for messageKey.
            if (errorCode==5071) {
                sendMessage(2,"密碼輸入錯誤");
            } else if (errorCode==5010 ||
                    errorCode==5011 ||
                    errorCode==5012 ||
                    errorCode==5013 ||
                    errorCode==5014 ||
                    errorCode==5015) {
                sendMessage(2,"憑證已失效");
            } else if (errorCode==5020 ||
                    errorCode==5021 ||
                    errorCode==5022 ||
                    errorCode==5023 ||
                    errorCode==5024 ||
                    errorCode==5025 ||
                    errorCode==5026 ||
                    errorCode==5028) {
                sendMessage(2,"憑證內容有誤");
            } else if (errorCode==5045 ||
                    errorCode ==5046) {
                sendMessage(2,"憑證規格有誤");
            } else if (errorCode == 5906) {
                sendMessage(2, "無存取權限");
            } else {
                if (ACCInfo.getInstance().getTpProdId().equals("CHS") && "CA_DL_F".equals(messageKey)) {
                    sendMessage(2,ACCInfo.getInstance().getMessage("CA_DOWNLOAD_FAIL"));
                } else {
                    sendMessage(2,"(" + errorCode + ")" + ACCInfo.getInstance().getMessage(messageKey));
                }
            }
        }
    }

    /**
     * For TSS, builds "title(formatted ID-masked name)" for the current userId, with the second
     * character of the name replaced by "X".
     */
    private String getDownloadPwTitle() {
        if ("TSS".equals(ACCInfo.getInstance().getTpProdId())) {
            String name = userId;
            for (int n = 0; n < UserGroup.getInstance().getGroup().size(); n++) {
                if (userId.equals(UserGroup.getInstance().getGroup().get(n).getID())) {
                    name = ((UserInfo) UserGroup.getInstance()
                            .getGroup().get(n)).getNameTest();

                    // For example "王小明" becomes "王X明" and a two-character name "AB" becomes "AX";
                    // shorter or empty names stay unchanged.
                    if (!TextUtils.isEmpty(name) && name.length() >= 2) {
                        name = name.substring(0, 1) + "X"
                                + name.substring(2, name.length());
                    }

                    return ACCInfo.getInstance().getMessage("CA_DOWNLOAD_PW_TITLE")
                            + "(" + SecurityUtil.formatUserId(userId) + "-"
                            + name + ")";
                }
            }
        }
        // Also reached when no group user matches userId, so the dialog gets no title in that case
        // as well.
        return null;
    }

    /**
     * 解析pkcs12憑證並儲存憑證資訊
     */
    public boolean uploadPkcs12Certificate(Context ctx, byte[] cert, String certPw, String prdId) {


        // 使用CG Library 解析憑證內容
        CGUtils cgUtils = new CGUtils();

        // The parse failure code is kept for showCaError, and false is returned before anything is
        // saved.
        lastErrorCode = cgUtils.ParsePKCS12(cert, certPw);
        if (lastErrorCode != 0) {

            return false;
        }

        CertificateData certData = new CertificateData();
        certData.reset();
        certData.pid = prdId;
        certData.uid = userId;

        String p7b = cgUtils.GetCert();

        String userData = cgUtils.CertGetSubject(p7b);

        // A null subject returns false; otherwise CN becomes certData.cn and the OU values are
        // joined with "@", as in importPkcs12Certificate.
        if (userData != null) {
            String[] spDN = userData.split(",");
            String tempOU = "";
            for (String dnEntry : spDN) {
                if (dnEntry.trim().startsWith("CN=")) {
                    certData.cn = dnEntry.trim().replace("CN=", "");
                } else if (dnEntry.trim().startsWith("OU=")) {
                    if (!tempOU.equals("")) {
                        tempOU = tempOU.concat("@");
                    }
                    tempOU = tempOU.concat(dnEntry.trim().replace("OU=", ""));
                }
            }

            certData.ou = tempOU;
            certData.password = certPw;
            certData.serial = cgUtils.CertGetSerialNumber(p7b);
            certData.cert = p7b;
            certData.pfx = cert;
            // The expiry is written as yyyyMMddHHmmss, e.g. 20301231235959.
            certData.expirationDate = new SimpleDateFormat("yyyyMMddHHmmss").format(cgUtils.CertGetNotAfter(p7b));
            byte[] privateKey;
            try {
                privateKey = FileStore.serialize(cgUtils.GetPrivateKey());
            } catch (java.io.IOException e) {
                return false;
            }
            certData.privateKey = privateKey;
            certData.type = "FSCA";
            certData.status = "Upload DONE";

            // The result of saveCertInfo decides the return value; the raw PKCS#12 bytes, the
            // serialized private key and the password go into the same record.
            boolean result = CertificateHelper.saveCertInfo(ctx, certData);

            if (result) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    /**
     * Loads or creates the record for this product and user, then fills it only if the CHT library
     * accepts the password; on failure it returns false without saving.
     */
    public boolean uploadChtCertificate(Context ctx, byte[] cert, String certPw, String prdId) {

        CertificateData certData = CertificateData.loadOrCreate(ctx, prdId, userId,
                CertificateHelper.loadCertType(ctx, ACCInfo.getInstance().getTpProdId(), UserGroup.getInstance().getCurrentUserInfo().getID()));

        certData.password = certPw;
        certData.status = "Upload DONE";

        // The CHT library takes the certificate as Base64 text, and that Base64 text rather than
        // the raw bytes is what goes into pfx.
        Base64Codec encoder = new Base64Codec();
        String strCert = encoder.encode(cert);

        // lastErrorCode is not touched here, so showCaError after a CHT failure shows the code it
        // is given.
        Chtcalib lib = new Chtcalib(strCert, certPw);
        boolean isLogin = lib.login(certPw);

        if (isLogin) {
            lib.getCertificate();
            certData.pfx = strCert.getBytes();
            certData.type = "CHCA";
            certData.cn = lib.getCN();
            certData.serial = lib.getSN();
            certData.cert = lib.getCert();
            certData.expirationDate = lib.getEndTime();

            boolean result = CertificateHelper.saveCertInfo(ctx, certData);

            if (result) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    /**
     * 解析pkcs12,並另外儲存憑證與私鑰
     */

    public boolean uploadCertificateWithKeys(Context ctx, byte[] cert, String certPw, String prdId) {

        // 使用CG Library 解析憑證內容
        CGUtils cgUtils = new CGUtils();

        // A parse failure is kept for showCaError and ends the method before any record is
        // written.
        lastErrorCode = cgUtils.ParsePKCS12(cert, certPw);

        if (lastErrorCode != 0) {
            return false;
        }


      // The slots hold the CN, serial and yyyyMMddHHmmss expiry that are later passed to
      // saveCertRecord.
      String[] terms = new String[] { null, null, null };

        String p7b = cgUtils.GetCert();
        String userData = cgUtils.CertGetSubject(p7b);


        terms[1] = cgUtils.CertGetSerialNumber(p7b);
        terms[2] = new SimpleDateFormat("yyyyMMddHHmmss").format(cgUtils.CertGetNotAfter(p7b));

        String[] spDN = userData.split(",");
        String tempOU = "";
        for (String dnEntry : spDN) {
            if (dnEntry.trim().startsWith("CN=")) {
              terms[0] = dnEntry.trim().replace(
                "CN=", "");
            } else if (dnEntry.trim().startsWith("OU=")) {
                if (!tempOU.equals("")) {
                    tempOU = tempOU.concat("@");
                }
                tempOU = tempOU
                        .concat(dnEntry.trim().replace("OU=", ""));
            }
        }

        CertificateData certData = new CertificateData();
        certData.reset();
        certData.pid = prdId;
        certData.uid = userId;
        certData.ou = tempOU;

        // The OU record is saved before the key is serialized, so a serialization failure returns
        // false with this record already written.
        CertificateHelper.saveCertInfo(ctx, certData);

        byte[] privateKey;
        try {
            privateKey = FileStore.serialize(cgUtils.GetPrivateKey());
        } catch (java.io.IOException e) {
            return false;
        }
        // The raw PKCS#12 blob is stored under userId plus "CA" and the serialized private key
        // under userId; setNewCg then marks that this path was used.
        CertManager.saveCertRecord(ctx, prdId, userId + "CA", "", "", "", "", cert);
        CertManager.saveCertRecord(ctx, prdId, userId, terms[0], certPw, terms[2], terms[1], privateKey);
        ACCInfo.getInstance().setNewCg(true);

        return true;
    }


    /**
     * Runs the toast on the UI thread of the activity held by AccountLoginAdapter, so it may be
     * called from any thread.
     */
    void showToast(String message) {
        Activity act=AccountLoginAdapter.getInstance().getActivity();
        act.runOnUiThread(new ToastRunnable(this, message));
    }

    /**
     * Copies product ID, unique ID, serial, time margin and device values into CertData and wraps
     * them with the user in a CertificateFlow2.
     */
    CertificateFlow2 buildCertificateInfo(UserInfo user) {
        ACCInfo info = ACCInfo.getInstance();
        CertData data = new CertData();
        data.storeName = info.getTpProdId();
        data.certAlias = info.getTpUniqueId();
        data.clientId = "G:"+info.getTpProdId() + AppState.getSn();
        data.timestamp = AppState.margin;
        data.appId= DeviceInfo.deviceId;
        data.certPath= DeviceInfo.deviceModel;
        CertificateFlow2 cert = new CertificateFlow2(AccountLoginAdapter.getInstance().certHelper, null, user, data);
        return cert;
    }

    /**
     * Reuses the ActiveBackPopup singleton unless it is missing or has lost its activity, in which
     * case a new popup is built for the given activity.
     */
    public ActiveBackPopup getOrCreatePopup(Activity activity) {
        ActiveBackPopup instance = ActiveBackPopup.getInstance();

        if (null == instance || null == instance.activity) {
            instance = new ActiveBackPopup(activity, null);
        }
        return instance;
    }

    /**
     * Vibrate
     */
    public static void vibrate2(Context context) {
        ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
    }


    /**
     * Play ringtone
     */
    public static void playRingtone(Context context){
        try{
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            RingtoneManager.getRingtone(context, soundUri).play();
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
